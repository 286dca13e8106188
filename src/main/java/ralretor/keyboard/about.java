/*
 * Activity that shows the same activity_about layout as Activity_About, with no other behavior.
 */
package ralretor.keyboard;

import android.app.Activity;
import android.os.Bundle;

public class about extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}

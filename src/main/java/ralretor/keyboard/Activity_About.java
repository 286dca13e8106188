/*
 * Activity that only displays the activity_about layout; MainActivity's about button starts it.
 */
package ralretor.keyboard;

import android.app.Activity;
import android.os.Bundle;

public class Activity_About extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}

/*
 * Setup screen that unlocks its buttons in sequence. onCreate wires only the enable button, whose
 * click opens the system input-method settings and then wires the select button. That button's
 * click shows the input-method picker and then wires the about button, which starts
 * Activity_About. Each listener reaches the activity through a mainActivity field, and this code
 * gives a later button no action until the earlier one has been clicked. KurdishSettingsListener
 * offers a similar settings-then-picker sequence on the enable button alone.
 */
package ralretor.keyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize buttons and views
        Button enableButton = findViewById(R.id.enableButton);
        Button selectKeyboardButton = findViewById(R.id.selectkeyboardbtn);
        EditText testEditText = findViewById(R.id.testEditText);
        TextView infoText = findViewById(R.id.infoText);

        // Step 1: Enable Kurdish Keyboard
        enableButton.setOnClickListener(new EnableListener());


    }

    /**
     * Listener for the first setup step; each of its clicks also creates and attaches a fresh
     * listener for the select button.
     */
    class EnableListener implements View.OnClickListener {
        /**
         * Holds the outer activity so the nested listeners can reach it.
         */
        final private MainActivity mainActivity = MainActivity.this;

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            mainActivity.startActivity(intent);
            Toast.makeText(mainActivity, "", Toast.LENGTH_LONG).show();

            Button selectKeyboardButton = mainActivity.findViewById(R.id.selectkeyboardbtn);
            selectKeyboardButton.setOnClickListener(new SelectKeyboardListener());
        }

        class SelectKeyboardListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getSystemService(INPUT_METHOD_SERVICE);
                // The picker is shown before the about button is wired, so the about button stays
                // inert until a picker has been shown.
                inputMethodManager.showInputMethodPicker();


                Button aboutButton = mainActivity.findViewById(R.id.about);
                aboutButton.setOnClickListener(new AboutListener());
            }

            class AboutListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    // Explicit intent to Activity_About within this app.
                    Intent intent = new Intent(mainActivity, Activity_About.class);
                    mainActivity.startActivity(intent);
                }
            }
        }
    }


    /**
     * Its first click opens settings and then replaces itself on the enable button with
     * PickerListener, so later clicks show the picker instead.
     */
    class KurdishSettingsListener implements View.OnClickListener {

        final private MainActivity mainActivity = MainActivity.this;

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            mainActivity.startActivity(intent);

            Toast.makeText(mainActivity, "\u0686\u0627\u0644\u0627\u06a9\u06cc \u0628\u06a9\u06d5 \u0644\u06d5 \u0695\u06ce\u06a9\u062e\u0633\u062a\u0646\u06d5\u06a9\u0627\u0646", Toast.LENGTH_LONG).show();

            Button enableButton =  mainActivity.findViewById(R.id.enableButton);

            enableButton.setOnClickListener(new KurdishSettingsListener.PickerListener());

        }

        class PickerListener implements View.OnClickListener {

            @Override
            public void onClick(View view ) {
                InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getSystemService(INPUT_METHOD_SERVICE);

                inputMethodManager.showInputMethodPicker();
            }
        }
    }

}

/*
 * Drives CustomKeyboardService under Robolectric against the EditText of a real MainActivity,
 * checking which keyboard the input view shows and what taps commit into the field. setUp builds
 * the service and its view and focuses the field. Typing only reaches the field after startInput.
 * press replays a tap by label through the same callbacks KeyboardView would use, so every check
 * reads either the field's text or the first key of the shown keyboard.
 */
package ralretor.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardServiceTest {
    private CustomKeyboardService service;
    private KeyboardView keyboardView;
    private EditText field;

    @Before
    public void setUp() {
        // Each test gets a fresh service and activity, so shift state and layout never carry over
        // between tests.
        service = Robolectric.setupService(CustomKeyboardService.class);
        keyboardView = (KeyboardView) service.onCreateInputView();
        field = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.testEditText);
        field.requestFocus();
        ((ShadowViewRootImpl) Shadow.extract(field.getViewRootImpl())).callWindowFocusChanged(true);
    }

    /** Hands the field's connection to the service as the system does when the field takes input. */
    private void startInput() {
        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        // doStartInput is called reflectively with restarting false, as for a fresh focus, so the
        // service commits into this field's connection.
        ReflectionHelpers.callInstanceMethod(service, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, editorInfo),
                ClassParameter.from(boolean.class, false));
    }

    /** Sends what KeyboardView sends for a tap on the shown key with this label. */
    private void press(String label) {
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (label.contentEquals(key.label)) {
                // A key with text commits that whole string through onText. Any other key sends
                // its first code through onKey, with the full codes array passed along.
                if (key.text != null) {
                    service.onText(key.text);
                } else {
                    service.onKey(key.codes[0], key.codes);
                }
                // Idling the main looper runs anything the service posted, so the field and
                // keyboard are up to date when the caller asserts.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no key " + label + " on the shown keyboard");
    }

    /**
     * Each layout's first key differs, so it identifies the layout: q for English, 1 for digits, !
     * for symbols, ئ for Kurdish.
     */
    private String shown() {
        return keyboardView.getKeyboard().getKeys().get(0).label.toString();
    }

    @Test
    public void inputViewShowsTheEnglishKeyboard() {
        assertEquals(R.id.keyboard, keyboardView.getId());
        assertEquals("q", shown());
        assertEquals(32, keyboardView.getKeyboard().getKeys().size());
    }

    @Test
    public void typingCommitsIntoTheField() {
        press("q");
        // startInput has not run yet, so the service has no connection to the field and the tap
        // commits nothing.
        assertEquals("", field.getText().toString());

        startInput();
        press("h");
        // Shift makes the following i capital, giving "hI"; the second Shift comes before the
        // space.
        press("Shift");
        press("i");
        press("Shift");
        press("space");
        press("123");
        press("1");
        press(".");
        assertEquals("hI 1.", field.getText().toString());

        // Del removes the trailing "."; with "hI" selected, the second Del removes the selection,
        // leaving " 1".
        press("Del");
        field.setSelection(0, 2);
        press("Del");
        field.setSelection(field.length());
        // Enter on the digit layout and Done on the letter layout each commit one newline, hence
        // the "\n\n".
        press("Enter");
        press("ABC");
        press("Done");
        press("KU");
        press("ب");
        // One tap on this key adds both letters.
        press("وو");
        assertEquals(" 1\n\nبوو", field.getText().toString());
    }

    @Test
    public void layoutSwitchesShowTheirKeyboards() {
        startInput();
        press("KU");
        press("123");
        // ABC returns to the Kurdish letters, not to English, so the last letter layout shown is
        // kept.
        press("ABC");
        assertEquals("ئ", shown());
        press("EN");
        assertEquals("q", shown());

        press("Shift");
        press("123");
        assertEquals("1", shown());
        press("#+=");
        assertEquals("!", shown());
        press("123");
        assertEquals("1", shown());
        press("ABC");
        assertEquals("q", shown());
        // The Shift pressed before the layout changes does not carry through them, so a lands
        // lowercase.
        press("a");
        assertEquals("a", field.getText().toString());

        // Swipes map left to symbols, right to English letters and up to digits.
        service.swipeLeft();
        assertEquals("!", shown());
        service.swipeRight();
        assertEquals("q", shown());
        service.swipeUp();
        assertEquals("1", shown());
    }
}

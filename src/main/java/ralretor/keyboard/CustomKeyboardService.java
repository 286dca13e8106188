/*
 * Soft keyboard input method: onCreateInputView builds the English, Kurdish, numeric and symbol
 * layouts and registers itself as the listener. Each key press then arrives at onKey, which plays
 * a click and then either edits text through the current InputConnection or switches layouts.
 * Layout state lives in currentKeyboard, isEnglish and isCaps, which onKey, switchKeyboard and the
 * swipe handlers share. All of these need onCreateInputView to have run first.
 */
package ralretor.keyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

public class CustomKeyboardService extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener {

    private static final int KEYCODE_NUMERIC = -10;
    private static final int KEYCODE_SYMBOLS = -11;
    private static final int KEYCODE_ALPHA = -12;

    public static final CustomKeyboardService sKeyboardSettings =  new CustomKeyboardService();

    private KeyboardView keyboardView;
    private Keyboard keyboardEnglish, keyboardKurdish, numericKeyboard, symbolsKeyboard;
    private Keyboard currentKeyboard;

    /**
     * The alphabet that KEYCODE_ALPHA and swipeRight return to; only the -7 toggle changes it.
     */
    private boolean isEnglish = true;
    /**
     * Shift for letters in onKey's default branch; it stays on until shift is pressed again or a
     * layout other than English is shown.
     */
    private boolean isCaps = false;

    @Override
    public View onCreateInputView() {
        keyboardView = (KeyboardView) getLayoutInflater().inflate(R.layout.keyboard_view, null);
        keyboardEnglish = new Keyboard(this, R.xml.english);
        keyboardKurdish = new Keyboard(this, R.xml.kurdish);
        numericKeyboard = new Keyboard(this, R.xml.numeric);
        symbolsKeyboard = new Keyboard(this, R.xml.symbols);

        currentKeyboard = keyboardEnglish;
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.setOnKeyboardActionListener(this);

        return keyboardView;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Without an input connection the key is ignored, click sound included.
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;

        playClick(primaryCode);

        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // With no selection this deletes the character before the cursor; otherwise
                // committing empty text replaces the selection.
                CharSequence selectedText = ic.getSelectedText(0);
                if (selectedText == null || selectedText.length() == 0) {
                    ic.deleteSurroundingText(1, 0);
                } else {
                    ic.commitText("", 1);
                }
                break;

            case Keyboard.KEYCODE_DONE:
                // Done is sent as an Enter down and up pair.
                ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                break;

            case Keyboard.KEYCODE_SHIFT:
                // This is a toggle, so caps applies to every following letter until shift is
                // pressed again.
                isCaps = !isCaps;
                currentKeyboard.setShifted(isCaps);
                keyboardView.invalidateAllKeys();
                break;

            case KEYCODE_NUMERIC:
                switchKeyboard(numericKeyboard);
                break;

            case KEYCODE_SYMBOLS:
                switchKeyboard(symbolsKeyboard);
                break;

            case KEYCODE_ALPHA:
                switchKeyboard(isEnglish ? keyboardEnglish : keyboardKurdish);
                break;

            case 32:
                ic.commitText(" ", 1);
                break;

            // Toggles between the English and Kurdish layouts
            case -7:
                // On English this yields false and shows Kurdish; on Kurdish, numeric or symbols
                // it yields true and shows English.
                isEnglish = currentKeyboard != keyboardEnglish;
                currentKeyboard = isEnglish ? keyboardEnglish : keyboardKurdish;
                keyboardView.setKeyboard(currentKeyboard);
                break;

            default:
                // For example, 97 commits "a", or "A" while isCaps is set; 49 commits "1"
                // unchanged.
                char code = (char) primaryCode;
                if (Character.isLetter(code) && isCaps) {
                    code = Character.toUpperCase(code);
                }
                ic.commitText(String.valueOf(code), 1);
                break;
        }
    }

    /**
     * Leaves isEnglish alone, so the alphabet key and swipeRight still return to the last chosen
     * language.
     */
    private void switchKeyboard(Keyboard newKeyboard) {
        currentKeyboard = newKeyboard;
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.invalidateAllKeys();
        // Reset shift when switching to non-alphabet layouts
        if (newKeyboard != keyboardEnglish) {
            // Switching to Kurdish also lands here; clearing the English layout's shift flag means
            // returning to English starts unshifted.
            isCaps = false;
            keyboardEnglish.setShifted(false);
        }
    }

    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    /**
     * Swipes mirror the layout keys; swiping down hides the keyboard.
     */
    @Override public void swipeLeft() { switchKeyboard(symbolsKeyboard); }
    @Override public void swipeRight() { switchKeyboard(isEnglish ? keyboardEnglish : keyboardKurdish); }
    @Override public void swipeDown() { requestHideSelf(0); }
    @Override public void swipeUp() { switchKeyboard(numericKeyboard); }

    /**
     * Delete, Done or newline code 10, and space each get their own system sound; all other codes
     * get the standard one.
     */
    private void playClick(int primaryCode) {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (am != null) {
            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE:
                    am.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
                    break;
                case Keyboard.KEYCODE_DONE:
                case 10:
                    am.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
                    break;
                case 32:
                    am.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR);
                    break;
                default:
                    am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
                    break;
            }
        }
    }

    private void playKeyClick(InputConnection ic) {
    }
}

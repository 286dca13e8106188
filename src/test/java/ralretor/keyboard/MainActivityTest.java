/*
 * Checks under Robolectric that the manifest and main screen are wired as a keyboard setup app.
 * The tests launch MainActivity as a launcher would, then drive its buttons in their required
 * order: enable, then select, then about. They also check both about screens and confirm that the
 * package declares exactly one input method service, bound to CustomKeyboardService.
 */
package ralretor.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Launches what the manifest's MAIN/LAUNCHER entry names, as the phone's launcher would. */
    @Test
    public void start() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the launcher entry names a class that is not an Activity, which
        // fails the test before setup.
        Class<? extends Activity> launched = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launched, launch).setup().get();

        assertEquals(MainActivity.class, main.getClass());
        // Each of the five views must be visible right after setup, not just present in the
        // layout.
        for (int id : new int[] {R.id.infoText, R.id.enableButton, R.id.selectkeyboardbtn, R.id.testEditText, R.id.about}) {
            assertTrue(main.findViewById(id).isShown());
        }
    }

    @Test
    public void enableOpensInputSettingsAndArmsSelect() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Before enable is pressed, neither select nor about starts anything.
        main.findViewById(R.id.selectkeyboardbtn).performClick();
        main.findViewById(R.id.about).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.enableButton).performClick();
        // Enable opens the system input method settings, shows exactly one toast and gives select
        // its click listener.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(main.findViewById(R.id.selectkeyboardbtn).hasOnClickListeners());
    }

    @Test
    public void selectOpensPickerAndArmsAbout() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.enableButton).performClick();
        // Drains the settings intent, so later checks see only what the following clicks start.
        shadowOf(main).getNextStartedActivity();
        // Enable alone does not arm about; only select does.
        main.findViewById(R.id.about).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.selectkeyboardbtn).performClick();
        main.findViewById(R.id.about).performClick();
        // The next started intent is the one from about, so select itself starts no activity, and
        // about now opens Activity_About.
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_About.class.getName(), about.getComponent().getClassName());
    }

    @Test
    public void aboutScreensShowTheAppName() {
        // Both about screen classes must show the app name in nardn.
        for (Class<? extends Activity> screen : List.of(Activity_About.class, about.class)) {
            TextView name = Robolectric.setupActivity(screen).findViewById(R.id.nardn);
            assertEquals(context.getString(R.string.app_name), name.getText().toString());
        }
    }

    @Test
    public void keyboardIsRegisteredAsInputMethod() throws Exception {
        List<ResolveInfo> found = context.getPackageManager()
                .queryIntentServices(new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        // The single matching service must require BIND_INPUT_METHOD, so only a holder of that
        // permission can bind it.
        assertEquals(android.Manifest.permission.BIND_INPUT_METHOD, found.get(0).serviceInfo.permission);

        InputMethodInfo info = new InputMethodInfo(context, found.get(0));
        assertEquals(CustomKeyboardService.class.getName(), info.getServiceName());
    }
}

/*
 * Resolves the app's launcher activity from the package manager and starts it under Robolectric.
 * It prints the first screen's view tree, then any dialog still showing over it. print walks the
 * views depth first and indents each level by two more spaces. It names each view by its class,
 * its resource entry name and its text.
 */
package solridex.childgrowth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does, under Robolectric (there is no device), and prints what
 * the first screen shows: `mvn -q test -Dtest=LaunchApp`. Not a test (mvn test skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The launch intent is what the launcher would send; its component names the activity
        // class to build.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs anything queued on the main looper during setup, such as a dialog shown after
        // start, before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + cls.getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        // Only the latest dialog is printed, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog on top");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A container without an id prints no line of its own, but its children are still visited
        // one level deeper. For example, an unnamed LinearLayout holding a TextView with an id
        // prints only the TextView's line.
        if (!(view instanceof ViewGroup) || !id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text
                    + (view.isEnabled() ? "" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

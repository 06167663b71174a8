/*
 * Drives a Robolectric activity the way a user would: typing into fields, clicking views, setting
 * a date picker, and reading or clicking inside the newest dialog. Each click helper drains the
 * main looper afterwards, so that posted work such as opening a dialog has run before a later step
 * reads ShadowDialog's latest dialog.
 */
package solridex.childgrowth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** What a user does on a screen: type, tap, pick a date, read a dialog. */
final class UserSteps {
    private UserSteps() {
    }

    /**
     * Runs the tasks queued on the main looper so their effects are visible to the test.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the date button and sets the picker to year, month (1-12), day. */
    static void pickDate(Activity activity, int button, int year, int month, int day) {
        tap(activity, button);
        // The tap must have shown a date picker as the newest dialog, or this cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 3 becomes 2.
        picker.updateDate(year, month - 1, day);
        // Pressing the positive button hands the chosen date to the dialog's date-set listener.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    static void tapInDialog(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }
}

/*
 * Robolectric tests of the start screen: its three button labels and the stored unit preference.
 * They also cover the first-run notice, which comes back until its own button is pressed. A second
 * test checks that Up on each screen resolves to the declared parent activity.
 */
package solridex.childgrowth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstScreenShowsItsButtonsAndTheFirstRunNoticeUntilItIsAcknowledged() {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity activity = controller.get();
        assertEquals("New child", ((Button) activity.findViewById(R.id.button_putnewbaby)).getText().toString());
        assertEquals("Children", ((Button) activity.findViewById(R.id.button_getbabylist)).getText().toString());
        assertEquals("Check a percentile", ((Button) activity.findViewById(R.id.button_checkpercentil)).getText().toString());
        // First start stores metric units.
        assertEquals("metric", activity.getUnitPreference());

        // getLatestDialog returns the most recently shown dialog, so the identity checks below
        // tell whether onStart showed a new one.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Coming back to the screen puts no second notice over it.
        controller.stop().start();
        assertTrue(ShadowDialog.getLatestDialog() == notice && notice.isShowing());
        // Closed without its button, the notice comes back: it has not been acknowledged.
        notice.cancel();
        // stop().start() runs onStart again; after a cancel, a fresh dialog is shown.
        controller.stop().start();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != notice && again.isShowing());

        again.findViewById(R.id.button_alertdialog).performClick();
        // Runs pending main-looper tasks so the click's effects have happened before the dismissal
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        controller.stop().start();
        assertTrue(ShadowDialog.getLatestDialog() == again);
        // A brand-new activity instance also shows no notice, so the acknowledgement outlives the
        // activity object.
        Robolectric.buildActivity(FirstActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() == again);
    }

    @Test
    public void upArrowLeadsToTheScreenAbove() {
        Robolectric.buildActivity(FirstActivity.class).setup();
        assertUpLeadsTo(NewBabyActivity.class, FirstActivity.class);
        assertUpLeadsTo(ChildListActivity.class, FirstActivity.class);
        assertUpLeadsTo(CheckPercentilActivity.class, FirstActivity.class);
        assertUpLeadsTo(DataActivity.class, ChildListActivity.class);
    }

    private static void assertUpLeadsTo(Class<? extends Activity> screen, Class<? extends Activity> above) {
        // DataActivity is opened with these extras in ChartsTest; giving them to every screen lets
        // one helper serve all four.
        Intent records = new Intent().putExtra("ELNOMBRE", "MIA").putExtra("ELGENERO", 2);
        Activity activity = Robolectric.buildActivity(screen, records).setup().get();
        // clickMenuItem returns true only when the home item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(above.getName(), activity.getParentActivityIntent().getComponent().getClassName());
    }
}

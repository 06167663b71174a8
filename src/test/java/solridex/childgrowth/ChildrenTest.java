/*
 * Drives the new-child form, the children list and child deletion through Robolectric as a user
 * would. It checks what the screens show against the rows GrowthDatabase reads back.
 * openNewChildForm follows the intent that FirstActivity's button starts. fillNewChild builds on
 * it to type a complete boy born 2020-01-05, and rows reads one child's rows straight from the
 * database. Names are typed in lower case and read back in upper case, so every lookup here uses
 * the upper-case form.
 */
package solridex.childgrowth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solridex.childgrowth.UserSteps.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChildrenTest {

    /** Opens the new-child form from the first screen's first button. */
    private NewBabyActivity openNewChildForm() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.button_putnewbaby).performClick();
        // The form is built from the intent FirstActivity actually starts, so these tests fail if
        // that button stops opening NewBabyActivity.
        Intent intent = shadowOf(first).getNextStartedActivity();
        return Robolectric.buildActivity(NewBabyActivity.class, intent).setup().get();
    }

    /**
     * Fills every field but leaves saving to the caller. An empty string leaves a field blank, as
     * several tests do with the head perimeter. The date 2020, 1, 5 later shows and is stored as
     * "2020 / 01 / 05", and tapping radioMale stores gender 1.
     */
    private NewBabyActivity fillNewChild(String name, String weight, String height, String head) {
        NewBabyActivity form = openNewChildForm();
        type(form, R.id.edittext_babyname, name);
        tap(form, R.id.radioMale);
        pickDate(form, R.id.button_datebirth, 2020, 1, 5);
        type(form, R.id.edittext_babyweight, weight);
        type(form, R.id.edittext_babyheight, height);
        type(form, R.id.edittext_babyheadperimeter, head);
        return form;
    }

    /**
     * A new helper on each call reads what is stored at that moment; callers cast the items to
     * BabyRecord.
     */
    private static ArrayList rows(String name) {
        return new GrowthDatabase(RuntimeEnvironment.getApplication()).getRecordsByName(name);
    }

    @Test
    public void newChildIsStoredWithItsBirthRowAndWhoAndCdcCodes() {
        // Birth weight at the WHO median for boys (3.3464 kg), so its z-score is 0 and its code
        // 50; height two SDs above the WHO median (49.8842 cm, S 0.03795), code 97.
        NewBabyActivity form = fillNewChild("leo", "3.3464", String.valueOf(49.8842 * (1 + 2 * 0.03795)), "");
        tap(form, R.id.button_savenewbaby);

        // A toast and a finishing form are the visible signs of a successful save; the row checks
        // that follow confirm what was written.
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(form.isFinishing());
        // Typed as "leo" but found as "LEO": the stored name is upper-cased.
        ArrayList rows = rows("LEO");
        assertEquals(1, rows.size());
        BabyRecord birth = (BabyRecord) rows.get(0);
        // The birth row is stored at age 0.0 months.
        assertEquals(0.0, birth.getAge(), 0);
        assertEquals(1, birth.getGender());
        assertEquals(3.3464, birth.getWeight(), 1e-9);
        assertEquals(50, birth.getWeightPercentile());
        assertEquals(97, birth.getHeightPercentile());
        // No head measured: both head codes 0; CDC BMI under 24 months: 222.
        assertEquals(0, birth.getPerimeterPercentile());
        assertEquals(0, birth.getPerimeterPercentileCdc());
        assertEquals(222, birth.getBmiPercentileCdc());
        // CDC weight median at birth is 3.5302 kg, so 3.3464 kg falls below the 50th.
        assertTrue(birth.getWeightPercentileCdc() < 50);
    }

    @Test
    public void missingFieldsShowTheRequiredDialogAndSaveNothing() {
        NewBabyActivity form = openNewChildForm();
        type(form, R.id.edittext_babyname, "leo");
        type(form, R.id.edittext_babyweight, "3.3");
        type(form, R.id.edittext_babyheight, "50");
        // No date picked: the date field still shows "Required".
        tap(form, R.id.button_savenewbaby);

        assertEquals("Fields required", dialogText(R.id.titletext_dialog));
        assertTrue(rows("LEO").isEmpty());
        // The dialog's single button only closes it; the form stays open until cancel finishes it.
        tapInDialog(R.id.button_alertdialog);
        assertFalse(dialog().isShowing());
        tap(form, R.id.button_cancelnewbaby);
        assertTrue(form.isFinishing());
    }

    @Test
    public void outOfRangeValuesShowTheirRangeDialogAndTheWeightCodeComesFirst() {
        // Weight above 8 kg (code 2) and head below 10 cm (code 5): the weight's dialog shows.
        NewBabyActivity form = fillNewChild("leo", "9", "50", "5");
        tap(form, R.id.button_savenewbaby);
        assertEquals("Value too high", dialogText(R.id.titletext_dialog));
        assertEquals(form.getString(R.string.maximum_weight_birth), dialogText(R.id.text_bodydialog));
        tapInDialog(R.id.button_alertdialog);
        assertFalse(dialog().isShowing());

        // Fixing only the weight lets the next save reach the head check, which refuses 5 cm;
        // neither attempt stores anything.
        type(form, R.id.edittext_babyweight, "3.3");
        tap(form, R.id.button_savenewbaby);
        assertEquals(form.getString(R.string.minimun_head_birth), dialogText(R.id.text_bodydialog));
        assertTrue(rows("LEO").isEmpty());
    }

    @Test
    public void aNameAlreadyStoredIsRefused() {
        // The first child is saved with full data; the second is typed "Leo", which upper-cases to
        // the name already stored.
        tap(fillNewChild("leo", "3.3", "50", "34"), R.id.button_savenewbaby);
        NewBabyActivity second = fillNewChild("Leo", "3.1", "49", "");
        tap(second, R.id.button_savenewbaby);

        assertEquals("Name already stored", dialogText(R.id.titletext_dialog));
        // A refused name keeps the form open so the user can change it.
        assertFalse(second.isFinishing());
        assertEquals(1, rows("LEO").size());
        tapInDialog(R.id.button_alertdialog);
        assertFalse(dialog().isShowing());

        // The same helper, having refused a name, still stores a new one, and each read starts afresh.
        GrowthDatabase db = new GrowthDatabase(second);
        // insertIfAbsent returns true when the name is already stored and writes nothing, and
        // false when it inserts, as these two calls show.
        assertTrue(db.insertIfAbsent("LEO", "2020 / 01 / 05", 0.0, 1, 50, 3.1, 49, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        assertFalse(db.insertIfAbsent("MAX", "2020 / 01 / 05", 0.0, 1, 50, 3.1, 49, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        // The LEO result is discarded: this read runs first so that the MAX count would expose any
        // rows carried over from it.
        db.getRecordsByName("LEO");
        assertEquals(1, db.getRecordsByName("MAX").size());
    }

    @Test
    public void aHeadPerimeterTypedAfterARefusedSaveGetsItsCodes() {
        // First save without a name and without a head perimeter.
        NewBabyActivity form = fillNewChild("", "3.3", "50", "");
        tap(form, R.id.button_savenewbaby);
        assertEquals("Fields required", dialogText(R.id.titletext_dialog));
        tapInDialog(R.id.button_alertdialog);
        type(form, R.id.edittext_babyname, "leo");
        type(form, R.id.edittext_babyheadperimeter, "35.5");
        // The second save reads the head field as it is now, so its codes come from 35.5 cm and
        // not from the blank of the first try.
        tap(form, R.id.button_savenewbaby);

        BabyRecord birth = (BabyRecord) rows("LEO").get(0);
        // 35.5 cm at birth for a boy: the WHO 79th and the CDC 43rd.
        assertEquals(79, birth.getPerimeterPercentile());
        assertEquals(43, birth.getPerimeterPercentileCdc());
    }

    @Test
    public void childrenListShowsEachChildAndOpensItsRecords() {
        // Robolectric gives each test a fresh application with no stored children, so the list
        // shows its empty text.
        ChildListActivity empty = Robolectric.buildActivity(ChildListActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_text).getVisibility());

        tap(fillNewChild("leo", "3.3", "50", "34"), R.id.button_savenewbaby);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The list is opened through the intent that the first screen's list button starts.
        tap(first, R.id.button_getbabylist);
        ChildListActivity list = Robolectric.buildActivity(ChildListActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.empty_text).getVisibility());
        ListView listView = (ListView) list.findViewById(R.id.listview_child);
        // ListView rows are only created once populated; before this, getChildAt(0) has no row to
        // return.
        shadowOf(listView).populateItems();
        View row = listView.getChildAt(0);
        assertEquals("LEO", ((TextView) row.findViewById(R.id.textname_childlistb)).getText().toString());
        assertEquals("2020 / 01 / 05", ((TextView) row.findViewById(R.id.textbirthdate_childlistb)).getText().toString());

        // A row tap starts DataActivity, passing the child's name and gender as "ELNOMBRE" and
        // "ELGENERO".
        row.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DataActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("LEO", open.getStringExtra("ELNOMBRE"));
        assertEquals(1, open.getIntExtra("ELGENERO", 0));
    }

    @Test
    public void deletingAChildAsksFirstThenRemovesEveryRowOfIt() {
        tap(fillNewChild("leo", "3.3", "50", "34"), R.id.button_savenewbaby);
        GrowthDatabase db = new GrowthDatabase(RuntimeEnvironment.getApplication());
        // insertRecord adds a six-month row without the name check, giving LEO two rows for the
        // delete to remove together.
        db.insertRecord("LEO", "2020 / 07 / 05", 6.0, 1, 67, 7.9, 43, 17.6, 50, 50, 50, 50, 50, 50, 50, 50);
        ChildListActivity list = Robolectric.buildActivity(ChildListActivity.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.listview_child);
        shadowOf(listView).populateItems();

        listView.getChildAt(0).findViewById(R.id.buttondelete_childlistb).performClick();
        // Answering no closes the dialog and keeps both rows.
        tapInDialog(R.id.button_alertdialog_no);
        assertFalse(dialog().isShowing());
        assertEquals(2, rows("LEO").size());

        listView.getChildAt(0).findViewById(R.id.buttondelete_childlistb).performClick();
        // Yes removes every row of the child, and the open list's adapter drops it without
        // reopening the screen.
        tapInDialog(R.id.button_alertdialog_yes);
        assertFalse(dialog().isShowing());
        assertTrue(rows("LEO").isEmpty());
        assertEquals(0, listView.getAdapter().getCount());
    }
}

/*
 * Exercises the records screen of one stored child. It covers listing in age order, switching
 * between WHO and CDC codes, and adding, editing and deleting measurements, along with the dialogs
 * that refuse bad input. Each test starts from a girl named MIA with only a birth row. It reaches
 * DataActivity through the children list, as a user does, and opens the add and edit forms from
 * its menu and long-press dialog. After each action the test reads rows back from GrowthDatabase
 * to check what was stored.
 */
package solridex.childgrowth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solridex.childgrowth.UserSteps.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Helper opened in setup; tests use it to add rows beyond the birth row with insertRecord.
     */
    private GrowthDatabase db;

    @Before
    public void storeAGirlBornOn2020_01_05() {
        // showCdc is static, so its value carries from one DataActivity to the next; it is reset
        // here so every test starts on WHO.
        DataActivity.showCdc = false;
        Robolectric.buildActivity(FirstActivity.class).setup();
        db = new GrowthDatabase(RuntimeEnvironment.getApplication());
        // The display tests confirm the argument order. It is name, date, age in months, gender (2
        // for a girl), height, weight, head and BMI. Then come the CDC codes for height, weight,
        // head and BMI, then the WHO codes in the same order.
        db.insertIfAbsent("MIA", "2020 / 01 / 05", 0.0, 2, 49.1, 3.2, 33.9, 13.27, 46, 34, 30, 222, 48, 47, 50, 47);
    }

    private static ArrayList rows() {
        return new GrowthDatabase(RuntimeEnvironment.getApplication()).getRecordsByName("MIA");
    }

    /** Opens the child's records from the children list, as a tap on its row does. */
    private DataActivity openRecords() {
        // A fresh list is built each time, so it shows what is stored now; MIA is the only child,
        // hence row 0.
        ChildListActivity list = Robolectric.buildActivity(ChildListActivity.class).setup().get();
        ListView children = (ListView) list.findViewById(R.id.listview_child);
        shadowOf(children).populateItems();
        children.getChildAt(0).performClick();
        return Robolectric.buildActivity(DataActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /**
     * Populates before reading so the row views exist and reflect the adapter's current contents.
     */
    private static View row(Activity data, int position) {
        ListView list = (ListView) data.findViewById(R.id.data_list);
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsListShowsEachRecordInAgeOrderAndSwitchesBetweenWhoAndCdc() {
        // Inserted out of age order, 12 months before 6, to show that the list sorts by age and
        // not by insertion.
        db.insertRecord("MIA", "2021 / 01 / 05", 12.0, 2, 74.0, 8.9, 45.0, 16.25, 60, 55, 52, 222, 49, 48, 51, 47);
        db.insertRecord("MIA", "2020 / 07 / 05", 6.0, 2, 65.7, 7.3, 42.2, 16.91, 40, 42, 41, 222, 50, 53, 45, 52);
        DataActivity data = openRecords();

        assertEquals("MIA", data.getActionBar().getTitle());
        assertEquals(3, ((ListView) data.findViewById(R.id.data_list)).getCount());
        assertEquals("0.0", text(row(data, 0), R.id.textage_data));
        assertEquals("6.0", text(row(data, 1), R.id.textage_data));
        // Row 2 is the 12-month row. With WHO shown, its height shows WHO code 49 and its weight
        // 48, not the CDC 60 and 55.
        View year = row(data, 2);
        assertEquals("12.0", text(year, R.id.textage_data));
        assertEquals("WHO", text(year, R.id.text_databasekind));
        assertEquals("74.0(49)", text(year, R.id.textheight_data));
        assertEquals("8.9(48)", text(year, R.id.textweight_data));
        // A code of 48 is drawn in mygreencolor.
        assertEquals(data.getResources().getColor(R.color.mygreencolor),
                ((TextView) year.findViewById(R.id.textweight_data)).getCurrentTextColor());
        // The button of the table already shown is disabled.
        assertFalse(data.findViewById(R.id.button_who_list).isEnabled());

        // Tapping CDC redraws the list in place; row 2's height now shows the CDC code 60.
        tap(data, R.id.button_cdc_list);
        year = row(data, 2);
        assertEquals("CDC", text(year, R.id.text_databasekind));
        assertEquals("74.0(60)", text(year, R.id.textheight_data));
        assertTrue(DataActivity.showCdc);
        // The choice is kept: the records open on CDC next time.
        DataActivity again = openRecords();
        assertFalse(again.findViewById(R.id.button_cdc_list).isEnabled());
        assertEquals("CDC", text(row(again, 0), R.id.text_databasekind));
    }

    @Test
    public void codesOutsideTheBandsShowAsMarks() {
        // WHO height below 0.1 (-99), weight above 99.9 (100), head past 60 months (444).
        db.insertRecord("MIA", "2025 / 03 / 05", 62.0, 2, 90.0, 30.0, 50.0, 37.04, 3, 100, 111, 97, -99, 100, 444, 99);
        // No head measured.
        db.insertRecord("MIA", "2020 / 07 / 05", 6.0, 2, 65.7, 7.3, 0.0, 16.91, 40, 42, 0, 222, 50, 53, 0, 52);
        // Rows sort to birth, 6 months and 62 months, so row 1 holds the unmeasured head and row 2
        // the out-of-band codes.
        DataActivity data = openRecords();
        View older = row(data, 2);
        // Code -99 shows as <0.1 in redcolor and 100 as >99.9, and 444 shows a dash mark beside
        // the measured 50.0.
        assertEquals("90.0(<0.1)", text(older, R.id.textheight_data));
        assertEquals(data.getResources().getColor(R.color.redcolor),
                ((TextView) older.findViewById(R.id.textheight_data)).getCurrentTextColor());
        assertEquals("30.0(>99.9)", text(older, R.id.textweight_data));
        assertEquals("50.0(- -)", text(older, R.id.textperimeter_data));
        // A head of 0.0 shows -- in place of the value, with the dash mark for its code 0.
        assertEquals("--(- -)", text(row(data, 1), R.id.textperimeter_data));

        tap(data, R.id.button_cdc_list);
        // CDC head past 36 months (111); CDC BMI before 24 months (222).
        assertEquals("50.0(- -)", text(row(data, 2), R.id.textperimeter_data));
        assertEquals("16.91(- -)", text(row(data, 1), R.id.textbmi_data));
    }

    /** Opens "add" from the records' menu. */
    private AddMoreDataActivity openAddForm() {
        // Reopens the records through the children list each time, then follows the intent that
        // the add menu item starts.
        DataActivity data = openRecords();
        shadowOf(data).clickMenuItem(R.id.add);
        return Robolectric.buildActivity(AddMoreDataActivity.class, shadowOf(data).getNextStartedActivity()).setup().get();
    }

    /** Opens the edit form for the second record, as a long press and "yes" do. */
    private static EditBabyActivity openEditForm(DataActivity data) {
        // Row 1 is the first measurement after birth; a long press on row 0 gives a notice
        // instead, as the edit test shows. idle lets the long-press dialog appear before its
        // button is tapped.
        row(data, 1).performLongClick();
        idle();
        tapInDialog(R.id.button_alertdialog_yes);
        return Robolectric.buildActivity(EditBabyActivity.class, shadowOf(data).getNextStartedActivity()).setup().get();
    }

    @Test
    public void addingAMeasurementStoresItAtItsAgeWithItsCodes() {
        AddMoreDataActivity form = openAddForm();
        assertEquals("MIA", ((TextView) form.findViewById(R.id.textView_actualname_more)).getText().toString());
        // One year after a birth on 2020-01-05 is 366 days (2020 is a leap year): 12.0 months.
        pickDate(form, R.id.button_datebirth_more, 2021, 1, 5);
        // The WHO weight median for girls at 12 months is 8.9481 kg: code 50.
        type(form, R.id.edittext_babyweight_more, "8.9481");
        type(form, R.id.edittext_babyheight_more, "75");
        tap(form, R.id.button_savenewbaby_more);

        // A successful add finishes the form and starts DataActivity again with the child's name
        // in "ELNOMBRE".
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(form.isFinishing());
        Intent back = shadowOf(form).getNextStartedActivity();
        assertEquals(DataActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("MIA", back.getStringExtra("ELNOMBRE"));
        ArrayList rows = rows();
        assertEquals(2, rows.size());
        // Row 1 is the new 12-month record; its head was left blank, so its WHO head code is 0.
        BabyRecord added = (BabyRecord) rows.get(1);
        assertEquals(12.0, added.getAge(), 0);
        assertEquals(50, added.getWeightPercentile());
        assertEquals(0, added.getPerimeterPercentile());
        // The records screen built from the returned intent shows 8.9481 kg rounded to two places:
        // 8.95, with code 50.
        DataActivity shown = Robolectric.buildActivity(DataActivity.class, back).setup().get();
        assertEquals("8.95(50)", text(row(shown, 1), R.id.textweight_data));
    }

    @Test
    public void addingAMeasurementRefusesMissingFieldsAndAgesOutOfRange() {
        AddMoreDataActivity form = openAddForm();
        // No date is picked, so the first save fails as missing fields even with weight and height
        // filled.
        type(form, R.id.edittext_babyweight_more, "9");
        type(form, R.id.edittext_babyheight_more, "75");
        tap(form, R.id.button_savenewbaby_more);
        assertEquals("Fields required", dialogText(R.id.titletext_dialog));
        tapInDialog(R.id.button_alertdialog);

        // 2019-12-31 is before the 2020-01-05 birth, a negative age.
        pickDate(form, R.id.button_datebirth_more, 2019, 12, 31);
        tap(form, R.id.button_savenewbaby_more);
        assertEquals(form.getString(R.string.age_negative), dialogText(R.id.text_bodydialog));
        tapInDialog(R.id.button_alertdialog);

        // 2030-02-05 is past the age the form accepts.
        pickDate(form, R.id.button_datebirth_more, 2030, 2, 5);
        tap(form, R.id.button_savenewbaby_more);
        assertEquals(form.getString(R.string.age_limit), dialogText(R.id.text_bodydialog));
        tapInDialog(R.id.button_alertdialog);

        pickDate(form, R.id.button_datebirth_more, 2021, 1, 5);
        // With a valid date, the 250 cm height is refused next; the weight 9 is still typed from
        // before.
        type(form, R.id.edittext_babyheight_more, "250");
        tap(form, R.id.button_savenewbaby_more);
        assertEquals(form.getString(R.string.maximum_height), dialogText(R.id.text_bodydialog));
        tapInDialog(R.id.button_alertdialog);
        assertFalse(dialog().isShowing());
        // Four refused saves leave only the birth row.
        assertEquals(1, rows().size());

        // Cancel finishes the form and starts DataActivity.
        tap(form, R.id.button_cancelnewbaby_more);
        assertTrue(form.isFinishing());
        assertEquals(DataActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        AddMoreDataActivity closed = openAddForm();
        // The form's close menu item does the same, passing the name back in "ELNOMBRE".
        shadowOf(closed).clickMenuItem(R.id.closedataactivity);
        assertTrue(closed.isFinishing());
        assertEquals("MIA", shadowOf(closed).getNextStartedActivity().getStringExtra("ELNOMBRE"));
    }

    @Test
    public void savingWithoutWeightAndHeightShowsTheRequiredDialogAndStoresNothing() {
        // A 12-month row exists so the edit form has a row 1 to open.
        db.insertRecord("MIA", "2021 / 01 / 05", 12.0, 2, 74.0, 8.0, 45.0, 14.61, 60, 20, 52, 222, 49, 14, 51, 10);
        AddMoreDataActivity form = openAddForm();
        tap(form, R.id.button_savenewbaby_more);
        assertEquals("Fields required", dialogText(R.id.titletext_dialog));
        assertFalse(form.isFinishing());

        EditBabyActivity edit = openEditForm(openRecords());
        // Blanking the edit form's weight and height must refuse the save and leave the stored 8.0
        // kg as it was.
        type(edit, R.id.edittext_babyweight_more, "");
        type(edit, R.id.edittext_babyheight_more, "");
        tap(edit, R.id.button_savenewbaby_more);
        assertEquals("Fields required", dialogText(R.id.titletext_dialog));
        assertFalse(edit.isFinishing());
        assertEquals(8.0, ((BabyRecord) rows().get(1)).getWeight(), 0);
        assertEquals(2, rows().size());
    }

    @Test
    public void aHeadPerimeterTypedAfterARefusedSaveGetsItsCodesAt35Months() {
        AddMoreDataActivity form = openAddForm();
        // 1068 days after the birth: 35.02 months, between the CDC head rows at 34.5 and 36.
        pickDate(form, R.id.button_datebirth_more, 2022, 12, 8);
        // 0.1 kg is below the minimum weight, so this save is refused before the head is typed.
        type(form, R.id.edittext_babyweight_more, "0.1");
        type(form, R.id.edittext_babyheight_more, "95");
        tap(form, R.id.button_savenewbaby_more);
        assertEquals(form.getString(R.string.minimun_weight), dialogText(R.id.text_bodydialog));
        tapInDialog(R.id.button_alertdialog);
        type(form, R.id.edittext_babyweight_more, "14");
        // The date picked above is kept; only the weight and head change before the second save.
        type(form, R.id.edittext_babyheadperimeter_more, "49");
        tap(form, R.id.button_savenewbaby_more);
        // 49 cm for a girl of 35.02 months: the WHO 65th and the CDC 60th.
        BabyRecord added = (BabyRecord) rows().get(1);
        assertEquals(65, added.getPerimeterPercentile());
        assertEquals(60, added.getPerimeterPercentileCdc());

        // The same on the edit form, after a refused save with a weight that is not a number.
        EditBabyActivity edit = openEditForm(openRecords());
        // A lone dot is not a number and counts as missing, giving "Fields required" rather than a
        // range dialog.
        type(edit, R.id.edittext_babyweight_more, ".");
        type(edit, R.id.edittext_babyheadperimeter_more, "");
        tap(edit, R.id.button_savenewbaby_more);
        assertEquals("Fields required", dialogText(R.id.titletext_dialog));
        tapInDialog(R.id.button_alertdialog);
        type(edit, R.id.edittext_babyweight_more, "14");
        type(edit, R.id.edittext_babyheadperimeter_more, "49");
        tap(edit, R.id.button_savenewbaby_more);
        // The edited row keeps its 35.02-month age, so the same 49 cm gives the same 65 and 60.
        assertTrue(edit.isFinishing());
        BabyRecord updated = (BabyRecord) rows().get(1);
        assertEquals(65, updated.getPerimeterPercentile());
        assertEquals(60, updated.getPerimeterPercentileCdc());
    }

    @Test
    public void editingARecordRecomputesItsCodesAndUpdatesIt() {
        db.insertRecord("MIA", "2021 / 01 / 05", 12.0, 2, 74.0, 8.0, 45.0, 14.61, 60, 20, 52, 222, 49, 14, 51, 10);
        DataActivity data = openRecords();
        // The birth row can't be edited: a notice with one button.
        row(data, 0).performLongClick();
        idle();
        assertEquals(data.getString(R.string.dialog_edit_birth), dialogText(R.id.text_bodydialog));
        tapInDialog(R.id.button_alertdialog);

        EditBabyActivity edit = openEditForm(data);
        // The edit form opens filled with the stored weight and the row's date; the date shows as
        // text and is not picked again.
        assertEquals("8.0", ((EditText) edit.findViewById(R.id.edittext_babyweight_more)).getText().toString());
        assertEquals("2021 / 01 / 05", ((TextView) edit.findViewById(R.id.textView_babydate_more)).getText().toString());
        // 8.9481 kg is the WHO median for girls at 12 months, so the recomputed code is 50, up
        // from the stored 14.
        type(edit, R.id.edittext_babyweight_more, "8.9481");
        tap(edit, R.id.button_savenewbaby_more);

        assertTrue(edit.isFinishing());
        Intent back = shadowOf(edit).getNextStartedActivity();
        assertEquals(DataActivity.class.getName(), back.getComponent().getClassName());
        BabyRecord updated = (BabyRecord) rows().get(1);
        assertEquals(8.9481, updated.getWeight(), 1e-9);
        // Editing keeps the row's age at 12.0 months.
        assertEquals(12.0, updated.getAge(), 0);
        assertEquals(50, updated.getWeightPercentile());
        DataActivity shown = Robolectric.buildActivity(DataActivity.class, back).setup().get();
        assertEquals("8.95(50)", text(row(shown, 1), R.id.textweight_data));
    }

    @Test
    public void deletingARecordAsksThenRemovesItButNeverTheBirthRow() {
        db.insertRecord("MIA", "2021 / 01 / 05", 12.0, 2, 74.0, 8.9, 45.0, 16.25, 60, 55, 52, 222, 49, 48, 51, 47);
        DataActivity data = openRecords();
        // The birth row's delete button shows a one-button notice and removes nothing.
        row(data, 0).findViewById(R.id.delete_button).performClick();
        idle();
        assertEquals(data.getString(R.string.deletebirthdata_listfragment), dialogText(R.id.text_bodydialog));
        tapInDialog(R.id.button_alertdialog);
        assertFalse(dialog().isShowing());

        row(data, 1).findViewById(R.id.delete_button).performClick();
        idle();
        // No keeps both rows.
        tapInDialog(R.id.button_alertdialog_no);
        assertEquals(2, rows().size());

        row(data, 1).findViewById(R.id.delete_button).performClick();
        idle();
        // Yes deletes the 12-month row, and the open list drops it without reopening.
        tapInDialog(R.id.button_alertdialog_yes);
        assertFalse(dialog().isShowing());
        assertEquals(1, rows().size());
        assertEquals(1, ((ListView) data.findViewById(R.id.data_list)).getCount());
    }
}

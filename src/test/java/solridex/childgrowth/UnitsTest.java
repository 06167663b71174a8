/*
 * Checks the metric or imperial choice, stored in the shared preferences "units" under "type". The
 * tests show the records list reading that choice. They also show each form's units dialog
 * applying it to numbers already typed, by the factors 2.2046 lb per kg and 0.3937 in per cm. In
 * the forms, converted weights show two decimals and lengths one, and fields that hold no number
 * are left as typed. chooseUnits opens a screen's units menu item, picks a radio button and
 * confirms; this relabels the form and rewrites the stored choice.
 */
package solridex.childgrowth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solridex.childgrowth.UserSteps.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitsTest {

    private static String storedUnits() {
        // Mode 0 is a private file; an empty string comes back when no choice is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("units", 0).getString("type", "");
    }

    /** Opens the units dialog from the menu item, picks a unit and presses its button. */
    private static void chooseUnits(Activity activity, int menuItem, int radio) {
        shadowOf(activity).clickMenuItem(menuItem);
        // idle lets the menu's dialog appear before its radio button is tapped.
        idle();
        tapInDialog(radio);
        tapInDialog(R.id.button_alertdialogpreference);
    }

    private static String field(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unitsChosenOnTheFirstScreenAreStoredAndReadByTheRecordsList() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(first).clickMenuItem(R.id.medidad);
        idle();
        // Metric is checked before any choice is made.
        assertTrue(((RadioButton) dialog().findViewById(R.id.radiobuttonmet_dialogpreference)).isChecked());
        tapInDialog(R.id.radiobuttonimperial_dialogpreference);
        tapInDialog(R.id.button_alertdialogpreference);
        assertFalse(dialog().isShowing());
        // Confirming stores "imperial", and the dialog then reopens with imperial checked.
        assertEquals("imperial", storedUnits());
        shadowOf(first).clickMenuItem(R.id.medidad);
        idle();
        assertTrue(((RadioButton) dialog().findViewById(R.id.radiobuttonimperial_dialogpreference)).isChecked());

        new GrowthDatabase(first).insertIfAbsent("MIA", "2020 / 01 / 05", 0.0, 2, 50.0, 3.0, 34.0, 12.0,
                46, 34, 30, 222, 48, 47, 50, 47);
        // showCdc is static; it is set false so the row shows its WHO codes 47 and 48.
        DataActivity.showCdc = false;
        // DataActivity is opened directly with the two extras it reads, skipping the children
        // list.
        DataActivity data = Robolectric.buildActivity(DataActivity.class, new Intent(first, DataActivity.class)
                .putExtra("ELNOMBRE", "MIA").putExtra("ELGENERO", 2)).setup().get();
        ListView list = (ListView) data.findViewById(R.id.data_list);
        shadowOf(list).populateItems();
        TextView units = (TextView) list.getChildAt(0).findViewById(R.id.text_units_data);
        assertEquals("Imperial (lb, in)", units.getText().toString());
        // 3 kg is 6.6 lb; 50 cm is 19.7 in.
        assertEquals("6.6(47)", ((TextView) list.getChildAt(0).findViewById(R.id.textweight_data)).getText().toString());
        assertEquals("19.7(48)", ((TextView) list.getChildAt(0).findViewById(R.id.textheight_data)).getText().toString());
    }

    @Test
    public void newChildFormConvertsOnlyTheFilledFieldsAndOnlyOnARealChange() {
        // FirstActivity is set up first, then the form is built with no intent.
        Robolectric.buildActivity(FirstActivity.class).setup();
        NewBabyActivity form = Robolectric.buildActivity(NewBabyActivity.class).setup().get();
        type(form, R.id.edittext_babyweight, "10");
        type(form, R.id.edittext_babyheight, "50.8");
        // Not a number: left as typed.
        type(form, R.id.edittext_babyheadperimeter, ".");
        chooseUnits(form, R.id.medidad, R.id.radiobuttonimperial_dialogpreference);
        assertEquals("Weight (lb)", field(form, R.id.textView_babyweight));
        // 10 kg becomes 10 × 2.2046 = 22.046, shown as 22.05; 50.8 cm becomes 19.99996 in, shown
        // as 20.0.
        assertEquals("22.05", field(form, R.id.edittext_babyweight));
        assertEquals("20.0", field(form, R.id.edittext_babyheight));
        assertEquals(".", field(form, R.id.edittext_babyheadperimeter));
        // unitType holds the form's current choice, the same text stored in preferences.
        assertEquals("imperial", form.unitType);

        // The same unit again converts nothing.
        chooseUnits(form, R.id.medidad, R.id.radiobuttonimperial_dialogpreference);
        // A second conversion would have turned 22.05 into about 48.61.
        assertEquals("22.05", field(form, R.id.edittext_babyweight));

        type(form, R.id.edittext_babyweight, "");
        type(form, R.id.edittext_babyheadperimeter, "20");
        chooseUnits(form, R.id.medidad, R.id.radiobuttonmet_dialogpreference);
        assertEquals("Head perimeter (cm)", field(form, R.id.textView_babyperimeter));
        assertEquals("", field(form, R.id.edittext_babyweight));
        // Back to metric, 20.0 in ÷ 0.3937 gives 50.8 cm, and the 20 just typed in the head field
        // gives the same; the emptied weight stays empty.
        assertEquals("50.8", field(form, R.id.edittext_babyheight));
        assertEquals("50.8", field(form, R.id.edittext_babyheadperimeter));
        assertEquals("metric", storedUnits());

        // With every field empty only the labels change.
        type(form, R.id.edittext_babyheight, "");
        type(form, R.id.edittext_babyheadperimeter, "");
        chooseUnits(form, R.id.medidad, R.id.radiobuttonimperial_dialogpreference);
        assertEquals("Height (in)", field(form, R.id.textView_babyheight));
        assertEquals("", field(form, R.id.edittext_babyheight));
        // The dialog closes after confirming even when nothing converts.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void imperialEntriesAreStoredInMetric() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Imperial is chosen on the first screen, so the new form treats the typed values as lb
        // and in.
        chooseUnits(first, R.id.medidad, R.id.radiobuttonimperial_dialogpreference);
        NewBabyActivity form = Robolectric.buildActivity(NewBabyActivity.class).setup().get();
        type(form, R.id.edittext_babyname, "mia");
        pickDate(form, R.id.button_datebirth, 2020, 1, 5);
        type(form, R.id.edittext_babyweight, "7.3");
        type(form, R.id.edittext_babyheight, "19.7");
        type(form, R.id.edittext_babyheadperimeter, "13.5");
        tap(form, R.id.button_savenewbaby);

        BabyRecord birth = (BabyRecord) new GrowthDatabase(form).getRecordsByName("MIA").get(0);
        // Stored values are divided back: 7.3 lb is about 3.311 kg and 19.7 in about 50.04 cm.
        assertEquals(7.3 / 2.2046, birth.getWeight(), 1e-9);
        assertEquals(19.7 / 0.3937, birth.getHeight(), 1e-9);
        assertEquals(13.5 / 0.3937, birth.getPerimeter(), 1e-9);
        // 34.29 cm is near the WHO median for girls at birth (33.8787 cm), not below the 0.1th.
        assertTrue(birth.getPerimeterPercentile() > 50 && birth.getPerimeterPercentile() < 75);
    }

    @Test
    public void theOtherFormsRelabelAndConvertThroughTheirOwnUnitsDialogs() {
        Robolectric.buildActivity(FirstActivity.class).setup();
        new GrowthDatabase(RuntimeEnvironment.getApplication()).insertIfAbsent("MIA", "2020 / 01 / 05", 0.0, 2,
                50.8, 3.0, 34.0, 12.0, 46, 34, 30, 222, 48, 47, 50, 47);
        // All three forms are built while the stored choice is still metric, each given the extras
        // it reads: "thename" and "thegender" for adding, "ID" and "NAMEED" for editing.
        CheckPercentilActivity check = Robolectric.buildActivity(CheckPercentilActivity.class).setup().get();
        AddMoreDataActivity add = Robolectric.buildActivity(AddMoreDataActivity.class,
                new Intent(check, AddMoreDataActivity.class).putExtra("thename", "MIA").putExtra("thegender", 2)).setup().get();
        EditBabyActivity edit = Robolectric.buildActivity(EditBabyActivity.class,
                new Intent(check, EditBabyActivity.class).putExtra("ID", 1).putExtra("NAMEED", "MIA")).setup().get();

        type(check, R.id.edittext_babyweight_ch, "10");
        // In each form a field that is not a number is left as typed.
        type(check, R.id.edittext_babyheight_ch, ".");
        // The check form converts 10 kg to 22.05 lb and stores imperial.
        chooseUnits(check, R.id.medidad, R.id.radiobuttonimperial_dialogpreference);
        assertEquals("Weight (lb)", field(check, R.id.textView_babyweight_ch));
        assertEquals("22.05", field(check, R.id.edittext_babyweight_ch));
        assertEquals(".", field(check, R.id.edittext_babyheight_ch));

        // Stored units are imperial now; these two go back to metric.
        type(add, R.id.edittext_babyheight_more, "20");
        type(add, R.id.edittext_babyweight_more, ".");
        chooseUnits(add, R.id.medidadb, R.id.radiobuttonmet_dialogpreference);
        assertEquals("Height (cm)", field(add, R.id.textView_babyheight_more));
        // The 20 is treated as inches, since the stored choice is imperial by now: 20 ÷ 0.3937 is
        // about 50.8.
        assertEquals("50.8", field(add, R.id.edittext_babyheight_more));
        assertEquals(".", field(add, R.id.edittext_babyweight_more));

        // The edit form shows the stored record (50.8 cm) in the units it opened with: metric.
        assertEquals("50.8", field(edit, R.id.edittext_babyheight_more));
        type(edit, R.id.edittext_babyweight_more, ".");
        chooseUnits(edit, R.id.medidadb, R.id.radiobuttonimperial_dialogpreference);
        assertEquals("Height (in)", field(edit, R.id.textView_babyheight_more));
        // The edit form goes to imperial: 50.8 cm × 0.3937 is about 20.0 in, and the stored choice
        // becomes imperial again.
        assertEquals("20.0", field(edit, R.id.edittext_babyheight_more));
        assertEquals(".", field(edit, R.id.edittext_babyweight_more));
        assertEquals("imperial", storedUnits());
    }

    @Test
    public void informationOpensFromEachScreensMenuAndClosesBackToIt() {
        Robolectric.buildActivity(FirstActivity.class).setup();
        new GrowthDatabase(RuntimeEnvironment.getApplication()).insertIfAbsent("MIA", "2020 / 01 / 05", 0.0, 2,
                50.0, 3.0, 34.0, 12.0, 46, 34, 30, 222, 48, 47, 50, 47);
        // One intent carries every extra that any of these screens reads, so the same intent can
        // start each of them.
        Intent child = new Intent(RuntimeEnvironment.getApplication(), DataActivity.class)
                .putExtra("ELNOMBRE", "MIA").putExtra("ELGENERO", 2).putExtra("thename", "MIA")
                .putExtra("ID", 1).putExtra("NAMEED", "MIA").putExtra("myage", 0.0).putExtra("mygender", 2)
                .putExtra("myweight", 3.0).putExtra("myheight", 50.0).putExtra("myhead", 34.0);
        // Each pair is a screen and the id of its information menu item, which differs between
        // screens.
        Object[][] screens = {
                {FirstActivity.class, R.id.probar}, {NewBabyActivity.class, R.id.probar},
                {CheckPercentilActivity.class, R.id.probar}, {DataActivity.class, R.id.probar},
                {ChildListActivity.class, R.id.childlistbar_information},
                {CheckResultsActivity.class, R.id.childlistbar_information},
                {AddMoreDataActivity.class, R.id.probarb}, {EditBabyActivity.class, R.id.probarb}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0], child).setup().get();
            shadowOf(activity).clickMenuItem((Integer) screen[1]);
            Intent open = shadowOf(activity).getNextStartedActivity();
            // The class name is the failure message, naming the screen whose item did not open
            // Information.
            assertEquals(screen[0].toString(), Information.class.getName(), open.getComponent().getClassName());
            // Information opens on top, and the screen beneath stays open.
            assertFalse(activity.isFinishing());
        }
        Information information = Robolectric.buildActivity(Information.class).setup().get();
        assertEquals("Information", information.getActionBar().getTitle());
        // The close item finishes Information.
        shadowOf(information).clickMenuItem(R.id.informationclose);
        assertTrue(information.isFinishing());
    }
}

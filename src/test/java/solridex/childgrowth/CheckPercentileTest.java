package solridex.childgrowth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solridex.childgrowth.UserSteps.*;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckPercentileTest {

    private CheckPercentilActivity openForm() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        tap(first, R.id.button_checkpercentil);
        return Robolectric.buildActivity(CheckPercentilActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
    }

    private static CheckPercentilActivity fill(CheckPercentilActivity form, int year, int month, int day,
            String weight, String height, String head) {
        tap(form, R.id.radioMale_ch);
        pickDate(form, R.id.button_datebirth_ch, 2020, 1, 5);
        pickDate(form, R.id.button_date_ch, year, month, day);
        type(form, R.id.edittext_babyweight_ch, weight);
        type(form, R.id.edittext_babyheight_ch, height);
        type(form, R.id.edittext_babyheadperimeter_ch, head);
        return form;
    }

    private static String text(CheckResultsActivity results, int id) {
        return ((TextView) results.findViewById(id)).getText().toString().trim();
    }

    /** A boy's results at the given age in months, opened as the form opens them. */
    private static CheckResultsActivity results(double age, double weight, double height, double head) {
        // The app starts on FirstActivity, which copies the reference database.
        Robolectric.buildActivity(FirstActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckResultsActivity.class)
                .putExtra("myage", age).putExtra("mygender", 1).putExtra("myweight", weight)
                .putExtra("myheight", height).putExtra("myhead", head);
        return Robolectric.buildActivity(CheckResultsActivity.class, intent).setup().get();
    }

    @Test
    public void formOpensTheResultsWithWhoAndCdcPercentiles() {
        // Measured on the day of birth. The CDC weight median for boys at birth is 3.530203168
        // kg (code 50); the height is two SDs above the WHO median (49.8842 cm, S 0.03795): 97.
        CheckPercentilActivity form = fill(openForm(), 2020, 1, 5, "3.530203168",
                String.valueOf(49.8842 * (1 + 2 * 0.03795)), "34.4618");
        assertEquals("2020 / 01 / 05", ((TextView) form.findViewById(R.id.textView_babydate_ch)).getText().toString());
        tap(form, R.id.button_savenewbaby_ch);

        Intent open = shadowOf(form).getNextStartedActivity();
        CheckResultsActivity results = Robolectric.buildActivity(CheckResultsActivity.class, open).setup().get();
        assertEquals("0.0", text(results, R.id.table_age_value));
        assertEquals("50", text(results, R.id.table_weight_value_cdc));
        assertEquals("97", text(results, R.id.table_height_value_who));
        assertEquals(results.getResources().getColor(R.color.orangecolor),
                ((TextView) results.findViewById(R.id.table_height_value_who)).getCurrentTextColor());
        // The WHO head median at birth is 34.4618 cm.
        assertEquals("50", text(results, R.id.table_head_value_who));
        // No CDC BMI before 24 months.
        assertEquals("--", text(results, R.id.table_bmi_value_cdc));
    }

    @Test
    public void eachDateButtonFillsItsOwnField() {
        CheckPercentilActivity form = openForm();
        pickDate(form, R.id.button_date_ch, 2021, 3, 9);
        assertEquals("2021 / 03 / 09", ((TextView) form.findViewById(R.id.textView_babydateactual_ch)).getText().toString());
        assertEquals(form.getString(R.string.required), ((TextView) form.findViewById(R.id.textView_babydate_ch)).getText().toString());
    }

    @Test
    public void formRefusesMissingFieldsAgesOutOfRangeAndValuesOutOfLimits() {
        CheckPercentilActivity form = openForm();
        type(form, R.id.edittext_babyweight_ch, "9");
        type(form, R.id.edittext_babyheight_ch, "75");
        tap(form, R.id.button_savenewbaby_ch);
        assertEquals("Fields required", dialogText(R.id.titletext_dialog));
        tapInDialog(R.id.button_alertdialog);
        assertFalse(dialog().isShowing());
        // Only the measurement date picked, and then a weight that is not a number.
        pickDate(form, R.id.button_date_ch, 2021, 1, 5);
        tap(form, R.id.button_savenewbaby_ch);
        assertEquals("Fields required", dialogText(R.id.titletext_dialog));
        tapInDialog(R.id.button_alertdialog);
        fill(form, 2021, 1, 5, ".", "75", "");
        tap(form, R.id.button_savenewbaby_ch);
        assertEquals("Fields required", dialogText(R.id.titletext_dialog));
        tapInDialog(R.id.button_alertdialog);

        fill(form, 2019, 12, 1, "9", "75", "");
        tap(form, R.id.button_savenewbaby_ch);
        assertEquals(form.getString(R.string.age_totalnegative), dialogText(R.id.text_bodydialog));
        tapInDialog(R.id.button_alertdialog);

        fill(form, 2030, 2, 5, "9", "75", "");
        tap(form, R.id.button_savenewbaby_ch);
        assertEquals(form.getString(R.string.age_limit), dialogText(R.id.text_bodydialog));
        tapInDialog(R.id.button_alertdialog);

        // Height below 20 cm (code 3) and head above 80 cm (code 6): the height's dialog shows.
        fill(form, 2021, 1, 5, "9", "15", "90");
        tap(form, R.id.button_savenewbaby_ch);
        assertEquals(form.getString(R.string.minimun_height), dialogText(R.id.text_bodydialog));
        tapInDialog(R.id.button_alertdialog);
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(form).getNextStartedActivity());

        tap(form, R.id.button_cancelnewbaby_ch);
        assertTrue(form.isFinishing());
    }

    @Test
    public void cellsWithoutReferenceDataAreBlank() {
        // No head measured.
        CheckResultsActivity noHead = results(30.0, 13, 92, 0);
        assertEquals("--", text(noHead, R.id.table_head_value_who));
        assertEquals("--", text(noHead, R.id.table_head_value_cdc));
        // Past 36 months there is no CDC head, past 60 no WHO head.
        assertEquals("--", text(results(40.0, 15, 100, 50), R.id.table_head_value_cdc));
        CheckResultsActivity older = results(62.0, 18, 110, 51);
        assertEquals("--", text(older, R.id.table_head_value_who));
        assertEquals("--", text(older, R.id.table_head_value_cdc));
    }

    @Test
    public void cdcHeadAndBmiAreInterpolatedBetweenTheirHalfMonthRows() {
        // 35 months lies between the CDC head rows at 34.5 and 36: 51 cm is the 80th.
        assertEquals("80", text(results(35.0, 14, 95, 51.0), R.id.table_head_value_cdc));
        // A BMI of 16 at 30.2 months, 0.7 of the way from the 29.5-month row to the next: the 41st.
        assertEquals("41", text(results(30.2, 16, 100, 0), R.id.table_bmi_value_cdc));
    }

    @Test
    public void percentileSpinnerFillsEachReferenceValueAtThatAge() {
        CheckResultsActivity birth = results(0.0, 3.3, 50, 34);
        Spinner spinner = (Spinner) birth.findViewById(R.id.spinner_percentil);
        assertEquals(5, spinner.getCount());
        spinner.setSelection(2);
        idle();
        // The 50th: the medians at birth, WHO then CDC.
        assertEquals("49.88", text(birth, R.id.table_height_value_who_valuep));
        assertEquals("49.99", text(birth, R.id.table_height_value_cdc_valuep));
        assertEquals("3.35", text(birth, R.id.table_weight_value_who_valuep));
        assertEquals("3.53", text(birth, R.id.table_weight_value_cdc_valuep));
        assertEquals("--", text(birth, R.id.table_bmi_value_cdc_valuep));
        spinner.setSelection(4);
        idle();
        assertEquals("36.55", text(birth, R.id.table_head_value_who_valuep));
        assertEquals("38.52", text(birth, R.id.table_head_value_cdc_valuep));

        CheckResultsActivity older = results(62.0, 18, 110, 51);
        // Past both head tables the reference cells are blank too.
        assertEquals("--", text(older, R.id.table_head_value_who_valuep));
        assertEquals("--", text(older, R.id.table_head_value_cdc_valuep));
    }
}

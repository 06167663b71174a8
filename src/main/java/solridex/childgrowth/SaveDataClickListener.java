/*
 * Handles the save click of AddMoreDataActivity. It reads the birth date, weight, height, head
 * perimeter and name, turns imperial entries into kilograms and centimetres, and records a range
 * code and a validation state on the activity. It then works out BMI and age in months, asks
 * dbHelper for WHO and CDC z-scores by choosing an exact, interpolated or scaled lookup from the
 * age, and turns those scores into percentiles through lookupZScores. Finally it either stores the
 * record and opens DataActivity, or shows a dialog. Every input, intermediate and result lives in
 * activity fields that this method writes and later reads back, and the dialog listeners close
 * whatever limitDialog holds.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

class SaveDataClickListener implements View.OnClickListener {
    /**
     * Package-visible so that the dialog listeners built here can reach the activity's limitDialog
     * through this listener.
     */
    final AddMoreDataActivity activity;
    SaveDataClickListener(AddMoreDataActivity addmorededata) { activity = addmorededata; }
    /**
     * The order of the checks matters. Weight codes (1, 2) win over height codes (3, 4), which win
     * over head codes (5, 6). A missing required field (validationState 1) wins over any range code.
     */
    @Override
    public void onClick(View v) {
        // The out-of-range code later passed to showLimitDialog
        activity.limitCode = 0;
        // The head marker (77) and the head value start as on a fresh screen, so an earlier
        // click's empty or filled head field does not carry over.
        activity.headZScoreWho = 0.0D;
        activity.headZScoreCdc = 0.0D;
        activity.headValue = 0.0D;
        String inputDate = activity.birthDateText.getText().toString();
        // If the birth date text still shows the required placeholder, no date was picked, so the
        // field turns red and the date counts as missing.
        if (inputDate.equals(activity.getResources().getString(R.string.required)))
        {
            activity.validationState = 1;
            activity.birthDateText.setTextColor(activity.getResources().getColor(R.color.redcolor));
            System.out.println("fallo en fecha");
        }
        else
        {
            // dateDigits joins three slices of the date text (characters 0 to 3, 7 to 8 and 12 to
            // 13). The text must therefore be at least 14 characters long, or substring throws.
            activity.dateDigits = inputDate.substring(0, 4) + inputDate.substring(7, 9) + inputDate.substring(12, 14);
        }
        // Each read gives an empty string for a blank field, and that empty string drives the
        // required-field checks below.
        String valueW = MeasurementText.read(activity.weightInput);
        String valueH = MeasurementText.read(activity.heightInput);
        String valueP = MeasurementText.read(activity.headPerimeterInput);
        String valueN = activity.nameText.getText().toString();
        // Metric weight is taken as entered. Code 1 means below 0.8 and code 2 means above 180.
        // Text that is not a number reads as empty (MeasurementText).
        if ((activity.unitType.equals("metric")) && (valueW.equals("")))
        {
            activity.validationState = 1;
            // Only the hint turns red, because the field is empty and Android shows its hint only
            // then.
            activity.weightInput.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
            System.out.println("hei");
        }
        else if ((activity.unitType.equals("metric")) && (!valueW.equals("")))
        {
            try
            {
                // A parse failure is caught and leaves weightValue at whatever it held before,
                // with limitCode unchanged.
                activity.weightValue = Double.parseDouble(valueW);
                if (activity.weightValue < 0.8D)
                {
                    activity.limitCode = 1;
                }
                else if (activity.weightValue > 180.0D)
                {
                    activity.limitCode = 2;
                }
            }
            catch (Exception ex)
            {
                System.out.println("wrong weight check");
            }
        }
        if ((activity.unitType.equals("metric")) && (valueH.equals("")))
        {
            activity.validationState = 1;
            activity.heightInput.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
            System.out.println("hei");
        }
        else if ((activity.unitType.equals("metric")) && (!valueH.equals("")))
        {
            try
            {
                activity.heightValue = Double.parseDouble(valueH);
                // At this point limitCode is 0, 1 or 2, so height can set 3 or 4 only when no
                // weight code was set.
                if ((activity.limitCode != 1) && (activity.limitCode != 2))
                {
                    // Metric height limits are below 10 cm for code 3 and above 180 cm for code 4.
                    // For example, 80 cm sets no code.
                    if (activity.heightValue < 10.0D)
                    {
                        activity.limitCode = 3;
                    }
                    else if (activity.heightValue > 180.0D)
                    {
                        activity.limitCode = 4;
                    }
                }
            }
            catch (Exception ex)
            {
                System.out.println("wrong height check");
            }
        }
        // 77.0 marks that no head perimeter was entered
        if ((activity.unitType.equals("metric")) && (valueP.equals("")))
        {
            activity.headZScoreWho = 77.0D;
            activity.headZScoreCdc = 77.0D;
        }
        else if ((activity.unitType.equals("metric")) && (!valueP.equals("")))
        {
            try
            {
                activity.headValue = Double.parseDouble(valueP);
                // Head codes apply only when no weight or height code (1 to 4) is set, and a value
                // of exactly 0 sets no code. For example, 12 cm with limitCode 0 gives 5, but with
                // limitCode 3 the code stays 3.
                if ((activity.headValue < 15.0D) && (activity.headValue != 0.0D)
                        && !(activity.limitCode <= 4 && activity.limitCode > 0))
                {
                    activity.limitCode = 5;
                }
                else if ((activity.headValue > 80.0D) && (activity.headValue != 0.0D)
                        && !(activity.limitCode <= 4 && activity.limitCode > 0))
                {
                    activity.limitCode = 6;
                }
            }
            catch (Exception ex)
            {
                System.out.println("wrong perimeter check");
            }
        }
        // The imperial blocks run in place of the metric ones. If unitType is neither string, no
        // measurement block runs and the values keep their earlier contents.
        if ((activity.unitType.equals("imperial")) && (valueW.equals("")))
        {
            activity.validationState = 1;
            activity.weightInput.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
        }
        else if ((activity.unitType.equals("imperial")) && (!valueW.equals("")))
        {
            try
            {
                // Converts pounds to kilograms, so 22.046 lb gives 10.0 kg. The limits are checked
                // on the converted value, and the upper bound here is 210.
                activity.weightValue = (Double.parseDouble(valueW) / 2.2046D);
                if (activity.weightValue < 0.8D)
                {
                    activity.limitCode = 1;
                }
                else if (activity.weightValue > 210.0D)
                {
                    activity.limitCode = 2;
                }
            }
            catch (Exception ex)
            {
                System.out.println("wrong perimeter check");
            }
        }
        if ((activity.unitType.equals("imperial")) && (valueH.equals("")))
        {
            activity.validationState = 1;
            activity.heightInput.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
        }
        else if ((activity.unitType.equals("imperial")) && (!valueH.equals("")))
        {
            try
            {
                // Converts inches to centimetres, so 31.5 in gives about 80.01 cm and sets no
                // code. The same 10 and 180 cm limits apply after conversion.
                activity.heightValue = (Double.parseDouble(valueH) / 0.3937D);
                if ((activity.limitCode != 1) && (activity.limitCode != 2))
                {
                    if (activity.heightValue < 10.0D)
                    {
                        activity.limitCode = 3;
                    }
                    else if (activity.heightValue > 180.0D)
                    {
                        activity.limitCode = 4;
                    }
                }
            }
            catch (Exception ex)
            {
                System.out.println("wrong height  check");
            }
        }
        if ((activity.unitType.equals("imperial")) && (valueP.equals("")))
        {
            activity.headZScoreWho = 77.0D;
            activity.headZScoreCdc = 77.0D;
        }
        else if ((activity.unitType.equals("imperial")) && (!valueP.equals("")))
        {
            try
            {
                activity.headValue = (Double.parseDouble(valueP) / 0.3937D);
                try
                {
                    activity.headValue = Double.parseDouble(valueP);
                    // The range is checked on the inch value as typed (below 3 or above 80), and
                    // only afterwards is headValue divided into centimetres below. For example, 20
                    // in passes and is stored as about 50.8 cm.
                    if ((activity.headValue < 3.0D) && (activity.headValue != 0.0D)
                            && !(activity.limitCode <= 4 && activity.limitCode > 0))
                    {
                        activity.limitCode = 5;
                    }
                    else if ((activity.headValue > 80.0D) && (activity.headValue != 0.0D)
                            && !(activity.limitCode <= 4 && activity.limitCode > 0))
                    {
                        activity.limitCode = 6;
                    }
                    activity.headValue = activity.headValue / 0.3937D;
                }
                catch (Exception ex)
                {
                    System.out.println("wrong perimeter check");
                }
            }
            catch (Exception ex)
            {
                System.out.println("wrong perimeter  check");
            }
        }
        // An empty name counts as missing. Otherwise the uppercased name is the one stored and
        // passed on to DataActivity.
        if (valueN.equals(""))
        {
            activity.validationState = 1;
        }
        else
        {
            activity.actualName = valueN.toUpperCase();
        }
        // BMI is kilograms over metres squared, so 10 kg and 80 cm give 10 / 0.64 = 15.625.
        // Because this is double division, a height of 0 gives Infinity or NaN instead of
        // throwing.
        activity.bmi = (activity.weightValue / (activity.heightValue / 100.0D * (activity.heightValue / 100.0D)));
        // Recomputed from the texts, so every earlier validationState assignment is overwritten here.
        // Head perimeter is optional. A text that is not a number was read as empty.
        if (!valueW.equals("") && !valueH.equals("") && !valueN.equals("")
                && !inputDate.equals(activity.getResources().getString(R.string.required)))
        {
            activity.validationState = 2;
        }
        else
        {
            activity.validationState = 1;
        }
        // Showing the dialog does not stop this method; the lookups below still run with whatever
        // ageMonths held before.
        if (activity.validationState == 1)
        {
            try
            {
                // The new dialog replaces any earlier one in limitDialog, and each listener
                // dismisses whatever that field holds when its button is pressed.
                activity.limitDialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
                // Because the dialog is not cancelable, only its button listener closes it.
                activity.limitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.limitDialog.setCancelable(false);
                activity.limitDialog.setContentView(R.layout.dialog_care);
                ((TextView)activity.limitDialog.findViewById(R.id.titletext_dialog)).setText(R.string.fieldsrequired);
                ((TextView)activity.limitDialog.findViewById(R.id.text_bodydialog)).setText(R.string.requiredfields_moredata);
                ((ImageView)activity.limitDialog.findViewById(R.id.icondialog)).setBackgroundResource(R.drawable.babysad);
                ((Button)activity.limitDialog.findViewById(R.id.button_alertdialog)).setOnClickListener(new FieldsRequiredDialogListener(this));
                activity.limitDialog.show();
            }
            catch (Exception ex)
            {
                System.out.println("Error con toast con fecha inferior");
            }
        }
        else if (activity.validationState == 2)
        {
            // ageMonths is the age key for every table lookup below. It is set only when
            // all required fields are filled.
            activity.ageMonths = activity.calculateAgeMonths();
        }
        // Skipped when no head perimeter was entered. Exactly 60 uses the end-of-table variant,
        // and above 60 stores 44.0. Zero or negative leaves headZScoreWho unchanged.
        if (activity.headZScoreWho != 77.0D)
        {
            if (activity.ageMonths == 60.0D)
            {
                activity.headZScoreWho = activity.dbHelper.perimeterZScoreWho(activity.ageMonths, activity.gender, activity.headValue);
            }
            else if ((activity.ageMonths > 0.0D) && (activity.ageMonths < 60.0D))
            {
                activity.headZScoreWho = activity.dbHelper.interpolatedPerimeterZScoreWho(activity.ageMonths, activity.gender, activity.headValue);
            }
            else if (activity.ageMonths > 60.0D)
            {
                activity.headZScoreWho = 44.0D;
            }
        }
        // For WHO height, weight and BMI, ages of exactly 0 or 120 use the plain lookup and ages
        // strictly between use interpolation. Any other age leaves all three scores as they were.
        // For example, 18.3 months takes the interpolated path.
        if ((activity.ageMonths != 0.0D) && (activity.ageMonths != 120.0D))
        {
            if ((activity.ageMonths > 0.0D) && (activity.ageMonths < 120.0D))
            {
                activity.heightZScoreWho = activity.dbHelper.interpolatedHeightZScoreWho(activity.ageMonths, activity.gender, activity.heightValue);
                activity.weightZScoreWho = activity.dbHelper.interpolatedWeightZScoreWho(activity.ageMonths, activity.gender, activity.weightValue);
                activity.bmiZScoreWho = activity.dbHelper.interpolatedBmiZScoreWho(activity.ageMonths, activity.gender, activity.bmi);
            }
        }
        else
        {
            activity.heightZScoreWho = activity.dbHelper.heightZScoreWho(activity.ageMonths, activity.gender, activity.heightValue);
            activity.weightZScoreWho = activity.dbHelper.weightZScoreWho(activity.ageMonths, activity.gender, activity.weightValue);
            activity.bmiZScoreWho = activity.dbHelper.bmiZScoreWho(activity.ageMonths, activity.gender, activity.bmi);
        }
        // For CDC height and weight, ages 0 and 119.5 use the plain lookup, ages above 0 and below
        // 0.5 use the scaled one, and ages from 0.5 up to below 119.5 use the interpolated one.
        // Other ages leave both scores unchanged.
        if ((activity.ageMonths != 0.0D) && (activity.ageMonths != 119.5D))
        {
            if ((activity.ageMonths > 0.0D) && (activity.ageMonths < 0.5D))
            {
                activity.heightZScoreCdc = activity.dbHelper.heightZScoreCdcScaled(activity.ageMonths, activity.gender, activity.heightValue);
                activity.weightZScoreCdc = activity.dbHelper.weightZScoreCdcScaled(activity.ageMonths, activity.gender, activity.weightValue);
            }
            else if ((activity.ageMonths >= 0.5D) && (activity.ageMonths < 119.5D))
            {
                activity.heightZScoreCdc = activity.dbHelper.interpolatedHeightZScoreCdc(activity.ageMonths, activity.gender, activity.heightValue);
                activity.weightZScoreCdc = activity.dbHelper.interpolatedWeightZScoreCdc(activity.ageMonths, activity.gender, activity.weightValue);
            }
        }
        else
        {
            activity.heightZScoreCdc = activity.dbHelper.heightZScoreCdc(activity.ageMonths, activity.gender, activity.heightValue);
            activity.weightZScoreCdc = activity.dbHelper.weightZScoreCdc(activity.ageMonths, activity.gender, activity.weightValue);
        }
        // Ages of 0 or less match no branch and leave headZScoreCdc at 0. Above 36 stores 33.0.
        if (activity.headZScoreCdc != 77.0D)
        {
            // An age of 35.5 matches the interpolated branch first, so the third variant only
            // serves ages above 35.5 and below 36.
            if (activity.ageMonths == 36.0D)
            {
                activity.headZScoreCdc = activity.dbHelper.perimeterZScoreCdc(activity.ageMonths, activity.gender, activity.headValue);
            }
            else if ((activity.ageMonths > 0.0D) && (activity.ageMonths < 0.5D))
            {
                activity.headZScoreCdc = activity.dbHelper.perimeterZScoreCdcScaled(activity.ageMonths, activity.gender, activity.headValue);
            }
            else if ((activity.ageMonths >= 0.5D) && (activity.ageMonths <= 35.5D))
            {
                activity.headZScoreCdc = activity.dbHelper.interpolatedPerimeterZScoreCdc(activity.ageMonths, activity.gender, activity.headValue);
            }
            else if ((activity.ageMonths >= 35.5D) && (activity.ageMonths < 36.0D))
            {
                activity.headZScoreCdc = activity.dbHelper.perimeterZScoreCdcThird(activity.ageMonths, activity.gender, activity.headValue);
            }
            else if (activity.ageMonths > 36.0D)
            {
                activity.headZScoreCdc = 33.0D;
            }
        }
        // Below 24 stores 200.0. Above 119.5, or below 0, leaves bmiZScoreCdc unchanged.
        if ((activity.ageMonths >= 24.0D) && (activity.ageMonths < 24.5D))
        {
            // For CDC BMI, ages from 24 up to below 24.5 use the scaled lookup, ages from 24.5 up
            // to below 119.5 interpolate, and exactly 119.5 uses the plain lookup.
            activity.bmiZScoreCdc = activity.dbHelper.bmiZScoreCdcScaled(activity.ageMonths, activity.gender, activity.bmi);
        }
        else if ((activity.ageMonths >= 24.5D) && (activity.ageMonths < 119.5D))
        {
            activity.bmiZScoreCdc = activity.dbHelper.interpolatedBmiZScoreCdc(activity.ageMonths, activity.gender, activity.bmi);
        }
        else if (activity.ageMonths == 119.5D)
        {
            activity.bmiZScoreCdc = activity.dbHelper.bmiZScoreCdc(activity.ageMonths, activity.gender, activity.bmi);
        }
        else if ((activity.ageMonths >= 0.0D) && (activity.ageMonths < 24.0D))
        {
            activity.bmiZScoreCdc = 200.0D;
        }
        // The order of this array fixes the order of the returned list. The reads below take
        // positions 0 to 7 in the same order, so the two must change together.
        double[] values = {activity.headZScoreWho, activity.heightZScoreWho, activity.weightZScoreWho, activity.bmiZScoreWho,
                activity.heightZScoreCdc, activity.weightZScoreCdc, activity.headZScoreCdc, activity.bmiZScoreCdc};
        ArrayList list = activity.dbHelper.lookupZScores(values);
        // Each element is cast to Integer, so all eight positions of the list must hold Integer
        // values or the cast throws.
        activity.headPercentileWho = (Integer) list.get(0);
        activity.heightPercentileWho = (Integer) list.get(1);
        activity.weightPercentileWho = (Integer) list.get(2);
        activity.bmiPercentileWho = (Integer) list.get(3);
        activity.heightPercentileCdc = (Integer) list.get(4);
        activity.weightPercentileCdc = (Integer) list.get(5);
        activity.headPercentileCdc = (Integer) list.get(6);
        activity.bmiPercentileCdc = (Integer) list.get(7);
        // When a required field is missing, nothing is saved or reported past this point, because
        // the fields-required dialog has already been shown.
        if (activity.validationState != 1)
        {
            // Age problems are reported only when no range code is set. When a range code is set,
            // the limit dialog shows instead.
            if (activity.limitCode == 0)
            {
                GrowthDatabase database = new GrowthDatabase(activity.getBaseContext());
                // Saving needs an age above 0 and at most 120 months. The measurements are stored
                // in kilograms and centimetres whatever unitType was.
                if ((activity.ageMonths > 0.0D) && (activity.ageMonths <= 120.0D))
                {
                    // false means the measurement was stored
                    if (!database.insertRecord(activity.actualName, inputDate, activity.ageMonths, activity.gender,
                            activity.heightValue, activity.weightValue, activity.headValue, activity.bmi,
                            activity.heightPercentileCdc, activity.weightPercentileCdc, activity.headPercentileCdc, activity.bmiPercentileCdc,
                            activity.heightPercentileWho, activity.weightPercentileWho, activity.headPercentileWho, activity.bmiPercentileWho))
                    {
                        try
                        {
                            Toast toast = new Toast(activity.getApplicationContext());
                            View layout = activity.getLayoutInflater()
                                    .inflate(R.layout.mytoast_right, (ViewGroup)activity.findViewById(R.id.positive_toast));
                            ((TextView)layout.findViewById(R.id.textpositive_toast))
                                    .setText(activity.getResources().getString(R.string.data_saved));
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setView(layout);
                            toast.show();
                        }
                        catch (Resources.NotFoundException ex)
                        {
                            System.out.println("Error con toast");
                        }
                        try
                        {
                            // DataActivity receives the gender and name as extras. This screen
                            // then finishes, which takes it off the back stack.
                            Intent intent = new Intent(activity, DataActivity.class);
                            intent.putExtra("ELGENERO", activity.gender);
                            intent.putExtra("ELNOMBRE", activity.actualName);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        catch (Exception ex) {}
                    }
                    else
                    {
                        try
                        {
                            Toast toast = new Toast(activity.getApplicationContext());
                            View layout = activity.getLayoutInflater()
                                    .inflate(R.layout.mytoast_wrong, (ViewGroup)activity.findViewById(R.id.negative_toast));
                            ((TextView)layout.findViewById(R.id.textnegative_toast))
                                    .setText(activity.getResources().getString(R.string.toast_databasenotsaved));
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setView(layout);
                            toast.show();
                        }
                        catch (Resources.NotFoundException ex)
                        {
                            System.out.println("Error con toast");
                        }
                        // After a failed insert the screen still closes, and the toast stays up
                        // for the long duration.
                        activity.finish();
                    }
                }
                else if (activity.ageMonths <= 0.0D)
                {
                    try
                    {
                        // For an age of zero or less, the dialog button closes through
                        // AgeNegativeDialogListener2 and the form stays open for correction.
                        activity.limitDialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
                        activity.limitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        activity.limitDialog.setCancelable(false);
                        activity.limitDialog.setContentView(R.layout.dialog_care);
                        ((TextView)activity.limitDialog.findViewById(R.id.titletext_dialog)).setText(R.string.agelower_title);
                        ((TextView)activity.limitDialog.findViewById(R.id.text_bodydialog)).setText(R.string.age_negative);
                        ((ImageView)activity.limitDialog.findViewById(R.id.icondialog)).setBackgroundResource(R.drawable.babysad);
                        ((Button)activity.limitDialog.findViewById(R.id.button_alertdialog)).setOnClickListener(new AgeNegativeDialogListener2(this));
                        activity.limitDialog.show();
                    }
                    catch (Exception ex)
                    {
                        System.out.println("Error con toast con fecha inferior");
                    }
                }
                else if (activity.ageMonths > 120.0D)
                {
                    try
                    {
                        // For an age above 120 months, the same dialog layout shows the age-limit
                        // text, and its button closes through AgeLimitDialogListener2.
                        activity.limitDialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
                        activity.limitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        activity.limitDialog.setCancelable(false);
                        activity.limitDialog.setContentView(R.layout.dialog_care);
                        ((TextView)activity.limitDialog.findViewById(R.id.titletext_dialog)).setText(R.string.agelower_title);
                        ((TextView)activity.limitDialog.findViewById(R.id.text_bodydialog)).setText(R.string.age_limit);
                        ((ImageView)activity.limitDialog.findViewById(R.id.icondialog)).setBackgroundResource(R.drawable.babysad);
                        ((Button)activity.limitDialog.findViewById(R.id.button_alertdialog)).setOnClickListener(new AgeLimitDialogListener2(this));
                        activity.limitDialog.show();
                    }
                    catch (Exception ex)
                    {
                        System.out.println("Error con toast con fecha inferior");
                    }
                }
            }
            else if ((activity.limitCode < 7) && (activity.limitCode > 0))
            {
                // Codes 1 to 6 go to showLimitDialog, and in that case no record is stored.
                activity.showLimitDialog(activity.limitCode);
            }
        }
    }
}

/*
 * Validates one measurement from the edit screen and, when it passes, saves it with its growth
 * percentiles. onClick reads the date and the weight, height and head perimeter fields, parses
 * them in the unit named by activity.unitPreference, turning pounds into kg and inches into cm,
 * and stores the first out-of-range field as limitCode. It then takes age in months from the
 * activity, looks up WHO and CDC z-scores through activity.whoDatabase by age band, and converts
 * all eight to percentiles in one lookupZScores call. The outcome is a GrowthDatabase update, a
 * dialog, or showRangeDialog; intermediate values are kept in EditBabyActivity fields.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

class SaveBabyClickListener implements View.OnClickListener {

    /**
     * Shared state: the listener reads inputs from and writes results to this activity's fields,
     * and the three dialog listeners created here reach activity.dialog back through it.
     */
    final EditBabyActivity activity;

    SaveBabyClickListener(EditBabyActivity activity) {
        this.activity = activity;
    }

    /**
     * The flags work like this: validationState 1 means a required field is missing and 2 means all are
     * present. limitCode 0 means no range error, 1-2 flag weight, 3-4 height and 5-6 head
     * perimeter.
     */
    @Override
    public void onClick(View v) {

        // Reset on every click because the code lives on the activity and would otherwise carry
        // over from the last attempt. So are the head marker (77) and the head value.
        activity.limitCode=0;
        activity.headZScoreWho=0.0;
        activity.headZScoreCdc=0.0;
        activity.headCm=0.0;

        //Obtener fecha
        String fecha = activity.dateText.getText().toString();
        // A date still showing the required placeholder is missing; the validationState set here
        // is overwritten by the required-field check after parsing, so what lasts is the red text
        // and the skipped date parsing.
        if (fecha.equals(this.activity.getResources().getString(R.string.required))) {
            activity.validationState=1;
            activity.dateText.setTextColor(activity.getResources().getColor(R.color.redcolor));
        }
        else {
            // Assumes a four-digit year at positions 0-3, month at 7-8 and day at 12-13, three
            // characters apart, joined into eight digits in dateDigits; a shorter text throws
            // StringIndexOutOfBoundsException, which nothing in onClick catches.
            String anno=fecha.substring(0, 4);
            String mes=fecha.substring(7, 9);
            String dia=fecha.substring(12, 14);
            activity.dateDigits=anno+mes+dia;

        }

        // Read once up front so the unit blocks below and the required-field check test the same
        // strings; only the branches for the current unit use them.
        String etweight = MeasurementText.read(activity.weightEdit);
        String etheight = MeasurementText.read(activity.babyHeightEdit);
        String etheadperimeter = MeasurementText.read(activity.headPerimeterEdit);


        //Weigth kg y lb
        if(activity.unitPreference.equals("metric")) {
            // Metric weight is kg. Only the blocks matching unitPreference run; any other string
            // skips all six, and weight and heightCm keep their earlier values. Weight is checked
            // first, so its codes 1 and 2 outrank the others.
            if (etweight.equals("")) {
                // The required state set here is later recomputed from the same strings, so its
                // lasting effect is the red hint.
                activity.validationState = 1;
                activity.weightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
                System.out.println("hei");
            } else {
                try {
                    activity.weight = Double.parseDouble(etweight);

                    // Example: 0.6 kg gives code 1, 200 kg gives code 2, 3.5 kg leaves limitCode
                    // at 0.
                    if(activity.weight<0.8){

                        activity.limitCode=1; //weight

                    }
                    else if (activity.weight>180.0){

                        activity.limitCode=2; //weight

                    }

                } catch (Exception WrongNumber) {
                    // Non-numeric text lands here: the error is only printed, no range code is set
                    // and weight keeps its prior value.
                    System.out.println("wrong weight check");
                }
            }
        }

        //BabyHeightCM y BabyHeightLB
        if (activity.unitPreference.equals("metric")) {
            // An empty height field marks validation failed and reddens the hint; parsing and the
            // range check are skipped.
            if (etheight.equals("")) {
                activity.validationState = 1;
                activity.babyHeightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
            } else {
                try {
                    activity.heightCm = Double.parseDouble(etheight);
                    // Height may only set a code when weight left none; e.g. 0.5 kg with 200 cm
                    // keeps code 1. Bounds are 10 to 180 cm.
                    if (activity.limitCode==1 || activity.limitCode==2){ }

                    else {
                        if (activity.heightCm < 10.0) {

                            activity.limitCode = 3;  //height

                        } else if (activity.heightCm > 180.0) {

                            activity.limitCode = 4; //height

                        }
                    }

                } catch (Exception WrongNumber) {
                    System.out.println("wrong height check");
                }
            }
        }

        //Perimetro metric
        if (activity.unitPreference.equals("metric")) {
            if (etheadperimeter.equals("")) {
                // 77.0 marks an absent head perimeter. The head lookups below test for it and are
                // skipped, so lookupZScores receives 77.0 for both.
                activity.headZScoreWho =77.0;
                activity.headZScoreCdc=77.0;
            } else {
                try {
                    activity.headCm = Double.parseDouble(etheadperimeter);
                    // Head codes 5 and 6 are set only when no code 1-4 exists, and exactly 0.0
                    // never sets one; metric bounds are 15 and 80 cm, so 12 cm gives 5.
                    if (activity.headCm < 15.0 && activity.headCm!=0.0 && !(activity.limitCode<=4 && activity.limitCode>0)) {
                        activity.limitCode = 5; //head perimeter
                    }

                    else if (activity.headCm > 80.0&& activity.headCm!=0.0 && !(activity.limitCode<=4 && activity.limitCode>0)) {
                        activity.limitCode = 6;
                    }

                }
                catch (Exception WrongNumber) {
                    System.out.println("wrong perimeter check");

                }

            }
        }

        //Weigth kg y lb imperial
        if(activity. unitPreference.equals("imperial")) {
            if (etweight.equals("")) {
                activity.validationState = 1;
                activity.weightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
            } else {
                try {
                    activity.weight = Double.parseDouble(etweight);
                    // Pounds to kg: 22.046 lb / 2.2046 = 10.0 kg. The lower bound is 0.8 kg as in
                    // metric, but the upper bound here is 220.0 kg.
                    activity.weight = activity.weight/2.2046;

                    if(activity.weight<0.8){

                        activity.limitCode=1; //weight

                    }
                    else if (activity.weight>220.0){

                        activity.limitCode=2; //weight

                    }

                } catch (Exception WrongNumber) {
                    System.out.println("wrong perimeter check");
                }
            }
        }

        //BabyHeightCM y BabyHeightLB imperial
        if (activity.unitPreference.equals("imperial")) {
            if (etheight.equals("")) {
                activity.validationState = 1;
                activity.babyHeightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
            } else {
                try {
                    activity.heightCm = Double.parseDouble(etheight);
                    // Inches to cm: 39.37 / 0.3937 = 100.0 cm; the 10-180 cm bounds and the
                    // weight-first rule then match the metric block.
                    activity.heightCm = activity.heightCm/0.3937;

                    if (activity.limitCode==1 || activity.limitCode==2){ }

                    else {
                        if (activity.heightCm < 10.0) {

                            activity.limitCode = 3;  //height

                        } else if (activity.heightCm > 180.0) {

                            activity.limitCode = 4; //height

                        }
                    }

                } catch (Exception WrongNumber) {
                    System.out.println("wrong height  check");
                }
            }
        }

        //Perimetro imperial
        if (activity.unitPreference.equals("imperial")) {
            if (etheadperimeter.equals("")) {
                activity.headZScoreWho =77.0;
                activity.headZScoreCdc=77.0;
            } else {
                try {
                    activity.headCm = Double.parseDouble(etheadperimeter);
                    // This converted value is replaced by the inner block, which parses the raw
                    // inch text again, checks it, and only then divides by 0.3937; 15 in passes
                    // and is stored as about 38.1 cm.
                    activity.headCm = activity.headCm/0.3937;

                    try {
                        activity.headCm = Double.parseDouble(etheadperimeter);
                        // Bounds here are in inches before conversion: below 5.9 gives 5, above
                        // 80.0 gives 6, again only if codes 1-4 are clear.
                        if (activity.headCm < 5.9 && activity.headCm!=0.0 && !(activity.limitCode<=4 && activity.limitCode>0)) {
                            activity.limitCode = 5; //head perimeter
                        }

                        else if (activity.headCm > 80.0&& activity.headCm!=0.0 && !(activity.limitCode<=4 && activity.limitCode>0)) {
                            activity.limitCode = 6;
                        }
                        activity.headCm = activity.headCm / 0.3937;

                    }

                    catch (Exception WrongNumber) {
                        System.out.println("wrong perimeter check");
                    }

                } catch (Exception WrongNumber) {
                    System.out.println("wrong perimeter  check");
                }
            }
        }

        // BMI = kg / m²: 10 kg at 80 cm gives 10 / (0.8 × 0.8) = 15.625. It is computed before
        // validation, and a heightCm of 0 yields Infinity or NaN under double division instead of
        // throwing.
        activity.bmi = activity.weight/((activity.heightCm/100.0)*(activity.heightCm/100.0));

        //Check de campos requeridos
        if (!etweight.equals("") && !etheight.equals("") && !fecha.equals(activity.getResources().getString(R.string.required))){
            // Head perimeter is not required; only weight, height and date decide state 2,
            // regardless of what the blocks above set.
            activity.validationState = 2;
        }
        else{
            activity.validationState = 1;
        }

        if (activity.validationState==1) {
            try {
                // Not cancelable, so only the button closes it; RequiredFieldsDialogListener
                // dismisses whatever activity.dialog holds, which is this dialog as it was just
                // assigned.
                activity.dialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
                activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.dialog.setCancelable(false);
                activity.dialog.setContentView(R.layout.dialog_care);

                ((TextView) activity.dialog.findViewById(R.id.titletext_dialog)).setText(R.string.fieldsrequired);
                ((TextView) activity.dialog.findViewById(R.id.text_bodydialog)) //cambiar texto de diálogo
                        .setText(R.string.requiredfields_moredata);
                ((ImageView) activity.dialog.findViewById(R.id.icondialog))
                        .setBackgroundResource(R.drawable.babysad);
                Button dimissDialogButton = (Button) activity.dialog.findViewById(R.id.button_alertdialog);
                dimissDialogButton.setOnClickListener(new RequiredFieldsDialogListener(this));
                activity.dialog.show();
            } catch (Exception e) {
                // Any error building the dialog is printed and ignored; nothing is saved either
                // way, since state 1 skips the save branch.
                System.out.println("Error con toast con fecha inferior");
            }
        }

        else if (activity.validationState == 2) {
            //Age in months
            activity.ageMonths = activity.computeAgeInMonths();
        }

        //Head perimeter, up to 60 months
        if(activity.headZScoreWho!=77) {
            // ageMonths is set just above only when all required fields are present. Exactly 60
            // uses the limit table and 0-60 the regular one; older ages store 44 instead of a
            // lookup.
            if (activity.ageMonths == 60) {
                // Ages of 0 or below match no branch, so headZScoreWho keeps the 0.0 set at the
                // start of onClick.
                activity.headZScoreWho = activity.whoDatabase.perimeterZScoreWho(activity.ageMonths, activity.gender, activity.headCm);
            } else if (activity.ageMonths > 0.0 && activity.ageMonths < 60.0) {
                activity.headZScoreWho = activity.whoDatabase.interpolatedPerimeterZScoreWho(activity.ageMonths, activity.gender, activity.headCm);
            } else if (activity.ageMonths > 60.0) {
                activity.headZScoreWho = 44;
            }
        }

        //Height, weight and BMI, up to 120 months
        if (activity.ageMonths!=0 && activity.ageMonths!=120.0) {
            // The outer test sends exactly 0 and exactly 120 months to the exact-table methods;
            // here only ages strictly between are interpolated, so negative ages and ages above
            // 120 leave the three WHO scores as they were.
            if (activity.ageMonths > 0.0 && activity.ageMonths < 120.0){

                activity.heightZScoreWho = activity.whoDatabase.interpolatedHeightZScoreWho(activity.ageMonths, activity.gender, activity.heightCm);
                activity.weightZScoreWho = activity.whoDatabase.interpolatedWeightZScoreWho(activity.ageMonths, activity.gender, activity.weight);
                activity.bmiZScoreWho = activity.whoDatabase.interpolatedBmiZScoreWho(activity.ageMonths, activity.gender, activity.bmi);

            }
        }
        else{
            activity.heightZScoreWho = activity.whoDatabase.heightZScoreWho(activity.ageMonths, activity.gender, activity.heightCm);
            activity.weightZScoreWho = activity.whoDatabase.weightZScoreWho(activity.ageMonths, activity.gender, activity.weight);
            activity.bmiZScoreWho = activity.whoDatabase.bmiZScoreWho(activity.ageMonths, activity.gender, activity.bmi);
        }

        //Height and weight, up to 119.5 months
        if (activity.ageMonths!=0.0 && activity.ageMonths!=119.5) {

            // CDC bands: (0, 0.5) uses the scaled methods, e.g. 0.2 months; [0.5, 119.5)
            // interpolates; exactly 0 or 119.5 takes the else branch; negative ages or ages over
            // 119.5 leave the CDC height and weight scores unchanged.
            if (activity.ageMonths > 0.0 && activity.ageMonths < 0.5) {
                activity.heightZScoreCdc = activity.whoDatabase.heightZScoreCdcScaled(activity.ageMonths, activity.gender, activity.heightCm);
                activity.weightZScoreCdc = activity.whoDatabase.weightZScoreCdcScaled(activity.ageMonths, activity.gender, activity.weight);
            }
            else if (activity.ageMonths >= 0.5 && activity.ageMonths < 119.5) {
                activity.heightZScoreCdc = activity.whoDatabase.interpolatedHeightZScoreCdc(activity.ageMonths, activity.gender, activity.heightCm);
                activity.weightZScoreCdc = activity.whoDatabase.interpolatedWeightZScoreCdc(activity.ageMonths, activity.gender, activity.weight);

            }
        }

        else {
            activity.heightZScoreCdc = activity.whoDatabase.heightZScoreCdc(activity.ageMonths, activity.gender, activity.heightCm);
            activity.weightZScoreCdc = activity.whoDatabase.weightZScoreCdc(activity.ageMonths, activity.gender, activity.weight);


        }

        //Head perimeter, up to 36 months
        if(activity.headZScoreCdc!=77) {

            // Exactly 36 uses the limit table, under 0.5 the first-month table, 0.5-35.5 the
            // regular one, and above 35.5 up to 36 the last-month one. Older ages store 33.0.
            if (activity.ageMonths == 36) {
                // As with WHO, ages of 0 or below match nothing here and headZScoreCdc stays at
                // its reset value 0.0.
                activity.headZScoreCdc = activity.whoDatabase.perimeterZScoreCdc(activity.ageMonths, activity.gender, activity.headCm);
            } else if (activity.ageMonths > 0.0 && activity.ageMonths < 0.5) {
                activity.headZScoreCdc = activity.whoDatabase.perimeterZScoreCdcScaled(activity.ageMonths, activity.gender, activity.headCm);
            } else if (activity.ageMonths >= 0.5 && activity.ageMonths <= 35.5) {
                // 35.5 itself is taken by this test since it comes before the next one, which
                // therefore only receives ages in (35.5, 36).
                activity.headZScoreCdc = activity.whoDatabase.interpolatedPerimeterZScoreCdc(activity.ageMonths, activity.gender, activity.headCm);
            } else if (activity.ageMonths >= 35.5 && activity.ageMonths < 36) {
                activity.headZScoreCdc = activity.whoDatabase.perimeterZScoreCdcThird(activity.ageMonths, activity.gender, activity.headCm);
            } else if (activity.ageMonths > 36.0) {
                activity.headZScoreCdc = 33.0;
            }
        }

        //BMI, from 24 to 119.5 months
        if(activity.ageMonths>=24 && activity.ageMonths<24.5){
            // BMI tables start at 24 months, and ages 0-24 store 200.0 in place of a lookup. Ages
            // above 119.5 or below 0 leave bmiZScoreCdc unchanged.
            activity.bmiZScoreCdc = activity.whoDatabase.bmiZScoreCdcScaled(activity.ageMonths, activity.gender, activity.bmi);
        }
        else if(activity.ageMonths>=24.5 && activity.ageMonths<119.5){
            // Example: 60.2 months interpolates here; 24.2 months goes to the scaled method above,
            // and exactly 119.5 to the exact one below.
            activity.bmiZScoreCdc = activity.whoDatabase.interpolatedBmiZScoreCdc(activity.ageMonths, activity.gender, activity.bmi);
        }
        else if(activity.ageMonths==119.5){
            activity.bmiZScoreCdc =  activity.whoDatabase.bmiZScoreCdc(activity.ageMonths, activity.gender, activity.bmi);
        }
        else if (activity.ageMonths>=0.0 && activity.ageMonths<24){
            activity.bmiZScoreCdc=200.0;
        }

        // Order matters: lookupZScores takes these eight results by position and returns eight
        // integers that are read by position below.
        double[] inputList = {activity.headZScoreWho, activity.heightZScoreWho, activity.weightZScoreWho, activity.bmiZScoreWho,
                activity.heightZScoreCdc, activity.weightZScoreCdc, activity.headZScoreCdc, activity.bmiZScoreCdc};
        // Runs on every click, including failed validation or a range code; the percentiles then
        // stay on the activity but are not saved.
        ArrayList<Integer> outputList = activity.whoDatabase.lookupZScores(inputList);
        activity.headPercentileWho=outputList.get(0);
        activity.heightPercentileWho=outputList.get(1);
        activity.weightPercentileWho=outputList.get(2);
        activity.bmiPercentileWho=outputList.get(3);
        activity.heightPercentileCdc=outputList.get(4);
        activity.weightPercentileCdc=outputList.get(5);
        activity.headPercentileCdc=outputList.get(6);
        activity.bmiPercentileCdc=outputList.get(7);

        // State 1 already showed the required-fields dialog, so nothing more happens; the range
        // code is not checked in that case.
        if (activity.validationState == 1 ) {
            //do nothing
        }
        else if(activity.limitCode==0) {
            // Only with no range code does age decide: (0, 120] months saves, 0 or below shows the
            // age_negative dialog, above 120 the age_limit one.
            GrowthDatabase dbHelper = new GrowthDatabase(activity.getBaseContext());

            if (activity.ageMonths > 0.0 && activity.ageMonths <= 120.0) {
                // The date is stored as the displayed text fecha rather than dateDigits, together
                // with the metric measures, BMI and all eight percentiles.
                boolean result = dbHelper.updateRecord(activity.babyId, fecha, activity.ageMonths, activity.heightCm,
                        activity.weight, activity.headCm, activity.bmi, activity.heightPercentileCdc,
                        activity.weightPercentileCdc, activity.headPercentileCdc, activity.bmiPercentileCdc, activity.heightPercentileWho,
                        activity.weightPercentileWho, activity.headPercentileWho, activity.bmiPercentileWho);

                // A false result from updateRecord leads to the data_saved toast and DataActivity;
                // true leads to the not-saved toast and just finishing.
                if (!result) {
                    try {
                        // The custom layout is inflated into a Toast; a missing resource is caught
                        // and printed, and the move to DataActivity below still runs.
                        Toast toast = new Toast(activity.getApplicationContext());
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View layout = inflater.inflate(R.layout.mytoast_right, (ViewGroup) activity.findViewById(R.id.positive_toast));
                        TextView text = (TextView) layout.findViewById(R.id.textpositive_toast);
                        text.setText(activity.getResources().getString(R.string.data_saved));
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(layout);
                        toast.show();
                    } catch (Resources.NotFoundException NotFoundError) {
                        System.out.println("Error con toast");
                    }
                    try {
                        // DataActivity gets gender and name under ELGENERO and ELNOMBRE; finish
                        // closes the edit screen, and any exception from this block is swallowed
                        // without output.
                        Intent listaregistros = new Intent(activity, DataActivity.class);
                        listaregistros.putExtra("ELGENERO", activity.gender);
                        listaregistros.putExtra("ELNOMBRE", activity.babyName);
                        activity.startActivity(listaregistros);
                        activity.finish();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        Toast toast = new Toast(activity.getApplicationContext());
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View layout = inflater.inflate(R.layout.mytoast_wrong, (ViewGroup) activity.findViewById(R.id.negative_toast));
                        TextView text = (TextView) layout.findViewById(R.id.textnegative_toast);
                        text.setText(activity.getResources().getString(R.string.toast_databasenotsaved));
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(layout);
                        toast.show();
                    } catch (Resources.NotFoundException NotFoundError) {
                        System.out.println("Error con toast");
                    }

                    // The edit screen closes in this branch too, so the entered values are
                    // discarded.
                    activity.finish();
                }
            } else //Dialogo Bebes con edad inferior a lo esperado
                if (activity.ageMonths <= 0) {
                // Includes exactly 0 months, since the save range starts above 0; the dialog only
                // informs and its button just dismisses it.
                try {
                    activity.dialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
                    activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activity.dialog.setCancelable(false);
                    activity.dialog.setContentView(R.layout.dialog_care);

                    ((TextView) activity.dialog.findViewById(R.id.titletext_dialog)).setText(R.string.agelower_title);
                    ((TextView) activity.dialog.findViewById(R.id.text_bodydialog)) //cambiar texto de dilogo
                            .setText(R.string.age_negative);
                    ((ImageView) activity.dialog.findViewById(R.id.icondialog))
                            .setBackgroundResource(R.drawable.babysad);
                    Button dimissDialogButton = (Button) activity.dialog.findViewById(R.id.button_alertdialog);
                    dimissDialogButton.setOnClickListener(new AgeNegativeDialogListener(this));
                    activity.dialog.show();
                } catch (Exception e) {
                    System.out.println("Error con toast con fecha inferior");
                }
            } else if (activity.ageMonths > 120.0) {
                // Uses the same layout and title as the negative-age dialog, with age_limit as
                // body text and AgeLimitDialogListener on the button.
                try {
                    activity.dialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
                    activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activity.dialog.setCancelable(false);
                    activity.dialog.setContentView(R.layout.dialog_care);

                    ((TextView) activity.dialog.findViewById(R.id.titletext_dialog)).setText(R.string.agelower_title);
                    ((TextView) activity.dialog.findViewById(R.id.text_bodydialog)) //cambiar texto de dilogo
                            .setText(R.string.age_limit);
                    ((ImageView) activity.dialog.findViewById(R.id.icondialog))
                            .setBackgroundResource(R.drawable.babysad);
                    Button dimissDialogButton = (Button) activity.dialog.findViewById(R.id.button_alertdialog);
                    dimissDialogButton.setOnClickListener(new AgeLimitDialogListener(this));
                    activity.dialog.show();
                } catch (Exception e) {
                    System.out.println("Error con toast con fecha inferior");
                }
            }
        }
        else if(activity.limitCode<7 && activity.limitCode>0){

            // Reached only with validationState 2 and a code from 1 to 6, which showRangeDialog
            // receives as is.
            activity.showRangeDialog(activity.limitCode);

        }
    }
}

/*
 * Validates the growth-check form of CheckPercentilActivity when its save control is clicked, and
 * writes parsed values and status codes straight into the activity's fields. The one handler reads
 * both dates and the weight, height and head perimeter texts. It checks each measure against
 * bounds for metric or imperial entry and records the first out-of-range one in limitCode. It then
 * shows a missing-field dialog, an age dialog or the activity's limit dialog, or opens
 * CheckResultsActivity with the values as extras. Dialogs are stored in activity.limitDialog, and
 * their buttons get listeners built from this object.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds no state of its own: every value it reads or writes lives on the activity, so values from
 * one click stay there for the next, except the two fields reset at the start of onClick.
 */
class SaveClickListener implements View.OnClickListener {
    /**
     * Back-reference to the form; the dialog listeners created below receive this listener rather
     * than the activity.
     */
    final CheckPercentilActivity activity;

    SaveClickListener(CheckPercentilActivity act) {
        this.activity = act;
    }

    /**
     * Checks run in a fixed order: dates, then weight, height and head perimeter for the chosen
     * unit system, then the overall required-field verdict, then age, and last the measurement
     * limit. Height and head checks look at the limitCode already set, so weight codes beat height
     * codes and both beat head codes; e.g. metric weight 0.3 with height 15 leaves limitCode 1.
     */
    @Override
    public void onClick(View v) {
        // 0 = values in range; 1..6 = weight, height or head perimeter out of range
        activity.limitCode = 0;
        // 0 = no head perimeter, as the results screen reads it; a filled field replaces it below.
        activity.headPerimeter = 0;

        // A date text still equal to the required placeholder string means that date was never
        // picked.
        String birthDateValue = activity.birthDateText.getText().toString();
        String actualDateValue = activity.actualDateText.getText().toString();

        // date validation
        if (birthDateValue.equals(activity.getResources().getString(R.string.required))) {
            activity.validationState = 1;
            activity.birthDateText.setTextColor(activity.getResources().getColor(R.color.redcolor));
        } else activity.dateDigits = birthDateValue.substring(0, 4) + birthDateValue.substring(7, 9) + birthDateValue.substring(12, 14);
        // For a filled date, dateDigits joins characters 0–3, 7–8 and 12–13, so the text must be
        // at least 14 characters long; when both dates are filled the actual date is assigned last
        // and is the one dateDigits keeps.
        if (actualDateValue.equals(activity.getResources().getString(R.string.required))) {
            activity.validationState = 1;
            activity.actualDateText.setTextColor(activity.getResources().getColor(R.color.redcolor));
            System.out.println("fallo en fecha");
        } else activity.dateDigits = (actualDateValue.substring(0, 4) + actualDateValue.substring(7, 9) + actualDateValue.substring(12, 14));

        // An empty string counts as not entered, and the same three values are tested again in the
        // final required-field check.
        final String weightValue = MeasurementText.read(activity.weightEdit);
        final String heightValue = MeasurementText.read(activity.heightEdit);
        final String headValue = MeasurementText.read(activity.headPerimeterEdit);

        // Metric bounds are weight 0.5–180, height 20–180 and head perimeter 15–80; the limits
        // themselves pass, e.g. a weight of exactly 180 keeps code 0.
        if (activity.unitType.equals("metric") && weightValue.equals("")) {
            activity.validationState = 1;
            activity.weightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));
            System.out.println("pesovacio");
        } else if (activity.unitType.equals("metric") && !weightValue.equals("")) {

            // A text that fails to parse is only logged: weight keeps whatever the activity held
            // before, limitCode is not raised, and the field still counts as filled below.
            try {
                activity.weight = Double.parseDouble(weightValue);
                if (activity.weight < 0.5) activity.limitCode = 1;
                else if (activity.weight>180.0) activity.limitCode=2;
            } catch (Exception e) {
                System.out.println("wrong weight check");
            }
        }

        if (activity.unitType.equals("metric") && heightValue.equals("")) {

            activity.validationState = 1;
            activity.heightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));

        } else if (activity.unitType.equals("metric") && !heightValue.equals("")) {

            try {
                activity.height = Double.parseDouble(heightValue);
                // The empty statement keeps an existing weight code, so height never overwrites
                // it; e.g. weight 200 with height 10 stays at 2, not 3.
                if (activity.limitCode == 1 || activity.limitCode == 2) ;
                else if (activity.height < 20.0) activity.limitCode = 3;
                else if (activity.height>180.0) activity.limitCode=4;
            } catch (Exception e) {
                System.out.println("wrong height check");
            }

        }

        // Head perimeter is optional: an empty field does nothing, leaving headPerimeter at the 0
        // set above.
        if (activity.unitType.equals("metric") && headValue.equals("")) ;
        else if (activity.unitType.equals("metric") && !headValue.equals("")) {

            try {
                activity.headPerimeter = Double.parseDouble(headValue);

                // Earlier checks set at most 4, so the limitCode test only lets 0 through here and
                // any weight or height code takes precedence; a parsed value of exactly 0 is never
                // flagged.
                if (activity.headPerimeter < 15 && activity.headPerimeter!=0 && (activity.limitCode > 4 || activity.limitCode <= 0))
                    activity.limitCode = 5;
                else if (activity.headPerimeter > 80 && activity.headPerimeter!=0 && (activity.limitCode > 4 || activity.limitCode <= 0))
                    activity.limitCode = 6;

            } catch (Exception e) {
                System.out.println("wrong perimeter check");
            }
        }

        // Imperial bounds are weight 0.8–200, height 7.9–200 and head perimeter 5.9–110, with the
        // same weight-over-height-over-head precedence as the metric branch.
        if (activity.unitType.equals("imperial") && weightValue.equals("")) {
            activity.validationState = 1;
            activity.weightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));

        } else if (activity.unitType.equals("imperial") && !weightValue.equals("")) {

            try {
                activity.weight = Double.parseDouble(weightValue);
                if (activity.weight < 0.8) activity.limitCode = 1;
                else if (activity.weight > 200.0) activity.limitCode = 2;

            } catch (Exception e) {
                System.out.println("wrong perimeter check");
            }


        }

        if (activity.unitType.equals("imperial") && heightValue.equals("")) {
            activity.validationState = 1;

            activity.heightEdit.setHintTextColor(activity.getResources().getColor(R.color.redcolor));

        } else if (activity.unitType.equals("imperial") && !heightValue.equals("")) {

            try {
                activity.height = Double.parseDouble(heightValue);
                if (activity.limitCode == 1 || activity.limitCode == 2) ;
                else if (activity.height < 7.9) activity.limitCode = 3;
                else if (activity.height > 200.0) activity.limitCode = 4;


            } catch (Exception e) {
                System.out.println("wrong height  check");
            }
        }

        // An empty imperial head perimeter is only logged, and headPerimeter stays 0 as in the
        // metric branch.
        if (activity.unitType.equals("imperial") && headValue.equals("")) {
            System.out.println("hei");
        } else if (activity.unitType.equals("imperial") && !headValue.equals("")) {
            try {
                activity.headPerimeter = Double.parseDouble(headValue);

                if (activity.headPerimeter < 5.9 && activity.headPerimeter != 0 && (activity.limitCode > 4 || activity.limitCode <= 0))
                    activity.limitCode = 5;
                else if (activity.headPerimeter > 110.0 && activity.headPerimeter != 0 && (activity.limitCode > 4 || activity.limitCode <= 0))
                    activity.limitCode = 6;
            } catch (Exception e) {
                System.out.println("wrong perimeter check");
            }
        }

        // 1 = required fields missing, 2 = all required fields filled
        if (weightValue.equals("") || heightValue.equals("") || actualDateValue.equals(activity.getResources().getString(R.string.required)) || birthDateValue.equals(activity.getResources().getString(R.string.required)))
            activity.validationState = 1;
        else
            activity.validationState = 2;

        // The verdict just above replaces any validationState set earlier, so only a missing
        // weight, height or date decides it; a unit type other than metric or imperial skips all
        // parsing but still reaches 2 when the fields are filled.
        activity.gender = activity.getGender();

        // Missing data takes precedence over every range and age check: only this dialog is shown
        // and the results screen is not opened.
        if (activity.validationState == 1) {
            // Any failure while building or showing the dialog is swallowed silently, leaving the
            // form as it was.
            try {
                activity.limitDialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
                activity.limitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so the dialog closes only through its button's listener.
                activity.limitDialog.setCancelable(false);
                activity.limitDialog.setContentView(R.layout.dialog_care);

                TextView warningTitle = (TextView) activity.limitDialog.findViewById(R.id.titletext_dialog);
                warningTitle.setText(R.string.fieldsrequired);

                TextView fieldsRequired = (TextView) activity.limitDialog.findViewById(R.id.text_bodydialog);
                fieldsRequired.setText(R.string.requiredfields_moredata);

                ImageView sadBaby = (ImageView) activity.limitDialog.findViewById(R.id.icondialog);
                sadBaby.setBackgroundResource(R.drawable.babysad);

                Button goBack = (Button) activity.limitDialog.findViewById(R.id.button_alertdialog);
                // The listener gets this object, whose activity field leads back to limitDialog.
                goBack.setOnClickListener(new DismissDialogOnClickListener(this));
                activity.limitDialog.show();

            } catch (Exception e) {
            }


        } else {

            if (activity.validationState == 2) {
                // Age is checked before limitCode, so an age below 0 or above 120 months hides any
                // measurement warning; e.g. 130 months with limitCode 3 shows only the age dialog.
                activity.ageMonths = activity.getAgeInMonths();

                // Exactly 0 or exactly 120 months passes on to the measurement checks.
                if (activity.ageMonths < 0) {
                    try {
                        activity.limitDialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
                        activity.limitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        activity.limitDialog.setCancelable(false);
                        activity.limitDialog.setContentView(R.layout.dialog_care);

                        TextView negativeAge = (TextView) activity.limitDialog.findViewById(R.id.titletext_dialog);
                        negativeAge.setText(R.string.agelower_title);

                        TextView ageLower = (TextView) activity.limitDialog.findViewById(R.id.text_bodydialog);
                        ageLower.setText(R.string.age_totalnegative);

                        ImageView sadAge = (ImageView) activity.limitDialog.findViewById(R.id.icondialog);
                        sadAge.setBackgroundResource(R.drawable.babysad);

                        Button modifyDate = (Button) activity.limitDialog.findViewById(R.id.button_alertdialog);
                        modifyDate.setOnClickListener(new CancelDismissOnClickListener(this));

                        activity.limitDialog.show();
                    } catch (Exception e) {
                        System.out.println("Error con toast con fecha inferior");
                    }
                } else if (activity.ageMonths > 120.0) {
                    // This case shares its title string with the negative-age case, but shows the
                    // age_limit body and uses a different button listener.
                    try {
                        activity.limitDialog = new Dialog(activity, R.style.Theme_Dialog_Translucent);
                        activity.limitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        activity.limitDialog.setCancelable(false);
                        activity.limitDialog.setContentView(R.layout.dialog_care);

                        TextView upperLimitAge = (TextView) activity.limitDialog.findViewById(R.id.titletext_dialog);
                        upperLimitAge.setText(R.string.agelower_title);

                        TextView ageLimit = (TextView) activity.limitDialog.findViewById(R.id.text_bodydialog);
                        ageLimit.setText(R.string.age_limit);

                        ImageView ageLowerImage = (ImageView) activity.limitDialog.findViewById(R.id.icondialog);
                        ageLowerImage.setBackgroundResource(R.drawable.babysad);

                        Button closeDialog2 = (Button) activity.limitDialog.findViewById(R.id.button_alertdialog);
                        closeDialog2.setOnClickListener(new CloseDismissOnClickListener(this));
                        activity.limitDialog.show();
                    } catch (Exception e) {
                        System.out.println("Error con toast con fecha inferior");
                    }


                } else if (activity.limitCode == 0) {

                    // Reached only with both dates and weight and height filled, age from 0 to 120
                    // months and limitCode 0; codes 1 to 6 instead go to the activity's
                    // showLimitDialog with that code.
                    Intent intent_checkdata = new Intent(activity, CheckResultsActivity.class);
                    intent_checkdata.putExtra("myheight", activity.height);
                    intent_checkdata.putExtra("myweight", activity.weight);
                    intent_checkdata.putExtra("myhead", activity.headPerimeter);
                    intent_checkdata.putExtra("myage", activity.ageMonths);
                    intent_checkdata.putExtra("mygender", activity.gender);
                    activity.startActivity(intent_checkdata);

                } else if (activity.limitCode>0 && activity.limitCode<7) {activity.showLimitDialog(activity.limitCode);}
            }

        }
    }
}

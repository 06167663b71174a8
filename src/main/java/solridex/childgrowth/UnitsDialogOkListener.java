/*
 * Applies a unit choice from the edit screen's unit dialog. On OK it reads the checked radio
 * button, relabels the weight, height and head perimeter captions, and compares the choice with
 * the "type" value stored under the "units" preferences. When they differ it stores the new value,
 * sets activity.unitPreference, which SaveBabyClickListener uses to choose its parsing branches,
 * and converts each filled measurement field in place, rounded to two decimals. Choosing the unit
 * already stored only changes the captions, and the dialog is dismissed in every case.
 */
package solridex.childgrowth;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

class UnitsDialogOkListener implements View.OnClickListener {

    /**
     * Source of the unit dialog, captions, measurement fields and unitPreference, all updated
     * here.
     */
    final EditBabyActivity activity;

    UnitsDialogOkListener(EditBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The radio group is looked up in activity.dialog, so activity.dialog must hold the unit
        // dialog at this point; the stored value is read once before the switch and, if nothing
        // was ever stored, matches neither unit, so either choice converts.
        RadioGroup unitGroup = (RadioGroup) activity.dialog.findViewById(R.id.radiogroup_dialogpreference);
        SharedPreferences pref = activity.getSharedPreferences("units", Context.MODE_PRIVATE);
        String editorValue = pref.getString("type", "");


        // No checked button yields -1, which falls to default: nothing changes and the dialog is
        // still dismissed at the end.
        switch (unitGroup.getCheckedRadioButtonId()) {

            case R.id.radiobuttonmet_dialogpreference:

                //cambiar textos: 
                activity.weightText.setText(activity.getResources().getText(R.string.babyweight_text_metric));
                // Captions change before the stored-value check, so they follow the choice even
                // when no conversion runs.
                activity.heightText.setText(activity.getResources().getText(R.string.babyheight_text_metric));
                activity.perimeterText.setText(activity.getResources().getText(R.string.babyheadperimeter_text_metric));

                SharedPreferences.Editor editor_met = pref.edit();
                // Choosing the unit already stored keeps the fields as typed, treating them as
                // already in that unit.
                if (editorValue.equals("metric")) {
                    //do nothing
                }
                else {
                    try {
                        // commit writes synchronously before the fields change; a thrown error is
                        // printed and the conversion below still runs.
                        editor_met.putString("type", "metric");
                        editor_met.commit();
                    }
                    catch (Exception OpenError) {
                        System.out.println("wrong");
                    }

                    // Only non-empty fields are parsed, since Double.parseDouble("") throws; the
                    // branches below cover each empty/non-empty combination. Non-numeric text
                    // reads as empty and is left as typed.
                    activity.unitPreference = "metric";
                    // The fields are read after unitPreference becomes metric but still hold the
                    // old imperial values, which the branches below divide into kg and cm.
                    String weight = MeasurementText.read(activity.weightEdit);
                    String height = MeasurementText.read(activity.babyHeightEdit);
                    String headperimeter = MeasurementText.read(activity.headPerimeterEdit);

                    // Nothing to convert when all three are empty; the println only logs.
                    if (weight.equals("") && height.equals("") && headperimeter.equals("")) {
                        //do nothing
                        System.out.println(weight+height+headperimeter+"hola");
                    } else if (weight.equals("") && height.equals("") && !headperimeter.equals("")) {
                        // Head only, inches to cm: 15 / 0.3937 = 38.1001, times 100 rounds to
                        // 3810, over 100 gives 38.1, written back as the text "38.1".
                        double alturaCMHeadcmTOhp = Double.parseDouble(headperimeter);
                        alturaCMHeadcmTOhp = alturaCMHeadcmTOhp / 0.3937;
                        alturaCMHeadcmTOhp = Math.round(alturaCMHeadcmTOhp * 100);
                        alturaCMHeadcmTOhp = alturaCMHeadcmTOhp / 100;

                        // Concatenation uses Double.toString, so 38.1 shows as "38.1" and a whole
                        // number keeps ".0".
                        String headperimetercmTOin = alturaCMHeadcmTOhp + "";
                        activity.headPerimeterEdit.setText(headperimetercmTOin);

                    } else if (!weight.equals("") && height.equals("") && !headperimeter.equals("")) {
                        // Weight and head: 10 lb / 2.2046 = 4.53597, rounded at two decimals to
                        // 4.54 kg; the head value converts as in the branch above and height stays
                        // empty.
                        double alturaLb = Double.parseDouble(weight);
                        alturaLb = alturaLb / 2.2046;
                        alturaLb = Math.round(alturaLb * 100);
                        alturaLb = alturaLb / 100;

                        String alturacmaa = alturaLb + "";
                        // Height is left untouched in this branch because its field is empty.
                        activity.weightEdit.setText(alturacmaa);

                        double perimeterIn = Double.parseDouble(headperimeter);
                        perimeterIn = perimeterIn / 0.3937;
                        perimeterIn = Math.round(perimeterIn * 100);
                        perimeterIn = perimeterIn / 100;

                        String perimeterIn1 = perimeterIn + "";
                        activity.headPerimeterEdit.setText(perimeterIn1);

                    } else if (weight.equals("") && !height.equals("") && !headperimeter.equals("")) {


                        // Height and head, both divided by 0.3937: 30 in becomes 76.2001, rounded
                        // to 76.2 cm.
                        double alturacmIn = Double.parseDouble(height);
                        alturacmIn = alturacmIn / 0.3937;
                        alturacmIn = Math.round(alturacmIn * 100);
                        alturacmIn = alturacmIn / 100;

                        String alturacmIn1 = alturacmIn + "";
                        activity.babyHeightEdit.setText(alturacmIn1);

                        double perimeterIn = Double.parseDouble(headperimeter);
                        perimeterIn = perimeterIn / 0.3937;
                        perimeterIn = Math.round(perimeterIn * 100);
                        perimeterIn = perimeterIn / 100;

                        String perimeterIn1 = perimeterIn + "";
                        activity.headPerimeterEdit.setText(perimeterIn1);

                    } else if (!weight.equals("") && !height.equals("") && headperimeter.equals("")) {
                        // Weight and height converted; both results are computed before either
                        // field is rewritten, and the empty head field is not touched. 10 lb and
                        // 30 in give 4.54 and 76.2.
                        double alturaLb = Double.parseDouble(weight);
                        alturaLb = alturaLb / 2.2046;
                        alturaLb = Math.round(alturaLb * 100);
                        alturaLb = alturaLb / 100;

                        double alturacmIn = Double.parseDouble(height);
                        alturacmIn = alturacmIn / 0.3937;
                        alturacmIn = Math.round(alturacmIn * 100);
                        alturacmIn = alturacmIn / 100;


                        String alturacmaa = alturaLb + "";
                        activity.weightEdit.setText(alturacmaa);
                        String alturacmIn1 = alturacmIn + "";
                        activity.babyHeightEdit.setText(alturacmIn1);
                    } else if (!weight.equals("") && height.equals("") && headperimeter.equals("")) {
                        // Weight only; e.g. 5 lb / 2.2046 = 2.26798, rounded to 2.27 kg.
                        double alturaLb = Double.parseDouble(weight);
                        alturaLb = alturaLb / 2.2046;
                        alturaLb = Math.round(alturaLb * 100);
                        alturaLb = alturaLb / 100;

                        String alturacmaa = alturaLb + "";
                        activity.weightEdit.setText(alturacmaa);
                    } else if (weight.equals("") && !height.equals("") && headperimeter.equals("")) {
                        // Height only; 20 in / 0.3937 = 50.80, written as "50.8".
                        double alturacmIn = Double.parseDouble(height);
                        alturacmIn = alturacmIn / 0.3937;
                        alturacmIn = Math.round(alturacmIn * 100);
                        alturacmIn = alturacmIn / 100;

                        String alturacmIn1 = alturacmIn + "";
                        activity.babyHeightEdit.setText(alturacmIn1);
                    } else {

                        // Reached only when all three fields are filled, as every other
                        // combination is matched above; 39.37 in comes out as "100.0".
                        double alturaLb = Double.parseDouble(weight);
                        alturaLb = alturaLb / 2.2046;
                        alturaLb = Math.round(alturaLb * 100);
                        alturaLb = alturaLb / 100;

                        double alturacmIn = Double.parseDouble(height);
                        alturacmIn = alturacmIn / 0.3937;
                        alturacmIn = Math.round(alturacmIn * 100);
                        alturacmIn = alturacmIn / 100;

                        double perimeterIn = Double.parseDouble(headperimeter);
                        perimeterIn = perimeterIn / 0.3937;
                        perimeterIn = Math.round(perimeterIn * 100);
                        perimeterIn = perimeterIn / 100;


                        String alturacmaa = alturaLb + "";
                        activity.weightEdit.setText(alturacmaa);
                        String alturacmIn1 = alturacmIn + "";
                        activity.babyHeightEdit.setText(alturacmIn1);
                        String perimeterIn1 = perimeterIn + "";
                        activity.headPerimeterEdit.setText(perimeterIn1);
                    }

                }

                break;


            case R.id.radiobuttonimperial_dialogpreference:

                // Captions switch to the imperial labels whatever the stored value.
                activity. weightText.setText(activity.getResources().getText(R.string.babyweight_text_imperial));
                activity.heightText.setText(activity.getResources().getText(R.string.babyheight_text_imperial));
                activity.perimeterText.setText(activity. getResources().getText(R.string.babyheadperimeter_text_imperial));

                SharedPreferences.Editor editor_imp = pref.edit();
                // Stored value already imperial: fields are left as typed and only the captions
                // changed above.
                if (editorValue.equals("imperial")) {
                    //do nothing
                }
                else {

                    try {
                        // Stored before converting; SaveBabyClickListener then treats the
                        // converted fields as pounds and inches.
                        editor_imp.putString("type", "imperial");
                        editor_imp.commit();
                    }
                    catch (Exception OpenError) {
                        System.out.println("wrong");
                    }
                    // Mirrors the metric branch with multiplication: kg × 2.2046 and cm × 0.3937,
                    // rounded to two decimals. unitPreference is set before the fields are
                    // rewritten.
                    activity.unitPreference = "imperial";
                    String weight = MeasurementText.read(activity.weightEdit);
                    String height = MeasurementText.read(activity.babyHeightEdit);
                    String headperimeter = MeasurementText.read(activity.headPerimeterEdit);

//imperial
                    if (weight.equals("") && height.equals("") && headperimeter.equals("")) {
                        //do nothing
                    } else if (weight.equals("") && height.equals("") && !headperimeter.equals("")) {
                        // Head only: 38.1 cm × 0.3937 = 14.99997, rounded to 15.0 in, so this
                        // value converted back and forth returns to its start.
                        double alturaCMHeadcmTOhp = Double.parseDouble(headperimeter);
                        alturaCMHeadcmTOhp = alturaCMHeadcmTOhp * 0.3937;
                        alturaCMHeadcmTOhp = Math.round(alturaCMHeadcmTOhp * 100);
                        alturaCMHeadcmTOhp = alturaCMHeadcmTOhp / 100;

                        String headperimetercmTOin = alturaCMHeadcmTOhp + "";
                        // The other two fields stay empty, as this branch requires.
                        activity.headPerimeterEdit.setText(headperimetercmTOin);

                    } else if (!weight.equals("") && height.equals("") && !headperimeter.equals("")) {
                        // Weight and head: 10 kg × 2.2046 = 22.046 rounds to 22.05 lb. Round trips
                        // can drift: 10 lb → 4.54 kg → 10.01 lb.
                        double alturaLb = Double.parseDouble(weight);
                        alturaLb = alturaLb * 2.2046;
                        alturaLb = Math.round(alturaLb * 100);
                        alturaLb = alturaLb / 100;

                        String alturacmaa = alturaLb + "";
                        activity.weightEdit.setText(alturacmaa);

                        double perimeterIn = Double.parseDouble(headperimeter);
                        perimeterIn = perimeterIn * 0.3937;
                        perimeterIn = Math.round(perimeterIn * 100);
                        perimeterIn = perimeterIn / 100;

                        String perimeterIn1 = perimeterIn + "";
                        activity.headPerimeterEdit.setText(perimeterIn1);

                    } else if (weight.equals("") && !height.equals("") && !headperimeter.equals("")) {


                        // Height and head: 76.2 cm × 0.3937 = 29.99994, rounded to 30.0 in.
                        double alturacmIn = Double.parseDouble(height);
                        alturacmIn = alturacmIn * 0.3937;
                        alturacmIn = Math.round(alturacmIn * 100);
                        alturacmIn = alturacmIn / 100;

                        String alturacmIn1 = alturacmIn + "";
                        activity.babyHeightEdit.setText(alturacmIn1);

                        double perimeterIn = Double.parseDouble(headperimeter);
                        perimeterIn = perimeterIn * 0.3937;
                        perimeterIn = Math.round(perimeterIn * 100);
                        perimeterIn = perimeterIn / 100;

                        String perimeterIn1 = perimeterIn + "";
                        activity.headPerimeterEdit.setText(perimeterIn1);

                    } else if (!weight.equals("") && !height.equals("") && headperimeter.equals("")) {
                        // Weight and height both converted before either field is rewritten; 100
                        // cm becomes 39.37 in.
                        double alturaLb = Double.parseDouble(weight);
                        alturaLb = alturaLb * 2.2046;
                        alturaLb = Math.round(alturaLb * 100);
                        alturaLb = alturaLb / 100;

                        double alturacmIn = Double.parseDouble(height);
                        alturacmIn = alturacmIn * 0.3937;
                        alturacmIn = Math.round(alturacmIn * 100);
                        alturacmIn = alturacmIn / 100;

                        String alturacmaa = alturaLb + "";
                        activity.weightEdit.setText(alturacmaa);
                        String alturacmIn1 = alturacmIn + "";
                        activity.babyHeightEdit.setText(alturacmIn1);

                    } else if (!weight.equals("") && height.equals("") && headperimeter.equals("")) {
                        // Weight only; 2.27 kg × 2.2046 = 5.0044, rounded to 5.0 lb.
                        double alturaLb = Double.parseDouble(weight);
                        alturaLb = alturaLb * 2.2046;
                        alturaLb = Math.round(alturaLb * 100);
                        alturaLb = alturaLb / 100;

                        String alturacmaa = alturaLb + "";
                        activity.weightEdit.setText(alturacmaa);
                    } else if (weight.equals("") && !height.equals("") && headperimeter.equals("")) {
                        // Height only, cm times 0.3937 to inches.
                        double alturacmIn = Double.parseDouble(height);
                        alturacmIn = alturacmIn * 0.3937;
                        alturacmIn = Math.round(alturacmIn * 100);
                        alturacmIn = alturacmIn / 100;

                        String alturacmIn1 = alturacmIn + "";
                        activity.babyHeightEdit.setText(alturacmIn1);
                    } else {

                        // All three filled; the same per-field rounding as the branches above.
                        double alturaLb = Double.parseDouble(weight);
                        alturaLb = alturaLb * 2.2046;
                        alturaLb = Math.round(alturaLb * 100);
                        alturaLb = alturaLb / 100;

                        double alturacmIn = Double.parseDouble(height);
                        alturacmIn = alturacmIn * 0.3937;
                        alturacmIn = Math.round(alturacmIn * 100);
                        alturacmIn = alturacmIn / 100;

                        double perimeterIn = Double.parseDouble(headperimeter);
                        perimeterIn = perimeterIn * 0.3937;
                        perimeterIn = Math.round(perimeterIn * 100);
                        perimeterIn = perimeterIn / 100;

                        String alturacmaa = alturaLb + "";
                        activity.weightEdit.setText(alturacmaa);
                        String alturacmIn1 = alturacmIn + "";
                        activity.babyHeightEdit.setText(alturacmIn1);
                        String perimeterIn1 = perimeterIn + "";
                        activity.headPerimeterEdit.setText(perimeterIn1);
                    }

                }
                break;

            default:

                break;
        }
        // Runs for every selection, including none, closing the unit dialog after any captions and
        // fields are updated.
        activity.dialog.dismiss();
    }
}

/*
 * Applies the unit chosen in the units dialog, where the checked radio button selects metric or
 * imperial labels for the three measurement fields. When the choice differs from the unit saved
 * under "type" in the "units" preferences, it saves the new unit and sets activity.unitType, which
 * the save listener reads to pick its conversions. It then converts every filled field to the new
 * unit, rounded to two decimals. The dialog held in activity.limitDialog supplies the radio group
 * and is dismissed at the end.
 */
package solridex.childgrowth;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

class UnitsDialogConfirmListener implements View.OnClickListener
{

    private final AddMoreDataActivity activity;

    UnitsDialogConfirmListener(AddMoreDataActivity addmorededata)
    {
        activity = addmorededata;
    }

    public void onClick(View v)
    {
        // limitDialog must hold the units dialog when this runs, because the radio group is looked
        // up inside that dialog.
        RadioGroup radioGroup = (RadioGroup)activity.limitDialog.findViewById(R.id.radiogroup_dialogpreference);

        SharedPreferences prefs = activity.getSharedPreferences("units", Context.MODE_PRIVATE);
        // The empty default stands for no saved unit and never equals either choice. In that case
        // the filled fields are converted as if they were in the other unit.
        String unit = prefs.getString("type", "");
        // When no button is checked the id is -1, which matches no case, so only the dismiss at
        // the end runs.
        switch (radioGroup.getCheckedRadioButtonId())
        {
        case R.id.radiobuttonmet_dialogpreference:
        {
            // The labels are set even when the unit has not changed.
            activity.weightLabel.setText(activity.getResources().getText(R.string.babyweight_text_metric));
            activity.heightLabel.setText(activity.getResources().getText(R.string.babyheight_text_metric));
            activity.headLabel.setText(activity.getResources().getText(R.string.babyheadperimeter_text_metric));
            SharedPreferences.Editor editor = prefs.edit();
            // Re-confirming the current unit skips both the save and the conversion, so a value is
            // not converted a second time.
            if (!unit.equals("metric"))
            {
                try
                {
                    editor.putString("type", "metric");
                    // commit writes synchronously, and unitType is set below even if the write
                    // threw.
                    editor.commit();
                }
                catch (Exception ex)
                {
                    System.out.println("wrong");
                }
                // The save listener reads unitType to decide whether to divide entries into
                // kilograms and centimetres.
                activity.unitType = "metric";
                String str22 = MeasurementText.read(activity.weightInput);
                String str23 = MeasurementText.read(activity.heightInput);
                String str24 = MeasurementText.read(activity.headPerimeterInput);
                // Each mix of empty and filled fields is handled separately so that empty fields
                // stay empty, and the final block covers all three filled. A field that is not a
                // number was read as empty and stays as typed.
                if (str22.equals("") && str23.equals("") && str24.equals(""))
                {
                    // A break inside these ifs leaves the whole switch and goes straight to the
                    // dismiss at the end.
                    break;
                }
                if (str22.equals("") && str23.equals("") && !str24.equals(""))
                {
                    // Converts inches to centimetres and rounds to two decimals by applying
                    // Math.round to the value times 100. For example, 19.685 in gives 50.0 cm,
                    // which is written back as the text "50.0".
                    String str7 = Double.valueOf(Math.round(Double.parseDouble(str24) / 0.3937D * 100.0D) / 100.0D).toString();
                    activity.headPerimeterInput.setText(str7);
                    break;
                }
                if (!str22.equals("") && str23.equals("") && !str24.equals(""))
                {
                    // Converts pounds to kilograms, so 22.046 lb gives 10.0 kg.
                    String str7 = Double.valueOf(Math.round(Double.parseDouble(str22) / 2.2046D * 100.0D) / 100.0D).toString();
                    activity.weightInput.setText(str7);
                    String str8 = Double.valueOf(Math.round(Double.parseDouble(str24) / 0.3937D * 100.0D) / 100.0D).toString();
                    activity.headPerimeterInput.setText(str8);
                    break;
                }
                if (str22.equals("") && !str23.equals("") && !str24.equals(""))
                {
                    String str7 = Double.valueOf(Math.round(Double.parseDouble(str23) / 0.3937D * 100.0D) / 100.0D).toString();
                    activity.heightInput.setText(str7);
                    String str12 = Double.valueOf(Math.round(Double.parseDouble(str24) / 0.3937D * 100.0D) / 100.0D).toString();
                    activity.headPerimeterInput.setText(str12);
                    break;
                }
                if (!str22.equals("") && !str23.equals("") && str24.equals(""))
                {
                    double d1 = Math.round(Double.parseDouble(str22) / 2.2046D * 100.0D) / 100.0D;
                    double d3 = Math.round(Double.parseDouble(str23) / 0.3937D * 100.0D) / 100.0D;
                    String str9 = Double.valueOf(d1).toString();
                    activity.weightInput.setText(str9);
                    String str13 = Double.valueOf(d3).toString();
                    activity.heightInput.setText(str13);
                    break;
                }
                if (!str22.equals("") && str23.equals("") && str24.equals(""))
                {
                    String str9 = Double.valueOf(Math.round(Double.parseDouble(str22) / 2.2046D * 100.0D) / 100.0D).toString();
                    activity.weightInput.setText(str9);
                    break;
                }
                if (str22.equals("") && !str23.equals("") && str24.equals(""))
                {
                    String str13 = Double.valueOf(Math.round(Double.parseDouble(str23) / 0.3937D * 100.0D) / 100.0D).toString();
                    activity.heightInput.setText(str13);
                    break;
                }
                // Only the case with all three fields filled reaches this point, because every
                // other mix has already left the switch above.
                double d32 = Math.round(Double.parseDouble(str22) / 2.2046D * 100.0D) / 100.0D;
                double d33 = Math.round(Double.parseDouble(str23) / 0.3937D * 100.0D) / 100.0D;
                double d34 = Math.round(Double.parseDouble(str24) / 0.3937D * 100.0D) / 100.0D;
                String str25 = Double.valueOf(d32).toString();
                activity.weightInput.setText(str25);
                String str26 = Double.valueOf(d33).toString();
                activity.heightInput.setText(str26);
                String str27 = Double.valueOf(d34).toString();
                activity.headPerimeterInput.setText(str27);
            }
            break;
        }
        case R.id.radiobuttonimperial_dialogpreference:
        {
            activity.weightLabel.setText(activity.getResources().getText(R.string.babyweight_text_imperial));
            activity.heightLabel.setText(activity.getResources().getText(R.string.babyheight_text_imperial));
            activity.headLabel.setText(activity.getResources().getText(R.string.babyheadperimeter_text_imperial));
            SharedPreferences.Editor editor = prefs.edit();
            // The imperial conversion multiplies by the same factors, so 10 kg becomes 22.05 lb
            // and 80 cm becomes 31.5 in (31.496 rounded).
            if (!unit.equals("imperial"))
            {
                try
                {
                    editor.putString("type", "imperial");
                    editor.commit();
                }
                catch (Exception ex)
                {
                    System.out.println("wrong");
                }
                activity.unitType = "imperial";
                String str2 = MeasurementText.read(activity.weightInput);
                String str3 = MeasurementText.read(activity.heightInput);
                String str4 = MeasurementText.read(activity.headPerimeterInput);
                // This uses the same seven-case layout as the metric branch, and each break ends
                // the switch.
                if (str2.equals("") && str3.equals("") && str4.equals(""))
                {
                    System.out.println(str2 + str3 + str4 + "hola");
                    break;
                }
                if (str2.equals("") && str3.equals("") && !str4.equals(""))
                {
                    String str6 = Double.valueOf(Math.round(Double.parseDouble(str4) * 0.3937D * 100.0D) / 100.0D).toString();
                    activity.headPerimeterInput.setText(str6);
                    break;
                }
                if (!str2.equals("") && str3.equals("") && !str4.equals(""))
                {
                    String str13 = Double.valueOf(Math.round(Double.parseDouble(str2) * 2.2046D * 100.0D) / 100.0D).toString();
                    activity.weightInput.setText(str13);
                    String str7 = Double.valueOf(Math.round(Double.parseDouble(str4) * 0.3937D * 100.0D) / 100.0D).toString();
                    activity.headPerimeterInput.setText(str7);
                    break;
                }
                if (str2.equals("") && !str3.equals("") && !str4.equals(""))
                {
                    String str7 = Double.valueOf(Math.round(Double.parseDouble(str3) * 0.3937D * 100.0D) / 100.0D).toString();
                    activity.heightInput.setText(str7);
                    String str12 = Double.valueOf(Math.round(Double.parseDouble(str4) * 0.3937D * 100.0D) / 100.0D).toString();
                    activity.headPerimeterInput.setText(str12);
                    break;
                }
                if (!str2.equals("") && !str3.equals("") && str4.equals(""))
                {
                    double d7 = Math.round(Double.parseDouble(str2) * 2.2046D * 100.0D) / 100.0D;
                    double d8 = Math.round(Double.parseDouble(str3) * 0.3937D * 100.0D) / 100.0D;
                    String str8 = Double.valueOf(d7).toString();
                    activity.weightInput.setText(str8);
                    String str9 = Double.valueOf(d8).toString();
                    activity.heightInput.setText(str9);
                    break;
                }
                if (!str2.equals("") && str3.equals("") && str4.equals(""))
                {
                    String str11 = Double.valueOf(Math.round(Double.parseDouble(str2) * 2.2046D * 100.0D) / 100.0D).toString();
                    activity.weightInput.setText(str11);
                    break;
                }
                if (str2.equals("") && !str3.equals("") && str4.equals(""))
                {
                    String str10 = Double.valueOf(Math.round(Double.parseDouble(str3) * 0.3937D * 100.0D) / 100.0D).toString();
                    activity.heightInput.setText(str10);
                    break;
                }
                double d22 = Math.round(Double.parseDouble(str2) * 2.2046D * 100.0D) / 100.0D;
                double d23 = Math.round(Double.parseDouble(str3) * 0.3937D * 100.0D) / 100.0D;
                double d24 = Math.round(Double.parseDouble(str4) * 0.3937D * 100.0D) / 100.0D;
                String str16 = Double.valueOf(d22).toString();
                activity.weightInput.setText(str16);
                String str17 = Double.valueOf(d23).toString();
                activity.heightInput.setText(str17);
                String str18 = Double.valueOf(d24).toString();
                activity.headPerimeterInput.setText(str18);
            }
            break;
        }
        default:
            break;
        }
        // Reached after every case and every early break, so the dialog closes whichever unit was
        // chosen.
        activity.limitDialog.dismiss();
    }
}

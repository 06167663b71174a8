/*
 * Applies the unit picked in the preference dialog: relabels the three measurement fields, saves
 * the choice under key type in the units preferences, and converts any values already typed.
 * Conversion runs only when the stored preference differs from the pick, so confirming the unit
 * already in use leaves the fields alone. Weight uses the factor 2.2046 and height and head
 * perimeter use 0.3937, each result rounded to two decimals. The activity's unitType changes with
 * the preference, and SaveBabyListener reads it to decide how to parse the fields. The dialog is
 * dismissed after every click.
 */
package solridex.childgrowth;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

class UnitsChangeListener implements View.OnClickListener {
  final NewBabyActivity activity;

  UnitsChangeListener(NewBabyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The checked button is read from the dialog now showing, so activity.dialog must still be the
    // preference dialog when this click arrives.
    RadioGroup r = (RadioGroup) activity.dialog.findViewById(R.id.radiogroup_dialogpreference);
    SharedPreferences prefs = activity.getSharedPreferences("units", Context.MODE_PRIVATE);
    // An empty default means no stored choice, which differs from both units, so the first pick of
    // either unit converts the fields.
    String unitPref = prefs.getString("type", "");
    switch (r.getCheckedRadioButtonId()) {
      case R.id.radiobuttonmet_dialogpreference:
        // Labels are set even when the unit is unchanged; only the conversion below is skipped.
        activity.weightText.setText(activity.getResources().getText(R.string.babyweight_text_metric));
        activity.heightText.setText(activity.getResources().getText(R.string.babyheight_text_metric));
        activity.headText.setText(activity.getResources().getText(R.string.babyheadperimeter_text_metric));
        SharedPreferences.Editor editor = prefs.edit();
        if (!(unitPref.equals("metric"))) {
          try {
            editor.putString("type", "metric");
            editor.commit();
          } catch (Exception e) {
            System.out.println("wrong");
          }

          // Set together with the preference, so that save checks parse the fields in the unit the
          // labels now show.
          activity.unitType = "metric";
          String valueW = MeasurementText.read(activity.weightEdit);
          String valueH = MeasurementText.read(activity.heightEdit);
          String valueP = MeasurementText.read(activity.headEdit);
          // The branches below cover every pattern of empty and filled fields, and the final else
          // is reached only when all three are filled. Only filled fields are parsed and
          // rewritten.
          if ((valueW.equals("")) && (valueH.equals("")) && (valueP.equals(""))) {
            System.out.println(valueW + valueH + valueP + "hola");
          }
          else if ((valueW.equals("")) && (valueH.equals("")) && (!(valueP.equals("")))) {
            // Inches to centimetres, rounded by scaling by 100, rounding and scaling back. For
            // example, 14 in gives 35.560..., 3556.01 rounds to 3556, and the field shows 35.56.
            String headPerimeterString = Double.valueOf(Math.round(Double.parseDouble(valueP) / 0.3937D * 100.0D) / 100.0D).toString();
            activity.headEdit.setText(headPerimeterString);
          }
          else if ((!(valueW.equals(""))) && (valueH.equals("")) && (!(valueP.equals("")))) {
            // Pounds to kilograms: 10 lb gives 4.53597..., 453.597 rounds to 454, and the field
            // shows 4.54.
            String valueWString = Double.valueOf(Math.round(Double.parseDouble(valueW) / 2.2046D * 100.0D) / 100.0D).toString();
            activity.weightEdit.setText(valueWString);
            String valuePString = Double.valueOf(Math.round(Double.parseDouble(valueP) / 0.3937D * 100.0D) / 100.0D).toString();
            activity.headEdit.setText(valuePString);
          }
          else if ((valueW.equals("")) && (!(valueH.equals(""))) && (!(valueP.equals("")))) {
            String valueHString = Double.valueOf(Math.round(Double.parseDouble(valueH) / 0.3937D * 100.0D) / 100.0D).toString();
            activity.heightEdit.setText(valueHString);
            String valuePString = Double.valueOf(Math.round(Double.parseDouble(valueP) / 0.3937D * 100.0D) / 100.0D).toString();
            activity.headEdit.setText(valuePString);
          }
          else if ((!(valueW.equals(""))) && (!(valueH.equals(""))) && (valueP.equals(""))) {
            double weight = Math.round(Double.parseDouble(valueW) / 2.2046D * 100.0D) / 100.0D;
            double height = Math.round(Double.parseDouble(valueH) / 0.3937D * 100.0D) / 100.0D;
            String valueWString = Double.valueOf(weight).toString();
            activity.weightEdit.setText(valueWString);
            String valueHString = Double.valueOf(height).toString();
            activity.heightEdit.setText(valueHString);
          }
          else if ((!(valueW.equals(""))) && (valueH.equals("")) && (valueP.equals(""))) {
            String valueWString = Double.valueOf(Math.round(Double.parseDouble(valueW) / 2.2046D * 100.0D) / 100.0D).toString();
            activity.weightEdit.setText(valueWString);
          }
          else if ((valueW.equals("")) && (!(valueH.equals(""))) && (valueP.equals(""))) {
            String valueHString = Double.valueOf(Math.round(Double.parseDouble(valueH) / 0.3937D * 100.0D) / 100.0D).toString();
            activity.heightEdit.setText(valueHString);
          }
          else {
            double weight = Math.round(Double.parseDouble(valueW) / 2.2046D * 100.0D) / 100.0D;
            double height = Math.round(Double.parseDouble(valueH) / 0.3937D * 100.0D) / 100.0D;
            double headPerimeter = Math.round(Double.parseDouble(valueP) / 0.3937D * 100.0D) / 100.0D;
            String valueWString = Double.valueOf(weight).toString();
            activity.weightEdit.setText(valueWString);
            String valueHString = Double.valueOf(height).toString();
            activity.heightEdit.setText(valueHString);
            String valuePString = Double.valueOf(headPerimeter).toString();
            activity.headEdit.setText(valuePString);
          }
        }
        break;
      case R.id.radiobuttonimperial_dialogpreference:
        activity.weightText.setText(activity.getResources().getText(R.string.babyweight_text_imperial));
        activity.heightText.setText(activity.getResources().getText(R.string.babyheight_text_imperial));
        activity.headText.setText(activity.getResources().getText(R.string.babyheadperimeter_text_imperial));
        SharedPreferences.Editor editor2 = prefs.edit();
        // Converting back multiplies instead of dividing. With two-decimal rounding each way a
        // value can drift: 4.54 kg becomes 10.01 lb, not 10.
        if (!(unitPref.equals("imperial"))) {
          try {
            editor2.putString("type", "imperial");
            editor2.commit();
          } catch (Exception e) {
          }
          activity.unitType = "imperial";
          String valueW = MeasurementText.read(activity.weightEdit);
          String valueH = MeasurementText.read(activity.heightEdit);
          String valueP = MeasurementText.read(activity.headEdit);
          if ((valueW.equals("")) && (valueH.equals("")) && (valueP.equals(""))) {
            // This break leaves only the switch, so the dialog is still dismissed at the end when
            // all fields are empty.
            break;
          }

          if ((valueW.equals("")) && (valueH.equals("")) && (!(valueP.equals("")))) {
            // Centimetres to inches: 50.8 cm gives 19.99996, which rounds to 20.0; Double.toString
            // keeps the trailing .0 for whole values.
            String headPerimeterString = Double.valueOf(Math.round(Double.parseDouble(valueP) * 0.3937D * 100.0D) / 100.0D).toString();
            activity.headEdit.setText(headPerimeterString);
          }
          else if ((!(valueW.equals(""))) && (valueH.equals("")) && (!(valueP.equals("")))) {
            String valueWString = Double.valueOf(Math.round(Double.parseDouble(valueW) * 2.2046D * 100.0D) / 100.0D).toString();
            activity.weightEdit.setText(valueWString);
            String valuePString = Double.valueOf(Math.round(Double.parseDouble(valueP) * 0.3937D * 100.0D) / 100.0D).toString();
            activity.headEdit.setText(valuePString);
          }
          else if ((valueW.equals("")) && (!(valueH.equals(""))) && (!(valueP.equals("")))) {
            String valueHString = Double.valueOf(Math.round(Double.parseDouble(valueH) * 0.3937D * 100.0D) / 100.0D).toString();
            activity.heightEdit.setText(valueHString);
            String valuePString = Double.valueOf(Math.round(Double.parseDouble(valueP) * 0.3937D * 100.0D) / 100.0D).toString();
            activity.headEdit.setText(valuePString);
          }
          else if ((!(valueW.equals(""))) && (!(valueH.equals(""))) && (valueP.equals(""))) {
            double weight = Math.round(Double.parseDouble(valueW) * 2.2046D * 100.0D) / 100.0D;
            double height = Math.round(Double.parseDouble(valueH) * 0.3937D * 100.0D) / 100.0D;
            String valueWString = Double.valueOf(weight).toString();
            activity.weightEdit.setText(valueWString);
            String valueHString = Double.valueOf(height).toString();
            activity.heightEdit.setText(valueHString);
          }
          else if ((!(valueW.equals(""))) && (valueH.equals("")) && (valueP.equals(""))) {
            String valueWString = Double.valueOf(Math.round(Double.parseDouble(valueW) * 2.2046D * 100.0D) / 100.0D).toString();
            activity.weightEdit.setText(valueWString);
          }
          else if ((valueW.equals("")) && (!(valueH.equals(""))) && (valueP.equals(""))) {
            String valueHString = Double.valueOf(Math.round(Double.parseDouble(valueH) * 0.3937D * 100.0D) / 100.0D).toString();
            activity.heightEdit.setText(valueHString);
          }
          else {
            double weight = Math.round(Double.parseDouble(valueW) * 2.2046D * 100.0D) / 100.0D;
            double height = Math.round(Double.parseDouble(valueH) * 0.3937D * 100.0D) / 100.0D;
            double headPerimeter = Math.round(Double.parseDouble(valueP) * 0.3937D * 100.0D) / 100.0D;
            String valueWString = Double.valueOf(weight).toString();
            activity.weightEdit.setText(valueWString);
            String valueHString = Double.valueOf(height).toString();
            activity.heightEdit.setText(valueHString);
            String valuePString = Double.valueOf(headPerimeter).toString();
            activity.headEdit.setText(valuePString);
          }
        }
        break;
      // With no button checked, the labels, the preference and the fields stay as they were.
      default:
        break;
    }
    // Reached after every case of the switch, including the early break for empty fields.
    activity.dialog.dismiss();
  }
}

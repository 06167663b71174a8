/*
 * Applies the unit system picked in the limitDialog of a CheckPercentilActivity. The listener
 * reads the checked radio button and relabels the weight, height and head fields. Only when the
 * choice differs from the value stored under "type" in the "units" preferences does it save the
 * new type, set activity.unitType and convert whatever numbers are in the three edit fields.
 * Weight converts with 2.2046 pounds per kilogram and lengths with 0.3937 inches per centimetre,
 * and each result is rounded to two decimals. The dialog is dismissed once the switch finishes.
 */
package solridex.childgrowth;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

class UnitPreferenceClickListener implements View.OnClickListener {

	final CheckPercentilActivity activity;

    UnitPreferenceClickListener(CheckPercentilActivity checkpercentilactivity)
    {
        activity = checkpercentilactivity;
    }

    @Override
    public void onClick(View view)
    {
        // activity.limitDialog must currently hold the unit-preference layout, or this lookup
        // finds no radio group.
        RadioGroup radiogroup = (RadioGroup)activity.limitDialog.findViewById(R.id.radiogroup_dialogpreference);
        SharedPreferences sharedpreferences = activity.getSharedPreferences("units", Context.MODE_PRIVATE);
        // An empty value when nothing has been stored, so the first choice of either unit always
        // counts as a change and triggers conversion.
        String savedType = sharedpreferences.getString("type", "");
        String heightOnlyText;
        String convertedWeight;
        String convertedHeight;
        String convertedHead;
        double headValue;
        double heightValue;
        double weightValue;
        String weightInput;
        String heightInput;
        String headInput;
        // With no button checked the id matches neither case and falls to default: nothing is
        // saved or converted, but the dialog still closes.
        switch (radiogroup.getCheckedRadioButtonId()) {
        case R.id.radiobuttonmet_dialogpreference:
                // Labels are set even when the unit is unchanged.
                activity.weightText.setText(activity.getResources().getText(R.string.babyweight_text_metric));
                activity.heightText.setText(activity.getResources().getText(R.string.babyheight_text_metric));
                activity.perimeterText.setText(activity.getResources().getText(R.string.babyheadperimeter_text_metric));
                android.content.SharedPreferences.Editor metricEditor = sharedpreferences.edit();
                // Choosing the unit already stored skips conversion, so values are never converted
                // twice in the same direction.
                if (!savedType.equals("metric")) {
                        try {
                                metricEditor.putString("type", "metric");
                                // commit writes synchronously. If it throws, the error is only
                                // printed, and unitType and the field values still switch.
                                metricEditor.commit();
                        }
                        catch (Exception e) {
                                System.out.println("wrong");
                        }
                        activity.unitType = "metric";
                        weightInput = MeasurementText.read(activity.weightEdit);
                        heightInput = MeasurementText.read(activity.heightEdit);
                        headInput = MeasurementText.read(activity.headPerimeterEdit);
                        // Each empty/filled combination is handled on its own because parseDouble
                        // throws on "". Non-numeric text reads as empty and is left as typed.
                        if (weightInput.equals("") && heightInput.equals("") && headInput.equals("")) {
                                // Nothing to convert; break leaves the switch and goes straight to
                                // the dismiss.
                                break;
                        }
                        if (weightInput.equals("") && heightInput.equals("") && !headInput.equals("")) {
                                // Inches to centimetres by dividing by 0.3937, rounded through
                                // round(100x)/100: 10 in gives 25.40005, then 2540, then 25.4.
                                convertedHead = Double.valueOf((double)Math.round(100D * (Double.parseDouble(headInput) / 0.3937D)) / 100D).toString();
                                activity.headPerimeterEdit.setText(convertedHead);
                                break;
                        }
                        if (!weightInput.equals("") && heightInput.equals("") && !headInput.equals("")) {
                                // Pounds to kilograms: 22 lb / 2.2046 = 9.979, times 100 gives
                                // 997.9, rounded to 998, so the field shows 9.98.
                                String weightResult = Double.valueOf((double)Math.round(100D * (Double.parseDouble(weightInput) / 2.2046D)) / 100D).toString();
                                activity.weightEdit.setText(weightResult);
                                String headResult = Double.valueOf((double)Math.round(100D * (Double.parseDouble(headInput) / 0.3937D)) / 100D).toString();
                                activity.headPerimeterEdit.setText(headResult);
                                break;
                        }
                        if (weightInput.equals("") && !heightInput.equals("") && !headInput.equals("")) {
                                String heightResult = Double.valueOf((double)Math.round(100D * (Double.parseDouble(heightInput) / 0.3937D)) / 100D).toString();
                                activity.heightEdit.setText(heightResult);
                                String headResult = Double.valueOf((double)Math.round(100D * (Double.parseDouble(headInput) / 0.3937D)) / 100D).toString();
                                activity.headPerimeterEdit.setText(headResult);
                                break;
                        }
                        if (!weightInput.equals("") && !heightInput.equals("") && headInput.equals("")) {
                                weightValue = (double)Math.round(100D * (Double.parseDouble(weightInput) / 2.2046D)) / 100D;
                                heightValue = (double)Math.round(100D * (Double.parseDouble(heightInput) / 0.3937D)) / 100D;
                                convertedWeight = Double.valueOf(weightValue).toString();
                                activity.weightEdit.setText(convertedWeight);
                                convertedHeight = Double.valueOf(heightValue).toString();
                                activity.heightEdit.setText(convertedHeight);
                                break;
                        }
                        // The seven branches above cover every pattern with at least one empty
                        // field, so the code below runs only when all three fields are filled.
                        if (!weightInput.equals("") && heightInput.equals("") && headInput.equals("")) {
                                String weightResult = Double.valueOf((double)Math.round(100D * (Double.parseDouble(weightInput) / 2.2046D)) / 100D).toString();
                                activity.weightEdit.setText(weightResult);
                                break;
                        }
                        if (weightInput.equals("") && !heightInput.equals("") && headInput.equals("")) {
                                heightOnlyText = Double.valueOf((double)Math.round(100D * (Double.parseDouble(heightInput) / 0.3937D)) / 100D).toString();
                                activity.heightEdit.setText(heightOnlyText);
                                break;
                        }
                        // Results are written with Double.toString, so a whole value shows with a
                        // trailing ".0", for example 5.0.
                        weightValue = (double)Math.round(100D * (Double.parseDouble(weightInput) / 2.2046D)) / 100D;
                        heightValue = (double)Math.round(100D * (Double.parseDouble(heightInput) / 0.3937D)) / 100D;
                        headValue = (double)Math.round(100D * (Double.parseDouble(headInput) / 0.3937D)) / 100D;
                        convertedWeight = Double.valueOf(weightValue).toString();
                        activity.weightEdit.setText(convertedWeight);
                        convertedHeight = Double.valueOf(heightValue).toString();
                        activity.heightEdit.setText(convertedHeight);
                        convertedHead = Double.valueOf(headValue).toString();
                        activity.headPerimeterEdit.setText(convertedHead);
                }
                break;
        case R.id.radiobuttonimperial_dialogpreference:
                // Metric to imperial mirrors the branch above, multiplying by the same factors
                // instead of dividing.
                activity.weightText.setText(activity.getResources().getText(R.string.babyweight_text_imperial));
                activity.heightText.setText(activity.getResources().getText(R.string.babyheight_text_imperial));
                activity.perimeterText.setText(activity.getResources().getText(R.string.babyheadperimeter_text_imperial));
                android.content.SharedPreferences.Editor imperialEditor = sharedpreferences.edit();
                if (!savedType.equals("imperial")) {
                        try {
                                imperialEditor.putString("type", "imperial");
                                imperialEditor.commit();
                        }
                        catch (Exception e) {
                                System.out.println("wrong");
                        }
                        activity.unitType = "imperial";
                        weightInput = MeasurementText.read(activity.weightEdit);
                        heightInput = MeasurementText.read(activity.heightEdit);
                        headInput = MeasurementText.read(activity.headPerimeterEdit);
                        if (weightInput.equals("") && heightInput.equals("") && headInput.equals("")) {
                                System.out.println((new StringBuilder(String.valueOf(weightInput))).append(heightInput).append(headInput).append("hola").toString());
                                break;
                        }
                        if (weightInput.equals("") && heightInput.equals("") && !headInput.equals("")) {
                                // Centimetres to inches: 40 cm × 0.3937 = 15.748, times 100 gives
                                // 1574.8, rounded to 1575, so the field shows 15.75.
                                convertedHead = Double.valueOf((double)Math.round(100D * (Double.parseDouble(headInput) * 0.3937D)) / 100D).toString();
                                activity.headPerimeterEdit.setText(convertedHead);
                                break;
                        }
                        if (!weightInput.equals("") && heightInput.equals("") && !headInput.equals("")) {
                                // Kilograms to pounds: 5 kg × 2.2046 = 11.023, which rounds to
                                // 11.02. Converting back gives 11.02 / 2.2046 = 4.9986, which
                                // rounds to 5.0.
                                String weightResult = Double.valueOf((double)Math.round(100D * (2.2046D * Double.parseDouble(weightInput))) / 100D).toString();
                                activity.weightEdit.setText(weightResult);
                                String headResult = Double.valueOf((double)Math.round(100D * (Double.parseDouble(headInput) * 0.3937D)) / 100D).toString();
                                activity.headPerimeterEdit.setText(headResult);
                                break;
                        }
                        if (weightInput.equals("") && !heightInput.equals("") && !headInput.equals("")) {
                                String heightResult = Double.valueOf((double)Math.round(100D * (Double.parseDouble(heightInput) * 0.3937D)) / 100D).toString();
                                activity.heightEdit.setText(heightResult);
                                String headResult = Double.valueOf((double)Math.round(100D * (Double.parseDouble(headInput) * 0.3937D)) / 100D).toString();
                                activity.headPerimeterEdit.setText(headResult);
                                break;
                        }
                        // Each partial branch converts and rewrites only the fields that are
                        // filled; empty ones stay empty.
                        if (!weightInput.equals("") && !heightInput.equals("") && headInput.equals("")) {
                                weightValue = (double)Math.round(100D * (2.2046D * Double.parseDouble(weightInput))) / 100D;
                                heightValue = (double)Math.round(100D * (Double.parseDouble(heightInput) * 0.3937D)) / 100D;
                                convertedWeight = Double.valueOf(weightValue).toString();
                                activity.weightEdit.setText(convertedWeight);
                                convertedHeight = Double.valueOf(heightValue).toString();
                                activity.heightEdit.setText(convertedHeight);
                                break;
                        }
                        if (!weightInput.equals("") && heightInput.equals("") && headInput.equals("")) {
                                String weightResult = Double.valueOf((double)Math.round(100D * (2.2046D * Double.parseDouble(weightInput))) / 100D).toString();
                                activity.weightEdit.setText(weightResult);
                                break;
                        }
                        if (weightInput.equals("") && !heightInput.equals("") && headInput.equals("")) {
                                heightOnlyText = Double.valueOf((double)Math.round(100D * (Double.parseDouble(heightInput) * 0.3937D)) / 100D).toString();
                                activity.heightEdit.setText(heightOnlyText);
                                break;
                        }
                        // As in the metric branch, this point is reached only when weight, height
                        // and head are all filled.
                        weightValue = (double)Math.round(100D * (2.2046D * Double.parseDouble(weightInput))) / 100D;
                        heightValue = (double)Math.round(100D * (Double.parseDouble(heightInput) * 0.3937D)) / 100D;
                        headValue = (double)Math.round(100D * (Double.parseDouble(headInput) * 0.3937D)) / 100D;
                        convertedWeight = Double.valueOf(weightValue).toString();
                        activity.weightEdit.setText(convertedWeight);
                        convertedHeight = Double.valueOf(heightValue).toString();
                        activity.heightEdit.setText(convertedHeight);
                        convertedHead = Double.valueOf(headValue).toString();
                        activity.headPerimeterEdit.setText(convertedHead);
                }
                break;
        default:
                break;
        }
        // This runs after every break in the switch, including the unchanged-unit and no-selection
        // paths.
        activity.limitDialog.dismiss();
    }

}

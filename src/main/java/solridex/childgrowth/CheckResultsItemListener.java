/*
 * Recomputes four series from the activity's whoCalculator whenever a percentile is picked, using
 * the activity's age, gender and unit type, and writes each series' first and second entries into
 * paired text views. The listener keeps only the activity reference and reads and writes that
 * activity's fields directly, so those fields must be set before the spinner first reports a
 * selection.
 */
package solridex.childgrowth;

import android.view.View;
import android.widget.AdapterView;

class CheckResultsItemListener implements AdapterView.OnItemSelectedListener {

    final CheckResultsActivity activity;

    CheckResultsItemListener(CheckResultsActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
        // The percentile index comes from the spinner itself, not from the callback's position
        // argument.
        int pselection = activity.percentileSpinner.getSelectedItemPosition();
		activity.heightSeries = activity.whoCalculator.heightValues(activity.age, activity.gender, pselection, activity.unitType);
		activity.weightSeries = activity.whoCalculator.weightValues(activity.age, activity.gender, pselection, activity.unitType);
		activity.headSeries = activity.whoCalculator.bmiValues(activity.age, activity.gender, pselection);
		activity.bmiSeries = activity.whoCalculator.perimeterValues(activity.age, activity.gender, pselection, activity.unitType);
		activity.whoCalculator.bmiValues(activity.age, activity.gender, pselection);
		activity.whoCalculator.perimeterValues(activity.age, activity.gender, pselection, activity.unitType);
		activity.whoCalculator.heightValues(activity.age, activity.gender, pselection, activity.unitType);
		activity.whoCalculator.weightValues(activity.age, activity.gender, pselection, activity.unitType);
		// Index 0 fills each Who view and index 1 each Cdc view, so every series needs at least
		// two entries or get throws IndexOutOfBoundsException.
		activity.heightValueWhoValuep.setText(activity.heightSeries.get(0).toString());
		activity.heightValueCdcValuep.setText(activity.heightSeries.get(1).toString());
		activity.weightValueWhoValuep.setText(activity.weightSeries.get(0).toString());
		activity.weightValueCdcValuep.setText(activity.weightSeries.get(1).toString());
		// An entry equal to 95 is shown as " -- " instead of its number; for example [95, 40]
		// gives " -- " in the first view and 40 in the second.
		if(activity.bmiSeries.get(0)==95)
		{
		activity.headValueWhoValuep.setText(" -- ");
		}
		else
		{
		activity.headValueWhoValuep.setText(activity.bmiSeries.get(0).toString());
		}
		if(activity.bmiSeries.get(1)==95)
		{
		activity.headValueCdcValuep.setText(" -- ");
		}
		else
		{
		activity.headValueCdcValuep.setText(activity.bmiSeries.get(1).toString());
		}
		activity.bmiValueWhoValuep.setText(activity.headSeries.get(0).toString());
		// Only the second headSeries entry is tested, against 50; the first is always written as
		// is.
		if(activity.headSeries.get(1)==50)
		{
		activity.bmiValueCdcValuep.setText(" -- ");
		}
		else
		{
		activity.bmiValueCdcValuep.setText(activity.headSeries.get(1).toString());
	    }
    }
	
	@Override
	public void onNothingSelected(AdapterView arg0) {
    }
}

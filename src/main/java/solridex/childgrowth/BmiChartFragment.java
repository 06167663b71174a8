/*
 * Fills the BMI tab by handing the BMI getter and db.bmiValues to GrowthChartFragment. The same
 * title serves both unit systems, and the factor of 1.0 leaves values unscaled. The WHO curves
 * span months 0–120 and the CDC curves 24–120.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

/** DataActivity's BMI tab. The BMI is the same number in both unit systems. */
public class BmiChartFragment extends GrowthChartFragment {
	Dialog dialog;

	public BmiChartFragment() {
		super(R.string.rangelabel_bmi, R.string.rangelabel_bmi, 120, 24, 120, 1.0);
	}

	double measure(BabyRecord record) {
		return record.getBmi();
	}

	ArrayList referenceValues(WhoGrowthDatabaseHelper db, double month, int sex, int sel, String units) {
		return db.bmiValues(month, sex, sel);
	}

	View.OnClickListener whoListener() {
		return new BmiWhoClickListener(this);
	}

	View.OnClickListener cdcListener() {
		return new BmiCdcClickListener(this);
	}
}

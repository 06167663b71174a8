/*
 * Fills the weight tab with the weight getter and db.weightValues, with both references spanning
 * months 0–120. In imperial units, 3.2 × 2.2046 = 7.054…, which draw rounds to 7.1.
 */
package solridex.childgrowth;

import android.view.View;

import java.util.ArrayList;

/** DataActivity's weight tab. */
public class WeightChartFragment extends GrowthChartFragment {
	public WeightChartFragment() {
		super(R.string.weight_table_metric, R.string.weight_table_imperial, 120, 0, 120, 2.2046);
	}

	double measure(BabyRecord record) {
		return record.getWeight();
	}

	ArrayList referenceValues(WhoGrowthDatabaseHelper db, double month, int sex, int sel, String units) {
		return db.weightValues(month, sex, sel, units);
	}

	View.OnClickListener whoListener() {
		return new WeightWhoClickListener(this);
	}

	View.OnClickListener cdcListener() {
		return new WeightCdcClickListener(this);
	}
}

/*
 * Fills the height tab with the height getter and db.heightValues, with both references spanning
 * months 0–120. In imperial units, 49.1 × 0.3937 = 19.33…, which draw rounds to 19.3.
 */
package solridex.childgrowth;

import android.view.View;

import java.util.ArrayList;

/** DataActivity's height tab. */
public class HeightChartFragment extends GrowthChartFragment {
	public HeightChartFragment() {
		super(R.string.height_table_metric, R.string.height_table_imperial, 120, 0, 120, 0.3937);
	}

	double measure(BabyRecord record) {
		return record.getHeight();
	}

	ArrayList referenceValues(WhoGrowthDatabaseHelper db, double month, int sex, int sel, String units) {
		return db.heightValues(month, sex, sel, units);
	}

	View.OnClickListener whoListener() {
		return new HeightWhoClickListener(this);
	}

	View.OnClickListener cdcListener() {
		return new HeightCdcClickListener(this);
	}
}

/*
 * Fills the head perimeter tab with the perimeter getter and db.perimeterValues. The WHO curves
 * run to month 60 and the CDC curves to month 36. In imperial units, 33.9 × 0.3937 = 13.346…,
 * which draw rounds to 13.3.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

/** DataActivity's head perimeter tab. */
public class HeadChartFragment extends GrowthChartFragment {
	Dialog dialog;

	public HeadChartFragment() {
		super(R.string.head_table_cm, R.string.head_table_imperial, 60, 0, 36, 0.3937);
	}

	double measure(BabyRecord record) {
		return record.getPerimeter();
	}

	ArrayList referenceValues(WhoGrowthDatabaseHelper db, double month, int sex, int sel, String units) {
		return db.perimeterValues(month, sex, sel, units);
	}

	View.OnClickListener whoListener() {
		return new HeadWhoClickListener(this);
	}

	View.OnClickListener cdcListener() {
		return new HeadCdcClickListener(this);
	}
}

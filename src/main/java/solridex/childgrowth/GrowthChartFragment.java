package solridex.childgrowth;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;

import java.util.ArrayList;

/**
 * A chart tab of DataActivity: the child's own measurements of one kind against age in months,
 * under the 5th, 25th, 50th, 75th and 95th percentile curves of the WHO or the CDC reference.
 * Each subclass names its measure; the buttons switch the reference through its two listeners.
 */
public abstract class GrowthChartFragment extends Fragment {
	/** The curves' colours, as in the percentile legend of CheckResultsActivity. */
	private static final int[] CURVE_COLORS = {R.color.cyancolor, R.color.purplecolor,
			R.color.mygreencolor, R.color.bluecolor, R.color.orangecolor};
	private static final String[] CURVE_TITLES = {"5", "25", "50", "75", "95"};

	MultitouchPlot chartView;
	Button whoButton, cdcButton;

	private final int metricTitle, imperialTitle;
	/** Last WHO month, first and last CDC month with reference data. */
	private final int whoLastMonth, cdcFirstMonth, cdcLastMonth;
	/** Turns the stored metric value into the imperial one, as ChildGrowthListAdapter does. */
	private final double imperialFactor;

	GrowthChartFragment(int metricTitle, int imperialTitle, int whoLastMonth, int cdcFirstMonth,
			int cdcLastMonth, double imperialFactor) {
		this.metricTitle = metricTitle;
		this.imperialTitle = imperialTitle;
		this.whoLastMonth = whoLastMonth;
		this.cdcFirstMonth = cdcFirstMonth;
		this.cdcLastMonth = cdcLastMonth;
		this.imperialFactor = imperialFactor;
	}

	/** The record's stored (metric) value of this measure; 0 means not measured. */
	abstract double measure(BabyRecord record);

	/** The reference values at a month for percentile index sel: index 0 WHO, index 1 CDC. */
	abstract ArrayList referenceValues(WhoGrowthDatabaseHelper db, double month, int sex, int sel,
			String units);

	abstract View.OnClickListener whoListener();

	abstract View.OnClickListener cdcListener();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout buttons = new LinearLayout(getActivity());
		whoButton = new Button(getActivity());
		whoButton.setText(R.string.who);
		cdcButton = new Button(getActivity());
		cdcButton.setText(R.string.cdc);
		buttons.addView(whoButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(cdcButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		String units = ((DataActivity) getActivity()).unitType;
		chartView = new MultitouchPlot(getActivity(),
				getString(units.equals("imperial") ? imperialTitle : metricTitle));
		root.addView(chartView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		// The tab opens on the set chosen last, with that set's button disabled.
		if (DataActivity.showCdc) {
			drawCdcCharts();
			cdcButton.setEnabled(false);
		} else {
			drawWhoCharts();
			whoButton.setEnabled(false);
		}
		whoButton.setOnClickListener(whoListener());
		cdcButton.setOnClickListener(cdcListener());
		return root;
	}

	void drawWhoCharts() {
		draw(0, 0, whoLastMonth);
	}

	void drawCdcCharts() {
		draw(1, cdcFirstMonth, cdcLastMonth);
	}

	/** Adds the child's series and the five curves of one reference set (0 WHO, 1 CDC). */
	private void draw(int set, int firstMonth, int lastMonth) {
		ArrayList records = ((DataActivity) getActivity()).dataList;
		String units = ((DataActivity) getActivity()).unitType;
		double factor = units.equals("imperial") ? imperialFactor : 1.0;
		int sex = ((BabyRecord) records.get(0)).getGender();
		ArrayList<Double> ages = new ArrayList<Double>();
		ArrayList<Double> values = new ArrayList<Double>();
		double oldest = 0;
		for (Object item : records) {
			BabyRecord record = (BabyRecord) item;
			oldest = Math.max(oldest, record.getAge());
			if (measure(record) != 0) {
				ages.add(record.getAge());
				values.add(Math.round(measure(record) * factor * 10) / 10.0);
			}
		}
		WhoGrowthDatabaseHelper db = new WhoGrowthDatabaseHelper(getActivity());
		int last = Math.min(lastMonth, (int) Math.ceil(oldest));
		for (int sel = 0; sel < CURVE_COLORS.length && firstMonth <= last; sel++) {
			ArrayList<Double> months = new ArrayList<Double>();
			ArrayList<Double> curve = new ArrayList<Double>();
			for (int month = firstMonth; month <= last; month++) {
				months.add((double) month);
				curve.add((Double) referenceValues(db, month, sex, sel, units).get(set));
			}
			int color = getResources().getColor(CURVE_COLORS[sel]);
			chartView.addSeries(new SimpleXYSeries(months, curve, CURVE_TITLES[sel]), new LineAndPointFormatter(color, color, null, null));
		}
		if (!ages.isEmpty()) {
			int black = getResources().getColor(R.color.blackcolor);
			chartView.addSeries(new SimpleXYSeries(ages, values, getActivity().getActionBar().getTitle().toString()),
					new LineAndPointFormatter(black, black, null, null));
		}
	}
}

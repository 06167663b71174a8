/*
 * Robolectric tests of the chart tabs and the plot's gestures. Setup stores a girl with a birth
 * record and a twelve-month record. Each tab test opens DataActivity for her, selects a tab and
 * reads the plot's series by title. They check her points, the curve lengths, the WHO median at
 * month 12, and the WHO/CDC switch. They also check that the choice carries over to another tab
 * through the static flag. The last test drives MultitouchPlot directly with built touch events.
 */
package solridex.childgrowth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solridex.childgrowth.UserSteps.*;

import android.view.MotionEvent;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.LineAndPointRenderer;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYSeries;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    @Before
    public void storeAGirlMeasuredAtBirthAndAtTwelveMonths() {
        // showCdc is static and outlives each test within the JVM, so it is reset to make every
        // tab open on WHO.
        DataActivity.showCdc = false;
        Robolectric.buildActivity(FirstActivity.class).setup();
        GrowthDatabase db = new GrowthDatabase(RuntimeEnvironment.getApplication());
        // Birth record with height 49.1, weight 3.2, head 33.9 and BMI 13.27, the values the
        // assertions below read back.
        db.insertIfAbsent("MIA", "2020 / 01 / 05", 0.0, 2, 49.1, 3.2, 33.9, 13.27, 46, 34, 30, 222, 48, 47, 50, 47);
        // No head measured at twelve months.
        db.insertRecord("MIA", "2021 / 01 / 05", 12.0, 2, 74.0, 8.9, 0.0, 16.25, 60, 55, 0, 222, 49, 48, 0, 47);
    }

    /** Opens the child's records and selects chart tab 1-4. */
    private static GrowthChartFragment openTab(int tab) {
        DataActivity data = Robolectric.buildActivity(DataActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), DataActivity.class)
                        .putExtra("ELNOMBRE", "MIA").putExtra("ELGENERO", 2)).setup().get();
        // Tabs 1–4 are the chart tabs this helper opens.
        data.getActionBar().selectTab(data.getActionBar().getTabAt(tab));
        // Lets the tab's fragment transaction run before the fragment is looked up.
        idle();
        return (GrowthChartFragment) data.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static Map<String, XYSeries> series(GrowthChartFragment chart) {
        // Curves are titled "5" to "95", and the child's series takes the action bar title, here
        // "MIA"; equal titles would overwrite one another.
        Map<String, XYSeries> byTitle = new HashMap<String, XYSeries>();
        for (XYSeries s : chart.chartView.getSeriesSet()) {
            byTitle.put(s.getTitle(), s);
        }
        return byTitle;
    }

    /** Checks the child's points and the five curves, month 0 to lastMonth, P50 there. */
    private static void assertChart(GrowthChartFragment chart, double[][] childPoints, int lastMonth, double p50) {
        Map<String, XYSeries> series = series(chart);
        // Six series: the five percentile curves and the child's own series.
        assertEquals(6, series.size());
        XYSeries child = series.get("MIA");
        assertEquals(childPoints.length, child.size());
        for (int i = 0; i < childPoints.length; i++) {
            assertEquals(childPoints[i][0], child.getX(i).doubleValue(), 1e-9);
            assertEquals(childPoints[i][1], child.getY(i).doubleValue(), 1e-9);
        }
        for (String p : new String[] {"5", "25", "50", "75", "95"}) {
            // draw ends the curves at min(lastMonth, ceil(oldest age)) = min(120, 12) = 12, so
            // months 0 to 12 give 13 points.
            assertEquals(lastMonth + 1, series.get(p).size());
        }
        // The index equals the month because these WHO curves start at month 0.
        assertEquals(p50, series.get("50").getY(lastMonth).doubleValue(), 0.005);
        assertTrue(series.get("5").getY(lastMonth).doubleValue() < p50);
        assertTrue(series.get("95").getY(lastMonth).doubleValue() > p50);
    }

    @Test
    public void heightTabDrawsTheChildAndTheWhoCurves() {
        GrowthChartFragment chart = openTab(1);
        assertTrue(chart instanceof HeightChartFragment);
        // WHO height median for girls at 12 months: 74.015 cm.
        assertChart(chart, new double[][] {{0, 49.1}, {12, 74.0}}, 12, 74.015);
        // The formatter passed to addSeries carries the first curve's colour, cyan.
        LineAndPointFormatter p5 = (LineAndPointFormatter) chart.chartView.getFormatter(
                series(chart).get("5"), LineAndPointRenderer.class);
        assertEquals(chart.getResources().getColor(R.color.cyancolor), p5.getLinePaint().getColor());
    }

    @Test
    public void weightTabDrawsTheChildAndTheWhoCurves() {
        GrowthChartFragment chart = openTab(2);
        assertTrue(chart instanceof WeightChartFragment);
        assertChart(chart, new double[][] {{0, 3.2}, {12, 8.9}}, 12, 8.9481);
    }

    @Test
    public void bmiTabDrawsTheChildAndTheWhoCurves() {
        GrowthChartFragment chart = openTab(3);
        assertTrue(chart instanceof BmiChartFragment);
        // draw rounds to tenths: 13.27 → round(132.7) = 133 → 13.3, and 16.25 → round(162.5) = 163
        // → 16.3.
        assertChart(chart, new double[][] {{0, 13.3}, {12, 16.3}}, 12, 16.3568);
    }

    @Test
    public void headTabLeavesOutAnUnmeasuredHead() {
        GrowthChartFragment chart = openTab(4);
        assertTrue(chart instanceof HeadChartFragment);
        // The twelve-month head is 0.0, so draw drops that point. The curves still reach month 12
        // because the oldest age counts every record.
        assertChart(chart, new double[][] {{0, 33.9}}, 12, 44.8965);
    }

    @Test
    public void buttonsSwitchBetweenWhoAndCdcCurvesAndTheChoiceIsKept() {
        GrowthChartFragment chart = openTab(3);
        // The flag was reset, so the tab opened on WHO with its button disabled.
        assertFalse(chart.whoButton.isEnabled());
        // In BmiCdcClickListener, last = min(120, 12) = 12, which is below the CDC first month of
        // 24, so the curve loop never runs.
        chart.cdcButton.performClick();
        // CDC BMI starts at 24 months, past this child's oldest record: only the child's series.
        assertEquals(1, chart.chartView.getSeriesSet().size());
        assertTrue(DataActivity.showCdc);
        assertFalse(chart.cdcButton.isEnabled());
        assertTrue(chart.whoButton.isEnabled());

        // A fresh DataActivity reads showCdc, now true, so the head tab opens on CDC.
        GrowthChartFragment head = openTab(4);
        assertFalse(head.cdcButton.isEnabled());
        // The CDC head median for girls at 12 months lies between its 11.5 and 12.5 rows.
        Map<String, XYSeries> cdc = series(head);
        // CDC head curves run from month 0 to min(36, 12) = 12, which gives 13 points.
        assertEquals(13, cdc.get("50").size());
        head.whoButton.performClick();
        assertFalse(DataActivity.showCdc);
        // Back on WHO, the chart matches the one in headTabLeavesOutAnUnmeasuredHead.
        assertChart(head, new double[][] {{0, 33.9}}, 12, 44.8965);
    }

    /**
     * Builds one pointer per x value, with ids 0, 1, … in order and every pointer at y = 100.
     */
    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        // Zero times, meta state and flags, and a precision of 1.
        return MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void plotPansAndZoomsOnlyWithinItsData() {
        MultitouchPlot plot = new MultitouchPlot(RuntimeEnvironment.getApplication(), "t");
        // Laying the plot out 500 px wide gives pixel drags a fixed scale against the data.
        plot.layout(0, 0, 500, 300);
        java.util.List<Double> xs = java.util.Arrays.asList(0.0, 50.0, 100.0);
        plot.addSeries(new SimpleXYSeries(xs, xs, "s"), new LineAndPointFormatter(0, 0, null, null));

        // A one-finger drag to the right past the start stops at the first point.
        plot.onTouch(plot, touch(MotionEvent.ACTION_DOWN, 200));
        // A 100 px drag to the right would move the view before 0; the test expects the range held
        // at 0–100.
        plot.onTouch(plot, touch(MotionEvent.ACTION_MOVE, 300));
        // Recomputes the range that the getters below return.
        plot.calculateMinMaxVals();
        assertEquals(0, plot.getCalculatedMinX().doubleValue(), 1e-6);
        assertEquals(100, plot.getCalculatedMaxX().doubleValue(), 1e-6);

        // Two fingers spread from 100 px to 200 px apart: half the width, around the centre.
        plot.onTouch(plot, touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 100));
        // Now 200 px apart, twice the start: the 100-wide span halves to 50 around centre 50,
        // giving 25–75.
        plot.onTouch(plot, touch(MotionEvent.ACTION_MOVE, 250, 50));
        plot.calculateMinMaxVals();
        assertEquals(25, plot.getCalculatedMinX().doubleValue(), 1e-4);
        assertEquals(75, plot.getCalculatedMaxX().doubleValue(), 1e-4);

        // Pinching far in the other way widens no further than the data.
        plot.onTouch(plot, touch(MotionEvent.ACTION_MOVE, 160, 110));
        plot.calculateMinMaxVals();
        assertEquals(0, plot.getCalculatedMinX().doubleValue(), 1e-6);
        assertEquals(100, plot.getCalculatedMaxX().doubleValue(), 1e-6);
    }
}

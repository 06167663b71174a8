/*
 * Handles a tap on the height tab's WHO button, mirroring HeightCdcClickListener; it keeps no
 * state beyond the fragment it redraws.
 */
package solridex.childgrowth;

import android.view.View;

/**************************************************************************************************
 * Redraws the chart's charts with the WHO data and switches the enabled tab button
 *************************************************************************************************/
class HeightWhoClickListener implements View.OnClickListener{
        final HeightChartFragment chart;

        HeightWhoClickListener(HeightChartFragment chart_) { chart = chart_; }

        @Override
        public void onClick(View arg0){
            chart.chartView.clear();
            chart.drawWhoCharts();
            chart.chartView.redraw();
            // Static and shared: GrowthChartFragment reads this flag when a tab's view is built,
            // so other chart tabs also open on WHO.
            DataActivity.showCdc = false;
            chart.whoButton.setEnabled(false);
            chart.cdcButton.setEnabled(true);
    }
}

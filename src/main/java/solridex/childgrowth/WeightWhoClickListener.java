/*
 * Handles a tap on the weight tab's WHO button, mirroring WeightCdcClickListener with the flag and
 * button states reversed.
 */
package solridex.childgrowth;

import android.view.View;

/**************************************************************************************************
 * Redraws the chart's charts with the WHO data and switches the enabled tab button
 *************************************************************************************************/
class WeightWhoClickListener implements View.OnClickListener{
    final WeightChartFragment chart;

    WeightWhoClickListener(WeightChartFragment chart_) { 
    	chart = chart_;
    }

    @Override
    public void onClick(View arg0){
        chart.chartView.clear();
        chart.drawWhoCharts();
        chart.chartView.redraw();
        // Static and shared, so the next chart tab that GrowthChartFragment builds opens on WHO
        // with its WHO button disabled.
        DataActivity.showCdc = false;
        chart.whoButton.setEnabled(false);
        chart.cdcButton.setEnabled(true);
	 }
}

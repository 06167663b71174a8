/*
 * Switches the head chart to CDC data: it clears, draws the CDC charts and redraws, then sets the
 * shared flag and swaps which tab button is enabled.
 */
package solridex.childgrowth;

import android.view.View;

/**************************************************************************************************
 * Redraws the chart's charts with the CDC data and switches the enabled tab button
 *************************************************************************************************/
class HeadCdcClickListener implements View.OnClickListener{
    final HeadChartFragment chart;

    HeadCdcClickListener(HeadChartFragment panel_)
    {
        chart = panel_;
    }

    @Override
    public void onClick(View arg0){
        chart.chartView.clear();
        chart.drawCdcCharts();
        chart.chartView.redraw();
        // The static flag is also read by the list fragment when it is created, so that screen
        // opens on the same tab.
        DataActivity.showCdc = true;
        chart.whoButton.setEnabled(true);
        chart.cdcButton.setEnabled(false);
    }
}

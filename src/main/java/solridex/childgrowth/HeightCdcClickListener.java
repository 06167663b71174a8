package solridex.childgrowth;

import android.view.View;

/**
 * Counterpart of HeightWhoClickListener: draws the CDC charts and marks CDC as the data set on show.
 */
class HeightCdcClickListener implements View.OnClickListener{
    final HeightChartFragment chart;

    HeightCdcClickListener(HeightChartFragment chart_) { chart = chart_; }

    @Override
    public void onClick(View arg0){
        chart.chartView.clear();
        chart.drawCdcCharts();
        chart.chartView.redraw();
        DataActivity.showCdc = true;
        chart.whoButton.setEnabled(true);
        chart.cdcButton.setEnabled(false);
    }
}

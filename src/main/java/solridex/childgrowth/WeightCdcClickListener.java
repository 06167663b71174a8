package solridex.childgrowth;

import android.view.View;

/**
 * Counterpart of WeightWhoClickListener: redraws with CDC data and marks CDC as the data set on show.
 */
class WeightCdcClickListener implements View.OnClickListener{
    final WeightChartFragment chart;

    WeightCdcClickListener(WeightChartFragment chart_) { chart = chart_; }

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

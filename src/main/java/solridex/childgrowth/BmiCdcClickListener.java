package solridex.childgrowth;

import android.view.View;

class BmiCdcClickListener implements View.OnClickListener
{
	BmiCdcClickListener(BmiChartFragment chart) 
    {
		this.chart =  chart;
	}
    
    final BmiChartFragment chart;

    @Override
    public void onClick(View v) 
    {
    	// Redraws the chart with the CDC curves.
    	chart.chartView.clear();
    	chart.drawCdcCharts();
    	chart.chartView.redraw();
    	DataActivity.showCdc = true;
    	// Afterwards only the WHO button is enabled.
    	chart.whoButton.setEnabled(true);
    	chart.cdcButton.setEnabled(false);
    }
    
}//End of BmiCdcClickListener

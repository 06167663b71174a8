package solridex.childgrowth;

import android.view.View;

class HeadWhoClickListener implements View.OnClickListener
{
	 
	HeadWhoClickListener(HeadChartFragment chart) 
     {
		this.chart =  chart;
	  }
    
     final HeadChartFragment chart;

    @Override
    public void onClick(View v) 
    {
    	// Redraws the chart with the WHO curves.
    	chart.chartView.clear();
    	chart.drawWhoCharts();
    	chart.chartView.redraw();
    	DataActivity.showCdc = false;
    	// Afterwards only the CDC button is enabled.
    	chart.whoButton.setEnabled(false);
    	chart.cdcButton.setEnabled(true);
    	
    }//End of onClick method
    
    
}//End of HeadWhoClickListener

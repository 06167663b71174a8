package solridex.childgrowth;

import android.view.View;

class DataViewEditListener implements View.OnClickListener
{
	 
	DataViewEditListener(DataPanelHolder dataPanelHolder) 
     {
		this.panelHolder =  dataPanelHolder;
	  }
    
     final DataPanelHolder panelHolder;

    @Override
    public void onClick(View v) 
    {
    	// Redraws the chart with the WHO curves.
    	panelHolder.chartView.clear();
    	panelHolder.drawWhoCharts();
    	panelHolder.chartView.redraw();
    	DataActivity.initialized = false;
    	// Afterwards only the CDC button is enabled.
    	panelHolder.whoButton.setEnabled(false);
    	panelHolder.cdcButton.setEnabled(true);
    	
    }//End of onClick method
    
    
}//End of DataViewEditListener

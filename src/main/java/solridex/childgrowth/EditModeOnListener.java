package solridex.childgrowth;

import android.view.View;

class EditModeOnListener implements View.OnClickListener
{	 
	EditModeOnListener(DataEditPanel dataEditPanel) 
	{
		this.panel =  dataEditPanel;
	}
	
    final DataEditPanel panel;

    @Override
    public void onClick(View v) 
    {
    	// Redraws the chart with the WHO curves.
    	panel.chartView.clear();
    	panel.drawWhoCharts();
    	panel.chartView.redraw();
    	DataActivity.initialized = false;
    	// Afterwards only the CDC button is enabled.
    	panel.whoButton.setEnabled(false);
    	panel.cdcButton.setEnabled(true);
    }
  
}//End of EditModeOnListener

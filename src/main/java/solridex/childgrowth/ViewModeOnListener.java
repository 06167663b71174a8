package solridex.childgrowth;

import android.view.View;

class ViewModeOnListener implements View.OnClickListener
{
	ViewModeOnListener(DataEditPanel dataEditPanel) 
    {
		this.panel =  dataEditPanel;
	}
    
    final DataEditPanel panel;

    @Override
    public void onClick(View v) 
    {
    	// Redraws the chart with the CDC curves.
    	panel.chartView.clear();
    	panel.drawCdcCharts();
    	panel.chartView.redraw();
    	DataActivity.initialized = true;
    	// Afterwards only the WHO button is enabled.
    	panel.whoButton.setEnabled(true);
    	panel.cdcButton.setEnabled(false);
    }
    
}//End of ViewModeOnListener

package solridex.childgrowth;

import android.view.View;

/**************************************************************************************************
 * Redraws the panel's charts with the WHO data and switches the enabled tab button
 *************************************************************************************************/
class ListEnableListener implements View.OnClickListener{
    final ListPanelHolder listPanel;

    ListEnableListener(ListPanelHolder listPanel_) { 
    	listPanel = listPanel_;
    }

    @Override
    public void onClick(View arg0){
        listPanel.chartView.clear();
        listPanel.drawWhoCharts();
        listPanel.chartView.redraw();
        // False marks WHO as the data set on show; ChildListFragment picks the initial enabled tab
        // from this flag when its view is created.
        DataActivity.initialized = false;
        listPanel.whoButton.setEnabled(false);
        listPanel.cdcButton.setEnabled(true);
	 }
}

package solridex.childgrowth;

import android.view.View;

/**************************************************************************************************
 * Redraws the panel's charts with the CDC data and switches the enabled tab button
 *************************************************************************************************/
class AddDataEnableListener implements View.OnClickListener{
    final DataPanelHolder panel;

    AddDataEnableListener(DataPanelHolder panel_)
    {
        panel = panel_;
    }

    @Override
    public void onClick(View arg0){
        panel.chartView.clear();
        panel.drawCdcCharts();
        panel.chartView.redraw();
        // The flag records that CDC is the data set on show; ChildListFragment reads it when
        // creating its view to pick the enabled tab.
        DataActivity.initialized = true;
        panel.whoButton.setEnabled(true);
        panel.cdcButton.setEnabled(false);
    }
}

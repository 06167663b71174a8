package solridex.childgrowth;

import android.view.View;

/**************************************************************************************************
 * Redraws the panel's charts with the WHO data and switches the enabled tab button
 *************************************************************************************************/
class EditEnableListener implements View.OnClickListener{
        final EditPanelHolder editPanel;

        EditEnableListener(EditPanelHolder editPanel_) { editPanel = editPanel_; }

        @Override
        public void onClick(View arg0){
            editPanel.chartView.clear();
            editPanel.drawWhoCharts();
            editPanel.chartView.redraw();
            // False marks WHO as the data set on show; ChildListFragment reads this flag when
            // creating its view to choose which tab starts disabled.
            DataActivity.initialized = false;
            editPanel.whoButton.setEnabled(false);
            editPanel.cdcButton.setEnabled(true);
    }
}

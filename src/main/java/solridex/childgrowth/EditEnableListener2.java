package solridex.childgrowth;

import android.view.View;

/**
 * Counterpart of EditEnableListener: draws the CDC charts and marks CDC as the data set on show.
 */
class EditEnableListener2 implements View.OnClickListener{
    final EditPanelHolder editPanel;

    EditEnableListener2(EditPanelHolder editPanel_) { editPanel = editPanel_; }

    @Override
    public void onClick(View arg0){
        editPanel.chartView.clear();
        editPanel.drawCdcCharts();
        editPanel.chartView.redraw();
        DataActivity.initialized = true;
        editPanel.whoButton.setEnabled(true);
        editPanel.cdcButton.setEnabled(false);
    }
}

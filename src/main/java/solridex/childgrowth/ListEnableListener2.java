package solridex.childgrowth;

import android.view.View;

/**
 * Counterpart of ListEnableListener: redraws with CDC data and marks CDC as the data set on show.
 */
class ListEnableListener2 implements View.OnClickListener{
    final ListPanelHolder listPanel;

    ListEnableListener2(ListPanelHolder listPanel_) { listPanel = listPanel_; }

    @Override
    public void onClick(View arg0){
        listPanel.chartView.clear();
        listPanel.drawCdcCharts();
        listPanel.chartView.redraw();
        DataActivity.initialized = true;
        listPanel.whoButton.setEnabled(true);
        listPanel.cdcButton.setEnabled(false);
    }
}

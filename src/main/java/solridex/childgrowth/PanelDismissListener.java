/*
 * Closes the dialog held by the head chart fragment; that dialog must already have been created
 * before this button is clicked.
 */
package solridex.childgrowth;

import android.view.View;

/**************************************************************************************************
 * Dismisses the panel's dialog
 *   panel  : holder of the dialog
 *************************************************************************************************/
class PanelDismissListener implements View.OnClickListener{
    final HeadChartFragment panel;

    PanelDismissListener(HeadChartFragment panel_)
    {
        panel = panel_;
    }

    @Override
    public void onClick(View arg0) {
       panel.dialog.dismiss();
    }
}

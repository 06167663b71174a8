package solridex.childgrowth;

import android.view.View;

/**
 * Closes the head chart fragment's dialog, in the same way as the other panel dismiss listeners.
 */
class PanelDismissListener6 implements View.OnClickListener{
    final HeadChartFragment panel;

    PanelDismissListener6(HeadChartFragment panel_)
    {
        panel = panel_;
    }

    @Override
    public void onClick(View arg0) {
       panel.dialog.dismiss();
    }
}

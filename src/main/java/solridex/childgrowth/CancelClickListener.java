/*
 * Finishes the activity it was built with when the bound view is clicked, which closes that
 * screen.
 */
package solridex.childgrowth;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final CheckPercentilActivity activity;
    CancelClickListener(CheckPercentilActivity checkPercentil) { activity = checkPercentil; };
    public void onClick(View v) {
        activity.finish();
    }
}

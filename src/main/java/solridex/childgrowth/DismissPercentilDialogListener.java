/*
 * Click handler that dismisses limitDialog on the CheckPercentilActivity given at construction;
 * that dialog must exist before a click arrives.
 */
package solridex.childgrowth;

import android.view.View;

class DismissPercentilDialogListener implements View.OnClickListener {

	final CheckPercentilActivity activity;

    DismissPercentilDialogListener(CheckPercentilActivity checkpercentilactivity)
    {
        activity = checkpercentilactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.limitDialog.dismiss();
    }

}

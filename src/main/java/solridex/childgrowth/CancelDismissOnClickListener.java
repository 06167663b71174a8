/*
 * Click handler that closes the limitDialog of the activity reached through the SaveClickListener
 * it was built with, and does nothing else.
 */
package solridex.childgrowth;

import android.view.View;

class CancelDismissOnClickListener implements View.OnClickListener {

	final SaveClickListener parentListener;

    CancelDismissOnClickListener(SaveClickListener percentilcheckclicklistener)
    {
        this.parentListener = percentilcheckclicklistener;
    }

    @Override
    public void onClick(View view)
    {
    	parentListener.activity.limitDialog.dismiss();
    }

}

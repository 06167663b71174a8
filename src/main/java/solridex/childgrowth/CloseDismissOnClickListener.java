/*
 * Click handler that dismisses the limitDialog of the activity owned by the given
 * SaveClickListener, the same action its sibling listeners perform.
 */
package solridex.childgrowth;

import android.view.View;

class CloseDismissOnClickListener implements View.OnClickListener {

	 final SaveClickListener parentListener;

	    CloseDismissOnClickListener(SaveClickListener percentilcheckclicklistener)
	    {
	        this.parentListener = percentilcheckclicklistener;
	    }

	    @Override
	    public void onClick(View view)
	    {
	        parentListener.activity.limitDialog.dismiss();
	    }

}

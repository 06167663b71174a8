package solridex.childgrowth;

import android.view.View;

/**
 * Closes the limit dialog of the activity owned by the given PercentilCheckClickListener.
 */
class DismissDialogOnClickListener implements View.OnClickListener {

	 final PercentilCheckClickListener parentListener;

    DismissDialogOnClickListener(PercentilCheckClickListener percentilcheckclicklistener)
    {
        this.parentListener = percentilcheckclicklistener;
    }

    @Override
    public void onClick(View view)
    {
        parentListener.activity.limitDialog.dismiss();
    }


}

package solridex.childgrowth;

import android.view.View;

/**
 * Closes the limit dialog of the activity owned by the given SaveClickListener.
 */
class DismissDialogOnClickListener implements View.OnClickListener {

	 final SaveClickListener parentListener;

    DismissDialogOnClickListener(SaveClickListener percentilcheckclicklistener)
    {
        this.parentListener = percentilcheckclicklistener;
    }

    @Override
    public void onClick(View view)
    {
        parentListener.activity.limitDialog.dismiss();
    }


}

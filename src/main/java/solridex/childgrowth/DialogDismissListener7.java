/*
 * Dismisses whichever dialog the activity's limitDialog field holds at the moment of the click,
 * and changes no other state.
 */
package solridex.childgrowth;

import android.view.View;

class DialogDismissListener7
    implements View.OnClickListener
{

    private final AddMoreDataActivity activity;

    DialogDismissListener7(AddMoreDataActivity addmorededata)
    {
        this.activity = addmorededata;
    }

    public void onClick(View v)
    {
        activity.limitDialog.dismiss();
    }
}

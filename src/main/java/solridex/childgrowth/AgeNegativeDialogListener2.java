/*
 * Dismisses whatever dialog the save listener's activity holds in limitDialog at click time. The
 * save listener attaches it to the button of the dialog shown for an age of zero or less.
 */
package solridex.childgrowth;

import android.view.View;

class AgeNegativeDialogListener2
    implements View.OnClickListener
{
    private final SaveDataClickListener listener;

    AgeNegativeDialogListener2(SaveDataClickListener savedataclicklistener )
    {
        this.listener = savedataclicklistener;
    }

    public void onClick(View v)
    {
        this.listener.activity.limitDialog.dismiss();

    }
}

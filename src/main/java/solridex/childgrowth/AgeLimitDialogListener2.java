/*
 * Dismisses whatever dialog the save listener's activity holds in limitDialog at click time. The
 * save listener attaches it to the dialog shown for an age above the limit.
 */
package solridex.childgrowth;

import android.view.View;

class AgeLimitDialogListener2
    implements View.OnClickListener
{
    private final SaveDataClickListener listener;

    AgeLimitDialogListener2(SaveDataClickListener savedataclicklistener )
    {
        listener = savedataclicklistener;
    }

    public void onClick(View v)
    {
        listener.activity.limitDialog.dismiss();

    }
}

/*
 * Dismisses the activity's current limitDialog. The save listener attaches it to the button of the
 * dialog shown when a required field is empty.
 */
package solridex.childgrowth;

import android.view.View;

class FieldsRequiredDialogListener
    implements View.OnClickListener
{
    private final SaveDataClickListener listener;

    FieldsRequiredDialogListener(SaveDataClickListener listener)
    {
        this.listener = listener;
    }

    public void onClick(View v)
    {
        this.listener.activity.limitDialog.dismiss();
    }
}

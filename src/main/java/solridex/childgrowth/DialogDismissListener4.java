/*
 * Closes the adapter's delete dialog without deleting; it is wired to the no button of the yes/no
 * dialog.
 */
package solridex.childgrowth;

import android.view.View;

class DialogDismissListener4 implements View.OnClickListener{
    final DeleteDialogClickListener outer;

    DialogDismissListener4(DeleteDialogClickListener outer_)
    {
        outer = outer_;
    }

    @Override
    public void onClick(View arg0) {
       outer.adapter.dialog.dismiss();
    }
}

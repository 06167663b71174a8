/*
 * Closes the adapter's delete notice dialog; it is the single button of the position-0 case.
 */
package solridex.childgrowth;

import android.view.View;

class DialogDismissListener3 implements View.OnClickListener{
    final DeleteDialogClickListener outer;

    DialogDismissListener3(DeleteDialogClickListener outer_)
    {
        outer = outer_;
    }

    @Override
    public void onClick(View arg0) {
       outer.adapter.dialog.dismiss();
    }
}

/*
 * Closes the dialog stored on the child list adapter that is reached through the
 * DeleteClickListener given at construction.
 */
package solridex.childgrowth;

import android.view.View;

class DialogDismissListener2 implements View.OnClickListener{
    final DeleteClickListener holder;

    DialogDismissListener2(DeleteClickListener holder_)
    {
        holder = holder_;
    }

    @Override
    public void onClick(View arg0) {
       holder.adapter.dialog.dismiss();
    }
}

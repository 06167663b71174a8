/*
 * Closes the adapter's edit dialog without editing; it is wired to the no button of the yes/no
 * dialog.
 */
package solridex.childgrowth;

import android.view.View;

class DialogDismissListener6 implements View.OnClickListener{
    final ChildLongClickListener outer;

    DialogDismissListener6(ChildLongClickListener outer_)
    {
        outer = outer_;
    }

    @Override
    public void onClick(View arg0) {
       outer.adapter.dialog.dismiss();
    }
}

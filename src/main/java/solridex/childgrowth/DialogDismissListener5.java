/*
 * Closes the adapter's edit notice dialog; it is the single button shown for row position 0.
 */
package solridex.childgrowth;

import android.view.View;

class DialogDismissListener5 implements View.OnClickListener{
    final ChildLongClickListener outer;

    DialogDismissListener5(ChildLongClickListener outer_)
    {
        outer = outer_;
    }

    @Override
    public void onClick(View arg0) {
       outer.adapter.dialog.dismiss();
    }
}

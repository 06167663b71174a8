/*
 * Dismisses the over-120-months age dialog on click, reaching activity.dialog through the
 * SaveBabyClickListener that set this listener.
 */
package solridex.childgrowth;

import android.view.View;

class AgeLimitDialogListener implements View.OnClickListener {

    final SaveBabyClickListener parent;

    AgeLimitDialogListener(SaveBabyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dialog.dismiss();
    }
}

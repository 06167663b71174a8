/*
 * On click, dismisses whatever dialog EditBabyActivity currently stores in its dialog field.
 */
package solridex.childgrowth;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final EditBabyActivity activity;

    DismissDialogListener(EditBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}

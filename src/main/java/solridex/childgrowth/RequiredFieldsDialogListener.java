/*
 * Closes the missing-required-fields dialog that SaveBabyClickListener shows, by dismissing
 * activity.dialog reached through that listener.
 */
package solridex.childgrowth;

import android.view.View;

class RequiredFieldsDialogListener implements View.OnClickListener {

        final SaveBabyClickListener parent;

        RequiredFieldsDialogListener(SaveBabyClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            parent.activity.dialog.dismiss();
        }
    }

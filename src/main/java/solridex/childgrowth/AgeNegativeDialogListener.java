/*
 * Dismisses the dialog for ages of zero months or less, reaching activity.dialog through the
 * SaveBabyClickListener that set this listener.
 */
package solridex.childgrowth;

import android.view.View;

class AgeNegativeDialogListener implements View.OnClickListener {

        final SaveBabyClickListener parent;

        AgeNegativeDialogListener(SaveBabyClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            parent.activity.dialog.dismiss();
        }
    }

/*
 * Dismisses the required-fields dialog by reaching the activity through the save listener and
 * closing whatever its dialog field holds.
 */
package solridex.childgrowth;

import android.view.View;

class RequiredDialogDismissListener implements View.OnClickListener {
  final SaveBabyListener saveListener;

  RequiredDialogDismissListener(SaveBabyListener saveListener) {
    this.saveListener = saveListener;
  }

  @Override
  public void onClick(View v) {
    saveListener.activity.dialog.dismiss();
  }
}

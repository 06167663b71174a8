/*
 * Dismisses the same-name dialog via the save listener's activity; the form stays open with its
 * entries unchanged.
 */
package solridex.childgrowth;

import android.view.View;

class SameNameDialogDismissListener implements View.OnClickListener {
  final SaveBabyListener saveListener;

  SameNameDialogDismissListener(SaveBabyListener saveListener) {
    this.saveListener = saveListener;
  }

  @Override
  public void onClick(View v) {
    saveListener.activity.dialog.dismiss();
  }
}

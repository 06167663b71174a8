/*
 * Dismisses the new-baby activity's current dialog, reading the activity's dialog field when the
 * click happens.
 */
package solridex.childgrowth;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
  final NewBabyActivity activity;

  DialogDismissListener(NewBabyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.dialog.dismiss();
  }
}

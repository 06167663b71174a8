/*
 * Closes the new-baby activity by calling finish on it whenever the attached view is clicked.
 */
package solridex.childgrowth;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
  final NewBabyActivity activity;

  FinishActivityListener(NewBabyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}

/*
 * Turns the birth-date text back to black, undoing the red that SaveBabyListener sets when no date
 * was picked, then opens the activity's date picker.
 */
package solridex.childgrowth;

import android.view.View;

class ColorResetListener implements View.OnClickListener {
  final NewBabyActivity activity;

  ColorResetListener(NewBabyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.birthDateText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
    activity.showDatePicker();
  }
}

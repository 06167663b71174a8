package solridex.childgrowth;

import android.view.View;

/**
 * Records the clicked view's id in pickedFieldId and resets the birth date text to black
 * before opening the picker.
 */
class BirthDateClickListener implements View.OnClickListener {
    private final CheckPercentilActivity activity;
    BirthDateClickListener(CheckPercentilActivity checkPercentil) { activity = checkPercentil; };
    public void onClick(View v) {
        activity.pickedFieldId = v.getId();
        activity.birthDateText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
        activity.showBirthDatePicker();
    }
}

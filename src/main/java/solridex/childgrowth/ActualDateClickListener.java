/*
 * Opens the actual-date picker on click, after storing the clicked view's id in pickedFieldId and
 * setting the actual date text back to black.
 */
package solridex.childgrowth;

import android.view.View;

class ActualDateClickListener implements View.OnClickListener {
    private final CheckPercentilActivity activity;
    ActualDateClickListener(CheckPercentilActivity checkPercentil) { activity = checkPercentil; };
    public void onClick(View v) {
        activity.pickedFieldId = v.getId();
        activity.actualDateText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
        activity.showActualDatePicker();
    }
}

/*
 * On click, sets the date text back to the black colour resource and then opens the activity's
 * date picker.
 */
package solridex.childgrowth;

import android.view.View;

class EditBabyClearColorListener implements View.OnClickListener {

    final EditBabyActivity activity;

    EditBabyClearColorListener(EditBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
			activity.dateText.setTextColor(activity.getResources().getColor(R.color.blackcolor));
			activity.showDatePicker();
    }
}

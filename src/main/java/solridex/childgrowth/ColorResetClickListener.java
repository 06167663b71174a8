package solridex.childgrowth;

import android.view.View;

/******************************************************************************************
 * Resets the color of the birth date text and opens the date picker
  *****************************************************************************************/
class ColorResetClickListener implements View.OnClickListener{
    final AddMoreDataActivity activity;

    ColorResetClickListener(AddMoreDataActivity activity_)
    {
        activity = activity_;
    }
    /**************************************************************************************************
     * Sets the birth date text color and shows the date picker dialog
     * arg0   :  Default View passed when a clicking action is taken
     *************************************************************************************************/
    @Override
    public void onClick(View arg0) {
        // The color goes back to black before the picker opens, so any earlier color set on the
        // birth date text is cleared.
        activity.birthDateText.setTextColor(activity.getResources()
                .getColor(R.color.blackcolor));
        activity.showDatePicker();
    }

}

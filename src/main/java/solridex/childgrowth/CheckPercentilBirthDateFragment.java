package solridex.childgrowth;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * Only CheckPercentilActivity may host this fragment, because the cast makes it the date-set
 * listener. Any other host throws ClassCastException.
 */
public class CheckPercentilBirthDateFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, like DatePickerDialog's month argument, so no adjustment
        // is made.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), (CheckPercentilActivity) getActivity(), year, month, day);
    }

}

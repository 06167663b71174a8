package solridex.childgrowth;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * Only AddMoreDataActivity may host this fragment, since the cast makes it the date-set listener.
 * Any other host throws ClassCastException.
 */
public class AddMoreDataDatePickerFragment extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the current date as the default date in the picker
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// The zero-based Calendar month matches DatePickerDialog's month, so December is passed as
		// 11.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		// Create a new instance of DatePickerDialog and return it
		return new DatePickerDialog(getActivity(), (AddMoreDataActivity) getActivity(), year, month, day);
	}

	

}

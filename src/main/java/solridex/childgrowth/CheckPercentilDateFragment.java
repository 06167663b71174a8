package solridex.childgrowth;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * The hosting activity must be CheckPercentilActivity, which receives the chosen date. Any other
 * host fails the cast.
 */
public class CheckPercentilDateFragment extends DialogFragment{

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the current date as the default date in the picker
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Month stays zero-based, for example 0 for January, matching what DatePickerDialog takes.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		// Create a new instance of DatePickerDialog and return it
		return new DatePickerDialog(getActivity(), (CheckPercentilActivity) getActivity(), year, month, day);
	}
	
	
}

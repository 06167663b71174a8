/*
 * Shows one stored growth record, looked up by the ID in the launching intent's extras, in
 * editable fields and lets the user change the measurement date. onCreate reads the record and the
 * "units" preference, converts centimetres and kilograms to inches and pounds when the preference
 * is imperial, and hands the buttons to listener objects that receive this activity. onDateSet
 * writes the chosen date as "YYYY / MM / DD", and computeAgeInMonths parses that text at fixed
 * offsets, so the two must keep the same layout. Most fields are package-private and mutable, so
 * any object given this activity can read and overwrite them, including the shared calendars and
 * the single dialog field.
 */
package solridex.childgrowth;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/* Aquí se va a actualizar el registro de un bebé (ya existente)
 */

public class EditBabyActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
	// Toda la logica para anadir y borrar las alertas para ingreso de
	// puntajes fuera de rango

	public void showRangeDialog(int rLimit) {
		// Codes 1 to 6 pick a low or high alert for weight, height and head perimeter; any other
		// code still shows the dialog with the layout's own texts and icon. The dialog is kept in
		// the shared field, which the units dialog in onOptionsItemSelected also overwrites.
		dialog = new Dialog(EditBabyActivity.this,
				R.style.Theme_Dialog_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A non-cancelable dialog also ignores the back key, so the button's listener is the only
		// way to close it.
		dialog.setCancelable(false); // Si se toca fuera del dialog, no se
										// cierra.

		dialog.setContentView(R.layout.dialog_care);

		TextView titleDialog = (TextView) dialog
				.findViewById(R.id.titletext_dialog);
		TextView bodyDialog = (TextView) dialog
				.findViewById(R.id.text_bodydialog);
		ImageView icono = (ImageView) dialog.findViewById(R.id.icondialog);

		// Creo este switch para poder tener un solo dialog para todas las
		// alertas. Apenas se cambia el layout con la
		// información y se presenta.
		switch (rLimit) {
		case 1:// peso por debajo del rango
			titleDialog.setText(R.string.minimun_title_dialog);
			bodyDialog.setText(R.string.minimun_weight);
			icono.setBackgroundResource(R.drawable.low);
			break;

		case 2:// peso por encima del rango
			titleDialog.setText(R.string.maximum_title_dialog);
			bodyDialog.setText(R.string.maximum_weight);
			icono.setBackgroundResource(R.drawable.high);
			break;

		case 3:// altura por debajo del rango
			titleDialog.setText(R.string.minimun_title_dialog);
			bodyDialog.setText(R.string.minimun_height);
			icono.setBackgroundResource(R.drawable.low);
			break;

		case 4:// altura por encima del rango
			titleDialog.setText(R.string.maximum_title_dialog);
			bodyDialog.setText(R.string.maximum_height);
			icono.setBackgroundResource(R.drawable.high);
			break;

		case 5:// perímetro cefálico por debajo del rango
			titleDialog.setText(R.string.minimun_title_dialog);
			bodyDialog.setText(R.string.minimun_head);
			icono.setBackgroundResource(R.drawable.low);
			break;

		case 6:// perímetro cefálico por encima del rango
			titleDialog.setText(R.string.maximum_title_dialog);
			bodyDialog.setText(R.string.maximum_head);
			icono.setBackgroundResource(R.drawable.high);
			break;

		default:
			break;
		}

		// DismissDialogListener gets the activity rather than the dialog, so it has to reach the
		// dialog through the shared field.
		Button button = (Button) dialog.findViewById(R.id.button_alertdialog);
		button.setOnClickListener(new DismissDialogListener(this));

		dialog.show();

	}// Fin método de las alertas

	// Todo lo necesario para presentar un panel para adicionar una fecha
	Date birthDate = new Date();
	/**
	 * Scratch calendars shared by dateDifference and computeAgeInMonths; every call overwrites
	 * their time, so no value should be kept in them between calls.
	 */
	Date referenceDate = new Date();
	Calendar currentCalendar = Calendar.getInstance();
	Calendar spareCalendar = Calendar.getInstance();
	Calendar baseCalendar = Calendar.getInstance();
	Calendar viewCalendar = Calendar.getInstance();

	// searchMonth: 0 años, 1 meses totales, 2 días totales, 3 meses restantes,
	// 4 días restantes. Devuelve -1 si date1 es posterior a date2.
	public float dateDifference(Date date1, Date date2, int searchMonth) {
		// Only the calendar fields are compared, so the time of day affects only the whole-day
		// count of case 2.
		baseCalendar.setTime(date1);
		float day = baseCalendar.get(Calendar.DAY_OF_MONTH);
		float month = baseCalendar.get(Calendar.MONTH) + 1;
		float year = baseCalendar.get(Calendar.YEAR);

		viewCalendar.setTime(date2);
		float day2 = viewCalendar.get(Calendar.DAY_OF_MONTH);
		float month2 = viewCalendar.get(Calendar.MONTH) + 1;
		float year2 = viewCalendar.get(Calendar.YEAR);

		float Month_Sum = 0;

		float day_float = -1;

		// Month_Sum is the length of date1's month, used to borrow days when date1's day of month
		// is later than date2's. February's leap test uses year2. Months 1 to 7 alternate 31/30
		// starting at 31, and months 8 to 12 alternate starting at 31 for August.
		if (month == 2) {
			if (year2 % 4 == 0 && (year2 % 100 != 0 || year2 % 400 == 0))
				Month_Sum = 29;
			else
				Month_Sum = 28;
		} else if (month <= 7) {
			if (month % 2 == 0)
				Month_Sum = 30;
			else
				Month_Sum = 31;
		} else if (month > 7) {
			if (month % 2 == 0)
				Month_Sum = 31;
			else
				Month_Sum = 30;
		}

		// Any date1 later than date2, by year, then month, then day, returns -1 whatever the
		// search code.
		if (year > year2)
			return day_float;
		else if (year == year2 && month > month2)
			return day_float;
		else if (year == year2 && month == month2 && day > day2)
			return day_float;

		float day_diff, month_diff, year_diff;
		if (month <= month2) {
			year_diff = year2 - year;
			if (day <= day2) {
				month_diff = month2 - month;
				day_diff = day2 - day;
			} else {
				// Example: date1 on day 20 of month 5 and date2 on day 10 of month 5 a year later.
				// year_diff goes from 1 to 0, month_diff = (5-5-1+12)%12 = 11, and day_diff =
				// 31-(20-10) = 21.
				if (month2 == month)
					year_diff -= 1;
				month_diff = (month2 - month - 1 + 12) % 12;
				day_diff = Month_Sum - (day - day2);
			}
		} else {
			// Example: date1 on day 15 of month 3 and date2 on day 10 of month 1 the next year.
			// year_diff = 0, month_diff = 1-3-1+12 = 9, and day_diff = 31-(15-10) = 26.
			year_diff = year2 - year - 1;
			System.out.println(year_diff);
			if (day > day2) {
				month_diff = month2 - month - 1 + 12;

				day_diff = Month_Sum - (day - day2);
			} else {
				month_diff = month2 - month + 12;
				day_diff = day2 - day;
			}
		}

		switch (searchMonth) {
		case 0:
			day_float = year_diff;
			break;
		case 1:
			day_float = (year_diff * 12) + month_diff;
			break;
		case 2:
			// The millisecond difference is a long divided by 86,400,000, so any partial day is
			// dropped before the cast to float.
			day_float = (float) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
			break;
		case 3:
			day_float = month_diff;
			break;
		case 4:
			day_float = day_diff;
			break;
		default:
			day_float = -1;
		}

		return day_float;
	}

	public void showDatePicker() {
		EditBabyDatePickerFragment newFragment = new EditBabyDatePickerFragment();
		newFragment.show(getSupportFragmentManager(), "dateOfBirth");
	}

	// Todo lo necesario para presentar un panel para adicionar una preferencia.

	Dialog dialog;

	String unitPreference;

	
	public String getUnitPreference() {
		SharedPreferences prefs = getSharedPreferences("units",
				Context.MODE_PRIVATE);
		String unitPreference = prefs.getString("type", "");

		return unitPreference;
	}

	// Para la edición de los datos.
	int babyId;
	String babyName;
	String dateDigits;
	private ArrayList babyRecords;
	double bmi;
	double bmiZScoreCdc;
	int validationState;
	int headPercentileCdc;
	int weightPercentileCdc;
	int heightPercentileCdc;
	int limitCode;

	// Age, and the metric values
	double ageMonths;
	double heightCm;
	double headCm;
	// The WHO head and height z-scores, and the weight in kg between them
	double headZScoreWho;
	double weight;
	double heightZScoreWho;

	/**
	 * Takes the days from the stored birth date to the date in dateText, divides by 30.5 and
	 * rounds to two decimals. Example: 100 days gives 3.2787, then round(327.87) = 328, so 3.28.
	 * If the entered date is before the birth date, dateDifference returns -1 and the result is
	 * -0.03.
	 */
	public double computeAgeInMonths() {
		String currentDate = dateText.getText().toString();
		// The offsets 0-4, 7-9 and 12-14 pick year, month and day out of "YYYY / MM / DD"; shorter
		// or differently shaped text throws.
		int yBirth = Integer.parseInt(currentDate.substring(0, 4));
		int mBirth = Integer.parseInt(currentDate.substring(7, 9)) - 1;
		int dBirth = Integer.parseInt(currentDate.substring(12, 14));

		// Cojo la fecha de nacimiento del bebé
		String getBirthdate = babyRepository.getDateByName(babyName);
		System.out.println("first" + getBirthdate);
		int yBirthBase = Integer.parseInt(getBirthdate.substring(0, 4));
		int mBirthBase = Integer.parseInt(getBirthdate.substring(7, 9)) - 1;
		int dBirthBase = Integer.parseInt(getBirthdate.substring(12, 14));

		// Despite the names, birthDate receives the entered date and referenceDate the stored one,
		// and dateDifference is called with the stored date first.
		viewCalendar.set(yBirth, mBirth, dBirth);
		birthDate = viewCalendar.getTime();

		baseCalendar.set(yBirthBase, mBirthBase, dBirthBase);
		referenceDate = baseCalendar.getTime();

		// Search code 2 asks dateDifference for whole elapsed days.
		double dayLeft_ = dateDifference(referenceDate, birthDate, 2);
		double mothsleft = dayLeft_ / 30.5;
		mothsleft = Math.round(mothsleft * 100);
		mothsleft = mothsleft / 100;
		return mothsleft;
	}

	double weightZScoreWho;
	double bmiZScoreWho;

	double heightZScoreCdc;
	private TextView actualNameText;
	int gender;
	double weightZScoreCdc;
	double headZScoreCdc;
	int headPercentileWho;
	int heightPercentileWho;
	int weightPercentileWho;
	int bmiPercentileWho;
	int bmiPercentileCdc;

	// Writing the activity
	private Button cancelButton, saveButton, dateButton;
	// To display the date of birth
	TextView dateText;
	// To display the units of length and weight
	TextView weightText, heightText, perimeterText;
	// To provide the body measures of the baby
	EditText babyHeightEdit, headPerimeterEdit, weightEdit;
	// To provide gender of baby
	private RadioButton femaleButton, maleButton;
	// WHO data for baby percentiles calculations
	public WhoGrowthDatabaseHelper whoDatabase;
	// Baby database
	public GrowthDatabase babyRepository;

	private AdView adView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_editactivity);

		cancelButton = (Button) findViewById(R.id.button_cancelnewbaby_more);
		saveButton = (Button) findViewById(R.id.button_savenewbaby_more);
		dateButton = (Button) findViewById(R.id.button_datebirth_more);

		dateText = (TextView) findViewById(R.id.textView_babydate_more);

		weightText = (TextView) findViewById(R.id.textView_babyweight_more);
		heightText = (TextView) findViewById(R.id.textView_babyheight_more);
		perimeterText = (TextView) findViewById(R.id.textView_babyperimeter_more);

		actualNameText = (TextView) findViewById(R.id.textView_actualname_more);

		babyHeightEdit = (EditText) findViewById(R.id.edittext_babyheight_more);
		headPerimeterEdit = (EditText) findViewById(R.id.edittext_babyheadperimeter_more);
		weightEdit = (EditText) findViewById(R.id.edittext_babyweight_more);

		femaleButton = (RadioButton) findViewById(R.id.radioFemale_more);
		maleButton = (RadioButton) findViewById(R.id.radioMale_more);

		/*
		 * Obteniendo los datos de la base de datos.
		 */
		// Los datos del bebe seleccionado
		Bundle bundle = this.getIntent().getExtras();
		// The "ID", "NAMEED" and "GENDERED" extras are required; getExtras() yields null if the
		// intent carries none.
		babyId = bundle.getInt("ID");
		babyName = bundle.getString("NAMEED");

		whoDatabase = new WhoGrowthDatabaseHelper(this.getBaseContext());
		babyRepository = new GrowthDatabase(this.getBaseContext());
		babyRecords = babyRepository.getRecordById(babyId);

		// Only the first record in the list fills the form, so the list for this ID must not be
		// empty.
		String myHeight = String.valueOf(((BabyRecord) babyRecords.get(0)).getHeight());
		String myWeight = String.valueOf(((BabyRecord) babyRecords.get(0)).getWeight());
		String myHead = String.valueOf(((BabyRecord) babyRecords.get(0)).getPerimeter());
		String myDate = ((BabyRecord) babyRecords.get(0)).getDate();

		unitPreference = getUnitPreference();
		// Values are stored in metric units; if the preference is neither "metric" nor "imperial",
		// labels and fields keep their layout defaults.
		if (unitPreference.equals("metric")) {
			weightText.setText(getResources().getText(
					R.string.babyweight_text_metric));
			heightText.setText(getResources().getText(
					R.string.babyheight_text_metric));
			perimeterText.setText(getResources().getText(
					R.string.babyheadperimeter_text_metric));

			babyHeightEdit.setText(myHeight);
			weightEdit.setText(myWeight);
			// A stored head perimeter of 0.0 means none was recorded, so the field is left empty
			// rather than showing zero.
			if (!myHead.equals("0.0")) {
				headPerimeterEdit.setText(myHead);
			}
		} else if (unitPreference.equals("imperial")) {
			weightText.setText(getResources().getText(
					R.string.babyweight_text_imperial));
			heightText.setText(getResources().getText(
					R.string.babyheight_text_imperial));
			perimeterText.setText(getResources().getText(
					R.string.babyheadperimeter_text_imperial));
			// Change cm to in and kg to lb
			double heightIn = Math.round(Double.parseDouble(myHeight) * 0.3937 * 100);
			heightIn = heightIn / 100;
			double weightLb = Math.round(Double.parseDouble(myWeight) * 2.2046 * 100);
			weightLb = weightLb / 100;
			// charge in the screen
			babyHeightEdit.setText(String.valueOf(heightIn));
			weightEdit.setText(String.valueOf(weightLb));
			if (!myHead.equals("0.0")) {
				double headIn = Math.round(Double.parseDouble(myHead) * 0.3937 * 100);
				headIn = headIn / 100;
				headPerimeterEdit.setText(String.valueOf(headIn));
			}
		}

		gender = bundle.getInt("GENDERED");

		// Gender 1 checks male and 2 checks female; any other value leaves the radio buttons as
		// the layout sets them.
		if (gender == 1) {
			maleButton.setChecked(true);
		} else if (gender == 2) {
			femaleButton.setChecked(true);
			maleButton.setChecked(false);
		}

		dateText.setText(myDate);

		// Inicio las adds en banner
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_EDIT_BANNER_AD_UNIT_ID");
		LinearLayout layoutAd = (LinearLayout) findViewById(R.id.bannerplaceedit);
		layoutAd.addView(adView);

		// Creando todos los OnClickListener
		dateButton.setOnClickListener(new EditBabyClearColorListener(this));

		cancelButton.setOnClickListener(new OpenDataClickListener(this));

		saveButton.setOnClickListener(new SaveBabyClickListener(this));

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.addbar, menu);
		return true;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {

		// The picker's month is zero-based, so it is shifted by one. Month and day are padded to
		// two digits (month 2, day 5 become "03" and "05"), which keeps the fixed offsets in
		// computeAgeInMonths valid.
		String month_ = null, day_ = null;
		// Here i charge the date in the button of the view.
		if ((month + 1) >= 10)
			month_ = ((Integer) (month + 1)).toString();
		else
			month_ = "0" + (month + 1);

		if (day < 10)
			day_ = "0" + day;
		else
			day_ = ((Integer) day).toString();

		dateText = (TextView) findViewById(R.id.textView_babydate_more);
		dateText.setText(year + " / " + month_ + " / " + day_);

	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean ok = true;
		Intent fotoIntent;

		switch (item.getItemId()) {

		case R.id.medidadb:

			try {
				String myUnits = getUnitPreference();

				// Same translucent, non-cancelable dialog as the range alerts, reusing the shared
				// dialog field, with the radio button for the stored unit preselected.
				dialog = new Dialog(EditBabyActivity.this,
						R.style.Theme_Dialog_Translucent);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(false); // Si se toca fuera del dialog, no
												// se
												// cierra.

				dialog.setContentView(R.layout.dialog_preference);

				RadioButton radioMetric = (RadioButton) dialog
						.findViewById(R.id.radiobuttonmet_dialogpreference);
				RadioButton radioImperial = (RadioButton) dialog
						.findViewById(R.id.radiobuttonimperial_dialogpreference);

				if (myUnits.equals("metric"))
					radioMetric.setChecked(true);
				else if (myUnits.equals("imperial"))
					radioImperial.setChecked(true);

				Button button = (Button) dialog
						.findViewById(R.id.button_alertdialogpreference);
				button.setOnClickListener(new UnitsDialogOkListener(this));
				dialog.show();
			} catch (Exception e) {
				System.out.println("Error con toast con fecha inferior");
			}

			break;

		case R.id.probarb:
			fotoIntent = new Intent(EditBabyActivity.this, Information.class);

			// Llamado al activity
			startActivity(fotoIntent);
			break;

		case R.id.closedataactivity:

			// Returns to DataActivity with the gender and name under the keys "ELGENERO" and
			// "ELNOMBRE", then finishes so this screen is not left on the back stack.
			Intent updataIntent = new Intent(EditBabyActivity.this,
					DataActivity.class);
			updataIntent.putExtra("ELGENERO", gender);
			updataIntent.putExtra("ELNOMBRE", babyName);
			startActivity(updataIntent);
			this.finish();

			break;

		default:
			ok = super.onOptionsItemSelected(item);
			break;
		}

		return ok;

	}

	@Override
	protected void onPause() {
		// The banner is paused before and resumed after the superclass call, and destroyed in
		// onDestroy, so its lifecycle follows the activity's.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}
}

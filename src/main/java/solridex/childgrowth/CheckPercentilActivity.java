/*
 * Collects a child's sex, birth date, measurement date, weight, height and head perimeter on one
 * form, and prepares the values for a percentile check. The two date buttons open date picker
 * fragments. onDateSet writes each picked date as "yyyy / MM / dd" into one of two text views, and
 * getAgeInMonths later reads those texts back by fixed character positions, so the two methods
 * must keep the same format. dateDifference and getAgeInMonths share the actualCalendar and
 * birthCalendar fields and overwrite them on every call. Unit labels come from the "units"
 * preferences, and the ad banner follows the activity lifecycle.
 */
package solridex.childgrowth;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Date;

public class CheckPercentilActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
	
	private RadioGroup genderGroup;
	private RadioButton femaleButton;
	private RadioButton maleButton;

	double weight;
	double height;
	double headPerimeter;
	double ageMonths;
	int gender;
	String dateDigits;
	int pickedFieldId;
	int validationState;
	int limitCode;
	/**
	 * The same reference is used by showLimitDialog and by the units dialog from the menu, and
	 * each opening replaces the dialog held here.
	 */
	Dialog limitDialog;
	Calendar unusedCalendarI = Calendar.getInstance();
	Calendar unusedCalendarJ = Calendar.getInstance();
	/**
	 * Working calendars: dateDifference loads its start and end dates into them, while
	 * getAgeInMonths puts the measurement date into birthCalendar and the birth date into
	 * actualCalendar.
	 */
	Calendar actualCalendar = Calendar.getInstance();
	Calendar birthCalendar = Calendar.getInstance();
	Date birthDate = new Date();
	Date actualDate = new Date();
	
	
	TextView birthDateText ;
	TextView actualDateText ;
	TextView weightText;
	TextView heightText;
	TextView perimeterText ;
	EditText heightEdit ;
	EditText headPerimeterEdit;
	EditText weightEdit ;
	
	String unitType; 
	public WhoGrowthDatabaseHelper store;
	
	private Button cancelButton;
	private Button saveButton;
	private Button actualDateButton;
	private Button birthDateButton;

	private AdView adView;
	
	 /**
	  * Splits both dates into day, 1-based month and year, and returns the gap in the form chosen
	  * by type: 0 gives whole years, 1 total months, 2 whole days from the millisecond difference,
	  * 3 the months left after whole years, and 4 the days left after whole months. Any other type
	  * returns -1, and so does a start date later than the end date. Calendar fields are read in
	  * the default time zone.
	  */
	 public float dateDifference(Date startDate, Date endDate, int type) {
	        actualCalendar.setTime(startDate);
	        float startDay = actualCalendar.get(Calendar.DATE);
	        float startMonth = actualCalendar.get(Calendar.MONTH) + 1;
	        float startYear = actualCalendar.get(Calendar.YEAR);

	        birthCalendar.setTime(endDate);
	        float endDay = birthCalendar.get(Calendar.DATE);
	        float endMonth = birthCalendar.get(Calendar.MONTH) + 1;
	        float endYear = birthCalendar.get(Calendar.YEAR);

	        float months = -1;
	        float years = 0;
	        float days = -1;

	        float daysInMonth = 0;

	        // Gives the length of the start month, used when days must be borrowed. February
	        // follows the Gregorian leap rule (divisible by 4, and not by 100 unless by 400), and
	        // the other months alternate 31/30 from January and again from August.
	        if (startMonth == 2) {
	            // in case of February
	            if ((startYear % 4) == 0 && ((startYear % 100) != 0 || (startYear % 400) == 0)) {
	                daysInMonth = 29;
	            } else {
	                daysInMonth = 28;
	            }
	        } else if (startMonth <= 7) {
	            // from January to July
	            if ((startMonth % 2) == 0) {
	                // even month
	                daysInMonth = 30;
	            } else {
	                daysInMonth = 31;
	            }
	        } else if (startMonth > 7) {
	            // from August onwards
	            if ((startMonth % 2) == 0) {
	                // even month
	                daysInMonth = 31;
	            } else {
	                daysInMonth = 30;
	            }
	        }

	        // Dates are compared by year, then month, then day. Equal dates pass this check and
	        // give zero for every type.
	        if ((startYear > endYear) || (startYear == endYear && startMonth > endMonth) || (startYear == endYear && startMonth == endMonth && startDay > endDay)) {
	            // the start date lies after the end date
	            return -1;
	        } else {
	            if (startMonth <= endMonth) {
	                years = endYear - startYear;
	                if (startDay <= endDay) {
	                    months = endMonth - startMonth;
	                    days = endDay - startDay;
	                } else {
	                    // When the start day is later than the end day, one month is borrowed and
	                    // the day count becomes the start month's length minus the overshoot.
	                    // Within the same month this also costs a year: start 2019-05-20 and end
	                    // 2020-05-10 give years 0, months (0-1+12)%12 = 11 and days 31-10 = 21.
	                    if (endMonth == startMonth)
	                        years--;
	                    months = (endMonth - startMonth - 1 + 12) % 12;
	                    days = daysInMonth - (startDay - endDay);
	                }
	            } else {
	                // An end month earlier than the start month means the last year is incomplete.
	                // For example, start 2019-03-20 and end 2020-02-10 give years 0, months
	                // 2-3-1+12 = 10 and days 31-(20-10) = 21, so type 1 returns 10.
	                years = endYear - startYear - 1;
	      
	                System.out.println(years);
	                if (startDay > endDay) {
	                    months = endMonth - startMonth - 1 + 12;
	                    days = daysInMonth - (startDay - endDay);
	                } else {
	                    months = endMonth - startMonth + 12;
	                    days = endDay - startDay;
	                }
	            }
	        }
	        switch (type) {
	            case 0:
	                return years;
	            case 1:
	                return years * 12 + months;
	            case 2:
	                // Integer division of the long millisecond difference truncates to whole
	                // 24-hour periods before the result is widened to float.
	                return (endDate.getTime() - startDate.getTime()) / (24 * 3600 * 1000);
	            case 3:
	                return months;
	            case 4:
	                return days;
	        }
	        return -1;
	    }
	 
	 /**
	  * Shows a non-cancelable dialog about a measurement limit. Codes 1 and 2 mean weight too low
	  * or too high, 3 and 4 height, and 5 and 6 head perimeter; odd codes get the low icon and
	  * even codes the high icon. Any other code leaves the layout's default texts. Because back
	  * press cannot close the dialog, the button wired below is the only close control set up
	  * here.
	  */
	 public void showLimitDialog(int dialog) {
			limitDialog = new Dialog(this, R.style.Theme_Dialog_Translucent);
			limitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			limitDialog.setCancelable(false);
			limitDialog.setContentView(R.layout.dialog_care);
			TextView title = (TextView) limitDialog.findViewById(R.id.titletext_dialog);
			TextView text = (TextView) limitDialog.findViewById(R.id.text_bodydialog);
			ImageView icon =(ImageView) limitDialog.findViewById(R.id.icondialog);
			
			switch (dialog) {
			case 1:
				title.setText(R.string.minimun_title_dialog);
				text.setText(R.string.minimun_weight);
				icon.setBackgroundResource(R.drawable.low);
				break;
			case 2:
				title.setText(R.string.maximum_title_dialog);
				text.setText(R.string.maximum_weight);
				icon.setBackgroundResource(R.drawable.high);
				break;
				
			case 3:
				title.setText(R.string.minimun_title_dialog);
				text.setText(R.string.minimun_height);
				icon.setBackgroundResource(R.drawable.low);
				break;
			case 4:
				title.setText(R.string.maximum_title_dialog);
				text.setText(R.string.maximum_height);
				icon.setBackgroundResource(R.drawable.high);
				break;	
			
			case 5:
				title.setText(R.string.minimun_title_dialog);
				text.setText(R.string.minimun_head);
				icon.setBackgroundResource(R.drawable.low);
				break;
			case 6:
				title.setText(R.string.maximum_title_dialog);
				text.setText(R.string.maximum_head);
				icon.setBackgroundResource(R.drawable.high);
				break;	
				
		
			}
			Button btn = (Button) limitDialog.findViewById(R.id.button_alertdialog);
			btn.setOnClickListener(new DismissPercentilDialogListener(this));
			limitDialog.show();
		}
	 
	
	 /**
	  * Returns 1 when the male button is checked and 2 in every other case, including when no
	  * button is checked. It looks up genderGroup from the layout again on each call.
	  */
	 public int getGender() {
			genderGroup = (RadioGroup) findViewById(R.id.radioGroupGender_ch);
			// get selected radio button from radioGroup
			int selectedId = genderGroup.getCheckedRadioButtonId();
			if (selectedId == R.id.radioMale_ch) {
				return 1;
			} else {
				return 2;
			}
		}
	 
		public void showBirthDatePicker() {
			CheckPercentilDateFragment dialogFragment = new CheckPercentilDateFragment();
			dialogFragment.show(getSupportFragmentManager(), "dateOfBirth");
		}
		
		
		public void showActualDatePicker() {
			CheckPercentilBirthDateFragment dialogFragment = new CheckPercentilBirthDateFragment();
			dialogFragment.show(getSupportFragmentManager(), "dateActual");
		}
		
		/**
		 * Reads the unit system stored under key "type" in the private "units" preferences. When
		 * the key is absent the default comes back, which matches neither "metric" nor "imperial",
		 * so callers keep their default texts.
		 */
		public String getUnitType() {
			SharedPreferences preferences = getSharedPreferences("units", MODE_PRIVATE);
			String unit = preferences.getString("type", "");
			return unit;
		}
		
		/**
		 * Parses both date texts by position, which needs the exact "yyyy / MM / dd" form written
		 * by onDateSet: year at 0-3, month at 7-8, day at 12-13. An empty or shorter text throws
		 * while parsing. The age is the whole-day gap divided by 30.5 and rounded to two decimals:
		 * birth 2020 / 01 / 01 and measurement 2020 / 07 / 01 give 182 days, 5.967..., returned as
		 * 5.97.
		 */
		public double getAgeInMonths() {
			
			// Get the dates from picker and convert them to Date format
			String start = actualDateText.getText().toString();
			// this turns the strings in the calendar into integers and
			// makes each month zero-based, as Calendar counts them
			int startYear = Integer.parseInt(start.substring(0, 4));
			int startMonth = (Integer.parseInt(start.substring(7,9))-1);
			int startDay = Integer.parseInt(start.substring(12, 14));
			String birth = birthDateText.getText().toString();
			System.out.println("first" + birth);
			int birthYear = Integer.parseInt(birth.substring(0, 4));
			int birthMonth = Integer.parseInt(birth.substring(7, 9))-1;
			int birthDay = Integer.parseInt(birth.substring(12, 14));
			// The current date selected is saved in the birthDate variable.
			birthCalendar.set(startYear, startMonth, startDay);
			birthDate = birthCalendar.getTime();
			// The birth date is saved in the actualDate variable.
			actualCalendar.set(birthYear, birthMonth, birthDay);
			actualDate = actualCalendar.getTime();
			
			// dateDifference reloads both calendars from these two dates, so the calendar values
			// set just above are overwritten there.
			double difference = dateDifference(actualDate, birthDate,2);
			double t = ((double) difference) / 30.5;
			//round it to 2 decimal points 
			return (Math.round(t * 100.0) / 100.0);
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_checkpercentil);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		cancelButton = (Button) findViewById(R.id.button_cancelnewbaby_ch);
		saveButton = (Button) findViewById(R.id.button_savenewbaby_ch);
		actualDateButton = (Button) findViewById(R.id.button_date_ch);
		birthDateButton = (Button) findViewById(R.id.button_datebirth_ch);
		birthDateText = (TextView) findViewById(R.id.textView_babydate_ch);					
		actualDateText = (TextView) findViewById(R.id.textView_babydateactual_ch);				
		weightText = (TextView) findViewById(R.id.textView_babyweight_ch);
		heightText = (TextView) findViewById(R.id.textView_babyheight_ch);
		perimeterText = (TextView) findViewById(R.id.textView_babyperimeter_ch);					
		heightEdit = (EditText) findViewById(R.id.edittext_babyheight_ch);
		headPerimeterEdit = (EditText) findViewById(R.id.edittext_babyheadperimeter_ch);
		weightEdit  = (EditText) findViewById(R.id.edittext_babyweight_ch);	
		femaleButton = (RadioButton) findViewById(R.id.radioFemale_ch);
		maleButton = (RadioButton) findViewById(R.id.radioMale_ch);
		
		// database handler
		store = new WhoGrowthDatabaseHelper(this.getBaseContext());
		
		// Check what unit type is selected
		unitType = getUnitType();

		// Only the two known unit names change the labels; any other stored value leaves the
		// layout's own texts.
		if (unitType.equals("metric")) {
			weightText.setText(getResources().getText(R.string.babyweight_text_metric));
			heightText.setText(getResources().getText(R.string.babyheight_text_metric));
			perimeterText.setText(getResources().getText(R.string.babyheadperimeter_text_metric));
		} else if (unitType.equals("imperial")) {
			weightText.setText(getResources().getText(R.string.babyweight_text_imperial));
			heightText.setText(getResources().getText(R.string.babyheight_text_imperial));
			perimeterText.setText(getResources().getText(R.string.babyheadperimeter_text_imperial));
		}


        // The banner is built in code with the smart banner size and placed in the
        // bannerplacecheck container. Loading starts further down, once the ad request is built.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        LinearLayout addslayout = (LinearLayout) findViewById(R.id.bannerplacecheck);
        addslayout.addView(adView);

        birthDateButton.setOnClickListener(new BirthDateClickListener(this));
        actualDateButton.setOnClickListener(new ActualDateClickListener(this));
			cancelButton.setOnClickListener(new CancelClickListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			saveButton.setOnClickListener(new SaveClickListener(this));
			
		}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.firstbar, menu);
		return true;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		
		String monthName = null;
		// ----------------------------------------------
		if ((month + 1) >= 10) {
			monthName = Integer.valueOf(month + 1).toString();
		} else {
			monthName = "0" + (month + 1);
		}
		String dayName = null;
		if (day < 10) {
			dayName = "0" + day;
		} else {
			dayName = Integer.valueOf(day).toString();
		}
		// pickedFieldId must hold the id of one of the two date buttons to pick the target text
		// view. With any other value the picked date is dropped.
		switch (pickedFieldId) {
		case R.id.button_datebirth_ch:
			birthDateText.setText(year + " / " + monthName +
					" / " + dayName);
			break;
		
		case R.id.button_date_ch:
			actualDateText.setText(year + " / " + monthName +
					" / " + dayName);
			break;
		default:
			break;
		}


	}
	


	@Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean detail;
		switch (item.getItemId()) {
		case R.id.probar:
			Intent intent = new Intent(this, Information.class);
			startActivity(intent);
			
		
			detail = true;
			break;
		case R.id.medidad: {
			try {
				String unit = getUnitType();
				// The unit dialog reuses limitDialog, cannot be cancelled, and pre-checks the
				// radio button of the stored unit; with no known stored unit neither button is
				// checked. Its button gets a UnitPreferenceClickListener that receives this
				// activity. Any exception while building the dialog is caught and ignored, and the
				// item still counts as handled.
				limitDialog = new Dialog(this, R.style.Theme_Dialog_Translucent);
				limitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				limitDialog.setCancelable(false);
				limitDialog.setContentView(R.layout.dialog_preference);
				RadioButton met = (RadioButton) limitDialog.findViewById(R.id.radiobuttonmet_dialogpreference);
				RadioButton imp = (RadioButton) limitDialog.findViewById(R.id.radiobuttonimperial_dialogpreference);
							
				if (unit.equals("metric")) {
					met.setChecked(true);
				} else if (unit.equals("imperial")) {
					imp.setChecked(true);
				}

				
				Button btn = (Button) limitDialog.findViewById(R.id.button_alertdialogpreference);
				btn.setOnClickListener(new UnitPreferenceClickListener(this));
				limitDialog.show();
				

			} catch (final Exception e) {

			}

			detail = true;
		}
			break;

		default:
			detail = super.onOptionsItemSelected(item);
		}
		return detail;
	}
	@Override
	protected void onPause() {
        // Pauses the banner's processing while the activity is not in front, matched by resume in
        // onResume.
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

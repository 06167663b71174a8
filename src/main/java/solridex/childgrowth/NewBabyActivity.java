/*
 * Screen for entering a new child with name, birth date, gender and first weight, height and head
 * measurements. onCreate binds the form views, labels the measurement fields for the unit type
 * stored in the "units" preferences, adds a banner ad and attaches the date, cancel and save
 * listeners, each built with this activity. onDateSet writes the chosen birth date into the form.
 * showPercentilDialog shows one of six low or high warnings. The options menu opens either a
 * unit-choice dialog or an information screen.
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

public class NewBabyActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener{

    private Button cancelButton;
    private Button saveButton;
    public WhoGrowthDatabaseHelper dbHelper;
    TextView birthDateText;
    EditText nameEdit;
    EditText heightEdit;
    EditText headEdit;
    EditText weightEdit;
    TextView weightText;
    TextView heightText;
    TextView headText;
    private RadioButton femaleRadio;
    private RadioButton maleRadio;
	private RadioGroup genderGroup;
    private Button dateButton;
    /**
     * Holds "metric", "imperial" or "" when no preference has been stored.
     */
    String unitType;
	String childName;
	/**
	 * Shared by the warning dialog and the unit dialog; each one shown replaces the reference.
	 */
	Dialog dialog;
    int headPercentileWho;
    int heightPercentileWho;
    int weightPercentileWho;

    String dateDigits;
    double ageMonths;
    double headZScoreWho;
    double height;
    double weight;
    double heightZScoreWho;
    double bmi;
    int weightPercentileCdc;
    int heightPercentileCdc;
    int headPercentileCdc;
    int validationState;
    double headPerimeter;
    int limitCode;
    int bmiPercentileCdc;
    int gender;
    double weightZScoreCdc;
    double headZScoreCdc;
    double bmiZScoreCdc;
    double weightZScoreWho;
    double bmiZScoreWho;
    double heightZScoreCdc;
    int bmiPercentileWho;

    private AdView adView;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_newbaby_activity);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		cancelButton=(Button) findViewById(R.id.button_cancelnewbaby);
		saveButton=(Button) findViewById(R.id.button_savenewbaby);
		dateButton=(Button) findViewById(R.id.button_datebirth);
		birthDateText=(TextView) findViewById(R.id.textView_babydate);
		weightText=(TextView) findViewById(R.id.textView_babyweight);
		heightText=(TextView) findViewById(R.id.textView_babyheight);
		headText=(TextView) findViewById(R.id.textView_babyperimeter);
		nameEdit=(EditText) findViewById(R.id.edittext_babyname);
		heightEdit=(EditText) findViewById(R.id.edittext_babyheight);
		headEdit=(EditText) findViewById(R.id.edittext_babyheadperimeter);
		weightEdit=(EditText) findViewById(R.id.edittext_babyweight);
		femaleRadio=(RadioButton) findViewById(R.id.radioFemale);
		maleRadio=(RadioButton) findViewById(R.id.radioMale);
		dbHelper=new WhoGrowthDatabaseHelper(getBaseContext());
		// Only the exact values "metric" and "imperial" relabel the fields; an empty preference
		// leaves the layout's own label text.
		unitType=getUnitPreference();
				if (unitType.equals("metric")) {
					weightText.setText(getResources().getText(R.string.babyweight_text_metric));
					heightText.setText(getResources().getText(R.string.babyheight_text_metric));
					headText.setText(getResources().getText(R.string.babyheadperimeter_text_metric));							
				}else if (unitType.equals("imperial")) {
					weightText.setText(getResources().getText(R.string.babyweight_text_imperial));
					heightText.setText(getResources().getText(R.string.babyheight_text_imperial));
					headText.setText(getResources().getText(R.string.babyheadperimeter_text_imperial));	
				}
		
		//ADS PREFERENCES
		adView=new AdView(this);	
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		LinearLayout layout=(LinearLayout) findViewById(R.id.bannerplacenew);
		// The banner goes into the bannerplacenew container of the layout.
		layout.addView(adView);
		//Listeners de botones
		dateButton.setOnClickListener(new ColorResetListener(this));
		// Each listener gets this activity, giving it access to the form fields and dialogs
		// declared here.
		cancelButton.setOnClickListener(new FinishActivityListener(this));	
		saveButton.setOnClickListener(new SaveBabyListener(this));
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// The request is built and loaded only after the view has been placed in the layout.
		adView.loadAd(adRequest);	
	}
	
	/**
	 * Odd codes 1, 3 and 5 are low warnings for weight, height and head with the low icon; even
	 * codes 2, 4 and 6 are the matching high warnings. Any other code leaves the layout's default
	 * title, text and icon. The dialog cannot be cancelled with Back, so only the close button's
	 * DialogDismissListener closes it.
	 */
	public void showPercentilDialog(int dialogCode){
		dialog=new Dialog(this,R.style.Theme_Dialog_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_care);
		TextView titleText=(TextView) dialog.findViewById(R.id.titletext_dialog);
		TextView bodyText=(TextView) dialog.findViewById(R.id.text_bodydialog);
		ImageView image=(ImageView) dialog.findViewById(R.id.icondialog);
		switch(dialogCode){
		case 1:
			titleText.setText(R.string.minimun_title_dialog);
			bodyText.setText(R.string.minimun_weight_birth);
			image.setBackgroundResource(R.drawable.low);
			break;
		case 2:
			titleText.setText(R.string.maximum_title_dialog);
			bodyText.setText(R.string.maximum_weight_birth);
			image.setBackgroundResource(R.drawable.high);
			break;
		case 3:
			titleText.setText(R.string.minimun_title_dialog);
			bodyText.setText(R.string.minimun_height_birth);
			image.setBackgroundResource(R.drawable.low);
			break;
		case 4:
			titleText.setText(R.string.maximum_title_dialog);
			bodyText.setText(R.string.maximum_height_birth);
			image.setBackgroundResource(R.drawable.high);
			break;
		case 5:
			titleText.setText(R.string.minimun_title_dialog);
			bodyText.setText(R.string.minimun_head_birth);
			image.setBackgroundResource(R.drawable.low);
			break;
		case 6:
			titleText.setText(R.string.maximum_title_dialog);
			bodyText.setText(R.string.maximum_head_birth);
			image.setBackgroundResource(R.drawable.high);
			break;
		}
		Button closeButton=(Button) dialog.findViewById(R.id.button_alertdialog);
		closeButton.setOnClickListener(new DialogDismissListener(this));
		dialog.show();
		
	}

    /**
     * Returns 1 when the male button is checked and 2 otherwise, including when no button is
     * checked at all.
     */
    public int getGender() {
		genderGroup=(RadioGroup) findViewById(R.id.radioGroupGender);
		int genderCode;
		int selected=genderGroup.getCheckedRadioButtonId();
		if (selected==R.id.radioMale) {
			genderCode=1;
		}else genderCode=2;
		return genderCode;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.firstbar, menu);
		return true;
	}
    
    public void showDatePicker(){
		NewBabyDatePickerFragment datepicker=new NewBabyDatePickerFragment();
		// The fragment is shown through the support fragment manager under the tag "dateOfBirth".
		datepicker.show(getSupportFragmentManager(), "dateOfBirth");
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		String monthOfyearString;
		String monthOfyearBirth;
		if (monthOfYear+1>=10) {
			monthOfyearString=Integer.valueOf(monthOfYear+1).toString();
			monthOfyearBirth=monthOfyearString;
		} else {
			monthOfyearString="0"+(monthOfYear+1);
			monthOfyearBirth=monthOfyearString;
		}
		String dayOfMonthString;
		String dayOfMonthBirth;
		if (dayOfMonth<10) {
			dayOfMonthString="0"+dayOfMonth;
			dayOfMonthBirth=dayOfMonthString;
		}else{
			dayOfMonthString=Integer.valueOf(dayOfMonth).toString();
			dayOfMonthBirth=dayOfMonthString;
		}
		birthDateText=(TextView) findViewById(R.id.textView_babydate);
		birthDateText.setText(year+" / "+monthOfyearBirth+" / "+dayOfMonthBirth);
	}

	/**
	 * Reads key "type" from the private "units" preferences and returns "" if it was never saved.
	 */
	public String getUnitPreference(){
		SharedPreferences unitPreferences=getSharedPreferences("units", MODE_PRIVATE);
		String unitType=unitPreferences.getString("type", "");
		return unitType;
	}
	
	@Override
	protected void onPause() {
		// The ad is paused, resumed and destroyed together with the activity so it does not keep
		// working in the background.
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
	
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.medidad:
			// Any exception while building the dialog is only printed, and the item is still
			// reported as handled.
			try {		
				
			String unitType=getUnitPreference();
			//creates a new dialog with layout dialog_preference
			dialog=new Dialog(this,R.style.Theme_Dialog_Translucent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.dialog_preference);
			//searching for radiobutton clicked to display it selected
			RadioButton metricRadio=(RadioButton) dialog.findViewById(R.id.radiobuttonmet_dialogpreference);
			RadioButton imperialRadio=(RadioButton) dialog.findViewById(R.id.radiobuttonimperial_dialogpreference);
			
			// The stored unit is preselected; with no stored unit neither button is checked.
			if (unitType.equals("metric")) {
				metricRadio.setChecked(true);
			}else if (unitType.equals("imperial")) {
				imperialRadio.setChecked(true);
			}
			//to listen if button clicked is passed to UnitsChangeListener
			Button okButton=(Button) dialog.findViewById(R.id.button_alertdialogpreference);
			// The user's choice is applied by UnitsChangeListener when OK is pressed.
			okButton.setOnClickListener(new UnitsChangeListener(this));
			dialog.show();
			} catch (Exception e) {
				
				System.out.println("Error con toast con fecha inferior");
				
			}
			return true;
		case R.id.probar:
			//opens the information activity
			Intent instedintent = new Intent(this,Information.class);
			startActivity(instedintent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}

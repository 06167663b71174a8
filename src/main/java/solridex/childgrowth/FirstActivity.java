/*
 * Home screen: on creation it prepares the WHO growth database, stores "metric" as the unit
 * preference if none exists yet, loads a banner ad and hands the three main buttons to listener
 * objects that receive this activity. The options menu opens a units dialog or the Information
 * screen. Every onStart checks a first-run flag in the "localPreferences" store and shows a dialog
 * with a link until that flag is stored as false.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;


public class FirstActivity extends AppCompatActivity{
	
	/**
	 * Writes the default only when no value is stored, so a user's later choice is never
	 * overwritten; every other screen that reads "type" gets "" until this has run.
	 */
	public void ensureUnitPreference(){
		SharedPreferences prefs = getSharedPreferences("units",Context.MODE_PRIVATE);
		String unitPreference = prefs.getString("type", "");
		if (unitPreference.equals("")){
			SharedPreferences.Editor editor= prefs.edit();
    		try {
    			editor.putString("type","metric");
    			// commit() writes synchronously, so the default is in place before any later read
    			// in this activity.
    			editor.commit();
    			} catch (Exception e) {System.out.println("wrong");}
		}
	}
	
	public String getUnitPreference() {
		SharedPreferences prefs = getSharedPreferences("units",
				Context.MODE_PRIVATE);
		String unitPreference = prefs.getString("type", "");

		return unitPreference;
	}

	// Writing the activity
	private Button newBabyButton, babyListButton, percentileButton;
	private AdView adView;
	
	// WHO data for baby percentiles calculations
	private WhoGrowthDatabaseHelper whoDatabase;

	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_firstactivity);

		// Establezco la base de datos del WHO
		whoDatabase = new WhoGrowthDatabaseHelper(this);
		// A failure to prepare the database is only printed; the screen still opens.
		try {
			whoDatabase.prepareDatabase();
		} catch (Exception e) {
			System.out.println("que no va la base del who");
		}

		newBabyButton = (Button) findViewById(R.id.button_putnewbaby);
		babyListButton = (Button) findViewById(R.id.button_getbabylist);
		percentileButton = (Button) findViewById(R.id.button_checkpercentil);

		ensureUnitPreference();
		
		// Inicio las adds en banner
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_FIRST_BANNER_AD_UNIT_ID");
		LinearLayout layoutAd = (LinearLayout) findViewById(R.id.bannerplacefirst);
		layoutAd.addView(adView);

		// To set the OnClickListeners into the buttons.
		newBabyButton.setOnClickListener(new NewBabyClickListener(this));

		babyListButton.setOnClickListener(new ChildListClickListener(this));

		percentileButton
				.setOnClickListener(new CheckPercentilClickListener(this));

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.firstbar,menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// The first-run dialog is dismissed here so its window does not outlive the destroyed
		// activity.
		if (firstRunDialog != null) {
			firstRunDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Kept as two fields so that the isShowing check in onStart looks only at the first-run dialog
	 * and is not affected by the units dialog.
	 */
	Dialog preferenceDialog, firstRunDialog;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean ok = true;
		Intent fotoIntent;

		switch (item.getItemId()) {

		case R.id.medidad:

			try {
				String myUnits = getUnitPreference();

				// The units dialog preselects the stored choice; its button listener receives only
				// the activity, so it has to find the dialog through preferenceDialog.
				preferenceDialog = new Dialog(FirstActivity.this,
						R.style.Theme_Dialog_Translucent);
				preferenceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				preferenceDialog.setCancelable(false); // Si se toca fuera del
														// dialog, no se
				// cierra.

				preferenceDialog.setContentView(R.layout.dialog_preference);

				RadioButton radioMetric = (RadioButton) preferenceDialog
						.findViewById(R.id.radiobuttonmet_dialogpreference);
				RadioButton radioImperial = (RadioButton) preferenceDialog
						.findViewById(R.id.radiobuttonimperial_dialogpreference);

				if (myUnits.equals("metric"))
					radioMetric.setChecked(true);
				else if (myUnits.equals("imperial"))
					radioImperial.setChecked(true);

				Button button = (Button) preferenceDialog
						.findViewById(R.id.button_alertdialogpreference);
				button.setOnClickListener(new UnitPreferenceListener(this));
				preferenceDialog.show();
			} catch (Exception e) {
				System.out.println("Error con toast con fecha inferior");
			}

			break;

		case R.id.probar:
			fotoIntent = new Intent(FirstActivity.this, Information.class);

			// Llamado al activity
			startActivity(fotoIntent);
			break;

		default:
			ok = super.onOptionsItemSelected(item);
			break;
		}

		return ok;

	}

	@Override
	protected void onPause() {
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
	protected void onStart() {
		super.onStart();
		SharedPreferences settings = getSharedPreferences("localPreferences",
				MODE_PRIVATE);
		// The flag defaults to true and is checked on every onStart. The dialog therefore
		// reappears each time the screen becomes visible until isFirstRun is stored as false,
		// unless it is still showing; this class only reads it.
		if (settings.getBoolean("isFirstRun", true) && (firstRunDialog == null || !firstRunDialog.isShowing())) {
			firstRunDialog = new Dialog(FirstActivity.this,
					R.style.Theme_Dialog_Translucent);
			// This dialog is not made non-cancelable, so the back key can close it without running
			// the button's listener, leaving the flag unchanged.
			firstRunDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			firstRunDialog.setContentView(R.layout.dialog_care);

			TextView titleDialog = (TextView) firstRunDialog
					.findViewById(R.id.titletext_dialog);
			TextView bodyDialog = (TextView) firstRunDialog
					.findViewById(R.id.text_bodydialog);

			titleDialog.setText("Cookies");
			bodyDialog.setText(R.string.my_link);
			bodyDialog.setMovementMethod(LinkMovementMethod.getInstance());

			Button button = (Button) firstRunDialog
					.findViewById(R.id.button_alertdialog);
			// The listener gets the preference store and the dialog instance, which lets it close
			// this dialog and update the flag.
			button.setOnClickListener(new FirstRunDismissListener(this,
					settings, firstRunDialog));
			firstRunDialog.show();
		}
	}

}

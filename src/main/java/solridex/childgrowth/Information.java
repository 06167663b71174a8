/*
 * Static information screen: it sets its title from a string resource, adds and loads a banner ad
 * built in code, and finishes when its close menu item is chosen. The banner's pause, resume and
 * destroy calls follow the activity lifecycle, as on the other screens.
 */
package solridex.childgrowth;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/*
 * Información
 */
public class Information extends AppCompatActivity {

	private AdView adView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_act);
		
		// getActionBar() returns the framework action bar, not the support one, so the title is
		// set only when the theme provides that bar.
		getActionBar().setTitle(getResources().getString(R.string.information));

		// Inicio las adds en banner
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_INFORMATION_BANNER_AD_UNIT_ID");
		LinearLayout layoutAd = (LinearLayout) findViewById(R.id.bannerplaceinformation);
		layoutAd.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.informationbar_menu, menu);
		return true;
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
		switch (item.getItemId()) {

		case R.id.informationclose:
			// Finishing returns to whichever screen opened this one, since no new intent is
			// started.
			finish();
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

}

/*
 * Shows one child's growth records in an action bar with five tabs: a data list plus height,
 * weight, BMI and head perimeter charts. Each tab is bound to a DataTabListener with its own tag
 * and fragment class. The child's name and gender arrive as intent extras; the name becomes the
 * bar title and selects the records loaded into dataList. The add menu item passes the title and
 * gender on to the screen for new measurements and closes this one.
 */
package solridex.childgrowth;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public class DataActivity extends AppCompatActivity {
	private GrowthDatabase childDatabase;
	private int gender;

	ArrayList dataList = new ArrayList();
	static boolean showCdc;
	String unitType;
	
	/**
	 * Returns the unit system stored under key "type" in the private "units" preferences, or the
	 * default when the key is absent.
	 */
	public String getUnitType() {

		SharedPreferences preferences = getSharedPreferences("units", MODE_PRIVATE);

		String unit = preferences.getString("type", "");

		return unit;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.layout_dataactivity);

		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		unitType = getUnitType();
		System.out.println("las preferencias al cargar son   " + unitType);

		// The activity must be started with extras "ELNOMBRE" and "ELGENERO". Without an extras
		// bundle the reads below fail on a null reference, and a missing gender key reads as 0.
		Bundle stuff = getIntent().getExtras();

		String extraHeading = stuff.getString("ELNOMBRE");
		gender = stuff.getInt("ELGENERO");
		
		
		// The title doubles as the child's name: the add item later reads it back from the bar and
		// passes it on as "thename".
		bar.setTitle(extraHeading);

		// Extract the records of the named child and save each of them in
		// a different position in the ArrayList dataList.
		childDatabase = new GrowthDatabase(getApplicationContext());
		dataList = childDatabase.getRecordsByName(extraHeading);

		// tab navigation mode
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		ActionBar.Tab tabdata = bar.newTab();
		Drawable tabDrawable = getResources().getDrawable(R.drawable.tabdata);
		tabdata.setIcon(tabDrawable);
		tabdata.setTabListener(new DataTabListener(this, this, "datalisttag", ChildListFragment.class));
		bar.addTab(tabdata);

		
		ActionBar.Tab tab = bar.newTab();
		Drawable tabDrawable2 = getResources().getDrawable(R.drawable.tabheight);
		tab.setIcon(tabDrawable2);
		tab.setTabListener(new DataTabListener(this, this, "heightgraphtag", HeightChartFragment.class));
		bar.addTab(tab);

		ActionBar.Tab tabweight = bar.newTab();
		Drawable tabDrawable3 = getResources().getDrawable(R.drawable.tabweight);
		tabweight.setIcon(tabDrawable3);
		tabweight.setTabListener(new DataTabListener(this, this, "weightgraphtag", WeightChartFragment.class));
		bar.addTab(tabweight);

		ActionBar.Tab tabbmi = bar.newTab();
		Drawable tabDrawable4 = getResources().getDrawable(R.drawable.tabbmi);
		tabbmi.setIcon(tabDrawable4);
		tabbmi.setTabListener(new DataTabListener(this, this, "bmigraphtag", BmiChartFragment.class));
		bar.addTab(tabbmi);

		ActionBar.Tab tabperimeter = bar.newTab();
		Drawable tabDrawable5 = getResources().getDrawable(R.drawable.tabhead);
		tabperimeter.setIcon(tabDrawable5);
		tabperimeter.setTabListener(new DataTabListener(this, this, "perimetergraphtag", HeadChartFragment.class));
		bar.addTab(tabperimeter);

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dataactivitymenu, menu);
		return true;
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
			
			
		case R.id.add:
			Intent intentadd =  new Intent(this, AddMoreDataActivity.class);
			// After the add screen is started, finish() closes this screen, so it is not left on
			// the back stack.
			intentadd.putExtra("thename", getActionBar().getTitle().toString());
			intentadd.putExtra("thegender", gender);
			startActivity(intentadd);
			finish();
			
			detail = true;
			break;
			

		default:
			detail = super.onOptionsItemSelected(item);
		}
		return detail;
	}

}

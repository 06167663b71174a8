package solridex.childgrowth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the saved children from GrowthDatabase. The empty-state text stays visible while there are
 * none.
 */
public class ChildListActivity extends AppCompatActivity {
	private TextView emptyText;
	private ListView childList;
	private ArrayList children = new ArrayList();
	
	public ListView getChildList() {
		return childList;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.layout_listchildactivity);
	
		getActionBar().setDisplayHomeAsUpEnabled(true);
		emptyText = (TextView) findViewById(R.id.empty_text);
		//adding the listview 
		childList = (ListView) findViewById(R.id.listview_child);
		GrowthDatabase bases = new GrowthDatabase(getApplicationContext());
		
		//get the babies from the database and save each of them in a 
		//position in the children arraylist
		children = bases.getBabies();
		
		// The empty text is hidden only here, at creation, so later changes to the list do not
		// bring it back.
		if (children.size() > 0) {
			emptyText.setVisibility(View.GONE);
		}
		
		
		//launch the adapter to set the values in listview
		ChildListAdapter baby = new ChildListAdapter(this, children);
		//attach the adapter to the listview
		childList.setAdapter(baby);
		}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.childlistbar, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean detail;
		switch (item.getItemId()) {
	
		case R.id.childlistbar_information:
			Intent intent = new Intent(this, Information.class);
			startActivity(intent);
			
			detail = true;
			break;
		default:
			detail = super.onOptionsItemSelected(item);
		}
		return detail;
	}

}

/*
 * Shows one fragment in the activity's content area while its action-bar tab is selected and
 * removes it when the tab loses selection; reselecting does nothing. The fragment is built once in
 * the constructor and reused under the same tag on every selection.
 */
package solridex.childgrowth;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.support.v4.app.Fragment;

public class DataTabListener implements ActionBar.TabListener{

    private Fragment fragment;
    private final String tag;
    final DataActivity activity;

    public DataTabListener( DataActivity activity, Activity context, String tag, Class frag) {
        this.activity = activity;
        this.tag = tag;
        fragment = Fragment.instantiate(context, frag.getName());
    }
	
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
    	// replace drops whatever fragment fills the content area, so only the selected tab's
    	// fragment is shown.
    	ft.replace(android.R.id.content, fragment, tag);
	}

	

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.remove(fragment);
	}

	

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}
	
}

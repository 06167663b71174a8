package solridex.childgrowth;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class DataTabListener implements android.support.v7.app.e{

    private Fragment fragment;
    private final String tag;
    final DataActivity activity;

    public DataTabListener( DataActivity activity, Activity context, String tag, Class frag) {
        this.activity = activity;
        this.tag = tag;
        // The fragment is created once here, and the same instance is used on every later call.
        fragment = Fragment.instantiate(context, frag.getName());
    }
	
	@Override
	public void a(android.support.v7.app.d tab, android.support.v4.app.al ft) {
    	ft.b(android.R.id.content, fragment, tag);
	}

	

	@Override
	public void b(android.support.v7.app.d tab, android.support.v4.app.al ft) {
		ft.a(fragment);
	}

	

	@Override
	public void c(android.support.v7.app.d tab, android.support.v4.app.al ft) {
		
	}
	
}

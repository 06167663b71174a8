/*
 * Switches the child growth list to the WHO tab by swapping which tab button is enabled, clearing
 * the shared static flag and attaching a fresh adapter over the fragment's items.
 */
package solridex.childgrowth;

import android.view.View;

class WhoTabClickListener implements View.OnClickListener {
	final ChildListFragment fragment;

	WhoTabClickListener(ChildListFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View arg0)
	{
		fragment.cdcButton.setEnabled(true);
		fragment.whoButton.setEnabled(false);
		DataActivity.showCdc = false;
		final ChildGrowthListAdapter adapter = new ChildGrowthListAdapter(fragment, fragment.items);
		ChildListFragment.list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}

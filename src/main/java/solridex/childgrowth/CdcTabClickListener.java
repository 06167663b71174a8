/*
 * Switches the child growth list to the CDC tab by swapping which tab button is enabled, setting
 * the shared static flag and attaching a fresh adapter over the fragment's items.
 */
package solridex.childgrowth;

import android.view.View;

class CdcTabClickListener implements View.OnClickListener {
	final ChildListFragment fragment;

	CdcTabClickListener(ChildListFragment fragment_)
	{
		fragment = fragment_;
	}

	@Override
	public void onClick(View arg0)
	{
		fragment.whoButton.setEnabled(true);
		fragment.cdcButton.setEnabled(false);
		DataActivity.showCdc = true;
		final ChildGrowthListAdapter adapter = new ChildGrowthListAdapter(fragment, fragment.items);
		ChildListFragment.list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}

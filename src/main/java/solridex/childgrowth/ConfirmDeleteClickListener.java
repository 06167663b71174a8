/*
 * Confirms deletion of a growth record: it deletes the database row with the id that the delete
 * dialog saved in itemCount, removes the entry at lastPosition from the adapter's records,
 * reattaches the adapter to the shared list and closes the dialog.
 */
package solridex.childgrowth;

import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener{
    final DeleteDialogClickListener outer;

    ConfirmDeleteClickListener(DeleteDialogClickListener outer_)
    {
        outer = outer_;
    }

    @Override
    public void onClick(View arg0) {
       outer.adapter.listView = ChildListFragment.list;
       GrowthDatabase db = new GrowthDatabase(outer.adapter.fragment.getActivity());
       db.deleteById(outer.adapter.itemCount);
       outer.adapter.records.remove(outer.adapter.lastPosition);
       outer.adapter.listView.setAdapter(outer.adapter);
       ChildGrowthListAdapter adapter2 = new ChildGrowthListAdapter(outer.adapter.fragment, outer.adapter.records);
       adapter2.notifyDataSetChanged();
	   outer.adapter.dialog.dismiss();
    }
}

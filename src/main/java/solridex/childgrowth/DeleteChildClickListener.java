/*
 * Deletes the selected child from the database by name, removes it from the adapter's children at
 * the selected index, reattaches the adapter to the activity's child list and closes the dialog.
 */
package solridex.childgrowth;

import android.view.View;
import android.widget.ListView;

class DeleteChildClickListener implements View.OnClickListener{
    final DeleteClickListener holder;

    DeleteChildClickListener(DeleteClickListener holder_)
    {
        holder = holder_;
    }

    @Override
    public void onClick(View arg0) {
       String child = holder.adapter.children.get(holder.adapter.selectedIndex).getName();
       ListView listView = holder.adapter.activity.getChildList();
       GrowthDatabase db = new GrowthDatabase(holder.adapter.activity);
       db.deleteByName(child);
       // The name is read before this removal because removing shifts every later child down one
       // index.
       holder.adapter.children.remove(holder.adapter.selectedIndex);
       listView.setAdapter(holder.adapter);
       ChildListAdapter adapter = new ChildListAdapter(holder.adapter.activity, holder.adapter.children);
       adapter.notifyDataSetChanged();
       holder.adapter.dialog.dismiss();
    }
}

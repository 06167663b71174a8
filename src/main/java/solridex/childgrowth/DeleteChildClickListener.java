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
       // The child is looked up by selectedIndex before removal, because removing it from the list
       // first would shift the index.
       String child = holder.activity.children.get(holder.activity.selectedIndex).getName();
       ListView listView = holder.activity.activity.getChildListView();
       GrowthDatabase db = new GrowthDatabase(holder.activity.activity);
       db.deleteByName(child);
       holder.activity.children.remove(holder.activity.selectedIndex);
       // Reattaching the adapter makes the list redraw without the removed child.
       listView.setAdapter(holder.activity);
       ChildListAdapter adapter = new ChildListAdapter(holder.activity.activity, holder.activity.children);
       adapter.notifyDataSetChanged();
       holder.activity.dialog.dismiss();
    }
}

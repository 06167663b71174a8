/*
 * Opens DataActivity for the tapped child, passing the name and gender of the child whose index is
 * held in the clicked row's tag.
 */
package solridex.childgrowth;

import android.content.Intent;
import android.view.View;

class ChildItemClickListener implements View.OnClickListener{
	final ChildListAdapter adapter;

    ChildItemClickListener(ChildListAdapter adapter_)
    {
        adapter = adapter_;
    }

	@Override
	public void onClick(View v) {
		// The tag must hold an Integer index into the adapter's children; it is kept as the
		// adapter's selected index.
		adapter.selectedIndex = (Integer) v.getTag();
		String name = adapter.children.get(adapter.selectedIndex).getName();
		Intent intent = new Intent(adapter.activity,DataActivity.class);
		int gender;
		gender=adapter.children.get(adapter.selectedIndex).getGender();
		System.out.println("genero" + gender);
		intent.putExtra("ELNOMBRE", name);
	    intent.putExtra("ELGENERO", gender);
		adapter.activity.startActivity(intent); 
		}  		
	}

/*
 * Feeds a list of BabyRecord entries to a list view, one row per entry, showing name and date and
 * choosing icon and background from the gender code. Each row and its delete button are tagged
 * with the row index and get listeners built with this adapter, so a handler can map the clicked
 * view back to an entry in children.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ChildListAdapter  extends BaseAdapter{
	ChildListActivity activity;
	ArrayList<BabyRecord> children=new ArrayList<BabyRecord>();
	int selectedIndex;
	Dialog dialog;

	public ChildListAdapter(ChildListActivity childlistactivity,
			ArrayList children) {
		super();
		this.activity = childlistactivity;
		// The caller's own list object replaces the empty default, so rows show whatever that list
		// holds when the list view next asks.
		this.children = children;
	}
	@Override
	public int getCount() {
		return children.size();
	}

	@Override
	public Object getItem(int index) {
		return children.get(index);
	}

	@Override
	public long getItemId(int index) {

		// The id is the position itself, so it shifts when an earlier entry is removed.
		return index;
	}

	@Override
	public View getView(int index, View currentView, ViewGroup parent) {
		LayoutInflater inflater=activity.getLayoutInflater();
		View view=currentView;
		// A recycled row is reused, which is why every text, tag and listener below is set again
		// for the new index.
		if (view==null) {
			view=inflater.inflate(R.layout.childlist_elementb, parent, false);
		}
		TextView name=(TextView) view.findViewById(R.id.textname_childlistb);
		name.setText(((BabyRecord) children.get(index)).getName());
		TextView date=(TextView) view.findViewById(R.id.textbirthdate_childlistb);
		date.setText(((BabyRecord) children.get(index)).getDate());
		Button deletebutton=(Button) view.findViewById(R.id.buttondelete_childlistb);
		deletebutton.setTag(index);
		view.setTag(index);
		int genderCode=((BabyRecord) children.get(index)).getGender();
		// Code 1 shows the male image and 2 the female one; any other code changes neither image
		// nor background.
		if (genderCode==1) {
			ImageView genderImage=(ImageView) view.findViewById(R.id.image_childlistb);
			genderImage.setImageResource(R.drawable.male);	
			view.setBackgroundResource(R.drawable.valuecdc);
		}
		else if (genderCode==2) {
			ImageView genderImage=(ImageView) view.findViewById(R.id.image_childlistb);
			genderImage.setImageResource(R.drawable.female);	
			view.findViewById(R.drawable.girlelement_list);
			view.setBackgroundResource(R.drawable.girlelement_list);
		}
		deletebutton.setOnClickListener(new DeleteClickListener(this));
		view.setOnClickListener(new ChildItemClickListener(this));
		return view;
	}
	
	

}

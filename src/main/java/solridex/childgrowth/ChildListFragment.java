/*
 * Fragment that shows DataActivity's growth records in a list, with two tab buttons that choose
 * between CDC and WHO display. On creation it reads the shared static flag and the unit type from
 * the activity, disables the button of the active tab, and attaches a ChildGrowthListAdapter over
 * the activity's data list. The tab listeners later reuse the static list and the items field to
 * rebuild the adapter.
 */
package solridex.childgrowth;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

/******************************************************************************************
 * Fragment class, extends Fragment class
 * Set up the layout_pestanalist.xml with the growth data
 *****************************************************************************************/
public class ChildListFragment extends Fragment {
	Button cdcButton, whoButton;
	/**
	 * Static so that the tab and delete listeners can reach the list through the class; it holds
	 * the list view of the most recently created fragment.
	 */
	static ListView list;
	public boolean showCdc;
	static String unitType;
	ArrayList items;

/**************************************************************************************************
 * Default onCreateView method from Fragment
 * inflater    : layout inflater
 * container      : layout object
 * savedInstanceState : saved data by onSaveInstanceState method
 * @return         : The View for the fragment's UI. It contains de xml view layout_pestanalist.xml
 *************************************************************************************************/
   @Override 
   public View onCreateView(LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState){
        showCdc = DataActivity.showCdc;
        DataActivity activity = (DataActivity) getActivity();
        unitType = activity.unitType;
        View rootView = inflater.inflate(R.layout.layout_pestanalist, container, false);
        cdcButton = (Button) rootView.findViewById(R.id.button_cdc_list);
        whoButton = (Button) rootView.findViewById(R.id.button_who_list);     
        // The disabled button marks the tab being shown, so the user can only press the other one;
        // the static flag is written back with the same value it already had.
        if (!showCdc){
        	whoButton.setEnabled(false);
        	DataActivity.showCdc = false;
        	   } 
        else if (showCdc){
        	cdcButton.setEnabled(false);
        	DataActivity.showCdc = true;   
        	}      
        list = (ListView) rootView.findViewById(R.id.data_list);
		DataActivity dataActivity = (DataActivity) getActivity();
		items = dataActivity.dataList;
        final ChildGrowthListAdapter adapter = new ChildGrowthListAdapter(this, items);
        list.setAdapter(adapter);
        cdcButton.setOnClickListener(new CdcTabClickListener(this));
        whoButton.setOnClickListener(new WhoTabClickListener(this));
       return rootView;
    }}

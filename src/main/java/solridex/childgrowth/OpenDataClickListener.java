/*
 * Opens DataActivity for the baby being edited, passing its gender and name as the ELGENERO and
 * ELNOMBRE extras, and closes the editing activity.
 */
package solridex.childgrowth;

import android.content.Intent;
import android.view.View;

class OpenDataClickListener implements View.OnClickListener {

    final EditBabyActivity activity;

    OpenDataClickListener(EditBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		try{
		    	Intent i = new Intent(activity, DataActivity.class);
		    	i.putExtra("ELGENERO",activity.gender);
				i.putExtra("ELNOMBRE",activity.babyName);
				activity.startActivity(i);
				activity.finish();
		}
		catch(Exception e)
		{
		}
	    	// This call runs even when starting DataActivity throws, so the edit screen always
	    	// closes.
	    	activity.finish();
		
     }
}

/*
 * Starts DataActivity with the name typed into the activity's name field and with its gender
 * value, then finishes the current activity.
 */
package solridex.childgrowth;

import android.content.Intent;
import android.view.View;

/**************************************************************************************************
 * Starts the DataActivity activity with the entered name and gender
 *************************************************************************************************/
class StartDataClickListener implements View.OnClickListener{
    final AddMoreDataActivity activity;

    StartDataClickListener(AddMoreDataActivity activity_)
    {
        activity = activity_;
    }

    @Override
    public void onClick(View v){
        // Any exception while building or starting the intent is caught and ignored; finish is
        // then skipped, so the user stays on this screen with no message.
        try { Intent intent = new Intent(activity,DataActivity.class);
            String name = activity.nameText.getText().toString();
            intent.putExtra("ELGENERO",activity.gender);
            intent.putExtra("ELNOMBRE", name);
            activity.startActivity(intent);
            activity.finish();
        }catch (Exception e){ }
    }
}

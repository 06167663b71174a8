/*
 * Opens NewBabyActivity when clicked, building a plain Intent with the held FirstActivity as
 * context and starting it from that activity.
 */
package solridex.childgrowth;

import android.content.Intent;
import android.view.View;

class NewBabyClickListener implements View.OnClickListener {

    final FirstActivity activity;

    NewBabyClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent newbabyIntent = new Intent(activity, NewBabyActivity.class);
        activity.startActivity(newbabyIntent);
    }
}

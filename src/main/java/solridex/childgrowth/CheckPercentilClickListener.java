/*
 * Starts CheckPercentilActivity when the bound view is clicked; the held FirstActivity serves as
 * both the Intent's context and the activity that launches it.
 */
package solridex.childgrowth;

import android.content.Intent;
import android.view.View;

class CheckPercentilClickListener implements View.OnClickListener {

    final FirstActivity activity;

    CheckPercentilClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent percentileIntent = new Intent(activity, CheckPercentilActivity.class);
        activity.startActivity(percentileIntent);
    }
}

/*
 * Opens ChildListActivity on click, using the FirstActivity passed in as the Intent's context and
 * to start it; no extras are sent.
 */
package solridex.childgrowth;

import android.content.Intent;
import android.view.View;

class ChildListClickListener implements View.OnClickListener {

    final FirstActivity activity;

    ChildListClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent childlistIntent = new Intent(activity, ChildListActivity.class);
        activity.startActivity(childlistIntent);
    }
}

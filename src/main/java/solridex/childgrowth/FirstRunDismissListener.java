/*
 * Writes isFirstRun as false with a synchronous commit, and only then dismisses the dialog passed
 * in at construction.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class FirstRunDismissListener implements View.OnClickListener {
  final FirstActivity activity;
  final SharedPreferences prefs;
  final Dialog dialog;

  FirstRunDismissListener(FirstActivity activity, SharedPreferences prefs, Dialog dialog) {
    this.activity = activity;
    this.prefs = prefs;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    prefs.edit().putBoolean("isFirstRun", false).commit();
    dialog.dismiss();
  }
}

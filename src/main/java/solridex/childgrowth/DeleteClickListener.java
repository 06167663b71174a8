/*
 * Opens a non-cancelable yes/no dialog asking whether to delete a list entry, built on the
 * adapter's shared dialog field. The clicked view's tag is saved as the adapter's selected index
 * before the buttons are wired and the dialog shown, and both button listeners receive this
 * listener.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class DeleteClickListener implements View.OnClickListener {
  final ChildListAdapter adapter;

  DeleteClickListener(ChildListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    adapter.dialog = new Dialog(adapter.activity, R.style.Theme_Dialog_Translucent);
    adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    adapter.dialog.setCancelable(false);
    adapter.dialog.setContentView(R.layout.dialog_yesno);
    TextView tvtitle = (TextView) adapter.dialog.findViewById(R.id.titletext_dialog_yesno);
    tvtitle.setText(R.string.delete_element);
    TextView tvtext = (TextView) adapter.dialog.findViewById(R.id.text_bodydialog_yesno);
    tvtext.setText(R.string.deletedialog_text);
    // The tag must hold an Integer, or this cast throws. It is stored before show, so it is in
    // place before either button can run.
    adapter.selectedIndex = (Integer) view.getTag();
    Button buttonYes = (Button) adapter.dialog.findViewById(R.id.button_alertdialog_yes);
    buttonYes.setOnClickListener(new DeleteChildClickListener(this));
    final Button buttonNo = (Button) adapter.dialog.findViewById(R.id.button_alertdialog_no);
    buttonNo.setOnClickListener(new DialogDismissListener2(this));
    adapter.dialog.show();
  }
}

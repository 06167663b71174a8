/*
 * Handles a long press on a growth-record row at a fixed position. Position 0 gets a one-button
 * notice dialog built from the care layout. Any later position gets a non-cancelable yes/no dialog
 * whose yes button opens the edit screen and whose no button just dismisses. The dialog is stored
 * on the adapter so that the button listeners can reach and dismiss it.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ChildLongClickListener implements View.OnLongClickListener{
	final ChildGrowthListAdapter adapter;
	final int position;

	ChildLongClickListener(ChildGrowthListAdapter adapter_, int position_)
	{
		adapter = adapter_;
		position = position_;
	}

	@Override
	public boolean onLongClick(View arg0) {
		// The position is written into the view's tag and read back, so the adapter's lastPosition
		// ends up equal to this row's position.
		arg0.setTag(position);
		adapter.lastPosition = (Integer)arg0.getTag();
		if (adapter.lastPosition == 0){
			adapter.dialog = new Dialog(adapter.fragment.getActivity(), R.style.Theme_Dialog_Translucent);
			adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
			adapter.dialog.setContentView(R.layout.dialog_care); 
			TextView title = (TextView) adapter.dialog.findViewById(R.id.titletext_dialog);
			title.setText(R.string.title_activity_edit_baby);
			TextView textInfo = (TextView) adapter.dialog.findViewById(R.id.text_bodydialog);
			textInfo.setText(R.string.dialog_edit_birth);
			ImageView icon = (ImageView) adapter.dialog.findViewById(R.id.icondialog);
			icon.setBackgroundResource(R.drawable.wrongicon);
			Button dialogButton = (Button) adapter.dialog.findViewById(R.id.button_alertdialog);
			dialogButton.setOnClickListener(new DialogDismissListener5(this));
			adapter.dialog.show();}
	else if (adapter.lastPosition > 0){
    		adapter.dialog = new Dialog(adapter.fragment.getActivity(), R.style.Theme_Dialog_Translucent);
    		adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		adapter.dialog.setCancelable(false); 
    		adapter.dialog.setContentView(R.layout.dialog_yesno); 
    		TextView title = (TextView) adapter.dialog.findViewById(R.id.titletext_dialog_yesno);
    		title.setText(R.string.title_activity_edit_baby);
    		TextView textInfo = (TextView) adapter.dialog.findViewById(R.id.text_bodydialog_yesno);
    		textInfo.setText(R.string.dialog_edit);
    		Button dialogButton = (Button) adapter.dialog.findViewById(R.id.button_alertdialog_yes);
    		dialogButton.setOnClickListener(new EditChildClickListener(this));
    		Button dialogButton2 = (Button) adapter.dialog.findViewById(R.id.button_alertdialog_no);
    		dialogButton2.setOnClickListener(new DialogDismissListener6(this));
 		adapter.dialog.show();}
// Returning false reports the long press as not consumed, so a regular click on the same view may
// also fire.
return false;
}
}

/*
 * Opens a delete dialog for the growth-record row whose position is in the clicked view's tag.
 * Position 0 shows a one-button notice with a warning icon that only dismisses. Any other position
 * shows a yes/no dialog: it records the row's database id in itemCount for
 * ConfirmDeleteClickListener, wires yes to that listener and wires no to a plain dismiss. Both
 * dialogs are non-cancelable and are stored on the adapter.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class DeleteDialogClickListener implements View.OnClickListener{
    final ChildGrowthListAdapter adapter;

    DeleteDialogClickListener(ChildGrowthListAdapter adapter_)
    {
        adapter = adapter_;
    }

    @Override
    public void onClick(View arg0) {
		// The view's tag must be an Integer row position set elsewhere; a missing tag makes this
		// unboxing throw.
		adapter.lastPosition = (Integer)arg0.getTag();
		if (adapter.lastPosition == 0){
			adapter.dialog = new Dialog(adapter.fragment.getActivity(), R.style.Theme_Dialog_Translucent);
			adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			adapter.dialog.setCancelable(false);
			adapter.dialog.setContentView(R.layout.dialog_care);
			TextView title = (TextView) adapter.dialog.findViewById(R.id.titletext_dialog);
			title.setText(R.string.delete_element);
			TextView textInfo = (TextView) adapter.dialog.findViewById(R.id.text_bodydialog);
			textInfo.setText(R.string.deletebirthdata_listfragment);
			Button dialogButton = (Button) adapter.dialog.findViewById(R.id.button_alertdialog);
			ImageView icon = (ImageView) adapter.dialog.findViewById(R.id.icondialog);
			icon.setBackgroundResource(R.drawable.wrongicon);	
			dialogButton.setOnClickListener(new DialogDismissListener3(this));}
		else {
    		adapter.dialog = new Dialog(adapter.fragment.getActivity(), R.style.Theme_Dialog_Translucent);
    		adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		adapter.dialog.setCancelable(false); 
    		adapter.dialog.setContentView(R.layout.dialog_yesno); 
    		TextView title = (TextView) adapter.dialog.findViewById(R.id.titletext_dialog_yesno); 
    		title.setText(R.string.delete_element); 
    		TextView textInfo = (TextView) adapter.dialog.findViewById(R.id.text_bodydialog_yesno); 
    		textInfo.setText(R.string.deletedialog_listfragment_text);
    		// The id is read now, while lastPosition still indexes the record to delete; for
    		// example, position 3 stores records.get(3).getId().
    		adapter.itemCount = adapter.records.get(adapter.lastPosition).getId();
    		Button dialogButton = (Button) adapter.dialog.findViewById(R.id.button_alertdialog_yes); 
    		dialogButton.setOnClickListener(new ConfirmDeleteClickListener(this));
    		Button dialogButton2 = (Button) adapter.dialog.findViewById(R.id.button_alertdialog_no);
    		dialogButton2.setOnClickListener(new DialogDismissListener4(this));}
		adapter.dialog.show();
		}
}

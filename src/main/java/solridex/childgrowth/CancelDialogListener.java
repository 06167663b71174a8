/*
 * Dismisses whatever dialog the given chart fragment holds in its dialog field at the moment of
 * the click.
 */
package solridex.childgrowth;

import android.view.View;

class CancelDialogListener implements View.OnClickListener
{
	CancelDialogListener(BmiChartFragment dataEditPanel) 
    {
		this.panel =  dataEditPanel;
	}
    
    final BmiChartFragment panel;

    @Override
    public void onClick(View v) 
    {
    	panel.dialog.dismiss();
    }
    
}//End of CancelDialogListener

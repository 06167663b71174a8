/*
 * Dismisses the chart fragment's current dialog; the field is read at click time, so any later
 * replacement is the one closed.
 */
package solridex.childgrowth;

import android.view.View;

class CloseDialogListener implements View.OnClickListener
{
	CloseDialogListener(BmiChartFragment dataEditPanel) 
    {
		this.panel =  dataEditPanel;
	}
    
    final BmiChartFragment panel;

    @Override
    public void onClick(View v) 
    {
    	panel.dialog.dismiss();
    	
    }
    
}//End of CloseDialogListener

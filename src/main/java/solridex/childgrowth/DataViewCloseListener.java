/*
 * Closes the dialog held by the head chart fragment; the fragment's dialog field is read on each
 * click rather than captured at construction.
 */
package solridex.childgrowth;

import android.view.View;

class DataViewCloseListener implements View.OnClickListener
{
	DataViewCloseListener(HeadChartFragment dataPanelHolder) 
    {
		this.panelHolder =  dataPanelHolder;
	}
    
     final HeadChartFragment panelHolder;

    @Override
    public void onClick(View v) 
    {
    	 	panelHolder.dialog.dismiss();
    	
    }//End of onClick method
    
}// End of DataViewCloseListener

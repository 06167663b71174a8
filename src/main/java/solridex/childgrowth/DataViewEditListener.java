package solridex.childgrowth;

import android.view.View;

class DataViewEditListener implements View.OnClickListener
{
	 
	DataViewEditListener(DataPanelHolder dataPanelHolder) 
     {
		this.panelHolder =  dataPanelHolder;
	  }
    
     final DataPanelHolder panelHolder;

    @Override
    public void onClick(View v) 
    {
    	// The switch to edit mode sits between beginUpdate and endUpdate; keep the two paired.
    	panelHolder.panelSwitcher.beginUpdate();
    	panelHolder.enterEditMode();
    	panelHolder.panelSwitcher.endUpdate();
    	DataActivity.initialized = false;
    	// Afterwards only the view button is enabled.
    	panelHolder.editButton.setEnabled(false);
    	panelHolder.viewButton.setEnabled(true);
    	
    }//End of onClick method
    
    
}//End of DataViewEditListener

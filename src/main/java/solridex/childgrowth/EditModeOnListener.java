package solridex.childgrowth;

import android.view.View;

class EditModeOnListener implements View.OnClickListener
{	 
	EditModeOnListener(DataEditPanel dataEditPanel) 
	{
		this.panel =  dataEditPanel;
	}
	
    final DataEditPanel panel;

    @Override
    public void onClick(View v) 
    {
    	// The switch sits between beginUpdate and endUpdate; keep the two paired.
    	panel.panelSwitcher.beginUpdate();
    	panel.enterEditMode();
    	panel.panelSwitcher.endUpdate();
    	DataActivity.initialized = false;
    	// Afterwards only the view-mode button is enabled.
    	panel.editButton.setEnabled(false);
    	panel.viewButton.setEnabled(true);
    }
  
}//End of EditModeOnListener

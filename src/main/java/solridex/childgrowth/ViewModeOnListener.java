package solridex.childgrowth;

import android.view.View;

class ViewModeOnListener implements View.OnClickListener
{
	ViewModeOnListener(DataEditPanel dataEditPanel) 
    {
		this.panel =  dataEditPanel;
	}
    
    final DataEditPanel panel;

    @Override
    public void onClick(View v) 
    {
    	// The switch sits between beginUpdate and endUpdate; keep the two paired.
    	panel.panelSwitcher.beginUpdate();
    	panel.enterViewMode();
    	panel.panelSwitcher.endUpdate();
    	DataActivity.initialized = false;
    	// Afterwards only the edit-mode button is enabled.
    	panel.editButton.setEnabled(true);
    	panel.viewButton.setEnabled(false);
    }
    
}//End of ViewModeOnListener

/*
 * Builds the closing page of the Getting Started wizard at index 7, with the title and summary
 * text passed to the base class. The bottom area stacks three section labels in a sub-panel that
 * takes the extra height, and a "click Finish" label sits at the lower left. canFinishHere always
 * returns true, initialize does nothing, and getPreviousPanel returns -1.
 */
package vrts.nbu;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;

import vrts.common.utilities.CommonPanel;

///////////////////////////////////////////////////////////////////////////////
//
// Panel            :   vrts.nbu.PanelEnd
// Base class       :   vrts.nbu.GettingStartedWizardPanel
//
// Function         :   This panel is the final panel of the "Getting Started" wizard.
//                      This panel presents a brief summary text.
//
///////////////////////////////////////////////////////////////////////////////

public class PanelEnd extends GettingStartedWizardPanel implements GettingStartedWizardConstants {
	
	public PanelEnd ( GettingStartedWizard gsWizard ) {
  		super ( 7, gsWizard, LB_PanelEnd_Title, LB_PanelEnd_Text );
  	  	setBottomComponent(getBottomPanel());
 	}

	public void initialize(Object obj) {
	}

	public boolean canFinishHere(){
		return true;
	}
    
///////////////////////////////////////////////////////////////////////////////
    
	private CommonPanel getBottomPanel() {
		
		CommonPanel container = new CommonPanel(new GridBagLayout());
		CommonPanel topPanel = new CommonPanel(new GridBagLayout());
		Insets insets = new Insets (0, 0, 0, 0);
		// One constraints object and one Insets object are reused for every add. GridBagLayout
		// keeps a copy per component, so each later change affects only the components added after
		// it.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = insets;

		
		int row = 0;
		gbc.gridx = 0;
		gbc.gridy = row++;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		
		topPanel.add (new Label( ST_Media_and_Device_Management ), gbc );
		// The first label keeps a top inset of 0, and the next two get 3 pixels of spacing.
		insets.top = 3;
		gbc.gridy = row++;
		topPanel.add (new Label( ST_Storage_Unit_Management ), gbc );
		gbc.gridy = row++;
		topPanel.add (new Label( ST_Backup_Policy_Management ), gbc);
		
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.NONE;
		// A vertical weight of 5 lets the label block absorb the spare height, which pushes the
		// exit label toward the bottom.
		gbc.weighty = 5;
		// The row counter restarts because container is a separate grid from topPanel.
		row = 0;
		gbc.gridy = row++;
		container.add(topPanel, gbc);
		
		// Sets a 50-pixel gap above the exit label, which is anchored south-west in the second
		// row.
		insets.top = 50;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.gridy = row;
		gbc.weightx = 5;
		gbc.weighty = 0;
		container.add (new Label( LB_To_exit_click_Finish ), gbc );

		return container;
   } 

    
///////////////////////////////////////////////////////////////////////////////

    public int getPreviousPanel() {
       	return -1;
    }

///////////////////////////////////////////////////////////////////////////////

}	// End class PanelEnd

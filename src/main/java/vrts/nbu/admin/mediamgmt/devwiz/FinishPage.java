/*
 * Shows the device wizard's closing page: a bold headline and two text labels beside the default
 * wizard image. It returns -1 from getNextPanel and true from canFinishHere. Its fields are
 * assigned in createMainPanel while the superclass constructor runs, so they must not gain
 * initializers.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;

public class FinishPage extends DeviceWizardPanel {

    protected WordWrapLabel label0, label1;
    private Label headline;

    public FinishPage() {
	super (10);
	debugHeader = "MM.devices.FinishPage";
    }

    protected Panel createMainPanel() {

	Panel mainPanel = new Panel();

	headline = new Label( LocalizedConstants.LB_Finished );
	label0 = new WordWrapLabel( LocalizedConstants.LB_DevFinishPage_0 );
	label1 = new WordWrapLabel( LocalizedConstants.LB_DevFinishPage_1 );
	ImageCanvas canvas =  new ImageCanvas( defaultImage, this);

	mainPanel.setLayout( new GridBagLayout() );

	// A gridheight of 0 (REMAINDER) lets the image span every row on the left, while each label
	// ends its own row and stacks in the right column.
	constrain( canvas, mainPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,
		   new Insets( 0, 0, 12, 0 ), 0, 0 /* weights */,
		   1, 0 );
	constrain( headline, mainPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		   new Insets( 0, 12, 0, 20 ),
		   0, 0 /* weights */, 0, 1 );
	// label0 is the only component with both weights at 1, so it absorbs all extra space.
	constrain( label0, mainPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		   new Insets( 20, 12, 0, 20 ),
		   1, 1 /* weights */, 0, 1 );
	constrain( label1, mainPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		   new Insets( 20, 12, 0, 20 ),
		   0, 0 /* weights */, 0, 0 );

	return mainPanel;
    }

    public void addNotify() {
	super.addNotify();
	setBold( headline );  // font-related setups
    }

    /**
     * overriden to indicate a next option is available or not.
     */
    public boolean canFinishHere() {
	return true;
    }

    public void resizeWordWrapLabels() {
	resizeWWL( label0 );
    }

    public int getNextPanel() {
	return -1;
    }

}

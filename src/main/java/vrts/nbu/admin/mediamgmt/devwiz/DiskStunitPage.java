/*
 * Collects a name for a disk storage unit on the selected media server and creates that unit when
 * Next is pressed. The superclass constructor calls createMainPanel to build the page, and
 * addNotify bolds the headline. initialize must run before each showing: it fills in the hostname,
 * clears the name field and disables Next. textValueChanged re-enables Next once the field holds
 * non-blank text, and nextClicked runs StorageUnitAction, keeping the wizard on this page only
 * when that command fails.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.net.URL;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;

public class DiskStunitPage extends DeviceWizardPanel
				implements ExecuteWizardPanel, TextListener {

    /**
     * These fields must stay without initializers, because createMainPanel assigns them while the
     * superclass constructor runs and an initializer here would run afterwards and overwrite those
     * objects.
     */
    protected WordWrapLabel subheadline,
			    label1,
			    label2,
			    label3;
    Label headline;
    Checkbox checkbox;
    CommonTextField textField;

    public DiskStunitPage() {
	super (8);
	// Set only after super returns, so any debug output during createMainPanel still carries the
	// superclass tag.
	debugHeader = "MM.devices.DiskStunitPage";
    }

    protected Panel createMainPanel() {

	Panel mainPanel = new Panel();

	// ***********************************
	// a. initialize private gui objects
	// ***********************************
	textField = new CommonTextField( 100 );
	checkbox = new Checkbox("");
	checkbox.setState( true );
	ImageCanvas warningIconCanvas =
	    new ImageCanvas (Localizer.IMAGE_GF_warning, this);
	headline = new Label( LocalizedConstants.LB_PanelD8_0 );
	subheadline = new WordWrapLabel( LocalizedConstants.LB_PanelD8_0b);
	label1 = new WordWrapLabel( LocalizedConstants.FMT_PanelD8_1 );
	label2 = new WordWrapLabel( LocalizedConstants.LB_PanelD8_2 );
	label3 = new WordWrapLabel( LocalizedConstants.LB_PanelD8_3 );
	imageCanvas = new ImageCanvas( defaultImage, this );

	// ***********************************
	// b. perform panel layouts
	// ***********************************
	Container tempPanel = new Panel ();
	tempPanel.setLayout( new GridBagLayout() );

	mainPanel.setLayout( new GridBagLayout() );

	// -------------------------------
	// 1. center panel
	// -------------------------------
	constrain( headline,
		tempPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets( 0, 0, 0, 0 ),
		1, 0 /* weights */, GridBagConstraints.REMAINDER, 1 );

	constrain( subheadline,
		tempPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets( 0, 8, 8, 0 ),
		1, 0 /* weights */, GridBagConstraints.REMAINDER, 1 );

	constrain( label1,
		tempPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets( 0, 0, 0, 20 ),
		1, 0 /* weights */, GridBagConstraints.REMAINDER, 1 );

	// The icon takes one cell and label2 closes the row with REMAINDER, so the warning icon sits
	// to the left of that text.
	constrain( warningIconCanvas,
		tempPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
		new Insets( 0, 12, 0, 12 ),
		0, 0 /* weights */, 1, 1 );

	constrain( label2,
		tempPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets( 0, 0, 12, 0 ),
		1, 0 /* weights */, GridBagConstraints.REMAINDER, 1 );

	constrain( label3,
		tempPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets( 0, 0, 0, 0 ),
		1, 0 /* weights */, GridBagConstraints.REMAINDER, 1 );

	// A gridwidth of 0 is GridBagConstraints.REMAINDER, and this field's vertical weight of 1
	// makes it the only row here that takes extra height.
	constrain( textField,
		tempPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets( 0, 0, 0, 0 ),
		1, 1 /* weights */, 0, 1 );


	// -------------------------------
	// 2. left panel
	// -------------------------------
	constrain( imageCanvas,
		mainPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets( 0, 0, 0, 12 ),
		0, 1 /* weights */, 1, 1 );

	// -------------------------------
	// 3. assemble it all gracefully
	// -------------------------------
	constrain( tempPanel, mainPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
		   new Insets( 0, 0, 0, 20 ),
		   1, 1 /* weights */, 0, 0 );



	return mainPanel;
    }

    /**
     * makes the headline bold once the peer is available.
     */
    public void addNotify() {
	super.addNotify();
	setBold( headline );  // font-related setups

    }

    /**
     * method for filling sub-panel samples with data/arguments
     */
    public void initialize(Object arg) {

	//
	// Set up the label1 text with the hostname
	//
	label1.setText (format (LocalizedConstants.FMT_PanelD8_1,
		    new String [] {DeviceWizardPanel.getHostname()}));

	// Removing the listener first keeps the clearing setText from firing textValueChanged, and it
	// keeps repeated initialize calls from registering this page twice.
	textField.removeTextListener( this );
	textField.setText( "" );
	textField.addTextListener( this );

	// Need to turn off next button until the user enters a value
	setEnabled( WizardConstants.NEXT, false );
    }

    public void resizeWordWrapLabels() {
	resizeWWL( label1 );
	resizeWWL( label2 );
    }

    public void textValueChanged(TextEvent event) {
	// isBlank trims first, so typing three spaces leaves Next disabled while typing "ab" enables
	// it.
	if ( textField.isVisible() ) {
	    setEnabled( WizardConstants.NEXT, !(isBlank( textField.getText()) ) );
	}
    }

    /**
     * Next button clicked and the wizard is moving us to another panel.
     * configures the disk storage unit from the entered text.
     */
    public boolean nextClicked() {

	String givenName = textField.getText();
	String defaultStunitName = "";

	// ****************************
	// set up the command wrapper
	// ****************************
	StorageUnitAction stunitAction = new StorageUnitAction( getFrame(), "" );
	// This default name is the one passed to the command, and it is also the name shown in the
	// failure message, not the typed name.
	defaultStunitName =
	    stunitAction.getDefaultStunitName( DeviceWizardPanel.hostname );

	try {
	    switch (stunitAction.configureStorageUnit(
			DeviceWizardPanel.getHostname(),
			DeviceWizardPanel.getHostname(),
			defaultStunitName, givenName) ) {
	    // Only zero returns here, but other results fall through to the final return true, as does
	    // an IllegalArgumentException.
	    case 0: // the ideal case.
		return true;
	    default:
		break;
	    }
	} catch (IllegalArgumentException iae) {

	} catch (NBUCommandExecutionException nex) {
	    // Status 242 also counts as success. Any other status shows the formatted message plus the
	    // command's own text and returns false, which keeps the wizard on this page.
	    if ( nex.statusCode == 242 ) {
		return true;
	    }
	    StringBuffer stunitMsg = new StringBuffer (
		format( LocalizedConstants.FMT_Unable_to_create_disk_stunit_nameArg,
			defaultStunitName ) );
	    stunitMsg.append ("\n\n");
	    stunitMsg.append (nex.errorMessage);
	    displayErrorMessage (stunitMsg.toString () );
	    return false;
	}
	return true;
    }

    /**
     * there is nothing to execute on this panel.
     */
    public void startExecution() {
    }

    public int getNextPanel() {
	// 10 is the id FinishPage passes to its superclass constructor.
	return 10;
    }

    public Object getNextArgument() {
	return null;
    }

    /** overriden to indicate a next option is available or not */
    public boolean canFinishHere() {
	return true;
    }

    public boolean helpPageAvailableHere() {
	return true;
    }

    public java.net.URL getHelpURL() {
	return LocalizedConstants.URL_HTBS_MM_DevWiz_DiskStunit;
    }

}

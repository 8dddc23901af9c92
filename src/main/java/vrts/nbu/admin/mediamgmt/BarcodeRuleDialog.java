/*
 * Collects a barcode rule's tag, media type, volume pool, mount or cleaning count and description,
 * and submits it through BarcodeRuleAction as an add or a change. initialize(mm) resets the
 * widgets for a new rule; initialize(mm, bci) fills them from an existing rule and locks the tag.
 * The mode field, set by whichever initialize ran last, decides in okButton_clicked whether
 * addBarcodeRule or changeBarcodeRule is called. The dialog hides itself only on a zero status,
 * and barcodeChanged then reports true. Choosing a media type relabels the spinner and enables or
 * disables the volume pool picklist.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.NumberSpinner;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.OVMedia;

/**
 * The BarcodeRuleDialog provides the GUI interface to create and change barcode rules.
 */
final class BarcodeRuleDialog extends MediaMgmtDialog 
{
// -------------------------------------------------------------------
// STATE VARIABLES
// -------------------------------------------------------------------
// widgets needed to collect barcode rule info 
private CommonTextField tagTextField;
private OptionBox mediaTypeChoice;
private OptionBox volumePoolChoice;

private CommonTextField descTextField;
private NumberSpinner mountsCleaningsSpinner;
private Label spinnerLabel;
private Label volumePoolLabel;

private MediaManagerPanel mediaManagerPanel;
private BarcodeRuleAction barcodeAction;
/**
 * Holds either "new-barcode-rule" or "change-barcode-rule"; okButton_clicked compares against
 * these exact strings, and any other value sends nothing.
 */
private String mode = "new-barcode-rule";
private MediaType[] mediaTypes;
/**
 * Reset by both initialize methods and set only after the server returns status 0, so it reflects
 * the latest showing of the dialog only.
 */
private boolean barcode_rule_changed = false; // initially false

/**
 * One spinner serves both meanings (maximum mounts or cleaning count); zero is its start value and
 * Integer.MAX_VALUE its ceiling.
 */
private static int SPINNER_INITVAL=0;
private static int SPINNER_INCR=1;
private static int SPINNER_MIN = 0;
private static int SPINNER_MAX = Integer.MAX_VALUE;

private static int SPINNER_WIDTH = 5;
/**
 * Static and reassigned by initialize, so the last default media type found on any host stays in
 * effect for every instance until it is overwritten again.
 */
private static String DEFAULT_MEDIA_TYPE = ""; 
// -------------------------------------------------------------------
// CONSTRUCTOR
// -------------------------------------------------------------------
public BarcodeRuleDialog(RefreshArgumentSupplier ras, Frame parent)
{
	super(ras, true, parent); 
    debugHeader = "MM.BarcodeRuleDialog";

    // getting Action Helper class.
    barcodeAction = new BarcodeRuleAction(ras.getServer(), ras); 

	this.preferredWidth = 415;
	this.preferredHeight = 310;
	mode = "new-barcode-rule";
	setTitle(LocalizedConstants.DG_NEW_BARCODE_RULE);
   	// Adds the window insets so the usable content area is 415 by 310 before pack() recomputes the
   	// size.
   	this.setSize(getInsets().left + getInsets().right + preferredWidth, 
	  		 getInsets().top  + getInsets().bottom + preferredHeight);

	this.setLayout(new BorderLayout(0,0));

	add(createMainPanel(), "Center");
    add(createButtonPanel("ok", "cancel", "help", "none", "none"), 
        "East");

    addWindowListener(new DialogCloser());
	pack();
}

public void initialize(MediaManagerInfo mm, BarcodeRuleInfo  bci)
{
    // Runs the base and panel setup and empties the pool picklist before the null check, so a null
    // rule still falls through to a clean new-rule setup.
    super.initialize(mm);
    mediaManagerPanel.initialize(mm);
    VolumePoolInfo[] vPools;
    volumePoolChoice.removeAllItems();
	//	now, just initialize the rest of the fields from the arg values
	barcode_rule_changed = false;

	if (bci == null) {
        debugPrint("initialize(): ERROR - BarcodeRuleInfo arg is null");
		// A missing rule turns this into the new-rule form, which repeats the base and panel
		// initialization itself.
		this.initialize(mm);
		return;
	}
    vPools = mm.getVolumePools();
	mode = "change-barcode-rule";
	setTitle(LocalizedConstants.DG_CHANGE_BARCODE_RULE);
	tagTextField.setText(bci.getTag());
	// The tag cannot be edited in change mode.
	tagTextField.setEnabled(false);
	descTextField.setText(bci.getDescription());
	boolean isCleaningRule = bci.isCleaningTapeRule();
	int num = (isCleaningRule) ? bci.getCleaningCountValue() :
								bci.getMaxMountsValue();
	mountsCleaningsSpinner.setCurrentValue(num);
	spinnerLabel.setText((isCleaningRule) ? 
						vrts.nbu.LocalizedConstants.LBc_Maximum_cleanings:
						vrts.nbu.LocalizedConstants.LBc_Maximum_mounts);

	try {
		// The picklist is refilled only when the lookup succeeds; on EmptyCacheException the items
		// from the previous showing stay in place.
		mediaTypes = OVMedia.getValidMediaTypes(mm.getHostname(), true);
		if (mediaTypes != null) {
			mediaTypeChoice.removeAllItems();
			for (int k = 0; k < mediaTypes.length; k++) {
				if (mediaTypes[k] != null) {
					mediaTypeChoice.addItem(mediaTypes[k].getFullDisplayName());
					if (mediaTypes[k].getIdentifier().equals("default")) {
						DEFAULT_MEDIA_TYPE = mediaTypes[k].getFullDisplayName();
					}
				}
			}
		}
	} 
	catch (EmptyCacheException ece) {
		debugPrint("ERROR - Unable to retrieve the list of media types " + 
						"on host "+ mm.getHostname()+ " to re-initialize picklist.");
	}

	if (vPools != null) {
		for (int l = 0; l < vPools.length; l++) {
			if (vPools[l] != null) {
				volumePoolChoice.addItem(vPools[l].getDisplayName());
			}
		}
	}	
	// Selects the rule's pool by its display text; the pool picklist was filled just above so the
	// item can be found.
	volumePoolChoice.setSelectedItem(bci.getVolumePool());
	MediaType bciType = bci.getMediaType();
	if (bciType != null) {
		mediaTypeChoice.setSelectedItem(bciType.getFullDisplayName());
		// cleaning rules have no volume pool
		volumePoolChoice_setEnabled(!isCleaningRule);
	}
	else {
		debugPrint("initialize(): ERROR - BarcodeRuleInfo has NULL MediaType." +
		     "Unable to initialize dialog properly.");
	}
}

public void initialize(MediaManagerInfo mm)
{
	super.initialize(mm);
	barcode_rule_changed = false;

	mediaManagerPanel.initialize(mm);

	mode = "new-barcode-rule";
	VolumePoolInfo[] vPools = null;
	volumePoolChoice.removeAllItems();

	if (mm != null) {
		vPools = mm.getVolumePools();
	}
	setTitle(LocalizedConstants.DG_NEW_BARCODE_RULE);
	tagTextField.setEnabled(true);
	tagTextField.setText("");
	descTextField.setText("");
	mountsCleaningsSpinner.setCurrentValue(SPINNER_INITVAL);
	spinnerLabel.setText(vrts.nbu.LocalizedConstants.LBc_Maximum_mounts);

	if (mm != null) {
		try {
			mediaTypes = OVMedia.getValidMediaTypes(mm.getHostname(), true);
			if (mediaTypes != null) {
				mediaTypeChoice.removeAllItems();
				for (int i = 0; i < mediaTypes.length; i++) {
					if (mediaTypes[i] != null) {
						mediaTypeChoice.addItem(mediaTypes[i].getFullDisplayName());
						if (mediaTypes[i].getIdentifier().equals("default")) {
							DEFAULT_MEDIA_TYPE = mediaTypes[i].getFullDisplayName();
						}
					}
				}
			}
		} 
		catch (EmptyCacheException ece) {
			debugPrint("ERROR - Unable to retrieve the list of media types " + 
							"on host "+ mm.getHostname()+ " to re-initialize picklist.");
		}
	}

	// Selects the remembered "default" media type, which is an empty string if no lookup has yet
	// found one.
	mediaTypeChoice.setSelectedItem(DEFAULT_MEDIA_TYPE);
	volumePoolChoice_setEnabled(true);
	if (vPools != null) {
		for (int k = 0; k < vPools.length; k++) {
			if (vPools[k] != null) {
				volumePoolChoice.addItem(vPools[k].getDisplayName());
			}
		}		
	}
  	// "NetBackup" is the preselected pool, the same name BarcodeRuleAction substitutes when the
  	// pool is left empty.
  	volumePoolChoice.setSelectedItem("NetBackup");
}

// -------------------------------------------------------------------
// PUBLIC METHODS TO RETRIEVE & INITIALIZE DIALOG'S CURRENT DATA ELEMS
// -------------------------------------------------------------------
public boolean barcodeChanged()
{
	return barcode_rule_changed;
}

public BarcodeRuleInfo getBarcodeRule()
{
	BarcodeRuleInfo bci = new BarcodeRuleInfo();
	// get the collected user data
	bci.setTag(nullToEmptyString(tagTextField.getText()).trim());
	bci.setDescription(descTextField.getText());

	// The same spinner value is stored whatever the media type; whether it means mounts or
	// cleanings follows from the media type set next.
	bci.setMaxMountsCleaningCount(mountsCleaningsSpinner.getCurrentValue());

	bci.setMediaType(getMediaType());
	bci.setVolumePool(volumePoolChoice.getSelectedItem());
	return bci;
}

// -------------------------------------------------------------------
// COMMAND PROCESSING FOR BUTTONS AND MENU ITEMS
// -------------------------------------------------------------------
/**
 * OK Button - send the command or arg.
 */
public void okButton_clicked() 
{

    // A second click arriving after a successful OK has already hidden the dialog is dropped here,
    // so the rule is not sent twice.
    if (!isVisible()) {
        debugPrint("okButton_clicked() - ignoring 2nd half of double-click.");
        return;
    }

    debugPrint("okButton_clicked()");
	
	// Starts as failure, so an unknown mode or a thrown exception leaves the dialog open.
	int retval = 1;

	BarcodeRuleInfo bci = getBarcodeRule();
	if (bci == null) {
        debugPrint("okButton_clicked() - ERROR - getBarcodeRule() " +
            "returned null. Aborting operation."); 
		return;
	}
    // The wait cursor is cleared after the try block, so it is reset even when the action throws.
    setWaitCursor(true);
    try {
        if (this.mode.equals("new-barcode-rule")) {
            debugPrint("Add barcode Rule: " +bci);
            retval = barcodeAction.addBarcodeRule(mediaManager, bci);
        }
        else if  (mode.equals("change-barcode-rule")) {
            debugPrint("Change barcode Rule: " +bci);
            retval = barcodeAction.changeBarcodeRule(mediaManager, bci);
        }
        else {
            debugPrint("okButton_clicked() - ERROR - Unknown mode: " + mode);
        }
    }
    catch (Exception ex) {
        if (Debug.doDebug(4)) {
            ex.printStackTrace(Debug.out);
        }
    }
    setWaitCursor(false);
    // Only a zero status, meaning success from BarcodeRuleAction, closes the dialog and marks the
    // rule as changed; on failure the action has already shown its error messages.
    if (retval == 0) {
        barcode_rule_changed = true;
		setVisible(false);
	}
}


public void helpButton_clicked() 
{
    // MOM.isDC() picks which of the two help pages is shown.
    this.helpURL = (MOM.isDC()) ?
          LocalizedConstants.URL_HTDC_MM_Barcode_Rules
          : LocalizedConstants.URL_HTBS_MM_Barcode_Rules;

    Util.showDocument(helpURL, Util.getApplet(this));
}

// -------------------------------------------------------------------
// WIDGET CREATION -for dialog's inner contents
// -------------------------------------------------------------------
private Component createMainPanel() {
    CommonBorderPanel cp1 = new CommonBorderPanel(0);
	cp1.setInternalPadding(new Insets(8,8,8,8));

	tagTextField = new CommonTextField();
    // Tags are shown in upper case as they are typed.
    tagTextField.echoUpperCase(true);

	mediaTypeChoice = new OptionBox();
	mediaTypeChoice.setEditable(false);
	mediaTypeChoice.addItemListener(new ItemListener() {			
		public void itemStateChanged(ItemEvent e) {
			// Deselection events are ignored, so the handler runs once for each newly chosen media
			// type.
			if (e != null && (e.getStateChange() == ItemEvent.SELECTED)) {
				mediaTypeChoice_selected();
			}
		}
	});

    // Panel for the media manager host of the barcode rules.
    String layout = "stacked";
    // Shows the media manager host the rule belongs to; both initialize methods pass it the
    // current MediaManagerInfo.
    mediaManagerPanel = new MediaManagerPanel(layout);

	volumePoolChoice = new OptionBox();
	volumePoolChoice.setEditable(false);
		 
	descTextField = new CommonTextField();
	
	//desc length is 30 chars for a rule
	descTextField.setMaximumLength(30);

	mountsCleaningsSpinner = new NumberSpinner(SPINNER_INITVAL, SPINNER_INCR,
											   SPINNER_WIDTH); 
	mountsCleaningsSpinner.setMaximumValue(SPINNER_MAX);
	mountsCleaningsSpinner.setMinimumValue(SPINNER_MIN);
	// put the remaining components in cp2
    CommonPanel cp2 = new CommonPanel();
	cp2.setLayout(new StackLayout(1, 5));
 	
	// Kept as a field because its text switches between maximum mounts and maximum cleanings.
	spinnerLabel = new Label(vrts.nbu.LocalizedConstants.LBc_Maximum_mounts,Label.LEFT);	
	// Kept as a field so it can be greyed out together with the pool picklist.
	volumePoolLabel = new Label(vrts.nbu.LocalizedConstants.LBc_Volume_pool,Label.LEFT);

    CommonPanel cp3 = new CommonPanel();
	cp3.setLayout(new GridLayout(1,2,5,5));
    cp3.add(GenericDialog.createLabelWidgetPanel(vrts.nbu.LocalizedConstants.LBc_Barcode_tag, tagTextField));
	cp3.add(GenericDialog.createLabelWidgetPanel(spinnerLabel,
                                    mountsCleaningsSpinner, true));

	cp2.add(mediaManagerPanel, "Top Left Wide");
	cp2.add(cp3, "Top Left Wide");
	
	cp2.add(GenericDialog.createLabelWidgetPanel(vrts.nbu.LocalizedConstants.LBc_Media_type, 
                                   mediaTypeChoice), "Top Left Wide");
	cp2.add(GenericDialog.createLabelWidgetPanel(volumePoolLabel,
                                   volumePoolChoice), "Top Left Wide");
	cp2.add(GenericDialog.createLabelWidgetPanel(vrts.nbu.LocalizedConstants.LBc_Description, 
                                   descTextField), "Top Left Wide");

	cp1.setLayout(new BorderLayout(5, 5));
   	cp1.add(cp2, "North");
    return cp1;
}

// -------------------------------------------------------------------
// OTHER UTILITY MEMBERS
// -------------------------------------------------------------------
public MediaType getMediaType() {
	// Maps the picklist position straight into mediaTypes, the array filled by the last
	// initialize; an index outside that array is caught and yields null.
	int index = mediaTypeChoice.getSelectedIndex();
	if (index == -1) { // no item selected
		return null;
	}
	try {
		return mediaTypes[index];
	}
	catch (Exception ex) {
		if (Debug.doDebug(4))	{
			ex.printStackTrace(Debug.out);
        }
		debugPrint("getMediaType(): ERROR - problems retrieving" +
				" selected MediaType at index: "+ index);
		return null;
	}
}
//-------------------------------------------------------------------
// Running the widget event methods.
//-------------------------------------------------------------------
public  void mediaTypeChoice_selected()
{
	MediaType mt = getMediaType();
	if (mt == null) {
		debugPrint("mediaTypeChoice_selected() - ERROR - null MediaType");
		return;
	}
	
	debugPrint("mediaTypeChoice_selected()");
	// The chosen media type decides four things below: the spinner label, whether the pool can be
	// edited, the selected pool and the spinner's starting value.
	boolean mt_is_cleaning = mt.isCleaningTape();

	spinnerLabel.setText((mt_is_cleaning) ? 
						vrts.nbu.LocalizedConstants.LBc_Maximum_cleanings:
						vrts.nbu.LocalizedConstants.LBc_Maximum_mounts);

	//	if it's a cleaning tape, no vol pool.  Else, has one.
	volumePoolChoice_setEnabled(!mt_is_cleaning);
	// A cleaning type selects "None" as its pool; any other type falls back to "NetBackup".
	volumePoolChoice.setSelectedItem((mt_is_cleaning) ? 
								"None" :
					   			"NetBackup");
	// Example: picking a cleaning media type sets the spinner to 25 cleanings, while picking a
	// data media type resets it to 0 mounts.
	int newSpinnerVal = (mt_is_cleaning) ? 25 : 0;
	mountsCleaningsSpinner.setCurrentValue(newSpinnerVal);
}

/**
 * To Enable/Disable a set of widgets at once
*/
private void volumePoolChoice_setEnabled(boolean aValue)
{
	debugPrint("volumePoolChoice_setEnabled("+aValue+")");
	// The label and the picklist are enabled or disabled together, so the pool never looks
	// editable while its picklist is locked.
	volumePoolLabel.setEnabled(aValue);
	volumePoolChoice.setEnabled(aValue);
}

} // eof class

package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;

/**
 * "Configuring a multi-hosted drive," panel.
 * Warns the user once when an existing drive's name is changed.
 */
public class PanelD
	extends MHDWizardPanel
	implements KeyListener, ItemListener
{
   public PanelD()
   {
      super(3);
      debugHeader = "MM.mhdrives.PanelD";

   }

   ///////////////////
   // Listener code //
   ///////////////////

   /**
    * users cannot finish on this panel
    */
   public boolean canFinishHere()
   {
	return false;
   }

   /**
    * Warns the user (once) when the name of an existing drive is edited
    */
   public void keyPressed(KeyEvent event)
   {
	 // User changed the drive's name; we'd like to warn them about this
	 if (   event.getComponent() == driveNameTextField
	     && !isBlank(originalDriveName)
	     && showDialog(true)) {
			// Fires on the first key press in the name field when editing an existing drive
			// (originalDriveName non-blank); for a new drive originalDriveName is "" and no
			// warning is shown.
			displayErrorMessage(vrts.nbu.admin.mediamgmt.LocalizedConstants.ERRORMSG_DRIVE_NAME_CHANGE_WARNING);
	 }
   }
	private Object	warnNameChangeLock = new Object();
	/**
	 * Returns true at most once between initialize() calls: the first call with true flips
	 * warnedNameChange, so later key presses get false and the warning is not repeated.
	 */
	private boolean showDialog(boolean showDialog) {
		boolean showIt = false;
		synchronized(warnNameChangeLock) {
			if (!warnedNameChange) {
				if (showDialog) {
					warnedNameChange = true;
					showIt = true;
				}
			}
		}
		return showIt;
	}
   public void keyTyped(KeyEvent event)
   {
   }
   public void keyReleased(KeyEvent event)
   {
      // Re-evaluated on release rather than press so the field text already includes the typed
      // character.
      setEnabled(WizardConstants.NEXT, allFieldsFilled());
   }
   /**
    * Next is allowed only with a non-blank name, a non-blank host when the robot box is
    * checked, and a drive type resolved from the picklist.
    */
   private boolean allFieldsFilled()
   {
      // name textfield filled?
      if (isBlank(driveNameTextField.getText())) {
	 debugPrint("allFieldsFilled(): null/blank drive name; returning false");
	 return false;
      }
      // if robot cbox checked, is the textfield filled?
      if (    robotCheckbox.getState()
           && isBlank(hostTextField.getText()))
      {
	 debugPrint("allFieldsFilled(): robotic drive, but null/blank robot host name; returning false");
	 return false;
      }
      // drive type chosen? (should have default selection)
      if (getDriveType() == null){
         debugPrint("allFieldsFilled(): null drive type; returning false");
	 return false;
      }
      return true;
   }

    public void itemStateChanged(ItemEvent event) {
	ItemSelectable source = event.getItemSelectable();
	// The null test is redundant with the identity check but harmless; only the robot checkbox
	// drives the host field and the Next state.
	if ((source != null) && (source == robotCheckbox)) {
	    boolean newState = robotCheckbox.getState();
	    debugPrint("User "
		       + (newState ? "checked" : "unchecked") 
		       + " the `The "
		       + "drive is in a robotic library' checkbox");
	    // The host field is editable only while the checkbox is checked, and allFieldsFilled()
	    // requires it to be non-blank only in that case.
	    hostTextField.setEnabled(newState);
	    setEnabled(WizardConstants.NEXT, allFieldsFilled());
	}
    }
  
    ///////////////////
    // Protected methods //
    ///////////////////

    protected Panel createMainPanel() {
	Panel mainPanel = new Panel();

	// Give the word-wrap label an estimated initial width
	label0 = new WordWrapLabel(LocalizedConstants.LB_PanelD_0);
	// WordWrapLabel needs a starting width to wrap against before layout; the height of 10 is only
	// a placeholder.
	label0.setBounds(0, 0, MHDWizardPanel.WIDE_TEXT_WIDTH, 10);

	label1 = new Label(LocalizedConstants.LB_PanelD_1);
	label2 = new Label(LocalizedConstants.LB_PanelD_2);

	driveNameTextField = new CommonTextField(30);
	driveNameTextField.setMaximumLength(48);
	driveNameTextField.allowLabelCharsOnly(true);
	driveNameTextField.addKeyListener(this);

	hostTextField = new CommonTextField(30);
	hostTextField.addKeyListener(this);
	hostTextField.addValidator(new HostnameValidator());
	// The panel is registered twice on the host field, so each key event reaches
	// keyPressed/keyReleased twice; both handlers give the same result on repeat.
	hostTextField.addKeyListener(this);

	robotCheckbox = new Checkbox(LocalizedConstants.LB_PanelD_3);
	robotCheckbox.addItemListener(this);

	driveTypeChoice = new Choice();

	mainPanel.setLayout(new GridBagLayout());
	constrain(label0, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(8, 0, 0, 0),
	    1.0, 0.0, 0, 1);
	constrain(label1, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(8, 0, 0, 0), 
	    0.0, 0.0, 0, 1);
	constrain(driveNameTextField, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 0, 0, 0),
	    0.0, 0.0, 0, 1);
	constrain(label2, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(8, 0, 0, 0),
	    0.0, 0.0, 0, 1);
	constrain(driveTypeChoice, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 0, 0, 0),
	    0.0, 0.0, 0, 1);
	constrain(robotCheckbox, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(8, 0, 0, 0),
	    0.0, 0.0, 0, 1);
	// Weights 1.0/1.0 on the last component soak up spare space so the fields above stay packed at
	// the top-left.
	constrain(hostTextField, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 24, 0, 0),
	    1.0, 1.0, 0, 0);

	return mainPanel;
    }

    public void		 resizeWordWrapLabels() {
	label0.setSize(label0.getMinimumSize());
	label0.invalidate();
    }

   /*
    * Initialize choice items from the given DriveType array
    */
    private void driveTypeChoice_init(DriveType[] dtarray)
    {
	driveTypeChoice.removeAll();

	// Save array into field -- its ordering MUST match the list of picklist items
	driveTypes = dtarray;
	// With a null array the picklist is left empty, getSelectedIndex() returns -1 and
	// getDriveType() returns null.
	if (dtarray == null) {
	   errorPrint("driveTypeChoice_init():  WARNING - null DriveType[] argument.");
	   return;
	}

	for (int i=0; i<dtarray.length; i++) {
	   // If the ith object is null, user still has list index
	   if (dtarray[i] == null) {
	      debugPrint("driveTypes_init(DriveType[]) - WARNING: index " + i + " contains NULL object.");
	      driveTypeChoice.addItem("  ");

	   } else {
	      driveTypeChoice.addItem(dtarray[i].getDisplayName());
	   }
	}

	if (dtarray.length > 0) {
	   // select an item
	   driveTypeChoice.select(0);
	}
   }

    /**
     * Initialize this panel with data
     * If data arg is null, must allocate a new MultihostedDriveInfo object.
     * If data arg is not null, its MultihostedDriveInfo.
     * All blank fields should also be initialized on this panel.
     */
   public void initialize(Object data)
   {
      // Reset so the rename warning can appear once per visit to the panel.
      warnedNameChange = false;

      // The drive type list is fetched only once per panel instance; if the call fails, driveTypes
      // stays null and the next initialize() tries again.
      if (driveTypes == null) {
	 debugPrint("initialize(): Initialize drive type picklist...");
	 try {
	     driveTypeChoice_init(OVMedia.getValidDriveTypes(mediaManagerHostname));

	 } catch (Exception ex) {
	    ex.printStackTrace(Debug.out);
	    debugPrint("Unable to initialize the Drive Types picklist.");
	 }
      }
      // Cleared before the branches so a new drive (null data) never triggers the rename warning.
      originalDriveName = "";

      // If arg is null, then this is ADD operation -- clear all textfields
      if (data == null) {
	 debugPrint("initialize(NULL): create brand new mh drive => clear all fields");
	 hostTextField.setText("");
	 robotCheckbox.setState(false);
	 driveNameTextField.setText("");
	 setEnabled(WizardConstants.NEXT, false);
	 setEnabled(WizardConstants.FINISH, false);
	 mhdrive = new MultihostedDriveInfo();
	 // A brand-new drive has no host list to look up, so it is marked as already retrieved.
	 mhdrive.setHostListRetrieved(true);
	 setBeforeDrive(null);
      }

      else if (data instanceof MultihostedDriveInfo) {
	 mhdrive = (MultihostedDriveInfo)data;
	 debugPrint("initialize(MultihostedDriveInfo): " + mhdrive.toString(true));
	 driveNameTextField.setText( mhdrive.getDriveName() );
	 originalDriveName = mhdrive.getDriveName();
	 setDriveType( mhdrive.getDriveType() );

	 RobotInfo robot = mhdrive.getRobot();
	 // Not robotic drive
	 if (robot == null) {
	    robotCheckbox.setState(false);
	    hostTextField.setEnabled(false);
	    hostTextField.setText("");
	 }

	 // Robotic drive; retrieved robot's device host name
	 else {
	    debugPrint("initialize(): drive is in robot " + robot);
	    robotCheckbox.setState(true);
	    hostTextField.setEnabled(true);
	    String dhost = nullToEmptyString(robot.getDeviceHost());
	    hostTextField.setText(dhost);
	    if (isBlank(dhost)) {
	       errorPrint("initialize(Argument): WARNING - unable to retrieve robot's device host; textfield will be blank.");
	    }
	 }

      // This should NEVER happen
      } else {
	 errorPrint("initialize(Argument): ERROR - arg is not of type Argument: " + data);
      }

      // Enable/disable the button depending on whether all fields are filled
      setEnabled(WizardConstants.NEXT, allFieldsFilled());
   }


    /**
     * Returns integer ID of panel to transition to following this one;
     * the ID depends on whether the drive is in a robotic library.
     */
   public int getNextPanel() {
	// Panel 5 follows for robotic drives, panel 4 otherwise.
	if (robotCheckbox.getState())
	    return 5;
	else
	    return 4;
   }
   /**
     * Returns a DriveType object reflecting the current choice
     * in the drive type picklist.  Obtains the proper DriveType
     * object by selecting from the driveTypes array field; that array
     * is created when getValidDriveTypes() is called by the
     * initialize() method.
     */
   public DriveType getDriveType() {
      DriveType dt = null;
      // Returns -1 when the picklist is empty.
      int ind = driveTypeChoice.getSelectedIndex();

      // Index ranges from 0..N
      if (ind != -1) {
	 try {
	     dt = driveTypes[ind];
	     debugPrint( "getDriveType(): returning " + dt);
	     return dt;

	 } catch (Exception ex) {
	    ex.printStackTrace(Debug.out);
	    debugPrint( "getDriveType() ERROR - no DriveType object at index=" + ind );
	 }
      }

      // If no DriveType object found, returns null (which is fine
      // since the button will be deactivated)
      debugPrint("getDriveType(): returning NULL");

      return null;
   }

    /**
     * Sets the drive type picklist; used by this panel's initialize()
     * method only.
     */
   public void setDriveType( DriveType dt ) {
      if (dt == null) {
	  errorPrint("setDriveType(): ERROR null DriveType argument.");
	  return;
      }
      debugPrint("setDriveType(" + dt.getDisplayName() + ")");

      // Select the picklist item by its display name
      driveTypeChoice.select(dt.getDisplayName());

      DriveType choice = getDriveType();
      if (   choice == null
	  || !choice.getIdentifier().equals(dt.getIdentifier()))
      {
	 errorPrint("setDriveType(" + dt.getDisplayName() + "): ERROR - unable to select drive type in picklist.");
	}
   }

    /**
     * @return the multi-hosted drive object updated from this panel's
     * fields.
     */
   public Object getNextArgument()
   {
      // Just in case!
      if (mhdrive == null) {
	 debugPrint("getNextArgument():  ERROR - mhdrive field is null.");
	 // Returns a fresh empty object so the caller never receives null.
	 return (new MultihostedDriveInfo());
      }

      mhdrive.setDriveName( driveNameTextField.getText() );
      mhdrive.setDriveType( getDriveType() );

      if (robotCheckbox.getState()) {
	 mhdrive.setDeviceHost( hostTextField.getText() );
      }
      else {
	 // For a non-robotic drive the host field text is ignored even if it holds leftover input.
	 mhdrive.setRobotic(false);
      }
      return mhdrive;
   }

     // Panel's main components
     protected CommonTextField		 driveNameTextField;
     protected CommonTextField		 hostTextField;
     protected Choice			 driveTypeChoice;
     protected Checkbox			 robotCheckbox;
     protected WordWrapLabel		 label0;
     protected Label			 label1;
     protected Label			 label2;

     // Valid driveType objects, initialized by driveTypeChoice_init()
     private DriveType			 driveTypes[];

     // Drive Name at dialog initialization for safe keeping (used for
     // warning user when it changes)
     private String			 originalDriveName = "";
     /**
      * Set by showDialog() under warnNameChangeLock; cleared by initialize().
      */
     private boolean			 warnedNameChange = false;
}

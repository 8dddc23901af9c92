/*
 * Builds and runs an AWT dialog that adds a new drive or changes an existing one on a media
 * manager's device host. initialize(mediaManager) sets "new-drive" mode, and
 * initialize(mediaManager, drive) loads a drive and switches to "change-drive" mode. Choices
 * cascade: a new device host resets the form and reloads the drive types and robots; a new drive
 * type builds a RobotFilter and refilters the robot list. initWidgets then shows or hides fields
 * by drive type and host type. On OK, DriveAction is passed the dialog and reads the user's
 * entries back through the public getters, and hiding the dialog calls initialize(null).
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.NumberSpinner;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

/**
 * Acts as the DriveArgumentSupplier that DriveAction reads from. As an ItemListener it handles
 * only the drive type choice; the other widgets get their own anonymous listeners.
 */
final class DriveDialog extends MediaMgmtDialog implements DriveArgumentSupplier, ItemListener
{
    private MediaManagerPanel mediaManagerPanel;
    private DeviceHostPanel deviceHostPanel;
    private Choice driveTypeChoice;
    private Choice robotChoice;

    private NumberSpinner robotDriveNumberSpinner;
    private Checkbox robotDriveACheckbox, robotDriveBCheckbox;
    private NumberSpinner cleanFreqSpinner;

    private CommonTextField asciiDriveNameTextField;
    private TextField driveNameTextField;
    private TextField altDriveNameTextField;
    private TextField vhDriveNameTextField;
    private Checkbox robotCheckbox;
    private Checkbox downCheckbox, upCheckbox;
    private Button acsButton;

    private Panel
    driveStatusLabelPanel, cleanFreqPanel, driveStatusPanel,
		altDriveNamePanel,
		vhDriveNamePanel,
    	robotDriveNumberPanel;
    private Label robotCheckboxLabel,
	  robotLabel,
	  robotDriveNumberLabel,
	  driveNameLabel,
	  altDriveNameLabel;
    private CardLayout
	altDriveNamePanelLayout,
	vhDriveNamePanelLayout,

	driveStatusPanelLayout, cleanFreqLayout,
	robotDriveNumberPanelLayout;
    /**
     * Each flag records which card its CardLayout panel shows, so getAltDriveName, getVHDriveName
     * and getCleaningFrequency return null for a hidden field instead of stale text.
     */
    private boolean
	altDriveNameVisible = false,
	vhDriveNameVisible  = false,
	cleanFreqVisible    = false;
    private DeviceHostInfo[] deviceHosts;
    /**
     * Filtered robots, each stored as a new RobotInfo copy; getRobot looks one up by the selected
     * position in robotChoice.
     */
    private RobotInfo[] roboticLibrarys;
    /**
     * Unfiltered robot list last passed to robotChoice_init, kept so driveTypeChanged can refilter
     * it for a different drive type.
     */
    private RobotInfo[] all_roboticLibrarys;
    /**
     * Parallel to driveTypeChoice's items, so getDriveType can map the selected index straight to
     * a DriveType.
     */
    private DriveType[] driveTypes;
    /**
     * Stays null until the first driveTypeChanged; after that every robotChoice_init applies it.
     */
    private RobotFilter robotFilter;
    /**
     * Either "new-drive" or "change-drive"; it picks addDrive or updateDrive on OK, picks the help
     * page, and blocks selectDeviceHost in change mode.
     */
    private String mode = "new-drive";

    private DriveAction driveAction;

    private ACSOptionsDialog acsOptionsDialog;

    /**
     * Tells getRobotDriveNumber() whether to read the spinner or the A/B checkboxes. It is set
     * by robotChoiceChanged() and robotInfo_init().
     */
    private boolean robotDriveNumber_isNumeric = true;

    /**
     * Set by reset() from ExternalAttributes.isDC when the lookup works, otherwise left unchanged;
     * it picks which pair of help URLs helpButton_clicked uses.
     */
    private boolean is_DataCenter = true;
    /**
     * The name the drive had when it was loaded in change mode, and null in add mode;
     * getAsciiDriveName and getNewAsciiDriveName both test against it.
     */
    private String origAsciiDriveName;

    /**
     * Robot drive number spinner settings; robotInfo_init and robotChoiceChanged replace the
     * maximum with the selected robot type's getMaxDrive().
     */
    private static int
    	DRIVENUMBER_MIN	    = 1,
    	DRIVENUMBER_MAX	    = Integer.MAX_VALUE,
    	DRIVENUMBER_INITVAL = 1,
    	DRIVENUMBER_INCR    = 1,
    	DRIVENUMBER_WIDTH   = 10;
    /**
     * Cleaning frequency spinner settings. CLEANFREQ_INITVAL also replaces a negative frequency
     * read from a drive.
     */
    private static int
    	DRIVEINDEX_MIN   = 0,
    	DRIVEINDEX_MAX   = 127,
    	CLEANFREQ_INITVAL= 0,
    	CLEANFREQ_INCR   = 1,
    	CLEANFREQ_WIDTH  = 10,
    	CLEANFREQ_MIN    = 0,
    	CLEANFREQ_MAX    = Integer.MAX_VALUE;

    /**
     * Card names in robotDriveNumberPanel: the AB card holds the A/B radio pair and the NUMERIC
     * card holds the spinner.
     */
    private static String
    	ROBOT_DRIVE_NUMBER_NUMERIC = "robotDriveNumber-numeric",
				ROBOT_DRIVE_NUMBER_AB = "robotDriveNumber-ab";


    public DriveDialog(RefreshArgumentSupplier mainScreen)
    {
        super(mainScreen);
        Timer.start("CONSTRUCTOR-DriveDialog");
        driveAction = new DriveAction(mainScreen.getServer(),
				      mainScreen);
        debugHeader = "MM.DriveDialog";

        preferredHeight		= 500;
        preferredWidth		= 630;

        mode = "new-drive";

				//Resize dialog to preferred size
				this.setSize(getInsets().left + getInsets().right  + preferredWidth,
                     getInsets().top  + getInsets().bottom + preferredHeight);

        // Must be created before reset() runs below, because reset() calls
        // acsOptionsDialog.initialize().
        acsOptionsDialog 	= new ACSOptionsDialog(this);

				//
				//Create BorderLayout and add each component
				//
				setLayout(new BorderLayout(8, 8));
				add(createButtonPanel(true, false), BorderLayout.EAST);
				// createMainPanel creates every widget that reset() writes to, so it has to run
				// before reset().
				add(createMainPanel(), BorderLayout.CENTER);

				addWindowListener(new DialogCloser());
				setTitle(LocalizedConstants.DG_NEW_DRIVE);

				reset();

				pack();
        Timer.stop("CONSTRUCTOR-DriveDialog");
    }

    /**
     * Prepares the dialog for adding a drive. With a null media manager it only clears the panels
     * and robot list. Otherwise it picks the ExternalAttributes, and when remote hosts are not
     * allowed it locks the device host panel to the local host. It then resets the form for that
     * host.
     */
    public void initialize(MediaManagerInfo mediaManager)
    {
        ExternalAttributes attrs = null;

				//	Call super() to initialize mediaManager
				super.initialize(mediaManager);

				//Must null original ascii drive name instance field so that
				//getNewAsciiDriveName() can determine if the drive name has been changed.
				//This value is not needed when initializing in "ADD_MODE"
				origAsciiDriveName = null;

				// This is the path setVisible(false) takes. It returns before mode, title or reset
				// are touched.
				if(mediaManager == null)
				{
						mediaManagerPanel.initialize(mediaManager);
						deviceHostPanel.initialize(mediaManager);
						robotChoice_init(null);
						return;
				}

				mode = "new-drive";
				setTitle(LocalizedConstants.DG_NEW_DRIVE);
				mediaManagerPanel.initialize(mediaManager);
				attrs = ExternalAttributes.getDefaults();
				// Only a media manager whose status is -80 gets its host's own attributes; if the
				// cache is empty, the defaults from getDefaults() stay in force.
				if (mediaManager.getStatus() == -80)
				{
				    try
				    {
				        attrs = OVMedia.getExternalAttributes(mediaManager.getHostname());
				    }
				    catch (EmptyCacheException e)
				    {
				        debugPrint("ERROR - unable to get ExternalAttributes");
				    }
				}
			  if(attrs.allowRemoteHosts)
				{
						deviceHostPanel.initialize(mediaManager);
				}
				else
				{
						// With remote hosts restricted, only the local device host may be offered
						// in the panel.
						DeviceHostInfo dh = mediaManager.getLocalDeviceHost();
						if(dh == null)
						{
								StringBuffer msg = new StringBuffer(200);
								msg.append("initialize(): WARNING - Media Manager ");
								msg.append(mediaManager.getHostname());
								msg.append("'s list does not include the local device host, and ");
								msg.append("remote hosts are restricted so only a permanent local allowed.");
				  			debugPrint(msg.toString());
								dh = new DeviceHostInfo(mediaManager.getHostname());
						}
						deviceHostPanel.initialize(mediaManager, dh);
				}
				// Runs after the device host panel is set, so getDeviceHost() in reset() sees the
				// new host and loads that host's drive types.
				reset();
   }

	/**
	 * Ignores null and refuses in change mode, where the host comes from the loaded drive and must
	 * not be switched.
	 */
	public void selectDeviceHost(DeviceHostInfo deviceHost)
	{
		if(deviceHost == null)
		{
			return;
		}

		if(mode.equals("change-drive"))
		{
			debugPrint("selectDeviceHost(): ERROR - cannot select when in CHANGE mode");
			return;
		}

		deviceHostPanel.selectDeviceHost(deviceHost);

	}

	/**
	 * Hiding the dialog clears it through initialize(null), which empties the media manager,
	 * device host and robot widgets.
	 */
	public void setVisible(boolean show)
	{
			super.setVisible(show);
			if(!show)
			{
					debugPrint("setVisible(false): Clearing memory references...");
					initialize(null);
			}
	}



    /**
     * Loads an existing drive in change mode. reset() first clears anything left from earlier use,
     * and a null drive falls back to add mode. It then fills the host, drive type, names, cleaning
     * frequency, status and, if the drive has one, its robot.
     */
    public void initialize(MediaManagerInfo mediaManager, TapeDriveInfo drive)
    {
				//	Call super() to initialize mediaManager
				super.initialize(mediaManager);


        mediaManagerPanel.initialize(mediaManager);

        reset();


	if(drive == null)
	{
	    debugPrint("initialize(TapeDriveInfo=NULL) - ERROR null drive; putting dialog in ADD_MODE");
	    initialize(mediaManager);
	    return;
	}
	debugPrint("initialize(TapeDriveInfo drive): Dialog displaying the drive: " + drive.toString(true));
	mode = "change-drive";
	setTitle(LocalizedConstants.DG_CHANGE_DRIVE);


	DeviceHostInfo dh = drive.getDeviceHost();
	if(dh == null)
	{
	    debugPrint("initialize(TapeDriveInfo) ERROR -  drive.getDeviceHost() returned null DeviceHostInfo object");
	}
	deviceHostPanel.initialize(mediaManager, dh);
	DriveType pickedDriveType = drive.getDriveType();
	// A drive without a type keeps whatever reset() selected first in driveTypeChoice.
	if (pickedDriveType != null)
	{
	    driveTypeChoice.select(pickedDriveType.getDisplayName());
	    vhDriveName_setVisible(pickedDriveType.isOptical());
	}
	// Saved before the text field is filled, so getNewAsciiDriveName returns null unless the user
	// edits the name.
	origAsciiDriveName = drive.getDriveName();
	asciiDriveNameTextField.setText(drive.getDriveName());
	// Example: a drive reporting -1 shows 0, and one reporting 24 shows 24.
	int cleanFreq = (drive.getCleaningFrequency() < 0) ? CLEANFREQ_INITVAL : drive.getCleaningFrequency();
	debugPrint("initialize(): Setting cleaning frequency to: " + cleanFreq);
      cleanFreqSpinner.setCurrentValue(cleanFreq);

	//To display values that are visible only when driveType selected
	driveNameTextField.setText(drive.driveName);
	altDriveNameTextField.setText(drive.altDriveName);
	vhDriveNameTextField.setText(drive.vhDriveName);

	// Compared in upper case, so "down" selects Down. Null becomes "" and, like any other value,
	// selects Up.
	String driveStatus = nullToEmptyString(drive.status);
	driveStatus = driveStatus.toUpperCase();
	if(driveStatus.equals("UP"))
	    upCheckbox.setState(true);
	else if (driveStatus.equals("DOWN"))
	    downCheckbox.setState(true);
	else
	    upCheckbox.setState(true);

	RobotInfo robot = drive.getRobot();
	if(robot == null)
	{
	    robotCheckbox.setState(false);
	    robotInfo_setEnabled(false);
	}
	else
	{
	    // The order matters here. robotInfo_setEnabled(true) loads the host's robots,
	    // driveTypeChanged then refilters that list for the drive's type, and only then is the
	    // drive's robot selected. Selecting earlier would be lost when the list is rebuilt with
	    // item 0 selected.
	    robotCheckbox.setState(true);
	    debugPrint("BEGIN calling robotInfo_setEnabled(true)...");
	    robotInfo_setEnabled(true);
	    debugPrint("END calling robotInfo_setEnabled(true)...");

	    debugPrint("initialize(TapeDriveInfo): updating based on drive type: " + pickedDriveType);
	    driveTypeChanged(pickedDriveType);

	    debugPrint("initialize(TapeDriveInfo): Selecting robot: " + robot);
	    robotChoice_select(robot);

	    ACSOptions acsOptions = drive.getACSOptions();
	    if(acsOptions != null)
	    {
		debugPrint("initialize(TapeDriveInfo): Setting ACS drive options: " + acsOptions);
		acsOptionsDialog.setACSOptions(acsOptions);
	    }
	    // "A" or "B" (any case) sets the radio pair, and other values go to the spinner. For
	    // example "3" sets the spinner to 3, while "x" fails to parse, is logged, and leaves the
	    // spinner as it was.
	    if(!isBlank(drive.robotDriveNumber))
	    {
		debugPrint("initialize(TapeDriveInfo): Setting robot drive number to: " + drive.robotDriveNumber);
		if(drive.robotDriveNumber.equalsIgnoreCase("B"))
		    robotDriveBCheckbox.setState(true);
		else if(drive.robotDriveNumber.equalsIgnoreCase("A"))
		    robotDriveACheckbox.setState(true);
		else
		{
		    try
		    {
			robotDriveNumberSpinner.setCurrentValue(Integer.parseInt(drive.robotDriveNumber));
		    }
		    catch(Exception e)
		    {
			debugPrint("initialize(TapeDriveInfo): ERROR - invalid robot drive number: " + drive.robotDriveNumber);
		    }
		}
	    }
	    // Picks the A/B or numeric card and the enabled state for the now-selected robot, and sets
	    // robotDriveNumber_isNumeric to match.
	    robotInfo_init();
	}
	// Shows or hides the name, cleaning and status fields for the loaded drive type and host type.
	initWidgets();
   }

    /**
     * Returns the form to add-mode defaults: empty names, a blank robot list, robot box off, drive
     * number 1, ACS off, status Up and the volume header field hidden. It then reloads the drive
     * types and is_DataCenter for the current device host, if one is selected.
     */
    private void reset()
      {
        driveNameTextField.setText("");
        altDriveNameTextField.setText("");
        vhDriveNameTextField.setText("");

        // With no robots, robotChoice ends up holding one blank item, so getRobot() returns null.
        robotChoice_init(null);
        asciiDriveNameTextField.setText("");
        robotCheckbox.setState(false);
        robotInfo_setEnabled(false);
        robotDriveNumberSpinner.setCurrentValue(DRIVENUMBER_INITVAL);

        acsButton.setEnabled(false);
        upCheckbox.setState(true);
        vhDriveName_setVisible(false);

		    DeviceHostInfo dh = getDeviceHost();
        if(dh != null)
        {
		    try {
				String hostname = dh.getHostname();
		    	// If getValidDriveTypes throws, driveTypeChoice_init never runs and the choice
		    	// keeps its earlier items; the error is only logged.
		    	driveTypeChoice_init(OVMedia.getValidDriveTypes(hostname));
				try {
		    		ExternalAttributes attrs = OVMedia.getExternalAttributes(hostname);
                            if (attrs != null)
		    				is_DataCenter = attrs.isDC;
		    	}
				catch(EmptyCacheException e) {
					debugPrint("Unable to determine if BS or DC");
				}
		    } catch (Exception e) {
				e.printStackTrace(Debug.out);
						debugPrint( "Unable to initialize the Drive Types choice box.");
		    }
		}
        acsOptionsDialog.initialize();
      }


//*************************************
//
//          IMPLEMENT INTERFACE ITEMLISTENER
//
//*************************************
  public void itemStateChanged(ItemEvent event)
    {
        Object target = event.getItemSelectable();

        if(target == driveTypeChoice)
        {
            driveTypeChanged();
        }
    }


//************************************
//
//		EVENT HANDLERS
//
//************************************
    public void okButton_clicked()
    {
        try
        {

	    int res;
	    if (mode.equals("new-drive"))
	    {
                debugPrint("okButton_clicked():  Add new drive...");
                res = driveAction.addDrive(this);
	    }
	    else
	    {
                debugPrint("okButton_clicked():  Update drive...");
                res = driveAction.updateDrive(this);
	    }
            if (res == 0)
            {
                BitSet refreshWhat = new BitSet(8);
                refreshWhat.set(3);
                refreshData(getSelectedMediaManager().getHostname(), refreshWhat, false);

                setVisible(false);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace(Debug.out);
        }
        setWaitCursor(false);
    }

    public void helpButton_clicked()
    {
			// Four help pages are possible: data center or not, crossed with new or change mode.
			if(is_DataCenter)
			{
	        helpURL = mode.equals("new-drive") ? LocalizedConstants.URL_HTDC_MM_New_Drive
																			 : LocalizedConstants.URL_HTDC_MM_Change_Drive;
			}
			else
			{
					helpURL = mode.equals("new-drive") ? LocalizedConstants.URL_HTBS_MM_New_Drive
																			 : LocalizedConstants.URL_HTBS_MM_Change_Drive;
			}
			Util.showDocument(helpURL,  Util.getApplet(this));
    }


    /**
     * Runs when the robot checkbox is toggled. Turning it on loads and enables the robot section,
     * and turning it off disables it.
     */
    public void driveLocation_checked()
    {
        debugPrint("driveLocation_checked()");
	robotInfo_setEnabled(robotCheckbox.getState());
    }

	// Uses the currently selected drive type
    public void driveTypeChanged()
    {

	driveTypeChanged(getDriveType());
    }

    /**
     * Builds a fresh filter for the type and refilters the unfiltered list. robotChoice_init
     * stores the same unfiltered array again, so every later refilter also starts from the full
     * list rather than an already filtered one. Relayout follows because cards and visibility may
     * have changed.
     */
    public void driveTypeChanged(DriveType type)
    {
	robotFilter = new RobotFilter();
	robotFilter.driveType = type;

	debugPrint("driveTypeChanged(DriveType): new DriveType is " + type);

	robotChoice_init(all_roboticLibrarys);
	initWidgets();

	invalidate();
	validate();
    }

    public void acsButton_clicked()
    {
        acsOptionsDialog.setVisible(true);
    }

    /**
     * Runs when the device host panel's item changes. reset() reloads the drive types for the new
     * host, then the robot list is rebuilt from the host's robots and the widgets are refreshed.
     * The wait cursor is touched only while the dialog is visible.
     */
    public void deviceHostChanged()
    {
			if(isVisible())
			    setWaitCursor(true);

			reset();

			DeviceHostInfo deviceHost = getDeviceHost();

			// With no host, the robot list is emptied and the early return skips initWidgets,
			// which would do nothing without a host anyway.
			if(deviceHost == null)
			{
			    errorPrint("deviceHostChanged() ERROR -  no device host selected.");
			    robotChoice_init(null);
			    if(isVisible())
			      setWaitCursor(false);
			    return;
			}
			debugPrint("deviceHostChanged(): NEW: " + deviceHost);


			//Need to update robot list data if changing to a new device host
			if(robotCheckbox.getState() && !deviceHost.isInfoComplete())
			{
			    debugPrint("deviceHostChanged(): Need to query for robot data on device host: " + deviceHost.getHostname());
			    deviceHost = mainScreen.getDeviceHost(deviceHost.getHostname(), true);
			}

			robotChoice_init(deviceHost.getRobots());

			initWidgets();
			invalidate();
			validate();
			if(isVisible())
			    setWaitCursor(false);

    }


    /**
     * Switches the card and records the flag, so getCleaningFrequency returns null while the field
     * is hidden.
     */
    private void cleanFreq_setVisible(boolean show)
    {
				String card = show ? "show" : "hide";
				cleanFreqLayout.show(cleanFreqPanel, card);
        cleanFreqVisible = show;
    }

    /**
     * No flag is kept here; getDriveStatus reads the Up checkbox whether or not the status panel
     * is shown.
     */
    private void driveStatus_setVisible(boolean show)
    {
	String card = show ? "show" : "hide";
					driveStatusPanelLayout.show(driveStatusPanel, card);
    }


    private void altDriveName_setVisible(boolean show)
    {
				String card = show ? "show" : "hide";
				altDriveNamePanelLayout.show(altDriveNamePanel, card);
        altDriveNameVisible = show;
    }

    /**
     * Toggles the label and field directly instead of using a card. getDriveName returns the text
     * even when the field is hidden.
     */
    private void driveName_setVisible(boolean show)
    {
         driveNameLabel.setVisible(show);
         driveNameTextField.setVisible(show);
    }


    private void vhDriveName_setVisible(boolean show)
    {
				String card = show ? "show" : "hide";
				vhDriveNamePanelLayout.show(vhDriveNamePanel, card);

        vhDriveNameVisible = show;
    }

    /**
     * Runs when a robot item is selected. It sets the spinner maximum from the robot type and
     * picks the A/B card for tc4 and tc8 and the numeric card otherwise. For an acs robot it
     * enables the ACS button and disables the drive number, so getRobotDriveNumber returns null
     * while getACSOptions returns the dialog's options.
     */
    public void robotChoiceChanged()
      {
        RobotInfo robot = getRobot();
        if(robot == null)
          {
                errorPrint("robotChoiceChanged() - ERROR - New robot is null");
                return;
          }
         debugPrint("robotChoiceChanged() NEW ROBOT= " + robot);

        RobotType robotType = robot.getRobotType();
        if(robotType == null)
          {
            errorPrint("robotChoiceChanged() - ERROR - Unable to get RobotType for robot="
                + robot);
            return;
          }
        robotDriveNumberSpinner.setMaximumValue(robotType.getMaxDrive());

        if(robotType.getIdentifier().equals("tc4") || robotType.getIdentifier().equals("tc8"))
        {
            robotDriveNumberPanelLayout.show(robotDriveNumberPanel, ROBOT_DRIVE_NUMBER_AB);
            robotDriveNumber_isNumeric = false;
        }
        else
        {
            robotDriveNumberPanelLayout.show(robotDriveNumberPanel, ROBOT_DRIVE_NUMBER_NUMERIC);
            robotDriveNumber_isNumeric = true;
        }

        boolean checkcind = false;
        checkcind = robotType.getIdentifier().equals("acs");

        acsButton.setEnabled(checkcind);

        robotDriveNumber_setEnabled(!checkcind);
    }


    /**
     * The label's enabled state is what getRobotDriveNumber checks to decide whether to return a
     * number at all.
     */
    private void robotDriveNumber_setEnabled(boolean enabled)
      {
        robotDriveNumberLabel.setEnabled(enabled);
        robotDriveNumberSpinner.setEnabled(enabled);
        robotDriveACheckbox.setEnabled(enabled);
        robotDriveBCheckbox.setEnabled(enabled);

      }

    private void robotChoice_setEnabled(boolean enabled)
      {
        robotChoice.setEnabled(enabled);
        robotLabel.setEnabled(enabled);
      }

    /**
     * Enabling loads the robots of the current device host, querying the host first when its info
     * is incomplete, and rebuilds the choice. robotInfo_init then sets the drive number and ACS
     * state. Disabling only turns off the drive number, ACS button and robot choice.
     */
    private void robotInfo_setEnabled(boolean enabled)
      {
				debugPrint("robotInfo_setEnabled(" + enabled + ")");
        if(enabled)
          {
            robotChoice.setEnabled(true);
            DeviceHostInfo deviceHost = getDeviceHost();
            if(deviceHost == null)
              {
                robotChoice_init(null);
                if(isVisible())
                  setWaitCursor(false);
              }
            else
              {
                // getDeviceHost(hostname, true) replaces the local reference with the result of
                // the query, and that result's robots fill the list.
                if(!deviceHost.isInfoComplete())
                  {
		    debugPrint("robotInfo_setEnabled(true): Need to query for robot data on device host: " + deviceHost.getHostname());
                    deviceHost = mainScreen.getDeviceHost(deviceHost.getHostname(), true);
                  }

                robotChoice_init(deviceHost.getRobots());
              }
            robotInfo_init();
          }
        else
          {
            robotDriveNumber_setEnabled(false);
            acsButton.setEnabled(false);
            robotChoice.setEnabled(false);
          }
      }


    /**
     * Creates the drive information widgets. Each optional section is a CardLayout panel with a
     * "show" card and an empty "hide" card, so the panel keeps its place in the grid while its
     * content switches. The drive name field accepts at most 48 characters, and only label
     * characters.
     */
    private Component createDriveInfoPanel()
    {
    	driveTypeChoice     = new Choice();
    	vhDriveNameTextField  = new TextField();

			asciiDriveNameTextField = new CommonTextField(30);
			asciiDriveNameTextField.setMaximumLength(48);
			asciiDriveNameTextField.allowLabelCharsOnly(true);

    	///////////////////////////////////////////////////////////////////////
    	//Labels
    	driveNameTextField = new TextField();
    	driveNameLabel = new Label(vrts.nbu.LocalizedConstants.LBc_Rewind_device, Label.LEFT);

    	altDriveNameTextField = new TextField();
    	altDriveNameLabel = new Label(MMLocalizedConstants.LBc_No_rewind_device, Label.LEFT);

    	// Up and down share one group so only one can be selected
    	CheckboxGroup statusgroup = new CheckboxGroup();
    	downCheckbox = new Checkbox(vrts.LocalizedConstants.LB_DOWN, false, statusgroup);

    	upCheckbox = new Checkbox(vrts.LocalizedConstants.LB_UP, true, statusgroup);


    	driveStatusPanelLayout = new CardLayout();

    	driveStatusPanel = new Panel();
      driveStatusPanel.setLayout(driveStatusPanelLayout);

			CommonBorderPanel driveStatusPanel1 = new CommonBorderPanel(2,
																														MMLocalizedConstants.LBc_Drive_status);
			driveStatusPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
			driveStatusPanel1.add(upCheckbox);
			driveStatusPanel1.add(downCheckbox);
			driveStatusPanel.add(driveStatusPanel1, "show");
			driveStatusPanel.add(new Panel(), "hide");
	   driveStatusPanelLayout.show(driveStatusPanel, "show");

			cleanFreqSpinner = new NumberSpinner(CLEANFREQ_INITVAL, CLEANFREQ_INCR, CLEANFREQ_WIDTH);
			cleanFreqSpinner.setMinimumValue(CLEANFREQ_MIN);
			cleanFreqSpinner.setMaximumValue(CLEANFREQ_MAX);

			cleanFreqPanel = new Panel();
			cleanFreqLayout = new CardLayout();
			cleanFreqPanel.setLayout(cleanFreqLayout);
			cleanFreqPanel.add(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_Cleaning_frequency_in_hours,
																															 cleanFreqSpinner),
												 "show");
			cleanFreqPanel.add(new Panel(), "hide");
			cleanFreqLayout.show(cleanFreqPanel, "show");
			// Matches the "show" card just displayed, so getCleaningFrequency returns the spinner
			// value until initWidgets hides it.
			cleanFreqVisible = true;


			altDriveNamePanel = new Panel();
			altDriveNamePanelLayout = new CardLayout();
			altDriveNamePanel.setLayout(altDriveNamePanelLayout);
			altDriveNamePanel.add(GenericDialog.createLabelWidgetPanel(altDriveNameLabel,
						 																		 altDriveNameTextField),
												 "show");
			altDriveNamePanel.add(new Panel(), "hide");
			altDriveNamePanelLayout.show(altDriveNamePanel, "show");

		vhDriveNamePanel = new Panel();
      vhDriveNamePanelLayout = new CardLayout();
      vhDriveNamePanel.setLayout(vhDriveNamePanelLayout);
      vhDriveNamePanel.add(
            GenericDialog.createLabelWidgetPanel(MMLocalizedConstants.LBc_Volume_header_device,
						 vhDriveNameTextField),
						 "show");
	    vhDriveNamePanel.add(new Panel(), "hide");
	    vhDriveNamePanelLayout.show(vhDriveNamePanel, "show");

			//Build information panel
		  CommonBorderPanel infoPanel =
					new CommonBorderPanel(2, LocalizedConstants.LB_Drive_information);
			      infoPanel.setInternalPadding(new Insets(0, 8, 8, 8));

			infoPanel.setLayout(new GridBagLayout());
		      GenericDialog.constrain(
			                        GenericDialog.createLabelWidgetPanel(
																			new Label(MMLocalizedConstants.LBc_Drive_name, Label.LEFT),
					                    asciiDriveNameTextField),
					infoPanel,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets( 0, 0, 5, 8), .5, 0, 1, 1);
		      GenericDialog.constrain(altDriveNamePanel, infoPanel,
				      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				      new Insets( 0, 0, 0, 0), .5, 0, 0, 1);
		      GenericDialog.constrain(
			                        GenericDialog.createLabelWidgetPanel(
						MMLocalizedConstants.LBc_Drive_type,
						driveTypeChoice),
					infoPanel,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets( 0, 0, 5, 8), .5, 0, 1, 1);

		      GenericDialog.constrain(
			                        GenericDialog.createLabelWidgetPanel(
						driveNameLabel,
						driveNameTextField),
					infoPanel,
			    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			    new Insets( 0, 0, 0, 0), .5, 0, 0, 1);

		      GenericDialog.constrain(vhDriveNamePanel, infoPanel,
					      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					      new Insets( 0, 0, 8, 8), .5, 0, 1, 1);

		      GenericDialog.constrain(cleanFreqPanel, infoPanel,
					GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL,
					new Insets( 0, 0, 0, 0), .5, 0, 0, 1);

		      GenericDialog.constrain(new Panel(), infoPanel,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets( 0, 0, 0, 8), .5, 0, 1, 1);

		      GenericDialog.constrain(driveStatusPanel, infoPanel,
            		GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL,
						new Insets( 0, 0, 0, 0), .5, 0, 0, 0);

       //Add listener to driveTypeChoice
       driveTypeChoice.addItemListener(this);

       return infoPanel;
    }

    /**
     * Shows or hides the drive name, alternate name and volume header fields, and sets their
     * labels, from the selected drive type and the device host's type. The qscsi type forces the
     * robot section off. With no device host nothing changes; with no drive type only the
     * host-type rule below applies.
     */
    private void initWidgets()
    {
			DeviceHostInfo deviceHost = getDeviceHost();

			if (deviceHost == null)
			{
					debugPrint("initWidgets() - WARNING - current DeviceHost is null");
					return;
			}
	  	int hostType    = deviceHost.getHostType();
			DriveType type  = getDriveType();

        	debugPrint("initWidgets(): selected host is " + deviceHost.getHostname() +
                       "  hosttype=" + hostType + "  selected drive type: " + type);

    	if (type != null)
    	{
			if (type.hasDriveName(hostType))
			{
			    driveName_setVisible(true);
	   		String driveLabel = type.getDriveNameLabel(hostType);
					debugPrint("initWidgets():  Setting drive name/path label to `" + driveLabel + "'");
	    		driveNameLabel.setText(driveLabel);
			}
      else
			{
				debugPrint("initWidgets():  Hiding drive name textfield b/c not needed");
        driveName_setVisible(false);
			}
      if (type.hasAltDriveName(hostType))
			{
        altDriveName_setVisible(true);
        String altDeviceLabel = type.getAltDriveNameLabel(hostType);
				debugPrint("initWidgets():  Setting alt drive name label to `" + altDeviceLabel + "'");
        altDriveNameLabel.setText(altDeviceLabel);
			}
      else
			{
				debugPrint("initWidgets():  Hiding alt drive name textfield b/c not needed");
        altDriveName_setVisible(false);
			}
      if (type.hasVHDriveName(hostType))
		    {
				debugPrint("initWidgets():  Showing volume header drive name textfield");
	    		vhDriveName_setVisible(true);
		    }
      else
		    {
						debugPrint("initWidgets():  Hiding volume header drive name textfield b/c not needed");
  	  			vhDriveName_setVisible(false);
		    }

			// For qscsi the robot checkbox is both unchecked and disabled, so getDriveLocation
			// returns null; any other type enables the checkbox again.
			if(type.getIdentifier().equals("qscsi"))
			{
					robotCheckbox.setEnabled(false);
					robotCheckbox.setState(false);
					robotInfo_setEnabled(false);
			}
			else
			{
    		robotCheckbox.setEnabled(true);
			}

     	}
			else
			{
					errorPrint("initWidgets(): WARNING - no selected drive type.");
			}

	    //Host type 11 shows neither cleaning frequency nor drive status
    	boolean showCleanFreq = (hostType != 11);
	    cleanFreq_setVisible(showCleanFreq);
	    driveStatus_setVisible(showCleanFreq);
    }

  /**
   * Rebuilds the drive type choice and keeps the array parallel to it. For example, [T0, null, T2]
   * gives items T0, blank and T2, so selecting index 2 still returns T2. A null array leaves the
   * choice empty, and then getDriveType returns null.
   */
  private void driveTypeChoice_init(DriveType[] newDriveTypes)
		{
		driveTypeChoice.removeAll();
				driveTypes = newDriveTypes;
    if(newDriveTypes != null)
		{
				for(int i = 0; i < newDriveTypes.length; i++)
				{
					if (newDriveTypes[i] == null)
					{
						debugPrint("driveTypes_init(DriveType[]) - WARNING: index "
								+ i + " contains NULL object.");

          //Add placeholder to list to keep indexing correct
            driveTypeChoice.addItem("  ");
          }
          else
          {
            driveTypeChoice.addItem(newDriveTypes[i].getDisplayName());
          }
        }
          if(newDriveTypes.length > 0)
            {
          // Selecting the first type also sets the volume header field from whether that type is
          // optical.
          driveTypeChoice.select(0);
          vhDriveName_setVisible(driveTypes[0].isOptical());
            }
      }
    }


    /**
     * Matches on robotNumber and type strings, not identity, because roboticLibrarys holds copies.
     * A null field in findRobot is compared as "". If no robot matches, the selection is left
     * unchanged and an error is logged.
     */
    private void robotChoice_select(RobotInfo findRobot)
    {
	debugPrint("robotChoice_select(RobotInfo): robot=" + findRobot);
	if(findRobot == null)
	    return;
	RobotInfo displayedRobot;
	int itemIndex = -1;
	if(roboticLibrarys != null)
	{
	    for(itemIndex = 0; itemIndex < roboticLibrarys.length; itemIndex++)
	    {
		displayedRobot = roboticLibrarys[itemIndex];
		if((displayedRobot != null) &&
		   (nullToEmptyString(findRobot.robotNumber).equals(displayedRobot.robotNumber)) &&
		   (nullToEmptyString(findRobot.type).equals(displayedRobot.type)))
		{
		    robotChoice.select(itemIndex);
		    debugPrint("robotChoice_select(RobotInfo): Select picklist item #"
				+ itemIndex);
		    return;
		}
	    }
	}
	debugPrint("robotChoice_select(RobotInfo=" + findRobot.getDisplayName() +
		") ERROR robot not found in picklist.");
    }

	 /**
	  * Records the unfiltered list, applies robotFilter if set, and then adds a RobotInfo copy and
	  * a display name for each non-null robot. When no item was added, one blank item is inserted
	  * so that select(0) works and getRobot() returns null.
	  */
	 private void robotChoice_init(RobotInfo[] newRobots)
	 {
		 robotChoice.removeAll();
		 roboticLibrarys = null;
		 all_roboticLibrarys = newRobots;

		 if(robotFilter != null)
		 {
			 newRobots = robotFilter.filter(newRobots);
		 }

		 if (newRobots != null)
		 {
			 roboticLibrarys = new RobotInfo[newRobots.length];
			 for(int i = 0; i < newRobots.length; i++)
			 {
				 if(newRobots[i] != null)
				 {
					 roboticLibrarys[i] = new RobotInfo(newRobots[i]);
					 robotChoice.addItem(newRobots[i].getDisplayName());
				 }
			 }
		 }

		 if (robotChoice.getItemCount()  < 1)
		 {
			 robotChoice.addItem("             "); //default
		 }

		 robotChoice.select(0);
		 robotInfo_init();
    }


    /**
     * Brings the robot section's state in line with the selected robot and the robot checkbox. For
     * example, checking the box on a host with no robots gives a blank item and a null robot, so
     * the box is unchecked again and the section disabled. The spinner maximum falls back to
     * DRIVENUMBER_MAX when the robot type is unknown.
     */
    private void robotInfo_init()
      {
	RobotInfo robot = getRobot();
	if(robot == null)
	{
	    robotCheckbox.setState(false);
	    robotChoice_setEnabled(false);
	    robotDriveNumber_setEnabled(false);
	    acsButton.setEnabled(false);
	    return;
	}
	RobotType robotType = robot.getRobotType();

	int maxDrive = DRIVENUMBER_MAX;
	if(robotType != null)
	{
	    maxDrive = robotType.getMaxDrive();
	}
	robotDriveNumberSpinner.setMaximumValue(maxDrive);

	// With the box off, the section is still disabled, but the spinner maximum above has already
	// been set for the robot.
	if(!robotCheckbox.getState())
	{
	    debugPrint("robotInfo_init(): Disabling `Robot Drive Information' section ");
	    robotChoice_setEnabled(false);
	    robotDriveNumber_setEnabled(false);
	    acsButton.setEnabled(false);
	    return;
	}
	debugPrint("robotInfo_init(): Initializing `Robot Drive Information' section  for selected robot: " + robot);
	robotChoice_setEnabled(true);
	acsButton.setEnabled(false);
	robotDriveNumber_setEnabled(true);

	if(robotType != null)
	{
	    if(robotType.getIdentifier().equals("tc4") || robotType.getIdentifier().equals("tc8"))
	    {
		robotDriveNumberPanelLayout.show(robotDriveNumberPanel, ROBOT_DRIVE_NUMBER_AB);
		robotDriveNumber_isNumeric = false;
	    }
	    else
	    {
		robotDriveNumberPanelLayout.show(robotDriveNumberPanel, ROBOT_DRIVE_NUMBER_NUMERIC);
		robotDriveNumber_isNumeric = true;
	    }

	    boolean checkcind=false;
	    checkcind = robotType.getIdentifier().equals("acs");
	    acsButton.setEnabled(checkcind);
	    robotDriveNumber_setEnabled(!checkcind);
	}
      }


//************************************
//
//		BEGIN ACCESSOR METHODS
//
//************************************
  public ACSOptions getACSOptions()
    {
      if(acsButton.isEnabled())
        {
          return acsOptionsDialog.getACSOptions();
        }
      else
        {
          return null;
        }
    }

    public DeviceHostInfo getDeviceHost()
      {
        return deviceHostPanel.getDeviceHost();
      }

    public RobotInfo getDriveLocation()
      {
        return (robotCheckbox.getState()) ? getRobot() : null;
      }

	/**
	 * A blank or absent selection gives null. An index with no entry in roboticLibrarys is caught,
	 * logged, and also gives null.
	 */
	private RobotInfo getRobot()
	  {
			String s = robotChoice.getSelectedItem();
			if(s == null || s.trim().length() < 1)
			{
					return null;
			}

    	int index = robotChoice.getSelectedIndex();
			if(index == -1)
			{
					return null;
			}
    	try
    	{
      		return roboticLibrarys[index];
    	}
			catch(Exception e)
			{
					e.printStackTrace(Debug.out);
							debugPrint("getDisplayedRobot() ERROR - no RobotInfo object at index=" + index);
					return null;
			}
	  }

    /**
     * An index past the end of driveTypes, or a null driveTypes array, is caught and returns null.
     */
    public DriveType getDriveType()
    {
    int index = driveTypeChoice.getSelectedIndex();

			if(index == -1)
			{
					return null;
			}
    	try
    	{
    		return driveTypes[index];
    	}
			catch(Exception e)
			{
					e.printStackTrace(Debug.out);
        	debugPrint("getDriveType() ERROR - no DriveType object at index=" + index);
					return null;
			}
    }

    public String getDriveName()
    {
				return driveNameTextField.getText();
    }

    /**
     * In change mode this returns the name the drive was loaded with, even after an edit; in add
     * mode it returns the typed text.
     */
    public String getAsciiDriveName()
    {
    	if(isBlank(origAsciiDriveName))
					return asciiDriveNameTextField.getText();
			return origAsciiDriveName;
    }

    /**
     * Returns null when the text equals the loaded name. In add mode origAsciiDriveName is null,
     * so the typed text is always returned, including "".
     */
    public String getNewAsciiDriveName()
    {
   		// Only return the new drive name if it's been changed.
			String newName = asciiDriveNameTextField.getText();
	    if(newName.equals(origAsciiDriveName))
	    {
	        return null;
	    }
	    return newName;
    }

    public  String getAltDriveName()
    {
    	    return (altDriveNameVisible) ?
    		    altDriveNameTextField.getText() : null;
    }

    public  String getVHDriveName()
        {
        	return (vhDriveNameVisible) ?
        		vhDriveNameTextField.getText() : null;
        }

    /**
     * Null while the drive number is disabled, for example for acs robots or when the robot box is
     * off. Otherwise the spinner value as text, such as 5 giving "5". In A/B mode it returns "A"
     * if A is checked and "B" in every other case.
     */
    public String  getRobotDriveNumber()
    {
		if (!robotDriveNumberLabel.isEnabled())
		    return null;
		else if (robotDriveNumber_isNumeric)
		{
		    return Integer.toString(robotDriveNumberSpinner.getCurrentValue());
		}
		else if (robotDriveACheckbox.getState())
		    return "A";
		else
		    return "B";
    }

    /**
     * True means Up is selected.
     */
    public  boolean     getDriveStatus ()
        { return upCheckbox.getState(); }

    /**
     * Null while initWidgets has hidden the cleaning field, for example on host type 11.
     */
    public  Integer     getCleaningFrequency ()
        { return ((cleanFreqVisible) ?
                    new Integer(cleanFreqSpinner.getCurrentValue()) :
                    null ); }

				/**
				 * Creates the media manager and device host panels, the robot checkbox and both
				 * sub-panels, stacked top to bottom. Device host changes are routed to
				 * deviceHostChanged, and robot box toggles to driveLocation_checked.
				 */
				private Component createMainPanel()
				{
         mediaManagerPanel = new MediaManagerPanel("horizontal");
         deviceHostPanel = new DeviceHostPanel(this);
				    deviceHostPanel.addItemListener(new ItemListener()
			    {
						public void itemStateChanged(ItemEvent event)
						{ deviceHostChanged(); }
			    });

           	robotCheckbox = new Checkbox(LocalizedConstants.LB_Drive_is_in_a_robotic_library, false);
           	robotCheckbox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent event)
                {
                    driveLocation_checked();
                }
            });

         Container panel = new Panel();
         panel.setLayout(new StackLayout(1));
         panel.add(mediaManagerPanel, "Top Left Wide");
         panel.add(deviceHostPanel, "Top Left Wide");
         panel.add(createDriveInfoPanel(), "Top Left Wide");
         panel.add(robotCheckbox, "Top Left");
         panel.add(createRobotInfoPanel(), "Top Left Wide");
         return panel;
				}

    /**
     * Creates the robot choice, the drive number cards and the ACS button. A starts checked and
     * the numeric card starts showing. The robot choice reacts only to SELECTED events, so a
     * deselect does not run robotChoiceChanged.
     */
    private Component createRobotInfoPanel()
    {
			//Labels
			robotLabel = new Label(LocalizedConstants.LBc_Robotic_library, Label.LEFT);
			robotDriveNumberLabel =  new Label(LocalizedConstants.LBc_Robot_drive_number, Label.LEFT);
			robotCheckboxLabel = new Label(LocalizedConstants.LB_Drive_is_in_a_robotic_library, Label.LEFT);

			robotDriveNumberSpinner = new NumberSpinner (
            DRIVENUMBER_INITVAL,
            DRIVENUMBER_INCR,
            DRIVENUMBER_WIDTH);
   			robotDriveNumberSpinner.setMinimumValue(DRIVENUMBER_MIN);
	 		robotDriveNumberSpinner.setMaximumValue(DRIVENUMBER_MAX);

			CheckboxGroup abgroup = new CheckboxGroup();
			robotDriveACheckbox= new Checkbox("A", abgroup, true);
			robotDriveBCheckbox= new Checkbox("B", abgroup, false);

			acsButton = new Button(LocalizedConstants.BTe_ACS);
			acsButton.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent e) {
				acsButton_clicked();
			    }
			});

			robotChoice = new Choice();
			robotChoice.addItemListener(new ItemListener() {
			    public void itemStateChanged(ItemEvent event)
			    {
				if(event.getStateChange() == ItemEvent.SELECTED)
				{
				    robotChoiceChanged();
				}
			    }
			});

			///////////////////////////////////////////////////////////////////
			// Create Panel for choices.

			Container j = new Panel();
			j.setLayout(new FlowLayout(FlowLayout.LEFT));
			j.add(robotDriveACheckbox);
			j.add(robotDriveBCheckbox);

			robotDriveNumberPanel = new Panel();
			robotDriveNumberPanelLayout = new CardLayout();
			robotDriveNumberPanel.setLayout(robotDriveNumberPanelLayout);
			robotDriveNumberPanel.add(j, ROBOT_DRIVE_NUMBER_AB);
			robotDriveNumberPanel.add(robotDriveNumberSpinner, ROBOT_DRIVE_NUMBER_NUMERIC);
			robotDriveNumberPanelLayout.show(robotDriveNumberPanel, ROBOT_DRIVE_NUMBER_NUMERIC);

			Container robotLabelPanel = new Panel();
			robotLabelPanel.setLayout(new GridLayout(1,2, 8, 8));
			robotLabelPanel.add(robotLabel);
			robotLabelPanel.add(robotDriveNumberLabel);

			Container midPanel = new Panel();
			midPanel.setLayout(new GridLayout(1,2, 5, 5));
			midPanel.add(robotDriveNumberPanel);
			midPanel.add(acsButton);

			Container midPanel2 = new Panel();
			midPanel2.setLayout(new GridLayout(1,2, 8, 8));
			midPanel2.add(robotChoice);
			midPanel2.add(midPanel);

			Container mainPanel = new Panel();
			mainPanel.setLayout(new BorderLayout(0, 0));
			mainPanel.add(robotLabelPanel, BorderLayout.NORTH);
			mainPanel.add(midPanel2, BorderLayout.SOUTH);

      CommonBorderPanel robotInfoPanel = new CommonBorderPanel(2, LocalizedConstants.LB_Robot_drive_information);
			robotInfoPanel.setInternalPadding(new Insets(0, 8, 8, 8));
			robotInfoPanel.setLayout(new BorderLayout());
			robotInfoPanel.add(mainPanel, BorderLayout.SOUTH);

      return robotInfoPanel;
		}
}

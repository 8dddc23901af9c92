package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;
import vrts.nbu.admin.mediamgmt.mhdrives.DriveSharingHostInfo;

/**
 * Review devices which were detected during the device autoconfiguration
 * operation.
 *
 */

public class ReviewPage
        extends DeviceWizardPanel
        implements TableSelectionListener, ActionListener {

    protected Label headline;
    protected Label label1;
    protected Label label3;
    protected WordWrapLabel label2;
    protected WordWrapLabel label4;
    protected CommonTable table;
    private Button button;

    /**
     * Set from DeviceWizardPanel.getDevices() on each initialize. Whether it is empty decides both
     * getNextPanel and canFinishHere, so all three read the same list.
     */
    private Vector devices;


    /**
     * These indexes follow the order of tableCols in createMainPanel and the slots of the
     * five-element packets built in addDevice.
     */
    private static final int COL_NAME = 0;
    private static final int COL_HOST = 1;
    private static final int COL_NBU_STATE = 2;
    private static final int COL_SERIALIZED = 3;
    private static final int COL_LIMITATIONS = 4;


    /**
     * Basic constructor.
     *
     */
    public ReviewPage() {

	// ScanPage passes 3 to the same constructor and returns 4 from its getNextPanel.
	super(4);
	debugHeader = "MM.devwiz.ReviewPage";
    }

    public void addNotify() {
	super.addNotify();
	setBold(headline);

	// after setting font, make sure container adjusts size of panel
	// components to accomodate new fonts.
	repaint();

    }// addNotify()




    /**
     * Builds the panel holding the headline, the labels, the
     * limitations button and the table of detected devices.
     *
     * @return the main panel.
     */
    protected Panel createMainPanel() {
	Panel p = new Panel();

	headline = new Label(LocalizedConstants.LB_Backup_Devices, Label.LEFT);
	label1 = new Label(LocalizedConstants.LB_PanelD2_0, Label.LEFT);
	label2 = new WordWrapLabel(LocalizedConstants.LB_ReviewPage_1);
	label3 = new Label(LocalizedConstants.LBc_Backup_Devices, Label.LEFT);

	label4 =
		new WordWrapLabel(LocalizedConstants.LB_ReviewPage_2);

	imageCanvas = new ImageCanvas(defaultImage, this);

	button =
		new Button(LocalizedConstants.BT_Limitations);
	// The button starts disabled. selectionChanged turns it on only for a selected device whose
	// unusability reasons are not blank.
	button.setEnabled(false);
	button.addActionListener(this);


	// A failure here is only printed at debug level 4, and the layout below still uses table.
	try {
	    table = CommonTable.getInstance();
	    table.setMultipleSelectionAllowed(false);
	    table.addSelectionListener(this);

	    String[] tableCols = {vrts.nbu.LocalizedConstants.CH_Device,
				  LocalizedConstants.CH_Host,
				  vrts.nbu.LocalizedConstants.CH_State,
				  LocalizedConstants.CH_Serialized,
				  vrts.nbu.LocalizedConstants.CH_Limitations};

	    // The table starts with no rows. initialize fills it each time the page is shown.
	    table.addColumnsRows(tableCols, 0);
	    table.setShowGrid(false);
	} catch (Exception te) {
	    if (Debug.doDebug(4))
		te.printStackTrace(Debug.out);
	}

	p.setLayout(new GridBagLayout());

	// headline
	constrain(headline, p, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL,
		  new Insets(0, 0, 0, 0),
		  0, 0,
		  0, 1
	);

	// label1
	constrain(label1, p, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL,
		  new Insets(0, 8, 0, 0),
		  0, 0,
		  0, 1
	);

	// label2
	constrain(label2,  // WordWrapLabel
		  p, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL,
		  new Insets(12, 0, 0, 20),
		  0, 0,
		  0, 1
	);

	// label3
	constrain(label3, p, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL,
		  new Insets(0, 0, 0, 0),
		  0, 0,
		  1, 1
	);

	// button
	constrain(button, p, GridBagConstraints.NORTHEAST,
		  GridBagConstraints.NONE,
		  new Insets(0, 0, 5, 0),
		  0, 0,
		  0, 1
	);

	// table
	constrain(table, p, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.BOTH,
		  new Insets(0, 0, 0, 0),
		  1, 1,
		  0, 1
	);

	// label4
	constrain(label4, p, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL,
		  new Insets(5, 0, 0, 0),
		  0, 0,
		  0, 0
	);

	return p;
    }// createMainPanel()




    /**
     * @param   o	unused
     */
    public void initialize(Object o) {

	// The rows and their selection are cleared next, so the button is reset to match.
	button.setEnabled(false);

	// clear the table
	table.removeRows();

	try {
	    // The Host column is hidden for a business server and shown otherwise.
	    table.hideColumn(COL_HOST, DeviceWizardPanel.isBusinesServer());
	} catch (InvalidRowColumnException irce) {
	    // ignore
	}


	// add all devices to the table
	devices = DeviceWizardPanel.getDevices();

	// A null or empty list skips the table and enables every wizard button, Finish included.
	if ((this.devices != null) && (this.devices.size() >= 1)) {
	    // assume we got correct input; assemble table data

	    Enumeration en = this.devices.elements();
	    Object o2 = null;

	    while (en.hasMoreElements()) {
		// we know each element is either a RobotInfo object or
		// a TapeDriveInfo object
		o2 = en.nextElement();


		// A drive listed on its own gets one row, or one row per sharing host. A robot's row is
		// followed by the rows of its own drives.
		if (o2 instanceof TapeDriveInfo) {
		    addDevice((TapeDriveInfo) o2);
		} else if (o2 instanceof RobotInfo) {
		    // add Robot; if it has any children TapeDriveInfo objects,
		    // add them, too.

		    RobotInfo r = (RobotInfo) o2;
		    addDevice(r);

		    Object[] drives = r.getDrives();
		    // A robot with a null drive array adds only its own row.
		    int children = drives == null ? 0 : drives.length;

		    for (int j = 0; j < children; j++) {
			// Drives sit at their robot drive number, so slots can be empty. Empty slots are
			// skipped.
			if (drives[j] != null) {
			    // add the TapeDriveInfo

			    addDevice((TapeDriveInfo) drives[j]);
			}
		    }// for

		} else {
		    // should not happen; somebody put a bogosity into the
		    // table
		    errorPrint("initialize(): ERROR - unknown device Object: "
			    + o2);
		}// if



	    }// while there are more objects left

	    // The count can still be zero, for example when the list held only remote robots without
	    // drives. In that case nothing is selected.
	    if (this.table.getRowCount() > 0) {
		this.table.setRowSelectionInterval(0, 0);
		this.table.autoAdjust();
	    }

	    // enable the wizard buttons; Finish only if nothing is left
	    // to configure
	    setEnabled(WizardConstants.NEXT, true);
	    setEnabled(WizardConstants.BACK, true);
	    setEnabled(WizardConstants.CANCEL, true);
	    // The list is not empty on this path, so canFinishHere returns false and Finish stays
	    // disabled.
	    setEnabled(WizardConstants.FINISH, canFinishHere());

	} else {
	    // Got to the Review page with no devices; let the user finish.
	    setEnabled(WizardConstants.NEXT, true);
	    setEnabled(WizardConstants.BACK, true);
	    setEnabled(WizardConstants.CANCEL, true);
	    setEnabled(WizardConstants.FINISH, true);
	}




    }// initialize()




    /**
     * Adds a drive to the table, once per sharing host if it is
     * multihosted.
     *
     * @param   td	The TapeDriveInfo object to be added.
     */
    private void addDevice(TapeDriveInfo td) {

	if (td == null) {
	    return;
	}


	// A configStatus other than 0, 1 or 2 leaves the state column blank.
	String nbuState = "";

	switch (td.configStatus) {
	case 0:
	    nbuState = LocalizedConstants.LB_Configured;
	    break;

	case 1:
	    nbuState = LocalizedConstants.LB_Unconfigured;
	    break;

	case 2:
	    nbuState = LocalizedConstants.LB_Unusable;
	    break;

	    // default -- should not happen.
	}

	boolean serialized = td.isSerialized();
	String s = serialized ? vrts.LocalizedConstants.LB_Yes
			      : vrts.LocalizedConstants.LB_No;

	String addr = "";

	// The column shows only a marker. The reasons text is read from the row object when the button
	// is pressed.
	if (isBlank(td.getUnusabilityReasons())) {
	    addr = vrts.LocalizedConstants.LB_None;
	} else {
	    addr = LocalizedConstants.LB_Yes_see_limitations;
	}


	// For a multihosted drive this same array is passed for every sharing host, and only COL_HOST
	// is rewritten between calls.
	Object[] drivePacket = new Object[5];

	// device name
	drivePacket[COL_NAME] = collapseWhitespace(td.inquiryString);

	// nbu state
	drivePacket[COL_NBU_STATE] = nbuState;

	// drives can be serialized
	drivePacket[COL_SERIALIZED] = s;

	// display "None" if device has no limitations. If it does have
	// limitations, show the string literal "Yes; see limitations" but
	// map this to the drive's limitations string.
	drivePacket[COL_LIMITATIONS] = addr;

	boolean apiRobot = RobotType.isAPIRobot(td.robotType);
	debugPrint("drive " + td.getDriveName() + "'s robot type "
		   + (apiRobot ? "API" : "not API"));


	// unusable drives and drives in API robots get the
	// "not permitted" icon; the rest use the drive's own image.
	Image statusIcon = null;

	// Status 2 is the one shown as Unusable in the switch above.
	if ((td.configStatus == 2)
	    || apiRobot) {
	    statusIcon = Localizer.IMAGE_GFs_drive_notpermitted;
	} else {
	    statusIcon = td.getImage(false);
	}


	if (td.isMultihosted()) {

	    // drive is multihosted

	    DriveSharingHostInfo[] sharing =
		    ((MultihostedDriveInfo) td).getSharingHosts();
	    int sharers = sharing == null ? 0 : sharing.length;

	    // A multihosted drive with no sharing hosts still gets one row under its device host. With
	    // hosts h1 and h2 it gets two rows that differ only in the Host column.
	    if (sharers == 0) {
		drivePacket[COL_HOST] = td.getDeviceHostname();
		table.addRowLast(drivePacket, statusIcon, td, true);
	    } else {
		for (int k = 0; k < sharers; k++) {
		    // Null host entries are skipped. If every entry is null, the drive gets no row.
		    if (sharing[k] != null) {
			drivePacket[COL_HOST] = sharing[k].getHostname();

			// one row per sharing host
			table.addRowLast(drivePacket, statusIcon, td, true);
		    }
		}
	    }

	} else {
	    // unshared drive
	    drivePacket[COL_HOST] = td.getDeviceHostname();
	    table.addRowLast(drivePacket, statusIcon, td, true);
	}


    }// addDevice() - TapeDriveInfo


    /**
     * Adds a Robot to the table. Robots without an inquiry string
     * (remote robots) are skipped.
     *
     * @param   r
     */
    private void addDevice(RobotInfo r) {

	if (r == null) {
	    return;
	}

	// Only the robot's own row is skipped. initialize still adds the robot's drives after this
	// returns.
	if (isBlank(r.inquiryString)) {
	    debugPrint("addDevice(): Not showing this robot b/c it is remote: "
		       + r);
	    return;
	}


	// Status 2 gets the not-permitted robot image. Every other status gets the plain robot image.
	Image statusIcon =
		(r.configStatus == 2) ?
		Localizer.IMAGE_GFs_robot_notpermitted :
		Localizer.IMAGE_GFs_robot;

	String nbuState = "";

	switch (r.configStatus) {
	case 0:
	    nbuState = LocalizedConstants.LB_Configured;
	    break;

	case 1:
	    nbuState = LocalizedConstants.LB_Unconfigured;
	    break;

	case 2:
	    nbuState = LocalizedConstants.LB_Unusable;
	    break;

	    // default -- should not happen.
	}


	boolean serialized = r.isSerialized();
	String s = serialized ? vrts.LocalizedConstants.LB_Yes
			      : vrts.LocalizedConstants.LB_No;

	String addr = "";

	if (isBlank(r.getUnusabilityReasons())) {
	    addr = vrts.LocalizedConstants.LB_None;
	} else {
	    addr = LocalizedConstants.LB_Yes_see_limitations;
	}


	Object[] robotPacket = new Object[5];

	// device name
	robotPacket[COL_NAME] = collapseWhitespace(r.inquiryString);

	// device host
	robotPacket[COL_HOST] = r.getDeviceHost();

	// NBU state
	robotPacket[COL_NBU_STATE] = nbuState;

	// is serialized
	robotPacket[COL_SERIALIZED] = s;

	// display "None" if robot has no limitations. If it does have
	// limitations, show the string literal "Yes; see limitations" but
	// map this to the robot's limitations string.
	robotPacket[COL_LIMITATIONS] = addr;

	// Add it once, even if robot is attached to several hosts.
	table.addRowLast(robotPacket, statusIcon, r, true);

    }// addDevice() - Robot




    /**
     *	<p>Shows the limitations of the selected device.</p>
     *
     * @param   ae	the button event
     */
    public void actionPerformed(ActionEvent ae) {

	// setBusy returns the previous flag, so true means an earlier press has not finished.
	if (setBusy(true) == true) {
	    // we are currently executing some kind of action on another
	    // thread! Do nothing!

	    debugPrint("doAction(): Blocking a double-click while operation in progress.");
	    beep();
	    return;
	}


	debugPrint("actionPerformed(): ");

	Object o = getSelectedDevice();

	// Every return after the busy check has to clear the flag. Otherwise every later press would
	// only beep.
	if (o == null) {
	    setBusy(false);
	    return;
	}

	String msg = "";

	if (o instanceof TapeDriveInfo) {
	    msg = ((TapeDriveInfo) o).getUnusabilityReasons();
	} else
	   if (o instanceof RobotInfo) {
	    msg = ((RobotInfo) o).getUnusabilityReasons();
	} else {
	    // should not happen
	}

	displayErrorMessage(LocalizedConstants.BT_Limitations, msg, Localizer.IMAGE_GF_info);

	setBusy(false);

    }// actionPerformed()




    /**
     * True while the limitations message is being shown.
     */
    private boolean busyState = false;
    private Object busyLock = new Object();

    /**
     *
     *
     * @param   b	new status to set
     * @return		old status
     */
    private boolean setBusy(boolean b) {

	// Reading the old value and storing the new one under one lock makes the check in
	// actionPerformed a single test-and-set.
	synchronized (busyLock) {
	    boolean old = busyState;
	    busyState = b;
	    return old;
	}


    }// setBusy()




    /**
     * For table selection protocol; enables the limitations button
     * if the selected device has limitations.
     *
     * @see vrts.common.utilities.TableSelectionListener
     */
    public void selectionChanged() {

	Object o = getSelectedDevice();

	String msg = "";

	if (o != null) {
	    if (o instanceof TapeDriveInfo) {
		msg = ((TapeDriveInfo) o).getUnusabilityReasons();
	    } else
	       if (o instanceof RobotInfo) {
		msg = ((RobotInfo) o).getUnusabilityReasons();
	    } else {
		// should not happen
	    }
	}

	// With no selection msg stays blank, which disables the button.
	button.setEnabled(!isBlank(msg));


    }// selectionChanged()




    /**
     * Function which returns the robot, multihosted drive, or unihosted drive
     * which is currently selected in the table.
     *
     * @return	the TapeDriveInfo, MultihostedDriveInfo, or RobotInfo object.
     *		null if no valid object is selected.
     */
    private Object getSelectedDevice() {

	// Multiple selection is turned off in createMainPanel, so only the first selected row is used.
	int[] rows = this.table.getSelectedRows();
	boolean oneRowValid = false;

	if ((rows != null) && (rows.length > 0)) {
	    oneRowValid = true;
	}

	Object o = null;

	if (oneRowValid) {
	    try {
		o = this.table.getRowObject(rows[0]);
	    } catch (InvalidRowColumnException irce) {
		// should not happen
		if (Debug.doDebug(4))
		    irce.printStackTrace(Debug.out);
	    }
	}// if


	debugPrint("getSelectedDevice(): Returning " + o);
	return o;


    }// getSelectedDevice()



    /**
     * Subroutine that resizes the word wrap labels in this panel.
     */
    public void resizeWordWrapLabels() {

	resizeWWL(label2);

    }// resizeWordWrapLabels()





    /**
     * Provides information on next panel to display.
     *
     * @return	the number of the next panel.
     */
    public int getNextPanel() {

	// If devices were found this returns 5. Otherwise a business server goes to 8 and any other
	// server goes to 10.
	if ((devices != null) && (devices.size() >= 1)) {
	    // go to Drag & Drop screen
	    debugPrint("getNextPanel(): Returning Drag & Drop Config Tree");
	    return 5;
	}

	if (DeviceWizardPanel.isBusinesServer()) {
	    debugPrint("getNextPanel(): Returning 'Create disk storage unit'");
	    return 8;
	}

	// no devices; nowhere else to go.

	debugPrint("getNextPanel(): Returning 'Finished' page.");
	return 10;



    }// getNextPanel()


    /**
     * Determines whether the Finish button should be enabled for the
     * wizard at this panel.
     *
     * @return	true if there are no devices -OR-
     *		false
     */
    public boolean canFinishHere() {

	if ((devices != null) && (devices.size() >= 1)) {
	    // devices exist; disallow finishing.
	    return false;
	} else {
	    return true;
	}

    }// canFinishHere()






    /**
     * Determines what argument -- if any -- the following
     * panel requires.
     *
     * @return	null
     */
    public Object getNextArgument() {
	return null;
    }// getNextArgument()





    /**
     * Determines if this panel can provide a help panel.
     *
     * @return	<b>true</b>
     */
    public boolean helpPageAvailableHere() {
	return true;
    }// helpPageAvailableHere()




    /**
     * Subroutine which retrieves the desired URL for this GUI.
     *
     * @return	the help URL for this page
     */
    public URL getHelpURL() {

	URL url = null;

	// This reads the static field directly rather than calling isBusinesServer().
	if (DeviceWizardPanel.is_BusinesServer) {
	    url = LocalizedConstants.URL_HTBS_MM_DevWiz_Review;
	} else {
	    url = LocalizedConstants.URL_HTDC_MM_DevWiz_Review;
	}

	return url;
    }// getHelpURL()







}// ReviewPage

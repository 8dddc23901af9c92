package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.NumberSpinner;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.mediamgmt.ACSOptions;
import vrts.nbu.admin.mediamgmt.ACSOptionsDialog;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.RobotFilter;

/**
 * Panel F: "Select Robot"
 *
 * Let the user pick a robot (if any) and, if the user picks an ACS robot,
 * let the user pick the ACS drive ID.
 */
public class PanelF extends MHDWizardPanel
		  implements RowClickedListener, ActionListener
{
	//----------------------------------------------------------------
	//  Member variables
	//----------------------------------------------------------------

	protected WordWrapLabel label0;

	protected CommonTable table;

	protected NumberSpinner robotDriveNumberSpinner;
	protected Label label1;

	protected Button acsButton;

	private Checkbox robotDriveACheckbox;
	private Checkbox robotDriveBCheckbox;

	/**
	 * True when the numeric spinner card is showing, false when the A/B card is;
	 * getRobotDriveNumber reads this to choose which widget supplies the value.
	 */
	private boolean robotDriveNumber_isNumeric = true;

	private ACSOptionsDialog acsOptionsDialog;

	private CardLayout cardLayout;
	private Panel driveNumberPanel;

	/**
	 * Parallel to the table rows: row i of the picklist is robots[i], which getSelectedRobot
	 * relies on. Stays null when the host has no matching robots.
	 */
	private RobotInfo[] robots;


	//----------------------------------------------------------------
	//  Static constants
	//----------------------------------------------------------------

	private static int DRIVENUMBER_MIN = 1;
	private static int DRIVENUMBER_MAX = Integer.MAX_VALUE;
	private static int DRIVENUMBER_INITVAL = 1;
	private static int DRIVENUMBER_INCR = 1;
	private static int DRIVENUMBER_WIDTH = 10;

	/**
	 * Card names tie driveNumberPanel's two cards to the cardLayout.show calls; a card must be
	 * added and shown under the same string.
	 */
	private static String ROBOT_DRIVE_NUMBER_NUMERIC = "robotDriveNumber-numeric";
	private static String ROBOT_DRIVE_NUMBER_AB      = "robotDriveNumber-ab";


	//----------------------------------------------------------------
	//  Initialization
	//----------------------------------------------------------------

	/**
	 *
	 */
	public PanelF() {
		super(5);
		debugHeader = "MM.mhdrives.PanelF";
	}

	/**
	 * Null arguments become empty strings so that no argument in the formatted instructional text
	 * is null.
	 */
	private void initTextAreas(String driveName, String hostname, String driveType) {
		String s;

		/* Fill in Panel's instructional text.
		 */
		Object[] fmtargs = new Object[3];
                fmtargs[0] = nullToEmptyString(driveName);
                fmtargs[1] = nullToEmptyString(hostname);
                fmtargs[2] = nullToEmptyString(driveType);
                s = MessageFormat.format(LocalizedConstants.FMT_PanelF_0, fmtargs);
                label0.setText(s);
	}

	/**
	 *
	 */
	protected Panel createMainPanel() {

		Panel p = new Panel();

		String s;

		/* Panel's instructional text is filled in by '.initialize()'
		 */
                Object[] fmtargs = new Object[3];
                fmtargs[0] = "";
                fmtargs[1] = "";
                fmtargs[2] = "";
                s = MessageFormat.format(LocalizedConstants.FMT_PanelF_0, fmtargs);
                label0 = new WordWrapLabel(s);

		/* This will be the robot picklist
		 */
		try {
			// If building the table fails, the exception is only printed and table may stay null;
			// later calls on table would then throw.
			table = CommonTable.getInstance();

			table.setMultipleSelectionAllowed(false);
			table.addRowClickedListener(this);
			table.setAutoResizeAllColumns();
			table.addColumnsRows(new String[] {
				MMLocalizedConstants.CH_Robot,
				MMLocalizedConstants.CH_RobotType
				}, 0);
			table.setShowGrid(true);
		}
		catch(Exception e) {
			e.printStackTrace(Debug.out);
		}

		/* Spinner widget used for robot drive numbers.
		 */
		label1 = new Label(LocalizedConstants.LB_PanelF_1);
		robotDriveNumberSpinner = new NumberSpinner(DRIVENUMBER_INITVAL,
							    DRIVENUMBER_INCR,
							    DRIVENUMBER_WIDTH);
		robotDriveNumberSpinner.setMinimumValue(DRIVENUMBER_MIN);
		robotDriveNumberSpinner.setMaximumValue(DRIVENUMBER_MAX);

		/* Radio buttons used for some robot drive identifiers ('A' or 'B')
		 */
		CheckboxGroup cbg = new CheckboxGroup();
		robotDriveACheckbox = new Checkbox("A", cbg, true);
		robotDriveBCheckbox = new Checkbox("B", cbg, false);

		/* Button which pops up an options dialog when clicked.
		 */
		acsButton = new Button(LocalizedConstants.BTe_ACS_Drive_ID);
		acsButton.setName("acs-options");
		acsButton.addActionListener(this);

		/* The card layout panel
		 */
		Panel spinnerChkboxPanel = new Panel();
		spinnerChkboxPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		spinnerChkboxPanel.add(robotDriveACheckbox);
		spinnerChkboxPanel.add(robotDriveBCheckbox); 
		cardLayout = new CardLayout();
		driveNumberPanel = new Panel();
		driveNumberPanel.setLayout(cardLayout);
		driveNumberPanel.add(spinnerChkboxPanel, ROBOT_DRIVE_NUMBER_AB);
		driveNumberPanel.add(robotDriveNumberSpinner, ROBOT_DRIVE_NUMBER_NUMERIC);
		// The numeric card is shown first; robotChoiceChanged switches to the A/B card only for
		// tc4 and tc8 robots.
		cardLayout.show(driveNumberPanel, ROBOT_DRIVE_NUMBER_NUMERIC);

		/* Stuff the Panel with the above UI Components.
		 *
		 * Everything is put in here (for all conditions); the selected
		 * robot decides which of the components are enabled.
		 */
		p.setLayout(new GridBagLayout());
		Insets tspace = new Insets(8, 0, 0, 0);
		Insets topbottomspace = new Insets(8, 0, 8, 0);

		/* Row 1, spans all columns on panel
		 */
		tspace = new Insets(8, 0, 0, 0);
		constrain(label0, p, 18, 2, tspace, 1.0, 0.0, 0, 1);

		/* Row 2
		 * the list of robots; it takes all the spare vertical space
		 * (weighty 1.0), so it grows and shrinks with the parent dialog
		 * while the other components keep their size.
		 */
		tspace = new Insets(8, 0, 0, 0);
		topbottomspace = new Insets(8, 0, 8, 0);
		// Only the table has weighty 1.0, so it takes all the extra height when the dialog is
		// resized.
		constrain(table, p, 18, 1, topbottomspace, 1.0, 1.0, 0, 1);

		/* Row 3
		 * Now the widgets which, depending on selected robot, the
		 * user will end up enabling or disabling.
		 */
		tspace = new Insets(8, 0, 0, 0);
		constrain(label1, p, 18, 0, tspace, 0.0, 0.0, 0, 1);
		constrain(driveNumberPanel, p, 18, 0, topbottomspace, 0.0, 0.0, 1, 1);

		tspace = new Insets(8, 0, 0, 0);
		constrain(acsButton, p, 12, 0, tspace, 0.0, 0.0, 0, 0);

		return p;
	} //createMainPanel()


	//----------------------------------------------------------------
	//  Overridden methods
	//----------------------------------------------------------------

	/**
	 *
	 */
	public void resizeWordWrapLabels() {
		label0.setSize(label0.getMinimumSize());
		label0.invalidate();
	}

	/**
	 * InfoObj is a MultihostedDriveInfo object.  Only the robots on its
	 * device host which match the drive type and support drive sharing
	 * are displayed.
	 */
	public void initialize(Object infoObj) {

		/* Use a WaitCursor, this might take a little time to get the list of robots.
		 */
		setWaitCursor(true);
		// State from an earlier pass through the wizard is cleared before anything else. This way
		// an early return cannot leave old robots or old ACS options behind.
		mhdrive = null;
		table.removeRows();
		robots = null;
		if (acsOptionsDialog != null)
			acsOptionsDialog.initialize();

		// A null argument returns without calling setWaitCursor(false); the invalid-type branch
		// below does the same.
		if (infoObj == null) {
			debugPrint("initialize(): ERROR - null argument");
			mhdrive = new MultihostedDriveInfo();
			return;
		}

		String s = "";
		if (! (infoObj instanceof MultihostedDriveInfo)) {
			errorPrint("initialize(): ERROR - argument is not a MultihostedDriveInfo obj.");
			return;
		}
		else {
			mhdrive = (MultihostedDriveInfo)infoObj;

			/* Get the list of robots configured on the device host and
			 * keep only those of the same type as the drive we're
			 * configuring and which support drive sharing.
			 */
			String hostname = nullToEmptyString(mhdrive.getDeviceHostname());
			this.initTextAreas(mhdrive.getDriveName(), hostname, mhdrive.driveType);

			RobotInfo[] arr = null;
			try {
				// Robots are looked up only when a device host is known. With no host, or with an
				// EmptyCacheException, arr stays null and the picklist is left empty.
				if ( ! isBlank(hostname)) {
					RobotFilter filter;
					filter = new RobotFilter();
					filter.driveType = mhdrive.getDriveType();
					filter.supportsDriveSharing = true;
					arr = filter.filter(OVMedia.getRobots(hostname));
				}
			}
			catch(EmptyCacheException e) {
				debugPrint(new StringBuffer("initialize(): FYI - no robots configured on host: `")
					   .append(hostname)
					   .append("'")
					   .toString());
			}
			robots = arr;

			/* Now stuff those robots into the picklist, pre-selecting the current robot,
			 * if any.
			 */
			table.removeRows();
			if (arr != null) {
				for (int i=0; i < arr.length; i++) {
					// A null entry adds no row, yet i still counts it as a row index. After a null
					// entry, setValueAt targets a row that was never added and robots[row] no
					// longer lines up with the table.
					if (arr[i] != null) {
						table.addRowsLast(1);
						try {
							table.setValueAt(arr[i].getDisplayName(), i, 0);
							table.setValueAt(arr[i].getRobotType().getDisplayName(), i, 1);
							table.setImageAt(Localizer.IMAGE_GFs_robot, i, 0);
						}
						catch(InvalidRowColumnException e) {
							e.printStackTrace(Debug.out);
						}
						catch(Exception e2) {
							e2.printStackTrace(Debug.out);
						}
					}
				}
			}
			// This pre-selects the robot already stored in mhdrive, then updates the drive-number
			// and ACS widgets to match.
			robotChoice_select(mhdrive.getRobot(), mhdrive.robotDriveNumber, mhdrive.getACSOptions());

			// enable/disable 'next panel' button
			setEnabled(WizardConstants.NEXT, (getSelectedRobot() != null));
		}
		setWaitCursor(false);
	} //initialize()

	/**
	 *
	 */
	protected void cleanup() {
		super.cleanup();
		robots = null;
		table.removeRows();
	}

	/**
	 *
	 * @return
	 */
	public int getNextPanel() {
		return 2;
	}

	/**
	 *
	 * @return
	 */
	public int getPreviousPanel() {
		return 3;
	}

	/**
	 *
	 * @return MultihostedDriveInfo
	 */
	public Object getNextArgument() {

		RobotInfo robot = getSelectedRobot();
		if (robot == null) {
			errorPrint("getNextArgument(): ERROR - this method should not have been called if no robot selected.");
			// The unchanged mhdrive is returned, so the next panel receives whatever robot was
			// stored earlier.
			return mhdrive; // error
		}

		mhdrive.setRobot(robot);
		// This is null when the drive-number widgets are disabled, which is the case for ACS
		// robots.
		mhdrive.robotDriveNumber = getRobotDriveNumber();

		// robotType & robotNumber can be derived from 'robot' object
		mhdrive.robotType   = robot.getRobotTypeIdentifier();
		mhdrive.robotNumber = robot.robotNumber;

		// ACS options stored in 'acsOptionsDialog' UI object
		if (acsButton.isEnabled() && acsOptionsDialog != null) {
			ACSOptions aopt = acsOptionsDialog.getACSOptions();
			mhdrive.setACSOptions(aopt);
		}

		return this.mhdrive;
	}

	//----------------------------------------------------------------
	//  Listener methods
	//----------------------------------------------------------------

	public void processRowClickedEvent(RowClickedEvent evt) {
		debugPrint(new StringBuffer("Row Click Event: ").append(evt)
			   .toString());
		robotChoiceChanged();
	}

	/**
	 * Sets the busy flag and returns its old value in one locked step, so exactly one caller sees
	 * false and goes ahead.
	 */
	private boolean setBusy(boolean newState) {
		boolean oldState;
		synchronized(busyLock) {
			oldState = busyState;
			busyState = newState;
		}
		return oldState;
	}
	private boolean busyState = false;
	private Object busyLock = new Object();

	public void actionPerformed(ActionEvent evt) {
		Object src = evt.getSource();
		if (src == null) {
			return;
		}
		else if (src == acsButton) {
			debugPrint("User clicked the 'ACS Drive ID' button...");

			// A second click while the dialog is open only beeps. setVisible may block while the
			// dialog is modal, and the flag is cleared only afterwards.
			if (setBusy(true)) {
				debugPrint("doAction(): Blocking a click on ACS button while operation in progress.");
				beep(); // block input while doing anything possibly blocking so user knows
				return;
			}

			if (acsOptionsDialog == null) {
				acsOptionsDialog = new ACSOptionsDialog(Util.getFrame(this));
			}
			acsOptionsDialog.setVisible(true);
			setBusy(false);
		}
		else {
			debugPrint("actionPerformed(): WARNING - event not handled: "+evt);
		}
	}

	//----------------------------------------------------------------
	//  Utility methods
	//----------------------------------------------------------------

	private void robotDriveNumber_setEnabled(boolean shouldBeEnabled) {
		label1.setEnabled(shouldBeEnabled);
		robotDriveNumberSpinner.setEnabled(shouldBeEnabled);
		robotDriveACheckbox.setEnabled(shouldBeEnabled);
		robotDriveBCheckbox.setEnabled(shouldBeEnabled);
	}

	/**
	 * acsOptionsDialog is created only in actionPerformed. Calling this before the ACS button has
	 * been clicked throws a NullPointerException.
	 */
	public void acsButton_clicked() {
		acsOptionsDialog.setVisible(true);
	}

	/**
	 *
	 * @return String of drive number (named differently just so you won't get confused
	 * with this MHDWizard's Drive Number)
	 */
	public String getRobotDriveNumber() {
		// label1 stands in for the enabled state of all the drive-number widgets, because
		// robotDriveNumber_setEnabled toggles them together.
		if (! label1.isEnabled())
			return null; // not used for this type of robot
		else if (robotDriveNumber_isNumeric)
			return Integer.toString(robotDriveNumberSpinner.getCurrentValue());
		return (robotDriveACheckbox.getState()) ? "A" : "B";
	}

	/**
	 * Return the ACS-options currently specified by user in the
	 * ACS Options dialog (if any).
	 */
	public ACSOptions getACSOptions() {
		ACSOptions aopt = null;
		if (acsButton.isEnabled() && acsOptionsDialog != null)
			aopt = acsOptionsDialog.getACSOptions();
		return aopt;
	}

	/**
	 * Update the UI to match whatever the current robot selection is.
	 */
	public void robotChoiceChanged() {
		RobotInfo newRobot = getSelectedRobot();
		if (newRobot == null) {
			debugPrint("robotChoiceChanged(): new robot is none.");
			setEnabled(WizardConstants.NEXT, false);
			robotDriveNumber_setEnabled(false);
			acsButton.setEnabled(false);
			return; // no robot (or at least none we know about)
		}
		debugPrint(new StringBuffer("robotChoiceChanged(): NEW ROBOT= ")
			   .append(newRobot)
			   .toString());

		// get RobotType
		RobotType rt = newRobot.getRobotType();
		if (rt == null) {
			errorPrint(new StringBuffer("robotChoiceChanged(): ERROR - Unable to get RobotType for robot=")
				   .append(newRobot)
				   .toString());
			return;
		}

		// set up drive number
		robotDriveNumberSpinner.setMaximumValue(rt.getMaxDrive());

		if (rt.getIdentifier().equals("tc4") || rt.getIdentifier().equals("tc8")) {
			cardLayout.show(driveNumberPanel, ROBOT_DRIVE_NUMBER_AB);
			this.robotDriveNumber_isNumeric = false;
		}
		else {
			cardLayout.show(driveNumberPanel, ROBOT_DRIVE_NUMBER_NUMERIC);
			this.robotDriveNumber_isNumeric = true;
		}

		// ACS buttons
		boolean isACS = rt.getIdentifier().equals("acs");
		acsButton.setEnabled(isACS);
		// ACS robots pick drives through the ACS dialog, so the number and A/B widgets are turned
		// off for them.
		robotDriveNumber_setEnabled( ! isACS);

		setEnabled(WizardConstants.NEXT, true);
	}

	/**
	 * Force the picklist (of all robots) to highlight the specified robot.
	 *
	 * Also can optionally specify the following optional attributes of that
	 * robot: drive number and ACS options.
	 *
	 * Use 'Clear Selection' functionality if robot parameter is null. 
         * In this case, the robot drive number and acs options param are ignored.
	 *
	 * @param robot the RobotInfo object we want the picklist to select
	 * @param robotDriveNumber number of drive in that robot, or null if not needed
	 * @param acsOptions ACS options, or null if not applicable
	 */
	private void robotChoice_select(RobotInfo robot, String robotDriveNumber, ACSOptions acsOptions) {
		debugPrint(new StringBuffer("robotChoice_select(RobotInfo): robot=")
			   .append(robot)
			   .append("  RobotDriveNumber=")
			   .append(robotDriveNumber)
			   .append("  ACS-options=")
			   .append(acsOptions)
			   .toString());
		// No robot means the selection is cleared and the dependent widgets are disabled through
		// robotChoiceChanged.
		if (robot == null) {
			table.clearSelection();
			robotChoiceChanged();
			return;
		}

		RobotInfo na;
		if (robots != null) {
			for (int i=0; i < robots.length; i++) {
				na = robots[i];
				if (na != null)
					if (nullToEmptyString(robot.robotNumber).equals(na.robotNumber))
						if (nullToEmptyString(robot.type).equals(na.type)) {
							final int ii = i;
							table.setRowSelectionInterval(ii, ii);
							if (acsOptions != null) {
								// The dialog is created here when it does not exist yet, for
								// example on a new wizard run before any ACS click.
								if (acsOptionsDialog == null) {
									acsOptionsDialog = new ACSOptionsDialog(Util.getFrame(this));
								}
								acsOptionsDialog.setACSOptions(acsOptions);
							} // else preserve user's last ACS options
							if ("B".equalsIgnoreCase(robotDriveNumber)) {
							    robotDriveBCheckbox.setState(true);
							} else if ("A".equalsIgnoreCase(robotDriveNumber)) {
							    robotDriveACheckbox.setState(true);
							} else {
							    try {
								    // A null or non-numeric value that is neither "A" nor "B" ends
								    // up here. The exception is logged and the spinner keeps its
								    // value.
								    int n = Integer.parseInt(robotDriveNumber);
								    robotDriveNumberSpinner.setCurrentValue(n);
							    }
							    catch(Exception e) {
								    debugPrint("robotChoice_select(RobotInfo): ERROR  Unable to set/parse Robot Drive Number.");
							    }
							}
							robotChoiceChanged();
						        return; // found one
						}
			}
		}
		// set/update UI details to match whatever
		robotChoiceChanged();
		debugPrint(new StringBuffer("robotChoice_select(RobotInfo=")
			   .append(robot.getDisplayName())
			   .append(") ERROR robot not found in picklist.")
			   .toString());
	}

	/**
	 * Figures out which robot in panel's picklist is currently highlighted,
	 * and returns that robot.
	 */
	private RobotInfo getSelectedRobot() {
		// If robots is null or shorter than the row count, the exception is caught and the method
		// returns null.
		int row = table.getSelectedRow();
		if (row != -1)
			try {
				return robots[row];
			}
			catch(Exception e) {
				e.printStackTrace(Debug.out);
				debugPrint(new StringBuffer("getSelectedRobot() ERROR - no RobotInfo object at row# ")
					   .append(row)
					   .toString());
			}
		return null; // no robot selected
	}

}

package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.admin.RobotInfo;

/**
 * This class implements the "Move Volume Group Dialog" box. It is used to move
 * a volume group to a new destination.
 */
final class MoveVolumeGroupDialog extends MediaMgmtDialog implements
		MoveVolumeGroupArgumentSupplier {
	private MediaManagerPanel mediaManagerPanel;

	/**
	 * Filled from the selected media manager's device hosts. It is enabled only when the group
	 * being moved is standalone, because only then is a destination robot chosen.
	 */
	private RobotSelectionPanel robotSelectionPanel;

	/** Reference to the volume group we wish to move */
	private VolumeGroupInfo volumeGroup;

	/** Read-only widgets of the volume group and the robot we are moving. */
	private CommonTextField volumeGroupTextField, robotTextField;

	/** True if the volume group being moved has no robot number */
	private boolean standaloneVolumeGroup = false;

	/** GUI to indicate the move destination - must select one only */
	private Checkbox[] cboxVolumeGroup;

	/**
	 * Host names of media managers whose data must be refreshed when the dialog closes. It is
	 * emptied on each initialize and after each close.
	 */
	private Hashtable refreshHashtable;

	/** Width to render volume group text boxes */
	static final int DEF_WIDTH = 20;

	/** Controller for the Move Volume Group action */
	private MoveVolumeGroupAction moveVolumeGroupAction;

	/**
	 * Constructor requires same view target as parent containing class (caller).
	 */
	public MoveVolumeGroupDialog(RefreshArgumentSupplier viewParam) {
		super(viewParam);
		Timer.start("CONSTRUCTOR-MoveVolumeGroupDialog");
		// Prefix for debug output
		debugHeader = "MM.MoveVolumeGroupDialog";
		// Make contact with the controller for this action
		moveVolumeGroupAction = new MoveVolumeGroupAction(viewParam.getServer(),
				viewParam);

		// Initial size
		preferredHeight = 490;
		preferredWidth = 400;
		// Insets are added so that the client area, not the outer frame, gets the preferred 400 x
		// 490 size.
		setSize(getInsets().left + getInsets().right + preferredWidth,
				getInsets().top + getInsets().bottom + preferredHeight);

		// Standard modal dialog construction
		setLayout(new BorderLayout(8, 8));
		add(createButtonPanel(), BorderLayout.EAST);
		// The main panel builds robotSelectionPanel, so it must be added before the filter call
		// below, which would otherwise hit a null field.
		add(createMainPanel(), BorderLayout.CENTER);
		addWindowListener(new DialogCloser());

		// Set the filter to "null", thereby indicating no filtering at all.
		robotSelectionPanel.setRobotFilter(null);

		setTitle(LocalizedConstants.DG_MOVE_VOLUME_GROUP);

		// Initialize the hash table
		refreshHashtable = new Hashtable(5);

		// Make the dialog presentable
		pack();
		Timer.stop("CONSTRUCTOR-MoveVolumeGroupDialog");
	}

	/**
	 * Called to initialize this dialog box. From "initialize", we can invoke
	 * others to initialize whatever panels/components appear here.
	 * 
	 * @param mediaMgr
	 *            MediaManagerInfo of the host from which to retrieve data.
	 * @param volumeGroup
	 *            VolumeGroupInfo
	 */
	public void initialize(MediaManagerInfo mediaMgr,
			VolumeGroupInfo volumeGroup) {
		super.initialize(mediaMgr);
		this.volumeGroup = volumeGroup;

		// Refresh this list
		mediaManagerPanel.initialize(mediaMgr);
		debugPrint("initialize(): Media Manager: " + mediaMgr);

		// Show the volume group/robot info we are moving
		volumeGroupTextField.setText(volumeGroup.volumeGroupName);
		// The standalone flag set here drives both mediaManagerChanged and getRobot, so it must be
		// set before mediaManagerChanged runs.
		if (volumeGroup.robotNumber.equals("")) {
			// No robot number: a standalone volume group.
			robotTextField.setText(LocalizedConstants.LB_Standalone);
			standaloneVolumeGroup = true;
		} else {
			robotTextField.setText(getRobotDisplayName());
			standaloneVolumeGroup = false;
		}

		// Make the destination panel reflect the volume group being moved.
		mediaManagerChanged();

		// Stale host names from an earlier use of this dialog would otherwise be refreshed again
		// on close.
		refreshHashtable.clear();
	}

	/**
	 * Returns the panel that houses the main controls for this dialog.
	 */
	private Component createMainPanel() {
		mediaManagerPanel = new MediaManagerPanel("horizontal");
		robotSelectionPanel = new RobotSelectionPanel(this, false); // no "All
																	// Robots"

		volumeGroupTextField = new CommonTextField(DEF_WIDTH);
		volumeGroupTextField.setEditable(false);
		robotTextField = new CommonTextField(DEF_WIDTH);
		robotTextField.setEditable(false);

		// Build panel to host the volume group/robot fields. Use a simple grid
		// and fixed column widths.
		Container volGrpRobotPanel = new Panel();
		GridBagLayout gbl = new GridBagLayout();
		// The two label/field pairs share one row with equal width and a 12-pixel gap. The
		// GridBagLayout made above is not used for this panel.
		volGrpRobotPanel.setLayout(new GridLayout(1, 2, 12, 0));
		volGrpRobotPanel.add(GenericDialog.createLabelWidgetPanel(
				vrts.nbu.LocalizedConstants.LBc_Volume_group, volumeGroupTextField));
		volGrpRobotPanel.add(GenericDialog.createLabelWidgetPanel(
				vrts.nbu.LocalizedConstants.LBc_Robot, robotTextField));

		// Build panel that shows radio buttons for the move destination ...
		CommonBorderPanel moveDestPanel = new CommonBorderPanel();
		// This replaces the instance made on the line above. Only this titled one is added to the
		// dialog.
		moveDestPanel = new CommonBorderPanel(2,
				LocalizedConstants.LB_Destination);
		// The checkboxes must exist before they are placed in the destination panel below.
		createCheckboxes();
		gbl = new GridBagLayout();
		moveDestPanel.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 10.0;
		// Place the standalone checkbox
		gbl.setConstraints(cboxVolumeGroup[0], gbc);
		moveDestPanel.add(cboxVolumeGroup[0]);
		// Place the robot checkbox
		gbl.setConstraints(cboxVolumeGroup[1], gbc);
		moveDestPanel.add(cboxVolumeGroup[1]);

		Container mainPanel = new Panel();
		mainPanel.setLayout(new StackLayout(1));
		mainPanel.add(mediaManagerPanel, "Top Left Wide");
		mainPanel.add(volGrpRobotPanel, "Top Left Wide");
		mainPanel.add(moveDestPanel, "Top Left Wide");
		mainPanel.add(robotSelectionPanel, "Top Left Wide");
		return mainPanel;
	}

	/**
	 * Creates the grouped destination checkboxes: standalone and robot.
	 */
	private void createCheckboxes() {
		CheckboxGroup group = new CheckboxGroup();
		// Index 0 is standalone and index 1 is robot. The rest of the dialog relies on this order.
		// The shared group lets only one be selected at a time.
		cboxVolumeGroup = new Checkbox[2];
		cboxVolumeGroup[0] = new Checkbox(LocalizedConstants.LB_Standalone,
				group, true);
		cboxVolumeGroup[1] = new Checkbox(
				vrts.nbu.LocalizedConstants.LB_Robot, group, false);
	}

	/**
	 * Implemented to support MoveVolumeGroupArgumentSupplier.
	 * 
	 * @return String the name of the volume group to move.
	 */
	public String getVolumeGroupName() {
		return volumeGroup.volumeGroupName;
	}

	/**
	 * Implemented to support MoveVolumeGroupArgumentSupplier.
	 * 
	 * @return RobotInfo of new robot for volume group being moved. If the
	 *         volume group being moved is not standalone, then the value
	 *         returned is null.
	 */
	public RobotInfo getRobot() {
		// A standalone volume group is moved into the robot chosen in the
		// panel.
		if (standaloneVolumeGroup) {
			// Get the full RobotInfo from the panel.
			return robotSelectionPanel.getSelectedRobot();
		} else
			return null;
	}

	/**
	 * Notification that Media Manager selection has changed.
	 */
	public void mediaManagerChanged() {
		MediaManagerInfo mediaManagerInfo = mediaManagerPanel
				.getSelectedMediaManager();
		// Without a selected media manager there is nothing to fill the robot list from, so the
		// checkbox state is left unchanged.
		if (mediaManagerInfo == null) {
			debugPrint(4, "mediaManagerChanged(): ERROR - null MM selected.");
			return;
		} else {
			debugPrint(4, "mediaManagerChanged():  selected: "
					+ mediaManagerInfo);
		}

		// If the cached media manager info is incomplete, retrieve it again
		// and use the fresh copy when available.
		if (!mediaManagerInfo.isInfoComplete()) {
			// Only bit 6 is requested, so the fetch is limited to that one kind of data. A null
			// result keeps the incomplete cached copy rather than failing.
			BitSet dataMask = new BitSet(8);
			dataMask.set(6);

			MediaManagerInfo temp = getMediaManager(
					mediaManagerInfo.getHostname(), dataMask);
			if (temp != null) {
				mediaManagerInfo = temp;
			}
		}

		// Enable destination selection based on whether we're moving a
		// standalone volume group or not.
		if (standaloneVolumeGroup) {
			cboxVolumeGroup[0].setEnabled(false);
			cboxVolumeGroup[1].setEnabled(true);
			cboxVolumeGroup[1].setState(true);
		} else {
			cboxVolumeGroup[0].setEnabled(true);
			cboxVolumeGroup[0].setState(true);
			cboxVolumeGroup[1].setEnabled(false);
		}

		// Fill the robot list from the media manager's device hosts.
		robotSelectionPanel.initialize(mediaManagerInfo.getDeviceHosts(), null);
		robotSelectionPanel.setEnabled(standaloneVolumeGroup);
	}

	/**
	 * Return a user-readable form of the robot info.
	 */
	public String getRobotDisplayName() {
		// Format: type(number) - host
		StringBuffer robotInfo = new StringBuffer(30);
		robotInfo.append(volumeGroup.robotType);
		robotInfo.append("(");
		robotInfo.append(volumeGroup.robotNumber);
		robotInfo.append(")");
		robotInfo.append(" - ");
		robotInfo.append(volumeGroup.robotHost);
		return robotInfo.toString();
	}

	/**
	 * @return The currently selected Media Manager.
	 */
	public MediaManagerInfo getSelectedMediaManager() {
		return mediaManagerPanel.getSelectedMediaManager();
	}

	/**
	 * Called when user presses OK button. We override this to perform some
	 * custom actions.
	 */
	public void okButton_clicked() {
		debugPrint("okButton_clicked()");

		// It starts as nonzero, so an exception from the move counts as failure and the dialog
		// stays open.
		int status = 1; // command status

		try {
			setWaitCursor(true);
			// Move the volume group.
			status = moveVolumeGroupAction.moveVolumeGroup(this);
			if (status == 0) { // success

				MediaManagerInfo mediaMgr = getSelectedMediaManager();
				// Refresh the selected media manager's data.
				BitSet dataMask = new BitSet(8);
				// Bits 2 and 4 are the data refreshed after a move. The same mask is used in
				// windowClosed.
				dataMask.set(2);
				dataMask.set(4);
				refreshData(mediaMgr.getHostname(), dataMask, false);

				// The dialog hides only on a zero status. On failure it stays open so the user can
				// retry.
				setVisible(false);
			}
		} catch (Exception e) {
			e.printStackTrace(Debug.out);
		}

		// Swap the hour glass for the normal cursor.
		setWaitCursor(false);
	}

	/**
	 * Called when the dialog is being closed ("X") or the Cancel button has
	 * been chosen. Refreshes the data of any recorded media managers and
	 * clears references held by this dialog.
	 */
	public void windowClosed() {
		// Refresh the data of every media manager recorded in the table.
		if (refreshHashtable != null && refreshHashtable.size() > 0) {
			debugPrint("windowClosed(): refreshing media manager data...");
			// The values, not the keys, are read as host names. Each value must be a String, or
			// the cast below fails.
			Enumeration eHostnames = refreshHashtable.elements();

			BitSet dataMask = new BitSet(8);
			dataMask.set(2);
			dataMask.set(4);

			while (eHostnames.hasMoreElements()) {
				String mediaMgrReference = (String) eHostnames.nextElement();
				debugPrint("windowClosed(): refreshing media manager data: `"
						+ mediaMgrReference + "'");
				refreshData(mediaMgrReference, dataMask);
			}
			refreshHashtable.clear();
		}

		debugPrint("windowClosed(): Clearing references for garbage collection...");
		// Initialize all internal references to null a la GC.
		this.initialize(null);
	}

	/**
	 * Called when user presses help button. We override this to perform some
	 * custom actions.
	 */
	public void helpButton_clicked() {
		// set the help URL
		helpURL = (MOM.isDC()) ? LocalizedConstants.URL_HTDC_MM_Move_Volume_Group
				: LocalizedConstants.URL_HTBS_MM_Move_Volume_Group;

		// bring up the help document
		Util.showDocument(helpURL, Util.getApplet(this));
	}
}

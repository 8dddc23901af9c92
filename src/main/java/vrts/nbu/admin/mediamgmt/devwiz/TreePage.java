/*
 * Shows the robots and drives found by the device wizard in a ConfigTree, lets the user open a
 * property dialog for the selected device, and checks the configuration before the wizard moves
 * on. initialize loads the device vector and the host's external attributes into the tree, falling
 * back to default attributes when the cache is empty. Tree events reach itemStateChanged, which
 * enables the Properties button and opens the dialog directly on a double-click.
 * propertiesButton_clicked uses a locked busy flag to refuse re-entry, builds the dialog with
 * optional SCSI and multihost tabs, and writes saved changes back into the tree.
 * continueToNextPanel blocks on missing robot or drive types and asks the user to confirm softer
 * problems, and getNextArgument passes the same device vector on.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.PropertyDialog;
import vrts.common.utilities.PropertySheet;
import vrts.common.utilities.PropertySheetObject;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.SCSIInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;
import vrts.nbu.admin.mediamgmt.mhdrives.DriveSharingHostInfo;

public class TreePage extends DeviceWizardPanel implements ItemListener {
	protected ConfigTree tree;
	protected Button propertiesButton;
	protected Label headline;
	protected WordWrapLabel label2;
	protected WordWrapLabel label3;
	protected Label label1;
	/**
	 * Filled by initialize with RobotInfo and TapeDriveInfo entries and read again by
	 * continueToNextPanel and getNextArgument; when it is null, validation is skipped and null is
	 * passed on.
	 */
	protected Vector devices;
	/**
	 * Null until the first property dialog is shown; after each dialog closes it holds that
	 * dialog's last position, so the next one opens where the user left the previous one.
	 */
	Point propertyLocation;	// where to position each new propertySheet

	/**
	 * Extra dialog tab for a multihosted drive: an icon and a title in the first row, then a
	 * single-selection table with one row per sharing host.
	 */
	static class MHDrivePropertySheet extends java.awt.Panel implements LocalizedConstants
	{
	    private TreePage page;
	    MHDrivePropertySheet(TreePage page, MultihostedDriveInfo mhdi)
	    {
		this.page = page;
		String title = page.format(FMT_MHDrive_PropSheet, mhdi.getDriveName());
		WordWrapLabel wwl = new WordWrapLabel(title);
		ImageCanvas ic = new ImageCanvas(Localizer.IMAGE_GFl_mhdrive, this);
		CommonTable ct = null;
		try
		{
		    ct = CommonTable.getInstance();
		    ct.setMultipleSelectionAllowed(false);
		    String [] columns = {MMLocalizedConstants.CH_Device_Host, MMLocalizedConstants.CH_DrivePath, CH_Port, CH_Bus, CH_Target, CH_LUN};
		    ct.addColumnsRows(columns, 0);
		    ct.setShowGrid(false);
		    DriveSharingHostInfo [] dshis = mhdi.getSharingHosts();
		    // A null host array gives zero rows, and null entries inside it are skipped, so the
		    // table can end up with headers only.
		    int numRows = (dshis == null) ? 0 : dshis.length;
		    for (int i = 0; i < numRows; i++)
		    {
			if (dshis[i] == null) continue;
			Object [] data = new Object[6];
			data[0] = dshis[i].getHostname();
			data[1] = dshis[i].getDrivePath();
			SCSIInfo dsi = dshis[i].getSCSIInfo();
			// Without SCSI info the four address columns get empty strings, so every row still has
			// six cells to match the six headers.
			if (dsi != null)
			{
			    // port, bus, target, LUN
			    data[2] = dsi.getPropertyValue(4);
			    data[3] = dsi.getPropertyValue(5);
			    data[4] = dsi.getPropertyValue(6);
			    data[5] = dsi.getPropertyValue(7);
			}
			else
			{
			    data[2] = "";
			    data[3] = "";
			    data[4] = "";
			    data[5] = "";
			}
			ct.addRowLast(data, true);
		    }
		    ct.autoAdjust();
		}
		catch (Exception e)
		{
		    // Any failure while filling the table is only printed when debug level 4 is on; the
		    // panel is still laid out below.
		    if (Debug.doDebug(4)) e.printStackTrace(Debug.out);
		}

		setLayout(new java.awt.GridBagLayout());
		page.constrain(ic,
		    this,
		    java.awt.GridBagConstraints.NORTHWEST,
		    java.awt.GridBagConstraints.NONE,
		    new java.awt.Insets(8,8,8,8),
		    0, 0,
		    1,1);

		page.constrain(wwl,
		    this,
		    java.awt.GridBagConstraints.NORTHWEST,
		    java.awt.GridBagConstraints.HORIZONTAL,
		    new java.awt.Insets(8, 0, 8, 8),
		    0, 0,
		    java.awt.GridBagConstraints.REMAINDER,1);

		// BOTH fill with REMAINDER width and height lets the table take all the space below the
		// title row.
		page.constrain(ct,
		    this,
		    java.awt.GridBagConstraints.NORTHWEST,
		    java.awt.GridBagConstraints.BOTH,
		    new java.awt.Insets(0, 8, 8, 8),
		    1, 1,
		    java.awt.GridBagConstraints.REMAINDER, java.awt.GridBagConstraints.REMAINDER);
	    }
	}

	public TreePage()
	{
		super(5);
		debugHeader = "MM.devices.TreePage";
	}

	public void addNotify()
	{
		super.addNotify();
		// Bolding is done here, after super.addNotify(), not where the label is created in
		// createMainPanel.
		setBold(headline);
		repaint();
	}

	/**
	 * Builds the widgets in GridBagLayout order: headline, label1 and label2 each take a full row;
	 * label3 and the Properties button share a row; the tree fills everything below.
	 */
	protected Panel createMainPanel()
	{
		Panel p = new Panel();

		headline = new Label(LocalizedConstants.LB_TreePage_0, Label.LEFT);
		label1 = new Label(LocalizedConstants.LB_TreePage_1, Label.LEFT);
		label2 = new WordWrapLabel(LocalizedConstants.LB_TreePage_2);
		label3 = new WordWrapLabel(LocalizedConstants.LB_TreePage_3);
		tree = new ConfigTree();
		propertiesButton = new Button(vrts.LocalizedConstants.BTe_Properties);
		propertiesButton.addActionListener(new ActionListener()
		   {
				public void actionPerformed(ActionEvent e)
				{
					propertiesButton_clicked();
				}
			}
		);

		p.setLayout(new GridBagLayout());

		constrain(headline,
			p,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0,0,0,0),
			0, 0,
			GridBagConstraints.REMAINDER,1);

		constrain(label1,
			p,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0,8,0,0),
			0, 0,
			GridBagConstraints.REMAINDER,1);

		constrain(label2,
			p,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(12,0,0,0),
			0, 0,
			GridBagConstraints.REMAINDER, 1);

		// Width 1 with horizontal weight lets label3 absorb the spare width, which pushes the
		// button to the right end of the same row.
		constrain(label3,
			p,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0,0,0,0),
			1, 0,
			1, 1);

		constrain(propertiesButton,
			p,
			GridBagConstraints.SOUTHEAST,
			GridBagConstraints.NONE,
			new Insets(0,12,8,0),
			0, 0,
			GridBagConstraints.REMAINDER, 1);

		constrain(tree,
			p,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.BOTH,
			new Insets(0,0,0,0),
			1, 1,
			GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);

		// Routes tree selection and double-click events to itemStateChanged; it needs the button
		// created above.
		tree.addItemListener(this);
		return p;
	}

	/**
	 * Requires createMainPanel to have run, since it uses tree and propertiesButton; arg is not
	 * used.
	 */
	public void initialize(Object arg)
	{
		debugPrint("initialize()");
		String host = getHostname();
		devices = getDevices();
		ExternalAttributes ea = null;
		try 
		{
		    ea =  OVMedia.getExternalAttributes(host);
		}
		catch (EmptyCacheException e) 
		{
		    debugPrint(
		    		new StringBuffer()
		    			.append("initialize(): ERROR - unable to retrieve attributes for ")
		    			.append(host)
		    			.toString());
		    // With default attributes the tree still gets restrictions when none can be read for
		    // this host.
		    ea = ExternalAttributes.getDefaults();
		}
		tree.setRestrictions(ea, host);
		tree.initialize(devices, isBusinesServer());

		// No node is selected after the tree is rebuilt, so Properties starts disabled.
		propertiesButton.setEnabled(false);
	}

	/**
	 * Properties is enabled only for a robot, a tape drive, or a slot that holds a drive or is
	 * flagged remotelyAttachedDrive; for example, a slot with drive null but the remote flag set
	 * is enabled, and clicking it shows an info message instead of a dialog.
	 */
	public void itemStateChanged(ItemEvent ie)
	{
	    CommonTreeNode selected = tree.getSelectedNode();
	    Object o = (selected != null) ? selected.getUserObject() : null;
	    boolean enable = false;
	    if (o != null)
	    {
			if (o instanceof RobotInfo || o instanceof TapeDriveInfo)
		    	enable = true;
			if (o instanceof SlotObject)
		    {
				SlotObject slot = (SlotObject) o;
				if (slot.drive != null || slot.remotelyAttachedDrive)
			    enable = true;
		    }
		}

	    // If the itemEvent is a double-click on a device, then also
	    // do Properties
	    if (enable && (ie instanceof CommonTreeItemEvent)
		&& ((CommonTreeItemEvent) ie).getID() == 702)
	    {
		// The button is turned on before the dialog opens, so it reads as enabled while the
		// double-clicked device's dialog is shown.
		propertiesButton.setEnabled(true);
		propertiesButton_clicked();
	    }
	    else propertiesButton.setEnabled(enable);
    }

	public void propertiesButton_clicked()
	{
	    CommonTreeNode selectedNode = tree.getSelectedNode();
	    if (selectedNode == null)
	    {
			debugPrint("propertiesButton_clicked(): BUG - selected node is null");
			return;
	    }
		// setBusy returns the previous state, so true means a dialog opened by this method is
		// still running, such as after a second double-click; this call beeps and returns without
		// clearing the flag, and every later return path resets it to false.
		if (setBusy(true))
		{
		    debugPrint("propertiesButton_clicked(): Blocking a double-click");
		    beep();
		    return;
		}
	    if (selectedNode.getUserObject() instanceof SlotObject)
	    {
			SlotObject slot = (SlotObject) selectedNode.getUserObject();
			// A slot whose drive sits on another host has no local object to show, so only its
			// slot address is reported.
			if (slot.remotelyAttachedDrive && slot.drive == null)
			{
			    Object [] args = { new Integer(slot.address) };
			    String message = MessageFormat.format(LocalizedConstants.FMT_slot_has_remote_drive, args);
			    displayInfoMsg(slot.getDisplayName(), message);
			    setBusy(false);
			    return;
			}
	    }
	    Object device = tree.getSelectedDevice();
	    if ((device == null) || (!(device instanceof PropertySheetObject)))
	    {
			debugPrint("propertiesButton_clicked(): BUG - selected node does not have a device.");
			propertiesButton.setEnabled(false);
			setBusy(false);
			return;
	    }
	    else if ((device instanceof RobotInfo) && isBlank(((RobotInfo)device).inquiryString))
	    {
			RobotInfo ri = (RobotInfo) device;
			Object [] args = { ri.robotNumber, ri.host };
			String message = MessageFormat.format(LocalizedConstants.FMT_robot_scan_info_is_remote, args);
			displayInfoMsg(ri.getDisplayName(), message);
			setBusy(false);
			return;
	    }

	    debugPrint("propertiesButton_clicked(): ");
	    PropertySheetObject ps = (PropertySheetObject) device;
		PropertyDialog propDlg = new PropertyDialog(Util.getFrame(this));

		// The main sheet comes first, then any SCSI tab, then any multihost tab; the addTab calls
		// set the tab order.
		propDlg.showObject(ps);

	    SCSIInfo scsiInfo = null;
	    MHDrivePropertySheet mpps = null;
	    // Checked before TapeDriveInfo, so a device that is also a TapeDriveInfo still gets the
	    // multihost tab.
	    if (device instanceof MultihostedDriveInfo)
	    {
		scsiInfo = ((MultihostedDriveInfo)device).getSCSIInfo();
		mpps = new MHDrivePropertySheet(this, (MultihostedDriveInfo)device);
	    }
	    else if (device instanceof TapeDriveInfo)
	    {
		scsiInfo = ((TapeDriveInfo) device).getSCSIInfo();
	    }
	    else if (device instanceof RobotInfo)
	    {
		scsiInfo = ((RobotInfo)device).getSCSIInfo();
	    }
	    if (scsiInfo != null)
	    {
			PropertySheet scsiPage = new PropertySheet();
			scsiPage.showObject(scsiInfo);
			propDlg.addTab(scsiInfo.getPropertySheetTabName(), scsiPage);
	    }
	    if (mpps != null)
	    {
			propDlg.addTab(LocalizedConstants.CH_Multihost_Properties, mpps);
	    }

	    // position dialog -- if it's first one, start 1/5 away from TL corner;
	    // if subsequent, use location of the previous one...
	    if (propertyLocation == null)
	    {
			// Example: a page at screen point (100,100) with bounds 500 by 400 puts the first
			// dialog at (200,180).
			propertyLocation = getLocationOnScreen();
			Rectangle rect = getBounds();
			propertyLocation.x += rect.width / 5;
			propertyLocation.y += rect.height / 5;
			propDlg.setLocation(propertyLocation);
	    }
	    else
			propDlg.setLocation(propertyLocation);

	    // The results are read right after this call, so it has to return only once the user has
	    // closed the dialog.
	    propDlg.setVisible(true);

	    // The tree is updated only when the user saves and a change history exists; a cancelled
	    // dialog leaves the node as it was.
	    if (propDlg.saveChanges())
	    {
	    	PropertyChangeHistory pch = propDlg.getChangedValues();
	    	if (pch != null)
	    		tree.setChangedValues(selectedNode, pch);
	    }
	    propertyLocation = propDlg.getLocation();
	    setBusy(false);
	}

	// Synchronized method for setting TP busy state. Returns the value that was
	// the value BEFORE setting it.
	private boolean busyState = false;
	private Object busyLock = new Object();
	/**
	 * The read and the write happen together under busyLock, so two callers cannot both see false
	 * and both enter propertiesButton_clicked.
	 */
	private boolean setBusy(boolean newState)
	{
	    boolean oldState;
	    synchronized (busyLock)
	    {
			oldState = busyState;
			busyState = newState;
	    }
	    return oldState;
	}

	/** This method is called when the parent frame has resized
	 * and the word-wrapped labels need to be resized.
	 */
	public void resizeWordWrapLabels()
	{
		// Both wrapped labels are rewrapped to the new width, and the tree is invalidated so the
		// next layout pass resizes it.
		resizeWWL(label2);
		resizeWWL(label3);
		tree.invalidate();
	}

	/**
	 * At debug level 4 it logs each robot with its change history, each of its non-null drives,
	 * and each standalone drive; it always returns the devices vector, possibly null.
	 */
	public Object getNextArgument()
	{
	    if (Debug.doDebug(4) && (devices != null))
	    {
		for (Enumeration e = devices.elements(); e.hasMoreElements(); )
		{
		    Object o = e.nextElement();
		    if (o instanceof RobotInfo)
		    {
			RobotInfo ri = (RobotInfo) o;
			debugPrint(new StringBuffer().append("getNextArg(): ROBOT: ").append(ri).toString());
			debugPrint(new StringBuffer().append("getNextArg(): CHANGES: \n").append(ri.changeHistory).toString());
			Object [] roboDrives = ri.getDrives();
			if (roboDrives != null && roboDrives.length >= 1)
			{
			    for (int j = 0; j < roboDrives.length; j++)
			    {
				if (roboDrives[j] == null) continue;
				TapeDriveInfo tdi = (TapeDriveInfo) roboDrives[j];
				debugPrint(new StringBuffer().append("getNextArg(): ROBOT-DRIVE: ").append(tdi).toString());
				debugPrint(new StringBuffer().append("getNextArg(): CHANGES: \n").append(tdi.changeHistory).toString());
			    }
			}
		    }
		    else if (o instanceof TapeDriveInfo)
		    {
			TapeDriveInfo tdi = (TapeDriveInfo) o;
			debugPrint(new StringBuffer().append("getNextArg(): DRIVE: ").append(tdi).toString());
			debugPrint(new StringBuffer().append("getNextArg(): CHANGES: \n").append(tdi.changeHistory).toString());
		    }
		}
	    } // end debug block
	    return devices;
	}

	public int getNextPanel()
	{
	    return 6;
	}

	/**
	 * Returning false keeps the user on this page. A missing robot or drive type stops at once
	 * with an error; a robot with no enabled drives, enabled drives under a disabled robot, or no
	 * enabled drives at all each ask the user, and answering No stops.
	 */
	protected boolean continueToNextPanel()
	{
	    /*
	      Do the following checks before moving to the next panel :-

	      1. If we have Robots then each enabled Robot should have a robotType.
	      2. If we have Robots then each enabled Robot should have at least one enabled TapeDrive.
	      3. If we have Robots then drives of disabled Robots should not be enabled.
	      4. Any enabled Non-Robotic drive should have a driveType
	      5. There should be atleast one enabled drive (robotic or non-robotic)
	    */

	    if (devices == null) return true;

	    // Check for conditions #1 - #4 above
	    boolean foundRobotWithNoDrives = false;
	    boolean foundEnabledDisabled = false;
	    if (devices != null)
	    {
			for (Enumeration e = devices.elements(); e.hasMoreElements(); )
			{
			    Object o = e.nextElement();
			    if (o instanceof RobotInfo)
			    {
					RobotInfo ri = (RobotInfo) o;

					if (ri.isEnabled() && ri.getRobotType() == null)
					{
					    String message = format(LocalizedConstants.FMT_Must_specify_robot_type_for_robotArg,
								ri.getInquiryDisplayName());
					    displayErrorMessage(message);
					    return false;
					}

					// Example: a disabled robot with two enabled drives sets foundEnabledDisabled,
					// while an enabled robot with none sets foundRobotWithNoDrives.
					int numRobDrives = getNumberEnabledDrives(ri);
					if (ri.isEnabled() && numRobDrives < 1)
					    foundRobotWithNoDrives = true;
					if (!ri.isEnabled() && numRobDrives > 0)
						foundEnabledDisabled = true;
			    }
			    else if (o instanceof TapeDriveInfo)
			    {
					TapeDriveInfo tdi = (TapeDriveInfo) o;
					// check for condition #4
					if (tdi.isEnabled() && tdi.getDriveType() == null)
					{
					    String message = format(LocalizedConstants.FMT_Must_specify_drive_type_for_driveArg,
								tdi.getDriveName());
					    displayErrorMessage(message);
					    return false;
					}

					// check for condition #3
					RobotInfo ri = tdi.getRobot();
					if (ri != null && !ri.isEnabled()
						&& tdi.isEnabled()) foundEnabledDisabled = true;
			    }
			}
	    }

	    if (foundRobotWithNoDrives)
	    {
			// print a warning
			String message = LocalizedConstants.ERRORMSG_ROBOT_WITH_NO_ENABLED_DRIVES
			    + "\n\n"+ LocalizedConstants.ERRORMSG_WISH_TO_CONTINUE_WITH_CONFIG_SAVE;
			if (!displayYesNoMessage(vrts.LocalizedConstants.DG_Continue_qmark, message))
			    return false;
	    }

	    // Answering Yes returns true at once, so the zero-enabled-drives check below is skipped in
	    // this case.
	    if (foundEnabledDisabled)
	    {
		// Robot's drives should be have the same attribute as the Robot
		// Display an error message in this case
		if (!displayYesNoMessage(vrts.LocalizedConstants.DG_Continue_qmark, LocalizedConstants.ERRORMSG_ROBDRIVES_WITH_DISABLED_ROBOT))
		    return false;
		else
		    return true;
	    }

	    // Loop through all the RobotDrives + drives to check for one enabled drive
	    int numEnabledDrives = 0;
	    // Counts robotic drives through getDrives plus standalone drive entries; for example, a
	    // robot with drives [enabled, null, disabled] and one disabled standalone drive gives 1,
	    // which passes.
	    for (Enumeration e = devices.elements(); e.hasMoreElements();)
	    {
		Object realDevice = e.nextElement();
		if (realDevice instanceof RobotInfo)
		{
		    RobotInfo ri = (RobotInfo) realDevice;
		    Object [] roboDrives = ri.getDrives();
		    int numDrives = (roboDrives != null) ? roboDrives.length : 0;
		    for (int j = 0; j < numDrives; j++)
		    {
			if (roboDrives[j] != null)
			    numEnabledDrives += (((TapeDriveInfo)roboDrives[j]).isEnabled()) ? 1 : 0;
		    }
		}
		else if (realDevice instanceof TapeDriveInfo)
		    numEnabledDrives += (((TapeDriveInfo)realDevice).isEnabled()) ? 1 : 0;
	    }
	    if (numEnabledDrives < 1)
	    {
		if (!displayYesNoMessage(vrts.LocalizedConstants.DG_Continue_qmark, LocalizedConstants.ERRORMSG_NO_ENABLED_DRIVES))
		    return false;
		else
		    return true;
	    }
	    return true;
	}

	/**
	 * A blank message returns false without showing anything; otherwise the dialog is shown, only
	 * button index 0 (Yes) gives true, and the dialog is disposed before returning.
	 */
	protected boolean displayYesNoMessage(String title, String message)
	{
		if (isBlank(message))
		{
			debugPrint("displayYesNoMessage(): ERROR - null/blank message; returning false.");
		    return false;
		}
		AttentionDialog ni;
	    String [] buttons = {vrts.LocalizedConstants.BT_Yes,vrts.LocalizedConstants.BT_No};
		ni = new AttentionDialog(getFrame(), message, buttons, title);
		AttentionDialog.resizeDialog(ni);
		debugPrint("displayYesNoMessage(): "+message);
		ni.setVisible(true);
		int b = ni.getSelectedButtonIndex();
		ni.dispose();
		ni = null;
		return (b == 0) ? true : false;
	}

    /** Indicates that this panel has its own page of online help.
     * @return true implying that we've got an HTML page.
     */
    public boolean helpPageAvailableHere() { return true; }

    /** Returns the URL of the help page for this screen of the wizard,
     * depending on whether this is a Business Server.
     * @return a URL pointing to the Help file for this panel
     */
    public URL getHelpURL()
    {
		// is_BusinesServer picks between the Business Server help page and the other help page for
		// this step.
		return (is_BusinesServer) ? LocalizedConstants.URL_HTBS_MM_DevWiz_Tree : LocalizedConstants.URL_HTDC_MM_DevWiz_Tree;
    }

}  //TreePage class

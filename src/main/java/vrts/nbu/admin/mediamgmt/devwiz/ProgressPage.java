package vrts.nbu.admin.mediamgmt.devwiz;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AnimateImageButton;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.RowHandle;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.DensityType;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.mediamgmt.DaemonAction;
import vrts.nbu.admin.mediamgmt.DeviceHostAction;
import vrts.nbu.admin.mediamgmt.DriveAction;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MediaMgmtAction;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.RobotAction;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;
import vrts.nbu.admin.mediamgmt.mhdrives.DriveSharingHostInfo;

/**
 * This is the Progress Panel class.  It displays to the user the status of each configuration change
 * while the changes are being committed.
 */
public class ProgressPage extends DeviceWizardPanel implements ExecuteWizardPanel
{
	protected WordWrapLabel label1;
	protected WordWrapLabel statusLabel;
	protected java.awt.Label headline;
	protected java.awt.Label label2;
	private AnimateImageButton  animImage;
	protected CommonTable       table;
	protected Vector            devices;
	protected int               num_changes; // no. of changes to configuration
	ConfigurationWorker worker; // the worker that commits configuration changes
	
	
	private Vector stunitDefinitions = new Vector(); // list of stunits to create
	
	java.awt.Frame frame; // owning frame
	boolean statusColumnVisible = false;
	
	
	//================// List of return values from saveChanges() //=========================
	public static final int NO_CHANGE = 0;
	public static final int CHANGED = 1;
	public static final int FAILURE = 2;
	public static final int INTERRUPTED = 3;
	//======================================================================================
	
	// Column names in JTable
	//=======================================
	private static final int COL_TASK = 0;
	private static final int COL_HOST = 1;
	private static final int COL_STATUS = 2;
	private static final int NUM_COLS = 3;
	
	
	
	public ProgressPage()
	{
		super(6);
		debugHeader = "MM.devices.ProgressPage";
	}
	
	
	/**
	 * This method creates the panel.
	 */
	protected java.awt.Panel createMainPanel()
	{
		java.awt.Panel mainPanel = new java.awt.Panel();
		headline = new java.awt.Label(LocalizedConstants.LB_PanelD3B_0);
		label1 = new WordWrapLabel(LocalizedConstants.LB_Dev_ProgressPage_1);
		label2 = new java.awt.Label(
			vrts.nbu.LocalizedConstants.LB_To_continue_click_Next, java.awt.Label.LEFT);
		statusLabel = new WordWrapLabel("   ");
		
		// Create the task table
		try
		{
			table = CommonTable.getInstance();
			table.addColumnsRows(
				new String[] {LocalizedConstants.CH_Operation,
				LocalizedConstants.CH_Host,
				vrts.nbu.LocalizedConstants.CH_Status},
				0);
			table.setShowGrid(false);
		}
		catch(Exception e)
		{
			if (Debug.doDebug(4)) e.printStackTrace(Debug.out);
		}
		
		animImage = new AnimateImageButton( AppContext.getApplet(), 
			MMLocalizedConstants.GF_mmcrawler,
			"",
			52,
			52,
			56,
			8);
		
		animImage.setRefresh(4);
		animImage.pictureOnly();
		
		mainPanel.setLayout(new java.awt.GridBagLayout());
		constrain(headline, mainPanel, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,new java.awt.Insets(0,0,0,0),0.0, 0.0, 0, 1);
		constrain(label1, mainPanel, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,new java.awt.Insets(0,8,0,0),1.0, 0.0, 0, 1);
		constrain(animImage, mainPanel, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,new java.awt.Insets(0,0,0,0),0.0, 0.0, 1, 1);
		constrain(statusLabel, mainPanel, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,new java.awt.Insets(0,12,20,20),0.0, 0.0, 0, 1);
		constrain(table, mainPanel, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.BOTH,new java.awt.Insets(0,0,0,0),1.0, 1.0, 0, 1);
		constrain(label2, mainPanel, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,new java.awt.Insets(0,0,0,0),0.0, 0.0, 0, 0);
		
		return mainPanel;
		
	} // end createMainPanel()
	
	
	
	/**
	 * Handle message notification that the panel was added
	 * to its parent container.
	 */
	public void addNotify()
	{
		super.addNotify();
		setBold(headline);
	}
	
	
	
	/**
	 * @param host The device host on which this task is occuring.
	 * @param taskName The description of the task.
	 * @return The handle to the table row in which the task progress is recorded.
	 */
	protected RowHandle startTask(String host, String taskName)
	{
		statusLabel.setText(taskName);
		setFontStyle(statusLabel, java.awt.Font.ITALIC);
		statusLabel.repaint();
		
		// The array indices follow the COL_ constants, so the cells land in the Operation, Host
		// and Status columns.
		Object data[] = new Object[3];
		data[COL_TASK] = taskName;
		data[COL_HOST] = host;
		data[COL_STATUS] = "";
		
		RowHandle row = table.addRowLast(data,
			Localizer.IMAGE_GFs_arrow_bullet,
			taskName, true);
		
		table.autoAdjust();
		
		return row;
		
	} // end startTask()
	
	
	/**
	 * @param row The row in which to display the status/result of the task.
	 * @param rc The status code of the task, eg 0 means success.
	 * @param message The description of the task's status/result.
	 */
	private void showStatus(RowHandle row, int rc, String message)
	{
		statusLabel.setText("");
		setFontStyle(statusLabel, java.awt.Font.PLAIN);
		statusLabel.repaint();
		
		java.awt.Image icon = null;
		if(row == null)
		{
			debugPrint("showStatus(): ERROR - null RowHandle");
			return;
		}
		
		debugPrint("showStatus(): row=" + row + " rc=" + rc + " status: " + message);
		
		// Any nonzero code, including INTERRUPTED (3) and the 2 used for exceptions, is shown with
		// the warning icon.
		switch(rc)
		{
			// SUCCESS
			case 0:
			icon = Localizer.IMAGE_GFs_checkmark;
			break;
			
			// ANY FAILURE
			default:
			icon = Localizer.IMAGE_GFs_warning;
			break;
		}
		
		// Display icon and status message in table.
		try
		{
			table.setImageAt(icon, row.getRow(), COL_TASK);
			table.setValueAt(message, row.getRow(), COL_STATUS);
			
			// The status column is revealed the first time a non-blank message arrives and stays
			// visible. initialize() hides it again for the next run.
			if(!isBlank(message) && !statusColumnVisible)
			{
				table.hideColumn(COL_STATUS, false);
				statusColumnVisible = true;
			}
			
			table.autoAdjust();
		}
		catch(InvalidRowColumnException irce)
		{
			if (Debug.doDebug(4)) irce.printStackTrace(Debug.out);
		}
		
	} // end showStatus()
	
	
	private boolean isUnreachableCode(int rc)
	{
		// Only codes 25 and 37 return true; every other code returns false.
		switch (rc)
		{
			case 25:
			return true;
			case 37:
			return true;
			default:
			return false;
		}
	}
	
	
	/**
	 * For Debugging
	 */
	private void printVector(Vector vector)
	{
		if (vector == null) {
			return;
		}
		int total = vector.capacity();
		for (int i = 0; i < total; i++)
		{
			Object item = null;
			try {
				item = vector.elementAt(i);
			}
			catch (Exception e) { }
			
			debugPrint("array[" + i + "]=" + item);
		}
	}
	
	
	/**
	 * Nothing to do when the user clicks Next; always returns true.
	 */
	public boolean nextClicked() { return true; }
	
	
	/**
	 * This starts the execution of the ConfigurationWorker thread to begin committing
	 * configuration changes.
	 */
	public void startExecution()
	{
		// The earlier worker only sees its flag at its interrupt checks, so a request already in
		// progress still completes.
		if (worker != null)
		{
			// An earlier worker might still exist; stop it.
			worker.interrupt();
		}
		
		if (devices == null)
		{
			debugPrint("startExecution(): ERROR - possible bug.  There are no devices. " +
				"This page should not have been shown when there are no devices.");
			return;
		}
		
		try
		{
			// This starts the ConfigurationWorker thread.
			debugPrint("startExecution(): Committing config changes...");
			worker = new ConfigurationWorker();
			new Thread(worker).start();
		}
		catch(Exception e)
		{
			if (Debug.doDebug(4)) e.printStackTrace(Debug.out);
		}
		
	} // end startExecution()
	
	
	
	/**
	 * Specify configuration data to be added to the robots/drives table.
	 * @param config_data Should be a Vector (required). List of RobotInfo and TapeDriveInfo objects.
	 */
	public void initialize(Object config_data)
	{
		// State is reset before the argument is checked. If the argument is null or not a Vector,
		// devices stays null and startExecution() does nothing.
		devices = null;
		table.removeRows();
		label2.setVisible(false);
		stunitDefinitions.removeAllElements();
		
		try
		{
			table.hideColumn(COL_STATUS, true);
		}
		catch(InvalidRowColumnException irce)
		{
			if (Debug.doDebug(4)) irce.printStackTrace(Debug.out);
		}
		
		label1.setText(LocalizedConstants.LB_Dev_ProgressPage_1);
		
		if (config_data == null)
		{
			debugPrint("initialize(): ERROR - null argument.");
			return;
		}
		
		if ( !(config_data instanceof Vector))
		{
			errorPrint("initialize(): ERROR - argument is not a Vector.");
			return;
		}
		
		
		// This should be a Vector of RobotInfo and TapeDriveInfo objects.
		devices = (Vector) config_data;
		
	} // end initialize()
	
	
	/**
	 * Used by Status/Error label to re-compute the wrap width based on panel size
	 */
	public void resizeWordWrapLabels()
	{
		resizeWWL(label1);
		resizeWWL(statusLabel);
	}
	
	
	/**
	 * The owning dialog is halting the wizard or moving backwards
	 * through the wizard.  Prepares this panel for re-use.
	 */
	public void cleanup()
	{
		// Setting the flag stops the worker at its next check. Commands already sent are not
		// rolled back.
		if (worker != null)
		{
			// if this is null, execution hasn't started yet.
			debugPrint("cleanup(): Halting ConfigurationWorker thread...");
			worker.interrupt();
		}
		
		devices = null;
		stunitDefinitions.removeAllElements();
		
	} // end cleanup()
	
	
	//**************************************************************************
	//****************** Methods for implementing WizardPanel interface ********
	//**************************************************************************
	
	
	/**
	 * Get the wizard page to which the wizard should proceed when the user hits Next.
	 */
	public int getNextPanel()
	{
		// Page 7 handles storage unit creation and is chosen only when definitions remain.
		// Otherwise the wizard goes to page 10.
		if(stunitDefinitions.size() < 1)
		{
			return 10;
		}
		
		// If we have new storage units to create, move to the storage unit page.
		return 7;
		
	} // end getNextPanel()
	
	
	/**
	 * Get the Object argument to pass to the next panel.
	 */
	public Object getNextArgument()
	{
		Object argument = null;
		// The argument is set only in the page-7 case, so page 10 receives null.
		if( getNextPanel() == 7)
		{
			argument = (Object)stunitDefinitions;
		}
		
		return argument;
		
	} // end getNextArgument()
	
	
	/**
	 * This is a thread which commits changes to the robotic libraries and standalone
	 * drives.  This is done in a separate thread in order to keep the progress panel
	 * from locking up while waiting for results of the requests.
	 */
	class ConfigurationWorker implements Runnable, LocalizedConstants
	{
		/**
		 * This flag is read only at the checks in saveChanges(), startDaemon() and
		 * restartDaemon().
		 */
		boolean interrupted = false; // toggles whether thread is stopped
		MediaMgmtAction action;       // performs NBU mediamgmt functions
		
		public ConfigurationWorker() {}
		
		/**
		 * Signalling worker thread to stop working.
		 */
		public void interrupt() { interrupted = true; }
		
		
		/**
		 * Commit changes to the specified robot.
		 * @return ProgressPage.NO_CHANGE, ProgressPage.CHANGED, ProgressPage.FAILURE or ProgressPage.INTERRUPTED.
		 */
		public int saveChanges(RobotInfo robot)
		{
			// A null robot or an empty history counts as NO_CHANGE and does not add a table row.
			if(robot == null)
			{
				return NO_CHANGE;
			}
			
			if(robot.changeHistory.isEmpty())
			{
				debugPrint("No changes to robot: " + robot.getDisplayName());
				return NO_CHANGE;
			}
			
			debugPrint("Change Robot: " + robot);
			
			String cli = "";
			String taskName = format(LocalizedConstants.FMT_Saving_change_to_Robot,
				new Object[] {new Integer(robot.robotNumber)});
			RowHandle row = null;
			
			try
			{
				// Construct the robot change commandline.
				cli = RobotAction.buildChangeCommandline(robot.deviceHost, robot, robot.changeHistory);
				debugPrint("CLI: " + cli);
				
				// Check for interruption, otherwise proceed.
				if (interrupted)
				{
					// It is important later to return INTERRUPTED from this function
					// for proper error recovery.
					return INTERRUPTED;
				}
				
				if(isBlank(cli))
				{
					// A start is recorded only if the host has no action yet, so an earlier
					// LTID_RESTART for the same host is never downgraded to a start.
					if( !ltidActions.containsKey(robot.deviceHost))
					{
						// Make sure that ltid gets started before
						// the storage units creation phase.
						ltidActions.put(robot.deviceHost, LTID_START); 
					}
					return NO_CHANGE;
				}
				
				// Display this next operation in the table.
				row = startTask(robot.deviceHost, taskName);
				
				// Send to server and get return
				ServerRequestPacket retPaket = action.sendToServer(cli);
				debugPrint("RECEIVED FROM SERVER: " + retPaket);
				
				// Display the result of the configuration.
				showStatus(row, retPaket.statusCode,
					retPaket.errorMessage);
				
				// If successful, then return CHANGED
				if(retPaket != null && retPaket.statusCode == 0)
				{
					// Make sure ltid gets restarted on this host
					ltidActions.put(robot.deviceHost, LTID_RESTART);
					return CHANGED;
				}
			}
			catch(IllegalArgumentException iae)
			{
				// row may still be null here if building the command failed. showStatus() then
				// only logs the error.
				showStatus(row, 2, iae.getMessage());
			}
			catch(Exception e)
			{
				if (Debug.doDebug(4)) e.printStackTrace(Debug.out);
				debugPrint("BUG? Untrapped exception while constructing/sending robot changes.");
				showStatus(row, 2, e.getMessage());
			}
			
			return FAILURE;
			
		} // end saveChanges()
		
		
		
		/**
		 * Commit changes to the specified drive.
		 * @return ProgressPage.NO_CHANGE, ProgressPage.CHANGED, ProgressPage.FAILURE or ProgressPage.INTERRUPTED.
		 */
		public int saveChanges(TapeDriveInfo drive)
		{
			if(drive == null)
			{
				return NO_CHANGE;
			}
			
			PropertyChangeHistory history = drive.changeHistory;
			
			if(history.isEmpty())
			{
				debugPrint("No change to Drive: " + drive.getDisplayName());
				return NO_CHANGE;
			}
			
			String taskName = format(LocalizedConstants.FMT_Saving_change_to_drive,
				new Object[] {drive.getDriveName()});
			RowHandle row = null;
			debugPrint("Change Drive: " + drive.getDriveName());
			debugPrint("Changes: " + history);
			
			// If the drive has a remote robot configured, then add it.
			String statusMsg = "";
			boolean addRobot = history.containsKey("remoteRobot");
			
			if(addRobot)
			{
				try
				{
					RobotInfo remoteRobot = (RobotInfo)history.getPreviousValue("remoteRobot");
					
					debugPrint("Ensure that drive has remote robot config: " + remoteRobot);
					
					// Failures are ignored below, so the robot need not be queried first.
					String cli = RobotAction.buildAddRobotCommandline(drive.getDeviceHostname(), remoteRobot);
					debugPrint("CLI: " + cli);
					
					ServerRequestPacket result = action.sendToServer(cli);
					debugPrint("RECEIVED FROM SERVER: " + result);
					
					// Adding the robot fails if it is already configured,
					// so a failure here is only logged.
					if(result != null && result.statusCode != 0)
					{
						debugPrint("Failure while adding robot.  Perhaps it already exists.");
					}
				}
				catch(IllegalArgumentException iaex1)
				{
					debugPrint("IllegalArgumentException while constructing/sending remote robot add.");
				}
				catch(Exception ex)
				{
					if (Debug.doDebug(4))
					{
						ex.printStackTrace(Debug.out);
						debugPrint("BUG? Untrapped exception while constructing/sending remote robot add.");
					}
				}
				
				// Remove remote robot since we don't really change it now.
				// We just want to ensure that it exists.
				history.remove("remoteRobot");
				
			} // end if(add remote robot to standalone drive)
			
			// Send all pending drive changes as one command.
			String cli = "";
			
			try
			{
				cli = DriveAction.buildChangeCommand(drive.getDeviceHostname(), drive, drive.changeHistory);
				debugPrint("CLI: " + cli);
				
				// Check for interruption, otherwise proceed.
				if (interrupted)
				{
					// It is important later to return INTERRUPTED from this function
					// for proper error recovery.
					return INTERRUPTED;
				}
				
				if(isBlank(cli))
				{
					// This works the same way as for robots: an existing restart entry for the
					// host is kept.
					if( !ltidActions.containsKey(drive.getDeviceHostname()))
					{
						// Make sure that ltid gets started before
						// the storage units creation phase.
						ltidActions.put(drive.getDeviceHostname(), LTID_START);
					}
					return NO_CHANGE;
				}
				
				// Display this next operation in the table.
				row = startTask(drive.getDeviceHostname(), taskName);
				
				ServerRequestPacket retPaket = action.sendToServer(cli);
				debugPrint("RECEIVED FROM SERVER: " + retPaket);
				
				// Display the result of the configuration.
				showStatus(row, retPaket.statusCode,
					retPaket.errorMessage);
				
				if(retPaket == null || retPaket.statusCode == 0)
				{
					// If success, then clear change history for future revisions.
					drive.changeHistory = new PropertyChangeHistory();
					// Make sure ltid gets restarted on this host
					ltidActions.put( drive.getDeviceHostname(), LTID_RESTART);
					return CHANGED;
				}
			}
			catch(IllegalArgumentException iaex2)
			{
				debugPrint("BUG? Untrapped exception while constructing/sending drive changes.");
				showStatus(row, 2, iaex2.getMessage());
			}
			catch(Exception ex)
			{
				if (Debug.doDebug(4)) ex.printStackTrace(Debug.out);
				
				debugPrint("BUG? Untrapped exception while constructing/sending drive changes.");
				showStatus(row, 2, ex.getMessage());
			}
			
			return FAILURE;
			
		} // end saveChanges()
		
		
		/**
		 * Restart ltid on the specified host.
		 * @param host The host to restart ltid on.
		 * @return ProgressPage.CHANGED, ProgressPage.FAILURE or ProgressPage.INTERRUPTED.
		 */
		public int restartDaemon(String host)
		{
			// In simulation mode, success is reported without contacting the host, and the
			// interrupt flag is not checked.
			int ltid_rc = -1;
			// Indicate restarting ltid now
			RowHandle row = startTask(host, LB_Restarting_ltid);
			
			// In simulation mode report success without contacting the host.
			if (DeviceDiscoverCommand.isSimulating())
			{
				showStatus(row, 0, "");
				return CHANGED;
			}
			
			ltid_rc = (new DaemonAction(frame)).restartDaemon(host);
			
			// The flag is checked after the daemon call returns, so the restart itself has already
			// happened.
			if (interrupted)
			{
				// It is important later to return INTERRUPTED from this function
				// for proper error recovery.
				showStatus(row, INTERRUPTED, ST_Interrupted);
				return INTERRUPTED;
			}
			
			if (ltid_rc != 0)
			{
				showStatus(row, 2, "");
				return FAILURE;
			}
			
			showStatus(row, 0, "");
			return CHANGED;
			
		} // end restartDaemon()
		
		
		/**
		 * Start ltid on the specified host.
		 * @param host The host to start ltid on.
		 * @return ProgressPage.CHANGED, ProgressPage.FAILURE or ProgressPage.INTERRUPTED.
		 */
		public int startDaemon(String host)
		{
			int ltid_rc = -1;
			// Indicate starting ltid now
			RowHandle row = startTask(host, LB_Starting_ltid);
			
			// In simulation mode report success without contacting the host.
			if (DeviceDiscoverCommand.isSimulating())
			{
				showStatus(row, 0, "");
				return CHANGED;
			}
			
			ltid_rc = (new DaemonAction(frame)).startDaemon(host);
			
			if (interrupted)
			{
				// It is important later to return INTERRUPTED from this function
				// for proper error recovery.
				showStatus(row, INTERRUPTED, ST_Interrupted);
				return INTERRUPTED;
			}
			
			if (ltid_rc != 0)
			{
				showStatus(row, 2, "");
				return FAILURE;
			}
			
			//
			// Temporarily pause here since ltid might not be immediately ready upon
			// return of status code.
			//
			try
			{
				// The thread waits 10000 ms, which is 10 seconds, per started host. This gives
				// ltid time to become ready before storage units are determined.
				Thread.currentThread().sleep(10000);
			}
			catch (Exception e) {}
			
			showStatus(row, 0, "");
			return CHANGED;
			
		} // end startDaemon()
		
		
		/**
		 * This method will create a list of storage units to be configured based on
		 * the specification of devices for which we are currently adding configuration.
		 * The above list will be cross-compared (by calling the StorageUnitDefinition.isSameDevice()
		 * method) with storage units already configured.
		 */
		private void configureStorageUnits()
		{
			// This reads the static device list from DeviceWizardPanel, not the devices field of
			// this page.
			Vector devices = DeviceWizardPanel.getDevices();
			if (devices == null)
			{
				return;
			}
			
			StorageUnitAction stunitAction = new StorageUnitAction(
				getFrame(), "");
			
			if (stunitAction == null)
			{
				return;
			}
			
			// Add stunit definitions.
			Enumeration objs = devices.elements();
			while (objs.hasMoreElements())
			{
				TapeDriveInfo drive = null;
				RobotInfo robot = null;
				Object obj = objs.nextElement();
				
				//
				// CASE 1: standalone drives
				//
				if (obj instanceof TapeDriveInfo)
				{
					drive = (TapeDriveInfo) obj;
					
					//
					// For newly-configured drives, determine stunit specs.
					//
					if (drive.configStatus == 0 &&
						drive.getDriveType() != null)
					{
						if (drive.isRobotic() == false)
						{
							DensityType dtype =
								drive.getDriveType().getDefaultDensityType();
							
							if (dtype == null)
							{
								errorPrint("configureStorageUnits(): ERROR - unable to obtain " +
									"density for drive: " + drive);
								// A drive without a default density is skipped, so it gets no
								// storage unit definition.
								continue;
							}
							
							StorageUnitDefinition stunitdef = null;
							
							// A shared drive yields one definition per sharing host, each with a
							// count of 1. Duplicates are merged further down.
							if (drive instanceof MultihostedDriveInfo)
							{
								MultihostedDriveInfo multihost =
									(MultihostedDriveInfo) drive;
								
								DriveSharingHostInfo[] hosts = multihost.getSharingHosts();
								// A null host array is treated as zero hosts, so no definition is
								// added.
								int numHosts = hosts == null ? 0 : hosts.length;
								for (int j = 0; j < numHosts; j++)
								{
									if (hosts[j] != null)
									{
										String stuname = stunitAction.
											getDefaultStunitName(hosts[j].getHostname(),
											dtype.getIdentifier());
										
										stunitdef = new
											StorageUnitDefinition(
											stuname,
											DeviceWizardPanel.getHostname(),
											hosts[j].getHostname(),
											drive.getDriveType(),
											dtype,
											1);
										
										stunitDefinitions.addElement( (Object)stunitdef);
									}
								}
							}
							
							// Local drive, standalone
							else
							{
								String stuname = stunitAction.
									getDefaultStunitName(drive.getDeviceHostname(),
									dtype.getIdentifier());
								
								stunitdef = new
									StorageUnitDefinition(
									stuname,
									DeviceWizardPanel.getHostname(),
									drive.getDeviceHostname(),
									drive.getDriveType(),
									dtype,
									1);
								
								stunitDefinitions.addElement( (Object)stunitdef);
							}
							
						}
					}
				} // end if(TapeDriveInfo)
				
				//
				// CASE 2: drives are in robots
				//
				else if (obj instanceof RobotInfo)
				{
					robot = (RobotInfo) obj;
					
					debugPrint("configureStorageUnits(): Robot: " + robot.toString(true));
					
					//
					// For newly-configured drives in robots, determine stunit specs.
					//
					if (robot.configStatus == 0 &&
						robot.getRobotType() != null)
					{
						Object[] rdrives = robot.getDrives();
						int num_drives = rdrives == null ? 0 : rdrives.length;
						
						// Determine stunit specification
						for (int i = 0; i < num_drives; i++)
						{
							if (rdrives[i] != null &&
								rdrives[i] instanceof TapeDriveInfo)
							{
								TapeDriveInfo rdrive =
									(TapeDriveInfo) rdrives[i];
								
								if( rdrive.configStatus == 0 &&
									rdrive.getDriveType() != null)
								{
									DensityType dtype =
										rdrive.getDriveType().getDefaultDensityType();
									
									if (dtype == null)
									{
										errorPrint("configureStorageUnits(): ERROR - unable to obtain " +
											"density for robot's drive: " + rdrive);
										continue;
									}
									
									StorageUnitDefinition stunitdef = null;
									String stuname = "";
									
									if (rdrive instanceof MultihostedDriveInfo)
									{
										MultihostedDriveInfo multihost =
											(MultihostedDriveInfo)rdrive;
										
										DriveSharingHostInfo[] hosts = multihost.getSharingHosts();
										int numHosts = hosts == null ? 0 : hosts.length;
										for (int j = 0; j < numHosts; j++)
										{
											if (hosts[j] != null)
											{
												// For robot drives, the robot type and number are
												// included in the storage unit name and in the
												// definition.
												stuname = stunitAction.
													getDefaultStunitName(hosts[j].getHostname(),
													dtype.getIdentifier(),
													robot.getRobotType().getIdentifier(),
													robot.robotNumber);
												
												stunitdef = new
													StorageUnitDefinition(
													stuname,
													DeviceWizardPanel.getHostname(),
													hosts[j].getHostname(),
													rdrive.getDriveType(),
													robot.getRobotType(),
													robot.robotNumber,
													dtype,
													1);
												
												stunitDefinitions.addElement( (Object)stunitdef);
											}
										}
									}
									else
									{
										stuname = stunitAction.
											getDefaultStunitName(rdrive.getDeviceHostname(),
											dtype.getIdentifier(),
											robot.getRobotType().getIdentifier(),
											robot.robotNumber);
										
										stunitdef = new
											StorageUnitDefinition(
											stuname,
											DeviceWizardPanel.getHostname(),
											rdrive.getDeviceHostname(),
											rdrive.getDriveType(),
											robot.getRobotType(),
											robot.robotNumber,
											dtype,
											1);
										
										stunitDefinitions.addElement( (Object)stunitdef);
									}
								}
							}
						} // end for(each drive)
					} // end if configure robot
				} // end if robot (robot case)
			} // end while(objs.hasMoreElements())
			
			if (stunitDefinitions.size() < 1)
			{
				debugPrint("configureStorageUnits(): FYI - no stunits defined.");
				return;
			}
			
			printVector(stunitDefinitions);
			
			//
			// Coalesce duplicate definitions: for each definition, traverse the
			// rest of the list from the tail and merge any matching ones into it.
			//
			debugPrint("Consolidating duplicate stunit definitions...");
			
			// Matching definitions are merged into the earlier one by adding their ndrives counts.
			// For example, three drives of the same type on one host become one definition with
			// ndrives 3.
			for (int i = 0; i < stunitDefinitions.capacity() - 1; i++)
			{
				StorageUnitDefinition curr_stun = null;
				StorageUnitDefinition iter_stun = null;
				
				try
				{
					curr_stun = (StorageUnitDefinition)
					stunitDefinitions.elementAt(i);
				}
				catch (Exception e) {}
				
				if (curr_stun == null)
				{
					continue; // skip to the next iteration of the outer loop.
				}
				
				// Traverse from tail-to-head.
				for (int j = stunitDefinitions.capacity();
					i < j ; j--)
				{
					try
					{
						iter_stun = (StorageUnitDefinition)
						stunitDefinitions.elementAt(j);
					}
					catch (Exception e) {}
					if (iter_stun == null)
					{
						continue;
					}
					
					if (iter_stun.isSameDevice(curr_stun))
					{
						debugPrint("isSameDevice(): RETURNING TRUE FOR: " +
							"\n" + curr_stun.toString() +
							"  AND \n" + iter_stun);
						
						// Add the current amount on to the other.
						curr_stun.ndrives += iter_stun.ndrives;
						try
						{
							stunitDefinitions.removeElementAt(j);
						}
						catch (Exception e) {}
					}
				}
			}
			
			printVector(stunitDefinitions);
			
			debugPrint("Eliminating stunits which are already defined...");
			
			//
			// Now we delete any stunit defs from the stunit list which are already defined.
			//
			StorageUnitDefinition[] currStuns = null;
			
			try
			{
				// If the list of existing storage units cannot be fetched, currStuns stays null.
				// The loop below then runs zero times and no definitions are removed.
				currStuns = stunitAction.getStorageUnits(
					DeviceWizardPanel.getHostname());
			}
			catch (NBUCommandExecutionException nbuce)
			{
				debugPrint("WARNING - unable to get list of stunits: statusCode=" +
					nbuce.statusCode + " errormessage=" + nbuce.errorMessage);
			}
			
			int currentStuns = currStuns != null ? currStuns.length : 0;
			debugPrint("Currently defined stunits: (total=" + currentStuns + ")");
			
			// Any proposed definition that matches an existing storage unit is removed. Only new
			// units are passed on to the next page.
			for (int i = 0; i < currentStuns; i++)
			{
				debugPrint("currentDefs[" + i + "]: " + currStuns[i]);
				
				if (currStuns[i] == null)
				{
					// Skip to next iteration.
					continue;
				}
				
				// Traverse from tail-to-head.
				for (int j = stunitDefinitions.capacity();
					j >= 0 ; j--)
				{
					StorageUnitDefinition stunitDef = null;
					try
					{
						stunitDef = (StorageUnitDefinition)
						stunitDefinitions.elementAt(j);
					}
					catch (Exception e) {}
					if (stunitDef == null)
					{
						continue;
					}
					
					if (currStuns[i].isSameDevice(stunitDef))
					{
						try
						{
							stunitDefinitions.removeElementAt(j);
						}
						catch (Exception e) {}
					}
				}
			}
			printVector(stunitDefinitions);
		}
		
		
		/**
		 * Thread that commits changes to devices and daemon.
		 */
		public void run()
		{
			// The frame is looked up on first use and reused by the server actions created below.
			if (frame == null)
			{
				frame = Util.getFrame(ProgressPage.this);
			}
			
			animImage.start();
			action = new MediaMgmtAction(frame, "");
			// These three controls are disabled for the whole run. They are enabled again on every
			// INTERRUPTED return and at normal completion.
			setEnabled(WizardConstants.NEXT, false);
			setEnabled(WizardConstants.BACK, false);
			setEnabled(WizardConstants.CANCEL, false);
			Enumeration hosts;
			String key1, key2, taskName;
			int rc;
			
			// Device host additions and deletions are done before any robot or drive changes.
			// Device commands issued later can then rely on the updated host list.
			if (devhostListActions.size() > 0)
			{
				// Do any device host updates now, before configuring any devices.
				DeviceHostAction deviceAction = new DeviceHostAction(getFrame());
				
				// Add/Delete each device host that was requested for delete or add.
				hosts = devhostListActions.keys();
				while (hosts.hasMoreElements())
				{
					key2 = (String) hosts.nextElement();
					
					if (devhostListActions.get(key2) == (Object) "delete-device-host")
					{
						taskName = format(LocalizedConstants.FMT_Deleting_device_host_arg, key2);
					}
					
					else if (devhostListActions.get(key2) == (Object) "add-device-host")
					{
						taskName = format(LocalizedConstants.FMT_Adding_device_host_arg, key2);
					}
					// Illegal operation key stored
					else
					{
						debugPrint("run(): ERROR - unknown device host list action: " +
							devhostListActions.get(key2));
						continue;
					}
					
					RowHandle row = startTask(DeviceWizardPanel.getHostname(), taskName);
					try
					{
						rc = 0;
						if ( (devhostListActions.get(key2) == (Object) "delete-device-host"))
						{
							rc = deviceAction.deleteDeviceHost(DeviceWizardPanel.getHostname(), key2);
						}
						else
						{
							rc = deviceAction.addDeviceHost(DeviceWizardPanel.getHostname(), key2);
						}
						if (rc == 0)
						{
							// A successful host change marks page 7 stale, because its contents
							// depend on the device host list.
							setStale(7);
							showStatus(row, rc, "");
						}
						else
						{
							showStatus(row, rc, ERRORMSG_CONFIGURATION_FAILED);
						}
					}
					catch (NBUCommandExecutionException e)
					{
						showStatus(row, e.statusCode, e.errorMessage);
					}
				}
			}
			// The pending host actions are cleared even if some failed, so a later run does not
			// repeat them.
			devhostListActions.clear();
			
			num_changes = 0;
			Enumeration objs = null;
			
			//
			// Commit any robot config changes...
			//
			boolean firstFlag = true;
			debugPrint("Committing robot config changes...");
			//
			// The following loop is executed twice.  During the first pass through
			// the elements, only robots with config status 1 are handled.
			// In the second pass, all other robots are handled.
			//
			for (objs = devices.elements(); objs.hasMoreElements(); )
			{
				Object obj = objs.nextElement();
				
				if (obj instanceof RobotInfo)
				{
					RobotInfo robot = (RobotInfo) obj;
					if(firstFlag && robot.configStatus != 1)
					{
						debugPrint("first iteration, ignore the enable robot operation");
						// This restart check is repeated here because the continue below skips the
						// check at the end of the loop body. Without it, a list ending in a
						// skipped robot would never start the second pass.
						if(!objs.hasMoreElements())
						{
							firstFlag = false;
							objs = devices.elements();
						}
						continue;
					}
					if(!firstFlag && robot.configStatus == 1)
					{
						debugPrint( "second iteration, ignore the disable robot operation");
						continue;
					}
					
					// Commit the changes of this robot.
					int curs = saveChanges(robot);
					
					// Consequent actions based on curs:
					switch(curs)
					{
						case CHANGED:
						setStale(7);
						num_changes++;
						break;
						
						// An INTERRUPTED result stops all remaining work. Later devices, ltid
						// actions and storage unit determination are skipped.
						case INTERRUPTED:
						setEnabled(WizardConstants.NEXT, true);
						setEnabled(WizardConstants.BACK, true);
						setEnabled(WizardConstants.CANCEL, true);
						return;
						
						default:
						break;
					}
				} // end if(RobotInfo)
				
				// The first pass ends here for lists whose last element is not a skipped robot.
				// This includes lists ending in a drive or a robot that was just saved.
				if(firstFlag && !objs.hasMoreElements())
				{
					firstFlag = false;
					objs = devices.elements();
				}
			} // end while(objs.hasMoreElements())
			
			// The robot cache is cleared only when at least one robot commit returned CHANGED. At
			// this point num_changes counts robots only, because drives are counted afterwards.
			if(num_changes > 0 )
			{
				OVMedia.clearRobotCache();
			}
			
			//
			// Commit any drive config changes...
			//
			//
			// The following loop is executed twice.  During the first pass through
			// the elements, only drives with config status 1 are handled.
			// In the second pass, all other drives are handled.
			//
			firstFlag = true;
			debugPrint("Committing drive config changes...");
			for (objs = devices.elements(); objs.hasMoreElements();)
			{
				Object obj = objs.nextElement();
				TapeDriveInfo drive = null;
				
				debugPrint(" drive iteration : " + obj);
				//
				// CASE 1: handle standalone drives
				//
				if (obj instanceof TapeDriveInfo)
				{
					drive = (TapeDriveInfo)obj;
					
					// Drives follow the same two-pass order as robots: configStatus 1 on the first
					// pass, all others on the second. Each drive is therefore saved exactly once.
					if((firstFlag && drive.configStatus == 1) ||
						(!firstFlag && drive.configStatus != 1))
					{
						int curd = saveChanges(drive);
						
						// Consequent actions based on curd:
						switch(curd)
						{
							case CHANGED:
							setStale(7);
							num_changes++;
							break;
							
							case INTERRUPTED:
							setEnabled(WizardConstants.NEXT, true);
							setEnabled(WizardConstants.BACK, true);
							setEnabled(WizardConstants.CANCEL, true);
							animImage.stop();
							return;
							
							default:
							break;
						}
					}
				} // end if(TapeDriveInfo)
				
				//
				// CASE 2: robots have drives in them
				//
				if(obj instanceof RobotInfo)
				{
					Object[] rdrives = ((RobotInfo)obj).getDrives();
					int num_drives = rdrives == null ? 0 : rdrives.length;
					
					for(int i = 0; i < num_drives; i++)
					{
						if ( rdrives[i] != null)
						{
							drive = (TapeDriveInfo)rdrives[i];
							
							if((firstFlag && drive.configStatus == 1) ||
								(!firstFlag && drive.configStatus != 1))
							{
								// Commit the changes of this drive.
								int curd = saveChanges(drive);
								
								// Consequent actions based on curd:
								switch(curd)
								{
									case CHANGED:
									setStale(7);
									num_changes++;
									break;
									
									case INTERRUPTED:
									setEnabled(WizardConstants.NEXT, true);
									setEnabled(WizardConstants.BACK, true);
									setEnabled(WizardConstants.CANCEL, true);
									animImage.stop();
									return;
									
									default:
									break;
								}
							}
						} // end if(drive != null)
					} // end for(each robot's drive)
				} // end if(RobotInfo) -- DRIVES in robot
				// This restarts the enumeration once for the second drive pass. After that
				// firstFlag stays false, so the loop ends when the list runs out again.
				if(firstFlag && !objs.hasMoreElements())
				{
					objs = devices.elements();
					firstFlag = false;
				}
			} // end while(objs.hasMoreElements())
			
			//
			// Start or restart ltid on each host that needs it.
			//
			hosts = ltidActions.keys();
			while(hosts.hasMoreElements())
			{
				key1 = (String) hosts.nextElement();
				
				// Entries are compared by reference against LTID_START and LTID_RESTART, which are
				// the values put into the table above.
				if(ltidActions.get(key1) == LTID_START)
				{
					rc = startDaemon(key1);
				}
				else if(ltidActions.get(key1) == LTID_RESTART)
				{
					rc = restartDaemon(key1);
				}
				else
				{
					debugPrint("run(): ERROR - unknown ltidAction: " + ltidActions.get(key1));
				}
			}
			ltidActions.clear();
			
			//
			// Determine storage unit specs now.
			//
			RowHandle stunit_row = startTask("", LB_Determining_stunit_reqs);
			configureStorageUnits();
			showStatus(stunit_row, 0, "");
			
			statusLabel.setText(ST_Update_completed);
			label2.setVisible(true);
			label2.invalidate();
			validate();
			setFontStyle(statusLabel, java.awt.Font.PLAIN);
			statusLabel.repaint();
			animImage.stop();
			setEnabled(WizardConstants.NEXT, true);
			setEnabled(WizardConstants.BACK, true);
			setEnabled(WizardConstants.CANCEL, true);
			
		} // end run()
		
	} // end class ConfigurationWorker
	
} // end class ProgressPage

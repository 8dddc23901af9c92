package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.mediamgmt.DaemonAction;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MediaManagerInfo;
import vrts.nbu.admin.mediamgmt.MediaMgmt;
import vrts.nbu.admin.mediamgmt.MediaMgmtAction;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.RefreshArgumentSupplier;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

/**
 * Opens the shared multihosted-drive wizard and deletes multihosted drive configurations.
 */
public final class MultihostedDriveAction extends MediaMgmtAction
{

	/*
	 * -------------------- Constructors --------------------
	 */


	public MultihostedDriveAction( ServerRequest gui,
								   RefreshArgumentSupplier refreshArgs )
	{
		this(refreshArgs, "");
	}


	public MultihostedDriveAction( ServerRequest gui,
								   RefreshArgumentSupplier refreshArgs,
								   String s )
	{
		this(refreshArgs, s);
	}



	public MultihostedDriveAction( RefreshArgumentSupplier refreshArgs,
								   String s)
	{
		super(refreshArgs, s);
		debugHeader = "MM.MultihostedDriveAction";
		// The command object is bound to the server thread that exists at construction.
		mhdCommand = new MHDCommand(MediaMgmt.getServerThread());
	}


	/**
	 * Handles only "new-mh-drive" and "config-mh-drive". The wait cursor goes on after the null
	 * check and is cleared on every path before the wizard is shown.
	 */
	public void doAction( ActionEvent ev )
	{
		if (action_code == null)
		{
			debugPrint("doAction(): ERROR - null action_code");
			return;
		}

		debugPrint(
				new StringBuffer()
						.append("doAction(): action_code: ")
						.append(action_code)
						.toString() );


		gui.setWaitCursor(true);

		// Get the selected object, if any.
		// When invoked from the selected menu, there should only be 1 object

		Object[] selObjs = gui.getSelectedObjects();
		MediaManagerInfo selectedMediaManager =
				gui.getSelectedMediaManager();


		/*
		 * ----- Configure a new MHD...
		 */

		if (action_code.equals("new-mh-drive"))
		{
			// Only one wizard instance is shared...

			synchronized (dialogLock)
			{
				if (driveWizard == null)
				{
					driveWizard = new MultihostedDriveWizard(gui);
				}
				driveWizard.initialize(
						selectedMediaManager.getHostname() );

				driveWizard.showWizardPanel(3, null);
				gui.setWaitCursor(false);
				driveWizard.setVisible(true);
			}
			return;
		}


		/*
		 * ----- Configure the selected MHDs...
		 */

		if (action_code.equals("config-mh-drive"))
		{
			// Only one wizard instance is shared...

			synchronized (dialogLock)
			{
				if (driveWizard == null)
				{
					driveWizard = new MultihostedDriveWizard(gui);
				}
				driveWizard.initialize(
						selectedMediaManager.getHostname() );

				// Only the first selected object is used. If it is missing or is not a
				// TapeDriveInfo, the wizard opens on panel 0 with no drive.
				if ( (selObjs == null) || (selObjs.length < 1) ||
					 (selObjs[0] == null) ||
					 !(selObjs[0] instanceof TapeDriveInfo) )
				{
					driveWizard.showWizardPanel(0, null);
				}
				else
				{
					TapeDriveInfo ti = (TapeDriveInfo)selObjs[0];

					// A MultihostedDriveInfo goes to panel 6. A plain TapeDriveInfo goes to panel
					// 1 unless it is robotic and its robot or robot type is missing or not valid
					// for drive sharing, which goes to panel 0 with no drive.
					if (ti instanceof MultihostedDriveInfo)
					{
						driveWizard.showWizardPanel(
								6,
								(MultihostedDriveInfo)ti);
					}

					else if (ti.isMultihosted() )
					{
						errorPrint("ERROR - " +
								           "TapeDriveInfo object selected, but it's multihosted " +
								           "and  NOT a MultihostedDriveInfo object.");
						driveWizard.showWizardPanel(
								1,
								ti);
					}

					else // TapeDriveInfo is NOT multihosted...
					{
						if (ti.isRobotic() )
						{
							if (ti.getRobot() == null ||
								ti.getRobot().getRobotType() == null ||
								!ti.getRobot().getRobotType()
										.isValidDriveSharingType() )
							{
								driveWizard.showWizardPanel(
										0,
										null);
							}
							else
							{
								driveWizard.showWizardPanel(
										1,
										ti);
							}
						} // 	end else TapeDriveInfo is robotic
						else // TapeDriveInfo is not robotic
						{
							driveWizard.showWizardPanel(
									1,
									ti);
						}
					} // 	end else TapeDriveInfo is NOT multihosted
				} // 	end else a drive is selected
				gui.setWaitCursor(false);
				driveWizard.setVisible(true);
			} // 		end synchronized block
			return;
		} // 	end config-mh-drive


		// Shouldn't get here...

		else
		{
			debugPrint("doAction(): WARNING - no action_code");
			gui.setWaitCursor(false);
		}
	}



	/*
	 * -------------------- Delete drives --------------------
	 */


	/**
	 * Deletes an MH drive Configuration
	 *
	 * @param hostname - host of drive config to delete
	 * @param mhdrive - the drive to be deleted
	 * @param verify - whether to ask the user to confirm the delete
	 *
	 * @return <int> - exit status of NBU command
	 */


	public int deleteDrive( String hostname,
							MultihostedDriveInfo mhdrive,
							boolean verify )
	{
		// Returns 1 for bad arguments or a declined confirmation, the command's status on
		// NBUCommandExecutionException, -1 for any other exception, and 0 on success.
		if (mhdrive == null)
		{
			debugPrint("deleteDrive(): ERROR - null drive");
			return 1;
		}

		if (isBlank(hostname) )
		{
			debugPrint("deleteDrive(): ERROR - null/blank hostname");
			return 1;
		}


		// Ask user to confirm delete operation...

		if (verify && !proceedWithDelete(hostname, mhdrive) )
		{
			debugPrint("deleteDrive(): user cancelled delete operation.");
			return 1;
		}

		try
		{
			// Now, delete host/drive from hosts...
			// Failures are reported through exceptions.

			mhdCommand.deleteDrive(hostname, mhdrive);
		}
		catch (NBUCommandExecutionException ce)
		{
			displayErrorMessage(ce.errorMessage);
			return ce.statusCode;
		}
		catch (IllegalArgumentException ie)
		{
			displayErrorMessage(ie.getMessage() );
			return -1;
		}
		catch (Exception e)
		{
			e.printStackTrace(Debug.out);
			errorPrint("deleteDrive(): ERROR - untrapped " +
					           "exception.");
			return -1;
		}

		// Need to start/stop LTI?

		if ( askRestartLTIDaemon(hostname) )
		{
			new DaemonAction(gui).restartDaemon(hostname);
		}

		return 0;
	}


	/**
	 * Null drive name or host becomes "" in the message. A blank message returns false, so nothing
	 * is deleted without a question being shown.
	 */
	public boolean proceedWithDelete(String hostname,
									 MultihostedDriveInfo mhdrive)
	{
		if (mhdrive == null)
		{
			debugPrint("proceedWithDelete(): ERROR - null drive " +
					           "argument.");
			return false;
		}

		Object[] args = {
				nullToEmptyString(mhdrive.getDriveName() ),
				nullToEmptyString(hostname)
		};

		String confirmStr = MessageFormat.format(
				LocalizedConstants.FMTq_Delete_drive_config_drivenameArg_from_host_hostArg,
				args);

		if ( isBlank(confirmStr) )
		{
			return false;
		}

		boolean proceed = displayYesNoMessage(confirmStr);

		if (!proceed)
		{
			debugPrint("proceedWithDelete(): User cancelled delete " +
					           "operation.");
		}

		return proceed;
	}


	/*
	 * --------------------  Private member variables... --------------------
	 */

	private static MultihostedDriveWizard driveWizard = null;
	/**
	 * Static, so this single lock guards the shared wizard across all action instances.
	 */
	private static Boolean dialogLock = new Boolean(true);
	private MHDCommand mhdCommand;

}

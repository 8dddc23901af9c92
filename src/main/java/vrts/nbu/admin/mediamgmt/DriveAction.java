/*
 * Turns GUI requests into drive changes on a device host: doAction opens one shared dialog to add
 * or change a drive, and the add, update and delete paths each build a quoted "vmoprcmd ... -h
 * host -devconfig ..." command and send it with sendToServer. Add and update go through
 * performDriveOperation. It gets the command from buildCommand, which checks the supplier's values
 * and throws IllegalArgumentException carrying a localized message. It then sends the command,
 * reports any error from the reply packet, and offers to restart the daemon. buildChangeCommand
 * builds an update command from a PropertyChangeHistory without any dialog. The public operations
 * return 0 on success and 1 on any abort or failure.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.BitSet;
import java.util.Enumeration;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.Util;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;

/**
 * This class handles adding, deleting, and updating drives.
 */
public final class DriveAction extends MediaMgmtAction {

    /**
     * Shared by every DriveAction. It is created on first use inside doAction and then reused for
     * later new-drive and change-drive requests, so one drive dialog serves all of them.
     */
    private static DriveDialog driveDialog = null;
    /**
     * Monitor for creating, hiding and reinitializing driveDialog; both doAction branches hold it
     * while they do so.
     */
    private static Boolean dialogLock = new Boolean(true);

    /**
     * Operation codes for performDriveOperation. buildCommand writes "-add" for ADD_DRIVE and
     * "-update" for any other value, so performDriveOperation rejects other codes before building.
     */
    protected static int ADD_DRIVE = 1;
    protected static int UPDATE_DRIVE = 2;



    public DriveAction(RefreshArgumentSupplier gui) {
        super(gui, "");
        debugHeader = "MM.DriveAction";
    }


    public DriveAction(Frame frame) {
        super(frame, "");
        debugHeader = "MM.DriveAction";
    }


    /**
     * The ServerRequest argument is not used; construction goes through the gui-only constructor.
     */
    public DriveAction(ServerRequest v, RefreshArgumentSupplier gui) {
        this(gui);
    }


    /**
     * The ServerRequest argument is not used; gui and code are passed on unchanged.
     */
    public DriveAction(ServerRequest v, RefreshArgumentSupplier gui, String code) {
        this(gui, code);
    }


    public DriveAction(RefreshArgumentSupplier gui, String code) {
        super(gui, code);
        debugHeader = "MM.DriveAction";
    }


    /**
     * The action_code needs to be 'new-drive' or 'change-drive'
     * so that this action can determine which kind of dialog to display.
     */
    @Override
    public void doAction(ActionEvent event) {
        // With no action code there is no branch to choose, so the call only logs and returns.
        if (action_code == null) {
            debugPrint("doAction(): ERROR - null action_code");
            return;
        }
        // Both branches read the selection and set the cursor through gui, so a null gui stops the
        // call before any dialog work.
        if (gui == null) {
            StringBuffer msg = new StringBuffer(300);
            msg.append("doAction(): ERROR - null gui object.  Developer usage");
            msg.append(" error: this object was created with the wrong constructor.");
            debugPrint(msg.toString());
            return;
        }
        debugPrint(new StringBuffer("doAction(): action_code: ").append(action_code).toString());
        // The selection is read once, before the lock is taken. new-drive uses it only to
        // preselect a device host, while change-drive requires a TapeDriveInfo as its first
        // element.
        Object selected[] = gui.getSelectedObjects();


        if (action_code.equals("new-drive")) {
            // Holding the lock while the dialog is created, hidden and initialized keeps two
            // concurrent actions from loading it with different data.
            synchronized (dialogLock) {
                gui.setWaitCursor(true);

                if (driveDialog == null) {
                    driveDialog = new DriveDialog(gui);
                }

                // A dialog that is already showing is hidden first, so it reappears with the
                // contents from initialize rather than the state of an earlier add or change.
                if (driveDialog.isVisible()) {
                    driveDialog.setVisible(false);
                }

                // A BitSet with only bit 4 set is passed as the filter to getSelectedMediaManager;
                // that method defines what the bit selects.
                BitSet flags = new BitSet(8);
                flags.set(4);
                MediaManagerInfo ms = gui.getSelectedMediaManager(flags);

                if (ms != null) {    // found a media mgr
                    // Limit the number of drives a server of this status may have configured.
                    ExternalAttributes ea = ExternalAttributes.getDefaults();
                    // The defaults stay in force unless the server's status is -80. In that case
                    // per-host attributes are fetched, and if the cache lookup fails the defaults
                    // remain.
                    if (ms.getStatus() == -80) {
                        try {
                            ea = OVMedia.getExternalAttributes(ms.getHostname());
                        } catch (EmptyCacheException e) {
                            debugPrint("ERROR - unable to get ExternalAttributes");
                        }
                        int totalLocalDrives = ms.getNumberLocalDrives();
                        // The check uses <=, so the limit counts drives already configured. With
                        // maxDrivesPerServer 2 and 2 local drives, 2 <= 2 holds and the add is
                        // refused before the dialog opens.
                        if (ea.maxDrivesPerServer <= totalLocalDrives) {
                            String msg;
                            // Only args[0] and args[1] are filled in; args[2] stays null.
                            String[] args = new String[3];
                            args[0] = ms.getHostname(); // server name
                            args[1] = Long.toString(ea.maxDrivesPerServer); // n
                            msg = Localizer.format(LocalizedConstants.FMT_server_limited_to_n_drives_newdrive,
                                    args);
                            // The wait cursor was set at the top of the lock, so it is cleared on
                            // this early return before the error dialog appears.
                            gui.setWaitCursor(false);
                            displayErrorMessage(msg);
                            return;
                        }
                    }

                    // add new drive
                    driveDialog.initialize(ms);
                    // When a device host is selected, the new drive is preselected onto it. Any
                    // other kind of selection is ignored and the dialog opens with no
                    // preselection.
                    if ((selected != null)
                            && (selected.length > 0)
                            && (selected[0] != null)
                            && (selected[0] instanceof DeviceHostInfo)) {
                        DeviceHostInfo dh = (DeviceHostInfo) selected[0];
                        driveDialog.selectDeviceHost(dh);
                    }
                    gui.setWaitCursor(false);
                    driveDialog.setVisible(true);
                } else {    // missing media manager!
                    gui.setWaitCursor(false);
                    displayErrorMessage(LocalizedConstants.ERRORMSG_MISSING_MEDIA_MANAGER);
                    return;
                }
            }
        } // if new-drive

        else if (action_code.equals("change-drive")) {
            // The change-drive control is expected to be enabled only when a drive is selected.
            // Any other selection is logged and reported, and the operation stops before the
            // dialog is touched.
            if ((selected == null)
                    || (selected.length < 1)
                    || (selected[0] == null)
                    || !(selected[0] instanceof TapeDriveInfo)) {
                StringBuffer msg = new StringBuffer(300);
                msg.append("doAction(): BUG! There is no selected object/drive;");
                msg.append(" The menu item/button should not have been enabled.");
                msg.append(" aborting operation. ");
                debugPrint(msg.toString());
                displayErrorMessage(LocalizedConstants.ERRORMSG_MISSING_DRIVE);
                return;
            }

            // modify existing drive
            TapeDriveInfo drive = (TapeDriveInfo) selected[0];
            // Same lock, lazy creation and hide-before-initialize steps as the new-drive branch.
            synchronized (dialogLock) {
                gui.setWaitCursor(true);
                if (driveDialog == null) {
                    driveDialog = new DriveDialog(gui);
                }
                if (driveDialog.isVisible()) {
                    driveDialog.setVisible(false);
                }
                // The media manager is taken from the drive itself, not from the GUI selection, so
                // the dialog edits the drive under its own manager.
                MediaManagerInfo ms = drive.getMediaManager();
                if (ms != null) {    // found a media mgr
                    driveDialog.initialize(ms, drive);
                } else {    // missing media manager!
                    gui.setWaitCursor(false);
                    StringBuffer msg = new StringBuffer(300);
                    msg.append("doAction(): ERROR - selected drive does not ");
                    msg.append("know it's media manager. Aborting operation.");
                    debugPrint(msg.toString());
                    displayErrorMessage(LocalizedConstants.ERRORMSG_MISSING_MEDIA_MANAGER);
                    return;
                }
                gui.setWaitCursor(false);
                driveDialog.setVisible(true);
            }

        } // if change-drive

        else {
            // Reached for any code other than the two known ones, including an empty code.
            debugPrint("doAction(): WARNING - no action_code. Aborting operation.");
            return;
        }
    } // doAction()


    /**
     * This convenience method calls deleteDrive(drive, false).
     *
     */
    public int deleteDrive(TapeDriveInfo info) {
        // No confirmation prompt, but the daemon restart question is still asked.
        return deleteDrive(info, false);
    }


    /**
     * This convenience method calls deleteDrive(TapeDriveInfo, boolean, true).
     *
     */
    public int deleteDrive(TapeDriveInfo info, boolean confirmWithUser) {
        // The daemon restart question is always asked after a successful delete.
        return deleteDrive(info, confirmWithUser, true);
    }


    /**
     * Delete a drive.
     * Checks args, optionally asks user if they want to delete, then performs delete.
     *
     * If the media manager "needs restart", optionally asks user and restarts Daemon.
     *
     * @return 0=success; 1=delete aborted/canceled or failed.
     */
    public int deleteDrive(TapeDriveInfo drive, boolean confirmWithUser, boolean askUserAboutDaemon) {
        StringBuffer cmd;
        StringBuffer cmdbuf;
        ServerRequestPacket packet;

        // A null drive fails at once, before the user is asked anything.
        if (drive == null) {
            debugPrint("deleteDrive(TapeDriveInfo): ERROR - null drive");
            return 1; // fail
        }

        // Ask user if they want to proceed with delete (if requested):
        if (confirmWithUser
                && !proceedWithDelete(drive)) {
            debugPrint("deleteDrive(): User canceled delete operation.");
            return 1;    // user canceled operation
        }

        // we've got the go-ahead to delete drive...
        if (MediaMgmtAction.isBlank(drive.driveIndex)) {
            debugPrint("deleteDrive(): ERROR - blank/null drive index; aborting operation.");
            return 1;
        }

        if (MediaMgmtAction.isBlank(drive.getDeviceHostname())) {
            debugPrint("deleteDrive(): ERROR - null/blank device hostname; aborting operation.");
            return 1;
        }

        // For example, driveIndex "3" on device host "hostA" gives the quoted vmoprcmd path, then
        // "-h hostA -devconfig", then " -delete -drive -index 3" passed through getShellSafeString
        // for the target platform.
        cmdbuf = new StringBuffer(" -delete -drive -index ");
        cmdbuf.append(drive.driveIndex);

        cmd = new StringBuffer(200);
        cmd.append("\"");
        cmd.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        cmd.append("vmoprcmd\" -h ");
        cmd.append(drive.getDeviceHostname());
        cmd.append(" -devconfig ");
        cmd.append(Util.getShellSafeString(cmdbuf.toString(), IS_PC));

        packet = sendToServer(cmd.toString());
		debugPrint(new StringBuffer("RECEIVED SERVER REPLY: ").append(packet).toString());

        // A null reply counts as failure without any message being shown here.
        if (packet == null)
            return 1;

        // If error returned, display message and return 1:
        String mssg[] = getErrorDiagnosis(packet);
        // A nonzero statusCode means the delete failed. A diagnosis from getErrorDiagnosis is
        // shown in preference to the raw packet error.
        if (packet.statusCode != 0) {
            if (mssg != null) {
                displayErrorMessage(mssg);
            } else {
                displayPacketError(packet);
            }
            return 1;
        }

        // if the media mgr needs restarted, then restart it.
        if (askUserAboutDaemon) {
            if (askRestartLTIDaemon(drive.getDeviceHostname())) {
				new DaemonAction(frame).restartDaemon(drive.getDeviceHostname());
            }
        }

        return 0;
    } // deleteDrive


    /**
     * Add a drive.
     *
     * @return 0=success; 1=add aborted/canceled or failed.
     */
    public int addDrive(DriveArgumentSupplier args) {
        // Same checks, command building and restart question as updateDrive; only the "-add"
        // keyword and the robot handling differ.
        return performDriveOperation(args, ADD_DRIVE);
    }


    /**
     * Update a drive.
     *
     * @return 0=success; 1=update aborted/canceled or failed.
     */
    public int updateDrive(DriveArgumentSupplier args) {
        // Unlike add, an update with no robot location sends "-robtype none".
        return performDriveOperation(args, UPDATE_DRIVE);
    }


    /**
     * Add or Update a drive.
     *
     * Checks args, then performs change.
     *
     * If the media manager "needs restart", asks user and restarts the daemon.
     *
     * @return 0=success; 1=add/update change aborted/canceled or failed.
     */
    private int performDriveOperation(DriveArgumentSupplier args, int operationType) {
        if (args == null) {
            debugPrint("performDriveOperation(): ERROR - null DriveArgumentSupplier; aborting operation.");
            return 1;
        }
        // Only the two known codes are accepted, because buildCommand treats every non-add code as
        // an update.
        if (operationType != ADD_DRIVE
                && operationType != UPDATE_DRIVE) {
            debugPrint(new StringBuffer("performDriveOperation(ArgumentSupplier")
                    .append(", int type): ERROR -  Invalid operation type: ")
                    .append(operationType).append(" Aborting operation.").toString());
            return 1;
        }

        // The wait cursor set here is cleared on every path below before any message dialog is
        // shown.
        args.setWaitCursor(true);

        // Collect and verify args for building command, then build command:
        String vmopcmdStr = null;

        // buildCommand reports bad input by throwing IllegalArgumentException whose message is
        // already localized text, so that text is shown as an invalid-input message.
        try {
            vmopcmdStr = buildCommand(args, operationType);
        } catch (IllegalArgumentException e) {
            String errStr = e.getMessage();
            displayInvalidInputMessage(errStr);
            args.setWaitCursor(false);
            return 1;
        }

        // Send command to Device Host, and check for errors:
        ServerRequestPacket packet = sendToServer(vmopcmdStr);
		debugPrint(new StringBuffer("RECEIVED SERVER REPLY: ").append(packet).toString());

        // A null reply is a failure with no message here; the cursor is still reset.
        if (packet == null) {
            args.setWaitCursor(false);
            return 1;
        }

        if (packet.statusCode != 0) {
            String[] errMessages = getErrorDiagnosis(packet);
            args.setWaitCursor(false);
            if (errMessages != null) {
                displayErrorMessage(errMessages);
            } else {
                displayPacketError(packet);
            }
            return 1;
        }

        // Finished the add/update operation but may need to restart daemon...
        args.setWaitCursor(false);

        // If operation succeeded but a daemon restart is needed, then ask user if they
        // want to restart and restart as appropriate:
        String deviceHostname;
        // buildCommand already requires a device host, so this empty-name fallback only matters if
        // the supplier returns a different value on a second call.
        if (args.getDeviceHost() != null) {
            deviceHostname = args.getDeviceHost().getHostname();
        } else {
            // this should never happen:
            deviceHostname = "";
        }
        // Unlike deleteDrive, the restart question is always asked after a successful add or
        // update, and the DaemonAction is built from gui rather than frame.
        if (askRestartLTIDaemon(deviceHostname)) {
            new DaemonAction(gui).restartDaemon(deviceHostname);
        }
        // Finished with operation:
        return 0;
    } //  performDriveOperation


    /**
     * Without using a dialog, build the "vmoprcmd ..." command
     * that can be sent to a device host to make a drive change.
     * Returns an empty string if there is nothing to change.
     */
    public static String buildChangeCommand(String deviceHostname, TapeDriveInfo drive, final PropertyChangeHistory changeList)
            throws IllegalArgumentException {
        // Keeps the value 99 if the hosttype lookup fails. Since 99 is not 11, enabling a drive
        // then includes "-drstatus UP".
        int dhostType = 99;

        // A blank host is an error. No drive, or no recorded changes, only means there is nothing
        // to do, and that comes back as "", which callers must check before sending.
        if (MediaMgmtAction.isBlank(deviceHostname)) {
            throw new
            IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_DEVICE_HOST);
        }

        if (drive == null
                || changeList == null
                || changeList.isEmpty()) {
            return "";
        }

        // Fetch the device host hosttype:
        try {
            dhostType = OVMedia.getHostType(deviceHostname);
        } catch (EmptyCacheException e) {
            staticErrorPrint("buildChangeCommand(): ERROR - unable to get hosttype");
        }

        // get the original drive name for later (it may have been changed)
        String oldAsciiDriveName = (String) changeList.getOriginalValue("driveAsciiName");
        if (oldAsciiDriveName == null)
            oldAsciiDriveName = (String) changeList.getOriginalValue(0);
        if (oldAsciiDriveName == null)
            oldAsciiDriveName = drive.getDriveName();

        // Calculate the arguments to the 'vmoprcmd' shell command
        // that is to be sent to the device host.
        // First, build the start of the command:
        StringBuffer cmdLine = new StringBuffer(400);
        cmdLine.append(" -update -drive -asciiname ");
        cmdLine.append(oldAsciiDriveName);

        // Properties where we make the change only once, ie "multi-value" properties:
        boolean changedDriveName = false;
        boolean changedRobotProperties = false;
        boolean changedStatus = false;

        // Add the arguments for each changed property:
        {
            String property;
            // Arguments are appended in the order the change list enumerates its keys.
            Enumeration enuProp = changeList.keys();
            while (enuProp.hasMoreElements()) {
                property = (String) enuProp.nextElement();
                if (property.equals("configStatus")
                        || property.equals(Integer.toString(7))) {
                    if (!changedStatus) {
                        // The drive's current configStatus is used, not the recorded value. A 0
                        // enables, a 1 disables, and any other value adds nothing but still marks
                        // the status as handled.
                        switch (drive.configStatus) {
                            case 0:
                                cmdLine.append(" -enable ");
                                // host type 11 does not take the drstatus parameter
                                if (dhostType != 11) {
                                    cmdLine.append(" -drstatus UP ");
                                }
                                break;
                            case 1:
                                cmdLine.append(" -disable ");
                                break;
                            default:
                                break;
                        }
                        changedStatus = true;
                    }
                } // configStatus

                else if (property.equals("driveAsciiName")
                        || property.equals(Integer.toString(0))) {
                    if (!changedDriveName) {
                        // The new name comes from the drive and must pass DefaultLabelValidator. A
                        // blank or invalid name throws, which aborts the whole command.
                        String tmpName = drive.getDriveName();
                        CharValidator labelvalidator = new DefaultLabelValidator();
                        if (MediaMgmtAction.isBlank(tmpName)
                                || !labelvalidator.isValid(tmpName)) {
                            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_DRIVE_NAME);
                        }
                        cmdLine.append(" -newasciiname ");
                        cmdLine.append(tmpName);
                        changedDriveName = true;
                    }
                } // asciiname

                else if (property.equals("residence")
                        || property.equals("robotType")
                        || property.equals("robotNumber")
                        || property.equals("robotDriveNumber")) {

                    // Any of the four robot fields causes a full robot spec built from the current
                    // drive. For example, robot 2 of type identifier "tld" with robotDriveNumber
                    // "1" gives " -robot 2 -robtype tld -robdrnum 1"; no robot gives " -robtype
                    // none".
                    if (!changedRobotProperties) {
                        RobotInfo rbt = drive.getRobot(); // get it once
                        if (rbt == null) {
                            cmdLine.append(" -robtype none ");
                        } else {
                            String rtype = rbt.getRobotType().getIdentifier();
                            // Add robot spec info:
                            cmdLine.append(" -robot ");
                            cmdLine.append(rbt.robotNumber);
                            cmdLine.append(" -robtype ");
                            cmdLine.append(rtype);
                            // A robot-resident drive without a robot drive number cannot be
                            // described, so the whole change command is rejected.
                            if (MediaMgmtAction.isBlank(drive.robotDriveNumber)) {
                                throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER);
                            }
                            cmdLine.append(" -robdrnum ");
                            cmdLine.append(drive.robotDriveNumber);
                        }
                        changedRobotProperties = true;
                    }
                } // robot stuff

                else if (property.equals("driveType") && drive.getDriveType() != null) {
                    DriveType dtype = drive.getDriveType();
                    cmdLine.append(" -type ");
                    cmdLine.append(dtype.getIdentifier());
                } // dtype
                else if (property.equals("multihosted")) {
                    cmdLine.append(" -multihost ");
                    cmdLine.append(drive.isMultihosted() ? "yes" : "no");
                } // multihosted

                else {
                    // UNknown property has changed!
                    StringBuffer msg = new StringBuffer(300);
                    msg.append("buildChangeCommand(): ADD CODE - property change not handled yet: ");
                    msg.append(property);
                    staticErrorPrint(msg.toString());
                }
            } // for each property in the changelist
        } // let property go


        // now wrap up the vmoprcmd syntax
        StringBuffer cmd = new StringBuffer(300);
        // Same wrapper as deleteDrive: quoted tool path, target host, then the shell-safe
        // -devconfig arguments.
        cmd.append("\"");
        cmd.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        cmd.append("vmoprcmd\" -h ");
        cmd.append(deviceHostname);
        cmd.append(" -devconfig ");
        cmd.append(Util.getShellSafeString(cmdLine.toString(), IS_PC));

        return cmd.toString();
    } // buildChangeCommand


    /**
     * Validates the supplier's values in order and throws IllegalArgumentException at the first
     * bad one, with a localized message; otherwise it builds the full add or update command. A
     * null supplier returns null, which performDriveOperation has already ruled out.
     */
    private String buildCommand(DriveArgumentSupplier args, int operationType)
            throws IllegalArgumentException {
        // cleanfrequency contains the frequency in hours to clean the drive.
        // drivestatus is whether the drive is available to the server being administered;
        //    drivestatus UP  means the drive   IS available to the server.
        //    drivestatus DOWN means the drive IS NOT available to the server.

        if (args == null) {
            return null;
        }

        DeviceHostInfo deviceHost = args.getDeviceHost();
        if (deviceHost == null
                || MediaMgmtAction.isBlank(deviceHost.getHostname())) {
            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_DEVICE_HOST);
        }

        DriveType driveType = args.getDriveType();
        if (driveType == null) {
            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_DRIVETYPE);
        }
        if (MediaMgmtAction.isBlank(driveType.getIdentifier())) {
            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_DRIVETYPE);
        }

        // The current name is always required. The new name is optional and is added as
        // -newasciiname only when non-blank.
        String asciiDriveName = args.getAsciiDriveName(); // "drive 0" or "drive 1"
        String newasciiDriveName = args.getNewAsciiDriveName(); // "tape1"
        if (MediaMgmtAction.isBlank(asciiDriveName)) {
            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_DRIVE_NAME);
        }

        CharValidator labelvalidator = new DefaultLabelValidator();
        // Only the name the drive will end up with is validated: the new name if one is given,
        // otherwise the current name.
        if (!labelvalidator.isValid(
                MediaMgmtAction.isBlank(newasciiDriveName) ? asciiDriveName : newasciiDriveName)) {
            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_DRIVE_NAME);
        }

        // The host type decides which path fields the drive type requires and whether -drstatus is
        // sent.
        int dhostType = deviceHost.getHostType();

        ////////////////////////////////////////////////

        String driveName = nullToEmptyString(args.getDriveName()).trim();
        // The drive type decides, per host type, whether a device path is required. Its error
        // messages use the display label for that host type.
        if (driveType.hasDriveName(dhostType)) {
            String driveNameLabel = driveType.getDriveNameDisplayName(dhostType);
            if (MediaMgmtAction.isBlank(driveName)) {
                String errmssg = MediaMgmtAction.getMissingInputMessage(driveNameLabel);
                throw new IllegalArgumentException(errmssg);
            }
            if (MediaMgmtAction.invalidPath(driveName)) {
                String errmssg = MediaMgmtAction.getInvalidInputMessage(driveNameLabel);
                throw new IllegalArgumentException(errmssg);
            }
        } // if has driveName

        //////////////////////////////////////////////

        String altDriveName = nullToEmptyString(args.getAltDriveName()).trim();
        if (driveType.hasAltDriveName(dhostType)) {
            // "Alternate path:" is needed only if drive hosttype has the concept of an "alt name".
            String altDriveNameLabel = driveType.getAltDriveNameDisplayName(dhostType);
            // The alternate path is checked only when this host type uses one; otherwise any value
            // is ignored and not sent.
            if (altDriveName.length() < 1) {
                String errmssg = MediaMgmtAction.getMissingInputMessage(altDriveNameLabel);
                throw new IllegalArgumentException(errmssg);
            }
            if (MediaMgmtAction.invalidPath(altDriveName)) {
                String errmssg = MediaMgmtAction.getInvalidInputMessage(altDriveNameLabel);
                throw new IllegalArgumentException(errmssg);
            }
        } // if drive has altDriveName

        //////////////////////////////////////////////

        String vhDriveName = nullToEmptyString(args.getVHDriveName()).trim();
        // A third path, with fixed messages, is required only when the drive type asks for it on
        // this host type.
        if (driveType.hasVHDriveName(dhostType)) {
            if (vhDriveName.length() < 1) {
                throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_VH_DRIVE_NAME);
            } else if (MediaMgmtAction.invalidPath(vhDriveName)) {
                throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_VH_DRIVE_NAME);
            }
        } // if hosttype has vhDriverName

        //////////////////////////////////////////////

        ACSOptions acsOptions = args.getACSOptions();
        RobotInfo robot = args.getDriveLocation();
        // A null cleaning frequency leaves -cleanfreq out of the command.
        Integer cleaningFrequency = args.getCleaningFrequency(); // could be null!
        String robotDriveNumber = args.getRobotDriveNumber();
        // driveValid means: Status: UP means user said drive is ready to use. DOWN otherwise.
        boolean driveValid = args.getDriveStatus();

        // The full argument dump is built only when debug mask 8 is enabled.
        if (Debug.doDebug(8)) {    // mask = binary 1000
            StringBuffer msg = new StringBuffer(300);
            msg.append("  ARGUMENTS:");
            msg.append("NEWasciidriveName=");
            msg.append(newasciiDriveName);
            msg.append("   asciidriveName=");
            msg.append(asciiDriveName);
            msg.append("            robot=");
            msg.append(robot);
            msg.append(" robotDriveNumber=");
            msg.append(robotDriveNumber);
            msg.append("       acsOptions=");
            msg.append(acsOptions);
            msg.append("        driveType=");
            msg.append(driveType);
            msg.append("        driveName=");
            msg.append(driveName);
            msg.append("     altDriveName=");
            msg.append(altDriveName);
            msg.append("      vhDriveName=");
            msg.append(vhDriveName);
            msg.append("     cleaningFreq=");
            msg.append(cleaningFrequency);
            msg.append("       deviceHost=");
            msg.append(deviceHost.getDisplayName());
            msg.append("         hostType=");
            msg.append(dhostType);
            msg.append("      driveStatus=");
            msg.append(driveValid ? "UP" : "DOWN");
            debugPrint(msg.toString());
        }

        StringBuffer cmdLine = new StringBuffer(400);

        if (operationType == ADD_DRIVE) {
            cmdLine.append("-add");
        } else {
            cmdLine.append("-update");
        }

        cmdLine.append(" -drive ");
        cmdLine.append(" -asciiname ");
        cmdLine.append(asciiDriveName);
        if (!MediaMgmtAction.isBlank(newasciiDriveName)) {
            cmdLine.append(" -newasciiname ");
            cmdLine.append(newasciiDriveName);
        }

        cmdLine.append(" -type ");
        cmdLine.append(driveType.getIdentifier());

        // Path arguments are appended under the same host-type tests used in validation, so a
        // value is sent only if it was checked.
        if (driveType.hasDriveName(dhostType)) {
            cmdLine.append(" -name ");
            cmdLine.append(driveName);
        }
        if (driveType.hasAltDriveName(dhostType)) {
            cmdLine.append(" -altname ");
            cmdLine.append(altDriveName);
        }
        if (driveType.hasVHDriveName(dhostType)) {
            cmdLine.append(" -vhname ");
            cmdLine.append(vhDriveName);
        }
        // A robot type identifier of "acs", in any case, sends the ACS, LSM and PANEL coordinates
        // and uses acsOptions.drive as the robot drive number. getRobotDriveNumber is required
        // only for other robot types.
        if (robot != null) {
            String rts = robot.getRobotType().getIdentifier();
            cmdLine.append(" -robot ");
            cmdLine.append(robot.robotNumber);
            cmdLine.append(" -robtype ");
            cmdLine.append(rts);
            if (rts.equalsIgnoreCase("acs")) {
                cmdLine.append(" -ACS ");
                cmdLine.append(acsOptions.acs);
                cmdLine.append(" -LSM ");
                cmdLine.append(acsOptions.lsm);
                cmdLine.append(" -PANEL ");
                cmdLine.append(acsOptions.panel);
                cmdLine.append(" -robdrnum ");
                cmdLine.append(acsOptions.drive);
            } else {
                if (MediaMgmtAction.isBlank(robotDriveNumber)) {
                    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER);
                }
                cmdLine.append(" -robdrnum ");
                cmdLine.append(robotDriveNumber);
            }
        } else {
            // With no robot, an update sends "-robtype none" explicitly, while an add leaves the
            // robot arguments out.
            if (operationType == UPDATE_DRIVE) {
                cmdLine.append(" -robtype none ");
            }
        }
        // For example, a frequency of 24 appends " -cleanfreq 24".
        if (cleaningFrequency != null) {
            cmdLine.append(" -cleanfreq ");
            cmdLine.append(cleaningFrequency);
        }
        
        // Host type 11 does not take the drstatus parameter.
        if (dhostType != 11) {
            cmdLine.append(" -drstatus ");
            cmdLine.append(driveValid ? "UP" : "DOWN");
        }

        // Only the -devconfig arguments go through getShellSafeString. The tool path is quoted,
        // and the host name follows -h.
        StringBuffer cmd = new StringBuffer(300);
        cmd.append("\"");
        cmd.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        cmd.append("vmoprcmd\" -h ");
        cmd.append(deviceHost.getHostname());
        cmd.append(" -devconfig ");
        cmd.append(Util.getShellSafeString(cmdLine.toString(), IS_PC));

        return cmd.toString();
    } // buildCommand


    /**
     * Asks user if they want to Delete the specified drive.
     *
     * @return  True if user answered yes; false otherwise.
     */
    public boolean proceedWithDelete(TapeDriveInfo drive) {
        if (drive == null) {
            debugPrint("proceedWithDelete(): ERROR - null drive argument.");
            return false;
        }
        // Null fields become empty strings, so the format call always gets non-null type, name and
        // host values.
        String args[] = new String[3];
        args[0] = nullToEmptyString(drive.driveType); // 8mm4mm
        args[1] = nullToEmptyString(drive.getDriveName()); // drive 0
        args[2] = nullToEmptyString(drive.getDeviceHostname());

        String message = Localizer.format(LocalizedConstants.FMT_question_Delete_drive, args);
        // A blank formatted message is treated as a "no", so the delete does not go ahead.
        if (MediaMgmtAction.isBlank(message)) {
            return false;
        }
        boolean answer = displayYesNoMessage(message);
        if (!answer) {
            debugPrint("proceedWithDelete(): User canceled delete operation.");
        }
        return answer;
    }


    /**
     * Prints an error message at debug level 4; used from static methods
     * such as buildChangeCommand.
     */
    private static void staticErrorPrint(String s) {
        // Writes the same "MM.DriveAction" prefix that debugHeader gives instance output, so lines
        // from static code read like the instance debug lines.
        Debug.println(4, new StringBuffer("MM.DriveAction-> ").append(s).toString(), true);
    }
} // class DriveAction

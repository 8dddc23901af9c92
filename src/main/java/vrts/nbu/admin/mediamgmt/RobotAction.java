/*
 * Builds and runs vmoprcmd -devconfig command lines that add, update and delete robots on a device
 * host, and opens a reusable robot dialog for the "new-robot" and "change-robot" actions. doAction
 * picks a branch by action_code, takes a RobotDialog from a static stack, initializes and shows
 * it, then pushes it back onto the stack. addRobot and updateRobot both go through execute, which
 * checks the supplier's inputs and asks buildDeviceArguments for the connection options. It then
 * sends the command with sendToServer, clears the robot cache on success and offers to restart the
 * daemon on the device host. The static builders produce the same kind of command lines from a
 * RobotInfo without sending them, and the int-returning methods use 0 for success and 1 for any
 * failure.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Stack;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.Util;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

public final class RobotAction extends MediaMgmtAction implements LocalizedConstants {
    /**
     * Checks the volume database host in execute; the constructors that take a supplier or a Frame
     * set it.
     */
    private HostnameValidator hostnameValidator;
    /**
     * Operation codes for execute, which compares only against ADD_ROBOT, so any other value
     * produces an update command.
     */
    protected static int ADD_ROBOT = 1;
    protected static int UPDATE_ROBOT = 2;

    /**
     * The ServerRequest argument is not used; this delegates with an empty action code, which
     * doAction treats as an unknown action and only logs.
     */
    public RobotAction(ServerRequest request, RefreshArgumentSupplier supplier) {
        this(supplier, "");
    }

    public RobotAction(RefreshArgumentSupplier supplier) {
        this(supplier, "");
    }

    /**
     * Passes an empty action code, so doAction on an object built this way takes no branch; the
     * delete, add and update methods can still be called.
     */
    public RobotAction(Frame frame) {
        super(frame, "");
        hostnameValidator = new HostnameValidator();
    }

    /**
     * The ServerRequest argument is ignored here as well; only the supplier and the action code
     * reach the main constructor.
     */
    public RobotAction(ServerRequest request, RefreshArgumentSupplier supplier, String actionCode) {
        this(supplier, actionCode);
    }

    public RobotAction(RefreshArgumentSupplier supplier, String actionCode) {
        super(supplier, actionCode);
        // Prefix used by debugPrint for this class's log lines.
        debugHeader = "MM.RobotAction";
        hostnameValidator = new HostnameValidator();
    }

    /**
     * Pool of idle dialogs shared by every RobotAction instance; it is reached only through the
     * synchronized getDialog and cacheDialog, so pops and pushes from different instances do not
     * interleave.
     */
    private static Stack dialogCache = new Stack();
    /**
     * Reuses the most recently cached dialog, or constructs a new one when the stack is empty. A
     * constructor failure is logged and yields null, so every caller must check the result. A
     * reused dialog keeps whatever supplier it was first built with, not the one passed on this
     * call.
     */
    private static synchronized RobotDialog getDialog(RefreshArgumentSupplier supplier)
    {
        RobotDialog robotdialog = null;
        try {
            robotdialog = (RobotDialog)dialogCache.pop();
        }
        catch (EmptyStackException emptystackexception) {
            try {
                robotdialog = new RobotDialog(supplier);
            }
            catch (Exception exception) {
                exception.printStackTrace(Debug.out);
                staticErrorPrint("getDialog(): ERROR - RobotDialog constructor threw Exception.");
            }
        }
        return(robotdialog);
    }

    /**
     * Clears the dialog with initialize(null) before pooling it, so the next user does not see the
     * previous media manager; a null dialog is ignored.
     */
    private static synchronized void cacheDialog(RobotDialog robotdialog)
    {
        if (robotdialog == null)
            return;
        robotdialog.initialize(null);
        dialogCache.push(robotdialog);
    }

    /**
     * Dispatches on action_code and does nothing unless both action_code and gui are set. Both
     * dialog branches set the wait cursor while the dialog is prepared and clear it before the
     * dialog is shown or on each early return.
     */
    public void doAction(ActionEvent actionevent) {
        if (action_code == null) {
            debugPrint("doAction(): ERROR - null action_code");
            return;
        }
        if (gui == null) {
            debugPrint("doAction(): ERROR - null gui object.  Developer usage error: this object was created with the wrong constructor.");
            return;
        }
        debugPrint((new StringBuffer()).append("doAction(): action_code: ").append(action_code).toString());
        // The selection is read once here and shared by both branches below.
        Object selectedObjects[] = gui.getSelectedObjects();
        if (action_code.equals("new-robot")) {
            gui.setWaitCursor(true);
            RobotDialog robotdialog = getDialog(gui);
            if (robotdialog == null) {
                errorPrint("doAction(): ERROR - getDialog() returned null.");
                gui.setWaitCursor(false);
                return;
            }
            // Hides a dialog that is still showing, so it is reinitialized before it is displayed
            // again.
            if (robotdialog.isVisible())
                robotdialog.setVisible(false);
            // A new robot is tied to the media manager currently selected in the gui, not to the
            // selected object.
            vrts.nbu.admin.mediamgmt.MediaManagerInfo mediamanagerinfo = gui.getSelectedMediaManager();
            if (mediamanagerinfo == null) {
                gui.setWaitCursor(false);
                displayErrorMessage(ERRORMSG_MISSING_MEDIA_MANAGER);
                return;
            }
            robotdialog.initialize(mediamanagerinfo);
            // Preselects the device host only when the first selected object is a DeviceHostInfo;
            // otherwise the dialog keeps whatever initialize chose.
            if (selectedObjects != null && selectedObjects.length > 0 && selectedObjects[0] != null && (selectedObjects[0] instanceof DeviceHostInfo))
            {
                robotdialog.selectDeviceHost((DeviceHostInfo)selectedObjects[0]);
            }
            gui.setWaitCursor(false);
            robotdialog.setVisible(true);
            // Returned to the pool once setVisible(true) has returned.
            cacheDialog(robotdialog);
        } else if (action_code.equals("change-robot")) {
            // Editing needs the first selected object to be a DeviceInfo; it must also report
            // isRobotic() and carry a non-null robot.
            if (selectedObjects != null && selectedObjects.length >= 1 && selectedObjects[0] != null && (selectedObjects[0] instanceof DeviceInfo)) {
                Object selected = selectedObjects[0];
                DeviceInfo deviceinfo = (DeviceInfo)selected;
                if (deviceinfo.isRobotic() && deviceinfo.getRobot() != null) {
                    gui.setWaitCursor(true);
                    RobotDialog changeDialog = getDialog(gui);
                    if (changeDialog == null) {
                        errorPrint("doAction(): ERROR - getDialog() returned null.");
                        gui.setWaitCursor(false);
                        return;
                    }
                    if (changeDialog.isVisible())
                        changeDialog.setVisible(false);
                    // Unlike "new-robot", the media manager comes from the selected device itself
                    // rather than from the gui selection.
                    vrts.nbu.admin.mediamgmt.MediaManagerInfo deviceMediaManager = deviceinfo.getMediaManager();
                    if (deviceMediaManager == null) {
                        gui.setWaitCursor(false);
                        debugPrint("doAction(): ERROR - selected robotic device does not know it's media manager.");
                        displayErrorMessage(ERRORMSG_MISSING_MEDIA_MANAGER);
                        // Returns the unused dialog to the pool before bailing out, so it is not
                        // lost.
                        cacheDialog(changeDialog);
                        return;
                    }
                    // The two-argument initialize loads the existing robot so the dialog edits it
                    // rather than starting empty.
                    changeDialog.initialize(deviceMediaManager, deviceinfo.getRobot());
                    gui.setWaitCursor(false);
                    changeDialog.setVisible(true);
                    cacheDialog(changeDialog);
                } else {
                    debugPrint((new StringBuffer()).append("doAction(): WARNING - selected device is not a robot; aborting operation.  Device: ").append(selected).toString());
                    debugPrint("doAction: MUST REFINE resetMenuAndToolBarWidgets()  this menu item / button should never have been enabled");
                    displayErrorMessage(ERRORMSG_MISSING_ROBOT);
                }
            } else {
                debugPrint("doAction(): WARNING - no selected objects/robot; aborting operation.");
                debugPrint("doAction: MUST REFINE resetMenuAndToolBarWidgets()  this menu item / button should never have been enabled");
                displayErrorMessage(ERRORMSG_MISSING_ROBOT);
            }
        } else {
            // Any other action code only writes a log line.
            debugPrint("doAction(): WARNING - no action_code");
        }
    }

    /**
     * Deletes without asking for confirmation but still offers the daemon restart.
     */
    public int deleteRobot(RobotInfo robotinfo)
    {
        return deleteRobot(robotinfo, false);
    }

    public int deleteRobot(RobotInfo robotinfo, boolean askConfirmation) {
        return deleteRobot(robotinfo, askConfirmation, true);
    }

    /**
     * Returns 1 on a null robot, a cancelled confirmation, a blank robot number or device host, no
     * server reply or a nonzero status; 0 only after the server accepts the delete. For robot
     * number 3 on host hostA the command is the quoted vmoprcmd path, then -h hostA -devconfig,
     * then the shell-safe form of " -delete -robot 3".
     */
    public int deleteRobot(RobotInfo robotinfo, boolean askConfirmation, boolean offerDaemonRestart) {
        if (robotinfo == null) {
            debugPrint("deleteRobot(ArgumentSupplier, RobotInfo): ERROR - null robot");
            return 1;
        }
        if (askConfirmation && !proceedWithDelete(robotinfo)) {
            debugPrint("deleteRobot(): user cancelled delete operation.");
            return 1;
        }
        String robotNumber = robotinfo.robotNumber;
        if (MediaMgmtAction.isBlank(robotNumber)) {
            displayErrorMessage(ERRORMSG_INVALID_INPUT);
            debugPrint("deleteRobot(): ERROR - missing robot number identifier; delete aborted.");
            return 1;
        }
        debugPrint((new StringBuffer()).append("deleteRobot(): ").append(robotinfo).toString());
        String deviceHost = robotinfo.deviceHost;
        if (MediaMgmtAction.isBlank(deviceHost)) {
            displayErrorMessage(ERRORMSG_INVALID_INPUT);
            debugPrint("deleteRobot(): ERROR - missing robot devicehost identifier; delete aborted.");
            return 1;
        }
        String deleteArgs = (new StringBuffer()).append(" -delete -robot ").append(robotNumber).toString();
        // Only the -devconfig argument text goes through getShellSafeString; the quoted command
        // path and the device host are appended as they are.
        String shellSafeArgs = Util.getShellSafeString(deleteArgs, MediaMgmtAction.IS_PC);
        StringBuffer stringbuffer = new StringBuffer(200);
        stringbuffer.append("\"");
        stringbuffer.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        stringbuffer.append("vmoprcmd\" -h ");
        stringbuffer.append(deviceHost);
        stringbuffer.append(" -devconfig ");
        stringbuffer.append(shellSafeArgs);
        ServerRequestPacket serverrequestpacket = sendToServer(stringbuffer.toString());
        debugPrint((new StringBuffer()).append("RECEIVED SERVER REPLY: ").append(serverrequestpacket).toString());
        if (serverrequestpacket == null) {
            return 1;
        }
        // The diagnosis is fetched before the status check but used only when the status is
        // nonzero; when it is null the raw packet error is shown instead.
        String errorDiagnosis[] = getErrorDiagnosis(serverrequestpacket);
        if (serverrequestpacket.statusCode != 0)
        {
            if (errorDiagnosis != null)
                displayErrorMessage(errorDiagnosis);
            else
                displayPacketError(serverrequestpacket);
            return 1;
        }
        // Drops cached robot data so later reads reflect the deletion.
        OVMedia.clearRobotCache();
        // With offerDaemonRestart false the && stops evaluation, so the user is never asked.
        if (offerDaemonRestart && askRestartLTIDaemon(deviceHost)) {
            DaemonAction daemonaction = new DaemonAction(frame);
            daemonaction.restartDaemon(deviceHost);
        }
        return 0;
    }

    public int addRobot(RobotArgumentSupplier robotargumentsupplier)
    {
        // Adds a new robot described by the supplier; see execute for the checks and the command
        // it sends.
        return execute(robotargumentsupplier, ADD_ROBOT);
    }

    public int updateRobot(RobotArgumentSupplier robotargumentsupplier)
    {
        // Same path as addRobot, but the command uses -update so an existing robot number is
        // reconfigured.
        return execute(robotargumentsupplier, UPDATE_ROBOT);
    }

    /**
     * Checks the supplier in a fixed order: device host, robot type, a non-blank and then a valid
     * volume database host, then the device arguments. The first failure shows its message and
     * returns 1, so nothing is sent until every check passes.
     */
    private int execute(RobotArgumentSupplier robotargumentsupplier, int operation)
    {
        if (robotargumentsupplier == null) {
            debugPrint("addRobot(RobotArgumentSupplier): ERROR - null dialog");
            return 1;
        }
        DeviceHostInfo devicehostinfo = robotargumentsupplier.getDeviceHost();
        if (devicehostinfo == null || MediaMgmtAction.isBlank(devicehostinfo.getHostname()))
        {
            displayInvalidInputMessage(ERRORMSG_MISSING_DEVICE_HOST);
            return 1;
        }
        RobotType robottype = robotargumentsupplier.getRobotType();
        if (robottype == null || MediaMgmtAction.isBlank(robottype.getIdentifier()))
        {
            displayInvalidInputMessage(ERRORMSG_MISSING_ROBOTTYPE);
            return 1;
        }
        String volumeDatabaseHost = robotargumentsupplier.getVolumeDatabaseHost();
        if (MediaMgmtAction.isBlank(volumeDatabaseHost))
        {
            displayInvalidInputMessage(ERRORMSG_MISSING_VOL_DBHOST);
            return 1;
        }
        // A host that is non-blank but rejected by HostnameValidator gets a separate message from
        // a missing one.
        if (!hostnameValidator.isValid(volumeDatabaseHost))
        {
            displayInvalidInputMessage(ERRORMSG_INVALID_VOL_DBHOST);
            return 1;
        }
        // The robot number is appended as given, with no range check here.
        int robotNumber = robotargumentsupplier.getRobotNumber();
        debugPrint("  ARGUMENTS:");
        debugPrint((new StringBuffer()).append("  deviceHost=").append(devicehostinfo.getDisplayName()).toString());
        debugPrint((new StringBuffer()).append("   robotType=").append(robottype).toString());
        debugPrint((new StringBuffer()).append(" robotNumber=").append(robotNumber).toString());
        debugPrint((new StringBuffer()).append("      vdbHost=").append(volumeDatabaseHost).toString());
        String deviceArguments;
        try
        {
            // Any validation failure inside buildDeviceArguments arrives as an
            // IllegalArgumentException whose message is the text shown to the user.
            deviceArguments = buildDeviceArguments(robotargumentsupplier);
        }
        catch (IllegalArgumentException illegalargumentexception)
        {
            displayInvalidInputMessage(illegalargumentexception.getMessage());
            return 1;
        }
        String arguments;
        if (operation == ADD_ROBOT) {
            arguments = " -add ";
        } else {
            arguments = " -update ";
        }

        StringBuffer stringbuffer = new StringBuffer(200);
        // For add with number 2, type tld and device arguments " -robpath P", this yields " -add
        // -robot 2 -robtype tld -robpath P -vdbhost V"; the doubled space comes from the two
        // prefixes.
        stringbuffer.append(arguments).append(" -robot ").append(robotNumber).append(" -robtype ").append(robottype.getIdentifier()).append(deviceArguments).append(" -vdbhost ").append(volumeDatabaseHost);
        arguments = stringbuffer.toString();
        String shellSafeArgs = Util.getShellSafeString(arguments, MediaMgmtAction.IS_PC);
        stringbuffer = new StringBuffer(400);
        stringbuffer.append("\"");
        stringbuffer.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        stringbuffer.append("vmoprcmd\" -h ");
        // The device host's hostname, not its display name, is the -h target.
        stringbuffer.append(devicehostinfo.getHostname());
        stringbuffer.append(" -devconfig ");
        stringbuffer.append(shellSafeArgs);
        ServerRequestPacket serverrequestpacket = sendToServer(stringbuffer.toString());
        debugPrint((new StringBuffer()).append("RECEIVED SERVER REPLY: ").append(serverrequestpacket).toString());
        if (serverrequestpacket == null) {
            return 1;
        }
        String errorDiagnosis[] = getErrorDiagnosis(serverrequestpacket);
        if (serverrequestpacket.statusCode != 0)
        {
            if (errorDiagnosis != null)
                displayErrorMessage(errorDiagnosis);
            else
                displayPacketError(serverrequestpacket);
            return 1;
        }
        // As in deleteRobot, cached robot data is cleared on success; here the restart prompt is
        // always offered, and the DaemonAction is built from gui instead of frame.
        OVMedia.clearRobotCache();
        if (askRestartLTIDaemon(devicehostinfo.getHostname())) {
            DaemonAction daemonaction = new DaemonAction(gui);
            daemonaction.restartDaemon(devicehostinfo.getHostname());
        }
        return 0;
    }

    /**
     * Returns only the connection part of the command, which may be empty. When robot control is
     * attached to the device host, it adds either SCSI port, bus, target and LUN or a -robpath. It
     * then adds -cntlhost when the robot type calls for a control host.
     */
    private String buildDeviceArguments(RobotArgumentSupplier robotargumentsupplier)
        throws IllegalArgumentException
    {
        DeviceHostInfo devicehostinfo = robotargumentsupplier.getDeviceHost();
        if (devicehostinfo == null)
            throw new IllegalArgumentException(ERRORMSG_MISSING_DEVICE_HOST);
        int hostType = devicehostinfo.getHostType();
        String controlHost = nullToEmptyString(robotargumentsupplier.getControlHost()).trim();
        RobotType robottype = robotargumentsupplier.getRobotType();
        debugPrint((new StringBuffer()).append("buildDeviceArguments() dialog.isRobotControlAttachedToDeviceHost()=").append(robotargumentsupplier.isRobotControlAttachedToDeviceHost()).toString());
        StringBuffer stringbuffer = new StringBuffer(200);
        if (robotargumentsupplier.isRobotControlAttachedToDeviceHost())
        {
            // Host type 11 without a robot path needs all four SCSI coordinates; every other
            // attached case needs a robot path.
            if (hostType == 11 && !robotargumentsupplier.isRobotPathNeeded()) {
                Integer portNumber = robotargumentsupplier.getPortNumber();
                Integer busNumber = robotargumentsupplier.getBusNumber();
                Integer targetNumber = robotargumentsupplier.getTargetNumber();
                Integer lunNumber = robotargumentsupplier.getLUNNumber();
                // When port and bus are both missing, one general invalid-robot message is shown
                // instead of the missing-port message.
                if (portNumber == null && busNumber == null)
                    throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOT);
                if (portNumber == null)
                    throw new IllegalArgumentException(ERRORMSG_MISSING_SCSI_PORT);
                if (busNumber == null)
                    throw new IllegalArgumentException(ERRORMSG_MISSING_SCSI_BUS);
                if (targetNumber == null)
                    throw new IllegalArgumentException(ERRORMSG_MISSING_SCSI_TARGET);
                if (lunNumber == null)
                    throw new IllegalArgumentException(ERRORMSG_MISSING_SCSI_LUN);
                // The Integer values append their decimal text, e.g. " -port 0 -bus 1 -target 2
                // -lun 0".
                stringbuffer.append(" -port ").append(portNumber).append(" -bus ").append(busNumber);
                stringbuffer.append(" -target ").append(targetNumber).append(" -lun ").append(lunNumber);
            } else {
                String robotPath = robotargumentsupplier.getRobotPath();
                // The label in the message depends on the robot type: "tlh" uses the library name
                // label, and every other type uses the device file label.
                if (MediaMgmtAction.isBlank(robotPath))
                {
                    String missingInputMessage = MediaMgmtAction.getMissingInputMessage(getRobotPathLabel(robottype));
                    throw new IllegalArgumentException(missingInputMessage);
                }
                // The path is validated after trimming, but the untrimmed value is what gets
                // appended.
                if (MediaMgmtAction.invalidPath(robotPath.trim()))
                {
                    String invalidInputMessage = MediaMgmtAction.getInvalidInputMessage(getRobotPathLabel(robottype));
                    throw new IllegalArgumentException(invalidInputMessage);
                }
                stringbuffer.append(" -robpath ").append(robotPath);
            }
        }

        // The type check comes after the path section; getRobotPathLabel copes with a null type,
        // so that section runs first without failing.
        if (robottype == null)
            throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOTTYPE);
        String identifier = nullToEmptyString(robottype.getIdentifier()).trim();
        boolean needsControlHost = false;
        // A control host is needed for any LAN robot, or when control is not attached and the
        // identifier is tld, tl8, lmf or tlh. For example, a non-LAN tl8 that is not attached
        // needs -cntlhost, while the same tl8 attached to the device host does not.
        if (robottype.isLANRobot() || !robotargumentsupplier.isRobotControlAttachedToDeviceHost() && (identifier.equals("tld") || identifier.equals("tl8") || identifier.equals("lmf") || identifier.equals("tlh")))
            needsControlHost = true;
        if (needsControlHost)
        {
            // controlHost was trimmed and turned from null into "", so a blank entry fails here
            // with the label chosen for this robot type.
            if (controlHost.length() < 1)
            {
                String missingInputMessage = MediaMgmtAction.getMissingInputMessage(getControlHostLabel(robottype));
                throw new IllegalArgumentException(missingInputMessage);
            }
            HostnameValidator hostnamevalidator = new HostnameValidator();
            if (!hostnamevalidator.isValid(controlHost))
            {
                String invalidInputMessage = MediaMgmtAction.getInvalidInputMessage(getControlHostLabel(robottype));
                throw new IllegalArgumentException(invalidInputMessage);
            }
            stringbuffer.append(" -cntlhost ").append(controlHost);
        }
        return stringbuffer.toString();
    }

    /**
     * Builds an add command line from a stored RobotInfo without sending it. Returns "" for a
     * blank device host or null robot, and throws IllegalArgumentException with a user-facing
     * message when the type, volume database host, robot path or control host is missing.
     */
    public static String buildAddRobotCommandline(String deviceHost, RobotInfo robotinfo)
        throws IllegalArgumentException
    {
        if (MediaMgmtAction.isBlank(deviceHost) || robotinfo == null)
        {
            staticErrorPrint("buildAddRobotCommandline(): ERROR - null/blank args.");
            return "";
        }
        String robotNumber = robotinfo.getRobotNumber();
        RobotType robottype = robotinfo.getRobotType();
        if (robottype == null || MediaMgmtAction.isBlank(robottype.getIdentifier()))
        {
            throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOTTYPE);
        }
        String volumeDatabaseHost = robotinfo.getVolumeDatabaseHost();
        if (MediaMgmtAction.isBlank(volumeDatabaseHost))
        {
            throw new IllegalArgumentException(ERRORMSG_MISSING_VOL_DBHOST);
        }
        // Stays at 99 when the host type cannot be looked up from the cache, which sends a locally
        // controlled robot down the robot path branch below.
        int hostType = 99;
        try
        {
            hostType = OVMedia.getHostType(deviceHost);
        }
        catch (EmptyCacheException emptycacheexception)
        {
            staticDebugPrint((new StringBuffer()).append("buildAddRobotCommandline(): WARNING - unable to determine ").append(deviceHost).append("'s host type.").toString());
        }
        String identifier = robottype.getIdentifier();
        StringBuffer stringbuffer = new StringBuffer(200);
        stringbuffer.append(" -add -robot ").append(robotNumber).append(" -robtype ").append(identifier).append(" -vdbhost ").append(volumeDatabaseHost);
        // The nested if has no braces: the SCSI-or-path choice applies only to locally controlled
        // robots, and remote robots get neither.
        if (robotinfo.isControlledLocally())
            if (hostType == 11)
            {
                // The SCSI coordinates are int fields here, so no null checks are needed, unlike
                // the supplier path.
                stringbuffer.append(" -port ").append(Integer.toString(robotinfo.port));
                stringbuffer.append(" -bus ").append(Integer.toString(robotinfo.bus));
                stringbuffer.append(" -target ").append(Integer.toString(robotinfo.target));
                stringbuffer.append(" -lun ").append(Integer.toString(robotinfo.lun));
            } else {
                String robotPath = robotinfo.apath;
                if (MediaMgmtAction.isBlank(robotPath))
                {
                    String missingInputMessage = MediaMgmtAction.getMissingInputMessage(getRobotPathLabel(robottype));
                    throw new IllegalArgumentException(missingInputMessage);
                }
                if (MediaMgmtAction.invalidPath(robotPath.trim()))
                {
                    String invalidInputMessage = MediaMgmtAction.getInvalidInputMessage(getRobotPathLabel(robottype));
                    throw new IllegalArgumentException(invalidInputMessage);
                }
                stringbuffer.append(" -robpath ").append(robotPath);
            }
        boolean needsControlHost = false;
        // Same rule as in buildDeviceArguments, but the identifier list here is tld, tl8 and tlh,
        // and the host is only checked for being blank, not validated.
        if (robottype.isLANRobot() || !robotinfo.isControlledLocally() && (identifier.equals("tld") || identifier.equals("tl8") || identifier.equals("tlh")))
            needsControlHost = true;
        if (needsControlHost)
        {
            if (MediaMgmtAction.isBlank(robotinfo.host))
            {
                String missingInputMessage = MediaMgmtAction.getMissingInputMessage(getControlHostLabel(robottype));
                throw new IllegalArgumentException(missingInputMessage);
            }
            stringbuffer.append(" -cntlhost ").append(robotinfo.host);
        }
        // Only the -devconfig argument text is made shell safe; the device host is appended
        // unchanged.
        StringBuffer commandline = new StringBuffer(200 + stringbuffer.length());
        commandline.append("\"");
        commandline.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        commandline.append("vmoprcmd\" -h ");
        commandline.append(deviceHost);
        commandline.append(" -devconfig ");
        commandline.append(Util.getShellSafeString(stringbuffer.toString(), MediaMgmtAction.IS_PC));
        staticDebugPrint((new StringBuffer()).append("buildAddRobotCommand(): config info : ").append(robotinfo).append("\n RETURNING: ").append(commandline).toString());
        return commandline.toString();
    }

    /**
     * Builds an update command from only the properties recorded in the change history. Returns ""
     * for bad arguments and throws when the robot number is blank. Keys other than configStatus
     * and robotType are logged and add nothing to the command.
     */
    public static String buildChangeCommandline(String deviceHost, RobotInfo robotinfo, PropertyChangeHistory propertychangehistory)
        throws IllegalArgumentException
    {
        if (MediaMgmtAction.isBlank(deviceHost) || robotinfo == null || propertychangehistory == null)
        {
            staticErrorPrint("buildChangeCommandline(): ERROR - null/blank args.");
            return "";
        }
        String robotNumber = robotinfo.getRobotNumber();
        if (MediaMgmtAction.isBlank(robotNumber))
        {
            throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOTNUMBER);
        }
        StringBuffer stringbuffer = new StringBuffer(200);
        stringbuffer.append(" -update -robot ").append(robotNumber);
        // Collected during the loop and appended once afterwards, so the last value it was given
        // wins.
        String robotTypeArg = "";
        // once the robot is being disabled, a later robot type change must not replace the "vtl" type
        boolean disabling = false;
        // The order of the keys does not change the disable result. If robotType comes first, the
        // later disable overwrites robotTypeArg with vtl, and if disable comes first, the
        // robotType key is skipped.
        Enumeration enumeration = propertychangehistory.keys();
        while (enumeration.hasMoreElements())
        {
            String property = (String)enumeration.nextElement();
            if (property.equals("configStatus"))
            {
                // 0 enables the robot and adds its current type inline, 1 disables it and forces
                // type vtl, and any other status adds nothing.
                switch (robotinfo.configStatus)
                {
                    case 0:
                        stringbuffer.append(" -enable ");
                        String enabledType = robotinfo.getRobotTypeIdentifier();
                        if (MediaMgmtAction.isBlank(enabledType))
                        {
                            staticDebugPrint("commitRobotChanges(): WARNING - null/blank robot type; unable to specify it when enabling.");
                        } else {
                            stringbuffer.append(" -robtype ").append(enabledType);
                        }
                        break;

                    case 1:
                        stringbuffer.append(" -disable ");
                        robotTypeArg = " -robtype vtl ";
                        disabling = true;
                        break;

                    default:
                        break;
                }
            } else if (property.equals("robotType") && !disabling)
            {
                String newType = robotinfo.getRobotTypeIdentifier();
                if (MediaMgmtAction.isBlank(newType)) {
                    staticDebugPrint("commitRobotChanges(): WARNING - new robot type is null/blank");
                } else {
                    robotTypeArg = (new StringBuffer()).append(" -robtype ").append(newType).toString();
                }
            } else {
                staticDebugPrint((new StringBuffer()).append("commitRobotChanges(): ADD CODE - change property ").append(property).toString());
            }
        }

        // An empty robotTypeArg leaves the command unchanged, e.g. " -update -robot 4" when only
        // unknown properties changed.
        stringbuffer.append(robotTypeArg);
        StringBuffer commandline = new StringBuffer(200 + stringbuffer.length());
        commandline.append("\"");
        commandline.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        commandline.append("vmoprcmd\" -h ");
        commandline.append(deviceHost);
        commandline.append(" -devconfig ");
        commandline.append(Util.getShellSafeString(stringbuffer.toString(), MediaMgmtAction.IS_PC));
        return(commandline.toString());
    }

    /**
     * Picks the field label used in path error messages: "tlh" robots name a library, and all
     * other robots name a device file.
     */
    private static String getRobotPathLabel(RobotType robottype)
    {
        if (robottype != null && robottype.getIdentifier().equals("tlh"))
            return(LB_Library_name);
        else
            return(LB_Robotic_device_file);
    }

    /**
     * Picks the field label for control host errors: acs uses the ACSLS host label, tlm the DAS
     * server label, and every other type or a null type the generic robot control host label.
     */
    private static String getControlHostLabel(RobotType robottype)
    {
        if (robottype == null)
            return(LB_Robot_control_host);
        String identifier = robottype.getIdentifier();
        if (identifier.equals("acs"))
            return(LB_ACSLS_host);
        if (identifier.equals("tlm"))
            return(LB_DAS_server);
        else
            return(LB_Robot_control_host);
    }

    /**
     * Asks the user to confirm a delete, with a message built from the robot's type, number and
     * device host, where null fields become empty strings. Returns false for a null robot, an
     * empty formatted message or a "no" answer.
     */
    public boolean proceedWithDelete(RobotInfo robotinfo)
    {
        if (robotinfo == null) {
            debugPrint("proceedWithDelete(): ERROR - null robot argument.");
            return false;
        }
        String formatArgs[] = new String[3];
        formatArgs[0] = nullToEmptyString(robotinfo.type);
        formatArgs[1] = nullToEmptyString(robotinfo.robotNumber);
        formatArgs[2] = nullToEmptyString(robotinfo.deviceHost);
        String message = Localizer.format(FMTq_Delete_robottypeArg_robot_index_numberArg_on_device_host_hostArg, formatArgs);
        if (MediaMgmtAction.isBlank(message)) {
            debugPrint("proceedWithDelete(): ERROR - formatted msg is null/empty; returning false.");
            return false;
        }
        if (MediaMgmtAction.isBlank(message))
            return false;
        boolean confirmed = displayYesNoMessage(message);
        if (!confirmed)
            debugPrint("proceedWithDelete(): User cancelled delete operation.");
        return confirmed;
    }

    /**
     * Error messages go to Debug level 4 and debug messages to level 8, both with the same prefix
     * as debugHeader so static and instance logs read alike.
     */
    private static void staticErrorPrint(String message) {
        Debug.println(4, (new StringBuffer()).append("MM.RobotAction-> ").append(message).toString(), true);
    }

    private static void staticDebugPrint(String message) {
        Debug.println(8, (new StringBuffer()).append("MM.RobotAction-> ").append(message).toString(), true);
    }
}

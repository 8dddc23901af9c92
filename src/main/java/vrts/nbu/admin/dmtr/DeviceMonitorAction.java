package vrts.nbu.admin.dmtr;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Timer;

// CLASS DeviceMonitorAction INHERITS BEHAVIOR THAT IS COMMON TO ACTIONS THAT
// OPERATE ON DRIVES AND REQUESTS and OTHER FUNCTIONS

abstract class DeviceMonitorAction extends CommonAbstractAction implements DeviceMonitorConstants,
        LocalizedConstants {

    protected String debugHeader = "DMTR->DeviceMonitorAction";

    protected String action_code;

    // Used to inform user if operation required a current host selection
    private static AttentionDialog noHostDialog = null;

    // Used to inform user if drive not selected
    private static AttentionDialog noDriveDialog = null;

    // Used to inform user if request not selected
    private static AttentionDialog noRequestDialog = null;

    // Used to inform user if the server is down
    private static AttentionDialog serverDownDialog = null;

    // Used to inform user if an error occurs
    private static AttentionDialog defaultErrorDialog = null;

    protected CommandArgumentSupplier gui;

    // Constructor
    public DeviceMonitorAction(CommandArgumentSupplier gui, String actionID) {
        this.gui = gui;
        // action_code is never null, so subclasses can call equals() on it directly.
        this.action_code = nullToEmptyString(actionID);
    }

    // This must be implemented by subclasses
    abstract void doAction(ActionEvent ev);

    // PREVENTS MULTIPLE CONCURRENT INVOCATIONS OF AN ACTION'S DOACTION() METHOD.
    public void actionPerformed(ActionEvent ev) {
        // setBusy(true) reads the old state and sets the new one in a single locked step. If it
        // returns true, another doAction() is still running, so this event is dropped rather than
        // queued.
        boolean isBlocked = setBusy(true);
        if (isBlocked) {
            debugPrint("actionPerformed(): Blocking 2nd/3rd/... invocation");
        } else {
            try {
                doAction(ev);
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
                debugPrint("actionPerformed(): Exception occurred in doAction() method.");
            }
            // Reached whenever doAction() returns normally or throws an Exception (caught above),
            // so busyState is cleared for the next event.
            setBusy(false);
        }
    }

    /**
     * Kept per action instance, so different actions are blocked independently; read and written
     * only inside busyLock.
     */
    private boolean busyState = false;

    private Object busyLock = new Object();

    // Sets the busy state and returns the previous one
    private boolean setBusy(boolean isBusy) {
        synchronized (busyLock) {
            boolean wasBusy = busyState;
            busyState = isBusy;
            return wasBusy;
        }
    }

    // SENDS A COMMAND TO THE SERVER, DISPLAYING ERROR MESSAGE IF
    // COMMUNICATION FAILS

    protected ServerRequestPacket sendToServer(String cmdline) {
        return sendToServer(cmdline, true);
    }

    protected ServerRequestPacket sendToServer(String cmdline, boolean showDialogOnFailure) {
        String[] cmdarray = new String[1];
        cmdarray[0] = cmdline;
        // A parent frame is only fetched when dialogs are wanted; the static overload shows
        // nothing when the frame is null.
        return sendToServer(cmdarray, showDialogOnFailure, ((showDialogOnFailure) ? gui.getFrame()
                : null));
    }

    protected ServerRequestPacket sendToServer(String[] cmdline) {
        return sendToServer(cmdline, true, gui.getFrame());
    }

    public static ServerRequestPacket sendToServer(String cmdline, boolean showDialogOnFailure,
            Frame parentFrame) {
        String[] cmdarray = new String[1];
        cmdarray[0] = cmdline;
        return sendToServer(cmdarray, showDialogOnFailure, parentFrame);
    }

    public static ServerRequestPacket sendToServer(String[] cmdlines, boolean showDialogOnFailure,
            Frame parentFrame) {
        // A null array returns null with no dialog, only a debug line.
        if (cmdlines == null) {
            staticDebugPrint("sendToServer() - ERROR - argument 'String cmdline[]' is null.");
            return null;
        }
        String commandName = "";
        try {
            // commandName is the first whitespace token of the first line, used only as the Timer
            // key, e.g. "cmd -a x" gives "cmd". An empty array or a blank first line throws,
            // leaving it as "".
            commandName = (new StringTokenizer(cmdlines[0])).nextToken();
        } catch (Exception e) {
            commandName = "";
        }
        ServerRequestPacket reply;
        try {
            // ask app for a reference to the server thread
            ServerRequest st = DeviceMonitor.getServerThread();
            if (st == null) {
                staticDebugPrint("sendToServer(): ERROR - Unable to get server thread. Aborting.");
                return null;
            }
            // Label for the log lines below. toString() is cut from the "@", e.g. "X@1f2e" gives
            // "@1f2e". With no "@", indexOf is -1, substring throws and the hash code is kept.
            String name = Integer.toString(st.hashCode());
            try {
                name = st.toString();
                int index = name.indexOf("@");
                name = name.substring(index);
            } catch (Exception e) {
                // keep the hash code as the name
            }
            for (int i = 0; i < cmdlines.length; i++) {
                staticDebugPrint("SEND TO SERVER " + name + ": " + cmdlines[i]);

            }
            Timer.start("SERVER-EXEC_" + commandName);
            // A single line uses the String overload of execCommand; several lines use the array
            // overload.
            if (cmdlines.length == 1) {
                reply = st.execCommand(cmdlines[0], true);
            } else {
                reply = st.execCommand(cmdlines, true);
            }
            // give the server thread back to the app for reuse
            DeviceMonitor.cacheServerThread(st);
        } catch (ServerException e) {
            staticDebugPrint("Error while sending commands to server: " + e);
            String msg = e.getErrorMsg(null);

            // A null or empty server message is shown as the generic server-down text.
            if (msg == null || msg.length() < 1) {
                staticDebugPrint("execute(): ERROR - ServerException contains null error message");
                // A dialog appears only when the flag is set and a frame exists; either way the
                // caller gets null.
                if (showDialogOnFailure && parentFrame != null) {
                    displayErrorMessage(parentFrame, ERRORMSG_SERVER_DOWN);
                }
                return null;
            }
            if (showDialogOnFailure && parentFrame != null) {
                displayErrorMessage(parentFrame, msg);
            }
            return null;
        }
        // A null reply is only logged; no dialog is shown.
        if (reply == null) {
            staticDebugPrint("sendToServer(): ERROR: returned NULL packet.");
            return null;
        }
        int numlines = 0;
        numlines = reply.dataFromServer.length;

        Timer.stop("SERVER-EXEC_" + commandName, " #lines returned = " + numlines);

        return reply;
    }

    /**
     * Shows a dialog informing the user that an error occurred.
     */
    protected void displayDefaultErrorDialog() {
        // Each dialog is static and built lazily once, so all action instances share it, parented
        // to the frame of the first caller. The wait cursor covers construction time.
        if (defaultErrorDialog == null) {
            gui.setWaitCursor(true);
            defaultErrorDialog = new AttentionDialog(gui.getFrame(), ERRORMSG_DEFAULT,
                    DG_Device_Monitor);
            gui.setWaitCursor(false);
        }
        debugPrint("displayDefaultErrorDialog(): msg=" + ERRORMSG_DEFAULT);
        AttentionDialog.resizeDialog(defaultErrorDialog);
        defaultErrorDialog.setVisible(true);
    }

    /**
     * Shows a dialog informing the user that the server is down.
     */
    protected void displayServerDownDialog() {
        if (serverDownDialog == null) {
            gui.setWaitCursor(true);
            serverDownDialog = new AttentionDialog(gui.getFrame(), ERRORMSG_SERVER_DOWN,
                    DG_Device_Monitor);
            gui.setWaitCursor(false);
        }
        debugPrint("displayServerDownDialog(): msg=" + ERRORMSG_SERVER_DOWN);
        AttentionDialog.resizeDialog(serverDownDialog);
        serverDownDialog.setVisible(true);
    }

    /**
     * Shows a dialog informing the user that whatever operation was selected is
     * only allowed if the user has selected a particular drive.
     */
    protected void displayNoDriveDialog() {
        if (noDriveDialog == null) {
            gui.setWaitCursor(true);
            noDriveDialog = new AttentionDialog(gui.getFrame(), ERRORMSG_NO_DRIVE_SELECTED,
                    DG_Device_Monitor);
            gui.setWaitCursor(false);
        }
        debugPrint("displayNoDriveDialog(): msg=" + ERRORMSG_NO_DRIVE_SELECTED);
        AttentionDialog.resizeDialog(noDriveDialog);
        noDriveDialog.setVisible(true);
    }

    /**
     * Shows a dialog informing the user that whatever operation was selected is
     * only allowed if the user has selected a particular pending device
     * request.
     */
    protected void displayNoRequestDialog() {
        if (noRequestDialog == null) {
            gui.setWaitCursor(true);
            noRequestDialog = new AttentionDialog(gui.getFrame(), ERRORMSG_NO_REQUEST_SELECTED,
                    DG_Device_Monitor);
            gui.setWaitCursor(false);
        }
        debugPrint("displayNoRequestDialog(): msg=" + ERRORMSG_NO_REQUEST_SELECTED);
        AttentionDialog.resizeDialog(noRequestDialog);
        noRequestDialog.setVisible(true);
    }

    /**
     * Shows a dialog informing the user that the action is not allowed because
     * no host is currently selected in the UI.
     */
    protected void displayNoHostDialog() {
        if (noHostDialog == null) {
            gui.setWaitCursor(true);
            noHostDialog = new AttentionDialog(gui.getFrame(), ERRORMSG_NO_HOST,
                    DG_Device_Monitor);
            gui.setWaitCursor(false);
        }
        debugPrint("displayNoHostDialog(): msg=" + ERRORMSG_NO_HOST);
        AttentionDialog.resizeDialog(noHostDialog);
        noHostDialog.setVisible(true);
    }

    /**
     * Null or whitespace-only messages are replaced by ERRORMSG_DEFAULT.
     */
    public static void displayErrorMessage(Frame parent, String msg) {
        if (isBlank(msg)) {
            // check for empty string
            displayErrorMessage(parent, DG_Device_Monitor, ERRORMSG_DEFAULT);
        } else {
            displayErrorMessage(parent, DG_Device_Monitor, msg);
        }
    }

    /**
     * Unlike the cached dialogs, this builds a new dialog on every call and disposes it after
     * setVisible(true) returns.
     */
    public static void displayErrorMessage(Frame parent, String title, String msg) {
        AttentionDialog dlg;
        if (isBlank(msg)) {
            // check for empty string
            dlg = new AttentionDialog(parent, ERRORMSG_DEFAULT, title);
            staticDebugPrint("displayErrorMessage(): msg=" + ERRORMSG_DEFAULT);
        } else {
            dlg = new AttentionDialog(parent, msg, title);
            staticDebugPrint("displayErrorMessage(): msg=" + msg);
        }
        AttentionDialog.resizeDialog(dlg);
        dlg.setVisible(true);
        dlg.dispose();
        dlg = null;
    }

    /**
     * null, "" and "   " all count as blank.
     */
    public static boolean isBlank(String string) {
        if (string != null) {
            if (string.trim().length() >= 1) {
                return false; // one of more non-whitespace chars
            }
        }
        return true; // it's an empty string
    }

    // If the argument string is null, this method returns "". Otherwise, it
    // returns the same string, which may be an
    // empty string.
    protected String nullToEmptyString(String string) {
        if (string == null) {
            return "";
        }
        return string;
    }

    // Creates an empty packet.
    protected abstract ServerRequestPacket createDummyPacket();

    // Returns the localized error message for the specified error code.
    protected static String localizeErrorMsg(int errorCode) {
        return Localizer.localizeErrorMsg(errorCode);
    }

    protected static boolean inMOMmode() {
        return DeviceMonitor.inMOMmode;
    }

    protected void debugPrint(String message) {
        // debugHeader is reassigned by subclasses, so the prefix names the concrete action.
        Debug.println(DEBUG_LEVEL_MEDIUM, debugHeader + "-> " + message, true);
    }

    /**
     * Fixed prefix, because static callers have no instance debugHeader.
     */
    public static void staticDebugPrint(String message) {
        Debug.println(DeviceMonitorConstants.DEBUG_LEVEL_MEDIUM,
                "DMTR->DeviceMonitorAction-> " + message, true);
    }

}

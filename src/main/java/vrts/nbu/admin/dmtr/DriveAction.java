/*
 * Runs one operation on the drive the user has selected, chosen by the action code given at
 * construction. It first requires a selected drive with a non-blank device host. For the
 * add-comment code it also asks for the comment text. It then builds a command with CommandBuilder
 * and sends it through the inherited sendToServer. If the server reports a failure, it shows the
 * error. If the command succeeds, it asks the GUI to refresh drive and request data for that host
 * only.
 */
package vrts.nbu.admin.dmtr;

import java.awt.event.ActionEvent;
import java.util.BitSet;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.InputTextDialog;

final class DriveAction extends DeviceMonitorAction {

    /**
     * The dialog is created once, on first use, and then reused. Its text is cleared and its title
     * reset to the current drive on every showing.
     */
    private InputTextDialog getCommentDialog;

    private RefreshAction refreshAction;

    // Constructor
    public DriveAction(CommandArgumentSupplier parent, String actionID) {
        super(parent, actionID);
        debugHeader = "DMTR.DriveAction";
        refreshAction = new RefreshAction(parent);
    }

    public void doAction(ActionEvent ev) {
        DriveStatusInfo driveObject = gui.getSelectedDrive(); // gets
                                                              // user-selected
                                                              // drive
        if (driveObject == null) {
            displayNoDriveDialog();
            return;
        }
        int driveIndex = driveObject.getDriveIndex();
        String hostname = driveObject.getDeviceHostName();
        if (isBlank(hostname)) {
            debugPrint("execute(): ERROR - null/blank hostname");
            displayNoHostDialog();
            return;
        }
        String comment = null;
        // Only the add-comment action prompts the user. Every other action sends the command with
        // comment left null.
        if (action_code.equals(DeviceMonitorConstants.ADD_DRIVE_COMMENT)) {
            String title = Localizer.format(FMT_Drive_nameArg, driveObject.getDisplayName());
            if (getCommentDialog == null) {
                getCommentDialog = new InputTextDialog(gui.getFrame(), title,
                        LBc_Enter_drive_comment);
                getCommentDialog.getTextField().setMaximumLength(MAXLENGTH_DRIVE_COMMENT);
            }
            getCommentDialog.setInputText("");
            getCommentDialog.setTitle(title);
            debugPrint("doAction():  Showing the Change Drive Comment dialog; title="
                    + title);
            getCommentDialog.requestInputFocus();
            getCommentDialog.setVisible(true);
            // 0 = OK, 1 = CANCEL
            int status = getCommentDialog.getResult();
            debugPrint("getCommentDialog.getResult()=" + ((status == 0) ? "OK" : (status == 1) ? "CANCEL" : Integer.toString(status)));
            // Any result other than 0 (OK) returns at once. Because showBusyExecuting(true) is not
            // called until after this point, returning here leaves no busy state to undo.
            if (status == 0) {
                comment = getCommentDialog.getInputText();
            } else {
                return; // no status change
            }
        }
        // build command
        gui.showBusyExecuting(true); // desensitize whole app
        String command;
        try {
            command = CommandBuilder.buildCommand(action_code, hostname, driveIndex, -1, comment);
        } catch (IllegalArgumentException e) {
            debugPrint("CommandBuild.buildCommand() - illegal argument");
            gui.showBusyExecuting(false);
            displayDefaultErrorDialog();
            return;
        }
        // send command / receive reply
        ServerRequestPacket pkt = sendToServer(command);
        debugPrint("RECEIVED SERVER REPLY: " + pkt);
        if (pkt == null) {
            gui.showBusyExecuting(false);
            return; // errors displayed in sendToServer method.
        } else if (pkt.statusCode != 0) // the command failed on the server
        {
            debugPrint("PACKET STATUS CODE INDICATED FAILURE");
            debugPrint("ERROR MESSAGE:  " + pkt.errorMessage);
            String errMsg = pkt.errorMessage;
            // When the server reports a failure with a blank message, the user sees the default
            // error text instead of an empty dialog.
            if (isBlank(errMsg))
            {
                debugPrint("execute(): ERROR null/empty packet.errorMessage");
                gui.showBusyExecuting(false);
                displayDefaultErrorDialog();
            } else {
                gui.showBusyExecuting(false);
                DeviceMonitorAction.displayErrorMessage(gui.getFrame(), errMsg);
            }
        } else {
            // update refresh affected data tables
            BitSet bitset = new BitSet(NUM_REFRESH_BITS);
            // Setting positions 2 and 3 asks the GUI to refresh only the drive and request data,
            // and only for this host.
            bitset.set(BIT_DRIVES);
            bitset.set(BIT_REQUESTS);
            gui.refreshData(hostname, bitset);

            gui.showBusyExecuting(false);
        }
        return;
    }

    /**
     * This returns a newly constructed packet with no data set on it.
     */
    protected ServerRequestPacket createDummyPacket() {
        return new ServerRequestPacket();
    }
}

/*
 * Action that prompts for a master server host name and adds it to the list the GUI manages,
 * unless a known master already matches that host. The input dialog is built once, with a blank
 * check, a host-name check and a host-name field validator. Later runs reuse it after clearing its
 * text. On OK the name is compared with each MasterServerInfo entry: a match shows an attention
 * dialog and stops, otherwise the host is appended and the master servers table view is shown.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.event.ActionEvent;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InputTextValidator;
import vrts.nbu.MOM;

class AppendHostAction extends SUMgmtAction {

    private InputTextDialog appendHostDialog;

    class AppendValidator implements InputTextValidator {
        public AppendValidator() {
        }

        /**
         * Accepts only non-empty strings that HostnameValidator.isValidHost passes; the per-key
         * check below never rejects input.
         */
        public boolean isValid(String dataString) {
            boolean isValidHost = false;
            if ((dataString != null) && (dataString.length() > 0)
                    && (HostnameValidator.isValidHost(dataString) == true))
                isValidHost = true;
            return isValidHost;
        }

        public boolean isValid(char key) {
            return true;
        }
    }

    private static String DIALOG_TITLE_APPEND_HOST = Localizer.localizeDialogTitle("append-host");
    private static String LABEL_ENTER_HOSTNAME = LocalizedConstants.LBc_Enter_name_of_master_server;

    public AppendHostAction(ServerRequest req, CommandArgumentSupplier parent) {
        // The parent must also be a RefreshArgumentSupplier, or this cast throws
        // ClassCastException.
        super(req, (RefreshArgumentSupplier) parent, "append-host");
        debugHeader = "SU->AppendHostAction";
    }   

    public void doAction(ActionEvent evt) {
        debugPrint("doAction()");


        if (appendHostDialog == null) {
            CommonFrame frame = gui.getFrame();
            appendHostDialog = new InputTextDialog(frame,
                    DIALOG_TITLE_APPEND_HOST, LABEL_ENTER_HOSTNAME);
            appendHostDialog.addEmptyStringValidator(ERRORMSG_BLANK_DEVICE_HOSTNAME);
            appendHostDialog.addValidator(new AppendValidator(),
                    ERRORMSG_INVALID_HOST);
            appendHostDialog.getTextField().addValidator(new HostnameValidator());
        }
        appendHostDialog.setInputText("");
        appendHostDialog.requestInputFocus();
        appendHostDialog.setVisible(true);
        int result = appendHostDialog.getResult();

        // dialog result: 1 is cancel, 0 is OK
        debugPrint("appendHostDialog.getResult()="
                + (result == 1 ? "CANCEL" :
                        (result == 0 ? "OK" : Integer.toString(result))));

        // Any result other than OK (0) ends the action with no change; 1 is cancel.
        if (result == 1)
            return;
        else if (result == 0) {
            String MMSHost = appendHostDialog.getInputText();
            MasterServerInfo mms[] = MasterServerInfo.getArray();
            // Stops at the first master that matches the entered host, so no duplicate is
            // appended.
            for (int i = 0; i < mms.length; i++) {
                if (mms[i].isSameHost(MMSHost)) {
                    String dlgMessage = MOM.getMasterServerExistsMsg(MMSHost);
                    AttentionDialog dlg = new AttentionDialog(
                            gui.getFrame(), dlgMessage,
                            SUMgmtAction.DIALOG_TITLE);
                    AttentionDialog.resizeDialog(dlg);
                    dlg.setVisible(true);
                    return;
                }
            }
            debugPrint("ADD CODE - append the device host name="
                    + MMSHost + " to MoM's realm");
            this.gui.appendMasterServer(MMSHost);
            this.gui.showTableView("masterServers");
            return;
        } else
            return;
    }

    /**
     * This action builds no server request packet.
     */
    protected ServerRequestPacket createDummyPacket() {
        return null;
    }
}

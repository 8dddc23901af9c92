/*
 * Asks the user for a host name in a reusable input dialog that has validators for blank and
 * invalid names. When the dialog ends with OK and the name is not already among the GUI's media
 * managers, the action appends a new MediaManagerInfo for it. The duplicate check compares the
 * name with each listed manager through isSameHost.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.event.ActionEvent;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InputTextValidator;
import vrts.nbu.MOM;

/**
  * An Action which enables the Media Manager to append a new host to the data model.
  * The new host is validated against the existing hosts, to ensure no duplicates.
  *
  */
class AppendHostAction extends MediaMgmtAction {

	/**
	 * Built on the first doAction call and reused afterward.
	 */
	private InputTextDialog appendHostDialog;

	/* Accepts only input that is a valid host name.
	 */
	class AppendValidator extends HostnameValidator implements InputTextValidator {

		public AppendValidator() {
			super();
		}
		/**
		 * Accepts text only when both the inherited instance check and the static isValidHost
		 * check pass.
		 */
		public boolean isValid(String inputText) {
			if (! super.isValid(inputText)) {
				return false;
			}
			if (! HostnameValidator.isValidHost(inputText)) {
				return false;
			}
			return true;
		}
	}

	public AppendHostAction(ServerRequest fwServer, RefreshArgumentSupplier argSupplier) {
		super(fwServer, argSupplier, "append-host");
		debugHeader = "MM->AppendHostAction";
	}

	private Object objLock = new Object();
	private boolean in_progress = false;

	/**
	 * The result is compared as a plain int: 1 ends the action, 0 goes on to the duplicate check,
	 * and any other value falls through with no change.
	 */
	public void doAction(ActionEvent e) {
		// Dialog result codes
		final int CANCELED = 1;
		final int OK = 0;

		debugPrint("doAction(): Displaying input text dialog to get hostname...");
		if (appendHostDialog == null) {
			CommonFrame frame = (CommonFrame) gui.getFrame();
			appendHostDialog = new InputTextDialog(frame, LocalizedConstants.DG_APPEND_MM_HOST, LocalizedConstants.LBc_Enter_host_name);
			appendHostDialog.addEmptyStringValidator(LocalizedConstants.ERRORMSG_BLANK_HOSTNAME);
			appendHostDialog.addValidator(new AppendValidator(), LocalizedConstants.ERRORMSG_INVALID_HOST);
			appendHostDialog.getTextField().addValidator(new HostnameValidator());
		}
		// Clearing the text keeps the previous run's host name from showing in the reused dialog.
		appendHostDialog.setInputText("");
		appendHostDialog.requestInputFocus();
		appendHostDialog.setVisible(true);
		int result = appendHostDialog.getResult();
		debugPrint("appendHostDialog.getResult()=" + ((result==CANCELED) ? "CANCEL" :
													  (result==OK) ? "OK" :
													  Integer.toString(result)));

		// Handle CANCEL
		if (result == CANCELED) {
			return;
		}

		// Handle OK: add host
		if (result == OK) {
			String newHost = appendHostDialog.getInputText();
			debugPrint("actionPerformed():  Appending Media Manager: " + newHost);

			MediaManagerInfo newMM = new MediaManagerInfo(newHost);

			// Reject a host that is already listed
			MediaManagerInfo[] mms = gui.getMediaManagers();
			// A null or empty manager list skips the check, so the host is appended directly; null
			// entries in the list are skipped.
			if (mms != null && mms.length > 0) {
				for (int i = 0; i < mms.length; i++) {
					if (mms[i] != null && mms[i].isSameHost(newHost)) {
						displayErrorMessage(MOM.getMediaManagerExistsMsg(newHost));
						in_progress = false;
						return;
					}
				}
			}

			gui.appendMediaManager(newMM);
		}
	}

	protected ServerRequestPacket createDummyPacket() {
        	return null;
	}
}

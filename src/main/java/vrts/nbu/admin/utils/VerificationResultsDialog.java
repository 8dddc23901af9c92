package vrts.nbu.admin.utils;

import java.awt.Frame;

import vrts.common.server.ServerRequest;
import vrts.nbu.MOM;

/**
 * The results of verify requests: the logs named with the "Ver" prefix, which matches the log
 * name VerifyEventHandler gives bpverify.
 */
public class VerificationResultsDialog extends ImagesResultsDialog {
	public VerificationResultsDialog(Frame frame, ServerRequest server) {
		super(frame, true, server);
		setTitle(LB_Verify_Results_Title);
		HELP_URL = MOM.isDC() ? URL_HT_IM_VerRes_DC : URL_HT_IM_VerRes;
		// The logs are read once, here. Verify requests made later appear only when the dialog is
		// opened again.
		loadLogTable(getLogs("Ver"));
	}
}

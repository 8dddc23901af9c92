package vrts.nbu.admin.utils;

import java.awt.Frame;

import vrts.common.server.ServerRequest;
import vrts.nbu.MOM;

/**
 * The results of import step 1 or step 3: the logs named with the given prefix ("Imp1" or
 * "Imp2"), which match the log names ImportPhase1Dialog and ImportImages give bpimport.
 */
public class ImportResultsDialog extends ImagesResultsDialog {
	public ImportResultsDialog(Frame frame, ServerRequest server, boolean modal, String logPrefix, String title) {
		super(frame, modal, server);
		setTitle(title);
		HELP_URL = MOM.isDC() ? URL_HT_IM_ImpRes_DC : URL_HT_IM_ImpRes;
		// The logs are read once, here. Requests made later appear only when the dialog is opened
		// again.
		loadLogTable(getLogs(logPrefix));
	}
}

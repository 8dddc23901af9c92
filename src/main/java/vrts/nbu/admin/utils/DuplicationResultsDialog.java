/*
 * Shows a results dialog for duplication jobs and fills its table from the logs found under the
 * "Dup" name that DuplicateEventHandler uses for its log file.
 */
package vrts.nbu.admin.utils;

import java.awt.Frame;

import vrts.LocalizedConstants;
import vrts.common.server.ServerRequest;
import vrts.nbu.MOM;

public class DuplicationResultsDialog extends ImagesResultsDialog {
    public DuplicationResultsDialog(Frame frame, ServerRequest server) {
		super(frame, true, server);
		setTitle(LocalizedConstants.BT_Duplicate + " " + LocalizedConstants.BT_Results);
		HELP_URL = MOM.isDC()?LocalizedStrings.URL_HT_IM_DupRes_DC:LocalizedStrings.URL_HT_IM_DupRes;
		String[] logs = getLogs("Dup");
		loadLogTable(logs);
    }
}

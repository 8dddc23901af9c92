/*
 * Base for the image screen action handlers, giving each one the CommandArgumentSupplier, an
 * ErrorHandler built from it, and a status dialog.
 */
package vrts.nbu.admin.utils;

import java.awt.Image;

import vrts.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

abstract class ImagesEventHandler implements LocalizedStrings {

    CommandArgumentSupplier argSource;
    ErrorHandler errHandler;

    ImagesEventHandler(CommandArgumentSupplier argSource) {
 		this.argSource = argSource;
 		errHandler = new ErrorHandler(argSource);
		if (this.argSource == null)
			debugPrint("WARNING: CommandArgumentSupplier is null");
	}

	/**
	 * Success shows the fixed submitted message with an info icon and ignores cmdStatus; failure
	 * shows cmdStatus itself with no icon. argSource must be non-null here.
	 */
	void showCommandStatus(boolean success, String cmdStatus) {
		String statusMsg;
		Image image = null;
		if (success) {
			statusMsg = LB_Request_Submitted_Msg;
			image = Util.getImage(LocalizedConstants.URL_GF_infobubble);
		}
		else
			statusMsg = cmdStatus;
		AttentionDialog statusDlg =
 			new AttentionDialog(argSource.getFrame(), statusMsg, image, null, 425, 125);
		statusDlg.setTitle(LB_Request_Status_Title);
		statusDlg.setVisible(true);
	}
	
	void debugPrint(String str) {
		Debug.println("VerifyEventHandler: " + str);
	}
}

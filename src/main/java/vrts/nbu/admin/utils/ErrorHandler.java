/*
 * Shows error and warning text in an attention dialog. The message comes from a ServerException, a
 * failed request packet or a caller's string, under the warning title unless the caller gives
 * another.
 */
package vrts.nbu.admin.utils;

import java.awt.Frame;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;

class ErrorHandler implements LocalizedStrings {
	CommandArgumentSupplier argSrc;
	Frame frame;

	public ErrorHandler(CommandArgumentSupplier argSrc) {
		this.argSrc = argSrc;
		frame = null;
	}
	
	public ErrorHandler(Frame frame) {
		this.frame = frame;
	}

	public void serverException(ServerException e) {
		showMessage(e.getErrorMsg(null));
	}
	
	public void execCommandError(ServerRequestPacket packet) {
		showMessage(packet.errorMessage);
	}
	
	public void showMessage(String msg) {
		showMessage(msg, LB_Warning_Title);
	}
	
	public void showMessage(String msg, String title) {
		// A frame given to the constructor takes precedence; otherwise argSrc supplies one, so an
		// instance built from a CommandArgumentSupplier needs that supplier to be non-null.
		Frame oFrame = frame==null?argSrc.getFrame():frame;
		AttentionDialog alert = new AttentionDialog(oFrame, msg, null, 425, 125);
		alert.setTitle(title);
		alert.setVisible(true);
	}
}

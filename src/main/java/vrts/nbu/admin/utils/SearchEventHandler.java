package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;

/**
 * Handles the Search button: lists the images that match the search criteria with the screen's
 * own command and -PD, one line per image, and shows them in the screen's table.
 */
class SearchEventHandler extends ImagesEventHandler implements ActionListener, ImagesConstants {

	public SearchEventHandler(CommandArgumentSupplier argSource) {
		super(argSource);
	}

	/**
	 * The command that lists the images of the screen: bpimport for import, bpverify for verify
	 * and bpduplicate for duplicate.
	 */
	static String getCommandName(int screenType) {
		// Every type other than import and verify gets bpduplicate, so a new screen type needs its
		// own case here.
		switch (screenType) {
			case IMPORT_SCREEN:
				return "bpimport";
			case VERIFY_SCREEN:
				return "bpverify";
			default:
				return "bpduplicate";
		}
	}

	/**
	 * The listing command for the current server.
	 */
	String buildSearchCommand() {
		// -PD comes last. The reply is parsed as one image per line.
		return "\"" + argSource.getNBAdmincmdPath() + argSource.getFileSeparator()
				+ getCommandName(argSource.getApplicationType()) + "\""
				+ CommandBuilder.buildCommand(argSource, LB_All)
				+ " -M " + argSource.getCurrentServer()
				+ " -PD";
	}

	public void actionPerformed(ActionEvent evt) {
		if (argSource == null) {
			debugPrint("WARNING: CommandArgumentSupplier is null");
			return;
		}
		if (!argSource.validateFields())
			return;

		String command = buildSearchCommand();
		Cursor oldCursor = Util.setFrameWaitCursor(argSource.getFrame());
		try {
			ServerRequestPacket packet = argSource.getServer().execCommand(command, true);
			// The cursor is restored before any dialog appears, so no error is shown under the
			// wait cursor.
			Util.setFrameCursor(oldCursor, argSource.getFrame());
			if (packet.statusCode != 0) {
				// On failure the table is cleared unless the screen appends results.
				argSource.display(null, !argSource.getAppendData());
				errHandler.execCommandError(packet);
				return;
			}
			Vector images = new Vector();
			for (int i = 0; packet.dataFromServer != null && i < packet.dataFromServer.length; i++) {
				if (packet.dataFromServer[i] == null)
					continue;
				ImageInfo info = new ImageInfo(packet.dataFromServer[i], argSource.getCurrentServer());
				// Lines that ImageInfo rejects are dropped without notice, so fewer images than
				// lines may be shown.
				if (info.isValid())
					images.addElement(info);
			}
			ImageInfo[] infos = new ImageInfo[images.size()];
			images.copyInto(infos);
			argSource.display(infos, !argSource.getAppendData());
		}
		catch (ServerException e) {
			Util.setFrameCursor(oldCursor, argSource.getFrame());
			errHandler.serverException(e);
		}
	}
}

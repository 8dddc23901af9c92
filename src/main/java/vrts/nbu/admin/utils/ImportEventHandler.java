package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bpmgmt.IndexedString;

/**
 * Handles the Import button (import step 3): imports the selected images, or all images that
 * match the search criteria when none is selected, with bpimport in the background. The log is
 * "Imp2.log" in the server's log folder, which ImportResultsDialog lists for step 4.
 */
class ImportEventHandler extends ImagesEventHandler implements ActionListener {

	/**
	 * Shared with ImportImages.showImportResults, so the Results dialog finds the log this handler
	 * names. It must differ from step 1's "Imp1".
	 */
	static final String LOG_PREFIX = "Imp2";

	public ImportEventHandler(CommandArgumentSupplier argSource) {
		super(argSource);
	}

	/**
	 * The import command without its log and image list options.
	 */
	String buildImportCommand() {
		// Example: admin path C:\bin and separator \ give "C:\bin\bpimport", then the criteria and
		// -M with the master. The quotes keep a path with blanks as one argument.
		return "\"" + argSource.getNBAdmincmdPath() + argSource.getFileSeparator() + "bpimport\""
				+ CommandBuilder.buildCommand(argSource, LB_All)
				+ " -M " + argSource.getCurrentServer();
	}

	public void actionPerformed(ActionEvent evt) {
		if (argSource == null) {
			debugPrint("WARNING: CommandArgumentSupplier is null");
			return;
		}
		if (!argSource.validateFields())
			return;

		ServerRequest server = argSource.getServer();
		ServerRequestPacket packet;
		String command = buildImportCommand();
		String[] imageIDs = argSource.getSelectedImageIDs();
		String logPath = LogFile.getLogPath(server) + LOG_PREFIX + ".log";
		Cursor oldCursor = Util.setFrameWaitCursor(argSource.getFrame());

		// -L comes before -Bidfile and -l. The log path is quoted because the install path may
		// hold blanks.
		command += " -L \"" + logPath + "\"";
		try {
			// null means no row is selected, so the criteria alone choose the images to import.
			if (imageIDs != null) {
				// the image IDs go to a file on the server that bpimport reads through -Bidfile
				packet = server.writeFile(imageIDs);
				// The wait cursor was set before the try, so every exit restores it before showing
				// an error.
				if (packet.statusCode != 0) {
					Util.setFrameCursor(oldCursor, argSource.getFrame());
					errHandler.execCommandError(packet);
					return;
				}
				command += " -Bidfile \"" + packet.dataFromServer[0] + "\"";
			}
			if (argSource.getLogFiles())
				command += " -l";

			// the log starts with the command, the time of the request and a blank line
			packet = server.writeFile(logPath, new String[] { "dummy" });
			if (packet.statusCode != 0) {
				Util.setFrameCursor(oldCursor, argSource.getFrame());
				errHandler.showMessage(packet.errorMessage, LocalizedConstants.BT_Import);
				return;
			}
			packet = server.getFileAttr(logPath);
			if (packet.statusCode == 0) {
				IndexedString attr = new IndexedString(packet.dataFromServer[0]);
				// If the attributes are not six, the log keeps only the placeholder line and the
				// job still starts.
				if (attr.getNumberOfElements() == 6)
					server.writeFile(logPath, new String[] { command, attr.getStringAtIndex(4), " " });
			}

			packet = server.execInBackground(command);
			Util.setFrameCursor(oldCursor, argSource.getFrame());
			showCommandStatus(packet.statusCode == 0, packet.errorMessage);
		}
		catch (ServerException e) {
			Util.setFrameCursor(oldCursor, argSource.getFrame());
			errHandler.serverException(e);
		}
	}
}

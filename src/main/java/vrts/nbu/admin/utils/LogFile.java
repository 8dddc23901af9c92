package vrts.nbu.admin.utils;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;

/**
 * The folder on the master server where the image jobs (import, verify, duplicate) write their
 * logs: "<install path>netbackup<sep>logs<sep>". The results dialogs list the same folder.
 */
class LogFile implements ImagesConstants {

	private LogFile() {
	}

	/**
	 * Returns the log folder, ending in the server's file separator. When the server cannot be
	 * asked, the default install path is used.
	 */
	public static String getLogPath(ServerRequest server) {
		String installPath = DEFAULT_BASEPATH + DEFAULT_FILE_SEPARATOR;
		String sep = DEFAULT_FILE_SEPARATOR;
		try {
			// Any failure, or fewer than three elements in the reply, keeps the defaults.
			ServerRequestPacket packet = server.Logon("auth.conf");
			if (packet.statusCode == 0 && packet.dataFromServer != null
					&& packet.dataFromServer.length > 2) {
				installPath = packet.dataFromServer[0];
				sep = packet.dataFromServer[2];
			}
		}
		catch (ServerException e) {
			// A server error is only logged, and the caller still gets the default folder.
			Debug.println("LogFile: getLogPath(): " + e);
		}
		// Example: "/x/" and "/" give "/x/netbackup/" + LOGS + "/".
		return installPath + "netbackup" + sep + LOGS + sep;
	}
}

package vrts.nbu.admin.utils;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.VectorSorter;

/**
 * The storage units and volume pools of a master server, the destinations a duplication can
 * choose from. Lists are read with bpstulist and vmpool each time they are asked for.
 */
class NBData {

	private CommandArgumentSupplier argSource;

	NBData(CommandArgumentSupplier argSource) {
		this.argSource = argSource;
	}

	/**
	 * The storage unit names of the given master, sorted; null when they cannot be read.
	 */
	public String[] getStorageUnitList(String master) {
		String command = "\"" + argSource.getNBAdmincmdPath() + argSource.getFileSeparator()
				+ "bpstulist\" -l -M " + master;
		// The first blank-separated token of each line is taken as a storage unit name.
		return firstTokens(command, 0);
	}

	/**
	 * The volume pool names of the given master, sorted; null when they cannot be read. The
	 * first two lines of the listing are not pools.
	 */
	public String[] getVolumePoolList(String master) {
		// Uses the volume manager path, not the admincmd path, with the same file separator.
		String command = "\"" + argSource.getVMBasepath() + argSource.getFileSeparator()
				+ "vmpool\" -h " + master + " -listall -b";
		return firstTokens(command, 2);
	}

	/**
	 * Skips the first skipLines lines and keeps the first token of each later line, sorted. Null
	 * and blank lines are dropped. When the command fails or the server throws, the error is shown
	 * and null is returned.
	 */
	private String[] firstTokens(String command, int skipLines) {
		ServerRequest server = argSource.getServer();
		try {
			ServerRequestPacket packet = server.execCommand(command, true);
			if (packet.statusCode != 0) {
				new ErrorHandler(argSource).execCommandError(packet);
				return null;
			}
			Vector names = new Vector();
			String[] lines = packet.dataFromServer;
			for (int i = skipLines; lines != null && i < lines.length; i++) {
				if (lines[i] == null)
					continue;
				StringTokenizer st = new StringTokenizer(lines[i]);
				if (st.hasMoreTokens())
					VectorSorter.addSortedElement(names, st.nextToken(), true);
			}
			// A command that succeeds but gives no names returns an empty array, not null.
			String[] list = new String[names.size()];
			names.copyInto(list);
			return list;
		}
		catch (ServerException e) {
			Debug.println("NBData: " + command + ": " + e);
			new ErrorHandler(argSource).serverException(e);
			return null;
		}
	}
}

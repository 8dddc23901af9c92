package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * Class to push out client software to the specified clients in the policy.
 */

public class InstallSoftwareCommand extends Command {

	// Name of the command, prefixed with its directory by the constructor
	private String COMMAND = "install_client_files";
	
	// Client selected to update, no options allowed.
	public String clientName;

	public InstallSoftwareCommand(String cmddir) {
		// The quoted path is always followed by the fixed argument "rsh", and the client name
		// comes after it.
		this.COMMAND = "\"" + cmddir + COMMAND + "\" rsh";
	}
	
	public String getCommand(ServerRequest servReq) {
		boolean forPC = servReq.getPC();
		// The name is escaped for the shell of the target platform given by the request.
		return COMMAND + " " + Util.getShellSafeString(clientName, forPC);
	}

	protected String getMoMOption(boolean forRunCommand) {
		// Empty, so this command adds no MoM option in either mode.
		return "";
	}

}

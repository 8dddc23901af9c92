package vrts.nbu.admin.bpmgmt;

import java.util.NoSuchElementException;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;

/**
 * Class to get the media host of a volume in a robot
 */
public class GetVolumeHostCommand extends Command implements VMConstants {

	// Name of the command, prefixed with its directory by the constructor
	public String COMMAND = "vmoprcmd";
		
	/** The native robot type of the device: TLD, ACS, TLH, etc. */
	int robotType;

	/** The native robot number */
	int robotNumber;
	
	static final int I_VOL_HOST_NOT_ROBOTIC = 0;
	static final int I_VOL_HOST_ROBOTIC = 4;

	public GetVolumeHostCommand(String cmddir) {
		// The quotes keep a directory containing spaces as one shell word. cmddir is joined
		// directly, so it must end with a separator.
		COMMAND = "\"" + cmddir + COMMAND + "\"";
	}
	
	public String getCommand(ServerRequest servReq) {
		return getCommand(false, servReq);
	}

	/**
	 * useMoMOption is not used in building this command.
	 */
	protected String getCommand(boolean useMoMOption, ServerRequest servReq) {
		boolean forPC = servReq.getPC();		
		String command = COMMAND;
		command += " -h " + 
			         Util.getShellSafeString(serverName, forPC);
		command += " -devconfig ";
		// Type 0 lists all volume hosts. Otherwise only the robot number is sent, as a single
		// quoted option, e.g. -devconfig "-raw -robot 2".
		if (robotType == 0) {
			command += "-lsavmhost";
		} else {
			// Specify robot type and number of the vm volume
			command += "\"-raw -robot " + robotNumber + "\"";
		}
		return command;
	}
	
	CommandOutput getCommandOutputInstance(String command) {
		return new IndexedString(command);
	}
	
	public String processResults() throws CommandOutputException {
		// The host name is the token at index 0 of the first output line
		// when the volume is not robotic, and at index 4 when it is.

		String hostName = null;
		try {
			// Only the first output line is read.
			IndexedString vmRes = (IndexedString)getResults().nextElement();
			int hostIndex = I_VOL_HOST_ROBOTIC;
			if (robotType == 0) {
				hostIndex = I_VOL_HOST_NOT_ROBOTIC;
			}
			try {
				hostName = vmRes.getStringAtIndex(hostIndex);
			} catch (ArrayIndexOutOfBoundsException aioobe) {
				throwCommandOutputException(
					"Unexpected output from " + COMMAND + " command: " + vmRes.getString());
			}
		} catch (NoSuchElementException nsee) {
			// Empty output is only printed, so null is returned and callers must handle it.
			System.out.println(
				"Unexpected output from " + COMMAND + " command: zero-length result");
		}

		return hostName;
	}
}

/*
 * Builds a bpclschedrep command line that replaces an existing schedule's options, reusing the
 * option text built by AddScheduleCommand.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * bpclschedrep command.  Replaces the options of an existing schedule.
 */
public class ChangeScheduleCommand extends AddScheduleCommand {
    
    public String COMMAND = "bpclschedrep";

    ChangeScheduleCommand(String binDir) {
        // Quoting binDir together with the program name keeps a directory path that contains
        // spaces as one shell word.
        COMMAND = new StringBuffer().append("\"").append(binDir)
				.append(COMMAND).append("\"").toString();
    }

    public String getCommand(ServerRequest pRequest) {
        boolean pc = pRequest.getPC();
        return new StringBuffer().append(COMMAND).append(" ").
				append(Util.getShellSafeString(className, pc)).append(" ").
				append(Util.getShellSafeString(scheduleName, pc)).append(" ").
						append(getScheduleOptions(pRequest)).toString();
    }
}

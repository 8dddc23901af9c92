/*
 * Builds a bpclschedwin command line that sets a schedule's time windows, with one numbered option
 * per window.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * bpclschedwin <policy> <sched> [-<id> <start> <length> ...]
 * The term "change" is added to emphasize that this command will only return
 * success or failure.
 */
public class ChangeScheduleWindowCommand extends ClassCommand {
    
    public String COMMAND = "bpclschedwin";

    String scheduleName = "";
	/**
	 * Read in parallel with durations: durations must have at least as many entries as startTimes,
	 * and both must be set before getCommand.
	 */
	public long[] startTimes;
	public long[] durations;

    ChangeScheduleWindowCommand(String binDir) {
        COMMAND = new StringBuffer().append("\"").append(binDir)
				.append(COMMAND).append("\"").toString();
    }

    public String getCommand(ServerRequest pRequest) {
        StringBuffer windows = new StringBuffer();
		// The loop index becomes the option name, so startTimes {3600, 7200} with durations {600,
		// 900} give "-0 3600 600 -1 7200 900" once the trailing space is trimmed.
		for (int i = 0; i < startTimes.length; i++) {
			windows = windows.append(new StringBuffer().append("-").append(i)
					.append(" ").append(startTimes[i]).append(" ")
					.append(durations[i]).append(" ").toString());
		}

        boolean pc = pRequest.getPC();
        return new StringBuffer().append(COMMAND).append(" ")
                .append(Util.getShellSafeString(className, pc)).append(" ")
                .append(Util.getShellSafeString(scheduleName, pc))
                .append(" ").append(windows.toString().trim()).toString();
    }

}

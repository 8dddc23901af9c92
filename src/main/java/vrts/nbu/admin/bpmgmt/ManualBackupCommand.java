package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

// class to start a manual backup of a class

public class ManualBackupCommand extends ClassCommand {

    // command
    public String COMMAND = "bpadmbackup";

    // optional command arguments
    public String scheduleName;
    /**
     * Each of these is added only when it is not null, and each is escaped for the shell.
     */
    public String hostName;
    /**
     * Hides any serverName declared in a parent class; this field is only used for the -S option.
     */
    public String serverName;

    public ManualBackupCommand(String installPath){
        COMMAND = new StringBuffer()
            .append("\"")
            .append(installPath)
            .append(COMMAND)
            .append("\"")
            .toString();
    }

    /**
     * Gets the command to execute.
     *
     * @param rq the server request.
     * @return the command.
     */
    public String getCommand(ServerRequest rq) {
        // -i runs the backup immediately for the class given by -c.
        String cmd = new StringBuffer()
            .append(COMMAND)
            .append(" -i")
            .append(" -c ")
            .append(Util.getShellSafeString(className, rq.getPC()))
            .toString();
        if (hostName != null)
            cmd += " -h " + Util.getShellSafeString(hostName, rq.getPC());
        if (scheduleName != null)
            cmd += " -s " + Util.getShellSafeString(scheduleName, rq.getPC());
        if (serverName != null)
            cmd += " -S " + Util.getShellSafeString(serverName, rq.getPC());
        
        return cmd;
    }
}

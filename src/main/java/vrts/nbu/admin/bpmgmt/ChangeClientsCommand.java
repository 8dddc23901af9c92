/*
 * Builds one bpclclients command line that gives every host in hostNames the same hardware and os
 * values within a single policy. Callers set hostNames, hardware and os, then call getCommand.
 * Each host adds its own -modify group to the line, and output handling is inherited from
 * ListClientsCommand.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * This class represents the bpclclients -modify commands. The implementation of 
 * the getCommand() methods overrides the 
 * implementation in ListClientsCommand, so the getResults() and 
 * processResults() methods are inherited.
 */
public class ChangeClientsCommand extends ListClientsCommand {
    
    public String hardware = "";
    public String os = "";
    /**
     * Must be set before getCommand is called; each entry yields one -modify group.
     */
    public  String[] hostNames;

    ChangeClientsCommand(String binDir) {
        super(binDir);
    }

    public String getCommand(ServerRequest pRequest) {
        return getCommand(false, pRequest);
    }

    protected String getCommand(boolean bMoMSimulation, ServerRequest pRequest) {
        boolean pc = pRequest.getPC();
        StringBuffer sbHostOptions = new StringBuffer();
        String tempStr;

        // Each group ends with a space, so the joined text is trimmed before it is appended; two
        // hosts give two groups in one command.
        for ( int i = 0; i < hostNames.length; i++) {
            tempStr = new StringBuffer("-modify ")
                .append(Util.getShellSafeString(hostNames[i], pc))
                .append(" -hardware ").append(Util.getShellSafeString(hardware, pc))
                .append(" -os ").append(Util.getShellSafeString(os, pc))
                .append(" ").toString();
            sbHostOptions.append(tempStr);
        }

        return new StringBuffer().append(COMMAND).append(" ")
            .append(Util.getShellSafeString(className, pc))
            .append(getMoMOption(bMoMSimulation))
            .append(" ").append(sbHostOptions.toString().trim())
            .toString();

    }

}

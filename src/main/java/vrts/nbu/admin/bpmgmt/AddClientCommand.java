package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 *  Command wrapper for adding a Client.
 *
 *
 */
public class AddClientCommand extends ListClientsCommand {


    public String hostName = "";
    public String hardware = "";
    public String os = "";


    /*
     *  Constructor
     */
    AddClientCommand(String bpclntcmd_path) {
        super(bpclntcmd_path);
    }

    /**
     *  Convenience method for Command interface.
     */
    public String getCommand(ServerRequest request) {
        // Builds the plain command with doMoMRequest false, so no MoM option is added.
        return getCommand(false, request);
    }

    /**
     *  Generates the command line for adding Client
     */
    protected String getCommand(boolean doMoMRequest, ServerRequest request) {
        StringBuffer sb = new StringBuffer();
        sb.append(COMMAND);
        sb.append(" "); // so COMMAND and className don't get attached
        sb.append(className);
        sb.append(getMoMOption(doMoMRequest)); // MoM options
        boolean pc = request.getPC();
        sb.append(" -add ");
        // Host, hardware and os go in this order after -add; each value is passed through
        // Util.getShellSafeString with the request's PC flag so it fits the target's shell.
        sb.append(Util.getShellSafeString(hostName, pc));
        sb.append(" ");
        sb.append(Util.getShellSafeString(hardware, pc));
        sb.append(" ");
        sb.append(Util.getShellSafeString(os, pc));

        return sb.toString();
    }

}

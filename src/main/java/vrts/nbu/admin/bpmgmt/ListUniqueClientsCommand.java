package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.server.ServerRequest;

// class to list all unique clients
// the object returned is a ClientNode node

public class ListUniqueClientsCommand extends ListClientsCommand {

    public ListUniqueClientsCommand(String installPath){
        // The parent builds COMMAND; this class changes only the arguments.
        super(installPath);
	// not really used, but make sure it isn't null
	className = "";
    }

    /**
     * Gets the command to execute.
     *
     * @param rq the server request.
     * @return the command.
     */
    public String getCommand(ServerRequest rq) {
    
        // No class name is passed; -allunique lists clients from every class.
        return new StringBuffer()
            .append(COMMAND)
            .append(" -allunique")
            .append(" -l")
            .toString();
    }
    
    public Vector processResults() throws CommandOutputException {
        Vector nodes = new Vector();
        Enumeration results = getResults();
        while (results.hasMoreElements()) {
            // Uses the parent's CLIENT line parser; any bad line throws and the whole list is
            // lost.
            BackupPolicyNode child = processResults((CommandOutput)results.nextElement());
            if (child != null) {
                nodes.addElement(child);
            }
        }
        return nodes;
    }
}

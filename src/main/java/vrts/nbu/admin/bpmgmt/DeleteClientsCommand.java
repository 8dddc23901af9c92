package vrts.nbu.admin.bpmgmt;

import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * A subclass of ListClientsCommand which deletes clients from the list of
 * known clients for a class.
 * <p>
 * 
 * 
 * @see ListClientsCommand
 */
public class DeleteClientsCommand extends ListClientsCommand {
    /**
     * A vector containing Strings indicating the client host names to delete
     * from the selected class.
     * <p>
     * This is filled in by calls to addHostName.
     */
    Vector hostNames;

    /**
     * Constructor.
     */
    DeleteClientsCommand(String path) {
        super(path);
    }

    public void initializeHostNames() {
        // This must be called before addHostName, or addElement throws NullPointerException.
        hostNames = new Vector();
    }

    public void addHostName(String newName) {
        hostNames.addElement(newName);
    }

    /*
     * Builds the delete command for the class and the added host names.
     * 
     * @return The command to be executed.
     */
    public String getCommand(ServerRequest serverRequest) {
        // The plain form never adds the MoM option.
        return getCommand(false, serverRequest);
    }

    protected String getCommand(boolean useMoM, ServerRequest serverRequest) {
        // The command is built as class, then the optional MoM flag, then -delete, then each host.
        // An empty host list ends at "-delete".
        String theCommand = COMMAND + " " + Util.getShellSafeString(className, serverRequest.getPC())
                + getMoMOption(useMoM) + " -delete";
        StringBuffer clientBuffer = new StringBuffer();
        for (int i = 0; i < hostNames.size(); i++) {
            clientBuffer.append(" ");

            // be wary of the platform of the given PC when using
            // getShellSafeString()
            clientBuffer.append(Util.getShellSafeString((String) hostNames.elementAt(i), serverRequest.getPC()));
        }

        return theCommand + clientBuffer.toString();
    }
}

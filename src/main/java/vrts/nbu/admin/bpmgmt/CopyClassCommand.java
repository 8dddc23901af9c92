package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * A subclass of NewClassCommand which duplicates attributes of an existing
 * class when executed.
 * <p>
 * 
 * 
 * @see NewClassCommand
 */
public class CopyClassCommand extends NewClassCommand {
    public String copiedClassName;

    /**
     * Constructor.
     */
    public CopyClassCommand(String name) {
        super(name);
    }

    /*
     * Appends the -sameas option naming the copied class.
     * 
     * @return The command to be executed.
     */
    public String getCommand(ServerRequest serverRequest) {
        // The copied class name is escaped for the platform of the request's PC, so names with
        // spaces or shell characters reach the command as one argument.
        return super.getCommand(serverRequest) + " -sameas "
                + Util.getShellSafeString(copiedClassName, serverRequest.getPC());
    }
}

package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * A command which deletes a class on the designated server.
 * <p>
 * 
 * 
 * @see NewClassCommand
 */
public class DeleteClassCommand extends Command {
    public String COMMAND = "bpcldelete";

    public String className = "";

    /**
     * Constructor. Prefixes COMMAND with the given path and quotes it.
     */
    public DeleteClassCommand(String path) {
        // The path is put in front of the command name and the whole string is quoted, so an
        // install path with spaces stays one token.
        COMMAND = "\"" + path + COMMAND + "\"";
    }

    /*
     * @return The command to be executed, followed by the class name.
     */
    public String getCommand(ServerRequest serverRequest) {
        // The class name is escaped for the platform of the request's PC.
        return COMMAND + " " + Util.getShellSafeString(className, serverRequest.getPC());

    }

}

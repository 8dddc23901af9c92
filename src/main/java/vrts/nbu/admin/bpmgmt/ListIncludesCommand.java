/*
 * Builds the bpclinclude command line for one class and turns each INCLUDE output line into a
 * FileNode. getPath cuts the key and its separator off the line by length and throws
 * CommandOutputException for a line without the INCLUDE prefix. processResults calls getPath, then
 * raises IgnoreOutputException for a path that is blank. ListTemplatesCommand calls getPath
 * directly and trims the path itself.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

// class to list the files in a class; backup policy node must be a class node
// the object returned is a FileNode node

public class ListIncludesCommand extends ClassCommand {

    // command
    public String COMMAND = "bpclinclude";

    public ListIncludesCommand(String installPath){
        COMMAND = new StringBuffer()
            .append("\"")
            .append(installPath)
            .append(COMMAND)
            .append("\"")
            .toString();
    }

    /**
     * Equals 7; getPath adds one more character to step over the separator after the key.
     */
    private static int INCLUDE_KEY_LENGTH = ("INCLUDE").length();

    /**
     * Gets the command to execute.
     *
     * @param rq the server request.
     * @return the command.
     */
    public String getCommand(ServerRequest rq) {
        return new StringBuffer()
            .append(COMMAND)
            .append(" ")
            .append(Util.getShellSafeString(className, rq.getPC()))
            .append(" -l")
            .toString();
    }

    // output of ListIncludes command looks like this:
    // INCLUDE /data
    public BackupPolicyNode processResults(CommandOutput output) throws CommandOutputException, IgnoreOutputException {

        BackupPolicyNode bpNode = null;

        String filePath = getPath(output);

        // The blank test uses a trimmed copy, but the FileNode gets the path exactly as getPath
        // returned it, surrounding spaces included.
        if (filePath != null && filePath.trim().length() > 0) {
            FileNode fileNode = new FileNode(filePath);
            bpNode = fileNode;
        } else {
            String msg = new StringBuffer()
                .append("INCLUDE with null file path for class ")
                .append(className)
                .append(", server ")
                .append(serverName)
                .append("; ignored.")
                .toString();
            errorPrintln(new StringBuffer()
                         .append("processResults(): ")
                         .append(msg)
                         .toString());
            // IgnoreOutputException is used instead of CommandOutputException, with a message that
            // names the class and the server.
            throw new IgnoreOutputException(msg);
        }
        
        return bpNode;
    }

    public boolean isCommandOutputLine(String line) {
        if (line.startsWith("INCLUDE"))
            return true;

        return false;
    }

    String getPath(CommandOutput output) throws CommandOutputException {

        String filePath = null;

        String outputStr = output.getString();

        if (isCommandOutputLine(outputStr)) {
            // For "INCLUDE /data" this is substring(8), giving "/data"; the rest of the line is
            // kept whole, so spaces inside a path survive.
            filePath = outputStr.substring(INCLUDE_KEY_LENGTH + 1);
        } else {
            String msg = new StringBuffer()
                .append("Unexpected output from ")
                .append(COMMAND)
                .append(" command: ")
                .append(output.getString())
                .toString();

            errorPrintln(new StringBuffer()
                         .append("getPath(): ")
                         .append(msg)
                         .toString());
            
            throw new CommandOutputException(msg);
        }

        return filePath;
    }
}

/*
 * Builds the command line that creates a class: the quoted directory plus command name, then a
 * space and className.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;

public class NewClassCommand extends Command {
    public String COMMAND = "bpclassnew";
    
    public String className = "";
    
    public NewClassCommand(String command_dir) {
        COMMAND = new StringBuffer("\"").append(command_dir).append(COMMAND).append("\"").toString();
    }
    
    public String getCommand(ServerRequest request) {
        StringBuffer s = new StringBuffer(String.valueOf(COMMAND));
        // Example: the directory "/opt/bin/" and className "Finance" give "/opt/bin/bpclassnew" in
        // quotes, followed by " Finance".
        s.append(" ").append(className);
        return s.toString();
    }
}

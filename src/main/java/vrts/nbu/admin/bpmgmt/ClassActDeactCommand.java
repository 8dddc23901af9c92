package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * bpclinfo -modify command.  Changes whether the policy is active.
 * Note that this class inherits from ClassAttributesCommand.
 */
public class ClassActDeactCommand extends ClassAttributesCommand {
    public boolean active;

    /**
     * @param binDir The path to NetBackup binary files.
     */
    public ClassActDeactCommand(String binDir) {
        // The superclass quotes binDir plus bpclinfo into COMMAND, which getCommand uses below.
        super(binDir);
    }

    public String getCommand(ServerRequest pRequest) {
        // -modify carries only the active flag, so no other policy attribute is sent.
        return new StringBuffer().append( COMMAND ).append( " " )
            .append( Util.getShellSafeString(className, pRequest.getPC()) )
            .append( " -modify " )
            .append( active ? "-active" : "-inactive" ).toString();
    }
}

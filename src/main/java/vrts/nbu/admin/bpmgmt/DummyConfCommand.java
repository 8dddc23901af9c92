package vrts.nbu.admin.bpmgmt;

import vrts.common.server.NBConf;
import vrts.common.server.ServerRequest;

/**
 * DummyConfCommand is a subclass of {@link Command} that does not issue a
 * command, it just exists to give BackupPolicies{@link BackupPolicyNode}
 * something to associate itself with for retrieving and caching a conf in case
 * it has been created for that server already.
 * <P>
 * DummyConfCommand executes an empty command.
 * 
 * 
 * @see BackupPolicyLeafNode
 * @see Command
 */
class DummyConfCommand extends Command {
    /**
     * the NBConf associated with serverName
     */
    NBConf conf;

    /**
     * constructor
     */
    public DummyConfCommand(String serverName) {
        // serverName is the inherited field. It is the only state needed to look up a cached conf
        // for this server.
        this.serverName = serverName;
    }

    /**
     * getCommand returns the command to execute. In DummyConfCommand's case,
     * return "".
     * 
     * @see Command#getCommand
     */
    public String getCommand(ServerRequest req) {
        // The empty command means nothing is run on the server.
        return "";
    }

}

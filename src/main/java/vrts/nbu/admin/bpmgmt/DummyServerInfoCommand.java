package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;

class DummyServerInfoCommand extends Command implements LocalizedString {
    MOMServerInfo info;

    public DummyServerInfoCommand(String serverName) {
        this.serverName = serverName;
    }

    /**
     * The command is empty. We don't execute anything. We just make the
     * ServerInfo object
     */
    public String getCommand(ServerRequest req) {
        return "";
    }

    MOMServerInfo getInfo() {
        return info;
    }

    /**
     * Takes the place of Command.execCommand(), but it does something
     * different. Gets a vrts.nbu.MOMServerInfo object and sets the returnCode
     * and error message from it.
     */
    void execCommand(ServerRequest req) {
        try {
            // execCommand is overridden, so no shell command is run; the status comes from the
            // server info object instead.
            info = MOM.getServerInfo(serverName, req);

            // An interrupted thread discards the result and reports a connection interruption.
            if (!Thread.currentThread().isInterrupted()) {
                returnCode = info.m_statusCode;
                commandErrorMessage = info.m_errorMessage;

                // status 59 is reported as status 37
                if (returnCode == 59) {
                    // Status 59 is mapped to 37 before the Backup Exec check below.
                    returnCode = 37;
                }

                // if it's a backup exec server, set the appropriate return code
                if (info.m_bIsBackupExec) {
                    // A Backup Exec server always fails with -1, which overrides any status set
                    // above.
                    returnCode = -1;
                    commandErrorMessage = MOM.BENotSupportedErrMsg;
                }

            } else {
                returnCode = -1;
                commandErrorMessage = CONNECTION_INTERRUPTED_STRING;
            }
        } catch (Exception e) {
            // any failure while getting the server info is handled as an
            // unconnected Java exception
            returnCode = -1;
            // Any exception, including a null info, ends as -1 with the unconnected message.
            commandErrorMessage = UNCONNECTED_JAVA_EXCEPTION_STRING;
        }
    }
}

/*
 * Holds the connection details and shared objects for the wizard's currently selected server.
 * connectToServer replaces any existing ServerRequest with a new one built from the stored
 * credentials, host, port and options. It then logs on and, on success, rebuilds the static
 * admincmd path from the server's reply.
 */
package vrts.nbu.admin.configure;

import java.applet.Applet;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.OptionBox;
import vrts.nbu.MOMServerInfo;

/*
This class is used to maintain the information about the user selected connected
server details */

public class ServerInfo
{

	/**
	 * Because this is static, the path set by the latest successful logon is shared by all
	 * instances; until then it keeps this default.
	 */
	static String ADMINCMD_PATH = "/usr/openv/netbackup/bin/admincmd/";
	public String currentServer = "", originalServer = "";

	public ServerRequest serverRequest;

    public OptionBox mediaServer;
    public MOMServerInfo currentServerMOMInfo;

    boolean                 updatedPickList = false;
    Applet                  applet;
    StorageUnitNode         currentSUData;
    String                  userName, password, hostName;
    int                     hostPort = -1;
    MediaDensityList        mediaDensityList;
    int                     serverOptions;
    StorageUnitData         storageUnitData;
    NBSyncData              nbSyncData;

    void connectToServer()
    {
        if (serverRequest != null)
        {
            // The previous interface is stopped before the field is replaced; the new
            // ServerRequest is kept even if the logon then fails.
            serverRequest.StopServerIntf();
            serverRequest = null;
        }

        serverRequest = new ServerRequest(applet, userName,
                                password, hostName, hostPort, serverOptions);
        try
        {
            // On a non-zero status or a ServerException, ADMINCMD_PATH keeps its previous value
            // and no error reaches the caller.
            ServerRequestPacket responsePacket = serverRequest.Logon("auth.conf");
            if (responsePacket.statusCode != 0)
                return;

            // Element 0 is the root and element 2 the separator; for example, "/opt/nb/" and "/"
            // give "/opt/nb/netbackup/bin/admincmd/".
            String netbackupRoot = responsePacket.dataFromServer[0];
            String directorySeparator = responsePacket.dataFromServer[2];
			ADMINCMD_PATH = netbackupRoot + "netbackup" + directorySeparator + "bin" +
				directorySeparator + "admincmd" + directorySeparator;
        }
        catch (ServerException ex) { return; }
    }
}

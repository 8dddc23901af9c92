/*
 * Copies the logon details from a ServerRequest, opens a fresh connection with them and records
 * the host it reached in originalServer and currentServer. connectToServer stops any earlier
 * connection, logs on and, on success, rebuilds the shared static ADMINCMD_PATH from data the
 * server returns.
 */
package vrts.nbu;

import java.applet.Applet;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;

class ServerInfo {
    /**
     * Static, so each successful logon by any instance replaces this default for every user of the
     * class.
     */
    public static String ADMINCMD_PATH = "/usr/openv/netbackup/bin/admincmd/";
    public String currentServer = "";
    public String originalServer = "";
    public ServerRequest serverRequest;
    private Applet applet;
    private String userName;
    private String password;
    private String hostName;
    private int hostPort = -1;
    private boolean isPC = false;
    private int serverOptions;

    public ServerInfo(Applet applet, ServerRequest serverRequest) {

	// With either argument null the fields keep their defaults and no connection is made.
	if (applet == null || serverRequest == null) {
	    System.out
		.println("ServerInfo->constructor(): ERROR -- applet or sr is null");
	    return;
	}
	this.applet = applet;
	this.userName = serverRequest.getUser();
	this.password = serverRequest.getPassword();
	this.hostName = serverRequest.getHost();
	this.hostPort = serverRequest.getMSPort();
	this.isPC = serverRequest.getPC();
	this.serverOptions = serverRequest.getOptions();
	connectToServer();
	// Read after connectToServer, which is what assigns serverRequest.
	originalServer = this.serverRequest.getHost();
	currentServer = originalServer;
    }

    void connectToServer() {


	// If another server is already connected, disconnect
	// before we connect to a new one.
	if (serverRequest != null) {
	    serverRequest.StopServerIntf();
	    serverRequest = null;
	}

	// Create new server request

	serverRequest = new ServerRequest(applet, userName, password,
	    hostName, hostPort, serverOptions);

	// Log on; if the logon fails the admin command path is left unchanged.

	try {
	    ServerRequestPacket packet = serverRequest.Logon("auth.conf");
	    if (packet.statusCode != 0) {
		return;
	    }
            //set the path
            String path_separator = packet.dataFromServer[2];
            // Element 0 is the base and element 2 the separator: base "/usr/openv/" with "/"
            // yields "/usr/openv/netbackup/bin/admincmd/".
            ADMINCMD_PATH = new StringBuffer().append(
	        String.valueOf(packet.dataFromServer[0])).append("netbackup").append(path_separator).append(
                "bin").append( path_separator ).append("admincmd").append( path_separator ).toString();
            

	} catch (ServerException e) {
	    // Failures are only printed, so callers get no signal and the path keeps its old value.
	    e.printStackTrace();
	    return;
	}
    }

}

package vrts.nbu;

import java.awt.Image;
import java.awt.Label;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.ImageLoader;
import vrts.common.server.NBConf;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.NBUCommandOutputException;

/**
 * Static state and resources for the Master of Masters (MOM) view.
 */

public class MOM implements LocalizedConstants, NBUDebugConstants
{
    private static boolean   m_bIsMOM   = false;
    private static boolean   m_bIsBS    = false;
    private static long      m_softwareExpiration = (long)Integer.MAX_VALUE;
    private static boolean   m_bIsDC    = true;
    private static String[]  m_serverList    = null;
    private static boolean   m_bInitialized = false;
    private static String    MOMServer = "";
    private static String    m_initErrorMsg = "";
    private static int       m_initStatus   = 0;
    private static int       NBUCommandOutputExc_status_code = -1;

    public static final String MOMTreeTitle = ResourceTranslator.translateDefaultBundle("JnBMOMTreTtl", "All Master Servers");
    // formats
    private static final String MOMTableFormat = ResourceTranslator.translateDefaultBundle("JnBMOMTblFmt", "All Master Servers for {0} (Master of Masters)");
    private static final String MOMNodeFormat = ResourceTranslator.translateDefaultBundle("JnBMOMNodFmt", "{0} (Master Server)");
    private static final String MOMRootFormat = ResourceTranslator.translateDefaultBundle("JnBMOMRotFmt", "{0} (Master of Masters)");
    private static final String MOMAllServers = ResourceTranslator.translateDefaultBundle("JnBMOMAllSrv", "All Recognized Master Servers");
    // menu items
    public static final String MOMRecognize = ResourceTranslator.translateDefaultBundle("JnBMOM_Recog", "Recognize Master Server(s)");
    public static final String MOMIgnore = ResourceTranslator.translateDefaultBundle("JnBMOMIgnore", "Ignore Master Server(s)");
    public static final String MOMAppend = ResourceTranslator.translateDefaultBundle("JnBMOMAppend", "Append Master Server");
    public static final String MOMAppendMenu = MNe_Append_Master_Server;
    public static final String MOMRefreshConfirm = ResourceTranslator.translateDefaultBundle("JnB__RefConf", "It may take several seconds to load all the data. Would you like to proceed?");
    private static final String MOMRecognizeReloadFmt = ResourceTranslator.translateDefaultBundle("JnBRecReload", "The Master Server \'\'{0}\'\' is now recognized. Would you like to reload the data (optional)?");
    // column headings
    public static final String MOMMasterServerCH = vrts.LocalizedConstants.CH_Master_Server;
    public static final String MOMHostTypeCH = vrts.LocalizedConstants.CH_Host_Type;
    public static final String MOMLastRefreshCH = vrts.LocalizedConstants.CH_Last_Refresh;
    public static final String MOMConnectionStatusCH = vrts.LocalizedConstants.CH_ConStat;
    // images
    public static final String MOMAppendHostSmallPath = Gs_Appendhost;
    public static final URL MOMAppendHostSmallURL = URL_Gs_Appendhost;
    public static final String MOMAppendHostLargePath = Gl_Appendhost;
    public static final URL MOMAppendHostLargeURL = URL_Gl_Appendhost;

    private static final String MasterServerExists =
                                ResourceTranslator.translateDefaultBundle("JnB_MSExists", "The Master Server, {0}, already exists.");
    private static final String DeviceHostExists =
                                ResourceTranslator.translateDefaultBundle("JnB_DHExists", "The Device Host, {0}, already exists.");
    private static final String MediaManagerExists =
                                ResourceTranslator.translateDefaultBundle("JnB_MHExists", "The Media Manager, {0}, already exists.");
    private static final String MasterServerMissing =
                                ResourceTranslator.translateDefaultBundle("JnB_MSNotFnd", "The Master Server, {0}, could not be found.");
    private static final String DeviceHostMissing =
                                ResourceTranslator.translateDefaultBundle("JnB_DHNotFnd", "The Device Host, {0}, could not be found.");
    private static final String MediaManagerMissing =
                                ResourceTranslator.translateDefaultBundle("JnB_MHNotFnd", "The Media Manager, {0}, could not be found.");

    // for connection status
    private static final String ServerUnreachableFormat =
                                ResourceTranslator.translateDefaultBundle("JnB_SvrUnrch", "Connection requested by invalid server.\n\nCheck to make sure that the configuration of {0} is set to allow access to server {1}.");
    private static final String ConnectionNotPermittedFormat =
                                ResourceTranslator.translateDefaultBundle("JnB_CNtPermt", "Not permitted to connect to {0}");

    // BackupExec server-type-related error strings
    public static final String BENotSupportedErrMsg = 
                               ResourceTranslator.translateDefaultBundle("JnB_NoBESupp", "This application does not currently support Backup Exec servers.");
    public static final String BENotSupportedStatus = 
                               ResourceTranslator.translateDefaultBundle("JnB_NoBEStat", "Backup Exec not supported.");


    // images
    private static Image MOMRootImage;
    private static Image MOMNodeConnected;
    private static Image BENodeConnected;
    private static Image MOMNodeUnconnected;
    private static Image MOMNodeUnavailable;
    private static Image BENodeUnavailable;
    private static Image MOMNodeNotPermitted;
    private static Image BENodeNotPermitted;
    private static Image MOMDaemonDown;
    private static Image MOMAllMasterServers;
    private static Image MOMAllSlaveServers;
    private static Image MOMAllStorageUnits;
    private static Image MOMAppendHostSmall;
    private static Image MOMAppendHostLarge;

    private static MOM myself = new MOM();
    private static Label myComponent = new Label();
    private static String ADMINCMD_PATH = null;
    private static ServerRequest  mySR = null;

    private MOM() {}

    /**
     * Initializes the MOM state for the given server connection.
     * Only the first call has any effect.
     */
    public static void init(ServerRequest sr) {
        // Later calls return at once, even with a different ServerRequest, so the first connection
        // fixes the server list, the admin command path and the init status for the life of the
        // class.
        if (m_bInitialized) {
            return;
        }
        // Kept for isServerReachable and the one-argument getServerInfo, which run their commands
        // through this same connection.
        mySR = sr;

        // Images load even when sr is null or login fails, so the image getters never return
        // uninitialized fields after init.
        loadImages();

        if (sr != null) {
            // A login into a client machine leaves MOMServer empty, ADMINCMD_PATH null and
            // m_serverList null; the remote query methods then return their failure values without
            // running a command.
            if (!sr.loggedIntoNBClient()) {
                MOMServer = sr.getHost();         // set globally identified master of masters

                try {
                    // log on to obtain the install path information.
                    ServerRequestPacket srp = sr.Logon("auth.conf");

                    if (srp.statusCode == 0) {
                        // successful logon.
                        String fileSeparator = srp.dataFromServer[2];
                        String mpath = srp.dataFromServer[0]; // install directory on the MOM.
                        // Joins the install directory with the server's own separator, e.g.
                        // "/usr/openv/" and "/" give "/usr/openv/netbackup/bin/admincmd/", so the
                        // path stays valid when client and server differ in platform.
                        ADMINCMD_PATH = mpath + "netbackup" + fileSeparator
                                        + "bin" + fileSeparator
                                        + "admincmd" + fileSeparator;

                        try {
                            NBAttributes attribs=null;
                            // as quickly as possible see if the server is a MOM.
                            attribs = NBAttributes.getInstance(sr,MOM.getMOMServer());
                            GlobalAttributes gA = attribs.getGlobals();
                            m_bIsMOM = gA.isGDM;
                            m_softwareExpiration = gA.softwareExpiration;
                            m_bIsDC          = gA.isDC;
                            m_bIsBS          = gA.isBS;
                        } catch (NBUCommandExecutionException ne) {
                            m_initStatus = ne.statusCode;
                            m_initErrorMsg = ne.errorMessage;
                        } catch (NBUCommandOutputException nc) {
                            m_initStatus = NBUCommandOutputExc_status_code;
                            m_initErrorMsg = nc.toString();
                        }

                        // Only a Master of Masters gets a server list; for any other server
                        // getServerList returns null.
                        if (m_bIsMOM) {
                            NBConf nbconf = new NBConf(sr);
                            
                            // The path is quoted because the install directory may contain spaces.
                            String commandName = "\"" + ADMINCMD_PATH + "bpgetconfig\" -h";
                            int ret_code = nbconf.getConfData(commandName);
                            
                            if (ret_code == 0) {
                                Vector knownVector = nbconf.getOptionValue("KNOWN_MASTER");
                                if (knownVector.size() > 0) {
                                    // get the known master info first.
                                    String nbmServer = nbconf.getNBMServer(); // in case not listed in KNOWN_MASTER vector.                                    
                                    int startIdx = 0;
                                    int numServers = knownVector.size();
                                    // When the selected host matches the configured server name,
                                    // it is put in slot 0 ahead of the KNOWN_MASTER entries, so it
                                    // comes first in the list. With 3 known masters the array then
                                    // holds 4 names.
                                    if (sameServer(MOMServer, nbmServer)) {
                                        startIdx = 1;
                                        numServers += 1;                   
                                    }
                                    String[] allServers = new String[numServers];
                                    if (startIdx != 0){                                 
                                        allServers[0] = MOMServer;                                 
                                    }
                                    
                                    for (int i = startIdx; i < numServers; i++ ) {
                                        allServers[i] = (String)knownVector.elementAt(i-startIdx);                                 
                                    }
                                    int uniqueServers = numServers;
                                    // Pairwise pass over all names. Each match clears one slot and
                                    // lowers the count, and the longer name survives in the
                                    // earlier slot. For example, "mom" and "mom.example.com" leave
                                    // only "mom.example.com" at index i. A cleared slot is null,
                                    // and sameServer returns false for null, so it is never
                                    // counted twice.
                                    for (int i = 0; i < (numServers - 1); i++){
                                        for (int j = i+1; j < numServers; j++){
                                            if (sameServer(allServers[i],allServers[j])) {
                                                // count only the unique servers, keeping the longer name.
                                                uniqueServers--;
                                                if (allServers[i].length()>= allServers[j].length()){
                                                    allServers[j] = null;
                                                }else {
                                                    allServers[i] = allServers[j];
                                                    allServers[j] = null;
                                                }                                               
                                            }
                                        }
                                    }
                                    // Compacts the non-null names in their original order into an
                                    // array of exactly uniqueServers entries.
                                    m_serverList = new String[uniqueServers];
                                    int i = 0;
                                    for(int j = 0; j < numServers; j++){
                                       if (allServers[j] != null){
                                           m_serverList[i] = allServers[j];
                                           i++;
                                       }
                                    }
                                } else {
                                    // use local name.
                                    m_serverList = new String[1];
                                    m_serverList[0] = MOMServer;
                                }
                            } else {
                                // record the error for the caller
                                m_initStatus = nbconf.getSRP().statusCode;
                                m_initErrorMsg = nbconf.getSRP().errorMessage;
                            }
                        }
                    } else {
                        m_initStatus = srp.statusCode;
                        m_initErrorMsg = srp.errorMessage;
                    }
                } catch (ServerException e) {
                    m_initStatus = e.getErrorCode();
                    m_initErrorMsg = e.getErrorMsg();
                }
            } else { // else logged into a remote NB client machine
                Debug.println(1, "MOM:init:Logged into a NB client machine");
            }
        }
        Debug.println(1, "MOM:init:m_initStatus[" + m_initStatus + "]:" + m_initErrorMsg);
        // Set even after a failure, so a failed init is not retried; callers must check
        // getInitStatus.
        m_bInitialized = true;
    }

    /**
     * Treats a short name and a fully qualified name as the same host when the short name is
     * exactly the part before the first dot. "host" and "host.dom" match, but "ho" and "host.dom"
     * do not, because the first dot is not at index 2. Two different fully qualified names never
     * match, and a null on either side gives false.
     */
    private static boolean sameServer(String s1, String s2){
        boolean sameServer = false;
        if (s1 != null &&
        	s2 != null){
        	if (s1.equals(s2)){
    	        sameServer = true;
    	    }else {
    	        if (s2.startsWith(s1)){
    	            // if the first '.' in s2 follows the s1 prefix, then it's the same server
    	            if (s2.indexOf('.') == s1.length()){
    	                sameServer = true;
    	            }
    	        }else {
    	            if (s1.startsWith(s2)){
    	                // if the first '.' in s1 follows the s2 prefix, then it's the same server
    	                if (s1.indexOf('.') == s2.length()){
    	                    sameServer = true;
    	                }
    	            }
    	        }    
    	    }
        }
        return sameServer;
    }

    /**
     * Returns the error status code of the MOM initialization.
     * @return A non-zero value if there is a problem.
     */
    public static int getInitStatus()
    {
        return m_initStatus;
    }
    /**
     * Returns a short error message in the event of an initialization error.
     * @return A (possibly blank) error message.
     */
    public static String getInitErrMsg()
    {
        return m_initErrorMsg;
    }
    /**
     * Returns true if the selected NetBackup server is a Master of Masters.
     * @return True if the server is a Master of Masters.
     */
    public static boolean isMOM()
    {
        return m_bIsMOM;
    }

    // software expiration; (long)Integer.MAX_VALUE means no expiration date
    public static long getSoftwareExpiration() {
        return m_softwareExpiration;
    }

    public static boolean isEvaluation() {
        // Integer.MAX_VALUE is the no-expiration marker, so any other value, including zero,
        // counts as an evaluation copy.
        if (m_softwareExpiration == (long)Integer.MAX_VALUE) {
            return false;
        } else {
            return true;
        }
    }
    public static boolean isDC()
    {
        return m_bIsDC;
    }
    public static boolean isBS()
    {
        return m_bIsBS;
    }

    /**
     * Returns the list of Master Servers recognized by the selected MOM, set at MOM init.
     * @return an Array (possibly null) of Master Servers found on this MOM.
     */
    public static String[] getServerList()
    {
        return m_serverList;
        
    }

    /**
     * Returns the name of the Master of Masters host that was selected.
     * @return A String representing the selected server.
     */
    public static String getMOMServer()
    {
        return MOMServer;
    }

    /**
     * Returns the title for the master server tree.
     * @return a String.
     */
    public static String getTreeTitle()
    {
        return MOMTreeTitle;
    }

    /**
     * Returns the title for master server pane
     * @return a String.
     */
    public static String getTableTitle()
    {
        return formatMsg(MOMTableFormat, MOMServer);
    }

    /**
     * Returns the tree node text for a Master Server
     * @param masterServer the name of the Master Server
     * @return a String.
     */
    public static String getNodeText(String masterServer)
    {
        StringBuffer sb = new StringBuffer();
	    String[] args = new String[1];
        args[0] = masterServer;
        new MessageFormat(MOMNodeFormat).format(args, sb, null);
        return sb.toString();
    }

    /**
     * Returns the tree node text for a Master of Master (local host)
     * @return a String.
     * @see #getRootText(String host)
     */
    public static String getRootText()
    {
        return getRootText(null);
    }
    /**
     * Returns the tree node text for a Master of Master
     * @param host the local host name
     * @return a String.
     */
    public static String getRootText(String host)
    {
        StringBuffer sb = new StringBuffer();
	    String[] args = new String[1];
	    if (host != null) {
	    	args[0] = host;
        } else {
			// no host given: use the selected MOM server
	    	args[0] = getMOMServer();
	    }
        new MessageFormat(MOMRootFormat).format(args, sb, null);
        return sb.toString();
    }

    /**
     * Returns the text for all recognized master servers
     * @return a String.
     */
    public static String getAllServersText()
    {
        return MOMAllServers;
    }

    /**
     * Returns the text for the menu item recognize
     * @return a String for Recognize.
     */
    public static String getRecognizeText()
    {
        return MOMRecognize;
    }

    /**
     * Returns the text for the menu item ignore
     * @return a String for Ignore.
     */
    public static String getIgnoreText()
    {
        return MOMIgnore;
    }

    /**
     * Returns the text for the menu item append
     * @return a String for Append.
     */
    public static String getAppendText()
    {
        return MOMAppend;
    }

    /**
     * Returns the text for the menu item append
     * @return a String for Append.
     */
    public static String getAppendMenuText()
    {
        return MOMAppendMenu;
    }

    /**
     * Returns the text for a column heading
     * @return a String for Master Server.
     */
    public static String getMasterServerCH()
    {
        return MOMMasterServerCH;
    }

    /**
     * Returns the text for a column heading
     * @return a String for Host Type.
     */
    public static String getHostTypeCH()
    {
        return MOMHostTypeCH;
    }

    /**
     * Returns the text for a column heading
     * @return a String for Last Refresh.
     */
    public static String getLastRefreshCH()
    {
        return MOMLastRefreshCH;
    }

    /**
     * Returns the text for a column heading
     * @return a String for Connection Status.
     */
    public static String getConnectionStatusCH()
    {
        return MOMConnectionStatusCH;
    }

    /**
     * Returns the confirmation message string for reading in all of the data for a Master of Masters.
     * @return a String.
     */
    public static String getRefreshConfirmMsg()
    {
        return MOMRefreshConfirm;
    }

    /**
     * Returns the message asking whether to reload the data after a Master Server is recognized.
     * @return a String.
     */
    public static String getRecognizeReloadMsg(String server)
    {
        return formatMsg(MOMRecognizeReloadFmt, server);
    }


    public static Image getConnectedImage()
    {
        return getConnectedImage(false);
    }

    public static Image getConnectedImage(boolean bIsBackupExec)
    {
        if (bIsBackupExec) {
            return BENodeConnected;
        } else {
            return MOMNodeConnected;
        }
    }

    public static Image getUnconnectedImage()
    {
        return MOMNodeUnconnected;
    }

    public static Image getUnavailableImage()
    {
        return getUnavailableImage(false);
    }

    public static Image getUnavailableImage(boolean bIsBackupExec)
    {
        if (bIsBackupExec) {
            return BENodeUnavailable;
        } else {
            return MOMNodeUnavailable;
        }
    }

    public static Image getNotPermittedImage()
    {
        return getNotPermittedImage(false);
    }

    public static Image getNotPermittedImage(boolean bIsBackupExec)
    {
        if (bIsBackupExec) {
            return BENodeNotPermitted;
        } else {
            return MOMNodeNotPermitted;
        }
    }

    public static Image getDaemonDownImage()
    {
        return MOMDaemonDown;
    }

    public static Image getAllMasterServersImage()
    {
        return MOMAllMasterServers;
    }

    public static Image getAllSlaveServersImage()
    {
        return MOMAllSlaveServers;
    }

    public static Image getAllStorageUnitsImage()
    {
        return MOMAllStorageUnits;
    }

    public static Image getRootImage()
    {
        return MOMRootImage;
    }

    public static Image getAppendHostImage(boolean large_images)
    {
        Image answer = null;

        if (large_images == true) {
            answer = MOMAppendHostLarge;
        } else {
            answer = MOMAppendHostSmall;
        }
        return answer;
    }

    /**
     * Queries the master of masters for the connection status to a remote host.
     *
     * @param servername: the name of the remote host in question
     *
     * @return true if reachable, false if not or if an error occurred
     */
    public static synchronized boolean isServerReachable(String servername)
    {
        boolean ret_val = false;
        int statusCode = 0;

        try {
            // The name is checked first because it is appended to the command line; a name that
            // fails isHostName, or a missing admin path, gives false without running any command.
            if (ADMINCMD_PATH != null && isHostName(servername)){
                String commandName = "\"" +ADMINCMD_PATH+ "bpsyncinfo\" -l -M " + servername;
                // Only a zero exit status from bpsyncinfo counts as reachable.
                statusCode = mySR.execCommand(commandName, true).statusCode;
                if (statusCode == 0) {
                    ret_val = true;
                }
            }
        } catch (Exception e) {
            // treat any failure as an unreachable state.
        }
        return ret_val;
    }


    /**
     * Use bpgetconfig -l -g servername to obtain information about the specified server.
     * This is a blocking call. To reduce the amount of time lost due to this blocking call,
     * use getServerInfo(String, ServerRequest) as an alternative.
     * @param servername: the name of the server about which the information is desired.
     * @return the information obtained. Test the returned value to make sure the call was successful.
     */
    public static synchronized MOMServerInfo getServerInfo(String servername)
    {
        // If no command runs, the result keeps the MOMServerInfo default status of 103, not 254.
        // The 254 appears only when a ServerException arrives before srp is replaced.
        MOMServerInfo info = new MOMServerInfo();
        ServerRequestPacket srp = new ServerRequestPacket();
        srp.statusCode = 254;     // failed.

        try {
            if (ADMINCMD_PATH != null && isHostName(servername)){
                String commandName = "\"" +ADMINCMD_PATH+ "bpgetconfig\" -l -g " + servername ;
                srp = mySR.execCommand(commandName, true);
                info.m_statusCode = srp.statusCode;
                info.m_errorMessage = srp.errorMessage;
                if (srp.statusCode == 0) {
                    // An empty reply with status 0 leaves the fields null and the status at 0.
                    if (srp.dataFromServer.length != 0) {
                        info.setData(srp.dataFromServer[0]);
                    }
                }
            }
        } catch (ServerException e) {
            // The exception's message is copied into the packet, so the returned info carries the
            // status from the packet that was current when the exception occurred, together with
            // the exception's message.
            srp.errorMessage = e.getErrorMsg(); // keep the error message while it's in scope.
            info.m_statusCode = srp.statusCode;
            info.m_errorMessage = srp.errorMessage;
        }
        return info;
    }

    /**
     * Use bpgetconfig -l -g servername to obtain information about the specified server.
     * This is a blocking call.
     * @param servername: the name of the server about which the information is desired.
     * @param callingSR: the ServerRequest of the calling application.
     * @return the information obtained. Test the returned value to make sure the call was successful.
     */
    public static MOMServerInfo getServerInfo(String servername, ServerRequest callingSR)
    {
        MOMServerInfo info = new MOMServerInfo();
        ServerRequestPacket srp = new ServerRequestPacket();
        srp.statusCode = 254;     // failed.

        try {
            if (ADMINCMD_PATH != null && isHostName(servername)){
                String commandName = "\"" +ADMINCMD_PATH+ "bpgetconfig\" -l -g " + servername ;
                srp = callingSR.execCommand(commandName, true);
                info.m_statusCode = srp.statusCode;
                info.m_errorMessage = srp.errorMessage;
                if (srp.statusCode == 0) {
                    if (srp.dataFromServer.length != 0) {
                        info.setData(srp.dataFromServer[0]);
                    }
                }
            }
        } catch (ServerException e) {
            srp.errorMessage = e.getErrorMsg(); // keep the error message while it's in scope.
            info.m_statusCode = srp.statusCode;
            info.m_errorMessage = srp.errorMessage;
        }
        return info;
    }

    /**
     * @return The message associated with an unreachable host
     */
    public static String getHostUnreachableMsg(String hostName)
    {
        String[] args = new String[2];
        args[0] = hostName;
        args[1] = MOMServer;
        return formatMsg(ServerUnreachableFormat, args);
    }
    /**
     * @return The message associated with a host that may not be connected to
     */
    public static String getConnectionNotPermittedMsg(String hostName)
    {
        String[] args = new String[1];
        args[0] = hostName;
        return formatMsg(ConnectionNotPermittedFormat, args);
    }
    /**
     * Message indicating that the named Master Server already exists.
     * @param disconnectedServers the name of the Master Server that already exists.
     * @return a String with the message.
     */
    public static String getMasterServerExistsMsg(String disconnectedServers)
    {
        return formatMsg(MasterServerExists, disconnectedServers);
    }
    /**
     * Message indicating that the named Device Host already exists.
     * @param disconnectedServers the name of the Device Host that already exists.
     * @return a String with the message.
     */
    public static String getDeviceHostExistsMsg(String disconnectedServers)
    {
        return formatMsg(DeviceHostExists, disconnectedServers);
    }
    /**
     * Message indicating that the named Media Manager already exists.
     * @param disconnectedServers the name of the Media Manager that already exists.
     * @return a String with the message.
     */
    public static String getMediaManagerExistsMsg(String disconnectedServers)
    {
        return formatMsg(MediaManagerExists, disconnectedServers);
    }
    /**
     * Message indicating that the named Master Server is missing.
     * @param disconnectedServers the name of the Master Server that is missing.
     * @return a String with the message.
     */
    public static String getMasterServerMissingMsg(String disconnectedServers)
    {
        return formatMsg(MasterServerMissing, disconnectedServers);
    }
    /**
     * Message indicating that the named Device Host is missing.
     * @param disconnectedServers the name of the Device Host that is missing.
     * @return a String with the message.
     */
    public static String getDeviceHostMissingMsg(String disconnectedServers)
    {
        return formatMsg(DeviceHostMissing, disconnectedServers);
    }
    /**
     * Message indicating that the named Media Manager is missing.
     * @param disconnectedServers the name of the Media Manager that is missing.
     * @return a String with the message.
     */
    public static String getMediaManagerMissingMsg(String disconnectedServers)
    {
        return formatMsg(MediaManagerMissing, disconnectedServers);
    }

    /**
     * Accepts only letters, digits, '.', '-', '_' and ':', with no leading '-'. This keeps a
     * server name from adding options or shell syntax to the admin command lines. Null or empty
     * gives false.
     */
    private static boolean isHostName(String name)
    {
        if (name == null || name.length() == 0 || name.charAt(0) == '-') {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '.' && c != '-' && c != '_' && c != ':') {
                return false;
            }
        }
        return true;
    }

    private static String formatMsg(String fmt, String arg)
    {
        return Util.format(fmt, arg);
    }

    private static String formatMsg(String fmt, String[] args)
    {
        return Util.format(fmt, args);
    }

    private static void loadImages()
    {
        ImageLoader il = new ImageLoader();

        MOMRootImage = il.getImage(ResourceTranslator.translateDefaultBundle("JnBG_MOMRoot", "vrts/nbu/images/moms.gif"), myComponent);
        MOMNodeConnected = il.getImage(ResourceTranslator.translateDefaultBundle("JnBG_MOMConn", "vrts/nbu/images/srv-connecteds.gif"), myComponent);
        BENodeConnected = il.getImage(ResourceTranslator.translateDefaultBundle("JnBG__BEConn", "vrts/nbu/images/be-srv-connecteds.gif"), myComponent);
        MOMNodeUnconnected = il.getImage(ResourceTranslator.translateDefaultBundle("JnBG_MOMUnkn", "vrts/nbu/images/srv-unconnecteds.gif"), myComponent);
        MOMNodeUnavailable = il.getImage(ResourceTranslator.translateDefaultBundle("JnBG_MOMUnav", "vrts/nbu/images/srv-failures.gif"), myComponent);
        BENodeUnavailable = il.getImage(ResourceTranslator.translateDefaultBundle("JnBG__BEUnav", "vrts/nbu/images/be-srv-failures.gif"), myComponent);
        MOMNodeNotPermitted = il.getImage(ResourceTranslator.translateDefaultBundle("JnBG_NotPerm", "vrts/nbu/images/srv-notpermitteds.gif"), myComponent);
        BENodeNotPermitted = il.getImage(ResourceTranslator.translateDefaultBundle("JnBGBENoPerm", "vrts/nbu/images/be-srv-notpermitteds.gif"), myComponent);
        MOMDaemonDown = il.getImage(ResourceTranslator.translateDefaultBundle("JnBG_DmnDown", "vrts/nbu/images/srv-downs.gif"), myComponent);
        MOMAllMasterServers = il.getImage(ResourceTranslator.translateDefaultBundle("JnBGAllMsSvr", "vrts/nbu/images/all-serverss.gif"), myComponent);
        MOMAllSlaveServers = il.getImage(ResourceTranslator.translateDefaultBundle("JnBGAllSlSvr", "vrts/nbu/images/all-slavess.gif"), myComponent);
        MOMAllStorageUnits = il.getImage(ResourceTranslator.translateDefaultBundle("JnBGAllStuns", "vrts/nbu/images/all-stunitss.gif"), myComponent);
        MOMAppendHostSmall = il.getImage(MOMAppendHostSmallPath, myComponent);
        MOMAppendHostLarge = il.getImage(MOMAppendHostLargePath, myComponent);

    }

} // END MOM class

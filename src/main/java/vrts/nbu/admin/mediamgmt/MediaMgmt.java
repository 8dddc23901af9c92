package vrts.nbu.admin.mediamgmt;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.EmptyStackException;
import java.util.Hashtable;
import java.util.Stack;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Timer;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.mediamgmt.devwiz.DeviceConfigWizard;
import vrts.nbu.admin.mediamgmt.medwiz.VolumeConfigWizard;
import vrts.nbu.admin.mediamgmt.mhdrives.DriveSharingHostInfo;
import vrts.nbu.admin.mediamgmt.mhdrives.MHDCommand;

public class MediaMgmt implements MediaMgmtConstants {
    // --- fields *******************************************

    /* The NBVM_HOME and NBVM_ADMINCMD_PATH are the default
     * paths to the NetBackup/Volume Manager installation.
     */
    public static String NBVM_HOME = "/usr/openv/";
    public static String NBVM_ADMINCMD_PATH = "/usr/openv/volmgr/bin/";
    public static String NB_ADMINCMD_PATH = "/usr/openv/netbackup/bin/";

    /* ------------------------------------------------------------------------ */
    /** A flag used for testing purposes. If TRUE, any calls to the server are only
     * simulated, avoiding possible failures if the server is not available.
     */
    protected static boolean fakeServerInteraction = false;

    /**
     * The title of the application.
     */
    private final static String APPLICATION_TITLE = LocalizedConstants.DG_Media_and_Device_Management_NetBackup;

    /** A flag that indicates whether the current host is in MOM mode or not.
     */
    protected static boolean inMOMmode = false;

    /** A reference to the main panel for this application.
     */
    private static MediaMgmtPanel mainScreen = null;

    /** These are cache variables needed for performance reasons. They avoid
     * creating new server request threads each time we need information.
     */
    private static Stack serverCache = new Stack();
    /**
     * This maps master server name to MOMServerInfo. It is only filled by getMOMServerInfo and is
     * emptied by emptyAllCaches.
     */
    private static Hashtable momInfoHashtable = new Hashtable(100);

    /** The only device and volume configuration wizard needed, these are created
     * as needed w/ calls to the getWizard methods.
     */
    private static DeviceConfigWizard deviceWizard = null;
    /**
     * Each wizard is built lazily under its own lock in its getter, and is then reused for every
     * caller even if a different parent Frame is passed later.
     */
    private static VolumeConfigWizard volumeWizard = null;

    /* ------------------------------------------------------------------------ */

    /**
     * Constructs the main Media and Device Management object. A reference to a server connection request
     * object must be passed in as well.
     * @param request the connection "request" object
     */
    public MediaMgmt(ServerRequest request) {
        Timer.start("CONSTRUCTOR-MediaMgmt");
        initializeGlobals(request);
        Timer.stop("CONSTRUCTOR-MediaMgmt");
    }

    private static Object initLockObject = new Object();
    private static boolean globalsInitialized = false;

    /**
     * A method to initialize some global variables used throughout the system.
     * @param request the connection "request" object for the main application; should not be null!
     */
    public static void initializeGlobals(ServerRequest request) {
        // A null request returns without marking the globals initialized, so a later call with a
        // real request still performs the setup.
        if (request == null) {
            debugPrint("initializeGlobals(): ERROR - null ServerRequest arg.");
            return;
        }

        // The lock makes initialization run at most once when several callers race. Callers that
        // arrive later block here until the first one finishes its server round trip.
        synchronized (initLockObject) {
            if (globalsInitialized) {
                debugPrint("initializeGlobals(): Ignoring because already initialized");
                return;
            }

            // Detect if we're in MOM mode or not.
            debugPrint("Retrieving the path to NetBackup location...");
            // This is read under initLockObject, but other static methods read the mode flag
            // without that lock.
            inMOMmode = MOM.isMOM();
            // In simulation mode the method returns before globalsInitialized is set, so every
            // later call repeats the MOM check and returns at this point again.
            if (fakeServerInteraction)
                return;

            // initialize the OVMedia cache
            OVMedia.initialize(request);

            MediaMgmtAction.setServerParameters(request.getUser(),
                    request.getPassword(),
                    request.getHost(),
                    request.getMSPort(),
                    request.getOptions(),
                    request.getPC());

            // This thread is never pushed into serverCache, so each successful initialization uses
            // one fresh connection only for the logon.
            ServerRequest thread = MediaMgmtAction.getNewServerThread();

            // next, we send a Logon request to the server, which
            // should respond with the top-level NBVM_HOME for this
            // machine, thus determining the paths to other key binaries
            try {
                ServerRequestPacket p = thread.Logon("auth.conf");
                debugPrint("RECEIVED PACKET: " + p.toString());
                if (p.dataFromServer != null && p.dataFromServer.length >= 1) {
                    // From here on, NBVM_HOME is the server's value even if a later step fails, so
                    // NBVM_HOME and the two admin paths can disagree.
                    NBVM_HOME = p.dataFromServer[0];

                    // Index 2 is read although the guard above only ensures at least one element,
                    // so a reply with fewer than three entries throws here; the generic catch
                    // below then logs it, and the default command paths stay in place.
                    String partitionSeparator = p.dataFromServer[2];

                    StringBuffer vmAdminPathBuf = new StringBuffer(200);
                    vmAdminPathBuf.append(NBVM_HOME);
                    vmAdminPathBuf.append("volmgr");
                    vmAdminPathBuf.append(partitionSeparator);
                    vmAdminPathBuf.append("bin");
                    vmAdminPathBuf.append(partitionSeparator);

                    // Example: NBVM_HOME "/usr/openv/" with separator "/" gives
                    // "/usr/openv/volmgr/bin/". NBVM_HOME is expected to end with a separator
                    // because none is added before "volmgr".
                    NBVM_ADMINCMD_PATH = vmAdminPathBuf.toString();
                    debugPrint("Set NBVM_ADMINCMD_PATH=" + NBVM_ADMINCMD_PATH);

                    StringBuffer nbAdminPathBuf = new StringBuffer(200);
                    nbAdminPathBuf.append(NBVM_HOME);
                    nbAdminPathBuf.append("netbackup");
                    nbAdminPathBuf.append(partitionSeparator);
                    nbAdminPathBuf.append("bin");
                    nbAdminPathBuf.append(partitionSeparator);
                    nbAdminPathBuf.append("admincmd");
                    nbAdminPathBuf.append(partitionSeparator);

                    // Example: NBVM_HOME "/usr/openv/" with separator "/" gives
                    // "/usr/openv/netbackup/bin/admincmd/", which differs from the default of this
                    // field, as the default has no "admincmd/".
                    NB_ADMINCMD_PATH = nbAdminPathBuf.toString();
                    debugPrint("Set NB_ADMINCMD_PATH=" + NB_ADMINCMD_PATH);
                }
            } catch (ServerException ex1) {
                debugPrint("initializeGlobals(): Logon(): Unable to retrieve NBVM_ADMINCMD_PATH");
                debugPrint("  ERROR - " + ex1.getErrorMsg());
            } catch (Exception ex2) {
                ex2.printStackTrace(Debug.out);
                debugPrint("initializeGlobals(): Logon(): Unable to retrieve NBVM_ADMINCMD_PATH");
                debugPrint("  ERROR - " + ex2);
            }
            // This is set even after a failed logon, so a later call with a working request does
            // not retry and the default paths remain in use.
            globalsInitialized = true;
        }
    }

    private static Object devWizardLock = new Object();
    private static Object volWizardLock = new Object();

    /* --- gettor methods ********************************************************* */

    /**
     * The single access point for the device configuration wizard.
     * The wizard is created once and this single instance is returned
     * each time the wizard is needed through this call.
     * @param request the connection "request" object; not null
     * @param parent the parent frame for this wizard; not null
     * @return the global deviceWizard object for this application
     */
    public static DeviceConfigWizard getDeviceWizard(ServerRequest request, Frame parent) {
        if (request == null) {
            errorPrint("getDeviceWizard(): ERROR - null ServerRequest argument");
            return null;
        }

        if (parent == null) {
            errorPrint("getDeviceWizard(): ERROR - null Frame argument");
            return null;
        }

        // just as a final check, make sure the global variables are all initialized
        initializeGlobals(request);

        // only create this instance once
        synchronized (devWizardLock) {
            // Only the first call's parent Frame is used. Later calls get the same wizard no
            // matter which Frame they pass.
            if (deviceWizard == null)
                deviceWizard = new DeviceConfigWizard(parent);

            // let the device wizard know about the main panel
            if (mainScreen != null)
                deviceWizard.setMainScreen(mainScreen);
        }

        // Once the checks above pass, the wizard has been assigned, so this branch is reached only
        // if construction left the field null.
        if (deviceWizard == null)
            errorPrint("getDeviceWizard(): ERROR - Returning null");

        return deviceWizard;
    }

    /**
     * The single access point for the volume configuration wizard.
     * The wizard is created once and this single instance is returned
     * each time the wizard is needed through this call.
     * @param request the connection "request" object; not null
     * @param parent the parent frame for this wizard; not null
     * @return the global volumeWizard object for this application
     */
    public static VolumeConfigWizard getVolumeWizard(ServerRequest request, Frame parent) {
        if (request == null) {
            errorPrint("getVolumeWizard(): ERROR - null ServerRequest argument");
            return null;
        }

        if (parent == null) {
            errorPrint("getVolumeWizard(): ERROR - null Frame argument");
            return null;
        }

        // just as a final check, make sure the global variables are all initialized
        initializeGlobals(request);

        // only create this instance once
        synchronized (volWizardLock) {
            // Only the first call's parent Frame is used. Later calls get the same wizard no
            // matter which Frame they pass.
            if (volumeWizard == null)
                volumeWizard = new VolumeConfigWizard(parent);

            // let the volume wizard know about the main panel
            if (mainScreen != null)
                volumeWizard.setMainScreen(mainScreen);
        }

        if (volumeWizard == null)
            errorPrint("getVolumeWizard(): ERROR - Returning null");

        return volumeWizard;
    }

    /**
     * @return the main panel for the Media and Device Management program, created on first use.
     */
    public MediaMgmtPanel getPanel() {
        // This method takes no lock, unlike the wizard getters, so concurrent first calls may each
        // build a panel.
        if (mainScreen == null) {
            // The panel keeps this thread; it is not returned to serverCache.
            ServerRequest thread = getServerThread();
            mainScreen = new MediaMgmtPanel(thread);

            // if devWizard has been created already, let it know about the
            // main panel
            if (deviceWizard != null)
                deviceWizard.setMainScreen(mainScreen);
        }

        // if volWizard has been created already, let it know about the
        // main panel
        if (volumeWizard != null)
            volumeWizard.setMainScreen(mainScreen);

        return mainScreen;
    }

    /**
     * Empties all caches for this application; probably not safe to call this method if threads
     * are running that are using the caches...
     */
    public static void emptyAllCaches() {
        debugPrint("emptyAllCaches(): ");
        // Only the MOM info cache is cleared; the pooled server threads in serverCache are kept.
        if (momInfoHashtable != null)
            momInfoHashtable.clear();
    }

    /**
     * Initializes or re-initializes the view for the main panel. Must only be called
     * after the main panel has been built.
     */
    public void initializeView() {
        if (mainScreen != null)
            mainScreen.initializeView();
        else
            debugPrint("initializeView() - Invalid usage; this should be called ONLY after the main screen panel is built.");
    }

    /**
     * @return The preferred dimensions of this panel; this may be ignored depending on how packing is done.
     */
    public Dimension getPreferredSize() {
        return new Dimension(850, 600);
    }

    /**
     * @return the title of this application.
     */
    public String getAppTitle() {
        return APPLICATION_TITLE;
    }

    /* --- static methods ********************************************************* */
    /**
     * A static method to set the fakeServerInteraction flag telling the program
     * *not* interact with any servers. This should be called prior to creating
     * an instance of this class.
     */
    public static void simulateServerInteraction(boolean simulateInteraction) {
        fakeServerInteraction = simulateInteraction;
    }

    /**
     * @return an array of hostnames that could be master servers, as supplied by MOM
     */
    public static String[] getMasterServerList() {
        return MOM.getServerList();
    }

    /**
     * A static method that returns an array of all multihosted drives for a server.
     * @param clientServer the server to run these commands on; not null
     * @return the multihosted drives, or null if the hostname is blank or server
     * interaction is simulated
     * @throws NBUCommandExecutionException if the commands failed on the server
     */
    public static MultihostedDriveInfo[] getMultihostedDrives(String clientServer)
            throws NBUCommandExecutionException {
        if (isBlank(clientServer)) {
            debugPrint("getMultihostedDrives(): ERROR - null/blank hostname argument; returning null.");
            return null;
        }

        if (fakeServerInteraction) {
            StringBuffer dbgBuf = new StringBuffer(100);
            dbgBuf.append("getMultihostedDrives(");
            dbgBuf.append(clientServer);
            dbgBuf.append("): SIMULATION MODE, so returning null.");
            debugPrint(dbgBuf.toString());
            return null;
        } else {
            StringBuffer dbgBuf = new StringBuffer(100);
            dbgBuf.append("getMultihostedDrives(");
            dbgBuf.append(clientServer);
            dbgBuf.append(")");
            debugPrint(dbgBuf.toString());
        }

        ServerRequest thread = MediaMgmt.getServerThread();
        MHDCommand mhdCommand = new MHDCommand(thread);
        MultihostedDriveInfo[] mhdResources = mhdCommand.getMultihostedDrives(clientServer);
        // The thread is returned to the pool only if the command does not throw; on an exception
        // it is dropped rather than reused.
        MediaMgmt.cacheServerThread(thread);

        return mhdResources;
    }

    /**
     * A static method that returns an array of "sharing host" information for a specific
     * multihosted drive.
     * @param driveName the drive to get this information for; not null
     * @param daHost the device host to get this information for; not null
     * @return a DriveSharingHostInfo[] object, or null if an argument is blank or server
     * interaction is simulated
     * @throws NBUCommandExecutionException if the commands failed on the server
     */
    public static DriveSharingHostInfo[] getSharingHosts(String driveName,
            String daHost)
            throws NBUCommandExecutionException {
        if (isBlank(daHost) || isBlank(driveName)) {
            StringBuffer dbg = new StringBuffer(100);
            dbg.append("getSharingHosts(): ERROR - null/blank drive name=");
            dbg.append(driveName);
            dbg.append(" or daHost=");
            dbg.append(daHost);
            debugPrint(dbg.toString());
            return null;
        }

        if (fakeServerInteraction) {
            StringBuffer dbgBuf = new StringBuffer(100);
            dbgBuf.append("getSharingHosts(driveName=");
            dbgBuf.append(driveName);
            dbgBuf.append(", daHost=");
            dbgBuf.append(daHost);
            dbgBuf.append("): SIMULATION MODE, so returning null.");
            debugPrint(dbgBuf.toString());
            return null;
        } else {
            StringBuffer dbgBuf = new StringBuffer(100);
            dbgBuf.append("getSharingHosts(driveName=");
            dbgBuf.append(driveName);
            dbgBuf.append(", daHost=");
            dbgBuf.append(daHost);
            dbgBuf.append(")");
            debugPrint(dbgBuf.toString());
        }

        ServerRequest thread = MediaMgmt.getServerThread();
        MHDCommand mhdCommand = new MHDCommand(thread);
        DriveSharingHostInfo[] hostInfoArray = mhdCommand.getDriveSharingHosts(driveName, daHost);
        // The thread is returned to the pool only if the command does not throw; on an exception
        // it is dropped rather than reused.
        MediaMgmt.cacheServerThread(thread);

        return hostInfoArray;
    }

    /**
     * Returns MOM information on a master server; results are cached per server.
     * @param masterServer the master server to get info from; not null!
     * @return a MOMServerInfo object for this master server, or null if it is blank
     *  or the information could not be retrieved
     */
    public static MOMServerInfo getMOMServerInfo(String masterServer) {
        if (isBlank(masterServer))
            return null;

        // check to see if we've already cached this information
        MOMServerInfo info = (MOMServerInfo) momInfoHashtable.get(masterServer);

        // The check and the later put are not atomic, so two concurrent callers may both query the
        // server; the last put wins, which is harmless because both values describe the same
        // server.
        if (info == null) {
            // get a new thread
            ServerRequest thread = MediaMgmt.getServerThread();

            // now, retrieve information from this thread, then cache the
            // thread so other calls can be made
            if (thread != null) {
                info = MOM.getServerInfo(masterServer, thread);
                MediaMgmt.cacheServerThread(thread);
            }

            // Put this into cache, unless the getServerInfo command failed
            if (info != null) {
                momInfoHashtable.put(masterServer, info);
            }
        }

        return info;
    }

    /* ------------------------------------------------------------------------ */

    /**
     * Returns a NBAttributes object for a host.
     * @param clientHost the hostname to communicate with; not null
     * @return a NBAttributes object containing new information; NULL if the hostname is blank
     * @exception NBUCommandOutputException If there was a problem with the command output.
     * @exception NBUCommandExecutionException If there was a problem executing the command.
     * @exception ServerException When there were problems with communication with the server.
     */
    public static NBAttributes getNBAttributes(String clientHost)
            throws NBUCommandOutputException, NBUCommandExecutionException, ServerException {
        if (isBlank(clientHost)) {
            debugPrint("getNBAttributes(): ERROR - null/blank hostname");
            return null;
        }

        // get a new thread
        ServerRequest thread = MediaMgmt.getServerThread();
        return NBAttributes.getInstance(thread, clientHost);
    }

    /**
     * A simple method to see if a host is a BackupExec server and not a NetBackup one.
     * This uses the cached MOM information, loading it if needed.
     * @param hostName the fully qualified server name; not null
     * @return true if this server is a BackupExec Server, false if it is NetBackup (or not found)
     */
    public static boolean isBackupExec(String hostName) {
        // A blank hostName yields null info and therefore false, the same answer as a NetBackup
        // server.
        MOMServerInfo info = MediaMgmt.getMOMServerInfo(hostName);
        if (info == null)
            return false;
        else
            return info.m_bIsBackupExec;
    }

    /**
     * @return a cached ServerRequest thread, or a new one if none is cached
     */
    public static ServerRequest getServerThread() {
        // The pool is last-in-first-out, so the most recently returned thread is reused first. The
        // stack grows without bound if more threads are returned than taken.
        ServerRequest thread;

        // get a new thread
        synchronized (serverCache) {
            ServerRequest st = null;
            try {
                // Stack.pop throws EmptyStackException when the pool is empty. That exception is
                // used here as the signal to open a new connection.
                st = (ServerRequest) serverCache.pop();
            } catch (EmptyStackException ex) {
                // no thread cached in the stack, so get
                // another server thread
                st = MediaMgmtAction.getNewServerThread();
            }
            thread = st;
        }

        return thread;
    }

    /**
     * Method to allow MediaMgmt to "recycle" ServerRequest threads for reuse
     * @param thread the ServerRequest thread to cache; if null this is ignored
     */
    public static void cacheServerThread(ServerRequest thread) {
        if (thread == null)
            return;

        synchronized (serverCache) {
            // The same thread pushed twice would later be handed to two callers at once, so
            // callers must return a thread only once.
            serverCache.push(thread);
        }
    }

    /**
     * A simple method to determine if a string is null, has length 0 or is just
     * whitespace, such as "   ".
     * @return true if the string is null, has length 0 or is just
     * whitespace, false otherwise
     */
    public static boolean isBlank(String value) {
        // trim() removes characters up to and including a space, so "   " and "\t" both count as
        // blank.
        if (value == null || value.trim().length() < 1)
            return true;
        else
            return false;
    }

    /**
     * A simple method to check a server to see if it has a Drive Sharing license. This is really
     * just a call to OVMedia.hasDriveSharingLicense(). This catches the EmptyCacheException,
     * and handles it by returning false.
     * @param clientHost the server to check to see if it has a Drive Sharing License; if null,
     * this always returns false
     */
    public static boolean hasDriveSharingLicense(String clientHost) {
        if (isBlank(clientHost)) {
            debugPrint("hasDriveSharingLicense(): ERROR - null/blank hostname arg");
            return false;
        }

        try {
            return OVMedia.hasDriveSharingLicense(clientHost);
        } catch (EmptyCacheException ex) {
            StringBuffer errbuf = new StringBuffer(100);
            errbuf.append("hasDriveSharingLicense(");
            errbuf.append(clientHost);
            errbuf.append("): ERROR - OVMedia cache is empty: ");
            errbuf.append(ex);
            debugPrint(errbuf.toString());
        }

        // This is reached only when the cache was empty; any other exception from the license
        // check propagates to the caller.
        return false;
    }

    /* ------------------------------------------------------------------------ */

    /**
     * A central way to dump debugging messages to the Debug stream.
     */
    private static void debugPrint(String msg) {
        // Level 8 is used for routine tracing, and errorPrint uses level 4 for critical errors.
        Debug.println(8, "MM.MediaMgmt-> " + msg, true);
    }

    /**
     * An error debug print method; only to be invoked when a critical error has occurred.
     * Messages are written to the Debug stream at a lower level than regular debug output.
     */
    private static void errorPrint(String msg) {
        Debug.println(4, "MM.MediaMgmt-> " + msg, true);
    }

}

/*
 * Keeps per-host caches of media manager data for a NetBackup administration client, all filled
 * through one shared server connection. initialize must run first: until it does, every call that
 * has to load data throws EmptyCacheException. Each lookup turns the host name into a table key,
 * returns the cached value if there is one, and otherwise runs vmoprcmd (or
 * ExternalTypes.loadCache) through the connection, parses the output and stores it. A failed load
 * stores nothing, so the next call tries again. Release data comes only from setReleaseVersion and
 * is never loaded here.
 */
package vrts.nbu.admin;

import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * Static access to the media manager type lists of each host (an
 * <code>ExternalTypes</code> cache per host, loaded with
 * <code>vmoprcmd -extall</code> on first use), to the host types, release
 * versions and robots of the device hosts, and to the texts of the device
 * discovery reasons. <code>initialize</code> names the connection the commands
 * go through; the methods without a host name ask about the host of that
 * connection. The getters throw <code>EmptyCacheException</code> when the data
 * of a host cannot be had.
 */
public final class OVMedia implements MMLocalizedConstants
{
    /**
     * Shared by every method that runs a command; it is replaced on each initialize call and stays
     * null until the first one.
     */
    private static ServerRequest server;
    /**
     * Folder holding vmoprcmd, ending with its separator, because the command name is appended
     * directly; initialize overwrites it when the login reply has enough fields.
     */
    private static String vmAdminCmdPath = "/usr/openv/volmgr/bin/";

    /**
     * Host key to ExternalTypes. Instances are created under this table's lock and loaded under
     * their own lock.
     */
    private static Hashtable externalTypes = new Hashtable();
    /**
     * Host key to Integer host type; only successfully parsed replies are stored.
     */
    private static Hashtable hostTypes = new Hashtable();
    /**
     * Host key to release version string; filled only by setReleaseVersion and not cleared by
     * initialize.
     */
    private static Hashtable releaseVersions = new Hashtable();
    /**
     * Host key to release number kept as a string; parsing happens in getReleaseNumber.
     */
    private static Hashtable releaseNumbers = new Hashtable();
    /**
     * Host key to RobotInfo[]; an empty array is cached as well.
     */
    private static Hashtable robots = new Hashtable();

    /**
     * The device discovery reasons, one bit each from bit 13 up: 8192 marks a drive and
     * 16384 a robot that does not support serialization (TapeDriveInfo, RobotInfo).
     */
    private static final int FIRST_REASON_BIT = 13;
    /**
     * Index i is the message for bit FIRST_REASON_BIT + i, so the order of the entries must match
     * the bit order.
     */
    private static final String[] TPAUTOCONF_REASONS = {
        ERRORMSG_DRIVE_NOT_SERIALIZED,
        ERRORMSG_ROBOT_NOT_SERIALIZED,
        ERRORMSG_TOO_MANY_DRIVES,
        ERRORMSG_TOO_MANY_SLOTS,
        ERRORMSG_ROB_NOT_LICENSED,
        ERRORMSG_DRV_NOT_LICENSED,
        ERRORMSG_ILL_DRV_IN_ROB,
        ERRORMSG_ROB_TYPE_UNKNOWN,
        ERRORMSG_DRV_TYPE_UNKNOWN,
        ERRORMSG_SA_OR_UNKWN_ROB,
        ERRORMSG_ROB_DR_NUM_UNKNOWN,
        ERRORMSG_DRV_LIMIT_XCEEDED,
        ERRORMSG_ROB_LIMIT_XCEEDED,
        ERRORMSG_GENERIC_REASON,
        ERRORMSG_DRV_IN_BAD_ROB,
        ERRORMSG_CANT_PASSTHRU,
        ERRORMSG_NO_CONF_DEVFILE,
        ERRORMSG_DRV_IN_API_ROB
    };

    /** names of the HostType values 1 to 16 */
    private static final String[] HOST_TYPE_NAMES = {
        "", "SunOS", "Solaris", "HP-UX 700", "HP-UX 800", "AIX", "IRIX", "CD4000", "Alpha",
        "Sequent", "Pyramid", "Windows NT", "NCR", "Olivetti", "", "NetWare", "Linux"
    };

    private OVMedia()
    {
    }

    //*******************************************************************************
    // connection
    //*******************************************************************************

    /**
     * Sets the connection the media commands go through and takes the volume
     * manager command folder from its login reply. A connection to another master
     * empties the caches.
     */
    public static synchronized void initialize(ServerRequest request)
    {
        // A null request leaves the previous connection and caches untouched.
        if (request == null) {
            errorPrint("initialize(): ERROR - null ServerRequest");
            return;
        }
        // Only the type, host type and robot tables are cleared, not the release tables. Host
        // names are compared without regard to case, and String.valueOf keeps a null old host from
        // throwing.
        if (server != null && !String.valueOf(server.getHost()).equalsIgnoreCase(request.getHost())) {
            externalTypes.clear();
            hostTypes.clear();
            robots.clear();
        }
        // The new connection is set before logging on, so later commands use it even if the logon
        // below fails.
        server = request;
        try {
            ServerRequestPacket p = request.Logon("auth.conf");
            if (p != null && p.dataFromServer != null && p.dataFromServer.length >= 3) {
                // Field 2 of the login reply is used as the path separator. For example,
                // "/usr/openv/" and "/" give "/usr/openv/volmgr/bin/". With fewer than three
                // fields, the old path is kept.
                vmAdminCmdPath = p.dataFromServer[0] + "volmgr" + p.dataFromServer[2] + "bin" + p.dataFromServer[2];
            }
        } catch (ServerException e) {
            errorPrint("initialize(): ERROR - " + e);
        }
        debugPrint("initialize(): host=" + request.getHost() + " path=" + vmAdminCmdPath);
    }

    private static String defaultHost()
    {
        // The "" returned before initialize maps to the same cache key as a null host.
        return (server == null) ? "" : server.getHost();
    }

    private static String key(String hostname)
    {
        // Makes null and "" share one table entry, since Hashtable rejects null keys.
        return (hostname == null) ? "" : hostname;
    }

    /**
     * Runs vmoprcmd with the given options and returns the reply only when its status is 0. Every
     * failure becomes the unchecked EmptyCacheException, so callers never see ServerException.
     */
    private static ServerRequestPacket vmoprcmd(String hostname, String options)
    {
        if (server == null) {
            throw new EmptyCacheException("OVMedia has not been initialized with a server connection.");
        }
        StringBuffer cmd = new StringBuffer(200);
        cmd.append("\"").append(vmAdminCmdPath).append("vmoprcmd\"");
        // A blank or whitespace-only host name sends no -h option at all.
        if (!isBlank(hostname)) {
            cmd.append(" -h ").append(Util.getShellSafeString(hostname));
        }
        // The options are appended unescaped, so callers pass them already quoted where needed
        // (see getRobots).
        cmd.append(" ").append(options);
        debugPrint("SEND TO SERVER: " + cmd);
        try {
            ServerRequestPacket packet = server.execCommand(cmd.toString(), true);
            if (packet.statusCode != 0) {
                // A null error message becomes "", so the exception always carries a message.
                throw new EmptyCacheException(packet.errorMessage == null ? "" : packet.errorMessage);
            }
            return packet;
        } catch (ServerException e) {
            throw new EmptyCacheException(e.toString());
        }
    }

    //*******************************************************************************
    // the per-host ExternalTypes cache
    //*******************************************************************************

    public static boolean isCacheLoaded()
    {
        // Only checks the default host's cache and never triggers a load.
        ExternalTypes types = (ExternalTypes) externalTypes.get(key(defaultHost()));
        return (types != null) && types.isCacheLoaded();
    }

    /**
     * The type lists of the host, loaded on first use.
     */
    public static ExternalTypes getExternalTypes(String hostname)
    {
        String k = key(hostname);
        ExternalTypes types;

        // Creating and registering the entry under the table lock gives one ExternalTypes instance
        // per key, even when callers race.
        synchronized (externalTypes) {
            types = (ExternalTypes) externalTypes.get(k);
            if (types == null) {
                types = new ExternalTypes(hostname);
                externalTypes.put(k, types);
            }
        }
        // Loading under the instance's own lock lets different hosts load at the same time, while
        // callers for the same host wait and load only once.
        synchronized (types) {
            if (!types.isCacheLoaded()) {
                if (server == null) {
                    throw new EmptyCacheException("OVMedia has not been initialized with a server connection.");
                }
                // The ExternalTypes instance is given the current connection and path at load
                // time, not when it is created.
                types.loadCache(server, vmAdminCmdPath, false);
            }
        }
        // Checked again outside the lock, because loadCache can return without having loaded.
        if (!types.isCacheLoaded()) {
            throw new EmptyCacheException("Unable to load the media manager types of " + hostname);
        }
        return types;
    }

    public static ExternalAttributes getExternalAttributes(String hostname)
    {
        return getExternalTypes(hostname).getExternalAttributes();
    }

    public static boolean hasDriveSharingLicense(String hostname)
    {
        return getExternalAttributes(hostname).allowLibrarySharing;
    }

    public static MediaType[] getValidMediaTypes()
    {
        return getValidMediaTypes(defaultHost());
    }

    public static MediaType[] getValidMediaTypes(String hostname)
    {
        return getExternalTypes(hostname).getValidMediaTypes();
    }

    public static MediaType[] getValidMediaTypes(String hostname, boolean wantDefault)
    {
        return getExternalTypes(hostname).getValidMediaTypes(wantDefault);
    }

    public static RobotType[] getValidRobotTypes()
    {
        return getValidRobotTypes(defaultHost());
    }

    public static RobotType[] getValidRobotTypes(boolean wantDefault)
    {
        return getValidRobotTypes(defaultHost(), wantDefault);
    }

    public static RobotType[] getValidRobotTypes(String hostname)
    {
        return getExternalTypes(hostname).getValidRobotTypes();
    }

    public static RobotType[] getValidRobotTypes(String hostname, boolean wantDefault)
    {
        return getExternalTypes(hostname).getValidRobotTypes(wantDefault);
    }

    public static DensityType[] getValidDensityTypes()
    {
        return getValidDensityTypes(defaultHost());
    }

    public static DensityType[] getValidDensityTypes(String hostname)
    {
        return getExternalTypes(hostname).getValidDensityTypes();
    }

    public static DriveType[] getValidDriveTypes(String hostname)
    {
        return getExternalTypes(hostname).getValidDriveTypes();
    }

    /**
     * @return the robot type with the identifier (in any case: a robot's type may hold the
     * type's display name, e.g. "TLD" for "tld"), the "none" type included, or <code>null</code>
     */
    public static RobotType getRobotType(String identifier)
    {
        return getRobotType(defaultHost(), identifier);
    }

    public static RobotType getRobotType(String hostname, String identifier)
    {
        // Passing true includes the "none" type in the search.
        RobotType[] types = getValidRobotTypes(hostname, true);

        for (int i = 0; types != null && i < types.length; i++) {
            // The match ignores case, unlike the identifier lookup in getDriveType.
            if (types[i].getIdentifier().equalsIgnoreCase(identifier)) {
                return types[i];
            }
        }
        return null;
    }

    public static DriveType getDriveType(int ordinal)
    {
        return getDriveType(defaultHost(), ordinal);
    }

    public static DriveType getDriveType(String hostname, int ordinal)
    {
        DriveType[] types = getValidDriveTypes(hostname);

        // Returns the first drive type with that ordinal, or null if none matches.
        for (int i = 0; types != null && i < types.length; i++) {
            if (types[i].getOrdinal() == ordinal) {
                return types[i];
            }
        }
        return null;
    }

    public static DriveType getDriveType(String identifier)
    {
        return getDriveType(defaultHost(), identifier);
    }

    public static DriveType getDriveType(String hostname, String identifier)
    {
        DriveType[] types = getValidDriveTypes(hostname);

        for (int i = 0; types != null && i < types.length; i++) {
            // This match is case-sensitive.
            if (types[i].getIdentifier().equals(identifier)) {
                return types[i];
            }
        }
        return null;
    }

    //*******************************************************************************
    // device hosts
    //*******************************************************************************

    /**
     * The host type (a <code>HostType</code> value) that
     * <code>vmoprcmd -hosttype</code> reports as the second token of its
     * <code>HOSTTYPE</code> line.
     */
    public static int getHostType(String hostname)
    {
        Integer cached = (Integer) hostTypes.get(key(hostname));

        if (cached != null) {
            return cached.intValue();
        }
        ServerRequestPacket packet = vmoprcmd(hostname, "-hosttype");
        // Only the first reply line is read. An empty or missing reply gives no tokens and takes
        // the error path.
        String[] tokens = (packet.dataFromServer == null || packet.dataFromServer.length < 1)
            ? new String[0] : tokenize(packet.dataFromServer[0]);

        // For example, "HOSTTYPE 16" passes this check and is cached as 16; getHostTypeString
        // shows that as "Linux".
        if (tokens.length < 2 || !tokens[0].equals("HOSTTYPE")) {
            throw new EmptyCacheException("Unexpected vmoprcmd -hosttype output from " + hostname);
        }
        try {
            int hostType = Integer.parseInt(tokens[1]);
            hostTypes.put(key(hostname), Integer.valueOf(hostType));
            return hostType;
        } catch (NumberFormatException e) {
            throw new EmptyCacheException("Unexpected vmoprcmd -hosttype output from " + hostname);
        }
    }

    public static String getHostTypeString(int hostType)
    {
        // The unreachable value is tested first, so it gets its own text whatever the range check
        // would say.
        if (hostType == HostType.UNREACHABLE_HOST) {
            return LB_Cannot_connect;
        }
        // Slots with an empty name (0 and 14) fall through to LB_Unknown, as does any value
        // outside the range. For example, 11 gives "Windows NT".
        if (hostType >= HostType.MIN_HOST && hostType <= HostType.MAX_HOST &&
            HOST_TYPE_NAMES[hostType].length() > 0) {
            return HOST_TYPE_NAMES[hostType];
        }
        return LB_Unknown;
    }

    /**
     * Keeps the release version and release number that a device host reported.
     */
    public static void setReleaseVersion(String hostname, String releaseVersion, String releaseNumber)
    {
        // A null argument leaves that host's earlier value in place; the two values are stored
        // independently.
        if (releaseVersion != null) {
            releaseVersions.put(key(hostname), releaseVersion);
        }
        if (releaseNumber != null) {
            releaseNumbers.put(key(hostname), releaseNumber);
        }
    }

    /**
     * @return the release version the host reported, or <code>null</code>
     */
    public static String getReleaseVersion(String hostname)
    {
        return (String) releaseVersions.get(key(hostname));
    }

    /**
     * @return the release number the host reported, such as 340000
     */
    public static int getReleaseNumber(String hostname)
    {
        String number = (String) releaseNumbers.get(key(hostname));

        // A host without a stored number throws, while a stored but unparsable number returns 0.
        if (number == null) {
            throw new EmptyCacheException("No release number is known for " + hostname);
        }
        try {
            // Surrounding spaces are trimmed, so " 340000 " gives 340000.
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The robots configured on the host, from the <code>robot</code> lines of
     * <code>vmoprcmd -devconfig "-raw"</code>; kept until
     * <code>clearRobotCache</code>.
     */
    public static RobotInfo[] getRobots(String hostname)
    {
        RobotInfo[] list = (RobotInfo[]) robots.get(key(hostname));

        if (list != null) {
            return list;
        }
        // The inner quotes pass -raw to vmoprcmd as a single quoted argument of -devconfig.
        ServerRequestPacket packet = vmoprcmd(hostname, "-devconfig \"-raw\"");
        Vector v = new Vector(10);
        String[] lines = packet.dataFromServer;

        for (int i = 0; lines != null && i < lines.length; i++) {
            // The trailing space makes each token match only as a whole first word, not as a
            // prefix of a longer word.
            if (lines[i] != null &&
                (lines[i].startsWith(RobotInfo.INITIAL_VMOPRCMD_TOKEN + " ") ||
                 lines[i].startsWith(RobotInfo.INITIAL_VMINITLISTS_TOKEN + " "))) {
                v.addElement(new RobotInfo(hostname, lines[i]));
            }
        }
        list = new RobotInfo[v.size()];
        v.copyInto(list);
        // Cached even when empty, so the command runs again only after clearRobotCache or a change
        // of master in initialize.
        robots.put(key(hostname), list);
        return list;
    }

    public static void clearRobotCache()
    {
        robots.clear();
    }

    /**
     * @return the reasons that the unusability flag of a discovered device holds,
     * one a line
     */
    public static String getTPAutoconfReasons(long unusableFlag)
    {
        StringBuffer sb = new StringBuffer(200);

        for (int i = 0; i < TPAUTOCONF_REASONS.length; i++) {
            // Bit FIRST_REASON_BIT + i selects message i, and bits outside that span are ignored.
            // For example, 24576 (8192 + 16384) yields the first two messages joined by a newline.
            // A flag with none of these bits gives "".
            if ((unusableFlag & (1L << (FIRST_REASON_BIT + i))) != 0) {
                // The newline goes only between messages, so there is no leading or trailing line
                // break.
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(TPAUTOCONF_REASONS[i]);
            }
        }
        return sb.toString();
    }

    //*******************************************************************************
    // parsing helpers
    //*******************************************************************************

    public static String[] tokenize(String str)
    {
        return ExternalTypes.tokenize(str);
    }

    public static String[] tokenize(String str, int specialChizInclusive)
    {
        return ExternalTypes.tokenize(str, specialChizInclusive);
    }

    public static String dashToEmptyString(String str)
    {
        return ExternalTypes.dashToEmptyString(str);
    }

    private static boolean isBlank(String str)
    {
        // A whitespace-only string counts as blank.
        return (str == null) || (str.trim().length() < 1);
    }

    private static void debugPrint(String msg)
    {
        // Detail messages go out at debug level 5, while errorPrint uses level 3.
        Debug.println(5, "vrts.nbu.admin.OVMedia-> " + msg, true);
    }

    private static void errorPrint(String msg)
    {
        Debug.println(3, "vrts.nbu.admin.OVMedia-> " + msg, true);
    }
}

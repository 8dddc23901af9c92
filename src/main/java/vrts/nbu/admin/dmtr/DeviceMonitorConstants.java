/*
 * Shared constants for the device monitor: refresh timing, refresh bit positions, action and menu
 * identifiers, client and server error codes, table column indices, input limits, feature toggles
 * and debug levels. DeviceMonitorAction implements this interface, so it and its subclasses, such
 * as DriveAction, use these names unqualified. All of them are compile-time constants that Java
 * copies into each class that reads them, so changing a value requires recompiling those classes
 * as well. The client error codes are negative, while the server codes listed later are positive.
 */
package vrts.nbu.admin.dmtr;

interface DeviceMonitorConstants extends LocalizedConstants

{

    // TIME PARAMETERS
    //
    // Initial auto refresh interval, in milliseconds.

    public static final long INITIAL_REFRESH_INTERVAL_NONGDM = 10000L;

    // The minimum time between auto refresh requests to each host.

    public static final long MIN_REFRESH_INTERVAL_PER_HOST = 2000L;

    // OTHER CONSTANTS CONTROLLING BEHAVIOR OF DEVICE MONITOR

    public static final int SMALL = 1, MEDIUM = 2, LARGE = 3;

    public static final int DIALOG_WIDTH_WIDE = 500, DIALOG_HEIGHT_WIDE = 120;

    // Initial tree component width and height

    public static final int DEFAULT_TREE_WIDTH = 280, DEFAULT_TREE_HEIGHT = 200;

    // Spacing parameters for column width calculations

    public static final int INSET1 = 5;

    public static final int INSET2 = 8;

    public static final int INSET3 = 2;

    public static final int INSET4 = 12;

    // COMMON STRINGS AND OTHER CONSTANTS

    public static final String NO = "no";

    public static final String YES = "yes";

    public static final String CANCEL = "cancel";

    public static final String APPLY = "apply";

    public static final String OK = "ok";

    // Key values for toolbars

    public static final String MAIN_TOOLBAR = "main-toolbar";

    public static final String DRIVE_TOOLBAR = "drive-toolbar";

    public static final String REQUEST_TOOLBAR = "request-toolbar";

    // REFRESH BIT FIELDS

    public static final int BIT_ALL_DATA = 1;

    /**
     * These are bit positions for a java.util.BitSet, not masks to be OR-ed together: DriveAction
     * calls BitSet.set(BIT_DRIVES) and BitSet.set(BIT_REQUESTS), which sets positions 2 and 3, and
     * then passes the set to refreshData.
     */
    public static final int BIT_DRIVES = 2;

    public static final int BIT_REQUESTS = 3;

    public static final int BIT_SLAVE_SERVERS = 4;

    /**
     * DriveAction passes this as the initial size of its refresh BitSet. At 5 it is one more than
     * the largest named position, 4, so every named bit fits without the set growing. A new bit
     * above 4 should raise this value too.
     */
    public static final int NUM_REFRESH_BITS = 5;

    // MENU ITEM LABELS USED FOR COMPARISON TESTS

    public static final String HOST = "host";

    /**
     * Identifiers are compared by String.equals on their values, as DriveAction does with
     * ADD_DRIVE_COMMENT. Two identifiers that share a value could therefore not be told apart, so
     * each value here should stay distinct.
     */
    public static final String DRIVE = "drive";

    public static final String REQUEST = "request";

    public static final String VIEW = "view";

    public static final String HELP = "help";

    // NEW MENU

    public static final String NEW = "new";

    // HELP MENU

    public static final String HELP_TOPICS = "help-topics";

    // HOST MENU

    public static final String CHANGE_HOST = "change-host";

    public static final String APPEND_HOST = "append-host";

    public static final String EXIT = "exit";

    // VIEW MENU

    public static final String REFRESH = "refresh";

    public static final String AUTO_REFRESH = "automatic-refresh";

    public static final String CHANGE_AUTO_REFRESH = "change-automatic-refresh";

    public static final String PREFERENCES = "preferences";

    // HELP MENU

    public static final String ABOUT_DM = "about-dm";

    public static final String ABOUT_DM_TEXT = "about-dm-text";

    // DRIVE MENU

    public static final String START_DAEMON = "start-daemon";

    public static final String STOP_DAEMON = "stop-daemon";

    public static final String START_STOP_DAEMON = "start-stop-daemon";

    public static final String RESET_DRIVE = "reset-drive";

    public static final String AVR_UP_DRIVE = "avr-up-drive";

    public static final String OPR_UP_DRIVE = "opr-up-drive";

    public static final String DOWN_DRIVE = "down-drive";

    /**
     * DriveAction opens its comment prompt only when its action code equals this value. Every
     * other drive action code reaches CommandBuilder with a null comment.
     */
    public static final String ADD_DRIVE_COMMENT = "add-drive-comment";

    // REQUEST MENU

    public static final String ASSIGN_REQUEST = "assign-request";

    public static final String DENY_REQUEST = "deny-request";

    public static final String RESUBMIT_REQUEST = "resubmit-request";

    public static final String DISPLAY_PENDING_ACTION = "display-pending-action";

    public static final String IGNORE_HOST = "ignore-host";

    public static final String RECOGNIZE_HOST = "recognize-host";

    public static final String ANALYZE_CONFIGURATION = "analyze-config";

    public static final String VIEW_DA_SUMMARY = "view-DA-summary";

    public static final String DEVICE_MONITOR = "device-monitor";

    public static final String ENTER_HOSTNAME = "enter-hostname";

    public static final String ENTER_COMMENT = "enter-comment";

    public static final String DAEMON_DOWN = "daemon-down";

    public static final String CANNOT_CONNECT = "cannot-connect";

    public static final String MASTER_OF_MASTERS = "mom";

    public static final String MASTER_SERVER = "master-server";

    public static final String SLAVE_SERVER = "slave-server";

    public static final String DEVICE_HOST = "device-host";

    public static final String ALL_DEVICE_HOSTS = "all-device-hosts";

    public static final String ALL_DRIVES = "all-drives";

    public static final String ALL_REQUESTS = "all-requests";

    public static final String DRIVES = "drives";

    public static final String SLAVE_SERVERS = "slave-servers";

    public static final String OPTICAL_DRIVE = "optical-drive";

    public static final String SLAVE_SERVER_CONNECTED = "slave-server-connected";

    public static final String SLAVE_SERVER_UNCONNECTED = "slave-server-unconnected";

    public static final String SLAVE_SERVER_DOWN = "slave-server-down";

    public static final String SLAVE_SERVER_DAEMON_DOWN = "slave-server-daemon-down";

    public static final String SLAVE_SERVER_NOT_PERMITTED = "slave-server-not-permitted";

    public static final String MOM_OBJECT = "MOM-object";

    // PREDEFINED ERROR CODES

    // GUI - CLIENT - RELATED ERROR CODES

    // These represent predefined negative values to distinguish them from
    // server error codes.

    public static final int

    ERROR_DEFAULT = -1,

    ERROR_NO_HOST = -2,

    ERROR_SERVER_DOWN = -3,

    ERROR_BLANK_DEVICE_HOSTNAME = -4,

    ERROR_NO_DRIVE_SELECTED = -5,

    ERROR_NO_REQUEST_SELECTED = -6,

    ERROR_UNKNOWN = -7,

    ERROR_INVALID_HOST = -8,

    ERROR_SLAVE_SERVER_LIST_UNRETRIEVABLE = -9,

    STATUS_CONNECTED = -50,

    STATUS_UNCONNECTED = -51,

    STATUS_DAEMON_UP = -52,

    STATUS_DAEMON_STOPPED = -53;

    // SERVER-GENERATED ERROR CODES

    public static final int

    ERROR_LTID_DAEMON_DOWN = 7,

    ERROR_CANNOT_CONNECT = 70,

    ERROR_UNABLE_TO_START_LTID = 96,

    ERROR_NOT_AUTHORIZED_TO_CONNECT_TO_VMD = 126,

    ERROR_MASTER_SERVER_INACCESSIBLE = 37;

    /**
     * This count must equal the number of MOMCOL_ indices below, which run 0 to 7 without gaps.
     * Adding a column means adding its index and raising this count.
     */
    public static final int NUM_MOM_COLUMNS = 8;

    // Column numbers of the MOM table

    public static final int MOMCOL_MASTER_SERVER = 0;

    /**
     * The column indices are zero-based and contiguous, so each one is a position in a table row.
     */
    public static final int MOMCOL_NUM_MEDIA_SERVERS = 1;

    public static final int MOMCOL_NUM_DRIVES = 2;

    public static final int MOMCOL_NUM_REQUESTS = 3;

    public static final int MOMCOL_CONNECTION_STATUS = 4;

    public static final int MOMCOL_HOST_TYPE = 5;

    public static final int MOMCOL_MM_VERSION = 6;

    public static final int MOMCOL_DATA_TIMESTAMP = 7;

    // Column numbers of the drive table

    public static final int NUM_DRIVE_COLUMNS = 16;

    /**
     * The drive columns run from 0 (drive name) to 15 (comment), which matches NUM_DRIVE_COLUMNS =
     * 16.
     */
    public static final int DCOL_DRIVE_NAME = 0;

    public static final int DCOL_DRIVE_INDEX = 1;

    public static final int DCOL_DEVICE_HOST = 2;

    public static final int DCOL_TYPE = 3;

    public static final int DCOL_CONTROL = 4;

    public static final int DCOL_IS_MULTIHOSTED = 5;

    public static final int DCOL_ASSIGNED_MULTIHOST = 6;

    public static final int DCOL_USER = 7;

    public static final int DCOL_LABEL = 8;

    public static final int DCOL_RVSN = 9;

    public static final int DCOL_EVSN = 10;

    public static final int DCOL_READY = 11;

    public static final int DCOL_WRITE_ENABLED = 12;

    public static final int DCOL_REQUEST_ID = 13;

    public static final int DCOL_DATE_LAST_CLEANED = 14;

    public static final int DCOL_COMMENT = 15;

    // Column numbers of the request table

    public static final int NUM_REQUEST_COLUMNS = 10;

    /**
     * The request columns run from 0 to 9, which matches NUM_REQUEST_COLUMNS = 10.
     */
    public static final int RCOL_REQUEST_ID = 0;

    public static final int RCOL_DEVICE_HOST = 1;

    public static final int RCOL_USER = 2;

    public static final int RCOL_RVSN = 3;

    public static final int RCOL_EVSN = 4;

    public static final int RCOL_DENSITY = 5;

    public static final int RCOL_MODE = 6;

    public static final int RCOL_TIME = 7;

    public static final int RCOL_BARCODE = 8;

    public static final int RCOL_VOLUME_GROUP = 9;

    // Column numbers of the media server table

    public static final int NUM_MEDIA_SERVER_COLUMNS = 7;

    /**
     * The media server columns run from 0 to 6, which matches NUM_MEDIA_SERVER_COLUMNS = 7.
     */
    public static final int MEDSCOL_HOST_NAME = 0;

    public static final int MEDSCOL_NUM_DRIVES = 1;

    public static final int MEDSCOL_NUM_REQUESTS = 2;

    public static final int MEDSCOL_MASTER_SERVER = 3;

    public static final int MEDSCOL_STATUS = 4;

    public static final int MEDSCOL_HOST_TYPE = 5;

    public static final int MEDSCOL_NBU_VERSION = 6;

    // VALIDATION CONSTANTS

    // Maximum length of a drive comment
    public static final int MAXLENGTH_DRIVE_COMMENT = 26;

    // Minimum refresh rate

    public static final int MIN_REFRESH_RATE = 10;

    // OTHER CONSTANTS THAT CAN BE INDIVIDUALLY TOGGLED

    public static final boolean USE_DISPOSE_METHOD = true;

    /**
     * Because these toggles are static final booleans, code wrapped in if (FLAG) is kept or left
     * out when the reading class is compiled, not decided at run time.
     */
    public static final boolean USE_WORKAROUND_FOR_COMMONTABLE_BUG1 = true;

    public static final boolean USE_WORKAROUND_FOR_COMMONTABLE_BUG2 = true;

    public static final boolean USE_WORKAROUND_FOR_COMMONBORDERPANEL_BUG1 = true;

    public static final boolean USE_WORKAROUND_FOR_MOTIF_CHOICE = true;

    // DEBUG STATEMENT PRIORITY LEVELS

    public static final int DEBUG_LEVEL_LOW = 4;

    /**
     * DeviceMonitorAction.debugPrint and staticDebugPrint pass this level with every message they
     * log. The named levels double in value: 4, 8, 16, and then 32 for the localizer entries.
     */
    public static final int DEBUG_LEVEL_MEDIUM = 8;

    public static final int DEBUG_LEVEL_HIGH = 16;

    /**
     * The entries below are aliases, so changing DEBUG_LEVEL_HIGH or DEBUG_LEVEL_MEDIUM also moves
     * each tree, table, startup and auto-refresh level defined from it.
     */
    public static final int DEBUG_TREE_NODE_OPERATIONS = DEBUG_LEVEL_HIGH;

    public static final int DEBUG_TREE = DEBUG_LEVEL_MEDIUM;

    public static final int DEBUG_TABLE_CONTENTS = DEBUG_LEVEL_MEDIUM;

    public static final int DEBUG_TABLE_OPERATIONS = DEBUG_LEVEL_HIGH;

    public static final int DEBUG_TABLE_OPERATIONS_DETAILS = DEBUG_LEVEL_HIGH;

    /**
     * The localizer levels are written as the literal 32 rather than defined from a named level,
     * so they stay at 32 if the named levels change.
     */
    public static final int DEBUG_LOCALIZER = 32;

    public static final int DEBUG_LOCALIZER_IMAGES = 32;

    public static final int DEBUG_LOCALIZER_HTML = 32;

    public static final int DEBUG_STARTUP = DEBUG_LEVEL_MEDIUM;

    public static final int DEBUG_AUTOREFRESH = DEBUG_LEVEL_MEDIUM;

}

package vrts.nbu.admin.sumgmt;

/** This class contains many of the constants used in the Storage Unit
 *  user interface.
 */
interface SUMgmtConstants
{
    // -------------------------------------------------------------------
    // Constants

    // Debugging levels
    public static final int DEBUG_LEVEL_LOW = 4;
    /**
     * Debug.println filters on these values, so keep them distinct; higher values are for more
     * detailed output.
     */
    public static final int DEBUG_LEVEL_MEDIUM = 8;
    public static final int DEBUG_LEVEL_HIGH = 16;  // Flow debugging, e.g. enter/exit functions

    // Specific debugging levels
    public static final int DEBUG_TABLE_OPERATIONS = DEBUG_LEVEL_LOW;   // General table operations

    // Constructor
    public static final int DEBUG_CONSTRUCTOR = DEBUG_LEVEL_LOW;



	// General constants
	public static final int DEFAULT_TREE_WIDTH							= 180;
	/**
	 * The MoM tree is wider than the single-server tree, presumably to hold its extra columns.
	 */
	public static final int DEFAULT_MOM_TREE_WIDTH						= 250;
	public static final int DEFAULT_TREE_HEIGHT							= 200;
	public static final int SCREEN_PREF_WIDTH							= 850;
	public static final int SCREEN_PREF_HEIGHT							= 600;
	/**
	 * Toolbar sizes; these match TOOLBAR_SMALL, TOOLBAR_MEDIUM and TOOLBAR_LARGE below.
	 */
	public static final int SMALL 										= 1;
	public static final int MEDIUM 										= 2;
	public static final int LARGE 										= 3;
	public static final int INSET1										= 5;
	public static final int INSET2										= 8;
	public static final int INSET3										= 12;

	// Image resource suffixes as appended to image name by Common Informational Area UI classes
	public static final String IMAGE_SUFFIX								= "-gif";
	/**
	 * These suffixes are appended to an image key to pick the small, medium or large variant, so
	 * they must stay in step with the resource names.
	 */
	public static final String IMAGE_SM_SUFFIX							= "-sm_gif";
	public static final String IMAGE_MD_SUFFIX							= "-md_gif";
	public static final String IMAGE_LG_SUFFIX							= "-lg_gif";
	public static final String TOOLTIP_SUFFIX							= "-tooltip";



	// -------------------------------------------------------------------
	// Menubar, menus, menu items
	public static final String STORAGE_UNIT								= "storage-unit";
	/**
	 * These are resource keys, not display text; renaming one breaks its lookup in the localized
	 * resources.
	 */
	public static final String ADD										= "add";
	public static final String DELETE									= "delete";
	public static final String CHANGE									= "change";
	public static final String COPY										= "copy";
	public static final String EXIT										= "exit";
	public static final String VIEW										= "view";
	public static final String REFRESH									= "refresh";
	public static final String PREFERENCES								= "preferences";
	public static final String HELP										= "help";
	public static final String HELP_TOPICS								= "help-topics";


	// -------------------------------------------------------------------
	// UI Components
	public static final String CHANGE_HOST								= "change-host";
	public static final String APPEND_HOST								= "append-host";
	public static final String IGNORE_HOST								= "ignore-host";
	public static final String RECOGNIZE_HOST							= "recognize-host";
	public static final String NEW_STO_UNIT								= "new-sto-unit";
	public static final String MOVE										= "move";
	public static final String TOOLBAR									= "toolbar";
	public static final String TOOLBARS									= "toolbars";
	public static final String TOOLBAR_SIZE 							= "toolbar-size";
	public static final String TOOLBAR_SMALL							= "toolbar-small";
	public static final String TOOLBAR_MEDIUM							= "toolbar-medium";
	public static final String TOOLBAR_LARGE							= "toolbar-large";
	public static final String MAIN_TOOLBAR 							= "main-toolbar";
	public static final String ACTIONS									= "actions";
	public static final String ENTER_HOSTNAME							= "enter-hostname";
	public static final String OK										= "ok";
	public static final String NO										= "no";
	public static final String YES										= "yes";
	public static final String APPLY									= "apply";
	public static final String CANCEL									= "cancel";
	public static final String START									= "start";
	public static final String STOP										= "stop";
	public static final String CLOSE									= "close";
	public static final String CLEAR									= "clear";

	// -------------------------------------------------------------------
	// Table-related

	// Constants used for columns in storage unit table.
	public static final int NUM_COLUMNS					= 11;						// # of cols
	/**
	 * The indexes must run from 0 to NUM_COLUMNS-1 without gaps, because code builds headers by
	 * looping over that range; adding a column means raising NUM_COLUMNS as well.
	 */
	public static final int COL_NAME 					= 0;  //first col			// col #
	public static final int COL_MASTER_SERVER       	= 1;
	public static final int COL_MEDIA_SERVER        	= 2;
	public static final int COL_STO_UNIT_TYPE       	= 3;
	public static final int COL_ROBOT_TYPE          	= 4;
	public static final int COL_ROBOT_NUMBER        	= 5;
	public static final int COL_DENSITY             	= 6;
	public static final int COL_ON_DEMAND           	= 7;
	public static final int COL_FRAGMENT_SIZE       	= 8;
	public static final int COL_MAX_MPX					= 9;						// col #
	public static final int COL_NDMP_HOST				= 10;						// col #

	// Constants used for columns in MoM table.
	public static final int MOM_NUM_COLUMNS				= 6;						// # of cols
	/**
	 * The indexes must run from 0 to MOM_NUM_COLUMNS-1, for the same reason as the storage unit
	 * columns.
	 */
	public static final int MOMCOL_MASTER_SERVER		= 0;						// col #
	public static final int MOMCOL_NUM_SLAVES			= 1;						// col #
	public static final int MOMCOL_CONNECTION_STATUS 	= 2;						// col #
	public static final int MOMCOL_NDMP					= 3;
	public static final int MOMCOL_HOST_TYPE			= 4;
	public static final int MOMCOL_DATA_TIMESTAMP		= 5;

	//	Constants used for columns in media server table.
	public static final int NUM_MEDIA_SERVER_COLUMNS				= 3;
	/**
	 * SUMgmtMediaServerTable creates NUM_MEDIA_SERVER_COLUMNS headers from index 0 up, so these
	 * indexes must stay below 3 and be unique.
	 */
	public static final int COL_MS_MASTER_SERVER_NAME				= 0;
	public static final int COL_MS_NDMP								= 1;
	public static final int COL_MS_MEDIA_SERVER_NAME				= 2;

	// Device hosts data retrieval state
	public static final int NOT_ATTEMPTED								= 0;
	public static final int RETRIEVE_SU_LIST							= 1;



    // -------------------------------------------------------------------
    // Other constants. New constants for the Storage Unit screens put here.
    public static final String ROBOTIC 			= "robotic";
    public static final String NON_ROBOTIC 		= "non-robotic";
    public static final String DEVICE_HOST 		= "device-host";
    public static final String DEVICE_HOSTS		= "device-hosts";
    public static final String SU_MGMT			= "su-mgmt";
    public static final String SU_MOM			= "su-mom";
    public static final String MASTER_SERVER	= "master-server";
    public static final String MEDIA_SERVER		= "media-server";

    public static final String TAPE_DRIVES		= "tape-drives";
    public static final String DISK_DRIVES		= "disk-drives";

    public static final String ABOUT_SU							= "about-su";
    public static final String ALL_STORAGE_UNITS		= "all-storage-units";
    public static final String ALL_STORAGE_UNITS_MOM	= "all-storage-units-mom";
    public static final String ALL_MEDIA_SERVERS		= "all-media-servers";
    public static final String INVALID_INPUT			= "invalid-input";

    // Constants for error states
    public static final int ERROR_UNKNOWN						= -2;
    public static final int ERROR_INCOMPLETE_REFRESH			= -3;
    public static final int ERROR_SERVER_DOWN					= -5;
    public static final int ERROR_BLANK_CHANGE_HOST				= -7;
    public static final int ERROR_DEVICEHOST_INFO_INCOMPLETE	= -9;
    public static final int ERROR_INVALID_INPUT					= -10;
    public static final int ERROR_SU_EXISTS_1					= -16;
    public static final int ERROR_SU_EXISTS_2					= -17;
    public static final int ERROR_DUPLICATE_SU_1				= -21;
    public static final int ERROR_DUPLICATE_SU_2				= -22;
	public static final int ERROR_NONEXISTENT_SU_1				= -23;
	public static final int ERROR_NONEXISTENT_SU_2 				= -24;
	public static final int ERROR_BLANK_DEVICE_HOSTNAME			= -28;
	public static final int ERROR_NO_DRIVE_SELECTED				= -29;
	public static final int ERROR_NO_REQUEST_SELECTED			= -30;

    // Constants for connection states
    public static final int STATUS_CONNECTED				= -50;
    public static final int STATUS_UNCONNECTED				= -51;
    public static final int STATUS_DAEMON_UP				= -52;
    public static final int STATUS_DAEMON_STOPPED			= -53;

    // Constants for error states
    public static final int ERROR_LTID_DAEMON_DOWN						= 7;
    public static final int ERROR_CANNOT_CONNECT_ON_SOCKET				= 25;
    public static final int ERROR_CANNOT_CONNECT						= 70;
    public static final int ERROR_NOT_AUTHORIZED_TO_CONNECT_TO_VMD		= 126;
    public static final int ERROR_MASTER_SERVER_INACCESSIBLE			= 37;

	// These 5 constants are used to address each element in 5 element reply strings
	// of a daemon status query. The character offsets are in terms of
	// what the array position represents, as in 100000 or 0 at the most significant
	// digit (6), or 1 or 0 at the least significant digit (1).
	public static final int CHAR0_DIGIT6 = 0;
	/**
	 * Example: in the reply "10100", index CHAR0_DIGIT6 holds the first character and CHAR4_DIGIT2
	 * the fifth.
	 */
	public static final int CHAR1_DIGIT5 = 1;
	public static final int CHAR2_DIGIT4 = 2;
	public static final int CHAR3_DIGIT3 = 3;
	public static final int CHAR4_DIGIT2 = 4;


    // Global constants, used for or as a proxy for
    // turning on or off a feature.
    public static final boolean NDMP_SUPPORT					= true;
    public static final boolean ALLOW_CHANGE_HOST				= true;
    public static final boolean SWING_BUG_WORKAROUND_1						// Swing set defaultValue initializes then doesn't update
    																	= true;

    // Workarounds for bugs in common packages.
    //
    public static final boolean USE_WORKAROUND_FOR_COMMONTABLE_BUG1	= true;
    public static final boolean USE_WORKAROUND_FOR_COMMONTABLE_BUG2	= true;

    /**
     * Shares the LOW level, so table details are printed whenever general table operations are.
     */
    public static final int DEBUG_TABLE_OPERATIONS_DETAILS = DEBUG_LEVEL_LOW;   // Details of table operations
}

/*
 * Gathers the constants shared by the media management screens and dialogs into one interface. A
 * class such as MediaMgmtDialog gets them unqualified just by implementing it, together with
 * everything inherited from LocalizedConstants. The values cover layout sizes, refresh BitSet
 * indices, device status codes, action and panel name strings, Integer operation keys, error and
 * status codes, table column indices, wizard page offsets, a path character set, dialog defaults,
 * build-time switches and debug levels. No state is held: every field is implicitly public, static
 * and final, and all but the three Integer objects are compile-time constants.
 */
package vrts.nbu.admin.mediamgmt;

/**
 * MediaMgmtConstants is a collection of constants used throughout the media
 * management UI.
 */

public interface MediaMgmtConstants extends LocalizedConstants
{
    //==========================================================================
    //  Constants for standard insets (blank space) for panel borders.
    public static final int
	SMALL           =  1,
	MEDIUM          =  2,
	LARGE           =  3,
	INSET1          =  5,
	INSET2          =  8,
	INSET3          = 12,
	INSET4          = 16,
	INSET5          = 20;

    /**
     * Paired width and height sizes: wide dialogs are 550 by 150, the tree is 280 by 200, and the
     * preferred screen extent is 850 by 600. Each is a primitive compile-time constant, so javac
     * copies the number into every class that reads it rather than looking it up at run time.
     * After changing one, every class that uses it must be recompiled too, or that class keeps the
     * old size. Each _WIDTH name has a matching _HEIGHT name, and the two are meant to be changed
     * together.
     */
    public static final int
	// Default width of wider dialogs
	DIALOG_WIDTH_WIDE  = 550,
	DIALOG_HEIGHT_WIDE = 150,
	DEFAULT_TREE_WIDTH  = 280,
	DEFAULT_TREE_HEIGHT = 200,
	SCREEN_PREF_WIDTH  = 850,
	SCREEN_PREF_HEIGHT = 600;

    //==========================================================================
    // Bit indices for the refresh BitSets.
    public static final int
	BIT_ALL_DATA            = 0x01,
	BIT_VOLUMES             = 0x02,
	BIT_NON_VOLUME_DATA     = 0x03,  // ROBOTS and DRIVES
	BIT_VOLUME_GROUPS       = 0x04,
	BIT_VOLUME_POOLS        = 0x05,
	BIT_DEVICE_HOST_LIST    = 0x06,
	BIT_DEVICE_HOSTS        = 0x07,
	NUM_REFRESH_BITS        = 8;

    //==========================================================================
    // Internal host device status codes:
    public static final int
	DEVSTATUS_CONFIGURED      = 0,
	DEVSTATUS_ENABLED         = DEVSTATUS_CONFIGURED,
	DEVSTATUS_PART_CONFIGURED = 1,
	DEVSTATUS_DISABLED        = DEVSTATUS_PART_CONFIGURED, 
	DEVSTATUS_UNUSABLE        = 2;

    //==========================================================================
    // Overall actions:

    public static final String  ACTIONS = "actions",
	                        FILE    = "file",
	                        VIEW    = "view",
	                        OPTIONS = "options",
	                        HELP    = "help",

	                        //  Various help panels:
	                        ABOUT_MM        = "about-mm",
	                        HELP_TOPICS     = "help-topics",

	                        //======================================================
	                        // Action names:

	                        //  File menu actions:
	                        CHANGE_HOST = "change-host",
	                        APPEND_HOST = "append-host",
	                        NEW_WINDOW  = "new-window",
	                        EXIT        = "exit",

	                        DELETE                  = "delete",
	                        DELETE_DRIVE            = "delete-drive",
	                        DELETE_ROBOT            = "delete-robot",
	                        DELETE_VOLUME           = "delete-volume",
	                        DELETE_VOLUME_POOL      = "delete-volume-pool",
	                        DELETE_DEVICE_HOST      = "delete-device-host",
	                        DELETE_BARCODE_RULE     = "delete-barcode-rule",
	                        DELETE_VOLUME_GROUP     = "delete-volume-group",
	
	                        NEW                     = "new",
	                        NEW_ROBOT               = "new-robot",
	                        NEW_DRIVE               = "new-drive",
	                        NEW_VOLUME              = "new-volume",
	                        NEW_VOLUME_POOL         = "new-volume-pool",
	                        NEW_BARCODE_RULE        = "new-barcode-rule",
	                        ADD_DEVICE_HOST         = "add-device-host",

	                        MOVE                    = "move",
	                        MOVE_VOLUME             = "move-volume",
	                        MOVE_VOLUME_GROUP       = "move-volume-group",

	                        CHANGE                  = "change",
	                        CHANGE_DRIVE            = "change-drive",
	                        CHANGE_ROBOT            = "change-robot",
	                        CHANGE_VOLUME           = "change-volume",
	                        CHANGE_VOLUME_GROUP     = "change-volume-group",
	                        CHANGE_VOLUME_POOL      = "change-volume-pool",
	                        CHANGE_BARCODE_RULE     = "change-barcode-rule",

	                        CONFIGURE_MULTIHOSTED_DRIVE = "config-mh-drive",
	                        NEW_MULTIHOSTED_DRIVE   = "new-mh-drive",

	                        CHANGE_STANDALONE_VOLUME_HOST = "change-standalone-volume-host",

	                        REFRESH                 = "refresh",
	                        REFRESH_MEDIA_MANAGER   = "refresh-media-mgr",
	                        REFRESH_DEVICE_HOST     = "refresh-device-host",

	                        PREFERENCES             = "preferences",
	                        EDIT_BARCODE_RULES      = "edit-barcode-rules",
	                        EJECT                   = "eject",
	                        INVENTORY_ROBOT         = "inventory-robot",
	                        START_RESTART_DAEMON    = "start-restart-daemon",
	                        ANALYZE_CONFIGURATION   = "analyze-config",
	                        DEVICE_CONFIG_WIZARD    = "device-config-wizard",

	                        //======================================================
	                        //  Generic buttons used throughout the panels:
	    
	                              OK              = "ok",
	                              NO              = "no",
	                              YES             = "yes",
	                              APPLY           = "apply",
	                              CANCEL          = "cancel",
	                              NEXT            = "next",
	                              BACK            = "back",
	                              FINISH          = "finish",
	                              CONTINUE        = "continue",
	                              START           = "start",
	                              STOP            = "stop",
	                              CLOSE           = "close",
	                              CLEAR           = "clear",
	 
	                              ACS_OPTIONS         = "acs-options",
	                              UPDATE_OPTIONS      = "update-options",
	                              MEDIA_MAPPINGS      = "media-mappings",

	                              //  Inventory/robot related actions:
	                              INVENTORY_SHOW_CONTENTS = "show-robot-contents",
	                              INVENTORY_COMPARE_CONTENTS = "compare-robot-contents",
	                              INVENTORY_PREVIEW_UPDATE = "preview-robot-update",
	                              INVENTORY_PERFORM_UPDATE = "perform-robot-update",
	
	                              //======================================================
	                              // panel names:
	                              MEDIA_MGMT           = "media-mgmt",
	                              MASTER_OF_MASTERS    = "mom",
	                              TREE            = "tree",
	                              MOM_TABLE       = "mom-table",
	                              VOLUME_TABLE    = "volume-table",

	                              MEDIA_MANAGER   = "media-manager",
	                              MASTER_SERVER   = "master-server",
	                              DEVICE_HOST     = "device-host",
	                              DEVICE_HOSTS    = "device-hosts",
	                              ROBOTIC         = "robotic",
	                              NON_ROBOTIC     = "non-robotic",
	                              VOLUME_POOL     = "volume-pool",
	                              VOLUME_POOLS    = "volume-pools",
	                              VOLUME          = "volume",
	                              VOLUME_GROUP    = "volume-group",
	                              VOLUME_GROUPS   = "volume-groups",

	                              TAPE_DRIVE      = "tape-drive",
	                              TAPE_DRIVES     = "tape-drives",
	                              OPTICAL_DRIVE   = "optical-drive",
	                              OPTICAL_DRIVES  = "optical-drives",

	                              BLOCKED_ROBOTIC         = "blocked-robotic",
	                              BLOCKED_NON_ROBOTIC     = "blocked-non-robotic",
	                              BLOCKED_TAPE_DRIVE      = "blocked-tape-drive",
	                              BLOCKED_TAPE_DRIVES     = "blocked-tape-drives",
	                              BLOCKED_OPTICAL_DRIVE   = "blocked-optical-drive",
	                              BLOCKED_OPTICAL_DRIVES  = "blocked-optical-drives",
	    
	                              ALL_DEVICE_HOSTS        = "all-device-hosts",
	                              IGNORE_HOST             = "ignore-host",
	                              RECOGNIZE_HOST          = "recognize-host",

	                              SHOW_ALL_VOLUME_COLUMNS = "show-all-volume-columns",
	                              RESCAN_UPDATE_BARCODES  = "rescan-update-barcodes",

	                              VOLUME_DATABASE_HOST    = "volume-database-host",

	                              //======================================================
	                              INVALID_INPUT   = "invalid-input",

	                              //======================================================
	                              //  Constants for table row objects:

	                              //  For master of masters display:
	                              MOM_OBJECT              = "MOM-object";

    //  For operations in various dialog boxes:
    public static final Integer CHANGE_NAME = new Integer(1),
	                              CHANGE_ROBOT_DRIVE_NUMBER = new Integer(2),
	                              CHANGE_ROBOT_NUMBER = new Integer(3);
    
    //==========================================================================
    //  Error codes for various problems:
    public static final int
	ERROR_DEFAULT                           = -1,
	ERROR_UNKNOWN                           = -2,
	ERROR_INCOMPLETE_REFRESH                = -3,
	ERROR_NO_HOST                           = -4,
	ERROR_SERVER_DOWN                       = -5,
	ERROR_BLANK_HOSTNAME                    = -6,
	ERROR_NO_VOLUME_SELECTED                = -7,
	ERROR_DEVICEHOST_INFO_INCOMPLETE        = -8,

	ERROR_INVALID_INPUT                     = -9,

	ERROR_MISSING_MEDIA_ID                  = -10,
	ERROR_INVALID_MEDIA_ID                  = -11,
	ERROR_INVALID_MEDIA_ID_LENGTH           = -12,
	ERROR_INVALID_MEDIA_ID_STYLE            = -13,
	ERROR_INVALID_VOLUME_POOLNAME           = -14,
	ERROR_INVALID_VOLUME_GROUP              = -15,
	ERROR_INVALID_EXPIRATION_DATE           = -16,
	ERROR_INVALID_NVOLUMES                  = -17,
	ERROR_INVALID_HOSTNAME                  = -18,
	ERROR_INVALID_DRIVETYPE                 = -19,
	ERROR_MISSING_DRIVETYPE                 = -20,
        ERROR_MISSING_DEVICE_HOST               = -21,
	ERROR_MISSING_DRIVE_NAME                = -22,
	ERROR_MISSING_VH_DRIVE_NAME             = -23,
	ERROR_INVALID_VH_DRIVE_NAME             = -24,
	ERROR_MISSING_VOLUME_GROUP              = -25,
	ERROR_INVALID_ROBOTTYPE                 = -26,
	ERROR_MISSING_ROBOTTYPE                 = -27,
	ERROR_MISSING_VOL_DBHOST                = -28,
	ERROR_INVALID_VOL_DBHOST                = -29,
	ERROR_MISSING_SCSI_PORT                 = -30,
	ERROR_MISSING_SCSI_BUS                  = -31,
	ERROR_MISSING_SCSI_TARGET               = -32,
	ERROR_MISSING_SCSI_LUN                  = -33,
	ERROR_INVALID_ROBOT                     = -34,
	ERROR_INVALID_VOLUME_POOLNUMBER         = -35,
	ERROR_INVALID_ROBOTNUMBER               = -36,
	ERROR_INVALID_ROBOTHOST                 = -37,
	ERROR_MISSING_MEDIATYPE                 = -38,
	ERROR_MISSING_ROBOT                     = -39,
	ERROR_INVALID_ROBOTVMHOST               = -40,
	ERROR_INVALID_MEDIA_ID_PREFIX           = -41,
	ERROR_MISSING_ROBOT_DRIVE_NUMBER        = -42,
	ERROR_INVALID_VOLUME_DESCRIPTION_LENGTH = -43,
	ERROR_INVALID_VOLUME_POOL_DESCRIPTION_LENGTH = -44,
	ERROR_VOLUME_DATA_INCOMPLETE            = -45,
	ERROR_INVALID_BARCODE_RULE_TAG          = -46,
	ERROR_MISSING_MEDIA_MANAGER             = -47,
	ERROR_MISSING_DRIVE                     = -48,
	ERROR_INVALID_HOST                      = -49;

    //  Connection and daemon status codes:
    public static final int 
	STATUS_CONNECTED = -80,
	STATUS_UNCONNECTED = -81,
	STATUS_DAEMON_UP = -82,
	STATUS_DAEMON_STOPPED = -83,

        //  LTID errors:
	ERROR_LTID_DAEMON_DOWN               = 7,
	ERROR_CANNOT_CONNECT                 = 70,

	//VLT errors
	ERROR_VMD_DAEMON_DOWN     = 70,
	ERROR_NOT_AUTHORIZED_TO_CONNECT_TO_VMD 	= 126,

	ERROR_UNABLE_TO_START_LTID           = 96,
	ERROR_MASTER_SERVER_INACCESSIBLE     = 37;

    //==========================================================================
    //  Column indices for the master of masters table:
    public static final int NUM_MOM_COLUMNS       = 8,
	                    MOMCOL_MASTER_SERVER  = 0,
	                    MOMCOL_CONNECTION_STATUS = 1,
	                    MOMCOL_NUM_VOLUMES    = 2,
	                    MOMCOL_NUM_DEVICE_HOSTS = 3,
	                    MOMCOL_NUM_VOLUME_POOLS = 4,
	                    MOMCOL_NUM_VOLUME_GROUPS = 5,
	                    MOMCOL_HOST_TYPE      = 6,
	                    MOMCOL_NBU_VERSION    = 7;
    

    //==========================================================================
    //  Column indices for the volume table:
    public static final int NUM_VOLUME_COLUMNS = 21,

	                     COL_MEDIA_ID           = 0x00,
	                     COL_BARCODE            = 0x01,
	                     COL_MEDIA_TYPE         = 0x02,
	                     COL_ROBOT_TYPE         = 0x03, 
	                     COL_ROBOT_NUMBER       = 0x04,
	                     COL_ROBOT_HOST         = 0x05,
	                     COL_SLOT               = 0x06,
	                     COL_VOLUME_GROUP       = 0x07,
	                     COL_POOL               = 0x08,
	                     COL_NMOUNTS            = 0x09,
	                     COL_MAX_MOUNTS         = 0x0a,
	                     COL_EXPIRATION_DATE    = 0x0b,
	                     COL_TIME_ASSIGNED      = 0x0c,
	                     COL_LAST_MOUNT         = 0x0d,
	                     COL_CLEANING_COUNT     = 0x0e,
	                     COL_SIDE_FACE          = 0x0f,
	                     COL_CREATED            = 0x10,
	                     COL_STATUS             = 0x11,
	                     COL_FIRST_MOUNT        = 0x12,
	                     COL_PARTNER            = 0x13,
	                     COL_DESCRIPTION        = 0x14;

    //==========================================================================
    //  Layout constants for the change volumes dialog:
    public static final int CHANGEVOLUMESDIALOG_NUM_COLUMNS = 7,
	                        CVCOL_MEDIA_ID                  = 0,
	                        CVCOL_MEDIA_TYPE                = 1,
	                        CVCOL_DESCRIPTION               = 2,
	                        CVCOL_MAX_MOUNTS                = 3,
	                        CVCOL_EXPIRATION_DATE           = 4,
	                        CVCOL_POOL                      = 5,
	                        CVCOL_CLEANING_COUNT            = 6;

    //==========================================================================
    //  Layout constants for the barcode rules table:
    public static final int NUM_COLUMNS_BARCODERULESTABLE = 6,
	                        BRCOL_BARCODE_TAG               = 0,
	                        BRCOL_MEDIA_TYPE                = 1,
	                        BRCOL_VOLUME_POOL               = 2,
	                        BRCOL_MAX_MOUNTS                = 3,
	                        BRCOL_MAX_CLEANINGS             = 4,
	                        BRCOL_DESCRIPTION               = 5;

    //==========================================================================
    //  Checkbox order/constants for Barcode rule panel:
    public static final int CHAR0_DIGIT6 = 0x0,
	                        CHAR1_DIGIT5 = 0x1,
	                        CHAR2_DIGIT4 = 0x2,
	                        CHAR3_DIGIT3 = 0x3,
	                        CHAR4_DIGIT2 = 0x4;
    

    //==========================================================================
    //  Constants for wizard panel identification:

    //  These are offsets into the page arrays in the Multihosted drive wizard:
    public static final int MHD_WIZARD_PANEL_A     = 0,
	                        MHD_WIZARD_PANEL_B     = 1,
	                        MHD_WIZARD_PANEL_C     = 2,
	                        MHD_WIZARD_PANEL_D     = 3,
	                        MHD_WIZARD_PANEL_E     = 4,
	                        MHD_WIZARD_PANEL_F     = 5,
	                        MHD_WIZARD_PANEL_G     = 6,
	                        MHD_WIZARD_PANEL_H     = 7,
	                        MHD_WIZARD_PANEL_END   = 8;
	    
    //  These are the constants for panels used in the device wizard:
    public static final int DEV_WIZARD_PANEL_INTRO = 1,
	                        DEV_WIZARD_PANEL_HOSTS = 2,
	                        DEV_WIZARD_PANEL_SCAN  = 3,
	                        DEV_WIZARD_PANEL_REVIEW = 4,
	                        DEV_WIZARD_PANEL_TREE   = 5,
	                        DEV_WIZARD_PANEL_PROGRESS = 6,
	                        DEV_WIZARD_PANEL_STUNIT = 7,
	                        DEV_WIZARD_PANEL_DISKSTUNIT = 8,
	                        DEV_WIZARD_PANEL_GDBHOST    = 9,
	                        DEV_WIZARD_PANEL_END        = 10;


    //  This is the constant for panel 1 in the advanced device wizard:
    public static final int DEV_WIZARD_PANEL_D1 = 1;

    //  For validation, includes letters, digits and harmless punctuation
    public static final String VALID_PATH_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/0123456789.-_";

    //==========================================================================
    //  Default values for certain dialogs:
    public static final int DEFAULT_INITIAL_CLEANING_COUNT = 100; 
    /**
     * Default expiration date, grouped with DEFAULT_INITIAL_CLEANING_COUNT but held as the text
     * "0" rather than the int 0. Text read from a field or returned by a command is a separate
     * String object, so a test against this value needs equals(). With ==, the test would match
     * only when both sides are the same interned literal. Because it is a String constant
     * expression, its value is inlined into the classes that use it, just like the int constants.
     * Editing it therefore also calls for rebuilding the classes that read it.
     */
    public static final String EXPIRATION_DATE_NEVER = "0";

    //  Placeholder volume group meaning the most recent/selected volume
    //  group is to be used.
    public static final String AUTO_GENERATE_VOLUME_GROUP = "**********";

    //  Maximum length allowed for a Media ID:
    public static final int MAXLENGTH_MEDIA_ID = 6;

    /**
     * Compile-time boolean switch. Because it is a constant expression, javac treats an if on it
     * as conditional compilation. The branch for the other value is left out of the class file,
     * and the true value is inlined into each class that reads it. Setting it to false therefore
     * changes nothing at run time until every such class is rebuilt. It also means both branches
     * must still compile against the current code, even the one that is never kept, since javac
     * checks them before dropping one.
     */
    public static final boolean   USE_NEW_32_CLI_OPTIONS = true;
    /**
     * Set to true like the switches around it, and read at compile time in the same way. Flipping
     * it affects only the classes rebuilt afterwards. Old class files keep running the branch
     * chosen when they were compiled, so a partial rebuild can leave different classes following
     * different paths for the same flag. Because interface fields cannot be reassigned, there is
     * no way to toggle it while the program runs. A different value means editing this line and
     * rebuilding everything that reads it.
     */
    public static final boolean         BUG_WORKAROUND1 = true;

    //  Workaround switches for common table bugs:
    public static final boolean USE_WORKAROUND_FOR_COMMONTABLE_BUG1 = true,
	                  USE_WORKAROUND_FOR_COMMONTABLE_BUG2 = true;

    /**
     * Workaround flag declared on its own rather than in the two-name list just above it. Apart
     * from the grouping, it behaves the same way: it is public, static, final and inlined where
     * used. Since it cannot be reassigned, it offers no run-time control, for example from a
     * preference or a command line option. A different value means editing this line and
     * rebuilding. Keeping it separate has no effect on the compiled result; a single declaration
     * and a comma list produce identical fields.
     */
    public static final boolean     USE_WORKAROUND_FOR_COMMONBORDERPANEL_BUG1 = true;

    /**
     * Fixed at true whatever the platform or toolkit in use, because the value is set here and
     * nothing in the interface inspects the running environment. As with USE_DISPOSE_METHOD just
     * below, a test on it costs nothing at run time, since javac folds the constant and drops the
     * branch not taken. Code guarded by it therefore runs everywhere this build runs. Making it
     * depend on the environment would mean turning it into something other than a constant, which
     * would also end the inlining into other classes.
     */
    public static final boolean USE_WORKAROUND_FOR_MOTIF_CHOICE = true;

    //  Use dispose() for closing windows:
    public static final boolean USE_DISPOSE_METHOD = true;

    //==========================================================================
    //  Constants for debugging use (debug levels):
    public static final int DEBUG_LEVEL_LOW                 = 0x00000004,
	                        DEBUG_LEVEL_MEDIUM              = 0x00000008,
	                        DEBUG_LEVEL_HIGH                = 0x00000010,
	                        DEBUG_TREE_NODE_OPERATIONS      = DEBUG_LEVEL_HIGH,
	                        DEBUG_TREE                      = DEBUG_LEVEL_MEDIUM,
	                        DEBUG_TABLE_OPERATIONS          = DEBUG_LEVEL_MEDIUM,
	                        DEBUG_TABLE_OPERATIONS_DETAILS  = DEBUG_LEVEL_HIGH,
	                        DEBUG_LOCALIZER_ERROR           = 0x00000020,
	                        DEBUG_LOCALIZER                 = DEBUG_LOCALIZER_ERROR,
	                        DEBUG_LOCALIZER_IMAGES          = DEBUG_LOCALIZER_ERROR,
	                        DEBUG_CONSTRUCTOR               = DEBUG_LEVEL_MEDIUM,
	                        DEBUG_INFO_METHODS              = DEBUG_LEVEL_HIGH,
	                        DEBUG_USER_OPERATIONS           = DEBUG_LEVEL_LOW,
	                        DEBUG_COMMAND_EXECUTION         = DEBUG_LEVEL_LOW,
	                        DEBUG_DEVICE_DISCOVERY_EXECUTION = 0x00000001,
	                        DEBUG_MHDRIVE_WIZARD            = DEBUG_LEVEL_LOW,
	                        DEBUG_DEVICE_WIZARD             = DEBUG_LEVEL_LOW,
	                        DEBUG_VOLUME_WIZARD             = DEBUG_LEVEL_LOW;
}

/*
 * Package-wide constants shared by the classes that implement this interface: debug levels,
 * restore kinds, the selection states used by directory and table code, icon-type codes returned
 * by the getFileType methods, node kinds for PC, Exchange and Lotus Notes tree roots, and fixed
 * path prefixes and display names.
 */
package vrts.nbu.client.JBP;

interface ClientConstants {

    // Debug Levels
    public static final int DEBUG_LEVEL_LOW = 1;
    public static final int DEBUG_LEVEL_MEDIUM = 2;
    public static final int DEBUG_LEVEL_HIGH = 3;

    // Restore Types
    public static final int RESTORE_BACKUP   = 1;
    public static final int RESTORE_ARCHIVE  = 2;
    public static final int RESTORE_TIR      = 3;
    public static final int RESTORE_RAW_PARTITION = 4;
    public static final int RESTORE_AUSPEX   = 5;

    // The different states of a selection
    public static final int UNSELECTED           = 0;
    public static final int PARTIALLY_SELECTED   = 1;
    public static final int FULLY_SELECTED       = 2;
    public static final int NOT_SET_YET          = -1;

    // The different types of ImageIcons

    public static final int DEFAULT_IMAGE = 0;
    public static final int FILE_IMAGE = 1;
    public static final int HTML_IMAGE = 2;
    public static final int JAVA_IMAGE = 3;
    public static final int CLASS_IMAGE = 4;
    public static final int ICON_IMAGE  = 5;
    public static final int PROG_IMAGE = 6;
    public static final int NO_READ_IMAGE = 7;
    public static final int LINK_IMAGE = 8;
    public static final int DIR_IMAGE = 9;
    public static final int MESSAGE_IMAGE = 10;
    public static final int STORAGE_IMAGE = 11;
    public static final int LAST_IMAGE = 12;

    // Various Table Column Names
    public static final int COL_NAME = 0;

    public static final String VICEP_BASE = "/vicep";

    public static final String LOTUS_NOTES = "Lotus Notes";
    public static final String TRANSACTION_LOGS = "Transaction Logs";
    public static final int WIDTH = 730;
    public static final int HEIGHT = 660;

    /**
     * Node kinds use separate ranges (PC 1 to 4, Exchange 10 to 15, Lotus Notes 20 to 21), so a
     * value alone tells which family it belongs to.
     */
    public static final int PCROOT = 1;
    public static final int PCNETROOT = 2;
    public static final int PCNETNODE = 3;
    public static final int PCREGROOT = 4;

    public static final int EXCHANGE_SERVER = 10;
    public static final int EXCHANGE_DIRECTORY = 11;
    public static final int EXCHANGE_INFO      = 12;
    public static final int EXCHANGE_MAILBOXES = 13;
    public static final int EXCHANGE_MAIL_USER = 14;
    public static final int EXCHANGE_2000_SERVER = 15;

    public static final int LOTUS_NOTES_ROOT = 20 ;
    public static final int LOTUS_NOTES_TRANS_LOGS = 21;

    /**
     * Registry hive prefixes written in the slash-rooted form, with a leading and a trailing
     * slash.
     */
    public static final String HKEY_USERS = "/HKEY_USERS/";
    public static final String HKEY_LOCAL_MACHINE = "/HKEY_LOCAL_MACHINE/";

    /**
     * Fixed display names for Exchange tree entries, kept apart from the localized strings.
     */
    public static final String EXCHANGE_SERVER_TEXT = "Microsoft Exchange Server";
    public static final String EXCHANGE_DIRECTORY_TEXT = "Directory";
    public static final String EXCHANGE_INFO_STORE_TEXT = "Information Store";
    public static final String EXCHANGE_MAILBOXES_TEXT = "Microsoft Exchange Mailboxes";
    public static final String EXCHANGE_2000_TEXT = "Microsoft Information Store";

} // ClientConstants

package vrts.nbu;

import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.NBConf;

//--------------------------------------------------------------------------------
// ClassTypeStrings is a convenience correlation of an integer
// encoded class type to a string representation of the class type
// number that was retrieved from the NBU configuration.
//--------------------------------------------------------------------------------

public class ClassTypeStrings implements NBUConstants, LocalizedConstants
{
    public static final String STANDARD         = CTST_Standard;
    public static final String APOLLO_WBAK      = CTST_Apollo_wbak;
    public static final String OBACKUP          = CTST_Oracle;
    public static final String INFORMIX         = CTST_Informix_On_BAR;
    public static final String SYBASE           = CTST_Sybase;
    public static final String NETWARE          = CTST_NetWare;
    public static final String BACKTRACK        = CTST_DataTools_SQL_BackTrack;
    public static final String AUSPEX_FASTBACK  = CTST_Auspex_FastBackup;
    public static final String WINDOWS_NT       = CTST_MS_Windows_NT;
    public static final String OS2              = CTST_OS_2;
    public static final String SQL_SERVER       = CTST_MS_SQL_Server;
    public static final String EXCHANGE         = CTST_MS_Exchange;
    public static final String SAP              = CTST_SAP;
    public static final String DB2              = CTST_DB2;
    public static final String NDMP             = CTST_NDMP;
    public static final String FLASHBACKUP      = CTST_FlashBackup;
    public static final String SPLITMIRROR      = CTST_SplitMirror;
    public static final String AFS              = CTST_AFS;
    public static final String DFS              = CTST_DFS;
    public static final String EXTENSIBLE       = CTST_Extensible_Client;
    public static final String LOTUS_NOTES      = CTST_Lotus_Notes;
    public static final String TERADATA         = CTST_NCR_Teradata;
    public static final String VAX_VMS          = CTST_OpenVMS;
    public static final String HP3000_MPE       = CTST_MPE_iX;
    public static final String UNUSED           = vrts.LocalizedConstants.ST_unused;

    private static final String OPTION_ALLOWED = "Yes";
    private static final String ALLOW_NDMP_OPTION = "ALLOW_NDMP";
    private static final String ALLOW_FLASHBACKUP_OPTION = "ALLOW_FLASHBACKUP";
    private static final String ALLOW_SPLIT_MIRROR_OPTION = "ALLOW_SPLIT_MIRROR";

    /**
     * The index into this array is the integer class type read from the configuration, so entries
     * must stay in this order; retired numbers keep an UNUSED slot so later types keep their
     * position.
     */
    public static final String classTypes[] = {

        STANDARD,           // STANDARD                 == 0
        UNUSED,             // Unused                   == 1
        UNUSED,             // Unused                   == 2
        APOLLO_WBAK,        // APOLLO_WBAK              == 3
        OBACKUP,            // OBACKUP                  == 4,
        UNUSED,             // Unused                   == 5
        INFORMIX,           // INFORMIX                 == 6
        SYBASE,             // SYBASE                   == 7
        UNUSED,             // Unused                   == 8
        UNUSED,             // Unused                   == 9
        NETWARE,            // NETWARE                  == 10
        BACKTRACK,          // BACKTRACK                == 11
        AUSPEX_FASTBACK,    // AUSPEX_FASTBACK          == 12
        WINDOWS_NT,         // WINDOWS_NT               == 13
        OS2,                // OS2                      == 14
        SQL_SERVER,         // SQL_SERVER               == 15
        EXCHANGE,           // EXCHANGE                 == 16
        SAP,                // SAP                      == 17
        DB2,                // DB2                      == 18
        NDMP,               // NDMP                     == 19
        FLASHBACKUP,        // FLASHBACKUP              == 20
        SPLITMIRROR,        // SPLITMIRROR              == 21
        AFS,                // AFS                      == 22
        DFS,                // DFS                      == 23
        EXTENSIBLE,         // EXTENSIBLE               == 24
        LOTUS_NOTES,        // LOTUS_NOTES              == 25
        TERADATA,           // NCR TERADATA client      == 26
        VAX_VMS,            // OpenVMS client           == 27
        HP3000_MPE          // MPE/iX client            == 28
    }; // END classTypes[]

    /**
     * These strings run parallel to classTypes, one per class type number, and must have the same
     * length and order.
     */
    public static final String classTypeOptionStrings[] = {

        "Standard",               // STANDARD                 == 0
        UNUSED,                   // Unused                   == 1
        UNUSED,                   // Unused                   == 2
        "Apollo-wbak",            // APOLLO_WBAK              == 3
        "Oracle-Obackup",         // OBACKUP                  == 4
        UNUSED,                   // Unused                   == 5
        "Informix-On-BAR",        // INFORMIX                 == 6
        "Sybase",                 // SYBASE                   == 7
        UNUSED,                   // Unused                   == 8
        UNUSED,                   // Unused                   == 9
        "NetWare",                // NETWARE                  == 10
        "DataTools-SQL-BackTrack",// BACKTRACK                == 11
        "Auspex-FastBackup",      // AUSPEX_FASTBACK          == 12
        "MS-Windows-NT",          // WINDOWS_NT               == 13
        "OS/2",                   // OS2                      == 14
        "MS-SQL-Server",          // SQL_SERVER               == 15
        "MS-Exchange-Server",     // EXCHANGE                 == 16
        "SAP",                    // SAP                      == 17
        "DB2",                    // DB2                      == 18
        "NDMP",                   // NDMP                     == 19
        "FlashBackup",            // FLASHBACKUP              == 20
        "Split-Mirror",           // SPLITMIRROR              == 21
        "AFS",                    // AFS                      == 22
        "DFS",                    // DFS                      == 23
        "Extensible-Client",      // EXTENSIBLE               == 24
        "Lotus-Notes",            // LOTUS_NOTES              == 25
        "NCR-Teradata",           // NCR TERADATA client      == 26
        "OpenVMS",                 // OpenVMS client          == 27
        "MPE/iX"                   // MPE/iX client           == 28
    };

    /**
     * Sized from classTypes.length; BitSet grows if needed, so the size is only an initial
     * capacity.
     */
    private static final BitSet isDataBase = new BitSet(classTypes.length);

    private static final BitSet allowAllLocalDrives = new BitSet(classTypes.length);

    private static final BitSet allowAllLocalDrivesMultipleStreams = new BitSet(classTypes.length);

    // Not used.
    private Vector classTypeList = new Vector();
    private Hashtable classTypeHash = new Hashtable();

    static {
        // Class types that are databases (indices into classTypes)
        isDataBase.set(4);   // OBACKUP
        isDataBase.set(6);   // INFORMIX
        isDataBase.set(7);   // SYBASE
        isDataBase.set(11);  // BACKTRACK
        isDataBase.set(15);  // SQL_SERVER
        isDataBase.set(17);  // SAP
        isDataBase.set(18);  // DB2
        isDataBase.set(26);  // TERADATA
        isDataBase.set(24);  // EXTENSIBLE

        // Class types that allow the "all local drives" option
        allowAllLocalDrives.set(0);   // STANDARD
        allowAllLocalDrives.set(13);  // WINDOWS_NT
        allowAllLocalDrives.set(10);  // NETWARE
        allowAllLocalDrives.set(14);  // OS2

        // ...and those that allow it together with multiple streams
        allowAllLocalDrivesMultipleStreams.set(0);   // STANDARD
        allowAllLocalDrivesMultipleStreams.set(13);  // WINDOWS_NT
    }

    //----------------------------------------------------------------------------
    public static boolean isNDMPSupported(
        NBConf conf)
    {
        return isOptionSupported(conf,
            ALLOW_NDMP_OPTION,
            OPTION_ALLOWED);
    }

    //----------------------------------------------------------------------------
    public static boolean isFlashBackupSupported(
        NBConf conf)
    {
        return isOptionSupported(conf,
            ALLOW_FLASHBACKUP_OPTION,
            OPTION_ALLOWED);
    }

    //----------------------------------------------------------------------------
    public static boolean isSplitMirrorSupported(
        NBConf conf)
    {
        return isOptionSupported(conf,
            ALLOW_SPLIT_MIRROR_OPTION,
            OPTION_ALLOWED);
    }

    //----------------------------------------------------------------------------
    /**
     * Tells whether an option is supported. The latest value that is set
     * takes precedence; the option is only supported if that value
     * equals the latch value (ignoring case).
     *
     */
    private static boolean isOptionSupported(
        NBConf conf,
        String optionName,         // i.e."ALLOW_FLASHBACKUP"
        String optionLatchValue)   // i.e. "Yes"
    {
        boolean wasSet = false;
        Vector optionsAndValues = conf.getOptionValue( optionName );

        // An option that never appears in the configuration counts as not supported.
        if( optionsAndValues.size() > 0 ) {

            // The last occurrence of this option has precedence.
            String opt = (String) optionsAndValues.elementAt( optionsAndValues.size() - 1 );
            // Only a last value of "Yes", in any case, enables the option; any other value,
            // including "No", disables it even if an earlier line said "Yes".
            if ( optionLatchValue.equalsIgnoreCase(opt) ) {
                wasSet = true;
            }
        }
        return wasSet;
    }

    //----------------------------------------------------------------------------
    /**
     * This function will obtain the correct localized class type that
     * should be used when the data classes' class type is obtained.
     *
     */
    public static String getClassTypeString(int classType)
    {
        String classTypeStr = ClassTypeStrings.UNUSED;
        // Numbers at or past the table end fall back to UNUSED; a negative number is not checked
        // and throws ArrayIndexOutOfBoundsException.
        if (classType < classTypes.length) {
            classTypeStr = classTypes[classType];
        }
        return classTypeStr;
    }

    //--------------------------------------------------------------------------------
    public static boolean isDataBase(int classType)
    {
         // BitSet.get returns false for any index past the set bits, so unknown large types are
         // not databases; a negative type throws IndexOutOfBoundsException.
         return isDataBase.get(classType);
    }

    //--------------------------------------------------------------------------------
    public static boolean allowAllLocalDrivesOption(
        int classType,
        boolean andMultipleStreams )
    {
         // With andMultipleStreams true, only STANDARD and WINDOWS_NT qualify; with it false,
         // NETWARE and OS2 also do.
         BitSet source = (andMultipleStreams ? allowAllLocalDrivesMultipleStreams : allowAllLocalDrives);
         return source.get(classType);
    }
}

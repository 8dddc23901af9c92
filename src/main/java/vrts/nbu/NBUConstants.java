/*
 * Gathers the numeric codes and text forms shared by the NBJ API: client types, schedule types
 * with their tags, labels and help text, time spans, retention units, media modes and exit codes.
 * As interface fields they are implicitly public, static and final, and a class implementing the
 * interface can use them unqualified. The client, schedule and media families mark their valid
 * span with LOW and HIGH aliases, and some names share one value, so the client type has to settle
 * which meaning applies. All are compile-time constants, so code that uses them holds copies of
 * the values and must be recompiled when a value changes.
 */
package vrts.nbu;

/**
 * common interface for constants definition used in the NBJ API
 * <P>
 * This Java class ports many NBU constants needed for NBJ API.
 *
 */
public interface NBUConstants
{

  // Client types
  public static final  int CT_UNDEFINED        = -1; // Do not use
  /**
   * CT_LOW holds the same value 0 as CT_STANDARD. Together with CT_HIGH it marks the ends, 0 and
   * 29, of the client-type numbers, and CT_UNDEFINED (-1) falls below it, so a check such as
   * CT_LOW <= t && t <= CT_HIGH rejects an undefined type.
   */
  public static final  int CT_LOW              = 0; // Do not use
    /**  File System: Unix / Linux / Netware / OS2 / Windows */
  public static final  int CT_STANDARD         = 0;
    /**  Proxy Client */
  public static final  int CT_PROXY            = 1;
  public static final  int CT_NONSTANDARD      = 2;
    /**  Apollo */
  public static final  int CT_APOLLO_WBAK      = 3;
    /**  Oracle client */
  public static final  int CT_OBACKUP          = 4;
    /**  Cannot be used in backup */
  public static final  int CT_ANY              = 5;
  /**
   * The numbering runs without gaps up to CT_TPC (29). Each number has a display string in the
   * CTS_ block below, but the text does not always echo the constant name: CT_OBACKUP, for
   * example, pairs with "Oracle".
   */
  public static final  int CT_INFORMIX         = 6;
  public static final  int CT_SYBASE           = 7;
  public static final  int CT_MAC              = 8;
  public static final  int CT_WINDOWS          = 9;
  public static final  int CT_NETWARE          = 10;
  public static final  int CT_BACKTRACK        = 11;
  public static final  int CT_AUSPEX_FASTBACK  = 12;
    /**  Microsoft Windows-NT */
  public static final  int CT_WINDOWS_NT       = 13;
    /**  OS2 */
  public static final  int CT_OS2              = 14;
    /**  Microsoft SQL Server */
  public static final  int CT_SQL_SERVER       = 15;
    /**  Microsoft Exchange Server */
  public static final  int CT_EXCHANGE         = 16;
    /**  SAP */
  public static final  int CT_SAP              = 17;
    /**  NetBackup for DB2 */
  public static final  int CT_DB2              = 18;
    /**   Network Data Management Protocol Client */
  public static final  int CT_NDMP             = 19;

  /**
   * CT_FLASHBACKUP (20) and CT_SPLITMIRROR (21) are the targets of the aliases CT_HIGH_31 and
   * CT_ACTIVE below, so renumbering either one moves that alias with it.
   */
  public static final  int CT_FLASHBACKUP      = 20;
  public static final  int CT_SPLITMIRROR      = 21;

  public static final  int CT_AFS              = 22;  // Andrew File System
  public static final  int CT_DFS              = 23;  // Distributed File System
  public static final  int CT_EXTENSIBLE       = 24;
  public static final  int CT_LOTUS_NOTES      = 25;
  public static final  int CT_NCR_TERADATA     = 26;
  public static final  int CT_VAX_VMS          = 27;
  public static final  int CT_HP3000_MPE       = 28;
  /**
   * CT_TPC is the highest client type. CT_HIGH is defined through this name rather than the
   * literal 29, so a new, higher type must also be assigned to CT_HIGH, or range checks built on
   * CT_HIGH will reject it.
   */
  public static final  int CT_TPC              = 29; // Third-Party Copy

  /**
   * These four aliases name existing client types instead of adding numbers: CT_HIGH is 29,
   * CT_HIGH_BETA is 23, CT_HIGH_31 is 20 and CT_ACTIVE is 21. Because each one refers to a name
   * rather than a literal, it follows its target if that target is renumbered.
   */
  public static final  int CT_HIGH             = CT_TPC;
  public static final  int CT_HIGH_BETA        = CT_DFS;
  public static final  int CT_HIGH_31          = CT_FLASHBACKUP;
  public static final  int CT_ACTIVE           = CT_SPLITMIRROR;

  // Default client type
  public static final  int CT_DEFAULT          = CT_STANDARD;

  // Client type Strings
  public static final  String CTS_STANDARD = "Standard";
  /**
   * The strings are tied to CT_ numbers only by the shared name suffix, and nothing in this
   * interface links the two. Adding a client type therefore means adding both a CT_ and a CTS_
   * entry, and any mapping code elsewhere has to be updated by hand.
   */
  public static final  String CTS_PROXY    = "Proxy";

  public static final  String CTS_NONSTANDARD = "Non-Standard";


  public static final  String CTS_APOLLO_WBAK = "Apollo-wbak";
  /**
   * The one CT_OBACKUP number has two string forms: "Oracle" here and "Oracle-Obackup" in
   * CTS_OBACKUP_OLD. A parser that turns strings back into CT_ values has to list both if it must
   * accept the older text.
   */
  public static final  String CTS_OBACKUP     = "Oracle";
    /**   Old Oracle-Obackup Client (deprecated) */
  public static final  String CTS_OBACKUP_OLD = "Oracle-Obackup";
  /**
   * The On-BAR token in this Informix string also appears in the Informix schedule tags
   * STS_SONBAR, STS_SIONBAR and STS_UONBAR further down.
   */
  public static final  String CTS_INFORMIX   = "Informix-On-BAR";
  public static final  String CTS_SYBASE     = "Sybase";
  public static final  String CTS_SQL_SERVER = "MS-SQL-Server";
  public static final  String CTS_NCR_TERADATA = "NCR-Teradata";
  public static final  String CTS_EXCHANGE   = "MS-Exchange-Server";
  public static final  String CTS_LOTUS_NOTES = "Lotus-Notes";
  /**
   * Several client-type strings use the same text as schedule tags below: "DB2", "SAP", "Sybase"
   * and "Extensible-Client" each appear both as a CTS_ value and as an STS_U value. A bare string
   * therefore cannot tell which family it came from.
   */
  public static final  String CTS_DB2        = "DB2";
  public static final  String CTS_SAP        = "SAP";
  public static final  String CTS_NDMP       = "NDMP";
  public static final  String CTS_FLASHBACKUP = "FlashBackup";
  public static final  String CTS_SPLITMIRROR = "Split-Mirror";
  public static final  String CTS_EXTENSIBLE  = "Extensible-Client";

  public static final  String CTS_VAX_VMS     = "OpenVMS";
  public static final  String CTS_HP3000_MPE  = "MPE/iX";

  //cant backup
  public static final  String CTS_ANY        = "Any";

  public static final  String CTS_MAC        = "Macintosh";
  public static final  String CTS_WINDOWS    = "MS-Windows";
  public static final  String CTS_NETWARE    = "NetWare";
  public static final  String CTS_BACKTRACK  = "DataTools-SQL-BackTrack";
  public static final  String CTS_AUSPEX_FASTBACK  = "Auspex-FastBackup";
  public static final  String CTS_WINDOWS_NT       = "MS-Windows-NT";
  public static final  String CTS_OS2              = "OS/2";


  public static final  String CTS_AFS                = "AFS";  // Andrew File System
  public static final  String CTS_DFS                = "DFS";  // Distributed File System
  public static final  String CTS_TPC                = "Third-Party-Copy";  // Third-Party Copy


  //Schedule Type values
    /************************************************************
     *                                                         *
     * These different values collide with the DB values for   *
     * some schedule types, and that's intentional: they are   *
     * a side-effect of differentiating between different      *
     * client types.                                           *
     *                                                         *
     ***********************************************************/
  public static final  int ST_UNDEFINED       = -1;
    /**  normal */
  public static final  int ST_LOW             = 0;
  /**
   * ST_LOW, ST_FULL and the automatic types of many database clients all equal 0. A single switch
   * cannot list two of these names as case labels, because the compiler rejects them as duplicate
   * labels. The client type decides which meaning a 0 carries, and so which STS_ and STSL_ string
   * fits.
   */
  public static final  int ST_FULL            = 0;
    /**  Automatic schedule type for Obackup Client type */
  public static final  int ST_SOBACKUP        = 0;
    /**  Automatic schedule type for Informix Client type */
  public static final  int ST_SINFORMIX       = 0;
    /**  Informix Incremental Schedule type */
  public static final  int ST_SIINFORMIX      = 1;
    /**  Automatic schedule type for Sybase Client type */
  public static final  int ST_SSYBASE         = 0;
    /**  Automatic schedule types for SQL Server, Teradata, Exchange and Lotus Notes Client types */
  public static final  int ST_SSQL_SERVER         = 0;
  public static final  int ST_SNCR_TERADATA         = 0;
  public static final  int ST_SEXCHANGE         = 0;
  public static final  int ST_SLOTUS_NOTES         = 0;
    /**  Automatic schedule type for Backtrack client type */
  public static final  int ST_BACKTRACK        = 0;
  public static final  int ST_SSAP              = 0;
    /**  Automatic schedule type for DB2 client type */
  public static final  int ST_SDB2              = 0;
    /**  Automatic schedule type for NDMP client type */
  public static final  int ST_SNSMP             = 0;
  public static final  int ST_EXTENSIBLE        = 0;

  /**
   * ST_INCR (1) has the same value as ST_SIINFORMIX. For a generic schedule its tag is STS_INCR,
   * "INCR", while the Informix incremental tag is STS_SIONBAR, "SI_On-BAR".
   */
  public static final  int ST_INCR            = 1;

    /**  User Backup */
  public static final  int ST_UBACKUP         = 2;
    /**  OnLine Backup for Oracle */
  public static final  int ST_UOBACKUP        = 2;
    /**  OnLine Backup for Informix */
  public static final  int ST_UINFORMIX       = 2;
    /**  OnLine Backup for Sybase */
  public static final  int ST_USYBASE         = 2;
    /**  OnLine Backup for Microsoft SQL Server */
  public static final  int ST_USQL_SERVER         = 2;
  public static final  int ST_UNCR_TERADATA         = 2;
    /**  OnLine Backup for Microsoft Exchange Server */
  public static final  int ST_UEXCHANGE         = 2;
  public static final  int ST_ULOTUS_NOTES         = 2;
    /**  OnLine Backup for Backtrack */
  public static final  int ST_UBACKTRACK        = 2;
  public static final  int ST_USAP              = 2;
    /**  OnLine Backup for DB2 */
  public static final  int ST_UDB2              = 2;
  /**
   * Every user-initiated name in this group equals 2, the same as ST_UBACKUP. For example, a
   * schedule of type 2 on an Oracle client matches STS_UOBACKUP "Obak" with label "Backup Policy",
   * while the generic 2 matches STS_UBACKUP "UBAK" with label "User Backup".
   */
  public static final  int ST_UEXTENSIBLE       = 2;
    /**  NDMP User Backup */
  public static final  int ST_UNDMP             = 2;

    /**  User Archive schedule Type */
  public static final  int ST_UARCHIVE        = 3;
    /**  Cumulative schedule Type */
  public static final  int ST_CINC           = 4;
    /**  UNUSED */
  public static final  int ST_UNUSED4        = 5;
    /**  UNUSED */
  public static final  int ST_UNUSED3        = 6;
    /**  UNUSED */
  public static final  int ST_UNUSED2        = 7;
    /**  UNUSED */
  public static final  int ST_UNUSED1        = 8;
  /**
   * ST_HIGH equals ST_UNUSED1 (8), so the LOW..HIGH range from 0 to 8 covers the numbered types
   * including the four UNUSED slots. It does not cover ST_ANY, ST_SCHED, ST_USER or ST_NOT_ARCHIVE
   * (9 to 12), so a range check against ST_HIGH rejects those four.
   */
  public static final  int ST_HIGH           = ST_UNUSED1;

  /**
   * ST_ANY, ST_SCHED and ST_USER have STS_ tags ("ANY", "SCHED", "USER") but no STSL_ label. Among
   * the generic values, only 0 to 4 have labels.
   */
  public static final  int ST_ANY              = 9;
  public static final  int ST_SCHED            = 10;
  public static final  int ST_USER             = 11;
    /**  Don't Archive */
  public static final  int ST_NOT_ARCHIVE      = 12;

  /**
   * ST_DEFAULT resolves to 0 through ST_FULL. That is numerically the same as every automatic
   * database schedule name above, so the default value alone does not say which of them is meant.
   */
  public static final  int ST_DEFAULT        = ST_FULL;

  // Schedule TYPE Strings
  public static final  String STS_FULL         = "FULL";
  /**
   * The first thirteen tags follow the generic values in order: FULL 0, INCR 1, UBAK 2, UARC 3,
   * CINC 4, UNUSED4 through UNUSED1 for 5 through 8, then ANY, SCHED, USER and NOT_ARCHIVE for 9
   * through 12. The UNUSED suffix counts down as the value rises: UNUSED4 is 5 and UNUSED1 is 8.
   */
  public static final  String STS_INCR        = "INCR";
  public static final  String STS_UBACKUP      = "UBAK";
  public static final  String STS_UARCHIVE     = "UARC";
  public static final  String STS_CINC         = "CINC";
  public static final  String STS_UNUSED4      = "UNUSED4";
  public static final  String STS_UNUSED3      = "UNUSED3";
  public static final  String STS_UNUSED2      = "UNUSED2";
  public static final  String STS_UNUSED1      = "UNUSED1";
  public static final  String STS_ANY         = "ANY";
  public static final  String STS_SCHED       = "SCHED";
  public static final  String STS_USER        = "USER";
  public static final  String STS_NOT_ARCHIVE  = "NOT_ARCHIVE";
  /**
   * From here the tags come in client-specific pairs. An S-form matches the automatic schedule
   * names (value 0) and a U-form matches the user schedule names (value 2), for instance "SObk"
   * and "Obak" for Oracle. Informix has a third tag, STS_SIONBAR, for its incremental value 1.
   */
  public static final  String STS_SOBACKUP     = "SObk";
  public static final  String STS_UOBACKUP    = "Obak";
  public static final  String STS_SONBAR      = "SF_On-BAR";
  public static final  String STS_SIONBAR    = "SI_On-BAR";
  public static final  String STS_UONBAR     = "On-BAR";
  public static final  String STS_SBACKTRACK    = "SSQL-BT";
  public static final  String STS_UBACKTRACK    = "SQL-BT";
  public static final  String STS_SSYBASE     = "SSybase";
  public static final  String STS_USYBASE    = "Sybase";
  public static final  String STS_SSQL_SERVER     = "SSQL Server";
  public static final  String STS_USQL_SERVER    = "SQL Server";
  public static final  String STS_SNCR_TERADATA     = "NCR Teradata";
  public static final  String STS_UNCR_TERADATA    = "Teradata";
  public static final  String STS_SEXCHANGE     = "SExchange";
  public static final  String STS_UEXCHANGE    = "Exchange";
  public static final  String STS_SLOTUS_NOTES     = "SLotus Notes";
  public static final  String STS_ULOTUS_NOTES    = "Lotus Notes";
  public static final  String STS_SSAP        = "SSAP";
  public static final  String STS_USAP       = "SAP";
  public static final  String STS_SDB2        = "SDB2";
  public static final  String STS_UDB2       = "DB2";
  public static final  String STS_SEXTENSIBLE   = "SExtensible-Client";
  public static final  String STS_UEXTENSIBLE   = "Extensible-Client";

  // Schedule Type LOOK Strings
  public static final  String STSL_FULL        = "Full Backup";
  /**
   * These labels name the backup kind for the generic values. Value 1 (ST_INCR) reads
   * "Differential Incremental Backup" and value 4 (ST_CINC) reads "Cumulative Incremental Backup",
   * so the two incremental types are told apart only by these texts.
   */
  public static final  String STSL_INCR        = "Differential Incremental Backup";
  public static final  String STSL_UBACKUP     = "User Backup";
  public static final  String STSL_UARCHIVE    = "User Archive";
  public static final  String STSL_CINC        = "Cumulative Incremental Backup";
  public static final  String STSL_SOBACKUP    = "Automatic Full Backup";
  public static final  String STSL_SIOBACKUP  = "Automatic Differential Incremental Backup";
  public static final  String STSL_SCOBACKUP  = "Automatic Cumulative Incremental Backup";
  /**
   * Labels repeat across client types. Every user-schedule label from here on is "Backup Policy".
   * The automatic labels are "Automatic Backup" for every client except Oracle and Informix, and
   * those two share "Automatic Full Backup". A label therefore cannot be turned back into a
   * schedule or client type without knowing the client.
   */
  public static final  String STSL_UOBACKUP   = "Backup Policy";
  public static final  String STSL_SONBAR     = "Automatic Full Backup";
  public static final  String STSL_SIONBAR   = "Automatic Incremental Backup";
  public static final  String STSL_UONBAR    = "Backup Policy";
  public static final  String STSL_SBACKTRACK   = "Automatic Backup";
  public static final  String STSL_UBACKTRACK   = "Backup Policy";
  public static final  String STSL_SSYBASE    = "Automatic Backup";
  public static final  String STSL_USYBASE   = "Backup Policy";
  public static final  String STSL_SSQL_SERVER    = "Automatic Backup";
  public static final  String STSL_USQL_SERVER   = "Backup Policy";
  public static final  String STSL_SNCR_TERADATA     = "Automatic Backup";
  public static final  String STSL_UNCR_TERADATA    = "Backup Policy";
  public static final  String STSL_SEXCHANGE    = "Automatic Backup";
  public static final  String STSL_UEXCHANGE   = "Backup Policy";
  public static final  String STSL_SLOTUS_NOTES     = "Automatic Backup";
  public static final  String STSL_ULOTUS_NOTES    = "Backup Policy";
  public static final  String STSL_SSAP       = "Automatic Backup";
  public static final  String STSL_USAP      = "Backup Policy";
  public static final  String STSL_SDB2       = "Automatic Backup";
  public static final  String STSL_UDB2      = "Backup Policy";
  public static final  String STSL_SEXTENSIBLE  = "Automatic Backup";
  public static final  String STSL_UEXTENSIBLE  = "Backup Policy";

  // Schedule Type HELP Strings
  public static final  String STSXL_SOBACKUP    = "Scheduled Obackup script";
  /**
   * Each client-specific tag pair above has one text here: the S-form reads "Scheduled ... script"
   * and the U-form reads "... initiated backup". Unlike the STSL_ labels, each text names its
   * client, so no two of these strings are equal.
   */
  public static final  String STSXL_UOBACKUP   = "Obackup initiated backup";
  public static final  String STSXL_SONBAR    = "Scheduled Full On-BAR script";
  public static final  String STSXL_SIONBAR  = "Scheduled Incr On-BAR script";
  public static final  String STSXL_UONBAR   = "On-BAR initiated backup";
  public static final  String STSXL_SBACKTRACK  = "Scheduled SQL-BackTrack script";
  public static final  String STSXL_UBACKTRACK  = "SQL-BackTrack initiated backup";
  public static final  String STSXL_SSYBASE   = "Scheduled Sybase script";
  public static final  String STSXL_USYBASE  = "Sybase initiated backup";
  public static final  String STSXL_SSQL_SERVER   = "Scheduled SQL Server script";
  public static final  String STSXL_USQL_SERVER  = "SQL Server initiated backup";
  public static final  String STSXL_SNCR_TERADATA   = "Scheduled NCR Teradata script";
  public static final  String STSXL_UNCR_TERADATA  = "NCR Teradata initiated backup";
  public static final  String STSXL_SEXCHANGE   = "Scheduled Exchange script";
  public static final  String STSXL_UEXCHANGE  = "Exchange initiated backup";
  public static final  String STSXL_SLOTUS_NOTES   = "Scheduled Lotus Notes script";
  public static final  String STSXL_ULOTUS_NOTES  = "Lotus Notes initiated backup";
  public static final  String STSXL_SSAP      = "Scheduled SAP script";
  public static final  String STSXL_USAP     = "SAP initiated backup";
  public static final  String STSXL_SDB2      = "Scheduled DB2 script";
  public static final  String STSXL_UDB2     = "DB2 initiated backup";
  public static final  String STSXL_SEXTENSIBLE = "Scheduled Extensible-Client script";
  public static final  String STSXL_UEXTENSIBLE = "Extensible-Client initiated backup";


  /**
   * These spans are built from each other in int arithmetic. 24*60 gives 1440 minutes; times 60
   * gives 86400 seconds in a day; times 7 gives 604800 seconds in a week. The month uses a flat 31
   * days (2678400 seconds) and the year a flat 365 days (31536000 seconds), so neither follows
   * calendar months or leap years. All of them fit well inside int range.
   */
  public static final  int ONE_DAY_MINUTES   = 24*60;
  public static final  int ONE_DAY_SECONDS   = ONE_DAY_MINUTES * 60;
  public static final  int ONE_WEEK_SECONDS  = ONE_DAY_SECONDS * 7;
  public static final  int ONE_MONTH_SECONDS = ONE_DAY_SECONDS * 31;
  public static final  int ONE_YEAR_SECONDS  = ONE_DAY_SECONDS * 365;

  // Use INFINITY to specify Infinite backups, expiration period, etc..
  public static final  long INFINITY         = 0x7fffffff;

  /**
   * VUNLIMITED has the same value as INFINITY, 0x7fffffff, which is 2147483647, the largest int.
   * It is typed int while INFINITY is long, so comparing the two with == is true after widening,
   * and storing INFINITY in an int needs a cast.
   */
  public static final  int VUNLIMITED        = 0x7fffffff;
  public static final  int MAXKEYLEN = 128;

  // Retention period units
  public static final  int R_SECONDS = 5;
  /**
   * The unit codes are not ordered by size: days to years take 1 to 4, and seconds to hours take 5
   * to 7. Comparing two codes numerically therefore says nothing about which unit is longer, and
   * R_INFINITE (-1) sits outside both runs.
   */
  public static final  int R_MINUTES = 6;
  public static final  int R_HOURS   = 7;
  public static final  int R_DAYS    = 1;
  public static final  int R_WEEKS   = 2;
  public static final  int R_MONTHS  = 3;
  public static final  int R_YEARS   = 4;
  public static final  int R_INFINITE = -1;

  //
  // Modes of Operation
  //
    /**  Using a local file system as a device */
  public static final  int MTypeLOW = 0;
  /**
   * MTypeLOW and MTypeDISK share 0, and MTypeHIGH is defined as MTypeNDMP (3), so the valid mode
   * range is 0 to 3.
   */
  public static final  int MTypeDISK = 0;
    /**  Using a Unitree as a Device */
  public static final  int MTypeUNITREE = 1;
  public static final  int MTypeRMEDIA  = 2;
    /**  used for NDMP attached tape robot or tape drive */
  public static final  int MTypeNDMP = 3;
  public static final  int MTypeHIGH    = MTypeNDMP;
  /**
   * MTypeLTAPE is 2, the same value as MTypeRMEDIA, so the two cannot be told apart by value and
   * cannot both be case labels in one switch. It is declared after MTypeHIGH but does not widen
   * the range.
   */
  public static final  int MTypeLTAPE = 2;

  // NBU release
  public static final  String RELEASE_STR = "3.4.1GA";
  public static final  int RELEASE_NUM = 340000;

  // Error Codes
  public static final  int EC_success      = 0;
  /**
   * Success is 0, and EC_ok, declared near the end, is also 0, so either name tests for it.
   * EC_conditional_success (1) and EC_tar_success (180) are separate nonzero values, so a test
   * against 0 alone does not match them.
   */
  public static final  int EC_conditional_success = 1;
  public static final  int EC_no_files_backed_up = 2;
  public static final  int EC_files_not_removed    = 3;

  public static final  int EC_archive_remove_failed      = 4;
  public static final  int EC_restore_failed         =5;
  public static final  int EC_backup_failed          = 6;
  public static final  int EC_archive_failed         = 7;
  public static final  int EC_rbak_status_unknown      = 8;
  public static final  int EC_extension_sftw_missing =9;
  public static final  int EC_allocation_failed      =10;
  public static final  int EC_syscall_failed        = 11;
  public static final  int EC_open_failed             =12;
  public static final  int EC_read_failed             =13;
  public static final  int EC_write_failed            =14;
  public static final  int EC_close_failed            =15;
  public static final  int EC_unimplemented           =16;
  public static final  int EC_pipe_open_failed               =17;
  public static final  int EC_pipe_close_failed              =18;
  public static final  int EC_cannot_getservbyname           =19;
  public static final  int EC_invalid_argument               =20;
  public static final  int EC_socket_open_failed             =21;
  public static final  int EC_socket_close_failed            =22;
  public static final  int EC_socket_read_failed             =23;
  public static final  int EC_socket_write_failed            =24;
  public static final  int EC_cannot_connect                 =25;
  public static final  int EC_handshake_failed               =26;
  public static final  int EC_process_killed                 =27;
  public static final  int EC_fork_failed                    =28;
  public static final  int EC_exec_failed                    =29;
  public static final  int EC_getpwnam_failed                =30;
  public static final  int EC_setuid_failed                  =31;
  public static final  int EC_setgid_failed                  =32;
  public static final  int EC_sendmail_failed                =33;
  public static final  int EC_wait_failed                    =34;
  public static final  int EC_mkdir_failed                   =35;
  public static final  int EC_malloc_failed          = 36;
  public static final  int EC_invalid_server         = 37;
  public static final  int EC_getgrnam_failed        = 38;
  public static final  int EC_clientname_mismatch    = 39;
  public static final  int EC_connection_broken      = 40;
  public static final  int EC_connection_timeout     = 41;
  public static final  int EC_network_read_error     = 42;
  public static final  int EC_invalid_protocol_response = 43;
  public static final  int EC_network_write_error    = 44;
  public static final  int EC_requires_reserved_port = 45;
  public static final  int EC_server_not_allowed      = 46;
  public static final  int EC_host_unreachable    = 47;
  public static final  int EC_hostname_not_found = 48;
  public static final  int EC_client_didnt_start         =49;
  public static final  int EC_client_aborted             =50;
  public static final  int EC_dbquery_timeout            =51;
  public static final  int EC_mm_timeout                 =52;
  public static final  int EC_cant_read_filelist         =53;
  public static final  int EC_no_net_response            =54;
  public static final  int EC_permission_denied          =55;
  public static final  int EC_net_unreachable            =56;
  public static final  int EC_connection_refused         =57;
  public static final  int EC_client_connect_failed      =58;
  public static final  int EC_client_has_invalid_server  =59;
  public static final  int EC_cannot_read_mtab           =60;
  public static final  int EC_wbak_killed                =61;
  public static final  int EC_wbak_exited                =62;
  public static final  int EC_killed_by_signal           =63;
  public static final  int EC_backup_timeout             =64;
  public static final  int EC_continue_timeout           =65;
  public static final  int EC_no_continue_backup         =66;
  public static final  int EC_backup_cant_read_filelist  =67;
  public static final  int EC_filelist_timeout           =68;
  public static final  int EC_filelist_str_invalid       =69;
  public static final  int EC_filelist_str_too_long      =70;
  public static final  int EC_files_dont_exist           =71;
  public static final  int EC_invalid_client_type        =72;
  public static final  int EC_bpstart_notify_failed      =73;
  public static final  int EC_bpstart_timeout            =74;
  public static final  int EC_bpend_timeout              =75;
  public static final  int EC_read_timeout               =76;
  public static final  int EC_exec_system_cmd_failed     = 77;
  public static final  int EC_afs_dfs_cmd_failed         = 78;
  /**
   * The numbering skips 79 here. The other unassigned values are 113 to 119, 129, 136 to 139, 162,
   * 163, 187, 188, 192 and 193, so an array indexed by code from 0 to EC_maxerror has empty slots
   * at those positions.
   */
  public static final  int EC_ltid_not_active            =80;
  public static final  int EC_vmd_not_active             =81;
  public static final  int EC_mm_killed_by_signal        =82;
  public static final  int EC_media_open_error           =83;
  public static final  int EC_media_write_error          =84;
  public static final  int EC_media_read_error           =85;
  public static final  int EC_media_position_error       =86;
  public static final  int EC_media_close_error          =87;
  public static final  int EC_fastback_error             =88;
  public static final  int EC_unitree_system_failure     =89;
  public static final  int EC_no_data_received           =90;
  public static final  int EC_media_database_error       =91;
  public static final  int EC_not_tar_image              =92;
  public static final  int EC_wrong_media                = 93;
  public static final  int EC_wrong_image                = 94;
  public static final  int EC_media_not_found            = 95;
  public static final  int EC_no_available_media         = 96;
  public static final  int EC_media_id_in_use            = 97;
  public static final  int EC_cannot_tpreq               = 98;
  public static final  int EC_ndmp_backup_failure        = 99;
  public static final  int EC_user_command_system_error  = 100;
  public static final  int EC_open_mail_pipe_failed      = 101;
  public static final  int EC_close_mail_pipe_failed     = 102;
  public static final  int EC_initialization_failed      = 103;
  public static final  int EC_file_invalid_path          = 104;
  public static final  int EC_maxpathlen_exceeded        = 105;
  public static final  int EC_bad_files_found            = 106;
  public static final  int EC_too_many_args              = 107;
  public static final  int EC_invalid_date_format        = 108;
  public static final  int EC_invalid_date               = 109;
  public static final  int EC_no_bp_config               = 110;
  public static final  int EC_no_server_specified        = 111;
  public static final  int EC_no_filelist_specified      = 112;
  public static final  int EC_cannot_find_sync_record    = 120;
  public static final  int EC_no_sync_media_defined      = 121;
  public static final  int EC_raw_path_does_not_exist    = 122;
  public static final  int EC_path_is_not_a_dir          = 123;
  public static final  int EC_backup_error               = 124;
  public static final  int EC_bpbackupdb_already_active  = 125;
  public static final  int EC_too_many_paths             = 126;
  public static final  int EC_invalid_bpbackupdb_header  = 127;
  public static final  int EC_catalog_recovery_error     = 128;
  public static final  int EC_system_error               = 130;
  public static final  int EC_invalid_client             = 131;
  public static final  int EC_invalid_user               = 132;
  public static final  int EC_invalid_request            = 133;
  public static final  int EC_resources_busy             = 134;
  public static final  int EC_request_not_allowed        = 135;
  public static final  int EC_not_super_user             = 140;
  public static final  int EC_not_absolute_path          = 141;
  public static final  int EC_does_not_exist             = 142;
  public static final  int EC_bad_protocol               = 143;
  public static final  int EC_invalid_usage              = 144;
  public static final  int EC_already_initiated          = 145;
  public static final  int EC_cannot_get_socket          = 146;
  public static final  int EC_copy_not_found             = 147;
  public static final  int EC_daemon_fork_failed         = 148;
  public static final  int EC_am_master                  = 149;
  public static final  int EC_termination_requested      = 150;
  public static final  int EC_Backup_Exec_op_failed     = 151;
  public static final  int EC_required_value_not_set    = 152;
  public static final  int EC_am_not_master              = 153;
  public static final  int EC_stunit_mismatch            = 154;
  public static final  int EC_unused_b                   = 155;
  public static final  int EC_unused_f                   = 156;
  public static final  int EC_unused_d                   = 157;
  public static final  int EC_cannot_lock                = 158;
  public static final  int EC_license_exceeded           = 159;
  public static final  int EC_authentication_failed      = 160;
  public static final  int EC_eval_expired               = 161;
  public static final  int EC_media_unavailable          = 164;
  public static final  int EC_no_fragments               = 165;
  public static final  int EC_cannot_span_media          = 166;
  public static final  int EC_cannot_find_volume_pool    = 167;
  public static final  int EC_cannot_overwrite_media     = 168;
  public static final  int EC_media_expired              = 169;
  public static final  int EC_mm_unused4                 = 170;
  public static final  int EC_media_id_too_long          = 171;
  public static final  int EC_cannot_read_media_header   = 172;
  public static final  int EC_cannot_read_backup_header  = 173;
  public static final  int EC_media_system_error         = 174;
  public static final  int EC_not_all_files_restored     = 175;
  public static final  int EC_cannot_import              = 176;
  public static final  int EC_cannot_deassign            = 177;
  public static final  int EC_incorrect_media_pool       = 178;
  public static final  int EC_density_mismatch           = 179;
  /**
   * The tar codes form a run from 180 to 186 with EC_tar_success at its base. Subtracting 180
   * gives 0 for EC_tar_success and 6 for EC_tar_nodata.
   */
  public static final  int EC_tar_success                =180;
  public static final  int EC_tar_argsbad                =181;
  public static final  int EC_tar_badfile                =182;
  public static final  int EC_tar_badarch                =183;
  public static final  int EC_tar_system                 =184;
  public static final  int EC_tar_filesmissing           =185;
  public static final  int EC_tar_nodata                 =186;
  public static final  int EC_no_server_file_writes      =189;
  public static final  int EC_no_images_found            =190;
  public static final  int EC_no_images_processed        =191;
  public static final  int EC_max_clnt_jobs_is_0         =194;
  public static final  int EC_client_bkup_not_attempted  =195;
  public static final  int EC_no_attempt_window_closed   =196;
  public static final  int EC_no_such_sched_in_class     =197;
  public static final  int EC_no_sched_of_type_for_client=198;
  public static final  int EC_no_window_open             =199;
  public static final  int EC_nothing_todo               =200;
  /**
   * Codes 201 to 206 reuse the names of earlier network codes, such as EC_handshake_failed (26)
   * and EC_connection_refused (57), with a brm suffix added. The two forms are different values,
   * so a check for one does not catch the other.
   */
  public static final  int EC_handshake_failed_with_brm  =201;
  public static final  int EC_no_net_response_from_brm   =202;
  public static final  int EC_net_unreachable_to_brm     =203;
  public static final  int EC_connection_refused_by_brm  =204;
  public static final  int EC_connect_to_brm_failed      =205;
  public static final  int EC_access_to_brm_server_denied=206;
  public static final  int EC_error_getting_last_bu      =207;
  public static final  int EC_read_ud_filelist_failed    =208;
  public static final  int EC_error_get_create_msg_queue =209;
  public static final  int EC_error_recving_msg          =210;
  public static final  int EC_schedchild_killedbysig     =211;
  public static final  int EC_error_sending_msg          =212;
  public static final  int EC_no_stunits_available       =213;
  public static final  int EC_reg_sched_already_exists   =214;
  public static final  int EC_failed_reading_config_db   =215;
  public static final  int EC_failed_reading_retention_db=216;
  public static final  int EC_failed_reading_stunit_db   =217;
  public static final  int EC_failed_reading_class_db    =218;
  public static final  int EC_req_stunit_unavailable     =219;
  public static final  int EC_db_system_error            =220;

    /**  move on to next file */
  public static final  int EC_continue        =221;
    /**  break from processing loop / command done */
  public static final  int EC_done            =222;
    /**  a value has been specified improperly */
  public static final  int EC_invalid_value   =223;
    /**  abort, due to conflicting options */
  public static final  int EC_conflicting_specification=224;
    /**  more text has been entered than will fit in an enumeration */
  public static final  int EC_text_too_long    =225;
    /**  database entry already exists */
  public static final  int EC_already_exists   =226;
    /**  nothing found to remove, delete, etc. */
  public static final  int EC_none_were_found  =227;
    /**  this kind of file or command not handled */
  public static final  int EC_unable_to_process=228;
    /**  inconsistency in an image file */
  public static final  int EC_inconsistent_image=229;
    /**  no such class */
  public static final  int EC_no_such_class = 230;
    /**  times is not disjoint from another window */
  public static final  int EC_windows_overlap=231;
    /**  got something other than what was expected */
  public static final  int EC_unexpected_reply = 232;
    /**  hit end of specified file too early */
  public static final  int EC_premature_eof = 233;
    /**  process interrupted by ctrl-C, ctrl-Z, etc. */
  public static final  int EC_interrupted = 234;
    /**  no room in the given buffer */
  public static final  int EC_inadequate_buffer_space = 235;
    /**  no such client */
  public static final  int EC_no_such_client = 236;
    /**  no such schedule */
  public static final  int EC_no_such_sched = 237;
    /**  inconsistency in the database */
  public static final  int EC_db_inconsistent = 238;
    /**  specified client does not belong to specified class */
  public static final  int EC_no_such_client_in_class = 239;
    /**  no schedule of the given type in the class */
  public static final  int EC_no_sched_of_type_in_class = 240;
    /**  schedule is not of the given type */
  public static final  int EC_sched_is_wrong_type = 241;
    /**  would result in a duplicate entry in the database */
  public static final  int EC_would_duplicate = 242;
    /**  client is not configured */
  public static final  int EC_client_not_configured = 243;
    /**  "main" schedule for that client type already exists in the given class */
  public static final  int EC_main_sched_already_exists = 244;
    /**  no such schedule of the given client type in the given class */
  public static final  int EC_no_such_clnttype_in_class = 245;
    /**  there is no schedule for that client type */
  public static final  int EC_no_such_clnttype = 246;
    /**  class is inactive */
  public static final  int EC_class_inactive = 247;
    /**  all classes are inactive */
  public static final  int EC_no_active_class = 248;
    /**  file list is incomplete */
  public static final  int EC_flist_incomplete = 249;
  public static final  int EC_not_tir = 250;
    /**  requested stats of a zero-length file */
  public static final  int EC_tir_zero_length =251;
  public static final  int EC_tir_unused2 =252;
  public static final  int EC_tir_unused1 =253;
    /**  no such server in the hosts database */
  public static final  int EC_server_not_found =254;
    /**  highest exit status. defined here to ease range checking */
  public static final  int EC_maxerror = 255;

    /** ok is always=0 */
  public static final int EC_ok = 0;

  public static final long EXPIRATION_DATE_CONST = 137587625;

  /**
   * The lowercase l suffix makes 6l and 7l long literals, matching the long type of both fields.
   */
  public static final long MLIC_PRODID_NBDC                          = 6l;
  public static final long MLIC_PRODID_NBBS                          = 7l;


}

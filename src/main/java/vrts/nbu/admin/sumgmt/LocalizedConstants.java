/*
 * Holds the user-visible text, image paths and help-page locations for the storage unit management
 * screens as shared constants. Each value is computed once, when the interface is initialized, by
 * passing a key and a literal to ResourceTranslator.translateDefaultBundle. The literal carries
 * the English wording or the default path. The help entries then pass their resolved path to
 * Util.getURL, so each URL is built from whatever text the lookup returned. Any class that
 * implements or extends this interface reads every name unqualified, along with the names
 * inherited from vrts.nbu.LocalizedConstants.
 */
package vrts.nbu.admin.sumgmt;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Extending vrts.nbu.LocalizedConstants lets implementers reach the parent's constants by simple
 * name too. A field declared here with the same name as one there hides the parent's field for
 * code that sees this interface. Every initializer is a method call, so none of these fields is a
 * compile-time constant. Other classes therefore do not inline the strings, and the first read of
 * any field initializes the whole interface, running every lookup below in textual order.
 */
public interface LocalizedConstants
    extends vrts.nbu.LocalizedConstants {
    // menu names
    static public final String MN_About_sumgmt = ResourceTranslator.translateDefaultBundle("JnBM.sto0001", "About Storage Unit Management");
    static public final String MN_Refresh_Master_Server = ResourceTranslator.translateDefaultBundle("JnBM.sto0007", "Refresh Master Server");
    static public final String MN_Storage_Unit = ResourceTranslator.translateDefaultBundle("JnBM.sto0008", "Storage-Unit");
    /**
     * The MNe_ literals end with an ellipsis and the MN_ ones do not, so the prefix of a new menu
     * entry follows whether its text has the trailing dots.
     */
    static public final String MNe_Change = ResourceTranslator.translateDefaultBundle("JnBM.sto0002", "Change...");
    static public final String MN_Delete = ResourceTranslator.translateDefaultBundle("JnBM.sto0003", "Delete");
    static public final String MNe_Copy = ResourceTranslator.translateDefaultBundle("JnBM.sto0004", "Copy...");
    /**
     * This menu text and DG_CHANGE_HOST both read Change Master Server but come from different
     * sources: this one from key JnBM.sto0005, the dialog title from vrts.LocalizedConstants. The
     * two can therefore differ in a translation.
     */
    static public final String MNe_Change_Master_Server = ResourceTranslator.translateDefaultBundle("JnBM.sto0005", "Change Master Server...");

    // Column header names
    // Column Names - Start with CH_
    public static final String CH_Master_Server = ResourceTranslator.translateDefaultBundle("JnBCHsto0001", "Master Server");
	/**
	 * Column headers carry no placeholder and no trailing colon, so they need nothing filled in
	 * before use.
	 */
	public static final String CH_Density = ResourceTranslator.translateDefaultBundle("JnBCHsto0003", "Density");
	public static final String CH_Fragment_Size = ResourceTranslator.translateDefaultBundle("JnBCHsto0004", "Fragment Size");
	public static final String CH_Last_Operation_Attempted = ResourceTranslator.translateDefaultBundle("JnBCHsto0005", "Last Operation Attempted");
	public static final String CH_Media_Server = ResourceTranslator.translateDefaultBundle("JnBCHsto0006", "Media Server");
	public static final String CH_NDMP = ResourceTranslator.translateDefaultBundle("JnBCHsto0007", "NDMP");
	public static final String CH_NDMP_Host = ResourceTranslator.translateDefaultBundle("JnBCHsto0008", "NDMP Host");
	public static final String CH_On_Demand = ResourceTranslator.translateDefaultBundle("JnBCHsto0009", "On Demand");
	public static final String CH_Robot_Type = ResourceTranslator.translateDefaultBundle("JnBCHsto0010", "Robot Type");
	public static final String CH_Robot_Number = ResourceTranslator.translateDefaultBundle("JnBCHsto0011", "Robot Number");
	public static final String CH_Status = ResourceTranslator.translateDefaultBundle("JnBCHsto0012", "Status");
	public static final String CH_Storage_Unit_Type = ResourceTranslator.translateDefaultBundle("JnBCHsto0013", "Storage Unit Type");
	public static final String CH_Applicable_Storage_Unit = ResourceTranslator.translateDefaultBundle("JnBCHsto0014", "Applicable Storage Unit");
	public static final String CH_Max_MPX = ResourceTranslator.translateDefaultBundle("JnBCHsto0015", "Max. MPX");
	/**
	 * The number sign is part of the literal itself, so each translation supplies its own form of
	 * it under this key.
	 */
	public static final String CH_nMedia_Servers = ResourceTranslator.translateDefaultBundle("JnBCHsto0018", "#Media Servers");

    // Dialog Names - Start with DG_
    static public final String DG_APPLICATION_TITLE = ResourceTranslator.translateDefaultBundle("JnBstoDG0001", "Storage Unit Management - NetBackup");
    static public final String DG_GENERAL_PROPERTIES = ResourceTranslator.translateDefaultBundle("JnBstoDG0002", "General Properties");
    static public final String DG_SU_TYPE_PROPERTIES = ResourceTranslator.translateDefaultBundle("JnBstoDG0003", "Storage Unit Type Properties");
    /**
     * Unlike its neighbours, this title is not looked up here. It copies the value already
     * resolved in vrts.LocalizedConstants, a different interface from the parent, so evaluating it
     * initializes that interface first. Changing the wording of this title means changing it under
     * that interface's key.
     */
    static public final String DG_CHANGE_HOST = vrts.LocalizedConstants.MN_Change_Master_Server;
    static public final String DG_APPEND_HOST = ResourceTranslator.translateDefaultBundle("JnBstoDG0005", "Append Master Server");
    static public final String DG_NEW_STO_UNIT = ResourceTranslator.translateDefaultBundle("JnBstoDG0006", "Add a New Storage Unit");
    /**
     * The literal ends with a dash and a space, so it reads as a prefix: appending a unit name
     * such as tape1 gives Add New Storage Unit - tape1. DG_CHANGE below works the same way, while
     * DG_NEW_STO_UNIT is a complete title.
     */
    static public final String DG_ADD = ResourceTranslator.translateDefaultBundle("JnBstoDG0007", "Add New Storage Unit - ");
    static public final String DG_DELETE = ResourceTranslator.translateDefaultBundle("JnBstoDG0008", "Delete Storage Units");
    static public final String DG_CHANGE = ResourceTranslator.translateDefaultBundle("JnBstoDG0009", "Change Storage Unit - ");
    static public final String DG_COPY = ResourceTranslator.translateDefaultBundle("JnBstoDG0010", "Copy a Storage Unit");
    static public final String DG_INVALID_INPUT = ResourceTranslator.translateDefaultBundle("JnBstoDG0011", "Invalid Input");
    static public final String DG_WARNING_TITLE = ResourceTranslator.translateDefaultBundle("JnBstoDG0012", "WARNING");
    
    // Tree Root Names - Start with TR_
    static public final String TR_All_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBstoTR0001", "All Media Servers");
    static public final String TR_All_Storage_Units = ResourceTranslator.translateDefaultBundle("JnBstoTR0002", "All Storage Units");
    /**
     * This tree label and TA_All_Storage_Units_for_0_MS have the same literal but separate keys,
     * so a translation can word the tree node and the title area differently.
     */
    static public final String TR_All_Storage_Units_for_0_MS = ResourceTranslator.translateDefaultBundle("JnBstoTR0003", "All Storage Units for {0} (Master Server)");
    static public final String TR_Device_Hosts = ResourceTranslator.translateDefaultBundle("JnBstoTR0004", "Device Hosts");
    static public final String TR_Tape_Drives = ResourceTranslator.translateDefaultBundle("JnBstoTR0005", "Tape Drives");
    /**
     * The whole pattern is the placeholder, so with the default text the result is just the
     * argument. Routing it through the lookup still lets a locale wrap the name in other words.
     */
    static public final String TR_0 = ResourceTranslator.translateDefaultBundle("JnBstoTR0006", "{0}");
    /**
     * The two role patterns differ only in their suffix, so one host name can be labelled by role:
     * host1 gives host1 (Master Server) here and host1 (Media Server) on the next line.
     */
    static public final String TR_0_Master_Server = ResourceTranslator.translateDefaultBundle("JnBstoTR0007", "{0} (Master Server)");
    static public final String TR_0_Media_Server = ResourceTranslator.translateDefaultBundle("JnBstoTR0008", "{0} (Media Server)");
    /**
     * Here the placeholder comes first, so the argument becomes the opening words, as in Disk
     * Storage Units when the argument is Disk.
     */
    static public final String TR_0_Storage_Units = ResourceTranslator.translateDefaultBundle("JnBstoTR0009", "{0} Storage Units");
    

    // Tool Tips - Start with TT_
    static public final String TT_About = ResourceTranslator.translateDefaultBundle("JnBstoTT_001", "About");
    /**
     * Tool tips repeat menu and dialog wording under their own keys. TT_Append_Master_Server and
     * DG_APPEND_HOST have the same literal, yet they can be translated apart.
     */
    static public final String TT_Append_Master_Server = ResourceTranslator.translateDefaultBundle("JnBstoTT_002", "Append Master Server");
    static public final String TT_Change_Storage_Unit = ResourceTranslator.translateDefaultBundle("JnBstoTT_004", "Change Storage Unit");
    static public final String TT_Copy_Storage_Unit = ResourceTranslator.translateDefaultBundle("JnBstoTT_005", "Copy Storage Unit");
    static public final String TT_Delete_Storage_Unit = ResourceTranslator.translateDefaultBundle("JnBstoTT_006", "Delete Storage Unit");
    static public final String TT_Help = ResourceTranslator.translateDefaultBundle("JnBstoTT_007", "Help");
    static public final String TT_New_Storage_Unit = ResourceTranslator.translateDefaultBundle("JnBstoTT_008", "New Storage Unit");
    static public final String TT_Refresh_Display = ResourceTranslator.translateDefaultBundle("JnBstoTT_009", "Refresh Display");

    // Graphic File Names - Start with GF_
    // s = small, l = large. The size is defined by the contents of the file.
    static public final String GFs_changehost = ResourceTranslator.translateDefaultBundle("JnBstoGs0001", "vrts/nbu/images/changehosts.gif");
    /**
     * Image paths are resolved through the lookup just like text, so a locale can substitute
     * another file. Each small and large pair uses two separate keys, and changing one entry does
     * not change the other.
     */
    static public final String GFl_changehost = ResourceTranslator.translateDefaultBundle("JnBstoGl0002", "vrts/nbu/images/changehostl.gif");
    static public final String GFs_stunit_host = ResourceTranslator.translateDefaultBundle("JnBstoGs0003", "vrts/nbu/images/stunit-hosts.gif");
    static public final String GFl_stunit_host = ResourceTranslator.translateDefaultBundle("JnBstoGl0004", "vrts/nbu/images/stunit-hostl.gif");
    static public final String GFs_master = ResourceTranslator.translateDefaultBundle("JnBstoGs0005", "vrts/nbu/images/masters.gif");
    static public final String GFl_master = ResourceTranslator.translateDefaultBundle("JnBstoGl0006", "vrts/nbu/images/masterl.gif");
    static public final String GFs_mediamgmtnonrobotic = ResourceTranslator.translateDefaultBundle("JnBstoGs0007", "vrts/nbu/images/mediamgmtnonroboticss.gif");
    static public final String GFl_mediamgmtnonrobotic = ResourceTranslator.translateDefaultBundle("JnBstoGl0008", "vrts/nbu/images/mediamgmtnonroboticl.gif");
    static public final String GFs_stunit = ResourceTranslator.translateDefaultBundle("JnBstoGs0009", "vrts/nbu/images/stunits.gif");
    static public final String GFl_stunit = ResourceTranslator.translateDefaultBundle("JnBstoGl0010", "vrts/nbu/images/stunitl.gif");
    static public final String GFs_disk_stunit = ResourceTranslator.translateDefaultBundle("JnBstoGs0011", "vrts/nbu/images/disk-stunits.gif");
    static public final String GFl_disk_stunit = ResourceTranslator.translateDefaultBundle("JnBstoGl0012", "vrts/nbu/images/disk-stunitl.gif");
    static public final String GFs_New_Sto_Unit = ResourceTranslator.translateDefaultBundle("JnBstoGs0013", "vrts/nbu/images/newstunits.gif");
    static public final String GFl_New_Sto_Unit = ResourceTranslator.translateDefaultBundle("JnBstoGl0014", "vrts/nbu/images/newstunitl.gif");
    static public final String GFs_Delete_Sto_Unit = ResourceTranslator.translateDefaultBundle("JnBstoGs0015", "vrts/nbu/images/deletestunits.gif");
    static public final String GFl_Delete_Sto_Unit = ResourceTranslator.translateDefaultBundle("JnBstoGl0016", "vrts/nbu/images/deletestunitl.gif");
    static public final String GFs_Change_Sto_Unit = ResourceTranslator.translateDefaultBundle("JnBstoGs0017", "vrts/nbu/images/changestunits.gif");
    static public final String GFl_Change_Sto_Unit = ResourceTranslator.translateDefaultBundle("JnBstoGl0018", "vrts/nbu/images/changestunitl.gif");
    static public final String GFs_Copy_Sto_Unit = ResourceTranslator.translateDefaultBundle("JnBstoGs0019", "vrts/nbu/images/sumgmtcopys.gif");
    static public final String GFl_Copy_Sto_Unit = ResourceTranslator.translateDefaultBundle("JnBstoGl0020", "vrts/nbu/images/sumgmtcopyl.gif");

    // Help file names - Start with HT_
    // Help URLs - Start with URL_
    static public final String HT_SU_Main = ResourceTranslator.translateDefaultBundle("JnBHTstoMain", "vrts/nbu/help/en/SUMainHelp.html");
    /**
     * The URL is built from the string declared on the line above, after the lookup. It must stay
     * below that string, because an interface field initializer cannot refer by simple name to a
     * field declared later; moving this line up would stop the file compiling.
     */
    static public final java.net.URL URL_HT_SU_Main = Util.getURL(HT_SU_Main);

    /**
     * Each _DC entry repeats a help entry with the path under helpDC instead of help, and with its
     * own key. Six topics (main, preferences, general, disk, media and NDMP) each have a plain and
     * a _DC string plus URL, twelve URL fields in all. A new page keeps that pairing by adding
     * both.
     */
    static public final String HT_SU_Main_DC = ResourceTranslator.translateDefaultBundle("JnBHTsDCMain", "vrts/nbu/helpDC/en/SUMainHelp.html");
    static public final java.net.URL URL_HT_SU_Main_DC = Util.getURL(HT_SU_Main_DC);
    
    static public final String HT_SU_Preferences = ResourceTranslator.translateDefaultBundle("JnBHTstoPref", "vrts/nbu/help/en/SUPreferencesHelp.html");
    static public final java.net.URL URL_HT_SU_Preferences = Util.getURL(HT_SU_Preferences);							    

    static public final String HT_SU_Preferences_DC = ResourceTranslator.translateDefaultBundle("JnBHTsDCPref", "vrts/nbu/helpDC/en/SUPreferencesHelp.html");
    static public final java.net.URL URL_HT_SU_Preferences_DC = Util.getURL(HT_SU_Preferences_DC);							    
    
    static public final String HT_SU_General = ResourceTranslator.translateDefaultBundle("JnBHTsto_Gen", "vrts/nbu/help/en/SUGeneralHelp.html");
    static public final java.net.URL URL_HT_SU_General = Util.getURL(HT_SU_General);
    
    static public final String HT_SU_General_DC = ResourceTranslator.translateDefaultBundle("JnBHTsDC_Gen", "vrts/nbu/helpDC/en/SUGeneralHelp.html");
    static public final java.net.URL URL_HT_SU_General_DC = Util.getURL(HT_SU_General_DC);
    
    static public final String HT_SU_Disk = ResourceTranslator.translateDefaultBundle("JnBHTstoDisk", "vrts/nbu/help/en/SUDiskHelp.html");
    static public final java.net.URL URL_HT_SU_Disk = Util.getURL(HT_SU_Disk);
    
	static public final String HT_SU_Disk_DC = ResourceTranslator.translateDefaultBundle("JnBHTsDCDisk", "vrts/nbu/helpDC/en/SUDiskHelp.html");
    static public final java.net.URL URL_HT_SU_Disk_DC = Util.getURL(HT_SU_Disk_DC);    

    static public final String HT_SU_Media = ResourceTranslator.translateDefaultBundle("JnBHTsto_Med", "vrts/nbu/help/en/SUMediaHelp.html");
    static public final java.net.URL URL_HT_SU_Media = Util.getURL(HT_SU_Media);

    static public final String HT_SU_Media_DC = ResourceTranslator.translateDefaultBundle("JnBHTsDC_Med", "vrts/nbu/helpDC/en/SUMediaHelp.html");
    static public final java.net.URL URL_HT_SU_Media_DC = Util.getURL(HT_SU_Media_DC);

    static public final String HT_SU_NDMP = ResourceTranslator.translateDefaultBundle("JnBHTstoNDMP", "vrts/nbu/help/en/SUNDMPHelp.html");
    static public final java.net.URL URL_HT_SU_NDMP = Util.getURL(HT_SU_NDMP);

    static public final String HT_SU_NDMP_DC = ResourceTranslator.translateDefaultBundle("JnBHTsDCNDMP", "vrts/nbu/helpDC/en/SUNDMPHelp.html");
    static public final java.net.URL URL_HT_SU_NDMP_DC = Util.getURL(HT_SU_NDMP_DC);
 
    // labels with entry fields - Start with LBc_
    static public final String LBc_Name_s = ResourceTranslator.translateDefaultBundle("JnBstoLBNams", "Name(s):");

    /**
     * Labels placed beside entry fields use the LBc_ prefix, and each of their literals ends in a
     * colon. The LB_ labels further down have no colon.
     */
    static public final String LBc_New_storage_unit = ResourceTranslator.translateDefaultBundle("JnBstoLB_Cto", "New storage unit:");

    static public final String LBc_Storage_unit_to_copy = ResourceTranslator.translateDefaultBundle("JnBstoLBCfrm", "Storage unit to copy:");

    static public final String LBc_NetBackup_media_server = ResourceTranslator.translateDefaultBundle("JnBstoLBPD01", "NetBackup media server:");

    static public final String LBc_Absolute_pathname_to_directory = ResourceTranslator.translateDefaultBundle("JnBstoLBPD02", "Absolute pathname to directory:");

    static public final String LBc_Maximum_concurrent_jobs = ResourceTranslator.translateDefaultBundle("JnBstoLBPD03", "Maximum concurrent jobs:");

    static public final String LBc_Storage_unit_type = ResourceTranslator.translateDefaultBundle("JnBstoLBPM10", "Storage unit type:");

    static public final String LBc_Robot_type = ResourceTranslator.translateDefaultBundle("JnBstoLBPM02", "Robot type:");

    static public final String LBc_Density = ResourceTranslator.translateDefaultBundle("JnBstoLBPM03", "Density:");

    static public final String LBc_Maximum_fragment_size = ResourceTranslator.translateDefaultBundle("JnBstoLBPM04", "Maximum fragment size:");

    static public final String LBc_Robot_number = ResourceTranslator.translateDefaultBundle("JnBstoLBPM05", "Robot number:");

    /**
     * The constant's name mentions the number of drives, but its text asks for the maximum
     * concurrent drives used for backup. The name is only the lookup handle; callers get the
     * longer wording.
     */
    static public final String LBc_Number_of_drives = ResourceTranslator.translateDefaultBundle("JnBstoLBPM06", "Maximum concurrent drives used for backup:");

    static public final String LBc_Max_multiplexing_per_drive = ResourceTranslator.translateDefaultBundle("JnBstoLBPM07", "Maximum multiplexing per drive:");

    /**
     * This is the wording of LBc_NetBackup_media_server plus an NDMP client note in parentheses,
     * under a separate key.
     */
    static public final String LBc_NetBackup_media_server_NDMP_client = ResourceTranslator.translateDefaultBundle("JnBstoLBPM08", "NetBackup media server (NDMP client):");

    static public final String LBc_NDMP_host = ResourceTranslator.translateDefaultBundle("JnBstoLBPM09", "NDMP host:");

    static public final String LBc_Enter_new_host_name = ResourceTranslator.translateDefaultBundle("JnBstoLB0010", "Enter new host name:");

    static public final String LBc_Master_server = ResourceTranslator.translateDefaultBundle("JnBstoLB0011", "Master server:");

    static public final String LBc_Enter_name_of_master_server = ResourceTranslator.translateDefaultBundle("JnBstoLB0012", "Enter name of master server:");

    // labels - Start with LB_
    static public final String LB_Storage_unit_type = ResourceTranslator.translateDefaultBundle("JnBstoLBPG01", "Storage unit type");

    static public final String LB_On_demand_only = ResourceTranslator.translateDefaultBundle("JnBstoLBPG02", "On demand only");

    static public final String LB_Disk = ResourceTranslator.translateDefaultBundle("JnBstoLBPG03", "Disk");

    static public final String LB_Media_Manager = ResourceTranslator.translateDefaultBundle("JnBstoLBPG04", "Media Manager");

    static public final String LB_NDMP = ResourceTranslator.translateDefaultBundle("JnBstoLBPG05", "NDMP");

    static public final String LB_unlimited = ResourceTranslator.translateDefaultBundle("JnBstoLBPG11", "unlimited");

    // Status Labels - Start with SL_
    static public final String SL_Cannot_connect = ResourceTranslator.translateDefaultBundle("JnBSLsto0001", "Cannot connect");

    /**
     * The status labels are short forms without a host. FMT_ERROR_CANNOT_CONNECT and
     * FMT_ERROR_CANNOT_CONNECT_ON_SOCKET carry the same words with a {0} slot for the host.
     * CANNOT_CONNECT_ON_SOCKET_MSG near the end is a third, sentence form with its own key.
     */
    static public final String SL_Cannot_connect_on_socket = ResourceTranslator.translateDefaultBundle("JnBSLsto0002", "Cannot connect on socket");

    static public final String SL_Connected = ResourceTranslator.translateDefaultBundle("JnBSLsto0003", "Connected");

    static public final String SL_Not_authorized = ResourceTranslator.translateDefaultBundle("JnBSLsto0004", "Not authorized");

    static public final String SL_Running = ResourceTranslator.translateDefaultBundle("JnBSLsto0005", "Running");

    static public final String SL_Stopped = ResourceTranslator.translateDefaultBundle("JnBSLsto0006", "Stopped");    

    static public final String SL_Unconnected = ResourceTranslator.translateDefaultBundle("JnBSLsto0007", "Unconnected");

    static public final String SL_Unknown = ResourceTranslator.translateDefaultBundle("JnBSLsto0008", "Unknown");

    // Status message strings without numbers but with format parameters, start with FMT_

    public static final String FMT_is_invalid = ResourceTranslator.translateDefaultBundle("JnBstoSS0002", "{0} is invalid.");

    /**
     * FMT_is_invalid and FMT_is_not_specified have the same literals as ERRORp_0_is_invalid and
     * ERRORp_0_is_not_specified below, but each pair uses different keys. Which constant a caller
     * picks decides which translation it shows.
     */
    public static final String FMT_is_not_specified = ResourceTranslator.translateDefaultBundle("JnBstoSS0003", "{0} is not specified.");
    
    static public final String FMT_ERROR_LTID_DAEMON_DOWN = ResourceTranslator.translateDefaultBundle("JnBstoSS0004", "Media Manager device daemon is not active on {0}.");    

    /**
     * Each of these patterns takes the host as its only argument: filling {0} with host1 gives
     * Cannot connect to host1.
     */
    static public final String FMT_ERROR_CANNOT_CONNECT = ResourceTranslator.translateDefaultBundle("JnBstoSS0005", "Cannot connect to {0}.");

    static public final String FMT_ERROR_CANNOT_CONNECT_ON_SOCKET = ResourceTranslator.translateDefaultBundle("JnBstoSS0006", "Cannot connect on socket to {0}.");

    static public final String FMT_ERROR_MASTER_SERVER_INACCESSIBLE = ResourceTranslator.translateDefaultBundle("JnBstoSS0007", "Not permitted to connect to {0}.");

    /**
     * This is the only pattern here with two slots. Filled in order, the first argument lands
     * after the word on and the second inside the parentheses, so x and y give Not authorized to
     * connect to vmd on x (y).
     */
    static public final String FMT_ERROR_NOT_AUTHORIZED_TO_CONNECT_TO_VMD = ResourceTranslator.translateDefaultBundle("JnBstoSS0008", "Not authorized to connect to vmd on {0} ({1}).");

    /**
     * These two patterns take the limit itself as their argument, so the number shown comes from
     * the caller. ERROR_TOO_MANY_DRIVES further down is a fixed form with no number.
     */
    static public final String FMT_ERROR_NUM_DRIVES = ResourceTranslator.translateDefaultBundle("JnBstoSS0009", "The number of drives is limited to {0}.");

    static public final String FMT_ERROR_TOO_MANY_ROBOTS = ResourceTranslator.translateDefaultBundle("JnBstoSS0010", "The number of robots is limited to {0}.");

    // Title Area strings - Start with TA_
    public static final String TA_Storage_Units_on_Master_Server_0 = ResourceTranslator.translateDefaultBundle("JnBstoTA0001", "Storage Units on Master Server {0}");

    /**
     * Title-area strings repeat several tree labels word for word, such as All Media Servers, but
     * keep their own keys.
     */
    public static final String TA_All_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBstoTA0002", "All Media Servers");

    /**
     * This is the singular form: the title names one selected storage unit and takes the media
     * server as its argument.
     */
    public static final String TA_Selected_Storage_Unit_on_Media_Server_0 = ResourceTranslator.translateDefaultBundle("JnBstoTA0003", "Selected Storage Unit on Media Server {0}");

    public static final String TA_All_Storage_Units = ResourceTranslator.translateDefaultBundle("JnBstoTA0004", "All Storage Units");

    public static final String TA_Storage_Units_on_Media_Server_0 = ResourceTranslator.translateDefaultBundle("JnBstoTA0005", "Storage Units on Media Server {0}");

    /**
     * Two titles share the pattern All Storage Units for {0}. This one ends in Master of Masters
     * and the later one in Master Server, so the same argument reads differently depending on
     * which constant is chosen.
     */
    public static final String TA_All_Storage_Units_for_0_MOM = ResourceTranslator.translateDefaultBundle("JnBstoTA0006", "All Storage Units for {0} (Master of Masters)");

    public static final String TA_All_Storage_Units_for_0_MS = ResourceTranslator.translateDefaultBundle("JnBstoTA0007", "All Storage Units for {0} (Master Server)");

    public static final String TA_All_Media_Servers_for_0 = ResourceTranslator.translateDefaultBundle("JnBstoTA0008", "All Media Servers for {0}");

    // "standard" Error Messages (ERROR) - Start with ERROR_
    public static final String ERROR__error_0 = ResourceTranslator.translateDefaultBundle("JnBERsto0001", " error ({0})");

    /**
     * ERROR__error_0 above starts with a space and a lower-case word, so it reads as a suffix to
     * attach after other text. This one is the capitalised stand-alone form. With the argument 5
     * they give " error (5)" and "Error (5)".
     */
    public static final String ERROR_Error_0 = ResourceTranslator.translateDefaultBundle("JnBERsto0002", "Error ({0})");

    public static final String ERRORp_0_is_invalid = ResourceTranslator.translateDefaultBundle("JnBERsto0003", "{0} is invalid.");

    public static final String ERRORp_0_is_not_specified = ResourceTranslator.translateDefaultBundle("JnBERsto0004", "{0} is not specified.");

    public static final String ERROR_DEFAULT = ResourceTranslator.translateDefaultBundle("JnBERsto0005", "Miscellaneous failure.");

    /**
     * The escaped quotes put the unit name in double quotes: the argument tape1 gives The storage
     * unit "tape1" already exists. Please choose another name.
     */
    static public final String ERROR_Exists_0_Choose_another_name = ResourceTranslator.translateDefaultBundle("JnBERsto0006", "The storage unit \"{0}\" already exists. Please choose another name.");

    static public final String ERROR_Unit_0_could_not_be_found = ResourceTranslator.translateDefaultBundle("JnBERsto0007", "The storage unit \"{0}\" could not be found.");;
    
    static public final String ERROR_INV_SUTYPE = ResourceTranslator.translateDefaultBundle("JnBERsto0008", "Error in database: Invalid storage unit type.");

    /**
     * These three host messages are fixed sentences with no host slot, unlike the FMT_ERROR_
     * patterns above.
     */
    static public final String ERROR_INVALID_HOST = ResourceTranslator.translateDefaultBundle("JnBERsto0009", "Host is invalid.");

    static public final String ERROR_INVALID_HOSTNAME = ResourceTranslator.translateDefaultBundle("JnBERsto0010", "Hostname is invalid.");

    static public final String ERROR_NO_HOST = ResourceTranslator.translateDefaultBundle("JnBERsto0011", "Host is unknown.");

    static public final String ERROR_INVALID_INPUT = ResourceTranslator.translateDefaultBundle("JnBERsto0012", "Invalid input.");

    static public final String ERROR_NO_NDMP = ResourceTranslator.translateDefaultBundle("JnBERsto0013", "NDMP storage units are not supported.");

    static public final String ERROR_BLANK_CHANGE_HOST = ResourceTranslator.translateDefaultBundle("JnBERsto0014", "No host specified.");

    static public final String ERROR_NO_STO_UNIT_SELECTED = ResourceTranslator.translateDefaultBundle("JnBERsto0015", "No storage unit selected.");

    static public final String ERROR_POS_INT = ResourceTranslator.translateDefaultBundle("JnBERsto0016", "Please enter a positive integer.");

    /**
     * ERROR_POS_INT asks for a positive integer, while this message accepts 0 and goes up to
     * 32767, the largest value of a Java short. The bounds exist here only as text.
     */
    static public final String ERROR_NUM_ROBOTS = ResourceTranslator.translateDefaultBundle("JnBERsto0018", "Please enter an integer between 0 and 32767.");

    static public final String ERROR_VALID_NAME = ResourceTranslator.translateDefaultBundle("JnBERsto0019", "Please enter a valid storage unit name.");

    static public final String ERROR_HOST_NAME = ResourceTranslator.translateDefaultBundle("JnBERsto0020", "Please enter a valid host name to be used for the storage unit.");

    static public final String ERROR_PATH = ResourceTranslator.translateDefaultBundle("JnBERsto0021", "Please enter a valid path to be used for the disk storage unit.");

    /**
     * The literal embeds its own line breaks: two after the first sentence, then one every few
     * words. Wherever newlines are honoured, the message shows as several short lines, and each
     * translation has to place its own breaks.
     */
    static public final String ERROR_ENTITY_EXISTS = ResourceTranslator.translateDefaultBundle("JnBERsto0022", "Storage unit already exists.\n\nA storage unit already exists which has\nthe same name or definition (such as\nrobot type and density; or pathname to\ndirectory).");

    /**
     * The fragment-size limits appear here only as text. Disk units take 20 to 2000 MB; other
     * units take 50 MB upward, with 0 standing for unlimited. A disk value of 10 or a non-disk
     * value of 30 falls outside what these messages state, so any change to the accepted ranges
     * has to be matched in these literals and their translations.
     */
    static public final String ERROR_DISK_FRAG = ResourceTranslator.translateDefaultBundle("JnBERsto0023", "The value for the maximum fragment size must be from 20 MB to 2000 MB.");

    static public final String ERROR_FRAG = ResourceTranslator.translateDefaultBundle("JnBERsto0024", "The value for the maximum fragment size must be from 50 MB to unlimited (0 for unlimited).");

    static public final String ERROR_SERVER_DOWN = ResourceTranslator.translateDefaultBundle("JnBERsto0025", "Unable to connect to server; server may be down.");

    static public final String ERROR_INCOMPLETE_REFRESH = ResourceTranslator.translateDefaultBundle("JnBERsto0026", "Unable to retrieve complete data.");

    static public final String ERROR_DEVICEHOST_INFO_INCOMPLETE = ResourceTranslator.translateDefaultBundle("JnBERsto0027", "Unable to retrieve complete information for the hosts:");

    static public final String ERROR_TOO_MANY_DRIVES = ResourceTranslator.translateDefaultBundle("JnBERsto0028", "The maximum number of non-disk drives has been reached. Any additional storage units must be disk storage units.");

	/**
	 * These three constants use names without the ERROR_ prefix and with a _MSG suffix. Their keys
	 * still continue the same numbered series as the error strings above.
	 */
	static public final String CANT_PARSE_CLASS_ATT_DEFS_MSG = ResourceTranslator.translateDefaultBundle("JnBERsto0029", "Unable to parse Class_att_defs.");

	static public final String CANT_GET_CLASS_ATT_DEFS_INFO_MSG = ResourceTranslator.translateDefaultBundle("JnBERsto0030", "Could not get Class_att_defs information.");

	/**
	 * This is the wording of SL_Cannot_connect_on_socket plus a full stop, under a separate key.
	 */
	static public final String CANNOT_CONNECT_ON_SOCKET_MSG = ResourceTranslator.translateDefaultBundle("JnBERsto0031", "Cannot connect on socket.");
	
    /**
     * This is a second form of ERROR_ENTITY_EXISTS. The opening lines match, but the explanation
     * names only the name or the absolute pathname to directory and drops the robot type and
     * density case. Its key uses a different prefix from the sto series around it.
     */
    static public final String ERROR_ENTITY_EXISTS_WIZARD = ResourceTranslator.translateDefaultBundle("JnBERget0028", "Storage unit already exists.\n\nA storage unit already exists which has\nthe same name or absolute pathname to directory.");
}

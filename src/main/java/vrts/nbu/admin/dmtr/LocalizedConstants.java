/*
 * Supplies the localized text, image paths, help page paths and resource URLs used by the device
 * monitor screens, as constants of an interface that implementing classes can name unqualified.
 * Almost every string comes from ResourceTranslator.translateDefaultBundle, given a bundle key and
 * an English default text, and the returned value becomes the constant. The path strings are then
 * turned into URL constants through Util.getURL, so each URL is built from whatever path the
 * translation step returned. All values are computed once, when the interface is first
 * initialized, in the order they are written here.
 */
package vrts.nbu.admin.dmtr;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * Extends MMLocalizedConstants, so every constant declared there is also reachable through this
 * interface. Because the fields are built by method calls rather than literals, they are not
 * compile-time constants: other classes read them at run time, and the first such read initializes
 * the whole interface. If any initializer here throws, the interface fails to initialize and later
 * reads of any of its fields fail too.
 */
public interface LocalizedConstants extends MMLocalizedConstants {

	/**
	 * Unlike the other strings, this default packs two settings into one value: pairs of
	 * name=value separated by a vertical bar, here a width of 350 and a height of 460. A
	 * translation of this key has to keep the same layout to keep carrying both numbers.
	 */
	public static final String DEF_PreferencesDialog	= ResourceTranslator.translateDefaultBundle("JnBdmtDEF001", "DmtrPreferencesDialog.width=350|DmtrPreferencesDialog.height=460");

	/**
	 * The key passed as the first argument is what links a constant to its bundle entry. Renaming
	 * a Java field leaves the lookup unchanged, while editing a key string points the constant at
	 * a different entry.
	 */
	public static final String ST_All_Drives			= ResourceTranslator.translateDefaultBundle("JnBdmtST0001", "All Drives");
	public static final String ST_All_Pending_Requests	= ResourceTranslator.translateDefaultBundle("JnBdmtST0002", "All Pending Requests");
	public static final String ST_Refresh_Rate			= ResourceTranslator.translateDefaultBundle("JnBdmtST0003", "Refresh Rate");
	/**
	 * These three short status texts are translated as whole words. FMT_DOWN_robottypeArg carries
	 * its own literal DOWN, so translating this key does not change that pattern.
	 */
	public static final String ST_AVR					= ResourceTranslator.translateDefaultBundle("JnBdmtST0004", "AVR");
	public static final String ST_OPR					= ResourceTranslator.translateDefaultBundle("JnBdmtST0005", "OPR");
	public static final String ST_DOWN					= ResourceTranslator.translateDefaultBundle("JnBdmtST0006", "DOWN");
	public static final String ST_Write					= ResourceTranslator.translateDefaultBundle("JnBdmtST0007", "Write");
	public static final String ST_Read					= ResourceTranslator.translateDefaultBundle("JnBdmtST0008", "Read");

	/**
	 * Qualified with its package because a bare LocalizedConstants would resolve to this interface
	 * itself, not to the vrts.nbu one that holds ST_Device_Monitor.
	 */
	public static final String DG_Device_Monitor			= vrts.nbu.LocalizedConstants.ST_Device_Monitor;
	public static final String DG_Device_Monitor_NetBackup	= ResourceTranslator.translateDefaultBundle("JnBdmtDG0000", "Device Monitor - NetBackup");
	public static final String DG_Change_Device_Host	    = ResourceTranslator.translateDefaultBundle("JnBdmtDG0001", "Change Device Host");
	public static final String DG_Append_Master_Server	    = ResourceTranslator.translateDefaultBundle("JnBdmtDG0002", "Append Master Server");
	public static final String DG_Change_Drive_Comment	    = ResourceTranslator.translateDefaultBundle("JnBdmtDG0003", "Change Drive Comment");
	public static final String DG_Display_Pending_Action	= ResourceTranslator.translateDefaultBundle("JnBdmtDG0004", "Display Pending Action");
	public static final String DG_Start_Stop_Media_Manager_Device_Daemon		= ResourceTranslator.translateDefaultBundle("JnBdmtDG0005", "Start/Stop Media Manager Device Daemon");
	public static final String DG_Change_Refresh_Rate = ResourceTranslator.translateDefaultBundle("JnBdmtDG0006", "Change Refresh Rate");
	/**
	 * The field name and the English default text differ: this dialog title reads Multihosted
	 * Drive Status, the same wording as the MNe_View_DA_Summary menu text without its trailing
	 * dots.
	 */
	public static final String DG_View_DA_Summary		= ResourceTranslator.translateDefaultBundle("JnBdmtDG0007", "Multihosted Drive Status");

	/**
	 * Tree node labels. TR_Drives has its own key and does not reuse MN_Drives, even though both
	 * default to Drives.
	 */
	public static final String TR_Drives = ResourceTranslator.translateDefaultBundle("JnBdmtTR0001", "Drives");
	public static final String TR_All_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBdmtTR0002", "All Media Servers");
	public static final String TR_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBdmtTR0003", "Media Servers");
	/**
	 * These two aliases reuse the ST_ values, so each tree label always matches its status text.
	 * They depend on ST_All_Drives and ST_All_Pending_Requests being declared above them: Java
	 * rejects a simple-name forward reference in a static initializer.
	 */
	public static final String TR_All_Drives = ST_All_Drives;
	public static final String TR_All_Pending_Requests = ST_All_Pending_Requests;

	/**
	 * Menu texts. MN_Ignore_Servers and MN_Recognize_Servers use (s) in their defaults, so one
	 * text fits both a single selected server and several.
	 */
	public static final String MN_Drives				= ResourceTranslator.translateDefaultBundle("JnBdmtMN0001", "Drives");
	public static final String MN_Requests				= ResourceTranslator.translateDefaultBundle("JnBdmtMN0002", "Requests");
	public static final String MN_Refresh_Device_Host	= ResourceTranslator.translateDefaultBundle("JnBdmtMN0003", "Refresh Device Host");
	public static final String MN_Reset_Drive			= ResourceTranslator.translateDefaultBundle("JnBdmtMN0004", "Reset Drive");
	public static final String MN_Up_Drive				= ResourceTranslator.translateDefaultBundle("JnBdmtMN0005", "Up Drive");
	public static final String MN_Up_Drive_Operator_Control	= ResourceTranslator.translateDefaultBundle("JnBdmtMN0006", "Up Drive, Operator Control");
	public static final String MN_Down_Drive			= ResourceTranslator.translateDefaultBundle("JnBdmtMN0007", "Down Drive");
	public static final String MN_Assign_Request		= ResourceTranslator.translateDefaultBundle("JnBdmtMN0008", "Assign Request");
	public static final String MN_Deny_Request			= ResourceTranslator.translateDefaultBundle("JnBdmtMN0009", "Deny Request");
	public static final String MN_Resubmit_Request		= ResourceTranslator.translateDefaultBundle("JnBdmtMN0010", "Resubmit Request");
	public static final String MN_Show_All_Columns		= ResourceTranslator.translateDefaultBundle("JnBdmtMN0011", "Show All Columns");
	public static final String MN_Ignore_Servers		= ResourceTranslator.translateDefaultBundle("JnBdmtMN0012", "Ignore Server(s)");
	public static final String MN_Recognize_Servers		= ResourceTranslator.translateDefaultBundle("JnBdmtMN0013", "Recognize Server(s)");


	/**
	 * Every default in this group ends with three dots. Several of them pair with a DG_ dialog
	 * title above, for example Change Device Host, Display Pending Action and Change Drive
	 * Comment.
	 */
	public static final String MNe_Change_Device_Host			= ResourceTranslator.translateDefaultBundle("JnBdmtM.0001", "Change Device Host...");
	public static final String MNe_Append_Device_Host			= ResourceTranslator.translateDefaultBundle("JnBdmtM.0002", "Append Device Host...");
	public static final String MNe_Include_New_Device_Host		= ResourceTranslator.translateDefaultBundle("JnBdmtM.0003", "Include New Device Host...");
	public static final String MNe_Display_Pending_Action		= ResourceTranslator.translateDefaultBundle("JnBdmtM.0004", "Display Pending Action...");
	public static final String MNe_Change_Drive_Comment			= ResourceTranslator.translateDefaultBundle("JnBdmtM.0005", "Change Drive Comment...");
	public static final String MNe_Start_Stop_Media_Manager_Device_Daemon	= ResourceTranslator.translateDefaultBundle("JnBdmtM.0006", "Start/Stop Media Manager Device Daemon...");
	public static final String MNe_View_DA_Summary				= ResourceTranslator.translateDefaultBundle("JnBdmtM.0007", "View Multihosted Drive Status...");

	/**
	 * Column header texts. Those starting with # label count columns, such as #Drives and
	 * #Requests.
	 */
	public static final String CH_Drive			= ResourceTranslator.translateDefaultBundle("JnBdmtCH0001", "Drive");
	public static final String CH_Type			= ResourceTranslator.translateDefaultBundle("JnBdmtCH0002", "Type");
	public static final String CH_Control		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0003", "Control");
	public static final String CH_User			= ResourceTranslator.translateDefaultBundle("JnBdmtCH0004", "User");
	public static final String CH_Label			= ResourceTranslator.translateDefaultBundle("JnBdmtCH0005", "Label");
	public static final String CH_RVSN			= ResourceTranslator.translateDefaultBundle("JnBdmtCH0006", "RVSN");
	public static final String CH_EVSN			= ResourceTranslator.translateDefaultBundle("JnBdmtCH0007", "EVSN");
	public static final String CH_Ready			= ResourceTranslator.translateDefaultBundle("JnBdmtCH0008", "Ready");
	public static final String CH_Writable		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0009", "Writable");
	public static final String CH_Request_ID	= ResourceTranslator.translateDefaultBundle("JnBdmtCH0010", "Request ID");
	public static final String CH_Device_Host	= ResourceTranslator.translateDefaultBundle("JnBdmtCH0011", "Device Host");
	public static final String CH_Time			= ResourceTranslator.translateDefaultBundle("JnBdmtCH0012", "Time");
	public static final String CH_Mode			= ResourceTranslator.translateDefaultBundle("JnBdmtCH0013", "Mode");
	public static final String CH_Barcode		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0014", "Barcode");
	public static final String CH_Density		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0015", "Density");
	public static final String CH_nDrives		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0016", "#Drives");
	public static final String CH_nRequests		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0017", "#Requests");
	public static final String CH_MM_Version	= ResourceTranslator.translateDefaultBundle("JnBdmtCH0018", "MM Version");
	public static final String CH_Server_Type	= ResourceTranslator.translateDefaultBundle("JnBdmtCH0019", "Server Type");
	public static final String CH_nMedia_Servers	= ResourceTranslator.translateDefaultBundle("JnBdmtCH0020", "#Media Servers");
	public static final String CH_Comment		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0021", "Comment");
	public static final String CH_Media_Server	= ResourceTranslator.translateDefaultBundle("JnBdmtCH0022", "Media Server");
	public static final String CH_Assigned_Host	= ResourceTranslator.translateDefaultBundle("JnBdmtCH0023", "Assigned Host");
	public static final String CH_Last_Cleaned	= ResourceTranslator.translateDefaultBundle("JnBdmtCH0024", "Last Cleaned");
		public static final String CH_Multihosted		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0025", "Multihosted");
	public static final String CH_DA_Host			= ResourceTranslator.translateDefaultBundle("JnBdmtCH0026", "D.A. Host");
	public static final String CH_nRegistered_Drives		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0027", "#Registered Drives");
	public static final String CH_nReserved_Drives	= ResourceTranslator.translateDefaultBundle("JnBdmtCH0028", "#Reserved Drives");
	public static final String CH_Available		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0029", "Available");
	public static final String CH_Scan_Ability		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0030", "Scan Ability");
	public static final String CH_Scanning		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0031", "Scanning");
	public static final String CH_nRegistered_Hosts		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0032", "#Registered Hosts");
	public static final String CH_Reserved_Host	= ResourceTranslator.translateDefaultBundle("JnBdmtCH0033", "Reserved Host");
	public static final String CH_Reserved		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0034", "Reserved");
	public static final String CH_Scan_Host		= ResourceTranslator.translateDefaultBundle("JnBdmtCH0035", "Scan Host");
	public static final String CH_Index			= ResourceTranslator.translateDefaultBundle("JnBdmtCH0036", "Index");

	/**
	 * Tool tip texts for the toolbar actions, matching the MN_ menu entries and the GFs_ and GFl_
	 * icons for the same operations.
	 */
	public static final String TT_CHANGE_HOST			= ResourceTranslator.translateDefaultBundle("JnBdmtTT0002", "Change the device host to be monitored");
	public static final String TT_APPEND_HOST			= ResourceTranslator.translateDefaultBundle("JnBdmtTT0003", "Append master server");
	public static final String TT_DOWN_DRIVE			= ResourceTranslator.translateDefaultBundle("JnBdmtTT0004", "Down the selected drive");
	public static final String TT_UP_DRIVE				= ResourceTranslator.translateDefaultBundle("JnBdmtTT0005", "Up the selected drive");
	public static final String TT_UP_DRIVE_OPR_CONTROL	= ResourceTranslator.translateDefaultBundle("JnBdmtTT0006", "Up the selected drive, Operator Control");
	public static final String TT_RESET_DRIVE			= ResourceTranslator.translateDefaultBundle("JnBdmtTT0007", "Reset the selected drive");
	public static final String TT_DENY_REQUEST			= ResourceTranslator.translateDefaultBundle("JnBdmtTT0008", "Deny the selected pending request");
	public static final String TT_RESUBMIT_REQUEST		= ResourceTranslator.translateDefaultBundle("JnBdmtTT0009", "Resubmit the selected pending request");
	public static final String TT_REFRESH				= ResourceTranslator.translateDefaultBundle("JnBdmtTT0010", "Refresh display");
	public static final String TT_ASSIGN_REQUEST		= ResourceTranslator.translateDefaultBundle("JnBdmtTT0011", "Assign the selected tape drive to the selected pending request");
	/**
	 * Qualified as vrts.LocalizedConstants for the same reason as DG_Device_Monitor: the simple
	 * name would mean this interface.
	 */
	public static final String TT_HELP					= vrts.LocalizedConstants.TT_Help;
	public static final String TT_AUTO_REFRESH			= ResourceTranslator.translateDefaultBundle("JnBdmtTT0012", "Start/Stop automatic refresh");


	/**
	 * Classpath-relative image paths, looked up through the bundle like the texts so a translation
	 * can substitute another file. The file names in this group end in s, while the GFl_ group
	 * further down lists parallel files ending in l.
	 */
	public static final String GFs_RESET_DRIVE				= ResourceTranslator.translateDefaultBundle("JnBdmtGs0000", "vrts/nbu/images/dmtrresets.gif");
	public static final String GFs_UP_DRIVE					= ResourceTranslator.translateDefaultBundle("JnBdmtGs0001", "vrts/nbu/images/dmtravrups.gif");
	public static final String GFs_UP_DRIVE_OPR_CONTROL		= ResourceTranslator.translateDefaultBundle("JnBdmtGs0002", "vrts/nbu/images/dmtroprups.gif");
	public static final String GFs_DOWN_DRIVE				= ResourceTranslator.translateDefaultBundle("JnBdmtGs0003", "vrts/nbu/images/dmtrdowns.gif");
	public static final String GFs_ASSIGN_REQUEST			= ResourceTranslator.translateDefaultBundle("JnBdmtGs0004", "vrts/nbu/images/dmtrassigns.gif");
	public static final String GFs_DENY_REQUEST				= ResourceTranslator.translateDefaultBundle("JnBdmtGs0005", "vrts/nbu/images/dmtrdenys.gif");
	public static final String GFs_RESUBMIT_REQUEST			= ResourceTranslator.translateDefaultBundle("JnBdmtGs0006", "vrts/nbu/images/dmtrredos.gif");

	/**
	 * Images for media server nodes, one file per connection state named in the field.
	 */
	public static final String GFs_slave						= ResourceTranslator.translateDefaultBundle("JnBdmtGs0007", "vrts/nbu/images/slaves.gif");
	public static final String GFs_slave_unconnected			= ResourceTranslator.translateDefaultBundle("JnBdmtGs0008", "vrts/nbu/images/slv-unconnecteds.gif");
	public static final String GFs_slave_connected				= ResourceTranslator.translateDefaultBundle("JnBdmtGs0009", "vrts/nbu/images/slv-connecteds.gif");
	public static final String GFs_slave_failure				= ResourceTranslator.translateDefaultBundle("JnBdmtGs0010", "vrts/nbu/images/slv-failures.gif");
	public static final String GFs_slave_down					= ResourceTranslator.translateDefaultBundle("JnBdmtGs0011", "vrts/nbu/images/slv-downs.gif");
	public static final String GFs_slave_not_permitted			= ResourceTranslator.translateDefaultBundle("JnBdmtGs0012", "vrts/nbu/images/slv-notpermitteds.gif");

	/**
	 * The pending action icon is a shared media management image instead of a file named for this
	 * monitor.
	 */
	public static final String GFs_pending_action			= ResourceTranslator.translateDefaultBundle("JnBdmtGs0013", "vrts/nbu/images/mediamgmtnonrobotics.gif");
	public static final String GFs_pending_request			= ResourceTranslator.translateDefaultBundle("JnBdmtGs0014", "vrts/nbu/images/dmtrpendreqs.gif");
	/**
	 * An alias, so the Display Pending Action tool icon and the pending action node icon always
	 * resolve to the same path, and URL_GFs_DISPLAY_PENDING_ACTION and URL_GFs_pending_action are
	 * built from the same string.
	 */
	public static final String GFs_DISPLAY_PENDING_ACTION	= GFs_pending_action;
	public static final String GFs_All_Media_Servers		= ResourceTranslator.translateDefaultBundle("JnBdmtGs0015", "vrts/nbu/images/all-slavess.gif");
	public static final String GFs_All_Drives				= ResourceTranslator.translateDefaultBundle("JnBdmtGs0016", "vrts/nbu/images/all-drivess.gif");
	public static final String GFs_All_Pending_Requests		= ResourceTranslator.translateDefaultBundle("JnBdmtGs0017", "vrts/nbu/images/all-pendreqs.gif");
	/**
	 * The automatic refresh pair differs by size in the file name, -16 here and -32 in
	 * GFl_AutoRefresh.
	 */
	public static final String GFs_AutoRefresh				= ResourceTranslator.translateDefaultBundle("JnBdmtGs0018", "vrts/nbu/images/refresh-anim-16.gif");
	public static final String GFs_device_allocator			= ResourceTranslator.translateDefaultBundle("JnBdmtGs0019", "vrts/nbu/images/cbwrld.gif");


	/**
	 * Counterparts of the GFs_ action icons, one per action, with matching field suffixes so the
	 * two sets can be chosen by name.
	 */
	public static final String GFl_RESET_DRIVE				= ResourceTranslator.translateDefaultBundle("JnBdmtGl0000", "vrts/nbu/images/dmtrresetl.gif");
	public static final String GFl_UP_DRIVE					= ResourceTranslator.translateDefaultBundle("JnBdmtGl0001", "vrts/nbu/images/dmtravrupl.gif");
	public static final String GFl_UP_DRIVE_OPR_CONTROL		= ResourceTranslator.translateDefaultBundle("JnBdmtGl0002", "vrts/nbu/images/dmtroprupl.gif");
	public static final String GFl_DOWN_DRIVE				= ResourceTranslator.translateDefaultBundle("JnBdmtGl0003", "vrts/nbu/images/dmtrdownl.gif");
	public static final String GFl_ASSIGN_REQUEST			= ResourceTranslator.translateDefaultBundle("JnBdmtGl0004", "vrts/nbu/images/dmtrassignl.gif");
	public static final String GFl_DENY_REQUEST				= ResourceTranslator.translateDefaultBundle("JnBdmtGl0005", "vrts/nbu/images/dmtrdenyl.gif");
	public static final String GFl_RESUBMIT_REQUEST			= ResourceTranslator.translateDefaultBundle("JnBdmtGl0006", "vrts/nbu/images/dmtrredol.gif");
	public static final String GFl_AutoRefresh				= ResourceTranslator.translateDefaultBundle("JnBdmtGl0007", "vrts/nbu/images/refresh-anim-32.gif");

	/**
	 * Two parallel sets of help pages follow: this one under help/en and the next under helpDC/en,
	 * each with the same three file names for the main window, preferences and the multihosted
	 * drive summary.
	 */
	public static final String HTBS_DMTR_Main				= ResourceTranslator.translateDefaultBundle("JnBdmtHTBS00", "vrts/nbu/help/en/DMMainHelp.html");
	public static final String HTBS_DMTR_Preferences		= ResourceTranslator.translateDefaultBundle("JnBdmtHTBS01", "vrts/nbu/help/en/DMPreferencesHelp.html");
	public static final String HTBS_DMTR_DA_Summary			= ResourceTranslator.translateDefaultBundle("JnBdmtHTBS02", "vrts/nbu/help/en/MMMHDsumHelp.html");

	public static final String HTDC_DMTR_Main				= ResourceTranslator.translateDefaultBundle("JnBdmtHTDC00", "vrts/nbu/helpDC/en/DMMainHelp.html");
	public static final String HTDC_DMTR_Preferences		= ResourceTranslator.translateDefaultBundle("JnBdmtHTDC01", "vrts/nbu/helpDC/en/DMPreferencesHelp.html");
	public static final String HTDC_DMTR_DA_Summary			= ResourceTranslator.translateDefaultBundle("JnBdmtHTDC02", "vrts/nbu/helpDC/en/MMMHDsumHelp.html");

	/* variables for GF & GFl */
	public static final URL URL_GFs_RESET_DRIVE					= Util.getURL(GFs_RESET_DRIVE);
	/**
	 * Every URL here is built from a path constant declared earlier. The order matters: a URL
	 * field placed above its path field would not compile, because the path is referenced by
	 * simple name. Since translateDefaultBundle runs first, a translated path yields a URL for
	 * that translated file, not for the English default.
	 */
	public static final URL URL_GFs_UP_DRIVE					= Util.getURL(GFs_UP_DRIVE);
	public static final URL URL_GFs_UP_DRIVE_OPR_CONTROL		= Util.getURL(GFs_UP_DRIVE_OPR_CONTROL);
	public static final URL URL_GFs_DOWN_DRIVE					= Util.getURL(GFs_DOWN_DRIVE);
	public static final URL URL_GFs_ASSIGN_REQUEST				= Util.getURL(GFs_ASSIGN_REQUEST);
	public static final URL URL_GFs_DENY_REQUEST				= Util.getURL(GFs_DENY_REQUEST);
	public static final URL URL_GFs_RESUBMIT_REQUEST			= Util.getURL(GFs_RESUBMIT_REQUEST);
	public static final URL URL_GFs_DISPLAY_PENDING_ACTION		= Util.getURL(GFs_DISPLAY_PENDING_ACTION);
	public static final URL URL_GFs_All_Media_Servers			= Util.getURL(GFs_All_Media_Servers);
	public static final URL URL_GFs_All_Pending_Requests		= Util.getURL(GFs_All_Pending_Requests);
	public static final URL URL_GFs_All_Drives					= Util.getURL(GFs_All_Drives);
	public static final URL URL_GFs_slave						= Util.getURL(GFs_slave);
	public static final URL URL_GFs_slave_unconnected			= Util.getURL(GFs_slave_unconnected);
	public static final URL URL_GFs_slave_connected				= Util.getURL(GFs_slave_connected);
	public static final URL URL_GFs_slave_failure				= Util.getURL(GFs_slave_failure);
	public static final URL URL_GFs_slave_down					= Util.getURL(GFs_slave_down);
	public static final URL URL_GFs_slave_not_permitted			= Util.getURL(GFs_slave_not_permitted);
	public static final URL URL_GFs_pending_action				= Util.getURL(GFs_pending_action);
	/**
	 * The GFl_ URLs follow the GFs_ URLs. Not every path constant has a URL form here;
	 * GFs_pending_request and GFs_device_allocator, for one, stay as plain paths.
	 */
	public static final URL URL_GFl_RESET_DRIVE					= Util.getURL(GFl_RESET_DRIVE);
	public static final URL URL_GFl_UP_DRIVE					= Util.getURL(GFl_UP_DRIVE);
	public static final URL URL_GFl_UP_DRIVE_OPR_CONTROL		= Util.getURL(GFl_UP_DRIVE_OPR_CONTROL);
	public static final URL URL_GFl_DOWN_DRIVE					= Util.getURL(GFl_DOWN_DRIVE);
	public static final URL URL_GFl_ASSIGN_REQUEST				= Util.getURL(GFl_ASSIGN_REQUEST);
	public static final URL URL_GFl_DENY_REQUEST				= Util.getURL(GFl_DENY_REQUEST);
	public static final URL URL_GFl_RESUBMIT_REQUEST			= Util.getURL(GFl_RESUBMIT_REQUEST);
	public static final URL URL_GFl_AutoRefresh					= Util.getURL(GFl_AutoRefresh);
	public static final URL URL_GFs_AutoRefresh					= Util.getURL(GFs_AutoRefresh);


	/* variables for HT */
	public static final URL URL_HTBS_DMTR_Main				= Util.getURL(HTBS_DMTR_Main);
	/**
	 * Help URLs come in the same two parallel sets as the HTBS_ and HTDC_ paths. Each is built
	 * from its translated path, so a localized bundle can point help at a different language
	 * directory.
	 */
	public static final URL URL_HTBS_DMTR_Preferences		= Util.getURL(HTBS_DMTR_Preferences);
	public static final URL URL_HTBS_DMTR_DA_Summary		= Util.getURL(HTBS_DMTR_DA_Summary);

	/**
	 * The HTDC_ URLs mirror the HTBS_ ones entry for entry, with the same three pages.
	 */
	public static final URL URL_HTDC_DMTR_Main				= Util.getURL(HTDC_DMTR_Main);
	public static final URL URL_HTDC_DMTR_Preferences		= Util.getURL(HTDC_DMTR_Preferences);
	public static final URL URL_HTDC_DMTR_DA_Summary		= Util.getURL(HTDC_DMTR_DA_Summary);

	/* Labels (LB) */
	public static final String LB_Show_main_toolbar		= ResourceTranslator.translateDefaultBundle("JnBdmtLB0000", "Show main toolbar");
	/**
	 * Labels for the toolbar visibility check boxes, one per toolbar: main, device and request.
	 */
	public static final String LB_Show_device_toolbar	= ResourceTranslator.translateDefaultBundle("JnBdmtLB0001", "Show device toolbar");
	public static final String LB_Show_request_toolbar	= ResourceTranslator.translateDefaultBundle("JnBdmtLB0002", "Show request toolbar");
	public static final String LB_Master_server			= ResourceTranslator.translateDefaultBundle("JnBdmtLB0003", "Master server");
	/**
	 * The embedded \n\n gives the message two paragraphs: the advice, then the note on automatic
	 * adjustment. This text speaks of a single device host; the _GDM variant below speaks of
	 * master and media servers.
	 */
	public static final String LB_Refresh_preferences_text = ResourceTranslator.translateDefaultBundle("JnBdmtLB0004", "The refresh rate specifies how often Device Monitor will query the device host for fresh data.  The refresh rate should be sufficiently large to gather all the data.  We suggest that you allow a minimum of 10 seconds.\n\nNote: The monitor will automatically increase the refresh rate if the data can not be refreshed within the specified period.");
	/**
	 * The advice scales with the number of servers. At 2 seconds per server, monitoring 15 servers
	 * suggests a rate of at least 30 seconds.
	 */
	public static final String LB_Refresh_preferences_text_GDM = ResourceTranslator.translateDefaultBundle("JnBdmtLB0005", "The refresh rate specifies how often Device Monitor will query the master and media servers for fresh data.  If you are monitoring many servers, then the refresh rate should be sufficiently large to query each of them.  We suggest that you allow a minimum of 2 seconds per server.\n\nNote: The monitor will automatically increase the refresh rate if the data can not be refreshed within the specified period.");
	public static final String LB_Enable_automatic_refresh	= ResourceTranslator.translateDefaultBundle("JnBdmtLB0006", "Enable automatic refresh");
	public static final String LB_Refresh_display_every		= ResourceTranslator.translateDefaultBundle("JnBdmtLB0007", "Refresh display every");
	/**
	 * The LBe_ prefix and the trailing dots mark a transient progress label, not a static field
	 * label.
	 */
	public static final String LBe_Retrieving_data						= ResourceTranslator.translateDefaultBundle("JnBdmtLBe008", "Retrieving data...");
	public static final String LB_Device_Allocation_Host_Summary		= ResourceTranslator.translateDefaultBundle("JnBdmtLB0009", "Device Allocation Host Summary");
	public static final String LB_Multihosted_Drive_Summary		= ResourceTranslator.translateDefaultBundle("JnBdmtLB0010", "Multihosted Drive Summary");


	/* Labeled Controls (LBc) */
	public static final String LBc_Enter_name_of_device_host_to_monitor	= ResourceTranslator.translateDefaultBundle("JnBdmtL.0000", "Enter name of device host to monitor:");
	public static final String LBc_Device_host						= ResourceTranslator.translateDefaultBundle("JnBdmtL.0002", "Device host:");
	public static final String LBc_Enter_drive_comment				= ResourceTranslator.translateDefaultBundle("JnBdmtL.0003", "Enter drive comment:");
	/**
	 * The LBc_ defaults end with a colon, which places each one directly before the control it
	 * labels.
	 */
	public static final String LBc_Select_desired_da_hosts			= ResourceTranslator.translateDefaultBundle("JnBdmtL.0004", "Select desired device allocation (volume database) host(s):");
	public static final String LBc_Selected_hosts					= ResourceTranslator.translateDefaultBundle("JnBdmtL.0005", "Selected host(s):");


	/**
	 * Pattern strings with numbered {n} placeholders. For example, formatting
	 * FMT_Drives_on_hostArg with a host name of alpha gives Drives on alpha.
	 */
	public static final String FMT_Drives_on_hostArg					= ResourceTranslator.translateDefaultBundle("JnBdmtFMT000", "Drives on {0}");
	public static final String FMT_Pending_Requests_for_Drives_on_hostArg	= ResourceTranslator.translateDefaultBundle("JnBdmtFMT002", "Pending Requests for Drives on {0}");
	/**
	 * With an argument of 3 this default reads All Media Servers (3).
	 */
	public static final String FMT_All_Media_Servers_numArg				= ResourceTranslator.translateDefaultBundle("JnBdmtFMT003", "All Media Servers ({0})");
	public static final String FMT_hostArg_Media_Server					= ResourceTranslator.translateDefaultBundle("JnBdmtFMT004", "{0} (Media Server)");
	public static final String FMT_hostArg_Device_Host					= ResourceTranslator.translateDefaultBundle("JnBdmtFMT005", "{0} (Device Host)");
	/**
	 * Some patterns here contain single quotes written as two apostrophes, as in host''s and
	 * ''{0}''. In java.text.MessageFormat syntax two apostrophes print as one, while a lone
	 * apostrophe starts quoted text, which would leave a following {0} unreplaced. A translation
	 * of these keys has to keep the same doubling.
	 */
	public static final String FMT_Unable_to_connect_to_host_hostArg_etc= ResourceTranslator.translateDefaultBundle("JnBdmtFMT006", "Unable to connect to host {0}; it failed to respond.\n\nCheck to make sure that it is up and that the NetBackup daemons are running and properly configured to allow access from this host.");
	public static final String FMT_Error_errorcodeArg					= ResourceTranslator.translateDefaultBundle("JnBdmtFMT007", "Error: {0}");
	public static final String FMT_Drive_nameArg						= ResourceTranslator.translateDefaultBundle("JnBdmtFMT008", "Drive {0}");
	public static final String FMT_Media_Server_to_masterserverArg		= ResourceTranslator.translateDefaultBundle("JnBdmtFMT009", "Media Server to {0}");
	public static final String FMT_Refreshing_hostArg					= ResourceTranslator.translateDefaultBundle("JnBdmtFMT010", "Refreshing {0}...");
	/**
	 * Takes two arguments. With {0}=5 and {1}=12 the message says the rate cannot be set to 5
	 * seconds because a refresh has averaged 12 seconds. The _GDM variant below uses the same two
	 * arguments but refers to all recognized hosts.
	 */
	public static final String FMT_errormsg_rateArg_too_low_actualRateArg= ResourceTranslator.translateDefaultBundle("JnBdmtFMT011", "Unable to set the refresh rate to {0} seconds.\n\nA refresh of the current host''s data has taken an average of {1} seconds to complete.");
	public static final String FMT_errormsg_rateArg_too_low_actualRateArg_GDM = ResourceTranslator.translateDefaultBundle("JnBdmtFMT012", "Unable to set the refresh rate to {0} seconds.\n\nA refresh of the currently recognized hosts has taken an average of {1} seconds to complete.");
	public static final String FMTe_Scanning_hostArg					= ResourceTranslator.translateDefaultBundle("JnBdmtFMT013", "Scanning {0}...");
	/**
	 * The prefix DOWN is literal text in the pattern, so translating ST_DOWN does not change it;
	 * each key needs its own translation.
	 */
	public static final String FMT_DOWN_robottypeArg					= ResourceTranslator.translateDefaultBundle("JnBdmtFMT014", "DOWN-{0}");
	/**
	 * The FMTq_ prefix marks a yes/no question. The quoted host name is written with doubled
	 * apostrophes so that, under MessageFormat rules, the {0} between them is still replaced.
	 */
	public static final String FMTq_Device_host_hostArg_is_recognized_Would_you_like_to_refresh = ResourceTranslator.translateDefaultBundle("JnBdmtFMTq01", "Device host ''{0}'' is now recognized. Would you like to reload the data (optional)?");

	/* other strings (no shorthand two char prefix) */
	public static final String ERRORMSG_DEFAULT								= ResourceTranslator.translateDefaultBundle("JnBdmtER0001", "Miscellaneous failure.");
	/**
	 * Error message texts, each a full sentence. ERRORMSG_DEFAULT is the general one; the others
	 * name a specific condition such as an unknown host or no selection.
	 */
	public static final String ERRORMSG_SERVER_DOWN							= ResourceTranslator.translateDefaultBundle("JnBdmtER0002", "Unable to connect to server; server may be down.");
	public static final String ERRORMSG_NO_HOST								= ResourceTranslator.translateDefaultBundle("JnBdmtER0003", "Device host is unknown.");
	public static final String ERRORMSG_BLANK_DEVICE_HOSTNAME				= ResourceTranslator.translateDefaultBundle("JnBdmtER0004", "No device host specified.");
	public static final String ERRORMSG_INVALID_HOST						= ResourceTranslator.translateDefaultBundle("JnBdmtER0005", "Host is invalid.");
	public static final String ERRORMSG_NO_DRIVE_SELECTED					= ResourceTranslator.translateDefaultBundle("JnBdmtER0006", "Please select a drive from the list on which the operation is to be performed.");
	public static final String ERRORMSG_NO_REQUEST_SELECTED					= ResourceTranslator.translateDefaultBundle("JnBdmtER0007", "Please select a mount index from the list on which the operation is to be performed.");
	public static final String ERRORMSG_SLAVE_SERVER_LIST_UNRETRIEVABLE	= ResourceTranslator.translateDefaultBundle("JnBdmtER0008", "Unable to retrieve media server list");
	public static final String ERRORMSG_NOT_AUTHORIZED_TO_CONNECT_TO_VMD	= ResourceTranslator.translateDefaultBundle("JnBdmtER0009", "Not authorized to connect to vmd (126).");
}

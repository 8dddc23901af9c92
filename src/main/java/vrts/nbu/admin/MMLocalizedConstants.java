/*
 * Defines the texts, help page paths and image paths for the Media Manager screens as shared
 * constants. Most are produced at load time by calling ResourceTranslator.translateDefaultBundle
 * with a bundle key and an English default. Several names are aliases that hold the very same
 * String object as another constant, so each pair can never diverge. URL constants are built by
 * Util.getURL from path strings that have already been translated. Because of this, declaration
 * order matters: each path must be declared above the URL that reads it. FMT strings carry {n}
 * placeholders that callers fill in, and ERRORMSG strings phrase autodiscovery evaluation results.
 */
package vrts.nbu.admin;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * None of these fields are compile-time constants, because each comes from a method call. Reading
 * one of them from another class therefore triggers initialization of this interface. That runs
 * the translateDefaultBundle and getURL calls once, in textual order. Extending
 * vrts.nbu.LocalizedConstants lets implementers see inherited strings such as CH_Host_Name
 * alongside these.
 */
public interface MMLocalizedConstants extends vrts.nbu.LocalizedConstants {
	/**
	 * The default text ends with an ellipsis, the usual sign that a menu entry opens a dialog
	 * rather than acting at once.
	 */
	public static final String MNe_Analyze_Configuration =
		ResourceTranslator.translateDefaultBundle("JnBmmM.00001",
			"Analyze Configuration...");

	/**
	 * The two help page paths share a file name but sit under separate help and helpDC
	 * directories. Each is turned into a URL further down, below its own declaration, because Java
	 * rejects a simple-name forward reference in a field initializer.
	 */
	public static final String HTBS_MMCrawler =
		ResourceTranslator.translateDefaultBundle("JnBmmHTBS001", "vrts/nbu/help/en/MMMHDcrlHelp.html");

	public static final String HTDC_MMCrawler =
		ResourceTranslator.translateDefaultBundle("JnBmmHTDC001", "vrts/nbu/helpDC/en/MMMHDcrlHelp.html");

	public static final String DG_Configuration_Analyzer =
		ResourceTranslator.translateDefaultBundle("JnBmmDG00000",
			"Configuration Analyzer");

	/**
	 * Built once from the translated path, so a bundle that maps JnBmmHTBS001 to another page also
	 * changes this URL. The result of Util.getURL is stored as is.
	 */
	public static final URL URL_HTBS_MMCrawler = Util.getURL(HTBS_MMCrawler);
	public static final URL URL_HTDC_MMCrawler = Util.getURL(HTDC_MMCrawler);

	public static final String CH_CharacterDevice =
		ResourceTranslator.translateDefaultBundle("JnBmmCH00001",
			"Character Device");
	public static final String CH_DeviceHost =
		ResourceTranslator.translateDefaultBundle("JnBmmCH00002",
			"Device Host");
	/**
	 * Holds the same String object as CH_DeviceHost, so the underscored and joined spellings
	 * always compare equal, even with ==.
	 */
	public static final String CH_Device_Host = CH_DeviceHost;
	public static final String CH_DriveType =
		ResourceTranslator.translateDefaultBundle("JnBmmCH00003",
			"Drive Type");
	/**
	 * Same String object as CH_DriveType; only one bundle key backs both names.
	 */
	public static final String CH_Drive_Type = CH_DriveType;
	public static final String CH_DrivePath =
		ResourceTranslator.translateDefaultBundle("JnBmmCH00004",
			"Drive Path");
	public static final String CH_DriveName =
		ResourceTranslator.translateDefaultBundle("JnBmmCH00005",
			"Drive Name");
	/**
	 * Not translated here. It reuses the parent interface's CH_Host_Name, so its text comes from
	 * that interface's key rather than a JnBmm key. The inherited simple name would reach the same
	 * field; the qualification only makes the source explicit.
	 */
	public static final String CH_HostName =
	   vrts.nbu.LocalizedConstants.CH_Host_Name;
	public static final String CH_Residence =
		ResourceTranslator.translateDefaultBundle("JnBmmCH00007",
			"Residence");
	public static final String CH_Robot =
		ResourceTranslator.translateDefaultBundle("JnBmmCH00008",
			"Robot");
	public static final String CH_RobotType =
		ResourceTranslator.translateDefaultBundle("JnBmmCH00009",
			"Robot Type");
	/**
	 * Alias of CH_RobotType, backed by key JnBmmCH00009 alone.
	 */
	public static final String CH_Robot_Type = CH_RobotType;
	public static final String CH_VolumeHeaderDevice =
		ResourceTranslator.translateDefaultBundle("JnBmmCH00010",
			"Volume Header Device");
	/**
	 * Like the other CH_ strings, these carry no trailing colon, unlike the LBc_ strings further
	 * down.
	 */
	public static final String CH_Robot_Properties =
		ResourceTranslator.translateDefaultBundle("JnBmmCH00011",
			"Robot Properties");
	public static final String CH_Drive_Properties =
		ResourceTranslator.translateDefaultBundle("JnBmmCH00012",
			"Drive Properties");

	/**
	 * Even a technical term gets its own key, so a locale can replace it.
	 */
	public static final String ST_SCSI =
		ResourceTranslator.translateDefaultBundle("JnBmmST00000", "SCSI");

	public static final String GFs_MultihostedDrive =
		ResourceTranslator.translateDefaultBundle("JnBmmGsmhdrv",
			"vrts/nbu/images/mhdrives.gif");
	public static final String GFs_mhdrive = GFs_MultihostedDrive;
	/**
	 * Its default path is identical to GFs_MultihostedDrive, but it has its own key. The two
	 * images can therefore differ only if the translator returns a different path for
	 * JnBmmGsmhdrA.
	 */
	public static final String GFs_BlockedMultihostedDrive =
		ResourceTranslator.translateDefaultBundle("JnBmmGsmhdrA",
			"vrts/nbu/images/mhdrives.gif");
	public static final String GFs_tape_drive =
		ResourceTranslator.translateDefaultBundle("JnBmmGs00015",
			"vrts/nbu/images/tapedrives.gif");
	/**
	 * The default names a different file from GFs_tape_drive, and the two keys resolve
	 * independently of each other.
	 */
	public static final String GFs_tape_drives =
		ResourceTranslator.translateDefaultBundle("JnBmmGs00016",
			"vrts/nbu/images/tapedrivess.gif");
	public static final String GFs_optical_drive =
		ResourceTranslator.translateDefaultBundle("JnBmmGs00017",
			"vrts/nbu/images/opticaldrives.gif");
	public static final String GFs_multihosted_drive_failure =
		ResourceTranslator.translateDefaultBundle("JnBmmGs00018",
			"vrts/nbu/images/mhdrive-failures.gif");
	/**
	 * Alias of the failure image. URL_GFs_multihosted_drive_down below therefore loads
	 * mhdrive-failures.gif by default; no path of its own is declared for the down state.
	 */
	public static final String GFs_multihosted_drive_down =
		GFs_multihosted_drive_failure;
	public static final String GFs_mmcrawler =
		ResourceTranslator.translateDefaultBundle("JnBmmGs00019",
			"vrts/nbu/images/crawls.gif");

	public static final String GFl_MultihostedDrive =
		ResourceTranslator.translateDefaultBundle("JnBmmGlmhdrv",
			"vrts/nbu/images/mhdrivel.gif");
	public static final String GFl_mhdrive = GFl_MultihostedDrive;

	/**
	 * Unlike GFs_mmcrawler, this path gets no URL constant in this interface, so users of it work
	 * from the string.
	 */
	public static final String GF_mmcrawler =
		ResourceTranslator.translateDefaultBundle("JnBmmGF00000",
			"vrts/nbu/images/crawl-anim-48.gif");

	/**
	 * Each URL is derived from the String declared above it when the interface initializes. Only
	 * one name of each alias pair appears here, since both names hold the same path.
	 */
	public static final URL URL_GFs_MultihostedDrive =
		Util.getURL(GFs_MultihostedDrive);
	public static final URL URL_GFs_BlockedMultihostedDrive =
		Util.getURL(GFs_BlockedMultihostedDrive);
	/**
	 * Built through the alias, so it resolves the same translated path as
	 * GFs_multihosted_drive_failure.
	 */
	public static final URL URL_GFs_multihosted_drive_down =
		Util.getURL(GFs_multihosted_drive_down);
	public static final URL URL_GFs_tape_drive =
		Util.getURL(GFs_tape_drive);
	public static final URL URL_GFs_tape_drives =
		Util.getURL(GFs_tape_drives);
	public static final URL URL_GFs_optical_drive =
		Util.getURL(GFs_optical_drive);
	public static final URL URL_GFs_mmcrawler =
		Util.getURL(GFs_mmcrawler);

	public static final URL URL_GFl_MultihostedDrive =
		Util.getURL(GFl_MultihostedDrive);

	/**
	 * The LBc_ defaults end with a colon, except LBc_Standalone. Its text matches LB_Standalone
	 * but sits under a different key.
	 */
	public static final String LBc_Character_device =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00000",
			"Character device:");
	public static final String LBc_Drive_status =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00001",
			"Drive status:");
	public static final String LBc_Drive_type =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00002",
			"Drive type:");
	public static final String LBc_No_rewind_device =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00003",
			"No rewind device:");
	public static final String LBc_Standalone =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00004",
			"Standalone");
	public static final String LBc_Volume_database_host =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00005",
			"Volume database host:");
	public static final String LBc_Volume_header_device =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00006",
			"Volume header device:");
	public static final String LBc_Device_host =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00007",
			"Device host:");
	public static final String LBc_Host_type =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00008",
			"Host type:");
	public static final String LBc_Current_status =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00009",
			"Current status:");
	public static final String LBc_Analyze_configurations_on_the_following_hosts =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00010",
			"Analyze configurations on the following hosts:");
	/**
	 * The only LBe_ string here; its default ends in an ellipsis, marking an in-progress status
	 * rather than a caption.
	 */
	public static final String LBe_Analyzing =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00011",
			"Analyzing...");
	public static final String LBc_Multihosted_drive =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00012",
			"Multihosted drive:");
	public static final String LBc_Drive =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00013",
			"Drive:");
	public static final String LBc_Worldwide_name =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00014",
			"Worldwide name:");
	public static final String LBc_Inquiry_string =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00015",
			"Inquiry string:");
	public static final String LBc_Serial_number =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00016",
			"Serial number:");
	public static final String LBc_SCSI_version =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00017",
			"SCSI version:");
	public static final String LBc_DAS_server =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00018",
			"DAS server:");
	public static final String LBc_ACSLS_host =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00019",
			"ACSLS host:");
	public static final String LBc_Target_number =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00020",
			"Target number:");
	public static final String LBc_Bus_number =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00021",
			"Bus number:");
	public static final String LBc_LUN_number =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00022",
			"LUN number:");
	public static final String LBc_Port_number =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00023",
			"Port number:");
	public static final String LBc_Robot_control_host =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00024",
			"Robot control host:");
	public static final String LBc_Library_name =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00025",
			"Library name:");
	public static final String LBc_Robotic_device_file =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00026",
			"Robotic device file:");
	public static final String LBc_LMCP_device_file =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00027",
			"LMCP device file:");
	public static final String LBc_Robot_type =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00028",
			"Robot type:");
	public static final String LBc_Robot_number =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00029",
			"Robot number:");
	public static final String LBc_nDrives =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00030",
			"#Drives:");
	public static final String LBc_Enabled =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00031",
			"Enabled:");
	public static final String LBc_Drive_name =
		ResourceTranslator.translateDefaultBundle("JnBmmL.00032",
			"Drive name:");
	/**
	 * LB_ counterparts of several LBc_ labels, without the colon and under separate keys. A
	 * translation of one therefore leaves the other untouched.
	 */
	public static final String LB_Character_device =
		ResourceTranslator.translateDefaultBundle("JnBmmLB00001",
			"Character device");
	/**
	 * The example TAPE0 is part of the translated text, so a locale may replace it too.
	 */
	public static final String LB_Device_name_ex =
		ResourceTranslator.translateDefaultBundle("JnBmmLB00002",
			"Device name (Ex. TAPE0)");
	public static final String LB_No_rewind_device =
		ResourceTranslator.translateDefaultBundle("JnBmmLB00003",
			"No rewind device");
	public static final String LB_Standalone =
		ResourceTranslator.translateDefaultBundle("JnBmmLB00004",
			"Standalone");
	public static final String LB_Volume_header_device =
		ResourceTranslator.translateDefaultBundle("JnBmmLB00005",
			"Volume header device");
	/**
	 * Short state words, each under its own key, so every state can be translated on its own.
	 */
	public static final String LB_Unconnected =
		ResourceTranslator.translateDefaultBundle("JnBmmLB00006",
			"Unconnected");
	public static final String LB_Connected =
		ResourceTranslator.translateDefaultBundle("JnBmmLB00007",
			"Connected");
	public static final String LB_Running =
		ResourceTranslator.translateDefaultBundle("JnBmmLB00008",
			"Running");
	public static final String LB_Stopped =
		ResourceTranslator.translateDefaultBundle("JnBmmLB00009",
			"Stopped");
	public static final String LB_Unknown =
		ResourceTranslator.translateDefaultBundle("JnBmmLB00010",
			"Unknown");
	public static final String LB_Cannot_connect =
		ResourceTranslator.translateDefaultBundle("JnBmmLB00011",
			"Cannot connect");
	public static final String LB_Not_authorized =
		ResourceTranslator.translateDefaultBundle("JnBmmLB00012",
			"Not authorized");
	/**
	 * A full sentence ending with a period, unlike the one-word labels around it.
	 * FMT_Media_Manager_device_daemon_is_not_active_on_hostArg gives the same message with the
	 * host named.
	 */
	public static final String LB_MM_device_daemon_is_inactive =
	  ResourceTranslator.translateDefaultBundle("JnBmmLB00013",
	    "Media Manager device daemon is inactive.");
	public static final String LB_Start =
	  ResourceTranslator.translateDefaultBundle("JnBmmLB00014",
	    "Start");
	public static final String LB_Stop =
	  ResourceTranslator.translateDefaultBundle("JnBmmLB00015",
	    "Stop");
	public static final String LB_Action =
	  ResourceTranslator.translateDefaultBundle("JnBmmLB00016",
	    "Action");
	public static final String LB_Stop_Restart =
	  ResourceTranslator.translateDefaultBundle("JnBmmLB00017",
	    "Stop/Restart");
	public static final String LB_ALL_hosts_in_environment =
	  ResourceTranslator.translateDefaultBundle("JnBmmLB00018",
	    "ALL hosts in environment");
	/**
	 * Three literals joined with + form one compile-time constant argument. Each fragment but the
	 * last ends with a space; dropping one would run words together in the default text.
	 */
	public static final String LB_crawler_text =
	  ResourceTranslator.translateDefaultBundle("JnBmmLB00019",
	    "The configuration analyzer will verify the correctness of "+
	    "the current drive configurations on the selected hosts, "+
	    "reporting any conflicts or potential problems.");
	public static final String LB_Results =
	  ResourceTranslator.translateDefaultBundle("JnBmmLB00020",
	    "Results");
	public static final String LB_Analysis_completed =
	  ResourceTranslator.translateDefaultBundle("JnBmmLB00021",
	    "Analysis completed.");
	public static final String LB_Analysis_interrupted =
	  ResourceTranslator.translateDefaultBundle("JnBmmLB00022",
	    "Analysis interrupted");
	public static final String LB_Criteria =
	  ResourceTranslator.translateDefaultBundle("JnBmmLB00023",
	    "Criteria");
	public static final String LB_ALL_drives =
	  ResourceTranslator.translateDefaultBundle("JnBmmLB00024",
	    "ALL drives");

	/**
	 * The {n} markers follow java.text.MessageFormat syntax, and here {0} is a host name. For
	 * example, formatting FMT_Cannot_connect_to_vmd_on_host_hostArg with hostA yields "Cannot
	 * connect to vmd on host hostA."
	 */
	public static final String FMT_Not_authorized_to_connect_to_vmd_on_host =
	  ResourceTranslator.translateDefaultBundle("JnBmmFMT0001",
	  "Not authorized to connect to vmd on {0}");
	public static final String FMT_Media_Manager_device_daemon_is_not_active_on_hostArg =
	  ResourceTranslator.translateDefaultBundle("JnBmmFMT0002",
	  "Media Manager device daemon (ltid) is not active on {0}.");
	public static final String FMT_Cannot_connect_to_vmd_on_host_hostArg =
	  ResourceTranslator.translateDefaultBundle("JnBmmFMT0003",
	  "Cannot connect to vmd on host {0}.");
	public static final String FMT_Not_permitted_to_connect_to_host_hostArg =
	  ResourceTranslator.translateDefaultBundle("JnBmmFMT0004",
	  "Not permitted to connect to host {0}");
	/**
	 * The \n\n separates the short failure line from the advice that follows, leaving one blank
	 * line between them when shown.
	 */
	public static final String FMT_Unable_to_connect_to_host_hostArg_Check_that_daemons_up_etc =
	  ResourceTranslator.translateDefaultBundle("JnBmmFMT0005",
	  "Unable to connect to host {0}; it failed to respond.\n\n"+
	  "Check to make sure that it is up and that the NetBackup daemons are "+
	  "running and properly configured to allow access from this host.");

	/**
	 * {0} appears twice and names the host being contacted; {1} is the host that access must be
	 * allowed from. With srv and cli, the text ends "allow access from cli." Arguments are
	 * consumed by index, whatever order the hostArg numbers in the name suggest.
	 */
	public static final String FMT_hostArg2_cannot_connect_vmd_on_hostArg1_long =
	  ResourceTranslator.translateDefaultBundle("JnBmmFMT0006",
	  "Could not connect to the Media Manager volume daemon on host {0}; it failed to respond.\n\n"+
	  "Check to make sure that {0} is up.  Then check that the daemon (vmd) "+
	  "is running and that it is properly configured to allow access from {1}.");
    /**
     * {0} is the host that was refused and {1} the host running vmd. Passing srv, cli reads "Host
     * srv is not authorized to connect to the Media Manager volume daemon on cli."
     */
    public static final String FMT_hostArg1_not_authorized_to_connect_to_vmd_on_hostArg2 =
      ResourceTranslator.translateDefaultBundle("JnBmmFMT0007",
      "Host {0} is not authorized to connect to the Media Manager volume daemon on {1}.");
	/**
	 * Takes the whole host list as {0}. The drive-specific variant below adds the drive as {0} and
	 * moves the list to {1}.
	 */
	public static final String FMT_Analyzing_config_on_hostListArg =
	  ResourceTranslator.translateDefaultBundle("JnBmmFMT0008",
	  "Analyzing ALL drive configurations on {0}");
	public static final String FMT_Analyzing_driveArg_config_on_hostListArg =
	  ResourceTranslator.translateDefaultBundle("JnBmmFMT0009",
	  "Analyzing drive {0} configurations on {1}");
	/**
	 * Conflicts the configuration analyzer reports; {0} is the drive (or serial number), then
	 * value and host pairs.
	 */
	public static final String FMT_Drive_driveArg_serial_conflict =
	  ResourceTranslator.translateDefaultBundle("JnBmmFMT0010",
	  "Drive {0}: serial number {1} on host {2} differs from serial number {3} on host {4}.");
	/**
	 * Same five-argument layout as the serial conflict above. With T1, hcart, a, dlt, b it yields
	 * "Drive T1: drive type hcart on host a differs from drive type dlt on host b."
	 */
	public static final String FMT_Drive_driveArg_type_conflict =
	  ResourceTranslator.translateDefaultBundle("JnBmmFMT0011",
	  "Drive {0}: drive type {1} on host {2} differs from drive type {3} on host {4}.");
	/**
	 * Keyed by serial number instead: {0} is the serial, and {1} and {3} are the two drive names
	 * that share it, on hosts {2} and {4}.
	 */
	public static final String FMT_Serial_serialArg_name_conflict =
	  ResourceTranslator.translateDefaultBundle("JnBmmFMT0012",
	  "Serial number {0}: drive {1} on host {2} and drive {3} on host {4} are one drive with two names.");
	/**
	 * Ends in a yes/no question, with {0} as the host. After the first sentence the default holds
	 * three newlines and a space, so it shows two blank lines before the question paragraph.
	 */
	public static final String FMTq_ltid_daemon_inactive_Restart =
	  ResourceTranslator.translateDefaultBundle("JnBmmFMTq000",
	  "The Media Manager device daemon is inactive on {0}.\n\n"+
	  "\n If you have verified that it is properly configured, "+
	  "you may start it at this time.  Do you want to start the daemon now?");
	//autodiscover evaluation messages-start
	public static final String ERRORMSG_DRIVE_NOT_SERIALIZED =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00001",
	  "Drive does not support serialization.");
	/**
	 * Fixed sentences with no placeholders, keyed in sequence from JnBmmER00001. They need no
	 * formatting before display.
	 */
	public static final String ERRORMSG_ROBOT_NOT_SERIALIZED =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00002",
	  "Robot does not support serialization.");
	public static final String ERRORMSG_TOO_MANY_DRIVES =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00003",
	  "Too many drives in robot.");
	public static final String ERRORMSG_TOO_MANY_SLOTS =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00004",
	  "Too many slots in robot.");
	public static final String ERRORMSG_ROB_NOT_LICENSED =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00005",
	  "No license for this robot type.");
	public static final String ERRORMSG_DRV_NOT_LICENSED =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00006",
	  "No license for this drive type.");
	public static final String ERRORMSG_ILL_DRV_IN_ROB =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00007",
	  "Illegal drive in the robot.");
	public static final String ERRORMSG_ROB_TYPE_UNKNOWN =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00008",
	  "Unable to determine robot type.");
	public static final String ERRORMSG_DRV_TYPE_UNKNOWN =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00009",
	  "Unable to determine drive type.");
	public static final String ERRORMSG_SA_OR_UNKWN_ROB =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00010",
	  "Drive is standalone or in unknown robot.");
	public static final String ERRORMSG_ROB_DR_NUM_UNKNOWN =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00011",
	  "Robot drive number is unknown.");
	/**
	 * Drive and robot limit messages, separate from TOO_MANY_DRIVES and TOO_MANY_SLOTS, which
	 * speak of counts inside a single robot.
	 */
	public static final String ERRORMSG_DRV_LIMIT_XCEEDED =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00012",
	  "Drive exceeds drive limit.");
	public static final String ERRORMSG_ROB_LIMIT_XCEEDED =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00013",
	  "Robot exceeds robot limit.");
	/**
	 * Catch-all text for an anomaly that none of the more specific messages describes.
	 */
	public static final String ERRORMSG_GENERIC_REASON =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00014",
	  "General auto-detection anomaly.");
	public static final String ERRORMSG_DRV_IN_BAD_ROB =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00015",
	  "Drive is in an unlicensed robot.");
	/**
	 * The parenthetical covers two cases in one message: an adapter without pass-thru support, and
	 * a pass-thru path that does not exist.
	 */
	public static final String ERRORMSG_CANT_PASSTHRU =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00016",
	  "Drive's scsi adapter does not support pass-thru (or pass-thru path does not exist).");
	public static final String ERRORMSG_NO_CONF_DEVFILE =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00017",
	  "No configuration device file exists.");
	/**
	 * Differs from ERRORMSG_DRV_IN_BAD_ROB: that message concerns an unlicensed robot, while this
	 * one concerns a robot that device discovery does not support.
	 */
	public static final String ERRORMSG_DRV_IN_API_ROB =
	  ResourceTranslator.translateDefaultBundle("JnBmmER00018",
	  "Drive is configured in a robot that is not supported by device discovery.");
	//autodiscover evaluation messages-end
}

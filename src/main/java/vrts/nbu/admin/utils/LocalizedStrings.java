/*
 * Gathers the translated texts and help page URLs that the image screens use, as interface
 * constants. Classes such as ImportPhase1Dialog implement the interface to use the names
 * unqualified. Each value is looked up once, when the interface is first initialized, and fields
 * are set in the order they are written. Help keys start with "JnBHTimg" rather than "JnBimg", and
 * each help path string is turned into a URL right after it. The help pages come in pairs, a plain
 * one and a "_DC" one, and the screens choose between them with MOM.isDC().
 */
package vrts.nbu.admin.utils;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Strings, column headings and help pages of the image screens (import, verify and duplicate).
 * Each key is "JnBimg" joined to a suffix, and the second argument is the English default.
 */
interface LocalizedStrings {

	/**
	 * LB_All is compared as well as shown. ImportPhase1Dialog refuses it as a media ID ignoring
	 * case, ImportImages puts it into the filters on reset, and ImportEventHandler passes it to
	 * CommandBuilder. Its translation therefore affects more than display; both parts of the key
	 * are literals, so the key itself is a compile-time constant.
	 */
	String LB_All = ResourceTranslator.translateDefaultBundle("JnBimg" + "LB_All", "All");
	String LB_Unknown = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBUnkn", "Unknown");
	String LB_Warning_Title = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBWarn", "Warning");
	String LB_No_Images_Match_Err = ResourceTranslator.translateDefaultBundle("JnBimg" + "ErrNoI", "No images match the search criteria.");
	String LB_Storage_unit_required = ResourceTranslator.translateDefaultBundle("JnBimg" + "ErrStu", "A destination storage unit is required.");
	/**
	 * ImportImages puts this in the results label when a selection has no saved page.
	 */
	String LB_Search_Prompt = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBSrch", "Enter the search criteria and press Search.");
	/**
	 * {0} is the number of images found.
	 */
	String LB_Images_Found_FMT = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBFnd", "{0} images found.");
	String LB_Verify_Images_NB_Title = ResourceTranslator.translateDefaultBundle("JnBimg" + "TTVer", "Verify Images");
	String LB_Duplicate_Images_NB_Title = ResourceTranslator.translateDefaultBundle("JnBimg" + "TTDup", "Duplicate Images");
	/**
	 * ImportImages returns this from getTitle.
	 */
	String LB_Import_Images_NB_Title = ResourceTranslator.translateDefaultBundle("JnBimg" + "TTImp", "Import Images");
	/**
	 * ImportPhase1Dialog shows this on success; a failure shows the server's own message instead.
	 */
	String LB_Request_Submitted_Msg = ResourceTranslator.translateDefaultBundle("JnBimg" + "MsgSub", "The request has been submitted. Press Results to view its progress.");
	/**
	 * Title of the status dialog that ImportPhase1Dialog opens after starting its command.
	 */
	String LB_Request_Status_Title = ResourceTranslator.translateDefaultBundle("JnBimg" + "TTStat", "Request Status");
	String LBc_Duplicate_the_following = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBcDup", "Duplicate the following images of master server");
	String LB_Create_table_error = ResourceTranslator.translateDefaultBundle("JnBimg" + "ErrTbl", "The table of images could not be created.");
	String LB_Destination = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBDest", "Destination");
	String LBc_Storage_unit = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBcStu", "Storage unit:");
	String LB_Preserve_multiplexing = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBMpx", "Preserve multiplexing");
	String BT_Skip = ResourceTranslator.translateDefaultBundle("JnBimg" + "BTSkip", "Skip");

	// search criteria
	String LB_Search_Criteria = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBCrit", "Search criteria");
	/**
	 * ImportPhase1Dialog labels its media ID row with this.
	 */
	String LBc_Media_ID = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBcMID", "Media ID:");
	String LBc_Pathname = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBcPath", "Disk pathname:");
	String LBc_Policy = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBcPol", "Policy:");
	String LBc_Client = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBcCli", "Client (host name):");
	String LBc_Backup_type = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBcType", "Type of backup:");
	String LBc_Copy = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBcCopy", "Copy:");
	String LBc_Date_From = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBcFrom", "Date range from:");
	String LBc_Date_To = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBc__To", "to:");
	String LB_Log_all_files = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBLogF", "Log all files found in verified images");
	String LB_Search_Results = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBRes", "Search results");

	// backup types, in the order of BACKUP_TYPE_CODES
	String LB_Full_backup = ResourceTranslator.translateDefaultBundle("JnBimg" + "BTyFul", "Full backup");
	String LB_Incremental_backup = ResourceTranslator.translateDefaultBundle("JnBimg" + "BTyInc", "Differential incremental backup");
	String LB_Cumulative_backup = ResourceTranslator.translateDefaultBundle("JnBimg" + "BTyCum", "Cumulative incremental backup");
	String LB_User_backup = ResourceTranslator.translateDefaultBundle("JnBimg" + "BTyUbk", "User backup");
	String LB_User_archive = ResourceTranslator.translateDefaultBundle("JnBimg" + "BTyUar", "User archive");

	// field errors
	String LB_Invalid_Date_Err = ResourceTranslator.translateDefaultBundle("JnBimg" + "ErrDat", "The date or time is not valid.");
	String LB_Date_Range_Err = ResourceTranslator.translateDefaultBundle("JnBimg" + "ErrRng", "The start of the date range must not be after its end.");
	/**
	 * ImportPhase1Dialog shows this both when validMediaID refuses the ID and when the ID is the
	 * word for All, so its wording has to fit both cases.
	 */
	String LB_Invalid_Media_ID_Err = ResourceTranslator.translateDefaultBundle("JnBimg" + "ErrMID", "The media ID is not valid: at most six characters, no blanks.");
	String LB_Invalid_Pathname_Err = ResourceTranslator.translateDefaultBundle("JnBimg" + "ErrPth", "The disk pathname is not valid.");
	String LB_Invalid_Policy_Err = ResourceTranslator.translateDefaultBundle("JnBimg" + "ErrPol", "The policy name is not valid.");
	String LB_Invalid_Client_Err = ResourceTranslator.translateDefaultBundle("JnBimg" + "ErrCli", "The client name is not valid.");
	/**
	 * readCatalog checks in this order: media ID present, media ID valid, media server present,
	 * media server valid. It shows only the message of the first check that fails.
	 */
	String LB_Media_ID_required = ResourceTranslator.translateDefaultBundle("JnBimg" + "ErrMRq", "A media ID is required.");
	String LB_Media_host_required = ResourceTranslator.translateDefaultBundle("JnBimg" + "ErrHRq", "A media server is required.");
	String LB_Invalid_Media_host_Err = ResourceTranslator.translateDefaultBundle("JnBimg" + "ErrHst", "The media server name is not valid.");

	// image table column headings
	String CH_Image_ID = ResourceTranslator.translateDefaultBundle("JnBimg" + "CHImID", "Image ID");
	String CH_Date = ResourceTranslator.translateDefaultBundle("JnBimg" + "CHDate", "Date");
	String CH_Time = ResourceTranslator.translateDefaultBundle("JnBimg" + "CHTime", "Time");
	String CH_Policy = ResourceTranslator.translateDefaultBundle("JnBimg" + "CHPol", "Policy");
	String CH_Schedule = ResourceTranslator.translateDefaultBundle("JnBimg" + "CHSched", "Schedule");
	String CH_Media_Server = ResourceTranslator.translateDefaultBundle("JnBimg" + "CHMSrv", "Media Server");
	String CH_Media_ID = ResourceTranslator.translateDefaultBundle("JnBimg" + "CHMID", "Media ID");
	String CH_Master_Server = ResourceTranslator.translateDefaultBundle("JnBimg" + "CHMast", "Master Server");

	// results dialogs
	String CH_Operation = ResourceTranslator.translateDefaultBundle("JnBimg" + "CHOper", "Operation");
	String CH_Time_Requested = ResourceTranslator.translateDefaultBundle("JnBimg" + "CHReq", "Time Requested");
	String CH_Last_Updated = ResourceTranslator.translateDefaultBundle("JnBimg" + "CHUpd", "Last Updated");
	String LB_No_Results = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBNoRs", "No results are available.");
	String LB_Select_Result = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBSlRs", "Select an operation above to view its log.");
	String LB_Verify_Results_Title = ResourceTranslator.translateDefaultBundle("JnBimg" + "TTVRes", "Verify Results");

	// import step 1
	String LB_Import_Phase1_Title = ResourceTranslator.translateDefaultBundle("JnBimg" + "TTImp1", "Import - Read Catalog from Media");
	/**
	 * Label of the media server row in ImportPhase1Dialog, whose field starts as the connected
	 * server's host.
	 */
	String LBc_Media_host = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBcMHst", "Media server:");
	/**
	 * Prompt across the top of ImportPhase1Dialog, spanning both columns.
	 */
	String LB_Import_Phase1_Prompt = ResourceTranslator.translateDefaultBundle("JnBimg" + "LBImp1", "Enter the media ID to read and the media server that has access to it.");

	// help pages
	String HT_IM_DupImg = ResourceTranslator.translateDefaultBundle("JnBHTimg" + "DupI", "vrts/nbu/help/en/IMDupImgHelp.html");
	/**
	 * The URL is built from the string just above it; a field may not be read by simple name
	 * before its declaration, so each path must stay above its URL. A translation can point a
	 * locale at its own page.
	 */
	URL URL_HT_IM_DupImg = Util.getURL(HT_IM_DupImg);
	/**
	 * The "_DC" paths differ from the plain ones only in the helpDC folder.
	 */
	String HT_IM_DupImg_DC = ResourceTranslator.translateDefaultBundle("JnBHTimg" + "DupID", "vrts/nbu/helpDC/en/IMDupImgHelp.html");
	URL URL_HT_IM_DupImg_DC = Util.getURL(HT_IM_DupImg_DC);
	String HT_IM_DupRes = ResourceTranslator.translateDefaultBundle("JnBHTimg" + "DupR", "vrts/nbu/help/en/IMDupResHelp.html");
	/**
	 * Results pages have their own paths, so a results dialog shows different help from the screen
	 * that opened it.
	 */
	URL URL_HT_IM_DupRes = Util.getURL(HT_IM_DupRes);
	String HT_IM_DupRes_DC = ResourceTranslator.translateDefaultBundle("JnBHTimg" + "DupRD", "vrts/nbu/helpDC/en/IMDupResHelp.html");
	URL URL_HT_IM_DupRes_DC = Util.getURL(HT_IM_DupRes_DC);
	String HT_IM_VerImg = ResourceTranslator.translateDefaultBundle("JnBHTimg" + "VerI", "vrts/nbu/help/en/IMVerImgHelp.html");
	URL URL_HT_IM_VerImg = Util.getURL(HT_IM_VerImg);
	String HT_IM_VerImg_DC = ResourceTranslator.translateDefaultBundle("JnBHTimg" + "VerID", "vrts/nbu/helpDC/en/IMVerImgHelp.html");
	URL URL_HT_IM_VerImg_DC = Util.getURL(HT_IM_VerImg_DC);
	String HT_IM_VerRes = ResourceTranslator.translateDefaultBundle("JnBHTimg" + "VerR", "vrts/nbu/help/en/IMVerResHelp.html");
	URL URL_HT_IM_VerRes = Util.getURL(HT_IM_VerRes);
	String HT_IM_VerRes_DC = ResourceTranslator.translateDefaultBundle("JnBHTimg" + "VerRD", "vrts/nbu/helpDC/en/IMVerResHelp.html");
	URL URL_HT_IM_VerRes_DC = Util.getURL(HT_IM_VerRes_DC);
	String HT_IM_ImpImg = ResourceTranslator.translateDefaultBundle("JnBHTimg" + "ImpI", "vrts/nbu/help/en/IMImpImgHelp.html");
	/**
	 * ImportImages and ImportPhase1Dialog pick this or URL_HT_IM_ImpImg_DC by MOM.isDC().
	 */
	URL URL_HT_IM_ImpImg = Util.getURL(HT_IM_ImpImg);
	String HT_IM_ImpImg_DC = ResourceTranslator.translateDefaultBundle("JnBHTimg" + "ImpID", "vrts/nbu/helpDC/en/IMImpImgHelp.html");
	URL URL_HT_IM_ImpImg_DC = Util.getURL(HT_IM_ImpImg_DC);
	String HT_IM_ImpRes = ResourceTranslator.translateDefaultBundle("JnBHTimg" + "ImpR", "vrts/nbu/help/en/IMImpResHelp.html");
	/**
	 * ImportResultsDialog picks this or URL_HT_IM_ImpRes_DC in the same way, for the logs of both
	 * import steps.
	 */
	URL URL_HT_IM_ImpRes = Util.getURL(HT_IM_ImpRes);
	String HT_IM_ImpRes_DC = ResourceTranslator.translateDefaultBundle("JnBHTimg" + "ImpRD", "vrts/nbu/helpDC/en/IMImpResHelp.html");
	URL URL_HT_IM_ImpRes_DC = Util.getURL(HT_IM_ImpRes_DC);
}

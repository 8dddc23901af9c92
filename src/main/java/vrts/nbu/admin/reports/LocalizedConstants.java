/*
 * Holds the display strings, help-page paths and image paths for the reports window as interface
 * constants. Each value comes from ResourceTranslator.translateDefaultBundle, which is given a
 * resource key and the English text shown beside it. Image paths are then turned into URL
 * constants through Util.getURL, and each URL field reads the String field declared just above it.
 * Every initializer is a method call, so none of these is a compile-time constant: they are
 * computed once, in declaration order, when the interface is first initialized, and stay fixed
 * after that. Implementers such as ReportFrame can use these names without qualification, along
 * with those inherited from vrts.nbu.LocalizedConstants.
 */
package vrts.nbu.admin.reports;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * This class provides language specific Strings to be displayed on the 
 * user interface.
 */

public interface LocalizedConstants extends vrts.nbu.LocalizedConstants{
    /**
     * Button captions. Every key passed in this file is distinct, so each field is looked up under
     * its own entry even where two default texts are the same.
     */
    public static final String BT_Run                     = ResourceTranslator.translateDefaultBundle("JnBBTrpt0001", "Run");
    public static final String BT_Close                   = ResourceTranslator.translateDefaultBundle("JnBBTrpt0002", "Close");
    public static final String BT_Help                    = ResourceTranslator.translateDefaultBundle("JnBBTrpt0003", "Help");
    /**
     * Menu item texts: each MNe_ field's default ends with an ellipsis, while MN_About_reports,
     * MN_Reports and MN_Redisplay_Data have none.
     */
    public static final String MNe_New_Report             = ResourceTranslator.translateDefaultBundle("JnBMNrpt0001", "New Report...");
    public static final String MNe_Preferences            = ResourceTranslator.translateDefaultBundle("JnBMNrpt0002", "Preferences...");
    public static final String MN_About_reports           = ResourceTranslator.translateDefaultBundle("JnBMNrpt0003", "About Reports");
    public static final String MN_Reports                 = ResourceTranslator.translateDefaultBundle("JnBMNrpt0004", "Reports");
    /**
     * The ten report entries from here through Media Written each have an ST_ title below with the
     * same default text minus the ellipsis. Each also has a TT_ tooltip and a Gs_/Gl_ image pair.
     */
    public static final String MNe_Backup_Status          = ResourceTranslator.translateDefaultBundle("JnBMNrpt0005", "Backup Status...");
    public static final String MNe_Client_Backups         = ResourceTranslator.translateDefaultBundle("JnBMNrpt0006", "Client Backups...");
    public static final String MNe_Problems               = ResourceTranslator.translateDefaultBundle("JnBMNrpt0007", "Problems...");
    public static final String MNe_All_Log_Entries        = ResourceTranslator.translateDefaultBundle("JnBMNrpt0008", "All Log Entries...");
    public static final String MNe_Media_Lists            = ResourceTranslator.translateDefaultBundle("JnBMNrpt0009", "Media Lists...");
    public static final String MNe_Media_Contents         = ResourceTranslator.translateDefaultBundle("JnBMNrpt0010", "Media Contents...");
    public static final String MNe_Images_on_Media        = ResourceTranslator.translateDefaultBundle("JnBMNrpt0011", "Images on Media...");
    public static final String MNe_Media_Logs             = ResourceTranslator.translateDefaultBundle("JnBMNrpt0012", "Media Logs...");
    public static final String MNe_Media_Summary          = ResourceTranslator.translateDefaultBundle("JnBMNrpt0013", "Media Summary...");
    public static final String MNe_Media_Written          = ResourceTranslator.translateDefaultBundle("JnBMNrpt0014", "Media Written...");
    /**
     * MN_Redisplay_Data sits among the menu texts but has no matching report title, tooltip or
     * image.
     */
    public static final String MN_Redisplay_Data          = ResourceTranslator.translateDefaultBundle("JnBMNrpt0015", "Redisplay Data");
    /**
     * Report titles. The keys here start with JnBRpt with an upper-case R, unlike the JnBrpt keys
     * from DG_APPLICATION_TITLE on; a key is passed exactly as written, so its case is part of it.
     */
    public static final String ST_Backup_Status           = ResourceTranslator.translateDefaultBundle("JnBRptMBStat", "Backup Status");
    public static final String ST_Client_Backups          = ResourceTranslator.translateDefaultBundle("JnBRptMClBck", "Client Backups");
    public static final String ST_Problems                = ResourceTranslator.translateDefaultBundle("JnBRptMPrblm", "Problems");
    public static final String ST_All_Log_Entries         = ResourceTranslator.translateDefaultBundle("JnBRptMAllLg", "All Log Entries");
    public static final String ST_Media_Lists             = ResourceTranslator.translateDefaultBundle("JnBRptMMLsts", "Media Lists");
    public static final String ST_Media_Contents          = ResourceTranslator.translateDefaultBundle("JnBRptMMCtns", "Media Contents");
    public static final String ST_Images_on_Media         = ResourceTranslator.translateDefaultBundle("JnBRptMMImge", "Images on Media");
    public static final String ST_Media_Logs              = ResourceTranslator.translateDefaultBundle("JnBRptMMLogs", "Media Logs");
    public static final String ST_Media_Summary           = ResourceTranslator.translateDefaultBundle("JnBRptMMSmry", "Media Summary");
    public static final String ST_Media_Written           = ResourceTranslator.translateDefaultBundle("JnBRptMMWrtn", "Media Written");
    /**
     * ReportFrame passes DG_APPLICATION_TITLE and the server name as a two-element array to
     * Util.format with vrts.LocalizedConstants.DG_App_Title_w_Server_Name to build its window
     * title.
     */
    public static final String DG_APPLICATION_TITLE       = ResourceTranslator.translateDefaultBundle("JnBrptDG0001", "Reports - NetBackup");
    public static final String DG_Append_Master_Server    = ResourceTranslator.translateDefaultBundle("JnBrptDG0002", "Append Master Server");
    public static final String DG_Report_Settings         = ResourceTranslator.translateDefaultBundle("JnBrptDG0003", "Report Settings");
    /**
     * Tooltip texts. TT_Help has the same default as BT_Help but is looked up under a separate
     * key.
     */
    public static final String TT_Help                    = ResourceTranslator.translateDefaultBundle("JnBrptTT_001", "Help");
    public static final String TT_New_Report              = ResourceTranslator.translateDefaultBundle("JnBrptTT_002", "New Report");
    public static final String TT_Append_master_server    = ResourceTranslator.translateDefaultBundle("JnBrptTT_003", "Append Server to List of Master Servers");
    /**
     * TT_Run_report and TT_Stop_report go with the Run and Stop image pairs further down, as
     * TT_New_Report goes with the New Report pair.
     */
    public static final String TT_Run_report              = ResourceTranslator.translateDefaultBundle("JnBrptTT_004", "Run the Selected Report");
    public static final String TT_Stop_report             = ResourceTranslator.translateDefaultBundle("JnBrptTT_005", "Stop Running the Selected Report");
    public static final String TT_View_status             = ResourceTranslator.translateDefaultBundle("JnBrptTT_006", "Status of Backups");
    public static final String TT_Client_backups          = ResourceTranslator.translateDefaultBundle("JnBrptTT_007", "Details of Client Backups");
    public static final String TT_View_problems           = ResourceTranslator.translateDefaultBundle("JnBrptTT_008", "Problems with Backups");
    /**
     * From TT_View_all_log_entries through TT_View_media_written the default text equals the
     * matching ST_ title, while the first three report tooltips use longer wording.
     */
    public static final String TT_View_all_log_entries    = ResourceTranslator.translateDefaultBundle("JnBrptTT_009", "All Log Entries");
    public static final String TT_View_media_lists        = ResourceTranslator.translateDefaultBundle("JnBrptTT_010", "Media Lists");
    public static final String TT_View_media_contents     = ResourceTranslator.translateDefaultBundle("JnBrptTT_011", "Media Contents");
    public static final String TT_View_images_on_media    = ResourceTranslator.translateDefaultBundle("JnBrptTT_012", "Images on Media");
    public static final String TT_View_media_logs         = ResourceTranslator.translateDefaultBundle("JnBrptTT_013", "Media Logs");
    public static final String TT_View_media_summary      = ResourceTranslator.translateDefaultBundle("JnBrptTT_014", "Media Summary");
    public static final String TT_View_media_written      = ResourceTranslator.translateDefaultBundle("JnBrptTT_015", "Media Written");
    /**
     * Help page locations rather than display text: each default is a relative path to an HTML
     * page in an en folder, so the value returned for the key decides which page is used. The
     * fields come in _BS and _DC pairs for the main, criteria and preferences pages, and each
     * pair's defaults differ only in the folder, help against helpDC.
     */
    public static final String HT_Reports_Main_Help_BS      = ResourceTranslator.translateDefaultBundle("JnBHTrptMnBS", "vrts/nbu/help/en/ReportsMainHelp.html");
    public static final String HT_Reports_Main_Help_DC      = ResourceTranslator.translateDefaultBundle("JnBHTrptMnDC", "vrts/nbu/helpDC/en/ReportsMainHelp.html");
    public static final String HT_Reports_Criteria_Help_BS  = ResourceTranslator.translateDefaultBundle("JnBHTrptCrBS", "vrts/nbu/help/en/ReportsCriteriaHelp.html");
    public static final String HT_Reports_Criteria_Help_DC  = ResourceTranslator.translateDefaultBundle("JnBHTrptCrDC", "vrts/nbu/helpDC/en/ReportsCriteriaHelp.html");
    public static final String HT_Reports_Preferences_Help_BS = ResourceTranslator.translateDefaultBundle("JnBHTrptPrBS", "vrts/nbu/help/en/ReportsPreferencesHelp.html");
    public static final String HT_Reports_Preferences_Help_DC = ResourceTranslator.translateDefaultBundle("JnBHTrptPrDC", "vrts/nbu/helpDC/en/ReportsPreferencesHelp.html");
    /**
     * The window icon path. Its URL is built on the next line, and ReportFrame loads it with
     * Toolkit.getImage and sets it as the frame icon.
     */
    public static final String GF_REPORTS                 = ResourceTranslator.translateDefaultBundle("JnBrptGF0001", "vrts/nbu/images/IconREPORTS.gif");
    /**
     * Util.getURL runs once here, during interface initialization, so the URL reflects the path
     * value at that moment. The String must be declared above, because an initializer cannot read
     * a later field by its simple name.
     */
    public static final URL URL_GF_REPORTS                = Util.getURL(GF_REPORTS);
    /**
     * Report images come as a Gs_ path ending in S.gif and a Gl_ path ending in L.gif, each
     * followed by its URL. The keys run JnBrptGs0001 to 0013 and JnBrptGl0001 to 0013 in step, so
     * number 0005 in both series names the MediaLists image.
     */
    public static final String Gs_BackupStatus            = ResourceTranslator.translateDefaultBundle("JnBrptGs0001", "vrts/nbu/admin/reports/images/BackupStatusS.gif");
    public static final URL URL_Gs_BackupStatus           = Util.getURL(Gs_BackupStatus);
    public static final String Gl_BackupStatus            = ResourceTranslator.translateDefaultBundle("JnBrptGl0001", "vrts/nbu/admin/reports/images/BackupStatusL.gif");
    public static final URL URL_Gl_BackupStatus           = Util.getURL(Gl_BackupStatus);
    public static final String Gs_ClientBackups           = ResourceTranslator.translateDefaultBundle("JnBrptGs0002", "vrts/nbu/admin/reports/images/ClientBackupsS.gif");
    public static final URL URL_Gs_ClientBackups          = Util.getURL(Gs_ClientBackups);
    public static final String Gl_ClientBackups           = ResourceTranslator.translateDefaultBundle("JnBrptGl0002", "vrts/nbu/admin/reports/images/ClientBackupsL.gif");
    public static final URL URL_Gl_ClientBackups          = Util.getURL(Gl_ClientBackups);
    public static final String Gs_Problems                = ResourceTranslator.translateDefaultBundle("JnBrptGs0003", "vrts/nbu/admin/reports/images/ProblemsS.gif");
    public static final URL URL_Gs_Problems               = Util.getURL(Gs_Problems);
    public static final String Gl_Problems                = ResourceTranslator.translateDefaultBundle("JnBrptGl0003", "vrts/nbu/admin/reports/images/ProblemsL.gif");
    public static final URL URL_Gl_Problems               = Util.getURL(Gl_Problems);
    public static final String Gs_AllLogEntries           = ResourceTranslator.translateDefaultBundle("JnBrptGs0004", "vrts/nbu/admin/reports/images/AllLogEntriesS.gif");
    public static final URL URL_Gs_AllLogEntries          = Util.getURL(Gs_AllLogEntries);
    public static final String Gl_AllLogEntries           = ResourceTranslator.translateDefaultBundle("JnBrptGl0004", "vrts/nbu/admin/reports/images/AllLogEntriesL.gif");
    public static final URL URL_Gl_AllLogEntries          = Util.getURL(Gl_AllLogEntries);
    public static final String Gs_MediaLists              = ResourceTranslator.translateDefaultBundle("JnBrptGs0005", "vrts/nbu/admin/reports/images/MediaListsS.gif");
    public static final URL URL_Gs_MediaLists             = Util.getURL(Gs_MediaLists);
    public static final String Gl_MediaLists              = ResourceTranslator.translateDefaultBundle("JnBrptGl0005", "vrts/nbu/admin/reports/images/MediaListsL.gif");
    public static final URL URL_Gl_MediaLists             = Util.getURL(Gl_MediaLists);
    public static final String Gs_MediaContents           = ResourceTranslator.translateDefaultBundle("JnBrptGs0006", "vrts/nbu/admin/reports/images/MediaContentsS.gif");
    public static final URL URL_Gs_MediaContents          = Util.getURL(Gs_MediaContents);
    public static final String Gl_MediaContents           = ResourceTranslator.translateDefaultBundle("JnBrptGl0006", "vrts/nbu/admin/reports/images/MediaContentsL.gif");
    public static final URL URL_Gl_MediaContents          = Util.getURL(Gl_MediaContents);
    public static final String Gs_ImagesOnMedia           = ResourceTranslator.translateDefaultBundle("JnBrptGs0007", "vrts/nbu/admin/reports/images/ImagesOnMediaS.gif");
    public static final URL URL_Gs_ImagesOnMedia          = Util.getURL(Gs_ImagesOnMedia);
    public static final String Gl_ImagesOnMedia           = ResourceTranslator.translateDefaultBundle("JnBrptGl0007", "vrts/nbu/admin/reports/images/ImagesOnMediaL.gif");
    public static final URL URL_Gl_ImagesOnMedia          = Util.getURL(Gl_ImagesOnMedia);
    public static final String Gs_MediaLogs               = ResourceTranslator.translateDefaultBundle("JnBrptGs0008", "vrts/nbu/admin/reports/images/MediaLogsS.gif");
    public static final URL URL_Gs_MediaLogs              = Util.getURL(Gs_MediaLogs);
    public static final String Gl_MediaLogs               = ResourceTranslator.translateDefaultBundle("JnBrptGl0008", "vrts/nbu/admin/reports/images/MediaLogsL.gif");
    public static final URL URL_Gl_MediaLogs              = Util.getURL(Gl_MediaLogs);
    public static final String Gs_MediaSummary            = ResourceTranslator.translateDefaultBundle("JnBrptGs0009", "vrts/nbu/admin/reports/images/MediaSummaryS.gif");
    public static final URL URL_Gs_MediaSummary           = Util.getURL(Gs_MediaSummary);
    public static final String Gl_MediaSummary            = ResourceTranslator.translateDefaultBundle("JnBrptGl0009", "vrts/nbu/admin/reports/images/MediaSummaryL.gif");
    public static final URL URL_Gl_MediaSummary           = Util.getURL(Gl_MediaSummary);
    public static final String Gs_MediaWritten            = ResourceTranslator.translateDefaultBundle("JnBrptGs0010", "vrts/nbu/admin/reports/images/MediaWrittenS.gif");
    public static final URL URL_Gs_MediaWritten           = Util.getURL(Gs_MediaWritten);
    public static final String Gl_MediaWritten            = ResourceTranslator.translateDefaultBundle("JnBrptGl0010", "vrts/nbu/admin/reports/images/MediaWrittenL.gif");
    public static final URL URL_Gl_MediaWritten           = Util.getURL(Gl_MediaWritten);
    /**
     * The last three pairs, keys 0011 to 0013, are for the Run, Stop and New Report actions rather
     * than for a report type.
     */
    public static final String Gs_Run_Report              = ResourceTranslator.translateDefaultBundle("JnBrptGs0011", "vrts/nbu/admin/reports/images/RunS.gif");
    public static final URL URL_Gs_Run_Report             = Util.getURL(Gs_Run_Report);
    public static final String Gl_Run_Report              = ResourceTranslator.translateDefaultBundle("JnBrptGl0011", "vrts/nbu/admin/reports/images/RunL.gif");
    public static final URL URL_Gl_Run_Report             = Util.getURL(Gl_Run_Report);
    public static final String Gs_Stop_Report             = ResourceTranslator.translateDefaultBundle("JnBrptGs0012", "vrts/nbu/admin/reports/images/StopS.gif");
    public static final URL URL_Gs_Stop_Report            = Util.getURL(Gs_Stop_Report);
    public static final String Gl_Stop_Report             = ResourceTranslator.translateDefaultBundle("JnBrptGl0012", "vrts/nbu/admin/reports/images/StopL.gif");
    public static final URL URL_Gl_Stop_Report            = Util.getURL(Gl_Stop_Report);
    public static final String Gs_New_Report              = ResourceTranslator.translateDefaultBundle("JnBrptGs0013", "vrts/nbu/admin/reports/images/NewReportS.gif");
    public static final URL URL_Gs_New_Report             = Util.getURL(Gs_New_Report);
    public static final String Gl_New_Report              = ResourceTranslator.translateDefaultBundle("JnBrptGl0013", "vrts/nbu/admin/reports/images/NewReportL.gif");
    public static final URL URL_Gl_New_Report             = Util.getURL(Gl_New_Report);
    /**
     * Field labels. Most end in a colon with no space, but LBc_End and LBc_Start end with a colon
     * and a space, so any text placed straight after them is already separated.
     */
    public static final String LBc_Client                 = ResourceTranslator.translateDefaultBundle("JnBrptLBc001", "Client:");
    public static final String LBc_Date                   = ResourceTranslator.translateDefaultBundle("JnBrptLBc002", "Date:");
    public static final String LBc_End                    = ResourceTranslator.translateDefaultBundle("JnBrptLBc003", "End: ");
    public static final String LBc_Master_Server          = ResourceTranslator.translateDefaultBundle("JnBrptLBc004", "Master Server");
    public static final String LBc_Media_ID               = ResourceTranslator.translateDefaultBundle("JnBrptLBc005", "Media ID:");
    public static final String LBc_Report_Type            = ResourceTranslator.translateDefaultBundle("JnBrptLBc006", "Report Type:");
    public static final String LBc_Server                 = ResourceTranslator.translateDefaultBundle("JnBrptLBc007", "Server:");
    public static final String LBc_Start                  = ResourceTranslator.translateDefaultBundle("JnBrptLBc008", "Start: ");
    public static final String LBc_Time                   = ResourceTranslator.translateDefaultBundle("JnBrptLBc009", "Time:");
    public static final String LBc_Volume_pool            = ResourceTranslator.translateDefaultBundle("JnBrptLBc010", "Volume pool:");
    /**
     * Three spellings of one word, each under its own key: All, ALL and all. They are separate
     * fields, so a string compared against one of them will not match the other two spellings.
     */
    public static final String LB_All                     = ResourceTranslator.translateDefaultBundle("JnBrptLB0001", "All");
    public static final String LB_ALL                     = ResourceTranslator.translateDefaultBundle("JnBrptLB0002", "ALL");
    public static final String LB_all                     = ResourceTranslator.translateDefaultBundle("JnBrptLB0003", "all");
    public static final String LB_Verbose_listing         = ResourceTranslator.translateDefaultBundle("JnBrptLB0004", "Verbose listing");
    /**
     * {0} is a numbered placeholder filled by the caller, for example through Util.format as
     * ReportFrame does with its title pattern; with serverA substituted, the default reads
     * Connecting to serverA.
     */
    public static final String FMT_Connecting_to_0        = ResourceTranslator.translateDefaultBundle("JnBrptSS0001", "Connecting to {0}");
    public static final String TA_Master                  = ResourceTranslator.translateDefaultBundle("JnBrptTA0001", "Master");
    /**
     * ERROR_Cannot_run and ERROR_Cannot_run_report_on_MOM have the same default text under
     * different keys, so either field gives that message by default.
     */
    public static final String ERROR_Cannot_run           = ResourceTranslator.translateDefaultBundle("JnBERrpt0001", "Cannot run report on Master of Masters or ignored servers.");
    public static final String ERROR_No_server_specified  = ResourceTranslator.translateDefaultBundle("JnBERrpt0002", "No server specified");
    /**
     * This message and the next each take the server name as {0}; with serverA substituted, the
     * second reads serverA is already in master server list.
     */
    public static final String ERROR_No_known_server_named_0 = ResourceTranslator.translateDefaultBundle("JnBERrpt0003", "No known server named {0}");
    public static final String ERROR_0_is_already_in_master_server_list = ResourceTranslator.translateDefaultBundle("JnBERrpt0004", "{0} is already in master server list");
    public static final String ERROR_Specify_Media_ID     = ResourceTranslator.translateDefaultBundle("JnBERrpt0005", "Error - must specify Media ID for Media Contents report");
    /**
     * A multi-line block that starts and ends with a newline, has a blank line in the middle and
     * indents its inner lines with spaces. {0} takes a line count, so with 250 substituted the
     * first sentence ends Last 250 lines truncated.
     */
    public static final String ERROR_Insufficient_memory_0= ResourceTranslator.translateDefaultBundle("JnBERrpt0006", "\n***  Insufficient memory in the application program\n     space to display all data.  Last {0} lines truncated.\n\n     Please limit your search (e.g. Start time and\n     End time) and rerun the report.  ***\n");
    /**
     * Both server-access errors start with a space. This form takes the server name as {0} and a
     * detail as {1}, so serverA and timeout give Error accessing server serverA - timeout; the
     * next form stops after the name.
     */
    public static final String ERROR_Error_accessing_server_0_1 = ResourceTranslator.translateDefaultBundle("JnBERrpt0007", " Error accessing server {0} - {1}");
    public static final String ERROR_Error_accessing_server_0 = ResourceTranslator.translateDefaultBundle("JnBERrpt0008", " Error accessing server {0}");
    public static final String ERROR_Cannot_run_report_on_MOM = ResourceTranslator.translateDefaultBundle("JnBERrpt0009", "Cannot run report on Master of Masters or ignored servers.");
    /**
     * The last two messages take no placeholders and are complete sentences ending in a full stop.
     */
    public static final String ERROR_Invalid_Master_Server= ResourceTranslator.translateDefaultBundle("JnBERrpt0010", "Invalid Master server name.");
    public static final String ERROR_No_Report_Available  = ResourceTranslator.translateDefaultBundle("JnBERrpt0011", "No report available.");
}

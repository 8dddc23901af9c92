/*
 * Supplies the translated user-facing text for the catalog backup configuration screens, the
 * catalog backup wizard and the system configuration dialog, as constants of an interface that
 * other classes implement or reference. Each value is fetched once from the default resource
 * bundle through ResourceTranslator, keyed by the first argument, with the English wording passed
 * as the second. A few constants reuse labels already defined in the LocalizedConstants
 * interfaces, and one turns an image path into a URL. Strings holding {0} or {1} are patterns
 * whose placeholders are filled in argument order by the code that formats them.
 */
package vrts.nbu.admin.configure;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

/**
 * Extending vrts.nbu.LocalizedConstants lets any class that implements this interface use both
 * sets of names unqualified. None of these fields is a compile-time constant, because each comes
 * from a method call. A class that reads one therefore gets the value computed when this interface
 * is initialized, not a copy inlined into its own class file.
 */
public interface LocalizedStrings extends LocalizedConstants {

    /**
     * The key is the two literals joined. Java joins string literals with + at compile time, so
     * the key is exactly the combined text and splitting it costs nothing at run time; every key
     * below is built the same way.
     */
    public static final String BACKUP_CAT_TITLE = ResourceTranslator.translateDefaultBundle("JnBcon" + "PrgTtl", "Backup of NetBackup Catalog");
    /**
     * {0} fills the slot after "on", e.g. "hostA" gives "Backup of NetBackup Catalog on hostA has
     * completed."
     */
    public static final String BACKUP_COMPLETED_FMT = ResourceTranslator.translateDefaultBundle("JnBcon" + "_Msg06", "Backup of NetBackup Catalog on {0} has completed.");
    /**
     * The two placeholders are filled in argument order: with "hostA" and 2 the second line reads
     * " Status: 2", and the embedded \n plus the leading space put the status on its own indented
     * line.
     */
    public static final String BACKUP_FAILED_FMT = ResourceTranslator.translateDefaultBundle("JnBcon" + "_Msg07", "Backup of NetBackup Catalog on {0} has failed.\n Status: {1}");
    public static final String BACKUP_IN_PROGRESS_FMT = ResourceTranslator.translateDefaultBundle("JnBcon" + "_Msg05", "Backup of NetBackup Catalog on {0} is in progress.");
    public static final String DATA_INCOMPLETE = ResourceTranslator.translateDefaultBundle("JnBnsc" + "Err001", "Data received was incomplete");
    /**
     * These three are shown as values of a media choice, so any comparison against a displayed
     * value must use these translated constants, not the English literals, or it fails in other
     * locales.
     */
    public static final String MEDIA_NONE_TEXT = ResourceTranslator.translateDefaultBundle("JnBcon" + "__None", "None");
    public static final String MEDIA_DISK_TEXT = ResourceTranslator.translateDefaultBundle("JnBcon" + "__Disk", "Disk");
    public static final String MEDIA_MANAGER_TEXT = ResourceTranslator.translateDefaultBundle("JnBcon" + "MedMgr", "Media Manager");
    public static final String MEDIA_TYPE = ResourceTranslator.translateDefaultBundle("JnBcon" + "MedTyp", "Media type:");
    public static final String MEDIA_DENSITY = ResourceTranslator.translateDefaultBundle("JnBcon" + "MedDen", "Media density:");
    /**
     * The parenthesised part ties this caption to the disk media type only, while the other
     * captions here apply to any media.
     */
    public static final String PATHNAME = ResourceTranslator.translateDefaultBundle("JnBcon" + "MedPth", "Pathname (disk media type):");
    public static final String MEDIA_ID = ResourceTranslator.translateDefaultBundle("JnBcon" + "_MedID", "Media ID:");
    /**
     * Reuses the inherited LB_Media_ID, so this column header and that label always read the same
     * and change together when that one translation changes.
     */
    public static final String MEDIA_ID_COLUMN_HEADER = LocalizedConstants.LB_Media_ID;
    public static final String DG_Volumes = ResourceTranslator.translateDefaultBundle("JnBDGcon" + "_vol", "Volumes");
    public static final String ROBOT_TYPE_COLUMN_HEADER = ResourceTranslator.translateDefaultBundle("JnBLBCol" + "RTyp", "Robot Type");
    public static final String ROBOT_NUMBER_COLUMN_HEADER = ResourceTranslator.translateDefaultBundle("JnBLBCol" + "RNum", "Robot Number");
    /**
     * Reuses LB_Density for the same reason as the media ID header, keeping the column header and
     * the density label identical.
     */
    public static final String DENSITY_COLUMN_HEADER = LocalizedConstants.LB_Density;
    public static final String LAST_WRITTEN = ResourceTranslator.translateDefaultBundle("JnBcon" + "Writtn", "Last written:");
    public static final String MEDIA_NEVER = ResourceTranslator.translateDefaultBundle("JnBcon" + "MNever", "never");
    public static final String MEDIA_ALLOCATED = ResourceTranslator.translateDefaultBundle("JnBcon" + "Allocd", "Allocated:");
    /**
     * CONF_MSG1 and CONF_MSG2 each end in two newlines, so when they are joined ahead of
     * CONF_QUESTION the three texts form one prompt with a blank line between paragraphs. Without
     * those newlines the sentences would run together.
     */
    public static final String CONF_MSG1 = ResourceTranslator.translateDefaultBundle("JnBcon" + "_Msg01", "Backup of the NetBackup catalog will take some time.\n\n");
    public static final String CONF_MSG2 = ResourceTranslator.translateDefaultBundle("JnBcon" + "_Msg02", "No other types of backups, scheduled or user-directed, are allowed while this backup is in progress\n\n");
    public static final String CONF_QUESTION = ResourceTranslator.translateDefaultBundle("JnBcon" + "_Msg03", "Do you want to proceed?");
    public static final String CONF_QUEST_TITLE = ResourceTranslator.translateDefaultBundle("JnBcon" + "QstTtl", "Backup NetBackup Catalog?");
    /**
     * A starting value for a new path entry; because it is translated, the default a user sees can
     * differ by locale.
     */
    public static final String DEFAULT_PATHNAME = ResourceTranslator.translateDefaultBundle("JnBcon" + "NewPth", "New_Path");
    /**
     * The three choices for when a catalog backup runs, from least to most frequent: only
     * manually, after scheduled sessions, after any session.
     */
    public static final String BACKUP_NEVER_STRING = ResourceTranslator.translateDefaultBundle("JnBcon" + "_Never", "Only when manually initiated");
    public static final String BACKUP_AFTER_EACH_STRING = ResourceTranslator.translateDefaultBundle("JnBcon" + "__Each", "After each session of scheduled backups");
    public static final String BACKUP_AFTER_ANY_STRING = ResourceTranslator.translateDefaultBundle("JnBcon" + "___Any", "After each session of scheduled, user, or manual backups");
    public static final String ATTR_HDR = ResourceTranslator.translateDefaultBundle("JnBcon" + "AtrHdr", "Attributes");
    public static final String SCHED_HDR = ResourceTranslator.translateDefaultBundle("JnBcon" + "SchHdr", "Schedules");
    public static final String FILES_HDR = ResourceTranslator.translateDefaultBundle("JnBcon" + "FilHdr", "Files");
    public static final String CONFIG_CAT_BACK_TITLE = ResourceTranslator.translateDefaultBundle("JnBcon" + "_Title", "Catalog Backup Configuration - NetBackup");
    public static final String CONFIG_CAT_BACK_WIZARD_TITLE = ResourceTranslator.translateDefaultBundle("JnBcon" + "WTitle", "NetBackup Catalog Backup Wizard");
    public static final String MEDIA_SERVER = ResourceTranslator.translateDefaultBundle("JnBcon" + "BkpSrv", "Media server:");
    public static final String LAST_MEDIA_USED = ResourceTranslator.translateDefaultBundle("JnBcon" + "__Last", "Last media used:");
    /**
     * Names for the first and second of two destinations, matching the wizard's option to
     * alternate between two destinations.
     */
    public static final String MEDIA_1 = ResourceTranslator.translateDefaultBundle("JnBcon" + "Media1", "Media 1");
    public static final String MEDIA_2 = ResourceTranslator.translateDefaultBundle("JnBcon" + "Media2", "Media 2");
    public static final String WHEN_TO_BACKUP = ResourceTranslator.translateDefaultBundle("JnBcon" + "__When", "When should a backup of the Catalog files occur?");
    public static final String ABSOLUTE_PATHNAME = ResourceTranslator.translateDefaultBundle("JnBcon" + "AbsPth", "Absolute pathname:");
    public static final String PATHNAME_REQUIRED = ResourceTranslator.translateDefaultBundle("JnBcon" + "PthReq", "A pathname must be specified.");
    public static final String CURRENTLY_CONFIGURED_ID = ResourceTranslator.translateDefaultBundle("JnBcon" + "ConfID", "(current)");
    /**
     * {0} names what could not be run and {1} its status, e.g. "cmd" and 1 give "Could not execute
     * cmd" followed by a line " status was 1".
     */
    public static final String EXEC_ERR_FMT = ResourceTranslator.translateDefaultBundle("JnButi" + "ExecEr", "Could not execute {0}\n status was {1}");
    /**
     * There are no placeholders here, but java.text.MessageFormat writes one literal quote as two
     * single quotes. Passed through MessageFormat, this reads 'root'; shown as it is, it keeps
     * both quotes.
     */
    public static final String ROOT_REQUIRED = ResourceTranslator.translateDefaultBundle("JnButi" + "RootRq", "The application will not be fully functional until you log in with ''root'' privileges.");
    public static final String WARNING_TITLE = ResourceTranslator.translateDefaultBundle("JnButi" + "WrnTtl", "Warning");
    /**
     * The suffix Err001 also ends the key of DATA_INCOMPLETE, but the prefixes differ, so the two
     * bundle keys are distinct.
     */
    public static final String INVALID_HOST = ResourceTranslator.translateDefaultBundle("JnBcon" + "Err001", "Master server is invalid or does not exist");
    public static final String SYS_CONFIG_TITLE = ResourceTranslator.translateDefaultBundle("JnBnsc" + "AppTtL", "System Configuration - NetBackup");
    public static final String SHORT_TITLE = ResourceTranslator.translateDefaultBundle("JnBnsc" + "AppTtS", "NB System Configuration");
    /**
     * {0} is the lower bound and {1} the upper, e.g. 1 and 100 give "Please enter an integer in
     * the range 1 to 100."; passing them reversed prints the range backwards.
     */
    public static final String AD_NUMERIC_TF = ResourceTranslator.translateDefaultBundle("JnBnsc" + "AttNtF", "Please enter an integer in the range {0} to {1}.");
    public static final String SCHEDULES_LBL = ResourceTranslator.translateDefaultBundle("JnBL" + "RetSched", "Schedule(s) using this retention period:");
    public static final String IMPACT_LBL = ResourceTranslator.translateDefaultBundle("JnBL" + "_RetnImp", "Impact of changing retention period(s):");
    public static final String CLASS_NAME = ResourceTranslator.translateDefaultBundle("JnBCH" + "ClasNam", "Class Name");
    public static final String SCHED_NAME = ResourceTranslator.translateDefaultBundle("JnBCH" + "SchdNam", "Schedule Name");
    public static final String STATUS_01 = ResourceTranslator.translateDefaultBundle("JnBnsc" + "Stat01", "Getting configuration data");
    public static final String STATUS_02 = ResourceTranslator.translateDefaultBundle("JnBnsc" + "Stat02", "Creating configuration dialog");
    public static final String NO_PROBLEMS = ResourceTranslator.translateDefaultBundle("JnBnsc" + "NoProb", "No problems were found.");
    /**
     * The \n splits the message into two lines. The limits it states are plain text, so any change
     * to the accepted timeout range must also be made in this wording.
     */
    public static final String MOUNT_TIMEOUT_ERR = ResourceTranslator.translateDefaultBundle("JnBnsc" + "MntTim", "The media mount timeout must be either 0 (for no timeout)\nor between 5 and 32767 minutes.");

    /**
     * These are two wordings of one choice, differing only in whether adding a Volume Database
     * Host is mentioned.
     */
    public static final String LB_CatalogFilesMoved_RemoteMediaSrvAllowed = ResourceTranslator.translateDefaultBundle("JnBcon" + "FilMv1", "I have moved the location of my catalog or added a Volume Database Host.");
    public static final String LB_CatalogFilesMoved_RemoteMediaSrvNotAllowed = ResourceTranslator.translateDefaultBundle("JnBcon" + "FilMv2", "I have moved the location of my catalog.");
    /**
     * These come from vrts.LocalizedConstants, a different interface from the imported vrts.nbu
     * one, so the full name is needed; the simple name LocalizedConstants in this file means the
     * vrts.nbu interface.
     */
    public static final String NEW_BUTTON = vrts.LocalizedConstants.BT_New;
    public static final String CHANGE_BUTTON = vrts.LocalizedConstants.BT_Change;
    public static final String DELETE_BUTTON = vrts.LocalizedConstants.BT_Delete;
    public static final String LB_Recommended = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "Com1", "(Recommended)");

    /**
     * The translated value is a resource path, not display text, so a locale can substitute its
     * own wizard image by changing this entry.
     */
    public static final String GF_Wizard = ResourceTranslator.translateDefaultBundle("JnBGFcon" + "WZ00", "vrts/nbu/images/waterCatBackup.gif");
    /**
     * Interface fields are initialized in textual order, so GF_Wizard must stay above this line;
     * if it were moved below, Util.getURL would receive null.
     */
    public static final URL URL_GF_Wizard = Util.getURL(GF_Wizard);

    /* Wizard Welcome panel */
    public static final String LB_PanelIntro_text = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ00", "This wizard helps you configure the Catalog backup.\n\n\nThe NetBackup Catalog is the information which NetBackup keeps about its configuration and all backups that have been performed.  This information is necessary for NetBackup to restore your backed up data.\n\n\nYou must back up the Catalog on a regular basis to ensure that you are able to recover from an unfortunate event that caused a loss of the Catalog.");

    /* Wizard Files panel */
    public static final String LB_Panel_Files_title = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0a", "NetBackup Catalog Files");
    /**
     * The two trailing newlines leave a blank line after this text.
     */
    public static final String LB_Panel_Files_text = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0b", "Specify the location of the Catalog.\n\n");
    /**
     * This caption and the two strings after it show the accepted remote path forms: a server
     * name, a colon, then either a Unix path or a Windows drive and path. The doubled backslash in
     * the Java literal is a single backslash in the shown text, e.g. servername:C:\Path.
     */
    public static final String LB_Panel_Files_bottom_text0 = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0e", "Note: For paths on remote servers use the following formats:");
    public static final String LB_Panel_Files_bottom_text1 = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0f", "servername:/Path (for Unix server)");
    public static final String LB_Panel_Files_bottom_text2 = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0g", "servername:Drive:\\Path (for Windows server)");
    public static final String BT_more_info = ResourceTranslator.translateDefaultBundle("JnBBTcon" + "WZMI", "More Info...");

    /* Wizard Schedules panel */
    public static final String LB_Panel_schedules_title = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0c", "When to Back Up the Catalog");
    public static final String LB_Panel_schedules_text = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0d", "Because the Catalog files are used to restore files from standard backups, the process for backing them up is separate and different from standard backups.");
    /**
     * These two notes appear in parentheses, and each tells when one of the backup-timing choices
     * is suitable.
     */
    public static final String LB_Panel_schedules_text1 = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0o", "(Choose to avoid having to manually swap from the scheduled backup tape to the catalog backup tape every time a backup session is completed.)");
    public static final String LB_Panel_schedules_text2 = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0p", "(Use only to avoid manual media swapping between scheduled backups.  You must remember to start a catalog backup every day.)");
    /**
     * The two strings name the same help page under different help directories, help and helpDC.
     * They are resource paths, and they are translated so a locale can point to its own pages. A
     * locale that does not override the key keeps the en path in the default.
     */
    public static final String HT_Panel_schedules_more_info_BS = ResourceTranslator.translateDefaultBundle("JnBHPcon" + "WZ00", "vrts/nbu/help/en/CBWizScheduleHelp.html");
    public static final String HT_Panel_schedules_more_info_DC = ResourceTranslator.translateDefaultBundle("JnBHPcon" + "WZ01", "vrts/nbu/helpDC/en/CBWizScheduleHelp.html");

    /* Wizard Media Type panel */
    public static final String LB_Panel_media_type_title = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0i", "Media Type for the Destination");
    public static final String LB_Panel_media_type_text = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0j", "Select the type of media to use for the Catalog backup:");
    public static final String LB_media_type_option_1 = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0k", "Removable media");
    public static final String LB_media_type_option_2 = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0l", "Disk (hard drive)");
    /**
     * The suffix WZe0 matches the one used for LB_Panel_New_Volume_title, but the prefixes
     * JnBBTcon and JnBLBcon differ, so the bundle keys are distinct.
     */
    public static final String LB_Panel_media_type_more_info = ResourceTranslator.translateDefaultBundle("JnBBTcon" + "WZe0", "For more on risk and potential consequences, click More Info.");
    public static final String HT_Panel_media_type_more_info_BS = ResourceTranslator.translateDefaultBundle("JnBHPcon" + "WZ02", "vrts/nbu/help/en/CBWizMediaHelp.html");
    public static final String HT_Panel_media_type_more_info_DC = ResourceTranslator.translateDefaultBundle("JnBHPcon" + "WZ03", "vrts/nbu/helpDC/en/CBWizMediaHelp.html");

    /* Wizard Media ID panel */
    public static final String LB_Panel_media_removable_title = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0m", "Media ID for the Destination");
    public static final String LB_Panel_media_removable_text = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0n", "Select a volume to use for the Catalog backup.");
    public static final String LB_Panel_media_removable_warning = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0r", "Make a note of the media ID.  You must manually keep track of the volume containing the Catalog backups.");

    /* Wizard Directory Location panel */
    public static final String LB_Panel_media_disk_title = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0s", "Pathname for the Destination");
    public static final String LB_Panel_media_disk_text = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0t", "You have chosen to back up the Catalog to a disk.  NetBackup will create the directory if it does not exist.\n\n\nSpecify the pathname where the Catalog backups are to be saved.");
    /**
     * The \n\n leaves a blank line between the placement warning and the reminder to note the
     * pathname.
     */
    public static final String LB_Panel_media_disk_warning = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0v", "Warning: For data protection, this directory should reside on a different physical disk than the location of the Catalog.\n\nMake a note of the pathname.  You must manually keep track of the location of the Catalog backups.");

    /* Wizard Alternate panel */
    public static final String LB_Panel_alternate_title = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0w", "Alternating Destinations");
    /**
     * The alternate-destination titles further down pair with the primary ones: each names the
     * same step for the second destination.
     */
    public static final String LB_Panel_alternate_text = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0x", "For added protection, you can specify two destinations for backing up the Catalog.  If you select this option, NetBackup will alternate between the destinations you specify.");
    public static final String LB_Panel_alternate_checkbox = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0y", "Alternate media when backing up the Catalog.");

    /* Wizard New Alternate Media Type panel */
    public static final String LB_Panel_alternate_media_type_title = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ0z", "Media Type for the Alternate Destination");
    /* Wizard New Alternate Media ID panel */
    public static final String LB_Panel_media_removable_title_alt = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ1a", "Media ID for the Alternate Destination");
    /*Wizard New Alternate Directory Location panel */
    public static final String LB_Panel_media_disk_title_alt = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZ1b", "Pathname for the Alternate Destination");
    /* Wizard End panel */
    public static final String LB_Panel_end_text = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZa0", "You have finished configuring the Catalog backup.\n\n\n\nYou may change the Catalog backup properties at any time by running the NetBackup Catalog Backup application from the Configure menu on the launch screen.\n\n\n\nIf the required media is not in a drive when the Catalog backup starts, NetBackup will issue a mount request which will appear in the Device Monitor.  If you are not using a robotic tape device, you must then insert the media into the drive.\n\n\n\nTo save this Catalog backup configuration, click Finish.");
    /* Media Server panel */
    public static final String LB_Panel_backup_server_title = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZb0", "Media Server");
    /**
     * This key uses the "JnBL." prefix like the LBc_ constants below, unlike the "JnBLBcon" prefix
     * of its neighbours.
     */
    public static final String LB_specify_backup_server = ResourceTranslator.translateDefaultBundle("JnBL." + "conWZ0a", "Specify the media server to use for the backups.");
    /* no removable media */
    public static final String LB_Panel_No_Media_title = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZd0", "No Removable Media Available for Catalog Backups");
    /* configure a new volume */
    public static final String LB_Panel_New_Volume_title = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZe0", "Configure a New Volume");
    /* configure a new storage unit */
    public static final String LB_Panel_New_Storage_Unit_title = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZf0", "Configure a New Storage Unit");
    public static final String BT_Panel_Files_Next_Server = ResourceTranslator.translateDefaultBundle("JnBBTcon" + "WZ00", "Next Server");
    public static final String LB_Panel_Files_Add_Paths = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZg0", "Add the above paths to the list of Catalog paths.");
    public static final String DG_Panel_Files_Catalog_Locations = ResourceTranslator.translateDefaultBundle("JnBDGcon" + "WZ00", "Catalog Locations");
    public static final String LB_Panel_Files_Catalog_Paths = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZh0", "Catalog paths:");
    /**
     * {0} appears twice and both places take the first argument. With "hostB" and "timed out",
     * hostB is named in the opening sentence and again in the closing question, and {1} puts the
     * error text between blank lines.
     */
    public static final String FMT_Panel_Files_Get_OS_Type_Error = ResourceTranslator.translateDefaultBundle("JnBFMcon" + "WZ00", "Unable to determine the type of operating system on {0} due to the following error:\n\n{1}\n\nIs {0} a Windows NT/2000 NetBackup server?");
    /**
     * This is only the closing question of the format above, without the error part.
     */
    public static final String FMT_Panel_Files_Get_OS_Type = ResourceTranslator.translateDefaultBundle("JnBFMcon" + "WZ01", "Is {0} a Windows NT/2000 NetBackup server?");
    public static final String LB_Panel_Files_Must_Specify_Install_Path = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZi0", "You must specify an install path or choose not to add catalog paths for this server.");

    /**
     * The LBc_ names here mark captions built around a server name in {0}, e.g. "hostB" gives
     * "Current Server: hostB".
     */
    public static final String LBc_Panel_Files_Current_Server = ResourceTranslator.translateDefaultBundle("JnBL." + "conWZ00", "Current Server: {0}");
    public static final String LBc_Panel_Files_Server = ResourceTranslator.translateDefaultBundle("JnBL." + "conWZ01", "Server: {0}");
    public static final String BT_Panel_Files_Yes_to_all = ResourceTranslator.translateDefaultBundle("JnBBTcon" + "WZ01", "Yes to all");
    public static final String BT_Panel_Files_No_to_all = ResourceTranslator.translateDefaultBundle("JnBBTcon" + "WZ02", "No to all");
    /**
     * {0} names the server, e.g. "hostB" gives "Specify the NetBackup install path on hostB:".
     */
    public static final String LBc_Panel_Files_Specify_Install_Path = ResourceTranslator.translateDefaultBundle("JnBL." + "conWZ02", "Specify the NetBackup install path on {0}:");
    public static final String LBc_Panel_Files_Catalog_Paths = ResourceTranslator.translateDefaultBundle("JnBL." + "conWZ03", "Catalog paths on {0}:");
    /**
     * This is the error shown when no server name was given; the LBc_ constant that follows has a
     * similar name but is a selection prompt with no placeholder.
     */
    public static final String LB_Panel_Files_Must_Specify_Server = ResourceTranslator.translateDefaultBundle("JnBLBcon" + "WZj0", "A server name must be specified.");
    public static final String LBc_Panel_Files_Must_Specify_Server = ResourceTranslator.translateDefaultBundle("JnBL." + "conWZ04", "Select the server where the catalog paths are located:");
    public static final String DG_Panel_Files_Specify_Server = ResourceTranslator.translateDefaultBundle("JnBDGcon" + "WZ01", "Specify Server");
}

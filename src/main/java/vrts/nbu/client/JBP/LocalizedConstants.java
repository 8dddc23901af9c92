/*
 * Supplies the wording and image locations for the backup, archive and restore client. Each value
 * comes from one ResourceTranslator.translateDefaultBundle call, which takes a bundle key and the
 * English text written beside it. Every field here is an interface constant, so it is public,
 * static and final even where only final is written. None is a compile-time constant, so Java runs
 * all the initializers once, in textual order, the first time any field is read. If one of them
 * throws, the whole interface fails to initialize. Each image entry pairs a translated path string
 * with a URL built from it by Util.getURL, and one further field loads an Image from a URL held in
 * vrts.LocalizedConstants.
 */
package vrts.nbu.client.JBP;

import java.awt.Image;
import java.net.URL;

import vrts.common.utilities.ResourceTranslator;

/**
 *  Interface that provides localized constants.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //	Object field declarations
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // general strings:
    static final String JBP_TITLE                      = ResourceTranslator.translateDefaultBundle( "JnBClb_Title","Backup, Archive, and Restore - NetBackup" );
    /**
     * The first argument is the bundle key and the second is the English text kept in code. Keys
     * are never shown to users. Renaming a key detaches the constant from any bundle entry already
     * written under the old key, even if the English stays the same.
     */
    static final String JBP_TEXT                       = ResourceTranslator.translateDefaultBundle( "JnBClb__Text","You may backup, restore or archive your files on a specified Netbackup host.  To login, enter your username and password.");
    /**
     * The value is a resource path rather than display text. Because the path itself passes
     * through the translator, the help page that opens can differ by locale; the default points
     * into the en help tree.
     */
    static final String HELP_FILE                      = ResourceTranslator.translateDefaultBundle( "JnBHTcliHelp", "vrts/nbu/help/en/help.html" );
    /**
     * Holds a font family name, not a label. Dialog is one of the logical font names that every
     * Java runtime maps to a real font, which makes it a portable default for text in any locale.
     */
    static final String FNT_DEFAULT                    = ResourceTranslator.translateDefaultBundle( "JnBFNT___Def", "Dialog" );
    static final String BT_STARTRES                    = ResourceTranslator.translateDefaultBundle( "JnBC_StrtRes", "Start Restore" );
    static final String BT_STARTBKP                    = ResourceTranslator.translateDefaultBundle( "JnBC_StrtBkp", "Start Backup" );
    static final String BT_FIND_NOW                    = ResourceTranslator.translateDefaultBundle( "JnBC_FindNow", "Find Now" );
    /**
     * The trailing ellipsis follows the menu convention for an item that opens a further dialog.
     * It matches the other "..." entries such as MNe_Change_Destination, so translations should
     * keep it.
     */
    static final String MNe_Find                       = ResourceTranslator.translateDefaultBundle( "JnBClb__Find", "Find...");
    /**
     * This item and MN_Image_List name two different ways of setting a date: by calendar, or by
     * picking a range from the Backup History table titled by LAB_IMAGE_TABLE_TITLE.
     */
    static final String MN_Calendar                    = ResourceTranslator.translateDefaultBundle( "JnBCMNCalndr", "Use Calendar to set date" );
    static final String MN_Image_List                  = ResourceTranslator.translateDefaultBundle( "JnBCMNImgLst", "Use Backup History to set date range" );
    /**
     * Ends in a colon with no trailing space, so anything appended after it needs its own
     * separator. LAB_READING10, by contrast, ends in a space.
     */
    static final String LAB_READ_LOG                   = ResourceTranslator.translateDefaultBundle( "JnBLB__RdLog","Reading log data in:");
    /**
     * The six CREAT_ strings share one key stem with a running number from 0001 to 0006. The
     * numbers only keep the keys distinct and imply no order of display.
     */
    static final String CREAT_CONF 	                   = ResourceTranslator.translateDefaultBundle( "JnBCcrLB0001", "Creating Configuration Panel" );
    static final String CREAT_PROG                     = ResourceTranslator.translateDefaultBundle( "JnBCcrLB0002", "Creating Progress Panel" );
    static final String CREAT_BACK                     = ResourceTranslator.translateDefaultBundle( "JnBCcrLB0003", "Creating Backup Panel" );
    static final String CREAT_REST                     = ResourceTranslator.translateDefaultBundle( "JnBCcrLB0004", "Creating Restore Panel" );
    static final String CREAT_INIT                     = ResourceTranslator.translateDefaultBundle( "JnBCcrLB0005", "Initializing" );
    static final String CREAT_LAYO                     = ResourceTranslator.translateDefaultBundle( "JnBCcrLB0006", "Creating Layout" );

    // general labels:
    static final String LAB_CONF                       = ResourceTranslator.translateDefaultBundle( "JnBClbLB0101",   "Configuration"	);
    /**
     * The same wording appears inside MN_Image_List ("Use Backup History to set date range"), so a
     * translation should render both alike or the menu will name a table that does not exist.
     */
    static final String LAB_IMAGE_TABLE_TITLE          = ResourceTranslator.translateDefaultBundle( "JnBClbLB0102",   "Backup History"	);
    static final String LAB_TPROG                      = ResourceTranslator.translateDefaultBundle( "JnBClbLB0104",   "Task Progress"	);
    /**
     * LAB_BACKUP and LAB_RESTORE are bare nouns. LAB_BACKUP_F and LAB_RESTORE_F, just below, add
     * "Files" under their own keys, so each form can be translated on its own.
     */
    static final String LAB_BACKUP                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0105",   "Backup"	);
    static final String LAB_RESTORE                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0106",   "Restore"	);
    static final String LAB_BACKUP_F                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0107",  "Backup Files"	);
    static final String LAB_RESTORE_F                  = ResourceTranslator.translateDefaultBundle( "JnBClbLB0108", "Restore Files"	);
    /**
     * {0} is a single slot for the kind of backup. For example, filling it with "Full" gives
     * "Files Marked for Full Backup". A translation may move {0} but must keep it exactly once.
     */
    static final String LAB_BACKUP_L                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0109",   "Files Marked for {0} Backup"	);
    static final String LAB_TYPE_OF_BACKUP             = ResourceTranslator.translateDefaultBundle( "JnBClbLB0110",  "Type of Backup:"	);
    static final String LAB_NORMAL_BACKUP              = ResourceTranslator.translateDefaultBundle( "JnBClbLB0111","Normal Backup"	);
    static final String LAB_START_DATE                 = ResourceTranslator.translateDefaultBundle( "JnBClbLB0112", "Start Date"	);
    static final String LAB_END_DATE                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0113", "End Date"	);
    /**
     * Takes two arguments by index: {0} is the request number and {1} is the backup kind. With 2
     * and "Full" the result is "Request #2: Files Marked for Full Backup". Translations may
     * reorder the two slots, since each is found by its index.
     */
    static final String LAB_MULT_BACKUP_L              = ResourceTranslator.translateDefaultBundle( "JnBClbLB0114", 	"Request #{0}: Files Marked for {1} Backup"	);
    static final String LAB_FILES                      = ResourceTranslator.translateDefaultBundle( "JnBClbLB0115", "Contents of selected directory");
    static final String LAB_DATE_RANGE                 = ResourceTranslator.translateDefaultBundle( "JnBClbLB0116", "Date Range"	);
    /**
     * LAB_ARCHIVE is capitalized, while LAB_BACKUPS and LAB_ARCHIVES are lower-case plurals suited
     * to the middle of a sentence. Keeping that case distinction avoids capitals in the middle of
     * a phrase.
     */
    static final String LAB_ARCHIVE                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0117","Archive"	);
    static final String LAB_BACKUPS                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0118","backups"	);
    static final String LAB_ARCHIVES                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0119","archives"	);
    /**
     * Ends in a colon and reads as the second half of the "between:" phrases in LAB_ALL1 and
     * LAB_ALL2, pairing a start date with an end date.
     */
    static final String LAB_AND                        = ResourceTranslator.translateDefaultBundle( "JnBClbLB0121", "and:"	);
    static final String LAB_SHOW                       = ResourceTranslator.translateDefaultBundle( "JnBClbLB0122", "Show"	);
    /**
     * There are three media texts: a short heading, a heading that names Restore, and
     * LAB_NO_MEDIA_REQ for the case where the images are on disk and no media list applies.
     */
    static final String LAB_MEDIA_REQ                  = ResourceTranslator.translateDefaultBundle( "JnBClbLB0123",    "Media required"	);
    static final String LAB_RESTORE_MEDIA              = ResourceTranslator.translateDefaultBundle( "JnBClbLB0124","Media required for Restore"	);
    /**
     * The parenthesis in the text says that archiving deletes files after a successful backup. A
     * translation must keep that meaning, because this wording is what warns the user of the
     * deletion.
     */
    static final String LAB_ARCHIVE_FILES              = ResourceTranslator.translateDefaultBundle( "JnBClbLB0125","Archive files (delete files after successful backup)"	);
    static final String LAB_NO_MEDIA_REQ               = ResourceTranslator.translateDefaultBundle( "JnBClbLB0126",   "No media required for restore. Images are on disk."	);
    /**
     * Labels the source client, while LAB_RESTTO labels the destination client. Both end in a
     * colon like the other field labels.
     */
    static final String LAB_CLIENT                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0201", "Source client:"	);
    /**
     * The dashes are part of the translated value, so each bundle decides how this separator line
     * looks.
     */
    static final String LAB_DIR                        = ResourceTranslator.translateDefaultBundle( "JnBClbLB0202", "--- Directory ---"	);
    static final String LAB_MSGBOX                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0203", "Message Box"	);
    /**
     * LAB_READFS and LAB_DIRSTR are short, title-cased forms. The LAB_READING series that follows
     * gives fuller sentences for similar reads.
     */
    static final String LAB_READFS                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0207", "Reading Filesystem"	);
    static final String LAB_DIRSTR                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0208", "Directory Structure"	);
    /**
     * "Browse directory" reappears as an item in the checklist text of BPLIST_UPDATE_NO_FILES, so
     * the two should use the same term.
     */
    static final String LAB_DIRECT                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0211", "Browse directory:"	);
    static final String LAB_FILTER                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0214", "Filename filter:"	);
    /**
     * LAB_READING through LAB_READING10 are numbered rather than named, so the number says nothing
     * about content. Read each default to know which step a message describes before reusing one.
     */
    static final String LAB_READING                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0215", "Reading archive structure information"	);
    static final String LAB_READING2                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0216", "Reading archive information"	);
    static final String LAB_READING3                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0217", "Reading filesystem information"	);
    static final String LAB_READING4                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0218", "Reading filesystem directory information"	);
    static final String LAB_READING5                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0219", "Reading Backups Available"	);
    static final String LAB_READING6                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0220", "Reading Backup Information"	);
    /**
     * In each pair the 1 form speaks of backups and the 2 form of archives. LAB_MOST1/LAB_MOST2
     * name the most-recent choice, and LAB_ALL1/LAB_ALL2 name the range choice.
     */
    static final String LAB_MOST1                      = ResourceTranslator.translateDefaultBundle( "JnBClbLB0221",   "Most recent since last full backup"	);
    static final String LAB_MOST2                      = ResourceTranslator.translateDefaultBundle( "JnBClbLB0222",   "Most recent since last archive"	);
    static final String LAB_ALL1                       = ResourceTranslator.translateDefaultBundle( "JnBClbLB0223",	"All backups between:"	);
    static final String LAB_ALL2                       = ResourceTranslator.translateDefaultBundle( "JnBClbLB0224","All archives between:"	);
    /**
     * LAB_RESTSAME, LAB_RESTALT and LAB_RESTDIFF name three alternative ways to place restored
     * files: the original location, one new root that keeps the existing structure, or a separate
     * destination per item.
     */
    static final String LAB_RESTALT                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0225", "Restore everything to a different location (maintaining existing structure)."	);
    static final String LAB_OVEREX                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0226", "Overwrite existing files"	);
    /**
     * Has the same English as LAB_NEWDEST but a different key. A bundle can therefore word the two
     * "Destination" labels differently, and changing one does not change the other.
     */
    static final String LAB_DESTDIR               	   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0227",    "Destination");
    /**
     * The extra tab before the equals sign is only spacing and does not affect the value.
     */
    static final String LAB_AUTO 	              	   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0230", "Auto Refresh"	);
    static final String LAB_FULL 	                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0231", "Full Contents"	);
    static final String LAB_READING7                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0232", "Reading log files"	);
    static final String LAB_TASKPERF                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0233", 	"Tasks Performed"	);
    static final String LAB_RESULTS                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0234", "Results of the Task Selected Above"	);
    /**
     * The unit "seconds" is written into the label. Any number entered beside it is read in
     * seconds, so a translation must keep that unit.
     */
    static final String LAB_RATE                       = ResourceTranslator.translateDefaultBundle( "JnBClbLB0235", "Rate (seconds):");
    /**
     * Four task states: in progress, partial success, successful and failed. LAB_PARTIAL sits
     * between the two outcomes, and LAB_STAT_C is the column title above them.
     */
    static final String LAB_INPROG                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0236", "In Progress");
    static final String LAB_PARTIAL                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0237", "Partial Success");
    static final String LAB_SUCCESS                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0238", "Successful");
    static final String LAB_FAILED                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0239", "Failed");
    /**
     * Describes a choice between the path as browsed and the real path when the browse directory
     * is a link. The wording must keep that distinction for the option to make sense.
     */
    static final String LAB_RESOLVE                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0242",    "Use actual path if browse directory is linked"	);
    static final String LAB_READING8                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0243", "Reading Java Configuration"	);
    static final String LAB_READING9                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0244","Reading NetBackup Information"	);
    /**
     * LAB_REGISTRY and LAB_NETWORK use keys outside the numbered LB series. They match the
     * TR_DIR_REGISTRY and TR_DIR_NETWORK icons declared further down.
     */
    static final String LAB_REGISTRY                   = ResourceTranslator.translateDefaultBundle( "JnBCRegistry", "Registry" );
    static final String LAB_NETWORK                    = ResourceTranslator.translateDefaultBundle( "JnBC_Network", "Network" );

    static final String LAB_CTYPE                      = ResourceTranslator.translateDefaultBundle( "JnBClbLB0247", "Type of client:"	);
    /**
     * Ends with a trailing space, ready for a directory name to be appended, whereas LAB_READ_LOG
     * ends in a colon instead. Keep each ending in translation.
     */
    static final String LAB_READING10                  = ResourceTranslator.translateDefaultBundle( "JnBClbLB0251","Reading log files in ");
    /**
     * The extra tabs before the equals sign only align the source and do not change the value.
     */
    static final String LAB_NBSERVER 		           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0253", 	"NetBackup server:"	);
    static final String LAB_RESTTO                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0254","Destination client:");
    /**
     * The three restore-destination sentences each end in a full stop, unlike the colon-ended
     * field labels nearby.
     */
    static final String LAB_RESTSAME                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0255","Restore everything to its original location.");
    static final String LAB_RESTDIFF                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0256","Restore individual directories and files to different locations."	);
    static final String LAB_ORIGINAL                   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0257", "Source"	);
    /**
     * Paired with LAB_ORIGINAL ("Source") as a Source/Destination couple. LAB_SOURCE and
     * LAB_DESTINATION later give the same words with colons, under separate keys.
     */
    static final String LAB_NEWDEST                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0258", "Destination"	);
    /**
     * NOTES.INI is a file name and must stay exactly as written in every translation. Only the
     * sentence around it is translatable.
     */
    static final String LAB_SPEC_PART_SERVER		   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0259","Specify the absolute path for the NOTES.INI file associated with the server instance to be used:"	);
    /**
     * LAB_RNSOFTLINK, LAB_RNHARDLINK and LAB_NCROSSMOUNTS are option labels grouped under the
     * LAB_OPTIONS heading text.
     */
    static final String LAB_RNSOFTLINK		           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0260", "Rename soft links"	);
    static final String LAB_RNHARDLINK 		           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0261", "Rename hard links"	);
    static final String LAB_OPTIONS			           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0262", "Options"	);
    static final String LAB_NCROSSMOUNTS	           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0263", 	"Restore directories without crossing mount points"	);
    /**
     * LAB_WAIT_SECONDS is the bare unit word for the time in LAB_WAIT_TIME and is kept under its
     * own key. A language that puts the unit before the number can still order the two pieces
     * itself.
     */
    static final String LAB_WAIT_TIME			       = ResourceTranslator.translateDefaultBundle( "JnBClbLB0264","Time to wait for the database to go offline:"	);
    static final String LAB_WAIT_SECONDS		       = ResourceTranslator.translateDefaultBundle( "JnBClbLB0265","seconds"	);
    static final String LAB_WAIT_AVAILABLE	           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0266","Wait until resources are available."	);
    /**
     * LAB_RECOVERY_OPTIONS heads the recovery choices that follow. LAB_POINT_IN_TIME goes with
     * LAB_RECOVERY_TIME, which labels the time to recover to.
     */
    static final String LAB_RECOVERY_OPTIONS		   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0267","Recovery options"	);
    static final String LAB_RETAIN_ORIGINAL_ID		   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0268","Retain original IDs."	);
    static final String LAB_POINT_IN_TIME			   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0269","Recover database to the specified point in time."	);
    static final String LAB_RECOVERY_TIME			   = ResourceTranslator.translateDefaultBundle( "JnBClbLB0270","Recovery time:"	);
    /**
     * LAB_NEW_REPLICA_ID and LAB_NEW_DATABASE_ID differ in whether a replica ID is also
     * reassigned, and LAB_RETAIN_ORIGINAL_ID is the opposite of both. Translations must keep the
     * three clearly apart.
     */
    static final String LAB_NEW_REPLICA_ID		       = ResourceTranslator.translateDefaultBundle( "JnBClbLB0271","Assign new database ID and replica ID."	);
    static final String LAB_NEW_DATABASE_ID		       = ResourceTranslator.translateDefaultBundle( "JnBClbLB0272","Assign new database ID."	);
    /**
     * The key follows a different stem from the numbered LB keys around it. That only matters when
     * adding the entry to a bundle.
     */
    static final String LAB_DATABASE_IDENTIFICATION	   = ResourceTranslator.translateDefaultBundle( "JnBClb_DB_ID","Database Identification"	);
    static final String LAB_REM_LIST                   = ResourceTranslator.translateDefaultBundle( "JnBClbRemLst", "Remove from list"	);

    // table columns
    static final String LAB_NAME_C                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0301", "Name" );
    /**
     * Column headers for file listings. LAB_BDATE_C is the backup date, while LAB_MOD_C is the
     * file's own modification date.
     */
    static final String LAB_SIZE_C                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0302", "Size" );
    static final String LAB_MOD_C                      = ResourceTranslator.translateDefaultBundle( "JnBClbLB0304", "Modified" );
    static final String LAB_BDATE_C                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0305", "Backup Date" );
    static final String LAB_PATH_C                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0306", "Path" );
    static final String CH_Expires                     = ResourceTranslator.translateDefaultBundle( "JnBCHExpires", "Expires" );
    /**
     * The unit KB is part of the header text, so values shown under this column are meant to be
     * read in kilobytes.
     */
    static final String CH_Size_KB                     = ResourceTranslator.translateDefaultBundle( "JnBCHSize_KB", "Size(KB)" );
    /**
     * CH_Expires, CH_Size_KB, CH_Schedule_Type and CH_Compressed use a CH key stem rather than the
     * numbered LB series, though they sit in the same header group.
     */
    static final String CH_Schedule_Type               = ResourceTranslator.translateDefaultBundle( "JnBCHSchdTyp", "Schedule Type" );
    static final String CH_Compressed                  = ResourceTranslator.translateDefaultBundle( "JnBCHComprsd", "Compressed" );

    /**
     * The five headers LAB_PFILE_C through LAB_MEDIA_C title the columns of task and media tables.
     * LAB_STAT_C heads the state words declared above.
     */
    static final String LAB_PFILE_C                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0314", "Progress File" );
    static final String LAB_DATE_C                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0315", "Date" );
    static final String LAB_TASK_C                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0316", "Task" );
    static final String LAB_STAT_C                     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0317", "Status" );
    static final String LAB_MEDIA_C                    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0318", "Media ID" );

    // String constants:
    static final String ROOT_PC_1                      = ResourceTranslator.translateDefaultBundle( "JnBClbLB_RP1", "administrator" );  /// MUST BE LOWERCASE!!
    /**
     * The three entries from here to ROOT_UNIX are account names rather than phrases. Unlike the
     * labels around them, their exact spelling is what matters.
     */
    static final String ROOT_PC_2                      = ResourceTranslator.translateDefaultBundle( "JnBClbLB_RP2", "Administrator" );  /// MUST BE CAPITALIZED!!
    static final String ROOT_UNIX                      = ResourceTranslator.translateDefaultBundle( "JnBClbLB_RU1", "root" );
    /**
     * ARCH, FULL, INCR and USER share their suffixes with the GF_ and TR_ image pairs below, for
     * example GF_FULL and TR_FULL. The text and the icons are looked up under separate keys.
     */
    static final String ARCH                           = ResourceTranslator.translateDefaultBundle( "JnBClbLBArch", "User Archive" );
    static final String FULL                           = ResourceTranslator.translateDefaultBundle( "JnBClbLBFull", "Full Backup" );
    /**
     * The default "D/C Incremental" keeps its slash. A translation must keep it as one short term
     * that still fits wherever schedule types are listed.
     */
    static final String INCR                           = ResourceTranslator.translateDefaultBundle( "JnBClbLBIncr", "D/C Incremental" );
    static final String USER                           = ResourceTranslator.translateDefaultBundle( "JnBClbLBUser", "User Backup" );
    /**
     * The four marking commands come as single and "All" pairs. The MARKALL and UNMARKALL keys are
     * abbreviated differently but are still distinct keys.
     */
    static final String MARK                           = ResourceTranslator.translateDefaultBundle( "JnBClb__Mark", "Mark" );
    static final String MARKALL                        = ResourceTranslator.translateDefaultBundle( "JnBClbMrkAll", "Mark All" );
    static final String UNMARK                         = ResourceTranslator.translateDefaultBundle( "JnBClbUnmark", "Unmark" );
    static final String UNMARKALL                      = ResourceTranslator.translateDefaultBundle( "JnBClbUmrkAl", "Unmark All" );
    /**
     * The keys of UPDATE and UPDATE_TL differ only in the case of their last letter. The bundle
     * keys must stay case-sensitive for the two texts, "Refresh" and "Update Task List", to stay
     * apart.
     */
    static final String UPDATE                         = ResourceTranslator.translateDefaultBundle( "JnBClbLBUpdt", "Refresh");
    static final String UPDATE_TL                      = ResourceTranslator.translateDefaultBundle( "JnBClbLBUpdT", "Update Task List");
    /**
     * The backup keyword is optional. LAB_RESTORE_KEY asks for a phrase to search for, so the two
     * labels describe the setting and the searching of the same kind of phrase.
     */
    static final String LAB_BACKUP_KEY                 = ResourceTranslator.translateDefaultBundle( "JnBClbBkpKey", "Keyword phrase to associate with this backup or archive (optional):");
    static final String LAB_RESTORE_KEY                = ResourceTranslator.translateDefaultBundle( "JnBClbRstKey", "Keyword phrase to search for (optional):");
    /**
     * This option text, together with LAB_TRANS_LOGS and the TR_DIR_TRANS_LOGS icon, concerns
     * transaction logs. Each is looked up under its own key.
     */
    static final String LAB_DEL_TRANS_LOGS             = ResourceTranslator.translateDefaultBundle( "JnBClbDelLog", "Delete existing transaction logs prior to restore");
    static final String LAB_GENERAL                    = ResourceTranslator.translateDefaultBundle( "JnBClbGenerl", "General");
    static final String LAB_NORMAL                     = ResourceTranslator.translateDefaultBundle( "JnBCl_Normal", "Normal");
    static final String LAB_LOTUS_NOTES                = ResourceTranslator.translateDefaultBundle( "JnBCl__Lotus", "Lotus Notes");
    /**
     * LAB_TIR and LAB_RAW_PART sit beside LAB_NORMAL and LAB_LOTUS_NOTES as short names of backup
     * kinds. None of them carries a colon.
     */
    static final String LAB_TIR                    	   = ResourceTranslator.translateDefaultBundle( "JnBClbTIRBkp", "True image");
    static final String LAB_RAW_PART                   = ResourceTranslator.translateDefaultBundle( "JnBClbRawBkp", "Raw partition");
    /**
     * Labels a preview of the required media and matches the LAB_MEDIA_REQ and LAB_RESTORE_MEDIA
     * headings above.
     */
    static final String LAB_PREVIEW                    = ResourceTranslator.translateDefaultBundle( "JnBClbPrevue", "Preview Media Required");
    /**
     * LAB_CASE_INSEN, LAB_NAMED, LAB_FIND_TITLE and LAB_FILES_FOUND supply the texts of the find
     * dialog, next to BT_FIND_NOW and MNe_Find earlier in the file.
     */
    static final String LAB_CASE_INSEN                 = ResourceTranslator.translateDefaultBundle( "JnBClbCaseIn", "Perform case insensitive search"  );
    static final String LAB_NAMED                      = ResourceTranslator.translateDefaultBundle( "JnBClb_Named", "File or directory name:"   );
    static final String LAB_FIND_TITLE                 = ResourceTranslator.translateDefaultBundle( "JnBCFindTitl", "Find files"   );
    static final String LAB_FILES_FOUND                = ResourceTranslator.translateDefaultBundle( "JnBCFindRslt", "Results of Find" );

    static final String LAB_TRANS_LOGS                 = ResourceTranslator.translateDefaultBundle( "JnBCTransLog", "Backup Transaction logs" );

    /**
     * A single "Unknown" word under its own key. It fits in any slot that shows a value, such as a
     * status or a type.
     */
    static final String LAB_UNKNOWN                    = ResourceTranslator.translateDefaultBundle( "JnBClbUnknwn", "Unknown" );

    /**
     * These colon-ended forms differ from LAB_ORIGINAL and LAB_NEWDEST only by the colon and their
     * keys, so the two sets can be translated apart.
     */
    static final String LAB_SOURCE                     = ResourceTranslator.translateDefaultBundle( "JnBClbSource", "Source:"   );
    static final String LAB_DESTINATION                = ResourceTranslator.translateDefaultBundle( "JnBClbDestin", "Destination:"   );

    /**
     * The three menu items ending in "..." open a dialog. MN_Remove_Destination has none because
     * it acts at once. The MNe_ and MN_ prefixes follow that same split.
     */
    static final String MNe_Change_Destination         = ResourceTranslator.translateDefaultBundle( "JnBM.ChgDest", "Change Selected Destination(s)..." );
    static final String MNe_Global_Change_Destination  = ResourceTranslator.translateDefaultBundle( "JnBM.GblDest", "Change All Destinations...");
    static final String MNe_Add_Destination            = ResourceTranslator.translateDefaultBundle( "JnBM.AddDest", "Add Destination..." );
    static final String MN_Remove_Destination          = ResourceTranslator.translateDefaultBundle( "JnBMNRemDest", "Remove Selected Destination(s)" );

    /**
     * These three titles are the matching menu items with the ellipsis removed, so each dialog is
     * named after the command that opened it.
     */
    static final String Change_Dest_Title              = ResourceTranslator.translateDefaultBundle( "JnBCChgDstTl", "Change Selected Destinations");
    static final String Global_Change_Dest_Title       = ResourceTranslator.translateDefaultBundle( "JnBCChgGblTl", "Change All Destinations" );
    static final String Add_Dest_Title                 = ResourceTranslator.translateDefaultBundle( "JnBCAddDstTl", "Add Destination" );
    /**
     * The declaration wraps onto a second line, but it is still one field with one lookup.
     */
    static final String Multiple_Requests_Required_Title
                                                       = ResourceTranslator.translateDefaultBundle( "JnBCMltReqTl", "Multiple Requests Required"   );

    // --------------------------------------------------------------------------------
    // Tooltip objects for JBP:
    static final String TT_Update_Contents             = ResourceTranslator.translateDefaultBundle( "JnBJBPTT_Upd","Refresh the list for the selected directory" );
    /**
     * The tooltip texts describe the matching buttons: refresh, find and delete. TT_Delete limits
     * itself to tasks that have completed.
     */
    static final String TT_Find                        = ResourceTranslator.translateDefaultBundle( "JnBJBPTT_Fnd","Find items to restore" );
    static final String TT_Delete                      = ResourceTranslator.translateDefaultBundle( "JnBJBPTT_Dlt","Delete progress file for the selected task(s) which have completed" );

    // --------------------------------------------------------------------------------
    // Error/message strings:
    // Error/status messages and templates:
    static final String ERR_UNEXP                      = ResourceTranslator.translateDefaultBundle( "JnBCedER0001","Unexpected Error:");
    /**
     * The three "must be specified" errors match the server, source client and destination client
     * labels LAB_NBSERVER, LAB_CLIENT and LAB_RESTTO.
     */
    static final String ERR_NBSERVER   		           = ResourceTranslator.translateDefaultBundle( "JnBCedER0008",  "NetBackup server must be specified."   );
    static final String ERR_SRC_CLNT   		           = ResourceTranslator.translateDefaultBundle( "JnBCedER0009", "Source client must be specified."   );
    static final String ERR_DEST_CLNT                  = ResourceTranslator.translateDefaultBundle( "JnBCedER0010", "Destination client must be specified."   );
    /**
     * The key and the default text are split over two lines, but it is still a single call with
     * two arguments.
     */
    static final String ERR_INV_SRC_PATH               = ResourceTranslator.translateDefaultBundle( "JnBCedER0011"
                                                                                                , "Invalid Source pathname."   );
    static final String ERR_INV_DEST_PATH              = ResourceTranslator.translateDefaultBundle( "JnBCedER0012"
                                                                                                , "Invalid Destination pathname." );
    /**
     * The sentence explains that nothing changed because no Source matched. A translation should
     * keep the cause as well as the outcome.
     */
    static final String ERR_NO_DEST_CHANGED            = ResourceTranslator.translateDefaultBundle( "JnBCedER0013"
                                                                                                , "No Destinations were changed since none of the Sources matched the Source specified." );
    /**
     * Does no lookup of its own. It reuses the FMT_ErrStat value of the parent interface, so this
     * name and FMT_ErrStat always hold the same string.
     */
    static final String ERR_EXIT_STATUS                =  vrts.nbu.LocalizedConstants.FMT_ErrStat   ;

    static final String ERR_NONE_MATCH_FILTER          = ResourceTranslator.translateDefaultBundle( "JnBCedER0014"
                                                                                                , "None of the files match the specified filter." );

    /**
     * {0} is the client and {1} is the server. For example, with "alpha" and "nbmaster" the
     * default reads "Unable to get data for client alpha from server nbmaster."
     */
    static final String BPLIST_ERR                     = ResourceTranslator.translateDefaultBundle( "JnBCedBP0000","Unable to get data for client {0} from server {1}." );
    /**
     * The default is joined from string literals at compile time. Each \n ends a line, \n\n leaves
     * a blank line before the checklist, and the last item has no trailing newline.
     */
    static final String BPLIST_UPDATE_NO_FILES         = ResourceTranslator.translateDefaultBundle( "JnBCedBP0001"
                                                                                                , "There are no files matching the specified criteria.\n\n" +
                                                                                                    "Have you specified the correct:\n" +
                                                                                                    "-  Date range?\n" +
                                                                                                    "-  Browse directory?\n" +
                                                                                                    "-  Keyword?\n" +
                                                                                                    "-  NetBackup server?\n"+
                                                                                                    "-  Source client?" );
    /**
     * The escaped quotes put the name in double quotes. With "a.txt", "alpha" and "nbmaster" the
     * default reads: No files named "a.txt" were found for client alpha on server nbmaster.
     */
    static final String BPLIST_FIND_NO_FILES           = ResourceTranslator.translateDefaultBundle( "JnBCedBP0002"
                                                                                                , "No files named \"{0}\" were found for client {1} on server {2}." );
    /**
     * Same three slots and order as BPLIST_FIND_NO_FILES. It differs only by "matching" in place
     * of "named", for a pattern rather than an exact name.
     */
    static final String BPLIST_FIND_NO_FILES_WILD      = ResourceTranslator.translateDefaultBundle( "JnBCedBP0003"
                                                                                                , "No files matching \"{0}\" were found for client {1} on server {2}." );

    /**
     * {0} is the item already chosen. The "\n " starts the second line with a space, so that
     * sentence begins indented by one character.
     */
    static final String ONLY_ONE_VERSION_MAY_BE_SELECTED
                                                       = ResourceTranslator.translateDefaultBundle( "JnBCedOneSel", "A version of {0} has already been selected.\n "+
                                                                                                                                    "It must be unselected before this version can be selected." );
    /**
     * Ends in a colon, so it introduces lines that follow. WRN_MULT_REQUEST_FMT is the format
     * given for one such request line.
     */
    static final String WRN_MULTIPLE_BACKUP_REQUESTS_REQ =
                                                        ResourceTranslator.translateDefaultBundle( "JnBCedWRN001"
                                                                                                , "Multiple backup requests are required to satisfy this request:" );

    /**
     * {0} is the request number and {1} the kind. With 1 and "Full" this gives "Request #1 - Full
     * Backup". The style differs from LAB_MULT_BACKUP_L, which uses a colon and a longer phrase.
     */
    static final String WRN_MULT_REQUEST_FMT           = ResourceTranslator.translateDefaultBundle( "JnBCedFMT001"
                                                                                                , "Request #{0} - {1} Backup" );
    /**
     * A plain yes/no question with no placeholders, kept under its own key apart from the warning
     * text above.
     */
    static final String WRN_CONTINUE_QUESTION          = ResourceTranslator.translateDefaultBundle( "JnBCedQuestn"
                                                                                                , "Do you wish to continue?" );

	/**
	 * {0} appears twice and both places take the same argument. For example, "backup" gives "The
	 * backup was successfully initiated." followed by a question about viewing the progress of the
	 * backup.
	 */
	static final String OPERATION_INITIATED			   = ResourceTranslator.translateDefaultBundle( "JnBC__OpInit"
																								, "The {0} was successfully initiated.\n\nDo you want to view the progress of the {0}?" );

	/**
	 * The plural twin of OPERATION_INITIATED: one argument also fills both {0} slots. The caller
	 * chooses between the singular and the plural, so each language can adjust its verb forms.
	 */
	static final String OPERATIONS_INITIATED	 	   = ResourceTranslator.translateDefaultBundle( "JnBC_OpsInit"
																								, "The {0} were successfully initiated.\n\nDo you want to view the progress of the {0}?" );

	/////////////////////////////////////////////////////////////////////////////////////////////////////
	//	Localized Graphics file names block.
	/////////////////////////////////////////////////////////////////////////////////////////////////////

	static final String GF_ARCH 						   = ResourceTranslator.translateDefaultBundle( "JnBC____Arch"  , "vrts/nbu/images/ocarch.gif");
	  /**
	   * Only final is written, but interface fields are also public and static, so this is one
	   * shared URL built during interface initialization. It must stay below GF_ARCH, because
	   * naming a field declared later in an interface initializer is an illegal forward reference
	   * and does not compile.
	   */
	  final URL URL_GF_ARCH                  = vrts.common.utilities.Util.getURL(GF_ARCH);
	static final String GF_FULL 						   = ResourceTranslator.translateDefaultBundle( "JnBC____Full"  , "vrts/nbu/images/ocfull.gif");
	  final URL URL_GF_FULL                  = vrts.common.utilities.Util.getURL(GF_FULL);
	static final String GF_INCR 						   = ResourceTranslator.translateDefaultBundle( "JnBC____Incr"  , "vrts/nbu/images/ocincr.gif");
	  final URL URL_GF_INCR                  = vrts.common.utilities.Util.getURL(GF_INCR);
	static final String GF_USER 						   = ResourceTranslator.translateDefaultBundle( "JnBC____User"  , "vrts/nbu/images/ocuser.gif");
	  final URL URL_GF_USER                  = vrts.common.utilities.Util.getURL(GF_USER);
	/**
	 * The default file name suggests an animated GIF. Like the others, its URL is built once,
	 * right after the path is translated.
	 */
	static final String GF_NOTE_A                          = ResourceTranslator.translateDefaultBundle( "JnBCa___Note"   , "vrts/nbu/images/note-ani.gif");
	  final URL URL_GF_NOTE_A                = vrts.common.utilities.Util.getURL(GF_NOTE_A);

	//////////////////////////////////////////////////////////////
	//
	// Images for the Tree - JBP
	//
	//////////////////////////////////////////////////////////////

	// Directories:
	static final String TR_DIR_OPEN	 					= ResourceTranslator.translateDefaultBundle( "JjJTRDirOpen"   , 	"vrts/nbu/images/cbdiropen.gif");
	  /**
	   * TR_DIR_OPEN and TR_DIR_CLOSED are separate images for the two states of a directory node.
	   * Each URL line follows its own path line.
	   */
	  final URL URL_TR_DIR_OPEN              = vrts.common.utilities.Util.getURL(TR_DIR_OPEN);
	static final String TR_DIR_CLOSED 					= ResourceTranslator.translateDefaultBundle( "JjJTRDirShut"   , 	"vrts/nbu/images/cbdirshut.gif");
	  final URL URL_TR_DIR_CLOSED            = vrts.common.utilities.Util.getURL(TR_DIR_CLOSED);

       /**
        * The irregular indentation in this block has no effect. Each static path string is still
        * directly followed by the final URL built from it.
        */
       static final String TR_DIR_COMPUTER                     = ResourceTranslator.translateDefaultBundle( "JjJTR_Comptr", "vrts/nbu/images/computer-16.gif");
        final URL URL_TR_DIR_COMPUTER           = vrts.common.utilities.Util.getURL(TR_DIR_COMPUTER);
              /**
               * The network and registry icons match the LAB_NETWORK and LAB_REGISTRY labels.
               * TR_DIR_REG_KEY, just below, adds a separate image under its own key.
               */
              static final String TR_DIR_NETWORK                      = ResourceTranslator.translateDefaultBundle( "JjJTR_Netwrk", "vrts/nbu/images/network-16.gif");
        final URL URL_TR_DIR_NETWORK           = vrts.common.utilities.Util.getURL(TR_DIR_NETWORK);
             static final String TR_DIR_REGISTRY                     = ResourceTranslator.translateDefaultBundle( "JjJTR_Rgstry", "vrts/nbu/images/registry-16.gif");
        final URL URL_TR_DIR_REGISTRY          = vrts.common.utilities.Util.getURL(TR_DIR_REGISTRY);
             static final String TR_DIR_REG_KEY                      = ResourceTranslator.translateDefaultBundle( "JjJTR_RegKey", "vrts/nbu/images/key-16.gif");
        final URL URL_TR_DIR_REG_KEY          = vrts.common.utilities.Util.getURL(TR_DIR_REG_KEY);
             /**
              * The Lotus Notes and transaction-log icons match the LAB_LOTUS_NOTES and
              * LAB_TRANS_LOGS texts earlier in the file.
              */
             static final String TR_DIR_LOTUS_NOTES                  = ResourceTranslator.translateDefaultBundle( "JjJTR__Lotus", "vrts/nbu/images/lotusnotes-16.gif");
       final URL URL_TR_DIR_LOTUS_NOTES         = vrts.common.utilities.Util.getURL(TR_DIR_LOTUS_NOTES);
             static final String TR_DIR_TRANS_LOGS                   = ResourceTranslator.translateDefaultBundle( "JjJTR_TrnLog", "vrts/nbu/images/tlogs-16.gif");
       final URL URL_TR_DIR_TRANS_LOGS          = vrts.common.utilities.Util.getURL(TR_DIR_TRANS_LOGS);
             /**
              * The TR_DIR_EXCHANGE_ entries from here to TR_DIR_EXCHANGE_DIRECTORY are separate
              * tree icons, each with its own key, path and URL, so a bundle can replace any one of
              * them alone.
              */
             static final String TR_DIR_EXCHANGE_SERVER              = ResourceTranslator.translateDefaultBundle( "JjJTR_ExSrvr", "vrts/nbu/images/exchserver-16.gif");
       final URL URL_TR_DIR_EXCHANGE_SERVER       = vrts.common.utilities.Util.getURL(TR_DIR_EXCHANGE_SERVER);
             static final String TR_DIR_EXCHANGE_2000_SERVER         = ResourceTranslator.translateDefaultBundle( "JjJTREx2KSrv", "vrts/nbu/images/store-16.gif");
      final URL URL_TR_DIR_EXCHANGE_2000_SERVER  = vrts.common.utilities.Util.getURL(TR_DIR_EXCHANGE_2000_SERVER);
             static final String TR_DIR_EXCHANGE_MAILBOXES           = ResourceTranslator.translateDefaultBundle( "JjJTR_ExMbxs", "vrts/nbu/images/mailboxes-16.gif");
      final URL URL_TR_DIR_EXCHANGE_MAILBOXES    = vrts.common.utilities.Util.getURL(TR_DIR_EXCHANGE_MAILBOXES);
             static final String TR_DIR_EXCHANGE_USERS               = ResourceTranslator.translateDefaultBundle( "JjJTR_ExUser", "vrts/nbu/images/users-16.gif");
      final URL URL_TR_DIR_EXCHANGE_USERS        = vrts.common.utilities.Util.getURL(TR_DIR_EXCHANGE_USERS);
             static final String TR_DIR_EXCHANGE_FOLDERS             = ResourceTranslator.translateDefaultBundle( "JjJTR_ExFold", "vrts/nbu/images/folders-16.gif");
      final URL URL_TR_DIR_EXCHANGE_FOLDERS      = vrts.common.utilities.Util.getURL(TR_DIR_EXCHANGE_FOLDERS);
            static final String TR_DIR_EXCHANGE_STORAGE_GROUPS      = ResourceTranslator.translateDefaultBundle( "JjJTRStorGrp", "vrts/nbu/images/storage-group-16.gif");
      final URL URL_TR_DIR_EXCHANGE_STORAGE_GROUPS      = vrts.common.utilities.Util.getURL(TR_DIR_EXCHANGE_STORAGE_GROUPS);
            static final String TR_DIR_EXCHANGE_MESSAGE             = ResourceTranslator.translateDefaultBundle( "JjJTR__ExMsg", "vrts/nbu/images/message-16.gif");
      final URL URL_TR_DIR_EXCHANGE_MESSAGE      = vrts.common.utilities.Util.getURL(TR_DIR_EXCHANGE_MESSAGE);
            static final String TR_DIR_EXCHANGE_INFO                = ResourceTranslator.translateDefaultBundle( "JjJTR_ExInfo", "vrts/nbu/images/infostore-16.gif");
     final URL URL_TR_DIR_EXCHANGE_INFO         = vrts.common.utilities.Util.getURL(TR_DIR_EXCHANGE_INFO);
          static final String TR_DIR_EXCHANGE_DIRECTORY           = ResourceTranslator.translateDefaultBundle( "JjJTR_Ex_Dir", "vrts/nbu/images/directory-16.gif");
     final URL URL_TR_DIR_EXCHANGE_DIRECTORY    = vrts.common.utilities.Util.getURL(TR_DIR_EXCHANGE_DIRECTORY);
     // Drive Types:
    static final String TR_DIR_FLOPPY                       = ResourceTranslator.translateDefaultBundle( "JjJTR_Floppy", "vrts/nbu/images/floppy-16.gif");
     final URL URL_TR_DIR_FLOPPY                = vrts.common.utilities.Util.getURL(TR_DIR_FLOPPY);
    static final String TR_DIR_CDROM                        = ResourceTranslator.translateDefaultBundle( "JjJTR__CDROM", "vrts/nbu/images/cdrom-16.gif");
    final URL URL_TR_DIR_CDROM                  = vrts.common.utilities.Util.getURL(TR_DIR_CDROM);
    static final String TR_DIR_DRIVE                        = ResourceTranslator.translateDefaultBundle( "JjJTR__Drive", "vrts/nbu/images/drive-16.gif");
     final URL URL_TR_DIR_DRIVE                 = vrts.common.utilities.Util.getURL(TR_DIR_DRIVE);
    /**
     * Extra spacing before the equals sign is only layout. The URL line below still depends on
     * this field being declared first.
     */
    static final String TR_DIR_NET_DRIVE                        = ResourceTranslator.translateDefaultBundle( "JjJTRNetDriv", "vrts/nbu/images/netwrkdrive-16.gif");
    final URL URL_TR_DIR_NET_DRIVE              = vrts.common.utilities.Util.getURL(TR_DIR_NET_DRIVE);
    static final String TR_DIR_UNKNOWN_DRIVE                = ResourceTranslator.translateDefaultBundle( "JjJTRUnkwnDv", "vrts/nbu/images/drive-unknown-16.gif");
    final URL URL_TR_DIR_UNKNOWN_DRIVE          = vrts.common.utilities.Util.getURL(TR_DIR_UNKNOWN_DRIVE);

    // Files:
	static final String TR_FILE_DEFAULT 			= ResourceTranslator.translateDefaultBundle( "JjJTR_FilDef", "vrts/nbu/images/cbfile.gif");
	  final URL URL_TR_FILE_DEFAULT          = vrts.common.utilities.Util.getURL(TR_FILE_DEFAULT);
	/**
	 * TR_NO_READ is a separate image for entries that cannot be read, so it can be told apart from
	 * TR_FILE_DEFAULT at a glance.
	 */
	static final String TR_NO_READ                         = ResourceTranslator.translateDefaultBundle( "JjJTR_NoRead", "vrts/nbu/images/cbnoen.gif");
	  final URL URL_TR_NO_READ               = vrts.common.utilities.Util.getURL(TR_NO_READ);
	/**
	 * TR_DOC through TR_PICT are file-type icons, each a separate key and path. Adding a type
	 * means adding both the path line and its URL line, in that order.
	 */
	static final String TR_DOC	 						= ResourceTranslator.translateDefaultBundle( "JjJTR___dDoc"   , 	"vrts/nbu/images/cbdoc.gif");
	  final URL URL_TR_DOC                   = vrts.common.utilities.Util.getURL(TR_DOC);
	static final String TR_DOC_JAVA 					= ResourceTranslator.translateDefaultBundle( "JjJTR__dJava"   , 	"vrts/nbu/images/cbjava.gif");
	  final URL URL_TR_DOC_JAVA			     = vrts.common.utilities.Util.getURL(TR_DOC_JAVA);
	static final String TR_DOC_CLASS					= ResourceTranslator.translateDefaultBundle( "JjJTR_dClass"   , 	"vrts/nbu/images/cbjavac.gif" );
	  final URL URL_TR_DOC_CLASS             = vrts.common.utilities.Util.getURL(TR_DOC_CLASS);
	static final String TR_DOC_PROG 					= ResourceTranslator.translateDefaultBundle( "JjJTR__dProg"   , 	"vrts/nbu/images/cbprog.gif");
	  final URL URL_TR_DOC_PROG              = vrts.common.utilities.Util.getURL(TR_DOC_PROG);
	static final String TR_DOC_HTML						= ResourceTranslator.translateDefaultBundle( "JjJTR_dWorld"   , 	"vrts/nbu/images/cbwrld.gif");
	  final URL URL_TR_DOC_HTML              = vrts.common.utilities.Util.getURL(TR_DOC_HTML);
	static final String TR_LINK 					= ResourceTranslator.translateDefaultBundle( "JjJTR__dLink"   , 	"vrts/nbu/images/cblink.gif");
	  final URL URL_TR_LINK                  = vrts.common.utilities.Util.getURL(TR_LINK);
	static final String TR_PICT 					= ResourceTranslator.translateDefaultBundle( "JjJTR__dPict"   , 	"vrts/nbu/images/cbpict.gif");
	  final URL URL_TR_PICT			          = vrts.common.utilities.Util.getURL(TR_PICT);
	/**
	 * TR_USER, TR_FULL, TR_INCR and TR_ARCH use cb file names, while the GF_ images of the same
	 * suffixes at the top use oc file names. The two sets are distinct files under distinct keys.
	 */
	static final String TR_USER						= ResourceTranslator.translateDefaultBundle( "JjJTR___User"   , 	"vrts/nbu/images/cbuser.gif");
	  final URL URL_TR_USER                  = vrts.common.utilities.Util.getURL(TR_USER);
	static final String TR_FULL 					= ResourceTranslator.translateDefaultBundle( "JjJTR___Full"   , 	"vrts/nbu/images/cbfull.gif");
	  final URL URL_TR_FULL                  = vrts.common.utilities.Util.getURL(TR_FULL);
	/**
	 * TR_STOP, TR_WAIT, TR_GO and TR_GOSTOP are four separate images. TR_GOSTOP has a file of its
	 * own rather than being built from TR_GO and TR_STOP.
	 */
	static final String TR_STOP						= ResourceTranslator.translateDefaultBundle( "JjJTR___Stop"   , 	"vrts/nbu/images/cbstop.gif");
	  final URL URL_TR_STOP                  = vrts.common.utilities.Util.getURL(TR_STOP);
	static final String TR_WAIT 					= ResourceTranslator.translateDefaultBundle( "JjJTR___Wait"   , 	"vrts/nbu/images/cbwait.gif");
	  final URL URL_TR_WAIT                  = vrts.common.utilities.Util.getURL(TR_WAIT);
	static final String TR_GO   					= ResourceTranslator.translateDefaultBundle( "JjJTR_____Go"  , 	"vrts/nbu/images/cbgo.gif");
	  final URL URL_TR_GO                    = vrts.common.utilities.Util.getURL(TR_GO);
	static final String TR_INCR 					= ResourceTranslator.translateDefaultBundle( "JjJTR___Incr"   , 	"vrts/nbu/images/cbincr.gif");
	  final URL URL_TR_INCR                  = vrts.common.utilities.Util.getURL(TR_INCR);
	static final String TR_ARCH 					= ResourceTranslator.translateDefaultBundle( "JjJTR___Arch"   , 	"vrts/nbu/images/cbarch.gif");
	  final URL URL_TR_ARCH                  = vrts.common.utilities.Util.getURL(TR_ARCH);
	static final String TR_GOSTOP 					= ResourceTranslator.translateDefaultBundle( "JjJTR_GoStop"   , 	"vrts/nbu/images/cbgostop.gif");
	  final URL URL_TR_GOSTOP                = vrts.common.utilities.Util.getURL(TR_GOSTOP);
    // Graphics for toolbar buttons:
    static final String Gs_ADJUST_TZ = ResourceTranslator.translateDefaultBundle( "JjJGsAdjstTZ"  , "vrts/nbu/images/adjusttzs.gif");
    /**
     * Gs_ADJUST_TZ and Gl_ADJUST_TZ are two images under separate keys whose file names differ
     * only in their final letter. Each gets its own URL.
     */
    final URL URL_Gs_ADJUST_TZ = vrts.common.utilities.Util.getURL(Gs_ADJUST_TZ);
    static final String Gl_ADJUST_TZ = ResourceTranslator.translateDefaultBundle( "JjJGlAdjstTZ"  , "vrts/nbu/images/adjusttzl.gif");
    final URL URL_Gl_ADJUST_TZ = vrts.common.utilities.Util.getURL(Gl_ADJUST_TZ);
    /**
     * Like the other image paths, this one is resolved into a URL once, during interface
     * initialization, not each time it is used.
     */
    static final String Gs_FIND = ResourceTranslator.translateDefaultBundle( "JjJGs___Find"  , "vrts/nbu/images/finds.gif");
    final URL URL_Gs_FIND = vrts.common.utilities.Util.getURL(Gs_FIND);

    // Backup History graphic
    static final String GF_IMAGE_LIST    = ResourceTranslator.translateDefaultBundle( "JnBGF_ImgLst", "vrts/nbu/images/imagelist.gif");
    /**
     * The last URL built from a path declared in this file. Any new path and URL pair must keep
     * the path line above its URL line.
     */
    final URL URL_GF_IMAGE_LIST          = vrts.common.utilities.Util.getURL(GF_IMAGE_LIST);

    // info bubble icon
    final Image INFO_IMAGE = vrts.common.utilities.Util.getImage(vrts.LocalizedConstants.URL_GF_infobubble);

}

/*
 * Defines the shared names and lookup tables that the activity monitor screens use to find their
 * text, icons and table layout. Short string identifiers name menus, buttons, dialogs, filters and
 * messages, and the two-dimensional arrays pair each identifier with a resource key and a default
 * English text, many of them MessageFormat patterns with numbered placeholders. The job tables tie
 * field codes from AmtrJobItem to captions and to table column numbers, and the icon table adds a
 * size code and a gif path to each name. Because the tables match rows by string value, an
 * identifier and every row that uses it must stay spelled alike.
 */
package vrts.nbu.admin.amtr;

/**
 * Fields of an interface are implicitly public, static and final, so every value here is a
 * class-wide constant. The interface itself has no access modifier and is visible only inside this
 * package.
 */
interface AmtrConstants {

    /**
     * Icon size codes. GIF_MAPPING stores them as String.valueOf(SMALL) and String.valueOf(LARGE),
     * that is "1" and "3", so an icon lookup has to compare against the string form of the size,
     * not the int.
     */
    int SMALL = 1;
    int MEDIUM = 2;
    /**
     * MEDIUM appears in no row of GIF_MAPPING, so no icon row matches it. The connect_problem name
     * has a row only for SMALL.
     */
    int LARGE = 3;
    
    /**
     * Named error codes held as plain ints, so a numeric status can be compared against a name
     * instead of a literal number.
     */
    int CANNOT_CONNECT_ERR = 25;
    int  INVALID_SERVER_ERR = 37;
    int NOT_ALLOWED_ACCESS_ERR = 46;
    int HOST_UNREACHABLE_ERR = 47;
    
    // tags for gif file names that are generated
    String IMAGE_SUFFIX     = "-gif";
    /**
     * All four suffixes start with a hyphen, and the small and large variants put "sm" or "lg"
     * before "_gif". Joining one to a component name such as SAVE gives "save-sm_gif", and each
     * suffix gives a different string for the same name.
     */
    String IMAGE_SM_SUFFIX    = "-sm_gif";
    String IMAGE_LG_SUFFIX    = "-lg_gif";
    String TOOLTIP_SUFFIX   = "-tooltip";
    
    /**
     * A fixed marker string. Any test for it has to match the exact characters, including the
     * mixed case of its last three letters.
     */
    String DATA_ERROR_INDICATOR = "###EnD";

    /**
     * Fixed upper bounds named for the number of servers and the length of a command. Code that
     * enforces them should compare against these names so each limit can be changed in one place.
     */
    int SERVERS_MAX_ALLOWED = 1024;
    int COMMAND_LENGTH_MAX_ALLOWED = 92000;
    

    
    // component identifiers
    String FILE = "file";
    /**
     * The value "save" is also written as a literal in the first column of GIF_MAPPING and keys a
     * TOOL_TIP_MAPPING row. Changing it here without changing those literals would leave the save
     * icon rows unmatched.
     */
    String SAVE = "save";
    String SAVE_AS = "save_as";
    /**
     * CHANGE_HOST and CHANGE_SERVER are separate keys. The menu row uses CHANGE_HOST, the tool tip
     * row uses CHANGE_SERVER, and GIF_MAPPING has separate icon rows for the literals
     * "change-host" and "changeserver". Neither can be merged into the other or respelled on its
     * own.
     */
    String CHANGE_HOST = "change-host";
    String CHANGE_SERVER = "changeserver";
    /**
     * Its value matches the last GIF_MAPPING row, the only icon there with a SMALL entry and no
     * LARGE one.
     */
    String CONNECT_PROBLEM = "connect_problem";
    
    
    /**
     * These values mix hyphens, underscores and run-together words, so each has to be copied
     * exactly rather than rebuilt from a naming pattern.
     */
    String EXIT = "exit";
    String EDIT = "edit";
    String JOB_DETAILS = "job-details";
    /**
     * BUTTON_DELETE has this same value. In the same way, BUTTON_KILL shares KILL_JOB's value and
     * BUTTON_TROUBLESHOOTER shares TROUBLESHOOTER's. The menu and button tables each hold one of
     * each pair, so a lookup stays unambiguous only while it searches the intended table.
     */
    String DELETE = "delete";
    String KILL_JOB = "kill-job";
    String KILL_ALL_BACKUPS = "kill-all-backups";
    String SELECT_ALL = "select-all";
    String TROUBLESHOOTER = "troubleshooter";
    String VIEW = "view";
    String TOOLBAR = "toolbar";
    String STATUS_BAR = "status-bar";
    /**
     * REFRESH keys rows in BUTTON_LABEL_MAPPING, MENU_ITEM_MAPPING, TOOL_TIP_MAPPING and
     * GIF_MAPPING, and each row gives a different resource key. The table that is searched decides
     * which text or image comes back.
     */
    String REFRESH = "refresh";
    String PREFERENCES = "preferences";
    /**
     * HELP is likewise a row key in the button, menu, tool tip and icon tables, each with its own
     * resource key.
     */
    String HELP = "help";
    String HELP_TOPICS = "help-topics";
    String ABOUT_AM = "about-am";
    /**
     * The plain and _PU variants have separate MENU_ITEM_MAPPING rows with different resource keys
     * but the same default text. Two menus can therefore show the same label and still be told
     * apart by identifier.
     */
    String RUN_ACTIVITY_MONITOR = "run-activity-monitor";
    String RUN_ACTIVITY_MONITOR_PU = "run-activity-monitor-pu";
    /**
     * Three redisplay identifiers map to three different resource keys that all default to
     * "Redisplay Data".
     */
    String REDISPLAY_DATA = "redisplay_data";
    String REDISPLAY_DATA_PU = "redisplay_data_pu";
    String REDISPLAY_DATA_FLTR = "redisplay_data_fltr";
    String RECOGNIZE = "recognize";
    String IGNORE = "ignore";
    /**
     * Its value appears literally in GIF_MAPPING for both icon sizes. It also keys a menu row and
     * a tool tip row, and both rows use one resource key.
     */
    String APPEND_SERVER = "append-server";
    /**
     * Each help page comes as a pair whose paths differ only in the help directory, help versus
     * helpDC. All are slash-separated relative paths with an "en" segment, so pages for another
     * language would need paths of their own.
     */
    String PREFERENCES_HELP_BS = "vrts/nbu/help/en/AMPreferencesHelp.html";
    String PREFERENCES_HELP_DC = "vrts/nbu/helpDC/en/AMPreferencesHelp.html";
    String MAIN_HELP_BS = "vrts/nbu/help/en/AmtrMainHelp.html";
    String MAIN_HELP_DC = "vrts/nbu/helpDC/en/AmtrMainHelp.html";
    String FILTER_HELP_BS = "vrts/nbu/help/en/AMFilterHelp.html";
    String FILTER_HELP_DC = "vrts/nbu/helpDC/en/AMFilterHelp.html";
    
    
    /**
     * Keys the MENU_ITEM_MAPPING row whose default text is "Filters".
     */
    String SET_FILTER = "set_filter";
    

    // names of components
    String MAIN_TOOLBAR = "main-toolbar";
    /**
     * Keys of STATUS_BAR_FIELD_MAPPING. Each default text there is a pattern with a single
     * placeholder, {0}. For example, "Queued:{0}" with 7 gives "Queued:7".
     */
    String QUEUED = "queued";
    String ACTIVE = "active";
    String DONE = "done";
    String REQUEUED = "requeued";
    String TOTAL = "total";
    /**
     * Only STATUS_BAR_FIELD_MAPPING uses this value, and its pattern there is "Master Server:{0}".
     */
    String MASTER_SERVER = "server";
    
    /**
     * The single key of PREFERENCES_TAB_NAME_MAPPING, which lists one tab.
     */
    String SERVER_ACCESS = "server-access";
    
    // i18n Text frequently used
    String CHANGE_HOST_DIALOG_TITLE = "Change Master Server";
    /**
     * Unlike the other identifiers, these values are English sentences. They serve as the row keys
     * of CHANGE_SERVER_LABELS_MAPPING, where each row's default text repeats its own key word for
     * word, so an edit to one should be copied to the other.
     */
    String CHANGE_HOST_LABEL = "Enter name of Master Server to monitor:";
    String CHANGE_HOST_NONAME_ERR = "Master Server name not specified.";


    /**
     * Keys of SERVER_ACCESS_TAB_LABELS_MAPPING. COMMENT_LABEL's default text is a long advisory
     * sentence, and the others are short field captions.
     */
    String COMMENT_LABEL = "comments-label";
    String AUTO_REFRESH_LABEL = "auto-refresh-label";
    String SECONDS_LABEL = "seconds-label";
    String SERVER_NAME_LABEL = "server-name-label";
    
    /**
     * These two supply the question and the title of a confirmation prompt, and they are kept in
     * the same Server Access table as the labels above.
     */
    String APPLY_CHANGES_WARNING_TEXT = "apply_changes_warning";
    String APPLY_CHANGES_TITLE = "apply_changes_title";
    
    /**
     * Button keys for BUTTON_LABEL_MAPPING, where every row gives a resource key and a plain
     * caption with no placeholders.
     */
    String BUTTON_YES = "button_yes";
    String BUTTON_NO = "button_no";
    String BUTTON_CANCEL = "button_cancel";
    String BUTTON_CLOSE = "button_close";
    String BUTTON_DELETE = "delete";
    String BUTTON_KILL = "kill-job";
    String BUTTON_TROUBLESHOOTER = "troubleshooter";
    /**
     * The three filter buttons have keys of their own in BUTTON_LABEL_MAPPING, and their captions
     * appear in no other table.
     */
    String BUTTON_COMMIT_FILTERS = "button_commit_filters";
    String BUTTON_REVERT_DISPLAY = "button_revert_display";
    String BUTTON_CLEAR_DISPLAY = "button_clear_display";
    /**
     * HIDE_COL_LABEL and the labels below it key FILTER_TYPE_LABELS_MAPPING. Of those, the
     * unfiltered, exact, not exact, contains, not contains and regular expression labels name text
     * comparisons.
     */
    String HIDE_COL_LABEL = "hide-col-label";
    String UNFILTERED_LABEL = "unfiltered-label";
    String EXACT_MATCH_LABEL     = "exact_match_label";
    String NOT_EXACT_MATCH_LABEL = "not_exact_match_label";
    String CONTAINS_LABEL = "contains_label";
    String NOT_CONTAINS_LABEL = "not_contains_label";
    String REGULAR_EXPRESSION_LABEL = "regular_expression_label";

    /**
     * Comparison labels whose default texts spell out the input each one expects. After and before
     * take a date and time as MM/DD/YYYY HH:MM:SS, longer and shorter take a duration as HH:MM:SS,
     * and greater and less take a number. MALFORMED_DATE_TIME, INVALID_TIME and MALFORMED_INT name
     * the messages for input that does not fit.
     */
    String AFTER_LABEL = "after_label";
    String BEFORE_LABEL = "before_label";
    String LONGER_LABEL = "longer_label";
    String SHORTER_LABEL = "shorter_label";
    String GREATER_LABEL = "greater_label";
    String LESS_LABEL = "less_label";

    // TroubleShooter Labels
    String TS_PR_LABEL = "ts-pr-label";
    /**
     * Troubleshooter keys are entries in JOB_INFO_MAPPING. The error, ok and partial-ok labels
     * take {0} for the error code and {1} for the job number. For example, arguments 5 and 42 give
     * "An error code of 5 indicates that job # 42 failed because:".
     */
    String TS_JOB_ERROR_LABEL = "ts-joberr-label";
    String TS_JOB_OK_LABEL = "ts-jobok-label";
    String TS_JOB_PARTOK_LABEL = "ts-jobpartok-label"; // partial success
    /**
     * The recommendation, other resources and further diagnosis texts begin and end with line
     * breaks, as TS_PR_LABEL's does. They can be joined straight onto the surrounding text without
     * added separators.
     */
    String TS_RECOMMEND_LABEL = "ts-recommend-label";
    String TS_OTHER_RES_LABEL = "ts-other-res-label";
    String TS_FURTHERDIAG_LABEL = "ts-furtherdiag-label";
    String TS_FROM_ORIG_SRVR_LABEL = "ts-fromorigsrvr-label";
    /**
     * Both context labels default to plain names. TS_CONTEXT_LABEL's text begins with a space, so
     * it reads as a continuation of whatever is placed before it.
     */
    String TS_UNIX_LABEL = "ts-unix-label";
    String TS_WINDOWSNT_LABEL = "ts-windowsnt-label";
    String TS_CONTEXT_LABEL = "ts-context-label";
    


    /**
     * Keys a MISCELLANEOUS_TEXT row whose default text is "job activity data".
     */
    String SAD_PR_LABEL = "sad-pr-label";

    /**
     * Keys of MESSAGE_MAPPING. AUTO_REFRESH_DISABLED_MESSAGE's default ends with a colon and a
     * space and has no placeholder, so the problem text has to be appended after it.
     */
    String AUTO_REFRESH_DISABLED_MESSAGE = "auto-refresh-disabled-msg";
    String AUTO_REFRESH_IN_PROGRESS_MESSAGE = "auto-refresh-in-progress-msg";
    /**
     * Its pattern takes one argument, {0}, which follows the word "at".
     */
    String UNABLE_TO_CONNECT_MESSAGE = "unable-to-connect-msg";
    String NO_DATA_TO_SAVE_MESSAGE = "no-data-to-save-msg";
    /**
     * The default text has no placeholder and ends in "error code ", so the code is added by
     * concatenation. For example, appending 12 gives "Save failed with error code 12".
     */
    String GENERIC_SAVE_ERROR_MESSAGE = "generic-save-error-message";
    /**
     * {0} is the status code and {1} the server, so the code goes first in the argument array.
     */
    String GENERIC_STATUS_MESSAGE = "generic-status-message";
    /**
     * The default text has no placeholders and uses \n\n to make blank lines, so it can be shown
     * as is.
     */
    String KILL_INFO_MESSAGE = "kill-info-message";
    /**
     * The default text starts with a space and takes the server name as {0}.
     */
    String IGNORE_IGNORED_MESSAGE = "ignore-ignored-message";
    /**
     * Takes one argument, the server name, as {0}. It keys the last row of MESSAGE_MAPPING.
     */
    String NO_KNOWN_SERVER_MESSAGE = "no-known-server-msg";
    String OUT_OF_MEMORY_MESSAGE = "out-of-memory-msg";    
    /**
     * The default text starts with a space and has no placeholder, so the server name has to be
     * put in front by concatenation. For example, "alpha" plus this text gives "alpha is already
     * in Master Server list.".
     */
    String SERVER_IN_LIST_MESSAGE = "server-in-list-msg";
    
    /**
     * Takes the server as {0}, and its pattern has a line break between its two sentences.
     */
    String BPDBJOBS_DIED = "bpdbjobs-died";

    String BACKUPEXEC_NOT_SUPPORTED = "backupexec-not-supported";

    /**
     * Its default text closes the troubleshooting wizard and has no placeholders.
     */
    String TS_OTHER_RESOURCES = "ts-other-resources";
    /**
     * Takes no arguments. Its text points the user to the Filters item on the View menu, which
     * MENU_ITEM_MAPPING labels through SET_FILTER and VIEW.
     */
    String STALE_FILTERS = "stale-filters";
    /**
     * Takes three arguments. {0} is quoted as the filter's name, {1} follows a line break and {2}
     * follows two spaces. With MessageFormat, passing fewer arguments leaves the unfilled
     * placeholders printed literally.
     */
    String MALFORMED_RE = "malformed-re";
    /**
     * Takes four arguments, {0} through {3}, which is one more than MALFORMED_RE.
     */
    String MALFORMED_DATE_TIME = "malformed-date-time";
    /**
     * Takes two arguments: the quoted filter name as {0} and, after a line break, the rejected
     * value as {1}.
     */
    String MALFORMED_INT = "malformed-int";
    /**
     * Takes a single argument, {0}, placed after the sentence.
     */
    String INVALID_TIME = "invalid-time";

    /**
     * Keys of FRAME_TITLE_MAPPING. Of these titles, only JOB_DETAILS_TITLE's takes an argument.
     */
    String PREFERENCES_TITLE = "preferences-title";
    String JOB_DETAILS_TITLE = "job-details-title";
    String JOB_TROUBLESHOOTER_TITLE = "job-troubleshooter-title";
    String FILTERS_TITLE = "filters-title";

    // Text for dialogs
    String TAB_NAME_JOB_OVERVIEW = "tab_name_job_overview";
    /**
     * Keys of JOB_DETAILS_MAPPING, covering the dialog's two tab names, its section labels and the
     * per-try field captions. None of those default texts has a placeholder.
     */
    String TAB_NAME_DETAILED_STATUS = "tab_name_detailed_status";
    String JOB_INFO_LABEL = "job-info-label";
    String JOB_STATUS_LIST_LABEL = "job-status-list-label";
    String JOB_DETAILED_STATUS_LIST_LABEL = "job-detailed-status-list-label";
    String JOB_FILE_LIST_LABEL = "file-list-label";
    /**
     * Its default text is a row of dashes, used as an underline rather than as words.
     */
    String JOB_FILE_LIST_UNDERSCORE_LABEL = "file-list-underscore-label";
    String TRY_NUMBER_LABEL = "try-number-label";
    String TRY_JOB_PID_LABEL = "try-job-pid-label";
    String TRY_STARTED_LABEL = "try-started-label";
    String TRY_STORAGE_UNIT_LABEL = "try-storage-unit-label";
    String TRY_ELAPSED_LABEL = "try-elapsed-label";
    String TRY_MEDIA_SERVER_LABEL = "try-media-server-label";
    String TRY_ENDED_LABEL = "try-ended-label";
    String TRY_KBYTES_WRITTEN_LABEL = "try-kbytes-written-label";
    String TRY_FILES_WRITTEN_LABEL = "try-files-written-label";

    /**
     * Keys of JOB_INFO_MAPPING. Each of these eight default texts is a caption followed by {0} for
     * the value. For example, "Class: {0}" with "daily" gives "Class: daily".
     */
    String JOB_CLASS_LABEL = "job-class-label";
    String JOB_SCHEDULE_LABEL = "job-schedule-label";
    String JOB_SCHEDULE_TYPE_LABEL = "job-schedule-type-label";
    String JOB_PRIORITY_LABEL = "job-priority-label";
    String JOB_OWNER_LABEL = "job-owner-label";
    String JOB_GROUP_LABEL = "job-group-label";
    String JOB_MASTER_SERVER_LABEL = "job-master_server-label";
    String JOB_COMPRESSION_LABEL = "job-compression-label";

    /**
     * Keys of MISCELLANEOUS_TEXT, which holds plain output strings with no placeholders.
     */
    String NONE = "text-none";
    String YES = "text-yes";
    String NO = "text-no";
    /**
     * The only identifier here not written in capitals, so it has to be referenced with this exact
     * spelling.
     */
    String WindowsNT = "text-windowsnt";
    String MASTER_OF_MASTERS = "master-of-masters-label";
    /**
     * The value names a table title, while the default text it maps to is just "Master".
     */
    String MASTER = "master-table-title";

    /** the first value is the key, the second is the text to display for the column header,
        the third is the column number as a string.
     **/
    String[][] JOB_COLUMN_HEADER_NAMES = {
        { "JnBamtJB__Id", "Job Id", "1" },
        { "JnBamtJBType", "Type", "2" },
        { "JnBamtJBStte", "State", "3" },
        { "JnBamtJBStat", "Status", "4" },
        { "JnBamtJBClas", "Class", "5" },
        { "JnBamtJBSchd", "Schedule", "6" },
        { "JnBamtJBClnt", "Client", "7"  },
        { "JnBamtJBMdSr", "MediaSrv", "8" },
        { "JnBamtJBStrt", "Start Time", "9" },
        { "JnBamtJBElap", "Elapsed Time", "10" },
        { "JnBamtJBEnde", "End Time", "11" },
        { "JnBamtJBStUn", "St. Unit", "12" },
        { "JnBamtJB_Try", "Try", "13" },
        { "JnBamtJBOper", "Operation", "14" },
        { "JnBamtJBKByt", "Kilobytes", "15"  },
        { "JnBamtJBFils", "Files", "16" },
        { "JnBamtJBPNme", "Pathname", "17" },
        { "JnBamtJBPcCm", "% Comp. (Est.)", "18" },
        { "JnBamtJB_PID", "Job PID", "19" },
        { "JnBamtJBOwnr", "Owner", "20"  },
        { "JnBamtJBMstr", "Master", "0" }
    };

    /**
     * Each row gives a resource key, a caption and the AmtrJobItem field code as a decimal string,
     * so matching a code means comparing against its String.valueOf form. The 29 rows exceed the
     * 21 codes that JOB_ITEM_FIELD_CODES_TO_COLUMNS maps to columns 0 to 20. Priority, group,
     * compression and the five type fields have captions but no column. JOB_COLUMN_HEADER_NAMES
     * lists Master last with column "0", so column order comes from each row's third element, not
     * its array position.
     */
    String[][] JOB_ITEM_FIELD_LABELS = {
        { "JnBamtFL__Id", "Job ID:", String.valueOf(AmtrJobItem.FC_JOB_ID) }, 
        { "JnBamtFLType", "Job type:", String.valueOf(AmtrJobItem.FC_JOB_TYPE) }, 
        { "JnBamtFLStte", "Job state:", String.valueOf(AmtrJobItem.FC_JOB_STATE) }, 
        { "JnBamtFLStat", "Status:", String.valueOf(AmtrJobItem.FC_JOB_STATUS) }, 
        { "JnBamtFLClas", "Class:", String.valueOf(AmtrJobItem.FC_JOB_CLASS) }, 
        { "JnBamtFLSchd", "Schedule:", String.valueOf(AmtrJobItem.FC_JOB_SCHEDULE) }, 
        { "JnBamtFLClnt", "Client:", String.valueOf(AmtrJobItem.FC_JOB_CLIENT) }, 
        { "JnBamtFLMdSr", "MediaSrv:", String.valueOf(AmtrJobItem.FC_JOB_SERVER) }, 
        { "JnBamtFLStrt", "Start time:", String.valueOf(AmtrJobItem.FC_JOB_STARTED) }, 
        { "JnBamtFLElap", "Elapsed time:", String.valueOf(AmtrJobItem.FC_JOB_ELAPSED) }, 
        { "JnBamtFLEnde", "End time:", String.valueOf(AmtrJobItem.FC_JOB_ENDED) }, 
        { "JnBamtFLStUn", "St. unit:", String.valueOf(AmtrJobItem.FC_JOB_STORAGE_UNIT) }, 
        { "JnBamtFL_Try", "Try:", String.valueOf(AmtrJobItem.FC_JOB_TRY) }, 
        { "JnBamtFLOper", "Operation:", String.valueOf(AmtrJobItem.FC_JOB_OPERATION) }, 
        { "JnBamtFLKByt", "Kilobytes:", String.valueOf(AmtrJobItem.FC_JOB_KBYTES) }, 
        { "JnBamtFLFils", "Files:", String.valueOf(AmtrJobItem.FC_JOB_FILES) }, 
        { "JnBamtFLPNme", "Current file:", String.valueOf(AmtrJobItem.FC_JOB_PATHNAME) }, 
        { "JnBamtFLPcCm", "Percent completed: {0}%", String.valueOf(AmtrJobItem.FC_JOB_PERCENT_COMPLETED) }, 
        { "JnBamtFL_PID", "Job PID:", String.valueOf(AmtrJobItem.FC_JOB_PID) }, 
        { "JnBamtFLOwnr", "Owner:", String.valueOf(AmtrJobItem.FC_JOB_OWNER) }, 
        { "JnBamtFLPrrt", "Priority:", String.valueOf(AmtrJobItem.FC_JOB_PRIORITY) }, 
        { "JnBamtFL_Grp", "Group:", String.valueOf(AmtrJobItem.FC_JOB_GROUP) }, 
        { "JnBamtFLMSrv", "Master server:", String.valueOf(AmtrJobItem.FC_JOB_MASTER_SERVER) }, 
        { "JnBamtFLBkTp", "Backup type:", String.valueOf(AmtrJobItem.FC_JOB_BACKUP_TYPE) }, 
        { "JnBamtFLRsTp", "Restore type:", String.valueOf(AmtrJobItem.FC_JOB_RESTORE_TYPE) }, 
        { "JnBamtFLArTp", "Archive type:", String.valueOf(AmtrJobItem.FC_JOB_ARCHIVE_TYPE) }, 
        { "JnBamtFLClTp", "Class type:", String.valueOf(AmtrJobItem.FC_JOB_CLASS_TYPE) }, 
        { "JnBamtFLCmpr", "Compression:", String.valueOf(AmtrJobItem.FC_JOB_COMPRESSION) }, 
        { "JnBamtFLSchT", "Schedule type:", String.valueOf(AmtrJobItem.FC_JOB_SCHEDULE_TYPE) }, 
    };

    /** maps job field numbers to column numbers for the table **/
    String[][] JOB_ITEM_FIELD_CODES_TO_COLUMNS = {
        { String.valueOf(AmtrJobItem.FC_JOB_MASTER_SERVER),  "0"  },
        { String.valueOf(AmtrJobItem.FC_JOB_ID),             "1"  },
        { String.valueOf(AmtrJobItem.FC_JOB_TYPE),           "2"  },
        { String.valueOf(AmtrJobItem.FC_JOB_STATE),          "3"  },
        { String.valueOf(AmtrJobItem.FC_JOB_STATUS),         "4"  },
        { String.valueOf(AmtrJobItem.FC_JOB_CLASS),          "5"  },
        { String.valueOf(AmtrJobItem.FC_JOB_SCHEDULE),       "6"  },
        { String.valueOf(AmtrJobItem.FC_JOB_CLIENT),         "7"  },
        { String.valueOf(AmtrJobItem.FC_JOB_SERVER),         "8"  },
        { String.valueOf(AmtrJobItem.FC_JOB_STARTED),        "9"  },
        { String.valueOf(AmtrJobItem.FC_JOB_ELAPSED),        "10" },
        { String.valueOf(AmtrJobItem.FC_JOB_ENDED),          "11" },
        { String.valueOf(AmtrJobItem.FC_JOB_STORAGE_UNIT),   "12" },
        { String.valueOf(AmtrJobItem.FC_JOB_TRY),            "13" },
        { String.valueOf(AmtrJobItem.FC_JOB_OPERATION),      "14" },
        { String.valueOf(AmtrJobItem.FC_JOB_KBYTES),         "15" },
        { String.valueOf(AmtrJobItem.FC_JOB_FILES),          "16" },
        { String.valueOf(AmtrJobItem.FC_JOB_PATHNAME),       "17" },
        { String.valueOf(AmtrJobItem.FC_JOB_PERCENT_COMPLETED), "18" },
        { String.valueOf(AmtrJobItem.FC_JOB_PID),            "19" },
        { String.valueOf(AmtrJobItem.FC_JOB_OWNER),          "20" }
    };
    
    /*
     * Icon Image Mapping Table
     */    
    /** Lookup table mapping component names and icon sizes to image keys and gif paths **/
    String[][] GIF_MAPPING = {
        { "save",           String.valueOf(SMALL),    "JjJGFs____Sv",   "vrts/nbu/images/saves.gif" },
        { "save",           String.valueOf(LARGE),    "JjJGFl____Sv",   "vrts/nbu/images/savel.gif" },

        { "refresh",        String.valueOf(SMALL),    "JjJGFs_Refre",   "vrts/nbu/images/refreshs.gif" },
        { "refresh",        String.valueOf(LARGE),    "JjJGFl_Refre",   "vrts/nbu/images/refreshl.gif" },

        { "help",           String.valueOf(SMALL),    "JnBGs___Help",   "vrts/nbu/images/helps.gif" },
        { "help",           String.valueOf(LARGE),    "JnBGl___Help",   "vrts/nbu/images/helpl.gif" },

        { "change-host",    String.valueOf(SMALL),    "JjGFs____CH",    "vrts/nbu/images/changehosts.gif" },
        { "change-host",    String.valueOf(LARGE),    "JjGFl____CH",    "vrts/nbu/images/changehostl.gif" },
        
        { "changeserver",  String.valueOf(SMALL),    "JjGFs____CS",    "vrts/nbu/images/masters.gif" },
        { "changeserver",  String.valueOf(LARGE),    "JjGFl____CS",    "vrts/nbu/images/masterl.gif" },
             
        { "append-server",  String.valueOf(SMALL),    "JjGFs____AS",    "vrts/nbu/images/appendhosts.gif" },
        { "append-server",  String.valueOf(LARGE),    "JjGFl____AS",    "vrts/nbu/images/appendhostl.gif" },
        
        { "connect_problem",String.valueOf(SMALL),    "JjGFsProblm",    "vrts/nbu/admin/reports/images/ProblemsS.gif" }
    
    };

    /**
     * A single row rather than a table, with the same three parts as the rows of the tables around
     * it: component name, resource key and default text.
     */
    String[] TOOLBAR_MAPPING = { MAIN_TOOLBAR, "JcMuti000105", "Show toolbar" };

    /** Lookup table used to map the names of the Buttons to specific i18n key-value pairs. **/
    String[][] BUTTON_LABEL_MAPPING = {
        {HELP,             "JjJBT___Help",     "Help" },
        {REFRESH,          "JjJBTRefresh",     "Refresh"},
        {BUTTON_YES,       "JjJBT____Yes",     "Yes"},
        {BUTTON_NO,        "JjJBT_____No",     "No"},
        {BUTTON_CANCEL,    "JjJBT_Cancel",     "Cancel"},
        {BUTTON_CLOSE,     "JjJBT__Close",     "Close"},
        {BUTTON_DELETE,    "JjJBT_Delete",     "Delete"},
        {BUTTON_COMMIT_FILTERS,           "JjJBTFltComt",     "Commit Filters"},
        {BUTTON_REVERT_DISPLAY,           "JjJBTFltRvDs",     "Revert Display"},
        {BUTTON_CLEAR_DISPLAY,            "JjJBTFltClrD",     "Clear Display"},
        {BUTTON_TROUBLESHOOTER,           "JjJBTTrblsht",     "Troubleshooter"},
        {BUTTON_KILL,                     "JnBamt__Kill",     "Kill"},
    };

    /** Lookup table used to map the names of the components to specific i18n key-value pairs. **/
    String[][] MENU_ITEM_MAPPING = {
        {FILE,                  "JjJMN___File",     "File"},
        {CHANGE_HOST,           "JjJMNChgSrvr",     "Change Master Server"},
        {SAVE,                  "JjJMN___Save",     "Save"},
        {SAVE_AS,               "JjJM._SaveAs",     "Save As..."},
        {EXIT,                  "JjJMN___Exit",     "Exit"},

        {EDIT,                  "JjJMN___Edit",     "Edit"},
        {JOB_DETAILS,           "JnBamtJobDet",     "Job Details"},
        {DELETE,                "JjJMN_Delete",     "Delete"},
        {KILL_JOB,              "JnBM_KillJob",     "Kill Job"},
        {KILL_ALL_BACKUPS,      "JnBKillAllJo",     "Kill All Backups"},
        {SELECT_ALL,            "JnBamtrSelAl",     "Select All"},

        {VIEW,                  "JjJMN___View",     "View"},
        {TOOLBAR,               "JnBMNToolbar",     "Toolbar"},
        {STATUS_BAR,            "JnBamtSttbar",     "Status Bar"},
        {REFRESH,               "JjJMNRefresh",     "Refresh"},
        {PREFERENCES,           "JjJM.Prefere",     "Preferences..."},
        {TROUBLESHOOTER,        "JjJMNTrblsht",     "Troubleshooter"},

        {HELP,                  "JjJMN___Help",     "Help"},
        {HELP_TOPICS,           "JjJM.HelpTop",     "Help Topics..."},
        {ABOUT_AM,              "JnBamtAbouAM",     "About Activity Monitor..."},
        //keys for right popup menu
        {RUN_ACTIVITY_MONITOR,  "JjJMNRunAmtr",     "Run Activity Monitor"},
        { REDISPLAY_DATA,         "JjJMNRedispl", "Redisplay Data" },

        {RUN_ACTIVITY_MONITOR_PU,"JjJMNRunAmpu",     "Run Activity Monitor"},
        {REDISPLAY_DATA_PU,      "JjJMNRedispu", "Redisplay Data" },
        {REDISPLAY_DATA_FLTR,    "JjJMNRedisfl",     "Redisplay Data"},

        {RECOGNIZE,             "JjJMNRecognz",     "Recognize"},
        {IGNORE,                "JjJMN_Ignore",     "Ignore"},        
        {APPEND_SERVER,  "JjJMNApndSrv", "Append Master Server" },
        {SET_FILTER,            "JjJMNSetFltr", "Filters" },
    };

    /** Lookup table used to map the name of these components to specific i18n key-value pairs. **/
    String[][] TOOL_TIP_MAPPING = {
        { REFRESH,  "JnBamtTT_Ref", "Refresh Display" },
        { SAVE,  "JnBamtTT_Sav", "Save" },
        { HELP,  "JnBamtTTHelp", "Help" },
        { CHANGE_SERVER,  "JnBamtTTChgH", "Change Master Server" },
        // will be using the same MENU_ITEM_MAPPING definition for these next
        { APPEND_SERVER,  "JjJMNApndSrv", "Append Master Server" }
    };

    /** Sets up a lookup table used to map the names of the status bar components to specific i18n
        key-value pairs.  Note that they require  extra field to specify the format string (number of arguments).
     **/
    String[][] STATUS_BAR_FIELD_MAPPING = {
        {QUEUED,    "JnBamtQueued", "Queued:{0}" },
        {ACTIVE,    "JnBamtActive", "Active:{0}" },
        {DONE,    "JnBamt__Done", "Done:{0}" },
        {REQUEUED,    "JnBamtRequed", "Requeued:{0}" },
        {TOTAL,"JnBamt_Total", "Total:{0}" },
        {MASTER_SERVER,    "JnBamtServer", "Master Server:{0}" },
    };


    /**
        Lookup table used to map the names of the pieces of the Tabbed Dialog preferences to specific i18n
        key-value pairs.
    **/
    String[][] PREFERENCES_TAB_NAME_MAPPING = {
        { SERVER_ACCESS,  "JnBamtSrvAcc", "Server Access" }
    };

    /**
        Lookup table used to map the names of the pieces of the Server Access tab to specific i18n
        key-value pairs.
    **/
    String[][] SERVER_ACCESS_TAB_LABELS_MAPPING = {
        { COMMENT_LABEL,  "JnBamtCommnt", "If a large number of jobs (e.g. 500 or more) is displayed on the Activity Monitor, then the refresh rate should be sufficiently large (e.g. 10 seconds) so that the Monitor has time to refresh all of the data." },
        { AUTO_REFRESH_LABEL,  "JnBamtAutoRf", "Automatic refresh: " },
        { SECONDS_LABEL,  "JnBamtSecnds", "Rate: (seconds)" },
        { SERVER_NAME_LABEL,  "JnBamtSrvChg", "Master Server name:" },
        { APPLY_CHANGES_WARNING_TEXT,  "JnBapplChWrn", "Do you want to apply the changes you made to the Server Access parameters?" },
        { APPLY_CHANGES_TITLE,  "JnBapplChWrt", "Activity Monitor Warning" },
    };

    /**
        Lookup table used to map the names of the components to specific i18n key-value pairs.
    **/
    String[][] FILTER_TYPE_LABELS_MAPPING = {
        { UNFILTERED_LABEL,  "JnBamtFlUnfl", "Unfiltered" },
        { EXACT_MATCH_LABEL,  "JnBamtFlExMa", "Field exactly matching" },
        { NOT_EXACT_MATCH_LABEL,  "JnBamtFlNxMa", "Field NOT exactly matching" },
        { CONTAINS_LABEL,  "JnBamtFlCont", "Field contains" },
        { NOT_CONTAINS_LABEL,  "JnBamtFlNCon", "Field does NOT contain" },
        { REGULAR_EXPRESSION_LABEL,  "JnBamtFlRegX", "Regular Expression" },
        { AFTER_LABEL,  "JnBamtFlAftr", "after MM/DD/YYYY HH:MM:SS" },
        { BEFORE_LABEL,  "JnBamtFlBfor", "before MM/DD/YYYY HH:MM:SS" },
        { LONGER_LABEL,  "JnBamtFlLngr", "longer than HH:MM:SS" },
        { SHORTER_LABEL,  "JnBamtFlShrt", "shorter than HH:MM:SS" },
        { GREATER_LABEL,  "JnBamtFlGrtr", "greater than ###" },
        { LESS_LABEL,  "JnBamtFlLess", "less than ###" },
        { HIDE_COL_LABEL,  "JnBamtFlHidC", "Hide Col." },

    };

    /** Lookup table used to map previously used form of changing the server name to the new dialog.
    **/
    String[][] CHANGE_SERVER_LABELS_MAPPING = {
        { CHANGE_HOST_DIALOG_TITLE,  "JnBamtChSvTi", "Change Master Server" },
        { CHANGE_HOST_LABEL,         "JnBamtChSvLb", "Enter name of Master Server to monitor:"},
        { CHANGE_HOST_NONAME_ERR,    "JnBamtChSvNn", "Master Server name not specified." },
    };

    /**
        Lookup table used to map the names of the components to specific i18n key-value pairs.
    **/
    String[][] MESSAGE_MAPPING = {
        { AUTO_REFRESH_IN_PROGRESS_MESSAGE,  "JnBamtarfsip", "Currently unable to perform operation due to autorefresh in progress "},
        { STALE_FILTERS,  "JnBamtStaFlt", "Activity monitor filters set in a previous session are being used in this session. Click Filters on the View menu for more information." },
        { MALFORMED_RE,  "JnBamtMalfRE", "Malformed Regular Expression specified in \"{0}\" filter:\n{1}.  {2}" },
        { MALFORMED_DATE_TIME, "JnBamtMalfDt", "Malformed Date-Time specified in \"{0}\" filter:\n{1}   {2}  {3}" },
        { INVALID_TIME, "JnBamtInvTim", "Invalid time value. {0}" },
        { MALFORMED_INT, "JnBamtMalfIn", "Malformed Integer specified in \"{0}\" filter:\n{1}" },
        { AUTO_REFRESH_DISABLED_MESSAGE,  "JnBamtarfstp", "Auto Refresh Mode will be turned off due to the following server problem: " },
        { UNABLE_TO_CONNECT_MESSAGE,  "JnBamtNoCnct", "Unable to access activity monitor daemon at {0}" },
        { NO_DATA_TO_SAVE_MESSAGE,  "JnBamtNoData", "No data in right panel. (Display data to be saved in right panel.)" },
        { GENERIC_SAVE_ERROR_MESSAGE,  "JnBamtGSvErr", "Save failed with error code " },
        { GENERIC_STATUS_MESSAGE,  "JnBamtGStMsg", "Status Code {0} from Server {1} \n\n(No Error Message)" },
        { KILL_INFO_MESSAGE,  "JnBamtKILMsg", "The request to kill the job(s) has been sent but the action is not yet complete.\n\n  The results of this action will not be reflected in the Activity Monitor display until the action has completed and a Refresh occurs."},
        { IGNORE_IGNORED_MESSAGE,  "JnBamtIgIMsg", " Server {0} is ignored - access not allowed."},
        { OUT_OF_MEMORY_MESSAGE,  "JnBamtOutMem", "Insufficient Memory available in the Java Virtual Machine for processing. (NetBackupJava Release Notes describe how to increase available memory) "},
        { SERVER_IN_LIST_MESSAGE,  "JnBamtSvInLs", " is already in Master Server list."},
        { BPDBJOBS_DIED,  "JnBamtBpDied", "Incomplete data from Server {0}.\nTry refreshing data. If error persists check for problems on Server."},
        { BACKUPEXEC_NOT_SUPPORTED, "JnBamtBENoDo", "This function does not currently support Backup Exec servers."},
        { TS_OTHER_RESOURCES, "JnBamtOthRes",
            "This is the end of the Troubleshooting Wizard. If this did not solve your problem, you can check our website for NetBackup TechNotes. Go to\n   http://support.vendor.example/index.htm\nselect \"NetBackup\" then select \"knowledge base\" and enter a search phrase or keyword.\n " },
        { NO_KNOWN_SERVER_MESSAGE,  "JnBamtNoKnSv", "No known server named {0}"}
    };

    /**
     * Titles for the preferences, troubleshooter, filters and job details windows. Only the job
     * details row has {0}, so "Job Details: 42" needs the job as its only argument.
     */
    String[][] FRAME_TITLE_MAPPING = {
        {PREFERENCES_TITLE,  "JnBamtPrfTtl", "Activity Monitor Preferences" },
        {JOB_TROUBLESHOOTER_TITLE,  "JnBamtJTWTtl", "Job Troubleshooting Wizard" },
        {FILTERS_TITLE,  "JnBamtFltTtl", "Activity Monitor Filters" },
        { JOB_DETAILS_TITLE,  "JnBamtJdtTtl", "Job Details: {0}" },
    };

    /**
     * Captions for the job details dialog, looked up by the keys declared above. Each default is
     * plain text, and the underscore row is dashes only.
     */
    String[][] JOB_DETAILS_MAPPING = {
        { TAB_NAME_JOB_OVERVIEW,  "JnBamtJbOvrv", "Job Overview" },
        { TAB_NAME_DETAILED_STATUS,  "JnBamtDtlStt", "Detailed Status" },
        { JOB_INFO_LABEL,  "JnBamtJbInfo", "Job information:" },
        { JOB_STATUS_LIST_LABEL,  "JnBamtJbStus", "Status (per try):" },
        { JOB_DETAILED_STATUS_LIST_LABEL,  "JnBamtJbDSts", "Status:" },
        { JOB_FILE_LIST_LABEL,  "JnBamtFleLst", "File List:" },
        { JOB_FILE_LIST_UNDERSCORE_LABEL,  "JnBamtFLLstU", "----------" },
        { TRY_NUMBER_LABEL,  "JnBamtTryPnl", "Try number:" },
        { TRY_JOB_PID_LABEL,  "JnBamtTryPid", "Job PID:" },
        { TRY_STARTED_LABEL,  "JnBamtTryStr", "Started:" },
        { TRY_STORAGE_UNIT_LABEL,  "JnBamtTryStU", "Storage unit:" },
        { TRY_ELAPSED_LABEL,  "JnBamtTryElp", "Elapsed:" },
        { TRY_MEDIA_SERVER_LABEL,  "JnBamtTryMsr", "Media server:" },
        { TRY_ENDED_LABEL,  "JnBamtTryEnd", "Ended:" },
        { TRY_KBYTES_WRITTEN_LABEL,  "JnBamtTryKBW", "Current kilobytes written:" },
        { TRY_FILES_WRITTEN_LABEL,  "JnBamtTryFLW", "Current files written:" },
    };

    /**
     * Holds two groups in one table: job field captions that each take {0}, and troubleshooter
     * texts that are patterns with two arguments or with none. A lookup here has to pass arguments
     * that fit the chosen row.
     */
    String[][] JOB_INFO_MAPPING = {
        { JOB_CLASS_LABEL,  "JnBamtJbClss", "Class: {0}" },
        { JOB_SCHEDULE_LABEL,  "JnBamtJbSchd", "Schedule: {0}" },
        { JOB_SCHEDULE_TYPE_LABEL,  "JnBamtJbSchT", "Schedule Type: {0}" },
        { JOB_PRIORITY_LABEL,  "JnBamtJbPrty", "Priority: {0}" },
        { JOB_OWNER_LABEL,  "JnBamtJbOwnr", "Owner: {0}" },
        { JOB_GROUP_LABEL,  "JnBamtJbGrup", "Group: {0}" },
        { JOB_MASTER_SERVER_LABEL,  "JnBamtJbMsSr", "Master Server: {0}" },
        { JOB_COMPRESSION_LABEL,  "JnBamtJbCmpr", "Compression: {0}" },

        { TS_PR_LABEL, "JnBtsCanDo4U",
            "\nThe Troubleshooting Wizard will help you identify why a backup (or restore) job failed and offer suggestions for corrective actions.\n\n" },
        { TS_JOB_ERROR_LABEL, "JnBtsJobnErr", "An error code of {0} indicates that job # {1} failed because:" },
        { TS_JOB_OK_LABEL, "JnBtsJobnAOK", "An error code of {0} indicates that job # {1} succeeded because:" },
        { TS_JOB_PARTOK_LABEL, "JnBtsJobnPOK", "An error code of {0} indicates that job # {1} partially succeeded because:" },
        { TS_RECOMMEND_LABEL, "JnBtsRecomnd", "\nRecommendation(s):\n" },
        { TS_OTHER_RES_LABEL, "JnBtsOthrRes", "\nOther Resources:\n" },
        { TS_FURTHERDIAG_LABEL, "JnBtsFurDiag", "\nClick Next for further diagnosis and suggestions on how to correct the problem.\n" },
        { TS_FROM_ORIG_SRVR_LABEL, "JnBtsOrgSrvr", "From Originating Server" },
        { TS_UNIX_LABEL, "JnBtsUnixSvr", "Unix Context" },
        { TS_WINDOWSNT_LABEL, "JnBtsWNTSrvr", "Windows NT Context" },
        { TS_CONTEXT_LABEL, "JnBtsContext", " Context of Messages" },
    };

    //^^^^^^^^  Above here is Constants defined as MessageFormat producers.

    //************************************************************************
    //  Below here are the Constants (Strings for use as output)

    String[][] MISCELLANEOUS_TEXT = {
        { NONE,  "JnBamt__none", "None" },
        { YES,  "JnBamt___yes", "Yes" },
        { NO,  "JnBamt____no", "No" },
        { WindowsNT,  "JnBamt_WinNT", "WindowsNT" },
        { SAD_PR_LABEL,  "JnBSADPrpLbl", "job activity data" },
        { MASTER_OF_MASTERS,  "JnBamtMOMnod", "(Master of Masters)" },
        { MASTER,  "JnBamtMOMstt", "Master" },

    };

}

/*
 * Gathers the user-visible text of the backup policy administration screens into one interface of
 * constants: dialog titles, labels, validation and failure messages, menu, tooltip, column and
 * button text, wizard copy, and image and help resource paths. Many values come from calling
 * BackupPolicyObject.translate with a key and a default text. The others re-expose constants
 * inherited from LocalizedConstants under names local to this package. Every initializer runs
 * once, in declaration order, when the interface is first initialized. A class that implements
 * this interface can use both sets of names unqualified. Many values are java.text.MessageFormat
 * patterns whose numbered placeholders the caller must fill in order.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.nbu.LocalizedConstants;

/**
 * This interface provides the locale-specific Strings used by
 * the admin.bpmgmt package.
 * 
 * Each translated value is obtained through BackupPolicyObject.translate(),
 * using a key that must be unique within the package.
 */
public interface LocalizedString extends LocalizedConstants {
	
	// Dialogs in general (titled or not):
	static final String ADD_TO_CLASS_LABEL = BackupPolicyObject.translate("JnBbpmL00000","Add schedule to class:");
	/**
	 * These initializers call a method, so the fields are not compile-time constants. Reading any
	 * of them from another class therefore initializes this interface, which evaluates every
	 * translate call in the file in declaration order. An exception thrown by any one of those
	 * calls surfaces as an ExceptionInInitializerError at that first use, not at the failing line.
	 */
	static final String SELECT_THE_CLASS_TYPE_LABEL = BackupPolicyObject.translate("JnBbpmL00001","Select the class type:");
	static final String USE_CLASS_WIZARD_LABEL = BackupPolicyObject.translate("JnBbpmL00002","Use add class wizard.");
	
	// Directive labels
	static final String DIRECTIVES_LABEL = BackupPolicyObject.translate("JnBbpmL00010","Directives:");
	/**
	 * Singular and plural forms have separate keys, so each can be translated independently; the
	 * caller decides which field to show, and nothing here chooses between them.
	 */
	static final String DIRECTIVE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00011","Directive set:");
	static final String DIRECTIVE_SETS_LABEL = BackupPolicyObject.translate("JnBbpmL00012","Directive sets:");
	
	// Labels used in add/insert file dialogs
	static final String PATHNAME_OR_DIRECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00013","Pathname or directive:");
	static final String LIST_OF_FILES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00014","List of pathnames and directives to add to file list:");
	static final String LIST_OF_FILES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00015","List of pathnames and directives to insert in file list:");
	/**
	 * Takes one argument. Formatted by MessageFormat with the argument Standard, the default reads
	 * "Directives from Standard:". Called with no arguments, MessageFormat leaves the literal {0}
	 * in the output.
	 */
	static final String DIRECTIVES_FROM_TEMPLATE_LABEL = BackupPolicyObject.translate("JnBbpmL00016","Directives from {0}:");
	
	static final String ALL_LOCAL_DRIVES_CHECKBOX_LABEL = BackupPolicyObject.translate("JnBbpmL00020","Back up all local drives.");
	static final String INCREMENTAL_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmL00021","Incremental Backup");
	
	static final String START_BACKUP_FOR_INSTALL_TEST_LABEL = BackupPolicyObject.translate("JnBbpmL00030","Start an immediate backup of the NetBackup server to verify the installation.");
	static final String CLASS_TO_USE_FOR_TEST_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmL00031","NetBackup class to use:");
	static final String FILE_LIST_OF_SELECTED_CLASS_LABEL = BackupPolicyObject.translate("JnBbpmL00032","File list of selected class:");
	
	// Format for exit status display:
	public static final String EXIT_STATUS_FMT = FMT_ErrStat;
	/**
	 * EXIT_STATUS_FMT and this field copy format constants from LocalizedConstants. The explicit
	 * public modifier is the same one the language applies to every interface field, so the
	 * unmarked fields in this file are equally public, static and final.
	 */
	public static final String MM_EXIT_STATUS_FMT = FMT_MMErrStat;
	
	// Format for table titles:
	static final String TABLE_TITLE_FMT = BackupPolicyObject.translate("JnBbpmTabHdr","{0}: {1}");
	
	// Application Title:
	static final String APP_TITLE = BackupPolicyObject.translate("JnBbpmAppTtl","Backup Policy Management (Classes) - NetBackup");
    /**
     * Reuses the inherited menu constant as a dialog title, so whatever text
     * MN_Change_Master_Server holds appears in both places.
     */
    static final String CHANGE_MASTER_SERVER_TITLE = MN_Change_Master_Server;
	
	// Dialog Titles
	static final String WARNING_TITLE = BackupPolicyObject.translate("JnBbpmWRNTtl","WARNING");
	
	/**
	 * This title has no placeholder and needs no argument. The next field is the variant that
	 * takes the class name as {0}.
	 */
	static final String MANUAL_BACKUP_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00000","Manual Backup of Class");
	/**
	 * With the argument daily, MessageFormat produces "Manual Backup of Class daily".
	 */
	static final String MANUAL_BACKUP_OF_CLASS_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00010","Manual Backup of Class {0}");
	static final String ADD_CLASS_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00020","Add a New Class");
	static final String DELETE_CLASS_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00030","Delete a Class");
	static final String CHANGE_CLASS_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00040","Change a Class");
	/**
	 * The titles from here through ADD_FILE_TITLE take the class name as their only argument, {0}.
	 * Shown without formatting, or formatted with no arguments, they keep the literal {0} text.
	 */
	static final String CHANGE_CLIENT_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00050","Change Client - Class {0}");
	static final String ADD_CLIENT_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00060","Add Client - Class {0}");
	static final String CHANGE_FILE_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00070","Change File - Class {0}");
    /**
     * Its key, JnBbpmT00071, sits between CHANGE_FILE_TITLE's JnBbpmT00070 and ADD_FILE_TITLE's
     * JnBbpmT00080. Any key added later must likewise differ from every key already used in the
     * package.
     */
    static final String SELECT_FILE_TITLE = 
            BackupPolicyObject.translate("JnBbpmT00071","Select Component Database - Class {0}");
	static final String ADD_FILE_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00080","Add File - Class {0}");
	static final String INSERT_FILE_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00081","Insert File - Class {0}");
	/**
	 * The default text does not say "Class" before {0}, unlike its neighbours, so the argument
	 * alone identifies what is being changed.
	 */
	static final String CHANGE_ATTRIBUTES_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00090","Change Attributes - {0}");
	/**
	 * In a MessageFormat pattern a doubled apostrophe yields one apostrophe, so the argument daily
	 * gives "Error: Class 'daily'". A single apostrophe would instead open a quoted section, and
	 * the {0} inside it would be printed literally rather than replaced.
	 */
	static final String ERROR_FOR_CLASS_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00100","Error: Class ''{0}''");
	static final String CHANGE_SCHEDULE_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00110","Change Schedule - Class {0}");
	static final String ADD_SCHEDULE_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00120","Add Schedule - Class {0}");
	static final String COPY_CLASS_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00130","Copy a Class");
    static final String COPY_SCHEDULE_TITLE = 
        	BackupPolicyObject.translate("JnBbpmT00140","Copy Schedule - {0}");
	static final String TREE_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00150","All Classes");
	static final String INSTALL_SOFTWARE_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00160","Install UNIX Client Software");
	static final String BPM_WIZARD_TITLE = 
			BackupPolicyObject.translate("JnBbpmT00170","Backup Policy Configuration Wizard");
		
	// Windows and table column headings
	// These are re-assignments of shared strings.
	static final String ABSOLUTE_PATH_LABEL =  PATHNAME_OR_DIRECTIVE_LABEL;
	/**
	 * ABSOLUTE_PATH_LABEL above compiles only because PATHNAME_OR_DIRECTIVE_LABEL is declared
	 * earlier in the file. A field initializer may not refer by simple name to a field of the same
	 * interface declared further down, so reordering the two lines breaks the build.
	 */
	static final String CLASSES_LABEL =  LB_Classes;
	/**
	 * These aliases add no keys of their own. Their text is whatever the inherited
	 * LocalizedConstants field holds, shared with any other code using that constant.
	 */
	static final String CLASS_NAME_LABEL =  LBc_Class_name;
	static final String CLASS_TO_COPY_LABEL =  LBc_Class_to_copy;
	static final String NEW_CLASS_LABEL =  LBc_New_class;
	static final String NEW_SCHEDULE_LABEL =  LBc_New_schedule;
	static final String SCHEDULES_LABEL =  LBc_Schedules;
	static final String CLIENTS_LABEL =  LBc_Clients;
	/**
	 * The field name says host, but the value is the inherited client-name label.
	 */
	static final String CLIENT_HOST_LABEL =  LBc_Client_name;
	static final String HARDWARE_OS_LABEL =  LBc_Hardware_and_opsys;
	static final String PROGRESS_LABEL =  LBc_Progress;
	
	// Miscellaneous Strings
	static final String NEW_FILE_STRING = 
			BackupPolicyObject.translate("JnBbpmS00000","Specify your pathname or directive");
	static final String ANY_AVAILABLE_STRING = 
			BackupPolicyObject.translate("JnBbpmS00010","Any_available");
	/**
	 * Takes one value. For example, 99 formats as "Invalid (99)". An Integer argument is formatted
	 * with locale grouping, so 1234 would print as "1,234" in an English locale; passing a String
	 * keeps the digits unchanged.
	 */
	static final String INVALID_SCHEDULE_TYPE_STRING = 
			BackupPolicyObject.translate("JnBbpmS00020","Invalid ({0})");
	
	// Client software installation
	static final String ONLY_UNIX_CLIENTS_INSTALLED_STRING = 
			BackupPolicyObject.translate("JnBbpmS00030","Only UNIX clients can be installed.");
	/**
	 * This heading and the next label two opposite client lists, those left out and those to
	 * install. Neither takes an argument.
	 */
	static final String DONT_INSTALL_CLIENTS_STRING = 
			BackupPolicyObject.translate("JnBbpmS00031","Don't install these clients:");
	static final String DO_INSTALL_CLIENTS_STRING = 
			BackupPolicyObject.translate("JnBbpmS00032","Install these clients:");
			
	/**
	 * The progress, success and failure messages for installation each take the host as {0}. For
	 * example, host1 gives "Installing software on host1..." followed by one of the two outcome
	 * lines.
	 */
	static final String INSTALLING_SOFTWARE_STRING = 
			BackupPolicyObject.translate("JnBbpmS00033","Installing software on {0}...");
	static final String SOFTWARE_INSTALL_SUCCEEDED_STRING = 
			BackupPolicyObject.translate("JnBbpmS00034","Software installation on {0} succeeded.");
	static final String SOFTWARE_INSTALL_FAILED_STRING = 
			BackupPolicyObject.translate("JnBbpmS00035","Software installation on {0} failed.");
	/**
	 * Fixed heading; it takes no argument.
	 */
	static final String SOFTWARE_INSTALL_OUTPUT_STRING = 
			BackupPolicyObject.translate("JnBbpmS00036","Software installation messages:");
			
	// Hints for the add/insert file dialogs
	static final String ADD_FILES_HINT_STRING = 
			BackupPolicyObject.translate("JnBbpmS00040","Construct a list of pathnames (and directives, "
			                    +"if applicable) to add to the file list.");
	/**
	 * The default is two string literals joined with +. Literal concatenation is a constant
	 * expression, so translate receives one complete default string, not two pieces.
	 */
	static final String INSERT_FILES_HINT_STRING = 
			BackupPolicyObject.translate("JnBbpmS00041","Construct a list of pathnames (and directives, "
			                    +"if applicable) to insert into the file list.");
							
	// Status Window strings
	static final String STATUS_0002 = 
			BackupPolicyObject.translate("JnBbpmST0002","Loading data from server");
	static final String STATUS_0003 = 
			BackupPolicyObject.translate("JnBbpmST0003","Performing cleanup before reloading data");
	static final String STATUS_0004 = 
			BackupPolicyObject.translate("JnBbpmST0004","Loading dialogs");
	
	/**
	 * The two status lines from here take a class name inside doubled apostrophes, so daily gives
	 * "Loading class 'daily'". The earlier status lines take no argument.
	 */
	static final String STATUS_0005 = 
			BackupPolicyObject.translate("JnBbpmST0005","Loading class ''{0}''");
	static final String STATUS_0006 = 
			BackupPolicyObject.translate("JnBbpmST0006","Adding class ''{0}''");
	
	// Error message strings
	static final String MANUAL_BACKUP_INSTRUCTIONS_MSG = 
			BackupPolicyObject.translate("JnBbpmM00000","Select a schedule and one or more clients to "
			                                          + "start the backup. To start a backup for all clients, press OK without "
	                                                  + "selecting any clients.");
	
	/**
	 * The validation messages from here through INVALID_CLASS_NAME_MSG contain no placeholder and
	 * no apostrophe. They read the same whether they are shown directly or passed through
	 * MessageFormat.
	 */
	static final String BLANK_CLIENT_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00010","A host name must be specified.");
	static final String DUPLICATE_CLIENT_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00020","This host exists in the client list.");
	static final String BLANK_PATH_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00030","A pathname must be specified.");
	static final String SPACES_IN_CLIENT_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00040","Please enter a valid client name: no spaces allowed.");
	
	/**
	 * Despite the _MSG suffix and its place among the error texts, this value is a parenthetical
	 * note explaining priority order, not an error.
	 */
	static final String JOB_PRIORITY_MSG = 
			BackupPolicyObject.translate("JnBbpmM00050","(higher number is greater priority)");
	static final String BLANK_CLASS_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00060","A class name must be specified.");
	static final String SPACES_IN_CLASS_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00061","Please enter a valid class name: no spaces allowed.");
	static final String UNKNOWN_CLASS_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00062","The name of an existing class must be specified.");
	static final String INVALID_CLASS_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00063","Please enter a valid class name: invalid character entered.");
	/**
	 * The backslash escapes put ordinary double quotes around the placeholder. With the argument
	 * /, the text reads: The "/" character can not be used in a class name.
	 */
	static final String INVALID_CHAR_IN_CLASS_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00064","The \"{0}\" character can not be used in a class name.");
			
	/**
	 * The dash is written into the text itself, so this message needs no argument, unlike
	 * INVALID_CHAR_IN_CLASS_NAME_MSG.
	 */
	static final String INVALID_DASH_IN_CLASS_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00065","The \"-\" character can not be used to begin a class name.");
			
	/**
	 * The file-list failure messages take a status as {0} and detail text as {1}, which starts a
	 * new line. For example, 71 and "not found" give "...status: 71" with "not found" on the line
	 * below.
	 */
	static final String ADD_FILE_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00070","The file could not be added to the file list, status: {0}\n{1}");
	static final String DELETE_FILE_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00071","The file could not be deleted from the file list, status: {0}\n{1}");
	static final String CHANGE_FILE_ERROR_MSG = 
			BackupPolicyObject.translate("JnBbpmM00072","An error occurred while changing the file definition, status: {0}\n{1}");
	static final String INSERT_FILE_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00073","The file could not be inserted in the file list, status: {0}\n{1}");
	/**
	 * class''s becomes class's after MessageFormat. Written with one apostrophe, the rest of the
	 * pattern would be quoted and neither {0} nor {1} would be filled.
	 */
	static final String ADD_FILES_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00074","One or more files could not be added to the class''s file list, status: {0}\n{1}");
	/**
	 * Class-level failures shift the arguments: {0} is the class name, {1} the status and {2} the
	 * detail. For example, daily, 227 and "exists" give "The class 'daily' could not be added,
	 * status: 227", followed by "exists" on the next line.
	 */
	static final String ADD_CLASS_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00080","The class ''{0}'' could not be added, status: {1}\n{2}");
	static final String DELETE_CLASS_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00081","The class ''{0}'' could not be deleted, status: {1}\n{2}");
	static final String CHANGE_CLASS_ATTRIBUTES_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00082","An error occurred while changing class, status: {0}\n{1}");
	/**
	 * Four arguments, in this order: source class, new class name, status, detail.
	 */
	static final String COPY_CLASS_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00083","The class ''{0}'' could not be copied as ''{1}'', status: {2}\n{3}");
	/**
	 * Takes only the class name, shown in single quotes after formatting.
	 */
	static final String CLASS_NOT_FOUND_MSG = 
			BackupPolicyObject.translate("JnBbpmM00084","The class ''{0}'' could not be found.");
	static final String CLASS_ALREADY_EXISTS_MSG = 
			BackupPolicyObject.translate("JnBbpmM00085","The class ''{0}'' already exists. Please choose another name.");
	static final String NO_CLIENTS_IN_CLASS_MSG = 
			BackupPolicyObject.translate("JnBbpmM00086","No clients are defined for class ''{0}''.");
	static final String NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG = 
			BackupPolicyObject.translate("JnBbpmM00087","No automatic backup schedules are defined for class ''{0}'' (user backup and user archive schedules, if any, are excluded).");
	/**
	 * Activation and deactivation failures use the same three-argument layout as
	 * ADD_CLASS_FAILED_MSG: class name, status, detail.
	 */
	static final String ACTIVATE_CLASS_FAILED_MSG =
				BackupPolicyObject.translate("JnBbpmM00088","The class ''{0}'' could not be activated, status: {1}\n{2}");
	static final String DEACTIVATE_CLASS_FAILED_MSG =
				BackupPolicyObject.translate("JnBbpmM00089","The class ''{0}'' could not be deactivated, status: {1}\n{2}");
	
	// Schedule window messages
	static final String SCHEDULE_OVERLAP_STRING = 
			BackupPolicyObject.translate("JnBbpmM00090","{0} schedule window overlaps into {1}.");

	/**
	 * SCHEDULE_OVERLAP_STRING above takes two names, whereas the start-time and duration errors
	 * take one. With Monday and Tuesday, the overlap text reads "Monday schedule window overlaps
	 * into Tuesday.".
	 */
	static final String SCHEDULE_START_FIELD_ERROR_STRING = 
			BackupPolicyObject.translate("JnBbpmM00091","The start time for {0} is invalid.");
	
	static final String SCHEDULE_DURATION_FIELD_ERROR_STRING = 
			BackupPolicyObject.translate("JnBbpmM00092","The duration for {0} is invalid.");
	
	static final String CANT_GET_STORAGE_UNIT_INFO_MSG = 
			BackupPolicyObject.translate("JnBbpmM00100","Unable to load information about NetBackup storage units.");
	static final String NO_STORAGE_UNITS_DEFINED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00101","There are no storage units defined for {0}. You will not be able to assign a storage unit for this class until you use the Storage Unit Management application to create storage units.");
	/**
	 * {0} is a server name. {1} follows after two newlines, so the detail appears below a blank
	 * line.
	 */
	static final String CANT_GET_VOLUME_POOL_INFO_MSG = 
			BackupPolicyObject.translate("JnBbpmM00110","Unable to load information about NetBackup volume pools from {0}.\n\n{1}");
	
	/**
	 * Three arguments: the storage unit, then the server, then the command's error output, which
	 * appears after a blank line.
	 */
	static final String CANT_GET_VOLUME_HOST_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00111","Unable to determine the volume database host for the {0} storage unit on {1} because of the following error when executing vmoprcmd:\n\n{2}");
	
	/**
	 * Here {1} sits inside doubled apostrophes and so prints in single quotes, while {0} does not.
	 */
	static final String CANT_GET_CLASS_ATT_DEFS_INFO_MSG = BackupPolicyObject.translate("JnBbpmM00120","Could not get Class_att_defs information: {0}\n\nYou will not be allowed to change NetBackup class attributes for server ''{1}''.");
	static final String CANT_GET_RETLEVEL_MSG = 
			BackupPolicyObject.translate("JnBbpmM00121","Could not get retention level information: {0}");

	/**
	 * Go by the text, not the field name: the default reports a command execution error and
	 * reduced function, and takes no argument.
	 */
	static final String LOGIN_AS_ROOT_MSG = 
			BackupPolicyObject.translate("JnBbpmM00122","A command execution error occurred. " +
					"The application will not be fully functional." );
	
	
	/**
	 * Takes three arguments: the server whose list failed, the reason, and a name placed at the
	 * end after a blank line. No fallback list is mentioned.
	 */
	static final String CANT_GET_HARDWARE_LIST_MSG = BackupPolicyObject.translate("JnBbpmM00123","Could not get list of client hardware and operating systems supported by the server {0}. Reason: {1}\n\nYou will be unable to configure clients for {2}");
	/**
	 * Used when an alternate server's list is taken instead. Its three arguments are the failing
	 * server, the reason and the alternate server.
	 */
	static final String USING_ALTERNATE_HARDWARE_LIST_MSG = BackupPolicyObject.translate("JnBbpmM00124","Could not get list of client hardware and operating systems supported by the server {0}. Reason: {1}\n\nWill use list of hardware and operating systems supported by the server {2} instead.");
	/**
	 * Four arguments: the failing server, the reason, the alternate server that also failed, and
	 * the final name.
	 */
	static final String CANT_USE_ALTERNATE_HARDWARE_LIST_MSG = BackupPolicyObject.translate("JnBbpmM00125","Could not get list of client hardware and operating systems supported by the server {0}. Reason: {1}\n\nAttempted to get an alternate list from the server {2}, but failed. You will be unable to configure clients for {3}");
	/**
	 * Fixed text; it takes no arguments.
	 */
	static final String CANT_PARSE_CLASS_ATT_DEFS_MSG = 
			BackupPolicyObject.translate("JnBbpmM00126","Unable to parse Class_att_defs");
	
	/**
	 * Client-list failures mirror the file-list set: status as {0} and detail as {1} on the
	 * following line.
	 */
	static final String ADD_CLIENT_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00130","The client could not be added to the client list, status: {0}\n{1}");
	static final String DELETE_CLIENT_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00131","The client could not be deleted from the client list, status: {0}\n{1}");
	static final String CHANGE_CLIENT_ERROR_MSG = 
			BackupPolicyObject.translate("JnBbpmM00132","An error occurred while changing the client definition, status: {0}\n{1}");
	/**
	 * class''s here follows the same doubled-apostrophe rule as ADD_FILES_FAILED_MSG.
	 */
	static final String ADD_CLIENTS_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00133","One or more clients could not be added to the class''s client list, status: {0}\n{1}");
	static final String ADD_SCHEDULE_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00140","The schedule could not be added, status: {0}\n{1}");
			
	static final String DELETE_SCHEDULE_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00141","The schedule could not be deleted, status: {0}\n{1}");
			
	/**
	 * The schedule-name validation texts from here through DUPLICATE_SCHEDULE_NAME_MSG take no
	 * arguments.
	 */
	static final String BLANK_SCHEDULE_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00142","You must specify a schedule name.");
	static final String INVALID_SCHEDULE_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00143","Please enter a valid schedule name: invalid character entered.");
	static final String SPACES_IN_SCHEDULE_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00144","Please enter a valid schedule name: no spaces allowed.");
	static final String DUPLICATE_SCHEDULE_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00145","This schedule name exists in the schedule list.");
	static final String CHANGE_SCHEDULE_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00146","An error occurred while changing schedule, status: {0}\n{1}");
	/**
	 * Same layout as CHANGE_SCHEDULE_FAILED_MSG, but it names the schedule window, so a failure
	 * confined to the window can be reported apart from the whole schedule.
	 */
	static final String CHANGE_SCHEDULE_PARTIAL_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00147","An error occurred while changing schedule window, status: {0}\n{1}");
	/**
	 * The named variants put the schedule name first as {0}, which moves status and detail to {1}
	 * and {2}.
	 */
	static final String ADD_NAMED_SCHEDULE_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00148","The ''{0}'' schedule could not be added, status: {1}\n{2}");
	/**
	 * The text reports both outcomes at once: the schedule exists, but its start window change
	 * failed.
	 */
	static final String CHANGE_NAMED_SCHEDULE_WINDOW_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00149","The ''{0}'' schedule was successfully created, but an error occurred while changing the start window, status: {1}\n{2}");
		
	// Volume pool messages
	static final String SPACES_IN_VOLUME_POOL_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00150","Please enter a valid volume pool name: no spaces allowed.");
	static final String NONE_VOLUME_POOL_SELECTED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00151","The 'None' volume pool may not be used for backup classes or schedules.");
			
	/**
	 * {0} takes the exception text supplied by the caller.
	 */
	static final String EXCEPTION_OCCURRED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00160","An exception occurred: {0}");
	
	static final String EXCEPTION_IN_NBCONF_MSG = 
			BackupPolicyObject.translate("JnBbpmM00161","An exception occurred while executing bpgetconfig: {0}");
	
	/**
	 * Two arguments: first the command name, then its output.
	 */
	static final String UNEXPECTED_OUTPUT_MSG = 
			BackupPolicyObject.translate("JnBbpmM00170","Unexpected output from {0} command: {1}");
			
	/**
	 * The started, failed and inactive messages for manual backup all take the class name as {0}.
	 * The failed message adds status and detail as {1} and {2}.
	 */
	static final String MANUAL_BACKUP_STARTED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00180","The manual backup for class ''{0}'' has been started. Use the Activity Monitor to view progress.");
	static final String MANUAL_BACKUP_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00181","An error occurred while starting manual backup for class ''{0}'', status: {1}\n{2}");
	static final String MANUAL_BACKUP_CLASS_INACTIVE_MSG = 
			BackupPolicyObject.translate("JnBbpmM00182","Unable to do manual backup of class ''{0}''. Class is not active.");
					   
	// Confirmation messages
	static final String DELETE_FILE_CONFIRM_MSG = 
			BackupPolicyObject.translate("JnBbpmM00190","Are you sure you want to delete the selected files from the file list for the class, ''{0}'', on {1}?");
	/**
	 * Unlike the file and client confirmations, this one takes no class or server argument.
	 */
	static final String DELETE_SCHEDULE_CONFIRM_MSG = 
			BackupPolicyObject.translate("JnBbpmM00191","Are you sure you want to delete the selected schedules?");
	/**
	 * {0} is the class, shown quoted, and {1} the server.
	 */
	static final String DELETE_CLIENT_CONFIRM_MSG = 
			BackupPolicyObject.translate("JnBbpmM00192","Are you sure you want to delete the selected clients from the client list for the class, ''{0}'', on {1}?");
					
	// Exchange Panel strings
	static final String EXCHANGE_PANEL_HEADER_MSG = 
			BackupPolicyObject.translate("JnBbpmM00200","Microsoft Exchange Server component database selection");
	static final String EXCHANGE_PANEL_VERBOSE_HEADER_MSG = 
			BackupPolicyObject.translate("JnBbpmM00201","Check the Microsoft Exchange Server database components to back up.");
					
	// Priority related
	static final String INVALID_PRIORITY_RANGE_MSG = 
			BackupPolicyObject.translate("JnBbpmM00210","Invalid Job Priority:\n\nPlease enter an integer between {0} and {1}.");
	/**
	 * INVALID_PRIORITY_RANGE_MSG above takes the lower bound, then the upper bound, after a blank
	 * line. For example, 0 and 100 give "between 0 and 100". This variant takes no argument.
	 */
	static final String INVALID_PRIORITY_MSG = 
			BackupPolicyObject.translate("JnBbpmM00211","Invalid Job Priority:\n\nPlease enter an integer.");

	/**
	 * Same two-bound layout as the priority range message, for the per-class job limit.
	 */
	static final String INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG = 
			BackupPolicyObject.translate("JnBbpmM00212","Invalid Maximum Jobs Per Class:\n\nPlease enter an integer between {0} and {1}.");
	/**
	 * Argument-free variant of the job-limit message.
	 */
	static final String INVALID_MAX_JOBS_PER_CLASS_MSG = 
			BackupPolicyObject.translate("JnBbpmM00213","Invalid Maximum Jobs Per Class:\n\nPlease enter an integer.");

	static final String CACHE_REQUIRED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00220","For this class type, the first file entry must start with 'CACHE=' and specify the cache raw partition.");

	// Class type change messages
	static final String CHANGE_MSG = 
			BackupPolicyObject.translate("JnBbpmM00230","Will be changed from {0} to {1}.");
	/**
	 * CHANGE_MSG above takes the old value, then the new one. For example, full and incr give
	 * "Will be changed from full to incr.". This text, NO_CHANGE_MSG and ADD_MSG are fixed
	 * outcomes with no arguments.
	 */
	static final String DELETE_MSG = 
			BackupPolicyObject.translate("JnBbpmM00231","Will be deleted.");
	static final String NO_CHANGE_MSG = 
			BackupPolicyObject.translate("JnBbpmM00232","None.");
	/**
	 * The three script headers differ in argument count: this one takes none,
	 * FILE_TO_SCRIPT_HEADER takes one type, and SCRIPT_TO_SCRIPT_HEADER takes the old type then
	 * the new type.
	 */
	static final String SCRIPT_TO_FILE_HEADER = 
			BackupPolicyObject.translate("JnBbpmM00233","These scripts should be replaced with a file list:");
	static final String FILE_TO_SCRIPT_HEADER = 
			BackupPolicyObject.translate("JnBbpmM00234","These filepaths should be replaced with {0} scripts:");
	static final String SCRIPT_TO_SCRIPT_HEADER = 
			BackupPolicyObject.translate("JnBbpmM00235","These {0} scripts should be replaced with {1} scripts:");
	static final String ADD_MSG = 
			BackupPolicyObject.translate("JnBbpmM00236","Will be added.");
		
	/**
	 * {0} and {1} are the two class types, in the order the sentence names them.
	 */
	static final String COMPATIBILITY_WARNING_MSG = 
			BackupPolicyObject.translate("JnBbpmM00237","Because the {0} class type is not compatible with the {1} class type, the following actions will occur:");
			
	/**
	 * Three arguments: the server, the error status, and the error text. The embedded newlines
	 * place the command and the status on separate lines.
	 */
	static final String NBCONF_ERROR_MSG = 
			BackupPolicyObject.translate("JnBbpmM00240","A command execution error occurred while reading NetBackup configuration information for server {0}.\n\nCommand: bpgetconfig\nError status {1}: {2}");
			
	// Connectivity errors
	static final String CANNOT_CONNECT_ON_SOCKET_MSG = 
			BackupPolicyObject.translate("JnBbpmM00250","cannot connect on socket");
	
	// Master server name validation
	static final String BLANK_MASTER_SERVER_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00260","A master server name must be specified.");
	/**
	 * Master-server name validation texts take no arguments.
	 */
	static final String SPACES_IN_MASTER_SERVER_NAME_MSG = 
			BackupPolicyObject.translate("JnBbpmM00261","Please enter a valid master server name: no spaces allowed.");
	
	/**
	 * Only {0}, the new class name, varies. The reminder after the blank line is fixed.
	 */
	static final String NEW_CLASS_REMINDER_MSG = 
			BackupPolicyObject.translate("JnBbpmM00270","You have successfully created a new backup class: {0}\n\nReminder: This backup class will not be fully functional until you define the necessary backup schedules, and specify which clients to back up. Depending upon class type and schedule type, you may also be required to designate the files to back up.");
	
	/**
	 * {0} is the pending pathname or directive. It appears on its own line between blank lines,
	 * ahead of the yes/no question.
	 */
	static final String ABORT_FILE_CHANGE_MSG = 
			BackupPolicyObject.translate("JnBbpmM00280","You are editing the following pathname or directive and have not added it to the list:\n\n{0}\n\nDo you want to include it in the list?");

	/**
	 * {0} is the master server name, printed in single quotes.
	 */
	static final String NO_CLASS_ATT_DEFS_FOR_WIZARD_MSG = 
			BackupPolicyObject.translate("JnBbpmM00290","The Backup Policy configuration wizard can not be started. Class attribute information (Class_att_defs) for master server ''{0}'' is unavailable.");
	static final String ASK_IF_WIZARD_RESTART_MSG = 
			BackupPolicyObject.translate("JnBbpmM00291","Would you like to create another NetBackup class?");
			
	/**
	 * {0} appears twice. MessageFormat fills both places from the same argument, so daily, 1 and
	 * "denied" name daily at the start and again in "Will delete 'daily'.".
	 */
	static final String ADD_CLASS_ATTRIBUTE_CHANGE_FAILED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00300","Successfully added class ''{0}'', but was unable to change its attributes; status {1}\n{2}\n\nWill delete ''{0}''.");

	/**
	 * {0} is the client limit. An Integer such as 1000 prints as "1,000" under English-locale
	 * MessageFormat; a String prints as given.
	 */
	static final String CLIENT_LIMIT_EXCEEDED_MSG = 
			BackupPolicyObject.translate("JnBbpmM00310","This client can not be added because it would exceed the limit of {0} remote clients for this server.");
	
	/**
	 * {1} is the master server name. ''Refresh'' has no placeholder inside, so formatting leaves
	 * the word Refresh in single quotes.
	 */
	static final String PARSE_ERROR_MSG = 
			BackupPolicyObject.translate("JnBbpmPARSER","An error occurred while reading configuration information. Class: {0}.\n\nSelect the ''{1}'' master server, then select the ''Refresh'' button or menu item to reload class data.");
	
	// Exception Error message strings
	static final String INVALID_MIN_MAX_DEFAULT_EXCEPTION = 
			BackupPolicyObject.translate("JnBbpmEX0010","Invalid MinMaxDefault value {0} reported by bpclvalid");
	/**
	 * Both exception texts take the offending value as {0}.
	 */
	static final String INVALID_SCHED_RANGE_EXCEPTION = 
			BackupPolicyObject.translate("JnBbpmEX0020","Invalid schedule range value {0} reported by bpclvalid");
					
	// Menu strings
	static final String MENU_MANUAL_BACKUP =  
			BackupPolicyObject.translate("JnBbpmMN0000","Manual Backup...");
			
	/**
	 * The menu entries mix inherited constants with locally translated texts. Only MENU_INCLUDE
	 * and MENU_EXCLUDE, among these four, add keys here.
	 */
	static final String MENU_ACTIVATE = MN_Activate;
	static final String MENU_INCLUDE = BackupPolicyObject.translate("JnBbpmMNIncl","Include");
	static final String MENU_EXCLUDE = BackupPolicyObject.translate("JnBbpmMNExcl","Exclude");
	static final String MENU_DEACTIVATE = MN_Deactivate;
	
	static final String MENU_ABOUT =  
			BackupPolicyObject.translate("JnBbpmMN0010","About Backup Policy Management");
			
	static final String MENU_INSTALL_SOFTWARE =  
			BackupPolicyObject.translate("JnBbpmMN0020","Install UNIX Client Software...");
			
	/**
	 * Every name ending in $ is assigned from an MNe_ constant, and the other menu names from MN_
	 * constants. The entries keep that pairing throughout.
	 */
	static final String MENU_CHANGE$ = MNe_Change;
	
	static final String MENU_CHANGE_MASTER_SERVER$ = MNe_Change_Master_Server;
			
	static final String MENU_CLASS = MN_Class;
	
	static final String MENU_COPY$ = MNe_Copy;
	static final String MENU_DELETE$ = MNe_Delete;
	
	static final String MENU_EDIT = MN_Edit;
	static final String MENU_EXIT = MN_Exit;
	static final String MENU_FIND = MN_Find;
	static final String MENU_HELP = MN_Help;
	static final String MENU_INSERT$ = MNe_Insert;
	static final String MENU_HELP_TOPICS = MN_Help_Topics;
	static final String MENU_LARGE_ICONS = MN_Large_Icons;	
	static final String MENU_NEW$ = MNe_New;
	static final String MENU_PREFERENCES$ = MNe_Preferences;
	static final String MENU_REFRESH = MN_Refresh;
	static final String MENU_SMALL_ICONS = MN_Small_Icons;
	
	static final String MENU_VIEW = MN_View;
	
	// Tool Tip strings 
	static final String TOOLTIP_CHANGE =  TT_Change;
	/**
	 * Generic tooltips are inherited unchanged. The more specific tooltips below have their own
	 * keys.
	 */
	static final String TOOLTIP_COPY =  TT_Copy;
	static final String TOOLTIP_DELETE =  TT_Delete;
	static final String TOOLTIP_HELP =  TT_Help;
	static final String TOOLTIP_INSERT =  TT_Insert;
	static final String TOOLTIP_NEW =  TT_New;
	
	static final String TOOLTIP_CHANGE_MASTER_SERVER = TT_Change_Master_Server;
	
	// Refresh tool tips
	static final String TOOLTIP_REFRESH = BackupPolicyObject.translate("JnBbpmTT0000","Reload data and refresh display");
	
	/**
	 * Each refresh tooltip names a different scope of reload, from the whole server data down to
	 * one class's client list. All of them take no argument.
	 */
	static final String TOOLTIP_REFRESH_MOM_SERVER = BackupPolicyObject.translate("JnBbpmTT0001","Reload server data and refresh display");
	
	static final String TOOLTIP_REFRESH_MASTER_SERVER = BackupPolicyObject.translate("JnBbpmTT0002","Reload master server data and refresh display");
	
	static final String TOOLTIP_REFRESH_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmTT0003","Reload class attribute information and refresh display");
	
	static final String TOOLTIP_REFRESH_CLASS = BackupPolicyObject.translate("JnBbpmTT0004","Reload class information and refresh display");

	static final String TOOLTIP_REFRESH_SCHEDULES = BackupPolicyObject.translate("JnBbpmTT0005","Reload this class's schedule list and refresh display");

	static final String TOOLTIP_REFRESH_FILES = BackupPolicyObject.translate("JnBbpmTT0006","Reload this class's file list and refresh display");

    static final String TOOLTIP_REFRESH_CLIENTS = BackupPolicyObject.translate("JnBbpmTT0007","Reload this class's client list and refresh display");
    
	
	/**
	 * The change tooltips distinguish "a class" from "this class", two separate keys the caller
	 * picks between.
	 */
	static final String TOOLTIP_CHANGE_ATTRIBUTES =  BackupPolicyObject.translate("JnBbpmTT0010","Change class attributes");
	static final String TOOLTIP_CHANGE_A_CLASS =  BackupPolicyObject.translate("JnBbpmTT0011","Change a class");
	static final String TOOLTIP_CHANGE_CLASS =  BackupPolicyObject.translate("JnBbpmTT0012","Change this class");
	static final String TOOLTIP_CHANGE_SCHEDULE =  BackupPolicyObject.translate("JnBbpmTT0013","Change schedule");
	static final String TOOLTIP_CHANGE_FILE =  BackupPolicyObject.translate("JnBbpmTT0014","Change file");
	static final String TOOLTIP_CHANGE_CLIENT =  BackupPolicyObject.translate("JnBbpmTT0015","Change client");
	
	/**
	 * The add tooltips speak of new schedules, files and clients for a class. TOOLTIP_NEW_CLASS
	 * covers adding a class itself.
	 */
	static final String TOOLTIP_NEW_SCHEDULE =  BackupPolicyObject.translate("JnBbpmTT0020","Add new schedules to class");
	static final String TOOLTIP_NEW_FILE =  BackupPolicyObject.translate("JnBbpmTT0021","Add new files to class");
	static final String TOOLTIP_NEW_CLIENT =  BackupPolicyObject.translate("JnBbpmTT0022","Add new clients to class");
	static final String TOOLTIP_NEW_CLASS =  BackupPolicyObject.translate("JnBbpmTT0023","Add new class");
	
	static final String TOOLTIP_COPY_CLASS =  BackupPolicyObject.translate("JnBbpmTT0030","Copy class");
	static final String TOOLTIP_COPY_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0031","Copy schedule");
	
	/**
	 * Delete tooltips come in one per item kind: class, schedule, file, client.
	 */
	static final String TOOLTIP_DELETE_CLASS =  BackupPolicyObject.translate("JnBbpmTT0040","Delete class");
	static final String TOOLTIP_DELETE_SCHEDULE =  BackupPolicyObject.translate("JnBbpmTT0041","Delete schedule from class");
	static final String TOOLTIP_DELETE_FILE =  BackupPolicyObject.translate("JnBbpmTT0042","Delete file from class");
	static final String TOOLTIP_DELETE_CLIENT =  BackupPolicyObject.translate("JnBbpmTT0043","Delete client from class");
	
	static final String TOOLTIP_APPEND_HOST =  BackupPolicyObject.translate("JnBbpmTT0050","Append a master server to the master server list");
	
	/**
	 * The text states that new files go before the current selection, not at the end of the list.
	 */
	static final String TOOLTIP_INSERT_FILE =  BackupPolicyObject.translate("JnBbpmTT0060","Insert new files before the selected file");
	
	// Headers 
	static final String TREE_HEADER_ATTRIBUTES = TR_Attributes;
	/**
	 * Tree headers are inherited TR_ constants, with no local keys.
	 */
	static final String TREE_HEADER_SCHEDULES = TR_Schedules;
	static final String TREE_HEADER_FILES = TR_Files;
	static final String TREE_HEADER_CLIENTS = TR_Clients;
	
	/**
	 * HEADER_ABS_PATH is the only header in this group given its own key. The rest alias inherited
	 * CH_ constants.
	 */
	static final String HEADER_ABS_PATH = BackupPolicyObject.translate("JnBbpmCH0010","Pathname or Directive");
	static final String HEADER_ACTIVE = CH_Active;
	static final String HEADER_BLOCK_INC = CH_Block_Level_Incr;
	static final String HEADER_CONCURRENT_DS = CH_Concurrent_Data_Streams;
	static final String HEADER_CLASS = CH_Class;
	static final String HEADER_CLIENT_NAME = CH_Client_Name;
	static final String HEADER_COMPRESSION = CH_Compression;
	static final String HEADER_CROSS_MT_PTS = CH_Cross_Mount_Points;
	static final String HEADER_ENCRYPT = CH_Encryption;
	static final String HEADER_FOLLOW_NFS = CH_Follow_NFS;
	static final String HEADER_FREQUENCY = CH_Frequency;
	static final String HEADER_IFRFR = CH_IFRFR;
	static final String HEADER_JOBS_PER_CLASS = CH_Jobs_Class;

	static final String HEADER_MPX = CH_Media_Multiplexing;
	
	static final String HEADER_NAME = CH_Name;	
	static final String HEADER_PRIORITY = CH_Priority;
	
	static final String HEADER_RETENTION_LEVEL = CH_Retention_Level;
	static final String HEADER_RETENTION_PERIOD = CH_Retention_Period;
	static final String HEADER_STORAGE_UNIT = CH_Storage_Unit;
	static final String HEADER_TIR = CH_TIR;
	static final String HEADER_TIR_MOVE_DETECTION = CH_TIR_Move_Detection;
	/**
	 * The header and label for disaster recovery information both come from LocalizedConstants, as
	 * CH_ and LB_ constants.
	 */
	static final String HEADER_DISASTER_RECOVERY = CH_Collect_Disaster_Recovery_Info;
	static final String HEADER_KEYWORD_PHRASE = CH_Keyword_Phrase;
	
	static final String HEADER_TYPE = CH_Type;
	
	static final String HEADER_VOLUME_POOL = CH_Volume_Pool;
	
    // HardwareType and OSType header 
    static final String HEADER_HARDWARE = CH_Hardware;
    /**
     * Hardware and operating system headers are inherited, matching the combined HARDWARE_OS_LABEL
     * above.
     */
    static final String HEADER_OS = CH_Operating_System;
	
	// Label Strings
	public static final String LABEL_YES = LB_Yes;
	/**
	 * LABEL_YES, LABEL_NO and LABEL_DASHES are explicitly public like the exit-status formats,
	 * which makes no difference inside an interface.
	 */
	public static final String LABEL_NO = LB_No;
	public static final String LABEL_DASHES = LB_DashDash;
	
	// Button Strings
	static final String YES_BUTTON = BT_Yes;
	/**
	 * Button texts are inherited BT_ constants. Only the install and list buttons further down add
	 * their own keys.
	 */
	static final String NO_BUTTON = BT_No;
	static final String ADD_BUTTON = BT_Add;
    static final String INSERT_BUTTON = BT_Insert;
		
	static final String CHANGE_BUTTON = BT_Change;
	static final String DELETE_BUTTON = BT_Delete;
	static final String OK_BUTTON = BT_OK;
	static final String CANCEL_BUTTON = BT_Cancel;
	static final String CLOSE_BUTTON = BT_Close;
	static final String HELP_BUTTON = BT_Help;
				
	/**
	 * The selection buttons use inherited SYM_ constants rather than BT_ ones.
	 */
	static final String ADD_TO_SELECTION_BUTTON = SYM_add_to_selection;
	static final String REMOVE_FROM_SELECTION_BUTTON = SYM_remove_from_selection;
					
	/**
	 * The buttons from here have local keys in the JnBbpmBT range.
	 */
	static final String INSTALL_CLIENT_SOFTWARE_BUTTON = BackupPolicyObject.translate("JnBbpmBT0000","Install Client Software");
					
	static final String ADD_TO_LIST_BUTTON = BackupPolicyObject.translate("JnBbpmBT0010","Add to List");
	static final String ADD_TO_FILE_LIST_BUTTON = BackupPolicyObject.translate("JnBbpmBT0020","Add to File List");
	static final String INSERT_IN_FILE_LIST_BUTTON = BackupPolicyObject.translate("JnBbpmBT0021","Insert in File List");
	
	// tree node names	
	static final String ALL_CLASSES_NODE_NAME = 
			BackupPolicyObject.translate("JnBbpmAllCls","All Classes on Recognized Servers");

	/**
	 * The "All" node names take no argument. Each SERVER_ variant takes the master server name, so
	 * alpha gives "All Schedules on alpha Master Server".
	 */
	static final String ALL_SCHEDULES_NODE_NAME = 
			BackupPolicyObject.translate("JnBbpmAllSch","All Schedules on Recognized Servers");
	
	static final String SERVER_SCHEDULES_NODE_NAME = 
			BackupPolicyObject.translate("JnBbpmSrvSch","All Schedules on {0} Master Server");
	
	static final String ALL_FILES_NODE_NAME = 
			BackupPolicyObject.translate("JnBbpmAllFil","All Files on Recognized Servers");
			
	static final String SERVER_FILES_NODE_NAME = 
			BackupPolicyObject.translate("JnBbpmSrvFil","All Files on {0} Master Server");
	
	static final String ALL_CLIENTS_NODE_NAME = 
			BackupPolicyObject.translate("JnBbpmAllClt","All Clients on Recognized Servers");
			
	static final String SERVER_CLIENTS_NODE_NAME = 
			BackupPolicyObject.translate("JnBbpmSrvClt","All Clients on {0} Master Server");

	// Table headers
	static final String SCHEDULE_HEADER = BackupPolicyObject.translate("JnBCHSchedul","Schedule");
	/**
	 * SCHEDULE_HEADER above uses a key without the JnBbpm prefix that the other keys share. It
	 * still has to be unique within the package.
	 */
	static final String FILE_HEADER = CH_File;
	static final String ACTION_HEADER = CH_Action;
					
	// Class
	static final String CLASS_TYPE_LABEL = LBc_Class_type;
	static final String CLASS_STORAGE_UNIT_LABEL = LBc_Class_storage_unit;

	static final String CLASS_VOLUME_POOL_LABEL = LBc_Class_volume_pool;

	static final String MAX_JOBS_PER_CLASS_LABEL = LBc_Limit_jobs_per_class;
	static final String JOB_PRIORITY_LABEL = LBc_Job_priority;
	
	static final String KEYWORD_PHRASE_LABEL = LBc_Keyword_phrase_optional;
	static final String ACTIVE_LABEL = LB_Active;
	
	static final String FOLLOW_NFS_LABEL = LB_Follow_NFS;
	static final String BACKUP_NETWORK_DRIVES_LABEL = LB_Backup_network_drives;
	
	static final String CROSS_MOUNT_POINTS_LABEL = LB_Cross_mount_points;
	
	static final String TIR_LABEL = LB_True_image_restore_information;
	static final String TIR_MOVE_DETECTION_LABEL = LB_TIR_with_move_detection;
	static final String COMPRESSION_LABEL = LB_Compression;
	static final String ENCRYPTION_LABEL = LB_Encryption;
	static final String IFRFR_LABEL = LB_Individual_file_rfr;

	static final String BLOCK_INCR_LABEL = LB_Block_level_incremental;
	static final String CONCURRENT_DS_LABEL = LB_Concurrent_data_streams;
	
	static final String DISASTER_RECOVERY_LABEL = LB_Collect_disaster_recovery_info;
	
	static final String INFORMATION_STORE_LABEL = LB_Information_Store;
	static final String DIRECTORY_LABEL = LB_Directory;
	// Day of week
	static final String SUN_LABEL = LB_Sun;
	static final String MON_LABEL = LB_Mon;
	static final String TUE_LABEL = LB_Tue;
	static final String WED_LABEL = LB_Wed;
	static final String THU_LABEL = LB_Thu;
	static final String FRI_LABEL = LB_Fri;
	static final String SAT_LABEL = LB_Sat;
	static final String SUNDAY_LABEL = LB_Sunday;
	static final String MONDAY_LABEL = LB_Monday;
	static final String TUESDAY_LABEL = LB_Tuesday;
	static final String WEDNESDAY_LABEL = LB_Wednesday;
	static final String THURSDAY_LABEL = LB_Thursday;
	static final String FRIDAY_LABEL = LB_Friday;
	static final String SATURDAY_LABEL = LB_Saturday;
	
	// Schedule
	static final String NAME_LABEL = LBc_Name;
	static final String TYPE_OF_BACKUP_LABEL = LBc_Type_of_backup;
	static final String RETENTION_LABEL = LBc_Retention;
	static final String FREQUENCY_LABEL = LBc_Frequency;
	static final String SCHEDULE_LABEL = LB_Schedule;
	
	/**
	 * Clear and duplicate button texts are inherited like the other buttons.
	 */
	static final String CLEAR_BUTTON = BT_Clear;
	static final String DUP_BUTTON = BT_Duplicate;

	static final String START_TIME_LABEL = LBc_Start_time;
	
	static final String DURATION_LABEL = LBc_Duration;
	static final String ENDS_LABEL = LBc_Ends;
   
	/**
	 * The override labels for storage unit and volume pool are separate constants from the
	 * class-level ones above.
	 */
	static final String OVERRIDE_STORAGE_UNIT_LABEL = LBc_Ovr_class_storage_unit;
	static final String OVERRIDE_VOLUME_POOL_LABEL = LBc_Ovr_class_volume_pool;
	static final String MPX_LABEL = LBc_Media_multiplexing;

	// Server Label
	static final String SERVER_LABEL = LBc_Server;
	static final String MASTER_SERVER_LABEL = LBc_Master_server;
		
	// Connection Status Labels
	static final String CONNECTED_STRING = ST_Connected;
	static final String UNCONNECTED_STRING = ST_Unconnected;
	
	static final String CONNECTION_INTERRUPTED_STRING = ST_ConnInt;
		
	static final String UNCONNECTED_BPGETCONFIG_ERROR_STRING = BackupPolicyObject.translate("JnBbpmCnEr00","Connection error: bpgetconfig failure");
	static final String UNCONNECTED_JAVA_EXCEPTION_STRING = BackupPolicyObject.translate("JnBbpmCnEr01","Connection error: a Java Exception occurred");

	// Backup Policy Wizard
	static final String WIZ_INTRO_P1 = BackupPolicyObject.translate("JnBbpmWZ0001","This wizard will guide you through the process of creating a backup Policy, also known as a NetBackup class.");
	
	static final String WIZ_INTRO_P2 = BackupPolicyObject.translate("JnBbpmWZ0002","A NetBackup class defines what data is to be backed up, when it is to be backed up, and where the data is to be stored. Classes allow you to back up a number of similar clients.");
	
	static final String WIZ_INTRO_P3 = BackupPolicyObject.translate("JnBbpmWZ0003","This wizard will ask you for a minimum of information and uses mostly default settings. Classes can be customized using Backup Policy Management.");
								
	static final String WIZ_INTRO_TO_BEGIN = BackupPolicyObject.translate("JnBbpmWZ0004","To begin, click Next."); 
	
	/**
	 * The closing page text is likewise split into separate keys, ending with
	 * WIZ_FINALE_CLICK_FINISH.
	 */
	static final String WIZ_FINALE_P1 = BackupPolicyObject.translate("JnBbpmWZ0101","A NetBackup class has been configured to back up files on the specified client machines according to the schedules described on the previous screens.");
	
	static final String WIZ_FINALE_P2 = BackupPolicyObject.translate("JnBbpmWZ0102","After saving this class, changes can be made by selecting the class in Backup Policy Management.");
	
	static final String WIZ_FINALE_CLICK_FINISH = BackupPolicyObject.translate("JnBbpmWZ0103","To save this NetBackup class, click Finish."); 
	
	/**
	 * Each wizard page has a header and a sub-header, followed by body paragraphs.
	 */
	static final String WIZ_CLASS_HEADER = BackupPolicyObject.translate("JnBbpmWZ0200","Class Name and Type");
	static final String WIZ_CLASS_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0201","Specify the class name and class type.");
	
	static final String WIZ_CLASS_CLASS_TYPE_DESC = BackupPolicyObject.translate("JnBbpmWZ0202","The class type determines the types of clients that can be backed up by this class or the type of backups that this class will perform on those clients.");
	
	/**
	 * The escaped double quotes put the class type names in double quotes in the displayed text.
	 */
	static final String WIZ_CLASS_TIP1 = BackupPolicyObject.translate("JnBbpmWZ0203","Use the \"standard\" class type for Windows 95/98, Macintosh, target-based NetWare, and UNIX clients. Use the \"MS-Windows-NT\" class type for Windows NT and Windows 2000 clients.");

	static final String WIZ_CLIENT_HEADER = BackupPolicyObject.translate("JnBbpmWZ0300","Client List");
	
	static final String WIZ_CLIENT_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0301","List all clients in this class.");
	
	static final String WIZ_CLIENT_P1 = BackupPolicyObject.translate("JnBbpmWZ0302","NetBackup will back up these clients according to the file list, schedules, and attributes for the class. NetBackup clients must be in at least one class and can be in more than one class. The NetBackup server is also a client for backups.");
	
	static final String WIZ_CLIENT_P2 = BackupPolicyObject.translate("JnBbpmWZ0303","For easier management, fill the client list with clients that have similar configurations and perform the same type of work.");
	
	static final String WIZ_FILE_HEADER = BackupPolicyObject.translate("JnBbpmWZ0400","Files");
	static final String WIZ_FILE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0401","Specify the files or directories to back up.");
	static final String WIZ_FILE_P1 = BackupPolicyObject.translate("JnBbpmWZ0402","The file list identifies the files and directories to be backed up by scheduled backups for the clients in this class. NetBackup uses the same file list for all clients in the class, but all the files and folders do not have to exist on all clients.");
	static final String WIZ_FILE_P2 = BackupPolicyObject.translate("JnBbpmWZ0403","This file list is ignored by user directed backups because in those instances the user selects the files to back up.");
	

	/**
	 * This file sub-header is an alternative to WIZ_FILE_SUB_HEADER, asking for server components
	 * rather than files.
	 */
	static final String WIZ_EXCHANGE_FILE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0500","Specify the server components to back up.");
	
	static final String WIZ_BACKUP_TYPE_HEADER = BackupPolicyObject.translate("JnBbpmWZ0600","Backup Type");
	
	static final String WIZ_BACKUP_TYPE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0601","Specify the types of backups.");
	static final String WIZ_BACKUP_TYPE_FULL_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0602","Unconditionally backs up all the files that are specified in the file list.");
	static final String WIZ_BACKUP_TYPE_INCR_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0603","Backs up all changed files specified in the file list.");
	static final String WIZ_BACKUP_TYPE_USER_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0604","A user directed backup is not scheduled, but allows a user on the client machine to back up files of their choosing whenever this schedule allows it.");
	
	/**
	 * The two incremental labels separate their definitions by what the changed files are counted
	 * since.
	 */
	static final String WIZ_BACKUP_TYPE_DIFFERENTIAL_LABEL = BackupPolicyObject.translate("JnBbpmWZ0605","Differential (files changed since last full or incremental backup)");
	static final String WIZ_BACKUP_TYPE_CUMULATIVE_LABEL = BackupPolicyObject.translate("JnBbpmWZ0606","Cumulative (files changed since last full backup)");
	
	static final String WIZ_DB_BACKUP_TYPE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0700","Specify NetBackup scheduled backups.");
	
	/**
	 * The database backup page texts take no arguments.
	 */
	static final String WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES = BackupPolicyObject.translate("JnBbpmWZ0701","Specify any schedules to be initiated by the NetBackup scheduler.");
	static final String WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH = BackupPolicyObject.translate("JnBbpmWZ0702","The schedule will start a user-defined script that initiates a database backup. Specify the full script path.");
	static final String WIZ_DB_BACKUP_TYPE_MORE_INFO =  
			BackupPolicyObject.translate("JnBbpmWZ0703","When the NetBackup scheduler determines that a backup is due, it will start this script which must reside on the client machine.");
	
	// Rotation page
	static final String WIZ_ROTATION_HEADER = BackupPolicyObject.translate("JnBbpmWZ0800","Rotation");
	
	/**
	 * Rotation page texts; all fixed.
	 */
	static final String WIZ_ROTATION_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0801","Select a frequency for scheduled backups and a time period for retaining backups.");
	
	static final String WIZ_ROTATION_SPECIFY_FULL = BackupPolicyObject.translate("JnBbpmWZ0802","Specify how often to start full backups.");
	static final String WIZ_ROTATION_SPECIFY_INCREMENTAL = BackupPolicyObject.translate("JnBbpmWZ0803","Specify how often to start incremental backups.");
	static final String WIZ_ROTATION_SPECIFY_RETENTION = BackupPolicyObject.translate("JnBbpmWZ0804","Specify how long to retain backups.");
	
	// Schedule window page
	static final String WIZ_SCHEDULE_WINDOW_HEADER = BackupPolicyObject.translate("JnBbpmWZ0900","Start Window");
	
	/**
	 * Start window page texts; all fixed except the two formats below.
	 */
	static final String WIZ_SCHEDULE_WINDOW_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0901","Specify the time window during which backups are allowed to start.");
	
	static final String WIZ_SCHEDULE_WINDOW_SPECIFY_SCHEDULED_WINDOW = BackupPolicyObject.translate("JnBbpmWZ0902","Specify the window for starting scheduled backups. This window applies to full, incremental and automatic database backups. Backups may be initiated by NetBackup during the selected range of hours, 7 days a week. Use Backup Policy Management to customize these default settings.");
	
	static final String WIZ_SCHEDULE_WINDOW_SPECIFY_USER_WINDOW = BackupPolicyObject.translate("JnBbpmWZ0903","Specify the window for starting user directed backups. Users may start backups during the selected range of hours, 7 days a week. Use Backup Policy Management to customize these default settings.");
			
	/**
	 * Both window formats take two dates and print only their hour and minute in 24-hour form. For
	 * example, arguments at 18:00 and 06:00 give "Off hours (18:00 to 06:00)". The arguments must
	 * be Date values (or numbers MessageFormat treats as dates), because the time format style
	 * does not accept plain strings.
	 */
	static final String WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT = BackupPolicyObject.translate("JnBbpmWZ0904","Off hours ({0,time,HH:mm} to {1,time,HH:mm})");
	static final String WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT = BackupPolicyObject.translate("JnBbpmWZ0905","Working hours ({0,time,HH:mm} to {1,time,HH:mm})");
	/**
	 * No placeholder; it stands alone as the third choice.
	 */
	static final String WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBbpmWZ0906","All day");
	
	// Wizard generated schedule names.
	static final String WIZ_FULL_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSfull", "Full");
	static final String WIZ_DIFFERENTIAL_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSdiff", "Differential-Inc");
	static final String WIZ_CUMULATIVE_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWScinc", "Cumulative-Inc");
	static final String WIZ_USER_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSuser", "User");

	// Images
	static final String GIF_PATH_BPM_WIZARD = BackupPolicyObject.translate("JnBbpmGF0000","vrts/nbu/images/waterBackupPol.gif");

	// Help paths
	static final String HELP_PATH_BPM_MAIN_BS = BackupPolicyObject.translate("JnBbpmH_Main","vrts/nbu/help/en/BPMMainHelp.html");
	static final String HELP_PATH_BPM_MAIN_DC = BackupPolicyObject.translate("JnBbpmHDMain","vrts/nbu/helpDC/en/BPMMainHelp.html");

	static final String HELP_PATH_BPM_PREFERENCES_BS = BackupPolicyObject.translate("JnBbpmH_Pref","vrts/nbu/help/en/BPMPreferencesHelp.html");
	static final String HELP_PATH_BPM_PREFERENCES_DC = BackupPolicyObject.translate("JnBbpmHDPref","vrts/nbu/helpDC/en/BPMPreferencesHelp.html");

	/**
	 * Schedule help paths follow the same _BS and _DC directory pairing.
	 */
	static final String HELP_PATH_BPM_SCHEDULES_BS = BackupPolicyObject.translate("JnBbpmHSched","vrts/nbu/help/en/BPMSchedulesHelp.html");
	static final String HELP_PATH_BPM_SCHEDULES_DC = BackupPolicyObject.translate("JnBbpmHDSche","vrts/nbu/helpDC/en/BPMSchedulesHelp.html");

	static final String HELP_PATH_BPM_SCHEDULE_ATTRIBUTES_BS = BackupPolicyObject.translate("JnBbpmHSchAt","vrts/nbu/help/en/BPMScheduleAttributesHelp.html");
	static final String HELP_PATH_BPM_SCHEDULE_ATTRIBUTES_DC = BackupPolicyObject.translate("JnBbpmHDSchA","vrts/nbu/helpDC/en/BPMScheduleAttributesHelp.html");

	/**
	 * Add-file help and change-file help use different pages, each in both directories.
	 */
	static final String HELP_PATH_BPM_ADD_FILES_BS = BackupPolicyObject.translate("JnBbpmHFiles","vrts/nbu/help/en/BPMFilesHelp.html");
	static final String HELP_PATH_BPM_ADD_FILES_DC = BackupPolicyObject.translate("JnBbpmHDFile","vrts/nbu/helpDC/en/BPMFilesHelp.html");

	static final String HELP_PATH_BPM_CHANGE_FILES_BS = BackupPolicyObject.translate("JnBbpmHCFile","vrts/nbu/help/en/BPMFilesChangeHelp.html");
	static final String HELP_PATH_BPM_CHANGE_FILES_DC = BackupPolicyObject.translate("JnBbpmHDCFil","vrts/nbu/helpDC/en/BPMFilesChangeHelp.html");

	/**
	 * Client help is split into add and change pages in the same way as files.
	 */
	static final String HELP_PATH_BPM_ADD_CLIENTS_BS = BackupPolicyObject.translate("JnBbpmHClien","vrts/nbu/help/en/BPMClientsHelp.html");
	static final String HELP_PATH_BPM_ADD_CLIENTS_DC = BackupPolicyObject.translate("JnBbpmHDClie","vrts/nbu/helpDC/en/BPMClientsHelp.html");

	static final String HELP_PATH_BPM_CHANGE_CLIENTS_BS = BackupPolicyObject.translate("JnBbpmHCClie","vrts/nbu/help/en/BPMClientsChangeHelp.html");
	static final String HELP_PATH_BPM_CHANGE_CLIENTS_DC = BackupPolicyObject.translate("JnBbpmHDCCli","vrts/nbu/helpDC/en/BPMClientsChangeHelp.html");

	/**
	 * Attribute help path pair.
	 */
	static final String HELP_PATH_BPM_ATTRIBUTES_BS = BackupPolicyObject.translate("JnBbpmHAttri","vrts/nbu/help/en/BPMAttributesHelp.html");
	static final String HELP_PATH_BPM_ATTRIBUTES_DC = BackupPolicyObject.translate("JnBbpmHDAttr","vrts/nbu/helpDC/en/BPMAttributesHelp.html");

	/**
	 * Install help path pair, the last in the file. Both sides of each pair must be updated
	 * together when a page is renamed.
	 */
	static final String HELP_PATH_BPM_SOFTWARE_INSTALL_BS = BackupPolicyObject.translate("JnBbpmHSftIn","vrts/nbu/help/en/BPMClientsInstallHelp.html");
	static final String HELP_PATH_BPM_SOFTWARE_INSTALL_DC = BackupPolicyObject.translate("JnBbpmHDSftI","vrts/nbu/helpDC/en/BPMClientsInstallHelp.html");
}

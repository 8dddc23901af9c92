/*
 * Shared constants for the image screens: resource-key suffixes and action names, table column
 * indices, screen identifiers and default install paths.
 */
package vrts.nbu.admin.utils;

interface ImagesConstants {

	String IMAGE_SUFFIX = "-gif";
	String IMAGE_SM_SUFFIX = "-sm_gif";
	String IMAGE_MD_SUFFIX = "-md_gif";
	String IMAGE_LG_SUFFIX = "-lg_gif";
	String TOOLTIP_SUFFIX = "-tooltip";

	String ABOUT = "about";
	String HELP = "help";
	String EXIT = "exit";
	String RESULTS = "results";
	String SEARCH = "search";
	String VERIFY = "verify";
	String IMPORT = "import";
	String DUPLICATE = "duplicate";
	String MEDIA_HOST = "media-host";
	String MEDIA_ID = "media-id";
	String CLASSNAME = "classname";
	String CLIENT_HOSTNAME = "client-hostname";
	String BACKUP_TYPE = "backup-type";
	String LOG_FILES = "log-files";
	String STORAGE_UNIT = "storage-unit";
	String VOLUME_POOL = "volume-pool";
	String SOURCE_COPY = "source-copy";

	/**
	 * Image table columns run from 0 to 6. The master server column is -1, outside that range, so
	 * code that localizes headers covers only indices 0 to 6.
	 */
	int NUM_COLUMNS = 7;
	int COL_MASTER_SERVER= -1;
	int COL_IMAGE_ID = 0;
	int COL_DATE = 1;
	int COL_TIME = 2;

	int COL_CLASS = 3;
	int COL_SCHEDULE = 4;
	int COL_MEDIA_SERVER = 5;
	int COL_MEDIA_ID = 6;

	int IMPORT_SCREEN = 1;
	int VERIFY_SCREEN = 2;
	int DUPLICATE_SCREEN = 3;

	String DEFAULT_BASEPATH =  "/usr/openv";
	String DEFAULT_NB_BASEPATH = "/usr/openv/netbackup";	
	String DEFAULT_VM_BASEPATH = "/usr/openv/volmgr/bin";
	String DEFAULT_FILE_SEPARATOR = "/";	
	String ADMINCMD = "admincmd";
	String LOGS = "logs";

    /**
     * A separate set of column indices that starts again at 0 and overlaps the image columns
     * above.
     */
    int COL_OPERATION = 0;
	int COL_TIME_REQUESTED = 1;
    int COL_LAST_UPDATED = 2;
}

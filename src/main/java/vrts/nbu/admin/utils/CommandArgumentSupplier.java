package vrts.nbu.admin.utils;

import vrts.common.server.ServerRequest;

/**
 * Source of the values CommandBuilder turns into command line options and of the context the image
 * dialogs need; getters may return null or blank strings, which the builder treats as not set.
 */
interface CommandArgumentSupplier {
	/* Returns the media argument */
	public java.lang.String getMedia();
	/* Returns the media argument */
	public java.lang.String getMediaID();
	/* Returns the mediaPathname argument */
	public java.lang.String getMediaPathname();
	/* Returns the media hostname argument */
	public java.lang.String getMediaHostname();
	/* Returns the fromDate argument */
	public java.util.Date getFromDate();
	/* Returns the toDate argument */
	public java.util.Date getToDate();
	/* Returns the classname argument */
	public java.lang.String getClassname();
	/* Returns the clientHostname argument */
	public java.lang.String getClientHostname();
	/* Returns the backupType argument */
	public java.lang.String getBackupType();
	/* Returns the sourceCopy argument */
	public int getSourceCopy();
	/* Returns the destinationStorageUnit argument */
	public java.lang.String getDestinationStorageUnit();
	/* Returns the destinationVolumePool argument */
	public java.lang.String getDestinationVolumePool();
	/* Returns the preserveMPX argument */
	public boolean getPreserveMPX();
	/* Returns the logFiles argument */
	public boolean getLogFiles();
	/* Returns the applicationType argument */
	public int getApplicationType();
	/* Returns the parent frame of this panel */
	public java.awt.Frame getFrame();
	/* Displays the given images */
	public void display(ImageInfo[] inInfo, boolean clear);
	/* Returns the current server context */
	public ServerRequest getServer();
	/* Obtain a new server context */
	public void getNewServer();
	/* Get the selected image IDs */
	public String[] getSelectedImageIDs();
	/* Get the selected images */
	public ImageInfo[] getSelectedImageInfos();
	/* Returns the net backup/VM command base path */
	public String getBasePath();
	/* Returns the NetBackup command base path */
	public String getNBBasepath();
	/* Returns the NetBackup admincmd directory path */
	public String getNBAdmincmdPath();
	/* Returns the Volume manager command base path */
	public String getVMBasepath();
	/* Returns the file separator for the platform */
	public String getFileSeparator();
	/* Cause each field to validate itself */
	public boolean validateFields();
	/* Return a reference to the data object */
	public NBData getNBData();
	/* Returns the servers list */
	public String[] getServerList();
	/* Returns a localized title from the given column number */
	public String localizeColumnHeader(int col);
	/* Returns the server we are currently viewing */
	public String getCurrentServer();
	/**
	 * Whether more than one item may be chosen at once.
	 */
	public boolean getAllowMultiple();
	/**
	 * Whether new results are added to what is shown instead of replacing it.
	 */
	public boolean getAppendData();
}

package vrts.nbu.admin.dmtr;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.MOM;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;

// A class to hold information about a device host only.
final class DeviceHostInfo
	implements TableObject, DeviceMonitorConstants, LocalizedConstants {

	// Name of host (machine) to which this Host Device information relates
	private String		hostname;

	// Status information about whether we could successfully communicate
	// with the vmd process running on this machine.
	private boolean 	infoComplete;
	/**
	 * 99 means the host type is unknown. getHostType() looks the type up later, and only for a
	 * connected host.
	 */
	private int     	hostType;
	/**
	 * Starts at -51 (unconnected). -50 and 0 both count as connected everywhere in this class.
	 */
	private int			status;

	// 	status code relating to the failure (if any) to retrieve this
	//	device host's information on its configured media server slaves.
	private int			slave_list_status;
	/**
	 * Read only through isMediaServerListComplete(), which ignores it for media servers and
	 * outside MOM mode.
	 */
	private boolean		slave_list_complete;
	private String		slave_list_errmsg;

	// Timestamp of last update to host
	private java.util.Date	statusTimestamp;

	// The list of drives associated with this host
	private Vector		drives;

	// The list of requests associated with this host
	private Vector		requests;

	// The list of media servers serviced by this host
	private Vector		mediaServers;
	/**
	 * Cleared by addMediaServer(): a host that has media servers is treated as a master.
	 */
	private boolean		isSlaveMediaServer;

	// What version of NB media manager is running on this host?
	private String		mmReleaseVersion;

	private String		slaveRelationship;
	private String		masterServer;

	// Cached display name.
	private String		displayName;

	// Used to cache resource-intensive toString() results.
	private String   	to_string;
	private String   	to_string_long;


	// Flag marking this host as appended.
	private boolean appended = false;

	// Connected Status codes:
	static final private int CONNECTED 			= 1;
	static final private int UNCONNECTED 		= 2;
	static final private int DAEMON_DOWN 		= 3;
	static final private int NOT_PERMITTED 		= 4;
	static final private int UNAVAILABLE 		= 5;

	// Pictures for displaying host connection status
	static private Image unconnectedImage =
		MOM.getUnconnectedImage();

	static private Image connectedImage =
		MOM.getConnectedImage(false);

	static private Image unavailableImage =
		MOM.getUnavailableImage(false);

	static private Image daemonDownImage =
		MOM.getDaemonDownImage();

	static private Image notPermittedImage =
		MOM.getNotPermittedImage(false);

	/**
	 * Media server variants, chosen when isMediaServer() is true.
	 */
	static private Image connectedSlaveImage =
		Localizer.IMAGE_GFs_slave_connected;

	static private Image unconnectedSlaveImage =
		Localizer.IMAGE_GFs_slave_unconnected;

	static private Image unavailableSlaveImage =
		Localizer.IMAGE_GFs_slave_failure;

	static private Image daemonDownSlaveImage =
		Localizer.IMAGE_GFs_slave_down;

	static private Image notPermittedSlaveImage =
		Localizer.IMAGE_GFs_slave_not_permitted;

	// BackupExec images
	static private Image connectedBEImage =
		MOM.getConnectedImage(true);

	static private Image unavailableBEImage =
		MOM.getUnavailableImage(true);

	static private Image notPermittedBEImage =
		MOM.getNotPermittedImage(true);


/**
  * Construct a device host info class
  */
public DeviceHostInfo() {
	// Both constructors go through init(), so a new object is an unconnected master with an empty
	// hostname and empty lists.
	init();
}

public
DeviceHostInfo(String hostname) {
	this();
	// Set after this(), because init() resets hostname to "".
	this.hostname = hostname;
}

private void
init() {
	hostname = "";
	// -51 is the "unconnected" status that getStatusImage(), isBackupExec() and getStatusString()
	// all test for.
	status = -51;
	slaveRelationship = null;
	isSlaveMediaServer = false;
	infoComplete = false;
	drives   = new Vector(10);
	requests = new Vector(10);
	mediaServers = new Vector(10);
	statusTimestamp = new java.util.Date();
	hostType = 99;
	masterServer = null;

	displayName = null;
	to_string = null;
	to_string_long = null;

	mmReleaseVersion = null;

	appended = false;

	// 	status code relating to the failure (if any) to retrieve this
	//	device host's information on its configured media server slaves.
	slave_list_status = 0;
	slave_list_complete = false;
}

/**
  * Sets whether this host was appended.
  */
public void setAppended(boolean value) {
	appended = value;
}

/**
  * Returns whether this host was appended.
  */
public boolean isAppended() {
	return appended;
}

/**
  * Returns true if the given object represents the same host.
  */
public boolean equals(DeviceHostInfo host) {
    // This overloads equals and does not override equals(Object), so Vector lookups such as
    // indexOf do not use it. It matches aliases through isSameHost(), not exact names.
    return isSameHost(host);
}

/**
  * Checks the timestamp of two DeviceHostInfo objects and returns the
  * latest one.
  * @param info1 - 	one of the two DeviceHostInfo's to
  * 		use when determining which one has the fresher timestamp.
  * @param info2 - 	the second of the two objects to
  * 		use when determining which one has the fresher timestamp.
  */
public static DeviceHostInfo getFresher(DeviceHostInfo info1, DeviceHostInfo info2) {
	// A null on either side returns the other, so two nulls return null.
	if (info1 == null) {
		return info2;
	}

	if (info2 == null) {
		return info1;
	}

	// This should NEVER be the case:
	if (info1.statusTimestamp == null) {
		staticDebugPrint("getFresher(): WARNING:  DeviceHostInfo object had null statusTimestamp.  NEED BUG FIX!");
		return info2;
	} if (info2.statusTimestamp == null) {
		staticDebugPrint("getFresher(): WARNING:  DeviceHostInfo object had null statusTimestamp.  NEED BUG FIX!");
		return info1;
	}

	// Timestamp was the same or later for info2.  Return IT.
	if (info1.statusTimestamp.after(info2.statusTimestamp)) {
		return info1;
	}

	return info2;
}

/**
  * Returns the error code for the DeviceHostInfo's media server
  * slave list retrieval status.
  */
public int getSlaveDataStatus() {
	return slave_list_status;
}

/**
  * Return this host's status update time in I18n format.
  */
public String getStatusTimestamp() {
	try {
		// A ClassCastException from formatting gives "" instead of propagating to the table.
		return ResourceTranslator.formatDateTime(statusTimestamp, true);
	} catch (ClassCastException cce) {
		return "";
	}
}

/**
 * Picks the picture for one category. BackupExec pictures take precedence for connected,
 * unavailable and not permitted, but not for unconnected or daemon down. Any unknown type falls
 * back to the unconnected picture.
 */
private static Image getImage(int type, boolean slave, int slaveDataStatus, boolean isOV /* BE */) {

	if (slave) {

		switch (type) {

			case CONNECTED: 	if (isOV)
									return connectedBEImage;
								else
									return connectedSlaveImage;
			case UNCONNECTED: 	return unconnectedSlaveImage;
			case UNAVAILABLE: 	if (isOV)
									return unavailableBEImage;
								else
									return unavailableSlaveImage;
			case DAEMON_DOWN: 	return daemonDownSlaveImage;
			case NOT_PERMITTED: if (isOV)
									return notPermittedBEImage;
								else
									return notPermittedSlaveImage;

			default: 			return unconnectedSlaveImage;
		}

	} else {

		switch (type) {

			// A connected master whose media server list could not be retrieved (slaveDataStatus
			// not 0) is shown with the unavailable picture, not the connected one.
			case CONNECTED: 	if (isOV)
									return connectedBEImage;
								else if (slaveDataStatus == 0)
		                			return connectedImage;
								else
									return unavailableImage;
			case UNCONNECTED: 	return unconnectedImage;
			case UNAVAILABLE: 	if (isOV)
									return unavailableBEImage;
								else
									return unavailableImage;
			case DAEMON_DOWN: 	return daemonDownImage;
			case NOT_PERMITTED: if (isOV)
									return notPermittedBEImage;
								else
									return notPermittedImage;

			default: 			return unconnectedImage;
		}
	}
}

/**
 * Get the host's status image (based on host connection status)
 * @return	the image
 */
public Image
getStatusImage() {

	// Maps status codes to picture categories: -51 unconnected, -50/0 connected, 7 daemon down,
	// 37/70 not permitted, and any other code unavailable.
	switch (status) {

	case -51:
		return getImage(UNCONNECTED, isMediaServer(), slave_list_status, isBackupExec());

	case -50:
	case 0:
		return getImage(CONNECTED, isMediaServer(), slave_list_status, isBackupExec());

	case 7:
		return getImage(DAEMON_DOWN, isMediaServer(), slave_list_status, isBackupExec());

	case 37:
	case 70:
		return getImage(NOT_PERMITTED, isMediaServer(), slave_list_status, isBackupExec());

	default:
		return getImage(UNAVAILABLE, isMediaServer(), slave_list_status, isBackupExec());

	}
}

/**
  * Returns whether this host is a BackupExec server.  An unconnected
  * host is never treated as one.
  */
public boolean isBackupExec() {
	// The unconnected check comes first so an unconnected host is never shown or treated as
	// BackupExec, whatever DeviceMonitor reports for its name.
	if (status == -51) {
		return false;
	}

	return DeviceMonitor.isBackupExec(hostname);
}

/**
  * Test whether this DeviceHostInfo object represents the same server as the
  * server_to_check DeviceHostInfo object.  Also returns true if that same
  * server_to_check is an alias of this one.
  *
  * @param	server_to_check the server host to which you want to compare this DevHost object.
  */
public boolean isSameHost(DeviceHostInfo server_to_check) {

	if (server_to_check == null) {
		return false;
	}

	return isSameHost(server_to_check.getHostname());
}

/**
  * Test whether this DeviceHostInfo object represents the same server as the
  * server_to_check string.  Also returns true if that same
  * server_to_check is an alias of this one.
  *
  * @param	server_to_check the server host to which you want to compare this DevHost object.
  */
public boolean isSameHost(String server_to_check) {

	// A blank name on either side never matches, even if both are blank.
	if (isBlank(server_to_check) || isBlank(hostname)) {
		return false;
	}

	// Prevent duplicates of Slave Servers that were added with both
	// the fully qualified hostname and the short hostname
	if ((hostname.equals(server_to_check) == false) &&
			(!(server_to_check.startsWith(hostname) ||
				hostname.startsWith(server_to_check)) ||
				!HostnameValidator.isSameHost(hostname, server_to_check))) {

		return false;
	}

	return true;
}

/**
  * Define this host as a media server or not.
  * @param is_media_server - true iff this host server is a Slave Media Server
  * @param master_server_name - the name of this Slave's Master Server
  */
public void setMediaServer(boolean is_media_server, String master_server_name) {
	// Passing false leaves any earlier masterServer in place. The name is stored only when the
	// flag is true.
	isSlaveMediaServer = is_media_server;

	if (isSlaveMediaServer) {
		masterServer = master_server_name;
	}

	to_string = null;
	to_string_long = null;
}

/**
  * Return this Host's media server status (slave server or master server).
  * @return	the slave status (false == Master Server-only, true ==
  *		Slave Media Server).
  */
public boolean isMediaServer() {
	return isSlaveMediaServer;
}

/**
  * Add a media server info object to the array of Media Server Info objects.
  * Any added element is sorted by hostname.
  *
  *	@param array_element = the media server object to add to our internal
  *				array of Media Servers.
  *
  */
public void addMediaServer(DeviceHostInfo array_element) {

	if (array_element == null) {
		return;
	}

	// Adding a child marks this host as a master. VectorSorter keeps mediaServers ordered by
	// hostname.
	isSlaveMediaServer = false;
	VectorSorter.addSortedElement(mediaServers, array_element, true);

	to_string = null;
	to_string_long = null;
}

/**
  * Sets the error code for this DeviceHostInfo's media server slave hosts list.
  */
public void setMediaServers(int error_code, String error_message) {
	// Clears the list and records why it could not be retrieved. A non-zero code makes
	// getSlaveDataStatusString() report the failure.
	mediaServers.removeAllElements();

	slave_list_status = error_code;
	slave_list_errmsg = error_message;

	to_string = null;
	to_string_long = null;
}

/**
  * Sets the error code for this DeviceHostInfo's media server slave hosts list.
  */
public void setMediaServers(int error_code) {
	setMediaServers(error_code, null);
}

/**
  * Sets the error code for this DeviceHostInfo's media server slave hosts list.
  */
public void setMediaServers(String error_code) {
	// The list is cleared even when parsing fails. In that case the previous status code and
	// caches are kept.
	mediaServers.removeAllElements();

	try {
		slave_list_status = Integer.parseInt(error_code);
		debugPrint("setMediaServers(error_code=" + error_code + ") parsed: " + slave_list_status);

		to_string = null;
		to_string_long = null;

	} catch (NumberFormatException nfe) {
		errorPrint("setMediaServers(error_code=" + error_code + ") ERROR - Unable to parse int.");
	}
}

/**
  * Replace the existing Media Server List (if any) with the values found in
  * mediaServers_list_array.
  */
public void setMediaServers(DeviceHostInfo mediaServers_list_array[]) {

	// Don't put BackupExec servers in the MediaServer list.
	if (isBackupExec()) {
		return;
	}

	mediaServers.removeAllElements();

	// A null or empty array leaves the list empty. Null elements are skipped by addMediaServer().
	if (mediaServers_list_array == null ||
			mediaServers_list_array.length < 1) {
		return;
	}

	for (int i=0; i<mediaServers_list_array.length; i++) {
		addMediaServer(mediaServers_list_array[i]);
	}

	to_string = null;
	to_string_long = null;
}

/**
  * Refresh the existing Media Server List (if any) with the values found in
  * mediaServers_list_array.  Any servers which are not in the refresh list
  * are left untouched in the current list.  New servers are added to the
  * current list, and servers in the refresh list which also exist in the
  * current server list (or match the current server list) have their
  * data either copied over their existing status values, or simply updated
  * for 'complete-ness.'
  *
  */
public void refreshMediaServers(DeviceHostInfo mediaServers_list_array[]) {

	// Don't put BackupExec servers in the MediaServer list.
	if (isBackupExec()) {
		return;
	}

	int 	 array_length = mediaServers_list_array == null ? 0 : mediaServers_list_array.length;

	// No list provided.
	if (array_length < 1) {
		return;
	}

	// Guards a null list so the merge always has a Vector to work on.
	if (mediaServers == null) {
		mediaServers = new Vector(Math.max(10, array_length));
	}

	debugPrint("refreshMediaServers(): Current LIST: "+mediaServers.size());
	for (int i=0; i<mediaServers.size(); i++) {
		try {
		debugPrint("\t Media Server #" + i + " " + mediaServers.elementAt(i));
		} catch (Exception e) {}
	}

	debugPrint("refreshMediaServers(): Refresh LIST: "+mediaServers_list_array.length);
	for (int i=0; i<mediaServers_list_array.length; i++) {
		debugPrint("\t Fresh Media Server #" + i + " " + mediaServers_list_array[i]);
	}

	// For each incoming server, find an existing entry by alias-aware matching; add it if there is
	// none.
	for (int client_index=0; client_index<array_length; client_index++) {

		if (mediaServers_list_array[client_index] != null) {

			int dup_index = -1;	// Assume it's a new (not existing) server to add

			for (int i=0; i<mediaServers.size(); i++) {
				try {
					DeviceHostInfo currentServer = (DeviceHostInfo) mediaServers.elementAt(i);

					// Found our current list object's match...
					if ((currentServer != null) && (currentServer.equals(mediaServers_list_array[client_index]) == true)) {
						dup_index = i;
						break;
					}
				} catch (Exception eee) {
				// Should never be any exceptions anyway, but why blow
				// out if something goes wrong during a Refresh?
				eee.printStackTrace(Debug.out);
				}
				// End -- Find Duplicate in current list
			}

			// This must be a new server that has been added to the network
			// since our last refresh.
			if (dup_index < 0) {
				debugPrint("refreshMediaServers(): Add new media Server:" +
					mediaServers_list_array[client_index]);
				addMediaServer(mediaServers_list_array[client_index]);
				continue;
			}

			DeviceHostInfo orig = null;

			try {
				orig = (DeviceHostInfo) mediaServers.elementAt(dup_index);

				// Well, at least we shout about the OrigSrv being null (if it
				// is), then DON'T push our way through a new refresh of its
				// information (since there isn't one!)
				if (orig != null) {
					// The recognized state is pushed to the existing entry before the completeness
					// check, so even incomplete data updates dimming.
					orig.setRecognized(mediaServers_list_array[client_index].isRecognized());

				} else {
					debugPrint("refreshMediaServers(): ERROR - null object @ index " + dup_index);
				}

			} catch (ArrayIndexOutOfBoundsException aioob) {
				aioob.printStackTrace(Debug.out);
			}


			// JIC for some reason Master Server sends incomplete Media Server info...
			// preserve latest info we have so far...
			if (!mediaServers_list_array[client_index].isInfoComplete() ||
					mediaServers_list_array[client_index].getStatus() == -51) {

				continue;
			}

			try {
				debugPrint("refreshMediaServers(): Update media server data @ index " + client_index + ": "+mediaServers_list_array[client_index]);
				// Replaces the old object entirely. Its drives, requests and cached strings go
				// with it.
				mediaServers.setElementAt(mediaServers_list_array[client_index], dup_index);

			} catch (ArrayIndexOutOfBoundsException aioob) {
				aioob.printStackTrace(Debug.out);
			}
		}
	}

	to_string = null;
	to_string_long = null;
}

/**
  * Return the internally-maintained array of Media Server Info objects
  * (if any) for this Host.
  * @return	a list of the slave hosts serviced by this Host (empty if none),
  *			or null if this is a BackupExec server or a media server
  */
public DeviceHostInfo[]
getMediaServers() {

	// No. BackupExec Media Servers are not represented by our backend...
	// that's Backup Exec's job.
	if (isBackupExec()) {
		debugPrint("getMediaServers(): Returning null; this is a BackupExec server.");
		return null;
	}

	// Only master servers have media servers.
	if (isMediaServer()) {
		debugPrint("getMediaServers(): Returning null; this is NOT a master server.");
		return null;
	}

	debugPrint("getMediaServers(): Returning " + mediaServers.size() + " servers.");

	// A copy of the array, so changing it does not change mediaServers.
	DeviceHostInfo array[] = new DeviceHostInfo[mediaServers.size()];

	mediaServers.copyInto(array);

	return array;
}

/**
  * Add a DriveStatusInfo object to the array of drives maintained
  * in THIS object.
  *
  * @param	new_drive a drive to add to the portion of this
  *		object maintained as a list of drives managed by the vmd running
  *		on this host.
  */
public void
addDrive(DriveStatusInfo new_drive) {
	if (new_drive == null) {
		return;
	}

	// Each drive keeps a back reference to this host and starts dimmed if this host is
	// unrecognized.
	new_drive.setDeviceHost(this);
	new_drive.setDimmed(!isRecognized());
	drives.addElement(new_drive);

	to_string = null;
	to_string_long = null;
}

/**
 * True for null, "" or whitespace only.
 */
public boolean
isBlank(String String_to_test) {

	if (String_to_test == null ||
			String_to_test.trim().length() < 1) {
		return true;
	}

	return false;
}

/**
  * Set the array of drives maintained in THIS object.
  *
  * @param	new_drives a list of drives that the vmd
  *		on this host manages.
  */
public void
setDrives(DriveStatusInfo[] new_drives) {
	// Always clears first, so null or an empty array leaves no drives.
	drives.removeAllElements();

	if (new_drives == null ||
			new_drives.length < 1) {
		return;
	}

	for (int i=0; i<new_drives.length; i++) {
		addDrive(new_drives[i]);
	}

	to_string = null;
	to_string_long = null;
}

/**
  * Return the internally-maintained array of DriveStatusInfo objects (if
  * any) for this Host.
  * @return	a list of the drives on this Host, if any.
  */
public DriveStatusInfo[]
getDrives() {
	DriveStatusInfo array[] = new DriveStatusInfo[drives.size()];

	drives.copyInto(array);

	return array;
}

/**
  * Add a RequestInfo object to the array of request maintained
  * in THIS object.
  *
  * @param	new_request a request to add to our list of requests.
  */
public void
addRequest(RequestInfo new_request) {
	if (new_request == null) {
		return;
	}

	// Same pattern as addDrive: back reference plus initial dimming from isRecognized().
	new_request.setDeviceHost(this);
	new_request.setDimmed(!isRecognized());
	requests.addElement(new_request);

	to_string = null;
	to_string_long = null;
}

/**
  * Set the array of RequestInfo maintained in THIS object.
  * Requests can be added to and read from this list via addRequest()/getRequests().
  *
  * @param	new_requests a list of requests managed by this Device Host.
  */
public void
setRequests(RequestInfo[] new_requests) {
	// Always clears first, so null or an empty array leaves no requests.
	requests.removeAllElements();

	if (new_requests == null ||
			new_requests.length < 1) {
		return;
	}

	for (int i=0; i<new_requests.length; i++) {
		addRequest(new_requests[i]);
	}

	to_string = null;
	to_string_long = null;
}

/**
  * Return the internally-maintained array of Request objects (if
  * any) for this Host.
  * @return	a list of the requests on this Host, if any.
  */
public RequestInfo[]
getRequests() {
	RequestInfo array[] = new RequestInfo[requests.size()];

	requests.copyInto(array);

	return array;
}

/**
  * Return the number of drives managed by this server host.
  * @return	the number of drives managed by this server host.
  *			Zero if DeviceHostInfo does not know any drive information
  *			on this host.
  */
public int
getNumberOfDrives() {
	if (drives == null) {
		return 0;
	}

	return drives.size();
}

/**
  * Return the number of requests managed by this server host.
  * @return	the number of requests managed by this server host.
  *			Zero if DeviceHostInfo does not know any request information
  *			on this host.
  */
public int
getNumberOfRequests() {
	if (requests == null) {
		return 0;
	}

	return requests.size();
}

/**
  * Return the number of media servers serviced by this server host.
  * @return	the number of media servers serviced by this server host.
  *			Zero if DeviceHostInfo does not know any media server information
  *			on this host.
  */
public int
getNumberOfMediaServers() {
	if (mediaServers == null) {
		return 0;
	}

	return mediaServers.size();
}

/**
  * Return the media manager release version of this host, looked up
  * once the host is connected.
  * @return	release version, or null if not known
  */
public String getNBUVersion() {
	// Only connected hosts are "version-friendly"
	if (isBlank(mmReleaseVersion) &&
			(status == 0 || status == -50)) {

		mmReleaseVersion = OVMedia.getReleaseVersion(hostname);
		to_string = null;
		to_string_long = null;
	}

	return mmReleaseVersion;
}

/**
  * Return master server name this host contacts for device information.
  * @return name of master server this host contacts, or null if this host
  *			has none (it may BE a master server itself!)
  */
public String getMasterServerName() {
	return masterServer;
}

/**
  * Retrieve the status (vmd protocol) of this device host machine
  * @return		return status (vmd protocol), or -51 (unconnected)
  *			if not known
  */
public int getStatus() {
	return status;
}

/**
  * Returns a message describing the failure to retrieve this host's
  * media server slave list, or null if there is none.
  */
public String getSlaveDataStatusString() {

	// Media servers never report a slave list error, and 0 means no error. Example output: the
	// localized message, then " - " and the text if there is any, then " (12)".
	if (isMediaServer() || slave_list_status == 0) {
		return null;
	}

	StringBuffer buff = new StringBuffer(500);

	buff.append(ERRORMSG_SLAVE_SERVER_LIST_UNRETRIEVABLE);
	buff.append(" ");

	// Append the error message, if any
	if (!isBlank(slave_list_errmsg)) {
		buff.append(" - ");
		buff.append(slave_list_errmsg);
	}

	buff.append(" (");
	buff.append(Integer.toString(slave_list_status));
	buff.append(")");

	return buff.toString();
}

/**
  * Return a status error message representation of the vmd connection
  * status (protocol) for this server host's vmd.
  */
public String getStatusErrorMsg() {
	String str = null;

	// -51, -50 and 0 give an empty message, so only a slave list error, if any, is reported for
	// them.
	switch (status) {

	case -51:
	case -50:
	case 0:

		str = "";
		break;

	case 7:

		str = Localizer.format(MMLocalizedConstants.FMT_Media_Manager_device_daemon_is_not_active_on_hostArg, hostname);
		break;

	case 37:

		str = Localizer.format(MMLocalizedConstants.FMT_Not_permitted_to_connect_to_host_hostArg, hostname);
		break;

	case 70:

		str = Localizer.format(MMLocalizedConstants.FMT_Cannot_connect_to_vmd_on_host_hostArg, hostname);
		break;

	case 126:

		str = Localizer.format(MMLocalizedConstants.FMT_Not_authorized_to_connect_to_vmd_on_host, hostname);
		break;

	default:
		str = Localizer.format(LocalizedConstants.FMT_Error_errorcodeArg, Integer.toString(status));
		break;
	}

	// Add slave list data error message (if any)...
	String slave_error_string = null;

	// No need to generate a slave error message string
	// if not in MOM mode
	if (DeviceMonitor.inMOMmode) {

		slave_error_string = getSlaveDataStatusString();
	}

	if (!isBlank(slave_error_string)) {
		// "; " separates the two parts only when the status message is not blank.
		str = str + (isBlank(str) ? "" : "; ") + slave_error_string;
	}

	debugPrint("getStatusErrorMsg(): Returning: " + str);

	return str;
}

/**
  * Return a string representation of the vmd connection status (protocol)
  * for this server host's vmd.
  */
public String getStatusString() {
	String str = null;

	// Add slave list data error message (if any)...
	String slave_error_string = getSlaveDataStatusString();

	switch (status) {

	case -51:

		str = MMLocalizedConstants.LB_Unconnected;
		break;

	case -50:
	case 0:

		str = MMLocalizedConstants.LB_Connected;
		break;

	case 7:

		str = MMLocalizedConstants.LB_MM_device_daemon_is_inactive;
		break;

	case 37:
	// 126 shares the not-authorized label with 37 here, but getStatusImage() shows it as
	// unavailable.
	case 126:

		str = MMLocalizedConstants.LB_Not_authorized;
		break;

	case 70:

		str = MMLocalizedConstants.LB_Cannot_connect;
		break;

	default:
		str = Localizer.format(LocalizedConstants.FMT_Error_errorcodeArg, Integer.toString(status));
		break;
	}

	if (slave_error_string != null) {
		str = str + "; " + slave_error_string;
	}

	return str;
}

/**
  * Set the 'recognized' state of all this device host info object, including
  * its drive objects and request objects.  Primarily used to 'dim' all icons
  * within a host.
  *
  * @param	is_recognized the server's recognized state to apply to all drive and request objects
  *		within this device host object.
  */
public void
setRecognized(boolean is_recognized) {
	// Recognition itself lives in DeviceMonitor, keyed by hostname. This only re-dims the children
	// and drops the cached strings.
	to_string = null;
	to_string_long = null;

	Enumeration elements = drives.elements();
	DriveStatusInfo drive = null;

	while (elements.hasMoreElements()) {
		drive = (DriveStatusInfo) elements.nextElement();
		if (drive != null) {
			drive.setDimmed(!is_recognized);
		}
	}

	elements = requests.elements();
	RequestInfo request = null;

	while (elements.hasMoreElements()) {
		request = (RequestInfo) elements.nextElement();
		if (request != null) {
			request.setDimmed(!is_recognized);
		}
	}
}

/**
  * Return this host's 'recognized' state (NOT 'dimmed' state)
  * @return	the 'recognized' state of this Device Host
  */
public boolean isRecognized() {
	// Not stored here. Every call asks DeviceMonitor by hostname.
	return DeviceMonitor.isRecognized(hostname);
}

/**
  * If this host is unrecognized, all icons associated with this
  * Device Host should be 'dimmed', i.e. greyed out.
  * @return	this host's 'dimmed' state (NOT recognized state)
  */
public boolean isDimmed() {
	return isRecognized() ? false : true;
}

/**
  * Establish wether this Device Host server's vmd is connected or not, and
  * whether it responded to NB Device content requests.
  *
  * @param	status the status (VMD protocol) of this Device Host machine, or
  *		-51 (unconnected) if not known
  */
public void
setStatus(int status) {
	// Stored as given, so 0 stays 0. Both 0 and -50 are treated as connected.
	this.status = status;
	// Refreshes the timestamp that getFresher() compares.
	statusTimestamp = new java.util.Date();

	to_string = null;
	to_string_long = null;
}

/**
  * Establish wether this Device Host server's vmd is connected or not, and
  * whether it responded to NB Device content requests.
  *
  * @param	status the status (VMD protocol) of this Device Host machine, or
  *		-51 (unconnected) if not known
  */
public void
setStatus(String status) {

	try {
		this.status = Integer.parseInt(status);

		// A parsed 0 is stored as -50 (connected).
		if (this.status == 0) {
			this.status = -50;
		}

		statusTimestamp = new java.util.Date();

		to_string = null;
		to_string_long = null;

		debugPrint("setStatus(status=" + status + ") parsed: " + this.status);

	} catch (NumberFormatException nfe) {
		// On a parse failure the status, timestamp and caches are all left unchanged.
		errorPrint("setStatus(status=" + status + ") ERROR - Unable to parse int.");
	}
}

/**
  * @return	host type int based on VM_VOLUME_MANAGER_ENUM constants,
  *			or 99 (unknown host) if not known.
  */
public int
getHostType() {

	// Unrecognized hosts keep whatever host type they have.
	if (!isRecognized()) {
		return hostType;
	}

	// Don't query an unknown host that is not connected.
	if (hostType == 99 &&
			status != 0 &&
			status != -50) {
		return 99;
	}

	// In order to continue with this method, we can either have the bean fully
	// prepared (i.e. infoComplete), or the host type already not
	// UNKNOWN_HOST
	if (!isInfoComplete()) {
		return hostType;
	}

	// The type is queried only once while it is 99. An EmptyCacheException keeps it at 99, so a
	// later call retries.
	if (hostType == 99) {
		try {
			debugPrint("getHostType():  Querying OVMedia for `" + hostname + "'s host type...");

			hostType = OVMedia.getHostType(hostname);

			to_string = null;
			to_string_long = null;

		} catch (EmptyCacheException ece) {
			debugPrint("getHostType(): Unable to retrieve host type; Returning UNKNOWN_HOST.");

			hostType = 99;
		}
	}

	return hostType;
}

// Localized host type string
public String getHostTypeString() {
	return OVMedia.getHostTypeString(getHostType());
}

/**
  * Sets the Host type to the passed in int-parsed-String.
  * @param	type host type int based on VM_VOLUME_MANAGER_ENUM constants, or 99 if unknown.
  */
public void
setHostType(String type) {

	try {
		this.hostType = Integer.parseInt(type);

		to_string = null;
		to_string_long = null;

		debugPrint("setHostType(type=" + type + ") parsed: " + this.hostType);

	} catch (NumberFormatException nfe) {
		errorPrint("setHostType(type=" + type + ") ERROR - Unable to parse int.");
	}
}

/**
 * Switch to indicate whether this object has been completely filled with
 * device information (any child device objects) OR only the most
 * basic device host information (e.g. hostname and host type).
 */
public void
setInfoComplete(boolean info_complete) {
	this.infoComplete = info_complete;

	to_string = null;
	to_string_long = null;
}

public void
setMediaServerListComplete(boolean slave_list_complete) {
	this.slave_list_complete = slave_list_complete;
}

/**
 * Was this bean fully populated with information yet?
 */
public boolean
isInfoComplete() {
	return infoComplete;
}

/**
 * Was the retrieval information for all of this device host's
 * Slave Media Servers completed yet?
 */
public boolean
isMediaServerListComplete() {

	// Media servers, and any host outside MOM mode, report a complete list because slave lists are
	// not tracked for them.
	if (isMediaServer() || !DeviceMonitor.inMOMmode) {

		return true;
	}

	return slave_list_complete;
}

//---------------------------------------------------------------
//-- Accessor methods -------------------------------------------

/**
 * @return	the media manager machine's hostname
 */
public String
getHostname() {
	return hostname;
}

/**
 * @return	the name used to display this host
 */
public String
getDisplayName() {

	// First time -- cache node text
	if (displayName == null) {

		// Yes, only do a node's display name lookup if we have to...
		if (DeviceMonitor.inMOMmode) {

			if (isSlaveMediaServer) {
				displayName = hostname;
			} else {
				displayName = MOM.getNodeText(hostname);
			}

		} else {
			// When NOT in MOM mode, just use the hostname as the display
			// name.
			displayName = hostname;
		}
	}

	return displayName;
}

//---------------------------------------------
// Interface TableObject
//---------------------------------------------

public int
getNumberTableColumns() {
	// Must equal the number of cases handled in getTableColumnHeader() and getColumnValue(), which
	// are 0 to 6.
	return 7;
}

public String
getTableColumnHeader(int col_num) {

	switch (col_num) {

	case 0:
		return CH_Media_Server;

	case 1:
		return CH_nDrives;

	case 2:
		return CH_nRequests;

	case 3:
		return vrts.LocalizedConstants.CH_Master_Server;

	case 4:
		return MOM.getConnectionStatusCH();

	case 5:
		return vrts.LocalizedConstants.CH_Host_Type;

	case 6:
		return CH_MM_Version;

	default:
		debugPrint("getTableColumnHeader(" + col_num + "): " +
			"ERROR - invalid column");
		return " ";
	}
}

public int
getUniqueColumn() {
	// Column 0 (the hostname) identifies a row.
	return 0;
}

public String
getColumnValue(int col_num) {

	switch (col_num) {

	case 0:
		return getHostname();

	case 1:
		int n_drives = getNumberOfDrives();
		// A count of zero is shown as a blank cell, not "0".
		return n_drives == 0 ? " " : Integer.toString(n_drives);

	case 2:
		int n_requests = getNumberOfRequests();
		return n_requests == 0 ? " " : Integer.toString(n_requests);

	case 3:
		// Null for a master, because masterServer is set only for media servers.
		return getMasterServerName();

	case 4:
		return getStatusString();

	case 5:
		return getHostTypeString();

	case 6:
		// This may query OVMedia the first time a connected host is drawn.
		return getNBUVersion();

	default:
		debugPrint("getColumnValue(" + col_num + ") ERROR invalid column #");
		return " ";
	}
}

/**
 * Returns an image associated with the specified column. For now the only
 * icons available are for the host status column.
 *
 * @param	col_num	column number to retrieve icon display for
 * @return	image to display
 * @exception Exception
 *		if there is no icon available for the column
 *		specified.
 */
public Image
getColumnImage(int col_num) throws Exception {

	// Only column 0 has a picture. Every other column throws, so callers must expect the
	// exception.
	if (col_num == 0) {
		return getStatusImage();
	}

	String error_msg = "getColumnImage(" + col_num + ") - no image " +
		"for this column";

	throw new Exception(error_msg);
}

/**
 * For debugging (or progress feedback), we return a string represent-
 * ation of this element.
 * @return	a string that represents this element
 */
public String
toString() {
	return toString(false);
}


public String
toString(boolean print_details) {
	// Each form has its own cache. A mutator that changes displayed state must clear both.
	if (print_details &&
			to_string_long != null) {
		return to_string_long;
	}

	if (!print_details &&
			to_string != null) {
		return to_string;
	}

	StringBuffer buff = new StringBuffer(200);

	final int firstStopAttempt = 11;

	String host = getHostname();

	buff.append("`");

	// Truncate or pad the hostname to a fixed width
	try {
		// Fits the quoted name into 11 characters. A 12-character name keeps its first 7
		// characters plus "..." plus the closing quote. "db1" becomes "db1'" padded with spaces to
		// 11.
		int firstStop = firstStopAttempt;

		if (firstStop < host.length()) {
			host = host.substring(0, firstStop - 4);
			host += "...";
		}

		host = host + "'              ";
		host = host.substring(0, firstStop);

	} catch (StringIndexOutOfBoundsException sioob) {
	}

	buff.append(host);

	buff.append(isRecognized() ? " (R)" : " (I)");

	buff.append(isMediaServer() ? " (Media)" : " (Master)");

	buff.append("  Status=");
	buff.append(getStatus());
	buff.append("  InfoCompl? ");
	buff.append(isInfoComplete() ? "yes" : "no");
	buff.append("  #drvs=");
	buff.append(Integer.toString(getNumberOfDrives()));
	buff.append("  #reqs=");
	buff.append(Integer.toString(getNumberOfRequests()));

	buff.append(" hosttype=");
	buff.append(hostType);

	if (isMediaServer()) {
		buff.append(" Master=");
		buff.append(masterServer);

	} else {
		buff.append(" #slaves=");
		buff.append(Integer.toString(getNumberOfMediaServers()));

		buff.append(" slaveDataStatus=");
		buff.append(Integer.toString(slave_list_status));

		// The detailed form lists each non-null media server on its own line, using the short
		// form. Null entries are skipped and not numbered.
		if (print_details && mediaServers != null) {

			int slave_number = 1;

			Enumeration enumeration = mediaServers.elements();
			DeviceHostInfo slave = null;

			while (enumeration.hasMoreElements()) {
				slave = (DeviceHostInfo) enumeration.nextElement();
				if (slave != null) {
					buff.append("\n\t Media Server #" + slave_number + " " +
							slave.toString(false));

					slave_number++;
				}
			}
		}
	}

	if (print_details)
		to_string_long = buff.toString();
	else
		to_string = buff.toString();

	// Returns a new string built from the buffer, equal to the one just cached.
	return buff.toString();
}

//---------------------------------------------------------------
//-- Test/debug methods -----------------------------------------

private static void
errorPrint(String s) {
	Debug.println(4, "DMTR.DeviceHostInfo" + "-> " + s, true);
}

private static void
staticDebugPrint(String s) {
	Debug.println(8, "DMTR.DeviceHostInfo" + "-> " + s, true);
}

private void
debugPrint(String s) {
	Debug.println(8, "DMTR.DeviceHostInfo(" + hostname + ")" + "-> " + s, true);
}

}

package vrts.nbu.admin.mediamgmt;

import java.awt.Image;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.SortKey;
import vrts.nbu.MOM;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;

/**
 * This class describes a NetBackup Media Manager device host. In NetBackup, a
 * device host is the host to which one or more drives or robots are attached.
 * 
 */
public final class DeviceHostInfo extends VolumeHost implements MediaMgmtConstants, vrts.common.utilities.SortKey,
		Cloneable {

	private String hostname;

	// Flag to indicate whether the initFields() method has been called yet:
	private boolean infoComplete;

	// Store DeviceInfo objects for this host in a Vector:
	private Vector devices;

	private int hostType = 99;

	private int status;

	private String mmReleaseVersion;

	private String mmReleaseNumber;

	// Reference to the media server (parent) that contains this device host.
	// This field may be null.
	private MediaManagerInfo mediaManager;

	// This flag indicates whether the hostname is recognized as a Media Manager
	// device host during the inventory. Default is true.
	private boolean recognized;

	private static final Collator collator = Collator.getInstance();

	CollationKey collationKey;

	boolean selected = false;

	// ###################################################################
	// Keywords for use in parsing the Media Manager vminitlists output:
	// ###################################################################

	// Number of tokens contained in each of the media manager vminitlists
	// entries:
	private static final int NUM_VMINITLISTS_TOKENS = 2;

	private static final String INITIAL_HOSTTYPE_TOKEN = "HOSTTYPE";

	protected static final String INITIAL_VMINITLISTS_TOKEN = "DEVICEHOST";

	protected static final String INITIAL_STANDALONE_DRIVE_TOKEN = "SAVDBHOST";

	protected static final String INITIAL_RELEASE_VERSION_TOKEN = "MMRELVERSION";

	// Device host connection values:
	private static final int CONNECTED = 1;

	private static final int UNCONNECTED = 2;

	private static final int DAEMON_DOWN = 3;

	private static final int NOT_PERMITTED = 4;

	private static final int UNAVAILABLE = 5;

	/**
	 * No-args constructor. Initializes the fields of this class to default
	 * values.
	 */
	public DeviceHostInfo() {
		init();
	}

	public DeviceHostInfo(String hostname) {
		// this() runs init() first, so this hostname overrides the "" default.
		this();
		this.hostname = hostname;
	}

	/**
	 * This constructor should be used when the information for this object is
	 * read from media manager vminitlists output.
	 * 
	 * @param hostname
	 *            String name of this device host
	 * @param lines
	 *            String array of media manager vminitlists output lines/entries
	 *            for this device host
	 */
	public DeviceHostInfo(String hostname, String[] lines) {
		this(hostname);
		initFields(lines);
	}

	/**
	 * Clone this object. The mediaManager object is not cloned or included in
	 * the returned clone object. The caller should set the mediaManager field
	 * if desired.
	 */
	protected Object clone() {
		// The clone starts from init() defaults. Status (-81), release versions, recognized and
		// selected are not copied. Devices are cloned one by one, and addDevice() points each copy
		// at the clone, not at this host.
		DeviceHostInfo clone = new DeviceHostInfo(this.hostname);
		clone.infoComplete = this.infoComplete;
		clone.hostType = this.hostType;

		Enumeration deviceEnum = devices.elements();
		while (deviceEnum.hasMoreElements()) {
			DeviceInfo device = (DeviceInfo) deviceEnum.nextElement();
			clone.addDevice((DeviceInfo) device.clone());
		}

		return clone;
	}

	/**
	 * @return MediaManagerInfo object this device host's media manager. This
	 *         may be null.
	 */
	public MediaManagerInfo getMediaManager() {
		if (mediaManager == null) {
			debugPrint("getMediaManager(): WARNING - returning null.");
		}
		return mediaManager;
	}

	/**
	 * Set the media manager reference. This method also sets the media manager
	 * field value for all DeviceInfo objects contained by this device host.
	 * 
	 */
	public void setMediaManager(MediaManagerInfo mm) {
		if (mm != null) {
			debugPrint(16, new StringBuffer("setMediaManager(").append(mm.getDisplayName()).append(
					") for host ").append(this.hostname).toString());

			// The media manager is passed to the devices held now. Devices added later do not
			// receive it from here. A null argument leaves the devices' existing references
			// unchanged.
			Enumeration deviceEnum = devices.elements();
			while (deviceEnum.hasMoreElements()) {
				((DeviceInfo) deviceEnum.nextElement()).setMediaManager(mm);
			}
		} else {
			debugPrint(new StringBuffer("setMediaManager(NULL) for host ").append(this.hostname).toString());
		}
		// Assigned in both branches, so passing null clears this host's reference.
		mediaManager = mm;
	}

	/**
	 * Determines if the specified hostname refers to the same device host as
	 * this object.
	 */
	public boolean isSameHost(String hostname) {
		if (isBlank(hostname)) {
			return false;
		}

		// Do a string comparison first:
		if (this.hostname.equals(hostname) || (this.hostname.startsWith(hostname) || hostname.startsWith(this.hostname))
				&& vrts.common.utilities.HostnameValidator.isSameHost(this.hostname, hostname)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Derives the appropriate error message needed to describe the status of
	 * this object.
	 */
	public String getErrorStatusReason() {
		switch (status) {
		case 7:
			return LocalizedConstants.ERRORMSG_LTID_DAEMON_DOWN;

		case 70:
			return LocalizedConstants.ERRORMSG_VMD_DAEMON_DOWN;

		default:
			return Localizer.format(LocalizedConstants.FMT_Error_errorcodeArg, Integer.toString(status));
		}
	}

	/**
	 * Set the status code associated with the creation of this device host
	 * object
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return int status code indicating connection status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Sets the media manager status code. This value should be set based on the
	 * output from a device host or media manager discovery operation.
	 * 
	 * @param value
	 *            String representation of the status code
	 */
	public void setStatus(String value) {
		try {
			status = Integer.parseInt(value);

			// For displaying a connected device host that has not yet had a
			// discovery operation performed upon it:
			if (status == 0) {
				// A parsed status of 0 becomes -80, which getStatusImage() also shows as
				// connected. This keeps it apart from -81, the init() value for a host not yet
				// discovered. setStatus(int) stores 0 unchanged.
				status = -80;
			}
			debugPrint(16, new StringBuffer("setStatus(status=").append(status).append(") for host `").append(
					this.hostname).append("'.").toString());
		} catch (NumberFormatException nfe) {
			errorPrint(new StringBuffer("setStatus(status=").append(value).append(") ERROR - Unable to parse int.")
					.toString());
		}

	}

	public String getReleaseVersion() {
		return mmReleaseVersion;
	}

	/**
	 * Sets the Media Manager release version being run on this device host and
	 * passes both values on to OVMedia. Blank versions are ignored.
	 * 
	 * @param nbuVersion
	 *            String release version
	 * @param mediaMgrVersion
	 *            String release number
	 */
	public void setReleaseVersion(String nbuVersion, String mediaMgrVersion) {
		// Return immediately without saving anything if a blank version was
		// passed in by the caller:
		if (isBlank(nbuVersion)) {
			// A blank release version keeps the earlier values and does not notify OVMedia. The
			// release number alone is never stored.
			return;
		} else {
			mmReleaseVersion = nbuVersion;
			mmReleaseNumber = mediaMgrVersion;
			// OVMedia receives the same pair that was saved here, keyed by this host's name.
			vrts.nbu.admin.OVMedia.setReleaseVersion(hostname, nbuVersion, mediaMgrVersion);
		}
	}

	/**
	 * @return int value indicating what type of host this is, i.e., CLIENT or
	 *         MEDIA_SERVER
	 */
	public int getHostType() {
		// 99 marks an unknown host type. Until OVMedia returns a value, every call retries the
		// lookup. A failed lookup leaves 99 in place, so the next call tries again.
		if (hostType == 99) {
			try {
				// Try to retrieve the host type from OVMedia:
				hostType = OVMedia.getHostType(hostname);
			} catch (EmptyCacheException ece) {
				debugPrint("getHostType() - ERROR - Unable to retrieve host type...returning UNKNOWN_HOST.");
				hostType = 99;
			}
		}
		return hostType;
	}

	/**
	 * Sets this host's NBU host type from a String representation of its
	 * integer value.
	 */
	public void setHostType(String value) {
		try {
			hostType = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			errorPrint(new StringBuffer("setHostType(type=").append(value).append(") ERROR - Unable to parse int.")
					.toString());
		}
	}

	/**
	 * This method uses the contents of the String[] argument to initialize this
	 * object using values returned from the media manager vminitlists output.
	 * Note than it may not be necessary to make a call to this method in some
	 * instances, e.g., when the vminitlists information is available to the
	 * constructor.
	 * 
	 * @param lines
	 *            String array of vminitlists output for this device host
	 */
	public void initFields(String[] lines) {
		// The flag is set before the null check, so a null array still marks the info complete,
		// with no devices.
		infoComplete = true;

		// Test for null array:
		if (lines == null) {
			return;
		}

		Vector robots = new Vector(10);
		Vector drives = new Vector(40);
		Vector volumeGroups = new Vector(15);

		// This may be the hostname of the standalone drives associated with
		// this device host.
		// The default place to put standalone drives, if nothing else is
		// specified, is this device host:
		String standaloneDeviceHost = hostname;

		// Null entries are skipped. Any line that matches none of the prefixes below is logged and
		// ignored, so one bad line never stops the parse.
		for (int lineNum = 0; lineNum < lines.length; lineNum++) {
			String line = lines[lineNum];
			if (line == null) {
				continue;
			} else if (line.startsWith(INITIAL_HOSTTYPE_TOKEN)) {
				// HOSTTYPE enumVal
				String[] tokens = tokenize(line);
				if (tokens.length >= NUM_VMINITLISTS_TOKENS) {
					setHostType(tokens[1]);
				} else {
					errorPrint(new StringBuffer(
							"initFields() - ERROR - line does not contain expected 2 tokens.  line=").append(line)
							.toString());
				}
			} else if (line.startsWith(INITIAL_RELEASE_VERSION_TOKEN)) {
				// MMRELVERSION mediamgrver nbuver
				// or
				// MMRELVERSION mediamgrver
				String[] tokens = tokenize(line);
				if (tokens.length >= 3) {
					setReleaseVersion(tokens[1], tokens[2]);
				} else if (tokens.length >= 2) {
					// A line with only MMRELVERSION and one version gets "0" as its release
					// number.
					setReleaseVersion(tokens[1], new String("0"));
				} else {
					errorPrint(new StringBuffer(
							"initFields() - ERROR - line does not contain expected 2 tokens.  line=").append(line)
							.toString());
				}
			} else if (line.startsWith("ROBOT")) {
				// The device host is set on each robot device here, and addDevice() sets it again
				// when the device is added below.
				DeviceInfo device = new DeviceInfo(hostname, line);
				device.setDeviceHost(this);

				// For robotic devices, set the device host of the
				// corresponding RobotInfo object:
				if (device.isRobotic()) {
					// The RobotInfo gets only this host's name as a string, not a reference to
					// this object.
					device.getRobot().deviceHost = hostname;
				}
				robots.addElement(device);
			} else if (line.startsWith("DRIVE")) {
				TapeDriveInfo drive;
				try {
					// The device host is set before a multihosted drive is wrapped, so the wrapper
					// is built from a drive that already carries it.
					drive = new TapeDriveInfo(line);
					drive.setDeviceHost(this);
					if (drive.isMultihosted()) {
						drive = new MultihostedDriveInfo(drive);
					}
					drives.addElement(drive);
				} catch (IllegalArgumentException iae) {
					// A DRIVE line that TapeDriveInfo rejects is logged and dropped. The remaining
					// lines are still parsed.
					debugPrint(new StringBuffer(
							"initFields() - ERROR while creating TapeDriveInfo object.  Problems parsing line=")
							.append(line).toString());
				}
			} else if (line.startsWith("DEVVOLGROUP")) {
				// For stand-alone volume groups, string will contain (6) tokens
				// delimited by white spaces:
				// DEVVOLGROUP grp_name robot_number robot_type
				// robot_control_host volume_count
				VolumeGroupInfo volumeGroup = new VolumeGroupInfo();
				String[] tokens = tokenize(line);

				if (tokens.length >= 6) {
					volumeGroup.volumeGroupName = tokens[1];
					// A robot number of "-1" is stored as "". The loops below treat an empty robot
					// number as standalone.
					volumeGroup.robotNumber = (tokens[2] != null) && tokens[2].equals("-1") ? "" : tokens[2];
					volumeGroup.robotType = tokens[3];
					volumeGroup.robotHost = tokens[4];
					volumeGroup.volumeCount = tokens[5];

					volumeGroups.addElement(volumeGroup);
				} else {
					errorPrint(new StringBuffer(
							"initFields() - ERROR - line does not contain expected 6 tokens.  line=").append(line)
							.toString());
				}
			} else if (line.startsWith(INITIAL_STANDALONE_DRIVE_TOKEN)) {
				// Use the hostname token from this line to override the default
				// standalone drive host setting:
				String[] tokens = tokenize(line);
				if (tokens.length >= 2) {
					// A later SAVDBHOST line overrides an earlier one, because only the last value
					// reaches setStandaloneDriveHost().
					standaloneDeviceHost = tokens[1];
				} else {
					errorPrint(new StringBuffer(
							"initFields() - ERROR - line does not contain expected 2 tokens.  line=").append(line)
							.toString());
				}
			} else {
				// Error: unknown Line:
				debugPrint(new StringBuffer("initFields(): ERROR - unknown Line: line=").append(line).toString());
			}
		} // for

		// Handle stand-alone drives and volume groups:

		// This DeviceInfo object will hold references to the stand-alone tape
		// drives and/or volume groups:
		DeviceInfo standaloneDevice = new DeviceInfo();
		standaloneDevice.setStandaloneDriveHost(standaloneDeviceHost);
		standaloneDevice.setDeviceHost(this);

		// This DeviceInfo object will hold references to tape drives and/or
		// volume groups that are attached to robots that were not listed in any
		// of the device host's vminitlists output entries:
		DeviceInfo junkDevice = new DeviceInfo();
		junkDevice.setDeviceHost(this);
		junkDevice.setJunkDevice(true);

		// Drives and volume groups are handed out only after every line is read. A DRIVE or
		// DEVVOLGROUP line can therefore come before the ROBOT line it refers to.
		TapeDriveInfo drive;

		Enumeration driveEnum = drives.elements();
		while (driveEnum.hasMoreElements()) {
			drive = (TapeDriveInfo) driveEnum.nextElement();

			// An empty robot number means standalone. Any other number is looked up among the
			// parsed robots, and numbers with no match go to junkDevice.
			if (drive.robotNumber.length() < 1) {
				// This drive is standalone:
				standaloneDevice.addDrive(drive);
			} else {
				// Associate this DRIVE with the robot device
				// identified by the robot.robotNumber
				DeviceInfo robotDevice = findDevice(robots, drive.robotNumber);
				if (robotDevice != null) {
					robotDevice.addDrive(drive);
				} else {
					debugPrint(new StringBuffer(
							"initFields(): ATTENTION - tape drive for unknown robot.  Tape drive: ").append(drive)
							.toString());
					junkDevice.addDrive(drive);
				}
			}
		}

		// All standalone volume groups (if any) will be associated with the
		// standaloneDevice object (that object may remain empty):
		VolumeGroupInfo volumeGroup;
		Enumeration volumeGroupEnum = volumeGroups.elements();
		while (volumeGroupEnum.hasMoreElements()) {
			volumeGroup = (VolumeGroupInfo) volumeGroupEnum.nextElement();

			if (volumeGroup.robotNumber.length() < 1) {
				// This volume group is standalone:
				standaloneDevice.addVolumeGroup(volumeGroup);
			} else {
				// Associate this volume group with the robot device identified
				// by robot.robotNumber
				DeviceInfo robotDevice = findDevice(robots, volumeGroup.robotNumber);
				if (robotDevice != null) {
					robotDevice.addVolumeGroup(volumeGroup);
				} else {
					debugPrint(new StringBuffer(
							"initFields(): ATTENTION - volume group for  unknown robot.  Volume Group: ").append(
							volumeGroup).toString());
					junkDevice.addVolumeGroup(volumeGroup);
				}
			}
		}

		// Now add each robot to this object after each has drives and volume
		// groups attached.
		DeviceInfo robotDeviceInfo;
		// Robots are added to this host only after their drives and volume groups are attached.
		// They keep the order of their ROBOT lines.
		Enumeration robotEnum = robots.elements();
		while (robotEnum.hasMoreElements()) {
			robotDeviceInfo = (DeviceInfo) robotEnum.nextElement();
			addDevice(robotDeviceInfo);
		}

		// If we have standalone tape drives or volume groups, add the
		// deviceInfo object that
		// contains them to this host object:
		if ((standaloneDevice.getTapeDrives() != null) || (standaloneDevice.getOpticalDrives() != null)
				|| (standaloneDevice.getVolumeGroups() != null)) {
			addDevice(standaloneDevice);
		}

		// Likewise keep drives or volume groups whose robot was not listed:
		if ((junkDevice.getTapeDrives() != null) || (junkDevice.getOpticalDrives() != null)
				|| (junkDevice.getVolumeGroups() != null)) {
			addDevice(junkDevice);
		}
	}

	/**
	 * Locates the robotic library DeviceInfo object associated with the
	 * specified robot_number in the specified Vector 'vector'.
	 * 
	 * @param vector
	 *            the Vector to search
	 * @param robotNumber
	 *            String value of the robot_number to be searched for
	 * @return DeviceInfo object reference. Returns null if no DeviceInfo object
	 *         can be found.
	 */
	private DeviceInfo findDevice(Vector vector, String robotNumber) {

		if (vector == null) {
			debugPrint("findDevice(): ERROR - null Vector arg. Returning null.");
			return null;
		}

		if (robotNumber == null) {
			debugPrint("findDevice(): ERROR null robot number arg.  Returning null.");
			return null;
		}

		try {
			Enumeration deviceEnum = vector.elements();
			DeviceInfo deviceInfo;
			while (deviceEnum.hasMoreElements()) {
				deviceInfo = (DeviceInfo) deviceEnum.nextElement();

				// For robotic devices: DeviceInfo objects have a reference to
				// the underlying RobotInfo object:
				RobotInfo robotInfo = deviceInfo.getRobot();
				// Devices without a RobotInfo, or whose robot number is null, are skipped. The
				// first device whose robot number matches wins.
				if (robotInfo != null && robotInfo.robotNumber != null && robotInfo.robotNumber.equals(robotNumber)) {
					return deviceInfo;
				}
			}
		} catch (Exception e) {
			e.printStackTrace(vrts.common.utilities.Debug.out);
			errorPrint("findDevice(): ERROR -  Problem occurred while searching vector.");
		}

		return null;
	}

	/**
	 * This constructor is used to create DeviceHostInfo objects either from a
	 * plain hostname or from a vminitlists DEVICEHOST entry.
	 * 
	 * @param vminitlists_output
	 *            String hostname, or vminitlists output line if
	 *            nonNullString is true
	 * @param nonNullString
	 *            if false, the first argument is used as the hostname; if
	 *            true, the constructor parses the `vminitlists_output'
	 *            parameter looking for the DEVICEHOST token and the hostname.
	 */
	public DeviceHostInfo(String vminitlists_output, boolean nonNullString) {
		// This calls init() directly instead of this(), so every field starts from the same
		// defaults as the other constructors.
		init();

		// With nonNullString false, the whole string becomes the hostname, even if it is null.
		if (!nonNullString) {
			this.hostname = vminitlists_output;
		} else if (vminitlists_output == null) {
			debugPrint("CONSTRUCTOR ERROR - null vminitlists_output string ");
		} else {
			StringTokenizer tokens = new StringTokenizer(vminitlists_output);
			// A short line is only logged here. With a single DEVICEHOST token, the hostname stays
			// "".
			if (tokens.countTokens() < 2) {
				debugPrint(new StringBuffer("CONSTRUCTOR ERROR - not enough tokens in vminitlists_output=").append(
						vminitlists_output).toString());
			}
			// The first token should be equal to INITIAL_VMINITLISTS_TOKEN
			if (!tokens.nextToken().equals(INITIAL_VMINITLISTS_TOKEN)) {
				errorPrint("CONSTRUCTOR ERROR - vminitlists_output does not begin with expected initial token `DEVICEHOST'");
			} else {
				// The second token should be the hostname:
				try {
					// The hostname is the second token. Any further tokens are ignored.
					this.hostname = tokens.nextToken();
				} catch (NoSuchElementException e) {
					// no hostname token; keep the default hostname
				}
			}
		}
	}

	/**
	 * This init() method should only be called from the constructors of this
	 * class.
	 */
	private void init() {
		hostname = "";
		infoComplete = false;
		devices = new Vector(10);

		hostType = 99;

		mediaManager = null;
		// -81 means no discovery has run. isBackupExec() and getStatusImage() both test for this
		// value.
		status = -81;
		mmReleaseVersion = "";

		// Default recognized status to true until inventory is performed:
		recognized = true;
		selected = false;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean isSelected) {
		selected = isSelected;
	}

	public CollationKey getKey() {
		// The key is built from the hostname once and then cached. The hostname is set only while
		// constructing, so the cached key stays valid.
		if (collationKey != null) {
			return collationKey;
		}
		collationKey = collator.getCollationKey(getHostname());
		return collationKey;
	}

	/**
	 * Sets the flag that indicates if this device host is recognized by the
	 * inventory operation or not.
	 */
	public void setRecognized(boolean recognized) {
		this.recognized = recognized;
	}

	/**
	 * @return boolean indicating if this device host is recognized by the
	 *         inventory operation or not.
	 */
	public boolean isRecognized() {
		// BackupExec based hosts are never reported as recognized:
		if (isBackupExec()) {
			return false;
		} else {
			return recognized;
		}
	}

	/**
	 * Sets the flag indicating whether `vminitlists' detail data for this host
	 * has been obtained.
	 */
	public void setInfoComplete(boolean flag) {
		debugPrint(16, new StringBuffer("setInfoComplete(").append(flag).append(") for host `").append(
				this.hostname).append("'.").toString());

		infoComplete = flag;
	}

	/**
	 * @return boolean indicating if detail data has been obtained for this host
	 *         or not
	 */
	public boolean isInfoComplete() {
		return infoComplete;
	}

	/**
	 * @return String hostname of this device host object.
	 */
	public String getHostname() {
		return hostname;
	}

	/**
	 * @return String hostname as returned in the hostname field.
	 */
	public String getDisplayName() {
		return hostname;
	}

	public String getObjectType() {
		return "DEVICE HOST";
	}

	/**
	 * @return Image reference to the status image for this host object.
	 */
	public Image getImage() {
		return getStatusImage();
	}

	/**
	 * @return Image reference to the status image for this host object.
	 */
	public Image getStatusImage() {
		switch (status) {
		case -81:
			// This is a Media Host that has not had a media manager discovery
			// operation run against it:
			return Localizer.IMAGE_GFs_device_host;

		// Status 0 is reachable only through setStatus(int). setStatus(String) turns it into -80.
		case 0:
			return MOM.getConnectedImage(isBackupExec());

		case -80:
			return MOM.getConnectedImage(isBackupExec());

		case 7:
			return MOM.getDaemonDownImage();

		case 70:
			return MOM.getUnavailableImage(isBackupExec());

		case 37:
			return MOM.getNotPermittedImage(isBackupExec());

		default:
			return MOM.getUnavailableImage(isBackupExec());
		}
	}

	/**
	 * Determine whether this host has been added via BackupExec or not.
	 * 
	 * @return boolean true if this host was defined via BackupExec
	 */
	public boolean isBackupExec() {
		// For a host that was never discovered, MediaMgmt is not consulted, so it is not treated
		// as a BackupExec host.
		if (status == -81) {
			// This is a device Host that has not had a discovery operation run
			// against it:
			return false;
		} else {
			return MediaMgmt.isBackupExec(hostname);
		}
	}

	/**
	 * This returns an image used to represent multiple objects of this type.
	 */
	public static Image getPluralImage() {
		return Localizer.IMAGE_GFs_device_hosts;
	}

	/**
	 * Use this method to add a DeviceInfo object to the internal list of
	 * devices associated with this device host. Note that the DeviceHost
	 * reference for the DeviceInfo is automatically set to this host.
	 */
	public void addDevice(DeviceInfo device) {
		if (device == null) {
			return;
		}
		// The device is pointed at this host even if it belonged to another host before.
		device.setDeviceHost(this);
		devices.addElement(device);
	}

	/**
	 * @return RobotInfo[] list of RobotInfo objects belonging to this device
	 *         host
	 */
	public RobotInfo[] getRobots() {
		// Returns null, not an empty array, when there are no devices or none of them holds a
		// robot.
		RobotInfo[] robots = null;

		// Test for any presence of DeviceInfo objects for this host:
		if ((devices == null) || (devices.size() < 1)) {
			return robots;
		}

		// Walk through the internal list of devices and build a temp Vector of
		// robots:
		DeviceInfo device;
		RobotInfo robot;
		Vector robotDevices = new Vector(devices.size());
		Enumeration deviceEnum = devices.elements();
		while (deviceEnum.hasMoreElements()) {
			device = (DeviceInfo) deviceEnum.nextElement();
			robot = device.getRobot();

			if (robot != null) {
				robotDevices.addElement(robot);
			}
		}

		// Copy the contents of the temp Vector to a RobotInfo array and use
		// this
		// to return the results:
		if (robotDevices.size() > 0) {
			robots = new RobotInfo[robotDevices.size()];
			robotDevices.copyInto(robots);
		}

		return robots;
	}

	public MultihostedDriveInfo[] getMultihostedDrives() {
		// Test for any presence of tape drives/device info objects for this
		// host:
		if (devices.size() < 1) {
			return null;
		}

		Vector mhDrives = new Vector(10);
		MultihostedDriveInfo[] deviceDrives;
		MultihostedDriveInfo multihostedDrive;
		MultihostedDriveInfo[] multihostedHostDrives = null;

		// Walk through each DeviceInfo object and add its multihosted drives
		// (if any) to the local Vector:
		DeviceInfo device;
		Enumeration deviceEnum;

		// Walking the devices holds the Vector's lock, so calls that also lock it, such as
		// addDevice(), wait until the walk ends.
		synchronized (devices) {
			deviceEnum = devices.elements();
			while (deviceEnum.hasMoreElements()) {
				device = (DeviceInfo) deviceEnum.nextElement();

				deviceDrives = device.getMultihostedDrives();
				if (deviceDrives != null) {
					for (int rInd = 0; rInd < deviceDrives.length; rInd++) {
						mhDrives.addElement(deviceDrives[rInd]);
					}
				}
			}
		}
		int size = mhDrives.size();

		if (size < 1) {
			debugPrint(16, new StringBuffer("getMultihostedDrives(): host ").append(this.hostname).append(
					" has 0 multihosted drives.").toString());
			// As with getRobots(), no matches yields null rather than an empty array.
			return null;
		}

		// Copy the contents of the Vector to an array and return the results:
		multihostedHostDrives = new MultihostedDriveInfo[size];
		Enumeration drvEnum = mhDrives.elements();
		int mInd = 0;
		while (drvEnum.hasMoreElements()) {
			multihostedDrive = (MultihostedDriveInfo) drvEnum.nextElement();
			multihostedHostDrives[mInd++] = multihostedDrive;
		}

		debugPrint(16, new StringBuffer("getMultihostedDrives(): host ").append(this.hostname).append(" has ")
				.append(size).append(" multihosted drives.").toString());

		return multihostedHostDrives;
	}

	/**
	 * @return DeviceInfo[] list of DeviceInfo objects belonging to this device
	 *         host
	 */
	public DeviceInfo[] getDevices() {
		// Create and populate an array of DeviceInfo objects:
		DeviceInfo[] allDevices = new DeviceInfo[devices.size()];
		devices.copyInto(allDevices);

		return allDevices;
	}

	/**
	 * Returns a String representation of this object.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(200);

		// Determine the number of devices and number of robots:
		int devs = devices.size();
		int num_robots = 0;
		Enumeration deviceEnum = devices.elements();
		DeviceInfo dev;
		while (deviceEnum.hasMoreElements()) {
			dev = (DeviceInfo) deviceEnum.nextElement();
			num_robots += (dev.getRobot() != null ? 1 : 0);
		}

		buffer.append("`");
		buffer.append(getDisplayName());
		buffer.append("' ");
		// This reads the field directly, so a BackupExec host can show (R) here while
		// isRecognized() returns false.
		buffer.append(this.recognized ? "(R)" : "(I)");
		buffer.append(" status=");
		buffer.append(Integer.toString(getStatus()));
		buffer.append("  mm=");
		buffer.append(mediaManager == null ? "NULL" : mediaManager.getHostname());
		// Device counts appear only after the vminitlists detail has been loaded.
		if (infoComplete) {
			buffer.append("  #devices=");
			buffer.append(Integer.toString(devs));
			buffer.append(" (#robots=");
			buffer.append(Integer.toString(num_robots));
			buffer.append(")");
		} else {
			buffer.append(" !!InfoIncomplete!!");
		}

		return buffer.toString();
	}

	public String toString(boolean doDetail) {
		if (!doDetail) {
			return toString();
		}

		StringBuffer buffer = new StringBuffer(200);

		// Determine the number of devices and number of robots:
		int devs = devices.size();
		int num_robots = 0;
		Enumeration deviceEnum = devices.elements();
		DeviceInfo dev;
		while (deviceEnum.hasMoreElements()) {
			dev = (DeviceInfo) deviceEnum.nextElement();
			num_robots += (dev.getRobot() != null ? 1 : 0);
		}

		buffer.append("`");
		buffer.append(getDisplayName());
		buffer.append("' ");
		buffer.append(this.recognized ? "(R)" : "(I)");
		buffer.append(" status=");
		buffer.append(Integer.toString(getStatus()));
		buffer.append("  mm=");
		buffer.append(mediaManager == null ? "NULL" : mediaManager.getHostname());
		if (infoComplete) {
			buffer.append("  #devices=");
			buffer.append(Integer.toString(devs));
			buffer.append(" (#robots=");
			buffer.append(Integer.toString(num_robots));
			buffer.append(")");

			buffer.append("\n");

			buffer.append(" DEVICES:\n");

			int devNum = 1;
			deviceEnum = devices.elements();

			while (deviceEnum.hasMoreElements()) {
				buffer.append("DEVICE #" + devNum);

				devNum++;

				dev = (DeviceInfo) deviceEnum.nextElement();
				buffer.append(dev.toString(true));

				buffer.append("\n=======================================\n");
			}
		} else {
			buffer.append(" !!InfoIncomplete!!");
		}

		return buffer.toString();
	}

	/**
	 * Print an error message to the Debug object.
	 */
	private void errorPrint(String msg) {
		// Errors are logged at level 4 and debug text at level 8. Both use the same prefix so they
		// can be filtered together.
		vrts.common.utilities.Debug.println(4, "MM.DeviceHostInfo-> " + msg, true);
	}

	/**
	 * Print debug information to the Debug object.
	 */
	private void debugPrint(String msg) {
		vrts.common.utilities.Debug.println(8, "MM.DeviceHostInfo-> " + msg, true);
	}

	/**
	 * Print debug information to the Debug object.
	 */
	private void debugPrint(int level, String msg) {
		vrts.common.utilities.Debug.println(level, "MM.DeviceHostInfo-> " + msg, true);
	}

}

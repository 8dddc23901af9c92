package vrts.nbu.admin.mediamgmt;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.io.Serializable;

import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeUserObject;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelEditor;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.PropertySheetObject;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.SCSIInfo;

/**
 * This object is a struct for q-query of a NBU Master, for fields corresponding
 * to the DRIVE info type. This class holds some static info about the TapeDrive
 * (but does not attempt to represent any drive state information).
 */
public class TapeDriveInfo extends VolumeHost implements LocalizedConstants, Serializable, Cloneable,
        PropertySheetObject, CommonTreeUserObject {

    // FIELDS (some public)...
    boolean roboticDrive;        // info returned by robot?  (Or er, sort of like that)

    String driveIndex;
    public String driveType;
    public String robotNumber, robotType, robotDriveNumber;    // Not int, b/c can be -, and type is determined by this field.
    String info2, info3, info4, info5;  // These fields are also robot-dependent, and field values depend on the robot type.

    String cleaningFrequency;    // not an int
    String status;                // not an enum
    public int port;
    public int bus;
    public int target;
    public int lun;
    String driveAsciiName;
    String driveName;
    public String drivePath;
    String altDriveName;

    String vhDriveName;
    String comment;
    public String inquiryString;
    public String wwname;
    public String serialNumber;
    public String scsiVersion;       // Not an int
    public int configStatus;         // Not a boolean
    public int required_action;
    public String update_host = "";
    public PropertyChangeHistory changeHistory = new PropertyChangeHistory();

    private String volumeDBHost;
    private DeviceHostInfo deviceHostObject;
    private String deviceHostname;
    private DeviceInfo deviceObject;
    private RobotInfo robotObject;
    private DriveType driveTypeObject;

    private static final int NUM_VMINITLISTS_TOKENS_31 = 16, NUM_VMINITLISTS_TOKENS_32 = 17;

    // Property sheet fields...
    /**
     * String. The value should be the initial token for vminitlists output for
     * drive info.
     */
    public static final String INITIAL_VMINITLISTS_TOKEN = "DRIVE";

    /** Property index for Name property */
    public static final int PROPERTY_NAME = 0;
    /** Property index for Drive Type property */
    public static final int PROPERTY_DRIVE_TYPE = 1;
    /** Property index for Drive Path property */
    public static final int PROPERTY_DRIVE_PATH = 2;
    /** Property index for Host field */
    public static final int PROPERTY_DEVICE_HOST = 3;
    /** Property index for Robot # */
    public static final int PROPERTY_ROBOT = 4;
    /** Property index for Drive # on Robot */
    public static final int PROPERTY_ROBOT_DRIVE_NUMBER = 5;
    /** Property index for multihosted attr bit */
    public static final int PROPERTY_MULTIHOSTED = 6;
    /** Property index for enabled attr bit */
    public static final int PROPERTY_ENABLED = 7;
    /** Properties count */
    public static final int NUM_PROPERTIES = 8;

    private DriveTypeEditor driveTypeEditor; // Lazily created, if needed.

    private CommonTreeNode node;


    /**
     * Public ctor.
     */
    public TapeDriveInfo() {
        init();
    }


    /**
     * Copy constructor. The robot object is copied; the drive type, device host
     * and device objects are shared by reference.
     */

    public TapeDriveInfo(TapeDriveInfo other) {
        // The fields not listed here keep their Java defaults rather than init() values: ints are
        // 0, and drivePath, update_host and the host name are handled separately. Only update_host
        // and changeHistory take their field initializers.
        roboticDrive = other.roboticDrive;
        multihosted = other.multihosted;
        driveAsciiName = other.driveAsciiName;
        driveIndex = other.driveIndex;
        driveType = other.driveType;
        robotNumber = other.robotNumber;
        robotType = other.robotType;
        robotDriveNumber = other.robotDriveNumber;
        info2 = other.info2;
        info3 = other.info3;
        info4 = other.info4;
        info5 = other.info5;
        cleaningFrequency = other.cleaningFrequency;
        status = other.status;
        driveName = other.driveName;
        drivePath = other.drivePath;
        altDriveName = other.altDriveName;
        vhDriveName = other.vhDriveName;
        comment = other.comment;
        wwname = other.wwname;
        serialNumber = other.serialNumber;
        inquiryString = other.inquiryString;
        configStatus = other.configStatus;
        // unusableFlag is copied but reasonString is not. The copy recomputes its reasons on first
        // request.
        unusableFlag = other.unusableFlag;
        scsiVersion = other.scsiVersion;
        port = other.port;
        lun = other.lun;
        target = other.target;
        bus = other.bus;

        // The robot is the only referenced object copied deeply. Changes to the copy's drive type,
        // device host or device object are seen by the original.
        if (other.robotObject != null)
            this.robotObject = new RobotInfo(other.robotObject);

        this.driveTypeObject = other.driveTypeObject;
        this.deviceHostObject = other.deviceHostObject;    // Copied by ref
        this.deviceObject = other.deviceObject;            // Copied by ref
        this.deviceHostname = other.deviceHostname;
    }


    /**
     * vminitlists_output constructor. Parsed according to `vminitlists(1M)' man
     * page.
     *
     * @param vminitlists_output drive info string, first column output by
     * vminitlists(1M) with `-devices' option
     *
     * @see #INITIAL_VMINITLISTS_TOKEN
     */
    public TapeDriveInfo(String vminitlists_output) throws IllegalArgumentException {
        init();

        if (vminitlists_output == null) {
            String msg = "CONSTRUCTOR ERROR - null vminitlists_output string ";
            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }

        // Version 32 vs 31 have same 1st token...
        String[] tokens = tokenize(vminitlists_output, NUM_VMINITLISTS_TOKENS_32);
        if (tokens == null) {
            String msg = "CONSTRUCTOR ERROR - vminitlists_output does not tokenize.  "
                    + "WARNING - fields not initialized.";
            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }

        try {
            if (!tokens[0].equalsIgnoreCase(INITIAL_VMINITLISTS_TOKEN)) {
                String msg = "CONSTRUCTOR ERROR - vminitlists_output does not begin with expected "
                        + "initial token `" + INITIAL_VMINITLISTS_TOKEN + "\'";
                errorPrint(msg);
                throw new IllegalArgumentException(msg);
            } else {

                int secondTokenInt = 1;
                // Tells the two formats apart by the third token. In the 3.2 layout the
                // multihosted flag sits at index 2 as a single 0 or 1, so only that case sets
                // secondTokenInt to 0. Anything else keeps it non-zero and selects 3.1: a longer
                // token, a blank, a non-digit, or another digit such as "7".
                if (tokens.length >= 3 && !isBlank(tokens[2]) && tokens[2].length() == 1) {
                    try {
                        secondTokenInt = Integer.parseInt(tokens[2]);
                        // A multihosted flag of 0 or 1 marks the 3.2 format
                        if (secondTokenInt == 0 || secondTokenInt == 1)
                            secondTokenInt = 0;
                    } catch (NumberFormatException e) {
                        // Not a number: treated as the 3.1 format.
                    }
                }

                if (secondTokenInt != 0) {
                    // 3.1 format
                    tokens = tokenize(vminitlists_output, NUM_VMINITLISTS_TOKENS_31);
                    parse31Format(tokens, vminitlists_output);
                } else {
                    parse32Format(tokens, vminitlists_output);
                }
            }
        } // end of try
        catch (ArrayIndexOutOfBoundsException e) {
            // tokens is never null here, because the null case was rejected above.
            String msg = "CONSTRUCTOR ERROR - vminitlists_output does not have expected number of "
                    + "tokens.  " + "#tokens=" + tokens.length + " vminitlists_output=" + vminitlists_output;
            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }

        // Boolean derived fields.
        if (robotNumber.length() < 1) {
            roboticDrive = false;
        } else {
            roboticDrive = true;
        }
    }

    private void parse31Format(String[] tokens, String vminitlists_output) throws IllegalArgumentException {
        String msg = "CONSTRUCTOR ERROR while parsing 3.1 format";
        try {
            // Note - dashToEmptyString is used for fields which can contain - value,
            //        and ints are not used when - is a possible value.

            // Token 0 is the "DRIVE" token.
            driveIndex = dashToEmptyString(tokens[1]);
            driveType = dashToEmptyString(tokens[2]);
            robotNumber = dashToEmptyString(tokens[3]);
            robotType = dashToEmptyString(tokens[4]);
            robotDriveNumber = dashToEmptyString(tokens[5]);
            info2 = dashToEmptyString(tokens[6]);
            info3 = dashToEmptyString(tokens[7]);
            info4 = dashToEmptyString(tokens[8]);
            info5 = dashToEmptyString(tokens[9]);
            cleaningFrequency = dashToEmptyString(tokens[10]);
            status = dashToEmptyString(tokens[11]);
            // Note - chopping NT path ok b/c NT device names cannot contain \'s.
            driveName = chopNTPath(dashToEmptyString(tokens[12]));
            altDriveName = chopNTPath(dashToEmptyString(tokens[13]));
            vhDriveName = dashToEmptyString(tokens[14]);
            comment = dashToEmptyString(tokens[15]);
        } // end of try
        catch (ArrayIndexOutOfBoundsException e) {
            msg = "CONSTRUCTOR ERROR - vminitlists_output does not have expected number of "
                    + "tokens.  " + "#tokens=" + tokens.length + " vminitlists_output=" + vminitlists_output;
            errorPrint(msg);
            throw new IllegalArgumentException(msg);

        }
    } // End of parse31Format

    private void parse32Format(String[] tokens, String vminitlists_output) throws IllegalArgumentException {
        String msg = "CONSTRUCTOR ERROR while parsing 3.1 format";
        try {
            // Note - dashToEmptyString is used for fields which can contain - value,
            //      and ints are not used when - is a possible value.

            // Token 0 is the "DRIVE" token.
            driveIndex = dashToEmptyString(tokens[1]);
            // intToBoolean throws IllegalArgumentException for anything but "0" or "1". That
            // exception is not caught by the ArrayIndexOutOfBoundsException handler below, so it
            // reaches the constructor's caller directly.
            multihosted = intToBoolean(tokens[2]);  // new field in 32 format
            driveAsciiName = dashToEmptyString(tokens[3]);
            driveType = dashToEmptyString(tokens[4]);
            robotNumber = dashToEmptyString(tokens[5]);
            robotType = dashToEmptyString(tokens[6]);
            robotDriveNumber = dashToEmptyString(tokens[7]);
            info2 = dashToEmptyString(tokens[8]);
            info3 = dashToEmptyString(tokens[9]);
            info4 = dashToEmptyString(tokens[10]);
            info5 = dashToEmptyString(tokens[11]);
            cleaningFrequency = dashToEmptyString(tokens[12]);
            status = dashToEmptyString(tokens[13]);

            // Note - chopping NT path ok b/c NT device names cannot contain \'s.
            // driveName, drivePath and altDriveName all come from the same path token.
            driveName = chopNTPath(dashToEmptyString(tokens[14]));
            // drivePath is set only for the 3.2 layout. For 3.1 input it keeps the empty string
            // from init().
            drivePath = chopNTPath(dashToEmptyString(tokens[14]));
            altDriveName = chopNTPath(dashToEmptyString(tokens[14]));
            vhDriveName = dashToEmptyString(tokens[15]);
            comment = dashToEmptyString(tokens[16]);
        } // end of try
        catch (ArrayIndexOutOfBoundsException e) {
            // Dumps the fields parsed so far before failing, so the log shows how far parsing got.
            if (Debug.doDebug(4))
                e.printStackTrace(Debug.out);

            debugPrint("\n" + toString(true) + "\n");
            msg = "CONSTRUCTOR ERROR - vminitlists_output does not have expected number of "
                    + "tokens.  " + "#tokens=" + tokens.length + " vminitlists_output="
                    + vminitlists_output;
            errorPrint(msg);

            throw new IllegalArgumentException(msg);
        } // end of catch
    } // end of parse32Format

    /**
     * Returns the drive path.
     */
    public String getDrivePath() {
        return drivePath;
    }


    /**
     * parse int from String as described above.
     *
     * @param intString string token which should be `0' or `1', which signify
     * `false' or `true'.
     *
     * @return boolean value represented by intString if one is parsed
     *
     * @exception IllegalArgumentException if unable to parse boolean value
     */
    private boolean intToBoolean(String intString) throws IllegalArgumentException {
        String msg = "intToBoolean(" + intString + "): ERROR does not parse as a boolean";

        try {
            if (!isBlank(intString)) {
                int value = Integer.parseInt(intString);
                switch (value) {
                case 0:
                    return false;
                case 1:
                    return true;
                default:
                    throw new IllegalArgumentException(msg);
                } // end switch
            } // end if
            else
                throw new IllegalArgumentException(msg);
        } // end try
        catch (NumberFormatException e) {
            throw new IllegalArgumentException(msg);
        }
    }


    /**
     * Whether the drive is multihosted.
     */
    boolean multihosted;

    /**
     * Returns multihosted state of Drive
     *
     * @return multihosted true if Drive is Multihosted .
     */
    public boolean isMultihosted() {
        return this.multihosted;
    }


    /**
     * Sets the multihosted state of Drive
     *
     * @param multihosted true if Drive exists multihosted .
     */
    public void setMultihosted(boolean multihosted) {
        this.multihosted = multihosted;
    }


    /**
     * Simple wrapper to DriveType.isOptical().
     *
     * @return boolean, true if it is Optical (or looks Optical like).
     */
    public boolean isOptical() {
        DriveType type = getDriveType();
        if (type != null)
            return type.isOptical();
        else {
            errorPrint("isOptical(): WARNING - unable to get DriveType object for identifier `"
                    + this.driveType + "\', so winging the answer.");
            // Fallback when no DriveType is available: only the identifier "odisk" (any case)
            // counts as optical.
            if (this.driveType == null) {
                return false;
            } else if (this.driveType.equalsIgnoreCase("odisk"))
                return true;
            else
                return false;
        }
    }


    /**
     * Returns the MediaManagerInfo object corresponding to the Host for whom
     * tape drive info was retrieved. Otherwise returns null.
     */
    public MediaManagerInfo getMediaManager() {
        MediaManagerInfo mediaManager = null;

        if (deviceObject != null)
            mediaManager = deviceObject.getMediaManager();

        if (mediaManager == null)
            debugPrint("getMediaManager(): WARNING - returning null.");

        return mediaManager;
    }


    /**
     * Set the volume database host string.
     *
     * @param volumeDBHost name of Media Server whose volume database contains
     * this tape drive.
     */
    public void setVolumeDatabaseHost(String volumeDBHost) {
        this.volumeDBHost = volumeDBHost;
    }


    /**
     * Returns volume database host, the host whose volume database
     * contains this volume. Forward call if parsed volumeDBHost is null.
     * DeviceObject queries corresponding mm for this info.
     * This is where we cache null.
     */
    public String getVolumeDatabaseHost() {
        // The parsed or previously stored value wins. Only a blank value triggers the query
        // through the device object.
        if (!isBlank(volumeDBHost))
            return volumeDBHost;

        if (deviceObject == null) {
            debugPrint("getVolumeDatabaseHost(): WARNING - returning null b/c device object is null.");
            return null;
        }

        String voldbhost = deviceObject.getVolumeDatabaseHost();

        if (isBlank(voldbhost)) {
            debugPrint("getVolumeDatabaseHost(): WARNING - returning null b/c device object returned null/blank vol dbhost");
        }

        // The answer is stored even when blank. Because of the isBlank test above, a blank stored
        // value does not stop the next call from asking the device object again.
        volumeDBHost = voldbhost;
        return voldbhost;
    }


    /**
     * Implementation of abstract method from superclass.
     *
     * @return String representing object type (for example `Barcode Reader` or
     * `Device Host' or `Volume Host')
     */
    public String getObjectType() {
        if (isOptical())
            return "OPTICAL DRIVE";
        else
            return "TAPE DRIVE";
    }


    //-----------------------------------------------------------------------
    // Image methods...

    public Image getImage() {
        return getImage(true);
    }


    /**
     * getImage - returns red arrow version if volumeDBHost is not on media svr.
     * It is a virtual method of CommonTreeUserObject Interface.
     *
     * return Image holding drive icon, potentially an arrow or blocked `x' driv
     * icon.
     */

    public Image getImage(boolean checkConstraint) {
        boolean notContactedByLocalVolDbHost = false;

        if (checkConstraint) {
            String volumeDBHost = getVolumeDatabaseHost();
            MediaManagerInfo mediaManager = getMediaManager();
            // If either host is unknown, the flag stays false and the normal, unblocked icon is
            // shown.
            if (volumeDBHost == null || mediaManager == null) {
                debugPrint("getImage(): WARNING - unable to determine correct image"
                        + " -- blocked/un-blocked");
            } else {
                String mmhostname = nullToEmptyString(mediaManager.getHostname());
                // A drive is flagged as not contacted only when the two host names differ and at
                // least one of two tests fails. Either neither name is a prefix of the other, or
                // HostnameValidator says they are different hosts. For example, "mm1" against
                // "mm1.corp" passes the prefix test, so the answer rests on isSameHost. "mm1"
                // against "mm2" is flagged without it.
                notContactedByLocalVolDbHost =
                        (mmhostname.equals(volumeDBHost) == false)
                        && ((!mmhostname.startsWith(volumeDBHost) && !volumeDBHost.startsWith(mmhostname))
                                || !HostnameValidator.isSameHost(volumeDBHost, mmhostname));
            }
        }

        // Configuration status 2: drive not permitted
        if (configStatus == 2) {
            return Localizer.IMAGE_GFs_drive_notpermitted;
        } else if (notContactedByLocalVolDbHost) {

            // The multihosted icon is chosen before the optical test, so a multihosted optical
            // drive shows the multihosted icon.
            if (isMultihosted()) {
                return Localizer.IMAGE_GFs_mhdrive_red_arrow;
            } else if (isOptical())
                return Localizer.IMAGE_GFs_optical_drive_red_arrow;
            else
                return Localizer.IMAGE_GFs_tape_drive_red_arrow;
        } else {
            if (isMultihosted()) {
                return Localizer.IMAGE_GFs_mhdrive;
            } else if (isOptical())
                return Localizer.IMAGE_GFs_optical_drive;
            else
                return Localizer.IMAGE_GFs_tape_drive;
        }
    }


    /**
     * Removes the NT device path prefix (\\.\) from a device name, if present.
     * Other names are returned unchanged.
     */
    private String chopNTPath(String fullName) {
        String prefix = "\\";
        String prefixWithSlashes = prefix + prefix + "." + prefix;
        // The prefix is the four characters \\.\ (backslash, backslash, dot, backslash). For
        // example, "\\.\Tape0" becomes "Tape0". Names without the prefix, including "", are
        // returned unchanged.
        if (fullName.startsWith(prefixWithSlashes)) {
            try {
                return fullName.substring(prefixWithSlashes.length());
            } catch (Exception e) {
            }
        }
        return fullName;
    }


    /**
     * return String suitable for display - i.e. driveName + ( - ) + inquiry
     * string; falls back to the 3.1 display name if no drive name is set.
     */
    public String getDisplayName() {
        // The name checked is driveAsciiName, which is filled only by the 3.2 layout or
        // setDriveName. For 3.1 input it is empty, so the 3.1 display form is used.
        if (isBlank(getDriveName())) {
            return get31DisplayName();
        } else if (isBlank(this.inquiryString)) {
            return getDriveName();
        } else {
            return getDriveName() + " - " + this.inquiryString;
        }
    }

    /**
     * @return A String object (suitable for a tree) in format:  robotDriveNumber[-]drivetype(drivename) 
     * if it is not a robotic drive its format is drivetype(drivename)
     */
    public String getTreeDisplayName() {
        StringBuffer treeName = new StringBuffer(40);

        if (isRobotic()) {
            // ACS drives show their four-part position "acs,lsm,panel,drive" in place of the robot
            // drive number. For example, "0,1,10,3-hcart(drv1)". If the position cannot be built,
            // the name starts with "-".
            if (robotObject != null && robotObject.type != null
                    && robotObject.type.equalsIgnoreCase("acs")) {
                ACSOptions acsOptions = getACSOptions();
                if (acsOptions != null) {
                    treeName.append(acsOptions.acs);
                    treeName.append(",");
                    treeName.append(acsOptions.lsm);
                    treeName.append(",");
                    treeName.append(acsOptions.panel);
                    treeName.append(",");
                    treeName.append(acsOptions.drive);
                }

            } else {
                if (robotDriveNumber != null) {
                    treeName.append(robotDriveNumber);
                }
            }

            treeName.append("-");
            treeName.append(driveType);
            treeName.append("(");
            if (getDriveName() != null) {
                treeName.append(getDriveName());
            }
            treeName.append(")");
        } else {
            treeName.append(driveType);
            treeName.append("(");
            if (getDriveName() != null) {
                treeName.append(getDriveName());
            }
            treeName.append(")");
        }

        return treeName.toString();
    }


    /**
     * @return SCSIInfo - object filled from fields in TapeDriveInfo
     */
    public SCSIInfo getSCSIInfo() {
        return new SCSIInfo(
                inquiryString,
                serialNumber,
                wwname,
                scsiVersion,
                port,
                bus,
                target,
                lun,
                isMultihosted());
    }

    /**
     * return inquiryString, is here for cmdline code.
     */
    public String getInquiryString() {
        return inquiryString;
    }


    /**
     * return (prettied) String displayName for display - i.e. either
     * robotDriveNumber-driveType (driveName) for non-ACS robotic drives, or
     * driveType(driveName) otherwise.
     */
    private String get31DisplayName() {

        // robotType is never null after init() or parsing, so equalsIgnoreCase is called on a set
        // value. ACS drives skip the robot drive number, because their position is held in
        // info2..info5 instead.
        if (roboticDrive && !robotType.equalsIgnoreCase("acs")) {
            String rn = isBlank(robotDriveNumber) ?
                    "" : robotDriveNumber.trim() + "-";
            return rn + driveType + " (" + driveName + ")";
        } else
            return driveType + "(" + driveName + ")";
    }


    public String getDriveName() {
        return driveAsciiName;
    }


    /**
     * Set Drive name for tape drive.
     *
     * @param name drive name
     */
    public void setDriveName(String name) {
        driveAsciiName = nullToEmptyString(name);
    }


    /**
     * Get corresponding DriveType object, looked up through the device host
     * and cached.
     *
     * @return DriveType object corresponding to this TapeDriveInfo object
     */
    public DriveType getDriveType() {
        // Only a non-null result is cached. When the lookup fails or the cache is empty, every
        // call retries the lookup.
        if (driveTypeObject == null) {

            try {
                // The lookup uses deviceHostname, so calling setDeviceHost after the type was
                // cached does not refresh driveTypeObject.
                driveTypeObject = OVMedia.getDriveType(deviceHostname, driveType);

            } catch (EmptyCacheException e) {
                if (Debug.doDebug(16))
                    e.printStackTrace(Debug.out);
                debugPrint("getDriveType(): WARNING - OMedia cache is empty for this host.");
            }

        }
        return driveTypeObject;
    }


    public void setDriveType(DriveType driveType) {
        if (driveType != null) {
            this.driveTypeObject = driveType;
            this.driveType = driveType.getIdentifier();
        } else
            errorPrint("setDriveType(): ERROR - null argument");
    }


    public void setDriveType(int driveType) {
        // Both fields are reset first. If the lookup returns null or the cache is empty, the drive
        // ends with an empty type identifier and no DriveType object.
        this.driveTypeObject = null;
        this.driveType = "";
        try {

            // Without a device host, the generic type table is used and driveTypeObject stays
            // null. getDriveType will look it up later once a host is set.
            if (isBlank(deviceHostname)) {
                this.driveType = DriveType.getDriveType(driveType).getIdentifier();
            } else {

                this.driveTypeObject = OVMedia.getDriveType(deviceHostname, driveType);
                if (this.driveTypeObject == null)
                    return;
                this.driveType = this.driveTypeObject.getIdentifier();
            }
        } // end try
        catch (EmptyCacheException e) {
        }
    }


    /**
     * Get corresponding DeviceHostInfo object
     *
     * @return DeviceHostInfo object corresponding to tape drive
     */
    public DeviceHostInfo getDeviceHost() {
        return deviceHostObject;
    }


    /**
     * Set DeviceHostInfo object for this TapeDriveInfo
     *
     * @param deviceHost DeviceHostInfo object
     */
    public void setDeviceHost(DeviceHostInfo deviceHost) {
        this.deviceHostObject = deviceHost;

        // This method could be called in the process of creating volume
        // either with volume group or without. So make the volumeDBHost to null
        this.volumeDBHost = null;
        // A null device host leaves deviceHostname at its previous value.
        if (deviceHost != null) {
            this.deviceHostname = deviceHost.getHostname();
        }
    }


    /**
     * Set device hostname for this device. This method also constructs
     * corresponding DeviceHostInfo object.
     *
     * @param deviceHost device host name
     */
    public void setDeviceHost(String deviceHost) {
        this.deviceHostObject = new DeviceHostInfo(deviceHost);

        // This method could be called in the process of creating volume
        // either with volume group or without. So make the volumeDBHost to null
        this.volumeDBHost = null;
        this.deviceHostname = deviceHost;
    }


    /**
     * Get corresponding device host name for this device.
     */
    public String getDeviceHostname() {
        return this.deviceHostname;
    }


    /**
     * Passing null leaves roboticDrive unchanged, whereas a non-null robot always marks the drive
     * robotic.
     */
    public void setRobot(RobotInfo robot) {
        this.robotObject = robot;
        if (robot != null)
            roboticDrive = true;
    }


    public RobotInfo getRobot() {
        return robotObject;
    }


    /**
     * Returns -1 for an empty robot number. A "-" from the parsed output has already been turned
     * into "", so both cases end up as -1.
     */
    public int getRobotNumber() {
        int robotNumberInt;
        try {
            robotNumberInt = Integer.parseInt(this.robotNumber);
        } catch (Exception e) {
            // This field can be empty string or '-', and both are OK representing no int.
            robotNumberInt = -1;
        }
        return robotNumberInt;
    }


    /**
     * @return drive number of this drive within its robot, or -1 if it is not
     * set or not a number.
     */
    public int getRobotDriveNumber() {
        int robotDriveIndex;
        try {
            robotDriveIndex = Integer.parseInt(this.robotDriveNumber);
        } catch (Exception e) {
            // This field can be empty string or '-', and both are OK representing no int.
            robotDriveIndex = -1;
        }
        return robotDriveIndex;
    }


    /**
     * Sets robot options for this tape drive.
     *
     * @param options ACSOptions representing robot and drive positions, or null
     * if drive is non-robotic.
     */
    public void setACSOptions(ACSOptions options) {

        if (options == null) {
            this.info2 = "";
            this.info3 = "";
            this.info4 = "";
            this.info5 = "";
            return;
        }
        // info2..info5 hold the ACS robot position
        this.info2 = Integer.toString(options.acs);
        this.info3 = Integer.toString(options.lsm);
        this.info4 = Integer.toString(options.panel);
        this.info5 = Integer.toString(options.drive);
    }


    /**
     * @return ACSOptions drive robot representation if drive is an ACS drive and
     * robot set to this drive; otherwise returns null
     */
    public ACSOptions getACSOptions() {
        // The robot type must be exactly "acs" here, while the tree and display code compare
        // ignoring case.
        if (isRobotic() && robotType != null && robotType.equals("acs")) {
            int acs = 0, lsm = 0, panel = 0, drive = 0;

            // Fields parsed before a failure keep their values and the rest stay 0. A bad info4,
            // for example, yields acs and lsm as parsed with panel and drive 0, and an ACSOptions
            // object is still returned.
            try {
                acs = Integer.parseInt(this.info2);
                lsm = Integer.parseInt(this.info3);
                panel = Integer.parseInt(this.info4);
                drive = Integer.parseInt(this.info5);
            } catch (NumberFormatException e) {
                if (Debug.doDebug(8))
                    e.printStackTrace(Debug.out);
                errorPrint("getACSOptions(): ERROR - Unable to parse integer values:  "
                        + "acs=" + this.info2 + " lsm=" + this.info3
                        + " panel=" + this.info4 + " drive=" + this.info5);
            }

            return new ACSOptions(acs, lsm, panel, drive);

        } else // non acs robot
            return null;

    }


    // Integer-value Accessors ----------------------------------------

    public int getDriveIndex() {
        int ret = -1;
        try {
            // A null index is mapped to "" so that it fails parsing and yields -1, the same as a
            // non-numeric value.
            ret = Integer.parseInt(nullToEmptyString(driveIndex));
        } catch (Exception e) {
            debugPrint("getDriveIndex() ERROR - unable to return int value from string=" + driveIndex);
        }
        return ret;
    }


    public int getCleaningFrequency() {
        // Also -1 for "" or any non-numeric value. Callers cannot tell a missing frequency from an
        // invalid one.
        if (cleaningFrequency == null)
            return -1;

        int freq = -1;
        try {
            freq = Integer.parseInt(cleaningFrequency);
        } catch (Exception e) {
            debugPrint("getCleaningFrequency() - ERROR - unable to parse integer from string=" + cleaningFrequency);
        }
        return freq;
    }

    /**
     * Returns the DeviceInfo object of this drive, if set.
     *
     * @return DeviceInfo object of this drive object.
     */
    public DeviceInfo getDevice() {
        return deviceObject;
    }

    /**
     * Set device object for this drive.
     *
     * @param device Device object.
     */
    public void setDevice(DeviceInfo device) {
        debugPrint(getDriveName() + "  setDevice(): " + device);

        deviceObject = device;

        // device must not be null, because isRobotic() is called on it. The device's answer
        // overwrites any robotic state set before, including by setRobot.
        roboticDrive = deviceObject.isRobotic();
    }

    /**
     * Returns true if this drive is robotic drive.
     *
     * @return True if it is robotic. False otherwise.
     */
    public boolean isRobotic() {
        return roboticDrive;
    }


    public void setRobotic(boolean robotic) {
        this.roboticDrive = robotic;

        // Delete robot info if NOT robotic.
        if (robotic == false) {
            robotNumber = "";
            robotType = "none";
            robotDriveNumber = "";
            info2 = "";
            info3 = "";
            info4 = "";
            info5 = "";
            robotObject = null;
        }
    }

    /**
     * Returns robot number (if any).
     *
     * @return reside String, "robot#" if robotic, or "standalone".
     */
    public String getResidence() {
        if (isRobotic()) {
            return vrts.nbu.LocalizedConstants.LB_Robot + " " + nullToEmptyString(robotNumber)
                    + "-" + nullToEmptyString(robotType).toUpperCase();
        } else
            return LocalizedConstants.LB_Standalone;
    }

    // ----------------------------------------------------------------
    // Operation methods...

    protected void init() {
        // The empty strings set here are relied on across the class. For example, robotType and
        // robotNumber are dereferenced without null checks, and the port, bus, target and lun
        // values of -1 mean "unknown".
        roboticDrive = false;
        multihosted = false;
        driveAsciiName = "";
        driveIndex = "";
        driveType = "";
        robotNumber = "";
        robotType = "";
        robotDriveNumber = "";
        info2 = "";
        info3 = "";
        info4 = "";
        info5 = "";
        cleaningFrequency = "";
        status = "";
        drivePath = "";
        driveName = "";
        altDriveName = "";
        vhDriveName = "";
        comment = "";
        inquiryString = "";
        deviceHostname = "";
        deviceObject = null;
        deviceHostObject = null;
        robotObject = null;
        driveTypeObject = null;
        configStatus = 0;
        scsiVersion = "";
        serialNumber = "";
        port = -1;
        bus = -1;
        target = -1;
        lun = -1;
        wwname = "";
        // volumeDBHost starts as null so the first getVolumeDatabaseHost call asks the device
        // object.
        volumeDBHost = null;
        unusableFlag = 0;
        required_action = 0;
        update_host = "";
    }


    // ----------------------------------------------------------------------
    // PropertySheetObject methods:

    public int getNumberProperties() {
        return NUM_PROPERTIES;
    }


    public String getPropertySheetTabName() {
        /* Don't use getObjectType() because derived classes want to use this class' ctor. */
        return MMLocalizedConstants.CH_Drive_Properties;
    }


    public String getPropertyLabel(int propertyIndex) {
        switch (propertyIndex) {
        case PROPERTY_NAME:
            return MMLocalizedConstants.LBc_Drive_name;
        case PROPERTY_DRIVE_TYPE:
            return MMLocalizedConstants.LBc_Drive_type;
        case PROPERTY_DRIVE_PATH:
            return LocalizedConstants.LBc_Drive_path;
        case PROPERTY_DEVICE_HOST:
            return MMLocalizedConstants.LBc_Device_host;
        case PROPERTY_ROBOT:
            return vrts.nbu.LocalizedConstants.LBc_Robot;
        case PROPERTY_ROBOT_DRIVE_NUMBER:
            return LocalizedConstants.LBc_Robot_drive_number;
        case PROPERTY_MULTIHOSTED:
            return LocalizedConstants.LBc_Multihosted;
        case PROPERTY_ENABLED:
            return MMLocalizedConstants.LBc_Enabled;
        // Indexes outside 0..NUM_PROPERTIES-1 give a two-space placeholder rather than an
        // exception.
        default:
            errorPrint("getPropertyLabel(" + propertyIndex + "): WARNING - not handled");
            return "  ";
        }
    }


    public Object getPropertyValue(int propertyIndex) {
        switch (propertyIndex) {
        case PROPERTY_NAME:
            return driveAsciiName;    // don't prettify
        case PROPERTY_DRIVE_TYPE:
            return getDriveType();
        case PROPERTY_DRIVE_PATH:
            return drivePath;    // don't prettify
        case PROPERTY_DEVICE_HOST:
            return getDeviceHostname();
        case PROPERTY_ROBOT:
            return getResidence();
        case PROPERTY_ROBOT_DRIVE_NUMBER:
            return robotDriveNumber;    // don't prettify
        case PROPERTY_MULTIHOSTED:
            return multihosted ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;
        case PROPERTY_ENABLED:
            return isEnabled() ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;
        default:
            errorPrint("getPropertyValue(" + propertyIndex + "): WARNING - not handled");
            return "  ";
        }
    }


    /**
     * Returns PropertyEditor object used with this object. Editors are
     * specifically used to launch dialogs for the properties sheet, if desired.
     *
     * @return PropertyEditor object o given property specified
     * @see PropertySheetObject
     */
    public PropertyEditor getPropertyEditor(int propertyIndex) {
        // A multihosted drive gets no editors or descriptors, which makes every property read-only
        // on the sheet.
        if (isMultihosted())
            return null;

        switch (propertyIndex) {
        case PROPERTY_NAME:
            return new DefaultLabelEditor();
        case PROPERTY_DRIVE_TYPE:
            // The editor is created once and bound to the device host name at that moment. A later
            // host change does not rebuild it.
            if (driveTypeEditor == null) {
                driveTypeEditor = new DriveTypeEditor(getDeviceHostname());
            }
            return driveTypeEditor;

        default:
            return null;
        }
    }


    /**
     * Returns PropertyDescriptor object used with this object. Editors are
     * specifically used to launch dialogs for the properties sheet, if desired.
     *
     * @return PropertyDescriptor object o given property specified
     * @see PropertySheetObject
     */
    public PropertyDescriptor getPropertyDescriptor(int propertyIndex) {
        if (isMultihosted())
            return null;

        switch (propertyIndex) {
        case PROPERTY_NAME:
            PropertyDescriptor name = null;
            try {
                // The null getter and setter make this descriptor name-only. No bean accessors for
                // driveAsciiName are looked up.
                name = new PropertyDescriptor("driveAsciiName", null, null);
            } catch (IntrospectionException e) {
                if (Debug.doDebug(16))
                    e.printStackTrace(Debug.out);
            }
            return name;

        default:
            return null;
        }
    }


    // ----------------------------------------------------------------------

    /**
     * Set the text for the tree, not used by this class.
     *
     * @param text String.
     */
    public void setText(String text) {
    }


    /**
     * Get the text to be used for representing this object in trees.
     *
     * @return text String to be used for representing this object in trees.
     */
    public String getText() {
        return getDisplayName();
    }


    /////////////////////////////////////////////////////////////////////////////
    // CommonTreeUserObject methods

    /**
     * Sets the CommonTreeNode for this object.
     *
     * @param node CommonTreeNode, holding this object.
     */
    public void setCommonTreeNode(CommonTreeNode node) {
        this.node = node;
    }


    /**
     * Returns the CommonTreeNode for this TreeUserObject.
     *
     * @return CommonTreeNode object.
     */
    public CommonTreeNode getCommonTreeNode() {
        return this.node;
    }

    /**
     * Unusability bitmask of this drive.
     *
     * @see #setUnusableFlag(long)
     * @see #reasonString
     */
    private long unusableFlag;

    /**
     * Field filled when answer to getUnusabilityReasons() is computed. This is
     * so that subsequent calls are not processor-intensive.
     *
     * @see #setUnusableFlag(long)
     * @see #getUnusabilityReasons()
     */
    private String reasonString;

    /**
     * Set the unusability bitmask of this drive. Clears the cached reasons.
     *
     * @param value unusability bitmask.
     */
    public void setUnusableFlag(long value) {
        unusableFlag = value;
        // Dropping the cached text forces getUnusabilityReasons to recompute for the new mask.
        reasonString = null;
    }


    /**
     * Returns raw bitmask for unusability.
     *
     * @see #getUnusabilityReasons()
     * @see #setUnusableFlag(long)
     */
    public long getUnusableFlag() {
        return unusableFlag;
    }


    /**
     * Whether all bits of the specified mask are set in the unusability flag.
     */
    public boolean isSet(long mask) {
        // True only when every bit in mask is set. A mask of 0 is always true.
        if ((unusableFlag & mask) != mask)
            return false;
        else
            return true;
    }

    /**
     * Convenience wrapper.
     *
     * @return boolean, false if the serialization-not-implemented bit (8192) is
     * set in the unusability flag; true otherwise.
     */
    public boolean isSerialized() {
        // 8192 is bit 13 (2 to the 13th). The drive counts as serialized unless that bit is set.
        if (isSet(8192L))
            return false;
        else
            return true;
    }

    /**
     * Returns the unusability reasons for the current flag, computed by
     * OVMedia and cached until the flag changes.
     */
    public String getUnusabilityReasons() {
        // The cache is keyed only by clearing in setUnusableFlag. The copy constructor and init()
        // change unusableFlag without clearing reasonString.
        if (reasonString != null)
            return reasonString;

        // else ...
        reasonString = OVMedia.getTPAutoconfReasons(unusableFlag);
        return reasonString;
    }

    /**
     * Whether the drive is enabled, i.e. configuration status is 0.
     */

    public boolean isEnabled() {
        // Any non-zero status, including the not-permitted value 2, reads as disabled.
        if (configStatus != 0)
            return false;
        else
            return true;
    }


    public void setEnabled(boolean enabled) {
        // Disabling always writes 1, so it never produces the not-permitted status 2.
        configStatus = (enabled) ? 0 : 1;
    }

    /**
     * Debug-support method.
     *
     * @return String, description of object
     */
    public String toString() {
        return toString(false);
    }


    public String toString(boolean complete) {
        StringBuffer text = new StringBuffer(400);

        text.append("`" + getDisplayName() + "\'");
        text.append("  inquiry=");
        text.append(this.inquiryString);

        text.append(multihosted ? " MULTIHOSTED" : "");

        if (complete) {
            text.append("\n\t deviceHostname=");
            text.append(deviceHostname);
            text.append("\n\t DeviceHost=");
            text.append(deviceHostObject != null ? deviceHostObject.getHostname() : "NULL");
            text.append("\n\t configStatus=");
            text.append(configStatus);
            text.append("\n\t unusableFlag=");
            text.append(unusableFlag);

            text.append("\n\t driveIndex=");
            text.append(driveIndex);
            text.append("\n\t driveAsciiName=");
            text.append(driveAsciiName);
            text.append("\n\t driveType=");
            text.append(driveType);
            text.append("\n\t robotNumber=");
            text.append(robotNumber);
            text.append("\n\t robotType=");
            text.append(robotType);
            text.append("\n\t robotDriveNumber=");
            text.append(robotDriveNumber);
            text.append("\n\t scsiVersion=");
            text.append(scsiVersion);
            text.append("\n\t info2=");
            text.append(info2);
            text.append("\n\t info3=");
            text.append(info3);
            text.append("\n\t info4=");
            text.append(info4);
            text.append("\n\t info5=");
            text.append(info5);

            // getACSOptions may log a parse error while this text is being built, for a robotic
            // ACS drive with non-numeric info fields.
            ACSOptions acsOptions = getACSOptions();
            if (acsOptions != null) {
                text.append("\n\t ACS Drive options=");
                text.append(acsOptions);
            }

            text.append("\n\t cleaningFrequency=");
            text.append(cleaningFrequency);
            text.append("\n\t status=");
            text.append(status);
            text.append("\n\t drivePath=");
            text.append(drivePath);
            text.append("\n\t driveName=");
            text.append(driveName);
            text.append("\n\t altDriveName=");
            text.append(altDriveName);
            text.append("\n\t vhDriveName=");
            text.append(vhDriveName);
            text.append("\n\t comment=");
            text.append(comment);
            text.append("\n\t DeviceObject=");
            text.append(deviceObject);
            if (robotObject != null) {
                text.append("\n\t Robot=");
                text.append(robotObject.toString());
            }

            text.append("\n\t Required=");
            // required_action codes: 0 none, 1 delete, 2 add, 3 update, 4 restart, 5 rescan, 6
            // resync. The first three also show update_host.
            switch (required_action) {
            case 0:
                text.append("");
                break;
            case 1:
                text.append("DELETE (update: " + update_host
                        + ")");
                break;
            case 2:
                text.append("ADD  (update: " + update_host + ")");
                break;
            case 3:
                text.append("UPDATE (update: " + update_host
                        + ")");
                break;
            case 4:
                text.append("RESTART");
                break;
            case 5:
                text.append("RESCAN");
                break;
            case 6:
                text.append("RESYNC");
                break;
            default:
                text.append("UNKNOWN-" + required_action);
            }

        }

        return text.toString();
    }


    public static Image getPluralImage() {
        return Localizer.IMAGE_GFs_tape_drives;
    }


    public static Image getPluralImage(boolean optical) {
        if (optical) {
            return Localizer.IMAGE_GFs_optical_drives;
        } else {
            return Localizer.IMAGE_GFs_tape_drives;
        }
    }


    /**
     * Errors and debug messages go to the same debug level 4, so both appear or are hidden
     * together.
     */
    private void errorPrint(String messg) {
        Debug.println(4, "MM.TapeDriveInfo-> " + messg, true);
    }


    private void debugPrint(String messg) {
        Debug.println(4, "MM.TapeDriveInfo-> " + messg, true);
    }

} // -------------- End of TapeDriveInfo class. --------------

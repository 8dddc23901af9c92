/*
 * Holds one media manager host's state for a table-driven admin view: its host name, a numeric
 * status code, a host type code, and arrays of volumes, device hosts, volume pools and volume
 * groups that setters push in. The setters for pools, groups and device hosts point each non-null
 * element back at this object. setVolumes stamps the volume data time and dims volumes when the
 * host is not recognized. The TableObject methods turn this state into an eight-column row, and a
 * count shows only once its completeness flag is set. The status code chooses the status text, the
 * error reason and the icon, and the icon comes from class-level images picked by a private image
 * id.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.Image;
import java.io.Serializable;
import java.util.Date;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.MOM;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;

public final class MediaManagerInfo extends VolumeHost
                implements TableObject, MediaMgmtConstants, Serializable,
                           Cloneable
{
    /**
     *  @serial
     */
    private String hostname;
    /**
     *  @serial
     */
    private String displayName;
    /**
     *  @serial
     */
    private boolean infoComplete;
    /**
     *  @serial
     */
    private boolean volumeInfoComplete;
    /**
     *  @serial
     */
    private boolean recognized;
    /**
     *  @serial
     */
    private VolumeInfo[] volumes;
    /**
     *  @serial
     */
    private DeviceHostInfo[] deviceHosts;
    /**
     *  @serial
     */
    private VolumePoolInfo[] volumePools;
    /**
     *  @serial
     */
    private VolumeGroupInfo[] volumeGroups;
    /**
     *  @serial
     */
    private int hostType;
    /**
     *  @serial
     */
    private int status;
    /**
     *  @serial
     */
    private Date volumeDataTimestamp;
    /**
     *  @serial
     */
    private String mmReleaseVersion;
    
    /*======== NON-SERIALIZABLE =============*/
    private static final int UNCONNECTED = 1;
    /**
     * Private image ids, used only by getImage(int) to pick among the cached images; an id outside
     * these five falls back to the unconnected image.
     */
    private static final int CONNECTED = 2;
    private static final int UNAVAILABLE = 3;
    private static final int DAEMON_DOWN = 4;
    private static final int NOT_PERMITTED = 5; // Not authorized
    /**
     * These images load once, at class initialization, through the static getImage(String) helper,
     * so every instance shares the same Image objects.
     */
    private static Image unconnectedImage       = getImage(
                                                    LocalizedConstants.GFs_MediaMgr_unconnected);
    private static Image connectedImage         = getImage(
                                                    LocalizedConstants.GFs_MediaMgr_connected);
    private static Image unavailableImage       = getImage(
                                                    LocalizedConstants.GFs_MediaMgr_failure);
    private static Image daemonDownImage        = getImage(
                                                LocalizedConstants.GFs_MediaMgr_daemon_down);
    private static Image notPermittedImage      = getImage(
                                                 LocalizedConstants.GFs_MediaMgr_not_permitted);
    /**
     * These images come from MOM at class initialization. getStatusImage returns
     * unavailableBEImage for any host that isBackupExec reports true.
     */
    private static Image mediaManagersImage     = MOM.getAllMasterServersImage();
    private static Image connectedBEImage       = MOM.getConnectedImage(true);
    private static Image unavailableBEImage     = MOM.getUnavailableImage(true);
    private static Image notPermittedBEImage    = MOM.getNotPermittedImage(true);
    
    /**
     * One flag per table column, shared by every instance; all eight start false, so hideColumn
     * hides nothing unless this array changes.
     */
    private static boolean [] hideTableColumn = new boolean[8];
    static {
        for (int i = 0; i < 8; i++)
            hideTableColumn[i] = false;
    }
    
    /**
     * init() runs first, so every field holds its default (status -81, host type 99, nothing
     * complete, recognized) before the host name is stored as given.
     */
    public MediaManagerInfo (String hostname)
    {
        init();
        this.hostname = hostname;
    }
    
    /** TableObject method...
     */
    public MediaManagerInfo getMediaManager ()
    {
        return this;
    }
    
    /**
     * The host matches when the names are equal, or when one name is a prefix of the other and
     * HostnameValidator also calls them the same host. For example, "mm1" against "mm1.corp" is
     * passed to the validator, while "mm1" against "mm2" returns false without calling it. A host
     * that isBlank reports as blank is never a match.
     */
    public boolean isSameHost (String host)
    {
        if (isBlank(host))
            return false;
        else if (hostname.equals(host) ||
                (hostname.startsWith(host) || host.startsWith(hostname))
                && HostnameValidator.isSameHost(hostname, host))
            return true;
        else
            return false;
    }
    
    /**
     * A null manager never matches; otherwise this delegates on the other object's host name.
     */
    public boolean isSameHost (MediaManagerInfo mm)
    {
        if (mm == null)
            return false;
        else
            return isSameHost(mm.getHostname());
    }
    
    /**
     * The array is stored as given and volumeDataTimestamp is restamped, so getVolumeDataChecksum
     * changes even when null is passed. Each non-null volume is dimmed when this host is not
     * recognized. volumeInfoComplete becomes true for any non-null array, an empty one included,
     * and false for null.
     */
    public void setVolumes (VolumeInfo[] volumes)
    {
        this.volumes = volumes;
        volumeDataTimestamp = new Date(); // now
        if (volumes != null) {
            int num = volumes.length;
            debugPrint(new StringBuffer("setVolumes(): adding ").append(num).
                       append(" volumes to `").append(getDisplayName()).
                       append("'").toString());
            for (int i = 0; i < volumes.length; i++) {
                if (volumes[i] != null)
                    volumes[i].setDimmed( ! recognized );
            }
            volumeInfoComplete = true;
        } else {
            debugPrint(new StringBuffer("setVolumes(): adding NULL volumes to `").
                       append(getDisplayName()).append("'").toString());
            volumeInfoComplete = false;
        }
    }

    /**
     * Get a checksum string which represents an instance of this
     * object.
     * <p>String consists of: hostname + volumeDataTimestamp value
     * <p>NOT multi-JVM safe!
     */
    public String getVolumeDataChecksum () 
    {
        // The result is the host name, a dot, then the timestamp in milliseconds: host mm1 stamped
        // at 5000 ms gives "mm1.5000". String.valueOf turns a null host name into "null". The
        // timestamp is never null here because init and setVolumes both set it.
        return new StringBuffer(String.valueOf(hostname)).
                append(".").
                append(Long.toString(volumeDataTimestamp.getTime())).toString();
    }
    
    /**
     * Each non-null pool is linked back to this manager before the array is stored. Unlike
     * setVolumes, this touches no completeness flag and no timestamp.
     */
    public void setVolumePools (VolumePoolInfo[] volumePools) 
    {
        if (volumePools != null) {
            int num = volumePools.length;
            debugPrint(new StringBuffer("setVolumePools(): adding ").append(num).append(" pools to `").append(getDisplayName()).append("'").toString());
            for (int i = 0; i < num; i++) {
                if (volumePools[i] != null)
                    volumePools[i].setMediaManager(this);
            }
        }
        this.volumePools = volumePools;
    }

    /**
     * Same back-linking as setVolumePools, applied to volume groups.
     */
    public void setVolumeGroups (VolumeGroupInfo[] volumeGroups) 
    {
        if (volumeGroups != null) {
            int num = volumeGroups.length;
            debugPrint(new StringBuffer("setVolumeGroups(): adding ").append(num).append(" groups to `").append(getDisplayName()).append("'").toString());
            for (int i = 0; i < num; i++) {
                if (volumeGroups[i] != null)
                    volumeGroups[i].setMediaManager(this);
            }
        }
        this.volumeGroups = volumeGroups;
    }

    /**
     * Same back-linking as setVolumePools, applied to device hosts; null entries are skipped.
     */
    public void setDeviceHosts (DeviceHostInfo[] deviceHosts) 
    {
        if (deviceHosts != null) {
            int num = deviceHosts.length;
            debugPrint(new StringBuffer("setVolumeHosts(): adding ").append(num).append(" hosts to `").append(getDisplayName()).append("'").toString());
            for (int i = 0; i < num; i++) {
                if (deviceHosts[i] != null)
                    deviceHosts[i].setMediaManager(this);
            }
        }
        this.deviceHosts = deviceHosts;
    }

    /** Replace device host info with matching hostname.
     */
    public void refreshDeviceHost (DeviceHostInfo host) 
    {
        // The new object replaces the first non-null slot whose host name its isSameHost accepts.
        // The swap happens in place inside the stored array, so any caller holding that array sees
        // it. When no slot matches or no array is stored, nothing changes and nothing is added.
        if (host == null)
            return; // ===============================>

        else if (deviceHosts != null) {
            int num = deviceHosts.length;
                for (int i = 0; i < num; i++) {
                    if (deviceHosts[i]!=null && host.isSameHost(deviceHosts[i].getHostname())) {
                        deviceHosts[i] = host;
                        debugPrint(new StringBuffer(String.valueOf(hostname)).
                            append("  refreshDeviceHost(): ").append(host).toString());
                        return; // ===============================>
                    }
                }
                // Can't find the old object.
                return; // ===============================>

        } else {
            // Can't find the old object.
            return; // ===============================>
        }
    }

    /**
     * A status of 0 is stored as -80, so both mean connected and the rest of the class only needs
     * to test -80; any other value is kept as given.
     */
    public void setStatus (int status)
    {
        this.status = ( status==0 ? -80 : status );
    }
    
    /**
     * The string is parsed with the same 0-to-(-80) rule. An unparsable string logs an error and
     * keeps the previous status, so the debug line that follows reports that old value.
     */
    public void setStatus (String status)
    {
        try {
            this.status = Integer.parseInt(status);
            if (this.status == 0)
                this.status = -80;
        } catch (NumberFormatException nfe) {
            errorPrint(new StringBuffer("setStatus(status=").append(status).
                       append(") ERROR - Unable to parse int.").toString());
        }
        debugPrint(new StringBuffer("setStatus(status=").append(status).
                        append(") parsed: ").append(this.status).toString());
    }
    
    public int getStatus()
    {
        return status;
    }
    
    /**
     * Any host that isBackupExec reports true gets one fixed text whatever its status. Otherwise
     * 7, 37 and 70 have their own labels, -80 and 0 read as connected and -81 as unconnected. Any
     * other code, for example 126, is shown through the error-code format.
     */
    public String getStatusString()
    {
        if (isBackupExec()) {
            return MOM.BENotSupportedStatus;
        }
        switch (status) {
        	case 7:
                return MMLocalizedConstants.LB_MM_device_daemon_is_inactive;
        	case 37:
                return MMLocalizedConstants.LB_Not_authorized;
        	case 70:
        		return MMLocalizedConstants.LB_Cannot_connect;
            case -80: // connected
            case 0:
                return MMLocalizedConstants.LB_Connected;
            case -81: // unconnected
                return MMLocalizedConstants.LB_Unconnected;
            default:
                return Localizer.format(LocalizedConstants.FMT_Unable_to_retrieve_data_errorcodeArg,
                            Integer.toString(status));
        }
    }

    /**
     * Returns null for the connected and unconnected codes, meaning there is no error to show. 7
     * and 70 map to fixed messages, and 37 maps to a message naming this host. Every other code, 0
     * included, uses the error-code format.
     */
    public String getErrorStatusReason() {
        if (isBackupExec()) {
            return MOM.BENotSupportedStatus;
        }

        switch(status) {
            case -81: // unconnected
            case -80: // connected
                return null;
            case 7:
            		return LocalizedConstants.ERRORMSG_LTID_DAEMON_DOWN;
            case 37:
        		return Localizer.format(MMLocalizedConstants.FMT_Not_permitted_to_connect_to_host_hostArg, hostname);
        	case 70:
        		return LocalizedConstants.ERRORMSG_VMD_DAEMON_DOWN;        	
            default:
                return Localizer.format(LocalizedConstants.FMT_Unable_to_retrieve_data_errorcodeArg,
                            Integer.toString(status));
        }
    }
    
    /**
     * The host type is resolved lazily. An unrecognized host returns the stored value at once. A
     * stored 99 whose status is neither 0 nor -80 also returns at once, and so does any host whose
     * info is incomplete. Only a recognized, complete host that is still 99 with a connected
     * status asks OVMedia, and the answer is cached in hostType. An EmptyCacheException leaves it
     * at 99, so a later call asks again.
     */
    public int getHostType ()
    {
        if ( ! isRecognized())
            return hostType;
        if (hostType == 99 && status!=0 && status != -80)
            return 99;
        else if ( ! isInfoComplete() )
            return hostType;
        else {
        	if (hostType == 99) {
	            try {
	                debugPrint(new StringBuffer("getHostType():  querying OVMedia for ").
	                                    append(hostname).append("'s host type...").toString());
	                hostType = OVMedia.getHostType(hostname);
	            } catch (EmptyCacheException ece) {
	                debugPrint(new StringBuffer("getHostType(): Unable to retrieve ").
	                        append("host type for this host (").append(hostname).
	                        append(") ...returning UNKNOWN_HOST.").toString());
	                hostType = 99;
	            }
        	}
            return hostType;
        }
    }
    
    /**
     * Converts whatever getHostType returns, so reading this string can trigger the OVMedia
     * lookup.
     */
    public String getHostTypeString ()
    {
        return OVMedia.getHostTypeString(getHostType());
    }
    
    /**
     * The version is fetched from OVMedia only while the stored one is blank, as isBlank judges,
     * and the status is -80. It is then cached. Otherwise the stored value, possibly null, is
     * returned.
     */
    public String getNBUVersion ()
    {
        if (isBlank(mmReleaseVersion) && status == -80)
            mmReleaseVersion = OVMedia.getReleaseVersion(hostname);
        
        return mmReleaseVersion;
    }

    /**
     * Status -81 returns false without asking MediaMgmt. Every other status, connected or failed,
     * is checked through MediaMgmt.isBackupExec with the host name.
     */
    public boolean isBackupExec() {
        if (status == -81)
            return false;
        
        return MediaMgmt.isBackupExec(hostname);

    }

    ///////////////////////////
    // BEGIN TableObject methods
    
    /** Number of table columns to display for this object.
     */
    public int getNumberTableColumns ()
    {
        // Must stay in step with the size of hideTableColumn and the cases in getTableColumnHeader
        // and getColumnValue.
        return 8;
    }

    /** Return the column # which contains the unique identifier.
     *  1st column=0, 2nd=1, etc.
     */
    public int getUniqueColumn ()
    {
        // Hostname
        return 0;
    }

    /** Column headers for the one-line summary row of this object.
     */
    public String getTableColumnHeader (int col)
    {
        switch(col) {
            case 0: return LocalizedConstants.CH_Media_Manager;
            case 1: return MOM.getConnectionStatusCH();
            case 2: return LocalizedConstants.CH_nVolumes;
            case 3: return LocalizedConstants.CH_nDevice_Hosts;
            case 4: return LocalizedConstants.CH_nVolume_Pools;
            case 5: return LocalizedConstants.CH_nVolume_Groups;
            case 6: return MOM.getHostTypeCH();
            case 7: return LocalizedConstants.CH_MM_Version;
            // An out-of-range column logs at the error level and yields a single space rather than
            // throwing.
            default: errorPrint(new StringBuffer("getTableColumnHeader(").append(col).
                                 append(") invalid column").toString());
                     return " ";
        }
    }

    /** Which columns of the table are to be hidden?  The column index starts at 0.  Return
     *  true for a column to be hidden.
     */
    public boolean hideColumn (int col)
    {
        // Initialized to false
        try {
            // An index outside 0 to 7 is caught and treated as not hidden.
            return hideTableColumn[col];
        } catch (ArrayIndexOutOfBoundsException e) {
            debugPrint(new StringBuffer("hideColumn(").append(col).append("): ERROR - invalid column #").toString());
            return false;
        }
    }

    /** One-line summary row of this object.
     */
    public String getColumnValue (int col)
    {
        // Column 2 shows a count only once volumeInfoComplete is set, and columns 3 to 5 only once
        // infoComplete is set. Until then each shows an empty string rather than 0. Columns 6 and
        // 7 go through getHostTypeString and getNBUVersion, so drawing the row can query OVMedia,
        // and column 7 may be null.
        switch(col) {
            case 0: return getHostname();
            case 1: return getStatusString();
            case 2: 
                if (volumeInfoComplete)
                    return Integer.toString(getNumberOfVolumes());
                else return "";
            case 3: 
                if (infoComplete)
                    return Integer.toString(getNumberOfDeviceHosts());
                else return "";
            case 4: 
                if (infoComplete)
                    return Integer.toString(getNumberOfVolumePools());
                else return "";
            case 5: 
                if (infoComplete)
                    return Integer.toString(getNumberOfVolumeGroups());
                else return "";
            case 6: return getHostTypeString();
            case 7: return getNBUVersion();
            default: debugPrint(new StringBuffer("getColumnValue(").append(col).
                                append("): ERROR - invalid column").toString());
                     return "";
        }
    }

    /** Image object(s) to be displayed in the given table column.
     *
     *  @exception Exception  Thrown if this is no image for the given column.
     */
    public Image getColumnImage (int col) throws Exception
    {
        // Only column 0 has an image; any other index throws, so callers must catch the exception.
        if (col == 0)
            return getStatusImage();
        else {
            String mesg = new StringBuffer("getColumnImage(").append(col).
                            append(") - no image for this column").toString();
            throw new Exception(mesg);
        }
    }

    // END TableObject methods
    ///////////////////////////
    
    public boolean isDimmed ()
    {
        // A host reads as dimmed only when MediaMgmt.inMOMmode is set and the host is
        // unrecognized; outside that mode every instance reads as not dimmed.
        if (MediaMgmt.inMOMmode ) {
            // If this Media Manager is not in the console's list and if
            // we are managing Media Managers, return it as dimmed.
            if ( ! this.isRecognized()) {
                return true;
            }
        }
        return false;
    }

    /** Image associated with this object.
     *  (cf. getColumnImage(int))
     */
    public Image getImage ()
    {
        // Same image as column 0 of the table row.
        return getStatusImage();
    }
    
    /** Image keyed off of image name (e.g. GIF) constant.
     */
    public static Image getImage(String str) {
        return Localizer.getImage(str);
    }
    
    public static Image getPluralImage() {
        return mediaManagersImage;
    }

    /**
     * isBackupExec is checked first, so a host it reports true always gets unavailableBEImage.
     * Otherwise 7 maps to the daemon-down image, 37 and 126 to not-permitted, -80 to connected and
     * -81 to unconnected. Every other code, 70 included, maps to unavailable. Code 0 needs no case
     * because the setters never store it.
     */
    public Image getStatusImage()
    {
        if (isBackupExec()) {
            return unavailableBEImage;
        }

        switch (status) {
        	case 7:
                return getImage(DAEMON_DOWN);
        	case 37:
        	case 126:
        		return getImage(NOT_PERMITTED);
            case -80: // connected
                return getImage(CONNECTED);
            case -81: // unconnected
                return getImage(UNCONNECTED);
            default:
                    return getImage(UNAVAILABLE);
        }        
    }
    
    // Class methods
    
    private static Image getImage (int imageId)
    {
        // Maps an image id to its cached image; unknown ids get the unconnected image.
        switch(imageId) {
            case UNCONNECTED: return unconnectedImage;
            case CONNECTED: return connectedImage;
            case UNAVAILABLE: return unavailableImage;
            case DAEMON_DOWN: return daemonDownImage;
            case NOT_PERMITTED: return notPermittedImage; // Not authorized
            default: return unconnectedImage;
        }
    }
    
    /**
     * An unparsable type logs an error and keeps the previous host type. A parsed value replaces
     * it, including a value other than 99, which stops getHostType from looking it up.
     */
    public void setHostType (String type)
    {
        try {
            this.hostType = Integer.parseInt(type);
        } catch (NumberFormatException nfe) {
            errorPrint(new StringBuffer("setHostType(type=").append(type).
                       append(") ERROR - Unable to parse int.").toString());
        }
        debugPrint(new StringBuffer("setHostType(type=").append(type).
                        append(") parsed: ").append(this.hostType).toString());
    }
    
    /**
     * Defaults for every new instance: unconnected status -81, and host type 99 so that
     * getHostType may later look the type up. Nothing is complete and the host is recognized. A
     * fresh timestamp lets getVolumeDataChecksum work before any volumes arrive.
     */
    private void init() {
        hostname = "";
        displayName = null;
        status = -81;
        infoComplete=false;
        volumeInfoComplete=false;
        recognized=true;
        deviceHosts = null;
        volumes = null;
        volumePools = null;
        volumeGroups = null;
        hostType = 99; // unknown host
        volumeDataTimestamp = new Date(); // now
        mmReleaseVersion = null;
    }
    /**
     * The flag is stored and passed to the inherited setDimmed. Each non-null volume already held
     * is then re-dimmed to the opposite of the flag, the same rule setVolumes applies, so earlier
     * volumes follow the new state.
     */
    public void setRecognized(boolean b) {
        recognized=b;
        setDimmed(b);
        if (volumes != null){
            for (int i=0; i < volumes.length;i++){
                if (volumes[i]!=null) 
                    volumes[i].setDimmed( ! recognized );
            }
        }
    }
    
	/**
	 * recognized
	 *
	 * @return		A value indicating whether or not this Object is recognized
	 */
	public boolean isRecognized() {
		return recognized;
	}

    /**
     * Both completeness flags are set together, overriding whatever setVolumes last put in
     * volumeInfoComplete.
     */
    public void setInfoComplete(boolean b) {
        debugPrint(new StringBuffer("setInfoComplete(").append(b).append(")").toString());
        infoComplete=b;
        volumeInfoComplete=b;
    }

    public boolean isInfoComplete() {
        return infoComplete;
    }
    
    /** In order for the device host info to be complete, the
     *  top-level info must be complete AND each of the device host objects
     *  must be complete.
     */
    public boolean isDeviceHostInfoComplete () {
        // A null device-host array and null entries count as complete; a single non-null entry
        // that reports incomplete makes the whole answer false.
        if (!infoComplete) {
            return false;
        }
        else {
            if (deviceHosts != null){
                int num = deviceHosts.length; 
                for (int i=0; i < num; i++){
                    if (deviceHosts[i]!=null 
                                && ! deviceHosts[i].isInfoComplete()) {
                        return false;
                    }
                }
                return true;
             } else
             	return true;
        }
    }
    
	/**
	 * volumeInfoComplete
	 *
	 * @return		A value indicating whether or not this Object contains complete volume information
	 */
	public boolean isVolumeInfoComplete () {
		return volumeInfoComplete;
	}
	
    public String getHostname() { return hostname; }
    /**
     * The name is formatted from the host name on first use and cached for every later call,
     * including the log lines written by the setters.
     */
    public String getDisplayName() {
        if (displayName == null)
            displayName = Localizer.format(LocalizedConstants.FMT_Media_Manager_hostArg, hostname);
        
        return displayName;
    }
    
    public String getObjectType() {
        return "MEDIA MANAGER";
    }
    
    /**
     * The stored array is replaced, not appended to; a null argument is ignored and leaves the old
     * array. Unlike setDeviceHosts, this calls setMediaManager on every element with no null
     * check, so the array must hold no null entries.
     */
    public void addDeviceHosts(DeviceHostInfo[] hosts) {
        if (hosts == null)
            return;
        
        deviceHosts = hosts;
        int num = deviceHosts.length;
        debugPrint(new StringBuffer("addDeviceHosts(): adding ").append(num).
                    append(" device hosts to `").append(getDisplayName()).
                    append("'").toString());
        for (int i = 0; i < num; i++)
            (deviceHosts[i]).setMediaManager(this);
    }

    public DeviceHostInfo[] getDeviceHosts() { 
        return deviceHosts; 
    }

    /** Get the number of local drives (tape drives and optical disk drives)
     *  of the local device host running on this Media Manager.
     */
    public int getNumberLocalDrives() 
    {
        // Tape and optical drive counts are summed over the non-null devices of the device host
        // that shares this manager's host name. The result is 0 when there is no such host or it
        // has no devices. For example, a device with 2 tape drives and 1 optical drive plus one
        // with 3 tape drives gives 6.
        DeviceHostInfo localHost = getLocalDeviceHost();
        if (localHost == null)
            return 0;

        DeviceInfo[] devices = localHost.getDevices();
        int returnValue = 0;
        int nDevs = (devices==null ? 0 : devices.length);
        for (int i=0; i < nDevs; i++) {
            if (devices[i]!= null) {
                    returnValue += devices[i].getNumberTapeDrives();
                    returnValue += devices[i].getNumberOpticalDrives();
            }
        }
        debugPrint(new StringBuffer("getNumberLocalDrives(): Returning ").
                append(returnValue).toString());
        return returnValue;
    }

    /** Searches through the list of device hosts looking
     *  to see if one of them is the local device host.
     */
    public DeviceHostInfo getLocalDeviceHost () 
    {
        // Returns the first non-null device host whose isSameHost accepts this manager's host
        // name, or null when none does.
        if (deviceHosts == null ||
            deviceHosts.length < 1 )
            return null;

        int num = deviceHosts.length;

        for (int i = 0; i < num; i++) {
            if (deviceHosts[i] != null &&
                deviceHosts[i].isSameHost( this.getHostname() ) )
                return deviceHosts[i];
        }

        return null;
    }

    public VolumeGroupInfo[] getVolumeGroups ()
    {
        return volumeGroups;
    }
    
    public VolumePoolInfo[] getVolumePools ()
    {
        return volumePools;
    }
    
    public VolumeInfo[] getVolumes ()
    {
        return volumes;
    }
    
    public int getNumberOfDeviceHosts ()
    {
        return (deviceHosts==null ? 0 : deviceHosts.length);
    }
    
    public int getNumberOfVolumes ()
    {
        return (volumes==null ? 0 : volumes.length);
    }
    
    public int getNumberOfVolumePools ()
    {
        return (volumePools==null ? 0 : volumePools.length);
    }
    
    public int getNumberOfVolumeGroups ()
    {
        return (volumeGroups==null ? 0 : volumeGroups.length);
    }

    /** DEBUG MESSAGE
     */
    public String  toString ()
    {
        // (R) marks a recognized host and (I) one that is not. Counts appear only for complete
        // data, following the same flags as getColumnValue.
        StringBuffer mesg = new StringBuffer(200);
        mesg.append("`");
        mesg.append(getDisplayName());
        mesg.append("'");
        mesg.append(recognized ? "(R) " : "(I) ");

        if (volumeInfoComplete) {
            mesg.append(" #vols=");
            mesg.append(getNumberOfVolumes());
        }
        else 
            mesg.append(" !VolInfoIncomplete! ");

        if (infoComplete) {
            mesg.append(" #devHosts=");
            mesg.append(getNumberOfDeviceHosts());
    
            mesg.append(" #pools=");
            mesg.append(getNumberOfVolumePools());
    
            mesg.append(" #grps=");
            mesg.append(getNumberOfVolumeGroups());
        }
        else 
            mesg.append(" !InfoIncomplete!");

        return mesg.toString();
    }

    /** DEBUG PURPOSES ONLY.
     */
    private void errorPrint(String s)
    {
        // Error messages go out at level 4 and ordinary debug messages at level 8, both with the
        // class prefix, through Debug.println.
        debugPrint(s, 4);
    }
    private void debugPrint(String s, int level)
    {
        StringBuffer buf = new StringBuffer(200);
        buf.append("MM.MediaManagerInfo-> ");
        buf.append(s);
        Debug.println(level, buf.toString(), true);
    }
    private void debugPrint(String s)
    {
        debugPrint(s, 8);
    }

}

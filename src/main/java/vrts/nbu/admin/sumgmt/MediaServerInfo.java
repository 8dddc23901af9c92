package vrts.nbu.admin.sumgmt;

import java.util.Enumeration;

import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;

/**
 ** This class contains the "data" to be stored in each tree node
 ** of the "Storage Units" tree.
 **
 **/
final class MediaServerInfo extends ServerInfo
                      implements SUMgmtConstants,
                                 LocalizedConstants,
                                 java.io.Serializable,
                                 Cloneable {
    private boolean rootNode;
    private String  hostname;
    private boolean infoComplete = true;
    private java.util.Vector devices;
    /**
     * The value 99 marks an unknown host type; getHostType() looks it up again while the field
     * still holds 99.
     */
    private int hostType = 99;
    private int status;
    private vrts.common.utilities.CommonTreeNode owner;
    private ServerInfo master;

    /**
     *  Not normally used for the MediaServerInfo class.
     */
    public MediaServerInfo() {
        super();
        init();
    }

    /**
     **  Construct an instance of this class for the given
     **  select media server.
     *
     *  @param hostname Specifies the Host name of the select media server
     *  @see ServerInfo#serverName
     *
     **/
    public MediaServerInfo(String hostname) {
        super();
        init();
        this.hostname = hostname;
        this.owner = null;
        this.master = null;
    }

    /**
     * Returns a copy of this node; the devices are cloned, while the
     * owner and master are shared with the original.
     */
    protected Object clone() {
        // Going through the hostname constructor gives the copy its own empty device vector, so
        // adding cloned devices never touches this node's list.
        MediaServerInfo clonedInfo = new MediaServerInfo(hostname);
        clonedInfo.infoComplete = infoComplete;
        clonedInfo.hostType = hostType;

        DeviceInfo d;
        Enumeration enum1 = devices.elements();
        while (enum1.hasMoreElements()) {
            d = (DeviceInfo)enum1.nextElement();
            clonedInfo.addDevice((DeviceInfo)d.clone());
        }

        // Owner and master are set after the constructor, which clears both to null.
        clonedInfo.owner = owner;
        clonedInfo.master = master;

        return clonedInfo;
    }

    /** Used to retrieve the server status of the node */
    public int getStatus() {
        return status;
    }

    /**
         *  based on the error status returned to the event
         *  generate a reason to display to the user.
         */
        public String getErrorStatusReason() {
        // Every status, including zero, goes through the default branch and is formatted as a
        // generic error carrying the number.
        String retstr = "";
        switch ( status ) {
        default :
            retstr = vrts.common.utilities.Util.format(
                        ERROR__error_0,
                        Integer.toString(status));
        }

        return retstr;
    }

    /** used to update the server status of the node */
    public void setStatus (int status) {
        this.status = status;
    }

    /** used to update the server status of the node */
    public void setStatus (String status) {
        try {
            // On a parse failure the previous status is kept and the failure is only logged.
            this.status = Integer.parseInt(status);
        }
        catch (NumberFormatException nfe) {
            errorPrint("setStatus(status=" + status + ") ERROR - Unable to parse int.");
        }

        debugPrint("setStatus(status=" + status + ") parsed: " + this.status);
    }

    /**
        * Retrieves the host type of the server.
        * Returns 99 if the host type is unknown.
        */
    public int getHostType() {
    /*
     * This method is called several times during the construction and tree
     * building process.  For the sake of efficiency, we'll retrieve the host
     * type from the server and cache it locally.  Subsequent calls to this
     * method are then able to return the host type without performing any
     * expensive server lookups.
     */
    if (hostType == 99) {
        try {
        // The result is cached, so later calls skip the server lookup until the field is set back
        // to 99.
        hostType = OVMedia.getHostType(hostname);
        }
        catch (vrts.nbu.admin.EmptyCacheException ece) {
        debugPrint("getHostType() - ERROR - Unable to retrieve host type...returning UNKNOWN_HOST.");
        // Leaving 99 means the next call tries the lookup again instead of caching the failure.
        hostType = 99;
        }
    }

    return hostType;
    }

    /**
     * used to update the server host type
     * @param type
     */
    public void setHostType(String type) {
    try {
        // On a parse failure the previous host type is kept; passing "99" makes the next
        // getHostType() call look it up again.
        this.hostType = Integer.parseInt(type);
    }
    catch (NumberFormatException nfe) {
        errorPrint("setHostType(type=" + type + ") ERROR - Unable to parse int.");
    }

    debugPrint("setHostType(type=" + type + ") parsed: " + this.hostType);
    }

    /**
     * This method looks for a device having the given robotNumber in the
     * given Vector of devices.
     * @param devices
     * @param robotNumber
     * @return
     */
    private DeviceInfo findDevice(java.util.Vector devices, String robotNumber) {
    // A null vector or robot number gives null, the same as no match.
    if (devices == null) {
        debugPrint("findDevice(Vector devices, String robotNumber) - WARNING " +
                    " null Vector, so returning null.");
        return null;
    }

    if (robotNumber == null) {
        debugPrint("findDevice(Vector devices, String robotNumber) - WARNING " +
                    " null robotNumber, so returning null.");
        return null;
    }

    // Search Vector for device having the same robot number as the current device
    try {
        DeviceInfo d;
        RobotInfo r;
        Enumeration enum1 = devices.elements();
        while (enum1.hasMoreElements()) {
        d = (DeviceInfo)enum1.nextElement();
        r = d.getRobot();

        // Devices with no robot or no robot number are skipped, so only a real number match is
        // returned, and the first match wins.
        if ((r != null) && (r.robotNumber != null)) {
            if (r.robotNumber.equals(robotNumber)) {
            return d;   // FOUND MATCHING DEVICE
            }
        }
        }
    }
    catch (Exception e) {
        e.printStackTrace(vrts.common.utilities.Debug.out);
        errorPrint("findDevice(Vector, robotNumber=" + robotNumber + ") ERROR - " +
                    " Problem occurred while searching vector.");
    }

    return null;   // COULD NOT FIND MATCHING DEVICE
    }

    /**
     * Counts drives on every device whose media type is not "0", using each device's drive count;
     * an unparsable count adds one, so devices "4", "x" and a "0"-type device give 5.
     */
    public int getNonDiskDeviceCount() {
        DeviceInfo[] devices = getDevices();
        DeviceInfo di;
        int count = 0;

        for (int i=0; i<devices.length; i++) {
        di = devices[i];

        if (!di.getMediaType().equals("0")) {
            try {
            count += Integer.parseInt(di.getNumberOfDrives());
            }
            catch (NumberFormatException nfe) {
            count++;
            }
        }
        }

        return count;
    }

    /**
     * Counts devices that report themselves as robotic, one per device.
     */
    public int getRobotCount() {
        DeviceInfo[] devices = getDevices();
        int count = 0;

        for (int i=0; i < devices.length; i++) {
          if ((devices[i]).isRobotic()) {
            count++;
          }
        }

        return count;
    }

    /**
     * initializes the fields with either default value or null
     */
    private void init() {
        rootNode     = false;
        // The hostname starts empty rather than null, so getServerName() and getDisplayName()
        // never return null for a new node.
        hostname     = "";
        infoComplete = true;
        // status and master are not reset here; status keeps the int default of zero.
        devices      = new java.util.Vector(3);
        hostType     = 99;
        owner        = null;
    }

    /** Used to update the status of device data complete */
    public void setInfoComplete(boolean status) {
        debugPrint("setInfoComplete(" + status + ")");

        this.infoComplete = status;
    }

    /** Used to retrieve the status of device data complete */
    public boolean getInfoComplete() {
        return infoComplete;
    }

    /** used to update mark node as root node */
    public void setRootNode(boolean isRoot) {
        rootNode = isRoot;
    }

    /** used to retrieve the status of node for root node */
    public boolean isRootNode() {
        return rootNode;
    }

    /** used to retrieve the name of the server of the node */
    public String getServerName() {
        return hostname;
    }

    /** used to set the name of the server of the node */
    public void setServerName(String name) {
        hostname = name;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hname) {
        hostname = hname;
    }

    /** used to retrieve the display name of the root node */
    public String getDisplayName() {
        return hostname;
    }

    /** Used to retrieve the owner of the device */
    public vrts.common.utilities.CommonTreeNode getOwner() {
        return owner;
    }

    /** Used to set the owner of the device */
    public void setOwner(vrts.common.utilities.CommonTreeNode owner) {
        this.owner = owner;
    }

    /** Used to retrieve the master of the Server */
    public ServerInfo getMaster() {
        return master;
    }

    /** Used to set the master of the device */
    public void setMaster(ServerInfo master) {
        this.master = master;
    }

    /** to add devices */
    public void addDevice(DeviceInfo deviceObject) {
        devices.addElement(deviceObject);
    }

    /** Used to retrieve the devices in array */
    public DeviceInfo[] getDevices() {
        // Returns a snapshot array, so callers can't change the device list through it, though the
        // DeviceInfo objects themselves are shared.
        DeviceInfo[] d = new DeviceInfo[devices.size()];
        devices.copyInto(d);

        return d;
    }

    /**
    * Overrides java.lang.Object.toString() method
    * DEBUG
    **/
    public String toString() {
        String val;

        DeviceInfo d;
        Enumeration enum1;

        val = getDisplayName() + "\n";

        // Show 'InfoComplete' flag
        val += "infoComplete: " + infoComplete + "\n\t";

        // Show 'owner'
        val += "owner: ";
        if (owner == null) {
            val += "null";
        } else {
            // Only whether an owner exists is printed; the owner itself is not.
            val += "non-null value\n\t";
        }

        // Show 'master'
        val += "master: ";
        if (master == null) {
            val += "null";
        } else {
            val += "master is " + master.serverName + "\n\t";
        }

        // Show 'DeviceInfo' data
        enum1 = devices.elements();
        while (enum1.hasMoreElements()) {
            d = (DeviceInfo)enum1.nextElement();
            val += "\t DEVICE:  " + d.toString() + "\n";
        }

        return val;
    }

  private static void errorPrint(String err) {
    vrts.common.utilities.Debug.println(4, "SU.MediaServerInfo-> " + err, true);
  }

private void debugPrint(String err) {
    vrts.common.utilities.Debug.println(8, "SU.MediaServerInfo-> " + err, true);
  }

} // class MediaServerInfo

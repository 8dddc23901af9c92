/*
 * Holds one robot's configuration parsed from a command output line, and exposes it through
 * getters and as an eight-row property sheet. The token constructor fills the basic fields plus
 * optional SCSI and inquiry values. Slot counts, flags, status and serial number are public and
 * left at their defaults by the parser. The robot type is looked up lazily through OVMedia and
 * cached, and several display methods branch on its lowercase identifier. Drive objects are
 * collected by element address into a growable array, and parse problems are logged through
 * errorPrint rather than thrown.
 */
package vrts.nbu.admin;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.io.Serializable;
import java.text.MessageFormat;

import vrts.common.utilities.Debug;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.PropertySheetObject;
import vrts.nbu.VMConstants;

public final class RobotInfo
    implements Serializable, Cloneable, VMConstants, MMLocalizedConstants, PropertySheetObject
{

    public String robotNumber;
    public String type;
    public String host;
    public String vmhost;
    public String apath;
    /**
     * SCSI address values use -1 for not set, and a port other than -1 alone makes
     * isControlledLocally report local control.
     */
    public int port;
    public int bus;
    public int target;
    public int lun;
    public String inquiryString;
    public String serialNumber;
    public String wwname;
    public String scsiVersion;
    /**
     * 0 means enabled, and isEnabled treats any other value as disabled.
     */
    public int configStatus;
    public int numMailSlots;
    public int numSlots;
    /**
     * Read only by toString(true), where 0 to 3 map to none, DELETE, ADD and UPDATE.
     */
    public int required_action;
    public String update_host;
    public int numDriveSlots;
    /**
     * Bit flags where 0 means usable. Bit 0x4000 makes isSerialized return false, and nonzero
     * values are described by OVMedia.getTPAutoconfReasons.
     */
    public long unusableFlag;
    /**
     * Indexed by drive element address. It is null until the first setDrive, and slots between set
     * addresses stay null.
     */
    private Object drives[];
    /**
     * Cache for getInquiryDisplayName, rebuilt only while blank.
     */
    private String inquiryDisplayName;
    public String deviceHost;
    public PropertyChangeHistory changeHistory;
    /**
     * Lazily looked-up type, where null means not yet found.
     */
    private RobotType robotType;
    /**
     * Minimum token count the token constructor requires before the optional SCSI and inquiry
     * tokens.
     */
    private static final int NUM_VMOPRCMD_TOKENS = 6;
    public static final String INITIAL_VMOPRCMD_TOKEN = "robot";
    public static final String INITIAL_VMINITLISTS_TOKEN = "ROBOT";
    /**
     * Row indices for the property sheet methods; NUM_PROPERTIES is the row count.
     */
    public static final int PROPERTY_ROBOT_NUMBER = 0;
    public static final int PROPERTY_ROBOT_TYPE = 1;
    public static final int PROPERTY_DEVICE_HOST = 2;
    public static final int PROPERTY_ROBOT_CONTROL_HOST = 3;
    public static final int PROPERTY_NUM_DRIVES = 4;
    public static final int PROPERTY_PATH = 5;
    public static final int PROPERTY_VOL_DB_HOST = 6;
    public static final int PROPERTY_ENABLED = 7;
    public static final int NUM_PROPERTIES = 8;
    /**
     * Created on the first getPropertyEditor request for the type row and reused after.
     */
    private RobotTypeEditor robotTypeEditor;

    /**
     * Every field gets its init() default, so strings start as "" and SCSI values as -1.
     */
    public RobotInfo()
    {
        changeHistory = new PropertyChangeHistory();
        init();
    }

    /**
     * Copies the identity, address, slot and inquiry fields, and a null source behaves like the
     * default constructor. Since init() is not run here, uncopied fields such as configStatus,
     * scsiVersion, drives and update_host keep Java defaults. The cached robotType object is
     * shared with the source.
     */
    public RobotInfo(RobotInfo copyMe)
    {
        changeHistory = new PropertyChangeHistory();
        if(copyMe == null)
        {
            init();
            return;
        }
        robotNumber = copyMe.robotNumber;
        type = copyMe.type;
        host = copyMe.host;
        vmhost = copyMe.vmhost;
        apath = copyMe.apath;
        deviceHost = copyMe.deviceHost;
        robotType = copyMe.robotType;
        port = copyMe.port;
        lun = copyMe.lun;
        target = copyMe.target;
        bus = copyMe.bus;
        numMailSlots = copyMe.numMailSlots;
        numSlots = copyMe.numSlots;
        serialNumber = copyMe.serialNumber;
        unusableFlag = copyMe.unusableFlag;
        wwname = copyMe.wwname;
        numDriveSlots = copyMe.numDriveSlots;
        inquiryString = copyMe.inquiryString;
    }

    /**
     * Expects the tokens "robot" or "ROBOT", number, type, control host, volume database host and
     * path, then optionally port, bus, target, lun and an inquiry string. A lone "-" in any of the
     * first five values or the inquiry becomes "". A null line, a line that does not tokenize or a
     * wrong first token returns early with all defaults and without setting deviceHost. With fewer
     * than six tokens, the fields read before the missing one keep their values and the rest keep
     * defaults. Ten tokens set the SCSI values but leave inquiryString as "".
     */
    public RobotInfo(String devHost, String vmOprCmdRobToks)
    {
        changeHistory = new PropertyChangeHistory();
        init();
        if(vmOprCmdRobToks == null)
        {
            errorPrint("CONSTRUCTOR ERROR - null cmdline_output string ");
            return;
        }
        String toks[] = OVMedia.tokenize(vmOprCmdRobToks);
        if(toks == null)
        {
            errorPrint("CONSTRUCTOR ERROR - cmdline_output does not tokenize.  WARNING - fields not initialized.");
            return;
        }
        try
        {
            if(!toks[0].equals("robot") && !toks[0].equals("ROBOT"))
            {
                errorPrint("CONSTRUCTOR ERROR - output string does not begin with expected initial token `robot' or `ROBOT'");
                return;
            }
            robotNumber = dashToEmptyString(toks[1]);
            type = dashToEmptyString(toks[2]);
            host = dashToEmptyString(toks[3]);
            vmhost = dashToEmptyString(toks[4]);
            apath = dashToEmptyString(toks[5]);
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace(Debug.out);
            errorPrint((new StringBuilder()).append("CONSTRUCTOR ERROR - cmdline_output  does not have expected number of tokens.  #tokens=").append(toks.length).append(" #expected=").append(6).append(" cmdline_output=").append(vmOprCmdRobToks).toString());
        }
        // Blank or unparseable SCSI tokens fall back to -1 through parseInt.
        if(toks.length >= 10)
            try
            {
                port = parseInt(toks[6], -1);
                bus = parseInt(toks[7], -1);
                target = parseInt(toks[8], -1);
                lun = parseInt(toks[9], -1);
            }
            catch(ArrayIndexOutOfBoundsException e)
            {
                e.printStackTrace(Debug.out);
                errorPrint((new StringBuilder()).append("CONSTRUCTOR ERROR - Unable to parse SCSI values. #tokens: ").append(toks.length).append(" cmdline output: ").append(vmOprCmdRobToks).toString());
            }
        if(toks.length >= 11)
            try
            {
                inquiryString = parseInquiry(toks[10]);
            }
            catch(ArrayIndexOutOfBoundsException e)
            {
                e.printStackTrace(Debug.out);
                errorPrint((new StringBuilder()).append("CONSTRUCTOR ERROR - Unable to parse inquiry string. #tokens: ").append(toks.length).append(" cmdline output: ").append(vmOprCmdRobToks).toString());
            }
        // Set last, so an early return leaves it as "" from init().
        deviceHost = devHost;
    }

    /**
     * Blank input, including null, yields "". Otherwise every '~' becomes a space, so "A~B" gives
     * "A B".
     */
    private String stripTilde(String src)
    {
        if(isBlank(src))
            return "";
        else
            return src.replace('~', ' ');
    }

    private String parseInquiry(String inq)
    {
        // A lone "-" is cleared before tildes are replaced. inq must be non-null, because
        // dashToEmptyString calls equals on it.
        String tmp = dashToEmptyString(inq);
        tmp = stripTilde(tmp);
        return tmp;
    }

    /**
     * Blank or non-numeric input returns defaultValue instead of throwing.
     */
    private int parseInt(String s, int defaultValue)
    {
        if(isBlank(s))
            return defaultValue;
        try
        {
            return Integer.parseInt(s);
        }
        catch(NumberFormatException nfe)
        {
            return defaultValue;
        }
    }

    /**
     * s must be non-null, since equals is called on it.
     */
    protected String dashToEmptyString(String s)
    {
        if(s.equals("-"))
            return "";
        else
            return s;
    }

    public String getRobotNumber()
    {
        return robotNumber;
    }

    public String getDatabaseHost()
    {
        return getVolumeDatabaseHost();
    }

    public String getVolumeDatabaseHost()
    {
        return vmhost;
    }

    /**
     * Negative addresses are logged and ignored. When the address is past the end, the array is
     * reallocated to exactly address+1 and the old entries are copied. For example, length 2 and
     * address 4 give length 5 with slots 2 and 3 null. An existing entry at the address is
     * overwritten.
     */
    public void setDrive(Object driveInfo, int drvAddr)
    {
        if(drvAddr < 0)
        {
            errorPrint((new StringBuilder()).append("setDrive(): ERROR - negative drive element address: ").append(drvAddr).toString());
            return;
        }
        errorPrint((new StringBuilder()).append("setDrive(address=").append(drvAddr).append(" ): ").append(driveInfo).toString());
        if(drives == null)
        {
            drives = new Object[drvAddr + 1];
            drives[drvAddr] = driveInfo;
            return;
        }
        if(drives.length <= drvAddr)
        {
            Object tmpDrives[] = drives;
            int len = drives.length;
            drives = new Object[drvAddr + 1];
            for(int i = 0; i < len; i++)
                drives[i] = tmpDrives[i];

        }
        drives[drvAddr] = driveInfo;
    }

    /**
     * Returns the internal array itself, or null if setDrive was never called.
     */
    public Object[] getDrives()
    {
        return drives;
    }

    /**
     * Returns the trimmed name, or null when unset.
     */
    public String getDeviceHost()
    {
        if(deviceHost == null)
            return null;
        else
            return deviceHost.trim();
    }

    public String getRobotPath()
    {
        return apath;
    }

    public String getControlHost()
    {
        return host;
    }

    public int getSCSIport()
    {
        return port;
    }

    public int getSCSItarget()
    {
        return target;
    }

    public int getSCSIlun()
    {
        return lun;
    }

    public int getSCSIbus()
    {
        return bus;
    }

    /**
     * Builds a new SCSIInfo on each call from the current fields.
     */
    public SCSIInfo getSCSIInfo()
    {
        return new SCSIInfo(inquiryString, serialNumber, wwname, scsiVersion, port, bus, target, lun);
    }

    /**
     * A non-blank path or a set port means local control. Otherwise a non-blank control host means
     * remote. With none of these set, it logs an error and returns false.
     */
    public boolean isControlledLocally()
    {
        if(!isBlank(apath))
            return true;
        if(port != -1)
            return true;
        if(!isBlank(host))
            return false;
        errorPrint("isControlledLocally(): ERROR - Unable to determine control. The apath, port and control host have incompatible values.");
        return false;
    }

    /**
     * Clears the path and SCSI address so that isControlledLocally then reports remote, provided h
     * is not blank.
     */
    public void setControlRemote(String h)
    {
        apath = null;
        bus = -1;
        target = -1;
        port = -1;
        lun = -1;
        host = h;
    }

    /**
     * For type identifiers "acs" and "tlm", returns the literal "none" instead of a host name.
     */
    public String getRobotHost()
    {
        if(getRobotTypeIdentifier().equals("acs") || getRobotTypeIdentifier().equals("tlm"))
            return "none";
        else
            return getRobotHostDisplayName();
    }

    /**
     * Types "tld", "tl8" and "tlh" without a path are shown with their control host, and every
     * other case uses the device host. Null becomes "".
     */
    public String getRobotHostDisplayName()
    {
        String id = getRobotTypeIdentifier();
        if((id.equals("tld") || id.equals("tl8") || id.equals("tlh")) && isBlank(apath))
            return nullToEmptyString(host);
        else
            return nullToEmptyString(deviceHost);
    }

    /**
     * Example: type "TLD", number "0" and host "hostA" give "TLD(0) - hostA". The host part is
     * dropped when blank.
     */
    public String getDisplayName()
    {
        StringBuffer dispStr = new StringBuffer(30);
        dispStr.append(type);
        dispStr.append("(");
        dispStr.append(robotNumber);
        dispStr.append(")");
        String rh = getRobotHostDisplayName();
        if(!isBlank(rh))
        {
            dispStr.append(" - ");
            dispStr.append(rh);
        }
        return dispStr.toString();
    }

    /**
     * Computed once and cached, so later changes to inquiryString or robotNumber show only while
     * the cache is blank. Whitespace runs shrink to one space without trimming, so "  A\t\tB"
     * becomes " A B". That text fills argument 0 of the format, and the robot number fills
     * argument 1.
     */
    public String getInquiryDisplayName()
    {
        if(isBlank(inquiryDisplayName))
        {
            StringBuffer dispStr = new StringBuffer(30);
            String fmtArgs[] = new String[2];
            fmtArgs[0] = nullToEmptyString(inquiryString);
            int length = fmtArgs[0].length();
            StringBuffer buf = new StringBuffer(10 + length);
            boolean whiteSpace = false;
            try
            {
                // Collapse runs of whitespace into a single space
                for(int i = 0; i < length; i++)
                {
                    char c = fmtArgs[0].charAt(i);
                    if(Character.isWhitespace(c))
                    {
                        if(!whiteSpace)
                        {
                            buf.append(" ");
                            whiteSpace = true;
                        }
                    } else
                    {
                        whiteSpace = false;
                        buf.append(c);
                    }
                }

                fmtArgs[0] = buf.toString();
            }
            catch(StringIndexOutOfBoundsException e) { }
            fmtArgs[1] = nullToEmptyString(robotNumber);
            inquiryDisplayName = MessageFormat.format(vrts.nbu.admin.mediamgmt.LocalizedConstants.FMT_robot_display_name1, fmtArgs);
        }
        return inquiryDisplayName;
    }

    public String getInquiryString()
    {
        return inquiryString;
    }

    /**
     * Prefers the cached RobotType's identifier. If none is available, it logs and falls back to
     * the lowercase, trimmed type string, so it never returns null.
     */
    public String getRobotTypeIdentifier()
    {
        String robotTypeIdentifier = "";
        if(getRobotType() != null)
            robotTypeIdentifier = nullToEmptyString(getRobotType().getIdentifier());
        if(robotTypeIdentifier.length() < 1)
        {
            errorPrint("getRobotTypeIdentifier() - WARNING - returning the robot type identifier as returned by vmquery...this may not be the identifier that works, i.e., may be uppercase.");
            robotTypeIdentifier = nullToEmptyString(type).toLowerCase().trim();
        }
        return robotTypeIdentifier;
    }

    /**
     * Looks the type up by device host and type name only while the cache is null. An
     * EmptyCacheException leaves it null, so the next call tries again.
     */
    public RobotType getRobotType()
    {
        if(robotType == null)
            try
            {
                robotType = OVMedia.getRobotType(deviceHost, type);
            }
            catch(EmptyCacheException ex) { }
        return robotType;
    }

    /**
     * Drops the cached type so that the next getRobotType looks it up by the new name. If the name
     * lookup throws EmptyCacheException, type keeps its old value.
     */
    public void setRobotType(int robotTypeCode)
    {
        robotType = null;
        try
        {
            type = RobotType.getDisplayName(robotTypeCode);
        }
        catch(EmptyCacheException ex) { }
    }

    /**
     * Sets the defaults the rest of the class relies on. Strings get "" so display code can append
     * them, SCSI values get -1 so isControlledLocally sees no port, and status gets 0 so the robot
     * counts as enabled.
     */
    private void init()
    {
        robotNumber = "";
        type = "";
        host = "";
        vmhost = "";
        apath = "";
        deviceHost = "";
        inquiryString = "";
        serialNumber = "";
        robotType = null;
        port = -1;
        bus = -1;
        target = -1;
        lun = -1;
        configStatus = 0;
        wwname = "";
        inquiryDisplayName = null;
        numMailSlots = 0;
        numSlots = 0;
        numDriveSlots = 0;
        unusableFlag = 0L;
        required_action = 0;
        update_host = "";
    }

    /**
     * Matches NUM_PROPERTIES and the eight row indices 0 to 7.
     */
    public int getNumberProperties()
    {
        return 8;
    }

    public String getPropertySheetTabName()
    {
        return CH_Robot_Properties;
    }

    /**
     * Unknown rows are logged and get a two-space placeholder label.
     */
    public String getPropertyLabel(int p)
    {
        switch(p)
        {
        case PROPERTY_ROBOT_NUMBER:
            return LBc_Robot_number;

        case PROPERTY_ROBOT_TYPE:
            return LBc_Robot_type;

        case PROPERTY_DEVICE_HOST:
            return LBc_Device_host;

        case PROPERTY_ROBOT_CONTROL_HOST:
            return LBc_Robot_control_host;

        case PROPERTY_NUM_DRIVES:
            return LBc_nDrives;

        case PROPERTY_PATH:
            return LBc_Robotic_device_file;

        case PROPERTY_VOL_DB_HOST:
            return LBc_Volume_database_host;

        case PROPERTY_ENABLED:
            return LBc_Enabled;
        }
        errorPrint((new StringBuilder()).append("getPropertyLabel(").append(p).append("): WARNING - not handled").toString());
        return "  ";
    }

    /**
     * Row values are mostly strings, but the type row returns the RobotType object, possibly null,
     * and the drive row is numDriveSlots as text.
     */
    public Object getPropertyValue(int p)
    {
        switch(p)
        {
        case PROPERTY_ROBOT_NUMBER:
            return robotNumber;

        case PROPERTY_ROBOT_TYPE:
            return getRobotType();

        case PROPERTY_DEVICE_HOST:
            return deviceHost;

        case PROPERTY_ROBOT_CONTROL_HOST:
            return host;

        case PROPERTY_NUM_DRIVES:
            return Integer.toString(numDriveSlots);

        case PROPERTY_PATH:
            return apath;

        case PROPERTY_VOL_DB_HOST:
            return vmhost;

        case PROPERTY_ENABLED:
            return isEnabled() ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;
        }
        errorPrint((new StringBuilder()).append("getPropertyValue(").append(p).append("): WARNING - not handled").toString());
        return "  ";
    }

    /**
     * Only the type row has an editor, built once with the control host current at the first call.
     */
    public PropertyEditor getPropertyEditor(int p)
    {
        if(p == PROPERTY_ROBOT_TYPE)
        {
            if(robotTypeEditor == null)
                robotTypeEditor = new RobotTypeEditor(host);
            return robotTypeEditor;
        } else
        {
            return null;
        }
    }

    /**
     * No row supplies a descriptor.
     */
    public PropertyDescriptor getPropertyDescriptor(int p)
    {
        return null;
    }

    public boolean isEnabled()
    {
        if(configStatus != 0)
            return false;
        else
            return true;
    }

    /**
     * Writes 1 for disabled, so a round trip through isEnabled always matches.
     */
    public void setEnabled(boolean enable)
    {
        configStatus = enable ? 0 : 1;
    }

    /**
     * Zero skips the OVMedia lookup and gives "".
     */
    public String getUnusabilityReasons()
    {
        if(unusableFlag == 0L)
            return "";
        else
            return OVMedia.getTPAutoconfReasons(unusableFlag);
    }

    /**
     * True only when every bit of mask is set in f.
     */
    private boolean isSet(long f, int mask)
    {
        if((f & (long)mask) != (long)mask)
            return false;
        else
            return true;
    }

    public boolean isSerialized()
    {
        if(isSet(unusableFlag, 0x4000))
            return false;
        else
            return true;
    }

    /**
     * One-line debug summary. It uses getDisplayName, which may trigger the lazy type lookup.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(100);
        sb.append("`");
        sb.append(getDisplayName());
        sb.append("'");
        sb.append(" host=");
        sb.append(host);
        sb.append(" vmhost=");
        sb.append(vmhost);
        sb.append(" apath=");
        sb.append(apath);
        sb.append(" deviceHost=");
        sb.append(deviceHost);
        sb.append(" bus=");
        sb.append(bus);
        sb.append(" target=");
        sb.append(target);
        sb.append(" port=");
        sb.append(port);
        sb.append(" lun=");
        sb.append(lun);
        sb.append(" ConfigStatus=");
        sb.append(configStatus);
        sb.append(" inquiry=");
        sb.append(inquiryString);
        return sb.toString();
    }

    /**
     * Multi-line dump that adds type, flags, counts, serial, WWN and required action. It prints
     * the robotType field directly, so it shows null if no lookup has succeeded yet.
     */
    public String toString(boolean withInventory)
    {
        if(!withInventory)
            return toString();
        StringBuffer sb = new StringBuffer(300);
        sb.append("`");
        sb.append(getDisplayName());
        sb.append("'");
        sb.append("\n type=");
        sb.append(robotType);
        sb.append("\n host=");
        sb.append(host);
        sb.append("\n vmhost=");
        sb.append(vmhost);
        sb.append("\n apath=");
        sb.append(apath);
        sb.append("\n deviceHost=");
        sb.append(deviceHost);
        sb.append("\n bus=");
        sb.append(bus);
        sb.append("\n target=");
        sb.append(target);
        sb.append("\n port=");
        sb.append(port);
        sb.append("\n lun=");
        sb.append(lun);
        sb.append("\n ConfigStatus=");
        sb.append(configStatus);
        sb.append("\n unusableFlag=");
        sb.append(unusableFlag);
        sb.append("\n #driveSlots=");
        sb.append(Integer.toString(numDriveSlots));
        sb.append("\n #slots=");
        sb.append(Integer.toString(numSlots));
        sb.append("\n #mailSlots=");
        sb.append(Integer.toString(numMailSlots));
        sb.append("\n serial#=");
        sb.append(serialNumber);
        sb.append("\n WWname=");
        sb.append(wwname);
        sb.append("\n inquiry=");
        sb.append(inquiryString);
        sb.append("\n Required Action=");
        switch(required_action)
        {
        case 0:
            sb.append("");
            break;

        case 1:
            sb.append("DELETE (update: ");
            sb.append(update_host);
            sb.append(")");
            break;

        case 2:
            sb.append("ADD  (update: ");
            sb.append(update_host);
            sb.append(")");
            break;

        case 3:
            sb.append("UPDATE (update: ");
            sb.append(update_host);
            sb.append(")");
            break;

        default:
            sb.append((new StringBuilder()).append("UNKNOWN-").append(required_action).toString());
            break;
        }
        return sb.toString();
    }

    private String nullToEmptyString(String s)
    {
        if(s == null)
            return "";
        else
            return s;
    }

    /**
     * Null or whitespace-only counts as blank.
     */
    private boolean isBlank(String s)
    {
        return s == null || s.trim().length() < 1;
    }

    /**
     * Logs at debug level 5 with the class name as prefix.
     */
    private void errorPrint(String s)
    {
        Debug.println(5, (new StringBuilder()).append("vrts.nbu.admin.RobotInfo-> ").append(s).toString(), true);
    }

}

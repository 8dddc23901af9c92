/*
 * Holds the identity strings and SCSI address of one device and shows them on a property sheet as
 * indexed properties. The PROPERTY_ constants are the indexes that getPropertyLabel and
 * getPropertyValue switch on. getNumberProperties tells the sheet how many indexes to ask for.
 * Address fields use -1 to mean unknown, and getPropertyValue shows that as an empty string. An
 * index with no case is logged through Debug and gets a two-space string.
 */
package vrts.nbu.admin;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import vrts.common.utilities.Debug;
import vrts.common.utilities.PropertySheetObject;

/**
This is a helper class that holds SCSI information.
It can be used as a properties object.
*/
public class SCSIInfo implements MMLocalizedConstants, PropertySheetObject {

    public String inquiryString, wwname, serialNumber, scsiVersion;
    public int port, bus, target, lun;
    /**
     * When set, the sheet is limited to the four string properties, so port, bus, target and lun
     * are hidden.
     */
    private boolean is_mhdrive = false;


    /**
     * Indexes run from 0 with no gaps, so NUM_PROPERTIES, one past the last, is also the full
     * count.
     */
    public static final int PROPERTY_INQUIRY_STRING   = 0;
    public static final int PROPERTY_SERIAL_NUMBER    = 1;
    public static final int PROPERTY_WWN              = 2;
    public static final int PROPERTY_SCSI_VERSION     = 3; 
    public static final int PROPERTY_PORT             = 4;
    public static final int PROPERTY_BUS              = 5;
    public static final int PROPERTY_TARGET           = 6;
    public static final int PROPERTY_LUN              = 7;
    public static final int NUM_PROPERTIES            = 8;

    public SCSIInfo(String inquiryString, String serialNumber, String wwname, String scsiVersion, int port, int bus, int target, int lun) {
        this.inquiryString = inquiryString;
        this.serialNumber = serialNumber;
        this.wwname = wwname;
        this.scsiVersion = scsiVersion;
        this.port = port;
        this.bus = bus;
        this.target = target;
        this.lun = lun;
        is_mhdrive = false;
    }

    public SCSIInfo(String inquiryString, String serialNumber, String wwname, String scsiVersion, int port, int bus, int target, int lun, boolean is_mhdrive) {
	// Delegates so the eight fields are assigned in one place; the flag is set afterwards because
	// the other constructor clears it.
	this(inquiryString, serialNumber, wwname, scsiVersion, port, bus, target, lun);
	this.is_mhdrive = is_mhdrive;
    }


    /**
     * Puts every field back to the empty state: strings become empty and each address part becomes
     * -1, so all values show blank.
     */
    protected void init() {
        this.inquiryString = "";
        this.scsiVersion = "";
        this.serialNumber = "";
        this.wwname = "";
        this.port = -1;
        this.bus = -1;
        this.target = -1;
        this.lun = -1;
        this.is_mhdrive = false;
    }

    public boolean isMultihostedDriveInfo() {
        return is_mhdrive;
    }

    public int getNumberProperties() {
	// A multihosted drive exposes only indexes 0 to 3: inquiry string, serial number, WWN and SCSI
	// version.
	if (is_mhdrive) {
	    return 4;
	} else {
	    return NUM_PROPERTIES;
	}
    }


    public String getPropertySheetTabName() {
        return ST_SCSI;
    }


    public String getPropertyLabel(int property) {
        switch (property) {
	case PROPERTY_INQUIRY_STRING: return LBc_Inquiry_string;
                    case PROPERTY_SERIAL_NUMBER:  return LBc_Serial_number; 
                    case PROPERTY_WWN: return LBc_Worldwide_name; 
                    case PROPERTY_SCSI_VERSION: return LBc_SCSI_version; 
		case PROPERTY_PORT:  return LBc_Port_number;
		case PROPERTY_BUS:  return LBc_Bus_number;
		case PROPERTY_TARGET:  return LBc_Target_number;
	case PROPERTY_LUN:  return LBc_LUN_number;
        }
	// Reached for any index outside 0 to 7.
	errorPrint("getPropertyLabel("+property+"): WARNING - not handled");
	// Returns two spaces rather than null when the index has no label.
	return "  ";
    }

    public Object getPropertyValue(int property) {
        switch (property) {
	case PROPERTY_INQUIRY_STRING: return inquiryString;
                    case PROPERTY_SERIAL_NUMBER:  return serialNumber;
                    case PROPERTY_WWN: return wwname;
                    case PROPERTY_SCSI_VERSION: return scsiVersion;
	case PROPERTY_PORT:  
	    // Unknown -1 shows as "", so port -1 gives "" and port 2 gives "2"; the same holds for
	    // bus, target and lun below.
	    if (port==-1) return "";
	    return Integer.toString(port);
	case PROPERTY_BUS:  
	    if (bus==-1) return "";
	    return Integer.toString(bus);
	case PROPERTY_TARGET:  
	    if (target==-1) return "";
	    return Integer.toString(target);
	case PROPERTY_LUN: 
	    if (lun==-1) return "";
	    return Integer.toString(lun);
        }
	errorPrint("getPropertyValue("+property+"): WARNING - not handled");
	return "  ";
    }


    /**
     * No descriptor or editor is supplied; both return null for every index.
     */
    public PropertyDescriptor getPropertyDescriptor(int property) { return null; }
    public PropertyEditor getPropertyEditor(int property) { return null; }


    public String getDisplayName() {
	return ST_SCSI;
    }


    /**
     * Lists only the identity strings, not the address numbers; a null field is written as "null".
     */
    public String toString() {
	StringBuffer buf = new StringBuffer(400);
	buf.append(" inquiry=");
	buf.append(inquiryString);
	buf.append(" scsiVersion=");
	buf.append(scsiVersion);
	buf.append(" wwn=");
	buf.append(wwname);
	buf.append(" serialNumber=");
	buf.append(serialNumber);
	return buf.toString();

    }


    private void errorPrint(String message) {
        Debug.println(5, "vrts.nbu.admin.SCSIInfo-> "+message, true);
    }

}

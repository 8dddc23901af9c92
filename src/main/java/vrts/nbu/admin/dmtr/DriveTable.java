package vrts.nbu.admin.dmtr;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;

/**
 * Table of drives for one device host or for all hosts together.
 */
final class DriveTable extends GenericTable
implements LocalizedConstants
{

    public DriveTable()
    {
        // A placeholder row gives initColumnHeaders the column count and headers; its drive fields
        // are the init() defaults.
        DriveStatusInfo dummyStatusObjForHeaders = new DriveStatusInfo("DeviceHostName");
        initColumnHeaders(dummyStatusObjForHeaders);

        // Handle name widths, with a reasonable minimum:
        try {
            table.setColumnLeftAligned(0);
            table.fitColumnWidthToHeaderText(0);
            int colNameWidth = table.getColumnWidth(0);
            // Widens the name column to three times its header width, with a floor of 10.
            table.setColumnPreferredWidth(0, Math.max(colNameWidth *(3), 10));

        } catch (InvalidRowColumnException e) {
	    e.printStackTrace(Debug.out);
        }
    }


    /**
     * Hostname is displayed in the table summary text; drives array is displayed in the table body.
     */
    public void displayDELETE(String hostname, DriveStatusInfo[] drives)
    {
        debugPrint("\n\ndisplay(): ERROR - phasing out\n\n");
        debugPrint("display(): #drives=" + (drives == null ? 0 : drives.length));

        super.display(drives);
        table.setTableTitleText(Localizer.format(FMT_Drives_on_hostArg, hostname));
    }
    public void displayDrives(DeviceHostInfo hostInfo)
    {
        // A null host is titled "-" and shows an empty table.
        String hostname = (hostInfo != null) ? hostInfo.getHostname() : "-";
        table.setTableTitleText(Localizer.format(FMT_Drives_on_hostArg, hostname));
        DriveStatusInfo[] drives = (hostInfo != null) ? hostInfo.getDrives() : null;

        debugPrint("displayDrives(): " + hostname + "  #drives=" + (drives ==null ? 0 : drives.length));
        super.display(drives);
    }

    /**
     * Searches through array of DeviceHostInfo objects for their drives[] and displays them
     * all in a flat array of DriveStatusInfo objects.
     * @param hostInfos may be null; null entries are skipped.
     */
    public void displayDrives(DeviceHostInfo[] hostInfos)
    {
        table.setTableTitleText(ST_All_Drives);

        Vector drives_vector;
        DriveStatusInfo[] allDrives = null;

	if (hostInfos != null) {
	    int numHosts = hostInfos.length;
	    // Capacity guess of 50 drives per host, at least 100.
	    drives_vector = new Vector(Math.max(100, numHosts * 50));
	    // For each host do...
	    for (int i=0; i < numHosts; i++) {
		// Does the given DeviceHost have any drives?
		if (hostInfos[i] != null) {
		    DriveStatusInfo[] drives = hostInfos[i].getDrives();
		    int numDrives = (drives == null) ? 0 : drives.length;
		    
		    for (int d=0; d < numDrives; d++) {
			if (drives[d] != null) 
			    drives_vector.addElement(drives[d]);
		    }
		}

	    } // check next host

	    // With no drives, allDrives stays null and an empty table is displayed, the same as for a
	    // null host array.
	    if (drives_vector.size() > 0) {
		allDrives = new DriveStatusInfo[drives_vector.size()];
		drives_vector.copyInto(allDrives);
	    } 
	}

        debugPrint("displayDrives():  #drives=" + (allDrives ==null ? 0 : allDrives.length));
        super.display(allDrives);
    }


    public DriveStatusInfo getSelectedDrive()
    {
        TableObject obj = getSelectedObject();
        if (obj != null) return (DriveStatusInfo)obj;
        else return null;
    }

    private void errorPrint(String s) {
        Debug.println(4, "DMTR.DriveTable-> " + s, true);
    }

    private void debugPrint(String s)
    {
        Debug.println(8, "DMTR.DriveTable-> " + s, true);
    }


}    // End DriveTable class

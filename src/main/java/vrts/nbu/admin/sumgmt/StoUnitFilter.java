/*
 * Decides whether a storage unit matches optional criteria and builds arrays of the units that
 * pass. The criteria are host name, label, master server, media server and the master's recognized
 * state. A criterion is active only once set: a non-null hostName or label, a non-null master or
 * media server, and the recognized state only after setRecognized. accept checks them in that
 * order and returns false at the first mismatch. The filter methods run accept over an array and
 * keep the input order, but they differ in what they return when nothing matches.
 */
package vrts.nbu.admin.sumgmt;

import java.util.Vector;

import vrts.common.utilities.Debug;

class StoUnitFilter {
    String          hostName, label;
    MasterServerInfo    masterServer;
    MediaServerInfo     mediaServer;
    /**
     * recognized_valid marks whether setRecognized was called, so the recognized test stays off by
     * default.
     */
    private boolean recognized, recognized_valid;
    private String  description;

    public StoUnitFilter() {
        hostName = null;
        label = null;
        description = "";
        masterServer = null;
        mediaServer = null;
        recognized = false;
        recognized_valid = false;
    }

    public StoUnitFilter(String host, String id) {
        hostName = host;
        label = id;
        description = "";
        masterServer = null;
        mediaServer = null;
        recognized = false;
        recognized_valid = false;
    }

    /**
     * Host name and label are compared with String.equals against the unit's own fields, so a unit
     * whose field is null fails an active criterion. The master and media server tests are skipped
     * when the unit has no such server; for example, a filter for master alpha still accepts a
     * unit whose master is null.
     */
    public boolean accept(StoUnitInfo stoUnit) {
        debugPrint("Entering the filter accept() method");
        if (stoUnit == null)
            return false;

        if (hostName != null) {
            debugPrint("hostName = " + hostName);
            debugPrint("stoUnit.hostName = " + stoUnit.hostName);
        }

        if (hostName != null) {
            if (!hostName.equals(stoUnit.hostName))
                return false;
        }

        if (label != null) {
            debugPrint("label = " + label);
            debugPrint("stoUnit.label = " + stoUnit.label);
        }

        if (label != null) {
            if (!label.equals(stoUnit.label))
                return false;
        }

        ServerInfo tempServerInfo = stoUnit.getMasterServer();
        if (masterServer != null && tempServerInfo != null) {
            if (!masterServer.getServerName().equals(tempServerInfo.getServerName()))
                return false;
        }

        debugPrint("The stoUnit has passed the master server test");

        tempServerInfo = stoUnit.getMediaServer();
        if (mediaServer != null && tempServerInfo != null) {
            if (!mediaServer.getServerName().equals(tempServerInfo.getServerName()))
                return false;
        }

        debugPrint("The stoUnit has passed the media server test");

        // The unit's master is treated as a MasterServerInfo here; units without a master skip the
        // recognized test.
        tempServerInfo = stoUnit.getMasterServer();
        if (tempServerInfo != null && recognized_valid) {
            MasterServerInfo temp = (MasterServerInfo)tempServerInfo;
            if (recognized != temp.isRecognized())
                return false;
        }

        debugPrint("The filter has accepted the stoUnit");
        return true;
    }

    public void setMasterServer(MasterServerInfo master) {
        masterServer = master;
    }

    public void setMediaServer(MediaServerInfo media) {
        mediaServer = media;
    }

    public void setDescription(String str) {
        description = str;
    }

    public String getDescription() {
        return description;
    }

    public void setRecognized(boolean b) {
        recognized = b;
        recognized_valid = true;
    }

    /**
     * Unlike the static version, this returns an empty array rather than null when no unit
     * matches; only a null input yields null.
     */
    public StoUnitInfo[] filter(StoUnitInfo[] stoUnits) {
        if (hostName != null)
            debugPrint("hostName = " + hostName);

        if (label != null)
            debugPrint("label = " + label);

        if (stoUnits == null) {
            debugPrint("stoUnits is null");
            return null;
        }

        Vector tempStore = new Vector(stoUnits.length);
        for (int index = 0; index < stoUnits.length; index++)
            if (accept(stoUnits[index]))
                tempStore.addElement(stoUnits[index]);

        StoUnitInfo[] filteredUnits = new StoUnitInfo[tempStore.size()];
        tempStore.copyInto(filteredUnits);
        return filteredUnits;
    }

    /**
     * Returns null both for a null input and when no unit matches, so callers must check for null
     * before using the result.
     */
    public static StoUnitInfo[] filter(StoUnitInfo[] stoUnits, StoUnitFilter filter) {
        if (stoUnits == null)
            return null;

        Vector tempStore = new Vector(stoUnits.length);
        for (int index = 0; index < stoUnits.length; index++)
            if (filter.accept(stoUnits[index]))
                tempStore.addElement(stoUnits[index]);

        if (tempStore.size() < 1)
            return null;
        else {
            StoUnitInfo[] filteredUnits = new StoUnitInfo[tempStore.size()];
            tempStore.copyInto(filteredUnits);
            return filteredUnits;
        }
    }

    private void errorPrint(String s) {
        Debug.println(4, "SU.StoUnitMgmtTable-> " + s, true);
    }

    private void debugPrint(String s) {
        Debug.println(8, "SU.StoUnitMgmtTable-> " + s, true);
    }
}

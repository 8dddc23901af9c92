/*
 * Decides whether a server matches up to three optional criteria and builds arrays of the servers
 * that pass. Each criterion is inactive until set: hostName when non-null, master once setMaster
 * gives a non-null server, and the recognized state only after setRecognized has been called. Both
 * filter methods run accept over an input array and return the matches in their original order, or
 * null when the input is null or nothing matches.
 */
package vrts.nbu.admin.sumgmt;

import java.util.Vector;

class ServerFilter {
    String              hostName;
    private String      description;
    private ServerInfo  master;
    /**
     * recognized_valid records whether setRecognized was ever called, so the default false in
     * recognized does not by itself reject unrecognized masters.
     */
    private boolean     recognized, recognized_valid;

    public ServerFilter() {
        hostName = null;
        description = "";
        master = null;
        recognized = false;
        recognized_valid = false;
    }

    public ServerFilter(String host) {
        hostName = host;
        description = "";
        master = null;
        recognized = false;
        recognized_valid = false;
    }

    /**
     * Rejects a null target, then requires every active criterion to match, comparing names with
     * case-sensitive String.equals. The recognized test applies only to MasterServerInfo targets;
     * other servers pass it.
     */
    public boolean accept(ServerInfo target) {
        if (target == null)
            return false;
        if (hostName != null) {
            if (!hostName.equals(target.getServerName()))
                return false;
        }
        // This compares the master's name with the target's own name, not with the target's
        // master, so a master named alpha accepts only a target named alpha.
        if (master != null) {
            if (!master.getServerName().equals(target.getServerName()))
                return false;
        }
        if (target instanceof MasterServerInfo) {
            MasterServerInfo temp = (MasterServerInfo)target;
            // This rejects masters whose recognized state differs from the filter's value, as the
            // test in StoUnitFilter.accept does.
            if (recognized_valid && recognized != temp.isRecognized())
                return false;
        }
        return true;
    }

    public void setDescription(String str) {
        description = str;
    }

    public String getDescription() {
        return description;
    }

    public void setMaster(ServerInfo masterServer) {
        master = masterServer;
    }

    public ServerInfo getMaster() {
        return master;
    }

    public void setRecognized(boolean b) {
        recognized = b;
        recognized_valid = true;
    }

    public ServerInfo[] filter(ServerInfo[] servers) {
        if (servers == null)
            return null;

        Vector tempStore = new Vector(servers.length);
        for (int index = 0; index < servers.length; index++)
            if (accept(servers[index]))
                tempStore.addElement(servers[index]);

        if (tempStore.size() < 1)
            return null;
        else {
            ServerInfo[] filteredServers = new ServerInfo[tempStore.size()];
            tempStore.copyInto(filteredServers);
            return filteredServers;
        }
    }

    /**
     * Same loop as the instance method, but it uses the supplied filter's accept.
     */
    public static ServerInfo[] filter(ServerInfo[] servers, ServerFilter filter) {
        if (servers == null)
            return null;

        Vector tempStore = new Vector(servers.length);
        for (int index = 0; index < servers.length; index++)
            if (filter.accept(servers[index]))
                tempStore.addElement(servers[index]);

        if (tempStore.size() < 1)
            return null;
        else {
            ServerInfo[] filteredServers = new ServerInfo[tempStore.size()];
            tempStore.copyInto(filteredServers);
            return filteredServers;
        }
    }

}

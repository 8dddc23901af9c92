/*
 * Pairs a host name with the robots found for it, keyed by host name; isStale always returns
 * false.
 */
package vrts.nbu.admin;

import java.util.Date;

class RobotTableEntry
{

    RobotInfo robots[];
    String hostname;
    Date timeRetrieved;

    public RobotTableEntry(String hostname, RobotInfo robots[])
    {
        this.hostname = "";
        this.hostname = hostname;
        this.robots = robots;
    }

    public boolean isStale()
    {
        return false;
    }

    public String getKey()
    {
        return hostname;
    }
}

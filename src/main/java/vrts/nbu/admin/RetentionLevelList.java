package vrts.nbu.admin;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;

/**
 * The retention levels of one master server, as "bpretlevel -j" lists them
 * (one "level seconds period units" line each), kept per server name so
 * that schedules and editors can turn a level into its display string.
 */
public class RetentionLevelList
{
    public static int DEBUG_LEVEL = 8;

    /**
     * One shared table for all servers, keyed by server name; registering a name again replaces
     * its earlier list.
     */
    private static Hashtable listsByServer = new Hashtable();

    private Vector items = new Vector();

    /**
     * Builds the list from bpretlevel output lines; blank lines are skipped.
     */
    public RetentionLevelList(String[] lines)
    {
        for (int i = 0; lines != null && i < lines.length; i++)
        {
            if (lines[i] != null && lines[i].trim().length() > 0)
            {
                items.addElement(new RetentionLevelListItem(lines[i]));
            }
        }
    }

    /**
     * Runs "bpretlevel -M server -j" and registers the list for the server.
     * @param adminCmdPath the admin command folder, ending with its separator
     * @return the list, or null when the command failed
     */
    public static RetentionLevelList load(ServerRequest request,
                                          String adminCmdPath,
                                          String serverName)
        throws ServerException
    {
        String command = "\"" + adminCmdPath + "bpretlevel\" -M " + serverName + " -j";
        Debug.println(DEBUG_LEVEL, "RetentionLevelList.load(): " + command, true);
        ServerRequestPacket packet = request.execCommand(command, true);
        RetentionLevelList list = null;
        // Only a zero status builds and registers a list, so after a failed command the list
        // registered earlier for this server stays in the table.
        if (packet.statusCode == 0)
        {
            list = new RetentionLevelList(packet.dataFromServer);
            register(serverName, list);
        }
        return list;
    }

    public static void register(String serverName, RetentionLevelList list)
    {
        listsByServer.put(serverName, list);
    }

    public static RetentionLevelList getListByServerName(String serverName)
    {
        // Hashtable rejects null keys, so a null name returns null instead of reaching get();
        // register() with a null name throws.
        return (serverName == null) ? null
            : (RetentionLevelList) listsByServer.get(serverName);
    }

    /**
     * The items in list order; their toString() is the display string.
     */
    public Enumeration listRetentionLevels()
    {
        return items.elements();
    }

    /**
     * The retention level at the given position of the list, or -1.
     */
    public int getRetentionLevelFromList(int index)
    {
        // The index is a position in the list, not a retention level.
        if (index < 0 || index >= items.size())
            return -1;
        return ((RetentionLevelListItem) items.elementAt(index)).retLevel;
    }

    /**
     * The display string of the given level, or "" when the list has no such level.
     */
    public String getRetentionLevelString(int level)
    {
        for (int i = 0; i < items.size(); i++)
        {
            RetentionLevelListItem item = (RetentionLevelListItem) items.elementAt(i);
            // The first item with a matching level wins.
            if (item.retLevel == level)
                return item.toString();
        }
        return "";
    }
}

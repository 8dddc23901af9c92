package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;

/**
 * A node whose contents the display panel shows as a table: a title and
 * the nodes that make the table's rows.
 */
public interface BackupPolicyDisplayData
{
    /**
     * Title shown above the table of display nodes.
     */
    public String getDisplayTitle();

    public Enumeration getDisplayNodes();
}

/*
 * Models the clients heading in the policy tree as a leaf node with fixed icons, offering new,
 * refresh and manual-backup operations with tooltips on the first two. New-child, refresh and
 * display-update requests are handed to the BackupPoliciesManager passed in by the caller.
 * clientExists finds duplicates first by trimmed name, then by resolved network address against
 * each child ClientNode. getClientNames and the static header methods supply data for list
 * displays.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.MOM;

public class ClientCollection extends BackupPolicyLeafNode
{
    private static final String nodeName = LocalizedString.TREE_HEADER_CLIENTS;

    static Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_Clients);

    static Image largeImage = Util.getImage(LocalizedConstants.URL_Gl_Clients);

    public ClientCollection()
    {
        super(nodeName);

        setOperation(BackupPolicyOperations.NEW, true, true);
        setOperation(BackupPolicyOperations.REFRESH, true);
        setOperation(BackupPolicyOperations.MANUAL_BACKUP, true);

        setTooltip(BackupPolicyOperations.NEW, LocalizedString.TOOLTIP_NEW_CLIENT);
        setTooltip(BackupPolicyOperations.REFRESH, LocalizedString.TOOLTIP_REFRESH_CLIENTS);
    }

    int predictChildCount()
    {
        return 30;
    }

    public void addNewChild(BackupPoliciesManager bppm)
    {
        bppm.addNewChildNode(this);
    }

    public void refresh(BackupPoliciesManager bppm)
    {
        bppm.refreshNode(this);
    }

    public Image getSmallImage()
    {
        return smallImage;
    }

    public Image getLargeImage()
    {
        return largeImage;
    }

    // Is there a client with this name, or with the same address,
    // among the children?
    public boolean clientExists(String name)
    {
        boolean clientExists = false;
        if (name != null)
        {
            // A trimmed-name match among the children settles the answer, and no address lookup is
            // done.
            clientExists = findChildrenWithName(name.trim()).hasMoreElements();
            if (!clientExists)
            {
                // Unresolvable names leave the address null.
                InetAddress addr = null;
                try {
                    // The untrimmed name is resolved; if that fails, addr stays null, and because
                    // a match needs a non-null child address equal to addr, no child can then
                    // match.
                    addr = InetAddress.getByName(name);
                } catch (UnknownHostException noAddress)
                {

                }

                // Compare against each child's cached address.
                Enumeration e = children();
                for (; !clientExists && e.hasMoreElements();)
                {
                    ClientNode client = (ClientNode) e.nextElement();
                    // A child's missing address is filled in on first use; a child whose inetAddr
                    // is still null afterwards never counts as a match.
                    if (client.inetAddr == null)
                        client.cacheInetAddr();
                    clientExists =
                            (client.inetAddr != null) && client.inetAddr.equals(addr);
                }
            }
        }
        return clientExists;
    }

    public String[] getClientNames()
    {
        // Stays an empty array, never null, when there are no children; otherwise it holds each
        // child's toString in child order.
        String[] clientNames = new String[0];
        Vector clientNameVector = new Vector();
        BackupPolicyNode[] children = this.getChildren();
        for (int i = 0; i < children.length; i++)
        {
            clientNameVector.addElement(children[i].toString());
        }
        if (clientNameVector.size() > 0)
        {
            clientNames = new String[clientNameVector.size()];
            clientNameVector.copyInto(clientNames);
        }
        return clientNames;
    }

    private static String[] columnHeaders = { MOM.getMasterServerCH(),
            LocalizedString.HEADER_CLASS, LocalizedString.HEADER_HARDWARE,
            LocalizedString.HEADER_OS };

    public static String getFirstColumnHeader()
    {
        return LocalizedString.HEADER_CLIENT_NAME;
    }

    public static String[] getContentColumnHeaders()
    {
        return columnHeaders;
    }

    public void updateDisplay(BackupPoliciesDisplayPanel bpdp, BackupPoliciesManager bppm)
    {
        // The node is refreshed through the manager before the display panel is updated from it.
        bppm.refreshNode(this);
        bpdp.update(this);
    }
}

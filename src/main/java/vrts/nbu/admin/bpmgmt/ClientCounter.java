package vrts.nbu.admin.bpmgmt;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.GlobalAttributes;

/**
 *
 * This class keeps track of client names and
 * counts the distinct clients added while
 * adding/editing clients in the client node
 * or in multiple selected class nodes.
 * This class should be created once when the
 * add/edit client/class is initiated, and
 * destroyed when the add/edit client/class
 * operation is completed.
 *
 */
public class ClientCounter implements NBUConstants, LocalizedString
{
    /**
     * One distinct client: its address and every name seen for it. Names resolving to the same
     * address become aliases of one element.
     */
    class ClientListElement
    {
        InetAddress inetAddr;
        Vector aliases = new Vector(5);

        public ClientListElement(ClientNode client)
        {
            this(client.toString(), client.getInetAddr());
        }

        public ClientListElement(String nodeName, InetAddress addr)
        {
            inetAddr = addr;

            // Try to get internet address the old way.
            if (inetAddr == null)
            {
                try {
                    inetAddr = InetAddress.getByName(nodeName);
                } catch (UnknownHostException noAddress)
                {

                }
            }
            aliases.addElement(nodeName);
        }
    }

    // Integer.MAX_VALUE means an unlimited client count.
    long maxClients = Integer.MAX_VALUE;

    BackupPoliciesManager manager;

    ClassCollection classCollection;

    Vector preexistingClients;

    Vector additionalClients;

    public ClientCounter(ClassCollection node,
            BackupPoliciesManager myBackupPoliciesManager)
    {
        // Fetch max number of clients
        manager = myBackupPoliciesManager;
        classCollection = node;

        GlobalAttributes ga = node.getGlobalAttributes();
        if (ga != null)
            maxClients = ga.maxClients;
    }

    public void initialize()
    {
        // Don't bother if the client count is unlimited
        if (maxClients != Integer.MAX_VALUE)
        {
            // Get list of defined clients
            Vector existingClients = manager.getUniqueClientList(classCollection);

            // Add the server node to the list of existing clients
            existingClients.addElement(new ClientNode(classCollection
                    .getServerName().trim()));

            // Initialize lists
            preexistingClients = new Vector(Math.max(existingClients.size(),
                    ((int) maxClients) + 1));
            additionalClients = new Vector((int) maxClients);

            // Insert only distinct client addresses to preexistingClients list
            for (int ii = 0; ii < existingClients.size(); ii++)
            {
                ClientNode client = (ClientNode) existingClients.elementAt(ii);
                String name = client.toString();
                // Only the first name per address is kept; inetAddrExists records later names as
                // aliases of the matching element.
                if (!inetAddrExists(preexistingClients, name))
                {
                    preexistingClients.addElement(new ClientListElement(client));
                }
            }
        }
    }

    private boolean nameExists(String clientName)
    {
        if (nameExists(preexistingClients, clientName))
            return true;
        else
            return nameExists(additionalClients, clientName);
    }

    private boolean nameExists(Vector list, String clientName)
    {
        boolean clientExists = false;
        int ii = 0;
        int jj = 0;

        for (ii = 0; ii < list.size() && !clientExists; ii++)
        {
            ClientListElement testClient = (ClientListElement) list
                    .elementAt(ii);

            for (jj = 0; jj < testClient.aliases.size() && !clientExists; jj++)
            {
                clientExists = (clientName
                        .equals((String) testClient.aliases.elementAt(jj)));
            }
        }
        return clientExists;
    }

    private boolean inetAddrExists(InetAddress testAddress, String clientName)
    {
        if (inetAddrExists(preexistingClients, testAddress, clientName))
            return true;
        else
            return inetAddrExists(additionalClients, testAddress, clientName);
    }

    private boolean inetAddrExists(Vector list, String clientName)
    {
        // try to get internet address the old way
        InetAddress addr = null;
        try {
            addr = InetAddress.getByName(clientName);
        } catch (UnknownHostException noAddress)
        {

        }

        return inetAddrExists(list, addr, clientName);
    }

    private boolean inetAddrExists(Vector list, InetAddress addr,
            String clientName)
    {
        boolean addressExists = false;
        int ii = 0;

        for (ii = 0; ii < list.size() && !addressExists; ii++)
        {
            ClientListElement testClient = (ClientListElement) list
                    .elementAt(ii);

            // single instance counted once; the name is recorded as an alias
            if ((addr != null) && (testClient.inetAddr != null))
            {
                if (addr.equals(testClient.inetAddr))
                {
                    addressExists = true;
                    // Records the name as an alias so later nameExists checks match it without
                    // another lookup.
                    testClient.aliases.addElement(clientName);
                }
            }
        }
        return addressExists;
    }

    public void addClient(String clientName) throws NodeNameException
    {
        if (unlimitedCount())
            return;

        // Throws NullPointerException on a null name.
        clientName = clientName.trim();
        if (!nameExists(clientName))
        {
            // Get address for this name
            InetAddress addr = null;
            try {
                addr = InetAddress.getByName(clientName);
            } catch (UnknownHostException noAddress)
            {

            }

            if (!inetAddrExists(addr, clientName))
            {
                // Preexisting plus added entries may reach maxClients + 1 because the server is
                // among them; e.g. with maxClients 10, up to 11 entries.
                if ((preexistingClients.size() + additionalClients.size()) < (maxClients + 1))
                {
                    additionalClients.addElement(new ClientListElement(
                            clientName, addr));
                }
                else
                {
                    throw new NodeNameException(Util.format(
                            CLIENT_LIMIT_EXCEEDED_MSG,
                            String.valueOf(maxClients)));
                }
            }
        }
        return;
    }

    public void changeClient(ClientNode client, String newClientName)
            throws NodeNameException
    {
        if (unlimitedCount())
            return;

        // Remove old aliases
        deleteClient(client.toString().trim());

        // Insert new aliases
        addClient(newClientName);
    }

    public void deleteClient(String clientName)
    {
        if (unlimitedCount())
            return;

        clientName = clientName.trim();
        // test if clientName is an alias for a new client
        int ii = 0;
        int jj = 0;
        // Only added clients can be removed; names found among preexisting clients are left as
        // they are.
        for (ii = 0; ii < additionalClients.size(); ii++)
        {
            ClientListElement testClient = (ClientListElement) additionalClients
                    .elementAt(ii);
            for (jj = 0; jj < testClient.aliases.size(); jj++)
            {
                if (clientName.equals((String) testClient.aliases
                        .elementAt(jj)))
                {
                    // delete all aliases
                    testClient.aliases.removeAllElements();

                    // delete new client
                    additionalClients.removeElementAt(ii);
                    return;
                }
            }
        }
        return;
    }

    private boolean unlimitedCount()
    {
        if (maxClients == Integer.MAX_VALUE)
            return true;
        else
            return false;
    }
}

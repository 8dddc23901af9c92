package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.net.InetAddress;
import java.net.UnknownHostException;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

/**
 * The model for a single client in the backup policy for a master server or
 * media server. Knows its own icon and how to handle its actions.
 * <p>
 * 
 * 
 * @see BackupPolicyNode
 * @see ClientCollection
 */
public class ClientNode extends BackupPolicyEndNode {
    // Backup has its own image for client machines.
    private static Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_Client);
    private static Image largeImage = Util.getImage(LocalizedConstants.URL_Gl_Client);
    private String hardware = "";
    private String os = "";
    /**
     * The internet address of the client represented by this node. Used to
     * check equality between client names.
     */
    InetAddress inetAddr;

    /**
     * Creates a client node that allows the new, delete and change operations.
     */
    public ClientNode(String newName) {
        super(newName);

        setOperation(BackupPolicyOperations.NEW, true, true);
        setOperation(BackupPolicyOperations.DELETE, true, true);
        setOperation(BackupPolicyOperations.CHANGE, true, true);

        setTooltip(BackupPolicyOperations.NEW, LocalizedString.TOOLTIP_NEW_CLIENT);
        setTooltip(BackupPolicyOperations.DELETE, LocalizedString.TOOLTIP_DELETE_CLIENT);
        setTooltip(BackupPolicyOperations.CHANGE, LocalizedString.TOOLTIP_CHANGE_CLIENT);
    }

    /**
     * Returns the small icon assigned to ClientNode objects.
     * 
     * @return the small client image.
     */
    public Image getSmallImage() {
        return smallImage;
    }

    public Image getLargeImage() {
        return largeImage;
    }

    /**
     * Refreshes the cached address, if one was cached, when the name changes.
     */
    public void setNodeString(String newName) {
        super.setNodeString(newName);
        // Only a name that was already resolved is looked up again, so renaming never starts a
        // first DNS lookup.
        if (inetAddr != null) {
            cacheInetAddr();
        }
    }

    /**
     * Compares the node to input strings.
     * 
     * @param compareTo
     *            the string that gets compared to this nodes string.
     * @return true - if the strings are the same or if the corresponding InetA
     *         ddresses of the strings are the same, otherwise returns false
     */
    boolean nameEquals(String compareTo) {
        // The plain name match is tried first, so equal names never need a DNS lookup.
        boolean returnValue = toString().equals(compareTo);

        if (returnValue == false) {
            // check InetAddresses
            if (inetAddr == null) {
                // The address is resolved lazily on the first comparison and then kept for later
                // calls.
                cacheInetAddr();
            }

            InetAddress addressToCompareTo = null;

            try {
                // This may block on a DNS query. A name that does not resolve leaves
                // addressToCompareTo null.
                addressToCompareTo = InetAddress.getByName(compareTo);
            } catch (java.net.UnknownHostException uhe) {
                // the name may belong to a client outside of DNS
            }

            // If this node's own name did not resolve, the result is false even when the other
            // name resolves.
            returnValue = (inetAddr != null) && (inetAddr.equals(addressToCompareTo));
        }

        return returnValue;
    }

    /**
     * Caches the InetAddress of the ClientNode for nameEquals()
     * 
     * @see ClientNode#nameEquals(String)
     */
    void cacheInetAddr() {
        // The field is cleared first, so a failed lookup leaves null rather than the address of
        // the old name.
        inetAddr = null;
        try {
            inetAddr = InetAddress.getByName(toString());
        } catch (java.net.UnknownHostException uhe) {
            // the name may belong to a client outside of DNS
        }
    }

    InetAddress getInetAddr() {
        return inetAddr;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getOS() {
        return os;
    }

    public void setOS(String os) {
        this.os = os;
    }

    // Returns a string array of the server name, class name, hardware, and
    // operating system.
    public Object[] getContentColumns() {
        // The row is sized by the header count but only the first four cells are filled here. If
        // there are more headers, the rest stay null; if there are fewer than four, this throws
        // ArrayIndexOutOfBoundsException.
        String[] row = new String[ClientCollection.getContentColumnHeaders().length];

        int i = 0;
        row[i++] = getServerName();
        row[i++] = getClassName();
        row[i++] = hardware;
        row[i++] = os;

        return row;
    }

    /**
     * Calls the BackupPoliciesManager's addNewChildNode() method as a result of
     * a "New Client" menu item selection.
     * 
     * @see BackupPoliciesManager#addNewChildNode
     */
    public void addNewChild(BackupPoliciesManager bpManager) {
        try {
            // The parent must be a ClientCollection. Any other parent is only logged, and no child
            // is added.
            bpManager.addNewChildNode((ClientCollection) getParent());
        } catch (ClassCastException e) {
            errorPrintln("addNewChild(): exception casting parent of ClientNode to ClientCollection, " + "this node = "
                    + this);
        }
    }

    public void change(BackupPoliciesManager bpManager, BackupPolicyNode[] selectedClients) {
        // Every selected node must be a ClientNode, or castNodeArray throws.
        bpManager.changeNode(castNodeArray(selectedClients));
    }

    public void doubleClicked(BackupPoliciesManager bpManager, BackupPolicyNode[] selectedClients) {
        // invoke the change operation on the selected client
        bpManager.triggerChangeOperation();
    }

    public void delete(BackupPoliciesManager bpManager, BackupPolicyNode[] selectedClients) {
        bpManager.deleteNode(castNodeArray(selectedClients));
    }

    /**
     * System.arraycopy throws ArrayStoreException if any element is not a ClientNode, and a null
     * array throws NullPointerException. An empty input gives an empty array.
     */
    static ClientNode[] castNodeArray(BackupPolicyNode[] nodes) {
        ClientNode[] newNodes = new ClientNode[nodes.length];
        System.arraycopy(nodes, 0, newNodes, 0, nodes.length);
        return newNodes;
    }
}

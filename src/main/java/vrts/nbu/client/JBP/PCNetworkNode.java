package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * JBP node class for a network machine.  
 */
public class PCNetworkNode extends JBPTreeNode {
    static private ImageIcon networkNodeImage = null;
    
    /**
     * Loads the image for this node type
     */
    static {
        try {
            // Uses the same computer image as PCRootNode. A load failure leaves it null.
            networkNodeImage = new ImageIcon(LocalizedConstants.URL_TR_DIR_COMPUTER);
        } catch (Exception e) {
        }
    }
    
    /**
     * Returns false since this node is not selectable
     * @return false
     */
    public boolean getSelectable() {
        // Not selectable, so the renderer draws it with the non-selectable marker icons.
        return false;
    }
    
    /**
     * Returns false; this node type does not contain registry keys
     * @return false
     */
    public boolean getIsARegistryKey() {
        return false;
    }
    
    /**
     * Returns the network machine image
     * @return the network machine image
     */
    public ImageIcon getImage() {
        return networkNodeImage;
    }
    
    /**
     * Returns the machine name of this node
     * @return the machine name of this node
     */
    public String getNodeName() {
        // Prefixes the text with two backslashes. For example, "host1" becomes \\host1.
        StringBuffer sb = new StringBuffer("\\\\");  // two backslashes next to each other
        sb.append(getText());
        return sb.toString();
    }
    
    /**
     * Returns the node type for this node
     * @return the node type for this node
     */
    public int getNodeType() {
        // Node type 3, distinct from the PC root (1) and the network root (2).
        return 3;
    }
}

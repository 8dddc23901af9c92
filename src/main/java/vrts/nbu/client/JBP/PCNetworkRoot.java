package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * JBP node class for a network root.  
 */
public class PCNetworkRoot extends JBPTreeNode {
    static private ImageIcon networkImage = null;
    
    /**
     * Loads the image for this node type
     */
    static {
        try {
            // A load failure leaves the image null, and the renderer then uses the folder icon.
            networkImage = new ImageIcon(LocalizedConstants.URL_TR_DIR_NETWORK);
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
     * Returns the network image
     * @return the network image
     */
    public ImageIcon getImage() {
        return networkImage;
    }
    
    /**
     * Returns the name of this node
     * @return the name of this node
     */
    public String getNodeName() {
        // The name is always "/", whatever text the node displays.
        return "/";
    }
    
    /**
     * Returns the node type for this node
     * @return the node type for this node
     */
    public int getNodeType() {
        // Node type 2. Note that the PC and registry roots also use "/" as their name, but with
        // types 1 and 4.
        return 2;
    }
}

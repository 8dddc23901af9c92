package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * JBP node class for a registry root.  
 */
public class PCRegistryRoot extends JBPTreeNode {
    static private ImageIcon registryImage = null;
    
    /**
     * Loads the image for this node type
     */
    static {
        try {
            // A load failure leaves the image null. Because getIsARegistryKey is true, the
            // renderer then shows the registry key icon.
            registryImage = new ImageIcon(LocalizedConstants.URL_TR_DIR_REGISTRY);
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
     * Returns true since this node type DOES contain registry keys
     * @return true
     */
    public boolean getIsARegistryKey() {
        return true;
    }
    
    /**
     * Returns the registry image
     * @return the registry image
     */
    public ImageIcon getImage() {
        return registryImage;
    }
    
    /**
     * Returns the name of this node
     * @return the name of this node
     */
    public String getNodeName() {
        // The name is always "/", the same as the other roots. Only the node type tells them
        // apart.
        return "/";
    }
    
    /**
     * Returns the node type for this node
     * @return the node type for this node
     */
    public int getNodeType() {
        // Node type 4, distinct from the PC root (1) and the network root (2).
        return 4;
    }
}

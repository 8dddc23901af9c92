package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * JBP node class for a PC root.  
 */
public class PCRootNode extends JBPTreeNode {
    static private ImageIcon pcRootNodeImage = null;
    
    /**
     * Loads the image for this node type
     */
    static {
        try {
            // Uses the same computer image as PCNetworkNode. A load failure leaves it null.
            pcRootNodeImage = new ImageIcon(LocalizedConstants.URL_TR_DIR_COMPUTER);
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
     * Returns the PC root node image
     * @return the PC root node image
     */
    public ImageIcon getImage() {
        return pcRootNodeImage;
    }
    
    /**
     * Returns the name of this node
     * @return the name of this node
     */
    public String getNodeName() {
        // The name is always "/", the same as the network and registry roots.
        return "/";
    }
    
    /**
     * Returns the node type for this node
     * @return the node type for this node
     */
    public int getNodeType() {
        // Node type 1. The network root is 2, and the registry root is 4.
        return 1;
    }
}

package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * JBP node class for an Exchange info store object
 */
public class PCExchInfoNode extends JBPTreeNode {
    static private ImageIcon exchangeInfo = null;
    
    static {
        try {
            // If loading fails the image stays null, and the renderer falls back to its default
            // icon choice.
            exchangeInfo = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_INFO);
        } catch (Exception e) {
        }
    }
    
    public boolean getIsARegistryKey() {
        return false;
    }
    
    /**
     * Returns the node type for this node
     * @return the node type for this node
     */
    public int getNodeType() {
        // Node type 12, a value shared with no other node class shown.
        return 12;
    }
    
    /**
     * Returns the image for this node type
     * @return the image for this node type
     */
    public ImageIcon getImage() {
        return exchangeInfo;
    }
}

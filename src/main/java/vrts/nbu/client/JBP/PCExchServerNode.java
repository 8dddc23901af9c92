package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * JBP node class for an Exchange server node
 */
public class PCExchServerNode extends JBPTreeNode {
    static private ImageIcon exchangeServer = null;
    
    /**
     * Loads the image for this node type
     */
    static {
        try {
            // If loading fails the image stays null, and the renderer falls back to its default
            // icon choice.
            exchangeServer = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_SERVER);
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
        // Node type 10, which is distinct from the Exchange 2000 server node's type 15.
        return 10;
    }
    
    /**
     * Returns the image for this node type
     * @return the image for this node type
     */
    public ImageIcon getImage() {
        return exchangeServer;
    }
}

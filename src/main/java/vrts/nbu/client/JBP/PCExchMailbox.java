package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * JBP node class for an Exchange Mailbox object
 */
public class PCExchMailbox extends JBPTreeNode {
    static private ImageIcon exchangeMailbox = null;
    
    /**
     * Loads the image for this node type
     */
    static {
        try {
            // If loading fails the image stays null, and the renderer falls back to its default
            // icon choice.
            exchangeMailbox = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_MAILBOXES);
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
        // Node type 13. Each JBPTreeNode subclass returns a distinct number.
        return 13;
    }
    
    /**
     * Returns the image for this node type
     * @return the image for this node type
     */
    public ImageIcon getImage() {
        return exchangeMailbox;
    }
}

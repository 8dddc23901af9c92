package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * JBP node class for an Exchange mail user object
 */
public class PCExchMailUser extends JBPTreeNode {
    static private ImageIcon exchangeMailUser = null;
    
    /**
     * Loads the image for this node type
     */
    static {
        try {
            // If loading fails the image stays null, and the renderer falls back to its default
            // icon choice.
            exchangeMailUser = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_USERS);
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
        return 14;
    }
    
    /**
     * Returns the image for this node type
     * @return the image for this node type
     */
    public ImageIcon getImage() {
        return exchangeMailUser;
    }

    /*
     * Returns the node text converted from its Unix form to the
     * Exchange name form.
     */
    public String getNodeName () {
        // The displayed text is kept in Unix form, while callers of getNodeName get the Exchange
        // form.
        return FileUtil.UnixToExchangeName(getText());
    }
}

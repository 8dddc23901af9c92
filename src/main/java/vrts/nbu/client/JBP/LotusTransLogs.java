/*
 * A tree node for the Lotus transaction logs folder; it is never a registry key, reports node type
 * 21 and shows its own image.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * This tree node represents the Lotus transaction logs folder in the tree.
 */
public class LotusTransLogs extends JBPTreeNode {
    private boolean m_allowSelection = true;

    private static ImageIcon transLogs = null;

    static {
        try {
            // If this throws, transLogs stays null and getImage returns null.
            transLogs = new ImageIcon(LocalizedConstants.URL_TR_DIR_TRANS_LOGS);
        } catch (Exception ex) {
        }
    }

    public LotusTransLogs(boolean allowSelection) {
        m_allowSelection = allowSelection;
    }

    public boolean getIsARegistryKey() {
        return (false);
    }

    public int getNodeType() {
        return (21);
    }

    public ImageIcon getImage() {
        return (transLogs);
    }

    public boolean getSelectable() {
        // Overrides the inherited flag, so setSelectable has no effect on this node.
        return (m_allowSelection);
    }

} // class LotusTransLogs

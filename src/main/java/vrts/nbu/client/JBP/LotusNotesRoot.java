package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * This tree node represents the Lotus Notes root in the tree. It cannot be
 * selected.
 */
public class LotusNotesRoot extends JBPTreeNode {
    private static ImageIcon lotusNotes = null;

    static {
        try {
            // A load failure leaves the icon null, so getImage then returns null.
            lotusNotes = new ImageIcon(LocalizedConstants.URL_TR_DIR_LOTUS_NOTES);
        } catch (Exception ex) {
        }
    }

    public LotusNotesRoot() {
    }

    public boolean getIsARegistryKey() {
        return (false);
    }

    public int getNodeType() {
        // Node type 20 distinguishes this root from plain nodes, which return -1.
        return (20);
    }

    public ImageIcon getImage() {
        return (lotusNotes);
    }

    /**
     * Always false, whatever setSelectable was given.
     */
    public boolean getSelectable() {
        return (false);
    }

} // class LotusNotesRoot

package vrts.nbu.client.JBP;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.common.utilities.CompositeIcon;

/**
 * This is used for drawing the cell contents of the tree component that is the
 * directory choser. It chooses a selection icon and an open or closed folder
 * icon for each node.
 */
public class JBPTreeCellRenderer extends DefaultTreeCellRenderer implements LocalizedConstants {
    protected static ImageIcon[] selIcons = new ImageIcon[3];
    protected static ImageIcon[] unselIcons = new ImageIcon[3];

    protected static ImageIcon openFolder;
    protected static ImageIcon closedFolder;

    CompositeIcon reusableIcon = new CompositeIcon();

    static {
        try {
            selIcons[0] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_UNMARK);
            selIcons[1] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_PARTMARK);
            selIcons[2] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_MARK);

            unselIcons[0] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_UNMARK);
            unselIcons[1] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_PARTMARK);
            unselIcons[2] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_MARK);

            openFolder = new ImageIcon(URL_TR_DIR_OPEN);
            closedFolder = new ImageIcon(URL_TR_DIR_CLOSED);
        } catch (Exception err) {
        }
    } // static

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        // do the default stuff
        Component comp = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        // Only nodes whose user object is a JBPTreeNode get the composite icon; others keep the
        // default icon from super.
        if (value instanceof DefaultMutableTreeNode) {
            Object obj = ((DefaultMutableTreeNode) value).getUserObject();

            if (obj instanceof JBPTreeNode) {
                JBPTreeNode elt = (JBPTreeNode) obj;

                // getSelState() must be 0, 1 or 2 to index the selection arrays.
                if (elt.getSelectable())
                    reusableIcon.setFirstIcon(selIcons[elt.getSelState()]);
                else
                    reusableIcon.setFirstIcon(unselIcons[elt.getSelState()]);

                // An open folder marks the directory currently shown in the file table, not tree
                // expansion.
                if (elt.getInTable())
                    reusableIcon.setSecondIcon(openFolder);
                else
                    reusableIcon.setSecondIcon(closedFolder);

                // The single CompositeIcon is shared, so it must be fully set on each call before
                // painting.
                setIcon(reusableIcon);

            } // if user object is JBPTreeNode

        } // if value is DMTN

        return comp;
    } // getTreeCellRendererComponent

} // class JBPTreeCellRenderer

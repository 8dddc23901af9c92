/*
 * Draws each cell of the backup tree with two icons joined in one composite: a selection mark
 * followed by a node-type image. The static block loads every image once. For each cell,
 * getTreeCellRendererComponent first lets the default renderer set the text and colors. Then, for
 * nodes whose user object is a JBPTreeNode, it picks the mark by selectability and selection
 * state. It takes the type image from the node itself, or else falls back to a registry key, a
 * folder or a drive image.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.common.utilities.CompositeIcon;

/**
 * Class to take care of rendering tree cells for the Java BP tree view.  
 */
public class PCTreeCellRenderer extends DefaultTreeCellRenderer implements LocalizedConstants {
    /**
     * Both mark arrays are indexed by getSelState(), so that state must be 0, 1 or 2; any other
     * value throws ArrayIndexOutOfBoundsException.
     */
    protected static ImageIcon[] selIcons = new ImageIcon[3];
    protected static ImageIcon[] unselIcons = new ImageIcon[3];
    protected static ImageIcon openFolder = null;
    protected static ImageIcon closedFolder = null;
    protected static ImageIcon removable = null;
    protected static ImageIcon fixed = null;
    protected static ImageIcon network = null;
    protected static ImageIcon cdrom = null;
    protected static ImageIcon registry_key = null;
    protected static ImageIcon exchangeFolder = null;
    protected static ImageIcon unknown = null;

    
    /**
     * One composite icon serves every cell. Each call overwrites both halves before setIcon, so no
     * cell keeps its own icon object.
     */
    CompositeIcon reusableIcon = new CompositeIcon();
    
    /**
     * Loads the selection state and node type images
     */
    static {
        // All loads share one try, so an exception from any constructor skips the later
        // assignments and leaves those images null.
        try {
            //
            // These are the data that is in <code>selState</code>
            // both for the selectable and not-selectable case.
            //
            selIcons[0] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_UNMARK);
            selIcons[1] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_PARTMARK);
            selIcons[2] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_MARK);
            
            unselIcons[0] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_UNMARK);
            unselIcons[1] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_PARTMARK);
            unselIcons[2] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_MARK);
                
            //
            // These are the images for the node type
            //
            openFolder = new ImageIcon(LocalizedConstants.URL_TR_DIR_OPEN);
            closedFolder = new ImageIcon(LocalizedConstants.URL_TR_DIR_CLOSED);
            removable = new ImageIcon(LocalizedConstants.URL_TR_DIR_FLOPPY);
            fixed = new ImageIcon(LocalizedConstants.URL_TR_DIR_DRIVE);
            network = new ImageIcon(LocalizedConstants.URL_TR_DIR_NET_DRIVE);
            cdrom = new ImageIcon(LocalizedConstants.URL_TR_DIR_CDROM);
            unknown = new ImageIcon(LocalizedConstants.URL_TR_DIR_UNKNOWN_DRIVE);
            registry_key = new ImageIcon(LocalizedConstants.URL_TR_DIR_REG_KEY);
            exchangeFolder = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_FOLDERS);

        } catch (Exception e) {
        }
    }
    
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        DefaultMutableTreeNode node = null;
        // This runs first so the default renderer sets text, colors and its own icon.
        // DefaultTreeCellRenderer returns itself, so the setIcon below changes this same
        // component.
        Component retValue = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
                
        // Any other value, or a user object that is not a JBPTreeNode, keeps the default
        // renderer's icon.
        if (value instanceof DefaultMutableTreeNode) {
            node = (DefaultMutableTreeNode)value;
            Object userObject = node.getUserObject();
                        
            if (userObject instanceof JBPTreeNode) {
                JBPTreeNode o = (JBPTreeNode)userObject;
                
                                
                //
                // This is the selection state data that is in <code>selState</code>
                // both for the selectable and not-selectable case.
                //
                if (o.getSelectable()) {
                    // Selectable and non-selectable nodes use parallel arrays indexed by the same
                    // state. For example, state 1 picks the part-mark image from one array or its
                    // no-selection variant from the other.
                    reusableIcon.setFirstIcon(selIcons[o.getSelState()]);
                } else {
                    reusableIcon.setFirstIcon(unselIcons[o.getSelState()]);
                }
                
                //
                // This is the image set by the subclass
                //
                ImageIcon nodeImage = o.getImage();
                // A subclass image wins, such as the mailbox image of PCExchMailbox. If its static
                // load left that image null, the fallbacks below apply.
                if (nodeImage != null) {
                    reusableIcon.setSecondIcon(nodeImage);
                } else {
                    if (o.getIsARegistryKey()) {
                        reusableIcon.setSecondIcon(registry_key);
                    } else {
                        //
                        // There is no image for this particular node
                        //            
                        int driveType = o.getDriveType();
                        
                        // A negative drive type marks a plain folder. It shows the open image when
                        // getInTable() is true and the closed image otherwise.
                        if (driveType < 0) {
                            if (o.getInTable()) {
                                reusableIcon.setSecondIcon(openFolder);
                            } else {
                                reusableIcon.setSecondIcon(closedFolder);
                            }
                        } else {
                            // For example, 3 gives the fixed-drive image, 10 gives the Exchange
                            // folder, and any other non-negative value, such as 6, gives the
                            // unknown-drive image.
                            switch(driveType) {
                                case 2:
                                    reusableIcon.setSecondIcon(removable);
                                    break;
                                case 3:
                                    reusableIcon.setSecondIcon(fixed);
                                    break;
                                case 4:
                                    reusableIcon.setSecondIcon(network);
                                    break;
                                case 5:
                                    reusableIcon.setSecondIcon(cdrom);
                                    break;
                                case 10:
                                    reusableIcon.setSecondIcon(exchangeFolder);
                                    break;
                                default:
                                    reusableIcon.setSecondIcon(unknown);
                            }
                        }
                    }
                }
                // This replaces the icon the default renderer set with the composite of mark and
                // type image.
                setIcon(reusableIcon);
            }
        }
        return retValue;
    }
}

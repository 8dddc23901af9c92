package vrts.nbu.client.JBP;

import java.text.CollationKey;

import javax.swing.ImageIcon;

import vrts.common.utilities.SwingTreeNode;

/**
 * This class is used to contain information for each tree node in the
 * "Directory Selector Tree"
 */
public class JBPTreeNode extends SwingTreeNode implements LocalizedConstants, ClientConstants {

    // only used for drawing the image, not required
    private int selState; // marked, unmarked, partial

    // set this if this directory is displayed in the file table
    private boolean inTable = false;
    private boolean selectable = true;
    private int driveType = -1;

    private boolean isARegistryKey = false;

    protected static ImageIcon fixed = null;
    protected static ImageIcon registry_key = null;
    protected static ImageIcon exchangeFolder = null;
    protected static ImageIcon storageGroup = null;

    CollationKey m_colKey;

    static {
        // Unlike the renderers, loading is not wrapped in try, so an exception here fails class
        // initialisation.
        registry_key = new ImageIcon(URL_TR_DIR_REG_KEY);
        fixed = new ImageIcon(URL_TR_DIR_DRIVE);
        exchangeFolder = new ImageIcon(URL_TR_DIR_EXCHANGE_FOLDERS);
        storageGroup = new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
    } // static

    ImageIcon foo;

    public void setSelState(int selState) {
        this.selState = selState;
    }

    public int getSelState() {
        return selState;
    }

    public void setInTable(boolean inTable) {
        this.inTable = inTable;
    }

    public boolean getInTable() {
        return inTable;
    }

    public void setDriveType(int driveType) {
        this.driveType = driveType;
    }

    public int getDriveType() {
        return (driveType);
    }

    /**
     * If true, allow this item to be selected by the user (check box). If false,
     * don't allow it. Default is true.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * If true, allow this item to be selected by the user (check box). If false,
     * don't allow it. Default is true.
     */
    public boolean getSelectable() {
        return selectable;
    }

    /**
     * Use this for ordinal sorting and comparisons.
     */
    public CollationKey getKey() {
        return m_colKey;
    }

    public void setKey(CollationKey colKey) {
        m_colKey = colKey;
    }

    public void setIsARegistryKey(boolean isRegistryKey) {
        isARegistryKey = isRegistryKey;
    }

    public boolean getIsARegistryKey() {
        return isARegistryKey;
    }

    /**
     * Get the image for this node, chosen by the registry key flag and the drive
     * type.
     * 
     * @return the image for this node, or null if there is none
     */
    public ImageIcon getImage() {
        ImageIcon fileImage = null;

        // The registry key flag wins over drive type; drive types 3, 10 and 11 have their own
        // icons, and any other type returns null, leaving the caller to choose.
        if (isARegistryKey)
            fileImage = registry_key;
        else if (driveType == 3)
            fileImage = fixed;
        else if (driveType == 10)
            fileImage = exchangeFolder;
        else if (driveType == 11)
            fileImage = storageGroup;

        return fileImage;

    } // getImage

    /**
     * Get the type of this node.
     * 
     * @return -1 for a plain tree node
     */
    public int getNodeType() {
        return -1;
    }

    /**
     * Get the name of the tree node.
     */
    public String getNodeName() {
        String newName = getText();

        // Only drive type 10 names are converted with UnixToExchangeName.
        if (driveType == 10) {
            // Exchange names need to be converted
            newName = FileUtil.UnixToExchangeName(newName);
        }

        return newName;
    }

} // JBPTreeNode

/*
 * Represents a directory entry in the restore tree, and marks network computer nodes, registry
 * keys, transaction logs and drives so each can show its own icon. Objects are made in one of
 * three ways: the field-array constructor parses listing fields through the superclass, the name
 * constructor builds a placeholder tied to a tree node, and makeRestoreObject copies a generic
 * entry. The static block loads the shared icons once, and getImage picks among them in a fixed
 * priority order in which the tree node's own image comes first.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

class RestoreDirectoryObject extends RestoreInfoObject implements LocalizedConstants {
    /**
     * Set for names given with a leading double backslash; such nodes are made unselectable, and
     * setSelectable will not change that.
     */
    public boolean m_PCNode = false;
    private static ImageIcon networkNodeImage = null;
    private static ImageIcon registry_key = null;
    private static ImageIcon fixedDrive = null;
    private boolean m_isRegistryKey = false;
    /**
     * -1 means no drive type; the field-array constructor sets 3 for the root path, which getImage
     * shows as a fixed drive.
     */
    private int m_driveType = -1;

    private static ImageIcon transLog = null;
    public boolean m_transLog = false;
    JBPTreeNode m_treeNode;
    /**
     * True for objects from the name constructor and false for those from the field-array
     * constructor; makeRestoreObject leaves it at its default of false.
     */
    public boolean m_placeHolder;

    static {
        // Any failure while loading is swallowed, so an icon left null makes getImage return null
        // for that kind of node.
        try {
            networkNodeImage = new ImageIcon(URL_TR_DIR_COMPUTER);
            registry_key = new ImageIcon(URL_TR_DIR_REG_KEY);
            fixedDrive = new ImageIcon(URL_TR_DIR_DRIVE);
            transLog = new ImageIcon(URL_TR_DIR_TRANS_LOGS);
        } catch (Exception e) {
        }
    }

    /**
     * Goes through the name constructor with state 0 and the same tree node, then overwrites its
     * fields, including m_rawBackedUp, which that constructor had set to notInit; the copy has no
     * version links, so it stands outside any chain.
     */
    RestoreDirectoryObject makePlaceHolder() {
        RestoreDirectoryObject newOne = new RestoreDirectoryObject(m_fileName,
                                                                   0,
                                                                   m_treeNode);
        newOne.m_olderVersion = null;
        newOne.m_newerVersion = null;
        newOne.m_lengthField = m_lengthField;
        newOne.m_gbMaskField = m_gbMaskField;
        newOne.m_rawPartField = m_rawPartField;
        newOne.m_gbShiftField = m_gbShiftField;
        newOne.m_fileSize = m_fileSize;
        newOne.m_fileNumField = m_fileNumField;
        newOne.m_blkNumField = m_blkNumField;
        newOne.m_devNumField = m_devNumField;
        newOne.m_inImageField = m_inImageField;
        newOne.m_fileName = m_fileName;
        newOne.m_path = m_path;
        newOne.m_pathLength = m_pathLength;
        newOne.m_rawModified = m_rawModified;
        newOne.m_rawBackedUp = m_rawBackedUp;
        newOne.m_startDate = m_startDate;
        newOne.m_endDate = m_endDate;
        newOne.m_colKey = m_colKey;
        newOne.m_fileType = m_fileType;
        return newOne;
    }

    public int getFileType() {
        // Directories report the fixed type 9 whatever their flags.
        return 9;
    }

    public void setSelectable(boolean selectable) {
        // Computer nodes stay unselectable, and clearing m_allowChange freezes the current value.
        if (!m_PCNode && m_allowChange)
            m_selectable = selectable;
    }

    public void setDriveType(int type) {
        m_driveType = type;
    }

    public void showNoModified() {
        m_displayFileSize.setNoDisplayValue();
        // Marking the time as notInit matches what the superclass constructor does for a zero
        // modification time.
        m_rawModified = notInit;
    }

    public ImageIcon getImage() {
        ImageIcon retIcon = null;
        // Checks run in priority order, so a computer node that has a tree node shows the tree
        // node's image; when no flag matches, the result is null.
        if (m_treeNode != null)
            retIcon = m_treeNode.getImage();
        else if (m_PCNode)
            retIcon = networkNodeImage;
        else if (m_isRegistryKey)
            retIcon = registry_key;
        else if (m_transLog)
            retIcon = transLog;
        else if (m_driveType == 3)
            retIcon = fixedDrive;
        return retIcon;
    }

    public RestoreDirectoryObject(String[] fields,
		String fileName, String pathName,
		DirectoryDateObject ddo) {
	super(fields, fileName, pathName);
        // The literal is two backslashes, so fileName \\server becomes m_fileName server with
        // m_path \\, and getFullPath rebuilds \\server; the registry and root-path tests run only
        // when that prefix is absent.
        if (fileName.startsWith("\\\\")) { //NONNLS-1
	    m_path = "\\\\"; //NONNLS-
	    m_fileName = fileName.substring(2);
	    m_PCNode = true;
	    m_selectable = false;
        } else if (pathName.startsWith("/HKEY_LOCAL_MACHINE/") || //NONNLS-1
	    pathName.startsWith("/HKEY_USERS/"))  //NONNLS-
	    m_isRegistryKey = true;
	else if (pathName.equals("/")) // Drive  //NONNLS-1
	    m_driveType = 3; // Fixed by default
	// Every branch ends here, so each parsed directory starts unselected, attached to its
	// DirectoryDateObject and marked as not a placeholder.
	m_selectionState = 0;
	m_DDO = ddo;
	m_placeHolder = false;
    }

     /**
      * Builds a placeholder without parsing any fields: the implicit superclass constructor sets
      * no listing data, so sizes, dates and m_displayFileSize stay unset, and only m_rawBackedUp
      * is marked notInit.
      */
     public RestoreDirectoryObject(String name, int state, JBPTreeNode treeNode) {
        if (name.startsWith("\\\\")) { //NONNLS-
	        m_fileName = name.substring(2);
	        m_selectable = false;
	        m_PCNode = true;
        } else {
            m_fileName = name;
        }
        m_selectionState = state;
        m_treeNode = treeNode;
        m_rawBackedUp = notInit;
        m_placeHolder = true;
     }

     protected RestoreDirectoryObject() {
     }

     /**
      * Produces a plain directory object from any entry; it has no tree node, is neither a
      * placeholder nor a computer node, and its version links are cleared.
      */
     public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject sObject) {
        RestoreDirectoryObject copy = new RestoreDirectoryObject();
        copy.m_olderVersion = null;
        copy.m_newerVersion = null;
        copy.m_lengthField = sObject.m_lengthField;
        copy.m_gbMaskField = sObject.m_gbMaskField;
        copy.m_rawPartField = sObject.m_rawPartField;
        copy.m_gbShiftField = sObject.m_gbShiftField;
        copy.m_fileSize = sObject.m_fileSize;
        copy.m_fileNumField = sObject.m_fileNumField;
        copy.m_blkNumField = sObject.m_blkNumField;
        copy.m_devNumField = sObject.m_devNumField;
        copy.m_inImageField = sObject.m_inImageField;
        copy.m_fileName = sObject.m_fileName;
        copy.m_path = sObject.m_path;
        copy.m_pathLength = sObject.m_pathLength;
        copy.m_rawModified = sObject.m_rawModified;
        copy.m_rawBackedUp = sObject.m_rawBackedUp;
        copy.m_startDate = sObject.m_startDate;
        copy.m_endDate = sObject.m_endDate;
        copy.m_colKey = sObject.m_colKey;
        copy.m_fileType = sObject.m_fileType;
        return copy;
     }

}

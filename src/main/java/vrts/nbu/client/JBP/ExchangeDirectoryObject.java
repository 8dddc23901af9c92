/*
 * Directory node in an Exchange backup tree that picks its icon from a set of kind flags and shows
 * its name with Exchange escape codes decoded. The icons load once in a static initializer and are
 * shared by all instances. makeRestoreObject builds a new instance from the backup fields of any
 * RestoreInfoObject; makePlaceHolder copies this instance's fields and kind flags into one that
 * shares its tree node. Both clear the older and newer version links on the copy.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

class ExchangeDirectoryObject extends RestoreDirectoryObject
{
    /**
     * Kind flags read by getImage in declaration order, where the first true flag wins;
     * m_Exchange2000 only alters the choice for the server and folder kinds.
     */
    public boolean m_ExchangeServer = false;
    public boolean m_ExchangeInfo = false;
    public boolean m_ExchangeDirectory = false;
    public boolean m_ExchangeMailboxes = false;
    public boolean m_ExchangeUsers = false;
    public boolean m_ExchangeFolders = false;
    public boolean m_Exchange2000 = false;


    private static ImageIcon exchangeServer = null;
    private static ImageIcon exchange2000Server = null;
    private static ImageIcon exchangeInfo = null;
    private static ImageIcon exchangeDirectory = null;
    private static ImageIcon exchangeMailboxes = null;
    private static ImageIcon exchangeUsers = null;
    private static ImageIcon exchangeFolders = null;
    private static ImageIcon storageGroups = null;


    /**
     * All icons load in one try block, so an exception stops loading at that icon and the icons
     * after it also stay null; getImage can then return null for those kinds.
     */
    static
    {
        try {
        exchangeServer = new ImageIcon(
                        URL_TR_DIR_EXCHANGE_SERVER);
        exchange2000Server = new ImageIcon(
                        URL_TR_DIR_EXCHANGE_2000_SERVER);
        exchangeInfo = new ImageIcon(
                        URL_TR_DIR_EXCHANGE_INFO);
        exchangeDirectory = new ImageIcon(
                        URL_TR_DIR_EXCHANGE_DIRECTORY);
        exchangeMailboxes = new ImageIcon(
                       URL_TR_DIR_EXCHANGE_MAILBOXES);
        exchangeUsers = new ImageIcon(
                       URL_TR_DIR_EXCHANGE_USERS);
        exchangeFolders = new ImageIcon(
                       URL_TR_DIR_EXCHANGE_FOLDERS);
        storageGroups = new ImageIcon(
			URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
        } catch ( Exception e ){
            // icons that failed to load stay null
        }

    }

    public ExchangeDirectoryObject(String[] fields, String path,
        String extraMaskFields, DirectoryDateObject parent)
    {
        super(fields, path, extraMaskFields, parent);
    }

    public ExchangeDirectoryObject(String fieldName, int type,
        JBPTreeNode node)
    {
        super(fieldName, type, node);
    }

    /**
     * Private, so only this class can call it; makeRestoreObject uses it and then fills every
     * copied field by hand.
     */
    private ExchangeDirectoryObject()
    {
        super();
    }

    /**
     * Copies the backup fields one by one. The kind flags are not copied and keep their false
     * defaults, so a caller must set them before getImage can pick an Exchange icon.
     */
    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject obj)
    {
        ExchangeDirectoryObject newObj = new ExchangeDirectoryObject();
        // The copy starts outside any older/newer version chain that the source may belong to.
        newObj.m_olderVersion = null;
        newObj.m_newerVersion = null;
        newObj.m_lengthField = obj.m_lengthField;
        newObj.m_gbMaskField = obj.m_gbMaskField;
        newObj.m_rawPartField = obj.m_rawPartField;
        newObj.m_gbShiftField = obj.m_gbShiftField;
        newObj.m_fileSize = obj.m_fileSize;
        newObj.m_fileNumField = obj.m_fileNumField;
        newObj.m_blkNumField = obj.m_blkNumField;
        newObj.m_devNumField = obj.m_devNumField;
        newObj.m_inImageField = obj.m_inImageField;
        newObj.m_fileName = obj.m_fileName;
        newObj.m_path = obj.m_path;
        newObj.m_pathLength = obj.m_pathLength;
        newObj.m_rawModified = obj.m_rawModified;
        newObj.m_rawBackedUp = obj.m_rawBackedUp;
        newObj.m_startDate = obj.m_startDate;
        newObj.m_endDate = obj.m_endDate;
        newObj.m_colKey = obj.m_colKey;
        newObj.m_fileType = obj.m_fileType;

        return newObj;
    }

    RestoreDirectoryObject makePlaceHolder()
    {
        // Passes UNSELECTED as the type argument and reuses this node's m_treeNode, so the
        // placeholder shows the tree node's icon whenever that node is set.
        ExchangeDirectoryObject newObj = new ExchangeDirectoryObject(m_fileName,
                         UNSELECTED, m_treeNode);
        newObj.m_olderVersion = null;
        newObj.m_newerVersion = null;
        newObj.m_lengthField = m_lengthField;
        newObj.m_gbMaskField = m_gbMaskField;
        newObj.m_rawPartField = m_rawPartField;
        newObj.m_gbShiftField = m_gbShiftField;
        newObj.m_fileSize = m_fileSize;
        newObj.m_fileNumField = m_fileNumField;
        newObj.m_blkNumField = m_blkNumField;
        newObj.m_devNumField = m_devNumField;
        newObj.m_inImageField = m_inImageField;
        newObj.m_fileName = m_fileName;
        newObj.m_path = m_path;
        newObj.m_pathLength = m_pathLength;
        newObj.m_rawModified = m_rawModified;
        newObj.m_rawBackedUp = m_rawBackedUp;
        newObj.m_startDate = m_startDate;
        newObj.m_endDate = m_endDate;
        newObj.m_colKey = m_colKey;
        newObj.m_fileType = m_fileType;

        // The kind flags are copied too, so without a tree node the placeholder picks the same
        // icon as this object.
        newObj.m_ExchangeServer = m_ExchangeServer;
        newObj.m_ExchangeInfo = m_ExchangeInfo;
        newObj.m_ExchangeDirectory = m_ExchangeDirectory;
        newObj.m_ExchangeMailboxes = m_ExchangeMailboxes;
        newObj.m_ExchangeUsers = m_ExchangeUsers;
        newObj.m_ExchangeFolders = m_ExchangeFolders;
        newObj.m_Exchange2000 = m_Exchange2000;

        return newObj;
    }

    public ImageIcon getImage()
    {
        ImageIcon retImage = null;
        // A tree node's own icon takes priority over every flag.
        if (m_treeNode != null)
        {
           retImage = m_treeNode.getImage();
        }
        else if (m_ExchangeServer == true)
        {
        	// Example: m_ExchangeServer and m_Exchange2000 both true give exchange2000Server;
        	// m_ExchangeFolders with m_Exchange2000 gives storageGroups. With no flag set the
        	// result stays null.
        	if (m_Exchange2000)
        		retImage = exchange2000Server;
        	else
        		retImage = exchangeServer;
         }
        else if (m_ExchangeInfo == true)
        {
            retImage = exchangeInfo;
        }
        else if (m_ExchangeDirectory == true)
        {
            retImage = exchangeDirectory;
        }
        else if (m_ExchangeMailboxes == true)
        {
            retImage = exchangeMailboxes;
        }
        else if (m_ExchangeUsers == true)
        {
            retImage = exchangeUsers;
        }
        else if (m_ExchangeFolders == true)
        {
        	if (m_Exchange2000)
        		retImage = storageGroups;
        	else
                retImage = exchangeFolders;
        }

        return retImage;
    }
	public String toString() {
		// Decodes ~0, ~1 and ~2 in the stored name back to ~, / and \ for display.
		return FileUtil.ExchangeToUnixName(m_fileName);
	}
}

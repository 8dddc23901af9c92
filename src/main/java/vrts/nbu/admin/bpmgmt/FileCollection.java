package vrts.nbu.admin.bpmgmt;

import java.awt.Image;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.MOM;

/**
 * Class for a File Collection Node object.
 */
public class FileCollection extends BackupPolicyLeafNode {

	//
	// Private variables
	//
	
	private static final String nodeName = LocalizedString.TREE_HEADER_FILES;
	
    /**
     * Loaded once when the class is initialized and shared by every collection node.
     */
    static Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_Files);
    static Image largeImage = Util.getImage(LocalizedConstants.URL_Gl_Files);

	private static final boolean DO_CACHE_CHECK = false;

	//
	// Public variables
	//
	
	/** If a FileNode contains a name beginning with this string, it's a cache path.  */
	public static final String CACHE_LABEL = "CACHE=";

	/** Flag for the separate Exchange file dialog; not consulted by this class. */
	private static final boolean USE_EXCHANGE_FILE_DIALOG = false;
	
	/** Get an instance of one of these objects. */
	public FileCollection() {
		// The node label is the same localized header for every collection, which is why
		// duplicates must be allowed below.
		super(nodeName);
		
		// Allow many of these nodes for one parent.
		setAllowDuplicates(true);
		
		// Set the operations which can be performed on this node.
		setOperation(BackupPolicyOperations.NEW, true, true);
		// Insert uses the shared operation object instead of plain flags, so it is enabled only
		// when this collection is the parent of the first selected node.
		setOperation(BackupPolicyOperations.INSERT, 
			FileCollectionInsertOperation.getSharedInstance());
		setOperation(BackupPolicyOperations.REFRESH, true);
		setOperation(BackupPolicyOperations.MANUAL_BACKUP, 
			true);		
		
		// Set the tooltip value for each of the operations.
		setTooltip(BackupPolicyOperations.NEW, 
			LocalizedString.TOOLTIP_NEW_FILE);
		setTooltip(BackupPolicyOperations.REFRESH, 
			LocalizedString.TOOLTIP_REFRESH_FILES);
	}

	
	/** The operation complete() has been called.  
		Call BackupPoliciesNodeManager.addNewChildNode to have tree add it. */
	public void addNewChild(BackupPoliciesManager manager) {
		manager.addNewChildNode(this);
	}
	
	/** Have the tree requery its children for this file collection and refresh
		its corresponding entry in the files table display. */
	public void refresh(BackupPoliciesManager manager) {
		manager.refreshNode(this);
	}
	
    /** Get the small image. */
    public Image getSmallImage() {
        return smallImage;
    }

    /** Get the large image. */
    public Image getLargeImage() {		
        return largeImage;
    }

	/** Returns false; no class type requires a cache entry here. */
	public boolean classRequiresCache() {
		// Because this always returns false, isCacheEntryRequired always returns false as well.
		return false;
	}
	/** Determine if we have to add a default cache entry to the top of
		this collection depending on its class type.  If it requires one
		but doesn't have it, this will return true. */
	public boolean isCacheEntryRequired() {
		boolean result = false;
		if (classRequiresCache() && !isCacheEntryDefined()) {
			result = true;
		}
		return result;
	}

	/** Determine whether or not the first item in this collection
		begins with the "CACHE=" specification. */
	public boolean isCacheEntryDefined() {
		boolean result = false;
		// An empty collection gives null, which passes the cast and yields false. A first child
		// that is not a FileNode throws ClassCastException.
		BackupPolicyNode firstItem = (FileNode)getFirstChild();
		if (firstItem != null) {
			result = isCacheEntry(firstItem.toString());
		}
		return result;
	}

	/** Return true if the given filename starts with 'CACHE='.
		Used so we can filter these out of the file collection
		but still maintain them on the real collection. */
	public static boolean isCacheEntry(String item) {
		// The match is case-sensitive and must be at the very start, so "cache=/x" or " CACHE=/x"
		// do not count. A null item throws NullPointerException.
		return item.startsWith(CACHE_LABEL);
	}

	/** Returns true for class type 16 when no file templates are loaded
		for it, in which case the Exchange file dialog is used. */
	public boolean useExchangeFileDialog() {
		boolean result = false;
		int classType = getClassType();
		// Every other class type returns false without looking at templates.
		if (classType == 16)	{
			TemplatesList templates = getClassCollection().getTemplatesList();
			// A missing templates list counts the same as having no file templates, so the dialog
			// is used.
			if (templates != null
			&&  templates.fileTemplatesExist(classType))	{
				// we have our file templates loaded for this policy
			}
			else
				result = true;
		}
		
		return result;
	}

	/** Find the File Node entry which represents the Information Store section. */
	public FileNode getExchangeInformationStoreNode()
	{
		return getExchangeFileNode(FileNode.EX_INFORMATION_STORE_FILE);
	}

	/** Find the File Node entry which represents the Directory section. */
	public FileNode getExchangeDirectoryNode()
	{
		return getExchangeFileNode(FileNode.EX_DIRECTORY_FILE);
	}
	
	/** Find the child whose path matches the given one, ignoring case and
		a trailing backslash.  Returns null if there is none. */
	private FileNode getExchangeFileNode(String fsPath)
	{
		FileNode result = null;
		BackupPolicyNode[] children = getChildren();
		// Both sides get a trailing backslash, so "X:\Directory" and "x:\directory\" compare
		// equal. The first match wins.
		if (!fsPath.endsWith("\\"))
			fsPath += "\\";
		for (int i = 0; i < children.length; i++)
		{
			String firstChild = children[i].toString();
			if (!firstChild.endsWith("\\"))
				firstChild += "\\";
			if (firstChild.equalsIgnoreCase(fsPath))
			{
				// A matching child that is not a FileNode throws ClassCastException here.
				result = (FileNode)children[i];
				break;
			}
		}
		return result;
	}

	/** Header of the first table column. */
	public static String getFirstColumnHeader() {
		return LocalizedString.HEADER_ABS_PATH;
	}
	
	/** Var used to hold output from getContentColumnHeaders(). */
	private static String[] columnHeaders = {
			MOM.getMasterServerCH(),
			LocalizedString.HEADER_CLASS}; 

	/** Returns the content column headers. */
	public static String[]	getContentColumnHeaders() {		
		return columnHeaders;
	}
	
	/** Have tree refresh this node's children and then the display panel 
		refresh the node.  */
	public void updateDisplay(BackupPoliciesDisplayPanel displayPanel, 
		BackupPoliciesManager manager) {
		
		// The tree is refreshed first, so the display panel reads the updated children.
		manager.refreshNode(this);
		displayPanel.update(this);
	}
}

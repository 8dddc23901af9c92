package vrts.nbu.admin.bpmgmt;

import java.awt.Image;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

/**
 * Class for a File Node object that appears in the Specify Files dialog's
 * table.
 */
public class FileNode extends BackupPolicyEndNode {

	/** Small icon for this node. */
	private static Image smallImage = 
		Util.getImage(LocalizedConstants.URL_Gs_File);

	/** Large icon for this node. */
	private static Image largeImage = 
		Util.getImage(LocalizedConstants.URL_Gl_File);

	/** Special file name to specify Exchange nodes. */
	public static final String EX_INFORMATION_STORE_FILE = 
		"Microsoft Exchange Server:\\Information Store";
	/**
	 * Looked up by FileCollection.getExchangeFileNode, which ignores case and a trailing
	 * backslash.
	 */
	public static final String EX_DIRECTORY_FILE = 
		"Microsoft Exchange Server:\\Directory"; 	

	public FileNode(String name) {
		super(name);
		
		// Set the operations which can be performed on this node.
		setOperation(BackupPolicyOperations.DELETE, true, true);
		setOperation(BackupPolicyOperations.NEW, true, true);
		setOperation(BackupPolicyOperations.INSERT, true, true);
		// CHANGE is the one operation set with a different second flag from the others.
		setOperation(BackupPolicyOperations.CHANGE, true, false);
		
		// Set the tooltip value for each of the operations.
		setTooltip(BackupPolicyOperations.DELETE, 
			LocalizedString.TOOLTIP_DELETE_FILE);
		setTooltip(BackupPolicyOperations.INSERT, 
			LocalizedString.TOOLTIP_INSERT_FILE);
		setTooltip(BackupPolicyOperations.NEW, 
			LocalizedString.TOOLTIP_NEW_FILE);
		setTooltip(BackupPolicyOperations.CHANGE, 
			LocalizedString.TOOLTIP_CHANGE_FILE);
	}
	
    /** Get the small image. */
    public Image getSmallImage() {
        return smallImage;
    }

    /** Get the large image. */
    public Image getLargeImage() {
        return largeImage;
    }

	/** Returns array of objects for getRowObjects. */
	public Object[] getContentColumns() {
		// Update the Policy Client/Server list in the first column
		Object[] columns = new Object[FileCollection.getContentColumnHeaders().length];
		// There are two assignments to match the two headers in FileCollection.columnHeaders. A
		// third header without a value leaves a null cell, and a third value without a header
		// throws ArrayIndexOutOfBoundsException.
		int i = 0;
		columns[i++] = getServerName();
		columns[i++] = getClassName();
		return columns;		
	}

	/** Creates the special Exchange File Node entry which represents
		the Information Store section of the file collection. */
	public static FileNode getNewExchangeInformationStoreNode() {
		return new FileNode(EX_INFORMATION_STORE_FILE);
	}
	
	/** Creates the special Exchange File Node entry which represents
		the Directory section of the file collection. */
	public static FileNode getNewExchangeDirectoryNode() {
		return new FileNode(EX_DIRECTORY_FILE);
	}

	/** Copy an array of BackupPolicyNodes into an array of FileNodes.  Throws
		ArrayStoreException if an element is not a FileNode. */
	public static FileNode[] castToFileNodeArray(BackupPolicyNode[] nodes) {
		FileNode[] filenodes = new FileNode[nodes.length];
		// The caller's array is copied rather than reused. Null elements copy through, but any
		// non-FileNode element throws ArrayStoreException.
		System.arraycopy(nodes, 0, filenodes, 0, nodes.length);
		return filenodes;
	}
	
	/** Add a new child to this node's parent file collection.
		BackupPolicyOperations.NEW
		*/
	public void addNewChild(BackupPoliciesManager nodeManager) {
		try {
			// A null parent passes the cast. Only a parent of the wrong type is caught, and it is
			// just logged.
			nodeManager.addNewChildNode((FileCollection)getParent());
		} catch (ClassCastException cce) {
			errorPrintln(
				"addNewChild(): exception casting parent of FileNode to FileCollection, this node = " + this);
		}
	}

	/** Override this method so that it can insert itself as well as any other
		FileNode entries into the FileCollection that it's parent represents.
		This method is used when the file collection already exists and a
		file entry it added to it.
		BackupPolicyOperations.INSERT */
	public void insert(BackupPoliciesManager nodeManager, BackupPolicyNode[] things) {
		// Unlike addNewChild, a parent that is not a FileCollection throws ClassCastException to
		// the caller.
		nodeManager.insertNode((FileCollection)getParent(), castToFileNodeArray(things));
	}

	/** Have the manager change this node.
		BackupPolicyOperations.CHANGE */
	public void change(BackupPoliciesManager nodeManager) {
		nodeManager.changeNode(this);
	}
	
	/** Delete the given files from this file collection.
		BackupPolicyOperations.DELETE */	
	public void delete(BackupPoliciesManager nodeManager, BackupPolicyNode[] things) {
		// Deletes exactly the nodes passed in, which need not include this one.
		nodeManager.deleteNode(castToFileNodeArray(things));
	}
}

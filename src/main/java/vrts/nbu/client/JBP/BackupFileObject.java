package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

import vrts.common.utilities.SortKey;

/**
 * Holds one file or directory on the client
 */
public class BackupFileObject implements ClientConstants, SortKey, ImageSupplier {

	private static final Collator collator = Collator.getInstance();

	/**
	 * default modification date for files with no date entry
	 */
	public static final Long defMod = new Long(0);

	/**
	 * Terminal name of file
	 */
	public String m_fileName;

	/**
	 * File size as provided by the listing
	 */
	public Long m_fileSize;

	/**
	 * Modification time in seconds
	 */
	public Long m_rawModified;

	/**
	 * Where the file resides
	 */
	public String m_path;

	/**
	 * The kind of file, or -1 if not yet known
	 */
	public int m_fileType;

	/**
	 * What is the selection state
	 */
	public int m_selectionState;

	/**
	 * The node in the tree if it is a directory
	 */
	public JBPTreeNode m_treeNode;

	public boolean m_valid;
	
	/*
	 * Collation key for sorting purposes
	 */
	CollationKey m_colKey;

	/**
	 * Create a new File object from one line of a directory listing
	 * @param lsline One line of the listing
	 * @param thisPath The directory we are doing a listing of
	 * @param selState The selection state of the directory when created
	 */
	public BackupFileObject(String lsline, String thisPath, int selState) {
		init();

		StringTokenizer line;
		line = new StringTokenizer(lsline, " ");
		String temp;

		// Lines with fewer than six tokens leave the object at its defaults with m_valid false.
		if (line.countTokens() >= 6) {
			temp = line.nextToken();
			// Type codes: 9 directory, 8 link, 7 when the permission token has no r; otherwise it
			// stays -1 and is worked out later from the name.
			if (temp.startsWith("d")) {
				m_fileType = 9;	// directory
			} else if (temp.startsWith("l")) {
				m_fileType = 8;	// link
			} else if (temp.indexOf("r") == -1) {
				m_fileType = 7;
			}

			// The second and third tokens are skipped.
			line.nextToken();
			line.nextToken();
			m_fileSize = new Long(line.nextToken());
			// Modification time is given in milliseconds
			m_rawModified = new Long(Long.parseLong(line.nextToken()) / 1000);	//Date Modified
			// The rest of the line is the file name
			m_fileName = line.nextToken("");
			m_fileName = m_fileName.substring(1);	//Strip off leading blank space
			m_colKey = collator.getCollationKey(m_fileName);
			m_path = thisPath;
			// Only state 2 from the parent directory is inherited; any other value leaves 0.
			if (selState == 2) {
				m_selectionState = selState;
			}
			m_valid = true;
		}

	}

	/**
	 * Constructor for a directory entry
	 */
	public BackupFileObject(String thisPath, String thisFile) {
		init();
		m_fileType = 9;
		m_path = thisPath;
		m_fileName = thisFile;
		m_colKey = collator.getCollationKey(m_fileName);
		m_valid = true;
	}

	private void init() {
		m_fileType = -1;
		m_fileName = "";
		m_fileSize = defMod;
		m_rawModified = defMod;
		m_path = "";
		m_selectionState = 0;
		m_treeNode = null;
		m_valid = false;
	}

	/**
	 * toString() has to return the file name
	 */
	public String toString() {
		return m_fileName;
	}

	/*
	* Return the object/s collation key for sorting
	*/
	public CollationKey getKey() {
		return m_colKey;
	}

	public int getSelState() {
		return m_selectionState;
	}

	public int getFileType() {
		if (m_fileType == -1) {
			// Worked out from the name on first call and cached, so later calls skip the lookup.
			m_fileType = FileUtil.getFileType(m_fileName);
		}
		return m_fileType;
	}

	public boolean getSelectable() {
		return true;
	}

	public ImageIcon getImage() {
		ImageIcon result = null;
		if (m_treeNode != null) {
			result = m_treeNode.getImage();
		}
		return result;
	}

}

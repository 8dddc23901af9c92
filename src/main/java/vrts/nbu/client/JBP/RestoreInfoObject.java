/*
 * Holds one backed-up file or directory entry built from an array of listing fields, and links the
 * backups of the same item into a doubly linked version chain ordered by backup time. The
 * constructor reads positional fields through the index constants. addVersion splices an entry
 * into a chain, getFirst walks back to its newest end, and getRestoreInfo writes the fields back
 * out with a status. Subclasses override getFileType, getImage and setSelectable, while the
 * collation key supplies sort order through the SortKey interface.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SortKey;

class RestoreInfoObject implements ClientConstants, SortKey, ImageSupplier {

    //  The following are the positions of the fields in the String[]
    //  passed to the constructor, e.g.:
    //
    //    String[] s;
    //    String   t = s[RestoreInfoObject.GB_MASK_FFFF_FIELD];

    public static int LENGTH_FIELD      = 0;
    /**
     * Indices run consecutively from 0: MODE_FIELD is 9, SIZE2_FIELD 12, BTIME_FIELD 13,
     * MTIME_FIELD 15, PATHLEN_FIELD 17 and PATH_FIELD 18, and inserting a field shifts every later
     * one.
     */
    public static int GB_MASK_FFFF_FIELD= LENGTH_FIELD + 1;
    public static int RAW_PART_SZ_FIELD = GB_MASK_FFFF_FIELD + 1;
    public static int GB_SHIFT_16_FIELD = RAW_PART_SZ_FIELD + 1;
    public static int SIZE1_FIELD       = GB_SHIFT_16_FIELD + 1;
    public static int FILENUM_FIELD     = SIZE1_FIELD + 1;
    public static int BLKNUM_FIELD      = FILENUM_FIELD + 1;
    public static int DEVICE_NUM_FIELD  = BLKNUM_FIELD + 1;
    public static int IN_IMAGE_FIELD    = DEVICE_NUM_FIELD + 1;
    public static int MODE_FIELD        = IN_IMAGE_FIELD + 1;
    public static int USERNAME_FIELD    = MODE_FIELD + 1;
    public static int GRPNAME_FIELD     = USERNAME_FIELD + 1;
    public static int SIZE2_FIELD       = GRPNAME_FIELD + 1;
    public static int BTIME_FIELD       = SIZE2_FIELD + 1;
    public static int ATIME_FIELD       = BTIME_FIELD + 1;
    public static int MTIME_FIELD       = ATIME_FIELD + 1;
    public static int CTIME_FIELD       = MTIME_FIELD + 1;
    public static int PATHLEN_FIELD     = CTIME_FIELD + 1;
    public static int PATH_FIELD        = PATHLEN_FIELD + 1;
    /**
     * Shared -1 sentinel for unknown times; m_rawModified and m_rawBackedUp hold it when unset.
     */
    public static final Long notInit = new Long(-1L);

    public String m_lengthField;
    public String m_gbMaskField;
    public String m_rawPartField;
    public String m_gbShiftField;
    public String m_fileSize;
    /**
     * Display form built from the shift field and the size; it stays null after the no-argument
     * constructor and after every copy method.
     */
    public FileSize m_displayFileSize;
    public String m_fileNumField;
    public String m_blkNumField;
    public String m_devNumField;
    public String m_inImageField;
    public String m_pathLength;
    public String m_fileName;
    public String m_path;
    public Long m_rawModified;
    public Long m_rawBackedUp;

    /**
     * Both start as the backup time and are written last by getRestoreInfo as the date range.
     */
    public long m_startDate;
    public long m_endDate;

    public int m_selectionState;

    public int m_fileType ;
    protected boolean m_selectable = true;
    public boolean m_allowChange = true;
    //
    //  These two members (m_newerVersion and m_olderVersion) track multiple
    //  versions of the same file or directory.  If one of them is null, this
    //  is the most recent or the oldest version of the given file/directory.
    //
    RestoreInfoObject m_newerVersion;
    RestoreInfoObject m_olderVersion;
    RowHandle m_rowHandle;
    DirectoryDateObject m_DDO;
    CollationKey m_colKey;

    //
    //  Constructor
    //
    public RestoreInfoObject(String[] fields, String fileName, String pathName) {
        m_lengthField    = fields[LENGTH_FIELD];
        m_gbMaskField    = fields[GB_MASK_FFFF_FIELD];
        m_rawPartField   = fields[RAW_PART_SZ_FIELD];
        m_gbShiftField   = fields[GB_SHIFT_16_FIELD];
        // The size comes from SIZE2_FIELD, not SIZE1_FIELD, and the display size combines it with
        // the shift field.
        m_fileSize       = fields[SIZE2_FIELD];
	m_displayFileSize = new FileSize(m_gbShiftField, m_fileSize);
        m_fileNumField   = fields[FILENUM_FIELD];
        m_blkNumField    = fields[BLKNUM_FIELD];
        m_devNumField    = fields[DEVICE_NUM_FIELD];
        m_inImageField   = fields[IN_IMAGE_FIELD];
        m_pathLength     = fields[PATHLEN_FIELD];
	m_fileName       = fileName;
        m_path           = pathName;

        // Times are parsed with new Long, so a non-numeric value throws NumberFormatException; a
        // zero modification time becomes notInit and blanks the displayed size.
        m_rawModified = new Long(fields[MTIME_FIELD]);
        if (m_rawModified.longValue() == 0) {
	   m_rawModified = notInit;
           m_displayFileSize.displayValue = "";
	}
        m_rawBackedUp = new Long(fields[BTIME_FIELD]);
        m_startDate = m_rawBackedUp.longValue();
        m_endDate = m_rawBackedUp.longValue();
    }

    public RestoreInfoObject() {
    }

    //
    //  Inserts this object into the version chain of newObj, ordered by
    //  m_rawBackedUp with the newest first and the oldest last.  Returns the
    //  newest object of the chain.  If a version with the same backup time
    //  is already in the chain, this object is removed from its
    //  DirectoryDateObject instead.
    //
    public RestoreInfoObject addVersion(RestoreInfoObject newObj) {
        RestoreInfoObject retObj =  newObj, testObj;
	boolean linked = false;

	// Takes newObj's collation key so that this version sorts alongside newObj.
	m_colKey = newObj.m_colKey;
	// Compares unboxed values, and the walk happens only when this entry is no newer than newObj;
	// newObj should be the newest of its chain, since the else branch puts this entry directly in
	// front of it.
	if (newObj.m_rawBackedUp >= m_rawBackedUp) {
            testObj = newObj;
            // Walks toward older entries; with times 300, 200, 100 and this at 150, it passes 200
            // and stops at 100, linking this between 200 and 100; testObj has a newer neighbour
            // here because it was reached through an older link.
            while (!testObj.m_rawBackedUp.equals(m_rawBackedUp) && testObj.m_olderVersion != null) {
	        testObj = testObj.m_olderVersion;
	        if (testObj.m_rawBackedUp.equals(m_rawBackedUp)) {
	            break;
		}
                if (testObj.m_rawBackedUp < m_rawBackedUp) {
		    m_newerVersion = testObj.m_newerVersion;
                    m_olderVersion = testObj;
                    testObj.m_newerVersion.m_olderVersion = this;
                    testObj.m_newerVersion = this;
		    linked = true;
		    break;
		}
	    }
	    // Reaching the end without linking makes this the oldest, as with 50 added to 300, 200,
	    // 100; an equal time, including a match with newObj itself, drops this entry, and when
	    // m_DDO is already null the entry is simply left unlinked.
	    if (!testObj.m_rawBackedUp.equals(m_rawBackedUp)) {
		if (!linked) {
		    testObj.m_olderVersion = this;
                    m_newerVersion = testObj;
		}
	    } else if (m_DDO != null) {
                //  same backup time already present: remove this duplicate
	        m_DDO.removeElement(this);
		m_DDO = null;
	    }
	    retObj = newObj;
	} else {
            // A newer time, such as 400 ahead of 300, makes this entry the new head and the
            // returned object.
            m_olderVersion = newObj;
            newObj.m_newerVersion = this;
	    retObj = this;
	}
	return retObj;
    }

    public RestoreInfoObject getFirst() {
        RestoreInfoObject first = this;
        // Follows newer links until one is null, which gives the head that addVersion returns.
        while (first.m_newerVersion != null)
                first = first.m_newerVersion;
        return first;
    }

    //
    //  Copies all but the version links
    //
    RestoreInfoObject
    makeCopy() {
	// Selection state, selectability, DirectoryDateObject, row handle and display size are not
	// copied either, and the result is a plain RestoreInfoObject even when called on a subclass.
	RestoreInfoObject newOne = new RestoreInfoObject();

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

    //
    //  Builds a space separated line of the restore fields with the given status
    //
    public String
    getRestoreInfo(String status) {
	// Emits thirteen values in an order that differs from the input indices: path length comes
	// before the status, and the two dates come last; a null field appears as the text null.
	StringBuffer sb = new StringBuffer(80);
	sb.append(m_lengthField);
	sb.append(" ");
	sb.append(m_gbMaskField);
	sb.append(" ");
	sb.append(m_rawPartField);
	sb.append(" ");
	sb.append(m_gbShiftField);
	sb.append(" ");
	sb.append(m_fileSize);
	sb.append(" ");
	sb.append(m_fileNumField);
	sb.append(" ");
	sb.append(m_blkNumField);
	sb.append(" ");
	sb.append(m_devNumField);
	sb.append(" ");
	sb.append(m_inImageField);
	sb.append(" ");
	sb.append(m_pathLength);
	sb.append(" ");
	sb.append(status);
	sb.append(" ");
	sb.append(m_startDate);
	sb.append(" ");
	sb.append(m_endDate);
	return sb.toString();
    }

    public String toString() {
        return m_fileName;
    }

    public CollationKey getKey() {
	return m_colKey;
    }

    public void setKey(CollationKey key) {
	m_colKey = key;
    }

    public int getSelState() { return m_selectionState; }
    /**
     * -1 means no type is known; subclasses return their own codes, such as 9 for directories.
     */
    public int getFileType() { return -1; }
    public boolean getSelectable() { return m_selectable; }
    public void setSelectable(boolean selectable) { m_selectable = selectable; }
    public ImageIcon getImage() { return null; }

    public String getFullPath() {
	// The path is joined with no separator, so it must already end in one: /usr/ and bin give
	// /usr/bin, and a null path gives the prefix null.
	return new StringBuffer(String.valueOf(m_path))
	    .append(m_fileName)
	    .toString(); 
    }

    public String getFileName() {
	return m_fileName; 
    }

}

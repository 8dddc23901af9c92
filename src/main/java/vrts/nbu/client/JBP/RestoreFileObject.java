/*
 * Represents a file entry in the restore list and derives its type code from the Unix mode bits in
 * the parsed fields. The code is 7 when the owner read bit is clear and 8 for a readable symbolic
 * link. Any other file gets a type that getFileType works out lazily from the file name and then
 * caches.
 */
package vrts.nbu.client.JBP;

public class RestoreFileObject extends RestoreInfoObject {
    /*
     * file permissions
     * masks
     */
    private static final int S_IFMT   = 0170000;    /* type of file */
    private static final int S_IREAD  = 0000400;    /* read permission, owner */
    private static final int S_IFLNK  = 0120000;    /* symbolic link */

    public RestoreFileObject(String[] fields,
		String fileName, String pathName,
		DirectoryDateObject ddo) {
	super(fields, fileName, pathName);
	m_selectionState = 0;
	m_DDO = ddo;

	String modeBits = fields[MODE_FIELD];
        // The mode is parsed as a decimal number, and a non-numeric field throws
        // NumberFormatException; for example, decimal 33188 is octal 0100644, which has the read
        // bit and a regular-file type, so m_fileType becomes -1.
        long mode = Long.parseLong(modeBits);
	m_fileType = 7;
	if ((mode & S_IREAD) != 0) {
	    if ((mode & S_IFMT) == S_IFLNK)
		m_fileType = 8;
	    else
                m_fileType = -1;  // resolved from the name in getFileType()
	}
    }

    protected RestoreFileObject() {
    }

    RestoreFileObject
    makePlaceHolder()
    {
	    // Copies every field except the version links, the DirectoryDateObject and the selection
	    // state, so the copy sits outside any version chain.
	    RestoreFileObject
	    newOne = new RestoreFileObject();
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

    public int
    getFileType() {
	 // The -1 marker is resolved only once; later calls return the cached code.
	 if (m_fileType == -1)
	    m_fileType = FileUtil.getFileType(m_fileName);
	 return m_fileType;
    }
}

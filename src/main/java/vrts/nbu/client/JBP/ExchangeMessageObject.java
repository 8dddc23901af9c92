/*
 * Message entry in an Exchange backup tree. The constructor splits a trailing angle-bracketed key
 * off the name into m_exchangeKey. getFileName and getFullPath join the key back on and cache the
 * result, while toString shows only the decoded name without the key.
 */
package vrts.nbu.client.JBP;

public class ExchangeMessageObject extends RestoreFileObject
{
    public String m_exchangeKey;
	private String fullPath;
	private String fileName;

    public ExchangeMessageObject(String[] fields, String path,
        String extraMaskFields, DirectoryDateObject parent)
    {
        super(fields, path, extraMaskFields, parent);
        // Fixes the type code to MESSAGE_IMAGE, which getFileType also returns.
        m_fileType = ClientConstants.MESSAGE_IMAGE;
        // split a trailing "<key>" off the message name
        if ( m_fileName.endsWith(">"))
        {
            int indexBrack = m_fileName.lastIndexOf("<");
            // Requires at least one character before '<': "Hello<k1>" becomes m_fileName "Hello"
            // and key "<k1>", keeping both brackets, while "<k1>" alone stays whole with a null
            // key.
            if ( indexBrack > 0)
            {
                m_exchangeKey = m_fileName.substring(indexBrack);
                m_fileName = m_fileName.substring(0, indexBrack);
            }
        }
    }
    private ExchangeMessageObject()
    {
        super();
    }
    /**
     * Copies the parsed fields and the key; the cached fullPath and fileName are not copied and
     * are rebuilt on the copy's first call.
     */
    RestoreFileObject makePlaceHolder()
    {
        ExchangeMessageObject newObj = new ExchangeMessageObject();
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
        newObj.m_exchangeKey = m_exchangeKey;
        return newObj;
    }
    public int getFileType()
    {
        return ClientConstants.MESSAGE_IMAGE;
    }

	public String getFullPath() {
		// Built on the first call and cached; later changes to m_path, m_fileName or m_exchangeKey
		// are not reflected.
		if( fullPath == null )
		{
			if ( m_exchangeKey != null )
				fullPath = m_path + m_fileName + m_exchangeKey;
			else fullPath = m_path + m_fileName;
		}
		return fullPath;
	}
    public String getFileName() {
        // Cached like fullPath, so it only reflects the name and key as they stood on the first
        // call.
        if (fileName == null) {
            if (m_exchangeKey != null)
                fileName = m_fileName + m_exchangeKey;
            else
                fileName = m_fileName;
        }
        return fileName;
    }

	public String toString() {
		return FileUtil.ExchangeToUnixName(m_fileName);
	}
}

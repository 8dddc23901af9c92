package vrts.nbu.client.JBP;

class  FileSize implements vrts.common.utilities.Comparable
{
    int gbShift;
    long fileSize;
    String displayValue;

    public FileSize(String gbShiftField, String fileSizeField)
    {
        // Either field failing to parse throws NumberFormatException out of the constructor.
        gbShift = Integer.parseInt(gbShiftField);
        fileSize = Long.parseLong(fileSizeField);
        if ( gbShift > 0 )
        {
            StringBuffer temp = new StringBuffer(15);
            // Size in KB: gbShift counts GB (1024*1024 KB) and fileSize is the remainder in bytes,
            // so shift 2 with 2048 bytes gives "2097154KB".
            temp.append(1024L * 1024 * gbShift + fileSize/1024);
            temp.append("KB");
            displayValue = temp.toString();
        }
        else displayValue = fileSizeField;
    }

    // Override toString() to show the string representation of the
    // filesize.

    public String toString()
    {
        return displayValue;
    }

    // Set the shifted and regular fields to -1 and clear the display value
	public void setNoDisplayValue()
	{
		gbShift = -1;
		fileSize = -1;
		displayValue = "";
	}

    // Orders by the gigabyte shift first, then by the remaining size
    public int compareTo(Object obj)
    {
        FileSize o = (FileSize) obj;
        if ( gbShift < o.gbShift )
        {
            return -1;
        } else if ( gbShift > o.gbShift )
        {
            return 1;
        }
        else
        {
            if ( fileSize < o.fileSize )
            {
                return -1;
        	}
        	else if ( fileSize > o.fileSize )
        	{
            	return 1;
        	}
        	else
        	{
	            return 0;
        	}
        }
    }

}

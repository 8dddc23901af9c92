/*
 * Directory entry that holds a Vector of child restore objects and derives its own selection state
 * from theirs. Children are added and removed by object identity. updateState must be called after
 * children change state for m_selectionState to follow.
 */
package vrts.nbu.client.JBP;

import java.util.Vector;

class DirectoryDateObject extends RestoreInfoObject
{
    Vector filesDirsBackedUp;

    public DirectoryDateObject(String[] fields, String path, String extraMaskFields)
    {
        super(fields, path, extraMaskFields);
        m_selectionState = UNSELECTED;
        filesDirsBackedUp = new Vector();
    }
    /**
     * Name-only constructor: skips the field parsing of the other constructor and marks
     * m_rawBackedUp as notInit.
     */
    public DirectoryDateObject(String dirName)
    {
        m_fileName = dirName;
        m_selectionState = UNSELECTED;
        m_rawBackedUp = notInit;
        filesDirsBackedUp = new Vector();
    }

    public void addElement(RestoreInfoObject obj)
    {
        filesDirsBackedUp.addElement(obj);
    }

    public void removeElement(RestoreInfoObject obj)
    {
        // Scans from the end and compares with ==, not equals, removing at most one entry; an
        // object not in the list leaves it unchanged.
        for(int i = filesDirsBackedUp.size() - 1; i >= 0; --i)
        {
            RestoreInfoObject o = (RestoreInfoObject)filesDirsBackedUp.elementAt(i);
            if(o == obj)
            {
                filesDirsBackedUp.removeElementAt(i);
                break;
            }
        }

    }

    public void updateState()
    {
        // An empty child list leaves empty true, so the directory becomes UNSELECTED.
        int index = 0;
        boolean empty = true, full = true;
        for(index = 0; index < filesDirsBackedUp.size(); ++index)
        {
            RestoreInfoObject obj = (RestoreInfoObject)filesDirsBackedUp.elementAt(index);

            // Example: children {UNSELECTED, FULLY_SELECTED} clear empty on the second child,
            // giving PARTIALLY_SELECTED; all UNSELECTED keeps empty true and gives UNSELECTED. A
            // child at NOT_SET_YET matches no branch and changes neither flag.
            if(obj.m_selectionState == FULLY_SELECTED)
                empty = false;
            else if(obj.m_selectionState == UNSELECTED)
                full = false;
            else if(obj.m_selectionState == PARTIALLY_SELECTED)
            {
                empty = false;
                full = false;
            }

            // Once both flags are false, further children cannot change the outcome, so the scan
            // stops early.
            if(full == false && empty == false)
                break;
        }

        if(empty == true)
            m_selectionState = UNSELECTED;
        else m_selectionState = PARTIALLY_SELECTED;
    }
    public int getFileType()
    {
        return DIR_IMAGE;
    }
}

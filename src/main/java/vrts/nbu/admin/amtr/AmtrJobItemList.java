/*
 * Keeps job items in a Vector and lets callers add them, remove them and look them up by id, alone
 * or together with a master server name. Removal calls destroy on each item first, so its
 * listeners get jobDestroyed. Cloning copies only the Vector, so both lists share the same item
 * objects.
 */
package vrts.nbu.admin.amtr;

import java.util.Enumeration;
import java.util.Vector;

//
// A simple way handle lists of job items.
//
// Maintains a list of job items allows addition, removal, cloning of
// lists of job items.
// 
class AmtrJobItemList
{
    Vector		jobItemList = new Vector();

    AmtrJobItemList()
    {
    }

    AmtrJobItemList(Vector v)
    {
	// Uses the given Vector directly rather than a copy, which is how cloneJobItemList hands over
	// its duplicate.
	jobItemList = v;
    }
    
    public void addJobItem(AmtrJobItem jobItem)
    {
	jobItemList.addElement(jobItem);
    }
    
    public void removeJobItem(AmtrJobItem jobItem)
    {
	// destroy runs even when the item is not in the list and removeElement finds nothing to
	// remove.
	jobItem.destroy();
	jobItemList.removeElement(jobItem);
    }

    public void removeAllJobItems()
    {
	
	for (Enumeration e = jobItemList.elements(); e.hasMoreElements(); )
	    ((AmtrJobItem)e.nextElement()).destroy();

	jobItemList.removeAllElements();
    }
    
    public AmtrJobItemList cloneJobItemList()
    {
	// Vector.clone is shallow: the new list holds the same item objects, so removing one from
	// either list destroys it for both.
	return new AmtrJobItemList((Vector)jobItemList.clone());
    }

    public AmtrJobItem getJobItemAt(int index)
    {
	return (AmtrJobItem)jobItemList.elementAt(index);
    }

    public AmtrJobItem getJobItem(int jobId)
    {
	AmtrJobItem returnValue = null;

	for (int loop = 0; loop < jobItemList.size(); loop++) {
	    AmtrJobItem jobItem = (AmtrJobItem)jobItemList.elementAt(loop);
	    // Returns the first item whose id matches, or null when none does; items with an unknown
	    // id report -1 from getJobId.
	    if (jobId == jobItem.getJobId()) {
		returnValue = jobItem;
		break;
	    }
	}

	return returnValue;
    }
	    
    public AmtrJobItem getJobItem(int jobId, String masterServer)
    {
	AmtrJobItem returnValue = null;

	for (int loop = 0; loop < jobItemList.size(); loop++) {
	    AmtrJobItem jobItem = (AmtrJobItem)jobItemList.elementAt(loop);
	    // Both the id and the master server name must match, so the same id under different master
	    // servers resolves to different items.
	    if (jobId == jobItem.getJobId() &&
		masterServer.equals(jobItem.getMasterServerName())) {
		returnValue = jobItem;
		break;
	    }
	}

	return returnValue;
    }
	    
    public int size()
    {
	return jobItemList.size();
    }
}

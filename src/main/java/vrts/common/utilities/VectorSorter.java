/*
 * Inserts one element into a Vector the caller keeps sorted, finding the slot by binary search and
 * using insertElementAt, or addElement when the slot is the end. The three variants differ only in
 * how two items compare: collated toString() text, CollationKeys from SortKey.getKey(), or
 * Comparable.compareTo. The ascending flag flips which side of a probe is kept. Duplicate
 * rejection uses Vector.contains, that is equals(), so an item that compares equal but is not
 * equals() is still inserted.
 */
package vrts.common.utilities;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Vector;

public class VectorSorter {

    private static final int DEBUG_LEVEL = 16;
    static Class vectorSorterClass;


    /**
     * adds element to the vector, sorted by the element's toString() value
     * assumes Vector is already sorted
     */
    public static void addSortedElement(Vector vector, Object element, boolean ascending) {
	addSortedElement(vector, element, ascending, true);
    }
  

    /**
     * adds element to the vector, sorted by the element's toString() value
     * assumes Vector is already sorted
     */
    public static void addSortedElement(Vector vector, 
					Object element, 
					boolean ascending, 
					boolean duplicatesAllowed) {
	// Collator.getInstance() uses the default locale, so the order follows that locale's collation
	// rules rather than raw character values.
	Collator collator = Collator.getInstance();
	int size = vector.size();
	// The search window is [min, max) and index is the probe; for an empty vector max is 0, the
	// loop is skipped, and the element is appended.
	int index = size/2;
	int min = 0;
	int max = size;

	if (!duplicatesAllowed) {
	    if (vector.contains(element)) {
		return;
	    }
	}

	// Example, ascending [b, d, f] adding e: d is smaller, so min 1 and index (1+3+1)/2 = 2; f is
	// larger, so max 2 and index 1; d again gives index (1+2+1)/2 = 2, equal to max, ending the
	// loop with [b, d, e, f].
	while (index < max) {
	    if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, "addElement(): min = " + min + ", max = " +
			      max + ", index = " + index);
	    }
	    Object test = vector.elementAt(index);
	    int comp = collator.compare(element.toString(), test.toString());
	
	    if (comp != 0) {
		if (comp < 0 ) {
		    if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "addElement(): " + element.toString() +
				      " less than " + test.toString());
		    }
		    if (ascending) {
			max = Math.min(index, max);
			index = index/2;
		    } else {
			min = Math.max(index, min);
			index = (index+max+1)/2;
		    }
		} else {  // comp > 0
		    if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "addElement(): " + element.toString() +
				      " greater than " + test.toString());
		    }
		    if (ascending) {
			min = Math.max(index, min);
			index = (index+max+1)/2;
		    } else {
			max = Math.min(index, max);
			index = index/2;
		    }
		} 
	    } else {
		if (Debug.doDebug(DEBUG_LEVEL)) {
		    debugPrintln(DEBUG_LEVEL, "addElement(): elements equal");
		}
		// On an equal comparison the new item goes at the matching index, ahead of the equal one
		// already there.
		break;
	    }
	}
	// index reaches size only when the new item belongs after every element.
	if (index == size) {
	    vector.addElement(element);
	} else {
	    vector.insertElementAt(element, index);
	}
    }    


    /**
     * adds element to the vector, sorted by the sort key's collation key
     * assumes Vector is already sorted
     */
    public static void addSortedElementByKey(Vector vector, 
					     SortKey key, 
					     boolean ascending, 
					     boolean duplicatesAllowed) {
	int size = vector.size();
	int index = size/2;
	int min = 0;
	int max = size;

	if (!duplicatesAllowed) {
	    // Detects a duplicate with key's equals(), not with its collation key.
	    if (vector.contains(key)) {
		return;
	    }
	}

	CollationKey cKey = key.getKey();

	while (index < max) {
	    if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, "addElement(): min = " + min + ", max = " +
			      max + ", index = " + index);
	    }
	    // Every element must be a SortKey, or this cast throws ClassCastException.
	    SortKey test = (SortKey)vector.elementAt(index);
	    int comp = cKey.compareTo(test.getKey());
	
	    if (comp != 0) {
		if (comp < 0 ) {
		    if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "addElement(): " + key.toString() +
				      " less than " + test.toString());
		    }
		    if (ascending) {
			max = Math.min(index, max);
			index = index/2;
		    } else {
			min = Math.max(index, min);
			index = (index+max+1)/2;
		    }
		} else {  // comp > 0
		    if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "addElement(): " + key.toString() +
				      " greater than " + test.toString());
		    }
		    if (ascending) {
			min = Math.max(index, min);
			index = (index+max+1)/2;
		    } else {
			max = Math.min(index, max);
			index = index/2;
		    }
		} 
	    } else {
		if (Debug.doDebug(DEBUG_LEVEL)) {
		    debugPrintln(DEBUG_LEVEL, "addElement(): elements equal");
		}
		break;
	    }
	}
	if (index == size) {
	    vector.addElement(key);
	} else {
	    vector.insertElementAt(key, index);
	}
    }
    

    /**
     * adds element to the vector, sorted by the elements compare method
     * assumes Vector is already in order as defined by the compare method 
     * of the comparable
     */
    public static void addComparableSortedElement(Vector vector, 
						  Comparable element, 
						  boolean ascending, 
						  boolean duplicatesAllowed) {
	int size = vector.size();
	int index = size/2;
	int min = 0;
	int max = size;

	if (!duplicatesAllowed) {
	    if (vector.contains(element)) {
		return;
	    }
	}

	while (index < max) {
	    if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, "addElement(): min = " + min + ", max = " +
			      max + ", index = " + index);
	    }
	    // Elements must be Comparable of a type element.compareTo accepts, and the vector must
	    // already be ordered by that same compareTo.
	    Comparable test = (Comparable)vector.elementAt(index);
	    int comp = element.compareTo(test);
	
	    if (comp != 0) {
		if (comp < 0 ) {
		    if (ascending) {
			max = Math.min(index, max);
			index = index/2;
		    } else {
			min = Math.max(index, min);
			index = (index+max+1)/2;
		    }
		} else {  // comp > 0
		    if (ascending) {
			min = Math.max(index, min);
			index = (index+max+1)/2;
		    } else {
			max = Math.min(index, max);
			index = index/2;
		    }
		} 
	    } else {
		break;
	    }
	}
	if (index == size) {
	    vector.addElement(element);
	} else {
	    vector.insertElementAt(element, index);
	}
    }


    /**
     * Caches the class on first use, then prints the prefixed message through Debug.println.
     */
    static void debugPrintln(int debugLevel, String message) {
	Class c = (vectorSorterClass != null) ? vectorSorterClass :
	(vectorSorterClass = loadClass("vrts.common.utilities.VectorSorter"));
	
	Debug.println(debugLevel, c.getName() + "-> " +
		      message);
    }


    /**
     * Converts ClassNotFoundException into the unchecked NoClassDefFoundError.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}

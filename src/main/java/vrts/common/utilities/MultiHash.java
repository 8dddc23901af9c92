package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps each key to a single value, or to a Vector once the key holds two or more values. A stored
 * Vector is what marks the multi-value case.
 */
public class MultiHash {

	private Hashtable hash;
	public static int DEBUG_LEVEL = 64;
/**
 * MultiHash constructor comment.
 */
public MultiHash() {
	hash = new Hashtable();
}
/**
 * MultiHash constructor comment.
 * @param initialCapacity int
 */
public MultiHash(int initialCapacity) {
	hash = new Hashtable(initialCapacity);
}
/**
 * MultiHash constructor comment.
 * @param initialCapacity int
 * @param loadFactor float
 */
public MultiHash(int initialCapacity, float loadFactor) {
	hash = new Hashtable(initialCapacity, loadFactor);
}
public synchronized void clear() {
	hash.clear();
}
public synchronized boolean containsKey(Object key) {
	return hash.containsKey(key);
}
public synchronized Enumeration keys() {
	return hash.keys();
}
/**
 * Returns all values stored under the key as a Vector (empty if none).
 */
public synchronized Vector get(Object key) {
        // A lone value is wrapped in a new Vector, so changes to that Vector are not stored. A
        // stored Vector is returned itself, so changes to it are stored.
        Vector v;
        Object obj = hash.get(key);
	if (obj != null && obj instanceof Vector) {
		v = (Vector)obj;
	} else {
		v = new Vector(); 
		if (obj != null) {
			v.addElement(obj);
		}
	}
	return v;
}
public boolean isEmpty() {
	return hash.isEmpty();
}
/**
 * Adds a value under the key; several values for one key are kept in a Vector.
 */
public synchronized void put(Object key, Object value) throws IllegalArgumentException {

	// if value is a vector, throw exception
	if (value instanceof Vector) {
		// A Vector value could not be told apart from the list of values kept for a key.
		throw new IllegalArgumentException("value is instance of Vector");
	}

	// if key does not exist in table, add value as is
	if (containsKey(key) == false) {
if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"put(): key " + key + " doesn't exist, adding " +
		"for first time, value = " + value);
	
		hash.put(key, value);

	} else {

if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"put(): key " + key + " already exists, adding " + value);

		// key already exists, check if vector or value object...
		Vector v;
		Object obj = hash.get(key);
		if (obj instanceof Vector) {
if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"put(): adding to existing vector");
			v = (Vector)obj;
		} else {
if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"put(): creating new vector");
			v = new Vector(); 

			hash.remove(key);

if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"put(): adding existing element " + obj + " to new vector");
			// The earlier value goes in first, so values stay in insertion order. Duplicate values
			// are kept as separate entries.
			v.addElement(obj);
			hash.put(key, v);
		}

if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"put(): adding new value " + value);

		// The Vector is already in the table, so adding the value is enough to store it.
		v.addElement(value);
	}
}
/**
 * Removes one value stored under the key.
 * @return the removed value, or null if it was not found
 */
public synchronized Object remove(Object key, Object value) {
Object obj;

if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"remove(" + key + ", " + value + ")");

	obj = hash.get(key);

if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"remove(): object after initial get = " + obj);

	// found key
	if (obj != null) {

if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"remove(): key found: " + key + ", value = " + obj);

		if (obj instanceof Vector) {
			// removeElement drops only the first equal element. A duplicate value stays stored
			// under the key.
			if (((Vector)obj).removeElement(value) == false) {
if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"remove(): value not found in vector: " + value);
				obj = null;
			} else {
if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"remove(): element removed from vector: " + value);
				if (((Vector)obj).size() == 0) {
if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"remove(): vector now empty");
					// An emptied Vector is dropped so that containsKey turns false with the last
					// value. A Vector left with one element stays a Vector.
					hash.remove(key);
				}
				obj = value;
			}

		} else if (obj.equals(value)) {

if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"remove(): removing " + value);
			hash.remove(key);
		} else {
if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL,
		"remove(); value doesn't match - " + value);
			obj = null;
		}
	}

	return obj;
}
/**
 * Returns the total number of values over all keys.
 */
public int size() {
	// Counts values, not keys. For example, key a holding three values and key b holding one gives
	// 4.
	int i = 0;
	// now test elements in the table
	Object obj;
	for (Enumeration keys = hash.elements(); keys.hasMoreElements(); ) {
		obj = keys.nextElement();
		if (obj instanceof Vector) {
			i += ((Vector)obj).size();
		} else {
			i++;
		}
	}

	// return
	return i;
}
void debugPrintln(int debugLevel, String str) {
	Debug.println(debugLevel, getClass().getName() + "-> " + str);
}
}

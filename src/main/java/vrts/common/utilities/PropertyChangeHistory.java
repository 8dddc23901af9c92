package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A data structure used to obtain the new and old values of changed properties
 * out of a PropertySheet. Each key is a property index, and the value is a Vector.
 * The first element of the Vector holds the original value, the last element
 * the most recent one.
 */

public class PropertyChangeHistory extends Hashtable {

	/**
	 * Public method to record a new value of a property.
	 *
	 * @param key      The property index (numeric).
	 * @param newValue The new value of the property.
	 */
	public void setChanged(String key, Object newValue) {
		// Each key maps to a growing Vector of values; the first entry is kept as the original and
		// the last as the latest.
		Object vectorObject = this.get(key);
		Vector v = null;

		if (vectorObject == null) {
			v = new Vector(10);
		}
		else {
			v = (Vector) vectorObject;
		}

		// Each call adds a value, even a duplicate or null; Vector accepts null entries.
		v.addElement(newValue);
		this.put(key, v);
	}

	/**
	 * Public method to record a new int value of a property.
	 *
	 * @param key      The property index (numeric).
	 * @param newValue The new value of the property.
	 */
	public void setChanged(String key, int newValue) {
		setChanged(key, new Integer(newValue));
	}

	/**
	 * Public method to record a new boolean value of a property.
	 *
	 * @param key      The property index (numeric).
	 * @param newValue The new value of the property.
	 */
	public void setChanged(String key, boolean newValue) {
		setChanged(key, new Boolean(newValue));
	}

	/**
	 * Public method to record a new String value of a property.
	 *
	 * @param key      The property index.
	 * @param newValue The new value of the property.
	 */
	public void setChanged(int key, String newValue) {
		setChanged(Integer.toString(key), newValue);
	}

	/**
	 * Public method to get the most recent value of a property.
	 *
	 * @param key The property index.
	 * @return The property value, or null if none was recorded.
	 */
	public Object getPreviousValue(String key) {
		Object vectorObject = this.get(key);
		Vector v = null;

		if (vectorObject == null) {
			return null;
		}
		else {
			v = (Vector) vectorObject;
		}

		try {
			// An empty Vector throws NoSuchElementException, which is turned into null here.
			return v.lastElement();
		}
		catch (NoSuchElementException nsee) {
			return null;
		}
	}

	/**
	 * Public method to get the most recent value of a property.
	 *
	 * @param k The property index.
	 * @return The property value, or null if none was recorded.
	 */
	public Object getPreviousValue(int k) {
		return getPreviousValue(Integer.toString(k));
	}

	/**
	 * Public method to get the original value of a property.
	 *
	 * @param key The property index.
	 * @return The property value, or null if none was recorded.
	 */
	public Object getOriginalValue(String key) {
		Object vectorObject = this.get(key);
		Vector v = null;

		if (vectorObject == null) {
			return null;
		}
		else {
			v = (Vector) vectorObject;
		}

		try {
			return v.firstElement();
		}
		catch (NoSuchElementException nsee) {
			return null;
		}
	}

	/**
	 * Public method to get the original value of a property.
	 *
	 * @param k The property index.
	 * @return The property value, or null if none was recorded.
	 */
	public Object getOriginalValue(int k) {
		return getOriginalValue(Integer.toString(k));
	}

	/**
	 * Keys are cast to String, so a non-String key put directly into this Hashtable throws
	 * ClassCastException.
	 */
	public String toString() {
		Enumeration keys = keys();
		StringBuffer text = new StringBuffer(500);

		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();

			text.append("KEY: ");
			text.append(key);
			text.append("\n");

			Vector v = (Vector) get(key);

			if (v != null) {
				Enumeration e = v.elements();
				int count = 0;

				while (e.hasMoreElements()) {
					Object o = e.nextElement();

					text.append(" Value #");
					text.append(count++);
					text.append(": ");
					text.append(o);
					text.append("\n");
				} // while()
			} // if
		} // while()

		return text.toString();
	}

	private void debugPrint(String s) {
		StringBuffer text = new StringBuffer(200);
		text.append("UTILS.PropertyChangeHistory-> ");
		text.append(s);
		Debug.println(1 << 9, text.toString());
	}

} // End PropertyChangeHistory class.

package vrts.common.utilities;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

/**
 * <p>
 * A PropertySheet is a way to display properties of an object.
 * </p>
 * <p>
 * A typical property sheet will have properties listed down the left
 * side of the sheet, with their corresponding values (and possibly
 * editors) on the right side of the sheet.
 * </p>
 * <p>
 * A custom editor can be provided for a property via the PropertyEditor.
 * </p>
 */
public interface PropertySheetObject {

	/**
	 * Get the number of properties with which this class is dealing.
	 * Each property is addressed by its index.
	 */
	public int getNumberProperties();

	/**
	 * Return a display name for the object being described by the property
	 * sheet
	 */
	public String getDisplayName();

	/**
	 * Get the property sheet tab name for these properties.
	 */
	public String getPropertySheetTabName();

	/**
	 * The property label, which appears on the left side of the property sheet.
	 * @param key The property index.
	 * @return The label to display.
	 */
	public String getPropertyLabel(int key);

	/**
	 * The property value, which appears on the right side of the property sheet.
	 * @param key The property index.
	 * @return The value to display.
	 */
	public Object getPropertyValue(int key);

	/**
	 * Return the right kind of property editor for the given
	 * property.
	 * @param key The property index.
	 * @return The property editor, or null, if the value can not be
	 * edited directly.
	 */
	public PropertyEditor getPropertyEditor(int key);

	/**
	 * Return the property descriptor for the given property.
	 *
	 * @param key The property index.
	 * @return The property descriptor, or null, if not having one.
	 */
	public PropertyDescriptor getPropertyDescriptor(int key);

}

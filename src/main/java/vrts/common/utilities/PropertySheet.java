package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.lang.reflect.Method;

/**
 * <p>
 * A default property sheet widget is provided to render the editor for each
 * property.
 * The default implementation uses GridBagLayout to render the property labels
 * and values.
 * Property value fields are defined in the PropertyEditor for a property. Each
 * property is presented on a new row on the property sheet.
 * </p>
 * <b>Restrictions</b>:
 * <ul>
 * <li>Only custom editors supplied by the PropertyEditor are used; other
 * values are shown as labels.
 * </ul>
 * <b>Notes</b>:
 * <ul>
 * <li>
 * The method that retrieves and displays the values for a property does
 * not respect the PropertyChangeListener. The property value simply gets
 * fetched once.
 * <li>
 * Original and new values are returned in a PropertyChangeHistory object.
 * </ul>
 */

public class PropertySheet extends Panel {
	public PropertySheet() {
		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
		panel = new Panel();
		panel.setLayout(new GridBagLayout());
		scrollPane.add(panel);
	}

	/**
	 * Scroll pane holding the property panel; scroll bars are shown as needed.
	 */
	private ScrollPane scrollPane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);

	/**
	 * Panel holding the property rows.
	 */
	private Panel panel;

	/**
	 * How many pixels to leave around the widget.
	 */
	private static final int OUTER_BORDER = 8;

	/**
	 * Specifies the minimum width of the property sheet (without
	 * the insets).
	 */
	private static final int MIN_WIDTH = 200;

	/**
	 * Specifies the minimum height of the property sheet (without
	 * the insets).
	 */
	private static final int MIN_HEIGHT = 200;

	/**
	 * An array of PropertyEditor's, each entry corresponding to the
	 * the property index in the PropertySheetObject. If the editor
	 * is null, then it is assumed that the property will not be
	 * editable.
	 */
	private PropertyEditor[] editors;

	/**
	 * An array of PropertyDescriptor's, each entry corresponding to the
	 * the property index in the PropertySheetObject.
	 */
	private PropertyDescriptor[] descriptors;

	private PropertySheetObject object;

	public void showObject(PropertySheetObject obj) {
		// Delete all of the panel's components, if any.
		panel.removeAll();
		// Descriptors are not cleared here, so they keep the previous object's array when the new
		// object is null or has no properties.
		editors = null;

		// Does the object have any visible properties? If not, just leave the panel blank.
		object = obj;
		if (obj == null) {
			return;
		}
		int cnt = obj.getNumberProperties();
		if (cnt < 1) {
			return;
		}

		// Build the property editing panel.
		editors = new PropertyEditor[cnt];
		descriptors = new PropertyDescriptor[cnt];

		for (int i = 0; i < cnt; i++) {
			// The first and last rows get the outer border on top and bottom respectively.
			boolean lastTime = (i == cnt - 1 ? true : false);
			boolean firstTime = (i == 0 ? true : false);
			String label = obj.getPropertyLabel(i);

			// Property label.
			if (label == null) {
				label = "";
			}
			PropertyDialog.constrain(new Label(label), panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(firstTime ? OUTER_BORDER : 0, OUTER_BORDER, 2, 5), 0.0, 0.0, 1, 1);

			// Property value.
			editors[i] = obj.getPropertyEditor(i);
			descriptors[i] = obj.getPropertyDescriptor(i);
			Object value = obj.getPropertyValue(i);
			// A null value becomes an empty String.
			if (value == null) {
				value = "";
			}

			// First, we try the custom editor supplied by the PropertyEditor.
			Component editorComponent = null;
			if (editors[i] != null) {
				// Only custom editors are shown; an editor without one still counts as editable
				// but is shown as a plain label.
				if (editors[i].supportsCustomEditor()) {
					editorComponent = editors[i].getCustomEditor();
					if (editorComponent == null) {
						debugPrint("showObject(): ERROR - NULL custom editor for property " + i);
					}
					else {
						editors[i].setValue(value);
					}
				}
			}

			// If there is no custom editor, use a label.
			if (editorComponent == null) {
				// Default case uses a label repainted to white, and the value
				// of the attribute inside.
				Label labelValue = new Label("");
				if (value != null) {
					labelValue.setText(value.toString());
				}
				labelValue.setBackground(Color.white);
				editorComponent = labelValue;

			}

			// Gridwidth 0 (REMAINDER) ends the row after the value; the last row uses height 0 and
			// weighty 1.0 to take up the leftover space.
			PropertyDialog.constrain(editorComponent, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(firstTime ? OUTER_BORDER : 0, 0, lastTime ? OUTER_BORDER : 2, OUTER_BORDER), 1.0,
					lastTime ? 1.0 : 0.0, // The last row takes the remaining vertical space.
					0, lastTime ? 0 : 1);
		}

	}

	/**
	 * Returns true if any of the fields for any of the properties
	 * are editable.
	 * @return boolean true if we have editable fields; false if not.
	 */
	public boolean hasEditableFields() {

		if (editors == null || editors.length < 1) {
			return false;
		}

		int cnt = editors.length;
		for (int i = 0; i < cnt; i++) {
			if (editors[i] != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Public method to obtain the changed values. The original and new
	 * values are stored inside a PropertyChangeHistory object.
	 */
	public PropertyChangeHistory getChangedValues() {

		// Do not try to get changed values if there was no object
		// or property editors.
		if (object == null) {
			return null;
		}
		// Returns null rather than an empty history when nothing is editable.
		if (editors == null || editors.length < 1) {
			return null;
		}

		PropertyChangeHistory history = new PropertyChangeHistory();
		int cnt = editors.length;
		for (int i = 0; i < cnt; i++) {
			if (editors[i] != null) {
				Object newVal = editors[i].getValue();
				Object oldVal = object.getPropertyValue(i);
				// Recording the old value first makes it the original and the editor value the
				// latest, so every editable property gets two entries even when unchanged.
				history.setChanged(Integer.toString(i), oldVal);
				history.setChanged(Integer.toString(i), newVal);
			}
		}

		debugPrint("getChangedValues(): Returning: \n" + history);

		return history;
	}

	/**
	 * Returns the size of the widget's outer border.
	 * @return Inset The widget's inset.
	 */
	public Insets getInsets() {
		return new Insets(OUTER_BORDER, OUTER_BORDER, OUTER_BORDER, OUTER_BORDER);
	}

	public Dimension getMinimumSize() {

		Dimension d = panel.getMinimumSize();
		// The width follows the panel's minimum but is at least MIN_WIDTH; the height is always
		// MIN_HEIGHT.
		Dimension dim = new Dimension(Math.max(d.width, MIN_WIDTH), MIN_HEIGHT);
		System.out.println("PropertySheet-> getMinimumSize(): Returning " + dim);
		return dim;
	}

	private void debugPrint(String s) {
		StringBuffer text = new StringBuffer(200);
		text.append("UTILS.PropertySheet-> ");
		text.append(s);
		Debug.println(1 << 9, text.toString());
	}

	public static void main(String[] args) {
		// Enables the 1 << 9 debug level so this class's debugPrint output is shown.
		Debug.debugLevel = (1 << 9 | 1);

		// Create the PropertySheetObject to display.
		PropertySheetObject sheetObject = new PropertySheetObject() {
			public String getDisplayName() {
				return "Object Display Name";
			}

			public String getPropertyLabel(int index) {
				return "Label #" + index;
			}

			public Object getPropertyValue(int index) {
				return "VALUE(" + index + ")";
			}

			public int getNumberProperties() {
				return 10;
			}

			public String getPropertySheetTabName() {
				return "Properties";
			}

			public PropertyEditor getPropertyEditor(int index) {
				if (index == 0) {
					return new DefaultLabelEditor();
				}
				else {
					return null;
				}
			}

			public PropertyDescriptor getPropertyDescriptor(int index) {
				if (index == 0) {
					Method getter = null;
					Method setter = null;
					PropertyDescriptor propertyDescriptor = null;
					try {
						propertyDescriptor = new PropertyDescriptor("property1", getter, setter);
					} catch (IntrospectionException e) {
						e.printStackTrace(Debug.out);
					}
					return propertyDescriptor;
				}
				return null;
			}

		};

		Frame frame = new Frame("Test");
		PropertySheet sheet = new PropertySheet();
		frame.setLayout(new BorderLayout());
		frame.add(sheet, BorderLayout.CENTER);
		sheet.showObject(sheetObject);
		frame.pack();
		frame.setSize(500, 600);
		frame.setVisible(true);
	}
}

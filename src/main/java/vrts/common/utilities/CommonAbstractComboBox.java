/*
 * Declares the abstract contract for a serializable combo-box container whose items are String
 * labels, optionally with an image, supporting editable text, selection by index or by value,
 * insertion and removal, and action and item listeners.
 */
package vrts.common.utilities;

import java.awt.Container;
import java.io.Serializable;

abstract class CommonAbstractComboBox 
extends Container 
implements Serializable 
{



	// API

	public abstract void setText(String value);
	public abstract String getText();

	/**
	 * setFont, isEnabled and setEnabled override concrete Component methods as abstract, so each
	 * implementation must supply them itself.
	 */
	public abstract void setFont(java.awt.Font font);

	public abstract boolean isEditable();
	public abstract void setEditable(boolean check);

	public abstract boolean isEnabled();
	public abstract void setEnabled(boolean enabledBoolean);

	public abstract void addActionListener(java.awt.event.ActionListener listener);
	public abstract void addItemListener(java.awt.event.ItemListener listener);

	public abstract void setToolTipText(String value);
	public abstract String getToolTipText();

	public abstract void addItem(String label);
	public abstract void addItem(java.awt.Image image, String label);

	public abstract void setSelectedIndex(int index);
	public abstract void setSelectedItem(String value);

	public abstract int getSelectedIndex();
	public abstract String getSelectedItem();

	public abstract void removeItemAt(int index);

	public abstract void removeAllItems();
	public abstract void insertItemAt(String label, int index);

}

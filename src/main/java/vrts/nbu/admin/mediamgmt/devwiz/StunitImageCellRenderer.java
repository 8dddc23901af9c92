/*
 * Renders a single table cell. A storage unit definition is shown as its name with a checked or
 * unchecked icon that follows its selected flag, and any other value is shown as its toString
 * text.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingTableCellRenderer;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;

public class StunitImageCellRenderer
	extends	SwingTableCellRenderer
	implements	MediaMgmtConstants
{
	protected	static ImageIcon checkedIcon;
	protected	static ImageIcon uncheckedIcon;
	static {
		try {
			checkedIcon = new ImageIcon(LocalizedConstants.URL_GF_MARK);
			uncheckedIcon = new ImageIcon(LocalizedConstants.URL_GF_UNMARK);
		}
		catch (Exception me) {
			me.printStackTrace(Debug.out);
		}
	}
	
	/**
	 *	Shows a storage unit's name with a checked or unchecked icon.
	 */
	protected	void	setValue(JTable table, Object value,
					int row, int column, int state)
	{
		String temp = null;
		
		// A null value clears the text. For values that are not storage units only the text is
		// set, and the icon is left unchanged.
		if (value != null) {
			temp = value.toString();
			
			if (value instanceof StorageUnitDefinition) {
				StorageUnitDefinition sud = (StorageUnitDefinition)value;
				setIcon(sud.isSelected() ? checkedIcon : uncheckedIcon);
				temp = sud.getName();
			}
		}
		setText(temp);
	}

	
}  // class StunitImageCellRenderer

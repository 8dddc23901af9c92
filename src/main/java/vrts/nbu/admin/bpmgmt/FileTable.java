package vrts.nbu.admin.bpmgmt;

import java.awt.AWTEventMulticaster;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.EditableTable;

/**
 * Class for the table that appears in the Add File dialog.
 */
public class FileTable extends EditableTable 
	implements ItemSelectable, LocalizedString, ListSelectionListener {

	/** Registers an ItemListener to receive events from this ItemSelectable. */
    private ItemListener itemListener;

	/** Constructs a new table with a single absolute path column. */
	public FileTable() {
		// One column only, so each row holds one path string.
		super(new String[] {LocalizedString.HEADER_ABS_PATH});
		
		// To determine when the user selects another item
		addSelectionListener(this);
	}

	/** Called when the user select's another row in the table.  This responds
		by generating an ItemEvent event. */
	public void valueChanged(ListSelectionEvent lse) {
		if (itemListener != null) {
			// The item is null and the state is always SELECTED, even when rows are deselected.
			// Listeners must call getSelectedObjects to learn what is selected now.
			ItemEvent selectEvent = new ItemEvent(this,
				ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED);
			itemListener.itemStateChanged(selectEvent);
		}
	}

    /**
     * Adds the specified item listener to receive item events from this
     * item-selectable object.
     */
    public void addItemListener(ItemListener il) {
		// The multicaster chains the listeners, so a single field can hold any number of them.
		// Adding null leaves the chain unchanged.
		itemListener = AWTEventMulticaster.add(itemListener, il);
    }

    /**
     * Removes the specified item listener so that the item listener no 
     * longer receives item events from this item-selectable object.
     */
    public void removeItemListener(ItemListener il) {
		itemListener = AWTEventMulticaster.remove(itemListener, il);
    }

    /** Returns the selected objects in the item-selectable object. */
    public Object[] getSelectedObjects() {
		return getSelectedRowObjects();
    }
	
	/** This returns the trimmed, non-empty absolute paths of this table's
		items as an array of Strings. */	
	public String[] getAbsolutePaths() {
		int rows = getRowCount();
		Vector vAPaths = new Vector(rows);
		for (int r = 0; r < rows; r++) {
			
			// Get the file information, if it has a path value
			// put it in the vector; ignore empty rows which shouldn't
			// be returned anyway.
			getRowObject(r);
			// Null and whitespace-only rows are skipped, and kept paths are trimmed, so "  /usr  "
			// becomes "/usr".
			String item = getRowDataValue(r);
			if (item != null) {
				item = item.trim();
				if (item.length() > 0) {
					vAPaths.addElement(item);
				}
			}
		}
		
		// Put the answers in the array then hand it off.
		String[] sAPaths = new String[vAPaths.size()];
		// With no usable rows an empty array is returned, never null.
		if (sAPaths.length > 0) {
			vAPaths.copyInto(sAPaths);
		}
		return sAPaths;
	}
}

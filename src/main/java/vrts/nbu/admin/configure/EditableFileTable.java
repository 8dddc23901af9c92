package vrts.nbu.admin.configure;

import java.awt.AWTEventMulticaster;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.Debug;
import vrts.common.utilities.EditableTable;

/**This maintains a managed list of Strings (typically file pathnames). Items can be deleted or added to the list. If one or more items is selected, an AWT ItemEvent will be generated. If no items are selected after one or more were selected, another ItemEvent will be generated. ItemEvent.getStateChange()==1 in this case. */
public class EditableFileTable extends EditableTable
	implements NBCatalogConfigConstants, NBConfMenuConstants, ListSelectionListener, NBCatalogAbstractFileTable {   
	private boolean initialized = false;  // graphics initialized?
	private ItemListener itemListener;


	/**
	* Constructor.
	 */
	public EditableFileTable() {
		super(new String[] { LocalizedStrings.ABSOLUTE_PATHNAME });
		addSelectionListener(this); // register to get list selection events
	}

 
	/**
	* Implements ListSelectionListener. Notifies the listener that the selection has been made or deselected. 
	*/

    public void valueChanged(ListSelectionEvent e) {
	    debugPrintln(80, "valueChanged(): e = " + e); 
	    if (itemListener != null) {
		    // Every selection change is reported as SELECTED with a null item, including a change
		    // that leaves no rows selected; listeners must read the selection themselves.
		    itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
			    null, ItemEvent.SELECTED));
	    }
    }


	/**
	 * Implements the NBCatalogAbstractFileTable interface.
	 */
	public void addItemListener(ItemListener listener) {
		// The multicaster allows several listeners and treats a null listener as no change.
		itemListener = AWTEventMulticaster.add(itemListener, listener);   
	}


	/**
	 * Implements the NBCatalogAbstractFileTable interface.
	 */
	public void removeItemListener(ItemListener listener) {   
		itemListener = AWTEventMulticaster.remove(itemListener, listener);
	}


	// Performs the same function as getSelectedRowObject() from TablePanel.
	public Object[] getSelectedObjects() {
		return getSelectedRowObjects();
	}


	/** 
	 * Gets the absolute pathnames that are currently in this list.
	 * @return path name strings (just the strings).
	 */
	public String[] getAbsolutePaths() {
		String pathName, trimmedPathName;
		Vector v;
		String[] pathNames;
		int rowCount = getRowCount();

		// Use the row count as the initial Vector capacity.
		v = new Vector(rowCount); 

		for(int index = 0; index < rowCount; index++) {
			// The row object is fetched but its value is not used.
			getRowObject(index);
			pathName = getRowDataValue(index);
			if (pathName != null) {
				trimmedPathName = pathName.trim();
				// Do not copy empty pathnames:
				if (trimmedPathName.length() > 0) {
					v.addElement(trimmedPathName); 
				}
			}
		}

		pathNames = new String[v.size()];
		if (pathNames.length > 0) { // don't copy to if size() of the vector is zero
			v.copyInto(pathNames);
		}  
   
		return pathNames;
	}


	/**
	 * Overridden to intialize the row so the vertical drop pattern is the correct height.
	 */
	public void insertRow(int index, String pathName) { 
		super.insertRow(index, pathName);

		// Row height is set only once, on the first insert while the table is visible; inserts
		// made while hidden leave it unset.
		if (!initialized && this.isVisible()) {  
			initializeRowHeight();
			initialized = true;
		}
	}


	/**
	 * Initializes the row height so the drop line is the correct height initially.
	 */
	public void initializeRowHeight() {   
	    super.initializeRowHeight();

	}


	/*
	* Print a debug message.
	* @param s String to print
	 */
	private final void debugPrintln(String s) {
		Debug.println(8, "EditableFileTable-> " + s, true);
		
	}     


	/**
	 * Print a debug message.
	 * @param traceFlag Trace flag in effect.
	 * @param s String to print.
	 */
	private final void debugPrintln(int traceFlag, String s) {     
		Debug.println(traceFlag, "EditableFileTable-> " + s, true);

	}

} // end of class

/* end of EditableFileTable.java */

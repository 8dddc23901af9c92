package vrts.nbu.admin.bpmgmt;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.DuplicateKeyException;
import vrts.common.utilities.ExtendedItemEvent;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowHandle;
import vrts.common.utilities.TableSelectionListener;

/**
 * Class TableManager is code that is common to components
 * that use the common components library CommonTable class.
 *
 * It is a helper class in the sense that the class maintains its own
 * data objects as well as providing convenience methods
 * for custom components to use in configuring their appearance
 * and maintaining their content.
 *
 */
public class TableManager extends BackupPolicyObject
    implements ItemSelectable,
               TableSelectionListener,
               DrillDownListener,
               PropertyChangeListener
{
    /**
     * Debug output in this class is printed only when Debug.doDebug accepts this level.
     */
    public static int DEBUG_LEVEL = 16;

    public static final long SERIALIZATION_VERSION = 1;

    /// Common Components table used as the view for data in this component.
    /// Data in this table is stored as objects in the rows.
    /// Changes to rows (labels, deletion, adding, etc) are synchronized
    /// with local data by a standard set of TableManager methods.
    CommonTable table;

    String firstColumnHeader;

    /// current list of selected data objects (i.e., details)
    /// based on row selection in the table
    TableDataObject[] selectedItems = new TableDataObject[0];

    /// keep a table of row handles to facilitate keeping track of which row
    /// a data object is assigned to in the table.  This in turn makes table updates
    /// less expensive operations
    Hashtable rowHandles = new Hashtable();

    /**
     * Multicaster chain built by addItemListener. While it is null, no selection or drill down
     * events are sent.
     */
    private ItemListener itemListener;

    boolean duplicateEntriesAllowed = false;

    /**
     * True while a row is being added or removed under the table lock. While it is set,
     * updateSelection only records updateSelectionRequired instead of rebuilding the selection
     * from half-changed rows.
     */
    private boolean tableChangeBusy = false;

    /**
     * Set when a selection change arrives during a busy add or remove. addLastRow and insertRow
     * check it and run updateSelection once the row change is complete.
     */
    private boolean updateSelectionRequired = false;

    // inner class for handling column width adjustment when the table becomes visible
    private TableAdjustmentListener tableAdjustmentListener;

    /**
     * One renderer instance is shared by every TableManager, so it must not keep per-table state.
     */
    private static TableDataObjectRenderer customRenderer =
        new TableDataObjectRenderer();

    /**
     * Constructor that creates new instance.
     *
     * @param tableName java.lang.String
     *         Name for the table that implements concept of rows.  If not null, any setting of
     *         table characteristics (e.g., row height or column width) will be stored within the
     *         table constructor, if persistent storage is available and have been selected.  All
     *         of the other constructors are implemented on top of this one and allow this parameter
     *         to be implicitly passed as null if their callers don't currently want to use persistent
     *         table storage.
     * @param firstColumnHeader java.lang.String
     *         label for the key column
     * @param columnNames String[]
     *         list of column header labels
     * @param multipleSelectionAllowed boolean
     *         passed as true if more than one entry at a time can be selected
     * @param duplicateEntriesAllowed boolean
     *         passed as true if this TableManager instance allows multiple rows
     *         with the same key column value
     * @exception ClassCastException if default table cell renderer cannot render the object.
     * @exception ClassNotFoundException
     * @exception IllegalAccessException
     * @exception InstantiationException
     */
    public TableManager(String tableName, String firstColumnHeader,
        String[] columnNames, boolean multipleSelectionAllowed,
        boolean duplicateEntriesAllowed)
    throws ClassCastException,
           InstantiationException, IllegalAccessException,
           ClassNotFoundException
    {

        // duplicate data (rows) prohibited if inquired
        this.duplicateEntriesAllowed = duplicateEntriesAllowed;

        // call common components table constructor
        if (tableName != null)
            this.table = CommonTable.getInstance(tableName, 1);
        else
            this.table = CommonTable.getInstance();

        // define the column label in the common components table
        this.firstColumnHeader = firstColumnHeader;
        // The key column is added first, so it is model column 0 and the caller's columns start at
        // 1. changeRowLabel, changeRowImage and the row data arrays all rely on this.
        this.table.addColumn(firstColumnHeader);

        // add each of the columns passed in by the client
        this.table.addColumns(columnNames);

        // set whether multiple selection is allowed in the table
        this.table.setMultipleSelectionAllowed(multipleSelectionAllowed);

        // entries in table are never selected by cell or by column
        // -- always by row
        this.table.setRowSelectionAllowed(true);
        this.table.setColumnSelectionAllowed(false);

        // Cells whose column class is RenderableObject are drawn by the value's own per-column
        // renderer.
        this.table.setDefaultRenderer(RenderableObject.class,
            customRenderer);

        // with initial window exposure, set the column widths to something
        // that looks OK given the new window size

        if(table.isUsingPersistentData() == false) { // check if we need to do layout
            // Only tables without stored settings get even column widths; with persistent data the
            // saved widths are left alone.
            tableAdjustmentListener = new TableAdjustmentListener(this);
            this.table.addComponentListener(tableAdjustmentListener);
        }

        // add listeners for selection change, drill down, and changes in any entry's
        // details
        this.table.addSelectionListener(this);
        // Selection changes arrive in selectionChanged and double clicks in processDrillDownEvent.
        this.table.addDrillDownListener(this);

        return;
    }


    public TableManager(String tableName, String firstColumnHeader,
        String[] columnNames, boolean multipleSelectionAllowed)
    throws ClassCastException,
           InstantiationException, IllegalAccessException,
           ClassNotFoundException
    {
        // this default constructor allows only one client of a given
        // common components table
        this(tableName, firstColumnHeader, columnNames,
             multipleSelectionAllowed, false);

        return;
    }

    public TableManager(String tableName, String firstColumnHeader,
        String[] columnNames, String titleBarText,
        boolean multipleSelectionAllowed,
        boolean duplicateEntriesAllowed)
    throws ClassCastException,
           InstantiationException, IllegalAccessException,
           ClassNotFoundException
    {
        this(tableName, firstColumnHeader, columnNames,
            multipleSelectionAllowed,  duplicateEntriesAllowed);

        this.table.addTableTitleBar(titleBarText);
    }

    public TableManager(String tableName, String firstColumnHeader,
        String[] columnNames, String titleBarText,
        boolean multipleSelectionAllowed)
    throws ClassCastException,
           InstantiationException, IllegalAccessException,
           ClassNotFoundException
    {
        this(tableName, firstColumnHeader, columnNames,
            titleBarText, multipleSelectionAllowed, false);
    }

    public TableManager(String firstColumnHeader,
        String[] columnNames, boolean multipleSelectionAllowed)
    throws ClassCastException,
           InstantiationException, IllegalAccessException,
           ClassNotFoundException
    {
        // this default constructor allows only one client of a given
        // common components table
        this(null, firstColumnHeader, columnNames,
             multipleSelectionAllowed);
    }

    public CommonTable getTable()
    {
        return table;
    }


    /**
     * Sets the text in the top title bar of the table.
     * @param title the text to set or null for no title
     */
    public void setTableTitle(String title)
    {
        table.setTableTitleText(title);
    }


    /**
     * Sets whether the table title should change color when the mouse
     * rolls over it.
     * @param autoHighlight true for auto-highlight, false for no highlight
     */
    public void setTableTitleAutoHighlight(boolean autoHighlight)
    {
        table.setTableTitleAutoHighlight(autoHighlight);
    }


    /**
     * Sets whether the table may change the order rows are displayed in
     * when the user clicks on a column heder.
     * @param sortable true to allow column header clicks to change
     * row order, false to disable
     */
    public void setSortable(boolean sortable)
    {
        table.setSortable(sortable);
    }


    /**
     * This method determines the width of the table and the number of columns
     * and uses that to determine how wide to make each column.  The widths of
     * the columns are first set to default values when adding the columns in the
     * constructor.
     */
    void adjustColumnWidths()
    {
        int columns = table.getColumnCount();
        Dimension rect = table.getSize();
        debugPrintln(DEBUG_LEVEL, "adjustColumnWidths(): table width = "+rect.width);
        // Even split with a 70 pixel floor. A 600 wide table with 4 columns gets 150 each; a 200
        // wide one gets 50, raised to 70, so the columns then total 280 and exceed the table
        // width. columns is at least 1 because the key column is always added.
        int newWidth = (rect.width / columns);
        debugPrintln(DEBUG_LEVEL, "adjustColumnWidths(): calculated new width = "+newWidth);
        newWidth = Math.max(newWidth, 70);
        for(int i = 0; i < columns; i++) {
            try {
                // A column index the table rejects is skipped, and the rest still get the width.
                table.setColumnWidth(i, newWidth);
            } catch (InvalidRowColumnException irce) {}
        } //endfor
        table.refresh();
        table.invalidate();
        // Needs the table to sit in a parent container. It is called from the adjustment listener
        // only after the table was shown or resized.
        table.getParent().validate();

        return;
    }

    public void selectionChanged()
    {
        updateSelection();
    }

    /**
     * This method is called if the table notifies us that something else that we need to
     * clean up has occurred (e.g., new rows have been selected, rows have been deleted, etc.).
     * We update the table of selected policies and signal to the table
     * manager's listeners that they should update their lists of selected policies.
     */
    private void updateSelection()
    {
        if(Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "updateSelection: tableChangeBusy = "+tableChangeBusy);

        // if in the process of adding/deleting items to the table, then set a flag
        // that will cause the surrounding code to update the list of selected objects
        TableDataObject[] newSelectedItems = new TableDataObject[0];
        // Adds and removes hold the same lock, so rows cannot change while the selected rows are
        // read.
        synchronized(table) {
            // During an add or remove, selection callbacks only set updateSelectionRequired; the
            // changing method calls back here once the row is complete.
            if(tableChangeBusy == false) { // not processing policy additions/removals
                // for all selected rows, update the local table of selected objects
                int[] selectedRows = table.getSelectedRows();
                if(Debug.doDebug(DEBUG_LEVEL))
                    debugPrintln(DEBUG_LEVEL, "updateSelection(): selected rows count = "
                        +selectedRows.length);

                if(selectedRows != null && selectedRows.length > 0) {
                    // allocate a new array into which we will fill up with details objects
                    newSelectedItems = new TableDataObject[selectedRows.length];
                    for(int i = 0; i < selectedRows.length; i++) {
                        try {
                            newSelectedItems[i] = getObjectAtRow(selectedRows[i]);
                            if(Debug.doDebug(DEBUG_LEVEL))
                                debugPrintln(DEBUG_LEVEL, "updateSelection(): selected TableDataObject = "
                                    +newSelectedItems[i]+", "+newSelectedItems[i].getClass().getName());
                        } catch(InvalidRowColumnException irce) {
                            debugPrintln(DEBUG_LEVEL, "updateSelection(): "+irce);
                            // the getObjectAtRow method returned a null, which shouldn't
                            // happen.  But if it does, clear up worries by setting the selected
                            // policies list to empty (i.e., getSelectedPolicies() should return
                            // an array of length zero and not null).
                            newSelectedItems = new TableDataObject[0];
                        } // end catch invalid row column exception
                    } // end for 0 to selectedRows.length
                } // end if not null and selected rows > 0

                // change the list of selected items to match the new list and
                // notify the manager of the change
                changeSelection(newSelectedItems);

            } // end if not add/removing policies
            else      // set a flag (processed by surrounding method) to update selection
                updateSelectionRequired = true;
        }

        return;
    }


    /**
     * This method is called when it is determined that the list of selected objects
     * needs to be updated.  It takes care of notifying the list of selected items to
     * the object that wants to know what's happening.
     * @param newSelectedItems the new list of TableDataObjects that are to replace the things that
     * had been selected before
     */
    private void changeSelection(TableDataObject[] newSelectedItems)
    {
        TableDataObject[] oldSelectedItems;
        synchronized(table) {
            // change the selected entries to the entries given.  Also create
            // a variable with the old layout of selected entries.  This is used later
            // when sending the entries to a listener, so the entries can be deselected
            oldSelectedItems = selectedItems;
            // The array is replaced, never filled in place, so an array already handed out by
            // getSelectedObjects keeps the old selection.
            selectedItems = newSelectedItems;
            // Item listeners run while the table lock is held. A listener calling back into this
            // manager on the same thread can reenter, since Java monitors are reentrant.
            sendSelectionEvent(selectedItems, oldSelectedItems);
        }
        return;
    }


    /**
     * Processes a drill down event from the table by sending a double click
     * event for the data object in each row where the drill down occurred.
     * @param fEvent the object representing the event
     */
    public void processDrillDownEvent(DrillDownEvent fEvent)
    {
        // Get the list of selected entries
        updateSelection();

        // examine each cell where the drill down occurred and fire off a
        // drill down event to the event listeners for its row.

        Point[] drillDownAt = fEvent.getCells();
        // updateSelection above runs first, so listeners hold the current selection before the
        // double click arrives. Each Point holds the column in x and the row in y. Several cells
        // in one row send one event per cell.
        for(int i = 0; i < drillDownAt.length; i++) {
            if(Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "processDrillDownEvent(): "+
                    "column = "+drillDownAt[i].x+", row = "+drillDownAt[i].y);

            // get the user data in the row where the drill down occurred and
            // fill out the TableDataObject
            try {
                // A row without a stored data object is logged and skipped; the other cells are
                // still processed.
                sendDoubleClickEvent(getObjectAtRow(drillDownAt[i].y));
            } catch(InvalidRowColumnException irce) {
                debugPrintln(DEBUG_LEVEL, "processDrillDownEvent(): InvalidRowColumnException "+irce);
            } // end catch failed to get row object
        } // end for all cells where mouse was pressed

        return;
    }


    /**
     * Take the given list of new selected items and compare it to the list
     * already in the item listener and make sure that those that are
     * selected in one differ from the other.
     * @param newSelectedItems the array of TableDataObjects that are now selected
     * @param oldSelectedItems the array of TableDataObjects that were selected before
     */
    private void sendSelectionEvent(
        TableDataObject[] newSelectedItems,
        TableDataObject[] oldSelectedItems)
    {
        if(itemListener != null) {

            // figure out list of entries that were de-selected avoiding
            // deselection of entries that are still selected according
            // to the new list
            int i, j;
            // Items are compared with equals, so an old item equal to one still selected gets no
            // DESELECTED event. The cost is the old count times the new count.
            for(i = 0; i < oldSelectedItems.length; i++) {
                for(j = 0; j < newSelectedItems.length; j++) {
                    if(oldSelectedItems[i].equals(newSelectedItems[j])) // old selected entry also selected now
                        break;
                } // end checking new selected entries list for this entry
                if(j >= newSelectedItems.length) {    // not selected anymore
                    if(Debug.doDebug(DEBUG_LEVEL)) {
                        debugPrintln(DEBUG_LEVEL, "sendSelectionEvent(): "+
                            "sending DESELECTED for "+oldSelectedItems[i]);
                    }
                    // Drill downs use ITEM_DOUBLE_CLICKED, so a listener can tell the two apart.
                    itemListener.itemStateChanged(
                        new ExtendedItemEvent(
                            this, ItemEvent.ITEM_STATE_CHANGED,
                            oldSelectedItems[i], ItemEvent.DESELECTED));
                }
            } // end checking for deselected entries

            // generate an add event for each entry that is selected
            for(j = 0; j < newSelectedItems.length; j++) {
                if(Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "sendSelectionEvent(): "+
                        "sending SELECTED for "+newSelectedItems[j]);
                }
                // Every item in the new list gets SELECTED, including ones already selected
                // before, so listeners must tolerate repeated SELECTED events for the same item.
                itemListener.itemStateChanged(
                    new ExtendedItemEvent(
                        this, ItemEvent.ITEM_STATE_CHANGED,
                        newSelectedItems[j], ItemEvent.SELECTED));
            } // end generating selection events for all other entries

        } // end if an item listener is defined

        return;
    }

    /**
     * Notifies the item listener that a drill down occurred
     * on the given data object.
     * @param drillDownAt the data object in the row where the drill down occurred
     */
    private void sendDoubleClickEvent(TableDataObject drillDownAt)
    {
        // dispatch drill down event
        if(itemListener != null) {
            // The data object is the event's item, sent as SELECTED with id ITEM_DOUBLE_CLICKED.
            itemListener.itemStateChanged(
                new ExtendedItemEvent(
                    this, ExtendedItemEvent.ITEM_DOUBLE_CLICKED,
                    drillDownAt, ItemEvent.SELECTED));
        }


        return;
    }


    ////////////////////////////////////////////////////////////////////////
    //
    // ATTRIBUTE CHANGES AND THEIR EVENT LISTENERS
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * This method watches for changes in any property of the TableDataObject that is relevant to its
     * presence in a table row.
     *
     * @param event java.beans.PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        if(Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "propertyChange("+event+")");

        // The property name is compared with equals, so it must not be null. Events for an object
        // that has no row handle are dropped by the change methods.
        String property = event.getPropertyName();

        // compare the event's property name with the names of properties that
        // are known to be of interest to the table manager, or at least to the
        // function that it provides
        if(property.equals(TableDataObject.ROW_LABEL_PROPERTY)) {
            rowLabelChanged(event);
        } else if(property.equals(TableDataObject.CONTENT_COLUMNS_PROPERTY)) {
            rowContentColumnsChanged(event);
        } else if(property.equals(TableDataObject.IMAGE_PROPERTY)) {
            imageChanged(event);
        } else if(property.equals(TableDataObject.ENABLED_PROPERTY)) {
            enabledChanged(event);
        }
        // otherwise do nothing

        return;
    }


    /**
     * This method gets called if some specific row in the table has a change of a property
     * that is closely related to how the row looks.  It is important because the table
     * manager's implementation also assumes that the row label and
     * other columns have multiple contents that share one object.  In other words,
     * the data object is both the row label and it and its associated object(s)
     * supply the content values for all other columns.
     *
     * @param event beans property change event from the row among other rows
     * in a table
     */
    private void imageChanged(PropertyChangeEvent event)
    {
        if(Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "imageChanged("+event+")");

        // update the image in the row where the change occured.
        // Since the image can only exist in the key column, only that
        // column gets updated.
        changeRowImage((TableDataObject)event.getSource());

        return;
    }

    private void enabledChanged(PropertyChangeEvent event)
    {
        if(Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "enabledChanged("+event+")");
 
        // The new value must be a Boolean; a null value fails when it is unboxed in setEnabledRow.
        setEnabledRow((TableDataObject)event.getSource(),
                      (Boolean)event.getNewValue());
        return;
    }


    /**
     * This method gets called if some specific row in the table has a change of a property
     * that is closely related to how the row looks.  It is important because the table
     * manager's implementation also assumes that the row label and
     * other columns have multiple contents that share one object.  In other words,
     * the data object is both the row label and it and its associated object(s)
     * supply the content values for all other columns.
     *
     * @param event beans property change event from the row among other rows
     * in a table
     */
    private void rowLabelChanged(PropertyChangeEvent event)
    {
        if(Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "rowLabelChanged("+event+")");

        // update the row label in the row where the change occured
        changeRowLabel((TableDataObject)event.getSource());

        return;
    }


    /**
     * This method gets called if some specific row in the table has a change of a property
     * that is closely related to how the row looks.  It is important because the table
     * manager's implementation also assumes that the row label and
     * other columns have multiple contents that share one object.  In other words,
     * the data object is both the row label and it and its associated object(s)
     * supply the content values for all other columns.
     *
     * @param event beans property change event from the row among other rows
     * in a table
     */
    private void rowContentColumnsChanged(PropertyChangeEvent event)
    {
        if(Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "rowContentColumnsChanged("+event+")");

        // update the content in the row where the change occured
        changeRowData((TableDataObject)event.getSource());

        return;
    }


    public void setMultipleSelectionAllowed(boolean allowed)
    {
        table.setMultipleSelectionAllowed(allowed);
        return;
    }


    ////////////////////////////////////////////////////////////////////////
    //
    // FUNCTIONS THAT ALTER THE TABLE DATA STRUCTURE
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * Removes all entries in the table.
     */
    public void removeAllRows()
    {
        if(Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "removeAllRows()");
        synchronized(table) {
            // selectedItems starts as an empty array and this class only ever replaces it with
            // non-null arrays. So the empty selection is always sent, even when nothing was
            // selected.
            boolean needsUpdate = selectedItems == null ? false : true;
            int count = table.getRowCount();
            for(int row = 0; row < count; row++) {
                try {
                    ((TableDataObject)table.getRowObject(row)).removeTableDataChangeListener(this);
                    // Each row object loses this manager as listener before the rows go, so later
                    // property changes from removed objects do not reach the table.
                    table.setRowObject(row, null);
                } catch(InvalidRowColumnException irce) {}
            }
            // Cleared together with the rows; findRow then throws for every old object.
            rowHandles.clear();
            table.removeRows();
            // flush the list of selected items
            if(needsUpdate)
                changeSelection(new TableDataObject[0]);
        }

        return;
    }


    /**
     * Clears the row selection in the table.
     */
    public void clearSelection()
    {
        boolean needsUpdate = selectedItems == null ? false : true;
        // Unlike removeAllRows, this does not take the table lock. Listeners get DESELECTED for
        // every previously selected item.
        table.clearSelection();
        // flush the list of selected items
        if(needsUpdate)
            changeSelection(new TableDataObject[0]);

        return;
    }


    /**
     * Removes a row from the table including its
     * various managers that keep track of selection
     * and multi-update.
     * @param rowToDelete the data object whose row is removed
     */
    public void removeRow(TableDataObject rowToDelete)
    {
        synchronized(table) {
            try {
                // Selection callbacks the table fires during the removal are held back by this
                // flag and replaced by the direct updateSelection below.
                tableChangeBusy = true;
                // An object not added through this manager has no handle, so findRow throws and
                // nothing is removed.
                int index = findRow(rowToDelete);
                table.removeRowAt(index);
                rowToDelete.removeTableDataChangeListener(this);
                rowHandles.remove(rowToDelete);
                tableChangeBusy = false;
                // A deferred request is covered by the updateSelection call that follows, so the
                // flag is dropped.
                updateSelectionRequired = false;
                // ensure that the selection list is updated
                updateSelection();
            } catch(InvalidRowColumnException irce) {
                tableChangeBusy = false;
                debugPrintln(DEBUG_LEVEL, "removeRow(): InvalidRowColumnException "+irce);
            }
        }

        return;
    }

    /**
     * Adds the given row to the table and keeps track of what row
     * the new row went into.
     * @param newRow the new row to add to the table
     * @exception DuplicateKeyException
     */
    public void addLastRow(TableDataObject newRow)
    throws DuplicateKeyException
    {
        // indicate that the table is change "busy"
        synchronized(table) {
            tableChangeBusy = true;
            // Records whether the current last row is selected, checked before the new row is
            // appended.
            boolean selectionExists =
                table.isRowSelected(table.getRowCount()-1);
            // add the row as the last row
            // create the data array with the
            // label in the first column and the content
            // in the other columns
            Object[] contentColumns = newRow.getContentColumns();
            // The label goes in slot 0 and the content from slot 1: label "x" with content
            // {"a","b"} gives {"x","a","b"}.
            Object[] tableData = new Object[contentColumns.length+1];
            System.arraycopy(contentColumns, 0, tableData, 1, contentColumns.length);
            tableData[0] = newRow.getRowLabel();
            table.addRowLast(tableData, newRow.getSmallImage(), newRow.isEnabled());
            // save the row handle which we will re-use if we subsequently need
            // to either change the row's data or find out which row the data is in for
            // selection purposes
            try {
                // Right after addRowLast the new row is the last one, at the row count minus one.
                RowHandle theRow = table.setRowObject(table.getRowCount()-1, newRow);
                // Keyed by the data object, so lookups depend on its equals and hashCode. Adding
                // an equal object again replaces the earlier handle.
                rowHandles.put(newRow, theRow);
            } catch(InvalidRowColumnException irce) {}    // impossible to have invalid row if you can addRowLast
            // Registered only after the handle is stored, so a property change from the object can
            // already be mapped to its row.
            newRow.addTableDataChangeListener(this);
            tableChangeBusy = false;
            // if a selection was caused by this row addition, then
            // update the selection manager and transmit the selection information
            // to one or more listeners.  NOTE that when the addLastRow() method is called from
            // other than simple user interface prompts, then it is quite possible that the policy
            // just added will end up selected when it did not select anything before.  This
            // case is handled by setting a flag during each row add or remove that gets serviced
            // by the table manager anytime it changes the selection list.
            if(selectionExists || updateSelectionRequired) {
                // Runs once, for a selection that existed before the add or a request deferred
                // during it.
                updateSelectionRequired = false;
                updateSelection();
            }
        }

        return;
    }

    /**
     * Inserts a row into the table in the indicated location which
     * is determined by finding the row number that matches the
     * given beforeRow.
     * @param newRow the row to insert
     * @param beforeRow the row before which the insertion is to occur
     * @exception DuplicateKeyException
     */
    public void insertRow(TableDataObject newRow, TableDataObject beforeRow)
    throws DuplicateKeyException
    {
        // indicate that the table is change busy
        synchronized(table) {
            try {
                // find the before row and get its row number
                int row = findRow(beforeRow);

                // findRow runs before the busy flag is set, so an unknown beforeRow throws before
                // anything changes.
                tableChangeBusy = true;

                // get the current selection before the insert
                int[] selectedRows = table.getSelectedRows();

                // create the array with the row label and content data
                // to add to the table
                Object[] contentColumns = newRow.getContentColumns();
                Object[] tableData = new Object[contentColumns.length+1];
                System.arraycopy(contentColumns, 0, tableData, 1, contentColumns.length);
                tableData[0] = newRow.getRowLabel();

                // insert the row with its options into the table
                // before the existing row
                table.addRowBefore(row, tableData, newRow.getSmallImage(), newRow.isEnabled());

                // save the row handle from adding the row in case we wind up needing
                // it for subsequent table changes or to find out which row number
                // it has
                try {
                    // After addRowBefore the new row sits at index row and beforeRow has moved
                    // down one, so the data object is attached at row.
                    RowHandle theRow = table.setRowObject(row, newRow);
                    rowHandles.put(newRow, theRow);
                } catch(InvalidRowColumnException irce) {}    // row is valid if you can do addRowBefore
                newRow.addTableDataChangeListener(this);
                tableChangeBusy = false;

                // if there was previously a selected row, update the table manager
                // and take whatever actions are necessary to inform it that the
                // selection has changed.
                if((selectedRows.length > 0) || updateSelectionRequired) {
                    // Rebuilt if any row was selected before the insert or a request was deferred
                    // during it.
                    updateSelectionRequired = false;
                    updateSelection();
                }
            } catch(InvalidRowColumnException irce) {
                debugPrintln(DEBUG_LEVEL, "insertRow(): InvalidRowColumnException "+irce);
                tableChangeBusy = false;
                updateSelectionRequired = false;
            }
        }

        return;
    }


    /**
     * Finds the row of the given TableDataObject and assigns it the object's
     * current row label.
     * @param theObject a TableDataObject that contains the change parameter, i.e., the
     * new row label.
     */
    private void changeRowLabel(TableDataObject theObject)
    {
        if(Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "changeRowLabel(): "+theObject);

        try {
            int row = findRow(theObject);
            String newLabel = theObject.getRowLabel();
            // The label always goes to model column 0, the key column.
            table.setValueAt(newLabel, row, 0);
        } catch(InvalidRowColumnException irce) {
            debugPrintln(DEBUG_LEVEL, "changeRowLabel(): InvalidRowColumnException "+irce);
        }
        // else if the change that occurred was made to a nonexistent row handle
        // then we do not implement the new row label in the table

        return;
    }


    /**
     * Find the TableDataObject among the known data objects/rows in the table.
     * @param theObject the TableDataObject to find
     * @return the row where this data object should be
     * @exception InvalidRowColumnException
     */
    private int findRow(TableDataObject theObject)
    throws InvalidRowColumnException
    {
        // -1 is never returned; a missing handle throws InvalidRowColumnException instead.
        int row = -1;

        // get the row handle saved during the last table insertion or update
        // for this TableDataObject and use it to find out what row number the object is
        RowHandle theRow = (RowHandle)rowHandles.get(theObject);
        if(theRow != null) {
            // The row number is taken from the handle on each call rather than kept as a number
            // here.
            row = theRow.getRow();
            if(Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "findRow(): returning "+row);
        } else  {// if the row handle is missing for some reason
            debugPrintln(DEBUG_LEVEL, "findRow: null handle for "+theObject.getRowLabel());

            //should never happen
            throw new InvalidRowColumnException();
        }

        return row;
    }


    /**
     * Finds the row of the given TableDataObject and assigns it the object's
     * current small image.
     * @param theObject a TableDataObject whose image changed
     */
    private void changeRowImage(TableDataObject theObject)
    {
        try {
            int row = findRow(theObject);
            // Only the key column shows an image.
            table.setImageAt(theObject.getSmallImage(), row, 0);
        } catch(InvalidRowColumnException irce) {
            // if the change that occurred was made to a nonexistent row handle
            // then we do not implement the new image in the table
        }

        return;
    }

    private void setEnabledRow(TableDataObject theObject, Boolean enabled)
    {
        try
        {
            int row = findRow(theObject);
            table.setEnabled(enabled.booleanValue(), row);
        } catch(InvalidRowColumnException irce) {
            // if the change that occurred was made to a nonexistent row handle
            // then we do not change the row's enabled state in the table
        }

        return;
    }


    /**
     * Puts the content columns of the given object into the table's row
     * for that object, starting with the cell after the key column.
     * @param theObject the TableDataObject that holds the objects
     * that might need to be put in the columns
     */
    private void changeRowData(TableDataObject theObject)
    {
        if(Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "changeRowData(): "+theObject);

        // set up the cell content data
        Object[] contentColumns = theObject.getContentColumns();
        // An empty content array leaves the row unchanged; the label is updated on its own.
        if(contentColumns.length > 0) {
            try {
                // change the existing content for the row specified in the theObject object
                int row = findRow(theObject);
                // The whole array is passed, with column 1 as the starting cell.
                table.setValueAt(contentColumns, row, 1);
            } catch(InvalidRowColumnException irce) {
                debugPrintln(DEBUG_LEVEL, "changeRowData(): InvalidRowColumnException "+irce);
            }
            // otherwise, no content columns, since the content will only come
            // from the row label that was changed already
        }

        return;
    }


    /**
     * This method allows any other objects to access the policy stored at the given location in
     * the table.
     *
     * @param index int
     *     which row offset to interrogate for an assigned TableDataObject
     * @returns  TableDataObject
     *     object that can be cast into TableDataObject
     */
    public TableDataObject getObjectAtRow(int index)
    throws InvalidRowColumnException
    {
        synchronized(table) {

            // A row with no data object is reported as InvalidRowColumnException, so callers never
            // receive null.
            TableDataObject theObject = (TableDataObject)table.getRowObject(index);
            if(theObject == null)
                throw new InvalidRowColumnException();
            return theObject;
        }
    }


    public void addItemListener(ItemListener fListener)
    {
        // The multicaster lets several listeners share the single itemListener field. A new
        // listener gets no event for items already selected and only sees later changes.
        itemListener = AWTEventMulticaster.add(itemListener, fListener);
        // in order to set the selected objects on this newly
        // added listener, the inner workings of the sendSelectionEvent
        // logic would have to treat the list of entries
        // as though it were new and not just add/remove something
        // that is already there
        return;

    }


    public void removeItemListener(ItemListener fListener)
    {
        // Removing a listener that was never added leaves the chain as it is.
        itemListener = AWTEventMulticaster.remove(itemListener, fListener);
        return;
    }


    ////////////////////////////////////////////////////////////////////////
    //
    // GET AND SET METHODS
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * This method allows anybody to get the complete list of selected entries
     * in the table as determined from mouse clicks on rows.  The method
     * returns an array of Objects that can be cast into TableDataObject objects.
     * The array is returned as a reference to a private variable rather than
     * as a copy of what is in the private variable.
     *
     * @return  java.lang.Object[]
     *         list of rows selected, as determined by the last time
     *         the row selection changed
     */
    public Object[] getSelectedObjects()
    {
        // This is the internal array, not a copy, so callers must not write to it. Selection
        // changes replace the array, so a held reference keeps the selection as of the call.
        return selectedItems;
    }


    /**
     * When the table first becomes visible, the column widths need to be set
     * so that each column gets an even amount of horizontal space for the prescribed
     * number of columns.  This listener waits for initial visibility and then
     * removes itself from the component that sent the event.
     */
    static class TableAdjustmentListener extends ComponentAdapter
    {
        /// to shorten access path
        private TableManager tableManager;

        /**
         * Invoked when the component has been resized.
         * @param event <code>ComponentEvent</code> generated by
         *  resizing the component
         */
        public void componentResized(ComponentEvent event)
        {
            // only once the central table has gained real width
            // can the column widths be adjusted
            if(tableManager.table.getSize().width > 0)
                componentShown(event);
        } ;

        /**
         * Invoked when the component has been made visible.
         * @param event the event to handle
         */
        public void componentShown(ComponentEvent event)
        {
            // disable listening for visibility
            Component component = (Component)event.getSource();
            // The listener removes itself before adjusting, so the widths are set only once and
            // later resizes keep what the user chose. A resize at width 0 never reaches here,
            // since every column would only get the 70 pixel floor.
            component.removeComponentListener(this);

            // now that the table is visible on the screen
            // we can set the default column widths
            tableManager.adjustColumnWidths();
            return;
        }

        /**
         * Constructor that stores a reference to the table manager
         * whose column widths are adjusted.
         * @param tableManager the manager object whose table is adjusted
         */
        TableAdjustmentListener(TableManager tableManager)
        {
            this.tableManager = tableManager;

            return;
        }
    } // end class TableAdjustmentListener

} // end class TableManager

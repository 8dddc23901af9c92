package vrts.nbu.admin.dmtr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Image;
import java.util.Hashtable;

import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.TableSelectionListener;

//-------------------------------------------------------------------------------------------------------
// COMMENTS
//
// The GenericTable class is the supertype class for the device monitor panel's main table(s).
// It functions as a wrapper for the CommonTable class and handles the operations common to
// the tables built on it.
//
//-------------------------------------------------------------------------------------------------------
class GenericTable extends CommonPanel implements DeviceMonitorConstants
{
    /**
     * table stays null if construction fails below; setTitle() and initColumnHeaders() return
     * early in that case. Rows are written only while tableLock is held, so a row index taken from
     * getRowCount() stays valid until its cells are filled.
     */
    protected CommonTable       table;

    // synchronization lock for table manipulations
    private Object tableLock = new Object();


    //----------------------------------------------------------------------------------------
    //------------------------------------- CONSTRUCTORS  ------------------------------------
    //----------------------------------------------------------------------------------------
    public
    GenericTable()
    {
	super();
	setLayout(new BorderLayout());

	try
	{
  	    // If any step throws, the error is only logged: table may be left null or partly set up,
  	    // and the panel then has no table in its center.
  	    table = CommonTable.getInstance();  
  	    table.setShowGrid( false );    
	    // Only one row can be selected at a time, so getSelectedObjects() normally returns a
	    // single entry.
	    table.setMultipleSelectionAllowed( false );
	    // A blank title bar is added now so setTitle() later only replaces its text.
	    table.addTableTitleBar( "  " );

    	    // add table to panel
	    add( table, BorderLayout.CENTER );
	}
	catch(Exception e)
	{
	    e.printStackTrace(Debug.out);
	    errorPrint("CONSTRUCTOR: ERROR - Unable to create table.");
	}
    }

    //-------------------------------- MEMBER VARIABLES --------------------------------------

    // data hashtable:   table's index keys are objects associated with a table row  
    // (NOTE: reallocated in display())
    private
    Hashtable tableObjects         = new Hashtable(10);

    // column attributes (set during initColumnHeaders() invocation)
    private int   uniqueColumn;
    /**
     * numberColumns and uniqueColumn stay 0 until initColumnHeaders() runs. Before that,
     * setValueAt() fills no cells and keys every object by column 0.
     */
    private int   numberColumns;

    // #objects in the data table
    private int   numberObjects;

    // cursor used to reflect an 'in-use' state during table refresh operations.
    private Cursor defaultCursor;
    /**
     * Both cursors are created lazily, on first use in setWaitCursor().
     */
    private Cursor waitCursor;

    //------------------------------------------------------------------------------------------
    //------------------------------ PUBLIC INTERFACE METHODS  ---------------------------------
    //------------------------------------------------------------------------------------------

    //------------------------------------------------------------------------------------------
    public void
    setTitle(String title)
    {
	// A null table means construction failed. A null title clears the text instead of passing null
	// on.
	if ( table == null )
	    return;

	if ( title == null )
	     table.setTableTitleText( "" );
	else
	     table.setTableTitleText( title );
    }

    //------------------------------------------------------------------------------------------
    public void
    clearSelection()
    {
	table.clearSelection();
    }

    //------------------------------------------------------------------------------------------
    // Initialize table's column header labels and fit each column's width to its header text.
    //------------------------------------------------------------------------------------------
    public void
    initColumnHeaders( TableObject headers )
    {
	// Error checking
	if ((table == null) || (headers == null))
	    return;

	// set column attributes
        numberColumns = headers.getNumberTableColumns();
        // uniqueColumn picks the column whose text identifies a row; getRow(), select() and
        // getObjectAt() all match on it.
        uniqueColumn  = headers.getUniqueColumn(); 
	
	// Read in headers
	String[] colHeaders = new String[numberColumns];
	for (int i=0; i<numberColumns; i++)
	    colHeaders[i] = headers.getTableColumnHeader(i);
	
	// Columns are created with zero rows; rows are added later, one at a time, by append() or
	// display().
	table.addColumnsRows( colHeaders, 0 );

	int width;
	try
	{
	    if (colHeaders != null)
	    {
		for (int i=0; i<colHeaders.length; i++)
		{
		    // Each width is fitted to its header text and then kept as the preferred width.
		    table.fitColumnWidthToHeaderText( i );
		    width = table.getColumnWidth( i );
		    table.setColumnPreferredWidth( i, width );
		}
	    }
	}
	catch( InvalidRowColumnException e )
	{
	     e.printStackTrace(Debug.out);
	}
    }

    //------------------------------------------------------------------------------------------
    public void
    addSelectionListener( TableSelectionListener listener )
    {
	table.addSelectionListener( listener );
    }

    //------------------------------------------------------------------------------------------
    public void
    addPopup( CommonPopupMenu menu )
    {
        menu.armMouse( table );
    }

    //------------------------------------------------------------------------------------------
    public void
    removePopup( CommonPopupMenu menu )
    {
        menu.disarmMouse( table );
    }

    //------------------------------------------------------------------------------------------
    public void
    removeRows()
    {
    	// With the hashtable dropped, select() returns early until display() or setValueAt() allocates a new one.
    	tableObjects = null;
	table.removeRows(); 
    }   

    //------------------------------------------------------------------------------------------
    public int 
    getNumberObjects()
    {
	// Counts only the non-null objects passed to the last display(); append() does not change it.
	return numberObjects;
    }

    //------------------------------------------------------------------------------------------
    // The following convenience method can be employed when an object's data has changed
    // without a change in its unique key value.  In this case, there is no need to blow away
    // the original table entry and append a new entry for that object...we can preserve the
    // original placement (row#) and just stuff the new value in the slot.
    //------------------------------------------------------------------------------------------
    public void
    refreshDisplay( TableObject objectToRefresh )
    {
	if (objectToRefresh == null)
	    return;
	    
	// need to synchronize table display operations
	synchronized (tableLock)
	{
	    // Locate object's table position/row# via its unique column value
	    int row = getRow( objectToRefresh );
	    // A row is only rewritten in place. An object with no matching row is logged and not
	    // appended.
	    if (row >= 0)
	    {   
	    	// at this point, assume we re-use same object ref in hashtable,
	    	// merely setting its data to the values of the TableObject param.

            debugPrint( 8, "refreshDisplay(): Update row #"+
                          row+"  Data: "+objectToRefresh);

	    	setValueAt( row, objectToRefresh );   
	    	return;
	    }
        
	    debugPrint("refreshDisplay(): ERROR - unable to refresh data; object's row not found." );

	} // end of synchronized block
    }

    //------------------------------------------------------------------------------------------
    // Locates the specified TableObject's row# within the table.  Match is based on 
    // comparisons of the TableObject's unique column value with the column's values
    // of all occupied table elements.
    //------------------------------------------------------------------------------------------
    public int
    getRow( TableObject objectToRefresh )
    {
    	if (objectToRefresh == null)
	    return -1;
	    
        // Not synchronized itself. Callers that need a stable row number hold tableLock, as
        // refreshDisplay() does.
        int row,nRows = table.getRowCount();
	String columnValue, currTableValue;
	boolean isBlankValue;

	// Match is by exact text of the unique column. Blank cells never match, so an object whose key
	// is blank is never found. A cell that throws is logged and the scan goes on.
	columnValue = objectToRefresh.getColumnValue(uniqueColumn);
	for (row=0; row<nRows; row++)
	{
	    try
	    {
		currTableValue = table.getValueAt(row, uniqueColumn);				
		isBlankValue   = isBlank(currTableValue);
									
		// compare entry's unique column with the table's column value for this table row
		if (!isBlankValue && currTableValue.equals(columnValue))
		    return row;					
	    }
	    catch(Exception e)
	    {
		e.printStackTrace( Debug.out );
	    }
	}
	
	debugPrint("getRow(): ERROR - unable to find row# of object: "+objectToRefresh);
	return -1;
    }

    //------------------------------------------------------------------------------------------
    public void
    append( TableObject objectToAdd )
    {
	if (objectToAdd == null)
	    return;
	    
	// need to synchronize table display operations
	synchronized (tableLock)
	{
	    // The row is added and the count read under the same lock, so lastRow is the row just
	    // added even with concurrent appends.
	    table.addRowsLast(1);
	    int tableLength = table.getRowCount();
	    int lastRow = tableLength - 1;
            
            debugPrint( 8, "append(): at row # "+lastRow+"  Object: "+objectToAdd);

	    setValueAt( lastRow, objectToAdd );

	} // end of synchronized block
    }

    //------------------------------------------------------------------------------------------
    public void
    display( TableObject[] allObjects )
    {
	numberObjects = 0;
	// A null array is treated as empty.
	int nItems = (allObjects == null ? 0 : allObjects.length);

	// need to synchronize table display operations
	synchronized (tableLock)
	{
	    // Allocate just-in-time hashtable (must employ synchronization)
	    int iSize = Math.max( nItems, 10 );
	    // A new hashtable per call drops the keys of objects no longer shown. It has at least 10
	    // slots: 3 items gives 10, 50 items gives 50.
	    tableObjects = new Hashtable(iSize);
	    
	    table.removeRows();
	
	    debugPrint("display(): #objects="+ nItems );
	    // Empty input leaves the table cleared. The wait cursor has not been set yet, so there is
	    // nothing to restore.
	    if (nItems < 1)
	       return;
	       
	    // show a wait cursor while the table is being filled
	    setWaitCursor( true );

            // row advances only for non-null entries, so nulls leave no gaps: [a, null, b] fills
            // rows 0 and 1, and numberObjects becomes 2.
            for (int i=0, row=0; i<nItems; i++)
            {
	    	if (allObjects[i] == null)
	    	{
	            debugPrint( 16, "display(): WARNING - objects["+i+"] is null" );
	    	    continue;
	    	}

		numberObjects++;
		table.addRowsLast(1);
            
                debugPrint( 8, "display(): Object# "+i+"  "+allObjects[i]);

		setValueAt( row++, allObjects[i] );
            }

	} // end of synchronized block

	// The panel is hidden and shown again only after every row is filled, and outside the lock.
	setVisible( false );
	setVisible( true );
	
	// Reached only when rows were loaded, matching the setWaitCursor(true) above.
	setWaitCursor( false );
    }

    //----------------------------------------------------------------------------------------
    // Receives a TableObject whose values are to given to the GUI table for display
    // in the row position indicated as an int parameter.
    //----------------------------------------------------------------------------------------
    private void
    setValueAt( int row, TableObject object )
    {
	// Callers hold tableLock and pass a row that already exists. The object is keyed by its unique
	// column value. Hashtable rejects a null key, and a second object with the same key replaces
	// the first in the lookup.
	if (object == null)
	{
	    debugPrint("setValueAt(): ERROR - null object");
	    return;
	}

	// create (or update) hashtable reference for this object.
	if (tableObjects == null)
	    tableObjects = new Hashtable(10);
	tableObjects.put( object.getColumnValue(uniqueColumn), object );
	
	String value;
	Image  icon;
	int    column;
	try
	{
	    for (column=0; column<numberColumns; column++)
	    {
	        // Load String icon labels (if any) and then its image (if specified).
	        // NOTE: failures setting a column's image are ignored

                try
	        {
	            // this will initialize the GUI table text value
	            value = object.getColumnValue(column);
	            // A failing text cell is logged, and the remaining columns are still written.
	            table.setValueAt( value, row, column );
	        }
	        catch(Exception e)
	        {
	       	    e.printStackTrace(Debug.out);
	        }

	        try
	        {
	            // this will initialize the GUI table image value
	            icon = object.getColumnImage(column);
	            // Image failures are dropped without logging.
	            table.setImageAt( icon, row, column );
	        }
	        catch(Exception e) { } // do nothing	
	    }
	
	    // Set the dimmed attribute of the row.
	    table.setDimmed( object.isDimmed(), row );
	}
	catch( InvalidRowColumnException e )
	{
	     e.printStackTrace( Debug.out );
	     errorPrint("setValueAt(row="+row+"): ERROR - invalid row number???");
	}
    }

    //------------------------------------------------------------------------------------------
    public void
    select( TableObject selectionObject )
    {
	// clear user's prior selection
	clearSelection();

	// Selection is cleared before the null check, so select(null) leaves nothing selected.
	if (selectionObject == null)
	    return;
	
	// scan table's displayed contents for a String match on the selectionObject's unique value
	String columnValue = selectionObject.getColumnValue(uniqueColumn);
	if (tableObjects == null)
	{
            debugPrint( "select(): ERROR - object="+ selectionObject +" not found in empty hashtable.");
	    return;
	}

        debugPrint( "select(): object="+selectionObject);

	int row = -1;

	// need to synchronize table operations 
	synchronized (tableLock)
	{ 	    
	    int nRows = table.getRowCount();
	    try
	    {
		String currTableValue;
		// The scan does not stop at a match; every row holding the value is passed to
		// setRowSelectionInterval() in turn.
		for (int i=0; i<nRows; i++)
		{
		    currTableValue	= table.getValueAt(i, uniqueColumn);
									
		    // if table column has the sought for value, select this row;
		    // the search continues over all rows
		    if ((currTableValue != null) && (currTableValue.equals(columnValue)))
		    {
                        debugPrint( "select(): select row "+i);

			// save row# in case of exception and highlight it in table
			row = i;
		    	table.setRowSelectionInterval(row,row);
		    }
		}

	    }
	    catch ( InvalidRowColumnException e )
	    {
	    	e.printStackTrace( Debug.out );
	    	errorPrint("select(): Unable to select row="+row+"/object="+selectionObject);
	    }
	    
	} // end of synchronized block	    

    }
    
    //------------------------------------------------------------------------------------------
    // Sets/unsets the wait cursor to the GUI (during table display operations)
    //------------------------------------------------------------------------------------------
    private void
    setWaitCursor( boolean isBeingUsed )
    {
        debugPrint( "setWaitCursor("+isBeingUsed+")");

	// create cursors if they haven't been already
        if (defaultCursor == null)
            defaultCursor = new Cursor( Cursor.DEFAULT_CURSOR );
        if (waitCursor == null)
            waitCursor    = new Cursor( Cursor.WAIT_CURSOR );
    	
	if (isBeingUsed)
	    setCursor( waitCursor );
        else
	    setCursor( defaultCursor );
    }

    //------------------------------------------------------------------------------------------
    public boolean
    isRowSelected()
    {
	int[] selectedRows = table.getSelectedRows();
    	
	if ((selectedRows == null) || (selectedRows.length <= 0))
	    return false;

	return true;
    }
    
    // Look up the table's key value at this row within the table.  Use this value to index 
    // into the internal hashtable for the associated TableObject.   If index not recognized or
    // value is null, return null.
    private TableObject
    getObjectAt( int row )
    {
	try
	{
	    // The lookup uses the cell's current text, which must equal the key stored by
	    // setValueAt(). An invalid row yields null.
	    String key = table.getValueAt(row, uniqueColumn);
	    return (TableObject)tableObjects.get(key);
	}
	catch( InvalidRowColumnException e )
	{
	    return null;
	}
    }

    //------------------------------------------------------------------------------------------
    public TableObject
    getSelectedObject()
    {
	TableObject[] selectionObjects = getSelectedObjects();
	
	if ( selectionObjects == null || selectionObjects.length < 1 )
	    return null;
	    
	// With multiple selection disabled, this is the object of the single selected row.
	return selectionObjects[0];
    }

    //------------------------------------------------------------------------------------------
    public TableObject[]
    getSelectedObjects()
    {
	int[] selectedRows = table.getSelectedRows();
        int   nSelected    = ((selectedRows == null) ? 0 : selectedRows.length);
    	
	// Returns null, not an empty array, when nothing is selected. Entries may be null when a row's
	// key has no hashtable entry.
	if ( nSelected < 1 )
	    return null;
	    
	// load selection objects
	TableObject[] selectionObjects = new TableObject[nSelected];
	// Used only to build the debug line below.
	StringBuffer message = new StringBuffer(200);
	for (int i=0; i<nSelected; i++)
	{
	    try
	    {
	    	message.append(" row#");
		message.append( Integer.toString(selectedRows[i]) );
		message.append( "-" );
	        selectionObjects[i] = getObjectAt( selectedRows[i] );
	        message.append( (selectionObjects[i] == null ? "NULL" : selectionObjects[i].getColumnValue(uniqueColumn)));
	    }
	    catch ( Exception e )
	    {
	    	e.printStackTrace( Debug.out );
	    	errorPrint("getSelectedObjects(): ERROR - bad index into array: "+
	    		     selectedRows[i]);
	    }
	}

        debugPrint( "getSelectedObjects(): returning: "+message.toString());

	return selectionObjects;
    }    

    //------------------------------------------------------------------------------------------
    protected String
    nullToEmptyString( String string )
    {
        if (string == null)
            return "";
        else
            return string;
    }

    //------------------------------------------------------------------------------------------
    protected boolean
    isBlank( String string )
    {
	// Whitespace-only strings count as blank.
	if ((string == null) || (string.trim().length() < 1))
	    return true;   
        else
            return false;
    }

    //-----------------------------------------------------------------------------------------
    // First argument specifies the debug level at which the error is printed.
    //-----------------------------------------------------------------------------------------
    private void
    errorPrint( String message )
    {
        // Errors always log at level 4; the one-argument debugPrint() uses 16.
        Debug.println( 4,
                       "DMTR.GenericTable-> " + message, true );
    }

    //-----------------------------------------------------------------------------------------
    private void
    debugPrint( int level, String message )
    {
        Debug.println( level,
                       "DMTR.GenericTable-> " + message, true );
    }

    //-----------------------------------------------------------------------------------------
    private void
    debugPrint( String message )
    {
        Debug.println( 16,
                        "DMTR.GenericTable-> " + message, true );
    }

}  // end of class

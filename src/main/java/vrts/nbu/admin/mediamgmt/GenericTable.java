/*
 * Shows TableObjects in a single-selection table, one row per object, taking cell text and images
 * from each object's column accessors. initColumnHeaders() sets the column count and the unique
 * column that the other methods depend on, so it comes first. The unique column's text is the key
 * of a Hashtable from key to object. Rows are found and selected rows are mapped back to objects
 * by matching that text in the table's cells. display() replaces all rows and the map, append()
 * adds one row, and refreshDisplay() rewrites the row of an object already shown.
 */
package vrts.nbu.admin.mediamgmt;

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

class GenericTable extends CommonPanel implements MediaMgmtConstants
{
	protected CommonTable table;
	/**
	 * Two objects with the same unique-column text share one key, so the later one replaces the
	 * earlier in the map.
	 */
	private Hashtable tableObjects = new Hashtable( 10 );
  
	/**
	 * Both stay 0 until initColumnHeaders() runs; until then setValueAt() writes no cells, but it
	 * still stores objects under their column-0 text.
	 */
	private int uniqueColumn;
	private int numberColumns;
	/**
	 * Counts only the non-null objects of the last display(); append() and removeRows() leave it
	 * unchanged.
	 */
	private int numberObjects;
  
	private Cursor defaultCursor;
	private Cursor waitCursor;

	public GenericTable()
	{
		setLayout( new BorderLayout() );
      
		try
		{
			// If creation fails, table stays null; setTitle(), initColumnHeaders() and
			// setColumnVisibility() check for that before using it.
			table = CommonTable.getInstance();
            table.setShowGrid( false );
			table.setMultipleSelectionAllowed( false );
			table.addTableTitleBar( "  " );   // the title bar is not displayed without a graphic or text
			add( table, "Center" );
		}
		catch ( Exception e )
		{
			e.printStackTrace( Debug.out );
			errorPrint( "CONSTRUCTOR: ERROR - Unable to create table." );
		}
	}
  
	public void setTitle( String sTitle )
	{
		if ( table == null )
		{
			return;
		}
      
		if ( sTitle == null )
		{
			table.setTableTitleText( "" );
		}
		else
		{
			table.setTableTitleText( sTitle );
		}
	}

	public void clearSelection()
	{
		table.clearSelection();
	}

	public void initColumnHeaders( TableObject oneTableObject )
	{
		int nInd;
		if ( ( table == null ) || ( oneTableObject == null ) )
		{
			return;
		}

		numberColumns = oneTableObject.getNumberTableColumns();
		uniqueColumn = oneTableObject.getUniqueColumn();

		String[] headers = new String[numberColumns];
		for ( nInd = 0; nInd < numberColumns; nInd++ )
		{
			headers[nInd] = oneTableObject.getTableColumnHeader( nInd );
		}
		// The header columns are created with zero rows, and each column is then sized to fit its
		// header text.
		table.addColumnsRows( headers, 0 );
		try
		{
			if ( headers != null )
			{
				for ( nInd = 0; nInd < headers.length; nInd++ )
				{
					table.fitColumnWidthToHeaderText( nInd );
				}
			}
		}
		catch ( InvalidRowColumnException e )
		{
			e.printStackTrace( Debug.out );
		}
		setColumnVisibility( oneTableObject );
	}

	/**
	 * Hides each column that the object says to hide and shows the others.
	 */
	public void setColumnVisibility( TableObject oneTableObject )
	{
		if ( ( table == null ) || ( oneTableObject == null ) )
		{
			return;
		}
		try
		{
			for ( int nInd = 0; nInd < numberColumns; nInd++ )
			{
				// The false argument is passed on each column; the headers are redrawn once, after
				// the loop.
				table.hideColumn( nInd, oneTableObject.hideColumn( nInd ), false );
			}
		}
		catch ( InvalidRowColumnException e )
		{
			e.printStackTrace( Debug.out );
		}
		table.redrawColumnHeaders();
	}

	/**
	 * Dims or undims every row shown.
	 */
	public void setDimmed( boolean dim )
	{
		int nRowCount = table.getRowCount();
		try
		{
			for ( int nInd = 0; nInd < nRowCount; nInd++ )
			{
				table.setDimmed( dim, nInd );
			}
		}
		catch ( InvalidRowColumnException e )
		{
			e.printStackTrace( Debug.out );
		}
		table.repaint();
	}

	public void addSelectionListener( TableSelectionListener l )
	{
		table.addSelectionListener( l );
	}

	public void addPopup( CommonPopupMenu menu )
	{
		menu.armMouse( table );
	}

	public void removePopup( CommonPopupMenu menu )
	{
		menu.disarmMouse( table );
	}

	public void removeRows()
	{
		// Rows and map are reset together so that no key points to a row that no longer exists.
		tableObjects = new Hashtable( 10 );
		table.removeRows();
	}

	public int getNumberObjects()
	{
		return numberObjects;
	}

	public void refreshDisplay( TableObject oneObject )
	{
		int row;
		if ( oneObject == null )
		{
			return;
		}
		
		row = getRow( oneObject );
		if ( row < 0 )
		{
			debugPrint( "refreshDisplay(): ERROR - unable to refresh data; object's row not found." );
			return;
		}
		
		debugPrint( "refreshDisplay(): Update row #" + row + "  Data: " + oneObject );
		setValueAt( row, oneObject );
	}

	public int getRow( TableObject oneObject )
	{
		if ( oneObject == null )
		{
			return -1;
		}

		int nRowCount = table.getRowCount();
		// Rows are scanned in order, blank cells are skipped and a failure on one row is logged
		// before the scan goes on. With keys "A", "", "B" and target "B", the result is 2.
		String strTarget = oneObject.getColumnValue( uniqueColumn );
		String strValue;
		int nInd;

		for ( nInd = 0; nInd < nRowCount; nInd++ )
		{
			try
			{
				strValue = table.getValueAt( nInd, uniqueColumn );
				if ( isBlank( strValue ) )
				{
					continue;
				}
				if ( strValue.equals( strTarget ) )
				{
					return nInd;
				}
            }
			catch ( Exception e )
			{
				e.printStackTrace( Debug.out );
			}
		}

		debugPrint( "getRow(): ERROR - unable to find row# of object: " + oneObject );
		return -1;
	}

	public void append( TableObject oneObject )
	{
		int row;
		if ( oneObject == null )
		{
			return;
		}

		table.addRowsLast( 1 );
		// After adding one row, the new row is the last one; with 5 rows, its index is 4.
		row = table.getRowCount() -1; // Make zero-based
		debugPrint( "append(): at row # " + row + "  Object: " + oneObject );
		setValueAt( row, oneObject );
	}

	public void display( TableObject[] objects )
	{
		int row = 0;
		int ind = 0;
		numberObjects = 0;
		int count = objects == null ? 0 : objects.length;
		// The map is sized for the objects, with at least 10 slots.
		tableObjects = new Hashtable( Math.max( count, 10 ) );

		table.removeRows();

		debugPrint( "display(): #objects=" + count );

		if ( count < 1 )
		{
			return;
		}
		// The wait cursor is used only when there is something to fill; an empty array has already
		// returned.
		setWaitCursor( true );

		while ( ind < count )
		{
			if ( objects[ind] == null )
			{
				debugPrint( 4, "display(): WARNING - objects[" + ind + "] is null" );
			}
			else
			{
				numberObjects++;
				table.addRowsLast( 1 );
				debugPrint( 4, "display(): Object# " + ind + "  " + objects[ind] );
				setValueAt( row, objects[ind] );
				// Row and object indexes diverge at nulls: {a, null, b} puts a in row 0 and b in
				// row 1, and numberObjects becomes 2.
				row++;   // only non-null objects get a row
			}
			ind++;
		}

		setVisible( false );
		setVisible( true );
		
		setWaitCursor( false );
	}

	private void setValueAt( int row, TableObject oneObject )
	{
		String strValue;
		Image img;
		int col;

		if ( oneObject == null )
		{
			debugPrint( "setValueAt(): ERROR - null object" );
			return;
		}

		String strKey = oneObject.getColumnValue( uniqueColumn );
		// The object is stored under its key before any cell is written, so a lookup by key still
		// finds it if a cell write fails.
		tableObjects.put( strKey, oneObject );
		try
		{
			for ( col = 0; col < numberColumns; col++ )
			{
				try
				{
					// A failing cell is logged and the next one is still written; failures for
					// images, below, are ignored without a log.
					strValue = oneObject.getColumnValue( col );  // should not be null
					table.setValueAt( strValue, row, col );
				}
				catch ( Exception e ) {  e.printStackTrace( Debug.out ); }

				try
				{
					img = oneObject.getColumnImage( col );
					table.setImageAt( img, row, col );
				}
				catch ( Exception e )  {  }
			}
			// Each row's dimming follows its own object, so display() and append() keep the dim
			// state per row.
			table.setDimmed( oneObject.isDimmed(), row );
		}
		catch ( InvalidRowColumnException e )
		{
			e.printStackTrace( Debug.out );
			debugPrint( "setValueAt(row=" + row + "): ERROR - invalid row number???" );
		}
	}

	public void select( TableObject oneObject )
	{
		clearSelection();
		if ( oneObject == null )
		{
			return;
		}

		String strKey = oneObject.getColumnValue( uniqueColumn );
		// Every reset assigns a new Hashtable, so this check only guards the field being null.
		if ( tableObjects == null )
		{
			debugPrint( "select(): ERROR - object=" + oneObject + " not found in empty hashtable." );
			return;
		}
      
		debugPrint( "select(): object=" + oneObject );
		int rowCount = table.getRowCount();
		String val;
		try
		{
			// The scan does not stop at the first match; each row whose key matches is passed to
			// setRowSelectionInterval.
			for ( int nInd = 0; nInd < rowCount; nInd++ )
			{
				val = table.getValueAt( nInd, uniqueColumn );
				if ( val == null )
				{
					continue;
				}
				if ( val.equals( strKey ) )
				{
					debugPrint( "select(): select row " + nInd );
					table.setRowSelectionInterval( nInd, nInd );
				}
			}
		}
		catch ( InvalidRowColumnException e )
		{
			e.printStackTrace( Debug.out );
		}
	}

	private void setWaitCursor( boolean enable )
	{
		debugPrint( "setWaitCursor(" + enable + ")" );
		// Both cursors are created on the first call and reused afterwards.
		if ( defaultCursor == null )  // first call
		{
			defaultCursor = new java.awt.Cursor( java.awt.Cursor.DEFAULT_CURSOR );
		}
		if ( waitCursor == null )  // first call
		{
			waitCursor = new java.awt.Cursor( java.awt.Cursor.WAIT_CURSOR );
		}
		
		if ( enable )
		{
			setCursor( waitCursor );
		}
		else
		{
			setCursor( defaultCursor );
		}
	}


	public boolean isRowSelected()
	{  
		int[] selectedRows = table.getSelectedRows();
		return (selectedRows != null && selectedRows.length > 0);
	}

	private TableObject getObjectAt( int selectedRow )
	{
		try
		{
			// A key missing from the map gives null, and an invalid row also gives null.
			String key = table.getValueAt( selectedRow, uniqueColumn );
			return (TableObject)tableObjects.get( key );
		}
		catch ( InvalidRowColumnException e ) { }
		return null;
	}

	public TableObject getSelectedObject()
	{
		TableObject[] objects = getSelectedObjects();
		// Only the first selected object is returned, or null when no row is selected.
		if (objects==null || objects.length<1)  return null;
		return objects[0]; 
	}   
	
	public TableObject[] getSelectedObjects()
	{
		int nInd;
		TableObject returnObjects[] = null;

		int[] selectedRows = table.getSelectedRows();
		TableObject theObject = null;
		int count = ( selectedRows == null ) ? 0 : selectedRows.length;
      
		// No selection yields null, not an empty array.
		if ( count < 1 )
		{
			return null;
		}

		returnObjects = new TableObject[count];
		StringBuffer msg = new StringBuffer( 200 );
      
		for ( nInd = 0; nInd < count; nInd++ )
		{
			try
			{
				msg.append( " row#" );
				msg.append( Integer.toString( selectedRows[nInd] ) );
				msg.append( "-" );
				// An entry stays null when its row's key is not in the map; the debug text then
				// shows "NULL" for it.
				returnObjects[nInd] = getObjectAt( selectedRows[nInd] );
				String key;
				if ( returnObjects[nInd] == null )
				{
					key = "NULL";
				}
				else
				{
					key = returnObjects[nInd].getColumnValue( uniqueColumn );
				}
				msg.append( key );
			}
			catch ( Exception e )
			{
				e.printStackTrace( Debug.out );
				errorPrint( "getSelectedObjects(): ERROR - bad index into array: " + selectedRows[nInd] );
			}
		}
		debugPrint( "getSelectedObjects(): returning: " + msg.toString() );
		return returnObjects;
	}

	protected String nullToEmptyString( String str )
	{
		if ( str == null )
		{
			return "";
		}
		return str;
	}

	protected boolean isBlank( String str )
	{
		if ( ( str == null ) || ( str.trim().length() < 1 ) )
		{
			return true;
		}
		return false;
	}

	private void errorPrint( String msg )
	{
		Debug.println( 4, "MM.GenericTable-> " + msg, true );
	}
   
	private void debugPrint( int level, String msg )
	{
		Debug.println( level, "MM.GenericTable-> " + msg, true );
	}
   
	private void debugPrint( String msg )
	{
		Debug.println( 4, "MM.GenericTable-> " + msg, true );
	}

}

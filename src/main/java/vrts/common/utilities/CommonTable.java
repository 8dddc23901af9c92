package vrts.common.utilities;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.table.TableCellRenderer;

/**
  *  This class represents a multi-column table.
  */

public abstract class CommonTable extends Container implements Externalizable
{   
    /**
      *  Used to set the alignment of a column to the center position.
      */
    public static final int CENTER = 0;
    /**
      *  Used to set the alignment of a column to the left position.
      */
    public static final int LEFT = 1;
    /**
      *  Used to set the alignment of a column to the right position.
      */
    public static final int RIGHT = 2;

    /**
     * Debug.doDebug levels used by this class. PERSISTENCE_DEBUG_LEVEL gates the persistence
     * tracing below.
     */
    static int DEBUG_LEVEL = 1024;
    static int PERSISTENCE_DEBUG_LEVEL = 1;

    /**
      *  Serialization version used by <B><CODE>getInstance(String)</CODE></B>.
      */
    public static final long DEFAULT_SERIALIZATION_VERSION = -1;


    /**
      *  Object used for synchronization of persistent data.
      */
    protected static Object persistenceLock = new Object();

    /**
      *  Hashtable of persistent tables.
      */
    private static PersistenceHash namedTables = null;

    /**
      *  Our persistence client object.  Used in calls to 
      *  persistence registry.
      */
    private static TablePersistenceClient persistenceClient =
        new TablePersistenceClient();

    /**
      *  Whether we have registered ourselves with the persistence
      *  registry.
      */
    private static boolean registered = false;

    /**
      * Returns the hash of persistent tables; used for debugging.
      */
    static PersistenceHash getTableState()
    {
        // Reads the shared map under the same lock that guards writes to it. The result is null
        // until registerPersistence has run.
        synchronized (persistenceLock)
        {
            if ( Debug.doDebug(PERSISTENCE_DEBUG_LEVEL) )
            {
                Debug.println(CommonTable.class, PERSISTENCE_DEBUG_LEVEL, "getTableState(): namedTables = " + namedTables);
            }
            return namedTables;
        }
    }

    /**
      *  Gets an instance of common table with no serialization-versioning.
      *
      *  @exception ClassNotFoundException
      *             Thrown when the class of a specified name 
      *             is not found.
      *
      *  @exception InstantiationException
      *             Thrown when an application tries to create an instance 
      *             of a class using the newInstance method in class Class, 
      *             but the specified class object cannot be instantiated 
      *             because it is an interface or is an abstract class.
      *
      *  @exception IllegalAccessException
      *             Thrown when an application tries to reflectively create 
      *             an instance (other than an array), set or get a field, 
      *             or invoke a method, but the currently executing method 
      *             does not have access to the definition of the specified 
      *             class, field, method or constructor.
      */
    public static CommonTable getInstance()
        throws ClassNotFoundException, InstantiationException, IllegalAccessException
    {
        // Always a SwingTable, even though the declared exceptions suggest reflective creation.
        return new SwingTable(); 
    }


    /**
      *  Gets an instance of common table with serialization-versioning.
      *
      *  @param  tableName
      *          the name of the persistent table to find or create
      *
      *  @param  serialVersionUID
      *          the serialization version ID of the class being created.
      *          <I>If this number does not match that of a currently-existing
      *          table, a new table instance will be created.</I>  You
      *          should bump up this number whenever you change the internal
      *          structure of your serialized data.  Old saved table information
      *          probably won't apply in that case.
      *  
      *
      *  @exception ClassNotFoundException
      *             Thrown when the class of a specified name 
      *             is not found.
      *
      *  @exception InstantiationException
      *             Thrown when an application tries to create an instance 
      *             of a class using the newInstance method in class Class, 
      *             but the specified class object cannot be instantiated 
      *             because it is an interface or is an abstract class.
      *
      *  @exception IllegalAccessException
      *             Thrown when an application tries to reflectively create 
      *             an instance (other than an array), set or get a field, 
      *             or invoke a method, but the currently executing method 
      *             does not have access to the definition of the specified 
      *             class, field, method or constructor.
      */
    public static CommonTable getInstance( String tableName, long serialVersionUID )
        throws ClassNotFoundException, InstantiationException, IllegalAccessException 
    {
        return getPersistentTable( tableName, serialVersionUID );
    }

    /**
      *  Gets a persistent table with the default serialization version.
      */
    public static CommonTable getInstance( String tableName )
        throws ClassNotFoundException, InstantiationException, IllegalAccessException 
    {
        // Tables fetched through this method share DEFAULT_SERIALIZATION_VERSION, so they match
        // each other's stored entries.
        return getInstance( tableName, DEFAULT_SERIALIZATION_VERSION );
    }

    /**
     * Returns the table stored under tableName if its version matches. Otherwise it creates a new
     * one and stores it, replacing any older entry. The whole lookup-or-create runs under
     * persistenceLock, so two callers with the same name get the same instance.
     */
    private static CommonTable getPersistentTable( String tableName, long serialVersionUID )
        throws ClassNotFoundException, InstantiationException, IllegalAccessException 
    {
        // A new table is built with this lock held, and building it takes the component tree lock;
        // a component being shown holds the tree lock and asks for its table. Taking the tree lock
        // first keeps the two in the same order.
        synchronized ( new java.awt.Panel().getTreeLock() ) {
        synchronized ( persistenceLock )
        {
            if ( Debug.doDebug(PERSISTENCE_DEBUG_LEVEL) )
            {
                Debug.println(CommonTable.class, PERSISTENCE_DEBUG_LEVEL, "getPersistentTable(): tableName: " + tableName);
            }

            // Loads namedTables from the persistence service the first time, so it is never null
            // below.
            if ( ! registered )
            {
                registerPersistence();
            }

            if ( Debug.doDebug(PERSISTENCE_DEBUG_LEVEL) )
            {
                Debug.println(CommonTable.class, PERSISTENCE_DEBUG_LEVEL, "getPersistentTable(): namedTables: " + namedTables);
            }

            CommonTable t = (CommonTable) ( namedTables.get( tableName ) );

            // A version mismatch discards the stored table. The new one then overwrites it in the
            // map.
            if ( t != null && t.getSerializationVersion() != serialVersionUID )
            {
                if ( Debug.doDebug(PERSISTENCE_DEBUG_LEVEL) )
                {
                    Debug.println(CommonTable.class, PERSISTENCE_DEBUG_LEVEL, "getPersistentTable(): persistent table " + tableName + " found but version doesn't match: " + serialVersionUID + " vs. " + t.getSerializationVersion());
                }
                t = null;
            }

            if ( t == null )
            {
                if ( Debug.doDebug(PERSISTENCE_DEBUG_LEVEL) )
                {
                    Debug.println(CommonTable.class, PERSISTENCE_DEBUG_LEVEL, "getPersistentTable(): persistent table " + tableName + " not found");
                }

                // New tables come from getInstance(), so they are always SwingTable.
                t = getInstance();
                t.setSerializationVersion( serialVersionUID );

                if ( Debug.doDebug(PERSISTENCE_DEBUG_LEVEL) )
                {
                    Debug.println(CommonTable.class, PERSISTENCE_DEBUG_LEVEL, "getPersistentTable(): created new table " + t);
                }
            }

            // Make sure it is stored in the hashtable so that 
            // we will get it back the next time.
            namedTables.put( tableName, t );

            // Calling again with the same name and version returns this same object.
            return t;
        }
        }
    }



    /**
      * Registers us for persistence.
      * NOTE: must already be synchronized on persistenceLock in
      * the calling method.
      */
    private static void registerPersistence()
    {
        // Runs at most once because registered is set at the end. If a runtime exception escapes
        // before then, the next call retries.
        if ( ! registered )
        {
            if ( Debug.doDebug(PERSISTENCE_DEBUG_LEVEL) )
            {
                Debug.println(CommonTable.class, PERSISTENCE_DEBUG_LEVEL, "CommonTable registering for persistence");
            }
            try
            {
                // Registers under the client's class name. The stored hash is then fetched for
                // that client.
                PersistenceService.register( persistenceClient, persistenceClient.getClass().getName() );
                // A PersistenceStateException skips the assignment, and namedTables is left as it
                // was, null on the first call.
                namedTables = PersistenceService.getClientData( persistenceClient );
                if ( Debug.doDebug(PERSISTENCE_DEBUG_LEVEL) )
                {
                    Debug.println(CommonTable.class, PERSISTENCE_DEBUG_LEVEL, "registerPersistence(): namedTables = " + namedTables);
                }

            } catch ( PersistenceStateException pse )
            {
                if ( Debug.doDebug(PERSISTENCE_DEBUG_LEVEL) )
                {
                    Debug.println(CommonTable.class, PERSISTENCE_DEBUG_LEVEL, "registerPersistence(): " + pse.toString() );
                }
            }
 
            // Falls back to an empty hash when there is no saved data or the lookup failed.
            if ( namedTables == null )
            {
                if ( Debug.doDebug(PERSISTENCE_DEBUG_LEVEL) )
                {
                    Debug.println(CommonTable.class, PERSISTENCE_DEBUG_LEVEL, "registerPersistence(): persistent data didn't exist. Creating new PersistenceHash.");
                }
                namedTables = new PersistenceHash();
            }

            registered = true;
        }
    }



    /**
      * Allows us to set a version number on the tablename in 
      * the persistence hash.  If the version number of an object
      * is different from the version number stored for the object
      * which is in the hash, the hashed value will be replaced
      * with our new object.
      */
     abstract void setSerializationVersion( long versionNumber );
     /**
      * Compared with the requested version in getPersistentTable to decide whether a stored table
      * is reused.
      */
     public abstract long getSerializationVersion();

    /**
      *  Set the default renderer to use when a <B><CODE>CommonTable</CODE></B>
      *  does not <I>a priori</I> contain a renderer for a class.
      *
      *  @param renderer  The renderer to use (code to render data)
      *  @param classObj  The class associated with this renderer 
      */
     public abstract void setDefaultRenderer(Class classObj, TableCellRenderer renderer);

    /**
      *  Sets the renderer for a column.
      *
      *  @param   columnNumber  Specifies which column to operate on
      *  @param   renderer      The renderer to use
      *
      *  @exception InvalidRowColumnException
      *  Thrown when the column number is invalid 
      */
    public abstract void setColumnRenderer(int columnNumber, TableCellRenderer renderer)
    throws InvalidRowColumnException;

    /**
      *  Gets the renderer for a column.
      *
      *  @exception InvalidRowColumnException
      *  Thrown when the column number is invalid 
      */
    public abstract TableCellRenderer getColumnRenderer(int columnNumber)
    throws InvalidRowColumnException;

    /**
      *  Sets whether if a column can be dragged around or not.
      */
    public abstract void setReorderingAllowed(boolean tf);

    /**
      *  Enable/disable sortable column functionality.
      */
    public abstract void setSortable(boolean tf);

    /**
      *  Returns true if a sorting operation is currently in progress,
      *  false otherwise.
      */
    public abstract boolean getSortBusy();

    /**
      *  Sets an object to be associated with the given row.
      *
      *  @param   rowNumber  the row number to use
      *  @param   userObj    the object to associate with the row
      *
      *  @exception InvalidRowColumnException
      *  Thrown when the row number is invalid 
      */
    public abstract RowHandle setRowObject(int rowNumber, Object userObj)
        throws InvalidRowColumnException;
    /**
     * Returns the object stored with setRowObject for the given row.
     */
    public abstract Object getRowObject(int rowNumber)
        throws InvalidRowColumnException;

    /**
      *  Add a set of columns to the table.
      *
      *  @param  names   The names of the entries  
      */
    public abstract void addColumns(String[] names);

    /**
      *  Add a column to this table.
      *
      *  @param  name    The name of the entry 
      */
    public abstract void addColumn(String name);

    /**
      *  Hide the given column in this table.
      *
      *  @param  columnInd  The index of the column to hide 
      *  @param  hide       Set to true in order to hide this column, false
      *                     to show it 
      */
    public abstract void hideColumn(int columnInd, boolean hide)
        throws InvalidRowColumnException;
    /**
     * The refresh flag lets callers hide or show several columns before redrawing once.
     */
    public abstract void hideColumn(int columnInd, boolean hide, boolean refresh)
        throws InvalidRowColumnException;

    /**
      *  Hide the given set of columns in this table.
      *
      *  @param  columns    Array of column indices to hide 
      *  @param  hide       Set to true in order to hide this column, false
      *                     to show it 
      */
    public abstract void hideColumns(int [] columns, boolean hide)
        throws InvalidRowColumnException;

    /**
      *  Converts a specified physical column index (within the TableColumnModel) 
      *  into a logical view-coordinate index (as seen by the user). 
      *
      *  @param  columnInd  Index of a cell in the table
      *  @return The view-coordinate column index tied to the physical column index 
      */
    public abstract int convertColumnIndexToView(int columnInd)
        throws InvalidRowColumnException;

    /**
      *  Resize all of the columns of this table.
      */
    public abstract void autoAdjust();

    /**
      *  Change the header of a column by its numeric index:  
      *  <PRE>
      *     TableCL.changeColumnHeader("Size", 2);
      *     TableCL.changeColumnHeader("Time", 3); 
      *  </PRE>
      *
      *  @param  headerLabel  Label to use for the new header 
      *  @param  columnInd    Index of the column to use
      *
      *  @exception InvalidRowColumnException
      *  Thrown when the column number is invalid 
      */
    public abstract void changeColumnHeader(String headerLabel, int columnInd)
    throws InvalidRowColumnException;


    /**
      *  Set the column width in pixels.
      *
      *  @param   colname  name of the column to set
      *  @param    width    width in pixels 
      *
      *  @exception InvalidRowColumnException 
      *    Thrown when the column reference is invalid
      */
    public abstract void setColumnWidth(String colname, int width)
    throws InvalidRowColumnException;

    /**
      *  Set the column width in pixels.
      *
      *  @param   colInd  Index of a column
      *  @param   width   Width in pixels 
      *
      *  @exception InvalidRowColumnException 
      *    Thrown when the column reference is invalid
      */
    public abstract void setColumnWidth(int colInd, int width)
    throws InvalidRowColumnException;

    /**
      *  Get the width of a column.
      *
      *  @param  colInd   Index of the column
      *  @return  The width of this column in pixels 
      *
      *  @exception InvalidRowColumnException 
      *    Thrown when the column reference is invalid
      */
    public abstract int getColumnWidth(int colInd)
        throws InvalidRowColumnException;

    /**
      *  Set the desired preferred column width in pixels.
      *
      *  @param   colname  name of the column to set
      *  @param    width    width in pixels 
      *
      *  @exception InvalidRowColumnException 
      *    Thrown when the column reference is invalid
      */
    public abstract void setColumnPreferredWidth(String colname, int width)
    throws InvalidRowColumnException;

    /**
      *  Set the desired preferred column width in pixels.
      *
      *  @param   colInd  Index of a column
      *  @param   width   Width in pixels 
      *
      *  @exception InvalidRowColumnException 
      *    Thrown when the column reference is invalid
      */
    public abstract void setColumnPreferredWidth(int colInd, int width)
    throws InvalidRowColumnException;

    /**
      *  Get the desired preferred column width in pixels.
      *
      *  @param  colInd   Index of the column
      *  @return  The width of this column in pixels 
      *
      *  @exception InvalidRowColumnException 
      *    Thrown when the column reference is invalid
      */
    public abstract int getColumnPreferredWidth(int colInd)
        throws InvalidRowColumnException;

    /**
      *  Adjusts a column's width to fit the header label of that column.
      *
      *  @param   colname  name of the column to set
      *
      *  @exception InvalidRowColumnException
      *    thrown if colname is an invalid column name
      */
    public abstract void fitColumnWidthToHeaderText(String colname)
    throws InvalidRowColumnException;

    /**
      *  Adjusts a column's width to fit the header label of that column.
      *
      *   @param  colInd   Index of the column
      *
      *  @exception InvalidRowColumnException 
      *             Thrown when the column reference is invalid
      */
    public abstract void fitColumnWidthToHeaderText(int colInd)
    throws InvalidRowColumnException;

    /**
      *  Set the minimum column width (in pixels).
      *
      *  @param   colname  Name of the column to set
      *  @param   width    Width in pixels 
      *
      *  @exception InvalidRowColumnException 
      *             Thrown when the column reference is invalid
      */
    public abstract void setColumnMinWidth(String colname, int width)
    throws InvalidRowColumnException;

    /**
      *  Set the minimum column width (in pixels).
      *
      *  @param   colInd  Index of a column
      *  @param   width   Width in pixels 
      *
      *  @exception InvalidRowColumnException 
      *             Thrown when the column reference is invalid
      */
    public abstract void setColumnMinWidth(int colInd, int width)
    throws InvalidRowColumnException;

    /**
      *  Set the maximum column width (in pixels).
      *
      *  @param   colInd  Index of a column
      *  @param   width   Width in pixels 
      *
      *  @exception InvalidRowColumnException 
      *             Thrown when the column reference is invalid
      */
    public abstract void setColumnMaxWidth(int colInd, int width)
    throws InvalidRowColumnException;

    /**
      *  Sets the alignment for the header label of a column.
      *
      *  @param   colInd    index of column to update
      *  @param   alignment  the desired alignment
      *  <ul>
      *  <li>Center alignment--CENTER
      *  <li>Left alignment--LEFT
      *  <li>Right alignment--RIGHT
      *  </ul>
      */
    public abstract void setColumnHeaderAlignment( int colInd, int alignment )
        throws InvalidRowColumnException;

    /**
      *  Sets the alignment for the header label of a column,
      *  and for the data cells.
      *
      *  @param   colInd    index of column to update
      *  @param   headerAlignment  the desired header alignment
      *  @param   dataAlignment    the desired data alignment
      *  <ul>
      *  <li>Center alignment--CENTER
      *  <li>Left alignment--LEFT
      *  <li>Right alignment--RIGHT
      *  </ul>
      */
    public abstract void setColumnHeaderAlignment( int colInd, int headerAlignment, int dataAlignment )
        throws InvalidRowColumnException;


    /**
      *  Set the column to be left aligned.
      *
      *  @param   colname name of the column to set
      *
      *  @exception InvalidRowColumnException
      *  Thrown when the column name is invalid 
      */
    public abstract void setColumnLeftAligned( String colname )
        throws InvalidRowColumnException;
    /**
      *  Set the column to be right aligned.
      *
      *  @param   colname name of the column to set
      *
      *  @exception InvalidRowColumnException
      *  Thrown when the column name is invalid 
      */
    public abstract void setColumnRightAligned( String colname )
        throws InvalidRowColumnException;
    /**
      *  Set the column to be center aligned.
      *
      *  @param   colname name of the column to set
      *
      *  @exception InvalidRowColumnException
      *  Thrown when the column name is invalid 
      */
    public abstract void setColumnCenterAligned( String colname )
        throws InvalidRowColumnException;

    /**
      *  Set the column to be left aligned.
      *
      *  @param   colInd index of the column to set
      *
      *  @exception InvalidRowColumnException
      *  Thrown when the column number is invalid 
      */
    public abstract void setColumnLeftAligned( int colInd )
        throws InvalidRowColumnException;
    /**
      *  Set the column to be right aligned.
      *
      *  @param   colInd index of the column to set
      *
      *  @exception InvalidRowColumnException
      *  Thrown when the column number is invalid 
      */
    public abstract void setColumnRightAligned( int colInd )
        throws InvalidRowColumnException;
    /**
      *  Set the column to be center aligned.
      *
      *  @param   colInd index of column to set
      *
      *  @exception InvalidRowColumnException
      *  Thrown when the column number is invalid 
      */
    public abstract void setColumnCenterAligned( int colInd )
        throws InvalidRowColumnException;

    /**
      *  Returns the number of columns in this table.
      */
    public abstract int getColumnCount();



    /**
      *  Add an empty row to this <CODE>CommonTable</CODE> after the
      *  specified row number.
      */
    public abstract void addRowAfter(int rowInd)
        throws InvalidRowColumnException;

    /**
      *  Add a row to this <CODE>CommonTable</CODE> with a list of values after 
      *  this row.
      *
      *  This method also allows an image to accompany the row of data.
      *   
      *  @param  rowInd   index of row after which to insert this new row
      *  @param  valList  list of values to enter in this row
      *  @param  image    An image to associate with this row 
      *  @param  doRefresh whether to refresh the table
      */
    public abstract void addRowAfter(int rowInd, Object[] valList, Image image, boolean doRefresh)
        throws InvalidRowColumnException;

    /**
      *  Add a row to this CommonTable with a list of values after this row.
      *
      *  This method does not allow an image to accompany the row of data.
      *   
      *  @param  rowInd   index of row after which to insert this new row
      *  @param  valList  list of values to enter in this row
      *  @param  doRefresh whether to refresh the table
      */
    public abstract void addRowAfter(int rowInd, Object[] valList, boolean doRefresh)
        throws InvalidRowColumnException;


    /**
      *  Add a row to this CommonTable with a list of values after this row.
      *
      *  This method also allows an image to accompany the row of data.
      *   
      *  @param  rowInd   index of row after which to insert this new row
      *  @param  valList  list of values to enter in this row
      *  @param  image    An image to associate with this row 
      *  @param  userRowData the user object to associate with this row.
      *  @param  doRefresh whether to refresh the table
      *  @return the RowHandle object to be used to set values in the new row.
      */
    public abstract RowHandle addRowAfter(int rowInd, Object[] valList, Image image, Object userRowData, boolean doRefresh)
        throws InvalidRowColumnException;


    /**
      *  Add a row to this CommonTable with a list of values after this row.
      *
      *  This method does not allow an image to accompany the row of data.
      *   
      *  @param  rowInd   index of row after which to insert this new row
      *  @param  valList  list of values to enter in this row
      *  @param  userRowData the user object to associate with this row.
      *  @param  doRefresh whether to refresh the table
      *  @return the RowHandle object to be used to set values in the new row.
      */
    public abstract RowHandle addRowAfter(int rowInd, Object[] valList, Object userRowData, boolean doRefresh)
        throws InvalidRowColumnException;



    /**
      *  Add a row to this <CODE>CommonTable</CODE> before the specified 
      *  numbered row.
      */
    public abstract void addRowBefore(int rowInd)
        throws InvalidRowColumnException;

    /**
      *  Add a row to this <CODE>CommonTable</CODE> with a list of values 
      *  before this row.
      *
      *  This method also allows an image to accompany the row of data.
      *   
      *  @param  rowInd   index of row before which to insert this new row
      *  @param  valList  list of values to enter in this row
      *  @param  image    An image to associate with this row 
      *  @param  doRefresh whether to refresh the table
      */
    public abstract void addRowBefore(int rowInd, Object[] valList, Image image, boolean doRefresh)
        throws InvalidRowColumnException;

    /**
      *  Add a row to this CommonTable with a list of values before this row.
      *
      *  This method does not allow an image to accompany the row of data.
      *   
      *  @param  rowInd   index of row before which to insert this new row
      *  @param  valList  list of values to enter in this row
      *  @param  doRefresh whether to refresh the table
      */
    public abstract void addRowBefore(int rowInd, Object[] valList, boolean doRefresh)
        throws InvalidRowColumnException;


    /**
      *  Add a row to this CommonTable with a list of values before this row.
      *
      *  This method also allows an image to accompany the row of data.
      *   
      *  @param  rowInd   index of row before which to insert this new row
      *  @param  valList  list of values to enter in this row
      *  @param  image    An image to associate with this row 
      *  @param  userRowData the user object to associate with this row.
      *  @param  doRefresh whether to refresh the table
      *  @return the RowHandle object to be used to set values in the new row.
      */
    public abstract RowHandle addRowBefore(int rowInd, Object[] valList, Image image, Object userRowData, boolean doRefresh)
        throws InvalidRowColumnException;

    /**
      *  Add a row to this CommonTable with a list of values before this row.
      *
      *  This method does not allow an image to accompany the row of data.
      *   
      *  @param  rowInd   index of row before which to insert this new row
      *  @param  valList  list of values to enter in this row
      *  @param  userRowData the user object to associate with this row.
      *  @param  doRefresh whether to refresh the table
      *  @return the RowHandle object to be used to set values in the new row.
      */
    public abstract RowHandle addRowBefore(int rowInd, Object[] valList, Object userRowData, boolean doRefresh)
        throws InvalidRowColumnException;



    /**
      *  Add multiple empty rows after the given row number.
      *
      *  @param  rowInd    index of row after which to insert the new rows
      *  @param  numRows   number of rows to add 
      */
    public abstract void addRowsAfter(int rowInd, int numRows) 
        throws InvalidRowColumnException;

    /**
      *  Add multiple empty rows before the given row number.
      *
      *  @param  rowInd    index of row before which to insert the new rows
      *  @param  numRows   number of rows to add 
      */
    public abstract void addRowsBefore(int rowInd, int numRows) 
        throws InvalidRowColumnException;

    /**
      *  Add a blank row to the end of this table.
      */
    public abstract void addRowLast();

    /**
      *  Add a row to the end of this table.
      *
      *  This method also allows an image to accompany the row of data.
      *   
      *  @param  valList  list of values to enter in this row
      *  @param  image    An image to associate with this row 
      *  @param  doRefresh whether to refresh the table
      */
    public abstract void addRowLast(Object[] valList, Image image, boolean doRefresh);

    /**
      *  Add a row to the end of this table.
      *
      *  This method does not allow an image to accompany the row of data.
      *   
      *  @param  valList  list of values to enter in this row
      *  @param  doRefresh whether to refresh the table
      */
    public abstract void addRowLast(Object[] valList, boolean doRefresh);

    /**
      * Add a row to the end of this table.
      *
      *  This method also allows an image to accompany the row of data.
      *   
      *  @param  valList  list of values to enter in this row
      *  @param  image  An image to associate with this row 
      *  @param  userRowData An object to associate with this row
      *  @param  doRefresh whether to refresh the table
      *  @return the RowHandle object to be used to set values in the new row.
      */
    public abstract RowHandle addRowLast(Object[] valList, Image image, Object userRowData, boolean doRefresh);


    /**
      * Add a row to the end of this table.
      *
      *  This method does not allow an image to accompany the row of data.
      *   
      *  @param  valList  list of values to enter in this row
      *  @param  userRowData the user object to associate with this row.
      *  @param  doRefresh whether to refresh the table
      *  @return the RowHandle object to be used to set values in the new row.
      */
    public abstract RowHandle addRowLast(Object[] valList, Object userRowData, boolean doRefresh);


    /**
      *  Add empty rows to the end of this table.
      *  
      *  @param  numRows  number of rows to add 
      */
    public abstract void addRowsLast(int numRows);

    /**
      *  Gets the number of rows in this table.
      */
    public abstract int getRowCount();

    /**
      *  Add a set of columns and a number of blank rows in an 
      *  empty CommonTable.
      */
    public abstract void addColumnsRows(String[] colNames, int rowCount);

    /**
      *  Remove a row from this table.
      *
      *  @param  rowInd  index of row to remove 
      */
    public abstract void removeRowAt(int rowInd)
        throws InvalidRowColumnException;

    /**
      *  Remove the last row from this table.
      */
    public abstract void removeRowLast()
        throws InvalidRowColumnException;

    /**
      *  Remove the last N rows from this table.
      *  
      *  @param  numRows  number of rows to remove
      */
    public abstract void removeRowsLast(int numRows)
        throws InvalidRowColumnException;

    /**
      *  Remove all rows from this table.
      */
    public abstract void removeRows();

    /**
      *  Clears any selections (<b>NOT</b> the rows, though).
      */
    public abstract void clearSelection();

    /**
      *  Sets whether we should allow columns to be selected.
      *
      *  @param   allowed The true or false 
      */
    public abstract void setColumnSelectionAllowed(boolean allowed);

    /**
      *  Sets whether we should allow rows to be selected.
      *
      *  @param   allowed The true or false 
      */
    public abstract void setRowSelectionAllowed(boolean allowed);

    /** 
      *  Determines whether multiple selections can be made from this 
      *  table with judicious use of the control and shift keys.
      *
      *  @param   allowed The true or false 
      */
    public abstract void setMultipleSelectionAllowed(boolean allowed);

    /**
      *  Determines what multiple selection policies are possible.
      *
      *  @param  mode One of MULTIPLE_INTERVAL_SELECTION
      *               SINGLE_INTERVAL_SELECTION or SINGLE_SELECTION 
      */
    public abstract void setListSelectionMode(int mode);

    /**
      *  Get whether columns may be selected.
      */
    public abstract boolean getColumnSelectionAllowed();

    /**
      *  Gets the number of selected columns.
      */
    public abstract int getSelectedColumnCount();

    /**
      *  Gets the index of the selected row.
      */
    public abstract int getSelectedRow();

    /**
      *  Gets the index of the selected column.
      */
    public abstract int getSelectedColumn();

    /**
      *  Get whether rows may be selected.
      */
    public abstract boolean getRowSelectionAllowed();

    /**
      *  Get whether this table allow multiple selected rows.
      */
    public abstract boolean getMultipleSelectionAllowed();

    /**
      *  Get the set of selected rows.
      */
    public abstract int[] getSelectedRows();

    /**
      *  Get the set of selected columns.
      */
    public abstract int[] getSelectedColumns();

    /**
      *  Gets whether a certain row is selected. 
      *
      *  @param  rowInd  index of a row 
      *  @return         True if selected 
      */
    public abstract boolean isRowSelected(int rowInd);

    /**
      *  Gets whether a certain column is selected. 
      *
      *  @param  columnInd  index of a column 
      *  @return            True if selected 
      */
    public abstract boolean isColumnSelected(int columnInd)
        throws ArrayIndexOutOfBoundsException;

    /**
      *  Sets whether a grid should be shown. 
      *
      *  @param  show  True or false 
      */
    public abstract void setShowGrid(boolean show);

    /**
      *  Gets whether a horizontal line should be shown. 
      */
    public abstract boolean getShowHorizontalLines();

    /**
      *  Gets whether a vertical line should be shown. 
      */
    public abstract boolean getShowVerticalLines();

    /**
      *  Sets the grid color. 
      *
      *  @param  gridColor  value of grid color 
      */
    public abstract void setGridColor(Color gridColor)
    throws IllegalArgumentException;

    /**
      *  Gets the grid color. 
      *
      *  @return the grid color 
      */
    public abstract Color getGridColor();

    /**
      *  Sets the row height. 
      *
      *  @param  height  pixel value of row height 
      */
    public abstract void setRowHeight(int height)
        throws IllegalArgumentException;

    /**
      *  Gets the row height. 
      *
      *  @return the row height 
      */
    public abstract int getRowHeight();

    /**
      *  Turns off automatic resizing of the columns.
      */
    public abstract void setAutoResizeOff();
    /**
      *  Fit the table within the viewing window by changing the last
      *  column such that the table will -- for the most part -- look 
      *  nice and neat 
      */
    public abstract void setAutoResizeLastColumn();
    /**
      *  Fit the table within the viewing window by changing the 
      *  <b>ALL</b> columns such that the table will -- for the 
      *  most part -- look nice and neat 
      */
    public abstract void setAutoResizeAllColumns();

    /**
      *  Fit the table within the viewing window by changing the column such  
      *  that the table will -- for the most part -- look nice and neat 
      *
      *  @param  column  the column to adjust 
      */
    public abstract void sizeColumnsToFit(int column);

    /**
      *  Set the value of a column by column name and row number; 
      *  indexing starts at 0.
      *
      *  @param  value  value to use to fill the cell(row, col) 
      *  @param  row    index of row to fill 
      *  @param  column   column name to fill 
      *
      *  @exception InvalidRowColumnException
      *    thrown if the row is invalid.
      */
    public abstract void setValueAt(Object value, int row, String column)
        throws InvalidRowColumnException;

    /**
      *  Set the value of a column by column index and row number; 
      *  indexing starts at 0.
      *
      *  @param  value  value to use to fill the cell(row, col) 
      *  @param  row    index of row to fill 
      *  @param  column   column index to fill 
      *
      *  @exception InvalidRowColumnException
      *    thrown if the row or column is invalid.
      */
    public abstract void setValueAt(Object value, int row, int column)
        throws InvalidRowColumnException;

    /**
      *  Set the value of all columns of a row by row number; 
      *  indexing starts at 0.
      *
      *  @param  value  values to use to fill the row (row, col) 
      *  @param  row    index of row to fill 
      *  @param  column value is the column to start at 
      *
      *  @exception InvalidRowColumnException
      *    thrown if the row is invalid.
      */
    public abstract void setValueAt(Object[] value, int row, int column)
        throws InvalidRowColumnException;

    /**
      *  Get the value of a column by column name and row number; 
      *  indexing starts at 0.
      *
      *  @param   row   row to take the value from 
      *  @param   column  column to take data from 
      *  @return          value(row, col) 
      *
      *  @exception InvalidRowColumnException
      *    thrown if the row is invalid.
      */
    public abstract String getValueAt(int row, String column)
        throws InvalidRowColumnException;

    /**
      *  Get the value of a cell by column index and row number; 
      *  indexing starts at 0.
      *
      *  @param   row   row to take the value from 
      *  @param   columnInd  index of column to take data from 
      *  @return  the value of the specified cell.
      *
      *  @exception InvalidRowColumnException
      *    thrown if the row or column is invalid.
      */
    public abstract String getValueAt(int row, int columnInd)
        throws InvalidRowColumnException;

    /**
      * Set the image of a cell by column name and row number.
      *
      *  @param   image   Image for the cell.
      *  @param   row     Index of the row to set the image in.
      *  @param   columnInd  Name of column to set the image in. 
      *  @exception InvalidRowColumnException
      *    thrown if the row or column is invalid.
      */
    public abstract void setImageAt(Image image, int row, String columnInd)
        throws InvalidRowColumnException;

    /**
      * Set the image of a cell by column index and row number.
      *
      *  @param   image   Image for the cell.
      *  @param   row     Index of the row to set the image in.
      *  @param   columnInd  Index of column to set the image in. 
      *  @exception InvalidRowColumnException
      *    thrown if the row or column is invalid.
      */
    public abstract void setImageAt(Image image, int row, int columnInd)
        throws InvalidRowColumnException;

    /**
      * Sets a row's dim state.
      *
      *  @param   gray   true sets the row to dim, false removes the dim state 
      *  @param   row     Index of the row to set. 
      *  @exception InvalidRowColumnException
      *    thrown if the row is invalid.
      */
    public abstract void setDimmed(boolean gray, int row)
        throws InvalidRowColumnException;


    /**
      * Sets a row's enable state.
      *
      *  @param   set   true if the row is enabled
      *  @param   row     Index of the row to set.  
      *  @exception InvalidRowColumnException
      *    thrown if the row is invalid.
      */
    public abstract void setEnabled(boolean set, int row)
        throws InvalidRowColumnException;

    /**
      * Returns true if the row is dimmed, otherwise returns false.
      *
      * @param  row is the row of the test row
      */
    public abstract boolean isDimmed(int row) throws InvalidRowColumnException;

    /**
      * Returns true if the row is set to enabled otherwise return false.
      *
      * @param  row is the row of the test row
      */
    public abstract boolean isEnabled(int row) throws InvalidRowColumnException; 

    /**
      * Sets the background color use for selected rows. If one is not selected we use
      * the default
      */
    public abstract void setSelectionBackgroundColor(Color c);

    /**
      * Sets the background color use for selected rows back to the default color.
      */
    public abstract void setDefaultSelectionBackgroundColor();

    /**
      * Sets the foreground color use for selected rows. If one is not selected we use
      * the default.
      */
    public abstract void setSelectionForegroundColor(Color c);

    /**
      * Sets the foreground color use for selected rows back to the default color.
      */
    public abstract void setDefaultSelectionForegroundColor();

    /**
      * Use these two methods to retrieve the current selection colors.
      */
    public abstract Color getSelectionBackgroundColor();
    /**
     * Paired with getSelectionBackgroundColor above.
     */
    public abstract Color getSelectionForegroundColor();

    /**
      * Gets the spacing between cells.
      */
    public abstract Dimension getIntercellSpacing();

    /**
      * Sets the spacing between cells.
      */
    public abstract void setIntercellSpacing(Dimension newSpacing);

    /**
      * Adds a listener notified when a row is clicked.
      */
    public abstract void addRowClickedListener( RowClickedListener r );

    /**
      * Removes a row clicked listener.
      */
    public abstract boolean removeRowClickedListener( RowClickedListener r );

    /**
      * Adds a drill-down listener.
      */
    public abstract void addDrillDownListener( DrillDownListener d );

    /**
      * Removes a drill-down listener.
      */
    public abstract boolean removeDrillDownListener( DrillDownListener d );

    /**
      * Refreshes the table.
      */
    public abstract void refresh();

    /**
      * refreshRow -- Tell the table the specifed row has been updated.
      */
    public abstract void refreshRow(int rowNumber);

    /**
      * refreshRows -- Tell the table that the specifed rows have been updated.
      */
    public abstract void refreshRows(int rowNumberFrom, int rowNumberTo);

    /**
      * refreshColumn -- Tell the table that this column has changed.
      */
    public abstract void refreshColumn(int columnNumber);

    /**
      * refreshColumn -- Tell the table that this column has changed for the 
      *     specifed rows.
      */
    public abstract void refreshColumn(int columnNumber, int fromRow, int toRow);

    /**
      * refreshCell -- Tell the table that the specifed cell is refreshed.
      */
    public abstract void refreshCell(int row, int column);

    /**
      * Adds the given interval of rows to the selection.
      */
    public abstract void addRowSelectionInterval(int arg1, int arg2);

    /**
      * Gets the number of selected rows.
      */
    public abstract int getSelectedRowCount();


    /**
      * Removes the given interval of rows from the selection.
      */
    public abstract void removeRowSelectionInterval(int arg1, int arg2);

    /**
      * selectAll rows
      */
    public abstract void selectAll();

    /**
      * Selects the given interval of rows.
      */
    public abstract void setRowSelectionInterval(int arg1, int arg2);

    /**
      * Sets the preferred size of the table.
      */
    public abstract void setPreferredSize(Dimension arg1);


    /**
      * Adds a selection listener.
      */
    public abstract void addSelectionListener( TableSelectionListener arg1 );

    /**
      * Removes a selection listener.
      */
    public abstract void removeSelectionListener( TableSelectionListener arg );


    /**
      * Adds a row order listener.
      */
    public abstract void addRowOrderListener( TableRowOrderListener arg1 );

    /**
      * Removes a row order listener.
      */
    public abstract void removeRowOrderListener( TableRowOrderListener arg );

    /**
    * adds a title bar
    */
    public abstract void addTableTitleBar( String titleString );

    /**
    * changes the title bar text
    */
    public abstract void setTableTitleText( String newText );

    /**
    * Sets whether the title bar is highlighted automatically while a
    * user is dragging a row from one position to another.
    * @see #setTableTitleHighlight
    */
    public abstract void setTableTitleAutoHighlight( boolean highlight );

    /**
    * Highlights or unhighlights the title bar.
    * @see #setTableTitleAutoHighlight
    */
    public abstract void setTableTitleHighlight( boolean highlight );

    /**
    * Tells the column headers to redraw.
    * This is useful if the background or foreground color has changed
    * and you want the headers to reflect that change immediately.
    */
    public abstract void redrawColumnHeaders();

    /**
    * @return the width in pixels that the given String
    *         takes up, given the Font of the table.
    * 
    * @param size is the string to measure
    */
    public abstract int getStringWidth( String size );

    /**
      * Returns true if the table is using persistent data, false otherwise.
      *
      * Note: if true is returned, this does not mean that the persistent 
      * table was *just* created.  It means that this table was created 
      * at some previous time, and that it was named and given a serial
      * version number, which made it persistent.
      */
    public abstract boolean isUsingPersistentData();

    /**
     * Implementations restore the state written by writeExternal, reading the fields in the same
     * order.
     */
    public abstract void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException;

    /**
     * The persistence service can use this to save named tables between sessions.
     */
    public abstract void writeExternal(ObjectOutput out)
        throws IOException;
}

/*
 * Shows master servers in an eight-column table and maps selected rows back to their
 * DeviceHostInfo objects. display() clears the table and the tableObjects map, then adds one row
 * per array entry and puts each non-null host in the map under its hostname. Column 0 holds that
 * hostname, so getRow and getObjectAt use it as the key from row to object and back. refreshStatus
 * changes one host's status and redraws only that row's status cells. The table and the map must
 * be refilled together, and only display() does so.
 */
package vrts.nbu.admin.dmtr;

import java.awt.BorderLayout;
import java.util.Hashtable;

import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.TableSelectionListener;
import vrts.nbu.MOM;

class MOMPanel extends CommonPanel implements DeviceMonitorConstants
{
 //---------------------------- instance data ----------------------------------//

   private CommonTable  table;
   /**
    * Maps hostname to the DeviceHostInfo shown on that row; display() clears and refills it along
    * with the rows, and getObjectAt and refreshStatus look hosts up here.
    */
   private Hashtable    tableObjects;
   /**
    * Column whose cell text identifies a row; column 0 holds the hostname (see getColumnValue),
    * which getRow and getObjectAt compare against.
    */
   private int          uniqueColumn = 0;
   private final int    WIDTH_SERVER_NAME = 60;
   private final int    WIDTH_STATUS = 100;
   private final int    WIDTH_DATA_TIMESTAMP = 10;

 //================================ METHODS ======================================//

   public MOMPanel()
   {
      // BorderLayout lets the table, added at Center, take all of the panel's space.
      setLayout( new BorderLayout() );

      // create the table
      try
      {
         // Any exception while building the table is caught below and logged, so the constructor
         // returns normally even if setup stops partway.
         table = CommonTable.getInstance();
         tableObjects = new Hashtable( 20 );
         String tableName = "master-server";
         table.setName( tableName );
         table.addTableTitleBar( MOM.getTableTitle() );
         // create the column headings
         String[] colHeaders = new String[8];
         // Headers come from getColumnHeader, whose eight cases match the eight cases of
         // getColumnValue and the loop in setValueAt; changing the column count means changing all
         // of them.
         for( int i = 0; i < 8; i++ )
            colHeaders[i] = getColumnHeader(i);
         table.addColumns(colHeaders);
         // left-justify all columns
         for( int i = 0; i < 8; i++ )
            table.setColumnLeftAligned(i);
         table.setAutoResizeAllColumns();
         table.setShowGrid(false);
         // Multiple selection is what lets getSelectedDeviceHosts return more than one host.
         table.setMultipleSelectionAllowed(true);
         add( table, "Center" );
      } // endtry
      catch( Exception e )
      {
         e.printStackTrace( Debug.out );
         debugPrint( "Unable to create table" );
      }
   } // constructor

//---------------------------------------------------------------------------------//

   private String getColumnHeader( int column )
   {
      // Indexes outside 0..7 log an error and yield a single space instead of throwing.
      switch( column )
      {
         case 0: // master server
            return MOM.getMasterServerCH();

         case 1: // media servers
            return LocalizedConstants.CH_nMedia_Servers;

         case 2: // drives
            return LocalizedConstants.CH_nDrives;

         case 3: // requests
            return LocalizedConstants.CH_nRequests;

         case 4: // connection status
            return MOM.getConnectionStatusCH();

         case 5: // host type
            return MOM.getHostTypeCH();

         case 6: // version
            return LocalizedConstants.CH_MM_Version;

         case 7: // last refresh
            return MOM.getLastRefreshCH();

         default:
            debugPrint( "getColumnHeader(" +  column + "): ERROR - invalid column" );
            return " ";
      } // endsw
   } // getColumnHeader

//---------------------------------------------------------------------------------//

   private String getColumnValue( int column, DeviceHostInfo host )
   {
      // A null host is reported and gives a single-space cell instead of a NullPointerException.
      if( host == null )
      {
         errorPrint( "getColumnValue(" +  column + "): ERROR - null host argument." );
         return " ";
      } // endif

      switch( column )
      {
         case 0: // master server
            // Column 0 must stay the hostname because getRow and getObjectAt use it as the row
            // key.
            return host.getHostname();

         case 1: // media servers
         {
            // don't display 0
            int hosts = host.getNumberOfMediaServers();
            // Example: 3 media servers shows "3", while 0 shows a single space so the cell looks
            // empty; drives and requests follow the same rule.
            return ( (hosts == 0) ? " " : Integer.toString(hosts) );
         } // endcase

         case 2: // drives
         {
            int drives = host.getNumberOfDrives();
            return ( (drives== 0) ? " " : Integer.toString(drives) );
         } // endcase

         case 3: // requests
         {
            int requests = host.getNumberOfRequests();
            return ( (requests == 0) ? " " : Integer.toString(requests) );
         } // endcase

         case 4: // connection status
            return host.getStatusString();

         case 5: // host type
            return host.getHostTypeString();

         case 6: // version
            return host.getNBUVersion();

         case 7: // last refresh
            return host.getStatusTimestamp();

         default:
            debugPrint( "getColumnValue(" +  column + "): ERROR - invalid column" );
            return " ";
      } // endsw
   } // getColumnValue

//---------------------------------------------------------------------------------//
   // strategy: we know which column contains unique data; use this to find the
   //           row# of an existing host.

   public int getRow( DeviceHostInfo host )
   {
      // Scans every row linearly, comparing the key column with the host's name; returns the first
      // matching row, so with duplicate hostnames the earlier row wins, and -1 for a null host or
      // no match.
      if( host == null ) return -1;

      int rows = table.getRowCount();
      String uniqueValue = null;
      String hostname = host.getHostname();

      for( int i = 0; i < rows; i++ )
      {
         try
         {
            uniqueValue = table.getValueAt( i, uniqueColumn );
            // Blank cells are skipped, such as rows that display() left empty for null hosts.
            if( !isBlank(uniqueValue) )
            {
               if( uniqueValue.equals( hostname ) ) return i;
            } //endif
         } //endtry
         catch( Exception e ) { e.printStackTrace( Debug.out ); }
      } // endfor
      debugPrint( "getRow(): ERROR - unable to find row# of host: " + host );
      return -1;
   } // getRow

//---------------------------------------------------------------------------------//
   // assuming that hostname is unique enough to be used as the table key

   private DeviceHostInfo getObjectAt( int row )
   {
      String uniqueValue = "";
      DeviceHostInfo host = null;

      try
      {
         // Reads the key text from the row and looks it up in tableObjects; the result is null
         // when the row index is out of range or the text has no mapped host.
         uniqueValue = table.getValueAt( row, uniqueColumn );
         host = (DeviceHostInfo) tableObjects.get(uniqueValue);
      } //endtry
      catch( InvalidRowColumnException irce ) { host = null; }

      return host;
   } // getObjectAt


//---------------------------------------------------------------------------------//

   public void addSelectionListener(TableSelectionListener listener)
   {
     table.addSelectionListener(listener);
   }


//---------------------------------------------------------------------------------//

   public void addPopup( CommonPopupMenu menu )
   {
      // The menu is armed on the table itself; removePopup must be called with the same menu to
      // undo it.
      menu.armMouse( table );
   } // addPopup


//---------------------------------------------------------------------------------//

   public void removePopup( CommonPopupMenu menu )
   {
      menu.disarmMouse( table );
   } // removePopup

//---------------------------------------------------------------------------------//

   public void setTableTitleText( String title )
   {
      table.setTableTitleText( title );
   } // setTableTitleText(String)

//---------------------------------------------------------------------------------//

   // clears row and object selection(s)
   public void clearSelection()
   {
      table.clearSelection();
   } // clearSelection()

//---------------------------------------------------------------------------------//

   private int getNumberMasterServers()
   {
      // Counts distinct hostnames in the map, which can be fewer than the rows when hosts are null
      // or share a name.
      return tableObjects.size();
   } // getNumberMasterServers


//---------------------------------------------------------------------------------//

   public DeviceHostInfo[] getSelectedDeviceHosts()
   {
      int[] rows = table.getSelectedRows();
      Object[] objects = null;
      // A null selection array counts as no selection; with nothing selected the method returns
      // null, not an empty array.
      int rowsSelected = (rows == null) ? 0 : rows.length;
      if( rowsSelected < 1 ) return null;
      else objects = new DeviceHostInfo[rowsSelected];

      // The buffer only builds a trace for the debug log, e.g. " row#2-hostA row#5-NULL".
      StringBuffer buffer = new StringBuffer( 200 );
      for( int i = 0; i < rowsSelected; i++ )
      {
         try
         {
            buffer.append( " row#" ); buffer.append( Integer.toString(rows[i]) );
            buffer.append( "-" );
            // An entry stays null when its row has no mapped host, so callers must check each
            // element.
            objects[i] = getObjectAt( rows[i] );
            buffer.append( (objects[i] == null) ? "NULL" :
                           ((DeviceHostInfo) objects[i]).getHostname());
         } //endtry
         catch( Exception e )
         {
            e.printStackTrace( Debug.out );
            errorPrint( "getSelectedObjects(): ERROR - bad index into array: " + rows[i] );
         } //endcatch
      } // endfor
      debugPrint( "getSelectedObjects(): returning: " + buffer.toString() );
      // objects was created as a DeviceHostInfo[], so this cast succeeds at run time.
      return (DeviceHostInfo[]) objects;
   } // getSelectedDeviceHosts


//---------------------------------------------------------------------------------//

   public DeviceHostInfo getSelectedDeviceHost()
   {
      DeviceHostInfo[] hosts = getSelectedDeviceHosts();
      // Gives the first entry in the table's selection order, or null when nothing is selected or
      // that row has no mapped host.
      if( (hosts == null) || (hosts.length < 1) ) return null;
      else return hosts[0];
   } // getSelectedDeviceHost

//---------------------------------------------------------------------------------//

   public void refreshStatus( String hostKey, int newStatus )
   {
      // find the existing object within this table
      DeviceHostInfo host = (DeviceHostInfo) tableObjects.get( hostKey );
      // hostKey must be the hostname that display() used as the map key; unknown keys are logged
      // and ignored.
      if( host == null )
      {
         debugPrint( "refreshStatus(" + hostKey + "): ERROR - " +
                     "Unable to find matching device host." );
         return;
      } // endif
      // The status is set on the shared object first, so the image and strings read below reflect
      // the new value.
      host.setStatus( newStatus );
      int row = getRow( host );
      debugPrint( "refreshStatus(" + hostKey + "): status=" + newStatus +
                  " object @ row# " + row );
      try
      {
         // Only the status image in column 0, the status column 4 and the last-refresh column 7
         // change; the rest of the row stays as it was.
         table.setImageAt( host.getStatusImage(), row, 0 );
         table.setValueAt( getColumnValue( 4, host ), row, 4 );
         table.setValueAt( getColumnValue( 7, host ), row,
                                                                 7 );
      }
      catch( InvalidRowColumnException irce ) { irce.printStackTrace(Debug.out); }
   } // refreshStatus

//---------------------------------------------------------------------------------//

   public void display( DeviceHostInfo[] masterServers )
   {
      // Rows and map are cleared together, so every row shown afterwards has its host in
      // tableObjects.
      table.removeRows();
      tableObjects.clear();
      int numberHosts = (masterServers == null) ? 0 : masterServers.length;
      debugPrint( "display(masterServers): #masterServers=" + numberHosts );
      // A null array leaves an empty table; hiding and reshowing the panel makes the UI show the
      // removal.
      if( masterServers == null )
      {
         // update ui to reflect removal of all rows
         setVisible( false );
         setVisible( true );
         return;
      } // endif
      int row = 0;
      for( int i = 0; i < numberHosts; i++ )
      {
         // A row is added even for a null host, so row numbers stay equal to array indexes; that
         // row stays blank.
         table.addRowsLast( 1 );
         DeviceHostInfo host = masterServers[i];
         if( host == null )
            debugPrint( "display(): master #" + i + " is null." );
         else
         {
            // With duplicate hostnames the later host replaces the earlier one in the map, while
            // both rows remain.
            tableObjects.put( host.getHostname(), host );
            debugPrint( "display(): add row #" + row + ": " + host.toString() );
            setValueAt( host, row );
         } // endelse
         row++;
      } // endfor
      // update ui to pick up changes
      setVisible( false );
      setVisible( true );
   } // display( DeviceHostInfo[] )


//---------------------------------------------------------------------------------//
  // fills every column of the given row from the host.

   private void setValueAt( DeviceHostInfo host, int newRow )
   {
      // column is declared outside the try so the catch can report which cell failed; a failure
      // stops the loop, leaving later columns unset and the row not dimmed.
      int column = 0;
      try
      {
         boolean valid = host.isRecognized();
         for( column=0; column < 8; column++ )
         {
            String text = getColumnValue( column, host );
            table.setValueAt( text, newRow, column );
            // Column 0 carries the status image next to the hostname.
            if( column == 0 )
              table.setImageAt( host.getStatusImage(), newRow, 0 );
         } // endfor
         // Hosts that are not recognized are drawn dimmed.
         table.setDimmed( !host.isRecognized(), newRow );
      } // endtry
      catch( InvalidRowColumnException irce )
      {
         irce.printStackTrace( Debug.out );
         debugPrint( "setValueAt(): WARNING - unable to set value in cell col=" +
            column + " row=" + newRow );
      } // endcatch
   } // setValueAt( DeviceHostInfo, int )

//---------------------------------------------------------------------------------//

   public boolean isRowSelected()
   {
      // The table may return null when nothing is selected, which counts as false.
      int[] selectedRows = table.getSelectedRows();
      // if null, no rows selected
      return ((selectedRows != null) && (selectedRows.length > 0));
   }

//---------------------------------------------------------------------------------//

   private boolean isBlank( String str )
   {
     // True for null, empty or whitespace-only text.
     if( (str == null) || (str.trim().length() < 1) ) return true;
     else return false;
   }

//---------------------------------------------------------------------------------//

   private void errorPrint( String message )
   {
      // errorPrint and debugPrint both log at level 4 with the same prefix, so only the message
      // text tells errors apart.
      Debug.println( 4, "DMTR.MOMPanel-> " + message, true );
   } // errorPrint

   private void debugPrint( String message )
   {
      Debug.println( 4, "DMTR.MOMPanel-> " + message, true );
   } // debugPrint

} // end MOMPanel

/*
 * Shows the pending-action text for the request selected in the GUI. doAction reads the selected
 * request and its device host and builds a command with CommandBuilder. It sends that command
 * through sendToServer and, on a zero status code, joins the reply lines into one string with tabs
 * expanded, then shows it in a non-modal PendingActionDialog. A missing request or host opens a
 * notice dialog, and a nonzero status shows the server's error text. A failed build or a null
 * reply ends the action without a dialog. createDummyPacket builds a reply packet locally from the
 * lines of a text file picked at random.
 */
package vrts.nbu.admin.dmtr;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;

final class PendingAction extends DeviceMonitorAction
{
//================================ METHODS ======================================//

  //==========================================================
  public PendingAction( CommandArgumentSupplier dataSupplier )
  //==========================================================
  {
    super( dataSupplier, "display-pending-action" );
    debugHeader = "DMTR.PendingAction";

  } //constructor

  //===========================================================
  public void doAction( ActionEvent event )
  //===========================================================
  {
    // Get the selected request
    RequestInfo request = gui.getSelectedRequest();
    if( request==null )
    {
      debugPrint( "execute(): ERROR - null RequestInfo" );
      displayNoRequestDialog();
      return;
    } //endif
    // Only the request id and the hostname go into buildCommand; -1 and null are passed for its
    // other two arguments.
    int request_id = request.getRequestID();
    String hostname = request.getDeviceHostName();
    if( DeviceMonitorAction.isBlank( hostname ) )
    {
      debugPrint( "execute(): ERROR - null/blank hostname" );
      displayNoHostDialog();
      return;
    } //endif

    // Display pending action dialog
    String pending = "";
    String title = "";
    String command = null;

    try
    {
      command = CommandBuilder.buildCommand( action_code, hostname,
                                             -1, request_id, null );
    }
    catch( IllegalArgumentException iae )
    {
      debugPrint( "execute(Pending) - illegal argument to buildCommand() " + iae );
      return;
    }
    ServerRequestPacket packet = sendToServer( command );
    debugPrint( "RECEIVED SERVER REPLY: " + packet );
    // A null reply ends the action without any dialog.
    if( packet==null ) return;
    // Any nonzero status counts as failure: the server's error text is shown and the
    // pending-action dialog does not open.
    if( packet.statusCode != 0 )
    {
      debugPrint( "PACKET STATUS CODE INDICATED FAILURE" );
      debugPrint( "ERROR MESSAGE:  " + packet.errorMessage );
      String message = packet.errorMessage;
      DeviceMonitorAction.displayErrorMessage( gui.getFrame(), message );
      return;
    }
    // Each non-null reply line becomes one line of dialog text ending in a newline; null entries
    // are logged and skipped.
    for( int i = 0; i < packet.dataFromServer.length; i++ )
    {
      String line;
      int start = 0;
      int end;
      if( packet.dataFromServer[i] != null )
      {
        // replace each tab with a run of spaces
        line = "";
        String responseString = packet.dataFromServer[i];
        // start stays 0, so each pass takes the text before the next tab, adds nine spaces and
        // drops everything up to and including that tab. Example: "a\tb\tc" becomes "a", nine
        // spaces, "b", nine spaces, "c".
        while( ( end = responseString.indexOf( "\t" ) ) != -1 )
        {
          try { line = line + responseString.substring(start, end); }
          catch( StringIndexOutOfBoundsException e ) { }
          line = line + "         ";
          responseString = responseString.substring( end + 1 );
        }
        // The text after the last tab, or the whole line if it had no tab, ends the line.
        line = line + responseString.substring( start );
        pending = pending + line + "\n";
      }
      else debugPrint("Warning: packet.dataFromServer["+i+"] is null");
    }   //for

   //========================================
   // show the Pending Action dialog
   //========================================
    gui.setWaitCursor( true );
    // The dialog is non-modal, so setVisible returns at once and the wait cursor is cleared right
    // after the dialog appears.
    PendingActionDialog dialog = new PendingActionDialog( gui.getFrame(), pending, false );
    dialog.setTitle( LocalizedConstants.DG_Display_Pending_Action );
    dialog.setVisible( true );
    gui.setWaitCursor( false );

  } //doAction

  //===========================================================
  protected ServerRequestPacket createDummyPacket()
  //===========================================================
  {
    // With no selected request the id stays -1, which the overload treats like any nonzero id.
    RequestInfo request = gui.getSelectedRequest();
    int request_id = -1;
    if( request != null )
    {
      request_id = request.getRequestID();
    }
    return createDummyPacket( request_id );
  }

  //===========================================================
  protected ServerRequestPacket createDummyPacket( int request_id )
  //===========================================================
  {
    ServerRequestPacket packet = new ServerRequestPacket();
    String BASEFOLDER = "/openv/volmgr/help/robots/";
    String folder;
    String dev[] = { "ACS", "TSD" };
    Random r = new Random();
    // Masking with Integer.MAX_VALUE clears the sign bit, so the remainders below are never
    // negative and always index inside names.
    int caseNum = r.nextInt() & Integer.MAX_VALUE;
    int num;
    String names[] = null;
    // Id 0 picks one of nine ACS files, and any other id picks one of six TSD files. Example:
    // caseNum 20 with id 0 gives 20 % 9 = 2, the third ACS name.
    if( request_id==0 )
    {
      // ACS help files
      num  = caseNum % 9;
      folder = dev[0];
      names = new String[] {"acsring", "alldrivesdown", "lsmoffline",
                            "misplacedtape", "potentialdeadlock", "unreadablelabel",
                            "vsnindowndrive", "vsninnonaccacs", "vsnonothersystem" };
    }
    else
    {
      // TSD help files
      num  = caseNum % 6;
      folder = dev[1];
      names = new String[] { "alldrivesdown", "misplacedtape", "potentialdeadlock",
                             "robotring", "vsnindowndrive", "vsnonothersystem" };
    }
    String filename = BASEFOLDER + folder + "/" + names[num];
    packet.statusCode = 0;
    System.out.println("Find file: " + filename);
    Vector lines = new Vector();
    try   //Read file
    {
      // A missing file raises FileNotFoundException, a subclass of IOException, so it lands in the
      // catch below.
      FileReader fs = new FileReader( filename );  //Throw FileNotFoundException
      BufferedReader ins = new BufferedReader( fs );
      String line;
      while ( (line = ins.readLine()) != null )   //Throw IOException
      {
        lines.addElement(line);
      } //while

      ins.close();

    } //try
    catch ( IOException e )
    {
      System.out.println("error reading file");
      // A read failure returns status 1 with a single message line, which doAction handles like a
      // server error.
      packet.statusCode = 1;
      packet.dataFromServer = new String[1];
      packet.dataFromServer[0] = "Problem reading file";
      return( packet );
    } //catch

    // fill the packet with the lines read from the file
    packet.dataFromServer = new String[lines.size()];
    // Lines keep their file order; an empty file gives an empty array with status 0.
    for( int i = 0; i < lines.size(); i++ )
      packet.dataFromServer[i] = (String)lines.elementAt(i);

    return( packet );
  }

} // end PendingAction

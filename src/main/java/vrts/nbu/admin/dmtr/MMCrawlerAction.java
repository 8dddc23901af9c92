package vrts.nbu.admin.dmtr;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.MMCrawler;

//----------------------------------------------------------------------------------------------------				
// Special class used to launch the MMCrawler search screen.
//----------------------------------------------------------------------------------------------------
final class MMCrawlerAction extends DeviceMonitorAction
{

    //---------------------------------------------------------------------------------------------------
    // static variables
    //---------------------------------------------------------------------------------------------------

    // shared MMCrawler screen
    private static MMCrawler   mmcrawler;

    // synchronization lock for the above
    private static Boolean     dialogLock       = new Boolean (true);

    //---------------------------------------------------------------------------------------------------
    //------------------------------------------- CONSTRUCTORS  -----------------------------------------
    //---------------------------------------------------------------------------------------------------
    public
    MMCrawlerAction( CommandArgumentSupplier cas )
    {
        // The action code is empty; doAction() does not look at it.
        super( cas, "" );
        debugHeader = "DMTR.MMCrawlerAction";
    }

    //---------------------------------------------------------------------------------------------------
    // Launch the MMCrawler search panel, passing along a reference to the server thread and the
    // parent frame of the Device Monitor GUI screen.
    //---------------------------------------------------------------------------------------------------
    public 
    void doAction( ActionEvent event )
    {
	debugPrint( "doAction(): " );
	if ( gui == null )
	{
	    debugPrint( "doAction(): ERROR - null CommandArgumentSupplier" );
	    return;
	}

	// set 'In-Use' or wait cursor
	gui.setWaitCursor( true );
	// The lock is static, so every instance shares one screen. The wait cursor is set before
	// blocking here, so it shows while another action holds the lock.
	synchronized ( dialogLock )
	{
	    gui.setWaitCursor( true );
	    if ( mmcrawler == null )
	    {
		// One crawler screen is shared by all instances and created once. The server thread is
		// captured only at that first creation.
		mmcrawler = new MMCrawler( DeviceMonitor.getServerThread() );
	    }

	    // if mmcrawler display is currently invisible, pass relevant param's below
	    // to set its default hostname mask and xref drive combo box,
	    // then load up the screen.
	    if ( !mmcrawler.isVisible() )
	    {
		// May be null when the GUI knows no named hosts; initialize() receives it as is.
		String[] deviceHosts = getAllDeviceHosts();
		String driveName = null;

		// if drive(s) were selected, get their names and attached hosts
		Vector v = new Vector ( 10 ); //host(s) strings

		// need to be a selected drive object to be recognizable
		Object[] selection = gui.getSelectedObjects();
		if (( selection != null ) && ( selection.length > 0 ))
		{
		    int length = selection.length;
		    for ( int i = 0; i < length; i++ )
		    {
			// driveName comes from the first selected drive with a non-blank name. Hosts are
			// collected from drives up to and including that one, skipping blank hostnames.
			if ( selection[i] != null )
			{
			    debugPrint( "Selected object: "+selection[i] );

			    // look for the first selected drive name
			    if (( selection[i] instanceof DriveStatusInfo ) && ( isBlank ( driveName )))
			    {
				DriveStatusInfo dsi = (DriveStatusInfo)selection[i];
				driveName = dsi.driveName;

				// hostname value may be blank at this point
				String hostname = dsi.getDeviceHostName();
				if ( !isBlank( hostname ))
				    v.addElement( hostname );
			    }
			}
		    }
		}

		// stuff collected xref objects into a String array
		String[] associatedHosts = null;
		// associatedHosts stays null when no host was collected.
		if ((v != null) && ( v.size() > 0 ))
		{
		    associatedHosts = new String[v.size()];
		    v.copyInto( associatedHosts );
		}

		// initialize the panel, set wait cursor to normal mode, and set it visible
		mmcrawler.initialize( deviceHosts, associatedHosts, driveName );
		// Each branch turns the wait cursor off itself.
		gui.setWaitCursor( false );

		// display panel
		mmcrawler.setParentFrame( gui.getFrame() );	
		// The parent frame is set again each time the screen is shown.
		mmcrawler.setVisible( true );
	    }
	    else
	    {
		// A screen that is already visible keeps its current host mask and drive; it is only
		// brought to the front.
		debugPrint( "doAction(): MMCrawler screen already visible." );

		// just bring this panel to the front
		mmcrawler.toFront();
		
		// turn off wait cursor
		gui.setWaitCursor( false );
	    }
	} // end of synchronized block
		
    }

    //---------------------------------------------------------------------------------------------------
    // Utility method used to get a String array of the non-blank hostnames of all device host(s)
    // known to the GUI.  Returns null if there are none.
    //---------------------------------------------------------------------------------------------------
    private
    String[] getAllDeviceHosts()
    {
	String[] deviceHosts = null;

	if ( gui == null )
	    return deviceHosts;

	Vector v = new Vector ( 100 ); //host(s)

       	// request the GUI's current list of device host(s).

	DeviceHostInfo[] dhinfo = gui.getDeviceHosts();
	int length = ( dhinfo == null ? 0 : dhinfo.length );
	for ( int i = 0; i < length; i++ )
	{
	    if (dhinfo[i] != null)	
	    {
		String host = dhinfo[i].getHostname();
		if ( !isBlank( host ))
		    v.addElement( host );
	    }
	}

	// stuff collected objects into a String array
	if (( v != null ) && (v.size() > 0 ))
	{
	    deviceHosts = new String[ v.size()];
	    v.copyInto( deviceHosts );
	}

	return deviceHosts;
    }

    //---------------------------------------------------------------------------------------------------
    //---------------------------------------- MISC UTILITIES  ------------------------------------------
    //---------------------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------------------
    protected
    ServerRequestPacket createDummyPacket()
    {
	// No packet is built for this action.
	return null;
    }

}

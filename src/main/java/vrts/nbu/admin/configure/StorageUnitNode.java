package vrts.nbu.admin.configure;

import java.util.Vector;

import vrts.common.utilities.Debug;

/**
 * Totals for one media server, possibly under several host names. mediaServers always holds at
 * least one name, and element 0 is the one that combineSUNodes() compares.
 */
class StorageUnitNode implements NBConfMenuConstants 
{
    int numSADrives;     // number of SA drives on machine    
    boolean removableMediaConfigured = false;   // removable media configured?
    boolean robotConfigured = false;  // robot configured?

    Vector mediaServers = new Vector(5); // Vector because a node can
    // have multiple media servers.

    //
    ///  public methods
    //
    
    /**
     * Join two nodes.
     *
     * @param toAdd - the node to be added
     * @param mediaServerName - the media server to be added
     * @param addName - when true, add the name to the
     * list of media servers for this node;  when false,
     * it is assumed that the mediaServerName has been
     * added elsewhere.
     */
    public void join
	( StorageUnitNode toAdd, String mediaServerName, boolean addName ) 
    {
        // Drive counts add up and the flags are ORed, so joining a node with 2 drives to one with
        // 1 drive gives 3, and a robot on either side sets robotConfigured.
        numSADrives += toAdd.numSADrives;

	removableMediaConfigured =
	    ( removableMediaConfigured || toAdd.removableMediaConfigured );

	robotConfigured =
	    ( robotConfigured || toAdd.robotConfigured );

	if ( addName == true ) {
	    mediaServers.addElement( mediaServerName );
	}
    }

    /**
     * Method for debugging purposes only.
     */
    public String toString()
    {
	String ret = "vrts.nbu.admin.configure.StorageUnitData/StorageUnitNode [";
	ret = ret + "numSADrives=" + numSADrives;
	ret = ret + ",removableMediaConfigured=" + removableMediaConfigured;
	ret = ret + ",robotConfigured=" + robotConfigured;

	for ( int i = 0; i < mediaServers.size(); i++ ) {
	    ret = ret + ", mediaServer=" + mediaServers.elementAt(i);
	}
	ret = ret + "]";
	return ret;
    }

    public boolean containsMediaServer( String mediaServerName )
    {
        boolean retValue = false;
        int numMediaServersInNode = mediaServers.size();
        // Reads element 0 to build the log message, so calling this on a node with no media
        // servers throws even when debugging is off.
        String msg = 
            "containsMediaServer(): looking for " + mediaServerName 
            + ", mediaServers(0) = " + mediaServers.elementAt(0);
        debugPrintln(8, msg);
        
        // Loop for each media server in the array
        for ( int j = 0; j < numMediaServersInNode; j++ ) {

            // Check for equality by name
            if ( mediaServerName.equals((String)mediaServers.elementAt(j)) ) {
                retValue = true;
                msg = "containsMediaServer(): " + mediaServerName + " found, node = " + this;
                debugPrintln(8,  msg );
                break;
            }
        } // end of for (j = 0... )

        if ( retValue == false ) {
            msg = "containsMediaServer(): " + mediaServerName + " not found";
            debugPrintln(8,  msg );
        }
        
        return retValue;
    }

    //
    // private methods
    //

    private void errorPrintln(String msg)
    {
        debugPrintln(-1, msg);
    }


    private void debugPrintln( int level, String msg )
    {
        Debug.println
            ( level, "StorageUnitNode-> " + msg, true );
    }
}

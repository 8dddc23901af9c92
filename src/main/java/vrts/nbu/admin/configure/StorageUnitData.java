package vrts.nbu.admin.configure;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.NBUConstants;

/**
 * Holds storage unit data per media server as two vectors: tempSUnodes is filled by getNewData()
 * and becomes SUnodes only when commitLastRefresh() runs, so readers keep seeing the previous data
 * set until then.
 */
class StorageUnitData implements NBUConstants, NBConfMenuConstants, LocalizedStrings
{
    public StorageUnitData(ServerInfo serverInfo)
    {
        this.serverInfo = serverInfo;
    }


    
    
    // ///  public fns
    
    
    /**
     * Create a new storage unit node for "newMediaServer", add it
     * to the current data set of storage units and return it.
     * 
     * @param newMediaServer - the media server name to be added
     */
    public StorageUnitNode addEmptyStorageUnitNode( String newMediaServer )
    {
	// The new node starts with zero SA drives and both flags false, so the getters report false
	// and 0 for this server until a refresh replaces the data.
	StorageUnitNode node = new StorageUnitNode();
	node.mediaServers.addElement(newMediaServer);

	// SUnodes is still null before the first commit, so create it here rather than fail on the
	// first add.
	if ( SUnodes == null ) {
	    SUnodes = new Vector(5);
	}

	// Add the node to our current data set of storage units
	SUnodes.addElement(node);

	return node;
    }

    /**
     * Commmit the last results of fetching the data.
     * Makes the fetched data the current data set and marks
     * the last refresh as committed.
     * 
     */
    public void commitLastRefresh()
    {
        // Guards against committing twice: a second call would otherwise set SUnodes to the
        // already-cleared null tempSUnodes. If the fetch failed, tempSUnodes may be null and the
        // commit then empties SUnodes.
        if ( committedLastRefresh == false ) {
            SUnodes = tempSUnodes;
            tempSUnodes = null;
            committedLastRefresh = true;
            if ( Debug.doDebug( 80 ) ) {
                printAllNodes(SUnodes, 80);
            }            
        }
    }
    
    /** True if an exception occurred while trying to get the new data.
     * Reset to false each time new data is fetched.
     * @returns - true if fetching the data threw an exception
     */
    public boolean getExceptionOccurred()
    {
        return exceptionOccurred;
    }

    /** Get a string from the exception stored away, if one occurred.
     * If no exception occurred, the value returned is undefined.
     * @returns - the stored formatted status string.
     */
    public String getFormattedStatusString()
    {
        return formattedStatusString;
    }
  
    /**
     * Get the number of SA drives configured on a given media server
     *
     * @param mediaServer  the media server name to look for
     */
    public int getNumberSADrives( String mediaServer )
    {
        StorageUnitNode node = getStorageUnitNode( mediaServer );
        return (node != null) ? node.numSADrives : 0;
    }

    
    /** Get the removableMedia data from the server.  If commitLastRefresh()
     * hasn't yet been called, return "old" data (i.e., the last time the data
     * was refreshed).  If commitLastRefresh() has been called, then return
     * the current data set from refreshData().
     * @param newMediaServer - the media server name to be added.  This is how
     * we find the removableMedia data, i.e.,
     * getStorageUnitNode(newMediaServer).removableMediaConfigured.
     * @return - The removableMediaConfigured attribute from the storage 
     * unit node, or false if no value can be found for
     * the given media server.
     */
    public boolean getRemovableMediaConfigured( String newMediaServer )
    {
        StorageUnitNode node = getStorageUnitNode( newMediaServer );
        return (node != null) ? node.removableMediaConfigured : false;
    }

    /**
     * Get the robot data from the server.  If commitLastRefresh()
     * hasn't yet been called, return "old" data (i.e., the last time the data
     * was refreshed).  If commitLastRefresh() has been called, then return
     * the current data set from refreshData().
     * @param newMediaServer - the media server name to be added.  This is how
     * we find the robotic data, i.e.,
     * getStorageUnitNode(newMediaServer).robotConfigured.
     * @return - The robotConfigured attribute from the storage unit node, 
     * or false if no value can be found for
     * the given media server.
     */
    public boolean getRobotConfigured( String newMediaServer )
    {
        StorageUnitNode node = getStorageUnitNode( newMediaServer );
        return (node != null) ? node.robotConfigured : false;
    }


    /**
     * Get the status code from the exception.  If no exception
     * occurred during the last fetch, this is 0.
     * @return - the status code from the exception, which was
     * copied from DataDownloadException used in downloading the
     * data.
     */
    public int getStatusCode()
    {
          return statusCode; 
    }


    
    /**
     * Get the storage unit node on which "newMediaServer" is to
     * be added.  If no storage unit currently has this media server,
     * return null.
     *
     * @param newMediaServer - the media server name to be added
     */    
    public StorageUnitNode getStorageUnitNode( String newMediaServer )
    {
        // Looks for an exact name match first, then for a different name of the same host. A host
        // match appends newMediaServer to that node, so this lookup changes the node it returns.
        int i, j;
	int numMediaServersInNode;
	
	StorageUnitNode testNode;
	StorageUnitNode returnNode = null;


	// Make sure we have SUNodes
	if ( SUnodes != null ) {

	    // Loop for each storage unit
	    for ( i = 0; i < SUnodes.size(); i++) {

		// Get the node
		testNode = (StorageUnitNode) SUnodes.elementAt(i);

		// Get the media servers for this node
		Vector mediaServers = testNode.mediaServers;

		// Get the number of media servers
		numMediaServersInNode = mediaServers.size();
	

                // Do we already have this media server data?
                if ( testNode.containsMediaServer(newMediaServer) ) {

                    debugPrintln
                        ( 8,
                          "getStorageUnitNode(): equal strings found, returning "
                          + testNode );

                    // Get out, we have our answer
                    returnNode = testNode;
                    break;
                }
                else {
                    // Loop for each media server in the array
                    for ( j = 0; j < numMediaServersInNode; j++ ) {
                        // Reached only when no exact name matched in this node. Adding the name
                        // below makes the next lookup take the cheaper containsMediaServer() path.
                        if ( HostnameValidator.isSameHost
                             ( newMediaServer,
                               (String) mediaServers.elementAt(j) ) ) {
                            
                            debugPrintln
                                ( 8,
                                  "getStorageUnitNode(): equal host names found, returning "
                                  + testNode );
                            
                            // We found a same host name, add the new name to
                            // media servers, so that we find it quickly
                            // next time.
                            mediaServers.addElement(newMediaServer);
                            
                            // Get out, we have our answer
                            returnNode = testNode;
                            break;
                        }

                    } // end of for (j = 0... )

                    // The inner break leaves only the j loop, so this second break is needed to
                    // stop scanning the remaining storage units.
                    if ( returnNode != null ) {
                        break;
                    }
                }
	    } // end of for ( i = 0 ...

	} // end of if ( SUnodes != null...

        if ( returnNode == null ) {
            debugPrintln( 8, "getStorageUnitNode(): returning null" );
        }
	return returnNode;
    }
    

    /**
     * Call this to refresh the data.  Data is merely fetched, but not
     * committed until commitLastRefresh is called.  This separates execution
     * of the command from processing of the results, thereby enabling the
     * caller to open a wait cursor.
     */
    public void refreshData()
    {
        getNewData( serverInfo.currentServer );
    }
    
    
    
    
    /**
     * Fetch the Storage Unit data from the server.  The data
     * are stored in Vector tempSUnodes until committed.
     * @param masterServer - the server on which the bpstulist
     * command is to be run, i.e., the "master" server;  this master 
     * server value is passed to the '-M' flag of bpstulist.  
     */
    public void getNewData( String masterServer )
    {
        // Reset before fetching so that a failed or empty fetch is never mistaken for an already
        // committed one, and no stale temporary data survives.
        committedLastRefresh = false;
	tempSUnodes          = null;

        // Reset our data indicating any exceptions or status codes.
        exceptionOccurred   = false;
        formattedStatusString = null;
        statusCode           = 0;

        try {
            ServerRequestPacket srp;

            if ( isBlank(masterServer) == false ) {
                // Run the bpstulist command.
                SU_COMMAND = "\"" + ServerInfo.ADMINCMD_PATH +
                    "bpstulist" + "\" -M " + masterServer;

                srp = serverInfo.serverRequest.execCommand(SU_COMMAND, true);
                debugPrintln(8, "getStorageUnitData(): srp.statusCode " 
                             + srp.statusCode );
                // Status 227 from bpstulist is accepted as a non-error with no results.
                // tempSUnodes then stays null, so a following commit leaves SUnodes null and every
                // getter falls back to false or 0.
                if ( srp.statusCode == 227 ) {
                    // Not treated as an error;  keep
                    // statusCode 0 to indicate no exception.
                }
                else {
                    // No point in checking exceptionOccurrred, because
                    // it will always be false when this point is reached.
                    
                    if ( srp.statusCode == 0 ) {
                        // Only a zero status is parsed. Any other nonzero status is rethrown so
                        // that handleException() records it.
                        processResults( srp );
                    }
                    else {
                        // No exception occurred, but we expect an exception to
                        // to be thrown so that we can set exceptionOccurred
                        // to true.
                        throw new DataDownloadException( srp );
                    }
                }
            }
            else {

                // A blank master leaves every status at its reset value, so callers cannot tell
                // this case from a successful fetch that returned nothing.
                errorPrintln("BUG: getStorageUnitData(): masterServer is blank");
                // No data, but since no exception occurred, status code
                // remains 0.
            }
        }
        catch ( ServerException se ) {
            handleException( se);
        }
        catch ( DataDownloadException dde ) {
            handleException( dde );
        }
        catch ( UnexpectedOutputException uoe ) {
            handleException( uoe );
        }
    }


    /**
     * For debug purposes only, print all nodes to the debug log.
     * @param level the debug level at which to print.
     */
    public void printAllNodes( int level )
    {
        printAllNodes( SUnodes, level );
    }

    

    //
    //////   private fns
    //

    
    private void printAllNodes( Vector SUnodes, int level )
    {
        // Both SUnodes and tempSUnodes can be null, before the first commit or after a 227 status.
        if ( SUnodes != null ) {
            for ( int i = 0; i < SUnodes.size(); i++ ) {
                StorageUnitNode node = (StorageUnitNode) SUnodes.elementAt(i);

                debugPrintln( level, "combineSUNodes(): node(" + i + "): " 
                              + node );
            }
        }
    }
    
    
    /** Process the srp.dataFromServer[], and build local
     * data structures for the data, i.e., tempSUnodes;
     * this method determines which data are pertinent, and does not
     * include those that are not.
     * We want these fields of each line:
     * <ul>
     * <li>Index 1:  only if SU type not 0 (0 means disk SU, not desired here) </li>
     * <li>Index 2:  media server name </li>
     * <li>Index 4:  number of the robot, or -1 to indicate stand-alone drive; </li>
     * </ul>
     * @param srp - the ServerRequestPacket resulting from running
     * bpstulist command
     * @exception UnexpectedOutputException - thrown if a line has
     * more fields than expected, or if the parsing cannot detect the
     * media server name.
     */
    private void processResults( ServerRequestPacket srp ) 
        throws DataDownloadException, UnexpectedOutputException
    {

        // Parses bpstulist lines into per-server nodes. The state flags are reset for each line,
        // but mediaServer is not, so it keeps the previous line's value if a line has too few
        // fields.
        String st;
        StringTokenizer tokens;
        int suType;     // type of storage unit
        String  mediaServer = null;  // mediaServer name
        int     robotNum;   // robot number or NON_ROBOTIC, i.e. -1
        boolean suTypeDisk = false; // true if storage unit type is disk
        boolean robot = false;  // true if we've found a robot
        boolean SADrive = false; // true if we've found a SA drive
        boolean skipLine = false; // true if we should skip the current line
        
        int tokenIndex;
	int numTokens;

	StorageUnitNode node;

        String [] lines = srp.dataFromServer;
        
        int lineNum;

	// Nodes keyed by media server name
	Hashtable nodeHashtable = new Hashtable();

        boolean debugPrint = Debug.doDebug(80);
        
        //
        // Loop for each line of the returned array, collecting robot and
        // stand-alone drive data per media server.
        //
        for ( lineNum = 0; lineNum<lines.length; lineNum++ ) {

            skipLine = false;
            suTypeDisk = false;
            robot = false;
            SADrive = false;

            if ( debugPrint ) {
                debugPrintln(80, "processResults(): line: " + lines[lineNum]);
            }

            // First, get the tokens on the line and make sure there are
            // not more than expected.
            tokens = new StringTokenizer( lines[lineNum] );
            numTokens = tokens.countTokens();

            // Lines with more than NUM_SU_FIELDS tokens are rejected outright. This aborts the
            // whole refresh and leaves tempSUnodes unset.
            if ( numTokens > NUM_SU_FIELDS ) {
                throw new UnexpectedOutputException( SU_COMMAND, 
						     lines[lineNum] );
            }
            
            // Parse the pertinent fields of the line
            tokenIndex = 0;
            // Stops after LAST_PERTINENT_FIELD (index 4) or once a disk SU line has yielded its
            // server. The server is still read for disk lines, so every listed server gets a node
            // even when it has no drives.
            while ( tokens.hasMoreElements() && skipLine == false
                    && tokenIndex <= LAST_PERTINENT_FIELD ) {
                
                st = tokens.nextToken();

                switch (tokenIndex) {
                case SU_TYPE_FIELD_INDEX:
                    // 0 == disk type storage unit;
                    // Skip disk type storage units
                    suType = Integer.parseInt( st );

                    // A nonnumeric type field throws NumberFormatException, which getNewData()
                    // does not catch.
                    if ( suType == 0 ) {
                        if ( debugPrint ) {
                            debugPrintln
                                ( 80,
                                  "processResults(): skipping line #"
                                  + lineNum + " because it is a disk SU" );
                        }
                        suTypeDisk = true;
                    }
                    break;

                case MEDIA_SERVER_FIELD_INDEX:
                    mediaServer = st;
                    if ( debugPrint ) {
                        debugPrintln( 80, "processResults(): line = " 
                                      + lineNum + ", mediaServer = " 
				      + mediaServer );
                    }							   

                    // No need to look further on this line
                    if ( suTypeDisk == true ) {
                        skipLine = true;
                    }
                    break;

                case DEV_TYPE_FIELD_INDEX:
                    // For example, -1 counts one stand-alone drive; 0 or 5 marks a robot. Any
                    // fourth field beyond those is never read.
                    robotNum = Integer.parseInt( st );
                    
                    // Is this a stand-alone drive?
                    if ( robotNum == NON_ROBOTIC ) {
                        if ( debugPrint ) {
                            debugPrintln( 80, "processResults(): line = " 
                                          + lineNum 
                                          + ", SADrive = true" );
                        }
                        SADrive = true;
                        break; 
                    }
                    else {
                        if ( debugPrint ) {
                            debugPrintln( 80, "processResults(): line = " 
                                          + lineNum + ", robot = true" );
                        }
                        robot = true;
                        break; 
                    }

                default:
                    break;
                }

                ++tokenIndex;

            } // end of while ( tokens.hasMoreElements...


            // Only the first line can trigger this check. Later short lines silently reuse the
            // previous server name.
            if ( mediaServer == null ) {
                // No media server found;  bpstulist output format unexpected
                throw new UnexpectedOutputException
		    (SU_COMMAND, lines[lineNum]);
            }

	    // Get the node for this media server, or create and add one
	    // to the hashtable if it is not already there.
            // We will clean it up at the end of this method.
	    node = (StorageUnitNode) nodeHashtable.get(mediaServer);
	    if ( node == null ) {
		node = new StorageUnitNode();
		node.mediaServers.addElement(mediaServer);
		nodeHashtable.put( mediaServer, node );
	    }


            // What kind of node do we have?
            // Did we find a SA drive?
            if ( SADrive == true ) {
                // Counts one per line, so three stand-alone SU lines on one server give
                // numSADrives = 3.
                node.numSADrives++;
            }

            // Did we find a robot?
            if ( robot == true ) {
                node.robotConfigured = true;
            }
            

            if ( (robot == true) || (SADrive == true) ) {
                // If we have either a SA drive or a robot on this host
                // removableMedia is configured.
                node.removableMediaConfigured = true;
            } 

        } // end of for (lineNum = 0 ...

        // Now cycle through the nodeHashtable that we just built and create
        // media server nodes
        combineSUNodes(nodeHashtable);
    }

    private void combineSUNodes(Hashtable nodeHashtable)
    {
        Enumeration mediaServerNames = nodeHashtable.keys();
        int i;
        boolean found;
        StorageUnitNode node;
	StorageUnitNode newNode;
	String testName;
	String mediaServer;
        boolean same;
        boolean debugPrint = Debug.doDebug(8);

        // Merges hashtable entries whose keys name the same host (for example, a short name and a
        // fully qualified name) into one node. The order follows hashtable enumeration, so which
        // name becomes first in a merged node is not fixed.
        tempSUnodes = new Vector();
	
	// Cycle through the node hashtable (while checking for
	// combine required across nodes with the same media server
	while (mediaServerNames.hasMoreElements()) {

	    found = false;
	    same = false;

            // Get the media server name and trim any whitespace.
	    mediaServer = ((String)mediaServerNames.nextElement()).trim();

	    // The lookup uses the trimmed key. If a key had surrounding whitespace, this returns null
	    // and null is added or joined, although StringTokenizer keys carry none.
	    node = (StorageUnitNode)nodeHashtable.get(mediaServer);

            // Check for the very first node
            if ( tempSUnodes.size() == 0 ) {
                if ( debugPrint ) {
                    debugPrintln( 8, "combineSUNodes(): adding " + node );
                }
                tempSUnodes.addElement(node);
            }
            else {
                // We already have a node;  look for it
                for ( i = 0; i < tempSUnodes.size(); i++ ) {
                    newNode = (StorageUnitNode) tempSUnodes.elementAt(i);

                    // Get the media server name
                    testName = (String)newNode.mediaServers.elementAt(0);

                    // Check against media server name
                    if ( mediaServer.equals(testName) ) {
                        same = true;
                        found = true;
                    }
                    else {
                        if ( HostnameValidator.isSameHost(mediaServer, testName) 
				) {
                            found = true;
                        }
                    }

                    if ( found == true ) {
                        if ( debugPrint ) {
                            debugPrintln( 8, "combineSUNodes(): combining " + newNode 
                                          + " with " + node );
                        }
                        // On an exact name match the name is already present, so it is not added
                        // again. A host-only match appends the alias.
                        newNode.join(node, mediaServer, same == false );
                        break;          
                    } // end of if (found == true) 

                } // end of for (i....

                // Did we combine the results?
                if ( found == false ) {
                    if ( debugPrint ) {
                        debugPrintln( 8, "combineSUNodes(): adding " + node );
                    }
                    tempSUnodes.addElement(node);
                }
	    } // end of else


        } // end of while(mediaServerNames.hasMoreElements)...
        if ( Debug.doDebug( 80 ) ) {
            printAllNodes(tempSUnodes, 80);
        }            
    }

    private boolean isBlank(String value)
    {
        // A null value or one of only whitespace counts as blank.
        return  ( value == null || value.trim().equals("") );
    }

    
    private void debugPrintln( int level, String msg )
    {
        Debug.println( level, "StorageUnitData-> " + msg, true );
    }


    private void errorPrintln( String msg )
    {
        debugPrintln( -1, msg );
    }

    private void printStackTrace()
    {
        try {
            // Get a stack trace
            throw new Exception("debugging StorageUnitData");
            
        } catch( Exception e ) {
            e.printStackTrace();
        }

    }
    
    /** Save off status code and a string to display when an exception
      * occurred.  Then set exceptionOccurred to true.
      */
     private void handleException( Exception e )
     {
         exceptionOccurred = true;
         // Defaults to -1 for server and output errors. Only DataDownloadException supplies a real
         // status code.
         statusCode = -1;

         if ( e instanceof ServerException ) {
             formattedStatusString = ((ServerException)e).getErrorMsg();
         }
         else if ( e instanceof DataDownloadException ) {
             statusCode = ((DataDownloadException) e).getStatusCode();
             formattedStatusString = ((DataDownloadException)e).getFormattedErrorMessage();
         }
         else if ( e instanceof UnexpectedOutputException ) {
             formattedStatusString = ((UnexpectedOutputException)e).getFormattedErrorMessage();
         }
     }
    

    
    ///////
    //////    Instance Vars
    /////

    private ServerInfo serverInfo;
    
    private static final
        int SU_TYPE_FIELD_INDEX = 1;    // 0 == disk type storage unit
    private static final
        int MEDIA_SERVER_FIELD_INDEX = 2;    
    private static final  
        int DEV_TYPE_FIELD_INDEX = 4;
    
    // Field consants that must be determined with the maximum of the
    // field index known numerically above.
    private static int LAST_PERTINENT_FIELD =
        Math.max( Math.max(SU_TYPE_FIELD_INDEX, MEDIA_SERVER_FIELD_INDEX),
                  DEV_TYPE_FIELD_INDEX ); 
   
    //Maximum number of fields in a line parsed from bpstulist
    private final int NUM_SU_FIELDS = 13;

    private final int NON_ROBOTIC = -1; // if on stand-alone drive, does not
                                    // have a robot number (i.e, 0-9, 0-99, 
                                    // etc.) it has -1.

    private boolean committedLastRefresh = true; // whether last refresh of 
    // data committed;  set to false in getNewData(), true after calling
    // commitLastRefresh(). 

    private String formattedStatusString;

    private boolean exceptionOccurred = false;
    
    /**
     * The initial value is -1, not 0, so getStatusCode() reports -1 before the first getNewData()
     * call even though no exception has occurred.
     */
    private int statusCode = NON_ROBOTIC;

    private Vector SUnodes; // our data structure for storing storage unit data;
	// each node of the vector is a StorageUnitNode, which contains a 
	// vector of mediaServers names as a field.

    private String SU_COMMAND; // bpstulist command line

    /** Temporary object to which getNewData() will write but not committed
     * until commitLastRefresh() is called.
     */
    private Vector tempSUnodes;
    
    StorageUnitNode lastAccessedNode;
}

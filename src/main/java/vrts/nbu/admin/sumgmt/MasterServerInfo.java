/*
 * Models one master server for the storage unit management tree and table. It holds the server's
 * connection status, the media servers under it, and the global limits read from its
 * configuration. A static list shared by every instance collects the known servers, and getArray
 * hands them out as an array. Status comes in through getMOMServerInfo or setStatus, which also
 * refresh the icon of the node returned by getOwner. The readers getConnectionStatus,
 * getStatusReason and getErrorMsg return text stored at that time before falling back to labels
 * derived from the numeric code. lookupGlobals reads the limits through getGlobals and caches them
 * after the first full success, and each failure path marks the server unrecognized.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.Image;
import java.util.Date;
import java.util.Vector;

import vrts.common.server.NBConf;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.OVMedia;

/**
 * A master server entry, shown in the storage unit management tree and tables.
 * All known master servers are kept in a static list.
 */
public class MasterServerInfo extends ServerInfo implements TableObject, LocalizedConstants, 
                                            SUMgmtConstants {



    // Root node: 'All Storage Units'
    private CommonTreeNode allStorageUnitsTreeNode;
    /**
     * Gates the OVMedia lookup in getHostType: while false, getHostType returns the stored
     * hostType unchanged.
     */
    private boolean infoComplete;
    /**
     * 99 is the unknown-host value set by init; getHostType replaces it lazily once the server is
     * recognized, connected or normal, and its info is complete.
     */
    private int hostType;
    private boolean recognized;
    private boolean backupExec;
    /**
     * Numeric status code: -51 unconnected and -50 connected, otherwise a code from the MOM server
     * info; the icon and the fallback texts are chosen from it.
     */
    private int status;

    // Connection text that will be displayed in a server list - should be short,
    // but descriptive.
    private String connectionStatusText;

    // Text to be displayed on status line
    private String statusLineText;

    // Message to be displayed in persistent error dialog
    private String errorDialogText;
        
    // Last time the status was updated.
    private Date statusTimestamp;

    // The name and status of all the known media servers
    private MediaServerInfo[] mediaServers;

    /**
     * Filled lazily by getDisplayName; init resets it to null so it is rebuilt from the current
     * serverName.
     */
    private String displayName;

    /**
     * Three states: null shows as an empty NDMP column, otherwise the column shows yes or no.
     */
    private Boolean allowNdmp;

	/**
	 * Last result of MOM.getServerInfo; init clears it and getMOMServerInfo sets it.
	 */
	private MOMServerInfo info;



	/**
	 * Created on the first getGlobals call with serverRequest and reused by later calls, so both
	 * stay bound to the first server thread obtained.
	 */
	private NBConf nbConf;

    private ServerRequest serverRequest;

    /**
     * Built by init from serverName and passed to nbConf.getConfData by getGlobals.
     */
    private String cmdString;


	

    /* globals */
	private String globalErrorMessage; // null if no error
	/**
	 * Shared by all instances, initial capacity 50 growing by 50. Additions are not checked for
	 * duplicates, and removeAllMasterServers swaps in a new Vector instead of clearing this one.
	 */
	private static Vector allMasterServers = new Vector(50, 50);
	/**
	 * Set only after a full successful read in lookupGlobals; nothing here resets it, so later
	 * lookups return 0 without reading again.
	 */
	private boolean globalsValid = false;

	/**
	 * These defaults are restored at the start of every uncached lookupGlobals and stay in place
	 * whenever that read fails.
	 */
	private long maxMpxPerDrive = 1;
	private boolean remoteMediaServers = false;
	private long maxDrivesPerServer = 2;
	private long maxRobotsPerServer = 1;

    private static Image unconnectedImage;
    private static Image connectedImage = MOM.getConnectedImage(false);
    private static Image unavailableImage;
    private static Image notPermittedImage;
    private static Image unavailableBEImage;
    // Image shown with the All Storage Units node under the master server node
    private static Image allStorageUnitsImage;

    /**
     * Codes local to getImage; they are not the values held in the status field.
     */
    private static final int CONNECTED = 1;
    private static final int UNCONNECTED = 2;
    private static final int DAEMON_DOWN = 3;
    private static final int NOT_PERMITTED = 4;
    private static final int UNAVAILABLE = 5;
    
    static {
        unconnectedImage = MOM.getUnconnectedImage();
        unavailableImage = MOM.getUnavailableImage(false);
        notPermittedImage = MOM.getNotPermittedImage(false);
        allStorageUnitsImage = MOM.getAllStorageUnitsImage();
        unavailableBEImage = MOM.getUnavailableImage(true);
    }

    private static String LABEL_CONNECTED;
    private static String LABEL_CANNOT_CONNECT;
    private static String LABEL_UNCONNECTED;
    private static String LABEL_DAEMON_DOWN;
    private static String LABEL_NOT_PERMITTED;
    private static String LABEL_NOT_AUTHORIZED;
    
    static {
    	// Localized status labels, looked up once
		LABEL_CANNOT_CONNECT = localizeStatusLabel(70);
		// -50 and -51 match the connected and unconnected values that the status switches use.
		LABEL_CONNECTED = localizeStatusLabel(-50);
		LABEL_UNCONNECTED = localizeStatusLabel(-51);
		LABEL_DAEMON_DOWN = localizeStatusLabel(7);
		LABEL_NOT_PERMITTED = localizeStatusLabel(37);
		LABEL_NOT_AUTHORIZED = localizeStatusLabel(126);
    }
    
    // Status values
    public static final int STATUS_Normal = 0;
    /**
     * Values held in globalStatus and returned by lookupGlobals; getGlobals and handleException
     * set them.
     */
    public static final int STATUS_CantGetConfData            = 1;
    public static final int STATUS_CannotParseClassAttDefs    = 2;
    public static final int STATUS_CannotConnectOnSocket      = 3;
    public static final int STATUS_ServerExceptionGettingClass= 4;
    public static final int STATUS_ExceptionGettingClass      = 5;
    private int globalStatus; // of globalAttributes validity



    /**
     * Builds no All Storage Units node, so getAllStorageUnitsNode returns null for instances made
     * this way.
     */
    public MasterServerInfo() {
    	super();
        init();
	}

    public MasterServerInfo(String masterServerName,
			    String allStorageUnitsText) {
        super(masterServerName);
        init();

        // The node is built only in MOM mode. An exception is logged and construction still
        // completes, possibly with a node that is only partly set up.
        if( SUMgmt.inMOMmode ) {
	    try {
                // cache the All Storage Units tree node itself
                allStorageUnitsTreeNode = CommonTreeNode.getInstance();
                // The node's user object points back at this instance, so the tree can reach the
                // master server from the node.
                allStorageUnitsTreeNode.setUserObject(
			new AllStorageUnitsNode( this ) );
                allStorageUnitsTreeNode.setImage(allStorageUnitsImage);
                // store localized name in text field of tree node
                allStorageUnitsTreeNode.setText(
					Localizer.localizeTree(allStorageUnitsText,
					masterServerName));
	    } catch( Exception exc ) {
		exc.printStackTrace( Debug.out );
_errorPrint( "MasterServerInfo() - ERROR during construction" );
	    } 
        }
    }


    /**
     * Resets the connection state to unconnected, unknown host and recognized, and undims the node
     * returned by getOwner. Media servers, NDMP flag and MOM info are cleared. The cached globals
     * and globalsValid are left as they are.
     */
    public void init() {
        status = -51; // unconnected
        connectionStatusText = "";
        statusLineText = "";
        errorDialogText = "";
        infoComplete = false;
        recognized = true;
        backupExec = false;
	mediaServers = null;
        statusTimestamp = new Date();
        hostType = 99; // unknown host
        displayName = null;
		CommonTreeNode node = getOwner();
		if( node != null ) {
			node.setDimmed( false );
		}
	allowNdmp = null;
	info = null;
	
   // Builds the quoted admin-command path followed by bpgetconfig -M and serverName as it stands
   // when init runs; the quotes wrap only the executable path.
   cmdString = new StringBuffer("\"").append(SUMgmt.NB_ADMINCMD_PATH).
   			append("bpgetconfig\" -M ").append(serverName).toString();
    }


    public Boolean getAllowNdmp() {
        return allowNdmp;
    }

    public void setAllowNdmp( Boolean value ) {
        allowNdmp = value;
    }


    public CommonTreeNode getAllStorageUnitsNode() {
        return allStorageUnitsTreeNode;
    }


    public boolean isRecognized() {
        return recognized;
    }


    /**
     * Supports the table viewer.
     */
    public boolean isDimmed() {
        // The inverse of recognized, so an unrecognized server is dimmed in the table.
        return !isRecognized();
    }


    /**
     * Told by a server if the host was deemed not recognized,
     * or other suitable state.
     */
    public void setRecognized( boolean value ) {
        // Updates the flag first, then dims or undims the node returned by getOwner. An exception
        // from the node is only logged, so the new flag still stands.
        recognized = value;
	CommonTreeNode node = getOwner();
	if( node != null ) {
		try {
			node.setDimmed( !value, true );
		} catch( Exception exc ) {
			exc.printStackTrace( Debug.out );
		}
	}
	return;
    }


    /**
     * Appends each entry in order; the list must not be null, because its length is read first.
     */
    public static void addMasterServers( MasterServerInfo[] list ) {
	int len = list.length;
	for( int i = 0; i < len; i++ ) {
		allMasterServers.addElement( list[i] );
	}
	_debugPrint( "size of allMasterServers after add is " + allMasterServers.size() );
    }

    public static void addMasterServer( MasterServerInfo info ) {
        allMasterServers.addElement( info );
        _debugPrint( "size of allMasterServers after add is " + allMasterServers.size() );
    }

    public static void removeAllMasterServers() {
	allMasterServers = new Vector(50, 50);
    }

    /**
     * Copies the shared Vector into a new array, which is empty when no servers are known.
     */
    public static MasterServerInfo[] getArray() {
	int len = allMasterServers.size();
_debugPrint( "size of allMasterServers vector is " + len );
	MasterServerInfo[] serverList = new MasterServerInfo[ len ];
	if( len > 0 ) {
		allMasterServers.copyInto( serverList );
	}
        return serverList;
    }




     /**
     * @return The value of "statusTimestamp" as localized String (not Date)
     */
    public String getStatusTimestamp() {
    	// Formats the time of the last setStatus; a ClassCastException from the formatter yields
    	// an empty string.
    	try {
            if( statusTimestamp == null ) {
                    return "";
            } else {
                return ResourceTranslator.formatDateTime( statusTimestamp, false );
            }
    	} catch( ClassCastException exc ) {
    		return "";
    	}
    }


    public void setMediaServers( MediaServerInfo[] servers ) {
	mediaServers = servers;
    }


    public MediaServerInfo[] getMediaServers() {
	return mediaServers;
    }


    /**
     * Returns the first media server whose name matches by sameServer, or null when the list is
     * null or has no match.
     */
    public MediaServerInfo findMediaServer( String name ) {
	MediaServerInfo rtn = null;
	int len = getNumberOfMediaServers();
	for( int i = 0; i < len; i++ ) {
		if( sameServer( name, mediaServers[i].getServerName() ) ) {
			rtn = mediaServers[i];
			break;
		}
	}
        return rtn;
    }

    /**
     * Two names match when they are equal, or when one is the other's text up to its first dot.
     * Example: "alpha" and "alpha.lab": "alpha.lab" starts with "alpha", and its first dot is at
     * index 5, which equals the length of "alpha", so they match. "alph" against "alpha.lab"
     * fails, because 5 is not 4. A null on either side never matches.
     */
    private static boolean sameServer( String one, String two ) {
	boolean rtn = false;
	if( (one == null) || (two == null) ) {
		return false;
	} else if( one.equals( two ) ) {
		return true;
	}

	// Weakest possible test compares up to the '.'...
	if( two.startsWith( one ) ) {
		if( two.indexOf( '.' ) == one.length() ) {
			rtn = true;
		}
	} else if( one.startsWith( two ) ) {
		if( one.indexOf( '.' ) == two.length() ) {
			rtn = true;
		}
	}
	return rtn;
    }


    /**
     * Grows the array by one on each call by copying into a new array one longer, so order is
     * kept; a null list becomes a one-element array.
     */
    public void appendMediaServer( MediaServerInfo info ) {
	if( mediaServers == null ) {
		mediaServers = new MediaServerInfo[1];
		mediaServers[0] = info;
	} else {
		int len = mediaServers.length;
		MediaServerInfo[] newList = new MediaServerInfo[ len + 1 ];
		for( int i = 0; i < len; i++ ) {
			newList[i] = mediaServers[i];
		}
		newList[ len ] = info;
		mediaServers = newList;
	}
    }



    /**
     * Maps the local constants to cached images; DAEMON_DOWN and any other value fall through to
     * the unconnected image.
     */
    private static Image getImage( int status ) {

        // For these status values, it is just a matter of which
        // icon to use.
        switch( status ) {
        case CONNECTED:
            return connectedImage;
        case UNCONNECTED:
            return unconnectedImage;
        case NOT_PERMITTED:
            return notPermittedImage;
        case UNAVAILABLE:
            return unavailableImage;
        }

        return unconnectedImage;
    }


    /**
     * A BackupExec server always shows the unavailable BackupExec image. Otherwise the image is
     * fetched from MOM by status code, and codes other than -51, -50 and 37 get the unavailable
     * image.
     */
    public Image getStatusImage() {
        if( backupExec ) {
	    return unavailableBEImage;
        }

	switch( status ) {
	case -51: // unconnected
_debugPrint( "getStatusImage: STATUS_UNCONNECTED" );
		return MOM.getUnconnectedImage();
	case -50: // connected
_debugPrint( "getStatusImage: STATUS_CONNECTED" );
		return MOM.getConnectedImage( isBackupExec() );

	case 37: // master server inaccessible
_debugPrint( "getStatusImage: ERROR_MASTER_SERVER_INACCESSIBLE" );
		return MOM.getNotPermittedImage( isBackupExec() );

	case 70: // cannot connect
_debugPrint( "getStatusImage: ERROR_CANNOT_CONNECT" );
		return MOM.getUnavailableImage( isBackupExec() );

	default:
_debugPrint( "getStatusImage: default" );
		return MOM.getUnavailableImage( isBackupExec() );
	}
    }


    public boolean isBackupExec() {
	return backupExec;
    }


    /**
     * Queries MOM through the shared SUMgmt server thread. When it returns null, nothing changes
     * and the current status is returned. Otherwise setStatus runs first, which refreshes the
     * icon, and then the three texts are set from the code. Only the 0 case leaves recognized as
     * it was; this method never sets it back to true.
     */
    public int getMOMServerInfo() {
        ServerRequest serverThread = SUMgmt.getServerThread(); 

	info = MOM.getServerInfo( serverName, serverThread );

	if( info != null ) {
		setStatus( info.m_statusCode );
_debugPrint( "getMOMServerInfo(): status is " + info.m_statusCode );

            switch( info.m_statusCode ) {
            case 0:
                connectionStatusText = "";
                statusLineText = "";
                errorDialogText = "";
                break;
            case 25: // cannot connect on socket
                connectionStatusText = SL_Cannot_connect;
                statusLineText = Util.format(FMT_ERROR_CANNOT_CONNECT_ON_SOCKET,
                                             getServerName());
                errorDialogText = info.m_errorMessage;
                setRecognized( false );
                break;
            case 37:
            case 46:
                connectionStatusText = SL_Not_authorized;
                statusLineText = Util.format( FMT_ERROR_MASTER_SERVER_INACCESSIBLE,
                                              getServerName() );
                errorDialogText = MOM.getHostUnreachableMsg(serverName);
                setRecognized( false );
                break;
            default:
                setRecognized( false );
		connectionStatusText = info.m_errorMessage;
		statusLineText = info.m_errorMessage;
                errorDialogText = info.m_errorMessage;
                break;
            }

		// A BackupExec server is marked unrecognized even when its status is 0.
		backupExec = info.m_bIsBackupExec;
		if( backupExec ) {
			setRecognized( false );
		}
_debugPrint( "backupExec is " + backupExec );
	}
	return status;
    }

    /**
     * Clears globalStatus and the message, then creates the server thread and NBConf only on first
     * use. Returns null when the configuration fetch fails or an exception is handled; in either
     * case globalStatus is no longer STATUS_Normal.
     */
    private GlobalAttributes getGlobals() {
	GlobalAttributes  globals = null;
	globalStatus = STATUS_Normal;
	globalErrorMessage = null;

        if(serverRequest == null) {
            serverRequest = SUMgmtAction.getNewServerThread();
        }
	
        if(nbConf == null) {
            nbConf = new NBConf(serverRequest);
        }
	
        // A zero return from getConfData is treated as success; any other value records
        // STATUS_CantGetConfData and marks the server unrecognized.
        if(nbConf.getConfData(cmdString) == 0) {
            try {
		
                NBAttributes nbAtt =
                    NBAttributes.getInstance(serverRequest, serverName, nbConf);
                globals = nbAtt.getGlobals();
            } catch(Exception exc)   {
                handleException( exc );
            }
        } else {
            globalStatus = STATUS_CantGetConfData;
            globalErrorMessage = vrts.nbu.LocalizedConstants.LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
            connectionStatusText = SL_Cannot_connect;
            statusLineText = vrts.nbu.LocalizedConstants.LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
            setRecognized( false );
        }
	
	
        return globals;
	
    }


    /**
     * Maps the exception type to a globalStatus and message, first match in this order. Every path
     * then sets the cannot-connect connection text and the status-line text, and marks the server
     * unrecognized.
     */
    private void handleException( Exception exc ) {
        if( exc instanceof NBUCommandOutputException ) {
            globalStatus = STATUS_CannotParseClassAttDefs;
            globalErrorMessage = vrts.nbu.LocalizedConstants.LB_CANT_PARSE_CLASS_ATT_DEFS_MSG;
        } else if( exc instanceof NBUCommandExecutionException ) {
            globalStatus = STATUS_CannotConnectOnSocket;
            Object[] ObjectArray = new Object[2];
            String excMessage = ((NBUCommandExecutionException)exc).errorMessage;
            if( (exc == null) && (excMessage == null) ) {
                globalErrorMessage = vrts.nbu.LocalizedConstants.LB_CANNOT_CONNECT_ON_SOCKET_MSG;
            } else {
                ObjectArray[0] = excMessage;
                // The message is formatted from the command's error text and its status code.
                ObjectArray[1] = new Integer( ((NBUCommandExecutionException)exc).statusCode);
                globalErrorMessage = Util.format( vrts.nbu.LocalizedConstants.FMT_ErrStat, ObjectArray);
            }
        } else if( exc instanceof ServerException ) {
            // Uses the server exception's own message when it has one, otherwise the generic
            // attribute-definitions message.
            globalStatus = STATUS_ServerExceptionGettingClass;
            globalErrorMessage = ((ServerException)exc).getErrorMsg();
            if( globalErrorMessage == null ) {
                exc.printStackTrace();
                globalErrorMessage = vrts.nbu.LocalizedConstants.LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
            }
        } else {
exc.printStackTrace();
            globalStatus = STATUS_ExceptionGettingClass;
            globalErrorMessage = vrts.nbu.LocalizedConstants.LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
        }
        connectionStatusText = SL_Cannot_connect;
        statusLineText = vrts.nbu.LocalizedConstants.LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
        setRecognized( false );
    }


    /**
     * Returns 0 at once when the globals are cached. Otherwise it restores the defaults and reads
     * them, returning the failing globalStatus with the defaults kept. If getGlobals returns null
     * while the status is still normal, the NullPointerException is caught: globalsValid stays
     * false and 0 is returned with the defaults.
     */
    public int lookupGlobals() {
		if( globalsValid ) {
			return 0;
		}

		maxMpxPerDrive = 1;
		remoteMediaServers = false;
		maxDrivesPerServer = 2;
		maxRobotsPerServer = 1;

		GlobalAttributes globals = null;
		globals = getGlobals();

		if(globalStatus != STATUS_Normal ) {
			return globalStatus;
		}
		
		try {
		    maxMpxPerDrive = globals.maxMultiplexingPerDrive;
		    remoteMediaServers = globals.allowRemoteMediaServers;
		    maxDrivesPerServer = globals.maxDrives;
		    maxRobotsPerServer = globals.maxRobotsPerServer;
		    globalsValid = true;
		} catch(NullPointerException  nullPEX)
		    {
			nullPEX.printStackTrace();
		    }

		return globalStatus;
    }


    public long getMaxMpxPerDrive() {
        return maxMpxPerDrive;
    }


    public boolean getRemoteMediaServers() {
        return remoteMediaServers;
    }


    public long getMaxDrivesPerServer() {
        return maxDrivesPerServer;
    }


    public long getMaxRobotsPerServer() {
        return maxRobotsPerServer;
    }




    /**
     * Counts null-safely, returning 0 when no media servers have been set.
     */
    public int getNumberOfMediaServers() {
	int len = 0;
	if( mediaServers != null ) {
		len = mediaServers.length;
	}
	return len;
    }



	/**
	 * Indicates why attribute information was not retrieved.
	 * Will be null if info was found.
	 */
	public String getGlobalErrorMessage() {
		return globalErrorMessage;
	}


    public int getStatus() {
        return status;
    }


    /**
     * Returns short text to describe connection.
     *  Intended for use in a column of a server list.
     */
    public String getConnectionStatus() {
	// Order of precedence: BackupExec text, then any stored connection text, then a label chosen
	// by status. Any code not listed, for example 7, is formatted through ERROR_Error_0 with the
	// code as text.
	if( backupExec ) {
		return MOM.BENotSupportedStatus;
	}

	// If the
	// connectionStatus field is not set, or blank, then
	// pick it out of the status labels used for the status line
	if( (connectionStatusText != null)&&(connectionStatusText.length() > 0) ) {
		return connectionStatusText;
	}

	switch( status ) {
        	case -50:
			return LABEL_CONNECTED;
        	case -51:
			return LABEL_UNCONNECTED;
		case 37:
			return LABEL_NOT_PERMITTED;
		case 126:
			return LABEL_NOT_AUTHORIZED;
		case 70:
			return LABEL_CANNOT_CONNECT;
		default:
			return Util.format( ERROR_Error_0, Integer.toString(status) );
	}
    }


    public boolean isConnected() {
        boolean rtn = false;
	if( status == -50 ) {
		rtn = true;
	}
	return rtn;
    }


    /**
     * Returns longer/informative text to describe connection.
     *  Intended for use in the status line of the main UI frame.
     */
    public String getStatusReason() {

	// Same order of precedence as getConnectionStatus. For -50 and -51 with no stored text it
	// returns null, so callers must allow null.
	if( isBackupExec() ) {
		return MOM.BENotSupportedStatus;
	}

	// If the
	// statusLine field is not set, or blank, then
	// pick it out of the status labels used for the status line
    String rtn = null;
	if( (statusLineText != null)&&(statusLineText.length() > 0) ) {
		return statusLineText;
	}

	// Codes 37 and 46 both produce the inaccessible message with the server name; code 7 uses the
	// Localizer's substituted string.
	switch( status ) {
        	case -50:
        	case -51:
			break;
		case 7:
			rtn = Localizer.localizeSubstitutedString( status, this.getServerName() );
			break;
		case 37:
			rtn = Util.format( LocalizedConstants.FMT_ERROR_MASTER_SERVER_INACCESSIBLE, getServerName() );
			break;
		case 46:
			rtn = Util.format( LocalizedConstants.FMT_ERROR_MASTER_SERVER_INACCESSIBLE, getServerName() );
			break;
		default:
			rtn = Util.format( ERROR_Error_0, Integer.toString(status) );
	}
	return rtn;

    }


    /**
     * Returns text to describe connection for persistent error dialog.
     */
    public String getErrorMsg() {
	// Returns null for -51, -50 and 0 when no dialog text is stored. The listed error codes get
	// substituted text with the server name, and any other code gets the generic formatted error.
	if( backupExec ) {
		return MOM.BENotSupportedStatus;
	}
	if( (errorDialogText != null)&&(errorDialogText.length() > 0) ) {
		return errorDialogText;
	}
	
    String rtn = null;

	switch( status ) {
            case -51:
            case -50:
            case 0:
                break;
            case 7:
            case 25:
            case 37:
            case 70:
            case 126:
			rtn = Localizer.localizeSubstitutedString( status, this.getServerName() );
			break;
		default:
			rtn = Util.format( ERROR_Error_0, Integer.toString(status) );
	}
_debugPrint( "getErrorMsg(): for " + getServerName() + " returning: " + rtn );

	return rtn;


    }


    /**
     * Stamps the time on every call, even when the code is unchanged, and refreshes the icon of
     * the node returned by getOwner, if there is one.
     */
    public void setStatus( int status ) {
        this.status = status;
        this.statusTimestamp = new Date();
        CommonTreeNode node = getOwner();
        if( node != null ) {
            node.setImage( getStatusImage() );
        }
    }


    /**
     * Text that is not a number leaves the status, timestamp and icon unchanged and logs an error;
     * the debug line then shows the previous status.
     */
    public void setStatus( String statusText ) {
        try {
            status = Integer.parseInt( statusText );
            statusTimestamp = new Date();
            CommonTreeNode node = getOwner();
            if( node != null ) {
                node.setImage( getStatusImage() );
            }
        } catch( NumberFormatException exc ) {
            _errorPrint( "setStatus(status=" + statusText + ") ERROR - Unable to parse int." );
        }
        _debugPrint( "setStatus(status=" + statusText + ") parsed: " + status );
    }


    /**
     * Checks in order: an unrecognized server returns the stored value; an unknown host whose
     * status is neither -50 nor 0 returns 99; incomplete info returns the stored value. Only then
     * is OVMedia asked, once, and the answer cached. An EmptyCacheException keeps 99, so the query
     * is repeated on the next call.
     */
    public int getHostType() {
_debugPrint( "getHostType(): host: " + toString() );
	if( !isRecognized() ) {
		return hostType;
	}
	// 99: unknown host, -50: connected
	if( (hostType == 99) && 
            (status != -50) &&
	    (status != STATUS_Normal) )
	{
_debugPrint( "returning hostType = UNKNOWN_HOST" );
		return 99;
	}

        // If master server info isn't complete, we can't ask OVMedia
        if( !isInfoComplete() ) {
            return hostType;
        }

        if( hostType == 99 ) {
            try {
_debugPrint( "getHostType():  querying OVMedia for " + serverName + "'s host type..." );
                hostType = OVMedia.getHostType( serverName );
            } catch( EmptyCacheException exc ) {
_debugPrint( "getHostType(): Unable to retrieve host type for this host (" + serverName + ") ...returning UNKNOWN_HOST." );
                hostType = 99;
            }
        }
        return hostType;
    }


    public String getHostTypeString() {
	return OVMedia.getHostTypeString( getHostType() );
    }


    /**
     * Text that is not a number keeps the previous hostType and logs an error.
     */
    public void setHostType( String type ) {
        try {
	    hostType = Integer.parseInt( type );
        } catch( NumberFormatException exc ) {
            _errorPrint( "setHostType(type=" + type + ") ERROR - Unable to parse int." );
        }
_debugPrint( "setHostType(type=" + type + ") parsed: " + hostType );
    }


    public void setInfoComplete( boolean newValue ) {
        infoComplete = newValue;
    }


    public boolean isInfoComplete() {
        return infoComplete;
    }


// Delegates to Localizer.localizeStatusLabel
private static String localizeStatusLabel( int status ) {
	return Localizer.localizeStatusLabel( status );
}


/**
 *  Returns the display name for this master server,
 *   which is the master server host name.
 */
public String getDisplayName() {
	// Set lazily to serverName, and the same in both modes; it stays fixed until init clears it.
	if( displayName == null ) {
		if( SUMgmt.inMOMmode ) {
			displayName = serverName;
		} else {
			displayName = serverName;
		}
	}
	return displayName;
}



// TableObject/TableModel interface

public int getNumberTableColumns() {
        // Six columns, matching the indices 0 to 5 handled by getColumnValue.
        return 6;
}


public String getTableColumnHeader( int column ) {
        return Localizer.localizeMasterServerColumnHeader( column );
}



/**
 * Multi-line debug dump; super's text goes between the first tab and infoComplete, and only the
 * length of the media server list is printed.
 */
public String toString() {
	String rtn = "***** DUMP OF MASTER SERVER *****\n";
	rtn += "\t";
	rtn += super.toString();
	rtn += "infoComplete: " + infoComplete + "\n";
	rtn += "\t";
	rtn += "hostType: " + hostType + "\n";
	rtn += "\t";
	rtn += "recognized: " + recognized + "\n";
	rtn += "\t";
	rtn += "status: " + status + "\n";
	rtn += "\t";
	rtn += "statusTimestamp: " + statusTimestamp + "\n";
	rtn += "\t";
	rtn += "displayName: " + displayName + "\n";
	rtn += "\t";
	rtn += "mediaServers[]: ";
	if( mediaServers == null ) {
		rtn += "null\n";
	} else {
		rtn += "length is " + mediaServers.length;
	}
	return rtn;
}



	/**
	 * Column 0, the server name, identifies the row.
	 */
	public int getUniqueColumn() {
		return 0;
	}


    /**
     * Returns the String value for the specified column of this tabular object:
     * 0 name, 1 media server count, 2 connection status, 3 NDMP,
     * 4 host type, 5 status timestamp.
     */
    public String getColumnValue(int column ) {

        switch( column ) {
	case 0:
		return getServerName();
	case 1:
		int count = getNumberOfMediaServers();
		// Zero media servers shows a single space rather than "0".
		if( count == 0 ) {
			return " ";
		} else {
			return Integer.toString( count );
		}
	case 2:
		return getConnectionStatus();
	case 3:
            // A null flag, meaning not yet known, shows as an empty string.
            if( allowNdmp == null ) {
                return "";
            } else if( allowNdmp == Boolean.TRUE ) {
                return vrts.LocalizedConstants.LB_Yes;
            } else {
                return vrts.LocalizedConstants.LB_No;
            }
	case 4:
		return getHostTypeString();
	case 5:
		return getStatusTimestamp();
	default:
		_debugPrint( "getColumnValue(" + column + "): ERROR invalid column #" );
		return " ";
        }
    }

    /**
     * Returns the image used to lead the specified column of this tabular object.
     * Only the name column has an image.
     * @exception Exception when this is called for an ineligible column
     */
    public Image getColumnImage(int column ) throws Exception {
	// Only column 0 has an image; asking for any other column throws, so callers must ask only for
	// column 0.
	if( column == 0 ) {
		return getStatusImage();
	} else {
		String msg = "getColumnImage(" + column + ") - no image for this column";
		throw new Exception( msg );
	}
    }


	/**
	 * Debug level 8, finer than the level 4 used by _errorPrint; both prefix the class tag.
	 */
	private static void _debugPrint(String str) {
		Debug.println( 8, "SU.MasterServerInfo-> " + str, true);
	}


	private static void _errorPrint(String str) {

		Debug.println( 4, "SU.MasterServerInfo-> " + str, true);
	}


}

package vrts.nbu.admin.dmtr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

final class DeviceMonitorTree extends CommonPanel
    implements DeviceMonitorConstants, LocalizedConstants, ItemListener, CommonTreeNodeLoader {

    private CommonTree tree;
    private CommonTreeNode  rootTreeNode;
    private CommonTreeNode allMediaServersNode;
    private CommonTreeNode allDrivesNode;
    private CommonTreeNode allRequestsNode;
    private Vector deviceHostNodes;
    private static Image allMediaServersImage = MOM.getAllSlaveServersImage();
    private static Image allDrivesImage = Localizer.IMAGE_GFs_All_Drives;
    private static Image allRequestsImage = Localizer.IMAGE_GFs_All_Pending_Requests;
    private static Image drivesImage = Localizer.IMAGE_GFs_tape_drives;
    private static Image slaveServersImage = Localizer.IMAGE_GFs_media_servers;
    private boolean filtering = true;

    // a tree listener to whom tree events should be routed
    private TreeListener treeListener;

    // block event reporting to the listeners?
    private boolean block_listener_notification = false;
    // block dynamic node loading?
    private boolean block_node_loading = false;

    private RefreshAction refreshAction;

    private CommandArgumentSupplier gui;


    public static final int NODETYPE_NONE = 0;
    public static final int NODETYPE_MOM = 1;
    public static final int NODETYPE_DRIVE = 2;
    public static final int NODETYPE_DEVICE_HOST = 3;
    public static final int NODETYPE_DRIVES = 4;
    public static final int NODETYPE_MEDIA_SERVERS = 5;
    public static final int NODETYPE_ALL_MEDIA_SERVERS = 6;
    public static final int NODETYPE_ALL_DRIVES = 7;
    public static final int NODETYPE_ALL_REQUESTS = 8;


    /** either a master server or a slave server can be used.
     */
    private static final int BOTH_MASTER_AND_SLAVE_SERVERS = 0;

    /** only slave servers can be used.
     */
    private static final int ONLY_SLAVE_SERVERS = 1;


    private static final int ONLY_MASTER_SERVERS = 2;



    /**
     * Constucts a DeviceMonitorTree object
     *
     */

    public DeviceMonitorTree( CommandArgumentSupplier gui ) {

	this.gui = gui;
        refreshAction = new RefreshAction( gui );
	deviceHostNodes = new Vector( 30 );  // initial capacity

	setBackground( java.awt.Color.white );
	try {
	    tree = CommonTree.getInstance();
	    tree.setBackground( Color.white );

            // create root node, and keep track of it
	    rootTreeNode = CommonTreeNode.getInstance();

            // if in MOM mode, the root node is a special `mom' node.
            if ( inMOMmode() ) {
                // The MOM root is tagged with this string, which getNodeType maps to NODETYPE_MOM.
                rootTreeNode.setUserObject( "MOM-object" );
                rootTreeNode.setImage( MOM.getRootImage() );
                String serverHost = DeviceMonitor.getServerHost();
                rootTreeNode.setText( MOM.getRootText( serverHost ) );
                tree.addTreeTitleBar( MOM.getTreeTitle() );
            }

            // if not in MOM mode, then root node represents a Device Host
            else {
                String display = DeviceMonitor.getServerHost();
                rootTreeNode.setText( display );
                // In server mode the root node itself stands for the device host, so it is tracked
                // like any other host node.
                saveDeviceHostNode( rootTreeNode );
            }

	    tree.add( rootTreeNode );
            tree.expandNode( rootTreeNode );

            // create the `All Media Servers', `All Drives', and `All Pending Requests' nodes
            allMediaServersNode = createNode( NODETYPE_ALL_MEDIA_SERVERS, null );
            allDrivesNode = createNode( NODETYPE_ALL_DRIVES, null );
            allRequestsNode = createNode( NODETYPE_ALL_REQUESTS, null );

	    setLayout( new BorderLayout( 0, 0 ) );
	    add( tree, BorderLayout.CENTER );
	    tree.addItemListener( this );

	} catch( Exception e ) {
	    e.printStackTrace( Debug.out );
	    errorPrint( "CONSTRUCTOR ERROR - Unable to create Tree" );
	}
    }



    /**
     * Append a Master Server node to the tree, if this is the MOM configuration.
     */

    public void appendMasterServer( DeviceHostInfo hostInfo ) {
        if ( ! inMOMmode() )
            return;
            
        if ( hostInfo == null ) {
            errorPrint( "appendMasterServer(): ERROR - null DeviceHostInfo argument." );
            return;
        }
        
        debugPrint( "appendMasterServer(): append " + hostInfo );
        CommonTreeNode  node = createNode( DeviceMonitorTree.NODETYPE_DEVICE_HOST, hostInfo );
        if ( node == null )
            return;
        // The new host node goes right before the All Media Servers node.
        insertNode( node, allMediaServersNode, CommonTree.PREVIOUS, false );
        // Bit 1 asks setData to rebuild both the drives and the media servers of the new master.
        BitSet  refreshDataChoice = new BitSet(5);
        refreshDataChoice.set( 1 );
        setData( node, hostInfo, refreshDataChoice );
    }
    



    /**
     * OVERRIDDEN FROM CommonPanel.setPreferredSize()
     *
     *  Pass the size request on to our tree.
     *
     */

    public void setPreferredSize( Dimension pref ) {
	if ( tree != null )
	    tree.setPreferredSize( pref );
    }




    /************************* START of CommonTreeNodeLoader interface implementation **********************/






    public static int getNodeType( CommonTreeNode node ) {
	if ( node == null )
	    return NODETYPE_NONE;

	// A node's type is derived from its user object. Header nodes store the decimal string of
	// their type constant, for example "4" for Drives, and the MOM root stores "MOM-object".
	Object obj = node.getUserObject();
	if ( obj == null )
	    return NODETYPE_NONE;

        // check for device host node
        if ( obj instanceof DeviceHostInfo ) {
            return NODETYPE_DEVICE_HOST;
        }

        if ( obj instanceof DriveStatusInfo ) {
            return NODETYPE_DRIVE;
        }

	else if ( obj instanceof String ) {
            if ( ((String) obj).equals( "MOM-object" ) ) {
                return NODETYPE_MOM;
            }
            else if ( ((String) obj).equals( String.valueOf( NODETYPE_ALL_MEDIA_SERVERS ) ) ) {
                return NODETYPE_ALL_MEDIA_SERVERS;
            }
            else if ( ((String) obj).equals( String.valueOf( NODETYPE_DRIVES ) ) ) {
                return NODETYPE_DRIVES;
            }
            else if ( ((String) obj).equals( String.valueOf( NODETYPE_ALL_REQUESTS ) ) ) {
                return NODETYPE_ALL_REQUESTS;
            }
            else if ( ((String) obj).equals( String.valueOf( NODETYPE_ALL_DRIVES ) ) ) {
                return NODETYPE_ALL_DRIVES;
            }
            else if ( ((String) obj).equals( String.valueOf( NODETYPE_MEDIA_SERVERS ) ) ) {
                return NODETYPE_MEDIA_SERVERS;
            }
	}

        errorPrint( "getNodeType(): ERROR - unknown node: " + node.getText() + "  object: " + obj );
	// Any unrecognized user object is logged and reported as NODETYPE_NONE.
	return NODETYPE_NONE;
    }



    /**
     * Device host nodes will have their data loaded here.
     */

    public boolean loadChildren( CommonTree origin, CommonTreeNode parent ) {

        // While selectNode runs with allowNodeLoading false, every lazy load is refused. This
        // stops a programmatic selection from starting a data query.
        if ( block_node_loading ) {
            debugPrint( "loadChildren(): node=" + parent.getText()
                        + " Blocking data load of node." );
            return false;
        }

	if ( parent == null )
	    return false;

	Object userObject = parent.getUserObject();
	if ( userObject == null )
	    return false;

	// device host node
	if ( userObject instanceof DeviceHostInfo ) {
	    DeviceHostInfo deviceHost = (DeviceHostInfo) userObject;

            // if already loaded, just return
            if ( deviceHost.isInfoComplete() && deviceHost.isMediaServerListComplete() ) {
                debugPrint( "loadChildren(): device host information has already been loaded." );
                return true;
            }

	    debugPrint( "loadChildren(): node="
                + parent.getText() + "  Querying for data..." );

            gui.setWaitCursor( true );

            // retrieve data now.
            boolean isMediaServer = deviceHost.isMediaServer();
            String hostname = deviceHost.getHostname();
            String rootDevice = deviceHost.getMasterServerName();
            boolean getSlaves = ! isMediaServer;
            BitSet  refreshData = new BitSet(5);
            refreshData.set( 2 );
            refreshData.set( 3 );
            if ( getSlaves )
                refreshData.set( 4 );

            // The fresh data is fetched, but the result is only checked for null; this method does
            // not apply it to the tree. The refreshData bits built above are not passed to the
            // fetch.
            DeviceHostInfo  newInfo = refreshAction.getFreshDeviceHostData( hostname, getSlaves );
            if ( newInfo == null ) {
                gui.setWaitCursor( false );
                return  false;
            }
	} 

        else {
	    return  false;
	}

	gui.setWaitCursor( false );
	
        return true;
    }




    /*********************** END of CommonTreeNodeLoader interface implementation **********************/



    /**
     * Pass request to the tree object.
     */

    public void clearNodeSelection() {
	tree.clearNodeSelection();
    }






    /**
     * Assigns a Tree listener to receive tree ITEM events.
     */

    public void addTreeListener( TreeListener treeListener ) {
        this.treeListener = treeListener;
    }


    /**
     * Generates a Tree display of the Master Servers the user
     * wants to review.  Display a Tape Drive tree, if a Device Host is
     * given.
     *
     * @param deviceHosts master servers whose attached devices/media servers are to be displayed
     */

    public synchronized void display( DeviceHostInfo[] deviceHosts ) {

        // remove all host nodes
        removeChildren( rootTreeNode );

        int total = 0;
        if ( deviceHosts != null ) {

            total = deviceHosts.length;
            debugPrint( "display(DeviceHostInfo[]): #master servers = " + total );

            for( int i=0; i < total; i++ ) {
                if ( deviceHosts[i] == null ) {
                    errorPrint( "display(DeviceHostInfo[]): ERROR - null entry at index=" + i );
                    continue;
                }

                addDeviceHost( deviceHosts[i] );
            }
        }

        // if in mom mode, then display the `All Media Servers', `All Drives', and `All Requests' nodes
        if ( inMOMmode() ) {
            allMediaServersNode = createNode( NODETYPE_ALL_MEDIA_SERVERS, null );
            allDrivesNode = createNode( NODETYPE_ALL_DRIVES, null );
            allRequestsNode = createNode( NODETYPE_ALL_REQUESTS, null );
            addNode( rootTreeNode, allMediaServersNode, false );
            addNode( rootTreeNode, allDrivesNode, false );
            addNode( rootTreeNode, allRequestsNode, false );
            expandNode( rootTreeNode, false );
        }

        // if not MOM mode, expand the root node to be sure drives are displayed
        else if ( deviceHosts != null && deviceHosts.length > 0 && deviceHosts[0] != null
                && deviceHosts[0].isInfoComplete() ) {
            debugPrint( "display(DeviceHostInfo[]): expand node "
                + rootTreeNode.getText() + " to show tape drives." );
            expandNode( rootTreeNode, false );
            CommonTreeNode  drivesNode = getChildNode( rootTreeNode, NODETYPE_DRIVES );
            if ( drivesNode != null ) {
                expandNode( drivesNode, false );
            }
        }


	// select the root node
        selectNode( rootTreeNode, true, false );
	
        debugPrint( "display(DeviceHostInfo[]): DONE #master servers = " + total );
    }








    /**
     * Update the all specified device host nodes  
     * in the tree to reflect status.  Update the icon shown to reflect
     * the given status code.
     *
     * @param deviceHost   name of the device host to update
     * @param status       new status code to take effect
     */
    public void refreshStatus( String deviceHost, int status ) {
        if ( deviceHost == null )
            return;
        debugPrint( "refreshStatus(device_host=" + deviceHost + "): new status=" + status );

        Vector  deviceHostNodes = findDeviceHostNodes( deviceHost );

        int nodeNum = 1;
        CommonTreeNode  node;
        Enumeration  nodesList = deviceHostNodes.elements();
        while ( nodesList.hasMoreElements() ) {
            node = (CommonTreeNode) nodesList.nextElement();

            debugPrint( "refreshStatus(device_host=" + deviceHost
                        + "): Setting status of " + status
                        + " for device host node# "  + nodeNum );
            try {
                DeviceHostInfo  deviceHostInfo = (DeviceHostInfo) node.getUserObject();
                deviceHostInfo.setStatus( status );
                node.setImage( deviceHostInfo.getStatusImage() );
            }
            catch( Exception e ) {
                e.printStackTrace( Debug.out );
            }
            nodeNum++;
        }
    }




    /**
     * Updates the Recognized status of all Device Host nodes in
     * the tree, which match the given device host name.
     * This operation may cause this configuration (NBU or MOM) to
     * re-retrieve its data.
     *
     * @param deviceHost server name (primary or alternate allowed) to update.
     * @param recognize  false if the server is NOT recognized, true if it is.
     */

    public void  setRecognized( String deviceHost, boolean recognize ) {
        
        if ( deviceHost == null )
            return;
        debugPrint( "setRecognized(device_host=" + deviceHost + "): Recognize? " + recognize );

        Vector  deviceHostNodes = findDeviceHostNodes( deviceHost );
        int nodeNum = 1;
        boolean toAskToRefresh = false;
        DeviceHostInfo  deviceHostInfo;
        CommonTreeNode  node;
        Enumeration  nodesList = deviceHostNodes.elements();

        boolean getSlaveStatus = false;
        while ( nodesList.hasMoreElements() ) {
            node = (CommonTreeNode) nodesList.nextElement();

            debugPrint( "setRecognized(device_host=" + deviceHost
                        + "): Setting host to "
                        + (recognize ? "RECOGNIZE" : "IGNORE")
                        + " for device host node# "  + nodeNum );
            try {
                deviceHostInfo = (DeviceHostInfo) node.getUserObject();
                
                // fix any alternate hostnames
                // include whatever deviceHostInfo contains as a hostname
                String hostname = deviceHostInfo.getHostname();
                // The node may store an alternate form of the same host, for example the fully
                // qualified name. That form is marked recognized or ignored as well, so later
                // lookups by either name agree.
                if ( ! deviceHost.equals( hostname ) ) {
                    debugPrint( "Setting alternate hostname (" + hostname + ") to be "
                        + (recognize ? "RECOGNIZED" : "IGNORED") );
                    DeviceMonitor.setRecognized( hostname, recognize );
                }

                deviceHostInfo.setRecognized( recognize );

                if ( (! deviceHostInfo.isMediaServer())  ) {
                    // needed in MOM mode
                    getSlaveStatus = true;
                }

                // if any of them are recognized, then our config will probably need to be refreshed
                if ( recognize && deviceHostInfo.getStatus() != -51 ) {
                    toAskToRefresh = true;
                }
                
                if ( inMOMmode() ) {
                    node.setDimmed( ! recognize );

                    // if recognized, and shown in MOM mode, then register it for laziness; so 
                    // data is dynamically retrieved `on demand': when user clicks on it
                    if ( recognize && ! deviceHostInfo.isInfoComplete() )
                        node.registerChildNodeLoader( this, tree, true );

                    // if not recognized, show node without data, and don't dynamically load it in
                    if ( ! recognize )
                        node.unregisterChildNodeLoader();

                    // also dim the `Drives' node
                    CommonTreeNode  drivesNode = getChildNode( node, NODETYPE_DRIVES );
                    setDimmed( drivesNode, ! recognize, true );
                }

            }
            catch( Exception e ) {
                // weird, but ignore
                e.printStackTrace( Debug.out );
            }
            nodeNum++;
        }

        if ( recognize && toAskToRefresh ) {

            // ask the user if he/she wants to refresh the hosts.
            if ( askToRefresh( deviceHost ) ) {
                
                 BitSet  refreshDataChoices = new BitSet( 5 );
                 refreshDataChoices.set( 2 );
                 refreshDataChoices.set( 3 );
                 if ( getSlaveStatus )
                     refreshDataChoices.set( 4 );
                 refreshAction.refreshData( deviceHost, refreshDataChoices );
            }
        } // if to refresh host
    }


    /**
     * Asks the user if he/she would like to refresh the data
     */

    private boolean askToRefresh( String deviceHost ) {
        
        String msg = Localizer.format( FMTq_Device_host_hostArg_is_recognized_Would_you_like_to_refresh,
                                       deviceHost );

        return displayYesNoMessage( msg );
    }




    /**
     * Displays an warning dialog with 2 buttons:  `Yes` and `No'.
     * @return true --> `Yes' button was pressed.
     *          false --> `No' button was pressed.
     */

    private boolean displayYesNoMessage( String msg ) {

        // labels for command buttons.
        final String commandLabels[] = {
                        vrts.LocalizedConstants.LB_Yes,
                        vrts.LocalizedConstants.LB_No
        };

        AttentionDialog dialog = new AttentionDialog(
                gui.getFrame(), msg, commandLabels, DG_Device_Monitor );
        AttentionDialog.resizeDialog( dialog );
        dialog.setVisible( true );
        // Index 0 is the Yes button. Any other value, including closing the dialog, counts as No.
        int pressed = dialog.getSelectedButtonIndex();
        dialog.dispose();
        dialog = null;

	// return answer
        if ( pressed == 0 )
            return true;

        return false;
    }

    

    /**
     * Dims the node and all children if requested to.
     * Dims the given node only if applyToAllChildren is not set.
     *
     * @param node    node who needs dimming
     * @param dim  true --> dim, false -> undim
     * @param applyToAllChildren  dim the node (only) if this is false; dim node and all
     *                      children if true.
     */

    private void setDimmed( CommonTreeNode node, boolean dim, boolean applyToAllChildren ) {
        if ( node == null )
            return;

        // dim node
        node.setDimmed( dim );
        
        // recurse, if requested
        if ( applyToAllChildren ) {
            Enumeration  children = node.getChildren();
            while ( children.hasMoreElements() ) {
                setDimmed( (CommonTreeNode) children.nextElement(), dim, applyToAllChildren );
            }
        }
    }
            


    /**
     * Update all tree nodes (hosts, media servers)  
     * Parts of the tree are updated, depending on refreshDataChoices.
     *
     * @param deviceHost   full host (from tree), which has been updated
     */

    public synchronized void refreshDisplay( DeviceHostInfo deviceHost, BitSet refreshDataChoices ) {
        if ( deviceHost == null )
            return;
        debugPrint( "refreshDisplay(): deviceHost: " + deviceHost.toString() );

        // if in server mode, just display the new info
        if ( ! inMOMmode() ) {
            addDeviceHost( deviceHost );
            // if it has some drive info, then expand its drives
            if ( deviceHost.isInfoComplete() ) {
                expandNode( rootTreeNode, false );
                CommonTreeNode  drivesNode = getChildNode( rootTreeNode, NODETYPE_DRIVES );
                if ( drivesNode != null ) {
                    expandNode( drivesNode, false );
                }
            }
        }
        
        // in MOM mode, update the tree - find the Master/device host nodes,
        // the drives nodes, and the slaves servers nodes, and update them
        // as appropriate
        else {
        
            try {
                Vector deviceHostNodes = findDeviceHostNodes( deviceHost.getHostname() );
                int nodeNum = 1;
                CommonTreeNode  node;
                Enumeration  nodesList = deviceHostNodes.elements();
                while ( nodesList.hasMoreElements() ) {
                    node = (CommonTreeNode) nodesList.nextElement();
                    debugPrint( "refreshDisplay(): REFRESHING node# " + nodeNum
                            + "  `" + node.getText() + "'..." );
                    refresh( node, deviceHost, refreshDataChoices );
                    
                    // if not recognized, dim the node and stop dynamic loading
                    if ( ! deviceHost.isRecognized() ) {
                            // Here the node is dimmed again and lazy loading is stopped after
                            // refresh. This guarantees the state even if setData registered a
                            // loader.
                            node.setDimmed( true ); // dim the master server
                            node.unregisterChildNodeLoader();
                            
                            // also dim the `Drives' node
                            CommonTreeNode  drivesNode = getChildNode( node, NODETYPE_DRIVES );
                            setDimmed( drivesNode, true, true );
                    }
                    nodeNum++;
                } // while
            }
            catch( Exception e ) {
                e.printStackTrace( Debug.out );
            }
        } // if in mom mode
        debugPrint( "refreshDisplay(): DONE! deviceHost: " + deviceHost.toString() );
    }




    /**
     * Populates the specified node in the tree with device host data.
     * Overwrites information that existed in that node before.
     *
     * @param deviceHost contains the full set of data to fill in.
     * @param refreshDataChoices none, drives, or media servers data retrieved?
     */

    private void setData( CommonTreeNode parent, DeviceHostInfo deviceHost, BitSet  refreshDataChoices ) {
        if ( deviceHost == null || parent == null ) {
            debugPrint( "setData(CommonTreeNode, DeviceHostInfo): WARNING - null args." );
            return;
        }

        boolean getSlaveStatus = ((refreshDataChoices != null) && refreshDataChoices.get( 4 ));
        debugPrint( "setData(" + parent.getText() + "): "
                    + RefreshAction.toString( refreshDataChoices )
                    + "  " + deviceHost.toString( getSlaveStatus ) );

        // disable node loading in case it was previously set.
        // we may have new data, and thus don't need to load this node.
        parent.unregisterChildNodeLoader();

        // assign the device host object, and set the status icon
        parent.setUserObject( deviceHost );
        parent.setImage( deviceHost.getStatusImage() );
        if ( inMOMmode() )
            parent.setEnabled( deviceHost.isRecognized() );

        // set the `Drives' child node
        if ( deviceHost.isInfoComplete() ) {
            // Bit 1 of refreshDataChoices acts as "everything": it rebuilds the drives here just
            // as bit 2 does. The same holds for media servers (bit 4) and for requests (bit 3) in
            // refresh.
            if ( refreshDataChoices != null
                 && (refreshDataChoices.get( 2 )
                     || refreshDataChoices.get( 1 )) ) {
                removeDrives( parent );
                addDrives( parent, deviceHost.getDrives() );
            }
        }

        // set the `Media Server' child node
        if ( inMOMmode() && (! deviceHost.isMediaServer()) ) {
            if ( refreshDataChoices != null
                 && (refreshDataChoices.get( 4 )
                     || refreshDataChoices.get( 1 )) ) {
                removeMediaServers( parent );
                addMediaServers( parent, deviceHost.getMediaServers() );
            }
        }

        // be sure drives are not loaded, in case they have been assigned data,
        // OR if the host was already loaded.
        boolean masterLoaded = deviceHost.isInfoComplete()
                               && deviceHost.isMediaServerListComplete();

        // if in MOM mode, dim if not recognized.
        if ( inMOMmode() ) {

            // don't load nodes who are not recognized in mom mode
            // a query cannot be performed on a device host which is not recognized.
            if ( ! deviceHost.isRecognized() ) {

                parent.setDimmed( true );
                // An unrecognized host is treated as loaded, so no child loader is registered. A
                // query cannot be run against a host that is not recognized.
                masterLoaded = true; // don't paste partial loading
                setDimmed( getChildNode( parent, NODETYPE_DRIVES ), true, true );
            }
        }


        // not fully loaded: load the rest dynamically on demand
        if ( ! masterLoaded ) {
            debugPrint( "setData(): Set dynamic loading on node `" + parent.getText() + "'" );
            parent.registerChildNodeLoader( this, tree, true );
        }
    }




    /**
     * Updates the specified node with the given Device host data.
     */

    public void refresh( CommonTreeNode parent, DeviceHostInfo deviceHost, BitSet refreshDataChoices ) {

        if ( deviceHost == null ) {
            errorPrint( "refresh(DeviceHostInfo node): WARNING - null DeviceHostInfo arg" );
            return;
        }

        // image, master/device host data
        DeviceHostInfo node = (DeviceHostInfo) (parent.getUserObject());

        boolean getSlaves = ((refreshDataChoices != null) && refreshDataChoices.get( 4 ));
        debugPrint( "refresh(" + parent.getText() + "): "
                    + RefreshAction.toString( refreshDataChoices )
                    + "  " + deviceHost.toString( getSlaves ) );

        // there could be an alternate hostname which is used

        String nodeName = node.getHostname();
        String newHostname = deviceHost.getHostname();

        if ( ! nodeName.equals( newHostname ) ) {

            // e.g. a short name and its fully qualified name
            if ( HostnameValidator.isSameHost( nodeName, newHostname ) ) {

                DeviceMonitor.setRecognized( nodeName, deviceHost.isRecognized() );
            }
        }


        // This is true only when the node's old status was -51 and the new status is anything
        // else. It drives the treeNodeLoaded notification at the end of this method.
        boolean previouslyUnknown = (node.getStatus() == -51)
                                    && (deviceHost.getStatus() != -51);


        // set new data into node!
        node.setStatus( deviceHost.getStatus() );
        // The info-complete flag is copied before setData runs below. setData reads isInfoComplete
        // to decide whether to rebuild the Drives node and whether to register lazy loading.
        node.setInfoComplete( deviceHost.isInfoComplete() ); // order!
        node.setRecognized( deviceHost.isRecognized() );

        // assign drives and requests that are being retrieved.
        if ( refreshDataChoices != null ) {

            // drives
            if (refreshDataChoices.get( 2 )
                 || refreshDataChoices.get( 1 )) {
                node.setDrives( deviceHost.getDrives() );
            }

            // requests
            if (refreshDataChoices.get( 3 )
                 || refreshDataChoices.get( 1 )) {
                node.setRequests( deviceHost.getRequests() );
            }

            // slaves - only a master server has these
            if ( ! node.isMediaServer() ) {

                if (refreshDataChoices.get( 4 )
                     || refreshDataChoices.get( 1 )) {
                    // This checks the slave data status of the incoming deviceHost. The error
                    // branch stores that same status.
                    int status = deviceHost.getSlaveDataStatus();
                    if (status == 0) {
                        node.refreshMediaServers( deviceHost.getMediaServers() );
                    }
                    else
                        node.setMediaServers( deviceHost.getSlaveDataStatus() );  // an error
                    // The list is marked complete even when the slave data status is an error.
                    // Because of this, loadChildren and setData stop treating the master as
                    // unloaded.
                    node.setMediaServerListComplete( true );
                }
            } // if is master server
        } // if something was retrieved

        // fix dimming if needed
        if ( inMOMmode() ) {

            if ( ! node.isRecognized() ) {
                parent.setDimmed( true );
            }

            else {  // is recognized
                parent.setDimmed( false );
            }
        }

        // set the icon!
        setData( parent, node, refreshDataChoices );
        if ( previouslyUnknown ) {  // send a newly-loaded notification
            notifyNodeLoaded( parent );
        }

        debugPrint( "refresh(" + parent.getText() + "): DONE!" );
    } // refresh






    /**
     * Returns true if there is a node selected in the tree.
     */

    public boolean isNodeSelected() {

        Object[] selectedNode = tree.getSelectedObjects();
        if ( selectedNode == null || selectedNode.length < 1 )
            return false;

        return true;
    }  




    /**
     * Returns the list of nodes selected by the user, or 
     * null if none are selected.  This method may
     * be called even if no nodes are selected.
     *
     * @return selected nodes
     */

    public CommonTreeNode[] getSelectedNodes() {
        
        Object[] selectedObjects = tree.getSelectedObjects();
        if ( selectedObjects == null || selectedObjects.length < 1 )
            return null;

        // copy (watch for null elements in returned array)
        CommonTreeNode[]  ret = new CommonTreeNode[ selectedObjects.length ];
        int i = 0;
        for ( i=0; i < selectedObjects.length; i++ )
            if ( selectedObjects[i] != null
                 && (selectedObjects[i] instanceof CommonTreeNode) )
                ret[ i ] = (CommonTreeNode) selectedObjects[i];

        return  ret;
    }




    /**
     * Returns the tree used by this media server tree.
     */

    public CommonTree getCommonTree() { 
	return tree; 
    }


    
    /**
     * Returns the user object of the selected node.
     *
     * @return user object
     */

    public Object getSelectedUserObject() { 
	
	Object ret = null; 
	CommonTreeNode selected = tree.getSelectedNode(); 
    	if ( selected != null ) 
		ret = selected.getUserObject(); 
	    
	return ret; 
    }




    /**
     * Returns the DeviceHostInfo object associated with the selected
     * tree node, or null if no node is selected.
     *
     * @return null  if no node is selected.
     */

    public DeviceHostInfo getSelectedDeviceHost() {

        CommonTreeNode  node = tree.getSelectedNode();
        if ( node == null )
            return null;

        DeviceHostInfo deviceHost = null;
        switch ( getNodeType( node ) ) {

            case NODETYPE_ALL_MEDIA_SERVERS:
            case NODETYPE_MOM:
                deviceHost = null;
                break;

            case NODETYPE_DEVICE_HOST:
                deviceHost = (DeviceHostInfo) node.getUserObject();
                break;

            case NODETYPE_DRIVE:
                DriveStatusInfo  drive = (DriveStatusInfo) node.getUserObject();
                deviceHost = drive.getDeviceHost();

                if ( deviceHost == null ) {
                    errorPrint( "getSelectedDeviceHost(): ERROR - cannot find Device Host for selected drive node: "
                            + drive );
                }
                break;

            case NODETYPE_DRIVES:

                CommonTreeNode  parent = node.getParent();
                if ( parent != null && parent.getUserObject() != null
                        && parent.getUserObject() instanceof DeviceHostInfo ) {

                    deviceHost = (DeviceHostInfo) parent.getUserObject();

                } else {
                
                    errorPrint( "getSelectedDeviceHost(): ERROR - cannot find Device Host for selected `Drives' node." );
                    deviceHost = null;
                }
                break;

            default:
                errorPrint( "getSelectedDeviceHost():  ERROR - not handling this node type: "
                        + getNodeType( node )
                        + " Node: " + node );
                deviceHost = null;
                break;
        }

        debugPrint( "getSelectedDeviceHost(): returning " + deviceHost
                + " FYI: selected node: " + node );
        return  deviceHost;
    }






    /**
     * Item event from tree -- pass on to listeners
     * OVERRIDDEN FROM java.awt.event.ItemListener
     */

    public void itemStateChanged( ItemEvent e ) {

	if ( treeListener == null )
	    return;

	CommonTreeNode  tempNode = null;
        int status = e.getStateChange();

        // do nothing, if notification from the listener has been blocked
        if ( block_listener_notification )
            return;

	// tree event
	if ( e instanceof CommonTreeItemEvent ) {
            // CommonTreeItemEvents are ignored here, and only plain SELECTED item events are
            // forwarded.
            return;  // do nothing -- one-click action is overridden
	}  // if common tree item event

	// regular item event...
	// convert to TreeEvent
	else {

	    if ( e.getStateChange() == ItemEvent.SELECTED ) {
		tempNode = tree.getSelectedNode(); 

		    TreeEvent treeEvent2;
		    if (tempNode != null )
			treeEvent2 = new TreeEvent( tempNode, tempNode );
		    else
			treeEvent2 = new TreeEvent( this, tempNode );

                        debugPrint( "itemStateChanged(): NODE SELECTED: "
                                    + (tempNode != null ? tempNode.getText() : "<null>")
                                    + "  " + (tempNode != null ? tempNode.getUserObject() : null) );
                    treeListener.treeNodeSelected( treeEvent2 );
                    return;
	    }
	}
    }




    /**
     * Return the number of device hosts in the list of displayed hosts
     * which have not been loaded, thus requiring a further query
     * on order to display their data.
     *
     * @param countSlaveServers   true if all device host nodes in the tree
     *                        should be counted, or false if one
     *                        should consider only the master servers.
     */

    public int getNumberUnloadedHosts( boolean countSlaveServers ) {
        DeviceHostInfo[] hosts;
        if ( countSlaveServers )
            hosts = getDeviceHosts();
        else
            hosts = getMasterServers();

        int ret = 0;
        if ( hosts == null )
            return 0;

        // count incomplete entries
        int total = hosts.length;
        for ( int i=0; i < total; i++ ) {
            if (  hosts[i] != null
                  && (! hosts[i].isInfoComplete())
                  && hosts[i].isRecognized() ) {
                ret++;
            }
        }
        return ret;
    }

    
    /**
     * One object used to synchronize all threads which want
     * to notify a listener that a node has been loaded.
     */

    private Object notifyLock = new Object();
    
    /**
     * Call-back method, to let the gui and controller know that
     * the given node has been expanded, and that its data
     * has been loaded.
     *
     * @param node newly loaded node.
     */

    private void notifyNodeLoaded( CommonTreeNode node ) {

        if ( treeListener == null )
            return;

        // The lock serializes treeNodeLoaded callbacks coming from different loading threads.
        synchronized ( notifyLock ) {
            // passing reference to the device tree, so that we may
            // find out what nodes are loaded.
            TreeEvent  treeEvent = new TreeEvent( this, node );
            treeListener.treeNodeLoaded( treeEvent );
        }
    }




    /***********************************************************************************************
     * PRIVATE METHODS
     ***********************************************************************************************/
    

    /**
     * Shows the given deviceHost in the tree.  In MOM mode a new
     * node is added below the root node; otherwise the root node
     * represents the deviceHost.
     *
     * @param deviceHost  device host to add, who might
     *                       be a master server, or an slave server.
     */

    private void addDeviceHost( DeviceHostInfo  deviceHost ) {
        
        if ( deviceHost == null )
            return;

        debugPrint( "addDeviceHost(): deviceHost=" + deviceHost );

        CommonTreeNode  parent = null;

        // in server mode, this device host represents the root node
        if ( ! inMOMmode() ) {
            // In server mode the root is reused for the single device host, so its previous drives
            // are cleared first.
            removeChildren( rootTreeNode );
            parent = rootTreeNode;

            // change the root text to conform to this device host
            parent.setText( deviceHost.getDisplayName() );
        }

        // in MOM mode, add Device Host node
        else {

            // add new node (device host) below the root node
            parent = createNode( NODETYPE_DEVICE_HOST, deviceHost );
            if ( parent == null )
                return;
            tree.add( rootTreeNode, parent );
        }

        BitSet  refreshData = new BitSet(5);
        refreshData.set( 2 );
        refreshData.set( 3 );
        // Media server data (bit 4) is requested only in MOM mode. Drives (bit 2) and requests
        // (bit 3) are always requested.
        if ( inMOMmode() )
            refreshData.set( 4 );

        setData( parent, deviceHost, refreshData );
    }



    /**
     * Save a copy of Device Host tree nodes for identification purposes,
     * and for quick retrieval of data.
     */

    private void saveDeviceHostNode( CommonTreeNode node ) {
        // This list backs findDeviceHostNodes and getDeviceHosts. Every node created with
        // NODETYPE_DEVICE_HOST is added here, and removeNode takes it out again.
        synchronized ( deviceHostNodes ) {
            deviceHostNodes.addElement( node );
        }
    }
    

    /**
     * Populates the specified master server node.
     */

    private void  addMediaServers( CommonTreeNode masterServerNode, DeviceHostInfo[] deviceHosts ) {

        if ( ! inMOMmode() )
            return;

        if ( deviceHosts == null || masterServerNode == null )
            return;

        // media servers node
        CommonTreeNode  mediaServers = null;

        // count non-null device hosts -- don't append empty list
        int nonNullMediaServers = 0;
        for ( int i=0; i < deviceHosts.length; i++ ) {
            if ( deviceHosts[i] != null )
                nonNullMediaServers++;
        }
        // No Media Servers header is added when every entry is null.
        if ( nonNullMediaServers < 1 )
            return;

        // insert the Media Servers sub-node, if it's not already there
        mediaServers = getChildNode( masterServerNode, NODETYPE_MEDIA_SERVERS );
        if ( mediaServers == null ) {
            mediaServers = createNode( NODETYPE_MEDIA_SERVERS, null );
            if ( mediaServers == null ) {
                return;
            }
            addNode( masterServerNode, mediaServers, false );
        }
        
        // add all hosts to the media servers node
        for( int i=0; i < deviceHosts.length; i++ ) {
            if ( deviceHosts[i] == null ) {
                continue;
            }

            String hostname = deviceHosts[i].getHostname();
            debugPrint( 16, "addMediaServers(): add slave node `" + hostname
                            + "' --> to master node `"
                            + masterServerNode.getText()
                            + "'" );

            CommonTreeNode  deviceHostNode = createNode( NODETYPE_DEVICE_HOST, deviceHosts[i] );
            if ( deviceHostNode != null ) {
                addNode( mediaServers, deviceHostNode, false );

                // add a `Drives' node below the host, but don't notify listeners
                CommonTreeNode  drivesNode = createNode( NODETYPE_DRIVES, null );
                if ( drivesNode != null ) {
                    addNode( deviceHostNode, drivesNode, false );
                }

                BitSet  refreshData = new BitSet(5);
                refreshData.set( 2 );
                refreshData.set( 3 );
                setData( deviceHostNode, deviceHosts[i], refreshData );
            }
        } // for all slave servers
    }




    /**
     * Create a new node with NO special user object assigned.
     * User object will be null for the new node.  If an error
     * occurs, then null is returned.
     */

    private CommonTreeNode createNode() {
	    
	CommonTreeNode  node = null;
	try {
	    node = CommonTreeNode.getInstance();
	}
	catch ( Exception e ) {
	    e.printStackTrace( Debug.out );
	    debugPrint( "createNode(): Unable to create node." );
	    return null;
	}
	return node;
    }



    /**
     * Creates a new node -- does not add it to the tree.
     * Needed data can be passed as an Object, if needed.
     * If an error occurs, then null is returned.
     *
     * @param nodeType        a constant indicating the type of node to create.
     *                        (eg., Device Host, `Drives' header, etc.)
     * @param supplementalData optional data, if needed...
     * @return constructed node
     */

    private CommonTreeNode createNode( final int nodeType, final Object supplementalData ) {

        CommonTreeNode  node = createNode();
        if ( node == null )
            return null;

        switch( nodeType ) {
	    case NODETYPE_DRIVE:
		if ( (supplementalData == null) || (! (supplementalData instanceof DriveStatusInfo)) ) {
		    errorPrint( "createNode(NODETYPE_DRIVE): ERROR - null DriveStatusInfo arg." );
		    // On a bad argument the node is still returned, blank and with a null user object,
		    // rather than null.
		    break;
		}
		DriveStatusInfo drive = (DriveStatusInfo) supplementalData;
		node.setImage( drive.getImage() );
		node.setText( drive.getDisplayName() );
		node.setUserObject( drive );
		break;

	    case NODETYPE_DRIVES:
		node.setText( TR_Drives );
                node.setUserObject( String.valueOf( NODETYPE_DRIVES ) );
		node.setImage( drivesImage );
		break;

	    case NODETYPE_DEVICE_HOST:
		if ( (supplementalData == null) || (! (supplementalData instanceof DeviceHostInfo)) ) {
		    errorPrint( "createNode(NODETYPE_DEVICE_HOST): ERROR - null DeviceHostInfo arg." );
		    break;
                }

                DeviceHostInfo deviceHostInfo = (DeviceHostInfo) supplementalData;
                node.setImage( deviceHostInfo.getStatusImage() );

		node.setText( deviceHostInfo.getDisplayName() );
		node.setUserObject( deviceHostInfo );
                node.setDimmed( inMOMmode() && (! deviceHostInfo.isRecognized()) );
                // Registration happens at creation time, so the node is found by hostname lookups
                // even before it is added to the tree.
                saveDeviceHostNode( node );
	        break;

	    case NODETYPE_MEDIA_SERVERS:
		node.setText( TR_Media_Servers );
                node.setUserObject( String.valueOf( NODETYPE_MEDIA_SERVERS ) );
                node.setImage( slaveServersImage );
		break;

            case NODETYPE_ALL_REQUESTS:
                node.setText( TR_All_Pending_Requests );
                node.setUserObject( String.valueOf( NODETYPE_ALL_REQUESTS ) );
                node.setImage( allRequestsImage );
                break;

            case NODETYPE_ALL_DRIVES:
                node.setText( TR_All_Drives );
                node.setUserObject( String.valueOf( NODETYPE_ALL_DRIVES ) );
                node.setImage( allDrivesImage );
                break;

            case NODETYPE_ALL_MEDIA_SERVERS:
                node.setText( TR_All_Media_Servers );
                node.setUserObject( String.valueOf( NODETYPE_ALL_MEDIA_SERVERS ) );
                node.setImage( allMediaServersImage );
                break;

	    default:
                errorPrint( "createNode(type=" + nodeType + "): ERROR - unknown type; returning null." );
		return  null;
	}

	return  node;
    }


    /**
     * Removes all subnodes of the `Media Servers' node of the Master Server node.
     */

    private void  removeMediaServers( CommonTreeNode masterNode ) {

	if ( masterNode == null ) {
	    debugPrint( "removeMediaServers(node): WARNING - null node" );
	    return;
	}

        debugPrint( 16, "removeMediaServers(): " + masterNode );
        CommonTreeNode mediaServerNodes = getChildNode( masterNode, NODETYPE_MEDIA_SERVERS );
        if ( mediaServerNodes != null ) {
            debugPrint( 16, "removeMediaServers( " + masterNode 
                + "): Removing slave server node children [under `Slave Servers' node]" );
            removeChildren( mediaServerNodes );
        }
    }

	


    /**
     * Removes all subnodes of the `Drives' node of the given node.
     */

    private void removeDrives( CommonTreeNode parent ) {

	if ( parent == null ) {
	    debugPrint( "removeDrives(node): WARNING - null node" );
	    return;
	}

        CommonTreeNode drivesNode = getChildNode( parent, NODETYPE_DRIVES );
        if ( drivesNode != null ) {
            debugPrint( 16, "removeDrives( " + parent + "): Removing drive node children [under 'Drives' node]" );
            removeChildren( drivesNode );
        }
    }




    /**
     * Returns the child node with the specified node type,
     * or null if not found.
     * Only looks among the immediate children of the parent node.
     *
     * @return null to indicate that none was found.
     */

    private CommonTreeNode getChildNode( CommonTreeNode parent, int nodeType ) {

	if (  parent == null )
	    return null;

	CommonTreeNode child;
	Enumeration children = parent.getChildren();
	while ( children.hasMoreElements() ) {
	    child = (CommonTreeNode) children.nextElement();

            if ( getNodeType( child ) == nodeType )
                return child;
	}
	return null;
    }




    /**
     * Adds the specified drive status infos as sub nodes
     * of the `Drives' node under the specified parent node.
     *
     * @param parent must be non-null.
     * @param drives nothing is added if null or empty.
     */

    private void addDrives( CommonTreeNode parent, DriveStatusInfo[] drives ) {

        if ( parent == null ) {
	    errorPrint( "addDrives(CommonTreeNode, DriveStatusInfo[]): ERROR - null node" );
	    return;
	}
	if ( drives == null || drives.length < 1 )
	    return;

	    int slaveCount = drives.length;
	    String preface = "addDrives( " + parent + "):  ";  // for debugging purposes
	    debugPrint( 16, preface + "Adding " + slaveCount + " drives to node `" + parent + "'" );

            // get the 'Drives' node, if exists, otherwise create it and add
            CommonTreeNode  drivesNode = getChildNode( parent, NODETYPE_DRIVES );

            // create and add a `Drives' node, in front of all Slave Server nodes
            if ( drivesNode == null ) {

                drivesNode = createNode( NODETYPE_DRIVES, null );
                if ( drivesNode == null ) {
                    errorPrint( preface + "ERROR - createNode(`Drives') returned null;"
                                + " unable to add drives" );
                    return;
                }

                // if no children, just add
                CommonTreeNode  firstChild = parent.getFirstChild();
                if ( firstChild == null ) {
                    debugPrint( 16, preface + "Adding `Drives' node" );
                    addNode( parent, drivesNode, false );
                }
                    
                // insert `Drives' relative to the first child node
                else {
                    debugPrint( 16, preface + "Inserting `Drives' node above slave server nodes" );
                    insertNode( drivesNode, firstChild, CommonTree.PREVIOUS, false );
                }
            } // create drives node

            // just remove all children, if drives node already exists
            else {
                removeChildren( drivesNode );
            }

            CommonTreeNode  newNode;
	    for ( int j=0; j < slaveCount; j++ ) {
                if ( drives[j] == null ) {
                    debugPrint( preface + "WARNING: drives[" + j + "] is null" );
                    continue;
                }

		newNode = createNode( NODETYPE_DRIVE, drives[j] );
		if ( newNode != null ) {
		    debugPrint( 16, preface + "Adding drive node #" + j + " `" + newNode + "' to `" + parent + "'" );
		    addNode( drivesNode, newNode, false );
		}
	    }
    }




    /**
     * Returns a vector of all tree <code>DeviceHostInfo</code> nodes of the tree 
     * handled by this tree that match hostname.  hostname can be a primary or
     * an alternate name.
     *
     * It acquires a lock on the list of nodes, so that the list
     * does not change while it is being read.
     *
     * @return vector of tree node objects, or null if hostname is blank
     */

    private Vector findDeviceHostNodes( String hostname ) {

        // Callers iterate the result without a null check, so a blank hostname reaching
        // refreshStatus, setRecognized or refreshDisplay would throw.
        if ( isBlank( hostname ) )
            return null;

        synchronized ( deviceHostNodes ) {

            Vector  ret = new Vector( 20 );
            CommonTreeNode  node;
            Object  obj;
            DeviceHostInfo  deviceHost;
            String  matchedHostname;
            Enumeration  nodesList = deviceHostNodes.elements();

    
            while ( nodesList.hasMoreElements() ) {
                node = (CommonTreeNode) nodesList.nextElement();
                obj = node.getUserObject();
                if ( obj == null || (! (obj instanceof DeviceHostInfo)) )
                    continue;
                else {
                    deviceHost = (DeviceHostInfo) obj;
                }

                matchedHostname = deviceHost.getHostname();
                if ( isBlank( matchedHostname ) )
                    continue;

                else if ( hostname.equals( matchedHostname ) ) {
                    ret.addElement( node );
                    continue;
                }

                // allow a short hostname to match its longer form
                if ( (hostname.startsWith( matchedHostname ) || matchedHostname.startsWith( hostname ))
                        && HostnameValidator.isSameHost( matchedHostname, hostname ) ) {
                    ret.addElement( node );
                    continue;
                }
            }
            return  ret;
        }
    }




    /**
     * Get all Device Host nodes in the tree.
     *
     * @return null if no device hosts.
     */

    public DeviceHostInfo[]  getDeviceHosts() {

        synchronized ( deviceHostNodes ) {
            int numberNodes = deviceHostNodes.size();
            if ( numberNodes >= 1 ) {
                CommonTreeNode  node;
                DeviceHostInfo  hold;
                DeviceHostInfo[] ret = new DeviceHostInfo[ numberNodes ];
                debugPrint( "getDeviceHosts(): total # device host nodes = " + numberNodes );

                for ( int i=0; i < numberNodes; i++ ) {
                    node = null;
                    try {
                        node = (CommonTreeNode) deviceHostNodes.elementAt( i );
                        // A node whose user object is not a DeviceHostInfo leaves a null slot in
                        // the result and logs an error.
                        hold = (DeviceHostInfo) node.getUserObject();
                        ret[ i ] = hold;
                    }
                    catch( Exception e ) {
                        errorPrint( "getDeviceHosts(): ERROR - while retrieving node #" + i );
                    }
                }
                return ret;
            }
            else
                return null; // no device hosts
        }
     }




    /**
     * Get the list of unique device host nodes in the tree.
     *
     * @return null if no device hosts.
     */

    public DeviceHostInfo[] getUniqueDeviceHosts() {

        synchronized ( deviceHostNodes ) {

            // get all nodes
            DeviceHostInfo[] allNodes = getDeviceHosts();
            // When there are no host nodes, getDeviceHosts returns null, which is handled here as
            // a count of 0.
            int numberNodes = allNodes == null ? 0 : allNodes.length;
            if ( numberNodes < 1 )
                return null; // no device hosts

            // determine what nodes are unique...
            // run though all items, make items which are the same null
            Vector ret = new Vector( numberNodes );

            try {
                for ( int i=0; i < numberNodes; i++ ) {

                    if ( allNodes[i] != null ) {

                        // null all entries who match the i'th entry
                        for ( int j=i+1; j < numberNodes; j++ ) {
                            if ( allNodes[j] != null && allNodes[i].isSameHost( allNodes[j] ) ) {
                                allNodes[j] = null;
                            }
                        }

                        // append i'th entry
                        ret.addElement( allNodes[i] );
                    }
                } // for all nodes
            }
            catch( ArrayIndexOutOfBoundsException e ) {
                e.printStackTrace( Debug.out );
                errorPrint( "getUniqueDeviceHosts(): ERROR - possible bug." );
            }

            // If every entry were null, ret would be empty and the original allNodes array would
            // be returned unchanged, nulls included.
            if ( ret.size() > 0 ) {
                allNodes = new DeviceHostInfo[ ret.size() ];
                ret.copyInto( allNodes );
            }

            debugPrint( 16, "getUniqueDeviceHosts(): returning " + ret.size()
                        + " unique device host nodes out of " + numberNodes + " total device host nodes." );
            return allNodes;
        }
    }



    /**
     * Returns the list of media servers seen in the entire tree.
     *
     * @return all media servers in the entire tree, or null if none.
     */

    public DeviceHostInfo[]  getMediaServers() {
        
        synchronized ( deviceHostNodes ) {

            DeviceHostInfo[] allNodes = getDeviceHosts();
            int numberNodes = allNodes == null ? 0 : allNodes.length;
            if ( numberNodes < 1 )
                return null; // no device hosts

            // determine what nodes are media servers (not master servers)
            Vector ret = new Vector( numberNodes );

            try {
                for ( int i=0; i < numberNodes; i++ ) {
                    if ( allNodes[i] != null && allNodes[i].isMediaServer() ) {
                        ret.addElement( allNodes[i] );
                    }
                } // for all nodes
            }
            catch( ArrayIndexOutOfBoundsException e ) {
                e.printStackTrace( Debug.out );
                errorPrint( "getMediaServers(): ERROR - possible bug." );
            }

            if ( ret.size() > 0 ) {
                allNodes = new DeviceHostInfo[ ret.size() ];
                ret.copyInto( allNodes );
            }
            else
                allNodes = null;

            debugPrint( 16, "getMediaServers(): returning " + ret.size()
                        + " slave servers out of " + numberNodes + " total device host nodes." );
            return allNodes;
        }
    }
    



    /**
     * Get the list of MASTER SERVER device host nodes in the tree,
     * i.e. the device host nodes directly below the root node.
     *
     * @return null if no master servers.
     */

    public synchronized DeviceHostInfo[] getMasterServers() {

        DeviceHostInfo infoHold = null; // temp holder for node data
        String debugOutput = "\n";
	Vector masterServers = new Vector( 10 );
        
        CommonTreeNode root = tree.getRoot();
        if ( root == null ) {
            errorPrint( "getMasterServers(): ERROR - unable to get root node." );
            return null; // ERROR!
        }

	Enumeration children = root.getChildren();
        Object obj;

	while ( children.hasMoreElements() ) {

            // Only the direct children of the root that hold a DeviceHostInfo count as master
            // servers. The summary header nodes are skipped.
            obj = ((CommonTreeNode) children.nextElement()).getUserObject();

            // if a master server, append it to the list
            if ( obj != null  &&  obj instanceof DeviceHostInfo ) {

                infoHold = (DeviceHostInfo) obj;
                debugOutput += "\t " + infoHold.toString() + "\n";
                masterServers.addElement( infoHold );
	    }
	}

	DeviceHostInfo ret[] = null;
	if ( masterServers.size() < 1 ) {
	    return ret;
	}

	ret = new DeviceHostInfo[ masterServers.size() ];
	masterServers.copyInto( ret );
        
        debugPrint( "getMasterServers(): returning: " + debugOutput );
	return ret;
    }





    /**
     * ONE thread at a time can retrieve unretrieved data.
     */

    private Object retrieveAllLock = new Object();



    /**
     * Sequentially forces data retrieval of the Master
     * and Device Hosts (whichever is appropriate)
     * in the tree, for those not yet loaded and recognized.
     *
     * @param alsoDownloadDeviceHosts  a value of false
     *       indicates that only the Master Servers in the tree
     *       should have their data downloaded.  true
     *       indicates that the unique device hosts in the tree
     *       should also have their data retrieved.
     */

    public void retrieveAllData( boolean alsoDownloadDeviceHosts ) {

        // Only one thread at a time performs the bulk retrieval. Masters are fetched together with
        // their slave lists, and the other device hosts are fetched without them.
        synchronized ( retrieveAllLock ) {
            // first download master server data, then slave if needed...
            DeviceHostInfo  deviceHost;
            // The master list is taken before anything is fetched, so masters appended during this
            // loop are not included.
            DeviceHostInfo[] deviceHosts = getMasterServers();
            int total = (deviceHosts == null) ? 0 : deviceHosts.length;

            // load master server nodes
            for ( int i=0; i < total; i++ ) {
                deviceHost = deviceHosts[i];
                if ( deviceHost != null
                     && (! deviceHost.isInfoComplete() )
                     && deviceHost.isRecognized() ) {
                    refreshAction.getFreshDeviceHostData( deviceHost.getHostname(), true );
                }
            } // load all data


            // if needed, load all device host nodes
            if ( alsoDownloadDeviceHosts ) {

                // retrieve a list of unique names
                deviceHosts = getUniqueDeviceHosts();
                total = (deviceHosts == null) ? 0 : deviceHosts.length;

                for ( int i=0; i < total; i++ ) {
                    if ( deviceHosts[i] != null
                         && (! deviceHosts[i].isInfoComplete() )
                         && deviceHosts[i].isRecognized() ) {
                        refreshAction.getFreshDeviceHostData( deviceHosts[i].getHostname(), false );
                    }
                }
            }
        } // synch
    }




    /**
     * Remove all children (and decendents) of the given node.
     */

    private void removeChildren( CommonTreeNode node ) {
        if ( node == null )
            return;

	debugPrint( 16, "removeChildren( " + node + ")" );

        node.unregisterChildNodeLoader();

        // need to first load elements into a vector,
        // since the children are removed while iterating
        Vector deleteList = new Vector( 3 );

        CommonTreeNode temp;
        Enumeration children = node.getChildren();
        while ( children.hasMoreElements() ) {
            deleteList.addElement( (CommonTreeNode) children.nextElement() );
        }

        int nodeNum = 0;
	 Enumeration elements = deleteList.elements();
        while ( elements.hasMoreElements() ) {
	    temp = (CommonTreeNode) elements.nextElement();
            nodeNum++;
	    // Descendants are removed before the node itself, so every nested device host node is also
	    // taken out of deviceHostNodes.
	    removeChildren( temp );
            removeNode( temp );
        }
    }




    /**
     * Remove the given node from the tree.
     */

    private void removeNode( CommonTreeNode node ) {
        if ( node == null )
            return;

        Object obj = node.getUserObject();
        if ( obj != null && obj instanceof DeviceHostInfo ) {

            // remove listeners, if this node was one
            node.unregisterChildNodeLoader();

            // remove from deviceHostNodes
            synchronized( deviceHostNodes ) {
                // Only device host nodes are tracked in deviceHostNodes. A miss is logged but not
                // treated as an error.
                if ( ! deviceHostNodes.removeElement( node ) ) {
                    debugPrint( 16, "removeNode(): WARNING - removing Device Host node,"
                        + " but the node is not found in deviceHostNodes vector." );
                }
            }
        }

        debugPrint( 16, "removeNode( " + node + ")" );
        // The user object is cleared so that getNodeType on the detached node returns
        // NODETYPE_NONE.
        node.setUserObject( null );

        tree.remove( node );
    }


    /**
     * Expands the specified node in the hierarchy.
     * Node notification overhead is only incurred, if requested.
     * If parent is null, this method does nothing.
     *
     * @param notifyListeners notify listeners of resulting node selection and expansion
     */

    private void expandNode( CommonTreeNode parent, boolean notifyListeners ) {
        if ( parent == null )
	    return;

	debugPrint( 16, "expandNode(" + parent.getText() + "): " + " Notify listeners? " + notifyListeners );
        // block_listener_notification is a plain field, not a counter. If these helpers were
        // nested, the inner reset would re-enable notification too early.
        if ( ! notifyListeners )
            block_listener_notification = true;

        tree.expandNode( parent );
        
        // reset listener notification
	if ( ! notifyListeners )
            block_listener_notification = false;
    }
    



    /**
     * Add given node as a child to parent node.
     * Node notification overhead is only incurred, if requested.
     * If parent is null, this method does nothing.
     *
     * @param notifyListeners notify listeners of resulting node selection and expansion
     */

    private void addNode( CommonTreeNode parent, CommonTreeNode child, boolean notifyListeners ) {
        
        if ( parent == null || child == null )
	    return;

	debugPrint( 16, "addNode(): Add child: `"
                    + child.getText() + "'"
                    + " -->  To parent: `" + parent.getText()
		    + "' Notify listeners? " + notifyListeners );

        if ( ! notifyListeners )
            block_listener_notification = true;
        
        tree.add( parent, child );
        
        // reset listener notification
	if ( ! notifyListeners )
            block_listener_notification = false;
    }






    /**
     * Inserts the node into the tree at the given position relative to the reference node.
     * Node notification overhead is only incurred, if requested.
     * If either node is null, this method does nothing.
     *
     * @param position
     * @param notifyListeners notify listeners of resulting node selection and expansion
     */

    private void insertNode( CommonTreeNode node, CommonTreeNode reference, int position, boolean notifyListeners ) {
        
        if ( node == null || reference == null )
	    return;

	debugPrint( 16, "addNode(): Add child: `"
                    + reference.getText() + "'"
                    + " -->  To parent: `" + node.getText()
		    + "' Notify listeners? " + notifyListeners );

        if ( ! notifyListeners )
            block_listener_notification = true;
        
        tree.insert( node, reference, position );
        
        // reset listener notification
	if ( ! notifyListeners )
            block_listener_notification = false;
    }
    


    /**
     * Selects the specified node in the hierarchy.
     * Node notification overhead is only incurred, if requested.
     * If node is null, this method does nothing.
     *
     * @param notifyListeners notify listeners of resulting node selection and expansion
     * @param allowNodeLoading selecting the specified node may cause dynamic node loading (similar to node expansion)
     */

    private void selectNode( CommonTreeNode node, boolean notifyListeners, boolean allowNodeLoading ) {
        
        if ( node == null )
	    return;

	debugPrint( 16, "selectNode(" + node.getText() + "): " + " Notify listeners? " + notifyListeners 
                        + " Block node loading? " + block_node_loading );

        if ( ! notifyListeners )
            block_listener_notification = true;

        if ( ! allowNodeLoading )
            block_node_loading = true;
        
        tree.selectNode( node );
        
        // reset listener notification
	if ( ! notifyListeners )
            block_listener_notification = false;
        if ( ! allowNodeLoading )
            block_node_loading = false;
    }
    



    /**
     * Add a popup menu to the mouse actions.
     *
     *
     * @param popup  CommonPopupMenu object to arm.
     */

    public void addPopup( CommonPopupMenu popup ) {
        popup.armMouse( tree );
    }




    /**
     * Remove the given popup.
     */

    public void removePopup( CommonPopupMenu popup ) {
        popup.disarmMouse( tree );
    }



    

    /**
     * Returns true if in MOM mode.
     * @return inMOMmode
     */

    private boolean inMOMmode() {
        return DeviceMonitor.inMOMmode;
    }


    /**
     * Displays an error message in a dialog box.  Does not return
     * until the user dismisses the dialog box.
     */

    private void displayErrorMessage( String msg ) {

        debugPrint( "displayErrorMessage(): msg=" + msg );
        CommonFrame frame = (CommonFrame) Util.getFrame( this );
        AttentionDialog dialog = new AttentionDialog(
            frame, msg, DG_Device_Monitor );
        AttentionDialog.resizeDialog( dialog );
        dialog.setVisible( true );
        dialog.dispose();
        dialog = null;
    }




    /**
     * Returns true is the trimmed string length is less than 1.
     */

    protected boolean isBlank( String s ) {
        // Whitespace-only strings count as blank.
        if ( s == null || s.trim().length() < 1 )
            return  true;
        else
            return false;
    }




    /*---------------------------------------------------------------------------------
     * debug/error methods
     *--------------------------------------------------------------------------------*/ 

    private static void errorPrint( String msg ) {
	Debug.println( 4, "DMTR.DeviceMonitorTree-> " + msg , true );
    }

    private static void debugPrint( String msg ) {
	Debug.println( 8, "DMTR.DeviceMonitorTree-> " + msg , true );
    }

    private static void debugPrint( int debugCode, String msg ) {
	Debug.println( debugCode, "DMTR.DeviceMonitorTree-> " + msg , true );
    }

}

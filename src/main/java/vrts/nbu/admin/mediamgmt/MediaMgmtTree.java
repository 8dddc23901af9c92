package vrts.nbu.admin.mediamgmt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.Debug;
import vrts.nbu.MOM;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.OVMedia;

final class MediaMgmtTree extends GenericTree implements
        MediaMgmtConstants, ItemListener, CommonTreeNodeLoader
{
    // Used for displaying error and yes/no messages.
    private vrts.nbu.admin.mediamgmt.MediaMgmtAction mediaMgmtAction;

    // CONSTRUCTOR
    public MediaMgmtTree(RefreshArgumentSupplier rSup) {
        super(rSup);

        // This action object is used only to show errors and yes/no questions. It is created once
        // and shared by every call.
        this.mediaMgmtAction =
                new MediaMgmtAction(
                rSup.getServer(),
                rSup,
                "for_utility_purposes");

        // Add myself to the CommonTree's list of event listeners:
        tree.addItemListener(this);
    }

    // =================================================
    //         P U B L I C    M E T H O D S 
    // =================================================
    // This method will take a media manager's host name and the
    // requested info levels.  It will return the associated
    // MediaManagerInfo object.
    public vrts.nbu.admin.mediamgmt.MediaManagerInfo getMediaManager(
            String mm_host,
            BitSet optional_lvls) {
        // If a media manager host name wasn't specified, then there is
        // something wrong.
        if ( isBlank(mm_host) ) {
            debugPrint("getMediaManager(): ERROR - null/blank hostname arg.");
            return null;
        }

        // For debugging purposes:
        String msg = "getMediaManager(" + mm_host + "," + optional_lvls + "): ";
        debugPrint(msg);

        // Vector to hold search results.
        Vector node_list =
                findMediaManagerNodes(mm_host);

        // The search will return null if it could not find the
        // media manager node(s).
        if ( node_list == null || node_list.size() < 1 ) {
            debugPrint(msg + " ERROR - unable to find media manager node.");
            return null;
        }

        // It's okay to find more than one matching node.
        if ( node_list.size() > 1 ) {
            String node_labels = "";
            Enumeration enumerator = node_list.elements();
            while ( enumerator.hasMoreElements() ) {
                CommonTreeNode temp_node =
                        (CommonTreeNode)enumerator.nextElement();
                node_labels += temp_node.getUserObject() + " ";
            }
            debugPrint(msg + "WARNING - found more than one matching node: \n" +
                    node_labels + "\n...returning the first.");
        }

        // Extract the media manager's userobject, which is the
        // MediaManagerInfo object.
        java.lang.Object userObject = null;
        CommonTreeNode mmNode =
                (CommonTreeNode)node_list.firstElement();
        if ( mmNode == null ) {
            debugPrint(msg + "ERROR - vector's first element was NULL.");
            return null;
        }
        MediaManagerInfo mediaManagerInfo =
                (MediaManagerInfo)mmNode.getUserObject();
        if ( mediaManagerInfo == null ) {
            debugPrint(msg + "ERROR - findMediaManagerNodes() returned " +
                    "a node that doesn't have an associated MediaManagerInfo obj.");
            return null;
        }

        // Let's make sure that the media manager object has as much
        // information as the client is asking for:
        if ( optional_lvls != null ) {
            // ensureMMInfoLevel may swap the user object, so the object is read again from the
            // node instead of reusing the earlier reference.
            mmNode = ensureMMInfoLevel(mmNode, optional_lvls);
            mediaManagerInfo = (MediaManagerInfo)mmNode.getUserObject();
        }

        debugPrint(msg + "Returning MM: " + mediaManagerInfo);
        return mediaManagerInfo;
    }

    private CommonTreeNode ensureMMInfoLevel(
            CommonTreeNode node,
            BitSet optional_lvls) {
        // If no optional levels were requested, then nothing further
        // needs to be done.
        if ( optional_lvls == null ) {
            return node;
        }

        // Ensure that the tree node actually has a media manager
        // object.
        MediaManagerInfo mmi =
                (MediaManagerInfo)node.getUserObject();
        if ( mmi == null ) {
            debugPrint("ensureMMInfoLevel(): ERROR - node arg has null MMI user object.");
            return node;
        }

        // For debugging purposes:
        String msg = "ensureMMInfoLevel(" + node.getText() + "," +
                RefreshAction.toString(optional_lvls) + "): ";
        debugPrint(msg);

        // Only the statuses -80, -81 and 0 allow further levels to
        // be loaded.
        boolean bad_status =
                mmi.getStatus() != -80 &&
                mmi.getStatus() != -81 &&
                mmi.getStatus() != 0;

        if ( mmi.isRecognized() == false || bad_status == true ) {
            return node;
        }

        // Make sure that the media manager's info level is complete
        // enough:
        if ( mmi.isInfoComplete() == false &&
                ( optional_lvls.get(1) == true ||
                 optional_lvls.get(4) == true ||
                 optional_lvls.get(5) == true ||
                 optional_lvls.get(2) == true ||
                 optional_lvls.get(7) == true ||
                 optional_lvls.get(6) == true ) ) {
            loadMediaManagerChildren(
                    node,
                    ( ( optional_lvls.get(1) == true ||
                    optional_lvls.get(7) == true ) &&
                    mmi.isDeviceHostInfoComplete() == false ) );
            // loadMediaManagerChildren replaces the node's user object through setData, so the old
            // reference is stale and has to be read again from the node.
            mmi = (MediaManagerInfo)node.getUserObject();
        }

        // The same node is always returned; callers read the refreshed object from its user
        // object.
        return node;
    }

    public vrts.nbu.admin.mediamgmt.MediaManagerInfo getSelectedMediaManager(
            BitSet optional_lvls) {
        String msg = "getSelectedMediaManager(" + RefreshAction.toString(
                optional_lvls) + "): ";

        // In MOM mode, nothing can be returned unless a node is
        // selected.
        if ( inMOMmode() == true && this.isNodeSelected() == false ) {
            debugPrint(msg + " returning null b/c no node selected.");
            return null;
        }

        // Identify the node along the tree that actually represents
        // the master server.
        CommonTreeNode master_node =
                tree.getSelectedNode();
        java.lang.Object userObject = null;

        // In MOM mode, traverse the tree upwards until we find a node
        // that represents the master server.
        if ( inMOMmode() == true ) {
            while ( master_node != null ) {
                userObject = master_node.getUserObject();
                if ( userObject != null &&
                        userObject instanceof MediaManagerInfo ) {
                    break;
                }
                master_node = master_node.getParent();
            }
        }
        // Otherwise, we return the top-most node in the tree.
        else {
            // Outside MOM mode the root node is the single master, whatever node is selected.
            master_node = rootTreeNode;
            userObject = rootTreeNode.getUserObject();
        }

        // The node MUST have a media manager object associated with
        // it!
        if ( master_node == null ||
                userObject==null ||
                userObject instanceof MediaManagerInfo == false ) {
            debugPrint(msg + " returning null.");
            return null;
        }

        // Okay:
        MediaManagerInfo mediaManagerInfo = (MediaManagerInfo)userObject;

        // Return the media manager at the specified level of detail:
        if ( optional_lvls != null ) {
            master_node = ensureMMInfoLevel(master_node, optional_lvls);
            userObject = master_node.getUserObject();
            mediaManagerInfo = (MediaManagerInfo)userObject;
        }

        debugPrint(msg + "Returning: " + mediaManagerInfo);
        return mediaManagerInfo;
    }

    // This method will take a device host's host name
    // and returns the associated DeviceHostInfo object.
    public DeviceHostInfo getDeviceHost(
            String dh_host,
            boolean want_info_complete) {
        // If a device host host name wasn't specified, then there is
        // something wrong.
        if ( isBlank(dh_host) ) {
            debugPrint("getDeviceHost(): ERROR - null/blank hostname arg.");
            return null;
        }

        // For debugging purposes:
        String msg = "getDeviceHost(" + dh_host + (want_info_complete==true ?
            ", COMPLETE-INFO): " :
            "): ");
        debugPrint(msg);

        // Vector to hold search results.
        Vector node_list =
                findDeviceHostNodes(dh_host);

        // The search will return null if it could not find the
        // device host node(s).
        if ( node_list == null || node_list.size() < 1 ) {
            debugPrint(msg + " ERROR - unable to find device host node.");
            return null;
        }

        // It's okay to find more than one matching node.
        if ( node_list.size() > 1 ) {
            String node_labels = "";
            Enumeration enumerator = node_list.elements();
            while ( enumerator.hasMoreElements() ) {
                CommonTreeNode temp_node =
                        (CommonTreeNode)enumerator.nextElement();
                node_labels += temp_node.getUserObject() + " ";
            }
            debugPrint(msg + "WARNING - found more than one matching node: \n" +
                    node_labels + "\n...returning the first.");
        }

        // Extract the device host's userobject, which is the
        // DeviceHostInfo object.
        CommonTreeNode dhNode =
                (CommonTreeNode)node_list.firstElement();
        if ( dhNode == null ) {
            debugPrint(msg + "ERROR - vector's first element was NULL.");
            return null;
        }
        DeviceHostInfo deviceHostInfo =
                (DeviceHostInfo)dhNode.getUserObject();
        if ( deviceHostInfo == null ) {
            debugPrint(msg + "ERROR - findDeviceHostNodes() returned " +
                    "a node that doesn't have an associated DeviceHostInfo obj.");
            return null;
        }

        // Are our client callers just wanting the Device Host info
        // that is already in the tree node?
        if ( want_info_complete == false ) {
            debugPrint(msg + "Returning Device Host: " + deviceHostInfo);
            return deviceHostInfo;
        }

        // If we get to here, then our callers want to be sure that
        // this Device Host Info object has complete information.
        // We'll need to load the info from the node if its
        // information is not already complete.
        if ( deviceHostInfo.isInfoComplete() == false ) {
            debugPrint(msg + "Need to get complete info for DeviceHost `" +
                    deviceHostInfo.getHostname() + "' ...");
            // loadDeviceHostChildren replaces the user object through setData, so it is read
            // again. If the fetch failed, the old incomplete object is returned.
            loadDeviceHostChildren(dhNode);
            deviceHostInfo = (DeviceHostInfo)dhNode.getUserObject();
        }

        debugPrint(msg + "Returning Device Host: " + deviceHostInfo);
        return deviceHostInfo;
    }

    //
    // Public methods to handle various functions related to the tree.
    //
    // -----------------------------------------------------
    //  The following methods will display the information on
    //  the panel.
    //
    // Display a set of MediaManagerInfo objects on the tree.  The
    // array indicates what hosts are to be included in the tree.
    // The order of the hosts in the array determines in what order
    // they will appear in the tree.
    //
    public synchronized void display(
            vrts.nbu.admin.mediamgmt.MediaManagerInfo[] array_of_mf) {
        // In MOM mode the tree is rebuilt from nothing: both node lists are cleared and a new root
        // holding the string "MOM-object" is made. Masters that are null are skipped, and the list
        // order gives the tree order.
        if ( inMOMmode() == true ) {
            // CLEAR THE TREE:
            deviceHostNodes.removeAllElements();
            mediaManagerNodes.removeAllElements();
            
            CommonTreeNode childNode = tree.getRoot();
            if ( childNode != null ) {
                tree.remove(childNode);
            }

            // Create the tree's root node.  All Media Managers will
            // be its children.
            try {
                // A failure while building the root is logged and the method goes on; the masters
                // are then added under whatever rootTreeNode now holds.
                rootTreeNode = CommonTreeNode.getInstance();
                rootTreeNode.setUserObject("MOM-object");
                rootTreeNode.setImage(MOM.getRootImage());
                String master = gui.getServer().getHost();
                rootTreeNode.setText(MOM.getRootText(master));
                tree.add(rootTreeNode);
            }
            catch ( Exception e ) {
                e.printStackTrace(Debug.out);
            }

            // Sanity checks:
            if ( array_of_mf == null || array_of_mf.length < 1 ) {
                debugPrint("display(MediaManager[]): ERROR - null arg");
                return;
            }
            int num_masters = array_of_mf.length;
            debugPrint("display(MediaManager[]): Displaying " + num_masters + " masters.");

            // Insert each MediaManagerInfo object into the tree.
            for ( int i = 0; i < num_masters; i++ ) {
                if ( array_of_mf[i] == null ) {
                    debugPrint("display(MediaManager[]): ERROR - Master #" + i + " is null.");
                    continue;
                }
                CommonTreeNode new_node =
                        createNode(array_of_mf[i]);
                addNode(rootTreeNode, new_node, false);
                setData(new_node, array_of_mf[i]);
            }

            // Initially show the MOM tree with one level of media
            // managers expanded, i.e., show the master servers:
            debugPrint("display(MediaManagers[]): expand MOM mode");
            expandNode(rootTreeNode, false);

            debugPrint("display(MediaManagers[]): select MOM mode");
            selectNode(rootTreeNode, false, false);
        }
        // In NON-MOM mode only the first media manager of the array
        // is displayed.
        else {
            if ( array_of_mf == null || array_of_mf.length < 1 ||
                    array_of_mf[0] == null ) {
                debugPrint("display(MediaManager[]): ERROR - null arg");
                return;
            }
            debugPrint("display(MediaManager[]): " + array_of_mf[0]);

            // In NON-MOM mode, we only display one media manager:
            removeNode(rootTreeNode);
            CommonTreeNode new_node =
                    createNode(array_of_mf[0]);
            rootTreeNode = new_node;
            tree.add(new_node);
            setData(new_node, array_of_mf[0]);
            // An incomplete master is neither expanded nor selected; its data is loaded when the
            // user expands it.
            if ( array_of_mf[0].isInfoComplete() == true ) {
                debugPrint("display(MediaManager[]): info complete, so expand node to show children.");
                expandNode(new_node, false);

                // Expand the 'Device Hosts' node too:
                CommonTreeNode cn =
                        getChildNode(new_node, 6);
                if ( cn != null ) {
                    expandNode(cn, false);
                }

                // Check to see if remote hosts are allowed by the
                // end site:
                if ( restrictRemoteHosts(array_of_mf[0]) == true ) {
                    debugPrint("display(MediaManager[]): No remote host support, therefore fully-expand tree.");
                    expandNode(getChildNode(new_node, 4),
                            false);
                    expandNode(getChildNode(new_node, 2),
                            false);
                    expandSubtree(getChildNode(new_node, 6));
                }

                debugPrint("display(MediaManagers[]): select Media Manager mode");
                selectNode(rootTreeNode, false, false);
            }
        }

        debugPrint("display(MediaManagers[]): DONE!");
        return;
    }

    // Sometimes we might need to check an end site's policies regarding
    // whether or not remote hosts are allowed:
    private boolean restrictRemoteHosts(MediaManagerInfo mmi) {
        if ( mmi == null ) {
            return false;
        }

        // Only relevant for masters with status -80:
        if ( mmi.getStatus() == -80 ) {
            String master_host = mmi.getHostname();

            String msg = "restrictRemoteHosts(" + master_host + ")";
            try {
                ExternalAttributes ExtAttr =
                        OVMedia.getExternalAttributes(master_host);
                debugPrint(msg + ": OVMedia external attributes are \n" +
                        ExtAttr.toString(true));
                // True means remote hosts are not allowed, and so the tree is fully expanded.
                return ExtAttr.allowRemoteHosts == false;
            }
            catch ( EmptyCacheException ecx ) {
                debugPrint(msg + ": WARNING - unable to get external attributes.");
            }
        }

        return false;
    }

    // Expands the given node and, recursively, every node beneath it.
    private void expandSubtree(CommonTreeNode start_node) {
        if ( start_node == null ) {
            return;
        }
        debugPrint("expandSubtree(" + start_node.getText() + ")");

        expandNode(start_node, false);

        Enumeration children =
                start_node.getChildren();
        while ( children.hasMoreElements() ) {
            expandSubtree((CommonTreeNode)children.nextElement());
        }
    }

    // Append the supplied MediaManager object to the tree.  This is
    // valid ONLY IF WE'RE IN MOM MODE:
    public void appendMediaManager(MediaManagerInfo mediaManager) {
        // Only in MOM mode will we permit this method:
        if ( this.inMOMmode() == false ) {
            return;
        }

        if ( mediaManager == null ) {
            debugPrint("appendMediaManager(): ERROR - null MediaManager arg");
            return;
        }

        debugPrint("appendMediaManager(): " + mediaManager);
        CommonTreeNode new_node = createNode(mediaManager);
        if ( new_node == null ) {
            return;
        }
        addNode(rootTreeNode, new_node, false);
        setData(new_node, mediaManager);
        return;
    }

    // This method will set a specific node to reflect the
    // information in the MediaManagerInfo object.  It will
    // also add the default nodes depending on the state of
    // the MediaManagerInfo object.
    private void setData(CommonTreeNode node, MediaManagerInfo mf) {
        // Both the node and the media manager are required.
        if ( node == null || mf == null ) {
            debugPrint("setData(): ERROR - null node or Media Manager object.");
            return;
        }

        // while repopulating the tree with child nodes,
        // ignore events on this object
        tree.removeItemListener( (ItemListener)this);
        // Any loader left from an earlier state is dropped first; a loader is registered again
        // further down only when the info is not complete, so a complete node never fetches its
        // data twice.
        node.unregisterChildNodeLoader();

        debugPrint("setData(`" + node.getText() + "'): " + mf.toString());

        // Get rid of any device host, volume group and volume pool
        // children that might be associated with this object:
        this.removeChildren(node);

        // Update the userobject and image to reflect its status,
        // etc:
        node.setUserObject(mf);
        node.setImage(mf.getImage());
        if ( inMOMmode() == true )
            node.setDimmed(mf.isDimmed());

        // Take care of the device host/volume group/volume pool
        // placeholders.
        if ( mf.isInfoComplete() == true && mf.isBackupExec() == false ) {
            CommonTreeNode n1 =
                    createNode(6);
            CommonTreeNode n2 =
                    createNode(2);
            CommonTreeNode n3 =
                    createNode(4);
            addNode(node, n1, false);
            addNode(node, n2, false);
            addNode(node, n3, false);

            // Populate the device host, volume group and volume pool
            // nodes:
            addDeviceHosts(n1, mf.getDeviceHosts());
            addNodes(n2, mf.getVolumeGroups());
            addNodes(n3, mf.getVolumePools());
        }
        
        else if ( mf.isRecognized() == true ) {
            // Register to load child nodes for this master when the
            // user decides to expand the node:
            debugPrint("setData(`" + node.getText() + "'): " +
                    "...registering child node loader.");
            // The extra true argument is kept the same as in setRecognized, so a master registered
            // here and one registered there load in the same way.
            node.registerChildNodeLoader(this, tree, true);
        }

        // An unrecognized master is dimmed together with its whole subtree, but only in MOM mode;
        // setDimmed does nothing outside MOM mode anyway.
        if ( mf.isRecognized() == false && inMOMmode() == true ) {
            this.setDimmed(node, true, true);
        }

        // done - add item listener back to tree:
        tree.addItemListener( (ItemListener)this);

        return;
    }

    // This method will set a specific node to reflect the
    // information in the DeviceHostInfo object.  It will
    // also add the device nodes depending on the state of
    // the DeviceHostInfo object.  It will link the device
    // host to the associated media manager.
    //
    private void setData(
            CommonTreeNode node,
            vrts.nbu.admin.mediamgmt.DeviceHostInfo dhi) {
        // Both the node and the device host are required.
        if ( node == null || dhi == null ) {
            debugPrint("setData(DeviceHost): ERROR - null node or Device Host object.");
            return;
        }

        debugPrint("setData(DeviceHost): node: `" +
                node.getText() + "'" + " InfoComplete? " +
                dhi.isInfoComplete());

        node.unregisterChildNodeLoader();

        // Link this device host to a media manager:
        DeviceHostInfo old_info =
                (DeviceHostInfo)node.getUserObject();
        if ( old_info != null ) {
            MediaManagerInfo mf = old_info.getMediaManager();
            dhi.setMediaManager(mf);
            if ( mf != null ) {
                mf.refreshDeviceHost(dhi);
            }
        }

        // Get rid of any device children that might be attached
        // to this node:
        this.removeChildren(node);

        // Update the userobject and image to reflect its status,
        // etc:
        node.setUserObject(dhi);
        node.setImage(dhi.getImage());

        // BackupExec servers get no device children.  Otherwise, if
        // the host is InfoComplete, then add the devices underneath:
        if ( dhi.isBackupExec() == false ) {
            if ( dhi.isInfoComplete() == true ) {
                addDevices(node, dhi.getDevices());
            }
            else {
                // The two-argument registration is used for device host nodes, which differs from
                // the three-argument form used for media manager nodes.
                node.registerChildNodeLoader(this, tree);
            }
        }

        return;
    }

    // This method will refresh the node information for
    // the media manager.  It will also update the child
    // leaf information in a recursive fashion.
    public void refreshDisplay(MediaManagerInfo mediaManager) {
        debugPrint("refreshDisplay(): " + mediaManager);

        // Handle all nodes associated with this media manager:
        Vector v =
                findMediaManagerNodes(
                mediaManager.getHostname());
        // findMediaManagerNodes must not return null here, since its elements are used without a
        // check.
        Enumeration enumrator = v.elements();
        boolean is_node_expanded;
        int node_num = 1;

        while ( enumrator.hasMoreElements() ) {
            // Alias to the node we're trying to update with data.
            CommonTreeNode node =
                    (CommonTreeNode)enumrator.nextElement();

            // Alias to the node's userOBJECT.  This is the thing
            // we're going to try and jam into the node.
            MediaManagerInfo old_mmo =
                    (MediaManagerInfo)node.getUserObject();

            // Sanity test:
            if ( old_mmo == null ) {
                continue;
            }

            // In case it's set to visible later:
            is_node_expanded = tree.isExpanded(node);

            debugPrint("refreshDisplay(): Media Manager #" + node_num);
            node_num++;

            // Need to be sure that no actual media/volume data is
            // lost as a result of just refreshing the media
            // manager info:
            if ( mediaManager.isVolumeInfoComplete() == false &&
                    old_mmo.isVolumeInfoComplete() == true ) {
                debugPrint("refreshDisplay(): new MM does NOT have complete volume info");
                mediaManager.setVolumes(old_mmo.getVolumes());
                mediaManager.setInfoComplete(true);
            }

            // Finally, update this specific node with the data we got
            // from the mediaManager object:
            this.setData(node, mediaManager);
            if ( mediaManager.isInfoComplete() == true &&
                    is_node_expanded == true ) {
                expandNode(node, false);
            }

            // In non-MOM mode, we must always expand the tree to
            // show at least the first level and expand the "Device
            // Hosts" item to show the media servers:
            if ( inMOMmode() == false ) {
                debugPrint("refreshDisplay(): expand node `" + node +
                        "' to show child nodes.");
                expandNode(node, false);

                if ( mediaManager.isInfoComplete() == true ) {
                    CommonTreeNode cn =
                            getChildNode(node, 6);
                    if ( cn != null ) {
                        expandNode(cn, false);
                    }

                    // Check to see if remote hosts are allowed by the
                    // end site:
                    if ( restrictRemoteHosts(mediaManager) == true ) {
                        expandNode(getChildNode(node, 4),
                                false);
                        expandNode(getChildNode(node, 2),
                                false);
                        expandSubtree(getChildNode(node, 6));
                    }
                }
            }
        }

        return;
    }

    public void refreshDisplay(
            DeviceHostInfo dhi) {
        if ( dhi == null ) {
            return;
        }

        // Handle all nodes associated with this device host:
        Vector v =
                findDeviceHostNodes(
                dhi.getHostname());
        Enumeration enumrator = v.elements();

        while ( enumrator.hasMoreElements() ) {
            // Alias to the node we're trying to update with data.
            CommonTreeNode node =
                    (CommonTreeNode)enumrator.nextElement();

            // Alias to the node's userOBJECT.
            DeviceHostInfo old_object =
                    (DeviceHostInfo)node.getUserObject();

            // Sanity test:
            if ( old_object == null ) {
                continue;
            }

            // Finally, update this specific node with the data we got
            // from the device host object:
            this.setData(node, dhi);
        }
        return;
    }

    public void addPopup(CommonPopupMenu popup) {
        popup.armMouse(tree);
    }

    public void removePopup(CommonPopupMenu popup) {
        popup.disarmMouse(tree);
    }


    // Loads the child nodes of a media manager node or a device host
    // node.  Called through the child node loader registered on the
    // node when the user expands it.
    public boolean loadChildren(
            CommonTree tree,
            CommonTreeNode loadTreeNode){
        if ( loadTreeNode == null ) {
            debugPrint("loadChildren(): ERROR - null args");
            return true;
        }

        // If we are currently suppressing the loading of node data
        // then return false.
        if ( block_node_loading == true ) {
            debugPrint("loadChildren(): node=" + loadTreeNode +
                    " Blocking data load of node.");
            return false;
        }

        boolean ok = false;

        // Different manner in which "loading" takes place for
        // different node types.
        switch ( getNodeType(loadTreeNode) ) {
        case 5:
            debugPrint("loadChildren(`" + loadTreeNode.getText() +
                    "')" + "...calling " +
                    "loadDeviceHostChildren()");
            ok = loadDeviceHostChildren(
                    loadTreeNode);
            break;
        case 7:
            debugPrint("loadChildren(`" + loadTreeNode.getText() +
                    "')" + "...calling " + "loadMediaManagerChildren()");
            // Do NOT load device host info here.
            ok = loadMediaManagerChildren(
                    loadTreeNode);
            break;
        default:
            debugPrint("loadChildren(): ERROR - shouldn't have to load this type of node: " + loadTreeNode.getText());
            return false;
        }

        // Let the tree listener know that the node's children have
        // been loaded, so that the tables get refreshed.
        debugPrint("loadChildren(): notifying TreeListener that node " +
                loadTreeNode.getText() + " has been loaded. " +
                " This will force data to be refreshed in tables.");
        TreeEvent treeEvent = new TreeEvent(
                this,
                loadTreeNode,
                null);
        // The listener is notified after every load of type 5 or 7, even one that fetched nothing,
        // so the tables refresh.
        treeListener.treeNodeLoaded(treeEvent);

        return ok;
    }

    // Loads the children of this media manager node without
    // forcing the device host data to be loaded.
    private boolean loadMediaManagerChildren(CommonTreeNode node) {
        return loadMediaManagerChildren(node, false);
    }

    // This method will load the children that are associated with this
    // media manager into the node.  If the media manager info is
    // already complete and load_devhost_info is set, the data of the
    // device hosts beneath the 'Device Hosts' node is loaded instead.
    private boolean loadMediaManagerChildren(
            CommonTreeNode node,
            boolean load_devhost_info) {
        // Fail fast, don't ask questions and print no error messages!
        if ( node == null ) {
            return false;
        }
        java.lang.Object userOBJECT =
                node.getUserObject();
        if ( userOBJECT == null ) {
            return false;
        }
        if ( userOBJECT instanceof MediaManagerInfo == false ) {
            return false;
        }

        // userOBJECT is a MediaManagerInfo object
        MediaManagerInfo mediaManager =
                (MediaManagerInfo)userOBJECT;

        boolean retCode = true;

        // For debugging purposes
        String msg = "loadMediaManagerChildren(`" + node.getText() +
                (load_devhost_info==true ? "', LOAD_DEVHOST_INFO_TOO): " : "'): ");

        // Is there anything more to be done?
        if ( mediaManager.isInfoComplete() == true && load_devhost_info == false ) {
            debugPrint(msg + "Returning false, info already complete.");
            return false;
        }

        debugPrint(msg + " load mm node : " + mediaManager);

        this.gui.setWaitCursor(true);

        // First of all, load the usual mm object; that is, the stuff
        // _not_ including device hosts
        if ( mediaManager.isInfoComplete() == false ) {
            debugPrint(msg);
            this.gui.setWaitCursor(true);
            String master_host = mediaManager.getHostname();

            // Fetch fresh data for the master:
            MediaManagerInfo mmo = refreshAction.getFreshMediaManagerData(master_host);

            // Sanity test - general error was encountered:
            if ( mmo == null ) {
                debugPrint(msg + "ERROR - getFreshMediaManagerData() returned null.");
                this.gui.setWaitCursor(false);
                return true;
            }

            // Update the node with the retrieved data.
            this.setData(node, mmo);

            // For BackupExec servers, we don't currently load the
            // lower-level data.  Therefore nothing further needs to
            // be loaded.
            if ( mmo.isBackupExec() == true ) {
                this.gui.setWaitCursor(false);
                return true;
            }

            // For error statuses, set the host to ignored and pop-up
            // the appropriate error.
            if ( mmo.getStatus() == 70 ||
                    mmo.getStatus() == 126 ||
                    mmo.getStatus() == 7 ) {
                gui.setRecognized(mmo.getHostname(), false);
                this.displayErrorMessage(
                        Localizer.localizeStatusErrorMsg(
                        mmo.getStatus(),
                        mmo.getHostname()));
            }
            this.gui.setWaitCursor(false);
            return true;
        }

        // Load the device-level data if requested:
        if ( mediaManager.isDeviceHostInfoComplete() == false &&
                load_devhost_info == true ) {
            debugPrint(msg + "Fulfilling request to load device host's data.");

            Enumeration enum0 = null;
            CommonTreeNode hostNode =
                    getChildNode(node, 6);
            // The type is checked again because getChildNode could return a node of another kind,
            // and loading device hosts under it would cast the wrong user objects.
            if ( hostNode != null &&
                    getNodeType(hostNode) == 6 ) {
                enum0 = hostNode.getChildren();
                while ( enum0.hasMoreElements() ) {
                    CommonTreeNode device_node =
                            (CommonTreeNode)enum0.nextElement();

                    // Load the 'Devices' nodes under each Device Host.
                    debugPrint(msg + "Force load of device host node `" + device_node.getText() + "'...");
                    boolean ok = loadDeviceHostChildren(device_node);
                    debugPrint(msg + "ATTENTION: Did the load force work????");
                    if ( ok == false ) {
                        debugPrint(msg + "load of device host " + "node `" +
                                device_node.getText() + "' failed.");
                    }
                }
            }
            else {
                debugPrint(msg + "ERROR - unable to get 'Device Hosts'" + " child node; so unable to load device host data.");
            }
        }

        this.gui.setWaitCursor(false);
        return retCode;
    }

    // Loads the device children of a device host node by fetching
    // fresh data for the host, unless the node is already complete.
    private boolean loadDeviceHostChildren(
            CommonTreeNode dhNode) {
        if ( dhNode == null ) {
            debugPrint("loadDeviceHostChildren(): ERROR - null node argument.");
            return false;
        }

        // For debugging purposes
        String msg = "loadDeviceHostChildren(`" + dhNode.getText() + "'): ";

        // Not much to do if userObject is null:
        java.lang.Object userOBJECT =
                dhNode.getUserObject();
        if ( userOBJECT == null ) {
            debugPrint(msg + "ERROR - node argument has null userObject.");
            return false;
        }
        if ( userOBJECT instanceof DeviceHostInfo == false ) {
            debugPrint(msg + "ERROR - node's userObject is not a DeviceHostInfo");
            return false;
        }
        DeviceHostInfo dhInfo = (DeviceHostInfo)userOBJECT;

        // return true if the node has already been loaded.
        if ( dhInfo.isInfoComplete() == true ) {
            debugPrint(msg + "  Node already loaded; returning true.");
            return true;
        }

        // ...Otherwise, load the node now:
        debugPrint(msg + "  Querying for data...");
        this.gui.setWaitCursor(true);
        DeviceHostInfo new_dhi =
                refreshAction.getFreshDeviceHostData(
                dhInfo.getHostname());

        // Something went horribly sour if this occurred:
        if ( new_dhi == null ) {
            debugPrint(msg + " ERROR - getFreshDeviceHostData() returned null.");
            this.gui.setWaitCursor(false);
            return true;
        }

        // BackupExec servers are not supported.
        if ( new_dhi.isBackupExec() == true ) {
            new_dhi.setStatus(70);
            this.setData(dhNode, new_dhi);
            debugPrint(msg + "  Node is a BackupExec server; returning true.");
            this.gui.setWaitCursor(false);
            this.displayErrorMessage(MOM.BENotSupportedErrMsg);
            return true;
        }

        // Then this node is loaded.  Simply update the node to
        // reflect its new information.
        this.setData(dhNode, new_dhi);

        // Pop-up the appropriate errors if the new state warrants
        // some error message.
        if ( new_dhi.getStatus() == 70 ||
                new_dhi.getStatus() == 126 ) {
            this.displayErrorMessage(
                    Localizer.localizeStatusErrorMsg(
                    new_dhi.getStatus(),
                    new_dhi.getHostname()));
        }

        this.gui.setWaitCursor(false);
        return true;
    }

    // Set the status to be either recognized or ignored for a given
    // node.
    public void setRecognized(String master_host, boolean recognize) {
        // This method should never be called in non-MOM mode!
        if ( this.inMOMmode() == false ) {
            return;
        }

        // Fail fast - don't ask questions and don't worry about
        // warning the caller about anything!
        if ( isBlank(master_host) == true ) {
            return;
        }
        debugPrint("setRecognized(media_mgr_host=" + master_host + "): " +
                "Recognize? " + recognize);

        Vector v =
                findMediaManagerNodes(master_host);
        Enumeration enumrator = v.elements();

        // This flag will determine whether or not we ask the user
        // about fetching fresh data.
        boolean do_refresh = false;

        // Keep track of the node #s for debugging purposes:
        int node_num = 1;

        while ( enumrator.hasMoreElements() ) {
            // Alias to the node we're trying to update with data.
            CommonTreeNode node =
                    (CommonTreeNode)enumrator.nextElement();

            debugPrint("setRecognized(media_mgr_host=" + master_host +
                    "): " + "Setting host to " +
                    (recognize==true ?
                "RECOGNIZE" :
                "IGNORE") +
                    " for media manager node# " +
                node_num++);

            try {
                // Alias to the node's userOBJECT.
                MediaManagerInfo old_mmo =
                        (MediaManagerInfo)node.getUserObject();

                // Set the flag that will allow us to do the
                // refresh:
                old_mmo.setRecognized(recognize);
                // A refresh is offered only when a host is recognized and at least one of its
                // nodes does not have status -81.
                if ( recognize == true && old_mmo.getStatus() != -81 ) {
                    do_refresh = true;
                }

                // Show consequence of change in master server status
                // if we're running in MOM mode.
                if ( this.inMOMmode() == true ) {
                    // Ignoring a host removes its own loader and the loaders of its device hosts,
                    // so expanding it later sends no query, and the subtree is dimmed.
                    if ( recognize == false ) {
                        // Remove any listeners on the node so that data
                        // isn't requested for it later.
                        node.unregisterChildNodeLoader();
                        setSubtreeLoading(node, false);
                        setDimmed(node, true, true);
                    }
                    else {
                        // Remove the dimmed (stipple) display from the subtree.
                        setDimmed(node, false, true);
                        setSubtreeLoading(node, true);

                        // The media manager info must be loaded when
                        // the user expands the node:
                        if ( old_mmo.isInfoComplete() == false ) {
                            debugPrint("setRecognized(media_mgr_host=" + master_host +
                                    "): " +
                                    "registering child node loader...");
                            // The node is collapsed before its loader is registered, so the next
                            // expand by the user runs the loader instead of showing the stale
                            // children.
                            this.tree.collapseNode(node);
                            node.registerChildNodeLoader(this, tree, true);
                        }
                    } // else
                } // if inMOMMode
            } // try
            catch ( Exception e ) {
                e.printStackTrace(Debug.out);
            }
        } // loop

        // The user is asked only once for the host, after all its nodes have been updated, even
        // when several nodes match.
        if ( recognize == true && do_refresh == true && askToReloadData(master_host) == true ) {
            debugPrint("setRecognized(): Calling gui.refreshData(" +
                    master_host + ")");
            this.gui.refreshData(master_host);
        }

        return;
    }

    // Asks the user whether the data of the now recognized host
    // should be reloaded.
    private boolean askToReloadData(String master_host) {
        if ( isBlank(master_host) == true ) {
            debugPrint("askToReloadData(): ERROR - null/blank hostname argument.");
            return false;
        }
        // Make the pop-up message:
        String msg = Localizer.format(LocalizedConstants.FMTq_Host_hostArg_is_now_recognized_Reload_data,
                                                                          master_host);
        // An empty message is not shown, and the answer counts as no.
        if ( isBlank(msg) == true ) {
            debugPrint("askToReloadData(): ERROR - null/blank message generated.");
            return false;
        }

        try {
            // An exception in the dialog is logged and counts as no, so no reload follows.
            return mediaMgmtAction.displayYesNoMessage(msg);
        } // try
        catch ( Exception e ) {
            e.printStackTrace(Debug.out);
        }

        return false;
    }

    // Set the dimmed stipple display.
    private void setDimmed(
            CommonTreeNode node,
            boolean flag,
            boolean recursive_all) {
        if ( node == null || this.inMOMmode() == false ) {
            return;
        }

        debugPrint("setDimmed(" + flag + "): " + node);
        java.lang.Object userOBJECT =
                node.getUserObject();
        // The dimmed flag is set both on the user object and on the node, so the image and the
        // stored state stay the same.
        if ( userOBJECT != null &&
                userOBJECT instanceof TreeObject ) {
            ((TreeObject)userOBJECT).setDimmed(flag);
        }

        node.setDimmed(flag);

        // If Recursively-do-all, then toggle the dimmed flag on all
        // children of this node.
        if ( recursive_all != false ) {
            CommonTreeNode subnode = null;
            Enumeration enumrator = node.getChildren();
            while ( enumrator.hasMoreElements() ) {
                subnode =
                        (CommonTreeNode)enumrator.nextElement();
                debugPrint("setDimmed(" + flag + "): " + "subtree-child " +
                        subnode);
                setDimmed(subnode, flag, recursive_all);
            }
        }

        return;
    }

    // Registers (flag true) or unregisters (flag false) the child node
    // loaders of the device host nodes beneath the 'Device Hosts'
    // child of the given node.  Only incomplete device hosts get
    // registered.
    private void setSubtreeLoading(CommonTreeNode node, boolean flag) {
        if ( node == null ) {
            return;
        }

        CommonTreeNode subnode = getChildNode(
                node,
                6);

        // Sanity test:
        if ( subnode == null ) {
            return;
        }

        Enumeration enumrator =
                subnode.getChildren();
        DeviceHostInfo userOBJECT = null;
        while ( enumrator.hasMoreElements() ) {
            // The variable that held the type 6 container is reused for each child from here on.
            subnode =
                    (CommonTreeNode)enumrator.nextElement();
            // When registering, only incomplete device hosts get a loader; complete ones already
            // have their devices. Unregistering applies to every child without a check.
            if ( flag != false ) {
                userOBJECT =
                        (DeviceHostInfo)subnode.getUserObject();
                if ( userOBJECT != null &&
                        userOBJECT.isInfoComplete() == false ) {
                    debugPrint("setSubtreeLoading(): " + "register loading for " +
                            userOBJECT);
                    subnode.registerChildNodeLoader(this, tree);
                }
            }
            else {
                debugPrint("setSubtreeLoading(): unregister loading for " + subnode);
                subnode.unregisterChildNodeLoader();
            }
        }

        return;
    }

    // to refresh the device host information
    // nothing more
    public void refresh(DeviceHostInfo dh) {
        if ( dh == null ) {
            return;
        }
        // This call's result is not used.
        dh.getDisplayName();

        // Handle all nodes associated with this device host:
        Vector v =
                findDeviceHostNodes(dh.getHostname());
        Enumeration enumrator = v.elements();

        if ( !enumrator.hasMoreElements() ) {
            debugPrint("refresh(DeviceHostInfo): " + "Unable to find any deviceHost nodes for " +
                    dh.getHostname());
            return;
        }

        int sno = 0;

        while ( enumrator.hasMoreElements() ) {
            // Alias to the node we're trying to update with data.
            CommonTreeNode node =
                    (CommonTreeNode)enumrator.nextElement();

            debugPrint("refresh(DeviceHostInfo): " +
                    "refresh node #" + sno + " " + dh.getHostname());
            sno++;
            // Update the userobject
            node.setUserObject(dh);

            // update the visuals
            // Blindly get rid of any current child nodes:
            removeChildren(node);

            // Add the new device information:
            DeviceInfo devNodes[] = dh.getDevices();
            // A host with no devices is left with no children after the removal above.
            if ( devNodes != null && devNodes.length > 0 ) {
                addDevices(node, devNodes);
            }
        }
        return;
    }

    // method to change the host status on the GUI
    public void refreshStatus(String host, int newStatus) {
        // Fail fast - don't ask questions and don't worry about
        // warning the caller about anything!
        if ( isBlank(host) == true ) {
            return;
        }
        debugPrint("refreshStatus(): host: `" + host + "'  new status: " +
                newStatus);

        Enumeration enum0 = null;
        CommonTreeNode n = null;
        CommonTreeNode dhn = null;

        int matched_device_nodes = 0;

        // FIND THE DEVICE HOST NODE AND SET ITS STATUS:
        enum0 = deviceHostNodes.elements();
        while ( enum0.hasMoreElements() ) {
            dhn = (CommonTreeNode)enum0.nextElement();

            DeviceHostInfo dhi =
                    (DeviceHostInfo)dhn.getUserObject();
            // Every node in deviceHostNodes and mediaManagerNodes must carry a non-null user
            // object of the right type, since it is cast and used here without a check.
            if ( dhi.isSameHost(host) ) {
                matched_device_nodes++;
                debugPrint("refreshStatus(): Node #" + matched_device_nodes +
                        "  DeviceHost: `" + host +
                        "'  new status: " + newStatus);
                dhi.setStatus(newStatus);
                dhn.setImage(dhi.getImage());
            }
        }

        // FIND THE MEDIA MANAGER NODE AND SET ITS STATUS:
        MediaManagerInfo mf = null;
        enum0 = mediaManagerNodes.elements();
        while ( enum0.hasMoreElements() ) {
            n = (CommonTreeNode)enum0.nextElement();

            mf = (MediaManagerInfo)n.getUserObject();
            if ( mf.isSameHost(host) ) {
                // The same counter keeps counting across both lists, so the log numbers run on
                // from the device host matches.
                matched_device_nodes++;
                debugPrint("refreshStatus(): Node #" + matched_device_nodes +
                        "  Media Manager: `" + host +
                        "'  new status: " + newStatus);
                mf.setStatus(newStatus);
                n.setImage(mf.getImage());
            }
        }
    }

    // Refreshes only the parts of the media manager's nodes that the
    // refresh level asks for.  Without a level, or for level 1, the
    // whole media manager display is refreshed.
    public void refreshDisplay(
            MediaManagerInfo mmi,
            BitSet refreshLevel) {
        if ( mmi == null ) {
            return;
        }

        // A null level or bit 1 refreshes the whole display; otherwise only the parts chosen by
        // the bits are rebuilt, and bit 3 rebuilds groups, pools and device hosts together.
        if ( refreshLevel == null || refreshLevel.get(1) ) {
            refreshDisplay(mmi);
            return;
        }

        // Handle all nodes associated with this media manager:
        Vector v =
                findMediaManagerNodes(
                mmi.getHostname());
        Enumeration enumrator = v.elements();

        CommonTreeNode n;
        CommonTreeNode dn;
        MediaManagerInfo mf;
        VolumeGroupInfo vg[];
        VolumePoolInfo vp[];
        DeviceHostInfo vh[];

        while ( enumrator.hasMoreElements() ) {
            n = (CommonTreeNode)enumrator.nextElement();

            // Alias to the node's userOBJECT.
            mf = (MediaManagerInfo)n.getUserObject();

            // Sanity test:
            if ( mf == null ) {
                continue;
            }

            // Bit 2 replaces the volume list of the existing object but does not change the tree
            // nodes.
            if ( refreshLevel.get(2) ) {
                mf.setVolumes(mmi.getVolumes());
            }

            // The remote host rule is checked against the object already in the node, not the new
            // one, and decides whether the rebuilt parts are expanded.
            boolean restrict = restrictRemoteHosts(mf);

            // Bits 4 or 3 replace the volume groups in the type 2 node. The stored object is
            // updated in place rather than replaced, so other references to it see the change.
            if ( refreshLevel.get(4) || refreshLevel.get(3) ) {
                vg = mmi.getVolumeGroups();
                mf.setVolumeGroups(vg);
                // get hold of the VolumeGroups node on tree
                dn = getChildNode(
                        n,
                        2);
                removeChildren(dn);
                addNodes(dn, vg);
                if ( restrict ) {
                    expandNode(dn, false);
                }
            }

            // Bits 5 or 3 replace the volume pools in the type 4 node.
            if ( refreshLevel.get(5) || refreshLevel.get(3) ) {
                vp = mmi.getVolumePools();
                mf.setVolumePools(vp);
                // get hold of the VolumePools node on tree
                dn = getChildNode(
                        n,
                        4);
                removeChildren(dn);
                addNodes(dn, vp);
                if ( restrict ) {
                    expandNode(dn, false);
                }
            }

            // Bits 7, 6 or 3 replace the device hosts in the type 6 node; that subtree is fully
            // expanded when remote hosts are restricted.
            if ( refreshLevel.get(7) || refreshLevel.get(6) || refreshLevel.get(3) ) {
                vh = mmi.getDeviceHosts();
                mf.setDeviceHosts(vh);
                // get hold of the Device Hosts node on tree
                dn = getChildNode(n, 6);
                removeChildren(dn);
                addDeviceHosts(dn, vh);
                if ( restrict ) {
                    expandSubtree(dn);
                }
            }
        } // while
    }

//////////////////////////////////////////////////////////////////////////////////////
// ======================= Methods Implementing ItemListener Interface =================
    public void itemStateChanged(ItemEvent e) {
        if ( treeListener == null ) {
            return;
        }
        // While notification is blocked, events are dropped and logged at level 16 instead of the
        // default level 8.
        if ( block_listener_notification == true ) {
            debugPrint(16,
                    "itemStateChanged() " + e +
                    " IGNORE - BLOCKING LISTENER NOTIFICATION");
            return;
        }

        debugPrint("itemStateChanged() " + e + "\n");
        CommonTreeNode node = null;
        int clickType = 0;
        VolumeFilter volumeFilter = null;
        java.lang.Object userObject = null;


        clickType = e.getStateChange();

        // Nothing to do for event ID 703 of the tree.
        if ( e instanceof CommonTreeItemEvent && e.getID() == 703 ) {
            return;
        }

        if ( ( e instanceof ItemEvent ) &&
                ( e.getID() == ItemEvent.ITEM_STATE_CHANGED ) &&
                ( clickType == ItemEvent.SELECTED ) ) {
            node = tree.getSelectedNode();

            if ( node != null ) {
                debugPrint("itemStateChanged(): NODE SELECTED: `" +
                node.getText() + "'");
                userObject = node.getUserObject();
            }

            TreeEvent treeEvent;
            // When there is a user object, the node itself is the event source. If no node is
            // selected, this class is the source and the node is null.
            if ( userObject != null ) {
                if ( userObject instanceof VolumeHost ) {
                    volumeFilter = ((VolumeHost)userObject).getVolumeFilter();
                }
                treeEvent = new TreeEvent(
                        node,
                        node,
                        volumeFilter);
            }
            else {
                treeEvent = new TreeEvent((Object)this, node, volumeFilter);
            }

            treeListener.treeNodeSelected(treeEvent);
        }
        else if ( ( e instanceof ItemEvent ) &&
                ( e.getID() == 702 ) ) {
            // Double-click events are passed on even when no node is selected, and then carry a
            // null node.
            node = tree.getSelectedNode();
            if ( node != null ) {
                debugPrint("itemStateChanged(): NODE DOUBLE-CLICKED: `" +
                node.getText() + "'");
                node.getUserObject();
            }
            TreeEvent treeEvent = new TreeEvent(
                    node,
                    node,
                    null);
            treeListener.treeNodeDoubleClicked(treeEvent);
        }
    }
// ======================= Methods Implementing ItemListener Interface =================
//////////////////////////////////////////////////////////////////////////////////////

    /**
     *     Display an error message to the user.
     *
     *     @param message    message to display to client
     */
    private void displayErrorMessage(String message) {
        mediaMgmtAction.displayErrorMessage(message);
    }

    private void errorPrint(String msg) {
        Debug.println(4, "MM.MediaMgmtTree-> " + msg, true);
    }

    private void debugPrint(String msg) {
        debugPrint(8, msg);
    }

    private void debugPrint(int level, String msg) {
        Debug.println(level, "MM.MediaMgmtTree-> " + msg, true);
    }

}

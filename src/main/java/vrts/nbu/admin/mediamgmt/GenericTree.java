/*
 * Builds a panel around a CommonTree whose root is either the MOM object or the server host, and
 * fills it with nodes for media managers, device hosts, devices, drives and volume groups. Each
 * node carries a user object, and getNodeType maps it back to a type code: by class for info
 * objects, or by localized label for group nodes made by createNode(int). Two Vectors track every
 * device host and media manager node, so lookups by host name need not walk the tree.
 * createNode(TreeObject) adds to them and removeNode takes from them, each under a lock on that
 * Vector. Add, expand and select calls raise the protected blocking flags only while the tree call
 * runs, then lower them.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.Debug;
import vrts.nbu.MOM;

/**
 * Panel holding the tree. As a CommonTreeNodeLoader it is registered on device host nodes whose
 * info is incomplete.
 */
class GenericTree extends CommonPanel implements MediaMgmtConstants, CommonTreeNodeLoader
{
    protected CommonTree tree;
    protected CommonTreeNode rootTreeNode;
    /**
     * Only one listener is kept. addTreeListener replaces any earlier one.
     */
    protected TreeListener treeListener;
    /**
     * True only while addNode, expandNode or selectNode runs a tree call with notify_listeners
     * false.
     */
    protected boolean block_listener_notification = false;
    /**
     * True only while selectNode runs with allow_node_loading false.
     */
    protected boolean block_node_loading = false;

    protected RefreshAction refreshAction;
    protected RefreshArgumentSupplier gui = null;

    /**
     * Holds every node created for a MediaManagerInfo. Every access locks on this Vector itself.
     */
    protected Vector mediaManagerNodes;
    /**
     * Holds every node created for a DeviceHostInfo, locked the same way as mediaManagerNodes.
     */
    protected Vector deviceHostNodes;

    /**
     * Type codes returned by getNodeType and accepted by createNode(int) and getChildNode. Plural
     * codes mark group nodes whose user object is their label string.
     */
    public static final int NODETYPE_UNKNOWN = 0;
    public static final int NODETYPE_VOLUME_GROUP = 1;
    public static final int NODETYPE_VOLUME_GROUPS = 2;
    public static final int NODETYPE_VOLUME_POOL = 3;
    public static final int NODETYPE_VOLUME_POOLS = 4;
    public static final int NODETYPE_DEVICE_HOST = 5;
    public static final int NODETYPE_DEVICE_HOSTS = 6;
    public static final int NODETYPE_MEDIA_MANAGER = 7;
    public static final int NODETYPE_TAPE_DRIVE = 8;
    public static final int NODETYPE_TAPE_DRIVES = 9;
    public static final int NODETYPE_OPTICAL_DRIVE = 10;
    public static final int NODETYPE_OPTICAL_DRIVES = 11;
    public static final int NODETYPE_STANDALONE_VOLUME_HOST = 12;
    public static final int NODETYPE_DEVICE = 13;
    public static final int NODETYPE_MOM = 14;

    /**
     * Builds the tree and its root node, adds the tree to the centre of the panel and expands the
     * root.
     */
    public GenericTree(RefreshArgumentSupplier gui)
    {
	super();
	    
			    // save argument reference for later use
	this.gui = gui;

			    // Create refresh action listener for refresh 
			    // buttons in subclass panels
	refreshAction = new RefreshAction( gui );

			    // Create a Vector to hold all nodes for 
			    // media managers.
    	mediaManagerNodes = new Vector(20);

    	// These are only starting capacities; both Vectors grow as nodes are registered.
    	deviceHostNodes = new Vector(100);


			    // Set background to white
	setBackground(Color.white);

	// On any failure the exception is only logged, so tree and rootTreeNode may be left null and
	// the panel left empty.
	try {
	    tree = CommonTree.getInstance();
	    tree.setBackground(Color.white);
	    rootTreeNode = CommonTreeNode.getInstance();

	    // Reads the same static flag that inMOMmode() returns.
	    String title = ((MediaMgmt.inMOMmode) ? LocalizedConstants.TR_All_Media_Managers :
					    		LocalizedConstants.TR_Media_Manager_Configuration);
	    tree.addTreeTitleBar(title);

	    if (inMOMmode()) {
		// getNodeType matches this exact string and reports NODETYPE_MOM for the root.
		rootTreeNode.setUserObject("MOM-object");
		rootTreeNode.setImage(MOM.getRootImage());
		String hostname = gui.getServer().getHost();
		rootTreeNode.setText(MOM.getRootText(hostname));
	    } else {
		// This MediaManagerInfo is built only to supply an image. The root's user object is not
		// set in this branch.
		MediaManagerInfo mediaManager = new MediaManagerInfo("sample");
                rootTreeNode.setImage(mediaManager.getImage());
		rootTreeNode.setText(gui.getServer().getHost());
	    }
	    
	    tree.add(rootTreeNode);
	    tree.expandNode(rootTreeNode);

	    // Layout and tree are added inside the try, so a failed creation leaves the panel without
	    // a tree.
	    setLayout(new BorderLayout(0,0));
	    add(tree, BorderLayout.CENTER);
	} catch (Exception exc) {
	    exc.printStackTrace(Debug.out);
	    errorPrint("CONSTRUCTOR ERROR - Unable to create Tree");
	}
    }



    public boolean isNodeSelected() {
	Object [] nodes = tree.getSelectedObjects();
	return (nodes!= null && nodes.length>=1);
    }


    /**
     * Checks classes in a fixed order and returns the first match. Strings are compared with
     * equals against the same localized labels createNode(int) stores. A null node or user object
     * gives NODETYPE_UNKNOWN, and so do nodes already removed, because removal clears the user
     * object.
     */
    public static int getNodeType(CommonTreeNode node)
    {
	if (node == null)
	    return NODETYPE_UNKNOWN;	    // return "unknown"

	Object treeObject = node.getUserObject();
	if (treeObject == null)
	    return NODETYPE_UNKNOWN;

	if (treeObject instanceof MediaManagerInfo)
	    return NODETYPE_MEDIA_MANAGER;

	if (treeObject instanceof DeviceHostInfo)
	    return NODETYPE_DEVICE_HOST;

	if (treeObject instanceof VolumeGroupInfo)
	    return NODETYPE_VOLUME_GROUP;

	if (treeObject instanceof VolumePoolInfo)
	    return NODETYPE_VOLUME_POOL;

	if (treeObject instanceof DeviceInfo)
	    return NODETYPE_DEVICE;

	if (treeObject instanceof TapeDriveInfo)
	    return NODETYPE_TAPE_DRIVE;
	
	// Example: createNode(NODETYPE_TAPE_DRIVES) stores TR_Tape_Drives as the user object, so this
	// branch returns NODETYPE_TAPE_DRIVES for that node.
	if (treeObject instanceof String) {
	    if (treeObject.equals(vrts.nbu.LocalizedConstants.TR_Device_Hosts))
		return NODETYPE_DEVICE_HOSTS;

	    if (treeObject.equals(vrts.nbu.LocalizedConstants.TR_Volume_Groups))
		return NODETYPE_VOLUME_GROUPS;

	    if (treeObject.equals(vrts.nbu.LocalizedConstants.TR_Volume_Pools))
		return NODETYPE_VOLUME_POOLS;

	    if (treeObject.equals(vrts.nbu.LocalizedConstants.TR_Tape_Drives))
		return NODETYPE_TAPE_DRIVES;

	    // Uses this package's LocalizedConstants, the same label createNode(int) gives optical
	    // drive group nodes.
	    if (treeObject.equals(LocalizedConstants.TR_Optical_Drives))
		return NODETYPE_OPTICAL_DRIVES;

	    if (treeObject.equals("MOM-object"))
		return NODETYPE_MOM;
	}
	debugPrint("getNodeType(): ERROR - not handling " + treeObject);
	return NODETYPE_UNKNOWN;
    }

    /**
     * Returns null for a blank name, otherwise a new Vector of matching nodes, possibly empty. The
     * copy lets callers iterate it without holding the lock.
     */
    protected Vector findDeviceHostNodes(String hostname)
    {
	if (isBlank(hostname))
	    return null;

	synchronized (deviceHostNodes) {	// to prevent changing of list 
	    Vector local_list = new Vector(deviceHostNodes.size());

	    Enumeration elmnts = deviceHostNodes.elements();
	    while (elmnts.hasMoreElements()) {
		CommonTreeNode node = (CommonTreeNode)elmnts.nextElement();
                // Nodes whose user object has been cleared fail the type check and are skipped.
                if (node != null && getNodeType(node) == NODETYPE_DEVICE_HOST) {
                    if (((DeviceHostInfo)node.getUserObject()).isSameHost(hostname))
                        local_list.addElement(node);
                }
	    }
	    return local_list;
	}
    }

    /**
     * Same as findDeviceHostNodes but over media manager nodes. Here the blank check runs inside
     * the lock.
     */
    protected Vector findMediaManagerNodes(String hostname)
    {
	synchronized (mediaManagerNodes) {	// to prevent changing of list 
	    debugPrint("findMediaManagerNodes(" + hostname + ")");
	    if (isBlank(hostname))
		return null;
	    Vector local_list = new Vector(mediaManagerNodes.size());

	    Enumeration elmnts = mediaManagerNodes.elements();
	    while (elmnts.hasMoreElements()) {
		CommonTreeNode node = (CommonTreeNode)elmnts.nextElement();
                if (node != null && getNodeType(node) == NODETYPE_MEDIA_MANAGER) {
		    if (((MediaManagerInfo)node.getUserObject()).isSameHost(hostname))
			local_list.addElement(node);
		}
	    }
	    debugPrint("findMediaManagerNodes(): returning " + local_list.size() + " nodes");
	    return local_list;
	}
    }


    /**
     * Returns null when no media manager node is registered, otherwise the user objects of the
     * registered media manager nodes.
     */
    public MediaManagerInfo[] getMediaManagers()
    {
	synchronized (mediaManagerNodes) {	// to prevent changing of list 
	    int count = mediaManagerNodes.size();
	    if (count < 1)
		return null;

	    Vector local_list = new Vector(count);

	    String who_printout = "\n";
	    Enumeration elmnts = mediaManagerNodes.elements();
	    while (elmnts.hasMoreElements()) {
		CommonTreeNode node = (CommonTreeNode)elmnts.nextElement();
                if (node != null && getNodeType(node) == NODETYPE_MEDIA_MANAGER) {
		    local_list.addElement(node.getUserObject());
		    who_printout += "\t " + ((MediaManagerInfo)node.getUserObject()).toString() + "\n";
		}
	    }
	    MediaManagerInfo mediaManagers[] = new MediaManagerInfo[count];
	    local_list.copyInto(mediaManagers);

	    debugPrint("getMediaManagers(): returning " + count + " Media Managers");
	    return mediaManagers;
	}
    }

    /**
     * Returns null when no device host node is registered, otherwise the DeviceHostInfo objects of
     * the registered nodes.
     */
    public DeviceHostInfo[] getDeviceHosts()
    {
	synchronized (deviceHostNodes) {	// to prevent changing of list 
	    int count = deviceHostNodes.size();
	    if (count < 1)
		return null;

	    Vector local_list = new Vector(count);

	    Enumeration elmnts = deviceHostNodes.elements();
	    while (elmnts.hasMoreElements()) {
		CommonTreeNode node = (CommonTreeNode)elmnts.nextElement();
                if (node != null && getNodeType(node) == NODETYPE_DEVICE_HOST) {
		    local_list.addElement(node.getUserObject());
		}
	    }
	    DeviceHostInfo hosts[] = new DeviceHostInfo[count];
	    local_list.copyInto(hosts);

	    debugPrint("getDeviceHosts(): returning " + count + " Device Hosts");
	    return hosts;
	}
    }

    /**
     * Adds one node per non-null child under parentNode without notifying listeners. createNode
     * registers device host and media manager children in passing.
     */
    protected void addNodes(CommonTreeNode parentNode, TreeObject children[])
    {
	if ((parentNode == null) || children == null)
	    return;
	int count = children.length;
	String objectType = "UNKNOWN";
	// The type is taken from the first child only and used just for the debug message.
	if (count > 0 && children[0] != null) {
	    objectType = (children[0] != null) ? children[0].getObjectType() : objectType;
	    debugPrint(16, "addNodes(): adding " + count + " children nodes of type " + objectType);
	} else {
	    debugPrint(16, "addNodes(): adding " + count + " children nodes.");
	}
	for (int ii=0; ii < count; ii++) {
	    if (children[ii] == null)
		continue;
            CommonTreeNode tmpNode = createNode(children[ii]);
	    if (tmpNode == null)
		continue;		// to next node
	    addNode(parentNode, tmpNode, false);
	}
    }

    /**
     * Passes each non-null entry to addDeviceHost, which builds its subtree or defers it.
     */
    protected void addDeviceHosts(CommonTreeNode parentNode, DeviceHostInfo children[])
    {
	if ((parentNode == null) || children == null)
	    return;
	int count = children.length;
	debugPrint("addDeviceHosts(): adding " + count + " DeviceHost children nodes");
	for (int ii=0; ii < count; ii++) {
	    if (children[ii] == null)
		continue;
	    addDeviceHost(parentNode, children[ii]);
	}
    }


    /**
     * Adds the host node silently, then either builds its device subtree now or leaves it for the
     * registered loader.
     */
    protected void addDeviceHost(CommonTreeNode parentNode, DeviceHostInfo devHost)
    {
	if ((parentNode == null) || (devHost == null))
	    return;

	debugPrint("addDeviceHost(): " + devHost.toString());
	CommonTreeNode treeNode = createNode(devHost);
	if (treeNode == null)
	    return;

	addNode(parentNode, treeNode, false);	// add node without 
						// notifying listeners

	if (devHost.isInfoComplete()) {
	    addDevices(treeNode, devHost.getDevices());
	} else {
	    // Registers this panel as the node's loader. loadChildren here only logs and returns
	    // false.
	    treeNode.registerChildNodeLoader(this, tree, true);
	}
	return;
    }


    // implements the CommonTreeNodeLoader interface, method 'loadChildren'.
    //	No children are loaded here; always returns false.
    public boolean loadChildren(CommonTree tree, CommonTreeNode parentNode)
    {
	debugPrint("loadChildren()");
	return false;
    }


    /**
     * Delegates to the tree; the blocking flags are not touched.
     */
    public void clearNodeSelection()
    {
	tree.clearNodeSelection();
    }

    public void addTreeListener(TreeListener newListener)
    {
	treeListener = newListener;
    }


    /**
     * The flag is raised before the tree call and lowered after it, so it is set only during the
     * expansion.
     */
    protected void expandNode(CommonTreeNode node, boolean notify_listeners)
    {
	if (node == null)
	    return;

	debugPrint("expandNode(`" + node.getText() + "'): " + "  NotifyListeners? " + notify_listeners);

	if (!notify_listeners)		// block tree event notification
	    block_listener_notification = true;

	tree.expandNode(node);

	if (!notify_listeners)		// block tree event notification
	    block_listener_notification = false;
    }

    /**
     * Same flag handling as expandNode, around tree.add.
     */
    protected void addNode(CommonTreeNode parent, CommonTreeNode child, 
									    boolean notify_listeners)
    {
	if (parent == null || child == null)
	    return;

	debugPrint(16,
		"addNode(): add child `" + child.getText() + "' to parent `" + parent.getText() + "'." +
		"    Notify listeners? " + notify_listeners);

	if (!notify_listeners)		// block tree event notification
	    block_listener_notification = true;

	tree.add(parent,child);

	if (!notify_listeners)		// block tree event notification
	    block_listener_notification = false;
    }


    /**
     * The two flags work independently: one blocks listener notification, the other blocks node
     * loading, each only during tree.selectNode.
     */
    protected void selectNode(CommonTreeNode node, boolean notify_listeners, boolean allow_node_loading)
    {
	if (node == null)
	    return;

	debugPrint("selectNode(" + node.getText() + "): " + " NotifyListeners? " + notify_listeners +
			"  BlockNodeLoading? " + block_node_loading);

	if (!notify_listeners)		// block tree event notification
	    block_listener_notification = true;

	if (!allow_node_loading)	// block node loading
	    block_node_loading = true;

	tree.selectNode(node);

	if (!notify_listeners)		// block tree event notification
	    block_listener_notification = false;

	if (!allow_node_loading)	// block node loading
	    block_node_loading = false;
    }


    /**
     * Returns null when nothing is selected.
     */
    public Object getSelectedUserObject()
    {
	CommonTreeNode node = tree.getSelectedNode();
	if (node != null)
	    return node.getUserObject();

	return null;
    }


    /**
     * Sizes the tree rather than the panel, and does nothing if the tree was not created.
     */
    public void setPreferredSize(Dimension size)
    {
	if (tree != null)
	    tree.setPreferredSize(size);
    }


    /**
     * Logs and returns null if the node cannot be created, so every caller must allow for null.
     */
    protected CommonTreeNode createNode()
    {
	try {
	    return CommonTreeNode.getInstance();
	} catch (Exception exc) {
	    exc.printStackTrace(Debug.out);
	    errorPrint("createNode() - ERROR while creating node");
	    return null;
	}
    }


    /**
     * The node shows the object's image and display name and keeps the object itself as user
     * object. Device host and media manager nodes are also registered so the host lookups and
     * getter methods can find them.
     */
    protected CommonTreeNode createNode(TreeObject treeObj)
    {
	if (treeObj == null) {
	    debugPrint("createNode(): ERROR - null TreeObject.");
	    return null;
        } 

	debugPrint(16,
		    "createNode(): " + treeObj.getObjectType() + "  " + treeObj.toString());

	CommonTreeNode node = createNode(treeObj.getImage(), treeObj.getTreeDisplayName(), treeObj);

	if (treeObj instanceof DeviceHostInfo)
	    saveDeviceHostNode(node);			// tracked for host lookups

	if (treeObj instanceof MediaManagerInfo)
	    saveMediaManagerNode(node);			// tracked for host lookups

	return node;
    }

    /**
     * Adds under the Vector's lock.
     */
    private void saveDeviceHostNode(CommonTreeNode node)
    {
	synchronized (deviceHostNodes) {	// to prevent changing of list 
	    deviceHostNodes.addElement(node);
	}
    }

    /**
     * Clears the node's user object and unregisters it. Afterwards getNodeType reports it as
     * unknown.
     */
    private void removeDeviceHostNode(CommonTreeNode node)
    {
	if (node == null) {
	    debugPrint("removeDeviceHostNode(): ERROR - null argument.");
	    return;
	} 

	synchronized (deviceHostNodes) {	// to prevent changing of list 
	    debugPrint("removeDeviceHostNode(): " + node.getText());

	    // See the comment in the removeMediaManagerNode method below
	    node.setUserObject(null);

	    // A node that is not in the Vector is only logged.
	    if (!deviceHostNodes.removeElement(node)) {
		debugPrint("removeDeviceHostNode(): ERROR - Device Host node not found in deviceHostNodes vector: " +
		    ((node.getUserObject() != null) ? node.getUserObject() : node.getText()) );
	    }
	}
    }

    private void saveMediaManagerNode(CommonTreeNode node)
    {
	synchronized (mediaManagerNodes) {	// to prevent changing of list 
	    mediaManagerNodes.addElement(node);
	}
    }


    /**
     * Same steps as removeDeviceHostNode, for the media manager registry.
     */
    private void removeMediaManagerNode(CommonTreeNode node)
    {
	if (node == null) {
	    debugPrint("removeMediaManagerNode(): ERROR - null argument.");
	    return;
	} 

	synchronized (mediaManagerNodes) {	// to prevent changing of list 
	    debugPrint("removeMediaManagerNode(): " + node.getText());

	    // Clear the user object first, then remove the node from
	    //  the mediaManagerNodes vector.
	    node.setUserObject(null);

	    if (!mediaManagerNodes.removeElement(node)) {
		debugPrint("removeMediaManagerNode(): ERROR - Device Host node not found in mediaManagerNodes vector: " +
		    ((node.getUserObject() != null) ? node.getUserObject() : node.getText()) );
	    }
	}
    }


    /**
     * Makes a group node with the plural image and the localized label used as both text and user
     * object, so getNodeType can map it back. Any other code, including singular types and
     * NODETYPE_MOM, yields null.
     */
    protected CommonTreeNode createNode(int node_type)
    {
	CommonTreeNode node = null;

	switch (node_type)
	{
	case NODETYPE_VOLUME_GROUPS:
	    node = createNode(VolumeGroupInfo.getPluralImage(), 
		    vrts.nbu.LocalizedConstants.TR_Volume_Groups,
		    vrts.nbu.LocalizedConstants.TR_Volume_Groups);
	    break;

	case NODETYPE_VOLUME_POOLS:
	    node = createNode(VolumePoolInfo.getPluralImage(), 
		    vrts.nbu.LocalizedConstants.TR_Volume_Pools,
		    vrts.nbu.LocalizedConstants.TR_Volume_Pools);
	    break;

	case NODETYPE_DEVICE_HOSTS:
	    node = createNode(DeviceHostInfo.getPluralImage(), 
		    vrts.nbu.LocalizedConstants.TR_Device_Hosts, 
		    vrts.nbu.LocalizedConstants.TR_Device_Hosts);
	    break;

	case NODETYPE_TAPE_DRIVES:
	    node = createNode(TapeDriveInfo.getPluralImage(), 
		    vrts.nbu.LocalizedConstants.TR_Tape_Drives, 
		    vrts.nbu.LocalizedConstants.TR_Tape_Drives);
	    break;

	case NODETYPE_OPTICAL_DRIVES:
	    // The true argument selects the image used for optical drive groups.
	    node = createNode(TapeDriveInfo.getPluralImage(true), 
		    LocalizedConstants.TR_Optical_Drives, 
		    LocalizedConstants.TR_Optical_Drives);
	    break;

	default:
	    debugPrint("createNode(node_type=" + node_type + "): ERROR - unknown node type.  Returning null.");
	}    

	return node;
    }

    /**
     * All three fields are set only if createNode() succeeded; otherwise null is returned.
     */
    protected CommonTreeNode createNode(Image image, String label, Object userObject)
    {
	CommonTreeNode node = createNode();
	if (node != null) {
	    node.setImage(image);
	    node.setText(label);
	    node.setUserObject(userObject);
	}

	return node;
    }


    /**
     * A null array is ignored, and addDevice ignores null elements.
     */
    protected void addDevices(CommonTreeNode parentNode, DeviceInfo [] devices)
    {
	if (parentNode == null) {
	    debugPrint("addDevices(): ERROR - null parent node");
	    return;
        }

	if (devices == null)
	    return;

	for (int ii = 0; ii < devices.length; ii++)
	    addDevice(parentNode, devices[ii]);
    }

    /**
     * Adds the device node, then optional Tape Drives, Optical Drives and Volume Groups group
     * nodes, each filled by addNodes. Volume groups appear only if the device is the volume
     * database host for its media manager. Example: a device with tape drives only gets one Tape
     * Drives child holding one node per drive.
     */
    protected void addDevice(CommonTreeNode parentNode, DeviceInfo dev)
    {
	if (parentNode == null) {
	    debugPrint("addDevice(): ERROR - null parent node");
	    return;
        }

	if (dev == null) 
	    return;

	CommonTreeNode devNode = createNode(dev);
	addNode(parentNode, devNode, false);

	CommonTreeNode drivesNode;
	if (dev.hasTapeDrives()) {
	    drivesNode = createNode(NODETYPE_TAPE_DRIVES);
	    addNode(devNode,drivesNode, false);
	    addNodes(drivesNode, dev.getTapeDrives());
	}

	if (dev.hasOpticalDrives()) {
	    drivesNode = createNode(NODETYPE_OPTICAL_DRIVES);
	    addNode(devNode, drivesNode, false);
	    addNodes(drivesNode, dev.getOpticalDrives());
	}

	if (dev.isVolumeDatabaseHost(dev.getMediaManager())) {
	    if (dev.hasVolumeGroups()) {
		CommonTreeNode vgNode = createNode(NODETYPE_VOLUME_GROUPS);
		addNode(devNode, vgNode, false);
		addNodes(vgNode, dev.getVolumeGroups());
	    }
	}
    }


    /**
     * Returns the first direct child of the requested type, or null with a warning. The label in
     * tmpStr is only for debug output.
     */
    protected CommonTreeNode getChildNode(CommonTreeNode parentNode, int node_type) 
    {
	if (parentNode == null)
	    return null;

	String tmpStr = "";
	switch (node_type) {
	case NODETYPE_VOLUME_GROUPS:
	    tmpStr = "`Volume Groups'";
	    break;

	case NODETYPE_VOLUME_POOLS:
	    tmpStr = "`Volume Pools'";
	    break;

	case NODETYPE_DEVICE_HOSTS:
	    tmpStr = "`Device Hosts'";
	    break;

	default:
	    tmpStr = "type=" + Integer.toString(node_type);
	    break;
	}

	debugPrint(16, "getChildNode(" + tmpStr + ")  of '" + parentNode.getText() + "'");

	Enumeration elmnts = parentNode.getChildren();
	while (elmnts.hasMoreElements()) {
	    CommonTreeNode tmpNode = (CommonTreeNode)elmnts.nextElement();
	    if (getNodeType(tmpNode) == node_type)
		return tmpNode;
	}

	debugPrint("getChildNode(type=" + node_type + "): WARNING - desired child node " +
		"of node `" + parentNode.getText() + "' not found.");

	return null;
    }

    /**
     * Copies the direct children into a new Vector. A null node gives an empty one.
     */
    private Vector getChildren(CommonTreeNode node)
    {
	if (node == null)
	    return new Vector(1);

	Vector children = new Vector(10);
	Enumeration elmnts = node.getChildren();
	while (elmnts.hasMoreElements()) {
	    CommonTreeNode tmpNode = (CommonTreeNode)elmnts.nextElement();
	    children.addElement(tmpNode);
	}

	return children;
    }


    /**
     * Children are copied first, so the removals below do not alter the enumeration being walked.
     * Each child goes through removeNode, which unregisters and recurses as needed.
     */
    protected void removeChildren(CommonTreeNode parent)
    {
	if (parent == null)
  	    return;

	Vector children = new Vector(3);

	Enumeration elems = parent.getChildren();
	while (elems.hasMoreElements())
	    children.addElement((CommonTreeNode)elems.nextElement());

	int count = 0;
	elems = children.elements();
	while (elems.hasMoreElements()) {
	    CommonTreeNode tree_node = (CommonTreeNode)elems.nextElement();
	    count++;
	    removeNode(tree_node);
	}
    }


    /**
     * Unregisters tracked nodes before removing the node from the tree, so the registries never
     * keep nodes that are no longer shown. For a Device Hosts group or a media manager, the host
     * nodes beneath are unregistered first. Unregistering clears their user objects, so the later
     * removeChildren pass sees them as unknown and does not unregister them twice.
     */
    public void removeNode(CommonTreeNode node)
    {
	if (node == null)
	    return;

	//  Handle special cases: Device Host nodes, Device Hosts root node,
	//  and Media Manager nodes.  
	if (getNodeType(node) == NODETYPE_DEVICE_HOST) {
	    removeDeviceHostNode(node);
	} else if (getNodeType(node) == NODETYPE_DEVICE_HOSTS) {
	    Enumeration elems = getChildren(node).elements();
	    while (elems.hasMoreElements()) {
		removeDeviceHostNode( (CommonTreeNode)elems.nextElement() );
	    }
	    removeChildren(node);
	} else if (getNodeType(node) == NODETYPE_MEDIA_MANAGER) { 
	    removeMediaManagerNode(node);

	    // this media manager contains a Device Hosts node,
	    // so we must remove each and all of its Device Host children
	    //
	    // Note:  at this point, the Device Host children have not yet
	    //  been removed from their parent node.
	    CommonTreeNode devHostNode = getChildNode(node, NODETYPE_DEVICE_HOSTS);
	    if (devHostNode != null) {
		Enumeration elems = getChildren(devHostNode).elements();
		while (elems.hasMoreElements()) {
		    removeDeviceHostNode( (CommonTreeNode)elems.nextElement() );
		}
	    } else {
		debugPrint("removeNode(MMnode): ERROR - unable to get `Device Hosts' node");
	    }
	    removeChildren(node);
	}

	debugPrint(16,"removeNode(node=" + node.getText() + ")");

	// Note:  see the comment in the removeMediaManagerNode(node) method
	node.setUserObject(null);
	// Runs for every node type, after any special handling above.
	tree.remove(node);
    }

    /**
     * True for null, empty or whitespace-only text. Example: "  " trims to length 0, so it is
     * blank.
     */
    protected boolean isBlank(String str)
    {
	if ( (str != null) &&
	      ( str.trim().length() >= 1 ) )
	{
	    return false;
	}
	return true;
    }

    /**
     * Reads the same static flag the constructor used to pick the title and root.
     */
    protected boolean inMOMmode() {
	return MediaMgmt.inMOMmode;
    }

    /**
     * Logs at level 4, unlike debugPrint's default of 16.
     */
    private void errorPrint(String str)
    {
	Debug.println(4, "MM.GenericTree-> "+str, true);
    }

    private static void debugPrint(String str)
    {
	Debug.println(16, "MM.GenericTree-> " + str, true);
    }

    /**
     * Lets callers choose the debug level, as the level-16 messages in addNodes and createNode do.
     */
    private static void debugPrint(int level, String str)
    {
	Debug.println(level, "MM.GenericTree-> " + str, true);
    }

}

/*
 * Displays a tree of master servers, media servers and storage units inside a panel and turns the
 * tree's item events into callbacks on a single TreeListener, each carrying a filter and a
 * description. The layout depends on SUMgmt.inMOMmode. In that mode the root holds master-server
 * nodes followed by the All Storage Units and All Media Servers nodes; otherwise the root stands
 * for one master and its children are media servers. The display and add methods rebuild subtrees
 * by removing children and creating nodes, and they link each info object and its node both ways:
 * the node's user object is the info, and the info's owner is the node. Several fields are shared
 * with the event handler: the busy flag, ignoreItemEvent, and two pending "ignore" nodes that
 * suppress events the tree raises when this class selects or expands nodes itself.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

/**
 * Tree panel that also listens to its own tree, so every item event the tree raises comes back to
 * itemStateChanged.
 */
class SUMgmtTree extends CommonPanel implements SUMgmtConstants,
        LocalizedConstants, ItemListener {
    /**
     * Every node add, remove, expand and select goes through this tree; it stays null if the
     * constructor fails before creating it.
     */
    private CommonTree tree;

    /**
     * Its user object is set to a MomInfo by the constructor and by setHost. Other methods read it
     * back and cast it to MomInfo or MasterServerInfo.
     */
    private CommonTreeNode rootTreeNode;

    private MomInfo momi;

    // All the various nodes under any/all master servers
    private CommonTreeNode allStorageUnitsNode;

    /**
     * In MOM mode this node comes from momi. Methods that add master nodes remove it and add it
     * back so that it stays after them.
     */
    private CommonTreeNode allMediaServersNode;


    private boolean treeImagesLoaded = false;

    /**
     * Taken from gui in the constructor and replaced by setHost.
     */
    String hostname;

    private RefreshArgumentSupplier gui;

    private Boolean treeLock = new Boolean(true);

    private boolean filtering = true;

    /**
     * Only one listener is kept. While it is null, handleItemStateChanged returns at once.
     */
    private TreeListener treeListener;

    /**
     * Server name recorded by the last handled expansion or selection; it starts as an empty
     * string.
     */
    private String selectedHost = "";

    private String selectedStoUnit;

    /**
     * True only while display(MasterServerInfo, MediaServerInfo[]) builds and expands a subtree;
     * any event handled in that time is dropped.
     */
    private boolean ignoreItemEvent = false;

    /**
     * Master node whose next master-server selection event is swallowed; it is set before display
     * calls tree.selectNode and cleared when consumed.
     */
    private CommonTreeNode ignoredNode;

    /**
     * Master node whose next expansion-style SELECTED event is swallowed; it is cleared only when
     * such an event for that node arrives.
     */
    private CommonTreeNode ignoredExpansionNode;

    private static Image allStorageUnitsImage;

    private static Image allMediaServersImage;

    static {
        // Runs once when the class loads, so every instance shares the same two images.
        allStorageUnitsImage = MOM.getAllStorageUnitsImage();
        allMediaServersImage = MOM.getAllSlaveServersImage();
    }

    /**
     * Create Storage Unit Tree.
     * 
     * @param gui
     *            supplies the host name and handles view requests.
     * @param momi
     *            the info object shown at the root node.
     */
    public SUMgmtTree(RefreshArgumentSupplier gui, MomInfo momi) {
        this.gui = gui;
        this.setLayout(new BorderLayout());

        // All tree setup sits in this try; on any exception the panel shows a label in place of
        // the tree.
        try {
            this.hostname = gui.getHostname();

            tree = CommonTree.getInstance();

            // Registering this object here is what routes tree clicks to itemStateChanged.
            tree.addItemListener(this);

            tree.setBackground(Color.white);

            this.rootTreeNode = CommonTreeNode.getInstance();

            this.momi = momi;
            // Two-way link: the root carries momi, and momi's owner is the root. verifyOwner and
            // the display methods depend on getOwner returning this node.
            this.rootTreeNode.setUserObject(momi);
            momi.setOwner(rootTreeNode);

            if (SUMgmt.inMOMmode) {
                this.rootTreeNode.setImage(MOM.getRootImage());
                this.rootTreeNode.setText(MOM.getRootText(hostname));
                tree.addTreeTitleBar(MOM.getTreeTitle());
            } else {
                // Outside MOM mode the root shows momi's status image and the localized "su-mgmt"
                // label for the host.
                this.rootTreeNode.setImage(momi.getStatusImage());
                this.rootTreeNode
                        .setText(localizeTreeLabel("su-mgmt", hostname));
                tree.addTreeTitleBar(TA_All_Media_Servers);
            }

            tree.add(rootTreeNode);

            // In MOM mode the two aggregate nodes are the root's first children;
            // masterServerDisplay and appendMasterServer later move them behind the masters.
            if (SUMgmt.inMOMmode) {
                this.allStorageUnitsNode = momi.getAllStorageUnitsNode();
                this.allMediaServersNode = momi.getAllMediaServersNode();
                tree.add(rootTreeNode, allStorageUnitsNode);
                tree.add(rootTreeNode, allMediaServersNode);
            }

            tree.expandNode(rootTreeNode);

            // The panel uses BorderLayout, so a component added without a constraint goes to the
            // center region.
            this.add(tree);
        } catch (Exception e) {
            e.printStackTrace();
            errorPrint("Unable to create Tree");
            this.add(new CommonLabel("Unable to create Tree"));

        }
    }

    public MomInfo getMomi() {
        return momi;
    }

    /**
     * Add a PopupMenu in the tree.
     */
    public void addPopup(CommonPopupMenu popup) {
        // Hooks the popup to mouse events on the tree, not on the surrounding panel.
        popup.armMouse(tree);
    }

    /**
     * Remove a PopupMenu from the tree.
     */
    public void removePopup(CommonPopupMenu popup) {
        popup.disarmMouse(tree);
    }

    public void clearNodeSelection() {
        tree.clearNodeSelection();
    }

    /**
     * Replaces any listener set before; it does not add to a list.
     */
    public void addTreeListener(TreeListener tl) {
        this.treeListener = tl;
    }

    /**
     * Rebuilds the root's children from the array. The first step removes every child, including
     * the two aggregate nodes, so a null array leaves the root empty even in MOM mode.
     */
    public void masterServerDisplay(MasterServerInfo[] masterServers) {

        removeChildren(rootTreeNode);

        if (masterServers == null)
            return;

        // Each master gets the root's MomInfo as its master before its node is made;
        // createMasterServerNode appends it to the root.
        for (int i = 0; i < masterServers.length; i++) {

            masterServers[i]
                    .setMaster((MomInfo) rootTreeNode.getUserObject());
            createMasterServerNode(masterServers[i]);
        }

        ((MomInfo) rootTreeNode.getUserObject()).getServerName();

        // The aggregates are added back after the masters, so for masters m1 and m2 the root reads
        // m1, m2, All Storage Units, All Media Servers.
        if (SUMgmt.inMOMmode) {
            tree.add(rootTreeNode, allStorageUnitsNode);
            tree.add(rootTreeNode, allMediaServersNode);
        }

        tree.expandNode(rootTreeNode);
    }

    /**
     * Shows media servers under a master. In MOM mode the master is the selected node; otherwise
     * it is the root. For null hosts, only the selected master's status image is refreshed.
     */
    public void display(MediaServerInfo[] hosts) {
        debugPrint("DISPLAY DEVICEHOSTINFO - entry");

        if (hosts == null) {
            if (SUMgmt.inMOMmode) {
                Object selected = getSelectedUserObject();

                if ((selected != null)
                        && (selected instanceof MasterServerInfo)) {
                    MasterServerInfo masterServer = (MasterServerInfo) selected;
                    CommonTreeNode selectedMSnode = masterServer.getOwner();
                    // CommonTreeNode.setImage does NOT check for match; it
                    // always sets a new image
                    selectedMSnode
                            .setImage(masterServer.getStatusImage());
                }
            }

            return;
        }

        debugPrint("DISPLAY DEVICEHOSTINFO - hosts is not null");

        CommonTreeNode parent;
        Object selected;
        MasterServerInfo masterServer;
        // In MOM mode nothing happens unless a master-server node is selected and that master
        // already has an owner node.
        if (SUMgmt.inMOMmode) {
            selected = getSelectedUserObject();
            if ((selected == null) || !(selected instanceof MasterServerInfo))
                return;

            masterServer = (MasterServerInfo) selected;

            parent = masterServer.getOwner();

            if (parent == null)
                return;

            if (SUMgmt.inMOMmode) {
                parent.setImage(masterServer.getStatusImage());
            }
        } else {
            // Non-MOM path. The root's user object is cast to MasterServerInfo, so the MomInfo
            // placed there must be one.
            debugPrint("DISPLAY DEVICEHOSTINFO - non-MOM");
            parent = rootTreeNode;
            MasterServerInfo rootMS = (MasterServerInfo) parent
                    .getUserObject();

            debugPrint(rootMS.toString());
            // Null entries are logged and skipped here, and addSUHost skips them again below.
            for (int i = 0; i < hosts.length; i++) {
                if (hosts[i] == null) {
                    debugPrint("display(MediaServerInfo): ERROR - null entry"
                            + " at index=" + i);
                    continue;
                }

                if (rootMS == null)
                    debugPrint("DISPLAY DEVICEHOSTINFO - master is null");

                hosts[i].setMaster(rootMS);
                debugPrint("Adding Storage Unit host");
            }

            // The master keeps the whole array before the tree is rebuilt from it.
            rootMS.setMediaServers(hosts);

            // The root's old children are cleared first, so hosts from an earlier call do not
            // remain beside the new ones.
            removeChildren(parent);

            for (int i = 0; i < hosts.length; i++) {
                if (hosts[i] != null) {
                    addSUHost(hosts[i]);
                    debugPrint("DISPLAY DEVICEHOSTINFO - called addSUHost()");
                }
            }

            tree.expandNode(parent);

            debugPrint("DISPLAY DEVICEHOSTINFO - exit");
            return;
        }

        for (int i = 0; i < hosts.length; i++) {
            if (hosts[i] == null) {
                debugPrint("display(MediaServerInfo): ERROR - null entry"
                        + " at index=" + i);
                continue;
            }

            if (selected instanceof MasterServerInfo)
                hosts[i].setMaster((MasterServerInfo) selected);
            debugPrint("Adding Storage Unit host");
        }

        // Clearing the master node also removes its All Storage Units node, which is added back
        // after the media servers so that it ends up last.
        parent.setImage(masterServer.getStatusImage());
        removeChildren(parent);

        int i = 0;
        MediaServerInfo node = null;
        try {
            // A null entry reaches createDeviceHostNode, which returns without attaching the fresh
            // node. An exception stops the loop, so the hosts after it get no node.
            for (i = 0; i < hosts.length; ++i) {
                CommonTreeNode child = CommonTreeNode.getInstance();
                createDeviceHostNode(parent, child, hosts[i]);
            }
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            errorPrint("display() - ERROR while creating node");
        }
        CommonTreeNode allStorageUnitsTreeNode = masterServer
                .getAllStorageUnitsNode();
        tree.add(parent, allStorageUnitsTreeNode);
        debugPrint("display(MediaServerInfo hosts[]): added the All Storage "
                + "Units node to the new master");
        tree.expandNode(parent);
        // Marks the master so that the selection event raised by the next line is swallowed in the
        // MasterServerInfo branch of the handler. If that check never runs, the mark stays and
        // swallows the next selection of the same node.
        ignoreMasterServerSelectEvent(parent);
        tree.selectNode(parent);

        debugPrint("DISPLAY DEVICEHOSTINFO - exit");
    }

    /**
     * In MOM mode the result is true when the master has any owner node. Otherwise it is true only
     * when its owner is the root: a master owned by a child node gives false there.
     */
    public boolean verifyOwner(MasterServerInfo masterServer) {
        if (SUMgmt.inMOMmode) {
            if (masterServer.getOwner() == null) {
                return false;
            }
        } else {
            if (masterServer.getOwner() == rootTreeNode) {
                return true;
            } else {
                return false;
            }

        }
        return true;
    }

    /**
     * Rebuilds one given master's subtree. Its children are cleared before the null-hosts check,
     * so null hosts leave the master node empty.
     */
    public void display(MasterServerInfo masterServer, MediaServerInfo[] hosts) {
        debugPrint("DISPLAY DEVICEHOSTINFO - entry");
        if (masterServer == null)
            return;

        CommonTreeNode parent = masterServer.getOwner();
        removeChildren(parent);

        if (hosts == null) {
            return;
        }

        debugPrint("DISPLAY DEVICEHOSTINFO - hosts is not null");

        if (SUMgmt.inMOMmode) {
            parent.setImage(masterServer.getStatusImage());
        }

        for (int i = 0; i < hosts.length; i++) {
            if (hosts[i] == null) {
                debugPrint("display(MediaServerInfo): ERROR - null entry"
                        + " at index=" + i);
                continue;
            }

            hosts[i].setMaster(masterServer);
        }

        // Blocks the handler while nodes are added and expanded, so those steps fire no listener
        // callbacks.
        ignoreItemEvent = true;

        int i = 0;
        MediaServerInfo node = null;
        try {
            for (i = 0; i < hosts.length; ++i) {
                CommonTreeNode child = CommonTreeNode.getInstance();
                createDeviceHostNode(parent, child, hosts[i]);
            }
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            errorPrint("display() - ERROR while creating node");
        }

        // Only MOM mode gives each master its own All Storage Units node, added last so it follows
        // the media servers.
        if (SUMgmt.inMOMmode) {
            CommonTreeNode allStorageUnitsTreeNode = masterServer
                    .getAllStorageUnitsNode();
            tree.add(parent, allStorageUnitsTreeNode);

            debugPrint("display(MasterServerInfo masterServer): added"
                    + " the All Storage Units node to the new master");
        }
        // If the expansion event arrives after ignoreItemEvent is reset, the master-server branch
        // swallows it and clears this mark.
        ignoreMasterServerExpandEvent(parent);
        tree.expandNode(parent);

        ignoreItemEvent = false;
    }

    /**
     * Holds one pending node; passing null clears it.
     */
    private void ignoreMasterServerSelectEvent(CommonTreeNode node) {
        ignoredNode = node;
    }

    private void ignoreMasterServerExpandEvent(CommonTreeNode node) {
        ignoredExpansionNode = node;
    }

    /**
     * Only acts in MOM mode. b=false calls setDimmed(true, true) on the master's node, and b=true
     * undims it. An exception, such as the one a missing owner node would cause, is printed, and
     * the table view is still shown.
     */
    public void setRecognized(MasterServerInfo masterServerInfo, boolean b) {
        if (masterServerInfo == null)
            return;

        if (SUMgmt.inMOMmode) {
            try {
                masterServerInfo.getOwner().setDimmed(!b, true);
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
            }
            gui.showTableView();
        }
    }

    /**
     * Refreshes the tree node of the given media server.
     */
    public void refresh(MediaServerInfo host) {

        if (host == null)
            return;

        CommonTreeNode select = findDeviceHostNode(host.getHostname());

        if (select != null) {
            tree.remove(select);
            addDeviceHost(host);
        } else {
            debugPrint("refresh(MediaServerInfo): REFRESH ABORTED"
                    + " - no node for host=" + host.getHostname());
        }
    }

    /**
     * @return object stored in tree node
     */
    public Object getSelectedUserObject() {
        CommonTreeNode cn = tree.getSelectedNode();
        if (cn != null) {
            return cn.getUserObject();
        } else
            return null;
    }

    /**
     * A null node gives false, so a cleared ignoredNode never matches.
     */
    public boolean isThisNodeSelected(CommonTreeNode node) {
        if ((node == null) || !node.equals(tree.getSelectedNode())) {

            return false;
        }

        return true;
    }

    /**
     * Sizes the tree instead of the panel, and does nothing while the tree field is still null.
     */
    public void setPreferredSize(Dimension d) {
        if (tree != null)
            tree.setPreferredSize(d);
    }

    /**
     * Re-entry flag for itemStateChanged; read and written only inside setBusy.
     */
    private boolean busyState = false;

    private Object lockObject = new Object();

    /**
     * Swaps the flag under the lock and returns the old value, so the test and the set happen as
     * one step.
     */
    private boolean setBusy(boolean b) {
        synchronized (lockObject) {
            boolean o = busyState;
            busyState = b;
            return o;
        }
    }

    public void itemStateChanged(ItemEvent e) {
        // setBusy returns the previous flag, so only the call that finds it false runs the
        // handler; any item event raised while a handler is running (for example by
        // tree.selectNode or expandNode inside a listener) is dropped, not queued. The flag is
        // cleared after the handler returns or throws.
        if (!setBusy(true)) {
            try {
                handleItemStateChanged(e);
            } finally {
                setBusy(false);
            }
        } else
            debugPrint("itemStateChanged(): Blocking 2nd/3rd/... invocation");
    }

    /**
     * Dispatches one tree event to the listener. A CommonTreeItemEvent with SELECTED is an
     * expansion of the clicked item. A SELECTED event of another class, or a double click, goes to
     * the selection handling on the currently selected node. A double click can also open the
     * change dialog.
     */
    public void handleItemStateChanged(ItemEvent e) {
        debugPrint("ITEM_STATE_CHANGED");
        TreeEvent event = null;

        if (treeListener == null)
            return;

        if (ignoreItemEvent)
            return;
        CommonTreeNode selectedNode = null;
        CommonTreeNode cn = null;
        Object obj = null;
        MasterServerInfo masterServer;

        // Any event that is neither SELECTED nor a double click is reported as a deselection,
        // whatever node it concerns.
        if ((e.getStateChange() != ItemEvent.SELECTED)
                && (e.getID() != CommonTreeItemEvent.ITEM_DOUBLE_CLICKED)) {
            treeListener.treeNodeDeSelected();
            return;
        }

        // filtering starts true. When it is false, only deselections reach the listener.
        if (filtering == false)
            return;

        selectedNode = tree.getSelectedNode();
        // For a SELECTED tree event, the item's user object type picks the callback: MomInfo gives
        // momTreeNodeExpanded with a null ServerFilter, MasterServerInfo gives
        // masterServerTreeNodeExpanded, and MediaServerInfo gives mediaServerTreeNodeExpanded.
        if (e instanceof CommonTreeItemEvent) {
            if ((e.getStateChange() == ItemEvent.SELECTED)
                    && (e.getItem() != null)
                    && (e.getItem() instanceof CommonTreeNode)) {
                cn = (CommonTreeNode) e.getItem();

                obj = cn.getUserObject();
                // MomInfo is tested before MasterServerInfo because the root's MomInfo is also
                // used as a MasterServerInfo elsewhere; in the other order the root would take the
                // master-server branch.
                if ((obj != null) && (obj instanceof MomInfo)) {
                    debugPrint("FOUND A MOM NODE!!");
                    selectedHost = ((MomInfo) obj).getServerName();
                    treeListener.momTreeNodeExpanded(new TreeEvent((Object) cn,
                            cn, (ServerFilter) null));
                } else if ((obj != null) && (obj instanceof MasterServerInfo)) {
                    debugPrint("FOUND A MASTER SERVER NODE!!");

                    // Consumes the mark that display(MasterServerInfo, MediaServerInfo[]) set, so
                    // only one event for that node is swallowed.
                    if (cn == ignoredExpansionNode) {
                        ignoreMasterServerExpandEvent(null);
                        debugPrint("IGNORED MASTER SERVER EXPANSION EVENT");

                        return;
                    }

                    masterServer = (MasterServerInfo) obj;
                    // An unrecognized master produces no callback and leaves selectedHost
                    // unchanged.
                    if (masterServer.isRecognized()) {
                        selectedHost = masterServer.getServerName();
                        StoUnitFilter suf = new StoUnitFilter(
                                ((MasterServerInfo) obj).getServerName(), null);

                        event = new TreeEvent(cn, cn, suf);

                        treeListener.masterServerTreeNodeExpanded(event);
                    }
                } else if ((obj != null) && (obj instanceof MediaServerInfo)) {
                    debugPrint("FOUND A MEDIA SERVER NODE!!");
                    selectedHost = ((MediaServerInfo) obj).getHostname();
                    // A media server flagged as the root node gets a null filter; any other gets a
                    // filter naming its host.
                    if (((MediaServerInfo) obj).isRootNode()) {
                        event = new TreeEvent((Object) cn, cn,
                                (StoUnitFilter) null);
                    } else {
                        StoUnitFilter suf = new StoUnitFilter(
                                ((MediaServerInfo) obj).getHostname(), null);

                        event = new TreeEvent(cn, cn, suf);
                    }

                    treeListener.mediaServerTreeNodeExpanded(event);
                }
            }
            // A plain SELECTED tree event has been fully handled as an expansion above; only a
            // double click falls through to the selection and double-click handling below.
            if (e.getID() != CommonTreeItemEvent.ITEM_DOUBLE_CLICKED)
                return;
        }

        // Each branch below builds a filter with a localized description and calls the matching
        // listener method for the selected node's user object.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            debugPrint("RESPONDING TO A NODE SELECTION EVENT.");
            selectedNode = tree.getSelectedNode();
            if (selectedNode != null)
                obj = selectedNode.getUserObject();
            if (obj != null) {
                String scopeName = "";

                // A MomInfo master makes the filter recognized and uses the MOM message; any other
                // master uses the master-server message and limits the filter to that master.
                if (obj instanceof AllStorageUnitsNode) {
                    debugPrint("NODE IS ALLSTORAGEUNITSNODE.");
                    debugPrint("Master is "
                            + ((AllStorageUnitsNode) obj).getMaster()
                                    .getServerName());

                    AllStorageUnitsNode auNode = (AllStorageUnitsNode) obj;

                    MasterServerInfo master = (MasterServerInfo) auNode
                            .getMaster();

                    String host = master.getServerName();
                    debugPrint("host is " + host);
                    String msg;
                    StoUnitFilter suf = new StoUnitFilter();

                    if (master instanceof MomInfo) {
                        suf.setRecognized(true);
                        msg = Util.format(TA_All_Storage_Units_for_0_MOM, host);
                    } else {
                        msg = Util.format(TA_All_Storage_Units_for_0_MS, host);
                        suf.setMasterServer(master);
                    }

                    debugPrint("msg is " + msg);

                    suf.setDescription(msg);
                    event = new TreeEvent(selectedNode, selectedNode, suf);
                    treeListener.allStorageUnitsTreeNodeSelected(event);
                } else if (obj instanceof AllMediaServersNode) {
                    debugPrint("NODE IS ALLMEDIASERVERSNODE.");
                    debugPrint("Master is "
                            + ((AllMediaServersNode) obj).getMaster()
                                    .getServerName());

                    AllMediaServersNode amsNode = (AllMediaServersNode) obj;

                    MasterServerInfo master = (MasterServerInfo) amsNode
                            .getMaster();

                    String host = master.getServerName();
                    debugPrint("host is " + host);
                    String msg;

                    msg = LocalizedConstants.TA_All_Media_Servers;
                    debugPrint("msg is " + msg);

                    ServerFilter suf = new ServerFilter();
                    suf.setRecognized(true);
                    suf.setDescription(msg);
                    event = new TreeEvent(selectedNode, selectedNode, suf);
                    treeListener.allMediaServersTreeNodeSelected(event);
                } else if (obj instanceof StoUnitInfo) {
                    debugPrint("NODE IS STO_UNIT_INFO.");
                    StoUnitInfo sT = (StoUnitInfo) obj;

                    StoUnitFilter suf = new StoUnitFilter(null,
                            ((DeviceInfo) obj).getDisplayName());

                    suf.setMediaServer(sT.getMediaServer());
                    suf.setMasterServer(sT.getMasterServer());

                    String host = sT.getMediaServer().getServerName();
                    suf.setDescription(Util
                            .format(TA_Selected_Storage_Unit_on_Media_Server_0,
                                    host));
                    event = new TreeEvent(selectedNode, selectedNode, suf);
                    treeListener.storageUnitTreeNodeSelected(event);
                } else if (obj instanceof MomInfo) {
                    debugPrint("NODE IS MOMINFO.");
                    selectedHost = ((MomInfo) obj).getServerName();
                    debugPrint("MoM host is " + selectedHost);
                    StoUnitFilter suf = new StoUnitFilter();

                    // The description is set only outside MOM mode; in MOM mode the filter goes
                    // out without one.
                    if (!SUMgmt.inMOMmode) {
                        suf.setDescription(TA_All_Storage_Units);
                    }

                    event = new TreeEvent(selectedNode, selectedNode, suf);
                    treeListener.momTreeNodeSelected(event);
                } else if (obj instanceof MasterServerInfo) {
                    debugPrint("NODE IS MASTERSERVERMINFO.");

                    // Swallows the selection that display(MediaServerInfo[]) raised through
                    // tree.selectNode, and clears the mark.
                    if (isThisNodeSelected(ignoredNode)) {
                        ignoreMasterServerSelectEvent(null);
                        debugPrint("IGNORED MASTER SERVER SELECTION EVENT");
                        return;
                    }

                    selectedHost = ((MasterServerInfo) obj).getServerName();
                    ServerFilter suf = new ServerFilter();

                    suf.setDescription(Util.format(
                            TA_Storage_Units_on_Master_Server_0, selectedHost));

                    event = new TreeEvent(selectedNode, selectedNode, suf);
                    treeListener.masterServerTreeNodeSelected(event);
                } else if (obj instanceof MediaServerInfo) {
                    debugPrint("NODE IS DEVICEHOSTINFO.");
                    selectedHost = ((MediaServerInfo) obj).getServerName();

                    StoUnitFilter suf;
                    String msg;
                    // A root-node media server gets an unrestricted filter with the master-server
                    // message. Other media servers get a filter limited to that server and its
                    // master.
                    if (((MediaServerInfo) obj).isRootNode()) {
                        suf = new StoUnitFilter();
                        msg = Util.format(TA_Storage_Units_on_Master_Server_0,
                                selectedHost);
                    } else {
                        suf = new StoUnitFilter();

                        MediaServerInfo deviceHostInfo = (MediaServerInfo) obj;

                        debugPrint("master of selected Media Server is "
                                + deviceHostInfo.getMaster().getServerName());
                        suf.setMediaServer(deviceHostInfo);
                        suf.setMasterServer((MasterServerInfo) deviceHostInfo
                                .getMaster());
                        msg = Util.format(TA_Storage_Units_on_Media_Server_0,
                                selectedHost);
                    }

                    suf.setDescription(msg);
                    event = new TreeEvent(selectedNode, selectedNode, suf);
                    treeListener.mediaServerTreeNodeSelected(event);
                } else if (obj instanceof ServerInfo) {
                    debugPrint("NODE IS SERVERINFO.");
                } else if (obj == null) {
                    debugPrint("NODE IS null.");
                } else {
                    debugPrint("NODE IS UNKNOWN TYPE.");
                }
            }

        }

        // Runs after the selection branch. A double click that also reports SELECTED first fires
        // the selection callback, then opens the change dialog if the node holds a storage unit.
        if (e.getID() == CommonTreeItemEvent.ITEM_DOUBLE_CLICKED) {
            debugPrint("RESPONDING TO A NODE DOUBLE CLICK.");

            selectedNode = tree.getSelectedNode();
            if (selectedNode != null) {
                obj = selectedNode.getUserObject();
            }

            if ((obj != null) && (obj instanceof StoUnitInfo)) {
                debugPrint("NODE IS StoUnitInfo.");
                gui.showChangeStoUnitDialog();
            }
        }
    }

    public String getSelectedHost() {
        return selectedHost;
    }

    public String getSelectedStoUnit() {
        return selectedStoUnit;
    }

    /**
     * Clears the root's children and relabels it. In MOM mode the aggregate nodes are not added
     * back here. Outside MOM mode, the static master-server registry is emptied and a new MomInfo
     * for the host becomes the root's two-way linked user object.
     */
    public void setHost(String hostnm) {
        this.hostname = hostnm;
        removeChildren(this.rootTreeNode);

        if (SUMgmt.inMOMmode) {
            this.rootTreeNode.setText(localizeTreeLabel("su-mgmt", hostnm));

        } else {
            try {
                MasterServerInfo.removeAllMasterServers();
                MomInfo rootMS = new MomInfo(hostname);

                MasterServerInfo.addMasterServer(rootMS);

                rootTreeNode.setUserObject(rootMS);

                rootMS.setOwner(rootTreeNode);

            } catch (Exception e) {
                e.printStackTrace();
                errorPrint("Unable to create Tree");
            }

            this.rootTreeNode.setText(localizeTreeLabel("su-mgmt", hostnm));
        }

        debugPrint("REMOVING CHILDREN OF ROOT");
    }

    /**
     * Puts a media server node directly under the root; errors are logged, and no exception leaves
     * this method.
     */
    private void addSUHost(MediaServerInfo host) {
        if (host == null) {
            return;
        }
        try {
            CommonTreeNode child = CommonTreeNode.getInstance();
            createDeviceHostNode(rootTreeNode, child, host);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            errorPrint("addSUHost() - ERROR while creating node");
        }
    }

    /**
     * Appends one master node to the root. In MOM mode it gets the localized label and status
     * image; otherwise it gets the plain server name. It returns null for a null host.
     */
    private CommonTreeNode createMasterServerNode(MasterServerInfo host) {
        CommonTreeNode ctn = null;
        if (host == null) {
            return ctn;
        }
        try {
            debugPrint("Adding Master Server");

            ctn = CommonTreeNode.getInstance();
            if (SUMgmt.inMOMmode) {
                ctn.setText(localizeTreeLabel("master-server", host
                        .getServerName()));
                ctn.setImage(host.getStatusImage());
            } else {
                ctn.setText(host.getServerName());
            }

            tree.add(rootTreeNode, ctn);
            debugPrint("createMasterServerNode(): appended the new common node"
                    + " to root");
            ctn.setUserObject(host);
            debugPrint("createMasterServerNode(): set the user object to be the"
                    + " new master server node");
            // Setting the owner lets display, verifyOwner and setRecognized find this node from
            // the master object.
            host.setOwner(ctn);

            // In MOM mode the master's All Storage Units node is its first child here; display
            // methods later move it behind the media servers.
            if (SUMgmt.inMOMmode) {
                tree.add(ctn, host.getAllStorageUnitsNode());
                debugPrint("createMasterServerNode(): added the All Storage "
                        + "Units node to the new master");
            }
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            errorPrint("createMasterServerNode() - ERROR while creating node");
        }
        return ctn;
    }

    /**
     * Works only in MOM mode and rejects a blank name. Taking the aggregates out and adding them
     * back keeps them last: root m1, AllSU, AllMS becomes m1, m2, AllSU, AllMS after m2 is
     * appended.
     */
    public MasterServerInfo appendMasterServer(String host) {
        MasterServerInfo master = null;
        if (!SUMgmt.inMOMmode) {
            return null;
        }

        if (isBlank(host)) {
            debugPrint("appendMasterServer(String server): "
                    + "ERROR -  null/empty argument.");
            return null;
        }
        debugPrint("appendMasterServer(): append " + host);

        // Force these nodes to the end by removing and appending them again
        tree.remove(allStorageUnitsNode);
        tree.remove(allMediaServersNode);

        try {
            master = new MasterServerInfo(host, "all-storage-units-mom");

            // The new master goes into the static registry before its node is made; if an
            // exception occurs, the registry may already hold it.
            MasterServerInfo.addMasterServer(master);
            master.setMaster((MomInfo) rootTreeNode.getUserObject());

            createMasterServerNode(master);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            errorPrint("appendMasterServer(String server) - "
                    + "ERROR while creating node");
        }

        if (SUMgmt.inMOMmode) {
            tree.add(rootTreeNode, allStorageUnitsNode);
            tree.add(rootTreeNode, allMediaServersNode);
        }

        return master;
    }

    /**
     * In MOM mode this creates a host node under the root and a second node for the same host
     * under it, so the host's owner ends up as the inner node. Outside MOM mode the root is
     * cleared, renamed to the host's display name, and given one host node.
     */
    public void addDeviceHost(MediaServerInfo host) {
        if (host == null) {
            return;
        }

        debugPrint("addDeviceHost(host=" + host.getHostname() + ")");

        try {
            CommonTreeNode child = null;
            CommonTreeNode ctn = null;
            if (SUMgmt.inMOMmode) {
                child = CommonTreeNode.getInstance();
                createDeviceHostNode(rootTreeNode, child, host);
            } else {
                ctn = rootTreeNode;
                removeChildren(ctn);

                if (SUMgmt.inMOMmode) {
                    ctn.setText(localizeTreeLabel("media-server", host
                            .getDisplayName()));
                } else {
                    ctn.setText(host.getDisplayName());
                }
            }

            CommonTreeNode grandChild = CommonTreeNode.getInstance();
            createDeviceHostNode(SUMgmt.inMOMmode ? child : ctn, grandChild,
                    host);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            errorPrint("addDeviceHost() - ERROR while creating node");
        }
    }

    private CommonTreeNode createAllMediaServersNode(String sb, String hn) {

        CommonTreeNode node = null;

        try {
            debugPrint("Adding 'All Media Servers' node");

            node = CommonTreeNode.getInstance();

            node.setImage(allMediaServersImage);

            node.setText(localizeTreeLabel(sb, hn));
            node.setUserObject(new AllMediaServersNode(
                    (ServerInfo) rootTreeNode.getUserObject()));

        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            errorPrint("createAllMediaServersNode() - "
                    + "ERROR while creating node");
            node = null;
        }
        return node;

    }

    /**
     * Attaches the node to the parent before filling in its user object and owner. It then adds
     * one child per device, or a "status=" placeholder when there are no devices and the host's
     * info is incomplete. Example: devices null and getInfoComplete() false gives one child with
     * the host's status text.
     */
    private void createDeviceHostNode(CommonTreeNode parent,
            CommonTreeNode node, MediaServerInfo host) {
        if (host == null) {
            return;
        }

        try {
            debugPrint("Adding Storage Unit host");
            node.setImage(Localizer.IMAGE_GFs_stunit_host);

            if (SUMgmt.inMOMmode) {
                node.setText(localizeTreeLabel("media-server", host
                        .getDisplayName()));
            } else {
                node.setText(host.getDisplayName());
            }

            tree.add(parent, node);

            node.setUserObject(host);

            host.setOwner(node);

            DeviceInfo[] devices = host.getDevices();

            // if devices is null, then either info is incomplete OR
            // there are really no devices on the host
            debugPrint("createDeviceHostNode() devices: "
                    + (devices == null ? "NULL" : Integer
                            .toString(devices.length)) + "  infoComplete? "
                    + host.getInfoComplete());
            if ((devices != null) && (devices.length > 0))
                addDevices(node, devices);
            else {
                if (!host.getInfoComplete()) {
                    // if status is known to be complete -
                    // assume devices=null means there are no devices(Tape or
                    // disk)
                    debugPrint("...creating dummy DeviceHost child node..info "
                            + "INCOMPLETE");
                    CommonTreeNode child = CommonTreeNode.getInstance();
                    child.setText("status=" + host.getStatus());
                    tree.add(node, child);
                }
            }
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            errorPrint("createDeviceHostNode() - ERROR while creating node");
        }
    }

    /**
     * A tape device gets the tape image, and any other device gets the disk image; the device
     * itself is the node's user object.
     */
    private void createDeviceNode(CommonTreeNode parent, DeviceInfo device) {

        if (device != null) {
            try {
                CommonTreeNode child = CommonTreeNode.getInstance();

                if (device.isTape()) {
                    child.setImage(Localizer.IMAGE_GFs_stunit);
                } else {
                    child.setImage(Localizer.IMAGE_GFs_disk_stunit);
                }

                child.setText(device.getDisplayName());
                child.setUserObject(device);

                tree.add(parent, child);

            } catch (Exception exc) {
                errorPrint("createDeviceNode: Exception handler");
                exc.printStackTrace();
            }

        }
    }

    /**
     * The parent's user object must be a MediaServerInfo: the cast fails otherwise and the
     * exception is logged with no nodes added. Each device gets that server as host and media
     * server. Null entries are skipped.
     */
    private void addDevices(CommonTreeNode parent, DeviceInfo devices[]) {
        debugPrint("Entered addDevices()");
        if (parent == null) {
            return;
        }

        if (devices == null) {
            return;
        }

        debugPrint("devices is not null");

        try {
            MediaServerInfo deviceHostI = (MediaServerInfo) parent
                    .getUserObject();

            int i = 0;
            DeviceInfo node = null;
            for (i = 0; i < devices.length; i++) {
                node = devices[i];

                if (node == null) {
                    debugPrint("addDevice() WARNING: device[" + i
                            + "] is null");
                    continue;
                }

                node.setHost(deviceHostI);
                node.setMediaServer(deviceHostI);

                createDeviceNode(parent, node);
            }

        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            errorPrint("addDevices() - ERROR while creating node");
        }

    }

    private CommonTreeNode findDeviceNode(CommonTreeNode parent,
            DeviceInfo node) {
        Enumeration e = null;
        CommonTreeNode found = null;
        if (parent == null) {
            debugPrint("findDeviceNode(): ERROR null node");
            return null;
        }

        String debugInfo = parent.getText() + ", " + node.getDisplayName();
        e = parent.findText(node.getDisplayName(), true, false);

        if (!e.hasMoreElements())
            return null;

        found = (CommonTreeNode) e.nextElement();

        if (e.hasMoreElements()) {
            debugPrint("findDeviceNode(" + debugInfo + ") - WARNING:"
                    + " more than one node (only returning the first"
                    + " occurrence)");
        }

        return found;
    }

    /**
     * Returns the first node whose text matches; duplicate matches are only logged.
     */
    private CommonTreeNode findDeviceHostNode(String host) {
        Enumeration e = null;
        CommonTreeNode found = null;

        // addDeviceHost puts the device host nodes under the root node
        e = rootTreeNode.findText(host, true, false);

        if (!e.hasMoreElements())
            return null;

        found = (CommonTreeNode) e.nextElement();

        if (e.hasMoreElements()) {
            debugPrint("findDeviceHostNode(" + host + ") - WARNING:"
                    + " more than one node (only returning the first"
                    + " occurrence)");
        }

        return found;
    }

    /**
     * Collects only the root's direct children that hold a MasterServerInfo, in tree order. When
     * none are found, it returns null instead of an empty array.
     */
    public synchronized MasterServerInfo[] getMasterServers() {
        String msg = "";
        Vector masters = new Vector(100);
        Enumeration e = rootTreeNode.getChildren();
        while (e.hasMoreElements()) {
            CommonTreeNode ctn = (CommonTreeNode) e.nextElement();
            Object obj = ctn.getUserObject();
            if ((obj != null) && (obj instanceof MasterServerInfo)) {
                MasterServerInfo mi = (MasterServerInfo) obj;
                msg += mi.getServerName() + " ";
                masters.addElement(mi);
            }
        }
        debugPrint("getMasterServers(): returning: " + msg);

        MasterServerInfo[] rc = null;
        if (masters.size() < 1)
            return rc;

        rc = new MasterServerInfo[masters.size()];
        masters.copyInto(rc);
        return rc;
    }

    /**
     * Children are copied into a Vector first, so removing nodes does not disturb the enumeration
     * being walked. A null parent is logged and ignored.
     */
    private void removeChildren(CommonTreeNode parent) {
        Vector v = new Vector(10);
        if (parent == null) {
            debugPrint("removeChildren: there are no children");
            return;
        }
        Enumeration children = parent.getChildren();
        while (children.hasMoreElements()) {
            v.addElement((CommonTreeNode) children.nextElement());
        }

        int y = 0;
        for (Enumeration e = v.elements(); e.hasMoreElements();) {
            CommonTreeNode o = (CommonTreeNode) e.nextElement();
            debugPrint("removeChildren: #" + y + "  child=" + o.toString());
            y++;
            tree.remove(o);
        }
    }

    /**
     * True when the tree reports at least one selected object; a null array counts as no
     * selection.
     */
    public boolean isNodeSelected() {
        Object[] objs = tree.getSelectedObjects();
        boolean rc = (objs != null && objs.length >= 1);
        debugPrint("isNodeSelected(): returning " + rc);
        return rc;
    }

    /**
     * The label comes from Localizer.localizeTree for the given key and name.
     */
    private String localizeTreeLabel(String key, String name) {
        debugPrint("localizeTreeLabel(key=" + key + ", hostname=" + name + ") "
                + "returning " + Localizer.localizeTree(key, name));
        return Localizer.localizeTree(key, name);
    }

    /**
     * A null string or a whitespace-only string counts as blank: "  " gives true.
     */
    protected boolean isBlank(String s) {
        return (s == null || s.trim().length() < 1);
    }

    /**
     * Both log helpers add the same class tag and pass a fixed level number to Debug.println.
     */
    private static void debugPrint(String s) {
        Debug.println(8, "SU.SUMgmtTree-> " + s, true);
    }

    private static void errorPrint(String s) {
        Debug.println(4, "SU.SUMgmtTree-> " + s, true);
    }
}

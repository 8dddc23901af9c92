package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.HostnameValidator;

/**
 * MOMTree encapsulates a tree of nodes on a page within MOM.  All tree operations
 * are performed on this class, including changes required for server and user
 * preferences.
 */

public class MOMTree extends CommonPanel implements ItemListener,
                                                    LocalizedConstants
{
    private CommonTree tree;				// Contains master and media servers
    private CommonTreeNode rootNode;
    private CommonTreeNode lastServer;			// Current endpoint
    private CommonTreeNode allServersNode;              // "ALL SERVERS" node
    private CommonTreeNode currentNode;	                // For filtering selection changes
    private Image          MOMRootImage;
    private Image          MOMNodeConnected;
    private Image          MOMNodeUnconnected;
    private Image          MOMNodeUnavailable;
    private Image          MOMAllMasterServers;
    private MOMTreeListener    treeListener;
    /**
     * Counts enabled server nodes only; the "ALL SERVERS" node is never counted. addMasterServer
     * does not bump it, so it can lag behind the tree.
     */
    private int activeNodeCount;			// # of active nodes in tree control

    private CommonPopupMenu treePopup;
    private CommonMenuItem refreshMI;
    private CommonMenuItem ignoreMI;
    private CommonMenuItem recognizeMI;
    private CommonMenuItem appendMI;
    private int selectionCount;
    public static final String ROOT = "ROOT";
    public static final String ALL_SERVERS = "ALL SERVERS";

    public static final int UNCONNECTED = 0;
    public static final int CONNECTED = 1;
    public static final int UNAVAILABLE = -1;
    /**
     * Set while reloadMasterServers rebuilds the tree so selection events fired by clearing and
     * removing nodes never reach the listener or touch currentNode.
     */
    private boolean ignoreStateChange = false;

    /**
     * MOMTree constructor provides default functionality related to building basic
     * tree structure based on textual elements of values.
     *
     * @param rootName is string representing title for tree structure that can differ
     *        based on view
     * @param nodeArray is string array containing all server names in group of interest
     */

    public MOMTree(String rootName, String [] nodeArray)
    {
        setBackground(Color.white);
        loadImages();

        try
        {
            // Create the tree and populate it with root, server(s) and "all" node

            tree = CommonTree.getInstance();
            tree.setBackground(Color.white);
	    tree.addItemListener(this);
	    tree.addTreeTitleBar(MOM.getTreeTitle());

            /*
             * Build root node.  While there are many children nodes, there is
             * only one root.
             */

            rootNode = CommonTreeNode.getInstance();
            rootNode.setText(MOM.getRootText(rootName));
	    rootNode.setUserObject(ROOT);
            rootNode.setImage(MOMRootImage);
            tree.add(rootNode);
            // currentNode starts at root, so the root's first selection event is not passed on to
            // the listener.
            currentNode = rootNode;			// For navigation within filter

            /*
	     * Build master server nodes.  There may be multiple master servers.
             * Initially, they're all set to be recognized (enabled).
             */

            for (int i = 0; i < nodeArray.length; i++)
            {
                CommonTreeNode server = CommonTreeNode.getInstance();
                server.setText(MOM.getNodeText(nodeArray[i]));
		server.setUserObject(nodeArray[i]);
                server.setImage(MOMNodeUnconnected);
		server.setEnabled(true);
                tree.add(rootNode, server);
		// lastServer ends as the last real server, which addMasterServer uses as its insertion
		// anchor; with an empty array it stays null.
		lastServer = server;
		++activeNodeCount;
            }

            /*
             * Build "ALL <translated string here>" node and make active.  Tree has
             * to have a node added for "ALL <someTranslatorString>" appended.  By
             * its nature, it would normally be appended to the list of children,
             * but in this case, we want to unconditionally add it to the tree.
             */

            allServersNode = CommonTreeNode.getInstance();
	    String allServersText = MOM.getAllServersText();
            allServersNode.setText(allServersText);
	    allServersNode.setUserObject(ALL_SERVERS);
            allServersNode.setImage(MOMAllMasterServers);
	    allServersNode.setEnabled(true);
            // Added after every server node, so "ALL SERVERS" always sits last under root.
            tree.add(rootNode, allServersNode);

	    /*
             * Select root and expand current tree setting to display children
             * that are made invisible initially.
             */

	    tree.selectNode(rootNode);
	    tree.expandNode(rootNode);

            // Present the tree to client

            setLayout(new BorderLayout(0,0));
            add(tree, BorderLayout.CENTER);
        }
        catch (Exception e)
        {
            // Any failure leaves a partly built tree; later calls can hit null fields such as
            // allServersNode.
            System.out.println("CONSTRUCTOR ERROR : " + e);
        }
    }

    /**
     * Our tree needs to have snapshot size.  Therefore, width and height need
     * to be set properly.
     *
     * @param size is dimension object representing size of list of master/media
     * devices we wish to appear within tree.
     */

    public void setPreferredSize(Dimension size)
    {
        if (tree != null) tree.setPreferredSize(size);
    }

    /**
     * addTreeListener provides behavior through our sublcassed page so that
     * selection events within this MOMTree cause "page details" to change
     * accordingly.
     *
     * @param listener is object to interface with when something like
     * selection event occurs.
     */

    public void addTreeListener(MOMTreeListener listener)
    {
	treeListener = listener;

	/*
	 * Init popup menu
	 */

        treePopup = buildTreePopupMenu();
	// Menu items are created here, so itemStateChanged and reloadMasterServers need this to have
	// run first; until then treeListener is null and itemStateChanged returns early.
	treePopup.armMouse(tree);
    }

    /**
     * itemStateChanged notifies the tree listener of a change in what master
     * or media server is now selected within our tree.
     *
     * @param event is what value the tree caused this event to occur when 
     * selection within tree changed.
     */

    public void itemStateChanged(ItemEvent event)
    {
        // Skipping here keeps menu items unchanged while there is no listener or a rebuild is in
        // progress.
        if ( (treeListener == null) || ignoreStateChange) return;

	CommonTreeNode node = (CommonTreeNode) event.getItem();
	if (event.getStateChange() == ItemEvent.SELECTED)
        {
	    // Set menu items before calling treeNodeSelected()

	    appendMI.setEnabled(node == rootNode);
	    recognizeMI.setEnabled(node != rootNode &&			// Not root or
				   node != allServersNode && 		//  all servers
				   !node.isEnabled());			// And not active
	    ignoreMI.setEnabled(node != rootNode &&			// Not root or
				node != allServersNode && 		//  all servers
				node.isEnabled());			// But active
	    // The aggregate node can be refreshed only while at least one server is recognized; other
	    // nodes follow their own enabled flag.
	    if (node != allServersNode)
	        refreshMI.setEnabled(node.isEnabled());
	    else
 	    {
		String [] activeServers = getRecognizedServers();
 	        refreshMI.setEnabled(activeServers.length > 0);
	    }

            // Captured before the listener runs, because treeNodeSelected may recognize or ignore
            // the node.
            boolean wasActive = node.isEnabled();		// Save value for compare
	    // Reselecting the current node re-enables menu items but does not notify the listener
	    // again.
	    if (node != currentNode)				// Not already here
	    {
	        treeListener.treeNodeSelected(node);
                currentNode = node;				// Cache it

	        /*
	         * The listener may have changed the node state; adjust menu
	         * items to match.
	         */

	        if (wasActive != node.isEnabled())
	        {
	            recognizeMI.setEnabled(!node.isEnabled());
		    ignoreMI.setEnabled(node.isEnabled());
		    refreshMI.setEnabled(node.isEnabled());
	        }
	    }
        }

	// Nothing selected: disable all menu items

	if (tree.getSelectedNode() == null)
	{
	    appendMI.setEnabled(false);
	    recognizeMI.setEnabled(false);
	    ignoreMI.setEnabled(false);
	    refreshMI.setEnabled(false);
	}
    }

    /**
     * setAllServersEnabled causes special "ALL SERVERS" node to change status
     * either enabled or not-enabled.
     *
     * @param enable is request to set special node ON or OFF.
     */

    public void setAllServersEnabled(boolean enable)
    {
        if (enable != allServersNode.isEnabled())
	    allServersNode.setEnabled(enable);
    }

    /**
     * setNodeEnabled affects ability to change node status given a name
     * of interest.
     *
     * @param name is server we wish to modify in status.
     * @param enable is enablement value for that server.
     */

    public void setNodeEnabled(String name, boolean enable)
    {
        // Only the first node whose text matches is changed; if none matches, nothing happens.
        Enumeration enumObject = tree.findText(name, false);

	if (enumObject.hasMoreElements())
	{
            CommonTreeNode node = (CommonTreeNode) enumObject.nextElement();
            // The counter moves only on a real change, so repeated calls with the same value leave
            // it unchanged.
            if (enable != node.isEnabled()) 
            {
                if (enable == true)
 	            ++activeNodeCount;
		else
 	            --activeNodeCount;
                node.setEnabled(enable);
            }

	    // Keeps the popup in step when the node being changed is the one it acts on.
	    if (node == currentNode)
	    {
		recognizeMI.setEnabled(!enable);
		ignoreMI.setEnabled(enable);
		refreshMI.setEnabled(enable);
	    }
	}
    }

    public boolean isNodeEnabled(String name)
    {
        // An unknown name reads as not enabled.
        boolean isEnabled = false;
        Enumeration enumObject = tree.findText(name, false);
	if (enumObject.hasMoreElements())
	    isEnabled = ((CommonTreeNode)enumObject.nextElement()).isEnabled();
	return isEnabled;
    }

    /**
     * setNodeState affects ability to change a node status based upon a variety 
     * of elements.
     *
     * @param node is object allowing soewhat direct access to present node in
     * tree.
     * @param state is request to set unavailable, connected, or unconnected 
     * state where MOM defaults unconnected.
     * @param masterServer is variant of status based on role played by server
     * under question.
     */

    public void setNodeState(CommonTreeNode node, int state, boolean masterServer)
    {
        // Any state other than the three constants leaves the image unchanged.
        if (state == UNCONNECTED)
	    node.setImage(MOMNodeUnconnected);
	else if (state == CONNECTED)
	    node.setImage(MOM.getConnectedImage(masterServer));
	else if (state == UNAVAILABLE)
	    node.setImage(MOM.getUnavailableImage(masterServer));
    }

    /**
     * setNodeState affects ability to change a node status based upon name and 
     * a variety of remaining factors.
     *
     * @param name is object to locate and modify it's status appearance.
     * @param state is request to set unavailable, disconnected, or connected
     * state where MOM defaults disconnected.
     * @param masterServer is variant of status based on role played by server
     * under question.
     */

    public void setNodeState(String name, int state, boolean masterServer)
    {
        Enumeration enumObject = tree.findText(name, false);
	if (enumObject.hasMoreElements())
	    setNodeState((CommonTreeNode)enumObject.nextElement(), state, masterServer);
    }

    /**
     * reloadMasterServers causes entire tree to be re-built based on new lineup 
     * of servers.
     *
     * @param nodeArray is list of servers we need to reference to re-build tree.
     */

    public void reloadMasterServers(String [] nodeArray)
    {
	// Menu state is set by hand here, since the selection events it would come from are
	// suppressed.
	ignoreStateChange = true;
	tree.clearNodeSelection();
	refreshMI.setEnabled(true);
	ignoreMI.setEnabled(false);
	recognizeMI.setEnabled(false);
	appendMI.setEnabled(true);

	/*
	 * Erase all children under root.
	 */

	CommonTreeNode next, child = rootNode.getFirstChild();
	while (child != null)
	{
	    // Read the sibling before removing, because removal unlinks the child from its siblings.
	    next = child.getNextSibling();
	    tree.remove(child);
	    child = next;
	}
	// Reset because every server node is rebuilt as enabled and counted again below.
	activeNodeCount = 0;

	/*
	 * Build master server nodes.  Initially, they're all set to be
	 * recognized (enabled).
	 */

        try
        {
	    for (int i = 0; i < nodeArray.length; i++)
            {
                CommonTreeNode server = CommonTreeNode.getInstance();
                server.setText(MOM.getNodeText(nodeArray[i]));
		server.setUserObject(nodeArray[i]);
                server.setImage(MOMNodeUnconnected);
		server.setEnabled(true);
                tree.add(rootNode, server);
		lastServer = server;
		++activeNodeCount;
            }
	}
	catch (Exception e) { }

	/*
	 * Re-add "ALL SERVERS" node
	 */

	tree.add(rootNode, allServersNode);
	// Turned back on before selecting root so the listener hears of that selection; currentNode is
	// cleared first, so the root selection is passed on, not filtered.
	currentNode = null;
	ignoreStateChange = false;
	tree.selectNode(rootNode);
        tree.expandNode(rootNode);
        currentNode = rootNode;
    }

    /**
     * getRecognizedServers provides repository of all ENABLED servers to care
     * about where only enabled means MOM must show those nodes normally.
     * 
     * @return String [] which is array of names on enabled servers, excluding
     * the "ALL SERVERS" node; empty if no items are enabled. 
     */

    public String [] getRecognizedServers()
    {
	// Build list of active servers then save it

	Vector activeChildren = new Vector();

	Enumeration children = rootNode.getChildren();
	while (children.hasMoreElements())
	{
	    CommonTreeNode child = (CommonTreeNode) children.nextElement();
	    // The aggregate node is excluded by its user object, not by identity.
	    if (child.isEnabled() && !ALL_SERVERS.equals((String)child.getUserObject()))
 	        activeChildren.addElement(child.getUserObject());
	}

	String [] recognizedServers = new String [activeChildren.size()];
 	for (int i = 0; i < recognizedServers.length; i++)
 	    recognizedServers[i] = (String)activeChildren.elementAt(i);
	return recognizedServers;
    }

    /**
     * addMasterServer adds a new enabled server node after the last server
     * node in the tree.
     * 
     * @param server is server to be added at end of tree.
     */

    public void addMasterServer(String server)
    {
        try
        {
	    CommonTreeNode newNode = CommonTreeNode.getInstance();
	    newNode.setText(MOM.getNodeText(server));
	    newNode.setUserObject(server);
	    newNode.setImage(MOMNodeUnconnected);
	    newNode.setEnabled(true);
            // Inserted right after the previous last server, which keeps new servers ahead of "ALL
            // SERVERS". activeNodeCount is not changed.
            tree.insert(newNode, lastServer, 1);
	    lastServer = newNode;
	}
	catch (Exception e)
	{
	}
    }

    /**
     * masterServerExists is used to quickly ascertain if particular server is
     * present in this tree. It is not necessarily enabled when exists is true.
     *
     * param serverName is server presumed to be present in tree
     */

    public boolean masterServerExists(String serverName)
    {
	Enumeration children = rootNode.getChildren();
	while (children.hasMoreElements())
	{
	    String childName = (String)((CommonTreeNode) children.nextElement()).getUserObject();
	    // Matching goes by host identity through HostnameValidator rather than by exact text, so
	    // another form of the same host counts as present.
	    if ((!ALL_SERVERS.equals(childName)) && HostnameValidator.isSameHost(serverName, childName))
	        return true;
	}
        return false;
    }

    /**
     * selectNode provides ability to quickly get specifc node selected in tree
     * based only on textual name given by the user.
     *
     * param nodeName is server presumed to be present in tree
     */

    public void selectNode(String nodeName)
    {
        Enumeration enumObject = tree.findText(nodeName, false);
	if (enumObject.hasMoreElements())
	{
            CommonTreeNode node = (CommonTreeNode) enumObject.nextElement();
            tree.selectNode(node);
	}
    }

    /**
     * loadImages makes sure all artwork for construction of MOMTree exists.
     */

    private void loadImages()
    {
        MOMRootImage = MOM.getRootImage();
        MOMNodeConnected = MOM.getConnectedImage();
        MOMNodeUnconnected = MOM.getUnconnectedImage();
        MOMNodeUnavailable = MOM.getUnavailableImage();
	MOMAllMasterServers = MOM.getAllMasterServersImage();
    }

    private CommonPopupMenu buildTreePopupMenu()
    {
	CommonPopupMenu popup = new CommonPopupMenu();
	// A heavyweight popup is requested.
	popup.setLightWeightPopupEnabled(false);

	// Recognize the current node

	recognizeMI = new CommonMenuItem(MOM.getRecognizeText());
	recognizeMI.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		// Each action works on currentNode, the last node passed on to the listener, not on the
		// node under the mouse.
		treeListener.setNodeRecognition(currentNode, true);
	    }
	});
	recognizeMI.setEnabled(false);
	popup.add(recognizeMI);

	// Ignore the current node

	ignoreMI = new CommonMenuItem(MOM.getIgnoreText());
	ignoreMI.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		treeListener.setNodeRecognition(currentNode, false);
	    }
	});
	ignoreMI.setEnabled(false);
	popup.add(ignoreMI);

	// Refresh the current node
	popup.addSeparator();
        refreshMI = new CommonMenuItem(vrts.LocalizedConstants.MN_Refresh, LocalizedConstants.URL_Gs_Refresh);
	refreshMI.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		treeListener.refreshNode(currentNode);
	    }
	});
	popup.add(refreshMI);

	// Append server to list at bottom of tree
	popup.addSeparator();
        appendMI = new CommonMenuItem(MOM.getAppendMenuText(), MOM.MOMAppendHostSmallURL);
	appendMI.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		treeListener.appendNode();
	    }
	});
	popup.add(appendMI);

	return popup;
    }
}

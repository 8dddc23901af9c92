package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.MOM;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.mediamgmt.DeviceHostInfo;
import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MediaManagerInfo;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;
import vrts.nbu.admin.mediamgmt.RefreshAction;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;
import vrts.nbu.admin.mediamgmt.TreeObject;

public class DeviceTree extends CommonPanel implements ItemListener,
  CommonTreeNodeLoader, MediaMgmtConstants, LocalizedConstants,
  ItemSelectable
{
  private ArgumentSupplier gui;
  private CommonTree deviceTree;
  protected Vector deviceHostNodes;
  private String mmHost;
  private CommonTreeNode rootNode;
  private Frame myFrame;
  private MediaManagerInfo mmInfo;
  private boolean allowRemoteMediaServers;
  private RefreshAction refreshAction;

  // Listener lists:
  // The DeviceNodeListeners get called when a device node from the tree
  // is selected or deselected.
  private EventListenerList deviceNodeListeners =
    new EventListenerList ();
  // The ItemListeners get called just the same as if the device tree were
  // a simple list.  ItemEvents are fired when any selectable node in the
  // tree is clicked on or has the selected state changed.
  private EventListenerList itemListeners =
    new EventListenerList ();


  public DeviceTree (ArgumentSupplier gui)
  {
    this.gui = gui; 
    myFrame = gui.getFrame ();
    try
    {
      deviceTree = CommonTree.getInstance ();
      deviceTree.setBackground (Color.white);
      setLayout (new BorderLayout (0, 0));
      add (deviceTree, "Center");
      deviceTree.addTreeTitleBar (TR_All_Device_Hosts);
      deviceTree.addItemListener (this);
    }
    catch (Exception ex)
    {
      ex.printStackTrace ();
    }
    refreshAction = new RefreshAction (gui.getServer (), gui, "device-hosts");
    mmHost = gui.getMMHost ();
  }


  /**
   * Set the flag indicating whether or not to allow the managing of
   * remote media servers.
   * 
   * @param  allowRemoteMediaServers  A value of false will result in only
   *         the MM host being managed.
   */
  public void setAllowRemoteMediaServers (boolean allowRemoteMediaServers)
  {
    this.allowRemoteMediaServers = allowRemoteMediaServers;
    String topLevelTitleText = allowRemoteMediaServers ?
      TR_All_Device_Hosts :
      TR_All_Devices;
    deviceTree.setTreeTitleText (topLevelTitleText);
  }


  /**
   * Set the list of device hosts that is known to the MM server and
   * build the tree nodes for them.
   * 
   * @param  deviceHosts  Array containing DeviceHostInfo objects. 
   */
  public void setDeviceHosts (DeviceHostInfo[] deviceHosts)
  {
    int nhosts = 0;
    if (deviceHosts == null)
    {
      errorPrintln ("setDeviceHosts(): ERROR - deviceHosts argument is null");
      return;
    }
    // mmInfo must be rebuilt before setMediaManagerHost, which reads it to create the root node.
    mmInfo = new MediaManagerInfo (gui.getMMHost ());
    if (allowRemoteMediaServers == false)
    {
      // Without remote servers, no separate MM root node is created. The single host passed in
      // becomes the root through addDeviceHost(..., true).
      deviceHostNodes = new Vector (1);
    }
    else
    {
      // In remote mode, the MM host node is the root, and every host in the array becomes a child
      // of it. setMediaManagerHost also records the root node through saveDeviceHostNode, because
      // mmInfo is itself a DeviceHostInfo. So deviceHostNodes must exist before this call.
      deviceHostNodes = new Vector (20);
      setMediaManagerHost ();
    }
    nhosts = deviceHosts.length;
    debugPrintln ("addDeviceHosts(): adding " + nhosts +
      " DeviceHost nodes");
    if (allowRemoteMediaServers)
    {
      for (int i = 0; i < nhosts; i++)
      {
        if (deviceHosts[i] != null)
        {
          addDeviceHost (deviceHosts[i], false);
        }
      }
    }
    else
    {
      // add only the MM host
      if (nhosts == 1 && deviceHosts[0] != null)
      {
        addDeviceHost (deviceHosts[0], true);
      }
      else
      {
        errorPrintln ("setDeviceHosts(): ERROR - allowRemoteMediaServers " +
          "= " + allowRemoteMediaServers + ", nhosts = " + nhosts +
          ", deviceHosts[0] = " + (nhosts > 0 ? deviceHosts[0] : null));
        return;
      }
    }
    if (rootNode != null)
    {
      deviceTree.expandNode (rootNode);
    }
    else
    {
      errorPrintln ("setDeviceHosts(): ERROR - root node is null");
    }
  }


  /**
   * Add a node for the given device host to the tree, optionally loading
   * its device info.
   */
  public synchronized void addDeviceHost (final String hostName,
    final boolean loadInfo)
  {
    // See if we are allowed to work with remote media servers first.
    if (allowRemoteMediaServers == false &&
      VolumeWizardUtil.isSameHost (hostName, mmHost) == false)
    {
      errorPrintln ("addDeviceHost(): ERROR - remote media srvrs not " +
        "allowed");
      return;
    }
    // See if the node is already in the tree.
    if (getDeviceHostNode (hostName) != null)
    {
      debugPrintln ("addDeviceHost(): device host is already in tree: " +
        hostName);
      if (loadInfo)
      {
        getDeviceHostInfo (hostName);
      }
      return;
    }
    // If it is not in there, create a DeviceHost object for it, add it to the
    // tree, and query for its info if requested.
    addDeviceHost (new DeviceHostInfo (hostName), false /* isRoot */,
      loadInfo);
  }


  /*********************************************
   * All ItemSelectable related methods.
   */

  public Object[] getSelectedObjects ()
  {
    return new Object[] { getSelectedUserObject () };
  }


  public void addItemListener (ItemListener l)
  {
    // The listener class object is the key the list is stored under. add, remove and fire must all
    // use the same Class object, or listeners will not be found.
    itemListeners.add (
      (itemListenerClass != null) ? itemListenerClass :
        (itemListenerClass = loadClass ("java.awt.event.ItemListener")),
      l);
  }


  public void removeItemListener (ItemListener l)
  {
    itemListeners.remove (
      (itemListenerClass != null) ? itemListenerClass :
        (itemListenerClass = loadClass ("java.awt.event.ItemListener")),
      l);
  }


  /**
   * Function that the user/developer should call before throwing away
   * the whole thing.  This method just clears out the tree.
   */
  public void cleanup ()
  {
    debugPrintln ("cleanup(): calling clearTree()");
    // Only the root node is removed from the tree. Hosts attached elsewhere are dropped just by
    // clearing the list.
    clearTree ();
    deviceHostNodes = null;
    mmInfo = null;
  }


  /**
   * Return the number of remote device hosts in the tree, including
   * the root host.
   * 
   * @return  The number of hosts represented in the tree at the highest
   *          level.
   */
  public int getDeviceHostCount ()
  {
    return (deviceHostNodes == null ? 0 : deviceHostNodes.size ());
  }


  /**
   * Given the parameter, search the list of known device hosts for a
   * matching robot.
   * 
   * @param  DeviceInfo - robotToMatch
   * 
   * @return  Vector -- a list of DeviceInfo objects that match or else an
   *   empty vector
   */
  public synchronized Vector getKnownMatchingRobots (DeviceInfo robotToMatch)
  {
    final String method = "getKnownMatchingRobots(): ";
    String debugString = "found match on: ";
    int nhosts = 0;
    boolean debug = Debug.doDebug (4);

    nhosts = ((deviceHostNodes == null) ? 0 : deviceHostNodes.size());
    Vector matchingRobots = new Vector (nhosts);

    for (int i = 0; i < nhosts; i++)
    {
      CommonTreeNode deviceHostNode = (CommonTreeNode) deviceHostNodes.
        elementAt (i);
      if (deviceHostNode == null)
      {
        continue;
      }
      String nodeText = deviceHostNode.getText ();
      if (debug)
      {
        debugPrintln (method + "looking at " + nodeText);
      }
      DeviceHostInfo deviceHost = (DeviceHostInfo)
        deviceHostNode.getUserObject ();
      if (deviceHost == null)
      {
        errorPrintln (method + "ERROR - null user object");
        continue;
      }
      // We cannot compare the desired device host against nodes that have not
      // had their device hosts' devices retrieved already.
      if (deviceHost.isInfoComplete () == false)
      {
        continue;
      }
      if (debug)
      {
        debugPrintln (method + "info is complete");
      }
      DeviceInfo robot2 = VolumeWizardUtil.getMatchingRobot (robotToMatch,
        deviceHost.getDevices ());
      if (robot2 != null)
      {
        if (debug)
        {
          debugPrintln (method + "found match: " + robot2);
        }
        matchingRobots.addElement (robot2);
        if (debug)
        {
          debugString += (nodeText + " ");
        }
      }
      else
      if (debug)
      {
        debugPrintln (method + "no match found in " + nodeText);
      }
    }
    if (debug)
    {
      if (matchingRobots.size () == 0)
      {
        errorPrintln (method + "ERROR - no matching robot found");
      }
      else
      {
        debugPrintln (method + debugString);
      }
    }
    return matchingRobots;
  }


  /**
   * Return the selected robot or drive type info, or null if no device
   * node is selected.
   */
  public TreeObject getSelectedDevice ()
  {
    Object o = getSelectedUserObject ();
    if (o instanceof DeviceInfo || o instanceof SADriveTypeInfo)
    {
      return (TreeObject) o;
    }
    else
    {
      return null;
    }
  }


  public Object getSelectedUserObject ()
  {
    CommonTreeNode node = deviceTree.getSelectedNode ();
    if (node != null)
    {
      return node.getUserObject ();
    }
    else
    {
      return null;
    }
  }


  /**
   * Called whenever a node in the tree is selected or deselected.
   */
  public void itemStateChanged (ItemEvent e)
  {
    debugPrintln ("itemStateChanged(): e = " + e);
    try
    {
      // The item is expected to be a CommonTreeNode. Any other item type lands in the
      // ClassCastException handler, and then neither listener list is notified.
      CommonTreeNode node = (CommonTreeNode) e.getItem ();
      Object userObject = node.getUserObject ();
      // If it is a device (robot or drive type), fire a device node event to
      // the device node listeners.
      if (userObject instanceof DeviceInfo ||
        userObject instanceof SADriveTypeInfo)
      {
        // Device listeners hear only robot or drive-type nodes. Item listeners, just below, hear
        // every node, including device host nodes.
        fireDeviceNodeEvent (e);
      }
      fireItemEvent (e);
    }
    catch (ClassCastException cce)
    {
      // Should be safe to ignore the event.
      errorPrintln ("itemStateChanged(): ERROR -- item is not a node, e = " +
        e);
    }
  }


  /**
   * Loads the data for this node -- specific device hosts -- after a 
   * user has expanded the node in the tree.
   */
  public boolean loadChildren (CommonTree cTree, CommonTreeNode node)
  {
    boolean ok = true;
    if (node == null)
    {
      errorPrintln ("loadChildren(): ERROR - null args");
      ok = true;
    }
    else
    {
      Object userObject = node.getUserObject ();
      if (!(userObject instanceof DeviceHostInfo))
      {
        errorPrintln ("loadChildren(): ERROR - node.getUserObject() not " +
          "DeviceHostInfo");
        ok = false;
      }
      else
      {
        debugPrintln ("loadChildren(`" + node.getText () + "')" +
          "...calling loadDeviceHostChildren()");
        ok = loadDeviceHostChildren (node);
      }
    }
    return ok;
  }


  public void removeDeviceNodeListener (DeviceNodeListener dnl)
  {
    // Removal uses the same cached Class key as addDeviceNodeListener. With a different key the
    // remove would silently do nothing.
    deviceNodeListeners.remove (
      (deviceNodeListenerClass != null) ? deviceNodeListenerClass :
        (deviceNodeListenerClass = loadClass (
          "vrts.nbu.admin.mediamgmt.medwiz.DeviceNodeListener")),
      dnl);
  }


  public void addDeviceNodeListener (DeviceNodeListener dnl)
  {
    deviceNodeListeners.add (
      (deviceNodeListenerClass != null) ? deviceNodeListenerClass :
        (deviceNodeListenerClass = loadClass (
          "vrts.nbu.admin.mediamgmt.medwiz.DeviceNodeListener")),
      dnl);
  }


  /**
   * Return an existing but filled out device host.
   */
  public DeviceHostInfo getDeviceHostInfo (String hostname)
  {
    boolean debug = Debug.doDebug (4);
    CommonTreeNode node = getDeviceHostNode (hostname);
    if (node == null)
    {
      if (debug)
      {
        debugPrintln ("getDeviceHostInfo(String): device host not in " +
          "tree: " + hostname);
      }
      return null;
    }
    else
    {
      return getDeviceHostInfo (node);
    }
  }


  protected void addDeviceHost (DeviceHostInfo deviceHost, boolean isRootHost)
  {
    addDeviceHost (deviceHost, isRootHost, false);
  }


  protected void addDeviceHost (DeviceHostInfo deviceHost, boolean isRootHost,
    boolean loadInfo)
  {
    CommonTreeNode node;

    debugPrintln ("addDeviceHost(): " + deviceHost.toString ());
    node = createNode (deviceHost);
    if (node == null)
    {
      return;
    }
    if (isRootHost)
    {
      rootNode = node;
      addNode (node);
    }
    else
    {
      // If rootNode is null (no root yet), addNode(parent, node) adds nothing. The node has still
      // been recorded in deviceHostNodes by createNode.
      addNode (rootNode, node);
    }
    // Register an on-demand loader only if the device host info is not
    // complete.
    if (deviceHost.isInfoComplete ())
    {
      addDevices (node, deviceHost.getDevices ());
    }
    else
    {
      // Register this class on-demand loader for robots.
      node.registerChildNodeLoader (this, deviceTree, true /* loadLater */);
      if (loadInfo)
      {
        loadChildren (deviceTree, node);
      }
    }
  }


  protected void setMediaManagerHost ()
  {
    debugPrintln ("setMediaManagerHost(): " + mmInfo.getDisplayName ());
    CommonTreeNode node = createNode (mmInfo);
    if (node == null)
    {
      return;
    }
    addNode (node);
    rootNode = node;
  }


  protected synchronized void clearTree ()
  {
    if (rootNode != null)
    {
      deviceTree.remove (rootNode);
      rootNode = null;
    }
  }


  protected void addNode (CommonTreeNode node)
  {
    debugPrintln (16, "addNode(): add node " + node.getText ());
    deviceTree.add (node);
  }
 

  protected boolean addNode (CommonTreeNode parent, CommonTreeNode node)
  {
    boolean added = false;
    if (parent != null && node != null)
    {
      debugPrintln (16, "addNode(): add child `" + node.getText () +
        "' to parent `" + parent.getText ());
      deviceTree.add (parent, node);
      added = true;
    }
    return added;
  }


  protected CommonTreeNode createNode ()
  {
    CommonTreeNode node = null;
    try
    {
      node = CommonTreeNode.getInstance ();
    }
    catch (Exception ex)
    {
      ex.printStackTrace (Debug.out);
      errorPrintln ("createNode() - ERROR while creating node");
    }
    return node;
  }


  protected CommonTreeNode createNode (TreeObject userObject)
  {
    if (userObject == null)
    {
      errorPrintln ("createNode(): ERROR - null TreeObject.");
      return null;
    }
    debugPrintln (16, "createNode(): " + userObject.toString ());
    CommonTreeNode node = createNode (userObject.getImage (),
      userObject.getDisplayName (),
      userObject);
    if (userObject instanceof DeviceHostInfo)
    {
      // Every node built for a DeviceHostInfo is recorded here, even one that addNode later
      // refuses. That keeps lookups by host name working. Calling this while deviceHostNodes is
      // null throws a NullPointerException.
      saveDeviceHostNode (node);
    }
    return node;
  }


  protected CommonTreeNode createNode (Image image, String text,
    Object userObject)
  {
    CommonTreeNode node = createNode ();
    if (node != null)
    {
      node.setImage (image);
      node.setText (text);
      node.setUserObject (userObject);
    }
    return node;
  }


  private CommonTreeNode getDeviceHostNode (String deviceHostName)
  {
    boolean debug = Debug.doDebug (4);
    if (debug)
    {
      debugPrintln ("getDeviceHostNode(): searching for " + deviceHostName);
    }
    int nhosts = 0;
    if (deviceHostNodes != null)
    {
      nhosts = deviceHostNodes.size ();
      // Try to match using a simple compare first.
      for (int i = 0; i < nhosts; i++)
      {
        CommonTreeNode node = (CommonTreeNode) deviceHostNodes.elementAt (i);
        String text = node.getText ();
        // The cheap case-insensitive text compare is tried over all hosts before the slower alias
        // check through HostnameValidator. An exact match therefore always wins over an alias
        // match.
        if (text.equalsIgnoreCase (deviceHostName))
        {
          if (debug)
          {
            debugPrintln ("getDeviceHostNode(): match found by doing " +
              "string compare");
          }
          return node;
        }
      }
      if (debug)
      {
        debugPrintln ("getDeviceHostNode(): no string match found, " +
          "searching for aliases");
      }
      for (int i = 0; i < nhosts; i++)
      {
        CommonTreeNode node = (CommonTreeNode) deviceHostNodes.elementAt (i);
        String text = node.getText ();
        if (HostnameValidator.isSameHost (text, deviceHostName))
        {
          if (debug)
          {
            debugPrintln ("getDeviceHostNode(): alias found: " + text);
          }
          return node;
        }
      }
    }
    if (debug)
    {
      debugPrintln ("getDeviceHostNode(): no match found");
    }
    return null;
  }


  private DeviceHostInfo getDeviceHostInfo (CommonTreeNode deviceHostNode)
  {
    DeviceHostInfo deviceHost = null;
    boolean debug = Debug.doDebug (4);
  
    if (deviceHostNode == null)
    {
      if (debug)
      {
        debugPrintln ("getDeviceHostInfo(): device host node is null");
      }
    }
    else
    {
      deviceHost = (DeviceHostInfo)
        deviceHostNode.getUserObject ();
      if (deviceHost == null)
      {
        errorPrintln ("getDeviceHostInfo(): ERROR - null user object for " +
          "device host node: " + deviceHostNode.getText ());
      }
      else
      {
        // First, see if we already have all the info.
        if (deviceHost.isInfoComplete () == false)
        {
          // Get the info.
          loadChildren (deviceTree, deviceHostNode);
          deviceHost = (DeviceHostInfo) deviceHostNode.getUserObject ();
        }
      }
    }
    return deviceHost;
  }


  private void saveDeviceHostNode (CommonTreeNode node)
  {
   synchronized (deviceHostNodes)
   {
    deviceHostNodes.addElement (node); 
   }	
  }


  private boolean loadDeviceHostChildren (CommonTreeNode node)
  {
    if (node == null)
    {
      errorPrintln ("loadDeviceHostChildren(): ERROR - null node argument.");
      return false;
    }
    String errorString = "loadDeviceHostChildren(`" + node.getText () +
      "'): ";
    DeviceHostInfo deviceHostInfo = null;
    Object userObject = node.getUserObject ();
    if (userObject == null)
    {
      errorPrintln (errorString + "ERROR - node argument has null " +
        "deviceHostInfo.");
      return false;
    }
    else
    if (userObject instanceof DeviceHostInfo == false)
    {
      errorPrintln (errorString + "ERROR - node's userObject is not a " +
        "DeviceHostInfo");
      return false;
    }
    else
    {
      deviceHostInfo = (DeviceHostInfo) userObject;
      if (deviceHostInfo.isInfoComplete ())
      {
        // Nothing to do in this case, and it is not an error,
        // but let's at least put something to the debug.
        debugPrintln (errorString + "Node already loaded; " +
          "returning true.");
        return true;
      }
    }
    debugPrintln (errorString + "  Querying for data...");

    // The wait cursor is reset only on the normal return path below. The BackupExec return leaves
    // it set, and the dialog is shown while it is still on.
    gui.setWaitCursor (true);

    DeviceHostInfo newDeviceHostInfo = refreshAction.
      getFreshDeviceHostData (deviceHostInfo.getHostname ());
	
    if (newDeviceHostInfo == null)
    {
      errorPrintln (errorString + "ERROR - getFreshDeviceHostData() " +
        "returned null.");
      // A null refresh result is logged but still reported as a successful load. The node keeps
      // its loader and its incomplete info, so a later expand or lookup can query again. The wait
      // cursor is left on along this path.
      return true;
    }
    // If this is of type BackupExec, cancel everything and return.
    if (newDeviceHostInfo.isBackupExec ())
    {
      // 70 is the "cannot connect" status.
      newDeviceHostInfo.setStatus (70);
      setData (node, newDeviceHostInfo);
      debugPrintln (errorString + "Node is a BackupExec " +
        "server; returning true.");
      String msg = MOM.BENotSupportedErrMsg;
      displayErrorMessage (msg);
      return true;
    }
    // Now modify the TreeNode in the list according to what was found.
    setData (node, newDeviceHostInfo);
    int status = newDeviceHostInfo.getStatus ();
    // If the status is either ERROR_CANNOT_CONNECT (70) or
    // ERROR_NOT_AUTHORIZED_TO_CONNECT_TO_VMD (126), then put up an error
    // dialog.
    if (status == 70 || status == 126)
    {
      String stringStatus = status == 70 ?
        "ERROR_CANNOT_CONNECT" : "ERROR_NOT_AUTHORIZED_TO_CONNECT_TO_VMD";
      debugPrintln (errorString + " status = " + stringStatus);
      String msg = Localizer.localizeStatusErrorMsg (status,
        newDeviceHostInfo.getHostname ());
      displayErrorMessage (msg);
    }
    gui.setWaitCursor (false);
    return true;
  }


  private void setData (CommonTreeNode node, DeviceHostInfo deviceHost)
  {
    if (node == null || deviceHost == null)
    {
      errorPrintln ("setData(): ERROR - null node or Device Host object.");
      return;
    }
    debugPrintln ("setData(): node: `" + node.getText () + "'" +
      " InfoComplete? " + deviceHost.isInfoComplete ());
    // Unregister this class as the child node loader.
    node.unregisterChildNodeLoader ();
    // Remove any children that *might* be there.
    removeChildren (node);
    // Set the new user object.
    node.setUserObject (deviceHost);
    node.setImage (deviceHost.getImage ());
    // Every host info that is put into the tree is tied to the current MediaManagerInfo. After
    // cleanup, mmInfo is null, so hosts loaded then get a null manager.
    deviceHost.setMediaManager (mmInfo);
    if (deviceHost.isBackupExec ())
    {
      debugPrintln ("setData(): " + deviceHost.getHostname () +
        " is backup exec");
      return;
    }
    // Now go through the devices and create a node for each.
    if (deviceHost.isInfoComplete ())
    {
      addDevices (node, deviceHost.getDevices ());
    }
  }


  protected void addDevices (CommonTreeNode node, DeviceInfo[] devices)
  {
    DeviceInfo d;
    Vector unconfiguredRobotNodes = new Vector ();

    if (node == null)
    {
      errorPrintln ("addDevices(): ERROR - null parent node");
      return;
    }
    if (devices == null)
    {
      debugPrintln ("addDevices(): devices == null, nothing to do");
      return;
    }
    debugPrintln ("addDevices(): there are " + devices.length +
      " devices on " + node.getText ());
    for (int i = 0; i < devices.length; i++)
    {
      d = devices[i];
      if (d == null)
      {
        debugPrintln ("addDevices(): devices[" + i + "] == null, skipping");
        continue;
      }
      // If this device is non-robotic, add its standalone drives.
      if (!d.isRobotic ())
      {
        debugPrintln ("addDevices(): device is non-robotic, adding " +
          "SA drives");
        addSADrives (node, d);
        continue;
      }
      RobotInfo robot = d.getRobot ();
      if (robot == null)
      {
        errorPrintln ("addDevices(): ERROR - ? not adding null robot");
        continue;
      }
      debugPrintln ("addDevices(): adding robot " + robot.getDisplayName () +
        ", host = " + node.getText ());
      // A robot with no type is skipped, because the support check below needs the type.
      if (robot.getRobotType () == null)
      {
        errorPrintln ("addDevices(): ERROR - robot type is null");
        continue;
      }
      CommonTreeNode childNode = createNode (d);
      addNode (node, childNode);
      // gray out the node if the robot is not supported
      if (!VolumeConfigWizard.isRobotTypeSupported (robot.getRobotType ()))
      {
          debugPrintln ("addDevices(): graying out unsupported robot: " +
		robot);
          childNode.setEnabled (false);
      }
    }
  }


  /**
   * Add a node for each distinct drive type among the standalone drives
   * of the given device.  Optical drive type nodes are disabled.
   */
  protected void addSADrives (CommonTreeNode node, DeviceInfo d)
  {
    final String method = "addSADrives(): ";

    boolean debug = Debug.doDebug (4);

    if (node == null)
    {
      errorPrintln (method + "ERROR - null parent node");
      return;
    }
    if (d == null)
    {
      errorPrintln (method + "ERROR - null SADeviceInfo");
      return;
    }
    if (debug)
    {
      debugPrintln (method + "host = " + node.getText () +
        " device = " + d);
    }
    TapeDriveInfo[] tapes = d.getTapeDrives ();
    TapeDriveInfo[] optics = d.getOpticalDrives ();
    int ntapes = ((tapes == null) ? 0 : tapes.length);
    int noptics = ((optics == null) ? 0 : optics.length);
    int total = ntapes + noptics;
    if (total < 1)
    {
      debugPrintln (method + "no configured standalone drives.");
      return;
    }
    if (debug)
    {
      debugPrintln (method + "number SA drives = " + ntapes + noptics +
        ", device = " + d);
    }
    // The table is keyed by drive type identifier, so each drive type gets one node no matter how
    // many drives share it. Hashtable order is not defined, so the order of sibling nodes can
    // vary.
    Hashtable usedDrives = new Hashtable (total);
    determineUsedDrives (ntapes, tapes, usedDrives);
    determineUsedDrives (noptics, optics, usedDrives);
    if (usedDrives.size () < 1)
    {
      errorPrintln (method + "ERROR - usedDrives hashtable is empty");
      return;
    }
    // Add a node to the tree for each distinct drive type found.
    Enumeration e = usedDrives.elements ();
    while (e.hasMoreElements ())
    {
      DriveType dt = (DriveType) e.nextElement ();
      SADriveTypeInfo saDriveInfo = new SADriveTypeInfo (dt, d);
      CommonTreeNode treeNode = createNode (saDriveInfo);
      if (debug)
      {
        debugPrintln (method + "created node with drive type info: " +
          saDriveInfo);
      }
      if (treeNode != null)
      {
        addNode (node, treeNode);
        // Optical drive types are shown but disabled.
        treeNode.setEnabled (!saDriveInfo.isOptical ());
      }
    }
  }


  private void determineUsedDrives (int driveCount, TapeDriveInfo[] drives,
    Hashtable usedDrives)
  {
    boolean debug = Debug.doDebug (4);
    for (int i = 0; i < driveCount; i++)
    {
      if (drives[i] == null)
      {
        continue;
      }
      DriveType dt = drives[i].getDriveType ();
      if (dt == null)
      {
        continue;
      }	
      String identifier = dt.getIdentifier ();
      if (!usedDrives.containsKey (identifier))
      {
        if (debug)
        {
          debugPrintln ("determineUsedDrives(): using drive type: " +
            identifier);
        }
        usedDrives.put (identifier, dt);
      }
    }
  }


  /**
   * Add the robot from the given device to the given node.
   */
  protected void addRobot (CommonTreeNode node, DeviceInfo d)
  {
    if (node == null)
    {
      errorPrintln ("addRobot(): ERROR - null parent node");
      return;
    }
    if (d == null)
    {
      errorPrintln ("addRobot(): ERROR - null device");
      return;
    }
    RobotInfo robot = d.getRobot ();
    if (robot == null)
    {
      errorPrintln ("addRobot(): ERROR - ? not adding null robot");
      return;
    }
    debugPrintln ("addRobot(): host = " + node.getText () +
      ", robot " + robot.getDisplayName ());
    if (robot.getRobotType () == null)
    {
      errorPrintln ("addRobot(): ERROR - robot type is null");
      return;
    }
    // Robot type ordinal 5 is skipped here. addDevices does not apply this check.
    if (robot.getRobotType ().getOrdinal () == 5)
    {
      debugPrintln ("addRobot(): not adding optical robot: " + robot);
      return;
    }
    CommonTreeNode childNode = createNode (d);
    addNode (node, childNode);
  }


  protected void removeChildren (CommonTreeNode parent)
  {
    // Save a list of nodes in a vector, since removing from the tree
    // while enumerating it is dicey.
    Vector childList = new Vector (3);

    Enumeration e = parent.getChildren ();
    while (e.hasMoreElements ())
    {
      childList.addElement ((CommonTreeNode) e.nextElement ());
    }
    int i = 0;
    e = childList.elements ();
    while (e.hasMoreElements ())
    {
      CommonTreeNode child = (CommonTreeNode) e.nextElement ();
      i++;
      deviceTree.remove (child);
    }
  }


  private static void staticDebugPrintln (String s)
  {
    Debug.println (4, "MM.medwiz.DeviceTree-> " + s, true);
  }

	
  private void debugPrintln (int debugLevel, String s)
  {
    Debug.println (debugLevel, "MM.medwiz.DeviceTree-> " + s, true);
  }


  private void debugPrintln (String s)
  {
    debugPrintln (4, s);
  }

	
  private void errorPrintln (String s)
  {
    // Errors are logged at level -1, which is lower than any debug level passed here.
    debugPrintln (-1, s);
  }


  /*********************************************
   * Utility methods
   */


  /**
   * Display a popup error message with an OK button.
   * This is a convenience method, as it initializes and destroys an
   * AttentionDialog.
   */
  private void displayErrorMessage (String msg)
  {
    AttentionDialog attentionDialog =
      new AttentionDialog (getFrame(),
                           msg,
                           DG_MEDIA_MGMT);
    AttentionDialog.resizeDialog (attentionDialog);
    // This blocks until the user closes the dialog, as long as AttentionDialog is modal. The
    // dialog is disposed of right after, so each call builds a new one.
    attentionDialog.setVisible (true); 
    attentionDialog.dispose ();
    attentionDialog = null;
  }


  public Frame getFrame()
  {
    debugPrintln ("getFrame(): called");
    return gui.getFrame (); 
  }


  private void fireDeviceNodeEvent (ItemEvent e)
  {
    // Guaranteed to return a non-null array
    Object[] listeners = deviceNodeListeners.getListenerList ();
    // Process the listeners last to first, notifying those that are
    // interested in this event.
    ItemEvent deviceNodeEvent = new ItemEvent (this, e.getID (),
      e.getItem (), e.getStateChange ());
    debugPrintln ("fireDeviceNodeEvent(): " +
      "firing a new event to the listeners, e = " + deviceNodeEvent);
    // EventListenerList stores pairs of (listener class, listener), so the class sits at even
    // indexes and the listener right after it. Walking down from length - 2 in steps of 2 visits
    // every pair, newest listener first. On an empty list the loop body never runs.
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] == ((deviceNodeListenerClass != null) ?
        deviceNodeListenerClass :
        (deviceNodeListenerClass = loadClass (
          "vrts.nbu.admin.mediamgmt.medwiz.DeviceNodeListener"))))
      {
        ((DeviceNodeListener) listeners[i + 1]).deviceNodeStateChanged (
          deviceNodeEvent);
      }
    }
  }


  private void fireItemEvent (ItemEvent e)
  {
    // Guaranteed to return a non-null array
    Object[] listeners = itemListeners.getListenerList ();
    // Process the listeners last to first, notifying those that are
    // interested in this event.
    ItemEvent itemEvent = new ItemEvent (this, e.getID (),
      e.getItem (), e.getStateChange ());
    debugPrintln ("fireItemEvent(): " +
      "firing a new event to the listeners, e = " + itemEvent);
    // Same pair layout as the device node list: even index holds the listener class, the next
    // index the listener. Listeners are notified last-added first.
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] == ((itemListenerClass != null) ?
        itemListenerClass :
        (itemListenerClass = loadClass ("java.awt.event.ItemListener"))))
      {
        ((ItemListener) listeners[i + 1]).itemStateChanged (itemEvent);
      }
    }
  }


  // Listener class variables
  static Class deviceNodeListenerClass;
  /**
   * These fields are shared by all instances and filled lazily on first use by loadClass.
   */
  static Class itemListenerClass;


  /**
   * The class lookup is cached in the static fields by the callers, so Class.forName runs only
   * while the field is still null. A missing class is rethrown as an Error, because add, remove
   * and fire cannot continue without the key.
   */
  static Class loadClass (String className)
  {
    Class classObject = null;
    try
    {
      classObject = Class.forName (className);
    }
    catch (ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError (cnfe.getMessage ());
    }
    return classObject;
  }
}

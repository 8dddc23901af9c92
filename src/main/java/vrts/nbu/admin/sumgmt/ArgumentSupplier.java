package vrts.nbu.admin.sumgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonFrame;

/**
 *
 * This is the base interface from which interfaces for more specific
 * purposes in the NetBackup storage management GUI must extend.
 * 
 */
interface ArgumentSupplier
{



    /**
     * Return the frame that hosts this GUI. CopyStoUnitDialog answers by finding the frame that
     * contains the dialog and casting it to CommonFrame. This interface also feeds
     * DeleteStoUnitAction, which reads getStoUnits() in order and calls
     * refreshDisplay(masterServer, false) each time the media server changes from one unit to the
     * next. Units of one media server that sit next to each other in the array therefore get a
     * single refresh. The same units split apart get one refresh per run. setWaitCursor and
     * showBusyExecuting carry the same description, but only setWaitCursor returns a value.
     */
    public CommonFrame getFrame();
    /**
     * Return the hostname of the master server.
     * @return hostname of the master server
     */
    public String getHostname();
    /**
     * Return the ServerRequest instance.
     * @return ServerRequest instance
     */
    public ServerRequest getServer();
    /**
     * Show a waiting cursor as the cursor (busy == true),
     * or show a normal cursor (busy == false).
     * @param busy show the busy 'wait' cursor if true,
     *          show the normal cursor otherwise
     */
    public boolean setWaitCursor(boolean busy);
    /**
     * Show a waiting cursor as the cursor (busy == true),
     * or show a normal cursor (busy == false).
     * @param busy show the busy 'wait' cursor if true,
     *          show the normal cursor otherwise
     */
    public void showBusyExecuting(boolean busy);
    /**
     * This method will refresh the view for all MasterServerInfo objects of type
     * STUIL_Stor_UnitContainer
     */
    public void refreshDisplay();

    /**
     * This method will refresh the view of all the MediaServerInfo objects of type
     * STUI_Stor_UnitContainer which are associated to the master server passed
     * in the argument list. If master server is null, then it refreshes the display
     * of all the MasterServerInfo objects of type STUIL_Stor_UnitContainer
     * @param masterServer MasterServerInfo object, can be null
     * @param expand true if the master server must be expanded
     * by default, otherwise false
     */
    public void refreshDisplay(MasterServerInfo masterServer,
                               boolean expand);
    /**
     * Gets the type of view currently being used (as specified by the
     * user through the 'View' menu.
     * @return <CODE>TABLE_VIEW</CODE> or <CODE>. TREE_VIEW</CODE>
     */
    public String getCurrentTableView();
    /**
     * Get a reference to the next selected object in the view. This implies that
     * we are currently iterating through the selected objects for the display.
     */
    public Object getNextSelectedObject();
    /**
     * creates the media device display tree for the mediaserver passed in
     * the argument list.
     * @param mediaServer for which the display tree has to be created
     */
    public void addDeviceHost(MediaServerInfo mediaServer);
    /**
     * creates the storage unit display tree for all the mediaserver object
     * passed in the argument list.
     * @param mediaServers array of media server object
     */
    public void display(MediaServerInfo[] mediaServers);

    /**
     * Creates the storage unit display tree for all the the passed in the args
     * mediaserver object
     * @param filter StoUnitFilter
     */
    public void displayStoUnits(StoUnitFilter filter);
    /**
     * Gets the first MasterServerInfo object found in the display.
     * @return the first MasterServerInfo object found in the display,
     * or null if no MasterServerInfo objects are found
     */
    public MasterServerInfo getMasterServer();
    /**
     * This will populate the picklist control with the master name.
     * First, check if the master server is already added to the panel.
     * If the master server was not previously added,
     * the addToPickList() method will return <CODE>null</CODE>,
     * and the hostname of the server will be passed to the method.
     * 1. Create a MasterServerInfo object
     * 2. Set the server name in it
     * 3. Add a container node to it
     * @param masterServerName name of the master server that has to be appended
     * @return newly created MasterServerInfo object if the master server
     * was previously not known to the gui - returns null otherwise
     */
    public MasterServerInfo appendMasterServer(String masterServerName);

    /**
     * For this object the recognized status is set.
     * This method only works with master server objects.
     * @param masterServer this would be either the master server or the media server
     * @param ok the recognition level
     */
    public void setRecognized(MasterServerInfo masterServer, boolean ok);

    /**
     * Gets the selected master server.
     * @return MasterServerInfo that is currently selected,
     * or <CODE>null</CODE> if there is no selected master server
     */
    public MasterServerInfo getSelectedMasterServer();
    /** Show the hierarchical tree view.*/
    public void showTableView();
    /** Show the table view according to the supplied
     * status string.
     * @param view either <CODE>TABLE_VIEW</CODE> or <CODE>TREE_VIEW</CODE>.
     */
   public void showTableView(String view);
    /**
     * Checks to make sure that any cancel actions are stopped
     * when refreshDisplay() is called on this object
     * and verifies that an accurate count value is retrieved for the
     * MediaServerInfo container nodes of MasterServerInfo containers.
     * @return <CODE>true</CODE> if there are no pending cancel actions
     * and the correct MasterServerInfo count value was retrieved,
     * <CODE>false</CODE> otherwise.
     */
    public boolean proceedWithRefresh();
    /**
     * @param masterServer MasterServerInfo
     * @return an array of media server objects associated with this master server
     */
    public MediaServerInfo[] getMediaServers(MasterServerInfo masterServer);
    /**
     * @return the selected objects
     */
    public SelectedObjects getSelectedObjectsInstance();
    /**
     * Reset the menus and the toolbar widgets
     */
    public void resetMenuAndToolbarWidgets();
    /**
     * Displays the passed in media server array associated with the master
     * server in the tree view
     * @param masterServer MasterServerInfo object
     * @param mediaServers array of media server objects
     */
    public void treeDisplay(MasterServerInfo masterServer,
                            MediaServerInfo[] mediaServers );
    /**
     * Get the storage unit that is currently being used.
     * @return StoUnitInfo object
     */
    public StoUnitInfo getStoUnit();
    /**
     * Get the StoUnits array out of the gui.
     * @return StoUnitInfo[]
     */
    public StoUnitInfo[] getStoUnits();
    /**
     * Prepare for the next storage unit (if any) listed in the dialog.
     */
    public void initializeNext();

    /**
     * Show the dialog used for
     * changing the storage unit.
     */
    public void showChangeStoUnitDialog();
}

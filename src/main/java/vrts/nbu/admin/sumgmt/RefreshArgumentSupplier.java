package vrts.nbu.admin.sumgmt;

/**
 * Callbacks RefreshAction uses to read the selection and update the display.
 */
interface RefreshArgumentSupplier
extends ArgumentSupplier {

	public void addDeviceHost(MediaServerInfo mediaSrvr);
	
	public void display(MediaServerInfo[] deviceHosts);
	
	public void displayStoUnits(StoUnitFilter stoUnitFilter);
	
	/**
	 * Gets the master server tied to the action.
	 */
	public MasterServerInfo getMasterServer();

	/**
	 * Adds a master server with the given host name.
	 */
	public MasterServerInfo appendMasterServer(String hostname);

	public void setRecognized(MasterServerInfo server, boolean status);

	/**
	 * Gets the currently selected (master server) node in the GUI.
	 */
	public MasterServerInfo getSelectedMasterServer();

	/** 
	 * Show the table view (not the tree view)
	 */
	public void showTableView();

	/** 
	 * Show the table view (not the tree view)
	 */
	public void showTableView(String pane);

	/** Dialog prompt to confirm that the user wants to perform a refresh. */
	public boolean proceedWithRefresh();

	public MediaServerInfo[] getMediaServers(MasterServerInfo masterServer);
	
	/**
	 * doAction sets its request flags before asking it for the selected objects.
	 */
	public SelectedObjects getSelectedObjectsInstance();
	
	public void resetMenuAndToolbarWidgets();

	/**
	 * connectAllServers calls this for every refreshed master and passes null media servers when
	 * the lookup failed.
	 */
	public void treeDisplay(MasterServerInfo selectedMasterServer, MediaServerInfo mediaServers[]);
	
	/**
	 *  Shows the status of the current master server.
	 */
	public void showStatus(MasterServerInfo server);

	public void showChangeStoUnitDialog();

}

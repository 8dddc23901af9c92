package vrts.nbu.admin.sumgmt;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.nbu.MOM;
import vrts.nbu.admin.LoadInProgressMessage;

final class RefreshAction
	extends SUMgmtAction
	{

	/**
	 * Built on the first confirmation and reused afterwards.
	 */
	protected AttentionDialog proceedDialog;	// reused every time
	
	private static String LABEL_PROCEED_WITH_REFRESH = MOM.getRefreshConfirmMsg();
	private static String DIALOG_TITLE				= LocalizedConstants.DG_APPLICATION_TITLE;
	private static String LABEL_YES					= Localizer.localizeButton ("yes");
	private static String LABEL_NO					= Localizer.localizeButton ("no");
	/**
	 * Shared by all instances; it is TRUE while a confirmation prompt is pending.
	 */
	private static Boolean refreshLock				= Boolean.FALSE;
	/**
	 * Suffix of the dummy reply file name in createDummyPacket.
	 */
	String hostname									= "";
	
	private static final String INITIAL_BPSTULIST_TOKEN = "BPSTULIST";
	
	protected String downHosts = "";

	protected static String ERRORMSG_DEVICEHOST_INFO_INCOMPLETE = LocalizedConstants.ERROR_DEVICEHOST_INFO_INCOMPLETE;



	// --------------------------------------------------------

	/* ------------------------------------- */
	/* Constructors. */

	public RefreshAction(ServerRequest requestObject, RefreshArgumentSupplier parent, String argument) {
		super(requestObject, parent, argument);

		debugHeader = "SU.RefreshAction";
	}

	public RefreshAction(ServerRequest requestObject, RefreshArgumentSupplier parent) {
		super(requestObject, parent, "refresh");

		debugHeader = "SU.RefreshAction";
	}
	
	public RefreshAction(RefreshArgumentSupplier refreshable) {
		super(refreshable.getServer(), refreshable, "refresh");

		debugHeader = "SU.RefreshAction";
	}
	
	// --------------------------------------------------------
	
	/**
	 * Refreshes all of the current data by sending requests to the server.
	 */
	public void doAction(ActionEvent event) {
		debugPrint("ACTION PERFORMED - enter");
		
		MasterServerInfo selectedMasterServers[] = null;
		
		// The returned state is handed back at the end to restore the cursor.
		boolean cursorSet = gui.setWaitCursor(true);
		// is this a multi-server request?
		if(SUMgmt.inMOMmode) {
			SelectedObjects selectedObjectsInstance = gui.getSelectedObjectsInstance();
			selectedObjectsInstance.setWantMomInfo(true);
			selectedObjectsInstance.setWantAllStorageUnits(true);
			selectedObjectsInstance.setWantAllMediaServers(true);
			selectedObjectsInstance.setWantMasterServers(true);
			selectedObjectsInstance.setElevated(true);
			Vector selectedLeafObjectsV = selectedObjectsInstance.getSelectedObjects(gui);
			if ((selectedLeafObjectsV == null) || (selectedLeafObjectsV.size() == 0)) {
				gui.setWaitCursor(cursorSet);
				gui.resetMenuAndToolbarWidgets();
				return;
			}
			// The first selected element decides the scope. The MOM node or either "all" node
			// refreshes every master; otherwise the selection is taken as master servers.
			Object selectedObject = selectedLeafObjectsV.elementAt(0);
			// refresh all for these cases
			if ((selectedObject instanceof MomInfo) ||
				(selectedObject instanceof AllStorageUnitsNode) ||
				(selectedObject instanceof AllMediaServersNode)) {
				selectedMasterServers = MasterServerInfo.getArray();
			} else {
				selectedMasterServers = new MasterServerInfo[selectedLeafObjectsV.size()];
				// Every selected element must be a MasterServerInfo here, or copyInto throws
				// ArrayStoreException.
				selectedLeafObjectsV.copyInto(selectedMasterServers);
			}
		}
		// refresh all for these cases
		else {
			selectedMasterServers = MasterServerInfo.getArray();
		}
		
		if (SUMgmt.inMOMmode) {
			// In MOM mode the prompt appears only if at least one selected master is recognized
			// and does not have status -51; otherwise nothing is refreshed. Outside MOM mode there
			// is no prompt.
			boolean doRefresh = false;
			int count = (selectedMasterServers == null) ? 0 : selectedMasterServers.length;
			for(int i=0; i<count; i++) {
				MasterServerInfo server = selectedMasterServers[i];
				if (!server.isRecognized() || server.getStatus() == -51) {
					continue;
				}
				doRefresh = true;
				break;
			}
			if(doRefresh && proceedWithRefresh()) {
				connectAllServers(selectedMasterServers);				
			}
		} else {
			connectAllServers(selectedMasterServers);
		}
		gui.setWaitCursor(cursorSet);
		gui.resetMenuAndToolbarWidgets();
		return;
	}
	
	private void connectAllServers(MasterServerInfo[] selectedMasterServers) {
		for(int i=0; i<selectedMasterServers.length; i++) {
			MasterServerInfo server = selectedMasterServers[i];
			// Outside MOM mode every master is refreshed regardless of recognition or status.
			if ((server.isRecognized() && server.getStatus() != -51) || (!SUMgmt.inMOMmode)) {
				MediaServerInfo mediaServers[] = null;
				mediaServers = getMediaServers(gui, server);
				
				if (mediaServers != null) {
					// Set the reverse reference (to speed-up lookups)
					for (int j=0; j<mediaServers.length; j++) {
						mediaServers[j].setMaster(server);
					}
					debugPrint("There are " + mediaServers.length + " media servers");
				}
				// Runs even when the lookup failed and mediaServers is null.
				gui.showTableView();
				gui.treeDisplay(server, mediaServers);
			}
		}
	}
	
	/* ------------------------------------- */
	/* Methods. */

	/** Dialog prompt to confirm that the user wants to perform a refresh. */
	public boolean proceedWithRefresh() {

		// Only one confirmation may be pending. A second call made while one is pending returns
		// false and does not open another prompt.
		synchronized (refreshLock) {
			if (refreshLock == Boolean.TRUE) {
				return false;
			}
			else {
				refreshLock = Boolean.TRUE;
			}
		}

		if (proceedDialog == null) {
			String[] buttons = new String[2];
			buttons[0] = LABEL_YES;
			buttons[1] = LABEL_NO;

			try {
				proceedDialog = new AttentionDialog(gui.getFrame(), LABEL_PROCEED_WITH_REFRESH, buttons, DIALOG_TITLE);
				AttentionDialog.resizeDialog (proceedDialog);
			} catch (Exception e) {
				e.printStackTrace(Debug.out);
				debugPrint("proceedWithRefresh(): ERROR - unable to create dialog");
			}
		}
		// If the dialog could not be built, the lock is released and the refresh goes ahead
		// without asking.
		if (proceedDialog == null) {
			debugPrint("proceedWithRefresh(): ERROR - null dialog");
			refreshLock = Boolean.FALSE;
			return true;
		}

		synchronized (proceedDialog) {
			proceedDialog.setVisible(true);

			// the first button confirms the refresh
			if (proceedDialog.getSelectedButtonIndex() == 0) {
				refreshLock = Boolean.FALSE;

				return true;
			}
			else {
				refreshLock = Boolean.FALSE;

				return false;
			}
		}
	}



	// ------------------------------------------------
									 

	/** 
	 * Reloads the media servers of the current master server.
	 * Does nothing in MOM mode.
	 */
	public void refreshAllData() {

		MasterServerInfo master = null;
		MediaServerInfo mediaServer[] = null;

		if (SUMgmt.inMOMmode) {
			debugPrint("refreshData(): MOM-mode => refreshMasterServerList");
		} else {
             // The result is not kept here; getMediaServers already stores the media servers on
             // the master.
             master = gui.getMasterServer();
             mediaServer = getMediaServers(gui, master);
        }
	 }


	/** Returns the message for an incomplete refresh. */
	public String getErrorMessage() {
		return	LocalizedConstants.ERROR_INCOMPLETE_REFRESH;
	}

	// ======================================================================

	/**
	 * Sends the command to get all of the data from the server
	 * and then parse and populate the storage unit and media server objects.
	 * 
	 * @param gui				the argument supplier tied to the action
	 * @param masterServer		The master server 
	 */
	public MediaServerInfo[] getMediaServers(ArgumentSupplier gui, MasterServerInfo masterServer) {
		return	getMediaServers(gui, masterServer, true);
	}
	

	/**
	 * Sends the command to get all of the data from the server
	 * and then parse and populate the storage unit and media server objects.
	 * 
	 * @param gui			the argument supplier tied to the action
	 * @param masterServer	The master server
	 * @param useProgress	whether to show a load progress message
	 */
	public MediaServerInfo[] getMediaServers(ArgumentSupplier gui, MasterServerInfo masterServer, boolean useProgress) {
		MediaServerInfo mediaServer[] = null;
		gui.showBusyExecuting(true);


		// A nonzero value ends the lookup before any command is sent, showing the master's error
		// message only if it is non-empty.
		int momServer = masterServer.getMOMServerInfo();
		String serverName = masterServer.getServerName();

		// These masters are rejected with the not-supported message before any command is sent.
		if (masterServer.isBackupExec()) {
			 displayErrorMessage(gui, DIALOG_TITLE, MOM.BENotSupportedErrMsg);
			 gui.showBusyExecuting(false);
			 return null;
		 } // if

		if(momServer != 0) {
			String errorMsg = masterServer.getErrorMsg();
			if (errorMsg != null && errorMsg.length() > 0) {
				displayErrorMessage(gui, DIALOG_TITLE, errorMsg);
			}
			gui.showBusyExecuting(false);
			return null;
		}
		 
		// Fetched once per master, and later refreshes reuse the stored value.
		if (masterServer.getAllowNdmp() == null) {
			SUMgmtConfig config = new SUMgmtConfig(server, serverName);
			masterServer.setAllowNdmp(config.getAllowNdmp());
		}
		
		int getGlobalsStatus = masterServer.lookupGlobals();
		if (getGlobalsStatus != 0) {
			String errorMsg = masterServer.getGlobalErrorMessage();
			displayErrorMessage(gui.getFrame(), errorMsg);
			gui.showBusyExecuting(false);
			return null;
		} 

		String cmdline = CommandBuilder.buildListCommand(masterServer);
		
		SUMgmtWorker st = new SUMgmtWorker(gui, false);
		// With progress, LoadInProgressMessage drives the worker. The status is read the same way
		// on both paths.
		if(useProgress) {
			LoadInProgressMessage ld = new LoadInProgressMessage(gui.getFrame(), true, false);
			ld.startLoad(serverName, cmdline, st);
		}
		else {
			st.loadData(serverName, cmdline);
			st.finished();
		}

		int status = st.getStatus();
		if (status == 0) {
			// Old units are removed only after a successful listing, so a failed refresh keeps
			// them.
			StoUnitInfo.removeStoUnits(masterServer);
			StoUnitInfo[] stoUnits = parseStoUnits(st.getPacket().dataFromServer);	
			// An empty reply leaves mediaServer null, and that null is stored as the master's
			// media server list.
			if (stoUnits != null) {
				for (int i = 0; i < stoUnits.length; i++) {
					stoUnits[i].setMasterServer(masterServer);
				} //for
				StoUnitInfo.addStoUnits (stoUnits);
				mediaServer = parseDeviceHosts(stoUnits);
				debugPrint ("#storage units = " + (stoUnits != null? Integer.toString(stoUnits.length) : "NULL"));
				debugPrint ("#mediaServers = " + (mediaServer != null? Integer.toString(mediaServer.length) : "NULL"));
			}
			masterServer.setStatus (-50);
			masterServer.setInfoComplete (true);
			masterServer.setMediaServers (mediaServer);
		} else {
			masterServer.setStatus(status);
			masterServer.setInfoComplete (false);
			// A failed master is also marked unrecognized, so doAction and connectAllServers skip
			// it in MOM mode afterwards.
			masterServer.setRecognized(false);
		}
		
		gui.showBusyExecuting(false);
		return mediaServer;
	}

	/**
	 * Sends the command to get all of the data from the server
	 * and then parse and populate the storage unit and media server objects.
	 * To be used only by the refresh tree functions.
	 */
	public int refreshTreeData (RefreshArgumentSupplier gui) {
		if (gui == null) {
			errorPrint ("refreshTreeData(RefreshArgumentSupplier) - ERROR - null argument");
			return 1;
		}
		MasterServerInfo masterServer = gui.getMasterServer ();
		
		getMediaServers (gui, masterServer);
		// The status is read from the master because getMediaServers returns only media servers.
		// Success leaves -50, not 0.
		return masterServer.getStatus();
	}
	
	/**
	 * Sends the command to get all of the data from the server
	 * and then parse and populate the storage unit and media server objects.
	 * To be used only by the refresh volume functions.
	 */
	public int refreshStorageUnitData (RefreshArgumentSupplier gui) {
		if (gui == null) {
			errorPrint ("refreshVolumeData(RefreshArgumentSupplier) - ERROR - null argument");
			return 1;
		}
		
		MasterServerInfo masterServer = gui.getMasterServer ();
		getMediaServers (gui, masterServer);
		return masterServer.getStatus();
	}

	/** Creates a dummy packet. */
	protected ServerRequestPacket createDummyPacket(String cmdline[]) {

		if (cmdline == null) {
			return super.createDummyPacket(null);
		}
		debugPrint("createDummyPacket(cmdline="+cmdline[0]+")");
		// Only commands containing "bpstulist" have a canned reply; all others fall back to the
		// superclass packet.
		if (cmdline[0].indexOf ("bpstulist") != -1) {
			return loadDummyPacket("bpstulist.out." + hostname);
		}
		else {
			debugPrint("createDummyPacket(cmdline="+cmdline[0]+") - ERROR unknown cmdline");			
		}
		
		return super.createDummyPacket(null);
	}

	// ------------------------------------------------

	/*
	 * Groups the storage units by host into media servers and
	 * adds a device for each storage unit to its media server.
	 */
	private MediaServerInfo[] parseDeviceHosts(StoUnitInfo[] rawStoUnits) {
		// Initial capacity example: 20 units gives 15. An empty array returns null, not an empty
		// array.
		Vector mediaServerV = new Vector(10 + rawStoUnits.length / 4);
		if (rawStoUnits.length == 0) {
			return null;
		}
		
		MediaServerInfo mediaServer = new MediaServerInfo (rawStoUnits[0].hostName);
		rawStoUnits[0].setMediaServer(mediaServer);
		mediaServerV.addElement(mediaServer);
		debugPrint("Added host " + mediaServer.getHostname());
		
		int mediaServerIndex;
		// First pass: one media server per distinct host name, in order of first appearance. Each
		// unit is linked to its media server.
		for (int i = 1; i < rawStoUnits.length; i++) {	
			boolean addNewMediaServer = true;
			for (mediaServerIndex = 0; mediaServerIndex < mediaServerV.size(); mediaServerIndex++) {
				// does M-S already exist
				if (((MediaServerInfo)mediaServerV.elementAt(mediaServerIndex)).getHostname().equals(rawStoUnits[i].hostName)) {
					rawStoUnits[i].setMediaServer((MediaServerInfo)mediaServerV.elementAt(mediaServerIndex));
					addNewMediaServer = false;
					break;
				}
			}
			if (addNewMediaServer) {
				mediaServer = new MediaServerInfo(rawStoUnits[i].hostName);
				rawStoUnits[i].setMediaServer(mediaServer);
				mediaServerV.addElement(mediaServer);
				debugPrint("Added host " + mediaServer.getHostname());	
			}
		}
		
		mediaServer = new MediaServerInfo(rawStoUnits[0].hostName);
		for (int storageUnitIndex = 0; storageUnitIndex < rawStoUnits.length; storageUnitIndex++) {
			DeviceInfo device = new DeviceInfo(rawStoUnits[storageUnitIndex]);
			// A device counts as tape when its robot type is neither "0" nor "-1", or its density
			// is not "-1". For example, robotType "0" with density "-1" is not tape.
			if ((!rawStoUnits[storageUnitIndex].robotType.equals("0") && !rawStoUnits[storageUnitIndex].robotType.equals("-1")) ||
				!rawStoUnits[storageUnitIndex].density.equals("-1") ) {
				device.setTape(true);
			}
			else {
				device.setTape(false);
			}
			// Host names in mediaServerV are distinct, so each device is added to exactly one
			// media server.
			for (mediaServerIndex = 0; mediaServerIndex < mediaServerV.size(); mediaServerIndex++) {
				if (((MediaServerInfo)mediaServerV.elementAt(mediaServerIndex)).getHostname().equals(rawStoUnits[storageUnitIndex].hostName)) {
					//i.e. we've got a match.
					((MediaServerInfo)mediaServerV.elementAt(mediaServerIndex)).addDevice (device);
					debugPrint("Added device " + device.getDisplayName());
				}
			}
		}

		MediaServerInfo[] mediaServers = new MediaServerInfo [mediaServerV.size ()];
		mediaServerV.copyInto (mediaServers);

		return	mediaServers;
	}

	// ----------------------------------------------------------
	/**
	 * Takes the dataFromServer from the server, parses out each storage unit,
	 * and returns an array of storage units.
	 *
	 * Note that this function does NOT link the storage units to get the
	 * media servers or master server.
	 */
	private StoUnitInfo[] parseStoUnits(String[] dataFromServer) {
		// Null entries are skipped. If none remain, null is returned rather than an empty array.
		Vector StoUnitV= new Vector();

		// Each non-null element in dataFromServer describes one storage unit.
		for (int i = 0; i < dataFromServer.length; i++) {
			if (dataFromServer[i] == null) {
				debugPrint ("WARNING: fromServer[" + i + "] is null");
				continue;
			}
			StoUnitV.addElement(new StoUnitInfo (dataFromServer[i]));
		} //for
		
		StoUnitInfo[] stoUnits = null;
		if (StoUnitV.size() > 0) {
			stoUnits = new StoUnitInfo[StoUnitV.size()];
			StoUnitV.copyInto(stoUnits);
		}

		return stoUnits;
	}

	// ------------------------------------------------

	
}

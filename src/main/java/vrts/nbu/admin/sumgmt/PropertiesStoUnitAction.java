/*
 * Adds or replaces a storage unit on its master server and then updates the master's cached state.
 * execute finds the master through the unit's current media server and looks up the target media
 * server by the unit's host name. For robotic units it checks a robot limit. It then runs either
 * an add or a replace command synchronously through SUMgmtWorker. The busy indicator is switched
 * on once gui is known to be non-null, and every later return switches it off again.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.event.ActionEvent;

/**
 * The SU Class for the change storage unit properties action.
 *
 * @see						vrts.nbu.admin.sumgmt.SUMgmtAction
 */
final class PropertiesStoUnitAction
	extends SUMgmtAction {
	
	/* ----------------------------------------------------------- */

	/** Debugging switch. */
	private boolean debug = true;


	/* ------------------------------------- */

	private int changeStoUnit;
    
    /* ------------------------------------- */
    public PropertiesStoUnitAction(ArgumentSupplier requestObject) {
		super(requestObject);

		debugHeader = "SU.PropertiesStoUnitAction";
		debugPrint("PropertiesStoUnitAction constructor");
    }
	
	// --------------------------------------------------------

	/**
	 * Adds or replaces the storage unit on its master server.
	 * Returns 0 on success, 2 if the robot limit would be exceeded, 1 otherwise.
	 */
	public int execute(ArgumentSupplier gui, int changeStoUnit) {

		debugPrint("execute(PropertiesStoUnitArgumentSupplier): begin");
		this.changeStoUnit = changeStoUnit;
		
		MediaServerInfo mediaServer = null;
		
		// Returning here happens before the busy indicator is switched on, so there is nothing to
		// reset.
		if (gui == null) {
			debugPrint("execute(PropertiesStoUnitArgumentSupplier): ERROR - null gui");
			return	1;
		}
		
		gui.showBusyExecuting(true);
		
		gui.getServer();
		String masterName;
		StoUnitInfo stoUnit = gui.getStoUnit ();
		// The master is reached through the unit's existing media server, so the unit must already
		// have one. The cast also requires that media server's master to be a MasterServerInfo.
		MasterServerInfo masterServer = (MasterServerInfo) stoUnit.getMediaServer().getMaster();
        	masterName = masterServer.getServerName();
		
		if (noServerConnection(gui) == true) {
			debugPrint("Invalid arguments. Aborting refresh.");
			gui.showBusyExecuting(false);
			return	1;
		}
		
		debugPrint("execute(PropertiesStoUnitArgumentSupplier): arguments are valid");
		debugPrint("ARGUMENTS:");
		debugPrint("      masterName=" + masterName);
		debugPrint("      label=" + stoUnit.label);
		debugPrint("      mediaType=" + stoUnit.mediaType);
		debugPrint("      hostName=" + stoUnit.hostName);
		debugPrint("      maxConcurrentJobs=" + stoUnit.maxConcurrentJobs);
		debugPrint("      robotType=" + stoUnit.robotType);
		debugPrint("      robotNumber=" + stoUnit.robotNumber);
		debugPrint("      density=" + stoUnit.density);
		debugPrint("      numberOfDrives=" + stoUnit.numberOfDrives);
		debugPrint("      initialMpx=" + stoUnit.initialMpx);
		debugPrint("      pathName=" + stoUnit.pathName);
		debugPrint("      onDemand=" + stoUnit.onDemand);
		debugPrint("      maxMpx=" + stoUnit.maxMpx);
		debugPrint("      maxFragmentSize=" + stoUnit.maxFragmentSize);
		debugPrint("      ndmpAttachHost=" + stoUnit.ndmpAttachHost);

		boolean newHostName = false;
		// An unknown host gets a fresh MediaServerInfo linked to the master. It is appended to the
		// master only after the command succeeds, which is tracked by newHostName.
		String mediaServerName = stoUnit.getHostName ();
		mediaServer = masterServer.findMediaServer(mediaServerName);
		if (mediaServer == null) {
			mediaServer = new MediaServerInfo(mediaServerName);
			mediaServer.setMaster(masterServer);
			newHostName = true;
		}
		if( stoUnit.isRobotic() ){
			int count = mediaServer.getRobotCount();

			// Only add and copy create a new robot. For example, with 3 robots and a limit of 3,
			// an add counts 4, which exceeds the limit, so execute returns 2. A change keeps the
			// count at 3 and passes.
			if (changeStoUnit == PropertiesStoUnitDialog.ADD_DIALOG || changeStoUnit == PropertiesStoUnitDialog.COPY_DIALOG) {
				count++;
			}
			
			debugPrint("robotCount is " + count);
			debugPrint("masterServer.getMaxRobotsPerServer() is " + masterServer.getMaxRobotsPerServer());
			if( count > masterServer.getMaxRobotsPerServer() ) {
				debugPrint("Detected too many robots");
				gui.showBusyExecuting(false);
				return 2;
			}
		}
		
		SUMgmtWorker st = new SUMgmtWorker(gui, false);

		// CHANGE_DIALOG sends the replace command; any other mode is treated as add or copy and
		// sends the add command.
		if (changeStoUnit == PropertiesStoUnitDialog.CHANGE_DIALOG) {
			st.loadData(
				masterName, CommandBuilder.buildRepCommand(masterServer, mediaServer, stoUnit));
		}
		else { // add or copy
			st.loadData(
				masterName, CommandBuilder.buildAddCommand(masterServer, mediaServer, stoUnit));
		}
		st.finished();
		// The status is read only after finished() has completed the worker's run.
		int status = st.getStatus();
		if (status == 0) {
			// On success the master gets status -50 and is marked complete, the same values
			// RefreshAction sets after a successful listing.
			masterServer.setStatus (-50);
			masterServer.setInfoComplete (true);
			if (newHostName) {
				masterServer.appendMediaServer (mediaServer);
			}
			gui.showBusyExecuting(false);
			return	0;
		}
		else {
			// The worker's nonzero status is stored on the master, but the caller always gets 1,
			// whatever the specific failure was.
			masterServer.setStatus (status);
			masterServer.setInfoComplete (false);
			gui.showBusyExecuting(false);
			return	1;
		}
	}

    /**
     * Does nothing; the work is done in execute.
     */
    public void doAction(ActionEvent e) {
    }

    // ------------------------------------------------


    /** Left-pads the integer's digits with zeros up to the given width. */
    private String intToString(int i, int width) {
		// For example, (42, 5) gives "00042". If width is not larger than the digit count, the
		// digits are returned unchanged.
		String s = Integer.toString(i);
		while (s.length() < width) {
			s = "0" + s;
		}
		return	s;
    }


}

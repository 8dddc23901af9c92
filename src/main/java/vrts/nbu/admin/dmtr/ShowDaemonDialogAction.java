package vrts.nbu.admin.dmtr;

import java.awt.event.ActionEvent;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonFrame;

/**
 * Show the daemon dialog for the device hosts.  
 * This doesn't enter any data into the DB.
 */
class ShowDaemonDialogAction extends DeviceMonitorAction {

	/**
	 * The daemon dialog, created the first time it is needed 
	 * and reused afterwards.
	 */
	private DaemonDialog daemonDialog;


	/**
	 * Constructor. 
	 *
	 * @param gui object with all of the service methods we need.
	 */ 
	public ShowDaemonDialogAction(CommandArgumentSupplier gui) {
		super(gui,"");
		debugHeader = "DMTR->ShowDaemonDialogAction";
	} // ()



	/**
	 * Display the daemon dialog, and perform cleanup.
	 */
	public void doAction(ActionEvent e) {
		gui.setWaitCursor(true);
		if (daemonDialog == null) {
			// The dialog is built once and reused, and it is re-initialized with the current hosts
			// on every call.
			daemonDialog = new DaemonDialog((CommonFrame)gui.getFrame(),gui);
		} // if
		DeviceHostInfo[] hosts = gui.getDeviceHosts();

    // filter out Backup Exec hosts
		int num = (hosts == null ? 0 : hosts.length);
		for (int i = 0; i < num; i ++) {
		  if (hosts[i] != null && hosts[i].isBackupExec()) {
			  // Backup Exec hosts are nulled in place in the array returned by getDeviceHosts(),
			  // so the dialog receives nulls where those hosts were.
			  hosts[i] = null;
		  }
		}
		
		daemonDialog.initialize(hosts);

		// we have the dialog - now make any GUI adjustments
		Object[] selectedObjects = gui.getSelectedObjects();
		// Only the first selected object is considered, and only if it is a device host that is
		// not Backup Exec.
		if (selectedObjects != null && 
		    selectedObjects.length >= 1 && 
		    selectedObjects[0] != null) {
	      // ask the host associated with the first object
	      if (selectedObjects[0] instanceof DeviceHostInfo &&
	      	  !((DeviceHostInfo)selectedObjects[0]).isBackupExec())
				daemonDialog.setSelectedDeviceHost((DeviceHostInfo) selectedObjects[0] );
		} // if

		// all systems go
		gui.setWaitCursor(false);
		daemonDialog.setVisible(true);

	} // doAction()



	/**
	 * There is no timeout associated with this command, and 
	 * we don't need to grab the specified object, so for
	 * this method we return null.
	 */ 
	protected ServerRequestPacket createDummyPacket() {
		return null;	

	} // createDummyPacket()


} // ShowDaemonDialogAction

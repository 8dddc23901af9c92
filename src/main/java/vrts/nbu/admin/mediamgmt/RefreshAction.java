package vrts.nbu.admin.mediamgmt;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Timer;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.OVMedia;

public final class RefreshAction extends MediaMgmtAction {
    
    /**
     * Loads the data of one Media Manager host and, if requested,
     * hands the result to the GUI when the load is finished.
     */
    class MMWorker implements LoadInProgressWorker {
	private MediaManagerInfo mmInfo;
	private RefreshArgumentSupplier gui;
	private String media_mgr_host;
	private boolean displayResultsToGUI = false;
	private BitSet which_data;
	
	public MMWorker(RefreshArgumentSupplier gui, boolean displayResultsToGUI) {
	    this.gui = gui;
	    this.displayResultsToGUI = displayResultsToGUI;
	}
	
	public VolumeInfo[] getVolumes() {
	    if (mmInfo != null) {
		return mmInfo.getVolumes();
	    }
	    return null;
	}
	
	public MediaManagerInfo getMMInfo() {
	    return mmInfo;
	}
	
	public void loadData(String media_mgr_host, Object data_flags) {
	    // which_data is cleared first so that, on an early return, finished() passes null flags
	    // rather than the flags from an earlier load.
	    which_data = null;
	    if (MediaMgmtAction.isBlank(media_mgr_host)) {
		debugPrint("loadData(): ERROR - null media_mgr_host arg.");
		return;
	    }
	    this.media_mgr_host = media_mgr_host;
	    if (data_flags == null) {
		debugPrint("loadData(" + media_mgr_host + "): ERROR - null BitSet Object arg");
		return;
	    }
	    which_data = (BitSet) data_flags;
	    mmInfo = null;
	    MOMServerInfo momserverinfo = MediaMgmt.getMOMServerInfo(media_mgr_host);
	    // BackupExec hosts are not refreshed
	    if (momserverinfo != null && momserverinfo.m_bIsBackupExec) {
		mmInfo = new MediaManagerInfo(media_mgr_host);
		mmInfo.setInfoComplete(false);
		mmInfo.setStatus(37);
		mmInfo.setRecognized(false);
		String msg = MOM.BENotSupportedErrMsg;
		displayErrorMessage(msg);
		return;
	    }
	    if (inMOMmode() && momserverinfo != null && momserverinfo.m_statusCode != 0) {
		mmInfo = new MediaManagerInfo(media_mgr_host);
		mmInfo.setInfoComplete(false);
		mmInfo.setRecognized(false);
		debugPrint("loadData(): " + media_mgr_host + "  is NOT MOM-configured: " + mmInfo);
		String errmsg = momserverinfo.m_errorMessage;
		int status;
		// Statuses 46 and 37 are reported as an unreachable host with status 37. Any other failure
		// is stored as status 70, while the message still shows the original code.
		if (momserverinfo.m_statusCode != 46 && momserverinfo.m_statusCode != 37) {
		    status = 70;
		}
		else {
		    status = 37;
		    errmsg = MOM.getHostUnreachableMsg(media_mgr_host);
		}
		String msg;
		try {
		    Object[] args = new Object[] { (MediaMgmtAction.isBlank(errmsg) ? LocalizedConstants.ERRORMSG_DEFAULT : errmsg),
		    new Integer(momserverinfo.m_statusCode) };
		    msg = MessageFormat.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, args);
		}
		catch (Exception e) {
		    errorPrint("ERROR - problems formatting error message w/ status code.");
		    msg = momserverinfo.m_errorMessage;
		}
		mmInfo.setStatus(status);
		displayErrorMessage(msg);
		return;
	    }
	    debugPrint("loadData(" + media_mgr_host + "): " + RefreshAction.toString(which_data) + "  Starting load....");
	    // Bit 1 means all data and overrides every other bit. Bits 3 to 7 pick up non-volume data
	    // and bit 2 picks up volumes, and both of those can be set together.
	    if (which_data.get(1)) {	// all data
		mmInfo = getMMData(media_mgr_host);
		return;
	    }
	    if (which_data.get(3) || which_data.get(5) || which_data.get(4) || which_data.get(6) || which_data.get(7)) {
		debugPrint("loadData(): Getting non-volume data...");
		mmInfo = getNonVolumeData(media_mgr_host);
	    }
	    if (which_data.get(2)) {	// volumes
		try {
		    debugPrint("loadData(): Getting volume data...");
		    // Asking only for volumes still needs a container, so an empty info is made for the
		    // host.
		    if (mmInfo == null) {
			mmInfo = new MediaManagerInfo(media_mgr_host);
		    }
		    VolumeInfo[] vols = getVolumeData(media_mgr_host);
		    mmInfo.setVolumes(vols);
		}
		catch (NBUCommandExecutionException e) {
		    String error = e.errorMessage;
		    Object[] args = new Object[] { (MediaMgmtAction.isBlank(error) ? LocalizedConstants.ERRORMSG_DEFAULT : error),
		    new Integer(e.statusCode) };
		    displayErrorMessage(MessageFormat.format(vrts.nbu.LocalizedConstants.FMT_MMErrStat, args));
		}
	    }
	}
	
	public void finished() {
	    if (!displayResultsToGUI) {
		return;
	    }
	    if (mmInfo == null) {
		debugPrint("finished(): WARNING - no results to display to GUI");
		return;
	    }
	    debugPrint("finished(): Displaying `" + media_mgr_host + "'s data to GUI");
	    gui.refreshDisplay(mmInfo, which_data);
	    debugPrint("finished(): DONE!");
	}
	
	public void interrupted() {
	    debugPrint("interrupted(): Stopped data load of `" + media_mgr_host + "'");
	    // After an interrupt a placeholder marked incomplete is stored, so finished() still has
	    // something to display.
	    mmInfo = new MediaManagerInfo(media_mgr_host);
	    mmInfo.setInfoComplete(false);
	}
	
	private boolean isMoMMasterServer(String host) {
	    if (MediaMgmtAction.isBlank(host)) {
		return false;
	    }
	    String[] servers = MOM.getServerList();
	    if (servers != null) {
		int len = servers.length;
		for (int i = 0; i < len; i++) {
		    if (!MediaMgmtAction.isBlank(servers[i]) && servers[i].equals(host)) {
			return true;
		    }
		}
		return false;
	    }
	    return false;
	}
	
	private void debugPrint(String msg) {
	    Debug.println(4, "MM.MMWorker-> " + msg, true);
	}
    }
    
    /**
     * Loads the data of one Device host and, if requested,
     * hands the result to the GUI when the load is finished.
     */
    class DHWorker implements LoadInProgressWorker {
	private DeviceHostInfo dhInfo;
	private RefreshArgumentSupplier gui;
	private String device_host;
	private boolean displayResultsToGUI = false;
	
	public DHWorker(RefreshArgumentSupplier gui, boolean displayResultsToGUI) {
	    this.gui = gui;
	    this.displayResultsToGUI = displayResultsToGUI;
	}
	
	public DeviceHostInfo getDHInfo() {
	    return dhInfo;
	}
	
	public void loadData(String device_host, Object data_flags) {
	    if (MediaMgmtAction.isBlank(device_host)) {
		debugPrint("loadData(): ERROR - null device_host arg.");
		return;
	    }
	    dhInfo = null;
	    this.device_host = device_host;
	    debugPrint("loadData(" + device_host + ")");
	    dhInfo = getDHData(device_host);
	}
	
	public void finished() {
	    if (!displayResultsToGUI) {
		return;
	    }
	    if (dhInfo == null) {
		debugPrint("finished(" + device_host + "): WARNING - no results to display to gui");
		return;
	    }
	    debugPrint("finished(): Displaying `" + device_host + "'s data to GUI");
	    gui.refreshDisplay(dhInfo);
	}
	
	public void interrupted() {
	    debugPrint("interrupted(): Stopped data load of `" + device_host + "'");
	    // After an interrupt nothing is stored, so finished() displays nothing for this device
	    // host.
	    dhInfo = null;
	}
	
	private void debugPrint(String msg) {
	    Debug.println(4, "MM.DHWorker-> " + msg, true);
	}
    }
    
    /**
     * Set only by the Frame constructor. When it is set, every public refresh entry point logs a
     * usage error and does nothing.
     */
    private boolean retrieval_only = false;
    
    /**
     * This table is static, so what is learned about a host's vminitlists is shared by all
     * instances and kept for the life of the process.
     */
    private static Hashtable vminitlistsHashtable = new Hashtable(200);
    
    /**
     * The return value from vminitlists when the '-b' flag is not recognized: '4'
     * ***  DO NOT CHANGE VALUE UNLESS YOU KNOW VMINITLISTS USES THIS VALUE !!
     */
    static final int ERROR_UNRECOGNIZED_OPTION = 4;
    
    /**
     * Shows interrupt button on bottom of progress dialog
     */
    private static final boolean USE_INTERRUPT_BUTTON = false;
    
    /**
     *  The Short description of flags for debugging output
     */
    protected static String[] bit_desc = new String[9];
    static {
	bit_desc[0] = "null";
	bit_desc[1] = "ALL_DATA";
	bit_desc[2] = "VOLUMES";
	bit_desc[3] = "NON_VOLUME_DATA";
	bit_desc[4] = "GROUPS";
	bit_desc[5] = "POOLS";
	// Index 6 and index 8 are never set, so toString shows "null" for bit 6.
	bit_desc[7] = "DEVICE_HOSTS";
    }
    
    /**
     *  The AttentionDialog object displayed when the user is requested to
     *  confirm that they would like to proceed with the refresh operation.
     */
    protected AttentionDialog proceedDialog;
    private static String LABEL_PROCEED_WITH_REFRESH = MOM.getRefreshConfirmMsg();
    
    private static final int DIALOG_WIDTH_MEDIUM = 400;
    private static final int DIALOG_HEIGHT_SMALL = 150;
    
    public RefreshAction(ServerRequest server, RefreshArgumentSupplier argsupplier, String command) {
	super(server, argsupplier, command);
	debugHeader = "MM.RefreshAction";
    }
    
    public RefreshAction(ServerRequest server, RefreshArgumentSupplier argsupplier) {
	super(server, argsupplier, "refresh");
	debugHeader = "MM.RefreshAction";
    }
    
    public RefreshAction(RefreshArgumentSupplier argsupplier) {
	super(argsupplier.getServer(), argsupplier, "refresh");
	debugHeader = "MM.RefreshAction";
    }
    
    /**
     * Constructor which uses Frame as arg, meaning that instance is to be used for retrieval
     * of information.
     */
    public RefreshAction(Frame frame) {
	super(frame, "");
	debugHeader = "MM.RefreshAction";
	retrieval_only = true;
    }
    
    /**
     *  Refreshes the data of the objects selected in the GUI.
     *
     * @param  e  action
     */
    public void doAction(ActionEvent e) {
	if (retrieval_only) {
	    errorPrint("doAction(): USAGE ERROR - This instance can do only retrieval.");
	    return;
	}
	
	debugPrint("doAction(): BEGIN");
	gui.setWaitCursor(true);
	Object[] selected_objects = gui.getSelectedObjects();
	// Refresh everything if:
	//	the GUI didn't return an array or the array was empty
	//      OR
	//	NOT in MOM mode AND the 1st object-in-array is not null AND that first object is not an instance of DeviceHostInfo
	//      OR
	//  	MOM mode AND the first object is not null AND is a MOM object 
	//
	if (   (selected_objects == null || selected_objects.length < 1)
	    || (!inMOMmode() && selected_objects[0] != null && !(selected_objects[0] instanceof DeviceHostInfo))
	    || (inMOMmode()  && selected_objects[0] != null && isMOMObject(selected_objects[0]))
	    ) {
	    debugPrint("doAction(): REFRESH ALL");
	    refreshAllData(); // refresh All data
	    debugPrint("doAction(): END");
	    gui.setWaitCursor(false);
	    return;
	}
	
	// refresh only the selected items.
	// prepare hashtable for holding hostnames
	Hashtable hash1_mediamgr_hosts = new Hashtable(10);	// for Media Managers
	Hashtable hash2_dev_hosts = new Hashtable(50);	// for standalone Device hosts
	// if Volumes are selected, refresh their Media Manager:
	if (selected_objects[0] != null && (selected_objects[0] instanceof VolumeInfo)) {
	    MediaManagerInfo mm_object = gui.getSelectedMediaManager();
	    if(mm_object != null) {
		hash1_mediamgr_hosts.put(mm_object.getHostname(), mm_object.getHostname());
	    }
	}
	// go through rest of selected objects if any, and add them the appropriate 
	// hashtable of unique objects to refresh
	int st_len = selected_objects.length;
	debugPrint("doAction(): #selected objects: " + st_len);
	for (int i = 0; i < st_len; i++) {
	    if (selected_objects[i] != null) {
		if (selected_objects[i] instanceof MediaManagerInfo) {
		    String sname = ((MediaManagerInfo)(selected_objects[i])).getHostname();
		    hash1_mediamgr_hosts.put(sname, sname);
		}
		else if (selected_objects[i] instanceof DeviceHostInfo){
		    String sname = ((DeviceHostInfo)(selected_objects[i])).getHostname();
		    hash2_dev_hosts.put(sname, sname);
		}
		else if (selected_objects[i] instanceof VolumeInfo) {	// the first arg instanceof Volume has
		    ;							// already been handled.
		}
		else if (selected_objects[i] instanceof VolumeHost) {
		    MediaManagerInfo mm = ((VolumeHost)(selected_objects[i])).getMediaManager();
		    if (mm != null) {
			String host = mm.getHostname();
			hash1_mediamgr_hosts.put(host, host);
		    }
		}
	    }
	}
	// A selected host is always fully reloaded, bit 1, whatever kind of object was selected.
	BitSet b = new BitSet(8);	// to do refresh for all items.
	b.set(1);
	
	Enumeration mm_hosts = hash1_mediamgr_hosts.elements();
	int counter = 0;
	// The user is only asked to confirm when two or more media managers would be loaded.
	if (hash1_mediamgr_hosts.size() >= 2) {
	    if (!proceedWithRefresh()) {
		debugPrint("doAction(): User canceled refresh operation");
		gui.setWaitCursor(false);
		return;
	    }
	}
	while (mm_hosts.hasMoreElements()) {
	    String sname = (String)(mm_hosts.nextElement());
	    debugPrint("doAction(): refreshing Media Manager #" + counter + "  `" + sname + "'");
	    counter++;
	    LoadInProgressMessage msg = new LoadInProgressMessage(gui.getFrame(), true, USE_INTERRUPT_BUTTON);
	    msg.startLoad(sname, b, new MMWorker(gui, true));
	    msg.dispose();
	    msg = null;
	}
	
	// now refresh each selected Device Host
	Enumeration devel = hash2_dev_hosts.elements();
	int lccounter = 0;
	while (devel.hasMoreElements()) {
	    String dh_host = (String)(devel.nextElement());
	    debugPrint("doAction(): refreshing Device Host #" + lccounter + "  `" + dh_host + "'");
	    lccounter++;
	    getFreshDeviceHostData(dh_host, true);	// will handle updating MMDisplay's attrib of device hosts
	}
	gui.setWaitCursor(false);
	debugPrint("doAction(): END");
    }
    
    /**
     * Force a fresh query of the data for
     * all known Media Manager objects that
     * are recognized and connected.
     * When not in MOM mode, only the selected
     * Media Manager is refreshed.
     */
    private void refreshAllData() {
	if (inMOMmode()) {
	    MediaManagerInfo[] mm_objects = gui.getMediaManagers();
	    if (mm_objects == null) {
		debugPrint("refreshAllData(): ERROR - gui.getMediaManagers() returned null; no media managers to refresh.");
		return;
	    }
	    int len = mm_objects.length;
	    int num_refreshable_mediamgrs = 0;
	    for (int i = 0; i < len; i++)
		if (mm_objects[i] != null && mm_objects[i].isRecognized() && mm_objects[i].getStatus() != -81) { // -81 = unconnected to master
		    num_refreshable_mediamgrs++;
		}
	    debugPrint("refreshAllData(): MOM-mode. #RefreshableMediaManagers: " + num_refreshable_mediamgrs);
	    // Both skip conditions must stay the same as in the loop below, or the count that decides
	    // whether to ask the user will not match the hosts that are actually refreshed.
	    if (num_refreshable_mediamgrs < 2) {
		// confirmation is only requested when there are at least 2 MM to refresh
	    }
	    else {
		if (!proceedWithRefresh()) {
		    debugPrint("refreshAllData(): User canceled refresh operation");
		    gui.setWaitCursor(false);
		    return;
		}
	    }
	    BitSet b = new BitSet(8); 	// to do refresh for all items.
	    b.set(1);
	    for (int i = 0; i < len; i++) {
		if (mm_objects[i] == null) {
		    continue;
		}
		if (!mm_objects[i].isRecognized()) {
		    debugPrint("refreshAllData(): not refreshing unrecognized mm `" + mm_objects[i].getHostname() + "'");    
		}
		else if (mm_objects[i].getStatus() == -81) {
		    debugPrint("refreshAllData(): not refreshing unconnected master `" + mm_objects[i].getHostname() + "'");
		}
		else {
		    debugPrint("refreshAllData(): Refreshing  mm # " + i + " `" + mm_objects[i].getHostname() + "'");
		    refreshData(mm_objects[i].getHostname(), b);
		}
	    }//for
	}//if(in MOM mode)
	else {  // not MOM mode
	    MediaManagerInfo mm = gui.getSelectedMediaManager();
	    if (mm == null) {
		debugPrint("refreshData(): non-MOM-mode ERROR - null Media Manager");
		return;
	    }
	    String host = mm.getHostname();
	    BitSet b = new BitSet(8); 	// to do refresh for all items.
	    b.set(1);
	    refreshData(host, b);
	}
    }
    
    /**
     *  Refreshes all parameters/data for the specified machine.
     *
     * @param  host  The name of machine to refresh data for.
     */
    public void refreshData(String host) {
	if (retrieval_only) {
	    errorPrint("doAction(): USAGE ERROR - This instance can do only retrieval.");
	    return;
	}
	
	BitSet b = new BitSet(8);	// to do refresh for all items.
	b.set(1);
	refreshData(host, b);
    }
    
    /*
     * helper method for refresh debugging output. - shows short description of flags in given BitSet
     */
    public static String toString(BitSet bset) {
	int i=0;
	StringBuffer buff = new StringBuffer(50);
	if (bset == null) {
	    return "";
	}	     
	// At most bits 0 to 7 are shown. Any higher bit is ignored.
	for (i=0; i<bset.size() && i<8; i++) {
	    if (bset.get(i)) {	       
		buff.append(" ");
		buff.append(bit_desc[i]);
	    }
	}
	return buff.toString();
    }
    
    /**
     *  Refreshes specified data for the specified machine.
     *
     * @param  host  The name of machine to refresh data for.
     * @param  bset  A BitSet describing which data should be refreshed.
     *               The bit numbers are described in bit_desc.
     */
    public void refreshData(String host, BitSet bset) {
	
	if (retrieval_only) {
	    errorPrint("doAction(): USAGE ERROR - This instance can do only retrieval.");
	    return;
	}
	
	refreshData(host, bset, true);
    }
    
    /**
     *  Refreshes specified data for the specified machine.
     *
     * @param  host  The name of machine to refresh data for.
     * @param  bset  A BitSet describing which data should be refreshed.
     *               The bit numbers are described in bit_desc.
     * @param use_interruptable_refresh A boolean indicating if the refresh runs
     *                                   in a progress dialog.
     */
    public void refreshData(String host, BitSet bset, boolean use_interruptable_refresh) {
	if (retrieval_only) {
	    errorPrint("doAction(): USAGE ERROR - This instance can do only retrieval.");
	    return;
	}
	if (MediaMgmtAction.isBlank(host)) {
	    debugPrint("refreshData(): ERROR - null/blank argument");
	    return;
	}
	debugPrint("refreshData(" + host + "): BitSet: " + bset + "  " + toString(bset));
	// Without the progress dialog, the worker runs in the calling thread and the results are
	// passed to the GUI at once.
	if (use_interruptable_refresh) {
	    LoadInProgressMessage msg = new LoadInProgressMessage(gui.getFrame(), true, USE_INTERRUPT_BUTTON);
	    msg.startLoad(host, bset, new MMWorker(gui, true));
	    msg.dispose();
	    msg = null;
	}
	else {
	    MMWorker worker = new MMWorker(gui, true);
	    worker.loadData(host, bset);
	    worker.finished();
	}
    }
    
    
    /**
     * Display the 'Proceed with Refresh?' dialog.  
     * [Don't bother the user if only one thing will be refreshed].
     *
     * @return true if user says to proceed with refresh. Otherwise false.
     */
    private boolean proceedWithRefresh() {
	if (proceedDialog == null) {
	    String[] buttonlabels = new String[2];
	    buttonlabels[0] = vrts.LocalizedConstants.BT_Yes;
	    buttonlabels[1] = vrts.LocalizedConstants.BT_No;
	    try {
		proceedDialog = new AttentionDialog(gui.getFrame(), LABEL_PROCEED_WITH_REFRESH, buttonlabels, DIALOG_WIDTH_MEDIUM, DIALOG_HEIGHT_SMALL);
		proceedDialog.setTitle(DIALOG_TITLE);
	    }
	    catch (Exception e) {
		e.printStackTrace(Debug.out);
		debugPrint("proceedWithRefresh(): ERROR - unable to create dialog");
	    }
	}
	// If the dialog cannot be built, the refresh goes ahead without asking.
	if (proceedDialog == null) {
	    debugPrint("proceedWithRefresh(): ERROR - null dialog");
	    return true;
	}
	synchronized(proceedDialog) {
	    proceedDialog.setVisible(true);
	    // Any answer but the first button, Yes, including closing the dialog, cancels.
	    if (proceedDialog.getSelectedButtonIndex() != 0) {
		return false;
	    }
	    else {
		return true;
	    }
	}
    }
    
    /**
     *  Specialized instances of MediaMgmtAction can use this method to get a fresh
     * Media Manager object, much as `doAction' would but manner of request may differ.
     * May return null if an error occurs.
     */
    public MediaManagerInfo getFreshMediaManagerData(String mm_host) {
	if (retrieval_only) {
	    errorPrint("doAction(): USAGE ERROR - This instance can do only retrieval.");
	    return null;
	}
	debugPrint("getFreshMediaManagerData(" + mm_host + ")");
	LoadInProgressMessage msg = new LoadInProgressMessage(gui.getFrame(), true, USE_INTERRUPT_BUTTON);
	MMWorker worker = new MMWorker(gui, false);
	BitSet b = new BitSet(8);	// to do refresh for all items.
	b.set(1);
	// Results are not pushed to the GUI here. The caller gets the loaded info, which can be null
	// or incomplete.
	msg.startLoad(mm_host, b, worker);
	msg.dispose();
	msg = null;
	return worker.getMMInfo();
    }
    
    
    /**
     * Retrieve all Media Manager data for specified Media Manager host.
     * Called from the MMWorker (runnable object which is called to get the data).
     *
     */
    private MediaManagerInfo getMMData(String mediamgr_host) {
	MediaManagerInfo mm = null;
	String error = null;
	int error_code = 0;
	mm = getNonVolumeData(mediamgr_host);
	error = null;
	// -80 is treated like success, so volumes are fetched. Any other status skips volumes and
	// marks the info unrecognized. A null result from getNonVolumeData, for a blank host or a
	// null reply, is returned as null.
	if (mm == null) {
	    debugPrint("getMMData(" + mediamgr_host + "): ERROR - no non-volume data");
	    return null;
	}
	switch (mm.getStatus()) {
	case -80:
	case 0:
	    error_code = 0;
	    try {
		mm.setVolumes( getVolumeData(mediamgr_host) );
		mm.setInfoComplete(true);
	    } catch (NBUCommandExecutionException e) {
		error = e.errorMessage;
		error_code = e.statusCode;
		debugPrint("getMMData(" + mediamgr_host + "): ERROR while retrieving volume data: " + error + "  (error=" + error_code + ")");
		Object[] args = new Object[] { (MediaMgmtAction.isBlank(error) ? LocalizedConstants.ERRORMSG_DEFAULT : error), 
		new Integer(e.statusCode) };
		displayErrorMessage(  MessageFormat.format(vrts.nbu.LocalizedConstants.FMT_MMErrStat, args)  );
	    }
	    break;
	default:
	    debugPrint("getMMData(" + mediamgr_host + "): not bothering to retrieve volume data due to earlier query error.");
	    mm.setInfoComplete(false);
	    mm.setRecognized(false);
	    break;
	}
	debugPrint("getMMData(" + mediamgr_host + "): " + mm);
	return mm;
    }
    
    
    /**
     * Returns the stored flag indicating if the Media Manager host
     * is a new type. If the host data is not cached in the hashtable,
     * we return true by default, with not insert of a corresponding
     * hashtable entry indicating this -- because the default is always
     * the most likely.
     * If the Boolean value stored in the hashtable is not a Boolean (bug)
     * then we return the default: true, but do issue a warning
     * of the possible bug (hashtable curruption).
     *
     */
    private synchronized boolean hasNewVMINITLISTS(String media_mgr_host) {
	// A host with no cached entry counts as new, so the first query always tries the newer flags.
	// Nothing is stored until a host is found to be old.
	Object hashdata = vminitlistsHashtable.get(media_mgr_host);
	if (hashdata == null) {
	    return true;
	}
	else {
	    if (hashdata instanceof Boolean) {
		return ((Boolean)hashdata).booleanValue();
	    }
	    else {
		debugPrint("hasNewVMINITLISTS(): POSSIBLE BUG: hashtable value is not a Boolean");
		return true;
	    }
	}
    }
    
    /**
     * Stores the flag indicating if the Media Manager host
     * is the newer type so that we can avoid a subsequent
     * useless query to determine this.
     */
    private synchronized void hasNewVMINITLISTS(String media_mgr_host, boolean value) {
	vminitlistsHashtable.put(media_mgr_host, (new Boolean(value)));
    }
    
    
    /**
     * Retrieve all non-volume data for specified Media Manager host.
     *
     * @param device_host Name of Media Manager host to retrieve data about.
     */
    private MediaManagerInfo getNonVolumeData(String device_host) {
	if (MediaMgmtAction.isBlank(device_host)) {
	    errorPrint("getNonVolumeData(): ERROR - null/empty argument."); // may occur if Media Manager's hostname is null for some reason
	    return null;
	}
	debugPrint("getNonVolumeData(" + device_host + ")");
	try {
	    // The result is thrown away. Only the side effect of the call is wanted, and an empty
	    // cache is ignored.
	    OVMedia.getExternalAttributes(device_host);
	} catch (EmptyCacheException e) {
	}
	StringBuffer buff = new StringBuffer(30);
	buff.append("\"");
	buff.append(MediaMgmt.NBVM_ADMINCMD_PATH);
	buff.append("vminitlists\" -h ");
	buff.append(device_host);
	buff.append(" -javalist ");
	buff.append(" -verbose ");
	String nb_vmd30_cmdline = buff.toString();
	boolean try_old_vminitlists_executable = false;
	// When this stays false, every device host parsed from the reply gets status -81 and is marked
	// incomplete, instead of using the status from the reply.
	boolean has_info_about_devhost_status = false;
	// An old host does not get "-b", but its reply is still read as holding real device host
	// status, the same as after the retry below.
	if ( hasNewVMINITLISTS(device_host) ) {
	    buff.append(" -b ");
	    try_old_vminitlists_executable = true;	// retry without '-b' if it isn't recognized
	}
	else {
	    has_info_about_devhost_status = true;
	}
	
	Timer.start("MM.getNonVolumeData");
	ServerRequestPacket packet = sendToServer(buff.toString()); // execute server request
	debugPrint("RECEIVED SERVER REPLY: " + packet);
	// Only a host not yet marked as old gets "-b"; when that host answers with
	// ERROR_UNRECOGNIZED_OPTION the host is marked old and the command is sent again without "-b",
	// so the next call skips the failing first try.
	if (try_old_vminitlists_executable && packet != null && packet.statusCode == ERROR_UNRECOGNIZED_OPTION) {	// older version of vminitlists??
	    has_info_about_devhost_status = true;
	    debugPrint("getNonVolumeData(): MEDIA MGR HOST " + device_host + " USES OLDER VMINITLIST EXECUTABLE.");
	    hasNewVMINITLISTS(device_host, false);
	    // The retry uses the line built before "-b" was appended, so it matches the old command
	    // exactly.
	    packet = sendToServer(nb_vmd30_cmdline); // execute server request
	    debugPrint("getNonVolumeData(): RECEIVED SERVER REPLY: " + packet);
	}
	buff = null;
	MediaManagerInfo mm = createMediaManagerInfo(device_host, packet, has_info_about_devhost_status );
	Timer.stop("MM.getNonVolumeData", device_host);
	return mm;
    }
    
    
    
    
    /**
     * Retrieve specified data for specified Device host.
     *
     * @param device_host Name of Device host to retrieve data about.
     */
    public DeviceHostInfo getFreshDeviceHostData(String device_host) {
	if (retrieval_only) {
	    errorPrint("doAction(): USAGE ERROR - This instance can do only retrieval.");
	    return null;
	}
	return getFreshDeviceHostData(device_host, false);
    }
    
    public DeviceHostInfo getFreshDeviceHostData(String device_host, boolean update_MMDisplays_DeviceHosts) {
	if (retrieval_only) {
	    errorPrint("doAction(): USAGE ERROR - This instance can do only retrieval.");
	    return null;
	}
	debugPrint("getFreshDeviceHostData(" + device_host + ")");
	LoadInProgressMessage msg = new LoadInProgressMessage(gui.getFrame(), true, USE_INTERRUPT_BUTTON);
	DHWorker dhworker = new DHWorker(gui, update_MMDisplays_DeviceHosts);
	msg.startLoad(device_host, null, dhworker);
	msg.dispose();
	msg = null;
	return dhworker.getDHInfo();
    }
    
    
    /**
     * Retrieve data for specified Device host.
     *
     * @param device_host Name of Device host to retrieve data about.
     */
    private DeviceHostInfo getDHData(String device_host) {
	if (MediaMgmtAction.isBlank(device_host)) {
	    errorPrint("getDHData(): ERROR - null/blank device_host argument");
	    return null;
	}
	debugPrint("getDHData(device_host=" + device_host + ")");

	// see if this host is BackupExec.  If so, don't even query it.
	MOMServerInfo momserverinfo = null;
	momserverinfo = MediaMgmt.getMOMServerInfo(device_host);

	if (momserverinfo != null && momserverinfo.m_bIsBackupExec) {
	    DeviceHostInfo dh = new DeviceHostInfo(device_host);
	    dh.setInfoComplete(false);
	    dh.setStatus(70);    	// refresh at BE device host level is not supported
	    dh.setRecognized(false);		// needed to stop refresh button from being enabled
	    return dh;
	}
	if (momserverinfo == null) {
	    debugPrint("getDHData(" + device_host + "): WARNING - null MOMServerInfo object; unable to determine gender (BE/NBU); assuming NBU");
	}
	else {
	    debugPrint("getDHData(): MOMServerInfo: BE=" + momserverinfo.m_bIsBackupExec + " status=" + momserverinfo.m_statusCode + "  errMsg=[" + momserverinfo.m_errorMessage + "]");
	}
	StringBuffer buff = new StringBuffer(30);
	buff.append("\"");
	buff.append(MediaMgmt.NBVM_ADMINCMD_PATH);
	buff.append("vminitlists\" -h ");
	buff.append(device_host);
	buff.append(" -javalist ");
	buff.append(" -verbose ");
	String old_vmd_cmdline = buff.toString();
	if ( hasNewVMINITLISTS(device_host) ) {
	    buff.append(" -devhost ");    // if it's new version, we can query the device host individually
	    buff.append(device_host);
	}
	
	Timer.start("MM.getDHData");
	ServerRequestPacket packet = sendToServer(buff.toString());
	debugPrint("getDHData(): RECEIVED SERVER REPLY: " + packet);
	// Unlike getNonVolumeData, this retries on status 4 even when "-devhost" was never added. For
	// a host already marked old, a status 4 reply to the plain command leads to a second identical
	// request.
	if ( packet != null && packet.statusCode == ERROR_UNRECOGNIZED_OPTION ) { // vminitlists is of old version
	    hasNewVMINITLISTS(device_host, false);
	    debugPrint("getDHData(): HOST " + device_host + " USES OLDER VMINITLIST EXECUTABLE.");
	    packet = sendToServer(old_vmd_cmdline);
	}
	// A reply that is null becomes status -2 and incomplete, so callers always get an object and
	// never null for a host name that is not blank.
	if (packet == null) {
	    DeviceHostInfo dhinfo = new DeviceHostInfo(device_host);
	    dhinfo.setStatus(-2);
	    dhinfo.setInfoComplete(false);
	    return dhinfo;
	}
	if (packet.statusCode != 0) {    // the standard cant-query-hostname thing
	    debugPrint("getDHData(): PACKET INDICATED FAILURE");
	    DeviceHostInfo dh = new DeviceHostInfo(device_host);
	    dh.setStatus(packet.statusCode);
	    dh.setInfoComplete(false);
	    return dh;
	}
	DeviceHostInfo dh = createDeviceHostInfo(device_host, packet);
	Timer.stop("MM.getDHData", "host = " + device_host);
	return dh;
    }
    
    
    
    
    /**
     * Retrieves Volume data.
     *
     * @param device_host  Name of Device host to query for volume data.
     * @exception vrts.nbu.NBUCommandExecutionException
     *                             Wrapper for an nbvolmgr error. All information
     *                             about the error is included (status code, errormessage, etc.).
     */
    public VolumeInfo[] getVolumeData(String device_host) throws NBUCommandExecutionException {
	if (MediaMgmtAction.isBlank(device_host)) {
	    debugPrint("getVolumeData(): ERROR - null/blank hostname arg");
	    return null;
	}
	debugPrint("getVolumeData(): for host " + device_host);
	
	StringBuffer buff = new StringBuffer(200);
	buff.append("\"");
	buff.append(MediaMgmt.NBVM_ADMINCMD_PATH);
	buff.append("vmquery\" -h ");
	buff.append(device_host);
	buff.append(" -a -j ");
	Timer.start("MM.refreshVolumeData");
	ServerRequestPacket packet = sendToServer(buff.toString());
	debugPrint("getVolumeData(): RECEIVED SERVER REPLY: " + packet);
	if (packet == null) {
	    return null;
	}
	String title = null;
	int tot_vols = 0;
	VolumeInfo[] vols = parseVolumes(packet.dataFromServer);
	tot_vols = (vols != null) ? vols.length : 0;
	title = "#volumes = " + tot_vols;
	debugPrint(title);
	Timer.stop("MM.refreshVolumeData", title);
	// The volumes are parsed and counted before the status check, but when the status is not zero
	// they are thrown away and the exception is thrown instead.
	if (packet.statusCode != 0) {	// -- error 30, etc. querying volumes.
	    debugPrint("PACKET INDICATED FAILURE: statusCode=" + packet.statusCode);
	    
	    // Status 70 replaces the server text with the localized "daemon down" message.
	    if (packet.statusCode == 70) {
		NBUCommandExecutionException e = new NBUCommandExecutionException(packet);
		e.errorMessage = LocalizedConstants.ERRORMSG_VMD_DAEMON_DOWN;
		throw e;
	    } else {
		throw new NBUCommandExecutionException(packet);
	    }
	    
	}
	return vols;
    }
    
    
    private VolumeInfo[] parseVolumes(String[] output) {
	Timer.start("parseVolumes");
	int tot_output_lines = 0;
	int i = 0;
	
	if (output != null)
	    tot_output_lines = output.length;
	debugPrint("parseVolumes(): #lines returned by server including 3 line header) is " + tot_output_lines);
	Vector v = new Vector();
	VolumeInfo[] vol_array = null;
	String line = null;
	for (i = 0; i < tot_output_lines; i++) {
	    line = output[i];
	    if (line == null) {
		debugPrint("parseVolumes(): NULL LINE:  #" + i);
		continue;
	    }
	    else if (line.startsWith("VOLUME")) {
		VolumeInfo vi = new VolumeInfo(line);
		v.addElement(vi);
		vi = null;
	    }
	    else if (line.startsWith("HEADER")) {
		// headers are not logged
	    }
	    else {
		debugPrint("parseVolumes(): INVALID LINE (#" + i + "): [" + line + "]\n");
	    }
	}
	// Returns null, not an empty array, when no VOLUME lines are found.
	if (v.size() > 0) {
	    vol_array = new VolumeInfo[v.size()];
	    v.copyInto(vol_array);
	}
	debugPrint("parseVolumes(): DONE.");
	Timer.stop("parseVolumes", " #volumes = " + v.size());
	return vol_array;
    }
    
    
    private MediaManagerInfo createMediaManagerInfo(String device_host, ServerRequestPacket info, boolean has_info_about_devhost_status) {
	if (MediaMgmtAction.isBlank(device_host)) {
	    return null;
	}
	if (info == null) {
	    return null;
	}
	debugPrint("createMediaManagerInfo(packet, has_dev-host-data?=" + has_info_about_devhost_status + "): " + device_host);
	MediaManagerInfo mminfo = new MediaManagerInfo(device_host);
	mminfo.setStatus(info.statusCode);
	// Any status above 165 is shown to the user and returns an info that has only its status set.
	// Lower nonzero codes still go on to parsing.
	if (info.statusCode > 165) {
	    Object[] args = new Object[] { (MediaMgmtAction.isBlank(info.errorMessage) ? LocalizedConstants.ERRORMSG_DEFAULT : info.errorMessage),
	    new Integer(info.statusCode) };
	    displayErrorMessage(MessageFormat.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, args));
	    return mminfo;
	}
	ExternalAttributes ea;
	try {
	    ea = OVMedia.getExternalAttributes(device_host);
	    debugPrint("ExternalAttributes for " + device_host + "\n\t" + ea.toString(true));
	} catch (EmptyCacheException e) {
	    // If the cache is empty the defaults are used, so ea is never null below.
	    ea = ExternalAttributes.getDefaults();
	}
	// If the reply has no data, the info keeps the reply's status and has no pools, groups or
	// device hosts.
	if (info.dataFromServer == null) {
	    return mminfo;
	}
	String dhhostname = "";
	Vector pools = new Vector(10);    		// vector of VolumePools
	Vector groups = new Vector(10);
	Vector tempDeviceHosts = new Vector(10);
	
	Vector def_dev_host_lines = new Vector(30);
	Vector mobs = new Vector(30);
	
	VolumePoolInfo[] pool_array = null;
	VolumeGroupInfo[] group_array = null;
	int i = 0;
	int lastIdx = info.dataFromServer.length;
	for (i = 0; i < lastIdx; i++) {
	    String line = info.dataFromServer[i];
	    if (line == null) {
		continue;
	    }
	    line = line.trim();
	    if (line.startsWith("VOLGROUP")) {
		// creates Volume Group object for given host and stores them.
		groups.addElement(new VolumeGroupInfo(line));
	    }
	    else if (line.startsWith("VOLPOOL")) {
		// creates Volume Pool object for given host and stores them.
		pools.addElement(new VolumePoolInfo(line));
	    }
	    else if (line.startsWith("DEVICEHOST")) {
		String[] htokens = tokenize(line);
		if (htokens == null) {
		    debugPrint("createMediaManagerInfo(): tokenize(line=" + line + ") returned null");
		    continue;
		}
		// if one token after start of line, set up the beginnig parts of device host obj
		// to be filled out when other lines in query read.
		if (htokens.length == 2) {
		    dhhostname = htokens[1];
		    def_dev_host_lines.removeAllElements();		// consider this line the start of a new device
		}						// host info to follow.
		else if (htokens.length == 4 && htokens[2].equals("STATUS") && htokens[1].equals(dhhostname)) {
		    DeviceHostInfo dh = new DeviceHostInfo(dhhostname);
		    
		    String status = htokens[3];
		    if (has_info_about_devhost_status) {
			dh.setStatus(status);
		    }
		    else {
			dh.setStatus(-81);
		    }
		    
		    if (def_dev_host_lines.size() != 0) {	// if device host info. to follow, store it in D-H obj
			String[] def_dev_host_fields = new String[def_dev_host_lines.size()];
			def_dev_host_lines.copyInto(def_dev_host_fields);
			dh.initFields(def_dev_host_fields);
			def_dev_host_lines.removeAllElements();
		    }
		    dh.setInfoComplete(has_info_about_devhost_status);
		    tempDeviceHosts.addElement(dh);
		    // Clearing the name means a second STATUS line for the same host, with no new opening
		    // line, will not match.
		    dhhostname = "";		// clean out and prepare for next device host.
		}
		else {
		    debugPrint("createMediaManagerInfo(): ERROR - INVALID LINE!! line=" + line);
		    if (! (htokens.length == 4 || htokens.length == 2)) {
			debugPrint("createMediaManagerInfo(): ERROR - not enough or too little tokens");
		    }
		    if (htokens.length == 4 && !htokens[2].equals("STATUS")) {
			debugPrint("createMediaManagerInfo(): ERROR - 3rd token is not \"STATUS\" ");
		    }
		    if (htokens.length == 4 && !htokens[1].equals(dhhostname)) {
			debugPrint("createMediaManagerInfo(): ERROR - hostname token (#2) is not a match for start line.");
		    }
		}
	    }//if
	    else {
		// Every line that is not a group, pool or DEVICEHOST line is buffered as a device host
		// field, whatever its content.
		def_dev_host_lines.addElement(line);
	    }
	}//for
	if (pools.size() > 0) {
	    pool_array = new VolumePoolInfo[pools.size()];
	    pools.copyInto(pool_array);
	    mminfo.setVolumePools(pool_array);
	}
	
	if (groups.size() > 0) {
	    group_array = new VolumeGroupInfo[groups.size()];
	    groups.copyInto(group_array);
	    
	    mminfo.setVolumeGroups(group_array);
	}
	// If remote hosts are not allowed, the parsed device hosts are dropped. A separate getDHData
	// query for the media manager host itself takes their place, which means one more server round
	// trip.
	if (ea.allowRemoteHosts) {
	    if (tempDeviceHosts.size() > 0) {
		DeviceHostInfo[] devhost_array = new DeviceHostInfo[tempDeviceHosts.size()];
		tempDeviceHosts.copyInto(devhost_array);
		mminfo.setDeviceHosts(devhost_array);
	    }
	} else {
	    DeviceHostInfo dhi[] = new DeviceHostInfo[1];
	    dhi[0] = this.getDHData(device_host);
	    mminfo.setDeviceHosts(dhi);
	}
	return mminfo;
    }
    
    
    
    
    /*
     * Builds the DeviceHostInfo of the given device host from the
     * vminitlists output in the packet.
     */
    private DeviceHostInfo createDeviceHostInfo(String device_host, ServerRequestPacket info) {
	if (MediaMgmtAction.isBlank(device_host)) {
	    return null;
	}
	if (info == null) {
	    return null;
	}
	DeviceHostInfo dh = new DeviceHostInfo(device_host);
	dh.setStatus(info.statusCode);
	if ( info.dataFromServer == null || info.dataFromServer.length < 1 ) {
	    return dh;
	}
	Vector def_dev_host_lines = new Vector(30);
	String line = null;
	int lastIdx = info.dataFromServer.length;
	for (int i = 0; i < lastIdx; i++) {
	    line = info.dataFromServer[i];
	    debugPrint("createDeviceHostInfo() line#" + i + " = " + line );
	    if (MediaMgmtAction.isBlank(line)) {
		continue;
	    }
	    line = line.trim();
	    if (line.startsWith(("DEVICEHOST"))) {
		String[] htokens = tokenize(line);
		if (htokens == null) {
		    debugPrint("createDeviceHostInfo(): tokenize(line=" + line + ") returned null");
		    continue;
		}
		
		// if one token after start of line, set up the beginning parts of device host obj
		// to be filled out when other lines in query read.
		if (htokens.length == 2) {
		    // A start line for another host does not clear the buffer, so lines from that host's
		    // block can be carried into this host's fields.
		    if (htokens[1].equals(device_host)) {
			def_dev_host_lines.removeAllElements();
		    }
		}	
		else if (htokens.length == 4 && htokens[2].equals("STATUS") && htokens[1].equals(device_host)) {
		    DeviceHostInfo mo = new DeviceHostInfo(device_host);
		    String status = htokens[3];
		    mo.setStatus(status);
		    // Only the text "0" marks the info complete. Any other status leaves it incomplete,
		    // while the status is still set.
		    if (status.equals("0")) {	// status code 0 means the device host info is complete
			mo.setInfoComplete(true);
		    }
		    
		    if (def_dev_host_lines.size() != 0) {	// if device host info. to follow, store it in D-H obj
			String[] def_dev_host_fields = new String[def_dev_host_lines.size()];
			def_dev_host_lines.copyInto(def_dev_host_fields);
			mo.initFields(def_dev_host_fields);
			def_dev_host_lines.removeAllElements();
		    }										
		    // Returns at the first matching STATUS line, so later lines are ignored.
		    return mo;
		}// if
		else {
		    if (! (htokens.length == 4 || htokens.length == 2)) {
			debugPrint("createDeviceHostInfo(): ERROR - INVALID LINE!! line=" + line);
			debugPrint("createDeviceHostInfo(): ERROR - not enough or too little tokens");
		    }
		    if (htokens.length == 4 && !htokens[2].equals("STATUS")) {
			debugPrint("createDeviceHostInfo(): ERROR - 3rd token is not \"STATUS\" ");
		    }
		}//else
	    } //if (startsWith....)
	    else {
		def_dev_host_lines.addElement(line);
	    }
	}// for(i= 0...)    
	// Reached when no matching STATUS line was found. The result then carries only the packet
	// status.
	debugPrint("createDeviceHostInfo(): ERROR - shouldn't have hit end of method.");
	return dh;
    }
    private boolean isMOMObject(Object obj) {
	if (obj == null) {
	    return false;
	}
	// Only the exact String "MOM-object" counts. Any other object or text is false.
	if (!(obj instanceof String)) {
	    return false; 
	}
	String s = (String)obj;
	if (MediaMgmtAction.isBlank(s)) {
	    return false;
	}
	return s.equals("MOM-object");
    }
    
    
    /**
     * Creates a simulated server reply for the given command line.
     * @return ServerRequestPacket
     */
    protected ServerRequestPacket createDummyPacket(String[] args) {
	if (args == null) {
	    return super.createDummyPacket(null);
	}
	// Only the first argument is looked at, and a command is matched by the tool name it contains.
	String cmdline = args[0];
	debugPrint("createDummyPacket(cmdline=" + cmdline + ")");
	if (cmdline.indexOf("vmquery") != -1) {
	    return loadDummyPacket("vmquery.out");	 
	}
	else if (cmdline.indexOf("vminitlists") != -1) {
	    return loadDummyPacket("vminitlists.out");	 
	}
	else {
	    debugPrint("createDummyPacket(cmdline=" + cmdline + ") - ERROR unknown cmdline");
	    return super.createDummyPacket(null);
	}
    }//createDummyPacket(String)
}

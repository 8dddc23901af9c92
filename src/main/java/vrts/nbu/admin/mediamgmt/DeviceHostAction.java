package vrts.nbu.admin.mediamgmt;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.NBUCommandExecutionException;

/**
 *   Adds or deletes device hosts for a Media Manager.
 */
public final class DeviceHostAction extends MediaMgmtAction {

    private InputTextDialog enterDialog; // reusable single-line text entry
    private static int ADD_HOST = 1;
    private static int DELETE_HOST = 2;


    /**
     *   Constructs a DeviceHostAction object that adds device hosts
     *   for a Media Manager.
     *   
     *   @param     rpPortIn   the server request object
     *   @param     refreshIn  a reference to an object that implements the
     *                         RefreshArgumentSupplier used to refresh data
     */
    public DeviceHostAction(ServerRequest rpPortIn, 
			    RefreshArgumentSupplier refreshIn) {
	super(rpPortIn, refreshIn, "add-device-host");
	debugHeader = "MM.DeviceHostAction";
    }

    /**
     *   Constructs a DeviceHostAction object that can add or delete 
     *   device hosts for the selected Media Manager.
     *   
     *   @param     rpPortIn   the server request object
     *   @param     refreshIn  a reference to an object that implements the
     *                         RefreshArgumentSupplier used to refresh data
     *   @param     actionCode is used to direct what action shall be executed
     *              "add-device-host" or "delete-device-host"
     */
    public DeviceHostAction(ServerRequest rpPortIn, 
			    RefreshArgumentSupplier refreshIn, 
			    String actionCode) {

	super(rpPortIn, refreshIn, actionCode);
	debugHeader = "MM.DeviceHostAction";

    }


    /**
     *   Constructs a DeviceHostAction object without an action code; it
     *   must not be attached to a menu item or toolbar button.
     *   
     *   @param     f on which the action is performed       
     */
    public DeviceHostAction(Frame f) {
	super(f, "");
    }


    /**
     *   Gets an array of device hosts for the specified Media Manager.
     *   
     */
    public static DeviceHostInfo[] getDeviceHosts(Frame frameIn,
       String mediaManagerHost)
	throws NBUCommandExecutionException {
      
	// A blank host or missing frame returns null instead of throwing, the same as "no device
	// hosts".
	if ((isBlank(mediaManagerHost)) ||
	    (frameIn == null)) {
	    return null;
	}

	// The command path is quoted so a path containing spaces stays one argument. The host is
	// appended unquoted, so it must hold no spaces. For host "mm1" the command reads:
	// "<path>vminitlists" -h mm1 -javalist -b
	StringBuffer mySendBuf = new StringBuffer(200);
	mySendBuf.append("\"");
	mySendBuf.append(MediaMgmt.NBVM_ADMINCMD_PATH);
	mySendBuf.append("vminitlists\" -h ");
	mySendBuf.append(mediaManagerHost);
	mySendBuf.append(" -javalist -b ");

	MediaMgmtAction action = new MediaMgmtAction(frameIn, "get-device-hosts");

	ServerRequestPacket packet = 
	    action.sendToServer(mySendBuf.toString());
	if (packet == null) {
	    return null;
	}

	// A null packet yields null, but a nonzero status throws, so callers must handle both
	// outcomes.
	if (packet.statusCode != 0) {
	    throw new NBUCommandExecutionException(packet);
	}

	Vector vec = new Vector();
	int nlines = packet.dataFromServer.length;

	for (int i = 0; i < nlines; i++) {
	    String line = packet.dataFromServer[i];
	    if (line == null) continue;
	    line = line.trim();
	    // Only lines of exactly two tokens, "DEVICEHOST <name>", are kept. A line with one token
	    // throws NoSuchElementException and is skipped, and a line with three or more tokens is
	    // dropped.
	    if (line.startsWith("DEVICEHOST")) {
		// only add the first string (shouldn't be more than - but...)
		StringTokenizer st = new StringTokenizer(line);
		String path = "";
		try {
		    st.nextToken();
		    path = st.nextToken();
		    if (st.hasMoreTokens()) {
			// don't add
		    } else {
			// Names are kept sorted as they are inserted. The boolean flags are passed through to
			// VectorSorter.addSortedElement.
			VectorSorter.addSortedElement(vec, path, true, false);
		    }

		} catch (NoSuchElementException e) {
		    // ignore
		}
	    }
	} // for

	int nh = vec.size();

	// No matching lines gives null, never an empty array.
	if (nh < 1) {	    
	    return null;
	}

	DeviceHostInfo hosts[] = new DeviceHostInfo[nh];
	for (int i = 0; i < nh; i++) {
	    try {
		// If a DeviceHostInfo cannot be built, its slot stays null and the array keeps its full
		// length, so callers may meet null entries.
		hosts[i] = new DeviceHostInfo((String) vec.elementAt(i));
	    } catch (Exception e) {
		if (Debug.doDebug(4)) {
		    e.printStackTrace(Debug.out);
		}
	    }
	}

	return hosts;


    } // getDeviceHosts



    /**
     *   Executes the following actions:
     *      <blockquote><pre>
     *
     *      add-device-host: adds a device host for the selected Media Manager.
     *
     *      delete-device-host: deletes the selected device host from the list
     *                          of device hosts for the selected Media Manager.
     *
     *      </pre></blockquote>
     */
    public void doAction(ActionEvent e) {

	// The Frame constructor passes an empty action code, so an action built that way stops here.
	if (isBlank(action_code)) {
	    debugPrint("doAction(): ERROR - null/blank action_code. Check your "
		       +"usage of this class. The action code would be "
		       +"blank/null if you used the constructor that did not "
		       +"specify the gui argument, in which case you should NOT "
		       +"have attached this action to a menu item or toolbar "
		       +"button.");
	    return;
	}

	if (gui == null) {
	    debugPrint("doAction(): ERROR - null gui variable. Check your "
		       +"usage of this class. The gui variable would be null "
		       +"if you used the constructor that did not specify the "
		       +"gui argument, in which case you should NOT have "
		       +"attached this action to a menu item or toolbar "
		       +"button.");
	    return;	    
	}


	// This starts as nonzero, so nothing is refreshed unless an add or delete returns 0.
	int status = 1;

	if (action_code.equals("add-device-host")) {

	    MediaManagerInfo mm = gui.getSelectedMediaManager();
	    if (mm == null) {
		debugPrint("doAction(): ERROR - no selected MediaManager");
		return;
	    }

	    debugPrint("doAction(): ADD_DEVICE_HOST");

	    // get device host name
	    String devHost = showEnterDeviceHostnameDialog(mm.getHostname());
	    if (devHost == null) {
		// user cancelled
		return;
	    }
	    
	    // add it to the server
	    status = addDeviceHost(mm, devHost);
	    if (status == 0) {
		BitSet doWhat = new BitSet(8);
		// Only bit 3 is set, and only the Media Manager that was changed is refreshed.
		doWhat.set(3);
		gui.refreshData(mm.getHostname(), doWhat); // refresh scope=selected MM
	    }

	} else if (action_code.equals("delete-device-host")) {

	    // get the currently selected device host 
	    DeviceHostInfo doomedDevHost = gui.getSelectedDeviceHost();
	    if (doomedDevHost == null) {
		debugPrint("doAction(): ERROR - delete operation called when no "
		     +"device host selected.");
		return;
	    }

	    debugPrint("doAction(): DELETE_DEVICE_HOST");

	    // The Media Manager comes from the selected device host itself, not from the current Media
	    // Manager selection.
	    MediaManagerInfo mm = doomedDevHost.getMediaManager();
	    if (mm == null) {
		debugPrint("doAction(): ERROR - unknown MediaManager");
		return;
	    }

	    // delete it from the server
	    status = deleteDeviceHost(mm,
				      doomedDevHost.getHostname());
	    if (status == 0) {
		BitSet doWhat = new BitSet(8);
		doWhat.set(3);
		gui.refreshData(mm.getHostname(), doWhat); // refresh scope=selected MM
	    }
	} else {
	    debugPrint("doAction(): ERROR invalid action_code="+action_code);
	}

    } // doAction


    /**
     *   Asks the user to enter the hostname of a device host for the 
     *   specified Media Manager.
     *
     *   @param mediaManagerHost Used to tailor the wording of the prompt.
     *   @return                 The hostname of the device host, or null
     *                           if the user canceled.
     */
    public String showEnterDeviceHostnameDialog(String mediaManagerHost) {
	
	String title = Localizer.format(
					LocalizedConstants.FMT_Media_Manager_arg,
					mediaManagerHost);


	// The dialog and its validators are built once and reused. Later calls only reset the title,
	// text and size, and the title given on first creation is overwritten just below.
	if (enterDialog == null) {
	    enterDialog = new InputTextDialog(
					      gui.getFrame(), 
					      title,
					      LocalizedConstants.LBc_Include_device_host);
	    // add validator to the dialog
	    HostnameValidator myValidator = new HostnameValidator();
	    // This validator runs when the user confirms. The same HostnameValidator is attached to
	    // the text field below so invalid characters are refused as they are typed.
	    enterDialog.addValidator(myValidator, LocalizedConstants.ERRORMSG_INVALID_HOSTNAME);

	    // and add validator to the textfield (the above validates when
	    // user presses the button. This one is so that user can't enter
	    // invalid characters)
	    CommonTextField myField = enterDialog.getTextField();
	    if (myField != null) {
		myField.addValidator(myValidator);
	    }
	}

	enterDialog.setTitle(title);
	enterDialog.setInputText("");
	enterDialog.setSize(DIALOG_WIDTH_WIDE, DIALOG_HEIGHT_WIDE);
	enterDialog.setVisible(true);

	enterDialog.requestInputFocus(); // just to be safe.

	// Result always must be checked to see if user cancelled or not.
	if (enterDialog.getResult() != 0) { // user hit "no" or cancel button
	    debugPrint("User cancelled Add Device Host operation."); 
	    return null;
	}

	return enterDialog.getInputText();
    } // showEnterDeviceHostnameDialog



    /**
     *   Adds the specified device host to the list of device hosts for the
     *   selected Media Manager on the server.
     *
     *   @param mediaManager    The media manager
     *   @param deviceHostname  The name of the device host to add
     *   @return               0 if successful; other values if error
     */
    public int addDeviceHost(MediaManagerInfo mediaManager,
				  String deviceHostname) {
	return execute(mediaManager, deviceHostname, ADD_HOST);
    }

    /**
     *   Deletes the specified device host from the list of device hosts for the
     *   selected Media Manager on the server.
     *   
     *   @param mediaManager    The media manager
     *   @param deviceHostname  The name of the device host to delete
     *   @return               0 if successful; other values if error
     */
    public int deleteDeviceHost(MediaManagerInfo mediaManager,
				     String deviceHostname) {

	// The null check must come before mediaManager.getHostname() is used to build the confirmation
	// text.
	if (mediaManager == null) {
	    debugPrint("deleteDeviceHost(): ERROR - null MediaManager arg.");
	    return 1;
	}

	// Give user a last chance to back out
	 
	String mmName = mediaManager.getHostname();
	String[] args = {deviceHostname, mmName};
	String msg = 
	    Localizer.format(LocalizedConstants.FMTq_Remove_device_host_hostArg_from_device_host_list_for_Media_Manager_hostArg,
			   args);
	if (!displayYesNoMessage(msg)) {
	    // user elected not to delete
	    debugPrint("deleteDeviceHost(): User cancelled delete operation.");
	    // A user cancel returns 1, the same value as an error, so callers cannot tell the two
	    // apart.
	    return 1; // cancelled by user
	}

	return execute(mediaManager, deviceHostname, DELETE_HOST);

    }

    /**
     *   Adds the device host for the given media manager host on the server.
     *   
     *   @param mediaManagerHost The name of the media manager host
     *   @param deviceHostname device host
     *   @return              0 if successful; other values if error
     *   @throws              NBUCommandExecutionException  If the server
     *                        command fails
     */
    public int addDeviceHost(String mediaManagerHost, 
				  String deviceHostname) 
	throws NBUCommandExecutionException {
	// Unlike the MediaManagerInfo overloads, this one shows no confirmation and no error dialog; a
	// command failure reaches the caller as NBUCommandExecutionException.
	return execute(mediaManagerHost, deviceHostname, ADD_HOST);
    }

    /**
     *   Deletes the device host for the given media manager host on the server.
     *   
     *   @param mediaManagerHost The name of the media manager host
     *   @param deviceHostname device host
     */
    public int deleteDeviceHost(String mediaManagerHost, 
				     String deviceHostname) 
	throws NBUCommandExecutionException {
	return execute(mediaManagerHost, deviceHostname, DELETE_HOST);
    }

    /**
     *   Insulates GUI code from command-line exceptions.
     *   
     *   @param mediaManager  The media manager (where the 
     *                        operation will be performed)
     *   @param deviceHostname device host
     *   @param theAction     ADD_HOST or DELETE_HOST
     */
    private int execute(MediaManagerInfo mediaManager, 
			     String deviceHostname,
			     int theAction) {

	if (mediaManager == null ||
	    isBlank((mediaManager.getHostname()))) {
	    debugPrint("execute(): ERROR - null/empty MediaManager argument");
	    return 1;
	}

	mediaManager.getHostname();
	// The previous cursor is saved so it can be put back on both the success path and the
	// exception path. Any other exception skips the restore and propagates.
	Cursor old = Util.setFrameWaitCursor(frame);
	int status = 1;

	try {
	    status = execute(mediaManager.getHostname(), 
			     deviceHostname,
			     theAction);
	    Util.setFrameCursor(old, frame); 

	} catch (NBUCommandExecutionException e) {
	    Util.setFrameCursor(old, frame); 
	    Object args[] = new Object[2];
	    args[0] = e.errorMessage;
	    args[1] = new Integer(e.statusCode);
	    displayErrorMessage(
				MessageFormat.format(
						     vrts.nbu.LocalizedConstants.FMT_MMErrStat,
						     args));
	    // A command failure is shown to the user and its server status code is returned, so the
	    // result is nonzero just as other failures are.
	    return e.statusCode;
	}

	return status;

    } // execute

    /**
     *   Adds or deletes a device host for a Media Manager on the server.
     *
     *   @param mediaManagerHost The name of the media manager host (where the 
     * 				operation will be performed)
     *   @param devHostName   the device host to be added/deleted
     *   @param theAction     ADD_HOST or DELETE_HOST
     */
    private int execute(String mediaManagerHost, 
			     String devHostName,
			     int theAction) 
	throws NBUCommandExecutionException {

	
	// Validation failures return 1 without contacting the server. The debug text says "device
	// host" here even though it is the Media Manager host that is checked.
	if (isBlank(mediaManagerHost)) {
	    debugPrint("execute(): ERROR - Invalid argument: "
		       +"null/empty device host name");
	    return 1;
	}

	if (isBlank(devHostName)) {
	    debugPrint("execute(): ERROR - Invalid argument: "
		       +"null/empty device host name");
	    return 1;
	}

	// ADD_HOST and DELETE_HOST are non-final statics, so this check compares against their current
	// values.
	if (theAction != ADD_HOST && theAction != DELETE_HOST) {
	    debugPrint("execute(): ERROR - Invalid action arg: "+theAction);
	    return 1;
	}

	StringBuffer mySendBuf = new StringBuffer(200);
	mySendBuf.append("\"");
	mySendBuf.append(MediaMgmt.NBVM_ADMINCMD_PATH);
	mySendBuf.append("vmquery\" -h ");
	mySendBuf.append(mediaManagerHost);
	// The device host name is appended unquoted, so it must be a single token. The
	// HostnameValidator on the entry dialog applies only to names typed there.
	mySendBuf.append((theAction == ADD_HOST) ?
			     " -add_host " : " -delete_host ");

	mySendBuf.append(devHostName);

	
	ServerRequestPacket packet = sendToServer(mySendBuf.toString());

      
 	debugPrint("RECEIVED SERVER REPLY: "+packet);
	// No reply is reported as failure 1 and does not throw.
	if (packet == null) {
	    return 1;
	}

	if (packet.statusCode != 0) {
	    throw new NBUCommandExecutionException(packet);
	}

	return 0;

    } // execute



} // class DeviceHostAction

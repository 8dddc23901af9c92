/*
 * Runs assign, deny or resubmit on the selected pending request by sending vmoprcmd to the
 * request's device host. On success it asks the GUI to reload that host's drive and request data.
 * The error text comes from the packet's error message or, when that is empty or the status is
 * zero, from the joined output lines.
 */
package vrts.nbu.admin.dmtr;

import java.awt.event.ActionEvent;
import java.util.BitSet;

import vrts.common.server.ServerRequestPacket;

// *** pkg priv

final class RequestAction extends DeviceMonitorAction {
    private RefreshAction refreshAction;

    public RequestAction(CommandArgumentSupplier gui, String action_code) {
        super(gui, action_code);
	debugHeader="DMTR.RequestAction";
	refreshAction = new RefreshAction(gui);
    }
    
    /**
     * A drive selection is needed only for assign. All selection checks happen before the busy
     * indicator is switched on, so their dialogs appear while the GUI is idle.
     */
    public void doAction(ActionEvent aev) {
        debugPrint(new StringBuffer("doAction(): ").append(action_code).toString());

        DriveStatusInfo drive=gui.getSelectedDrive();

        // -1 stays for deny and resubmit, which never append a drive index.
        int driveIndex = -1;
        if (action_code.equals("assign-request")) {
            if (drive==null) {
                displayNoDriveDialog();
                return;
            }
            driveIndex=drive.getDriveIndex();
        }
	    
	RequestInfo requestInfo=gui.getSelectedRequest();
	if (requestInfo==null) {
	    displayNoRequestDialog();
	    return;
	}
        int requestID = requestInfo.getRequestID();
        String deviceHostName=requestInfo.getDeviceHostName();
        if (isBlank(deviceHostName)) {
	    displayNoHostDialog();
	    return;
        }

	gui.showBusyExecuting(true);


        StringBuffer sbuf=new StringBuffer(200);
        sbuf.append(new StringBuffer("\"").append(DeviceMonitor.NBVM_ADMINCMD_PATH).toString());
        sbuf.append("vmoprcmd\" -h ");
        sbuf.append(deviceHostName);
        
	// For example, assign with drive index 2 and request 15 on host h builds: "<path>vmoprcmd" -h
	// h -assign 2 15.
	if (action_code.equals("assign-request")) {
            sbuf.append(" -assign ");
            sbuf.append(driveIndex);
            sbuf.append(" ");
            sbuf.append(requestID);
	}
        else if (action_code.equals("deny-request")) {
            sbuf.append(" -deny ");
            sbuf.append(requestID);
	}
        else if (action_code.equals("resubmit-request")) {
            sbuf.append(" -resubmit ");
            sbuf.append(requestID);
	}
        else {
            debugPrint(new StringBuffer("doAction(): ERROR - unknown request action: ").
		       append(action_code).toString());
            return;
        }
	
	ServerRequestPacket packet=null;
        
        packet = sendToServer(sbuf.toString());
        
        debugPrint(new StringBuffer("RECEIVED SERVER REPLY: ").append(packet).toString());
        if (packet==null) {
            return;
        }
        else if (packet.statusCode!=0) {
            debugPrint("PACKET STATUS CODE INDICATED FAILURE");
            debugPrint(new StringBuffer("ERROR MESSAGE:  ").append(packet.errorMessage).toString());			
	    String msg=packet.errorMessage;
	    // If vmoprcmd left the error message empty, the output lines are joined and used instead.
	    if (msg==null || msg.length()<1) {
		debugPrint("doAction(): ERROR - null/empty packet.errorMessage;  !! vmoprcmd is not returning error msgs to stderr !!");
		msg=getErrorMsg(packet.dataFromServer);
	    }
	    gui.showBusyExecuting(false);
	    displayErrorMessage(gui.getFrame(), msg);
	    return;
        }
	else {
	    // Even with status 0, any non-empty output line is treated as an error message and stops
	    // the refresh.
	    String msg=getErrorMsg(packet.dataFromServer);
	    if (msg!=null) {
		debugPrint(new StringBuffer("doAction(): WARNING - vmoprcmd returned 0 status, but error msgs went to stdout: ").append(msg).toString());
		gui.showBusyExecuting(false);
		displayErrorMessage(gui.getFrame(), msg);
		return;
	    }
	    
	}
        // Success!  if we got here; refresh the drive and request data
        BitSet which_data = new BitSet(5);
        // Bits 2 and 3 make RefreshWorker run vmoprcmd; without bits 1 or 4 it skips the
        // media-server lookup.
        which_data.set(2);
        which_data.set(3);

        gui.refreshData(deviceHostName, which_data);
        gui.showBusyExecuting(false);
    } // doAction


    /**
     * Joins non-empty lines with single spaces. It returns null when the array is null or has no
     * non-empty line; for example {"a", "", null, "b"} gives "a b".
     */
    private String getErrorMsg(String[] dataLines) {
	String msg=null;
	if (dataLines==null) {
	    return null;
	}
	for (int i=0; i<dataLines.length; i++) {
	    String str=dataLines[i];
	    if (str==null || str.length()<1) {
		continue;
	    }
	    if (msg!=null) {
		msg=new StringBuffer(msg).append(" ").append(str).toString();
	    } else {
		msg=str;
	    }
	}
	return msg;
    } // getErrorMsg


    /**
     * Supplies a default-constructed ServerRequestPacket.
     */
    protected ServerRequestPacket createDummyPacket() {
	return new ServerRequestPacket();
    }


} // class RequestAction

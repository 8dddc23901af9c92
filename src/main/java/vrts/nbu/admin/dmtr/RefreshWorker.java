/*
 * Refreshes one device host in the background. loadData sends vmoprcmd with -xdraw through
 * DeviceMonitorAction.sendToServer and turns the reply into a DeviceHostInfo holding drives and
 * pending requests; in MOM mode it can also attach media servers. finished reads the statusCode,
 * errMessage and deviceHost that loadData left behind, so it belongs after loadData. It either
 * shows an error dialog, passes the result to gui.refreshDisplay, or leaves it for
 * getDeviceHostInfo. interrupted() sets a flag that loadData checks after each slow step, so a
 * stopped load discards its result and clears the busy indicator.
 */
package vrts.nbu.admin.dmtr;

import java.awt.Frame;
import java.util.BitSet;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.nbu.MOM;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 *  Class executes a background thread to issue request command to server, and updates
 *  local data.
 *
 */

class RefreshWorker implements LoadInProgressWorker, DeviceMonitorConstants, LocalizedConstants
{
    /**
     * Result of the latest load. It is set back to null whenever an interrupt is noticed, so
     * finished and getDeviceHostInfo then report nothing.
     */
    private DeviceHostInfo deviceHost;		// data to update from host
    private CommandArgumentSupplier	gui;		
    /**
     * Assigned only after the host argument passes the blank check; used both in the command line
     * and in debug headers.
     */
    private String device_host;			// name of the host being loaded
    private boolean displayResultsToGUI=false;  // set to display results to GUI, else
						// the Action must retrieve deviceHost data
    private BitSet which_data;
    /**
     * Set only by interrupted(); loadData polls it between steps instead of being stopped
     * directly.
     */
    private boolean interrupted=false;

    /**
     * errMessage and statusCode are reset when each vmoprcmd reply arrives and filled only on a
     * nonzero status; finished shows a dialog exactly when statusCode is nonzero.
     */
    private String errMessage="";
    private int statusCode;


    /**
     *  Construct a RefreshWorker
     *  @param gui object supplying command arguments and displaying results
     *  @param displayResultsToGUI if true, the gui is to display newly gathered data via a call to
     *                             gui.refreshDisplay() in the `finished' method, else the results
     *                             must be accessed by the caller (Action) by calling `getDeviceHostInfo'.
    */
    public RefreshWorker(CommandArgumentSupplier gui, boolean displayResultsToGUI) {
        this.gui=gui;
        this.displayResultsToGUI=displayResultsToGUI;
	interrupted=false;
    } 


    /**
     *  Called from an Action (from its `finished' method) to get the results of the loadData method
     */
    public DeviceHostInfo getDeviceHostInfo() {
	// The flag is checked as well as the field, so an interrupted load yields null even if
	// loadData assigned deviceHost after interrupted() ran.
	return interrupted ? null : deviceHost;
    }


    /**
     * dataObj must be a BitSet choosing what to fetch; any other type fails at the cast. A blank
     * or null host, or a null dataObj, returns at once without loading anything and without
     * touching the busy state.
     */
    public void loadData(String host_to_load, Object dataObj) {
	if (isBlank(host_to_load)) {
	    debugPrint("loadData(): ERROR - null/blank device_host arg.");
	    return;
	}
        device_host = host_to_load;
	String dbgHeader = new StringBuffer("loadData(").append(device_host).append("): ").toString();
	if (dataObj==null) {
	    debugPrint(new StringBuffer(dbgHeader).append("ERROR - null BitSet Object arg").toString());
	    return;
	}

	which_data=(BitSet)dataObj;

        // a MOM master server that is not MOM-configured cannot be queried
        if (DeviceMonitor.inMOMmode && isMoMMasterServer(host_to_load) &&
	    gui.isNonMOMConfigured(host_to_load)) {
            // Instead of querying, builds a placeholder marked incomplete and unrecognized with
            // status 37 and records the host as unrecognized globally. The error dialog is skipped
            // if an interrupt arrived during the check.
            deviceHost = new DeviceHostInfo(host_to_load);
            deviceHost.setInfoComplete(false);
            deviceHost.setStatus(37);
            deviceHost.setRecognized(false);
            DeviceMonitor.setRecognized(host_to_load, false);
            debugPrint(new StringBuffer(dbgHeader).append(" Aborting; b/c host is NOT MOM-configured.").toString());

            String msg=MOM.getHostUnreachableMsg(host_to_load);
	    if (!interrupted) {
		displayErrorMessage(gui.getFrame(), msg);
	    }
	    gui.showBusyExecuting(false);
            return;
        }
	else if (interrupted) {
	    debugPrint(new StringBuffer(dbgHeader).append("Aborting; Interrupt occurred during host-reachable check.").toString());
	    gui.showBusyExecuting(false);
	    return;
	}
	
	gui.showBusyExecuting(true);
	debugPrint(new StringBuffer(dbgHeader).append(" ").append(RefreshAction.toString(which_data)).toString());

	deviceHost = new DeviceHostInfo(host_to_load);

	// Only bits 1, 2 or 3 trigger the vmoprcmd query; otherwise deviceHost stays an empty
	// DeviceHostInfo that may only gain media servers. For example, RequestAction sets bits 2 and
	// 3, which runs the query but skips the media-server step.
	if (which_data.get(1) || which_data.get(2) || which_data.get(3)) {
            // (the "-xdraw" arg tells the vmd to dump info to stdout in this format)
            StringBuffer sbuf=new StringBuffer(200);
            // The quote closes after "vmoprcmd", so the path plus program name stays one token
            // even if the path has spaces: "<path>vmoprcmd" -h host -xdraw.
            sbuf.append(new StringBuffer("\"").append(DeviceMonitor.NBVM_ADMINCMD_PATH).toString());
            sbuf.append("vmoprcmd\" -h ");
            sbuf.append(device_host);
            sbuf.append(" -xdraw");

            ServerRequestPacket packet = DeviceMonitorAction.sendToServer(sbuf.toString(),
									   true,
									   gui.getFrame());

	    if (interrupted) {			
		debugPrint(new StringBuffer(dbgHeader).append("Aborting; interrupt occurred during vmoprcmd exec.").toString());
		deviceHost=null;
		gui.showBusyExecuting(false);
		return;
	    }

            debugPrint(new StringBuffer("RECEIVED SERVER REPLY: ").append(packet).toString());
	    // Cleared per reply so a status from an earlier load is not shown again by finished.
	    statusCode=0;
	    errMessage="";

            // A null packet records no status, so finished shows no dialog; the empty host is only
            // marked incomplete.
            if (packet==null) {
		deviceHost.setInfoComplete(false);		
            }			
            else if (packet.statusCode!=0) {
                debugPrint(new StringBuffer("PACKET STATUS CODE INDICATED FAILURE: ").append(packet.statusCode).toString());
                debugPrint(new StringBuffer("ERROR MESSAGE:  ").append(packet.errorMessage).toString());

		statusCode=packet.statusCode;
		errMessage=packet.errorMessage;

		// For codes 70 and 126 the server text is replaced by a localized message naming both
		// hosts, in opposite argument order for each code; other codes keep packet.errorMessage.
		if (packet.statusCode==70 || packet.statusCode==126) {

		    String msg="";
		    String[] args = new String[2];
		    switch (packet.statusCode) {
		    case 70:
			args[0]=device_host; 
			args[1]=DeviceMonitor.getServerHost();
			msg = Localizer.format(MMLocalizedConstants.FMT_hostArg2_cannot_connect_vmd_on_hostArg1_long, args);
			break;
			
		    case 126:
			args[0]=DeviceMonitor.getServerHost();
			args[1]=device_host; 
			msg= Localizer.format(MMLocalizedConstants.FMT_hostArg1_not_authorized_to_connect_to_vmd_on_hostArg2, args);
			break;
			
		    } // switch
		    errMessage=msg;		    
		} 
                // Any nonzero status marks the host incomplete and unrecognized, both on this
                // object and in DeviceMonitor.
                deviceHost.setInfoComplete(false);                

                deviceHost.setStatus(packet.statusCode);
                deviceHost.setRecognized(false);
                DeviceMonitor.setRecognized(device_host, false);
            }
            else {
                // On success the placeholder is replaced by the object parsed from the reply
                // lines.
                deviceHost = createDeviceHostInfo(device_host, packet);

                deviceHost.getHostType();
            }			
        } // if 

	if (interrupted) {			
	    debugPrint(new StringBuffer(dbgHeader).append("Aborting; interrupt occurred while processing vmoprcmd output.").toString());
	    gui.showBusyExecuting(false);
	    deviceHost=null;
	    return;
	}

	// The answer decides below whether media servers are fetched.
	boolean isBE=DeviceMonitor.isBackupExec(device_host);
        debugPrint(new StringBuffer(dbgHeader).append("Is Backup Exec? ").append(isBE ? "YES" : "NO").toString());

	if (interrupted) {			
	    debugPrint(new StringBuffer(dbgHeader).append("Aborting; interrupt occurred while determining if BackupExec.").toString());
	    gui.showBusyExecuting(false);
	    deviceHost=null;
	    return;
	}


        // retrieve media servers only when applicable data was requested
        if (DeviceMonitor.inMOMmode && !isBE
            && (which_data.get(4) ||  which_data.get(1))
            ) {

	    // Media servers are fetched only in MOM mode, for hosts that are not Backup Exec, and only
	    // when bit 4 or bit 1 was requested.
	    debugPrint(new StringBuffer(dbgHeader).append("Getting list of media servers...").toString());
            Vector msInfo=DeviceMonitor.getMediaServers(device_host);

	    if (interrupted) {
		gui.showBusyExecuting(false);
		return;
	    }

            // nothing usable returned -- so fall out here:
            if (msInfo==null || msInfo.size() < 3) {
                // A reply with fewer than three elements ends the load with no media-server list
                // attached.
                return;
            }
            try {
                // Element 1 holds a count. When it is nonzero, element 2 is passed as a String
                // with that count. When it is zero, element 3, if present, is a String array whose
                // length becomes the count. For example, names {"a", " ", "b"} give three slots,
                // with slot 1 left null because that name is blank.
                int numServ=((Integer)msInfo.elementAt(1)).intValue();
                if (numServ==0) {
                    if (msInfo.size()>3) {
                        String[] mse= (String[])msInfo.elementAt(3);
                        if (mse==null) {
                            numServ=0;
                        } else {
                            numServ = mse.length;
                        }
                        if (numServ>0) {
                            String[] mediaServers = mse;
                            DeviceHostInfo[] dev=new DeviceHostInfo[numServ];
                            // Blank names leave null entries, but the array keeps length numServ.
                            for (int i=0; i<numServ; i++) {
                                if (!isBlank(mediaServers[i])) {
                                    dev[i] = new DeviceHostInfo(mediaServers[i]);
                                    dev[i].setMediaServer(true, device_host);
                                    dev[i].setInfoComplete(false);
                                }
                            }
                        
                            deviceHost.setMediaServers(dev);  
			    deviceHost.setMediaServerListComplete(true);
                        }
                    } else {
                        debugPrint(new StringBuffer(dbgHeader).append("No media servers currently exist").toString()); 
                    }
                }
                else {
                    deviceHost.setMediaServers(numServ, (String)msInfo.elementAt(2));
                }
            }
            catch (Exception e) {
                // Elements of an unexpected type, such as a failed Integer or String[] cast, end
                // up here, and deviceHost keeps whatever it had before.
                e.printStackTrace(Debug.out);
                debugPrint(new StringBuffer(dbgHeader).append("ERROR - Cannot get media servers: ").append(e).toString());		
            }
        } // fetching media servers obj

	return;
    }// loadData


    /**
     * The error dialog appears whenever loadData recorded a nonzero status, even if results are
     * not displayed. When displayResultsToGUI is false, the method returns without clearing the
     * busy indicator.
     */
    public void finished() {
	String dbgHeader = new StringBuffer("finished(").append(device_host).append("): ").toString();
        debugPrint(dbgHeader);

	if (statusCode!=0) {
	    displayErrorMessage(statusCode, gui.getFrame(), errMessage);
	}
	
        if (displayResultsToGUI==false) {
	    return;
	}
	else if (deviceHost==null) {
	    debugPrint(new StringBuffer(dbgHeader).append("WARNING - no results to display to gui").toString());
            gui.showBusyExecuting(false);
            return;
        }

        debugPrint(new StringBuffer(dbgHeader).append("Displaying results to GUI: ").append(deviceHost).toString());

        // The same BitSet is passed on so the display knows which kinds of data were requested.
        gui.refreshDisplay(deviceHost, which_data);
        gui.showBusyExecuting(false);

    } // finished


    /**
     *  Always called if loadData is interrupted before completing.
     */
    public void interrupted() {
        debugPrint(new StringBuffer("interrupted(): Stopped data load of `").append(device_host).append("'").toString());

        // Clearing the result here, and again in loadData's checks, keeps finished from displaying
        // partial data.
        deviceHost = null;
        interrupted=true;
	gui.showBusyExecuting(false);
    } //interrupted



    /**
     *  Initialize and return a DeviceHostInfo for the specified (valid/successful) ServerRequestPacket.
     */
    public static DeviceHostInfo createDeviceHostInfo(String hostname, ServerRequestPacket packet) {
        // Marks the result complete even when the status is nonzero. Reply lines starting with
        // DRIVESTATUS become drives, and lines starting with PENDING_REQUEST or PENDING_ACTION
        // become requests; null lines are logged and all other lines are ignored.
        DeviceHostInfo devInfo = new DeviceHostInfo(hostname);

	devInfo.setInfoComplete(true);

        devInfo.setStatus(packet.statusCode);
	if (packet.statusCode!=0) {
	    devInfo.setRecognized(false);
	    DeviceMonitor.setRecognized(hostname, false);
	}

	// A null data array is treated as zero lines.
	int numlines = (packet.dataFromServer==null) ? 0 : packet.dataFromServer.length;
	for (int i=0; i<numlines; i++) {
	    if (packet.dataFromServer[i]==null) {
		staticDebugPrint(new StringBuffer("createDeviceHostInfo(): WARNING -  packet.dataFromServer[")
			   .append(i).append("] is null").toString());
		continue;
	    }
	    else if (packet.dataFromServer[i].startsWith("DRIVESTATUS") || packet.dataFromServer[i].startsWith("DRIVESTATUS3.2")) {
		devInfo.addDrive(new DriveStatusInfo(devInfo, packet.dataFromServer[i]));
	    }
	    else if (packet.dataFromServer[i].startsWith("PENDING_REQUEST") || packet.dataFromServer[i].startsWith("PENDING_ACTION")) {
		devInfo.addRequest(new RequestInfo(devInfo, packet.dataFromServer[i]));
	    }
	}

	if (packet.statusCode==0) {
	    devInfo.isBackupExec();
	}
	
        return devInfo;
    }


    private boolean isBlank(String str) {
        // Strings made only of whitespace count as blank.
        if (str==null || str.trim().length()<1) {
            return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive match against MOM.getServerList(); a blank name or a null list gives
     * false.
     */
    private boolean isMoMMasterServer(String serv) {
        if (isBlank(serv)) {
            return false;
        }
        String[] servList = MOM.getServerList();
        if (servList!=null) {
            for (int t=0,L=servList.length; t<L; t++) {
                if (!isBlank(servList[t]) && servList[t].equals(serv)) {
                    return true;
                }
            } // for
        } // if
        return false;
    }


    private static void displayErrorMessage(Frame parent, String errMessage) {
	DeviceMonitorAction.displayErrorMessage(parent, errMessage);
    }

    /**
     * One dialog per status code, shared by all workers. It is created with the parent frame of
     * its first use and afterwards only has its text replaced; each lock guards creation and
     * display of its own dialog.
     */
    private static AttentionDialog errDialog1=null;
    private static AttentionDialog errDialog2=null;
    private static AttentionDialog errDialog3=null;
    private static Object dialogLock1=new Object();
    private static Object dialogLock2=new Object();
    private static Object dialogLock3=new Object();

    // status codes 70, 126 and 7 each reuse their own dialog
    private static void displayErrorMessage(int errCode, Frame parent, String errMessage) {
	// Codes other than 70, 126 and 7 go to DeviceMonitorAction.displayErrorMessage with no dialog
	// reuse.
	switch (errCode)  {
	case 70:
	    synchronized (dialogLock1) {
		if (errDialog1==null) {
		    errDialog1 = new AttentionDialog(parent, errMessage, LocalizedConstants.DG_Device_Monitor, true);
		    AttentionDialog.resizeDialog(errDialog1);
		} else {
		    errDialog1.setText(errMessage);
		    AttentionDialog.resizeDialog(errDialog1);
		}
		errDialog1.setVisible(true);
	    }
	    break;
	case 126:
	    synchronized(dialogLock2) {
		if (errDialog2==null) {
		    errDialog2 = new AttentionDialog(parent, errMessage, LocalizedConstants.DG_Device_Monitor, true);
		    AttentionDialog.resizeDialog(errDialog2);
		} else {
		    errDialog2.setText(errMessage);
		    AttentionDialog.resizeDialog(errDialog2);
		}
		errDialog2.setVisible(true);
	    }
	    break;
	case 7:
	    synchronized(dialogLock3) {
		if (errDialog3==null) {
		    errDialog3 = new AttentionDialog(parent, errMessage, LocalizedConstants.DG_Device_Monitor, true);
		    AttentionDialog.resizeDialog(errDialog3);
		} else {
		    errDialog3.setText(errMessage);
		    AttentionDialog.resizeDialog(errDialog3);
		}
		errDialog3.setVisible(true);
	    }
	    break;
	default:
	    displayErrorMessage(parent, errMessage);
	}
    } // static displayErrorMessage
    



    private void debugPrint(String str) {
	// Printed at debug level 4 with a fixed class prefix.
	Debug.println(4, new StringBuffer("DMTR.RefreshWorker-> ").append(str).toString(), true);
    }

    private static void staticDebugPrint(String str) {
	Debug.println(4, new StringBuffer("DMTR.RefreshWorker-> ").append(str).toString(), true);
    }

    

} // class RefreshWorker

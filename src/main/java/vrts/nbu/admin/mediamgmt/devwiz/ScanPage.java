/*
 * Scans each chosen device host for robots and drives and carries out the configuration actions
 * the discovery command reports for them. It then hands the matched device list to the rest of the
 * wizard. initialize fills the host list, and startExecution starts a ScanWorker on its own
 * thread. The worker's run method scans the hosts in order, adds one table row per host, and
 * gathers drives and robots in its two caches. After the last host, shared drives are folded
 * together, drives are matched to robots, and duplicate robot definitions are merged before the
 * list is stored with setDevices. The wizard buttons stay disabled while the worker runs, and the
 * shared ltidActions table collects a START or RESTART marker per host.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AnimateImageButton;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.RowHandle;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.MOM;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.mediamgmt.DriveAction;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MediaMgmt;
import vrts.nbu.admin.mediamgmt.MediaMgmtAction;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.RobotAction;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;
import vrts.nbu.admin.mediamgmt.mhdrives.DriveSharingHostInfo;

/**
 * Implementing ExecuteWizardPanel lets the wizard start the scan through startExecution once the
 * page is shown.
 */
public class ScanPage extends DeviceWizardPanel implements ExecuteWizardPanel {
    protected Label headline;
    protected Label subtitle;
    protected Label label3;
    protected Label label4;
    protected WordWrapLabel label2;
    /**
     * Holds one row per scanned or rescanned host, with columns at COL_HOST, COL_TASK and
     * COL_STATUS. Each row's user object is the ScanHostObject that owns it.
     */
    protected CommonTable table;

    /**
     * Per-host bookkeeping. rowHandle stays null until a row is added for the host, and scanned is
     * set after the scan attempt whether or not that attempt failed.
     */
    class ScanHostObject {
        RowHandle rowHandle;
        String hostname;
        boolean scanned = false;

        public ScanHostObject(String hostname) {
            this.hostname = hostname;
            this.rowHandle = null;
        }
    }

    /**
     * Performs one full scan pass. driveVector and robotVector gather results from every host and
     * every rescan, and run reads them only after all hosts are done. startExecution builds a new
     * worker each time, so each pass starts with empty caches.
     */
    class ScanWorker implements Runnable {

        DeviceDiscoverCommand cmd;
        Vector vector = new Vector(); // matched devices handed to the wizard
        /**
         * Checked only at the top of each host iteration in run, so a host that is being scanned
         * finishes before the worker stops.
         */
        boolean interrupted = false;
        private Vector robotVector = new Vector();
        private Vector driveVector = new Vector();
        private RobotAction robotAction;
        private DriveAction driveAction;

        public ScanWorker() {
            this.cmd =
                new DeviceDiscoverCommand(); // we need the device scan cmd for scanning to work.
            // Built once per worker. deleteRobot and deleteDrive use them for the delete requests.
            this.robotAction = new RobotAction(getFrame());
            this.driveAction = new DriveAction(getFrame());
        }

        // this is a convenience method that clients can call to indicate to this object that it should stop working.
        public void interrupt() {
            interrupted = true;
        }

        /**
         * Disables the wizard buttons, scans every host, then builds and publishes the device
         * list. Every path out of this method starts the buttons working again.
         */
        public void run() {
            animImage.start();
            setEnabled(WizardConstants.NEXT, false);
            setEnabled(WizardConstants.BACK, false);
            setEnabled(WizardConstants.CANCEL, false);
            setEnabled(WizardConstants.FINISH, false);

            // scan each device host in turn
            int size = deviceHosts.capacity();
            for (int i = 0; i < size; i++) {
                ScanHostObject tempobj = null;
                try {
                    tempobj = (ScanHostObject) deviceHosts.elementAt(i);
                }
                catch (Exception exc) {}

                if (tempobj == null) {
                    continue;
                }

                String tempStr = tempobj.hostname;

                // The interrupt check comes before the next row is added, so the rows of hosts
                // already scanned stay on the page.
                if (interrupted) {
                    debugPrint ("ScanWorker is interrupted. Aborting scanning.");
                    break;
                }
                debugPrint("GETTING DEVICES ON: " + tempStr + "....\n");
                Object[] addHostname = {tempobj.hostname, LocalizedConstants.LB_Scanning_for_devices, ""};
                // The row starts as host name, scanning label and empty status. showStatus later
                // fills the status column and replaces the arrow image with a check mark or the
                // failure image.
                RowHandle hndl = table.addRowLast(addHostname, ScanPage.arrowImage, tempobj, true);
                table.autoAdjust();
                tempobj.rowHandle = hndl; // bookkeeping so we can keep track of what's where.
                // detailed scanning starts here.
                try {
                    // Hosts from the initial list always have their output recorded. A command
                    // exception goes to showStatus, which turns its status code into text. Any
                    // other exception also opens the generic discovery-failed dialog.
                    String msg = scanHost(tempStr, true);
                    setStale(7);
                    showStatus(tempobj.rowHandle, null, msg);
                }
                catch (NBUCommandExecutionException ncee) {
                    showStatus(tempobj.rowHandle, ncee, "");
                }
                catch (Exception exc) {
                    if (Debug.doDebug(4)) {
                        exc.printStackTrace(Debug.out);
                    }

                    debugPrint("ERROR - Possible BUG encountered while scanning.");
                    showStatus(tempobj.rowHandle, exc, "");
                    displayErrorMessage(LocalizedConstants.ERRORMSG_DEVICE_DISCOVERY_FAILED);
                }

                // update state
                tempobj.scanned = true;
            } // end of for loop for each host to scan.

            // True when at least one of the two caches has an entry. For example, zero robots and
            // three drives still go on to matching.
            if ( !((robotVector == null || robotVector.size() < 1) &&
                   (driveVector == null || driveVector.size() < 1))) {

                // do something about matching TapeDriveInfo robots
                TapeDriveInfo[] drives = new TapeDriveInfo[driveVector.size()];
                driveVector.copyInto(drives);

                RobotInfo[] robots = new RobotInfo[robotVector.size()];
                robotVector.copyInto(robots);

                vector.removeAllElements();
                // Multihosted drives with the same name are folded together before matching, so
                // each shared drive reaches matchRoboticDrives only once.
                vector = DeviceDiscoverCommand.matchRoboticDrives(mergeSharedDrives(drives), robots);

                // We need to do a little post-processing if there are multiple robot definitions per
                // robot number.
                vector = mergeRobotDefs(vector);

                // The published list is what canFinishHere reads, and what the wizard reads on
                // later pages.
                DeviceWizardPanel.setDevices(vector);

                if (DeviceWizardPanel.isBusinesServer()) {
                    label2.setText(LocalizedConstants.LB_DevBS_ScanPage_1b);
                }
                else {
                    label2.setText(LocalizedConstants.LB_DevDC_ScanPage_1b);
                }
            }
            else {
                // When nothing was found, the device list is cleared, an error is shown and all
                // four buttons are enabled, Finish included. The early return leaves label4
                // hidden.
                DeviceWizardPanel.setDevices(null);

                displayErrorMessage(LocalizedConstants.ERRORMSG_DC_NO_DEVICES_DISCOVERED);

                setEnabled(WizardConstants.NEXT, true);
                setEnabled(WizardConstants.BACK, true);
                setEnabled(WizardConstants.CANCEL, true);
                setEnabled(WizardConstants.FINISH, true);
                animImage.stop();

                return;
            }

            // initialize hid label4. Showing it and validating the panel lays the page out again
            // with the extra line.
            label4.setText(LocalizedConstants.LB_ScanPage_2);
            label4.setVisible(true);
            label4.validate();
            validate();

            animImage.stop();
            setEnabled(WizardConstants.NEXT, true);
            setEnabled(WizardConstants.BACK, true);
            setEnabled(WizardConstants.CANCEL, true);
            // canFinishHere returns false once a non-empty device list has been published, so
            // after a successful scan the user goes on with Next.
            setEnabled(WizardConstants.FINISH, canFinishHere());
        }

        /**
         * Removes every drive whose device hostname equals devhost and every robot whose
         * deviceHost equals it; other element types are left alone. Walking from the top index
         * down means a removal never shifts an element that has not been visited yet. The walk
         * starts at the capacity, so indexes at or past the element count throw and are logged as
         * Exception. Example: [driveA@h1, robot@h2, driveB@h1] purged for h1 leaves [robot@h2].
         */
        public void purgeScanOutput(Vector vector, String devhost) {
            if (isBlank(devhost)) {
                return;
            }
            if (vector == null) {
                return;
            }
            if (Debug.doDebug(4)) {
                debugPrint("purgeScanOutput(" + devhost + ")");
            }
            int size = vector.capacity();
            for (int i = size; i >= 0; i--) {
                try {
                    Object obj = vector.elementAt(i);
                    if (obj != null) {
                        if (obj instanceof TapeDriveInfo) {
                            String hostname = ( (TapeDriveInfo) obj).getDeviceHostname();
                            if (devhost.equals(hostname)) {
                                if (Debug.doDebug(4)) {
                                    debugPrint("purgeScanOutput(" + devhost + "): YES vector[" + i +
                                               "]: " + obj);
                                }

                                vector.removeElementAt(i);
                            }
                            else {
                                if (Debug.doDebug(4)) {
                                    debugPrint("purgeScanOutput(" + devhost + "): NO  vector[" + i +
                                               "]: " + obj);
                                }
                            }
                        }
                        else if (obj instanceof RobotInfo) {
                            String host = ( (RobotInfo) obj).deviceHost;
                            if (devhost.equals(host)) {
                                if (Debug.doDebug(4)) {
                                    debugPrint("purgeScanOutput(" + devhost + "): YES vector[" + i +
                                               "]: " + obj);
                                }

                                vector.removeElementAt(i);
                            }
                            else {
                                if (Debug.doDebug(4)) {
                                    debugPrint("purgeScanOutput(" + devhost + "): NO  vector[" + i +
                                               "]: " + obj);
                                }
                            }
                        }
                    }
                }
                catch (Exception e) {
                    if (Debug.doDebug(4)) {
                        debugPrint("purgeScanOutput(" + devhost + "): NO  vector[" + i +
                                   "]: Exception");
                    }
                }
            }
        }

        /**
         * Throws away the cached results for one host, adds a new Rescanning row and scans the
         * host again. The output is recorded only if the host is in deviceHosts. For any other
         * host, scanHost returns an empty message right after running discovery, and the row shows
         * an empty status with a check mark.
         */
        public void rescanHost(String devhost) {
            if (isBlank(devhost)) {
                return;
            }
            if (Debug.doDebug(4)) {
                debugPrint("rescanHost(" + devhost + ")");
            }
            // The purge comes first because the no-action and restart cases in scanHost append
            // entries without looking for existing ones. Without the purge, a rescan would cache
            // the same devices twice.
            purgeScanOutput(driveVector, devhost);
            purgeScanOutput(robotVector, devhost);

            boolean isDeviceHost = false;

            ScanHostObject tempobj = null;
            int size = deviceHosts.capacity();
            for (int i = 0; i < size; i++) {
                try {
                    tempobj = (ScanHostObject) deviceHosts.elementAt(i);
                    if (tempobj == null) {
                        continue;
                    }

                    if (devhost.equals(tempobj.hostname)) {
                        isDeviceHost = true;
                    }
                }
                catch (Exception exc) {}
            }

            // A new ScanHostObject is made for the rescan row, so the original host entry keeps
            // its own row and scanned flag.
            ScanHostObject obj = new ScanHostObject(devhost);
            Object[] addHostname = {devhost, LocalizedConstants.LB_Rescanning_devices, ""};
            RowHandle hndl = table.addRowLast(addHostname, ScanPage.arrowImage, obj, true);
            table.autoAdjust();
            obj.rowHandle = hndl; // bookkeeping so we can keep track of what's where.

            try {
                // Unlike run, this path does not call setStale. A generic failure here sets only
                // the row status and opens no discovery-failed dialog.
                String msg = scanHost(devhost, isDeviceHost);
                showStatus(obj.rowHandle, null, msg);
            }
            catch (NBUCommandExecutionException ncee) {
                showStatus(obj.rowHandle, ncee, "");
            }
            catch (Exception exc) {
                if (Debug.doDebug(4)) {
                    exc.printStackTrace(Debug.out);
                    debugPrint("ERROR - Possible BUG encountered while scanning.");
                }

                showStatus(obj.rowHandle, exc, "");
            }

            obj.scanned = true;
        }

        /*
         * Scans the given host for devices and carries out the configuration
         * actions reported for each device (delete, update, add, restart ltid,
         * rescan, resync).
         * @param hostname -- host to scan
         * @param recordDevices -- if false, the scan output is not processed
         * @return string describing what we found.
         */
        public String scanHost(String hostname, boolean recordDevices)
            throws NBUCommandExecutionException {
            int robots = 0;
            int drives = 0;
            // mixture of AutoConfigOperation, TapeDriveInfo and RobotInfo objects
            Vector vector = cmd.getDevices(hostname, false);

            if (!recordDevices) {
                return "";
            }

            if (this.vector == null) {
                this.vector = new Vector();
            }

            // Null or empty output returns before ltidActions is touched, so a host with no
            // devices gets no START marker.
            if (vector == null || vector.size() < 1) {
                return LocalizedConstants.LB_No_devices_detected;
            }

             // hosts that need to be rescanned, each only once
             Hashtable rescanList = new Hashtable();

             // START is added only when the host has no marker yet. Restart actions later in the
             // loop overwrite it with RESTART, and a later scan of the same host cannot turn a
             // RESTART back into START.
             if (!DeviceWizardPanel.ltidActions.containsKey(hostname)) {
                 DeviceWizardPanel.ltidActions.put(hostname, DeviceWizardPanel.LTID_START);
             }

             // Bounded by capacity like the loop in run; indexes past the element count throw and
             // are skipped.
             for (int cntr = 0; cntr < vector.capacity(); cntr++) {
                 Object obj = null;
                 try {
                     obj = vector.elementAt(cntr);
                 }
                 catch (ArrayIndexOutOfBoundsException exc) {
                     continue;
                 }

                 if (obj == null) {
                     continue;
                 }

               // don't get these checks confused!  AutoConfigOperation is not TapeDriveInfo!
               if (obj instanceof AutoConfigOperation) {
                 AutoConfigOperation operation = (AutoConfigOperation) obj;
                 switch (operation.operation) {
                   case 4: // restart ltid
                     debugPrint("scanHost(): Parsed RESTART LTID action: " + operation.host);
                     if (!isBlank(operation.host)) {
                       ltidActions.put(operation.host, DeviceWizardPanel.LTID_RESTART);
                     }
                     break;
                   case 5: // enforce rescan (make plans to parse later)
                     debugPrint("scanHost(): Parsed RESCAN action: " + operation.host);
                     if (!isBlank(operation.host)) {
                       // The Hashtable is keyed by host name, so a host that several entries ask
                       // to rescan is rescanned only once, after the loop.
                       rescanList.put(operation.host, operation.host);
                     }
                     break;
                   default:
                     debugPrint("scanHost(): ERROR - The TPAC_ action should have a device type, not a non-device type of 2");
                     break;
                 }

               }
               else if (obj instanceof TapeDriveInfo) {
                 TapeDriveInfo info = (TapeDriveInfo) obj;
                 debugPrint("scanHost(): Parsed DRIVE: " + info.toString(true));
                 switch (info.required_action) {
                   case 3: // update drive
                     debugPrint("scanHost(): Parsed UPDATE DRIVE action: " + info.getDriveName());
                     // The new robot fields are sent to the server first, then the cached copy is
                     // refreshed. Update mode never adds a drive that is not already cached.
                     updateDriveConfig(info);
                     updateScanRecord(info, driveVector);

                     break;
                   // An add action for a drive is only logged; nothing is sent or cached.
                   case 2:
                     debugPrint(
                         "scanHost(): ERROR - parsed an ADD action for a drive. This operation is not " +
                         "in the specification.  Notify Dana.");
                     break;
                   case 1: // delete drive
                     debugPrint("scanHost(): Parsed DELETE DRIVE action: " + info.getDriveName());
                     // Deleted drives are not cached. A successful delete marks the drive's host
                     // for RESTART.
                     deleteDrive(info);
                     break;
                   case 5: // enforce rescan
                     debugPrint("scanHost(): Parsed RESCAN action: " + info.getDeviceHostname());
                     if (!isBlank(info.getDeviceHostname())) {
                       rescanList.put(info.getDeviceHostname(), info.getDeviceHostname());
                     }
                     break;
                   case 4: // restart ltid
                     debugPrint("scanHost(): Parsed RESTART LTID action: " + info.getDeviceHostname());
                     // A drive with an inquiry string is cached and counted. Without one, it only
                     // refreshes the robot fields of a drive already cached. Unlike the rescan
                     // cases, this host name is not checked for blank before it goes into
                     // ltidActions.
                     ltidActions.put(info.getDeviceHostname(), DeviceWizardPanel.LTID_RESTART);
                     if (!isBlank(info.inquiryString)) {
				   		drives++;

						// hold onto these drives for matching against robots later.
						driveVector.addElement(info);
					}
					else {
						updateScanRecord (info, driveVector);
					}

                     break;
                   case 6: // resync
                     debugPrint("scanHost(): Parsed RESYNCH action: " + info.getDeviceHostname());
                     // Drive resync uses update mode, so it refreshes only a drive already cached
                     // and never adds one, whereas robot resync below can add a robot.
                     updateScanRecord(info, driveVector);
                     break;
                   case 0: // no action
                     debugPrint("scanHost(): Parsed NO-ACTION DRIVE action: " + info.getDriveName());
                     // No-action drives are always cached for matching, but they are counted only
                     // when their inquiry string is non-blank.
                     if (!isBlank(info.inquiryString)) {
                       drives++;
                     }

                     // hold onto these drives for matching against robots later.
                     driveVector.addElement(info);
                     break;
                   default:
                     debugPrint("scanHost(): WARNING Parsed not handled drive action: " + info.required_action + "\n   " + info.getDeviceHostname());
                     break;
                 }
               }
               else if (obj instanceof RobotInfo) {
                 RobotInfo info = (RobotInfo) obj;
                 switch (info.required_action) {
                   case 3: // update robot configuration
                     debugPrint("scanHost(): Parsed UPDATE ROBOT action: " + info);
                     // Like the drive update: the server change comes first, then the cached
                     // robot's host fields are refreshed if the robot is already cached.
                     updateRobotConfig(info);
                     updateScanRecord(info, robotVector);
                     break;
                   case 1: // delete the robot
                     debugPrint("scanHost(): Parsed DELETE ROBOT action: " + info);
                     deleteRobot(info);
                     break;
                   case 6: // resynch the robot
                     debugPrint("scanHost(): Parsed RESYNCH action: " + info.deviceHost);
                     // Replace mode puts this record in place of a cached robot with the same
                     // number and device host, or appends it if there is none.
                     updateScanRecord(info, this.robotVector, true);
                     break;
                   case 0: // no action
                     if (!isBlank(info.inquiryString)) {
                       robots++;
                     }

                     robotVector.addElement(info);
                     break;
                   case 2: // add the robot
                     debugPrint("scanHost(): Parsed ADD ROBOT action: " + info);
                     // The robot definition is sent to its device host but is not added to the
                     // robot cache.
                     addRemoteRobotConfig(info);
                     break;
                   case 4: // restart ltid
                     debugPrint("scanHost(): Parsed RESTART LTID action: " + info.deviceHost);
                     ltidActions.put(info.deviceHost, DeviceWizardPanel.LTID_RESTART);
                     if (!isBlank(info.inquiryString)) {
                       robots++;
                     }

                     robotVector.addElement(info);
                     break;
                   case 5: // enforce rescan
                     debugPrint("scanHost(): Parsed RESCAN action: " + info.deviceHost);
                     if (!isBlank(info.deviceHost)) {
                       rescanList.put(info.deviceHost, info.deviceHost);
                     }
                     break;
                   default:
                     break;
                 }
               }
             }

             // try and rescan all the devices that need to be rescanned.
             Enumeration keysOfThingsToScan = rescanList.keys();
             while (keysOfThingsToScan.hasMoreElements()) {
               String hndl = (String) keysOfThingsToScan.nextElement();
               rescanHost(hndl);
             }

             // Example: drives 2 and robots 1 give FMT_Detected_n_drives_and_n_robots with {2, 1};
             // drives 0 and robots 3 give FMT_Detected_n_robots with {3}.
             if (robots == 0 && drives == 0) {
               return LocalizedConstants.LB_No_devices_detected;
             }

             if (drives == 0 || robots == 0) {
               if (drives == 0 && robots != 0) {
                 Object[] args = {new Integer(robots)};
                 return MessageFormat.format(LocalizedConstants.FMT_Detected_n_robots,
                                             args);
               }
               else if (robots == 0 && drives != 0) {
                 Object[] args = {new Integer(drives)};
                 return MessageFormat.format(LocalizedConstants.FMT_Detected_n_drives,
                                             args);
               }
               else {
                 return "";
               }
             }
             else {
               Object[] args = {new Integer(drives), new Integer(robots)};
               return MessageFormat.format(LocalizedConstants.FMT_Detected_n_drives_and_n_robots,
                                           args);

             }
         }

        // update the robot information on the server
        private void updateRobotConfig(RobotInfo info) {
            if (info == null) {
                return;
            }
            debugPrint("updateRobotConfig(): " + info);
            if (DeviceDiscoverCommand.isSimulating()) {
                return;
            }

            // checks for command errors
            if (isBlank(info.deviceHost)) {
                errorPrint("updateRobotConfig(): ERROR - null/blank robot device host");
                return;
            }

            if (isBlank(info.host) && isBlank(info.vmhost)) {
                errorPrint(
                    "updateRobotConfig(): ERROR - both host and vmhost fields are blank. (no update)");
                return;
            }

            if (isUnreachable(info.deviceHost)) {
                errorPrint("updateRobotConfig(): remote host is unreachable, not exec'ing cmd");
                return;
            }

            StringBuffer rstring = new StringBuffer(200);

            rstring.append(" -update ");
            rstring.append(" -robot ");
            rstring.append(info.robotNumber);

            if (!isBlank(info.host)) {
                rstring.append(" -cntlhost ");
                rstring.append(info.host);
            }

            if (!isBlank(info.vmhost)) {
                rstring.append(" -vdbhost ");
                rstring.append(info.vmhost);
            }

            // The command is the quoted admin-command path plus vmoprcmd, aimed at the device host
            // with -h. The whole option string is escaped in one piece by getShellSafeString for
            // the IS_PC flag.
            StringBuffer opcmd = new StringBuffer(400);
            opcmd.append('"');
            opcmd.append(MediaMgmt.NBVM_ADMINCMD_PATH);
            opcmd.append("vmoprcmd\" -h ");
            opcmd.append(info.deviceHost);
            opcmd.append(" -devconfig ");
            opcmd.append(Util.getShellSafeString(rstring.toString(), MediaMgmtAction.IS_PC));

            // execute the cmd
            ServerRequestPacket srp = sendToServer(opcmd.toString());
            debugPrint("RECEIVED SERVER REPLY: " + srp);
            // A null reply ends the method quietly. A non-zero status shows the server's error
            // message in a dialog.
            if (srp == null) {
                return;
            }

            if (srp.statusCode != 0) {
                displayErrorMessage(srp.errorMessage);
                return;
            }
        }

        // add the remote robot configuration on the robot's device host
        private void addRemoteRobotConfig(RobotInfo info) {
            if (info == null) {
                return;
            }
            debugPrint("addRemoteRobotConfig(): " + info);
            if (DeviceDiscoverCommand.isSimulating()) {
                return;
            }

            // check command errors
            if (isBlank(info.deviceHost) || isBlank(info.host) || isBlank(info.robotNumber) ||
                isBlank(info.getRobotTypeIdentifier()) || isBlank(info.vmhost)) {
                errorPrint(
                    "addRemoteRobotConfig(): ERROR - One of the following robot fields was blank/null: " +
                    "deviceHost, host, vmhost, robotNumber, robot type identifier: "
                    + info.toString(true));
                return;
            }

            if (isUnreachable(info.deviceHost)) {
                errorPrint("addRemoteRobotConfig(): remote host is unreachable, not exec'ing cmd");
                return;
            }

            StringBuffer rstring = new StringBuffer(200);

            rstring.append(" -add ");
            rstring.append(" -robot ");
            rstring.append(info.robotNumber);

            rstring.append(" -robtype ");
            rstring.append(info.getRobotTypeIdentifier());

            rstring.append(" -cntlhost ");
            rstring.append(info.host);

            rstring.append(" -vdbhost ");
            rstring.append(info.vmhost);

            StringBuffer opcmd = new StringBuffer(400);
            opcmd.append('"');
            opcmd.append(MediaMgmt.NBVM_ADMINCMD_PATH);
            opcmd.append("vmoprcmd\" -h ");
            opcmd.append(info.deviceHost);
            opcmd.append(" -devconfig ");
            opcmd.append(Util.getShellSafeString(rstring.toString(), MediaMgmtAction.IS_PC));

            ServerRequestPacket srp = sendToServer(opcmd.toString());
            debugPrint("RECEIVED SERVER REPLY: " + srp);
            if (srp == null) {
                return;
            }

            if (srp.statusCode != 0) {
                debugPrint("addRemoteRobotConfig(): failed: " + srp.errorMessage);
                displayErrorMessage(srp.errorMessage);
                return;
            }
        }

        // after a successful robot delete, make a note to restart ltid on its device host.
        private void deleteRobot(RobotInfo info) {
            if (info == null) {
                return;
            }
            debugPrint("deleteRobot(): " + info);
            int result = 0;
            if (!DeviceDiscoverCommand.isSimulating()) {
                result = robotAction.deleteRobot(info, false, false);
            }

            if (result == 0) {
                debugPrint("deleteRobot(): Successful delete of robot, so make note to restart ltid");
                ltidActions.put(info.deviceHost, DeviceWizardPanel.LTID_RESTART);
            }
        }

        // after a successful drive delete, make a note to restart ltid on its device host.
        private void deleteDrive(TapeDriveInfo info) {
            if (info == null) {
                return;
            }
            debugPrint("deleteDrive(): " + info);
            int result = 0;
            if (!DeviceDiscoverCommand.isSimulating()) {
                result = driveAction.deleteDrive(info, false, false);
            }

            if (result == 0) {
                debugPrint("deleteDrive(): Successful delete of drive, so make note to restart ltid");
                ltidActions.put(info.getDeviceHostname(), DeviceWizardPanel.LTID_RESTART);
            }
        }

        /**
         * Pushes the drive's robot type, robot number, robot drive number and multihosted flag to
         * the server. It first attaches a RobotInfo built from the drive's own robot type and
         * number, then names those four properties in the change history passed to
         * buildChangeCommand. Simulation mode and a null info send nothing.
         */
        private void updateDriveConfig(TapeDriveInfo info) {
            if (info == null) {
                return;
            }
            if (DeviceDiscoverCommand.isSimulating()) {
                return;
            }

            PropertyChangeHistory history = new PropertyChangeHistory();

            // in summary, re-update drive's robotType, robotNumber, robotDriveNumber and multihosted
            RobotInfo robot = new RobotInfo();
            robot.type = info.robotType;
            robot.robotNumber = info.robotNumber;
            info.setRobot(robot);

            // this says I changed the following values!
            history.setChanged("robotType", "");
            history.setChanged("robotNumber", "");
            history.setChanged("robotDriveNumber", "");
            history.setChanged("multihosted", "");

            try {
                // send the request to the server and get the reply out.
                ServerRequestPacket box =
                    sendToServer(DriveAction.buildChangeCommand(info.getDeviceHostname(), info,
                    history));

                debugPrint("RECEIVED FROM SERVER: " + box);
                // A null reply is ignored. A non-zero status shows the server's message.
                if (box != null && box.statusCode != 0) {
                    displayErrorMessage(box.errorMessage);
                }
            }
            catch (IllegalArgumentException ne) {
                if (Debug.doDebug(4)) {
                    ne.printStackTrace(Debug.out);
                }
                errorPrint(
                    "updateDriveConfig(): ERROR - tpautoconf gave me invalid update values: " +
                    info);
            }
            catch (Exception nt) {
                if (Debug.doDebug(4)) {
                    nt.printStackTrace(Debug.out);
                }
                displayErrorMessage(LocalizedConstants.ERRORMSG_DEFAULT);
            }
        }

        /**
         * Makes a new MediaMgmtAction tied to the wizard frame on each call and returns its reply
         * packet, which every caller here checks for null.
         */
        private ServerRequestPacket sendToServer(String cmd) {
            MediaMgmtAction action =
                new MediaMgmtAction(getFrame(), "");
            return action.sendToServer(cmd);
        }

        /**
         * Appends the non-null elements of added to total, which it changes in place and returns.
         * If either vector is null, the other one is returned unchanged.
         */
        private Vector combine(Vector total, Vector added) {
            if (added == null) {
                return total;
            }
            if (total == null) {
                return added;
            }

            Object obj = null;
            int size = added.capacity();
            for (int i = 0; i < size; i++) {
                try {
                    obj = added.elementAt(i);
                    if (obj != null) {
                        total.addElement(obj);
                    }
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    continue;
                }
            }

            return total;
        }

        private void updateScanRecord(Object obj, Vector vector) {
            updateScanRecord(obj, vector, false);
        }

        private void replaceScanRecord(Object obj, Vector vector) {
            updateScanRecord(obj, vector, true);
        }

        /**
         * Looks for a cached record of the same kind as obj. Drives match on device hostname and
         * drive name; robots match on robot number and deviceHost. Only the first match is handled
         * before the method returns. When nothing matches, replace mode appends obj and update
         * mode drops it.
         */
        private void updateScanRecord(Object obj, Vector vector, boolean isReplace) {
            // A null object or vector returns here before the search. An empty vector falls
            // through, so a replace (resync) can add the first record to an empty cache.
            if (obj == null || vector == null) {
                return;
            }
            TapeDriveInfo tempinfo = null;
            RobotInfo robotinfo = null;

            Object test = null;
            int size = vector.capacity();
            for (int cntr = 0; cntr < size; cntr++) {
                test = null;
                try {
                    test = vector.elementAt(cntr);
                }
                catch (ArrayIndexOutOfBoundsException abe) {}

                if (test == null) {
                    continue;
                }

                if (test instanceof TapeDriveInfo && obj instanceof TapeDriveInfo) {
                    tempinfo = (TapeDriveInfo) test;
                    TapeDriveInfo driveobj = (TapeDriveInfo) obj;

                    // Example: a cached drive d0 on host h1 with robot 0, updated from a record
                    // saying robot 1 and multihosted, keeps its other fields, takes robot 1 and
                    // the flag, and is then swapped at the same index for a MultihostedDriveInfo
                    // built from it.
                    if (tempinfo.getDeviceHostname().equals(driveobj.getDeviceHostname())) {
                        if (tempinfo.getDriveName().equals(driveobj.getDriveName())) {
                            if (isReplace) {
                                if (Debug.doDebug(4)) {
                                    debugPrint("updateScanRecord(): REPLACE drive record @ index " +
                                               cntr + "\n Old: " + tempinfo.toString(true) +
                                               "\n New: " + driveobj.toString(true));
                                }

                                try {
                                    vector.setElementAt(driveobj, cntr); // replace the old obj
                                }
                                catch (ArrayIndexOutOfBoundsException abe) {
                                    if (Debug.doDebug(4)) {
                                        abe.printStackTrace(Debug.out);
                                    }

                                    debugPrint(
                                        "updateScanRecord(): ERROR - while REPLACING drive @ index " +
                                        cntr);
                                }
                            }
                            else {
                                if (Debug.doDebug(4)) {
                                    debugPrint("updateScanRecord(): UPDATE Old drive record @ index " +
                                               cntr + "\n Original: " + tempinfo.toString(true) +
                                               "\n New Info: " + driveobj.toString(true));
                                }

                                // only copy the robot related fields; the other fields
                                // of the existing record are preserved.
                                tempinfo.robotNumber = driveobj.robotNumber;
                                tempinfo.robotType = driveobj.robotType;
                                tempinfo.robotDriveNumber = driveobj.robotDriveNumber;
                                tempinfo.setMultihosted(driveobj.isMultihosted());

                                // if the drive is now multihosted, upgrade the in-memory
                                // record to a multihosted drive.
                                if (tempinfo.isMultihosted() &&
                                    ! (tempinfo instanceof MultihostedDriveInfo)) {
                                    try {
                                        vector.setElementAt(new MultihostedDriveInfo(tempinfo),
                                                            cntr);
                                    }
                                    catch (ArrayIndexOutOfBoundsException abe) {
                                        if (Debug.doDebug(4)) {
                                            abe.printStackTrace(Debug.out);
                                        }

                                        debugPrint(
                                            "updateScanRecord(): ERROR - while upgrading drive @ index " +
                                            cntr + " to multihosted");
                                    }

                                }

                                if (Debug.doDebug(4)) {
                                    debugPrint("updateScanRecord(): Here is the updated drive record @ index " +
                                               cntr + ":\n\t" + tempinfo.toString(true));
                                }
                            }

                            return; // no multiple matches at all!
                        }
                    }
                }
                else if (test instanceof RobotInfo && obj instanceof RobotInfo) {
                    robotinfo = (RobotInfo) test;
                    RobotInfo robobj = (RobotInfo) obj;

                    // With this match a device host keeps at most one robot per robot number in
                    // the cache.
                    if (robotinfo.robotNumber.equals(robobj.robotNumber) &&
                        robotinfo.deviceHost.equals(robobj.deviceHost)) {
                        if (isReplace) {
                            if (Debug.doDebug(4)) {
                                debugPrint("updateScanRecord(): REPLACE robot record @ index " +
                                           cntr + "\n Old: " + robotinfo + "\n New: " + robobj);
                            }
                            try {
                                vector.setElementAt(robobj, cntr);
                            }
                            catch (ArrayIndexOutOfBoundsException abe) {
                                if (Debug.doDebug(4)) {
                                    abe.printStackTrace(Debug.out);
                                }

                                debugPrint(
                                    "updateScanRecord(): ERROR - while REPLACING robot @ index " +
                                    cntr);
                            }
                        }
                        else {

                            if (Debug.doDebug(4)) {
                                debugPrint("updateScanRecord(): UPDATE Old robot record @ index " +
                                           cntr + "\n Original: " + robotinfo.toString(true) +
                                           "\n New Info: " + robobj.toString(true));
                            }

                            // only copy the host fields; the other fields
                            // of the existing record are preserved.
                            robotinfo.vmhost = robobj.vmhost;
                            robotinfo.host = robobj.host;

                            if (Debug.doDebug(4)) {
                                debugPrint("updateScanRecord(): Here is the updated robot record @ index " +
                                           cntr + ":\n\t" + robotinfo.toString(true));
                            }
                        }
                        // for robots, we will just allow one robot number per device
                        // host.
                        return;
                    }
                }

            } // end of inner loop to update devices

            if (isReplace) {
                debugPrint(
                    "updateScanRecord(): WARNING: There is no existing record of the device.  Since this is a resync operation, " +
                    "I am going to add the record to the cache: " + obj);

                vector.addElement(obj);
            }
            else {
                debugPrint(
                    "updateScanRecord(): WARNING: There is no existing record of the device.  Since this is an update operation, " +
                    "I am NOT going to add the record to the cache: " + obj);
            }

            return;
        }

        // shows the status in the table + the verbose error dialog if its failed
        private void showStatus(RowHandle hndl, Exception e, String msg) {
            if (hndl == null) {
                return;
            }
            String verboseError = null;
            Image status = (e == null) ? Localizer.IMAGE_GFs_checkmark : failureImage;

            if (e instanceof NBUCommandExecutionException)
            {
                NBUCommandExecutionException ncee = (NBUCommandExecutionException) e;

                String errorMessage = ncee.errorMessage;

                switch (ncee.statusCode) {
                    case 50: {
                        Object[] args = {new Integer(ncee.statusCode)};
                        msg = MessageFormat.format(LocalizedConstants.FMT_Device_config_upgrade_required,
                                                   args);
                        try {
                            // The verbose text adds the host name read from column 0 of the row.
                            // If that read fails, only a debug line is written, and no dialog
                            // follows.
                            args = new Object[] {new Integer(ncee.statusCode), table.getValueAt(hndl.getRow(), 0)};
                            verboseError = MessageFormat.format(LocalizedConstants.
                                FMT_Device_config_upgrade_required_verbose, args);
                        }
                        catch (Exception e2) {
                            debugPrint(
                                "showStatus(): ERROR - unable to create error message for device db upgrade.");
                        }
                    }
                        break;
                    case 137: {
                        Object[] args = {new Integer(ncee.statusCode)};
                        msg = MessageFormat.format(
                            LocalizedConstants.FMT_Device_autodiscovery_not_supported, args);
                    }
                        break;
                    default: {
                        Object[] args = {ncee.errorMessage, new Integer(ncee.statusCode)};
                        msg = MessageFormat.format(vrts.nbu.LocalizedConstants.
                                                   FMT_MMErrStat, args);
                    }
                        break;
                }

            }
            else if (e != null) {
              // Any other exception replaces the message with the default error text, while the
              // failure image is still set.
              msg = LocalizedConstants.ERRORMSG_DEFAULT;
            }
            // A failed table write is logged only at debug level; the dialog below can still
            // appear.
            try {
                table.setValueAt(msg, hndl.getRow(), COL_STATUS);
                table.setImageAt(status, hndl.getRow(), COL_HOST);
            }
            catch (InvalidRowColumnException exc) {
                if (Debug.doDebug(4)) {
                    exc.printStackTrace(Debug.out);
                }
            }
            // Only status 50 sets verboseError, so only that case opens the warning dialog.
            if (!isBlank(verboseError)) {
              displayErrorMessage(LocalizedConstants.DG_Device_Configuration_Wizard,
                verboseError, Localizer.IMAGE_GF_warning);
            }
        }
    }

    /**
     * ScanHostObject entries filled by initialize. run scans them, and rescanHost checks them to
     * decide whether to record output.
     */
    private Vector deviceHosts = new Vector();
    private AnimateImageButton animImage;
    private ScanWorker worker; // used for the scanning operation
    /**
     * Static images shared by every page instance: the failure image for rows, the device-host
     * image for addScanOperationRow, and the arrow for rows being scanned.
     */
    private static Image failureImage = MOM.getUnavailableImage(false);
    private static Image devhostImage = Localizer.IMAGE_GFs_device_host;
    private static Image arrowImage = Localizer.IMAGE_GFs_arrow_bullet;
    /**
     * Column indexes that follow the order of the headers set in createMainPanel.
     */
    public static final int COL_HOST = 0;
    public static final int COL_TASK = 1;
    public static final int COL_STATUS = 2;

    public static final int NUM_COLS = 3;

    public ScanPage() {
        // Sets the debug header used for this page's debug output.
        super(3);
        debugHeader = "MM.devwiz.ScanPage";
    }

    /**
     * The headline is made bold here, after the component is attached, and the page is repainted
     * to show it.
     */
    public void addNotify() {
        super.addNotify();
        setBold(headline);
        this.repaint();
    }

    /**
     * Builds the labels, the three-column table and the animated image, and stacks them in a
     * GridBagLayout with the table as the only part that stretches both ways.
     */
    protected Panel createMainPanel() {
        Panel panel = new Panel();
        headline = new Label(LocalizedConstants.LB_Scanning_Hosts,
                             Label.LEFT);
        subtitle = new Label(LocalizedConstants.LB_DevDC_ScanPage_0,
                             Label.LEFT);
        label2 = new WordWrapLabel(LocalizedConstants.LB_DevDC_ScanPage_1);
        label3 = new Label(vrts.LocalizedConstants.LBc_Progress, Label.LEFT);
        label4 = new Label(LocalizedConstants.LB_ScanPage_2, Label.LEFT);

        try {
            // A failure while setting up the table is only logged at debug level.
            table = CommonTable.getInstance();
            String[] columns = {LocalizedConstants.CH_Host, LocalizedConstants.CH_Operation, vrts.nbu.LocalizedConstants.CH_Status};
            table.addColumnsRows(columns, 0);
            table.setShowGrid(false);
        }
        catch (Exception exc) {
            if (Debug.doDebug(4)) {
                exc.printStackTrace(Debug.out);
            }
        }

        animImage =
            new AnimateImageButton(AppContext.getApplet(),
                                   MMLocalizedConstants.GF_mmcrawler,
                                   "", 52, 52, 56, 8);
        animImage.setRefresh(3);
        animImage.pictureOnly();

        panel.setLayout(new GridBagLayout());
        constrain(headline, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                  0.0, 0.0, 0, 1);
        constrain(subtitle, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(0, 8, 0, 0),
                  0.0, 0.0, 0, 1);
        constrain(animImage, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0,
                  1, 1);
        constrain(label2, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 20), 0.0, 0.0,
                  0,
                  1);
        constrain(label3, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.0, 0.0, 0,
                  1);
        constrain(table, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 1);
        constrain(label4, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.0,
                  0.0, 0, 0);

        return panel;

    }

    // arg is expected to be a non-empty String[] of device hosts;
    // blank strings are ignored.
    public void initialize(Object arg) {
        // The reset happens before the argument is checked, so even a rejected argument leaves an
        // empty table, no devices and a hidden label4.
        table.removeRows(); // kill any existing rows;
        deviceHosts.removeAllElements();
        DeviceWizardPanel.setDevices(null);
        label4.setVisible(false);

        // A business server shows a formatted line naming the wizard's host; other setups show the
        // plain text.
        if (DeviceWizardPanel.isBusinesServer()) {
            String[] args = {DeviceWizardPanel.getHostname()};
            label2.setText(format(LocalizedConstants.FMT_DevBS_ScanPage_1, args));
        }
        else {
            label2.setText(LocalizedConstants.LB_DevDC_ScanPage_1);
        }

        if (arg == null || !(arg instanceof String[]) || ( (String[]) arg).length < 1) {
            errorPrint(
                "ERROR - Possible BUG in initialize() method; arg is null or not a String[] or empty String[].");
            return;

        }
        String[] addedDeviceHosts = (String[]) arg;

        int size = addedDeviceHosts.length;
        for (int i = 0; i < size; i++) {
            if (isBlank(addedDeviceHosts[i])) {
                continue;
            }

            // Each non-blank name becomes a ScanHostObject with no row; run adds the rows.
            // Repeated names are not filtered out, so a name given twice is scanned twice.
            ScanHostObject hndl = new ScanHostObject(addedDeviceHosts[i]);

            deviceHosts.addElement(hndl);
        }
    }

    /**
     * Clears the published device list and the table rows.
     */
    protected void cleanup() {
        DeviceWizardPanel.setDevices(null);
        table.removeRows();
    }

    /**
     * Adds a two-cell row (host name and an empty second cell) with the device-host image, links
     * the handle into obj, and returns obj, or null for null input.
     */
    ScanHostObject addScanOperationRow(ScanHostObject obj) {
        if (obj == null) {
            return null;
        }
        debugPrint("addScanHostRow(): " + obj.hostname);
        Object[] addHostname = {obj.hostname, ""};
        RowHandle hndl = table.addRowLast(addHostname, ScanPage.devhostImage, obj, true);
        table.autoAdjust();
        obj.rowHandle = hndl; // bookkeeping so we can keep track of what's where.
        return obj;
    }

    /**
     * Always allows leaving the page.
     */
    public boolean nextClicked() {
        return true;
    }

    public void startExecution() {
        // stop any scan that is still running
        if (worker != null) {
            // interrupt only sets a flag that the old worker checks between hosts, so it can
            // finish its current host while the new worker runs.
            worker.interrupt();
        }

        try {
            // A new worker brings fresh drive and robot caches; any failure to start it is only
            // logged.
            worker = new ScanWorker();
            new Thread(worker).start();
        }
        catch (Exception e) {
            if (Debug.doDebug(4)) {
                e.printStackTrace(Debug.out);
            }
        }
    }

    /*
     * Merges multihosted drives with the same drive name into the first
     * such drive, collecting the sharing hosts; merged entries are set to null.
     */
    private TapeDriveInfo[] mergeSharedDrives(TapeDriveInfo[] drives) {
        if (drives == null) {
            return null;
        }

        MultihostedDriveInfo mhost = null;
        MultihostedDriveInfo tempMhost = null;

        int total = drives.length;
        // The outer loop stops one short of the end, since the last entry has nothing after it to
        // merge. Example: [A on h1 (multihosted), B, A on h2 (multihosted)] becomes [A with h2's
        // sharing hosts added, B, null]. The array is changed in place and returned.
        for (int cntr1 = 0; cntr1 < total - 1; cntr1++) {
            if (drives[cntr1] == null) { // this drive has already been combined.
                continue;
            }
            if (drives[cntr1] instanceof MultihostedDriveInfo) {
                mhost = (MultihostedDriveInfo) drives[cntr1];

                for (int cntr2 = cntr1 + 1; cntr2 < total; cntr2++) {
                    if (drives[cntr2] == null) { // this drive has already been combined.
                        continue;
                    }

                    // Only multihosted entries with the same drive name are combined. Plain drives
                    // that share a name stay separate.
                    if (drives[cntr2] instanceof MultihostedDriveInfo &&
                        mhost.getDriveName().equals(drives[cntr2].getDriveName())) {
                        tempMhost = (MultihostedDriveInfo) drives[cntr2];
                        DriveSharingHostInfo[] sharedHosts = tempMhost.getSharingHosts();
                        int size2 = sharedHosts == null ? 0 : sharedHosts.length;
                        for (int cntr3 = 0; cntr3 < size2; cntr3++) {
                            mhost.addSharingHost(sharedHosts[cntr3]);
                        }

                        // The absorbed entry is set to null, so later passes of both loops skip
                        // it.
                        drives[cntr2] = null;
                    }
                }
            }
        }

        return drives;
    }

    /**
     * combine RobotInfo in the vector if they use the same control host and are attached to the same robot number.
     */
    private Vector mergeRobotDefs(Vector olddefs) {
        // Combines pairs of RobotInfo entries that merge accepts. The merged entry takes the outer
        // index, and the inner one is removed. Example: robot 0 at indexes 0 and 2 leaves the
        // merged robot at 0, and the old index 3 moves to 2. The loops are bounded by the capacity
        // taken before any removal; indexes past the end throw and are skipped.
        if (olddefs == null) {
            return null;
        }
        Object obj = null;
        int size = olddefs.capacity();
        for (int cntr1 = 0; cntr1 < size - 1; cntr1++) {
            obj = null;
            try {
                obj = olddefs.elementAt(cntr1);
            }
            catch (ArrayIndexOutOfBoundsException aob) {}

            if (obj == null) {
                continue;
            }
            if (obj instanceof RobotInfo) {
                RobotInfo obj2 = (RobotInfo) obj;

                for (int cntr2 = cntr1 + 1; cntr2 < size; cntr2++) {
                    obj = null;
                    try {
                        obj = olddefs.elementAt(cntr2);
                    }
                    catch (ArrayIndexOutOfBoundsException aob) {}

                    if (obj == null) {
                        continue;
                    }
                    if (obj instanceof RobotInfo) {
                        RobotInfo obj3 = (RobotInfo) obj;
                        RobotInfo merged = merge(obj2, obj3);

                        if (merged != null) {
                            debugPrint("mergeRobotDefs(): indexes " + cntr1 + "/" + cntr2 + " \n" +
                                       obj2 + "\n" + obj3);
                            try {
                                // The merged definition takes the outer slot, and the inner one is
                                // dropped. merge may return obj3 rather than obj2, so obj2 is
                                // reset to the merged definition.
                                olddefs.setElementAt(merged, cntr1);
                                obj2 = merged;

                                olddefs.removeElementAt(cntr2);
                                cntr2--; // the next element has moved into this index.
                            }
                            catch (ArrayIndexOutOfBoundsException exc) {}
                        }
                    }

                }
            }
        }

        return olddefs;

    }

    // a robot is local if it is controlled locally or its control host is its device host
    protected boolean isLocalConfiguration(RobotInfo obj) {
        if (obj == null) {
            return false;
        }

        if (obj.isControlledLocally() || (!isBlank(obj.getControlHost()) && !isBlank(obj.deviceHost) &&
                                          obj.getControlHost().equals(obj.deviceHost))) {
            return true;
        }
        else {
            return false;
        }

    }

    // returns the merged robot definition, or null if the two cannot be merged
    private RobotInfo merge(RobotInfo obj1, RobotInfo obj2) {
        // Returns the merged entry, or null if no merge applies. Robots merge only when their
        // robot numbers are equal and one of four cases holds. The cases differ in which robots
        // are local, so at most one of them can be chosen.
        if (obj1 == null || obj2 == null) {
            return null;
        }

        if (!obj1.robotNumber.equals(obj2.robotNumber)) {
            return null;

        }

        String c1 = nullToBlank(obj1.getControlHost());
        String c2 = nullToBlank(obj2.getControlHost());
        String d1 = nullToBlank(obj1.deviceHost);
        String d2 = nullToBlank(obj2.deviceHost);
        Object[] temp = null;

        RobotInfo buffer = null;
        // Both local on the same device host, or both remote with the same control host: obj1 is
        // kept and gets obj2's drives.
        if (isLocalConfiguration(obj1) && isLocalConfiguration(obj2) && isSameHost(d1, d2)) {
            buffer = obj1;
            temp = obj2.getDrives();
        }
        if (!isLocalConfiguration(obj1) && !isLocalConfiguration(obj2) && isSameHost(c1, c2)) {
            buffer = obj1;
            temp = obj2.getDrives();
        }
	// obj1 is local and obj2 is controlled from obj1's device host, so obj1 is kept and gets
	// obj2's drives.
	if (isLocalConfiguration(obj1) && !isLocalConfiguration(obj2) && isSameHost(d1, c2)) {
            buffer = obj1;
            temp = obj2.getDrives();
        }

        // The mirror case: obj2 is local and obj1 is controlled from obj2's device host, so obj2
        // is kept and gets obj1's drives.
        if (!isLocalConfiguration(obj1) && isLocalConfiguration(obj2) && isSameHost(c1, d2)) {
            buffer = obj2;
            temp = obj1.getDrives();
        }

        if (buffer != null) {
        }
        else {
            return null;
        }

        // time to add the drives in temp.
        if (temp != null) {
            int cntr = 0;
            for (cntr = 0; cntr < temp.length; cntr++) {
                if (temp[cntr] == null) {
                    continue;
                }

                if (temp[cntr] instanceof TapeDriveInfo) {
                    buffer.setDrive(temp[cntr], ( (TapeDriveInfo) temp[cntr]).
                                    getRobotDriveNumber());
                }
                else {
                    debugPrint("merge(): ERROR - drive @ element address " + cntr +
                               " is not a TapeDriveInfo object: " + temp[cntr]);
                }
            }
        }

        return buffer;
    }

    /**
     * Lets merge compare host names without null checks.
     */
    private String nullToBlank(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    /**
     * Returns false in this class. Subclasses can override it and setUnreachable to stop the robot
     * commands for hosts they mark.
     */
    protected boolean isUnreachable(String hostname) {
        return false;
    }

    protected void setUnreachable(String hostname) {
    }

    /**
     * Blank names never match. Equal names match. Otherwise one name must be a prefix of the other
     * and HostnameValidator must agree; for example, alpha and alpha.lab reach the validator,
     * while alpha and beta do not.
     */
    private boolean isSameHost(String a, String b) {
        if (isBlank(a) || isBlank(b)) {
            return false;
        }
        if (a.equals(b)) {
            return true;
        }
        if ( (a.startsWith(b) || b.startsWith(a)) && HostnameValidator.isSameHost(a, b)) {
            return true;
        }
        return false;
    }

    public void resizeWordWrapLabels() {
        // Only label2 wraps, so it is the only label resized here.
        resizeWWL(label2);
    }

    // tells the directional button to jump a given panel
    public int getNextPanel() {
        // Next always moves to panel 4.
        return 4;
    }

    /**
     * @return true if no devices were discovered.
     */
    public boolean canFinishHere() {
        Vector vec = DeviceWizardPanel.getDevices();
        if (vec != null && vec.size() >= 1) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Back goes to panel 1 on a business server and to panel 2 otherwise.
     */
    public int getPreviousPanel() {
        if (DeviceWizardPanel.isBusinesServer()) {
            return 1;
        }
        else {
            return 2;
        }
    }

    /**
     * This page passes no argument to the next page; it shares results through setDevices.
     */
    public Object getNextArgument() {
        return null;
    }

}

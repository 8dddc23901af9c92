package vrts.nbu.admin.mediamgmt.mhdrives;

import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.mediamgmt.ACSOptions;
import vrts.nbu.admin.mediamgmt.DeviceHostInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MediaMgmt;
import vrts.nbu.admin.mediamgmt.MediaMgmtAction;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.RobotAction;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

/**
 * Class containing methods for sending binary commands to servers, including
 * logic to build most of the command lines needed for the multi-hosted drive
 * configuration feature.
 * 
 */
public class MHDCommand implements MediaMgmtConstants {

	/**
	 * The ServerRequest object, i.e., connection to the server we'll send
	 * commands to.
	 */
	private ServerRequest server;

	public MHDCommand(ServerRequest server) {
		this.server = server;
		if (server == null) {
			errorPrint("<CONSTRUCTOR>()  ERROR - null ServerRequest argument.");
		}
	}

	/**
	 * Determines the device path (drive path) to a specific physical drive on a
	 * given host, by querying the "vmoprcmd -devconfig '-raw'" output from that
	 * host.
	 * 
	 */
	public String getDrivePath(String driveName, String hostname) throws NBUCommandExecutionException {
		if (server == null) { // can't run commands
			return null;
		}
		if (isBlank(hostname)) {
			errorPrint("getDrivePath(): ERROR - null/blank hostname arg");
			return null;
		}
		if (isBlank(driveName)) {
			errorPrint("getDrivePath(): ERROR - null/blank drive name arg");
			return null;
		}

		StringBuffer cmdline = new StringBuffer(200);
		cmdline.append("\"");
		cmdline.append(MediaMgmt.NBVM_ADMINCMD_PATH);
		cmdline.append("vmoprcmd\" -h ");
		cmdline.append(Util.getShellSafeString(hostname));
		cmdline.append(" -devconfig \"-raw\" ");

		ServerRequestPacket packet = sendToServer(cmdline.toString());
		if (packet == null) {
			errorPrint("getMultihostedDrives(): ERROR - sendToServer returned null packet.");
			return null;
		}
		if (packet.statusCode != 0) {
			throw new NBUCommandExecutionException(packet, packet.errorMessage);
		}

		int numLinesReturned = packet.dataFromServer == null ? 0 : packet.dataFromServer.length;
		TapeDriveInfo drive = null;

		// Process the devconfig output
		for (int lineCtr = 0; lineCtr < numLinesReturned; lineCtr++) {
			if (isBlank(packet.dataFromServer[lineCtr])) {
				continue;
			} else if (packet.dataFromServer[lineCtr].startsWith("DRIVE")
					|| packet.dataFromServer[lineCtr].startsWith("DRIVE".toLowerCase())) {
				try {
					// Lines the TapeDriveInfo constructor rejects throw IllegalArgumentException
					// and are skipped below; the first line whose name matches exactly wins.
					drive = new TapeDriveInfo(packet.dataFromServer[lineCtr]);
					if (driveName.equals(drive.getDriveName())) {
						debugPrint(new StringBuffer("getDrivePath(drive=").append(driveName).append(" on host=")
								.append(hostname).append(") returning ").append(drive.getDrivePath()).toString());
						return drive.getDrivePath();
					}
				} catch (IllegalArgumentException e) { // constructor detected
														// invalid
														// drive-line from server
				}
			}
		} // end of for loop thru lines in devconfig output
		debugPrint(new StringBuffer("getDrivePath(drive=").append(driveName).append(" on host=").append(hostname)
				.append("): WARNING - drive config not found on host.").toString());
		return null;
	}

	/**
	 * Retrieves a list of multi-hosted drives configured on a specific host.
	 * 
	 */
	public MultihostedDriveInfo[] getMultihostedDrives(String hostname) throws NBUCommandExecutionException {
		if (server == null) { // can't run commands
			return null;
		}
		if (isBlank(hostname)) {
			errorPrint("getMultihostedDrives(): ERROR - null/blank hostname");
			return null;
		}

		// Build the command line and execute it
		StringBuffer cmdline = new StringBuffer(200);
		cmdline.append("\"");
		cmdline.append(MediaMgmt.NBVM_ADMINCMD_PATH);
		cmdline.append("vminitlists\" -h ");
		cmdline.append(Util.getShellSafeString(hostname));
		cmdline.append(" -javalist -devhost ");
		cmdline.append(Util.getShellSafeString(hostname));
		cmdline.append(" -verbose ");

		ServerRequestPacket packet = sendToServer(cmdline.toString());
		if (packet == null) {
			errorPrint("getMultihostedDrives(): ERROR - sendToServer returned null packet.");
			return null;
		}
		if (packet.statusCode != 0) {
			throw new NBUCommandExecutionException(packet, packet.errorMessage);
		}

		// The following constructs a DeviceHostInfo object from the server's
		// output, and
		// automatically derives a list of MultihostedDriveInfo objects (drives
		// that are shared with other hosts).
		DeviceHostInfo host = new DeviceHostInfo(hostname, packet.dataFromServer);
		if (Debug.doDebug(4)) {
			debugPrint(new StringBuffer("getMultihostedDrives(").append(hostname).append("): Host is \n")
					.append(host.toString(true)).toString());
		}

		// Return a list of drives configured on 'hostname' that have been
		// detected to be
		// multi-hosted (each drive is shared with one or more other hosts)
		return host.getMultihostedDrives();
	}

	/**
	 * Sends the specified command line to the server.
	 * 
	 */
	private ServerRequestPacket sendToServer(String cmdline) throws NBUCommandExecutionException {
		if (server == null) {
			errorPrint("sendToServer(): ERROR - null server.");
			return null;
		}
		if (isBlank(cmdline)) {
			errorPrint("sendToServer(): ERROR - null/blank cmdline");
			return null;
		}

		ServerRequestPacket packet = null;
		// Commands on the shared ServerRequest are serialized so a send and its reply are never
		// interleaved with another thread's request.
		synchronized (server) {
			try {
				debugPrint(4, new StringBuffer("SEND TO SERVER: ").append(cmdline).toString());
				packet = server.execCommand(cmdline, true);
				debugPrint(4, new StringBuffer("RECEIVED FROM SERVER: ").append(packet).toString());
				// The failure test is done here, while the shared server
				// object is still locked.
				if (packet != null && packet.statusCode != 0) {
					// The status is checked while the lock is still held; callers that test
					// statusCode again afterwards only see success or a null packet.
					throw new NBUCommandExecutionException(packet, packet.errorMessage); // cmd
																						// FAILED
				}
			} catch (ServerException e) { // Unable to reach server
				e.printStackTrace(Debug.out);
				// Construct a ServerRequestPacket object containing info
				// about the ServerException, and then throw an
				// NBUCommandExecutionException, so that the caller
				// can continue as usual.
				ServerRequestPacket shell = new ServerRequestPacket();
				// A synthetic -1 status marks a connection failure, as distinct from a status the
				// command itself returned.
				shell.statusCode = -1;
				shell.errorMessage = e.getErrorMsg();
				throw new NBUCommandExecutionException(shell, shell.errorMessage);
			}
		}
		return packet;
	}

	/**
	 * Issues the <code>'vmdareq -java'</code> command to get a list of hosts
	 * that have been detected to have shared access to this same drive. Each
	 * such host is returned in a {@link DriveSharingHostInfo} object.
	 * 
	 */
	public DriveSharingHostInfo[] getDriveSharingHosts(String driveName, String daHost)
			throws NBUCommandExecutionException {
		if (server == null) {
			return null; // can't run commands
		}
		String logPrefix = new StringBuffer("getDriveSharingHosts(").append(driveName).append(" on DA ").append(daHost)
				.append("): ").toString();
		if (isBlank(driveName) || isBlank(daHost)) {
			errorPrint(new StringBuffer(logPrefix).append(" ERROR - null/blank drivename or daHost arg.").toString());
			return null;
		}

		// Build the command line and execute it
		StringBuffer cmdline = new StringBuffer(200);
		cmdline.append("\"");
		cmdline.append(MediaMgmt.NBVM_ADMINCMD_PATH);
		cmdline.append("vmdareq\" -h ");
		cmdline.append(Util.getShellSafeString(daHost));
		cmdline.append(" -D ");
		cmdline.append(Util.getShellSafeString(driveName));
		cmdline.append(" -java ");

		ServerRequestPacket packet = null;
		String errorMessage = null; // holds error-message if command fails
		try {
			debugPrint(4, new StringBuffer("SEND TO SERVER: ").append(cmdline).toString());
			// This call goes straight to the server without the lock in sendToServer, so the
			// status is checked locally and a connection failure becomes a packet with a -1 status.
			packet = server.execCommand(cmdline.toString(), true);
			debugPrint(4, new StringBuffer("RECEIVED FROM SERVER: ").append(packet).toString());
		} catch (ServerException e) { // Unable to reach server
			e.printStackTrace(Debug.out);
			debugPrint(new StringBuffer(logPrefix).append(" Command failed due to ServerException: ").append(e)
					.append("  ").append(e.getErrorMsg()).toString());
			errorMessage = e.getErrorMsg();
			if (isBlank(errorMessage)) { // detail missing from exception
				errorMessage = LocalizedConstants.ERRORMSG_DEFAULT;
			}
			packet = new ServerRequestPacket();
			packet.statusCode = -1;
			packet.errorMessage = errorMessage;
		}
		// A ServerException has already been turned into a failure packet, so a null packet here
		// means the server returned nothing.
		if (packet == null) {
			errorPrint(new StringBuffer(logPrefix).append(" ERROR - null packet returned").toString());
			return null;
		}
		if (packet.statusCode != 0) {
			errorMessage = packet.errorMessage;
			if (isBlank(errorMessage)) {
				errorMessage = LocalizedConstants.ERRORMSG_DEFAULT;
			}
		}
		// errorMessage is non-null only on failure, and blank reasons have already been replaced
		// by the default text.
		if (errorMessage != null) {
			String[] args = { daHost, errorMessage };
			String alertBoxMessage = MessageFormat.format(LocalizedConstants.FMT_Unable_to_retrieve_host_list_from_hostArg1_reasonArg2,
					args);
			throw new NBUCommandExecutionException(packet, alertBoxMessage);
		}

		int numLinesReturned = packet.dataFromServer == null ? 0 : packet.dataFromServer.length;
		if (numLinesReturned < 1) {
			debugPrint(new StringBuffer(logPrefix).append("Returning 0 hosts.").toString());
			return null;
		}

		// Construct a DriveSharingHostInfo object for each host returned by the
		// server
		final int INITIAL_CAPACITY = Math.max(10, numLinesReturned);
		Vector sharingHosts = new Vector(INITIAL_CAPACITY);
		for (int i = 0; i < numLinesReturned; i++) {
			String line = packet.dataFromServer[i];
			if (line != null && line.startsWith("DA_HOST")) {
				sharingHosts.addElement(new DriveSharingHostInfo(line));
			}
		}
		int numHosts = sharingHosts.size();
		// No hosts gives null, not an empty array; callers must check for null.
		if (numHosts < 1) {
			debugPrint(new StringBuffer(logPrefix).append("Returning 0 hosts.").toString());
			return null;
		}
		// Copy the DriveSharingHostInfo objects from the vector into a regular
		// array;
		// this array is the return value of this method.
		DriveSharingHostInfo[] hosts = new DriveSharingHostInfo[numHosts];
		sharingHosts.copyInto(hosts); // copies all objects from vector into 'hosts'
									// array
		debugPrint(new StringBuffer(logPrefix).append(" Returning ").append(numHosts).append(" hosts.").toString());
		return hosts;
	}

	/**
	 * Issues commands to the servers to create/maintain/delete multi-hosted
	 * drives; this includes deleting any hosts from the original config that
	 * aren't part of the new host-list, adding configuration data for any new
	 * hosts, and updating configuration on other hosts, if needed.
	 * 
	 */
	public void configureDrive(TapeDriveInfo old, MultihostedDriveInfo mhdrive, Vector hostsChanged)
			throws NBUCommandExecutionException, IllegalArgumentException {
		if (mhdrive == null) {
			errorPrint("configureDrive(MultihostedDriveInfo): WARNING - null argument");
			return;
		}
		if (server == null) {
			return; // can't run commands
		}
		if (hostsChanged == null) {
			debugPrint("configureDrive(): WARNING - null vector argument; caller won't know which hosts need refreshing.");
			// A throwaway vector keeps the addElement calls below from failing; the caller simply
			// doesn't learn which hosts changed.
			hostsChanged = new Vector(10);
		}

		// Get list of hosts to add this drive to, and the list from whence to
		// delete the old drive
		DriveSharingHostInfo[] addList = mhdrive.getSharingHosts();
		DriveSharingHostInfo[] delList = null; // initialized below, if
												// appropriate
		if (old != null) {
			if (old instanceof MultihostedDriveInfo) {
				delList = ((MultihostedDriveInfo) old).getSharingHosts();
			} else { // construct a single-element list of DriveSharingHostInfo
						// objects
				delList = new DriveSharingHostInfo[1];
				// A single-host drive is turned into a one-element list so the rest of the method
				// handles both kinds of original config the same way.
				delList[0] = new DriveSharingHostInfo(old.getDeviceHostname(), old.getDrivePath());
			}
		}

		// List of hosts retained from the original configuration whose drive
		// config must be updated
		DriveSharingHostInfo[] updList = delList == null ? null : new DriveSharingHostInfo[delList.length];
		if (addList == null && delList == null) { // nothing could be
													// added/deleted/updated
			debugPrint("configureDrive(): both the original and new drive configurations have null host lists, therefore there's nowhere to configure anything.");
			return;
		}

		/**
		 * Devconfig strings for updating hosts retained from the original
		 * configuration, and for adding the drive to new hosts
		 */
		String origDevconfigStr = old == null ? null : buildDevconfigString(old, mhdrive);
		// This also validates the new drive (name, type, robot fields) and throws
		// IllegalArgumentException before any command is sent to any host.
		String addDevconfigStr = buildDevconfigString(null, mhdrive);

		/**
		 * If any element has changed other than the host list (robot info, etc.), every host retained from the original version must be updated.
		 * 
		 * Elements retained from the original list (except error cases)
		 * are EXCLUDED from addList and delList arrays at this point.
		 */
		final boolean basicsChanged = old == null || !(old instanceof MultihostedDriveInfo) ? true
				: areDifferent((MultihostedDriveInfo) old, mhdrive);
		DriveType type = mhdrive.getDriveType();

		int u = 0;
		if (delList != null) {
			// First mark those retained hosts as candidates for update, or no
			// action at all
			for (int o = 0; o < delList.length; o++) {
				if (delList[o] == null) {
					continue;
				}
				// search add-list for the same host as the one in the del-list
				for (int a = 0; addList != null && a < addList.length; a++) {
					if (addList[a] == null) {
						continue;
					}
					if (addList[a].isSameHost(delList[o])) { // update status
																// in both old
																// and new lists
						String oldStr = delList[o].getDevconfigString(type);
						String newStr = addList[a].getDevconfigString(type);

						if (basicsChanged) {
							debugPrint(new StringBuffer("configureDrive(): basic attributes have changed;  must update host ").append(addList[a])
									.toString());
							// updList is sized to delList.length and each old host matches at most
							// one new host before both entries are nulled, so u can never pass the
							// end of the array.
							updList[u++] = addList[a]; // needs to be updated
						} else if (oldStr != null && !oldStr.equals(newStr)) { // drive
																				// path
																				// changed
							debugPrint(new StringBuffer("configureDrive(): drive path(s) changed;  must update host ").append(addList[a])
									.toString());
							updList[u++] = addList[a]; // needs to be updated
						} else { // path unchanged
							debugPrint(new StringBuffer("configureDrive(): configuration unchanged on host ").append(addList[a]).toString());
						}

						// Nulling matched entries in both lists leaves addList holding only new
						// hosts and delList only dropped hosts; the delete, add and update passes
						// below rely on this and skip the nulls.
						addList[a] = null; // excluded from add-list
						delList[o] = null; // excluded from del-list
					}
				} // inner loop
			} // end of del-list traversal
		} // end of handling case where original host list isn't null
		StringBuffer cmds = new StringBuffer(500);

		// DELETE THE DRIVE FROM HOSTS that don't match anything in the new host
		// list
		if (delList != null) {
			for (int h = 0; h < delList.length; h++) {
				if (delList[h] == null) {
					continue;
				}
				String delHostname = delList[h].getHostname();
				if (isBlank(delHostname)) { // chk for null/blank hostname
					errorPrint(new StringBuffer("configureDrive(): ERROR - DriveSharingHostInfo object in delList[").append(h)
							.append("] has null/blank hostname.").toString());
					continue;
				}

				// One-off command to delete old drive from host...
				// NOTE: errors from deletes (and adds below) are collected
				// and reported to the caller at the end. The old ones are
				// deleted, then the new ones are added, since old and new host
				// lists
				// (and drive paths) might overlap.
				debugPrint(new StringBuffer("configureDrive(): Delete drive config on ").append(delHostname).toString());
				try {
					// Deletes run before adds because old and new host lists and drive paths may
					// overlap; adding first could collide with the old entry still on the host.
					deleteDrive(delHostname, old);
					hostsChanged.addElement(delHostname); // "changed" because
															// the drive has one
															// less host now
				} catch (NBUCommandExecutionException e) { // delete failed for
															// some reason
					String[] args = { delHostname, e.errorMessage };
					// A failed delete is recorded and the loop moves on, so one unreachable host
					// doesn't stop the rest; all collected messages are thrown together at the
					// end.
					cmds.append(MessageFormat.format(LocalizedConstants.FMT_DeleteDriveFailed, args));
					cmds.append("\n");
				}
			} // end of del-list traversal, deleting the drive from pre-existing
				// hosts
		}

		// ADD THE DRIVE TO HOSTS that weren't part of the original host list
		if (addList != null) { // drives need to be added
			for (int a = 0; a < addList.length; a++) {
				if (addList[a] == null) {
					continue;
				}
				String addHostname = addList[a].getHostname();
				if (isBlank(addHostname)) {
					errorPrint(new StringBuffer("configureDrive(): ERROR - DriveSharingHostInfo object in addList[").append(a)
							.append("] has null/blank hostname.").toString());
					continue;
				}
				StringBuffer configLine = new StringBuffer(100 + addDevconfigStr.length());
				configLine.append("\"");
				configLine.append(MediaMgmt.NBVM_ADMINCMD_PATH);
				configLine.append("vmoprcmd\" -h ");
				configLine.append(Util.getShellSafeString(addHostname));
				configLine.append(" -devconfig ");

				// Complete the command by adding drive info specific to this
				// host in this list
				configLine.append(Util.getShellSafeString(new StringBuffer(addDevconfigStr)
						.append(addList[a].getDevconfigString(mhdrive.getDriveType())).toString(), MediaMgmtAction.IS_PC));
				debugPrint(new StringBuffer("configureDrive(): Add drive config on ").append(addHostname).toString());
				try {
					// If there's a problem here, like a conflict in robot
					// types, an exception will be thrown when the robot
					// config's are retrieved.
					if (mhdrive.isRobotic()) {
						RobotInfo robot = mhdrive.getRobot();
						if (robot != null) {
							// The robot is checked or created before the drive is added, so a
							// robot type conflict throws here and the drive command for this host
							// is never sent.
							ensureRobotExists(addHostname, robot); // Compares
																	// the
																	// robot's
																	// attributes
																	// to the
																	// robot on
																	// server,
																	// if any.
																	// If no
																	// conflict
																	// and the
																	// robot
																	// doesn't
																	// exist,
																	// command
																	// to add
																	// robot is
																	// sent.
						} else {
							errorPrint(new StringBuffer(
									"configureDrive(): WARNING - robotic drive has null RobotInfo object. Unable to configure robot information on host ")
											.append(addHostname).toString());
						}
					}

					sendToServer(configLine.toString());
					// The host is recorded only after its command succeeds; failed hosts appear
					// only in the error text.
					hostsChanged.addElement(addHostname);
				} catch (NBUCommandExecutionException e) { // add drive failed on this host
					String[] args = { addHostname, e.errorMessage };
					cmds.append(MessageFormat.format(LocalizedConstants.FMT_Configure_drive_failed_on_hostArg1_reasonArg2, args));
					cmds.append("\n");
				}
			} // end of add-list traversal, adding the drive to new hosts
		} // end of handling case where new host list isn't null
		//****************************
		// UPDATE THE DRIVE on hosts that were retained from the original
		// host list, but whose other attributes have been modified.
		//****************************
		if (updList != null) { // drives need to be updated
			for (int up = 0; up < updList.length; up++) {
				if (updList[up] == null) {
					continue;
				}
				String updHostname = updList[up].getHostname();
				if (isBlank(updHostname)) {
					errorPrint(new StringBuffer("configureDrive(): ERROR - DriveSharingHostInfo object in updList[").append(up)
							.append("] has null/blank hostname.").toString());
					continue;
				}
				StringBuffer configLine = new StringBuffer(100 + origDevconfigStr.length());
				configLine.append("\"");
				configLine.append(MediaMgmt.NBVM_ADMINCMD_PATH);
				configLine.append("vmoprcmd\" -h ");
				configLine.append(Util.getShellSafeString(updHostname));
				configLine.append(" -devconfig ");

				// Complete the command by adding drive info specific to this
				// host in this list
				configLine.append(Util.getShellSafeString(new StringBuffer(origDevconfigStr).append(updList[up].getDevconfigString(mhdrive
						.getDriveType())).toString()));
				debugPrint(new StringBuffer("configureDrive(): UPDATE drive config on ").append(updHostname).toString());
				try {
					if (mhdrive.isRobotic()) {
						ensureRobotExists(updHostname, mhdrive.getRobot()); // see
																			// comments
																			// in
																			// area
																			// of
																			// similar
																			// call
																			// made
																			// upon
																			// processing
																			// addList[]
					}
					sendToServer(configLine.toString());
					hostsChanged.addElement(updHostname);
				} catch (NBUCommandExecutionException e) { // failed
					// The nulls are mapped to empty strings so the formatted message never reads
					// "null"; getMessage is used here, whereas the other passes use errorMessage.
					String[] args = { nullToEmptyString(updHostname), nullToEmptyString(e.getMessage()) };
					cmds.append(format(LocalizedConstants.FMT_Configure_drive_failed_on_hostArg1_reasonArg2, args));
					cmds.append("\n");
				}
			} // end of upd-list traversal, updating the drive
				// configuration data
				// that's changed for existing hosts
		} // end of handling case where updated host list isn't null

		// Failures from all three passes are reported together only after every host has been
		// tried, so partial success is possible and hostsChanged still lists the hosts that did
		// change.
		if (!isBlank(cmds.toString())) { // diagnostics available after a config
											// failure on a particular host
			// Pass the error diagnostic messages to caller via the ServerRequestPacket shell
			ServerRequestPacket shell = new ServerRequestPacket();
			shell.errorMessage = cmds.toString();
			throw new NBUCommandExecutionException(shell);
		}
		
	}

	/**
	 * Deletes drive from the list of drives on the specified host.
	 * <p>
	 * The drive is identified by its asciiname, or by its drive index if it
	 * has no asciiname.
	 * 
	 */
	public void deleteDrive(String deleteFromHost, TapeDriveInfo drive)
			throws IllegalArgumentException, NBUCommandExecutionException {
		if (isBlank(deleteFromHost)) {
			errorPrint("deleteDrive(): ERROR - null/blank hostname argument.");
			throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_BLANK_HOSTNAME);
		}
		if (drive == null) {
			errorPrint("deleteDrive(): ERROR - null drive argument.");
			throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_DRIVE);
		}

		StringBuffer cmdLine = new StringBuffer(200);
		cmdLine.append("\"");
		cmdLine.append(MediaMgmt.NBVM_ADMINCMD_PATH);
		cmdLine.append("vmoprcmd\" -h ");
		cmdLine.append(Util.getShellSafeString(deleteFromHost));
		cmdLine.append(" -devconfig ");

		// Locate the drive by its asciiname, or if it's not defined, by the
		// drive index
		String driveName = drive.getDriveName();
		if (isBlank(driveName)) { // no asciiname
			// A drive with no asciiname is removed by index, which only refers to the same drive
			// on the host whose config it came from.
			cmdLine.append(Util.getShellSafeString(new StringBuffer(" -delete -drive -index ").append(drive.getDriveIndex()).toString()));
		} else {
			cmdLine.append(Util.getShellSafeString(new StringBuffer(" -delete -drive -asciiname ").append(driveName).toString()));
		}
		sendToServer(cmdLine.toString());
	}

	/**
	 * Returns true if any Multi-Hosted-Drive definition attributes other than
	 * the actual host list are different.
	 * <p>
	 * In this case, drive config on <b>each</b> retained host must be
	 * updated, even if the new and original lists include the same hostnames.
	 * 
	 */
	private boolean areDifferent(MultihostedDriveInfo orig, MultihostedDriveInfo mhdrive) {
		if (orig == null || mhdrive == null) { // error
			debugPrint("areDifferent(): ERROR - null argument(s). returning true");
			return true;
		}
		debugPrint(new StringBuffer("areDifferent(): Comparing orig: ").append(orig.toString(true)).append(" \n NEW VERSION: ")
				.append(mhdrive.toString(true)).toString());
		DriveType type0 = orig.getDriveType();
		DriveType type1 = mhdrive.getDriveType();
		// Any missing value is treated as a difference, so incomplete data pushes an update out
		// instead of silently skipping it.
		if (type0 == null || type1 == null) { // error
			return true;
		} else if (type0.getOrdinal() != type1.getOrdinal()) { // drive type
																// changed
			return true;
		}

		// See if other basic/non-list attributes have changed in the new
		// version.
		String str0 = orig.getDriveName();
		String str1 = mhdrive.getDriveName();
		// Drive names are compared case-insensitively here, but buildDevconfigString uses
		// case-sensitive equals to decide on -newasciiname.
		if (isBlank(str0) || isBlank(str1) || !str0.equalsIgnoreCase(str1)) { // error/name
																				// changed
			return true;
		}

		// Compare the robotic state of both versions
		debugPrint(new StringBuffer("orig.isRobotic()=").append(orig.isRobotic()).append(" mhdrive.isRobotic()=")
				.append(mhdrive.isRobotic()).toString());
		if (mhdrive.isRobotic() != orig.isRobotic()) { // one is robotic, the
														// other one isn't
			return true;
		} else if (mhdrive.isRobotic()) { // test basic robot info
			if (orig.getRobotNumber() != mhdrive.getRobotNumber()) { // robot #
																		// changed
				return true;
			} else if (isBlank(orig.robotType)
					|| !orig.robotType.equalsIgnoreCase(mhdrive.robotType)) { // error/robot
																				// type
																				// changed
				return true;
			} else if (isBlank(orig.robotDriveNumber)
					|| !orig.robotDriveNumber.equalsIgnoreCase(mhdrive.robotDriveNumber)) { // error/robot
																							// drive-number
																							// changed
				return true;
			}
			ACSOptions ca = orig.getACSOptions();
			// ACS options are compared only when the original has them; a null original set never
			// counts as a change on its own.
			if (ca != null && !(ca.equals(mhdrive.getACSOptions()))) {
				// ACS options changed
				return true;
			}
		} else { // drive isn't robotic; compare the volume database hosts
			str0 = orig.getVolumeDatabaseHost();
			str1 = mhdrive.getVolumeDatabaseHost();
			if (isBlank(str0) || isBlank(str1)) { // error
				return true;
			} else if (!HostnameValidator.isSameHost(str0, str1)) {
				// vol DB hostname changed
				return true;
			}
		}

		// All tests passed
		return false;
	}

	/**
	 * Constructs the string used on all hosts to configure a multi-hosted drive
	 * config data (aside from host-specific data like drive path). If
	 * 'oldDrive' is provided, that equates to an update command on each host.
	 * <p>
	 * A <b>combination</b> of this
	 * string + instance-specific drive path will be added to the devconfig
	 * command line on each host.
	 * 
	 */
	private String buildDevconfigString(TapeDriveInfo oldDrive, MultihostedDriveInfo mhdrive)
			throws IllegalArgumentException {
		if (mhdrive == null) {
			errorPrint("buildDevconfigString(): ERROR - null MultihostedDriveInfo argument.");
			throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_DRIVE_NAME);
		}
		// Test for mandatory fields not provided by user
		final String newDriveName = mhdrive.getDriveName();
		if (isBlank(newDriveName)) {
			throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_DRIVE_NAME);
		}
		DriveType type = mhdrive.getDriveType();
		if (type == null) {
			throw new IllegalArgumentException("Drive type is unspecified");
		}

		// Construct the drive config string
		StringBuffer cmdline = new StringBuffer(200);
		if (oldDrive == null) {
			cmdline.append(" -add -drive ");
		} else {
			cmdline.append(" -update -drive ");
		}
		// On a rename the old asciiname finds the existing entry and -newasciiname sets the new
		// one; e.g. old "d1", new "d2" gives "-asciiname d1 -newasciiname d2".
		if (oldDrive != null && !newDriveName.equals(oldDrive.getDriveName())) {
			// Name changed
			cmdline.append(" -asciiname ");
			cmdline.append(oldDrive.getDriveName());
			cmdline.append(" -newasciiname ");
			cmdline.append(newDriveName);
		} else {
			cmdline.append(" -asciiname ");
			cmdline.append(newDriveName);
		}
		cmdline.append(" -type ");
		cmdline.append(type.getIdentifier());
		cmdline.append(" -multihost yes ");

		RobotInfo robot = mhdrive.getRobot();
		if (robot != null) { // robot exists
			String typeStr = robot.getRobotType().getIdentifier();

			cmdline.append(" -robot ");
			cmdline.append(robot.robotNumber);
			if (isBlank(typeStr)) { // shouldn't happen!
				throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_ROBOTTYPE);
			}
			cmdline.append(" -robtype ");
			cmdline.append(typeStr);

			// Configure ACS options and any robot drive number (if
			// ACS is the
			// robot type, then the ACS, LSM, etc. take the place of the 'robot
			// drive number'
			// in the command)
			if (typeStr.equalsIgnoreCase("acs")) { // all ACS values are
													// required
				ACSOptions acs = mhdrive.getACSOptions();
				if (acs == null) { // error
					throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_ACS_OPTIONS);
				}
				cmdline.append(" -ACS ");
				cmdline.append(acs.acs);
				cmdline.append(" -LSM ");
				cmdline.append(acs.lsm);
				cmdline.append(" -PANEL ");
				cmdline.append(acs.panel);
				cmdline.append(" -robdrnum ");
				cmdline.append(acs.drive);
			} else { // robot not ACS
				String robdrnum = mhdrive.robotDriveNumber;
				if (isBlank(robdrnum)) {
					throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER);
				}
				cmdline.append(" -robdrnum ");
				cmdline.append(robdrnum);
			} // END of 'robot not ACS' block
		} // END of 'robot exists' block
		else { // drive is not robotic
			// A non-robotic drive gets an explicit "-robtype none" so an update clears any robot
			// setting left on the host.
			cmdline.append(" -robtype none ");
		}
		return cmdline.toString();
	} // END of buildDevconfigString()

	/**
	 * Attempts to add the specified robot to the named host, but only if it
	 * doesn't already exist.
	 * <p>
	 * If a robot with the same number but a different type already exists on
	 * the host, an NBUCommandExecutionException is thrown. Failure to retrieve
	 * the robot list, and other problems while adding the robot, are only
	 * written to the debug log.
	 * 
	 */
	private void ensureRobotExists(String hostname, RobotInfo fullConfig) throws NBUCommandExecutionException {
		if (isBlank(hostname) || fullConfig == null || isBlank(fullConfig.getRobotNumber())
				|| fullConfig.getRobotType() == null) {
			errorPrint(new StringBuffer("ensureRobotExists(): WARNING - invalid/incomplete arguments:  hostname=")
					.append(hostname).append(", robot=").append(fullConfig).toString());
			return;
		}

		String robnumStr = fullConfig.getRobotNumber().trim();
		RobotType requestedType = fullConfig.getRobotType();
		RobotInfo[] robots = null; // list of full configurations for each robot
									// found on this host

		// Get a list of robot configurations from the host
		try {
			robots = OVMedia.getRobots(hostname);
		} catch (EmptyCacheException e) {
			debugPrint("ensureRobotExists(): WARNING - unable to retrieve robot list.");
			return;
		}

		int numRobs = robots == null ? 0 : robots.length;
		for (int i = 0; i < numRobs; i++) {
			if (robots[i] == null) {
				continue;
			} else if (isBlank(robots[i].getRobotNumber()) || robots[i].getRobotType() == null) {
				errorPrint(new StringBuffer(
						"ensureRobotExists(): WARNING - OVMedia.getRobots() returned a robot w/ incomplete robot config data (number/type): ")
								.append(robots[i]).toString());
				continue;
			} else { // we should have valid # and type - compare to the
						// requested robot
				if (!robnumStr.equals(robots[i].getRobotNumber().trim())) {
					continue; // no match, look at next robot in list
				} else { // number matches, make sure type does
					RobotType foundType = robots[i].getRobotType();
					// The identifier from the type object is used when present, otherwise the raw
					// type string, with null treated as empty so the comparison below can't throw.
					String tempStr = foundType != null ? foundType.getIdentifier() : robots[i].type;
					String typeStr2 = tempStr == null ? "" : tempStr;

					// Same number and same type means the robot is already configured, so nothing
					// is sent.
					if (requestedType.getIdentifier().equalsIgnoreCase(typeStr2)) {
						return; // robot already exists with the same type
					}

					// Robot number exists, but type isn't equivalent to the
					// requested one; disallow the
					// requested config operation.
					String[] tempArray = { foundType != null ? robots[i].type : typeStr2, robnumStr };
					String alertMsg = MessageFormat.format(LocalizedConstants.FMT_typeArg1_robot_with_numberArg2_already_exists, tempArray);

					// Pass the error message along to the caller via a
					// ServerRequestPacket shell packet
					ServerRequestPacket shell = new ServerRequestPacket();
					shell.statusCode = -1;
					shell.errorMessage = alertMsg;
					throw new NBUCommandExecutionException(shell, alertMsg);
				}
			}
		} // END of for() loop that traverses the list of just-obtained robot
			// info
		// If we make it to this point, the current robot doesn't exist, and we
		// can add it to the remote host
		debugPrint(new StringBuffer("ensureRobotExists(): ").append(requestedType.getIdentifier()).append(" robot #")
				.append(robnumStr).append(" does not exist on ").append(hostname).append("; sending add-robot cmd...")
				.toString());
		RobotInfo remoteRobot = new RobotInfo(fullConfig); // this object will
															// specify the host
															// getting the add
															// command, etc.
		if (fullConfig.isControlledLocally()) {
			remoteRobot.setControlRemote(remoteRobot.deviceHost);
		}
		// Setting deviceHost last makes sure setControlRemote above still sees the original device
		// host.
		remoteRobot.deviceHost = hostname;

		ServerRequestPacket packet = null;
		try {
			String addCmd = RobotAction.buildAddRobotCommandline(hostname, remoteRobot).toString();
			packet = sendToServer(addCmd);
			if (packet == null) {
				errorPrint("ensureRobotExists(): ERROR - sendToServer returned null packet.");
				return;
			}
			if (packet.statusCode != 0) {
				debugPrint("ensureRobotExists(): add-robot cmdline failed.");
				// Only a failure status reported by the add command reaches the caller; argument
				// and other exceptions below are logged and swallowed.
				throw new NBUCommandExecutionException(packet); // throw this
																// packet up to
																// the caller
			}
		} catch (IllegalArgumentException e) {
			// buildAddRobotCommandline() considers the constructed RobotInfo
			// object invalid/incomplete
			e.printStackTrace(Debug.out);
			errorPrint(new StringBuffer(
					"ensureRobotExists(): WARNING - possible bug in construction of the "
							+ " RobotInfo configuration object; RobotAction.buildAddRobotCommandline() considers the RobotInfo arg invalid/incomplete: ")
									.append(remoteRobot).toString());
		} catch (NBUCommandExecutionException e) { // add-robot command failed
			throw e;
		} catch (Exception e) { // catch other exceptions
			e.printStackTrace(Debug.out);
			errorPrint("ensureRobotExists(): WARNING - possible bug.  See stack trace.");
		}
		return;
	}

	/**
	 * Returns a copy of the input string in which any tokens are replaced by the
	 * corresponding element in the 'args' array. If 'ruleStr' is null/blank or
	 * 'args' is null, an empty string is returned. If formatting fails, the
	 * rule-string is returned as-is.
	 * <p>
	 * 
	 */
	private String format(String ruleStr, String[] args) {
		// An empty string here turns into an empty line in configureDrive's error text instead of
		// an exception.
		if (isBlank(ruleStr) || args == null) { // bad args (caller made
												// omissions)
			debugPrint("format(): ERROR - null/blank arguments.");
			return "";
		}
		try {
			return MessageFormat.format(ruleStr, args);
		} catch (Exception e) {
			e.printStackTrace(Debug.out);
			debugPrint(new StringBuffer("format(): ERROR - problems formatting string: ").append(ruleStr).toString());
			// On a formatting failure the raw rule string is returned, so the user still sees some
			// message, without the host and reason filled in.
			return ruleStr;
		}
	}

	/**
	 * Returns <code>true</code> if <code>s</code> is <code>null</code> or
	 * blank.
	 * 
	 */
	private boolean isBlank(String s) {
		return s == null || s.trim().length() < 1 ? true : false;
	}

	/**
	 * If the input String is null, an empty String is returned (i.e., ""); if
	 * it is non-null, the input String is returned unchanged.
	 * 
	 */
	private String nullToEmptyString(String arg) {
		return arg == null ? "" : arg;
	}

	/**
	 * Writes 'errorMsg' to the debug log at level 4.
	 * 
	 */
	protected static void errorPrint(String errorMsg) {
		debugPrint(4, errorMsg);
	}

	/**
	 * Writes 'msg' to the debug log at level 4.
	 * 
	 */
	protected static void debugPrint(String msg) {
		debugPrint(4, msg);
	}

	/**
	 * Writes 'msg' to the debug log using the specified level.
	 * 
	 */
	protected static void debugPrint(int flag, String msg) {
		Debug.println(flag, new StringBuffer("MM.mhdrives.MHDCommand-> ").append(msg).toString(), true);
	}

};

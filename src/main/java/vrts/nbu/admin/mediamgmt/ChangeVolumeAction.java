/*
 * Turns the "change-volume" action on the selected media volumes into NetBackup command lines run
 * on the server. doAction collects the selection and shows one reused ChangeVolumeDialog. The
 * public changeVolumes overload validates the requested edits and has buildCommands make one
 * vmchange line per volume and per requested change, then sends all of them as one request.
 * changeStandaloneVolumeHost runs vmoprcmd -devconfig to set a device host's volume database host,
 * and can restart that host's daemon through the shared DaemonAction. The int-returning methods
 * use 0 for success and 1 for failure.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MediaType;

final class ChangeVolumeAction extends MediaMgmtAction {

	/**
	 * With an empty action code, doAction only logs an error, because it acts on nothing but
	 * "change-volume".
	 */
	public ChangeVolumeAction(ServerRequest serverRequest,
			RefreshArgumentSupplier refresher) {

		super(serverRequest, refresher, "");
		daemonAction = new DaemonAction(serverRequest, refresher);
		debugHeader = "MM.ChangeVolumeAction";
	}

	/**
	 * actionCode must be "change-volume" for doAction to open the dialog.
	 */
	public ChangeVolumeAction(ServerRequest serverRequest,
			RefreshArgumentSupplier refresher, String actionCode) {
		super(serverRequest, refresher, actionCode);
		daemonAction = new DaemonAction(serverRequest, refresher);
		debugHeader = "MM.ChangeVolumeAction";
	}

	public void doAction(ActionEvent e) {
		Object targets[] = gui.getSelectedObjects();
		if (action_code.equals("change-volume")) {
			changeVolumes(targets);
		} else
			debugPrint((new StringBuffer()).append("doAction(): ERROR - action is not handled: ").append(action_code).toString());
	}

	private void changeVolumes(Object targets[]) {
		// Only the first target's type is checked here; later null or non-volume entries are
		// handled in the loop below.
		if (targets == null || targets.length < 1 || targets[0] == null || !(targets[0] instanceof VolumeInfo)) {
			debugPrint("changeVolumes(): ERROR - no volumes to change.");
			gui.setWaitCursor(false);
			displayErrorMessage(LocalizedConstants.ERRORMSG_NO_VOLUME_SELECTED);
		} else {
			MediaManagerInfo mediaMgr = gui.getSelectedMediaManager();
			if (mediaMgr == null) {
				debugPrint("changeVolumes(): ERROR - unknown Media Manager for volumes.");
				gui.setWaitCursor(false);
				displayErrorMessage(LocalizedConstants.ERRORMSG_MISSING_MEDIA_MANAGER);
			} else {
				gui.setWaitCursor(true);
				int numOfVolumes = targets.length;
				// The array keeps the selection's length, so rejected entries stay null at their
				// index, and buildCommands skips null slots.
				VolumeInfo volumes[] = new VolumeInfo[numOfVolumes];
				for (int i = 0; i < numOfVolumes; i++)
					if (targets[i] != null && (targets[i] instanceof VolumeInfo))
						volumes[i] = (VolumeInfo) targets[i];
					else
						debugPrint((new StringBuffer()).append("changeVolumes(): ERROR - object #").append(i).append("  is null (or not a VolumeInfo)").toString());

				// The dialog is created once and reused; it is hidden before initialize so it is
				// shown again with the new manager and volumes.
				if (changeVolumeDialog == null)
					changeVolumeDialog = new ChangeVolumeDialog(gui);
				if (changeVolumeDialog.isVisible())
					changeVolumeDialog.setVisible(false);
				changeVolumeDialog.initialize(mediaMgr, volumes);
				gui.setWaitCursor(false);
				changeVolumeDialog.setVisible(true);
			}
		}
	}

	/**
	 * Builds a line like "<path>vmoprcmd" -h hostA -devconfig followed by the shell-safe form of "
	 * -savmhost dbhost", and returns 0 only when the server replies with status 0.
	 */
	public int changeStandaloneVolumeHost(String destinationHostname, String volumeDBHostname) {
		String cmd;
		if (MediaMgmtAction.isBlank(destinationHostname)) {
			debugPrint("changeStandaloneVolumeHost(): ERROR -  null/blank device host. Aborting operation");
			return 1;
		}
		// Leading and trailing blanks pass this check because of trim, but a space inside the
		// name, as in "host A", aborts with status 1.
		if (MediaMgmtAction.containsWhitespace(destinationHostname.trim())) {
			debugPrint((new StringBuffer()).append("changeStandaloneVolumeHost(): ERROR  device hostname is invalid because it contains white space [").append(destinationHostname).append("]  Aborting operation.").toString());
			return 1;
		}
		// Null becomes "" and is trimmed, so a null or all-blank database host fails the length
		// test and shows the invalid-hostname message.
		volumeDBHostname = nullToEmptyString(volumeDBHostname).trim();
		if (volumeDBHostname.length() < 1 || !(new HostnameValidator()).isValid(volumeDBHostname)) {
			debugPrint("changeStandaloneVolumeHost() - ERROR  null/empty/invalid volume database host. Aborting operation");
			displayErrorMessage(LocalizedConstants.ERRORMSG_INVALID_HOSTNAME);
			return 1;
		}
		// The whole " -savmhost host" text is passed to getShellSafeString as a single argument.
		String savmHostArgument = (new StringBuffer()).append(" -savmhost ").append(volumeDBHostname).toString();
		StringBuffer buf = new StringBuffer(200);
		buf.append("\"");
		buf.append(MediaMgmt.NBVM_ADMINCMD_PATH);
		buf.append("vmoprcmd\" -h ");
		buf.append(destinationHostname);
		buf.append(" -devconfig ");
		buf.append(Util.getShellSafeString(savmHostArgument, MediaMgmtAction.IS_PC));
		cmd = buf.toString();
		ServerRequestPacket reply = sendToServer(cmd);
		debugPrint((new StringBuffer()).append("RECEIVED SERVER REPLY: ").append(reply).toString());
		// Status starts at 1, so a null reply is a failure with no message shown.
		int status = 1;
		if (reply != null)
			if (reply.statusCode == 0) {
				status = 0;
				// The restart prompt appears only after the device configuration succeeded, and
				// the daemon restarts only if the user answers yes.
				if (restartLTIDaemon(destinationHostname))
					daemonAction.restartDaemon(destinationHostname);
			} else {
				displayPacketError(reply);
			}
		return status;
	}

	/**
	 * Returns true only when the host is non-blank, the formatted prompt is non-blank and the user
	 * confirms.
	 */
	private boolean restartLTIDaemon(String destinationHostname) {
		if (MediaMgmtAction.isBlank(destinationHostname)) {
			debugPrint("restartLTIDDaemon(): ERROR - blank/null media manager host name.");
			return false;
		}
		boolean confirmed = false;
		String message = Localizer.format(LocalizedConstants.FMTq_device_config_changed_on_hostArg0_Restart_ltid, destinationHostname);
		if (MediaMgmtAction.isBlank(message))
			return false;
		confirmed = displayYesNoMessage(message);
		if (!confirmed)
			debugPrint("proceedWithDelete(): User cancelled delete operation.");
		return confirmed;
	}

	/**
	 * A null getter value means that attribute is left unchanged. Returns 1 on bad input or a
	 * failed reply, and 0 on success, partial success, or when no command applies.
	 */
	public int changeVolumes(MediaManagerInfo target, ChangeVolumeArgumentSupplier arg) {
		if (arg == null) {
			debugPrint("changeVolumes(): ERROR - null ChangeVolumeArgumentSupplier arg.");
			return 1;
		}
		if (target == null) {
			debugPrint("changeVolumes(): ERROR - null MediaManagerInfo arg.");
			return 1;
		}
		String mediaMgrHost = target.getHostname();
		String newDescription = arg.getNewDescription();
		String newExpirationDate = arg.getNewExpirationDate();
		VolumePoolInfo newPool = arg.getNewVolumePool();
		String newCleaningCount = arg.getNewCleaningCount();
		String newMaxMounts = arg.getNewMaximumMounts();
		VolumeInfo volumesToChange[] = arg.getVolumes();
		// Descriptions longer than 25 characters are rejected, so 25 is accepted and 26 is not.
		if (newDescription != null && newDescription.length() > 25) {
			displayInvalidInputMessage(LocalizedConstants.ERRORMSG_INVALID_VOLUME_DESCRIPTION_LENGTH);
			return 1;
		}
		// A null date means no change; "0" passes without parsing (see isInvalidExpirationDate).
		if (newExpirationDate != null && isInvalidExpirationDate(newExpirationDate)) {
			displayErrorMessage((new StringBuffer()).append(LocalizedConstants.ERRORMSG_INVALID_EXPIRATION_DATE).append("\n").append(newExpirationDate).toString());
			return 1;
		}
		if (noVolumes(volumesToChange) || MediaMgmtAction.isBlank(mediaMgrHost)) {
			debugPrint("Invalid arguments. Aborting operation.");
			return 1;
		}
		debugPrint("  vmchange ARGUMENTS: ");
		debugPrint((new StringBuffer()).append("        new description: ").append(newDescription != null ? newDescription : "DO NOT CHANGE").toString());
		debugPrint((new StringBuffer()).append("    new expiration date: ").append(newExpirationDate).toString());
		debugPrint((new StringBuffer()).append("        new volume pool: ").append(newPool != null ? newPool.getDisplayName() : "DO NOT CHANGE").toString());
		debugPrint((new StringBuffer()).append("     new cleaning count: ").append(newCleaningCount != null ? newCleaningCount : "DO NOT CHANGE").toString());
		debugPrint((new StringBuffer()).append("     new maximum mounts: ").append(newMaxMounts != null ? newMaxMounts : "DO NOT CHANGE").toString());
		debugPrint((new StringBuffer()).append("               #volumes: ").append(volumesToChange != null ? volumesToChange.length : 0).toString());
		String cmdlines[] = buildCommands(volumesToChange, mediaMgrHost, newDescription, newExpirationDate, newPool, newCleaningCount, newMaxMounts);
		// A null result means no volume matched any requested change, for example a cleaning count
		// on a selection with no cleaning tapes; this counts as success.
		if (cmdlines == null) {
			debugPrint("execute(): null cmdline[]; apparently none of the changes applied to the volumes...perhaps the change only applied to cleaning tapes and none of the volumes were cleaning tapes.");
			return 0;
		}
		ServerRequestPacket reply = sendToServer(cmdlines);
		debugPrint((new StringBuffer()).append("RECEIVED SERVER REPLY: ").append(reply).toString());
		int status = 1;
		if (reply != null) {
			// A non-null diagnosis is treated as partial success: the errors are shown, but status
			// is still 0.
			String errmsgs[] = getErrorDiagnosis(reply);
			if (errmsgs != null) {
				debugPrint("PACKET INDICATED PARTIAL SUCCESS");
				displayErrorMessage(errmsgs);
				status = 0;
			} else
			if (reply.statusCode == 0)
				status = 0;
			else
				displayPacketError(reply);
		}
		return status;
	}

	/**
	 * Each requested change gets one prefix ending in " -m ", so appending a media ID completes a
	 * command. For example, a description and a pool asked for on one data volume and one cleaning
	 * tape give three lines: description and pool for the data volume, and only the description
	 * for the cleaning tape.
	 */
	private String[] buildCommands(VolumeInfo volumes[], String mediaMgrHost, String newDescription, String newExpirationDate, VolumePoolInfo newPool,
			String newCleaningCount, String newMaxMounts) {
		StringBuffer cmdPrefixDescription = null;
		StringBuffer cmdPrefixPool = null;
		StringBuffer cmdPrefixExpDate = null;
		StringBuffer cmdPrefixCleaningCount = null;
		StringBuffer cmdPrefixMaxMounts = null;
		String quotes = String.valueOf('"');
		if (newPool != null) {
			cmdPrefixPool = new StringBuffer(200);
			cmdPrefixPool.append(quotes);
			cmdPrefixPool.append(MediaMgmt.NBVM_ADMINCMD_PATH);
			cmdPrefixPool.append("vmchange" + quotes + " -h ");
			cmdPrefixPool.append(mediaMgrHost);
			cmdPrefixPool.append(" -verbose ");
			cmdPrefixPool.append(" -p ");
			cmdPrefixPool.append(newPool.poolNumber);
			cmdPrefixPool.append(" -m ");
		}
		if (newExpirationDate != null) {
			cmdPrefixExpDate = new StringBuffer(200);
			cmdPrefixExpDate.append(quotes);
			cmdPrefixExpDate.append(MediaMgmt.NBVM_ADMINCMD_PATH);
			cmdPrefixExpDate.append("vmchange" + quotes + " -h ");
			cmdPrefixExpDate.append(mediaMgrHost);
			cmdPrefixExpDate.append(" -verbose ");
			cmdPrefixExpDate.append(" -exp ");
			// The expiration date is wrapped in plain double quotes, not passed through
			// getShellSafeString like the description, cleaning count and maximum mounts.
			cmdPrefixExpDate.append(quotes + newExpirationDate + quotes);
			cmdPrefixExpDate.append(" -m ");
		}
		if (newDescription != null) {
			cmdPrefixDescription = new StringBuffer(200);
			cmdPrefixDescription.append(quotes);
			cmdPrefixDescription.append(MediaMgmt.NBVM_ADMINCMD_PATH);
			cmdPrefixDescription.append("vmchange" + quotes + " -h ");
			cmdPrefixDescription.append(mediaMgrHost);
			cmdPrefixDescription.append(" -verbose ");
			cmdPrefixDescription.append(" -d ");
			cmdPrefixDescription.append(Util.getShellSafeString(newDescription, MediaMgmtAction.IS_PC));
			cmdPrefixDescription.append(" -m ");
		}
		if (newCleaningCount != null) {
			cmdPrefixCleaningCount = new StringBuffer(200);
			cmdPrefixCleaningCount.append(quotes);
			cmdPrefixCleaningCount.append(MediaMgmt.NBVM_ADMINCMD_PATH);
			cmdPrefixCleaningCount.append("vmchange" + quotes + " -h ");
			cmdPrefixCleaningCount.append(mediaMgrHost);
			cmdPrefixCleaningCount.append(" -verbose ");
			cmdPrefixCleaningCount.append(" -n ");
			cmdPrefixCleaningCount.append(Util.getShellSafeString(newCleaningCount, MediaMgmtAction.IS_PC));
			cmdPrefixCleaningCount.append(" -m ");
		}
		if (newMaxMounts != null) {
			cmdPrefixMaxMounts = new StringBuffer(200);
			cmdPrefixMaxMounts.append(quotes);
			cmdPrefixMaxMounts.append(MediaMgmt.NBVM_ADMINCMD_PATH);
			cmdPrefixMaxMounts.append("vmchange" + quotes + " -h ");
			cmdPrefixMaxMounts.append(mediaMgrHost);
			cmdPrefixMaxMounts.append(" -verbose ");
			cmdPrefixMaxMounts.append(" -maxmounts ");
			cmdPrefixMaxMounts.append(Util.getShellSafeString(newMaxMounts, MediaMgmtAction.IS_PC));
			cmdPrefixMaxMounts.append(" -m ");
		}
		// The Vector grows past its initial capacity of 10 as needed; lines keep volume order, and
		// within each volume the order is description, pool, expiration, max mounts, cleaning
		// count.
		Vector vcmdlines = new Vector(10);
		for (int i = 0; i < volumes.length; i++) {
			// Null slots come from selections that were not VolumeInfo objects.
			if (volumes[i] == null)
				continue;
			// Pool, expiration and maximum-mount changes apply only to non-cleaning volumes; the
			// cleaning count applies only to cleaning tapes; the description applies to both.
			boolean cleaningTape = MediaType.isCleaningTape(volumes[i].mediaType);
			debugPrint((new StringBuffer()).append("VOLUME #").append(i).append("=").append(volumes[i].mediaID).append(" ").append(volumes[i].mediaType).append("  CLEANING TAPE? ").append(cleaningTape).toString());
			if (cmdPrefixDescription != null)
				vcmdlines.addElement(new String((new StringBuffer()).append(cmdPrefixDescription.toString()).append(volumes[i].mediaID).toString()));
			if (cmdPrefixPool != null && !cleaningTape)
				vcmdlines.addElement(new String((new StringBuffer()).append(cmdPrefixPool.toString()).append(volumes[i].mediaID).toString()));
			// newExpirationDate being non-null is the same condition that created
			// cmdPrefixExpDate, so the prefix is never null here.
			if (newExpirationDate != null && !cleaningTape)
				vcmdlines.addElement(new String((new StringBuffer()).append(cmdPrefixExpDate.toString()).append(volumes[i].mediaID).toString()));
			if (cmdPrefixMaxMounts != null && !cleaningTape)
				vcmdlines.addElement(new String((new StringBuffer()).append(cmdPrefixMaxMounts.toString()).append(volumes[i].mediaID).toString()));
			if (cmdPrefixCleaningCount != null && cleaningTape)
				vcmdlines.addElement(new String((new StringBuffer()).append(cmdPrefixCleaningCount.toString()).append(volumes[i].mediaID).toString()));
		}

		// The caller reads null as "nothing to send" rather than sending an empty batch.
		if (vcmdlines.size() < 1)
			return null;
		String cmdlines[] = new String[vcmdlines.size()];
		vcmdlines.copyInto(cmdlines);
		return cmdlines;
	}

	/**
	 * Null and "0" are valid without parsing; any other string is invalid if
	 * ResourceTranslator.parseDateTime throws any exception.
	 */
	private boolean isInvalidExpirationDate(String incomingNewExpirationDate) {
		if (incomingNewExpirationDate == null)
			return false;
		if (incomingNewExpirationDate.equals("0"))
			return false;
		boolean inputIsInvalid = false;
		try {
			debugPrint((new StringBuffer()).append("invalidExpirationDate() - using ResourceTranslator  to verify validity of date=").append(incomingNewExpirationDate).toString());
			ResourceTranslator.parseDateTime(incomingNewExpirationDate);
		} catch (Exception e) {
			debugPrint((new StringBuffer()).append("invalidExpirationDate() - invalid date=").append(incomingNewExpirationDate).append(" because ").append(e).toString());
			inputIsInvalid = true;
		}
		return inputIsInvalid;
	}

	/**
	 * Shared by every restart request made from changeStandaloneVolumeHost.
	 */
	private DaemonAction daemonAction;
	/**
	 * Created lazily on the first change-volume action and reused afterwards.
	 */
	private ChangeVolumeDialog changeVolumeDialog;
}

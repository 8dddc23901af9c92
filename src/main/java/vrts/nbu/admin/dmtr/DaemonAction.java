package vrts.nbu.admin.dmtr;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;

final class DaemonAction extends DeviceMonitorAction {
	static final int START = 1, STOP = 2, PING = 3;

	private RefreshAction refreshAction;

	public DaemonAction(CommandArgumentSupplier supplier, String actionCode) {
		super(supplier, actionCode);
		debugHeader = "DMTR.DaemonAction";
		refreshAction = new RefreshAction(supplier);
	}

	// Starts ltid on the given device host
	public int startDaemon(String hostname) {
		return executeOperation(START, hostname);
	}

	// Stops ltid on the given device host
	public int stopDaemon(String hostname) {
		return executeOperation(STOP, hostname);
	}

	// Queries whether ltid is active on the given device host
	public int pingDaemon(String hostname) {
		return executeOperation(PING, hostname);
	}

	/**
	 * Executes either a START, STOP, or PING command against the given host,
	 * depending on the given <code>action</code>.
	 * 
	 * @return 0 if the action succeeded, or the server command status code if
	 *         not.
	 */
	private int executeOperation(int action, String selectedHostname) {
		switch (action) {
		case START:
			debugPrint("executeOperation(START): Start ltid on device host: "
					+ selectedHostname);
			break;
		case STOP:
			debugPrint("executeOperation(STOP): Stop ltid on device host: "
					+ selectedHostname);
			break;
		case PING:
			debugPrint("executeOperation(PING): Get status (active/inactive) of ltid on host: "
					+ selectedHostname);
			break;
		default:
			break;
		}

		// A blank host is rejected before any command is built, so the host name always follows -h
		// in the vmoprcmd line.
		if (isBlank(selectedHostname)) {
			displayNoHostDialog();
			return 1;
		}
		// Validate the action code
		switch (action) {
		case START:
		case STOP:
		case PING:
			break;

		default:
			debugPrint("executeOperation():  ERROR Invalid action: " + action);
			return 1;
		}

		ServerRequestPacket result = null;
		StringBuffer mainComponent1 = new StringBuffer("\"");
		// The path and program name are quoted together so an install path containing spaces still
		// forms one argument; the host name is appended unquoted.
		mainComponent1.append(DeviceMonitor.NBVM_ADMINCMD_PATH).append(
				"vmoprcmd\" -h ").append(selectedHostname);
		String mainComponent = mainComponent1.toString();

		String commandLine = null;
		if (action == START)// start ltid
			commandLine = mainComponent + " -startltid ";
		else if (action == STOP)// stop ltid
			commandLine = mainComponent + " -stopltid ";
		else if (action == PING)// ltid status
			commandLine = mainComponent + " -hosttype ";
		else {
			// NOTREACHED -- found an unknown action_code
			debugPrint("executeOperation(action=" + action
					+ ") ERROR - invalid action.  Aborting...");
			return 1;
		}

		// Execute the command on the server.
		result = sendToServer(commandLine);
		debugPrint("RECEIVED SERVER REPLY: " + result);
		// A null reply returns 1, which every caller treats as a failure.
		if (result == null)
			return 1;

		// Parse the result and return the status code
		if (action == PING)
			return parseLTIDStatus(result);
		else if (action == START) {
			// Do not display an error message for status 7
			if (result.statusCode != 0 && result.statusCode != 7) {
				DeviceMonitorAction.displayErrorMessage(gui.getFrame(),
						result.errorMessage);
			}
			return result.statusCode;
		} else
			return result.statusCode;
	}

	/**
	 * Extracts the status of a host's LTID from the given server packet.
	 * 
	 * @return 0 if ltid is active, 7 if it is not, or the packet status code
	 *         if the output cannot be parsed; 0 for a null packet.
	 */
	private int parseLTIDStatus(ServerRequestPacket pkt) {
		// A null packet reads as "active" here, but executeOperation already returns 1 for a null
		// reply before calling this.
		if (pkt == null)
			return 0;

		// Get the first line of data from the server
		if (pkt.dataFromServer == null || pkt.dataFromServer.length < 1
				|| pkt.dataFromServer[0] == null) {
			debugPrint("parseLTIDStatus(): WARNING - packet contains no output data; returning packet status code");
			return pkt.statusCode;
		}

		final String lineOfData = pkt.dataFromServer[0];

		final String QUERY_RESPONSE = "HOSTTYPE";

		String tokens[] = tokenize(lineOfData);
		if (tokens == null || tokens.length < 3) {
			debugPrint("parseLTIDStatus(): WARNING - vmoprcmd output from -hosttype option does not contain at least 3 tokens.");
			return pkt.statusCode;
		}

		// The -hosttype reply is read as "HOSTTYPE <x> <state>"; only a third token of exactly 1
		// counts as active, and any other integer maps to 7 so callers see the same code as a
		// stopped daemon.
		if (tokens[0].equals(QUERY_RESPONSE) && isBlank(tokens[2]) == false)
			try {
				int appState = Integer.parseInt(tokens[2]);
				if (appState == 1)
					return 0;
				else
					return 7;
			} catch (Exception exc) {
				exc.printStackTrace(Debug.out);
				debugPrint("parseLTIDStatus(): ERROR - 3rd token in vmoprcmd output is unparseable.");
				return pkt.statusCode;
			}

		debugPrint("parseLTIDStatus(): ERROR - vmoprcmd -hosttype output does not fit parsing format. output="
				+ lineOfData);
		return pkt.statusCode;
	}

	/**
	 * Chops the input string into separate words; tokens are considered to be
	 * delimited by whitespace.
	 * 
	 * @return a String array containing the individual tokens, or an empty
	 *         array if our tokenization effort failed.
	 */
	protected static String[] tokenize(String inputStr) {
		Vector tokens = new Vector(10);
		// idx only counts tokens and is never read.
		int idx = 1;

		// With the default delimiters, a string of only whitespace gives an empty array; a null
		// input throws before the try block.
		StringTokenizer st = new StringTokenizer(inputStr);

		try {
			while (st.hasMoreElements()) {
				tokens.addElement(st.nextToken());
				idx++;
			}
		} catch (Exception e) { // should never happen
		}

		String retVal[] = new String[tokens.size()];
		tokens.copyInto(retVal);
		return retVal;
	}

	/**
	 * Stops the LTID on the given device host, then Starts LTID again, trying
	 * multiple times to successfully kill and restart the daemon.
	 * 
	 * @return 0 if the daemon was successfully stopped and restarted on the
	 *         device host; or, returns whatever server command status code
	 *         resulted from the last bad operation.
	 */
	public int restartDaemon(String hostname) {
		final int MAX_ITERATIONS = 5;
		final long SLEEP_INTERVAL = 500;

		int status = 1;

		// STOP
		int startupAttempt = 0;
		// Each retry waits longer: 500, 1000, 1500 and 2000 ms after failed attempts 1 to 4, then
		// 2500 ms after a failed fifth attempt before the loop ends.
		while (startupAttempt++ < MAX_ITERATIONS) {
			debugPrint("restartDaemon() Stop Daemon - attempt #"
					+ startupAttempt);
			status = stopDaemon(hostname);

			// Status 7 from a stop counts as success here, so a daemon that was not running can
			// still be started.
			if (status == 0)
				break;
			else if (status == 7)
				break;
			else
				sleep(SLEEP_INTERVAL * startupAttempt);
		}

		// If we were unable to stop the daemon, then we should not attempt
		// starting it.
		if (status != 0 && status != 7) {
			debugPrint("restartDaemon() - Unable to stop the daemon.");
			return status;
		}

		// START
		startupAttempt = 0;
		while (startupAttempt++ < MAX_ITERATIONS) {
			debugPrint("restartDaemon() Start Daemon - attempt #"
					+ startupAttempt);
			status = startDaemon(hostname);

			if (status == 0)
				break;
			else if (status == 96)
				break;
			else
				sleep(SLEEP_INTERVAL * startupAttempt);
		}

		// If we are unable to restart the daemon at this point, then there's no
		// sense in our checking to see if it's running: it probably isn't.
		if (status != 0) {
			debugPrint("restartDaemon() - Unable to restart the daemon.");
			return status;
		}

		// Verify that the daemon restarted
		startupAttempt = 0;
		// Pinging confirms the daemon is actually up; pingDaemon returns 0 only for an active
		// daemon, so this waits up to five attempts for ltid to come back.
		while (startupAttempt++ < MAX_ITERATIONS) {
			debugPrint("restartDaemon() Verify Daemon restarted - attempt #"
					+ startupAttempt);
			status = pingDaemon(hostname);

			if (status == 0)
				break;
			else
				sleep(SLEEP_INTERVAL * startupAttempt);
		}

		// Return the status of our last daemon verification
		return status;
	}

	private void sleep(long milliseconds) {
		try {
			Thread.currentThread().sleep(milliseconds);
		} catch (Exception e) {
			// Interrupted sleep, utterly uninteresting at best.
		}
	}

	// Starts or stops ltid on each selected device host
	public void doAction(ActionEvent event) {
		debugPrint("doAction(): " + action_code);
		gui.showBusyExecuting(true);

		DeviceHostInfo selectedDeviceHosts[] = gui.getSelectedDeviceHosts();
		// The busy cursor is cleared on this early return as well as at the end, so it never stays
		// on.
		if (selectedDeviceHosts == null || selectedDeviceHosts.length < 1) {
			debugPrint("doAction(): ERROR - no selected device host(s).");
			gui.showBusyExecuting(false);
			return;
		}

		for (int i = 0; i < selectedDeviceHosts.length; i++) {
			// Selected device host
			String hostname = (selectedDeviceHosts[i] == null ? null
					: selectedDeviceHosts[i].getHostname());
			// A null or blank host is skipped, and the remaining selected hosts are still
			// processed.
			if (selectedDeviceHosts[i] == null || isBlank(hostname)) {
				debugPrint("doAction(): ERROR - selected device host #" + i
						+ " is null or has blank hostname; aborting action.");
				continue;
			}

			if (action_code.equals("start-daemon")) {
				int st = startDaemon(hostname);
				// Only a clean start updates the shown status; on failure, the row keeps its
				// previous value.
				if (st == 0) {
					gui.refreshStatus(hostname, 0);
				}
			} else if (action_code.equals("stop-daemon")) {
				int st = stopDaemon(hostname);
				// A stop that returns 7 is shown as stopped too, because 7 is what a ping reports
				// for an inactive daemon.
				if (st == 0
						|| st == 7) {
					gui.refreshStatus(hostname, 7);
				}
			} else
				debugPrint("execute(): ERROR - Unknown action_code: "
						+ action_code);
		}
		
		// This restores the cursor after the operation is done
		gui.showBusyExecuting(false);
	}

	protected ServerRequestPacket createDummyPacket() {
		return new ServerRequestPacket();
	}
}

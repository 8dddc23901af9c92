/*
 * An abstract base for GUI actions that runs doAction() once at a time, sends command lines to a
 * ServerRequest, and turns the reply packet's status code into an error dialog. Reply data is
 * handled as message blocks separated by "###EnD" lines, which getErrorDiagnosis, splitOutput and
 * loadDummyPacket all rely on. The nested SUMgmtWorker runs one command as a LoadInProgressWorker:
 * loadData sends it, then finished or interrupted sets its status. Connection parameters are
 * static and shared, so setServerParameters must run before getNewServerThread. The server-down
 * and default error dialogs are static too, built once and reused by every instance.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.MOM;
import vrts.nbu.admin.LoadInProgressWorker;

abstract class SUMgmtAction extends CommonAbstractAction implements
 SUMgmtConstants, LocalizedConstants {

	/**
	 * Runs one command (or command batch) for a load-in-progress caller; loadData stores the reply
	 * packet, and finished() later derives the status from it, so getStatus() stays 0 until
	 * finished() or interrupted() has run.
	 */
	class SUMgmtWorker implements LoadInProgressWorker {
		private String                  cmdline, cmdlines[], master;
		private MediaServerInfo         deviceHost;
		private boolean                 displayResultsToGUI = false;
		private ArgumentSupplier        gui;
		private ServerRequestPacket     packet;
		private int                     status;

		public SUMgmtWorker(ArgumentSupplier gui, boolean displayResultsToGUI) {
			this.gui = gui;
			this.displayResultsToGUI = displayResultsToGUI;
		}

		public ServerRequestPacket getPacket() {
			return packet;
		}

		public int getStatus() {
			return status;
		}

		/**
		 * Both guards return before anything is sent, leaving packet null, which finished() then
		 * reports through analyzeStatus. A command that is not a String must be a String[]; any
		 * other type fails the cast.
		 */
		public void loadData(String master, Object command) {
			if (isBlank(master)) {
				debugPrint("loadData(): ERROR - null master arg.");
				return;
			}
			this.master = master;

			if (command == null) {
				debugPrint("loadData("+master+"): ERROR - null command line");
				return;
			}

			ServerRequest server = gui.getServer();

			if (command instanceof String) {
				cmdline = (String)command;
				debugPrint("The command is: "+cmdline);
				packet = sendToServer(gui, server, cmdline);
			} else {
				int length = ((String[])command).length;
				// Copies the caller's array into cmdlines before sending, and the whole batch goes
				// out as one request.
				cmdlines = new String[length];
				for (int i=0; i<length; i++)
					cmdlines[i] = ((String[])command)[i];
				packet = sendToServer(gui, server, cmdlines);
			}

			debugPrint("RECEIVED SERVER REPLY: " +packet);
		}

		public void finished() {
			// Only the packet stored by loadData is read here, so calling finished() without a
			// prior loadData analyzes a null packet and shows the incomplete-refresh error.
			status = analyzeStatus(packet, master);

			debugPrint("finished()");
		}

		public void interrupted() {
			debugPrint("interrupted(): Stopped data load of `"+master+"'");
			// -3 marks a cancelled load; it cannot collide with server status codes handled in
			// analyzeStatus, which are 0 or the packet's own nonzero code.
			status = -3;
		}

		private void debugPrint(String msg) {
			 Debug.println(4, "SU.SUMgmtWorker-> "+msg, true);
		}
	}// end class SUMgmtWorker

	// These error dialogs are slightly wider than usual.
	private int DIALOG_WIDTH_WIDE   = 400;
	private int DIALOG_HEIGHT_WIDE  = 150;

	/**
	 * Width of the prefix built by getSortPrefix and removed by stripSortPrefix; both depend on
	 * this value, so changing it changes both.
	 */
	private int SORT_PREFIX_LENGTH  = 10;
	protected String    action_code;
	protected ArgumentSupplier gui;
	protected String    debugHeader;
	protected Frame     frame;
	protected static String         ERRORMSG_DEFAULT = ERROR_DEFAULT;
	protected static String         ERRORMSG_INVALID_INPUT = LocalizedConstants.ERROR_INVALID_INPUT;
	protected static String         ERRORMSG_NO_HOST = ERROR_NO_HOST;
	protected static String         ERRORMSG_INVALID_HOST = ERROR_INVALID_HOST;
	public static String            ERRORMSG_NO_STO_UNIT_SELECTED = ERROR_NO_STO_UNIT_SELECTED;
	protected static String         ERRORMSG_BLANK_DEVICE_HOSTNAME;
	protected static String         ERRORMSG_ENTITY_EXISTS = ERROR_ENTITY_EXISTS;
	protected static String         ERRORMSG_SERVER_DOWN = LocalizedConstants.ERROR_SERVER_DOWN;
	protected static String         DIALOG_TITLE = DG_APPLICATION_TITLE ;
	private static String           DIALOG_TITLE_INVALID_INPUT;
	private static AttentionDialog  serverDownDialog = null, defaultErrorDialog = null;
	protected ServerRequest         server;

	public SUMgmtAction(ServerRequest server, ArgumentSupplier gui,
	 String action_code) {
		this.server   = server;
		this.gui      = gui;
		this.action_code = nullToEmptyString(action_code);
		this.frame    = gui.getFrame();
		debugHeader   = "SU.SUMgmtAction";
	}

	public SUMgmtAction(ArgumentSupplier gui) {
		this.server   = server;
		this.gui      = gui;
		this.action_code = null;
		this.frame    = gui.getFrame();
		debugHeader   = "SU.SUMgmtAction";
	}

	abstract void doAction(ActionEvent e);

	// Runs doAction() unless a previous invocation is still in progress.
	public void actionPerformed(ActionEvent e) {
		// setBusy returns the old flag atomically under lockObject, so only the call that flips it
		// from false to true goes on to run doAction.
		boolean previousState = setBusy(true);

		if (previousState) {
			debugPrint("actionPerformed(): Blocking 2nd/3rd/... invocation");
			return;
		}

		try {
			doAction(e);
		} catch (Exception exception) {
			exception.printStackTrace(Debug.out);
			debugPrint("actionPerformed(): Exception occurred in actionPerformed() method.");
		}

		// Exceptions from doAction are caught above, so the flag is cleared after a failed action
		// and later clicks are not blocked forever.
		setBusy(false); // Cleanup
	}

	private static String   USERNAME, PASSWORD, HOST;
	private static int      MS_PORT, OPTIONS;
	private boolean         busyState = false;
	private Object          lockObject = new Object();

	static {
		// DIALOG_TITLE_INVALID_INPUT gets its value only here, when the class is initialized.
		DIALOG_TITLE = DG_APPLICATION_TITLE ;
		ERRORMSG_DEFAULT = ERROR_DEFAULT;
		DIALOG_TITLE_INVALID_INPUT = Localizer.localizeDialogTitle("invalid-input");
	}

	private boolean setBusy(boolean state) {
		synchronized (lockObject) {
			boolean oldState = busyState;
			busyState = state;

			return oldState;
		}
	}

	/**
	 * Synchronized on the class so the five values are stored together; getNewServerThread reads
	 * them without locking.
	 */
	public static synchronized void setServerParameters(String u_name, String pwd,
	 String host, int port, int options) {
		USERNAME = u_name;
		PASSWORD = pwd;
		HOST     = host;
		MS_PORT  = port;
		OPTIONS  = options;
	}

	public static ServerRequest getNewServerThread() {
		// Uses whatever setServerParameters last stored; before any call the strings are null and
		// the port and options 0.
		ServerRequest request = new ServerRequest(AppContext.getApplet(),
		 USERNAME, PASSWORD, HOST, MS_PORT, OPTIONS);

		try {
			// A failed logon is only logged, and the request is still returned, so callers receive
			// an object that may not be logged on.
			request.Logon("auth.conf");
		} catch (Exception e) {
			e.printStackTrace(Debug.out);
			staticDebugPrint("getNewServerThread(): WARNING - unable to initialize new ServerRequest");
		}

		return request;
	}

	protected ServerRequestPacket sendToServer(ArgumentSupplier gui,
	 ServerRequest server, String cmdline) {
		String params[] = new String[1];
		params[0] = cmdline;

		// Wraps the single command into a one-element array, which the array overload then sends
		// through the single-command execCommand path.
		return sendToServer(gui, server, params);
	}

	/**
	 *  Sends the specified commands to the server and returns the reply
	 *  packet, or null if the commands could not be executed. Several
	 *  commands are sent together in a single request.
	 */
	protected ServerRequestPacket sendToServer(ArgumentSupplier gui,
	 ServerRequest server, String arg[]) {
		if (gui == null) {
			debugPrint("sendToServer() - ERROR - argument ArgumentSupplier is null.");
			return null;
		}

		if (server == null) {
			debugPrint("sendToServer() - ERROR - argument ServerRequest is null.");
			return null;
		}

		if (arg == null) {
			debugPrint("sendToServer() - ERROR - argument 'String cmdline[]' is null.");
			return null;
		}

		Object retVal = null;

		for (int i=0; i<arg.length; i++)
			debugPrint("SEND TO SERVER: " +arg[i]);

		// In fake mode a successful empty packet is returned before the server is touched, so no
		// dialogs can appear from this method.
		if (SUMgmt.fakeServerInteraction) {
			return createDummyPacket(arg);
		}

		try {

			ServerRequestPacket packet;

			if (arg.length == 1) {
				packet = server.execCommand(arg[0], true);
			} else {
				packet = server.execCommand(arg, true);
			}

			if (packet == null) {
				return null;
			}

			return packet;
		} catch (ServerException e) {
			debugPrint("Error while sending commands to server: " + e);
			// Both failure branches show a dialog and return null; a ServerException with an empty
			// message is taken to mean the server is unreachable.
			String msg = e.getErrorMsg();

			if (msg != null && msg.length() >= 1) {
				displayErrorMessage(gui, msg);
				return null;
			} else  {
				debugPrint("execute(): ERROR - ServerException contains null error message");
				displayServerDownDialog(gui);
				return null;
			}

		}
	}

	protected int analyzeStatus(ServerRequestPacket packet, String master_host) {
		// A null packet shows the incomplete-refresh error but still returns 0, so callers cannot
		// tell it from success by the status alone.
		int status=0; // Assume success unless we find out otherwise.

		if (packet == null) {
			displayErrorMessage(gui.getFrame(), LocalizedConstants.ERROR_INCOMPLETE_REFRESH);
		} else if (packet.statusCode != 0) {
			status = packet.statusCode;
			debugPrint("PACKET STATUS CODE INDICATED FAILURE: " +packet.statusCode);
			debugPrint("ERROR MESSAGE:  " +packet.errorMessage);

			switch(status) {
				// Status 227 becomes success, and every data line is nulled so later readers find
				// no error text; for example a reply of ["msg","###EnD"] ends as [null,null].
				case 227:
					// Treat as success and clear the error messages.
					status = 0;

					for (int i=0; i<packet.dataFromServer.length; i++) {
						packet.dataFromServer[i] = null;
						debugPrint("Just clobbered the error message");
					}
					break;
				case 37:
					String err = MOM.getHostUnreachableMsg(master_host);
					displayErrorMessage(gui.getFrame(), err);
					break;
				case 226:
					displayErrorMessage(gui.getFrame(), ERRORMSG_ENTITY_EXISTS);
					break;
				default:
					String msg = packet.errorMessage;
					if (msg == null || msg.length() < 1) {
						// Falls back to the reply data when errorMessage is empty; getErrorMsg may
						// return null, and the frame overload then shows ERRORMSG_DEFAULT.
						msg = getErrorMsg(packet.dataFromServer);
					}
					displayErrorMessage(gui.getFrame(), msg);
			}

		}

		return status;
	}

	/**
	 * Joins the non-empty lines, skipping "###EnD" markers, with a newline and a space between
	 * them: ["a","","###EnD","b"] gives "a\n b". Returns null when nothing is left.
	 */
	private String getErrorMsg(String data[]) {
		String  result = null, line;

		if (data == null) return null;

		for (int i=0; i<data.length; i++) {
			line = data[i];
			if (line == null || line.length() < 1 || line.equals("###EnD"))
				continue; // Throw out NULL lines

			if (result != null) result += "\n " + line;
			else                result = line;
		}

		return result;
	}

	protected void displayPacketError(ArgumentSupplier gui,
	 ServerRequest server, ServerRequestPacket packet, boolean fromData) {
		if (gui == null || packet == null) return;

		debugPrint("PACKET STATUS CODE INDICATED FAILURE");
		debugPrint("  ERROR MESSAGE:  " +packet.errorMessage);
		debugPrint("  STATUS CODE:" +packet.statusCode);

		String msg = "";

		// With fromData the dialog text is the reply lines, each followed by a newline; otherwise
		// the server's localized text for the status code is used.
		if (fromData) {
			String line;
			for (int i=0; i<packet.dataFromServer.length; i++) {
				line = packet.dataFromServer[i];
				if (line != null && line.length() > 0 && !line.equals("###EnD"))
					msg += line + "\n";
			}
		} else {
			debugPrint("  LOCALE:" +Locale.getDefault());
			msg = server.getLocalizedSeMsg(packet.statusCode, Locale.getDefault());
		}

		// Either source may give nothing, and the default message is shown then.
		if (msg == null || msg.length() < 1) {
			debugPrint("ServerRequest.getLocalizedSeMsg(...) returned null");
			msg = ERRORMSG_DEFAULT;
		}

		gui.showBusyExecuting(false);
		displayErrorMessage(gui, msg);
	}

	protected void displayPacketError(ArgumentSupplier gui,
	 ServerRequest server, ServerRequestPacket packet) {
		displayPacketError(gui, server, packet, false);
	}

	protected void displayErrorMessage(CommonFrame frame, String msg) {
		if (msg != null && msg.length() >= 1) {
			displayErrorMessage(frame, DIALOG_TITLE, msg);
		} else {
			displayErrorMessage(frame, DIALOG_TITLE, ERRORMSG_DEFAULT);
		}
	}

	public void displayErrorMessage(CommonFrame frame, String title, String msg) {
		AttentionDialog dialog;

		if (msg != null && msg.length() >= 1) {
			dialog = new AttentionDialog(frame, msg, title);
			AttentionDialog.resizeDialog(dialog);
			debugPrint("displayErrorMessage(): msg=" +msg);
		} else {
			dialog = new AttentionDialog(frame, ERRORMSG_DEFAULT, title);
			AttentionDialog.resizeDialog(dialog);
			debugPrint("displayErrorMessage(): msg=" +ERRORMSG_DEFAULT);
		}

		// setSize comes after resizeDialog here, so the wide fixed size is what the dialog ends up
		// with.
		dialog.setSize(DIALOG_WIDTH_WIDE, DIALOG_HEIGHT_WIDE);
		dialog.setVisible(true);
	}

	// Displays a generic error message.
	protected void displayDefaultErrorDialog(ArgumentSupplier gui) {
		// The dialog is static and built once, with the frame of the first caller's gui; the wait
		// cursor is shown while it is built and then put back to its previous state.
		if (defaultErrorDialog == null) {
			boolean previousState  = gui.setWaitCursor(true);

			defaultErrorDialog = new AttentionDialog(gui.getFrame(),
			 ERRORMSG_DEFAULT, DIALOG_TITLE);
			AttentionDialog.resizeDialog(defaultErrorDialog);
			gui.setWaitCursor(previousState);
		}

		gui.showBusyExecuting(false);
		defaultErrorDialog.setVisible(true);
	}

	// Displays the pre-defined server down message.
	protected void displayServerDownDialog(ArgumentSupplier gui) {
		// Built once and shared like the default dialog, so every later call just shows it again
		// with the same owner frame.
		if (serverDownDialog == null) {
			boolean previousState  = gui.setWaitCursor(true);

			serverDownDialog = new AttentionDialog(gui.getFrame(),
			 ERRORMSG_SERVER_DOWN, DIALOG_TITLE);
			AttentionDialog.resizeDialog(serverDownDialog);
			gui.setWaitCursor(previousState);
		}

		gui.showBusyExecuting(false);
		serverDownDialog.setVisible(true);
	}

	protected void displayErrorMessage(ArgumentSupplier gui, String title, String msg) {

		// A null or whitespace-only title or message is replaced by the default title or default
		// error text.
		if (nullToEmptyString(title).trim().length() < 1) title = DIALOG_TITLE;
		if (nullToEmptyString(msg).trim().length()   < 1) msg   = ERRORMSG_DEFAULT;

		AttentionDialog dialog = new AttentionDialog(gui.getFrame(), msg, title);
		dialog.setSize(DIALOG_WIDTH_WIDE, DIALOG_HEIGHT_WIDE);
		AttentionDialog.resizeDialog(dialog);
		dialog.setVisible(true);
	}

	protected void displayErrorMessage(ArgumentSupplier gui, String title, String msgs[]) {
		String msg = "";

		if (msgs != null) {
			// Each entry gets a trailing newline; a null array leaves msg empty, which the called
			// overload replaces with ERRORMSG_DEFAULT.
			for (int i=0; i<msgs.length; i++) msg += msgs[i] + "\n";
		}

		displayErrorMessage(gui, title, msg);
	}

	protected void displayErrorMessage(ArgumentSupplier gui, String msg) {
		displayErrorMessage(gui, DIALOG_TITLE, msg);
	}

	protected void displayErrorMessage(ArgumentSupplier gui, String msg[]) {
		displayErrorMessage(gui, DIALOG_TITLE, msg);
	}

	protected void displayInvalidInputMessage(ArgumentSupplier gui, String msg) {
		AttentionDialog dialog = new AttentionDialog(gui.getFrame(), msg,
		 DIALOG_TITLE_INVALID_INPUT);
		AttentionDialog.resizeDialog(dialog);
		dialog.setVisible(true);
	}

	/**
	 * Returns true when there is a problem: no gui, or a null or empty hostname, in which case the
	 * no-host dialog is shown first.
	 */
	protected boolean invalidHostnameArgument(ArgumentSupplier gui) {
		String hostname = null;

		if (gui == null) {
			debugPrint("invalidHostnameArgument: null ArgumentSupplier");
			return true;
		}

		hostname = gui.getHostname();

		if (hostname == null || hostname.length() <= 0) {
			debugPrint("CommandArgumentSupplier returned a null/empty hostname");
			displayInvalidInputMessage(gui, ERRORMSG_NO_HOST);
			return true;
		}

		return false;
	}

	/**
	 * Returns true when there is no usable connection; only the null-server case shows the
	 * server-down message.
	 */
	protected boolean noServerConnection(ArgumentSupplier gui) {
		if (gui == null) {
			debugPrint("noServerConnection: ERROR - null ArgumentSupplier");
			return true;
		} else if (gui.getServer() == null) {
			debugPrint("noServerConnection() - returning TRUE because " +
				"CommandArgumentSupplier.getServer() returned a null server");
			gui.showBusyExecuting(false);
			displayErrorMessage(gui, ERRORMSG_SERVER_DOWN);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds one message per "###EnD"-terminated block of reply lines, skipping blank lines, and
	 * returns the distinct messages in reply order, or null when there are none.
	 */
	protected String[] getErrorDiagnosis(ServerRequestPacket packet) {
		Hashtable table = new Hashtable(10);
		Vector vector   = new Vector(20);
		String line, msg="";

		if (packet.dataFromServer == null) return null;

		int i = 0;
		for (; i<packet.dataFromServer.length; i++) {
			line = packet.dataFromServer[i];
			debugPrint("getErrorDiagnosis(): IN line #"+i+"  " +line);
			if (line == null || line.trim().length() < 1) continue;

			if (line.equals("###EnD")) { // Just completed a message.
				// Messages with no contents are discarded.
				if (msg.trim().length() > 0) {
					vector.addElement(msg);
					// The Hashtable is keyed by message text, so a repeated message keeps only one
					// entry, and its prefix holds the index of the last "###EnD" that closed it.
					table.put(msg, getSortPrefix(i) + msg);
				}

				msg = ""; // Reset for the next message.
			} else {
				if (msg.trim().length() < 1) msg += line;
				else                         msg += "\n" + line;
			}

		}

		// Messages with no contents are discarded.
		if (msg != null && msg.trim().length() > 0)
			table.put(msg, getSortPrefix(i) + msg);

		if (table.size() < 1) return null;

		Vector sorted = new Vector(table.size());

		for (Enumeration e = table.elements(); e.hasMoreElements(); )
			VectorSorter.addSortedElement(sorted, (String)e.nextElement(), true);

		String diagnoses[] = new String[sorted.size()];
		sorted.copyInto(diagnoses);

		for (int j=0; j<diagnoses.length; j++) {
			diagnoses[j] = stripSortPrefix(diagnoses[j]);
			debugPrint("getErrorDiagnosis(): OUT line #" +j+ " " +diagnoses[j]);
		}

		return diagnoses;
	}

	// Returns the index right-aligned in a fixed-width prefix ending in '#'.
	private String getSortPrefix(int index) {
		String s = "          " + Integer.toString(index) + "#";
		return s.substring(s.length() - SORT_PREFIX_LENGTH);
	}

	// Strips the sort prefix from the beginning of a string and returns
	// the stripped string.  A string shorter than the prefix is returned
	// unchanged.
	private String stripSortPrefix(String s) {
		if (s == null) return null;

		try {
			// A string shorter than SORT_PREFIX_LENGTH makes substring throw, and the catch
			// returns it unchanged.
			return s.substring(SORT_PREFIX_LENGTH);
		} catch (Exception e) {
			return s;
		}
	}

	protected String translate(String tag, String defaultText) {
		return Localizer.translate(tag, defaultText);
	}

	protected static String translate(String tag, String format, String data) {
		return Localizer.translate(tag, format, data);
	}

	protected static String translate(String tag, String format, String[] data) {
		return Localizer.translate(tag, format, data);
	}

	protected ServerRequestPacket createDummyPacket(String args[]) {
		debugPrint("createDummyPacket(cmdline[])");
		ServerRequestPacket packet = new ServerRequestPacket();
		// Only the status is set; dataFromServer is left as the new packet has it.
		packet.statusCode    = 0; // Success!
		return packet;
	}

	protected ServerRequestPacket loadDummyPacket(String fileName) {
		String params[] = new String[1];
		params[0] = fileName;

		return loadDummyPacket(params);
	}

	/**
	 * Concatenates the files line by line into one packet, with a "###EnD" line before every file
	 * after the first, so the data splits back into one block per file.
	 */
	protected ServerRequestPacket loadDummyPacket(String fileNames[]) {
		int count=0;
		ServerRequestPacket packet = new ServerRequestPacket();
		// All lines together, separators included, must fit in these 400 slots.
		String line, output[] = new String[400];
		packet.statusCode    = 0; // Success!
		packet.dataFromServer= new String[1];
		BufferedReader reader= null;

		for (int i=0; i<fileNames.length; i++) {
			try {
				if (i > 0) output[count++] = "###EnD";
				String fileName = fileNames[i];
				reader = new BufferedReader(new FileReader(fileName));
				while ((line = reader.readLine()) != null) output[count++] = line;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// A file that cannot be read marks the packet failed, but the remaining files are
				// still read.
				packet.statusCode = 1;
			} catch (IOException e) {
				e.printStackTrace();
				packet.statusCode = 1;
			}
		}

		packet.dataFromServer = new String[count];
		for (int i=0; i<count; i++) packet.dataFromServer[i] = output[i];

		return packet;
	}

	/**
	 * True for a null or empty array or one holding only null entries; one non-null entry is
	 * enough to return false.
	 */
	protected boolean noStoUnits(StoUnitInfo info[]) {
		if (info == null || info.length < 1) {
			debugPrint("noStoUnits(StoUnitInfo[]) - returning true "+
			 "because array is null.");
			return true;
		} else {
			for (int i=0; i<info.length; i++) {
				if (info[i] != null) return false;
			}

			debugPrint("noStoUnits(StoUnitInfo[]) - returning true "+
			 "because all entries in array were null.");
			return true;
		}
	}

	protected String[] tokenize(String line) {
		return tokenize(line, -1);
	}

	/**
	 * Splits on whitespace, except that token number newlineToken (counting from 1) runs to the
	 * end of the line, keeping its leading space. StringTokenizer keeps "\n" as the delimiter
	 * afterwards, so later tokens are whole lines. With "a b c" and 2 the result is "a", " b c".
	 * Passing -1 never switches.
	 */
	protected String[] tokenize(String line, int newlineToken) {
		int         counter   = 1;
		Vector      vector    = new Vector(10);
		String      tokens[];
		StringTokenizer st    = new StringTokenizer(line);

		try {
			while (st.hasMoreElements()) {
				if (counter == newlineToken)
					vector.addElement(st.nextToken("\n"));
				else
					vector.addElement(st.nextToken());

				counter++;
			}
		} catch (Exception e) { }

		tokens =  new String[vector.size()];
		vector.copyInto(tokens);

		return tokens;
	}

	protected String cleanString(String s) {
		String data = "";

		if (s == null) return null;

		String s2  = s;
		String bs2 = "\\";

		if (s2.indexOf('\\') != -1) {
			for (int i=0; i<s2.length(); i++) {
				char ch = s2.charAt(i);
				data += (ch == '\\' ? bs2 : String.valueOf(ch));
			}
		} else {
		   data = s2;
		}

		return data;
	}

	protected String nullToEmptyString(String s) {
		if (s == null) return "";
		return s;
	}

	/**
	 * Splits reply lines into groups at each "###EnD" line. The array has at least
	 * leastSeparations slots, and unused slots stay null: ["a","###EnD","b"] with 3 gives
	 * [[a],[b],null]. A trailing marker adds an empty last group. Output with no marker returns
	 * null.
	 */
	protected Vector[] splitOutput(String output[], int leastSeparations) {
		Vector      parent = new Vector(), current = new Vector();
		int         counter=0;

		for (int i=0; i<output.length; i++) {
			if (output[i].equals("###EnD")) {
				parent.addElement(current);
				current = new Vector();
				counter++;
			} else {
				current.addElement(output[i]);
			}
		}

		if (parent.size() > 0) {
			parent.addElement(current);
			Vector vectors[] = new Vector[java.lang.Math.max(leastSeparations,
			 parent.size())];
			parent.copyInto(vectors);
			return vectors;
		} else {
			return null;
		}
	}

	protected boolean invalidPath(String path) {
		// Leading and trailing whitespace is trimmed first, so only inner whitespace, as in "a b",
		// makes a path invalid.
		if (containsWhitespace(path.trim())) return true;
		else                                 return false;
	}

	protected boolean containsWhitespace(String s) {
		for (int i=0; i<s.length(); i++) {
			if (Character.isWhitespace(s.charAt(i))) return true;
		}

		return false;
	}

	protected boolean isBlank(String s) {
		// Null, empty and whitespace-only strings all count as blank.
		if (s == null || s.trim().length() < 1) return true;
		else                                    return false;
	}

	protected String getInvalidInputMessage(String property) {
		return Util.format(ERRORp_0_is_invalid, property);
	}

	protected static String getMissingInputMessage(String property) {
		return Util.format(ERRORp_0_is_not_specified, property);
	}

	private static void staticDebugPrint(String s) {
		Debug.println(8, "SU.SUMgmtAction-> "+s, true);
	}

	protected void debugPrint(String s) {
		// Level 8 output carries the subclass's debugHeader; errorPrint uses level 4 with the same
		// header.
		Debug.println(8, debugHeader+ "-> "+s, true);
	}

	protected void errorPrint(String s) {
		Debug.println(4, debugHeader+ "-> "+s, true);
	}
} // end class SUMgmtAction

package vrts.nbu.admin.mediamgmt;

import java.awt.AWTError;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Timer;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.VMConstants;

public class MediaMgmtAction extends CommonAbstractAction implements MediaMgmtConstants, VMConstants
{
    protected String debugHeader;
    protected String action_code;
    protected RefreshArgumentSupplier gui = null;
    protected Frame frame;

	// Hides a dialog as soon as it loses focus.
	static class AttentionDialogListener extends WindowAdapter {
	
		private MediaMgmtAction action;
		private Window window;
	
		public AttentionDialogListener(MediaMgmtAction action) {
			super();
			this.action = action;
			this.action = action;
		}
		
		// hides the given window.
		public void windowDeactivated(WindowEvent e) {
			// The last window handled is kept in a field; the listener can be attached to several
			// dialogs.
			window = e.getWindow();
			if (window == null) return;
				
			debugPrint ("windowDeactivated(): window lost focus, so hide it.");
			// hide the window when it loses focus.
			// we don't implement ok()/cancel() since we don't
			// keep any state (or calculate any values).
			try {
				// Every dialog with this listener closes as soon as it loses focus, which ends a
				// modal setVisible call.
				window.setVisible(false);
			}
			catch (Exception e2) {
				e2.printStackTrace(Debug.out);
			}
		}

        private void debugPrint(String str)
        {
            Debug.println(8, "MM.AttentionDialogListener-> " + str, true);
        }
	}



    // If message is longer than # lines given by this param, it
    // automatically switches to the longer, scrollable LongErrorMessage
    //  format.
    protected  int DIALOG_WIDTH_WIDE = 400;
    protected  int DIALOG_HEIGHT_WIDE = 150;
    protected final static int MAX_LINES_SHORT_ERROR_MSG = 7;
	protected final static int MAX_CHARS_SHORT_ERROR_MSG = 1000;

    private int SORT_PREFIX_LENGTH = 10;

	protected static String DIALOG_TITLE = LocalizedConstants.DG_MEDIA_MGMT;
	public static String DIALOG_TITLE_INVALID_INPUT = LocalizedConstants.DG_INVALID_INPUT;

	private static AttentionDialog serverDownDialog = null;
	private static AttentionDialog defaultErrorDialog = null;

    public static String USERNAME;
    public static String PASSWORD;
    public static String HOST;
    public static int MS_PORT;
    public static int OPTIONS;
    public static boolean IS_PC;

	public MediaMgmtAction(Frame f, String ac)
	{
		super();
		gui = null;
		frame = f;
		action_code = nullToEmptyString(ac);
		debugHeader = "MM.MediaMgmtAction";
	}



	public MediaMgmtAction(ServerRequest sr, RefreshArgumentSupplier gg, String ac)
	{
		this(gg, ac);
	}


	public MediaMgmtAction(RefreshArgumentSupplier gg, String ac)
	{
		super();
		gui = gg;
		frame = (gui == null  ?  null  :  gui.getFrame());
		action_code = nullToEmptyString(ac);
		debugHeader = "MM.MediaMgmtAction";
	}




	// Wrapper for actionPerformed... handles BUSY processing
    public void actionPerformed(ActionEvent e)
	{
		// setBusy returns the previous state, so only the caller that flips it from false to true
		// runs doAction; overlapping invocations beep and are dropped. The busy flag is cleared
		// even when doAction throws an Exception, since that is caught first.
		if (setBusy(true) == false)
		{
			try {
				doAction(e);
			}
			catch (Exception ex) {
				ex.printStackTrace(Debug.out);
				debugPrint("actionPerformed(): Exception occurred in doAction() method.");
			}
			setBusy(false);
		}
		else
		{
			beep();
			debugPrint("actionPerformed(): Blocking 2nd/3rd/... invocation");
		}
	}


	public void doAction(ActionEvent event)
	{
	}

	private boolean busyState = false;
	private Object busyLock = new Object();
	/**
	 * Swaps the busy flag under busyLock and returns the old value, so test and set happen as one
	 * step across threads.
	 */
	private boolean setBusy(boolean state)
	{
		boolean oldstate;
		synchronized(busyLock)
		{
			oldstate = busyState;
			busyState = state;
		}
		return oldstate;
	}

	private void beep()
	{
		try
		{
			Toolkit.getDefaultToolkit().beep();
		}
		catch (Exception e) { }
		catch (AWTError e) { }
	}


	public static synchronized void setServerParameters(String user, String password,
														 String host, int port,
														 int options, boolean isPC)
	{
		USERNAME = user;
		PASSWORD = password;
		HOST = host;
		MS_PORT = port;
		OPTIONS = options;
		IS_PC = isPC;
	}


	// Creates and logs on a new server connection; returns null on failure.
	public static ServerRequest getNewServerThread()
	{
		ServerRequest srthread = new ServerRequest(AppContext.getApplet(),
									USERNAME, PASSWORD, HOST, MS_PORT, OPTIONS);
		try {
			srthread.Logon("auth.conf");
			return srthread;
		}
		catch (Exception e) {
			e.printStackTrace(Debug.out);
			staticDebugPrint("getNewServerThread(): WARNING - unable to initialize new ServerRequest");
			return null;
		}
	}


    /**
     *  Hook for subclasses to close any dialogs they have open.
     */
	public void closeDialogs()
	{
	}



	/**
	 * Pass the commands over to the server and return the
	 *  info that is sent back.
	 */
	protected ServerRequestPacket sendToServer(String[] cmdline)
	{
		if (cmdline == null)
		{
			debugPrint("sendToServer() - ERROR - argument 'String cmdline[]' is null.");
			return null;
		}

		// For the Timer output messages.
		String shortCmd = "";
		try {
			// Only the first word of the first command names the Timer entries; if it can't be
			// read the name stays empty.
			StringTokenizer st = new StringTokenizer(cmdline[0]);
			shortCmd = st.nextToken();
		} catch (Exception ignored)
		{
		}

		ServerRequest srthread = null;

		if (MediaMgmt.fakeServerInteraction == false)
		{
			try {
				srthread = vrts.nbu.admin.mediamgmt.MediaMgmt.getServerThread();
				if (srthread == null)
				{
					debugPrint("sendToServer(): ERROR - Unable to get server thread. Aborting.");
					return null;
				}
				String threadName = Integer.toString(srthread.hashCode());
				try {
					threadName = srthread.toString();
					// Keeps only the "@hash" part of toString for the log; if there's no '@' the
					// exception leaves the hash code in place.
					threadName = threadName.substring(threadName.indexOf("@"));
				}
				catch (Exception ex) {
				}

				for (int a = 0; a < cmdline.length; a++)
				{
					debugPrint(4, "SEND TO SERVER "+threadName+": "+cmdline[a]);
				}

				ServerRequestPacket p = null;
				Timer.start("SERVER-EXEC_"+shortCmd);
				// A single command goes through the String overload, several through the array
				// overload.
				if (cmdline.length == 1)
				{
					p = srthread.execCommand(cmdline[0], true);
				}
				else
				{
					p = srthread.execCommand(cmdline, true);
				}

				// The thread is returned to the cache right after the command and before the
				// packet is checked, so a null packet does not lose the connection. On
				// ServerException it is not cached.
				vrts.nbu.admin.mediamgmt.MediaMgmt.cacheServerThread(srthread);

				// A null packet means something went wrong.
				if (p == null)
				{
					debugPrint(4, "sendToServer(): ERROR: returned NULL packet.");
					return null;
				}
				else
				{
					int numLinesReturned = p.dataFromServer.length;
					// Timer.stop runs only for non-null packets, so a null result leaves the timer
					// started.
					Timer.stop("SERVER-EXEC_"+shortCmd,
							" #lines returned = "+numLinesReturned);
				}

				return p;
			}
			catch (ServerException e) {
				debugPrint(4, "Error while sending commands to server: "+e);
				String msg = e.getErrorMsg();
				// An empty server error message is taken as the server being unreachable and shows
				// the shared server-down dialog instead.
				if (msg == null  ||  msg.length() < 1)
				{
					debugPrint("execute(): ERROR - ServerException contains null error message");
					displayServerDownDialog();
				}
				else
				{
					displayErrorMessage(msg);
				}
				return null;
			}
		}
		else 
		{
			// In fake mode no server is contacted and an empty packet with status 0 is returned.
			return createDummyPacket(cmdline);
		}

	}


	/**
	 * Pass the commands over to the server and return the
	 *  info that is sent back.
	 */
	public ServerRequestPacket sendToServer(String cmdline)
	{
		String arr[] = new String[1];
		arr[0] = cmdline;
		return sendToServer(arr);
	}


	protected void displayPacketError(ServerRequestPacket p, boolean showall)
	{
		if (p == null) return;

		debugPrint(4, "PACKET STATUS CODE INDICATED FAILURE");
		debugPrint(4, "  ERROR MESSAGE:  "+p.errorMessage);
		debugPrint(4, "  STATUS CODE: "+p.statusCode);

		String errmsg = "";
		if (showall)
		{
			int numlines = p.dataFromServer.length;
			String line;
			for (int a = 0; a < numlines; a++)
			{
				line = p.dataFromServer[a];
				// skip lines that are blank & the separator
				// that indicates the end of a return block (###EnD)
				if (line == null  || line.length() <= 0  ||
							line.equals("###EnD")) continue;
				errmsg += line+"\n";
			}
		}
		else
		{
			errmsg = p.errorMessage;
		}

		// If no text remains, a default message is used so the formatted output is never blank.
		if (isBlank(errmsg))
		{
			debugPrint("ServerRequest.getLocalizedSeMsg(...) returned null");
			errmsg = LocalizedConstants.ERRORMSG_DEFAULT;
		}

		// The message is wrapped in the status-code format before display.
		errmsg = java.text.MessageFormat.format(vrts.nbu.LocalizedConstants.FMT_MMErrStat,
												new Object[] { errmsg, new Integer(p.statusCode) });
		displayErrorMessage(errmsg);
	}

	// set the parent frame to be used in subsequent calls to
	// getParentFrame
	public void setParentFrame(Frame f) { 
		frame = f; 
	}

	// get the frame / parent of objects viewable by this class and subclasses
	private Frame getParentFrame() {

		// Usually the frame is set by the constructor; otherwise
		// fall back to the frame of the gui.
		if ( frame == null )
			if (gui != null)
				frame = gui.getFrame(); 

		return frame;
	}

	protected void displayPacketError(ServerRequestPacket p)
	{
		displayPacketError(p, false);
	}



	/**
	 * Generic error dialogs for common server errors
	 */
	protected void displayDefaultErrorDialog()
	{
		// One dialog instance is shared by all actions and built on first use with the parent
		// frame of that first caller.
		if (defaultErrorDialog == null)
		{
			defaultErrorDialog = new AttentionDialog(
											getParentFrame(),
											LocalizedConstants.ERRORMSG_DEFAULT,
											DIALOG_TITLE);
			
			defaultErrorDialog.addWindowListener(new MediaMgmtAction.AttentionDialogListener(this));

			AttentionDialog.resizeDialog(defaultErrorDialog);
		}
        debugPrint("displayDefaultErrorDialog(): ");
		defaultErrorDialog.setVisible(true);
	}

	protected void displayServerDownDialog()
	{
		// Built once and shared like defaultErrorDialog; later calls only show it again.
		if (serverDownDialog == null)
		{
			serverDownDialog = new AttentionDialog(
											getParentFrame(),
											LocalizedConstants.ERRORMSG_SERVER_DOWN,
											DIALOG_TITLE);
			
			serverDownDialog.addWindowListener(new MediaMgmtAction.AttentionDialogListener(this));

			AttentionDialog.resizeDialog(serverDownDialog);
		}
        debugPrint("displayServerDownDialog(): ");
		serverDownDialog.setVisible(true);

	}
 

    // can set a new CHILD icon on the dialog - call routine sends
    // null if no child icon to be set...
    public void displayErrorMessage(Frame parent, String title, 
									String s, Image childIcon)
    {
		// Messages longer than MAX_CHARS_SHORT_ERROR_MSG go to the scrollable dialog, which
		// doesn't use the parent argument, so the null-frame check applies only to short messages.
		if (isBlank(s) == false
			&&  s.length() > MAX_CHARS_SHORT_ERROR_MSG)
		{
			displayLongErrorMessage(title, "   ", s);
			return;
		}
		if ( parent == null ) {
			errorPrint("displayErrorMessage(): ERROR - null frame arg.");
			return;
		}
		if (isBlank(title)) title = DIALOG_TITLE;
		String text = isBlank(s) ? LocalizedConstants.ERRORMSG_DEFAULT : s;

		AttentionDialog dlg = new AttentionDialog(parent, text, title);

		if ( childIcon != null )
			dlg.setImage(childIcon);

        AttentionDialog.resizeDialog(dlg);

        errorPrint("displayErrorMessage():  "+s);

        dlg.addWindowListener(new MediaMgmtAction.AttentionDialogListener(this));
        dlg.setVisible(true);
		// dispose runs after setVisible returns, so the dialog is released once it has been
		// closed.
		dlg.dispose();
		dlg = null;
    }
 

	/**
	 *	title	This is displayed on the title bar.
	 */
    protected void displayErrorMessage(Frame f, String title, String s)
    {
		displayErrorMessage(f, title, s, null);
    }
 

	/**
	 *	title	This is displayed on the title bar.
	 */
    protected void displayErrorMessage(String title, String msg)
    {
		displayErrorMessage(getParentFrame(), title, msg, null);
    }
 

	/**
	 *	title	This is displayed on the title bar.
	 *			message is displayed as the text of the dialog.
	 */
    protected void displayErrorMessage(String title,String msg, Image childIcon)
    {
        displayErrorMessage(getParentFrame(), title, msg, childIcon);
    }

	protected void displayErrorMessage(String msg, Image childIcon)
	{
		// The childIcon argument is not passed on; the dialog is shown without it.
		displayErrorMessage(getParentFrame(), DIALOG_TITLE, msg, null);
	}

	public void displayErrorMessage(String msg)
	{
		displayErrorMessage(getParentFrame(), DIALOG_TITLE, msg, null);
	}



	/**
	 *	message is displayed as the text of the dialog.
	 */
    protected void displayErrorMessage(String[] msgs)
    {
		displayErrorMessage(DIALOG_TITLE, msgs, null);
    }

	/**
	 *	message is displayed as the text of the dialog.
	 */
    protected void displayErrorMessage(String[] msgs, Image childIcon)
    {
		displayErrorMessage(DIALOG_TITLE, msgs, childIcon);
    }

	/**
	 *	message is displayed as the text of the dialog.
	 */
    protected void displayErrorMessage(String title, String[] msgs)
    {
		displayErrorMessage(title, msgs, null);
	}

	/**
	 *	message is displayed as the text of the dialog.
	 */
    protected void displayErrorMessage(String title,
									   String[] msgs, Image childIcon)
    {
		// Arrays longer than MAX_LINES_SHORT_ERROR_MSG lines use the scrollable dialog; a null
		// array shows the default message.
		if (msgs != null  &&  msgs.length > MAX_LINES_SHORT_ERROR_MSG)
		{
			displayLongErrorMessage(title, "   ", msgs, null);
			return;
		}
		StringBuffer buf = new StringBuffer(msgs == null ? 0 : 100 * msgs.length);
		if (msgs != null)
		{
	    	for (int a = 0; a < msgs.length; a++)
	    	{
				buf.append(msgs[a]);
				buf.append("\n");
	    	}
		}
		displayErrorMessage(getParentFrame(), title, buf.toString(), childIcon);
	}



    // Dialog with a Yes and a No button.
    protected boolean displayYesNoMessage(String title, String s)
    {
		AttentionDialog dlg = null;

		if (isBlank(s))
		{
			debugPrint("displayYesNoMessage(): ERROR - null/blank message; returning false.");
			return false;
		}

		if (isBlank(title)) title = DIALOG_TITLE;

		// Make sure yes/no dialog objects aren't created more than once
		try {
			// Reuses a dialog saved by an earlier call; setSize(10,10) shrinks it first so
			// resizeDialog fits it to the new text.
			dlg = (AttentionDialog) yesNoDialogStack.pop();
			dlg.setText(s);
			dlg.setTitle(title);
			dlg.setSize(10,10);
			AttentionDialog.resizeDialog(dlg);
		}
		catch (EmptyStackException e) {
		}

		if (dlg == null)
		{

			String[] buttons = new String[2];
			buttons[0] = vrts.LocalizedConstants.BT_Yes;
			buttons[1] = vrts.LocalizedConstants.BT_No;
			dlg = new AttentionDialog(getParentFrame(), s, buttons, title);

			AttentionDialog.resizeDialog(dlg);
		}

		debugPrint("displayYesNoMessage(): " + s);
		dlg.setVisible(true);

		// Index 0 is the Yes button; any other index, including a closed dialog, counts as No.
		int resp = dlg.getSelectedButtonIndex();
		// The dialog is pushed back for reuse instead of being disposed.
		yesNoDialogStack.push(dlg);

		if (resp == 0) {
			return true;
		}
		else {
			return false;
		}
    }
	// used to save yes/no dialogs for re-use
	private Stack yesNoDialogStack = new Stack();


	// for actionEvents...
    protected boolean displayYesNoMessage(String s)
    {
		return displayYesNoMessage(DIALOG_TITLE, s);
	}


	/**
	 *	Can be used when there are too many lines to pass in as a
	 *		string array.
	 *	title		This is displayed on the title bar.
	 *	longSummary	Displayed as the first text entry. Generally, a
	 *					summary or an explanation of the message displayed
	 *					below.
	 */
    protected void displayLongErrorMessage(String title,
										   String longSummary, String msg,
										   URL helpUrl)
    {
		ScrolledMessageDialog dlg = new ScrolledMessageDialog(
												getParentFrame(), longSummary);
		dlg.setTitle(title);

		dlg.appendText(msg);

        dlg.addWindowListener(new MediaMgmtAction.AttentionDialogListener(this));
		errorPrint("displayLongErrorMessage():  Summary = "+longSummary);

        dlg.setVisible(true);
		dlg.dispose();
		dlg = null;
    }

    protected void displayLongErrorMessage(String title,
										   String longSummary,String[] msgs,
										   URL helpUrl)
    {
		ScrolledMessageDialog dlg = null;
		if (helpUrl != null)
		{
			dlg = new ScrolledMessageDialog(getParentFrame(),
											   longSummary, helpUrl);
		}
		else
		{
			dlg = new ScrolledMessageDialog(getParentFrame(),
											   longSummary);
		}
		dlg.setTitle(title);

    	// msgs must not be null here; blank entries are skipped.
    	for (int a = 0; a < msgs.length; a++)
		{
			// blank lines are skipped
			if (isBlank(msgs[a])) continue;
			dlg.appendText(msgs[a]);
			dlg.appendText("\n");
		}

        dlg.addWindowListener(new MediaMgmtAction.AttentionDialogListener(this));
		errorPrint("displayLongErrorMessage():  Summary = "+longSummary);
        dlg.setVisible(true);
		dlg.dispose();
		dlg = null;
    }


    protected void displayLongErrorMessage(String t, String s, String msg)
    {
		displayLongErrorMessage(t, s, msg, null);
    }



	// shows a string[] of errors in a scrollable dialog
    protected void displayLongErrorMessage(String[] msgs)
    {
		displayLongErrorMessage(DIALOG_TITLE, " ", msgs, null);
    }

	// shows a string[] of errors in a scrollable dialog
    protected void displayLongErrorMessage(String[] msgs, URL url)
    {
		displayLongErrorMessage(DIALOG_TITLE, " ", msgs, url);
    }


	protected void displayLongErrorMessage(String title, String[] msgs)
    {
		// The title argument becomes the summary line; the window title is always DIALOG_TITLE.
		displayLongErrorMessage(DIALOG_TITLE, title, msgs, null);
    }


    protected void displayInvalidInputMessage(String errmsg)
    {
		displayErrorMessage(DIALOG_TITLE_INVALID_INPUT, errmsg);
    }


	// Collects the info to diagnose the error
	public String[] getErrorDiagnosis(ServerRequestPacket p)
	{
		// keep unique blocks between ###EnDs, getting rid of
		//  duplicates, in the order in which they appeared
		Hashtable lines = new Hashtable(10);
		String line;
    	Vector sorted = new Vector(20);
		String buf = "";
		// p itself must not be null; only a null dataFromServer is tolerated here.
		if (p.dataFromServer == null) return null;
		int lineNum;
		for (lineNum = 0; lineNum < p.dataFromServer.length; lineNum++)
		{
			line = p.dataFromServer[lineNum];
			debugPrint("getErrorDiagnosis(): IN line #"+lineNum+"  "+line);
            if (line == null  ||  line.trim().length() < 1) continue;

			// A "###EnD" line closes the current block; blank blocks are not recorded.
			if (line.equals("###EnD"))
			{
				if (buf.trim().length() > 0)
				{
    				sorted.addElement(buf);
					// put in a number so that non-duplicate elements
					//  can't over-write each other.
					lines.put(buf, getSortPrefix(lineNum) + buf);
				}
				buf = "";
			}
			else
			{
				// Lines inside a block are joined with newlines, with no leading newline before
				// the first line.
				buf += (buf.trim().length() < 1  ?  ""  :  "\n") + line;
			}
		}

		// A trailing block with no closing "###EnD" is still kept, using the end index as its sort
		// prefix.
		if (buf != null  &&  buf.trim().length() > 0)
		{
			lines.put(buf, getSortPrefix(lineNum) + buf);
		}

		// Returns null, not an empty array, when no non-blank block was found.
		if (lines.size() < 1) return null;

    	Vector srtVec = new Vector(lines.size());
		Enumeration en = lines.elements();
    	while (en.hasMoreElements())
    	{
        	// Inserting each prefixed value in sorted position orders the blocks by their
        	// line-number prefix.
        	VectorSorter.addSortedElement(srtVec,
                                      (String) en.nextElement(), true);
    	}


    	String[] retArr = new String[srtVec.size()];
    	srtVec.copyInto(retArr);
		// get rid of sort prefixes and print out
		// sorted, filtered error message.
		for (int a = 0; a < retArr.length; a++)
		{
			retArr[a] = stripSortPrefix(retArr[a]);
			debugPrint(
				"getErrorDiagnosis(): OUT line #"+a+" "+retArr[a]);
		}
		return retArr;
	}

	private String getSortPrefix(int lineNum)
	{
		// Left-pads the line number with zeros and appends '#', then keeps the last
		// SORT_PREFIX_LENGTH characters. For line 42 this gives "0000000042" + "#" trimmed to
		// "000000042#", so prefixes sort in numeric order as long as the number has fewer than 10
		// digits.
		String ret = "0000000000000" + Integer.toString(lineNum) + "#";
		return ret.substring(ret.length() - SORT_PREFIX_LENGTH);
	}

	// convert back to normal error message after sorting.
	private String stripSortPrefix(String line)
	{
		if (line == null) return null;
		//strip off prefix from each line...
		try {
			// Removes the fixed-width prefix added by getSortPrefix; a string shorter than the
			// prefix is returned unchanged.
			return line.substring(SORT_PREFIX_LENGTH);
		}
		catch (Exception ex) {
			return line;
		}
	}


	protected ServerRequestPacket createDummyPacket(String cmdline[])
	{
		debugPrint("createDummyPacket(cmdline[])");
		ServerRequestPacket p = new ServerRequestPacket();
		p.statusCode = 0;
		return p;
	}


	protected ServerRequestPacket loadDummyPacket(String filename)
	{
		String fn[] = new String[1];
		fn[0] = filename;
		return loadDummyPacket(fn);
	}
 
	protected ServerRequestPacket loadDummyPacket(String filenames[])
	{
		ServerRequestPacket p = new ServerRequestPacket();

		// Lines from all files must total at most 400, counting separators, or the index overflows
		// tmp.
		int MAX_LINES = 400;
		int i = 0;

		String[] tmp = new String[MAX_LINES];

		p.statusCode = 0;
		p.dataFromServer = new String[1];

		for (int a = 0; a < filenames.length; a++)
		{
			try {
				// A separator is inserted before each file after the first, so the data splits
				// back into one block per file.
				if (a > 0) tmp[i++] = "###EnD";

				String filename = filenames[a];
	
				BufferedReader br = new BufferedReader(
												new FileReader(filename));
				String line;
	
				while((line = br.readLine()) != null)
				{
					tmp[i++] = line;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace(Debug.out);
				debugPrint("loadDummyPacket() ERROR - unable to load dummy packet.");
				// A missing or unreadable file sets status 1, but lines read from other files are
				// still returned.
				p.statusCode = 1;
			} catch (IOException e) {
				e.printStackTrace(Debug.out);
				debugPrint("loadDummyPacket() ERROR - unable to load dummy packet.");
				p.statusCode = 1;
			}
		}
		// The result is trimmed to the number of lines actually read.
		p.dataFromServer = new String[i];
		for (int b = 0; b < i; b++)
		{
			p.dataFromServer[b] = tmp[b];
		}
		return p;
	}


	protected boolean noVolumes(VolumeInfo[] vi)
	{
		// Null or empty arrays, and arrays holding only null entries, count as having no volumes.
		if (vi == null  ||  vi.length < 1) 
		{
			debugPrint("noVolumes(VolumeInfo[]) - returning true because array is null.");
			return true;
		}
		for (int a = 0; a < vi.length; a++)
		{
			if (vi[a] != null) return false;
		}
		debugPrint("noVolumes(VolumeInfo[]) - returning true  because all entries in array were null.");
		return true;
	}


    /**
     * Splits on whitespace; from token number linenum on, tokens are
     * split on newlines only.
     */
	protected String[] tokenize(String v)
	{
		return tokenize(v, -1);
	}


	/**
	 * linenum is 1-based; from that token on, tokens are split on newlines only, so the rest of a
	 * line may keep embedded spaces. A linenum of -1 never matches, so every token is split on
	 * whitespace.
	 */
	protected String[] tokenize(String v, int linenum)
	{
		Vector vc = new Vector(10);
		StringTokenizer st = new StringTokenizer(v);
        int ln = 1;
        
		try {
            while (st.hasMoreElements()) 
			{
                // StringTokenizer keeps the new delimiter for later calls, so once "\n" is used
                // every following token is also split on newlines.
                if (ln == linenum) {
                    vc.addElement(st.nextToken("\n").trim());
                } else {
                    vc.addElement(st.nextToken());
                }
                ln++;
            }
		} catch (Exception ex) {
		}
        
		String[] tokens = new String[vc.size()];
        vc.copyInto(tokens);
		return tokens;
    }


	/**
	 * Will return a blank string if the argument is null
	 */
	protected String nullToEmptyString(String v)
	{
		if (v == null) return "";
		return v;
	}

	// TRUE IF NULL OR BLANK.
	protected static boolean isBlank(String line)
	{
		// null ---> blank
		return ((line != null) && (line.trim().length() >= 1))  ?  false  :  true;
	}


    /** Used to split the output from the Server, which is continous,
     *   by a separator.
     */
	// minPartitions allows a minimum number of output partitions to be
	// declared to handle the case where not all of the separators are
	// located at the end of the output.
    protected Vector[] splitOutput(String[] vec, int minPartitions)
    {
		Vector v = new Vector();
		Vector drv = new Vector();
		int cnt = 0;

    	for (int x = 0; x < vec.length; x++)
    	{
	    	// A null entry in vec throws here; callers must pass non-null lines.
	    	if (vec[x].equals("###EnD")) 
	    	{
		    	v.addElement(drv);
		    	drv = new Vector();
		    	cnt++;
	    	} 
	    	else 
	    	{
		    	drv.addElement(vec[x]);
	    	}
    	}

    	// Returns null when no "###EnD" separator was seen at all, even if vec had lines.
    	if (v.size() > 0)
    	{
			// pick up any output lines that weren't followed by a ###EnD
			v.addElement(drv);

			// return a minimum size array in case a partition is blank
			//  due to missing ###EnDs
			Vector[] pnt = new Vector[Math.max(minPartitions, v.size())];
	    	v.copyInto(pnt);
	    	return pnt;
    	}

    	return null;
    }


	public boolean askRestartLTIDaemon(String filehost)
	{
		if (isBlank(filehost))
		{
			debugPrint("askRestartLTIDDaemon(): ERROR - blank/null host name.");
			return false;
		}

		String msg = format(LocalizedConstants.FMTq_device_config_changed_on_hostArg0_Restart_ltid, filehost);
		if (isBlank(msg))
		{
			return false;
		}

		boolean  answer = displayYesNoMessage(msg);
		if (answer == false)
		{
			debugPrint("askRestartLTIDaemon("+filehost+"): User doesn't want to restart the ltid daemon.");
		}
		return answer;
	}

	public static boolean invalidPath(String v)
	{
		// Null paths and paths containing whitespace are invalid.
		if (v == null) return true;
		// Only inner whitespace makes a path invalid; leading and trailing spaces are trimmed
		// first.
		if (containsWhitespace(v.trim())) return true;
		return false;
	}


	public static boolean containsWhitespace(String line)
	{
		for (int i = 0; i < line.length(); i++)
		{
			if (Character.isWhitespace(line.charAt(i)))
			{
				return true;
			}
		}
		return false;
	}


    /** Builds the message that the given input is invalid.
     */
	protected static String getInvalidInputMessage(String which)
	{
		return Localizer.format(LocalizedConstants.FMT_arg_is_invalid, which);
	}
 

	protected static String getMissingInputMessage(String which)
	{
		return Localizer.format(LocalizedConstants.FMT_arg_is_not_specified, which);
	}
 

	protected String format(String key, String arg)
	{
		return Localizer.format(key, arg);
	}
 

	public static String formatMessage(ServerRequestPacket p)
	{
		if (p == null) return "";
		try {
			return java.text.MessageFormat.format(
							vrts.nbu.LocalizedConstants.FMT_MMErrStat,
							new Object[]
							{
								isBlank(p.errorMessage) ? 
								LocalizedConstants.ERRORMSG_DEFAULT
								: p.errorMessage,
								new Integer(p.statusCode)
							});
		}
		catch (Exception e) {
			staticDebugPrint("ERROR - problems formatting error message w/ status code.");
			// If formatting fails, the raw error message is returned, which may be null.
			return p.errorMessage;
		}
	};

	protected boolean inMOMmode()
	{
		return MediaMgmt.inMOMmode;
	}

	protected void debugPrint(String outer)
	{
		Debug.println(8, debugHeader + "-> "+outer, true);
	}

	// Can be used in static contexts where it's not possible to
	// simply call the routine nonstatically.
	private static void staticDebugPrint(String outer)
	{
		Debug.println(8, "MM.MediaMgmtAction-> "+outer, true);
	}

	protected void debugPrint(int debuglevel, String output)
	{
		Debug.println(debuglevel, debugHeader + "-> "+output, true);
	}

	protected void errorPrint(String output)
	{
		Debug.println(4, debugHeader + "-> "+output, true);
	}


}

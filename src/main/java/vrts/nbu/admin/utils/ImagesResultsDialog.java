package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;

/**
 * Lists the logs that the image jobs left in the server's log folder (LogFile) and shows the one
 * selected. A log starts with the header its job wrote: the command line, the time of the request
 * (milliseconds) and a blank line; the command's own output follows.
 */
class ImagesResultsDialog extends Dialog implements ImagesConstants, LocalizedStrings {

	private static final int PREFERRED_WIDTH = 640;
	private static final int PREFERRED_HEIGHT = 460;

	URL HELP_URL;
	ServerRequest myServer;
	CommonTable logTable;
	TextArea logText;
	Button refreshButton;
	Button closeButton;
	Button helpButton;
	private String[] shownLogs;
	/**
	 * The prefix of the last getLogs call, so Refresh repeats that listing; while it is null,
	 * Refresh does nothing.
	 */
	private String logPrefix;

	public ImagesResultsDialog(Frame frame, boolean modal, ServerRequest server) {
		super(frame, modal);
		myServer = server;
		setLayout(new BorderLayout());
		setSize(PREFERRED_WIDTH, PREFERRED_HEIGHT);

		try {
			logTable = CommonTable.getInstance();
		}
		catch (Exception e) {
			// the dialog cannot work without its table
			debugPrint("ImagesResultsDialog(): " + e);
			throw new IllegalStateException(LB_Create_table_error);
		}
		logTable.addColumnsRows(new String[] { CH_Operation, CH_Time_Requested, CH_Last_Updated }, 0);
		logTable.setShowGrid(true);
		logTable.setColumnSelectionAllowed(false);
		logTable.setMultipleSelectionAllowed(false);
		logTable.addSelectionListener(new TableSelectionListener() {
			public void selectionChanged() {
				showSelectedLog();
			}
		});
		logText = new TextArea(LB_Select_Result, 12, 80);
		logText.setEditable(false);

		Panel center = new Panel(new BorderLayout());
		center.add(logTable, BorderLayout.CENTER);
		center.add(logText, BorderLayout.SOUTH);
		add(center, BorderLayout.CENTER);

		Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
		refreshButton = new Button(LocalizedConstants.BT_Refresh);
		closeButton = new Button(LocalizedConstants.BT_Close);
		helpButton = new Button(LocalizedConstants.BT_Help);
		buttons.add(refreshButton);
		buttons.add(closeButton);
		buttons.add(helpButton);
		add(buttons, BorderLayout.SOUTH);

		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				if (source == refreshButton) {
					if (logPrefix != null)
						loadLogTable(getLogs(logPrefix));
				}
				else if (source == closeButton) {
					setVisible(false);
					dispose();
				}
				else if (source == helpButton && HELP_URL != null) {
					Util.showDocument(HELP_URL, Util.getApplet(ImagesResultsDialog.this));
				}
			}
		};
		refreshButton.addActionListener(listener);
		closeButton.addActionListener(listener);
		helpButton.addActionListener(listener);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
				dispose();
			}
		});
	}

	/**
	 * The full paths of the logs in the log folder whose names start with the prefix, sorted by
	 * name; an empty list when there are none or the folder cannot be read.
	 */
	String[] getLogs(String prefix) {
		logPrefix = prefix;
		String logPath = LogFile.getLogPath(myServer);
		Vector logs = new Vector();
		try {
			ServerRequestPacket packet = myServer.getDirectoryList(logPath, false);
			if (packet.statusCode == 0) {
				// A reply with no data counts as an empty folder.
				for (int i = 0; packet.dataFromServer != null && i < packet.dataFromServer.length; i++) {
					String name = getName(packet.dataFromServer[i]);
					if (name != null && name.startsWith(prefix))
						logs.addElement(logPath + name);
				}
			}
			else
				debugPrint("getLogs(): " + packet.errorMessage);
		}
		catch (ServerException e) {
			debugPrint("getLogs(): " + e);
		}
		String[] list = new String[logs.size()];
		logs.copyInto(list);
		return list;
	}

	/** The file name of a listing line "perm links owner size mtime name". */
	private static String getName(String line) {
		if (line == null)
			return null;
		StringTokenizer st = new StringTokenizer(line);
		// Lines with fewer than six tokens are not file entries, and lines starting with "d" are
		// directories; both give null.
		if (st.countTokens() < 6 || line.startsWith("d"))
			return null;
		for (int i = 0; i < 5; i++)
			st.nextToken();
		// The empty delimiter set returns the rest of the line, so a name with spaces stays whole:
		// "-rw-r--r-- 1 root 120 1000 my log" gives "my log".
		return st.nextToken("").trim();
	}

	/**
	 * Shows one row per log: the command line it ran, when it was requested and when its log was
	 * last written.
	 */
	void loadLogTable(String[] logs) {
		shownLogs = logs;
		logTable.removeRows();
		// An empty or null list shows LB_No_Results instead of the selection prompt.
		logText.setText(logs == null || logs.length == 0 ? LB_No_Results : LB_Select_Result);
		for (int i = 0; logs != null && i < logs.length; i++) {
			String operation = LB_Unknown;
			String requested = LB_Unknown;
			String updated = LB_Unknown;
			try {
				// Only the first two header lines are used here: the command line and the request
				// time.
				ServerRequestPacket packet = myServer.readFile(logs[i]);
				if (packet.statusCode == 0 && packet.dataFromServer != null) {
					if (packet.dataFromServer.length > 0)
						operation = packet.dataFromServer[0];
					if (packet.dataFromServer.length > 1)
						requested = formatTime(packet.dataFromServer[1]);
				}
				packet = myServer.getFileAttr(logs[i]);
				if (packet.statusCode == 0) {
					// The attribute line has the listing's layout, so the fifth token is the
					// modification time; six tokens are needed for it to be a file line.
					StringTokenizer st = new StringTokenizer(packet.dataFromServer[0]);
					if (st.countTokens() >= 6) {
						for (int j = 0; j < 4; j++)
							st.nextToken();
						updated = formatTime(st.nextToken());
					}
				}
			}
			catch (ServerException e) {
				debugPrint("loadLogTable(): " + e);
			}
			// A row is added even when the reads fail, with LB_Unknown in the missing cells. The
			// log path is the row object that showSelectedLog reads back.
			logTable.addRowLast(new String[] { operation, requested, updated }, logs[i], true);
		}
	}

	/** A time in milliseconds as date and time, or the text itself when it is not a number. */
	private static String formatTime(String millis) {
		try {
			return ResourceTranslator.formatDateTime(new Date(Long.parseLong(millis.trim())));
		}
		catch (NumberFormatException e) {
			return millis;
		}
	}

	/** Shows the lines of the selected log that follow its header. */
	void showSelectedLog() {
		int row = logTable.getSelectedRow();
		if (row < 0)
			return;
		String log;
		try {
			log = (String) logTable.getRowObject(row);
		}
		catch (InvalidRowColumnException e) {
			return;
		}
		try {
			ServerRequestPacket packet = myServer.readFile(log);
			if (packet.statusCode != 0) {
				logText.setText(packet.errorMessage);
				return;
			}
			StringBuffer text = new StringBuffer();
			// Starts at 3 to skip the header: command line, request time and blank line.
			for (int i = 3; packet.dataFromServer != null && i < packet.dataFromServer.length; i++)
				text.append(packet.dataFromServer[i]).append('\n');
			logText.setText(text.toString());
		}
		catch (ServerException e) {
			logText.setText(e.getErrorMsg(null));
		}
	}

	void debugPrint(String str) {
		Debug.println("ImagesResultsDialog: " + str);
	}
}

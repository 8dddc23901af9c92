/*
 * Collects a media server and a media ID. On OK it validates them, builds a bpimport command,
 * writes a header into the step 1 log and starts the command in the background on myServer. The
 * server is first asked for its install path and separator, so the command path follows the
 * server's platform. The dialog hides itself only when the request was submitted; Cancel, Help and
 * closing the window start nothing. A status dialog reports either the submission or the server's
 * error.
 */
package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.admin.bpmgmt.IndexedString;

/**
 * Import step 1: reads the catalog of the images on one media ID, through the media server that
 * has the media, with bpimport in the background. The log is "Imp1.log" in the server's log
 * folder, which ImportResultsDialog lists for step 2.
 */
public class ImportPhase1Dialog extends Dialog implements ImagesConstants, LocalizedStrings {

	/**
	 * The log is this prefix plus ".log" in the server's log folder; a results dialog given the
	 * same prefix finds it.
	 */
	static final String LOG_PREFIX = "Imp1";

	ServerRequest myServer;
	URL HELP_URL;
	TextField mediaIDText;
	TextField mediaHostText;
	Button okButton;
	Button cancelButton;
	Button helpButton;
	ErrorHandler errHandler;
	private FieldValidator validator = new FieldValidator();

	public ImportPhase1Dialog(Frame frame, boolean modal, ServerRequest server) {
		super(frame, LB_Import_Phase1_Title, modal);
		myServer = server;
		errHandler = new ErrorHandler(frame);
		HELP_URL = MOM.isDC() ? URL_HT_IM_ImpImg_DC : URL_HT_IM_ImpImg;
		setLayout(new BorderLayout());

		Panel fields = new Panel(new GridBagLayout());
		mediaIDText = new TextField(10);
		// The media server field starts with the connected server's host, or empty when no server
		// is given.
		mediaHostText = new TextField(server == null ? "" : server.getHost(), 24);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		// The prompt spans both columns, above the label and field rows.
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(10, 10, 6, 10);
		fields.add(new Label(LB_Import_Phase1_Prompt), c);
		addRow(fields, 1, new Label(LBc_Media_host), mediaHostText);
		addRow(fields, 2, new Label(LBc_Media_ID), mediaIDText);
		add(fields, BorderLayout.CENTER);

		Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
		okButton = new Button(LocalizedConstants.BT_OK);
		cancelButton = new Button(LocalizedConstants.BT_Cancel);
		helpButton = new Button(LocalizedConstants.BT_Help);
		buttons.add(okButton);
		buttons.add(cancelButton);
		buttons.add(helpButton);
		add(buttons, BorderLayout.SOUTH);

		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				if (source == okButton) {
					// On failure readCatalog has already shown a message, and the dialog stays
					// open so the fields can be corrected.
					if (readCatalog())
						setVisible(false);
				}
				else if (source == cancelButton)
					setVisible(false);
				else if (source == helpButton && HELP_URL != null)
					Util.showDocument(HELP_URL, Util.getApplet(ImportPhase1Dialog.this));
			}
		};
		okButton.addActionListener(listener);
		cancelButton.addActionListener(listener);
		helpButton.addActionListener(listener);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
			}
		});
		pack();
	}

	private static void addRow(Panel panel, int row, Label label, TextField field) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 10, 2, 4);
		panel.add(label, c);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = row;
		// Only the field column takes extra width when the dialog grows.
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 4, 2, 10);
		panel.add(field, c);
	}

	/**
	 * The step 1 command for a media ID on a media server, without its log option.
	 */
	String buildCommand(String admincmdPath, String sep, String mediaID, String mediaHost) {
		// Only the program path is quoted. For example, path "/opt/nb/admincmd", sep "/", ID
		// "A00001" and host "mh1" give "\"/opt/nb/admincmd/bpimport\" -create_db_info -id A00001
		// -server mh1".
		return "\"" + admincmdPath + sep + "bpimport\" -create_db_info -id " + mediaID
			+ " -server " + mediaHost;
	}

	/**
	 * Checks the fields and starts step 1; false when a field is wrong or the request could not
	 * be made.
	 */
	boolean readCatalog() {
		String mediaID = mediaIDText.getText().trim();
		String mediaHost = mediaHostText.getText().trim();
		if (mediaID.length() == 0) {
			errHandler.showMessage(LB_Media_ID_required);
			return false;
		}
		// The translated word for All is refused as a media ID, ignoring case, even when
		// validMediaID accepts it.
		if (!validator.validMediaID(mediaID) || mediaID.equalsIgnoreCase(LB_All)) {
			errHandler.showMessage(LB_Invalid_Media_ID_Err);
			return false;
		}
		if (mediaHost.length() == 0) {
			errHandler.showMessage(LB_Media_host_required);
			return false;
		}
		if (!validator.validHostname(mediaHost)) {
			errHandler.showMessage(LB_Invalid_Media_host_Err);
			return false;
		}

		try {
			// These defaults stay when Logon fails or returns fewer than three values.
			String installPath = DEFAULT_BASEPATH + DEFAULT_FILE_SEPARATOR;
			String sep = DEFAULT_FILE_SEPARATOR;
			ServerRequestPacket packet = myServer.Logon("auth.conf");
			// Element 0 is the install path and element 2 the separator; element 1 is not read
			// here.
			if (packet.statusCode == 0 && packet.dataFromServer.length > 2) {
				installPath = packet.dataFromServer[0];
				sep = packet.dataFromServer[2];
			}
			// For example, install path "/opt/x/" and separator "/" give "/opt/x/netbackup/bin/"
			// followed by ADMINCMD.
			String admincmdPath = installPath + "netbackup" + sep + "bin" + sep + ADMINCMD;
			String logPath = LogFile.getLogPath(myServer) + LOG_PREFIX + ".log";
			String command = buildCommand(admincmdPath, sep, mediaID, mediaHost)
				+ " -L \"" + logPath + "\"";

			// the log starts with the command, the time of the request and a blank line
			packet = myServer.writeFile(logPath, new String[] { "dummy" });
			// If the log cannot be created, the command is not started.
			if (packet.statusCode != 0) {
				errHandler.showMessage(packet.errorMessage, LocalizedConstants.BT_Import);
				return false;
			}
			packet = myServer.getFileAttr(logPath);
			// The header is best effort: when the attributes cannot be read or do not have six
			// fields, the placeholder line stays and the command still runs.
			if (packet.statusCode == 0) {
				IndexedString attr = new IndexedString(packet.dataFromServer[0]);
				if (attr.getNumberOfElements() == 6)
					myServer.writeFile(logPath, new String[] { command, attr.getStringAtIndex(4), " " });
			}

			packet = myServer.execInBackground(command);
			showCommandStatus(packet.statusCode == 0, packet.errorMessage);
			// A ServerException from any call above skips the status dialog and goes to the catch,
			// which returns false.
			return packet.statusCode == 0;
		}
		catch (ServerException e) {
			errHandler.serverException(e);
			return false;
		}
	}

	private void showCommandStatus(boolean success, String cmdStatus) {
		// Only success shows the info image; a failure shows the server's message without one.
		Image image = success ? Util.getImage(LocalizedConstants.URL_GF_infobubble) : null;
		AttentionDialog statusDlg = new AttentionDialog(Util.getFrame(this),
			success ? LB_Request_Submitted_Msg : cmdStatus, image, null, 425, 125);
		statusDlg.setTitle(LB_Request_Status_Title);
		statusDlg.setVisible(true);
	}
}

/*
 * Builds a two-tab panel for editing a backup server's global attributes and retention periods,
 * over a ServerRequest session opened in the constructor. Each global field keeps an Old value
 * (last loaded or saved) and a New value (pending edit, where "" means unchanged). Text listeners
 * validate ranges and fill the New values; checkGcTab compares the pairs; the Save menu item,
 * enabled through setApplyButtonState, sends them through GAC. Retention edits go straight into
 * RPC, whose change flags drive the table's pending column, the reset buttons and the impact
 * report. Loading a master runs through showNewData and LoadNewDataProgressWorker, which install
 * new command objects only after every step succeeds. LAST_OBJ names the field holding an invalid
 * value; while it is set, focus returns to it, tab switches are refused and Save stays disabled.
 */
package vrts.nbu.admin.configure;

import java.applet.Applet;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import vrts.LocalizedConstants;
import vrts.URLLoader;
import vrts.common.server.NBConf;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChangeMasterServerDialog;
import vrts.common.utilities.ChangesExistDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostPanel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.NBUCommandOutputException;

/**
 * This class creates the NetBackup System Configuration panel with the global
 * attributes and retention periods tabs. It is designed to be housed in a
 * frame.
 */
public class NBSystemConfiguration extends CommonPanel implements WindowListener, LocalizedStrings {

	/**
	 * Static, so it is shared by every instance; connectToServer overwrites it with the admin
	 * command directory built from the server's base path and separator, and getNBConf prefixes it
	 * to the configuration command.
	 */
	private static String ADMINCMD_PATH = "/usr/openv/netbackup/bin/admincmd/";
	private Applet applet;
	private String userName;
	private String password;
	private String hostName;
	/**
	 * Stays -1 until the applet constructor copies in the caller's port.
	 */
	private int hostPort = -1;
	private boolean isPC = false;
	private int serverOptions;
	private String fileSeparator;
	private String nbBasePath;

	/**
	 * True only while validateTextField is showing its modal range dialog; a validation that runs
	 * in that window still colours and flags the field but shows no second dialog.
	 */
	private boolean TYPING_TOO_FAST_WORKAROUND = false;
	/**
	 * The text field that last failed validation, or null; focus listeners send focus back to it,
	 * TabAction keeps its tab selected and setApplyButtonState keeps Save off while it is
	 * non-null.
	 */
	private Object LAST_OBJ;

	/**
	 * Email is the one pair compared directly, so an empty address counts as a real value; after a
	 * load or save emailAddrNewVal is set equal to emailAddrOldVal so that no change is reported.
	 */
	private String emailAddrOldVal = "";
	private String emailAddrNewVal = "";
	/**
	 * For every numeric pair below, a New value of "" means "no pending change", and
	 * updateGcOldVals and checkGcTab skip it.
	 */
	private String maxJobsOldVal = "";
	private String maxJobsNewVal = "";
	private String mediaMntToutOldVal = "";
	private String mediaMntToutNewVal = "";
	private String wakeupIntervalOldVal = "";
	private String wakeupIntervalNewVal = "";
	private String scheduleBuAttTriesOldVal = "";
	private String scheduleBuAttTriesNewVal = "";
	private String scheduleBuAttHoursOldVal = "";
	private String scheduleBuAttHoursNewVal = "";
	private String retainLogsOldVal = "";
	private String retainLogsNewVal = "";
	private String statusRepIntOldVal = "";
	private String statusRepIntNewVal = "";
	private String compressDbDelayOldVal = "";
	private String compressDbDelayNewVal = "";
	private String keepTIRinfoOldVal = "";
	private String keepTIRinfoNewVal = "";
	private String maxMultiHostedOldVal = "";
	private String maxMultiHostedNewVal = "";
	/**
	 * Initial text of the retention value field; updateRPUnitAndPeriod also writes "0" when a
	 * level is infinite.
	 */
	private String retPeriodValOldVal = "0";
	private String retPeriodValNewVal = "";

	private Frame myFrame;

	private static URLLoader urlLoader = new URLLoader();
	/**
	 * Filled in the constructor with one of two help sets, chosen by MOM.isBS(); helpButton_Action
	 * picks between the two by tabSelected.
	 */
	private static URL GLOBAL_HELP = null;
	private static URL RETENTION_HELP = null;

	private static final int PREF_WIDTH = 555;
	private static final int MOM_PREF_WIDTH = 630;
	private static final int PREF_HEIGHT = 530;
	private static final int TABLE_ROW_SIZE = 10;
	/**
	 * Column indexes of retPeriodsTable: 0 holds the level, 1 the period text, 2 the schedule
	 * count and 3 a "*" when the level has unsaved changes.
	 */
	private static final int RETENTION_PERIOD_COLUMN = 1;
	private static final int RETENTION_SCHEDULE_COUNT = 2;
	private static final int RETENTION_CHANGES_EXIST = 3;
	/**
	 * Level whose units controls are disabled when selected, so its period can be changed only
	 * through Reset or Set to Defaults.
	 */
	private static final int MAX_RETENTION_LEVEL = 9;

	/**
	 * Card names for retnClassImpact, which swaps between the impact report text and the
	 * class/schedule table.
	 */
	private static final String IMPACT = "ImpactCard";
	private static final String CLASS_SCHED = "ClassSchedCard";

	// command action names
	private static final String EXIT_ACTION = "exit";
	private static final String HELP_ACTION = "help";
	private static final String SAVE_ACTION = "save";
	private static final String CHANGE_ACTION = "change";

	/**
	 * Command objects for the master currently shown; LoadNewDataProgressWorker.finished replaces
	 * them, and every save, reset and impact request goes through them.
	 */
	private GlobalAttrCommand GAC;
	private RetentionPeriodsCommand RPC;
	/**
	 * Filled by the worker while a new master loads, so a failed or interrupted load leaves GAC
	 * and RPC untouched.
	 */
	private GlobalAttrCommand tempGAC; // used during new master server load
	private RetentionPeriodsCommand tempRPC; // used during new master server load

	private ServerRequest SR;
	private ServerRequestPacket SRP;

	/**
	 * Rows are added to the retention table only on the first successful load; later loads reuse
	 * them and resetAllButton_Action rewrites their values from the new RPC.
	 */
	private boolean tableLoaded = false;

	/**
	 * The field's own colours are captured once in addNotify, so validateTextField can restore
	 * them after painting a field blue.
	 */
	private boolean textColorsSet = false;
	/**
	 * Recomputed by setApplyButtonState; changeMasterServer asks for confirmation before
	 * discarding work while it is true.
	 */
	private boolean changesExist = false;
	Color textBackground = Color.white;
	Color textForeground = Color.black;

	/**
	 * originalServer is the logon host; each ReloadWindowEvent reload goes back to it, while
	 * currentServer follows master changes.
	 */
	private String currentServer = "";
	private String originalServer = "";

	private ChangeMasterServerDialog changeMSDlg;
	private ChangesExistDialog chgsExistDlg;

	private CommonMenuItem saveItem;
	private CommonMenuBar menuBar;

	private InputTextDialog changeHostDlg;
	AttentionDialog invalidHostDlg;

	/**
	 * Selected row of retPeriodsTable, or -1 for none; column 0 is filled with the row index in
	 * finished(), so row and level have the same value and are used interchangeably below.
	 */
	private int currentRow = -1;
	/**
	 * Index of the tab TabAction last accepted; 0 is the global attributes tab.
	 */
	private int tabSelected;

	/**
	 * Set by closePanel and cleared on the next ReloadWindowEvent activation, so data is reloaded
	 * once each time the panel is reopened.
	 */
	private boolean m_bReloadData = true;
	/**
	 * Both set from the worker's outcome by showNewData; callers show m_errString after the
	 * progress dialog when m_bErrorOccurred is true.
	 */
	private String m_errString = "";
	private boolean m_bErrorOccurred = false;
	private boolean firstTime = true;

	/**
	 * One listener instance serves retPeriodsTable for the whole life of the panel.
	 */
	private RPTableSelectionListener myRPTableListener = new RPTableSelectionListener();

	// lock used to manage changing master server
	private Object lockObj = new Object();

	// Values for concurrentJobsPerClient and maxDrivesPerServer used to
	// determine range of values used to validate Max Jobs per Client field.
	// Defaults have values assigned since getGlobals(...) can return null.
	private static final long DEFAULT_CONCURRENT_JOBS_PER_CLIENT = 8;
	/**
	 * Used in place of the server's values when getGlobals fails; concurrentJobsPerClient is the
	 * upper bound for the Max jobs per client field, so the default gives a range of 1 to 8.
	 */
	private static final long DEFAULT_MAX_DRIVES_PER_SERVER = 2;
	private long concurrentJobsPerClient = 8;
	private long maxDrivesPerServer = 2;
	// Status options returned by validateGlobals
	public static final int STATUS_Normal = 0;
	/**
	 * Values written to globalStatus by getGlobals and returned by validateGlobals.
	 */
	public static final int STATUS_CantGetConfData = 1;
	public static final int STATUS_CannotParseClassAttDefs = 2;
	public static final int STATUS_CannotConnectOnSocket = 3;
	public static final int STATUS_ServerExceptionGettingClass = 4;
	private int globalStatus;

	GridBagLayout gridBagLayout;
	GridBagConstraints gbc;
	CommonTabbedPane NBSysConfTabbedPane;

	Panel mainPanel;
	CardLayout mainCL;

	Panel globalAttPanel;
	CommonLabel email_LBL;
	CommonTextField email_TF;
	CommonLabel maxJobs_LBL;
	CommonTextField maxJobs_TF;
	CommonLabel mediaMntTout_LBL;
	CommonTextField mediaMntTout_TF;
	CommonLabel mediaMntToutMin_LBL;
	CommonLabel wakeupInterval_LBL;
	CommonTextField wakeupInterval_TF;
	CommonLabel wakeupIntervalMin_LBL;
	CommonLabel scheduleBuAtt_LBL;
	CommonTextField scheduleBuAttTries_TF;
	CommonLabel scheduleBuAttTries_LBL;
	CommonTextField scheduleBuAttHours_TF;
	CommonLabel scheduleBuAttHours_LBL;
	CommonLabel retainLogs_LBL;
	CommonTextField retainLogs_TF;
	CommonLabel retainLogsDays_LBL;
	CommonLabel statusRepInt_LBL;
	CommonTextField statusRepInt_TF;
	CommonLabel statusRepIntHours_LBL;
	CommonLabel compressDbDelay_LBL;
	CommonTextField compressDbDelay_TF;
	CommonLabel compressDbDelayDay_LBL;
	CommonLabel keepTIRinfo_LBL;
	CommonTextField keepTIRinfo_TF;
	CommonLabel keepTIRinfoDays_LBL;

	Panel retPeriodsPanel;
	Label retPeriodVal_LBL;
	CommonTextField retPeriodVal_TF;
	Panel tablePanel;
	CommonTable retPeriodsTable;
	Button impactReport_BT;
	TextArea impactReport_TA;
	Label retPeriodUnits_LBL;
	Choice retPeriodUnits_CH;
	Button retPeriodReset_BT;
	Button retPeriodResetAll_BT;
	Button retPeriodDef_BT;
	CardLayout retnCard;
	Panel retnClassImpact;
	CommonTable classSchedTable;
	Label impactSchedule_LBL;

	HostPanel hostPanel;

	/**
	 * validateTextField builds a generic range dialog whenever it is handed a null dialog;
	 * tF_AttDialog060 is created in addNotify, and tF_AttDialog050 is set to null before each
	 * retention check so the message carries the current unit's maximum.
	 */
	AttentionDialog err_AttDialog;
	AttentionDialog tF_AttDialog010;
	AttentionDialog tF_AttDialog020;
	AttentionDialog tF_AttDialog030;
	AttentionDialog tF_AttDialog040;
	AttentionDialog tF_AttDialog050;
	AttentionDialog tF_AttDialog060;

	/**
	 * Create a string from a given pattern and substitution args.
	 */
	protected static String format(String pattern, String[] args) {
		// Fills the {n} placeholders of the pattern from args; for example, a pattern with {0} and
		// {1} and args "1","24" yields the text with 1 and 24 in those places.
		MessageFormat mf = new MessageFormat(pattern);
		StringBuffer buf = new StringBuffer();

		mf.format(args, buf, null);

		return buf.toString();
	}

	/**
	 * Keeps construction from outside the class going through the constructor that opens a
	 * session.
	 */
	private NBSystemConfiguration() {
	}

	/** constructor for applet run */
	public NBSystemConfiguration(Applet applet, String userName, String password, String hostName, int hostPort,
			int serverOptions, boolean isPC) {

		this.applet = applet;
		this.userName = userName;
		this.password = password;
		this.hostName = hostName;
		this.hostPort = hostPort;

		this.serverOptions = serverOptions;
		this.isPC = isPC;

		// The status line text is cleared again at the end of the constructor.
		showStatus(LocalizedStrings.STATUS_02);

		// Sets nbBasePath and fileSeparator, which the two command objects below need, so it must
		// run first.
		connectToServer();

		// initial gac and rpc for the logon host; they are replaced
		// when the data for a new master server is loaded
		GAC = new GlobalAttrCommand(nbBasePath, fileSeparator, hostName);
		// These first objects have no data loaded yet; real values arrive when the first
		// ReloadWindowEvent triggers showNewData.
		RPC = new RetentionPeriodsCommand(nbBasePath, fileSeparator, hostName);

		// A failed logon clears SR through stopApp, so getServer tries one more logon here; the
		// panel contents are built only if a session results.
		if (getServer() != null) {

			// Copies whatever GAC holds into the Old values, because createGlobalAttPanel seeds
			// each text field from them.
			setOldGcVals();

			// set up the panel layout
			setLayout(new GridBagLayout());
			// Multi-master mode gets the wider preferred width, matching getMyPreferredSize.
			if (MOM.isMOM()) {
				setSize(MOM_PREF_WIDTH, PREF_HEIGHT);
			} else {
				setSize(PREF_WIDTH, PREF_HEIGHT);
			}

			// Add menu bar at top of panel
			menuBar = createMenuBar();
			// Each child sits in column 0 and stretches horizontally, so menu bar, host panel and
			// tabs stack top to bottom; only the tab pane takes extra vertical space.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 0, 0, 0);
			((GridBagLayout) this.getLayout()).setConstraints(menuBar, gbc);
			this.add(menuBar);

			// Gives the menu bar keyboard focus whenever the mouse enters it.
			MyMouseAdapter ma = new MyMouseAdapter(this);
			menuBar.addMouseListener(ma);

			// we show the hostname label as "Master Server"
			currentServer = getServer().getHost();
			// Kept so that reopening the panel returns to the logon host after a master change.
			originalServer = currentServer;
			hostPanel = new HostPanel(currentServer);
			hostPanel.setHostLabelText(LocalizedConstants.LBc_Master_server);
			hostPanel.setToolTipText(LocalizedConstants.TT_Change_Master_Server);
			// Clicking the host panel is a second entry point into changeMasterServer besides the
			// File menu.
			hostPanel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					changeMasterServer();
				}
			});

			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 0, 10, 0);
			((GridBagLayout) this.getLayout()).setConstraints(hostPanel, gbc);
			this.add(hostPanel);

			NBSysConfTabbedPane = new CommonTabbedPane();
			NBSysConfTabbedPane.setUseCardLayout(true);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(0, 0, 0, 0);
			((GridBagLayout) this.getLayout()).setConstraints(NBSysConfTabbedPane, gbc);
			this.add(NBSysConfTabbedPane);

			globalAttPanel = createGlobalAttPanel();
			NBSysConfTabbedPane.addTab(vrts.nbu.LocalizedConstants.LB_Global_attributes, globalAttPanel);

			retPeriodsPanel = createRetPeriodsPanel();
			NBSysConfTabbedPane.addTab(vrts.nbu.LocalizedConstants.LB_Retention_Periods, retPeriodsPanel);

			// TabAction vetoes tab switches while a field holds an invalid value.
			TabAction taba = new TabAction();
			NBSysConfTabbedPane.addActionListener(taba);

			SymAction acmd = new SymAction();
			retPeriodReset_BT.addActionListener(acmd);
			retPeriodResetAll_BT.addActionListener(acmd);
			retPeriodDef_BT.addActionListener(acmd);
			impactReport_BT.addActionListener(acmd);

			// Text listeners fire on every edit and keep the New values current; the focus
			// listeners added next re-check each numeric field when focus leaves it. Email has no
			// range and gets no focus listener.
			GCtabText gcTT = new GCtabText();
			email_TF.addTextListener(gcTT);
			maxJobs_TF.addTextListener(gcTT);
			wakeupInterval_TF.addTextListener(gcTT);
			scheduleBuAttTries_TF.addTextListener(gcTT);
			scheduleBuAttHours_TF.addTextListener(gcTT);
			retainLogs_TF.addTextListener(gcTT);
			mediaMntTout_TF.addTextListener(gcTT);
			statusRepInt_TF.addTextListener(gcTT);
			compressDbDelay_TF.addTextListener(gcTT);
			keepTIRinfo_TF.addTextListener(gcTT);
			GCtabTextFocus gcF = new GCtabTextFocus(this);
			maxJobs_TF.addFocusListener(gcF);
			wakeupInterval_TF.addFocusListener(gcF);
			scheduleBuAttTries_TF.addFocusListener(gcF);
			scheduleBuAttHours_TF.addFocusListener(gcF);
			retainLogs_TF.addFocusListener(gcF);
			mediaMntTout_TF.addFocusListener(gcF);
			statusRepInt_TF.addFocusListener(gcF);
			compressDbDelay_TF.addFocusListener(gcF);
			keepTIRinfo_TF.addFocusListener(gcF);

			// The retention value field gets the same pairing of per-edit and on-leave checks.
			RPtabText rpT = new RPtabText();
			retPeriodVal_TF.addTextListener(rpT);
			RPtabTextFocus rpF = new RPtabTextFocus(this);
			retPeriodVal_TF.addFocusListener(rpF);

			retPeriodsTable.addSelectionListener(myRPTableListener);

			SymItemListener siL = new SymItemListener();
			retPeriodUnits_CH.addItemListener(siL);

			// Two help sets exist; MOM.isBS() decides which pair of help pages is loaded.
			if (MOM.isBS() == true) {
				GLOBAL_HELP = urlLoader.getURL("JnB_bsGblHlp", "vrts/nbu/help/en/SystemGlobalHelp.html", this, this);
				RETENTION_HELP = urlLoader.getURL("JnB_bsRtnHlp", "vrts/nbu/help/en/SystemRetentionHelp.html", this,
						this);
			} else {
				GLOBAL_HELP = urlLoader.getURL("JnB_dcGblHlp", "vrts/nbu/helpDC/en/SystemGlobalHelp.html", this, this);
				RETENTION_HELP = urlLoader.getURL("JnB_dcRtnHlp", "vrts/nbu/helpDC/en/SystemRetentionHelp.html", this,
						this);
			}
		}

		showStatus("");

	} // end constructor for applet run

	// private method to set up the server interface
	private void connectToServer() {

		// Any existing session is stopped before the new logon, which lets interrupted() call this
		// method to replace a session that is still busy.
		if (SR != null) {
			SR.StopServerIntf();
			SR = null;
		}

		SR = new ServerRequest(applet, userName, password, hostName, hostPort, serverOptions);

		try {

			// A non-zero status or a ServerException shows a fatal error, which closes the frame
			// and clears SR through stopApp.
			SRP = SR.Logon("auth.conf");

			if (SRP.statusCode != 0) {
				String errorMsg = SRP.errorMessage;
				errorPrint(errorMsg);
				displayError(errorMsg, true);
				return;
			}

		} catch (ServerException e) {
			String errorMsg = e.toString();
			errorPrint(errorMsg);
			displayError(errorMsg, true);
			return;
		}

		// Index 0 of the logon reply is the base path and index 2 the path separator; the base
		// path must already end with a separator because the next segment is appended directly.
		nbBasePath = SRP.dataFromServer[0];
		fileSeparator = SRP.dataFromServer[2];

		// For a base of "/usr/openv/" and separator "/", this rebuilds the same value as the
		// static default.
		StringBuffer sb = new StringBuffer(String.valueOf(nbBasePath));
		sb.append("netbackup");
		sb.append(fileSeparator);
		sb.append("bin");
		sb.append(fileSeparator);
		sb.append("admincmd");
		sb.append(fileSeparator);
		ADMINCMD_PATH = sb.toString();
	}

	// return the server object
	public ServerRequest getServer() {

		// Reconnects lazily, showing a wait cursor, when a previous failure or stopApp cleared the
		// session; it returns null if that logon fails too.
		if (SR == null) {
			Cursor cursor = Util.setFrameWaitCursor(getFrame());
			connectToServer();
			Util.setFrameCursor(cursor, getFrame());
		}
		return SR;
	}

	// display an error message
	private void displayError(String msg, boolean kill) {

		// A new dialog is built for every error; the wait cursor covers only its creation.
		Cursor cursor = Util.setFrameWaitCursor(getFrame());

		// sets the size and the location
		err_AttDialog = new AttentionDialog(getFrame(), msg, null, 425, 125);
		err_AttDialog.setTitle(LocalizedStrings.SHORT_TITLE);
		err_AttDialog.setVisible(true);

		Util.setFrameCursor(cursor, getFrame());

		// The result is not used; the call and the following hide only finish the dialog before an
		// optional shutdown.
		err_AttDialog.getSelectedButtonIndex();
		err_AttDialog.setVisible(false);

		// With kill true, the frame is closed and the session ends; with false, the panel stays
		// usable.
		if (kill) {
			stopApp();
		}
	}

	// private method to stop the server interface and die
	private void stopApp() {

		// The WINDOW_CLOSING event lets the frame's own close handling run before the session is
		// stopped.
		Frame MyFrame = getFrame();

		debugPrint("stopApp(): frame = " + MyFrame);
		if (MyFrame != null) {
			MyFrame.dispatchEvent(new WindowEvent(MyFrame, WindowEvent.WINDOW_CLOSING));
		}

		SR.StopServerIntf();
		SR = null;
	}

	/**
	 * Grid layout: the left column (x 0-3) and right column (x 4-5, inset 50) each hold a label
	 * row over a field row, with unit labels beside the fields; each field starts with its Old
	 * value, and all but email accept digits only.
	 */
	private Panel createGlobalAttPanel() {

		globalAttPanel = new Panel();

		gridBagLayout = new GridBagLayout();
		globalAttPanel.setLayout(gridBagLayout);

		// Email label and field occupy rows 0 and 1 across all six columns.
		email_LBL = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_EMail_address_for_notification);
		gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 6;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(15, 5, 0, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(email_LBL, gbc);
		globalAttPanel.add(email_LBL);

		email_TF = new CommonTextField(emailAddrOldVal);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 6;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 15, 5);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(email_TF, gbc);
		globalAttPanel.add(email_TF);

		maxJobs_LBL = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Max_jobs_per_client);
		gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 5, 0, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(maxJobs_LBL, gbc);
		globalAttPanel.add(maxJobs_LBL);

		// allowNumericOnly keeps letters out, but numericTextFieldOK still parses the text, so the
		// range checks depend on it.
		maxJobs_TF = new CommonTextField(maxJobsOldVal);
		maxJobs_TF.allowNumericOnly(true);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(maxJobs_TF, gbc);
		globalAttPanel.add(maxJobs_TF);

		// Media mount timeout sits in the right column beside Max jobs per client, rows 2 and 3.
		mediaMntTout_LBL = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Media_mount_timeout);
		gbc = new GridBagConstraints();

		gbc.gridx = 4;
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 50, 0, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(mediaMntTout_LBL, gbc);
		globalAttPanel.add(mediaMntTout_LBL);

		mediaMntTout_TF = new CommonTextField(mediaMntToutOldVal);
		mediaMntTout_TF.allowNumericOnly(true);

		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 50, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(mediaMntTout_TF, gbc);
		globalAttPanel.add(mediaMntTout_TF);

		mediaMntToutMin_LBL = new CommonLabel(vrts.nbu.LocalizedConstants.LB_Minutes_0_no_timeout);
		gbc = new GridBagConstraints();

		gbc.gridx = 5;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(mediaMntToutMin_LBL, gbc);
		globalAttPanel.add(mediaMntToutMin_LBL);

		wakeupInterval_LBL = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Wakeup_interval);
		gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 5, 0, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(wakeupInterval_LBL, gbc);
		globalAttPanel.add(wakeupInterval_LBL);

		wakeupInterval_TF = new CommonTextField(wakeupIntervalOldVal);
		wakeupInterval_TF.allowNumericOnly(true);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(wakeupInterval_TF, gbc);
		globalAttPanel.add(wakeupInterval_TF);

		wakeupIntervalMin_LBL = new CommonLabel(LocalizedConstants.LB_minutes);
		gbc = new GridBagConstraints();

		gbc.gridx = 1;
		gbc.gridy = 5;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(wakeupIntervalMin_LBL, gbc);
		globalAttPanel.add(wakeupIntervalMin_LBL);

		scheduleBuAtt_LBL = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Schedule_backup_attempts);
		gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 5, 0, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(scheduleBuAtt_LBL, gbc);
		globalAttPanel.add(scheduleBuAtt_LBL);

		// Tries and hours share row 7: tries at x 0, its "tries per" label at x 1, hours at x 2
		// and the "hours" label at x 3.
		scheduleBuAttTries_TF = new CommonTextField(scheduleBuAttTriesOldVal);
		scheduleBuAttTries_TF.allowNumericOnly(true);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(scheduleBuAttTries_TF, gbc);
		globalAttPanel.add(scheduleBuAttTries_TF);

		scheduleBuAttTries_LBL = new CommonLabel(vrts.nbu.LocalizedConstants.LB_tries_per);
		gbc = new GridBagConstraints();

		gbc.gridx = 1;
		gbc.gridy = 7;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(scheduleBuAttTries_LBL, gbc);
		globalAttPanel.add(scheduleBuAttTries_LBL);

		scheduleBuAttHours_TF = new CommonTextField(scheduleBuAttHoursOldVal);
		scheduleBuAttHours_TF.allowNumericOnly(true);

		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 7;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(scheduleBuAttHours_TF, gbc);
		globalAttPanel.add(scheduleBuAttHours_TF);

		scheduleBuAttHours_LBL = new CommonLabel(LocalizedConstants.LB_hours);
		gbc = new GridBagConstraints();

		gbc.gridx = 3;
		gbc.gridy = 7;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(scheduleBuAttHours_LBL, gbc);
		globalAttPanel.add(scheduleBuAttHours_LBL);

		retainLogs_LBL = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Duration_to_retain_logs);
		gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 8;
		gbc.gridwidth = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 5, 0, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(retainLogs_LBL, gbc);
		globalAttPanel.add(retainLogs_LBL);

		retainLogs_TF = new CommonTextField(retainLogsOldVal);
		retainLogs_TF.allowNumericOnly(true);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 9;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(retainLogs_TF, gbc);
		globalAttPanel.add(retainLogs_TF);

		retainLogsDays_LBL = new CommonLabel(LocalizedConstants.LB_days);
		gbc = new GridBagConstraints();

		gbc.gridx = 1;
		gbc.gridy = 9;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(retainLogsDays_LBL, gbc);
		globalAttPanel.add(retainLogsDays_LBL);

		statusRepInt_LBL = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Interval_for_status_reports);
		gbc = new GridBagConstraints();

		gbc.gridx = 4;
		gbc.gridy = 4;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 50, 0, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(statusRepInt_LBL, gbc);
		globalAttPanel.add(statusRepInt_LBL);

		statusRepInt_TF = new CommonTextField(statusRepIntOldVal);
		statusRepInt_TF.allowNumericOnly(true);

		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 5;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 50, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(statusRepInt_TF, gbc);
		globalAttPanel.add(statusRepInt_TF);

		statusRepIntHours_LBL = new CommonLabel(LocalizedConstants.LB_hours);
		gbc = new GridBagConstraints();

		gbc.gridx = 5;
		gbc.gridy = 5;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(statusRepIntHours_LBL, gbc);
		globalAttPanel.add(statusRepIntHours_LBL);

		compressDbDelay_LBL = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Delay_to_compress_db);
		gbc = new GridBagConstraints();

		gbc.gridx = 4;
		gbc.gridy = 6;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 50, 0, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(compressDbDelay_LBL, gbc);
		globalAttPanel.add(compressDbDelay_LBL);

		compressDbDelay_TF = new CommonTextField(compressDbDelayOldVal);
		compressDbDelay_TF.allowNumericOnly(true);

		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 7;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 50, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(compressDbDelay_TF, gbc);
		globalAttPanel.add(compressDbDelay_TF);

		compressDbDelayDay_LBL = new CommonLabel(vrts.nbu.LocalizedConstants.LB_Days_0_dont_compress);
		gbc = new GridBagConstraints();

		gbc.gridx = 5;
		gbc.gridy = 7;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(compressDbDelayDay_LBL, gbc);
		globalAttPanel.add(compressDbDelayDay_LBL);

		keepTIRinfo_LBL = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_TIR_Retention);
		gbc = new GridBagConstraints();

		gbc.gridx = 4;
		gbc.gridy = 8;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 50, 0, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(keepTIRinfo_LBL, gbc);
		globalAttPanel.add(keepTIRinfo_LBL);

		keepTIRinfo_TF = new CommonTextField(keepTIRinfoOldVal);
		keepTIRinfo_TF.allowNumericOnly(true);

		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 9;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 50, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(keepTIRinfo_TF, gbc);
		globalAttPanel.add(keepTIRinfo_TF);

		keepTIRinfoDays_LBL = new CommonLabel(LocalizedConstants.LB_days);
		gbc = new GridBagConstraints();

		gbc.gridx = 5;
		gbc.gridy = 9;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 15, 0);

		((GridBagLayout) globalAttPanel.getLayout()).setConstraints(keepTIRinfoDays_LBL, gbc);
		globalAttPanel.add(keepTIRinfoDays_LBL);

		return globalAttPanel;
	}

	/**
	 * Row 0 holds the Value and Units labels, row 1 the value field, units choice and three
	 * buttons, rows 2-3 the level table, row 4 the caption and impact button, row 5 the card
	 * panel. Per-row controls start disabled until a level is selected; Set to Defaults starts
	 * enabled because it acts on every level.
	 */
	private Panel createRetPeriodsPanel() {

		retPeriodsPanel = new Panel();

		gridBagLayout = new GridBagLayout();
		retPeriodsPanel.setLayout(gridBagLayout);

		// Label, field and units controls are enabled by the selection listener once a level is
		// chosen.
		retPeriodVal_LBL = new Label(vrts.nbu.LocalizedConstants.LBc_Value);
		retPeriodVal_LBL.setEnabled(false);
		gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 5, 0, 0);

		((GridBagLayout) retPeriodsPanel.getLayout()).setConstraints(retPeriodVal_LBL, gbc);
		retPeriodsPanel.add(retPeriodVal_LBL);

		retPeriodVal_TF = new CommonTextField(retPeriodValOldVal);
		retPeriodVal_TF.allowNumericOnly(true);
		retPeriodVal_TF.setEnabled(false);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 0, 5);

		((GridBagLayout) retPeriodsPanel.getLayout()).setConstraints(retPeriodVal_TF, gbc);
		retPeriodsPanel.add(retPeriodVal_TF);

		try {

			// Columns are defined here, but rows are added only by the first successful load in
			// LoadNewDataProgressWorker.finished.
			retPeriodsTable = CommonTable.getInstance();
			retPeriodsTable.setBackground(Color.white);
			retPeriodsTable.addComponentListener(new TableComponentAdapter(this));
			String[] colNames = new String[4];
			colNames[0] = vrts.nbu.LocalizedConstants.CH_Retention_Level;
			colNames[1] = vrts.nbu.LocalizedConstants.CH_Retention_Period;
			colNames[2] = vrts.nbu.LocalizedConstants.CH_Schedule_Count;
			colNames[3] = vrts.nbu.LocalizedConstants.CH_Changes_Pending;
			retPeriodsTable.addColumnsRows(colNames, 0);
			retPeriodsTable.setRowSelectionAllowed(true);
			retPeriodsTable.setColumnSelectionAllowed(false);
			retPeriodsTable.setMultipleSelectionAllowed(false);
			retPeriodsTable.setShowGrid(false);

		} catch (Exception e) {
			e.printStackTrace();
			debugPrint("Unable to create table");
			add(new Label("Unable to create table"), "Center");
		}
		gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 5;
		gbc.gridheight = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		// ipady adds 110 pixels to the table's height.
		gbc.ipady = 110;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 5, 5, 5);

		((GridBagLayout) retPeriodsPanel.getLayout()).setConstraints(retPeriodsTable, gbc);
		retPeriodsPanel.add(retPeriodsTable);

		// create an empty label to start, it will display
		// the proper text once a row is selected
		//
		impactSchedule_LBL = new Label("");

		// Caption for the card below; it is set to SCHEDULES_LBL or IMPACT_LBL depending on which
		// card is shown.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 0, 5);

		((GridBagLayout) retPeriodsPanel.getLayout()).setConstraints(impactSchedule_LBL, gbc);
		retPeriodsPanel.add(impactSchedule_LBL);

		impactReport_BT = new Button();
		impactReport_BT.setActionCommand("button");
		impactReport_BT.setLabel(vrts.nbu.LocalizedConstants.BT_Impact_Report);
		impactReport_BT.setEnabled(false);

		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 0, 5);

		((GridBagLayout) retPeriodsPanel.getLayout()).setConstraints(impactReport_BT, gbc);
		retPeriodsPanel.add(impactReport_BT);

		// add the text area for the impact report
		retnCard = new CardLayout(0, 0);
		// CardLayout shows one child at a time: IMPACT is the report text and CLASS_SCHED the
		// table of classes and schedules that use the selected level.
		retnClassImpact = new Panel();
		retnClassImpact.setLayout(retnCard);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.gridwidth = 5;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 5, 5, 5);

		((GridBagLayout) retPeriodsPanel.getLayout()).setConstraints(retnClassImpact, gbc);
		retPeriodsPanel.add(retnClassImpact);

		impactReport_TA = new TextArea();
		impactReport_TA.setEditable(false);
		retnClassImpact.add(IMPACT, impactReport_TA);

		try {

			// add the class and schedule table
			classSchedTable = CommonTable.getInstance();
			// Two columns, class name and schedule name, filled by loadClassSchedTable; cells are
			// addressed by column title.
			classSchedTable.setBackground(Color.white);
			classSchedTable.addComponentListener(new TableComponentAdapter(this));
			String[] colNames = new String[2];
			colNames[0] = LocalizedStrings.CLASS_NAME;
			colNames[1] = LocalizedStrings.SCHED_NAME;
			classSchedTable.addColumnsRows(colNames, 0);
			classSchedTable.setRowSelectionAllowed(true);
			classSchedTable.setColumnSelectionAllowed(false);
			classSchedTable.setMultipleSelectionAllowed(false);
			classSchedTable.setShowGrid(false);

			retnClassImpact.add(CLASS_SCHED, classSchedTable);

		} catch (Exception e) {
			e.printStackTrace();
			debugPrint("Unable to create table");
			add(new Label("Unable to create table"), "Center");
		}

		// The impact card is shown until a row is selected.
		retnCard.show(retnClassImpact, IMPACT);

		retPeriodUnits_LBL = new Label(vrts.nbu.LocalizedConstants.LBc_Units);
		retPeriodUnits_LBL.setEnabled(false); // default to grey
		gbc = new GridBagConstraints();

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);

		((GridBagLayout) retPeriodsPanel.getLayout()).setConstraints(retPeriodUnits_LBL, gbc);
		retPeriodsPanel.add(retPeriodUnits_LBL);

		// Item order carries meaning: index plus one is the unit code RPC uses (Days 1, Weeks 2,
		// Months 3, Years 4), and the last item, Infinite, maps to -1. Selecting Months at index 2
		// gives unit 3.
		retPeriodUnits_CH = new Choice();
		retPeriodUnits_CH.addItem(LocalizedConstants.MN_Days);
		retPeriodUnits_CH.addItem(LocalizedConstants.MN_Weeks);
		retPeriodUnits_CH.addItem(LocalizedConstants.MN_Months);
		retPeriodUnits_CH.addItem(LocalizedConstants.MN_Years);
		retPeriodUnits_CH.addItem(LocalizedConstants.MN_Infinite);
		retPeriodUnits_CH.setEnabled(false); // default to grey

		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 5);

		((GridBagLayout) retPeriodsPanel.getLayout()).setConstraints(retPeriodUnits_CH, gbc);
		retPeriodsPanel.add(retPeriodUnits_CH);

		// Reset restores the selected level from RPC's saved values; Reset All restores every
		// level.
		retPeriodReset_BT = new Button();
		retPeriodReset_BT.setActionCommand("button");
		retPeriodReset_BT.setLabel(LocalizedConstants.BT_Reset);
		retPeriodReset_BT.setEnabled(false);

		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 15, 0, 0);

		((GridBagLayout) retPeriodsPanel.getLayout()).setConstraints(retPeriodReset_BT, gbc);
		retPeriodsPanel.add(retPeriodReset_BT);

		retPeriodResetAll_BT = new Button();
		retPeriodResetAll_BT.setActionCommand("button");
		retPeriodResetAll_BT.setLabel(LocalizedConstants.BT_Reset_All);
		retPeriodResetAll_BT.setEnabled(false);

		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 10, 0, 0);

		((GridBagLayout) retPeriodsPanel.getLayout()).setConstraints(retPeriodResetAll_BT, gbc);
		retPeriodsPanel.add(retPeriodResetAll_BT);

		retPeriodDef_BT = new Button();
		retPeriodDef_BT.setActionCommand("button");
		retPeriodDef_BT.setLabel(LocalizedConstants.BT_Set_to_Defaults);

		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 10, 0, 5);

		((GridBagLayout) retPeriodsPanel.getLayout()).setConstraints(retPeriodDef_BT, gbc);
		retPeriodsPanel.add(retPeriodDef_BT);

		return retPeriodsPanel;

	} // end createRetPeriodsPanel

	// Menus: File (Change Master Server, Save, Exit) and Help (Help Topics)
	private CommonMenuBar createMenuBar() {
		// File holds Change Master Server, Save and Exit; Help holds Help Topics.
		CommonMenuBar mb = new CommonMenuBar();

		// File menu
		CommonMenu f = new CommonMenu(LocalizedConstants.MN_File, true);

		// Change Master Server
		CommonMenuItem cms = createMenuItem(LocalizedConstants.MNe_Change_Master_Server, CHANGE_ACTION, true,
				LocalizedConstants.URL_Gs_ChangeHost);
		cms.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeMasterServer();
			}
		});

		f.add(cms);
		f.addSeparator();

		// Save
		CommonMenuItem sv = createMenuItem(LocalizedConstants.MN_Save, SAVE_ACTION, true, LocalizedConstants.URL_GF_saves);
		// Kept so setApplyButtonState and the load and save paths can enable or disable Save.
		saveItem = sv;
		sv.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applyButton_Action();
			}
		});

		f.add(sv);

		f.addSeparator();

		// Exit
		CommonMenuItem ex = createMenuItem(LocalizedConstants.MN_Exit, EXIT_ACTION, true);
		// Exit discards pending edits the same way closing the window does.
		ex.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_Action();
			}
		});

		f.add(ex);
		mb.add(f);

		// Help menu
		CommonMenu help = new CommonMenu(LocalizedConstants.MN_Help, true);

		CommonMenuItem hlp = createMenuItem(LocalizedConstants.MN_Help_Topics, HELP_ACTION, true);
		hlp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButton_Action();
			}
		});
		help.add(hlp);
		mb.add(help);

		return mb;

	}

	/**
	 * Same as the four-argument form, with no help URL.
	 */
	private CommonMenuItem createMenuItem(String label, String name, boolean enabledState) {
		return createMenuItem(label, name, enabledState, null);
	}

	private CommonMenuItem createMenuItem(String label, String name, boolean enabledState, URL helpURL) {
		CommonMenuItem mi = new CommonMenuItem(label, helpURL);
		// The name is the action string, such as "save" or "exit".
		mi.setName(name); // command to fire for action
		mi.setEnabled(enabledState);
		return mi;
	}

	public String getTitle() {
		return (LocalizedStrings.SYS_CONFIG_TITLE);
	}

	/**
	 * Runs once the panel has a native peer inside a frame, so the captured colours are the
	 * platform's real field colours and getFrame can find a parent for the dialog.
	 */
	public void addNotify() {
		super.addNotify();

		if (!textColorsSet) {
			textBackground = email_TF.getBackground();
			textForeground = email_TF.getForeground();
			textColorsSet = true;
		}

		// Only the mount timeout check keeps a dialog of its own; the other checks build dialogs
		// as needed.
		if (tF_AttDialog060 == null) {
			tF_AttDialog060 = new AttentionDialog(getFrame(), LocalizedStrings.MOUNT_TIMEOUT_ERR, null, 400, 125);
			tF_AttDialog060.setTitle(LocalizedStrings.SHORT_TITLE);
		}

	}

	// cancel button . . . exits panel
	void cancelButton_Action() {
		// New values are cleared and every retention row is reset from RPC before the frame is
		// hidden, so nothing pending survives an exit.
		clearGcNewVals(); // loose any pending changes
		resetAllButton_Action();
		closePanel();
	}

	void closePanel() {
		getFrame().setVisible(false);
		NBSysConfTabbedPane.setSelectedIndex(0);
		// Makes the next ReloadWindowEvent reload data from originalServer.
		m_bReloadData = true;

	}

	// Apply/Save button . . . commits any changes
	void applyButton_Action() {
		// Both tabs are checked before anything is sent, so one Save commits global and retention
		// changes together.
		boolean gcTabChanged = checkGcTab();
		boolean rpTabChanged = checkRpTab();

		// makeChanges returns false if either part failed; then no Old value advances, both tabs
		// stay marked as changed, and the next Save sends everything again.
		if ((makeChanges(gcTabChanged, rpTabChanged))) {
			if (gcTabChanged) {
				updateGcOldVals(); // update the old vals
				clearGcNewVals(); // clear the new vals
				emailAddrNewVal = emailAddrOldVal; // as after a load: the saved address is no change
				reDisplayOldGcVals(); // display the updated old vals
			}

			if (rpTabChanged) {
				// Makes RPC's current periods the new baseline for hasChanged and reset.
				RPC.updateOldValues();
			}

			// The reset buttons turn off because no level now differs from the saved state.
			changesExist = false;
			saveItem.setEnabled(false);
			retPeriodReset_BT.setEnabled(false);
			retPeriodResetAll_BT.setEnabled(false);
		}
	}

	void helpButton_Action() {
		// Tab 0 shows the global attributes help; any other tab shows the retention help.
		if (tabSelected == 0) {
			Util.showDocument(GLOBAL_HELP, applet);
		} else {
			Util.showDocument(RETENTION_HELP, applet);
		}
	}

	// override of the base class
	public void setVisible(boolean visibleState) {
		super.setVisible(visibleState);
	}

	// commit changes to the server
	boolean makeChanges(boolean gcChanged, boolean rpChanged) {
		// Global attributes are sent first, then retention periods; each failure shows a non-fatal
		// error and clears success, but the other part is still attempted.
		boolean success = true;

		showBusy(true); // show a busy cursor

		if (gcChanged) {

			try {

				// New values are passed as they stand, so each unchanged numeric field is sent as
				// "".
				SRP = GAC.updateGlobalConf(getServer(), emailAddrNewVal, wakeupIntervalNewVal,
						scheduleBuAttTriesNewVal, scheduleBuAttHoursNewVal, compressDbDelayNewVal, mediaMntToutNewVal,
						statusRepIntNewVal, retainLogsNewVal, keepTIRinfoNewVal, maxJobsNewVal, maxMultiHostedNewVal);

				if (SRP.statusCode != 0) {
					String errorMsg = SRP.errorMessage;
					errorPrint(errorMsg);
					success = false;
					displayError(errorMsg, false);
				}

			} catch (ServerException e) {
				String errorMsg = e.toString();
				errorPrint(errorMsg);
				success = false;
				displayError(errorMsg, false);
			}
		}

		if (rpChanged) {

			try {

				SRP = RPC.updateRetentionPeriods(getServer());

				if (SRP.statusCode == 0) {
					// After a successful update, the pending marker in column 3 is cleared for
					// every row whose level cell can be read.
					for (int rowIndex = 0; rowIndex < retPeriodsTable.getRowCount(); rowIndex++) {

						try {
							// determine that we have a valid row
							Integer.parseInt(retPeriodsTable.getValueAt(rowIndex, 0));
							retPeriodsTable.setValueAt("", rowIndex, RETENTION_CHANGES_EXIST); // success
						} catch (InvalidRowColumnException irce) {
						}
					}
				} else {
					String errorMsg = SRP.errorMessage;
					errorPrint(errorMsg);
					success = false;
					displayError(errorMsg, false);
				}

			} catch (ServerException e) {
				String errorMsg = e.toString();
				errorPrint(errorMsg);
				success = false;
				displayError(errorMsg, false);
			}
		}

		showBusy(false); // reset the cursor to arrow
		return success;
	}

	// Global Configuration tab methods

	void setOldGcVals() {
		// Reads the current GAC values into the Old fields; it is called at construction and after
		// each master load.
		emailAddrOldVal = GAC.getEmailAddr();
		maxJobsOldVal = GAC.getmaxJobs();
		mediaMntToutOldVal = GAC.getmediaMntTimeout();
		wakeupIntervalOldVal = GAC.getwakeupInterval();
		scheduleBuAttTriesOldVal = GAC.getSchBUAttempts();
		scheduleBuAttHoursOldVal = GAC.getSchBUAttemptsPer();
		retainLogsOldVal = GAC.getretainLogsDuration();
		statusRepIntOldVal = GAC.getstatusReportInt();
		compressDbDelayOldVal = GAC.getdelayToCompDB();
		keepTIRinfoOldVal = GAC.getkeepTIRinfo();
	}

	/**
	 * Puts the Old values back into the text fields, discarding anything typed but not saved.
	 */
	void reDisplayOldGcVals() {
		email_TF.setText(emailAddrOldVal);
		maxJobs_TF.setText(maxJobsOldVal);
		mediaMntTout_TF.setText(mediaMntToutOldVal);
		wakeupInterval_TF.setText(wakeupIntervalOldVal);
		scheduleBuAttTries_TF.setText(scheduleBuAttTriesOldVal);
		scheduleBuAttHours_TF.setText(scheduleBuAttHoursOldVal);
		retainLogs_TF.setText(retainLogsOldVal);
		statusRepInt_TF.setText(statusRepIntOldVal);
		compressDbDelay_TF.setText(compressDbDelayOldVal);
		keepTIRinfo_TF.setText(keepTIRinfoOldVal);
	}

	// save/apply new values to be old values
	void updateGcOldVals() {
		// Email is copied even when empty, because "" is a valid address here; other fields move
		// only when a New value exists. With maxJobsNewVal "" and maxJobsOldVal "4", the Old value
		// stays "4".
		emailAddrOldVal = emailAddrNewVal;
		if (!(maxJobsNewVal.equals("")))
			maxJobsOldVal = maxJobsNewVal;
		if (!(mediaMntToutNewVal.equals("")))
			mediaMntToutOldVal = mediaMntToutNewVal;
		if (!(wakeupIntervalNewVal.equals("")))
			wakeupIntervalOldVal = wakeupIntervalNewVal;
		if (!(scheduleBuAttTriesNewVal.equals("")))
			scheduleBuAttTriesOldVal = scheduleBuAttTriesNewVal;
		if (!(scheduleBuAttHoursNewVal.equals("")))
			scheduleBuAttHoursOldVal = scheduleBuAttHoursNewVal;
		if (!(retainLogsNewVal.equals("")))
			retainLogsOldVal = retainLogsNewVal;
		if (!(statusRepIntNewVal.equals("")))
			statusRepIntOldVal = statusRepIntNewVal;
		if (!(compressDbDelayNewVal.equals("")))
			compressDbDelayOldVal = compressDbDelayNewVal;
		if (!(keepTIRinfoNewVal.equals("")))
			keepTIRinfoOldVal = keepTIRinfoNewVal;
		if (!(maxMultiHostedNewVal.equals("")))
			maxMultiHostedOldVal = maxMultiHostedNewVal;
	}

	/**
	 * This also empties emailAddrNewVal, so callers set it back to emailAddrOldVal afterwards;
	 * otherwise a non-empty saved address would read as a pending change.
	 */
	void clearGcNewVals() {
		emailAddrNewVal = "";
		maxJobsNewVal = "";
		mediaMntToutNewVal = "";
		wakeupIntervalNewVal = "";
		scheduleBuAttTriesNewVal = "";
		scheduleBuAttHoursNewVal = "";
		retainLogsNewVal = "";
		statusRepIntNewVal = "";
		compressDbDelayNewVal = "";
		keepTIRinfoNewVal = "";
		maxMultiHostedNewVal = "";
	}

	void setApplyButtonState() {
		// Save stays disabled while a field is flagged invalid, even if other valid changes exist.
		changesExist = checkChanges() && (LAST_OBJ == null);
		saveItem.setEnabled(changesExist);
	}

	// check to see if changes exist in either tab,
	// sets the state of the Apply button
	boolean checkChanges() {
		// index is fixed at 0, so the global tab is always checked first and the retention tab is
		// checked only if the global tab reports no change.
		int index = 0; // starting tab panel index
		boolean changesExist = index == 0 ? checkGcTab() : false;
		if (!changesExist)
			changesExist = checkRpTab();
		return changesExist;
	}

	// Determine if changes have taken place on the GC tab
	//
	boolean checkGcTab() {
		// Email is compared directly; every other field counts only when its New value is
		// non-empty and differs, so "" against an Old "10" is not a change.
		if (!(emailAddrNewVal.equals(emailAddrOldVal)))
			return true;
		if (!(maxJobsNewVal.equals(""))) {
			if (!(maxJobsNewVal.equals(maxJobsOldVal)))
				return true;
		}
		if (!(mediaMntToutNewVal.equals(""))) {
			if (!(mediaMntToutNewVal.equals(mediaMntToutOldVal)))
				return true;
		}
		if (!(wakeupIntervalNewVal.equals(""))) {
			if (!(wakeupIntervalNewVal.equals(wakeupIntervalOldVal)))
				return true;
		}
		if (!(scheduleBuAttTriesNewVal.equals(""))) {
			if (!(scheduleBuAttTriesNewVal.equals(scheduleBuAttTriesOldVal)))
				return true;
		}
		if (!(scheduleBuAttHoursNewVal.equals(""))) {
			if (!(scheduleBuAttHoursNewVal.equals(scheduleBuAttHoursOldVal)))
				return true;
		}
		if (!(retainLogsNewVal.equals(""))) {
			if (!(retainLogsNewVal.equals(retainLogsOldVal)))
				return true;
		}
		if (!(statusRepIntNewVal.equals(""))) {
			if (!(statusRepIntNewVal.equals(statusRepIntOldVal)))
				return true;
		}
		if (!(compressDbDelayNewVal.equals(""))) {
			if (!(compressDbDelayNewVal.equals(compressDbDelayOldVal)))
				return true;
		}
		if (!(keepTIRinfoNewVal.equals(""))) {
			if (!(keepTIRinfoNewVal.equals(keepTIRinfoOldVal)))
				return true;
		}
		if (!(maxMultiHostedNewVal.equals(""))) {
			if (!(maxMultiHostedNewVal.equals(maxMultiHostedOldVal)))
				return true;
		}

		return false;
	}

	// end of Global Configuration tab methods

	// Determine if changes have taken place on the Retention Periods tab
	//
	boolean checkRpTab() {
		// The retention tab's state is held entirely in RPC.
		return RPC.anyChanged();
	}

	// end of Retention Periods tab methods

	// This is the "standard" method to validate the text fields
	//
	protected boolean validateTextField(CommonTextField tField, int min, int max, AttentionDialog altDialog) {
		// Blank text passes, because blankIsOk is true. On failure a range dialog is shown, the
		// field is painted blue on white, recorded in LAST_OBJ and given focus; on success a field
		// that was LAST_OBJ gets its colours back and the flag clears.
		boolean valid = true;
		valid = numericTextFieldOK(tField.getText(), min, max, true);

		if (!valid) {
			Cursor cursor = null;
			// Building a dialog here changes only the local parameter, so the caller's field stays
			// null and a new dialog is built on the next failure.
			if (altDialog == null) {
				altDialog = null;
				cursor = Util.setFrameWaitCursor(getFrame());

				// For the wakeup check, min 1 and max 1440 fill the message's two placeholders.
				String[] substr = new String[2];
				substr[0] = String.valueOf(min);
				substr[1] = String.valueOf(max);

				altDialog = new AttentionDialog(getFrame(), format(LocalizedStrings.AD_NUMERIC_TF, substr),
						LocalizedStrings.SHORT_TITLE);
				Util.setFrameCursor(cursor, getFrame());
			}
			// Skipping the dialog while one is already up keeps events raised during the modal
			// wait from stacking further dialogs.
			if (!TYPING_TOO_FAST_WORKAROUND) {
				TYPING_TOO_FAST_WORKAROUND = true;
				altDialog.setVisible(true);
				altDialog.getSelectedButtonIndex();
				altDialog.setVisible(false);
				TYPING_TOO_FAST_WORKAROUND = false;
			}

			tField.setBackground(Color.blue);
			tField.setForeground(Color.white);

			// Set after the dialog closes, so the focus listeners and TabAction see this field as
			// the offending one.
			LAST_OBJ = tField;
			tField.requestFocus();
		} else {
			// A valid field clears the flag only if it is the one flagged; another invalid field
			// keeps its mark.
			if (tField == LAST_OBJ) {
				tField.setBackground(textBackground);
				tField.setForeground(textForeground);
				LAST_OBJ = null;
			}
		}
		return valid;
	}

	// load classes and schedules on the Retention Periods tab
	// based upon selected row
	private void loadClassSchedTable(int row) {
		classSchedTable.removeRows();

		// Each entry is whitespace-separated "class schedule"; an entry such as "daily full" fills
		// one row, and entries without exactly two tokens are not added.
		String[] classes = RPC.getClassScheduleList(row);

		if (classes != null) {
			for (int i = 0; i < classes.length; i++) {
				StringTokenizer st = new StringTokenizer(classes[i]);
				if (st.countTokens() == 2) {
					String class1 = st.nextToken();
					String schedule = st.nextToken();
					try {
						classSchedTable.addRowsLast(1);
						classSchedTable.setValueAt(class1, i, LocalizedStrings.CLASS_NAME);
						classSchedTable.setValueAt(schedule, i, LocalizedStrings.SCHED_NAME);
					} catch (InvalidRowColumnException irce) {
						irce.printStackTrace();
					}
				}
			}
		} else {
			// With no list, the cleared table is only refreshed, leaving it empty.
			classSchedTable.refresh();
		}
	}

	// set label, periods & combo based on existing values for changed periods
	//
	// Note: the unit vals are : 1=days, 2=weeks, 3=months, 4=years
	//
	void updateRPUnitAndPeriod(int row) {
		// A unit of -1 means infinite. Unit 2 with period 3 selects Weeks (index 1) and shows "3";
		// infinite shows "0", disables the value controls and selects the last item, Infinite.
		int units = RPC.getUnit(row);
		int period = RPC.getPeriod(row);

		if (units != -1) {
			retPeriodUnits_CH.select(units - 1);
			retPeriodVal_LBL.setEnabled(true);
			retPeriodVal_TF.setEnabled(true);
			retPeriodVal_TF.setText(Integer.toString(period));
		} else {
			retPeriodVal_TF.setText("0");
			retPeriodVal_LBL.setEnabled(false);
			retPeriodVal_TF.setEnabled(false);
			retPeriodUnits_CH.select(retPeriodUnits_CH.getItemCount() - 1);
		}
	}

	// set the impact button state based on changes existing
	void setImpactButton(int row) {
		// The impact report is offered only for a changed level that at least one schedule uses,
		// since otherwise there is nothing to assess.
		boolean hasChanged = RPC.hasChanged(row);
		impactReport_BT.setEnabled(hasChanged && RPC.getScheduleCount(row) > 0);
		return;
	}

	void impactButton_Action() {
		// Old report text is cleared first, so a failed request leaves the area empty.
		impactReport_TA.setText("");

		showBusy(true);

		try {

			// RPC sends the pending retention changes to the server and returns the report lines.
			SRP = RPC.getImpact(getServer());

			if (SRP.statusCode == 0) {

				String[] impactList = SRP.dataFromServer;
				if (impactList != null) {
					// A reply of one line or none gives the fixed no-problems text; a null list
					// leaves the area empty.
					if (impactList.length > 1) { // more than one line means problems were reported
						for (int i = 0; i < impactList.length; i++) {
							if (impactList[i] != null) {
								impactReport_TA.append(impactList[i] + "\n");
							}
						}
					} else {
						impactReport_TA.setText(LocalizedStrings.NO_PROBLEMS);
					}
				}

			} else {
				String errorMsg = SRP.errorMessage;
				errorPrint(errorMsg);
				displayError(errorMsg, false);
			}

		} catch (ServerException e) {
			String errorMsg = e.toString();
			errorPrint(errorMsg);
			displayError(errorMsg, false);
		}

		showBusy(false);

		// the label names the report shown below it
		impactSchedule_LBL.setText(LocalizedStrings.IMPACT_LBL);
		// The report card is shown even after an error, replacing the class/schedule table.
		retnCard.show(retnClassImpact, IMPACT);

	}

	void showBusy(boolean busy) {

		if (busy) {
			Util.setFrameWaitCursor(getFrame());
		} else {
			// Always restores the default cursor rather than whatever was showing before
			// showBusy(true).
			Util.setFrameCursor(new Cursor(Cursor.DEFAULT_CURSOR), getFrame());
		}
	}

	// reset values to last applied state
	void resetButton_Action() {
		// -1 means no row is selected, so there is nothing to reset.
		int row = currentRow;
		if (row < 0) // check for passed row value
			return;
		resetRowValues(row);
		retPeriodReset_BT.setEnabled(false);
		setApplyButtonState();
	}

	// reset all to latest applied state
	void resetAllButton_Action() {
		// Each row is restored from RPC, then both reset buttons turn off and Save is
		// re-evaluated, since no level differs any more.
		for (int row = 0; row < retPeriodsTable.getRowCount(); row++)
			resetRowValues(row);
		retPeriodReset_BT.setEnabled(false);
		retPeriodResetAll_BT.setEnabled(false);
		setApplyButtonState();
	}

	// do actual work to reset each of the rows
	void resetRowValues(int row) {
		try {
			// The level comes from column 0; any exception while reading or writing this row
			// leaves it as it was, and resetAllButton_Action moves on to the next row.
			int level = Integer.parseInt(retPeriodsTable.getValueAt(row, 0));

			RPC.reset(level); // reset internal values

			retPeriodsTable.setValueAt(RPC.getRetentionPeriod(level), row, RETENTION_PERIOD_COLUMN);
			retPeriodsTable.setValueAt(Integer.toString(RPC.getScheduleCount(level)), row, RETENTION_SCHEDULE_COUNT);
			retPeriodsTable.setValueAt("", row, RETENTION_CHANGES_EXIST);
			// Only the selected row's units controls need refreshing.
			if (row != currentRow)
				return;
			updateRPUnitAndPeriod(level);
		} catch (Exception e) {
		}
		return;
	}

	// set to defaults, visually change the components and button
	void setDefaultsButton_Action() {
		// RPC applies its default periods; the loop then refreshes each row's period text and
		// pending marker, and leaves the schedule count column as it is.
		RPC.setToDefaults();

		for (int row = 0; row < retPeriodsTable.getRowCount(); row++) {

			try {
				int level = Integer.parseInt(retPeriodsTable.getValueAt(row, 0));
				retPeriodsTable.setValueAt(RPC.getRetentionPeriod(level), row, RETENTION_PERIOD_COLUMN);
				retPeriodsTable.setValueAt(RPC.hasChanged(level) ? "*" : "", row, RETENTION_CHANGES_EXIST);

				// The selected row also refreshes its units controls and Reset button.
				if (row == currentRow) {
					updateRPUnitAndPeriod(level);
					retPeriodReset_BT.setEnabled(RPC.hasChanged(level));
				}

			} catch (InvalidRowColumnException irce) {
			}
		}
		// Reset All is enabled whenever some level now differs from the saved state.
		retPeriodResetAll_BT.setEnabled(RPC.anyChanged());
		setApplyButtonState();
	}

	// check to see that the range of values for a particular text field
	// component are those that are allowable
	boolean numericTextFieldOK(String inStr, int lo, int hi, boolean blankIsOk) {
		// Blank text returns blankIsOk. Other text is parsed as an int, and text Integer cannot
		// parse, such as a value beyond int range, throws NumberFormatException out of this
		// method. With lo and hi both 0, only "0" or blank pass; the mount timeout checks use this
		// to allow 0 before requiring 5 to 32767.
		boolean ok = true;

		int length = inStr.length();
		String loStr = String.valueOf(lo);
		String hiStr = String.valueOf(hi);

		if (length > 0) {
			int val = new Integer(inStr).intValue();
			if (val >= lo && val <= hi) {
				ok = true;
			} else {
				ok = false;
			}
		} else if (length == 0 && blankIsOk == true) {
			ok = true;
		} else if (length == 0 && blankIsOk == false) {
			ok = false;
		}
		return ok;
	}

	private Frame getFrame() {
		// The panel's own frame is tried first; when there is none, the frame around the applet is
		// used.
		Frame frame = Util.getFrame(this);

		// If not found, it may be running in the applet mode
		if (frame == null)
			frame = Util.getFrame(Util.getApplet(this));
		return frame;
	}

	private void errorPrint(String msg) {
		// Errors log at level 1 and debug traces at level 8 of Debug.
		Debug.println(1, "NBSystemConfiguratione-> " + msg, true);
	}

	private void debugPrint(String msg) {
		Debug.println(8, "NBSystemConfiguration-> " + msg, true);
	}

	// get the preferred size of the overall panel
	public Dimension getMyPreferredSize() {

		// Matches the sizes set in the constructor for each mode.
		if (MOM.isMOM()) {
			return new Dimension(MOM_PREF_WIDTH, PREF_HEIGHT);
		}

		return new Dimension(PREF_WIDTH, PREF_HEIGHT);
	}

	protected void showStatus(String msg) {
		if (applet != null)
			applet.showStatus(msg);
		return;
	}

	// Handle list of observed events
	//
	public void windowOpened(WindowEvent e) {

	}

	/**
	 * Closing the window discards pending edits the same way the Exit item does.
	 */
	public void windowClosing(WindowEvent e) {
		cancelButton_Action();
	}

	public void windowClosed(WindowEvent e) {

	}

	/**
	 * Invoked when a window has been iconified.
	 */
	public void windowIconified(WindowEvent e) {
	}

	/**
	 * Invoked when a window has been de-iconified.
	 */
	public void windowDeiconified(WindowEvent e) {
	}

	/**
	 * Invoked when a window is activated.
	 */
	public void windowActivated(WindowEvent e) {

		// Reloads only on a ReloadWindowEvent after closePanel set the flag, so normal focus
		// changes do not reload; the flag is cleared first so a repeated activation does not start
		// a second load.
		if (e instanceof ReloadWindowEvent && m_bReloadData) {
			m_bReloadData = false;

			// Each reopening starts again from the logon host.
			currentServer = originalServer;
			showNewData(currentServer);

			// The error is shown after the progress dialog has finished.
			if (m_bErrorOccurred) {
				displayError(m_errString, false);
			}
		}
	}

	/**
	 * Invoked when a window is de-activated.
	 */
	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * Set while changeMasterServer runs, so a second request from the menu or the host panel is
	 * ignored.
	 */
	private boolean changingMasterServer = false;

	/**
	 * The new name comes from a server list dialog in multi-master mode or from a text dialog
	 * otherwise. An unchanged name does nothing, an invalid one shows invalidHostDlg, and unsaved
	 * changes need confirmation before showNewData loads the new master.
	 */
	void changeMasterServer() {

		boolean accepted;
		String newServer;
		boolean showAttDialog = true;
		boolean okToChange = true;

		// The test and set happen under lockObj so that two callers cannot both pass; clearing at
		// the end needs no lock because only the caller that set the flag reaches it.
		synchronized (lockObj) {
			if (changingMasterServer) {
				return;
			}
			changingMasterServer = true;
		}

		// create the one dialog first
		if (invalidHostDlg == null) {
			// Built once and reused for every invalid name.
			invalidHostDlg = new AttentionDialog(getFrame(), LocalizedStrings.INVALID_HOST, null, 250, 125);
		}

		if (MOM.isMOM()) {
			if (changeMSDlg == null) {
				changeMSDlg = new ChangeMasterServerDialog(getFrame(), true, MOM.getServerList());
			}

			// The list dialog opens with the current master preselected; status 1 means accepted.
			changeMSDlg.setChoice(currentServer);
			changeMSDlg.setVisible(true);
			accepted = changeMSDlg.getStatus() == 1;
			newServer = changeMSDlg.getChoice();

		} else {
			if (changeHostDlg == null) {
				changeHostDlg = new InputTextDialog(getFrame(), LocalizedConstants.MN_Change_Master_Server,
						LocalizedConstants.LB_Select_new_Master_server);
				changeHostDlg.addEmptyStringValidator(LocalizedConstants.ST_Master_Server_Name_Required);
				changeHostDlg.getTextField().addValidator(new HostnameValidator());
			}

			// The text dialog starts empty each time; result 0 means accepted, and its validators
			// reject an empty entry and bad host syntax.
			changeHostDlg.setInputText("");
			changeHostDlg.requestInputFocus();
			changeHostDlg.setVisible(true);
			accepted = changeHostDlg.getResult() == 0;
			newServer = changeHostDlg.getInputText();
		}

		if (accepted && !currentServer.equals(newServer)) {
			// check to see if the host name is a valid syntax
			if (!(HostnameValidator.isValidHost(newServer))) {
				// Clearing showAttDialog skips the load after the invalid-host dialog.
				showAttDialog = false;
				invalidHostDlg.setVisible(true);
			}

			if (showAttDialog) // valid host name
			{

				// Result 1 from the changes dialog means the user agreed to discard the unsaved
				// changes.
				if (changesExist) {
					if (chgsExistDlg == null) {
						chgsExistDlg = new ChangesExistDialog(getFrame());
					}
					chgsExistDlg.setVisible(true);
					okToChange = (chgsExistDlg.getResult() == 1);
				}
				if (okToChange) {

					showNewData(newServer);

					// On failure the worker never switches GAC, RPC or currentServer, so the
					// previous master stays on screen.
					if (m_bErrorOccurred) {
						displayError(m_errString, false);
					} else {
						NBSysConfTabbedPane.setSelectedIndex(0);
					}

				}
			}
		}

		changingMasterServer = false;
	}

	private void showNewData(String newMaster) {

		// The progress dialog runs the worker's load for newMaster.
		LoadInProgressMessage momProgress = new LoadInProgressMessage(getFrame(), true, true);
		LoadNewDataProgressWorker loadWorker = new LoadNewDataProgressWorker(newMaster, this);
		momProgress.startLoad(newMaster, null, loadWorker);

		// the worker clears keepGoing when loading the new master fails
		m_bErrorOccurred = !(loadWorker.keepGoing);
	}

	private NBConf getNBConf(String master) {

		// Makes sure a session exists before NBConf is built on SR.
		if (SR == null) {
			getServer();
		}

		NBConf nbConf;
		nbConf = new NBConf(SR);

		// Runs the configuration command with the path quoted and the master after -M, for example
		// "<ADMINCMD_PATH>bpgetconfig" -M hostA; any non-zero result returns null.
		if (nbConf.getConfData("\"" + ADMINCMD_PATH + "bpgetconfig" + "\" -M " + master) != 0) {
			nbConf = null;
		}

		return nbConf;
	}

	/**
	 * Returns null on every failure and records the cause in globalStatus; a successful run leaves
	 * STATUS_Normal.
	 */
	private GlobalAttributes getGlobals(String master) {

		globalStatus = STATUS_Normal;

		NBConf nbConf = getNBConf(master);

		if (nbConf == null) {
			globalStatus = STATUS_CantGetConfData;
			return null;
		}

		NBAttributes nbAttrs = null;

		try {
			// An NBAttributes instance is obtained for this master and its global attributes are
			// returned.
			nbAttrs = NBAttributes.getInstance(SR, master, nbConf);
			return nbAttrs.getGlobals();
		}

		catch (NBUCommandOutputException nboe) {
			// Each failure kind maps to its own status; any other exception reports the same
			// status as a ServerException.
			globalStatus = STATUS_CannotParseClassAttDefs;
			debugPrint("getGlobals(): got NBUCommandOutputException");
		} catch (NBUCommandExecutionException nbee) {
			globalStatus = STATUS_CannotConnectOnSocket;
			debugPrint("getGlobals(): got NBUCommandExecutionException");
		} catch (ServerException e) {
			globalStatus = STATUS_ServerExceptionGettingClass;
			debugPrint("getGlobals(): got ServerException");
		} catch (Exception ex) {
			globalStatus = STATUS_ServerExceptionGettingClass;
			debugPrint("getGlobals(): got Exception");
		}

		return null;

	}

	// Loads the global attributes of the given master and sets the
	// limits used to validate the Max Jobs per Client field.
	//
	public int validateGlobals(String master) {
		// Attempt to retrieve GlobalAttributes for use below
		GlobalAttributes globals = getGlobals(master);

		// getGlobals changes the globalStatus option and it's important
		// to determine the type of error that occurs here as opposed to
		// realizing that a NullPointerException was caught.

		if (globalStatus == STATUS_Normal) {
			// If the status is good, try and retrieve the data and
			// assign the values for use in this class.

			try {
				// The values are copied only if getGlobals returned a non-null object.
				concurrentJobsPerClient = globals.maxConcurrentJobsPerClient;
				maxDrivesPerServer = globals.maxDrives;
			} catch (NullPointerException npe) {
				debugPrint("NullPointerException occured after return from getGlobals(...)");

				// A null result with a normal status lands here and falls back to the defaults of
				// 8 and 2.
				concurrentJobsPerClient = DEFAULT_CONCURRENT_JOBS_PER_CLIENT;
				maxDrivesPerServer = DEFAULT_MAX_DRIVES_PER_SERVER;
			}
		} else {
			// Cannot use NBAttributes, GlobalAttributes provided above
			// reset values
			concurrentJobsPerClient = DEFAULT_CONCURRENT_JOBS_PER_CLIENT;
			maxDrivesPerServer = DEFAULT_MAX_DRIVES_PER_SERVER;
		}

		debugPrint("validateGlobals(): concurrentJobsPerClient = " + concurrentJobsPerClient);
		debugPrint("validateGlobals(): maxDrivesPerServer = " + maxDrivesPerServer);
		// The worker's finished() calls this only for its side effect on the two limits.
		return globalStatus;
	}

	// class definitions

	// Event handling
	//
	class SymAction implements ActionListener {
		/**
		 * Dispatches by source to the four retention buttons; any other source does nothing.
		 */
		public void actionPerformed(ActionEvent event) {

			Object object = event.getSource();

			// For Retention Periods tab
			if (object == retPeriodReset_BT) {
				resetButton_Action();
				return;
			}

			if (object == retPeriodResetAll_BT) {
				resetAllButton_Action();
				return;
			}

			if (object == retPeriodDef_BT) {
				setDefaultsButton_Action();
				return;
			}

			if (object == impactReport_BT) {
				impactButton_Action();
				return;
			}
		}
	} // end of SymAction

	class TabAction implements ActionListener {
		/**
		 * When a field is flagged, the pane is switched back to the tab recorded in tabSelected
		 * and the field gets focus again, so an invalid value cannot be left behind on a hidden
		 * tab.
		 */
		public void actionPerformed(ActionEvent event) {

			// while a field holds an invalid value, stay on its tab
			if (LAST_OBJ != null) { // last offending object
				NBSysConfTabbedPane.setSelectedIndex(tabSelected);
				((CommonTextField) LAST_OBJ).requestFocus();
			} else
				tabSelected = NBSysConfTabbedPane.getSelectedIndex(); // right
			// tab
			// selected

			NBSysConfTabbedPane.getTitleAt(tabSelected);
		}
	}

	// Resets the panel state shortly after it is started
	private static class CloseThread extends Thread {
		private NBSystemConfiguration owner;

		CloseThread(NBSystemConfiguration nbsys) {
			owner = nbsys;
		}

		/**
		 * After a 100 ms pause, returns the panel to its idle state: no pending changes, tab 0, no
		 * retention row selected, per-row controls disabled and the impact card showing.
		 */
		public void run() {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
			}
			owner.changesExist = false;
			owner.saveItem.setEnabled(false);
			owner.NBSysConfTabbedPane.setSelectedIndex(0);
			owner.retPeriodsTable.clearSelection();
			owner.currentRow = -1;
			owner.impactSchedule_LBL.setText("");
			owner.impactReport_TA.setText("");
			owner.retPeriodVal_TF.setText("0");
			owner.retPeriodUnits_CH.select(LocalizedConstants.MN_Days);
			owner.retPeriodVal_LBL.setEnabled(false);
			owner.retPeriodVal_TF.setEnabled(false);
			owner.retPeriodUnits_LBL.setEnabled(false);
			owner.retPeriodUnits_CH.setEnabled(false);
			owner.impactReport_BT.setEnabled(false);
			owner.retnCard.show(owner.retnClassImpact, IMPACT);
		}
	} // end of CloseThread

	// Handle Global attributes focus adapter
	//
	static class GCtabTextFocus extends FocusAdapter {

		private NBSystemConfiguration owner;

		GCtabTextFocus(NBSystemConfiguration nbsys) {
			owner = nbsys;
		}

		/**
		 * Temporary focus losses, such as a switch to another window, are ignored. A field already
		 * flagged and still non-empty gets focus back with no second dialog; otherwise the field's
		 * range is checked and a failure flags it.
		 */
		public void focusLost(FocusEvent event) {
			int min = 0;
			int max = 0;

			Object object = event.getSource();
			String valStr = ((CommonTextField) object).getText();
			boolean temporary = event.isTemporary();

			if (!temporary) {
				if (object == owner.maxJobs_TF) { // look for this field
					min = 1;
					// The upper bound comes from the loaded globals, 8 by default, so Max jobs per
					// client accepts 1 to 8 unless the server reports otherwise.
					max = (int) owner.concurrentJobsPerClient;
					if (owner.LAST_OBJ == object && valStr.length() != 0) { // left
						// with
						// offending
						// object
						((CommonTextField) object).requestFocus();
					} else {
						owner.validateTextField(((CommonTextField) object), min, max, owner.tF_AttDialog010);
					}
				}
				// This if is separate from the maxJobs check above, but a field matches at most
				// one branch, so each field is validated once.
				if ((object == owner.scheduleBuAttTries_TF) || (object == owner.retainLogs_TF)
						|| (object == owner.statusRepInt_TF) || (object == owner.keepTIRinfo_TF)) {
					min = 1;
					max = 32767;
					if (owner.LAST_OBJ == object && valStr.length() != 0) { // left
						// with
						// offending
						// object
						((CommonTextField) object).requestFocus();
						return;
					}
					owner.validateTextField(((CommonTextField) object), min, max, owner.tF_AttDialog010);
				} else if (object == owner.wakeupInterval_TF) {
					// Wakeup interval allows 1 to 1440, the minutes in a day.
					min = 1;
					max = 1440;
					if (owner.LAST_OBJ == object && valStr.length() != 0) { // left
						// with
						// offending
						// object
						((CommonTextField) object).requestFocus();
						return;
					}
					owner.validateTextField(((CommonTextField) object), min, max, owner.tF_AttDialog020);
				} else if (object == owner.scheduleBuAttHours_TF) {
					// Backup attempt hours allow 1 to 24.
					min = 1;
					max = 24;
					if (owner.LAST_OBJ == object && valStr.length() != 0) { // left
						// with
						// offending
						// object
						((CommonTextField) object).requestFocus();
						return;
					}
					owner.validateTextField(((CommonTextField) object), min, max, owner.tF_AttDialog030);
				} else if (object == owner.mediaMntTout_TF) {
					// 0 passes as "no timeout"; other values must be 5 to 32767. Text "3" fails
					// both tests and is flagged, while "0" passes and clears an earlier flag.
					min = 5;
					max = 32767;
					if (owner.LAST_OBJ == object && valStr.length() != 0) { // left
						// with
						// offending
						// object
						((CommonTextField) object).requestFocus();
						return;
					}
					boolean okay = owner.numericTextFieldOK(owner.mediaMntTout_TF.getText(), 0, 0, true);
					if (!okay) {
						owner.validateTextField(((CommonTextField) object), min, max, owner.tF_AttDialog060);
						return;
					}
					if (object == owner.LAST_OBJ) {
						owner.mediaMntTout_TF.setBackground(owner.textBackground);
						owner.mediaMntTout_TF.setForeground(owner.textForeground);
						owner.LAST_OBJ = null;
						return;
					}
				} else if (object == owner.compressDbDelay_TF) {
					// Compression delay may be 0, unlike the other day counts.
					min = 0;
					max = 32767;
					if (owner.LAST_OBJ == object && valStr.length() != 0) { // left
						// with
						// offending
						// object
						((CommonTextField) object).requestFocus();
						return;
					}
					owner.validateTextField(((CommonTextField) object), min, max, owner.tF_AttDialog040);
				}
			}
		}
	}

	// Handle Global attributes text change
	//
	class GCtabText implements TextListener {
		/**
		 * Runs on each edit. A valid value equal to the Old value sets the New value to "" (no
		 * change), otherwise it becomes the New value; invalid text leaves the New value as it
		 * was. With Old "24", typing "12" sets New "12" and typing back "24" resets it to "".
		 */
		public void textValueChanged(TextEvent event) {

			Object object = event.getSource();
			String valStr = "";

			int min = 0;
			int max = 0;

			valStr = ((CommonTextField) object).getText();

			// Email is stored with no validation.
			if (object == email_TF) {
				emailAddrNewVal = valStr;
			} else if (object == maxJobs_TF) {
				min = 1;
				max = (int) concurrentJobsPerClient;
				if (validateTextField(((CommonTextField) object), min, max, tF_AttDialog010)) {
					if (!(maxJobsOldVal.equals(valStr)))
						maxJobsNewVal = valStr;
					else
						maxJobsNewVal = "";
				}
			} else if (object == scheduleBuAttTries_TF || object == retainLogs_TF || object == statusRepInt_TF
					|| object == keepTIRinfo_TF) {
				// These four share the range 1 to 32767 and differ only in which Old/New pair is
				// used.
				if (validateTextField(((CommonTextField) object), 1, 32767, tF_AttDialog010)) {
					String oldval = "";
					if (object == scheduleBuAttTries_TF)
						oldval = scheduleBuAttTriesOldVal;
					else if (object == retainLogs_TF)
						oldval = retainLogsOldVal;
					else if (object == statusRepInt_TF)
						oldval = statusRepIntOldVal;
					else
						oldval = keepTIRinfoOldVal;

					if (!(oldval.equals(valStr))) {
						if (object == scheduleBuAttTries_TF)
							scheduleBuAttTriesNewVal = valStr;
						else if (object == retainLogs_TF)
							retainLogsNewVal = valStr;
						else if (object == statusRepInt_TF)
							statusRepIntNewVal = valStr;
						else
							keepTIRinfoNewVal = valStr;
					} else {
						if (object == scheduleBuAttTries_TF)
							scheduleBuAttTriesNewVal = "";
						else if (object == retainLogs_TF)
							retainLogsNewVal = "";
						else if (object == statusRepInt_TF)
							statusRepIntNewVal = "";
						else
							keepTIRinfoNewVal = "";
					}
				}
			} else if (object == wakeupInterval_TF) {
				if (validateTextField(((CommonTextField) object), 1, 1440, tF_AttDialog020)) {
					if (!(wakeupIntervalOldVal.equals(valStr)))
						wakeupIntervalNewVal = valStr;
					else
						wakeupIntervalNewVal = "";
				}
			} else if (object == scheduleBuAttHours_TF) {
				if (validateTextField(((CommonTextField) object), 1, 24, tF_AttDialog030)) {
					if (!(scheduleBuAttHoursOldVal.equals(valStr)))
						scheduleBuAttHoursNewVal = valStr;
					else
						scheduleBuAttHoursNewVal = "";
				}
			} else if (object == mediaMntTout_TF) {
				min = 5;
				max = 32767;
				// Same 0-or-5-to-32767 rule as the focus check: 0 clears any flag, other values go
				// through the full range check.
				boolean okay = numericTextFieldOK(mediaMntTout_TF.getText(), 0, 0, true);
				if (!okay)
					okay = validateTextField(((CommonTextField) object), min, max, tF_AttDialog060);
				if (okay) {
					if (object == LAST_OBJ) {
						mediaMntTout_TF.setBackground(textBackground);
						mediaMntTout_TF.setForeground(textForeground);
						LAST_OBJ = null;
					}
					if (!(mediaMntToutOldVal.equals(valStr)))
						mediaMntToutNewVal = valStr;
					else
						mediaMntToutNewVal = "";
				}
			} else if (object == compressDbDelay_TF) {
				if (validateTextField(((CommonTextField) object), 0, 32767, tF_AttDialog040)) {
					if (!(compressDbDelayOldVal.equals(valStr)))
						compressDbDelayNewVal = valStr;
					else
						compressDbDelayNewVal = "";
				}
			}
			// Runs for every edit, valid or not, so Save follows the flag as well as the values.
			setApplyButtonState();
		}
	} // end of GCtabText

	// Handle item listener for combo box
	//
	class SymItemListener implements ItemListener {
		/**
		 * Changing the unit updates the selected level in RPC. A finite unit first re-checks the
		 * current value against that unit's maximum, so switching to a unit with a smaller maximum
		 * can flag the existing number; Infinite needs no value and clears any flag.
		 */
		public void itemStateChanged(ItemEvent event) {

			if (currentRow < 0)
				return;

			try {
				int level = Integer.parseInt(retPeriodsTable.getValueAt(currentRow, 0));
				boolean okay = true;
				int units;

				// The last item is Infinite (-1); others give index plus one, so Weeks at index 1
				// gives 2.
				if (retPeriodUnits_CH.getSelectedIndex() == retPeriodUnits_CH.getItemCount() - 1)
					units = -1;
				else
					units = retPeriodUnits_CH.getSelectedIndex() + 1;

				if (retPeriodUnits_CH.getSelectedIndex() != retPeriodUnits_CH.getItemCount() - 1) {
					int min = 0;
					int max = RPC.getMaxPeriodForUnit((retPeriodUnits_CH.getSelectedIndex() + 1));
					// Nulling the dialog makes validateTextField build a fresh message with this
					// unit's maximum.
					tF_AttDialog050 = null;
					okay = validateTextField(retPeriodVal_TF, min, max, tF_AttDialog050);
				} else if ((retPeriodVal_TF == LAST_OBJ)) {
					retPeriodVal_TF.setBackground(textBackground);
					retPeriodVal_TF.setForeground(textForeground);
					LAST_OBJ = null;
				}
				if (okay) {
					// Only a valid combination reaches RPC; the table row, reset buttons and value
					// field state then follow its new values.
					RPC.setUnit(level, units);
					retPeriodsTable.setValueAt(RPC.getRetentionPeriod(level), currentRow, RETENTION_PERIOD_COLUMN);
					retPeriodsTable.setValueAt(RPC.hasChanged(level) ? "*" : "", currentRow, RETENTION_CHANGES_EXIST);
					retPeriodReset_BT.setEnabled(RPC.hasChanged(level));
					retPeriodResetAll_BT.setEnabled(RPC.anyChanged());

					if (units != -1) {
						retPeriodVal_LBL.setEnabled(true);
						retPeriodVal_TF.setEnabled(true);

					} else {
						retPeriodVal_LBL.setEnabled(false);
						retPeriodVal_TF.setEnabled(false);
					}
					setImpactButton(level); // set #impact button
				}
				// Save is re-evaluated even when the value was rejected, so a newly set flag
				// disables it.
				setApplyButtonState();
			} catch (InvalidRowColumnException irce) {
			}
		}
	} // end of SymItemListener

	// Handle Retention Periods Text change
	//
	class RPtabText implements TextListener {
		/**
		 * Each edit of the value is checked against the selected unit's maximum; a valid,
		 * non-blank value with a selected row is written to RPC together with the current unit,
		 * and the row's display follows.
		 */
		public void textValueChanged(TextEvent event) {

			Object object = event.getSource();
			boolean okay = true;
			int min = 0;
			int max = 32767;
			String valStr = ((CommonTextField) object).getText();

			if (object == retPeriodVal_TF) {
				if (retPeriodUnits_CH.getSelectedIndex() != retPeriodUnits_CH.getItemCount() - 1) {
					min = 0;
					max = RPC.getMaxPeriodForUnit((retPeriodUnits_CH.getSelectedIndex() + 1));
					tF_AttDialog050 = null;
					okay = validateTextField(retPeriodVal_TF, min, max, tF_AttDialog050);
				}
				if (okay) {
					// Blank text is valid but not stored, so RPC keeps the previous period until a
					// number is typed.
					if (currentRow >= 0 && valStr.trim().length() > 0) {
						try {
							int level = Integer.parseInt(retPeriodsTable.getValueAt(currentRow, 0));
							RPC.setPeriod(level, Integer.parseInt(valStr));
							int units;
							if (retPeriodUnits_CH.getSelectedIndex() == retPeriodUnits_CH.getItemCount() - 1)
								units = -1;
							else
								units = retPeriodUnits_CH.getSelectedIndex() + 1;
							// The unit is written too, so RPC holds the pair the user sees.
							RPC.setUnit(level, units);

							retPeriodsTable.setValueAt(RPC.getRetentionPeriod(level), currentRow,
									RETENTION_PERIOD_COLUMN);
							retPeriodsTable.setValueAt(RPC.hasChanged(level) ? "*" : "", currentRow,
									RETENTION_CHANGES_EXIST);
							retPeriodReset_BT.setEnabled(RPC.hasChanged(level));
							retPeriodResetAll_BT.setEnabled(RPC.anyChanged());
							setImpactButton(level);
							setApplyButtonState();
						} catch (InvalidRowColumnException irce) {
						}
					}
					// When Infinite is selected no validation ran above, so the flag is cleared
					// here.
					if (object == LAST_OBJ)
						LAST_OBJ = null;
				}
			}
			setApplyButtonState();
		}
	} // end of RPtabText

	// Handle Retention Periods focus adapter
	//
	static class RPtabTextFocus extends FocusAdapter {
		private NBSystemConfiguration owner;

		RPtabTextFocus(NBSystemConfiguration nbsys) {
			owner = nbsys;
		}

		/**
		 * Mirrors the text listener's check when focus leaves the value field; with Infinite
		 * selected nothing is checked.
		 */
		public void focusLost(FocusEvent event) {
			Object object = event.getSource();
			int min = 1;
			int max = 0;
			String valStr = ((CommonTextField) object).getText();

			// temporary causes a handler here too so skip it
			boolean temporary = event.isTemporary();

			if (temporary)
				return;

			// A flagged, non-empty field takes focus back without another dialog.
			if (owner.LAST_OBJ == object && valStr.length() != 0) { // left with
				// offending
				// object
				((CommonTextField) object).requestFocus();
				return;
			}

			if (owner.retPeriodUnits_CH.getSelectedIndex() != owner.retPeriodUnits_CH.getItemCount() - 1) {
				min = 0;
				max = owner.RPC.getMaxPeriodForUnit((owner.retPeriodUnits_CH.getSelectedIndex() + 1));
				owner.tF_AttDialog050 = null;
				owner.validateTextField((CommonTextField) object, min, max, owner.tF_AttDialog050);
				return;
			}
		}
	} // end of RPtabTextFocus

	/**
	 * Splits a table's width evenly among its columns, for example 400 pixels over 4 columns gives
	 * 100 each, with any remainder of the integer division left unused.
	 */
	private static class TableComponentAdapter extends ComponentAdapter {

		private NBSystemConfiguration owner;

		public void componentResized(ComponentEvent e) {
			// Resize events at zero width are ignored, since there is nothing to divide yet.
			if (((Component) e.getSource()).getSize().width > 0)
				componentShown((e));
		}

		public void componentShown(ComponentEvent e) {
			CommonTable table = (CommonTable) e.getSource();
			Dimension d = table.getSize();
			// After the first layout wider than 200 pixels the listener removes itself, so later
			// resizes keep the current column widths.
			if (d.width > 200)
				((Component) e.getSource()).removeComponentListener(this);

			int cols = table.getColumnCount();
			int width = d.width / cols;
			for (int i = 0; i < cols; i++) {
				try {
					table.setColumnWidth(i, width);
				} catch (InvalidRowColumnException irce) {
				}
			}

			table.refresh();
			table.invalidate();
			table.getParent().validate();
		}

		TableComponentAdapter(NBSystemConfiguration objT) {
			owner = objT;
		}
	} // end of TableComponentAdapter

	// Adapter for working with retention period table
	//
	class RPTableSelectionListener implements TableSelectionListener {
		/**
		 * Uses the first selected row. Losing the selection disables the per-row controls once and
		 * returns to the impact card; a new selection loads that level's units, value, buttons and
		 * class/schedule list and shows the schedule card.
		 */
		public void selectionChanged() {
			int loc = -1;
			int[] selRows = retPeriodsTable.getSelectedRows();
			if (selRows != null && selRows.length > 0)
				loc = selRows[0];

			if (loc == -1) { // nothing selected
				// Comparing with currentRow skips the disabling work when nothing was selected
				// before.
				if (currentRow != -1) {
					retPeriodVal_LBL.setEnabled(false);
					retPeriodVal_TF.setEnabled(false);
					retPeriodUnits_LBL.setEnabled(false);
					retPeriodUnits_CH.setEnabled(false);
					retPeriodReset_BT.setEnabled(false);
					impactReport_BT.setEnabled(false);
					impactSchedule_LBL.setText("");
					impactReport_TA.setText("");
					retnCard.show(retnClassImpact, IMPACT);
					currentRow = -1;
				}
				return;
			}

			currentRow = loc;
			try {
				// Column 0 holds the level; for MAX_RETENTION_LEVEL the units controls stay
				// disabled.
				int level = Integer.parseInt(retPeriodsTable.getValueAt(currentRow, 0));

				retPeriodUnits_LBL.setEnabled(MAX_RETENTION_LEVEL != level);
				retPeriodUnits_CH.setEnabled(MAX_RETENTION_LEVEL != level);
				retPeriodReset_BT.setEnabled(RPC.hasChanged(level));
				updateRPUnitAndPeriod(level);
				setImpactButton(level); // set #impact button
				// level equals the row index, as filled in finished(), so it serves as the row
				// here.
				loadClassSchedTable(level);

				// the label names the table shown below it
				impactSchedule_LBL.setText(LocalizedStrings.SCHEDULES_LBL);
				retnCard.show(retnClassImpact, CLASS_SCHED);

			} catch (InvalidRowColumnException irce) {
			}
		}
	} // end of RPTableSelectionListener

	private static class MyMouseAdapter extends MouseAdapter {
		private NBSystemConfiguration owner;

		MyMouseAdapter(NBSystemConfiguration objT) {
			owner = objT;
		}

		/**
		 * Gives the menu bar focus as the mouse enters it, which pulls focus out of the text
		 * fields.
		 */
		public void mouseEntered(MouseEvent e) {
			owner.menuBar.requestFocus();
		}

	} // end of MyMouseAdapter

	/**
	 * Loads a master in three steps, server info, global configuration and retention data, each
	 * skipped once keepGoing is false or the load is interrupted. Results land in tempGAC and
	 * tempRPC, and finished() installs them only if every step succeeded.
	 */
	private class LoadNewDataProgressWorker implements LoadInProgressWorker {
		private final String theNewMaster;
		boolean loadInterrupted;
		String name;
		/**
		 * Cleared by the first failing step; showNewData reads it to decide whether to report
		 * m_errString.
		 */
		boolean keepGoing;

		LoadNewDataProgressWorker(String newMaster, NBSystemConfiguration parent) {
			theNewMaster = newMaster;
			loadInterrupted = false;
			keepGoing = true;
		}

		public void loadData(String newName, Object obj) {

			name = newName;

			// Fetched before the checks; it decides whether the name answers and which kind of
			// server it is.
			MOMServerInfo serverInfo = MOM.getServerInfo(name, getServer());

			if (keepGoing && !loadInterrupted) {
				checkStatus(serverInfo.m_statusCode, serverInfo.m_errorMessage);

				if (serverInfo.m_statusCode == 0) {
					// A server that MOM flags through m_bIsBackupExec is refused with
					// MOM.BENotSupportedErrMsg.
					if (serverInfo.m_bIsBackupExec) {
						m_errString = MOM.BENotSupportedErrMsg;
						keepGoing = false;
					}
				}
			}

			if (keepGoing && !loadInterrupted) {
				// get an instance of the gac and rpc for use in the new master
				// server get conf data and load data commands
				tempGAC = new GlobalAttrCommand(nbBasePath, fileSeparator, name);
				// The new object is built with the new master's name, so GAC keeps serving the
				// current master while this runs.
				try {
					SRP = tempGAC.setConfigData(getServer());
					checkStatus(SRP.statusCode, SRP.errorMessage);
				} catch (ServerException se) {
					m_errString = se.getErrorMsg();
					keepGoing = false;
				}
			}

			if (keepGoing && !loadInterrupted) {
				// Reached only if the global configuration loaded, so a failure never leaves half
				// a set installed.
				tempRPC = new RetentionPeriodsCommand(nbBasePath, fileSeparator, name);
				try {
					SRP = tempRPC.loadRetentionData(getServer());
					checkStatus(SRP.statusCode, SRP.errorMessage);
				} catch (ServerException se) {
					m_errString = se.getErrorMsg();
					keepGoing = false;
				}
			}
		}

		/**
		 * Any non-zero code stops the load; codes 37, 46 and 59 report the unreachable-host
		 * message for this server, and other codes report the server's own message.
		 */
		private void checkStatus(int statusCode, String errorMsg) {

			if (statusCode != 0) {
				// these status codes are reported as an unreachable host
				if (statusCode == 37) {
					m_errString = MOM.getHostUnreachableMsg(name);
				} else if (statusCode == 46) {
					m_errString = MOM.getHostUnreachableMsg(name);
				} else if (statusCode == 59) {
					m_errString = MOM.getHostUnreachableMsg(name);
				} else {
					m_errString = errorMsg;
				}
				keepGoing = false;
			}
		}

		/**
		 * Interruption leaves keepGoing set, so showNewData reports no error, yet finished()
		 * installs nothing and the previous master stays shown.
		 */
		public void interrupted() {
			// mark the load as interrupted and reconnect to the server
			loadInterrupted = true;
			// A fresh logon replaces the session, which may still be in the middle of the
			// abandoned request.
			connectToServer();
		}

		/**
		 * On success, makes the new master current: it swaps in the loaded command objects, sets
		 * the job limits, fills the table on the first load, shows the new global values, resets
		 * every retention row from the new RPC and returns the per-row controls to their idle
		 * state.
		 */
		public void finished() {

			if (keepGoing && !loadInterrupted) {

				// The host panel shows the new master only after its data has loaded.
				currentServer = name;
				hostPanel.setHostname(currentServer);

				GAC = tempGAC; // use the values loaded for the new master
				RPC = tempRPC; // use the values loaded for the new master

				// Dropping the temporaries leaves them null until the next load creates new ones.
				tempGAC = null;
				tempRPC = null;

				// Must run before the user edits Max jobs per client, because the limit it sets is
				// that field's upper bound.
				validateGlobals(theNewMaster);

				if (!tableLoaded) {
					try {
						// Rows are numbered from 0, and each row's level cell holds its own index.
						for (int index = 0; index < RPC.getCount(); index++) {
							retPeriodsTable.addRowsLast(1);

							retPeriodsTable.setValueAt(Integer.toString(index), index, 0);
							retPeriodsTable.setValueAt(RPC.getRetentionPeriod(index), index,
									RETENTION_PERIOD_COLUMN);
							retPeriodsTable.setValueAt(Integer.toString(RPC.getScheduleCount(index)), index,
									RETENTION_SCHEDULE_COUNT);
							retPeriodsTable.setValueAt(RPC.hasChanged(index) ? "*" : "", index,
									RETENTION_CHANGES_EXIST);
						}

						tableLoaded = true;

					} catch (InvalidRowColumnException irce) {
						irce.printStackTrace();
					}
				}

				// The order matters: New values are cleared, Old values are read from the new GAC
				// and then displayed.
				clearGcNewVals();
				setOldGcVals();
				reDisplayOldGcVals();

				// Without this, clearGcNewVals would leave a non-empty saved address looking like
				// a pending change.
				emailAddrNewVal = emailAddrOldVal;

				// Rewrites each row's period, schedule count and marker from the new RPC.
				resetAllButton_Action();

				currentRow = -1;
				retPeriodsTable.clearSelection();
				impactSchedule_LBL.setText("");
				impactReport_TA.setText("");
				impactReport_BT.setEnabled(false);

				retPeriodVal_TF.setText("0");
				// Selects by label, so the units choice returns to Days.
				retPeriodUnits_CH.select(LocalizedConstants.MN_Days);
				retPeriodVal_LBL.setEnabled(false);
				retPeriodVal_TF.setEnabled(false);
				retPeriodUnits_LBL.setEnabled(false);
				retPeriodUnits_CH.setEnabled(false);
				retnCard.show(retnClassImpact, IMPACT);

				// The load replaces everything, so nothing is pending and Save is off.
				changesExist = false;
				saveItem.setEnabled(false);
			}
		}
	} // end LoadNewDataProgressWorker

} // end of NBSystemConfiguration

/*
 * Builds an AWT panel for editing catalog backup settings on a master server: a menu bar, a host
 * panel showing the current server, and a tab pane with attributes, schedule and files tabs. The
 * edited values live in the inherited serverInfo. changesExist compares the widgets against
 * serverInfo.nbSyncData before a master server switch discards them. Data is reloaded in three
 * cases: when another source reports a change for the same host, when a ReloadWindowEvent
 * activates the window while m_bReloadData is set, or, if the first case arrives while iconified,
 * on deiconification. init builds the components, and most other methods use fields that init
 * assigns.
 */
package vrts.nbu.admin.configure;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

import vrts.LocalizedConstants;
import vrts.URLLoader;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChangeMasterServerDialog;
import vrts.common.utilities.ChangesExistDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostPanel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.admin.Launch;

public class NBCatalogBackupPanel extends NBCatalogBackupAbstractUI implements WindowListener {

	/**
	 * Action command names; createMenuItem stores them as each item's component name.
	 */
	private static final String EXIT_ACTION = "exit";
	private static final String HELP_ACTION = "help";
	private static final String SAVE_ACTION = "save";
	private static final String CHANGE_ACTION = "change";

	/**
	 * Preferred widths: the MOM width applies when MOM.isMOM() is true, both in the constructor
	 * and in getMyPreferredSize.
	 */
	private static final int PREF_WIDTH = 570;
	private static final int MOM_PREF_WIDTH = 630;
	private static final int PREF_HEIGHT = 600;

	private static final int PREF_FILE_LIST_HEIGHT = 375;

	private Panel attributesPanel;
	private Panel attributesTop;
	private InputTextDialog changeHostDlg;
	private ChangeMasterServerDialog changeMSDlg;
	private ChangesExistDialog chgsExistDlg;
	/**
	 * Static, so it is shared by all instances; each init call overwrites it, and both the Help
	 * Topics item and HelpAdapter read it.
	 */
	private static URL CONFIG_HELP;
	/**
	 * Captured in init from getInsets and reused by addNotify to grow the panel and shift its
	 * children.
	 */
	private static Insets myInsets;
	private HelpAdapter helpAdapter = new HelpAdapter();
	private HostPanel hostPanel;
	/**
	 * Tracks window state through windowIconified and windowDeiconified; serverDataChanged defers
	 * its reload while this is true.
	 */
	private boolean iconified = false;
	private AttentionDialog invalidHostDlg;
	private Label label2;
	private Label label3;
	private static URLLoader urlLoader = new URLLoader();
	private Label lastMediaUsed;
	private boolean reloadDataUponDeiconification = false;
	/**
	 * Guards the test-and-set of changingMasterServer so only one master server dialog runs at a
	 * time.
	 */
	private Object lockObj = new Object();
	/**
	 * Starts true and is set true again by cancelButton_Action; reloadData clears it, so a
	 * ReloadWindowEvent triggers one reload per open.
	 */
	private boolean m_bReloadData = true;

	private CommonMenuBar menuBar;
	private CommonMenuItem saveItem;

	private CommonTabbedPane tabPanel1;

	/**
	 * Set by addNotify after its first run so the inset adjustment is applied only once.
	 */
	boolean fComponentsAdjusted = false;
	private boolean changingMasterServer = false;

	public NBCatalogBackupPanel(ServerRequest r, Launch l) {
		super(r, l);

		// Picks the wider preferred size when MOM.isMOM() is true, matching getMyPreferredSize.
		if (MOM.isMOM())
			setPreferredSize(new java.awt.Dimension(MOM_PREF_WIDTH, PREF_HEIGHT));
		else
			setPreferredSize(new java.awt.Dimension(PREF_WIDTH, PREF_HEIGHT));

		checkingStorageUnits = false;

		// Reacts to server data change events so that changes made elsewhere on the same host show
		// up here.
		addServerDataChangeListener(new ServerDataChangeListener() {
			public void serverDataChanged(ServerDataChangeEvent e) {
				if (Debug.doDebug(16))
					debugPrintln(16, "serverDataChanged(): isShowing() = " + isShowing() + ", iconified = " + iconified
							+ ", e.getSource() != NBCatalogBackupPanel.this = " + (e.getSource() != NBCatalogBackupPanel.this)
							+ ", e.getServer() = " + e.getServer());

				// Reloads only while showing, only for events whose source is not this panel, and
				// only when the host matches. reloadData(false) reloads currentServer rather than
				// originalServer; while iconified, the reload is recorded and deferred.
				if (isShowing() && e.getSource() != NBCatalogBackupPanel.this
						&& isSameHost(e.getServer(), serverInfo.currentServer))
					if (iconified == false)
						reloadData(false);
					else
						reloadDataUponDeiconification = true;
			}

			// A cheap trimmed, case-insensitive comparison comes first, so " Host1" and "host1"
			// match without a lookup. Other pairs fall through to HostnameValidator.isSameHost.
			private boolean isSameHost(String host1, String host2) {
				if (host1.trim().equalsIgnoreCase(host2.trim()))
					return true;
				else
					return HostnameValidator.isSameHost(host1, host2);
			}
		});
	} // constructor

	/**
	 * Builds the whole component tree: media server listener, menu bar, host panel and the three
	 * tabs, then picks the help URL.
	 */
	protected void init() {
		// reload the density lists when a new media server is selected
		serverInfo.mediaServer.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Ignores DESELECTED events, so each new choice refreshes the density lists once.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					updateDensityLists(serverInfo.mediaServer.getText());

					if (Debug.doDebug(16))
						debugPrintln(16, "itemStateChanged(): new media server selected = "
								+ serverInfo.mediaServer.getText());
				}
			}
		});

		hostPanel = new HostPanel(serverInfo.currentServer);

		// Stored statically for addNotify; the initial size below adds these insets to a 400 by
		// 475 base, so 5-pixel insets give 410 by 485.
		myInsets = getInsets();
		GridBagConstraints gbc;

		// set the layout manager for the top level panel
		setLayout(new GridBagLayout());

		setSize(myInsets.left + myInsets.right + 400, myInsets.top + myInsets.bottom + 475);

		// menu bar
		menuBar = createMenuBar();
		// Each child sits in column 0 with the default relative gridy, so the menu bar, host panel
		// and tab pane stack top to bottom in the order they are added.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) this.getLayout()).setConstraints(menuBar, gbc);
		add(menuBar);

		// host label and host name
		hostPanel.setHostLabelText(LocalizedConstants.LBc_Master_server);
		hostPanel.setToolTipText(LocalizedConstants.TT_Change_Master_Server);

		hostPanel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				changeMasterServer();
			}
		});

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) this.getLayout()).setConstraints(hostPanel, gbc);
		add(hostPanel);

		// tabbed panel
		tabPanel1 = new CommonTabbedPane();
		tabPanel1.setUseCardLayout(true);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		// The tab pane is the only child with vertical weight, so it takes all extra height.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 0, 0, 0);
		((GridBagLayout) this.getLayout()).setConstraints(tabPanel1, gbc);
		add(tabPanel1);

		// Tabs are added in order: attributes at index 0, schedule at 1, files at 2. Selecting
		// index 0 here matches what changeMasterServer and CloseThread restore.
		attributesPanel = createAttributesPanel();
		tabPanel1.addTab(LocalizedStrings.ATTR_HDR, attributesPanel);
		tabPanel1.setSelectedIndex(0);

		schedulePanel = createSchedulePanel(true, false);
		tabPanel1.addTab(LocalizedStrings.SCHED_HDR, (Panel) schedulePanel);

		outerFilesPanel = createFilesPanel();
		tabPanel1.addTab(LocalizedStrings.FILES_HDR, outerFilesPanel);

		// label2 exists only after createAttributesPanel has run; it is enabled according to the
		// inherited remoteMediaServersOK.
		label2.setEnabled(remoteMediaServersOK);

		SymAction slAction = new SymAction();
		tabPanel1.addActionListener(slAction);

		MyMouseAdapter mouseAdapter = new MyMouseAdapter(this);
		menuBar.addMouseListener(mouseAdapter);

		// When MOM.isBS() is true, the first help key and path are used; otherwise the second
		// pair.
		if (MOM.isBS())
			CONFIG_HELP = urlLoader.getURL("JnBcon__Help", "vrts/nbu/help/en/CBMainHelp.html", this, this);
		else
			CONFIG_HELP = urlLoader.getURL("JnBconDCHelp", "vrts/nbu/helpDC/en/CBMainHelp.html", this, this);
	} // init

	/**
	 * Also passed as the title to both DestinationMediaData instances in createAttributesPanel.
	 */
	public String getTitle() {
		return LocalizedStrings.CONFIG_CAT_BACK_TITLE;
	} // getTitle

	/**
	 * File menu: Change Master Server, Save (okButton_Action) and Exit (cancelButton_Action); Help
	 * menu: Help Topics, which opens CONFIG_HELP.
	 */
	private CommonMenuBar createMenuBar() {

		CommonMenuBar menuBar = new CommonMenuBar();

		CommonMenu fileMenu = new CommonMenu(LocalizedConstants.MN_File, true);

		// Change Master Server
		CommonMenuItem mi = createMenuItem(LocalizedConstants.MNe_Change_Master_Server, CHANGE_ACTION, true,
				LocalizedConstants.URL_Gs_ChangeHost);
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				changeMasterServer();
			}
		});
		fileMenu.add(mi);
		fileMenu.addSeparator();

		// Save
		saveItem = mi = createMenuItem(LocalizedConstants.MN_Save, SAVE_ACTION, true, LocalizedConstants.URL_GF_saves);
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okButton_Action();
			}
		});
		fileMenu.add(mi);
		fileMenu.addSeparator();

		// Close
		mi = createMenuItem(LocalizedConstants.MN_Exit, EXIT_ACTION, true);
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelButton_Action();
			}
		});
		fileMenu.add(mi);

		menuBar.add(fileMenu);

		// HELP MENU
		// ---------
		fileMenu = new CommonMenu(LocalizedConstants.MN_Help, true);

		// Help Topics
		mi = createMenuItem(LocalizedConstants.MN_Help_Topics, HELP_ACTION, true);
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Util.showDocument(CONFIG_HELP, Util.getApplet(NBCatalogBackupPanel.this));
			}
		});
		fileMenu.add(mi);

		menuBar.add(fileMenu);

		return menuBar;
	} // createMenuBar

	/**
	 * Convenience overload for items with no help URL.
	 */
	private CommonMenuItem createMenuItem(String label, String actionCommand, boolean enabled) {
		return createMenuItem(label, actionCommand, enabled, null);
	} // createMenuItem

	/**
	 * The action command is stored with setName, not setActionCommand, and the URL goes to the
	 * CommonMenuItem constructor.
	 */
	private CommonMenuItem createMenuItem(String label, String actionCommand, boolean enabled, URL url) {
		CommonMenuItem mi = new CommonMenuItem(label, url);
		mi.setName(actionCommand);
		mi.setEnabled(enabled);
		return mi;
	} // createMenuItem

	/**
	 * Row 0 holds attributesTop: label2 above the media server choice on the left, label3 above
	 * lastMediaUsed on the right. Rows 1 and 2 hold the two destination media panels, whose data
	 * objects fill the two-element mediaData array that other methods index as 0 and 1.
	 */
	private Panel createAttributesPanel() {
		Panel topPanel = null;
		GridBagConstraints gbc;

		topPanel = new Panel();
		// One GridBagLayout instance serves both topPanel and attributesTop; GridBagLayout keys
		// constraints by component, so sharing works because no component is added to both.
		GridBagLayout g = new GridBagLayout();
		topPanel.setLayout(g);

		attributesTop = new Panel();
		gbc = new GridBagConstraints();
		attributesTop.setLayout(g);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 0, 10);
		((GridBagLayout) topPanel.getLayout()).setConstraints(attributesTop, gbc);
		topPanel.add(attributesTop);

		// create the labels
		label2 = new Label(LocalizedStrings.MEDIA_SERVER);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) attributesTop.getLayout()).setConstraints(label2, gbc);
		attributesTop.add(label2);

		label3 = new Label(LocalizedStrings.LAST_MEDIA_USED);

		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 10, 0, 0);
		((GridBagLayout) attributesTop.getLayout()).setConstraints(label3, gbc);
		attributesTop.add(label3);

		// Initial text is the saved last media ID; updateAttributesPanel refreshes it after a
		// reload.
		lastMediaUsed = new Label(serverInfo.nbSyncData.lastID);

		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 10, 0, 0);
		((GridBagLayout) attributesTop.getLayout()).setConstraints(lastMediaUsed, gbc);
		attributesTop.add(lastMediaUsed);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 5, 0);
		((GridBagLayout) attributesTop.getLayout()).setConstraints(serverInfo.mediaServer, gbc);
		attributesTop.add(serverInfo.mediaServer);

		// create the destination media input panels
		mediaData = new DestinationMediaData[2];

		// first media panel
		mediaData[0] = new DestinationMediaData(LocalizedStrings.MEDIA_1, getTitle(), serverInfo);
		Container mediaInputPanel = ((DestinationMediaData) mediaData[0]).getDestinationMediaInputPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		// Both media panels carry weighty 1.0, so they split extra height equally.
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 5, 0, 5);
		((GridBagLayout) topPanel.getLayout()).setConstraints(mediaInputPanel, gbc);
		topPanel.add(mediaInputPanel);

		// second media panel
		mediaData[1] = new DestinationMediaData(LocalizedStrings.MEDIA_2, getTitle(), serverInfo);
		mediaInputPanel = ((DestinationMediaData) mediaData[1]).getDestinationMediaInputPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 5, 0, 5);
		((GridBagLayout) topPanel.getLayout()).setConstraints(mediaInputPanel, gbc);
		topPanel.add(mediaInputPanel);

		return topPanel;

	} // createAttributesPanel

	/**
	 * Calls the inherited builder with a throwaway panel, then wraps outerFilesPanel as that
	 * builder leaves it, centered and stretched with 40-pixel margins. init stores the returned
	 * wrapper back into outerFilesPanel.
	 */
	Panel createFilesPanel() {

		Insets i = new Insets(40, 40, 40, 40);
		Panel panel = new Panel();
		super.createFilesPanel(panel);
		panel = new Panel();
		panel.setLayout(new GridBagLayout());
		constrain(outerFilesPanel, panel, GridBagConstraints.CENTER, GridBagConstraints.BOTH, i, 1.0, 1.0, 0, 0);
		return panel;
	} // createFilesPanel

	/**
	 * The size is read before super.addNotify so the growth starts from the pre-peer size.
	 */
	public void addNotify() {
		// Grow by the insets and shift the components once.
		Dimension dim = getSize();
		super.addNotify();
		if (fComponentsAdjusted) {
			return;
		} // if
		// With 5-pixel insets, a 410 by 485 panel becomes 420 by 495, and every child moves 5
		// pixels right and 5 down.
		setSize(myInsets.left + myInsets.right + dim.width, myInsets.top + myInsets.bottom + dim.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(myInsets.left, myInsets.top);
			components[i].setLocation(p);
		} // for
		fComponentsAdjusted = true;

	} // addNotify

	/**
	 * Hides the frame at once, while CloseThread resets the selected tab about 100 ms later.
	 * Setting m_bReloadData makes the next ReloadWindowEvent activation reload fresh data.
	 */
	void cancelButton_Action() {
		new CloseThread(this).start();
		getFrame().setVisible(false);
		m_bReloadData = true;
	} // cancelButton_Action

	/**
	 * Builds an NBSyncData from the widgets and compares it field by field with
	 * serverInfo.nbSyncData, returning true at the first difference. A media type of 0 skips that
	 * slot's ID and density. The schedule radio buttons map to backupWhen as never 0, afterEach 1
	 * and anything else 2.
	 */
	boolean changesExist() {
		NBSyncData newData = new NBSyncData("");
		newData.mediaServer = serverInfo.mediaServer.getSelectedItem();
		newData.s1MediaType = mediaData[0].getMediaType();
		if (newData.s1MediaType != 0) {
			newData.s1ID = mediaData[0].getMediaID().trim();
			newData.s1DensityStr = mediaData[0].getMediaDensity();
		} // if
		newData.s2MediaType = mediaData[1].getMediaType();
		if (newData.s2MediaType != 0) {
			newData.s2ID = mediaData[1].getMediaID().trim();
			newData.s2DensityStr = mediaData[1].getMediaDensity();
		} // if
		if (never.getState() == true)
			newData.backupWhen = 0;
		else if (afterEach.getState() == true)
			newData.backupWhen = 1;
		else
			// afterAny selected
			newData.backupWhen = 2;

		newData.includePaths = new String[fileList.getRowCount()];
		newData.includePaths = fileList.getAbsolutePaths();

		// The media server is compared only while its choice is enabled.
		if ((!serverInfo.mediaServer.isEnabled() == false)
				&& !newData.mediaServer.equals(serverInfo.nbSyncData.mediaServer))
			return true;
		if (newData.s1MediaType != serverInfo.nbSyncData.s1MediaType)
			return true;
		if (newData.s1MediaType != 0) {
			if (!newData.s1ID.equals(serverInfo.nbSyncData.s1ID))
				return true;
			if (!newData.s1DensityStr.equals(serverInfo.nbSyncData.s1DensityStr))
				return true;
		} // if
		if (newData.s2MediaType != serverInfo.nbSyncData.s2MediaType)
			return true;
		if (newData.s2MediaType != 0) {
			if (!newData.s2ID.equals(serverInfo.nbSyncData.s2ID))
				return true;
			if (!newData.s2DensityStr.equals(serverInfo.nbSyncData.s2DensityStr))
				return true;
		} // if
		if (newData.backupWhen != serverInfo.nbSyncData.backupWhen)
			return true;
		// Lengths are checked first so the loop stays within both arrays. Paths are compared in
		// order, so the same paths in a new order count as a change.
		if (newData.includePaths.length != serverInfo.nbSyncData.includePaths.length)
			return true;
		for (int i = 0; i < newData.includePaths.length; ++i)
			if (!newData.includePaths[i].equals(serverInfo.nbSyncData.includePaths[i]))
				return true;

		return false;

	} // changesExist

	/**
	 * Asks for a new master server and, if it is valid and different, loads its data after
	 * confirming the loss of unsaved edits. Dialogs are created on first use and reused after
	 * that.
	 */
	void changeMasterServer() {

		// only allow 1 modal dialog at a time
		synchronized (lockObj) {
			// The check and the set happen in one synchronized block, so a second request made
			// while a dialog is open returns at once.
			if (changingMasterServer == true)
				return;
			changingMasterServer = true;
		} // synch

		boolean ok = true;
		String choice;

		if (invalidHostDlg == null)
			this.invalidHostDlg = new AttentionDialog(getFrame(), LocalizedStrings.INVALID_HOST, null, 250, 125);

		if (MOM.isMOM()) {
			if (changeMSDlg == null)
				changeMSDlg = new ChangeMasterServerDialog(getFrame(), true, MOM.getServerList());

			// MOM dialog: preselected with the current server; status 1 means OK.
			changeMSDlg.setChoice(serverInfo.currentServer);
			changeMSDlg.setVisible(true);
			ok = (changeMSDlg.getStatus() == 1);
			choice = changeMSDlg.getChoice();
		} else {
			if (changeHostDlg == null) {
				changeHostDlg = new InputTextDialog(getFrame(), LocalizedConstants.MN_Change_Master_Server,
						LocalizedConstants.LB_Select_new_Master_server);
				changeHostDlg.addEmptyStringValidator(LocalizedConstants.ST_Master_Server_Name_Required);
				// validate the entered text as a host name
				changeHostDlg.getTextField().addValidator(new HostnameValidator());
			} // if

			// Text dialog: cleared each time; result 0 means OK. Empty input and host name syntax
			// are checked by its validators.
			changeHostDlg.setInputText("");
			changeHostDlg.requestInputFocus();
			changeHostDlg.setVisible(true);
			ok = (changeHostDlg.getResult() == 0);
			choice = changeHostDlg.getInputText();
		}

		// Nothing happens on cancel or when the choice equals the current server name exactly
		// (case-sensitive).
		if (ok && serverInfo.currentServer.equals(choice) == false) {
			if (HostnameValidator.isValidHost(choice)) {
				boolean answer = true;
				// With unsaved edits, the ChangesExistDialog must return 1 to continue; otherwise
				// the edits and the current server stay.
				if (changesExist()) {
					if (chgsExistDlg == null)
						chgsExistDlg = new ChangesExistDialog(getFrame());

					chgsExistDlg.setVisible(true);
					answer = (chgsExistDlg.getResult() == 1);
				} // if

				if (answer)
					try {
						// A download failure is only printed, and the panel keeps its previous
						// data.
						showNewData(choice);
					} catch (DataDownloadException ex) {
						ex.printStackTrace();
					}

				// Returns to the attributes tab for any valid host, even when the switch was
				// declined.
				tabPanel1.setSelectedIndex(0);
			} else
				// bad host
				invalidHostDlg.setVisible(true);
		}

		// Clears the guard so later requests can open a dialog again.
		changingMasterServer = false;
	} // changeMasterServer

	void loadServerChoices() {
		super.loadServerChoices();
		// Refreshes the label's enabled state with the remoteMediaServersOK value that the
		// inherited loader computed.
		label2.setEnabled(remoteMediaServersOK);
	} // loadServerChoices

	protected void updateUIData() {
		// The host panel shows the server whose data is loaded before the inherited update fills
		// in the tabs.
		hostPanel.setHostname(serverInfo.currentServer);

		super.updateUIData();
	} // updateUIData

	/**
	 * Density lists are rebuilt for the saved media server before the inherited update selects
	 * saved densities in them.
	 */
	void updateAttributesPanel() {
		updateDensityLists(serverInfo.nbSyncData.mediaServer);
		lastMediaUsed.setText(serverInfo.nbSyncData.lastID);
		lastMediaUsed.invalidate();

		super.updateAttributesPanel(true);
	} // updateAttributesPanel

	void updateSchedulesPanel() {
		super.updateSchedulesPanel();
		// The radio buttons are invalidated and the panel validated so that changed labels or
		// states get laid out again.
		afterEach.invalidate();
		afterAny.invalidate();
		never.invalidate();
		validate();
	} // updateSchedulesPanel

	/**
	 * The first call creates the shared density list and later calls re-read it for the given
	 * server. Both media panels then refresh their density choices, with a wait cursor shown
	 * meanwhile.
	 */
	private void updateDensityLists(String mediaServer) {

		setWaitCursor(true);

		if (serverInfo.mediaDensityList == null)
			serverInfo.mediaDensityList = new MediaDensityList(mediaServer);
		else
			serverInfo.mediaDensityList.readValidDensityTypes(mediaServer);

		((DestinationMediaData) mediaData[0]).updateDensityChoice();
		((DestinationMediaData) mediaData[1]).updateDensityChoice();

		setWaitCursor(false);

	} // updateDensityLists

	public Dimension getMyPreferredSize() {
		if (MOM.isMOM())
			return new Dimension(MOM_PREF_WIDTH, PREF_HEIGHT);
		else
			return new Dimension(PREF_WIDTH, PREF_HEIGHT);
	}

	public void setVisible(boolean visible) {
		System.out.println("setVisible = " + visible);

	}

	/**
	 * Reloads only for ReloadWindowEvent, and only while m_bReloadData is set, which a reload
	 * clears.
	 */
	public void windowActivated(WindowEvent e) {

		if (e instanceof ReloadWindowEvent)
			if (m_bReloadData)
				reloadData();

	} // windowActivated

	private void reloadData() {
		reloadData(true);
	}

	/**
	 * Clears m_bReloadData first so repeated activations do not reload again. The media times are
	 * reset from the saved data, then data is loaded: the original server when updatePanel is
	 * true, the current one when false. After a switch to host B, a window reload returns to the
	 * original server, while a data change reload stays on B.
	 */
	private void reloadData(boolean updatePanel) {
		debugPrintln(16, "windowActivated(): reloading data");

		// reload the data afresh
		m_bReloadData = false;

		mediaData[0].setMediaTimes(serverInfo.nbSyncData.s1TimeStamp, serverInfo.nbSyncData.s1TimeAllocated, false);
		mediaData[1].setMediaTimes(serverInfo.nbSyncData.s2TimeStamp, serverInfo.nbSyncData.s2TimeAllocated, false);

		// reset to the original server only on a full reload
		try {
			showNewData(updatePanel ? serverInfo.originalServer : serverInfo.currentServer);
		} catch (DataDownloadException de) {
			de.printStackTrace();
		}

	}

	/**
	 * Closing acts like Exit and also sets the saved data's statusCode to 0.
	 */
	public void windowClosing(WindowEvent evt) {
		cancelButton_Action();
		serverInfo.nbSyncData.statusCode = 0;
	} // windowClosing

	public void windowOpened(WindowEvent arg0) {
	}

	public void windowClosed(WindowEvent e) {
	} // windowClosed

	public void windowIconified(WindowEvent e) {
		iconified = true;
	} // windowIconified

	/**
	 * Performs a reload that serverDataChanged deferred while the window was iconified, clearing
	 * the flag first so it runs once.
	 */
	public void windowDeiconified(WindowEvent e) {
		iconified = false;
		if (reloadDataUponDeiconification == true) {
			reloadDataUponDeiconification = false;
			reloadData();
		} // if
	} // windowDeiconified

	public void windowDeactivated(WindowEvent e) {
	} // windowDeactivated

	/**
	 * Prefixes messages with the class name and logs at debug level 8.
	 */
	private void debugPrintln(String msg) {
		Debug.println(8, "NBCatalogBackupPanel-> " + msg, true);
	} // debugPrintln

	/**
	 * Same prefix, at the caller's debug level.
	 */
	private void debugPrintln(int debugFlags, String msg) {
		Debug.println(debugFlags, "NBCatalogBackupPanel-> " + msg, true);
	} // debugPrintln

	// ///////////////////////////////////////////////////
	// inner classes
	// ///////////////////////////////////////////////////

	class SymAction implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			Object source = event.getSource();

			if (source == tabPanel1) {

				int index = tabPanel1.getSelectedIndex();

				tabPanel1.getTitleAt(index);
			} // tabPanel
		} // actionPerformed
	} // SymAction

	// //////////////////////////////////////////////////////////////////////////
	// inner class that runs in its own thread to close this dialog
	// //////////////////////////////////////////////////////////////////////////
	private static class CloseThread extends Thread {

		private NBCatalogBackupPanel panel;

		CloseThread(NBCatalogBackupPanel p) {
			super();
			this.panel = p;
		} // constructor

		/**
		 * The short pause lets the frame finish hiding; an interruption just ends the wait early,
		 * and the attributes tab is still selected.
		 */
		public void run() {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			} // ignore
			panel.tabPanel1.setSelectedIndex(0);
		} // run
	} // CloseThread

	// //////////////////////////////////////////////////////////////////////////
	// inner class for help adapter
	// //////////////////////////////////////////////////////////////////////////
	class HelpAdapter implements ActionListener {

		/**
		 * Same action as the Help Topics menu item.
		 */
		public void actionPerformed(ActionEvent e) {
			Util.showDocument(CONFIG_HELP, Util.getApplet(NBCatalogBackupPanel.this));
		} // actionPerformed
	} // HelpAdapter class

	private static class MyMouseAdapter extends MouseAdapter {

		private NBCatalogBackupPanel panel;

		/**
		 * Gives the menu bar keyboard focus as soon as the pointer enters it.
		 */
		public void mouseEntered(MouseEvent event) {
			panel.menuBar.requestFocus();
		} // mouseEntered

		MyMouseAdapter(NBCatalogBackupPanel p) {
			super();
			this.panel = p;
		} // constructor
	} // MyMouseAdapter class
} // NBCatalogBackupPanel

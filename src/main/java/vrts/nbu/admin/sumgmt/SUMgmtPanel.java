/*
 * Builds the storage unit management window and carries out its jobs: the menus, tool bar and
 * popups, the tree of servers and storage units, and one of three tables shown in a shared pane.
 * Every menu item and tool button is filed under its command key in widgets, so
 * resetMenuAndToolbarWidgets can enable them from the current selection. Keys with an action
 * object run it directly; the other keys reach doAction through actionPerformed. Changing goes one
 * storage unit at a time: showChangeStoUnitDialog collects the selection, initializeNext feeds
 * each clone to the change dialog, and that dialog calls initializeNext again after each
 * successful OK.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonToolBar;
import vrts.common.utilities.CommonToolBarTool;
import vrts.common.utilities.Debug;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

/**
 * The window of the storage unit management application: the menus and the tool bar, the tree
 * of the master servers, media servers and storage units, and the table of the selected node
 * (storage units, media servers or, with several master servers, master servers). It supplies
 * the arguments of the actions and dialogs of the application.
 */
class SUMgmtPanel extends CommonPanel
	implements SUMgmtConstants, LocalizedConstants, RefreshArgumentSupplier,
		AddStoUnitArgumentSupplier, CopyStoUnitArgumentSupplier, DeleteStoUnitArgumentSupplier,
		PropertiesStoUnitArgumentSupplier, CommandArgumentSupplier, TreeListener,
		TableSelectionListener, ActionListener
{
	/** The table views (compared by identity in SelectedObjects). */
	static final String STORAGE_UNITS = "storageUnits";
	/**
	 * In this class showTableView() and showTablePane also compare with ==, so currentTableView
	 * must only ever hold one of these three constants; showTableView(String) maps any string onto
	 * them with equals first.
	 */
	static final String MEDIA_SERVERS = "mediaServers";
	static final String MASTER_SERVERS = "masterServers";

	/**
	 * Gives the host name and is passed to every action object built below.
	 */
	private ServerRequest server;
	/**
	 * Root node of the tree. In MOM mode it is named after the MOM server; otherwise it is named
	 * after this host and is registered as the only master server.
	 */
	private MomInfo momInfo;

	private CommonMenuBar menubar;
	private CommonToolBar toolbar;
	SUMgmtTree tree;
	StoUnitMgmtTable stoUnitTable;
	private SUMgmtMediaServerTable mediaServerTable;
	SUMgmtMasterServerTable masterServerTable;
	/**
	 * Holds statusLabel at the top and exactly one of the three tables in the centre;
	 * showTablePane swaps the table.
	 */
	private CommonPanel tablePanel;
	private BorderedLabel statusLabel;
	/**
	 * Two popups are built because an AWT component can sit in only one container at a time. Their
	 * items are filed in widgets too, so they are enabled and disabled along with the menu bar.
	 */
	private CommonPopupMenu treePopupMenu;
	private CommonPopupMenu tablePopupMenu;
	/**
	 * Starts as STORAGE_UNITS to match the table that the constructor puts into tablePanel.
	 */
	private String currentTableView = STORAGE_UNITS;

	/** The menu items and tool bar buttons of each command key, to enable and disable them. */
	Hashtable widgets = new Hashtable(20);

	/**
	 * Menu items and tool buttons share these action objects through getActionObject.
	 */
	RefreshAction refreshAction;
	AppendHostAction appendHostAction;
	IgnoreAction ignoreHostAction;
	private IgnoreAction recognizeHostAction;

	/**
	 * Each dialog is created on first use and then reused for later jobs.
	 */
	AddStoUnitDialog addDialog;
	CopyStoUnitDialog copyDialog;
	DeleteStoUnitDialog deleteDialog;
	PropertiesStoUnitDialog changeDialog;

	/** The storage units the change dialog goes through, and the one it shows. */
	private StoUnitInfo[] changeStoUnits;
	/**
	 * Index of the next entry in changeStoUnits that getNextSelectedObject will hand out.
	 * changeStoUnit is the clone being edited, and getStoUnit returns it.
	 */
	private int changeIndex;
	private StoUnitInfo changeStoUnit;

	/**
	 * busy records whether the wait cursor is on, and savedCursor is the frame cursor it replaced.
	 */
	private boolean busy = false;
	private Cursor savedCursor;

	public SUMgmtPanel(ServerRequest server)
	{
		super();
		Timer.start("CONSTRUCTOR-SUMgmtPanel");
		this.server = server;
		String host = getHostname();

		refreshAction = new RefreshAction(server, this);
		appendHostAction = new AppendHostAction(server, this);
		ignoreHostAction = new IgnoreAction(server, this, "ignore-host");
		recognizeHostAction = new IgnoreAction(server, this, "recognize-host");

		// the root of the tree: the master of masters, or the one master server
		MasterServerInfo.removeAllMasterServers();
		StoUnitInfo.removeAllStoUnits();
		// In MOM mode the root is not a master server: masters are appended later from the MOM
		// server list. Otherwise the root is the single master server, so getMasterServer returns
		// it.
		momInfo = new MomInfo(SUMgmt.inMOMmode ? MOM.getMOMServer() : host);
		if (!SUMgmt.inMOMmode)
			MasterServerInfo.addMasterServer(momInfo);

		tree = new SUMgmtTree(this, momInfo);
		tree.setPreferredSize(new Dimension(250, 200));
		tree.addTreeListener(this);

		// Each table reports selection changes to selectionChanged, which re-enables the widgets.
		stoUnitTable = new StoUnitMgmtTable(this);
		stoUnitTable.setTableTitleText(TA_All_Storage_Units);
		stoUnitTable.addSelectionListener(this);
		mediaServerTable = new SUMgmtMediaServerTable(this);
		mediaServerTable.setTableTitleText(TA_All_Media_Servers);
		mediaServerTable.addSelectionListener(this);
		masterServerTable = new SUMgmtMasterServerTable(this);
		masterServerTable.setTableTitleText(MOM.getTableTitle());
		masterServerTable.addSelectionListener(this);

		// Starts hidden; showStatus shows it only while a master server has a status reason.
		statusLabel = new BorderedLabel("  ");
		statusLabel.setTextColor(Color.red);
		statusLabel.setVisible(false);
		tablePanel = new CommonPanel();
		tablePanel.setLayout(new BorderLayout());
		tablePanel.add(statusLabel, BorderLayout.NORTH);
		tablePanel.add(stoUnitTable, BorderLayout.CENTER);

		// Both builders file their widgets under command keys. resetMenuAndToolbarWidgets, called
		// at the end of the constructor, needs them to be in place.
		menubar = createMenuBar();
		Component tools = createToolBar();

		this.setLayout(new BorderLayout());
		// A failure here is logged and construction goes on, so the panel may end up without its
		// bars or split pane.
		try
		{
			treePopupMenu = createPopupMenu();
			tree.addPopup(treePopupMenu);
			tablePopupMenu = createPopupMenu();
			stoUnitTable.addPopup(tablePopupMenu);

			CommonSplitterPane splitterPane = CommonSplitterPane.getInstance(0, true);
			splitterPane.setLeftComponent(tree);
			splitterPane.setRightComponent(tablePanel);

			Container menuAndToolBar = new CommonPanel();
			menuAndToolBar.setLayout(new BorderLayout());
			menuAndToolBar.add(menubar, BorderLayout.NORTH);
			menuAndToolBar.add(tools, BorderLayout.SOUTH);
			this.add(menuAndToolBar, BorderLayout.NORTH);
			this.add(splitterPane.getPane(), BorderLayout.CENTER);
		}
		catch (Exception e)
		{
			e.printStackTrace(Debug.out);
			errorPrint("CONSTRUCTOR ERROR - " + e);
		}

		// Appends one tree node per name from the MOM server list; a null list adds none. The
		// master server table is shown first.
		if (SUMgmt.inMOMmode)
		{
			String[] masters = MOM.getServerList();
			for (int i = 0; masters != null && i < masters.length; i++)
				tree.appendMasterServer(masters[i]);
			showTableView(MASTER_SERVERS);
		}
		resetMenuAndToolbarWidgets();
		Timer.stop("CONSTRUCTOR-SUMgmtPanel");
	}

	/**
	 * Loads and shows the storage units once the panel is in its window. With several master
	 * servers the user chooses which to load (View > Refresh or by opening a master server).
	 */
	public void initializeView()
	{
		debugPrint("initializeView()");
		// Outside MOM mode the single master is loaded at once. In MOM mode nothing is loaded
		// until the user refreshes or expands a master server node.
		if (!SUMgmt.inMOMmode)
			refreshAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "refresh"));
		resetMenuAndToolbarWidgets();
	}

	/** View > Refresh of the application's window: loads every master server again. */
	public void refreshView()
	{
		debugPrint("refreshView()");
		refreshDisplay();
	}

	// ------------------------------------------------------------------ menus and tool bar

	private CommonMenuBar createMenuBar()
	{
		CommonMenuBar bar = new CommonMenuBar();

		CommonMenu fileMenu = new CommonMenu(vrts.LocalizedConstants.MN_File);
		// append-host is created only in MOM mode. A key that never got a widget has no entry in
		// widgets, so setEnabled on it does nothing.
		if (SUMgmt.inMOMmode)
		{
			fileMenu.add(createMenuItem("append-host"));
			fileMenu.addSeparator();
		}
		fileMenu.add(createMenuItem("exit"));
		bar.add(fileMenu);

		CommonMenu actionsMenu = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
		actionsMenu.add(createMenuItem("new-sto-unit"));
		actionsMenu.add(createMenuItem("change"));
		actionsMenu.add(createMenuItem("copy"));
		actionsMenu.add(createMenuItem("delete"));
		bar.add(actionsMenu);

		CommonMenu viewMenu = new CommonMenu(Localizer.localizeMenu("view"));
		if (SUMgmt.inMOMmode)
		{
			viewMenu.add(createMenuItem("ignore-host"));
			viewMenu.add(createMenuItem("recognize-host"));
			viewMenu.addSeparator();
		}
		viewMenu.add(createMenuItem("refresh"));
		bar.add(viewMenu);

		CommonMenu helpMenu = new CommonMenu(Localizer.localizeMenu("help"));
		helpMenu.add(createMenuItem("help-topics"));
		bar.add(helpMenu);

		return bar;
	}

	private CommonPopupMenu createPopupMenu()
	{
		// Same keys as the Actions menu plus refresh; these items share the action objects and
		// enable state of the menu bar.
		CommonPopupMenu popup = new CommonPopupMenu();
		popup.add(createMenuItem("new-sto-unit"));
		popup.add(createMenuItem("change"));
		popup.add(createMenuItem("copy"));
		popup.add(createMenuItem("delete"));
		popup.addSeparator();
		popup.add(createMenuItem("refresh"));
		return popup;
	}

	private Component createToolBar()
	{
		Container buttonPane = new CommonPanel();
		buttonPane.setLayout(new BorderLayout());
		// If building fails, the error is logged and an empty pane is returned in place of the
		// tool bar.
		try
		{
			toolbar = new CommonToolBar();
			if (SUMgmt.inMOMmode)
			{
				toolbar.addTool(createTool("append-host"));
				toolbar.addSpacer();
			}
			toolbar.addTool(createTool("new-sto-unit"));
			toolbar.addTool(createTool("change"));
			toolbar.addTool(createTool("copy"));
			toolbar.addTool(createTool("delete"));
			toolbar.addSpacer();
			toolbar.addTool(createTool("refresh"));
			toolbar.addSpacer();
			// The tool bar uses the key help and the menu uses help-topics; doAction treats both
			// the same way.
			toolbar.addTool(createTool("help"));
			buttonPane.add(toolbar, BorderLayout.CENTER);
		}
		catch (Exception e)
		{
			e.printStackTrace(Debug.out);
			errorPrint("createToolBar() ERROR - Unable to create toolbar.");
		}
		return buttonPane;
	}

	/** The action object of the keys that have one; the others are handled by doAction. */
	private CommonAbstractAction getActionObject(String key)
	{
		if (key.equals("refresh"))
			return refreshAction;
		else if (key.equals("append-host"))
			return appendHostAction;
		else if (key.equals("ignore-host"))
			return ignoreHostAction;
		else if (key.equals("recognize-host"))
			return recognizeHostAction;
		// Any other key has no action object, so its widgets are routed through actionPerformed
		// and doAction.
		return null;
	}

	private CommonMenuItem createMenuItem(String key)
	{
		String text = Localizer.localizeMenu(key);
		URL icon = Localizer.getImageResource(key, 1);
		CommonAbstractAction action = getActionObject(key);
		CommonMenuItem item;
		if (action != null)
		{
			// An action-backed item runs its action itself; a plain item sends its event to this
			// panel instead.
			item = new ActionMenuItem(text, icon, action);
		}
		else
		{
			item = new CommonMenuItem(text, icon);
			item.addActionListener(this);
		}
		// doAction reads this name as the command key, so it must stay equal to the key.
		item.setName(key);
		addWidget(key, item);
		return item;
	}

	private CommonToolBarTool createTool(String key)
	{
		String toolTip = Localizer.localizeToolTip(key);
		CommonAbstractAction action = getActionObject(key);
		// Each tool gets three buttons: the first uses image size 1 and the others size 3, with
		// padding that grows from 1 to 5. All three are filed under the key. For example, "change"
		// ends up with six widgets: one menu item, two popup items and three buttons.
		CommonImageButton[] buttons = new CommonImageButton[3];
		Insets[] paddings = { new Insets(1, 1, 1, 1), new Insets(2, 4, 2, 4), new Insets(4, 5, 4, 5) };
		for (int i = 0; i < buttons.length; i++)
		{
			URL image = Localizer.getImageResource(key, i == 0 ? 1 : 3);
			if (action != null)
			{
				buttons[i] = new ActionImageButton(image, toolTip, action);
			}
			else
			{
				buttons[i] = new CommonImageButton(image);
				buttons[i].addActionListener(this);
			}
			buttons[i].setPadding(paddings[i]);
			buttons[i].setToolTipText(toolTip);
			buttons[i].setName(key);
			addWidget(key, buttons[i]);
		}
		// The first, smallest button shows only its image.
		buttons[0].setTextVisible(false);
		return new CommonToolBarTool(buttons[0], buttons[1], buttons[2]);
	}

	private void addWidget(String key, Component widget)
	{
		// One Vector per key, created when the key's first widget arrives; the later widgets are
		// appended.
		Vector v = (Vector) widgets.get(key);
		if (v == null)
		{
			v = new Vector(4);
			widgets.put(key, v);
		}
		v.addElement(widget);
	}

	/**
	 * A private overload of the Component method that takes a command key. It sets every widget
	 * filed under the key, and an unknown key is ignored.
	 */
	private void setEnabled(String key, boolean enabled)
	{
		Vector v = (Vector) widgets.get(key);
		if (v == null)
			return;
		for (Enumeration e = v.elements(); e.hasMoreElements();)
			((Component) e.nextElement()).setEnabled(enabled);
	}

	/** Menu items and buttons that have no action object come here. */
	public void actionPerformed(ActionEvent e)
	{
		// The source's name is the command key. A component with no name gives null, which
		// doAction ignores.
		Object source = e.getSource();
		if (source instanceof Component)
			doAction(((Component) source).getName());
	}

	/**
	 * Runs the job of a command key: "new-sto-unit", "change", "copy", "delete", "exit",
	 * "help" or "help-topics".
	 */
	void doAction(String key)
	{
		debugPrint("doAction(" + key + ")");
		if (key == null)
			return;
		if (key.equals("new-sto-unit"))
			showAddStoUnitDialog();
		else if (key.equals("change"))
			showChangeStoUnitDialog();
		else if (key.equals("copy"))
			showCopyStoUnitDialog();
		else if (key.equals("delete"))
			showDeleteStoUnitDialog();
		else if (key.equals("help") || key.equals("help-topics"))
			Util.showDocument(URL_HT_SU_Main, Util.getApplet(this));
		else if (key.equals("exit"))
		{
			// Sends a closing event so that the frame's own close handling runs. Without a frame,
			// nothing happens.
			Frame frame = Util.getFrame(this);
			if (frame != null)
				frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		}
		else
			errorPrint("doAction(" + key + "): ERROR - unknown key");
	}

	// ------------------------------------------------------------------ the jobs

	/**
	 * New storage unit on the selected master or media servers; with none selected, on the
	 * master server (or the first one).
	 */
	private void showAddStoUnitDialog()
	{
		// A new SelectedObjects is set up to collect distinct master and media servers from the
		// tables and the tree.
		SelectedObjects selection = getSelectedObjectsInstance();
		selection.setWantMasterServers(true);
		selection.setWantMediaServers(true);
		selection.setElevated(true);
		selection.setWantUnique(true);
		Vector v = selection.getSelectedObjects(this);
		ServerInfo[] servers;
		if (v != null && v.size() > 0)
		{
			servers = new ServerInfo[v.size()];
			for (int i = 0; i < servers.length; i++)
			{
				Object o = v.elementAt(i);
				// the master of masters stands for its first master server
				servers[i] = (o instanceof MomInfo && SUMgmt.inMOMmode) ? getMasterServer() : (ServerInfo) o;
			}
		}
		else
		{
			servers = new ServerInfo[] { getMasterServer() };
		}
		// Only the first entry is checked. With no master servers known, getMasterServer gives
		// null and the job ends silently.
		if (servers[0] == null)
			return;
		if (addDialog == null)
			addDialog = new AddStoUnitDialog(this);
		addDialog.initialize(servers);
	}

	private void showCopyStoUnitDialog()
	{
		// Null means nothing was selected; getSelectedStoUnits has already told the user.
		StoUnitInfo[] units = getSelectedStoUnits();
		if (units == null)
			return;
		if (copyDialog == null)
			copyDialog = new CopyStoUnitDialog(this, stoUnitTable);
		copyDialog.initialize(units);
	}

	private void showDeleteStoUnitDialog()
	{
		StoUnitInfo[] units = getSelectedStoUnits();
		if (units == null)
			return;
		if (deleteDialog == null)
			deleteDialog = new DeleteStoUnitDialog(this);
		deleteDialog.initialize(units);
		// The delete dialog is filled first and then shown here.
		deleteDialog.setVisible(true);
	}

	/** Change the selected storage units, one after the other. */
	public void showChangeStoUnitDialog()
	{
		// Starts a new pass over the selection. While the change dialog is open, each successful
		// OK calls initializeNext for the next unit. Cancel only hides the dialog, so the units
		// after the current one are skipped.
		changeStoUnits = getSelectedStoUnits();
		changeIndex = 0;
		if (changeStoUnits != null)
			initializeNext();
	}

	/** Shows the next storage unit to change, or closes the change dialog after the last. */
	public void initializeNext()
	{
		// Advances changeIndex. After the last unit it returns null, and the dialog is hidden.
		Object next = getNextSelectedObject();
		if (next == null)
		{
			if (changeDialog != null)
				changeDialog.setVisible(false);
			return;
		}
		// Edits land on a clone, not on the unit held in the shared list.
		changeStoUnit = (StoUnitInfo) ((StoUnitInfo) next).clone();
		if (changeDialog == null)
			changeDialog = new PropertiesStoUnitDialog(this, changeStoUnit.getLabel());
		MasterServerInfo master = changeStoUnit.getMasterServer();
		// The host may be typed in only when the master allows remote media servers. A unit with
		// no master gives false.
		boolean remote = master != null && master.getRemoteMediaServers();
		changeDialog.initialize(changeStoUnit, PropertiesStoUnitDialog.CHANGE_DIALOG, remote);
		changeDialog.setVisible(true);
	}

	public Object getNextSelectedObject()
	{
		// Example: with three units it returns entries 0, 1 and 2, then null; changeIndex stays at
		// 3 until the next pass resets it.
		if (changeStoUnits == null || changeIndex >= changeStoUnits.length)
			return null;
		return changeStoUnits[changeIndex++];
	}

	/** The storage units selected in the table or the tree; null when there are none. */
	private StoUnitInfo[] getSelectedStoUnits()
	{
		// Asks only for distinct storage units. When there are none, a message is shown and null
		// is returned.
		SelectedObjects selection = getSelectedObjectsInstance();
		selection.setWantStorageUnits(true);
		selection.setWantUnique(true);
		Vector v = selection.getSelectedObjects(this);
		if (v == null || v.size() < 1)
		{
			showMessage(SUMgmtAction.ERRORMSG_NO_STO_UNIT_SELECTED);
			return null;
		}
		StoUnitInfo[] units = new StoUnitInfo[v.size()];
		v.copyInto(units);
		// a unit from the tree is a copy; the listed one carries the server links
		for (int i = 0; i < units.length; i++)
		{
			// Each entry is swapped for the listed unit with the same label and the same master
			// object, if one exists; otherwise the selected object is kept.
			StoUnitInfo listed = findStoUnit(units[i].getMasterServer(), units[i].getLabel());
			if (listed != null)
				units[i] = listed;
		}
		return units;
	}

	private StoUnitInfo findStoUnit(MasterServerInfo master, String label)
	{
		// Returns the first match in array order. Masters are compared by identity, and a null
		// master matches a unit of that label on any master.
		StoUnitInfo[] all = StoUnitInfo.getArray();
		for (int i = 0; all != null && i < all.length; i++)
		{
			if (all[i] != null && all[i].getLabel().equals(label)
				&& (master == null || all[i].getMasterServer() == master))
				return all[i];
		}
		return null;
	}

	private void showMessage(String msg)
	{
		Frame frame = Util.getFrame(this);
		// A throwaway Frame is made as the dialog's owner when the panel is not inside a frame.
		AttentionDialog dialog = new AttentionDialog(frame != null ? frame : new Frame(), msg,
			SUMgmtAction.DIALOG_TITLE);
		AttentionDialog.resizeDialog(dialog);
		dialog.setVisible(true);
	}

	// ------------------------------------------------------------------ ArgumentSupplier

	public CommonFrame getFrame()
	{
		Frame frame = Util.getFrame(this);
		// Null when the enclosing frame is not a CommonFrame.
		return (frame instanceof CommonFrame) ? (CommonFrame) frame : null;
	}

	public String getHostname()
	{
		return server == null ? null : server.getHost();
	}

	public ServerRequest getServer()
	{
		return server;
	}

	public boolean setWaitCursor(boolean busy)
	{
		// Returns the previous state. The cursor is saved only on the change from idle to busy, so
		// repeated true calls keep the first saved cursor. The change back to idle restores it, or
		// the default cursor if none was saved.
		boolean previous = this.busy;
		this.busy = busy;
		Frame frame = Util.getFrame(this);
		if (frame != null)
		{
			if (busy && !previous)
			{
				savedCursor = frame.getCursor();
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
			else if (!busy && previous)
			{
				frame.setCursor(savedCursor != null ? savedCursor : Cursor.getDefaultCursor());
			}
		}
		return previous;
	}

	public void showBusyExecuting(boolean busy)
	{
		setWaitCursor(busy);
	}

	/** Loads and shows every master server again. */
	public void refreshDisplay()
	{
		MasterServerInfo[] masters = MasterServerInfo.getArray();
		// In MOM mode only recognized masters are loaded; otherwise every master is loaded.
		for (int i = 0; i < masters.length; i++)
		{
			if (masters[i].isRecognized() || !SUMgmt.inMOMmode)
				refreshDisplay(masters[i], false);
		}
	}

	/** Loads and shows the media servers and storage units of one master server again. */
	public void refreshDisplay(MasterServerInfo masterServer, boolean expand)
	{
		// With no master given, every master is loaded again.
		if (masterServer == null)
		{
			refreshDisplay();
			return;
		}
		// Fetches the master's media servers through the refresh action, rebuilds its part of the
		// tree, then shows or hides its status reason.
		MediaServerInfo[] mediaServers = refreshAction.getMediaServers(this, masterServer, false);
		treeDisplay(masterServer, mediaServers);
		showStatus(masterServer);
	}

	public String getCurrentTableView()
	{
		return currentTableView;
	}

	public void addDeviceHost(MediaServerInfo mediaServer)
	{
		tree.addDeviceHost(mediaServer);
	}

	public void display(MediaServerInfo[] mediaServers)
	{
		tree.display(mediaServers);
		showTableView();
	}

	public void displayStoUnits(StoUnitFilter filter)
	{
		stoUnitTable.displayStoUnits(filter);
		String title = (filter == null) ? null : filter.getDescription();
		// Without a filter description the generic title is used.
		stoUnitTable.setTableTitleText(title == null ? TA_All_Storage_Units : title);
		showTablePane(STORAGE_UNITS);
	}

	public MasterServerInfo getMasterServer()
	{
		MasterServerInfo[] masters = MasterServerInfo.getArray();
		// The first registered master, or null when none is registered yet.
		return masters.length > 0 ? masters[0] : null;
	}

	public MasterServerInfo appendMasterServer(String name)
	{
		MasterServerInfo master = tree.appendMasterServer(name);
		showTableView();
		return master;
	}

	public void setRecognized(MasterServerInfo masterServer, boolean ok)
	{
		masterServer.setRecognized(ok);
		tree.setRecognized(masterServer, ok);
		showTableView();
	}

	public MasterServerInfo getSelectedMasterServer()
	{
		// Climbs from the selected tree node to its master. With nothing usable selected, MOM mode
		// gives null and the single-master mode gives that master.
		Object o = tree.getSelectedUserObject();
		if (o instanceof MasterServerInfo)
			return (MasterServerInfo) o;
		if (o instanceof MediaServerInfo)
			return (MasterServerInfo) ((MediaServerInfo) o).getMaster();
		if (o instanceof StoUnitInfo)
			return ((StoUnitInfo) o).getMasterServer();
		return SUMgmt.inMOMmode ? null : getMasterServer();
	}

	/** Shows the current table again with the data now known. */
	public void showTableView()
	{
		if (currentTableView == MASTER_SERVERS)
			masterServerTable.displayServers(MasterServerInfo.getArray());
		else if (currentTableView == MEDIA_SERVERS)
			mediaServerTable.displayServers(getAllMediaServers());
		else
			stoUnitTable.displayStoUnits();
		resetMenuAndToolbarWidgets();
	}

	/** Shows the table of master servers, media servers or storage units. */
	public void showTableView(String view)
	{
		if (MASTER_SERVERS.equals(view))
			showTablePane(MASTER_SERVERS);
		else if (MEDIA_SERVERS.equals(view))
			showTablePane(MEDIA_SERVERS);
		else
			showTablePane(STORAGE_UNITS);
		showTableView();
	}

	private void showTablePane(String view)
	{
		// The pane is rebuilt only when the view changes. removeAll also drops statusLabel, so it
		// is added back. The invalidate, validate and repaint calls make AWT lay out and draw the
		// new table.
		Component table = (view == MASTER_SERVERS) ? (Component) masterServerTable
			: (view == MEDIA_SERVERS) ? (Component) mediaServerTable : (Component) stoUnitTable;
		if (currentTableView != view)
		{
			tablePanel.removeAll();
			tablePanel.add(statusLabel, BorderLayout.NORTH);
			tablePanel.add(table, BorderLayout.CENTER);
			currentTableView = view;
			tablePanel.invalidate();
			tablePanel.validate();
			tablePanel.repaint();
		}
		resetMenuAndToolbarWidgets();
	}

	private MediaServerInfo[] getAllMediaServers()
	{
		// Flattens the media servers of all masters into one array in master order; a master with
		// a null list adds nothing.
		Vector v = new Vector(20);
		MasterServerInfo[] masters = MasterServerInfo.getArray();
		for (int i = 0; i < masters.length; i++)
		{
			MediaServerInfo[] ms = masters[i].getMediaServers();
			for (int j = 0; ms != null && j < ms.length; j++)
				v.addElement(ms[j]);
		}
		MediaServerInfo[] all = new MediaServerInfo[v.size()];
		v.copyInto(all);
		return all;
	}

	public boolean proceedWithRefresh()
	{
		return refreshAction.proceedWithRefresh();
	}

	public MediaServerInfo[] getMediaServers(MasterServerInfo masterServer)
	{
		return refreshAction.getMediaServers(this, masterServer);
	}

	public SelectedObjects getSelectedObjectsInstance()
	{
		// A fresh instance on each call, so the want and unique settings of one job never carry
		// into the next.
		return new SelectedObjects(masterServerTable, mediaServerTable, stoUnitTable, tree);
	}

	/** Enables the jobs that apply to what is selected. */
	public void resetMenuAndToolbarWidgets()
	{
		// change, copy and delete need a storage unit, selected either in the visible unit table
		// or in the tree. Example: in MOM mode with no tree selection and a master row selected in
		// the master table, only new-sto-unit is enabled.
		boolean stoUnits = currentTableView == STORAGE_UNITS && stoUnitTable.isRowSelected();
		Object node = tree.getSelectedUserObject();
		if (node instanceof StoUnitInfo)
			stoUnits = true;
		setEnabled("change", stoUnits);
		setEnabled("copy", stoUnits);
		setEnabled("delete", stoUnits);
		setEnabled("new-sto-unit", !SUMgmt.inMOMmode || getSelectedMasterServer() != null
			|| (currentTableView == MASTER_SERVERS && masterServerTable.isRowSelected()));
	}

	public void treeDisplay(MasterServerInfo masterServer, MediaServerInfo[] mediaServers)
	{
		// Links each media server to its master before the tree shows them. A null array links
		// nothing.
		for (int i = 0; mediaServers != null && i < mediaServers.length; i++)
			mediaServers[i].setMaster(masterServer);
		if (SUMgmt.inMOMmode)
			tree.display(masterServer, mediaServers);
		else
			tree.display(mediaServers);
		showTableView();
	}

	public void showStatus(MasterServerInfo masterServer)
	{
		String reason = (masterServer == null) ? null : masterServer.getStatusReason();
		// Only a non-empty reason shows the label; the two-space text is used while it is hidden.
		// Layout is redone only when the visibility changes.
		boolean show = (reason != null && reason.length() > 0);
		statusLabel.setText(show ? reason : "  ");
		if (statusLabel.isVisible() != show)
		{
			statusLabel.setVisible(show);
			tablePanel.validate();
		}
	}

	public StoUnitInfo getStoUnit()
	{
		// The clone the change dialog is editing, or null before any change.
		return changeStoUnit;
	}

	public StoUnitInfo[] getStoUnits()
	{
		// Works out the selection again and shows the no-selection message when it is empty.
		return getSelectedStoUnits();
	}

	/** Whether a storage unit of this name is known. */
	public boolean isExistantLabel(String label)
	{
		// Checks the label against the units of every master; label must not be null.
		StoUnitInfo[] all = StoUnitInfo.getArray();
		for (int i = 0; all != null && i < all.length; i++)
		{
			if (all[i] != null && label.equals(all[i].getLabel()))
				return true;
		}
		return false;
	}

	public SUMgmtTree getTree()
	{
		return tree;
	}

	// ------------------------------------------------------------------ TreeListener

	public void treeNodeDeSelected()
	{
		resetMenuAndToolbarWidgets();
	}

	public void momTreeNodeSelected(TreeEvent e)
	{
		// In MOM mode the root shows the master server table; otherwise it shows the event's
		// storage unit filter.
		if (SUMgmt.inMOMmode)
			showTableView(MASTER_SERVERS);
		else
			displayStoUnits(e.getStoUnitFilter());
	}

	public void masterServerTreeNodeSelected(TreeEvent e)
	{
		// Filters units by this master, takes the title from the event's server filter when there
		// is one, and shows the master's status first.
		MasterServerInfo master = (MasterServerInfo) e.getNode().getUserObject();
		StoUnitFilter filter = new StoUnitFilter();
		filter.setMasterServer(master);
		if (e.getServerFilter() != null)
			filter.setDescription(e.getServerFilter().getDescription());
		showStatus(master);
		displayStoUnits(filter);
	}

	public void mediaServerTreeNodeSelected(TreeEvent e)
	{
		displayStoUnits(e.getStoUnitFilter());
	}

	public void storageUnitTreeNodeSelected(TreeEvent e)
	{
		displayStoUnits(e.getStoUnitFilter());
	}

	public void allStorageUnitsTreeNodeSelected(TreeEvent e)
	{
		displayStoUnits(e.getStoUnitFilter());
	}

	public void allMediaServersTreeNodeSelected(TreeEvent e)
	{
		// The media server table shows every known media server through the event's filter, with
		// its title taken from that filter.
		mediaServerTable.displayServers(getAllMediaServers(), e.getServerFilter());
		if (e.getServerFilter() != null)
			mediaServerTable.setTableTitleText(e.getServerFilter().getDescription());
		showTablePane(MEDIA_SERVERS);
	}

	public void momTreeNodeExpanded(TreeEvent e)
	{
		resetMenuAndToolbarWidgets();
	}

	/** A master server opened for the first time is loaded. */
	public void masterServerTreeNodeExpanded(TreeEvent e)
	{
		// Only a recognized master whose information is not yet complete is loaded, so opening it
		// again does not refetch.
		Object o = (e.getNode() == null) ? null : e.getNode().getUserObject();
		if (o instanceof MasterServerInfo)
		{
			MasterServerInfo master = (MasterServerInfo) o;
			if (!master.isInfoComplete() && master.isRecognized())
				refreshDisplay(master, true);
		}
	}

	public void mediaServerTreeNodeExpanded(TreeEvent e)
	{
		resetMenuAndToolbarWidgets();
	}

	// ------------------------------------------------------------------ TableSelectionListener

	public void selectionChanged()
	{
		resetMenuAndToolbarWidgets();
	}

	private void debugPrint(String s)
	{
		Debug.println(8, "SU.SUMgmtPanel-> " + s, true);
	}

	private void errorPrint(String s)
	{
		Debug.println(4, "SU.SUMgmtPanel-> " + s, true);
	}
}

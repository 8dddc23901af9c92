/*
 * Builds and drives the media-management window: a menu bar, a toolbar, an optional host panel,
 * and a splitter with a device tree on the left and, on the right, either a table of media-manager
 * hosts (MOM mode) or a volume table with a status label. Action objects are created once in the
 * constructor and bound to menu items and buttons by string key through getActionObject; keys
 * without an action object are routed through actionPerformed to doAction. Tree and table events
 * call showTableView, which swaps the right-hand component and updates currentTableView, and
 * resetActions, which recomputes every action's enablement from the current selection.
 * initializeView must run after construction, because until its deferred work sets
 * view_initialized, resetActions disables every action.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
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
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostPanel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InputTextValidator;
import vrts.common.utilities.MenuCheckbox;
import vrts.common.utilities.Preferences;
import vrts.common.utilities.PreferencesDialog;
import vrts.common.utilities.PreferencesEvent;
import vrts.common.utilities.PreferencesListener;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Timer;
import vrts.common.utilities.ToolBarVisibility;
import vrts.common.utilities.Util;
import vrts.nbu.AboutDialog;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.mediamgmt.mhdrives.MultihostedDriveAction;

/**
 * Listens to its own tree (TreeListener), both tables (TableSelectionListener), the preferences
 * dialog, its enclosing window and the menu items and buttons that have no action object, and
 * passes itself to every action so they can query the selection and refresh the display.
 */
class MediaMgmtPanel extends CommonPanel
							  implements MediaMgmtConstants,
										 PreferencesListener,
										 RefreshArgumentSupplier,
										 TableSelectionListener,
										 ActionListener, TreeListener,
										 WindowListener
{
	private CommonMenuBar menubar;
	private CommonToolBar toolbar;
	private HostPanel hostPanel;
	private VolumeTable volumesTable;
	private MediaMgmtTable momTable;
	private MediaMgmtTree tree;
	private CommonPanel tablePanel;
	private CommonPanel volumeTablePanel;
	private BorderedLabel statusLabel;
	private CommonPopupMenu treePopupMenu;
	private CommonPopupMenu volumeTablePopupMenu;
	private CommonPopupMenu momTablePopupMenu;
	private AboutDialog aboutDialog;
	private DaemonDialog daemonDialog;
	private InputTextDialog changeHostDialog;
	private PreferencesDialog preferencesDialog;
	private boolean USE_COMMONWORKER = false;
	private MoveAction moveAction;
	private ChangeAction changeAction;
	private DeleteAction deleteAction;
	private DeleteAction deleteVolumeAction;
	private RefreshAction refreshAction;
	private NewVolumeAction newVolumeAction;
	private VolumePoolAction newVolumePoolAction;
	private RobotAction newRobotAction;
	private RobotAction changeRobotAction;
	private DriveAction changeDriveAction;
	private DriveAction newDriveAction;
	private IgnoreAction ignoreHostAction;
	private IgnoreAction recognizeHostAction;
	private AppendHostAction appendHostAction;
	private DeviceHostAction addDeviceHostAction;
	private DaemonAction startDaemonAction;
	private ChangeVolumeAction changeVolumeAction;
	private VolumePoolAction changePoolAction;
	private VolumeGroupAction changeVolumeGroupAction;
	private VolumeGroupAction moveVolumeGroupAction;
	private RobotInventoryAction robotInventoryAction;
	private MediaMgmtAction mediaMgmtAction;
	private MultihostedDriveAction configMHDriveAction;
	private MultihostedDriveAction newMHDriveAction;
	private RescanBarcodesAction rescanBarcodesAction;
	private MMCrawlerAction mmcrawlerAction;
	private DeviceWizardAction  deviceWizardAction;
	private EjectAction ejectAction;
	/**
	 * Maps a media-manager host name to a Boolean recognized flag; setRecognized writes it,
	 * isRecognized reads it, and refreshView clears it, after which every host reads as recognized
	 * again.
	 */
	private Hashtable recognizedHashtable;
	/**
	 * Holds either "mom-table" or "volume-table"; getSelectedObjects, getSelectedMediaManager,
	 * refreshDisplay and setRecognized consult it to decide which table's selection counts, and
	 * only the constructor and a successful showTableView change it.
	 */
	private String currentTableView = "mom-table";
	// Synchronize on this before initializing:
	private Boolean view_initialized = new Boolean(false);
	private ServerRequest server;
	private Frame parentFrame;
	private Cursor defaultCursor;
	private final int REFRESH_ALL = 1;
	private final int REFRESH_VOLUMES = 2;
	private final int REFRESH_TREE = 3;
	private boolean refreshingTree = false;
	private boolean refreshingVolumes = false;
	/**
	 * Static, so it is shared by all panels; showHelp overwrites it each time with the URL chosen
	 * by MOM.isDC().
	 */
	protected static URL helpURL = LocalizedConstants.URL_HTDC_MM_Main;

	/**
	* Constructor.
	*
	* @param  server  the MM host or MOM host that will provide data to
	*				  this view
	*/
	public MediaMgmtPanel(ServerRequest server)
	{
		super();
		// Paired with the Timer.stop call after the try block, so the recorded time covers
		// building all actions and components.
		Timer.start("CONSTRUCTOR-MediaMgmtPanel");

		// Do this in case someone needs host data before the panel is init'd:
		this.server = server;
		// Starts empty, so isRecognized reports every host as recognized until setRecognized
		// stores an explicit flag.
		recognizedHashtable = new Hashtable(20);

		// Instantiate ActionListeners:
		moveAction = new MoveAction(server, this);
		deleteAction = new DeleteAction(server, this);
		deleteVolumeAction = new DeleteAction(server,
											  this,
											  "delete-volume");
		refreshAction = new RefreshAction(server, this);
		startDaemonAction = new DaemonAction(this);
		newVolumeAction = new NewVolumeAction(server, this);
		newVolumePoolAction = new VolumePoolAction(server,
												   this,
												   "new-volume-pool");
		addDeviceHostAction = new DeviceHostAction(server,
												   this,
												   "add-device-host");
		changeVolumeGroupAction = new VolumeGroupAction(server,
														this,
														"change-volume-group");
		moveVolumeGroupAction = new VolumeGroupAction(server,
													  this,
													  "move-volume-group");
		robotInventoryAction = new RobotInventoryAction(server,
														this);
		newRobotAction = new RobotAction(this, "new-robot");
		changeRobotAction = new RobotAction(this, "change-robot");
		changeDriveAction = new DriveAction(this, "change-drive");
		changePoolAction = new VolumePoolAction(server,
												this,
												"change-volume-pool");
		newDriveAction = new DriveAction(this, "new-drive");
		changeVolumeAction = new ChangeVolumeAction(server,
													this,
													"change-volume");
		ignoreHostAction = new IgnoreAction(server,
											this,
											"ignore-host");
		recognizeHostAction = new IgnoreAction(server,
											   this,
											   "recognize-host");
		appendHostAction = new AppendHostAction(server,
												this);
		mediaMgmtAction = new MediaMgmtAction(server,
											  this,
											  "for_utility_purposes");
		newMHDriveAction = new MultihostedDriveAction(this,
													  "new-mh-drive");
		configMHDriveAction = new MultihostedDriveAction(this,
														 "config-mh-drive");
		rescanBarcodesAction = new RescanBarcodesAction(server, this);
		// Built from the change-robot, change-drive, change-volume, change-pool and
		// configure-multihosted-drive actions, so it has to come after all five are assigned or it
		// would receive null references.
		changeAction = new ChangeAction (server,
										 this,
										 changeRobotAction,
										 changeDriveAction,
										 changeVolumeAction,
										 changePoolAction,
										 configMHDriveAction);

		// These three take only the panel, not the server, and like the others must exist before
		// the toolbar and menus are built so getActionObject can return them.
		mmcrawlerAction = new MMCrawlerAction(this);
		deviceWizardAction = new DeviceWizardAction(this);
		ejectAction = new EjectAction(this);

		// Create menu bars and toolbars:
		Component toolbar = createToolBar();
		// Both builders call getActionObject, so they must run after every action field above is
		// assigned; a still-null field would make its item fall back to this panel's
		// actionPerformed, which does not handle that key. createToolBar also sets the toolbar
		// field, while the local variable keeps the wrapping panel it returns.
		menubar = createMenuBar();

		// Create components:
		// Volume table contained in a panel with a status label:
		volumesTable = new VolumeTable();

		// The title names the host of the server passed in, so after a host change through the
		// change-host dialog the title still shows the original host.
		String s = format(LocalizedConstants.FMT_Volumes_in_Media_Manager_hostArg,
						  server.getHost());
		volumesTable.setTitle(s);
		volumesTable.addSelectionListener (this);

		tree = new MediaMgmtTree(this);
		// Gives the tree a 280 by 200 preferred size so the splitter has a starting width for the
		// left pane.
		tree.setPreferredSize (new Dimension (280, 200));

		// <-START
		// Combine tablePanel, volumeTablePanel and momTable
		tablePanel = new CommonPanel();
		tablePanel.setLayout (new BorderLayout());
        statusLabel = new BorderedLabel ("  ");
        statusLabel.setTextColor (Color.red);
		momTable = new MediaMgmtTable();
		momTable.addSelectionListener (this);
		volumeTablePanel = new CommonPanel();
		volumeTablePanel.setLayout (new BorderLayout());
		volumeTablePanel.add (statusLabel, "North");
		volumeTablePanel.add (volumesTable, "Center");

		// The label stays hidden; setStatusLabel writes to the host panel and the volume table,
		// not to this label.
		statusLabel.setVisible (false);
		// The starting right-hand view follows the mode and is recorded in currentTableView so
		// that later calls to showTableView(currentTableView) reproduce it.
		if(inMOMmode())
		{
			tablePanel.add (momTable, "Center");
			currentTableView = "mom-table";
		} else
		{
			tablePanel.add (volumeTablePanel, "Center");
			currentTableView = "volume-table";
		}
		// END-> tablePanel stuff

		tree.addTreeListener (this);

		// If any step below throws, the stack trace is logged and removeAll leaves the panel
		// empty, but construction still finishes and resetActions still runs.
		try
		{
			// Host panel and its dialog (shown only in nonMOM mode):
			hostPanel = new HostPanel (server.getHost());
			hostPanel.setHostLabelText (
						LocalizedConstants.LBc_Media_Manager_host);
			hostPanel.setToolTipText (
						LocalizedConstants.TT_Change_Media_Manager_host);
			// Clicking the host panel opens the same dialog as the File menu's change-host item.
			hostPanel.addActionListener (new ActionListener()
			{
				public void actionPerformed (ActionEvent e)
				{
					showChangeHostDialog();
				}
			});

			// Popup menus for tables:
			treePopupMenu = createPopupMenu ("tree");
			// Each component gets its own popup whose items createPopupMenu picks by name; the
			// tree and the two tables share the action objects behind those items.
			tree.addPopup (treePopupMenu);
			volumeTablePopupMenu = createPopupMenu ("volume-table");
			volumesTable.addPopup (volumeTablePopupMenu);
			momTablePopupMenu = createPopupMenu ("mom-table");
			momTable.addPopup (momTablePopupMenu);

			// Finally -- ASSEMBLE AND DISPLAY VIEW COMPONENTS:
			CommonSplitterPane splitterPane = null;
			// The table panel goes on the right and the tree on the left; tablePanel is the
			// container whose single centre child showTableView later replaces.
			splitterPane = CommonSplitterPane.getInstance (0, true);
			splitterPane.setRightComponent (tablePanel);
			splitterPane.setLeftComponent (tree);

			Container borderedMenuAndToolBars = new CommonPanel ();
			borderedMenuAndToolBars.setLayout (new BorderLayout ());
			borderedMenuAndToolBars.add (menubar, "North");
			Container toolAndHost = new CommonPanel ();
			toolAndHost.setLayout (new BorderLayout (0, 0));
			toolAndHost.add (toolbar, "North");
			// The host panel, which also shows status text, is placed only in non-MOM mode; in MOM
			// mode it exists but is never added to the view.
			if (!inMOMmode())
			{
				toolAndHost.add (hostPanel,	"South");
			}
			borderedMenuAndToolBars.add (toolAndHost, "South");

			this.setLayout(new BorderLayout());
			this.add (borderedMenuAndToolBars, "North");
			// splitterPane cannot be null here because getInstance's result is used on the
			// preceding lines; the check only guards the add.
			if (splitterPane != null)
			{
				this.add (splitterPane.getPane(), "Center");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace (Debug.out);
			errorPrint (new StringBuffer(64).append(
					"CONSTRUCTOR ERROR - ").append(e).toString());
			// Clears anything already added so that a partly assembled view is not left showing.
			this.removeAll();
		}

		Timer.stop("CONSTRUCTOR-MediaMgmtPanel");

		// Configure widgets (menus/buttons) for proper GUI state:
		resetActions();
	} // MediaMgmtPanel CONSTRUCTOR


	/**
	* Invoked by tree or by logic within this class to construct and display
	* the table view(s) (volume table and/or media manager table).
	*/
	private void showTableView (String tableView)
	{
		debugPrint (new StringBuffer(80).append(
			"showTableView(").append(tableView).append(")").toString());

		// See where we're going (MM table, or volume table):
		if (tableView.equals("mom-table") && inMOMmode())
		{
            // MM table:
			setWaitCursor (true);
			// The BorderLayout centre holds one component, so the old table is removed before the
			// new one is added.
			tablePanel.removeAll();
			tablePanel.add (momTable, "Center");
			// Feed MM table the media manager data:
			momTable.display (tree.getMediaManagers());
			resetActions();
			setWaitCursor (false);
		}
		else if (tableView.equals("volume-table"))
		{
			// Volume table:
			setWaitCursor (true);

			// See which Media Manager is selected:
			BitSet whichData = new BitSet(8);
			// The request mask passed to the tree has only bit 2 set; the tree uses it to decide
			// what data for the selected host it must have on hand.
			whichData.set (2);
			MediaManagerInfo media_mgr
				= tree.getSelectedMediaManager (whichData);

			// Returning here leaves currentTableView and the right-hand panel unchanged.
			if (media_mgr == null)
			{
				debugPrint ("showTableView(): ERROR - "
							+ "unable to get selected media manager");
				setWaitCursor (false);
				return;
			}

			// Display volumes table if Expand Robot or Volumes node is
			// selected.  This tells the VolumeTable instance whether/how
			// to filter the volume set.
			Object obj = tree.getSelectedUserObject();
			VolumeFilter filter = null;
			// A filter is used only when the selected tree node's user object is a VolumeHost; any
			// other node, or no node, shows the host's volumes unfiltered.
			if (obj != null && obj instanceof VolumeHost)
			{
				filter = ((VolumeHost)obj).getVolumeFilter();
			}

			// Feed the VolumeTable instance the volume data:
			volumesTable.displayVolumes (media_mgr, filter);
			// The host's error status reason becomes the status text, and a blank reason is shown
			// as spaces by setStatusLabel.
			setStatusLabel (media_mgr.getErrorStatusReason());
			tablePanel.removeAll();
			tablePanel.add (volumeTablePanel, "Center");
			resetActions();

			setWaitCursor (false);
		}
		else
		{
			// An unknown name lands here, and so does "mom-table" in non-MOM mode; for example,
			// showTableView("mom-table") on a non-MOM panel logs this error and keeps
			// currentTableView at "volume-table".
			debugPrint (new StringBuffer(80).append(
						"showTableView(").append (tableView)
						.append("): ERROR - Invalid argument.").toString());
			return;
		}
		// Reached only after one of the two branches has succeeded, so currentTableView always
		// names the view actually shown.
		currentTableView = tableView;
		// Invalidate, validate and repaint make the container lay out and draw the component that
		// was just swapped in.
		tablePanel.invalidate();
		tablePanel.validate();
		tablePanel.repaint();
	}


	/**
	 * Guards against repeated initialization with view_initialized, then queues initialize, the
	 * flag change and resetActions to run later through CommonUtil.invokeLater; until that
	 * runnable runs, actions stay disabled. A call that finds the flag already true returns at
	 * once and skips the window-listener registration below.
	 */
	public void initializeView()
	{
		synchronized (view_initialized)
		{
			debugPrint ("initializeView(): BEGIN");
			if (view_initialized)
			{
				debugPrint("initializeView(): Ignoring 2nd/3rd invocation.");
				return;
			}
			setWaitCursor (true);
			try {
				CommonUtil.invokeLater(
					new Runnable() {
						public void run() {
				MediaMgmtPanel.this.initialize();
				// Set after initialize and before resetActions, so the resetActions on the next
				// line enables actions instead of taking its pre-initialization branch.
				view_initialized = new Boolean(true);
				resetActions();
				setWaitCursor (false);
				debugPrint ("initializeView(): DONE!");
						}});
			} catch (Exception e) {e.printStackTrace(Debug.out);}
		}

		// Add a window listener:
		Window frame = getFrame();
		if (frame != null)
		{
			// Removing first keeps repeated calls from registering this panel twice, which would
			// run windowClosing twice per close.
			frame.removeWindowListener (this);	// for safety's sake
			frame.addWindowListener (this);
		}
	}	// end initializeView()


	/**
	 * Discards cached data so the next initialization reloads everything from the servers;
	 * clearing recognizedHashtable makes every host read as recognized again.
	 */
	public void refreshView()
	{
		debugPrint ("refreshView(): BEGIN");
		view_initialized = new Boolean(false);
		MediaMgmt.emptyAllCaches();
		if (recognizedHashtable != null)
		{
			recognizedHashtable.clear();
		}
		initializeView();
		debugPrint ("refreshView(): DONE!");
	}


	// Implementations of the WindowListener interface:
	public void windowActivated (WindowEvent event) {}
	public void windowDeactivated (WindowEvent event) {}
	public void windowIconified (WindowEvent event) {}
	public void windowDeiconified (WindowEvent event) {}
	public void windowOpened (WindowEvent event) {}
	public void windowClosed (WindowEvent event) {}

	/**
	 * Replaces the displayed data with empty host entries so the tree and table show no stale
	 * content after close: in MOM mode one entry per non-blank server name, otherwise a single
	 * complete entry for MediaMgmtAction.HOST. exit reaches this method by dispatching a
	 * WINDOW_CLOSING event.
	 */
	public void windowClosing (WindowEvent event)
	{
		debugPrint ("Window closing; Clearing data...");

		MediaManagerInfo[] media_managers = null;

		if (inMOMmode())
		{
			// Populate array from MOM server list:
			String[] servers = MOM.getServerList();
			if (servers != null)
			{
				int len = servers.length;
				if (len > 0)
				{
					media_managers = new MediaManagerInfo [len];
					for (int i = 0; i < len; i++)
					{
						// Blank names leave a null slot: servers {"a", " ", "b"} give an array of
						// length 3 whose element 1 is null. A null or empty server list leaves
						// media_managers null.
						if (!isBlank (servers[i]))
						{
							media_managers[i] = new MediaManagerInfo(
														servers[i]);
						}
					}
				}
			}
		}
		else
		{
			// nonMOM:  use template from class MediaMgmtAction
			media_managers = new MediaManagerInfo [1];
			media_managers[0] = new MediaManagerInfo (
										MediaMgmtAction.HOST);
			// Marking the placeholder complete keeps later code from treating it as data still to
			// be fetched.
			media_managers[0].setInfoComplete (true);
		}
		//show empty tree:
		display (media_managers);
	}


	/**
	 * Builds the first display. In MOM mode it lists the MOM servers in the tree and shows the
	 * host table, which showTableView fills from the tree; a null or empty server list shows
	 * nothing. Otherwise it shows an empty entry for the server's host, asks the refresh action to
	 * load that host, then shows the volume table. Exceptions are logged and swallowed, and the
	 * wait cursor is cleared either way.
	 */
	public void initialize()
	{
		setWaitCursor (true);

		try
		{
			if (inMOMmode())
			{
				debugPrint ("initialize(): fill data MOM-mode");
				String[] servers = MOM.getServerList();
				if (servers != null)
				{
					int len = servers.length;
					if (len > 0)
					{
						MediaManagerInfo[] media_managers
							 = new MediaManagerInfo [len];
						for (int i = 0; i < len; i++)
						{
							if (!isBlank (servers[i]))
							{
								media_managers[i] = new MediaManagerInfo(
																servers[i]);
							}
						}
		                tree.display(media_managers);
			            showTableView("mom-table");
					}
				}
			}
			else
			{
				// nonMOM:   go for the selected MM
				debugPrint("initialize(): nonMOM - query for data for MM "
								+ server.getHost());
				MediaManagerInfo[] media_managers = new MediaManagerInfo [1];
				media_managers[0] = new MediaManagerInfo(
													server.getHost());
				media_managers[0].setInfoComplete (true);

                debugPrint("initialize(): loading empty data into tree...");
    		    // Loading an empty entry first lets the tree and volume table appear before
    		    // refreshData fetches the real data.
    		    display(media_managers);

                debugPrint("initialize(): " +
                           "invoking a refreshData() operation...");
				refreshData (server.getHost());

                debugPrint("initialize(): nonMOM - Calling showTableView()...");
				showTableView("volume-table");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace (Debug.out);
		}
		setWaitCursor (false);
	}


	private void queryStartDaemon (String host)
	{
		if (isBlank (host))
		{
			return;
		}

		String message = format (LocalizedConstants.FMTq_ltid_daemon_inactive_Restart_now, host);

		// Display a message:
		if (mediaMgmtAction.displayYesNoMessage (message))
		{
			// Yes - start the ltid daemon on the selected host:
			debugPrint (4, "queryStartDaemon(): Yes, user wants to start the daemon.");
			if (startDaemonAction.startDaemon (host) == 0)
			{
				// Refresh data:
				refreshAction.refreshData (host);
			}
		}
	}


	/**
	* Set the text of the status label.  If <code>text</code> is null or
	* empty, a blank string will be displayed.
	*
	* @param  text  the text string to display in the status label;
	*				a null or empty string will cause the display of
	*				blanks.
	*/
	private void setStatusLabel (String text)
	{
		// Null, empty and whitespace-only text all become three spaces; the same text goes to both
		// the host panel and the volume table.
		debugPrint ("setStatusLabel(): " + " [" + text + "]");
		String label = isBlank(text) ? "   " : text;
		hostPanel.setStatusLabel(label);
		volumesTable.setStatusLabel(label);
	}


	/**
	 * The default cursor is created once on first use. Turning the wait cursor on or off goes
	 * through Util with the enclosing frame, which the casts require to be a CommonFrame.
	 */
	public void setWaitCursor (boolean on)
	{
		if (defaultCursor == null)
		{
			defaultCursor = new Cursor (Cursor.DEFAULT_CURSOR);
		}
		if (on)
		{
			Util.setFrameWaitCursor ((CommonFrame)getFrame());
			return;
		}
		Util.setFrameCursor (defaultCursor, (CommonFrame)getFrame());
	}


	/**
	 * Loads hosts into the tree and then the right-hand view. In MOM mode the host table gets the
	 * whole array. Otherwise only element 0 is used, a null array gives a null host, and the host
	 * panel shows that host's name when there is one. resetActions runs last because the selection
	 * may have changed.
	 */
	public void display (MediaManagerInfo[] media_managers)
	{
		debugPrint ("display(MediaManagers[])");
		tree.display(media_managers);
		if (inMOMmode())
		{
			momTable.display (media_managers);
			showTableView ("mom-table");
		}
		else
		{
			MediaManagerInfo media_mgr = (media_managers == null)
									   ? null : media_managers[0];
			volumesTable.displayVolumes(media_mgr, null);

			showTableView ("volume-table");
			if (hostPanel != null && media_mgr != null)
			{
				hostPanel.setHostname (media_mgr.getHostname());
			}
		}
		resetActions();
	}


	/**
	* Sets the database status of the argument MM host in the tree (and in
	* the MM table if shown), then re-displays the current table view.
	*
	* @param  hostname  name of the Media Manager host
	* @param  code      the database status code
	*/
	public void refreshStatus (String hostname, int code)
	{
		debugPrint ("refreshStatus(" + hostname + ", status=" + code + ")");
		tree.refreshStatus (hostname, code);
		// The host table is updated only when it is the current view; the tree is always updated,
		// and showTableView then redraws whichever view is current.
		if (inMOMmode() && currentTableView.equals("mom-table"))
		{
			// Refresh only if data shown on screen:
			momTable.refreshStatus (hostname, code);
		}
		showTableView (currentTableView);
	}


	/**
	 * Refreshes the tree for one host and then the right-hand view in one of three ways, chosen by
	 * the current view and whether a table row is selected. A null host does nothing. A null
	 * whichData is replaced with a mask that has only bit 1 set, so the tree still receives a
	 * request.
	 */
	public void refreshDisplay (MediaManagerInfo media_mgr, BitSet whichData)
	{
		debugPrint ("refreshDisplay(): " + RefreshAction.toString(whichData)
					+ " MM: " + media_mgr);
		if (media_mgr == null)
			return;
		if (whichData == null)
		{
			debugPrint ("refreshDisplay(): "
						+ "ERROR - null `whichData' BitSet argument; improvising...");
			whichData = new BitSet(8);
			whichData.set(1);
		}

		boolean hostSelected = false;
		// This branch applies only in MOM mode with volume rows selected: the volume table is
		// redrawn directly from the tree's copy of the host, instead of going through
		// showTableView, which would clear the row selection.
		if (currentTableView.equals("volume-table")
			&& inMOMmode()
			&& volumesTable.isRowSelected())
		{

			MediaManagerInfo current_selectedMM
				= volumesTable.getSelectedMediaManager();
			hostSelected = (current_selectedMM != null
						    && current_selectedMM.isSameHost(media_mgr));

			tree.refreshDisplay (media_mgr, whichData);
			// Now refresh the right table:
			MediaManagerInfo temp_mgr = tree.getMediaManager (media_mgr.getHostname(),
														      null);
			volumesTable.displayVolumes(temp_mgr, null);
			resetActions();
		}
		else if (currentTableView.equals("mom-table")
			&& momTable.isRowSelected())
		{

			// With host rows selected, the tree and the host table are updated in place so the
			// selected rows stay selected.
			tree.refreshDisplay (media_mgr, whichData);
			// Now refresh the right table:
			MediaManagerInfo temp_mgr = tree.getMediaManager (media_mgr.getHostname() ,
														      null);
			momTable.refreshDisplay (media_mgr, whichData);
			resetActions();
		}
		else
		{
			tree.refreshDisplay (media_mgr, whichData);
			// This should be sufficient in volume-table view if no (volume) row
			// has been selected and/or if 2 or more volume rows are selected.
			showTableView (currentTableView);
		}
		// Clears the wait cursor that was typically turned on before the refresh started.
		setWaitCursor (false);
	}


	/**
	 * Updates one device host in the tree, then redraws the current table so it matches the tree
	 * node that is still selected.
	 */
	public void refreshDisplay (DeviceHostInfo dev_host)
	{
		debugPrint ("refreshDisplay(DeviceHostInfo): " + dev_host);
		tree.refreshDisplay (dev_host);
		// Just be sure the volume table is in sync with the tree node
		// that is highlighted (after a refresh):
		showTableView (currentTableView);
	}


	/**
	 * A node that finishes loading may be the selected one, so the current view is redrawn to pick
	 * up its new data.
	 */
	public void treeNodeLoaded (TreeEvent event)
	{
		CommonTreeNode node = event.getNode();
		debugPrint ("treeNodeLoaded(): " + " " + node);
		showTableView (currentTableView);
	}


	/**
	 * Opens the change action for double-clicked volume pools, drives and robotic devices. Other
	 * DeviceInfo nodes open it only when the external attributes of their device host allow remote
	 * hosts. Nodes with no user object, dimmed tree objects and any other types are ignored.
	 */
	public void treeNodeDoubleClicked (TreeEvent event)
	{
		CommonTreeNode node = event.getNode();
		debugPrint ("treeNodeDoubleClicked(): " + " " + node);
		if (node == null)
			return;

		// Bring up the Change dialog if a robot, drive or pool is double-clicked:
		Object obj = node.getUserObject();
		if (obj == null)
		{
			return;
		}
		if (obj instanceof TreeObject)
		{
			TreeObject treeObject = (TreeObject) obj;
			if (treeObject.isDimmed())
				return;
		}

		// Check for drive/pool:
		if (obj instanceof VolumePoolInfo ||
			obj instanceof TapeDriveInfo)
		{
			// This is a drive or pool:
			changeAction.actionPerformed (new ActionEvent(this, 0, ""));
		}
		else
		{
			// Might be a robot or another device:
			if (obj instanceof DeviceInfo)
			{
				DeviceInfo device_node = (DeviceInfo) obj;
				if (device_node.isRobotic())
				{
					changeAction.actionPerformed (new ActionEvent(this, 0, ""));
					return;
				}

				// Other devices: change only if remote hosts are allowed
				String host = device_node.getDeviceHostname ();
				// Defaults are kept when the cache has no entry for the host, so in that case the
				// decision rests on the default allowRemoteHosts value.
				ExternalAttributes extAttrs = ExternalAttributes.getDefaults();
				try
				{
					extAttrs = OVMedia.getExternalAttributes (host);
				}
				catch (EmptyCacheException e)
				{
					debugPrint ("treeNodeDoubleClicked(): WARNING - "
						+ "unable to get external attributes for host " + host);
				}
				boolean enablement =  extAttrs.allowRemoteHosts;
				if (enablement)
				{
					// Every path builds the same ActionEvent with this panel as source, id 0 and
					// an empty command, so the change action has to work out what to change from
					// the panel's current selection.
					changeAction.actionPerformed (new ActionEvent(this, 0, ""));
				}
			}
		}
	} // --> treeNodeDoubleClicked()



	/**
	* Note that this method will also be invoked when the currently selected
	* node is loaded.
	* <p>
	* @param  event   the tree event that generated this notification
	*/
	public void treeNodeSelected (TreeEvent event)
	{
		// Handle null node here:
		if (event.getNode() == null)
	{
		debugPrint ("treeNodeSelected(): WARNING - TreeEvent has null node.");
		return;
	}

		setWaitCursor (true);
		debugPrint (4, "treeNodeSelected(): " + event + " UserObject="
					+ event.getNode().getUserObject());

		// Choose the table view by node type:
		Object obj;
		// Node-type codes come from GenericTree; type 14 selects the host table, the listed codes
		// select the volume table, and all others leave the right-hand view unchanged.
		switch (GenericTree.getNodeType (event.getNode()))
		{
			case 14:
				// Show the MM table (MOM mode only):
				if (inMOMmode())
				{
					// Clearing the host-table selection first makes getSelectedObjects return the
					// tree node instead of stale table rows.
					momTable.clearSelection();
					showTableView ("mom-table");
				}
				break;

			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 13:
				obj = event.getNode().getUserObject();
				if (obj != null && obj instanceof VolumeHost)
				{
					// A VolumeHost without a media manager would leave showTableView without data,
					// so the view is left as it is.
					if (((VolumeHost)obj).getMediaManager() == null)
				{
					debugPrint(
						"treeNodeSelected(): ERROR - this node type should have "
						+ "an associated MediaManager, but it does not.");
					setWaitCursor (false);
					return;
				}
				}
				volumesTable.clearSelection();
				showTableView("volume-table");
				break;

			default:
				// Other node types: clear both table selections.
				debugPrint ("treeNodeSelected(): `"
							+ ((event.getNode() != null)
							   ? event.getNode().getText() : "")
							+ "'  NO ACTION TAKEN...???? "
							+ "SHOULD I CHANGE TABLE CONTENTS?");

				// Clearing both table selections makes the selected tree node the object that
				// resetActions and the actions work on.
				volumesTable.clearSelection();
				momTable.clearSelection();
		}
		resetActions();
		setWaitCursor (false);
	}


	/**
	* Make sure that menubar and toolbar items are properly configured.
	*/
	public void resetActions()
	{
		// Recomputes the enablement of every action from the selected host and selected objects,
		// in stages: before initialization, for hosts whose isBackupExec() is true, with nothing
		// selected, and finally by the type of the first selected object. Every return path clears
		// the wait cursor turned on here.
		setWaitCursor (true);

		if (!view_initialized)
		{
			// If the view has not been fully initialized, all actions
			// (menus/buttons) are disabled.
			debugPrint("resetActions(): "
				+ "Invoked during pre-initialization phase; "
				+ "all actions (menus/buttons) will be disabled.");
			moveAction.setEnabled (false);
			deleteAction.setEnabled (false);
			deleteVolumeAction.setEnabled (false);
			changeVolumeGroupAction.setEnabled (false);
			moveVolumeGroupAction.setEnabled (false);
			changeRobotAction.setEnabled (false);
			changeAction.setEnabled (false);
			newDriveAction.setEnabled (false);
			addDeviceHostAction.setEnabled (false);
			newRobotAction.setEnabled (false);
			robotInventoryAction.setEnabled (false);
			refreshAction.setEnabled (false);
			newDriveAction.setEnabled (false);
			newVolumeAction.setEnabled (false);
			newVolumePoolAction.setEnabled (false);
			configMHDriveAction.setEnabled (false);
			newMHDriveAction.setEnabled (false);
			rescanBarcodesAction.setEnabled (false);
			mmcrawlerAction.setEnabled(false);
			deviceWizardAction.setEnabled(false);
			ejectAction.setEnabled(false);

			setWaitCursor(false);
			return;
		}

		// The no-argument form passes a null data mask, so this lookup never asks the tree to
		// fetch more data.
		MediaManagerInfo cur_host = getSelectedMediaManager();

		// Special case for Backup Exec servers:
		if (cur_host != null &&
			!inMOMmode() &&
			cur_host.isBackupExec())
		{
			debugPrint("resetActions(): Backup Exec server - "
						+ "disable all NBU-options");

			moveAction.setEnabled (false);
			deleteAction.setEnabled (false);
			deleteVolumeAction.setEnabled (false);
			changeVolumeGroupAction.setEnabled (false);
			moveVolumeGroupAction.setEnabled (false);
			changeRobotAction.setEnabled (false);
			changeAction.setEnabled (false);
			newDriveAction.setEnabled (false);
			addDeviceHostAction.setEnabled (false);
			newRobotAction.setEnabled (false);
			robotInventoryAction.setEnabled (false);
			refreshAction.setEnabled (true);
			newDriveAction.setEnabled (false);
			newVolumeAction.setEnabled (false);
			newVolumePoolAction.setEnabled (false);
			configMHDriveAction.setEnabled (false);
			mmcrawlerAction.setEnabled (false);
			newMHDriveAction.setEnabled (false);
			rescanBarcodesAction.setEnabled (false);
			deviceWizardAction.setEnabled(false);
			ejectAction.setEnabled(false);

			setWaitCursor (false);
			return;
		}
		else if (cur_host != null &&
				 inMOMmode() &&
				 cur_host.isBackupExec())
		{
			debugPrint ("resetActions(): Backup Exec server "
						+ "- disable NBU-options");

			moveAction.setEnabled (false);
			deleteAction.setEnabled (false);
			deleteVolumeAction.setEnabled (false);
			changeVolumeGroupAction.setEnabled (false);
			moveVolumeGroupAction.setEnabled (false);
			changeRobotAction.setEnabled (false);
			changeAction.setEnabled (false);
			newDriveAction.setEnabled (false);
			addDeviceHostAction.setEnabled (false);
			newRobotAction.setEnabled (false);
			robotInventoryAction.setEnabled (false);
			refreshAction.setEnabled (cur_host.isRecognized());
			newDriveAction.setEnabled (false);
			newVolumeAction.setEnabled (false);
			newVolumePoolAction.setEnabled (false);
			configMHDriveAction.setEnabled (false);
			mmcrawlerAction.setEnabled (false);
			newMHDriveAction.setEnabled (false);
			rescanBarcodesAction.setEnabled (false);

			boolean enable = cur_host.isRecognized();
			ignoreHostAction.setEnabled (enable);
			recognizeHostAction.setEnabled (!enable);

			deviceWizardAction.setEnabled(false);
			ejectAction.setEnabled(false);

			setWaitCursor (false);
			return;
		}

		// External attributes of the selected MM host:
		ExternalAttributes extAttrs = ExternalAttributes.getDefaults();

		// Host-specific external attributes are looked up only for a host with status -80; in
		// every other case, and on a cache miss, the defaults apply.
		if (cur_host != null &&
			   cur_host.getStatus() == -80)
		{
			try
			{
				extAttrs = OVMedia.getExternalAttributes (
															cur_host.getHostname());

			}
			catch (EmptyCacheException e)
			{
				debugPrint ("resetActions(): WARNING - "
							+ "unable to get external attributes for host "
							+ cur_host.getHostname());
			}
		}

		boolean enablement = false;

		String host = null;
		if (cur_host != null)
		{
			host = cur_host.getHostname();
			// The two multihosted-drive actions and the analyze action need status -80 plus either
			// a drive-sharing license or allowRemoteHosts; no later branch changes these three.
			enablement =
					   cur_host.getStatus() == -80 &&
					   (MediaMgmt.hasDriveSharingLicense(host) ||
					    extAttrs.allowRemoteHosts);
		}

		configMHDriveAction.setEnabled (enablement);

		newMHDriveAction.setEnabled (enablement);

		mmcrawlerAction.setEnabled (enablement);

		Object[] objects = getSelectedObjects();
		// An empty selection, or a null first element, disables every action that works on a
		// selected object and leaves only the host-level actions to decide below.
		if (objects == null || objects.length < 1 || objects[0] == null)
		{
			debugPrint("resetActions(): <no object selected>");

			moveAction.setEnabled (false);
			deleteAction.setEnabled (false);
			deleteVolumeAction.setEnabled (false);
			changeVolumeGroupAction.setEnabled (false);
			moveVolumeGroupAction.setEnabled (false);
			changeRobotAction.setEnabled (false);
			changeAction.setEnabled (false);
			newDriveAction.setEnabled (false);
			ejectAction.setEnabled(false);
			rescanBarcodesAction.setEnabled (false);

			// Refresh is allowed for a nonMOM, non-Backup-Exec host;
			// the other actions also need a successful status:
			boolean refreshable = (cur_host != null) && !inMOMmode() && !cur_host.isBackupExec();
			// refreshable already excludes MOM mode, so in MOM mode with nothing selected both
			// refresh and every "new" action end up disabled. In non-MOM mode, a host with status
			// other than -80 can still be refreshed but nothing else is enabled.
			enablement = refreshable && cur_host.getStatus() == -80;

			boolean require_mmhost_version =
				(cur_host != null && enablement && cur_host.getStatus() == -80 );
			boolean	ok_mm_version_is_ok = false;

			if (require_mmhost_version) {
				try
				{
					// The version test passes at once when the MOM server info has status code 0,
					// release 330000 or higher and allowRemoteHosts is false; otherwise it falls
					// back to OVMedia's release number for the host. A cache miss leaves it false,
					// which keeps the device wizard disabled.
					MOMServerInfo momServerInfo = MediaMgmt.getMOMServerInfo (cur_host.getHostname());
					if ((momServerInfo != null) &&
						(momServerInfo.m_statusCode == 0) &&
						(momServerInfo.m_releaseNum >= 330000) &&
						(!extAttrs.allowRemoteHosts))
						ok_mm_version_is_ok = true;
					else
						ok_mm_version_is_ok = (OVMedia.getReleaseNumber(host)
						 							>= 330000);
				}
				catch (EmptyCacheException e1)
				{
					// Report to console, and force menuitem disabled
					debugPrint("resetActions(): Unable to determine version of current mm host");
				}
			} // endif

			refreshAction.setEnabled (refreshable);
			// Adding a device host additionally needs allowRemoteHosts, so it can be off while the
			// other "new" actions are on.
			addDeviceHostAction.setEnabled (enablement && extAttrs.allowRemoteHosts);
			newRobotAction.setEnabled (enablement);
			robotInventoryAction.setEnabled (enablement);
			newDriveAction.setEnabled (enablement);
			newVolumeAction.setEnabled (enablement);
			newVolumePoolAction.setEnabled (enablement);
			deviceWizardAction.setEnabled (enablement && ok_mm_version_is_ok);

			setWaitCursor (false);
			return;
		}

		// Only the first selected object decides the type flags below; with several volume rows
		// selected, the first one stands for the whole selection.
		Object object = objects[0];
		debugPrint ("resetActions(): Selected Object: "
					+ ((object instanceof TreeObject)
					   ? ((TreeObject)object).getObjectType()
					   : "<unknown-type>")
					+ ": " + object);

		MediaManagerInfo cur_media_mgr = getSelectedMediaManager();

		// Dimmed objects enable nothing; `enablement' holds the dimmed state:
		enablement = false;
		// enablement is reused here to hold the dimmed state of the selected object, and every
		// type flag below is ANDed with its negation, so a dimmed object enables no
		// object-specific action.
		if (object instanceof TableObject)
			enablement = ((TableObject)object).isDimmed();
		else if (object instanceof TreeObject)
			enablement = ((TreeObject)object).isDimmed();
		boolean isMOMObject = isMOMObject(object);

		boolean isVolume = (object instanceof VolumeInfo) && !enablement;
		boolean isVolumeGroup = (object instanceof VolumeGroupInfo) && !enablement;
		boolean isDrive = (object instanceof TapeDriveInfo) && !enablement;
		boolean isDeviceInfo = (object instanceof DeviceInfo) && !enablement;
		// A robot is a non-dimmed DeviceInfo whose isRobotic() is true; non-robotic devices count
		// only as isDeviceInfo.
		boolean isRobot = isDeviceInfo && ((DeviceInfo)object).isRobotic();
		boolean isVolumePool = (object instanceof VolumePoolInfo) && !enablement;
		boolean isGroup = (object instanceof VolumeGroupInfo) && !enablement;
		boolean isDeviceHost = (object instanceof DeviceHostInfo) && !enablement;
		boolean recognizedMMSelected = false;
		boolean unrecognizedMMSelected = false;
		boolean singleMMSelected = false;

		// Set if a selected recognized host has a successful status:
		boolean allow_refreshes = false;
		int cntMMSelected = 0;
		// Scans every selected object, skipping nulls, and counts host entries; one recognized
		// host with status -80 is enough to set allow_refreshes, and one unrecognized host sets
		// unrecognizedMMSelected.
		for (int i = 0; i < objects.length; i++)
		{
			if (objects[i] == null)
				continue;

			if (objects[i] instanceof MediaManagerInfo)
			{
				cntMMSelected += 1;
				MediaManagerInfo theMM = (MediaManagerInfo)objects[i];
				if (theMM.isRecognized())
				{
					recognizedMMSelected = true;
					if (theMM.getStatus() == -80)
					{
						allow_refreshes = true;
					}
				}
				else
				{
					unrecognizedMMSelected = true;
				}
			}
		} // endfor-loop

		// In MOM mode counts the tree's hosts that are recognized and whose status is not -81;
		// refresh in the host context needs at least one.
		int cntRefreshableMasters = 0;
		if (inMOMmode())
		{
			MediaManagerInfo[] allMasters = tree.getMediaManagers();
			if (allMasters != null && allMasters.length > 0)
			{
				for (int i = 0; i < allMasters.length; i++)
				{
					if (allMasters[i] != null)
					{
						if (allMasters[i].isRecognized() &&
							(allMasters[i].getStatus() != -81))
						{
							cntRefreshableMasters += 1;
						}
					}
				}
			}
		}

		// For example, one recognized host row with status -80 selected in the host table gives
		// true, but two host rows give false even if both qualify.
		singleMMSelected = (cntMMSelected == 1)
						   && cur_media_mgr != null
						   && cur_media_mgr.isRecognized()
						   && (cur_media_mgr.getStatus() == -80);

		StringBuffer msg = new StringBuffer(300);
		msg.append (
			"resetActions(): nRefreshableMasters=");
		msg.append (cntRefreshableMasters);
		msg.append (" recognizedMMsSelected? ");
		msg.append (recognizedMMSelected);
		msg.append (" SingleMMSelected? ");
		msg.append (singleMMSelected);
		msg.append ("  #MMSelected=");
		msg.append (cntMMSelected);
		msg.append ("  SELECTED OBJECTS: ");
		msg.append ("  DeviceHost? ");
		msg.append (isDeviceHost);
		msg.append ("  Volume? ");
		msg.append (isVolume);
		msg.append ("  VolumeGroup? ");
		msg.append (isVolumeGroup);
		msg.append ("  Robot? ");
		msg.append (isRobot);
		msg.append ("  Drive? ");
		msg.append (isDrive);
		msg.append ("  Pool? ");
		msg.append (isVolumePool);
		msg.append ("  Group? ");
		msg.append (isGroup);

		debugPrint (msg.toString());

		// New Volume/Pool/Robot/Drive need a recognized MM host with a
		// successful status:
		boolean should_enable = allow_refreshes
								|| cur_media_mgr != null
								   && cur_media_mgr.isRecognized()
								   && cur_media_mgr.getStatus() == -80;

		// In the expression above, && binds tighter than ||, so should_enable is allow_refreshes
		// alone, or else a non-null, recognized current host with status -80.
		newVolumeAction.setEnabled(should_enable);
		newVolumePoolAction.setEnabled(should_enable);
		newRobotAction.setEnabled(should_enable);
		newDriveAction.setEnabled(should_enable);

		boolean mm_version_ok = false;
		if (should_enable && cur_media_mgr != null)
		{
			try
			{
				// The device wizard needs a sufficiently recent MM server release:
				MOMServerInfo momServerInfo = MediaMgmt.getMOMServerInfo (host);
				// The same two-step version test as in the no-selection branch, applied to the
				// host name read from cur_host earlier.
				if ((momServerInfo != null) &&
					(momServerInfo.m_statusCode == 0) &&
					(momServerInfo.m_releaseNum >= 330000) &&
					(!extAttrs.allowRemoteHosts))
					mm_version_ok = true;
				else
					mm_version_ok = (OVMedia.getReleaseNumber(host) >= 330000);
			}
			catch (EmptyCacheException e1)
			{
				// Report to console, and force menuitem disabled
				debugPrint ("resetActions(): Unable to determine version of current mm host");
			}
		}

		deviceWizardAction.setEnabled (should_enable && mm_version_ok);

		// robotInventoryAction is also enabled for Robot selection:
		addDeviceHostAction.setEnabled ((singleMMSelected || !inMOMmode())
										&& extAttrs.allowRemoteHosts);
		// Inventory is allowed for a single qualifying host, a selected robot, or any selection in
		// non-MOM mode.
		robotInventoryAction.setEnabled (singleMMSelected || isRobot || !inMOMmode());
		// Moving, changing a volume's group and rescanning barcodes all need a non-dimmed volume
		// as the first selected object.
		moveAction.setEnabled (isVolume);
		changeVolumeGroupAction.setEnabled (isVolume);
		moveVolumeGroupAction.setEnabled (isVolumeGroup);
		rescanBarcodesAction.setEnabled (isVolume);
		// A plain device qualifies for change only when remote hosts are allowed, matching the
		// double-click rule in treeNodeDoubleClicked.
		changeAction.setEnabled (isVolume
								|| isDrive
								|| isRobot
								|| isVolumePool
								|| (isDeviceInfo && extAttrs.allowRemoteHosts)
								);

		deleteVolumeAction.setEnabled (isVolume);

		// Not all robots allow eject.
		if (isVolume)
	{
			VolumeInfo vInfo = (VolumeInfo)object;
			// Eject is enabled only when the first selected volume's robot type is "tld" or "tl8",
			// compared ignoring case; a null or empty robot type disables it.
			if (vInfo.robotType != null && !vInfo.robotType.equalsIgnoreCase("")) {
				if (vInfo.robotType.equalsIgnoreCase("tld") || vInfo.robotType.equalsIgnoreCase("tl8"))
					ejectAction.setEnabled(true);
				else
					ejectAction.setEnabled(false);
			} else {
				ejectAction.setEnabled(false);
			}
	}
		else
			ejectAction.setEnabled(false);

		// Delete covers volumes, drives, robots, pools and volume groups, plus device hosts when
		// remote hosts are allowed; the volume-table popup uses the separate delete-volume action,
		// which needs a volume.
		deleteAction.setEnabled (isVolume
								|| isDrive
								|| isRobot
								|| isVolumePool
								|| isGroup
								|| (isDeviceHost && extAttrs.allowRemoteHosts));

		// Both can be enabled at once when the selection mixes recognized and unrecognized hosts.
		ignoreHostAction.setEnabled (recognizedMMSelected);
		recognizeHostAction.setEnabled (unrecognizedMMSelected);

		refreshAction.setEnabled((isMOMObject && cntRefreshableMasters > 0)
						|| recognizedMMSelected
						|| isDeviceHost
						// Always permit refresh in nonMOM mode
						|| !inMOMmode());

		setWaitCursor (false);
		debugPrint("resetActions(): DONE");
		return;
	} // resetActions()



	// Accessor methods:
	public ServerRequest getServer()
	{
		return server;
	}


	/** Used to identify the tree-item/table-row where MOM features apply. */
	private boolean isMOMObject(Object obj)
	{
		// Returns true only for the String "MOM-object" as a selected user object; anything else,
		// including null, is false.
		if (obj == null)
		{
			return false;
		}
		if (obj instanceof String && ((String)obj).equals("MOM-object"))
		{
			return true;
		}
		return false;
	}


	/**
	* Select the most appropriate of the selected objects for the current
	* context; the returned value will be either volume table rows,
	* media manager table rows, or a tree node.  Return null if nothing
	* is selected; see implementation for details.
	*
	* @return	an array of VolumeInfo, of MediaManagerInfo, or holding
	*			the user object of the selected tree node; or null
	*/
	public Object[] getSelectedObjects()
	{
		// Chooses one source, in this order: selected volume rows when the volume table is shown,
		// selected host rows when the host table is shown, then the selected tree node wrapped in
		// a one-element array, else null. For example, with the volume table shown, two volume
		// rows selected and a tree node selected, it returns the two volumes and only logs the
		// conflict.
		VolumeInfo[] volumes = volumesTable.getSelectedVolumes();
		MediaManagerInfo[] media_mgrs = momTable.getSelectedMediaManagers();
		int volume_row_cnt = (volumes == null)
							 ? 0 : volumes.length;
		int media_mgr_row_cnt = (media_mgrs == null)
								? 0 : media_mgrs.length;

		Object tree_selected = tree.getSelectedUserObject();

		boolean volume_table_viewed = currentTableView.equals ("volume-table");

		// Are both a table row and a tree node selected?  If they are,
		// return only one type... choose by current volume table view.
		if (tree_selected != null
			&& ((volume_table_viewed == false && media_mgr_row_cnt > 0)
				|| (volume_table_viewed == true && volume_row_cnt > 0)))
		{
			debugPrint("getSelectedObjects(): "
						+ "WARNING - both tree node and table row(s) are selected.");
			debugPrint("currentTableView: "
						+ ((volume_table_viewed)
						   ? "VOLUME-table"
						   : "MediaMgrs table"));
			debugPrint("Selected Tree Node: "
						+ ((tree_selected == null) ? "NULL" : tree_selected));
			if (volume_table_viewed)
			{
				debugPrint ("Selected Volume table object(s): "
							+ volume_row_cnt);
				for (int i = 0; i < volume_row_cnt; i++)
				{
					debugPrint ("\t Volume: "
								+ ((volumes[i] == null)
								   ? "NULL" : volumes[i].mediaID));
				}
			}
			else
			{
				debugPrint ("Selected Media Manager table object(s): "
							+ media_mgr_row_cnt);
				for (int i = 0; i < media_mgr_row_cnt; i++)
				{
					debugPrint ("\t Media Manager: "
								+ ((media_mgrs[i] == null)
								   ? "NULL" : media_mgrs[i].getHostname()));
				}
			}
		}

		if (volume_table_viewed && volume_row_cnt > 0)
		{
			// Volume table view, and 1 or more volumes are selected:
			debugPrint("getSelectedObjects(): "
					   + "Returning volume(s) from table.");
			return volumes;
		}
		if (!volume_table_viewed && media_mgr_row_cnt > 0)
		{
			// MM table viewed, and 1 or more media managers are selected:
			debugPrint("getSelectedObjects(): "
					   + "Returning media manager(s) from MoM table.");
			return media_mgrs;
		}
		else if (tree_selected != null)
		{
			// No table row selected:  use the tree instead:
			Object[] returnArray = new Object[1];
			returnArray[0] = tree_selected;
			debugPrint("getSelectedObjects(): "
					   + "Returning selected tree node.");
			return returnArray;
		}

		debugPrint("getSelectedObjects(): Returning null.");
		return null;
	}	// getSelectedObjects



	// PRIVATE PARTS:


	private Component createToolBar()
	{
		// Sets the field to the toolbar and returns a wrapper panel holding it; on failure the
		// wrapper is returned without a toolbar. In MOM mode the append-host tool comes first,
		// followed by a spacer.
		toolbar = null;
		Container buttonPane = new CommonPanel();
		buttonPane.setLayout(new BorderLayout());
		try
		{
			toolbar = new CommonToolBar();

			if (inMOMmode())
			{
				toolbar.addTool(createTool("append-host",
										   LocalizedConstants.TT_Append_Media_Manager,
										   LocalizedConstants.URL_GFs_append_mm,
										   LocalizedConstants.URL_GFl_append_mm));
				toolbar.addSpacer();
			}

			toolbar.addTool(createTool("new-volume",
									   LocalizedConstants.TT_NEW_VOLUME,
									   LocalizedConstants.URL_GFs_new_volume,
									   LocalizedConstants.URL_GFl_new_volume));

			toolbar.addTool(createTool("delete",
									   LocalizedConstants.TT_Delete_the_selected_items,
									   vrts.nbu.LocalizedConstants.URL_Gs_Delete,
									   vrts.nbu.LocalizedConstants.URL_Gl_Delete));

			toolbar.addTool(createTool("move",
									   LocalizedConstants.TT_Move_volumes,
									   LocalizedConstants.URL_GFs_move_volume,
									   LocalizedConstants.URL_GFl_move_volume));

			toolbar.addTool(createTool("change",
									   LocalizedConstants.TT_Change_the_selected_items,
									   vrts.nbu.LocalizedConstants.URL_Gs_Change,
									   vrts.nbu.LocalizedConstants.URL_Gl_Change));

			toolbar.addTool(createTool("device-config-wizard",
									   LocalizedConstants.TT_Device_Configuration_Wizard,
									   LocalizedConstants.URL_GFs_device_wizard,
									   LocalizedConstants.URL_GFl_device_wizard));
										
			toolbar.addTool(createTool("config-mh-drive",
									   LocalizedConstants.TT_Configure_Multihosted_Drive,
									   LocalizedConstants.URL_GFs_mhdrive,
									   LocalizedConstants.URL_GFl_mhdrive));

			toolbar.addSpacer();

			toolbar.addTool(createTool("refresh",
									   LocalizedConstants.TT_REFRESH,
									   vrts.nbu.LocalizedConstants.URL_Gs_Refresh,
									   vrts.nbu.LocalizedConstants.URL_Gl_Refresh));

			toolbar.addSpacer();
			toolbar.addTool(createTool("help",
									   vrts.LocalizedConstants.TT_Help,
									   vrts.nbu.LocalizedConstants.URL_Gs_Help,
									   vrts.nbu.LocalizedConstants.URL_Gl_Help));

			buttonPane.add(toolbar, "Center");
		}
		catch (Exception e)
		{
			e.printStackTrace (Debug.out);
			errorPrint ("createToolBar() "
						+ "ERROR - Unable to create toolbar.");
		}

		return buttonPane;
	}


	/**
	 * Builds three buttons for one command key, at small, medium and large sizes, that
	 * CommonToolBarTool switches between according to the tool-size preference. With an action
	 * object the buttons are ActionImageButtons bound to it; otherwise they report to this panel,
	 * whose actionPerformed reads the name set here to find the command. Returns null if creation
	 * fails.
	 */
	private CommonToolBarTool createTool (String cmdKey, String toolTip,
										  URL ibSmall, URL ibLarge)
	{
		String iconDir = null;

		CommonToolBarTool tool = null;
		CommonImageButton small = null;
		CommonImageButton large = null;
		CommonImageButton medium = null;

		MediaMgmtAction action
				= getActionObject (cmdKey);

		try
		{
			if (action != null)
			{
				small = new ActionImageButton (
							ibSmall, iconDir, action);
			}
			else
			{
				small = new CommonImageButton (
							ibSmall, iconDir);
				small.addActionListener (this);
			}
			// Small buttons hide their text and use 1-pixel padding; medium and large use the
			// wider insets set below.
			small.setPadding (new Insets (1, 1, 1, 1));
			small.setTextVisible (false);
			small.setToolTipText (toolTip);
			small.setName (cmdKey);

			if (action != null)
			{
				medium = new ActionImageButton (
							ibLarge, iconDir, action);
			}
			else
			{
				medium = new CommonImageButton (
							ibLarge, iconDir);
				medium.addActionListener (this);
			}
			medium.setPadding (new Insets (2, 4, 2, 4));
			medium.setToolTipText (toolTip);
			medium.setName (cmdKey);

			if (action != null)
			{
				large = new ActionImageButton (
							ibLarge, iconDir, action);
			}
			else
			{
				large = new CommonImageButton (
							ibLarge, iconDir);
				large.addActionListener (this);
			}
			large.setPadding (new Insets (4, 5, 4, 5));
			large.setToolTipText (toolTip);
			large.setName (cmdKey);

			tool = new CommonToolBarTool (small, medium, large);
		}
		catch (Exception e)
		{
			e.printStackTrace (Debug.out);
			debugPrint("createTool() - ERROR - "
						+ "Unable to create Tool for key=" + cmdKey);
		}
		return tool;
	}


	private void pause (long millisecs)
	{
		try
		{
			Thread thread = Thread.currentThread();
			if (thread == null)
			{
				return;
			}
			Thread.sleep (millisecs);

			debugPrint ("Pausing " + millisecs + " milliseconds "
						+  "in thread `" + thread.getName() + "'");

			return;
		}
		catch (InterruptedException ie)
		{
			ie.printStackTrace (Debug.out);
			return;
		}
	} // pause

	/**
	* Construct and return a popup menu for the tree or for one of the tables.
	* Menu items are chosen by the component for which the popup is to be used.
	*
	* @param   name  identifies component for which the popup applies
	*/
	private CommonPopupMenu createPopupMenu (String name)
	{
		// Returns an empty menu for an unknown name. Items whose key has no action object, such as
		// "start-restart-daemon", are routed to this panel's actionPerformed and then to doAction.
		CommonPopupMenu menu = new CommonPopupMenu();

		if (name.equals ("tree"))
		{
			CommonMenu submenu = new CommonMenu (vrts.LocalizedConstants.MN_New);
			submenu.add (createMenuItem ("new-volume", LocalizedConstants.MNe_Volumes, LocalizedConstants.URL_GFs_new_volume));
			submenu.add (createMenuItem ("new-volume-pool", LocalizedConstants.MNe_Volume_Pool, LocalizedConstants.URL_GFs_new_volume_pool));
			submenu.addSeparator();
			submenu.add (createMenuItem ("new-robot", LocalizedConstants.MNe_Robot, LocalizedConstants.URL_GFs_new_robot));
			submenu.add (createMenuItem ("new-drive", LocalizedConstants.MNe_Drive, LocalizedConstants.URL_GFs_new_drive));
			submenu.add (createMenuItem ("new-mh-drive", LocalizedConstants.MNe_Multihosted_Drive, LocalizedConstants.URL_GFs_new_mhdrive));

			menu.add (submenu);
			menu.add (createMenuItem ("change", vrts.LocalizedConstants.MNe_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change));
			menu.add (createMenuItem ("delete", vrts.LocalizedConstants.MNe_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete));
			menu.addSeparator();
			menu.add (createMenuItem ("move-volume-group", LocalizedConstants.MNe_Move_Volume_Group, LocalizedConstants.URL_GFs_move_volume_group));
			menu.add (createMenuItem ("config-mh-drive", LocalizedConstants.MNe_Configure_Multihosted_Drive, LocalizedConstants.URL_GFs_mhdrive));
			menu.add (createMenuItem ("device-config-wizard", LocalizedConstants.MNe_Device_Configuration_Wizard, LocalizedConstants.URL_GFs_device_wizard));
			menu.add (createMenuItem ("analyze-config", MMLocalizedConstants.MNe_Analyze_Configuration, MMLocalizedConstants.URL_GFs_mmcrawler));
			menu.addSeparator();
			menu.add (createMenuItem ("inventory-robot", LocalizedConstants.MNe_Inventory_Robot, LocalizedConstants.URL_GFs_robot_inventory));
			menu.add (createMenuItem ("add-device-host", LocalizedConstants.MNe_Include_New_Device_Host, LocalizedConstants.URL_GFs_add_device_host));
			menu.add (createMenuItem ("start-restart-daemon", LocalizedConstants.MNe_Start_Stop_Media_Manager_Device_Daemon, null));

			// The host ignore, recognize and append items are added to the tree popup only in MOM
			// mode; the host-table popup always has them because that table is shown only in MOM
			// mode.
			if (inMOMmode())
			{
				menu.addSeparator();
				menu.add (createMenuItem ("ignore-host", LocalizedConstants.MN_Ignore_Hosts, null));
				menu.add (createMenuItem ("recognize-host", LocalizedConstants.MN_Recognize_Hosts, null));
				menu.add (createMenuItem ("append-host", LocalizedConstants.MNe_Append_Media_Manager, LocalizedConstants.URL_GFs_append_mm));
			}

			menu.addSeparator();
			menu.add (createMenuItem ("refresh", vrts.LocalizedConstants.MN_Refresh, vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
		}
		else if (name.equals ("mom-table"))
		{
			menu.add (createMenuItem ("ignore-host", LocalizedConstants.MN_Ignore_Hosts, null));
			menu.add (createMenuItem ("recognize-host", LocalizedConstants.MN_Recognize_Hosts, null));

			menu.addSeparator();
			menu.add (createMenuItem ("refresh", vrts.LocalizedConstants.MN_Refresh, vrts.nbu.LocalizedConstants.URL_Gs_Refresh));

			menu.addSeparator();
			menu.add (createMenuItem ("append-host", LocalizedConstants.MNe_Append_Media_Manager, LocalizedConstants.URL_GFs_append_mm));
		}
		else if (name.equals ("volume-table"))
		{
			menu.add (createMenuItem ("new-volume", LocalizedConstants.MNe_Add_New_Volumes, LocalizedConstants.URL_GFs_new_volume));
			menu.add (createMenuItem ("change", vrts.LocalizedConstants.MNe_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change));
			menu.add (createMenuItem ("move", vrts.LocalizedConstants.MNe_Move, LocalizedConstants.URL_GFs_move_volume));
			menu.add (createMenuItem ("delete-volume", vrts.LocalizedConstants.MNe_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete));
			menu.add (createMenuItem ("change-volume-group", LocalizedConstants.MNe_Change_Volume_Group, LocalizedConstants.URL_GFs_change_volume_group));
			menu.add (createMenuItem ("rescan-update-barcodes", LocalizedConstants.MNe_Rescan_Update_Barcodes, LocalizedConstants.URL_GFs_rescan_update_barcodes));
			menu.add (createMenuItem ("eject", LocalizedConstants.MN_Eject_Volume_From_Robot, null));
			menu.addSeparator();
			// The checkbox reports through createMenuCheckbox's item listener to doCheckboxAction,
			// not through actionPerformed.
			menu.addCheckbox (createMenuCheckbox (menu, "show-all-volume-columns", vrts.LocalizedConstants.MN_Show_All_Columns));
		}

		return menu;
	} // --> createPopupMenu ()




	/**
	 * The File menu offers append-host in MOM mode and change-host otherwise. Keys such as "exit",
	 * "preferences", "change-host", "help-topics" and "about-mm" have no action object, so their
	 * clicks reach doAction.
	 */
	private CommonMenuBar createMenuBar()
	{
		menubar = new CommonMenuBar();

		// FILE MENU:
		CommonMenu fileMenu = new CommonMenu(
							vrts.LocalizedConstants.MN_File);

		if (inMOMmode())
		{
			fileMenu.add (createMenuItem ("append-host", LocalizedConstants.MNe_Append_Media_Manager, LocalizedConstants.URL_GFs_append_mm));
		}
		else
		{
			fileMenu.add(createMenuItem (
						"change-host", LocalizedConstants.MNe_Change_Media_Manager_Host, LocalizedConstants.URL_GFs_MediaMgr));
		}
		fileMenu.addSeparator();
		fileMenu.add (createMenuItem (
					"exit", vrts.LocalizedConstants.MN_Exit, null));
		menubar.add(fileMenu);

		// ACTIONS menu:
		CommonMenu actionsMenu = new CommonMenu(
							vrts.LocalizedConstants.MN_Actions);

		CommonMenu submenu = new CommonMenu (vrts.LocalizedConstants.MN_New);
		submenu.add (createMenuItem ("new-volume", LocalizedConstants.MNe_Volumes, LocalizedConstants.URL_GFs_new_volume));
		submenu.add (createMenuItem ("new-volume-pool", LocalizedConstants.MNe_Volume_Pool, LocalizedConstants.URL_GFs_new_volume_pool));
		submenu.addSeparator();
		submenu.add (createMenuItem ("new-robot", LocalizedConstants.MNe_Robot, LocalizedConstants.URL_GFs_new_robot));
		submenu.add (createMenuItem ("new-drive", LocalizedConstants.MNe_Drive, LocalizedConstants.URL_GFs_new_drive));
		submenu.add (createMenuItem ("new-mh-drive", LocalizedConstants.MNe_Multihosted_Drive, LocalizedConstants.URL_GFs_new_mhdrive));
		actionsMenu.add (submenu);

		actionsMenu.addSeparator();

		actionsMenu.add (createMenuItem ("change", vrts.LocalizedConstants.MNe_Change, vrts.nbu.LocalizedConstants.URL_Gs_Change));
		actionsMenu.add (createMenuItem ("move", vrts.LocalizedConstants.MNe_Move, LocalizedConstants.URL_GFs_move_volume));
		actionsMenu.add (createMenuItem ("delete", vrts.LocalizedConstants.MNe_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete));

		actionsMenu.addSeparator();

		actionsMenu.add (createMenuItem ("change-volume-group", LocalizedConstants.MNe_Change_Volume_Group, LocalizedConstants.URL_GFs_change_volume_group));
		actionsMenu.add (createMenuItem ("move-volume-group", LocalizedConstants.MNe_Move_Volume_Group, LocalizedConstants.URL_GFs_move_volume_group));
		actionsMenu.add (createMenuItem ("config-mh-drive", LocalizedConstants.MNe_Configure_Multihosted_Drive, LocalizedConstants.URL_GFs_mhdrive));
		actionsMenu.add (createMenuItem ("device-config-wizard", LocalizedConstants.MNe_Device_Configuration_Wizard, LocalizedConstants.URL_GFs_device_wizard));
		actionsMenu.add (createMenuItem ("rescan-update-barcodes", LocalizedConstants.MNe_Rescan_Update_Barcodes, LocalizedConstants.URL_GFs_rescan_update_barcodes));
		actionsMenu.add (createMenuItem ("analyze-config", MMLocalizedConstants.MNe_Analyze_Configuration, MMLocalizedConstants.URL_GFs_mmcrawler));
		actionsMenu.add (createMenuItem ("eject", LocalizedConstants.MN_Eject_Volume_From_Robot, null));
		actionsMenu.addSeparator();

		actionsMenu.add (createMenuItem ("inventory-robot", LocalizedConstants.MNe_Inventory_Robot, LocalizedConstants.URL_GFs_robot_inventory));
		actionsMenu.add (createMenuItem ("add-device-host", LocalizedConstants.MNe_Include_New_Device_Host, LocalizedConstants.URL_GFs_add_device_host));
		actionsMenu.add (createMenuItem ("start-restart-daemon", LocalizedConstants.MNe_Start_Stop_Media_Manager_Device_Daemon, null));

		menubar.add(actionsMenu);

		// VIEW MENU:
		CommonMenu viewMenu = new CommonMenu(
							vrts.LocalizedConstants.MN_View);

		viewMenu.add(createMenuItem (
					"preferences", vrts.LocalizedConstants.MNe_Preferences, null));
		viewMenu.addSeparator();


		if (inMOMmode())
		{
			viewMenu.add(createMenuItem (
				"ignore-host", LocalizedConstants.MN_Ignore_Hosts, null));
			viewMenu.add(createMenuItem (
				"recognize-host", LocalizedConstants.MN_Recognize_Hosts, null));
			viewMenu.addSeparator();
		}

		viewMenu.add (createMenuItem ("refresh", vrts.LocalizedConstants.MN_Refresh, vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
		menubar.add(viewMenu);

		// HELP MENU:
		CommonMenu helpMenu = new CommonMenu(
							vrts.LocalizedConstants.MN_Help);
		helpMenu.add (createMenuItem ("help-topics", vrts.LocalizedConstants.MN_Help_Topics, vrts.nbu.LocalizedConstants.URL_Gs_Help));
		helpMenu.addSeparator();
		helpMenu.add (createMenuItem ("about-mm", vrts.nbu.LocalizedConstants.ST_About_Media_and_Device_Management, null));
		menubar.add(helpMenu);

		return menubar;
	}

	public MediaManagerInfo getSelectedMediaManager()
	{
		return getSelectedMediaManager (null);
	}

	/**
	* Find the selected media manager, either from the selected tree node
	* or from the current table view.
	*
	* @param  whichData  specifies which data is needed; if not null,
	*					 incomplete data will be fetched through the tree
	*/
	public MediaManagerInfo getSelectedMediaManager(BitSet whichData)
	{
		// A selected tree node always wins, and the tree resolves the mask itself. Otherwise the
		// selected row of the current table is used, and when a mask is given but that host's info
		// or device-host info is incomplete, the host is fetched again through the tree with that
		// mask. For example, a host-table row whose device-host info is incomplete, requested with
		// a non-null mask, is replaced by tree.getMediaManager(hostname, mask).
		MediaManagerInfo temp_mmgr = null;
		String tempMsg = "getSelectedMediaManager(" +
						  RefreshAction.toString (whichData) + "): ";

		// Case 1:  tree node selected, and has an associated media manager:
		if (tree.isNodeSelected())
		{
			MediaManagerInfo theMM
				= tree.getSelectedMediaManager (whichData);
			 debugPrint (tempMsg + "[from tree]" +
						  "  Returning: " + theMM);
			return theMM;
		}

		// Case 2:  See which table view is current and check that table.
		if (currentTableView.equals("volume-table"))
		{
			temp_mmgr = volumesTable.getSelectedMediaManager();
		}
		else if (currentTableView.equals("mom-table"))
		{
			temp_mmgr = momTable.getSelectedMediaManager();
		}

		// Ensure that we have the type of data that was requested:
		if (whichData != null && temp_mmgr != null
			&& !(temp_mmgr.isInfoComplete()
					&& temp_mmgr.isDeviceHostInfoComplete()))
		{
			debugPrint ("getSelectedMediaManager(): " +
						" Need complete data...");
			temp_mmgr = tree.getMediaManager (temp_mmgr.getHostname(), whichData);
		}

		debugPrint(tempMsg + "Returning: " + temp_mmgr);
		return temp_mmgr;
	}


	public MediaManagerInfo getMediaManager (
		String hostname, BitSet whichData)
	{
		return tree.getMediaManager (hostname, whichData);
	}


	public DeviceHostInfo getDeviceHost (
		String hostname, boolean forceRefresh)
	{
		return tree.getDeviceHost (hostname, forceRefresh);
	}



	public DeviceHostInfo getSelectedDeviceHost()
	{
		Object obj = tree.getSelectedUserObject();
		if (obj instanceof DeviceHostInfo)
	{
			DeviceHostInfo ret = (DeviceHostInfo) obj;
			debugPrint ("getSelectedDeviceHost(): Returning " + ret);
			return ret;
	}
		debugPrint ("getSelectedDeviceHost(): Returning null.");
		return null;
	} // getSelectedDeviceHost ()


	/**
	 * The first frame found is cached; while no frame is found, each call searches again.
	 */
	public Frame getFrame()
	{
		// Search only if not already found.
		if (parentFrame == null)
		{
			parentFrame = Util.getFrame(this);
		}
		return parentFrame;
	}


	/**
	* Implementation of the TableSelectionListener interface.
	* If a volume table row (or a mom table row) is selected,
	* clear the tree selection.
	*/
	public void selectionChanged()
	{
		// Only a row selected in the table that is currently shown counts; when there is one,
		// clearing the tree selection makes getSelectedObjects and getSelectedMediaManager use the
		// table rows.
		boolean volumeTableRowSelected = ((currentTableView.equals("volume-table")
										  && volumesTable.isRowSelected()) ?
										  true : false);
		boolean momTableRowSelected = ((currentTableView.equals("mom-table")
									   && momTable.isRowSelected()) ?
									   true  : false);

		if (volumeTableRowSelected || momTableRowSelected)
		{
			tree.clearNodeSelection();
		}

		resetActions();
	}


	/**
	* Searchs for action object that corresponds to the argument key String.
	*
	* @param   key   a String that identifies an Action object to find
	*
	* @return  the Action object that corresponds to argument <code>key</code>;
	*		   <code>null</code> is returned if no match found
	*/
	private MediaMgmtAction getActionObject (String key)
	{
		// Matches the exact command keys used by createTool, createMenuItem and the constructor's
		// action names; any key not listed returns null, and its widget then reports to
		// actionPerformed instead.
		if (key.equals("move"))
		{
			return moveAction;
		}
		if (key.equals("change"))
		{
			return changeAction;
		}
		if (key.equals("delete"))
		{
			return deleteAction;
		}
		if (key.equals("new-volume"))
		{
			return newVolumeAction;
		}
		if (key.equals("new-volume-pool"))
		{
			return newVolumePoolAction;
		}
		if (key.equals("delete-volume"))
		{
			return deleteVolumeAction;
		}
		if (key.equals("add-device-host"))
		{
			return addDeviceHostAction;
		}
		if (key.equals("new-robot"))
		{
			return newRobotAction;
		}
		if (key.equals("new-drive"))
		{
			return newDriveAction;
		}
		if (key.equals("change-robot"))
		{
			return changeRobotAction;
		}
		if (key.equals("change-drive"))
		{
			return changeDriveAction;
		}
		if (key.equals("refresh"))
		{
			return refreshAction;
		}
		if (key.equals("append-host"))
		{
			return appendHostAction;
		}
		if (key.equals("ignore-host"))
		{
			return ignoreHostAction;
		}
		if (key.equals("recognize-host"))
		{
			return recognizeHostAction;
		}
		if (key.equals("change-volume-group"))
		{
			return changeVolumeGroupAction;
		}
		if (key.equals("move-volume-group"))
		{
			return moveVolumeGroupAction;
		}
		if (key.equals("inventory-robot"))
		{
			return robotInventoryAction;
		}
		if (key.equals("config-mh-drive"))
		{
			return configMHDriveAction;
		}
		if (key.equals("new-mh-drive"))
		{
			return newMHDriveAction;
		}
		if (key.equals("rescan-update-barcodes"))
		{
			return rescanBarcodesAction;
		}
		if  (key.equals("analyze-config"))
		{
			return mmcrawlerAction;
	}
		if  (key.equals("device-config-wizard"))
		{
			return deviceWizardAction;
		}
		if ( key.equals("eject"))
		{
			return ejectAction;
		}

		return null;
	}


	/**
	* Convenience method:
	*/
	private void setEnabledWidgets (Vector components, boolean enable)
	{
		// Assume that all components are widgets that have
		// an appropriate setEnabled() method:
		Enumeration e = components.elements();
		while (e.hasMoreElements())
		{
			((Component)e.nextElement()).setEnabled (enable);
		}
	}


	/**
	* Convenience method that creates a menu checkbox and adds the following to it:
	* <OL>
	* <LI>a key (String) used to identify it downstream, and
	* <LI>an item listener.
	* </OL>
	* @param  menu			the popup menu that creates the checkbox
	* @param  key			a String that will be associated with the
	*						checkbox through a call to setName()
	* @param  menuText		the text that the checkbox will display
	*/
	private MenuCheckbox createMenuCheckbox (
				CommonPopupMenu menu, final String key, String menuText)
	{
		// The checkbox starts unchecked, and its item listener forwards every state change with
		// the new state to doCheckboxAction.
		MenuCheckbox menuItem = menu.createMenuCheckbox (menuText, null, false);
		menuItem.setName (key);
		menuItem.addItemListener (new ItemListener()
		{
			public void itemStateChanged (ItemEvent e) {
				doCheckboxAction (e, e.getStateChange());
			}
		});
		return menuItem;
	}


	private CommonMenuItem createMenuItem (
				String key, String menuText, URL iconURL)
	{
		CommonMenuItem menuItem;
		// The name set from the key is what actionPerformed reads back to choose the command when
		// no action object handles the click.
		MediaMgmtAction action = getActionObject (key);

		if (action != null)
		{
			menuItem = new ActionMenuItem (menuText, iconURL, action);
		}
		else
		{
			menuItem = new CommonMenuItem(menuText, iconURL);
			menuItem.addActionListener(this);
		}
		menuItem.setName (key);
		return menuItem;
	}


	/**
	* @param   media_mgr_host		the DNS/real name of the host of interest
	*
	* @return					true if the host is recognized;
	*							if no record for the media manager host is
	*							located, then <code>true</code> is returned and
	*							therefore the invoker should check the media
	*							manager's and its proxy's recognize status
	*							before invoking this method
	*/
	public boolean isRecognized (String media_mgr_host)
	{
		// A missing entry counts as recognized, and so does an entry that is not a Boolean, which
		// is only logged; only a stored Boolean false yields false.
		boolean ret = true;
		Object val = recognizedHashtable.get(media_mgr_host);
		if (val == null)
		{
			// Assume it's OK because the invoker is expected to consider
			// proxy data:
			debugPrint ("isRecognized(" +
						"media_mgr_host=" + media_mgr_host + "): " +
						" No record found in hashtable, assuming recognized, thus " +
						"returning true.");
			return ret;
		}

		else if (val instanceof Boolean)
		{
			ret = ((Boolean)val).booleanValue();
			debugPrint ("isRecognized(" +
						"media_mgr_host=" + media_mgr_host + "): " +
						"Returning " + ret);
			return ret;
		}
		else
		{
			debugPrint ("isRecognized(" +
						"media_mgr_host=" + media_mgr_host + "): " +
					"POSSIBLE BUG - hashtable does not hold Boolean object.");
		}
		return ret;
	} // isRecognized


	/**
	* @param   hostname  host of interest.
	* @return					true if no MOM server info is available for
	*							the host, or if its status code is 0
	*/
	public boolean isMOMConfigured(String hostname)
	{
		// Blank host names and hosts with no MOM server info count as configured; otherwise the
		// result is whether the info's status code is 0.
		if (isBlank(hostname))
			return true;

		boolean ret = true;
		MOMServerInfo mom_server_info = MediaMgmt.getMOMServerInfo (hostname);
		if (mom_server_info != null)
		{
			ret = (mom_server_info.m_statusCode == 0);
	}

		debugPrint ("isMOMConfigured(" +
					 hostname + "): Returning " + ret);
		return ret;
	}


	public void setRecognized (String media_mgr_host, boolean recognize)
	{
		// A null host name is logged and ignored. Otherwise the flag is recorded in the hashtable
		// and the tree, the host table is redrawn if shown, the volume table is dimmed when its
		// selected host is that host, and resetActions runs because the ignore and recognize
		// choices may change.
		if (media_mgr_host == null)
		{
			debugPrint ("setRecognized(" +
						"media_mgr_host=" + media_mgr_host
						+ ", recognize=" + recognize + "): " +
						"ERROR - null media_mgr_host");
			return;
		}
		setWaitCursor (true);
		debugPrint ("setRecognized(" +
					"media_mgr_host=" + media_mgr_host + ", "
					+ "recognize=" + recognize + ")");

		// Update the hashtable, the tree, and the table.:
		recognizedHashtable.put (media_mgr_host, new Boolean(recognize));
		tree.setRecognized (media_mgr_host, recognize);
		if (currentTableView.equals("mom-table"))
		{
			showTableView (currentTableView);
		}

		MediaManagerInfo media_mgr = volumesTable.getSelectedMediaManager();
		if (media_mgr != null && media_mgr.isSameHost(media_mgr_host))
		{
			volumesTable.setDimmed (!recognize);
		}

		// Enablement of actions may change:
		resetActions();
		setWaitCursor (false);
	}


	/**
	* Appends argument MM's data to the tree and to the table.
	*
	* @param  mgr  Media Manager data that will be written to tree
	*			   and table
	*/
	public void appendMediaManager (MediaManagerInfo mgr)
	{
		// In the host-table view the new host is appended to the table directly; in the volume
		// view showTableView redraws from the tree, which already holds the new host.
		debugPrint ("appendMediaManager(): " + mgr);

		// Append to tree, then update the current table view:
		tree.appendMediaManager (mgr);
		if (currentTableView.equals("mom-table"))
	{
		momTable.append (mgr);
	}
		else
	{
			showTableView (currentTableView);
		}
		debugPrint ("appendMediaManager(" + mgr.getHostname() + "):  DONE!");
	}


	/**
	* @return  a MediaManagerInfo[] array containing the data held by the
	*		   tree
	*/
	public MediaManagerInfo[] getMediaManagers()
	{
		return tree.getMediaManagers();
	}


	/**
	* Refreshes the data of the argument Media Manager host.
	*/
	public void refreshData (String host)
	{
		debugPrint ("refreshData(media_mgr_host=" + host + ")");
		// All three overloads only log and delegate to the refresh action, which does the fetching
		// and calls back into this panel's refresh methods.
		refreshAction.refreshData (host);
	}


	/**
	* Refreshes the specified data of the argument Media Manager host.
	*/
	public void refreshData (String host, BitSet whichData)
	{
		debugPrint ("refreshData(media_mgr_host=" + host + ")");
		refreshAction.refreshData (host, whichData);
	}


	/**
	* Refreshes the specified data of the argument Media Manager host,
	* optionally showing a load-in-progress message.
	*/
	public void refreshData (String host, BitSet whichData, boolean useLoadMsg)
	{
		debugPrint ("refreshData(media_mgr_host=" + host + ")"
					+  "  Use LoadInProgressMessage? " + useLoadMsg);
		refreshAction.refreshData (host, whichData, useLoadMsg);
	}


	/**
	* Generates a new DeviceHostInfo object for the argument devicehost name.
	* All previous data associated with that host will be replaced.
	*
	* @param  dev_host    the device host name to be refreshed
	*/
	public void refreshDeviceHostData (String dev_host)
	{
		debugPrint ("refreshDeviceHostData(`" + dev_host + "')");
		// Fetches new device-host data and redraws it through refreshDisplay(DeviceHostInfo),
		// which updates the tree node and the current table.
		DeviceHostInfo lastRefresh = refreshAction.getFreshDeviceHostData (dev_host);
		refreshDisplay (lastRefresh);
	}



	/**
	 * Handles only widgets created without an action object; the command is the component name
	 * given by createMenuItem or createTool, and events from any other kind of source are logged
	 * and dropped.
	 */
	public void actionPerformed (ActionEvent ev)
	{
		String cmd;
		if (ev.getSource() instanceof CommonMenuItem)
		{
			// ACTION from a menu item:
			cmd = ((CommonMenuItem)ev.getSource()).getName();
			debugPrint ("actionPerformed(): - "
						+  "Detected click on menu item cmd=" + cmd);
			doAction (cmd);
		}
		else if (ev.getSource() instanceof CommonImageButton)
		{
			// ACTION from an image button:
			cmd = ((CommonImageButton)ev.getSource()).getName();
			debugPrint ("actionPerformed(): -  "
						+ "Detected click on image button cmd=" + cmd);
			doAction (cmd);
		}
		else
		{
			debugPrint ("actionPerformed(): "
						+ "ERROR -  action did not start "
						+ "in a CommonMenuItem or CommonImageButton");
			debugPrint ("actionPerformed(): "
						+ "event: " + ev);
		}
	}


	/**
	 * The command is fixed, so the branch below always runs. The flag passed to
	 * VolumeInfo.showAllColumns applies to every VolumeInfo, and a new empty VolumeInfo is then
	 * handed to the table so it can recompute which columns to show.
	 */
	public void doCheckboxAction (ItemEvent ev, int stateChange)
	{
		// ACTION from a menu checkbox:
		String cmd = "show-all-volume-columns";

		debugPrint("doCheckboxAction(): source " + ev.getSource());
		debugPrint("doCheckboxAction(): paramString=" + ev.paramString());
		debugPrint("doCheckboxAction(): item: " + ev.getItem());
		debugPrint("doCheckboxAction(): state: " + stateChange + (stateChange == ItemEvent.SELECTED ? " SELECTED " : " DESELECTED"));

		debugPrint ("doCheckboxAction("
					+  "cmd=" + cmd + ")");

		if (cmd.equals("show-all-volume-columns"))
		{
			setWaitCursor (true);
			VolumeInfo.showAllColumns (stateChange == ItemEvent.SELECTED);
			VolumeInfo temp_volume_info = new VolumeInfo();
			volumesTable.setColumnVisibility (temp_volume_info);
			setWaitCursor (false);
			return;
		}
		debugPrint ("doCheckboxAction(): "
					+ "ERROR - command not handled: " + cmd);
	}


	/**
	 * Dispatches the commands that have no action object; any other command is logged as not
	 * handled.
	 */
	private void doAction (String cmd)
	{
		debugPrint ("doAction(" + "cmd=" + cmd + ")");
		if (cmd.equals("preferences"))
		{
			showPreferencesDialog();
			return;
		}

		if (cmd.equals ("change-host"))
		{
			showChangeHostDialog();
			return;
		}

		if (cmd.equals("help") || cmd.equals("help-topics"))
		{
			showHelp();
			return;
		}

		if (cmd.equals("about-mm"))
		{
			showAboutDialog();
			return;
		}

		if (cmd.equals("start-restart-daemon"))
		{
			showDaemonDialog();
			return;
		}

		if (cmd.equals("exit"))
		{
			exit();
			return;
		}
		debugPrint("\n doAction(): " + " CMD NOT HANDLED "
					+ "cmd=" + cmd);
	}


    private void repack()
    {
        validate();
        Container parent = getParent();
        if (parent != null)
        {
            while (parent.getParent() != null)
            {
                parent = parent.getParent();
            }
            parent.validate();
        }
    }


	/**
	 * Applies the chosen tool size and the visibility of the first toolbar entry to the single
	 * toolbar, then validates so the layout adjusts to the toolbar's new height.
	 */
	public void preferencesChanged(PreferencesEvent event)
	{
		debugPrint("preferencesChanged() - new preferences are: " + event.getPreferences());
		// Update the toolbar with the new preferences:
		toolbar.showToolSize (event.getPreferences().getToolSize());
		ToolBarVisibility[] ToolBarVis = event.getPreferences().getToolBars();
		// Should be a single tool bar:
		toolbar.setVisible (ToolBarVis[0].getVisibility());

		// Ask the toolbar to invalidate itself.
		toolbar.invalidate();
		validate();
	}


	private MediaMgmtDialog getDialog (String key)
	{
		if (key == null)
		{
			return null;
		}
		debugPrint ("getDialog(" + key + "): "
					+ "ERROR unknown dialog");
		return null;
	}


    public void showPreferencesDialog()
    {
		// Create the preferences object, if not already created:
		setWaitCursor (true);
		// The dialog is created once, with tool size 5 as the starting preference and this panel
		// as its listener, and later calls reuse it.
		if (preferencesDialog == null)
		{
			Preferences preferences = new Preferences();
			preferences.setToolSize (5);		// default tool size
			preferencesDialog = new PreferencesDialog (preferences);
			preferencesDialog.addPreferencesListener (this);
			preferencesDialog.setHelpURL ((MOM.isDC()) ?
								LocalizedConstants.URL_HTDC_MM_Preferences :
								LocalizedConstants.URL_HTBS_MM_Preferences);
		}
		Rectangle r = getFrame().getBounds();
		Rectangle s = preferencesDialog.getBounds();
		// Centres the dialog over the frame: a frame at (100, 100) sized 800 by 600 and a 400 by
		// 300 dialog place it at (300, 250).
		preferencesDialog.setLocation (r.x + (r.width - s.width) / 2, r.y + (r.height - s.height) / 2);
		setWaitCursor (false);

		if (!preferencesDialog.isVisible())
		{
			preferencesDialog.show();
		}
    }


    public void showChangeHostDialog()
    {
		// Created once, with three checks on the input: the empty-string validator, an inline
		// check that the text is non-empty and passes HostnameValidator.isValidHost, and a
		// HostnameValidator instance, each with its own error message.
		if (changeHostDialog == null)
		{
			changeHostDialog = new InputTextDialog(getFrame(),
							LocalizedConstants.DG_CHANGE_MM_HOST,
							LocalizedConstants.LBc_Enter_new_host_name);
			changeHostDialog.addEmptyStringValidator(LocalizedConstants.ERRORMSG_BLANK_HOSTNAME);
			changeHostDialog.addValidator (new InputTextValidator() {
									public boolean isValid (String text) {
										return text != null &&
											   (text.length() > 0 &&
												HostnameValidator.isValidHost(text));
									}
									public boolean isValid (char c) {
										return true;
									}
									}, LocalizedConstants.ERRORMSG_INVALID_HOST);
			changeHostDialog.addValidator(new HostnameValidator(),
						LocalizedConstants.ERRORMSG_INVALID_HOSTNAME);
		}
		if (changeHostDialog.isVisible())
		{
			return;
		}

		// Each opening starts with an empty field that has the input focus.
		changeHostDialog.setInputText ("");
		changeHostDialog.requestInputFocus();
		// The result is read right after setVisible returns, so the code depends on this call
		// blocking until the user dismisses the dialog.
		changeHostDialog.setVisible (true);

		// The dialog has been dismissed; go on only if it was accepted:
		if (changeHostDialog.getResult() != 0)
			return;

		String newHost = changeHostDialog.getInputText ();
		debugPrint ("showChangeHostDialog(): " + "new hostname is " + newHost);
		if (isBlank (newHost))
		{
			// The validators should have rejected this:
			debugPrint ("showChangeHostDialog(): "
						+  "ERROR - new hostname is null/empty. "
						+ "ChangeHostDialog's validator failed to work.");
			return;
		}

		setWaitCursor (true);
		// Open dialogs are closed before the data they may refer to is replaced by the new host's
		// data.
		closeDialogs();
		MediaManagerInfo[] MM = new MediaManagerInfo [1];
		// Fetches fresh data for the new host and passes it to display, which replaces the tree
		// and volume table contents and updates the host panel's name.
		MM[0] = refreshAction.getFreshMediaManagerData (newHost);
		display (MM);
		setWaitCursor (false);
	}


    private void showAboutDialog()
    {
		// Created once and reused; the wait cursor covers only the construction.
		if (aboutDialog == null)
		{
			setWaitCursor (true);
			aboutDialog = new AboutDialog(getFrame(), 5);
            setWaitCursor(false);
		}
		if (!aboutDialog.isVisible())
			aboutDialog.setVisible(true);
    }


    private void showDaemonDialog()
    {
		debugPrint ("showDaemonDialog");

		// Prepare the dialog for display.
		// Set the hosts-list with a list of the current device hosts:
		setWaitCursor (true);

		// The dialog is reused; if already showing it is hidden, reloaded with the current
		// device-host names and shown again.
		if (daemonDialog == null)
		{
			daemonDialog = new DaemonDialog (this);
		}
		if (daemonDialog.isVisible())
		{
			daemonDialog.setVisible (false);		// hide current instance
		}

		String[] devHosts = null;
		DeviceHostInfo[] device_hosts = tree.getDeviceHosts();
		// With no device hosts in the tree, devHosts stays null when passed to initialize.
		if (device_hosts != null && device_hosts.length > 0)
		{
			devHosts = new String [device_hosts.length];
			for (int i = 0; i < device_hosts.length; i++)
				devHosts[i] = new String
						(device_hosts[i].getHostname());
		}

		daemonDialog.initialize (devHosts);
		DeviceHostInfo selectedHost = getSelectedDeviceHost();
		// The tree's selected device host, if any, is preselected in the dialog.
		if (selectedHost != null)
			daemonDialog.setSelectedHost (selectedHost.getHostname());

		setWaitCursor (false);
		daemonDialog.setVisible (true);
    }


    public void showHelp()
    {
		// Chooses between the two main help URLs with MOM.isDC() on each call and stores the
		// choice in the shared static field.
		helpURL = (MOM.isDC()) ?
				  LocalizedConstants.URL_HTDC_MM_Main :
				  LocalizedConstants.URL_HTBS_MM_Main;
        Util.showDocument(helpURL, Util.getApplet(this));
    }



	private VolumeInfo[] getSelectedVolumes()
	{
		return volumesTable.getSelectedVolumes();
	}



    private void exit()
    {
		Frame frame = getFrame();
		if (frame != null)
		{
			// Dialogs are closed before the close event is sent, so none stays open over the
			// cleared view that windowClosing produces.
			closeDialogs();
			// dispatchEvent ends up firing a windowClosing() event that is sent to
			// all WindowListeners.  The WindowListener implementation of interest
			// is found in this.
			frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		}
    }


	private void closeDialogs()
	{
		// Hides this panel's own dialogs, then asks the volume-group and robot-inventory actions
		// to hide the dialogs they own.
		if (preferencesDialog != null)
		preferencesDialog.setVisible (false);
		if (aboutDialog != null)
		aboutDialog.setVisible (false);
		if (changeHostDialog != null)
		changeHostDialog.setVisible (false);

		closeDialog (daemonDialog);
		changeVolumeGroupAction.closeDialogs();
		robotInventoryAction.closeDialogs();
	}


	private void closeDialog (MediaMgmtDialog theDialog)
	{
		if (theDialog != null)
        theDialog.setVisible (false);
	}


	private boolean inMOMmode()
	{
		// Reads the shared MediaMgmt flag on every call, so every method here follows its current
		// value.
		return MediaMgmt.inMOMmode;
	}


	private boolean isBlank (String s)
	{
		// Null, empty and whitespace-only strings all count as blank.
		if (s == null || s.trim().length() < 1)
			return true;
		return false;
	}


	private String nullToEmptyString (String s)
	{
		if (s == null)
			return "";
		else
			return s;
	}


	private String format (String pattern, String arg)
	{
		return Localizer.format (pattern, arg);
	}


	private void debugPrint (String message)
	{
		// Ordinary tracing goes out at level 8 while errorPrint uses level 4; all messages carry
		// the same class prefix.
		Debug.println (8,
					   "MM.MediaMgmtPanel-> " + message, true);
	}


	private void debugPrint (int level, String message)
	{
		Debug.println (level,
					   "MM.MediaMgmtPanel-> " + message, true);
	}


	private void errorPrint (String message)
	{
		Debug.println (4,
					   "MM.MediaMgmtPanel-> " + message, true);
	}


}

/*
 * Builds the whole monitor window up front: its actions, refresh schedule, menus, toolbars, tree
 * and tables. It loads data only in `initializeView`, which queues `initialize` on the AWT event
 * queue. Data reaches the tree either from `refreshData` through `RefreshAction`, or from
 * `RecurrenceSystem` results through `recurrenceEventFinished`, with `refreshDisplay` updating the
 * tree in both cases. `showTableView` then chooses and fills the right-hand tables from the
 * selected tree node and records the choice in `currentTableView`. That field steers the selection
 * getters the actions call. Outside MOM mode one device host is monitored and can be swapped; in
 * MOM mode each master server is refreshed and more can be appended.
 */
package vrts.nbu.admin.dmtr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.BitSet;
import java.util.Vector;

import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;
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
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostPanel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.PreferencesEvent;
import vrts.common.utilities.PreferencesListener;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.ToolBarVisibility;
import vrts.common.utilities.Util;
import vrts.nbu.AboutDialog;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.dmtr.auto.RecurrenceEvent;
import vrts.nbu.admin.dmtr.auto.RecurrenceListener;
import vrts.nbu.admin.dmtr.auto.RecurrenceSystem;

/**
 * The window content of the Device Monitor: the device host tree on the
 * left; on the right the drive table above the pending request table (or,
 * in MOM mode, the master server table or the media server table, as the
 * selected tree node asks).  It creates every action of the application,
 * hands them the selection through the CommandArgumentSupplier interface
 * and keeps the automatic refresh (RecurrenceSystem) of the device hosts.
 */
public class DeviceMonitorPanel extends CommonPanel
    implements CommandArgumentSupplier, RecurrenceListener, TreeListener,
               TableSelectionListener, PreferencesListener, ActionListener,
               DeviceMonitorConstants
{
    /** the automatic refresh of the device hosts; DeviceMonitor.setRecognized enables and disables its hosts */
    RecurrenceSystem autoRefresher;

    /**
     * Outside MOM mode, the device host being monitored; `changeDeviceHost` replaces it. In MOM
     * mode only the constructor uses it.
     */
    private String host;
    private DeviceMonitorTree tree;
    private DriveTable driveTable;
    private RequestTable requestTable;
    private DeviceHostTable deviceHostTable;
    private MOMPanel momPanel;
    private CommonPanel tablePanel;
    /**
     * The drive-above-request grid, kept so `showTableView` can put it back after showing another
     * table.
     */
    private Component driveAndRequestPane;
    /**
     * Red text showing either the retrieving-data notice while busy or the last refreshed host's
     * error message.
     */
    private BorderedLabel statusLabel;
    private HostPanel hostPanel;
    private CommonMenuBar menubar;
    private CommonToolBar mainToolBar;
    private CommonToolBar driveToolBar;
    private CommonToolBar requestToolBar;
    private PreferencesDialog preferencesDialog;
    private InputTextDialog changeHostDialog;
    private AboutDialog aboutDialog;
    /**
     * One of "drive-request-tables", "device-host-table" or "mom-table". It starts as the drive
     * view because that grid is what the constructor places in `tablePanel`.
     */
    private String currentTableView = "drive-request-tables";
    /**
     * Outside MOM mode, the host last passed to `display` or `refreshDisplay`; used when the tree
     * has no selected host.
     */
    private DeviceHostInfo currentDeviceHost;
    private Frame parentFrame;
    private Cursor defaultCursor;
    /**
     * Makes `initializeView` load only once until `refreshView` clears it.
     */
    private boolean viewInitialized = false;
    /**
     * Counts nested `showBusyExecuting(true)` calls; the busy notice stays while it is above zero.
     */
    private int busyCount = 0;
    /**
     * Set once, so repeated `initializeView` calls add only one close listener.
     */
    private WindowAdapter windowWatcher;

    private RefreshAction refreshAction;
    private DriveAction resetDriveAction;
    private DriveAction upDriveAction;
    private DriveAction oprUpDriveAction;
    private DriveAction downDriveAction;
    private DriveAction driveCommentAction;
    private RequestAction assignRequestAction;
    private RequestAction denyRequestAction;
    private RequestAction resubmitRequestAction;
    private PendingAction pendingAction;
    private DaemonAction startDaemonAction;
    private DaemonAction stopDaemonAction;
    private ShowDaemonDialogAction daemonDialogAction;
    private DASummaryAction daSummaryAction;
    private MMCrawlerAction mmcrawlerAction;
    private IgnoreAction ignoreHostAction;
    private IgnoreAction recognizeHostAction;
    private AppendHostAction appendHostAction;

    /**
     * Builds the view of the device monitor for the given host (the master
     * server logged into).  The data is loaded by initializeView().
     */
    public DeviceMonitorPanel(String host)
    {
        super();
        this.host = host;

        // Actions:
        refreshAction = new RefreshAction(this, REFRESH);
        // Each action gets this panel as its `CommandArgumentSupplier` plus a command key;
        // `getAction` maps the same keys back to these objects for menus and toolbars.
        resetDriveAction = new DriveAction(this, RESET_DRIVE);
        upDriveAction = new DriveAction(this, AVR_UP_DRIVE);
        oprUpDriveAction = new DriveAction(this, OPR_UP_DRIVE);
        downDriveAction = new DriveAction(this, DOWN_DRIVE);
        driveCommentAction = new DriveAction(this, ADD_DRIVE_COMMENT);
        assignRequestAction = new RequestAction(this, ASSIGN_REQUEST);
        denyRequestAction = new RequestAction(this, DENY_REQUEST);
        resubmitRequestAction = new RequestAction(this, RESUBMIT_REQUEST);
        pendingAction = new PendingAction(this);
        startDaemonAction = new DaemonAction(this, START_DAEMON);
        stopDaemonAction = new DaemonAction(this, STOP_DAEMON);
        daemonDialogAction = new ShowDaemonDialogAction(this);
        daSummaryAction = new DASummaryAction(this);
        mmcrawlerAction = new MMCrawlerAction(this);
        ignoreHostAction = new IgnoreAction(this, IGNORE_HOST);
        recognizeHostAction = new IgnoreAction(this, RECOGNIZE_HOST);
        appendHostAction = new AppendHostAction(this);

        // Automatic refresh: one refresh definition per host; sequential
        // outside MOM mode, in parallel over the master servers in MOM mode.
        long interval = INITIAL_REFRESH_INTERVAL_NONGDM;
        String[] servers = inMOMmode() ? MOM.getServerList() : null;
        // In MOM mode the interval grows with the server count: with n servers it is at least n ×
        // `MIN_REFRESH_INTERVAL_PER_HOST`, never below the initial value.
        if (servers != null)
            interval = Math.max(interval, MIN_REFRESH_INTERVAL_PER_HOST * servers.length);
        // This panel is the listener, so each refreshed host's result comes back through
        // `recurrenceEventFinished`.
        autoRefresher = new RecurrenceSystem(this, interval, new DataRetriever(), inMOMmode() ? 0 : 1);
        if (servers != null) {
            // Blank server names get no refresh definition.
            for (int i = 0; i < servers.length; i++)
                if (!isBlank(servers[i]))
                    autoRefresher.add(new RefreshOperationDefinition(servers[i]));
        } else {
            autoRefresher.add(new RefreshOperationDefinition(host));
        }

        // A failure during construction is only logged, so the panel may be left partly built.
        try {
            // Builds the three toolbar fields that `preferencesChanged` later resizes and hides.
            Component toolbars = createToolBars();
            menubar = createMenuBar();

            tree = new DeviceMonitorTree(this);
            tree.setPreferredSize(new Dimension(DEFAULT_TREE_WIDTH, DEFAULT_TREE_HEIGHT));
            tree.addTreeListener(this);

            // Every table reports selections to this panel, but `selectionChanged` ignores them;
            // actions read the selection when they run.
            driveTable = new DriveTable();
            driveTable.addSelectionListener(this);
            requestTable = new RequestTable();
            requestTable.addSelectionListener(this);
            deviceHostTable = new DeviceHostTable();
            deviceHostTable.addSelectionListener(this);
            momPanel = new MOMPanel();
            momPanel.addSelectionListener(this);

            // The name "tree" matches neither `DRIVE` nor `REQUEST`, so `createPopupMenu` gives
            // the tree the host commands.
            tree.addPopup(createPopupMenu("tree"));
            driveTable.addPopup(createPopupMenu(DRIVE));
            requestTable.addPopup(createPopupMenu(REQUEST));
            if (inMOMmode()) {
                momPanel.addPopup(createPopupMenu(MASTER_SERVER));
                deviceHostTable.addPopup(createPopupMenu(DEVICE_HOST));
            }

            CommonPanel tables = new CommonPanel();
            tables.setLayout(new GridLayout(2, 1, 0, INSET3));
            tables.add(driveTable);
            tables.add(requestTable);
            driveAndRequestPane = tables;

            statusLabel = new BorderedLabel("  ");
            statusLabel.setTextColor(Color.red);
            tablePanel = new CommonPanel();
            tablePanel.setLayout(new BorderLayout());
            // The drive and request grid is shown first, matching the start value of
            // `currentTableView`.
            tablePanel.add(driveAndRequestPane, "Center");

            CommonSplitterPane splitterPane = CommonSplitterPane.getInstance(0, true);
            splitterPane.setLeftComponent(tree);
            splitterPane.setRightComponent(tablePanel);

            Container top = new CommonPanel();
            top.setLayout(new BorderLayout());
            top.add(menubar, "North");
            Container toolAndHost = new CommonPanel();
            toolAndHost.setLayout(new BorderLayout(0, 0));
            toolAndHost.add(toolbars, "North");
            if (!inMOMmode()) {
                // outside MOM mode the monitored device host can be changed
                hostPanel = new HostPanel(host);
                hostPanel.setHostLabelText(LBc_Device_host);
                hostPanel.setToolTipText(TT_CHANGE_HOST);
                hostPanel.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showChangeHostDialog();
                    }
                });
                toolAndHost.add(hostPanel, "South");
            }
            top.add(toolAndHost, "South");

            setLayout(new BorderLayout());
            add(top, "North");
            add(splitterPane.getPane(), "Center");
            add(statusLabel, "South");
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            errorPrint("CONSTRUCTOR ERROR - " + e);
        }
    }

    //------------------------------------------------------------------------
    // Start and restart of the view
    //------------------------------------------------------------------------

    /**
     * Loads the data of the device host (or of the master servers in MOM mode)
     * once the panel is shown in its frame.
     */
    public void initializeView()
    {
        // The check and set happen under one lock, so of several concurrent calls only the first
        // goes on to load.
        synchronized (this) {
            if (viewInitialized) {
                debugPrint("initializeView(): Ignoring 2nd/3rd invocation.");
                return;
            }
            viewInitialized = true;
        }
        // closing the window ends the automatic refresh
        Frame frame = getFrame();
        // If the panel has no frame yet, no watcher is added now; one can be added on a later call
        // after `refreshView`.
        if (frame != null && windowWatcher == null) {
            windowWatcher = new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    autoRefresher.stop();
                }
            };
            frame.addWindowListener(windowWatcher);
        }
        // The wait cursor goes on at once, while loading runs later on the event queue, so this
        // method returns before the data arrives.
        setWaitCursor(true);
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                initialize();
                setWaitCursor(false);
            }
        });
    }

    /**
     * Forgets the cached data and loads it all again.
     */
    public void refreshView()
    {
        debugPrint("refreshView()");
        synchronized (this) {
            // Cleared so the `initializeView` call below loads again instead of returning early.
            viewInitialized = false;
        }
        // Caches are emptied before reloading, so the reload fetches fresh data.
        DeviceMonitor.emptyAllCaches();
        initializeView();
    }

    private void initialize()
    {
        try {
            // In MOM mode every non-blank master server is shown, but full data is requested only
            // for the recognized ones.
            if (inMOMmode()) {
                String[] servers = MOM.getServerList();
                int len = (servers == null) ? 0 : servers.length;
                Vector v = new Vector(len);
                for (int i = 0; i < len; i++)
                    if (!isBlank(servers[i]))
                        v.addElement(new DeviceHostInfo(servers[i]));
                DeviceHostInfo[] masters = new DeviceHostInfo[v.size()];
                v.copyInto(masters);
                display(masters);
                BitSet all = new BitSet(NUM_REFRESH_BITS);
                all.set(BIT_ALL_DATA);
                for (int i = 0; i < masters.length; i++) {
                    if (masters[i].isRecognized())
                        refreshData(masters[i].getHostname(), all);
                }
            } else {
                // Outside MOM mode only drives and requests of the single host are requested.
                DeviceHostInfo deviceHost = new DeviceHostInfo(host);
                display(deviceHost);
                BitSet bits = new BitSet(NUM_REFRESH_BITS);
                bits.set(BIT_DRIVES);
                bits.set(BIT_REQUESTS);
                refreshData(host, bits);
            }
        } catch (Exception e) {
            // Errors are only logged; the view keeps whatever was displayed before.
            e.printStackTrace(Debug.out);
        }
    }

    //------------------------------------------------------------------------
    // CommandArgumentSupplier: source-of-data methods
    //------------------------------------------------------------------------

    public Frame getFrame()
    {
        // The frame is looked up once and cached; a null result is retried on the next call.
        if (parentFrame == null)
            parentFrame = Util.getFrame(this);
        return parentFrame;
    }

    /**
     * The selected objects: the rows selected in the tables shown, or else
     * the user objects of the selected tree nodes.
     */
    public Object[] getSelectedObjects()
    {
        // In the drive view, selected drives and requests are combined; `addAll` drops null
        // entries.
        Vector v = new Vector(10);
        if (currentTableView.equals("drive-request-tables")) {
            addAll(v, driveTable.getSelectedObjects());
            addAll(v, requestTable.getSelectedObjects());
        } else if (currentTableView.equals("device-host-table")) {
            addAll(v, deviceHostTable.getSelectedDeviceHosts());
        } else if (currentTableView.equals("mom-table")) {
            addAll(v, momPanel.getSelectedDeviceHosts());
        }
        // The tree selection is used only when no table row is selected.
        if (v.size() < 1) {
            CommonTreeNode[] nodes = tree.getSelectedNodes();
            int n = (nodes == null) ? 0 : nodes.length;
            for (int i = 0; i < n; i++)
                if (nodes[i] != null && nodes[i].getUserObject() != null)
                    v.addElement(nodes[i].getUserObject());
        }
        // Returns null, not an empty array, when nothing is selected.
        if (v.size() < 1)
            return null;
        Object[] ret = new Object[v.size()];
        v.copyInto(ret);
        return ret;
    }

    public DriveStatusInfo getSelectedDrive()
    {
        // A table row wins; otherwise the selected tree node counts only if its user object is a
        // drive, and the result is null otherwise.
        DriveStatusInfo drive = currentTableView.equals("drive-request-tables")
                                ? driveTable.getSelectedDrive() : null;
        if (drive == null) {
            Object obj = tree.getSelectedUserObject();
            if (obj instanceof DriveStatusInfo)
                drive = (DriveStatusInfo) obj;
        }
        return drive;
    }

    public RequestInfo getSelectedRequest()
    {
        // Requests can be selected only while the drive and request tables are shown.
        if (!currentTableView.equals("drive-request-tables"))
            return null;
        return requestTable.getSelectedRequest();
    }

    public DeviceHostInfo getCurrentDeviceHost()
    {
        // Outside MOM mode the tree selection is ignored and the monitored host is returned.
        if (!inMOMmode())
            return currentDeviceHost;
        DeviceHostInfo dhi = tree.getSelectedDeviceHost();
        return (dhi != null) ? dhi : currentDeviceHost;
    }

    public DeviceHostInfo[] getSelectedDeviceHosts()
    {
        // Only the MOM and media-server views give table rows; in the drive view `hosts` stays
        // null and falls back to the current host.
        DeviceHostInfo[] hosts = null;
        if (currentTableView.equals("mom-table"))
            hosts = momPanel.getSelectedDeviceHosts();
        else if (currentTableView.equals("device-host-table"))
            hosts = deviceHostTable.getSelectedDeviceHosts();
        if (hosts == null || hosts.length < 1) {
            DeviceHostInfo dhi = getCurrentDeviceHost();
            // Either a one-element array or null when there is no current host.
            hosts = (dhi == null) ? null : new DeviceHostInfo[] { dhi };
        }
        return hosts;
    }

    public DeviceHostInfo[] getDeviceHosts()
    {
        return tree.getUniqueDeviceHosts();
    }

    public DeviceHostInfo[] getMasterServers()
    {
        return tree.getMasterServers();
    }

    /** returns the device host tree */
    DeviceMonitorTree getDeviceMonitorTree()
    {
        return tree;
    }

    //------------------------------------------------------------------------
    // CommandArgumentSupplier: display methods
    //------------------------------------------------------------------------

    public void display(DeviceHostInfo[] dris)
    {
        debugPrint("display(DeviceHostInfo[])");
        // Only outside MOM mode does the first displayed host become the current one.
        if (!inMOMmode() && dris != null && dris.length > 0 && dris[0] != null)
            currentDeviceHost = dris[0];
        tree.display(dris);
        // The table view is worked out again after each tree change.
        showTableView();
    }

    public void display(DeviceHostInfo dri)
    {
        display(new DeviceHostInfo[] { dri });
    }

    public void refreshDisplay(DeviceHostInfo dri, BitSet flags)
    {
        // A null host is ignored.
        if (dri == null)
            return;
        debugPrint("refreshDisplay(" + dri.getHostname() + "): " + RefreshAction.toString(flags));
        // Outside MOM mode the refreshed host becomes the current one.
        if (!inMOMmode())
            currentDeviceHost = dri;
        tree.refreshDisplay(dri, flags);
        showTableView();
        // Shows the host's error message when its status is nonzero and clears the label
        // otherwise; `setStatus` changes nothing while busy.
        setStatus(dri.getStatus() != 0 ? dri.getStatusErrorMsg() : null);
    }

    public void refreshStatus(String hostname, int errorCode)
    {
        debugPrint("refreshStatus(" + hostname + ", " + errorCode + ")");
        tree.refreshStatus(hostname, errorCode);
        // In MOM mode the master-server table is updated as well as the tree.
        if (inMOMmode())
            momPanel.refreshStatus(hostname, errorCode);
        showTableView();
    }

    public void refreshData(String hostname, BitSet flags)
    {
        refreshAction.refreshData(hostname, flags);
    }

    public void refreshMasterServerList()
    {
        if (inMOMmode())
            momPanel.display(tree.getMasterServers());
    }

    //------------------------------------------------------------------------
    // CommandArgumentSupplier: general methods
    //------------------------------------------------------------------------

    public synchronized void showBusyExecuting(boolean doShow)
    {
        // The count never drops below 0, so an extra false cannot hide a later notice; for
        // example, true, true, false leaves 1 and the notice stays.
        busyCount = Math.max(0, busyCount + (doShow ? 1 : -1));
        if (statusLabel != null)
            statusLabel.setText(busyCount > 0 ? LBe_Retrieving_data : "  ");
    }

    public void setWaitCursor(boolean waitCursorOn)
    {
        Frame frame = getFrame();
        if (frame == null)
            return;
        // The default cursor is created once, on first use.
        if (defaultCursor == null)
            defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        if (waitCursorOn)
            Util.setFrameWaitCursor(frame);
        else
            Util.setFrameCursor(defaultCursor, frame);
    }

    public void setRecognized(String hostname, boolean isRecognized)
    {
        if (hostname == null)
            return;
        debugPrint("setRecognized(" + hostname + ", " + isRecognized + ")");
        tree.setRecognized(hostname, isRecognized);
        showTableView();
    }

    public void appendMasterServer(String s)
    {
        // Ignored outside MOM mode or for a blank name.
        if (isBlank(s) || !inMOMmode())
            return;
        s = s.trim();
        debugPrint("appendMasterServer(" + s + ")");
        DeviceHostInfo master = new DeviceHostInfo(s);
        master.setAppended(true);
        tree.appendMasterServer(master);
        // The new server joins the automatic refresh and also gets an immediate full load.
        autoRefresher.add(new RefreshOperationDefinition(s));
        showTableView();
        BitSet all = new BitSet(NUM_REFRESH_BITS);
        all.set(BIT_ALL_DATA);
        refreshData(s, all);
    }

    public boolean isNonMOMConfigured(String hostname)
    {
        MOMServerInfo info = DeviceMonitor.getServerInfo(hostname);
        // True only when server information exists and its status code is nonzero.
        return (info != null && info.m_statusCode != 0);
    }

    /**
     * Starts or stops the automatic refresh; a given interval (in seconds)
     * becomes the new rate, unless a refresh cycle takes longer than that.
     */
    public void setAutomaticRefresh(boolean refreshState, Integer interval)
    {
        debugPrint("setAutomaticRefresh(" + refreshState + ", " + interval + ")");
        if (interval != null) {
            try {
                // The interval is given in seconds and stored in milliseconds; 30 becomes 30000.
                autoRefresher.setInterval(interval.intValue() * 1000L);
            } catch (IllegalArgumentException e) {
                String[] args = { interval.toString(),
                                  Long.toString((autoRefresher.getAverageInterval() + 999) / 1000) };
                DeviceMonitorAction.displayErrorMessage(getFrame(),
                    Localizer.format(inMOMmode() ? FMT_errormsg_rateArg_too_low_actualRateArg_GDM
                                                 : FMT_errormsg_rateArg_too_low_actualRateArg, args));
                if (preferencesDialog != null)
                    preferencesDialog.initialize(refreshState,
                        (int) ((autoRefresher.getCurrentInterval() + 999) / 1000));
            }
        }
        // Starts or stops the refresher whether or not the new interval was accepted.
        if (refreshState)
            autoRefresher.start();
        else
            autoRefresher.stop();
    }

    //------------------------------------------------------------------------
    // RecurrenceListener: results of the automatic refresh
    //------------------------------------------------------------------------

    public void recurrenceEventFinished(RecurrenceEvent recurrenceEvent)
    {
        Object result = recurrenceEvent.getResult();
        // Results that are not `DeviceHostInfo` are dropped, and so are results of hosts that are
        // no longer recognized.
        if (!(result instanceof DeviceHostInfo))
            return;
        final DeviceHostInfo dhi = (DeviceHostInfo) result;
        if (!DeviceMonitor.isRecognized(dhi.getHostname()))
            return;
        final BitSet bits = new BitSet(NUM_REFRESH_BITS);
        bits.set(BIT_DRIVES);
        bits.set(BIT_REQUESTS);
        // The tree and tables are updated on the AWT event dispatch thread, with only drives and
        // requests marked as refreshed.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                refreshDisplay(dhi, bits);
            }
        });
    }

    public void recurrenceActivityFinished(long intervalCount)
    {
        debugPrint("recurrenceActivityFinished(): cycle #" + intervalCount);
    }

    //------------------------------------------------------------------------
    // Tree and table listeners
    //------------------------------------------------------------------------

    public void treeNodeSelected(TreeEvent e)
    {
        debugPrint("treeNodeSelected(): " + e);
        showTableView();
    }

    public void treeNodeLoaded(TreeEvent e)
    {
        debugPrint("treeNodeLoaded(): " + e);
        showTableView();
    }

    public void selectionChanged()
    {
        // selection is read when an action runs
    }

    /**
     * Shows the table(s) that go with the selected tree node: the drives and
     * requests of a device host (or of all of them), the media servers, or
     * the master servers.
     */
    private void showTableView()
    {
        // Example in MOM mode: none or the MOM node → master table; all media servers → every
        // media server; one master's media-servers node → that master's servers; all drives or
        // requests → every unique host; any other node → the selected host.
        CommonTreeNode node = tree.getCommonTree().getSelectedNode();
        int nodeType = DeviceMonitorTree.getNodeType(node);
        String view = "drive-request-tables";
        if (inMOMmode()) {
            switch (nodeType) {
            case DeviceMonitorTree.NODETYPE_NONE:
            case DeviceMonitorTree.NODETYPE_MOM:
                view = "mom-table";
                momPanel.display(tree.getMasterServers());
                break;
            case DeviceMonitorTree.NODETYPE_ALL_MEDIA_SERVERS:
                view = "device-host-table";
                deviceHostTable.display(tree.getMediaServers());
                break;
            case DeviceMonitorTree.NODETYPE_MEDIA_SERVERS:
                view = "device-host-table";
                // The media servers come from the parent node's master; if the parent's object is
                // not a `DeviceHostInfo`, the table gets null.
                CommonTreeNode parent = node.getParent();
                Object master = (parent == null) ? null : parent.getUserObject();
                deviceHostTable.display((master instanceof DeviceHostInfo)
                                        ? ((DeviceHostInfo) master).getMediaServers() : null);
                break;
            case DeviceMonitorTree.NODETYPE_ALL_DRIVES:
            case DeviceMonitorTree.NODETYPE_ALL_REQUESTS:
                DeviceHostInfo[] all = tree.getUniqueDeviceHosts();
                driveTable.displayDrives(all);
                requestTable.displayRequests(all);
                break;
            default:
                DeviceHostInfo dhi = tree.getSelectedDeviceHost();
                driveTable.displayDrives(dhi);
                requestTable.displayRequests(dhi);
                break;
            }
        } else {
            // Outside MOM mode the tree selection is used if there is one, otherwise the current
            // device host.
            DeviceHostInfo dhi = tree.getSelectedDeviceHost();
            if (dhi == null)
                dhi = currentDeviceHost;
            driveTable.displayDrives(dhi);
            requestTable.displayRequests(dhi);
        }
        // A selected drive node also selects that drive's row, but only in the drive view.
        if (nodeType == DeviceMonitorTree.NODETYPE_DRIVE && view.equals("drive-request-tables"))
            driveTable.select((DriveStatusInfo) node.getUserObject());

        // The panel is rebuilt only when the view changes. `invalidate`, `validate` and `repaint`
        // make AWT lay out and draw the swapped component.
        if (!view.equals(currentTableView)) {
            tablePanel.removeAll();
            if (view.equals("mom-table"))
                tablePanel.add(momPanel, "Center");
            else if (view.equals("device-host-table"))
                tablePanel.add(deviceHostTable, "Center");
            else
                tablePanel.add(driveAndRequestPane, "Center");
            currentTableView = view;
            tablePanel.invalidate();
            tablePanel.validate();
            tablePanel.repaint();
        }
    }

    //------------------------------------------------------------------------
    // Menus, toolbars and the commands that belong to the panel itself
    //------------------------------------------------------------------------

    public void actionPerformed(ActionEvent ev)
    {
        Object source = ev.getSource();
        String cmd = ev.getActionCommand();
        // The command is taken from the component name, which `createMenuItem` and `createTool`
        // set to the key, overriding the event's action command.
        if (source instanceof CommonMenuItem)
            cmd = ((CommonMenuItem) source).getName();
        else if (source instanceof Component)
            cmd = ((Component) source).getName();
        debugPrint("actionPerformed(): " + cmd);
        doCommand(cmd);
    }

    /**
     * Handles only the panel's own commands; keys with an action object go to that action and
     * never reach here.
     */
    void doCommand(String cmd)
    {
        if (cmd == null)
            return;
        if (cmd.equals(CHANGE_HOST))
            showChangeHostDialog();
        else if (cmd.equals(EXIT))
            exit();
        else if (cmd.equals(PREFERENCES))
            showPreferencesDialog(0);
        else if (cmd.equals(CHANGE_AUTO_REFRESH))
            showPreferencesDialog(1);
        else if (cmd.equals(AUTO_REFRESH))
            setAutomaticRefresh(!autoRefresher.isRunning(), null);
        else if (cmd.equals(HELP_TOPICS) || cmd.equals(HELP))
            Util.showDocument(MOM.isDC() ? URL_HTDC_DMTR_Main : URL_HTBS_DMTR_Main, Util.getApplet(this));
        else if (cmd.equals(ABOUT_DM))
            showAboutDialog();
        else
            debugPrint("doCommand(): ERROR - unknown command " + cmd);
    }

    private CommonAbstractAction getAction(String key)
    {
        // Returns null for the panel's own commands, which `createMenuItem` and `createTool` then
        // route to `actionPerformed`.
        if (key.equals(REFRESH)) return refreshAction;
        if (key.equals(RESET_DRIVE)) return resetDriveAction;
        if (key.equals(AVR_UP_DRIVE)) return upDriveAction;
        if (key.equals(OPR_UP_DRIVE)) return oprUpDriveAction;
        if (key.equals(DOWN_DRIVE)) return downDriveAction;
        if (key.equals(ADD_DRIVE_COMMENT)) return driveCommentAction;
        if (key.equals(ASSIGN_REQUEST)) return assignRequestAction;
        if (key.equals(DENY_REQUEST)) return denyRequestAction;
        if (key.equals(RESUBMIT_REQUEST)) return resubmitRequestAction;
        if (key.equals(DISPLAY_PENDING_ACTION)) return pendingAction;
        if (key.equals(START_DAEMON)) return startDaemonAction;
        if (key.equals(STOP_DAEMON)) return stopDaemonAction;
        if (key.equals(START_STOP_DAEMON)) return daemonDialogAction;
        if (key.equals(VIEW_DA_SUMMARY)) return daSummaryAction;
        if (key.equals(ANALYZE_CONFIGURATION)) return mmcrawlerAction;
        if (key.equals(IGNORE_HOST)) return ignoreHostAction;
        if (key.equals(RECOGNIZE_HOST)) return recognizeHostAction;
        if (key.equals(APPEND_HOST)) return appendHostAction;
        return null;
    }

    private CommonMenuItem createMenuItem(String key, String text, URL icon)
    {
        CommonAbstractAction action = getAction(key);
        CommonMenuItem item;
        if (action != null) {
            item = new ActionMenuItem(text, icon, action);
        } else {
            item = new CommonMenuItem(text, icon);
            item.addActionListener(this);
        }
        // The key becomes the item's name so `actionPerformed` can recover the command.
        item.setName(key);
        return item;
    }

    private CommonMenuBar createMenuBar()
    {
        CommonMenuBar bar = new CommonMenuBar();

        CommonMenu fileMenu = new CommonMenu(vrts.LocalizedConstants.MN_File);
        // MOM mode offers appending a server; otherwise the File menu offers changing the device
        // host.
        if (inMOMmode())
            fileMenu.add(createMenuItem(APPEND_HOST, MOM.getAppendMenuText(), MOM.MOMAppendHostSmallURL));
        else
            fileMenu.add(createMenuItem(CHANGE_HOST, MNe_Change_Device_Host, null));
        fileMenu.addSeparator();
        fileMenu.add(createMenuItem(EXIT, vrts.LocalizedConstants.MN_Exit, null));
        bar.add(fileMenu);

        CommonMenu actionsMenu = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
        actionsMenu.add(createMenuItem(START_STOP_DAEMON, MNe_Start_Stop_Media_Manager_Device_Daemon, null));
        actionsMenu.add(createMenuItem(VIEW_DA_SUMMARY, MNe_View_DA_Summary, null));
        actionsMenu.add(createMenuItem(ANALYZE_CONFIGURATION, MMLocalizedConstants.MNe_Analyze_Configuration,
                                       MMLocalizedConstants.URL_GFs_mmcrawler));
        bar.add(actionsMenu);

        CommonMenu drivesMenu = new CommonMenu(MN_Drives);
        // `driveItems` builds new items on each call, because an AWT component can have only one
        // parent and the same items also go into the drive popup.
        CommonMenuItem[] items = driveItems();
        for (int i = 0; i < items.length; i++)
            drivesMenu.add(items[i]);
        bar.add(drivesMenu);

        CommonMenu requestsMenu = new CommonMenu(MN_Requests);
        items = requestItems();
        for (int i = 0; i < items.length; i++)
            requestsMenu.add(items[i]);
        bar.add(requestsMenu);

        CommonMenu viewMenu = new CommonMenu(vrts.LocalizedConstants.MN_View);
        viewMenu.add(createMenuItem(PREFERENCES, vrts.LocalizedConstants.MNe_Preferences, null));
        viewMenu.addSeparator();
        if (inMOMmode()) {
            viewMenu.add(createMenuItem(IGNORE_HOST, MN_Ignore_Servers, null));
            viewMenu.add(createMenuItem(RECOGNIZE_HOST, MN_Recognize_Servers, null));
            viewMenu.addSeparator();
        }
        viewMenu.add(createMenuItem(REFRESH, vrts.LocalizedConstants.MN_Refresh, vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
        bar.add(viewMenu);

        CommonMenu helpMenu = new CommonMenu(vrts.LocalizedConstants.MN_Help);
        helpMenu.add(createMenuItem(HELP_TOPICS, vrts.LocalizedConstants.MN_Help_Topics, vrts.nbu.LocalizedConstants.URL_Gs_Help));
        helpMenu.addSeparator();
        helpMenu.add(createMenuItem(ABOUT_DM, vrts.nbu.LocalizedConstants.ST_About_Device_Monitor, null));
        bar.add(helpMenu);
        return bar;
    }

    private CommonMenuItem[] driveItems()
    {
        return new CommonMenuItem[] {
            createMenuItem(RESET_DRIVE, MN_Reset_Drive, URL_GFs_RESET_DRIVE),
            createMenuItem(AVR_UP_DRIVE, MN_Up_Drive, URL_GFs_UP_DRIVE),
            createMenuItem(OPR_UP_DRIVE, MN_Up_Drive_Operator_Control, URL_GFs_UP_DRIVE_OPR_CONTROL),
            createMenuItem(DOWN_DRIVE, MN_Down_Drive, URL_GFs_DOWN_DRIVE),
            createMenuItem(ADD_DRIVE_COMMENT, MNe_Change_Drive_Comment, null) };
    }

    private CommonMenuItem[] requestItems()
    {
        return new CommonMenuItem[] {
            createMenuItem(ASSIGN_REQUEST, MN_Assign_Request, URL_GFs_ASSIGN_REQUEST),
            createMenuItem(DENY_REQUEST, MN_Deny_Request, URL_GFs_DENY_REQUEST),
            createMenuItem(RESUBMIT_REQUEST, MN_Resubmit_Request, URL_GFs_RESUBMIT_REQUEST),
            createMenuItem(DISPLAY_PENDING_ACTION, MNe_Display_Pending_Action, URL_GFs_DISPLAY_PENDING_ACTION) };
    }

    private CommonPopupMenu createPopupMenu(String name)
    {
        CommonPopupMenu menu = new CommonPopupMenu();
        if (name.equals(DRIVE)) {
            CommonMenuItem[] items = driveItems();
            for (int i = 0; i < items.length; i++)
                menu.add(items[i]);
            menu.addSeparator();
            menu.add(createMenuItem(VIEW_DA_SUMMARY, MNe_View_DA_Summary, null));
            menu.add(createMenuItem(ANALYZE_CONFIGURATION, MMLocalizedConstants.MNe_Analyze_Configuration,
                                    MMLocalizedConstants.URL_GFs_mmcrawler));
        } else if (name.equals(REQUEST)) {
            CommonMenuItem[] items = requestItems();
            for (int i = 0; i < items.length; i++)
                menu.add(items[i]);
        } else {
            // The host commands: ignore and recognize in MOM mode only, then the daemon dialog and
            // refresh.
            if (inMOMmode()) {
                menu.add(createMenuItem(IGNORE_HOST, MN_Ignore_Servers, null));
                menu.add(createMenuItem(RECOGNIZE_HOST, MN_Recognize_Servers, null));
                menu.addSeparator();
            }
            menu.add(createMenuItem(START_STOP_DAEMON, MNe_Start_Stop_Media_Manager_Device_Daemon, null));
            menu.addSeparator();
            menu.add(createMenuItem(REFRESH, vrts.LocalizedConstants.MN_Refresh, vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
        }
        return menu;
    }

    private Component createToolBars() throws Exception
    {
        CommonPanel pane = new CommonPanel();
        pane.setLayout(new BorderLayout());
        mainToolBar = new CommonToolBar();
        if (inMOMmode()) {
            mainToolBar.addTool(createTool(APPEND_HOST, MOM.getAppendText(),
                                           MOM.MOMAppendHostSmallURL, MOM.MOMAppendHostLargeURL));
            mainToolBar.addSpacer();
        }
        mainToolBar.addTool(createTool(REFRESH, TT_REFRESH,
                                       vrts.nbu.LocalizedConstants.URL_Gs_Refresh, vrts.nbu.LocalizedConstants.URL_Gl_Refresh));
        mainToolBar.addTool(createTool(AUTO_REFRESH, TT_AUTO_REFRESH, URL_GFs_AutoRefresh, URL_GFl_AutoRefresh));
        mainToolBar.addSpacer();
        mainToolBar.addTool(createTool(HELP, vrts.LocalizedConstants.TT_Help,
                                       vrts.nbu.LocalizedConstants.URL_Gs_Help, vrts.nbu.LocalizedConstants.URL_Gl_Help));

        driveToolBar = new CommonToolBar();
        driveToolBar.addTool(createTool(RESET_DRIVE, TT_RESET_DRIVE, URL_GFs_RESET_DRIVE, URL_GFl_RESET_DRIVE));
        driveToolBar.addTool(createTool(AVR_UP_DRIVE, TT_UP_DRIVE, URL_GFs_UP_DRIVE, URL_GFl_UP_DRIVE));
        driveToolBar.addTool(createTool(OPR_UP_DRIVE, TT_UP_DRIVE_OPR_CONTROL, URL_GFs_UP_DRIVE_OPR_CONTROL, URL_GFl_UP_DRIVE_OPR_CONTROL));
        driveToolBar.addTool(createTool(DOWN_DRIVE, TT_DOWN_DRIVE, URL_GFs_DOWN_DRIVE, URL_GFl_DOWN_DRIVE));

        requestToolBar = new CommonToolBar();
        requestToolBar.addTool(createTool(ASSIGN_REQUEST, TT_ASSIGN_REQUEST, URL_GFs_ASSIGN_REQUEST, URL_GFl_ASSIGN_REQUEST));
        requestToolBar.addTool(createTool(DENY_REQUEST, TT_DENY_REQUEST, URL_GFs_DENY_REQUEST, URL_GFl_DENY_REQUEST));
        requestToolBar.addTool(createTool(RESUBMIT_REQUEST, TT_RESUBMIT_REQUEST, URL_GFs_RESUBMIT_REQUEST, URL_GFl_RESUBMIT_REQUEST));

        CommonPanel rest = new CommonPanel();
        rest.setLayout(new BorderLayout(INSET4, 0));
        rest.add(driveToolBar, "West");
        rest.add(requestToolBar, "Center");
        pane.setLayout(new BorderLayout(INSET4, 0));
        pane.add(mainToolBar, "West");
        pane.add(rest, "Center");
        return pane;
    }

    private CommonToolBarTool createTool(String key, String toolTip, URL small, URL large)
    {
        CommonAbstractAction action = getAction(key);
        CommonImageButton[] buttons = new CommonImageButton[3];
        // Each tool gets three buttons: the small image for the first, without text, and the large
        // image for the other two with growing padding. `showToolSize` picks among them.
        URL[] images = { small, large, large };
        Insets[] paddings = { new Insets(1, 1, 1, 1), new Insets(2, 4, 2, 4), new Insets(4, 5, 4, 5) };
        for (int i = 0; i < 3; i++) {
            if (action != null) {
                buttons[i] = new ActionImageButton(images[i], action);
            } else {
                buttons[i] = new CommonImageButton(images[i], (String) null);
                buttons[i].addActionListener(this);
            }
            buttons[i].setPadding(paddings[i]);
            buttons[i].setToolTipText(toolTip);
            buttons[i].setName(key);
        }
        buttons[0].setTextVisible(false);
        return new CommonToolBarTool(buttons[0], buttons[1], buttons[2]);
    }

    //------------------------------------------------------------------------
    // Preferences
    //------------------------------------------------------------------------

    private void showPreferencesDialog(int tab)
    {
        setWaitCursor(true);
        // The dialog is created once, seeded from the refresher; the interval is truncated to
        // whole seconds, so 30500 ms shows as 30.
        if (preferencesDialog == null) {
            preferencesDialog = new PreferencesDialog();
            Preferences prefs = new Preferences();
            prefs.setToolSize(5);
            prefs.setRefreshRate((int) (autoRefresher.getCurrentInterval() / 1000));
            prefs.setAutoRefreshEnabled(autoRefresher.isRunning());
            preferencesDialog.setPreferences(prefs);
            preferencesDialog.addPreferencesListener(this);
        }
        Frame frame = getFrame();
        if (frame != null) {
            Rectangle r = frame.getBounds();
            Rectangle s = preferencesDialog.getBounds();
            // Centers the dialog over the monitor frame.
            preferencesDialog.setLocation(r.x + (r.width - s.width) / 2, r.y + (r.height - s.height) / 2);
        }
        preferencesDialog.showTabbedPanel(tab);
        // The wait cursor is cleared before the dialog is shown.
        setWaitCursor(false);
        preferencesDialog.setVisible(true);
    }

    public void preferencesChanged(PreferencesEvent event)
    {
        vrts.common.utilities.Preferences prefs = event.getPreferences();
        debugPrint("preferencesChanged(): " + prefs);
        ToolBarVisibility[] bars = prefs.getToolBars();
        CommonToolBar[] toolbars = { mainToolBar, driveToolBar, requestToolBar };
        String[] names = { MAIN_TOOLBAR, DRIVE_TOOLBAR, REQUEST_TOOLBAR };
        // Each toolbar takes the new tool size, and its visibility from the entry with the
        // matching name; a toolbar with no entry keeps its visibility.
        for (int i = 0; i < toolbars.length; i++) {
            toolbars[i].showToolSize(prefs.getToolSize());
            for (int j = 0; bars != null && j < bars.length; j++)
                if (names[i].equals(bars[j].getName()))
                    toolbars[i].setVisible(bars[j].getVisibility());
        }
        // Only the monitor's own `Preferences` type carries the refresh settings, so other
        // preference objects leave the refresh alone.
        if (prefs instanceof Preferences) {
            Preferences dmPrefs = (Preferences) prefs;
            setAutomaticRefresh(dmPrefs.enableAutoRefresh(), new Integer(dmPrefs.getRefreshRate()));
        }
        // Lays the panel out again after toolbar size or visibility changes.
        invalidate();
        validate();
    }

    //------------------------------------------------------------------------
    // Dialogs of the panel
    //------------------------------------------------------------------------

    private void showChangeHostDialog()
    {
        // Changing the host is not offered in MOM mode.
        if (inMOMmode())
            return;
        // The dialog is created once, with checks that reject an empty entry and an invalid host
        // name.
        if (changeHostDialog == null) {
            changeHostDialog = new InputTextDialog(getFrame(), DG_Change_Device_Host,
                                                   LBc_Enter_name_of_device_host_to_monitor);
            changeHostDialog.addEmptyStringValidator(ERRORMSG_BLANK_DEVICE_HOSTNAME);
            changeHostDialog.getTextField().addValidator(new HostnameValidator());
        }
        // The dialog is prefilled with the monitored host's name.
        changeHostDialog.setInputText(currentDeviceHost == null ? host : currentDeviceHost.getHostname());
        changeHostDialog.requestInputFocus();
        changeHostDialog.setVisible(true);
        // Any result other than OK leaves the monitored host unchanged.
        if (changeHostDialog.getResult() != InputTextDialog.OK)
            return;
        changeDeviceHost(changeHostDialog.getInputText().trim());
    }

    /**
     * Monitors another device host: its data is loaded and it becomes the
     * host of the automatic refresh.
     */
    void changeDeviceHost(String newHost)
    {
        // A blank name or the same name (compared case-sensitively) changes nothing.
        if (isBlank(newHost) || newHost.equals(host))
            return;
        debugPrint("changeDeviceHost(" + newHost + ")");
        try {
            // The old host's refresh definition is removed; if the refresher has none, the
            // `NoSuchElementException` is ignored.
            autoRefresher.remove(new RefreshOperationDefinition(host));
        } catch (java.util.NoSuchElementException e) {
            // it was not refreshed automatically
        }
        host = newHost;
        autoRefresher.add(new RefreshOperationDefinition(host));
        if (hostPanel != null)
            hostPanel.setHostname(host);
        // The new host is shown empty at once, then its drives and requests are requested.
        DeviceHostInfo deviceHost = new DeviceHostInfo(host);
        display(deviceHost);
        BitSet bits = new BitSet(NUM_REFRESH_BITS);
        bits.set(BIT_DRIVES);
        bits.set(BIT_REQUESTS);
        refreshData(host, bits);
    }

    private void showAboutDialog()
    {
        // The About dialog is created on first use and shown only if not already visible.
        if (aboutDialog == null)
            aboutDialog = new AboutDialog(getFrame(), 2);
        if (!aboutDialog.isVisible())
            aboutDialog.setVisible(true);
    }

    private void exit()
    {
        // The refresh stops and the preferences dialog hides first. The dispatched
        // `WINDOW_CLOSING` then runs the frame's close listeners, including `windowWatcher`.
        autoRefresher.stop();
        if (preferencesDialog != null)
            preferencesDialog.setVisible(false);
        Frame frame = getFrame();
        if (frame != null)
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    }

    //------------------------------------------------------------------------
    // helpers
    //------------------------------------------------------------------------

    private void setStatus(String msg)
    {
        // While busy, the retrieving-data notice wins over any message.
        if (statusLabel != null && busyCount == 0)
            statusLabel.setText(isBlank(msg) ? "  " : msg);
    }

    private static void addAll(Vector v, Object[] objs)
    {
        for (int i = 0; objs != null && i < objs.length; i++)
            if (objs[i] != null)
                v.addElement(objs[i]);
    }

    private boolean inMOMmode()
    {
        return DeviceMonitor.inMOMmode;
    }

    private static boolean isBlank(String s)
    {
        // Whitespace-only strings count as blank.
        return (s == null || s.trim().length() < 1);
    }

    private void debugPrint(String msg)
    {
        Debug.println(DEBUG_LEVEL_MEDIUM, "DMTR.DeviceMonitorPanel-> " + msg, true);
    }

    private void errorPrint(String msg)
    {
        // Errors are printed at the low debug level, below the medium level used by `debugPrint`.
        Debug.println(DEBUG_LEVEL_LOW, "DMTR.DeviceMonitorPanel-> " + msg, true);
    }
}

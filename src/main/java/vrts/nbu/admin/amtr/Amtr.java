/*
 * Builds and runs a panel that shows job activity gathered from one server, or from several
 * servers in MOM mode, by running bpdbjobs commands through LogonToServer requests. addNotify
 * assembles the toolbar, the activity table and, in MOM mode, a server tree and server table that
 * share a card layout, then wires preferences, filters, job data, status bar and auto refresher
 * together. A refresh goes from refreshJobData to refreshJobDataEngine_MS, which starts one
 * Server_Tx thread per server under a LoadDataWorker. Each thread diffs the server output against
 * that server's cache in JobDataFilter, and rJDE_MS_finale merges the per-server results into
 * amtrJobData. The threads and the UI coordinate through the Boolean lock objects, the worker
 * field, the server vector with its mark array, and a fixed queue of error dialogs.
 */
package vrts.nbu.admin.amtr;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

import vrts.ImageLoader;
import vrts.common.server.Constants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonToolBar;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.AboutDialog;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * Top-level panel; as a TableSelectionListener it receives selectionChanged calls from the server
 * table, which buildServerTree registers in MOM mode.
 */
public class Amtr extends CommonPanel implements AmtrConstants, TableSelectionListener {

    /**
     * Mode values passed to amtrJobData.refreshDataCommaDelimited; rJDE_MS_finale sends removed
     * rows with DELETING first and new or changed rows with ADDING afterwards.
     */
    public static int DELETING = -1;
    public static int ADDING = 1;
    public static int CHANGING = 0;

    /**
     * Logon data stored by setData; hostName can later change through setHostName, while
     * logonServerName keeps the host first given and labels the MOM root node.
     */
    private String user;
    private String password;
    private String hostName;
    private String logonServerName;
    private int serverPort;
    private int serverOptions;
    private boolean isServerOnPC;

    private CommonToolBar toolBar;
    private AboutDialog aboutDialog;

    /**
     * Holds per-index logon state and requests; an index matches a server's position in the vector
     * being refreshed, and index 0 is used for single commands such as save, kill and delete.
     */
    LogonToServer logonToServer = new LogonToServer(this);

    AmtrPreferences amtrPreferences;
    AmtrTroubleMaker amtrTroubleMaker;
    AmtrJobData amtrJobData;
    AmtrFilters amtrFilters;

    AmtrActionListener actionListener;

    AmtrFilterDialog amtrFilterDialog;
    AmtrActivityTable activityTable;
    AmtrToolBarPanel toolBarPanel;
    AmtrStatusBar statusBar;
    /**
     * During an asynchronous refresh its vecSE, serverRequest and server_Tx arrays are reused by
     * refreshJobDataEngine_MS instead of building new ones.
     */
    AmtrAutoRefresher amtrAutoRefresher;
    String savedFileName;

    CommonTree tree;
    CommonTreeNode root;
    InputTextDialog appendServerDialog;
    AmtrServerGroup serverGroup;
    CommonTable serverTable;
    MouseListener popupListener;
    TreeNodeListener treeNodeListener = new TreeNodeListener();
    AmtrPopupMenu serverTablePopup;
    CardLayout cardLayout;
    CommonPanel cardPanel;
    JComponent splitterPanel;
    Image serverImage;
    /**
     * Records which view last opened the popup; ignoreSelectedServers reads serverNamesFromTable
     * to decide whether to act on the table selection or on the current tree node.
     */
    boolean serverNamesFromTree;
    boolean serverNamesFromTable;
    boolean multiServerDisplay;
    /**
     * Server entities for a multi-server refresh; vectorSE_marked flags positions (up to 1024)
     * that deleteFromMultiServerVec removes once a refresh completes.
     */
    Vector vectorSE = new Vector(1024);
    boolean vectorSE_marked[] = new boolean[1024];
    boolean firstRefresh;
    /**
     * True while the "JAT" card (activity table) is shown; saving, deleting, killing and killAll
     * do nothing or report no data while it is false.
     */
    boolean JATisVisible;

    LoadInProgressMessage loadPending;
    LoadDataWorker worker;

    /**
     * Queue of pending error dialogs with 1024 slots, filled by setupErrorMessage at the first
     * empty slot and emptied in slot order by showErrorMessages.
     */
    AttentionDialog[] errorMessageDialogArray = new AttentionDialog[1024];

    /**
     * jobsUpdateData_Items[i] holds {removed, added} rows for server index i, allocated by
     * LoadDataWorker.setData; jobsUpdateData and jobsUpdateServer are the flattened arrays (row 0
     * removed, row 1 added) with the owning server name at the same position.
     */
    String[][][] jobsUpdateData_Items;
    String[][] jobsUpdateData;
    String[][] jobsUpdateServer;

    /**
     * Each new Boolean(false) is a distinct object, so each field below is a separate monitor:
     * loading_lock pairs thread completion with the wait in loadData and quiesce, dataReady_lock
     * signals per-thread data, DEM_lock guards the error dialog queue.
     */
    Boolean modal_state = new Boolean(false);
    boolean in_modal_state = false;
    boolean refresh_in_progress = false;
    Boolean refresh_in_progress_lock = new Boolean(false);
    boolean asynch_refresh_in_progress = false;
    Boolean asynch_refresh_in_progress_lock = new Boolean(false);
    Boolean loading_lock = new Boolean(false);
    Boolean processed_lock = new Boolean(false);
    Boolean dataReady_lock = new Boolean(false);
    Boolean DEM_lock = new Boolean(false);
    /**
     * Cleared by showErrorMessages while it drains the queue, so setupErrorMessage and
     * showErrorMessages calls made in the meantime return without queuing or showing anything.
     */
    boolean DEM_OK = true;


    /**
     * Builds the whole UI once the panel gets its native peer; objects are created in dependency
     * order so filters exist before the filter dialog and table, and the action listener exists
     * before the toolbar, table and auto refresher that receive it.
     */
    public void addNotify() {
        super.addNotify();

        setLayout(new BorderLayout());

        amtrPreferences = new AmtrPreferences(this);
        amtrTroubleMaker = new AmtrTroubleMaker(this);

        amtrFilters = new AmtrFilters(this);
        amtrFilterDialog = new AmtrFilterDialog(amtrFilters);

        Frame parentFrame = Util.getFrame(this);
        parentFrame.addWindowListener(amtrFilterDialog);

        amtrJobData = new AmtrJobData(this);

        // Create ActionListener object
        actionListener = new AmtrActionListener(this);

        // Inject actionlistener into AmtrJobDetailsFrame
        AmtrJobDetailsFrame.setActionListener(actionListener);

        toolBarPanel = new AmtrToolBarPanel(this);
        add(toolBarPanel, BorderLayout.NORTH);

        amtrPreferences.addPreferencesListener(toolBarPanel);

        // Any failure while building the body prints the exception and terminates the JVM with
        // status 1, so the panel is never left half built.
        try {
            CommonBorderPanel borderPanel = new CommonBorderPanel(4);
            borderPanel.setLayout(new BorderLayout());
            add(borderPanel, BorderLayout.CENTER);

            // In MOM mode the center is a horizontal split pane with the tree on the left; in
            // single-server mode a plain panel is used and the tree, although built, is not placed
            // in the layout.
            if (!MOM.isMOM()) {
                splitterPanel = new CommonPanel();
                splitterPanel.setLayout(new BorderLayout());
            } else {
                splitterPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
                ((JSplitPane) splitterPanel).setOneTouchExpandable(true);
                ((JSplitPane) splitterPanel).setContinuousLayout(true);
            }

            borderPanel.add(splitterPanel, BorderLayout.CENTER);

            activityTable = new AmtrActivityTable(actionListener);
            activityTable.hideColsSet(amtrFilters.hideColsStatesGet());

            cardLayout = new CardLayout();
            cardPanel = new CommonPanel();
            cardPanel.setLayout(cardLayout);

            // Uses hostName, so setData must have been called before the panel is added to a
            // container.
            tree = buildServerTree(hostName);

            // keep this initializer out of the following block
            if (MOM.isMOM())
                ((JSplitPane) splitterPanel).setLeftComponent(tree);

            // The "SSG" card (server table) is added only inside buildServerTree in MOM mode, so
            // showing "SSG" below depends on that call having succeeded.
            cardPanel.add("JAT", activityTable);

            if (MOM.isMOM())
                ((JSplitPane) splitterPanel).setRightComponent(cardPanel);
            else
                splitterPanel.add(cardPanel, BorderLayout.CENTER);

            // MOM mode starts on the server list with activity-table menu items disabled;
            // single-server mode starts directly on the activity table with them enabled.
            if (MOM.isMOM()) {
                multiServerDisplay = true;
                cardLayout.show(cardPanel, "SSG");
                JATisVisible = false;
                ((AmtrMenuBar) toolBarPanel.menuBar).setJATitemsEnabled(false);
            } else {
                multiServerDisplay = false;
                cardLayout.show(cardPanel, "JAT");
                JATisVisible = true;
                ((AmtrMenuBar) toolBarPanel.menuBar).setJATitemsEnabled(true);
                activityTable.hideColsSet(amtrFilters.hideColsStatesGet());
            }

            activityTable.addActivityTableSelectionListener(toolBarPanel);

            firstRefresh = true;

            // Clears all 1024 removal marks before the first refresh can mark any server.
            for (int i = 0; i < 1024; i++)
                vectorSE_marked[i] = false;


            // The auto refresher listens to window, component, preference and table component
            // events so it can react to visibility, resizing and refresh-interval changes.
            amtrAutoRefresher = new AmtrAutoRefresher(actionListener, this);
            Frame frame = Util.getFrame(this);
            frame.addWindowListener(amtrAutoRefresher);
            frame.addComponentListener(amtrAutoRefresher);
            amtrPreferences.addPreferencesListener(amtrAutoRefresher);
            activityTable.addActivityTableComponentListener(amtrAutoRefresher);

            // Gives the job data the logon host as its server name before any refresh fills it.
            amtrJobData.setMasterServerName(hostName);

            statusBar = new AmtrStatusBar();
            add(statusBar, BorderLayout.SOUTH);

            // Job data updates fan out to the table, status bar and toolbar; these must be
            // registered before the first refresh pushes rows.
            amtrJobData.addListener(activityTable);
            amtrJobData.addListener(statusBar);
            amtrJobData.addListener(toolBarPanel);
            amtrPreferences.addPreferencesListener(statusBar);
        } catch (Exception e) {
            System.out.println("Tabbed Pane creation failed. Exception " + e.toString());
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Creates the server tree rooted at the master entity for mst and, in MOM mode, the server
     * table listing the real sub servers; exceptions are printed and the tree built so far,
     * possibly null, is returned.
     */
    public CommonTree buildServerTree(String mst) {
        CommonTree tree = null;
        // Reset so the next appendServer call builds a fresh input dialog.
        appendServerDialog = null;

        try {
            tree = CommonTree.getInstance();
            tree.addTreeTitleBar(MOM.getTreeTitle());
            tree.setPreferredSize(new Dimension(240, 515));
            tree.setBackground(Color.white);

            serverGroup = new AmtrServerGroup(mst, this);

            // add root - i.e, master server name
            root = CommonTreeNode.getInstance(serverGroup);

            // The root label differs by mode: the MOM root text derived from the logon server, or
            // the master server's display name with a not-connected image.
            if (MOM.isMOM()) {
                root.setImage(MOM.getRootImage());
                root.setText(MOM.getRootText(logonServerName));
            } else {
                root.setImage(MOM.getConnectedImage(false));
                root.setText(serverGroup.getMasterName_gui());
            }

            tree.addItemListener(treeNodeListener);
            // The root's user object is the master entity; popup and tree listeners compare
            // getTreeCurrentServer with getMasterServer to detect that the root is selected.
            root.setUserObject(serverGroup.getMasterServer());
            tree.add(root);

            serverTablePopup = new AmtrPopupMenu(this);

            // add subservers to tree
            if (MOM.isMOM()) {
                serverTablePopup = new AmtrPopupMenu(this);

                popupListener = new PopupListener(this);

                // Loads the sub servers into the group before they are enumerated.
                serverGroup.init();

                // tree and table each need their own enumeration of the sub servers
                Enumeration baseSubServerEnumeration = serverGroup.getAllSubServers();
                addSubServerNodes(tree, root, baseSubServerEnumeration);
                tree.expandNode(root);

                // for the table
                serverTable = CommonTable.getInstance();
                serverTable.addTableTitleBar(MOM.getTableTitle());
                serverTable.setAutoResizeAllColumns();

                // row 0 is headers
                String oneRowOfTitles[] = new String[1];
                oneRowOfTitles[0] = AmtrLocalizer.localizeMiscellaneousText("master-table-title");

                // The table has one column whose header is the localized title, with multi-row
                // selection so several servers can be ignored or recognized together.
                serverTable.addColumnsRows(oneRowOfTitles, 0);
                serverTable.setRowSelectionAllowed(true);
                serverTable.setColumnSelectionAllowed(false);
                serverTable.setMultipleSelectionAllowed(true);
                serverTable.setShowGrid(false);

                // Create a new ImageLoader to handle loading our images
                ImageLoader imageLoader = new ImageLoader();
                serverImage = MOM.getUnconnectedImage();

                Enumeration subServerEnumeration = serverGroup.getAllSubServers();
                ServerEntity ServerEntity;
                String strTmp;
                int addPosition = 0;

                // Only real sub servers get a row, and addPosition counts rows actually added; for
                // entities A (real), the multi entity, B (real) the rows are A at 0 and B at 1.
                while (subServerEnumeration.hasMoreElements()) {
                    ServerEntity = (ServerEntity) subServerEnumeration.nextElement();

                    if (ServerEntity.isRealSubServer()) {
                        strTmp = ServerEntity.getNameGui();
                        serverTable.addRowsLast(1);
                        serverTable.setValueAt(strTmp, addPosition, 0);
                        serverTable.setImageAt(serverImage, addPosition++, 0);
                    }
                }

                cardPanel.add("SSG", serverTable);

                // The same popup listener serves table and tree; PopupListener tells them apart
                // from the event's component.
                serverTable.addMouseListener(popupListener);
                serverTable.addSelectionListener(this);
            }

            serverNamesFromTree = true; // default at startup
            serverNamesFromTable = false;

            tree.addMouseListener(popupListener);
        } catch (Exception ie) {
            System.out.println("Exception: " + ie);
            ie.printStackTrace();
        }

        return tree;
    }

    /**
     * On a popup trigger, checked on both press and release because platforms raise it on
     * different events, sets which popup items are enabled for the clicked view and then shows the
     * shared server popup.
     */
    static class PopupListener extends MouseAdapter {
        private Amtr amtr;

        public void mousePressed(MouseEvent e) {
            mousePressedOrReleased(e);
        }

        public void mouseReleased(MouseEvent e) {
            mousePressedOrReleased(e);
        }

        public void mousePressedOrReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                // A component whose toString contains "Table" is handled as the server table;
                // anything else is handled as the tree.
                String str = e.getComponent().toString();
                int index = str.indexOf("Table");
                if (index != -1) { // s/b table
                    amtr.serverNamesFromTree = false;
                    amtr.serverNamesFromTable = true;

                    // implement preferences for server table pu - for items to be
                    // selectable or not
                    if (amtr.serverGroup.getTreeCurrentServer() == amtr.serverGroup.getMasterServer())
                        amtr.tree.clearNodeSelection();

                    // Items start enabled only if some sub server is selected; Recognize is then
                    // enabled if any selected server is ignored and Ignore if any is not, e.g. {X
                    // ignored, Y not} enables both.
                    boolean all_ignored = true;
                    amtr.enableAllPU(amtr.serverGroup.getSelectedSubServersCount() != 0);

                    amtr.serverTablePopup.setItemEnabled(MOM.getRecognizeText(), false);
                    amtr.serverTablePopup.setItemEnabled(MOM.getIgnoreText(), false);

                    ServerEntity ServerEntity = null;
                    Enumeration selectedSubServers = amtr.serverGroup.getSelectedSubServers();
                    if (selectedSubServers != null) {
                        while (selectedSubServers.hasMoreElements()) {
                            if (((ServerEntity) selectedSubServers.nextElement()).isIgnore)
                                amtr.serverTablePopup.setItemEnabled(MOM.getRecognizeText(), true);
                            else {
                                all_ignored = false;
                                amtr.serverTablePopup.setItemEnabled(MOM.getIgnoreText(), true);
                            }
                        }
                        // If every selected server is ignored, all items are disabled except
                        // Recognize, the only action that applies.
                        if (all_ignored && amtr.serverGroup.getSelectedSubServersCount() != 0) {
                            amtr.enableAllPU(false);
                            amtr.serverTablePopup.setItemEnabled(MOM.getRecognizeText(), true);
                        }

                    }
                } else { // presume tree
                    amtr.serverNamesFromTree = true;
                    amtr.serverNamesFromTable = false;

                    // Tree branch: all items are disabled for the master root or an ignored
                    // server, and Recognize/Ignore then follow the current server's ignore flag
                    // when it is a real sub server.
                    if (amtr.serverGroup.getTreeCurrentServer() == amtr.serverGroup.getMasterServer() || amtr.serverGroup.getTreeCurrentServer().isIgnore)
                        amtr.enableAllPU(false);
                    else
                        amtr.enableAllPU(true);

                    ServerEntity ServerEntity = amtr.serverGroup.getTreeCurrentServer();
                    if (ServerEntity.isRealSubServer()) {
                        amtr.serverTablePopup.setItemEnabled(MOM.getRecognizeText(), ServerEntity.isIgnore);
                        amtr.serverTablePopup.setItemEnabled(MOM.getIgnoreText(), !ServerEntity.isIgnore);
                    } else {
                        amtr.serverTablePopup.setItemEnabled(MOM.getRecognizeText(), false);
                        amtr.serverTablePopup.setItemEnabled(MOM.getIgnoreText(), false);
                    }
                    // Redisplay is disabled from the tree popup; tree selection itself triggers
                    // redisplay in TreeNodeListener.
                    amtr.serverTablePopup.setItemEnabled(AmtrLocalizer.localizeMenu("redisplay_data_pu"), false);
                }
                amtr.serverTablePopup.show(e.getComponent(), e.getX(), e.getY());
            }
        }

        PopupListener(Amtr amtr) {
            this.amtr = amtr;
        }
    }

    /**
     * One load thread per server entity: the constructor logs on synchronously in the caller's
     * thread, and run performs the bpdbjobs exchange, storing results in amtr.jobsUpdateData_Items
     * at this transfer's index.
     */
    static class Server_Tx extends Thread {
        private Amtr amtr;
        ServerRequest serverRequest;
        ServerRequestPacket serverRequestPacket;
        String errorMessage;
        ServerEntity serverEntity;
        boolean connectable, dataReady, loading, processed, aborted;
        LoadDataWorker ldw;
        int index;
        LogonToServer logonToServer;

        Server_Tx(Amtr amtr, ServerEntity ServerEntity, ServerRequest serverRequest, int index, LoadDataWorker ldw, LogonToServer logonToServer) {
            this.amtr = amtr;
            connectable = false;
            dataReady = false;
            loading = true;
            processed = false;
            aborted = false;
            this.serverEntity = ServerEntity;
            this.serverRequest = serverRequest;
            this.index = index;
            this.ldw = ldw;
            this.logonToServer = logonToServer;

            // Ignored servers are marked aborted with loading false, so loadData does not start
            // them and its wait loop does not wait for them.
            if (ServerEntity.isIgnore) {
                aborted = true;
                loading = false;
                errorMessage = AmtrLocalizer.localizeMessageText("ignore-ignored-message", new String[]{ServerEntity.getNameGui()});
            } else {
                try {
                    // Logon failures are turned into the error message; if the index is still not
                    // logged on afterwards, for example after a cancelled logon, the transfer is
                    // aborted.
                    if (!logonToServer.isLoggedOn(index))
                        logonToServer.logon(index);
                } catch (ServerException pe) {
                    errorMessage = new String(pe.getErrorMsg(null));
                }

                if (!logonToServer.isLoggedOn(index)) {
                    aborted = true;// i.e, login canceled
                    loading = false;
                }
            }
        }

        /**
         * loading is set again before the work and cleared under loading_lock afterwards;
         * notifyAll wakes the wait loop in LoadDataWorker.loadData so it can recheck every
         * transfer.
         */
        public void run() {
            loading = true;
            loadEntityData(serverRequest, index, serverEntity, this);

            synchronized (amtr.loading_lock) {
                loading = false;
                amtr.loading_lock.notifyAll();
            }
        }

        /**
         * Checks connectivity when not yet tried or last seen disconnected, then drives a bpdbjobs
         * session keyed by bpdbId: negative means a session to close and restart, zero means start
         * one, positive means refresh the running one.
         */
        public void loadEntityData(Object requestObject, int index, ServerEntity ServerEntity, Server_Tx tx_object) {
            if (!ServerEntity.connectTried || !ServerEntity.wasConnected) {
                amtr.getConnectable(ServerEntity, false, tx_object.serverRequest);
                amtr.setConnectable(ServerEntity, ServerEntity.wasConnected);
            }

            // Copied so LoadDataWorker.LIPgetConnectable and the finale can read the connection
            // result from the transfer.
            tx_object.connectable = ServerEntity.wasConnected;

            if (tx_object.connectable) {
                amtr.amtrJobData.setMasterServerName(ServerEntity.getNameGui(), amtr.statusBar);

                ServerRequest serverRequest = (ServerRequest) requestObject;
                ServerEntity.isLoading(true);

                try {
                    if (!ldw.wasInterrupted) {
                        String commandPath = logonToServer.getCommandPath();
                        // A negative id such as -7 sends "exit" for session 7, takes a fresh
                        // request for this index and resets the id to 0, so the block below starts
                        // a new session at once.
                        if (ServerEntity.bpdbId.intValue() < 0) {
                            tx_object.serverRequestPacket = serverRequest.execBpdbjobs("exit", new Integer(-ServerEntity.bpdbId.intValue()));
                            serverRequest = logonToServer.refreshServerRequest(index);
                            ServerEntity.bpdbId = new Integer(0);
                        }

                        // The new session's id comes back in the packet's auxData and is kept on
                        // the entity for later refreshes.
                        if (ServerEntity.bpdbId.intValue() == 0) {
                            tx_object.serverRequestPacket = serverRequest.execBpdbjobs(commandPath + " -report -all_columns -stay_alive -M " + ServerEntity.getNameGui(), ServerEntity.bpdbId);
                            if (tx_object.serverRequestPacket != null && tx_object.serverRequestPacket.auxData != null)
                                ServerEntity.bpdbId = (Integer) (tx_object.serverRequestPacket).auxData;
                        } else {
                            // An incremental "refresh" is used only when a cache exists, the
                            // entity is marked mv_sync and a refresh is in progress; otherwise the
                            // cache is reset and "refresh all" reloads everything.
                            if (ServerEntity.getCache() != null && ServerEntity.mv_sync && (amtr.refresh_in_progress || amtr.asynch_refresh_in_progress))
                                tx_object.serverRequestPacket = serverRequest.execBpdbjobs("refresh", ServerEntity.bpdbId);
                            else {
                                ServerEntity.resetCache();
                                tx_object.serverRequestPacket = serverRequest.execBpdbjobs("refresh all", ServerEntity.bpdbId);
                            }
                        }
                    }

                    // The interrupt flag is tested first so the packet is not read when no request
                    // was sent; JobDataFilter may set status 43, in which case this server
                    // contributes no diff.
                    if (!ldw.wasInterrupted && tx_object.serverRequestPacket.statusCode == 0) {
                        amtr.jobsUpdateData_Items[index] = JobDataFilter(tx_object.serverRequestPacket, ServerEntity);
                        if (tx_object.serverRequestPacket.statusCode != 0)
                            amtr.jobsUpdateData_Items[index] = null;
                    } else
                        amtr.jobsUpdateData_Items[index] = null;
                } catch (Exception pe) {
                    System.out.println("Exception: " + pe);
                    pe.printStackTrace();
                } catch (OutOfMemoryError oome) {
                    String emm = AmtrLocalizer.localizeMessageText("out-of-memory-msg");
                    aborted = true;
                }

                // Cleared even after a caught exception, so quiesce can close the session.
                ServerEntity.isLoading(false);
            } else {
                // An unreachable server gets an error message, is aborted, and is marked for
                // removal from the multi-server vector once the refresh finishes.
                tx_object.errorMessage = AmtrLocalizer.localizeMessageText("unable-to-connect-msg", new String[]{tx_object.serverEntity.getNameGui()});
                tx_object.aborted = true;
                tx_object.loading = false;
                amtr.mark_deleteFromMultiServerVec(tx_object.serverEntity);
            }

            // dataReady is set under dataReady_lock and waiters are woken whether or not the load
            // succeeded.
            synchronized (amtr.dataReady_lock) {
                tx_object.dataReady = true;
                amtr.dataReady_lock.notifyAll();
            }
        }

        /**
         * Diffs one server's bpdbjobs output against the entity cache; each line starts with an
         * integer job key up to the first comma, and a negative key means the job is removed.
         * Returns {removed lines, added or changed lines}, or {null, null} when an "###EnD" line
         * shows bpdbjobs ended.
         */
        public String[][] JobDataFilter(ServerRequestPacket srp, ServerEntity ServerEntity) {
            Integer key = null;
            String value = "~*~";

            int removed_count = 0;
            int added_count = 0;
            int items_to_use = 0;
            int new_entry_count = 0;
            int preexisting_entry_count = 0;
            String[] removed = null;
            String[] added = null;
            Hashtable items_added = new Hashtable(256, .7f);
            Hashtable items_removed = new Hashtable(256, .7f);
            Hashtable hash_temp = new Hashtable(256, .7f);
            Hashtable cache = null;

            String[] newMergedStuff = new String[srp.dataFromServer.length];
            String[] newRefreshedStuff = new String[srp.dataFromServer.length];
            String[] oldCacheStuff = null;
            String[] alreadySeen = new String[0];

            String[][] servers_data = new String[2][];

            boolean ReturnNull = false;

            // Two copies are kept: newRefreshedStuff is read for keys while newMergedStuff gets
            // removed slots overwritten by the "~*~" marker.
            System.arraycopy(srp.dataFromServer, 0, newMergedStuff, 0, srp.dataFromServer.length);
            System.arraycopy(srp.dataFromServer, 0, newRefreshedStuff, 0, srp.dataFromServer.length);

            // An empty cache is installed first so getCache below returns a table to look up keys
            // in.
            if (ServerEntity.getCache() == null)
                ServerEntity.setCache(new String[0]);

            // Without mv_sync each cached line is appended with a "-" prefix, so old jobs are
            // treated as removed and current ones re-added; server lines "5,a","6,b" with cached
            // "5,x" become "5,a","6,b","-5,x".
            if (!ServerEntity.mv_sync) {
                oldCacheStuff = ServerEntity.getCache_StringArray();

                newRefreshedStuff = new String[srp.dataFromServer.length + oldCacheStuff.length];
                System.arraycopy(srp.dataFromServer, 0, newRefreshedStuff, 0, srp.dataFromServer.length);
                for (int index = 0; index < oldCacheStuff.length; index++)
                    newRefreshedStuff[index + srp.dataFromServer.length] = new StringBuffer("-").append(oldCacheStuff[index]).toString(); // prepend - to mean delete not insert

                newMergedStuff = new String[srp.dataFromServer.length + oldCacheStuff.length];
                System.arraycopy(newRefreshedStuff, 0, newMergedStuff, 0, srp.dataFromServer.length + oldCacheStuff.length);
            }

            int boundary = 0;
            int loc_ = 0;

            cache = ServerEntity.getCache();

            for (int index = 0; index < newRefreshedStuff.length; index++) {
                // An "###EnD" line sets status 43 with a localized message, flips the sign of
                // bpdbId so loadEntityData closes and restarts the session, and stops parsing.
                if (!newRefreshedStuff[index].startsWith("###EnD")) {
                    boundary = newRefreshedStuff[index].indexOf(',');
                    loc_ = boundary == -1 ? newRefreshedStuff[index].length() : boundary;
                    // A line whose text before the first comma is not an integer throws
                    // NumberFormatException, which reaches the catch in loadEntityData.
                    Integer Key = new Integer(newRefreshedStuff[index].substring(0, loc_));
                    int n = Key.intValue();

                    // Removals are only counted here and marked in the merged copy; the cache is
                    // changed in the removal pass after the loop.
                    if (n < 0) { // prepend - to mean delete from cache
                        removed_count++;
                        newMergedStuff[index] = "~*~";
                    } else {
                        // An unknown key is stored in both the entity cache and the local table; a
                        // known key keeps its cached line in hash_temp. Both cases add to
                        // new_entry_count, which sizes the added array.
                        if (cache.get(Key) == null) {
                            new_entry_count++;
                            ServerEntity.add_or_replaceInCache(newRefreshedStuff[index]);
                            hash_temp.put(Key, newRefreshedStuff[index]);
                            items_added.put(Key, cache.get(Key));
                            cache.put(Key, newRefreshedStuff[index]);

                        } else {
                            hash_temp.put(Key, cache.get(Key));
                            preexisting_entry_count++;
                            new_entry_count++;
                        }
                    }
                } else {
                    ReturnNull = true;
                    srp.statusCode = 43;
                    String[] object = new String[1];
                    object[0] = ServerEntity.getNameGui();
                    errorMessage = AmtrLocalizer.localizeMessageText("bpdbjobs-died", object);
                    srp.errorMessage = AmtrLocalizer.localizeMessageText("bpdbjobs-died", object);

                    ServerEntity.bpdbId = new Integer(-ServerEntity.bpdbId.intValue());
                    break;
                }
            }

            if (!ReturnNull) {
                // For each negative key the cached line is fetched by its absolute value before
                // the entry is removed, so removed carries the row as it was displayed; e.g.
                // "-5,x" yields the cached line for job 5.
                if (removed_count != 0) {
                    alreadySeen = new String[removed_count];
                    int seen = 0;
                    for (int i = 0; i < newRefreshedStuff.length; i++) {
                        int ss = newRefreshedStuff[i].indexOf(',');
                        Integer Key = new Integer(newRefreshedStuff[i].substring(0, ss == -1 ? newRefreshedStuff[i].length() : ss));

                        int n = Key.intValue();
                        if (n < 0) {
                            n = -n;
                            alreadySeen[seen++] = (String) cache.get(new Integer(n));
                            ServerEntity.removeFromCache(new Integer(n), true);
                        }
                    }
                }

                removed = alreadySeen;

                // Rewrites the cache entry of every surviving key with the refreshed line so
                // changed jobs replace their old text; == works for the marker because string
                // literals are interned and the same "~*~" object was stored above.
                for (int i = 0; i < newMergedStuff.length; i++) {
                    int ss = newRefreshedStuff[i].indexOf(',');
                    key = new Integer(newRefreshedStuff[i].substring(0, ss == -1 ? newRefreshedStuff[i].length() : ss));

                    if (newMergedStuff[i] == value)
                        continue; // remove

                    if (hash_temp.containsKey(key))
                        ServerEntity.add_or_replaceInCache(newRefreshedStuff[i]);
                }
                // added is filled from its end backwards while new_entry_count counts down, so for
                // surviving lines L1, L2 it becomes [L2, L1]; the loop ends once every slot is
                // filled.
                added = new String[new_entry_count];
                for (int i = 0; i < newMergedStuff.length && new_entry_count > 0; i++) {
                    if (!newMergedStuff[i].equals("~*~")) {
                        new_entry_count--;
                        added[new_entry_count] = newMergedStuff[i];
                    }
                }
            }

            // what needs to be added to the gui
            // what needs to be removed from the gui
            // correlate removals with applicable item in cache, remove from cache
            // add in modifications to entries based on key id tag, add new additions
            // to the cache - replace cache

            servers_data[0] = ReturnNull ? null : removed;
            // On the end marker both halves are null, and loadEntityData stores null for this
            // server.
            servers_data[1] = ReturnNull ? null : added;

            return servers_data;
        }

        /**
         * Blocks until no LoadDataWorker is active (rJDE_MS_finale clears worker under
         * loading_lock and notifies), then, if a session is open and not loading, sends "exit",
         * resets the id to 0 and refreshes the request; interrupts while waiting are ignored.
         */
        public void quiesce() {
            synchronized (amtr.loading_lock) {
                while (amtr.worker != null) {
                    try {
                        amtr.loading_lock.wait();
                    } catch (InterruptedException e) {/* do nothing */}
                }
            }

            if (serverEntity.bpdbId.intValue() > 0 && !serverEntity.isLoading()) {
                try {
                    serverRequestPacket = serverRequest.execBpdbjobs("exit", new Integer(serverEntity.bpdbId.intValue()));
                    serverEntity.bpdbId = new Integer(0);
                    logonToServer.refreshServerRequest(index);
                } catch (Exception pe) {
                    System.out.println("Exception: " + pe);
                    pe.printStackTrace();
                }
            }
        }
    }

    /**
     * Reacts to tree selection in MOM mode: the MOM node shows the server list, while a server
     * node becomes current and triggers either a redisplay of cached data or a first
     * activity-monitor run through the action listener.
     */
    class TreeNodeListener implements ItemListener {
        public void itemStateChanged(ItemEvent evt) {
            ServerEntity ServerEntity = null;
            if (evt.getStateChange() == ItemEvent.SELECTED) {
                if (MOM.isMOM()) {
                    Object item = evt.getItem();

                    // A selection event can carry no item; nothing is done then.
                    if (item == null) {
                        return;
                    }

                    if (((CommonTreeNode) item).getUserObject() instanceof ServerEntity) {
                        ServerEntity SelectedServer = (ServerEntity) (((CommonTreeNode) item).getUserObject());
                        String tn = SelectedServer.getNameGui();

                        // Selecting the MOM node empties the job data and switches to the server
                        // list with activity-table menu items disabled.
                        if (SelectedServer.isMomNode()) {
                            amtrJobData.removeAllJobs();
                            cardLayout.show(cardPanel, "SSG"); //show all servers group aka MOM
                            JATisVisible = false;
                            ((AmtrMenuBar) toolBarPanel.menuBar).setJATitemsEnabled(false);

                        } else {
                            // Only real, non-ignored sub servers update the host name and get a
                            // connectivity check the first time they are selected.
                            if (SelectedServer.isRealSubServer()) {
                                if (!SelectedServer.isIgnore) {
                                    serverChange(SelectedServer.getNameGui(), false);
                                    if (!SelectedServer.connectTried)
                                        getConnectable(SelectedServer);
                                }
                            }

                            serverGroup.setCurrentNode(SelectedServer);
                            serverNamesFromTree = true;
                            serverNamesFromTable = false;

                            // let treePopup handle - this is for any double click or select via arrowkey
                            if (!SelectedServer.isIgnore) {
                                // getmruList decides the action: with a list, the table is shown
                                // and "redisplay_data" is dispatched; without one,
                                // "run-activity-monitor-pu" is dispatched, both with
                                // serverTablePopup as the event source.
                                if (SelectedServer.getmruList() != null) {
                                    JATisVisible = true;
                                    activityTable.hideColsSet(amtrFilters.hideColsStatesGet());
                                    ((AmtrMenuBar) toolBarPanel.menuBar).setJATitemsEnabled(true);
                                    actionListener.actionPerformed(new ActionEvent(serverTablePopup, ActionEvent.ACTION_PERFORMED, "redisplay_data"));
                                } else {
                                    actionListener.actionPerformed(new ActionEvent(serverTablePopup, ActionEvent.ACTION_PERFORMED, "run-activity-monitor-pu"));
                                }
                            }
                        }
                        // Set again after the action dispatch so the selected server is current
                        // when the listener returns.
                        serverGroup.setCurrentNode(SelectedServer);
                    }
                }
            }

            // When the current server's node is deselected, the master becomes current again,
            // which the popup logic reads as the root being selected.
            if (evt.getStateChange() == ItemEvent.DESELECTED) {
                if (MOM.isMOM()) {
                    ServerEntity = (ServerEntity) (((CommonTreeNode) evt.getItem()).getUserObject());
                    if (ServerEntity == serverGroup.getTreeCurrentServer())
                        serverGroup.setCurrentNode(serverGroup.getMasterServer());
                }
            }
        }
    }


    /*
     ** preferences
     */
    public AmtrPreferences getPreferences() {
        return amtrPreferences;
    }


    /*
     ** filters
     */
    public AmtrFilters getFilters() {
        return amtrFilters;
    }


    /*
     ** action listener
     */
    public AmtrActionListener getActionListener() {
        return actionListener;
    }


    /*
     ** save file name
     */
    public String getSavedFileName() {
        return savedFileName;
    }


    /*
     ** select all jobs
     */
    public void selectAllJobs() {
        activityTable.selectAllJobs();
    }


    /*
     ** font size
     */
    public void setFontData(int intFontSize, int intFontHeight, int intFontDescent, String strFontFace) {
        m_intFontSize = intFontSize;
        m_intFontHeight = intFontHeight;
        m_intFontDescend = intFontDescent;
        m_strFontFace = strFontFace;
    }

    private int m_intFontSize;
    private int m_intFontHeight;
    private int m_intFontDescend;
    private String m_strFontFace;


    /*
     ** set login data
     */
    public void setData(String serverUser, String serverPassword, String serverHost,
                        int port, int serverOptions, boolean isItOnPC) {
        user = serverUser;
        password = serverPassword;
        hostName = serverHost;
        logonServerName = serverHost;
        serverPort = port;
        this.serverOptions = serverOptions;
        isServerOnPC = isItOnPC;
    }


    /*
     ** get job data
     */
    public AmtrJobData getJobData() {
        return amtrJobData;
    }


    /*
     ** save activity list to file
     */
    public void saveJobDataToFile(String fileName, boolean allowOverwrite) {
        ServerRequestPacket srp = null;
        String strErrorMessage = null;

        String[] jobData = amtrJobData.getDataTabDelimited();

        // With the activity table hidden nothing is written; srp stays null, so the error branch
        // below shows the no-data message.
        if (!JATisVisible)
            strErrorMessage = AmtrLocalizer.localizeMessageText("no-data-to-save-msg");
        else {
            try {
                if (!logonToServer.isLoggedOn(0)) {
                    logonToServer.logon(0);
                }
                if (logonToServer.isLoggedOn(0)) {
                    srp = logonToServer.getServerRequest().writeFile(fileName, jobData, allowOverwrite);
                    if (srp.statusCode != 0) {
                        strErrorMessage = srp.errorMessage;
                    }
                }
            } catch (ServerException pe) {
                String err = new String(pe.getErrorMsg(null));
            }
        }

        // A null packet (logon failed, cancelled or threw) falls back to the generic message; the
        // code is appended only when a packet exists, and for exists or cannot-write codes the
        // file name follows on a new line.
        if (srp == null || srp.statusCode != 0) {
            savedFileName = null;
            if (strErrorMessage == null) {
                strErrorMessage = AmtrLocalizer.localizeMessageText("generic-save-error-message");
                if (srp != null)
                    strErrorMessage = strErrorMessage + Integer.toString(srp.statusCode);
            }
            // enhance error message
            if (srp != null && (srp.statusCode == Constants.FILE_ALREADY_EXISTS_CODE || srp.statusCode == Constants.CANT_WRITE_FILE_CODE))
                strErrorMessage = strErrorMessage + "\n " + fileName;

            displayErrorMessage(strErrorMessage);
            strErrorMessage = null;
        } else
            savedFileName = fileName;
    }


    /*
     ** load job data
     */
    public void refreshJobData(boolean changingServers) {
        Frame frame = Util.getFrame(this);
        Cursor oldCursor;
        oldCursor = Util.setFrameWaitCursor(frame);
        if (asynch_refresh_in_progress)
            refreshJobDataEngine_MS(amtrAutoRefresher.vecSE);
        else if (multiServerDisplay) {
            refreshJobDataEngine_MS(getMultiServerVec());
        } else {
            Vector vectorSE = new Vector(1);
            vectorSE.addElement(MOM.isMOM() ? serverGroup.getServerEntity(hostName) : serverGroup.getMasterServer());
            refreshJobDataEngine_MS(vectorSE); // effectively vector size of 1 - instructs engine to generate view for inputted serverEntities
        }

        frame = Util.getFrame(this);
        Util.setFrameCursor(Cursor.getDefaultCursor(), frame);
    }

    /**
     * An asynchronous refresh reuses the auto refresher's requests and transfers, clears the flag
     * under its lock and runs the finale directly; otherwise new transfers are built and the load
     * runs under a LoadInProgressMessage whose worker calls the finale when done.
     */
    public void refreshJobDataEngine_MS(Vector vectorSE) {
        ServerRequest[] serverRequest = null;
        Server_Tx[] server_Tx = null;
        String commandPath = null;
        boolean asynch_refresh;

        if (asynch_refresh = asynch_refresh_in_progress) {
            asynch_refresh = true;
            boolean matchesExisting = vectorSE.size() == amtrAutoRefresher.vecSE.size();

            for (int index = 0; index < vectorSE.size(); index++) {
                if (!vectorSE.contains(amtrAutoRefresher.vecSE.elementAt(index)))
                    matchesExisting = false;
            }

            serverRequest = amtrAutoRefresher.serverRequest;
            server_Tx = amtrAutoRefresher.server_Tx;
            synchronized (asynch_refresh_in_progress_lock) {
                asynch_refresh_in_progress = false;
            }
        } else {
            // One request per server, in the same order as vectorSE, so request, transfer and
            // items indexes line up.
            serverRequest = logonToServer.getServerRequestArray(vectorSE.size());
            server_Tx = new Server_Tx[vectorSE.size()];
            worker = new LoadDataWorker();
            commandPath = logonToServer.getCommandPath();
            loadData_Setup(serverRequest, server_Tx, worker, commandPath, vectorSE);
            try {
                loadPending = new LoadInProgressMessage(Util.getFrame(this), true, true);
            }
            catch (OutOfMemoryError nomem) {
                displayErrorMessage(AmtrLocalizer.localizeMessageText("out-of-memory-msg"));
                worker.wasInterrupted = true;
            }

            // The view is cleared only for a full load while logged on; during an in-progress
            // refresh existing rows stay and receive the diff.
            if (logonToServer.isLoggedOn(0) && !refresh_in_progress)
                amtrJobData.setJobItems(null, false); // clear the view

            // The progress text names the server when exactly one is loaded, otherwise "Servers".
            loadPending.startLoad(vectorSE.size() == 1 ? server_Tx[0].serverEntity.getNameGui() : "Servers", new Integer(0), worker);
        }

        if (asynch_refresh)
            rJDE_MS_finale(server_Tx, commandPath, vectorSE);
        // Shows the dialogs queued by the threads and the finale.
        showErrorMessages();
    }

    /**
     * Merges per-server results into jobsUpdateData and jobsUpdateServer and sends them to the job
     * data; with refresh_in_progress the per-server diffs are used, otherwise every server's whole
     * cache is copied as additions.
     */
    public void rJDE_MS_finale(Server_Tx[] server_Tx, String commandPath, Vector vectorSE) {
        String[][] data = new String[vectorSE.size()][];
        boolean global_sync_transfer = false;
        boolean if_state = refresh_in_progress;
        int jobsUpdateData_removedBy_len = 0;
        int jobsUpdateData_addedBy_len = 0;
        int offset_rm = 0;
        int offset_ad = 0;

        // First pass only sizes the arrays; in full mode two servers with 3 and 2 cached lines
        // give an added array of 5, with A's rows at 0-2 and B's at 3-4.
        for (int i = 0; i < vectorSE.size(); i++) {
            if (if_state) {
                if (jobsUpdateData_Items[i] != null && jobsUpdateData_Items[i][0] != null)
                    jobsUpdateData_removedBy_len += jobsUpdateData_Items[i][0].length;
                if (jobsUpdateData_Items[i] != null && jobsUpdateData_Items[i][1] != null)
                    jobsUpdateData_addedBy_len += jobsUpdateData_Items[i][1].length;
            } else {
                data[i] = server_Tx[i].serverEntity.getCache_StringArray();
                if (data[i] != null)
                    jobsUpdateData_addedBy_len += data[i].length;
            }
        }

        jobsUpdateData = new String[2][];
        jobsUpdateData[0] = new String[jobsUpdateData_removedBy_len];
        jobsUpdateData[1] = new String[jobsUpdateData_addedBy_len];
        jobsUpdateServer = new String[2][];
        jobsUpdateServer[0] = new String[jobsUpdateData_removedBy_len];
        jobsUpdateServer[1] = new String[jobsUpdateData_addedBy_len];

        for (int i, k, index = 0; index < vectorSE.size(); index++) {
            // After an interrupt each index only gets a fresh request, since its session state is
            // unknown.
            if (worker == null ? false : worker.wasInterrupted) {
                logonToServer.refreshServerRequest(index);
            } else if (server_Tx[index].aborted) {
                // Aborted servers contribute nothing; those that could not connect are marked for
                // removal.
                if (!server_Tx[index].connectable) {
                    mark_deleteFromMultiServerVec(server_Tx[index].serverEntity);
                }
            } else if (server_Tx[index].serverRequestPacket != null) {
                if (server_Tx[index].serverRequestPacket.statusCode == 0) {
                    if (global_sync_transfer == false)
                        global_sync_transfer = true;

                    // In full mode the server's cache is copied at offset_ad and its name is
                    // written into the same slots of jobsUpdateServer, then offset_ad moves past
                    // them.
                    if (if_state == false) { // copy entire server cache to data - combine individual server caches into single array
                        data[index] = data[index] == null ? server_Tx[index].serverEntity.getCache_StringArray() : data[index];
                        System.arraycopy(data[index], 0, jobsUpdateData[1], offset_ad, data[index].length);

                        for (k = data[index].length + offset_ad, i = offset_ad; i < k; i++)
                            jobsUpdateServer[1][i] = server_Tx[index].serverEntity.getNameGui();

                        offset_ad += data[index].length;
                    } else if (jobsUpdateData_Items[index] != null) {
                        if (jobsUpdateData_Items[index][0] != null && jobsUpdateData_Items[index][0].length > 0) {
                            System.arraycopy(jobsUpdateData_Items[index][0], 0, jobsUpdateData[0], offset_rm, jobsUpdateData_Items[index][0].length);
                            for (i = offset_rm; i < jobsUpdateData_Items[index][0].length + offset_rm; i++)
                                jobsUpdateServer[0][i] = server_Tx[index].serverEntity.getNameGui();
                            offset_rm += jobsUpdateData_Items[index][0].length;
                        }

                        if (jobsUpdateData_Items[index][1] != null && jobsUpdateData_Items[index][1].length > 0) {
                            System.arraycopy(jobsUpdateData_Items[index][1], 0, jobsUpdateData[1], offset_ad, jobsUpdateData_Items[index][1].length);
                            for (i = offset_ad; i < jobsUpdateData_Items[index][1].length + offset_ad; i++)
                                jobsUpdateServer[1][i] = server_Tx[index].serverEntity.getNameGui();
                            offset_ad += jobsUpdateData_Items[index][1].length;
                        }
                    }
                } else {
                    // A failed packet's own message is used when non-empty; otherwise a generic
                    // message with status code and server name.
                    if (server_Tx[index].serverRequestPacket.errorMessage.length() > 0)
                        server_Tx[index].errorMessage = (server_Tx[index].serverRequestPacket).errorMessage;
                    else {
                        String[] object = new String[2];
                        object[0] = Integer.toString(server_Tx[index].serverRequestPacket.statusCode);
                        object[1] = server_Tx[index].serverEntity.getNameGui();
                        server_Tx[index].errorMessage = AmtrLocalizer.localizeMessageText("generic-status-message", object);
                    }

                    // For status codes 25, 37, 46 or 47 in MOM mode the server is marked not
                    // connected, ignored and marked for removal from the multi-server vector.
                    if (server_Tx[index].serverRequestPacket.statusCode == 25 || server_Tx[index].serverRequestPacket.statusCode == 37 || server_Tx[index].serverRequestPacket.statusCode == 46 || server_Tx[index].serverRequestPacket.statusCode == 47) {
                        if (MOM.isMOM()) {
                            server_Tx[index].serverEntity.wasConnected = false;
                            ignoreServer(server_Tx[index].serverEntity, true);
                            mark_deleteFromMultiServerVec(server_Tx[index].serverEntity);
                        }
                    }
                    // Status 43 flips the sign of bpdbId; loadEntityData treats a negative id as a
                    // session to exit and restart.
                    if (server_Tx[index].serverRequestPacket.statusCode == 43)
                        server_Tx[index].serverEntity.bpdbId = new Integer(-server_Tx[index].serverEntity.bpdbId.intValue());
                }
            }

            if (server_Tx[index].errorMessage != null)
                setupErrorMessage(server_Tx[index].errorMessage);
        }

        if (if_state)
        {
            // Removals go before additions so a changed job's old row is dropped before its new
            // row arrives; data is sent only if the first slot is filled, since slots counted for
            // skipped servers stay null at the end.
            if (jobsUpdateData[0] != null && jobsUpdateData[0].length > 0 && jobsUpdateData[0][0] != null) {
                amtrJobData.refreshDataCommaDelimited(jobsUpdateData[0], jobsUpdateServer[0], global_sync_transfer, DELETING);
            }
        }

        if (jobsUpdateData[1] != null && jobsUpdateData[1].length > 0 && jobsUpdateData[1][0] != null) {
            amtrJobData.refreshDataCommaDelimited(jobsUpdateData[1], jobsUpdateServer[1], global_sync_transfer, ADDING);
        }

        // Successful, non-aborted servers get mv_sync, which lets their next load use an
        // incremental "refresh" and skip the full-cache diff in JobDataFilter.
        for (int m = 0; m < vectorSE.size(); m++) {
            if ((worker == null ? false : worker.wasInterrupted) || server_Tx[m].aborted)
                continue;

            if (server_Tx[m].serverRequestPacket != null ? (server_Tx[m].serverRequestPacket.statusCode == 0) : false) {
                server_Tx[m].serverEntity.mv_sync = true;// ready for sync'ing, either a MS (multiserver) or the correspondent single
            }

        }

        // After any load the activity table is shown, its hidden columns reapplied and its menu
        // items enabled.
        cardLayout.show(cardPanel, "JAT"); // actual table view
        JATisVisible = true;
        activityTable.hideColsSet(amtrFilters.hideColsStatesGet());
        ((AmtrMenuBar) toolBarPanel.menuBar).setJATitemsEnabled(true);

        if (serverGroup.getTreeCurrentServer() == serverGroup.getMasterServer())
            tree.clearNodeSelection();

        loadPending = null;
        // worker is cleared under loading_lock and waiters are woken, which releases quiesce.
        synchronized (loading_lock) {
            worker = null;
            loading_lock.notifyAll();
        }

        // Marked entities are removed only after the loops above, so vector indexes stay aligned
        // with server_Tx while they are read.
        deleteFromMultiServerVec(); //delete marked server entities
    }

    /**
     * Builds one Server_Tx per entity at the same index (their constructors log on) and hands them
     * to the worker; the commandPath argument is replaced with the path from logonToServer.
     */
    public void loadData_Setup(ServerRequest[] serverRequest, Server_Tx[] server_Tx, LoadDataWorker worker, String commandPath, Vector vectorSE) {
        commandPath = logonToServer.getCommandPath();

        for (int i = 0; i < vectorSE.size(); i++)
            server_Tx[i] = new Server_Tx(this, (ServerEntity) vectorSE.elementAt(i), serverRequest[i], i, worker, logonToServer);
        worker.setData(commandPath, false, vectorSE.size(), server_Tx, this, vectorSE);
    }

    /**
     * Drives the per-server threads for LoadInProgressMessage: loadData runs them and waits, while
     * finished or interrupted ends in rJDE_MS_finale.
     */
    class LoadDataWorker implements LoadInProgressWorker {
        Server_Tx[] server_Tx;
        ServerRequestPacket[] serverRequestPacket;
        boolean wasInterrupted = false;
        boolean connectMsg = true;
        String[] errorMessage;
        String commandPath;
        Amtr amtr;
        Vector vecSE;

        /**
         * Resets the interrupt flag and allocates the outer jobsUpdateData_Items with one slot per
         * server; it must run before any transfer thread stores results.
         */
        public void setData(String commandPath, boolean connectMsg, int len, Server_Tx[] server_Tx, Amtr amtr, Vector vecSE) {
            this.vecSE = vecSE;
            this.amtr = amtr;
            this.server_Tx = server_Tx;
            this.commandPath = commandPath;
            this.connectMsg = connectMsg;
            wasInterrupted = false;
            serverRequestPacket = new ServerRequestPacket[len];
            jobsUpdateData_Items = new String[len][][];
        }

        public ServerRequestPacket getSRP(int index) {
            return serverRequestPacket[index];
        }

        public boolean LIPgetConnectable(int index) {
            return server_Tx[index].connectable;
        }

        public String getErrorMessage(int index) {
            return errorMessage[index];
        }

        /**
         * Starts every non-aborted transfer, then waits on loading_lock until none is loading or
         * the load is interrupted; aborted transfers already have loading false and do not hold up
         * the wait.
         */
        public void loadData(String s, Object o) {
            int i = 1;
            int n = 0;

            for (int j = 0; j < server_Tx.length; j++) {
                if (server_Tx[j].aborted)
                    continue;
                else
                    server_Tx[j].start();
            }

            // The check and the wait share the lock that run takes to clear loading, so a thread
            // finishing between check and wait cannot have its notify missed; i is the AND of "not
            // loading" over all transfers.
            synchronized (loading_lock) {
                for (n = 0; n < server_Tx.length; n++) {
                    i &= server_Tx[n].loading ? 0 : 1;
                }

                while (i == 0 && !wasInterrupted) {
                    try {
                        loading_lock.wait();
                    }
                    catch (InterruptedException e) {};

                    // On interrupt every thread is stopped and its entity loses mv_sync, so the
                    // next load of those servers starts from a full reload.
                    if (wasInterrupted) {
                        for (int k = 0; k < server_Tx.length; k++) {
                            server_Tx[k].stop();
                            server_Tx[k].serverEntity.mv_sync = false;
                        }
                    }

                    i = 1;
                    for (n = 0; n < server_Tx.length; n++) {
                        i &= server_Tx[n].loading ? 0 : 1;
                    }
                }
            }
        }

        /**
         * Marks the load interrupted, stops all transfers, wakes the waiter in loadData, and runs
         * the finale, which only refreshes requests for interrupted indexes.
         */
        public void interrupted() {
            wasInterrupted = true;
            serverRequestPacket = null;

            for (int i = 0; i < server_Tx.length; i++) {
                server_Tx[i].stop();
                server_Tx[i].serverEntity.mv_sync = false;
            }

            synchronized (loading_lock) {
                loading_lock.notifyAll();
            }

            amtr.rJDE_MS_finale(server_Tx, commandPath, vecSE);
        }

        public void finished() {
            amtr.rJDE_MS_finale(server_Tx, commandPath, vecSE);
        }
    }


    /**
     * Sets the connected or unavailable image (with its BackupExec variant) on the server's tree
     * node, found by the first text match in MOM mode or the root otherwise, and in MOM mode on
     * its table row.
     */
    public void setServerImage(ServerEntity ServerEntity) {
        CommonTreeNode foundNode;

        if (MOM.isMOM())
            foundNode = (CommonTreeNode) tree.findText(ServerEntity.getNameGui(), false).nextElement();
        else
            foundNode = root;

        foundNode.setImage(ServerEntity.wasConnected ? MOM.getConnectedImage(ServerEntity.isBackupExec) :
                MOM.getUnavailableImage(ServerEntity.isBackupExec));

        if (MOM.isMOM())
            try {
                serverTable.setImageAt(ServerEntity.wasConnected ? MOM.getConnectedImage(ServerEntity.isBackupExec) :
                        MOM.getUnavailableImage(ServerEntity.isBackupExec), getTableRowByValue(ServerEntity.getNameGui()), 0);
                serverTable.refresh();
            }
            catch (InvalidRowColumnException ie) {
                System.out.println("Exception: " + ie);
                ie.printStackTrace();
            }

    }

    /**
     * Scans every row and returns the last one whose first column equals str, or -1 if none; rows
     * [A, B, A] give 2 for A.
     */
    public int getTableRowByValue(String str) {
        int row = -1;
        try {
            for (int j = 0; j < serverTable.getRowCount(); j++)
                if (serverTable.getValueAt(j, 0).equals(str))
                    row = j;

        } catch (InvalidRowColumnException ie) {
            System.out.println("Exception: " + ie);
            ie.printStackTrace();
        }

        return row;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getHostName() {
        return hostName;
    }

    public String getLogonServerName() {
        return logonServerName;
    }

    /**
     * An empty name is ignored; otherwise the job data's server name follows, and in single-server
     * mode the root label too.
     */
    public void setHostName(String serverHost) {
        if (!serverHost.equals("")) {
            hostName = serverHost;
            amtrJobData.setMasterServerName(serverHost);
            if (!MOM.isMOM())
                root.setText(hostName);
        }
    }

    public int getServerPort() {
        return serverPort;
    }

    public int getServerOptions() {
        return serverOptions;
    }

    public boolean isServerOnPC() {
        return isServerOnPC;
    }


    /*
     ** display job details
     */
    public void displayJobDetails() {
        AmtrJobItem[] selectedJobItems = activityTable.getSelectedJobItems();

        if (selectedJobItems != null) {
            Point amtrPoint = getLocationOnScreen();
            Rectangle amtrRect = getBounds();

            for (int i = 0; i < selectedJobItems.length; i++) {
                AmtrJobItem tmpItem = selectedJobItems[i];

                if (!tmpItem.isRestore() &&
                        !tmpItem.isQueued() &&
                        !tmpItem.isRequeued()) {
                    AmtrJobDetailsFrame jad = AmtrJobDetailsFrame.createJobDetailsFrame(tmpItem);
                    Rectangle jadRect = jad.getBounds();
                    Point centerPoint = new Point(amtrPoint.x + (amtrRect.width - jadRect.width) / 2, amtrPoint.y + (amtrRect.height - jadRect.height) / 2);
                    if (centerPoint.x < 0) centerPoint.x = 0;
                    if (centerPoint.y < 0) centerPoint.y = 0;
                    jad.setLocation(centerPoint);
                    jad.pack();
                    jad.setVisible(true);
                    jad.toFront();
                }
            }
        }
    }


    /**
     * Logs on the given index if needed, runs the command with output requested and returns a copy
     * of the output, or null on failure.
     */
    public String[] execCommandGetData(String commandPath, int index) {
        ServerRequestPacket srp = null;
        String err = null;
        String[] dataFromServer = null;

        try {
            if (!logonToServer.isLoggedOn(index)) {
                logonToServer.logon(index);
            }
            if (logonToServer.isLoggedOn(index)) {
                srp = logonToServer.getServerRequest().execCommand(commandPath, true);
                if (srp.statusCode != 0) {
                    if ((srp).errorMessage.length() > 0)
                        err = srp.errorMessage;
                    else {
                        String[] object = new String[2];
                        object[0] = Integer.toString(srp.statusCode);
                        // The generic message names the text after the first "-M"; for "bpdbjobs
                        // -M host1 -report" that is " host1 -report".
                        object[1] = commandPath.substring(commandPath.indexOf("-M") + 2);
                        err = AmtrLocalizer.localizeMessageText("generic-status-message", object);
                    }
                } else {
                    dataFromServer = new String[srp.dataFromServer.length];
                    System.arraycopy(srp.dataFromServer, 0, dataFromServer, 0, srp.dataFromServer.length);
                }
            } else if (!logonToServer.isLogonCancelled(index))
                err = logonToServer.getErrorMessage();
        } catch (ServerException pe) {
            err = new String(pe.getErrorMsg(null));
        }

        // Any error clears the logged-on state so the next call logs on again, and only queues the
        // dialog; a cancelled logon leaves err null and shows nothing.
        if (err != null) {
            logonToServer.setLoggedOn(false, index);
            setupErrorMessage(err);
        }
        return dataFromServer;
    }

    /**
     * Same flow as execCommandGetData without collecting output; returns the error text, or null
     * when the command succeeded or logon was cancelled.
     */
    public String execCommand(String commandPath, int index) {
        ServerRequestPacket srp = null;
        String err = null;

        try {
            if (!logonToServer.isLoggedOn(index)) {
                logonToServer.logon(index);
            }
            if (logonToServer.isLoggedOn(index)) {
                srp = logonToServer.getServerRequest().execCommand(commandPath, false);
                if (srp.statusCode != 0) {
                    if ((srp).errorMessage.length() > 0)
                        err = srp.errorMessage;
                    else {
                        String object[] = new String[2];
                        object[0] = Integer.toString(srp.statusCode);
                        object[1] = commandPath.substring(commandPath.indexOf("-M") + 2);
                        err = AmtrLocalizer.localizeMessageText("generic-status-message", object);
                    }
                }
            } else if (!logonToServer.isLogonCancelled(index))
                err = logonToServer.getErrorMessage();
        } catch (ServerException pe) {
            err = new String(pe.getErrorMsg(null));
        }

        if (err != null) {
            logonToServer.setLoggedOn(false, index);
            setupErrorMessage(err);
        }
        return err;
    }

    /**
     * Groups consecutive jobs by master server name and sends each group's ids as one
     * comma-separated command through index 0, starting a new command when the server changes or
     * the length reaches 92000; jobs A:1, A:2, B:3 give "-M A ... 1,2" then "-M B ... 3".
     */
    public boolean batchJobs(String kill_cmd, AmtrJobItem[] jobItems, boolean show_message) {
        boolean no_error = true;
        String jobIDsLimit = "";
        String msg_txt = "";
        String err_txt = "";
        String err = null;
        int index = 0;
        String commandPath = logonToServer.getCommandPath();
        Integer maxLen = new Integer(92000);
        Integer currentLen;

        while (jobItems.length > index) {
            String jobIDs = "";
            String masterSrv = jobItems[index].getMasterServerName();
            // The length starts with the fixed command prefix and grows by each id text, comma
            // included; the limit is checked after adding, so the last id can pass it.
            currentLen = new Integer((commandPath + " -M " + masterSrv + " " + kill_cmd + " ").length());

            for (int lilIndex = index; lilIndex < jobItems.length; lilIndex++) {
                if (masterSrv != null ? !jobItems[lilIndex].getMasterServerName().equals(masterSrv) : false)
                    break;

                AmtrJobItem item = jobItems[lilIndex];
                masterSrv = masterSrv == null ? jobItems[lilIndex].getMasterServerName() : masterSrv;

                String jobIDsTemp = (jobIDs.length() > 0 ? "," : "") + item.getJobId();
                jobIDs += jobIDsTemp;

                currentLen = new Integer(currentLen.intValue() + jobIDsTemp.length());
                index++;

                if (currentLen.intValue() >= maxLen.intValue())
                    break;
            }

            // == compares identity: jobIDs is still the starting "" literal only if nothing was
            // appended, since appending creates a new String.
            if (jobIDs == "")
                return no_error;

            err = execCommand(commandPath + " -M " + masterSrv + " " + kill_cmd + " " + jobIDs, 0);
            jobIDs = "";

            // Any failed command makes the result false and suppresses the final info message.
            if (err != null) {
                no_error = false;
                show_message = false;
            }
        }

        // show any generated messages
        if (show_message) {
            displayErrorMessage(AmtrLocalizer.localizeMessageText("kill-info-message"));
        }

        return no_error;
    }

    /*
     ** delete jobs
     */
    public void deleteJobs(AmtrJobItem[] jobItems) {
        if (JATisVisible) {
            Frame frame = Util.getFrame(this);
            Cursor oldCursor;
            oldCursor = Util.setFrameWaitCursor(frame);

            if (jobItems == null)
                jobItems = activityTable.getSelectedJobItems();
            if (batchJobs(" -delete ", jobItems, false)) {
                for (int i = 0; i < jobItems.length; i++)
                    serverGroup.getServerEntity(jobItems[i].getMasterServerName()).removeFromCache(new Integer(jobItems[i].getJobId()), false);
                amtrJobData.removeMultipleJobs(jobItems);
            }
            activityTable.notifyActivityTableSelectionListeners(activityTable.getSelectedJobItems());

            frame = Util.getFrame(this);
            Util.setFrameCursor(Cursor.getDefaultCursor(), frame);
        }
    }


    /*
     ** kill jobs
     */
    public void killJobs(AmtrJobItem[] jobItems) {
        if (JATisVisible) {
            Frame frame = Util.getFrame(this);
            Cursor oldCursor;
            oldCursor = Util.setFrameWaitCursor(frame);

            if (jobItems == null)
                jobItems = activityTable.getSelectedJobItems();

            batchJobs(" -kill ", jobItems, true);
            Util.setFrameCursor(Cursor.getDefaultCursor(), frame);
        }
    }


    /*
     ** kill all jobs
     */
    public void killAll() {
        ServerEntity ServerEntity;
        boolean any_error = false;
        String commandPath = logonToServer.getCommandPath();

        if (JATisVisible) {
            Frame frame = Util.getFrame(this);
            Cursor oldCursor;
            oldCursor = Util.setFrameWaitCursor(frame);

            if (MOM.isMOM() && multiServerDisplay) {
                Enumeration vectorSE = getMultiServerEnum();
                while (vectorSE.hasMoreElements()) {
                    if (execCommand(commandPath + " -M " + (ServerEntity = (ServerEntity) vectorSE.nextElement()).getNameGui() + " -kill_all", 0) == null)
                        any_error = true;
                }
                if (any_error)
                    displayErrorMessage(AmtrLocalizer.localizeMessageText("kill-info-message"));
            } else if (execCommand(commandPath + " -M " + amtrJobData.getHostName() + " -kill_all", 0) == null)
                displayErrorMessage(AmtrLocalizer.localizeMessageText("kill-info-message"));

            frame = Util.getFrame(this);
            Util.setFrameCursor(Cursor.getDefaultCursor(), frame);
        }
    }


    /*
     ** main
     */
    public static void main(String[] args) {
        Frame frame = new Frame("Activity Monitor");
        frame.setLayout(new BorderLayout());

        Amtr amtr = new Amtr();
        frame.add(amtr, BorderLayout.CENTER);

        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(1);
            }
        });

        frame.setSize(600, 500);
        frame.setVisible(true);
    }

    /*
     **  display the error message
     */
    public void displayErrorMessage(String localizedMessage) {
        setupErrorMessage(localizedMessage);
        if (Util.getFrame(this).isVisible()) { // queued dialogs are shown only once the frame is visible
            showErrorMessages();
        }
    }

    /**
     * Takes the first empty of the 1024 slots under DEM_lock and prepares a sized dialog without
     * showing it; while DEM_OK is false the message is not queued.
     */
    public void setupErrorMessage(String localizedMessage) {
        if (DEM_OK) {
            synchronized (DEM_lock) {
                int loc = -1;

                for (int i = 0; i < 1024; i++)
                    if (errorMessageDialogArray[i] == null) {
                        loc = i;
                        break;
                    }

                errorMessageDialogArray[loc] = new AttentionDialog(Util.getFrame(this), localizedMessage);
                AttentionDialog.resizeDialog(errorMessageDialogArray[loc]);
            }
        }
    }

    /**
     * Shows queued dialogs in slot order, reading each one's button choice before freeing the
     * slot; DEM_OK is false meanwhile, so messages raised during the drain are not queued.
     */
    public void showErrorMessages() {
        if (DEM_OK) {
            synchronized (DEM_lock) {
                DEM_OK = false;
                for (int i = 0; i < 1024; i++) {
                    if (errorMessageDialogArray[i] != null) {
                        errorMessageDialogArray[i].setVisible(true);
                        errorMessageDialogArray[i].getSelectedButtonIndex();
                        errorMessageDialogArray[i] = null;
                    }
                }
                DEM_OK = true;
            }
        }
    }

    /*
     ** -- private functions --
     */
    private void disableAutoRefresh() {
        if (amtrPreferences.getAutoRefresh()) {
            amtrPreferences.setAutoRefresh(false);
            displayErrorMessage(AmtrLocalizer.localizeMessageText("auto-refresh-disabled-msg"));
        }
    }

    /**
     * In single-server mode, renames the master entity and checks connectivity (showing a message
     * on failure); on success the cache is reset, the host updated and the table optionally
     * reloaded, otherwise name and BackupExec flag are restored. In MOM mode only the host name
     * changes.
     */
    public void serverChange(String newServerName, boolean bReloadTable) {
        String oldHostName;
        boolean revert = false;

        if (!MOM.isMOM()) {
            ServerEntity Entity = serverGroup.getMasterServer();
            oldHostName = Entity.getNameGui();
            boolean is_be = Entity.isBackupExec;
            Entity.setNameGui(newServerName);
            // If the entity did not take the new name, the host is reported unreachable and the
            // change is reverted.
            if (Entity.getNameGui().equals(newServerName)) {
                getConnectable(Entity, true, null); // can show message if fail
                if (Entity.wasConnected) {
                    setServerImage(Entity);
                    Entity.resetCache();
                    // Negating the id makes the next load exit the old session before starting one
                    // for the new server, e.g. 7 becomes -7.
                    Entity.bpdbId = new Integer(-serverGroup.getMasterServer().bpdbId.intValue());
                    setHostName(newServerName);
                    setServerImage(Entity);
                    setHostName(newServerName);

                    if (bReloadTable) {
                        amtrJobData.removeAllJobs();
                        refreshJobData(true);
                    }
                } else {
                    // The flag is set back so the reverted master keeps its connected image.
                    Entity.wasConnected = true;
                    revert = true;
                }
            } else {
                revert = true;
                AttentionDialog hostnotfound = new AttentionDialog(Util.getFrame(this), MOM.getHostUnreachableMsg(newServerName));
                AttentionDialog.resizeDialog(hostnotfound);
                hostnotfound.setVisible(true);
            }

            if (revert) {
                Entity.setNameGui(oldHostName);
                Entity.isBackupExec = is_be;
                setServerImage(Entity);
            }
        } else
            setHostName(newServerName);
    }

    /**
     * Clears the selected state of every entity named in the table, then sets it for the selected
     * rows; getSelectedSubServers and the popup logic depend on these flags.
     */
    public void selectionChanged() {
        int[] selections = serverTable.getSelectedRows();
        ServerEntity ServerEntity;

        /* support selection */
        try {
            for (int j = 0; j < serverTable.getRowCount(); j++) {
                if (serverTable.getValueAt(j, 0) != null) {
                    ServerEntity = serverGroup.getServerEntity(serverTable.getValueAt(j, 0));
                    if (ServerEntity != null) {
                        ServerEntity.setSelectedState(false);
                    }
                }
            }
            for (int i = 0; i < selections.length; i++) {
                if (serverTable.getValueAt(selections[i], 0) != null) {
                    ServerEntity = serverGroup.getServerEntity(serverTable.getValueAt(selections[i], 0));
                    if (ServerEntity != null) {
                        ServerEntity.setSelectedState(true);
                    }
                }
            }
        } catch (InvalidRowColumnException ie) {
            System.out.println("Exception: " + ie);
            ie.printStackTrace();
        }
    }

    /**
     * Wraps one entity in an enumeration so the multi-node logic is shared.
     */
    public void addSubServerNode(CommonTree pTree, CommonTreeNode pNode, ServerEntity ServerEntity) {
        Vector vectorServerEntities = new Vector(1);
        vectorServerEntities.addElement(ServerEntity);
        addSubServerNodes(pTree, pNode, vectorServerEntities.elements());
    }

    /**
     * Adds one node per entity under pNode, or at top level when pNode is null; the group's
     * multi-server entity gets the all-servers text and image instead of its name.
     */
    public void addSubServerNodes(CommonTree pTree, CommonTreeNode pNode, Enumeration enumServerEntities) {
        CommonTreeNode newTreeNode;

        ServerEntity enum_sg = serverGroup.getMultiServer();

        try {
            while (enumServerEntities.hasMoreElements()) {
                newTreeNode = CommonTreeNode.getInstance();
                newTreeNode.setImage(MOM.getUnconnectedImage());
                ServerEntity Sent_in = (ServerEntity) enumServerEntities.nextElement();

                if (Sent_in != enum_sg)
                    newTreeNode.setText(Sent_in.getNameGui());
                else {
                    newTreeNode.setText(MOM.getAllServersText());
                    newTreeNode.setImage(MOM.getAllMasterServersImage());
                }
                newTreeNode.setUserObject(Sent_in);

                if (pNode != null)
                    pTree.add(pNode, newTreeNode);
                else
                    pTree.add(newTreeNode);
            }

        } catch (InstantiationException ie) {
            System.out.println("Exception: " + ie);
            ie.printStackTrace();
        } catch (ClassNotFoundException ce) {
            System.out.println("Exception: " + ce);
            ce.printStackTrace();
        } catch (IllegalAccessException ae) {
            System.out.println("Exception: " + ae);
            ae.printStackTrace();
        }
    }

    /**
     * Removes the all-servers node (first text match), adds the new server under the root and
     * re-adds the all-servers node, so that node stays last.
     */
    public void addSubServerNodeLastReal(CommonTree pTree, ServerEntity ServerEntity) {
        CommonTreeNode multi = null;
        CommonTreeNode newTreeNode = null;

        try {
            pTree.clearNodeSelection();

            Enumeration foundTreeNode = pTree.findText(MOM.getAllServersText(), false);
            multi = (CommonTreeNode) foundTreeNode.nextElement();

            newTreeNode = CommonTreeNode.getInstance();

            newTreeNode.setImage(MOM.getUnconnectedImage());
            newTreeNode.setText(ServerEntity.getNameGui());
            newTreeNode.setUserObject(ServerEntity);

            pTree.remove(multi);
            pTree.add(root, newTreeNode);
            pTree.add(root, multi);

        } catch (Exception e) {
            System.out.println("Exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * In MOM mode only: un-ignoring first re-tests connectivity and keeps the server ignored if it
     * still cannot connect; the flag then dims or undims the tree node (first name match) and
     * every table row with that name.
     */
    public void ignoreServer(ServerEntity ServerEntity, boolean flag) {
        if (MOM.isMOM()) {
            if (ServerEntity.isIgnore && !flag) { // i.e., if going from ignored to not, get connect status
                // getConnectable calls back here with true on failure; the flag is already true
                // then, so this branch is not re-entered.
                getConnectable(ServerEntity);
                flag = !ServerEntity.wasConnected;
            }

            ServerEntity.isIgnore = flag;

            Enumeration foundTreeNode = tree.findText(ServerEntity.getNameGui(), false);
            ((CommonTreeNode) foundTreeNode.nextElement()).setDimmed(flag);

            try {
                for (int i = 0; i < serverTable.getRowCount(); i++)
                    if (serverTable.getValueAt(i, 0).equals(ServerEntity.getNameGui()))
                        serverTable.setDimmed(flag, i);

            } catch (InvalidRowColumnException ie) {
                System.out.println("Exception: " + ie);
                ie.printStackTrace();
            }
        }
    }

    /**
     * Acts on the table selection when the popup came from the table, or on the current tree node
     * when it is a real sub server; un-ignoring routes through getConnectable and setConnectable
     * so the final state follows connectivity.
     */
    public void ignoreSelectedServers(boolean flag) {
        Enumeration selectedSubServers = null;

        try {
            if (serverNamesFromTable) {
                int[] selections = serverTable.getSelectedRows();

                for (int i = 0; i < selections.length; i++)
                    serverTable.setDimmed(flag, selections[i]);

                selectedSubServers = serverGroup.getSelectedSubServers();
            } else {
                ServerEntity ServerEntity = serverGroup.getTreeCurrentServer();

                if (ServerEntity != null ? ServerEntity.isRealSubServer() : false) {
                    Vector vectorSE = new Vector(1);
                    vectorSE.addElement(ServerEntity);
                    selectedSubServers = vectorSE.elements();

                    for (int j = 0; j < serverTable.getRowCount(); j++)
                        if (serverTable.getValueAt(j, 0).equals(ServerEntity.getNameGui()))
                            serverTable.setDimmed(flag, j);
                }
            }

            if (selectedSubServers != null) {
                Enumeration foundTreeNode = null;

                while (selectedSubServers.hasMoreElements()) {
                    ServerEntity ServerEntity = (ServerEntity) selectedSubServers.nextElement();

                    if (ServerEntity.isIgnore && !flag) { // i.e., if going from ignored to not, determine correct connect/not connect status
                        getConnectable(ServerEntity);
                        setConnectable(ServerEntity, ServerEntity.wasConnected);
                    } else {
                        ServerEntity.isIgnore = flag;
                        foundTreeNode = tree.findText(ServerEntity.getNameGui(), false);
                        ((CommonTreeNode) foundTreeNode.nextElement()).setDimmed(flag);
                    }
                }
            }
        } catch (InvalidRowColumnException ie) {
            System.out.println("Exception: " + ie);
            ie.printStackTrace();
        }
    }

    /**
     * Asks for a server name; result 1 is cancel, 0 proceeds, any other value reports the server
     * unreachable. Names unknown to DNS or already listed are rejected, and an entity with a
     * resolved address is added before the multi entity in the group, tree and table.
     */
    public void appendServer() {
        ServerEntity ServerEntity = null;
        ServerEntity ServerEntity_LastReal;
        String err = null;

        if (appendServerDialog == null)
            appendServerDialog = new InputTextDialog(Util.getFrame(this), ResourceTranslator.translateDefaultBundle("JjJMNApndSrv", "Append Master Server"), MOM.getAppendText());

        appendServerDialog.addEmptyStringValidator(AmtrLocalizer.localizeChangeServerLabels("Master Server name not specified."));
        appendServerDialog.setInputText("");
        appendServerDialog.setVisible(true);

        int result = appendServerDialog.getResult();
        if (result == 1) {
            return; // cancel
        }

        if (result == 0 ? true : false) {
            if (!serverGroup.knownToDNS(appendServerDialog.getInputText()))
                err = AmtrLocalizer.localizeMessageText("no-known-server-msg", new String[]{appendServerDialog.getInputText()});
            else if (serverGroup.contains(appendServerDialog.getInputText())) {
                err = new StringBuffer(String.valueOf(appendServerDialog.getInputText())).append(AmtrLocalizer.localizeMessageText("server-in-list-msg")).toString();
            }

            if (err != null) {
                displayErrorMessage(err);
                ServerEntity = null;
                err = null;
                return;
            }

            ServerEntity = new ServerEntity(appendServerDialog.getInputText(), serverGroup);
            if (ServerEntity.getInetAddress() != null) {

                ServerEntity_LastReal = serverGroup.getLastRealSubServer();
                serverGroup.addSubServerB4Multi(ServerEntity);

                // The tree node goes before the all-servers node unless in single-server mode with
                // no existing real sub server, where it is added at top level.
                if (ServerEntity_LastReal != null)
                    addSubServerNodeLastReal(tree, ServerEntity);
                else if (!MOM.isMOM()) // single server mode
                    addSubServerNode(tree, null, ServerEntity);
                else
                    addSubServerNodeLastReal(tree, ServerEntity);

                String strTmp = ServerEntity.getNameGui();

                if (MOM.isMOM())
                    try {
                        serverTable.addRowsLast(1);
                        serverTable.setValueAt(strTmp, serverTable.getRowCount() - 1, 0);
                        serverTable.setImageAt(serverImage, serverTable.getRowCount() - 1, 0);

                        // Clearing the selection and resyncing selection states keeps the entity
                        // flags matching the table after the row is added.
                        serverTable.clearSelection();
                        selectionChanged();

                    } catch (InvalidRowColumnException ie) {
                        System.out.println("Exception: " + ie);
                        ie.printStackTrace();
                    }

            }
        } else
            displayErrorMessage(AmtrLocalizer.localizeMessageText("unable-to-connect-msg", new String[]{appendServerDialog.getInputText()}));
    }

    public void setMultiServerDisplay(boolean flag) {
        multiServerDisplay = flag;
    }

    public boolean getMultiServerDisplay() {
        return multiServerDisplay;
    }

    /**
     * Replaces the vector's contents with the enumerated entities.
     */
    public void setMultiServerEnum(Enumeration enum_sg) {
        vectorSE.removeAllElements();

        while (enum_sg.hasMoreElements())
            vectorSE.addElement(enum_sg.nextElement());
    }

    public void setMultiServerElement(ServerEntity vse_elem) {
        vectorSE.removeAllElements();
        vectorSE.addElement(vse_elem);
    }

    /**
     * Marks by the entity's current position in vectorSE, so it must be called while the entity is
     * still in the vector.
     */
    public void mark_deleteFromMultiServerVec(ServerEntity vse_elem) {
        vectorSE_marked[vectorSE.indexOf(vse_elem)] = true;
    }

    /**
     * Walks from the highest index down so removing an element does not shift the lower indexes
     * still to be visited.
     */
    public void deleteFromMultiServerVec() {
        for (int i = 1023; i >= 0; i--)
            if (vectorSE_marked[i]) {
                vectorSE.removeElementAt(i);
                vectorSE_marked[i] = false;
            }
    }

    public Enumeration getMultiServerEnum() {
        return vectorSE.elements();

    }

    public Vector getMultiServerVec() {
        return vectorSE;
    }

    /**
     * Connectivity check that shows a dialog on failure and uses the default server info request.
     */
    public void getConnectable(ServerEntity ServerEntity) {
        getConnectable(ServerEntity, true, null);
    }

    /**
     * Marks the entity as tried and not connected before testing; a status 0 from
     * MOM.getServerInfo makes it connected and records BackupExec. On failure in MOM mode the
     * server is ignored and, if asked, a dialog is shown.
     */
    public void getConnectable(ServerEntity ServerEntity, boolean bShowNoConnectMessage, ServerRequest serverRequest) {
        boolean failed = false;
        Frame frame = Util.getFrame(this);

        ServerEntity.connectTried = true;

        ServerEntity.wasConnected = false;

        Cursor oldCursor = Util.setFrameWaitCursor(frame);

        // Without an address the name is applied again before the address is checked a second
        // time.
        if (ServerEntity.getInetAddress() == null)
            ServerEntity.setNameGui(ServerEntity.getNameGui());

        if (ServerEntity.getInetAddress() != null) {
            MOMServerInfo mom_serverinfo = serverRequest == null ? MOM.getServerInfo(ServerEntity.getNameGui()) : MOM.getServerInfo(ServerEntity.getNameGui(), serverRequest);

            if (mom_serverinfo.m_statusCode != 0)
                failed = true;
            else {
                ServerEntity.wasConnected = true;
                ServerEntity.isBackupExec = mom_serverinfo.m_bIsBackupExec;
            }
        } else
            failed = true;

        if (failed) {
            if (MOM.isMOM()) {
                ServerEntity.wasConnected = false;
                ignoreServer(ServerEntity, true);
            }
            if (bShowNoConnectMessage) {
                AttentionDialog servernameunknown = new AttentionDialog(Util.getFrame(this), MOM.getHostUnreachableMsg(ServerEntity.getNameGui()));
                AttentionDialog.resizeDialog(servernameunknown);
                servernameunknown.setVisible(true);
            }
        }

        if (MOM.isMOM())
            setServerImage(ServerEntity);

        // In a modal state the cursor saved earlier is restored instead of the default.
        Cursor newCursor = in_modal_state ? oldCursor : Cursor.getDefaultCursor();
        Util.setFrameCursor(newCursor, frame);
    }

    /**
     * Records the connection result, updates the tree node image and in MOM mode the table image,
     * then sets the ignore state from it; un-ignoring makes ignoreServer re-test connectivity.
     */
    public void setConnectable(ServerEntity ServerEntity, boolean connectable) {
        ServerEntity.wasConnected = connectable;
        ServerEntity.connectTried = true;

        Enumeration foundTreeNode = tree.findText(ServerEntity.getNameGui(), false);
        ((CommonTreeNode) foundTreeNode.nextElement()).setImage((ServerEntity.wasConnected ? MOM.getConnectedImage(ServerEntity.isBackupExec) :
                MOM.getUnavailableImage(ServerEntity.isBackupExec)));

        if (MOM.isMOM())
        try {
            serverTable.setImageAt(ServerEntity.wasConnected ? MOM.getConnectedImage(ServerEntity.isBackupExec) :
                    MOM.getUnavailableImage(ServerEntity.isBackupExec), getTableRowByValue(ServerEntity.getNameGui()), 0);
            serverTable.refresh();
        } catch (InvalidRowColumnException ie) {
            System.out.println("Exception: " + ie);
            ie.printStackTrace();
        }

        if (!ServerEntity.wasConnected)
            ignoreServer(ServerEntity, true);
        else
            ignoreServer(ServerEntity, false);
    }

    /**
     * Sets Recognize, Ignore, Redisplay and Run Activity Monitor together; callers then adjust
     * single items.
     */
    public void enableAllPU(boolean flag) {
        serverTablePopup.setItemEnabled(MOM.getRecognizeText(), flag);
        serverTablePopup.setItemEnabled(MOM.getIgnoreText(), flag);
        serverTablePopup.setItemEnabled(AmtrLocalizer.localizeMenu("redisplay_data_pu"), flag);
        serverTablePopup.setItemEnabled(AmtrLocalizer.localizeMenu("run-activity-monitor-pu"), flag);
    }
}

package vrts.nbu.admin.reports;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.common.server.NBConf;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.NBServerConf;
import vrts.nbu.admin.bpmgmt.ListUniqueClientsCommand;
import vrts.nbu.admin.bpmgmt.ListVolumePoolsCommand;
import vrts.nbu.admin.mediamgmt.VolumeInfo;

/**
 * The content of a report window: the report tool bar above a split pane whose left side is the
 * tree of master servers and whose right side shows either the report text or, for the Master of
 * Masters node, the list of its master servers. It owns the ReportManager, the criteria window and
 * the server group, and is the manager's SRTListener.
 */
public class ReportPanel extends CommonPanel implements SRTListener, LocalizedConstants
{
    static final String TEXT_CARD   = "text";
    static final String SERVER_CARD = "servers";

    JSplitPane m_splitterPanel;
    ExtendedTextArea m_MainTextArea;
    /** Gathers the output of a multi-server run before it is shown in one piece. */
    ExtendedTextArea m_MainTextAreaShadow;
    StringBuffer m_MainTextArea_str = new StringBuffer("");
    /** True while the report text (not the server list) is shown on the right. */
    boolean TASvisible = true;

    ReportManager m_ReportManager;
    ReportToolBar m_ReportToolBar;
    ReportCriteriaDialog m_ReportCriteriaDialog;
    ReportServerGroup m_serverGroup;

    JTree m_ServerTree;
    DefaultMutableTreeNode m_RootNode;
    DefaultTreeModel m_TreeModel;
    JList m_ServerList;
    CommonPanel m_RightPanel;
    InputTextDialog m_AppendServerDialog;
    Cursor m_SavedCursor;

    int m_Port;
    String m_Server;
    String m_User;
    String m_Password;
    int m_Options;
    boolean m_PC;
    /** The admin command folder of the server logged on to, read by the ReportManager. */
    String binPath = "";
    /** The media manager command folder of that server, for the volume and pool listings. */
    String volMgrPath = "";

    public ReportPanel(int port, String server, String user, String password, int options, boolean pc)
    {
        m_Port = port;
        m_Server = server;
        m_User = user;
        m_Password = password;
        m_Options = options;
        m_PC = pc;

        // Read before the logon, because MOM.init below is handed this window's connection. The
        // value decides at the end whether sr is stopped here or left to MOM.
        boolean momKnown = MOM.getMOMServer().length() != 0;
        ServerRequest sr = new ServerRequest(AppContext.getApplet(), user, password, server, port, options);
        try
        {
            ServerRequestPacket srp = sr.Logon("auth.conf");
            if (srp.statusCode == 0)
            {
                // Index 0 is the install folder and index 2 the server's file separator. For
                // example, "/usr/openv/" and "/" give "/usr/openv/netbackup/bin/admincmd/". On a
                // failed logon binPath and volMgrPath stay "".
                String fileSeparator = srp.dataFromServer[2];
                binPath = srp.dataFromServer[0] + "netbackup" + fileSeparator + "bin" + fileSeparator
                          + "admincmd" + fileSeparator;
                volMgrPath = srp.dataFromServer[0] + "volmgr" + fileSeparator + "bin" + fileSeparator;
                // Started alone (Reports.main) the window has no launcher that did this.
                MOM.init(sr);
            }
            else
                Debug.println(1, "ReportPanel: logon to " + server + " failed: " + srp.errorMessage);
        }
        catch (ServerException e)
        {
            Debug.println(1, "ReportPanel: logon to " + server + " failed: " + e.getErrorMsg());
        }
        // MOM keeps the first connection it is given; a later window's own one is ended here.
        if (momKnown)
            sr.StopServerIntf();

        m_serverGroup = new ReportServerGroup(server);
        m_serverGroup.init();

        m_ReportManager = new ReportManager(this, server, port, user, password, options, pc, binPath);
        m_ReportManager.setServerGroup(m_serverGroup);

        m_MainTextArea = new ExtendedTextArea();
        m_MainTextArea.setEditable(false);
        // A fixed-width font keeps the columns of the report text lined up.
        m_MainTextArea.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        m_MainTextAreaShadow = new ExtendedTextArea();

        setLayout(new BorderLayout());
        // If the tool bar cannot be built, only the stack trace is logged and m_ReportToolBar
        // stays null. That is why updateMenusForServer, Starting and Done all check it.
        try
        {
            m_ReportToolBar = new ReportToolBar(m_ReportManager);
            add(m_ReportToolBar, BorderLayout.NORTH);
        }
        catch (Exception e)
        {
            e.printStackTrace(Debug.out);
        }

        m_ReportCriteriaDialog = new ReportCriteriaDialog(m_ReportManager, 0);
        m_ReportCriteriaDialog.setReportToolBar(m_ReportToolBar);

        // The tree: the master (or the Master of Masters) at the root, its master servers and
        // the node for all of them below it.
        ServerEntity master = m_serverGroup.getMasterServer();
        m_RootNode = new DefaultMutableTreeNode(new ServerNode(master));
        m_TreeModel = new DefaultTreeModel(m_RootNode);
        Enumeration all = m_serverGroup.getAllSubServers();
        while (all.hasMoreElements())
        {
            ServerEntity se = (ServerEntity) all.nextElement();
            // The master is the root itself, and only a Master of Masters shows sub-nodes. A plain
            // master's tree is the single root node.
            if (se != master && MOM.isMOM())
                m_RootNode.add(new DefaultMutableTreeNode(new ServerNode(se)));
        }
        m_ServerTree = new JTree(m_TreeModel);
        m_ServerTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_ServerTree.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                // This is null when the selection is cleared; nothing changes then.
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) m_ServerTree.getLastSelectedPathComponent();
                if (node != null)
                    selectServer(((ServerNode) node.getUserObject()).entity);
            }
        });

        m_ServerList = new JList();
        m_ServerList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_ServerList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                serverListPicked();
            }
        });
        fillServerList();

        m_RightPanel = new CommonPanel(new CardLayout());
        m_RightPanel.add(new JScrollPane(m_MainTextArea), TEXT_CARD);
        m_RightPanel.add(new JScrollPane(m_ServerList), SERVER_CARD);

        m_splitterPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(m_ServerTree), m_RightPanel);
        m_splitterPanel.setDividerLocation(200);
        add(m_splitterPanel, BorderLayout.CENTER);

        // On a Master of Masters the window opens on the root, and so on its server list.
        if (MOM.isMOM())
            m_ServerTree.setSelectionRow(0);
    }

    /** A tree or list entry: shows the server's name, or the MOM texts for the two MOM nodes. */
    static class ServerNode
    {
        ServerEntity entity;

        ServerNode(ServerEntity entity)
        {
            this.entity = entity;
        }

        public String toString()
        {
            // The MOM nodes are recognized by their GUI names and shown with MOM's texts.
            if (entity.getNameGui().equals(ReportServerGroup.MasterServerName_gui))
                return MOM.getRootText();
            if (entity.getNameGui().equals(ReportServerGroup.MultiServerName_gui))
                return MOM.getAllServersText();
            return entity.getNameGui();
        }
    }

    private void fillServerList()
    {
        Vector servers = new Vector();
        Enumeration all = m_serverGroup.getAllSubServers();
        while (all.hasMoreElements())
        {
            ServerEntity se = (ServerEntity) all.nextElement();
            // The list shows only real sub-servers; the two MOM nodes stay in the tree only.
            if (se.isRealSubServer())
                servers.addElement(new ServerNode(se));
        }
        m_ServerList.setListData(servers);
    }

    /**
     * Marks the servers picked in the list. A recognized one picked is the manager's master
     * server, whose lists the criteria window offers when it is the only one picked.
     */
    void serverListPicked()
    {
        for (int i = 0; i < m_ServerList.getModel().getSize(); i++)
        {
            ServerEntity se = ((ServerNode) m_ServerList.getModel().getElementAt(i)).entity;
            se.setSelectedState(m_ServerList.isSelectedIndex(i));
            // Every picked, non-ignored server is made the master in turn. With several picked,
            // the last one in list order stays the manager's master server.
            if (se.getSelectedState() && !se.isIgnore)
                m_ReportManager.setMasterServer(se.getNameGui());
        }
    }

    /**
     * Makes the server the current tree node: the Master of Masters shows its server list, any
     * other node its last report.
     */
    void selectServer(ServerEntity se)
    {
        m_serverGroup.setCurrentNode(se);
        CardLayout cards = (CardLayout) m_RightPanel.getLayout();
        if (MOM.isMOM() && se == m_serverGroup.getMasterServer())
        {
            TASvisible = false;
            cards.show(m_RightPanel, SERVER_CARD);
            // a report run since the list was last picked may have changed the master server
            serverListPicked();
            return;
        }
        TASvisible = true;
        cards.show(m_RightPanel, TEXT_CARD);
        // This is the same lock VaporizeData takes, so a clear from a run and this text change do
        // not interleave.
        synchronized (m_MainTextArea)
        {
            // A server with no report run yet shows empty text.
            m_MainTextArea.setText(se.getmruReport() == null ? "" : se.getmruReport());
        }
        if (se.isRealSubServer())
        {
            m_ReportManager.setMasterServer(se.getNameGui());
            // Lists go to the criteria window only for a server that answered.
            if (!se.connectTried)
                getConnectable(se, true);
            if (se.wasConnected)
                offerChoices(se);
        }
        updateMenusForServer(se);
    }

    /** Gives the server's lists to the criteria window. */
    private void offerChoices(ServerEntity se)
    {
        m_ReportCriteriaDialog.setClientChoices(se.clientNames);
        m_ReportCriteriaDialog.setServerChoices(se.serverNames);
        m_ReportCriteriaDialog.setMediaChoices(se.mediaIDs);
        m_ReportCriteriaDialog.setVolumePoolChoices(se.volumePools);
    }

    /** Shows the master server's window: its node is current and its state is known. */
    public void loadInitialData()
    {
        ServerEntity master = m_serverGroup.getMasterServer();
        // The selection fires selectServer(master); the calls below then make sure the master's
        // state and lists are set whatever that did.
        m_ServerTree.setSelectionRow(0);
        m_serverGroup.setCurrentNode(master);
        getConnectable(master, true);
        offerChoices(master);
        updateMenusForServer(master);
    }

    public void CloseDialogs()
    {
        m_ReportCriteriaDialog.setVisible(false);
        m_ReportCriteriaDialog.dispose();
        if (m_AppendServerDialog != null)
            m_AppendServerDialog.dispose();
        // This ends the manager's report thread along with the windows.
        m_ReportManager.m_ReportThread.QueueStopRequest();
    }

    /**
     * Asks the master server about the server; sets connectTried, wasConnected and isBackupExec,
     * and on the first answer reads the server's lists for the criteria window (loadChoices).
     * On a Master of Masters a server that does not answer is ignored from then on.
     */
    public void getConnectable(ServerEntity se, boolean showNoConnectMessage)
    {
        // Set first, even if the server does not answer. This way selectServer asks each server
        // only once.
        se.connectTried = true;
        se.wasConnected = false;
        Cursor oldCursor = Util.setFrameWaitCursor(this);

        String name = se.getNameGui();
        MOMServerInfo info = MOM.getServerInfo(name);
        if (info.m_statusCode == 0)
        {
            se.wasConnected = true;
            se.isBackupExec = info.m_bIsBackupExec;
            // A null client list means the lists were never read. After one loadChoices they are
            // non-null, even when every listing failed.
            if (se.clientNames == null)
                loadChoices(se);
        }
        else
        {
            // On a Master of Masters, a real sub-server that did not answer is marked isIgnore, so
            // it is skipped when picked in the list and gets no buttons.
            if (MOM.isMOM())
                setConnectable(se, false);
            if (showNoConnectMessage)
                showAttentionDialog(MOM.getHostUnreachableMsg(name));
        }
        // A null saved cursor falls back to the default cursor.
        Util.setFrameCursor(oldCursor == null ? Cursor.getDefaultCursor() : oldCursor, this);
    }

    /**
     * Reads the server's clients, media servers, media IDs and volume pools with the listings the
     * policy, configuration and media apps use. The lists not read when a listing fails stay empty.
     */
    void loadChoices(ServerEntity se)
    {
        String name = se.getNameGui();
        ServerRequest sr = m_ReportManager.getNewServer();
        // All four lists are set to non-null empty arrays before any listing runs. A failed or
        // thrown listing therefore leaves them empty, and getConnectable never calls loadChoices
        // for this server again.
        se.clientNames = se.serverNames = se.mediaIDs = se.volumePools = new String[0];
        try
        {
            sr.Logon("auth.conf");
            ListUniqueClientsCommand clients = new ListUniqueClientsCommand(binPath);
            clients.serverName = name;
            clients.execCommand(sr, true);
            if (clients.returnCode == 0)
                se.clientNames = names(clients.processResults());

            // names turns a null SERVER value into an empty array.
            NBConf conf = NBServerConf.getServerConf(sr, name);
            se.serverNames = names(conf.getOptionValue("SERVER"));

            // The command path is quoted so a folder with spaces still runs. Only output lines
            // starting with "VOLUME" hold a media ID, and a non-zero status yields an empty list.
            ServerRequestPacket srp = sr.execCommand("\"" + volMgrPath + "vmquery\" -h " + name + " -a -j", true);
            Vector ids = new Vector();
            for (int i = 0; srp.statusCode == 0 && i < srp.dataFromServer.length; i++)
                if (srp.dataFromServer[i].startsWith("VOLUME"))
                    ids.addElement(new VolumeInfo(srp.dataFromServer[i]).getMediaID());
            se.mediaIDs = names(ids);

            ListVolumePoolsCommand pools = new ListVolumePoolsCommand(volMgrPath);
            pools.serverName = name;
            pools.execCommand(sr, true);
            if (pools.returnCode == 0)
                se.volumePools = names(pools.processResults());
        }
        catch (Exception e)
        {
            Debug.println(1, "ReportPanel: lists of " + name + ": " + e);
        }
        // This runs after the listings and also after any caught exception, so the connection from
        // getNewServer is always ended.
        sr.StopServerIntf();
    }

    private static String[] names(Vector v)
    {
        // A null vector gives a zero-length array.
        String[] names = new String[v == null ? 0 : v.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = v.elementAt(i).toString();
        return names;
    }

    public void setConnectable(ServerEntity se, boolean connectable)
    {
        se.wasConnected = connectable;
        se.connectTried = true;
        if (MOM.isMOM() && se.isRealSubServer())
            se.isIgnore = !connectable;
        m_ServerTree.repaint();
    }

    /** Report types can be chosen only for a server that answered and can run them. */
    public void updateMenusForServer(ServerEntity se)
    {
        // BackupExec servers, ignored servers and servers that never answered get no report
        // buttons. On a Master of Masters, the all-servers node always gets them.
        boolean usable = se != null && se.wasConnected && !se.isBackupExec && !se.isIgnore;
        if (m_ReportToolBar != null)
            m_ReportToolBar.setButtonsEnabled(usable || (MOM.isMOM() && se == m_serverGroup.getMultiServer()));
    }

    public void Starting()
    {
        m_SavedCursor = Util.setFrameWaitCursor(this);
        if (m_ReportToolBar != null)
            m_ReportToolBar.setReportActive(true);
    }

    /** Ends a run: the next run can start. */
    public void Done()
    {
        // Clearing the flag lets the ReportManager start the next run.
        m_ReportManager.m_ReportActive = Boolean.FALSE;
        if (m_ReportToolBar != null)
            m_ReportToolBar.setReportActive(false);
        // m_SavedCursor is the one Starting replaced.
        Util.setFrameCursor(m_SavedCursor == null ? Cursor.getDefaultCursor() : m_SavedCursor, this);
    }

    /** Clears the shown report before a run. */
    public void VaporizeData()
    {
        synchronized (m_MainTextArea)
        {
            m_MainTextArea.setText("");
            m_MainTextAreaShadow.setText("");
        }
    }

    /** Shows the report text once a run has put it in place. */
    public void MaterializeData()
    {
        TASvisible = true;
        ((CardLayout) m_RightPanel.getLayout()).show(m_RightPanel, TEXT_CARD);
        m_MainTextArea.setCaretPosition(0);
    }

    public void AppendData(String data)
    {
        // This only collects text in m_MainTextArea_str; the text area itself is not touched here.
        m_MainTextArea_str.append(data);
    }

    /**
     * The SRTListener calls ignore which thread reports and forward to the plain methods.
     */
    public void Starting(ServerRequestThread s)
    {
        Starting();
    }

    public void AppendData(ServerRequestThread s, String data)
    {
        AppendData(data);
    }

    public void Done(ServerRequestThread s)
    {
        Done();
    }

    /** Opens another report window on the same server. */
    public void newAction()
    {
        new ReportFrame(m_Server, m_Port, m_User, m_Password, m_Options, m_PC);
    }

    /** Adds a master server to the tree of a Master of Masters. */
    public void appendServer()
    {
        if (m_AppendServerDialog == null)
        {
            m_AppendServerDialog = new InputTextDialog(Util.getFrame(this), DG_Append_Master_Server, MOM.getAppendText());
            m_AppendServerDialog.addEmptyStringValidator(ERROR_No_server_specified);
        }
        // The dialog is reused, so the last entry is cleared.
        m_AppendServerDialog.setInputText("");
        m_AppendServerDialog.setVisible(true);
        // Any result other than 0 leaves the tree unchanged.
        if (m_AppendServerDialog.getResult() != 0)
            return;

        // Empty input is already refused by the validator; surrounding blanks are dropped.
        String name = m_AppendServerDialog.getInputText().trim();
        // The DNS check comes before the duplicate check, so an unknown name is reported as
        // unknown.
        if (!m_serverGroup.knownToDNS(name))
        {
            showAttentionDialog(Util.format(ERROR_No_known_server_named_0, name));
            return;
        }
        if (m_serverGroup.contains(name))
        {
            showAttentionDialog(Util.format(ERROR_0_is_already_in_master_server_list, name));
            return;
        }
        ServerEntity se = new ServerEntity(name, m_serverGroup);
        // This keeps the group's order the same as the tree's, with the all-servers entry last.
        m_serverGroup.addSubServerB4Multi(se);
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new ServerNode(se));
        // before the node for all servers, which is last
        m_TreeModel.insertNodeInto(node, m_RootNode, Math.max(0, m_RootNode.getChildCount() - 1));
        fillServerList();
        getConnectable(se, true);
        // Selecting the node fires selectServer. Since getConnectable above already set
        // connectTried, the server is not asked a second time.
        m_ServerTree.setSelectionPath(new TreePath(node.getPath()));
    }

    public void helpAction()
    {
        URL help = Util.getURL(MOM.isBS() ? HT_Reports_Main_Help_BS : HT_Reports_Main_Help_DC);
        Util.showDocument(help, Util.getApplet(this));
    }

    private void showAttentionDialog(String message)
    {
        Frame frame = Util.getFrame(this);
        AttentionDialog dialog = new AttentionDialog(frame, message);
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);
    }
}

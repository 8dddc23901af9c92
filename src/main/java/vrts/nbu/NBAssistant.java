/*
 * Builds the assistant panel: a master-server host panel, one wizard button per index in the
 * parallel image, text, description, authorization and title arrays, a bottom row with the
 * always-show checkbox and Close button, and a status bar. setConnectionData must run after
 * construction; it turns the caller's switch array into per-button authorizations and keeps the
 * login values used later to connect. When the window gets a ReloadWindowEvent, or the user picks
 * another master server, showNewData runs a LoadNewDataProgressWorker that fetches server info and
 * then enables each button only if that server allows it and the user is authorized. A button
 * click goes through launchWizard, which builds the wizard on first use through a per-index
 * ChildOperationLoader and starts it, and childOperationFinished re-enables input when the wizard
 * ends. The button and loader arrays are static, so the static helpers act on whichever instance
 * was constructed last.
 */
package vrts.nbu;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChangeMasterServerDialog;
import vrts.common.utilities.ChangesExistDialog;
import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonButtonAdapter;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.CommonWorkerHack;
import vrts.common.utilities.Debug;
import vrts.common.utilities.EtchedLine;
import vrts.common.utilities.HostPanel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.PersistentCheckbox;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.Util;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.bpmgmt.BackupPoliciesWizardStarter;
import vrts.nbu.admin.bpmgmt.LocalizedString;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBCatalogConfigWizard;
import vrts.nbu.admin.mediamgmt.MediaMgmt;

/**
 * NBAssistant is essentially the main frame for the NetBackup configuration
 * and administration "helper" interface.
 */
public class NBAssistant extends CommonPanel
    implements WindowListener, NBAssistantConstants, ChildOperationListener
{
    /**
     * member data
     */

    private final Insets defaultInsets = new Insets(0, 0, 0, 0);

    /**
     * Preferred and minimum size are both 505 by 505, and the button width is derived from the
     * preferred width.
     */
    private static final int PREF_WIDTH = 505;
    private static final int PREF_HEIGHT = 505;
    private static final int PADDING = 5;
    /**
     * Border type shared by the center panel, the host panel and every wizard button.
     */
    private static final int DEFAULT_BORDER_TYPE = 4;
    private static final int DEFAULT_BORDER_VISIBILITY = 0;

    /**
     * Passed to each NBAssistantButton as its image spacing argument.
     */
    private static final int IMAGE_SPACING = 8;
    // buttons_panel container's margins used to set size.
    private Insets BUTTON_PANEL_MARGIN = new Insets(18 /*top*/,35 /*left*/,0 /*bottom*/,80 /*right*/);
    // button width calculated from PREF_WIDTH and buttons_panel margins
    private int BUTTON_WIDTH = PREF_WIDTH - (BUTTON_PANEL_MARGIN.left+BUTTON_PANEL_MARGIN.right);

    /**
     * Static, so every instance shares one checkbox; it starts selected, is kept under the given
     * key, and alwaysShow reports its state.
     */
    private static PersistentCheckbox alwaysShowCheckbox =
                                new PersistentCheckbox(
                                    LocalizedConstants.LB_Always_show_assistant, true,
                                    "NBAssistant.alwaysShowCheckbox");

    private static final String CHECKBOX_CLIENT_NAME = "NBAssistant.alwaysShowCheckbox";

    /**
     * One loader per wizard index, replaced by each constructor; loadChildOperation starts them
     * and getChildOperation(int) takes their results.
     */
    private static ChildOperationLoader childOperationLoaders[] =
                                        new ChildOperationLoader[NUM_BUTTONS];
    /**
     * Per-index wizard titles handed to each button and printed by the loaders' debug output.
     */
    private String childOperationTitles[] = new String[NUM_BUTTONS];

    private CommonBorderPanel centerPanel;
    private AssistantStatusBar statusBar;

    /**
     * Static array replaced by each constructor; static code such as loadChildOperation and
     * ChildOperationLoader.construct reads it, so they work on the buttons of the most recently
     * built assistant.
     */
    private static NBAssistantButton buttons[];
    /**
     * Guards the check-and-set of changingMasterServer so only one change-server dialog runs at a
     * time.
     */
    private Object lockObj = new Object();

    private Frame myFrame;
    private int numberOfButtons;
    private ServerRequest myServer;
    /**
     * Server whose data is shown and that wizards are started against; it is empty until
     * setConnectionData runs.
     */
    private String currentServer = "";
    /**
     * Login host from setConnectionData, restored by reloadData and shown again by
     * closeButton_Action.
     */
    private String originalServer = "";

    private ChangeMasterServerDialog changeMSDlg;
    private ChangesExistDialog chgsExistDlg;
    private InputTextDialog changeHostDlg;

    private Applet applet;
    private String userName;
    private String password;
    private String hostName;
    /**
     * Stays -1 until setConnectionData copies the master server port.
     */
    private int hostPort = -1;
    private boolean isPC = false;
    private int serverOptions;

    private NBAssistantMasterServerInfo currentServerInfo;
    /**
     * Caches NBAssistantMasterServerInfo by server name; nothing in this class removes entries, so
     * a server's object is reused for the panel's lifetime.
     */
    private Hashtable masterServerHashtable;

    private boolean childOperationsInitialized = false;
    /**
     * True while changeMasterServer is running; a second call that finds it set returns at once.
     */
    private boolean changingMasterServer = false;

    private HostPanel hostPanel;

    AttentionDialog invalidHostDlg;

    /**
     * Starts true so the first ReloadWindowEvent loads data; reloadData clears it and
     * closeButton_Action sets it again.
     */
    private boolean m_bReloadData = true;
    /**
     * Error text and flag written by LoadNewDataProgressWorker and read by showNewData once the
     * load returns.
     */
    private String m_errString = "";
    private boolean m_bErrorOccurred = false;
    private AttentionDialog err_AttDialog;

        // local data
    private URL[] buttonImages;
    private String[] buttonTexts;
    private String[] buttonDescriptions;
    /**
     * All false until setConnectionData fills them; a button is enabled only when its flag and the
     * server's allow flag are both true.
     */
    private boolean[] buttonAuthorizations;
    private GridBagLayout gridbag;
    private GridLayout grid;
    private GridBagConstraints gbc;
    private CommonPanel bottomPanel;
    private CommonPanel mainPanel;

    private Launch launch;

    protected Cursor defaultCursor;
    protected Cursor waitCursor;

    /**
     * Unix default, replaced by connectToServer after a successful logon and passed to each new
     * NBAssistantMasterServerInfo.
     */
    static String ADMINCMD_PATH = "/usr/openv/netbackup/bin/admincmd/";

    /**
     * Constructor
     */
    public NBAssistant(Launch launch)
    {
        // The five arrays below are parallel, indexed by the wizard index constants, and addButton
        // reads one slot of each per button.
        buttonImages = new URL[NUM_BUTTONS];
        buttonImages[GETTING_STARTED_INDEX] = LocalizedConstants.URL_GF_Asst_GS_Wizard;
        buttonImages[CONFIGURE_DEVICES_INDEX] = LocalizedConstants.URL_GF_Asst_ConfDevicesWizard;
        buttonImages[CONFIGURE_VOLUMES_INDEX] = LocalizedConstants.URL_GF_Asst_ConfVolumeWizard;
        buttonImages[CATALOG_BACKUP_INDEX] = LocalizedConstants.URL_GF_Asst_CatalogBackupWizard;
        buttonImages[BACKUP_POLICY_INDEX] = LocalizedConstants.URL_GF_Asst_BackupPolicyWizard;

        buttonTexts = new String[NUM_BUTTONS];
        buttonTexts[GETTING_STARTED_INDEX] = LocalizedConstants.BT_Getting_Started;
        buttonTexts[CONFIGURE_DEVICES_INDEX] = LocalizedConstants.BT_Configure_Devices;
        buttonTexts[CONFIGURE_VOLUMES_INDEX] = LocalizedConstants.BT_Configure_Volumes;
        buttonTexts[CATALOG_BACKUP_INDEX] = LocalizedConstants.BT_Configure_NetBackup_Catalog_Backup;
        buttonTexts[BACKUP_POLICY_INDEX] = LocalizedConstants.BT_Create_a_Backup_Policy;

        buttonDescriptions = new String[NUM_BUTTONS];
        buttonDescriptions[GETTING_STARTED_INDEX] = LocalizedConstants.LB_Getting_Started;
        buttonDescriptions[CONFIGURE_DEVICES_INDEX] = LocalizedConstants.LB_Configure_Devices;
        buttonDescriptions[CONFIGURE_VOLUMES_INDEX] = LocalizedConstants.LB_Configure_Volumes;
        buttonDescriptions[CATALOG_BACKUP_INDEX] = LocalizedConstants.LB_Configure_NetBackup_Catalog_Backup;
        buttonDescriptions[BACKUP_POLICY_INDEX] = LocalizedConstants.LB_Create_a_Backup_Policy;

        buttonAuthorizations = new boolean[NUM_BUTTONS];
        // Nothing is authorized until setConnectionData runs, so finished() cannot enable a button
        // earlier.
        for (int i = 0; i < NUM_BUTTONS; i++)
        {
            buttonAuthorizations[i] = false;
        }

        childOperationTitles[GETTING_STARTED_INDEX] = LocalizedConstants.GETTING_STARTED_WIZARD_TITLE;
        childOperationTitles[CONFIGURE_DEVICES_INDEX] = vrts.nbu.admin.mediamgmt.LocalizedConstants.DG_Device_Configuration_Wizard;
        childOperationTitles[CONFIGURE_VOLUMES_INDEX] = vrts.nbu.admin.mediamgmt.LocalizedConstants.DG_Volume_Configuration_Wizard;
        childOperationTitles[CATALOG_BACKUP_INDEX] = LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE;
        childOperationTitles[BACKUP_POLICY_INDEX] = LocalizedString.BPM_WIZARD_TITLE;

        // Must exist before createMainPanel, because addButton stores into it and
        // disableAllWizards reads every slot.
        buttons = new NBAssistantButton[NUM_BUTTONS];

        this.launch = launch;

        setLayout(new BorderLayout(0, 0));
        // Shared constraints object mutated by each constrain call in createBottomPanel, so it
        // must be created first.
        gbc = new GridBagConstraints();

        bottomPanel = createBottomPanel();
        mainPanel = createMainPanel();

        // creating panels and using methods.
        centerPanel = new CommonBorderPanel(DEFAULT_BORDER_TYPE);

        centerPanel.setLayout(new BorderLayout(0,0));
        // Built before the host panel so it can take the SOUTH slot of this panel.
        statusBar = new AssistantStatusBar(this);

        centerPanel.add(mainPanel, BorderLayout.CENTER);

        centerPanel.add(bottomPanel,BorderLayout.SOUTH);

        Container hostPanelPanel = new CommonPanel();
        hostPanelPanel.setLayout(new BorderLayout(0,0));

        // currentServer is still empty here; the real name appears once a load finishes or
        // closeButton_Action restores originalServer.
        hostPanel = new HostPanel(currentServer, DEFAULT_BORDER_TYPE);
        hostPanel.setHostLabelText(vrts.LocalizedConstants.LBc_Master_server);
        hostPanel.setToolTipText(vrts.LocalizedConstants.TT_Change_Master_Server);
        hostPanel.setHostname(currentServer);
        // Clicking the host panel opens the change-master-server flow.
        hostPanel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeMasterServer();
            }
        });
        hostPanelPanel.add(hostPanel, BorderLayout.NORTH);
        hostPanelPanel.add(centerPanel, BorderLayout.CENTER);
        add(hostPanelPanel, BorderLayout.CENTER);

        add(statusBar, BorderLayout.SOUTH);

        masterServerHashtable = new Hashtable();
        // Creates a fresh loader for each index, discarding loaders from any earlier instance.
        for (int loop = 0; loop < NUM_BUTTONS; loop++)
        {
             childOperationLoaders[loop] = new ChildOperationLoader(this, loop);
        }
    }

    /**
     * switchArray needs at least three entries. For example {1, 0, 1} gives devices false (needs
     * entries 0 and 1), volumes true, catalog and policy true, and getting started false because
     * it needs both devices and catalog. The passed ServerRequest only supplies login values; the
     * myServer field stays null, so the first getServer call opens a new connection.
     */
    public void setConnectionData(int[] switchArray, ServerRequest myServer)
    {
        buttonAuthorizations[CONFIGURE_DEVICES_INDEX] = (
                                                        (switchArray[0] == 1) &&
                                                        (switchArray[1] == 1));
        buttonAuthorizations[CONFIGURE_VOLUMES_INDEX] = (switchArray[0] == 1);
        buttonAuthorizations[CATALOG_BACKUP_INDEX] = (switchArray[2] == 1);
        buttonAuthorizations[GETTING_STARTED_INDEX] = (
                                                    buttonAuthorizations[CONFIGURE_DEVICES_INDEX] &&
                                                    buttonAuthorizations[CATALOG_BACKUP_INDEX]);
        buttonAuthorizations[BACKUP_POLICY_INDEX] = (switchArray[2] == 1);

        // Authorization alone does not enable anything; buttons stay off until a load's finished()
        // checks the server's allow flags.
        disableAllWizards();

        applet = Util.getApplet(this);
        this.userName = myServer.getUser();
        currentServer = this.hostName = myServer.getHost();
        originalServer = this.hostName;
        this.password = myServer.getPassword();
        this.hostPort = myServer.getMSPort();
        this.isPC = myServer.getPC();
        this.serverOptions = myServer.getOptions();

        // Adds an empty menu bar in the NORTH slot; the host panel and wizard buttons sit in
        // CENTER and the status bar in SOUTH.
        CommonMenuBar banner = createBanner();
        add(banner, BorderLayout.NORTH);
    }

    private CommonPanel createMainPanel()
    {
        CommonPanel mainPanel = new CommonPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));

        CommonPanel cpanel = new CommonPanel();

        // Zero rows and one column, so the grid grows one row per button added.
        grid = new GridLayout(0, 1, 0, 0);
        cpanel.setLayout(grid);
        // Margins of 18 top, 35 left and 80 right around the button column.
        cpanel.setBorder(new
                EmptyBorder(BUTTON_PANEL_MARGIN));

        // add a button for each element in the arrays...
        for (int i = 0; i < NUM_BUTTONS; i++)
        {
            addButton(i, cpanel, gridbag);
        }

        // Every button starts disabled until a server load enables the allowed ones.
        disableAllWizards();
        // add panels to main panel.
        mainPanel.add(cpanel, BorderLayout.CENTER);

        return mainPanel;
    }

    public void addButton(int index, CommonPanel cpanel, GridBagLayout gpanel)

    {
        // One button per index, built from that index's image, text, description and title, with
        // the index as its ID so getChildOperation(button) can find its loader.
        NBAssistantButton button = new NBAssistantButton(buttonImages[index],
                buttonTexts[index], buttonDescriptions[index],
                0,
                IMAGE_SPACING,
                DEFAULT_BORDER_TYPE,
                true,
                DEFAULT_BORDER_VISIBILITY,
                null,
                index, childOperationTitles[index]);

        // 505 minus the 35 and 80 side margins gives a width of 390.
        button.setWidth(BUTTON_WIDTH);
        buttons[index] = button;

        button.setInternalPadding(new Insets(PADDING, PADDING, PADDING, PADDING));

        // Every button shares the same handler, which decides what to start from the event source.
        button.addActionListener(new CommonButtonAdapter()
        {
            public void buttonClicked(ActionEvent e)
            {
                launchWizard(e);
            }
        });

        cpanel.add(button);
    }

    private CommonMenuBar createBanner()

    {
        return new CommonMenuBar();
    }

    /**
     * Overrides windowClosing
     */
    public void windowClosing(WindowEvent e)
    {
        // Close and the window's close box share closeButton_Action, which hides the frame rather
        // than disposing it.
        closeButton_Action();
    }

    public void windowOpened(WindowEvent e)
    {
    }

    /**
     * Overrides windowActivated
     */
    public void windowActivated(WindowEvent e)
    {
        // Only a ReloadWindowEvent arriving while m_bReloadData is set triggers a reload; other
        // activations just clear the status text.
        statusBar.clearStatus();
        if ((e instanceof ReloadWindowEvent) && m_bReloadData)
        {
            if (CommonUtil.isEventDispatchThread())
            {
                debugPrintln(32, "windowActivated():" +
                             " in the event dispatch thread");
                // Already on the event thread, so the reload runs directly; the else branch blocks
                // the calling thread until the event thread has run it.
                reloadDataClass.run();
            }
            else
            {
                try {
                    debugPrintln(32, "windowActivated():" +
                                 " not in the event dispatch thread");
                    CommonUtil.invokeAndWait(reloadDataClass);
                }
                catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                catch (InvocationTargetException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
    /**
     * One Runnable instance is reused for every reload.
     */
    ReloadDataClass reloadDataClass = new ReloadDataClass();
    class ReloadDataClass implements Runnable {

        public void run() {
            reloadData();
        }
    }

    /**
     * Clears m_bReloadData so later activations do not reload again until the window is closed,
     * and always goes back to the login server, dropping any server picked earlier.
     */
    private void reloadData()
    {
        debugPrintln(32, "reloadData(): reloading data");
        setInputEnabled(false);
        m_bReloadData = false;

        currentServer = originalServer;

        showNewData(currentServer);

        setInputEnabled(true);
    }

    /**
     * Overrides windowClosed
     */
    public void windowClosed(WindowEvent e)
    {
    }

    /**
     * Overrides windowIconified
     */
    public void windowIconified(WindowEvent e)
    {
    }

    /**
     * Overrides windowDeiconified
     */
    public void windowDeiconified(WindowEvent e)
    {
    }

    /**
     * Overrides windowDeactivated
     */
    public void windowDeactivated(WindowEvent e)
    {
    }

    public String getTitle()
    {
        return LocalizedConstants.LB_ASST_TITLE;
    }

    /**
     * Fixed size, the same as getMinimumSize.
     */
    public Dimension getMyPreferredSize()
    {
        return new Dimension(PREF_WIDTH, PREF_HEIGHT);
    }

    public Dimension getMinimumSize()
    {
        return new Dimension(PREF_WIDTH, PREF_HEIGHT);
    }

    /**
     * Overwrites only the listed fields of the shared constraints before handing them to the
     * layout, which stores its own copy, so one object can serve every component. A gridwidth of 0
     * is GridBagConstraints.REMAINDER and ends the row.
     */
    protected void constrain(Component cc, Container container,
                             GridBagLayout g, GridBagConstraints c,
                             int anchor, int fill,
                               Insets insets,
                               double weightx, double weighty,
                               int gridwidth, int gridheight)
    {
        c.anchor = anchor;
        c.fill = fill;
        c.insets = insets;
        c.weightx = weightx;
        c.weighty = weighty;
        c.gridwidth = gridwidth;
        c.gridheight = gridheight;

        g.setConstraints(cc, c);
        container.add(cc);
    }

    public void addNotify()
    {
        // Cursors are created once the native peer exists; setWaitCursor relies on them being set
        // here.
        super.addNotify();
        defaultCursor = Cursor.getDefaultCursor();
        waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    }

    /**
     * Shows either the server list dialog or a free-text host dialog, and reloads data only when
     * the user confirms a different valid host.
     */
    void changeMasterServer()
    {
        boolean doChange;
        String newServer;

        // The test and the set happen under one lock so two quick clicks cannot both open a
        // dialog.
        synchronized(lockObj)
        {
            if (changingMasterServer)
            {
                return;
            }

            changingMasterServer = true;
        }

        // Created on first use and reused for every later invalid host.
        if (invalidHostDlg == null)
        {
            invalidHostDlg = new AttentionDialog(getFrame(),
                                                 LocalizedConstants.LB_Invalid_host,
                                                 null,
                                                 250,
                                                 125);
        }

        // With MOM active the user picks from MOM's server list, preselected to the current
        // server; a status of 1 counts as confirmed.
        if (MOM.isMOM())
        {
            if (changeMSDlg == null)
            {
                changeMSDlg = new ChangeMasterServerDialog(getFrame(), true,
                                                           MOM.getServerList());
            }

            changeMSDlg.setChoice(currentServer);
            changeMSDlg.setVisible(true);
            doChange = changeMSDlg.getStatus() == 1;
            newServer = changeMSDlg.getChoice();
        }
        else
        {
            // Otherwise a text dialog is built once, with validators that reject an empty name and
            // a malformed host name; a result of 0 counts as confirmed.
            if (changeHostDlg == null)
            {
                changeHostDlg = new InputTextDialog(getFrame(),
                                                    vrts.LocalizedConstants.MN_Change_Master_Server,
                                                    vrts.LocalizedConstants.LB_Select_new_Master_server);
                changeHostDlg.addEmptyStringValidator(vrts.LocalizedConstants.ST_Master_Server_Name_Required);
                changeHostDlg.getTextField().addValidator(new HostnameValidator());
            }

            // Cleared on each opening so the previous entry is not shown again.
            changeHostDlg.setInputText("");
            changeHostDlg.requestInputFocus();
            changeHostDlg.setVisible(true);
            doChange = (changeHostDlg.getResult() == 0);
            newServer = changeHostDlg.getInputText();
        }

        // Skips the reload when the user cancelled or chose the server already shown.
        if (doChange &&
            !currentServer.equals(newServer))
        {
            // Checked again here, and a rejected name only shows the invalid-host dialog.
            if (HostnameValidator.isValidHost(newServer))
            {
                currentServer = newServer;
                showNewData(currentServer);
            }
            else
            {
                invalidHostDlg.setVisible(true);
            }
        }

        changingMasterServer = false;
    }

    /**
     * Connects lazily on first use, showing the wait cursor while connecting.
     */
    public ServerRequest getServer()
    {
        if (myServer == null)
        {
            setWaitCursor(true);
            connectToServer();
            setWaitCursor(false);
        }

        return myServer;
    }

    /**
     * Resets the error state and the current server info, runs the load worker for serverName,
     * then shows any recorded error on the event thread.
     */
    private void showNewData(final String serverName)
    {
        m_bErrorOccurred = false;
        m_errString = "";
        currentServerInfo = null;

        debugPrintln(32, "showNewData(): showing data" +
                      " for master server: <" + serverName + ">");


        // Input is only disabled and later re-enabled while the panel is visible.
        if (isVisible())
        {
            setInputEnabled(false);
        }

        // The data argument is passed through to loadData, which does not use it.
        Object data = null;
        LoadInProgressMessage master = new LoadInProgressMessage(getFrame(), true, false);
        master.startLoad(serverName, data, new LoadNewDataProgressWorker());

        // The flag is read right after startLoad returns, after the worker's handleError may have
        // set it.
        if (m_bErrorOccurred)
        {
            if (CommonUtil.isEventDispatchThread())
            {
                displayError(m_errString);
            }
            else
            {
                try {
                    CommonUtil.invokeAndWait(new Runnable() {
                        public void run() {
                            displayError(m_errString);
                        }
                    });
                }
                catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (isVisible())
        {
            setInputEnabled(true);
        }

    }


    /**
     * Runs the server queries for one load; keepGoing is cleared by the first error so later steps
     * are skipped.
     */
    private class LoadNewDataProgressWorker implements LoadInProgressWorker
    {
        String name;
        boolean loadInterrupted = false;
        boolean keepGoing = true;

        LoadNewDataProgressWorker()
        {
        }

        /**
         * First asks MOM for the server's info through getServer, which opens the connection if
         * needed, so lookupMasterServerInfo can use myServer afterwards. A zero status with
         * m_bIsBackupExec set is still turned into an error.
         */
        public void loadData(String serverName, Object data)
        {
            name = serverName;
            MOMServerInfo msi = MOM.getServerInfo(name, getServer());
            if (keepGoing && !loadInterrupted)
            {
                checkStatus(msi.m_statusCode, msi.m_errorMessage);
                if (msi.m_statusCode == 0 && msi.m_bIsBackupExec)
                {
                    handleError(MOM.BENotSupportedErrMsg);
                }
            }
            if (keepGoing && !loadInterrupted)
            {
                try
                {
                    // A nonzero result from lookupGlobals counts as failure, and the message comes
                    // from the info object that was just looked up.
                    if (lookupMasterServerInfo(name) != 0)
                    {
                        handleError(currentServerInfo.getErrorMsg());
                        return;
                    }
                }
                catch (InvalidArgumentException iae)
                {
                    iae.printStackTrace();
                    handleError(iae.getErrorMsg());
                    return;
                }
            }
        }

        private void handleError(String msg)
        {
            m_errString = msg;
            m_bErrorOccurred = true;
            keepGoing = false;
        }

        /**
         * Zero means success. Codes 37, 46 and 59 are all reported with the host-unreachable
         * message for this server; any other nonzero code keeps the server's own message.
         */
        private void checkStatus(int code, String msg)
        {
            if (code != 0)
            {
                if (code == 37 || code == 46 || code == 59)
                {
                    handleError(MOM.getHostUnreachableMsg(name));
                }
                else
                {
                    handleError(msg);
                }
            }
        }

        public void interrupted()
        {
        }

        /**
         * The server name becomes current and is shown even after an error, but then every wizard
         * is disabled. Otherwise each button needs both the server's allow flag and the user's
         * authorization; for example allowCatalogBackup true with switchArray[2] equal to 0 leaves
         * Catalog Backup disabled.
         */
        public void finished()
        {
            if (!loadInterrupted)
            {
                currentServer = name;
                hostPanel.setHostname(currentServer);
            }
            else if (loadInterrupted)
            {
                m_bErrorOccurred = false;
                m_errString = "";
                currentServerInfo = null;
            }
            if (m_bErrorOccurred || currentServerInfo == null)
            {
                disableAllWizards();
                return;
            }

            if (currentServerInfo != null)
            {
                buttons[GETTING_STARTED_INDEX].setEnabled(
                    (currentServerInfo.allowGettingStarted) && buttonAuthorizations[GETTING_STARTED_INDEX]);
                buttons[CONFIGURE_DEVICES_INDEX].setEnabled(
                    (currentServerInfo.allowConfigureDevice) && buttonAuthorizations[CONFIGURE_DEVICES_INDEX]);
                buttons[CONFIGURE_VOLUMES_INDEX].setEnabled(
                    (currentServerInfo.allowConfigureVolume) && buttonAuthorizations[CONFIGURE_VOLUMES_INDEX]);
                buttons[CATALOG_BACKUP_INDEX].setEnabled(
                    (currentServerInfo.allowCatalogBackup) && buttonAuthorizations[CATALOG_BACKUP_INDEX]);
                buttons[BACKUP_POLICY_INDEX].setEnabled(
                    (currentServerInfo.allowBackupPolicy) && buttonAuthorizations[BACKUP_POLICY_INDEX]);
            }
        }
    }


    /**
     * Replaces any existing connection. It always logs on to the login host, not currentServer, so
     * other master servers are reached through this connection by name.
     */
    private void connectToServer()
    {
        if (myServer != null)
        {
            myServer.StopServerIntf();
            myServer = null;
        }

        myServer = new ServerRequest(applet, userName,
                                     password, hostName, hostPort, serverOptions);
        try
        {
            // On a zero status, entries 0 and 2 of the reply give the base path and separator; a
            // base of "/usr/openv/" with "/" yields "/usr/openv/netbackup/bin/admincmd/".
            ServerRequestPacket spack = myServer.Logon("auth.conf");
            if (spack.statusCode == 0)
            {
                String fileSeparator = spack.dataFromServer[2];
                String fileSystem = spack.dataFromServer[0];

                ADMINCMD_PATH =
                            fileSystem + "netbackup" + fileSeparator +
                            "bin" + fileSeparator + "admincmd" + fileSeparator;

            }
        }
        catch (ServerException e)
        {
            e.printStackTrace();
        }
        // Runs even when logon threw, with the ServerRequest built above.
        OVMedia.initialize(myServer);
    }

    /**
     * Looked up from the component tree on first call and cached once found.
     */
    private Frame getFrame()
    {
        if (myFrame == null)
        {
            myFrame = Util.getFrame(this);
        }

        return myFrame;
    }

    /**
     * Initialize the bottom panel of the applet.
     */
    public CommonPanel createBottomPanel()
    {
        // Lays out the bottom area with the shared gbc: a padding row, an etched separator row,
        // then the checkbox on the left and Close on the right of the last row.
        CommonPanel bottomPanel =  new CommonPanel();
        GridBagLayout gb = new GridBagLayout();
        bottomPanel.setLayout(gb);

        CommonPanel padPanel = new CommonPanel();        // extra padding panel

        Canvas canvasDummy = new Canvas();
        // A 415 by 1 canvas (100 + 255 + 60) that keeps the padding row at least that wide.
        canvasDummy.setSize(100+255+60,1);
        padPanel.add(canvasDummy);

        // gridwidth 0 makes the padding panel take a whole row; the separator below does the same
        // with 10-pixel side insets.
        constrain(padPanel, bottomPanel, gb, gbc, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0, 0, 1);

        constrain(new EtchedLine(PADDING, 0, true), bottomPanel, gb, gbc, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0, 0, 1);

        CommonPanel c3 =  new CommonPanel();
        ((FlowLayout) c3.getLayout()).setAlignment(FlowLayout.LEFT);
        c3.add(alwaysShowCheckbox);

        // gridwidth 1 leaves room on this row for the Close panel, which ends the row with
        // gridwidth 0 and takes the extra width through weightx 1.0.
        constrain(c3, bottomPanel, gb, gbc, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 1.0, 1, 1);

        CommonPanel c4 =  new CommonPanel();
        final AbstractButton button = new JButton(vrts.LocalizedConstants.BT_Close);
        ((FlowLayout) c4.getLayout()).setAlignment(FlowLayout.RIGHT);
        c4.add(button);

        /**
         * Add listener to button
         */
        button.addActionListener(new ActionListener()

            {
            public void actionPerformed(ActionEvent e)
            {

                closeButton_Action();
            }
        });


        constrain(c4, bottomPanel, gb, gbc, GridBagConstraints.NORTHEAST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 0);


        return bottomPanel;
    }

    /**
     * Hides the frame and sets m_bReloadData so the next ReloadWindowEvent reloads from the login
     * server; the host label is reset and all wizards are disabled until that reload.
     */
    private void closeButton_Action()
    {
        getFrame().setVisible(false);
        m_bReloadData = true;
        hostPanel.setHostname(originalServer);
        hostPanel.invalidate();
        disableAllWizards();
        for (int i = 0; i < NUM_BUTTONS; i++)
        {
            buttons[i].invalidate();
        }
        validate();
    }

    /**
     * State of the shared always-show checkbox.
     */
    public boolean alwaysShow()
    {
        return alwaysShowCheckbox.isSelected();
    }



    /**
     * Undoes startChildOperation's listener registration and re-enables the input that
     * launchWizard disabled.
     */
    public void childOperationFinished(ChildOperationEvent cEvent)
    {
        statusBar.clearStatus();
        ((ChildOperation) cEvent.getSource()).removeChildOperationListener(this);
        setInputEnabled(true);
    }

    /**
     * Uses the cached myFrame, so nothing changes until getFrame has found the frame, or while the
     * panel is hidden.
     */
    public void setWaitCursor(boolean tf)
    {
        if(isVisible() && myFrame != null)
        {
            debugPrintln(32, "setWaitCursor(): tf = " + tf);

            if (tf)
            {
                myFrame.setCursor(waitCursor);
                setCursor(waitCursor);
            }
            else
            {
                myFrame.setCursor(defaultCursor);
                setCursor(defaultCursor);
            }
        }
    }

    /**
     * Builds a new dialog on every call, titled with the assistant title and resized to fit the
     * message.
     */
    private void displayError(String str_msg)
    {
        err_AttDialog = new AttentionDialog(getFrame(), str_msg,
                                                 null,
                                                 225,
                                                 125);
        err_AttDialog.setTitle(getTitle());
        AttentionDialog.resizeDialog(err_AttDialog);
        err_AttDialog.setVisible(true);
    }

    protected void errorPrint(String str)
    {
        Debug.println(-1,"NBAssistant->" + str);
    }

    public void setInputEnabled(boolean tf)
    {
        setInputEnabled(tf, true);
    }

    /**
     * Disabling input also shows the wait cursor and enabling restores the default, unless
     * setCursor is false. Only a CommonFrame can have its input toggled; any other frame just gets
     * an error line.
     */
    public void setInputEnabled(boolean tf, boolean setCursor)
    {
        if (setCursor)
        {
            setWaitCursor(!tf);
        }

        if (getFrame() instanceof CommonFrame)
        {
            if (Debug.doDebug(32))
            {
                debugPrintln(32, "setInputEnabled(" + tf + "): " +
                             "calling setInputEnabled on myFrame");
            }
            ((CommonFrame) getFrame()).setInputEnabled(tf);
            if (Debug.doDebug(32))
            {
                debugPrintln(32, "setInputEnabled(" + tf + "): " +
                             "done calling setInputEnabled on myFrame");
            }
        }
        else
        {
            errorPrint("setInputEnabled(): frame is not CommonFrame," +
                       " can not call setInputEnabled");
        }
    }

    /**
     * Reuses the cached info for serverName or builds one with myServer and ADMINCMD_PATH and
     * caches it. lookupGlobals runs on every call, cached or not, and its return value is the
     * status the worker checks.
     */
    private int lookupMasterServerInfo(String serverName)
        throws InvalidArgumentException
    {
        currentServerInfo =
                            (NBAssistantMasterServerInfo) masterServerHashtable.get(serverName);
        if (currentServerInfo == null)
        {
            if (Debug.doDebug(16))
            {
                debugPrintln(16,
                             "lookupMasterServerInfo():" +
                             " getting new data for serverName = " +
                             serverName);
            }

            currentServerInfo =
                new NBAssistantMasterServerInfo(myServer, serverName, ADMINCMD_PATH);
            masterServerHashtable.put(serverName, currentServerInfo);
        }
        else
        {
            if (Debug.doDebug(16))
            {
                debugPrintln(16,
                             "lookupMasterServerInfo():" +
                             " getting cached data for serverName = " +
                             serverName);
            }
        }
        return currentServerInfo.lookupGlobals();
    }

    /**
     * Used whenever no server info is available, and at start-up before any load.
     */
    public void disableAllWizards()
    {
        for (int loop = 0; loop < NUM_BUTTONS; loop++)
        {
            buttons[loop].setEnabled(false);
        }
    }

    private static void debugPrintln(int wizDebug, String s)
    {
        Debug.println(wizDebug, "NBAssistant-> " + s, true);
    }

    private static Object lockObject = new Object();

    /**
     * Static; starts the loader for id at most once. The lock keeps two callers from both starting
     * it, and a call made while a build is in progress only logs.
     */
    protected static void loadChildOperation(int id)
    {
        if (buttons[id].getChildOperation() == null)
        {
            debugPrintln(32, "loadChildOperation():" +
                         " creating child op #" + id);
            synchronized(lockObject)
            {
                if (!childOperationLoaders[id].hasStarted())
                {
                    childOperationLoaders[id].start();
                }
                else
                {
                    debugPrintln(32, "loadChildOperation():" +
                                 " operation already being created");
                }
            }
        }
    }

    private ChildOperation getChildOperation(NBAssistantButton button)
    {
        return getChildOperation(button, true);
    }

    /**
     * Returns the button's wizard if it is already built; otherwise it shows the button's loading
     * message and builds it through the static getChildOperation(int).
     */
    private ChildOperation getChildOperation(NBAssistantButton button,
                                             boolean setStatus)
    {
        ChildOperation childOperation = button.getChildOperation();
        if (childOperation == null)
        {
            if (setStatus)
            {
                statusBar.showStatus(button.getLoadingMessage());
            }
            childOperation = getChildOperation(button.getID());
        }

        return childOperation;
    }

    /**
     * Starts the loader if needed and takes the built wizard from its get(); startChildOperation
     * uses the result at once, so it relies on get returning the constructed object.
     */
    protected static ChildOperation getChildOperation(int id)
    {
        ChildOperation childOperation = buttons[id].getChildOperation();

        if (childOperation == null)
        {
            loadChildOperation(id);
            childOperation = (ChildOperation) childOperationLoaders[id].get();
        }

        return childOperation;
    }

    /**
     * Only the Getting Started and Catalog Backup buttons ask launch whether a wizard may start; a
     * non-null message is shown, input is restored and the start is refused.
     */
    private boolean canStart(NBAssistantButton source)
    {
        boolean result = true;

        if ((buttons[GETTING_STARTED_INDEX] == source) ||
            (buttons[CATALOG_BACKUP_INDEX] == source))
        {
            String errMsg = launch.wizardIsStartable();

            if (errMsg != null)
            {
                displayError(errMsg);
                setInputEnabled(true);
                result = false;
            }
        }

        return result;
    }

    /**
     * Builds the wizard if needed, then registers this panel as listener before starting it so the
     * finish event reaches childOperationFinished. The wizard is started against currentServer.
     */
    private void startChildOperation(NBAssistantButton source)
    {
        ChildOperation childOperation = getChildOperation(source);
        debugPrintln(32, "startChildOperation():" +
                     " starting child operation");

        statusBar.showStatus(source.getRunningMessage());
        childOperation.addChildOperationListener(this);
        source.startChildOperation(currentServer, 100);
    }

    /**
     * Input is disabled before anything else; it comes back through childOperationFinished after a
     * start, or right away when the source is not a wizard button or canStart refuses.
     */
    public void launchWizard(ActionEvent e)
    {
        if (Debug.doDebug(32))
        {
            debugPrintln(32, "launchWizard(): e = " + e);
        }

        Object o = e.getSource();
        Component component = (Component) o;

        setInputEnabled(false);

        if ((component instanceof NBAssistantButton) &&
            canStart((NBAssistantButton) o))
        {
            startChildOperation((NBAssistantButton) component);
        }
        else
        {
            setInputEnabled(true);
        }
    }

    /**
     * Background worker that builds one wizard by index. started becomes true only when construct
     * begins running, and the result is also stored on the static button.
     */
    static class ChildOperationLoader extends CommonWorkerHack
    {
        private NBAssistant assistant;
        private int childOperationID;
        private boolean started;

        public ChildOperationLoader(NBAssistant assistant, int childID)
        {
            this.assistant = assistant;
            started = false;
            childOperationID = childID;
        }

        public boolean hasStarted()
        {
            return started;
        }

        public Object construct()
        {
            started = true;
            ChildOperation operation_Obj = null;
            if (Debug.doDebug(32))
            {
                debugPrintln(32,
                             "ChildOperationLoader/construct(): creating " +
                             assistant.childOperationTitles[childOperationID]);
            }

            // Each index maps to one wizard factory; an unmatched index leaves the result null.
            if (childOperationID == GETTING_STARTED_INDEX)
            {
                operation_Obj =
                    GettingStartedWizard.getGettingStartedWizard(assistant.getFrame(), assistant.launch,
                    assistant.myServer);
            }
            else if (childOperationID == CONFIGURE_DEVICES_INDEX)
            {
                operation_Obj =
                    MediaMgmt.getDeviceWizard(assistant.myServer, assistant.getFrame());
            }
            else if (childOperationID == CONFIGURE_VOLUMES_INDEX)
            {
                operation_Obj = MediaMgmt.getVolumeWizard(assistant.myServer, assistant.getFrame());
            }
            else if (childOperationID == CATALOG_BACKUP_INDEX)
            {
                operation_Obj =
                    NBCatalogConfigWizard.getConfigCatalogWizard(assistant.getFrame(), assistant.launch,
                    assistant.myServer );
            }
            else if (childOperationID == BACKUP_POLICY_INDEX)
            {
                operation_Obj = new BackupPoliciesWizardStarter(assistant.launch, assistant.getFrame());
            }

            // Stored on the button so later getChildOperation calls reuse it instead of building
            // again.
            buttons[childOperationID].setChildOperation(operation_Obj);
            debugPrintln(32,
                         "ChildOperationLoader/construct():" +
                         " done creating operation = " +
                         operation_Obj);
            return operation_Obj;
        }
    }

    /**
     * Left-aligned one-line status area; the 0 by 9 canvas sits before the label in the row.
     */
    static class AssistantStatusBar extends CommonPanel
    {
        private NBAssistant assistant;
        private CommonLabel statusLabel;

        public AssistantStatusBar(NBAssistant assistant)
        {
            this.assistant = assistant;

            FlowLayout lm = new FlowLayout();
            setLayout(lm);
            lm.setAlignment(FlowLayout.LEFT);
            Component c = new Canvas();
            c.setSize(0,9);
            add(c);
            statusLabel = new CommonLabel(" ");
            add(statusLabel);
        }

        /**
         * Null or empty text leaves the current status; paintAll repaints at once so the text
         * shows while the caller keeps the thread busy.
         */
        public synchronized void showStatus(String s)
        {
            if (s != null && !s.equals(""))
            {
                debugPrintln(32,
                             "AssistantStatusBar/showStatus(): setting status to " + s);
                statusLabel.setText(" " + s);
                paintAll(getGraphics());
            }
        }

        /**
         * Sets a single space so the label stays in place while showing nothing.
         */
        public synchronized void clearStatus()
        {
            debugPrintln(32,
                         "AssistantStatusBar/clearStatus(): clearing status bar");
            statusLabel.setText(" ");
            paintAll(getGraphics());
        }
    }



}

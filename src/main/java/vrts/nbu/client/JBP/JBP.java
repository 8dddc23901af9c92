/*
 * Builds the client's main panel: a menu bar, an info strip holding the client and server fields,
 * and a card-layout tabbed pane with Backup (only when the configuration allows it), Restore and
 * Progress panels. setData must be called first. It stores the applet and server request, logs on
 * to read the base path, home, separator and PC flag, then runs init to build the UI. Tab changes
 * pass through TabAction, which saves the current divider location and then calls selectPanel with
 * the tab index plus panelOffset, so each tab maps to a slot in tabPanelArr. Property changes from
 * the Backup and Restore panels switch to the Progress tab, and client-type changes from the info
 * strip enable or disable the Backup tab and the Restore controls.
 */
package vrts.nbu.client.JBP;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AdjustTZDlg;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonToolBar;
import vrts.common.utilities.CommonToolBarTool;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.MenuCheckbox;
import vrts.common.utilities.TimeZoneListener;
import vrts.common.utilities.Util;
import vrts.nbu.AboutDialog;
import vrts.nbu.MOM;
import vrts.nbu.NBUConstants;

/**
 * Panel that contains the Backup, Restore and Progress Panels.
 *
 */
public class JBP
    extends CommonPanel
    implements NBUConstants, LocalizedConstants, ActionListener, ItemListener, PropertyChangeListener, TimeZoneListener
{
    public final static String SHOW_TASK_PROPERTY = "showTask";
    private CommonMenuBar menubar;
    private AboutDialog aboutDlg;
    private CommonToolBar toolbar;
    private CommonPanel toolbarContainer;

    Frame parentFrame;
    Frame frame;
    /**
     * Set in setData to the thousands part of the options value (2500 gives 2) and left at 0 below
     * 1000; exit uses zero to choose between closing this panel's frame and sending the kill
     * event.
     */
    private int m_intOptions;

    private OVConfigurationDialog ovcd;
    private OVInfoPanel infoPanel;

    /**
     * Mouse listener that createTool attaches to toolbar buttons; both help keys open the help
     * document and any other key only prints a console message.
     */
    static class ButtonListener
        extends MouseAdapter
    {
        private JBP parent;
        String cmd;

        public ButtonListener(JBP parent, String cmd) {
            // Keeps the owning panel so a click can call back into its showHelp.
            parent = this.parent = parent;
            this.cmd = cmd;
        }

        public void mouseClicked(MouseEvent ev) {
            if (
                cmd.equals(vrts.LocalizedConstants.MN_Help_Topics)) {
                parent.showHelp();
            } else 
            if (
                cmd.equals(vrts.LocalizedConstants.MN_Help)) {
                parent.showHelp();
            } else {
                System.out.println("\nButtonListener.mouseClicked():  CMD NOT HANDLED cmd=" + 
                cmd);
            }
        }
    }

    /**
     * Font settings read by getAppFont and getAppFontBold; setFontData replaces all of them except
     * the style, which stays plain.
     */
    private String m_strFontFace = FNT_DEFAULT;
    private int m_intFontOpt = Font.PLAIN;
    private int m_intFontSize = 10;
    private int m_intFontHeight = 14;
    private int m_intFontDescend = -4;

    /**
     * Defaults that setData overwrites with the logon reply; if Logon throws a ServerException,
     * the empty catch leaves these values in place.
     */
    private String m_strFileSeparator = "";
    private String m_strUserHome = "/";
    private String m_strBasePath = "/usr/openv";
    private String m_strUser = "";
    private boolean m_blPC = false;

    private ServerRequest m_SR;
    private ServerRequestPacket m_SRP;
    private boolean m_RemoteServer = false;

    /**
     * 0 when the Backup tab exists and 1 when it does not; adding it to a tab index gives the slot
     * in tabPanelArr, so without Backup the Restore tab at index 0 maps to slot 1.
     */
    private int panelOffset;
    int server_port = -1;
    int screensize;
    String client_name = "";
    String m_strClientNameOverride = "";
    Applet m_appApplet;
    int m_intDebugLevel;

    /**
     * Shared splitter position, carried from the panel being left to the panel being shown.
     */
    int dividerLocation = 250;
    /**
     * Slot of the visible panel (0 backup, 1 restore, 2 progress); it starts at 1 because init
     * opens on the Restore tab.
     */
    int panelSelected = 1;

    private Font normalFont;
    private Font boldFont;
    private Component selectedComp;

    /**
     * Given to the Backup and Restore panels; init registers this panel on it, so any event they
     * fire reaches propertyChange.
     */
    private PropertyChangeSupport propChgSupt = new PropertyChangeSupport(this);
    CommonPanel basePanel;
    CommonPanel tabPanel;
    CommonTabbedPane tabbedPane;

    ProgressPanel progressPanel;

    BackupPanel backupPanel;
    RestorePanel restorePanel;
    Button backupButton, restoreButton, progressButton;
    boolean backupAllowed = false;

    CommonMenuItem RefreshMI;
    CommonMenuItem FindMI;

    public void
    setData(Applet app,
            ServerRequest sr,
            String user,
            int lOptions,
            int lDebug) {
        this.m_appApplet = app;
        m_SR = sr;
        m_strUser = user;
        // Integer division keeps only the thousands part of the options value.
        if (lOptions >= 1000) {
            m_intOptions = lOptions / 1000;
        }
        m_intDebugLevel = lDebug;

        m_RemoteServer = !m_SR.isServerLocal();
        try {
            // The reply fields are read by position: 0 base path, 1 user home, 2 file separator, 4
            // PC flag.
            m_SRP = m_SR.Logon("auth.conf");
            m_strBasePath = m_SRP.dataFromServer[0];
            m_strUserHome = m_SRP.dataFromServer[1];
            m_strFileSeparator = m_SRP.dataFromServer[2];
            // Any value other than the exact string "false" counts as a PC.
            m_blPC = !m_SRP.dataFromServer[4].equals("false");
        }
        catch (ServerException ex) {
        }
        // Server data and MOM are set up before init, which builds the panels and the
        // configuration dialog.
        MOM.init(m_SR);
        init();
        Component c = Util.getFrame(this);
        if (c != null) {
            c.getSize();
        }
    }

    public void
    killApp(String message) {
        // Shows the message in a dialog on the applet's frame and then asks that frame to close.
        new AttentionDialog(Util.getFrame(m_appApplet), message, null, 425, 125);;
        sendKillEvent();
    }

    public void
    sendKillEvent() {
        Frame c = Util.getFrame(m_appApplet);
        // A dispatched WINDOW_CLOSING event runs the frame's own window listeners, just as a user
        // close would.
        c.dispatchEvent(new WindowEvent(c, WindowEvent.WINDOW_CLOSING));
    }

    ServerRequest
    getServer() {
        return m_SR;
    }

    public void
    showStatus(String s) {
        m_appApplet.showStatus(s);
    }
    //////////////////////////////////////////////////

    public CommonPanel
    getPanel() {
        return this;
    }
    //////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    public JBP() {
        super();
    }

    public String
    getBasePath() {
        return m_strBasePath;
    }

    /**
     * Each component is added with gridx 0, so they stack as rows: menu bar, info strip, then the
     * tabbed pane, which takes all spare space through its weighty of 1.
     */
    public void
    init() {
        normalFont = new Font("Dialog", Font.PLAIN, 12);
        boldFont = new Font("Dialog", Font.BOLD, 12);

        setLayout(new GridBagLayout());

        // A menu bar made earlier through createStandAloneMenuBar sets this field, so in that case
        // no second bar is built or added here.
        if (menubar == null) {
            menubar = createMenuBar(true, false);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.weightx = 1;
            gbc.anchor = GridBagConstraints.NORTH;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 0, 0, 0);
            ((GridBagLayout)getLayout()).setConstraints(menubar, gbc);
            add(menubar);
        }

        // createToolBar creates infoPanel, which must exist before the configuration dialog below
        // receives it and before the client-type listener is added.
        Component toolbar = createToolBar();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)getLayout()).setConstraints(toolbar, gbc);
        add(toolbar);

        showStatus(CREAT_INIT);

        propChgSupt.addPropertyChangeListener(this);

        ovcd = new OVConfigurationDialog(LAB_CONF, this, infoPanel, screensize, server_port, m_appApplet.getCodeBase(), m_appApplet.getDocumentBase());

        tabbedPane = new CommonTabbedPane();
        tabbedPane.setUseCardLayout(true);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)getLayout()).setConstraints(tabbedPane, gbc);
        add(tabbedPane);

        // When backup is not allowed, slot 0 of tabPanelArr stays null and panelOffset is 1.
        backupAllowed = ovcd.allowBackup();
        if (backupAllowed) {
            showStatus(CREAT_BACK);
            backupPanel = new BackupPanel(ovcd, propChgSupt);

            backupPanel.setDividerLocation(dividerLocation);
            tabbedPane.addTab(LAB_BACKUP_F, backupPanel);
            panelOffset = 0;
            tabPanelArr[0] = backupPanel;
        }
        else {
            panelOffset = 1;
        }

        showStatus(CREAT_REST);
        restorePanel = new RestorePanel(ovcd, propChgSupt);
        tabbedPane.addTab(LAB_RESTORE_F, restorePanel);
        tabPanelArr[1] = restorePanel;

        showStatus(CREAT_PROG);
        progressPanel = new ProgressPanel(ovcd);
        tabbedPane.addTab(LAB_TPROG, progressPanel);


        tabPanelArr[2] = progressPanel;

        restorePanel.setDividerLocation(dividerLocation);

        // Opens on Restore: tab 1 when Backup exists and tab 0 otherwise.
        tabbedPane.setSelectedIndex(1 - panelOffset);

        // Tab listener is registered only after the initial selection has been made.
        TabAction tabAction = new TabAction();
        tabbedPane.addActionListener(tabAction);

        // Client-type changes in the info strip call itemStateChanged, and time-zone changes call
        // timezoneChanged.
        infoPanel.addClientTypeListener(this);
        AdjustTZDlg.addTimeZoneListener(this);

        showStatus("");
    }

    class TabAction
        implements ActionListener
    {
        public TabAction() {

        }

        public void actionPerformed(java.awt.event.ActionEvent e) {
            // Must run before selectPanel, while panelSelected still names the panel being left.
            getDividerLocation();
            selectPanel(tabbedPane.getSelectedIndex() + panelOffset);
        }
    }

    public CommonMenuBar
    createStandAloneMenuBar(boolean s) {
        return createMenuBar(s, true);
    }

    ButtonGroup buttonGroup = new ButtonGroup();
    /**
     * Slot 0 backup, 1 restore, 2 progress; Refresh and timezoneChanged index it by panelSelected.
     */
    BaseJBPPanel[] tabPanelArr = new BaseJBPPanel[3];
    JRadioButtonMenuItem m_rbUseCalendar;
    JRadioButtonMenuItem m_rbUseImageList;    

    /**
     * Builds File, Edit, View and Help menus; addTimeZone adds the Adjust Time Zone item, which
     * only the stand-alone bar requests.
     */
    private CommonMenuBar
    createMenuBar(boolean stand, boolean addTimeZone) {

        menubar = new CommonMenuBar(stand);

        menubar.setBackground(Color.lightGray);

        //-----------------------------
        // 'File' menu item
        //-----------------------------
        CommonMenu
        menu = new CommonMenu(vrts.LocalizedConstants.MN_File, true);

        menu.add(createMenuItem(vrts.LocalizedConstants.MN_Exit));
        menubar.add(menu);

        //----------------------------------------
        // 'Edit' menu item
        //----------------------------------------
        menu = new CommonMenu(vrts.LocalizedConstants.MN_Edit, true);

        FindMI = createMenuItem(MNe_Find, URL_Gs_FIND);

        menu.add(FindMI);

        menubar.add(menu);

        //-----------------------------
        // 'View' menu item
        //-----------------------------
        menu = new CommonMenu(vrts.LocalizedConstants.MN_View, true);

        // resolve links
        boolean b = true;
        // The checkbox starts checked, and its listener flips the configuration's resolve-links
        // flag on each change instead of reading the checkbox state.
        createCheckMenuItem(menu, LAB_RESOLVE, b);

        menu.addSeparator();

        // calendar
        m_rbUseCalendar = (JRadioButtonMenuItem) menu.addRadioButton(MN_Calendar, vrts.LocalizedConstants.URL_GF_OPEN_CAL).getNative();
        m_rbUseCalendar.setSelected(true);
        // image list
        m_rbUseImageList = (JRadioButtonMenuItem) menu.addRadioButton(MN_Image_List, URL_GF_IMAGE_LIST).getNative();
        // Only the calendar item has a listener; because both items share buttonGroup, choosing
        // Image List deselects Calendar, and restorePanel is told false.
        m_rbUseCalendar.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                restorePanel.setShowCalendar(e.getStateChange() == ItemEvent.SELECTED);
            }
        });     
        buttonGroup.add(m_rbUseCalendar);
        buttonGroup.add(m_rbUseImageList);
        
        if (addTimeZone) {
            menu.addSeparator();
            // adjust time zone
            CommonMenuItem tzItem = createMenuItem(vrts.LocalizedConstants.MN_Adjust_TimeZone, URL_Gs_ADJUST_TZ);
            menu.add(tzItem);
        }

        menu.addSeparator();
        // Refresh reloads whichever panel is selected; selectPanel disables it on the Progress
        // tab.
        RefreshMI = createMenuItem(UPDATE, vrts.nbu.LocalizedConstants.URL_Gs_Refresh);
        menu.add(RefreshMI);

        menubar.add(menu);

        //-----------------------------
        // 'Help' menu item
        //-----------------------------
        menu = new CommonMenu(vrts.LocalizedConstants.MN_Help, true);

        CommonMenuItem mitem = createMenuItem(vrts.LocalizedConstants.MN_Help_Topics, vrts.nbu.LocalizedConstants.URL_Gs_Help);
        menu.add(mitem);
        menu.addSeparator();

        mitem = createMenuItem(vrts.nbu.LocalizedConstants.ST_About_Backup_Archive_Restore);
        menu.add(mitem);
        menubar.add(menu);

        return menubar;
    }

    private CommonMenuItem
    createMenuItem(String key) {
        return createMenuItem(key, null);
    }

    /**
     * The name is set to the key because actionPerformed matches commands by component name.
     */
    private CommonMenuItem
    createMenuItem(String key, URL icon) {
        CommonMenuItem item = new CommonMenuItem(key, icon);
        item.setName(key);
        item.setEnabled(true);
        item.addActionListener(this);
        return item;
    }

    private void
    createCheckMenuItem(CommonMenu menu, String key, boolean initialSetting) {
        MenuCheckbox mcbx = menu.addCheckbox(key, null, initialSetting);
        mcbx.setName(key);
        mcbx.addItemListener(new ItemListener() {
            public void
            itemStateChanged(ItemEvent ae) {
                ovcd.setResolveLinks(!(ovcd.getResolveLinks()));
            }
        });
    }

    /**
     * No tool buttons are made; the strip holds only the info panel, built with getAppFont, so
     * setFontData must run before init to affect it.
     */
    private Component
    createToolBar() {

        toolbar = null;
        toolbarContainer = new CommonPanel();
        toolbarContainer.setLayout(new BorderLayout());
        infoPanel = new OVInfoPanel(getAppFont());
        toolbarContainer.add(infoPanel, BorderLayout.CENTER);

        return toolbarContainer;
    }

    /**
     * Pairs an enabled image button with a padded disabled one and routes clicks on both to a
     * ButtonListener; returns null if construction throws.
     */
    private CommonToolBarTool
    createTool(String key, URL icon_na, URL icon_pa, String toolTip) {
        String label = null;
        CommonToolBarTool tool = null;
        try {
            CommonImageButton button = new CommonImageButton(icon_na, label);
            button.setPadding(new java.awt.Insets(1, 1, 1, 1));
            button.setTextVisible(false);
            button.setToolTipText(toolTip);
            button.setName(key);

            CommonImageButton disabledButton = new CommonImageButton(icon_pa, label);
            disabledButton.setPadding(new java.awt.Insets(4, 5, 4, 5));
            disabledButton.setToolTipText(toolTip);
            disabledButton.setName(key);

            // The tool receives the same disabled button for two of its roles.
            CommonImageButton dsbButton = disabledButton;
            tool = new CommonToolBarTool(button, dsbButton, disabledButton);

            ButtonListener bl = new ButtonListener(this, key);
            button.addMouseListener(bl);
            dsbButton.addMouseListener(bl);
            disabledButton.addMouseListener(bl);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Unable to create Tool for key=" + key);
        }

        return tool;
    }

    public void
    actionPerformed(ActionEvent event) {
        String componentClassName = "";
        if (event.getSource() instanceof CommonMenuItem) {
            String cmd = ((CommonMenuItem)event.getSource()).getName();

            if (cmd.equals(vrts.LocalizedConstants.MN_Exit)) {
                exit();
            }
            else if (cmd.equals(vrts.LocalizedConstants.MN_Help_Topics)) {
                showHelp();
            }
            else if (cmd.equals(vrts.nbu.LocalizedConstants.ST_About_Backup_Archive_Restore)) {
                if (aboutDlg == null) {
                    aboutDlg = new AboutDialog(getFrame(), 0);
                }
                aboutDlg.setVisible(true);
            }
            else if (cmd.equals(vrts.LocalizedConstants.MN_Adjust_TimeZone)) {
                AdjustTZDlg zoneDlg = new AdjustTZDlg(getFrame(), true);
                zoneDlg.setVisible(true);
            }
            else if (cmd.equals(UPDATE)) {
                // Refreshes the panel in the current slot; the item is disabled on Progress, so
                // slots 0 and 1 are the ones reached here.
                tabPanelArr[panelSelected].refresh();
            }
            else if (cmd.equals(MNe_Find)) {
                // Find is enabled only while Restore is showing.
                restorePanel.findFiles();
            }
        } // if (event.getSource() instanceof CommonMenuItem)

    }

    /**
     * With no options this closes the frame holding the panel, when one is found; otherwise it
     * closes the applet's frame through sendKillEvent.
     */
    public void
    exit() {
        Frame c = getFrame();
        if (m_intOptions == 0) {
            if (c != null) {
                c.dispatchEvent(new WindowEvent(c, WindowEvent.WINDOW_CLOSING));
            }
        }
        else {
            sendKillEvent();
        }
    }

    /**
     * Falls back to the applet's frame when the panel itself is not inside a frame.
     */
    public Frame
    getFrame() {
        Frame c = Util.getFrame(this);
        if (c == null) {
            c = Util.getFrame(Util.getApplet(this));
        }
        return c;
    }

    public Font
    getAppFont() {
        return new Font(m_strFontFace, m_intFontOpt, m_intFontSize);
    }

    public void
    setFontData(int s, int h, int d, String f) {
        m_intFontSize = s;
        m_intFontHeight = h;
        m_intFontDescend = d;
        m_strFontFace = f;
    }

    public int
    getAppFontSize() {
        return m_intFontSize;
    }

    public int
    getAppFontHeight() {
        return m_intFontHeight;
    }

    public int
    getAppFontDescend() {
        return m_intFontDescend;
    }

    public Font
    getAppFontBold() {
        return new Font(m_strFontFace, Font.BOLD, m_intFontSize);
    }

    public void
    showHelp() {
        Util.showDocument(HELP_FILE, m_appApplet, this);
    }

    public boolean
    isRemoteServer() {
        return m_RemoteServer;
    }

    public int
    getUserLevel() {
        return ovcd.getUserLevel();
    }

    public String
    getUserHome() {
        return m_strUserHome;
    }

    public boolean
    getPC() {
        return m_blPC;
    }

    public String
    getFileSeparator() {
        return m_strFileSeparator;
    }

    public Applet
    getApplet() {
        return m_appApplet;
    }

    public String
    getUser() {
        return m_strUser;
    }

    /**
     * Stores the visible panel's splitter position minus one, so a Restore divider at 250 is saved
     * as 249; leaving Restore also saves the info strip values that selectPanel restores later.
     */
    private void
    getDividerLocation() {
        switch (panelSelected) {
            case 0:
                {
                    dividerLocation = backupPanel.getDividerLocation();
                    break;
                }
            case 1:
                {
                    dividerLocation = restorePanel.getDividerLocation();
                    infoPanel.saveValues();
                    break;
                }
            case 2:
                {
                    dividerLocation = progressPanel.getDividerLocation();
                    break;
                }
        }
        dividerLocation--;
    }

    /**
     * Sets up the info strip for the new slot. Backup fixes source and destination to the actual
     * client and locks them, Restore restores the saved values, and Progress disables every field.
     */
    private void
    selectPanel(int panel) {
        panelSelected = panel;
        switch (panelSelected) {
            case 0:
                {
                    infoPanel.setSourceClient(ovcd.getActualClient());
                    infoPanel.setDestinationClient(ovcd.getActualClient());
                    infoPanel.enableSourceClient(false);
                    infoPanel.enableDestinationClient(false);
                    infoPanel.enableServer(true);
                    infoPanel.resetClientType();
                    infoPanel.enableClientType(false);
                    backupPanel.setDividerLocation(dividerLocation);
                    break;
                }
            case 1:
                {
                    infoPanel.restoreValues();
                    infoPanel.enableServer(true);
                    infoPanel.enableClientType(true);
                    restorePanel.setDividerLocation(dividerLocation);
                    break;
                }
            case 2:
                {
                    infoPanel.enableSourceClient(false);
                    infoPanel.enableDestinationClient(false);
                    infoPanel.enableServer(false);
                    infoPanel.enableClientType(false);
                    progressPanel.setDividerLocation(dividerLocation);
                    break;
                }
        }

        // Menu state follows the slot: Refresh everywhere except Progress, and Find plus the
        // calendar and image-list choices only on Restore.
        RefreshMI.setEnabled(panelSelected != 2);
        FindMI.setEnabled(panelSelected == 1);
        m_rbUseCalendar.setEnabled(panelSelected == 1);
        m_rbUseImageList.setEnabled(panelSelected == 1);

    }

    /**
     * Any property event fired by the Backup or Restore panels switches to Progress: 2 -
     * panelOffset is tab 2 with Backup and tab 1 without it.
     */
    public void
    propertyChange(PropertyChangeEvent e) {
        getDividerLocation();
        tabbedPane.setSelectedIndex(2 - panelOffset);
        selectPanel(2);
        // Updating and selecting the first row is deferred through invokeLater until the tab
        // switch has been handled.
        CommonUtil.invokeLater(new Runnable() {
            public void run() {
                progressPanel.updateAction();
                progressPanel.selectFirstRow();
            }
        });
    }

    /**
     * Runs when the info strip's client type changes and reads the new type from the configuration
     * dialog.
     */
    public void
    itemStateChanged(ItemEvent e) {
        int typeOfClient = ovcd.getTypeOfClient();
        // these client types cannot use the Backup tab
        if (typeOfClient == CT_AFS || typeOfClient == CT_SPLITMIRROR || typeOfClient == CT_EXCHANGE) {
            if (backupAllowed) {
                // Switching away from Backup first pins the current client type in the info strip;
                // with Backup present, tab 1 is Restore.
                if (tabbedPane.getSelectedIndex() == 0) {
                    infoPanel.setForcedClientType(infoPanel.getClientType());
                    tabbedPane.setSelectedIndex(1);
                }
                tabbedPane.setEnabledAt(0, false);
            }
        }
        else if (backupAllowed) {
            tabbedPane.setEnabledAt(0, true);
        }

        // AFS locks Restore to the root directory, the whole tree and source choice 0. Exchange,
        // Lotus Notes and Windows NT lock the directory, and Lotus Notes also fixes the source
        // choice to 0.
        if (typeOfClient == CT_AFS) {
            restorePanel.setDirectory("/");
            restorePanel.enableDirectory(false);
            restorePanel.enableTreeSelection(false);
            restorePanel.setSourceChoice(0);
            restorePanel.enableSourceChoice(false);
        }
        else if (typeOfClient == CT_EXCHANGE || typeOfClient == CT_LOTUS_NOTES || typeOfClient == CT_WINDOWS_NT) {
            restorePanel.setDirectory("/");
            restorePanel.enableDirectory(false);
            restorePanel.enableSourceChoice(typeOfClient != CT_LOTUS_NOTES);
            if (typeOfClient == CT_LOTUS_NOTES) {
                restorePanel.setSourceChoice(0);
            }
        }
        else {
            restorePanel.enableDirectory(true);
            restorePanel.enableTreeSelection(true);
            restorePanel.enableSourceChoice(true);
        }
    }

    public Dimension
    getPreferredSize() {
        return new Dimension(730, 660);
    }

    private boolean doRefresh = false;
    /**
     * Set by resetAllPanels and read by reloadPanels, which passes it to the Restore panel.
     */
    private boolean restoreIsCurrentSelection = false;

    /**
     * Records whether Restore was showing, returns to the Restore tab, resets the info strip to
     * the actual client, default server and client type, then resets each panel.
     */
    public void
    resetAllPanels() {
        restoreIsCurrentSelection = panelSelected == 1;

        tabbedPane.setSelectedIndex(1 - panelOffset);

        infoPanel.setSourceClient(ovcd.getActualClient());
        infoPanel.setDestinationClient(ovcd.getActualClient());

        infoPanel.resetServer();
        infoPanel.resetClientType();

        if (backupAllowed) {
            backupPanel.resetPanel();
        }
        restorePanel.resetPanel();
        progressPanel.resetPanel();
    }

    /**
     * Defers the full reset through invokeLater instead of running it during the current event.
     */
    private void
    resetPanels() {
        doRefresh = true;

        CommonUtil.invokeLater(new Runnable() {
            public void
            run() {
                resetAllPanels();
            }
        });
    }

    void
    reloadBackupPanel() {
        CommonUtil.invokeLater(new Runnable() {
            public void
            run() {
                backupPanel.refreshPanel();
            }
        });
    }

    /**
     * Restore refreshes at once using the flag from the last reset, while the Backup refresh is
     * deferred through invokeLater.
     */
    public void
    reloadPanels() {
        restorePanel.refreshPanel(restoreIsCurrentSelection);
        if (backupAllowed) {
            reloadBackupPanel();
        }
    }

    public int
    getDebugLevel() {
        return m_intDebugLevel;
    }

    /**
     * Called through the listener that init registers with AdjustTZDlg; updates the Restore date
     * renderer, then redraws the date columns of the visible panel only.
     */
    public void
    timezoneChanged() {
        restorePanel.informDateRenderer();
        tabPanelArr[panelSelected].refreshDateColumns();
    }
}

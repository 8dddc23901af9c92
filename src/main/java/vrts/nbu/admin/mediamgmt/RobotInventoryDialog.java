/*
 * Runs robot inventory operations in a window with a media manager summary, a robot picker and
 * four tabs: inventory, update options, barcode rules and media type mappings. initialize loads
 * one media manager's data into every panel. Robot selection and inventory-mode checkbox changes
 * enable or disable the update-options tab, the mappings tab and the empty-inport checkbox. Start
 * passes one of four inventory modes to RobotInventoryAction, and the text it returns arrives
 * through the SRTListener callbacks AppendData and Done into the results area. Most
 * RefreshArgumentSupplier methods forward to the main screen, and hiding the window clears loaded
 * data through initialize(null, null).
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.BitSet;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.RobotInfo;

/**
 * The dialog is its own listener for buttons, checkboxes, robot selection and server-request
 * output. It is also the RefreshArgumentSupplier given to its barcode and delete dialogs, so their
 * refresh requests pass through it to the main screen.
 */
final class RobotInventoryDialog extends CommonFrame implements MediaMgmtConstants, RefreshArgumentSupplier, ItemListener, ActionListener, RobotSelectionListener, SRTListener {
    private MediaManagerPanel mediaManagerPanel;

    private RobotSelectionPanel robotSelectionPanel;

    private RobotInventoryPanel inventoryPanel;

    private BarcodeRulesPanel barcodeRulesPanel;

    private UpdateOptionsPanel updateOptionsPanel;

    private MappingsPanel mediaMappingsPanel;

    private Button closeButton;

    private Button helpButton;

    private CommonTabbedPane tabbedPane;

    /**
     * Built with the thread returned by MediaMgmt.getServerThread(); it runs every inventory mode,
     * and stopButton_clicked stops it.
     */
    private RobotInventoryAction inventoryAction;

    private BarcodeRuleAction barcodeRuleAction;

    /**
     * Created once in the constructor and reused by both the new-rule and change-rule handlers;
     * their isShowing check stops a second opening while it is up.
     */
    private BarcodeRuleDialog barcodeDialog;

    /**
     * Created on the first delete and reused afterwards; proceedWithDelete resets its proceed flag
     * before each showing.
     */
    private DeleteRuleDialog deleteRuleDialog;

    /**
     * Null until initialize receives a manager, and null again after the window is hidden; the
     * start, barcode and refresh handlers all read it.
     */
    private MediaManagerInfo mediaManager;

    /**
     * Returned by both getPreferredSize and getMinimumSize, so pack gives 610 by 680 and the
     * window is not laid out smaller; center also uses these values while the real bounds are
     * still zero.
     */
    protected int preferredWidth;

    protected int preferredHeight;

    /**
     * Confirmation dialog that lists the tags of the barcode rules about to be deleted and records
     * whether OK was pressed.
     */
    static class DeleteRuleDialog extends DeleteDialog {
        private RobotInventoryDialog owner;

        /**
         * Only okButton_clicked sets this to true, so closing the dialog any other way leaves it
         * false and no rules are deleted.
         */
        public boolean proceed;

        public DeleteRuleDialog(RobotInventoryDialog owner, RefreshArgumentSupplier mainScreen) {
            super(mainScreen, LocalizedConstants.DG_DELETE_BARCODE_RULES, LocalizedConstants.STq_Delete_the_following_rules);
            this.owner = owner;
            this.owner = owner;
            this.proceed = false;
        }

        /**
         * proceedWithDelete reads proceed once its own setVisible(true) call returns, so the flag
         * must be set whenever OK is pressed.
         */
        protected void okButton_clicked() {
            setVisible(false);
            this.proceed = true;
        }
    }

    protected String debugHeader = "MM.RobotInventoryDialog";

    private RefreshArgumentSupplier mainScreen;

    /**
     * Printed at the top and bottom of each inventory header, and again by Done to close off a
     * finished report.
     */
    private String BORDER = "--------------------------------------------------------------------\n";

    /**
     * These indices must match the addTab order in the constructor: inventory 0, update options 1,
     * barcode rules 2 (no constant; helpButton_clicked uses the literal) and mappings 3.
     */
    private static int TAB_INDEX_ROBOT_INVENTORY = 0;

    private static int TAB_INDEX_UPDATE_OPTIONS = 1;

    private static int TAB_INDEX_MEDIA_MAPPINGS = 3;

    /**
     * The child panels are built before they are added to the tab pane and before listeners are
     * attached, because the attach steps reach into their public buttons and checkboxes.
     */
    public RobotInventoryDialog(RefreshArgumentSupplier mainScreen) {
        Timer.start("CONSTRUCTOR-RobotInventoryDialog");
        this.mainScreen = mainScreen;
        // The server is captured once here; getServer returns this copy even if the main screen
        // later changes its own.
        this.server = mainScreen.getServer();
        this.inventoryAction = new RobotInventoryAction(MediaMgmt.getServerThread(), mainScreen);
        this.barcodeRuleAction = new BarcodeRuleAction(MediaMgmt.getServerThread(), mainScreen);
        this.preferredHeight = 680;
        this.preferredWidth = 610;
        this.robotSelectionPanel = new RobotSelectionPanel(this, true);
        this.inventoryPanel = new RobotInventoryPanel();
        this.barcodeRulesPanel = new BarcodeRulesPanel();
        this.updateOptionsPanel = new UpdateOptionsPanel();
        this.mediaMappingsPanel = new MappingsPanel();
        this.barcodeDialog = new BarcodeRuleDialog(this, this);
        this.tabbedPane = new CommonTabbedPane();
        this.tabbedPane.setUseCardLayout(true);
        // The order of these addTab calls fixes the tab indices used by the TAB_INDEX constants
        // and by helpButton_clicked.
        this.tabbedPane.addTab(LocalizedConstants.DG_ROBOT_INVENTORY, this.inventoryPanel);
        this.tabbedPane.addTab(LocalizedConstants.DG_UPDATE_OPTIONS, this.updateOptionsPanel);
        this.tabbedPane.addTab(LocalizedConstants.DG_BARCODE_RULES, this.barcodeRulesPanel);
        this.tabbedPane.addTab(LocalizedConstants.DG_MEDIA_TYPE_MAPPINGS, this.mediaMappingsPanel);
        this.tabbedPane.setSelectedIndex(0);
        this.helpButton = new Button(vrts.LocalizedConstants.BT_Help);
        this.closeButton = new Button(vrts.LocalizedConstants.BT_Close);
        // These names are the command strings actionPerformed dispatches on; renaming a button
        // means changing the matching string there.
        this.helpButton.setName("help");
        this.closeButton.setName("close");
        Container buttonPanel = new CommonPanel();
        // FlowLayout alignment 2 is RIGHT, so Close and Help sit at the right edge with 8-pixel
        // gaps.
        buttonPanel.setLayout(new FlowLayout(2, 8, 8));
        buttonPanel.add(this.closeButton);
        buttonPanel.add(this.helpButton);
        this.mediaManagerPanel = new MediaManagerPanel("horizontal");
        setLayout(new BorderLayout());
        Container contentPanel = new Panel();
        GridBagLayout gbl = new GridBagLayout();
        contentPanel.setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();
        // gridwidth 0 is GridBagConstraints.REMAINDER, so each component ends its row and the
        // three stack vertically; fill 1 is BOTH.
        gbc.gridwidth = 0;
        gbc.insets = new Insets(8, 8, 0, 8);
        gbc.fill = 1;
        gbl.setConstraints(this.mediaManagerPanel, gbc);
        contentPanel.add(this.mediaManagerPanel);
        gbl.setConstraints(this.robotSelectionPanel, gbc);
        contentPanel.add(this.robotSelectionPanel);
        gbc.insets = new Insets(0, 8, 0, 8);
        // Only the tab pane gets weight, so extra space from resizing goes to it and not to the
        // manager or robot panels above.
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        gbl.setConstraints(this.tabbedPane, gbc);
        contentPanel.add(this.tabbedPane);
        setLayout(new BorderLayout(0, 0));
        add(contentPanel, "Center");
        add(buttonPanel, "South");
        // Both tabs start disabled. itemStateChanged enables update options for the preview and
        // perform modes, and robotSelectionChanged enables mappings for five robot type
        // identifiers.
        this.tabbedPane.setEnabledAt(TAB_INDEX_UPDATE_OPTIONS, false);
        this.tabbedPane.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, false);
        this.robotSelectionPanel.addRobotSelectionListener(this);
        this.helpButton.addActionListener(this);
        this.closeButton.addActionListener(this);
        this.inventoryPanel.startButton.addActionListener(this);
        this.inventoryPanel.stopButton.addActionListener(this);
        this.inventoryPanel.showCheckbox.addItemListener(this);
        this.inventoryPanel.compareCheckbox.addItemListener(this);
        this.inventoryPanel.previewCheckbox.addItemListener(this);
        this.inventoryPanel.performCheckbox.addItemListener(this);
        this.barcodeRulesPanel.addButton.addActionListener(this);
        this.barcodeRulesPanel.changeButton.addActionListener(this);
        this.barcodeRulesPanel.deleteButton.addActionListener(this);
        addWindowListener(new RobotInventoryDialogClosure(this));
        setTitle(LocalizedConstants.DG_ROBOT_INVENTORY);
        // pack sizes the frame from getPreferredSize, which is 610 by 680 here.
        pack();
        Timer.stop("CONSTRUCTOR-RobotInventoryDialog");
    }

    /**
     * Every hide, including the Close button, releases the loaded manager, robots and barcode
     * rules, so reopening the window needs a fresh initialize call with a manager.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (!visible) {
            debugPrint("setVisible(false):  Cleaning up memory references...");
            initialize(null, null);
        }
    }

    /**
     * The window is centred on the parent. Example: parent at (100, 50), size 1000 by 800, with
     * the dialog's bounds still zero so 610 by 680 is used: x = 100 + (1000 - 610) / 2 = 295 and y
     * = 50 + (800 - 680) / 2 = 110.
     */
    public void center(Frame parentFrame) {
        if (parentFrame == null)
            return;
        Rectangle bounds2 = parentFrame.getBounds();
        Rectangle bounds1 = getBounds();
        int w = (bounds1.width == 0) ? this.preferredWidth : bounds1.width;
        int h = (bounds1.height == 0) ? this.preferredHeight : bounds1.height;
        int new_x = bounds2.x + (bounds2.width - w) / 2;
        int new_y = bounds2.y + (bounds2.height - h) / 2;
        setLocation(new_x, new_y);
        debugPrint("center(): getParent()'s bounds = " + bounds2);
        debugPrint("center(): dialog's bounds = " + bounds1);
        debugPrint("center(): setLocation(" + new_x + ", " + new_y + ")");
    }

    /**
     * Runs on every change of the four inventory-mode checkboxes. The decision uses only the
     * source's name, not whether it was selected or deselected.
     */
    public void itemStateChanged(ItemEvent event) {
        boolean isUpdate;
        String cmd = ((Component)event.getSource()).getName();
        debugPrint("itemStateChanged(): cmd=" + cmd);
        if (cmd.equals("preview-robot-update") || cmd
                .equals("perform-robot-update")) {
            isUpdate = true;
        } else {
            isUpdate = false;
        }
        this.tabbedPane.setEnabledAt(TAB_INDEX_UPDATE_OPTIONS, isUpdate);
        RobotInfo selectedRobot = this.robotSelectionPanel.getSelectedRobot();
        // Empty-inport is enabled only for the preview or perform mode with a selected robot whose
        // type identifier is "tld" or "tl8". A null robot or a null identifier disables it. Unlike
        // robotSelectionChanged, its checked state is left as it was here.
        if ((cmd.equals("perform-robot-update") || cmd
                .equals("preview-robot-update")) && selectedRobot != null && selectedRobot
                .getRobotTypeIdentifier() != null && (selectedRobot
                .getRobotTypeIdentifier().equals("tld") || selectedRobot
                .getRobotTypeIdentifier().equals("tl8"))) {
            this.inventoryPanel.emptyInportCheckbox.setEnabled(true);
        } else {
            this.inventoryPanel.emptyInportCheckbox.setEnabled(false);
        }
    }

    /**
     * The dispatch uses getName() of the source, so "start", "stop" and the three barcode-rule
     * names must be the names set by RobotInventoryPanel and BarcodeRulesPanel on their buttons.
     */
    public void actionPerformed(ActionEvent event) {
        String cmd = ((Component)event.getSource()).getName();
        if (cmd.equals("help")) {
            helpButton_clicked();
        } else if (cmd.equals("close")) {
            closeButton_clicked();
        } else if (cmd.equals("start")) {
            startButton_clicked();
        } else if (cmd.equals("stop")) {
            stopButton_clicked();
        } else if (cmd.equals("new-barcode-rule")) {
            newRuleButton_clicked();
        } else if (cmd.equals("change-barcode-rule")) {
            changeRuleButton_clicked();
        } else if (cmd.equals("delete-barcode-rule")) {
            deleteRuleButton_clicked();
        } else {
            debugPrint("actionPerformed(): ERROR - Command `" + cmd + "' not handled.");
        }
    }

    /**
     * A null manager clears every panel and returns early. Otherwise the method fills each panel
     * from the manager's device hosts, volume groups, pools and hostname, selects the inventory
     * tab, syncs the tab states to the robot, and queries barcode rules.
     */
    public void initialize(MediaManagerInfo mediaManager, RobotInfo selectedRobot) {
        this.mediaManager = mediaManager;
        this.mediaManagerPanel.initialize(mediaManager);
        if (mediaManager == null) {
            debugPrint("initialize(null, null): Releasing memory references...");
            this.robotSelectionPanel.initialize((DeviceHostInfo)null, (RobotInfo)null);
            this.barcodeRulesPanel.initialize(null);
            this.updateOptionsPanel.initialize(null, null, null);
            return;
        }
        String mm_host = mediaManager.getHostname();
        // The manager is re-fetched only when its info is incomplete and the host is recognized. A
        // null result keeps the partial object, so later getters may still return partial data.
        if (!mediaManager.isInfoComplete() && mediaManager.isRecognized()) {
            // Bits 4 and 5 of this mask are passed to getMediaManager to say which data to fetch.
            BitSet queryConstants = new BitSet(8);
            queryConstants.set(4);
            queryConstants.set(5);
            debugPrint("initialize(MediaManager=" + mm_host + "): Incomplete info; querying for data...");
            MediaManagerInfo newData = this.mainScreen.getMediaManager(mm_host, queryConstants);
            if (newData != null)
                mediaManager = this.mediaManager = newData;
        }
        this.mediaMappingsPanel.initialize(mediaManager.getHostname());
        this.robotSelectionPanel.initialize(mediaManager.getDeviceHosts(), selectedRobot);
        this.inventoryPanel.initialize();
        this.barcodeRulesPanel.initialize(mediaManager.getHostname());
        // No robot is given here; robotSelectionChanged, called two lines later, passes the
        // current robot to updateOptionsPanel.
        this.updateOptionsPanel.initialize(null, mediaManager.getVolumeGroups(), mediaManager.getVolumePools());
        this.tabbedPane.setSelectedIndex(TAB_INDEX_ROBOT_INVENTORY);
        // A selection event is built from whatever robot the selection panel ended up with, which
        // may differ from the argument or be null, so Start, the mappings tab and empty-inport
        // match the panel state.
        robotSelectionChanged(new RobotSelectionEvent(this, this.robotSelectionPanel.getSelectedRobot()));
        refreshBarcodeTableData();
    }

    public void selectRobot(RobotInfo robot) {
        debugPrint("selectRobot(): " + robot);
        this.robotSelectionPanel.selectRobot(robot);
    }

    public void closeButton_clicked() {
        setVisible(false);
    }

    /**
     * The mode string and robot are checked before any button changes, so a failed check leaves
     * Start enabled. After that Start is disabled and Stop enabled until the prompt is cancelled,
     * Done runs, or Stop is pressed.
     */
    public void startButton_clicked() {
        String inventoryModeCmd = this.inventoryPanel.getSelectedInventory();
        RobotInfo selectedRobot = this.robotSelectionPanel.getSelectedRobot();
        if (inventoryModeCmd == null || (!inventoryModeCmd.equals("show-robot-contents") && !inventoryModeCmd.equals("compare-robot-contents") && !inventoryModeCmd.equals("preview-robot-update") && !inventoryModeCmd.equals("perform-robot-update"))) {
            debugPrint("startButton_clicked(): ERROR - Unknown inventory: " + inventoryModeCmd + "  Aborting operation.");
            return;
        }
        if (selectedRobot == null) {
            debugPrint("startButton_clicked(): ERROR - Null robot.  Aborting operation.");
            return;
        }
        debugPrint("startButton_clicked(): " + inventoryModeCmd + " of robot: " + selectedRobot);
        this.inventoryPanel.stopButton.setEnabled(true);
        this.inventoryPanel.startButton.setEnabled(false);
        String volumeDatabaseHost = selectedRobot.getVolumeDatabaseHost();
        String currentMMhost = this.mediaManager.getHostname();
        // Operations that modify or compare against a volume database on another host need confirmation
        if (!inventoryModeCmd.equals("show-robot-contents") && !this.mediaManager.isSameHost(volumeDatabaseHost) && 
            !proceedWithOperation(inventoryModeCmd, currentMMhost, selectedRobot)) {
            // Cancelling the cross-host prompt restores the buttons, and no header or request is
            // issued.
            this.inventoryPanel.stopButton.setEnabled(false);
            this.inventoryPanel.startButton.setEnabled(true);
            return;
        }
        // This timer is stopped in Done or stopButton_clicked, not in this method.
        Timer.start("MM.robotInventory");
        int rc = 0;
        // The header id matches the mode: 1 show, 2 compare, 3 preview, 4 perform. It picks the
        // operation label, and every id except 1 also prints the volume database host line.
        if (inventoryModeCmd.equals("show-robot-contents")) {
            printInventoryHeader(1, selectedRobot);
            rc = this.inventoryAction.showRobotContents( this.mediaManager, selectedRobot, this);
        } else if (inventoryModeCmd.equals("compare-robot-contents")) {
            printInventoryHeader(2, selectedRobot);
            rc = this.inventoryAction.compareRobotContents( this.mediaManager, selectedRobot, this);
        } else if (inventoryModeCmd.equals("preview-robot-update")) {
            printInventoryHeader(3, selectedRobot);
            // Mapping options stay empty unless the robot type identifier is one of the same five
            // values for which robotSelectionChanged enables the mappings tab.
            String mediaMapOptions = "";
            String str = selectedRobot.getRobotTypeIdentifier();
            if (str.equals("acs") || str.equals("tlm") || str.equals("lmf") || str.equals("rsm") || str.equals("tlh"))
                mediaMapOptions = this.mediaMappingsPanel.getMappingOptions();
            UpdateOptions updOpts = this.updateOptionsPanel.getUpdateOptions();
            Checkbox emptyInportCheckbox = this.inventoryPanel.emptyInportCheckbox;
            // The checkbox overrides emptyInport only while it is enabled; otherwise updOpts keeps
            // whatever getUpdateOptions set.
            if (emptyInportCheckbox != null && emptyInportCheckbox
                .isEnabled())
                updOpts.emptyInport = emptyInportCheckbox.getState();
            // rc is only logged. Output arrives later through AppendData and Done because this
            // dialog is passed as the listener.
            rc = this.inventoryAction.previewUpdate( this.mediaManager, selectedRobot, this, updOpts, mediaMapOptions);
        } else if (inventoryModeCmd.equals("perform-robot-update")) {
            printInventoryHeader(4, selectedRobot);
            String mediaMapOptions = "";
            String robotTypeIdentifier = selectedRobot.getRobotTypeIdentifier();
            if (robotTypeIdentifier.equals("acs") || robotTypeIdentifier.equals("tlm") || robotTypeIdentifier.equals("lmf") || robotTypeIdentifier.equals("rsm") || robotTypeIdentifier.equals("tlh"))
                mediaMapOptions = this.mediaMappingsPanel.getMappingOptions();
            UpdateOptions updOpts = this.updateOptionsPanel.getUpdateOptions();
            Checkbox emptyInportCheckbox = this.inventoryPanel.emptyInportCheckbox;
            if (emptyInportCheckbox != null && emptyInportCheckbox
                .isEnabled())
                updOpts.emptyInport = emptyInportCheckbox.getState();
            rc = this.inventoryAction.performUpdate( this.mediaManager, selectedRobot, this, updOpts, mediaMapOptions);
        }
        debugPrint("startButton_clicked():  Inventory started.  rc=" + rc);
    }

    /**
     * Returns true to go ahead. It also returns true for a null robot and when building or showing
     * the prompt throws, so in those cases the operation is not blocked.
     */
    private boolean proceedWithOperation(String inventoryCmd, String currentMMhost, RobotInfo selectedRobot) {
        if (selectedRobot == null) {
            debugPrint("proceedWithOperation(): ERROR - null RobotInfo arg.");
            return true;
        }
        String[] buttonNames = new String[2];
        buttonNames[0] = vrts.LocalizedConstants.BT_Continue;
        buttonNames[1] = vrts.LocalizedConstants.BT_Cancel;
        String robotVolDB = selectedRobot.getVolumeDatabaseHost();
        StringBuffer message = new StringBuffer(1000);
        String[] args = new String[6];
        args[0] = currentMMhost;
        // The robot argument has the form type(number) and fills the second placeholder of the
        // first message line.
        args[1] = String.valueOf(selectedRobot.type) + "(" + selectedRobot.robotNumber + ")";
        args[2] = robotVolDB;
        // Compare gets caution wording and every other mode gets warning wording. Show mode never
        // reaches this point because startButton_clicked skips the prompt for it.
        if (inventoryCmd.equals("compare-robot-contents")) {
            message.append(vrts.LocalizedConstants.ST_Caution_exclamation).append("\n\n");
            message.append(Localizer.format(LocalizedConstants.FMT_RobotInventory_compare1_currentMMhostArg_robotArt_robotVMhostArg, args)).append("\n\n");
            message.append(Localizer.format(LocalizedConstants.FMT_RobotInventory_compare2_robotVMhostArg, robotVolDB)).append("\n\n");
            message.append(LocalizedConstants.ST_RobotInventory_text3).append("\n\n");
            message.append(Localizer.format(LocalizedConstants.FMT_RobotInventory_compare4_currentMMhostArg, currentMMhost)).append("\n\n");
        } else {
            message.append(vrts.LocalizedConstants.ST_Warning_exclamation).append("\n\n");
            message.append(Localizer.format(LocalizedConstants.FMT_RobotInventory_update1_currentMMhostArg_robotArt_robotVMhostArg, args)).append("\n\n");
            message.append(Localizer.format(LocalizedConstants.FMT_RobotInventory_update2_robotVMhostArg, robotVolDB)).append("\n\n");
            message.append(LocalizedConstants.ST_RobotInventory_text3).append("\n\n");
            message.append(Localizer.format(LocalizedConstants.FMT_RobotInventory_update4_robotVMhostArg, robotVolDB)).append("\n\n");
        }
        try {
            AttentionDialog dlg = new AttentionDialog(getFrame(),  message.toString(), buttonNames, 550, 150);
            debugPrint("proceedWithOperation(): show prompt: \n" + message
                    .toString());
            dlg.setTitle(LocalizedConstants.DG_ROBOT_INVENTORY);
            dlg.setVisible(true);
            int cmdIndex = dlg.getSelectedButtonIndex();
            dlg.dispose();
            dlg = null;
            // Index 0 is Continue; Cancel or any other index returned by the dialog counts as a
            // refusal.
            switch (cmdIndex) {
                case 0:
                    return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            return true;
        }
    }

    /**
     * Writes a block between two border lines holding the time, the robot, the operation name and,
     * for ids other than 1, the volume database host. If formatDateTime throws, the time line is
     * printed empty.
     */
    private void printInventoryHeader(int operationID, RobotInfo selectedRobot) {
        if (selectedRobot == null)
            return;
        String time = "";
        String operationType = "";
        String robotType = "";
        String robotHost = "";
        try {
            time = ResourceTranslator.formatDateTime();
        } catch (Exception e) {}
        String[] args = new String[2];
        // Missing fields print as empty; a null robot number, for example, gives "type()".
        args[0] = String.valueOf(String.valueOf(nullToEmptyString(selectedRobot.type))) + "(" + nullToEmptyString(selectedRobot.robotNumber) + ")";
        args[1] = nullToEmptyString(selectedRobot.getRobotHostDisplayName());
        robotType = Localizer.format(LocalizedConstants.FMT_Robot_colon_typeArg_on_numberArg, args);
        // This line shows the current media manager's hostname, not the robot's own volume
        // database host.
        robotHost = Localizer.format(LocalizedConstants.FMT_Volume_Database_Host_hostArg, this.mediaManager.getHostname());
        // An id outside 1 to 4 leaves the operation line blank.
        switch (operationID) {
            case 1:
                operationType = LocalizedConstants.ST_Operation_Inventory;
                break;
            case 2:
                operationType = LocalizedConstants.ST_Operation_Compare_Robot_Contents;
                break;
            case 3:
                operationType = LocalizedConstants.ST_Operation_Preview_of_Inventory_and_Update;
                break;
            case 4:
                operationType = LocalizedConstants.ST_Operation_Inventory_and_Update;
                break;
        }
        StringBuffer header = new StringBuffer(400);
        header.append(this.BORDER);
        header.append(time).append("\n");
        header.append(robotType).append("\n");
        header.append(operationType).append("\n");
        if (operationID != 1)
            header.append(robotHost).append("\n");
        header.append(this.BORDER);
        this.inventoryPanel.printToResults(header.toString());
    }

    /**
     * Callback from the ServerRequestThread; it only logs.
     */
    public void Starting(ServerRequestThread serverThread) {
        debugPrint("Starting(): Report generation starting...");
    }

    /**
     * Each text chunk is appended to the results area as it arrives, so long inventories show
     * their output as it comes in.
     */
    public void AppendData(ServerRequestThread serverThread, String text) {
        this.inventoryPanel.printToResults(text);
    }

    /**
     * Closes the report with a border and restores Start and Stop. After a perform-mode run it
     * asks the main screen to refresh with bit 2 set, using the current manager's host, or an
     * empty string once the manager has been cleared.
     */
    public void Done(ServerRequestThread serverThread) {
        debugPrint("Done(): Finished generating report.");
        Timer.stop("MM.robotInventory");
        this.inventoryPanel.printToResults(this.BORDER);
        this.inventoryPanel.startButton.setEnabled(true);
        this.inventoryPanel.stopButton.setEnabled(false);
        if (this.inventoryPanel.performCheckbox.getState()) {
            BitSet queryConstants = new BitSet(8);
            queryConstants.set(2);
            refreshData((this.mediaManager != null) ? this.mediaManager.getHostname() : "", queryConstants);
        }
    }

    /**
     * The button state is reset here at once. No closing border is printed; that is written only
     * in Done.
     */
    public void stopButton_clicked() {
        debugPrint("stopButton_clicked():  Stopping current operation.");
        Timer.stop("MM.robotInventory");
        this.inventoryAction.stop();
        this.inventoryPanel.startButton.setEnabled(true);
        this.inventoryPanel.stopButton.setEnabled(false);
    }

    /**
     * The help page follows the selected tab index, and MOM.isDC() chooses between two URL sets.
     * Index 2 is the barcode rules tab, and an unknown index falls back to the inventory page.
     */
    protected void helpButton_clicked() {
        URL url;
        switch (this.tabbedPane.getSelectedIndex()) {
            case 0:
                debugPrint("helpButton_clicked():  Show inventory help");
                url = MOM.isDC() ? LocalizedConstants.URL_HTDC_MM_Inventory_Robot : LocalizedConstants.URL_HTBS_MM_Inventory_Robot;
                break;
            case 1:
                debugPrint("helpButton_clicked():  Show update options help");
                url = MOM.isDC() ? LocalizedConstants.URL_HTDC_MM_Update_Options : LocalizedConstants.URL_HTBS_MM_Update_Options;
                break;
            case 2:
                debugPrint("helpButton_clicked():  Show barcode rule help");
                url = MOM.isDC() ? LocalizedConstants.URL_HTDC_MM_Barcode_Rules : LocalizedConstants.URL_HTBS_MM_Barcode_Rules;
                break;
            case 3:
                debugPrint("helpButton_clicked():  Show media mappings help");
                url = MOM.isDC() ? LocalizedConstants.URL_HTDC_MM_Media_Mappings : LocalizedConstants.URL_HTBS_MM_Media_Mappings;
                break;
            default:
                debugPrint("helpButton_clicked():  Show DEFAULT help");
                url = MOM.isDC() ? LocalizedConstants.URL_HTDC_MM_Inventory_Robot : LocalizedConstants.URL_HTBS_MM_Inventory_Robot;
                break;
        }
        Util.showDocument(url,  Util.getApplet(this));
    }

    /**
     * The wait cursor covers the update. A null robot disables Start and leaves the mappings tab
     * and empty-inport checkbox as they were; updateOptionsPanel still receives null.
     */
    public void robotSelectionChanged(RobotSelectionEvent e) {
        RobotInfo newRobot = e.getRobot();
        debugPrint("robotSelectionChanged():  New robot is: " + newRobot);
        setWaitCursor(true);
        boolean robotSelected = (newRobot != null);
        this.inventoryPanel.startButton.setEnabled(robotSelected);
        if (robotSelected) {
            String str = newRobot.getRobotTypeIdentifier();
            // Each of five type identifiers enables the mappings tab and shows views 1 to 5. Any
            // other identifier disables the tab and moves off it if it was selected, so a disabled
            // tab is not left showing.
            if (str.equals("acs")) {
                this.tabbedPane.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, true);
                this.mediaMappingsPanel.showView(1);
            } else if (str.equals("tlh")) {
                this.tabbedPane.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, true);
                this.mediaMappingsPanel.showView(2);
            } else if (str.equals("tlm")) {
                this.tabbedPane.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, true);
                this.mediaMappingsPanel.showView(3);
            } else if (str.equals("lmf")) {
                this.tabbedPane.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, true);
                this.mediaMappingsPanel.showView(4);
            } else if (str.equals("rsm")) {
                this.tabbedPane.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, true);
                this.mediaMappingsPanel.showView(5);
            } else {
                this.tabbedPane.setEnabledAt(TAB_INDEX_MEDIA_MAPPINGS, false);
                if (this.tabbedPane
                        .getSelectedIndex() == TAB_INDEX_MEDIA_MAPPINGS)
                    this.tabbedPane.setSelectedIndex(TAB_INDEX_ROBOT_INVENTORY);
            }
            // The checked state is cleared in both branches, so changing robots never carries an
            // empty-inport choice over to the new robot.
            if ((str.equals("tld") || str.equals("tl8")) && (this.inventoryPanel.performCheckbox
                    .getState() || this.inventoryPanel.previewCheckbox.getState())) {
                this.inventoryPanel.emptyInportCheckbox.setState(false);
                this.inventoryPanel.emptyInportCheckbox.setEnabled(true);
            } else {
                this.inventoryPanel.emptyInportCheckbox.setState(false);
                this.inventoryPanel.emptyInportCheckbox.setEnabled(false);
            }
        }
        this.inventoryPanel.startButton.setEnabled(robotSelected);
        this.updateOptionsPanel.initialize(newRobot);
        setWaitCursor(false);
    }

    /**
     * The dialog is prepared with the manager only, which gives a blank rule. The table is
     * re-queried only when barcodeChanged reports a change after setVisible(true) returns.
     */
    public void newRuleButton_clicked() {
        if (this.barcodeDialog.isShowing())
            return;
        debugPrint("newRuleButton_clicked():  Showing 'New Barcode Rule' dialog...");
        this.barcodeDialog.initialize(this.mediaManager);
        this.barcodeDialog.setVisible(true);
        if (this.barcodeDialog.barcodeChanged())
            refreshBarcodeTableData();
    }

    /**
     * Same flow as a new rule, but the dialog is pre-filled with the rule selected in the table.
     */
    public void changeRuleButton_clicked() {
        if (this.barcodeDialog.isShowing())
            return;
        debugPrint("changeRuleButton_clicked(): Showing 'Change Barcode Rule' dialog...");
        this.barcodeDialog.initialize(this.mediaManager, this.barcodeRulesPanel
                .getSelectedBarcodeRule());
        this.barcodeDialog.setVisible(true);
        if (this.barcodeDialog.barcodeChanged())
            refreshBarcodeTableData();
    }

    /**
     * A null selection is logged and ignored. If deleteBarcodeRules throws, rc stays 0, so the
     * table is still refreshed.
     */
    public void deleteRuleButton_clicked() {
        BarcodeRuleInfo[] rulesToDelete = this.barcodeRulesPanel.getSelectedBarcodeRules();
        if (rulesToDelete == null) {
            debugPrint("deleteRuleButton_clicked(): ERROR - Remove button clicked but no rules selected");
            return;
        }
        debugPrint("deleteRuleButton_clicked()");
        if (proceedWithDelete(rulesToDelete)) {
            int rc = 0;
            try {
                rc = this.barcodeRuleAction.deleteBarcodeRules( this.mediaManager, rulesToDelete);
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
            }
            if (rc == 0)
                refreshBarcodeTableData();
        }
    }

    /**
     * The confirmation lists each rule's tag in selection order; for example, two selected rules
     * give a two-line list.
     */
    private boolean proceedWithDelete(BarcodeRuleInfo[] rulesToDelete) {
        if (this.deleteRuleDialog == null)
            this.deleteRuleDialog = new DeleteRuleDialog(this, this);
        this.deleteRuleDialog.proceed = false;
        String[] tags = new String[rulesToDelete.length];
        for (int i = 0; i < rulesToDelete.length; i++)
            tags[i] = rulesToDelete[i].getTag();
        this.deleteRuleDialog.setListItems(tags);
        debugPrint("proceedWithDelete(): Showing confirmation dialog to delete " + rulesToDelete.length + " rules...");
        this.deleteRuleDialog.setVisible(true);
        return this.deleteRuleDialog.proceed;
    }

    /**
     * If the query throws, info stays null and the panel is given null to display.
     */
    private void refreshBarcodeTableData() {
        debugPrint("refreshBarcodeTableData():  Querying Media Manager " + this.mediaManager + " for fresh barcode rule data...");
        setWaitCursor(true);
        BarcodeRuleInfo[] info = null;
        try {
            info = this.barcodeRuleAction.getBarcodeRules(this.mediaManager);
        } catch (Exception ex) {
            ex.printStackTrace(Debug.out);
            debugPrint("refreshBarcodeTableData(): ERROR - Data query failed.");
        }
        setWaitCursor(false);
        this.barcodeRulesPanel.display(info);
    }

    public Frame getFrame() {
        return this;
    }

    private ServerRequest server;

    public ServerRequest getServer() {
        return this.server;
    }

    /**
     * Does nothing while the window is hidden, so calls made during initialize before the first
     * showing have no effect.
     */
    public void setWaitCursor(boolean setWaitCursor) {
        if (!isVisible())
            return;
        if (setWaitCursor) {
            Util.setFrameWaitCursor(this);
        } else {
            Cursor cursor = Cursor.getDefaultCursor();
            Util.setFrameCursor(cursor, this);
        }
    }

    public Dimension getPreferredSize() {
        return new Dimension(this.preferredWidth, this.preferredHeight);
    }

    public Dimension getMinimumSize() {
        return new Dimension(this.preferredWidth, this.preferredHeight);
    }

    private String nullToEmptyString(String arg) {
        String returnVal = arg;
        if (returnVal == null)
            returnVal = "";
        return returnVal;
    }

    /**
     * This and the following refresh, lookup and display methods forward unchanged to the main
     * screen, so sub-dialogs using this dialog as their supplier reach the main screen's data.
     */
    public boolean isMOMConfigured(String vmHost) {
        return this.mainScreen.isMOMConfigured(vmHost);
    }

    public void refreshData(String hostname) {
        this.mainScreen.refreshData(hostname);
    }

    public void refreshData(String hostname, BitSet environment) {
        this.mainScreen.refreshData(hostname, environment);
    }

    public void refreshData(String hostname, BitSet environment, boolean forceRefresh) {
        this.mainScreen.refreshData(hostname, environment, forceRefresh);
    }

    public void refreshDeviceHostData(String hostname) {
        this.mainScreen.refreshDeviceHostData(hostname);
    }

    public void refreshStatus(String vmHost, int daemonStatus) {
        this.mainScreen.refreshStatus(vmHost, daemonStatus);
    }

    public void display(MediaManagerInfo[] mediaManagerInfo) {
        this.mainScreen.display(mediaManagerInfo);
    }

    public void setRecognized(String mm_host, boolean flag) {
        this.mainScreen.setRecognized(mm_host, flag);
    }

    public boolean isRecognized(String mm_host) {
        return this.mainScreen.isRecognized(mm_host);
    }

    public void appendMediaManager(MediaManagerInfo mediaManager) {
        this.mainScreen.appendMediaManager(mediaManager);
    }

    public void refreshDisplay(MediaManagerInfo mediaManager, BitSet environment) {
        this.mainScreen.refreshDisplay(mediaManager, environment);
    }

    public void refreshDisplay(DeviceHostInfo deviceHost) {
        this.mainScreen.refreshDisplay(deviceHost);
    }

    public DeviceHostInfo getDeviceHost(String hostname,  boolean tableRefresh) {
        return this.mainScreen.getDeviceHost(hostname, tableRefresh);
    }

    public MediaManagerInfo getMediaManager(String hostname,  BitSet environment) {
        return this.mainScreen.getMediaManager(hostname, environment);
    }

    public MediaManagerInfo[] getMediaManagers() {
        return this.mainScreen.getMediaManagers();
    }

    /**
     * Returns this dialog's own manager, not the main screen's selection.
     */
    public MediaManagerInfo getSelectedMediaManager() {
        return this.mediaManager;
    }

    /**
     * The environment mask is ignored; the same field as the no-argument version is returned.
     */
    public MediaManagerInfo getSelectedMediaManager(BitSet environment) {
        debugPrint("getSelectedMediaManager(BitSet): ERROR - the sub-dialogs should not be calling this version!!!!");
        return this.mediaManager;
    }

    /**
     * Always returns null, since this dialog keeps no device-host selection.
     */
    public DeviceHostInfo getSelectedDeviceHost() {
        debugPrint("getSelectedDeviceHost(): WARNING - returning null.");
        return null;
    }

    public Object[] getSelectedObjects() {
        debugPrint("getSelectedObjects(): WARNING - returning null.");
        return null;
    }

    /**
     * All messages go to debug level 8 with a class prefix.
     */
    protected void debugPrint(String msg) {
        Debug.println( 8, "RobotInventoryDialog-> " + msg, true);
    }

}

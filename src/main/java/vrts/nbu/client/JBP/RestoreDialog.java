/*
 * Builds and runs a restore-options dialog with a General tab (destination radio buttons, from/to
 * path fields, a four-column table of original and new destinations, option checkboxes) and a
 * notes tab of recovery options that is kept only for CT_LOTUS_NOTES clients. Callers set the
 * separator and client type, fill the table with loadTable, show the dialog, and once it hides
 * read getResult and the getters such as getAltPaths and getLotusNotesOptions. The selected
 * destination radio button sets m_renameType, which decides whether getAltPaths returns nothing,
 * one directory pair from the text fields, or one pair per edited table row. A popup menu on the
 * table opens a shared RenameDialog, and changeDestination and addAltPath write destinations back
 * into column 1. When m_PCFormat is set, paths are shown in PC form and turned back into unix form
 * through FileUtil before they are compared or returned.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.LightTextField;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.NBUConstants;

/**
 * Implements RowClickedListener so that clicks on filesTable can enable or disable the popup items
 * that need a selection.
 */
public class RestoreDialog extends CommonDialog implements LocalizedConstants, ClientConstants, RowClickedListener {

    /**
     * These two values are the only ones m_result takes; getResult hands them to the caller after
     * the dialog hides.
     */
    public static final int STARTRESTORE = 0;
    public static final int CANCEL = 1;
    //Rename Types
    private static final int NO_RENAME = 0;
    /**
     * The rename types choose the branch in getAltPaths: no pairs, one directory pair from the
     * text fields, or one pair per table row.
     */
    private static final int RENAME_DIR = 1;
    private static final int RENAME_FILES = 2;

    /**
     * SymItem sets this from the selected radio button, and setClientAndBackupType forces
     * RENAME_FILES for CT_AFS.
     */
    int m_renameType = NO_RENAME;

    // the result of this dialog
    int m_result = 1;
    /**
     * Used as the tokenizer delimiter, appended to directory paths and read with charAt(0) in
     * validatePath, so setFileSeparator must run before loadTable or any validation.
     */
    String m_fileSeparator = "";
    RenameDialog renameDlg;
    AltPaths[] m_altPaths;
    /**
     * Both are set together in setClientAndBackupType and steer most of the enable and default
     * logic in the dialog.
     */
    int m_clientType;
    int m_restoreType;
    /**
     * For CT_AFS, getAltPaths prefixes this to both sides of every row pair.
     */
    String m_AFSBasePath;
    CommonPopupMenu popup;
    /**
     * Tracks whether the popup is attached to filesTable, so armMouse only arms or disarms when
     * the state actually changes.
     */
    boolean m_bMouseArmed = false;
    CommonMenuItem replace;
    CommonMenuItem replaceAll;
    CommonMenuItem addToList;
    CommonMenuItem remove;
    /**
     * Filled by loadTable with the common leading directory of the loaded files, in PC form when
     * m_PCFormat is set; getSourcePath(true) and getDestPath(true) return these when no row is
     * selected.
     */
    String m_defaultSrc;
    String m_defaultDest;
    
    /**
     * Longest destination path validatePath accepts for CT_AFS, raised by one when the partition
     * part has a second letter.
     */
    private int m_maxAFSLength = 30;
    /**
     * m_bOnAPC only comes from the constructor, while m_PCFormat starts equal to it and is
     * recomputed by setClientAndBackupType.
     */
    private boolean m_bOnAPC = false;
    private boolean m_PCFormat = false;
    /**
     * When m_bDoingTIR is set and the client is not CT_AFS, loadTable copies m_tirStartDate into
     * every loaded object's m_startDate.
     */
    private boolean m_bDoingTIR = false;
    private long m_tirStartDate;
    AttentionDialog pathErrDlg;
    
    private static final String SHOW_LOTUS="ShowLotus";
    private static final String SHOW_GENERAL="ShowGeneral";

    /**
     * One buffer of four cells, matching the table columns, refilled for each row that loadTable
     * adds.
     */
    private Object[] rowObjs = new Object[4];
    /**
     * Size of the scratch array in getLotusNotesOptions, which writes at most six entries: two ID
     * options, point in time, wait time, recovery wait and an optional path.
     */
    private int NumLotusOptions = 6;
    
    /**
     * Lets addNotify apply the inset correction only the first time a peer is created.
     */
    boolean fComponentsAdjusted;
    //{{DECLARE_CONTROLS
    CommonPanel cardPanel;
    CardLayout cardLayout;
    CommonTabbedPane tabPane;
    CommonPanel generalPanel;
    CommonPanel notesPnl;
    CommonPanel panel1;
    CommonTable filesTable;
    JCheckBox m_overwriteCB;
    JCheckBox m_renameHardLinksCB;
    JCheckBox m_renameSoftLinksCB;
    JCheckBox m_noCrossMountsCB;
    ButtonGroup m_destCBGroup;
    JRadioButton m_sameDirFileRB;
    JRadioButton m_altDirRB;
    JRadioButton m_altDirFileRB;
    CommonLabel m_restoreFromLB;
    LightTextField m_restoreFromTF;
    CommonLabel m_restoreToLB;
    LightTextField m_restoreToTF;
    CommonPanel panel2;
    Button m_startRestoreButton;
    Button m_cancelRestoreButton;
    Button m_helpRestoreButton;
    
    // notes panel
    CommonLabel m_lbWaitTime;
    CommonNumberSpinner m_nsWaitTime;
    JCheckBox   m_dbrecover_wait_CB;
    JRadioButton m_retain_original_DB_ID_RB;
    JCheckBox m_dbrecover_point_in_timeCB;
    DateTimeSpinner m_RecoveryDTS;
    JRadioButton m_new_Replica_ID_RB;
    JRadioButton m_new_DB_ID_RB;
    ButtonGroup m_DB_ID_Group;
    JCheckBox   m_specifyPartitionServer_CB;
    LightTextField  m_partitionServerTF;
    //}}

    public RestoreDialog(Frame parent, boolean modal, boolean bOnAPC) {
        // The dialog uses a GridBagLayout: the tab pane fills row 0 and the button row sits below
        // it.
        super(parent, modal);
        //{{INIT_CONTROLS
        fComponentsAdjusted = false;

        // Both listener objects are inner classes that read this dialog's fields, so they are
        // created here and registered only after the controls exist.
        SymAction lSymAction = new SymAction();
        SymItem lSymItem = new SymItem();

        setLayout(new GridBagLayout());
        setVisible(false);
        setSize(498, 395);

        // The rename dialog shares this dialog's parent frame and gets a back-reference to this
        // dialog.
        renameDlg = new RenameDialog(parent);
        renameDlg.restoreDlg = this;
        m_bOnAPC = bOnAPC;
        // This first value of m_PCFormat lasts only until setClientAndBackupType recomputes it
        // from the client type.
        m_PCFormat = bOnAPC;

        // The panels must be built before the tabs are added and before the listeners are
        // registered below, because those steps use the radio buttons and panels these methods
        // create.
        createGeneralPanel();
        createNotesPanel();

        tabPane = new CommonTabbedPane();
        tabPane.setUseCardLayout(true);
        tabPane.addTab(LocalizedConstants.LAB_GENERAL, generalPanel);
        tabPane.addTab(LocalizedConstants.LAB_LOTUS_NOTES,notesPnl);
        // The notes tab starts selected; setClientAndBackupType later removes it or reselects tab
        // 0 for other client types.
        tabPane.setSelectedIndex(1);
        
        // Weights of 1 in both directions let the tab pane take all extra space when the dialog is
        // resized.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(10, 10, 10, 10);
        gbc.fill = GridBagConstraints.BOTH;
        ((GridBagLayout) getLayout()).setConstraints(tabPane, gbc);
        add(tabPane);

        //panel2
        panel2 = new CommonPanel();
        panel2.setLayout(new GridLayout(1, 3, 10, 0));
        // With gridy left at its default, panel2 goes below the tab pane; NONE fill plus an EAST
        // anchor keeps the buttons at their natural size, aligned right.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout) getLayout()).setConstraints(panel2, gbc);
        add(panel2);

        // The GridLayout of one row and three columns gives each button the same width, with
        // 10-pixel gaps.
        m_startRestoreButton = new Button();
        m_startRestoreButton.setLabel(LocalizedConstants.BT_STARTRES);
        panel2.add(m_startRestoreButton);

        m_cancelRestoreButton = new Button();
        m_cancelRestoreButton.setLabel(vrts.LocalizedConstants.BT_Cancel);
        panel2.add(m_cancelRestoreButton);

        m_helpRestoreButton = new Button();
        m_helpRestoreButton.setLabel(vrts.LocalizedConstants.BT_Help);

        // Sets the window title.
        setTitle(LocalizedConstants.LAB_RESTORE_F);
        //}}
        addWindowListener(new SymWindow(this));

        //{{REGISTER_LISTENERS
        m_cancelRestoreButton.addActionListener(lSymAction);
        // Start and Cancel go through SymAction, and the three destination radio buttons go
        // through SymItem, which keeps the path fields, link options, popup and rename type in
        // step.
        m_startRestoreButton.addActionListener(lSymAction);
        m_sameDirFileRB.addItemListener(lSymItem);
        m_altDirRB.addItemListener(lSymItem);
        m_altDirFileRB.addItemListener(lSymItem);
        //}}

        this.pack();
    }
    
    /**
     * Builds the General tab: a destination panel with the three radio buttons, the from/to fields
     * and the files table, and under it an options panel with the four checkboxes.
     */
    private void createGeneralPanel(){
        CommonBorderPanel leftPanel;
        CommonBorderPanel rightPanel;
        Container container;
        GridBagConstraints gbc;

        generalPanel = new CommonPanel();
        generalPanel.setLayout(new GridBagLayout());

        //Destination Directory
        leftPanel = new CommonBorderPanel(2, LocalizedConstants.LAB_DESTDIR);
        leftPanel.setLayout(new GridBagLayout());

        GridBagConstraints lgbc_5 = new GridBagConstraints();
        lgbc_5.gridx = 0;
        lgbc_5.gridy = 0;
        lgbc_5.weightx = 1;
        lgbc_5.weighty = 1;
        lgbc_5.fill = GridBagConstraints.BOTH;
        lgbc_5.insets = new Insets(10, 10, 10, 10);
        ((GridBagLayout) generalPanel.getLayout()).setConstraints(leftPanel, lgbc_5);
        generalPanel.add(leftPanel);

        // The three destination radio buttons share one ButtonGroup, so only one can be on; "same
        // directory" starts selected, which matches m_renameType starting as NO_RENAME.
        m_destCBGroup = new ButtonGroup();
        m_sameDirFileRB = new JRadioButton(LocalizedConstants.LAB_RESTSAME, true);
        m_destCBGroup.add(m_sameDirFileRB);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) leftPanel.getLayout()).setConstraints(m_sameDirFileRB, gbc);
        leftPanel.add(m_sameDirFileRB);

        m_altDirRB = new JRadioButton(LocalizedConstants.LAB_RESTALT, false);
        m_destCBGroup.add(m_altDirRB);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 0, 5, 0);
        ((GridBagLayout) leftPanel.getLayout()).setConstraints(m_altDirRB, gbc);
        leftPanel.add(m_altDirRB);

        //from/to paths
        container = new CommonPanel();
        // A nested grid puts the source and destination labels in row 0 and their text fields in
        // row 1, side by side.
        container.setLayout(new GridBagLayout());

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 15, 0, 5);
        ((GridBagLayout) leftPanel.getLayout()).setConstraints(container, gbc);
        leftPanel.add(container);

        m_restoreFromLB = new CommonLabel(LocalizedConstants.LAB_SOURCE);
        // The labels and fields start disabled and read-only; alternateDirectoryCBChanged enables
        // them only while m_altDirRB is selected.
        m_restoreFromLB.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) container.getLayout()).setConstraints(m_restoreFromLB, gbc);
        container.add(m_restoreFromLB);

        m_restoreToLB = new CommonLabel(LocalizedConstants.LAB_DESTINATION);
        m_restoreToLB.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) container.getLayout()).setConstraints(m_restoreToLB, gbc);
        container.add(m_restoreToLB);

        m_restoreFromTF = new LightTextField();
        m_restoreFromTF.setEnabled(false);
        m_restoreFromTF.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) container.getLayout()).setConstraints(m_restoreFromTF, gbc);
        container.add(m_restoreFromTF);

        m_restoreToTF = new LightTextField();
        m_restoreToTF.setEnabled(false);
        m_restoreToTF.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) container.getLayout()).setConstraints(m_restoreToTF, gbc);
        container.add(m_restoreToTF);

        m_altDirFileRB = new JRadioButton(LocalizedConstants.LAB_RESTDIFF, false);
        m_destCBGroup.add(m_altDirFileRB);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 0, 5, 0);
        ((GridBagLayout) leftPanel.getLayout()).setConstraints(m_altDirFileRB, gbc);
        leftPanel.add(m_altDirFileRB);

        // Any exception while the table is built is caught, and the rest of the panel is still
        // built.
        try {
            new DummyBaseTable(this);
            filesTable = CommonTable.getInstance();

            // Column 1 holds the new destination that getAltPaths and changeDestination read and
            // write; column 2 is the backup date, whose emptiness removeDestinations uses to tell
            // rows added by addAltPath apart.
            String tabColumnLabels[] = new String[4];
            tabColumnLabels[0] = LAB_ORIGINAL;
            tabColumnLabels[1] = LAB_NEWDEST;
            tabColumnLabels[2] = LAB_BDATE_C;
            tabColumnLabels[3] = LAB_MOD_C;

            // The table starts with no rows; loadTable and addAltPath fill it.
            filesTable.addColumnsRows(tabColumnLabels, 0);
            filesTable.setColumnRenderer(2, BaseTable.dateRenderer);
            filesTable.setColumnRenderer(3, BaseTable.dateRenderer);

            // Auto-resize is off, so the four fixed widths add up to 175 + 150 + 150 + 150 = 625
            // pixels and the table can be wider than its view.
            filesTable.setAutoResizeOff();
            filesTable.setColumnPreferredWidth(0, 175);
            filesTable.setColumnWidth(0, 175);
            filesTable.setColumnPreferredWidth(1, 150);
            filesTable.setColumnWidth(1, 150);
            filesTable.setColumnPreferredWidth(2, 150);
            filesTable.setColumnWidth(2, 150);
            filesTable.setColumnPreferredWidth(3, 150);
            filesTable.setColumnWidth(3, 150);

            // The popup is created here but attached to the table only later, by armMouse or by
            // setClientAndBackupType for CT_AFS.
            popup = createPopupMenu();
            filesTable.addRowClickedListener(this);

            GridBagConstraints gbc_table = new GridBagConstraints();
            gbc_table.gridx = 0;
            gbc_table.weightx = 1;
            gbc_table.weighty = 1;
            // The 625-pixel internal padding matches the sum of the four column widths, so by
            // default the table is as wide as its columns.
            gbc_table.ipadx = 625;
            gbc_table.ipady = 200;
            gbc_table.fill = GridBagConstraints.BOTH;
            gbc_table.insets = new Insets(0, 15, 5, 5);
            ((GridBagLayout) leftPanel.getLayout()).setConstraints(filesTable, gbc_table);
            leftPanel.add(filesTable);
        } catch (Exception e) {}
        
        //Options panel
        rightPanel = new CommonBorderPanel(2, LocalizedConstants.LAB_OPTIONS);
        // The options panel sits below the destination panel in generalPanel and fills only
        // horizontally.
        rightPanel.setLayout(new GridBagLayout());

        GridBagConstraints RightgbcPanel = new GridBagConstraints();
        RightgbcPanel.gridx = 0;
        RightgbcPanel.anchor = GridBagConstraints.WEST;
        RightgbcPanel.fill = GridBagConstraints.HORIZONTAL;
        RightgbcPanel.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout) generalPanel.getLayout()).setConstraints(rightPanel, RightgbcPanel);
        generalPanel.add(rightPanel);

        // The checkboxes go into two columns by gridx: overwrite and no-cross-mounts in column 0,
        // the two link-rename boxes in column 1.
        m_overwriteCB = new JCheckBox(LocalizedConstants.LAB_OVEREX);
        GridBagConstraints gbc_11 = new GridBagConstraints();
        gbc_11.gridx = 0;
        gbc_11.anchor = GridBagConstraints.NORTHWEST;
        gbc_11.fill = GridBagConstraints.NONE;
        gbc_11.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) rightPanel.getLayout()).setConstraints(m_overwriteCB, gbc_11);
        rightPanel.add(m_overwriteCB);

        // setClientAndBackupType enables this box and its soft-link partner only for CT_AFS, and
        // setLinksStatus later sets both their enabled and selected state.
        m_renameHardLinksCB = new JCheckBox(LocalizedConstants.LAB_RNHARDLINK);
        GridBagConstraints gbc_12 = new GridBagConstraints();
        gbc_12.weightx = 1;
        gbc_12.gridx = 1;
        gbc_12.anchor = GridBagConstraints.NORTHWEST;
        gbc_12.fill = GridBagConstraints.NONE;
        gbc_12.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) rightPanel.getLayout()).setConstraints(m_renameHardLinksCB, gbc_12);
        rightPanel.add(m_renameHardLinksCB);

        m_noCrossMountsCB = new JCheckBox(LocalizedConstants.LAB_NCROSSMOUNTS);
        GridBagConstraints gbc_13 = new GridBagConstraints();
        gbc_13.gridx = 0;
        gbc_13.anchor = GridBagConstraints.NORTHWEST;
        gbc_13.fill = GridBagConstraints.NONE;
        gbc_13.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) rightPanel.getLayout()).setConstraints(m_noCrossMountsCB, gbc_13);
        rightPanel.add(m_noCrossMountsCB);

        m_renameSoftLinksCB = new JCheckBox(LocalizedConstants.LAB_RNSOFTLINK);
        GridBagConstraints gbc_14 = new GridBagConstraints();
        gbc_14.weightx = 1;
        gbc_14.gridx = 1;
        gbc_14.anchor = GridBagConstraints.NORTHWEST;
        gbc_14.fill = GridBagConstraints.NONE;
        gbc_14.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) rightPanel.getLayout()).setConstraints(m_renameSoftLinksCB, gbc_14);
        rightPanel.add(m_renameSoftLinksCB);       
    }

    /**    
     * Creates the notes panel.
     */
    private void createNotesPanel(){

        // Builds the notes tab: wait time, a recovery panel with the three database-ID choices,
        // point-in-time controls, recovery wait and partition server, plus a filler row.
        GridBagLayout layout = null;
        GridBagConstraints gbc = null;
        notesPnl = new CommonPanel();
        layout = new GridBagLayout();
        notesPnl.setLayout(layout);
        
        gbc = new GridBagConstraints();

        CommonLabel tempLabel = null;
        int x=0;
        int y=0;
        
        // One constraints object is shared by every add call on notesPnl, so each weight, fill or
        // inset set here carries over to later rows until it is changed.
        gbc = new GridBagConstraints();
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(10, 10, 0, 0);

        // The label spans four columns in row 0; y++ moves the next controls to row 1.
        m_lbWaitTime = new CommonLabel(LAB_WAIT_TIME);
        add(notesPnl, m_lbWaitTime, layout, gbc, x, y++, 4, 1);

        
        gbc.insets = new Insets(0, 12, 0, 0);
        // The spinner accepts 0 to 3600 and its value is sent as the WaitTime option; the seconds
        // label sits beside it.
        m_nsWaitTime = new CommonNumberSpinner(0, 1, 4);
        m_nsWaitTime.setMinimumValue(0);
        m_nsWaitTime.setMaximumValue(3600);
        m_nsWaitTime.setPreferredSize(new Dimension(0, 0));
        // x++ leaves the spinner in column 0 and puts the seconds label in column 1 of the same
        // row.
        add(notesPnl, m_nsWaitTime, layout, gbc, x++, y, 1, 1);
 
        tempLabel = new CommonLabel(LAB_WAIT_SECONDS);
        gbc.insets = new Insets(0, 5, 0, 0);
        add(notesPnl, tempLabel, layout, gbc, x, y++, 1, 1);
        

        // x goes back to column 0 for the full-width recovery panel; the weightx of 1 and
        // horizontal fill set here stay in effect for the filler panel added at the end.
        x=0;
        CommonBorderPanel recoveryPanel = new CommonBorderPanel(2, LAB_RECOVERY_OPTIONS);
        gbc.weightx = 1.0;
        gbc.insets = new Insets(10, 10, 10, 10);
        gbc.fill = GridBagConstraints.HORIZONTAL;

        // The recovery panel has its own GridBagLayout, with separate counters xr and yr, so its
        // rows do not affect the outer grid.
        add(notesPnl, recoveryPanel, layout, gbc, x, y++, 4, 1);

        GridBagLayout recoveryLayout = new GridBagLayout();
        recoveryPanel.setLayout(recoveryLayout);
        GridBagConstraints recoveryConstraints = new GridBagConstraints();
        recoveryConstraints.weightx = 1;
        recoveryConstraints.anchor = GridBagConstraints.NORTHWEST;
        recoveryConstraints.fill = GridBagConstraints.HORIZONTAL;
        recoveryConstraints.insets = new Insets(10, 10, 0, 10);
        
        int xr=0;
        int yr=0;
        
        // database identification: new database ID, new replica ID,
        // or retain the original (default)

        Container panel11 = new CommonPanel();
        // The BorderLayout wrapper lets the database-ID border panel fill its row inside the
        // recovery grid.
        panel11.setLayout(new BorderLayout(0, 0));
        add(recoveryPanel, panel11, recoveryLayout, recoveryConstraints, xr, yr++, 4, 1);

        recoveryConstraints.insets = new Insets(10, 10, 0, 0);
        CommonBorderPanel dbIdPanel =new CommonBorderPanel(2, LAB_DATABASE_IDENTIFICATION);
        GridBagLayout dbIdLayout = new GridBagLayout();
        dbIdPanel.setLayout(dbIdLayout);
        panel11.add("Center", dbIdPanel);
       
        GridBagConstraints dbIdConstraints = new GridBagConstraints();
        dbIdConstraints.weightx = 1;
        dbIdConstraints.anchor = GridBagConstraints.NORTHWEST;
        dbIdConstraints.fill = GridBagConstraints.NONE;
        dbIdConstraints.insets = new Insets(5, 10, 5, 0);
        
        int xd = 0;
        int yd = 0;
        // The three ID radio buttons share m_DB_ID_Group; getLotusNotesOptions turns the choice
        // into the ZapId and ZapReplicaID options.
        m_DB_ID_Group = new ButtonGroup();
        m_new_DB_ID_RB = new JRadioButton(LAB_NEW_DATABASE_ID,false);
        m_DB_ID_Group.add(m_new_DB_ID_RB);

        add(dbIdPanel, m_new_DB_ID_RB, dbIdLayout, dbIdConstraints, xd, yd++, 4, 1);

        m_new_Replica_ID_RB = new JRadioButton(LAB_NEW_REPLICA_ID, false);
        m_DB_ID_Group.add(m_new_Replica_ID_RB);
 
        recoveryConstraints.insets = new Insets(10, 10, 0, 0);
        add(dbIdPanel, m_new_Replica_ID_RB, dbIdLayout, dbIdConstraints, xd, yd++, 4, 1);



        // "Retain original" starts selected, which is why the point-in-time checkbox below starts
        // disabled.
        m_retain_original_DB_ID_RB = new JRadioButton(LAB_RETAIN_ORIGINAL_ID,true);
        m_DB_ID_Group.add(m_retain_original_DB_ID_RB);

        add(dbIdPanel, m_retain_original_DB_ID_RB, dbIdLayout, dbIdConstraints, xd, yd++, 4, 1);

        /** database recover point in time - container **/
        recoveryConstraints.fill = GridBagConstraints.NONE;

        // LotusItem enables this checkbox when a new-ID radio button is chosen and disables it
        // when the retain button is chosen.
        m_dbrecover_point_in_timeCB = new JCheckBox(LAB_POINT_IN_TIME);
        m_dbrecover_point_in_timeCB.setEnabled(false);
        add(recoveryPanel, m_dbrecover_point_in_timeCB, recoveryLayout, recoveryConstraints,
                xr, yr++, 4, 1);
        recoveryConstraints.insets = new Insets(0, 32, 0, 0);       
        // The date spinner starts at the current time and stays disabled until the point-in-time
        // box is checked; getLotusNotesOptions reads its getUTCTime value.
        m_RecoveryDTS = new DateTimeSpinner(new Date(),false);
        m_RecoveryDTS.setEnabled(false);
        add(recoveryPanel, m_RecoveryDTS, recoveryLayout, recoveryConstraints, xr,
                yr++, 2, 1);
 
        // Checked by default, so RecoveryWait is sent as YES unless the user clears it.
        m_dbrecover_wait_CB = new JCheckBox(LAB_WAIT_AVAILABLE,true);
        recoveryConstraints.insets = new Insets(20, 10, 10, 0);
        add(recoveryPanel, m_dbrecover_wait_CB, recoveryLayout, recoveryConstraints,
                xr, yr++, 4, 1);   
        // The partition-server field is enabled only while this box is checked, through LotusItem;
        // its trimmed text is sent only if it is not empty.
        m_specifyPartitionServer_CB =new JCheckBox(LAB_SPEC_PART_SERVER, false);
        recoveryConstraints.insets = new Insets(0, 10, 0, 0);
        add(recoveryPanel, m_specifyPartitionServer_CB, recoveryLayout, recoveryConstraints,
                xr, yr++, 4, 1);

        m_partitionServerTF = new LightTextField();
        m_partitionServerTF.setEnabled(false);
       
        recoveryConstraints.fill = GridBagConstraints.HORIZONTAL;
        recoveryConstraints.insets = new Insets(0, 10, 10, 10);
        add(recoveryPanel, m_partitionServerTF, recoveryLayout, recoveryConstraints,
                xr, yr++, 4, 1);
        // add extra panel to make it all take up whole screen
        CommonPanel tempPanel=new CommonPanel();
        // The filler panel takes all extra vertical space (weighty 1), which keeps the real
        // controls packed at the top of the tab.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        add(notesPnl, tempPanel, layout, gbc, x, y++, 4, 1);
        // pick up the events generated by the notes panel buttons
        LotusItem lLotusItem = new LotusItem();
        m_new_DB_ID_RB.addItemListener(lLotusItem);
        m_new_Replica_ID_RB.addItemListener(lLotusItem);
        m_retain_original_DB_ID_RB.addItemListener(lLotusItem);
        m_dbrecover_point_in_timeCB.addItemListener(lLotusItem);
        m_specifyPartitionServer_CB.addItemListener(lLotusItem);            
  
    }
    
    /**
     * Writes the grid cell and span into the given constraints, registers them with the layout and
     * then adds the component; the caller's constraints object is changed in place and reused.
     */
    private void add(Container parent,Component comp,GridBagLayout layout,GridBagConstraints gbc,int gridx,
                             int gridy, int gridwidth, int gridheight){
        
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        layout.setConstraints(comp, gbc);
        parent.add(comp);
    }
        
    /**
     * The size is read before super.addNotify because the window insets are only known once the
     * peer exists; the dialog is then grown by the insets and each child is shifted by the
     * top-left inset.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        super.addNotify();

        // Skips the correction on later addNotify calls, so the size and positions are not shifted
        // twice.
        if (fComponentsAdjusted) {
            return;
        }
        // Adjust components according to the insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    /**
     * When shown, the dialog is centred over its parent, e.g. a parent at (100,100) of 800x600 and
     * a 500x400 dialog gives (100 + 150, 100 + 100) = (250,200).
     */
    public void setVisible(boolean b) {
        if (b) {
            Rectangle r = getParent().getBounds(), s = getBounds();

            setLocation(r.x + (r.width - s.width) / 2, r.y + (r.height - s.height) / 2);
        }
        
        super.setVisible(b);
    }

    /**
     * Closing the window counts as Cancel; on opening, an empty table disables Start, overwrite
     * and the alternate-directory choice.
     */
    static class SymWindow extends WindowAdapter {
        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();

            if (object == owner) {
                owner.Dialog1_WindowClosing(event);
            }
        }

        public void windowOpened(WindowEvent event) {
            // With no rows there is nothing to restore, so the start button cannot be pressed.
            if (owner.filesTable.getRowCount() < 1) {
                owner.m_startRestoreButton.setEnabled(false);
                owner.m_overwriteCB.setEnabled(false);
                owner.m_altDirRB.setEnabled(false);
            }
        }

        SymWindow(RestoreDialog adaptee) {
            owner = adaptee;
        }

        private RestoreDialog owner;
    }

    /**
     * Sets the CANCEL result before hiding, so getResult shows that the window was closed.
     */
    void Dialog1_WindowClosing(WindowEvent event) {
        m_result = CANCEL;
        setVisible(false);
    }

    /**
     * Sends Cancel to doCancel and Start to doRestore; both set m_result and hide the dialog.
     */
    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();

            if (object == m_cancelRestoreButton)
                doCancel();
            else if (object == m_startRestoreButton)
                doRestore();
        }
    }

    /**
     * The handler ignores whether the item was selected or deselected and looks only at the
     * source. Because ButtonGroup deselects the old button before the new one fires, the newly
     * selected button's event comes last and its settings win. For example, switching from
     * m_altDirFileRB to m_sameDirFileRB first sets RENAME_FILES, then disarms the popup and sets
     * NO_RENAME.
     */
    class SymItem implements ItemListener {
        public void itemStateChanged(ItemEvent event) {
            Object object = event.getSource();

            // The from/to fields are editable only for the alternate-directory choice.
            alternateDirectoryCBChanged((object == m_altDirRB));
            // Link renaming is allowed for both alternate choices, subject to the client-type
            // limits in setLinksStatus.
            setLinksStatus((object != m_sameDirFileRB));
            // The table popup and row selection are live only while per-file renaming is chosen.
            armMouse((object == m_altDirFileRB));
            filesTable.setRowSelectionAllowed((object == m_altDirFileRB));
            enableTable((object == m_altDirFileRB));
            // The old selection is cleared so that the popup items later act only on rows picked
            // under the current mode.
            filesTable.clearSelection();
            // The rename type must match the radio button that fired last, since getAltPaths and
            // doRestore branch on it.
            if (object == m_altDirRB)
                m_renameType = RENAME_DIR;
            else if (object == m_altDirFileRB) {
                m_renameType = RENAME_FILES;
            } else
                m_renameType = NO_RENAME;
        }
    }
    
    /**
     * The user has performed some action on the notes panel
     *  
     */
    
    class LotusItem implements ItemListener {
        /**
         * Reacts to the notes-tab controls, keeping the date spinner, retain-original button,
         * point-in-time box and partition-server field consistent.
         */
        public void itemStateChanged(ItemEvent event) {
            Object object = event.getSource();
            
            // While point-in-time is checked the date spinner is enabled and "retain original" is
            // disabled, so only a new-ID option can go with a point-in-time recovery.
            if (object == m_dbrecover_point_in_timeCB) {
                boolean isSelected = m_dbrecover_point_in_timeCB.isSelected();
                m_RecoveryDTS.setEnabled(isSelected);
                m_retain_original_DB_ID_RB.setEnabled(!isSelected);
            } else if (object == m_specifyPartitionServer_CB) {
                m_partitionServerTF.setEnabled(m_specifyPartitionServer_CB.isSelected()); 
            }else {
                // Any ID radio event other than the retain button's enables point-in-time; when
                // the retain button becomes selected its event comes last and disables it again.
                m_dbrecover_point_in_timeCB.setEnabled
                (object != m_retain_original_DB_ID_RB);
            }
        }
    }
    
    /**
     * Read by loadTable, which stamps each loaded object's start date when set.
     */
    public void setDoingTIR(boolean state) {
        m_bDoingTIR = state;
    }
    
    /**
     * The value copied into each loaded object's m_startDate when m_bDoingTIR is set.
     */
    public void setTIRStartDate(long date) {
        m_tirStartDate = date;
    }

    // Always uses / as the separator; the given path is ignored
    public void setFileSeparator(String path) {
        m_fileSeparator = "/";
    }

    /**
     * Adapts the dialog to a client and backup type: shows or hides the notes tab, sets rename
     * mode, popup state and overwrite and link options, selects a default destination and
     * recomputes m_PCFormat. It should run before loadTable, which depends on m_clientType and
     * m_PCFormat.
     */
    public void setClientAndBackupType(int clientType, int backupType) {
        
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
       

        // A tab count of 1 means an earlier non-notes call removed the notes tab, so it is added
        // back at index 1.
        if (clientType == NBUConstants.CT_LOTUS_NOTES) {
            // check that the notes panel is already there (it is not if the user
            // has already tried other backups).
            if (tabPane.getTabCount() == 1) {
                tabPane.addTab(LocalizedConstants.LAB_LOTUS_NOTES, notesPnl);
            }
            // The partition-server choice is cleared on every notes setup.
            m_specifyPartitionServer_CB.setSelected(false);
            tabPane.setSelectedIndex(1);
        } else {
            // if tabcount is 2, then that means we previously added the notes pnl
            // to the dialog and we want to remove it now.
            if (tabPane.getTabCount() == 2) {
                 // Removes the notes tab when it is present, leaving only General.
                 tabPane.removeTabAt(1);
            }
            tabPane.setSelectedIndex(0);
        }

        m_clientType = clientType;
        m_restoreType = backupType;

        // CT_AFS always uses per-file renaming, and the popup is attached at once; setting
        // m_bMouseArmed keeps armMouse from arming it a second time.
        if (m_clientType == NBUConstants.CT_AFS)
            m_renameType = RENAME_FILES;

        if (m_clientType == NBUConstants.CT_AFS) {
            popup.armMouse(filesTable);
            m_bMouseArmed = true;
        }

        m_noCrossMountsCB.setSelected(false);
        // Row selection is allowed only for CT_AFS here; SymItem changes it again whenever a
        // destination radio button fires.
        filesTable.setRowSelectionAllowed(m_clientType == NBUConstants.CT_AFS);

        // For CT_EXCHANGE the overwrite checkbox is relabelled, but getOverwriteState still
        // reports it.
        String label = m_clientType == NBUConstants.CT_EXCHANGE ? LocalizedConstants.LAB_DEL_TRANS_LOGS : LocalizedConstants.LAB_OVEREX;
        m_overwriteCB.setText(label);

        // For these client types, or a restore type of 4, overwrite is forced on; the user may
        // change it only for CT_EXCHANGE and CT_LOTUS_NOTES. For example, CT_NDMP ends up checked
        // and disabled.
        if (m_clientType == NBUConstants.CT_AUSPEX_FASTBACK || m_clientType == NBUConstants.CT_FLASHBACKUP
                || m_clientType == NBUConstants.CT_NDMP || m_clientType == NBUConstants.CT_EXCHANGE
                || m_clientType == NBUConstants.CT_LOTUS_NOTES || m_restoreType == 4) {
            m_overwriteCB.setSelected(true);
            m_overwriteCB.setEnabled(m_clientType == NBUConstants.CT_EXCHANGE
                                     || m_clientType == NBUConstants.CT_LOTUS_NOTES);
        } else
            m_overwriteCB.setSelected(false);

        // These link settings can be overridden straight away: selecting a radio button below
        // fires SymItem, which calls setLinksStatus, but only if that button was not already
        // selected.
        m_renameHardLinksCB.setEnabled(m_clientType == NBUConstants.CT_AFS);
        m_renameSoftLinksCB.setEnabled(m_clientType == NBUConstants.CT_AFS);

        // Selecting the default destination fires SymItem, which sets m_renameType, popup arming
        // and the table state to match.
        if (m_clientType == NBUConstants.CT_AFS)
            m_altDirFileRB.setSelected(true);
        else
            m_sameDirFileRB.setSelected(true);

        // CT_APOLLO_WBAK cannot restore to an alternate directory, and CT_EXCHANGE cannot rename
        // individual files.
        m_altDirRB.setEnabled(m_clientType != NBUConstants.CT_APOLLO_WBAK);
        m_altDirFileRB.setEnabled(m_clientType != NBUConstants.CT_EXCHANGE);
        // PC-form paths are used for CT_EXCHANGE, CT_WINDOWS_NT, and CT_LOTUS_NOTES on a PC; this
        // replaces the value given to the constructor.
        m_PCFormat = m_clientType == NBUConstants.CT_EXCHANGE
                     || m_clientType == NBUConstants.CT_WINDOWS_NT || (m_clientType == NBUConstants.CT_LOTUS_NOTES && m_bOnAPC);
    }

    /**
     * Enables or disables every row, checking only row 0 to decide whether anything needs to
     * change; table errors are ignored.
     */
    private void enableTable(boolean enable) {
        try {
            if (filesTable.isEnabled(0) != enable) {
                int rows = filesTable.getRowCount();
                for (int i = 0; i < rows; i++)
                    filesTable.setEnabled(enable, i);
            }
        } catch (InvalidRowColumnException e) {}
    }

    /**
     * Attaches or detaches the popup only when the requested state differs from m_bMouseArmed.
     */
    void armMouse(boolean arm) {
        if (arm != m_bMouseArmed) {
            if (arm) {
                popup.armMouse(filesTable);
                m_bMouseArmed = true;
            } else {
                popup.disarmMouse(filesTable);
                m_bMouseArmed = false;
            }
        }
    }

    void doCancel() {
        m_result = CANCEL;
        setVisible(false);
    }

    /**
     * Only the single-directory rename is checked here; per-file renames go through without
     * validation. Both paths are checked in source mode (bSrcPath true), and the first bad field
     * gets the focus while the dialog stays open.
     */
    void doRestore() {
        //verify fields
        if (m_renameType == RENAME_DIR) {
            String from = getRestoreFromPath();
            String to = getRestoreToPath();

            if (!validatePath(from, true)) {
                showPathErrDlg(ERR_INV_SRC_PATH);
                m_restoreFromTF.requestFocus();
                return;
            } else if (!validatePath(to, true)) {
                showPathErrDlg(ERR_INV_DEST_PATH);
                m_restoreToTF.requestFocus();
                return;
            }
        }

        // A successful check sets STARTRESTORE before hiding, so getResult tells the caller to
        // proceed.
        m_result = STARTRESTORE;
        setVisible(false);
    }

    /**
     * Switches the from/to labels and fields on or off together; the fields are editable only
     * while they are enabled.
     */
    void alternateDirectoryCBChanged(boolean enabled) {
        m_restoreFromLB.setEnabled(enabled);
        m_restoreToLB.setEnabled(enabled);
        m_restoreFromTF.setEnabled(enabled);
        m_restoreFromTF.setEditable(enabled);
        m_restoreToTF.setEnabled(enabled);
        m_restoreToTF.setEditable(enabled);
    }

    /**
     * Link renaming is never offered for CT_NETWARE, CT_EXCHANGE or CT_WINDOWS_NT clients.
     */
    void setLinksStatus(boolean enabled) {
        boolean enable = enabled && (m_clientType != NBUConstants.CT_NETWARE)
                && (m_clientType != NBUConstants.CT_EXCHANGE)
                && (m_clientType != NBUConstants.CT_WINDOWS_NT);
        m_renameHardLinksCB.setEnabled(enable);
        // The checked state follows the enabled state, so choosing any alternate destination turns
        // on both link-rename options, and returning to the same directory turns them off.
        m_renameHardLinksCB.setSelected(enable);
        m_renameSoftLinksCB.setEnabled(enable);
        m_renameSoftLinksCB.setSelected(enable);
    }

    public boolean getHardLinkState() {
        return m_renameHardLinksCB.isSelected();
    }

    public boolean getSoftLinkState() {
        return m_renameSoftLinksCB.isSelected();
    }

    public boolean getOverwriteState() {
        return m_overwriteCB.isSelected();
    }

    public boolean getDontCrossMntsState() {
        return m_noCrossMountsCB.isSelected();
    }

    public boolean getAlternateDirectoryState() {
        // did the user elect to use the alternate directory instead of restoring
        // these files to the same place
        return m_altDirRB.isSelected();
    }

    /**
     * Both getters trim their text, so surrounding spaces never reach validation or getAltPaths.
     */
    public String getRestoreFromPath() {
        return m_restoreFromTF.getText().trim();
    }

    public String getRestoreToPath() {
        return m_restoreToTF.getText().trim();
    }

    /**
     * Returns the rename pairs for the current m_renameType, or null when there is nothing to
     * rename. For RENAME_DIR, the trimmed from/to fields give one pair unless they are equal after
     * unix conversion. For RENAME_FILES, each row with a non-empty column 1 that differs from
     * column 0 gives a pair, added in sorted order. A null result means restore in place.
     */
    public AltPaths[] getAltPaths() {

        AltPaths altPaths[] = null;
        // The vector starts with room for 20 pairs and grows as rows are added.
        Vector paths = new Vector(20);

        if (m_renameType == NO_RENAME) {
            altPaths = null;
        } else if (m_renameType == RENAME_DIR) {
            String from = getRestoreFromPath();
            String to = getRestoreToPath();

            // The fields may be shown in PC form, so both are converted back to unix form before
            // comparison.
            if (m_PCFormat) {
                from = vrts.nbu.client.JBP.FileUtil.getUnixPath(from);
                to = vrts.nbu.client.JBP.FileUtil.getUnixPath(to);
            }

            // An unchanged directory, e.g. "/data/" to "/data/", gives null rather than a pair
            // that maps a path onto itself.
            if ((from == null) || (to == null) || from.equals(to))
                altPaths = null;
            else {
                altPaths = new AltPaths[1];
                altPaths[0] = new AltPaths(from, to);
            }
        } else {
            // If the table throws partway through, the catch leaves altPaths null, so any pairs
            // already collected are dropped.
            try {
                for (int i = 0; i < filesTable.getRowCount(); i++) {
                    String to = filesTable.getValueAt(i, 1);

                    // Rows with no new destination in column 1 are skipped, so only rows the user
                    // changed become pairs.
                    if ((to != null) && (to.length() != 0)) {
                        String from = filesTable.getValueAt(i, 0);

                        if (m_PCFormat) {
                            from = FileUtil.getUnixPath(from);
                            to = FileUtil.getUnixPath(to);
                        }

                        if ((from == null) || (to == null)
                                || from.equals(to)) {
                            //do nothing
                        } else {
                            AltPaths at;
                            // For CT_AFS both sides get m_AFSBasePath in front.
                            if (m_clientType == NBUConstants.CT_AFS)
                                at = new AltPaths(m_AFSBasePath
                                                  + from, m_AFSBasePath
                                                  + to);
                            else
                                at = new AltPaths(from, to);

                            // Pairs go in sorted by key rather than in table order.
                            VectorSorter.addSortedElementByKey(paths, at,
                                    false, false);
                        }
                    }
                }
                // Returns null instead of an empty array when no row yields a pair.
                paths.trimToSize();
                int nPaths = paths.size();
                if (nPaths > 0) {
                    altPaths = new AltPaths[nPaths];
                    paths.copyInto(altPaths);
                }
            } catch (InvalidRowColumnException e) {}
        }

        return altPaths;
    }

    public RestoreInfoObject[] getSelectedFiles() {
        return null;
    }

    /**
     * Returns 1 (CANCEL) until Start passes validation in doRestore.
     */
    public int getResult() {
        return m_result;
    }

    /**
     * Puts the same directory in both fields, so getAltPaths sees no change until one is edited.
     */
    public void setPaths(String dir) {
        // load the from/to values as the same....
        m_restoreFromTF.setText(dir);
        m_restoreToTF.setText(dir);
    }

    /**
     * Opens the rename dialog. Type 0 edits one row's destination, 1 changes destinations globally
     * and 2 adds a new pair; the type also sets the title.
     */
    void showRenameDlg(String srcPath, String destPath, int type) {
        // The source path is fixed only for type 0, so changing a single row cannot alter which
        // row it refers to.
        boolean enabled = !(type == 0);

        renameDlg.doingAFS = (m_clientType == NBUConstants.CT_AFS);
        // For CT_AFS a path outside "/vicep" is replaced with just "/vicep"; if that happens to
        // the source, its field is made editable. For example, type 0 with source "/home/x" opens
        // with "/vicep", editable.
        if (renameDlg.doingAFS) {
            if (!srcPath.startsWith("/vicep")) {
                srcPath = "/vicep";
                enabled = true;
            }
            if (!destPath.startsWith("/vicep")) {
                destPath = "/vicep";
            }
        }
        renameDlg.setSourcePath(srcPath);
        renameDlg.setSourceEnabled(enabled);
        renameDlg.setDestinationPath(destPath);
        renameDlg.setRenameType(type);
        // Picks the dialog title from the type: 0 single change, 1 global change, 2 add
        // destination.
        if (type == 0)
            renameDlg.setTitle(LocalizedConstants.Change_Dest_Title);
        else if (type == 1)

            renameDlg.setTitle(LocalizedConstants.Global_Change_Dest_Title);
        else
            renameDlg.setTitle(LocalizedConstants.Add_Dest_Title);

        renameDlg.setVisible(true);
    }

    /**
     * Replaces the table contents with one row per restore object and then derives the default
     * from/to paths. The vector must be non-null and non-empty: its size is read in the loop and
     * getSourcePath reads element 0.
     */
    public void loadTable(Vector files) {
        filesTable.removeRows();
        boolean bDoingAFS3 = (files != null)
                             && (m_clientType == NBUConstants.CT_AFS);

        for (int i = 0; i < files.size(); i++) {
            RestoreInfoObject rio = (RestoreInfoObject) files.elementAt(i);
            String tmp = rio.m_path;

            // The displayed original is m_path plus m_fileName, except for DirectoryDateObject
            // rows, which show m_path alone.
            if (!(rio instanceof DirectoryDateObject))
                tmp = tmp + rio.m_fileName;
            // Directory rows get a trailing separator, e.g. m_path "/usr/" with name "lib" becomes
            // "/usr/lib/".
            if ((rio instanceof RestoreDirectoryObject)
                    && (!tmp.endsWith(m_fileSeparator)))
                tmp = tmp + m_fileSeparator;

            // The original column is shown in PC form when needed; getAltPaths converts it back.
            if (m_PCFormat) {
                tmp = FileUtil.getPCPath(tmp);
            }
            // Column 1 starts empty except for CT_AFS, where it is prefilled with m_path plus the
            // generated name from getDefaultAFSRenameFile, so each AFS row already has a rename
            // pair.
            rowObjs[0] = tmp;
            rowObjs[1] = null;
            if (m_clientType == NBUConstants.CT_AFS) {
                String d = getDefaultAFSRenameFile(rio.m_fileName);
                tmp = rio.m_path + d;
                rowObjs[1] = tmp;
            } else if (m_bDoingTIR)
                rio.m_startDate = m_tirStartDate;

            // Columns 2 and 3 hold the raw backup and modification values, which the date renderer
            // formats.
            rowObjs[2] = rio.m_rawBackedUp;
            rowObjs[3] = rio.m_rawModified;
            filesTable.addRowLast(rowObjs, null, rio, bDoingAFS3);
        }

        // The default source is the directory all loaded objects share; see getSourcePath(Vector).
        m_defaultSrc = getSourcePath(files);

        // The "/vicep" check runs on the unix form, before the PC conversion below.
        if (m_clientType == NBUConstants.CT_AFS) {
            // can only alternate dir from within the /vicep partition...
            // otherwise fall back to the single-file rename...
            if (!m_defaultSrc.startsWith("/vicep"))
                m_altDirRB.setEnabled(false);
        }

        if (m_PCFormat)
            m_defaultSrc = FileUtil.getPCPath(m_defaultSrc);
        // The destination defaults to the source, so a single-directory rename yields nothing
        // until the user edits one of them.
        m_defaultDest = m_defaultSrc;
        m_restoreFromTF.setText(m_defaultSrc);
        m_restoreToTF.setText(m_defaultDest);
    }

    /**
     * Appends a row with only the original and new-destination columns filled; its empty
     * backup-date column is what lets removeDestinations delete it outright.
     */
    public void addAltPath(String path, String dest) {
        try {
            int row = filesTable.getRowCount();
            // The new row's index equals the row count read before it was added.
            filesTable.addRowsLast(1);
            filesTable.setValueAt(path, row, 0);
            filesTable.setValueAt(dest, row, 1);
        } catch (InvalidRowColumnException e) {}
    }

    /**
     * Rewrites column 1 for rows whose path matches oldPrfx and returns whether any row changed.
     * Row paths are rebuilt in unix form from the row objects, so oldPrfx is converted to match;
     * newPath is written as given.
     */
    public boolean changeDestination(String oldPrfx, String newPath, boolean all) {
        boolean changed = false;

        if (m_PCFormat)
            oldPrfx = FileUtil.getUnixPath(oldPrfx);

        try {
            // In global mode every row whose path starts with the prefix keeps its remainder, e.g.
            // prefix "/data/" and new path "/restore/" turn "/data/a/b.txt" into
            // "/restore/a/b.txt".
            if (all) {
                for (int i = 0; i < filesTable.getRowCount(); i++) {
                    RestoreInfoObject rio = (RestoreInfoObject) filesTable.getRowObject(i);
                    String rowPath = rio.m_path;
                    if (rio instanceof RestoreFileObject)
                        rowPath = rowPath + rio.m_fileName;
                    else if (rio instanceof RestoreDirectoryObject)
                        rowPath = rowPath + rio.m_fileName + m_fileSeparator;
                    // This is a plain string prefix test, so "/data" would also match
                    // "/database/x"; callers pass prefixes ending in a separator when they need
                    // whole-directory matches.
                    if (rowPath.startsWith(oldPrfx)) {
                        changed = true;
                        rowPath = newPath
                                  + rowPath.substring(oldPrfx.length());
                        filesTable.setValueAt(rowPath, i, 1);
                    }
                }
            } else {
                // With exactly one selected row, the row must equal oldPrfx exactly and column 1
                // becomes newPath, with no prefix splicing.
                int rows[] = filesTable.getSelectedRows();
                if (rows.length == 1) {
                    RestoreInfoObject rio = (RestoreInfoObject) filesTable.getRowObject(rows[0]);
                    String removePath = rio.m_path;

                    if (rio instanceof RestoreFileObject)
                        removePath = removePath + rio.m_fileName;
                    else if (rio instanceof RestoreDirectoryObject)
                        removePath = removePath + rio.m_fileName
                                     + m_fileSeparator;

                    if (oldPrfx.equals(removePath)) {
                        filesTable.setValueAt(newPath, rows[0], 1);
                        changed = true;
                    }
                } else {
                    // With several selected rows, the same prefix rewrite as global mode is
                    // applied to the selected rows only.
                    for (int i = 0; i < rows.length; i++) {
                        RestoreInfoObject rio = (RestoreInfoObject) filesTable.getRowObject(rows[i]);
                        String rowPath = rio.m_path;
                        if (rio instanceof RestoreFileObject)
                            rowPath = rowPath + rio.m_fileName;
                        else if (rio instanceof RestoreDirectoryObject)
                            rowPath = rowPath + rio.m_fileName
                                      + m_fileSeparator;
                        if (rowPath.startsWith(oldPrfx)) {
                            changed = true;
                            rowPath = newPath
                                      + rowPath.substring(oldPrfx.length());
                            filesTable.setValueAt(rowPath, rows[i], 1);
                        }
                    }
                }
            }
        } catch (InvalidRowColumnException e) {}
        return changed;
    }

    /**
     * Finds the longest run of leading directory names shared by the loaded objects. The first
     * path includes its name when it is a directory, while the other entries contribute m_path
     * alone. The result starts and ends with the separator.
     */
    String getSourcePath(Vector files) {
        String result = "";

        // Element 0 is read without a size check, so an empty vector throws here.
        RestoreInfoObject rio = (RestoreInfoObject) files.elementAt(0);
        String firstPath = rio.m_path;
        if (rio instanceof RestoreDirectoryObject)
            firstPath += rio.m_fileName + m_fileSeparator;
        // The separator is used as the delimiter set, so empty components such as the leading "/"
        // produce no tokens: "/a/b/c/" yields a, b, c.
        StringTokenizer rdo1 = new StringTokenizer(firstPath, m_fileSeparator);

        int tokenCount = rdo1.countTokens();

        String listOfTokens[] = new String[tokenCount];
        for (int i = 0; i < tokenCount; i++)
            listOfTokens[i] = rdo1.nextToken();

        // With one element the loop does not run and the full first path is returned.
        for (int i = 1; i < files.size(); i++) {
            // now compare to other paths in list
            RestoreInfoObject rio1 = (RestoreInfoObject) files.elementAt(i);
            String nextPath = rio1.m_path;

                // Identical paths cannot shorten the prefix and are skipped; otherwise leading
                // tokens are compared until the first mismatch.
                if (!firstPath.equals(nextPath)) {
                    StringTokenizer rdo2 = new StringTokenizer(nextPath, m_fileSeparator);

                    int index = 0;
                    boolean match = true;
                    // The loop ends at the shorter of the common prefix and rdo2.
                    while (match && (index < tokenCount)
                            && rdo2.hasMoreTokens()) {
                        String part1 = listOfTokens[index];
                        String part2 = rdo2.nextToken();
                        match = part1.equals(part2);
                        if (match)
                            index++;
                    }
                    // tokenCount can only shrink, because the compare loop is bounded by it. For
                    // example, "/a/b/c/" against "/a/b/x/" leaves 2 and gives "/a/b/". Once
                    // nothing matches, the result is "/" and the scan stops.
                    tokenCount = index;
                    if (index == 0)
                        break;
                }
            }

        result = m_fileSeparator;
        for (int i = 0; i < tokenCount; i++) {
            result += listOfTokens[i];
            result += m_fileSeparator;
        }

        return result;
    }

    /**
     * With bDefault and no selection, returns m_defaultSrc. With one row, returns its full path,
     * adding the separator for directories. With several rows, returns their common leading
     * directories, worked out as in getSourcePath(Vector) but from m_path only.
     */
    String getSourcePath(boolean bDefault) {
        String result = "";
        int rows[] = filesTable.getSelectedRows();

        // The replaceAll item passes true, so it still has a source to show when no row is
        // selected.
        if (bDefault && (rows.length == 0))
            return m_defaultSrc;

        try {
            if (rows.length == 1) {
                RestoreInfoObject rio = (RestoreInfoObject) filesTable.getRowObject(rows[0]);
                result = rio.m_path;

                if (rio instanceof RestoreFileObject)
                    result += rio.m_fileName;
                else if (rio instanceof RestoreDirectoryObject)
                    result += rio.m_fileName + m_fileSeparator;
            } else {
                // Multiple rows compare only m_path, so the file and directory names of the
                // selected entries are not part of the shared prefix.
                String firstPath = ((RestoreInfoObject) filesTable.getRowObject(rows[0])).m_path;

                StringTokenizer rdo1 = new StringTokenizer(firstPath,
                        m_fileSeparator);

                int tokenCount = rdo1.countTokens();

                String listOfTokens[] = new String[tokenCount];
                for (int i = 0; i < tokenCount; i++)
                    listOfTokens[i] = rdo1.nextToken();

                for (int i = 1; i < rows.length; i++) {
                    // now compare to other paths in list
                    String nextPath = ((RestoreInfoObject) filesTable.getRowObject(rows[i])).m_path;

                    if (!firstPath.equals(nextPath)) {
                        StringTokenizer rdo2 = new StringTokenizer(nextPath, m_fileSeparator);

                        int index = 0;
                        boolean match = true;
                        while (match && (index < tokenCount)
                                && rdo2.hasMoreTokens()) {
                            String part1 = listOfTokens[index];
                            String part2 = rdo2.nextToken();
                            match = part1.equals(part2);
                            if (match)
                                index++;
                        }
                        tokenCount = index;
                        if (index == 0)
                            break;
                    }
                }

                // The prefix is rebuilt with a leading and trailing separator; e.g. tokens a, b
                // give "/a/b/" when the separator is "/".
                result = m_fileSeparator;
                for (int i = 0; i < tokenCount; i++) {
                    result += listOfTokens[i];
                    result += m_fileSeparator;
                }
            }
        } catch (InvalidRowColumnException e) {}
        return result;
    }

    /**
     * With bDefault and no selection, returns m_defaultDest. With one row, returns its column-1
     * destination, or the row's own path when column 1 is empty. With several rows, returns "",
     * and the popup actions then fall back to the source path.
     */
    String getDestPath(boolean bDefault) {
        String result = "";
        int rows[] = filesTable.getSelectedRows();

        if (bDefault && (rows.length == 0))
            return m_defaultDest;

        try {
            if (rows.length == 1) {
                result = filesTable.getValueAt(rows[0], 1);

                // A row with no destination yet uses its original path, built the same way
                // loadTable builds column 0 but without the PC conversion.
                if ((result == null) || (result.length() == 0)) {
                    RestoreInfoObject rio = (RestoreInfoObject) filesTable.getRowObject(rows[0]);
                    result = rio.m_path;
                    if (!(rio instanceof DirectoryDateObject))
                        result += rio.m_fileName;
                    if ((rio instanceof RestoreDirectoryObject)
                            && (!result.endsWith(m_fileSeparator)))
                        result += m_fileSeparator;
                }
            }
        } catch (InvalidRowColumnException e) {}
        return result;
    }

    /**
     * Clears destinations from the selected rows: rows with no backup date (added by addAltPath)
     * are deleted, and loaded rows keep their original but lose column 1.
     */
    void removeDestinations() {
        int rows[] = filesTable.getSelectedRows();
        // Rows are visited from the last selected to the first, so deleting a row never shifts the
        // index of a row still to be processed.
        for (int i = rows.length - 1; i >= 0; i--) {
            try {
                String bupDate = filesTable.getValueAt(rows[i], 2);

                // An empty backup date marks a row that exists only as a manual pair, so removing
                // its destination leaves nothing worth keeping.
                if ((bupDate == null) || (bupDate.length() == 0))
                    filesTable.removeRowAt(rows[i]);
                else {
                    filesTable.setValueAt("", rows[i], 1);
                    filesTable.refreshRow(rows[i]);
                }
            } catch (InvalidRowColumnException e) {}
        }
    }

    /**
     * Builds the table's context menu: change the destination of the selection, change
     * destinations globally, add a new pair, and remove destinations. The change and remove items
     * start disabled and follow the selection through processRowClickedEvent.
     */
    private CommonPopupMenu createPopupMenu() {

        CommonPopupMenu popup = new CommonPopupMenu();
        // A heavyweight popup is used so that the menu is not painted beneath the dialog's
        // heavyweight AWT components.
        popup.setLightWeightPopupEnabled(false);

        // Uses the selection only (false); an empty destination means the row has none yet, so the
        // source is shown as the starting destination.
        replace = new CommonMenuItem(MNe_Change_Destination);
        replace.setEnabled(false);
        replace.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String incomingPath;
                String renamePath;

                incomingPath = getSourcePath(false);
                renamePath = getDestPath(false);

                if (m_PCFormat)
                    incomingPath = FileUtil.getPCPath(incomingPath);

                if (renamePath.length() == 0)
                    renamePath = incomingPath;
                else if (m_PCFormat)
                    renamePath = FileUtil.getPCPath(renamePath);

                showRenameDlg(incomingPath, renamePath, 0);
            }
        });
        popup.add(replace);

        // The global change is always enabled; passing true falls back to the loaded defaults when
        // nothing is selected.
        replaceAll = new CommonMenuItem(
                MNe_Global_Change_Destination);
        replaceAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                renameDlg.setRenameType(1);
                String incomingPath;
                String renamePath;

                incomingPath = getSourcePath(true);
                renamePath = getDestPath(true);

                if (m_PCFormat)
                    incomingPath = FileUtil.getPCPath(incomingPath);

                if (renamePath.length() == 0)
                    renamePath = incomingPath;
                else if (m_PCFormat)
                    renamePath = FileUtil.getPCPath(renamePath);

                showRenameDlg(incomingPath, renamePath, RENAME_DIR);
            }
        });
        popup.add(replaceAll);

        // Adding a pair starts from "/" on both sides; for CT_AFS, showRenameDlg replaces those
        // with "/vicep".
        addToList = new CommonMenuItem(MNe_Add_Destination);
        addToList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                renameDlg.setRenameType(2);
                showRenameDlg("/", "/", RENAME_FILES);
            }
        });
        popup.add(addToList);

        // Starts disabled and becomes available once rows are selected.
        remove = new CommonMenuItem(
                MN_Remove_Destination);
        remove.setEnabled(false);
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeDestinations();
            }
        });
        popup.add(remove);

        return popup;
    }

    /**
     * A BaseTable whose row marking and row-click handling do nothing; createGeneralPanel builds
     * one just before it fetches filesTable from CommonTable.getInstance.
     */
    static class DummyBaseTable extends BaseTable {
        public DummyBaseTable(RestoreDialog targ) {
            owner = targ;
        }

        void setMarked(int row) {}

        public void processRowClickedEvent(RowClickedEvent re) {}

        private RestoreDialog owner;
    }

    /**
     * Puts "R" in front of the name. Names of 22 characters or more also lose their first
     * character, so their length does not change, while shorter names grow by one. For example,
     * "data" becomes "Rdata", and a 25-character name stays 25 characters.
     */
    private String getDefaultAFSRenameFile(String file) {
        String maskPrfx = "R";
        String result;

        if (file.length() < 22)
            result = maskPrfx + file;
        else
            result = maskPrfx + file.substring(1);

        return result;
    }

    /**
     * Replace and Remove act on the selection, so they are enabled exactly when at least one row
     * is selected.
     */
    public void processRowClickedEvent(RowClickedEvent rce) {
        int rows[] = filesTable.getSelectedRows();
        replace.setEnabled((rows.length > 0));
        remove.setEnabled((rows.length > 0));
    }

    /**
     * Non-AFS paths need a leading separator, or ":\" after at least one character in PC form (so
     * "C:\dir" passes). CT_AFS paths need "/vicep", a partition of one or two lowercase letters,
     * then the separator. A source must end right there; a destination needs one more component
     * with no further separator, no longer than m_maxAFSLength plus the number of extra letters.
     * For example, source "/vicepa/" passes and destination "/vicepa/name" passes.
     */
    public boolean validatePath(String szPath, boolean bSrcPath) {
        String path = szPath.trim();
        boolean result;
        if (m_clientType == NBUConstants.CT_AFS) {
            boolean isValid = path.startsWith("/vicep");
            int letterOfst = 1;
            // The first partition letter is at index 1 + 5 = 6, just after "/vicep".
            int sepOfst = letterOfst + "vicep".length();
            int totOfsts = 0;

            // 1st partition letter must be a-z
            if (isValid) {
                // A path that ends too early reads as '\0' here, which fails validation.
                char ch = sepOfst < path.length() ? path.charAt(sepOfst) : '\0';
                // The first partition letter must be a to z, so "/vicep1/" fails here.
                isValid = (ch >= 'a') && (ch <= 'z');

                if (isValid) {
                    // next may be a 2nd partition letter
                    sepOfst++;
                    // The character after the first letter is either the separator or a second
                    // letter.
                    char next = sepOfst < path.length() ? path.charAt(sepOfst) : '\0';
                    // a 2nd letter is only allowed after a 1st letter below 'j'
                    if ((ch < 'j') && (next != m_fileSeparator.charAt(0))) {
                        // 1st letter below 'i': 2nd letter may be a-z
                        if (ch < 'i') {
                            isValid = (next >= 'a') && (next <= 'z');
                        } else
                            // 1st letter 'i': 2nd letter may only be a-v
                            isValid = (next >= 'a') && (next <= 'v');

                        // totOfsts counts the second letter so the destination length limit grows
                        // by one, e.g. 31 instead of 30 for "/vicepab/x".
                        totOfsts++;

                        sepOfst++;
                        next = sepOfst < path.length() ? path.charAt(sepOfst) : '\0';
                    }

                    if (isValid) {
                        // must be vpath separator
                        isValid = (next == m_fileSeparator.charAt(0));

                        // A source must end with the separator, e.g. "/vicepab/" has length 9 = 8
                        // + 1; anything after it fails.
                        if (bSrcPath) {
                            if (isValid)
                                isValid = (path.length() == sepOfst + 1);
                        } else {
                            // A destination must have at least one character after the separator
                            // and fit within the length limit.
                            if (isValid)
                                isValid = path.length() <= m_maxAFSLength
                                                           + totOfsts
                                          && path.length() > sepOfst + 1;

                            // A destination may not contain another separator after the partition,
                            // so "/vicepa/x/y" fails.
                            if (isValid)
                                isValid = path.indexOf(m_fileSeparator,
                                                       sepOfst + 1) == -1;
                        }
                    }
                }
            }
            result = isValid;
        } else {
            // A PC path needs ":\" at an index above 0, which rules out a path starting with ":\".
            if (m_PCFormat)
                result = path.indexOf(":\\") > 0;
            else
                result = path.startsWith(m_fileSeparator);
        }

        return result;
    }

    /**
     * Creates a new message dialog for each error, sized to fit, and keeps it in pathErrDlg.
     */
    public void showPathErrDlg(String err) {
        
        pathErrDlg = new AttentionDialog(Util.getFrame(this),
               err, LocalizedConstants.LAB_MSGBOX);
        AttentionDialog.resizeDialog(pathErrDlg);
        pathErrDlg.setVisible(true);
    }
    

    /**
     * Returns null unless the client is CT_LOTUS_NOTES. Otherwise it returns five or six strings
     * of the form "LOTUS_NOTES <key> <value>". For example, with retain-original, no point in
     * time, a wait of 30 and recovery wait checked, the result is ZapId NO, ZapReplicaID NO,
     * PointInTime 0, WaitTime 30 and RecoveryWait YES.
     */
    public String[] getLotusNotesOptions(){
        String[] lotusOptions = null;
        String   lotusIdentifier = "LOTUS_NOTES";

        if (m_clientType == NBUConstants.CT_LOTUS_NOTES) {

            // The scratch array is sized for the largest case; the used part is copied out at the
            // end.
            String[] floatingLotusOptions = new String[NumLotusOptions];
            int index = 0;

            // Retain sends NO for both ID options. A new database ID sends ZapId YES and
            // ZapReplicaID NO, and a new replica ID sends YES for both.
            if (m_retain_original_DB_ID_RB.isSelected()) { 
                floatingLotusOptions[index++] = new StringBuffer(lotusIdentifier).append(" ZapId NO").toString();
                floatingLotusOptions[index++] = new StringBuffer(lotusIdentifier).append(" ZapReplicaID NO").toString();
            } else {
                floatingLotusOptions[index++] = new StringBuffer(lotusIdentifier).append(" ZapId YES").toString();
                floatingLotusOptions[index++] = new StringBuffer(lotusIdentifier).append(" ZapReplicaID ")
                                                    .append(m_new_Replica_ID_RB.isSelected() ? "YES" : "NO").toString();
            }

            // PointInTime is 0 unless the checkbox is selected; only its selected state is read,
            // not whether it is enabled.
            long epoch = 0; 

            if (m_dbrecover_point_in_timeCB.isSelected()) 
                epoch = m_RecoveryDTS.getUTCTime(); 

            floatingLotusOptions[index++] = new StringBuffer(lotusIdentifier).append(" PointInTime ").append(String.valueOf(epoch)).toString();
            // The spinner limits this to 0 to 3600.
            int delay = m_nsWaitTime.getCurrentValue();
            floatingLotusOptions[index++] = new StringBuffer(lotusIdentifier).append(" WaitTime ").append(String.valueOf(delay)).toString();
            floatingLotusOptions[index++] = new StringBuffer(lotusIdentifier).append(" RecoveryWait ").append(m_dbrecover_wait_CB.isSelected() ? "YES" : "NO").toString();
            // if the user has requested a  partition server & entered a pathname, then include it on the end.
            if (m_specifyPartitionServer_CB.isSelected()) {
                String path = m_partitionServerTF.getText().trim();
                if (path.length() > 0)
                    floatingLotusOptions[index++] = new StringBuffer(lotusIdentifier).append(" NotesIniPath ").append(path).toString();
            }  

            // At least five entries have been written by this point, so the copy is trimmed to
            // five or six.
            if (index > 0) {
                lotusOptions = new String[index];
                System.arraycopy(floatingLotusOptions,0,lotusOptions,0,index);        
            }
        }

        return lotusOptions;
    }
}

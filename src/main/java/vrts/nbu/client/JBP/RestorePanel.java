package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightTextField;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;

/**
 * The RestorePanel shows the backed up directory tree and a file table from which files are
 * marked for restore. Above the table are the browse directory, the kind of backup to restore
 * from, the keyword and the date range; below it the mark, preview and restore buttons.
 * @see          BaseJBPPanel
 */
public class RestorePanel extends BaseJBPPanel
{
    /**
     * Kinds of backup to restore from, in the order of the source choice.
     */
    static final int SOURCE_NORMAL = 0;
    static final int SOURCE_ARCHIVE = 1;
    static final int SOURCE_TIR = 2;
    /**
     * Index 3 is in the source choice only when the dialog allows raw partitions, so
     * setSourceChoice(SOURCE_RAW) is valid only then.
     */
    static final int SOURCE_RAW = 3;

    /**
     * Shared by the find dialogs of this panel to report that nothing was found.
     */
    public AttentionDialog FindErrorDialog = null;

    /**
     * Set to this in the constructor; the inner listeners and the dialog owners reach the panel
     * through it, as in Util.getFrame(myself).
     */
    RestorePanel myself;

    /**
     * One instance serves all six buttons and dispatches on the event source by identity; a source
     * not listed here is ignored.
     */
    class ButtonAction implements ActionListener {
	public void actionPerformed(ActionEvent evt) {
	    Object src = evt.getSource();

	    if (src == m_updateButton) {
		refresh();
	    }
	    else if (src == m_markAllButton) {
		// After every row is marked or unmarked, Restore and Preview follow what the tree now
		// holds marked, not the table alone.
		restoreTable.setSelection(true);
		restoreTree.updateButtons(restoreTree.anySelected());
	    }
	    else if (src == m_unmarkAllButton) {
		restoreTable.setSelection(false);
		restoreTree.updateButtons(restoreTree.anySelected());
	    }
	    else if (src == m_historyButton) {
		showImageList();
	    }
	    else if (src == m_previewButton) {
		previewMedia();
	    }
	    else if (src == m_restoreButton) {
		// The busy flag keeps a second press from opening another restore dialog.
		if (!m_bDoingRestore) {
		    m_bDoingRestore = true;
		    doRestore();
		    m_bDoingRestore = false;
		}
	    }
	}
    }

    /**
     * Pressing Enter in the filter field reapplies the filter to the current table contents;
     * Enter in the directory or keyword field lists the backups again.
     */
    class EnterKeyListener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            if (evt.getSource() == m_filterTF)
                restoreTable.reloadTable();
            else
                refresh();
        }
    }

/**
 * Constructs a new RestorePanel.
 * @dialog           the dialog the panel is inside of (OVConfigurationDialog).
 * @propChgSupt      the support for broadcasting property change events.
 */
public RestorePanel(OVConfigurationDialog dialog, PropertyChangeSupport propChgSupt)
{
    super(dialog);
    myself = this;
    this.propChgSupt = propChgSupt;
    setLayout(new GridBagLayout());

    try
    {
        splitterPane = CommonSplitterPane.getInstance(0, false);
    }
    catch (Exception e)
    {
        splitterPane = null;
    }
    // Without a splitter pane the constructor stops here, leaving the panel empty and every later
    // component null.
    if (splitterPane == null) return;

    GridBagConstraints c;

    //////// top panel: browse directory, source, keyword, dates and filter
    topPanel = new CommonPanel();
    topPanel.setLayout(new GridBagLayout());

    m_directoryLB = new CommonLabel(LAB_DIRECT);
    addTop(m_directoryLB, 0, 0, 1, GridBagConstraints.NONE);
    // The browse directory starts at the restore home, the same value resetPanel puts back.
    m_directoryTF = new LightTextField(dialog.getRestoreHome());
    addTop(m_directoryTF, 0, 1, 2, GridBagConstraints.HORIZONTAL);

    m_updateButton = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_Gs_Refresh, UPDATE);
    m_updateButton.setAlignment(CommonImageButton.HORIZONTAL);
    m_updateButton.setBorder(5,5,5,10);
    m_updateButton.setToolTipText(TT_Update_Contents);
    addTop(m_updateButton, 2, 1, 1, GridBagConstraints.NONE);

    // Items are added in SOURCE_* order, so the selected index is the source constant.
    m_sourceChoice = new JComboBox();
    m_sourceChoice.addItem(LAB_NORMAL_BACKUP);
    m_sourceChoice.addItem(LAB_ARCHIVE);
    m_sourceChoice.addItem(LAB_TIR);
    // Raw partitions are offered only to users allowed to restore them.
    if (dialog.getRawPartitions())
        m_sourceChoice.addItem(LAB_RAW_PART);
    addTop(m_sourceChoice, 0, 2, 1, GridBagConstraints.NONE);

    m_keywordLB = new CommonLabel(LAB_RESTORE_KEY);
    addTop(m_keywordLB, 0, 3, 3, GridBagConstraints.NONE);
    m_keywordTF = new LightTextField("");
    addTop(m_keywordTF, 0, 4, 2, GridBagConstraints.HORIZONTAL);

    // Most recent is the default view, matching the table's initial m_bMostRecent of true.
    m_mostRecentRB = new JRadioButton(LAB_MOST1, true);
    m_allBetweenRB = new JRadioButton(LAB_ALL1, false);
    ButtonGroup group = new ButtonGroup();
    group.add(m_mostRecentRB);
    group.add(m_allBetweenRB);
    addTop(m_mostRecentRB, 0, 5, 3, GridBagConstraints.NONE);
    addTop(m_allBetweenRB, 0, 6, 3, GridBagConstraints.NONE);

    CommonPanel datePanel = new CommonPanel();
    datePanel.setLayout(new GridBagLayout());
    // Date(0) is the epoch, so until a likely start date is found the range starts there.
    m_startDTS = new DateTimeSpinner(new Date(0), true);
    // The end is 23:59:59.000 of today in the local time zone, so every backup made today is
    // inside the range.
    m_endDTS = new DateTimeSpinner(endOfToday(), true);
    c = new GridBagConstraints();
    c.gridx = 0; c.anchor = c.WEST; c.insets = new Insets(0, 20, 0, 5);
    datePanel.add(m_startDTS, c);
    c = new GridBagConstraints();
    c.gridx = 1; c.anchor = c.WEST; c.insets = new Insets(0, 0, 0, 5);
    datePanel.add(new CommonLabel(LAB_AND), c);
    c = new GridBagConstraints();
    c.gridx = 2; c.anchor = c.WEST;
    datePanel.add(m_endDTS, c);
    m_historyButton = new CommonImageButton(URL_GF_IMAGE_LIST, LAB_IMAGE_TABLE_TITLE);
    // Hidden until setShowCalendar(false) offers the backup history instead of the calendar.
    m_historyButton.setVisible(false);
    c = new GridBagConstraints();
    c.gridx = 3; c.anchor = c.WEST; c.insets = new Insets(0, 5, 0, 0);
    datePanel.add(m_historyButton, c);
    addTop(datePanel, 0, 7, 3, GridBagConstraints.NONE);

    m_filterLB = new CommonLabel(LAB_FILTER);
    addTop(m_filterLB, 0, 8, 1, GridBagConstraints.NONE);
    // "*" matches every name, and RestoreTable.reloadTable treats it as no filter at all.
    m_filterTF = new LightTextField("*");
    addTop(m_filterTF, 0, 9, 2, GridBagConstraints.HORIZONTAL);

    // The splitter is the panel's only child; weights of 1 and fill BOTH give it all of the
    // panel's space.
    c = new GridBagConstraints();
    c.gridx=0;
    c.gridy=1;
    c.weightx=1;
    c.weighty=1;
    c.anchor=c.NORTHWEST;
    c.fill=c.BOTH;
    c.insets = new Insets(5,5,5,5);
    ((GridBagLayout)this.getLayout()).setConstraints(splitterPane.getPane(), c);
    add(splitterPane.getPane());

    // The tree and table must know each other and this panel before anything is listed.
    restoreTree = new RestoreTree(dialog.getRootDirectory(""), dialog, dialog.getRestoreHome());
    restoreTable = new RestoreTable(this, OVConfigurationDialog.getFileSeparator());
    restoreTree.setTable(restoreTable);
    restoreTree.setRestorePanel(this);
    restoreTable.setTree(restoreTree);
    restoreTable.setTextField(m_filterTF);

    //////// bottom panel: mark, unmark, preview and restore
    bottomPanel = new CommonPanel();
    bottomPanel.setLayout(new GridBagLayout());
    m_markAllButton = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_GF_MARK, MARKALL);
    m_markAllButton.setAlignment(CommonImageButton.HORIZONTAL);
    m_markAllButton.setBorder(5,5,5,10);
    addBottom(m_markAllButton, 0, 0);
    m_unmarkAllButton = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_GF_UNMARK, UNMARKALL);
    m_unmarkAllButton.setAlignment(CommonImageButton.HORIZONTAL);
    m_unmarkAllButton.setBorder(5,5,5,10);
    addBottom(m_unmarkAllButton, 1, 0);
    // The table enables and disables these buttons itself.
    restoreTable.setButtons(m_markAllButton, m_unmarkAllButton);
    // Disabled until a listing is loaded; reloadTable enables them when rows exist.
    m_markAllButton.setEnabled(false);
    m_unmarkAllButton.setEnabled(false);
    CommonPanel spacerPanel = new CommonPanel();
    // The spacer is the only bottom cell with weight (10), so it takes all spare width and pushes
    // Preview and Restore to the right.
    addBottom(spacerPanel, 2, 10);
    m_previewButton = new CommonImageButton(LAB_PREVIEW);
    addBottom(m_previewButton, 3, 0);
    m_restoreButton = new CommonImageButton(LAB_RESTORE);
    addBottom(m_restoreButton, 4, 0);
    // The tree decides when Restore and Preview may be pressed; nothing is marked yet.
    restoreTree.setRestoreButton(m_restoreButton);
    restoreTree.setPreviewButton(m_previewButton);
    restoreTree.updateButtons(false);

    Container rightPane = new CommonPanel();
    rightPane.setLayout(new BorderLayout(0,0));
    rightPane.add(topPanel, BorderLayout.NORTH);
    rightPane.add(restoreTable, BorderLayout.CENTER);
    rightPane.add(bottomPanel, BorderLayout.SOUTH);

    splitterPane.setLeftComponent(restoreTree);
    splitterPane.setRightComponent(rightPane);

    ButtonAction buttonAction = new ButtonAction();
    m_updateButton.addActionListener(buttonAction);
    m_markAllButton.addActionListener(buttonAction);
    m_unmarkAllButton.addActionListener(buttonAction);
    m_historyButton.addActionListener(buttonAction);
    m_previewButton.addActionListener(buttonAction);
    m_restoreButton.addActionListener(buttonAction);

    EnterKeyListener enterKey = new EnterKeyListener();
    m_filterTF.addActionListener(enterKey);
    m_directoryTF.addActionListener(enterKey);
    m_keywordTF.addActionListener(enterKey);

    // Archives are listed with their own wording of the date range.
    m_sourceChoice.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            // This runs on both the deselection and the selection event; it reads the current
            // index, so running twice gives the same result.
            boolean archive = m_sourceChoice.getSelectedIndex() == SOURCE_ARCHIVE;
            m_mostRecentRB.setText(archive ? LAB_MOST2 : LAB_MOST1);
            m_allBetweenRB.setText(archive ? LAB_ALL2 : LAB_ALL1);
            // A true image restore lists every version of a directory, so there is no "most
            // recent" view.
            boolean tir = m_sourceChoice.getSelectedIndex() == SOURCE_TIR;
            if (tir)
                m_allBetweenRB.setSelected(true);
            // Leaving true image restore enables Most recent again but keeps All between selected.
            m_mostRecentRB.setEnabled(!tir);
        }
    });
}

/**
 * Only horizontally filled cells get weight 1, so the text fields take all spare width while
 * labels and buttons keep their size. Every cell has a right inset of 10.
 */
private void addTop(java.awt.Component comp, int x, int y, int width, int fill)
{
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = x;
    c.gridy = y;
    c.gridwidth = width;
    c.weightx = (fill == GridBagConstraints.HORIZONTAL) ? 1 : 0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = fill;
    c.insets = new Insets(0,0,0,10);
    ((GridBagLayout)topPanel.getLayout()).setConstraints(comp, c);
    topPanel.add(comp);
}

/**
 * A weight above 0 also turns on horizontal fill. Cells from x = 3 on, Preview and Restore, get a
 * right inset of 5.
 */
private void addBottom(java.awt.Component comp, int x, int weight)
{
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = x;
    c.gridy = 0;
    c.weightx = weight;
    c.anchor = GridBagConstraints.WEST;
    c.fill = (weight > 0) ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
    c.insets = new Insets(0,0,0,(x > 2) ? 5 : 0);
    ((GridBagLayout)bottomPanel.getLayout()).setConstraints(comp, c);
    bottomPanel.add(comp);
}

private static Date endOfToday()
{
    // Calendar.getInstance uses the default time zone, so the result is today at 23:59:59.000
    // local time.
    java.util.Calendar cal = java.util.Calendar.getInstance();
    cal.set(java.util.Calendar.HOUR_OF_DAY, 23);
    cal.set(java.util.Calendar.MINUTE, 59);
    cal.set(java.util.Calendar.SECOND, 59);
    cal.set(java.util.Calendar.MILLISECOND, 0);
    return cal.getTime();
}

private boolean m_bDoingRestore = false;
/**
 * Read by refresh; false puts the tree in true image mode even for other sources.
 */
private boolean m_bTreeSelection = true;
/**
 * Set once a start date came from the server or the backup history, so refresh stops asking for
 * the likely date; resetPanel clears it.
 */
private boolean m_bStartDateSet = false;
RestoreDialog restoreDlg;
FindFilesDlg findDlg;
ImageListDlg imageListDlg;
MediaRequiredDlg mediaDlg;
AttentionDialog msgDlg;

RestoreTree restoreTree;
RestoreTable restoreTable;
CommonSplitterPane splitterPane;
CommonPanel topPanel;
CommonPanel bottomPanel;
CommonLabel m_directoryLB;
LightTextField m_directoryTF;
CommonLabel m_keywordLB;
LightTextField m_keywordTF;
CommonLabel m_filterLB;
LightTextField m_filterTF;
JComboBox m_sourceChoice;
JRadioButton m_mostRecentRB;
JRadioButton m_allBetweenRB;
DateTimeSpinner m_startDTS;
DateTimeSpinner m_endDTS;
CommonImageButton m_updateButton;
CommonImageButton m_historyButton;
CommonImageButton m_markAllButton;
CommonImageButton m_unmarkAllButton;
CommonImageButton m_previewButton;
CommonImageButton m_restoreButton;

/**
 * Lists the backups of the browse directory again, from the chosen source, keyword and dates.
 */
public void refresh()
{
    // If the server gave no likely date, the flag stays false and the next refresh asks again.
    if (!m_bStartDateSet)
        setLikelyStartDate();

    // The directory always ends in the separator: with "/", "/home/u" becomes "/home/u/" and an
    // empty field becomes "/".
    String dir = m_directoryTF.getText().trim();
    String sep = OVConfigurationDialog.getFileSeparator();
    if (dir.length() == 0)
        dir = sep;
    if (!dir.endsWith(sep))
        dir += sep;

    boolean tir = getSourceChoice() == SOURCE_TIR;
    // Both views are cleared and their modes set before doUpdate, so the new listing never mixes
    // with the old one or runs under the old modes.
    restoreTree.clearTree();
    restoreTable.clearTable();
    // The tree goes into true image mode also when tree selection is off; the table does so only
    // for the true image source.
    restoreTree.setDoingTIR(tir || !m_bTreeSelection);
    restoreTable.setDoingTIR(tir);
    restoreTable.setMostRecent(getMostRecent());
    restoreTree.doUpdate(dir, getRestoreListCommand(dir, false), true);
}

/**
 * The start date of a first listing is the date the server thinks likely, normally that of the
 * last full backup; without one, every backup up to today is listed.
 */
private void setLikelyStartDate()
{
    // A null or empty command skips the server call and leaves m_bStartDateSet false.
    String cmd = config.getImageListCommand(false, false, null, true);
    if (cmd == null || cmd.length() == 0)
        return;
    try
    {
        ServerRequestPacket srp = config.getServer().execCommand(cmd, true);
        // Only a zero status with at least one line counts; anything else keeps the current start
        // date.
        if (srp.statusCode == 0 && srp.dataFromServer != null && srp.dataFromServer.length > 0)
        {
            // The first line is seconds since the epoch: 1000000000 becomes Date(1000000000000).
            long secs = Long.parseLong(srp.dataFromServer[0].trim());
            m_startDTS.setDate(new Date(secs * 1000));
            m_bStartDateSet = true;
        }
    }
    catch (ServerException e)
    {
        // Server and number errors are only logged, so the listing still runs with the current
        // start date.
        Debug.println("RestorePanel: likely date: " + e);
    }
    catch (NumberFormatException e)
    {
        Debug.println("RestorePanel: likely date: " + e);
    }
}

/**
 * The list command for one directory of the tree, from the panel's source, keyword and dates.
 */
public String getRestoreListCommand(String dir, boolean dirsOnly)
{
    // Depth 0 and info 0: one level below dir, no search in other directories, case not ignored.
    return getRestoreListCommand(dir, 0, 0, dirsOnly);
}

/**
 * The list command for a directory or a name to find.
 * @depth     how deep to list below dir, 0 for one level
 * @info      1 to match the name in any directory, plus 2 to ignore case
 */
public String getRestoreListCommand(String dir, int depth, int info, boolean dirsOnly)
{
    // The keyword is trimmed and passed as an empty string when blank, while showImageList passes
    // null.
    int source = getSourceChoice();
    return config.getRestoreListCommand(dir, depth, getStartDate(), getEndDate(), info,
            source == SOURCE_ARCHIVE, dirsOnly, m_keywordTF.getText().trim(), getMode());
}

/**
 * The restore mode the commands take for the chosen source: 3 true image, 4 raw partition.
 */
int getMode()
{
    // Normal and archive both give 0; archive is told apart by its own flag in the list and
    // restore commands.
    switch (getSourceChoice())
    {
        case SOURCE_TIR:
            return 3;
        case SOURCE_RAW:
            return 4;
        default:
            return 0;
    }
}

int getSourceChoice()
{
    return m_sourceChoice.getSelectedIndex();
}

public void setSourceChoice(int index)
{
    // JComboBox fires the item listener, so labels and radio buttons follow; an index past the
    // last item throws IllegalArgumentException.
    m_sourceChoice.setSelectedIndex(index);
}

public void enableSourceChoice(boolean enable)
{
    m_sourceChoice.setEnabled(enable);
}

public void setDirectory(String dir)
{
    m_directoryTF.setText(dir);
}

public void enableDirectory(boolean enable)
{
    // Editable is switched along with enabled, so the field cannot be typed into while disabled.
    m_directoryTF.setEnabled(enable);
    m_directoryTF.setEditable(enable);
}

/**
 * Whether the nodes of the tree may be marked; takes effect with the next listing.
 */
public void enableTreeSelection(boolean enable)
{
    m_bTreeSelection = enable;
}

public Date getStartDate()
{
    return m_startDTS.getDate();
}

public Date getEndDate()
{
    return m_endDTS.getDate();
}

/**
 * True when only the most recent version of each file is shown.
 */
public boolean getMostRecent()
{
    return m_mostRecentRB.isSelected();
}

/**
 * Chooses between the calendar and the backup history for setting the date range.
 */
public void setShowCalendar(boolean show)
{
    // validate lays the top panel out again after the button's visibility changed.
    m_historyButton.setVisible(!show);
    topPanel.validate();
}

/**
 * Lets the user pick the date range from the list of backups.
 */
void showImageList()
{
    // The dialog is made once and reused; its values are set again on every opening.
    if (imageListDlg == null)
        imageListDlg = new ImageListDlg(Util.getFrame(myself), config);
    // A blank keyword goes to the dialog as null.
    imageListDlg.setValues(getSourceChoice() == SOURCE_ARCHIVE, getSourceChoice() == SOURCE_TIR,
            m_keywordTF.getText().trim().length() > 0 ? m_keywordTF.getText().trim() : null);
    imageListDlg.setStartDate(getStartDate());
    imageListDlg.setEndDate(getEndDate());
    imageListDlg.setVisible(true);
    // Only OK applies the range. All between is selected because the range is explicit, and the
    // flag keeps refresh from replacing the start date with the likely one.
    if (imageListDlg.getReturn() == ImageListDlg.OK)
    {
        m_startDTS.setDate(imageListDlg.getStartDate());
        m_endDTS.setDate(imageListDlg.getEndDate());
        m_allBetweenRB.setSelected(true);
        m_bStartDateSet = true;
        refresh();
    }
}

/**
 * Finds backed up files by name and marks the ones chosen in the find dialog.
 */
public void findFiles()
{
    // Reused across searches; the mode, marked objects and tables are set again before each
    // showing.
    if (findDlg == null)
        findDlg = new FindFilesDlg(Util.getFrame(myself), true, config, this);
    findDlg.m_bDoingTIR = getSourceChoice() == SOURCE_TIR;
    findDlg.m_alreadySelected = restoreTree.getSelectedObjects();
    findDlg.clearHashTables();
    findDlg.setVisible(true);
    // Only a return of 0 applies the result; any other value leaves the marks as they were.
    if (findDlg.getReturn() == 0)
    {
        // getUnselectedFiles is valid only after getSelectedFiles.
        RestoreInfoObject[] selected = findDlg.getSelectedFiles(getMostRecent());
        RestoreInfoObject[] unselected = findDlg.getUnselectedFiles();
        if (selected != null && selected.length > 0)
            restoreTree.addFiles(selected);
        if (unselected != null && unselected.length > 0)
            restoreTree.unselectFiles(unselected);
        // The table is reloaded so the new marks show, then Restore and Preview follow the tree.
        restoreTable.reloadTable();
        restoreTree.updateButtons(restoreTree.anySelected());
    }
}

/**
 * Starts a restore of the marked files with the options of the restore dialog.
 */
void doRestore()
{
    Vector files = restoreTree.getSelectedObjects();
    // With nothing marked the press does nothing.
    if (files == null || files.size() == 0)
        return;

    int clientType = config.getTypeOfClient();
    boolean tir = getSourceChoice() == SOURCE_TIR;
    // The third argument is computed from the client type at first creation only; later calls
    // reuse that dialog.
    if (restoreDlg == null)
        restoreDlg = new RestoreDialog(Util.getFrame(myself), true,
                clientType == NBUConstants.CT_WINDOWS_NT || clientType == NBUConstants.CT_EXCHANGE || (clientType == NBUConstants.CT_LOTUS_NOTES && config.getPC()));
    restoreDlg.setFileSeparator(OVConfigurationDialog.getFileSeparator());
    restoreDlg.setClientAndBackupType(clientType, getMode());
    restoreDlg.setDoingTIR(tir);
    // True image restore starts from the tree's preview start date, in seconds.
    if (tir)
        restoreDlg.setTIRStartDate(restoreTree.getPreviewStartDate().getTime() / 1000);
    restoreDlg.loadTable(files);
    restoreDlg.setVisible(true);
    // Any result other than STARTRESTORE cancels before any file is written to the server.
    if (restoreDlg.getResult() != RestoreDialog.STARTRESTORE)
        return;

    String cmd = buildRestoreCommand(files, "restore", restoreDlg);
    // buildRestoreCommand has already shown the error.
    if (cmd == null)
        return;
    try
    {
        ServerRequestPacket srp = config.getServer().execCommand(cmd, false);
        if (srp.statusCode != 0)
        {
            showMessage(srp.errorMessage);
            return;
        }
    }
    catch (ServerException e)
    {
        showMessage(e.getMessage());
        return;
    }
    // The operation dialog is shown only when the server accepted the command.
    showOpInitDlg(LAB_RESTORE);
}

/**
 * Writes the list of files (and the renames) to the user's task folder on the server and builds
 * the restore command that reads them. Returns null when a file cannot be written.
 */
String buildRestoreCommand(Vector files, String task, RestoreDialog dlg)
{
    // For example tmp + "restore_1700000000000"; the millisecond suffix gives each run its own
    // file name unless two start in the same millisecond.
    String name = config.getTmp() + task + "_" + System.currentTimeMillis();
    String[] lines = getRestoreLines(files, dlg.getLotusNotesOptions());
    // Stays empty when the dialog has no alternate paths, so no rename file goes into the command.
    String renameFile = "";
    AltPaths[] alt = dlg.getAltPaths();
    ServerRequest server = config.getServer();
    try
    {
        // The list file is written before the rename file; any write error ends with null and no
        // command.
        server.writeFile(name, lines);
        if (alt != null && alt.length > 0)
        {
            renameFile = name + ".rename";
            server.writeFile(renameFile, getRenameLines(alt));
        }
    }
    catch (ServerException e)
    {
        showMessage(e.getMessage());
        return null;
    }

    Long start, end;
    // True image restore takes the tree's preview range instead of the spinners. Both ends are
    // seconds: Date(0) gives 0.
    if (getSourceChoice() == SOURCE_TIR)
    {
        start = new Long(restoreTree.getPreviewStartDate().getTime() / 1000);
        end = new Long(restoreTree.getPreviewEndDate().getTime() / 1000);
    }
    else
    {
        start = new Long(getStartDate().getTime() / 1000);
        end = new Long(getEndDate().getTime() / 1000);
    }
    return config.getRestoreCommand(name, start, end, renameFile,
            getSourceChoice() == SOURCE_ARCHIVE, dlg.getOverwriteState(), config.getServerName(),
            getMode(), dlg.getHardLinkState(), dlg.getSoftLinkState(),
            getSourceChoice() == SOURCE_RAW);
}

/**
 * One line per marked file or directory, its full path (directories end in the separator),
 * followed by the client options of the restore dialog.
 */
static String[] getRestoreLines(Vector files, String[] options)
{
    // Files first, then options: 3 files and 2 options give 5 lines, the options at indexes 3 and
    // 4.
    int n = files.size() + (options == null ? 0 : options.length);
    String[] lines = new String[n];
    int i = 0;
    for (; i < files.size(); i++)
    {
        // Every element must be a RestoreInfoObject, or the cast throws ClassCastException.
        RestoreInfoObject rio = (RestoreInfoObject) files.elementAt(i);
        // A DirectoryDateObject uses m_path as is; other objects give their full path.
        String path = (rio instanceof DirectoryDateObject) ? rio.m_path : rio.getFullPath();
        // The directory suffix is "/" whatever the client's file separator is.
        if (rio instanceof RestoreDirectoryObject && !path.endsWith("/"))
            path += "/";
        lines[i] = path;
    }
    for (int j = 0; options != null && j < options.length; j++)
        lines[i++] = options[j];
    return lines;
}

/**
 * The rename file: one "change <from> to <to>" line per alternate path.
 */
static String[] getRenameLines(AltPaths[] alt)
{
    String[] lines = new String[alt.length];
    // From /a to /b gives "change /a to /b"; the paths go in unquoted.
    for (int i = 0; i < alt.length; i++)
        lines[i] = "change " + alt[i].m_restoreFrom + " to " + alt[i].m_restoreTo;
    return lines;
}

/**
 * Shows the media the marked files would be read from, by a preview run of the restore.
 */
void previewMedia()
{
    Vector files = restoreTree.getSelectedObjects();
    if (files == null || files.size() == 0)
        return;
    // Preview shares the restore dialog without showing it, so the options last chosen there
    // (overwrite, links, alternate paths) shape the preview command.
    if (restoreDlg == null)
    {
        int clientType = config.getTypeOfClient();
        restoreDlg = new RestoreDialog(Util.getFrame(myself), true,
                clientType == NBUConstants.CT_WINDOWS_NT || clientType == NBUConstants.CT_EXCHANGE || (clientType == NBUConstants.CT_LOTUS_NOTES && config.getPC()));
    }
    restoreDlg.setClientAndBackupType(config.getTypeOfClient(), getMode());
    restoreDlg.loadTable(files);
    String cmd = buildRestoreCommand(files, "preview", restoreDlg);
    // null means a write failed and was already reported.
    if (cmd == null || cmd.length() == 0)
        return;
    cmd = getPreviewCommand(cmd);
    try
    {
        ServerRequestPacket srp = config.getServer().execCommand(cmd, true);
        if (srp.statusCode != 0)
        {
            showMessage(srp.errorMessage);
            return;
        }
        if (mediaDlg == null)
            mediaDlg = new MediaRequiredDlg(Util.getFrame(myself), true);
        mediaDlg.clearTable();
        // Each non-blank output line, trimmed, is one media ID.
        for (int i = 0; srp.dataFromServer != null && i < srp.dataFromServer.length; i++)
        {
            String id = srp.dataFromServer[i].trim();
            if (id.length() > 0)
                mediaDlg.addMediaID(id);
        }
        // With no IDs a message is shown instead of an empty table.
        if (mediaDlg.getRowCount() == 0)
            showMessage(LAB_NO_MEDIA_REQ);
        else
            mediaDlg.setVisible(true);
    }
    catch (ServerException e)
    {
        showMessage(e.getMessage());
    }
}

/**
 * The restore command with -p after the program name, so that it only lists the media needed.
 */
static String getPreviewCommand(String restoreCmd)
{
    // The program name ends at the closing quote when the command starts with a quote, else at the
    // first space: "prog -a" gives "prog -p -a".
    int end = restoreCmd.startsWith("\"") ? restoreCmd.indexOf('"', 1) + 1 : restoreCmd.indexOf(' ');
    // No space, or an unclosed quote (end becomes 0), puts -p at the end: "prog" gives "prog -p".
    if (end <= 0)
        return restoreCmd + " -p";
    return restoreCmd.substring(0, end) + " -p" + restoreCmd.substring(end);
}

private void showMessage(String msg)
{
    // A null or blank message shows ERR_UNEXP instead.
    if (msg == null || msg.trim().length() == 0)
        msg = ERR_UNEXP;
    Frame frame = Util.getFrame(myself);
    // The dialog is made once with the frame found then; later calls only change its text.
    if (msgDlg == null)
        msgDlg = new AttentionDialog(frame, msg, LAB_MSGBOX, true);
    else
        msgDlg.setText(msg);
    msgDlg.setVisible(true);
}

public int getDividerLocation()
{
    return splitterPane.getDividerLocation();
}

public void setDividerLocation(int location)
{
    splitterPane.setDividerLocation(location);
}

/**
 * Clears the tree and table and puts the browse directory back to the restore home.
 */
public void resetPanel()
{
    restoreTree.clearTree();
    restoreTable.clearTable();
    m_filterTF.setText("*");
    m_directoryTF.setText(config.getRestoreHome());
    // The next refresh asks the server for a likely start date again; the spinners keep their
    // dates.
    m_bStartDateSet = false;
    restoreTree.updateButtons(false);
}

/**
 * Lists the backups again after the server or client changed, if this panel is showing.
 */
public void refreshPanel(boolean current)
{
    if (current)
        refresh();
}

public void refreshDateColumns()
{
    restoreTable.refreshDateColumns();
}

public void informDateRenderer()
{
    restoreTable.informDateRenderer();
}
}

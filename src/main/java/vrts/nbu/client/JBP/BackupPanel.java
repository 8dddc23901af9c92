package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.LightTextField;
import vrts.common.utilities.MultiLineAttentionDlg;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;

/**
 * The BackupPanel shows a directory tree and a file table from which files
 * are marked for backup.
 * @see          BaseJBPPanel
 */
public class BackupPanel extends BaseJBPPanel
{
	BackupPanel myself;

    class ButtonAction implements ActionListener {
	public void actionPerformed(ActionEvent evt) {
	    java.lang.Object src = evt.getSource();

	    // The busy flag keeps a second Update press from starting another tree update while one is
	    // still running on this thread.
	    if (src == m_updateButton) {
		if (!m_bDoingUpdate) {
		    m_bDoingUpdate = true;
		    directoryTree.doUpdate();
		    m_bDoingUpdate = false;
		}
	    }
	    else if (src == m_markAllButton) {
		fileTable.setSelection(true);
	    }
	    else if (src == m_unmarkAllButton) {
		fileTable.setSelection(false);
	    }
	    else if (src == m_backupButton) {
		// The busy flag keeps a second Backup press from opening another round of dialogs while
		// doBackup is still running.
		if (!m_bDoingBackup) {
		    m_bDoingBackup = true;
		    doBackup();
		    m_bDoingBackup = false;
		}
	    }

	}
    }

    /**
     * Pressing Enter in the filter field reapplies the filter to the current table contents; the
     * flag skips a reload that would start while one is running.
     */
    class EnterKeyListener implements ActionListener
    {
        boolean doingSomething = false;

        public void actionPerformed(ActionEvent evt)
        {
            if (!doingSomething)
            {
                doingSomething = true;
                fileTable.reloadTable();
                doingSomething = false;
            }
        }
    }


    private boolean 		m_bDoingUpdate = false;
    private boolean		m_bDoingBackup = false;
    BackupDialog backupDlg;

/**
 * Constructs a new BackupPanel.
 * @dialog           the dialog the panel is inside of (OVConfigurationDialog).
 * @propChgSupt      the support for broadcasting property change events.
 */
public BackupPanel(OVConfigurationDialog dialog, PropertyChangeSupport propChgSupt)
{
    super(dialog);
    // Kept so inner listeners can find the owning frame for the dialogs they open.
    myself = this;
    this.propChgSupt = propChgSupt;
    setLayout(new GridBagLayout());

    // If no splitter pane can be made, the constructor returns with no children, and
    // directoryTree, fileTable and the buttons stay null, so later calls on them would fail.
    try
    {
        splitterPane = CommonSplitterPane.getInstance(0, false);
    }
    catch (Exception e)
    {
        splitterPane = null;
    }

    // The splitterPane has the tree in the left half and the table in the right half.
    // Above the table are the filter widgets.
    // Below the table are the mark, unmark and backup buttons.

    if (splitterPane == null) return;

    GridBagConstraints c;

    //////// top panel stuff
    topPanel = new CommonPanel();
    GridBagLayout grid1 = new GridBagLayout();
    topPanel.setLayout(grid1);
    m_filterLB = new CommonLabel(LocalizedConstants.LAB_FILTER);
    c = new GridBagConstraints();
    c.gridx=0;
    c.gridy=0;
    c.weightx=1;
    c.anchor=c.WEST;
    c.fill=c.NONE;
    c.insets = new Insets(0,0,0,0);
    ((GridBagLayout)topPanel.getLayout()).setConstraints(m_filterLB, c);
    topPanel.add(m_filterLB);
    // "*" matches every name, and BackupTable.reloadTable treats it as no filter at all.
    m_filterTF = new LightTextField("*");
    c = new GridBagConstraints();
    c.gridx=0;
    c.gridy=1;
    c.weightx=1;
    c.anchor=c.WEST;
    c.fill=c.HORIZONTAL;
    c.insets = new Insets(0,0,0,10);
    ((GridBagLayout)topPanel.getLayout()).setConstraints(m_filterTF, c);
    topPanel.add(m_filterTF);

    m_updateButton = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_Gs_Refresh, LocalizedConstants.UPDATE);
    m_updateButton.setAlignment(CommonImageButton.HORIZONTAL);
    m_updateButton.setBorder(5,5,5,10);
    m_updateButton.setToolTipText(LocalizedConstants.TT_Update_Contents);
    c = new GridBagConstraints();
    c.gridx=1;
    c.gridy=1;
    c.anchor=c.SOUTHWEST;
    c.fill=c.NONE;
    c.insets = new Insets(0,0,0,0);
    ((GridBagLayout)topPanel.getLayout()).setConstraints(m_updateButton, c);
    topPanel.add(m_updateButton);

    // This row is the only child of the panel, with weight in both directions so the splitter
    // takes all spare space.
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

    // The tree and table must know each other before initTree runs, because the tree fills the
    // table as its nodes are selected.
    directoryTree = new BackupTree(dialog.getRootDirectory(""), dialog.getCurrentDirectory(), dialog, OVConfigurationDialog.getFileSeparator());
    fileTable = new BackupTable();
    directoryTree.setTable(fileTable);
    fileTable.setTree(directoryTree);
    fileTable.setFilterTF(m_filterTF);

    //////// bottom panel stuff
    bottomPanel = new CommonPanel();
    GridBagLayout grid2 = new GridBagLayout();
    bottomPanel.setLayout(grid2);
    m_markAllButton = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_GF_MARK, LocalizedConstants.MARKALL);
    m_markAllButton.setAlignment(CommonImageButton.HORIZONTAL);
    m_markAllButton.setBorder(5,5,5,10);
    c = new GridBagConstraints();
    c.gridx=0;
    c.gridy=0;
    c.anchor=c.WEST;
    c.fill=c.NONE;
    c.insets = new Insets(0,0,0,0);
    ((GridBagLayout)bottomPanel.getLayout()).setConstraints(m_markAllButton, c);
    bottomPanel.add(m_markAllButton);

    m_unmarkAllButton = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_GF_UNMARK, LocalizedConstants.UNMARKALL);
    m_unmarkAllButton.setAlignment(CommonImageButton.HORIZONTAL);
    m_unmarkAllButton.setBorder(5,5,5,10);
    c = new GridBagConstraints();
    c.gridx=1;
    c.gridy=0;
    c.anchor=c.WEST;
    c.fill=c.NONE;
    c.insets = new Insets(0,0,0,0);
    ((GridBagLayout)bottomPanel.getLayout()).setConstraints(m_unmarkAllButton, c);
    bottomPanel.add(m_unmarkAllButton);
    // The table enables and disables these buttons itself, so they must be set before any
    // loadTable or clearTable call.
    fileTable.setButtons(m_markAllButton, m_unmarkAllButton);
    CommonPanel spacerPanel = new CommonPanel();
    c = new GridBagConstraints();
    c.gridx=2;
    c.gridy=0;
    c.weightx=10;
    c.anchor=c.WEST;
    c.fill=c.HORIZONTAL;
    c.insets = new Insets(0,0,0,0);
    ((GridBagLayout)bottomPanel.getLayout()).setConstraints(spacerPanel, c);
    bottomPanel.add(spacerPanel);
    m_backupButton = new CommonImageButton(LocalizedConstants.LAB_BACKUP);
    // The tree decides when Backup may be pressed; it starts disabled until something is marked.
    directoryTree.setBackupButton(m_backupButton);
    m_backupButton.setEnabled(false);
    c = new GridBagConstraints();
    c.gridx=3;
    c.gridy=0;
    c.anchor=c.EAST;
    c.fill=c.NONE;
    c.insets = new Insets(0,0,0,0);
    ((GridBagLayout)bottomPanel.getLayout()).setConstraints(m_backupButton, c);
    bottomPanel.add(m_backupButton);

    //////// right side of splitter stuff
    Container rightPane = new CommonPanel();
    rightPane.setLayout(new BorderLayout(0,0));
    rightPane.add(topPanel, BorderLayout.NORTH);
    rightPane.add(fileTable, BorderLayout.CENTER);
    rightPane.add(bottomPanel, BorderLayout.SOUTH);

    splitterPane.setLeftComponent(directoryTree);
    splitterPane.setRightComponent(rightPane);


    // Runs after both halves are in the splitter and the table has its tree, buttons and filter
    // field.
    directoryTree.initTree();

    ButtonAction buttonAction = new ButtonAction();
    m_updateButton.addActionListener(buttonAction);
    m_backupButton.addActionListener(buttonAction);
    m_markAllButton.addActionListener(buttonAction);
    m_unmarkAllButton.addActionListener(buttonAction);

    EnterKeyListener enterKey = new EnterKeyListener();
    m_filterTF.addActionListener(enterKey);
}


/**
 * Overrides the Component method to shift the components by the insets once.
 */
public void addNotify()
{
    // The size is read before super.addNotify so the insets are added to the size the panel had
    // before it got a peer.
    Dimension d = getSize();
    super.addNotify();
    // Runs only once, so adding the panel to a container again does not shift the children a
    // second time.
    if (fComponentsAdjusted)
        return;
    // Adjust components according to appropriate insets
    Insets insets = getInsets();
    setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
    Component components[] = getComponents();
    for(int i = 0; i < components.length; i++)
    {
        Point p = components[i].getLocation();
        p.translate(insets.left, insets.top);
        components[i].setLocation(p);
    }

    fComponentsAdjusted = true;
}

boolean fComponentsAdjusted = false;
CommonPanel panel4;
BackupTree directoryTree;
CommonPanel panel5;
CommonImageButton m_filesMarkedButton;
CommonPanel topPanel;
CommonLabel m_filterLB;
LightTextField m_filterTF;
CommonPanel panel8;
CommonPanel panel9;
CommonImageButton m_updateButton;
BackupTable fileTable;
CommonPanel bottomPanel;
CommonImageButton m_markAllButton;
CommonImageButton m_unmarkAllButton;
CommonPanel panel7;
CommonPanel panel10;
CommonImageButton m_backupButton;
CommonSplitterPane splitterPane;


/**
 * Makes the panel and all of its components refresh and reflect any changes made.
 */
public void refresh()
{
    // Guarded by the same flag as the Update button, so a refresh during an update is dropped
    // instead of queued.
    if (!m_bDoingUpdate)
    {
        m_bDoingUpdate = true;
        directoryTree.doUpdate();
        m_bDoingUpdate = false;
    }
}

/**
 * Called when the Backup button is pressed. Brings up the BackupDialog once for
 * each kind of selected files.
 */
void doBackup()
{
       // Normal and Lotus Notes files are sent as separate requests, each through its own
       // BackupDialog; the results are merged into one message at the end.
       int iCount = 0;
	   String normal = null;
	   String lotus  = null;
	   int titleNumber = 0;

       // determine whether both normal and Lotus Notes files are selected
       boolean wantsToConvert = directoryTree.multipleTypesSelected();

       // if more than one type was selected in the tree, let the user know the
       // results and see if it is ok to continue
       if (wantsToConvert)
       {
           String[] buttonLabels = new String[2];
           buttonLabels[0] = vrts.LocalizedConstants.BT_OK;
           buttonLabels[1] = vrts.LocalizedConstants.BT_Cancel;

		   String[] selected = directoryTree.getTypesSelected();
		   // Room for a header, one line per selected type, a blank line and the closing question:
		   // two types give 3 + 2 = 5 entries.
		   String[] labels = new String[3 + selected.length];
		   labels[iCount++] = LocalizedConstants.WRN_MULTIPLE_BACKUP_REQUESTS_REQ;
		   String[] params = new String[2];
		   for (int i=0; i<selected.length; i++)
		   {
		       params[0] = String.valueOf(i+1);
		       params[1] = selected[i];
		       labels[i+1] = Util.format(LocalizedConstants.WRN_MULT_REQUEST_FMT, params);
		       iCount++;
		   }
		   labels[iCount++] = " ";
		   labels[iCount] = LocalizedConstants.WRN_CONTINUE_QUESTION;

           MultiLineAttentionDlg attentionDlg =
               new MultiLineAttentionDlg(Util.getFrame(myself), labels, buttonLabels, LocalizedConstants.Multiple_Requests_Required_Title);
           attentionDlg.setVisible(true);

           // Only the first button (OK) continues; Cancel or closing the dialog gives up the whole
           // backup.
           if (attentionDlg.getSelectedButtonIndex() != 0)
               return;
       }

    // Get the files the user has marked for backup
    Vector backupRequests = directoryTree.getSelectedObjects();

    if (backupRequests != null)
    {
        // The title number counts the requests only when both kinds are sent, so the dialogs read
        // 1 and 2; with one kind it stays 0.
        if (wantsToConvert)
            titleNumber++;

        normal = doBackup(backupRequests, true, -1, titleNumber, LocalizedConstants.LAB_NORMAL);
    }

    Vector lotusRequests = directoryTree.getSelectedLotusObjects();

    if (lotusRequests != null)
    {
           if (wantsToConvert)
               titleNumber++;

           // Lotus files may never be archived, and the Lotus Notes client type is passed through as
           // the client attributes of that request; normal files use -1.
           lotus = doBackup(lotusRequests, false, NBUConstants.CT_LOTUS_NOTES, titleNumber, LocalizedConstants.LAB_LOTUS_NOTES);
    }

    // show results
    String strType = null;
    String strMessage = LocalizedConstants.OPERATION_INITIATED;

    // With both requests started the plural message is used, and it names archives only when both
    // requests archived.
    if (normal != null && lotus != null)
    {
        if (normal.equals(lotus) && normal.equals(LocalizedConstants.LAB_ARCHIVE))
            strType = LocalizedConstants.LAB_ARCHIVES;
        else
            strType = LocalizedConstants.LAB_BACKUPS;

        strMessage = LocalizedConstants.OPERATIONS_INITIATED;
    }
    else if (normal != null)
        strType = normal;
    else if (lotus != null)
        strType = lotus;

    // Nothing is shown when every request was cancelled or failed.
    if (strType != null)
        showOpInitDlg(strMessage, strType);
}


/**
 * Shows the dialog for one group of files and starts the backup or archive on the server. Returns
 * LAB_ARCHIVE or LAB_BACKUP when the command reports status 0, and null on cancel, command failure
 * or ServerException.
 */
private String doBackup(Vector selectedFiles, boolean allowArchive, int attributes, int titleNumber, String title)
{
	String executeRc = null;
    Vector backupRequests = selectedFiles;
	// One dialog is built on first use and reused for every later request.
	if (backupDlg == null)
	    backupDlg = new BackupDialog(Util.getFrame(myself), true);
	backupDlg.setTableTitle(titleNumber, title);
	backupDlg.loadTable(backupRequests);
	// Archiving is offered only when both the configuration and the caller allow it.
	backupDlg.setAllowArchive(config.allowArchive() && allowArchive);
	backupDlg.setClientAttributes(attributes);
	backupDlg.setVisible(true);
	if (backupDlg.getResult() == 0)
	{
		String args[] = backupDlg.getSelectedFiles();
	    ServerRequest server = config.getServer();
	    try
	    {
	        // The selected names are written to a file in the user's task folder on the server,
	        // where the progress panel finds the task's progress file.
	        String fileName = config.getTmp() + (backupDlg.getDoingArchive() ? "archive_" : "backup_") + System.currentTimeMillis();
	        server.writeFile(fileName, args);
	        ServerRequestPacket pocommand = server.execCommand(config.getBackupCommand(fileName, backupDlg.getDoingArchive(), backupDlg.getKeyword(), attributes), false);
	        if (pocommand.statusCode != 0)
	            (new AttentionDialog(Util.getFrame(myself), pocommand.errorMessage, LocalizedConstants.LAB_MSGBOX, true)).setVisible(true);
	        if (pocommand.statusCode == 0)
	            executeRc = backupDlg.getDoingArchive() ? LocalizedConstants.LAB_ARCHIVE : LocalizedConstants.LAB_BACKUP;
		} catch(ServerException e) {
		    (new AttentionDialog(Util.getFrame(myself), e.getMessage(), LocalizedConstants.LAB_MSGBOX, true)).setVisible(true);
		}
	}

    return executeRc;
}

public String getFilter() {
    return m_filterTF.getText();
}

/**
 * Get the DividerLocation property for the splitter pane.
 */
public int getDividerLocation()
{
    return splitterPane.getDividerLocation();
}

/**
 * Set the DividerLocation for the splitter pane.
 * @location         the location for the divider.
 */
public void setDividerLocation(int location)
{
    splitterPane.setDividerLocation(location);
}

/**
 * Only calls the superclass.
 */
public Dimension getPreferredSize()
{
    return super.getPreferredSize();
}

/**
 * Clears and resets the tree and table.
 */
public void resetPanel()
{
    directoryTree.clearTree();
    fileTable.clearTable();
    m_filterTF.setText("*");
    m_backupButton.setEnabled(false);
}

/**
 * Reinitializes the directory tree.
 */
public void refreshPanel()
{
    directoryTree.initTree();
}

/**
 * Called when the table's date columns need reformatting.
 */
public void refreshDateColumns()
{
    fileTable.refreshDateColumns();
}
}

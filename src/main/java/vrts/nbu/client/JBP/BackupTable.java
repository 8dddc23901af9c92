package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.StringTokenizer;

import javax.swing.JTextField;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.Util;

/**
 * The BackupTable extends BaseTable and implements DrillDownListener. It is responsible for
 * displaying the contents of a directory: the name image, the name, the size, and the
 * date last modified.
 * @see        BaseTable
 * @see        DrillDownListener
 */

public class BackupTable extends BaseTable implements DrillDownListener
{
private BackupTree backupTree;
private CommonTable table;
private Image emptyDir;
private Image halfDir;
private Image fullDir;
private Image emptyFile;
private Image fullFile;
private BackupFileObject bfoArray[];
private JTextField filterTF;
private CommonImageButton markAllButton;
private CommonImageButton unmarkAllButton;
private String m_strNormalFilter;

/**
 * Sets the column widths once, the first time the table is shown or resized to a nonzero width,
 * and then removes itself.
 */
static class TableComponentAdapter extends ComponentAdapter
{
    private BackupTable backupTable;

    /**
     * Before layout the table width is 0; setting widths then would be lost, so the adapter waits
     * for a real size.
     */
    public void componentResized(ComponentEvent evt)
    {
        Dimension size = backupTable.table.getSize();
        if (size.width > 0)
        componentShown(evt);
    }

    public void componentShown(ComponentEvent evt)
    {
        ((Component)evt.getSource()).removeComponentListener(this);

        Dimension size = backupTable.table.getSize();
        try
        {
            // Same widths as those set in the constructor: name 175, size 60, modified 150.
            backupTable.table.setColumnWidth(0,175);
            backupTable.table.setColumnPreferredWidth(0,175);
            backupTable.table.setColumnWidth(1,60);
            backupTable.table.setColumnPreferredWidth(1,60);
            backupTable.table.setColumnWidth(2,150);
            backupTable.table.setColumnPreferredWidth(2,150);
        }
        catch (InvalidRowColumnException ex)
        {
        }
    }

    TableComponentAdapter(BackupTable table)
    {
        backupTable = table;
        backupTable = table;
    }
}


/**
 * Names ending in these suffixes are shown while the Lotus filter is active; ';' separates the
 * patterns.
 */
private String m_strLotusFilter = "*.nsf;*.ntf;*.box";
private boolean m_bDoingLotus = false;
/**
 * Set by reloadTable when a filter hid a row, so loadTable can tell an empty directory from one
 * the filter emptied.
 */
boolean filteredSomeOut;

/**
 * Creates a new BackupTable.
 */
public BackupTable()
{
    setBackground(Color.white);
    setLayout(new BorderLayout(0,0));

    try
    {
        table = CommonTable.getInstance();

        // Add the column headers
        table.addTableTitleBar(LocalizedConstants.LAB_FILES);
        String s[] = new String[3];
        s[0] = LocalizedConstants.LAB_NAME_C;
        s[1] = LocalizedConstants.LAB_SIZE_C;
        s[2] = LocalizedConstants.LAB_MOD_C;
        table.addColumnsRows(s, 0);
        table.setColumnRenderer(0, imageRenderer);
        table.setColumnRenderer(2, dateRenderer);
        table.addRowClickedListener(this);
        // Automatic resizing is off, so the fixed widths set here and in the adapter are kept.
        table.setAutoResizeOff();

        createPopupMenu().armMouse(table);
        TableComponentAdapter componentAdapter = new TableComponentAdapter(this);
        table.addComponentListener(componentAdapter);
        table.addDrillDownListener(this);
        table.setColumnPreferredWidth(0,175);
        table.setColumnPreferredWidth(1,60);
        table.setColumnPreferredWidth(2,150);

        add("Center", table);
    }
    catch (Exception e)
    {
    }
}

/**
 * Sets the next level of files to display. This is called when the user clicks
 * on a node in the tree.
 * @param bfo         the files of the tree's current node.
 */
public void loadTable(BackupFileObject bfo[])
{
    // The buttons and menu items are disabled first; reloadTable turns them back on when rows
    // remain.
    bfoArray = bfo;
    markAllButton.setEnabled(false);
    unmarkAllButton.setEnabled(false);
    markMI.setEnabled(false);
    unmarkMI.setEnabled(false);
    filteredSomeOut = false;
    reloadTable();
    if (bfo != null && bfo.length > 0)
    {
        // Shows a warning when the directory had files but the filter hid all of them. The dialog
        // is made once and reused, and it is not shown again while it is already visible.
        if (table.getRowCount() == 0 && filteredSomeOut)
        {
            if (filterErrDlg == null)
            {
                filterErrDlg = new AttentionDialog(Util.getFrame(this),
                    LocalizedConstants.ERR_NONE_MATCH_FILTER, LocalizedConstants.LAB_MSGBOX, true);
            }
            else
            {
                if (filterErrDlg.isVisible())
                return;
            }
            filterErrDlg.setVisible(true);
        }
    }
}


/**
 * Deletes all files in the table.
 */
public void clearTable()
{
    table.removeRows();
    bfoArray = null;
    markMI.setEnabled(false);
    unmarkMI.setEnabled(false);
    markAllButton.setEnabled(false);
    unmarkAllButton.setEnabled(false);
}

/**
 * Reloads the table from the current tree node; same as a refresh.
 */
public void reloadTable()
{
    // Do nothing if we have no data to display.
    table.removeRows();
    // The rows are removed first, so a null array leaves an empty table and the mark controls keep
    // their previous state.
    if (bfoArray == null) return;

    String filter = filterTF.getText();
    StringTokenizer st = new StringTokenizer(filter, ";");
    String[] filterarray = null;
    // An empty filter or "*" turns filtering off, so every file is shown.
    boolean doFiltering =  !filter.equals("*") && filter.length() > 0;

    int filtersLength = st.countTokens();

    if (filtersLength > 0)
    {
        filterarray = new String[filtersLength];
        int i=0;
        while(st.hasMoreTokens())
            filterarray[i++] = st.nextToken();
    }

    Object rdata[] = new Object[3];
    for (int i = 0; i < bfoArray.length; i++)
    {
        boolean match = true;
        // Lotus Notes files (type 9) are not filtered while the Lotus filter is in use
        if (doFiltering && !(m_bDoingLotus && bfoArray[i].m_fileType == 9))
        {
            StringPlus sp = new StringPlus(bfoArray[i].m_fileName);

            // A file is kept when any one of the ';'-separated patterns matches: "*.nsf;*.ntf"
            // keeps a.ntf.
            for (int j=0; j < filtersLength; j++)
                if (sp.findString(filterarray[j], true))
                {
                    match = true;
                    break;
                }
                else
                    match = false;
            // Holds only the result of the last filtered file, so one match after a hidden file
            // clears it.
            filteredSomeOut = !match;
        }

        if (match)
        {
            rdata[0] = bfoArray[i];
            rdata[1] = bfoArray[i].m_fileSize;
            rdata[2] = bfoArray[i].m_rawModified;
            table.addRowLast(rdata, bfoArray[i], true);
        }
    }

    markAllButton.setEnabled(table.getRowCount() > 0);
    unmarkAllButton.setEnabled(table.getRowCount() > 0);
    markMI.setEnabled(table.getRowCount() > 0);
    unmarkMI.setEnabled(table.getRowCount() > 0);
}

/**
 * Called when the table's date need to be refreshed, after the date format
 * has changed.
 */
public void refreshDateColumns()
{
    table.refreshColumn(2);
}


/**
 * Marks (state 2) or unmarks (state 0) every shown row, then sets the tree node from the combined
 * state of all files of the directory, hidden ones included.
 */
public void setSelection(boolean state)
{
    int s = 0;

    if (state)
    s = 2;

    for (int i=0; i<table.getRowCount(); i++)
    {
        try
        {
            BackupFileObject bfo = (BackupFileObject)table.getRowObject(i);
            bfo.m_selectionState = s;
        }
        catch (vrts.common.utilities.InvalidRowColumnException e)
        {
        }
	}

	table.refreshColumn(0);
	int cum = backupTree.getCumulativeState(bfoArray);
	backupTree.setNodeSelection(cum);
}

/**
 * Sets the text field holding the filter.
 */
public void setFilterTF(JTextField filterTF)
{
    this.filterTF = filterTF;
}

/**
 * The user's filter is saved only once, so a second call cannot overwrite it with the Lotus
 * filter; resetFilter puts it back.
 */
public void setLotusFilter() {
    if (m_strNormalFilter == null) {
        m_strNormalFilter = filterTF.getText();
        filterTF.setText(m_strLotusFilter);
        m_bDoingLotus = true;
    }
}

public void resetFilter() {
    if (m_strNormalFilter != null) {
        filterTF.setText(m_strNormalFilter);
        m_strNormalFilter = null;
        m_bDoingLotus = false;
    }
}

/**
 * Sets the tree whose nodes reflect the marking of the table's rows.
 */
public void setTree(BackupTree backupTree)
{
    this.backupTree = backupTree;
}

/**
 * Sets the mark and unmark buttons that this table enables or disables.
 */
public void setButtons(CommonImageButton markAllButton, CommonImageButton unmarkAllButton)
{
    this.markAllButton = markAllButton;
    this.unmarkAllButton = unmarkAllButton;
}

void setMarked(int state) {
    changeRowsStates(table.getSelectedRows(), state);
}

public void processRowClickedEvent(RowClickedEvent evt)
{
    int[] rows = table.getSelectedRows();

    markMI.setEnabled(rows.length > 0);
    unmarkMI.setEnabled(rows.length > 0);

    int row = evt.getRow();
    int x = evt.getX();
    int col = evt.getColumn();

    // a click on the mark image of a single row toggles it
    if (rows.length == 1)
    {
        // Only a click within the first 16 pixels of the name column, where the mark image sits,
        // toggles the row, and only when a single row is selected.
        if (col == 0 && (x >= 0 && x <= 16))
            changeRowsStates(rows, -1);
    }
}

/**
 * Sets the selection state of the given rows; -1 toggles each row.
 */
private void changeRowsStates(int[] rows, int selectThem)
{
    for (int i=0;i<rows.length;i++)
    {
        int j = rows[i];
        try
        {
            BackupFileObject bfo = (BackupFileObject)table.getRowObject(j);
            int st = bfo.m_selectionState;

            // A toggle unmarks any state other than 0, a partial state included, and marks only
            // fully unmarked rows.
            if (selectThem == -1)
            {
                if (st == 0)
                st = 2;
                else
                st = 0;
            }
            else
            st = selectThem;

            bfo.m_selectionState = st;
            table.refreshCell(j,0);
            // Each changed row also updates the image of its node in the tree so both views agree.
            backupTree.updateNodeImage(bfo.m_treeNode, bfo.m_selectionState);
        }
        catch (vrts.common.utilities.InvalidRowColumnException e)
        {
        }
}

}

/**
 * A drill down listener to allow double-clicking on a node in the table to select
 * the file in the tree.
 */
public void processDrillDownEvent(DrillDownEvent evt)
{
	Point selectedCells[] = evt.getCells();

	// Only the first cell's row is used; rows with no tree node, and any exception, are ignored.
	if (selectedCells.length > 0)
	{
        try
        {
            BackupFileObject bfo = (BackupFileObject)table.getRowObject(selectedCells[0].y);
            if (bfo.m_treeNode == null)
			    return;

		    backupTree.selectNode(bfo.m_treeNode);
        }
        catch(Exception e)
        {
            return;
        }
	}

}

}

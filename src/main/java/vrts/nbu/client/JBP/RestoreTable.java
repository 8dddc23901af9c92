/*
 * Shows the files and directories of one restore location in a four-column table (name, backup
 * date, size, modified date) and lets the user mark or unmark them for restore, keeping the marks
 * in step with a RestoreTree and with the directory-date objects that group items by backup date.
 * loadTable stores the items, and reloadTable fills the rows that pass the text-field filter.
 * Clicks, the mark menu items and the mark-all and unmark-all buttons go through
 * processRowClickedEvent, changeRowsStates or setSelection. These set selection states, record the
 * touched backup dates in m_backupDatesHash, and then let updateDDOs and the tree refresh.
 * setTree, setTextField and setButtons must be called before loading or marking, because those
 * references are used without null checks.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTextField;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.Util;

public class RestoreTable extends BaseTable
  implements DrillDownListener
{

    /**
     * Receives node selection and image updates; the selection paths call it unconditionally, so
     * it must be set through setTree first.
     */
    private RestoreTree restoreTree;
    private CommonTable table;
    /**
     * Items of the current load; null after clearTable, which makes reloadTable stop after
     * emptying the table.
     */
    private RestoreInfoObject rioArr[];
    private JTextField filterTF;
    private CommonImageButton markAllButton;
    private CommonImageButton unmarkAllButton;
    private RestorePanel m_restorePanel;
    /**
     * Newest directory-date object found in rioArr by the last reloadTable; it is replaced only
     * when the array holds one, and updateDDOs walks its chain of older versions.
     */
    private DirectoryDateObject m_DDO;
    private String m_fileSeparator;
    private boolean m_bMostRecent;
    private boolean m_bDoingTrueImageRestore;
    /**
     * Scratch map from file name to the candidate version, rebuilt on each mark pass in
     * changeRowsStates.
     */
    private Hashtable m_rfoHash;
    /**
     * Backup dates (each Long mapped to itself) touched by the current operation; updateDDOs
     * refreshes only the directory-date objects whose date is in here, so each path clears it
     * before it starts recording.
     */
    private Hashtable m_backupDatesHash;
    private AttentionDialog oneSelectionAllowedDlg;
    private static final Hashtable dateHash = new Hashtable(89);
    /**
     * Set when the filter hides at least one item; only loadTable resets it, so a plain
     * reloadTable can leave it true from an earlier pass.
     */
    boolean filteredSomeOut;
    /**
     * Reused row buffer whose slots match the column order: object (icon and name), backup date,
     * display size, modified date.
     */
    Object rowObjs[] = new Object[4];

    /**
     * Applies the fixed column widths once the table is really laid out, then detaches itself so
     * that later resizes keep whatever widths the user set.
     */
    static class TableComponentAdapter extends ComponentAdapter
    {
        private RestoreTable restoreTable;

        public void componentResized(ComponentEvent e)
        {
            // A resize to zero width happens before layout, so widths are applied only once the
            // table has a positive width.
            if(restoreTable.table.getSize().width > 0)
                componentShown(e);
        }

        public void componentShown(ComponentEvent e)
        {
            ((Component)e.getSource()).removeComponentListener(this);
            try
            {
                // Width and preferred width are both set for columns 0 to 3, because auto resize
                // is off and the preferred width alone does not change the current width.
                restoreTable.table.setColumnPreferredWidth(0, 175);
                restoreTable.table.setColumnWidth(0, 175);
                restoreTable.table.setColumnPreferredWidth(1, 150);
                restoreTable.table.setColumnWidth(1, 150);
                restoreTable.table.setColumnPreferredWidth(2, 60);
                restoreTable.table.setColumnWidth(2, 60);
                restoreTable.table.setColumnPreferredWidth(3, 150);
                restoreTable.table.setColumnWidth(3, 150);
            }
            catch(InvalidRowColumnException ex)
            {
                return;
            }
        }

        TableComponentAdapter(RestoreTable owner)
        {
            super();
            restoreTable = owner;
        }
    }


    public RestoreTable(RestorePanel restorePanel, String fileSeparator)
    {
        // This default is overwritten by the fileSeparator argument a few lines below.
        m_fileSeparator = "/";
        m_bMostRecent = true;
        m_bDoingTrueImageRestore = false;
        m_rfoHash = new Hashtable(89);
        m_backupDatesHash = new Hashtable(89);
        setBackground(Color.white);
        setLayout(new BorderLayout(0, 0));
        m_restorePanel = restorePanel;
        m_fileSeparator = fileSeparator;
        try
        {
            table = CommonTable.getInstance();
            table.addTableTitleBar(LocalizedConstants.LAB_FILES);
            String columnNames[] = {
                LocalizedConstants.LAB_NAME_C, LocalizedConstants.LAB_BDATE_C, LocalizedConstants.LAB_SIZE_C, LocalizedConstants.LAB_MOD_C
            };
            // Starts with zero rows; rows are added only by addRIOToTable.
            table.addColumnsRows(columnNames, 0);
            table.setColumnRenderer(0, BaseTable.imageRenderer);
            table.setColumnRenderer(1, BaseTable.dateRenderer);
            table.setColumnRenderer(3, BaseTable.dateRenderer);
            table.setColumnRightAligned(2);
            // With auto resize off, the widths from TableComponentAdapter stay fixed and wide
            // content scrolls instead of being squeezed.
            table.setAutoResizeOff();
            table.addRowClickedListener(this);
            createPopupMenu().armMouse(table);
            TableComponentAdapter adapter = new TableComponentAdapter(this);
            table.addComponentListener(adapter);
            table.addDrillDownListener(this);
            table.setColumnPreferredWidth(0, 175);
            table.setColumnPreferredWidth(1, 150);
            table.setColumnPreferredWidth(2, 60);
            table.setColumnPreferredWidth(3, 150);
            add("Center", table);
        }
        catch(Exception ex) { }
    }

    public void setTree(RestoreTree tree)
    {
        restoreTree = tree;
    }

    /**
     * Replaces the shown items and shows the shared filter error dialog when the items are
     * non-empty but every one was filtered out.
     */
    public void loadTable(RestoreInfoObject infoObjects[])
    {
        rioArr = infoObjects;
        // The buttons are disabled first; reloadTable re-enables them from the resulting row
        // count.
        markAllButton.setEnabled(false);
        unmarkAllButton.setEnabled(false);
        filteredSomeOut = false;
        reloadTable();
        if(infoObjects != null && infoObjects.length > 0 && table.getRowCount() == 0 && filteredSomeOut == true)
        {
            // The dialog is shared through BaseTable and created lazily; if it is already showing,
            // no second request is made.
            if(BaseTable.filterErrDlg == null)
            {
                BaseTable.filterErrDlg = new AttentionDialog(Util.getFrame(this), LocalizedConstants.ERR_NONE_MATCH_FILTER, LocalizedConstants.LAB_MSGBOX, true);
            } else
            {
                if(BaseTable.filterErrDlg.isVisible())
                    return;
            }
            BaseTable.filterErrDlg.setVisible(true);
        }
    }

    /**
     * Rebuilds all rows from rioArr, applying the filter, and then refreshes the directory-date
     * objects for any dates that addRIOToTable unmarked.
     */
    public void reloadTable()
    {
        table.removeRows();
        m_backupDatesHash.clear();
        if(rioArr == null)
            return;
        String filterText = filterTF.getText();
        // An empty filter or "*" disables filtering, so every item is shown.
        boolean filtering = !filterText.equals("*") && filterText.length() > 0;
        new Vector(rioArr.length);
        for(int i = 0; i < rioArr.length; i++)
        {
            // A directory-date object is remembered as m_DDO and is shown as a row only in true
            // image restore mode.
            if(rioArr[i] instanceof DirectoryDateObject)
            {
                m_DDO = (DirectoryDateObject)rioArr[i];
                if(!m_bDoingTrueImageRestore)
                    continue;
            }
            String name = rioArr[i].toString();
            if(filtering && !(new StringPlus(name)).findString(filterText, true))
            {
                filteredSomeOut = true;
                continue;
            }
            addRIOToTable(rioArr[i]);
        }

        // Mark-all stays disabled in true image restore mode, while unmark-all only needs at least
        // one row.
        markAllButton.setEnabled(table.getRowCount() > 0 && !m_bDoingTrueImageRestore);
        unmarkAllButton.setEnabled(table.getRowCount() > 0);
        updateDDOs();
    }

    /**
     * Adds one row per version of info, or only the first row when m_bMostRecent is set, after
     * enforcing the mode's one-marked-version rules along the version chain.
     */
    private void addRIOToTable(RestoreInfoObject info)
    {
        byte selectedCount = 0;
        RestoreInfoObject version = info;
        if(m_bDoingTrueImageRestore)
        {
            // Counts the marked versions (any state other than 0) from info back through the older
            // versions, for the selectable test below.
            while(version != null) 
            {
                if(version.m_selectionState != 0)
                    selectedCount++;
                version = version.m_olderVersion;
            }
        } else
        {
            // Once a version is marked, all older versions of the file are unmarked
            boolean clearOlder = info.m_selectionState == 2;
            // Example with states from newest to oldest [0, 2, 2, 1]: clearOlder starts false, the
            // second version sets it true, and the third and fourth are reset to 0 with their
            // dates recorded. Once clearOlder is true it stays true, because the else branch is no
            // longer reached.
            if(info instanceof RestoreFileObject)
            {
                for(version = info.m_olderVersion; version != null; version = version.m_olderVersion)
                    if(clearOlder)
                    {
                        if(version.m_selectionState != 0)
                        {
                            Long backedUp = version.m_rawBackedUp;
                            m_backupDatesHash.put(backedUp, backedUp);
                        }
                        version.m_selectionState = 0;
                    } else
                    {
                        clearOlder = version.m_selectionState == 2;
                    }

            }
        }
        for(version = info; version != null; version = version.m_olderVersion)
        {
            rowObjs[0] = version;
            rowObjs[1] = version.m_rawBackedUp;
            rowObjs[2] = version.m_displayFileSize;
            rowObjs[3] = version.m_rawModified;
            if(m_bDoingTrueImageRestore)
            {
                boolean selectable = false;
                // Every version is selectable when none is marked; when exactly one is marked,
                // only that one is, and with two or more marked none is selectable.
                if(selectedCount == 0 || selectedCount == 1 && version.m_selectionState != 0)
                    selectable = true;
                version.setSelectable(selectable);
            } else
            {
                version.setSelectable(true);
            }
            // The row handle is kept on the version so that later state changes can refresh just
            // its icon cell.
            version.m_rowHandle = table.addRowLast(rowObjs, version, true);
            // In most-recent mode only info itself gets a row, so older versions stay off the
            // table.
            if(m_bMostRecent)
                break;
        }

    }

    public void clearTable()
    {
        table.removeRows();
        rioArr = null;
        // Menu items and buttons are disabled because no rows remain to act on.
        markMI.setEnabled(false);
        unmarkMI.setEnabled(false);
        markAllButton.setEnabled(false);
        unmarkAllButton.setEnabled(false);
    }

    public void setMostRecent(boolean mostRecent)
    {
        m_bMostRecent = mostRecent;
    }

    public void setDoingTIR(boolean doingTIR)
    {
        m_bDoingTrueImageRestore = doingTIR;
    }

    /**
     * Marks (state 2) or unmarks (state 0) every changeable row. When marking with all versions
     * shown, each file version other than the one getFirst returns is forced to 0. For example,
     * three rows of one file become 2, 0, 0.
     */
    public void setSelection(boolean mark)
    {
        m_backupDatesHash.clear();
        int state = mark ? 2 : 0;
        for(int row = 0; row < table.getRowCount(); row++)
            try
            {
                int rowState = state;
                RestoreInfoObject info = (RestoreInfoObject)table.getRowObject(row);
                if(info.m_allowChange)
                {
                    if((info instanceof RestoreDirectoryObject) || state == 0 || m_bMostRecent || info == info.getFirst())
                        rowState = state;
                    else
                        rowState = 0;
                    // In true image restore mode the state is always rewritten and its date
                    // recorded, even when the state is unchanged.
                    if(info.m_selectionState != rowState || m_bDoingTrueImageRestore)
                    {
                        info.m_selectionState = rowState;
                        Long backedUp = info.m_rawBackedUp;
                        m_backupDatesHash.put(backedUp, backedUp);
                        if(info instanceof RestoreDirectoryObject)
                            restoreTree.setNodeSelection(rowState, ((RestoreDirectoryObject)info).m_treeNode, info.m_rawBackedUp);
                    }
                }
            }
            catch(InvalidRowColumnException ex) { }

        // Only the icon column is refreshed, since the selection state changes only the image in
        // column 0.
        table.refreshColumn(0);
        updateDDOs();
        CommonTreeNode currentNode = restoreTree.getCurrentNode();
        restoreTree.updateNodeImage(currentNode);
    }

    /**
     * Recomputes the state of each directory-date object in the m_DDO chain whose backup date was
     * touched and pushes it to the current tree node's parent entry for that date. It does nothing
     * when m_DDO is null.
     */
    private void updateDDOs()
    {
        CommonTreeNode currentNode = restoreTree.getCurrentNode();
        for(DirectoryDateObject ddo = m_DDO; ddo != null; ddo = (DirectoryDateObject)ddo.m_olderVersion)
        {
            Long backedUp = ddo.m_rawBackedUp;
            if(m_backupDatesHash.containsKey(backedUp))
            {
                ddo.updateState();
                restoreTree.updateParentNode(currentNode, ddo.m_selectionState, ddo.m_rawBackedUp);
            }
        }

    }

    /**
     * Applies state to the rows currently selected in the table, as used by the mark and unmark
     * menu items.
     */
    void setMarked(int state)
    {
        int selectedRows[] = table.getSelectedRows();
        changeRowsStates(selectedRows, state);
    }

    public void processRowClickedEvent(RowClickedEvent event)
    {
        int selectedRows[] = table.getSelectedRows();
        // The menu items follow the row selection, and mark stays disabled in true image restore
        // mode.
        markMI.setEnabled(selectedRows.length > 0 && !m_bDoingTrueImageRestore);
        unmarkMI.setEnabled(selectedRows.length > 0);
        int row = event.getRow();
        int x = event.getX();
        int column = event.getColumn();
        // A click toggles the mark only with exactly one row selected and only when it lands in
        // the first 17 pixels of the name column (x from 0 to 16), which is the icon area.
        if(selectedRows.length != 1 || column != 0 || x < 0 || x > 16)
            return;
        try
        {
            RestoreInfoObject info = (RestoreInfoObject)table.getRowObject(row);
            if(!info.m_allowChange)
                return;
            // A state of 2 toggles to 0, and any other state, including 1, is treated as unmarked
            // and toggles toward 2.
            if(info.m_selectionState == 2)
            {
                info.m_selectionState = 0;
            } else
            {
                if((info instanceof RestoreDirectoryObject) && !m_bDoingTrueImageRestore)
                {
                    info.m_selectionState = 2;
                } else
                {
                    // Files, and directories in true image restore mode, may be marked only if no
                    // other version in the chain from getFirst has a nonzero state; otherwise the
                    // dialog names the item and nothing changes.
                    RestoreInfoObject version = info.getFirst();
                    boolean otherSelected = false;
                    for(; !otherSelected && version != null; version = version.m_olderVersion)
                        if(version != info)
                            otherSelected = version.m_selectionState != 0;

                    if(otherSelected)
                    {
                        showSelectionDialog(info.toString());
                        return;
                    }
                    info.m_selectionState = 2;
                }
            }
            updateRowImage(info);
            if(m_bDoingTrueImageRestore)
                updateDDOImage(info);
            CommonTreeNode currentNode = restoreTree.getCurrentNode();
            restoreTree.updateParentNode(currentNode, getDDOState(info), info.m_rawBackedUp);
            // The current node is read again after updateParentNode, so the image update targets
            // whichever node is current once that call returns.
            CommonTreeNode refreshedNode = restoreTree.getCurrentNode();
            restoreTree.updateNodeImage(refreshedNode);
        }
        catch(InvalidRowColumnException ex) { }
    }

    /**
     * Returns the state of the directory-date object that owns info, info's own state when info is
     * itself one, or 0 for any other type.
     */
    private int getDDOState(RestoreInfoObject info)
    {
        int state = 0;
        if(info instanceof RestoreDirectoryObject)
            state = ((RestoreDirectoryObject)info).m_DDO.m_selectionState;
        else
        if(info instanceof RestoreFileObject)
            state = ((RestoreFileObject)info).m_DDO.m_selectionState;
        else
        if(info instanceof DirectoryDateObject)
            state = info.m_selectionState;
        return state;
    }

    /**
     * Sets selectable on every version in info's chain except info, and refreshes the icon cell of
     * those versions that have a row.
     */
    private void updateOtherVersions(RestoreInfoObject info, boolean selectable)
    {
        for(RestoreInfoObject version = info.getFirst(); version != null; version = version.m_olderVersion)
            if(version != info)
            {
                version.setSelectable(selectable);
                try
                {
                    if(version.m_rowHandle != null)
                        table.refreshCell(version.m_rowHandle.getRow(), 0);
                }
                catch(InvalidRowColumnException ex) { }
            }

    }

    /**
     * For a directory in true image restore mode, recomputes selectable across its directory-date
     * chain with the same zero-or-one-marked rule used in addRIOToTable.
     */
    private void updateDDOImage(RestoreInfoObject info)
    {
        if(!(info instanceof RestoreDirectoryObject))
            return;
        RestoreInfoObject ddo = ((RestoreDirectoryObject)info).m_DDO;
        byte selectedCount = 0;
        for(RestoreInfoObject version = ddo.getFirst(); version != null; version = version.m_olderVersion)
            if(version != info && version.m_selectionState != 0)
                selectedCount++;

        for(RestoreInfoObject version = ddo.getFirst(); version != null; version = version.m_olderVersion)
        {
            boolean selectable = false;
            if(selectedCount == 0 || selectedCount == 1 && version.m_selectionState != 0)
                selectable = true;
            try
            {
                version.setSelectable(selectable);
                if(version.m_rowHandle != null)
                    table.refreshCell(version.m_rowHandle.getRow(), 0);
            }
            catch(InvalidRowColumnException ex) { }
        }

    }

    private void updateRowImage(RestoreInfoObject info)
    {
        updateRowImage(info, true);
    }

    /**
     * Refreshes info's icon and carries its state to related objects. updateDDO false is used for
     * children of a directory-date object, so their shared parent's state is not recomputed from
     * each child while it is pushing its own state down.
     */
    private void updateRowImage(RestoreInfoObject info, boolean updateDDO)
    {
        JBPTreeNode node = null;
        if(info instanceof RestoreDirectoryObject)
        {
            RestoreDirectoryObject dirObject = (RestoreDirectoryObject)info;
            node = dirObject.m_treeNode;
            if(updateDDO)
                dirObject.m_DDO.updateState();
        } else
        if(info instanceof RestoreFileObject)
        {
            RestoreFileObject fileObject = (RestoreFileObject)info;
            if(updateDDO)
                fileObject.m_DDO.updateState();
        } else
        if(info instanceof DirectoryDateObject)
        {
            DirectoryDateObject ddo = (DirectoryDateObject)info;
            // A directory-date object's state is copied to every item backed up on that date, and
            // each item is refreshed recursively.
            for(int i = 0; i < ddo.filesDirsBackedUp.size(); i++)
            {
                RestoreInfoObject child = (RestoreInfoObject)ddo.filesDirsBackedUp.elementAt(i);
                child.m_selectionState = ddo.m_selectionState;
                updateRowImage(child, false);
            }

        }
        try
        {
            if(info.m_rowHandle != null)
                table.refreshCell(info.m_rowHandle.getRow(), 0);
            if(node != null)
            {
                int state = info.m_selectionState;
                restoreTree.setNodeSelection(state, node, info.m_rawBackedUp);
            }
            // Outside true image restore mode the other versions keep their selectable flag.
            if(!m_bDoingTrueImageRestore)
                return;
            // A marked version makes its other versions unselectable, and unmarking makes them
            // selectable again.
            updateOtherVersions(info, info.m_selectionState != 2);
        }
        catch(InvalidRowColumnException ex) { }
    }

    /**
     * Unmarks or marks the given rows. Marking keeps at most one version per file and refuses any
     * file with a version that is already marked.
     */
    private void changeRowsStates(int rows[], int state)
    {
        m_backupDatesHash.clear();
        if(state == 0)
        {
            for(int index = 0; index < rows.length; index++)
            {
                int row = rows[index];
                try
                {
                    RestoreInfoObject info = (RestoreInfoObject)table.getRowObject(row);
                    // Rows already at 0, or locked by m_allowChange, are skipped, so their dates
                    // are not recorded.
                    if(info.m_selectionState == 0)
                        continue;
                    if(!info.m_allowChange)
                        continue;
                    info.m_selectionState = 0;
                    Long backedUp = info.m_rawBackedUp;
                    m_backupDatesHash.put(backedUp, backedUp);
                    updateRowImage(info);
                }
                catch(InvalidRowColumnException ex) { }
            }

        } else
        {
            m_rfoHash.clear();
            for(int index = 0; index < rows.length; index++)
            {
                int row = rows[index];
                try
                {
                    RestoreInfoObject info = (RestoreInfoObject)table.getRowObject(row);
                    if(!info.m_allowChange)
                        continue;
                    // Directories outside true image restore mode skip the one-version rule and
                    // are marked directly.
                    if((info instanceof RestoreDirectoryObject) && !m_bDoingTrueImageRestore)
                    {
                        info.m_selectionState = 2;
                        Long backedUp = info.m_rawBackedUp;
                        m_backupDatesHash.put(backedUp, backedUp);
                        updateRowImage(info);
                        continue;
                    }
                    // Keep only the most recent selected version of each file
                    String fileName = info.getFileName();
                    RestoreInfoObject existing = (RestoreInfoObject)m_rfoHash.get(fileName);
                    // Example: selected rows for one file with backup dates 100 and 200 leave only
                    // the version with date 200 as the candidate.
                    if(existing == null)
                        m_rfoHash.put(fileName, info);
                    else
                    if(info.m_rawBackedUp > existing.m_rawBackedUp)
                        m_rfoHash.put(fileName, info);
                }
                catch(InvalidRowColumnException ex) { }
            }

            // Hashtable enumeration order is unspecified, so when several files are refused, their
            // dialogs come in no fixed order.
            Enumeration enumeration = m_rfoHash.elements();
            while(enumeration.hasMoreElements())
            {
                RestoreInfoObject candidate = (RestoreInfoObject)enumeration.nextElement();
                RestoreInfoObject version = candidate.getFirst();
                boolean anySelected = false;
                // The candidate itself is included in this check, so an already-marked candidate
                // also brings up the dialog.
                for(; !anySelected && version != null; version = version.m_olderVersion)
                    anySelected = version.m_selectionState != 0;

                if(anySelected)
                {
                    showSelectionDialog(candidate.toString());
                } else
                {
                    candidate.m_selectionState = 2;
                    Long backedUp = candidate.m_rawBackedUp;
                    m_backupDatesHash.put(backedUp, backedUp);
                    updateRowImage(candidate);
                }
            }
        }
        // Runs once after the whole batch, so each touched directory-date object is recomputed
        // only once.
        updateDDOs();
        CommonTreeNode currentNode = restoreTree.getCurrentNode();
        restoreTree.updateNodeImage(currentNode);
    }

    public void setTextField(JTextField textField)
    {
        filterTF = textField;
    }

    public void setButtons(CommonImageButton markAll, CommonImageButton unmarkAll)
    {
        markAllButton = markAll;
        unmarkAllButton = unmarkAll;
    }

    /**
     * Creates the one-version dialog lazily and reuses it. Nothing is shown when no frame is
     * found, and while it is visible any further request, along with its message, is dropped.
     */
    private void showSelectionDialog(String name)
    {
        String message = Util.format(LocalizedConstants.ONLY_ONE_VERSION_MAY_BE_SELECTED, name);
        if(oneSelectionAllowedDlg == null)
        {
            Frame frame = Util.getFrame(this);
            if(frame != null)
            {
                oneSelectionAllowedDlg = new AttentionDialog(frame, message, LocalizedConstants.LAB_MSGBOX, true);
                AttentionDialog.resizeDialog(oneSelectionAllowedDlg);
            }
        } else
        {
            if(oneSelectionAllowedDlg.isVisible())
                return;
            oneSelectionAllowedDlg.setText(message);
        }
        if(oneSelectionAllowedDlg == null)
            return;
        oneSelectionAllowedDlg.setVisible(true);
    }

    /**
     * On a drill-down, a directory row selects its node in the tree; other row types are ignored,
     * and so is any exception.
     */
    public void processDrillDownEvent(DrillDownEvent event)
    {
        Point cells[] = event.getCells();
        if(cells.length > 0)
            try
            {
                // Only the first cell is used, and its y coordinate is the row index.
                RestoreInfoObject info = (RestoreInfoObject)table.getRowObject(cells[0].y);
                if(!(info instanceof RestoreDirectoryObject))
                    return;
                restoreTree.selectNode(((RestoreDirectoryObject)info).m_treeNode);
            }
            catch(Exception ex)
            {
                return;
            }
    }

    public void refreshDateColumns()
    {
        // Columns 1 and 3 are the backup and modified dates, the two that use the date renderer.
        table.refreshColumn(1);
        table.refreshColumn(3);
    }

    public void informDateRenderer()
    {
        // The date renderer is shared through BaseTable, so this reaches every table that uses it.
        BaseTable.dateRenderer.timezoneChanged();
    }

}

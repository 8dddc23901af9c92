/*
 * Implements a find-and-mark dialog for a restore view. The Find button runs a restore-list
 * command built by the restore panel, using the name the user typed. A LoadWorker runs that
 * command on the configuration's background server, and when it succeeds the returned list is
 * parsed into a FindTable of version chains. The user marks rows by clicking the icon or through
 * the table's popup menu, and OK keeps the marks while Cancel clears them. The caller then reads
 * getReturn, getSelectedFiles and getUnselectedFiles, in that order, because getSelected changes
 * the shared hash read by getUnselected. Earlier selections come in through m_alreadySelected;
 * they are matched by full path plus m_rawBackedUp and are reported back separately.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.NBUConstants;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * Dialog that searches the backup list for files and lets the user mark them for restore.
 * 
 * @see ClientConstants
 */
public class FindFilesDlg extends CommonDialog implements LocalizedConstants, ClientConstants
{

    /**
     * Routes the window-close event to Dialog1_WindowClosing, which only hides the dialog, so
     * retValue keeps whatever value it had.
     */
    static class SymWindow extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            if(object == dialog)
                dialog.Dialog1_WindowClosing(event);
        }

        SymWindow(FindFilesDlg findfilesdlg)
        {
            super();
            dialog = findfilesdlg;
        }

        private FindFilesDlg dialog;
    }

    /**
     * Dispatches the three buttons by comparing the event source.
     */
    class SymAction implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            if(object == cancelBTN)
            {
                cancelBTN_ActionPerformed();
                return;
            }
            if(object == okBTN)
            {
                okBTN_ActionPerformed();
                return;
            }
            // Disables Find and the text field while doFindNow runs, so the search text is fixed
            // for the whole search, then enables them again afterwards.
            if(object == findBTN)
            {
                findBTN.setEnabled(false);
                fileToFindTF.setEnabled(false);
                fileToFindTF.setEditable(false);
                doFindNow();
                findBTN.setEnabled(true);
                fileToFindTF.setEnabled(true);
                fileToFindTF.setEditable(true);
            }
        }

        SymAction(){}
    }

    /**
     * Find is enabled only while the field holds non-blank text, so doFindNow never starts with an
     * empty name through this button.
     */
    class SymTextListener implements TextListener
    {
        public void textValueChanged(TextEvent event)
        {
            findBTN.setEnabled(fileToFindTF.getText().trim().length() > 0);
        }

        SymTextListener(){}
    }

    /**
     * Result table for the search: one row per displayed version, with the icon, size, backup
     * date, modified date and path in columns 0 to 4. It also keeps the running selectionCount
     * that decides whether OK is enabled.
     */
    static class FindTable extends BaseTable
    {

        /**
         * Sets the fixed column widths the first time the table gets a real size or is shown;
         * removing the listener makes this happen at most once.
         */
        static class TableComponentAdapter extends ComponentAdapter
        {
 
            /**
             * Does nothing until the table has a positive width. After componentShown sets the
             * widths, it widens the dialog by 10 pixels and validates it, so the dialog is laid
             * out again around the new columns.
             */
            public void componentResized(ComponentEvent componentevent)
            {
                Dimension dimension = findTable.table.getSize();
                if(dimension.width > 0)
                {
                	componentShown(componentevent);
                    // Grows the dialog by reading its current size, so the new width depends on
                    // the size it has when the table is first resized.
                    Dimension dimension1 = findTable.dialog.getSize();  
                    findTable.dialog.setSize(dimension1.width + 10, dimension1.height);
                    findTable.dialog.invalidate();
                    findTable.dialog.validate();
                }
            }

            public void componentShown(ComponentEvent componentevent)
            {
                // column widths only need to be set once
                ((Component)componentevent.getSource()).removeComponentListener(this);
                try
                {
                    findTable.table.setColumnWidth(0, 150);
                    findTable.table.setColumnWidth(1, 60);
                    findTable.table.setColumnWidth(2, 150);
                    findTable.table.setColumnWidth(3, 150);
                    findTable.table.setColumnWidth(4, 175);
                    findTable.table.setColumnPreferredWidth(0, 150);
                    findTable.table.setColumnPreferredWidth(1, 60);
                    findTable.table.setColumnPreferredWidth(2, 150);
                    findTable.table.setColumnPreferredWidth(3, 150);
                    findTable.table.setColumnPreferredWidth(4, 175);
                }
                catch(InvalidRowColumnException _ex) { }
            }

            private FindTable findTable;

            TableComponentAdapter(FindTable findtable)
            {
                super();
                findTable = findtable;
            }
        }


        /**
         * The five column titles must match the five slots of rowObjs filled in addRowToTable. Any
         * exception during setup is swallowed, leaving the panel empty.
         */
        public FindTable(FindFilesDlg findfilesdlg)
        {
            super();
            dialog = findfilesdlg;
            someAlreadySelected = false;
            rowObjs = new Object[5];
            setBackground(Color.white);
            setLayout(new BorderLayout(0, 0));
            try
            {
                String columnTitles[] = new String[5];
                columnTitles[0] = LAB_NAME_C;
                columnTitles[1] = LAB_SIZE_C;
                columnTitles[2] = LAB_BDATE_C;
                columnTitles[3] = LAB_MOD_C;
                columnTitles[4] = LAB_PATH_C;
                table = CommonTable.getInstance();
                table.addTableTitleBar(LAB_FILES_FOUND);
                table.addColumnsRows(columnTitles, 0);
                table.setColumnRenderer(0, imageRenderer);
                table.setColumnRenderer(2, dateRenderer);
                table.setColumnRenderer(3, dateRenderer);
                table.setColumnRightAligned(1);
                table.addRowClickedListener(this);
                // Auto-resize is turned off, so the explicit widths from TableComponentAdapter are
                // the ones used.
                table.setAutoResizeOff();
                createPopupMenu().armMouse(table);
                TableComponentAdapter tablecomponentadapter = new TableComponentAdapter(this);
                table.addComponentListener(tablecomponentadapter);
                add("Center", table);
            }
            catch(Exception _ex) { }
        }

        /**
         * Returns the table to its empty state: no rows, no results array, a zero count, no prior
         * selections seen, and OK and both menu items disabled.
         */
        public void removeRows()
        {
            table.removeRows();
            rfo = null;
            selectionCount = 0;
            someAlreadySelected = false;
            dialog.okBTN.setEnabled(false);
            markMI.setEnabled(false);
            unmarkMI.setEnabled(false);
        }

        /**
         * Keeps the parsed chains in rfo, because getSelected later walks this same array rather
         * than the table rows.
         */
        public void loadTable(RestoreInfoObject objects[])
        {
            rfo = objects;
            reloadTable();
        }

        /**
         * rfo must be non-null here; each element is the head of a chain linked through
         * m_olderVersion.
         */
        private void reloadTable()
        {
            for(int i = 0; i < rfo.length; i++)
                addRowToTable(rfo[i]);

        }

        /**
         * Adds rows for one version chain. It first copies marks from earlier selections onto the
         * matching versions and records those matches in m_selectedHash. It then adds a row for
         * each version, or only for the head when m_bMostRecent is set.
         */
        private void addRowToTable(RestoreInfoObject object)
        {
            int i = 0;
            RestoreInfoObject selectedObject = null;
            // In TIR mode i is raised on each pass where selectedObject is non-null, and the
            // second loop uses that count to decide which versions stay selectable.
            if(dialog.m_bDoingTIR)
            {   	
                for(RestoreInfoObject version = object; version != null; version = version.m_olderVersion)
                {
                    if(dialog.m_allSelectionsHash != null)
                        selectedObject = (RestoreInfoObject)dialog.m_allSelectionsHash.get(version.getFullPath() + version.m_rawBackedUp);
                    if(selectedObject != null)
                    {
                        dialog.m_selectedHash.put(selectedObject.getFullPath() + selectedObject.m_rawBackedUp, selectedObject);
                        version.m_selectionState = selectedObject.m_selectionState;
                        someAlreadySelected = true;
                        i++;
                    }
                }               
            } else
            {
                for(RestoreInfoObject version = object; version != null; version = version.m_olderVersion)
                {
                    if(dialog.m_allSelectionsHash != null)
                        selectedObject = (RestoreInfoObject)dialog.m_allSelectionsHash.get(version.getFullPath() + version.m_rawBackedUp);
                    if(selectedObject != null)
                    {
                        dialog.m_selectedHash.put(selectedObject.getFullPath() + selectedObject.m_rawBackedUp, selectedObject);
                        version.m_selectionState = selectedObject.m_selectionState;
                        someAlreadySelected = true;
                    }
                }

            }
            // Walks the chain a second time, now that the selection states have been copied.
            for(RestoreInfoObject version = object; version != null; version = version.m_olderVersion)
            {
                if(dialog.m_bDoingTIR)
                {
                    boolean flag = false;
                    // Because && binds tighter than ||, this reads i == 0 || (i == 1 && state !=
                    // 0). When nothing matched, every version is selectable. When i is 1, only
                    // versions carrying a nonzero state are selectable. When i is 2 or more, none
                    // are.
                    if(i == 0 || i == 1 && version.m_selectionState != 0)
                        flag = true;
                    version.setSelectable(flag);
                } else
                {
                    version.setSelectable(true);
                }
                // rowObjs is reused for every row, so addRowLast must be given fresh values each
                // time. Slot 0 holds the object itself, which the image renderer in column 0
                // draws.
                rowObjs[0] = version;
                rowObjs[1] = version.m_displayFileSize;
                rowObjs[2] = version.m_rawBackedUp;
                rowObjs[3] = version.m_rawModified;
                // On a PC-type client the path is converted with FileUtil.getPCPath before it is
                // displayed.
                if(dialog.m_bOnAPC)
                    rowObjs[4] = FileUtil.getPCPath(version.m_path);
                else
                    rowObjs[4] = version.m_path;
                // Exchange directory and message objects have their path, already converted for
                // the PC if needed, passed through ExchangeToUnixName.
                if((version instanceof ExchangeDirectoryObject) || (version instanceof ExchangeMessageObject))
                    rowObjs[4] = FileUtil.ExchangeToUnixName((String)rowObjs[4]);
                // The returned handle is stored on the version, so updateOtherVersions and
                // changeRowsStates can refresh that row later without searching the table.
                version.m_rowHandle = table.addRowLast(rowObjs, version, true);
                // In most-recent mode only the chain head gets a row; older versions are never
                // added.
                if(dialog.m_bMostRecent)
                    return;
            }
        }

        /**
         * Keeps the menu items in step with the selection, and toggles a row's mark when the click
         * lands in the first 16 pixels of column 0 while exactly one row is selected.
         */
        public void processRowClickedEvent(RowClickedEvent rowclickedevent)
        {
            int selectedRows[] = table.getSelectedRows();
            // Mark is unavailable in TIR mode, so marking there happens only through the icon
            // click, which enforces the one-version rule.
            markMI.setEnabled(selectedRows.length > 0 && !dialog.m_bDoingTIR);
            unmarkMI.setEnabled(selectedRows.length > 0);
            int row = rowclickedevent.getRow();
            int x = rowclickedevent.getX();
            int column = rowclickedevent.getColumn();
            // a click on the mark icon of a single selected row toggles its mark
            if(selectedRows.length == 1 && column == 0 && x >= 0 && x <= 16)
            {
                try
                {
                    // State 2 means marked and 0 means unmarked. Any other nonzero value counts as
                    // marked for the one-version check but is turned into 2 by a click.
                    RestoreInfoObject rowObject = (RestoreInfoObject)table.getRowObject(row);
                    int state = rowObject.m_selectionState;
                    if(state == 2)
                    {
                        rowObject.m_selectionState = 0;
                        selectionCount--;
                    } else
                    {
                        // Directories outside TIR mode skip the one-version check. Files, and
                        // directories in TIR mode, are refused if another version in the chain
                        // already has a nonzero state.
                        if(!(rowObject instanceof RestoreDirectoryObject) || dialog.m_bDoingTIR)
                        {
                            // only one version may be marked at a time
                            int otherMarked = 0;
                            for(RestoreInfoObject version = rowObject.getFirst(); otherMarked == 0 && version != null; version = version.m_olderVersion)
                                if(version != rowObject)
                                {
                                    int versionState = version.m_selectionState;
                                    if(versionState != 0)
                                        otherMarked = 1;
                                }

                            // On refusal the method returns before the OK-button update, so the
                            // state and the count stay unchanged.
                            if(otherMarked != 0)
                            {
                                dialog.showSelectionDialog(rowObject.toString());
                                return;
                            }
                        }
                        // Moving to the marked state always raises selectionCount by one, and
                        // unmarking lowers it by one.
                        rowObject.m_selectionState = 2;
                        selectionCount++;
                    }
                    table.refreshCell(row, 0);
                    // In TIR mode, marking a version makes the other versions unselectable, and
                    // unmarking it makes them selectable again.
                    if(dialog.m_bDoingTIR)
                    {
                        int newState = rowObject.m_selectionState;
                        boolean flag1 = true;
                        if(newState == 2)
                            flag1 = false;
                        updateOtherVersions(rowObject, flag1);
                    }
                }
                catch(InvalidRowColumnException _ex) { }
                // OK stays enabled if anything is marked now or if an earlier selection turned up
                // in these results, even when its mark has since been removed.
                dialog.okBTN.setEnabled(selectionCount > 0 || someAlreadySelected);
            }
        }

        /**
         * Sets selectability on every other version reachable from getFirst, and refreshes only
         * the versions that have a row. In most-recent mode that is just the head.
         */
        private void updateOtherVersions(RestoreInfoObject object, boolean flag)
        {
            for(RestoreInfoObject version = object.getFirst(); version != null; version = version.m_olderVersion)
                if(version != object)
                {
                    version.setSelectable(flag);
                    if(version.m_rowHandle != null)
                        try
                        {
                            table.refreshCell(version.m_rowHandle.getRow(), 0);
                        }
                        catch(InvalidRowColumnException _ex) { }
                }

        }

        /**
         * Applies a popup mark (i == 2) or unmark (i == 0) to the selected rows. Which of three
         * paths runs depends on the most-recent mode and on i.
         */
        private void changeRowsStates(int rows[], int i)
        {
            // In most-recent mode each row is set to i directly, and selectionCount moves by one
            // per row whatever the row's previous state was.
            if(dialog.m_bMostRecent)
            {
                for(int k = 0; k < rows.length; k++)
                {
                    int row = rows[k];
                    try
                    {
                        RestoreInfoObject rowObject = (RestoreInfoObject)table.getRowObject(row);
                        rowObject.m_selectionState = i;
                        if(i == 2)
                            selectionCount++;
                        else
                            selectionCount--;
                        table.refreshCell(row, 0);
                    }
                    catch(InvalidRowColumnException _ex) { }
                }

            } else
            if(i == 0)
            {
                // Unmarking outside most-recent mode only counts rows that had a nonzero state, so
                // unmarking an already-unmarked row leaves the count unchanged.
                for(int j = 0; j < rows.length; j++)
                {
                    int row = rows[j];
                    try
                    {
                        RestoreInfoObject rowObject = (RestoreInfoObject)table.getRowObject(row);
                        if(rowObject.m_selectionState != 0)
                        {
                            selectionCount--;
                            rowObject.m_selectionState = 0;
                            table.refreshCell(row, 0);
                            // The state was just set to 0, so the flag computed here is always
                            // true and the other versions become selectable.
                            if(dialog.m_bDoingTIR)
                            {
                                int state = rowObject.m_selectionState;
                                boolean flag = true;
                                if(state == 2)
                                    flag = false;
                                updateOtherVersions(rowObject, flag);
                            }
                        }
                    }
                    catch(InvalidRowColumnException _ex) { }
                }

            } else
            {
                // keep only the newest selected version of each file
                dialog.m_rfoHash.clear();
                for(int j = 0; j < rows.length; j++)
                {
                    int row = rows[j];
                    try
                    {
                        RestoreInfoObject rowObject = (RestoreInfoObject)table.getRowObject(row);
                        // Directories are marked directly. The count rises only if the directory
                        // was unmarked before, so marking it twice does not count it twice.
                        if(rowObject instanceof RestoreDirectoryObject)
                        {
                            if(rowObject.m_selectionState == 0)
                                selectionCount++;
                            rowObject.m_selectionState = 2;
                            table.refreshCell(row, 0);
                        } else
                        {
                            // Files are grouped by full path, and the version with the larger
                            // m_rawBackedUp wins. For example, selected rows for /a backed up at
                            // 100 and at 200 leave only the 200 version in m_rfoHash.
                            RestoreInfoObject hashedObject = (RestoreInfoObject)dialog.m_rfoHash.get(rowObject.getFullPath());
                            if(hashedObject == null)
                                dialog.m_rfoHash.put(rowObject.getFullPath(), rowObject);
                            else
                            if(rowObject.m_rawBackedUp > hashedObject.m_rawBackedUp)
                                dialog.m_rfoHash.put(rowObject.getFullPath(), rowObject);
                        }
                    }
                    catch(InvalidRowColumnException _ex) { }
                }

                // m_rfoHash is cleared at the start of this path and then holds at most one
                // version per path, so each file gets marked at most once per call.
                Enumeration enumeration = dialog.m_rfoHash.elements();
                while(enumeration.hasMoreElements()) 
                {
                    RestoreInfoObject object = (RestoreInfoObject)enumeration.nextElement();
                    int anyMarked = 0;
                    // Checks the whole chain, including the candidate itself, so a file whose
                    // chain already has any nonzero state is reported instead of marked.
                    for(RestoreInfoObject version = object.getFirst(); anyMarked == 0 && version != null; version = version.m_olderVersion)
                    {
                        int versionState = version.m_selectionState;
                        if(versionState != 0)
                            anyMarked = 1;
                    }

                    // The message goes through showSelectionDialog, which drops the new text if
                    // the dialog is already showing.
                    if(anyMarked != 0)
                    {
                        dialog.showSelectionDialog(object.toString());
                    } else
                    {
                        object.m_selectionState = 2;
                        if(object.m_rowHandle != null)
                            try
                            {
                                table.refreshCell(object.m_rowHandle.getRow(), 0);
                            }
                            catch(InvalidRowColumnException _ex) { }
                        selectionCount++;
                    }
                }
            }
            // The same rule for enabling OK as in processRowClickedEvent.
            dialog.okBTN.setEnabled(selectionCount > 0 || someAlreadySelected);
        }

        /**
         * Entry point for the popup menu: applies state i to the rows currently selected in the
         * table.
         */
        void setMarked(int i)
        {
            int rows[] = table.getSelectedRows();
            changeRowsStates(rows, i);
        }

        /**
         * Adds a marked placeholder for the object to the sorted vector, unless the object was an
         * earlier selection. In that case its key is removed from m_selectedHash instead, so it is
         * neither returned again nor reported as unselected.
         */
        private void addElementToVector(Vector vector, RestoreInfoObject object)
        {
            RestoreInfoObject placeHolder = null;
            // This key is built from m_path, m_fileName and m_rawBackedUp, while m_selectedHash
            // was filled using getFullPath() plus m_rawBackedUp, so skipping only works when the
            // two strings agree.
            String s = object.m_path + object.m_fileName + object.m_rawBackedUp;
            if(dialog.m_selectedHash.containsKey(s))
            {
                dialog.m_selectedHash.remove(s);
                return;
            }
            // Only file and directory objects get a placeholder, and the next statement depends on
            // one having been made.
            if(object instanceof RestoreFileObject)
            {
                RestoreFileObject restorefileobject = (RestoreFileObject)object;
                placeHolder = restorefileobject.makePlaceHolder();
            } else
            if(object instanceof RestoreDirectoryObject)
            {
                RestoreDirectoryObject restoredirectoryobject = (RestoreDirectoryObject)object;
                placeHolder = restoredirectoryobject.makePlaceHolder();
            }
            placeHolder.m_selectionState = 2;
            VectorSorter.addSortedElementByKey(vector, placeHolder, false, true);
        }

        /**
         * Returns whatever getSelected left in m_selectedHash: earlier selections that appeared in
         * these results but are no longer marked. It reads that hash as getSelected left it, so
         * call getSelected first.
         */
        public RestoreInfoObject[] getUnselected()
        {
            RestoreInfoObject objects[] = new RestoreInfoObject[dialog.m_selectedHash.size()];
            Enumeration enumeration = dialog.m_selectedHash.elements();
            for(int i = 0; i < objects.length; i++)
                objects[i] = (RestoreInfoObject)enumeration.nextElement();

            return objects;
        }

        /**
         * With flag true only chain heads are checked; with flag false every version in every
         * chain is. rfo must be non-null, which means loadTable has run since the last removeRows
         * or getSelected.
         */
        public RestoreInfoObject[] getSelected(boolean flag)
        {
            Vector vector = new Vector();
            for(int i = 0; i < rfo.length; i++)
                if(!flag)
                {
                    for(RestoreInfoObject object = rfo[i]; object != null; object = object.m_olderVersion)
                        if(object.m_selectionState == 2)
                            addElementToVector(vector, object);

                } else
                if(rfo[i].m_selectionState == 2)
                    addElementToVector(vector, rfo[i]);

            RestoreInfoObject objects[] = new RestoreInfoObject[vector.size()];
            for(int j = 0; j < objects.length; j++)
                objects[j] = (RestoreInfoObject)vector.elementAt(j);

            // Drops the results, so a second call without a new load would find no array to walk.
            rfo = null;
            return objects;
        }

        private FindFilesDlg dialog;
        private CommonTable table;
        /**
         * The array of chain heads last passed to loadTable; set to null by removeRows and
         * getSelected.
         */
        RestoreInfoObject rfo[];
        /**
         * Number of marks made in this dialog session; together with someAlreadySelected it gates
         * the OK button.
         */
        int selectionCount;
        /**
         * Set when any displayed version matched an earlier selection during loading.
         */
        boolean someAlreadySelected;
        private Object rowObjs[];

    }


    /**
     * Values returned by getReturn: OK after the OK button, CANCEL otherwise.
     */
    public static final int OK = 0;
    public static final int CANCEL = 1;
    /**
     * These values match the flags doFindNow passes to getRestoreListCommand: 1, plus 2 when the
     * search is case-insensitive.
     */
    private static final int PATH_INDEPENDENT = 1;
    private static final int CASE_INSENSITIVE = 2;
    private String noFilesFoundText;
    private boolean closeWindow;
    private AttentionDialog errDial;
    private int retValue;
    private ServerRequestThread m_SRT;
    private int X_SIZE;
    private int Y_SIZE;
    private OVConfigurationDialog m_ovcd;
    private RestorePanel m_restorePanel;
    private FindTable filesTable;
    private RFOFactory m_rfoFactory;
    private ServerRequest m_SR;
    private String m_fileSeparator;
    private boolean m_bMostRecent;
    /**
     * Scratch map from full path to the chosen version, used by changeRowsStates when marking.
     */
    private Hashtable m_rfoHash;
    private AttentionDialog oneSelectionAllowedDlg;
    private String findFile; //the string to search for.
    /**
     * Time-restore mode, set by the caller; it restricts marking to one version per file and
     * disables the Mark menu item.
     */
    public boolean m_bDoingTIR;
    private boolean m_bOnAPC;
    /**
     * Earlier selections supplied by the caller. It must be non-null before Find is pressed,
     * because doFindNow reads its size.
     */
    public Vector m_alreadySelected;
    /**
     * Earlier selections that were found in the current results, keyed by full path plus
     * m_rawBackedUp.
     */
    private Hashtable m_selectedHash;
    /**
     * Every earlier selection, under the same key. It is built once from m_alreadySelected and
     * kept until clearHashTables.
     */
    private Hashtable m_allSelectionsHash;

    /**
     * Builds the layout: the name, text field and checkbox on the left; the Find button on the
     * right; the result table spanning both columns; then OK and Cancel. Find and OK start
     * disabled.
     */
    public FindFilesDlg(Frame frame, boolean flag, OVConfigurationDialog ovconfigurationdialog, RestorePanel restorepanel)
    {
        super(frame, flag);
        closeWindow = false;
        retValue = 1;
        X_SIZE = 475;
        Y_SIZE = 250;
        m_rfoFactory = new RFOFactory();
        m_bMostRecent = true;
        m_bDoingTIR = false;
        m_bOnAPC = false;
        m_ovcd = ovconfigurationdialog;
        int i = m_ovcd.getTypeOfClient();
        // Because && binds tighter than ||, getPC() is consulted only for Lotus Notes. Windows NT
        // and Exchange clients always count as PC clients.
        m_bOnAPC = i == NBUConstants.CT_WINDOWS_NT || i == NBUConstants.CT_EXCHANGE || i == NBUConstants.CT_LOTUS_NOTES && m_ovcd.getPC();
        m_restorePanel = restorepanel;
        m_bMostRecent = m_restorePanel.getMostRecent();
        GridBagLayout gridbaglayout = new GridBagLayout();
        setLayout(gridbaglayout);
        setSize(530, 475);
        Container container = new CommonPanel(new GridBagLayout());
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints.insets = new Insets(10, 12, 0, 0);
        gridbaglayout.setConstraints(container, gridbagconstraints);
        add(container);
        Container container1 = new CommonPanel(new GridBagLayout());
        GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
        gridbagconstraints1.gridx = 1;
        gridbagconstraints1.weightx = 1.0D;
        gridbagconstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridbagconstraints1.fill = GridBagConstraints.NONE;
        gridbagconstraints1.insets = new Insets(10,0, 0, 12);
        gridbaglayout.setConstraints(container1, gridbagconstraints1);
        add(container1);
        label1 = new Label(LAB_NAMED);
        GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
        gridbagconstraints2.gridx = 0;
        gridbagconstraints2.weightx = 1.0D;
        gridbagconstraints2.anchor = GridBagConstraints.WEST;
        gridbagconstraints2.fill = GridBagConstraints.NONE;
        gridbagconstraints2.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)container.getLayout()).setConstraints(label1, gridbagconstraints2);
        container.add(label1);
        fileToFindTF = new TextField(20);
        GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
        gridbagconstraints3.gridx = 0;
        gridbagconstraints3.gridy = 1;
        gridbagconstraints3.weightx = 1.0D;
        gridbagconstraints3.anchor = GridBagConstraints.WEST;
        gridbagconstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints3.insets = new Insets(0,0, 0, 0);
        ((GridBagLayout)container.getLayout()).setConstraints(fileToFindTF, gridbagconstraints3);
        container.add(fileToFindTF);
        caseInsensitiveCB = new Checkbox(LAB_CASE_INSEN);
        GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
        gridbagconstraints4.gridx = 0;
        gridbagconstraints4.gridy = 2;
        gridbagconstraints4.weightx = 1.0D;
        gridbagconstraints4.anchor = GridBagConstraints.WEST;
        gridbagconstraints4.fill = GridBagConstraints.NONE;
        gridbagconstraints4.insets = new Insets(5, 0, 0, 0);
        ((GridBagLayout)container.getLayout()).setConstraints(caseInsensitiveCB, gridbagconstraints4);
        container.add(caseInsensitiveCB);
        findBTN = new Button();
        findBTN.setLabel(BT_FIND_NOW);
        findBTN.setEnabled(false);
        GridBagConstraints gridbagconstraints5 = new GridBagConstraints();
        gridbagconstraints5.gridx = 0;
        gridbagconstraints5.gridy = 0;
        gridbagconstraints5.anchor = GridBagConstraints.NORTHEAST;
        gridbagconstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints5.insets = new Insets(20, 0, 10, 0);
        ((GridBagLayout)container1.getLayout()).setConstraints(findBTN, gridbagconstraints5);
        container1.add(findBTN);
        CommonPanel panel = new CommonPanel();
        GridBagConstraints gridbagconstraints6 = new GridBagConstraints();
        gridbagconstraints6.gridx = 0;
        gridbagconstraints6.gridy = 1;
        gridbagconstraints6.weightx = 1.0D;
        gridbagconstraints6.weighty = 1.0D;
        gridbagconstraints6.anchor = GridBagConstraints.NORTHEAST;
        gridbagconstraints6.fill = GridBagConstraints.BOTH;
        gridbagconstraints6.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)container1.getLayout()).setConstraints(panel, gridbagconstraints6);
        container1.add(panel);
        // The table needs this dialog as its owner because it reads the mode flags and hashes and
        // enables okBTN.
        filesTable = new FindTable(this);
        GridBagConstraints gridbagconstraints7 = new GridBagConstraints();
        gridbagconstraints7.gridx = 0;
        gridbagconstraints7.weightx = 1.0D;
        gridbagconstraints7.weighty = 1.0D;
        gridbagconstraints7.gridwidth = 2;
        gridbagconstraints7.insets = new Insets(5,12,5,12);
        gridbagconstraints7.fill = GridBagConstraints.BOTH;
        ((GridBagLayout)getLayout()).setConstraints(filesTable, gridbagconstraints7);
        add(filesTable);
        okBTN = new Button();
        okBTN.setLabel(vrts.LocalizedConstants.BT_OK);
        okBTN.setEnabled(false);
        GridBagConstraints gridbagconstraints8 = new GridBagConstraints();
        gridbagconstraints8.gridx = 0;
        gridbagconstraints8.anchor = GridBagConstraints.WEST;
        gridbagconstraints8.fill = GridBagConstraints.NONE;
        gridbagconstraints8.insets = new Insets(0, 12, 10, 0);
        gridbaglayout.setConstraints(okBTN, gridbagconstraints8);
        add(okBTN);
        cancelBTN = new Button();
        cancelBTN.setLabel(vrts.LocalizedConstants.BT_Cancel);
        GridBagConstraints gridbagconstraints9 = new GridBagConstraints();
        gridbagconstraints9.gridy = 2;
        gridbagconstraints9.anchor = GridBagConstraints.EAST;
        gridbagconstraints9.fill = GridBagConstraints.NONE;
        gridbagconstraints9.insets = new Insets(0, 0, 10, 13);
        gridbaglayout.setConstraints(cancelBTN, gridbagconstraints9);
        add(cancelBTN);
        setTitle(LAB_FIND_TITLE);
        addWindowListener(new SymWindow(this));
        SymAction symaction = new SymAction();
        cancelBTN.addActionListener(symaction);
        okBTN.addActionListener(symaction);
        findBTN.addActionListener(symaction);
        SymTextListener symtextlistener = new SymTextListener();
        fileToFindTF.addTextListener(symtextlistener);
    }

    /**
     * Runs the inset adjustment only once: the size is grown by the frame insets and every child
     * is shifted by the left and top insets.
     */
    public void addNotify()
    {
        // The size is read before super.addNotify because the insets are only known once the peer
        // exists, and the stored size is treated as the content area.
        Dimension dimension = getSize();
        super.addNotify();
        if(fComponentsAdjusted)
            return;
        Insets insets = getInsets();
        setSize(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height);
        Component components[] = getComponents();
        for(int i = 0; i < components.length; i++)
        {
            Point point1 = components[i].getLocation();
            point1.translate(insets.left, insets.top);
            components[i].setLocation(point1);
        }

        fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted;
    Label label1;
    TextField fileToFindTF;
    Checkbox caseInsensitiveCB;
    Button findBTN;
    Button okBTN;
    Button cancelBTN;
    private AttentionDialog msgBoxDlg;

    /**
     * On show, the dialog is centred over its parent and reset for a new search, and the client
     * type and most-recent mode are read again. m_allSelectionsHash is left as it is.
     */
    public void setVisible(boolean flag)
    {
        if(flag)
        {
            Rectangle rectangle = getParent().getBounds();
            Rectangle rectangle1 = getBounds();
            // For example, a parent at (100, 100) sized 800 by 600 with a 530 by 475 dialog gives
            // x = 100 + 270 / 2 = 235 and y = 100 + 125 / 2 = 162.
            setLocation(rectangle.x + (rectangle.width - rectangle1.width) / 2, rectangle.y + (rectangle.height - rectangle1.height) / 2);
            fileToFindTF.setText("");
            filesTable.removeRows();
            caseInsensitiveCB.setState(false);
            okBTN.setEnabled(false);
            retValue = CANCEL;
            int i = m_ovcd.getTypeOfClient();
            m_bOnAPC = i == NBUConstants.CT_WINDOWS_NT || i == NBUConstants.CT_EXCHANGE || i == NBUConstants.CT_LOTUS_NOTES && m_ovcd.getPC();
            m_bMostRecent = m_restorePanel.getMostRecent();
            // Fresh hashes for this session; doFindNow replaces m_selectedHash again whenever it
            // builds m_allSelectionsHash.
            m_rfoHash = new Hashtable();
            m_selectedHash = new Hashtable();
        }
        super.setVisible(flag);
    }

    void Dialog1_WindowClosing(WindowEvent windowevent)
    {
        setVisible(false);
    }

    /**
     * Hides the dialog and clears the table, which also drops rfo, so getSelectedFiles must not be
     * called after Cancel.
     */
    void cancelBTN_ActionPerformed()
    {
        retValue = 1;
        setVisible(false);
        filesTable.removeRows();
    }

    /**
     * Keeps the rows and marks, so the caller can read them through getSelectedFiles after the
     * dialog closes.
     */
    void okBTN_ActionPerformed()
    {
        retValue = 0; 
        setVisible(false);
    }

    /**
     * Resets the earlier-selection state, so the next Find rebuilds m_allSelectionsHash from
     * m_alreadySelected.
     */
    public void clearHashTables()
    {
        m_allSelectionsHash = null;
        m_selectedHash = null;
        m_rfoHash = null;
    }

    /**
     * Runs one search. It prepares the earlier-selection lookup, clears the table, builds the list
     * command, hands it to a LoadWorker through the progress message, and reports any error status
     * returned by the server.
     */
    void doFindNow()
    {
        // The lookup is built only once and only if there are earlier selections; otherwise
        // m_allSelectionsHash stays null and no matching is done.
        if(m_allSelectionsHash == null && m_alreadySelected.size() > 0)
        {
            m_allSelectionsHash = new Hashtable(m_alreadySelected.size());
            m_selectedHash = new Hashtable(m_alreadySelected.size());
            for(int i = 0; i < m_alreadySelected.size(); i++)
            {
                RestoreInfoObject object = (RestoreInfoObject)m_alreadySelected.elementAt(i);
                m_allSelectionsHash.put(object.getFullPath() + object.m_rawBackedUp, object);
            }

        }
        filesTable.removeRows();
        LoadInProgressMessage loadinprogressmessage = new LoadInProgressMessage(Util.getFrame(this), true, true);
        findFile = fileToFindTF.getText().trim();
        // Flag value 1 is always set, and 2 is added for case-insensitive searches, giving 1 or 3.
        int i = 1;
        if(caseInsensitiveCB.getState())
            i += 2;
        String s = m_restorePanel.getRestoreListCommand(findFile, 999, i, false);
        // A null or empty command ends the search. The client error is shown only when no client
        // is configured, but the dialog is hidden in both cases.
        if(s == null || s.equals(""))
        {
            String s1 = m_ovcd.getClient();
            if(s1 == null || s1.trim().equals(""))
                showErrorDialog(ERR_SRC_CLNT);
            setVisible(false);
        } else
        {
            LoadWorker loadworker = new LoadWorker();
            loadworker.config = m_ovcd;
            loadinprogressmessage.startLoad(findFile, s, loadworker);
            // Only a completed, non-interrupted request with a nonzero status is reported. A
            // request that threw leaves filesSRP null and is not reported.
            if(!loadworker.loadInterrupted && loadworker.filesSRP != null && loadworker.filesSRP.statusCode != 0)
                showListErrorDialog(loadworker.filesSRP);
        }
    }

    /**
     * Callback object for LoadInProgressMessage. It carries the configuration in and the server
     * reply and interruption flag back out to doFindNow.
     */
    private class LoadWorker
        implements LoadInProgressWorker
    {

        /**
         * The second argument is the command string passed to startLoad. A ServerException is
         * swallowed, leaving filesSRP null.
         */
        public void loadData(String s, Object obj)
        {
            ServerRequest serverrequest = config.getBackgroundServer();
            String s1 = (String)obj;
            try
            {
                filesSRP = serverrequest.execCommand(s1, true);
            }
            catch(ServerException _ex) { }
        }

        /**
         * Marks the load as interrupted and reconnects the background server, so the next request
         * has a connection.
         */
        public void interrupted()
        {
            loadInterrupted = true;
            config.connectToBackgroundServer();
        }

        /**
         * Fills the table only on status 0. Any other status is left for doFindNow to report.
         */
        public void finished()
        {
            if(!loadInterrupted && filesSRP != null && filesSRP.statusCode == 0)
            {
                RestoreInfoObject objects[] = m_rfoFactory.processFileList(filesSRP.dataFromServer, "/", "", config.getTypeOfClient(), m_bOnAPC, -1);
                filesTable.loadTable(objects);
            }
        }

        boolean loadInterrupted;
        OVConfigurationDialog config;
        ServerRequestPacket filesSRP;


        LoadWorker()
        {
            super();
            loadInterrupted = false;
        }
    }


    /**
     * CANCEL unless OK was pressed after the dialog was last shown.
     */
    public int getReturn()
    {
        return retValue;
    }

    public RestoreInfoObject[] getSelectedFiles(boolean flag)
    {
        return filesTable.getSelected(flag);
    }

    public RestoreInfoObject[] getUnselectedFiles()
    {
        return filesTable.getUnselected();
    }

    /**
     * Reuses one AttentionDialog for every message. The flag takes effect only when that dialog is
     * first created, and later calls just replace the text.
     */
    private AttentionDialog createDialog(String s, boolean flag)
    {
        if(msgBoxDlg == null)
        {
            String s1 = LAB_MSGBOX;
            msgBoxDlg = new AttentionDialog(Util.getFrame(this), s, s1, flag);
        } else
        {
            msgBoxDlg.setText(s);
        }
        // The dialog is resized on every call, so it fits the latest text.
        AttentionDialog.resizeDialog(msgBoxDlg);
        return msgBoxDlg;
    }

    /**
     * Builds the text for a failed listing. A missing server name or client takes priority and
     * sets closeWindow, so showListErrorDialog hides this dialog too.
     */
    private String getErrorMessage(String s, int i)
    {
        String s1 = m_ovcd.getServerName();
        String s2 = m_ovcd.getClient();
        if(s1 == null || s1.trim().equals(""))
        {
            closeWindow = true;
            return ERR_NBSERVER;
        }
        if(s2 == null || s2.trim().equals(""))
        {
            closeWindow = true;
            return ERR_SRC_CLNT;
        }
        // A blank server message is replaced by BPLIST_ERR, formatted with the client and server
        // names.
        if(s == null || s.trim().equals(""))
        {
            String formatArgs[] = {
                m_ovcd.getClient(), s1
            };
            s = Util.format(BPLIST_ERR, formatArgs);
        }
        // The final text is ERR_EXIT_STATUS, formatted with the message and the numeric status.
        Object statusArgs[] = {
            s, new Integer(i)
        };
        return Util.format(ERR_EXIT_STATUS, statusArgs);
    }

    /**
     * Picks the wildcard form of the message when the search text contains '*', and formats it
     * with the search text, client and server.
     */
    private String getNoFilesMessage()
    {
        char chars[] = new char[findFile.length()];
        String s = null;
        String s1 = null;
        String s2 = m_ovcd.getServerName();
        String s3 = m_ovcd.getClient();
        String formatArgs[] = {
            findFile, s3, s2
        };
        boolean flag = false;
        findFile.getChars(0, findFile.length(), chars, 0);
        for(int i = 0; i < chars.length; i++)
            if(chars[i] == '*')
            {
                flag = true;
                break;
            }

        String s4;
        if(flag)
            s4 = BPLIST_FIND_NO_FILES_WILD;
        else
            s4 = BPLIST_FIND_NO_FILES;
        return Util.format(s4, formatArgs);
    }

    /**
     * The dialog is stored on the restore panel, so it is shared with that panel and reused across
     * searches.
     */
    private void showNoFilesDialog()
    {
        noFilesFoundText = getNoFilesMessage();
        if(m_restorePanel.FindErrorDialog == null)
            m_restorePanel.FindErrorDialog = createDialog(noFilesFoundText, true);
        else
            m_restorePanel.FindErrorDialog.setText(noFilesFoundText);
        m_restorePanel.FindErrorDialog.setVisible(true);
    }

    /**
     * errDial is the shared dialog returned by createDialog, so it can be the same window as the
     * panel's FindErrorDialog.
     */
    private void showErrorDialog(String s)
    {
        if(errDial == null)
            errDial = createDialog(s, false);
        else
            errDial.setText(s);
        errDial.setVisible(true);
    }

    /**
     * Status 227 is handled as "no files found". Every other status gets the error text, and the
     * dialog closes when getErrorMessage asked for that.
     */
    private void showListErrorDialog(ServerRequestPacket serverrequestpacket)
    {
        String s = null;
        if(serverrequestpacket.statusCode == 227)
        {
            showNoFilesDialog();
            return;
        }
        s = getErrorMessage(serverrequestpacket.errorMessage, serverrequestpacket.statusCode);
        showErrorDialog(s);
        // closeWindow is reset after use, so the next error starts clear.
        if(closeWindow)
        {
            setVisible(false);
            closeWindow = false;
        }
    }

    /**
     * Tells the user that only one version may be selected, naming the object. If the message is
     * already showing, the new text is dropped instead of replacing it.
     */
    private void showSelectionDialog(String s)
    {
        String s1 = Util.format(ONLY_ONE_VERSION_MAY_BE_SELECTED, s);
        if(oneSelectionAllowedDlg == null)
        {
            Frame frame = Util.getFrame(this);
            if(frame != null)
            {
                oneSelectionAllowedDlg = new AttentionDialog(frame, s1, LAB_MSGBOX, true);
                AttentionDialog.resizeDialog(oneSelectionAllowedDlg);
            }
        } else
        {
            if(oneSelectionAllowedDlg.isVisible())
                return;
            oneSelectionAllowedDlg.setText(s1);
        }
        oneSelectionAllowedDlg.setVisible(true);
    }




	}

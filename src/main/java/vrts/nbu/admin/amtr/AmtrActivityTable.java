/*
 * Shows job records from an AmtrJobData in a CommonTable, one row per job item, and keeps the rows
 * in step with the data as jobs are reloaded, deleted, added or changed. jobsChanged either
 * rebuilds every row or applies incremental edits worked out by createjobChgIdx, which matches
 * items by job server and job ID. Row order in the table and item order in jobData are kept
 * aligned, because rowsReordered pushes each sort back into jobData. getSelectedJobItems depends
 * on that alignment to map selected rows to items. setSortable waits on sort_lock while a sort is
 * running, and rowsReordered wakes it.
 */
package vrts.nbu.admin.amtr;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.TableRowOrderListener;

class AmtrActivityTable extends Container implements AmtrConstants, AmtrJobDataListener, DrillDownListener, TableRowOrderListener {
    /**
     * Column titles indexed by model column; a column with no mapped field code gets an empty
     * title. Shared by all instances and rewritten by each constructor.
     */
    private static String[] headers = null;
    /**
     * Field code shown in each model column, or -1 for a column number that
     * JOB_ITEM_FIELD_CODES_TO_COLUMNS never names.
     */
    private static int[] fieldCodeForColumn = null;
    private static boolean hidingInitialized = false;
    private AmtrActionListener actionListener;
    private Vector amtrActivityTableSelectionListeners = new Vector();
    private CommonTable commonTable;
    /**
     * AmtrJobData objects whose notifications jobsChanged drops; entries are matched by hashCode
     * rather than identity.
     */
    private Vector jobDataToIgnore = new Vector();
    private AmtrJobData jobData;
    /**
     * Item array that the table rows currently reflect; incremental updates compare the new item
     * array against it.
     */
    private AmtrJobItem[] jobs_old;
    /**
     * Used only as a monitor: setSortable waits on it while a sort runs, and rowsReordered
     * notifies it.
     */
    private Boolean sort_lock = new Boolean(false);
    /**
     * Per model column, true when the column is hidden; cells of hidden columns are not written.
     */
    private boolean[] hideColsCur;
    /**
     * Right alignment of the job ID column is applied once, on the first update that reaches that
     * step.
     */
    private boolean jobIdColAlignSet = false;
    /**
     * Model index of the job ID column, or -1 until it is found.
     */
    private int jobId_colNo = -1;

    /**
     * Values for the typeOfChange argument of jobsChanged. ADDING also runs the changed-item step,
     * and any other value gets only that step.
     */
    public static int DELETING = -1;
    public static int ADDING = 1;
    public static int CHANGING = 0;
    /**
     * Width in characters of the longest job ID rendered so far; job IDs are zero-padded to this
     * width. Static, so every table instance shares it, and incremental adds can only widen it.
     */
    public static int jobId_maxLngth_static;

    static {
        // The column count is one more than the highest column number in the mapping table, whose
        // second entry in each row is a column number as text. For example, entries for columns 0,
        // 2 and 5 give six columns, and columns 1, 3 and 4 stay unmapped.
        int maxFieldCode = 0;
        for (int c = 0; c < AmtrConstants.JOB_ITEM_FIELD_CODES_TO_COLUMNS.length; c++) {
            String columnNo = AmtrConstants.JOB_ITEM_FIELD_CODES_TO_COLUMNS[c][1];
            int colNo = new Integer(columnNo).intValue();
            if ((colNo + 1) > maxFieldCode) {
                maxFieldCode = colNo + 1;
            }
        }
        headers = new String[maxFieldCode];
        fieldCodeForColumn = new int[maxFieldCode];
        for (int i = 0; i < maxFieldCode; i++) {
            String header = "";
            int fieldCode = getFieldCodeForColumn(i);
            fieldCodeForColumn[i] = fieldCode;
            if (fieldCode != -1) {
                header = AmtrLocalizer.localizeJobFieldColumnHeader(fieldCode);
            }
            headers[i] = header;
        }
    }

    /**
     * Builds the table with all columns visible, routes selection, sort and drill-down callbacks
     * to this object, and finds the job ID column. If the CommonTable cannot be created, the whole
     * process ends with exit status 1.
     */
    public AmtrActivityTable(AmtrActionListener actionListener) {
        this.actionListener = actionListener;
        setLayout(new java.awt.BorderLayout());
        int maxFieldCode = headers.length;
        hideColsCur = new boolean[maxFieldCode];
        for (int i = 0;  i < maxFieldCode;	i++) {
            String header = "";
            int fieldCode = fieldCodeForColumn[i];
            if (fieldCode != -1) {
                header = AmtrLocalizer.localizeJobFieldColumnHeader(fieldCode);
            }
            headers[i] = header;
            hideColsCur[i] = false;
        }
        try {
            commonTable = CommonTable.getInstance(getClass().getName());
            commonTable.addColumnsRows(headers, 0);
            commonTable.setRowSelectionAllowed(true);
            commonTable.setMultipleSelectionAllowed(true);
            commonTable.addSelectionListener(new AmtrTableSelectionListener(this));
            commonTable.addRowOrderListener(this);
            commonTable.addDrillDownListener(this);
            add(commonTable, BorderLayout.CENTER);
        } catch (Exception e) {
            System.out.println(new StringBuffer("Unable to create Activity Table: exception ").append(e.toString()).toString());
            System.exit(1);
        }
        // Records the last model column whose field code is the job ID.
        for (int k = 0; k < commonTable.getColumnCount(); k++) {
            if (fieldCodeForColumn[k] == AmtrJobItem.FC_JOB_ID) {
                jobId_colNo = k;
            }
        }
    }

    /**
     * Returns the job items behind the selected rows. Returns null when there is no data, nothing
     * is selected, or no selected row maps to an item. Row index i is used directly as an item
     * index, so this relies on jobData order matching table order. Example: rows 0 and 2 selected,
     * both with items, give a two-element array in that order.
     */
    public AmtrJobItem[] getSelectedJobItems() {
        AmtrJobItem[] jitems = null;
        int[] selRows_sorted = null;
        if (jobData != null) {
            if (jobData.getJobItems().length > 0) {
                int[] selRows = commonTable.getSelectedRows();
                if ((selRows != null) && (selRows.length > 0)) {
                    AmtrJobItem[] tmp_jitem = new AmtrJobItem[selRows.length];
                    int tmp_jitem_index = 0;
                    for (int i = 0; i < selRows.length; i++) {
                        if (jobData.getJobItem(selRows[i]) != null) {
                            tmp_jitem[tmp_jitem_index++] = jobData.getJobItem(selRows[i]);
                        }
                    }
                    // Trims the scratch array to the number of non-null items found.
                    if (tmp_jitem_index != 0) {
                        jitems = new AmtrJobItem[tmp_jitem_index];
                        for (int i = 0; i < tmp_jitem_index; i++) {
                            jitems[i] = tmp_jitem[i];
                        }
                    }
                }
            }
        }
        return jitems;
    }

    /**
     * Blocks the caller while CommonTable reports a sort in progress; rowsReordered's notifyAll
     * releases the wait. Interrupts are swallowed and the busy flag is checked again.
     */
    public void setSortable(boolean flag) {
        synchronized (sort_lock) {
            while (commonTable.getSortBusy()) {
                try {
                    sort_lock.wait();
                } catch (InterruptedException ie) {
                }
            }
            commonTable.setSortable(flag);
        }
    }

    /**
     * Listener entry point; it always performs a full reload.
     */
    public void jobsChanged(AmtrJobData jobData) {
        jobsChanged(jobData, true, ADDING);
    }

    /**
     * Returns the live array, so a caller who writes into it changes this table's hidden-column
     * state directly.
     */
    public boolean[] hideColsGet() {
        return hideColsCur;
    }

    /**
     * Hides or shows each mapped column to match hideCols, which is indexed by model column and
     * needs at least getColumnCount entries. The third argument tells CommonTable whether that
     * column's state actually changed. Afterwards the columns are sized to fit and auto-resize is
     * switched off.
     */
    public void hideColsSet(boolean[] hideCols) {
        for (int i = 0; i < commonTable.getColumnCount(); i++) {
            if (fieldCodeForColumn[i] != -1) {
                try {
                    commonTable.hideColumn(commonTable.convertColumnIndexToView(i), hideCols[i], (hideColsCur[i] != hideCols[i]));
                    hideColsCur[i] = hideCols[i];
                } catch (InvalidRowColumnException e) {
                }
            }
        }
        commonTable.sizeColumnsToFit(-1);
        commonTable.setAutoResizeOff();
    }


    /**
     * Applies a new AmtrJobData to the table unless it is in the ignore list. With reload true,
     * every row is rebuilt. Otherwise typeOfChange selects incremental edits made against
     * jobs_old. Selection listeners hear about the current selection only after incremental edits,
     * and only when items exist.
     */
    public void jobsChanged(AmtrJobData jobData, boolean reload, int typeOfChange) {
        int i;
        boolean ignoreChanges = false;
        for (i = 0; i < jobDataToIgnore.size(); i++) {
            if (jobData.hashCode() == jobDataToIgnore.elementAt(i).hashCode()) {
                ignoreChanges = true;
                break;
            }
        }
        if (!ignoreChanges) {
            // The table stays hidden during the update, and each branch shows it again.
            commonTable.setVisible(false);
            int activityIndex = -1;
            if (reload) {
                this.jobData = jobData;
                jobs_old = jobData.getJobItems();
                commonTable.removeRows();
                // Longest job ID string in this data, used as the zero-padding width.
                int jobId_maxLngth = 0;
                AmtrJobItem[] jitems = jobData.getJobItems();
                for (i = 0; i < jitems.length; i++) {
                    AmtrAggregateField jitem = (AmtrAggregateField) jitems[i];
                    commonTable.addRowLast();
                    for (int j = 0; j < commonTable.getColumnCount(); j++) {
                        int fieldCode = fieldCodeForColumn[j];
                        if (fieldCode == AmtrJobItem.FC_JOB_ID) {
                            if (jobId_colNo == -1) {
                                jobId_colNo = j;
                            }
                            String s = jitem.getDisplayString(fieldCode);
                            if (jobId_maxLngth < s.length()) {
                                jobId_maxLngth = s.length();
                            }
                        }
                        try {
                            commonTable.convertColumnIndexToView(j);
                        } catch (InvalidRowColumnException e) {
                        }
                        // Cells of hidden or unmapped columns are left empty.
                        if ((!hideColsCur[j]) && (fieldCode != -1)) {
                            try {
                                String s = jitem.getDisplayString(fieldCode);
                                commonTable.setValueAt(s, i, j);
                            } catch (InvalidRowColumnException e) {
                            }
                        }
                    }
                }
                // A second pass rewrites the job ID column with zero-padded values so the
                // right-aligned IDs have equal width. For example, IDs 7 and 123 give width 3, and
                // 7 becomes 007.
                try {
                    for (int p = 0; p < jitems.length; p++) {
                        String s = ((AmtrAggregateField) jitems[p]).getDisplayString(AmtrJobItem.FC_JOB_ID);
                        s = "00000000000".substring(0, jobId_maxLngth-s.length()) + s;
                        if (!hideColsCur[jobId_colNo]) {
                            commonTable.setValueAt(s, p, jobId_colNo);
                        }
                    }
                    // A full reload resets the shared width to this data's longest ID.
                    jobId_maxLngth_static = jobId_maxLngth;
                    if (!jobIdColAlignSet) {
                        commonTable.setColumnRightAligned(jobId_colNo);
                        jobIdColAlignSet = true;
                    }
                } catch (InvalidRowColumnException e) {
                    e.printStackTrace();
                }
                commonTable.refresh();
                commonTable.setVisible(true);
                // Passes the hidden-column state to the filter settings after a reload.
                actionListener.amtr.amtrFilters.hideColsStateSet(hideColsCur);
            } else {
                AmtrJobItem[] jobItems = jobData.getJobItems();
                if (typeOfChange == DELETING) {
                    // Indices of old items that have no match in the new array, in ascending
                    // order.
                    int[] deletedItemIdx = createjobChgIdx(jobs_old, jobItems, DELETING);
                    // Scanning from the back, this moves the largest remaining index to the end
                    // and stops at the first position that needed no swap. That orders the indices
                    // for removal from highest to lowest.
                    for (int j = deletedItemIdx.length - 1; j >= 0; j--) {
                        boolean changeFlag = false;
                        int initialVisible = -1;
                        for (int k = j - 1; k >= 0; k--) {
                            if (deletedItemIdx[k] > deletedItemIdx[j]) {
                                changeFlag = true;
                                initialVisible = deletedItemIdx[j];
                                deletedItemIdx[j] = deletedItemIdx[k];
                                deletedItemIdx[k] = initialVisible;
                            }
                        }
                        if (changeFlag == false) {
                            break;
                        }
                    }
                    // Removing the highest indices first keeps the row numbers of the rows still
                    // to be removed valid.
                    for (int j = deletedItemIdx.length - 1; j >= 0; j--) {
                        try {
                            int toDelete = deletedItemIdx[j];
                            commonTable.removeRowAt(toDelete);
                        } catch (InvalidRowColumnException e) {
                            e.printStackTrace();
                        }
                    }
                    this.jobData = jobData;
                    jobs_old = jobData.getJobItems();
                    commonTable.refresh();
                    commonTable.setVisible(true);
                } else {
                    if (typeOfChange == ADDING) {
                        // Indices in the new array of items absent from jobs_old. They are
                        // ascending, so each earlier insertion is already in place when the next
                        // row is added.
                        int[] newItemIdx = createjobChgIdx(jobItems, jobs_old, ADDING);
                        int startAt = 0;
                        try {
                            // Starts from the width already in use, so padding can only grow on
                            // this path.
                            int jobId_maxLngth = jobId_maxLngth_static;
                            for (int j = 0; j < newItemIdx.length; j++) {
                                AmtrAggregateField jitem = (AmtrAggregateField) jobItems[(newItemIdx[j])];
                                // A new item at index n is added after row n-1, and toAdd_index
                                // ends as n; at n = 0 the row is added before row 0 instead.
                                // Example: old [A,B] and new [A,X,B] give index 1, so a row is
                                // added after row 0 and filled at row 1.
                                int toAdd_index = newItemIdx[j] - 1;
                                if (toAdd_index >= 0) {
                                    commonTable.addRowAfter(toAdd_index++);
                                } else {
                                    commonTable.addRowBefore(++toAdd_index);
                                }
                                for (int k = 0; k < commonTable.getColumnCount(); k++) {
                                    int fieldCode = fieldCodeForColumn[k];
                                    if (fieldCode == AmtrJobItem.FC_JOB_ID) {
                                        String s = jitem.getDisplayString(fieldCode);
                                        if (jobId_maxLngth < s.length()) {
                                            jobId_maxLngth = s.length();
                                        }
                                    }
                                    try {
                                        commonTable.convertColumnIndexToView(k);
                                    } catch (InvalidRowColumnException e) {
                                        e.printStackTrace();
                                    }
                                    if ((!hideColsCur[k]) && (fieldCode != -1)) {
                                        try {
                                            String s = jitem.getDisplayString(fieldCode);
                                            commonTable.setValueAt(s, toAdd_index, k);
                                        } catch (InvalidRowColumnException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // Every row is repadded, because one longer new ID widens all the
                            // other IDs.
                            for (int p = 0; p < jobItems.length; p++) {
                                String s = ((AmtrAggregateField) jobItems[p]).getDisplayString(AmtrJobItem.FC_JOB_ID);
                                s = "00000000000".substring(0, jobId_maxLngth-s.length()) + s;
                                if (!hideColsCur[jobId_colNo]) {
                                    commonTable.setValueAt(s, p, jobId_colNo);
                                }
                            }
                            if (!jobIdColAlignSet) {
                                commonTable.setColumnRightAligned(jobId_colNo);
                                jobIdColAlignSet = true;
                            }
                            jobId_maxLngth_static = jobId_maxLngth;
                        } catch (InvalidRowColumnException e) {
                            e.printStackTrace();
                        }
                        // jobs_old now matches the rows, so the changed-item step below indexes
                        // into the new array.
                        jobs_old = jobItems;
                    }
                    // Changed items are located in jobs_old by job server and job ID. Their cells
                    // are refilled from the jobs_old entry at that index, with the job ID padded
                    // to the shared width.
                    AmtrJobItem[] chgdItems = jobData.getChgdJobItems();
                    boolean chgdFlag = false;
                    int[] chgdItemIdx = createjobChgIdx(jobs_old, chgdItems, CHANGING);
                    for (int j = 0; j < chgdItemIdx.length; j++) {
                        AmtrAggregateField jitem = (AmtrAggregateField) jobs_old[(chgdItemIdx[j])];
                        int toChg_index = chgdItemIdx[j];
                        for (int k = 0; k < commonTable.getColumnCount(); k++) {
                            int fieldCode = fieldCodeForColumn[k];
                            if (fieldCode != -1) {
                                try {
                                    String s = jitem.getDisplayString(fieldCode);
                                    if (fieldCode == AmtrJobItem.FC_JOB_ID) {
                                        s = "00000000000".substring(0, jobId_maxLngth_static-s.length()) + s;
                                    }
                                    try {
                                        commonTable.convertColumnIndexToView(k);
                                    } catch (InvalidRowColumnException e) {
                                        e.printStackTrace();
                                    }
                                    if (!hideColsCur[k]) {
                                        commonTable.setValueAt(s, toChg_index, k);
                                    }
                                } catch (InvalidRowColumnException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    try {
                        if (!jobIdColAlignSet) {
                            commonTable.setColumnRightAligned(jobId_colNo);
                            jobIdColAlignSet = true;
                        }
                    } catch (InvalidRowColumnException e) {
                        e.printStackTrace();
                    }
                    commonTable.refresh();
                    commonTable.setVisible(true);
                }
                // Selection listeners receive the items now behind the selected rows, since rows
                // may have moved.
                if (jobData.getJobItems().length != 0) {
                    notifyActivityTableSelectionListeners(getSelectedJobItems());
                }
            }
            commonTable.invalidate();
            commonTable.validate();
        }
    }

    /**
     * Compares two item arrays by job server and job ID. For CHANGING, when several items1 entries
     * match, the last one wins, and an item with no match gets 0. For the other types, it returns
     * ascending indices of items1 that are not matched at items2's current position, plus every
     * index left after items2 runs out. Example: items1 [A,B,C] and items2 [A,C] give [1]. Called
     * with old then new it finds deletions; called with new then old it finds additions.
     */
    public int[] createjobChgIdx(AmtrJobItem[] items1, AmtrJobItem[] items2, int typeOfChange) {
        int[] changed = null;
        int i = 0;
        int j = 0;
        int k = 0;
        // Scratch buffer sized for the larger array; only its first k entries are returned.
        int[] deletedItemIdx = new int[(items1.length > items2.length ? items1.length : items2.length)];
        if (typeOfChange == CHANGING) {
            // for each item of items2, the index of the matching item in items1
            int[] chgList = new int[items2.length];
            AmtrJobItem jitem1 = null;
            AmtrJobItem jitem2 = null;
            String s1 = null, s1_2 = null, s2 = null, s2_1 = null;
            for (int mn = 0; mn < items1.length; mn++) {
                jitem1 = items1[mn];
                s1 = jitem1.getDisplayString(AmtrJobItem.FC_JOB_SERVER);
                s2 = jitem1.getDisplayString(AmtrJobItem.FC_JOB_ID);
                for (int op = 0; op < items2.length; op++) {
                    jitem2 = items2[op];
                    s1_2 = jitem2.getDisplayString(AmtrJobItem.FC_JOB_SERVER);
                    s2_1 = jitem2.getDisplayString(AmtrJobItem.FC_JOB_ID);
                    if (s1.equals(s1_2) && s2.equals(s2_1)) {
                        chgList[op] = mn;
                    }
                }
            }
            return chgList;
        }
        // walk both lists in order; items of items1 without a match at the current position of items2 are collected
        while (i < items1.length && j < items2.length) {
            AmtrAggregateField jitem1 = items1[i];
            AmtrAggregateField jitem2 = items2[j];
            if (jitem1.getDisplayString(AmtrJobItem.FC_JOB_SERVER).equals(jitem2.getDisplayString(AmtrJobItem.FC_JOB_SERVER))
                    && jitem1.getDisplayString(AmtrJobItem.FC_JOB_ID).equals(jitem2.getDisplayString(AmtrJobItem.FC_JOB_ID))) {
                i++;
                j++;
            } else {
                deletedItemIdx[k++] = i++;
            }
        }
        // Items of items1 beyond the end of items2 have no counterpart, so all of them are
        // collected.
        if (i < items1.length && typeOfChange != CHANGING) {
            for (int rest = i; rest < items1.length; rest++) {
                deletedItemIdx[k++] = rest;
            }
        }
        changed = new int[k];
        System.arraycopy(deletedItemIdx, 0, changed, 0, k);
        return changed;
    }

    /**
     * Adds jobdata to the ignore list unless an entry with the same hashCode is already there.
     */
    public void ignoreJobDataNotify(AmtrJobData jobdata) {
        for (int i = 0; i < jobDataToIgnore.size(); i++) {
            if (jobdata.hashCode() == jobDataToIgnore.elementAt(i).hashCode()) {
                return;
            }
        }
        jobDataToIgnore.addElement(jobdata);
    }

    /**
     * Removes by equals, unlike the hashCode match used when adding and checking.
     */
    public void listenJobDataNotify(AmtrJobData jobdata) {
        jobDataToIgnore.removeElement(jobdata);
    }

    /**
     * Selects every row, and does nothing on an empty table.
     */
    public void selectAllJobs() {
        int size = commonTable.getRowCount();
        if (size > 0) {
            commonTable.setRowSelectionInterval(0, size-1);
        }
    }

    public void addActivityTableComponentListener(ComponentListener listener) {
        commonTable.addComponentListener(listener);
    }

    /**
     * The new listener immediately receives the current selection, which may be null.
     */
    public void addActivityTableSelectionListener(AmtrActivityTableSelectionListener l) {
        amtrActivityTableSelectionListeners.addElement(l);
        l.jobSelectionChanged(getSelectedJobItems());
    }

    public void notifyActivityTableSelectionListeners(AmtrJobItem[] items) {
        for (int i = 0; i < amtrActivityTableSelectionListeners.size(); i++) {
            ((AmtrActivityTableSelectionListener) amtrActivityTableSelectionListeners.elementAt(i)).jobSelectionChanged(items);
        }
    }

    /**
     * Row order callback after a sort. It reorders jobData by the same permutation so item i keeps
     * matching row i, refreshes jobs_old, wakes any setSortable waiting on sort_lock, and then
     * reports the selection.
     */
    public void rowsReordered(int[] permutation) {
        jobData.reorderJobItems(permutation);
        jobs_old = jobData.getJobItems();
        synchronized (sort_lock) {
            sort_lock.notifyAll();
        }
        if (jobData.getJobItems().length != 0) {
            notifyActivityTableSelectionListeners(getSelectedJobItems());
        }
    }

    /**
     * A drill-down on the table is forwarded to the action listener as a job-details action whose
     * source is the table.
     */
    public void processDrillDownEvent(DrillDownEvent evt) {
        int result_no = ActionEvent.ACTION_PERFORMED;
        ActionEvent result_drilldown = new ActionEvent(commonTable, result_no, "job-details");
        actionListener.actionPerformed(result_drilldown);
    }

    /**
     * Returns the field code mapped to columnNo in JOB_ITEM_FIELD_CODES_TO_COLUMNS. Returns -1
     * when no entry names that column or the matching code is not a number. The first scan starts
     * at row columnNo, which finds the entry at once when rows are listed in column order. If that
     * finds nothing, the second scan covers the whole table.
     */
    private static int getFieldCodeForColumn(int columnNo) {
        int fieldCode = -1;
        for (int i = columnNo; i < AmtrConstants.JOB_ITEM_FIELD_CODES_TO_COLUMNS.length; i++) {
            String columnNo_fieldCodeTableArray = String.valueOf(columnNo);
            String columnNo_user = AmtrConstants.JOB_ITEM_FIELD_CODES_TO_COLUMNS[i][1];
            if (columnNo_fieldCodeTableArray.equals(columnNo_user)) {
                try {
                    fieldCode = Integer.parseInt(AmtrConstants.JOB_ITEM_FIELD_CODES_TO_COLUMNS[i][0]);
                } catch (NumberFormatException e) {
                }
                break;
            }
        }
        if (fieldCode == -1) {
            for (int i = 0; i < AmtrConstants.JOB_ITEM_FIELD_CODES_TO_COLUMNS.length; i++) {
                String columnNo_fieldCodeTableArray = String.valueOf(columnNo);
                String columnNo_user = AmtrConstants.JOB_ITEM_FIELD_CODES_TO_COLUMNS[i][1];
                if (columnNo_fieldCodeTableArray.equals(columnNo_user)) {
                    try {
                        fieldCode = Integer.parseInt(AmtrConstants.JOB_ITEM_FIELD_CODES_TO_COLUMNS[i][0]);
                    } catch (NumberFormatException e) {
                    }
                    break;
                }
            }
        }
        return fieldCode;
    }
}

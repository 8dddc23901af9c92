package vrts.nbu.admin.mediamgmt;

import java.util.BitSet;

import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.nbu.MOM;

/**
 * Table listing the media managers of the master of masters.
 */
class MediaMgmtTable extends GenericTable {
    /**
     * Creates the media manager table and sets its title to the master of masters server.
     */
    public MediaMgmtTable() {
        // The placeholder object is used only to derive the column headers; its name never appears
        // as a row.
        initColumnHeaders(new MediaManagerInfo("foobar"));

        // allow multiple selection
        table.setMultipleSelectionAllowed(true);

        // initialize its name.
        table.setName("master-server");

        // The title names the master of masters server as returned by MOM at construction time; it
        // is not updated later.
        setTitle(Localizer.format(LocalizedConstants.FMT_All_Media_Managers_for_hostArg_Master_of_Masters, MOM
                .getMOMServer()));

    }

    /**
     * Gets the selected media manager.
     *
     * @return The selected media manager.
     */
    public MediaManagerInfo getSelectedMediaManager() {
        TableObject[] selectedObjects = super.getSelectedObjects();
        // Only the first selected object is returned; with multiple selection allowed, any further
        // selections are ignored here.
        if ((selectedObjects != null) && (selectedObjects.length > 0) && (selectedObjects[0] != null)) {
            return (MediaManagerInfo) (selectedObjects[0]);
        }

        return null;
    }

    /**
     * Gets an array of the MediaManagerInfo objects that are currently selected in the table.
     *
     * @return The currently selected MediaManagerInfo objects.
     */
    public MediaManagerInfo[] getSelectedMediaManagers() {
        TableObject[] selectedObjects = super.getSelectedObjects();
        MediaManagerInfo[] selectedMediaManagers = null;

        // An empty or null selection yields null rather than an empty array, so callers must test
        // for null.
        if ((selectedObjects != null) && (selectedObjects.length > 0)) {
            int size = selectedObjects.length;
            selectedMediaManagers = new MediaManagerInfo[size];

            for (int i = 0; i < size; i++) {
                // The cast assumes every row object is a MediaManagerInfo; any other TableObject
                // type would throw ClassCastException.
                selectedMediaManagers[i] = (MediaManagerInfo) selectedObjects[i];
            }
            return selectedMediaManagers;
        }

        return selectedMediaManagers;
    }

    /**
     * Refreshes the columns of the row showing the specified media manager, as selected by the refresh flags.
     *
     * @param mediaManagerInfo
     *            The MediaManagerInfo object whose row is refreshed.
     *
     * @param info
     *            The refresh flags; if null or flag 1 is set, the whole object is refreshed.
     */
    public void refreshDisplay(MediaManagerInfo mediaManagerInfo, BitSet info) {
        // info is available; update desired columns
        if ((info == null) || info.get(1)) {
            // Flag 1, or no flags at all, means a full refresh of the row, so the per-column
            // updates below are skipped.
            super.refreshDisplay(mediaManagerInfo);
            return;
        }

        // first find the row we wish to update
        int rc = getRow(mediaManagerInfo);
        // Row numbers below 1 are treated as "not found", so a match at row 0 is never refreshed
        // column by column.
        if (rc < 1) {
            // no op if no row
            debugPrint("refreshDisplay(): ERROR - unable to refresh data; object's row not found.");
            return;
        }

        // now update appropriate columns
        debugPrint("refreshDisplay(): " + RefreshAction.toString(info) + " MM: " + mediaManagerInfo);
        try {
            if (info.get(2)) {
                table.setValueAt(mediaManagerInfo.getColumnValue(2), rc, 2);
            }
            // Flag 3 forces columns 5, 4 and 3 together; flags 4, 5 and 7 or 6 each update one of
            // them, and flag 2 only column 2.
            if (info.get(4) || info.get(3)) {
                table.setValueAt(mediaManagerInfo.getColumnValue(5), rc, 5);
            }
            if (info.get(5) || info.get(3)) {
                table.setValueAt(mediaManagerInfo.getColumnValue(4), rc, 4);
            }
            if (info.get(7) || info.get(6) || info.get(3)) {
                table.setValueAt(mediaManagerInfo.getColumnValue(3), rc, 3);
            }
        } catch (InvalidRowColumnException irce) {
            // A bad row or column is logged to the debug stream and not rethrown, so the remaining
            // columns in this call are not attempted.
            irce.printStackTrace(Debug.out);
        }
    }

    /**
     * Refreshes the status of the MediaManagerInfo object associated with the specified name.
     *
     * @param hostName
     *            The name of the host of the MediaManagerInfo object whose status is to be refreshed.
     *
     * @param newStatus
     *            The new status code.
     */
    public void refreshStatus(String hostName, int newStatus) {
        // Only logs the request; no row is changed.
        debugPrint("refreshStatus(" + hostName + "): NEW STATUS: " + newStatus + "   ADD CODE");
    }

    /**
     * Displays the data contained in the specified array of MediaManagerInfo objects in the table.
     *
     * @param mediaManagers
     *            The array of MediaManagerInfo objects to display.
     */
    public void display(MediaManagerInfo[] mediaManagers) {

        // A null array is logged as zero managers and still passed on to the superclass.
        debugPrint("display(): #MediaManagers=" + ((mediaManagers == null) ? 0 : mediaManagers.length));

        super.display(mediaManagers);
    }

    /**
     * Displays error messages.
     *
     * @param msg
     *            The error message.
     */
    private void errorPrint(String msg) {
        // Writes at the same debug level and with the same prefix as debugPrint, so errors and
        // debug output look alike in the log.
        Debug.println(4, "MM.MediaMgmtTable-> " + msg, true);
    }

    /**
     * Displays debug messages.
     *
     * @param msg
     *            The debug message.
     */
    private void debugPrint(String msg) {
        Debug.println(4, "MM.MediaMgmtTable-> " + msg, true);
    }
}

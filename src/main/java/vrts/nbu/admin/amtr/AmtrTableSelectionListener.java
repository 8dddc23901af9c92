package vrts.nbu.admin.amtr;

import vrts.common.utilities.TableSelectionListener;

//Class	Listener for TableSelection

/**
 * The class AmtrTableSelectionListener is the Selection Listener
 * which listens for the selection of rows in the Activity Table. When there
 * is a selection of rows in the Table, this class notifies the ActivityTableSelectionListeners
 * about the selected Jobs. This is done by calling the "notifyActivityTableSelectionListeners".
 * This class is a member of the ActivityTable.
 *
 * @see vrts.nbu.admin.amtr.AmtrActivityTable
 * @see vrts.common.utilities.TableSelectionListener
 *
 */

class AmtrTableSelectionListener implements TableSelectionListener {
    
    /** 
     * AmtrActivityTable contains all the Listeners
     */
    AmtrActivityTable activityTable;

    /**
     * Constructor - sets the AmtrActivityTable
     *
     * @param eTable	Parent Activity Table instance
     */
    AmtrTableSelectionListener(AmtrActivityTable eTable) {
	activityTable = eTable;
    }
    
    /**
     * When there is a change in selection, gets the selected jobs and notify the
     * Listeners with AmtrJobItem list
     *
     * @see vrts.nbu.admin.amtr.AmtrJobItem
     */
    public void selectionChanged() {
	// Read at the time of notification, so listeners get the current selection.
	AmtrJobItem[] jobItems = activityTable.getSelectedJobItems();
	activityTable.notifyActivityTableSelectionListeners(jobItems);
    }
}

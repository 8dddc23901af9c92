package vrts.common.utilities;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * MyJTable extends JTable and provides additional functionality to JTable.
 * This class is supposed to be used internally by SwingTable only.
 */
class MyJTable extends JTable {
    SwingTable parent;
    AbstractTableModel dataModel;

    // state variables: current sort column and direction
    int columnIndex = -1;
    boolean ascending = true;
    /**
     * Resolved on the first null cell and then shared by all instances.
     */
    static Class cachedCellDataModelClass = null;
    
    /**
     * Constructor
     */
    MyJTable(SwingTable parent, AbstractTableModel dataModel) {
        super(dataModel);
        this.parent = parent;
        this.dataModel = dataModel;
    }
    
    /**
     * Constructor
     */
    MyJTable(SwingTable parent) {
        // This constructor takes the default model of JTable, which the refresh methods use.
        this.parent = parent;
        this.dataModel = (AbstractTableModel) getModel();
    }

    /**
     * Refresh the table by firing table changed event(tableChanged() method of JTable not
     * MyJTable) of the underlying data model.
     */
    public void refresh() {
        // For an empty model the event range is 0 to -1.
        dataModel.fireTableChanged(new TableModelEvent(dataModel, 0, dataModel.getRowCount() - 1));
    }

    /**
     * Refresh the table by firing table changed event(tableChanged() method of JTable not
     * MyJTable) of the underlying data model.
     */
    public void refresh(int firstRow, int lastRow) {
        dataModel.fireTableChanged(new TableModelEvent(dataModel, firstRow, lastRow));
    }

    /**
     * Refresh the table by firing table changed event(tableChanged() method of JTable not
     * MyJTable) of the underlying data model.
     */
    public void refresh(int row) {
        dataModel.fireTableChanged(new TableModelEvent(dataModel, row));
    }

    /**
     * Sorts the table by the given column.
     * It does the following
     * <ul>
     * <li>Sets internal states like current sorted column, ascending,
     * <li>Sorts the table and exchanges the data vector if the order changed
     * <li>Re-selects already selected rows
     * <li>Sends row clicked events for the re-selected rows
     * <li>Sends TableRowOrderEvents
     * </ul>
     */
    public void sortByColumn(final int columnIndex, final boolean ascending, boolean fAnimate) {
        int j, k, first;
        Vector vectTableValues;
        int[] passRowNumbers;
// The wait cursor is put back at the end of the method.
Frame parentFrame = Util.getFrame(this);
Cursor c = Util.setFrameWaitCursor(parentFrame);
        boolean[] afSelected;
        boolean anyReselect = false;
        int[] currentlySelected;
        Vector listeners;
        // Carries the arguments to sortDataModelExchange for CommonUtil.invokeAndWait and hands
        // the new selection back. If run never completes, selectedOut stays empty and no rows are
        // reselected.
        class Invoker implements Runnable {
            private final boolean[] selectedIn;
			private final int[] passRowNumbers;
			private final Vector passTableValues;
            boolean[] selectedOut;
            public void run() {
                selectedOut = sortDataModelExchange(passTableValues, passRowNumbers, selectedIn);
            }
            Invoker(int[] passRowNumbers, Vector passTableValues, boolean[] selectedIn, MyJTable table) {
                this.passRowNumbers = passRowNumbers;
                this.passTableValues = passTableValues;
                this.selectedIn = selectedIn;
                this.selectedOut = new boolean[0];
            }
        }

		// set state variables
        this.columnIndex = columnIndex;
        this.ascending = ascending;

        // Get Vector that controls sort
        vectTableValues = parent.getDataVector();

        k = vectTableValues.size();
        passRowNumbers = new int[k];
        // Starts as the identity. After the sort, entry i holds the old index of the row now shown
        // at i.
        for (int m = 0; m < k; m++) {
            passRowNumbers[m] = m;
        }

		// remember the currently selected rows
		afSelected = new boolean[k];
        currentlySelected = getSelectedRows();
		for (int m = 0; m < currentlySelected.length; m++) {
			// Flags are indexed by old row. sortDataModelExchange remaps them to the new
			// positions.
			afSelected[currentlySelected[m]] = true;
		}

        // When the order is unchanged, the data vector, the selection and the listeners are left
        // alone.
        if (doMergeSort(vectTableValues, columnIndex, passRowNumbers, fAnimate)) {
			if (fAnimate == false) {
		        afSelected = sortDataModelExchange(vectTableValues, passRowNumbers, afSelected);
			} else {
				// data model thread interface
	        	Invoker invoker = new Invoker(passRowNumbers, vectTableValues, afSelected, this);
				try {
					CommonUtil.invokeAndWait(invoker);
					afSelected = invoker.selectedOut;
				} catch (InterruptedException e) {
					// ignore, just means thread got interrupted
					afSelected = invoker.selectedOut;
				} catch (Exception e) {
					// should not happen
				}
			} // animate

			// Restore state of currently selected rows and send row clicked events
	        clearSelection();
			// reselect each run of consecutive selected rows as one interval
			int m = 0;
			// Flags T T F T give the intervals 0–1 and 3–3. A run ends on an unselected row, or at
			// the end, and the for's j++ then steps past that row.
			for (j = 0; j < afSelected.length; j++) {
				if (afSelected[j]) {
					first = j;
					do {
						// advance to last row of group + 1
						j++;
					} while (j < afSelected.length && afSelected[j]);
					// set interval, row selected event
					addRowSelectionInterval(first, j - 1);
					anyReselect = true;
				}
			}
			// send row clicked events for each selected row
			if (anyReselect) {
				// get the possibly multiple currently selected rows
				currentlySelected = getSelectedRows();
				for (m = 0; m < currentlySelected.length; m++) {
					parent.sendRowClickedEvent(this, currentlySelected[m], -1, -1);
				}
			}
			
			// send row order event
			listeners = parent.getRowOrderListeners();	
			for (m = 0; m < listeners.size(); m++) {
				((TableRowOrderListener)listeners.elementAt(m)).rowsReordered(passRowNumbers);
			}
        }

Util.setFrameCursor(c, parentFrame);
	}
	
	/**
	 * Sorts the display using a mergesort algorithm.
	 * @return True if the table order changed
	 */
	private boolean doMergeSort(Vector vectTableValues, int columnIndex, int[] passRowNumbers, boolean fAnimate) {
		boolean fChanged = false;
		
		// Zero or one row cannot change order, so false is returned.
		if (passRowNumbers == null || passRowNumbers.length <= 1) {
			return fChanged;
		}

		int k = passRowNumbers.length;
		// stores sorted information before it gets applied to row numbers
		int[] duplicate = new int[k];
		// sort row numbers, merge sort not in place for rows
		try {
			// After an OutOfMemoryError, the order reached so far is kept.
			mergeSort(passRowNumbers, duplicate, vectTableValues, columnIndex, 0, k - 1);
		} catch (OutOfMemoryError e) {
				System.out.println("SwingTable ran out of memory while performing sort");
				// continue with the sorted information that has
				// been able to complete
		}
		
		// clear the interrupted flag
		Thread.interrupted();

		// walk array, check if pos == content
		for (int i = 0; i < k; i++) {
			if (passRowNumbers[i] != i) {
				fChanged = true;
				break;
			}
		}
		return fChanged;
	}

	/**
	 * Recursive method used to implement mergeSort
	 * @param duplicate int[] - storage for sorted information before it gets applied to row numbers
	 * @param numbers int[] - the row numbers being sorted (array containing just indexes)
	 * @param vectTableValues Vector - the data storage table
	 * @param lowerIndex int - the lower bound of the array to sort
	 * @param upperIndex int - the upper bound of the array to sort
	 */
	private void mergeSort(int[] numbers, int[] duplicate, Vector vectTableValues,
							   int columnIndex, int lowerIndex, int upperIndex) {
		// check for interrupt
        Thread currentThread = Thread.currentThread();
        // An interrupt leaves this range unsorted, so the result can be only partly sorted.
        if (currentThread.isInterrupted()) {
            return;
        }
		// lowerIndex never exceeds upperIndex, because doMergeSort only starts with two or more
		// rows.
		if (lowerIndex == upperIndex) {
        	return;
    	} else {
        	// find middle
        	int mid = (lowerIndex + upperIndex) / 2;
        	
        	// sort the lower part of the array
        	mergeSort(numbers, duplicate, vectTableValues, columnIndex, lowerIndex, mid);
        	
        	// sort the upper part of the array
        	mergeSort(numbers, duplicate, vectTableValues, columnIndex, mid + 1, upperIndex);
        	
        	// merge the two parts
        	merge(numbers, duplicate, vectTableValues, columnIndex, lowerIndex, mid, upperIndex);
    	}
	}

	/**
	 * Implementation of mergeSort.
	 */
	private void merge(int[] numbers, int[] duplicate, Vector vectTableValues,
						   int columnIndex, int lowerIndex, int mid, int upperIndex) {
		int insert = lowerIndex;
		int left = lowerIndex;
		int right = mid + 1;

		while (left <= mid && right <= upperIndex) {
			// check to see which comes first
			SwingTable.RowDataVector vectConstruct = (SwingTable.RowDataVector) vectTableValues.elementAt(numbers[left]);
			// The right row is compared against the left one, so a negative result puts the right
			// row first.
			int lComparison = ((SwingTable.RowDataVector) vectTableValues.elementAt(numbers[right])).compare(vectConstruct, columnIndex);
			if (lComparison != 0) {
				lComparison = ascending ? lComparison : -lComparison;
			}
			
			// Ties take the left row, so equal rows keep their previous order in both directions.
			if (lComparison < 0) {
				duplicate[insert++] = numbers[right++];
			} else {
				duplicate[insert++] = numbers[left++];
			}
		}

		// add the rest of the partition which is not empty
		if (left <= mid) {
			while (left <= mid)
				duplicate[insert++] = numbers[left++];
		} else {
			while (right <= upperIndex)
				duplicate[insert++] = numbers[right++];
		}

		// copy back sorted information
		for (int i = lowerIndex; i <= upperIndex; i++) {
			// duplicate uses the same indexes as numbers, so no offset is needed when copying
			// back.
			numbers[i] = duplicate[i];
		}
	}

	/**
	 * simpleSort uses the Bubble sort algorithm
	 */
	private boolean simpleSort(Vector vectTableValues, int columnIndex, int[] passRowNumbers, boolean fAnimate) {
		int lComparison;
		boolean fUp, fDown;       
		boolean fChanged = false;

		boolean fSorting = true;
		int k = vectTableValues.size();
		// Compares k-1 neighbour pairs, so j+1 stays in range. An empty vector makes k -1 and
		// skips the loop.
		k--;
		
        while (fSorting) {
            fSorting = false;
            for (int j = 0; j < k; j++) {
               lComparison = (
					(SwingTable.RowDataVector) vectTableValues.elementAt(passRowNumbers[j]))
				    .compare
                    ((SwingTable.RowDataVector) vectTableValues.elementAt(passRowNumbers[j + 1]), columnIndex);

                fUp = (lComparison < 0) ? true : false;
                fDown = (lComparison > 0) ? true : false;
              
			    // swap neighbours that are out of order for the current direction
                if (fUp && !ascending || fDown && ascending) {
                    fSorting = true;
                    fChanged = true;
                    int temp = passRowNumbers[j];
                    passRowNumbers[j] = passRowNumbers[j + 1];
                    passRowNumbers[j + 1] = temp;
				}
				
				if (fAnimate) {
					Thread.currentThread().yield();
					// slow down for the animated sort
					try { Thread.currentThread().sleep(1); } catch (InterruptedException e) { break; }
				}
				// check for interrupt
		        if (Thread.currentThread().isInterrupted()) {
					break;
				}

            } // for
			if (fAnimate) {
				Thread.currentThread().yield();
				try { Thread.currentThread().sleep(1); } catch (InterruptedException e) { break; }
			}
			// check that we weren't interrupted
		    if (Thread.interrupted()) {
				break;
			}
        } // while

		return fChanged;
	}
	
	/**
	 * sortDatModelExchange - updates the vectTableValues Vector with the rows sorted
	 * @return boolean[] - The updated array of currently selected rows
	 */
	private boolean[] sortDataModelExchange(Vector vectTableValues, int[] passRowNumbers, boolean[] currSelIn) {
		int k = passRowNumbers.length;
		Vector vectnew = new Vector(k);
		boolean[] currSel = new boolean[currSelIn.length];
		
		// Exchange vectTableValues with updated table values
		for (int i = 0; i < k; i++) {
			// do this in order to maintain dataValues
			vectnew.addElement(vectTableValues.elementAt(passRowNumbers[i]));
			// and selection state
			currSel[i] = currSelIn[passRowNumbers[i]];
		}
		// Clear vector, the further processing is always on vnew
		vectTableValues.setSize(0);
		// instruct the table to use the vnew vector
		parent.setDataVector(vectnew);
		refresh();
		return currSel;
	}

    /**
     * Updates the title highlight and sends selection changed events
     * when the table selection has finished changing.
     */
    public void valueChanged(ListSelectionEvent e) {
		// Fires only once the selection has settled, not during adjustment. parent may be null
		// here.
		if (e.getValueIsAdjusting() == false && parent != null) {
			parent.processTableTitleHighlight();
			
			Vector listeners = parent.getSelectionListeners();
			for (int i = 0; i < listeners.size(); i++) {
				((TableSelectionListener)listeners.elementAt(i)).selectionChanged();
			}
		}

	    super.valueChanged(e);
	}

	/**
	 * Return the renderer that is used for the specified cell.
	 * <p>
	 * If no cell renderer has been set for the column, the default renderer
	 * for the class of the cell value is used; for a null value the
	 * renderer registered for SwingCellDataModel is used.
	 *
	 * @param row	the row of the cell to render, where 0 is the first row 
	 * @param column	the column of the cell to render,
	 *			where 0 is the first column
	 *
	 * @return	the assigned renderer
	 */
	/**
	 * The viewport lays the table out at least as large as itself, so the viewport's change
	 * listener (MyViewportChangeListener) never has to grow it again after each layout.
	 */
	public boolean getScrollableTracksViewportWidth() {
		return getParent() != null && getParent().getWidth() > getPreferredSize().width;
	}

	public boolean getScrollableTracksViewportHeight() {
		return getParent() != null && getParent().getHeight() > getPreferredSize().height;
	}

	public TableCellRenderer getCellRenderer(int row, int column) {

		TableCellRenderer retVal = null;
		TableColumn tableColumn;

		tableColumn = getColumnModel().getColumn(column);

		retVal = tableColumn.getCellRenderer();
		if (retVal == null) {
			Object obj;
			Class objClass;
			obj = getValueAt(row, column);

			if (obj != null) {
				objClass = obj.getClass();
				retVal = getDefaultRenderer(objClass);
			} else { // if null, use SwingCellDataModels renderer if known
				if (cachedCellDataModelClass != null) {
					retVal = getDefaultRenderer(cachedCellDataModelClass);
				} else {
					// Loaded once. Later null cells reuse the cached class.
					cachedCellDataModelClass = classForName("vrts.common.utilities.SwingCellDataModel");
					retVal = getDefaultRenderer(cachedCellDataModelClass);
				}
			}
		}

		return retVal;
	}

	static Class classForName(String name) {
		Class cls;

		try {
			cls = Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error so callers need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}

		return cls;
	}
}

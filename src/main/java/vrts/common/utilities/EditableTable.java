package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
*
* <p>
* A JTable-based heavyweight component consisting of a single column of
* editable string data.  Instead of highlighting the selected cell by 
* changing its backround color, a TextField editor is superimposed over the 
* cell.
* <p>
* EditableTable provides simple methods for adding, removing, and editing 
* table rows and interfaces for notification of cell selection and editing 
* events.  All modification of the table should be performed via this 
* interface; any changes made to an EditableTable's underlying JTable and 
* TableModel objects via the get methods provided here may lead to 
* unpredictable results.
* <p>
*/
public class EditableTable extends Container
	implements AdjustmentListener {


	private static final Color TABLE_BACKGROUND_COLOR = Color.white;
	private JTable table;
	private JScrollPane scroller;
	private TableModel dataModel;
	private Vector tableData = new Vector();
	private EditableTableCellEditor editor = new EditableTableCellEditor();
	private TextField editField = editor.editField;
	private boolean editable = true;

	private CommonEventListenerList listenerList =
		new CommonEventListenerList();

	int lastInsertRow = -1;

	// override user setting so that preferred size does not grow 
	// with table
	private Dimension preferredSize;

/**
*
* Constructor.
* <p>
* Sets up the data model and UI for the table.
*
*/
	public EditableTable(String[] col) {
		// BorderLayout is set first so that the scroller added under "Center" fills the whole
		// container.
		setLayout(new BorderLayout());

		// The model reads tableData straight from this table, so every change to that Vector must
		// be followed by a TableModelEvent or a revalidate before the JTable sees it.
		dataModel = new EditableTableModel(this);
		table = new JTable(dataModel);

		// provide a minimum size of 0
		table.setMinimumSize(new Dimension(0,0));
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// The table fills the viewport's height, so the viewport's layout and
		// resizeTableToMatchViewport agree on its size instead of resizing it back and forth.
		table.setFillsViewportHeight(true);
		table.setBackground(TABLE_BACKGROUND_COLOR);
		setColumnHeaders(col);

		
		table.setRowSelectionAllowed(true);
		table.setShowGrid(false);
		table.setRowHeight(20);

		// Color highlight to make up for lack of any object focus
		// indicator.
		table.setSelectionBackground(CommonUIConstants.
					SELECTION_BACKGROUND_COLOR);
		table.setSelectionForeground(CommonUIConstants.
					SELECTION_FOREGROUND_COLOR);

		scroller = new JScrollPane(table);
		scroller.setBorder(new LineBorder(Color.gray));
		

		// Listen to adjustment events so that we can remove any 
		// stray edit fields -- unedited changes may not be picked
		// up by the table selection listeners.
		scroller.getVerticalScrollBar().addAdjustmentListener(this);
		scroller.getHorizontalScrollBar().addAdjustmentListener(this);

		editField.setBackground(TABLE_BACKGROUND_COLOR);
		// Listen for text events.  When a change occurs, set 
		// the table's row height accordingly.
		editField.addTextListener(new TextListener() {
			public void textValueChanged(TextEvent e) {

				Dimension d = editField.getPreferredSize();
				if (d.height > table.getRowHeight())
					table.setRowHeight(d.height);

				// Also update underlying table data model, 
				// so that it stays in sync with text field's 
				// state.  If a listener to the cell edited 
				// event re-fetches the data, the most recent 
				// changes will be picked up.
				int row = table.getEditingRow();
				// getEditingRow is -1 when no cell is being edited; text changes made then are not
				// written back to any row.
				if (row >= 0) {
					TableRowObject rowObj = (TableRowObject)
						tableData.elementAt(row);
					// Column 0 is always the target, since the model reports exactly one column.
					rowObj.setValueAt(editField.getText(), 0);
					TableModelEvent evt = new TableModelEvent(
						dataModel, row);
					table.tableChanged(evt);
					// Refiring tableChanged can move focus off the field, so focus is requested
					// again to let typing go on.
					editField.requestFocus();
				}
			}
		});

		// The editor is installed only on column 0, which is the only column the model has.
		table.getColumnModel().getColumn(0).setCellEditor(editor);
		// Two clicks are needed before a mouse event starts an edit; startEditing calls editCellAt
		// directly, so it does not depend on this count.
		editor.setClickCountToStart(2);

		scroller.getViewport().addChangeListener(
			new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					resizeTableToMatchViewport();
				}
			});

		this.add("Center", scroller);

	}

/**
* Initialize the table's row height.  When initially displaying
* the table, it is necessary to superimpose a TextField over  
* the top row in order to get a TextField preferred size for  
* the table cell height.
*/
	protected void initializeRowHeight() {

		// Ignore if the table has not been displayed.
		if (!isVisible())
			return;

		// Turn on editing and display the editor over the 
		// first cell, then read the preferred size and set 
		// the row height accordingly.
		boolean wasEditable = this.editable;
		this.setEditable(true);

		// An empty table has no row to edit, so a blank row is appended just so the editor can be
		// measured.
		if (table.getRowCount() < 1)
			this.startNewEditAtEnd();
		else
			this.startEditing(0);

		Dimension d = editField.getPreferredSize();
		if (d.height > table.getRowHeight())
			table.setRowHeight(d.height);

		// Clear selection, then stop editing by restoring the 
		// editable state.
		table.clearSelection();
		// setEditable calls stopEditing, which takes the editor down while restoring the stored
		// editable flag to its earlier value.
		this.setEditable(wasEditable);
	}

/**
*
* Add an ActionListener to the table.  Notification occurs whenever 
* 'Enter' is pressed during an edit of the table.
* <p>
*/
	public void addActionListener(ActionListener listener) {
		editor.addActionListener(listener);
	}

/**
*
* Process AdjustmentEvents:  stop any editing when the table is 
* scrolled.
* <p>
*/
	public void adjustmentValueChanged(AdjustmentEvent e) {
		stopEditing();
	}


/**
*
* Set the column header label for each column.  If 'col' contains 
* fewer String objects than there are columns, only the first 
* 'col.length' columns are given header labels.
* <p>
*
*/
	private void setColumnHeaders(String[] col) {

		// The model always has one column, so at most col[0] is used; an empty array leaves the
		// header unset.
		int numColumns = Math.min(dataModel.getColumnCount(), col.length);

		if (numColumns <= 0)
			return;

		TableColumnModel colModel = table.getColumnModel();
		TableColumn tcol;

		for (int i = 0; i < numColumns; i++) {
		    tcol = colModel.getColumn(i);

		    TableCellRenderer renderer = 
			tcol.getHeaderRenderer();
		    // left justify header defaults
		    if (renderer instanceof JLabel) {
			((JLabel)renderer).
			setHorizontalAlignment(SwingConstants.LEFT);
		    }
		    tcol.setHeaderValue(col[i]);
		}
		table.getTableHeader().repaint();
	}

/**
*
* Remove one or more rows from the table.  'rows' provides the 
* indices of the rows to be removed.  The rows are assumed to be 
* in sorted order.
* <p>
*/
	public void removeRows(int[] rows) {

		// Rows are removed from last to first so that each remaining index still points at its
		// original row; this relies on 'rows' being sorted ascending.
		int numRows = rows.length;
		if (numRows <= 0)
			return;

		// Remove rows from bottom to top
		for (int i = numRows - 1; i >= 0; i--)
			removeRow(rows[i]);

	}


/**
*
* Remove a single row, specified by row index.
* <p>
*/
	public void removeRow(int row) {

		// Stop any active editors.
		stopEditing();

		// Indices at or past the end are ignored, but a negative index is not checked here.
		if (row < tableData.size()) {

			// Keep the deleted row from being reported as 
			// selected after removal.
			table.removeRowSelectionInterval(row, row);

			// Remove row from TableModel's Vector
			tableData.removeElementAt(row);

			// Tell the JTable that the underlying data has changed
			TableModelEvent evt = new TableModelEvent(dataModel,
							row, row, -1,
							TableModelEvent.
						DELETE);
			table.tableChanged(evt);
		}
	}


/**
*
* Remove all rows
* <p>
*/
	public void removeAllRows() {

		// Stop any active editors.
		stopEditing();

		// Remove all rows from the TableModel's Vector
		int oldSize = tableData.size();
		table.clearSelection();
		// The selection is cleared before the data is emptied so the selection model never refers
		// to rows that no longer exist.
		tableData.removeAllElements();
		// No DELETE event is sent for an empty table, which keeps the range from becoming 0 to -1.
		if (oldSize > 0) {
			// Tell the JTable that the underlying data has changed
			TableModelEvent evt = new TableModelEvent(dataModel,
							0, oldSize - 1, -1,
							TableModelEvent.DELETE);
			table.tableChanged(evt);
		}
	}

/**
*
* Set the UI enabled state.  If disabled, editing is terminated 
* and highlighting is turned off.  Turning enable back on does 
* NOT restart editing.
* <p>
*/
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// Don't allow any editing when disabled
		stopEditing();
		table.setEnabled(enabled);
		table.setRowSelectionAllowed(enabled);

		if (!enabled) {
			// Take away the light background.  It's OK to 
			// do this here since the model and renderer 
			// have the correct background color anyway.
			table.setBackground(CommonUIConstants.BACKGROUND_COLOR);
		}
		else
			table.setBackground(TABLE_BACKGROUND_COLOR);

	}

/**
*
* Enable or disable editing.  When disabled, no changes can be 
* made to the contents of the individual table cells.
* <p>
*/
	public void setEditable(boolean editable) {
		this.editable = editable;
		stopEditing();
	}

/**
*
* Return boolean indicating whether table is editable.
* <p>
*/
	public boolean isEditable() {
		return editable;
	}

/**
*
* Return the number of rows in the table.
* <p>
*/
	public int getRowCount() {
		return tableData.size();
	}


/**
*
* Get TableRowObject contained at specified row.
* <p>
*/
	public TableRowObject getRowObject(int rowIndex) {
		return (TableRowObject)tableData.elementAt(rowIndex);
	}


/**
*
* Get String stored at specified row.
* <p>
*/
	public String getRowDataValue(int rowIndex) {
		return getRowObject(rowIndex).dataValue;
	}


/**
*
* Return a sorted int array containing the indices of all selected 
* rows.
* <p>
*/
	public int[] getSelectedRows() {
		return table.getSelectedRows();
	}

/**
*
* Return an array of all the row objects currently selected.
* <p>
*/
	public TableRowObject[] getSelectedRowObjects() {
		int[] rows = table.getSelectedRows();
		int numRows = rows.length;
		TableRowObject rowObject;

		Vector v = new Vector(numRows);

		if (numRows > 0) {
			for (int i = 0; i < numRows; i++) {
			    try {
				rowObject = (TableRowObject)
					tableData.elementAt(rows[i]);
				v.addElement(rowObject);
			    }
			    catch (ArrayIndexOutOfBoundsException e) {   }
			}
		}

		TableRowObject[] tableRowObjectArray = new TableRowObject[v.size()];
		if (v.size() > 0)
			v.copyInto(tableRowObjectArray);

		return tableRowObjectArray;
	}


/**
*
* Insert a new row into the list of rows at the position given 
* by 'rowIndex'.
* <p>
*/
	public void insertRow(int rowIndex, String str) {

		stopEditing();

		tableData.insertElementAt(new TableRowObject(str), rowIndex);

		// The JTable is notified of the row count change, then 
		// revalidated.
		TableModelEvent evt = new TableModelEvent(dataModel, rowIndex,
							rowIndex, -1,
							TableModelEvent.INSERT);
		table.tableChanged(evt);
		// invalidate and validate then bring the layout up to date with the new
		// row count.
		table.invalidate();
		validate();
	}

/**
*
* Add a new row positioned before 'rowIndex'.  Any empty rows are 
* cleared.
*/
	public void startNewEditBeforeRow(int rowIndex) {

		// Turn edit off temporarily
		if (table.isEditing())
			stopEditing();

		int lastRow = tableData.size();

		// if last insert row is empty (e.g., it never got any text), 
		// remove it.  (Unless, it's the row we were called on.)
		if (lastInsertRow >= 0 && lastInsertRow < lastRow - 1 &&
			lastInsertRow != rowIndex) {
		    TableRowObject rowObject = 
			(TableRowObject)tableData.elementAt(lastInsertRow);
		    String s = rowObject.dataValue;
		    if ((s == null || s.trim().length() == 0) && 
				lastInsertRow != rowIndex) {
			// removeRow shifts later rows up, so rowIndex is adjusted when the removed row was at
			// or before it.
			removeRow(lastInsertRow);
			// back up one if we removed a preceeding row
			if (lastInsertRow <= rowIndex)
			    rowIndex--;
		    }
		}

		lastInsertRow = rowIndex;

		TableRowObject rowObject = 
			(TableRowObject)tableData.elementAt(rowIndex);
		String s = rowObject.dataValue;

		// A row that is already blank is reused for editing instead of gaining another blank row
		// above it.
		if (s != null && s.trim().length() > 0) {

			// Insert a new empty row at rowIndex, then edit its content
			tableData.insertElementAt(new TableRowObject(""), rowIndex);
			TableModelEvent evt = new TableModelEvent(dataModel,
						rowIndex, rowIndex, -1,
						TableModelEvent.INSERT);
			table.tableChanged(evt);
		}

		startEditing(rowIndex);
	}


/**
*
* Add a new row at the end of the table, directly after the highest 
* current row.  Any empty rows are cleared.
*/
	public void startNewEditAtEnd() {

		// Turn edit off temporarily
		if (table.isEditing())
			stopEditing();

		int lastRow = tableData.size();

		// if last insert row is empty (e.g., it never got any text), remove it.
		if (lastInsertRow >= 0 && lastInsertRow < lastRow - 1) {
		    TableRowObject rowObject = 
			(TableRowObject)tableData.elementAt(lastInsertRow);
		    String s = rowObject.dataValue;
		    if (s == null || s.trim().length() == 0) {
			removeRow(lastInsertRow);
			lastInsertRow = -1;
		    }
		}

		// Here rowIndex is -1 when the table is empty, which forces a new row to be added.
		int rowIndex = tableData.size() - 1; // zero based, so off by one
		TableRowObject rowObject = null;

		if (rowIndex >= 0)
		    rowObject = (TableRowObject)tableData.elementAt(rowIndex);


		// && binds tighter than ||, so rowObject is dereferenced only when rowIndex >= 0, and a
		// row is appended only when the table is empty or its last row has text.
		if (rowIndex < 0 || rowObject.dataValue != null && 
		    rowObject.dataValue.trim().length() > 0) {

			rowIndex++;
			// Add new row after the last row, then edit its content
			tableData.addElement(new TableRowObject(""));
			TableModelEvent evt = new TableModelEvent(dataModel,
						rowIndex, rowIndex, -1,
						TableModelEvent.INSERT);
			table.tableChanged(evt);
		}

		// Editing always targets the last row, whether it was just appended or was an existing
		// blank row being reused.
		startEditing(tableData.size() - 1);
	}


/**
*
* Start editing the item at 'rowIndex'
* <p>
*/
	public void startEditing(int rowIndex) {

		// Don't allow recursive calls -- if editing already 
		// and someone enters here we are in trouble.
		if (table.isEditing())
			stopEditing();

		// Ensure the specified row is scrolled into view, then jump
		// to edit it.
		Rectangle r = table.getCellRect(rowIndex, 0, true);
		JViewport viewport = scroller.getViewport();
		Point viewPos = viewport.getViewPosition();

		// If a row is added at the top of the table while it is scrolled
		// more than maximum allowed (table.intercellSpacing.height), the
		// scrollRectToVisible() method fails.
		// The intention is to display the prior row, but the result is the
		// first row becomes the top of the viewport and the new row is not 
		// displayed.
		if (r.y - r.height < viewPos.y) {
		    int x = r.x;
		    int y = Math.min(r.y, viewPos.y);
		    viewport.setViewPosition(new Point(x, y));
		}
		else
		    viewport.scrollRectToVisible(r);

		scroller.invalidate();
		// getParent is assumed non-null here, because the scroller was added to this container in
		// the constructor.
		scroller.getParent().validate();

		// Select the row.
		table.setRowSelectionInterval(rowIndex, rowIndex);

		// Bring up the editor.
		table.editCellAt(rowIndex, 0);

		// A null event makes the editor request focus for its field.
		editor.shouldSelectCell(null);

		editField.requestFocus();
		editField.selectAll();
	}

/**
*
* Stop any pending edit and remove the editor.
* <p>
*/
	public void stopEditing() {

		// Handle any pending edit
		if (table.isEditing()) {
			// editingStopped makes the JTable read the editor value, store it in the model and
			// remove the editor component.
			table.editingStopped(new ChangeEvent(this));
		}

	}

/**
*
* Fire any listeners waiting for table selection events.
* <p>
*/
	private void processSelectionChange(ListSelectionEvent e) {

		int i;
		Object[] listeners = listenerList.getListenerList();

		// Process listeners last to first, notifying those
		// that are interested in this event
		for (i = listeners.length -2; i >= 0; i -= 2) {
			// The Class object is looked up once and cached in a static field; later calls reuse
			// it.
			if (listeners[i]==(tableSelectionListenerClass == null ? tableSelectionListenerClass = classForName("vrts.common.utilities.TableSelectionListener") : tableSelectionListenerClass)) {
				((TableSelectionListener)listeners[i+1]).
					selectionChanged();
				
			}
		}
	}

/**
*
* Add a ListSelectionListener to the table.
* <p>
*/
	public void addSelectionListener(ListSelectionListener listener) {
		table.getSelectionModel().addListSelectionListener(listener);
	}


/**
*
* Remove a ListSelectionListener from the table.
* <p>
*/
	public void removeSelectionListener(ListSelectionListener listener) {
		table.getSelectionModel().removeListSelectionListener(listener);
	}

/**
*
* Return the minimum size of the table.
*
*/
	public Dimension getMinimumSize() {

		Dimension d = new Dimension(0,0);

		if (table != null)
			d = table.getMinimumSize();
		return d;
	}

	public void setPreferredSize(Dimension d) {
	    preferredSize = d;
	}

/**
*
* Return the preferred size of the table.
*
*/
	public Dimension getPreferredSize() {

		// A size given through setPreferredSize takes priority, so the component does not grow as
		// rows are added.
		Dimension d = preferredSize;
		if (d == null) {
		    if (table != null)
			    d = table.getPreferredSize();
		    else
			    d = new Dimension(0,0);
		}
		return d;
	}

/**
*
* The scrollpane resizes the table at strange times, and it never
* resizes correctly.  Handle it here by simple logic:  if the table
* is smaller than the viewport in any dimension, do whatever is required
* to make it at least take up the entire viewport.  This has the added 
* benefit of filling out the scrollpane border, especially important if 
* there is a gray border drawn around the table (to match other views 
* which appear in scrollpane borders, such as patterns and policies):  
* even when there is a single row, the gray is filled out.
*/
	private void resizeTableToMatchViewport() {
		Dimension tableSize = table.getSize();
		Dimension viewportSize =
			scroller.getViewport().getSize();
		// The table is only ever made larger here, up to the viewport size; it is never made
		// smaller.
		if (tableSize.width < viewportSize.width ||
		    tableSize.height < viewportSize.height)

		    table.setSize(Math.max(tableSize.width, 
								viewportSize.width), 
				Math.max(tableSize.height, 
						viewportSize.height));
		scroller.getViewport().repaint();
	}


/**
*
* Simple table data model
* <p>
*/
	static class EditableTableModel extends AbstractTableModel {

		private EditableTable editableTable;

		public int getColumnCount() {
			return 1;
		}

		public int getRowCount() {
			return editableTable.tableData.size();
		}

		public Object getValueAt(int row, int column) {
			TableRowObject rowObj = (TableRowObject)
				editableTable.tableData.elementAt(row);
			return rowObj.columnValue(column);
		}


		public void setValueAt(Object value, int row, int column) {
			TableRowObject rowObj = (TableRowObject)
				editableTable.tableData.elementAt(row);
			rowObj.setValueAt(value, column);
		}

/**
*
* Cell editable if cell editable via cell object and table is 
* editable.
* <p>
*/
		public boolean isCellEditable(int row, int column) {
			TableRowObject rowObject = (TableRowObject)editableTable.
						tableData.elementAt(row);
			// A cell is editable only when both the row object and the table's editable flag allow
			// it.
			if (rowObject.isCellEditable(column) &&
				editableTable.editable)
				return true;
			else
				return false;
		}

/**
* Constructor.
*/
		EditableTableModel (EditableTable t) {
			super();
			editableTable = t;
		}
	}

	class EditableTableCellEditor implements TableCellEditor {

		TextField editField = new TextField();
		/**
		 * The default of 1 is replaced with 2 by the EditableTable constructor.
		 */
		int clickCountToStart = 1;
		private EventListenerList listenerList =
			new EventListenerList();
		private ChangeEvent changeEvent;


		public EditableTableCellEditor() {
			editField.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// Enter first ends the edit so the model holds the text, and only then
					// notifies the action listeners.
					fireEditingStopped();
					fireActionPerformed();
				}
			});


		}

		public void addActionListener(ActionListener a) {
			listenerList.add(actionListenerClass == null ? actionListenerClass = classForName("java.awt.event.ActionListener") : actionListenerClass,a);
		}
/**
* Set the number of clicks at which the editor will begin editing:  
* 1 means as soon as the cell is selected.
*/
		void setClickCountToStart(int count) {
			clickCountToStart = count;
		}

/**
*
* Return edited value.
* <p>
*/
		public Object getCellEditorValue() {
			return editField.getText();
		}


/**
* Determine whether cell editing should occur, and return boolean 
* indicating the results.
*/
		public boolean isCellEditable(EventObject evt) {

			// Disallow editing when EditableTable says it 
			// should be off.
			if (!EditableTable.this.isEditable())
			    	return false;

			// Return true only if the event that occurred is 
			// a mouse click with clickCount at least as great 
			// as required for edit.  Otherwise, we assume 
			// keypress, selection, etc. are OK.
			if (evt instanceof MouseEvent) {
			    // A mouse event with too few clicks refuses editing; events that are not mouse
			    // events are allowed.
			    if (((MouseEvent)evt).getClickCount() < clickCountToStart)
				    return false;
			}

			editField.requestFocus();

			return true;
		}


/**
* Called to determine whether cell should be selected.  Always 
* returns true.
*/
		public boolean shouldSelectCell(EventObject evt) {

	    		// Request focus for the edit field if there is no 
	    		// event or if the event is a MouseEvent and 
	    		// clickCount is high enough.
			if (evt == null) {
				editField.requestFocus();
	    			return true;
			}
	    		if (evt instanceof MouseEvent) {
	    		    if (((MouseEvent)evt).getClickCount() 
						>= clickCountToStart) {
				    editField.requestFocus();
		    		    return true;
			    }
		    	}
			return true;
		}


/**
* Called when: cell is deselected; editing terminates; value is 
* asked for.
*/
		public boolean stopCellEditing() {
			fireEditingStopped();
			return true;
		}


/**
*
* Cancel any edit.
* <p>
*/
		public void cancelCellEditing() {
			fireEditingCanceled();
		}


/**
* Adds a listener to the list that is notified each time a change 
* to the data model occurs.
*/
		public void addCellEditorListener(CellEditorListener l) {
			listenerList.add(cellEditorListenerClass == null ? cellEditorListenerClass = classForName("javax.swing.event.CellEditorListener") : cellEditorListenerClass, l);			
		}

/**
* Removes a listener from the list that is notified each time a 
* change to the data model occurs.
*/
		public void removeCellEditorListener(CellEditorListener l) {
			listenerList.remove(cellEditorListenerClass == null ? cellEditorListenerClass = classForName("javax.swing.event.CellEditorListener") : cellEditorListenerClass, l);			
		}

/**
* Sets an initial 'value' for the editor.
* <p>
* Returns the component that should be added to the client's 
* Component hierarchy. Once installed in the client's hierarchy 
* this component will then be able to draw and receive user input.
*
* @param	value		  the value of this cell.
* @param	isSelected	  true if the cell is to be rendered with 
*				highlighting
*/
		public Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected, int row, int column) {

			// The cast requires every cell value to be a String or null; null is shown as an empty
			// field.
			editField.setText(value != null ? (String)value : "");
			return editField;
		}

/**
*
* Fire any listeners waiting for editor events such as change 
* of data.
* <p>
*/
		private void fireEditingStopped() {

			int i;
			Object[] listeners = listenerList.getListenerList();

			// Process listeners last to first, notifying those
			// that are interested in this event
			for (i = listeners.length -2; i >= 0; i -= 2) {
			    if (listeners[i]==(cellEditorListenerClass == null ? cellEditorListenerClass = classForName("javax.swing.event.CellEditorListener") : cellEditorListenerClass)) {
				// A single ChangeEvent, created lazily, is shared by all stopped and canceled
				// notifications.
				if (changeEvent == null)
				    changeEvent = new ChangeEvent(this);
				((CellEditorListener)listeners[i+1]).
					editingStopped(changeEvent);
			    }
			}
		}


/**
*
* Fire any listeners waiting for editor events such as change 
* of data.  This time, the edit has been canceled.
* <p>
*/
		private void fireEditingCanceled() {

			int i;
			Object[] listeners = listenerList.getListenerList();

			// Process listeners last to first, notifying those
			// that are interested in this event
			for (i = listeners.length -2; i >= 0; i -= 2) {
			    if (listeners[i]==(cellEditorListenerClass == null ? cellEditorListenerClass = classForName("javax.swing.event.CellEditorListener") : cellEditorListenerClass)) {
				if (changeEvent == null)
				    changeEvent = new ChangeEvent(this);
				((CellEditorListener)listeners[i+1]).
					editingCanceled(changeEvent);
			    }
			}
		}

		private void fireActionPerformed(){
			int i;
			Object[] listeners = listenerList.getListenerList();
			// The action command is the text of the field at the time Enter was pressed.
			ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, editField.getText());
			// Process listeners last to first, notifying those
			// that are interested in this event
			for (i = listeners.length -2; i >= 0; i -= 2) {
			    if (listeners[i]==(actionListenerClass == null ? actionListenerClass = classForName("java.awt.event.ActionListener") : actionListenerClass)) {
				((ActionListener)listeners[i+1]).actionPerformed(e);
			    }
			}
		}
	}
			
	static Class tableSelectionListenerClass;
	static Class actionListenerClass;
	static Class cellEditorListenerClass;

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} 
		catch (ClassNotFoundException e) {
			// A missing class is rethrown as an Error, so callers are not made to handle a checked
			// exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

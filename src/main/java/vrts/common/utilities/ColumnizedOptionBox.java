/*
 * Keeps the rows and the selected index in a ColumnizedList, shows the selected row joined into a
 * read-only text field, and opens a modal table over the same row vector from the button or a
 * click on the field. Every selection change goes through select(), which stores the index and
 * rewrites the field text. The insert and remove methods shift the stored index so it keeps naming
 * the same row. The dialog reads rows straight from optionList, so rows reloaded by listeners in
 * onSelect are in place before the table is built.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import vrts.LocalizedConstants;

/**
 * A read-only field showing the selected row of a multi-column pick list,
 * with a button that opens the list in a dialog.  Each row is a String
 * array with one entry per column header.
 * <p>
 * Pressing the button first tells the ColumnizedOptionBoxListeners (so
 * they may reload the rows), then calls showDialog().
 */
public class ColumnizedOptionBox extends Panel implements ActionListener
{
    protected ColumnizedTextField textField;
    protected ColumnizedList optionList;

    /**
     * Also fixes the dialog's column count, labels and widths; a row array may be shorter than
     * this.
     */
    private ColumnizedTextHeader[] headers;
    /**
     * Multiplied by the table's row height to size the dialog's scroll viewport.
     */
    private int visibleRows;
    private String dialogTitle = "";
    private Button listButton;
    private Vector listeners = new Vector();

    /**
     * @param headers the column headers
     * @param visibleRows the number of rows the pick list shows at once
     */
    public ColumnizedOptionBox(ColumnizedTextHeader[] headers, int visibleRows)
    {
	this.headers = headers;
	this.visibleRows = visibleRows;
	textField = new ColumnizedTextField();
	optionList = new ColumnizedList();
	listButton = new Button("...");
	setLayout(new BorderLayout());
	add(textField, "Center");
	add(listButton, "East");
	listButton.addActionListener(this);
	// The field is not editable, so a click on it is another way to open the list, and only while
	// the box is enabled.
	textField.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		if (isEnabled()) {
		    buttonPressed();
		}
	    }
	});
    }

    public void setDialogTitle(String title)
    {
	dialogTitle = title;
    }

    public void addColumnizedOptionBoxListener(ColumnizedOptionBoxListener l)
    {
	listeners.addElement(l);
    }

    // rows

    public void addItem(String[] row)
    {
	optionList.rows.addElement(row);
    }

    public void insertItemAt(String[] row, int index)
    {
	optionList.rows.insertElementAt(row, index);
	// An insert at or before the selected row pushes it down one, e.g. selected 2, insert at 1,
	// selected becomes 3 and still names the same row; with no selection (-1) nothing moves.
	if (optionList.selected >= index) {
	    optionList.selected++;
	}
    }

    /**
     * Removes the first row holding the value in the column.
     */
    public void removeItem(int column, String value)
    {
	int row = getFirstRowContaining(column, value);
	if (row < 0) {
	    return;
	}
	optionList.rows.removeElementAt(row);
	// Removing the selected row clears both index and text; removing an earlier row only moves the
	// index down, e.g. selected 4, remove 2, selected 3, and the shown text stays as it was.
	if (optionList.selected == row) {
	    select(-1);
	} else if (optionList.selected > row) {
	    optionList.selected--;
	}
    }

    public void removeAllItems()
    {
	optionList.rows.removeAllElements();
	select(-1);
    }

    /**
     * Returns the index of the first row holding the value in the column, or -1.
     */
    public int getFirstRowContaining(int column, String value)
    {
	for (int i = 0; i < optionList.rows.size(); i++) {
	    String[] row = (String[]) optionList.rows.elementAt(i);
	    // A null value never matches, and a row too short to have the column is skipped instead of
	    // indexed.
	    if (value != null && column < row.length && value.equals(row[column])) {
		return i;
	    }
	}
	return -1;
    }

    // selection

    /**
     * Selects the first row holding the value in the column; with no such
     * row nothing is selected.
     */
    public void setSelectedItem(int column, String value)
    {
	// With no matching row this selects -1, which clears the field.
	select(getFirstRowContaining(column, value));
    }

    public String[] getSelectedItemArray()
    {
	return optionList.getSelectedItemArray();
    }

    public int getSelectedIndex()
    {
	return optionList.selected;
    }

    public void clearSelection()
    {
	select(-1);
    }

    public String getText()
    {
	return textField.getText();
    }

    public void setEnabled(boolean value)
    {
	super.setEnabled(value);
	textField.setEnabled(value);
	listButton.setEnabled(value);
    }

    public void requestFocus()
    {
	listButton.requestFocus();
    }

    void select(int index)
    {
	// The index is stored unchecked; an index outside the rows leaves getSelectedItemArray()
	// returning null, so the field is cleared.
	optionList.selected = index;
	String[] row = optionList.getSelectedItemArray();
	if (row == null) {
	    textField.clear();
	    return;
	}
	StringBuffer text = new StringBuffer();
	// Non-empty cells are joined with two spaces and null or empty ones skipped, e.g. {"A", "",
	// "B"} shows "A  B".
	for (int i = 0; i < row.length; i++) {
	    if (row[i] != null && row[i].length() > 0) {
		if (text.length() > 0) {
		    text.append("  ");
		}
		text.append(row[i]);
	    }
	}
	textField.setText(text.toString());
    }

    public void actionPerformed(ActionEvent e)
    {
	buttonPressed();
    }

    private void buttonPressed()
    {
	// Listeners are called on a copy, so one may add listeners during the callback.
	Vector v = (Vector) listeners.clone();
	for (int i = 0; i < v.size(); i++) {
	    ((ColumnizedOptionBoxListener) v.elementAt(i)).onSelect(this);
	}
	showDialog();
    }

    /**
     * Shows the modal pick list; the row chosen becomes the selection.
     */
    protected void showDialog()
    {
	// With no enclosing frame a temporary one owns the dialog and is disposed once the modal
	// dialog returns.
	Frame c = Util.getFrame(this);
	Frame frame = (c != null) ? c : new Frame();
	PickDialog dlg = new PickDialog(frame);
	dlg.setVisible(true);
	if (c == null) {
	    frame.dispose();
	}
	// chosen stays -1 after Cancel, closing the window, or OK with no row selected, so the old
	// selection is kept.
	if (dlg.chosen >= 0) {
	    select(dlg.chosen);
	}
    }

    /**
     * The read-only field that shows the selected row.
     */
    public static class ColumnizedTextField extends TextField
    {
	ColumnizedTextField()
	{
	    setEditable(false);
	}

	public void clear()
	{
	    setText("");
	}
    }

    /**
     * The rows of the pick list and the selected one.
     */
    public static class ColumnizedList
    {
	Vector rows = new Vector();
	int selected = -1;

	public String[] getSelectedItemArray()
	{
	    // Guards both ends, so -1 and indexes past a shrunken row list both give null.
	    if (selected < 0 || selected >= rows.size()) {
		return null;
	    }
	    return (String[]) rows.elementAt(selected);
	}
    }

    class PickDialog extends Dialog implements ActionListener
    {
	JTable table;
	Button okButton = new Button(LocalizedConstants.BT_OK);
	Button cancelButton = new Button(LocalizedConstants.BT_Cancel);
	int chosen = -1;

	PickDialog(Frame frame)
	{
	    super(frame, dialogTitle, true);
	    setLayout(new BorderLayout());
	    table = new JTable(new AbstractTableModel() {
		public int getRowCount() {
		    return optionList.rows.size();
		}
		public int getColumnCount() {
		    return headers.length;
		}
		public String getColumnName(int column) {
		    return headers[column].getColumnLabel();
		}
		public Object getValueAt(int row, int column) {
		    String[] r = (String[]) optionList.rows.elementAt(row);
		    // A cell past the end of a shorter row shows as null.
		    return (column < r.length) ? r[column] : null;
		}
	    });
	    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    // Sums the columns' preferred widths to size the viewport; a column with a given width
	    // that does not stretch is also capped at it.
	    int width = 0;
	    for (int i = 0; i < headers.length; i++) {
		TableColumn column = table.getColumnModel().getColumn(i);
		int w = headers[i].getPreferredWidth();
		if (w != ColumnizedTextHeader.PREFERRED_WIDTH_UNSPECIFIED) {
		    column.setPreferredWidth(w);
		    if (!headers[i].getStretchToFit()) {
			column.setMaxWidth(w);
		    }
		}
		width += column.getPreferredWidth();
	    }
	    // Highlights the current selection when it names an existing row.
	    if (optionList.selected >= 0 && optionList.selected < optionList.rows.size()) {
		table.setRowSelectionInterval(optionList.selected, optionList.selected);
	    }
	    table.setPreferredScrollableViewportSize(new java.awt.Dimension(width,
				table.getRowHeight() * visibleRows));
	    table.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
		    // A double click acts as OK and takes whatever row the table has selected.
		    if (e.getClickCount() == 2) {
			actionPerformed(new ActionEvent(okButton, ActionEvent.ACTION_PERFORMED, ""));
		    }
		}
	    });
	    add(new JScrollPane(table), "Center");
	    Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
	    buttons.add(okButton);
	    buttons.add(cancelButton);
	    add(buttons, "South");
	    okButton.addActionListener(this);
	    cancelButton.addActionListener(this);
	    addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    dispose();
		}
	    });
	    pack();
	    setLocationRelativeTo(ColumnizedOptionBox.this);
	}

	public void actionPerformed(ActionEvent e)
	{
	    if (e.getSource() == okButton) {
		// getSelectedRow() gives -1 when no row is selected, which showDialog() treats as no
		// choice.
		chosen = table.getSelectedRow();
	    }
	    dispose();
	}
    }
}

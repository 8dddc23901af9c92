package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import vrts.common.utilities.Debug;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.Util;

/**
 * The robot device field of the robot dialog: shows the chosen robot device,
 * and its browse button lists the robots discovered on the device host
 * (one row per robot: device file, device name, inquiry string, port, bus,
 * target, LUN, serial number) to choose one from.
 */
public class RobotDeviceOptionBox extends OptionBox
{
    //  Columns of a row, as RobotDialog.addRobotsToTable() fills them.
    private static final int COL_DEVICE_FILE = 0;
    /**
     * COL_PORT to COL_LUN (3 to 6) must stay equal to PORT to LUN in RobotDialog, which fills the
     * rows and reads the chosen row by those indexes.
     */
    private static final int COL_INQUIRY = 2;
    private static final int COL_PORT = 3;
    private static final int COL_BUS = 4;
    private static final int COL_TARGET = 5;
    private static final int COL_LUN = 6;
    private static final int NUM_COLUMNS = 8;

    private RobotDialog robotDialog;
    private boolean discover;
    private boolean editable = true;
    private boolean isNT;
    private boolean isScsiEnabled;

    private String dialogTitle = "";
    private String dialogLabel = "";
    private String description = null;
    private String[] columnHeaders = null;

    //  Rows of the pick list, each a String[NUM_COLUMNS].
    private Vector items = new Vector();

    //  The chosen robot: its path, and its row (also holding the SCSI
    //  coordinates set through setPort() and the others).
    private String robotPath = "";
    private String[] selectedRow = null;

    public RobotDeviceOptionBox()
    {
	super();
	inputField.setColumns(30);
    }

    public void setDialogTitle(String title)
    {
	dialogTitle = title;
    }

    public void setDialogLabel(String label)
    {
	super.setDialogLabel(label);
	dialogLabel = label;
    }

    /**
     * The text shown in the pick list when no robots can be listed.
     */
    public void setDescription(String text)
    {
	description = text;
    }

    public void setEditable(boolean editable)
    {
	this.editable = editable;
	super.setEditable(editable);
	// A picker tied to a dialog without discovery stays typeable even after setEditable(false),
	// since its device is typed in rather than picked; with discovery the field follows the
	// editable flag.
	inputField.setEditable(editable || ((robotDialog != null) && !discover));
    }

    /**
     * @param discover  whether browsing discovers the robots on the device host;
     *                  without discovery the device is typed in.
     */
    public void setRobotDialog(RobotDialog dialog, boolean discover)
    {
	this.robotDialog = dialog;
	this.discover = discover;
	// Reapplied so the rule in setEditable() sees the new dialog and discover flag.
	setEditable(editable);
    }

    /**
     * On NT hosts with SCSI control a robot is known by its SCSI coordinates,
     * and the field shows its inquiry string rather than its path.
     */
    public void setIsNT(boolean isNT, boolean isScsiEnabled)
    {
	this.isNT = isNT;
	this.isScsiEnabled = isScsiEnabled;
    }

    public boolean isHeaderSet()
    {
	return columnHeaders != null;
    }

    public void setColumnHeaders(String[] headers)
    {
	columnHeaders = headers;
    }

    public void setText(String path, String inquiryString)
    {
	robotPath = nullToEmptyString(path);
	// Forgets any chosen row, so coordinates set through setPort() and the others before this call
	// are lost.
	selectedRow = null;
	inputField.setText(showsInquiry() && !isBlank(inquiryString) ? inquiryString : robotPath);
    }

    public void setPort(int port)
    {
	setCoordinate(COL_PORT, port);
    }

    public void setBus(int bus)
    {
	setCoordinate(COL_BUS, bus);
    }

    public void setTarget(int target)
    {
	setCoordinate(COL_TARGET, target);
    }

    public void setLun(int lun)
    {
	setCoordinate(COL_LUN, lun);
    }

    private void setCoordinate(int column, int value)
    {
	if (selectedRow == null) {
	    // The row is made on first use so coordinates can be set without a pick; the cells not set
	    // stay null.
	    selectedRow = new String[NUM_COLUMNS];
	}
	selectedRow[column] = String.valueOf(value);
    }

    /**
     * The path of the chosen robot; a typed in path where the field is editable.
     */
    public String getRobotPath()
    {
	// When the field shows an inquiry string its text is not a path, so the stored path is
	// returned instead.
	if (inputField.isEditable() && !showsInquiry()) {
	    return inputField.getText().trim();
	}
	return robotPath;
    }

    /**
     * The chosen row (port at index 3, bus 4, target 5, LUN 6), or null when no
     * robot with SCSI coordinates is chosen.
     */
    public String[] getSelectedScsiCoords()
    {
	// A row filled by addRobotsToTable() always has a port, so a null port means only the device
	// path is known.
	if (selectedRow == null || selectedRow[COL_PORT] == null) {
	    return null;
	}
	return selectedRow;
    }

    public void removeAllItems()
    {
	items.removeAllElements();
    }

    public void addItem(String[] row)
    {
	// The caller reuses one array for every row, so each row is copied; longer rows are cut to
	// NUM_COLUMNS, and shorter or null ones are padded with null.
	String[] copy = new String[NUM_COLUMNS];
	for (int i = 0; (row != null) && (i < row.length) && (i < NUM_COLUMNS); i++) {
	    copy[i] = row[i];
	}
	items.addElement(copy);
    }

    public int getItemCount()
    {
	return items.size();
    }

    /**
     * Chooses the row at the index: its path, and on NT its coordinates.
     */
    public void select(int index)
    {
	String[] row = (String[]) items.elementAt(index);
	// The list's own row becomes the chosen one, so later setPort() calls write into it.
	selectedRow = row;
	robotPath = nullToEmptyString(row[COL_DEVICE_FILE]);
	inputField.setText(showsInquiry() && !isBlank(row[COL_INQUIRY]) ? row[COL_INQUIRY] : robotPath);
	debugPrint("select(" + index + "): " + robotPath);
    }

    private boolean showsInquiry()
    {
	return isNT && isScsiEnabled;
    }

    /**
     * Lists the robots found on the device host, and takes the one chosen.
     */
    protected void showDialog()
    {
	if (robotDialog != null) {
	    robotDialog.getRobots(discover);
	    robotDialog.addRobotsToTable(this, discover);
	}
	debugPrint("showDialog(): #robots=" + items.size());

	Frame frame = Util.getFrame(this);
	// The dialog is modal, so setVisible(true) below returns only after OK, Cancel or closing the
	// window disposes it.
	final Dialog dialog = new Dialog(frame, dialogTitle, true);
	dialog.setLayout(new BorderLayout(8, 8));
	dialog.add(new Label(items.isEmpty() && description != null ? description : dialogLabel),
	           BorderLayout.NORTH);

	String[] headers = columnHeaders;
	if (headers == null) {
	    headers = new String[NUM_COLUMNS];
	    for (int i = 0; i < NUM_COLUMNS; i++) {
		headers[i] = "";
	    }
	}
	Object[][] rows = new Object[items.size()][];
	items.copyInto(rows);
	DefaultTableModel model = new DefaultTableModel(rows, headers) {
	    public boolean isCellEditable(int row, int column) {
		return false;
	    }
	};
	final JTable table = new JTable(model);
	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	dialog.add(new JScrollPane(table), BorderLayout.CENTER);

	Button ok = new Button(vrts.LocalizedConstants.BT_OK);
	Button cancel = new Button(vrts.LocalizedConstants.BT_Cancel);
	ok.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// The table is not sorted, so the view row is also the index into items; with no row
		// selected the current choice stays.
		int row = table.getSelectedRow();
		if (row >= 0) {
		    select(row);
		}
		dialog.dispose();
	    }
	});
	cancel.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		dialog.dispose();
	    }
	});
	Button[] buttons = {ok, cancel};
	dialog.add(GenericDialog.createButtonPanel(buttons), BorderLayout.EAST);
	dialog.addWindowListener(new java.awt.event.WindowAdapter() {
	    public void windowClosing(java.awt.event.WindowEvent e) {
		dialog.dispose();
	    }
	});
	dialog.setSize(600, 300);
	dialog.setLocationRelativeTo(this);
	dialog.setVisible(true);
    }

    private boolean isBlank(String s)
    {
	return (s == null) || (s.trim().length() == 0);
    }

    private String nullToEmptyString(String s)
    {
	return (s == null) ? "" : s;
    }

    private void debugPrint(String s)
    {
	Debug.println(8, "MM.RobotDeviceOptionBox-> " + s, true);
    }
}

/*
 * Wizard page that lists storage unit definitions handed in by the previous page, with every unit
 * checked at first. Clicking a row's checkbox icon flips that unit's flag. Next creates each
 * checked unit on the server through StorageUnitAction. createMainPanel must build the table
 * before initialize fills it, and initialize must run before nextClicked, because it sets the
 * definitions list. Errors are shown per unit, except for two status codes. Next always leads to
 * panel 10 with no argument.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;

public class StunitPage
	extends				DeviceWizardPanel 
	implements			RowClickedListener,
					ExecuteWizardPanel 
{

	protected	java.awt.Label headline;
	protected	WordWrapLabel	label1;
	protected	WordWrapLabel	label2;

	protected	CommonTable table;
	
	private	Vector definitions;
	
	public StunitPage()
	{
		super(7);
		debugHeader = "MM.devwiz.StunitPage";
	}
	
	/**
	 *	Complete the construction of this component.
	 *	This implementation makes the title bold.
	 */
	public	void	addNotify()
	{
		super.addNotify();
		setBold(headline);
		repaint();
	}
	
	/**
	 *	Builds the contents specific to this panel.
	 */
	protected Panel	createMainPanel()
	{
		Panel	p = new Panel();

		headline = new java.awt.Label(LocalizedConstants.LB_StunitPage_0,
			java.awt.Label.LEFT);
		label1 = new WordWrapLabel(LocalizedConstants.LB_StunitPage_1);
		// This text is replaced in initialize by the same format filled with the current host
		// name.
		label2 = new WordWrapLabel(LocalizedConstants.FMT_StunitPage_2);
		imageCanvas = new ImageCanvas(defaultImage, this);

		try {
			// Single selection, so a click affects at most one row, and the page itself receives
			// the row-click events.
			table = CommonTable.getInstance();
			table.setMultipleSelectionAllowed(false);
			table.addRowClickedListener(this);
			
			String[] col_name = {
				vrts.nbu.LocalizedConstants.CH_Storage_Unit
				};
			// One column, the storage unit name drawn by the renderer below, starting with no
			// rows.
			table.addColumnsRows(col_name, 0);
			StunitImageCellRenderer r = new StunitImageCellRenderer();
			table.setColumnRenderer(0, r);

			table.setShowGrid(false);
		}
		catch (Exception te) {
			// A failed table setup is only printed when debug level 4 is on.
			if (Debug.doDebug(4))
				te.printStackTrace(Debug.out);
		}

		p.setLayout(new GridBagLayout());
		constrain(headline, p, GridBagConstraints.NORTHWEST, 2, new Insets(0,0,0,0), 0, 0, 0, 1);
		constrain(label1, p, GridBagConstraints.NORTHWEST, 2, new Insets(0,8,0,0), 0, 0, 0, 1);
		constrain(label2, p, GridBagConstraints.NORTHWEST, 2, new Insets(12, 0,0,20), 0, 0, 0, 1);
		constrain(table, p, GridBagConstraints.NORTHWEST, 1,
			new Insets(0, 0, 0, 24), 1, 1, 0, 0);
		return p;
	}

	/**
	 * A null or non-Vector argument gives an empty list. The Vector passed in is kept as is, so
	 * checking or unchecking a row changes the caller's definition objects.
	 */
	public void	initialize(Object arg)
	{
		label2.setText(format(LocalizedConstants.FMT_StunitPage_2,
					DeviceWizardPanel.getHostname()));
		if (arg == null)
			definitions = new Vector();
		else if (! (arg instanceof Vector)) {
			debugPrint("initialize(): ERROR - arg is not a Vector");
			definitions = new Vector();
		}
		else
			definitions = (Vector) arg;

		// Rows are cleared first so that revisiting the page does not duplicate entries.
		table.removeRows();
		int n = definitions.capacity();
		for (int i = 0; i < n; i++) {
			StorageUnitDefinition sud = null;
			// A failed lookup or a non-definition element leaves sud null, and that index is
			// skipped.
			try {
				sud = (StorageUnitDefinition)definitions.elementAt(i);
			}
			catch (Exception e) {}
			if (sud != null) {
				sud.setSelected(true);
				Object[] o = { sud, };
				// The definition itself is stored as the row object, which changeRowsStates reads
				// back.
				table.addRowLast(o, sud, true);
			}
		}
	}
	
	public void processRowClickedEvent(RowClickedEvent e)
	{
		int[] r = table.getSelectedRows();
		int row = e.getRow();
		int mouse_x = e.getX();
		int col = e.getColumn();

		// only a click on the checkbox icon toggles the row
		if ((r.length == 1) && (col == 0) && (mouse_x >= 0) && (mouse_x <= 16)) {
			debugPrint("processRowClickedEvent(): User clicked checkbox.");
			changeRowsStates(r, -1);
		}
	}

	/**
	 * Flips the selected flag of each given row, adjusts Next when needed, and redraws the cell.
	 */
	private	void	changeRowsStates(int[] rows, int direction)
	{
		int nrows = rows.length;
		for (int i = 0; i < nrows; i++) {
			int row = rows[i];
			try {
				StorageUnitDefinition sud = (StorageUnitDefinition)table.getRowObject(row);
				sud.setSelected(! sud.isSelected());
				// On this server type, the Next button is enabled only while at least one row stays
				// checked.
				if (DeviceWizardPanel.isBusinesServer()) {
					if (sud.isSelected())
						setEnabled(WizardConstants.NEXT, true);
					else {
						// Scans from the top and stops at the first checked row, so Next is
						// disabled only when no row is checked.
						int nrows2 = table.getRowCount();
						boolean selected = false;
						for (int j = 0; (! selected) && (j < nrows2); j++) {
							if (((StorageUnitDefinition)table.getRowObject(j)).isSelected())
								selected = true;
						}
						setEnabled(WizardConstants.NEXT, selected);
					}
				}
				// Redraws the cell so the renderer picks up the new icon.
				table.refreshCell(row, 0);
			}
			catch (InvalidRowColumnException irce) {
				if (Debug.doDebug(4))
					irce.printStackTrace(Debug.out);
			}
		}
	}


	/**
	 *	Resizes the word-wrapping label of this panel.
	 */
	 
	public	void	resizeWordWrapLabels()
	{ 
		resizeWWL(label2);
	}

	/**
	 * Used only by configureStunits, where a match adds a debug message and nothing else.
	 */
	private	boolean	isUnreachableCode(int code)
	{
		boolean result = false;
		switch (code) {
		case	25:
		case	37:
			result = true;
		}
		return result;
	}
	
	/**
	 *	Does nothing.
	 */
	public void	startExecution()
	{
		
	}

	/**
	 *	Perform that task that can take place in the GUI thread.
	 */
	public boolean nextClicked()
	{
		// Creation runs in the GUI thread under a wait cursor. The method returns true even if
		// some units fail, so the wizard still moves on.
		setWaitCursor(true);
		configureStunits();
		setWaitCursor(false);
		return	true;
	}
	
	/**
         * 	Creates each selected storage unit on the server.
         */
	private	void	configureStunits()
	{
		int n = definitions.capacity();
		StorageUnitAction sua = new StorageUnitAction(this.getFrame(), "");
		if (sua == null) {
			errorPrint("configureStunits(): ERROR - null StorageUnitAction.");
			return;
		}
		// Each unit is created on its own, so one failure does not stop the rest.
		for (int i = 0; i < n; i++) {
			StorageUnitDefinition sud = null;
			try {
				sud = (StorageUnitDefinition)definitions.elementAt(i);
			}
			catch (Exception e) {}
			// Unchecked units and non-definition entries are skipped.
			if ((sud == null) || (sud.isSelected() == false))
				continue;
			debugPrint("Create Stunit: " + sud);
			try {
				sua.configureStorageUnit(sud) ;
			}
			catch (IllegalArgumentException iae) {
			}
			catch (NBUCommandExecutionException ee) {
				switch (ee.statusCode) {
				// these codes are not shown to the user
				case	226:
				case	242:
					break;
					
				default:
					displayErrorMessage(ee.errorMessage);
					break;
				}
				// Runs whether or not the message was shown.
				if (isUnreachableCode(ee.statusCode)) {
					debugPrint("configureStunit(): ADD CODE  - set host unreachable: "
						+ DeviceWizardPanel.getHostname());
				}
			}
		}
	}	


	/**
	 *	Returns the target next panel when user hits the Next button.
	 */
	public	int	getNextPanel() { return 10; }
	
	/**
	 *	Returns the parameter for the target next panel when user
	 *	hits the Next button.
	 */
	public		Object	getNextArgument() { return null; }	
		

}

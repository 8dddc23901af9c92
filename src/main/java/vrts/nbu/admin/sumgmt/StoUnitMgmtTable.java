/*
 * Shows storage units in a multi-select table, one row per non-null unit, with a disk or tape
 * image beside the label and decoded media, robot, density, on-demand, fragment, multiplexing and
 * NDMP values in the other columns. displayStoUnits takes the units from StoUnitInfo.getArray(),
 * narrows them with the filter stored by setFilter or displayStoUnits(filter), and refills the
 * table through showStoUnits. The filtered array stays in visibleStoUnits so selected rows can be
 * mapped back to units by their label. A drill-down opens the change dialog through the supplied
 * ArgumentSupplier, guarded by a busy flag. SUMgmt.inMOMmode decides the column layout, both when
 * the columns are built and when rows are filled.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.BorderLayout;
import java.awt.Image;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.TableSelectionListener;
import vrts.nbu.admin.DensityType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

final class StoUnitMgmtTable extends GenericTable implements LocalizedConstants, DrillDownListener {
    /**
     * Last array handed to showStoUnits, null entries included; getStoUnit(String) returns null
     * until it is non-null.
     */
    private StoUnitInfo[] stoUnits;
    private CommonTable table;
    private Image tapeDriveImage;
    private Image diskDriveImage;
    private ArgumentSupplier gui;
    private StoUnitFilter criteria;
    /**
     * Result of the last displayStoUnits call; every label lookup for a selection searches this
     * array, not the table.
     */
    private StoUnitInfo[] visibleStoUnits;
    private RobotType[] robotTypes;

    //---------------------------------------------------------------------
    //  When set, the table is hidden and shown again after it is refilled,
    //  which forces its scrollbars to reset.
    //---------------------------------------------------------------------
    public boolean SWING_BUG_WORKAROUND_1 = true;

    //---------------------------------------------------------------------
    public StoUnitMgmtTable(ArgumentSupplier args) {
	this.gui = args;

	this.setLayout(new BorderLayout());
	this.tapeDriveImage = Localizer.IMAGE_GFs_stunit;
	this.diskDriveImage = Localizer.IMAGE_GFs_disk_stunit;

	//Don't add table to panel if exception is thrown while creating table
	try {
	    // create a table
	    this.table = CommonTable.getInstance();
	    this.table.addTableTitleBar(""); //allows you to use setTableTitleText(message)

	    // Eleven columns include the master server column; without MOM mode that column is
	    // dropped, leaving ten.
	    int cols = 11;
	    if (!SUMgmt.inMOMmode) {
		cols--;
	    }
	    String columnsToAdd[] = new String[cols];
	    int col = 0, i = 0;
	    columnsToAdd[col++] = Localizer.localizeColumnHeader(0);
	    if (SUMgmt.inMOMmode) {
		columnsToAdd[col++] = Localizer.localizeColumnHeader(1);
	    }
	    // Header 1 belongs to the master server column, so the rest always start at header 2; e.g.
	    // without MOM mode column 0 gets header 0 and columns 1 to 9 get headers 2 to 10.
	    i = 2;
	    for (; col < cols; col++, i++) {
		columnsToAdd[col] = Localizer.localizeColumnHeader(i);
	    }
	    this.table.addColumns(columnsToAdd);
	    for (int c = 0; c < cols; c++) {
		this.table.fitColumnWidthToHeaderText(c);
		this.table.setColumnLeftAligned(c);
	    }
	    this.table.setShowGrid(false);
	    this.table.setMultipleSelectionAllowed(true);

	    this.add(this.table, BorderLayout.CENTER);
	    this.table.addDrillDownListener(this);//Install DrillDownListener
	} catch (Exception e) {
	    e.printStackTrace();
	    debugPrint("Unable to create table");
	    this.add(new CommonLabel("Unable to create table"), BorderLayout.CENTER);
	}
    }//end of constructor

    //-----------------------------------------------------------------------
    //  Invoked on a drill-down. Repeated invocations are ignored while the
    //  change dialog started by an earlier one is still being handled.
    public void processDrillDownEvent(DrillDownEvent e) {
	// setBusy(true) returns the previous flag, so false means this call is the one that claimed
	// the flag.
	if (!setBusy(true)) {
	    //  Not busy yet: show the dialog, then clear the busy flag.
	    gui.showChangeStoUnitDialog();
	    // Clearing the flag lets the next drill-down open the dialog again.
	    setBusy(false);
	} else {
	    //  this is the second/third/... consecutive invocation
	    //  of processDrillDownEvent(). ignore it.
	    debugPrint("processDrillDownEvent(): Blocking 2nd/3rd/... invocation");
	}
    }
    //-----------------------------------------------------------------------

    private Object lockObject = new Object();
    private boolean busyState = false;

    /**
     * Swaps the flag and returns the old value in one synchronized step, so of two concurrent
     * setBusy(true) calls only one sees false.
     */
    private boolean setBusy(boolean newState) {
	synchronized (lockObject) {
	    boolean oldState = busyState;
	    busyState = newState;
	    return (oldState);
	}
    }

    public void setTableTitleText(String text) {
	debugPrint("SETTING TABLE TITLE TEXT TO " + text);

	table.setTableTitleText(text);
    }

    public void addSelectionListener(TableSelectionListener listener) {
	this.table.addSelectionListener(listener);
    }

    public void clearSelection() {
	this.table.clearSelection();
    }

    /**
     * Clears all rows before filling; a null array leaves the table empty. Null entries are
     * skipped without adding a row, so row numbers can differ from array indexes, which is why
     * selection is resolved by label.
     */
    private void showStoUnits(StoUnitInfo[] stoUnits) {
	boolean masterServerDimmed = false;  // storage units of a dimmed master server are shown dimmed
	this.stoUnits = stoUnits;
	this.table.removeRows();
	if (stoUnits == null) {
	    debugPrint("showStoUnits(StoUnitInfo stoUnits[]) #stoUnits=0");
	    if (this.SWING_BUG_WORKAROUND_1) {
		setVisible(false);
		setVisible(true);
	    }
	    return;
	} else {
	    debugPrint("showStoUnits():stoUnits.length is " + stoUnits.length);
	}

	// Counts only rows actually added, so it stays in step with the table when null entries are
	// skipped.
	int row = 0;
	for (int i = 0; i < stoUnits.length; i++) {
	    if (stoUnits[i] == null) {
		errorPrint("showStoUnits(StoUnitInfo[]): StoUnitInfo[" + i + "] is null");
		continue;
	    }

	    ServerInfo masterServer = stoUnits[i].getMasterServer();
	    try {
		robotTypes = OVMedia.getValidRobotTypes(masterServer.getServerName(), true);
	    } catch (EmptyCacheException e) {
		debugPrint("Unable to retrieve the list of valid robot types" + "(OVMedia.getValidRobotTypes(" + masterServer.getServerName() + ", true) threw EmptyCacheExceptions)");
	    }

	    int rowToAdd = row;
	    this.table.addRowsLast( 1 );

	    try {
		this.table.setValueAt(stoUnits[i].label, rowToAdd, 0);
		// A density of "-1" marks a disk unit and picks the disk image; anything else gets the
		// tape image.
		if (stoUnits[i].density.equals("-1")) {
		    this.table.setImageAt(this.diskDriveImage, rowToAdd, 0);
		} else {
		    this.table.setImageAt(this.tapeDriveImage, rowToAdd, 0);
		}

		debugPrint("Label is " + stoUnits[i].label);

		// Column indices below assume a master server column; they are
		// shifted left by one unless the master server column is in use.
		int colOffset = SUMgmt.inMOMmode ? 0 : 1;

		MediaServerInfo mediaServer = stoUnits[i].getMediaServer();
		if (mediaServer != null) {
		    if (SUMgmt.inMOMmode) {
			colOffset = 0;
			MasterServerInfo masterServer1 = (MasterServerInfo)mediaServer.getMaster();
			if (masterServer1 != null) {
			    this.table.setValueAt(masterServer1.getServerName(), rowToAdd, 1);
			    masterServerDimmed = masterServer1.isDimmed();
			} else {
			    debugPrint("masterServer is null");
			}
		    }
		} else {
		    debugPrint("mediaServer is null");
		}

		// Example: without MOM mode colOffset is 1, so the host name lands in column 1 rather than
		// 2.
		this.table.setValueAt(stoUnits[i].hostName, rowToAdd, 2 - colOffset); //Disk Server or Media Server
		debugPrint("mediaType is " + stoUnits[i].mediaType);
		debugPrint("length of mediaType is " + stoUnits[i].mediaType.length());
		// Only the codes "0", "2" and "3" get a label; any other media type leaves the cell blank.
		if (stoUnits[i].mediaType.equals("0")) {
		    this.table.setValueAt(LB_Disk, rowToAdd, 3 - colOffset);
		}
		else if (stoUnits[i].mediaType.equals("2")) {
		    this.table.setValueAt(LB_Media_Manager, rowToAdd, 3 - colOffset);
		}
		else if (stoUnits[i].mediaType.equals("3")) {
		    this.table.setValueAt(LB_NDMP, rowToAdd, 3 - colOffset);
		} else {
		    this.table.setValueAt("", rowToAdd, 3 - colOffset);
		}

		//the column 'Robot Number' will only display a robot number if the
		//robot number is greater than or equal to zero
		int robotNum = -1;
		try {
		    // On a parse failure robotNum stays -1, so the robot number column is left unset.
		    robotNum = Integer.parseInt(stoUnits[i].robotNumber);
		} catch (NumberFormatException ex) {
		    errorPrint("Robot Number is not valid");
		}

		if ( robotNum >= 0 ) {
		    this.table.setValueAt(stoUnits[i].robotNumber, rowToAdd, 5 - colOffset);
		}

		debugPrint("robot type is " + stoUnits[i].getRobotType());
		debugPrint("length of robot type is " + stoUnits[i].getRobotType().length());
		int rt = -1;

		try {
		    rt = Integer.parseInt(stoUnits[i].getRobotType());
		    debugPrint("stoUnits[" + i + "] is " + stoUnits[i].getRobotType());
		    debugPrint("rt = " + rt);
		} catch (NumberFormatException ex) {
		    errorPrint( "NumberFormatException");
		    // Setting rt to 0 on a parse failure makes the rt > 0 test below fail, giving a blank
		    // robot type.
		    rt = 0;
		}

		//the column 'Robot Type' will only display a robot type if the
		//robot number is greater than or equal to zero AND the robot type
		//is greater than zero.
		if ( rt > 0 && robotNum >= 0) {
		    RobotType robotType = RobotType.getRobotType(rt, stoUnits[i].getHostName());
		    if ( robotType != null ) {
			String displayName = robotType.getDisplayName();
			this.table.setValueAt(displayName, rowToAdd, 4 - colOffset);
		    } else {
			this.table.setValueAt("", rowToAdd, 4 - colOffset);
		    }
		} else {
		    this.table.setValueAt("", rowToAdd, 4 - colOffset);
		}

		// The raw density is written first and then replaced: blank when on-demand is "-1",
		// otherwise the DensityType identifier, or blank if none matches. An unparsable density is
		// looked up as 0.
		this.table.setValueAt(stoUnits[i].getDensity(), rowToAdd, 6 - colOffset);
		if (stoUnits[i].getOnDemand().equals("-1") ) { /* N/A for disk */
		    this.table.setValueAt("", rowToAdd, 6 - colOffset);
		} else {

		    int densityValue = 0;
		    try {
			densityValue = Integer.parseInt(stoUnits[i].getDensity());
		    } catch (NumberFormatException ex) {
			errorPrint("Density should be numeric; actual value: " + stoUnits[i].getDensity());
		    }
		    DensityType densityType = DensityType.getDensityType(densityValue);
		    if (densityType == null) {
			this.table.setValueAt("", rowToAdd, 6 - colOffset);
		    } else {
			this.table.setValueAt(densityType.getIdentifier(), rowToAdd, 6 - colOffset);
		    }
		}

		// Only the exact string "1" shows Yes; every other value, empty included, shows No.
		if (stoUnits[i].getOnDemand().equals("1")) {
		    this.table.setValueAt(vrts.LocalizedConstants.LB_Yes, rowToAdd, 7 - colOffset);
		} else {
		    this.table.setValueAt(vrts.LocalizedConstants.LB_No, rowToAdd, 7 - colOffset);
		}

		String MaxFragmentSize = stoUnits[i].getMaxFragmentSize();
		// A maximum fragment size of "0" is shown as unlimited; any other value is shown as given.
		if (MaxFragmentSize.equals("0")) {
		    this.table.setValueAt(LB_unlimited, rowToAdd, 8 - colOffset);
		} else {
		    this.table.setValueAt(MaxFragmentSize,rowToAdd,8 - colOffset);
		}

		this.table.setValueAt(stoUnits[i].getMaxMpx(), rowToAdd, 9 - colOffset);

		// The NDMP attach host column is filled only when the master server allows NDMP; otherwise
		// the cell stays empty.
		if (stoUnits[i].getMasterServer().getAllowNdmp() == Boolean.TRUE) {
		    this.table.setValueAt(stoUnits[i].getNdmpAttachHost(), rowToAdd, 10 - colOffset);
		}

		// Dim the row if its master server is dimmed
		this.table.setDimmed(masterServerDimmed, rowToAdd);

	    } catch (InvalidRowColumnException e) {
		e.printStackTrace(Debug.out);
	    }

	    row++;
	}
	// Hiding and showing the panel after the refill resets the scrollbars when the workaround flag
	// is set.
	if (this.SWING_BUG_WORKAROUND_1) {
	    setVisible(false);
	    setVisible(true);
	}
    }

    /**
     * When the filter returns null, this returns without touching the table, so the previous rows
     * stay; showStoUnits(null) would clear them instead.
     */
    public void displayStoUnits() {
	debugPrint("STO-UNITS: displayStoUnits()");
	if (criteria == null ) {
	    debugPrint("STO-UNITS: criteria is null");
	    visibleStoUnits = StoUnitInfo.getArray();
	} else  {
	    debugPrint("STO-UNITS: criteria is not null");
	    visibleStoUnits = criteria.filter(StoUnitInfo.getArray());
	}

	if (visibleStoUnits == null ) {
	    return;
	} else {
	    debugPrint("STO-UNITS: visibleStoUnits.length is "+ visibleStoUnits.length);
	}

	this.showStoUnits(visibleStoUnits);
    }

    public void displayStoUnits(StoUnitFilter c) {
	debugPrint("STO-UNITS: displayStoUnits(StoUnitFilter c)");
	this.criteria = c;
	this.displayStoUnits();
    }

    /**
     * Stores the filter without refreshing; it takes effect at the next displayStoUnits() call.
     */
    public void setFilter(StoUnitFilter c) {
	debugPrint("STO-UNITS: displayStoUnits(StoUnitFilter c)");
	this.criteria = c;
    }

    public boolean isRowSelected() {
	int[] indices = this.table.getSelectedRows();
	return (indices != null && indices.length > 0);
    }

    /**
     * Returns null when nothing is selected; otherwise one entry per selected row, taken from the
     * column-0 label, and an entry stays null when the lookup fails or throws.
     */
    public StoUnitInfo[] getSelectedStoUnits() {
	StoUnitInfo[] selected = null;
	int[] indices = this.table.getSelectedRows();
	if (indices == null || indices.length < 1) {
	    return (selected);
	}
	selected = new StoUnitInfo[indices.length];
	String debug = "";

	for (int i = 0; i < indices.length; i++) {
	    String label = "";
	    try {
		label = this.table.getValueAt(indices[i], 0);
		debug += "row=" + indices[i] + "/label=" + label + " ";
		selected[i] = getStoUnit(visibleStoUnits, label);
	    } catch (Exception e) {
		e.printStackTrace(Debug.out);
	    }
	}
	debugPrint("getSelectedStoUnits() detected " + debug);

	return (selected);
    }

    /**
     * Linear search where the first matching label wins, so duplicate labels always resolve to the
     * earliest unit; a null or empty label or a null list gives null.
     */
    public StoUnitInfo getStoUnit(StoUnitInfo[] list, String label) {
	if (label == null || label.length() < 1) {
	    return (null);
	}
	if (list == null) {
	    return (null);
	}
	for (int i = 0; i < list.length; i++) {
	    if (list[i] != null) {
		if (label.equals(list[i].label)) {
		    return (list[i]);
		}
	    }
	}
	return (null);
    }

    /**
     * Searches visibleStoUnits, but also needs showStoUnits to have received a non-null array
     * first; otherwise it returns null.
     */
    public StoUnitInfo getStoUnit(String label) {
	if (label == null) {
	    return (null);
	}
	if (label.length() < 1) {
	    return (null);
	}
	if (this.stoUnits == null) {
	    return (null);
	}
	if (visibleStoUnits == null) {
	    return (null);
	}

	for (int i = 0; i < visibleStoUnits.length; i++) {
	    if (visibleStoUnits[i] != null) {
		if (label.equals(visibleStoUnits[i].label)) {
		    return (visibleStoUnits[i]);
		}
	    }
	}
	return (null);
    }

    public void addPopup(CommonPopupMenu menu) {
	menu.armMouse(this.table);
    }

    public void removePopup(CommonPopupMenu menu) {
	menu.disarmMouse(this.table);
    }

    /**
     * Differs from debugPrint only in the level passed to Debug.println.
     */
    private void errorPrint(String msg) {
	Debug.println(4, "SU.StoUnitMgmtTable-> " + msg, true);
    }

    private void debugPrint(String msg) {
	Debug.println(8, "SU.StoUnitMgmtTable-> " + msg, true);
    }
} //end class StoUnitMgmtTable

/*
 * Shows one host's shareable drives in a single-select table so the user can pick one in a wizard
 * step. initialize(arg) treats a String argument as the host name, fetches that host's drives
 * through MediaMgmt.getMultihostedDrives and writes one row per drive in array order, so table row
 * i always stands for drives[i]. Row clicks and each refill enable Next only while a row is
 * selected. getSelectedDrive maps the selected row back to the array, and getNextArgument hands
 * that drive on. initialize relies on the label and table that createMainPanel builds, so
 * createMainPanel must have run first.
 */
package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.text.MessageFormat;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MediaMgmt;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;

public class PanelH extends MHDWizardPanel implements RowClickedListener {
    protected WordWrapLabel label;
    protected CommonTable table;
    /**
     * Filled by initialize and indexed by table row; null before any fetch, when the host name is
     * blank, or when the fetch throws.
     */
    protected MultihostedDriveInfo[] drives = null;
    /**
     * These column indices must follow the header order passed to addColumnsRows in
     * createMainPanel.
     */
    private int COL_DRIVE_NAME = 0;
    private final int COL_DRIVE_TYPE = 1;
    private final int COL_RESIDENCE = 2;
    private final int COL_DRIVE_PATH = 3;

    public PanelH() {
        super(7);
        debugHeader = "MM.mhdrives.PanelH";
    }

    public void resizeWordWrapLabels() {
        // Shrinks the label to its minimum size and invalidates it so the next layout pass
        // recomputes its wrapped height.
        label.setSize(label.getMinimumSize());
        label.invalidate();
    }

    protected Panel createMainPanel() {
        Panel mainPanel = new Panel();

        // Create Label
        String txt = MessageFormat.format(LocalizedConstants.FMT_PanelH_0, new Object[] { "" });
        // The host placeholder is filled with an empty string until initialize formats it again
        // with the real host name.
        label = new WordWrapLabel(txt);
        label.setBounds(0, 0, WIDE_TEXT_WIDTH, MIN_TEXT_HEIGHT);

        // Create CommonTable
        try {
            table = CommonTable.getInstance();
            // Single selection keeps getSelectedRow pointing at exactly one drive.
            table.setMultipleSelectionAllowed(false);
            table.addRowClickedListener(this);
            table.setAutoResizeAllColumns();
            // Headers go in column order Name, Type, Residence, Drive Path, with zero initial
            // rows.
            table.addColumnsRows(new String[] {
                    vrts.nbu.LocalizedConstants.CH_Name,
                    vrts.nbu.LocalizedConstants.CH_Type, MMLocalizedConstants.CH_Residence,
                    LocalizedConstants.CH_Drive_Path }, 0);

            table.setShowGrid(true);
        } catch (Exception ex) {
            ex.printStackTrace(Debug.out);
        }

        // Add the components to the main panel
        mainPanel.setLayout(new GridBagLayout());
        constrain(label, mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(8, 0, 0, 0), 0.8, 0.0, 1, 1);
        constrain(new Panel(), mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(8, 0, 0, 0), 0.0, 0.0, 0, 1);
        constrain(table, mainPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(8, 0, 0, 0), 1.0, 1.0, 0, 0);
        return mainPanel;
    }

    public void initialize(Object arg) {
        debugPrint("initialize(hostname=" + arg + ")");

        // The argument is expected to be the hostname
        String hostname = "";
        // A null or non-String argument leaves the host name empty, so no fetch is made and the
        // table stays empty.
        if ((arg != null) && (arg instanceof String)) {
            hostname = (String) arg;
        }
        // Clear the list of drives
        drives = null;
        // Clear the table
        table.removeRows();
        // Initialize the table with any shareable drives from the hostname
        if (!isBlank(hostname)) {
            try {
                // get array of drives from hostname
                drives = MediaMgmt.getMultihostedDrives(hostname);
                // add each drive's info to the table
                int numDrives = (drives == null) ? 0 : drives.length;
                // A row is added even for a null array entry, which keeps row indices aligned with
                // the array; such a row is simply left blank.
                for (int i = 0; i < numDrives; i++) {
                    // add a row
                    table.addRowLast();
                    if (drives[i] != null) {
                        try {
                            // Drive Name
                            // Drive Type
                            // Residence
                            // Drive Path (on config server)
                            table.setValueAt(drives[i].getDriveName(), i,
                                    COL_DRIVE_NAME);
                            table.setImageAt(Localizer.IMAGE_GFs_mhdrive, i,
                                    COL_DRIVE_NAME);
                            // driveType is read as a field, while the other columns use getters.
                            table.setValueAt(drives[i].driveType, i,
                                    COL_DRIVE_TYPE);
                            table.setValueAt(drives[i].getResidence(), i,
                                    COL_RESIDENCE);
                            // The path shown is the one on the configuration host; without that
                            // host info the path cell stays empty.
                            DriveSharingHostInfo configHostInfo = drives[i]
                                    .getConfigHost();
                            if (configHostInfo != null) {
                                table.setValueAt(configHostInfo.getDrivePath(),
                                        i, COL_DRIVE_PATH);
                            }
                        } catch (InvalidRowColumnException irce) {
                            // A failed cell write skips the rest of that row only; the loop goes
                            // on with the next drive.
                            irce.printStackTrace(Debug.out);
                        }
                    }
                }
            } catch (NBUCommandExecutionException nce) {
                nce.printStackTrace(Debug.out);
                debugPrint("initialize(): ADD CODE - display error msg: " + nce);
                // The fetch throws before any row is added, so the user sees the message over an
                // empty table while drives stays null.
                displayErrorMessage(nce.getMessage());
            }
        }
        // Update the label string
        setWaitCursor(true);
        String txt = MessageFormat.format(LocalizedConstants.FMT_PanelH_0,
                new Object[] { hostname });
        label.setText(txt);
        // Enable only when a drive is selected
        setEnabled(WizardConstants.NEXT, table.getSelectedRow() != -1);
        setWaitCursor(false);
    }

    public MultihostedDriveInfo getSelectedDrive() {
        int row = table.getSelectedRow();
        // -1 means nothing is selected, so there is no drive to return.
        if (row == -1) {
            return null;
        } else {
            try {
                // A row index past the end of the array is logged and yields null instead of a
                // drive.
                return drives[row];
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                aioobe.printStackTrace(Debug.out);
                debugPrint("getSelectedDrive(): ERROR - select row (" + row
                        + ") does not have associated MultihostedDriveInfo "
                        + "object in array.");
            }
            return null;
        }
    }

    public Object getNextArgument() {
        // A null result is still returned as the argument, so the next panel receives null when no
        // drive is chosen.
        MultihostedDriveInfo mhd = getSelectedDrive();
        if (mhd != null) {
            debugPrint("getNextArgument(): Returning selected drive "
                    + mhd.toString(true));
        } else {
            debugPrint("getNextArgument(): Returning NULL (no drive selected)");
        }
        return mhd;
    }

    public int getNextPanel() {
        // Next always leads to panel 6, whatever drive is chosen.
        return 6;
    }

    public int getPreviousPanel() {
        // Back always returns to panel 0.
        return 0;
    }

    public void processRowClickedEvent(RowClickedEvent e) {
        debugPrint("Row Click Event: " + e);
        // Keeps the Next button in step with the selection after every click.
        setEnabled(WizardConstants.NEXT, table.getSelectedRow() != -1);
    }
}

/*
 * Shows the new volumes, or all of the robot's volumes, in a table where the user marks which ones
 * are cleaning media, then deletes the marked data volumes when Next is clicked. initialize()
 * collects both volume arrays, pre-marks volumes that already are cleaning media in a table keyed
 * by media ID, and fills the table from the array the checkbox picks. The mark and unmark buttons
 * edit that keyed table and redraw the checkmarks, so marks survive switching lists. nextClicked()
 * picks the next panel and deletes the marked volumes that are not cleaning media yet. cleanup()
 * drops all of this state.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.mediamgmt.DeleteVolumeAction;
import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MediaManagerInfo;
import vrts.nbu.admin.mediamgmt.VolumeInfo;

/**
 * Panel 5 of the volume configuration wizard, shown after an inventory added
 * new volumes to a robot that can not tell cleaning media from data media.
 * The user marks the volumes that are cleaning media; on Next the marked
 * volumes are deleted, and the robot inventory panel (in cleaning media mode)
 * adds them again with the cleaning media type.
 */
public class PanelCleaning extends VolumeWizardPanel implements ExecuteWizardPanel {

    private static final int INSETLEFT  = 12;
    private static final int INSETRIGHT = 5;

    // Table columns
    private static final int COL_MARK      = 0;
    private static final int COL_MEDIA_ID  = 1;
    private static final int COL_SLOT      = 2;
    private static final int COL_BARCODE   = 3;
    private static final int COL_MEDIATYPE = 4;

    // VolumeInfo table columns shown here
    private static final int VOLINFO_COL_BARCODE = 1;
    private static final int VOLINFO_COL_SLOT    = 6;

    private ArgumentSupplier argSupplier;
    private DeviceInfo       currentDevice;
    private RobotInfo        robot;

    /**
     * Each row's row object is its VolumeInfo, which is how markSelected() finds the volumes
     * behind the selected rows.
     */
    private CommonTable table;
    private Checkbox    onlyNewCheckbox;
    private Button      markButton;
    private Button      unmarkButton;

    // Volumes listed: the new ones, and all of the robot's.
    private VolumeInfo[] newVolumes;
    /**
     * Null when there is no robot or no volume data was returned; otherwise only the volumes that
     * the robot's filter keeps.
     */
    private VolumeInfo[] robotVolumes;
    // Media IDs of the marked volumes.
    private Hashtable    marked = new Hashtable();

    /**
     * Set by nextClicked() and reset by initialize(); getNextPanel() reads it.
     */
    private int nextPanel = VOL_WIZ_PANEL_ROBOT_INV_RESULTS;

    public PanelCleaning(ArgumentSupplier argSupplier) {
        // initialize() replaces this subtitle with the device's display name.
        super(VOL_WIZ_PANEL_CLEANING,
              LocalizedConstants.LB_PanelCleaning_Title,
              VolumeWizardUtil.format(LocalizedConstants.FMT_PanelCleaning_SubTitle, dummyRobot),
              null, VOL_WIZ_PANEL_ROBOT_INV_RESULTS,
              null,
              LocalizedConstants.LB_PanelCleaning_ClickNext,
              false);
        this.argSupplier = argSupplier;
        debugHeader = "MM.medwiz.PanelCleaning";
        // The center panel and its table are built once, and each initialize() reloads the same
        // table.
        setCenterComponent(createCenterPanel());
    }

    protected Panel createCenterPanel() {
        // A failure while setting up the table is only logged.
        try {
            table = CommonTable.getInstance();
            String[] columnHeaders = { " ",
                                       vrts.nbu.LocalizedConstants.CH_Media_ID,
                                       LocalizedConstants.CH_Slot,
                                       vrts.nbu.LocalizedConstants.CH_Barcode,
                                       vrts.nbu.LocalizedConstants.CH_Media_Type };
            // The table starts with no rows; loadTable() adds one row per listed volume.
            table.addColumnsRows(columnHeaders, 0);
            table.setShowGrid(false);
            table.setMultipleSelectionAllowed(true);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }

        // Checked at first, so only the new volumes are listed; toggling only reloads the table,
        // and marks are kept because they live in the marked table.
        onlyNewCheckbox = new Checkbox(LocalizedConstants.LB_PanelCleaning_Toggle, true);
        onlyNewCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                loadTable();
            }
        });

        markButton   = new Button(LocalizedConstants.BT_PanelCleaning_MarkSelected);
        unmarkButton = new Button(LocalizedConstants.BT_PanelCleaning_UnmarkSelected);
        markButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                markSelected(true);
            }
        });
        unmarkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                markSelected(false);
            }
        });

        Panel buttonPanel = new Panel();
        buttonPanel.setLayout(new GridLayout(0, 1, 0, 5));
        buttonPanel.add(markButton);
        buttonPanel.add(unmarkButton);

        Panel centerPanel = new Panel();
        centerPanel.setLayout(new GridBagLayout());
        VolumeWizardUtil.constrain(table, centerPanel,
                                   GridBagConstraints.NORTHWEST,
                                   GridBagConstraints.BOTH,
                                   new Insets(0, INSETLEFT, 0, INSETRIGHT), 1, 1,
                                   1, 1);
        VolumeWizardUtil.constrain(buttonPanel, centerPanel,
                                   GridBagConstraints.NORTHWEST,
                                   GridBagConstraints.NONE,
                                   new Insets(0, 0, 0, INSETRIGHT), 0, 0,
                                   GridBagConstraints.REMAINDER, 1);
        VolumeWizardUtil.constrain(onlyNewCheckbox, centerPanel,
                                   GridBagConstraints.NORTHWEST,
                                   GridBagConstraints.HORIZONTAL,
                                   new Insets(5, INSETLEFT, 0, INSETRIGHT), 1, 0,
                                   GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
        return centerPanel;
    }

    public void initialize(Object initObj) {
        // Everything from a previous run is reset, so marks made for another robot cannot carry
        // over.
        nextPanel = VOL_WIZ_PANEL_ROBOT_INV_RESULTS;
        marked.clear();
        newVolumes = null;
        robotVolumes = null;

        // Without a DeviceInfo, robot stays null: the table is emptied, and nextClicked() goes
        // straight to the end panel.
        if (!(initObj instanceof DeviceInfo)) {
            errorPrintln("initialize(): ERROR - initObj is not a DeviceInfo: " + initObj);
            currentDevice = null;
            robot = null;
            loadTable();
            return;
        }
        currentDevice = (DeviceInfo) initObj;
        robot = currentDevice.getRobot();
        setSubTitle(VolumeWizardUtil.format(LocalizedConstants.FMT_PanelCleaning_SubTitle,
                                            currentDevice.getDisplayName()));

        VolumeList newList = argSupplier.getCurrentNewVolumesList();
        if (newList != null) {
            newVolumes = newList.getVolumes();
        }
        if (robot != null) {
            // All volumes on the robot's volume database host are read, then narrowed with the
            // robot's filter.
            VolumeInfo[] all = getVolumeData(robot.getVolumeDatabaseHost());
            robotVolumes = (all == null) ? null : getVolumeFilter(robot).filter(all);
        }

        // volumes that already are cleaning media start out marked
        markCleaningMedia(newVolumes);
        markCleaningMedia(robotVolumes);
        loadTable();
    }

    private void markCleaningMedia(VolumeInfo[] volumes) {
        for (int i = 0; (volumes != null) && (i < volumes.length); i++) {
            if (isCleaningMedia(volumes[i])) {
                // Keyed by media ID, so a volume that is in both arrays has one entry; the later
                // put, from robotVolumes, replaces the value.
                marked.put(volumes[i].getMediaID(), volumes[i]);
            }
        }
    }

    private static boolean isCleaningMedia(VolumeInfo volume) {
        if (volume == null) {
            return false;
        }
        MediaType type = volume.getMediaType();
        return (type != null) && type.isCleaningTape();
    }

    private VolumeInfo[] getListedVolumes() {
        return onlyNewCheckbox.getState() ? newVolumes : robotVolumes;
    }

    /**
     * The row counter advances only for rows actually filled, so skipped null volumes leave no
     * gaps; for example, volumes {A, null, B} fill rows 0 and 1.
     */
    private void loadTable() {
        table.removeRows();
        VolumeInfo[] volumes = getListedVolumes();
        int row = 0;
        for (int i = 0; (volumes != null) && (i < volumes.length); i++) {
            if (volumes[i] == null) {
                continue;
            }
            try {
                table.addRowsLast(1);
                table.setValueAt("", row, COL_MARK);
                table.setValueAt(volumes[i].getMediaID(), row, COL_MEDIA_ID);
                table.setValueAt(volumes[i].getColumnValue(VOLINFO_COL_SLOT), row, COL_SLOT);
                table.setValueAt(volumes[i].getColumnValue(VOLINFO_COL_BARCODE), row, COL_BARCODE);
                MediaType type = volumes[i].getMediaType();
                // When the volume has no MediaType, the raw media type identifier is shown instead
                // of a display name.
                table.setValueAt(type == null ? volumes[i].getMediaTypeIdentifier() : type.getDisplayName(),
                                 row, COL_MEDIATYPE);
                table.setRowObject(row, volumes[i]);
                showMark(row, volumes[i]);
                row++;
            } catch (InvalidRowColumnException irce) {
                irce.printStackTrace(Debug.out);
                errorPrintln("loadTable(): ERROR - while adding volume row.");
            }
        }
    }

    private void showMark(int row, VolumeInfo volume) throws InvalidRowColumnException {
        // A null image clears the checkmark of an unmarked row.
        table.setImageAt(isMarked(volume) ? checkmark : null, row, COL_MARK);
    }

    protected boolean isMarked(VolumeInfo volume) {
        return (volume != null) && marked.containsKey(volume.getMediaID());
    }

    /**
     * Marks (or unmarks) the selected volumes. Assigned volumes can not be
     * marked; volumes that already are cleaning media can not be unmarked.
     */
    protected void markSelected(boolean mark) {
        // Each selected row is checked against the rules; refused volumes keep their state but are
        // still redrawn. For example, marking three rows where one is an assigned data volume
        // marks two and reports the third in the single-volume message.
        int[] rows = table.getSelectedRows();
        Vector refused = new Vector();
        for (int i = 0; (rows != null) && (i < rows.length); i++) {
            VolumeInfo volume = null;
            try {
                volume = (VolumeInfo) table.getRowObject(rows[i]);
            } catch (InvalidRowColumnException irce) {
                irce.printStackTrace(Debug.out);
            }
            if (volume == null) {
                continue;
            }
            // An assigned volume that already is cleaning media passes this check and is simply
            // marked again.
            if (mark && volume.isAssigned() && !isCleaningMedia(volume)) {
                refused.addElement(volume);
            } else if (!mark && isCleaningMedia(volume)) {
                refused.addElement(volume);
            } else if (mark) {
                marked.put(volume.getMediaID(), volume);
            } else {
                marked.remove(volume.getMediaID());
            }
            try {
                showMark(rows[i], volume);
            } catch (InvalidRowColumnException irce) {
                irce.printStackTrace(Debug.out);
            }
        }
        table.repaint();

        // One refused volume gives a message naming its media ID and slot. Several give a heading,
        // a blank line, and one media ID per line.
        if (refused.size() == 1) {
            VolumeInfo volume = (VolumeInfo) refused.elementAt(0);
            String[] args = { volume.getMediaID(), volume.getColumnValue(VOLINFO_COL_SLOT) };
            displayErrorMessage(VolumeWizardUtil.format(mark ?
                                LocalizedConstants.FMT_PanelCleaning_CantMarkAssignedVol_single :
                                LocalizedConstants.FMT_PanelCleaning_CantUnmarkClnTape_single, args));
        } else if (refused.size() > 1) {
            StringBuffer msg = new StringBuffer(mark ?
                                LocalizedConstants.LB_PanelCleaning_CantMarkAssignedVol_multiple :
                                LocalizedConstants.FMT_PanelCleaning_CantUnmarkClnTape_multiple);
            msg.append("\n");
            for (int i = 0; i < refused.size(); i++) {
                msg.append("\n").append(((VolumeInfo) refused.elementAt(i)).getMediaID());
            }
            displayErrorMessage(msg.toString());
        }
    }

    /**
     * The marked volumes that are not cleaning media yet.
     */
    protected VolumeInfo[] getVolumesToConvert() {
        // Only the marked values that are not yet cleaning media are collected, in the Hashtable's
        // enumeration order, which need not match the table's row order.
        Vector v = new Vector();
        java.util.Enumeration e = marked.elements();
        while (e.hasMoreElements()) {
            VolumeInfo volume = (VolumeInfo) e.nextElement();
            if (!isCleaningMedia(volume)) {
                v.addElement(volume);
            }
        }
        VolumeInfo[] volumes = new VolumeInfo[v.size()];
        v.copyInto(volumes);
        return volumes;
    }

    public void startExecution() {
    }

    /**
     * Deletes the marked volumes so that the inventory in cleaning media mode
     * adds them again as cleaning media. Without marked volumes the wizard
     * goes on to its end.
     */
    public boolean nextClicked() {
        // With nothing to convert, or no robot, the wizard goes to the end panel and Next succeeds
        // without any deletion.
        VolumeInfo[] volumes = getVolumesToConvert();
        if (volumes.length == 0 || robot == null) {
            nextPanel = VOL_WIZ_PANEL_END;
            return true;
        }
        // Set before deleting, so a successful delete leads to the inventory results panel with
        // the same device.
        nextPanel = VOL_WIZ_PANEL_ROBOT_INV_RESULTS;

        String volDBHost = robot.getVolumeDatabaseHost();
        debugPrintln("nextClicked(): deleting " + volumes.length + " volumes on " + volDBHost);
        setWaitCursor(true);
        ServerRequest server = argSupplier.getServer();
        DeleteVolumeAction deleteAction = new DeleteVolumeAction(server, argSupplier);
        // The volumes are deleted through the robot's volume database host, using the server
        // connection from the argument supplier.
        int rc = deleteAction.deleteVolumes(new MediaManagerInfo(volDBHost), volumes, false);
        // The stale mark and the cache removal happen even when the delete fails, so later panels
        // read the volume list again from the host.
        setStale(2, volDBHost);
        VolumeList.removeFromCache(volDBHost);
        setWaitCursor(false);
        // A nonzero return code keeps the wizard on this panel and shows an error.
        if (rc != 0) {
            displayErrorMessage(LocalizedConstants.LB_VolWiz_CantConfigureCleaningMedia_DeleteErr);
            return false;
        }
        return true;
    }

    public int getNextPanel() {
        return nextPanel;
    }

    public Object getNextArgument() {
        // The next panel receives the same device that initialize() was given.
        return currentDevice;
    }

    public void cleanup() {
        // The base class is cleaned up first, then this panel's state is cleared so it holds no
        // volumes or device between runs.
        super.cleanup();
        marked.clear();
        newVolumes = null;
        robotVolumes = null;
        currentDevice = null;
        robot = null;
    }
}

package vrts.nbu.admin.mediamgmt;

import java.awt.event.ActionEvent;
import java.util.BitSet;

import vrts.common.server.ServerRequest;

/**
 * Opens the move volume dialog for the selected volumes.
 *
 */
final class MoveAction extends MediaMgmtAction {
    /**
     * Created lazily and reused for later moves, so its state must be reset by initialize() each
     * time.
     */
    private MoveVolumeDialog moveVolumeDialog;

    public MoveAction(ServerRequest connection, RefreshArgumentSupplier refreshSupplier) {
        super(connection, refreshSupplier, "");
        debugHeader = "MM.MoveAction";
    }

    /**
     * Performs the action to move volumes. If the currently selected object is a VolumeInfo, then method called to
     * invoke the MoveVolumeDialog.
     *
     * @param event
     *            An ActionEvent
     * @see moveVolumes
     */
    public void doAction(ActionEvent event) {
        // get volume(s) - they're all the same type.

        Object[] volumes = gui.getSelectedObjects();
        // Each selected object is assumed to share the first one's type, so only element 0 is
        // tested.
        if ((volumes == null) || (volumes.length < 1)) {
            debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
            displayErrorMessage(LocalizedConstants.ERRORMSG_NO_VOLUME_SELECTED);
        } else if (volumes[0] instanceof VolumeInfo) {
            moveVolumes(volumes);
        }

    }

    /**
     * Sets up and invokes the move media dialog.
     *
     * @param volumes
     *            An array of VolumeInfo objects to move.
     */
    private void moveVolumes(Object[] volumes) {
        if ((volumes == null) || (volumes.length < 1)) {
            debugPrint("moveVolumes(): ERROR - no volumes to move.");
            return;
        }

        gui.setWaitCursor(true);

        // retrieve selected MediaManagerInfo
        BitSet dialogArgs = new BitSet(8);
        // Bit 4 is passed as the lookup argument for finding the selected media manager.
        dialogArgs.set(4);
        MediaManagerInfo mm = gui.getSelectedMediaManager(dialogArgs);
        if (mm == null) {
            displayErrorMessage(LocalizedConstants.ERRORMSG_MISSING_MEDIA_MANAGER);
            // Every early return after the wait cursor is set must clear it again.
            gui.setWaitCursor(false);
            return;
        }

        // make sure we have the correct type.
        int size = volumes.length;
        VolumeInfo[] vols = new VolumeInfo[size];
        for (int i = 0; i < size; i++) {
            if ((volumes[i] != null) && (volumes[i] instanceof VolumeInfo)) {
                // A null or non-VolumeInfo entry leaves a null slot in vols at the same index
                // rather than shrinking the array.
                vols[i] = (VolumeInfo) volumes[i];
            } else {
                debugPrint("moveVolumes(): ERROR - object #" + i + "  is null (or not a VolumeInfo)");
            }
        }

        // init and set visible
        if (moveVolumeDialog == null) {
            moveVolumeDialog = new MoveVolumeDialog(gui);
            gui.setWaitCursor(false);
        }
        if (moveVolumeDialog.isVisible()) {
            // Hiding a dialog that is already open lets it be reinitialized with the new selection
            // before it is shown again.
            moveVolumeDialog.setVisible(false);
        }
        moveVolumeDialog.initialize(mm, vols);

        gui.setWaitCursor(false);
        // The wait cursor is cleared before showing, since a modal dialog would otherwise leave it
        // set while open.
        moveVolumeDialog.setVisible(true);

    }
}

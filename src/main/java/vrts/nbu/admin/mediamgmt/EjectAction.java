/*
 * Ejects a volume: takes the first VolumeInfo among the GUI's selected objects and requires a
 * selected media manager. It then hands the volume, with its robot and volume group, to
 * MoveVolumeAction.ejectVolume(). If either is missing, an error message is shown instead.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.event.ActionEvent;

/**
 * Ejects the selected volume from its robot.
 */
class EjectAction extends MediaMgmtAction {

  public EjectAction(RefreshArgumentSupplier gui) {
    super(gui, "eject");
    debugHeader = "MM.EjectAction";
  }

  /**
   * Ejects the first selected volume through the eject dialog.
   */
  public void doAction(ActionEvent e) {
    Object[] selected = gui.getSelectedObjects();
    VolumeInfo volume = null;
    // A null selection counts as none, and entries that are not volumes are skipped.
    for (int i = 0; (selected != null) && (i < selected.length); i++) {
      if (selected[i] instanceof VolumeInfo) {
        volume = (VolumeInfo) selected[i];
        break;
      }
    }
    if (volume == null) {
      debugPrint("doAction(): WARNING - no selected volume; aborting operation.");
      displayErrorMessage(LocalizedConstants.ERRORMSG_NO_VOLUME_SELECTED);
      return;
    }

    MediaManagerInfo mmInfo = gui.getSelectedMediaManager();
    if (mmInfo == null) {
      displayErrorMessage(LocalizedConstants.ERRORMSG_MISSING_MEDIA_MANAGER);
      return;
    }

    debugPrint("doAction(): eject " + volume.mediaID);
    MoveVolumeAction moveVolumeAction = new MoveVolumeAction(gui.getServer(), gui);
    moveVolumeAction.ejectVolume(mmInfo, volume, volume.getRobot(), volume.volumeGroup);
  }
}

/*
 * Declares what the media wizard reads from its owner: the media manager host, the selected robot
 * device, and current and new volume lists.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.RefreshArgumentSupplier;

public interface ArgumentSupplier extends RefreshArgumentSupplier {
   String getMMHost();

   DeviceInfo getSelectedRobotDeviceInfo();

   VolumeList getCurrentNewVolumesList();

   VolumeList getCurrentVolumeList();
}

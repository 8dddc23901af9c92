/*
 * Supplies the volume group name and target robot for a volume group move.
 */
package vrts.nbu.admin.mediamgmt;

import vrts.nbu.admin.RobotInfo;

interface MoveVolumeGroupArgumentSupplier extends ArgumentSupplier
{
    public String getVolumeGroupName();

    public vrts.nbu.admin.RobotInfo getRobot();
}

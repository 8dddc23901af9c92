/*
 * Supplies the target robot, volume group, eject or inject choice and first slot that moveVolumes
 * reads.
 */
package vrts.nbu.admin.mediamgmt;

import vrts.nbu.admin.RobotInfo;

interface MoveVolumeArgumentSupplier extends VolumeArgumentSupplier {
    public RobotInfo getNewLocation();

    public String getNewVolumeGroup();

    public boolean ejectVolumeFromRobot();

    public boolean injectVolumeIntoRobot();

    /**
     * When not null, each volume gets this slot plus its index in the volume array.
     */
    public Integer getFirstSlotNumber();

}

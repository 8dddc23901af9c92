/*
 * Declares the inputs the new-volume commands are built from: volume count, first ID and naming
 * style, media type, description, robot, slot, group, pool and mount count.
 */
package vrts.nbu.admin.mediamgmt;

import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotInfo;

//
// This interface defines the input gathering expectations for the
// NewVolumeDialog.
//
interface NewVolumeArgumentSupplier extends ArgumentSupplier {
    
    int getNumberOfVolumes();

    /**
     * May return null; with no slot number, buildCommands leaves out the -rc1 slot flag.
     */
    Integer getFirstSlotNumber();

    String getDescription();

    String getVolumeGroup();

    String getFirstMediaID();

    VolumePoolInfo getVolumePool();

    MediaType getMediaType();

    int getMMountsCCount();

    RobotInfo getRobot();

    int getMediaIDStyle();
}

/*
 * Wraps one stand-alone drive type together with the device that has it, and supplies what the
 * media wizard needs about it. It provides a cached display name, the drive type, the volume
 * database host, the device host, and an icon that depends on whether the device's media manager
 * host is the volume database host. PanelStandalone uses its drive type to pick media types and
 * its hosts to choose where volumes are added and what text to show.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.Image;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MediaManagerInfo;
import vrts.nbu.admin.mediamgmt.TreeObject;

class SADriveTypeInfo extends TreeObject implements LocalizedConstants {
    private DeviceInfo deviceInfo;

    private boolean dimmed = false;
    private DriveType driveType;
    private String displayName;

    public SADriveTypeInfo(DriveType driveType, DeviceInfo deviceInfo) {
        this.driveType = driveType;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Needs a non-null deviceInfo; unlike getImage, there is no null check here.
     */
    public String getDeviceHostname() {
        return deviceInfo.getDeviceHost().getHostname();
    }

    /**
     * getDisplayName() - return the display name of this stand-alone drive type.
     */
    public String getDisplayName() {
        // Computed once and cached; a null driveType caches an empty name, so the error is logged
        // only on the first call.
        if (displayName == null) {
            if (driveType == null) {
                errorPrintln("getDisplayName(): ERROR - driveType is null");
                displayName = "";
            }
            else {
                // Standalone drive descriptor
                displayName = VolumeWizardUtil.format(LocalizedConstants.FMT_StandaloneDriveType, getDriveTypeName());
            }

        }
        return displayName;
    }

    /**
     * Throws NullPointerException when driveType is null, a case getDisplayName checks for before
     * calling it.
     */
    public String getDriveTypeName() {
        return driveType.getIdentifier().toUpperCase();
    }

    public DriveType getDriveType() {
        return driveType;
    }

    /**
     * Returns the plain non-robotic icon when the device's media manager is the volume database
     * host, and the red-arrow variant otherwise. It returns null when deviceInfo is missing.
     */
    public Image getImage() {
        if (deviceInfo == null) {
            errorPrintln("getImage(): ERROR - deviceInfo is null");
            return null;
        }

        if (isVolumeDatabaseHost(deviceInfo.getMediaManager())) {
            debugPrintln("getImage(): MM host is the volume DB host");
            return Localizer.IMAGE_GFs_nonrobotic;

        }
        else {
            debugPrintln("getImage(): MM host is NOT the volume DB host");
            return Localizer.IMAGE_GFs_nonrobotic_red_arrow;
        }
    }

    public String getVolumeDatabaseHost() {
        return deviceInfo.getStandaloneDriveHost();
    }

    public boolean isDimmed() {
        return dimmed;
    }

    public boolean isOptical() {
        return driveType.isOptical();
    }

    public void setDimmed(boolean b) {
        dimmed = b;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(150);
        buf.append("SADriveTypeInfo[driveType=").append(driveType).append("deviceInfo=").append(deviceInfo).append("]");
        return buf.toString();
    }

    /******************** BEGIN PRIVATE METHODS ********************/

    private void debugPrintln(int level, String str) {
        // Manual printlns (vs Debug.*println) help track down class...
        Debug.println(level, "MM.medwiz.SADriveTypeInfo-> " + str, true);
    }

    /**
     * Ordinary trace messages go out at debug level 4.
     */
    private void debugPrintln(String str) {
        debugPrintln(4, str);
    }

    /**
     * Errors use level -1 in the same Debug.println call.
     */
    private void errorPrintln(String str) {
        debugPrintln(-1, str);
    }

    /**
     * Compares the media manager's hostname with the volume database host, first as a
     * case-insensitive string match and then through HostnameValidator.isSameHost when the strings
     * differ. A null media manager counts as not the same host.
     */
    private boolean isVolumeDatabaseHost(MediaManagerInfo mm) {
        if (mm == null) {
            errorPrintln("isVolumeDatabaseHost(): ERROR - mm is null");
            return false;
        }

        String mmHost = mm.getHostname();
        String volumeDatabaseHost = getVolumeDatabaseHost();
        if ((mmHost.equalsIgnoreCase(volumeDatabaseHost) || (HostnameValidator.isSameHost(mmHost, volumeDatabaseHost)))) {
            return true;

        }
        else {
            return false;
        }
    }

}

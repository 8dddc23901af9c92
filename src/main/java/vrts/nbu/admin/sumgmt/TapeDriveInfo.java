/*
 * Holds a tape drive's name, index and type as strings. init sets all three to "" before the name
 * and index constructors overwrite two of them. getDisplayName joins name and index, e.g. "drv"
 * and "2" give "drv(2)".
 */
package vrts.nbu.admin.sumgmt;

import java.io.Serializable;

import vrts.common.utilities.Debug;

/**
 *  Information about a tape drive.
 */
final class TapeDriveInfo extends StoUnitInfo implements Serializable, Cloneable {
  /**
   *  The information to be displayed
   */
  String driveName;
  String driveIndex;
  String driveType;

  public TapeDriveInfo() {
    init();
  }

  /**
   * Copies only these three fields; nothing from the superclass is copied here.
   */
  public TapeDriveInfo(TapeDriveInfo rhs) {
    this.driveName = rhs.driveName;
    this.driveIndex = rhs.driveIndex;
    this.driveType = rhs.driveType;
  }

  public TapeDriveInfo(String driveName, int driveIndex) {
    init();
    this.driveName = driveName;
    // The int index is stored as its decimal string, e.g. 3 becomes "3".
    this.driveIndex = Integer.toString(driveIndex);
  }

  public TapeDriveInfo(String driveName, String driveIndex) {
    init();
    this.driveName = driveName;
    this.driveIndex = driveIndex;
  }

  public String getDisplayName() {
    return (driveName + "(" + driveIndex + ")");
  }

  private void init() {
    driveName = "";
    driveIndex = "";
    driveType = "";
  }

  public String toString() {
    String info = super.toString();
    info += "\n driveIndex="+driveIndex;
    info += "\n driveType="+driveType;
    return (info);
  }

  private static void errorPrint(String msg) {
    Debug.println(4, "SU.TapeDriveInfo-> "+msg, true);
  }
} //end class TapeDriveInfo

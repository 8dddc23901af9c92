/*
 * Exception that keeps the tape drive it concerns.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

public class NullDriveTypeException extends Exception {
   private TapeDriveInfo drive;

   public NullDriveTypeException(String message, TapeDriveInfo drive) {
      super(message);
      this.drive = drive;
   }

   public TapeDriveInfo getDrive() {
      return this.drive;
   }

   /**
    * Reads the device through the stored drive, so the drive passed to the constructor must not be
    * null.
    */
   public DeviceInfo getDevice() {
      return this.drive.getDevice();
   }
}

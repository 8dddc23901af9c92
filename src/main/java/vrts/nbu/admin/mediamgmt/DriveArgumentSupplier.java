package vrts.nbu.admin.mediamgmt;

import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.RobotInfo;

/**
* Implementations of this interface supply the GUI-specific information needed
* by the DriveAction.
* 
*/
interface DriveArgumentSupplier extends ArgumentSupplier {
	
	/**
	 * Only read when the robot's type identifier is "acs" (in any case); it must then be non-null.
	 */
	ACSOptions getACSOptions();
	/**
	 * A null host, or one with a blank hostname, makes the command build fail.
	 */
	DeviceHostInfo getDeviceHost();
	RobotInfo getDriveLocation();
	DriveType getDriveType();
	String getDriveName();
	String getAsciiDriveName();
	/**
	 * A blank value means the drive keeps its current name.
	 */
	String getNewAsciiDriveName();
	String getAltDriveName();
	String getVHDriveName();
	String getRobotDriveNumber();
	boolean getDriveStatus();
	/**
	 * Null means no cleaning frequency goes into the command.
	 */
	Integer getCleaningFrequency();
	
}

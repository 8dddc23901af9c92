/*
 * Declares what a robot-configuration argument supplier must provide: device host, robot type and
 * number, volume database host, bus, port, target and LUN as boxed Integers that may be null,
 * robot path, control host, and two yes/no queries.
 */
package vrts.nbu.admin.mediamgmt;

import vrts.nbu.admin.RobotType;

interface RobotArgumentSupplier extends ArgumentSupplier
{

	abstract DeviceHostInfo getDeviceHost();

	abstract RobotType getRobotType();

	abstract int getRobotNumber();

	abstract String getVolumeDatabaseHost();

	abstract Integer getBusNumber();

	abstract Integer getPortNumber();

	abstract Integer getTargetNumber();

	abstract Integer getLUNNumber();

	abstract String getRobotPath();

	abstract String getControlHost();

	abstract boolean isRobotControlAttachedToDeviceHost();

	abstract boolean isRobotPathNeeded();
}

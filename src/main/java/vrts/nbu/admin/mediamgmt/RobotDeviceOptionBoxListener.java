/*
 * Callback that receives the RobotDeviceOptionBox passed to onSelect.
 */
package vrts.nbu.admin.mediamgmt;

public interface RobotDeviceOptionBoxListener
{

	public abstract void onSelect(RobotDeviceOptionBox robotdeviceoptionbox);
}

package vrts.nbu.admin.dmtr;

import java.awt.Frame;
import java.util.BitSet;

/**
 * Lets actions read the Device Monitor's selection and host lists and drive its display without
 * depending on the concrete GUI class.
 */
interface CommandArgumentSupplier
{
	/** ********************************************* **/
	/***             source-of-data methods           **/
	/** ********************************************* **/
	Frame getFrame();
	/**
	 * Method to return an array of objects currently
	 * selected in the Device Monitor GUI.
	 */
	public Object[] getSelectedObjects();

	/**
	 * Method to return the current selected drive 
	 * from the Device Monitor GUI.
	 */
	public DriveStatusInfo getSelectedDrive();

	/**
	 * Method to return the current selected request 
	 * from the Device Monitor GUI.
	 */
	public RequestInfo getSelectedRequest();

	/**
	 * Returns the single device host in focus, unlike getSelectedDeviceHosts which may return
	 * several.
	 */
	public DeviceHostInfo getCurrentDeviceHost();

	/**
	 * Returns the dris that are selected.
	 */
	public DeviceHostInfo[] getSelectedDeviceHosts();

	/**
	 * Method to return an array of all device
	 * hosts configured by this GUI instance.
	 */
	public DeviceHostInfo[] getDeviceHosts();

	/** ********************************************* **/
	/***                display methods               **/
	/** ********************************************* **/
	public void display(DeviceHostInfo dris[]);
	public void display(DeviceHostInfo dri);
	/**
	 * The flags choose which parts of the host's display get redrawn.
	 */
	public void refreshDisplay(DeviceHostInfo dri, BitSet flags);

	/** ********************************************* **/
	/***                 refresh methods              **/
	/** ********************************************* **/

	/**
	 * Method to change the text in the 
	 * Device Monitor GUI's text box.
	 */
	public void refreshStatus(String hostname, int errorCode);

	/**
	 * Refresh both the drive and request data
	 */
	public void refreshData(String hostname, BitSet flags);

	/**
	 * Force a refresh of the master servers list.
	 */
	void refreshMasterServerList();

	/** ********************************************* **/
	/***                 general methods              **/
	/** ********************************************* **/

	/**
	 * Sets an "executing" (spinning doughnut) 
	 * API command icon in the status-bar.
	 */
	public void showBusyExecuting(boolean doShow);

	/**
	 * Turns the wait cursor on or off.
	 */
	public void setWaitCursor(boolean waitCursorOn);

	/**
	 * Set the "recognized" state (green/red) of
	 * a particular device host.
	 */
	public void setRecognized(
        String hostname, 
        boolean isRecognized);

	/**
	 * Method to add a new (appended) master server
	 * to the list of servers managed.
	 */
	public void appendMasterServer(String s);

	/**
	 * Returns an array of all master servers 
	 * currently under management.
	 */
	public DeviceHostInfo[] getMasterServers();

	/**
	 * Returns true if the MOM for this 
	 * device host was not configured.
	 */
	public boolean isNonMOMConfigured(String hostname);

    /**
     * The interval is an Integer object and may be null when no interval is supplied.
     */
    public void setAutomaticRefresh(boolean refreshState, Integer interval);
}

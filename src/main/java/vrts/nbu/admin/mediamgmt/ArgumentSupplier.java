package vrts.nbu.admin.mediamgmt;

import java.awt.Frame;
import java.util.BitSet;

import vrts.common.server.ServerRequest;

/**
  * Interface which defines the ArgumentSupplier API.
  *
  */

public interface ArgumentSupplier {


	/**
	  * Gets the Frame this argument supplier is associated with.
	  *
	  * @return  Frame  The frame this argument supplier is associated with.
	  */
	public Frame getFrame();


	/**
	  * Gets the current ServerRequest for this app
	  *
	  * @return  ServerRequest  The current ServerRequest for this app.
	  */
	public ServerRequest getServer();


	/**
	  * Returns whether or not the MOM server is configured for the given NBU server
	  *
	  * @return  boolean     Returns true if the MOM server is configured for this NBU server.
	  *                      Returns false if the MOM server is not configured for this NBU server,
	  *                      or if a null host name is provided.
	  */
	public boolean isMOMConfigured(String serverName);


	/**
	  * Returns the currently selected MediaManager.
	  */
	public MediaManagerInfo getSelectedMediaManager();


	/**
	  * Returns the currently selected MediaManager.
	  *
	  * @param   refreshFlags   The BitSet whose attributes determine what information
	  *                         is to be cached and/or updated, if necessary.
	  */
	public MediaManagerInfo getSelectedMediaManager(BitSet refreshFlags);


	/**
	  * Returns the MediaManager list.
	  */
	public MediaManagerInfo[] getMediaManagers();


	/**
	  * Returns the given MediaManager.
	  * 
	  * @param  nbuServer   The NBU server used to refresh the cache for the MediaManager.
	  * @param   refreshFlags   The BitSet whose attributes determine what information
	  *                         is to be cached and/or updated, if necessary.
	  */
	public MediaManagerInfo getMediaManager(String nbuServer, BitSet refreshFlags);


	/**
	  * Returns the currently selected DeviceHost, if any.
	  */
	public DeviceHostInfo getSelectedDeviceHost();


	/**
	  * Returns the given DeviceHost.
	  */
	public DeviceHostInfo getDeviceHost(String name, boolean recache);


	/**
	  * Gets the current selection as objects.
	  *
	  * @return  Object[]  The currently selected objects.
	  */
	public Object[] getSelectedObjects();


	/**
	  * Sets the wait cursor. The wait cursor is turned on
	  * if the given arg is true, and is turned off if the
	  * given arg is false.
	  *
	  * @param  waitStatus  The new wait status.
	  */
	public void setWaitCursor(boolean waitStatus);


	/**
	  * Reports that the data for the given device host
	  * has been updated, so any dependent components
	  * can refresh themselves with new data.
	  *
	  * @param  deviceHost  The device host name.
	  */
	public void refreshDeviceHostData(String deviceHost);


	/**
	  * Tells the refresher to refresh the status
	  * on the given id and type.
	  *
	  * @param  id  The id of the object whose status is to be refreshed
	  * @param  type  The type of the object whose status is to be refreshed
	  */
	public void refreshStatus(String id, int type);


	/**
	  * Refreshes the data for all components dependent on the given host,
	  * or, if the given host is null, refreshes all data for the entire app.
	  *
	  * NOTE: this method only affects components which depend
	  * on the app's model.  It does nothing for components dependent
	  * on NetBackup's cached elements.
	  *
	  * @param  serverName  The host name to be refreshed.
	  */
	public void refreshData(String serverName);


	/**
	  * Refreshes the data for all components dependent on the given host,
	  * or, if the given host is null, refreshes all data for the entire app.
	  *
	  * NOTE: this method only affects components which depend
	  * on the app's model.  It does nothing for components dependent
	  * on NetBackup's cached elements.
	  *
	  * @param  serverName    The host name to be refreshed.
	  * @param  refreshFlags  The BitSet whose attributes determine what is to be refreshed.
	  */
	public void refreshData(String serverName, BitSet refreshFlags);


	/**
	  * Refreshes the data for all components associated with the given hostname,
	  * or, if the given name is a Media Server, refreshes all data for the entire app.
	  *
	  * NOTE: this method only affects components which depend
	  * on the app's model.  It does nothing for components dependent
	  * on NetBackup's cached elements.
	  *
	  * @param  serverName  		The master server name to be refreshed--if specifying a media server,
	  *							implementers are to interpret this as meaning to update the whole app
	  * @param  refreshFlags		The BitSet whose attributes determine what is to be refreshed.
	  * @param  allMediaManagers	Flag to determine whether or not all Media Managers can be refreshed
	  */
	public void refreshData(String serverName, BitSet refreshFlags, boolean allMediaManagers);

}

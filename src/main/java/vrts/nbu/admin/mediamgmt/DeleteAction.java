package vrts.nbu.admin.mediamgmt;

import java.awt.event.ActionEvent;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;

import vrts.common.server.ServerRequest;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.mediamgmt.mhdrives.MultihostedDriveAction;

final class DeleteAction extends MediaMgmtAction
{
  private VolumePoolAction volumePoolAction;
  private VolumeGroupAction volumeGroupAction;
  private DriveAction driveAction;
  private MultihostedDriveAction mhdriveAction;
  private RobotAction robotAction;
  private DeviceHostAction deviceHostAction;

  private DeleteVolumeDialog  deleteVolumeDialog;

  public DeleteAction(ServerRequest theServer, RefreshArgumentSupplier refArgSupp)
	{
	this(theServer, refArgSupp, "");
	}

  public DeleteAction(ServerRequest theServer, RefreshArgumentSupplier refArgSupp, String actionCode)
	{
	super(theServer, refArgSupp, actionCode);
	debugHeader = "MM.DeleteAction";
	volumePoolAction = new VolumePoolAction(theServer, refArgSupp);
	volumeGroupAction = new VolumeGroupAction(theServer, refArgSupp);
	driveAction = new DriveAction(theServer, refArgSupp);
	mhdriveAction = new MultihostedDriveAction(theServer, refArgSupp);
	robotAction = new RobotAction(theServer, refArgSupp);
	deviceHostAction = new DeviceHostAction(theServer, refArgSupp, "delete-device-host");
	}

  /**
   * Only the type of the first selected object picks the delete routine; each routine then skips
   * entries of another type.
   */
  public void doAction(ActionEvent event)
	{
	Object[] objects = gui.getSelectedObjects();
	if (objects == null  ||  objects.length < 1)
	  {
	  debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
	  return;
	  }

	// decide which one of the delete actions to take
	if (action_code.equals("delete-volume"))
	  {
	  if (! (objects[0] instanceof VolumeInfo))
	    {
		debugPrint("doAction("+(action_code)+"): ERROR - selected objects are not volumes; "+"aborting operation.");
	    return;
	    }
	  deleteVolumes(gui.getSelectedMediaManager(), objects);
	  }
	else if ( objects[0] instanceof VolumeInfo )
	  {
	  deleteVolumes(gui.getSelectedMediaManager(), objects);
	  }
	else // all the other types contain hostname data, so deleting them refreshes tree
	  {
	  // The wait cursor is cleared after the branch; an exception inside it would leave the cursor
	  // set.
	  gui.setWaitCursor(true);
	  if (objects[0] instanceof DeviceHostInfo)
	    {
	    deleteDeviceHosts(objects);
	    }
	  else if (objects[0] instanceof VolumeGroupInfo)
	    {
	    deleteVolumeGroups(objects);
	    }
	  else if (objects[0] instanceof VolumePoolInfo)
	    {
	    deleteVolumePools(objects);
	    }
	  else if (objects[0] instanceof TapeDriveInfo)
	    {
	    deleteDrives(objects);
	    }
	  else if( objects[0] instanceof DeviceInfo && ((DeviceInfo)objects[0]).isRobotic() )
	    {
	    deleteRobots(objects);
	    }
	  gui.setWaitCursor(false);
	  } // end !VolumeInfo      
	} // end doAction()

  private void deleteVolumes(MediaManagerInfo mmInfo, Object[] objects)
	  {
	  // sanity check

	  if (mmInfo == null)
	    {
	    debugPrint("deleteVolumes(): ERROR - null Media Manager arg.");
	    return;
	    }
	  if (objects == null  ||  objects.length < 1)
	    {
	    debugPrint("deleteVolumes(): ERROR - no volumes to delete.");
	    return;
	    }
	  // extract selected volume info objects

	  int nVols = objects.length;
	  // Entries that are null or not volumes leave a null slot, so the dialog can get an array
	  // with gaps.
	  VolumeInfo[] delVolInfos = new VolumeInfo[nVols];
	  for (int i=0;  i<nVols;  i++)
		{
		if (objects[i] != null  &&  objects[i] instanceof VolumeInfo)
		  {
		  delVolInfos[i] = (VolumeInfo) objects[i];
		  }
		else
		  {
		  debugPrint("deleteVolumes(): ERROR - object #"+i+"  is null (or not a VolumeInfo)");
		  }
		} // end for each volume

	  // pop up the delete volume dialog for the selected volumes
	  if (deleteVolumeDialog == null)
		{
		deleteVolumeDialog = new DeleteVolumeDialog(gui);
		}

	  // A dialog already showing is left as it is and the new selection is ignored.
	  if (! deleteVolumeDialog.isVisible())
		{
		deleteVolumeDialog.initialize(mmInfo,delVolInfos);
		deleteVolumeDialog.setVisible(true);
		}
	  } // end deleteVolumes()

/**
 * Delete the selected Device Host Info objects from the EMM Database.
 */
private void deleteDeviceHosts(Object[] objects)
  {
  // sanity check
  int nDeviceHostsToDelete = objects.length;
  if (nDeviceHostsToDelete < 1)
    {
    return;
    }

  // hashtable to track the mm's whose device host trees needs to be refreshed due
  // to succful deletion of at one or more of its device hosts
  Hashtable changedMediaManagersHash = new Hashtable(nDeviceHostsToDelete);

  for (int i=0; i<nDeviceHostsToDelete;  i++)
    {
    // get next device host object
    if (objects[i] == null  ||  !(objects[i] instanceof DeviceHostInfo))
      {
      continue;
      }
    DeviceHostInfo nxtDeviceHost = (DeviceHostInfo) objects[i];

    // get MediaManager managing this device host
    MediaManagerInfo mm = nxtDeviceHost.getMediaManager();

    // attempt to delete this device host from the mm
    debugPrint("deleteDeviceHosts(): delete host #" +i+" "+nxtDeviceHost.getHostname() +" from MediaManager "+mm);

    int returnCode = deviceHostAction.deleteDeviceHost(mm, nxtDeviceHost.getHostname() );
    if (returnCode == 0)   // if successful, store affected mm's name in the hash
      {
      changedMediaManagersHash.put( mm.getHostname(), mm.getHostname() );
      }
    }

  if ( changedMediaManagersHash.size() > 0)// we have MMs who need to have their mediahmgmt tree refreshed
    {
    // Bit 3 selects the device host tree; other routines use 2 for volumes, 4 for volume groups
    // and 5 for volume pools.
    BitSet trees = new BitSet(8);
    trees.set(3); // device host data

    for ( Enumeration nxtMM = changedMediaManagersHash.elements();
      nxtMM.hasMoreElements();
      )
      {
      String nxtMMName = (String) nxtMM.nextElement();
      debugPrint("deleteDeviceHosts(): instruct gui to mm tree data `"+nxtMMName+"'");
      gui.refreshData(nxtMMName, trees);
      }
    }
  } // deleteDeviceHosts()

/**
 * Delete the selected Volume Group Info objects from the EMM Database.
 */
private void deleteVolumeGroups(Object[] objects)
  {
  // sanity check
  int nVolumeGroupsToDelete = objects.length;
  if (nVolumeGroupsToDelete < 1)
    {
    return;
    }

  // hashtable to track the mm's whosE vol group tree needs to be refreshed due
  // to succful deletion of at one or more of its volume groups
  Hashtable changedMediaManagersHash = new Hashtable(nVolumeGroupsToDelete);

  for (int i=0; i<nVolumeGroupsToDelete;  i++)
    {
    // get next volume group object
    if (objects[i] == null  ||  !(objects[i] instanceof VolumeGroupInfo))
      {
      continue;
      }
    VolumeGroupInfo nxtVolumeGroup = (VolumeGroupInfo) objects[i];

    // get MediaManager managing this volume group
    MediaManagerInfo mm = nxtVolumeGroup.getMediaManager();

    // attempt to delete this volume group from the mm
    debugPrint("deleteVolumeGroups(): delete volume group #" +i+" "+nxtVolumeGroup);

    // Each group is deleted one call at a time; a failure only leaves its Media Manager out of the
    // refresh set.
    int returnCode = volumeGroupAction.deleteVolumeGroup(nxtVolumeGroup);
    if (returnCode == 0)   // if successful, store affected mm's name in the hash
      {
      changedMediaManagersHash.put( mm.getHostname(), mm.getHostname() );
      }
    }

  if ( changedMediaManagersHash.size() > 0)// we have MMs who need to have their volumegroup trees refreshed
    {
    // now ask the gui to refresh the volume and volume group data of the changed mm's
    BitSet trees = new BitSet(8);
    // Volumes are refreshed with the groups because deleting a group changes the volume data
    // shown.
    trees.set(2); // volume data
    trees.set(4); // volume group data

    for ( Enumeration nxtMM = changedMediaManagersHash.elements();
      nxtMM.hasMoreElements();
      )
      {
      String nxtMMName = (String) nxtMM.nextElement();
      debugPrint("deleteVolumeGroups(): instruct gui to refresh volumes and volume group data for MM `"+nxtMMName+"'");
      gui.refreshData(nxtMMName, trees);
      }
    }
  } // deleteVolumeGroups()


/**
 * Delete the selected Volume Pool Info objects from the EMM Database.
 */
private void deleteVolumePools(Object[] objects)
  {
  // sanity check
  int nVolumePoolsToDelete = objects.length;
  if (nVolumePoolsToDelete < 1)
    {
    return;
    }

  // hashtable to track the mm's whosE vol pool tree needs to be refreshed due
  // to succful deletion of at one or more of its volume pools
  Hashtable changedMediaManagersHash = new Hashtable(nVolumePoolsToDelete);

  for (int i=0; i<nVolumePoolsToDelete;  i++)
    {
    // get next volume pool object
    if (objects[i] == null  ||  !(objects[i] instanceof VolumePoolInfo))
      {
      continue;
      }
    VolumePoolInfo nxtVolumePool = (VolumePoolInfo) objects[i];

    // get MediaManager managing this volume pool
    MediaManagerInfo mm = nxtVolumePool.getMediaManager();
    String mmName = mm.getHostname();

    // attempt to delete this volume pool from the mm
    debugPrint("deleteVolumePools(): delete volume Pool #" +i+" "+nxtVolumePool.getDisplayName() +" from MediaManager "+mmName);

    int returnCode = volumePoolAction.deleteVolumePool(mm, nxtVolumePool.volumePoolName, /*displayErrorDialog*/ true);
    if (returnCode == 0)   // if successful, store affected mm's name in the hash
      {
      changedMediaManagersHash.put( mmName, mmName );
      }
    }

  if ( changedMediaManagersHash.size() > 0)// we have MMs who need to have their volumepool trees refreshed
    {
    // now ask the gui to refresh the volume and volume pool data of the changed mm's
    BitSet trees = new BitSet(8);
    // Volumes are refreshed with the pools for the same reason.
    trees.set(2); // volume data
    trees.set(5); // volume pool data

    for ( Enumeration nxtMM = changedMediaManagersHash.elements();
      nxtMM.hasMoreElements();
      )
      {
      String nxtMMName = (String) nxtMM.nextElement();
      debugPrint("deleteVolumePools(): instruct gui to mm volume pool data `"+nxtMMName+"'");
      gui.refreshData(nxtMMName, trees);
      }
    }
  } // deleteVolumePools()

/**
 * Delete the given multihosted drives and/or unihosted tapedrives
 * from the EMM Database.
 *
 */
private void deleteDrives(Object[] objects)
  {
  // sanity check
  int nDrivesToDelete = objects.length;
  if (nDrivesToDelete < 1)
    {
    return;
    }

  // set for tracking the device hosts whose device cfg tree needs to be refreshed due
  // to succful deletion of at one or more of its drives
  Hashtable changedDeviceHostsHash = new Hashtable(nDrivesToDelete);

  for (int i=0; i<nDrivesToDelete;  i++)
    {
    // get next drive object
    DeviceHostInfo nxtDeviceHost;
    if (objects[i] == null)
      {
      continue;
      }
    else if (objects[i] instanceof MultihostedDriveInfo)    // MULTI-HOSTED DRIVE ?
      {
      MultihostedDriveInfo nxtDrive = (MultihostedDriveInfo) objects[i];

      // get device host managing the drive
      nxtDeviceHost =  nxtDrive.getDeviceHost();
      if (nxtDeviceHost == null)
	{
	debugPrint("deleteDrives(): ERROR - drive #" +i+" "+nxtDrive.getDisplayName() +" has NULL device host. Aborting delete operation.");
	continue;
	}
      String daemonName = nxtDeviceHost.getHostname();

      // attempt to delete this drive from the EMM Database and daemon etc.db's
      debugPrint("deleteDrives(): delete drive #" +i+" "+nxtDrive.getDisplayName() +" from device host "+daemonName);
      int returnCode = mhdriveAction.deleteDrive(daemonName, nxtDrive, /*displayErrorsInDialog*/ true);
      if (returnCode == 0)
	{
	changedDeviceHostsHash.put( daemonName, daemonName );
	}
      }

    else if (objects[i] instanceof TapeDriveInfo)    // not MULTI-HOSTED - TAPE DRIVE ?
      {
      TapeDriveInfo nxtDrive = (TapeDriveInfo) objects[i];

      // get device host managing this drive
      nxtDeviceHost =  nxtDrive.getDeviceHost();
      if (nxtDeviceHost == null)
	{
	debugPrint("deleteDrives(): ERROR - drive #" +i+" "+nxtDrive.getDisplayName() +" has NULL device host. Aborting delete operation.");
	continue;
	}
      String daemonName = nxtDeviceHost.getHostname();

      // attempt to delete this drive from the EMM Database and daemon etc.db's
      debugPrint("deleteDrives(): delete drive #" +i+" "+nxtDrive.getDisplayName() +" from device host "+daemonName);
      int returnCode = driveAction.deleteDrive(nxtDrive, /*displayErrorsInDialog*/ true);
      if (returnCode == 0)
	{
	changedDeviceHostsHash.put( nxtDeviceHost.getHostname(), nxtDeviceHost.getHostname() );
	}
      }
    } // for each drive

  // now update the tree of each device host daemon affected by the changes
  for (Enumeration deviceHosts = changedDeviceHostsHash.elements();
    deviceHosts.hasMoreElements();
    )
    {
    String affectedDaemon = (String) deviceHosts.nextElement();
    debugPrint("deleteDrives(): instruct gui to refresh device host data `"+affectedDaemon+"'");
    gui.refreshDeviceHostData(affectedDaemon);
    }
  } // deleteDrives()

/**
 * Delete the given Robots from the EMM Database.
 *
 */
private void deleteRobots(Object[] objects)
  {
  // sanity check
  int nRobotsToDelete = objects.length;
  if (nRobotsToDelete < 1)
    {
    return;
    }

  // set for tracking the device hosts whose device cfg tree needs to be refreshed due
  // to succful deletion of at one or more of its robots
  Hashtable changedDeviceHostsHash = new Hashtable(nRobotsToDelete);

  for (int i=0; i<nRobotsToDelete;  i++)
    {
    // get next robot object
    DeviceHostInfo nxtDeviceHost;
    DeviceInfo nxtDevice;
    if (objects[i] == null  ||  !(objects[i] instanceof DeviceInfo))
      {
      continue;
      }

    nxtDevice = (DeviceInfo) objects[i];
    // A non-robotic device is skipped, since the robot info is read from it next.
    if ( !nxtDevice.isRobotic() )
      {
      debugPrint("deleteRobots(): ERROR - device #" +i+" is not robotic" );
      continue;
      }
    RobotInfo nxtRobot = nxtDevice.getRobot();
    nxtDeviceHost =  nxtDevice.getDeviceHost();
    if (nxtDeviceHost == null)
      {
      debugPrint("deleteRobots(): ERROR - robot #" +i+" "+nxtRobot.getDisplayName() +" has NULL device host. Aborting delete operation.");
      continue;
      }
    String daemonName = nxtDeviceHost.getHostname();

    // attempt to delete this robot from the EMM Database and daemon etc.db's
    int returnCode = robotAction.deleteRobot(nxtRobot, /*displayErrorsInDialog*/ true);
    if (returnCode == 0)
      {
      changedDeviceHostsHash.put( nxtDeviceHost.getHostname(), nxtDeviceHost.getHostname() );
      }
    }

  // now update the tree of each device host daemon affected by the changes
  for (Enumeration deviceHosts = changedDeviceHostsHash.elements();
    deviceHosts.hasMoreElements();
    )
    {
    String affectedDaemon = (String) deviceHosts.nextElement();
    debugPrint("deleteRobots(): instruct gui to refresh device host data `"+affectedDaemon+"'");
    gui.refreshDeviceHostData(affectedDaemon);
    }
  } // deleteRobots()

} // End DeleteAction

/*
 * Models one robot, or a standalone device, together with its tape drives, optical drives and
 * volume groups. addDrive and addVolumeGroup link each drive back to this device, its robot and
 * its device host, and pass their volumes to the inherited addVolumes. The icon, the volume filter
 * and whether setMediaManager reaches the volume groups all depend on one test: is the current
 * media manager's host the volume database host, meaning the robot's vmhost or the standalone
 * drive host? The media manager is read through the DeviceHostInfo. So setDeviceHost must come
 * before getMediaManager, and before addDrive, which copies the device host reference into each
 * drive at the time of the call.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

public final class DeviceInfo extends VolumeHost implements Cloneable
{
	/**
	 * When true, getDisplayName returns the invalid-data label instead of the robot or standalone
	 * name.
	 */
	private boolean junkDevice = false;
	private RobotInfo robot; // could be null for stand-alone
	/**
	 * Set by the two-argument constructor and copied by clone; getDeviceHostname reads
	 * deviceHostObject instead of this field.
	 */
	private String deviceHost;
	private String standaloneDriveHost; // only use if device is stand-alone
	private DeviceHostInfo deviceHostObject;
	/**
	 * Holds drives for which isOptical() is false; optical drives go to opticalDrives. Both lists
	 * are filled only through addDrive.
	 */
	private Vector	tapeDrives;
	private Vector	opticalDrives;
	private Vector	volumeGroups;
	private static final int NUM_VMINITLISTS_TOKENS = 6;
	public static final String INITIAL_VMINITLISTS_TOKEN    = "ROBOT";

	/** empty constructor */
	public DeviceInfo()
	{
		super();
		init();
	}

	public DeviceInfo(String deviceHost, String vmHost)
	{
		// init resets robot to null, so it must run before robot is assigned below.
		init();
		this.deviceHost = deviceHost;
		robot = new RobotInfo(deviceHost, vmHost);
	} // eo constructor

	/**
	 * Picks one of four icons. The red-arrow variants mean this media manager does not hold the
	 * volume database; a null media manager also gives a red arrow, because
	 * isVolumeDatabaseHost(null) returns false.
	 */
	public Image getImage()
	{
		if (isVolumeDatabaseHost(getMediaManager())) {
			if (isRobotic()) {
				return Localizer.IMAGE_GFs_robot;
			} else {
				return Localizer.IMAGE_GFs_nonrobotic;
			}
		} else {
			if (isRobotic()) {
				return Localizer.IMAGE_GFs_robot_red_arrow;
			} else {
				// must by standalone, non robotic
				return Localizer.IMAGE_GFs_nonrobotic_red_arrow;
			}
		} // eo else
	} // eo getImage()

	public String getObjectType()
	{
		return "DEVICE";
	}

	public RobotInfo getRobot()
	{
		return robot;
	}

	/**
		If this device is managed by a MediaManagerInfo, this method
		will return that host's name, not neccesarily the
		device host name.
		@see DeviceHostInfo#getHostname
	*/
	public String getVolumeDatabaseHost()
	{
		if (robot != null) {
			return robot.vmhost;
		} else {
			return standaloneDriveHost;
		}
	}
	/**
		Returns true if the hostname is that
		of the the host managing the volume database
		for this drive.
	*/
	public boolean isVolumeDatabaseHost(String hostname)
	{
		if (hostname == null) { // should never happen
			String errmsg = "isDatabaseHost(hostname=null) - ERROR - null hostname, returning true.";
			errorPrint(errmsg);
			return true;
		}

		// A null database host becomes the empty string, so the comparisons below cannot throw.
		String dbHost = nullToEmptyString(getVolumeDatabaseHost());
		// Exact matches pass without a lookup. Otherwise HostnameValidator is consulted only when
		// one name is a prefix of the other, such as a short host name and its longer qualified
		// form.
		if ( hostname.equalsIgnoreCase(dbHost) ||
			  ((hostname.startsWith(dbHost) || dbHost.startsWith(hostname)) &&
				HostnameValidator.isSameHost(hostname, dbHost))) {
			return true;
		}

		return false;

	} // eo isVolumeDatabaseHost(hostname)

	/**
	 * Unlike the String overload, a null media manager answers false here.
	 */
	public boolean isVolumeDatabaseHost(MediaManagerInfo mm) {
		if (mm == null) {
     	String errmsg = "isVolumeDatabaseHost(): WARNING - unknown, return false.";
			debugPrint(errmsg);
      return false;
    }

		return isVolumeDatabaseHost(mm.getHostname());

	} // eo isVolumeDatabaseHost(mm)

	public void setMediaManager(MediaManagerInfo mm) {
    if (mm == null) {
      return;
    }

		// Only the database host's media manager is pushed down, and only to the volume groups;
		// drives are not touched.
		if (isVolumeDatabaseHost(mm) && volumeGroups != null) {
       // if this is the dbhost mm, then set all the volumes mm
			debugPrint(16, "setMediaManager(): setting device `"+
				getDisplayName()+"'s volume groups' Media Manager to: `"+
					mm.getDisplayName()+"'");
			Enumeration dbtEnum = volumeGroups.elements();
			while (dbtEnum.hasMoreElements()) {
         VolumeGroupInfo vgi = (VolumeGroupInfo)dbtEnum.nextElement();
				 vgi.setMediaManager(mm);
			}
    }

	} // eo setMediaManager(mm)

	public MediaManagerInfo getMediaManager
	()
	{
		// Depends on setDeviceHost having been called; until then this returns null and callers
		// treat the device as a non-database host.
		if (deviceHostObject != null) {
			return deviceHostObject.getMediaManager();

		} else {
      String errmsg = "getMediaManager(): WARNING: returning null.";
			debugPrint(errmsg);
			return null;
		}
	}

	public boolean isJunkDevice()
	{
		return junkDevice;
	}

	public void setJunkDevice(boolean b)
	{
		junkDevice = b;
	}

	public String getDisplayName()
	{
		if (isJunkDevice()) {
			return vrts.LocalizedConstants.LB_Invalid_data;

		} else if (robot != null) {
			// Shows the robot label, the robot number and the robot type, separated by a dash.
			return vrts.nbu.LocalizedConstants.TR_Robot+" "+robot.robotNumber+" - "+robot.type;

		} else {
			return LocalizedConstants.TR_Standalone;
		}
	}

	protected Object clone()
	{
		// The no-argument constructor starts with empty lists, so drives and groups are re-added
		// through addDrive and addVolumeGroup. That also re-registers their volumes on the copy.
		// deviceHostObject and junkDevice are not copied.
		DeviceInfo clone = new DeviceInfo();

		clone.standaloneDriveHost = standaloneDriveHost;
		clone.deviceHost = deviceHost;
		// The robot copy must be in place before the drive loops, because addDrive hands
		// clone.robot to each copied drive.
		if (robot != null) {
			clone.robot = new RobotInfo(robot);
		}
		Enumeration tde = tapeDrives.elements();
		Object o;

		while (tde.hasMoreElements()) {
			o = tde.nextElement();
			// Drives that are neither MultihostedDriveInfo nor TapeDriveInfo are not carried into
			// the copy.
			if (o instanceof MultihostedDriveInfo) {
				clone.addDrive(new MultihostedDriveInfo( (MultihostedDriveInfo) o));
			} else if (o instanceof TapeDriveInfo) {
				clone.addDrive(new TapeDriveInfo( (TapeDriveInfo) o));
			}
		}

		Enumeration ode = opticalDrives.elements();
		while (ode.hasMoreElements()) {
			o = ode.nextElement();
			if (o instanceof MultihostedDriveInfo) {
				clone.addDrive(new MultihostedDriveInfo( (MultihostedDriveInfo) o));
			} else if (o instanceof TapeDriveInfo) {
				clone.addDrive(new TapeDriveInfo( (TapeDriveInfo) o));
			}
		}

		Enumeration ve = volumeGroups.elements();
		while (ve.hasMoreElements()) {
			VolumeGroupInfo vgi = (VolumeGroupInfo)ve.nextElement();
			clone.addVolumeGroup(new VolumeGroupInfo(vgi));
		}

		return clone;
	} // eo clone()

	/**
	 * Shared by both constructors; host names start as empty strings rather than null.
	 */
	private void init()
	{
		tapeDrives = new Vector(3);
		opticalDrives = new Vector(3);
		volumeGroups = new Vector(3);
		robot = null;
		deviceHost = "";
		standaloneDriveHost = "";
		deviceHostObject = null;
	}

	public String getStandaloneDriveHost()
	{
		// Robotic devices report null here even if a standalone host was stored.
		if (isRobotic()) {
			return null;
		} else {
			return standaloneDriveHost;
		}
	} // eo getStandaloneDriveHost()

	public void setStandaloneDriveHost(String h)
	{
		this.standaloneDriveHost = h;
	} // eo setStandaloneDriveHost()

	public void setDeviceHost(DeviceHostInfo dh)
	{
		deviceHostObject = dh;
	} // eo setDeviceHost

	public DeviceHostInfo getDeviceHost()
	{
		return deviceHostObject;
	}

	public String getDeviceHostname()
	{
		if (deviceHostObject == null) {
			return "";
		} else {
			return deviceHostObject.getHostname();
		}
	}

	public boolean isRobotic()
	{
		if (robot == null) {
			return false;
		}
		return true;
	}

	public void addVolumeGroup(VolumeGroupInfo vgi)
	{
		volumeGroups.addElement(vgi);
		addVolumes(vgi.getVolumes());
	}

	/** Builds a filter selecting the volumes of this device; volumes
			of a device whose volume database lives on another host
			are blocked.
			@return null if the filter could not be built
	 */
	public VolumeFilter getVolumeFilter
	()
	{
		// The robotic database host filters by robot number and type. The non-robotic database
		// host filters by the non-robotic type. Non-database hosts get a blocked filter with a
		// message naming the robot or the device host.
		VolumeFilter vFilter = new VolumeFilter();
		try {
			if (isRobotic()) { // robotic
				RobotType robotType = robot.getRobotType();
				if (isVolumeDatabaseHost(getMediaManager())) { // find vols in this robot
					vFilter.robotNumber = robot.getRobotNumber();
					if (robotType != null) {
						vFilter.robotType = robotType.getDisplayName();
					}
				} else { // non-database host
					// When the robot type is unknown, the raw robot.type string is used in the
					// message.
					vFilter.setBlockedFilter(Localizer.format(LocalizedConstants.FMT_Volumes_in_Robot_numberArg_dash_typeArg,
							new String [] {robot.getRobotNumber(), robotType != null ? robotType.getDisplayName() : robot.type}));
				}
			} else { // nonrobotic
				if (isVolumeDatabaseHost(getMediaManager())) {
					vFilter.robotType = RobotType.getNonRoboticType().getDisplayName();
				} else { // non-database host
					vFilter.setBlockedFilter(Localizer.format(
							LocalizedConstants.FMT_Non_Robotic_Volumes_hostArg,
							getDeviceHostname()));
				}
			}
			return vFilter;
		} catch (Exception e) {
		  e.printStackTrace(Debug.out);
			return null;
		}
	}

	public void addDrive(TapeDriveInfo tdi)
	{
		if (tdi == null) {
			return;
		}
		// Links the drive to this device's current device host and robot before storing it, so
		// later changes to either are not seen by drives already added.
		tdi.setDeviceHost(deviceHostObject);
		tdi.setDevice(this);
		if (isRobotic()) {
			tdi.setRobot(robot);
		}

		if (tdi.isOptical()) {
			opticalDrives.addElement(tdi);
		} else {
			tapeDrives.addElement(tdi);
		}
		// The drive's volumes are merged into this device's volume set in the same way
		// addVolumeGroup merges group volumes.
		addVolumes(tdi.getVolumes());
	}

	public VolumeGroupInfo[] getVolumeGroups
	()
	{
		int num = volumeGroups.size();
		if (num == 0) {
			// Returns null rather than an empty array when there are no groups; getTapeDrives and
			// getOpticalDrives do the same.
			return null;
		}

		VolumeGroupInfo returnArray[] = new VolumeGroupInfo[num];
		volumeGroups.copyInto(returnArray);
		return returnArray;
	}

	/** @return <code>true</code> iff this device has any tape drives,
		as opposed to optical drives. */
	public boolean hasTapeDrives
	()
	{
		if (tapeDrives.size() == 0) {
			return false;
		}
		return true;
	}

	/** @return <code>true</code> if this device has any optical drives,
		 as opposed to tape drives. */
	public boolean hasOpticalDrives
	()
	{
		if (opticalDrives.size() == 0) {
			return false;
		}
		return true;
	}

	public boolean hasVolumeGroups()
	{
		if (volumeGroups.size() == 0) {
			return false;
		}
		return true;
	}

	/** returns ONLY drives with multiple ownership.
		@return null if this device has no multihosted drives */
	public MultihostedDriveInfo[] getMultihostedDrives()
	{
		int num = 0+ (tapeDrives == null ? 0 : tapeDrives.size())+
		(opticalDrives == null ? 0 : opticalDrives.size());
		if (num < 1) {
			return null;
		}

		Vector mhVector = new Vector(num);
		Object instOfClassO;
		Enumeration groupEnum;
		// Each Vector is locked while it is enumerated; Vector's own methods lock on the same
		// object, so no element can be added mid-scan.
		synchronized (tapeDrives) {
			groupEnum = tapeDrives.elements();
			while (groupEnum.hasMoreElements()) {
				instOfClassO = (groupEnum.nextElement());
				if (instOfClassO instanceof MultihostedDriveInfo) {
					mhVector.addElement(instOfClassO);
				}
			}
		}
		synchronized (opticalDrives) {
			groupEnum = opticalDrives.elements();
			while (groupEnum.hasMoreElements()) {
				instOfClassO = (groupEnum.nextElement());
				if (instOfClassO instanceof MultihostedDriveInfo) {
					mhVector.addElement(instOfClassO);
				}
			}
		}
		debugPrint("getMultihostedDrives(): Device ` "+getDisplayName()+
			"' returning "+mhVector.size()+" mh drives.");
		// An empty result is also reported as null, matching the case with no drives at all.
		if (mhVector.size() < 1) { // none
			return null;
		}
		MultihostedDriveInfo returnMHArray[] =
				new MultihostedDriveInfo[mhVector.size()];

		mhVector.copyInto(returnMHArray);
		return returnMHArray;
	} // eo getMultihostedDrives()

	public TapeDriveInfo[] getTapeDrives()
	{
		if (!hasTapeDrives()) {
			return null;
		}
		TapeDriveInfo returnArray[] = new TapeDriveInfo[tapeDrives.size()];
		tapeDrives.copyInto(returnArray);
		return returnArray;
	}

	public TapeDriveInfo[] getOpticalDrives()
	{
		if (!hasOpticalDrives()) {
			return null;
		}
		TapeDriveInfo returnArray[] = new TapeDriveInfo[opticalDrives.size()];
		opticalDrives.copyInto(returnArray);
		return returnArray;
	}

	public String toString()
	{
		// The tape drive count is always printed; optical and group counts appear only when
		// nonzero.
		StringBuffer buffy = new StringBuffer(200);
		buffy.append('`');
		buffy.append(getDisplayName());
		buffy.append("'  devHost=");
		buffy.append(getDeviceHostname());
		if (!isRobotic()) {
			buffy.append(" standaloneDriveHost=");
			buffy.append(standaloneDriveHost);
		}
		buffy.append(" #tapeDrvs=");
		int numDrives = getNumberTapeDrives();
		buffy.append(Integer.toString(numDrives));
		numDrives = getNumberOpticalDrives();
		if (numDrives > 0) {
			buffy.append(" #optDrvs=");
			buffy.append(Integer.toString(numDrives));
		}
		int numGrps = getNumberVolumeGroups();
		if (numGrps > 0) {
			buffy.append("  #volGrps=");
			buffy.append(Integer.toString(numGrps));
		}
		return buffy.toString();
	}

	public String toString(boolean verbose)
	{
		if (!verbose) {
			return toString();
		}
			StringBuffer buffy = new StringBuffer(200);
		buffy.append('`');
		buffy.append(getDisplayName());
		buffy.append("'  devHost=");
		buffy.append(getDeviceHostname());
		if (!isRobotic()) {
			buffy.append(" standaloneDriveHost=");
			buffy.append(standaloneDriveHost);
		}
		buffy.append(" #tapeDrvs=");
		int numDrives = getNumberTapeDrives();
		buffy.append(Integer.toString(numDrives));
		// q numbers the printed drives from 1 and is reset before the optical list; null entries
		// are skipped and take no number.
		int q = 1;
		if (numDrives > 0) {
			buffy.append("\n TAPE DRIVES: \n");
			Enumeration tde = tapeDrives.elements();
			while (tde.hasMoreElements()) {
					Object o = tde.nextElement();
					if (o != null) {
	           buffy.append(" TAPE DRIVE #"+ (q++));
						 buffy.append(
						(o instanceof MultihostedDriveInfo) ? ((MultihostedDriveInfo)o).toString(true) :
							((TapeDriveInfo)o).toString(true));
						buffy.append("\n--------------------------------\n");
	        } // eo if
      }
		}
		q = 1;
		numDrives = getNumberOpticalDrives();
		if (numDrives > 0) {
			buffy.append(" #optDrvs=");
			buffy.append(Integer.toString(numDrives));
			buffy.append("\n OPTICAL DRIVES: \n");
			Enumeration ode = opticalDrives.elements();
			while (ode.hasMoreElements()) {
					Object o = ode.nextElement();
					if (o != null) {
	           buffy.append(" TAPE DRIVE #"+ (q++));
						buffy.append(
						(o instanceof MultihostedDriveInfo) ? ((MultihostedDriveInfo)o).toString(true) :
							((TapeDriveInfo)o).toString(true));
						buffy.append("\n--------------------------------\n");
	        } // eo if
      }
		}
		int numGrps = getNumberVolumeGroups();
		if (numGrps > 0) {
			buffy.append("  #volGrps=");
			buffy.append(Integer.toString(numGrps));
		}
		return buffy.toString();
	}

	public int getNumberTapeDrives()
	{
		return tapeDrives.size();
	}

	public int getNumberOpticalDrives()
	{
		return opticalDrives.size();
	}

	public int getNumberVolumeGroups()
	{
		return volumeGroups.size();
	}

	private void errorPrint(String msg)
	{
		// Errors go out at debug level 4, while debugPrint(String) uses level 8.
		Debug.println(4, "MM.DeviceInfo-> " + msg, true);
	}

	private void debugPrint(String msg)
	{
		Debug.println(8, "MM.DeviceInfo-> " + msg, true);
	}

	private void debugPrint(int debugLevel, String msg)
	{
		Debug.println(debugLevel, "MM.DeviceInfo-> " + msg, true);
	}

}

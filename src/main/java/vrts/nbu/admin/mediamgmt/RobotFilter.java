/*
 * Selects RobotInfo objects that match a set of optional criteria; a null field, or false for
 * supportsDriveSharing, places no constraint on that attribute. Callers set the public fields,
 * then call accept for one robot or either filter method for an array, and a robot passes only if
 * every criterion that is set matches.
 */
package vrts.nbu.admin.mediamgmt;

import java.util.Vector;

import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

public class RobotFilter
{
	/**
	 * String criteria are compared with equals against the RobotInfo fields of the same name, so
	 * matching is exact and case-sensitive.
	 */
	public String robotNumber;
	public String type;
	public String host;
	public String vmhost;
	public String apath;
	public String deviceHost;
	public RobotType robotType;
	public MediaType mediaType;
	public DriveType driveType;
	public boolean supportsDriveSharing;

	public RobotFilter()
	{
		init();
	}

	private void init()
	{
		robotNumber = null;
		type = null;
		host = null;
		vmhost = null;
		apath = null;
		deviceHost = null;
		robotType = null;
		mediaType = null;
		driveType = null;
		supportsDriveSharing = false;
	}

	/**
	 * A media or drive type constraint rejects any robot whose robot type is null, because
	 * validity is checked on that type; a robot with no robot type fails a mediaType constraint
	 * even when every other criterion matches.
	 */
	public boolean accept(RobotInfo aRobot)
	{
		if (aRobot == null)
			return false;
		RobotType rt = aRobot.getRobotType();
		if (mediaType != null)
		{
			if (rt == null)
				return false;
			if (!rt.isValidMediaType(mediaType))
				return false;
		}
		if (driveType != null)
		{
			if (rt == null)
				return false;
			if (!rt.isValidDriveType(driveType))
				return false;
		}
		if (robotNumber != null && !robotNumber.equals(aRobot.robotNumber))
			return false;
		if (type != null && !type.equals(aRobot.type))
			return false;
		if (host != null && !host.equals(aRobot.host))
			return false;
		if (vmhost != null && !vmhost.equals(aRobot.vmhost))
			return false;
		if (apath != null && !apath.equals(aRobot.apath))
			return false;
		if (deviceHost != null && !deviceHost.equals(aRobot.deviceHost))
			return false;
		if (robotType != null && !robotType.equals(aRobot.getRobotType()))
			return false;
		// When supportsDriveSharing is true, the robot type must exist and report drive sharing as
		// valid.
		return !supportsDriveSharing || (rt != null && rt.isValidDriveSharingType());
	}

	/**
	 * Lists only the non-null criteria, for example 'RobotFilter=[host=a ]'.
	 */
	public String toString()
	{
		String text = "RobotFilter=[";
		if (robotNumber != null)
			text = (new StringBuffer()).append(text).append("robotNumber=").append(robotNumber).append(" ").toString();
		if (type != null)
			text = (new StringBuffer()).append(text).append("type=").append(type).append(" ").toString();
		if (host != null)
			text = (new StringBuffer()).append(text).append("host=").append(host).append(" ").toString();
		if (vmhost != null)
			text = (new StringBuffer()).append(text).append("vmhost=").append(vmhost).append(" ").toString();
		if (apath != null)
			text = (new StringBuffer()).append(text).append("apath=").append(apath).append(" ").toString();
		if (deviceHost != null)
			text = (new StringBuffer()).append(text).append("deviceHost=").append(deviceHost).append(" ").toString();
		if (robotType != null)
			text = (new StringBuffer()).append(text).append("robotType=").append(robotType.getIdentifier()).append(" ").toString();
		if (mediaType != null)
			text = (new StringBuffer()).append(text).append("mediaType=").append(mediaType.getDisplayName()).append(" ").toString();
		if (driveType != null)
			text = (new StringBuffer()).append(text).append("driveType=").append(driveType.getDisplayName()).append(" ").toString();
		text = (new StringBuffer()).append(text).append("]").toString();
		return text;
	}

	/**
	 * Keeps the input order of accepted robots, and returns null rather than an empty array when
	 * the input is null or no robot passes.
	 */
	public RobotInfo[] filter(RobotInfo aakRobots[])
	{
		if (aakRobots == null)
			return null;
		Vector V = new Vector(aakRobots.length);
		for (int i = 0; i < aakRobots.length; i++)
			if (accept(aakRobots[i]))
				V.addElement(aakRobots[i]);

		if (V.size() < 1)
			return null;
		RobotInfo akRobots[] = new RobotInfo[V.size()];
		V.copyInto(akRobots);
		return akRobots;
	}

	/**
	 * Same as the instance filter, but applies the given filter f.
	 */
	public static RobotInfo[] filter(RobotInfo aakRobots[], RobotFilter f)
	{
		if (aakRobots == null)
			return null;
		Vector V = new Vector(aakRobots.length);
		for (int i = 0; i < aakRobots.length; i++)
			if (f.accept(aakRobots[i]))
				V.addElement(aakRobots[i]);

		if (V.size() < 1)
			return null;
		RobotInfo akRobots[] = new RobotInfo[V.size()];
		V.copyInto(akRobots);
		return akRobots;
	}
}

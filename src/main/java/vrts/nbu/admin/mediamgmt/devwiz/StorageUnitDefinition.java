/*
 * Holds one storage unit's settings: its name, master and media servers, robot number, and robot,
 * drive and density types with their integer ordinals. An instance is built either from explicit
 * arguments, as a robotic or a standalone unit, or by parsing one whitespace-separated text line.
 * When parsing, the density and robot type objects are looked up from their ordinals on the media
 * server. The class also gives a cached collation key for sorting by name, a selected flag that
 * the wizard's table toggles, and isSameDevice, which compares only the fields that identify the
 * physical device.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

import java.text.CollationKey;
import java.text.Collator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SortKey;
import vrts.nbu.admin.DensityType;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;

public class StorageUnitDefinition
	implements	MediaMgmtConstants,
			vrts.common.utilities.SortKey
{
	/**
	 * String fields start as "" and are reset by init, so the getters' null checks only matter
	 * when a constructor is given null.
	 */
	private String masterServer = "";
	private	String mediaServer = "";
	private	String robotNumber = "";
	private	RobotType	robotType;
	private	DriveType	driveType;
	private	DensityType	densityType;
	/**
	 * An ordinal of -1 means unknown. The robot type ordinal is 0 after init, and the line parser
	 * treats both -1 and 0 as not robotic.
	 */
	private	int robotTypeOrdinal;
	private	int driveTypeOrdinal = -1;
	private	int densityTypeOrdinal = -1;
	private	boolean is_robotic = false;
	
	public int ndrives;
	
	private String name = "";
	/**
	 * Package-visible flag that the wizard page sets and flips; it has no effect on equality or
	 * sorting.
	 */
	boolean selected = false;
	
	/**
	 * One collator for the default locale, shared by all instances and used only by getKey.
	 */
	private	static final Collator collator = Collator.getInstance();
	/**
	 * The name has no setter after construction, so once this key is computed it stays consistent
	 * with getName.
	 */
	java.text.CollationKey collationKey;
	
	/**
	 * Robotic form: an ordinal is copied only for a non-null type, otherwise the default from init
	 * stays (robot 0, drive and density -1), and the unit is marked robotic even when robotType is
	 * null.
	 */
	public StorageUnitDefinition(	String name,
					String masterServer,
					String mediaServer,
					DriveType driveType,
					RobotType robotType,
					String robotNumber,
					DensityType densityType,
					int ndrives
					)
	{
		// Runs first so every field not assigned below keeps a known default.
		init();
		this.name = name;
		this.masterServer = masterServer;
		this.mediaServer = mediaServer;
		this.driveType = driveType;
		if (driveType != null)
			this.driveTypeOrdinal = driveType.getOrdinal();
		this.robotType = robotType;
		if (robotType != null)
			this.robotTypeOrdinal = robotType.getOrdinal();
		this.densityType = densityType;
		if (densityType != null)
			this.densityTypeOrdinal = densityType.getOrdinal();
		this.robotNumber = robotNumber;
		this.ndrives = ndrives;
		is_robotic = true;
	}

	/**
	 * Standalone form: robotType stays null, robotNumber stays "" and robotTypeOrdinal stays 0.
	 */
	public	StorageUnitDefinition(	String name,
					String masterServer,
					String mediaServer,
					DriveType driveType,
					DensityType densityType,
					int ndrives
					)
	{
		init();
		this.name = name;
		this.masterServer = masterServer;
		this.mediaServer = mediaServer;
		this.driveType = driveType;
		if (driveType != null)
			this.driveTypeOrdinal = driveType.getOrdinal();
		
		this.densityType = densityType;
		if (densityType != null)
			this.densityTypeOrdinal = densityType.getOrdinal();
		this.ndrives = ndrives;
		is_robotic = false;
	}

	
	/**
	 * Token order is name, an ignored token, media server, robot type ordinal, robot number,
	 * density ordinal, drive count. For example "su1 x hostA 5 0 12 4" gives name su1, media
	 * server hostA, robot ordinal 5 (so robotic), robot number "0", density ordinal 12 and 4
	 * drives.
	 */
	public	StorageUnitDefinition(	String masterServer,	
					String line
					)
	{
		init();
		this.masterServer = masterServer;
		// A null or whitespace-only line leaves every field at its default except masterServer.
		if (isBlank(line))
			return;
		
		StringTokenizer st = new StringTokenizer(line);
		try {
			name = st.nextToken();
			st.nextToken();		// skipped
			mediaServer = st.nextToken();

			robotTypeOrdinal = parseInt(st.nextToken(), -1); // Robot type
			// A non-numeric robot token parses to -1, so it also yields a standalone unit.
			is_robotic = ((robotTypeOrdinal == -1) || (robotTypeOrdinal == 0)) ? false : true;
			robotNumber	= st.nextToken();// Robot number

			densityTypeOrdinal	= parseInt(st.nextToken(), -1); // density type (use below)
			// If the cache is empty the type objects stay null but their ordinals are kept, and
			// parsing still goes on to the drive count.
			try {
				densityType = DensityType.getDensityType(densityTypeOrdinal, mediaServer);
				if (isRobotic())
					robotType = RobotType.getRobotType(robotTypeOrdinal, mediaServer);
			}
			catch (EmptyCacheException e) {
				debugPrint("CONSTRUCTOR: ERROR - unable to get density/robot type on host " + mediaServer);
			}
			ndrives = parseInt(st.nextToken(), 0); // # drives
		}
		catch (NoSuchElementException e) {
			debugPrint("CONSTRUCTOR(): ERROR - not enough tokens in bpstulist line: " + line);
		}
	}

	
	public	String	getRobotNumber() {
		return	(robotNumber == null) ? "" : robotNumber;
	}
	
	/**
	 * Called first by every constructor; it puts all fields back to their defaults, including
	 * selected.
	 */
	private	void	init()
	{
		name = "";
		masterServer = "";
		mediaServer = "";
		robotNumber = "";
		robotType = null;
		driveType = null;
		densityType = null;
		robotTypeOrdinal = 0;
		driveTypeOrdinal = -1;
		densityTypeOrdinal = -1;
		ndrives = 0;
		selected = false;
		is_robotic = false;
	}

	public	String	getName() { return	(name == null) ? "" : name;	}

        // get the collation key for string comparison.  Cached after the first call.
        public CollationKey getKey () {
                if (collationKey == null) collationKey = collator.getCollationKey(getName());
                return collationKey;
        }

	public	DensityType getDensity() { return densityType; }
	public	int	getDensityTypeOrdinal()	{ return densityTypeOrdinal;	}
	public	RobotType	getRobotType() { return robotType; }
	/**
	 * Returns "" when there is no robot type or when reading its identifier throws.
	 */
	public	String	getRobotTypeIdentifier() {
		try {
			return robotType.getIdentifier();
		}
		catch (Exception e) {
			return "";
		}
	}
	public	boolean	isRobotic() { return is_robotic; }
	public	int	getRobotTypeOrdinal() { return robotTypeOrdinal; }
	public	int	getDriveTypeOrdinal()	{ return driveTypeOrdinal;	}
	
	public	String	getMediaServer() { return	(mediaServer == null) ? "" : mediaServer;	}
	public	String	getMasterServer() { return	(masterServer == null) ? "" : masterServer;	}


	/*      Test for equivalence based on params that determine the device.  They need not be identical stunits.
	Robots are compared by media server, robot number, robot type and density.
	Standalone devices are compared based on density and media server.
	Drive types and master servers are ignored.
	 */
	
	public	boolean	isSameDevice(StorageUnitDefinition other)
	{
		if (other == null)
			return	false;

		try {
			if (isRobotic() && other.isRobotic()) {
				return ((mediaServer.equals(other.getMediaServer()))
					&& (robotNumber.equals(other.getRobotNumber()))
					&& (getRobotTypeOrdinal() == other.getRobotTypeOrdinal())
					&& (getDensityTypeOrdinal() == other.getDensityTypeOrdinal())
					)
					? true
					: false;
			}
			// Standalone units match on media server and density ordinal alone, so the robot
			// number and robot type play no part.
			if ((!isRobotic()) && (!other.isRobotic()))
				return ((mediaServer.equals(other.mediaServer))
					&& (getDensityTypeOrdinal() == other.getDensityTypeOrdinal())
					)
					? true
					: false;
			// A robotic unit never matches a standalone one.
			return	false;
		}
		catch (Exception e) {
			// Any exception during comparison is logged and reported as not the same device.
			e.printStackTrace(Debug.out);
			return	false;
		}
	}

	public boolean	isSelected(){ return selected; }
	public	void	setSelected(boolean trueOrFalse)	{ selected = trueOrFalse; }

	
	/**
	 * Returns the given default for a null, blank or non-numeric string; e.g. parseInt("abc", -1)
	 * gives -1 and parseInt("", 0) gives 0.
	 */
	private	int	parseInt(String buffer, int notSpecifiedValue)
	{
		int	value = notSpecifiedValue;
		
		if (isBlank(buffer))
			return	value;
		
		try {
			value = Integer.parseInt(buffer);
		}
		catch (NumberFormatException e) {}
		
		return	value;
	}	

	protected	boolean	isBlank(String s)
	{ return	(s == null) || (s.trim().length() < 1) ? true : false; }

	/**
	 * One-line dump used in debug output, printing "NULL" for a missing density or robot type.
	 */
	public	String	toString()
	{
		StringBuffer buf = new StringBuffer(200);
		
		buf.append("name=");
		buf.append(name);
		buf.append(" #drives=");
		buf.append(ndrives);
		buf.append(" dens=");
		buf.append((densityType == null) ? "NULL" : densityType.getIdentifier());
		buf.append(" M=");
		buf.append(masterServer);
		buf.append(" m=");
		buf.append(mediaServer);
		buf.append(" rn=");
		buf.append(robotNumber);
		buf.append(" rt=");
		buf.append((robotType == null) ? "NULL" : robotType.getIdentifier());
		return	buf.toString();
	}
	
	protected	void	debugPrint(String msg)
	{
		// Written only at debug level 4, prefixed with the class tag.
		Debug.println(4, "MM.devwiz.StorageUnitDefinition"
			+ "-> "
			+ msg,
			true);
	}
	
}

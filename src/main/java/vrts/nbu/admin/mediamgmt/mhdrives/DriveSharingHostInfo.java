/*
 * Value object describing one host's access to a shared drive: host name, drive path, optional
 * volume header device, a host type resolved on first use, and optional SCSI info. Equality and
 * hashing use only the host name joined to the drive path, so two objects can match even when
 * their other fields differ. getHostType treats 99 as unresolved, asks OVMedia for the type and
 * keeps the answer. getDevconfigString turns the path and volume header device into option text,
 * and the static tokenize splits command output on whitespace.
 */
package vrts.nbu.admin.mediamgmt.mhdrives;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.SCSIInfo;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;

public class DriveSharingHostInfo implements MediaMgmtConstants
{


	/*
	 *  Constructor - takes the host name from the second token
	 *  of the given output.
	 */

	public DriveSharingHostInfo(String devconfigOutput)
	{
		init();

		if (isBlank(devconfigOutput) )
		{
			return;
		}

		String[] tokens = tokenize(devconfigOutput);

		// Only the second whitespace token is kept, as the host name; the drive path stays empty.
		// Example: "X hostA more" gives hostname "hostA".
		if (tokens.length >= 2 && tokens[1] != null)
		{
			hostname = tokens[1];
		}
	}


	public DriveSharingHostInfo(String host, String drivePath)
	{
		this.hostname = nullToEmptyString(host);
		this.drivePath = nullToEmptyString(drivePath);
		this.volumeHeaderDevice = "";
		// 99 marks the host type as not yet resolved, so getHostType performs the lookup on
		// demand.
		hostType = 99;
		scsiInfo = null;
	}


	public DriveSharingHostInfo(String host, String drivePath, String vhDevice)
	{
		this.hostname = nullToEmptyString(host);
		this.drivePath = nullToEmptyString(drivePath);
		this.volumeHeaderDevice = nullToEmptyString(vhDevice);
		hostType = 99;
		scsiInfo = null;
	}

	/*
	 *  copy constructor...
	 */

	public DriveSharingHostInfo(DriveSharingHostInfo old)
	{
		// A null argument is logged and yields an empty instance. Otherwise the SCSI info object
		// is shared by reference with the source, not duplicated.
		if (old == null)
		{
			errorPrint("CONSTRUCTOR(DriveSharingHostInfo): " +
						       "ERROR - null arg.");
			init();
			return;
		}

		this.hostname = old.hostname;
		this.drivePath = old.drivePath;
		this.volumeHeaderDevice = old.volumeHeaderDevice;
		this.hostType = old.hostType;
		this.scsiInfo = old.getSCSIInfo();
	}


	private void init()
	{
		hostname = "";
		drivePath = "";
		volumeHeaderDevice = "";
		hostType = 99;
		scsiInfo = null;
	}


	public void setSCSIInfo(SCSIInfo scsiInfo)
	{
		this.scsiInfo = scsiInfo;
	}

	public SCSIInfo getSCSIInfo()
	{
		return scsiInfo;
	}


	// Proper use of equals(inst) *requires* using hashCode()...

	public int hashCode()
	{
		// Built from the same host-plus-path concatenation as equals, so equal objects hash alike;
		// host type, volume header device and SCSI info are ignored.
		StringBuffer sb = new StringBuffer();
		sb.append(hostname);
		sb.append(drivePath);
		String s = new String(sb.toString() );

		return s.hashCode();
	}


	public boolean equals(DriveSharingHostInfo compare)
	{
		if (compare == null)
		{
			return false;
		}

		return new StringBuffer().append(hostname).append(drivePath).toString()
				.equals(new StringBuffer().append(compare.getHostname() )
						.append(compare.getDrivePath() ).toString() );
	}


	/*
	 *  Same comparison as above, for use by collections.
	 */

	public boolean equals(Object compare)
	{
		// Overriding Object.equals lets collections such as Vector apply the same host-plus-path
		// rule.
		return (compare instanceof DriveSharingHostInfo) &&
			   equals((DriveSharingHostInfo) compare);
	}


	/*
	 *  Sometimes only the hostname is important, not the drive path.
	 */

	public boolean isSameHost(DriveSharingHostInfo compare)
	{
		if (compare == null)
		{
			return false;
		}

		// Exact string equality short-circuits the call to the validator; otherwise the hosts
		// match only when HostnameValidator.isSameHost reports them as the same.
		if (!hostname.equals(compare.getHostname()) &&
			!HostnameValidator.isSameHost(hostname, compare.getHostname()))
		{
			return false;
		}
		else
		{
			return true;
		}
	}


	/*
	 *  Create a devconfig option string out of the data in this instance...
	 */

	public String getDevconfigString(DriveType driveType)
	{
		// A blank path yields no options at all. Optical drives use -name and all others use
		// -altname. -vhname is added only when the drive type accepts it for this host type and a
		// device is set. Example: tape, path "/dev/rmt/0", no volume header device gives "
		// -altname /dev/rmt/0", with a leading space.
		StringBuffer sb = new StringBuffer(100);

		if (isBlank(drivePath) )
		{
			return "";
		}

		if (driveType == null) // This shouldn't happen...
		{
			errorPrint("getDevconfigString(): " +
					           "WARNING - null DriveType argument.");
			sb.append(" -altname ");
			sb.append(drivePath);
			return sb.toString();
		}
		 
		// drive is optical...
		if (driveType.isOptical() )
		{
			sb.append (" -name ");
		}
		// drive is tape...
		else
		{
			sb.append(" -altname ");
		}
		sb.append(drivePath);

		// getHostType may trigger the host lookup here.
		if (driveType.hasVHDriveName(getHostType() ) &&
			!isBlank(volumeHeaderDevice))
		{
			sb.append(" -vhname ");
			sb.append(volumeHeaderDevice);
		}

		return sb.toString();
	}


	public int getHostType()
	{
		// On EmptyCacheException the value stays 99, so the next call retries the lookup instead
		// of caching a failure.
		if (hostType == 99)
		{
			try
			{
				hostType = OVMedia.getHostType(hostname);
			}
			catch (EmptyCacheException e)
			{
				debugPrint("getHostType() - ERROR - Unable to retrieve " +
						           "host type...returning UNKNOWN_HOST.");
				hostType = 99;
			}
		}

		return hostType;
	}


	//---------------------------------------------------
	// Routines to access/set private members
	//---------------------------------------------------

	public String getHostname()
	{
		return hostname;
	}

	public String getDrivePath()
	{
		return drivePath;
	}

	public String getVolumeHeaderDevice()
	{
		return volumeHeaderDevice;
	}



	public void setDrivePath(String s)
	{
		drivePath = nullToEmptyString(s);
	}


	public void setVolumeHeaderDevice(String s)
	{
		volumeHeaderDevice = nullToEmptyString(s);
	}



	//---------------------------------------------------
	// Private routines
	//---------------------------------------------------


	private String nullToEmptyString(String s)
	{
		if (s == null)
		{
			return "";
		}
		return s;
	}


	private boolean isBlank(String s)
	{
		if (s == null || s.trim().length() < 1)
		{
			return true;
		}
		return false;
	}


	public static String[] tokenize(String str)
	{
		return tokenize (str, -1);
	}


	/**
	 * str must not be null, since the tokenizer is built outside the try. The token whose 1-based
	 * position equals tokenToKeepAsIs is read up to the next newline, and StringTokenizer keeps
	 * "\n" as the only delimiter for every later token. Example: tokenize("a b c d", 2) gives
	 * {"a", " b c d"}. Passing -1 never matches, because ct starts at 1. Any exception stops the
	 * loop and returns the tokens gathered so far.
	 */
	public static String[] tokenize(String str, int tokenToKeepAsIs)
	{
		Vector v = new Vector(10);
		StringTokenizer st = new StringTokenizer(str);
		int ct = 1;
		try
		{
			while (st.hasMoreElements())
			{
				if (ct == tokenToKeepAsIs)
				{
					v.addElement(st.nextToken("\n"));
				}
				else
				{
					v.addElement(st.nextToken());
				}
				ct++;
			}
		}
		catch (Exception e)
		{}
		String[] retArray = new String[v.size()];
		v.copyInto(retArray);
		return retArray;

	}


	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("DriveSharingHostInfo[");
		sb.append("host=").append(hostname);
		sb.append("; DrivePath=").append(drivePath);
		// The volume header part is omitted entirely when it is blank.
		sb.append(isBlank(volumeHeaderDevice) ? "]" :
					  new StringBuffer().append("; VolHdrDevice=")
							  .append(volumeHeaderDevice).append("]")
							  .toString() );

		return sb.toString();
	}


	/**
	 * Errors are logged at level 4, ordinary debug output at level 8.
	 */
	protected static void errorPrint(String s)
	{
		debugPrint(4, s);
	}


	protected static void debugPrint(String s)
	{
		debugPrint(8, s);
	}


	protected static void debugPrint(int type, String s)
	{
		Debug.println( type,
					   new StringBuffer().append("MM.mhdrives.")
					   		.append("DriveSharingHostInfo-> ")
					   		.append(s).toString(), true );
	}


	/*
	 * -------------------- Private members --------------------
	 */

	private String hostname;
	private String drivePath;
	private String volumeHeaderDevice;
	private int hostType = 99;
	private SCSIInfo scsiInfo;
	public static final String INITIAL_VMDAREQ_TOKEN = "DA_HOST";
	public static final String INITIAL_VMDAREQ_INFO_TOKEN = "DA_HOST_INFO";

}

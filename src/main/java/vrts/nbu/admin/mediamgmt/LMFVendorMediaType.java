package vrts.nbu.admin.mediamgmt;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
 * media information for LMF robots
 */
public class LMFVendorMediaType extends VendorMediaType
	implements VMConstants, MMLocalizedConstants
{
	/**
	 * Construct a new VendorMediaType instance.
	 *
	 * @param	ordinal			integer identifier for this media type
	 * @param	displayName		this is the name displayed in the GUI
	 * @param	identifier		this is the suffix passed to and from admincmd's
	 * @param	rtype			this is the robot type for this vendor media type
	 */
	public LMFVendorMediaType(int ordinal, String displayName,
		String identifier, RobotType rtype)
	{
		super(ordinal, displayName, identifier, rtype);

		// A null robot type keeps whatever default media ordinal the superclass set.
		if (rtype == null)
		{
			debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
			return;
		}

		// the preferred media type for each vendor media type is tried first
		if (rtype.isValidVendorMediaType(ordinal))
		{
			// Ordinals 1 and 2 prefer media type 6 and fall back to 14; ordinal 3 tries 14 first,
			// then 6. When neither is valid the default is unchanged.
			switch (ordinal)
			{
				case 1:
				case 2:
					if (rtype.isValidMediaType(6))
					{
						defaultMMMediaTypeOrdinal = 6;
						break;
					}
					if (rtype.isValidMediaType(14))
					{
						defaultMMMediaTypeOrdinal = 14;
						break;
					}
				break;

				case 3:
					if (rtype.isValidMediaType(14))
					{
						defaultMMMediaTypeOrdinal = 14;
						break;
					}
					if (rtype.isValidMediaType(6))
					{
						defaultMMMediaTypeOrdinal = 6;
						break;
					}
				break;

			}
		}
	} // LMFVendorMediaType()

	/**
	 * Return an array of all VendorMediaTypes possible for LMF robots,
	 * indexed by vendor media ordinal
	 */
	public static VendorMediaType[] getVendorMediaTypes(RobotType rtype)
	{
		// Sized 4 so each entry sits at its vendor media ordinal; slot 0 is always null.
		LMFVendorMediaType[] tmp = new LMFVendorMediaType[4];

		debugPrint("getVendorMediaTypes()");
		tmp[3] = new LMFVendorMediaType(3,
			LB_Unknown, "-lmf_unknown", rtype);
		tmp[1] = new LMFVendorMediaType(1,
			"18/36TRK", "-lmf_36trk", rtype);
		tmp[2] = new LMFVendorMediaType(2,
			"128TRK", "-lmf_128trk", rtype);

		return tmp;
	}

	/**
	 * Returns an array of media types that are valid for the given RobotType.
	 */
	public static VendorMediaType[] getValidVendorMediaTypes(RobotType rtype)
	{
		if (rtype == null)
		{
			debugPrint("getValidVendorMediaTypes(): ERROR  null RobotType arg.");
			return null;
		}
		return VendorMediaType.getValidVendorMediaTypes(getVendorMediaTypes(rtype),
			rtype);
	}

	/**
	 * Returns an array of media types that are valid for the given master
	 * server.
	 *
	 * @param hostName String
	 * @return VendorMediaType[]
	 */
	public static VendorMediaType[] getValidVendorMediaTypes(String hostName)
	{
		RobotType rtype = null;

		try
		{
			rtype = OVMedia.getRobotType(hostName, "lmf");
			if (rtype == null)
			{
				debugPrint("getValidVendorMediaTypes(" + hostName + "): " +
					"ERROR - Unable to get LMF robot type.");
				return null;
			}
		}
		catch (EmptyCacheException e)
		{
			debugPrint("getValidVendorMediaTypes(" + hostName + "): " +
				"ERROR - EmptyCacheException while trying to retrieve LMF RobotType");
			return null;
		}

		// Catches EmptyCacheException again in case the type-based lookup raises it; any failure
		// gives null, as a missing robot type does.
		try
		{
			return getValidVendorMediaTypes(rtype);
		}
		catch (EmptyCacheException e)
		{
			debugPrint("getValidVendorMediaTypes(" + hostName + "): " +
				"ERROR - EmptyCacheException while trying to get valid vendor media types " +
				"for the LMF robot type");
			return null;
		}
	}


	protected static void debugPrint(String s)
	{
		Debug.println(4, "MM.LMFVendorMediaType-> " + s, true);
	}
} // end of LMFVendorMediaType class

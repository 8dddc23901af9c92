/*
 * Maps each ACS vendor media type ordinal to a display name and an install short name, and picks
 * for it a default media type ordinal among those the given RobotType accepts. getVendorMediaTypes
 * builds one instance per ordinal from 1 to 27, and each constructor call runs the preference
 * search. The host-based getValidVendorMediaTypes fetches the host's "acs" RobotType from OVMedia
 * and passes that full list to VendorMediaType.getValidVendorMediaTypes, which keeps the valid
 * subset. A null RobotType or an EmptyCacheException is logged through debugPrint and becomes a
 * null result, not an exception.
 */
package vrts.nbu.admin.mediamgmt;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

public class ACSVendorMediaType
        extends VendorMediaType
        implements MMLocalizedConstants {

	/**
	 * The superclass stores the ordinal, names and robot type first. On a null robot type, or an
	 * ordinal the robot does not accept as a vendor media type, the constructor returns early and
	 * defaultMMMediaTypeOrdinal keeps whatever the superclass set.
	 */
	public ACSVendorMediaType(int ordinal, String name, String installShortName, RobotType robotType) {
		super(ordinal, name, installShortName, robotType);
		if (robotType == null) {
			debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
			return;
		}
		// Establish the default MMMediaTypeOrdinal: the first valid media type in order of preference
		if (!robotType.isValidVendorMediaType(ordinal)) { return; }
		// Each group of vendor ordinals has its own ordered candidate list and takes the first
		// media type ordinal the robot accepts. For example, ordinal 8 on a robot that accepts 16
		// and 26 but not 11 gets 16. If no candidate is valid, or the ordinal has no case, the
		// field keeps its prior value.
		switch (ordinal) {
			// Ordinal 1, built as the unknown type, tries six candidates, more than any other
			// group: the 14/6/24 list followed by the 11/16/26 list.
			case 1:
				if (robotType.isValidMediaType(14)) {
					defaultMMMediaTypeOrdinal = 14;
				} else if (robotType.isValidMediaType(6)) {
					defaultMMMediaTypeOrdinal = 6;
				} else if (robotType.isValidMediaType(24)) {
					defaultMMMediaTypeOrdinal = 24;
				} else if (robotType.isValidMediaType(11)) {
					defaultMMMediaTypeOrdinal = 11;
				} else if (robotType.isValidMediaType(16)) {
					defaultMMMediaTypeOrdinal = 16;
				} else if (robotType.isValidMediaType(26)) {
					defaultMMMediaTypeOrdinal = 26;
				}
				break;
			case 2:
			case 3:
			case 11:
			case 13:
			case 14:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
				// These ordinals use the same three candidates as the next group, but try 6 before
				// 14.
				if (robotType.isValidMediaType(6)) {
					defaultMMMediaTypeOrdinal = 6;
				} else if (robotType.isValidMediaType(14)) {
					defaultMMMediaTypeOrdinal = 14;
				} else if (robotType.isValidMediaType(24)) {
					defaultMMMediaTypeOrdinal = 24;
				}
				break;
			case 4:
			case 5:
			case 6:
			case 15:
			case 26:
				if (robotType.isValidMediaType(14)) {
					defaultMMMediaTypeOrdinal = 14;
				} else if (robotType.isValidMediaType(6)) {
					defaultMMMediaTypeOrdinal = 6;
				} else if (robotType.isValidMediaType(24)) {
					defaultMMMediaTypeOrdinal = 24;
				}
				break;
			case 7:
			case 16:
				if (robotType.isValidMediaType(15)) {
					defaultMMMediaTypeOrdinal = 15;
				} else if (robotType.isValidMediaType(13)) {
					defaultMMMediaTypeOrdinal = 13;
				} else if (robotType.isValidMediaType(25)) {
					defaultMMMediaTypeOrdinal = 25;
				}
				break;
			case 8:
			case 9:
			case 10:
				if (robotType.isValidMediaType(11)) {
					defaultMMMediaTypeOrdinal = 11;
				} else if (robotType.isValidMediaType(16)) {
					defaultMMMediaTypeOrdinal = 16;
				} else if (robotType.isValidMediaType(26)) {
					defaultMMMediaTypeOrdinal = 26;
				}
				break;
			case 12:
			case 22:
			case 23:
			case 24:
			case 27:
				if (robotType.isValidMediaType(13)) {
					defaultMMMediaTypeOrdinal = 13;
				} else if (robotType.isValidMediaType(15)) {
					defaultMMMediaTypeOrdinal = 15;
				} else if (robotType.isValidMediaType(25)) {
					defaultMMMediaTypeOrdinal = 25;
				}
				break;
			// Ordinal 25 tries the 11/16/26 candidates in reverse order, so 26 wins whenever the
			// robot accepts it.
			case 25:
				if (robotType.isValidMediaType(26)) {
					defaultMMMediaTypeOrdinal = 26;
				} else if (robotType.isValidMediaType(16)) {
					defaultMMMediaTypeOrdinal = 16;
				} else if (robotType.isValidMediaType(11)) {
					defaultMMMediaTypeOrdinal = 11;
				}
				break;
			default:
				break;
    	}
	}

	/**
	  * Builds the full list of VendorMediaType's for this class.
	  *
	  * @param robotType The RobotType owner of these vendor media types.
	  * @return  A new array of VendorMediaType objects.
	  *
	  * @see vrts.nbu.admin.mediamgmt.VendorMediaType#getValidVendorMediaTypes(VendorMediaType[], RobotType)
	  */
	public static VendorMediaType[] getVendorMediaTypes(RobotType robotType) {
		// The array is sized 28 so that each instance sits at the index equal to its ordinal;
		// index 0 is never filled and stays null.
		ACSVendorMediaType[] ret = new ACSVendorMediaType[28];
		debugPrint("getVendorMediaTypes()");

		// Every entry is built against the same robotType, so each default media type depends on
		// which media types that robot accepts.
		ret[1]  = new ACSVendorMediaType(1,  LB_Unknown,  "-acs_unknown",   robotType);
		ret[2]  = new ACSVendorMediaType(2,  "3480",      "-acs_3480",      robotType);
		ret[3]  = new ACSVendorMediaType(3,  "3490E",     "-acs_3490e",     robotType);
		ret[4]  = new ACSVendorMediaType(4,  "DD3A",      "-acs_dd3a",      robotType);
		ret[5]  = new ACSVendorMediaType(5,  "DD3B",      "-acs_dd3b",      robotType);
		ret[6]  = new ACSVendorMediaType(6,  "DD3C",      "-acs_dd3c",      robotType);
		ret[7]  = new ACSVendorMediaType(7,  "DD3D",      "-acs_dd3d",      robotType);
		ret[8]  = new ACSVendorMediaType(8,  "DLTIII",    "-acs_dltiii",    robotType);
		ret[9]  = new ACSVendorMediaType(9,  "DLTIV",     "-acs_dltiv",     robotType);
		ret[10] = new ACSVendorMediaType(10, "DLTIIIXT",  "-acs_dltiiixt",  robotType);
		ret[11] = new ACSVendorMediaType(11, "STK1R",     "-acs_stk1r",     robotType);
		ret[12] = new ACSVendorMediaType(12, "STK1U",     "-acs_stk1u",     robotType);
		ret[13] = new ACSVendorMediaType(13, "EECART",    "-acs_eecart",    robotType);
		ret[14] = new ACSVendorMediaType(14, "JLABEL",    "-acs_jlabel",    robotType);
		ret[15] = new ACSVendorMediaType(15, "STK2P",     "-acs_stk2p",     robotType);
		ret[16] = new ACSVendorMediaType(16, "STK2W",     "-acs_stk2w",     robotType);
		ret[17] = new ACSVendorMediaType(17, "KLABEL",    "-acs_klabel",    robotType);
		ret[18] = new ACSVendorMediaType(18, "LTO_100G",  "-acs_lto_100g",  robotType);
		ret[19] = new ACSVendorMediaType(19, "LTO_50GB",  "-acs_lto_50gb",  robotType);
		ret[20] = new ACSVendorMediaType(20, "LTO_35GB",  "-acs_lto_35gb",  robotType);
		ret[21] = new ACSVendorMediaType(21, "LTO_10GB",  "-acs_lto_10gb",  robotType);
		// Slot 24 is filled ahead of 22 and 23; the order has no effect because each entry is
		// stored at its explicit index.
		ret[24] = new ACSVendorMediaType(24, "LTO_CLN1",  "-acs_lto_cln1",  robotType);
		ret[22] = new ACSVendorMediaType(22, "LTO_CLN2",  "-acs_lto_cln2",  robotType);
		ret[23] = new ACSVendorMediaType(23, "LTO_CLN3",  "-acs_lto_cln3",  robotType);
		ret[25] = new ACSVendorMediaType(25, "SDLT",      "-acs_sdlt",      robotType);
		ret[26] = new ACSVendorMediaType(26, "VIRTUAL",   "-acs_virtual",   robotType);
		ret[27] = new ACSVendorMediaType(27, "LTO_CLNU",  "-acs_lto_clnu",  robotType);
		return ret;
	}


	/**
	  * Builds the full list of valid VendorMediaType's for this class.
	  * This returns a subset of the VendorMediaType's returned by getVendorMediaTypes()
	  *
	  * @param host        The host whose ACS robot type is used.
	  * @return  A new array of valid VendorMediaType objects.
	  */
	public static VendorMediaType[] getValidVendorMediaTypes(String host) {
		// Retrieve the robot type from the cache
		RobotType robotType = null;
		// A null robot type and an EmptyCacheException reach the caller the same way: a logged
		// message and a null array.
		try {
			robotType = OVMedia.getRobotType(host, "acs");
			if (robotType == null) {
				debugPrint("getValidVendorMediaTypes("+host+"): ERROR - Unable to get ACS robot type.");
				return null;
			}
		} catch (EmptyCacheException e) {
			debugPrint("getValidVendorMediaTypes("+host+"): ERROR - EmptyCacheException while trying to retrieve ACS RobotType");
			return null;
		}

		// Get the valid types
		try {
			// The check above keeps null from reaching the private overload here; an
			// EmptyCacheException raised while filtering also becomes null.
			return getValidVendorMediaTypes(robotType);
		} catch (EmptyCacheException e) {
			debugPrint("getValidVendorMediaTypes("+host+"): ERROR - EmptyCacheException while trying to get valid vendor media types for the ACS robot type");
			return null;
		}
	}


	/**
	  * Builds the full list of valid VendorMediaType's for this class.
	  * This returns a subset of the VendorMediaType's returned by getVendorMediaTypes()
	  *
	  * @param robotType   The RobotType owner of these vendor media types.
	  * @return  A new array of valid VendorMediaType objects.
	  */
	private static VendorMediaType[] getValidVendorMediaTypes(RobotType robotType) {
		if (robotType == null) { debugPrint("getValidVendorMediaTypes(): ERROR  null RobotType arg."); return null; }
		// Builds the full 28-slot list for this robot, then lets the superclass helper keep only
		// the valid entries.
		return VendorMediaType.getValidVendorMediaTypes(ACSVendorMediaType.getVendorMediaTypes(robotType), robotType);
	}


	protected static void debugPrint(String msg) {
		Debug.println(4, "MM.ACSVendorMediaType-> " + msg, true);
	}
}

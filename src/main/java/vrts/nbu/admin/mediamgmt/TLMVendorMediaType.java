package vrts.nbu.admin.mediamgmt;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
 * <code> TLMVendorMediaType </code> is a class that has available
 * VendorMediaTypes for Tape Library Multi Function (TLM) robots. It is a <code>
 * VendorMediaType </code>.
 * 
 * @see vrts.nbu.admin.mediamgmt.VendorMediaType
 */
public class TLMVendorMediaType extends VendorMediaType implements VMConstants, MMLocalizedConstants {
    /**
     * Creates a fully specified instance of a <code> VendorMediaType </code> in
     * the context of a TLM library containing a robot of <code> RobotType </code>.
     * 
     * @param vmtOrdinal the ordinal value of the <code> VendorMediaType </code>
     * @param description a user-friendly description of the <code> VendorMediaType </code>
     * @param persistentString the internal persistent string value of the <code> VendorMediaType </code>
     * @param robotType the <code> RobotType </code> that is part of this library
     */
    public TLMVendorMediaType(int vmtOrdinal, String description, String persistentString, RobotType robotType) {
        // The superclass is built before the null check, so a null RobotType still yields an
        // instance, just one whose default media type this constructor never sets.
        super(vmtOrdinal, description, persistentString, robotType);

        if (robotType == null) {
            debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
            return;
        }

        // Defaults are only set for vendor media types the robot accepts. Within each case, the
        // first valid media type in the listed order wins, and if none is valid the default is
        // left as the superclass set it.
        if (robotType.isValidVendorMediaType(vmtOrdinal)) {
            switch (vmtOrdinal) {
            case 1:
            case 9:
                if (robotType.isValidMediaType(6)) {
                    defaultMMMediaTypeOrdinal = 6;
                }
                break;
            case 2:
                if (robotType.isValidMediaType(1)) {
                    defaultMMMediaTypeOrdinal = 1;
                }
                break;
                // All of these do not have a
                // good one to one relationship
            case 3:
            // Ordinals 3, 10 and 13 always get -1 as the default, with no check on the robot, so
            // no default media type is selected for them.
            case 10:
            case 13:
                defaultMMMediaTypeOrdinal = -1;
                break;
            // Ordinal 4 tries media types 11, 16 and 26, in that order.
            case 4:
                if (robotType.isValidMediaType(11)) {
                    defaultMMMediaTypeOrdinal = 11;
                } else if (robotType.isValidMediaType(16)) {
                    defaultMMMediaTypeOrdinal = 16;
                } else if (robotType.isValidMediaType(26)) {
                    defaultMMMediaTypeOrdinal = 26;
                }
                break;
            case 5:
                if (robotType.isValidMediaType(4)) {
                    defaultMMMediaTypeOrdinal = 4;
                } else if (robotType.isValidMediaType(18)) {
                    defaultMMMediaTypeOrdinal = 18;
                }
                break;
            case 6:
                if (robotType.isValidMediaType(9)) {
                    defaultMMMediaTypeOrdinal = 9;
                }
                break;
            case 7:
                if (robotType.isValidMediaType(20)) {
                    defaultMMMediaTypeOrdinal = 20;
                }
                break;
            case 8:
                if (robotType.isValidMediaType(3)) {
                    defaultMMMediaTypeOrdinal = 3;
                }
                break;
            case 11:
                if (robotType.isValidMediaType(8)) {
                    defaultMMMediaTypeOrdinal = 8;
                }
                break;
            case 12:
                if (robotType.isValidMediaType(22)) {
                    defaultMMMediaTypeOrdinal = 22;
                }
                break;
            // Ordinal 14 falls back through seven media types in a fixed order: 14, 16, 26, 6, 11,
            // 18 and then 4. Reordering this chain changes which default a robot ends up with
            // whenever it supports more than one of them.
            case 14:
                if (robotType.isValidMediaType(14)) {
                    defaultMMMediaTypeOrdinal = 14;
                } else if (robotType.isValidMediaType(16)) {
                    defaultMMMediaTypeOrdinal = 16;
                } else if (robotType.isValidMediaType(26)) {
                    defaultMMMediaTypeOrdinal = 26;
                } else if (robotType.isValidMediaType(6)) {
                    defaultMMMediaTypeOrdinal = 6;
                } else if (robotType.isValidMediaType(11)) {
                    defaultMMMediaTypeOrdinal = 11;
                } else if (robotType.isValidMediaType(18)) {
                    defaultMMMediaTypeOrdinal = 18;
                } else if (robotType.isValidMediaType(4)) {
                    defaultMMMediaTypeOrdinal = 4;
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * This returns a new array of all of the possible TLM <code>
     * VendorMediaType </code> instances, indexed by ordinal.
     * 
     * @param robotType the <code> RobotType </code> that is part of this library
     * @return the <code> VendorMediaType </code> values associated with TLM
     * @see vrts.nbu.admin.mediamgmt.VendorMediaType
     */
    public static VendorMediaType[] getVendorMediaTypes(RobotType robotType) {
        // The array has fifteen slots but ordinals run from 1 to 14, so index 0 is always null and
        // each entry sits at its own ordinal. Adding an ordinal above 14 needs a larger array.
        TLMVendorMediaType vmts[] = new TLMVendorMediaType[15];

        debugPrint("getVendorMediaTypes()");

        // Construction order does not matter, because each instance is stored at the index equal
        // to its ordinal.
        vmts[14]  = new TLMVendorMediaType(14
                                           , MMLocalizedConstants.LB_Unknown
                                           , "-tlm_unknown"
                                           , robotType
                                           );
        vmts[1]   = new TLMVendorMediaType(1
                                           , "3480"
                                           , "-tlm_3480"
                                           , robotType
                                           );
        vmts[4]   = new TLMVendorMediaType(4
                                           , "DECDLT"
                                           , "-tlm_decdlt"
                                           , robotType
                                           );
        vmts[6]   = new TLMVendorMediaType(6
                                           , "4MM"
                                           , "-tlm_4mm"
                                           , robotType
                                           );
        vmts[5]   = new TLMVendorMediaType(5
                                           , "8MM"
                                           , "-tlm_8mm"
                                           , robotType
                                           );
        vmts[12]  = new TLMVendorMediaType(12
                                           , "DTF"
                                           , "-tlm_dtf"
                                           , robotType
                                           );
        vmts[2]   = new TLMVendorMediaType(2
                                           , "OD_THICK"
                                           , "-tlm_od_thick"
                                           , robotType
                                           );
        vmts[3]   = new TLMVendorMediaType(3
                                           , "OD_THIN"
                                           , "-tlm_od_thin"
                                           , robotType
                                           );
        vmts[7]   = new TLMVendorMediaType(7
                                           , "D2"
                                           , "-tlm_d2"
                                           , robotType
                                           );
        vmts[8]   = new TLMVendorMediaType(8
                                           , "VHS"
                                           , "-tlm_vhs"
                                           , robotType
                                           );
        vmts[10]  = new TLMVendorMediaType(10
                                           , "CD"
                                           , "-tlm_cd"
                                           , robotType
                                           );
        // This persistent string is "-tlm_traval" and does not match its "TRAVAN" description. Any
        // stored value relies on the exact string, so it must be kept as it is.
        vmts[11]  = new TLMVendorMediaType(11
                                           , "TRAVAN"
                                           , "-tlm_traval"
                                           , robotType
                                           );
        vmts[13]  = new TLMVendorMediaType(13
                                           , "BETACAM"
                                           , "-tlm_betacam"
                                           , robotType
                                           );
        vmts[9]   = new TLMVendorMediaType(9
                                           , "3590"
                                           , "-tlm_3590"
                                           , robotType
                                           );

        return vmts;
    }

    /**
     * This get the valid Vendor Media Types for the specified <code>
     * RobotType </code>.
     * 
     * @param robotType the <code> RobotType </code> that is part of this library
     * @return VendorMediaType the returned array of valid VendorMediaTypes
     * @see vrts.nbu.admin.mediamgmt.VendorMediaType
     */
    public static VendorMediaType[] getValidVendorMediaTypes(RobotType robotType) {
        // A null robot type gives null rather than an empty array, so callers must check for null.
        if (robotType == null) {
            debugPrint("getValidVendorMediaTypes(): ERROR  null RobotType arg.");
            return null;
        }

        return (VendorMediaType.getValidVendorMediaTypes(getVendorMediaTypes(robotType),
                                                         robotType));
    }

    /**
     * This get the valid Vendor Media Types for the TLM <code>
     * RobotType </code> of the specified server.
     * 
     * @param serverName the server whose TLM <code> RobotType </code> is used
     * @return VendorMediaType the returned array of valid VendorMediaTypes
     * @see vrts.nbu.admin.mediamgmt.VendorMediaType
     */
    public static VendorMediaType[] getValidVendorMediaTypes(String serverName) {
        RobotType robotType = null;

        try {
            // Every failure path returns null: a missing TLM robot type and an EmptyCacheException
            // are both logged and reported the same way.
            robotType = OVMedia.getRobotType(serverName, "tlm");

            if (robotType == null) {
                debugPrint("getValidVendorMediaTypes(" + serverName
                           + "): ERROR - Unable to get TLM robot type."
                          );
                return null;
            }
        } catch (EmptyCacheException ece) {
            debugPrint("getValidVendorMediaTypes(" + serverName
                       + "): ERROR - EmptyCacheException"
                       + " while trying to retrieve TLM RobotType"
                      );
            return null;
        }

        // EmptyCacheException is caught a second time because filtering the valid types can also
        // throw it, not only the robot lookup.
        try {
            return (TLMVendorMediaType.getValidVendorMediaTypes(robotType));
        } catch (EmptyCacheException ece) {
            debugPrint("getValidVendorMediaTypes(" + serverName
                       + "): ERROR - EmptyCacheException"
                       + " while trying to get valid vendor media types"
                       + " for the TLM robot type"
                      );
            return null;
        }
    }

    protected static void debugPrint(String message) {
        Debug.println(4, "MM." + "TLMVendorMediaType-> "
                      + message, true);
    }
}

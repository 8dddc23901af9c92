package vrts.nbu.admin.mediamgmt;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
 * <code> TLHVendorMediaType </code> is a class that has available
 * VendorMediaTypes for Tape Library Half Inch robots. It is a <code> VendorMediaType
 * </code>.
 * 
 * @see vrts.nbu.admin.mediamgmt.VendorMediaType
 */
public class TLHVendorMediaType extends VendorMediaType implements VMConstants, MMLocalizedConstants {
    /**
     * Creates a fully specified instance of a <code> VendorMediaType </code> in
     * the context of a TLH library containing a robot of <code> RobotType </code>.
     * 
     * @param vmtOrdinal the ordinal value of the <code> VendorMediaType </code>
     * @param description a user-friendly description of the <code> VendorMediaType </code>
     * @param persistentString the internal persistent string value of the <code> VendorMediaType </code>
     * @param robotType the <code> RobotType </code> that is part of this library
     */
    public TLHVendorMediaType(int vmtOrdinal, String description, String persistentString, RobotType robotType) {
        // The superclass is built before the null check, so a null RobotType still yields an
        // instance, just one whose default media type this constructor never sets.
        super(vmtOrdinal, description, persistentString, robotType);

        if (robotType == null) {
            debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
            return;
        }

        // Defaults are only chosen for vendor media types the robot accepts; anything else keeps
        // whatever default the superclass gave it.
        if (robotType.isValidVendorMediaType(vmtOrdinal)) {
            // Ordinals 1, 2, 3 and 5 prefer media type 6 over 14, while ordinal 4 prefers 14 over
            // 6. If neither is valid for the robot, the default is left unchanged.
            switch (vmtOrdinal) {
            case 1:
            case 2:
            case 3:
            case 5:
                if (robotType.isValidMediaType(6)) {
                    defaultMMMediaTypeOrdinal = 6;
                } else if (robotType.isValidMediaType(14)) {
                    defaultMMMediaTypeOrdinal = 14;
                }
                break;
            case 4:
                if (robotType.isValidMediaType(14)) {
                    defaultMMMediaTypeOrdinal = 14;
                } else if (robotType.isValidMediaType(6)) {
                    defaultMMMediaTypeOrdinal = 6;
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * This returns a new array of all of the possible TLH <code>
     * VendorMediaType </code> instances, indexed by ordinal.
     * 
     * @param robotType the <code> RobotType </code> that is part of this library
     * @return the <code> VendorMediaType </code> values associated with TLH
     * @see vrts.nbu.admin.mediamgmt.VendorMediaType
     */
    public static VendorMediaType[] getVendorMediaTypes(RobotType robotType) {
        // The array has six slots but ordinals start at 1, so index 0 is always null and each
        // entry sits at its own ordinal. Callers must skip the null slot, and adding an ordinal
        // above 5 needs a larger array.
        TLHVendorMediaType vmts[] = new TLHVendorMediaType[6];

        debugPrint("getVendorMediaTypes()");

        // Construction order does not matter, because each instance is stored at the index equal
        // to its ordinal.
        vmts[4]  = new TLHVendorMediaType(4
                                          , MMLocalizedConstants.LB_Unknown
                                          , "-tlh_unknown"
                                          , robotType
                                          );
        vmts[1]  = new TLHVendorMediaType(1
                                          , "3480"
                                          , "-tlh_3480"
                                          , robotType
                                          );
        vmts[2]  = new TLHVendorMediaType(2
                                          , "3490E"
                                          , "-tlh_3490e"
                                          , robotType
                                          );
        vmts[3]  = new TLHVendorMediaType(3
                                          , "3590J"
                                          , "-tlh_3590j"
                                          , robotType
                                          );
        vmts[5]  = new TLHVendorMediaType(5
                                          , "3590K"
                                          , "-tlh_3590k"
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
     * This get the valid Vendor Media Types for the TLH <code>
     * RobotType </code> of the specified server.
     * 
     * @param serverName the server whose TLH <code> RobotType </code> is used
     * @return VendorMediaType the returned array of valid VendorMediaTypes
     * @see vrts.nbu.admin.mediamgmt.VendorMediaType
     */
    public static VendorMediaType[] getValidVendorMediaTypes(String serverName) {
        RobotType robotType = null;

        try {
            // Every failure path returns null: a missing TLH robot type and an EmptyCacheException
            // are both logged and reported the same way.
            robotType = OVMedia.getRobotType(serverName, "tlh");

            if (robotType == null) {
                debugPrint("getValidVendorMediaTypes(" + serverName
                           + "): ERROR - Unable to get TLH robot type."
                          );
                return null;
            }
        } catch (EmptyCacheException ece) {
            debugPrint("getValidVendorMediaTypes(" + serverName
                       + "): ERROR - EmptyCacheException"
                       + " while trying to retrieve TLH RobotType"
                      );
            return null;
        }

        // EmptyCacheException is caught a second time because filtering the valid types can also
        // throw it, not only the robot lookup.
        try {
            return (TLHVendorMediaType.getValidVendorMediaTypes(robotType));
        } catch (EmptyCacheException ece) {
            debugPrint("getValidVendorMediaTypes(" + serverName
                       + "): ERROR - EmptyCacheException"
                       + " while trying to get valid vendor media types"
                       + " for the TLH robot type"
                      );
            return null;
        }
    }

    protected static void debugPrint(String message) {
        // Messages go out at debug level 4, each prefixed with the class name so the source is
        // clear.
        Debug.println(4, "MM." + "TLHVendorMediaType-> "
                      + message, true);
    }
}

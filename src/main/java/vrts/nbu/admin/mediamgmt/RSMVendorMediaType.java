package vrts.nbu.admin.mediamgmt;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
 * Class that extends the VendorMediaType class to add default Media Manager
 * media types for RSM robots.
 */
public class RSMVendorMediaType extends VendorMediaType {

  /**
   * Invokes the parent class constructor (VendorMediaType) and then adds default
   * Media Manager media type values specific to RSM devices.
   */
  public RSMVendorMediaType(int pos, String str, String ctrlword, RobotType rType) {
    // The parent constructor always runs first, so even a null or unsupported robot type yields a
    // usable object holding only the parent's default media type.
    super(pos, str, ctrlword, rType);

    if (rType == null) {
      debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
      return;
    }

    // Vendor types the robot does not support keep the parent's default; none of the preferences
    // below are tried.
    if (!rType.isValidVendorMediaType(pos))
      return;

    // Pick the first Media Manager media type, in order of preference,
    // that the robot type supports.
    switch (pos) {
      // NONE gets no Media Manager default of its own.
      case 0: 
        break;
      case 1: 
        if (rType.isValidMediaType(9)) {
          defaultMMMediaTypeOrdinal = 9;
          break;
        }
        break;
      case 2: 
      case 3: 
      case 4: 
        if (rType.isValidMediaType(8)) {
          defaultMMMediaTypeOrdinal = 8;
          break;
        }
        break;
      case 5: 
      case 6: 
      case 7: 
      case 13: 
        if (rType.isValidMediaType(4)) {
          defaultMMMediaTypeOrdinal = 4;
          break;
        }
        if (rType.isValidMediaType(18)) {
          defaultMMMediaTypeOrdinal = 18;
          break;
        }
        break;
      case 8: 
        if (rType.isValidMediaType(11)) {
          defaultMMMediaTypeOrdinal = 11;
          break;
        }
        if (rType.isValidMediaType(16)) {
          defaultMMMediaTypeOrdinal = 16;
          break;
        }
        if (rType.isValidMediaType(26)) {
          defaultMMMediaTypeOrdinal = 26;
          break;
        }
        break;
      case 9: 
      case 10: 
      case 11: 
        if (rType.isValidMediaType(6)) {
          defaultMMMediaTypeOrdinal = 6;
          break;
        }
        if (rType.isValidMediaType(14)) {
          defaultMMMediaTypeOrdinal = 14;
          break;
        }
        if (rType.isValidMediaType(24)) {
          defaultMMMediaTypeOrdinal = 24;
          break;
        }
        break;
      // UNKNOWN and cleaner cartridges may land in many robots, so they walk the longest
      // preference list; the first type the robot accepts wins, and if none matches the parent
      // default stays.
      case 12: 
      case 14: 
        if (rType.isValidMediaType(24)) {
          defaultMMMediaTypeOrdinal = 24;
          break;
        }
        if (rType.isValidMediaType(14)) { 
          defaultMMMediaTypeOrdinal = 14;
          break;
        }
        if (rType.isValidMediaType(16)) {
          defaultMMMediaTypeOrdinal = 16;
          break;
        }
        if (rType.isValidMediaType(26)) {
          defaultMMMediaTypeOrdinal = 26;
          break;
        }
        if (rType.isValidMediaType(6)) {
          defaultMMMediaTypeOrdinal = 6;
          break;
        }
        if (rType.isValidMediaType(11)) {
          defaultMMMediaTypeOrdinal = 11;
          break;
        }
        if (rType.isValidMediaType(18)) {
          defaultMMMediaTypeOrdinal = 18;
          break;
        }
        if (rType.isValidMediaType(4)) {
          defaultMMMediaTypeOrdinal = 4;
          break;
        }
        if (rType.isValidMediaType(9)) {
          defaultMMMediaTypeOrdinal = 9;
          break;
        }
        if (rType.isValidMediaType(8)) {
          defaultMMMediaTypeOrdinal = 8;
          break;
        }
        break;

      default:
        break;
    }
  }

  /**
   * Computes static list of possible media types that correspond to a RSM robot type.
   * @return VendorMediaType[] List of media types, indexed by vendor media type.
   */
  public static VendorMediaType[] getVendorMediaTypes(RobotType rType) {
    // The array is indexed by vendor media type, so slot N must hold the object built with
    // position N; the 15 slots cover positions 0 through 14.
    RSMVendorMediaType rval[] = new RSMVendorMediaType[15];

    debugPrint("getVendorMediaTypes()");
    
    // Assignment order does not matter, because each entry goes into its own slot.
    rval[14] = new RSMVendorMediaType(14, "UNKNOWN", "-rsm_unknown", rType);
    rval[1] = new RSMVendorMediaType(1, "DDS_4mm", "-rsm_dds_4mm", rType);
    rval[2] = new RSMVendorMediaType(2, "MiniQic", "-rsm_mini_qic", rType);
    rval[3] = new RSMVendorMediaType(3, "Travan", "-rsm_travan", rType);
    rval[4] = new RSMVendorMediaType(4, "QIC", "-rsm_qic", rType);
    rval[5] = new RSMVendorMediaType(5, "MP_8mm", "-rsm_mp_8mm", rType);
    rval[6] = new RSMVendorMediaType(6, "AME_8mm", "-rsm_ame_8mm", rType);
    rval[7] = new RSMVendorMediaType(7, "AIT1_8mm", "-rsm_ait1_8mm", rType);
    rval[8] = new RSMVendorMediaType(8, "DLT", "-rsm_dlt", rType);
    rval[9] = new RSMVendorMediaType(9, "IBM_Magstar_3590", "-rsm_ibm_magstar_3590", rType);
    rval[10] = new RSMVendorMediaType(10, "IBM_Magstar_MP", "-rsm_ibm_magstar_mp", rType);
    rval[11] = new RSMVendorMediaType(11, "STK_DATA_D3", "-rsm_stk_data_d3", rType);
    rval[12] = new RSMVendorMediaType(12, "CLEANER_CARTRIDGE", "-rsm_cleaner_cartridge", rType);
    rval[13] = new RSMVendorMediaType(13, "MP2_8mm", "-rsm_mp2_8mm", rType);
    rval[0] = new RSMVendorMediaType(0, "NONE", "-rsm_none", rType);

    return rval;
  }


  /**
   * Returns valid VendorMediaTypes for the specified RobotType.
   * @param rType RobotType for which we wish to find valid VendorMediaTypes.
   * @return VendorMediaType[], or null if rType is null.
   */
  public static VendorMediaType[] getValidVendorMediaTypes(RobotType rType) {
    // Returning null here spares the parent filter a null robot type.
    if (rType == null) {
      debugPrint("getValidVendorMediaTypes(): "
          + "ERROR  null RobotType arg.");
      return null;
    }
    return VendorMediaType.getValidVendorMediaTypes(getVendorMediaTypes(rType), rType);
  }

  /**
   * Returns valid VendorMediaTypes for the specified RSM robot.
   * @param robotName Name of the RSM robot for which we wish to identify valid 
   * VendorMediaTypes.
   * @return VendorMediaType[] or null if we were unable to get the RobotType
   * corresponding to the specified robotName.
   */
  public static VendorMediaType[] getValidVendorMediaTypes(String robotName) {
    RobotType rType = null;
    try {
      // A null result and an empty cache are both reported to the caller the same way, as null.
      rType = OVMedia.getRobotType(robotName, "rsm");
      if (rType == null) {
        debugPrint("getValidVendorMediaTypes(" + robotName 
            + "): ERROR - Unable to get RSM robot type.");
        return null;
      }
    }catch (EmptyCacheException e) {
      debugPrint("getValidVendorMediaTypes(" + robotName+ "): ERROR - " 
          + "EmptyCacheException while trying to retrieve RSM RobotType");
      return null;
    }

    // The call is wrapped a second time because the parent filter can raise EmptyCacheException
    // too.
    try { 
      return getValidVendorMediaTypes(rType);
    }catch (EmptyCacheException e) {
      debugPrint("getValidVendorMediaTypes(" + robotName + 
          "): ERROR - EmptyCacheException while trying to get valid vendor media "
          + "types for the RSM robot type");
      return null;
    }
  }

  protected static void debugPrint(String s) {
    Debug.println(4, "MM.RSMVendorMediaType-> " + s, true);
  }
}

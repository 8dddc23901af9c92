/*
 * Holds one drive type parsed from a single DRIVETYPE line of vmoprcmd output and answers
 * questions about it: which media type and density type it defaults to, which robot types accept
 * it, and which device-name fields and labels an action needs. The parsing constructor fills
 * ordinal, identifier, name and the two default ordinals. The getters resolve the default types
 * lazily through the OVMedia caches, keyed by hostname, and keep each result in defaultDensityType
 * or defaultMediaType so later calls skip the lookup. Cache misses arrive from OVMedia as
 * EmptyCacheException and are turned into null returns here, so callers must handle null.
 */
package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.Debug;

/**
 * Neither constructor assigns hostname; only clone(DriveType) copies it from another instance, and
 * every OVMedia lookup below is keyed by that value.
 */
public class DriveType implements Cloneable, MMLocalizedConstants {
    // host the drive type information was cached for
    protected String hostname;
    /**
     * Display name taken from the sixth token and returned by getDisplayName.
     */
    protected String name;
    /**
     * Third token. It is compared against fixed strings such as "odisk" to choose optical
     * behaviour and a default media type; init sets it to "" so those equals calls still work when
     * parsing fails.
     */
    protected String identifier;

    // ordinal:
    // the ordinal is the int value parsed from the vmoprcmd DRIVETYPE line.
    protected int ordinal = -1;

    // default density/media type ordinals parsed from the vmoprcmd output;
    // the resolved types are cached in defaultDensityType/defaultMediaType.
    protected int defaultDensityTypeOrdinal = -1;
    protected int defaultMediaTypeOrdinal = -1;
    /**
     * Cached results of getDefaultDensityType and getDefaultMediaType. Null means either not yet
     * resolved or resolution failed, so a failed lookup is tried again on the next call; clone
     * does not copy these.
     */
    protected DensityType defaultDensityType;
    protected MediaType defaultMediaType;

    // vmoprcmd rule parse utilities
    //
    private static final int NUM_VMOPRCMD_TOKENS = 6;
    /**
     * The first token must equal this exactly, case included, or the parsing constructor stops and
     * leaves the init defaults.
     */
    protected static final String INITIAL_VMOPRCMD_TOKEN = "DRIVETYPE";

    //----------------------------------------
    protected DriveType() {
        // Used by clone, which overwrites the blank state from init field by field.
        init();
    }

    /**
     * Expects the tokens DRIVETYPE, ordinal, identifier, density ordinal, media ordinal and name,
     * in that order. Each failure path logs and returns without throwing, so the caller still gets
     * an instance, with ordinal -1 for any failure before the second token is parsed.
     */
    protected DriveType(String vmoprcmd_output) {
        // init runs first so every early return below leaves every field in a defined state.
        init();
        if (vmoprcmd_output == null) {
            debugPrint(
                    "CONSTRUCTOR ERROR - null vmoprcmd_output string");
            return;
        }
        String[] vmoprcmdTokens =
                OVMedia.tokenize(vmoprcmd_output, NUM_VMOPRCMD_TOKENS);
        if (vmoprcmdTokens == null) {
            errorPrint(
                    "CONSTRUCTOR ERROR - vmoprcmd_output does not tokenize.  "
                            + "WARNING - fields not initialized.");
            return;
        } //(vmoprcmdTokens == null)
        else {
            // vmoprcmdTokens has array of Strings.
            // wrong # of tokens MIGHT throw an exception.
            try {
                // if first token is not expected initial token "DRIVETYPE"
                // just bail out.
                if (!vmoprcmdTokens[0].equals(INITIAL_VMOPRCMD_TOKEN)) {
                    errorPrint("CONSTRUCTOR ERROR - output string does not "
                            + "begin with expected initial token `"
                            + INITIAL_VMOPRCMD_TOKEN
                            + "'");
                    return;
                }
                // Fields are assigned in token order, so a failure partway keeps the earlier ones.
                // Example: tokens[1] "4" and tokens[3] "x" give ordinal 4 and the identifier set,
                // while both default ordinals stay -1 and name stays "".
                ordinal = Integer.parseInt(vmoprcmdTokens[1]);
                identifier = vmoprcmdTokens[2];
                defaultDensityTypeOrdinal = Integer.parseInt(vmoprcmdTokens[3]);
                defaultMediaTypeOrdinal = Integer.parseInt(vmoprcmdTokens[4]);
                name = vmoprcmdTokens[5];
            } catch (NumberFormatException e) {
                if (Debug.doDebug(3)) {
                    e.printStackTrace(Debug.out);
                }
                errorPrint(
                        "CONSTRUCTOR ERROR - unable to parse integer value.");
            } catch (ArrayIndexOutOfBoundsException e) {
                if (Debug.doDebug(3)) {
                    e.printStackTrace(Debug.out);
                }
                errorPrint(
                        "CONSTRUCTOR ERROR - vmoprcmd_output"
                                + "  does not have expected number of tokens.  "
                                + "#tokens="
                                + vmoprcmdTokens.length
                                + " #expected="
                                + NUM_VMOPRCMD_TOKENS
                                + " vmoprcmd_output="
                                + vmoprcmd_output);
            }
        } // end else
    } // DriveType(String)

    //-----------------------
    private void init() {
        ordinal = -1;
        identifier = "";
        defaultDensityTypeOrdinal = -1;
        defaultMediaTypeOrdinal = -1;
        name = "";
        defaultDensityType = null;
        defaultMediaType = null;
    }

    //---------------------
    /*
     * Convenience method. Compare against the odisk identifier.
     */
    public boolean isOptical() {
        // Exact, case-sensitive match, so "ODISK" is not treated as optical.
        return (identifier.equals("odisk"));
    }

    //----------------------------------------
    public static boolean isOptical(String driveIdentifier) {
        // Unlike the instance method, this accepts null and answers false instead of throwing.
        if (driveIdentifier == null) {
            return false;
        }
        if (driveIdentifier.equals("odisk")) {
            return true;
        } else {
            return false;
        }
    }

    //----------------------------------
    // merely for convenience of encapsulating the configcache
    private MediaType[] getValidMediaTypes() {
        // Swallowing EmptyCacheException means the caller sees null both for an empty cache and
        // for a missing list, and handles the two the same way.
        MediaType[] validMediaTypes = null;
        try {
            validMediaTypes = OVMedia.getValidMediaTypes(hostname, false);
        } catch (EmptyCacheException e) {
            // do nothing.
        }
        return validMediaTypes;
    }

    //---------------------
    /**
     * Returns the default density type, resolved from the density ordinal
     * or else from the first valid media type for this drive type.
     */
    public DensityType getDefaultDensityType() {
        // A cached result short-circuits every lookup below.
        if (defaultDensityType != null) {
            return defaultDensityType;
        }

        // Ordinal 0 counts as a real value here (> -1), while getDefaultMediaType requires > 0.
        // The lookup result is returned as is; if it is null, the next call looks it up again.
        if (defaultDensityTypeOrdinal > -1) {
            debugPrint(
                    "getDefaultDensityType(): defaultDensityTypeOrdinal = "
                            + defaultDensityTypeOrdinal);
            defaultDensityType =
                    DensityType.getDensityType(
                            defaultDensityTypeOrdinal,
                            hostname);
            return defaultDensityType;
        }
        // if (defaultDensityTypeOrdinal > -1)

        // logic to determine a media type
        try {
            // Fallback path: take the first cached media type that accepts this drive type, then
            // the first density whose equivalentMediaType equals that media type's ordinal.
            // Example: media [A ordinal 3 rejecting, B ordinal 5 accepting] selects B; densities
            // with equivalentMediaType [2, 5, 5] select the one at index 1.
            MediaType[] validMediaTypes = getValidMediaTypes();
            if (validMediaTypes == null) {
                debugPrint(
                        "getDefaultDensityType(): ERROR - unable to "
                                + "get media types.");
                defaultDensityType = null;
                return null;
            }
            // Get MediaType default.
            MediaType mediaType = null;
            for (int i = 0; i < validMediaTypes.length; i++) {
                if ((validMediaTypes[i] != null)
                        && validMediaTypes[i].isValidDriveType(this)) {
                    mediaType = validMediaTypes[i];
                    break;
                }
            } // end for loop over MediaTypes
            if (mediaType == null) {
                debugPrint(
                        "getDefaultDensityType(): ERROR - unable to "
                                + "get media type.");
                defaultDensityType = null;
                return null;
            }

            //-------
            // logic to associate with a DensityType
            DensityType[] densities = OVMedia.getValidDensityTypes(hostname);
            if (densities == null) {
                debugPrint(
                        "getDefaultDensityType(): ERROR - unable to "
                                + "get densities.");
                defaultDensityType = null;
                return null;
            }
            int densityLength = densities.length;
            for (int i = 0; i < densityLength; i++) {
                if ((densities[i] != null)
                        && (mediaType.ordinal
                        == densities[i].equivalentMediaType)) {
                    defaultDensityType = densities[i];
                    if (Debug.doDebug(5)) {
                        debugPrint(
                                "getDefaultDensityType():"
                                        + " defaultDensityType = "
                                        + defaultDensityType);
                    }
                    return defaultDensityType;
                }
            } // end for loop over DensityTypes
            debugPrint(
                    "getDefaultDensityType(): ERROR - unable to "
                            + "get density.");
            defaultDensityType = null;
            return null;
        } // try
        catch (EmptyCacheException e) {
            debugPrint(
                    "getDefaultDensityType(): ERROR - EmptyCacheException");
            return null;
        }
    } // end getDefaultDensityType() {

    //-----------------------------------
    public MediaType getDefaultMediaType() {
        if (defaultMediaType != null) {
            return defaultMediaType;
        }

        // The ordinal must be positive; both 0 and -1 fall through to the identifier mapping.
        if (defaultMediaTypeOrdinal > 0) {
            debugPrint(
                    "getDefaultMediaType():"
                            + " defaultMediaTypeOrdinal = "
                            + defaultMediaTypeOrdinal);
            defaultMediaType =
                    MediaType.getMediaType(hostname, defaultMediaTypeOrdinal);
        }
        // no media type ordinal: map the drive identifier to a media type
        else {
            // Most identifiers map to the media type of the same name; odisk maps to odiskwm,
            // qscsi to qcart and vhs to t120. An identifier not listed leaves defaultMediaType
            // null, so null is returned and the mapping runs again on the next call.
            if (identifier.equals("dlt")) {
                defaultMediaType = MediaType.getMediaType(hostname, "dlt");
            } else if (identifier.equals("8mm")) {
                defaultMediaType = MediaType.getMediaType(hostname, "8mm");
            } else if (identifier.equals("4mm")) {
                defaultMediaType = MediaType.getMediaType(hostname, "4mm");
            } else if (identifier.equals("hcart")) {
                defaultMediaType = MediaType.getMediaType(hostname, "hcart");
            } else if (identifier.equals("dtf")) {
                defaultMediaType = MediaType.getMediaType(hostname, "dtf");
            } else if (identifier.equals("odisk")) {
                defaultMediaType = MediaType.getMediaType(hostname, "odiskwm");
            } else if (identifier.equals("qscsi")) {
                defaultMediaType = MediaType.getMediaType(hostname, "qcart");
            } else if (identifier.equals("dlt2")) {
                defaultMediaType = MediaType.getMediaType(hostname, "dlt2");
            } else if (identifier.equals("hcart2")) {
                defaultMediaType = MediaType.getMediaType(hostname, "hcart2");
            } else if (identifier.equals("hcart3")) {
                defaultMediaType = MediaType.getMediaType(hostname, "hcart3");
            } else if (identifier.equals("dlt3")) {
                defaultMediaType = MediaType.getMediaType(hostname, "dlt3");
            } else if (identifier.equals("hreel")) {
                defaultMediaType = MediaType.getMediaType(hostname, "hreel");
            } else if (identifier.equals("vhs")) {
                defaultMediaType = MediaType.getMediaType(hostname, "t120");
            } else if (identifier.equals("8mm2")) {
                defaultMediaType = MediaType.getMediaType(hostname, "8mm2");
            }
            else if (identifier.equals("d2")) {
                defaultMediaType = MediaType.getMediaType(hostname, "d2");
            }
            debugPrint(
                    "getDefaultMediaType():"
                            + " defaultMediaType = "
                            + defaultMediaType);
        } // end else

        if (Debug.doDebug(5)) {
            debugPrint(
                    "getDefaultMediaType():"
                            + " defaultMediaType = "
                            + defaultMediaType);
        }
        return defaultMediaType;
    } // end getDefaultMediaType() {

    //----------------------------------------
    public static DriveType getDriveType(int driveTypeOrdinal) {
        // Both getDriveType overloads only delegate to the OVMedia cache.
        return OVMedia.getDriveType(driveTypeOrdinal);
    }

    //----------------------------------------
    public static DriveType getDriveType(String driveTypeIdentifier) {
        return OVMedia.getDriveType(driveTypeIdentifier);
    }

    //----------------------------------------
    public RobotType[] getValidRobotTypes()
    {
        RobotType[] rgt = null;
        // Get previously cached OR return null.
        try {
            // Returns null rather than an empty array in three cases: the cache is empty, the
            // cache yields null, or no robot type accepts this drive type. Otherwise it keeps the
            // cache's order.
            rgt = OVMedia.getValidRobotTypes(hostname);
            if (rgt == null) {
                return null;
            }
        } catch (EmptyCacheException e) {
            errorPrint("getValidRobotTypes() - WARNING - "
                    + "cache is empty.  this method returning null.");
            return null;
        }
        // The full list length is an upper bound on how many can pass the filter.
        Vector tmpVector = new Vector(rgt.length);
        for (int i = 0; i < rgt.length; i++) {
            // to account for Boundaries and double checks.
            if ((rgt[i] != null) && rgt[i].isValidDriveType(this)) {
                tmpVector.addElement(rgt[i]);
            }
        }
        //------------------
        if (tmpVector.size() < 1) {
            errorPrint("POSSIBLE ERROR: getValidRobotTypes() "
                    + "found none.   Returning null array.");
            return null;
        }
        //------------------
        RobotType[] returnArray = new RobotType[tmpVector.size()];
        tmpVector.copyInto(returnArray);
        return returnArray;
    } // end getValidRobotTypes() {

    //-----------------------------------
    /**
     * Returns a copy of the given drive type, or null if it is null.
     * @param driveType
     * @return the copy
     */
    public static DriveType clone(DriveType driveType) {
        // Copies the parsed fields and hostname only. The resolved default types stay null in the
        // copy and are looked up again on first use.
        if (driveType == null) {
            errorPrint("clone(DriveType) - USAGE ERROR - null DriveType");
            return null;
        }
        // The no-argument constructor runs init before the fields are overwritten.
        DriveType cloneDriveType = new DriveType();
        cloneDriveType.ordinal = driveType.ordinal;
        cloneDriveType.identifier = driveType.identifier;
        cloneDriveType.defaultDensityTypeOrdinal =
                driveType.defaultDensityTypeOrdinal;
        cloneDriveType.defaultMediaTypeOrdinal =
                driveType.defaultMediaTypeOrdinal;
        cloneDriveType.name = driveType.name;
        cloneDriveType.hostname = driveType.hostname;
        return cloneDriveType;
    }

    //-----------------------------------
    /**
     * This is the display name associated with the ordinal
     * int value.
     * @return the display name
     */

    public String getDisplayName() {
        return name;
    }

    //-----------------------------------
    public String getIdentifier() {
        return identifier;
    }

    //-----------------------------------
    public int getOrdinal() {
        return ordinal;
    }

    //---------------------------------
    /**
     * Convenience method.  Returns true if Identifier
     * equals "odisk" and the action needs a VH device.
     * @param action
     */
    public boolean hasVHDriveName(int action) {
        // True only when the identifier is "odisk" and needsVHDevice accepts the action.
        if ((identifier.equals("odisk")) && (needsVHDevice(action))) {
            return true;
        }
        return false;
    }

    //-----------------------------------
    public boolean hasAltDriveName(int action) {
        // hasAltDriveName and hasDriveName are exact complements. Action 11 or an optical drive
        // makes hasDriveName true and this false; any other case is the reverse. Example:
        // identifier "dlt" with action 3 gives alt true and drive name false.
        if ((action != 11) && (!isOptical())) {
            return true;
        }
        return false;
    }

    //-----------------------------------
    public boolean hasDriveName(int action) {
        if ((action != 11) && (!isOptical())) {
            return false;
        }
        return true;
    }

    //-----------------------------------
    public String getDriveNameDisplayName(int action) {
        // The action 11 check comes before the odisk check, so action 11 always gets the
        // device-name label. getDriveNameLabel follows the same order but uses the LBc_ constant
        // for odisk.
        if (action == 11) {
            return LB_Device_name_ex;
        } else if (identifier.equals("odisk")) {
            return LB_Character_device;
        } else {
            return "Rewind device";
        }
    }

    //-----------------------------------
    public String getDriveNameLabel(int action) {
        if (action == 11) {
            return LB_Device_name_ex;
        } else if (identifier.equals("odisk")) {
            return LBc_Character_device;
        } else {
            return "Rewind device";
        }
    }

    //-----------------------------------
    public String getAltDriveNameDisplayName(int action) {
        // The action argument plays no part here; only whether the identifier is "odisk" selects
        // the label.
        if (identifier.equals("odisk")) {
            return "Block device";
        } else {
            return LB_No_rewind_device;
        }
    }

    //-----------------------------------
    public String getAltDriveNameLabel(int action) {
        if (identifier.equals("odisk")) {
            return "Block device:";
        } else {
            return LBc_No_rewind_device;
        }
    }

    //---------------------------------
    /**
     * Return true if the action needs a VH device.
     * @param action
     */
    public boolean needsVHDevice(int action) {
        // Actions 1, 2, 6 and 8 return true; every other value returns false.
        switch (action) {
            case 1:
            case 2:
            case 6:
            case 8:
                return true;
            default:
                return false;
        }
    }

    //-----------------------------------
    public String toString() {
        // Produces "<name>  <identifier> ordinal=<n> host=<hostname>"; a null hostname is appended
        // as the text "null".
        StringBuffer tmpBuf = new StringBuffer(100);
        tmpBuf.append(getDisplayName());
        tmpBuf.append("  ");
        tmpBuf.append(identifier);
        tmpBuf.append(" ordinal=");
        tmpBuf.append(Integer.toString(ordinal));
        tmpBuf.append(" host=");
        tmpBuf.append(hostname);
        return tmpBuf.toString();
    }

    //---------------------------------
    private static void errorPrint(String msg) {
        // errorPrint and debugPrint share level 5 and the same prefix. They are static so the
        // static clone method can call them.
        Debug.println(
                5,
                "vrts.nbu.admin.DriveType-> " + msg,
                true);
    }

    //---------------------------------
    private static void debugPrint(String msg) {
        Debug.println(
                5,
                "vrts.nbu.admin.DriveType-> " + msg,
                true);
    }
}

package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;

/** used to represent the density types (fixed set of strings) available for devices.
 */

public class DensityType implements Cloneable, VMConstants
{

    protected String hostname;

    /** Fill in a detailed description of this DensityType.  This description
     *  may be accessed via the method `getDisplayName()'.
     *
     * @see #getFullDisplayName(int)
     */
    protected String name;


    /** Short-Version name of this DensityType.
     */
    protected String identifier;


    /** bitmask version of the valid robot types
     */
    protected int validRobots;


    /** Equivalent media type
     */
    protected int equivalentMediaType = -1;


    /** Unique Ordinal Identifier used internally in Storage Server Database.
     */
    protected int ordinal = -1;


    /** currently unused.
     */
    protected String reserved1;


    /** currently unused.
     */
    protected String reserved2;


    /**
     * Must match the number of entries set in the static block; getDensityType(int) loops to this
     * count.
     */
    private final static int NUM_DENSITY_TYPES = 22;
    /**
     * A vmoprcmd DENSITY line is split into exactly this many tokens: the keyword, ordinal,
     * identifier, validRobots, equivalentMediaType, two reserved fields and the full name.
     */
    private final static int NUM_VMOPRCMD_TOKENS = 8;


    /** hardcoded default density types.  Initialized in STATIC CONSTRUCTOR.
     */
    private static DensityType [] densityTypes = null;


    protected static final String INITIAL_VMOPRCMD_TOKEN = "DENSITY";


    /** Initialize static array with all affiliated `hardcoded' static values.
     *  This should be done only ONCE upon each initialization of this class.
     */
    static {

        try {

            // Every slot is filled with a blank instance first, so no slot is null even if a later
            // assignment fails.
            densityTypes = new DensityType [NUM_DENSITY_TYPES];
            for (int i = 0; i < NUM_DENSITY_TYPES; i++) {
                densityTypes [i] = new DensityType ();
            }

            // The array index equals the ordinal. getFullDisplayName and getDisplayName index by
            // ordinal directly and depend on this. Identifier "8mm" appears at 7, 11 and 16, so
            // getOrdinal("8mm") always returns 7.
            densityTypes [0] = new DensityType (0, "qscsi", "qscsi - 1/4 Inch Cartridge");
            densityTypes [1] = new DensityType (1, "hc8mm", "8mm - 8mm Cartridge (hc8mm)");
            densityTypes [2] = new DensityType (2, "800", "800 - 1/2 Inch Open Reel");
            densityTypes [3] = new DensityType (3, "1600", "1600 - 1/2 Inch Open Reel");
            densityTypes [4] = new DensityType (4, "3200", "3200 - 1/2 Inch Open Reel");
            densityTypes [5] = new DensityType (5, "6250", "6250 - 1/2 Inch Open Reel");
            densityTypes [6] = new DensityType (6, "hcart", "hcart - 1/2 Inch Cartridge");
            densityTypes [7] = new DensityType (7, "8mm", "8mm - 8mm Cartridge");
            densityTypes [8] = new DensityType (8, "t120", "t120 - VHS Cartridge");
            densityTypes [9] = new DensityType (9, "odiskwm", "odiskwm - Optical Disk Write-Many");
            densityTypes [10] = new DensityType (10, "odiskwo", "odiskwo - Optical Disk Write-Once");
            densityTypes [11] = new DensityType (11, "8mm", "8mm - 8mm Cartridge");
            densityTypes [12] = new DensityType (12, "4mm", "4mm - 4mm Cartridge");
            densityTypes [13] = new DensityType (13, "dlt", "dlt - DLT Cartridge");
            densityTypes [14] = new DensityType (14, "hcart2", "hcart2 - 1/2 Inch Cartridge 2");
            densityTypes [15] = new DensityType (15, "dlt2", "dlt2 - DLT Cartridge 2");
            densityTypes [16] = new DensityType (16, "8mm", "8mm - 8mm Cartridge");
            densityTypes [17] = new DensityType (17, "8mm2", "8mm2 - 8mm Cartridge alternate");
            densityTypes [18] = new DensityType (18, "d2", "d2 - D2 Cartridge");
            densityTypes [19] = new DensityType (19, "dtf", "dtf - DTF Cartridge");
            densityTypes [20] = new DensityType (20, "hcart3", "hcart3 - 1/2 Inch Cartridge 3");
            densityTypes [21] = new DensityType (21, "dlt3", "dlt3 - DLT Cartridge 3");

        }  /* end static initialization */
        catch (Exception e) {
            if (Debug.doDebug (3)) {
                e.printStackTrace (Debug.out);
            }
            errorPrint ("STATIC BLOCK: ERROR - while creating default density type objects.");
        }

    }


    protected DensityType () {
        init ();
    }


    /** create a DensityType with predefined ordinal, identifier and name.
     */
    protected DensityType (int ordinal, String identifier, String name) {
        init ();
        this.ordinal = ordinal;
        this.identifier = identifier;
        this.name = name;
    }


    /**
     * Parses one vmoprcmd line. On any error the fields keep the defaults from init(), or whatever
     * was parsed before the failure, and no exception escapes.
     */
    protected DensityType (String vmoprcmd_output) {

        init ();

        if (vmoprcmd_output == null) {
            debugPrint ("CONSTRUCTOR ERROR - null vmoprcmd_output string");
            return;
        }

        String [] token_array;
        token_array = OVMedia.tokenize (vmoprcmd_output, NUM_VMOPRCMD_TOKENS);

        if (token_array == null) {
            errorPrint ("CONSTRUCTOR ERROR - vmoprcmd_output does not tokenize." +
                        "  WARNING - fields not initialized.");
            return;
        }

        try {

            /* first sanity check, be sure that first token is what we expect it to be */
            if (!token_array[0].equals (INITIAL_VMOPRCMD_TOKEN)) {
                errorPrint ("CONSTRUCTOR ERROR - output string does not begin with " +
                            "expected initial token `" + INITIAL_VMOPRCMD_TOKEN + "'");
                return;
            }



            /* ordinal field */
            ordinal = Integer.parseInt (token_array[1]);

            /* short-version identifier */
            identifier = token_array[2];

            /* validRobots field */
            validRobots = Integer.parseInt (token_array[3]);

            /* equivalentMediaType */
            equivalentMediaType = Integer.parseInt (token_array[4]);

            /* reserved 1 & 2 */
            reserved1 = token_array[5];
            // Fields are assigned in token order, so a bad number in token 4 leaves ordinal,
            // identifier and validRobots already set.
            reserved2 = token_array[6];

            /* full description name */
            name = token_array[7];
        }
        catch (NumberFormatException e) {
            if (Debug.doDebug (3)) {
                e.printStackTrace (Debug.out);
            }
            errorPrint ("CONSTRUCTOR ERROR - unable to parse integer value.");
        }
        catch (ArrayIndexOutOfBoundsException e) {
            if (Debug.doDebug (3)) {
                e.printStackTrace (Debug.out);
            }
            errorPrint ("CONSTRUCTOR ERROR - vmoprcmd_output  does not have " +
                        "expected number of tokens.  #tokens=" + token_array.length +
                        " #expected=" + NUM_VMOPRCMD_TOKENS + " vmoprcmd_output="
                        + vmoprcmd_output);
        }
    }


    /**
     * Defaults: ordinal -1 and equivalentMediaType -1 mean "unknown"; strings are empty, not null.
     */
    private void init () {
        ordinal = -1;
        identifier = "";
        validRobots = 0;
        equivalentMediaType = -1;
        reserved1 = "";
        reserved2 = "";
        name = "";
    }


    /**  return the java instance represented by the given `ordinal' value.
     *    If a DensityType with the given ordinal is not found, return NULL.
     *
     * @see #densityTypes
     */
    public static DensityType getDensityType (int ordinal) {
        DensityType [] avail_media_types = null;
        try {
            // Types from the cache take priority. If the cache is empty or the ordinal is not
            // found, the hardcoded table is used instead.
            avail_media_types = OVMedia.getValidDensityTypes ();  /* Throws EmptyCacheException */
            if (avail_media_types != null) {
                for (int i = 0; i < avail_media_types.length; i++) {
                    if (avail_media_types[i].ordinal == ordinal) {
                        // A copy is returned so callers cannot change the shared cached instances.
                        return DensityType.clone (avail_media_types[i]);
                    }
                }

            }
        }
        catch (EmptyCacheException e) { }

        /* fall back to the hardcoded defaults; the fields in the returned
           object may be incomplete. */
        for (int i = 0; i < NUM_DENSITY_TYPES; i++) {
            if (densityTypes[i].ordinal == ordinal) {
                errorPrint ("getDensityType(ordinal=" + ordinal + ") " +
                            " WARNING - density type not found in local cache. " +
                            " This method will return a DensityType object with " +
                            "incomplete field values.");
                // Hardcoded entries have no validRobots, equivalentMediaType or host, hence the
                // warning.
                return DensityType.clone (densityTypes[i]);
            }
        }
        return null;
    }


    public static DensityType getDensityType (int ordinal, String host) {

        // Unlike the one-argument version, this method has no hardcoded fallback and does not
        // catch the exception that getValidDensityTypes can throw.
        DensityType [] avail_media_types = OVMedia.getValidDensityTypes (host);

        if (avail_media_types != null) {

            for (int i = 0; i < avail_media_types.length; i++) {
                if (avail_media_types[i].ordinal == ordinal) {
                    return DensityType.clone (avail_media_types[i]);
                }
            }
        }
        else {
            return null;
        }

        return null;
    }


    /** return the full displayable name for the DensityType represented by
     *  the given ordinal value.
     * @see densityTypes
     * @see name
     */
    public static String getFullDisplayName (int ordinal) {
        try {
            // Reads only the hardcoded table, not the cache. An ordinal outside 0..21 returns ""
            // instead of throwing.
            if (densityTypes [ordinal] == null) {
                debugPrint ("getFullDisplayName(): ERROR - no DensityType at that ordinal index: " + ordinal);
                return "";
            }
            return densityTypes [ordinal].getDisplayName ();
        }
        catch (java.lang.ArrayIndexOutOfBoundsException e) {
            debugPrint ("getFullDisplayName(): ERROR - Invalid ordinal: " + ordinal);
            return "";
        }
    }


    /** return the short-version identifier, used in other commands, for
     *  the DensityType represented by the given ordinal value.
     * @see identifier
     */
    public static String getDisplayName (int ordinal) {
        try {
            if (densityTypes [ordinal] == null) {
                debugPrint ("getDisplayName(): ERROR - no DensityType at that ordinal index: " + ordinal);
                return "";
            }
            return densityTypes [ordinal].getIdentifier ();
        }
        catch (java.lang.ArrayIndexOutOfBoundsException e) {
            debugPrint ("getDisplayName(): ERROR - Invalid ordinal: " + ordinal);
            return "";
        }
    }


    /** given a reference to a specific RobotType instance,
     * determine if that instance is a valid type for THIS specific
     * DensityType.  Returns true if rt is a valid robot type for
     * this DensityType and false if it is not.  Returns false if `rt'
     * is NULL.
     */
    public boolean isValidRobotType (RobotType rt) {

        if (rt == null) {
            return false;
        }

        // validRobots is a bitmask indexed by robot ordinal; for example 0x12 (binary 10010)
        // allows robot ordinals 1 and 4.
        if (((this.validRobots >> rt.ordinal) & 1) != 1) {
            return false;
        }
        return true;
    }


    /** return an array containing all the valid RobotType objects which
     * are defined as being valid for this particular density type.
     */
    public RobotType [] getValidRobotTypes () {

        RobotType [] valid_robots = null;
        try {
            // hostname is never set by any constructor here, only copied by clone, so it is null
            // unless a caller assigns it.
            valid_robots = OVMedia.getValidRobotTypes (hostname);
            if (valid_robots == null) {
                return null;
            }
        }
        catch (EmptyCacheException e) {
            errorPrint ("getValidRobotTypes() - WARNING - cache is " +
                        "empty.  this method returning null.");
            return null;
        }

        Vector result = new Vector (valid_robots.length);
        for (int i = 0; i < valid_robots.length; i++) {

            /* we only add to this array if valid_robots[i] is a valid
               type for THIS DensityType */
            if (isValidRobotType (valid_robots[i]) == true) {
                result.addElement (valid_robots[i]);
            }
        }

        // An empty result is returned as null rather than as a zero-length array.
        if (result.size () < 1) {
            errorPrint ("POSSIBLE ERROR: getValidRobotTypes() found none.   Returning null array.");
            return null;
        }

        RobotType [] return_val = new RobotType [result.size ()];
        result.copyInto (return_val);

        return return_val;
    }


    /**  shallow data clone of a DensityType instance.
     * @param dt the density type instance to use.
     * @return a newly allocated DensityType instance with field values copied from
     *         the values in `dt'
     */
    public static DensityType clone (DensityType dt) {
        if (dt == null) {
            errorPrint ("clone(DensityType) - USAGE ERROR - null DensityType");
            return null;
        }
        else {
            // The shallow copy shares the String fields, which is harmless because Strings are
            // immutable; hostname is copied too.
            DensityType retval = new DensityType ();
            retval.ordinal = dt.ordinal;
            retval.identifier = dt.identifier;
            retval.validRobots = dt.validRobots;
            retval.equivalentMediaType = dt.equivalentMediaType;
            retval.reserved1 = dt.reserved1;
            retval.reserved2 = dt.reserved2;
            retval.name = dt.name;
            retval.hostname = dt.hostname;
            return retval;
        }
    }


    public String getDisplayName () {
        return name;
    }
    public String getIdentifier () {
        return identifier;
    }

    public MediaType getEquivalentMediaType () {
        // -1 means there is no equivalent media type.
        if (equivalentMediaType == -1) {
            return null;
        }
        return MediaType.getMediaType (equivalentMediaType);
    }

    public int getOrdinal () {
        return ordinal;
    }
    /**
     * Matches either the short identifier or the full name, after trimming, against the hardcoded
     * table only. Returns -1 when nothing matches, and throws NullPointerException when given
     * null.
     */
    public static int getOrdinal (String DensityTypeString) {
        String trimmed = DensityTypeString.trim ();

        for (int i = 0; i < densityTypes.length; i++) {
            if (densityTypes[i] != null) {
                if (densityTypes[i].identifier.equals (trimmed) ||
                    densityTypes[i].name.equals (trimmed)) {
                    return densityTypes[i].ordinal;
                }
            }
        }
        debugPrint ("getOrdinal(DensityType=" + DensityTypeString + ") - unknown media type");
        return -1;
    }


    public String toString () {
        StringBuffer retval = new StringBuffer (100);
        retval.append (getDisplayName ());
        retval.append (" ");
        retval.append (identifier);
        retval.append (" ordinal=");
        retval.append (ordinal);
        retval.append (" validRobots=");
        retval.append (validRobots);

        retval.append (" equivalentMediaType=");
        retval.append (equivalentMediaType);

        retval.append (" host=");
        retval.append (hostname);

        return retval.toString ();
    }


    private static void errorPrint (String s) {
        // Error and debug messages go to the same debug level, level 5.
        Debug.println (5, "vrts.nbu.admin.DensityType-> " + s, true);
    }


    private static void debugPrint (String s) {
        Debug.println (5, "vrts.nbu.admin.DensityType-> " + s, true);
    }


}  /* end vrts.nbu.admin.DensityType class */

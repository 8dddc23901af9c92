package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;

/**
 * @class RobotType
 *
 * The purpose of this class is to represent a robot type as known by the
 * NetBackup system.  Specifically, this class encapsulates the information
 * gathered by the `vmoprcmd -list_robotic' NetBackup commandline utility.
 */
public class  RobotType  implements  VMConstants  {
    // Name of the NetBackup host from which the attribute fields
    // of this RobotType were extracted.
    protected String      hostname;
    protected String      name;
    protected String      fullName;
    protected String      identifier;
    protected int         validDriveTypes;
    protected int         validMediaTypes;
    protected int         defaultMediaType;
    protected int         defaultDensityType;
    protected int         minslot;
    protected int         maxslot;
    protected int         maxvols;
    protected int         maxdrive;
    protected int         flags;
    protected int         validVendorMedia;
    protected String      reserved;
    /**
     * -1 means no ordinal has been set; the getters and lookups treat it as "not a known robot
     * type".
     */
    protected int         ordinal = -1;

    // Number of tokens in one line of 'vmoprcmd -list_robotic' output.
    private static final int NUM_VMOPRCMD_TOKENS = 16;

    protected String reserved2;
    /**
     * INITIAL_VMOPRCMD_TOKEN serves as a sorta sanity check to help assure
     * that a string to be parsed is indeed a string returned by vmoprcmd.
     * This is because 'ROBOTIC' will be the first token of such a string.
     */
    final public static String INITIAL_VMOPRCMD_TOKEN = "ROBOTIC";

    /**
     * Built-in robot types, indexed by ordinal: each entry's ordinal must equal its array index,
     * because getDisplayName(int) and getFullDisplayName(int) look entries up by index.
     */
    private static RobotType [] robotTypes = null;

    static {
        try {
            // The exception is only printed, so a failure here does not stop the class from
            // loading.
            robotTypes = new RobotType[19];
            //
            //  arg1 = ordinal
            //  arg2 = name   (for display on GUI pulldownmenus, etc.)
            //  arg3 = full_name (for display on GUI pulldownmenus, etc.)
            //  arg4 = identifier (as used by various NB sub systems.)
            //
            robotTypes[0] = new RobotType ( 0, "NONE", "NONE - Not Robotic", "none");
            robotTypes[1] = new RobotType ( 1, "ACS",  "ACS - Automated Cartridge System", "acs");
            robotTypes[2] = new RobotType ( 2, "TS8",  "TS8 - Tape Stacker 8MM",   "ts8");
            robotTypes[3] = new RobotType ( 3, "TC8",  "TC8 - Tape Carousel 8MM",  "tc8");
            robotTypes[4] = new RobotType  (4, "VTL",  "VTL - VHS Tape Library",   "vtl");
            robotTypes[5] = new RobotType  (5, "ODL",  "ODL - Optical Disk Library",   "odl");
            robotTypes[6] = new RobotType  (6, "TL8",  "TL8 - Tape Library 8MM",   "tl8");
            robotTypes[7] = new RobotType  (7, "TL4",  "TL4 - Tape Library 4MM",   "tl4");
            robotTypes[8] = new RobotType  (8, "TLD",  "TLD - Tape Library DLT", "tld");
            robotTypes[9] = new RobotType  (9, "TC4",  "TC4 - Tape Carousel 4MM",   "tc4");
            robotTypes[10]= new RobotType (10, "TSD",  "TSD - Tape Stacker DLT",   "tsd");
            robotTypes[11]= new RobotType (11, "TSH",  "TSH - Tape Stacker Half-inch",   "tsh");
            robotTypes[12]= new RobotType (12, "TLH",  "TLH - Tape Library Half-inch",   "tlh");
            robotTypes[13]= new RobotType (13, "TLM",  "TLM - Tape Library Multimedia",   "tlm");
            robotTypes[14]= new RobotType (14, "TL2",  "TL2 - Tape Library D2",   "tl2");
            robotTypes[15]= new RobotType (15, "SL1",  "SL1 - Site Library 1",  "sl1");
            robotTypes[16]= new RobotType (16, "SL2",  "SL2 - Site Library 2",  "sl2");
            robotTypes[17]= new RobotType (17, "LMF",  "LMF - Library Management Facility", "lmf");
            robotTypes[18]= new RobotType (18, "RSM",  "RSM - Removable Storage Manager", "rsm");

        } catch ( Exception e ) {
            if (Debug.doDebug( 3 ))
                e.printStackTrace() ;
        }
    }

    /**
     * Leaves ordinal at -1; clone() sets it afterwards.
     */
    protected RobotType  ( String  name, String fullName, String identifier ) {
        init();
        this.name  = name;
        this.fullName  = fullName;
        this.identifier = identifier;
    }

    /**
     * Used only to fill the built-in table.
     */
    private RobotType  ( int ordinal, String name, String fullName, String identifier ) {
        init();
        this.ordinal = ordinal;
        this.name  = name;
        this.fullName  = fullName;
        this.identifier = identifier;
    }

    /**
     * Builds a RobotType from one line of 'vmoprcmd -list_robotic' output.
     * Fields keep their init() defaults if the line cannot be parsed.
     */
    protected RobotType ( String vmoprcmd_output ) {
        init();
        if ( vmoprcmd_output == null ) {
            debugPrint ("CONSTRUCTOR ERROR - null vmoprcmd_output string");
        } else {
            // On null, every field keeps the default set by init().
            String [] tokens  = OVMedia.tokenize( vmoprcmd_output, NUM_VMOPRCMD_TOKENS );
            if ( tokens == null )   {
                errorPrint ("CONSTRUCTOR ERROR - vmoprcmd_output does not tokenize.  "
                + "WARNING - fields not initialized.");
            } else {
                try {
                    // A line without the leading ROBOTIC token is rejected and all fields keep
                    // their defaults.
                    if ( ! tokens[0].equals ( INITIAL_VMOPRCMD_TOKEN ) ) {
                        errorPrint ("CONSTRUCTOR ERROR - output string does not "
                        + "begin with expected initial token `" + INITIAL_VMOPRCMD_TOKEN + "'");
                    } else {
                        // Fields are assigned in token order, so when a later token fails to
                        // parse, the fields before it keep their parsed values and the rest keep
                        // their defaults. Token order: ordinal, identifier, name, media mask,
                        // drive mask, default density, default media, min slot, max slot, max
                        // volumes, max drives, flags, vendor media mask, reserved, full name.
                        this.ordinal = Integer.parseInt  ( tokens[1] ) ;
                        this.identifier = tokens[2];
                        this.name = tokens[3];
                        this.validMediaTypes = Integer.parseInt ( tokens[4] );
                        this.validDriveTypes = Integer.parseInt ( tokens[5] );
                        this.defaultDensityType = Integer.parseInt ( tokens[6] );
                        this.defaultMediaType = Integer.parseInt ( tokens[7] );
                        this.minslot = Integer.parseInt ( tokens[8] );
                        this.maxslot = Integer.parseInt ( tokens[9] );
                        this.maxvols = Integer.parseInt ( tokens[10] );
                        this.maxdrive = Integer.parseInt ( tokens[11] );
                        this.flags = Integer.parseInt ( tokens[12] );
                        this.validVendorMedia = Integer.parseInt ( tokens[13] );
                        this.reserved = OVMedia.dashToEmptyString ( tokens[14] );
                        this.fullName = tokens[15];
                    }
                } catch ( NumberFormatException e ) {
                    if (Debug.doDebug( 3 ))
                        e.printStackTrace( Debug.out ) ;
                    errorPrint ("CONSTRUCTOR ERROR - unable to parse integer value.");
                } catch ( ArrayIndexOutOfBoundsException e ) {
                    if (Debug.doDebug( 3 ))
                        e.printStackTrace( Debug.out ) ;
                    errorPrint ("CONSTRUCTOR ERROR - vmoprcmd_output "
                    + " does not have expected number of tokens.  #tokens=" + tokens.length
                    + " #expected=" + NUM_VMOPRCMD_TOKENS
                    + " vmoprcmd_output=" + vmoprcmd_output );
                }
            }
        }
    }

    /**
     * Resets the fields parsed from 'vmoprcmd -list_robotic' output to
     * their defaults.
     */
    private void init() {
        // Leaves hostname and reserved2 untouched.
        this.ordinal = -1;
        this.identifier = "";
        this.name = "";
        this.validMediaTypes = 0;
        this.validDriveTypes = 0;
        this.defaultDensityType = 0;
        this.defaultMediaType = 0;
        this.minslot = 0;
        this.maxslot = 0;
        this.maxvols = 0;
        this.maxdrive = 0;
        this.flags = 0;
        this.validVendorMedia = 0;
        this.reserved = "";
        this.fullName = "";
    }

    /**
     * GET methods
     */
    public int getMaxSlot() { return this.maxslot; }
    public int getMinSlot() { return this.minslot; }
    public int getMaxVols() { return this.maxvols; }
    public int getMaxDrive() { return this.maxdrive; }
    /**
     * This instanciated method forwards the call to the static getNumberMediaMappings,
     * passing in the identifier of this robot type.
     *
     * @return the number of media mappings this robot type uses or 0 if type unknown.
     *
     * @see #getNumberMediaMappings(String)
     */
    public int getNumberMediaMappings () {
        return getNumberMediaMappings( this.identifier );
    }

    /**
     *
     * @returns empty string, if ordinal cannot be matched to robot type, or if an error occurs.
     */
    public static String  getDisplayName ( int ordinal ) {
        try {
          // Reads the built-in table, not the cache. A negative ordinal or one of 19 or more is
          // caught as ArrayIndexOutOfBoundsException and gives "".
          if  (  robotTypes[ordinal] == null )   {
              debugPrint ("getDisplayName(): ERROR - no RobotType at that ordinal index: " + ordinal );
              return "";
          } else {
              return robotTypes[ordinal].getDisplayName();
          }
        } catch ( ArrayIndexOutOfBoundsException e ) {
          debugPrint ("getDisplayName(): ERROR - Invalid ordinal: " + ordinal );
          return "";
        }
    }

    /**
     *
     * @returns empty string, if ordinal cannot be matched to robot type, or if an error occurs.
     */
    public static String  getFullDisplayName ( int ordinal ) {
        try {
          if  (  robotTypes[ordinal] == null )   {
              debugPrint ("getFullDisplayName(): ERROR - no RobotType at that ordinal index: " + ordinal );
              return "";
          } else {
              return robotTypes[ordinal].getFullDisplayName();
          }
        } catch ( ArrayIndexOutOfBoundsException e ) {
          debugPrint ("getFullDisplayName(): ERROR - Invalid ordinal: " + ordinal );
          return "";
        }
    }

    /**
     * Returns the number of media mappings used by the robot type with
     * the given identifier; 0 for robot types without media mappings.
     */
    public static int getNumberMediaMappings ( String robotIdentifier ) {
        int rc = 0;

        // Identifiers match case-sensitively, unlike isAPIRobot(String). A null identifier throws
        // NullPointerException.
        if ( robotIdentifier.equals ( "acs" ) ) {
            rc = 28;
        } else if ( robotIdentifier.equals ( "tlh" ) ) {
            rc = 6;
        } else if ( robotIdentifier.equals ( "tlm" ) ) {
            rc = 15;
        } else if ( robotIdentifier.equals ( "lmf" ) ) {
            rc = 4;
        }
        return rc;
    }

    public static int getNumberMediaMappings ( int ordinal ) {
        int rc = 0;
        // Looks the ordinal up in the cache; an ordinal that is not found gives 0.
        RobotType robotType = getRobotType ( ordinal );
        if ( robotType == null ) {
            rc = 0;
        } else {
            rc = robotType.getNumberMediaMappings ( );
        }
        return rc;
    }

    /**
     * Does this robot type use slot numbers ?
     *
     * @return true if yes; no, otherwise.
     */
    public boolean  hasSlotNumbers (  ) {
        boolean rc = true;

        // Unlike canDistinguishCleaningVsDataMedia() and hasBarcodeReader(), identifier is not
        // checked for null here.
        if ( identifier.equals ( "none" ) ||
             identifier.equals ( "tlh" ) ||
             identifier.equals ( "lmf" ) ||
             identifier.equals ( "tlm" ) ||
             identifier.equals ( "acs" )  ) {
                rc = false;
        }
        return rc;
    }

    /**
     * Can this robot type distinguish between cleaning and data media?
     *
     * @return true if yes; no, otherwise.
     */
    public boolean canDistinguishCleaningVsDataMedia () {
        boolean rc = false;

        if ( identifier == null ) {
            return rc;
        } else if ( identifier.equals ( "acs" ) ||
                    identifier.equals ( "lmf" ) ||
                    identifier.equals ( "odl" ) ||
                    identifier.equals ( "rsm" ) ||
                    identifier.equals ( "tlh" ) ) {
            rc = true;
        }
        return rc;
    }
    /**
     * Does this robot type have a barcode reader ?
     *
     * @return true if yes; no, otherwise.
     */
    public boolean hasBarcodeReader (  ) {
        boolean rc = false;

        if ( identifier == null ) {
            return rc;
        } else if ( identifier.equals ( "ts8"   ) ||
                    identifier.equals ( "tc8"   ) ||
                    identifier.equals ( "tl2"   ) ||
                    identifier.equals ( "tl8"   ) ||
                    identifier.equals ( "tld"   ) ||
                    identifier.equals ( "sl1"   ) ||
                    identifier.equals ( "tc4"   ) ||
                    identifier.equals ( "sl2"   ) ) {
                rc = true;
        }
        return rc;
    }

    /**
     * Does this robot type have a mailslot ?
     *
     * The mail slot is where batches of cartridges can be loaded/ejected to/from
     * the robotic library.
     *
     * @return true if yes; no, otherwise.
     */
    public boolean hasMailslot (  ) {
        boolean rc = false;

        // Unlike canDistinguishCleaningVsDataMedia() and hasBarcodeReader(), identifier is not
        // checked for null here.
        if ( identifier.equals ( "tl8"   ) ||
             identifier.equals ( "tsh"   ) ||
             identifier.equals ( "tld"   ) ||
             identifier.equals ( "lmf"   ) ||
             identifier.equals ( "odl"   ) ) {
            rc = true;
        }
        return rc;
    }

    /**
     * Is this robot type a LAN robot, i.e. one that multiple systems
     * can share?
     *
     * @return true if yes; no, otherwise.
     */
    public boolean  isLANRobot () {
        boolean rc = false;

        // Unlike canDistinguishCleaningVsDataMedia() and hasBarcodeReader(), identifier is not
        // checked for null here.
        if ( identifier.equals ( "acs"   ) ||
             identifier.equals ( "tlm"   ) ) {
            rc = true;
        }
        return rc;
    }
    /**
     * Does this robot type utilize the API robot interface
     * as opposed to the legacy robot interface?
     *
     * @return true if yes; no, otherwise.
     */
    public boolean  isAPIRobot () {
        boolean rc = false;

        if ( identifier.equals ( "acs"   ) ||
             identifier.equals ( "tlm"   ) ||
             identifier.equals ( "rsm"   ) ||
             identifier.equals ( "lmf"   ) ||
             identifier.equals ( "tlh"   ) ) {
            rc = true;
        }
        return rc;
    }

    /**
     * Does the robot type with the given identifier (case-insensitive) use
     * the API robot interface as opposed to the legacy robot interface?
     *
     * @return true if yes; no, otherwise (also for a null identifier).
     */
    public static boolean  isAPIRobot ( String robotIdentifier ) {
        boolean rc = false;
        // A null identifier leaves rc false.
        if ( robotIdentifier == null ) {
        } else if ( robotIdentifier.equalsIgnoreCase ( "acs"   ) ||
                    robotIdentifier.equalsIgnoreCase ( "tlm"   ) ||
                    robotIdentifier.equalsIgnoreCase ( "rsm"   ) ||
                    robotIdentifier.equalsIgnoreCase ( "lmf"   ) ||
                    robotIdentifier.equalsIgnoreCase ( "tlh"   ) ) {
            rc = true;
        }
        return rc;
    }
    /**
     * Returns the RobotType instance at ordinal 0, with robot type of none.
     * @return the non-robotic RobotType.   May return null on error.
     */
    public static RobotType getNonRoboticType (  ) {
        RobotType [] validRobotTypes = null;
        RobotType   robotType = null;
        try {
            validRobotTypes = OVMedia.getValidRobotTypes( true );
            if ( validRobotTypes == null ) {
                errorPrint("getNonRoboticType(): ERROR - OVMedia.getValidRobotTypes(true) "
                +" returned null, therefore this function is returnning null.");
            } else {
                for ( int i=0; i<validRobotTypes.length ; i++ ) {
                    // Matches on ordinal, not identifier. Returns a copy, so changes by the caller
                    // never reach the cached entry.
                    if ( validRobotTypes[i].ordinal == NOT_ROBOTIC ) {
                        robotType= clone ( validRobotTypes[i] );
                        break;
                    }
                }
            }
        } catch (  EmptyCacheException e ) {
            errorPrint ("getNonRoboticType(): ERROR - local cache is empty.  Returning null.");
        }
        return robotType;
    }
    /**
     * Get the RobotType for the ordinal passed in.  Use the local cache
     * find it, if necessary.
     * @return the RobotType with the passed in ordinal.   May return null on error.
     */
    public static RobotType getRobotType ( int ordinal ) {
        return getRobotType (ordinal, null) ;
    }
    /**
     * Get the RobotType for the ordinal and hostname passed in.  Use the hostname to find the
     * current list of known RobotTypes supported on the NetBackup master server,
     * and return the RobotType with the passed in ordinal if present.  If hostname is null,
     * then use the local cache to find it, if necessary.
     * @return the RobotType with the passed in ordinal.   May return null on error.
     */
    public static RobotType getRobotType ( int ordinal, String hostname ) {
        RobotType [] validRobotTypes = null;
        RobotType   robotType = null;
        try {
            if ( hostname == null ) {
                validRobotTypes = OVMedia.getValidRobotTypes();
            } else {
                validRobotTypes = OVMedia.getValidRobotTypes( hostname );
            }
            if ( validRobotTypes == null ) {
                errorPrint("getRobotType(): ERROR - OVMedia.getValidRobotTypes()  returned null, therefore this function is returning null.");
            } else {
                for ( int i=0; i<validRobotTypes.length ; i++ ) {
                    if ( validRobotTypes[i].ordinal == ordinal ) {
                        // A copy is returned so callers cannot change the cached array entry.
                        robotType = clone ( validRobotTypes[i] );
                        break;
                    }
                }
                if ( robotType == null ) {
                    // Ordinal 4 only gets a different log message; the result is null in both
                    // cases.
                    if ( ordinal == 4 ) {
                        errorPrint ("getRobotType(ordinal="  + ordinal +
                            "): Returning null because this is the unknown robot type ordinal." );
                    } else {
                        errorPrint ("getRobotType(ordinal="  + ordinal + "): ERROR - RobotType not found.");
                    }
                }
            }
        } catch (  EmptyCacheException e ) {
            errorPrint ("getRobotType(): ERROR - local cache is empty.  Returning null.");
        }
        return robotType;
    }

    /**
     * Get the RobotType for the identifier passed in.  Use the local cache to find
     * it, if necessary.
     * @return the RobotType with the passed in identifier.   May return null on error.
     */
    public static RobotType getRobotType ( String  identifier )  {
        return getRobotType ( null, identifier );
    }
    /**
     * Get the RobotType for the identifier and hostname passed in.
     * @return the RobotType with the passed in identifier.   May return null on error.
     */
    public static RobotType getRobotType ( String hostname, String  identifier )  {
        if ( hostname == null ) {
            return OVMedia.getRobotType( identifier );
        } else {
            return OVMedia.getRobotType( hostname, identifier );
        }
    }

    /**
     * This static method clones a RobotType object without using the
     * Cloneable interface.
     */
    public static RobotType clone ( RobotType rt ) {
        RobotType  clone = null;
        if ( rt == null ) {
            errorPrint("clone(RobotType) - USAGE ERROR - null RobotType");
            return clone;
        } else {
            // Fields are copied one by one, so a new field must also be added here. reserved2 is
            // not copied. The String fields are shared, which is harmless because strings are
            // immutable.
            clone = new RobotType ( rt.name, rt.fullName, rt.identifier );
            clone.ordinal = rt.ordinal;
            clone.validMediaTypes = rt.validMediaTypes;
            clone.validDriveTypes = rt.validDriveTypes;
            clone.defaultDensityType = rt.defaultDensityType;
            clone.defaultMediaType = rt.defaultMediaType;
            clone.minslot = rt.minslot;
            clone.maxslot = rt.maxslot;
            clone.maxvols = rt.maxvols;
            clone.maxdrive = rt.maxdrive;
            clone.flags = rt.flags;
            clone.validVendorMedia = rt.validVendorMedia;
            clone.reserved = rt.reserved;
            clone.hostname = rt.hostname;
        }
       return clone;
    }
    /**
     * Get the MediaType that is considered the default for this robot type.
     * @return the default MediaType.  May return null.
     */
    public MediaType getDefaultMediaType ()  {
        MediaType mediatype = null;
        // -1 means no default, and null is returned without a lookup.
        if ( defaultMediaType == -1 ) {
            // nop ; return null;
        } else
            mediatype = MediaType.getMediaType( defaultMediaType );
        return mediatype;
    }
    /**
     * Get the DensityType that is considered the default for this robot type.
     * @return the default DensityType.  May return null.
     */
    public DensityType getDefaultDensityType ()   {
        DensityType densitytype = null;
        if ( defaultDensityType == -1 ) {
            // nop ; return null;
        } else
            densitytype = DensityType.getDensityType( defaultDensityType );
        return densitytype;
    }
    /**
     * Get the MediaTypes that are considered "valid" for this robot type.
     * @return the MediaType array.
     */
    public MediaType [] getValidMediaTypes ()  {
        return getValidMediaTypes ( false );
    }
    /**
     * Get the MediaTypes that are considered "valid" for this robot type.
     * @param refreshFromSystem  if true, then cache is refreshed with current system media types first.
     * @return the MediaType array, may be null.
     */
    public MediaType [] getValidMediaTypes ( boolean refreshFromSystem )  {
        MediaType  validMedia[] = null;
        MediaType  result[] = null;
        try {
            validMedia = OVMedia.getValidMediaTypes( this.hostname, refreshFromSystem );
        } catch ( EmptyCacheException ece ) {
            result = null;
            errorPrint ("getValidMediaTypes() - ERROR - local cache is empty" );
            return result;
        }
        int i = 0;
        // 25 is only the initial capacity; the Vector grows as needed.
        Vector v = new Vector (25);
        while ( i < validMedia.length ) {
            if ( isValidMediaType ( validMedia[i] ) ) {
                v.addElement ( validMedia[i] );
            }
            i++;
        } // while
        // No match gives null, not an empty array, so callers must check for null.
        if ( v.size() < 1 ) {
            errorPrint( "POSSIBLE ERROR: getValidMediaTypes() found" +
                " none.   Returning null array.");
        } else {
            result = new MediaType[ v.size() ] ;
            v.copyInto ( result );
        }
        return result;
    }
    /**
     * Get the DensityTypes that are considered "valid" for this robot type.
     * @return the DensityTypes, may be null.
     */
    public DensityType [] getValidDensityTypes ()  {
        DensityType  validDens[] = null;
        DensityType  result[] = null;
        try {
            validDens = OVMedia.getValidDensityTypes( this.hostname );
            if ( validDens == null ) {
                return result;
            }
        } catch ( EmptyCacheException ece ) {
            result = null;
            errorPrint ("getValidDensityTypes() - WARNING - cache is empty.  "
            + "this method returning null.");
            return result;
        }
        int i = 0;
        // No match gives null rather than an empty array.
        Vector v = new Vector (validDens.length);
        while ( i < validDens.length ) {
            if ( isValidDensityType ( validDens[i] ) ) {
                v.addElement ( validDens[i] );
            }
            i++;
        } // while
        if ( v.size() < 1 ) {
            errorPrint( "POSSIBLE ERROR: getValidDensityTypes() found" +
                " none.   Returning null array.");
        } else {
            result = new DensityType[ v.size() ] ;
            v.copyInto ( result );
        }
        return result;
    }
    /**
     * Determine whether the passed in DensityType is a valid DensityType
     * for this robot type.
     * @param densityType  DensityType to check
     * @return true  if yes, otherwise false.
     */
    public boolean  isValidDensityType ( DensityType densityType )  {
        if ( densityType == null ) {
            return false;
        }
        return densityType.isValidRobotType( this );
    }

    /**
     * Determine whether the passed in MediaType is a valid MediaType
     * for this robot type.
     * @param mediaType  MediaType to check
     * @return true  if yes, otherwise false.
     */
    public boolean  isValidMediaType ( MediaType mediaType )  {
        if ( mediaType == null ) {
            return false;
        }
        // Bit n of validMediaTypes set means media ordinal n is valid. For example, 0x12 (binary
        // 10010) allows ordinals 1 and 4. Java uses only the low 5 bits of an int shift count, so
        // ordinal 33 tests bit 1.
        if ( ( ( this.validMediaTypes >> mediaType.ordinal ) & 1 ) != 1 ) {
            return false;
        }
        return true;
    }

    /**
     * Determine whether the passed in int media_type  is a valid
     * media type ordinal for this robot type.
     * @param media_type  the MediaType ordinal to check
     * @return true  if yes, otherwise false.
     */
    public boolean  isValidMediaType ( int media_type )  {
        // Same bit test as above, but with a raw ordinal and no null check.
        if ( ( ( this.validMediaTypes >> media_type ) & 1 ) != 1 ) {
            return false;
        }
        return true;
    }

    /**
     * Determine whether the passed in int media_subtype is a valid
     * vendor media type for this robot type.  This predicate
     * reflects the `validVendorMedia' bits reported by `vmoprcmd
     * -list_robotic'.
     *
     * @param media_subtype the vendor specific media type ordinal.
     * @return true  if yes, otherwise false.
     */
    public boolean  isValidVendorMediaType ( int media_subtype )  {
        // Bit n of validVendorMedia set means vendor media subtype n is valid. Shift counts wrap
        // at 32.
        if ( ( ( this.validVendorMedia >> media_subtype ) & 1 ) != 1 ) {
            return false;
        }
        return true;
    }

    /**
     * Determine whether this robot type supports drive sharing for any
     * types of drives it might have.
     * @return true  if yes, otherwise false.
     */
    public boolean isValidDriveSharingType () {
        // Only bit 0 of flags is tested. For example, flags 3 gives true and flags 2 gives false.
        if ( ( this.flags & 0x01 ) != 1 ) {
            return false;
        }
        return true;
    }

    /**
     * Get the DriveTypes that are considered "valid" for this robot type.
     * @return the DriveType's, may be null.
     */
    public DriveType [] getValidDriveTypes ()  {
        DriveType validDrv[] = null;
        DriveType result[] = null;
        try {
            validDrv = OVMedia.getValidDriveTypes( this.hostname );
            if ( validDrv == null ) {
                return result;
            }
        } catch ( EmptyCacheException ece ) {
            result = null;
            errorPrint ("getValidDriveTypes() - WARNING - cache is empty.  "
            + "this method returning null.");
            return result;
        }
        int i = 0;
        Vector v = new Vector (validDrv.length);
        while ( i < validDrv.length ) {
            if ( isValidDriveType ( validDrv[i] ) ) {
                v.addElement ( validDrv[i] );
            }
            i++;
        } // while
        // No match gives null rather than an empty array.
        if ( v.size() < 1 ) {
            errorPrint( "POSSIBLE ERROR: getValidDriveTypes() found"
            + " none.   Returning null array.");
        } else {
            result = new DriveType[ v.size() ];
            v.copyInto ( result );
        }
        return result;
    }
    /**
     * Determine whether the passed in DriveType is a valid DriveType
     * for this robot type.
     * @param driveType  DriveType to check
     * @return true  if yes, otherwise false.
     */
    public boolean  isValidDriveType ( DriveType  driveType )  {
        if ( driveType == null ) {
            return false;
        }
        // Bit n of validDriveTypes set means drive ordinal n is valid. For example, 0x5 allows
        // ordinals 0 and 2.
        if ( ( ( this.validDriveTypes >> driveType.ordinal ) & 1 ) != 1 ) {
            return false;
        }
        return true;
    }

    /**
     * getDisplayName is a method intended to return a shorter
     * representation of a RobotType than the method toString.
     * @return the short description, if set; null, otherwise.
     */
    public  String  getDisplayName() {
        return this.name;
    }
    /**
     * getFullDisplayName is a method intended to return a longer
     * representation of a RobotType than the method toString.
     * @return the long description, if set; null, otherwise.
     */
    public  String  getFullDisplayName() {
        return this.fullName;
    }
    /**
     * getIdentifier is a method intended to return the internal name.
     * This is the string used internally by NetBackup to identify
     * this RobotType.
     * @return the identifier, if set; null, otherwise.
     */
    public  String  getIdentifier() {
        return this.identifier;
    }
    /**
     * getOrdinal is a method intended to return the ordinal number
     * of this RobotType.
     * @return the ordinal, if set;  -1,  otherwise.
     */
    public  int  getOrdinal() {
        return this.ordinal;
    }


    /** Comparison of two RobotTypes.
     *
     * Enough of the fields must be equal to be assumed
     * to be attributes of the same robot type.
     *
     * @return true if the two RobotType objects are equal.
     */
    public boolean equals ( RobotType rt2 ) {
        // This overloads rather than overrides Object.equals, so collections and equals(Object)
        // callers ignore it. Slot limits, flags, vendor media, reserved and hostname are not
        // compared. A null name, full name or identifier on this object gives false even when
        // rt2's is also null.
        if ( rt2 == null ) return false;
        if ( this.ordinal != rt2.ordinal ) return false;
        if ( this.name == null ) return false;
        if ( !this.name.equals( rt2.name ) ) return false;
        if ( this.fullName == null ) return false;
        if ( !this.fullName.equals( rt2.fullName ) ) return false;
        if ( this.identifier == null ) return false;
        if ( !this.identifier.equals( rt2.identifier ) ) return false;
        if ( this.validDriveTypes != rt2.validDriveTypes ) return false;
        if ( this.validMediaTypes != rt2.validMediaTypes ) return false;
        if ( this.defaultMediaType != rt2.defaultMediaType ) return false;
        if ( this.defaultDensityType != rt2.defaultDensityType ) return false;
        return true;
    }

    /** Stringbuffer-ed representation of this object.
      */
     public  String  toString (  ) {
        // fullName starts the string, so a RobotType built with a null fullName makes this
        // constructor throw.
        StringBuffer  sb = new StringBuffer ( this.fullName );
        sb.append(  "  " )  ;
        sb.append(  this.identifier  )  ;
        sb.append(  "  ordinal="  )  ;
        sb.append(  Integer.toString(  this.ordinal  )  )  ;
        sb.append(  " name="  )  ;
        sb.append(  this.name  )  ;
        sb.append(  " validMediaTypes="  )  ;
        sb.append(  this.validMediaTypes  )  ;
        sb.append(  " validDriveTypes="  )  ;
        sb.append(  this.validDriveTypes  )  ;
        sb.append(  " defaultDensityType="  )  ;
        sb.append(  this.defaultDensityType  )  ;
        sb.append(  " defaultMediaType=" )  ;
        sb.append(  this.defaultMediaType  )  ;
        sb.append(  " minslot="  )  ;
        sb.append(  this.minslot  )  ;
        sb.append(  " maxslot="  )  ;
        sb.append(  this.maxslot  )  ;
        sb.append(  " maxvols="  )  ;
        sb.append(  this.maxvols  )  ;
        sb.append(  " maxdrive="  )  ;
        sb.append(  this.maxdrive  )  ;
        sb.append(  " validVendorMedia="  )  ;
        sb.append(  this.validVendorMedia  )  ;
        sb.append(  " reserved="  )  ;
        sb.append(  this.reserved  )  ;
        sb.append(  " hostname="  )  ;
        sb.append(  this.hostname  )  ;
        return ( sb.toString (  )  )  ;
    }

    /** Print error message to the debug stream.
      */
     private static void errorPrint ( String s ) {
         // Writes at the same level and with the same prefix as debugPrint(), so both end up on
         // the same debug output.
         Debug.println(  5, "vrts.nbu.admin.RobotType-> " +  s, true);
        return;
    }
    /** Debug routine.  Print line to the debug stream.
      */
     private static void debugPrint ( String s ) {
         Debug.println( 5 , "vrts.nbu.admin.RobotType-> " +  s, true );
        return;
    }

}

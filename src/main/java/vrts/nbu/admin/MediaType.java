/*
 * Describes a removable media type (data tape, cleaning tape or optical disk) by ordinal,
 * lowercase identifier, short name, full name and a drive-compatibility bit mask, and converts
 * between these forms. A static table of 28 built-in entries, indexed by ordinal, backs the name
 * and ordinal lookups. The host-aware getMediaType overloads first consult the media lists OVMedia
 * returns and hand back copies made by clone. Instances are built either from the table's fixed
 * values or by parsing one MEDIATYPE line of command output. Instance checks test the validDrives
 * mask against drive types, pair a media type with its cleaning type, and decide which robot type
 * and vendor code pairs a media type may map to, leaving final approval to the robot type.
 */
package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;

public class MediaType implements Cloneable, VMConstants {
    /**
     * Host whose cached lists getValidDriveTypes asks OVMedia for. None of the constructors here
     * assign it, and clone copies it across, so static table entries and copies of them carry
     * null.
     */
    protected String hostname;
    /**
     * Bounds only the pre-filling loop in the static block; the table itself has 28 slots, for
     * ordinals 0 through 27, and each slot is then assigned explicitly.
     */
    private static final int NUM_MEDIA_TYPES = 27;
    /**
     * Built-in table in which slot n holds ordinal n; getDisplayName(int) and
     * getFullDisplayName(int) rely on this to index it directly, while the string lookups scan it.
     */
    private static MediaType[] mediaTypes = null;
    protected String name;
    protected String fullName;
    protected String identifier;
    /**
     * One bit per drive type: bit n is set when the drive type with ordinal n can use this media.
     * It is 0 by default and for every table entry.
     */
    protected int validDrives;
    /**
     * -1 means no ordinal was given or parsed; it matches the -1 that getOrdinal returns for
     * unknown names.
     */
    protected int ordinal = -1;
    /**
     * Holds token 5 of a parsed line after OVMedia.dashToEmptyString; within this class only
     * toString reads it.
     */
    protected String reserved2;
    /**
     * Token count passed to OVMedia.tokenize and expected of every parsed line: keyword, ordinal,
     * identifier, short name, drive mask, variable field and full name.
     */
    private static final int NUM_VMOPRCMD_TOKENS = 7;
    protected static final String INITIAL_VMOPRCMD_TOKEN = "MEDIATYPE";

    /**
     * Leaves every field at its init value; used to pre-fill the table and as the starting object
     * in clone.
     */
    protected MediaType() {
        init();
    }

    /**
     * Builds a table entry from fixed values, with validDrives 0 and hostname left null.
     */
    protected MediaType(int ordinal, String identifier, String name, String fullName) {
        init();
        this.identifier = identifier;
        this.name = name;
        this.fullName = fullName;
        this.ordinal = ordinal;
        validDrives = 0;
    }

    /**
     * Fields are assigned in token order, so a failure partway leaves earlier fields set and later
     * ones at their init values. For example, a non-numeric drive mask in token 4 keeps the parsed
     * ordinal, identifier and name but leaves validDrives 0 and fullName empty. Failures are only
     * logged, never thrown.
     */
    protected MediaType(String moprcmd_output) {

        // Runs before the null and token checks so that each early return still leaves non-null
        // defaults in place.
        init();

        /*
           Parses one line of vmoprcmd -t output, in the form:

           MEDIATYPE <ordinal>     <identifier>   <name>    <validdrives>   <variable>  <fullname>

           <validdrives> holds one bit per valid drive type.  The value for
           the <variable> field contains either a '-' or data.
        */

        if (moprcmd_output == null) {
            debugPrint("CONSTRUCTOR ERROR - null moprcmd_output string");
            return; // don't initialize fields.
        }

        // A null result means the line could not be split, and the object keeps all its defaults.
        String[] tokens = OVMedia.tokenize(moprcmd_output, NUM_VMOPRCMD_TOKENS);

        if (tokens == null) {
            errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output does not tokenize.  WARNING - fields not initialized.");
            return;
        }

        try {

            // Checked before any field is set, so a line with a different leading keyword leaves
            // every field at its default.
            if (!tokens[0].equals(INITIAL_VMOPRCMD_TOKEN)) {
                errorPrint("CONSTRUCTOR ERROR - output string does not begin with expected initial token `" + INITIAL_VMOPRCMD_TOKEN + '\'');
                return; // don't initialize fields
            }

            // For a line whose tokens are MEDIATYPE, 11, dlt, DLT, 40, - and a full name, this
            // yields ordinal 11, identifier dlt, name DLT and validDrives 40, which has bits 3 and
            // 5 set.
            ordinal = Integer.parseInt((tokens[1]));
            identifier = tokens[2];
            name = tokens[3];
            validDrives = Integer.parseInt(tokens[4]);
            reserved2 = OVMedia.dashToEmptyString(tokens[5]);
            fullName = tokens[6];

        } catch (NumberFormatException e) {

            // The stack trace is printed only when Debug.doDebug(3) is true, while the message
            // below goes through errorPrint in every case.
            if (Debug.doDebug(3))
                e.printStackTrace(Debug.out);

            errorPrint("CONSTRUCTOR ERROR - unable to parse integer value.");
        } catch (ArrayIndexOutOfBoundsException e) {
            if (Debug.doDebug(3))
                e.printStackTrace(Debug.out);

            errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output "
                    + " does not have expected number of tokens." + "  #tokens=" + tokens.length + " #expected=" + NUM_VMOPRCMD_TOKENS
                    + " vmoprcmd_output=" + moprcmd_output);

        }

    }

    /**
     * Resets every field except hostname: empty strings, ordinal -1 and validDrives 0. Every
     * constructor calls it first.
     */
    private void init() {
        name = "";
        fullName = "";
        identifier = "";
        ordinal = -1;
        reserved2 = "";
        validDrives = 0;
    }

    static {
        // Runs once when the class loads. The loop puts a default object in slots 0 to 26, then
        // every slot from 0 to 27 is replaced by an explicit entry whose ordinal equals its index.
        // Any exception is swallowed and its trace printed only when Debug.doDebug(3) is true; the
        // lookups below skip null slots.
        try {
            mediaTypes = new MediaType[28];

            for (int i = 0; i < NUM_MEDIA_TYPES; i++)
                mediaTypes[i] = new MediaType();

            // Arguments are ordinal, identifier, short name and full name; for example,
            // getOrdinal("hcart") and getOrdinal("HCART") both resolve through slot 6 to ordinal
            // 6.
            mediaTypes[0] = new MediaType(0, "default", "DEFAULT", "DEFAULT");
            mediaTypes[1] = new MediaType(1, "odiskwm", "REWR_OPT", "Rewritable optical disk");
            mediaTypes[2] = new MediaType(2, "odiskwo", "WORM_OPT", "WORM optical disk");
            mediaTypes[3] = new MediaType(3, "t120", "T120", "T120 cartridge tape");
            mediaTypes[4] = new MediaType(4, "8mm", "8MM", "8MM cartridge tape");
            mediaTypes[5] = new MediaType(5, "8mm_clean", "8MM_CLN", "8MM cleaning tape");
            mediaTypes[6] = new MediaType(6, "hcart", "HCART", "1/2\" cartridge tape");
            mediaTypes[7] = new MediaType(7, "hreel", "HREEL", "1/2\" reel-to-reel tape");
            mediaTypes[8] = new MediaType(8, "qcart", "QCART", "QIC - 1/4\" cartridge tape");
            mediaTypes[9] = new MediaType(9, "4mm", "4MM", "4MM cartridge tape");
            mediaTypes[10] = new MediaType(10, "4mm_clean", "4MM_CLN", "4MM cleaning tape");
            mediaTypes[11] = new MediaType(11, "dlt", "DLT", "DLT cartridge tape");
            mediaTypes[12] = new MediaType(12, "dlt_clean", "DLT_CLN", "DLT cleaning tape");
            mediaTypes[13] = new MediaType(13, "hcart_clean", "HC_CLN", "1/2\" cleaning tape");
            mediaTypes[14] = new MediaType(14, "hcart2", "HCART2", "1/2\" cartridge tape 2");
            mediaTypes[15] = new MediaType(15, "hcart2_clean", "HC2_CLN", "1/2\" cleaning tape 2");
            mediaTypes[16] = new MediaType(16, "dlt2", "DLT2", "DLT2 cartridge tape");
            mediaTypes[17] = new MediaType(17, "dlt2_clean", "DLT2_CLN", "DLT2 cleaning tape");
            mediaTypes[18] = new MediaType(18, "8mm2", "8MM2", "8MM2 cartridge tape");
            mediaTypes[19] = new MediaType(19, "8mm2_clean", "8MM2_CLN", "8MM2 cleaning tape");
            mediaTypes[20] = new MediaType(20, "d2", "D2", "D2 cartridge tape");
            mediaTypes[21] = new MediaType(21, "d2_clean", "D2_CLN", "D2 cleaning tape");
            mediaTypes[22] = new MediaType(22, "dtf", "DTF", "DTF cartridge tape");
            mediaTypes[23] = new MediaType(23, "dtf_clean", "DTF_CLN", "DTF cleaning tape");
            mediaTypes[24] = new MediaType(24, "hcart3", "HCART3", "1/2\" cartridge tape 3");
            mediaTypes[25] = new MediaType(25, "hcart3_clean", "HC3_CLN", "1/2\" cleaning tape 3");
            mediaTypes[26] = new MediaType(26, "dlt3", "DLT3", "DLT3 cartridge tape");
            mediaTypes[27] = new MediaType(27, "dlt3_clean", "DLT3_CLN", "DLT3 cleaning tape");

        } catch (Exception e) {
            if (Debug.doDebug(3))
                e.printStackTrace();
        }
    }

    /**
     * Copies ordinal, identifier, both names, validDrives and hostname. reserved2 is left at its
     * default of "".
     */
    public static MediaType clone(MediaType mediaType) {
        if (mediaType == null) {
            errorPrint("clone(MediaType) - USAGE ERROR - null MediaType");
            return null;
        }

        // Fields are copied one by one onto a fresh object, so assigning to the copy's fields
        // never changes the cached or table original.
        MediaType copy = new MediaType();
        copy.ordinal = mediaType.ordinal;
        copy.identifier = mediaType.identifier;
        copy.name = mediaType.name;
        copy.fullName = mediaType.fullName;
        copy.validDrives = mediaType.validDrives;
        copy.hostname = mediaType.hostname;
        return copy;
    }

    /**
     * Searches the list from the no-argument OVMedia.getValidMediaTypes first and returns a copy
     * of the match. If that list is null, lacks the ordinal, or the cache is empty, it falls back
     * to the built-in table, logs a warning and returns a copy whose validDrives is 0 and whose
     * hostname is null. It returns null only when neither source has the ordinal, e.g. 99.
     */
    public static MediaType getMediaType(int ordinal) {
        MediaType validMediaTypes[] = null;

        try {
            validMediaTypes = OVMedia.getValidMediaTypes();

            if (validMediaTypes != null) {
                for (int i = 0; i < validMediaTypes.length; i++) {
                    if (validMediaTypes[i].ordinal == ordinal) {
                        return clone(validMediaTypes[i]);
                    }
                }
            }
        } catch (EmptyCacheException ex) {
            // this exception can be ignored because it is handled below.
        }

        for (int i = 0; i < mediaTypes.length; i++) {
            if ((mediaTypes[i] == null) || mediaTypes[i].ordinal != ordinal)
                continue;

            errorPrint("getMediaType(ordinal=" + ordinal + ") " + " WARNING - media type not found in local cache. "
                    + " This method will return a MediaType object with " + "incomplete field values.");
            return clone(mediaTypes[i]);
        } //end for

        return null;
    } //end getMediaType

    /**
     * Unlike the one-argument form, this never falls back to the built-in table: a null list, an
     * empty cache or an ordinal missing from the host's list all yield null.
     */
    public static MediaType getMediaType(String hostname, int ordinal) {
        MediaType validMediaTypes[] = null;

        try {
            validMediaTypes = OVMedia.getValidMediaTypes(hostname);

            if (validMediaTypes != null) {
                for (int i = 0; i < validMediaTypes.length; i++) {
                    if (validMediaTypes[i].ordinal == ordinal) {
                        return (clone(validMediaTypes[i]));
                    }
                }
            } else {
                return null;
            }
        } catch (EmptyCacheException ex) {
            debugPrint("getMediaType(" + hostname + ", ordinal=" + ordinal + "): ERROR - EmptyCacheException while retrieving media types.");
        }

        return null;
    } //end getMediaType()

    /**
     * Indexes the table directly by ordinal, relying on slot n holding ordinal n; an ordinal
     * outside 0 to 27, such as -1, lands in the catch and yields an empty string. No host cache is
     * consulted.
     */
    public static String getDisplayName(int ordinal) {
        try {
            if (mediaTypes[ordinal] == null) {
                debugPrint("getDisplayName(): ERROR - no MediaType at that ordinal index: " + ordinal);
                return "";
            }
            return mediaTypes[ordinal].getDisplayName();
        } catch (ArrayIndexOutOfBoundsException e) {
            debugPrint("getDisplayName(): ERROR - Invalid ordinal: " + ordinal);
            return "";
        }
    } // end getDisplayName()

    /**
     * Same direct table lookup as getDisplayName(int), but it returns the long description; for
     * example, ordinal 11 gives "DLT cartridge tape".
     */
    public static String getFullDisplayName(int ordinal) {
        try {
            if (mediaTypes[ordinal] == null) {
                debugPrint("getFullDisplayName(): ERROR - no MediaType at that ordinal index: " + ordinal);
                return "";
            }
            return mediaTypes[ordinal].getFullDisplayName();
        } catch (ArrayIndexOutOfBoundsException e) {
            debugPrint("getFullDisplayName(): ERROR - Invalid ordinal: " + ordinal);
            return "";
        }
    }

    /**
     * Accepts either the identifier or the short name after trimming, compared exactly: " hcart2 "
     * and "HCART2" both give 14, while "Hcart2" or a full name gives -1. Only the built-in table
     * is searched, and the first matching slot wins.
     */
    public static int getOrdinal(String mediaType) {
        final String trimmed = nullToEmptyString(mediaType).trim();

        for (int i = 0; i < mediaTypes.length; i++) {
            if ((mediaTypes[i] != null) && (mediaTypes[i].identifier.equals(trimmed) || mediaTypes[i].name.equals(trimmed))) {
                return mediaTypes[i].ordinal;
            }
        }

        debugPrint("getOrdinal(mediaType=" + mediaType + ") - unknown media type");
        return -1;
    }

    /**
     * Turns the string into an ordinal through the table, then resolves that ordinal with
     * getMediaType(int), so the result comes from the host cache when possible and from the table
     * otherwise. Unknown strings return null without reading the cache.
     */
    public static MediaType getMediaType(String mediaType) {
        int ordinal = getOrdinal(mediaType);

        if (ordinal == -1)
            return null;

        return getMediaType(ordinal);
    }

    /**
     * Matches only the identifier field of the host's list ("dlt", not "DLT"), unlike
     * getMediaType(String), which also accepts short names. There is no table fallback, so a miss
     * or an empty cache returns null.
     */
    public static MediaType getMediaType(String hostname, String mtype) {
        mtype = nullToEmptyString(mtype).trim();

        MediaType validMediaTypes[] = null;

        try {
            validMediaTypes = OVMedia.getValidMediaTypes(hostname);

            if (validMediaTypes != null) {
                for (int i = 0; i < validMediaTypes.length; i++) {
                    if (validMediaTypes[i].identifier.equals(mtype)) {
                        return (clone(validMediaTypes[i]));
                    }
                }
            } else {
                return null;
            }
        } catch (EmptyCacheException ex) {
            debugPrint("getMediaType(" + hostname + ", mtype=" + mtype + "): ERROR - EmptyCacheException while retrieving media types.");
        }

        return null;
    } //end getMediaType()

    private static String nullToEmptyString(String s) {
        if (s == null)
            return "";
        else
            return s;
    }

    /**
     * The robot identifier selects a set of vendor codes, each vendor code selects the ordinals it
     * allows, and only when this media's ordinal is among them does robott.isValidMediaType give
     * the answer. For example, robot acs with vendor code 8 and ordinal 16 defers to the robot
     * type, while ordinal 6 with the same code returns false. A null robot type returns false.
     */
    public boolean isValidVendorMediaMapping(RobotType robott, int vendor_code) {
        if (robott == null)
            return false;

        String r = robott.getIdentifier();

        // Code 1 allows the HCART and DLT families; codes 2 to 6, 11, 13 to 15, 17 to 21 and 26
        // allow only the HCART family; codes 7, 12, 16, 22 to 24 and 27 allow only the three HCART
        // cleaning types; codes 8 to 10 and 25 allow only the DLT family.
        if (r.equals("acs")) {
            switch (vendor_code) {
                case 1:
                    switch (ordinal) {
                        case 6: // HCART
                            return robott.isValidMediaType(this);
                        case 11: // DLT
                            return robott.isValidMediaType(this);
                        case 14: // HCART2
                            return robott.isValidMediaType(this);
                        case 16: // DLT2
                            return robott.isValidMediaType(this);
                        case 24: // HCART3
                            return robott.isValidMediaType(this);
                        case 26: // DLT3
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    } // end switch ordinal
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 11:
                case 13:
                case 14:
                case 15:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 26:
                    switch (ordinal) {
                        case 6: // HCART
                            return robott.isValidMediaType(this);
                        case 14: // HCART2
                            return robott.isValidMediaType(this);
                        case 24: // HCART3
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }
                case 7:
                case 12:
                case 16:
                case 22:
                case 23:
                case 24:
                case 27:
                    switch (ordinal) {
                        case 13: // HCART_CLEAN
                            return robott.isValidMediaType(this);
                        case 15: // HCART2_CLEAN
                            return robott.isValidMediaType(this);
                        case 25: // HCART3_CLEAN
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }
                case 8:
                case 9:
                case 10:
                case 25:
                    switch (ordinal) {
                        case 11: // DLT
                            return robott.isValidMediaType(this);
                        case 16: // DLT2
                            return robott.isValidMediaType(this);
                        case 26: // DLT3
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }
            } // end switch vendor_code (ACS)
        } // end if it's ACS

        // Codes 1, 2, 3 and 5 allow HCART and HCART2; code 4 also allows HCART3.
        if (r.equals("tlh")) {
            switch (vendor_code) {
                case 1:
                case 2:
                case 3:
                case 5:
                    switch (ordinal) {
                        case 6: // HCART
                            return robott.isValidMediaType(this);
                        case 14: // HCART2
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 4:
                    switch (ordinal) {
                        case 6: // HCART
                            return robott.isValidMediaType(this);
                        case 14: // HCART2
                            return robott.isValidMediaType(this);
                        case 24: // HCART3
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }
            } // end switch vendor_code (TLH)
        } // end if TLH

        // Codes 1, 2 and 3 all allow HCART and HCART2 only.
        if (r.equals("lmf")) {
            switch (vendor_code) {
                case 1:
                case 2:
                    switch (ordinal) {
                        case 6: // HCART
                            return robott.isValidMediaType(this);
                        case 14: // HCART2
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 3:
                    switch (ordinal) {
                        case 6: // HCART
                            return robott.isValidMediaType(this);
                        case 14: // HCART2
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }
            } // end switch vendor_code (LMF)
        } // end if LMF

        // Code 1 allows 4MM; codes 2 to 4 allow QCART; codes 5 to 7 and 13 allow 8MM and 8MM2;
        // code 8 allows the DLT family; codes 9 to 11 allow the HCART family; code 12 allows the
        // nine cleaning types listed; code 14 allows the 8MM, HCART, DLT, QCART and 4MM families
        // together.
        if (r.equals("rsm")) {
            switch (vendor_code) {
                case 1:
                    switch (ordinal) {
                        case 9: // 4MM
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 2:
                case 3:
                case 4:
                    switch (ordinal) {
                        case 8: // QCART
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }
                case 5:
                case 6:
                case 7:
                case 13:
                    switch (ordinal) {
                        case 4: // 8MM
                            return robott.isValidMediaType(this);
                        case 18: // 8MM2
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 8:
                    switch (ordinal) {
                        case 11: // DLT
                            return robott.isValidMediaType(this);
                        case 16: // DLT2
                            return robott.isValidMediaType(this);
                        case 26: // DLT3
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 9:
                case 10:
                case 11:
                    switch (ordinal) {
                        case 6: // HCART
                            return robott.isValidMediaType(this);
                        case 14: // HCART2
                            return robott.isValidMediaType(this);
                        case 24: // HCART3
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 12:
                    switch (ordinal) {
                        case 5: // 8MM_CLEAN
                            return robott.isValidMediaType(this);
                        case 10: // 4MM_CLEAN
                            return robott.isValidMediaType(this);
                        case 12: // DLT_CLEAN
                            return robott.isValidMediaType(this);
                        case 13: // HCART_CLEAN
                            return robott.isValidMediaType(this);
                        case 15: // HCART2_CLEAN
                            return robott.isValidMediaType(this);
                        case 17: // DLT2_CLEAN
                            return robott.isValidMediaType(this);
                        case 19: // 8MM2_CLEAN
                            return robott.isValidMediaType(this);
                        case 25: // HCART3_CLEAN
                            return robott.isValidMediaType(this);
                        case 27: // DLT3_CLEAN
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 14:
                    switch (ordinal) {
                        case 4: // 8MM
                            return robott.isValidMediaType(this);
                        case 18: // 8MM2
                            return robott.isValidMediaType(this);
                        case 6: // HCART
                            return robott.isValidMediaType(this);
                        case 14: // HCART2
                            return robott.isValidMediaType(this);
                        case 24: // HCART3
                            return robott.isValidMediaType(this);
                        case 11: // DLT
                            return robott.isValidMediaType(this);
                        case 16: // DLT2
                            return robott.isValidMediaType(this);
                        case 26: // DLT3
                            return robott.isValidMediaType(this);
                        case 8: // QCART
                            return robott.isValidMediaType(this);
                        case 9: // 4MM
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }
            } // end switch vendor_code (RSM)
        } // end if RSM

        // Most codes allow a single family: for example, 2 allows the two optical types, 7 allows
        // D2 and 12 allows DTF. Codes 3 and 13 allow nothing, and code 14 allows 8MM, 8MM2, HCART,
        // HCART2, DLT, DLT2 and DLT3.
        if (r.equals("tlm")) {
            switch (vendor_code) {
                case 1:
                case 9:
                    switch (ordinal) {
                        case 6: // HCART
                            return robott.isValidMediaType(this);
                        case 14: // HCART2
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 2:
                    switch (ordinal) {
                        case 1: // ODISKWM
                            return robott.isValidMediaType(this);
                        case 2: // ODISKWO
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 3:
                    switch (ordinal) {
                        default:
                            return false;
                    }

                case 4:
                    switch (ordinal) {
                        case 11: // DLT
                            return robott.isValidMediaType(this);
                        case 16: // DLT2
                            return robott.isValidMediaType(this);
                        case 26: // DLT3
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 5:
                    switch (ordinal) {
                        case 4: // 8MM
                            return robott.isValidMediaType(this);
                        case 18: // 8MM2
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 6:
                    switch (ordinal) {
                        case 9: // 4MM
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 7:
                    switch (ordinal) {
                        case 20: // D2
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 8:
                    switch (ordinal) {
                        case 3: // T120
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 10:
                    switch (ordinal) {
                        case 24: // HCART3
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 11:
                    switch (ordinal) {
                        case 8: // QCART
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 12:
                    switch (ordinal) {
                        case 22: // DTF
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

                case 13:
                    switch (ordinal) {
                        default:
                            return false;
                    }

                case 14:
                    switch (ordinal) {
                        case 4: // 8MM
                            return robott.isValidMediaType(this);
                        case 6: // HCART
                            return robott.isValidMediaType(this);
                        case 11: // DLT
                            return robott.isValidMediaType(this);
                        case 14: // HCART2
                            return robott.isValidMediaType(this);
                        case 16: // DLT2
                            return robott.isValidMediaType(this);
                        case 18: // 8MM2
                            return robott.isValidMediaType(this);
                        case 26: // DLT3
                            return robott.isValidMediaType(this);
                        default:
                            return false;
                    }

            } // end switch vendor_code (TLM)
        } // end if TLM

        // Reached for robot identifiers other than the five handled above, and for vendor codes
        // that the matching switch does not list.
        return false;
    }

    /**
     * Shifts the mask right by the drive type's ordinal and tests the low bit. With validDrives 40
     * (binary 101000), a drive type with ordinal 3 gives 40 >> 3 = 5, low bit 1, so true; ordinal
     * 4 gives 2, low bit 0, so false. Java masks int shift counts to five bits, so ordinals of 32
     * or more wrap around.
     */
    public boolean isValidDriveType(DriveType dt) {
        if (dt == null)
            return false;

        if (((validDrives >> dt.ordinal) & 1) != 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Asks OVMedia for the drive types known for this object's hostname and keeps, in list order,
     * those whose bit is set in validDrives. It returns null, never an empty array, when nothing
     * matches, when the list is null or when the cache is empty. Table entries and their copies
     * have validDrives 0, so for them the result is always null.
     */
    public DriveType[] getValidDriveTypes() {
        DriveType[] canidates = null;

        try {
            canidates = OVMedia.getValidDriveTypes(hostname);

            if (canidates == null)
                return null;

        } catch (EmptyCacheException ex) {
            errorPrint("getValidDriveTypes() - WARNING - cache is empty.  this method returning null.");
            return null;
        }

        Vector v = new Vector(canidates.length);

        for (int i = 0; i < canidates.length; i++) {
            if (isValidDriveType(canidates[i]) == true)
                v.addElement(canidates[i]);
        }

        if (v.size() < 1) {
            errorPrint("POSSIBLE ERROR: getValidDriveTypes() found none." + "   Returning null array.");
            return null;
        } else {
            DriveType[] result = new DriveType[v.size()];
            v.copyInto(result);
            return result;
        }

    } //end getValidDriveTypes

    /**
     * Decides purely by suffix, case-sensitively and after trimming: "dlt_clean" and "DLT_CLN"
     * count as cleaning tapes, but "DLT_CLEAN" and "dlt_cln" do not. No lookup is made, so any
     * unknown string with one of these suffixes also counts.
     */
    public static boolean isCleaningTape(String mediaType) {
        mediaType = nullToEmptyString(mediaType).trim();

        if (mediaType.endsWith("_CLN") || mediaType.endsWith("_clean"))
            return true;
        else
            return false;
    }

    /**
     * Resolves the string through getMediaType(String), so it accepts identifiers or short names
     * and may read the host cache; unknown strings give false.
     */
    public static boolean isOptical(String mediaType) {
        MediaType m = getMediaType(mediaType);

        if (m == null)
            return false;
        else
            return m.isOptical();
    }

    /**
     * Decided by identifier alone: true only for the two optical disk types, ordinals 1 and 2.
     */
    public boolean isOptical() {
        if (identifier == null)
            return false;

        if (identifier.equals("odiskwm") || identifier.equals("odiskwo"))
            return true;
        else
            return false;
    }

    /**
     * Tests the short name, whose cleaning entries end in _CLN; for example, HC_CLN gives true.
     */
    public boolean isCleaningTape() {
        return isCleaningTape(name);
    }

    /**
     * Passes the identifier, so hcart resolves to hcart_clean, while a cleaning type returns null.
     */
    public MediaType getCleaningPartner() {
        return getCleaningPartner(identifier);
    }

    /**
     * Appends _clean, lowercases the whole string and resolves the result with
     * getMediaType(String): "DLT2" becomes "dlt2_clean", ordinal 17. A type with no such entry,
     * such as odiskwm, gives null, and so do null input and cleaning types.
     */
    public static MediaType getCleaningPartner(String mediaType) {
        if (mediaType != null) {
            if (isCleaningTape(mediaType) == false) {
                String cleaningType = mediaType + "_clean";
                return getMediaType(cleaningType.toLowerCase());
            }
        }

        return null;
    }

    /**
     * Short name, such as HC_CLN, as opposed to the lowercase identifier hcart_clean.
     */
    public String getDisplayName() {
        return name;
    }

    public String getFullDisplayName() {
        return fullName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getOrdinal() {
        return ordinal;
    }

    /**
     * Matches the trimmed string exactly against full names and short names in the built-in table
     * and returns a copy of that slot's identifier: "DLT cartridge tape" or "DLT" gives "dlt". An
     * identifier such as "dlt" matches neither field and yields null.
     */
    public static String getIdentifier(String mediaType) {
        String trimmed = nullToEmptyString(mediaType).trim();

        debugPrint("getIdentifier(mediaType=" + trimmed + ") ...");
        for (int i = 0; i < mediaTypes.length; i++) {
            if (mediaTypes[i] != null) {
                if (mediaTypes[i].fullName.equals(trimmed) || mediaTypes[i].name.equals(trimmed))
                    return new String(mediaTypes[i].identifier);
            }
        }

        debugPrint("getIdentifier(mediaType=" + mediaType + ") - unknown media type");
        return null;
    }

    /**
     * Fixed three-character codes per ordinal that do not depend on the table; ordinals with no
     * case, such as 3, 7, 26, 27 or -1, all return AAA.
     */
    public static String get3CharID(int ordinal) {
        switch (ordinal) {
            case 0:
                return "DEF";
            case 1:
                return "OPR";
            case 2:
                return "OPW";
            case 6:
                return "HIC";
            case 8:
                return "QIC";
            case 4:
                return "8MM";
            case 5:
                return "CL1";
            case 9:
                return "4MM";
            case 10:
                return "CL2";
            case 11:
                return "DLT";
            case 12:
                return "CL0";
            case 13:
                return "CL4";
            case 14:
                return "HC2";
            case 15:
                return "CL5";
            case 16:
                return "DL2";
            case 17:
                return "CL3";
            case 18:
                return "8M2";
            case 19:
                return "CL6";
            case 20:
                return "D20";
            case 21:
                return "CL7";
            case 22:
                return "DTF";
            case 23:
                return "CL8";
            case 24:
                return "HC3";
            case 25:
                return "CL9";
            default:
                return "AAA";
        } // end switch

    } // end get3CharID

    /**
     * Full name, short name and identifier, followed by labelled fields; hostname prints as null
     * for table entries and their copies.
     */
    public String toString() {
        StringBuffer result = new StringBuffer(100);

        result.append(getFullDisplayName());
        result.append(" ");
        result.append(getDisplayName());
        result.append(" ");
        result.append(identifier);
        result.append(" ordinal=");
        result.append(ordinal);
        result.append(" validDrives=");
        result.append(validDrives);
        result.append(" reserved2=");
        result.append(reserved2);
        result.append(" hostname=");
        result.append(hostname);

        return result.toString();
    }

    /**
     * Both log helpers write at debug level 5 with the same class prefix, so error and debug
     * messages differ only in their wording.
     */
    private static void errorPrint(String message) {
        Debug.println(5, "vrts.nbu.admin.MediaType-> " + message, true);
    }

    private static void debugPrint(String message) {
        Debug.println(5, "vrts.nbu.admin.MediaType-> " + message, true);
    }

}

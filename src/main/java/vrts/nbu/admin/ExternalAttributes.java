/*
 * Parses the ATTRIBUTE lines of vmoprcmd output for one host into public capability flags,
 * per-server limits and a product id, then decides whether the host is treated as Data Center or
 * BusinessServer. The parsing constructor starts from setDefaults and overwrites one field for
 * each recognized name. It logs and skips malformed, unknown or unparseable lines, so each field
 * holds either its default or the last valid value read. getDefaults returns the untouched default
 * state, and the copy constructor duplicates another instance field by field.
 */
package vrts.nbu.admin;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;

public class ExternalAttributes implements VMConstants {
    private String hostname = "";

    /**
     * Only setDefaults and the copy constructor assign these two fields.
     */
    public int errorCode;
    public String errorMsg;

    //----------------------------------------
    // fields returned by ATTRIBUTE lines
    //----------------------------------------
    public boolean allowRemoteHosts = false;
    public boolean allowLibrarySharing = false;
    public boolean allowNDMP = false;

    public boolean isDC = true;
    public boolean isBS = false;

    /**
     * Integer.MAX_VALUE is held in a long and stays in place unless an attribute line replaces it.
     */
    public long maxRobotsPerServer = Integer.MAX_VALUE;
    public long maxDrivesPerServer = Integer.MAX_VALUE;
    public long maxSlotsPerServer = Integer.MAX_VALUE;

    /**
     * These are instance initializers, so every instance, including copies, starts with 6 and 7
     * for the tier comparison.
     */
    public long DCproductID = 6L;
    public long BSproductID = 7L;
    public long productID = DCproductID;

    //----------------------------------------

    public static final String INITIAL_VMOPRCMD_TOKEN = "ATTRIBUTE";
    /**
     * A valid line has at least ATTRIBUTE, a name and a value; any tokens past the third are
     * ignored.
     */
    private static final int NUM_VMOPRCMD_TOKENS = 3;

    //----------------------------------------
    private ExternalAttributes() {
        // Used only by getDefaults().
    }

    //----------------------------------------
    // lines == vmoprcmd output; only lines starting with ATTRIBUTE are read
    public ExternalAttributes(String hostnameArg, String[] linesArg) {
        // Keeps the starting state identical to getDefaults, so both share one place for defaults.
        setDefaults();

        hostname = hostnameArg;

        // A null array counts as zero lines. With no lines, productID stays 6 and allowRemoteHosts
        // stays false, so the tier check below marks the host BusinessServer.
        int numLines = ((linesArg == null) ? 0 : linesArg.length);
        String nextLine;
        for (int i = 0; i < numLines; i++) {
            nextLine = linesArg[i];

            if (nextLine == null) {
                continue;
            }

            // This is a case-sensitive prefix match on the raw line; tokens[0] itself is not
            // compared.
            if (nextLine.startsWith(INITIAL_VMOPRCMD_TOKEN)) {
                String[] tokens = ExternalTypes.tokenize(nextLine);
                // A blank name or value is rejected with the same message as a short line.
                if ((tokens.length < NUM_VMOPRCMD_TOKENS)
                        || (isBlank(tokens[1]))
                        || (isBlank(tokens[2]))) {
                    StringBuffer tmpBuf = new StringBuffer(200);
                    tmpBuf.append("ERROR: The following vmoprcmd attribute ");
                    tmpBuf.append("line is invalid because it does not ");
                    tmpBuf.append("contain ");
                    tmpBuf.append(Integer.toString(NUM_VMOPRCMD_TOKENS));
                    tmpBuf.append(" tokens.\n\tLINE: ");
                    tmpBuf.append(nextLine);
                    errorPrint(tmpBuf.toString());
                    continue;
                } // if (tokens.length < NUM_VMOPRCMD_TOKENS)

                //------------
                String name = nullToBlank(tokens[1]);
                String value = nullToBlank(tokens[2]);
                try {
                    // Names are matched case-sensitively. When a name repeats, the later line
                    // overwrites the earlier value.
                    if (name.equals("REMOTE_HOST_SUPPORT")) {
                        allowRemoteHosts = parseYNBoolean(value);
                    } else if (name.equals("LIBRARY_SHARING")) {
                        allowLibrarySharing = parseYNBoolean(value);
                    } else if (name.equals("NDMP")) {
                        allowNDMP = parseYNBoolean(value);
                    } else if (name.equals("MAX_ROBOTS_PER_SERVER")) {
                        maxRobotsPerServer = parseLong(value);
                    } else if (name.equals("MAX_DRIVES_PER_SERVER")) {
                        maxDrivesPerServer = parseLong(value);
                    } else if (name.equals("MAX_SLOTS_PER_DEVICE"))
                    {
                        // The MAX_SLOTS_PER_DEVICE attribute is what fills maxSlotsPerServer.
                        maxSlotsPerServer = parseLong(value);
                    } else if (name.equals("PRODUCT_ID")) {
                        productID = parseLong(value);
                    } else // LOG AN ERROR BECAUSE THIS SHOULD MATCH SOMETHING.
                    {
                        StringBuffer tmpBuf = new StringBuffer(200);
                        tmpBuf.append("ERROR: The following vmoprcmd "
                                + "attribute ");
                        tmpBuf.append("line is not handled.");
                        tmpBuf.append("\n\t LINE: ");
                        tmpBuf.append(nextLine);
                        errorPrint(tmpBuf.toString());
                        continue;
                    } // if (name.equals("REMOTE_HOST_SUPPORT"))
                } catch (java.text.ParseException e) {
                    StringBuffer tmpBuf = new StringBuffer(200);
                    tmpBuf.append("ERROR: The following vmoprcmd "
                            + "attribute ");
                    tmpBuf.append("line's value field did not parse "
                            + "according ");
                    tmpBuf.append("to the expected data type.");
                    tmpBuf.append("\n\t LINE: ");
                    tmpBuf.append(nextLine);
                    errorPrint(tmpBuf.toString());
                    continue;
                } // catch (java.text.ParseException e)
            } // end if  (nextLine.startsWith(INITIAL_VMOPRCMD_TOKEN))
        } // end for loop

        //----------------------------------------
        // CHECK TO SEE WHICH BUSINESS TIER WE'RE IN.
        //----------------------------------------

        // Data Center product id (or none) without REMOTE_HOST_SUPPORT,
        // or the BusinessServer product id, means BusinessServer.
        if (((productID == DCproductID) && (!allowRemoteHosts))
                || ((productID == 0L) && (!allowRemoteHosts))
                || (productID == BSproductID)) {
            // Examples: productID 6 with REMOTE_HOST_SUPPORT N gives BusinessServer, while 6 with
            // Y stays Data Center. 7 gives BusinessServer regardless of the flag. 0 without remote
            // hosts gives BusinessServer. Any other id, such as 5, stays Data Center.
            isDC = false;
            isBS = true;
        }
    } // constructor (String hostname, String[] lines)

    //----------------------------------------
    public ExternalAttributes(ExternalAttributes cloneme) {
        // A null argument throws NullPointerException. DCproductID and BSproductID are not copied;
        // they come from the field initializers.
        errorCode = cloneme.errorCode;
        hostname = cloneme.getHostname();
        errorMsg = cloneme.errorMsg;

        allowRemoteHosts = cloneme.allowRemoteHosts;
        allowLibrarySharing = cloneme.allowLibrarySharing;
        allowNDMP = cloneme.allowNDMP;

        maxRobotsPerServer = cloneme.maxRobotsPerServer;
        maxDrivesPerServer = cloneme.maxDrivesPerServer;
        maxSlotsPerServer = cloneme.maxSlotsPerServer;

        productID = cloneme.productID;
        isDC = cloneme.isDC;
        isBS = cloneme.isBS;
    }

    //----------------------------------------
    public static ExternalAttributes getDefaults() {
        // The private constructor skips parsing, so only setDefaults shapes the result.
        ExternalAttributes res = new ExternalAttributes();
        res.setDefaults();
        return res;
    }

    //----------------------------------------
    private void setDefaults() {
        hostname = "";
        errorCode = 0;
        errorMsg = null;

        allowRemoteHosts = false;
        allowLibrarySharing = false;
        allowNDMP = false;

        maxRobotsPerServer = Integer.MAX_VALUE;
        maxDrivesPerServer = Integer.MAX_VALUE;
        maxSlotsPerServer = Integer.MAX_VALUE;

        // must initialize this to Data Center
        productID = 6L;
        isDC = true;
        isBS = false;
    }

    //----------------------------------------
    public String getHostname() {
        return hostname;
    }

    //----------------------------------------
    private boolean parseYNBoolean(String str) throws java.text.ParseException {
        if (isBlank(str)) {
            throw new java.text.ParseException("null/empty string", 0);
        }

        // Only y, Y, n and N are accepted. "yes", or a value with surrounding spaces, throws
        // ParseException at offset 0.
        if (str.toLowerCase().equals("n")) {
            return false;
        }
        if (str.toLowerCase().equals("y")) {
            return true;
        }
        throw new java.text.ParseException("String is not in set {Y,y,N,n}", 0);
    } // parseYNBoolean

    //----------------------------------------
    private long parseLong(String strArg) throws java.text.ParseException {
        long longLong;
        if (isBlank(strArg)) {
            throw new java.text.ParseException("null/empty string", 0);
        }
        try {
            // NumberFormatException is turned into ParseException so the constructor's single
            // catch covers both. Negative values such as "-1" parse; "9223372036854775808"
            // overflows and throws.
            longLong = Long.parseLong(strArg);
        } catch (NumberFormatException nfe) {
            throw new java.text.ParseException(
                    "String does not contain long", 0);
        }
        return longLong;
    } // parseLong

    //----------------------------------------
    protected static String nullToBlank(String strArg) {
        // By the time the constructor calls this, both tokens have already passed the non-blank
        // check.
        return ((strArg == null) ? "" : strArg);
    }

    //----------------------------------------
    private static boolean isBlank(String strArg) {
        // Whitespace-only strings count as blank, for example "  ".
        return ((strArg == null) || (strArg.trim().length() < 1));
    }

    //----------------------------------------
    public String toString(boolean debug) {
        // Builds a multi-line dump with each field after a newline and a tab. The boolean
        // parameter makes this a different method from Object.toString, which keeps its default
        // form.
        StringBuffer resBuf = new StringBuffer(200);
        resBuf.append("\n\t  hostname=");
        resBuf.append(hostname);
        resBuf.append("\n\t  errorCode=");
        resBuf.append(errorCode);
        resBuf.append("\n\t  errorMsg=");
        resBuf.append(errorMsg);

        resBuf.append("\n\t  allowRemoteHosts? ");
        resBuf.append(allowRemoteHosts);
        resBuf.append("\n\t  allowLibrarySharing? ");
        resBuf.append(allowLibrarySharing);
        resBuf.append("\n\t  allowNDMP? ");
        resBuf.append(allowNDMP);

        resBuf.append("\n\t  maxRobotsPerServer=");
        resBuf.append(Long.toString(maxRobotsPerServer));
        resBuf.append("\n\t  maxDrivesPerServer=");
        resBuf.append(Long.toString(maxDrivesPerServer));
        resBuf.append("\n\t  maxSlotsPerServer=");
        resBuf.append(Long.toString(maxSlotsPerServer));

        resBuf.append("\n\t  productID=");
        resBuf.append(productID);
        resBuf.append("\n\t  is DataCenter? ");
        resBuf.append(isDC);
        resBuf.append("\n\t  is BusinesServer? ");
        resBuf.append(isBS);

        return resBuf.toString();
    } // toString(debug)

    //----------------------------------------
    private void debugPrint(String msg, int level) {
        // Each message gets the class prefix and the hostname; a null message is dropped.
        if (msg == null) {
            return;
        }
        StringBuffer tmpBuf = new StringBuffer(200);
        tmpBuf.append("vrts.nbu.admin.ExternalAttributes-> ");
        tmpBuf.append(hostname);
        tmpBuf.append("  ");
        tmpBuf.append(msg);
        Debug.println(
                level,
                tmpBuf.toString(),
                true);
    } // debugPrint

    //----------------------------------------
    private void debugPrint(String msg) {
        debugPrint(msg, 5);
    }

    //----------------------------------------
    private void errorPrint(String msg) {
        // Errors log at level 3 and debug messages at level 5.
        debugPrint(msg, 3);
    }
}

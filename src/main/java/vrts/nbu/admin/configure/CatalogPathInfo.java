package vrts.nbu.admin.configure;

import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;

/**
 * A simple utility class for assisting in the parsing of the paths
 * entered by users.
 */
final class CatalogPathInfo
    implements NBConfMenuConstants {
    private static final char UNIX_FILE_SEPARATOR    = '/';
    private static final char WINDOWS_FILE_SEPARATOR = '\\';

    private String completePath;
    private String pathOnly;
    private String serverPrefix;
    private boolean unparsable = false;
    private static HostnameValidator hostnameValidator = new HostnameValidator();

    /**
     * The debug level is sampled once per instance, so changing it later does not affect a
     * CatalogPathInfo that already exists.
     */
    private boolean doDebug = Debug.doDebug(8);

    /**
     * Create a CatalogPathInfo object.
     * @param theCompletePath the catalog path that we are to be parsed
     */
    public CatalogPathInfo(String theCompletePath) {
        // Input is trimmed here, so surrounding blanks never reach the parsers and a null path
        // becomes "".
        completePath = nullToEmptyString(theCompletePath);

        // By default the whole path counts as the path with no server prefix; only a successful
        // parse of a host-prefixed path changes pathOnly and serverPrefix.
        pathOnly     = completePath;
        serverPrefix =  "";

        if (doDebug) {
            debugPrintln("<init>: processing: " + completePath);
        }

        // Any '/' at all selects UNIX parsing; otherwise the path is treated as Windows, so
        // "host:C:\dir" goes to the Windows parser and "host:/dir" to the UNIX one.
        if (isEmpty(completePath)) {
            if (doDebug) {
                debugPrintln("<init>: WARNING - path is empty");
            }
            unparsable = true;
        } else if (completePath.indexOf(UNIX_FILE_SEPARATOR) != -1) {
            if (doDebug) {
                debugPrintln("<init>: looks as if it is a UNIX path");
            }
            parseUnixCatalogPath();
        } else {
            if (doDebug) {
                debugPrintln("<init>: looks as if it is a Windows path");
            }
            parseWindowsCatalogPath();
        }

        if (doDebug) {
            StringBuffer sb = new StringBuffer();
            sb.append("<init>: ");
            sb.append("completePath = <").append(completePath);
            sb.append(">, ");
            sb.append("serverPrefix = <").append(serverPrefix);
            sb.append(">, ");
            sb.append("pathOnly = <").append(pathOnly);
            sb.append(">, ");
            sb.append("unparsable = ").append(unparsable);
            debugPrintln(sb.toString());
        }

        if (unparsable) {
            StringBuffer sb = new StringBuffer();
            sb.append("<init>: ");
            sb.append("WARNING - unable to parse path: <").append(completePath);
            sb.append(">");
            // This warning is printed at level 1 regardless of doDebug, so unparsable paths are
            // reported even when level-8 tracing is off.
            debugPrintln(1,sb.toString());
        }
    }

    /**
     * @return the complete path
     */
    public String getCompletePath() {
        return completePath;
    }

    /**
     * @return the path without any ServerPrefix
     */
    public String getPathOnly() {
        return pathOnly;
    }

    /**
     * @return the ServerPrefix
     */
    public String getServerPrefix() {
        return serverPrefix;
    }

    /**
     * Determine if we have a non-null, non-empty server prefix.
     * @return true if we have a server prefix
     */
    public boolean hasServerPrefix() {
        // Only a host-prefixed path that parsed successfully leaves serverPrefix non-empty.
        if (isEmpty(serverPrefix))
            return false;
        else
            return true;
    }

    /**
     * @return true if the path is unparsable
     */
    public boolean isUnparsable() {
        return unparsable;
    }

    /**
     * Convenience routine to determine if the string is
     * either null or empty.
     * @param s the string to be tested
     * @return true if it is either empty or null
     */
    private static boolean isEmpty(String s) {
        // Whitespace-only strings count as empty here as well.
        if (s == null || s.trim().length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Convert nulls to empty strings.
     * @param s the string to be tested
     * @return an empty string if <code>s</code> is null, else return s trimmed
     */
    private String nullToEmptyString(String s) {
        if (s == null) {
            return "";
        } else {
            return s.trim();
        }
    }

    /**
     * Parse a catalog path looking like either: <ul>
     * <li> <pre>host:/UNIX_path</pre>
     * <li> <pre>/UNIX_path</pre>
     * </ul>
     */
    private void parseUnixCatalogPath() {
        // Strings like "/UNIX_path" should be of no interest to us.
        // They indicate a catalog path, but no server name.  We
        // don't care about the path at all.
        if (completePath.charAt(0) == UNIX_FILE_SEPARATOR) {
            // A leading '/' means a path with no host; it stays parsable, with an empty prefix and
            // pathOnly equal to the whole path.
            return;
        }

        if (doDebug) {
            debugPrintln("parseUnixCatalogPath(): looks as if it has a prefix");
        }

        // The path starts with something other than a '/', so we
        // consider it to be a server-name prefix.
        int colon = 0;
        String host = null;
        String path = null;

        // We expect a catalog path in the form <host>:</UNIX_path>,
        // and this leading token should be at least 3 characters
        // long. (We permit short hostnames by regarding "X:/" as legal.)
        // We also expect the ':' to appear after the first
        // character but not at the last character.  We enforce
        // these expectations here.  Anything else is considered
        // unparsable.
        int len = completePath.length();
        // Only the first ':' splits host from path, so for "a:/x:y" the host is "a" and the path
        // is "/x:y".
        colon = completePath.indexOf(':');

        // Requires at least one host character before the colon and at least one path character
        // after it; for example "h:/" has len 3 and colon 1 and passes this check.
        if (len < 3 || colon < 1 || colon == len - 1) {
            if (doDebug) {
                if (len < 3) {
                    debugPrintln("parseUnixCatalogPath(): unparsable -- server or path missing");
                } else if (colon == -1) {
                    debugPrintln("parseUnixCatalogPath(): unparsable -- does not contain ':'");
                } else if (colon  == 0) {
                    debugPrintln("parseUnixCatalogPath(): unparsable -- starts with ':'");
                } else if (colon == len - 1) {
                    debugPrintln("parseUnixCatalogPath(): unparsable -- ends with ':'");
                }
            }
            unparsable = true;
            return;
        }

        host = completePath.substring(0,colon);
        // The colon is not the last character here, so path has at least one character and
        // charAt(0) below cannot throw.
        path = completePath.substring(colon + 1);
        debugPrintln("parseUnixCatalogPath(): trying server = <" +
                     host + ">, path = <" + path + ">");

        // In UNIX, we expect a path following the hostname to start
        // with a '/'
        if (path.charAt(0) != UNIX_FILE_SEPARATOR) {
            if (doDebug) {
                debugPrintln("parseUnixCatalogPath(): unparsable -- " +
                         path + " does not start with " + UNIX_FILE_SEPARATOR);
            }
            unparsable = true;
            return;
        }

        if (!hostnameValidator.isValid(host)) {
            if (doDebug) {
                debugPrintln("parseWindowsCatalogPath(): unparsable -- " +
                             "invalid servername");
            }
            unparsable = true;
            return;
        }

        // If we get here, we have a catalog path which starts with the
        // hostname, followed by ':', followed by an absolute UNIX path.
        serverPrefix = host.toLowerCase();
        pathOnly = path;
    }

    /**
     * Parse a catalog path looking like either: <ul>
     * <li> <pre>host:drive:\Windows_path</pre>
     * <li> <pre>drive:\Windows_path</pre>
     * </ul>
     */
    private void parseWindowsCatalogPath() {
        // Do some basic sanity checking on the completePath so that we
        // can assume a bit when parsing.  In particular, the path:
        //   - may not end with ':' (colons are used only to separate parts
        //     of a path)
        if (completePath.charAt(completePath.length() - 1) == ':') {
            if (doDebug) {
                debugPrintln("parseWindowsCatalogPath(): " +
                             "unparsable -- ends with ':'");
            }
            unparsable = true;
            return;
        }

        // Break the completePath apart at ':' (the separators are
        // returned as tokens too):
        //    token #1               => host / server name OR drive
        //    token #3 (if token #1  => drive
        //              is a host)
        //    last token             => remaining path
        StringTokenizer tokens = new StringTokenizer(completePath,":",true);
        String firstToken = null;
        int numTokens    = tokens.countTokens();

        if (doDebug) {
            debugPrintln("parseWindowsCatalogPath(): token count = " + numTokens);
        }

        // At least one token exists because the path is non-empty after trimming.
        firstToken = tokens.nextToken();

        if (firstToken.equals(":")) {
            if (doDebug) {
                debugPrintln("parseWindowsCatalogPath(): unparsable -- starts with ':'");
            }
            unparsable = true;
            return;
        }

        // Two kinds of paths are accepted:
        //     (1) <host>:<drive>:\path   (5 tokens)
        //     (2) <drive>:\path          (3 tokens)
        // Any other configuration is considered unparsable.
        String host  = null;
        String drive = null;
        String path  = null;

        // The token count identifies the form: 5 means host:drive:path, 3 means drive:path, 4 can
        // only come from "::", and 1 means there is no colon at all.
        switch(numTokens) {
            case 5:
                host = firstToken;
                // Separator tokens are skipped; with the leading and trailing ':' already
                // rejected, the positions read here are always non-separator tokens.
                tokens.nextToken();     // drop it on the floor
                drive = tokens.nextToken();
                tokens.nextToken();     // drop it on the floor
                path = tokens.nextToken();

                if (doDebug) {
                    debugPrintln("parseWindowsCatalogPath(): " +
                                 "looks as if it has a prefix, " +
                                 "trying server = <" +
                                 host + ">, drive = <" + drive +
                                 ">, path = <" + path + ">");
                }

                // We expect that a path following the hostname and drive
                // designation start with a '\\'
                if (path.charAt(0) != WINDOWS_FILE_SEPARATOR) {
                    if (doDebug) {
                        debugPrintln("parseWindowsCatalogPath(): " +
                                     "unparsable -- " + path +
                                     " does not start with " +
                                     WINDOWS_FILE_SEPARATOR);
                    }
                    unparsable = true;
                    return;
                }

                if (parseWindowsDrive(drive, doDebug) == false) {
                    unparsable = true;
                    return;
                }

                break;
            case 3:
                drive = firstToken;
                tokens.nextToken();     // drop it on the floor
                path = tokens.nextToken();

                if (parseWindowsDrive(drive, doDebug) == false) {
                    unparsable = true;
                    return;
                }

                // We expect that a path following the drive
                // designation start with a '\\'
                if (path.charAt(0) != WINDOWS_FILE_SEPARATOR) {
                    if (doDebug) {
                        debugPrintln("parseWindowsCatalogPath(): " +
                                     "unparsable -- " + path +
                                     " does not start with " +
                                     WINDOWS_FILE_SEPARATOR);
                    }
                    unparsable = true;
                    return;
                }

                // No host prefix, so the complete path stays as it is.
                return;
            case 4:
                if (doDebug) {
                    debugPrintln("parseWindowsCatalogPath(): " +
                                 "unparsable -- two consecutive ':'");
                }
                unparsable = true;
                return;
            case 1:
                if (doDebug) {
                    debugPrintln("parseWindowsCatalogPath(): " +
                                 "unparsable -- no ':'");
                }
                unparsable = true;
                return;
            default:
                if (doDebug) {
                    debugPrintln("parseWindowsCatalogPath(): " +
                                 "unparsable -- too many ':' characters");
                }
                unparsable = true;
                return;
        }

        if (!hostnameValidator.isValid(host)) {
            if (doDebug) {
                debugPrintln("parseWindowsCatalogPath(): unparsable -- " +
                             "invalid servername");
            }
            unparsable = true;
            return;
        }

        // If we get here, we have a catalog path which starts with the
        // hostname, followed by ':', followed by a drive designation
        // and a Windows-style absolute path.
        serverPrefix = host.toLowerCase();
        // pathOnly is rebuilt without the host; for example "srv:C:\dir" gives "C:\dir".
        pathOnly = new StringBuffer(drive).append(':').append(path).toString();
    }

    /**
     * Attempt to parse a piece of a Windows path assumed to be a
     * drive designation.
     * @param drive the candidate for the drive designation
     * @param debug true if debug output is to be generated
     * @return true if the string passes the correctness check
     */
    private boolean parseWindowsDrive(String drive, boolean debug) {

        // Drop empty drive designations on the floor because they
        // get turned into an unparsable result.
        if (isEmpty(drive)) {
            if (debug) {
                debugPrintln("parseWindowsDrive(): unparsable -- " +
                             "empty drive");
            }
            return false;
        }

        if (debug) {
            if (drive.length() != 1) {
                debugPrintln("parseWindowsDrive(): unparsable -- " +
                             "drive designation too long");
            } else if (drive.equals(":")) {
                debugPrintln("parseWindowsDrive(): unparsable -- " +
                             "invalid char in drive: ':'");
            }
        }

        // Check the drive designation -- since we are checking the
        // format of the drive designation, we can just check for
        // length 1 instead of comparing against a list of legal
        // characters.
        if (drive.length() != 1 || drive.equals(":")) {
            return false;
        }

        return true;
    }

    private void debugPrintln(String msg) {
        Debug.println(this,8,msg);
    }

    private void errorPrintln(String msg) {
        Debug.println(this,-1,msg);
    }

    private void debugPrintln(int level, String msg) {
        Debug.println(this,level,msg);
    }
}

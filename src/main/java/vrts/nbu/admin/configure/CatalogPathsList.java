package vrts.nbu.admin.configure;

import java.util.Vector;

import vrts.common.utilities.Debug;

/**
 * A class for parsing a list of catalog paths, and determining
 * information about that list (such as the list of server prefixes
 * found in the paths).
 */
final class CatalogPathsList
           implements NBConfMenuConstants {
    private String masterServer;
    private String[] paths;
    private CatalogPathInfo[] parsedPaths;
    private Vector serverPrefixes;

    /**
     * Constructor.  Note that after calling this constructor, sub-components
     * of the list might be <code>null</code> (such as paths that could not
     * be parsed by the CatalogPathInfo object when creating the list of
     * parsedPaths).
     * @param paths the paths to be parsed
     * @param masterServer the master server name
     */
    public CatalogPathsList(String[] paths, String masterServer) {
        // Null arguments become an empty array and an empty master name, so the loop and the later
        // calls need no null checks.
        this.paths = (paths == null ? (new String[0]) : paths);
        this.masterServer = (masterServer == null ?
                             "" : masterServer.toLowerCase());

        int numPaths = this.paths.length;
        this.parsedPaths = new CatalogPathInfo[numPaths];

        for (int i=0; i < numPaths; i++) {
            try {
                // Each entry is converted from null to "" before parsing, so a null entry yields
                // an unparsable CatalogPathInfo rather than a missing slot.
                this.parsedPaths[i] = new CatalogPathInfo(nullToEmptyString(this.paths[i]));
            } catch (Exception ex) {
                ex.printStackTrace(Debug.out);
                // A constructor that throws leaves a null in that slot; consumers of
                // getCatalogPaths must check each element.
                this.parsedPaths[i] = null;
            }
        }
    }

    /**
     * Access the parsed catalog paths.
     * @return an array of CatalogPathInfo objects, or a zero-length
     *         array if there were no paths to parse
     */
    public CatalogPathInfo[] getCatalogPaths() {
        if (this.parsedPaths == null) {
            return new CatalogPathInfo[0];
        } else {
            return this.parsedPaths;
        }
    }

    /**
     * Generates a Vector (and saves for later access) of the
     * ServerPrefix fields of any parsed paths.
     * @param checkMasterServer not used
     * @param shortenNames true if the names should be shortened
     *        (fully-qualified hostnames should be shortened).
     * @return a Vector of Strings consisting of all parsed paths'
     *         ServerPrefix values.  This Vector may be empty if there
     *         were no paths or none of the paths could be parsed.
     *         All entries in the Vector are unique strings.
     */
    public Vector getServerPrefixes(boolean checkMasterServer,
                                    boolean shortenNames) {
        // The Vector is computed once and cached, so the arguments of any later call are ignored
        // and the first call's shortenNames setting holds.
        if (this.serverPrefixes == null) {
            int numParsedPaths = (this.parsedPaths == null ? 0 : this.parsedPaths.length);
            this.serverPrefixes = new Vector(numParsedPaths);
            String prefix = null;

            for (int i=0; i < numParsedPaths; i++) {
                if ((this.parsedPaths[i] != null) &&
                    (this.parsedPaths[i].hasServerPrefix())) {
                    // The prefix is already lowercase (see CatalogPathInfo).
                    prefix = this.parsedPaths[i].getServerPrefix();

                    if (shortenNames) {
                        prefix = shortenHostname(prefix);
                    }

                    // Duplicates are removed after shortening, so "a.x.com" and "a.y.com" both
                    // collapse to the single entry "a".
                    if (!this.serverPrefixes.contains(prefix)) {
                        this.serverPrefixes.addElement(prefix);
                    }
                }
            }
        }

        return this.serverPrefixes;
    }

    private void errorPrintln(String msg) {
        Debug.println(this, -1, msg);
    }

    /**
     * Convenience routine to determine if the string is
     * either null or empty.
     * @param s the string to be tested
     * @return true if it is either empty or null
     */
    private static boolean isEmpty(String s) {
        if (s == null || s.trim().length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Convert <code>null</code>s to empty strings.
     * @param s the string to be tested
     * @return an empty string if <code>s</code> is <code>null</code>,
     *         else return <code>s</code>
     */
    private String nullToEmptyString(String s) {
        return (s == null ? "" : s);
    }

    /**
     * Shorten a hostname by truncating it at the first occurrance of
     * the period (".") character.
     * @param hostname the name of the host to be shortened
     * @return if there were no '.' separators, then it will
     * return the hostname unchanged, otherwise it will return
     * whatever portion of the string prior to the first "."
     */
    private String shortenHostname(String hostname) {
        if (hostname != null) {
            // Shorten the size of the hostname:
            int dotPos = hostname.indexOf(".");
            // dotPos > 0 leaves names that start with '.' unchanged instead of shortening them to
            // "".
            if (dotPos > 0) {
                return hostname.substring(0,dotPos);
            }
        }
        return hostname;
    }
}

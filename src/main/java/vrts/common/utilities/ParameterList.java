package vrts.common.utilities;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The named parameters of one line of command output. The line is made of
 * tokens separated by white space: an optional leading word (such as
 * GLOBALS), then key=value tokens, e.g.
 * <pre>
 *   GLOBALS RMS=1 VI=1 DI=0 ...
 *   Type=0 y-act=2 r-freq=0-2419200:604800 ...
 * </pre>
 * A value may be empty ("key="); the value runs to the next white space.
 */
public class ParameterList
{
    private Hashtable parameters = new Hashtable();

    /**
     * Parses one line.
     * @exception IOException if a token after the first has no '=' or no key
     */
    public ParameterList(String line) throws IOException
    {
        // A blank line gives no parameters.
        StringTokenizer st = new StringTokenizer(line);
        boolean first = true;
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            int eq = token.indexOf('=');
            // Only the first token may lack an '='.
            if (eq < 0 && first) {
                // the leading word names the line; it is no parameter
                first = false;
                continue;
            }
            first = false;
            // eq == 0 means an empty key, as in "=x".
            if (eq <= 0)
                throw new IOException("malformed parameter \"" + token + "\" in: " + line);
            // Split at the first '=', so "a=b=c" gives key a with value "b=c"; a repeated key
            // keeps the last value.
            parameters.put(token.substring(0, eq), token.substring(eq + 1));
        }
    }

    /**
     * Returns the value of key, or dflt if the line does not hold it.
     */
    public String getParameter(String key, String dflt)
    {
        String value = (String)parameters.get(key);
        return (value == null) ? dflt : value;
    }

    /**
     * Returns the value of key as an int, or dflt if the line does not hold
     * it or it is not a number.
     */
    public int getIntParameter(String key, int dflt)
    {
        String value = (String)parameters.get(key);
        if (value == null)
            return dflt;
        try {
            // Surrounding spaces are trimmed first; "abc" or "" gives dflt.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public String toString()
    {
        return getClass().getName() + parameters;
    }
}

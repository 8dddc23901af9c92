package vrts.nbu.admin.bpmgmt;

/**
 * Command output line of the form "KEY value...": the first whitespace-separated
 * token is the key (CLASS, KEY, RES, POOL, INFO, ...) and the rest of the line,
 * without its leading blanks, is the value.
 */
public class KeyedString extends CommandOutput {

    private String key;
    private String value;

    public KeyedString(String result) {
        super(result);
        String line = (result == null) ? "" : result.trim();
        int i = 0;
        while (i < line.length() && !Character.isWhitespace(line.charAt(i))) {
            i++;
        }
        // For "POOL   tape1 a" the key is "POOL" and the value "tape1 a"; a null or blank line
        // gives an empty key and a null value.
        key = line.substring(0, i);
        // A line holding only the key has no value.
        value = (i < line.length()) ? line.substring(i).trim() : null;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

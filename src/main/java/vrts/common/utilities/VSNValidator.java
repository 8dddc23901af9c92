/*
 * Gives CharValidator an allowed-character set and a first-character set that differ only in
 * lacking '-', and caps the trimmed length at six.
 */
package vrts.common.utilities;

public class VSNValidator extends CharValidator {

    private static final String VALID_VSN_LABEL_CHARS =
	"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.-+_";
    
    private static final String VALID_FIRST_CHARS = 
	"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.+_";

    private static final int MAX_VSN_LENGTH = 6;

    public VSNValidator() {
	super(VALID_VSN_LABEL_CHARS, VALID_FIRST_CHARS);
    }

    public boolean isValid(String value) {
	return ((super.isValid(value)) && (getLength(value)) <= MAX_VSN_LENGTH);
    }

    /**
     * A null value counts as length 0, so the result then rests on super.isValid alone.
     */
    private int getLength(String value) {
	int length = 0;
	if (value != null) {
	    length = value.trim().length();
	}
	return length;
    }
}

package vrts.common.utilities;

/** A simple exception class to indicate duplicate key
 *  errors.
 */
public class DuplicateKeyException extends Exception {

    /**
     * Carries no key; any detail goes in the message.
     */
    public DuplicateKeyException() {
	super();
    }

    public DuplicateKeyException( String message ) {
	super( message );
    }

}

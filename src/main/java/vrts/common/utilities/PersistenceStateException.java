/*
 * Checked exception that PersistenceService throws, with a message, for out-of-order calls.
 */
package vrts.common.utilities;

public class PersistenceStateException extends Exception {
    public PersistenceStateException() {
        super();
    }
    
    public PersistenceStateException(String message) {
        super(message);
    }
}

/*
 * Checked exception with an optional message and no behaviour beyond Exception.
 */
package vrts.nbu.admin;

public class NBUCommandOutputException extends Exception {
    public NBUCommandOutputException() {
    }

    public NBUCommandOutputException(String message) {
        super(message);
    }
}

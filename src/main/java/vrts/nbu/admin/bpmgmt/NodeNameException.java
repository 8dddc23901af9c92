package vrts.nbu.admin.bpmgmt;

/**
 * This Exception class is used to pass more information about the error
 * having to do with node name validation.  Extra information can be used
 * when processing the events in the GUI side of the code.
 *
 * @see vrts.nbu.admin.bpmgmt.NodeNameValidator
 *
 */

public class NodeNameException extends Exception {
    /**
     * Stores the starting position in string
     * of the invalid character.  Can
     * be used to highlight an error so that the
     * user can see the error in context and make
     * the correction quickly.
     */

    int invalidCharStart = -1;

    /**
     * Stores the ending position in string
     * of the invalid character.  Can
     * be used to highlight an error so that the
     * user can see the error in context and make
     * the correction quickly.
     */

    int invalidCharEnd = -1;

    /**
     * Constructor
     * @param message the error message
     */

    public NodeNameException(String message) {
        super(message);
    }
}

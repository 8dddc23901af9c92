package vrts.nbu.admin.bpmgmt;

/**
 * Thrown when a command output has been detected as something we know we
 * don't care about so we want the calling class to get out without doing
 * anything.  This is analogous to CommandOutputException for stuff we
 * DO care about
 */

public class IgnoreOutputException extends Exception {

    /**
	 * Call Exception() constructor.
	 */
	public IgnoreOutputException() {
		// This is a checked exception, so every method it passes through must declare it.
		super();
    }
	
	/**
	 * Call Exception(String) constructor.
	 */
    public IgnoreOutputException(String explanation) {
        super(explanation);
    }

}

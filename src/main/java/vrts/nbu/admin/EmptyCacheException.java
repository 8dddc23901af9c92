/*
 * Unchecked exception that the OVMedia cache lookups raise when no cached data is available. It
 * keeps its own message, with "" when none is given, and toString puts the class name in front of
 * it.
 */
package vrts.nbu.admin;

/**
 * Exception class to throw when the drive info cache is empty.
 */

public class EmptyCacheException extends java.lang.RuntimeException {
    private String msg;

    //---------------------------------------
    public EmptyCacheException() {
        msg = "";
    }

    //---------------------------------------
    public EmptyCacheException(String msg) {
        this.msg = msg;
    }

    //---------------------------------------
    public String getMessage() {
        return (new String(msg));
    }

    //---------------------------------------
    public String toString() {
        return ("vrts.nbu.admin.EmptyCacheException: " + msg);
    }
}

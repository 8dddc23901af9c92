package vrts.common.server;

import java.util.Locale;
import java.util.Vector;

/**
 * ServerException is the base parent for the API Exceptions
 *
 */

public abstract class ServerException extends Exception {
    /**
     * Public and mutable, so callers may replace the chained cause after construction;
     * getPriorExceptions reads it at call time.
     */
    public Exception priorException = null;

    public ServerException() {
        // Chains to the two-argument form, leaving the description null and no prior exception.
        this (null);
    }

    public ServerException(String description) {
        this (description, null);
    }

    public ServerException(String description, Exception priorException) {
        super(description);
        this.priorException = priorException;
    }

    public Exception getPriorException() {
        return priorException;
    }

    /**
     * @return an array of all prior exceptions preceding this exception.
     */
    public Exception[] getPriorExceptions() {
        // Collects this exception's cause followed by the whole chain under it, depth first,
        // nearest cause first.
        Vector vect = new Vector();
        Exception[] rv = null;

        if (priorException != null) {
            vect.addElement(priorException);
            // Only ServerException causes are followed further; the chain stops at any other
            // exception type.
            if (priorException instanceof ServerException) {
                Exception peArray[] = ((ServerException) priorException).getPriorExceptions();
                if (peArray != null) {
                    for (int i = 0; i < peArray.length; i++) {
                        vect.addElement(peArray[i]);
                    }
                }
            }
            // The array is built only when a cause exists, so with no prior exception the method
            // returns null, not an empty array.
            rv = new Exception[vect.size()];
            vect.copyInto(rv);
        }
        return rv;
    }

    public abstract int getErrorCode();
    public abstract String getErrorMsg();
    public abstract String getErrorMsg(Locale loc);

    /**
     * Create the exception description
     *
     * @param throwingObj the object that threw the exception
     * @param description the cause of the exception
     * @param sourceFile where the exception was thrown from, or null
     */
    protected static String formDescription(Object throwingObj, String description, String sourceFile, Exception priorException) {
        // With a null description the result begins with the text "null". The priorException
        // argument is not used in the message.
        String msg = description;
        if (sourceFile != null) {
            // A source file, when given, replaces the trailing period that the other branch adds.
            msg += " The exception was thrown from " + sourceFile + " ";
        } else {
            msg += ". ";
        }

        if (throwingObj != null) {
            // The class name of the throwing object is appended; a null object adds nothing.
            msg += "(" + throwingObj.getClass().getName() + ").";
        }

        return msg;
    }
}

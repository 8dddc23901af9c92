package vrts.common.utilities;

import java.util.EventObject;

/**
 * This class defines an event that reports the outcome of a ChildOperation.
 *
 * <pre>
 *		ChildOperationEvent
 *		Data Members:
 *			int   operationOutcome
 * </pre>
 */
public class ChildOperationEvent extends 
	EventObject
	implements ChildOperationConstants
{
    private int operationOutcome;
    
    /**
     * This is the ChildOperationEvent constructor.
     * It creates an event object that contains the following objects.
     *
     * @param op
     *		The ChildOperation that sends the event.
     *
     * @param operationOutcome
     *		The outcome of the ChildOperation.
     */
    public ChildOperationEvent(ChildOperation op, int operationOutcome) {
	// The operation becomes the event source, which getSource returns.
	super((Object)op);
	this.operationOutcome = operationOutcome;
    }
    
    /**
     * This method retrieves the outcome of the ChildOperation. 
     *
     * @return
     *		The outcome of the ChildOperation.
     */
    public int getOperationOutcome() {
        return operationOutcome;
    }
    
    public String toString() {
        return 
            "vrts.nbu.ChildOperationEvent: "
            +	" operationOutcome=" + operationOutcome
            ;
    }
}

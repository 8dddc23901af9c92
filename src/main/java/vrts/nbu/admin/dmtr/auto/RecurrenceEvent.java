package vrts.nbu.admin.dmtr.auto;

import java.util.EventObject;

/**
 * RecurrenceEvent is used to notify listeners
 * that an operation has finished execution.
 */
public class RecurrenceEvent
    extends EventObject
{
    //+------------------------------------------------------------------------
    /**
     * Constructor for creating a new RecurrenceEvent.
     * <p>
     * @param                 source the object that sent the event.
     * @param                 definition the definition for this event.
     * @param                 result the result of the operation.
     */
    public
    RecurrenceEvent(
        Object source,
        OperationDefinition definition,
        Object result )
    {
        super(source);
        this.definition = definition;
        this.result = result;
    }


    //+------------------------------------------------------------------------
    /**
     * Returns information about the execution.  The actual
     * contents depend on the API user.  There will be a cast-
     * back to the appropriate object on the receiving end.
     */
    public Object
    getResult()
    {
        return result;
    }


    //+------------------------------------------------------------------------
    /**
     * Returns the operation definition associated with this
     * recurrenceEvent
     */
    public OperationDefinition
    getDefinition()
    {
        return definition;
    }

    //+------------------------------------------------------------------------
    /**
     * Returns a string representation of the object.
     * The contents of the string depend on the contents of the
     * definition and result members of RecurrenceEvent objects.
     */
    public String
    toString()
    {
        StringBuffer buffer = new StringBuffer( 200 );
        buffer.append( "RecurrenceEvent=[" );
        buffer.append( "DEFINITION=" );
        // Throws NullPointerException when the definition or the result is null; ExecutionThread
        // can pass a null result.
        buffer.append( definition.toString() );
        buffer.append( " " );
        buffer.append( "RESULT=" );
        buffer.append( result.toString() );
        buffer.append( "]" );
        return buffer.toString();
    }

    // ATTRIBUTES
    protected OperationDefinition definition;
    protected Object result;
};
//----------------------------------------------------------------------------
// EOF
//----------------------------------------------------------------------------

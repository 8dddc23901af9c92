package vrts.nbu.admin.dmtr.auto;

public interface ThreadListener
{
    //+------------------------------------------------------------------------
    /**
     * This method is invoked by an execution thread each time it
     * finishes executing an operation.
     */
    public void
    threadEventFinished(
        RecurrenceEvent recurrenceEvent );
};
//----------------------------------------------------------------------------
//EOF
//----------------------------------------------------------------------------

package vrts.nbu.admin.dmtr.auto;

/**
 * An interface used by the RecurrenceSystem to notify
 * listeners that an operation has finished executing.
 */
public interface RecurrenceListener
{
    //+------------------------------------------------------------------------
    /**
     * This method is invoked for each operation that finishes
     * executing during a recurrence cycle.
     */
    public void
    recurrenceEventFinished(
        RecurrenceEvent recurrenceEvent );

    //+------------------------------------------------------------------------
    /**
     * This method is invoked after every recurrence activity cycle (e.g.
     * at the end of a recurrence of operations) completes.
     *
     * @param           intervalCount, a long containing the cycle
     * number for which the recurrence activity just completed.
     */
    public void
    recurrenceActivityFinished(
        long intervalCount );

};
//----------------------------------------------------------------------------
//EOF
//----------------------------------------------------------------------------

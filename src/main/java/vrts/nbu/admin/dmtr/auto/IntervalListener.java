/*
 * Callbacks for starting a recurring activity, reporting its end, printing state.
 */
package vrts.nbu.admin.dmtr.auto;

public interface IntervalListener
{
    public void
    startRecurringActivity();

    public void
    recurrenceActivityFinished(
        long intervalCount );

    public void
    printSystemState();    
}

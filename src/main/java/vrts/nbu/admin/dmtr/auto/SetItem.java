/*
 * Keeps per-definition bookkeeping for the recurrence set: an enabled flag, execution and failure
 * counts, and a running average of execution time. start() and stop() bracket one execution.
 * stop() folds the elapsed time into the average using execCount, so it must follow a matching
 * start(). getStatistics, which toString also returns, renders all of this as one line with the
 * definition cut to at most ten characters.
 */
package vrts.nbu.admin.dmtr.auto;

/**
 * An item in the recurrence set.
 */
class SetItem
{
    //+------------------------------------------------------------------------
    public
    SetItem(
        OperationDefinition definition )
    {
        this.definition = definition;
        enabled = true;     //Belongs in the set and has not been disabled.
        execCount = 0;      //Keep track of how many executions so far.
        numFailures = 0;    //Keep track of number of failures returned.
        avg_exec_time = 0;  //The average execution time of this item.
        startTime = 0;
        stopTime = 0;
    }

    //+------------------------------------------------------------------------
    public void
    start()
    {
        // Incrementing first keeps execCount at least 1 when stop() divides by it.
        execCount++;
        startTime = System.currentTimeMillis();
        // A zero stopTime marks an execution as in progress.
        stopTime = 0L;
    }

    //+------------------------------------------------------------------------
    public void
    stop()
    {
        stopTime = System.currentTimeMillis();
        // Average example: 100 ms after two runs and a third run of 160 ms gives (100*2+160)/3 =
        // 120. Integer division truncates any remainder.
        long elapsed = stopTime - startTime;

        //Fold the elapsed time into the running average.
        avg_exec_time = (avg_exec_time * (execCount-1) + elapsed)/(execCount);
	}

    //+------------------------------------------------------------------------
    public boolean
    isEnabled()
    {
        return enabled;
    }

    //+------------------------------------------------------------------------
    public void
    setEnabled( boolean enabled )
    {
        this.enabled = enabled;
    }

    //+------------------------------------------------------------------------
    public String
    getStatistics()
    {
        StringBuffer buffer = new StringBuffer( 100 );
        buffer.append( "DEFINITION: " );

        // Six spaces are appended, then the text is cut to ten characters. "abc" stays "abc" plus
        // six spaces (9 characters), while "LongDefinitionName" becomes "LongDefini".
        String DEFINITION = definition.toString() + "      ";

        try
        {
            DEFINITION = DEFINITION.substring(0,Math.min(DEFINITION.length(),10));
        }
        catch(StringIndexOutOfBoundsException e)
        {
        }

        buffer.append( DEFINITION );
        buffer.append( "\t #EXECS=" );
        buffer.append( execCount );

        // The fixed-width labels keep the columns aligned across lines.
        buffer.append( enabled ? " ENABLED  " : " DISABLED " );

        buffer.append( " #FAILURES=" );
        buffer.append( numFailures );
        buffer.append( " AVG_EXEC_TIME(ms)=" );
        buffer.append( avg_exec_time );

        return buffer.toString();
    }
    
    public String 
    toString()
    {
    	return getStatistics();
    }

    //+------------------------------------------------------------------------
    //  DATA
    OperationDefinition definition;
    /**
     * numFailures and enabled are package-visible, so other classes in the package can read and
     * set them directly.
     */
    int numFailures;
    boolean enabled;
    private int execCount;
    private long avg_exec_time;
    private long startTime;
    private long stopTime;
};
//--- EOF ----------------------------------------------------------------------

package vrts.nbu.admin.dmtr.auto;

import java.util.NoSuchElementException;

import vrts.common.utilities.Debug;

/**
 * An API for automatically refreshing any general set of OperationDefinition
 * tasks (definitions for "work" to be performed).
 * <p>
 * The RecurrenceSystem is instatiated with a RecurrenceListener and
 * a time-interval.  A set of operation definitions is executed at regular
 * time intervals by the OperationExecutor.  Once the recurrence of operations
 * completes, the RecurrenceListener's recurrenceActivityFinished() method
 * is invoked.  Additionally, once each operation completes execution, the
 * RecurrenceListener's recurrenceEventFinished() method is invoked with
 * the result of the operation as a parameter (for processing).
 * <p>
 * Operation definitions are specified by creating objects based on the
 * OperationDefinition interface.
 * <p>
 * After the RecurrenceSystem object is created, the start() method
 * begins the recurrence cycle.  The stop method halts the recurrence
 * cycle.
 */

public class RecurrenceSystem
    implements IntervalListener, Constants
{

    //+------------------------------------------------------------------------
    /**
     *  Consructor for creating an instance of the RecurrenceSystem.
     *  <br>
     * @param       forThisListener An Object that implements the RecurrenceListener
     * interface.  The Listener's 'notify' methods are called after the recurrence
     * of operations has finished, and after the execution of each individual
     * operation.
     * @param       intervalInMs  The time interval in milliseconds of how often
     * the operations are to be executed.
     * @param       operationExecutor the OpearationExecutor used to perform the
     * operations.
     * @param       mode specifies parallelism;  a mode of 1 executes one
     * operation at a time, any other mode allows up to 5 threads.
     * @see                   OperationDefinition
     */
    public
    RecurrenceSystem(
        RecurrenceListener forThisListener,
        long intervalInMs,
        OperationExecutor operationExecutor,
        int mode )
    {
        // On null arguments every field stays null, and later calls such as start() throw
        // NullPointerException.
        if( forThisListener!=null && operationExecutor!=null )
        {
            this.recurrenceListener = forThisListener;

            timer = new IntervalTimer( this, intervalInMs );

            //Sequential mode uses a single thread.
            int maxThreads = 5;

            // Mode 1 also goes to RecurrenceSet, which may order items differently.
            if(mode==1)
                maxThreads = 1;

            threadPool = new ThreadPool(maxThreads,operationExecutor);

            recurrenceSet = new RecurrenceSet(timer,mode);

            dispatcher = new Dispatcher(
                threadPool,
                recurrenceSet,
                forThisListener );
        }
        else
        {
            errorPrint( "<constructor>():  ERROR - null arguments." );
        }
    }


    //+------------------------------------------------------------------------
    /**
     * Starts the recurring refresh.  This starts the interval timer that
     * fires the signal at regular 'intervalInMs' intervals.
     */
    public void
    start()
    {
        if( isRunning() )
        {
            debugPrint( "start(): Alreadying running." );
            return;
        }

        try
        {
            debugPrint( "Starting..." );
            // Set before timer.start(), so after a stop/start the flag reads true although the
            // timer thread is not re-enabled when start() throws.
            isRunning = true;
            timer.start();
        }
        catch (IllegalThreadStateException e)
        {
            //The timer thread has already been started once; ignored.
        }
    }

    //+------------------------------------------------------------------------
    /**
     * This method returns true if the auto-recurrance has been started
     * and is currently running.
     */
    public boolean
    isRunning()
    {
        debugPrint( "isRunning(): Returning "+isRunning );
        return isRunning;
    }
    private boolean isRunning = false;

    //+------------------------------------------------------------------------
    /**
     * This method stops the auto-recurrence refresh timer.  Operations currently
     * running are allowed to finish, but no new cycles will be started.
     */
    public void
    stop()
    {
        if( !isRunning() )
        {
            debugPrint( "stop(): Alreadying stopped." );
            return;
        }

        try
        {
            debugPrint( "Stopping dispatcher..." );
            // Dispatcher is stopped first so no more definitions are handed out; running
            // executions still finish and report.
            dispatcher.stop();
            debugPrint( "Stopping interval timer..." );
            timer.stopTimer();

            // Stays true if an IllegalStateException is thrown above, so a later stop() retries.
            isRunning = false;
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace( Debug.out );
            debugPrint( "stop():  Exception thrown while stopping auto-refresh." );
        }
    }


    //+------------------------------------------------------------------------
    /**
     * Returns the interval, in ms, of the current inter-cycle delay
     * (the amount of time the IntervalTimer sleeps during each
     * iteration).  This value may change dynamically based on
     * how quickly the operations of one recurrence cycle are executed
     * (refer to the IntervalTimer behavioral description).
     */
    public long
    getCurrentInterval()
    {
        return timer.getCurrentInterval();
    }


    //+------------------------------------------------------------------------
    /**
     * Returns the average recurrence cycle operations execution time, in
     * milliseconds, from the most recent set of sample attempts.
     */
    public long
    getAverageInterval()
    {
        return timer.getRecentAverage();
    }

    //+------------------------------------------------------------------------
    /**
     * Sets the current interval in milliseconds at which the
     * recurrence activity gets re-executed.  This sets the base
     * value, although the IntervalTimer may dynamically adjust
     * the value (refer to the IntervalTimer behavioral description).
     */
    public void
    setInterval(
        long intervalInMs )
        throws IllegalArgumentException
    {
        timer.setInterval(intervalInMs);
    }

    //+------------------------------------------------------------------------
    /**
     * Adds an operation definition to the set of objects that require recurrent
     * re-execution.
     */
    public void
    add( OperationDefinition def )
    {
        if( def == null )
        {
            debugPrint( "add(): ERROR - null OperationDefinition argument." );
            return;
        }

        recurrenceSet.add( def );
    }

    //+------------------------------------------------------------------------
    /**
     * Removes an operation definition from the set of operations that
     * are executed on each recurrence cycle.
     */
    public void
    remove( OperationDefinition def )
        throws NoSuchElementException
    {
        if( def == null )
        {
        	debugPrint( "remove(): ERROR - null OperationDefinition" +
            " argument." );
            return;
        }

        recurrenceSet.remove( def );
    }

    //+------------------------------------------------------------------------
    /**
     * Enables or disables an operation definition.  On each cycle, only
     * those items that are currently enabled will be executed.
     */
	public void
    setEnabled(
        OperationDefinition operationDefinition,
        boolean enabled )
        throws NoSuchElementException
    {
        if( operationDefinition==null )
        {
            debugPrint( "setEnabled(): ERROR - null OperationDefinition argument." );
            return;
        }

        recurrenceSet.setEnabled( operationDefinition, enabled );
    }

    //+------------------------------------------------------------------------
    // RECURRENCE-SYSTEM utility methods:
    //
    public void
    printSystemState()
    {
        if( Debug.doDebug(DEBUG_LEVEL_STATISTICS) )
        {
            recurrenceSet.printSystemState();
            threadPool.printSnapshot();
        }
    }

    //+------------------------------------------------------------------------
    // IntervalListener Interface Method
    //
    /**
     * This method is called by the IntervalTimer each time the interval
     * has passed, to start the next recurrence cycle.
     */
    public void
    startRecurringActivity()
    {
        debugPrint( "startRecurringActivity()" );

        try
        {
            // Marks every definition for this cycle before counting; the count drives the
            // empty-cycle shortcut.
            recurrenceSet.setAllWaiting();

            //End the cycle right away if there is nothing to execute.
            if( recurrenceSet.getNumberWaiting() < 1 )
            {
                debugPrint( "startRecurringActivity():"
                            +" " +"No operations to execute;"
                            +" " +"terminating cycle;"
                            +" Notifying timer and listener..." );
                // Both must be notified here because no dispatcher run will finish this cycle; the
                // listener gets 0, not the interval count.
                timer.recurrenceActivityFinished();
                recurrenceListener.recurrenceActivityFinished(0);

                return;
            }

            printSystemState();

            // If the previous cycle's thread reference is still set, Dispatcher.start() only logs
            // and this cycle starts nothing.
            dispatcher.start();
        }
        catch(IllegalStateException e)
        {
            e.printStackTrace(Debug.out);
            errorPrint( "startRecurringActivity(): ERROR"
                        +"  - we've been given the signal"
                    	+" to start the next cycle,"
                    	+" however the dispatcher indicates"
                        +" that it is still working on the"
                        +" previous cycle.  INVALID CONDITION");

            debugPrint( "startRecurringActivity():"
  			            +" ADD CODE"
                        +" - add the recovering code for retry"
                        +" Dispatcher.start()");
        }
    }

    //+------------------------------------------------------------------------
    /**
     * This method is called by the Timer to signal the designated Listener
     * that the current recurrance of the list of operations has finished.
     */
    public void
    recurrenceActivityFinished(
        long intervalCount )
    {
        debugPrint( "recurrenceActivityFinished("+intervalCount+")"
                    + ": Notifying RecurrenceListener..." );
        recurrenceListener.recurrenceActivityFinished(intervalCount);
    }

    //+----------------------------------------------------------------------------
    private void
    errorPrint(
        String msg )
    {
        Debug.println( DEBUG_LEVEL1, "DMTR.auto.RecurrenceSystem-> " +msg );
    }

    //+----------------------------------------------------------------------------
    private void
    debugPrint( String msg )
    {
        Debug.println( DEBUG_LEVEL_SYSTEM, "DMTR.auto.RecurrenceSystem-> " +msg );
    }

    // ---- attributes ----------------------
    private IntervalTimer timer;
    private Dispatcher dispatcher;
    private RecurrenceSet recurrenceSet;
    private ThreadPool threadPool;
    private RecurrenceListener recurrenceListener;
    // -- EOF ------------------------------------------------------------------
};

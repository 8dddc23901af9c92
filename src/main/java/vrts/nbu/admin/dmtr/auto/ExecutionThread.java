/*
 * Wraps one OperationExecutor so the pool can reuse the same object for many jobs. The dispatcher
 * calls assignJob with a definition and listener, then start() launches a Java thread running
 * run(). run() executes the definition, sends a RecurrenceEvent to the listener, clears the job
 * and puts this object back into the ThreadPool. assignJob must come before start(); run() aborts
 * with only a log if the definition, operator or listener is null. If execute throws an Exception
 * or Error, no event is sent and the job fields stay set, but the object is still returned to the
 * pool.
 */
package vrts.nbu.admin.dmtr.auto;

import vrts.common.utilities.Debug;

class ExecutionThread
    implements Runnable, Constants
{
    //+------------------------------------------------------------------------
    public
    ExecutionThread(
        ThreadPool threadPool,
        OperationExecutor operator )
    {
        // threadPool may be null. run() then logs at the end instead of returning this object.
        this.threadPool = threadPool;
        this.operator = operator;

        // A null operator is only logged here; run() later aborts before executing.
        if(operator==null)
        {
            errorPrint( "<constructor>: ERROR - null OperationExecutor argument." );
        }
    }

    //+------------------------------------------------------------------------
    // PACKAGE INTERFACE
    //
    void
    assignJob(
        OperationDefinition definition,
        ThreadListener listener )
    {
        // When either argument is null, the current definition and listener are left unchanged.
        if( definition==null || listener==null )
        {
            errorPrint( "assignJob(): ERROR - null job argument(s).");
        }
        else
        {
            debugPrint( "assignJob()"
                        +": DEFINITION=" +definition
                        +" " +"OPERATOR=" +operator );

            // These fields are read by run() on the launched thread. run() sets them back to null
            // after a successful report.
            this.definition = definition;
            this.listener = listener;
        }
    }

    //+------------------------------------------------------------------------
    /**
     * Signal the target thread to commence execution.
     */
    public void
    start()
    {
        // A new Java thread is launched only while myThread is null. Otherwise the call is only
        // logged.
        if( myThread==null )
        {
            // Counts launched jobs; toString shows it, e.g. "ExecutionThread-2(JOBS=5)".
            operation_counter++;

	        debugPrint( "start()"
  	                    +": Starting job#" +(operation_counter)
                        +": DEFINITION=" +definition
                        +" " +"OPERATOR=" +operator );

            // The name combines toString and the definition, e.g. "ExecutionThread-2(JOBS=1)
            // (DEF=" followed by the definition text and ")".
            String threadName
                = toString()
                +" (DEF=" +definition +")";
            myThread = new Thread( this, threadName );
            myThread.start();
        }
        else
        {
            errorPrint( "start(): ERROR - job already in progress.");
        }
    }


    //+------------------------------------------------------------------------
    public void
    stop()
    {
        //Only drops the reference to the running thread; a running job is
        //not interrupted.
        debugPrint( "stop()" );
        myThread = null;
    }

    //+------------------------------------------------------------------------
    public void
    run()
    {
        // Aborts before executing; no event reaches the listener.
        if( definition==null || operator==null || listener==null )
        {
            errorPrint( "run(): ERROR - null job argument(s); aborting." );
            return;
        }

        Object result = null;

        debugPrint( "run()"
                    +":  Executing DEFINITION=" +definition
                    +" " +"OPERATOR=" +operator
                    +"..." );
		try
		{
            // execute runs on this thread. Whatever it returns, including null, becomes the
            // event's result.
            result = operator.execute( definition );
        }
        catch(Exception e)
        {
            e.printStackTrace( Debug.out );
            errorPrint( "run():  WARNING - operator.execute() threw Exception: "
                        +(e) );
            //exit gracefully;  try to return thread to pool
            if( threadPool != null )
                threadPool.put( this );
            return;
        }
        catch (Error e)
        {
        	// Error subclasses are caught too, so a job that fails this way still puts this object
        	// back in the pool.
        	e.printStackTrace( Debug.out );
        	errorPrint( "run():  WARNING - operator.execute() threw Error");
            //exit gracefully;  try to return thread to pool
            if( threadPool != null )
                threadPool.put( this );
            return;
        }
        
        // Create a new RecurrenceEvent and set the definition and result.
        RecurrenceEvent evt = new RecurrenceEvent( this, definition, result );

        // Report the result to the assigned ThreadListener.
        debugPrint( "run():  Sending results to listener."
                    +"  DEFINITION: " +definition
                    +"  RESULTS: " +result );
        // The listener runs synchronously on this thread. With the Dispatcher, it updates the set
        // and forwards to the RecurrenceListener before this object is returned.
        listener.threadEventFinished( evt );

        //Decouple the listener and the definition object.
        debugPrint( "run():  Cleaning up..." );
        // Clearing must come before put(). Once the object is back in the pool, the dispatcher may
        // assign a new job, and these assignments must not overwrite it.
        listener = null;
        definition = null;

        //Return ourself to the pooler.
        if( threadPool != null )
            threadPool.put( this );
        else
        {
            errorPrint( "run():  ERROR - Unable to retire thread;"
                        +" NULL ThreadPool." );
        }
    }

    //+------------------------------------------------------------------------
    public String
    getName()
    {
        // Fixed at construction and never changed.
        return name;
    }

    //+------------------------------------------------------------------------
    public String
    toString()
    {
        // Read by both log helpers, so every log line shows the job count at the time of logging.
        return name +"(JOBS=" +(operation_counter) +")";
    }

    //+------------------------------------------------------------------------
    //  UTILITY functions.
    //
    private void
    errorPrint(
        String msg )
    {
        Debug.println(
            DEBUG_LEVEL1,
            "DMTR.auto.ExecutionThread->"
            +toString()
            +" " +msg );
    }

    //+------------------------------------------------------------------------
    private void
    debugPrint(
        String msg )
    {
        Debug.println(
            DEBUG_LEVEL_THREAD,
            "DMTR.auto.ExecutionThread->" +toString()
            +" " +msg );
    }

    //ATTRIBUTES
    private ThreadPool threadPool;
    private Thread myThread;
    private int operation_counter;

    /**
     * Taken from the static counter at construction: the first instance is "ExecutionThread-1",
     * the second "ExecutionThread-2", and so on.
     */
    private String name = "ExecutionThread-" +(thread_counter++);
    private OperationExecutor operator;
    private OperationDefinition definition;
    /**
     * Held only for the current job; null between jobs after a successful run.
     */
    private ThreadListener listener;

    //ATTRIBUTES - STATIC
    protected static int thread_counter = 1;

};
//--- EOF ----------------------------------------------------------------------

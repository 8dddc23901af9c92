/*
 * Runs each dispatch cycle on its own thread. The cycle repeatedly polls the thread pool for an
 * idle ExecutionThread, takes the next waiting definition from the recurrence set, assigns the job
 * with itself as listener, and starts that thread. A cycle ends when the set throws
 * EmptyStackException or when stop() clears running. Finished jobs come back through
 * threadEventFinished, which runs on the execution thread: it marks the definition finished in the
 * set and forwards the event to the RecurrenceListener. start() only begins a new cycle after
 * myThread has been cleared.
 */
package vrts.nbu.admin.dmtr.auto;

import java.util.EmptyStackException;

import vrts.common.utilities.Debug;

class Dispatcher
    implements Runnable, ThreadListener, Constants
{
    //+------------------------------------------------------------------------
    public
    Dispatcher(
        ThreadPool threadPool,
        RecurrenceSet recurrenceSet,
        RecurrenceListener listener )
    {
        // Null arguments are only logged. The fields are still assigned and construction
        // continues.
        if(threadPool==null || recurrenceSet==null || listener==null)
        {
            errorPrint( "<constructor>():  ERROR - null arguments." );
        }

        this.threadPool       = threadPool;
        this.recurrenceSet    = recurrenceSet;
        this.listener         = listener;
        // Counts cycles started. start() increments it before naming the thread, so the first
        // cycle is number 1.
        this.cycleCounter     = 0;
    }

    //+------------------------------------------------------------------------
    public void
    start()
    {
        // myThread is non-null while a cycle is active. It is cleared by stop() or when the set
        // has no more waiting definitions, and that lets the next start() proceed.
        if( myThread == null )
        {
            cycleCounter++;
            running = true;

            debugPrint( "start(): Starting cycle#" +(cycleCounter) +"..." );

            // The name carries the cycle number, e.g. "Dispatcher-Cycle#3" for the third cycle.
            myThread = new Thread(
                this,
                "Dispatcher-Cycle#" +(cycleCounter) );
            myThread.start();
        }
        else
        {
            debugPrint( "start(): ERROR - cycle "
                        +(cycleCounter)
                        +" already in progress." );
        }
    }

    //+------------------------------------------------------------------------
    public void
    stop()
    {
        // Both flags must be set. Otherwise the call only logs.
        if( running && (myThread!=null) )
        {
            debugPrint( "Stopping..." );
            // Clearing running ends the outer loop of run() at its next check. Jobs already handed
            // to execution threads are not interrupted and still report back.
            running = false;
            myThread = null;

            recurrenceSet.printSystemState();
        }
        else
        {
            debugPrint( "stop(): Already stopped." );
        }
    }

    //+------------------------------------------------------------------------
    public void
    run()
    {
        //Hands every waiting definition of the set to an execution thread.
        //The loop ends once the set has no more waiting definitions or the
        //dispatcher has been stopped.

        OperationDefinition definition = null;
        ExecutionThread thread         = null;
        int finished = 0;

        // finished becomes 1 only in the EmptyStackException path, which also returns directly.
        while( running && finished==0 )
        {
            //Poll the pool until an idle execution thread is available.
         	while( (thread = threadPool.get()) ==null )
            {
              try
              {
                // Interruptions are swallowed, so polling goes on every 100 ms until the pool
                // hands out a thread.
                Thread.currentThread().sleep( 100 );
              }
              catch(InterruptedException ignored)
              {}
            }
            
            try
            {
            // The set signals that no definitions are waiting by throwing EmptyStackException, not
            // by returning null.
            definition = recurrenceSet.getNextWaitingDefinition();
            }
            catch(EmptyStackException ese)
            {
                //Nothing left to start; return the unused thread and end the cycle.
                debugPrint( "Cycle # "
						    + cycleCounter
						    +":  All operations have been started." );
		        // Clearing running and myThread here lets the next start() begin a new cycle. The
		        // thread just taken from the pool got no job, so it is put back.
		        finished = 1;
   		        recurrenceSet.printSystemState();
         	    running = false;
         	    myThread = null;
		        threadPool.put(thread);
            	return;
            }
            debugPrint( "Starting THREAD "
                        +thread.getName()
                        +"  to exec OP-DEFINITION="
                        +definition
                        +" ..." );
     
            //Assign OperationDefinition and ThreadListener to exec thread,
            //then start it.  All exec threads report to us (dispatcher sets
            //'this' as their listener).
            thread.assignJob( definition, this );
            // The job runs asynchronously. The loop immediately goes on to fill the next idle
            // thread.
            thread.start();
        }
    }

    //+------------------------------------------------------------------------
    public void
    threadEventFinished(
        RecurrenceEvent evt )
    {
        // Called on each execution thread's own thread, so several calls can overlap.
        debugPrint( "threadEventFinished(): "
                    +(Thread.currentThread().getName())
                    + "  "
                    +evt );

        //Mark the definition as finished in the set.
        recurrenceSet.putFinished( evt.definition );

        //Pass the result on to the RecurrenceListener.
        listener.recurrenceEventFinished( evt );
    }


    //+------------------------------------------------------------------------
    private void
    errorPrint(
        String msg )
    {
        // Errors log at DEBUG_LEVEL1 and routine messages log at DEBUG_LEVEL_DISPATCHER, both with
        // the same prefix.
        Debug.println(
            DEBUG_LEVEL1,
            "DMTR.auto.Dispatcher-> " +msg );
    }

    //+------------------------------------------------------------------------
    private void
    debugPrint(
        String msg )
    {
        Debug.println(
            DEBUG_LEVEL_DISPATCHER,
            "DMTR.auto.Dispatcher-> " +msg );
    }

    //ATTRIBUTES
    private RecurrenceSet recurrenceSet;
    private ThreadPool threadPool;
    private RecurrenceListener listener;
    /**
     * Written by start(), by stop() and by the dispatcher thread itself; read by the run loop.
     */
    private boolean running = false;
    private int cycleCounter;
    /**
     * The thread of the current cycle, or null between cycles.
     */
    private Thread myThread;

}
//--- EOF ----------------------------------------------------------------------

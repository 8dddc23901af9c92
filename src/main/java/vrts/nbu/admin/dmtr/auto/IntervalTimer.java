package vrts.nbu.admin.dmtr.auto;

import vrts.common.utilities.Debug;
import vrts.nbu.MOM;

/**
 * Fires an alarm at regular time-intervals, sending a signal to the
 * IntervalListener that it is time to start the operations.
 *
 * If a cycle is still in progress when the interval has elapsed, the
 * interval is expanded in steps of INTERVAL_EXPAND_INCREMENT until the
 * cycle finishes.  When recent cycles finish well within the interval,
 * the interval is decreased again, but never below the initial interval.
 */
public class IntervalTimer
    extends Thread
    implements Constants
{
    //+------------------------------------------------------------------------
    /**
     * Creates an instance of the IntervalTimer and specifies the
     * IntervalListener.
     *
     * @param               timer_listener the IntervalListener this class
     * fires the alarm to when it is time to start the recurring activity.
     */
    public
    IntervalTimer(
        IntervalListener timer_listener,
        long interval )
    {
        listener = timer_listener;

        // initial_interval is clamped to the minimum, but the working interval keeps the raw
        // argument; e.g. 500 ms in non-MOM mode gives initial 1000, interval 500.
        if(MOM.isMOM())
            initial_interval = Math.max(MINIMUM_INTERVAL_GDM,interval);
        else
            initial_interval = Math.max(MINIMUM_INTERVAL_NONGDM,interval);

        this.interval = interval;

		debugPrint
            ( "Initializing with a interval of "
              +(interval)
              +"ms" );

        //Allocate memory to handle sampling of recurrence elapsed times.
        sample = new long[INTERVAL_TIMING_SAMPLE_SIZE];

        for(int i=0;i<INTERVAL_TIMING_SAMPLE_SIZE;i++)
            sample[i]=0;
    }

    //+------------------------------------------------------------------------
    /**
     * Begins the repeating signal;  The signal is sent to the
     * IntervalListener on a regular interval. The IntervalListener is
     * notified whent it is time to start the next cycle.
     */
    public void
    start()
    {
        if(is_enabled)
        {
       		debugPrint( "start(): Timer is already running." );
       		return;
       	}
    	debugPrint( "Starting timer..." );
    	is_enabled = true;

    	// Thread.start() may only be called once; a second call after stopTimer() throws
    	// IllegalThreadStateException.
    	super.start();
    }

    //+------------------------------------------------------------------------
    /**
     *  Stop the recurring signals.
     */
    public void
    stopTimer()
    {
        if(!is_enabled)
        {
    		debugPrint( "stop(): Timer is already stopped." );
    		return;
    	}
    	debugPrint( "Stopping timer in interval #"
                        +(intervalCounter)
                        +"...");

    	activity_in_progress = false;
        is_enabled = false;
    }

    private boolean is_enabled = false;
    //+------------------------------------------------------------------------
    /**
     * This is the runnable thread method of the class, called when the
     * thread is started.  This method loops indefinitely; signals are
     * only sent while the timer is enabled.
     */
    public void
    run()
    {
        int multiplier = 1;

        try
        {
            debugPrint( "Sleeping 5 seconds before starting first cycle..." );

        	//Delay the first cycle so the timer does not fire prematurely.
        	Thread.sleep( 5000 );
        }
        catch(InterruptedException ignoreMe)
        {
        	debugPrint( "InterruptedException occurred during 5 second" +
            	       " pre-start sleep." );
        }

        // Never exits; when disabled it still sleeps each interval, so the thread lives on after
        // stopTimer().
        while( true )
        {
            if( is_enabled )
            {
              startActivity = System.currentTimeMillis();
              intervalCounter++;
              activity_in_progress = true;
              debugPrint( "<ALARM>  Interval #"
                          +(intervalCounter)
                          +"  Sending signal to start activity now..." );

              listener.startRecurringActivity();
            }

            //Sleep for 'interval' before the next cycle.

            try
            {
                if( is_enabled )
                {
                    debugPrint( "Sleeping until time to trigger next cycle:"
                                +" " +(interval)
                                +" milliseconds..." );
                }
                Thread.sleep( interval );
            }
            catch(InterruptedException ignoreMe)
            {
              debugPrint( "run(): InterruptedException occurred before cycle"
      	            + " started. ADD CODE to handle? ");
            }

            while( activity_in_progress && is_enabled )
            {
              //The previous cycle has not finished within the last
              //'interval' milliseconds; expand the interval and wait.
                multiplier++;
                long overInterval
            		= INTERVAL_EXPAND_INCREMENT
            		  *(multiplier);

                interval += overInterval;

                listener.printSystemState();

	            debugPrint( "activity still in progress;"
  			                    + " expanding interval to "
  			                    + interval
                                +" ms." );

                try
		        {
		             Thread.sleep( overInterval );
		        }
		        catch(InterruptedException ignoreMe)
		        {
                    debugPrint( "run(): InterruptedException occurred. ADD CODE to handle? ");
		        }
            }
        }
    }

    //+------------------------------------------------------------------------
    public void
    recurrenceActivityFinished()
    {
        long stopActivity
            = System.currentTimeMillis();

        debugPrint
            ( "START="
              +(startActivity)
              +"    "
              +"STOP="
              +(stopActivity) );

        long activityElapsed
            = stopActivity -startActivity;

        //To keep a running tab of elapsed time per activity cycle.
        if( sample_index == INTERVAL_TIMING_SAMPLE_SIZE )
            sample_index=0;

        sample[sample_index] = activityElapsed;
	    sample_index++;

	    long recent_avg = getRecentAverage();

        debugPrint
            ( "(AVERAGE="+recent_avg +")"
              +" "
              +"(ELAPSED="
              +(activityElapsed)
              +")" +" "  +"Activity Finished." );

        if( Debug.doDebug(DEBUG_LEVEL_STATISTICS) )
        {
            debugPrint
                ( DEBUG_LEVEL_STATISTICS, "Printing Statistics... \n"
                    +getStatistics() );
        }

        //If the interval has been expanded and recent cycles finish well
        //within it, shrink it again (never below the initial interval).
        if( initial_interval < interval )
        {
           // Shrinks only when the average is more than one increment below the interval; e.g.
           // interval 3000, average 1000 gives 2000, then clamped to initial_interval.
           if(recent_avg+INTERVAL_EXPAND_INCREMENT<interval )
           {
                //Move halfway towards the recent average.
                interval -= (interval - recent_avg)/2;

                interval
                    = Math.max(interval,initial_interval);

                debugPrint
                    ( "(AVERAGE="+recent_avg
                      +"ms)" +"  "
                      +"Decreasing interval to "
                      +interval +" "+"ms." );
           }
        }

        // Clearing this ends the expansion loop in run().
        activity_in_progress = false;

        debugPrint( "Notifying IntervalListener that the cycle has finished..." );
        listener.recurrenceActivityFinished( intervalCounter );
    }

    //Fewer samples exist before the first INTERVAL_TIMING_SAMPLE_SIZE cycles.
    public int
    getAverageSampleSize()
    {
        // Assumes the first cycles fill slots 0..n-1 in order; intervalCounter counts started
        // cycles, which may exceed finished samples.
        return (intervalCounter<(INTERVAL_TIMING_SAMPLE_SIZE))
            ? (int)intervalCounter
            : INTERVAL_TIMING_SAMPLE_SIZE;
    }

    public long
    getRecentAverage()
    {
        long total_time = 0;

        int
        sample_size = getAverageSampleSize();

        // True before any cycle has started; the minimum interval is returned instead of dividing
        // by zero.
        if( sample_size <= 0 )
        {
            errorPrint("getRecentAverage(): ERROR sample_size "
                + "is not positive: "
                + sample_size );

            //No samples yet; return the minimum interval.
            if(MOM.isMOM())
                return MINIMUM_INTERVAL_GDM;
            else
                return MINIMUM_INTERVAL_NONGDM;
        }
        else
        {

            for(int i=0;i<sample_size;i++)
            {
                total_time += sample[i];
            }

            return total_time/sample_size;
        }

    }
    //+------------------------------------------------------------------------
    public long
    getCurrentInterval()
    {
        return interval;
    }

    //+------------------------------------------------------------------------
    /**
     * Sets the time interval, in milliseconds, at which the IntervalTimer
     * will fire the signal to start the next recurrence cycle.
     *
     * @param                   intervalParam the number of milliseconds to sleep
     * between each recurrence cycle.
     */
    public void
    setInterval(
        long intervalParam )
        throws IllegalArgumentException
    {
        long currentTimeInterval
            = getRecentAverage();
       	// Rejects values below the recent average execution time; before any cycle this is the
       	// mode's minimum interval.
       	if( intervalParam < currentTimeInterval )
       	{
            String errmsg
                = "Interval of "
                  + intervalParam
                  + "ms is too short,"
                  + " given the "
                  + " recent avg exec time of "
                  + currentTimeInterval
                  + "ms.";
		    debugPrint
                ( "setInterval("
                  +intervalParam
                  +"): REJECTED -  "
                  + errmsg );
		    throw new IllegalArgumentException( errmsg );
        }
       	else
        {
		    debugPrint
                ( "setInterval("+intervalParam+")" );

        	// Unlike the constructor, no minimum clamp is applied here.
        	this.initial_interval = intervalParam;
            this.interval = intervalParam;

       	}
    }

    //+------------------------------------------------------------------------
    // Method to return a text-based statistics-printout.
    //
    public String
    getStatistics()
    {
        StringBuffer buffer = new StringBuffer(100);
	    buffer.append( " IntervalTimer STATISTICS: " );
	    buffer.append( "\n   " );
	    buffer.append( "initial interval (ms): " );
	    buffer.append( (initial_interval) );
	    buffer.append( "\n   " );
	    buffer.append( "current interval (ms): " );
	    buffer.append( (interval) );
        buffer.append( "\n   " );
	    buffer.append( "average exec time (ms) for past " );
	    buffer.append( (getAverageSampleSize()) );
	    buffer.append( " cycles: " );
	    buffer.append( (getRecentAverage()) );
	    buffer.append( "\n   " );
	    buffer.append( "current cycle count:   " );
	    buffer.append( intervalCounter );

	    return buffer.toString();
    }


    //+------------------------------------------------------------------------
    private void
    errorPrint(
        String msg )
    {
        debugPrint( DEBUG_LEVEL1, msg );
    }

    //+------------------------------------------------------------------------
    private void
    debugPrint(
        String msg )
    {
        debugPrint( DEBUG_LEVEL_TIMER, msg );
    }

    //+------------------------------------------------------------------------
    private void
    debugPrint(
        int level,
        String msg )
    {
        Debug.println(
            level,
            "DMTR.auto.IntervalTimer-> "
	        +"(INTERVAL #" +(this.intervalCounter)
            +"|" +(this.interval) +"ms)" +" "
	        +msg );
    }

    //ATTRIBUTES
    private long initial_interval;
    private long interval;
    private long intervalCounter;
    private IntervalListener listener;
    private long startActivity;
    private boolean activity_in_progress = false;
    private long[] sample;
    private int sample_index;
};
//--- EOF ----------------------------------------------------------------------

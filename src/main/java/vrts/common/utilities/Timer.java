package vrts.common.utilities;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Timer class for measuring the elapsal time between two events.
 *
 * Each timer must be created with a unique identifier. When it's
 * created, an instance of class TimerEntry is created and inserted
 * into a hashtable of TimerEntry objects using the identifier as the
 * hashtable key. All of this is handled by the start() method. The
 * stop() and restart() methods use the identifier to retrieve the
 * associated Timer entry from the hashtable and perform their
 * respective actions.
 *
 * The hashtable is initially created with an initial capacity of 25
 * buckets. Typical usage of timer is to check and monitor the time
 * elapsed from some event A to some other event B. It is assumed that
 * for each event pair (A, B) there will a single corresponding Timer
 * instance.
 *
 */
public final class Timer {
    private static final	int TIMER_DEBUG_LEVEL = 268435456;
    public static boolean prettyPrint = true;
    private static Hashtable hashtable = new Hashtable(25);

    /**
     * Private constructor to prevent other entities from 
     * constructing an instance.
     */
    private Timer() {
    }


    /**
     * Start the timer and STORE it by the specified identifier.
     *
     * @param identifier the name/identifier for the timer
     */
    public synchronized static void start(String identifier) {
	TimerEntry timerEntry;
	// Null or empty identifiers are only reported at debug level; no timer is created.
	if ((identifier == null) || ( identifier.length() <1 )) {
	    debugPrint(" start(identifier="+identifier+")  "+
		       "ERROR - null/empty identifier");
	    return;
	}

	timerEntry = new TimerEntry(identifier);
	debugPrint("START "+timerEntry.toString(prettyPrint));
	// Re-starting an identifier that already exists replaces its entry, so the accumulated total
	// for that identifier goes back to zero.
	hashtable.put(identifier, timerEntry);
    }

    /**
     * Stop the timer identified by the specified identifier and return
     * the interval of time elapsed from when it started.
     *
     * @param identifier the name/identifier for the timer
     * @return number of milliseconds elapsed since it was started
     */
    public synchronized static long stop(String identifier) {
	TimerEntry timerEntry;
	long elapsed;

	timerEntry = getEntry(identifier);
	// An unknown or null identifier yields 0 rather than an exception, so callers cannot tell it
	// from a zero-length interval.
	if (timerEntry == null)	return 0L;

	// Stopping an entry that was already stopped measures again from the same start time and adds
	// that span to the total a second time.
	elapsed = timerEntry.stop();
	String msg = timerEntry.toString(prettyPrint)+
	    " ELAPSED=["+elapsedToString(elapsed)+"]";
	debugPrint("STOP  "+msg);
	// The log line carries the readable elapsed text; nothing is written when no log file is open.
	logPrint("["+elapsedToString(elapsed)+"]  "+
				  timerEntry.identifier);
	return elapsed;
    }

    /**
     * Same as above plus logging message.
     */
    public synchronized static long stop(String identifier, String msg) {
	TimerEntry timerEntry;
	long elapsed;

	timerEntry = getEntry(identifier);
	if (timerEntry == null)	return 0L;

	elapsed = timerEntry.stop();
	String timeMsg = timerEntry.toString(prettyPrint)+
	    " ELAPSED=["+elapsedToString(elapsed)+"]";
	debugPrint("STOP  "+timeMsg+"  "+msg);
	logPrint("["+elapsedToString(elapsed)+"]  "+
			       timerEntry.identifier+"  "+msg);
	return elapsed;
    }


    /**
     * Restart the timer identified by the specified identifier. The
     * timer's start time is reset to the current time; its accumulated
     * elapsed milliseconds are kept.
     *
     * @param identifier the name/identifier for the timer
     */
    public synchronized static void restart(String identifier) {
	TimerEntry timerEntry;
	
	// A missing entry is only reported at debug level; restart never creates a timer.
	timerEntry = getEntry(identifier);
	if (timerEntry == null) return;

	debugPrint("RESTART "+timerEntry.toString(prettyPrint));
	timerEntry.restart();
	return;
    }


    /**
     * Return the total number of milliseconds accumulated by the timer
     * (identified by the given identifier) over all of its stops.
     *
     * @param identifier the name/identifier for the timer
     * @return total number of milliseconds accumulated
     */
    public synchronized static long getTotalElapsed(String identifier) {
	TimerEntry timerEntry = getEntry(identifier);
	if (timerEntry == null)	return 0L;

	// The total grows only on stop(), so time since the last start or restart is not included.
	return timerEntry.ms_total_elapsed;
    }


    /**
     * Return the TimerEntry associated with the specified identifier
     *
     * @param identifier the name/identifier for the timer
     * @return the TimerEntry instance associated with the specified identifier.
     *
     */
    private synchronized static TimerEntry getEntry(String identifier) {
	TimerEntry timerEntry;

	if ((identifier == null) || ( identifier.length() <1 )) {
	    debugPrint("getEntry(identifier="+identifier+") ERROR - "+
		       "null/empty identifier.");
	    return null;
	}
	Object object = hashtable.get(identifier);

	if (object == null) {
	    debugPrint("getEntry(identifier="+identifier+") ERROR - "+
		       "entry does not exist for specified identifier.");
	    return null;
	}
	timerEntry = (TimerEntry) object;
	return timerEntry;
    }


    /**
     * convert the specified elapsed millisecond value to a *somewhat*
     * readable string value.
     *
     * @param ms_elapsed milliseconds elapsed
     * @return a string representation of the milliseconds elapsed (in
     * terms of minutes, seconds, and millisec).
     */
    static public String elapsedToString(long ms_elapsed) {
	// Example: 125432 ms gives secs=125, millis=432, mins=2, printed as "2mins 5secs 432ms".
	long diff = ms_elapsed;
	long secs = diff / 1000;
	long millis = diff - (secs * 1000);
	long mins = secs / 60;
	String timeStr = 
	    mins+"mins "+(secs-(mins*60))+"secs "+millis+"ms";
	return new String(timeStr);
    }

    /**
     * Returns a string of the current contents of the hashtable of timers.
     *
     * @return string of hashtable's contents
     */
    public String toString()  {
	String str = "== Timer Hashtable ==================";
	for(Enumeration e=hashtable.elements();e.hasMoreElements();) {
	    TimerEntry item = (TimerEntry)e.nextElement();
	    str = str + item + "\n";
	}
	return (str);
    }

    private static void debugPrint(String message) {
	Debug.println(TIMER_DEBUG_LEVEL, "Timer->"+message, true);
    }


    private static FileWriter logfile = null;

    /**
     * Set the log file name and check/open the file
     */
    public static void setLogFile(String logfilename) {
	// Any log file that is already open is closed first, so at most one writer is open at a time.
	closeLogFile();
	try {
	    // Opens in append mode, so earlier runs' lines are kept. On failure logfile stays null and
	    // logging is silently off.
	    logfile = new FileWriter(logfilename, true); // append
	} catch (IOException ie) {
	    ie.printStackTrace(Debug.out);
	    debugPrint("setLogFile(logfilename="+logfilename+
		       "): ERROR - Unable to open log file. error: "+
		       ie.getMessage());
	}
    }

    /**
     * Write the specified string message to the log file. 
     */
    public static void logPrint(String str) {
	if (logfile == null) return;
	try {
	    String startStr = TimerEntry.nowToString()+"  ";
	    logfile.write(startStr+str+"\n");
	    // Flushing after every line keeps the file current if the process ends without
	    // closeLogFile().
	    logfile.flush();
	} catch (IOException ie) {
	    ie.printStackTrace(Debug.out);
	}
    }

    /**
     * Not synchronized, unlike start and stop, which call logPrint on the same writer.
     */
    public static void closeLogFile() {
	if (logfile == null) return;
	try {
	    logfile.close();
	} catch (IOException ie) {
	    ie.printStackTrace(Debug.out);
	}
	// Cleared even when close fails, so later logPrint calls write nothing.
	logfile = null;
    }

    static void classFinalize() throws Throwable {
	debugPrint("classFinalize() - closing log file ");
	if (logfile != null) {
	    debugPrint("classFinalize() - closing log file ");
	    closeLogFile();
	}
    }
}

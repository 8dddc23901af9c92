package vrts.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A TimerEntry object which holds the start time of an event and the
 * total number of elasped milliseconds, since start, between two
 * events. 
 *
 * This TimerEntry is used by the Timer class to monitor and
 * track the interval of time between two events (startEvent and
 * stopEvent).
 *
 * This object is to be only managed through the Timer class calls.
 */
class TimerEntry {

    long ms_start;
    long ms_total_elapsed;
    boolean running = false;
    String identifier;
    /**
     * SimpleDateFormat is not thread-safe. This instance is shared by all entries and is only
     * guarded when callers go through Timer's synchronized methods.
     */
    private static SimpleDateFormat dateFormat = 
	new SimpleDateFormat("MM/dd/yy  HH:mm:ss:SS");

    /**
     * Construct a TimerEntry with the start time for this entry set 
     * to be the current time. 
     * The total elapsed milliseconds for this entry is set to 0.
     */
    public TimerEntry(String id) {
	this(id, System.currentTimeMillis());
    }

    /**
     * Construct a TimerEntry with the start time for this entry set 
     * to be the specified value (assumed to milliseconds).
     */
    public TimerEntry(String id, long start) {
	ms_start = start;
	ms_total_elapsed = 0;
	identifier = id;
	running = true;
    }


    /**
     * Restart this entry's start time to the current time.
     */
    public void restart() {
	// Only the start time moves; ms_total_elapsed is kept, so totals span several start and stop
	// cycles.
	running = true;
	ms_start = getCurrentTime();
    }


    /**
     * Stops this entry and adds the time elapsed since the start
     * time to the accumulated total.
     *
     * @return The milliseconds elapsed since the start time
     */
    public long stop() {
	long ms_elapsed;

	running = false;
	// Wall-clock time. A system clock change between start and stop can make this value negative.
	ms_elapsed = getCurrentTime() - ms_start;
	ms_total_elapsed += ms_elapsed;

	return ms_elapsed;
    }


    private static long getCurrentTime()  {
	return System.currentTimeMillis();
    }

    
    /**
     * Convert a date value into a string
     */
    public static String dateToString(Date date) {

	return dateFormat.format(date);
    }


    /**
     * Return a string representation of the entry.
     */
    public String toString()  {
	String str = "";

	str = str + "Start=[";
	str = str + ms_start;
	str = str + "]";

	str = str + "  \"";
	str = str + identifier;
	str = str + "\" ";
	
	str = str + " Elapsed=[";
	str = str + ms_total_elapsed;

	str = str + "]";

	return (str);
    }

    /**
     * Return the string representation of the start time
     */
    public String startToString(){
	return dateToString(new Date(ms_start));
    }

   /**
     * Return the string representation of the current time
     */
    public static String nowToString() {
	return dateToString(new Date());
    }


    /**
     * Return a string representation of the entry.
     * @param humanReadable If true return readable time, if false return millisecond
     */
    public String toString(boolean humanReadable) { 
	if (!humanReadable)  return (toString());

	String str = "";

	str = str + "Start=[";
	str = str + startToString();
	str = str + "]";

	str = str + " \"";
	str = str + identifier;
	str = str + "\" ";

	return (str);
    }
}

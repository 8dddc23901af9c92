package vrts.common.utilities;

import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/*
 * A utility class for debug output. Prints debug lines to a print writer,
 * System.out by default. Output can be switched on globally (debugOn) or
 * selected by level through debugLevel and debugMask.
 */
public class Debug {

    public static boolean debugOn = false;

    public static int debugLevel = 0;
    public static int debugMask = 0;

    public static PrintWriter out = new PrintWriter(System.out, true);
    public static boolean useTimeStamp = false;
    public static boolean hexLevel = false;

    /**
     * Builds the line header: time stamp and level.
     */
    private static String getHeader(boolean doTimeStamp, int level) {

	if (doTimeStamp) {
	    // Shown as "0x0" followed by the hex digits, so level 0x200 prints as "0x0200".
	    String strLevel = String.valueOf(level);

	    if (hexLevel) {
		strLevel = "0x0" + Integer.toHexString(level);
	    }
	    return getTimeStamp() + "[" + strLevel + "] ";
	} else {
	    return "";
	}
    }

    /**
     * Builds the line header: time stamp only.
     */
    private static String getHeader(boolean doTimeStamp) {

	if (doTimeStamp) {
	    return getTimeStamp();
	} else {
	    return "";
	}
    }

    /**
     * Returns a String representation of the specified object.
     */
    private static String toString (Object object) {
	if (object == null) {
	    return "null";
	} else {
	    return object.toString();
	}
    }


    /**
     * General debugging for unconditional output
     */
    public static void println(String line, boolean doTimeStamp) {

	// The unleveled overloads print only when debugOn is set; debugLevel and debugMask do not
	// apply to them.
	if (debugOn) {
	    out.println(getHeader(doTimeStamp) + line);
	}
    }

    /**
     * General debugging for unconditional output
     */
    public static void println(Object object, boolean doTimeStamp) {
	println (toString (object), doTimeStamp);
    }


    /**
     * General debugging for unconditional output
     */
    public static void println(String line) {
	println (line, true);
    }

    /**
     * General debugging for unconditional output
     */
    public static void println (Object object) {
	println (object, true);
    }

    /**
     * General debugging with conditional output
     */
    public static void println(int level, String line, boolean doTimeStamp) {

	if (doDebug(level)) {
	    out.println(getHeader(doTimeStamp, level) + line);
	}
    }

    /**
     * Enhanced and simplified debugging via implicit class information
     */
    public static void println(Object object, int level, String line) {

	// A null object here throws a NullPointerException.
	println (object.getClass(), level, line);
    }

    /**
     * Enhanced and simplified debugging via implicit class information
     */
    public static void println(Class clss, int level, String line) {

	// The class name is prefixed to the line, and the line always carries a time stamp.
	Debug.println (level, "" + clss.getName() + "-> " + line);
    }

    /**
     * General debugging with conditional output
     */
    public static void println(int level, String line) {

	println(level, line, true);
    }

    /**
     * General print to output stream without newline (no conditional output)
     */
    public static void print(String line, boolean doTimeStamp) {

	if (debugOn) {
	    out.print(getHeader(doTimeStamp) + line);
	}
    }

    /**
     * General print to output stream without newline (no conditional output)
     */
    public static void print(String line) {
	print(line, true);
    }

    /**
     * General print to output stream without newline (no conditional output)
     */
    public static void print(Object line, boolean doTimeStamp) {
	print (toString (line), doTimeStamp);
    }

    /**
     * General print to output stream without newline (no conditional output)
     */
    public static void print(Object line) {
	print(line, true);
    }

    /**
     * General print to output stream without newline (conditional output)
     */
    public static void print(int level, String line, boolean doTimeStamp) {

	if (doDebug(level)) {
	    out.print(getHeader(doTimeStamp, level) + line);
	}
    }

    /**
     * General print to output stream without newline (conditional output)
     */
    public static void print(int level, String line) {
	print(level, line, true);
    }

    /**
     * General print to output stream without newline (conditional output)
     */
    public static void print(int level, Object object, boolean doTimeStamp) {
	print (level, toString (object), doTimeStamp);
    }

    /**
     * General print to output stream without newline (conditional output)
     */
    public static void print(int level, Object object) {
	print (level, object, true);
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Helpers
    // /////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Asks for a given level if debug will be done.
     */
    public static boolean doDebug(int Level) {

	// A line is printed when debugOn is set, when the level is below debugLevel, or when every bit
	// of the level is in debugMask. Level 0 never matches by mask alone. For example, mask 0x600
	// passes level 0x200 but not 0x800.
	return (debugOn
	    || (Level < debugLevel)
	    || (((debugMask & Level) == Level) && (Level != 0)));
    }

    private static String getTimeStamp() {
	// The time stamp appears only when both useTimeStamp and the caller's doTimeStamp are true.
	// The braces hold the epoch time in milliseconds.
	if (useTimeStamp) {
	    Date lDate = new Date();
	    DateFormat dateFmt = DateFormat.getDateTimeInstance(
		DateFormat.SHORT, DateFormat.LONG, Locale.US);
	    dateFmt.setTimeZone(TimeZone.getDefault());
	    return "[" + dateFmt.format(lDate) + " {" 
		+ lDate.getTime() + "}] ";
	} else {
	    return "";
	}
    }
}

package vrts.common.utilities;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A subclass of SimpleDateFormat for formatting hours (although specified as an 
 * integral number of seconds past midnight) with minutes and seconds.
 */
public class HourFormat extends SimpleDateFormat {

	/**
	 * The format for minutes/seconds (not including the hour).
	 */
	public static String MIN_SEC_FORMAT;

	static {
		// The separators are filled into the raw pattern once, at class load, so every instance
		// shares the same minute/second pattern.
		String [] formatValues = { ResourceTranslator.SECOND_TIME_SEPARATOR,
			ResourceTranslator.THIRD_TIME_SEPARATOR };
		MIN_SEC_FORMAT = vrts.common.utilities.Util.format(ResourceTranslator.MIN_SEC_RAW_FORMAT,
			formatValues);

		if (vrts.common.utilities.Debug.doDebug(8))
			debugPrintln(8, "static initializer: MIN_SEC_FORMAT = " + MIN_SEC_FORMAT);
	}



	/**
	 * Returns an instance of HourFormat, using the default locale if possible or
	 * an alternate locale from the resource bundle (English by default).
	 * @exception ClassCastException An error casting the DateFormat for the specified locale
	 * 		to a SimpleDateFormat we can use.
	 */
	public static HourFormat getHourInstance() throws ClassCastException {
		if (vrts.common.utilities.Debug.doDebug(8)) debugPrintln(8, "getHourInstance()");

		java.util.Locale locale = java.util.Locale.getDefault();

		// This cast only probes whether the default locale yields a SimpleDateFormat; the result
		// is discarded and only the choice of locale is kept.
		try {
			java.text.SimpleDateFormat simpleDateFormat = 
				(java.text.SimpleDateFormat) DateFormat.getInstance();
		} catch (ClassCastException e) {
			// The fallback locale comes from the resource bundle, defaulting to en_US when the
			// keys are absent.
			String language = ResourceTranslator.translateDefaultBundle("JcMutiTimLan", "en");
			String country = ResourceTranslator.translateDefaultBundle("JcMutiTimCou", "US");

			locale = new java.util.Locale(language, country);

			try {
				java.text.SimpleDateFormat simpleDateFormat = 
					(java.text.SimpleDateFormat) DateFormat.
					getTimeInstance(java.text.DateFormat.SHORT, locale);
			} catch (ClassCastException f) {
				errorPrintln("formatTime(): error casting to SimpleDateFormat using " +
					"alternate locale " + language + "_" + country);
				// Rethrown so the caller sees the failure rather than getting a formatter with an
				// unusable locale.
				throw f;
			}
		}

		if (vrts.common.utilities.Debug.doDebug(8)) debugPrintln(8, 
			"getHourInstance(): locale = " + locale.getDisplayName());

		HourFormat hourFormat = new HourFormat(ResourceTranslator.TIME_FORMAT, locale);
		// GMT keeps a seconds count from shifting by the local offset or by daylight saving, so
		// 3600 seconds always reads as hour 1.
		hourFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		return hourFormat;
	}





	/**
	 * No arguments are really appropriate, so we hide all the superclass constructors. 
	 */
	private HourFormat() {
		// nope
	}

	private HourFormat(String formatString) {
		// nope
	}

	private HourFormat(String formatString, DateFormatSymbols forTheseSymbiotics) {
		// nope
	}

	/**
	 * This is the only constructor that initialises the superclass with a pattern and locale; the
	 * others are private and never reached.
	 */
	private HourFormat(String formatString, Locale forTheseIdioms) {
		// yup
		super(formatString, forTheseIdioms);

		// Strict parsing, so out-of-range fields are rejected instead of rolled over.
		setLenient(false);
	}



	/**
	 * Inhibit the normal use of this method.
	 */
	public void applyLocalizedPattern(String formatString) {
	}

	/**
	 * Inhibit the normal use of this method.
	 */
	public void applyPattern(String formatString) {
	}

	/**
	 * Format the given number of seconds past midnight
	 * as a string containing the value in hours, minutes, and seconds.
	 * @param secondsPastMidnight The number of seconds since midnight.
	 * @return The formatted  value corresponding to the given number of seconds past midnight.
	 *     A localized format is used for the minutes and seconds values, but not for the hours.
	 */
	public String format(long secondsPastMidnight) {
		if (vrts.common.utilities.Debug.doDebug(8))
			debugPrintln(8, "format(): secondsPastMidnight = " + secondsPastMidnight);

		String returnValue = "";

		// format the minutes/seconds
		super.applyPattern(MIN_SEC_FORMAT);
		// The formatter works in milliseconds, so seconds are scaled by 1000; after this call the
		// calendar holds the same instant.
		String minutesAndSeconds = 
			super.format(new Long(secondsPastMidnight * 1000));
		if (vrts.common.utilities.Debug.doDebug(8))
			debugPrintln(8, "format(): value of minutes/seconds = " + minutesAndSeconds);

		// format the hours
		Calendar cal = getCalendar();

		// total hours, counting whole days past the first
		long daysTime24ToFollow = cal.get(java.util.Calendar.HOUR_OF_DAY)
			+ ((cal.get(java.util.Calendar.DAY_OF_YEAR) - 1) * 24);

		// Hours are written through the number format so they are not wrapped at 24; grouping is
		// off so 1000 hours does not gain a separator.
		NumberFormat hourFormat = getNumberFormat();
		hourFormat.setGroupingUsed(false);
		// Example: 90061 seconds is day 2, hour 1, so the hours come out as 1 + 1 * 24 = 25,
		// followed by the minutes and seconds of 01:01.
		returnValue = hourFormat.format(
			daysTime24ToFollow) + ResourceTranslator.FIRST_TIME_SEPARATOR + minutesAndSeconds;

		if (vrts.common.utilities.Debug.doDebug(8))
			debugPrintln(8, "format(): value returned = " + returnValue);

		return returnValue;
	}




	/**
	 * Parse a pretty string representing a time and return a Date whose time value
	 * is the corresponding number of seconds past midnight.
	 * @param label The pretty string.
	 * @return A Date holding the number of seconds past midnight corresponding to the pretty string.
	 * @exception ParseException The format of the date string was unintelligible.
	 */
	public Date parse(String label) throws ParseException {
		long longDateRepresentation = parseTimeToSeconds(label);
		// The value passed to Date is a count of seconds, not milliseconds, so getTime() on the
		// result returns seconds.
		return new Date(longDateRepresentation);
	}






	/**
	 * Parse a pretty string representing a time and return the corresponding
	 * number of seconds past midnight.
	 * @param label The pretty string.
	 * @return The number of seconds past midnight corresponding to the pretty string.
	 * @exception ParseException The format of the date string was unintelligible.
	 */
	public long parseTimeToSeconds(String label) throws ParseException {
		if (vrts.common.utilities.Debug.doDebug(8))
			debugPrintln(8, "parseTimeToSeconds(): hourMinSec = " + label);

		long returnValue = 0;

		try {
			// With no separator the whole label is taken as the hours and the minutes and seconds
			// part is just the zero hour.
			String hours = label;
			// parse out the hours and the rest
			int separatorIndex = label.indexOf(ResourceTranslator.FIRST_TIME_SEPARATOR);

			if (separatorIndex >= 0) {
				if (vrts.common.utilities.Debug.doDebug(8))
					debugPrintln(8, "parseTimeToSeconds(): separatorIndex = " + separatorIndex);

				hours = label.substring(0, separatorIndex);
			}

			if (vrts.common.utilities.Debug.doDebug(8))
				debugPrintln(8, "parseTimeToSeconds(): hours = " + hours);

			// prefix a zero hour so the minutes and seconds parse as a time
			super.applyPattern("HH");
			// A zero hour formatted in this locale is put in front, so the helper parses the
			// remainder as a time of day that contributes minutes and seconds only.
			String minutesSeconds = super.format(new Long(0)) + 
				ResourceTranslator.FIRST_TIME_SEPARATOR;
			if (separatorIndex >= 0) minutesSeconds = minutesSeconds + 
				label.substring(separatorIndex + 1);
			
			long minutesAndSeconds = ResourceTranslator.parseTimeToSeconds(minutesSeconds, true);
			// The hours are parsed separately so values above 23 are accepted.
			long parsedHours = getNumberFormat().parse(hours).longValue();

			returnValue = minutesAndSeconds + (parsedHours * 60 * 60);
		} catch (ArrayIndexOutOfBoundsException outOfBounds) {
			// Index errors raised while splitting the label are reported to the caller as a parse
			// failure at offset 0.
			throw new ParseException(label, 0);
		}

		if (vrts.common.utilities.Debug.doDebug(8))
			debugPrintln(8, "parseTimeToSeconds(): returning " + returnValue);

		return returnValue;
	}








	/**
	 * Print a debugging message.
	 * @param debugLevel An integer constant representing the type of debugging message, as
	 * 	defined in vrts.common.utilities.Debug.
	 * @param message A human-readable description of the situation.
	 */
	static void debugPrintln(int debugLevel, String message) {
		// The Class object is looked up on first use and cached in hourFormatClass for later
		// messages.
		vrts.common.utilities.Debug.println(debugLevel, 
			(hourFormatClass == null ? (hourFormatClass = classForName(
				"vrts.common.utilities.HourFormat")) : hourFormatClass).getName() + "-> " + message);
	}


	/**
	 * Print an error message.
	 * @param message A human-readable description of the situation.
	 */
	static void errorPrintln(String message) {
		System.out.println(
			(hourFormatClass == null ? (hourFormatClass = classForName(
				"vrts.common.utilities.HourFormat")) : hourFormatClass).getName() + "-> " + message);
	}



    /**
     * Find a class.
     */
    static java.lang.Class classForName(String className) {
	    java.lang.Class returnValue = null;

	    try {
		    returnValue = java.lang.Class.forName(className);
	    } catch(ClassNotFoundException e) {
		    // Failing to find this class by name is treated as a fatal linkage error rather than a
		    // checked exception.
		    throw new NoClassDefFoundError(e.getMessage());
	    }

	    return returnValue;
    }


    /**
     * Cached Class object of this class, used to prefix messages.
     */
    static Class hourFormatClass;

}

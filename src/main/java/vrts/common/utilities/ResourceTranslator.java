package vrts.common.utilities;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
*  A collection of utilities which sit on top of ResourceBundles and
* formatted ResourceBundles which are based on MessageFormat.
* These methods facilitate using ResourceBundle translations in
*  both Java Native and Swing based components.  The method arguments
*  are either explicit resource bundle values or implied using the class
*  of a particular object.
*
*
* <p>The objects to be translated are either able to provide the name of the
*  per object bundle or else the application relies upon a system wide
*  naming convention of <code>package.i18n</code>.
*  <p>Formated translations are accomplished by supplying a <code>String[]</code>
*  that replaces the sequential values <code>{0}, {1}...{n}</code> in the resource value.
*
*
*  Bundles for the default locale are held in a static cache.
*
*  formatTime(long) and parseTime use the GMT time zone.

*  Note: the translate name set references individual strings and is different
*  than the translateDefaultBundle name set which uses the bundle vrts.i18n.
*/
public class ResourceTranslator
{

    public static int DEBUG_LEVEL = 1 << 28;

 	/**
 	* The bundle name root used when no other one is given.
 	*/
	public final static String DEFAULT_BUNDLE_NAME = "i18n";
	public final static String DEFAULT_FULL_BUNDLE_NAME = "vrts.i18n";


private final static boolean skipDirectorySearch = true;
private static java.util.Locale defaultLocale = java.util.Locale.getDefault();

private static java.util.Hashtable defaultLocaleBundles = new java.util.Hashtable();

/**
 * These static fields are initialized by calling translateDefaultBundle while the class is still
 * loading. They therefore depend on defaultLocaleBundles and defaultLocale, which are declared
 * above them, and must stay declared after those fields.
 */
public final static String CONCAT_DATE_TIME_FORMAT =
		translateDefaultBundle ("JcMutiDatTim", "{0} {1}");



public final static String FIRST_TIME_SEPARATOR =
			translateDefaultBundle("JcMutiTmSep0", ":");
public final static String SECOND_TIME_SEPARATOR =
			translateDefaultBundle("JcMutiTmSep1", ":");
public final static String THIRD_TIME_SEPARATOR =
			translateDefaultBundle("JcMutiTmSep2", "");
/**
* The raw time pattern; the time separators are substituted into it
* to build TIME_FORMAT.
*/
private final static String TIME_RAW_FORMAT =
	translateDefaultBundle ("JcMutiTimFmt", "HH''{0}''mm''{1}''ss{2}");

final static String MIN_SEC_RAW_FORMAT =
	translateDefaultBundle ("JcMutiMinSec", "mm''{0}''ss{1}");


public static String TIME_FORMAT;
public static String DATE_FORMAT =
		translateDefaultBundle ("JcMutiDatFmt", "MM/dd/yyyy");
public static String YY_DATE_FORMAT =
		translateDefaultBundle ("JcMutiDat_yy", "MM/dd/yy");
private static String DATE_TIME_FORMAT; // initialized in static constructor
private static String YY_DATE_TIME_FORMAT;


/**
* Zero minutes and zero seconds as formatted with TIME_FORMAT.
* Used to pad short time string lengths for parsing.
*/
private static String zeroSeconds = "";
private static String zeroMinutes = "";
private static String[] substituteStrings;

static {
	// TIME_FORMAT is built from the raw format and the separators
	String[] args = { FIRST_TIME_SEPARATOR, SECOND_TIME_SEPARATOR,
		THIRD_TIME_SEPARATOR };
	StringBuffer buf = new StringBuffer();
	(new MessageFormat (TIME_RAW_FORMAT)).format (args, buf, null);
	TIME_FORMAT = buf.toString();
	if (Debug.doDebug(DEBUG_LEVEL))
		debugPrintln(DEBUG_LEVEL, "static initializer: TIME_FORMAT = "
			+ TIME_FORMAT);

	// have to initialize TIME_FORMAT first because this depends on it
	String[] args2 = { DATE_FORMAT, TIME_FORMAT };
	DATE_TIME_FORMAT = concatDateTimeFmt (args2);
	args2[0] = YY_DATE_FORMAT;
	YY_DATE_TIME_FORMAT = concatDateTimeFmt (args2);
	if (Debug.doDebug(DEBUG_LEVEL))
		debugPrintln(DEBUG_LEVEL, "static initializer: DATE_TIME_FORMAT = "
			+ DATE_TIME_FORMAT);


	// The zero minutes and zero seconds strings are produced by a real formatter in GMT at epoch
	// 0, so their digits follow the formatter's locale rather than a hard-coded "00".
	SimpleDateFormat timeFormat = getTimeFormatter();
	timeFormat.applyPattern ("mm");
	zeroMinutes = timeFormat.format( new Long(0));
	timeFormat.applyPattern ("ss");
	zeroSeconds = timeFormat.format( new Long(0));
	if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, "static initializer: zeroSeconds = "
			+ zeroSeconds +  ", zeroMinutes = " + zeroMinutes);

	}
	// The order here must match the order of the fields in TIME_FORMAT. parseTime(String, boolean)
	// consumes this array from the last entry back to the first, so the trailing separator is
	// appended before the zero seconds.
	substituteStrings = new String[5];
	substituteStrings[0] = FIRST_TIME_SEPARATOR;
	substituteStrings[1] = zeroMinutes;
	substituteStrings[2] = SECOND_TIME_SEPARATOR;
	substituteStrings[3] = zeroSeconds;
	substituteStrings[4] = THIRD_TIME_SEPARATOR;
}


private static String concatDateTimeFmt (String[] args)
{
	return Util.format (CONCAT_DATE_TIME_FORMAT, args);

}


// don't allow instances of this "utility" class
private ResourceTranslator() {

}



private static
java.util.ResourceBundle getDefaultLocaleBundle (String name) {
	java.util.ResourceBundle retval = null;
	// The cache can hold a plain Object as a marker meaning the bundle was looked up before and
	// not found. In that case retval stays null and no new lookup is made.
	Object returnedVal = defaultLocaleBundles.get (name);
	if (returnedVal instanceof java.util.ResourceBundle) {
		retval = (java.util.ResourceBundle) returnedVal;
	}

	if (returnedVal == null) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "bundle " + name +
				" not found in default cache");
		// A failed lookup is cached as a marker object, so a missing bundle is searched for only
		// once per default locale. setDefaultLocale clears the cache, which allows the search to
		// happen again.
		returnedVal = retval = getBundle (name, defaultLocale);
		// store a dummy local object rather than null if we fail the
		// first time so that we can tell when we have previously not
		// found the bundle
		if (returnedVal == null)
			returnedVal = new Object();
		defaultLocaleBundles.put (name, returnedVal);
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "added " + name +
				" to default cache: " + returnedVal);
	}

	return retval;

}

private static
java.util.ResourceBundle getBundle (String bundleName, Locale locale) {
	java.util.ResourceBundle returnedVal = null;

		try {
			returnedVal = java.util.ResourceBundle.
							getBundle(bundleName, locale);
			if (Debug.doDebug(DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL, "returning new bundle " + bundleName +
					" for Locale: " + locale.getDisplayCountry() +
					", " + locale.getDisplayLanguage());
		} catch (Exception e) {
			// just silently fail if the bundle can't be found
			// return the still null return value
			if (Debug.doDebug(DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL, "Exception loading resource bundle: " + e);
		}

	return returnedVal;
}


private static
String getBundleName (Object object, String bundleNameRoot) {

		String bundleName = null;

		// The class's package name, including the final dot, is prefixed to bundleNameRoot. For
		// example, a class a.b.C with root "i18n" gives "a.b.i18n". For a class with no package,
		// lastDotIndex is -1 and the result is the root alone.
		String objectTypeName = object.getClass().getName();
			int lastDotIndex = objectTypeName. lastIndexOf (".");
			bundleName = objectTypeName.substring (0, lastDotIndex + 1) +
								bundleNameRoot;

		return bundleName;
}


/**
 * Clearing the cache forces all bundles to be reloaded for the new locale. Static format strings
 * that were already translated while the class was loading are not recomputed.
 */
public static void setDefaultLocale (java.util.Locale locale) {
	defaultLocale = locale;
	defaultLocaleBundles.clear();
}


public static void listDefaultLocaleBundlesToDebug() {
	debugPrintln (defaultLocaleBundles.toString());
}



// ---------------------- Placeholder Strings ---------------------------




/**
*  Return a string from the resource bundle specified by the name of the
*  bundle passed in.
* @param key a <code>String</code> with the string value being an index into the bundle.
* @param defaultValue a <code>String</code> value to be used if the there is no
* bundle present or the key does not match a resouce in the bundle
* @param bundleName a <code>String</code> naming the bundle to be searched
* @return a <code>String</code> translation from the resource bundle
*/
public static String translate (String key, String defaultValue,
								String bundleName, Locale locale)
{
	if (Debug.doDebug(DEBUG_LEVEL))
		debugPrintln(DEBUG_LEVEL,
			"ResourceTranslator.translate(key, defaultValue, bundleName): "
			+ key + ", " + defaultValue + ", " + bundleName);

	// If a name ends in a dot, it is treated as a package prefix and the default root is appended.
	// For example, "vrts." becomes "vrts.i18n".
	if (bundleName.endsWith(".")) {
		bundleName = bundleName + DEFAULT_BUNDLE_NAME;
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "new bundleName: " + bundleName);
	}

	/* names with more than two pieces are cut down to the first piece
	 * and the last one
	*/

	int firstDotIndex = bundleName.indexOf(".");
	int lastDotIndex = bundleName.lastIndexOf(".");

	// A name with three or more parts keeps only its first part and its last part. For example,
	// "vrts.common.utilities.i18n" becomes "vrts.i18n", so all classes under one top-level package
	// share a single bundle.
	if (firstDotIndex != lastDotIndex) {
		StringBuffer sb = new StringBuffer(bundleName.substring(0, firstDotIndex));
		sb.append(bundleName.substring (lastDotIndex));
		bundleName = sb.toString();
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "new bundleName: " + bundleName);
	}


	String retval = defaultValue;

	java.util.ResourceBundle  bundle = null;

	// When an explicit locale is given, the cache is bypassed and the bundle is loaded on every
	// call. Only default-locale bundles are cached.
	if (locale != null)
		bundle = getBundle (bundleName, locale);
	else
		bundle = getDefaultLocaleBundle(bundleName);


	String translation = null;
	if (bundle != null) {
		// If the key is missing from the bundle, or its value is not a String, the exception is
		// swallowed and the default value is returned.
		try {
			translation = bundle.getString(key);
			if (Debug.doDebug(DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL, "resource bundle key found, value = "
						+ translation);
			retval = translation;
		} catch (Exception e) {

		}
	}	// end of sucessful bundle reach out

	return retval;
}

public static String translate (String key, String defaultValue,
								String bundleName) {
	return translate (key, defaultValue, bundleName, (java.util.Locale) null);
}


/**
*  Return a string from the vrts resource bundle specified by the name i18n
* @param key a <code>String</code> with the string value being an index into the bundle.
* @param defaultValue a <code>String</code> value to be used if the there is no
* bundle present or the key does not match a resouce in the bundle
* @return a <code>String</code> translation from the resource bundle vrts/i18n
*/
public static String translateDefaultBundle (
							String key, String defaultValue)
{
	return translate (key, defaultValue, DEFAULT_FULL_BUNDLE_NAME);
}


public static String translate (
								String key,
								String defaultValue, Object object,
								String bundleNameRoot, Locale locale) {

	String bundleName = getBundleName (object, bundleNameRoot);

	return translate (key, defaultValue, bundleName, locale);
}


	/**
	* This method uses the class of a object to construct a resource bundle
	* and then looks up the string identified by key.
	*
	* @param key a <code>String</code> with the string value being an index into the bundle.
	* @param defaultValue a <code>String</code> value to be used if the there is no bundle present or the key does not match a resouce in the bundle.
	* @return a <code>String</code> translation from the resource bundle
	*/
	public static String translate (
								String key,
								String defaultValue, Object object,
								String bundleNameRoot) {

		return translate (key, defaultValue, object, bundleNameRoot, null);
	}


	/**
	* This method uses the class of a object to construct a resource bundle
	* and then looks up the string identified by key.
	*
	* @param key a <code>String</code> with the string value being an index into the bundle.
	* @param defaultValue a <code>String</code> value to be used if the there is no bundle present or the key does not match a resouce in the bundle.
	* @param object 	an <code>Object</code> whose class will define the packaged and bundle to use
	* @return a <code>String</code> translation from the resource bundle
	*/
	public static String translate (String key, String defaultValue,
		Object object, Locale locale)
	{

		return translate (key, defaultValue, object, DEFAULT_BUNDLE_NAME,
			locale);
	}

	/**
	* This method uses the class of a object to construct a resource bundle
	* and then looks up the string identified by key.
	*
	* @param key a <code>String</code> with the string value being an index into the bundle.
	* @param defaultValue a <code>String</code> value to be used if the there is no bundle present or the key does not match a resouce in the bundle.
	* @param object 	an <code>Object</code> whose class will define the packaged and bundle to use
	* @return a <code>String</code> translation from the resource bundle
	*/
	public static String translate (String key, String defaultValue,
		Object object)
	{

		return translate (key, defaultValue, object, DEFAULT_BUNDLE_NAME,
			null);
	}

// ---------------------- Formatted Strings ---------------------------


public static String
	translate (
		String key,
		String defaultValue,
		String[] args,
		String bundleName,
		Locale locale)
{
	StringBuffer retval = new StringBuffer();
	java.text.MessageFormat fmt;
	String msgPattern = translate (key, defaultValue, bundleName, locale);

	// Whether it comes from the bundle or from defaultValue, the pattern is parsed by
	// MessageFormat. Single quotes are therefore escape characters, and literal braces must be
	// quoted.
	fmt = new java.text.MessageFormat(msgPattern);
	fmt.format(args, retval, null);


	// format message pattern using arguments
	return retval.toString();
}


public static String
	translate (
		String key,
		String defaultValue,
		String[] args,
		String bundleName
	)
{
	return translate (key, defaultValue, args, bundleName, (Locale)null);
}



public static String
	translateDefaultBundle (String key, String defaultValue, String[] args)
{
	return translate (key, defaultValue, args, DEFAULT_FULL_BUNDLE_NAME);
}


public static String
	translate (String key, String defaultValue, String[] args,
							Object object, String bundleNameRoot, Locale locale) {

	String bundleName = getBundleName (object, bundleNameRoot);

	return translate (key, defaultValue, args, bundleName, locale);
}



public static String
	translate (String key, String defaultValue, String[] args,
							Object object, String bundleNameRoot) {

	return translate (key, defaultValue, args, object, bundleNameRoot, null);
}



	/**
	* This method uses the class of a object to construct a resource bundle
	* and then looks up the string identified by key.
	* The result will be used to format a MessageFormat with the arguments args
	* @param key a <code>String</code> with the string value being an index into the bundle.
	* @param defaultValue a <code>String</code> value to be used if the there is no bundle present or the key does not match a resouce in the bundle.
	* @param object 	an <code>Object</code> whose class will define the packaged and bundle to use
	* @return a <code>String</code> translation from the resource bundle
	*/
public static String
	translate (String key, String defaultValue, String[] args,
		Object object, Locale locale)
{
	return translate (key, defaultValue, args, object,
		DEFAULT_BUNDLE_NAME, locale);
}


	/**
	* This method uses the class of a object to construct a resource bundle
	* and then looks up the string identified by key.
	* The result will be used to format a MessageFormat with the arguments args
	* @param key a <code>String</code> with the string value being an index into the bundle.
	* @param defaultValue a <code>String</code> value to be used if the there is no bundle present or the key does not match a resouce in the bundle.
	* @param object 	an <code>Object</code> whose class will define the packaged and bundle to use
	* @return a <code>String</code> translation from the resource bundle
	*/
public static String
	translate (String key, String defaultValue, String[] args,
							Object object)
{
	return translate (key, defaultValue, args, object,
		(Locale) null);
}


public static String
	translate (
		String key,
		String defaultValue,
		String arg0,
		String bundleName,
		Locale loc)
{
	String[] args = new String[1];
	args[0] = arg0;
	return translate (key, defaultValue, args, bundleName, loc);
}



public static String
	translate (
		String key,
		String defaultValue,
		String arg0,
		String bundleName)
{
	return translate (key, defaultValue, arg0, bundleName, (Locale)null);
}



public static String
	translateDefaultBundle (String key, String defaultValue, String arg0)
{
	return translate (key, defaultValue, arg0, DEFAULT_FULL_BUNDLE_NAME);
}


public static String
	translate (String key, String defaultValue, String arg0,
							Object object, String bundleNameRoot, Locale l) {

	String bundleName = getBundleName (object, bundleNameRoot);


	return translate (key, defaultValue, arg0, bundleName, l);
}

public static String
	translate (String key, String defaultValue, String arg0,
							Object object, String bundleNameRoot) {

	return translate (key, defaultValue, arg0, object, bundleNameRoot, null);
}



	/**
	* This method uses the class of a object to construct a resource bundle
	* and then looks up the string identified by key.
	* The result will be used to format a MessageFormat with the single
	* argument arg0
	* @param key a <code>String</code> with the string value being an index into the bundle.
	* @param defaultValue a <code>String</code> value to be used if the there is no bundle present or the key does not match a resouce in the bundle.
	* @param object 	an <code>Object</code> whose class will define the packaged and bundle to use
	* @return a <code>String</code> translation from the resource bundle
	*/
	public static String translate (String key, String defaultValue, String arg0, Object object) {

		return translate (key, defaultValue, arg0, object, (Locale) null);
	}



	/**
	* This method uses the class of a object to construct a resource bundle
	* and then looks up the string identified by key.
	* The result will be used to format a MessageFormat with the single
	* argument arg0
	* @param key a <code>String</code> with the string value being an index into the bundle.
	* @param defaultValue a <code>String</code> value to be used if the there is no bundle present or the key does not match a resouce in the bundle.
	* @param object 	an <code>Object</code> whose class will define the packaged and bundle to use
	* @param loc the <code>Locale</code> to use to look up the resource. If this is null the default locale of the resource system is used.
	* @return a <code>String</code> translation from the resource bundle
	*/
	public static String translate (String key, String defaultValue, String arg0, Object object, Locale loc) {

		return translate (key, defaultValue, arg0, object, DEFAULT_BUNDLE_NAME, loc);
	}



	public static String formatTime(long seconds) throws ClassCastException {
		SimpleDateFormat stf = getTimeFormatter();
		// The seconds are treated as an offset from the epoch and formatted in GMT. For example,
		// 3661 seconds gives 01:01:01 with the default separators. Values of a day or more wrap
		// around within the 24-hour pattern.
		return stf.format( new Long(seconds * 1000));

	}


	/**
	*	Creates a formatted time string in the default time zone.
	*/
	public static String formatTime(Date time) throws ClassCastException {
		// This overload uses the local zone, unlike formatTime(long), which uses GMT.
		SimpleDateFormat stf = getTimeFormatter(TimeZone.getDefault());
		return stf.format(time);

	}


	public static java.util.Calendar parseTime(String time) throws
		java.text.ParseException, ClassCastException {

		return parseDateTime (getTimeFormatter(), time,
			TimeZone.getTimeZone ("GMT"));

	}


	/**
	* Parses a time string.  If padding is set and the string is missing
	* trailing fields, zero fields and separators are appended textually
	* before each new attempt.
	* @param padding if set to false the first parse exception is thrown
	*        at once, otherwise it is thrown when no padded attempt succeeds
	*
	*/
	public static java.util.Calendar parseTime(String time, boolean padding)
		throws java.text.ParseException, ClassCastException
	{
		int ii = substituteStrings.length;
		java.util.Calendar cal = null;
		String textSubstitute = "";
		ParseException firstException = null;
		// Each failed parse prepends one more entry of substituteStrings, taken from the end
		// backwards. For example, "10:30" is retried as "10:30" + THIRD_TIME_SEPARATOR, then as
		// "10:30" + zeroSeconds + THIRD_TIME_SEPARATOR, and so on, until all five entries have
		// been tried.
		do {
			try {
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(DEBUG_LEVEL,
						"parseTime(String,boolean): trying to parse "
						+ time + textSubstitute);

				cal = parseTime(time + textSubstitute);
				break;
			} catch (java.text.ParseException pe) {
				// we'll try to fill in some zeros later but we need to
				// save the real problem first
				if (firstException == null)
					firstException = pe;
			} catch (ClassCastException cce) {
				// Don't try the padding aspect of this
				throw cce;
			}
			ii--;
			if (ii >= 0 && padding)
				textSubstitute = substituteStrings[ii] + textSubstitute;
			else {
				// The exception thrown is the one from the unpadded input, not from the last
				// padded attempt, so the caller sees the error for the text it actually passed in.
				throw firstException;
			}
		} while (true);
		return cal;
    }

	/**
	* Parses HH+MM:SS time string to a offset in seconds
	*
	*/
   public static long parseTimeToSeconds (String time, boolean padding)	throws
		java.text.ParseException, ClassCastException {
		java.util.Calendar cal = parseTime(time, padding);
		// The fields are read in GMT, so the result is the seconds since midnight. For example,
		// 01:02:03 gives 3600 + 120 + 3 = 3723.
		long seconds = (long)cal.get(Calendar.SECOND) +
			cal.get(Calendar.MINUTE) * 60 +
			cal.get(Calendar.HOUR_OF_DAY) * 60 * 60;
		return seconds;
	}

	// end time format utility methods


	/**
	*	Creates a time formatter for the given time zone.
	**/
	private static SimpleDateFormat getTimeFormatter(TimeZone zone)
		throws ClassCastException
	{
		SimpleDateFormat stf;
		// DateFormat.getTimeInstance is used only to obtain a SimpleDateFormat for the current
		// locale. Its pattern is replaced below by TIME_FORMAT.
		DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
		try {
			stf = (SimpleDateFormat)df;
		} catch (ClassCastException cce) {
			// the default is not a SimpleDateFormat, so fall back to
			// the configured (by default english/us) locale
			String lang = translateDefaultBundle ("JcMutiTimLan", "en");
			String country = translateDefaultBundle ("JcMutiTimCou", "US");
			df = DateFormat.getTimeInstance (DateFormat.MEDIUM,
							new Locale(lang, country));
			try {
				stf = (SimpleDateFormat) df;
			} catch (ClassCastException cce1) {
				errorPrintln("formatTime(): error casting to SimpleDateFormat " +
				"using alternate locale " + lang + "_" + country);
				throw cce1;
			}
		}
		stf.setTimeZone(zone);
		stf.applyPattern (TIME_FORMAT);
		// Non-lenient parsing rejects out-of-range fields such as minute 61 instead of rolling
		// them over. The padding loop depends on this, so that a malformed string fails and can be
		// retried.
		stf.setLenient(false);
		return stf;
	}
	private static SimpleDateFormat getTimeFormatter() throws ClassCastException
	{
		return getTimeFormatter(TimeZone.getTimeZone ("GMT"));
	}


// ---------------------------------------------
	public static String formatDateTime() throws ClassCastException {
		return formatDateTime (false);
	}

	public static String formatDateTime(boolean useTwoDigitYear) throws ClassCastException {
		return formatDateTime(new Date(), TimeZone.getDefault(), useTwoDigitYear);
	}

	public static String formatDate() throws ClassCastException {
		return formatDate (false);
	}

	public static String formatDate(boolean useTwoDigitYear) throws ClassCastException {
		return formatDate(new Date(), TimeZone.getDefault(), useTwoDigitYear);


	}

	public static String formatDateTime(Date date) throws ClassCastException {
		return formatDateTime (date, false);
	}
	public static String formatDateTime(Date date, boolean useTwoDigitYear) throws ClassCastException {
		return formatDateTime(date, TimeZone.getDefault(), useTwoDigitYear);
	}





	/**
	*	Creates a formatted date string in the default local zone.
	*/
	public static String formatDate(Date date) throws ClassCastException {
		return formatDate (date, false);
	}


	/**
	*	Creates a formatted date string in the default local zone.
	*/
	public static String formatDate(Date date, boolean useTwoDigitYear) throws ClassCastException {
		return formatDate(date, TimeZone.getDefault(), useTwoDigitYear);
	}

	/**
	*	Creates a formatted date/time string in the timezone specified by <b>zone</b>.
	*/
	public static String formatDateTime(Date date, TimeZone zone) throws ClassCastException {
		return formatDateTime (date, zone, false);
	}

	/**
	*	Creates a formatted date/time string in the timezone specified by <b>zone</b>.
	*/
	public static String formatDateTime(Date date, TimeZone zone, boolean useTwoDigitYear)
				throws ClassCastException
	{
		SimpleDateFormat stf = getDateTimeFormatter(zone, useTwoDigitYear);
		return stf.format(date);
	}





/**
*	Creates a formatted date string in the timezone specified by <b>zone</b>.
*/
public static String formatDate(Date date, TimeZone zone) throws ClassCastException {
	return formatDate (date, zone, false);
}


/**
*	Creates a formatted date string in the timezone specified by <b>zone</b>.
*/
public static String formatDate(Date date, TimeZone zone, boolean useTwoDigitYear) throws ClassCastException {

	SimpleDateFormat stf = getDateFormatter(zone, useTwoDigitYear);
	return stf.format(date);
}


	public static Calendar parseDateTime(String dateTime, String time)
		throws java.text.ParseException, ClassCastException
	{
		return parseDateTime (dateTime, time, false);
	}

	public static Calendar parseDateTime(String dateTime, String time, boolean useTwoDigitYear)
		throws java.text.ParseException, ClassCastException
	{
		// Note that the time is combined using the concatenation pattern itself and not the
		// date/time format. The result is then parsed with the four-digit-year format whatever
		// useTwoDigitYear is.
		String[] args = { dateTime, time };
		return parseDateTime (concatDateTimeFmt(args), false);

	}

	public static Calendar parseDateTime(String dateTime)
		throws java.text.ParseException, ClassCastException
	{
		return parseDateTime (dateTime, false);
	}

	public static Calendar parseDateTime(String dateTime, boolean useTwoDigitYear)
		throws java.text.ParseException, ClassCastException
	{
		return parseDateTime (dateTime, TimeZone.getDefault(), useTwoDigitYear);
	}

	public static Calendar parseDate(String date)
		throws java.text.ParseException, ClassCastException
	{
		return parseDate (date, false);

	}
	public static Calendar parseDate(String date, boolean useTwoDigitYear)
		throws java.text.ParseException, ClassCastException
	{
		return parseDate (date, TimeZone.getDefault(), useTwoDigitYear);
	}

	/**
	*	Parses a date/time string in the given timezone.
	*/
	public static Calendar parseDateTime(String dateTime, TimeZone zone)
		throws java.text.ParseException, ClassCastException
	{
		return parseDateTime (dateTime, zone, false);
	}

	/**
	*	Parses a date/time string in the given timezone.
	*/
	public static Calendar parseDateTime(String dateTime, TimeZone zone, boolean useTwoDigitYear)
		throws java.text.ParseException, ClassCastException
	{
		return parseDateTime (getDateTimeFormatter(zone, useTwoDigitYear), dateTime, zone);
	}

	/**
	*	Parses a date string in the given timezone.
	*/
	public static Calendar parseDate(String date, TimeZone zone)
		throws java.text.ParseException, ClassCastException
	{
		return parseDate (date, zone, false);
	}

	/**
	*	Parses a date string in the given timezone.
	*/
	public static Calendar parseDate(String date, TimeZone zone, boolean useTwoDigitYear)
		throws java.text.ParseException, ClassCastException
	{
		return parseDateTime (getDateFormatter(zone, useTwoDigitYear), date, zone);
	} /* end parseDate */

	private static Calendar parseDateTime(SimpleDateFormat fmt, String dateTime,
		TimeZone zone)
		throws java.text.ParseException
	{
	    Date d = null;
		// The original pattern is saved before the call to applyPattern("yyyy") changes fmt. It is
		// used below to tell whether the four-digit date or date/time format was the one being
		// tried.
		String patn = fmt.toPattern();

		try {
			d = fmt.parse(dateTime);
			fmt.applyPattern ("yyyy");
			// A year below 100 means a two-digit year was read by the four-digit pattern. For
			// example, "01/02/99" is read as year 99. The input is then parsed again with the yy
			// format, which maps it into a nearby century.
			if (Integer.parseInt (fmt.format (d)) <  100) {
				// The retry happens only when the yy pattern differs, so the recursion ends after
				// at most one extra attempt. If the pattern was already yy, or is a pattern that
				// is not recognised, the small year is kept.
				if (DATE_TIME_FORMAT.equals (patn) &&
					!DATE_TIME_FORMAT.equals (YY_DATE_TIME_FORMAT)) {
					// so lets try the 00 year format
					return parseDateTime (dateTime, zone, true);
				} else if (DATE_FORMAT.equals (patn) &&
					!DATE_FORMAT.equals (YY_DATE_FORMAT)) {
					// so lets try the 00 year format
					return parseDate (dateTime, zone, true);
				}


			}
		} catch (Exception e) {
			// When a four-digit-year parse fails, it is retried once with the two-digit-year
			// pattern. Any other failure becomes a ParseException that carries the input text at
			// offset 0.
			if (DATE_TIME_FORMAT.equals (patn) &&
					!DATE_TIME_FORMAT.equals (YY_DATE_TIME_FORMAT)) {
				// so lets try the 00 year format
				return parseDateTime (dateTime, zone, true);
			} else if (DATE_FORMAT.equals (patn) &&
					!DATE_FORMAT.equals (YY_DATE_FORMAT)) {
					// so lets try the 00 year format
				return parseDate (dateTime, zone, true);
			} else {
				throw new java.text.ParseException (dateTime, 0);
			}

		}

		// The returned Calendar is set to the zone the string was parsed in, so its field getters
		// give values in that zone.
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(zone);
		cal.setTime(d);
		return cal;
	} /* end parseDateTime */


	// DateField/DateTimeField susage

	/**
	*	Returns the local zone formatter for time only.
	**/
	public static SimpleDateFormat getDefaultTZTimeFormatter() {
		return getTimeFormatter(TimeZone.getDefault());
	}
	/**
	*	Returns the local zone formatter for date only.
	**/
    public static SimpleDateFormat getDateFormatter() {
        return getDateFormatter(TimeZone.getDefault(), false);
    }

    /**
    *	Returns the local zone formatter for date/time.
    **/
    public static SimpleDateFormat getDateTimeFormatter() {
    	return getDateTimeFormatter (TimeZone.getDefault(), false);
    }

    private static SimpleDateFormat getDateTimeFormatter(TimeZone zone, boolean useTwoDigitYear)
	     throws ClassCastException
    {
    	String fmt = DATE_TIME_FORMAT;
    	if (useTwoDigitYear)
    		fmt = YY_DATE_TIME_FORMAT;
    	return getCommonDateFormatter(zone, fmt);
	}

    private static SimpleDateFormat getDateFormatter(TimeZone zone, boolean useTwoDigitYear)
	     throws ClassCastException
    {
    	String fmt = DATE_FORMAT;
    	if (useTwoDigitYear)
    		fmt = YY_DATE_FORMAT;
    	return getCommonDateFormatter(zone, fmt);
	}

    private static SimpleDateFormat getCommonDateFormatter(TimeZone zone, String fmt)
	     throws ClassCastException
    {
		SimpleDateFormat stf;
		// As with the time formatter, the locale's instance is used only for its type. The pattern
		// given in fmt replaces its own pattern.
		DateFormat df = DateFormat.getDateTimeInstance ();
		try {
			stf = (SimpleDateFormat)df;
		} catch (ClassCastException cce) {
			// the default is not a SimpleDateFormat, so fall back to
			// the configured (by default english/us) locale
			String lang = translateDefaultBundle ("JcMutiTimLan", "en");
			String country = translateDefaultBundle ("JcMutiTimCou", "US");
			df = DateFormat.getDateTimeInstance (DateFormat.MEDIUM,
											DateFormat.MEDIUM,
											new Locale(lang, country));
			try {
				stf = (SimpleDateFormat) df;
			} catch (ClassCastException cce1) {
				errorPrintln("getCommonDateFormatter(): error casting to SimpleDateFormat " +
				"using alternate locale " + lang + "_" + country);
				throw cce1;
			}
		}
    	stf.setTimeZone(zone);
		stf.applyPattern (fmt);
    	stf.setLenient(false);
    	return stf;
	}




	// end DateField/TimeField formatters

   static void debugPrintln (String message) {
		Debug.println (
				ResourceTranslator.class.getName()
				+ "-> " + message);

	}

   static void debugPrintln (int debugLevel, String message) {
		Debug.println( debugLevel,
				ResourceTranslator.class.getName()
				+ "-> " + message);

	}


   /**
    * Errors are always written to System.out, whatever the debug level.
    */
   static void errorPrintln (String message) {
			System.out.println (
				ResourceTranslator.class.getName()
				+ "-> " + message);


	}

}

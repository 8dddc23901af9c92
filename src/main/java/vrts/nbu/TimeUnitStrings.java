/*
 * Turns time-unit codes, SECONDS through YEARS, into an ordered list of localized labels for
 * display and converts an amount at a chosen list position into seconds. Either public constructor
 * fills theList through buildList, one item per requested unit in the order given. elements() then
 * walks the labels, while getTimeUnitAtIndex and getTimeAsSeconds look items up by list position,
 * not by unit code.
 */
package vrts.nbu;

import java.util.Enumeration;
import java.util.Vector;

public class TimeUnitStrings implements NBUConstants, LocalizedConstants {

    public static final int SECONDS = 0;
    public static final int MINUTES = 1;
    public static final int HOURS = 2;
    public static final int DAYS = 3;
    public static final int WEEKS = 4;
    public static final int MONTHS = 5;
    public static final int YEARS = 6;
    public static final int MAX_ELEMENTS = 7;

    /**
     * Indexed by the unit codes above, so its order must match SECONDS through YEARS.
     */
    public static final String[] translatedTimeUnits = {vrts.LocalizedConstants.LB_seconds,
	vrts.LocalizedConstants.LB_minutes, vrts.LocalizedConstants.LB_hours,
	vrts.LocalizedConstants.LB_days, vrts.LocalizedConstants.LB_weeks,
	vrts.LocalizedConstants.LB_months, vrts.LocalizedConstants.LB_years};

    Vector theList = new Vector();

    /**
     * Shared instance used here only to reach translatedTimeUnits; its private constructor leaves
     * its own list empty.
     */
    private static TimeUnitStrings translatorObject = new TimeUnitStrings();

    /**
     * Pairs a label with its unit code and its position in theList.
     */
    class TimeUnitListItem {

	String unitString;
	int unit, index;

	public TimeUnitListItem(String unitString, int unit, int index) {
	    this.unitString = unitString;
	    this.unit = unit;
	    this.index = index;
	}

	public String toString() {
	    return unitString;
	}
    }

    private TimeUnitStrings() {

    }

    public TimeUnitStrings(int[] timeUnits)
        throws ArrayIndexOutOfBoundsException {
	buildList(timeUnits);
    }

    private void buildList(int[] timeUnits)
        throws ArrayIndexOutOfBoundsException {
	// A code outside 0 to 6 throws ArrayIndexOutOfBoundsException, leaving the items before it
	// already added.
	for (int ii = 0; ii < timeUnits.length; ++ii) {
	    theList.addElement(new TimeUnitListItem(
		translatorObject.translatedTimeUnits[timeUnits[ii]],
		timeUnits[ii], ii));
	}
    }

    // The rest of the constructor is just for keeping the calling program
    // simpler if they want all elements.

    public TimeUnitStrings(boolean sec, boolean min, boolean hour, boolean day,
        boolean week, boolean month, boolean year) {
	// Selected codes are packed in fixed order whatever the argument order: minutes and days set
	// gives {1, 3}, so position 0 is minutes and position 1 is days.
	int[] theLongList = new int[MAX_ELEMENTS];
	int numel = 0;
	if (sec) theLongList[numel++] = SECONDS;
	if (min) theLongList[numel++] = MINUTES;
	if (hour) theLongList[numel++] = HOURS;
	if (day) theLongList[numel++] = DAYS;
	if (week) theLongList[numel++] = WEEKS;
	if (month) theLongList[numel++] = MONTHS;
	if (year) theLongList[numel++] = YEARS;
	// it seems wasteful to have the calling program have to make an array
	// so we do it here...
	int[] shortList = new int[numel];
	System.arraycopy(theLongList, 0, shortList, 0, shortList.length);
	buildList(shortList);
    }

    public Enumeration elements() {
	return new Enumeration() {

	    int index = 0;

	    public boolean hasMoreElements() {
		if (index >= theList.size()) {
		    return false;
		}
		return true;
	    }

	    // Past the end this returns null instead of throwing NoSuchElementException.
	    public Object nextElement() {
		String retStr = null;
		// Java does a funny hasMoreElements and then just an
		// nextElements() so this is how we handle weirdness
		if (index < theList.size()) {
		    retStr = ((TimeUnitListItem)theList.elementAt(index)).toString();
		    ++index;
		}
		return retStr;
	    }
	};
    }

    public int getTimeUnitAtIndex(int index)
        throws ArrayIndexOutOfBoundsException {
	// Vector.elementAt throws ArrayIndexOutOfBoundsException for a position outside the list.
	return ((TimeUnitListItem)theList.elementAt(index)).unit;
    }

    public long getTimeAsSeconds(int time, int index)
        throws ArrayIndexOutOfBoundsException {
	// index is a list position: with the list {MINUTES, DAYS}, getTimeAsSeconds(5, 1) finds DAYS
	// and returns daysToSeconds(5).
	int unit = getTimeUnitAtIndex(index);
	long retval = 0;

	if (unit == SECONDS) {
	    retval = time;
	} else if (unit == MINUTES) {
	    retval = NBUTimeUtil.minutesToSeconds(time);
	} else if (unit == HOURS) {
	    retval = NBUTimeUtil.hoursToSeconds(time);
	} else if (unit == DAYS) {
	    retval = NBUTimeUtil.daysToSeconds(time);
	} else if (unit == WEEKS) {
	    retval = NBUTimeUtil.weeksToSeconds(time);
	} else if (unit == MONTHS) {
	    retval = NBUTimeUtil.monthsToSeconds(time);
	} else if (unit == YEARS) {
	    retval = NBUTimeUtil.yearsToSeconds(time);
	} else {
	    // An unrecognised code is logged and 0 is returned.
	    System.out.println("TimeUnitStrings-> getTimeAsSeconds(): "
		    + "invalid unit = " + unit);
	}

	return retval;
    }

}

/*
 * Replacement for PVTime of the commercial pv.awt widget library, which no registry serves.
 * Written from its only callers, vrts.common.utilities.DateTimeSpinner and CalendarDlg (both
 * subclass it as MyPVTime): it holds only what they use. A time field of hours, minutes and
 * seconds joined by a separator, in 24 hours or in 12 hours followed by the locale's AM/PM mark
 * (12 hours unless setTwelveHours(false)). The date part of the value keeps the last time set.
 * getTime gives null while the text is blank or no valid time.
 */
package pv.awt;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

public class PVTime extends PVEdit {

    private boolean twelveHours = true;
    private String separator = ":";
    private String[] ampm = new DateFormatSymbols().getAmPmStrings();
    /** The time shown, or null; base keeps the last time for the date part. */
    private Calendar value;
    private Calendar base = Calendar.getInstance();

    public PVTime() {
	value = (Calendar) base.clone();
	format();
    }

    public void setTwelveHours(boolean b) {
	twelveHours = b;
	format();
    }

    public void setSeparator(String separator) {
	this.separator = separator;
	format();
    }

    public void setTime(Date time) {
	if (time == null)
	    value = null;
	else {
	    value = Calendar.getInstance();
	    value.setTime(time);
	    base = (Calendar) value.clone();
	}
	format();
    }

    public Date getTime() {
	return value == null ? null : value.getTime();
    }

    private int markWidth() {
	return Math.max(ampm[0].length(), ampm[1].length());
    }

    private String mark(int i) {
	return (ampm[i] + blank(markWidth())).substring(0, markWidth());
    }

    void format() {
	String[] pieces = new String[twelveHours ? 7 : 5];
	int hour = 0;
	if (value != null)
	    hour = twelveHours ? (value.get(Calendar.HOUR) + 11) % 12 + 1
		    : value.get(Calendar.HOUR_OF_DAY);
	pieces[0] = value == null ? blank(2) : pad(hour, 2);
	pieces[1] = separator;
	pieces[2] = value == null ? blank(2) : pad(value.get(Calendar.MINUTE), 2);
	pieces[3] = separator;
	pieces[4] = value == null ? blank(2) : pad(value.get(Calendar.SECOND), 2);
	if (twelveHours) {
	    pieces[5] = " ";
	    pieces[6] = value == null ? blank(markWidth()) : mark(value.get(Calendar.AM_PM));
	}
	setPieces(pieces);
    }

    /** The AM/PM part takes the first letter of either mark and shows the whole mark. */
    boolean putChar(int part, int pos, char c) {
	if (part < 3)
	    return super.putChar(part, pos, c);
	for (int i = 0; i < 2; i++)
	    if (ampm[i].length() > 0
		    && Character.toLowerCase(ampm[i].charAt(0)) == Character.toLowerCase(c)) {
		text = text.substring(0, partStart[3]) + mark(i);
		return true;
	    }
	return false;
    }

    void parse() {
	Calendar c = (Calendar) base.clone();
	c.setLenient(false);
	int h = partValue(0), m = partValue(1), s = partValue(2);
	int mark = -1;
	if (twelveHours) {
	    String t = text.substring(partStart[3]).trim();
	    mark = t.length() == 0 ? -1 : t.equals(ampm[0].trim()) ? 0 : t.equals(ampm[1].trim()) ? 1 : -1;
	}
	if (h < 0 || m < 0 || s < 0 || (twelveHours && (mark < 0 || h < 1 || h > 12))) {
	    value = null;
	    return;
	}
	if (twelveHours) {
	    c.set(Calendar.HOUR, h % 12);
	    c.set(Calendar.AM_PM, mark);
	} else
	    c.set(Calendar.HOUR_OF_DAY, h);
	c.set(Calendar.MINUTE, m);
	c.set(Calendar.SECOND, s);
	try {
	    c.getTime();
	    c.setLenient(true);
	    value = c;
	    base = (Calendar) c.clone();
	} catch (IllegalArgumentException e) {
	    value = null;
	}
    }

    void step(int part, int delta) {
	if (value == null)
	    value = (Calendar) base.clone();
	int[] fields = { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.AM_PM };
	value.roll(fields[part], delta);
	base = (Calendar) value.clone();
	format();
    }
}

/*
 * Replacement for PVDate of the commercial pv.awt widget library, which no registry serves.
 * Written from its only caller, vrts.common.utilities.DateTimeSpinner: it holds only what that
 * class uses. A date field in one of eight orders of month (2 digits), day (2) and year (4),
 * joined by a separator; the codes follow DateTimeSpinner.getDateFormat:
 * 0 M d y, 1 d M y, 2 y M d, 3 y d M, 4 M d, 5 d M, 6 M y, 7 y M.
 * Parts the format does not show, and the time of day, keep the last date set.
 * getDate gives null while the text is blank or no valid date.
 */
package pv.awt;

import java.util.Calendar;
import java.util.Date;

public class PVDate extends PVEdit {

    private static final int M = Calendar.MONTH, D = Calendar.DAY_OF_MONTH, Y = Calendar.YEAR;
    private static final int[][] FORMATS = {
	{ M, D, Y }, { D, M, Y }, { Y, M, D }, { Y, D, M }, { M, D }, { D, M }, { M, Y }, { Y, M } };

    private int[] fields = FORMATS[0];
    private String separator = "/";
    /** The date shown, or null; base keeps the last date for the parts not shown. */
    private Calendar value;
    private Calendar base = Calendar.getInstance();

    public PVDate() {
	value = (Calendar) base.clone();
	format();
    }

    public void setFormat(int format) {
	fields = FORMATS[format >= 0 && format < FORMATS.length ? format : 0];
	format();
    }

    public void setSeparator(String separator) {
	this.separator = separator;
	format();
    }

    public void setDate(Date date) {
	if (date == null)
	    value = null;
	else {
	    value = Calendar.getInstance();
	    value.setTime(date);
	    base = (Calendar) value.clone();
	}
	format();
    }

    public Date getDate() {
	return value == null ? null : value.getTime();
    }

    private static int width(int field) {
	return field == Y ? 4 : 2;
    }

    void format() {
	String[] pieces = new String[fields.length * 2 - 1];
	for (int i = 0; i < fields.length; i++) {
	    int w = width(fields[i]);
	    if (value == null)
		pieces[i * 2] = blank(w);
	    else
		pieces[i * 2] = pad(value.get(fields[i]) + (fields[i] == M ? 1 : 0), w);
	    if (i > 0)
		pieces[i * 2 - 1] = separator;
	}
	setPieces(pieces);
    }

    void parse() {
	Calendar c = (Calendar) base.clone();
	c.setLenient(false);
	c.set(D, 1);
	boolean showsDay = false;
	for (int i = 0; i < fields.length; i++) {
	    int n = partValue(i);
	    if (n < 0) {
		value = null;
		return;
	    }
	    c.set(fields[i], n - (fields[i] == M ? 1 : 0));
	    showsDay |= fields[i] == D;
	}
	try {
	    if (!showsDay)
		c.set(D, Math.min(base.get(D), c.getActualMaximum(D)));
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
	value.roll(fields[part], delta);
	base = (Calendar) value.clone();
	format();
    }
}

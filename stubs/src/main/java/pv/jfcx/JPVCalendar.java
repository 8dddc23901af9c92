/*
 * Replacement for JPVCalendar of the commercial pv.jfcx widget library, which no registry serves.
 * Written from its only caller, vrts.common.utilities.CalendarDlg: it holds only what that class
 * uses. A month page: arrow buttons step the month and the year, and a grid of day buttons
 * selects a date. Days outside the lower and upper limits (compared by day) cannot be selected,
 * and setSelDate refuses them. Actions carry their kind in the modifiers: SELECTED (16777216)
 * when a date is selected, by a click or by setSelDate, and PAGE (67108864) when the month or
 * year shown changes; only the kinds in the action mask are fired.
 */
package pv.jfcx;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

public class JPVCalendar extends JPanel implements ActionListener {

    static final int SELECTED = 0x1000000;
    static final int PAGE = 0x4000000;

    private int actionMask = SELECTED;
    private DateFormatSymbols symbols = new DateFormatSymbols(Locale.US);
    private boolean mondayFirst;
    private boolean rangeSelection;
    private boolean multiSelection;
    private Date lower;
    private Date upper;
    /** The selected date (null for none), the extra days of a range or multiple selection, and the page. */
    private Calendar sel = Calendar.getInstance();
    private Vector extra = new Vector();
    private int month = sel.get(Calendar.MONTH);
    private int year = sel.get(Calendar.YEAR);

    private JButton prevMonth = new BasicArrowButton(SwingConstants.WEST);
    private JButton nextMonth = new BasicArrowButton(SwingConstants.EAST);
    private JButton prevYear = new BasicArrowButton(SwingConstants.WEST);
    private JButton nextYear = new BasicArrowButton(SwingConstants.EAST);
    private JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
    private JLabel yearLabel = new JLabel("", SwingConstants.CENTER);
    private JLabel[] dayNames = new JLabel[7];
    private JToggleButton[] days = new JToggleButton[42];
    private Vector listeners = new Vector();

    public JPVCalendar() {
	super(new BorderLayout(0, 5));
	JPanel head = new JPanel(new GridLayout(1, 2, 10, 0));
	JButton[] arrows = { prevMonth, nextMonth, prevYear, nextYear };
	JLabel[] labels = { monthLabel, yearLabel };
	for (int i = 0; i < 2; i++) {
	    JPanel p = new JPanel(new BorderLayout());
	    p.add(arrows[i * 2], BorderLayout.WEST);
	    p.add(labels[i], BorderLayout.CENTER);
	    p.add(arrows[i * 2 + 1], BorderLayout.EAST);
	    arrows[i * 2].setPreferredSize(new java.awt.Dimension(24, 20));
	    arrows[i * 2 + 1].setPreferredSize(new java.awt.Dimension(24, 20));
	    arrows[i * 2].addActionListener(this);
	    arrows[i * 2 + 1].addActionListener(this);
	    head.add(p);
	}
	add(head, BorderLayout.NORTH);
	JPanel grid = new JPanel(new GridLayout(7, 7, 2, 2));
	for (int i = 0; i < 7; i++)
	    grid.add(dayNames[i] = new JLabel("", SwingConstants.CENTER));
	for (int i = 0; i < days.length; i++) {
	    grid.add(days[i] = new JToggleButton());
	    days[i].setMargin(new java.awt.Insets(0, 0, 0, 0));
	    days[i].addActionListener(this);
	}
	add(grid, BorderLayout.CENTER);
	refresh();
    }

    /** True: month and day names of the default locale; false: English ones. */
    public void setLocaleStrings(boolean b) {
	symbols = new DateFormatSymbols(b ? Locale.getDefault() : Locale.US);
	refresh();
    }

    public void setLowerLimit(Date d) {
	lower = d;
	refresh();
    }

    public void setUpperLimit(Date d) {
	upper = d;
	refresh();
    }

    public void setMondayFirst(boolean b) {
	mondayFirst = b;
	refresh();
    }

    /** With range selection a shift-click selects the days from the selected date to the one clicked. */
    public void setRangeSelection(boolean b) {
	rangeSelection = b;
    }

    /** With multiple selection a control-click adds the day clicked to the selected one. */
    public void setMultiSelection(boolean b) {
	multiSelection = b;
    }

    public void setActionMask(int mask) {
	actionMask = mask;
    }

    public void addActionListener(ActionListener l) {
	listeners.addElement(l);
    }

    /** Selects the date and shows its month; a date outside the limits is refused. */
    public void setSelDate(Date d) {
	if (d == null || !inLimits(key(d)))
	    return;
	sel = Calendar.getInstance();
	sel.setTime(d);
	extra.removeAllElements();
	month = sel.get(Calendar.MONTH);
	year = sel.get(Calendar.YEAR);
	refresh();
	fire(SELECTED);
    }

    public Date getSelDate() {
	return sel == null ? null : sel.getTime();
    }

    /** The month shown, from Calendar.JANUARY. */
    public int getMonth() {
	return month;
    }

    public int getYear() {
	return year;
    }

    /** A day as yyyymmdd, so that days compare as numbers. */
    private static int key(int y, int m, int d) {
	return y * 10000 + m * 100 + d;
    }

    private static int key(Date date) {
	Calendar c = Calendar.getInstance();
	c.setTime(date);
	return key(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private boolean inLimits(int day) {
	return (lower == null || day >= key(lower)) && (upper == null || day <= key(upper));
    }

    private Calendar page() {
	Calendar c = Calendar.getInstance();
	c.clear();
	c.set(year, month, 1);
	return c;
    }

    /** Whether some day of the month (year, month) lies within the limits. */
    private boolean pageInLimits(int y, int m) {
	Calendar c = Calendar.getInstance();
	c.clear();
	c.set(y, m, 1);
	y = c.get(Calendar.YEAR);
	m = c.get(Calendar.MONTH);
	return (lower == null || key(y, m, 31) >= key(lower)) && (upper == null || key(y, m, 1) <= key(upper));
    }

    private void refresh() {
	monthLabel.setText(symbols.getMonths()[month]);
	yearLabel.setText(String.valueOf(year));
	String[] names = symbols.getShortWeekdays();
	int first = mondayFirst ? Calendar.MONDAY : Calendar.SUNDAY;
	for (int i = 0; i < 7; i++)
	    dayNames[i].setText(names[(first - 1 + i) % 7 + 1]);
	Calendar c = page();
	int offset = (c.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
	int length = c.getActualMaximum(Calendar.DAY_OF_MONTH);
	int selKey = sel == null ? -1 : key(sel.getTime());
	for (int i = 0; i < days.length; i++) {
	    int d = i - offset + 1;
	    boolean shown = d >= 1 && d <= length;
	    int k = key(year, month, d);
	    days[i].setVisible(shown);
	    days[i].setText(shown ? String.valueOf(d) : "");
	    days[i].setEnabled(shown && inLimits(k));
	    days[i].setSelected(shown && (k == selKey || extra.contains(Integer.valueOf(k))));
	}
	prevMonth.setEnabled(pageInLimits(year, month - 1));
	nextMonth.setEnabled(pageInLimits(year, month + 1));
	prevYear.setEnabled(pageInLimits(year - 1, month));
	nextYear.setEnabled(pageInLimits(year + 1, month));
    }

    private void fire(int kind) {
	if ((actionMask & kind) == 0)
	    return;
	ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", kind);
	Vector v = (Vector) listeners.clone();
	for (int i = 0; i < v.size(); i++)
	    ((ActionListener) v.elementAt(i)).actionPerformed(e);
    }

    /** Arrow buttons turn the page; day buttons select. */
    public void actionPerformed(ActionEvent e) {
	Object src = e.getSource();
	if (src == prevMonth || src == nextMonth || src == prevYear || src == nextYear) {
	    Calendar c = page();
	    c.add(src == prevMonth || src == nextMonth ? Calendar.MONTH : Calendar.YEAR,
		    src == prevMonth || src == prevYear ? -1 : 1);
	    month = c.get(Calendar.MONTH);
	    year = c.get(Calendar.YEAR);
	    refresh();
	    fire(PAGE);
	    return;
	}
	for (int i = 0; i < days.length; i++)
	    if (src == days[i]) {
		int d = Integer.parseInt(days[i].getText());
		int k = key(year, month, d);
		boolean shift = (e.getModifiers() & ActionEvent.SHIFT_MASK) != 0;
		boolean ctrl = (e.getModifiers() & ActionEvent.CTRL_MASK) != 0;
		if (!(multiSelection && ctrl))
		    extra.removeAllElements();
		if (rangeSelection && shift && sel != null) {
		    Calendar c = (Calendar) sel.clone();
		    int step = k < key(c.getTime()) ? -1 : 1;
		    for (; key(c.getTime()) != k; c.add(Calendar.DAY_OF_MONTH, step))
			extra.addElement(Integer.valueOf(key(c.getTime())));
		} else if (multiSelection && ctrl && sel != null) {
		    extra.addElement(Integer.valueOf(key(sel.getTime())));
		}
		if (sel == null)
		    sel = Calendar.getInstance();
		sel.set(year, month, d);
		refresh();
		fire(SELECTED);
		return;
	    }
    }
}

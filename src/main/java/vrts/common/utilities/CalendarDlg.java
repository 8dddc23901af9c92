/*
 * Modal dialog that lets the user pick a date between 1 January 1970 and the moment of
 * construction, together with a 24-hour time. The constructor lays out the calendar, a time field
 * with spin buttons and OK/Cancel buttons, and sends their events to SymAction and SymFocus.
 * Callers set the date and time, show the dialog, and after it hides read getReturn, getDate and
 * getTime. When the user changes the month or year, SymAction reselects the chosen day in the new
 * month, clamped to that month's length, using dayOfMonth and ignoreAdd as shared state.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;

import pv.awt.PVSpinPlus;
import pv.awt.PVTime;
import pv.jfcx.JPVCalendar;

import vrts.LocalizedConstants;

public class CalendarDlg extends CommonDialog implements LocalizedConstants {
 	
	/**
	 * Starts as CANCEL and only the OK button sets it to OK; nothing here sets it back.
	 */
	private int iReturn = CANCEL;		// the return val (either OK or CANCEL)
	public static final int OK		= 0;
	public static final int CANCEL	= 1;

	/**
	 * Its initial value, 1 January 1970, becomes the earliest selectable date; afterwards it is
	 * reused as scratch for day-of-month arithmetic.
	 */
	GregorianCalendar gCal = new GregorianCalendar(1970,0,1);
	/**
	 * Day the user last chose; -1 means none yet, and then a month change leaves the selection
	 * alone.
	 */
	int dayOfMonth = -1;
	/**
	 * Set just before the dialog reselects a date itself, so the next date-selected event is
	 * skipped and dayOfMonth keeps the user's day.
	 */
	private boolean ignoreAdd = false;
	/**
	 * Fallback for getTime when the time field yields null.
	 */
	private Date myTime;

    /**
     * Guards addNotify so the inset adjustment runs once even if the peer is created again.
     */
    boolean fComponentsAdjusted = false;
    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        super.addNotify();

        // Without this return a second addNotify would grow the window and shift the components by
        // the insets again.
        if (fComponentsAdjusted)
            return;

        // Adjust components according to the insets
        Insets insets = getInsets();
        // Adds the insets to the size recorded before the peer existed; e.g. 517x443 with left,
        // right and bottom insets of 4 and a top inset of 30 becomes 525x477.
        setSize(insets.left + insets.right + size.width, insets.top
                + insets.bottom + size.height);
        Component components[] = getComponents();
        // Moves each child right and down by the insets, so positions set before the peer existed
        // stay relative to the client area.
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }

        fComponentsAdjusted = true;
    }

    public void setVisible(boolean b)
    {
        // Centres the dialog over its parent before showing, so a parent is required; e.g. a
        // parent at x 100 and 800 wide with a 500-wide dialog gives x 250.
        if (b) {
            Rectangle bounds = getParent().getBounds();
            Rectangle abounds = getBounds();

            setLocation(bounds.x + (bounds.width - abounds.width)/ 2,
                        bounds.y + (bounds.height - abounds.height)/2);
        }
        super.setVisible(b);
    }

	JPVCalendar     JPVCalendar1;
	CommonImageButton    okBTN;
	CommonImageButton    cancelBTN;
    
    public CalendarDlg(Frame parent)
    {
        super(parent,true);
        setLayout(new GridBagLayout());
        setSize(517,443);
		JPVCalendar1 = new JPVCalendar();
		JPVCalendar1.setLocaleStrings(true);
		JPVCalendar1.setLowerLimit(gCal.getTime());
		// The latest selectable date is the current time when the dialog is constructed.
		JPVCalendar1.setUpperLimit(new Date());

		Font font = getFont();
		FontMetrics fm = getFontMetrics(font);
		// Sample text whose pixel width in the dialog font becomes the time field's preferred
		// width below.
		String sTextFormat = "999" + getTimeSeparator() + "99" + getTimeSeparator() + "99"; 
		fm.getHeight();

		GridBagConstraints gbc = new GridBagConstraints();
		// The calendar spans both columns, takes all extra space and fills it.
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10,10,10,10);
		((GridBagLayout)getLayout()).setConstraints(JPVCalendar1,gbc);
		
        add(JPVCalendar1);
		Calendar calendar = Calendar.getInstance();
		// The week starts on Monday only if the default locale's first day of the week is Monday.
		JPVCalendar1.setMondayFirst(calendar.getFirstDayOfWeek() == calendar.MONDAY);

		// Create a big JPanel to hold the various components... This panel then
		// goes right beneath the big calendar component.
		Container jpanel = new JPanel();
		jpanel.setLayout(new GridBagLayout());

		// This panel holds the time label, the time field and the spin buttons, centred under the
		// calendar across both columns.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,0,0,0);
		((GridBagLayout)getLayout()).setConstraints(jpanel,gbc);
		add(jpanel);

		CommonLabel label = new CommonLabel(LocalizedConstants.LBc_Time);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,0,0,0);
		((GridBagLayout)jpanel.getLayout()).setConstraints(label,gbc);
		jpanel.add(label);

	    PVCalTime = new MyPVTime(this);
		PVCalTime.setFont(font);
		// Hours run 0 to 23, with the same separator used for the width sample.
		PVCalTime.setTwelveHours(false);
		PVCalTime.setSeparator(getTimeSeparator());
		PVCalTime.setPreferredSize(new Dimension(fm.stringWidth(sTextFormat), 20));

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,0,0,0);
		((GridBagLayout)jpanel.getLayout()).setConstraints(PVCalTime,gbc);
		jpanel.add(PVCalTime);

		// Style 8 and a 15x20 size are passed to the spin control as given.
		PVSpin1	= new PVSpinPlus();
		PVSpin1.setStyle(8);
		PVSpin1.setPreferredSize(new Dimension(15, 20));

		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,0,0,0);
		((GridBagLayout)jpanel.getLayout()).setConstraints(PVSpin1,gbc);
		jpanel.add(PVSpin1);
		// The spin buttons start disabled; SymFocus enables them only while the time field has
		// focus.
		PVSpin1.setEnabled(false);

        // OK goes in column 0 at the bottom left and Cancel in column 1 at the bottom right,
        // beneath the time panel.
        okBTN = new CommonImageButton(LocalizedConstants.BT_OK);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(20,10,10,0);
		((GridBagLayout)getLayout()).setConstraints(okBTN,gbc);
        add(okBTN);

        cancelBTN = new CommonImageButton(LocalizedConstants.BT_Cancel);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(20,0,10,10);
		((GridBagLayout)getLayout()).setConstraints(cancelBTN,gbc);
        add(cancelBTN);

        addWindowListener(new SymWindow(this));
        
        // One SymAction instance serves the spin buttons, OK, Cancel and the calendar, telling
        // them apart by event source.
        SymAction lSymAction = new SymAction();
        PVSpin1.addActionListener(lSymAction);
        okBTN.addActionListener(lSymAction);
        cancelBTN.addActionListener(lSymAction);
        
        SymFocus lSymFocus = new SymFocus();
        PVCalTime.addFocusListener(lSymFocus);

        // selection and month/year change notifications from the calendar
        JPVCalendar1.setActionMask(83886080);
        JPVCalendar1.addActionListener(lSymAction);
	}
    
    static class SymWindow extends WindowAdapter
    {
        private CalendarDlg calendarDlg;
        
        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            // Reacts only to closing its own dialog, which just hides it and leaves iReturn
            // unchanged.
            if (object == this.calendarDlg) {
			    this.calendarDlg.CalendarDlg_WindowClosing(event);
		    }
	    }
        
     	SymWindow(CalendarDlg p)
     	{
     	    this.calendarDlg = p;
     	    
            this.calendarDlg = p;
     	}
    }
    
    private String getTimeSeparator() {
		// The same separator feeds both the width sample and the time field.
		return ResourceTranslator.FIRST_TIME_SEPARATOR;
	}
    
 	void CalendarDlg_WindowClosing(WindowEvent event)
 	{
		setVisible(false);
	 }

    public int getReturn() {
	return iReturn;
    }

    /**
     * Also records the day so later month changes keep it; e.g. setting 31 March and then moving
     * to April selects 30 April.
     */
    public void setDate(Date theDate) {
		JPVCalendar1.setSelDate(theDate);
		gCal.setTime(theDate);
		dayOfMonth = gCal.get(gCal.DAY_OF_MONTH);
    }

    public void setTime(Date theTime) {
        PVCalTime.setTime(theTime);
		myTime = theTime;
    }

    public Date getDate() {
	    return JPVCalendar1.getSelDate();
    
	}

    /**
     * Returns the field's time, or the last value given to setTime when the field yields null;
     * that can be null if setTime was never called.
     */
    public Date getTime() {
        Date date = PVCalTime.getTime();
		if (date == null)
			date = myTime;
		return date;
    }

    public void allowRangeSelection(boolean s) {
        JPVCalendar1.setRangeSelection(s);
    }

    public void allowMultiDateSelection(boolean s) {
        JPVCalendar1.setMultiSelection(s);
    }

	MyPVTime PVCalTime;
	PVSpinPlus PVSpin1;

	// the spin buttons are only usable while the time field has the focus
	class SymFocus implements FocusListener
	{
		public void focusGained(FocusEvent event)
		{
			PVSpin1.setEnabled(true);
		}

		public void focusLost(FocusEvent event)
		{
			PVSpin1.setEnabled(false);
		}
	}

    class SymAction implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            // A spin press is forwarded to the time field with the same modifiers; any exception
            // from the step is ignored.
            if (object == PVSpin1) {
					try {
						int iModifier = event.getModifiers();
						PVCalTime.fireAction(iModifier);
					} catch (Exception e) {
					}
			}
			else if (object == okBTN) {
				// Only OK records a result; OK and Cancel both just hide the dialog.
				iReturn = OK;
				setVisible(false);
			}
            else if (object == cancelBTN)
				setVisible(false);
			else if (object == JPVCalendar1 ) {
				switch(event.getModifiers()){
					case 16777216:	// a date was selected
						// Skips the event caused by the reselection below and clears the flag, so
						// the user's next pick counts again.
						if(ignoreAdd){
							ignoreAdd = false;
							return;
						}
						// Stores the user's pick; e.g. choosing 31 January gives dayOfMonth 31.
						gCal.setTime(getDate());
						dayOfMonth = gCal.get(gCal.DAY_OF_MONTH);
					break;
					case 67108864:	// the month or year was changed
						if (dayOfMonth < 1)	// no day chosen yet, so there is no day to keep
							break;
						// Days 1 to 28 exist in every month, so they are used unchanged.
						int iDay = dayOfMonth;
						if (dayOfMonth > 28) { // special situations: feb 28/29 and the last day of each month.
							int iDaysOfMonth = -1;
							// The calendar's month is compared against the zero-based
							// GregorianCalendar month constants.
							switch ( JPVCalendar1.getMonth()) {
							case GregorianCalendar.JANUARY :
							case GregorianCalendar.MARCH :
							case GregorianCalendar.MAY :
							case GregorianCalendar.JULY :
							case GregorianCalendar.AUGUST :
							case GregorianCalendar.OCTOBER :
							case GregorianCalendar.DECEMBER :
									iDaysOfMonth = 31;
									break;
							case GregorianCalendar.FEBRUARY :
									// For example, 2024 gives 29 days and 2023 gives 28.
									if (gCal.isLeapYear(JPVCalendar1.getYear())) 
										iDaysOfMonth = 29;
									else 
										iDaysOfMonth = 28;
									break;
							case GregorianCalendar.APRIL:
							case GregorianCalendar.JUNE:
							case GregorianCalendar.SEPTEMBER:
							case GregorianCalendar.NOVEMBER:
									iDaysOfMonth = 30;
									break;
							}
							// For example, dayOfMonth 31 in June gives iDay 30, but dayOfMonth
							// stays 31, so moving on to July selects 31 July again.
							if ( dayOfMonth > iDaysOfMonth) { // set to the last date of the month
								iDay = iDaysOfMonth;
							}
						}
						// Builds the same day in the month and year the calendar now shows.
						gCal.set(JPVCalendar1.getYear(), JPVCalendar1.getMonth(), iDay );
						// Set before setSelDate so the date-selected event it may cause is skipped
						// rather than overwriting dayOfMonth.
						ignoreAdd = true;
						JPVCalendar1.setSelDate(gCal.getTime());
					break;
				}
				
			}
        }
    }
    
	/**
	 * Time field that clears any partial text selection before stepping its value.
	 */
	static class MyPVTime extends PVTime
	{
		private CalendarDlg calendarDlg;
		
		public MyPVTime(CalendarDlg p) {
			this.calendarDlg = p;
			this.calendarDlg = p;
		}
		
	/**
	 * Moves the caret and the selection end to the selection start, leaving no selection, then
	 * lets PVTime handle the step.
	 */
	public void fireAction(int iModifier)
	{
	// set the selection to none..
		m_iCaret = m_iStartSel;
		m_iEndSel = m_iStartSel;
		super.fireAction(iModifier);
	}
	/**
	 * Applies the same collapse for the arrow characters when arrows are enabled, then defers to
	 * PVTime's normal character filtering.
	 */
	protected boolean filterChar(char c) {
		// up/down arrow keys collapse the selection before stepping
		if ((c == '\u1026' || c == '\u1028') && getEnableArrows()) {
			m_iCaret = m_iStartSel;
			m_iEndSel = m_iStartSel;
		}
		return super.filterChar(c);
	}
	}
}

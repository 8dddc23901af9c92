/*
 * Combines a date field, a 24-hour time field, a shared spin control and an optional calendar
 * button into one date-and-time editor panel. A focus listener on both fields records which field
 * holds focus and enables the spin control only then, and each spin press is forwarded to that
 * field's fireAction. The calendar button opens a CalendarDlg seeded from the fields and writes
 * its date and time back when the dialog returns 0. myDate and myTime keep the last values set or
 * chosen, and refill any field that yields null. getDate merges the date field's day with the time
 * field's hours, minutes and seconds.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;

import pv.awt.PVDate;
import pv.awt.PVEdit;
import pv.awt.PVSpin;
import pv.awt.PVSpinPlus;
import pv.awt.PVTime;

import vrts.LocalizedConstants;

public class DateTimeSpinner extends JPanel implements LocalizedConstants {

    /**
     * Field that last gained focus, or null when neither field has it; spin presses are routed
     * here.
     */
    PVEdit                  currentFocus;
    PVDate                  dateField;
    MyPVTime                timeField;
    PVSpinPlus              spinPlus;
    SwingImageButton	    calendarButton;
    String calDlgTitle = "";


    /**
     * PVTime that collapses the current selection to its start before
     * firing an action or handling the arrow characters, then lets
     * PVTime proceed normally.
     */
    static class MyPVTime extends PVTime {
	private DateTimeSpinner		owner;

	public MyPVTime (DateTimeSpinner owner) {
	    this.owner = owner;
	}

	/**
	 * Moves the selection end and the caret to the selection start, so the selection is empty
	 * before PVTime handles the spin.
	 */
	public void fireAction (int modifiers) {
	    m_iEndSel = m_iStartSel;
	    m_iCaret = m_iEndSel;

	    super.fireAction (modifiers);
	}

	protected boolean filterChar (char c) {
	    // Only when arrows are enabled and the character is one of these two is the selection
	    // emptied first; every other character goes to PVTime unchanged.
	    if ((c == '\u1026' || c == '\u1028') && getEnableArrows ()) {
		m_iEndSel = m_iStartSel;
		m_iCaret = m_iEndSel;
	    }
	    return super.filterChar (c);
	}
    }

    class SymFocus implements java.awt.event.FocusListener {

        public void focusLost ( FocusEvent event ) {
            // Clearing the target and disabling the spin control makes a spin press do nothing
            // while neither field has focus.
            currentFocus = null;
            spinPlus.setEnabled ( false );
        }

        public void focusGained ( FocusEvent event ) {
            // Only dateField and timeField register this listener, so the source is always one of
            // the two edit fields.
            currentFocus = (PVEdit) event.getComponent ( );
            spinPlus.setEnabled ( true );
        }
    }

    /**
     * Reused by every getDate call rather than created per call; dateCal ends up holding the
     * merged result.
     */
    private Calendar dateCal    = Calendar.getInstance();

    private Calendar timeCal    = Calendar.getInstance();

    /**
     * Last date value set or chosen in the dialog; getDate and openCalendar fall back to it when
     * the date field returns null.
     */
    private Date myDate;

    private Date myTime;

    public DateTimeSpinner (Date defDate) {
	this (defDate, true);
    }

    public DateTimeSpinner (Date defDate, boolean showCalendarButton) {
	myDate = defDate;
	myTime = defDate;

	setLayout ( new GridBagLayout() );

	Font font           = getFont ();
	FontMetrics fm      = getFontMetrics ( font );
	// Sample strings that size the fields; with "/" and ":" as separators they read "999/99/9999"
	// and "999:99:99", and their pixel widths become the preferred widths.
	String dateStr      = "999" + getDateSeparator() + "99"
			    + getDateSeparator() + "9999";
	String timeStr      = "999" + getTimeSeparator() + "99"
			    + getTimeSeparator() + "99";

	// Shared by every component in the row, so they all line up at the font height plus 6 pixels.
	int height          = fm.getHeight ( ) + 6;

	GridBagConstraints gridBagConstraints = null;

	//  Date Component
	dateField           = new PVDate();
	dateField.setFont   ( font );

	gridBagConstraints  = new GridBagConstraints();
	gridBagConstraints.gridx        = 0;
	gridBagConstraints.anchor       = GridBagConstraints.WEST;
	gridBagConstraints.fill         = GridBagConstraints.NONE;
	gridBagConstraints.insets       = new Insets ( 0, 0, 0, 0 );

	( (GridBagLayout) getLayout()).setConstraints ( dateField,
	    gridBagConstraints );

	add ( dateField );

	dateField.setFormat ( getDateFormat() );
	dateField.setPreferredSize ( new Dimension ( fm.stringWidth ( dateStr ),
	    height ) );
	dateField.setSeparator ( getDateSeparator() );
	dateField.setDate ( defDate );


	//  Time Component
	timeField           = new MyPVTime( this );
	timeField.setFont   ( font );
	// Uses 24-hour display, so getDate can copy HOUR_OF_DAY directly without AM/PM handling.
	timeField.setTwelveHours ( false );
	timeField.setSeparator ( getTimeSeparator() );
	timeField.setTime   ( defDate );
	timeField.setPreferredSize ( new Dimension ( fm.stringWidth ( timeStr ),
	    height ) );

	gridBagConstraints  = new GridBagConstraints();
	gridBagConstraints.gridx        = 1;
	gridBagConstraints.anchor       = GridBagConstraints.WEST;
	gridBagConstraints.fill         = GridBagConstraints.NONE;
	gridBagConstraints.insets       = new Insets ( 0, 0, 0, 0 );

	( (GridBagLayout) getLayout()).setConstraints ( timeField,
	    gridBagConstraints );

	add ( timeField );

	//  Spin Plus Component
	spinPlus            = new PVSpinPlus();
	spinPlus.setStyle   ( 8 );
	spinPlus.setPreferredSize ( new Dimension ( 15, height ) );

	gridBagConstraints  = new GridBagConstraints();
	gridBagConstraints.gridx        = 2;
	gridBagConstraints.anchor       = GridBagConstraints.WEST;
	gridBagConstraints.fill         = GridBagConstraints.NONE;
	gridBagConstraints.insets       = new Insets ( 0, 0, 0, 0 );

	( (GridBagLayout) getLayout()).setConstraints ( spinPlus,
	    gridBagConstraints );

	add ( spinPlus );

	// Stays disabled until a field gains focus, because with no focused field there is nothing to
	// spin.
	spinPlus.setEnabled ( false );

	//  JFC Button
	calendarButton = new SwingImageButton ();

	// The button is created and given its listener even when hidden, so setEnabled and the
	// listener wiring never meet a null button.
	if (showCalendarButton) {
	    calendarButton.setImage (URL_GF_OPEN_CAL);
	    calendarButton.setBorder (2, 2, 2, 2);

	    gridBagConstraints  = new GridBagConstraints();
	    gridBagConstraints.gridx = 3;
	    gridBagConstraints.weightx = 0;
	    gridBagConstraints.anchor = GridBagConstraints.WEST;
	    gridBagConstraints.fill = GridBagConstraints.NONE;
	    gridBagConstraints.insets = new Insets (0, 5, 0, 0);

	    ( (GridBagLayout) getLayout()).setConstraints ( calendarButton,
		gridBagConstraints );

	    add (calendarButton);
	}


	//  Add Trigger
	SymAction lSymAction = new SymAction ( );
	spinPlus.addActionListener ( lSymAction );

	ButtonAction action = new ButtonAction ();
	calendarButton.addActionListener (action);

	SymFocus symFocus = new SymFocus ( );

	timeField.addFocusListener ( symFocus );
	dateField.addFocusListener ( symFocus );
    }

    /**
     * Maps the order of M, d and y in DATE_FORMAT to the format code that PVDate.setFormat takes.
     * "MM/dd/yyyy" gives 0, "dd.MM.yyyy" gives 1 and "yyyy-MM-dd" gives 2 (day 8 comes after month
     * 5). Any pattern not matched by a branch keeps the default 0.
     */
    private int getDateFormat ( ) {

	int format = 0;
	String trans = ResourceTranslator.DATE_FORMAT;
	int month = trans.indexOf ( "M" );
	int day = trans.indexOf ( "d" );
	int year = trans.indexOf ( "y" );

	if ( trans.startsWith ( "M" ) ) {

	    if ( day != -1 ) {
		if ( year != -1 ) {
		    if ( day < year )
			format = 0;
		}
		else
		    format  = 4;
	    }
	    else {
		if ( year != -1 && day == -1 )
		    format = 6;
	    }
	}
	else if ( trans.startsWith ( "y" ) ) {

	    if ( month != -1 ) {
		if ( day != -1 ) {
		    if ( day < month )
			format = 3;
		    else
			format = 2;
		}
		else
		    format = 7;
	    }
	}
	else if ( trans.startsWith ( "d" ) ) {
	    if ( month != -1 ) {

		if ( year != -1 ) {
		    if ( month < year )
			format = 1;
		}
		else
		    format = 5;
	    }
	}

	return format;
    }

    /**
     * Returns the first character of DATE_FORMAT that is not M, d or y, so "dd.MM.yyyy" gives "."
     * and a pattern made only of those letters keeps "/".
     */
    private String getDateSeparator ( ) {

	String sep = "/";

	String dFormat = ResourceTranslator.DATE_FORMAT;

	StringCharacterIterator siter = new StringCharacterIterator ( dFormat );

	for(char c = siter.first(); c !=  CharacterIterator.DONE; c = siter.next())
	    if ( c != 'M' && c != 'd' && c != 'y' ) {

		char[] chr = new char[1];
		chr[0] = c;
		sep = new String ( chr );
		break;
	    }

	return sep;
    }

    private String getTimeSeparator ( ) {

	return ResourceTranslator.FIRST_TIME_SEPARATOR;
    }

    /**
     * Enabling also turns the spin control on, even when neither field has focus; the next focus
     * change sets it again.
     */
    public void setEnabled ( boolean state ) {

	super.setEnabled ( state );

	dateField.setEnabled ( state );
	dateField.setEditable ( state );

	timeField.setEnabled ( state );
	timeField.setEditable ( state );

	spinPlus.setEnabled ( state );

	calendarButton.setEnabled (state);
    }


    public void setDialogTitle (String title) {
	calDlgTitle = title;
    }



    public Dimension getMinimumSize () {

	return super.getMinimumSize ();
    }

    public Dimension getPreferredSize () {

	return super.getPreferredSize ();
    }


    class ButtonAction implements ActionListener {
        public void actionPerformed ( ActionEvent event ) {

            calendarButtonActionPerformed ( event );
        }
    }


    void calendarButtonActionPerformed ( ActionEvent event ) {

        openCalendar ( event );
    }

    void openCalendar ( ActionEvent event ) {


        try {
	    // The dialog's parent is whatever setFrame last supplied, and null if it was never called.
	    CalendarDlg cdlg = new CalendarDlg (m_frame);

            Date dt = dateField.getDate ( );
            Date tm = timeField.getTime ( );

            // A field that is empty or cannot be parsed is refilled from the stored value, so the
            // dialog always opens with a value.
            if ( dt == null ) {
                dt = myDate;
                dateField.setDate ( dt );
            }

            if ( tm == null ) {
                tm = myTime;
                timeField.setTime ( tm );
            }

            cdlg.setDate ( dt );
            cdlg.setTime ( tm );
	    cdlg.setTitle (calDlgTitle);

            cdlg.setVisible (true);

            // Any non-zero return is treated as a cancel; the fields keep their values, including
            // any refill made above.
            if ( cdlg.getReturn( ) != 0 ) {
                return;
            }

            myDate = cdlg.getDate ( );
            dateField.setDate ( myDate );

            myTime = cdlg.getTime ( );
            timeField.setTime ( myTime );
	    return;
        } catch( Exception e ) {
            // leave the fields unchanged
        }
    }


    class SymAction extends java.lang.Object 
        implements java.awt.event.ActionListener {
        public void actionPerformed ( ActionEvent event ) {

            spinPlusActionPerformed ( event );
        }
    }

    void spinPlusActionPerformed ( ActionEvent event ) {

        // Without a focused field the press is ignored, and exceptions thrown while spinning are
        // swallowed.
        if ( currentFocus != null ) {
            int modifiers = event.getModifiers ( );
            try {
                currentFocus.fireAction ( modifiers );
            } catch ( Exception e ) {
                // ignored
            }
        }
    }

    /**
     * Sets both fields and both stored values from one Date, whereas setTime touches only the time
     * half.
     */
    public void setDate ( Date newdate ) {

        dateField.setDate ( newdate );
        timeField.setTime ( newdate );
        myDate = newdate;
        myTime = newdate;
    }

    public void setTime ( Date newtime ) {

        timeField.setTime ( newtime );
        myTime = newtime;
    }

    /**
     * Merges the two fields: if the date field holds a day at 00:00:00 and the time field holds
     * 14:30:15, the result is that day at 14:30:15. Milliseconds come from the date field's value.
     */
    public Date getDate ( ) {

        Date newdate = null;

        try {

            // Calendar.setTime throws NullPointerException when a field returns null. The catch
            // then refills only the null fields and returns myDate, not a merged value.
            dateCal.setTime ( dateField.getDate ( ) );
            timeCal.setTime ( timeField.getTime ( ) );

            dateCal.set(  Calendar.HOUR_OF_DAY,
                              timeCal.get ( Calendar.HOUR_OF_DAY ) );

            dateCal.set(  Calendar.MINUTE    , timeCal.get ( Calendar.MINUTE    ) );
            dateCal.set(  Calendar.SECOND    , timeCal.get ( Calendar.SECOND    ) );

            newdate = dateCal.getTime ( );
        }
        catch ( NullPointerException npe ) {

            if ( dateField.getDate ( ) == null )
                dateField.setDate ( myDate );

            if ( timeField.getTime ( ) == null )
                timeField.setTime ( myTime );

            newdate = myDate;
        }

        return newdate;
    }

     /**
      * Return the date as a UTC time (number of seconds since
      * January 1, 1970)
      */
     public long getUTCTime() {
         // Integer division drops the milliseconds, so 1500 ms becomes 1 second.
         return getDate().getTime() / 1000;
     }

    /**
     * Parent frame for the calendar dialog; it stays null until setFrame is called.
     */
    private java.awt.Frame m_frame;


    public void setFrame (java.awt.Frame frame) {
	m_frame = frame;
    }
}

/*
 * Edits the JVM's default time zone through an AWT dialog: a GMT offset plus optional
 * daylight-saving start and end rules. The constructor builds and wires every control, with all
 * rule controls disabled at first. setVisible(true) centres the dialog on its parent and calls
 * fillFields, which loads a zone through the AdjustTimeZone helper and copies its offset and rules
 * into the controls. Item listeners keep the enabled controls in step with the DST checkbox and
 * each rule's method choice, and cap the day spinners by month length. OK turns the controls into
 * a SimpleTimeZone, installs it with TimeZone.setDefault, may save it, and notifies a static
 * listener list shared by all instances; Cancel and closing the window only hide the dialog.
 */
package vrts.common.utilities;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Vector;

import vrts.LocalizedConstants;

/**
 * Implements LocalizedConstants so the LB_, LBc_, BT_, FMT_ and ST_ strings used for labels and
 * messages can be named without a prefix.
 */
public class AdjustTZDlg extends Dialog implements LocalizedConstants
{
    /**
     * Indexes 0 to 4 of the start and end method choices, in the order their items are added. They
     * are compared with getSelectedIndex and passed to select, so they must stay in step with that
     * item order.
     */
    private static final int ABSOLUTE = 0;

    private static final int FIRST_DOW = 1;

    private static final int FIRST_DOW_AFTER_DATE = 2;

    private static final int LAST_DOW = 3;

    private static final int LAST_DOW_BEFORE_DATE = 4;

    /**
     * Zone ID given to every SimpleTimeZone built on OK, whatever offset or rules the user picked.
     */
    private static final String modifiedTZ = "ModTZ";

    /**
     * Maps a month choice index to a Calendar month value. Calendar months are zero-based, so this
     * is the identity, e.g. index 1 gives 1 for February.
     */
    private static final int[] monthArr =
            {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11
            };

    private static final String[] monthTextArr = new String[]
            {
                LB_January,
                LB_February,
                LB_March,
                LB_April,
                LB_May,
                LB_June,
                LB_July,
                LB_August,
                LB_September,
                LB_October,
                LB_November,
                LB_December,
            };

    /**
     * Day limits for the day spinners. February is 28 here, and monthCB_ItemStateChanged adds one
     * in a leap year.
     */
    private static final int[] monthLenArr =
            {
                31, // January
                28, // February
                31, // March
                30, // April
                31, // May
                30, // June
                31, // July
                31, // August
                30, // September
                31, // October
                30, // November
                31, // December
            };

    /**
     * Maps a weekday choice index to a Calendar day-of-week value. The choices start at Sunday, so
     * index 0 gives 1 (Calendar.SUNDAY) and index 6 gives 7 (Calendar.SATURDAY).
     */
    private static final int[] dayArr = new int[]
        {
        1, 2, 3, 4, 5, 6, 7
        };

    /**
     * Item order of both weekday choices. It must start at Sunday to line up with dayArr and with
     * the ival-1 lookup in fillFields.
     */
    private static final String[] dayTextArr = new String[]
        {
        LB_Sunday, LB_Monday, LB_Tuesday, LB_Wednesday, LB_Thursday, LB_Friday,
        LB_Saturday,
        };

    /**
     * Loads the zone shown by fillFields and saves the zone built on OK. Its base path is set in
     * the constructor.
     */
    AdjustTimeZone adjustTimeZone = new AdjustTimeZone();

    /**
     * Used only for its isLeapYear test when capping February's day count.
     */
    GregorianCalendar gregCal = new GregorianCalendar();

    /**
     * Formats the current date as a four-digit year, which is parsed back to an int to pick the
     * year for the leap-year test.
     */
    SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");

    /**
     * Owner of the error dialog shown when saving the zone fails.
     */
    private Frame myFrame;

    /**
     * Routes item events from the DST checkbox, both method choices and both month choices by
     * comparing the event source with the fields. One instance is shared by all five controls.
     */
    class SymItem implements java.awt.event.ItemListener
    {
        public void itemStateChanged(java.awt.event.ItemEvent event)
        {
            Object object = event.getSource();
            // A source not matched by any branch is ignored. The weekday choices get no listener,
            // so picking a weekday changes no other control.
            if (object == useDSTcb)
                useDSTcb_ItemStateChanged(event);
            else if (object == endMethodCB)
                endMethodCB_ItemStateChanged(event);
            else if (object == startMethodCB)
                startMethodCB_ItemStateChanged(event);
            else if ((object == startMonthCB) || (object == endMonthCB))
                monthCB_ItemStateChanged(event);
        }
    }

    /**
     * Routes clicks by source: button1 is Cancel and button2 is OK, as labelled in the
     * constructor.
     */
    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            if (object == button1)
                button1_ActionPerformed(event);
            else if (object == button2)
                button2_ActionPerformed(event);
        }
    }

    /**
     * Builds the whole control tree in top-to-bottom order, then attaches the listeners. Each
     * top-level section sits in column 0 with the default relative row, so the sections stack in
     * the order they are added.
     */
    public AdjustTZDlg(Frame parent, boolean modal)
    {
        super(parent, modal);
        myFrame = parent;

        // The file part of the applet's code base URL becomes the helper's base path.
        // Util.getApplet must find an applet for this dialog, or the chained calls have nothing to
        // call on.
        URL url = Util.getApplet(this).getCodeBase();
        adjustTimeZone.setBasePath(url.getFile());

        // This size stands only until pack() at the end of the constructor resizes the dialog to
        // its preferred size.
        setLayout(new GridBagLayout());
        setSize(496, 449);

        // The offset label is the first cell; the offset row is set below it.
        label1 = new Label(LBc_GMTOffset);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0D;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(10, 8, 0, 0);
        ((GridBagLayout)getLayout()).setConstraints(label1, gbc);
        add(label1);

        // Offset row: hours spinner, label, minutes spinner, label, then the behind/ahead choice.
        // All of it is read back in button2_ActionPerformed.
        panel1 = new Panel();
        GridBagLayout gBL = new GridBagLayout();
        panel1.setLayout(gBL);
        GridBagConstraints gBC = new GridBagConstraints();
        gBC.gridx = 0;
        gBC.weightx = 1.0D;
        gBC.anchor = GridBagConstraints.NORTHWEST;
        gBC.fill = GridBagConstraints.HORIZONTAL;
        gBC.insets = new Insets(0, 8, 0, 0);
        ((GridBagLayout)this.getLayout()).setConstraints(panel1, gBC);
        add(panel1);

        // Hours run 0 to 12 and minutes 0 to 59. The sign of the offset comes from
        // beforeAfterGMTCB, not from these spinners.
        hoursNS = new NumberSpinner();
        hoursNS.setColumns(2);
        hoursNS.setPreferredSize(new Dimension(0, 0));
        hoursNS.setCurrentValue(0);
        hoursNS.setMinimumValue(0);
        hoursNS.setMaximumValue(12);
        GridBagConstraints gBC1 = new GridBagConstraints();
        gBC1.gridx = 0;
        gBC1.gridy = 0;
        gBC1.anchor = GridBagConstraints.WEST;
        gBC1.fill = GridBagConstraints.NONE;
        gBC1.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel1.getLayout()).setConstraints(hoursNS, gBC1);
        panel1.add(hoursNS);

        hoursLB = new Label(LB_hours);
        GridBagConstraints gBC2 = new GridBagConstraints();
        gBC2.gridx = 1;
        gBC2.gridy = 0;
        gBC2.ipadx = -5;
        gBC2.anchor = GridBagConstraints.WEST;
        gBC2.fill = GridBagConstraints.NONE;
        gBC2.insets = new Insets(0, 2, 0, 0);
        ((GridBagLayout)panel1.getLayout()).setConstraints(hoursLB, gBC2);
        panel1.add(hoursLB);

        minutesNS = new NumberSpinner();
        minutesNS.setColumns(2);
        minutesNS.setPreferredSize(new Dimension(0, 0));
        minutesNS.setCurrentValue(0);
        minutesNS.setMinimumValue(0);
        minutesNS.setMaximumValue(59);
        GridBagConstraints gBC3 = new GridBagConstraints();
        gBC3.gridx = 2;
        gBC3.gridy = 0;
        gBC3.anchor = GridBagConstraints.WEST;
        gBC3.fill = GridBagConstraints.NONE;
        gBC3.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel1.getLayout()).setConstraints(minutesNS, gBC3);
        panel1.add(minutesNS);

        minutesLB = new Label(LB_minutes);
        GridBagConstraints gBC4 = new GridBagConstraints();
        gBC4.anchor = GridBagConstraints.WEST;
        gBC4.fill = GridBagConstraints.NONE;
        gBC4.ipadx = -5;
        gBC4.insets = new Insets(0, 2, 0, 0);
        ((GridBagLayout)panel1.getLayout()).setConstraints(minutesLB, gBC4);
        panel1.add(minutesLB);

        // Index 0 means behind GMT, giving a negative offset; index 1 means ahead. fillFields and
        // button2_ActionPerformed both depend on that order.
        beforeAfterGMTCB = new Choice();
        beforeAfterGMTCB.addItem(LB_behind);
        beforeAfterGMTCB.addItem(LB_ahead);
        // Choice.select throws IllegalArgumentException for an index outside its items. The empty
        // catch then keeps whatever selection the Choice already had. The same pattern follows
        // each choice below.
        try
        {
            beforeAfterGMTCB.select(0);
        }
        catch (java.lang.IllegalArgumentException e)
        {
        }
        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.weightx = 1.0D;
        gbc1.anchor = GridBagConstraints.WEST;
        gbc1.fill = GridBagConstraints.NONE;
        gbc1.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel1.getLayout()).setConstraints(beforeAfterGMTCB, gbc1);
        panel1.add(beforeAfterGMTCB);

        // Holds only the Use DST checkbox. Its state decides whether the two rule panels below are
        // enabled and whether OK builds a zone with rules.
        panel2 = new Panel();
        GridBagLayout gBL1 = new GridBagLayout();
        panel2.setLayout(gBL1);
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.gridx = 0;
        gbc2.weightx = 1.0D;
        gbc2.anchor = GridBagConstraints.NORTHWEST;
        gbc2.fill = GridBagConstraints.HORIZONTAL;
        gbc2.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)this.getLayout()).setConstraints(panel2, gbc2);
        add(panel2);

        // Starts unchecked. fillFields sets it from the loaded zone and then calls updateByDST to
        // apply the enable states.
        useDSTcb = new Checkbox(LB_UseDST);
        GridBagConstraints gBC5 = new GridBagConstraints();
        gBC5.gridx = 0;
        gBC5.gridy = 0;
        gBC5.weightx = 1.0D;
        gBC5.anchor = GridBagConstraints.WEST;
        gBC5.fill = GridBagConstraints.NONE;
        gBC5.insets = new Insets(10, 8, 0, 0);
        ((GridBagLayout)panel2.getLayout()).setConstraints(useDSTcb, gBC5);
        panel2.add(useDSTcb);

        // Start-rule box: the method choice on top, then weekday, month, day and time of day.
        // Every control in it starts disabled until updateByDST enables it.
        dstStarts = new CommonBorderPanel(1,
                LB_DSTStarts);

        GridBagLayout gBL2 = new GridBagLayout();
        dstStarts.setLayout(gBL2);
        GridBagConstraints gbc3 = new GridBagConstraints();
        gbc3.gridx = 0;
        gbc3.weightx = 1.0D;
        gbc3.anchor = GridBagConstraints.WEST;
        gbc3.fill = GridBagConstraints.HORIZONTAL;
        gbc3.insets = new Insets(0, 8, 0, 10);
        ((GridBagLayout)this.getLayout()).setConstraints(dstStarts, gbc3);
        add(dstStarts);

        // Disabling the box alone does not cover its children, which is why each control below is
        // disabled one by one too.
        dstStarts.setEnabled(false);

        panel5 = new Panel();
        GridBagLayout gBL3 = new GridBagLayout();
        panel5.setLayout(gBL3);
        GridBagConstraints gBC6 = new GridBagConstraints();
        gBC6.gridx = 0;
        gBC6.gridy = 0;
        gBC6.weightx = 1.0D;
        gBC6.anchor = GridBagConstraints.WEST;
        gBC6.fill = GridBagConstraints.HORIZONTAL;
        gBC6.insets = new Insets(0, 10, 0, 10);
        ((GridBagLayout)dstStarts.getLayout()).setConstraints(panel5, gBC6);
        dstStarts.add(panel5);

        startMethodLB = new Label(LBc_UseMethod);
        GridBagConstraints gBC7 = new GridBagConstraints();
        gBC7.gridx = 0;
        gBC7.gridy = 0;
        gBC7.weightx = 1.0D;
        gBC7.anchor = GridBagConstraints.WEST;
        gBC7.fill = GridBagConstraints.NONE;
        gBC7.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel5.getLayout()).setConstraints(startMethodLB, gBC7);
        panel5.add(startMethodLB);

        startMethodLB.setEnabled(false);

        // The five items must match the ABSOLUTE to LAST_DOW_BEFORE_DATE constants in order,
        // because both the switch on OK and setStartEnableByMethod read the selected index.
        startMethodCB = new Choice();
        startMethodCB.addItem(LB_AbsoluteDate);
        startMethodCB.addItem(LB_FirstDOWinMonth);
        startMethodCB.addItem(LB_FirstDOWinMonthAfterDate);
        startMethodCB.addItem(LB_LastDOWinMonth);
        startMethodCB.addItem(LB_LastDOWinMonthBeforeDate);
        try
        {
            startMethodCB.select(0);
        }
        catch (java.lang.IllegalArgumentException e)
        {
        }
        GridBagConstraints gbc4 = new GridBagConstraints();
        gbc4.gridx = 0;
        gbc4.gridy = 1;
        gbc4.anchor = GridBagConstraints.WEST;
        gbc4.fill = GridBagConstraints.NONE;
        gbc4.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel5.getLayout()).setConstraints(startMethodCB, gbc4);
        panel5.add(startMethodCB);

        startMethodCB.setEnabled(false);

        panel6 = new Panel();
        GridBagLayout gBL4 = new GridBagLayout();
        panel6.setLayout(gBL4);
        GridBagConstraints gBC8 = new GridBagConstraints();
        gBC8.gridx = 0;
        gBC8.weightx = 1.0D;
        gBC8.anchor = GridBagConstraints.WEST;
        gBC8.fill = GridBagConstraints.NONE;
        gBC8.insets = new Insets(5, 10, 10, 10);
        ((GridBagLayout)dstStarts.getLayout()).setConstraints(panel6, gBC8);
        dstStarts.add(panel6);

        startDowLB = new Label(LBc_DayOfWeek);
        GridBagConstraints gBC9 = new GridBagConstraints();
        gBC9.gridx = 0;
        gBC9.gridy = 0;
        gBC9.anchor = GridBagConstraints.WEST;
        gBC9.fill = GridBagConstraints.NONE;
        gBC9.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel6.getLayout()).setConstraints(startDowLB, gBC9);
        panel6.add(startDowLB);

        startDowLB.setEnabled(false);

        // Filled from dayTextArr, so index 0 is Sunday and dayArr turns the index into a Calendar
        // value.
        startDOWCB = new Choice();
        for (int i = 0;i < dayTextArr.length;i++)
        {
            startDOWCB.addItem(dayTextArr[i]);
        }

        try
        {
            startDOWCB.select(0);
        }
        catch (java.lang.IllegalArgumentException e)
        {
        }
        GridBagConstraints gBC10 = new GridBagConstraints();
        gBC10.gridx = 0;
        gBC10.gridy = 1;
        gBC10.anchor = GridBagConstraints.WEST;
        gBC10.fill = GridBagConstraints.NONE;
        gBC10.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel6.getLayout()).setConstraints(startDOWCB, gBC10);
        panel6.add(startDOWCB);

        startDOWCB.setEnabled(false);

        startMonthLB = new Label(LBc_Month);
        GridBagConstraints gBC11 = new GridBagConstraints();
        gBC11.gridx = 1;
        gBC11.gridy = 0;
        gBC11.anchor = GridBagConstraints.WEST;
        gBC11.fill = GridBagConstraints.NONE;
        gBC11.insets = new Insets(0, 5, 0, 0);
        ((GridBagLayout)panel6.getLayout()).setConstraints(startMonthLB, gBC11);
        panel6.add(startMonthLB);

        startMonthLB.setEnabled(false);

        // Selecting a month here triggers monthCB_ItemStateChanged, which lowers the day spinner's
        // maximum to that month's length.
        startMonthCB = new Choice();
        for (int i = 0; i < monthTextArr.length; i++)
        {
            startMonthCB.addItem(monthTextArr[i]);
        }
        try
        {
            startMonthCB.select(0);
        }
        catch (java.lang.IllegalArgumentException e)
        {
        }
        GridBagConstraints gBC12 = new GridBagConstraints();
        gBC12.gridx = 1;
        gBC12.anchor = GridBagConstraints.WEST;
        gBC12.fill = GridBagConstraints.NONE;
        gBC12.insets = new Insets(0, 5, 0, 0);
        ((GridBagLayout)panel6.getLayout()).setConstraints(startMonthCB, gBC12);
        panel6.add(startMonthCB);

        startMonthCB.setEnabled(false);

        startDayLB = new Label(LBc_Day);
        GridBagConstraints gBC13 = new GridBagConstraints();
        gBC13.anchor = GridBagConstraints.WEST;
        gBC13.fill = GridBagConstraints.NONE;
        gBC13.insets = new Insets(0, 5, 0, 0);
        ((GridBagLayout)panel6.getLayout()).setConstraints(startDayLB, gBC13);
        panel6.add(startDayLB);

        startDayLB.setEnabled(false);

        // The day of month runs 1 to 31 until a month choice changes. Its meaning depends on the
        // method: an exact date, or the bound for the on-or-after and on-or-before rules.
        startDaySpinner = new NumberSpinner();
        startDaySpinner.setColumns(2);
        startDaySpinner.setPreferredSize(new Dimension(0, 0));
        startDaySpinner.setMinimumValue(1);
        startDaySpinner.setMaximumValue(31);
        startDaySpinner.setEditable(true);
        GridBagConstraints gBC14 = new GridBagConstraints();
        gBC14.gridx = 2;
        gBC14.gridy = 1;
        gBC14.anchor = GridBagConstraints.NORTHWEST;
        gBC14.fill = GridBagConstraints.NONE;
        gBC14.insets = new Insets(0, 5, 0, 0);
        ((GridBagLayout)panel6.getLayout()).setConstraints(startDaySpinner, gBC14);
        panel6.add(startDaySpinner);

        startDaySpinner.setEnabled(false);

        startTimeLB = new Label(LBc_Time);
        GridBagConstraints gBC15 = new GridBagConstraints();
        gBC15.anchor = GridBagConstraints.WEST;
        gBC15.fill = GridBagConstraints.NONE;
        gBC15.insets = new Insets(0, 5, 0, 0);
        ((GridBagLayout)panel6.getLayout()).setConstraints(startTimeLB, gBC15);
        panel6.add(startTimeLB);

        startTimeLB.setEnabled(false);

        panel7 = new Panel();
        GridBagLayout gBL5 = new GridBagLayout();
        panel7.setLayout(gBL5);
        GridBagConstraints gBC16 = new GridBagConstraints();
        gBC16.gridx = 3;
        gBC16.gridy = 1;
        gBC16.weightx = 1.0D;
        gBC16.anchor = GridBagConstraints.WEST;
        gBC16.fill = GridBagConstraints.NONE;
        gBC16.insets = new Insets(0, 5, 0, 0);
        ((GridBagLayout)panel6.getLayout()).setConstraints(panel7, gBC16);
        panel6.add(panel7);

        // Hours after midnight run 0 to 23 and minutes 0 to 59. On OK they become the rule's time
        // of day in milliseconds.
        startHrsAfterMidnightNS = new NumberSpinner();
        startHrsAfterMidnightNS.setColumns(2);
        startHrsAfterMidnightNS.setPreferredSize(new Dimension(0, 0));
        startHrsAfterMidnightNS.setMinimumValue(0);
        startHrsAfterMidnightNS.setMaximumValue(23);
        startHrsAfterMidnightNS.setEditable(true);
        GridBagConstraints gBC17 = new GridBagConstraints();
        gBC17.gridx = 0;
        gBC17.gridy = 0;
        gBC17.anchor = GridBagConstraints.WEST;
        gBC17.fill = GridBagConstraints.NONE;
        gBC17.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel7.getLayout()).setConstraints(startHrsAfterMidnightNS, gBC17);
        panel7.add(startHrsAfterMidnightNS);

        startHrsAfterMidnightNS.setEnabled(false);

        startHoursLB = new Label(LB_hours);
        GridBagConstraints gBC18 = new GridBagConstraints();
        gBC18.gridx = 1;
        gBC18.gridy = 0;
        gBC18.ipadx = -5;
        gBC18.anchor = GridBagConstraints.WEST;
        gBC18.fill = GridBagConstraints.NONE;
        gBC18.insets = new Insets(0, 2, 0, 0);
        ((GridBagLayout)panel7.getLayout()).setConstraints(startHoursLB, gBC18);
        panel7.add(startHoursLB);

        startHoursLB.setEnabled(false);

        startMinsAfterMidnightNS = new NumberSpinner();
        startMinsAfterMidnightNS.setColumns(2);
        startMinsAfterMidnightNS.setPreferredSize(new Dimension(0, 0));
        startMinsAfterMidnightNS.setCurrentValue(0);
        startMinsAfterMidnightNS.setMinimumValue(0);
        startMinsAfterMidnightNS.setMaximumValue(59);
        GridBagConstraints gBC19 = new GridBagConstraints();
        gBC19.gridx = 2;
        gBC19.gridy = 0;
        gBC19.anchor = GridBagConstraints.WEST;
        gBC19.fill = GridBagConstraints.NONE;
        gBC19.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel7.getLayout()).setConstraints(startMinsAfterMidnightNS, gBC19);
        panel7.add(startMinsAfterMidnightNS);

        startMinsAfterMidnightNS.setEnabled(false);

        startMinutesLB = new Label(LB_minutes);
        GridBagConstraints gBC20 = new GridBagConstraints();
        gBC20.anchor = GridBagConstraints.WEST;
        gBC20.fill = GridBagConstraints.NONE;
        gBC20.gridx = 3;
        gBC20.gridy = 0;
        gBC20.ipadx = -5;
        gBC20.insets = new Insets(0, 2, 0, 0);
        ((GridBagLayout)panel7.getLayout()).setConstraints(startMinutesLB, gBC20);
        panel7.add(startMinutesLB);

        startMinutesLB.setEnabled(false);

        // End-rule box. It mirrors the start box control for control, and its values feed the end
        // arguments of the SimpleTimeZone constructor.
        dstEnds = new CommonBorderPanel(1, LB_DSTEnds);

        GridBagLayout gBL6 = new GridBagLayout();
        dstEnds.setLayout(gBL6);
        GridBagConstraints gbc5 = new GridBagConstraints();
        gbc5.gridx = 0;
        gbc5.weightx = 1.0D;
        gbc5.anchor = GridBagConstraints.WEST;
        gbc5.fill = GridBagConstraints.HORIZONTAL;
        gbc5.insets = new Insets(0, 8, 0, 10);
        ((GridBagLayout)this.getLayout()).setConstraints(dstEnds, gbc5);
        add(dstEnds);

        panel8 = new Panel();
        GridBagLayout gBL7 = new GridBagLayout();
        panel8.setLayout(gBL7);
        GridBagConstraints gBC21 = new GridBagConstraints();
        gBC21.gridx = 0;
        gBC21.gridy = 0;
        gBC21.weightx = 1.0D;
        gBC21.anchor = GridBagConstraints.WEST;
        gBC21.fill = GridBagConstraints.HORIZONTAL;
        gBC21.insets = new Insets(0, 10, 0, 10);
        ((GridBagLayout)dstEnds.getLayout()).setConstraints(panel8, gBC21);
        dstEnds.add(panel8);

        endMethodLB = new Label(LBc_UseMethod);
        GridBagConstraints gBC22 = new GridBagConstraints();
        gBC22.gridx = 0;
        gBC22.gridy = 0;
        gBC22.weightx = 1.0D;
        gBC22.anchor = GridBagConstraints.WEST;
        gBC22.fill = GridBagConstraints.NONE;
        gBC22.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel8.getLayout()).setConstraints(endMethodLB, gBC22);
        panel8.add(endMethodLB);

        endMethodLB.setEnabled(false);

        // The same five items in the same order as the start method choice; the same constants
        // index both.
        endMethodCB = new Choice();
        endMethodCB.addItem(LB_AbsoluteDate);
        endMethodCB.addItem(LB_FirstDOWinMonth);
        endMethodCB.addItem(LB_FirstDOWinMonthAfterDate);
        endMethodCB.addItem(LB_LastDOWinMonth);
        endMethodCB.addItem(LB_LastDOWinMonthBeforeDate);
        try
        {
            endMethodCB.select(0);
        }
        catch (java.lang.IllegalArgumentException e)
        {
        }
        GridBagConstraints gBC23 = new GridBagConstraints();
        gBC23.gridx = 0;
        gBC23.gridy = 1;
        gBC23.anchor = GridBagConstraints.WEST;
        gBC23.fill = GridBagConstraints.NONE;
        gBC23.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel8.getLayout()).setConstraints(endMethodCB, gBC23);
        panel8.add(endMethodCB);

        endMethodCB.setEnabled(false);

        panel9 = new Panel();
        GridBagLayout gBL8 = new GridBagLayout();
        panel9.setLayout(gBL8);
        GridBagConstraints gBC24 = new GridBagConstraints();
        gBC24.gridx = 0;
        gBC24.weightx = 1.0D;
        gBC24.anchor = GridBagConstraints.WEST;
        gBC24.fill = GridBagConstraints.NONE;
        gBC24.insets = new Insets(5, 10, 10, 10);
        ((GridBagLayout)dstEnds.getLayout()).setConstraints(panel9, gBC24);
        dstEnds.add(panel9);

        endDowLB = new Label(LBc_DayOfWeek);
        GridBagConstraints gBC25 = new GridBagConstraints();
        gBC25.gridx = 0;
        gBC25.gridy = 0;
        gBC25.anchor = GridBagConstraints.WEST;
        gBC25.fill = GridBagConstraints.NONE;
        gBC25.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel9.getLayout()).setConstraints(endDowLB, gBC25);
        panel9.add(endDowLB);

        endDowLB.setEnabled(false);

        endDOWCB = new Choice();
        for (int i = 0;i < dayTextArr.length;i++)
        {
            endDOWCB.addItem(dayTextArr[i]);
        }

        try
        {
            endDOWCB.select(0);
        }
        catch (java.lang.IllegalArgumentException e)
        {
        }
        GridBagConstraints gBC26 = new GridBagConstraints();
        gBC26.gridx = 0;
        gBC26.gridy = 1;
        gBC26.anchor = GridBagConstraints.WEST;
        gBC26.fill = GridBagConstraints.NONE;
        gBC26.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel9.getLayout()).setConstraints(endDOWCB, gBC26);
        panel9.add(endDOWCB);

        endDOWCB.setEnabled(false);

        endMonthLB = new Label(LBc_Month);
        GridBagConstraints gBC27 = new GridBagConstraints();
        gBC27.gridx = 1;
        gBC27.gridy = 0;
        gBC27.anchor = GridBagConstraints.WEST;
        gBC27.fill = GridBagConstraints.NONE;
        gBC27.insets = new Insets(0, 5, 0, 0);
        ((GridBagLayout)panel9.getLayout()).setConstraints(endMonthLB, gBC27);
        panel9.add(endMonthLB);

        endMonthLB.setEnabled(false);

        endMonthCB = new Choice();
        for (int i = 0; i < monthTextArr.length; i++)
        {
            endMonthCB.addItem(monthTextArr[i]);
        }
        try
        {
            endMonthCB.select(0);
        }
        catch (java.lang.IllegalArgumentException e)
        {
        }
        GridBagConstraints gBC28 = new GridBagConstraints();
        gBC28.gridx = 1;
        gBC28.anchor = GridBagConstraints.WEST;
        gBC28.fill = GridBagConstraints.NONE;
        gBC28.insets = new Insets(0, 5, 0, 0);
        ((GridBagLayout)panel9.getLayout()).setConstraints(endMonthCB, gBC28);
        panel9.add(endMonthCB);

        endMonthCB.setEnabled(false);

        endDayLB = new Label(LBc_Day);
        GridBagConstraints gBC29 = new GridBagConstraints();
        gBC29.anchor = GridBagConstraints.WEST;
        gBC29.fill = GridBagConstraints.NONE;
        gBC29.insets = new Insets(0, 5, 0, 0);
        ((GridBagLayout)panel9.getLayout()).setConstraints(endDayLB, gBC29);
        panel9.add(endDayLB);

        endDayLB.setEnabled(false);

        // Built like startDaySpinner. Its maximum also follows the end month, and a February limit
        // can use the next year's leap status.
        endDaySpinner = new NumberSpinner();
        endDaySpinner.setColumns(2);
        endDaySpinner.setPreferredSize(new Dimension(0, 0));
        endDaySpinner.setMinimumValue(1);
        endDaySpinner.setMaximumValue(31);
        endDaySpinner.setEditable(true);
        GridBagConstraints gBC30 = new GridBagConstraints();
        gBC30.gridx = 2;
        gBC30.gridy = 1;
        gBC30.anchor = GridBagConstraints.NORTHWEST;
        gBC30.fill = GridBagConstraints.NONE;
        gBC30.insets = new Insets(0, 5, 0, 0);
        ((GridBagLayout)panel9.getLayout()).setConstraints(endDaySpinner, gBC30);
        panel9.add(endDaySpinner);

        endDaySpinner.setEnabled(false);

        endTimeLB = new Label(LBc_Time);
        GridBagConstraints gBC31 = new GridBagConstraints();
        gBC31.anchor = GridBagConstraints.WEST;
        gBC31.fill = GridBagConstraints.NONE;
        gBC31.insets = new Insets(0, 5, 0, 0);
        ((GridBagLayout)panel9.getLayout()).setConstraints(endTimeLB, gBC31);
        panel9.add(endTimeLB);

        endTimeLB.setEnabled(false);

        panel10 = new Panel();
        GridBagLayout gBL9 = new GridBagLayout();
        panel10.setLayout(gBL9);
        GridBagConstraints gBC32 = new GridBagConstraints();
        gBC32.gridx = 3;
        gBC32.gridy = 1;
        gBC32.weightx = 1.0D;
        gBC32.anchor = GridBagConstraints.WEST;
        gBC32.fill = GridBagConstraints.NONE;
        gBC32.insets = new Insets(0, 5, 0, 0);
        ((GridBagLayout)panel9.getLayout()).setConstraints(panel10, gBC32);
        panel9.add(panel10);

        endHrsAfterMidnightNS = new NumberSpinner();
        endHrsAfterMidnightNS.setColumns(2);
        endHrsAfterMidnightNS.setPreferredSize(new Dimension(0, 0));
        endHrsAfterMidnightNS.setMinimumValue(0);
        endHrsAfterMidnightNS.setMaximumValue(23);
        endHrsAfterMidnightNS.setEditable(true);
        GridBagConstraints gBC33 = new GridBagConstraints();
        gBC33.gridx = 0;
        gBC33.gridy = 0;
        gBC33.anchor = GridBagConstraints.WEST;
        gBC33.fill = GridBagConstraints.NONE;
        gBC33.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel10.getLayout()).setConstraints(endHrsAfterMidnightNS, gBC33);
        panel10.add(endHrsAfterMidnightNS);

        endHrsAfterMidnightNS.setEnabled(false);

        endHoursLB = new Label(LB_hours);
        GridBagConstraints gBC34 = new GridBagConstraints();
        gBC34.gridx = 1;
        gBC34.gridy = 0;
        gBC34.ipadx = -5;
        gBC34.anchor = GridBagConstraints.WEST;
        gBC34.fill = GridBagConstraints.NONE;
        gBC34.insets = new Insets(0, 2, 0, 0);
        ((GridBagLayout)panel10.getLayout()).setConstraints(endHoursLB, gBC34);
        panel10.add(endHoursLB);

        endMinsAfterMidnightNS = new NumberSpinner();
        endMinsAfterMidnightNS.setColumns(2);
        endMinsAfterMidnightNS.setPreferredSize(new Dimension(0, 0));
        endMinsAfterMidnightNS.setCurrentValue(0);
        endMinsAfterMidnightNS.setMinimumValue(0);
        endMinsAfterMidnightNS.setMaximumValue(59);
        GridBagConstraints gBC35 = new GridBagConstraints();
        gBC35.gridx = 2;
        gBC35.gridy = 0;
        gBC35.anchor = GridBagConstraints.WEST;
        gBC35.fill = GridBagConstraints.NONE;
        gBC35.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel10.getLayout()).setConstraints(endMinsAfterMidnightNS, gBC35);
        panel10.add(endMinsAfterMidnightNS);

        endMinsAfterMidnightNS.setEnabled(false);

        endMinutesLB = new Label(LB_minutes);
        GridBagConstraints gBC36 = new GridBagConstraints();
        gBC36.anchor = GridBagConstraints.WEST;
        gBC36.fill = GridBagConstraints.NONE;
        gBC36.gridx = 3;
        gBC36.gridy = 0;
        gBC36.ipadx = -5;
        gBC36.insets = new Insets(0, 2, 0, 0);
        ((GridBagLayout)panel10.getLayout()).setConstraints(endMinutesLB, gBC36);
        panel10.add(endMinutesLB);

        // Row for the save checkbox. When it is checked on OK, the new zone is also handed to
        // adjustTimeZone.saveTimeZone.
        Panel checkBoxPnl = new Panel();
        checkBoxPnl.setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)this.getLayout()).setConstraints(checkBoxPnl,
                constraints);
        add(checkBoxPnl);

        saveAsDefaultCB = new Checkbox(LB_SaveAsDefaultTZ);
        GridBagConstraints gbc6 = new GridBagConstraints();
        gbc6.anchor = GridBagConstraints.WEST;
        gbc6.fill = GridBagConstraints.NONE;
        gbc6.weightx = 1.0D;
        gbc6.gridx = 0;
        gbc6.gridy = 0;
        gbc6.insets = new Insets(10, 8, 0, 0);
        ((GridBagLayout)checkBoxPnl.getLayout()).setConstraints(saveAsDefaultCB,
                gbc6);
        checkBoxPnl.add(saveAsDefaultCB);

        // An empty panel with weight 1 on both axes. It takes up any spare height, so the button
        // row below stays at the bottom edge.
        panel4 = new Panel();
        panel4.setLayout(null);
        GridBagConstraints gbc7 = new GridBagConstraints();
        gbc7.gridx = 0;
        gbc7.weightx = 1.0D;
        gbc7.weighty = 1.0D;
        gbc7.anchor = GridBagConstraints.NORTHWEST;
        gbc7.fill = GridBagConstraints.BOTH;
        gbc7.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)this.getLayout()).setConstraints(panel4, gbc7);
        add(panel4);

        // Button strip anchored to the south-west with a 10-pixel margin.
        panel3 = new Panel();
        panel3.setLayout(new GridBagLayout());
        GridBagConstraints gbc8 = new GridBagConstraints();
        gbc8.gridx = 0;
        gbc8.weightx = 1.0D;
        gbc8.anchor = GridBagConstraints.SOUTHWEST;
        gbc8.fill = GridBagConstraints.HORIZONTAL;
        gbc8.insets = new Insets(10, 10, 10, 10);
        ((GridBagLayout)this.getLayout()).setConstraints(panel3, gbc8);
        add(panel3);

        // A one-row grid with a 10-pixel gap gives both buttons the same width. They are pushed to
        // the right edge by the EAST anchor.
        Panel panel11 = new Panel();
        panel11.setLayout(new GridLayout(1, 2, 10, 0));
        GridBagConstraints gbc9 = new GridBagConstraints();
        gbc9.gridx = 0;
        gbc9.weightx = 1.0D;
        gbc9.anchor = GridBagConstraints.EAST;
        gbc9.fill = GridBagConstraints.NONE;
        gbc9.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)panel3.getLayout()).setConstraints(panel11, gbc9);
        panel3.add(panel11);

        // OK is added first, so it sits left of Cancel. Note the names: button2 is OK.
        button2 = new Button();
        button2.setLabel(BT_OK);
        panel11.add(button2);

        button1 = new Button();
        button1.setLabel(BT_Cancel);
        panel11.add(button1);

        // Listeners are attached only after every control exists, since the handlers read controls
        // from both rule boxes.
        setTitle(LB_AdjustTZTitle);
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        SymItem lSymItem = new SymItem();
        useDSTcb.addItemListener(lSymItem);
        startMethodCB.addItemListener(lSymItem);
        endMethodCB.addItemListener(lSymItem);
        startMonthCB.addItemListener(lSymItem);
        endMonthCB.addItemListener(lSymItem);
        SymAction lSymAction = new SymAction();
        button1.addActionListener(lSymAction);
        button2.addActionListener(lSymAction);

        // pack() makes the dialog displayable, which runs the addNotify override below, and then
        // sets the size from the layout's preferred size.
        pack();
    }

    /**
     * Copies a loaded zone into the controls. It tries the saved file first and then the current
     * zone; if both fail it returns early and leaves every control and enable state unchanged. It
     * changes the helper's rawOffset and day fields in place while converting them for display.
     */
    public void fillFields()
    {
        int year = 0;
        int month = 0;

        // Falls back to loadCurrent only when loadTZFromFile reports false.
        if (!adjustTimeZone.loadTZFromFile())
            if ( !adjustTimeZone.loadCurrent() )
                return;

        int hours;
        int mins;

        // Zero counts as behind, since only a strictly positive offset selects ahead. The negation
        // makes the stored offset non-negative for the hours and minutes split below.
        if(adjustTimeZone.rawOffset > 0)
            beforeAfterGMTCB.select(1);
        else {
            beforeAfterGMTCB.select(0);
            adjustTimeZone.rawOffset = -adjustTimeZone.rawOffset;
        }
        // Splits milliseconds into whole hours and the leftover minutes. For example, 19800000
        // gives 5 hours and 1800000 / 60000 = 30 minutes.
        hours = adjustTimeZone.rawOffset / 3600000;
        mins = (adjustTimeZone.rawOffset % 3600000) / 60000;

        hoursNS.setCurrentValue(hours);
        minutesNS.setCurrentValue(mins);

        useDSTcb.setState(adjustTimeZone.useDST);

        // When the loaded zone has no DST, the rule controls keep their previous values and only
        // the checkbox and enable states are refreshed.
        if(adjustTimeZone.useDST){
            int ival;
            // isDOW collapses both plain weekday rules, so the sign of startDay decides between
            // them. Negative means "last weekday in month" (index 3), 1 means "first weekday in
            // month" (index 1), and a larger n is shown as the first weekday on or after day
            // (n-1)*7+1.
            if(adjustTimeZone.isDOW(adjustTimeZone.startMethod)){
                if(adjustTimeZone.startDay < 0)
                    startMethodCB.select(3);
                else if(adjustTimeZone.startDay > 1){
                    startMethodCB.select(FIRST_DOW_AFTER_DATE);
                    // For example, a stored day of 3 becomes (3 - 1) * 7 + 1 = 15, so the spinner
                    // shows the first chosen weekday on or after the 15th.
                    adjustTimeZone.startDay = (adjustTimeZone.startDay - 1) * 7 + 1;
                }
                else
                    startMethodCB.select(1);
            }else
                startMethodCB.select(convertUseMethod(adjustTimeZone.startMethod));

            // Weekdays may be stored negative to mark the on-or-after and on-or-before forms, so
            // the sign is dropped before indexing. For example, -1 selects index 0, Sunday. A
            // value of 0 means an exact date, and the weekday choice is left as it was.
            ival = adjustTimeZone.startDayOfWeek;
            if(ival != 0){
                ival = Math.abs(ival);
                startDOWCB.select(ival-1);
            }
            // Months are zero-based, which matches the month choice index directly.
            startMonthCB.select(adjustTimeZone.startMonth);
            // The absolute value turns a last-weekday day of -1 into 1, and an on-or-before bound
            // of -25 into 25.
            startDaySpinner.setCurrentValue(Math.abs(adjustTimeZone.startDay));
            // The rule time is in milliseconds after midnight. For example, 7200000 shows as 2
            // hours and 0 minutes.
            hours = adjustTimeZone.startTime/3600000;
            mins = (adjustTimeZone.startTime%3600000)/60000;
            startHrsAfterMidnightNS.setCurrentValue(hours);
            startMinsAfterMidnightNS.setCurrentValue(mins);

            // Same decoding as for the start rule, applied to the end fields.
            if(adjustTimeZone.isDOW(adjustTimeZone.endMethod)){
                if(adjustTimeZone.endDay < 0)
                    endMethodCB.select(3);
                else if(adjustTimeZone.endDay > 1){
                    endMethodCB.select(FIRST_DOW_AFTER_DATE);
                    // For example, a stored end day of 2 becomes 8, shown as the first weekday on
                    // or after the 8th.
                    adjustTimeZone.endDay = (adjustTimeZone.endDay - 1) * 7 + 1;
                }
                else
                    endMethodCB.select(1);
            }else
                endMethodCB.select(convertUseMethod(adjustTimeZone.endMethod));

            // Signed weekday handled as for the start rule; 0 leaves the end weekday choice
            // unchanged.
            ival = adjustTimeZone.endDayOfWeek;
            if(ival != 0){
                ival = Math.abs(ival);
                endDOWCB.select(ival-1);
            }
            endMonthCB.select(adjustTimeZone.endMonth);
            // The sign is dropped for display, just as for the start day spinner.
            endDaySpinner.setCurrentValue(Math.abs(adjustTimeZone.endDay));
            hours = adjustTimeZone.endTime/3600000;
            mins = (adjustTimeZone.endTime%3600000)/60000;
            endHrsAfterMidnightNS.setCurrentValue(hours);
            endMinsAfterMidnightNS.setCurrentValue(mins);
        }
        // Runs even when DST is off, so the rule boxes end up disabled to match the checkbox.
        updateByDST();
    }

    // Maps a stored rule mode to the index of the method choice.
    int convertUseMethod(int method)
    {
        // Values 1 to 4 map to choice indexes 0, 1, 2 and 4. Index 3 (LAST_DOW) is never returned;
        // fillFields selects it only through the isDOW branch when the day is negative.
        int retval = method;
        switch(method){
        case 1:
            retval = ABSOLUTE;
            break;
        case 2:
            retval = FIRST_DOW;
            break;
        case 3:
            retval = FIRST_DOW_AFTER_DATE;
            break;
        case 4:
            retval = LAST_DOW_BEFORE_DATE;
            break;
        // Any other value is returned unchanged and used as the choice index as is.
        default:
            retval = method;
        }
        return retval;
    }

    /**
     * Guards addNotify so the inset adjustment runs only once, even if the peer is created again.
     */
    boolean fComponentsAdjusted = false;

    /**
     * Grows the window by its frame insets and shifts each child by the top-left inset. The client
     * area then keeps the size set before the peer existed.
     */
    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();

        // The size has to be read before this call, because insets are only known once the peer
        // exists.
        super.addNotify();

        // A second call returns after creating the peer without growing the window again.
        if (fComponentsAdjusted)
            return;
        // Adjust components according to the insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom
                + d.height);
        // Each child is moved right by insets.left and down by insets.top. For example, with
        // insets of 4 and 23, a child at (0,0) goes to (4,23).
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++)
        {
            Point currentLocation = components[i].getLocation();
            currentLocation.translate(insets.left, insets.top);
            components[i].setLocation(currentLocation);
        }
        // Set last, so the flag is only on once both the size and the positions have been
        // adjusted.
        fComponentsAdjusted = true;
    }

    Label label1;

    Panel panel1;

    NumberSpinner hoursNS;

    NumberSpinner minutesNS;

    Label hoursLB;

    Label minutesLB;

    Choice beforeAfterGMTCB;

    Panel panel2;

    Checkbox useDSTcb;

    CommonBorderPanel dstStarts;

    Panel panel5;

    Label startMethodLB;

    Choice startMethodCB;

    Panel panel6;

    Label startDowLB;

    Choice startDOWCB;

    Label startMonthLB;

    Choice startMonthCB;

    Label startDayLB;

    NumberSpinner startDaySpinner;

    Label startTimeLB;

    Panel panel7;

    NumberSpinner startHrsAfterMidnightNS;

    NumberSpinner startMinsAfterMidnightNS;

    Label startHoursLB;

    Label startMinutesLB;

    CommonBorderPanel dstEnds;

    Panel panel8;

    Label endMethodLB;

    Choice endMethodCB;

    Panel panel9;

    Label endDowLB;

    Choice endDOWCB;

    Label endMonthLB;

    Choice endMonthCB;

    Label endDayLB;

    NumberSpinner endDaySpinner;

    Label endTimeLB;

    Panel panel10;

    NumberSpinner endHrsAfterMidnightNS;

    NumberSpinner endMinsAfterMidnightNS;

    Label endHoursLB;

    Label endMinutesLB;

    Panel panel4;

    Checkbox saveAsDefaultCB;

    Panel panel3;

    Button button2;

    Button button1;

    /**
     * Static nested class that holds its dialog explicitly; windowClosing acts only on events from
     * that dialog.
     */
    static class SymWindow extends java.awt.event.WindowAdapter
    {
        private AdjustTZDlg owner;

        public void windowClosing(java.awt.event.WindowEvent event)
        {
            Object object = event.getSource();
            if (object == owner)
                owner.Dialog1_WindowClosing(event);
        }

        SymWindow(AdjustTZDlg attachTo)
        {
            owner = attachTo;
        }
    }

    /**
     * Same as the two-argument constructor, then replaces the default title set there with the
     * given one.
     */
    public AdjustTZDlg(Frame parent, String title, boolean modal)
    {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * Showing first centres the dialog on its parent and reloads the fields. Hiding goes straight
     * to the superclass.
     */
    public void setVisible(boolean b)
    {
        if (b == true)
        {
            // Centring uses integer halves. For example, a parent at (100,100) sized 800x600 with
            // a 496x449 dialog gives x = 100 + 304/2 = 252 and y = 100 + 151/2 = 175.
            Rectangle bounds = getParent().getBounds();
            Rectangle abounds = getBounds();

            setLocation(bounds.x + (bounds.width - abounds.width) / 2, bounds.y
                    + (bounds.height - abounds.height) / 2);

            // Fields must be filled before super.setVisible, because for a modal dialog that call
            // does not return until the dialog is hidden.
            fillFields(); //load data
        }

        // Hiding through here is how Cancel, OK and window closing all dismiss the dialog.
        super.setVisible(b);
    }

    /**
     * Closing the window only hides the dialog; nothing is applied or saved.
     */
    void Dialog1_WindowClosing(java.awt.event.WindowEvent event)
    {
        setVisible(false);
    }

    void useDSTcb_ItemStateChanged(java.awt.event.ItemEvent event)
    {
        updateByDST();
    }

    /**
     * Brings both rule boxes in line with the DST checkbox. When DST is on, each box is first
     * fully enabled and then narrowed to the controls its method uses.
     */
    private void updateByDST()
    {
        boolean b = useDSTcb.getState();

        dstStarts.setEnabled(b);
        // This must run before setStartEnableByMethod: it enables every control, and that call
        // then disables the unused ones. In the opposite order the narrowing would be undone.
        setStartStates(b);
        if (b)
        {
            setStartEnableByMethod(startMethodCB.getSelectedIndex());
        }

        dstEnds.setEnabled(b);
        setEndStates(b);
        if (b)
        {
            setEndEnableByMethod(endMethodCB.getSelectedIndex());
        }
    }

    /**
     * Enables or disables every control in the start-rule box, including the labels.
     */
    void setStartStates(boolean b)
    {
        startMethodLB.setEnabled(b);
        startMethodCB.setEnabled(b);
        startDowLB.setEnabled(b);
        startDOWCB.setEnabled(b);
        startMonthLB.setEnabled(b);
        startMonthCB.setEnabled(b);
        startDayLB.setEnabled(b);
        startDaySpinner.setEnabled(b);
        startTimeLB.setEnabled(b);
        startHrsAfterMidnightNS.setEnabled(b);
        startHoursLB.setEnabled(b);
        startMinsAfterMidnightNS.setEnabled(b);
        startMinutesLB.setEnabled(b);
    }

    /**
     * Enables or disables every control in the end-rule box, including the labels.
     */
    void setEndStates(boolean b)
    {
        endMethodLB.setEnabled(b);
        endMethodCB.setEnabled(b);
        endDowLB.setEnabled(b);
        endDOWCB.setEnabled(b);
        endMonthLB.setEnabled(b);
        endMonthCB.setEnabled(b);
        endDayLB.setEnabled(b);
        endDaySpinner.setEnabled(b);
        endTimeLB.setEnabled(b);
        endHrsAfterMidnightNS.setEnabled(b);
        endHoursLB.setEnabled(b);
        endMinsAfterMidnightNS.setEnabled(b);
        endMinutesLB.setEnabled(b);
    }

    /**
     * Only changes which end-rule controls are enabled; it changes no values.
     */
    void endMethodCB_ItemStateChanged(java.awt.event.ItemEvent event)
    {
        setEndEnableByMethod(endMethodCB.getSelectedIndex());
    }

    /**
     * The weekday is unused for an exact date, and the day is unused for the plain first and last
     * weekday rules. For example, index 3 (LAST_DOW) enables the weekday and disables the day.
     */
    void setEndEnableByMethod(int methodIndex)
    {
        boolean flag = (methodIndex != ABSOLUTE);
        endDowLB.setEnabled(flag);
        endDOWCB.setEnabled(flag);

        // Only FIRST_DOW and LAST_DOW fix the day themselves, as 1 and -1, when OK is pressed, so
        // only they disable the day spinner.
        flag = (methodIndex != FIRST_DOW) && (methodIndex != LAST_DOW);
        endDayLB.setEnabled(flag);
        endDaySpinner.setEnabled(flag);

    }

    void startMethodCB_ItemStateChanged(java.awt.event.ItemEvent event)
    {
        setStartEnableByMethod(startMethodCB.getSelectedIndex());
    }

    /**
     * Same rule as setEndEnableByMethod, applied to the start-rule controls.
     */
    void setStartEnableByMethod(int methodIndex)
    {
        boolean flag = (methodIndex != ABSOLUTE);
        startDowLB.setEnabled(flag);
        startDOWCB.setEnabled(flag);

        flag = (methodIndex != FIRST_DOW) && (methodIndex != LAST_DOW);
        startDayLB.setEnabled(flag);
        startDaySpinner.setEnabled(flag);
    }

    /**
     * Sets each day spinner's maximum to its month's length. The limits change only on a month
     * change, so until then the spinners keep the constructor's maximum of 31.
     */
    void monthCB_ItemStateChanged(java.awt.event.ItemEvent event)
    {
        Date now = new Date();
        // The year comes from today's date on each call, not from the rule, since the rule itself
        // has no year.
        int thisyear = Integer.parseInt(yearFormatter.format(now));

        int startMonthIndex = startMonthCB.getSelectedIndex();
        int startDayLimit = monthLenArr[startMonthIndex];
        // February (month 1) gets 29 days when the current year is a leap year.
        if ((monthArr[startMonthIndex] == 1) && gregCal.isLeapYear(thisyear))
            startDayLimit++;

        startDaySpinner.setMaximumValue(startDayLimit);

        int endMonthIndex = endMonthCB.getSelectedIndex();
        int endDayLimit = monthLenArr[endMonthIndex];
        // For example, start October (index 9) and end February (index 1): the end falls in the
        // next year, so that year is the one tested for a 29th day.
        if (monthArr[endMonthIndex] == 1)
        {
            // An end month before the start month falls in the next year.
            if (startMonthIndex > endMonthIndex)
                thisyear++;
            if (gregCal.isLeapYear(thisyear))
                endDayLimit++;
        }
        endDaySpinner.setMaximumValue(endDayLimit);
    }

    /**
     * Cancel: hides the dialog without building, installing or saving a zone.
     */
    void button1_ActionPerformed(java.awt.event.ActionEvent event)
    {
        // Hitting Cancel button
        setVisible(false);
    }

    /**
     * Builds a SimpleTimeZone from the controls, makes it the JVM default, saves it if asked,
     * notifies the listeners and hides the dialog. A failed save shows an error and keeps the
     * dialog open.
     */
    void button2_ActionPerformed(java.awt.event.ActionEvent event)
    {
        // Hitting OK button
        int rawOffset;
        int startDay = 0;
        int endDay = 0;
        int startDayOfWeek = 0;
        int endDayOfWeek = 0;
        int startMonth = 0;
        int endMonth = 0;
        int startTime = 0;
        int endTime = 0;

        int hours = hoursNS.getCurrentValue();
        int mins = minutesNS.getCurrentValue();
        boolean useDSTFlag = useDSTcb.getState();

        // The offset in milliseconds. For example, 5 hours 30 minutes gives 19800000, which
        // becomes -19800000 when behind is selected.
        rawOffset = (hours * 3600000) + (mins * 60000);

        // Index 0 is behind GMT, matching how fillFields sets this choice.
        if (beforeAfterGMTCB.getSelectedIndex() == 0)
            rawOffset = -rawOffset;

        SimpleTimeZone stz;

        // With DST off, the rule values stay 0 and only the two-argument constructor below is
        // used.
        if (useDSTFlag)
        {
            int selectedMethodIndex = startMethodCB.getSelectedIndex();
            // Every value is read first, whatever the method; the switch then changes only the
            // ones that method encodes differently.
            startDayOfWeek = dayArr[startDOWCB.getSelectedIndex()];
            startDay = startDaySpinner.getCurrentValue();
            startMonth = monthArr[startMonthCB.getSelectedIndex()];
            // The time of day in milliseconds after midnight. For example, 2 hours 30 minutes
            // gives 9000000.
            startTime = (startHrsAfterMidnightNS.getCurrentValue() * 3600000)
                    + (startMinsAfterMidnightNS.getCurrentValue() * 60000);
            // SimpleTimeZone reads the day and weekday signs together: weekday 0 means an exact
            // date; a positive weekday with day 1 or -1 means the first or last in the month; a
            // negative weekday with a positive or negative day means on or after, or on or before,
            // that date.
            switch (selectedMethodIndex)
            {
            case ABSOLUTE:
                startDayOfWeek = 0;
                break;

            case FIRST_DOW: // first day of week in month. i.e. sun >= 1
                startDay = 1;
                break;

            case FIRST_DOW_AFTER_DATE: // first day of week after date. i.e.
                // sun >= 4
                startDayOfWeek = -startDayOfWeek;
                // For example, Sunday (1) with day 8 becomes weekday -1 and day 8, meaning the
                // first Sunday on or after the 8th.
                break;

            case LAST_DOW: // last day of week in month. i.e. last sunday of
                // month. This is like sun <=31
                startDay = -1;
                break;

            case LAST_DOW_BEFORE_DATE: // last day of week before date. i.e.
                // sun <= 4
                startDayOfWeek = -startDayOfWeek;
                // For example, Sunday with day 25 becomes weekday -1 and day -25, meaning the last
                // Sunday on or before the 25th.
                startDay = -startDay;
                break;
            }

            // The end rule is built the same way from the end-rule controls.
            selectedMethodIndex = endMethodCB.getSelectedIndex();
            endDayOfWeek = dayArr[endDOWCB.getSelectedIndex()];
            endDay = endDaySpinner.getCurrentValue();
            endMonth = monthArr[endMonthCB.getSelectedIndex()];
            endTime = (endHrsAfterMidnightNS.getCurrentValue() * 3600000)
                    + (endMinsAfterMidnightNS.getCurrentValue() * 60000);
            switch (selectedMethodIndex)
            {
            case ABSOLUTE:
                endDayOfWeek = 0;
                break;

            case FIRST_DOW: // first day of week in month. i.e. sun >= 1
                endDay = 1;
                break;

            case FIRST_DOW_AFTER_DATE: // first day of week after date. i.e.
                // sun >= 4
                endDayOfWeek = -endDayOfWeek;
                break;

            case LAST_DOW: // last day of week in month. i.e. last sunday of
                // month. This is like sun <=31
                endDay = -1;
                break;

            case LAST_DOW_BEFORE_DATE: // last day of week before date. i.e.
                // sun <= 4
                endDayOfWeek = -endDayOfWeek;
                endDay = -endDay;
                break;
            }

            // The constructor throws IllegalArgumentException for rule values out of range. That
            // exception leaves this method before the default zone is changed.
            stz = new SimpleTimeZone(rawOffset, modifiedTZ, startMonth,
                    startDay, startDayOfWeek, startTime, endMonth, endDay,
                    endDayOfWeek, endTime);
        }
        else
        {
            // With no DST, the zone is just the offset and the fixed ID.
            stz = new SimpleTimeZone(rawOffset, modifiedTZ);
        }

        // Replaces the default zone for the whole JVM before the save is tried, so it stays in
        // effect even if the save below fails.
        TimeZone.setDefault(stz);

        // Saving is optional. If it fails, the error dialog is shown, no listeners are notified
        // and the dialog stays open.
        if (saveAsDefaultCB.getState())
        {
            if (!adjustTimeZone.saveTimeZone(stz))
            {
                String msg = Util.format(FMT_TZ_Save_Error,
                        ST_TimeZone_Properties);
                // The message is built from FMT_TZ_Save_Error filled with ST_TimeZone_Properties
                // and shown in a 425x125 attention dialog owned by the parent frame.
                new AttentionDialog(myFrame, msg, null, 425, 125).setVisible(true);
                return;
            }
        }

        // Raise the timezone change event.
        for (int i = 0; i < timezoneListener.size(); i++)
            ((TimeZoneListener)timezoneListener.elementAt(i)).timezoneChanged();
        // Listeners are called in the order they were added, before the dialog is hidden.
        setVisible(false);
    }

    /**
     * Static, so the listeners are shared by every instance of this dialog and each is told of any
     * instance's OK.
     */
    private static Vector timezoneListener = new Vector(5);

    /** Adds a TimeZoneListener to the list notified of time zone changes */
    public static void addTimeZoneListener(TimeZoneListener l)
    {
        // Nothing stops the same listener being added twice, and a listener added twice is
        // notified twice per change.
        timezoneListener.addElement(l);
    }

    /** Removes the TimeZoneListener from the list notified of time zone changes */
    public static void removeTimeZoneListener(TimeZoneListener l)
    {
        // Vector.removeElement removes only the first matching entry, so a listener added twice
        // needs two removes.
        timezoneListener.removeElement(l);
    }
}

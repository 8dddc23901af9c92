/*
 * Drives a CalendarDlg on the event thread without showing it: each test starts from a dialog set
 * to 31 May 2020 (months count from 0) and checks the date it reports. The helper month finds the
 * month arrow buttons inside the calendar panel and clicks one, and DateTimeSpinnerTest.button
 * finds day buttons by their text.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The calendar dialog: the day kept across months, the limits. Driven without showing it. */
public class CalendarDlgTest {

    private JFrame frame;
    private CalendarDlg dlg;

    @Before
    public void create() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.setBounds(300, 300, 200, 100);
            frame.setVisible(true);                         // the dialog takes its font from it
            dlg = new CalendarDlg(frame);
            dlg.setDate(day(2020, 4, 31));
        });
    }

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            dlg.dispose();
            frame.dispose();
        });
    }

    static Date day(int y, int m, int d) {
        return new GregorianCalendar(y, m, d).getTime();
    }

    /** The month arrows: the first two arrow buttons, back then forward. */
    private void month(boolean forward) throws Exception {
        // Looks through the children of the panel's first component, one level down, and counts
        // only the BasicArrowButton instances, since the counter is read only once instanceof has
        // matched; the first found (0) is clicked to go back and the second (1) to go forward.
        SwingUtilities.invokeAndWait(() -> {
            int n = 0;
            for (java.awt.Component c : ((java.awt.Container) dlg.JPVCalendar1.getComponent(0)).getComponents())
                for (java.awt.Component b : ((java.awt.Container) c).getComponents())
                    if (b instanceof BasicArrowButton && n++ == (forward ? 1 : 0))
                        ((JButton) b).doClick();
        });
    }

    @Test
    public void changingTheMonthKeepsTheChosenDay() throws Exception {
        month(false);
        assertEquals(day(2020, 3, 30), dlg.getDate());      // April has 30 days
        month(false);
        // The day chosen, 31, is kept and comes back in a month that has it, instead of the 30
        // shown in April.
        assertEquals(day(2020, 2, 31), dlg.getDate());      // March has 31 again
        SwingUtilities.invokeAndWait(() -> DateTimeSpinnerTest.button(dlg.JPVCalendar1, "5").doClick());
        month(true);
        // The clicked day 5 becomes the kept day, so moving forward from March gives 5 April.
        assertEquals(day(2020, 3, 5), dlg.getDate());
        // No OK was pressed, so the dialog still reports CANCEL.
        assertEquals(CalendarDlg.CANCEL, dlg.getReturn());
    }

    @Test
    public void datesOutsideTheLimitsAreRefused() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Both calls fall outside the limits, a day before 1970 and two days past the current
            // time, so neither changes the date.
            dlg.setDate(day(1969, 11, 31));
            dlg.setDate(new Date(System.currentTimeMillis() + 2L * 24 * 3600 * 1000));
        });
        assertEquals(day(2020, 4, 31), dlg.getDate());
        SwingUtilities.invokeAndWait(() -> dlg.setDate(day(1970, 0, 1)));
        month(false);                                       // no page before January 1970
        assertEquals(1970, dlg.JPVCalendar1.getYear());
        assertEquals(0, dlg.JPVCalendar1.getMonth());
    }
}

/*
 * Puts a DateTimeSpinner set to 31 May 2020, 13:45:10, in a shown frame and drives it with
 * synthetic focus, mouse and key events. The focus helper waits until the spinner takes a field as
 * its target, spin presses the upper or lower half of the single spin button, and type sends typed
 * characters. The static button helper searches a container tree depth first and is used here and
 * by CalendarDlgTest to find the calendar's day buttons and the OK button.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The date and time editor: spin buttons, typing, the calendar button. */
public class DateTimeSpinnerTest {

    private JFrame frame;
    private DateTimeSpinner spinner;

    @Before
    public void show() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            spinner = new DateTimeSpinner(date(2020, 4, 31, 13, 45, 10));
            spinner.setFrame(frame);
            frame.getContentPane().add(spinner);
            frame.setBounds(300, 300, 400, 100);
            frame.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    static Date date(int y, int m, int d, int h, int min, int s) {
        return new GregorianCalendar(y, m, d, h, min, s).getTime();
    }

    /** Gives the field the focus and waits until the spinner has taken it as its target. */
    private void focus(Component field) throws Exception {
        // Tries up to 100 times, 50 ms apart, since focus arrives through the event queue and not
        // at once; the check then also needs the spin button to be enabled.
        for (int i = 0; i < 100 && spinner.currentFocus != field; i++) {
            SwingUtilities.invokeAndWait(() -> field.requestFocusInWindow());
            Thread.sleep(50);
        }
        assertTrue(spinner.currentFocus == field && spinner.spinPlus.isEnabled());
    }

    /** Presses and releases the upper (up) or lower (down) spin button. */
    private void spin(boolean up) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Component c = spinner.spinPlus;
            // The spin button is one component: a press 2 pixels from its top steps up, and one 2
            // pixels from its bottom steps down.
            int y = up ? 2 : c.getHeight() - 2;
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 5, y, 1, false));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 5, y, 1, false));
        });
    }

    private void type(Component c, String keys) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (char k : keys.toCharArray())
                c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, k));
        });
    }

    static AbstractButton button(Container c, String text) {
        // Depth first: a matching button wins before any container after it is searched, and a
        // null text matches the first button found.
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && (text == null || text.equals(((AbstractButton) child).getText())))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    @Test
    public void spinStepsThePartAtTheCaretOfTheFocusedField() throws Exception {
        focus(spinner.timeField);
        spin(true);
        // The hour steps from 13 to 14; minutes and seconds are unchanged.
        assertEquals(date(2020, 4, 31, 14, 45, 10), spinner.getDate());

        focus(spinner.dateField);
        spin(false);
        // the month steps down and the day is kept within April
        assertEquals(date(2020, 3, 30, 14, 45, 10), spinner.getDate());
        // getUTCTime is in whole seconds, so it equals the date's milliseconds divided by 1000.
        assertEquals(date(2020, 3, 30, 14, 45, 10).getTime() / 1000, spinner.getUTCTime());
    }

    @Test
    public void typedDigitsAreReadBackAndAClearedFieldIsRefilled() throws Exception {
        focus(spinner.dateField);
        type(spinner.dateField, "0704");                  // MM/dd: caret moves over the separator
        assertEquals(date(2020, 6, 4, 13, 45, 10), spinner.getDate());

        focus(spinner.timeField);
        type(spinner.timeField, "0930");
        // Hours and minutes are typed, and the seconds keep their 10.
        assertEquals(date(2020, 6, 4, 9, 30, 10), spinner.getDate());

        SwingUtilities.invokeAndWait(() -> {              // select all, then backspace
            Component c = spinner.dateField;
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED));
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
        });
        type(spinner.dateField, "\b");
        // The field is left empty after the whole text is deleted.
        assertEquals(null, spinner.dateField.getDate());
        // the last value set comes back
        assertEquals(date(2020, 4, 31, 13, 45, 10), spinner.getDate());
        assertEquals(date(2020, 4, 31, 13, 45, 10), spinner.dateField.getDate());
    }

    @Test
    public void calendarButtonPicksTheDay() throws Exception {
        // Clicked later on the event thread, so this thread can go on to find the calendar dialog
        // while it is open.
        SwingUtilities.invokeLater(() -> button(spinner.calendarButton, null).doClick());
        CalendarDlg dlg = null;
        // Polls up to 100 times, 50 ms apart, for a showing CalendarDlg.
        for (int i = 0; i < 100 && dlg == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof CalendarDlg && w.isShowing())
                    dlg = (CalendarDlg) w;
        }
        assertNotNull(dlg);
        CalendarDlg d = dlg;
        SwingUtilities.invokeAndWait(() -> {
            button(d.JPVCalendar1, "12").doClick();
            // Picks day 12, then presses OK, the first button inside okBTN.
            button(d.okBTN, null).doClick();
        });
        for (int i = 0; i < 100 && d.isShowing(); i++)
            Thread.sleep(50);
        // The dialog is hidden but not disposed by OK, so it is disposed here before the next
        // test.
        SwingUtilities.invokeAndWait(() -> d.dispose());
        // The day changes to 12 in the same month, and the time of day 13:45:10 is kept.
        assertEquals(date(2020, 4, 12, 13, 45, 10), spinner.getDate());
    }
}

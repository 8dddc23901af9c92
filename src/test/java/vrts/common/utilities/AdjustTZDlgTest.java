/*
 * Runs AdjustTZDlg on the Swing event thread with an applet whose code base points into a
 * temporary folder. Each test fills the dialog's fields, changes some of them and invokes OK
 * through button2_ActionPerformed. The first test sets a fixed offset and counts listener calls.
 * The second starts from a zone file with a daylight-saving rule and checks that the rule survives
 * OK, both without and with saving it as the default. Both tests change the JVM default time zone
 * and the shared applet, so each restores them in finally.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.LocalizedConstants;

/** OK in the time zone dialog sets the zone and tells the listeners. */
public class AdjustTZDlgTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void okSetsTheZoneAndTellsTimeZoneListeners() throws Exception {
        final TimeZone saved = TimeZone.getDefault();
        // A one-element array lets the anonymous listener count calls, because it can only capture
        // final locals.
        final int[] told = new int[1];
        TimeZoneListener listener = new TimeZoneListener() {
            public void timezoneChanged() {
                told[0]++;
            }
        };
        // The listener is registered on the class rather than on one dialog, so it is removed in
        // finally to keep later tests from notifying it.
        AdjustTZDlg.addTimeZoneListener(listener);
        final Frame frame = new Frame();
        final URL codeBase = new File(tmp.getRoot(), "x").toURI().toURL();
        AppContext.setApplet(new Applet() {       // the dialog keeps its zone file by the code base
            public URL getCodeBase() {
                return codeBase;
            }
        });
        try {
            // invokeAndWait runs the whole dialog sequence on the event thread and returns only
            // after it finishes, so the assertions read its outcome.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    AdjustTZDlg dlg = new AdjustTZDlg(frame, false);
                    dlg.fillFields();
                    dlg.saveAsDefaultCB.setState(false);
                    dlg.useDSTcb.setState(false);
                    // Index 1 is the choice that gives a positive offset, as the raw-offset
                    // assertion below shows.
                    dlg.beforeAfterGMTCB.select(1);
                    dlg.hoursNS.setCurrentValue(5);
                    dlg.minutesNS.setCurrentValue(30);
                    // This is the OK handler; the assertions below show that it sets the default
                    // zone and notifies the listener once.
                    dlg.button2_ActionPerformed(null);
                    dlg.dispose();
                }
            });
            assertEquals(1, told[0]);
            // 5 hours 30 minutes after GMT: 18,000,000 plus 1,800,000 gives a raw offset of
            // 19,800,000 ms.
            assertEquals(5 * 3600000 + 30 * 60000, TimeZone.getDefault().getRawOffset());
        } finally {
            AdjustTZDlg.removeTimeZoneListener(listener);
            TimeZone.setDefault(saved);
            AppContext.setApplet(null);
            frame.dispose();
        }
    }

    @Test
    public void okKeepsASavedSecondSundayRule() throws Exception {
        final TimeZone saved = TimeZone.getDefault();
        final Frame frame = new Frame();
        // The zone file sits in the temporary folder root, which is the code base here, under the
        // name the dialog reads. Its offset of -18000000 ms is five hours behind GMT.
        Files.write(new File(tmp.getRoot(), LocalizedConstants.ST_TimeZone_Properties).toPath(),
            ("java.util.SimpleTimeZone[id=X,offset=-18000000,dstSavings=3600000,useDaylight=true,startYear=0,"
            + "startMode=2,startMonth=2,startDay=2,startDayOfWeek=1,startTime=7200000,"     // second Sunday of March
            + "endMode=2,endMonth=10,endDay=1,endDayOfWeek=1,endTime=7200000]").getBytes());
        final URL codeBase = tmp.getRoot().toURI().toURL();
        AppContext.setApplet(new Applet() {
            public URL getCodeBase() {
                return codeBase;
            }
        });
        try {
            SwingUtilities.invokeAndWait(() -> {
                AdjustTZDlg dlg = new AdjustTZDlg(frame, false);
                dlg.fillFields();
                dlg.saveAsDefaultCB.setState(false);
                // Even without saving, OK has to carry the file's daylight rule into the default
                // zone.
                dlg.button2_ActionPerformed(null);
                dlg.dispose();
            });
            TimeZone tz = TimeZone.getDefault();
            // GregorianCalendar months start at 0, so 2 is March. The times are noon in the new
            // default zone.
            assertFalse(tz.inDaylightTime(new GregorianCalendar(2024, 2, 5, 12, 0).getTime()));   // after the first Sunday
            assertTrue(tz.inDaylightTime(new GregorianCalendar(2024, 2, 12, 12, 0).getTime()));   // after the second
            // saved as the default, the zone reads back as the next start reads it
            SwingUtilities.invokeAndWait(() -> {
                AdjustTZDlg dlg = new AdjustTZDlg(frame, false);
                dlg.fillFields();
                dlg.saveAsDefaultCB.setState(true);
                dlg.button2_ActionPerformed(null);
                dlg.dispose();
            });
            // A fresh AdjustTimeZone reads the zone from the folder path of the code base URL, as
            // the next start would.
            AdjustTimeZone next = new AdjustTimeZone();
            next.setBasePath(codeBase.getFile());
            assertTrue(next.loadTZFromFile());
            // hasSameRules compares the offset and daylight rules but not the zone ID.
            assertTrue(next.getTimeZone().hasSameRules(tz));
        } finally {
            // Restores the JVM default zone and clears the shared applet even when an assertion
            // fails.
            TimeZone.setDefault(saved);
            AppContext.setApplet(null);
            frame.dispose();
        }
    }
}

package vrts.common.utilities;

import static org.junit.Assert.assertEquals;

import java.applet.Applet;
import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.util.TimeZone;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** OK in the time zone dialog sets the zone and tells the listeners. */
public class AdjustTZDlgTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void okSetsTheZoneAndTellsTimeZoneListeners() throws Exception {
        final TimeZone saved = TimeZone.getDefault();
        final int[] told = new int[1];
        TimeZoneListener listener = new TimeZoneListener() {
            public void timezoneChanged() {
                told[0]++;
            }
        };
        AdjustTZDlg.addTimeZoneListener(listener);
        final Frame frame = new Frame();
        final URL codeBase = new File(tmp.getRoot(), "x").toURI().toURL();
        AppContext.setApplet(new Applet() {       // the dialog keeps its zone file by the code base
            public URL getCodeBase() {
                return codeBase;
            }
        });
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    AdjustTZDlg dlg = new AdjustTZDlg(frame, false);
                    dlg.fillFields();
                    dlg.saveAsDefaultCB.setState(false);
                    dlg.useDSTcb.setState(false);
                    dlg.beforeAfterGMTCB.select(1);
                    dlg.hoursNS.setCurrentValue(5);
                    dlg.minutesNS.setCurrentValue(30);
                    dlg.button2_ActionPerformed(null);
                    dlg.dispose();
                }
            });
            assertEquals(1, told[0]);
            assertEquals(5 * 3600000 + 30 * 60000, TimeZone.getDefault().getRawOffset());
        } finally {
            AdjustTZDlg.removeTimeZoneListener(listener);
            TimeZone.setDefault(saved);
            AppContext.setApplet(null);
            frame.dispose();
        }
    }
}

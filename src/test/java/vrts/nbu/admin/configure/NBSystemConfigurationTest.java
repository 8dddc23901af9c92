/*
 * Opens NBSystemConfiguration in a frame against a sample server and activates it so it loads.
 * Tests then edit global attributes and retention levels on the event thread, save, and check the
 * bpconfig and bpretlevel changes the server recorded. open() sets MOM up first, and close() stops
 * the panel's own server connection.
 */
package vrts.nbu.admin.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.ReloadWindowEvent;

/** Configure > system configuration against the stand-in, as Launch opens it. */
public class NBSystemConfigurationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private SampleServer sample;
    private Frame frame;
    private NBSystemConfiguration sc;

    @After
    public void close() throws Exception {
        // Each resource is released only if the test got far enough to create it.
        if (frame != null)
            EventQueue.invokeAndWait(frame::dispose);
        if (sc != null)
            sc.getServer().StopServerIntf(true);
        if (sample != null)
            sample.stop();
    }

    private NBSystemConfiguration open() throws Exception {
        sample = new SampleServer(tmp.newFolder("sample"));
        sample.initMOM();
        sc = new NBSystemConfiguration(null, "admin", "admin", "127.0.0.1",
                                                             sample.port(), 0, false);
        frame = new Frame();
        frame.add(sc);
        frame.pack();
        // as LaunchApp does after showing the window
        sc.windowActivated(new ReloadWindowEvent(frame));
        return sc;
    }

    private static void onEventThread(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
        EventQueue.invokeAndWait(() -> { });   // the text events the first step posted
    }

    @Test
    public void showsAndSavesGlobalAttributesAndRetentionPeriods() throws Exception {
        open();
        assertEquals("600", sc.wakeupInterval_TF.getText());
        assertEquals("1", sc.maxJobs_TF.getText());
        assertEquals(10, sc.retPeriodsTable.getRowCount());
        // Loaded values come from the sample folder: ten retention levels, with level 1 (row 1)
        // used by one schedule.
        assertEquals("1", sc.retPeriodsTable.getValueAt(1, 2));   // schedules with level 1

        onEventThread(() -> sc.maxJobs_TF.setText("4"));
        onEventThread(() -> sc.retPeriodsTable.setRowSelectionInterval(1, 1));
        onEventThread(() -> sc.retPeriodVal_TF.setText("3"));   // level 1: 2 weeks -> 3 weeks

        // The impact report lists the schedules that use the changed level.
        sc.impactButton_Action();
        assertTrue(sc.impactReport_TA.getText(),
                   sc.impactReport_TA.getText().contains("policy daily_unix, schedule full: level 1"));

        sc.applyButton_Action();
        // bpconfig goes out with -ma and no address, since the mail field is empty, plus the new
        // job limit; bpretlevel sends only level 1.
        assertEquals(java.util.List.of("bpconfig -ma -mj 4", "bpretlevel -jr 1 3 2"), sample.changes());
    }

    @Test
    public void savingARetentionChangeKeepsTheSavedMailAddress() throws Exception {
        open();
        onEventThread(() -> sc.email_TF.setText("ops@example.com"));
        sc.applyButton_Action();
        onEventThread(() -> sc.retPeriodsTable.setRowSelectionInterval(1, 1));
        onEventThread(() -> sc.retPeriodVal_TF.setText("3"));
        sc.applyButton_Action();
        // The second save sends only bpretlevel, so bpconfig appears once and the saved address is
        // neither resent nor cleared.
        assertEquals(java.util.List.of("bpconfig -ma ops@example.com", "bpretlevel -jr 1 3 2"), sample.changes());
    }

    @Test
    public void savedRetentionPeriodsSetToDefaultsCanBeSavedAgain() throws Exception {
        open();
        onEventThread(() -> sc.retPeriodsTable.setRowSelectionInterval(1, 1));
        onEventThread(() -> sc.retPeriodVal_TF.setText("3"));
        sc.applyButton_Action();
        onEventThread(() -> sc.retPeriodsTable.setRowSelectionInterval(0, 0));
        // Setting defaults on level 0 after a saved change to level 1 must still leave Save
        // enabled.
        onEventThread(sc::setDefaultsButton_Action);
        // File > Save; the menu bar is the panel's first component
        assertTrue(((CommonMenuBar) sc.getComponent(0)).getMenu(0).getItem(2).isEnabled());
    }
}

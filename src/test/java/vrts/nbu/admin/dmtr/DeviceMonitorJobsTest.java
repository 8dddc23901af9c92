package vrts.nbu.admin.dmtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Stack;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.SampleFolder;
import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.MOM;
import vrts.nbu.admin.MMCrawler;

/**
 * The device monitor's jobs, each started through the action its panel
 * attaches to the menu key, against the stand-in serving a copy of the
 * sample folder (two drives, one pending request and one pending action).
 */
public class DeviceMonitorJobsTest {

    /**
     * The per-run copy of the sample folder. Tests write into it, and stop() deletes it.
     */
    static File data;
    static StandInServer server;
    static ServerRequest sr;
    static DeviceMonitorPanel panel;
    static CommonFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        data = SampleFolder.copy("dmjobs");
        server = new StandInServer(0, data);
        server.start();
        // Runs before the first ServerRequest is built, so its connection starts afresh even if an
        // earlier test class left one open.
        freshConnections();
        sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", server.getPort(), 0);
        // Status code 0 means the logon worked. Nothing below can run without it.
        assertEquals(0, sr.Logon("auth.conf").statusCode);
        // MOM is initialized with this connection before the DeviceMonitor is built on it.
        MOM.init(sr);
        DeviceMonitor dm = new DeviceMonitor(sr);
        panel = dm.getPanel();
        // The frame is built and shown on the event thread. invokeAndWait makes sure the frame
        // exists and shows before initializeView starts loading.
        EventQueue.invokeAndWait(() -> {
            frame = new CommonFrame("dm");
            frame.getContentPane().add(panel);
            frame.setSize(900, 600);
            frame.setVisible(true);
        });
        dm.initializeView();
        // Loading finishes on its own, so this polls for up to about ten seconds until the drive
        // table has two rows.
        for (int i = 0; i < 100 && rows(panel_driveTable()) < 2; i++) Thread.sleep(100);
        assertEquals(2, rows(panel_driveTable()));
    }

    @AfterClass
    public static void stop() throws Exception {
        // The refresher is stopped first, and running actions are waited for, so no refresh starts
        // while the connections below are shut.
        panel.autoRefresher.stop();
        quiet();
        closeDialogs();
        frame.dispose();
        // serverCache is a static Stack of ServerRequests held by DeviceMonitor. Each one is
        // stopped, then the stack is emptied, so later test classes build their own.
        Field cache = DeviceMonitor.class.getDeclaredField("serverCache");
        cache.setAccessible(true);
        for (Object r : ((Stack<?>) cache.get(null)).toArray()) ((ServerRequest) r).StopServerIntf(true);
        ((Stack<?>) cache.get(null)).clear();
        // mainScreen is static too. Setting it to null lets a later DeviceMonitor start without
        // this panel.
        Field main = DeviceMonitor.class.getDeclaredField("mainScreen");
        main.setAccessible(true);
        main.set(null, null);
        // The shared request is stopped only after the cached ones, then the server, and last the
        // folder is deleted.
        sr.StopServerIntf(true);
        server.stop();
        SampleFolder.delete(data);
    }

    @Before
    public void clean() throws Exception {
        // Closes dialogs a failed test may have left open. It also deletes the change log, so
        // log() and the line counts see only this test's commands.
        closeDialogs();
        new File(data, "data/changes.log").delete();
    }

    // --- helpers ---------------------------------------------------------

    static GenericTable panel_driveTable() throws Exception {
        // driveTable is a private field of the panel, so it is read by reflection through get().
        return (GenericTable) get(panel, "driveTable");
    }

    static GenericTable panel_requestTable() throws Exception {
        return (GenericTable) get(panel, "requestTable");
    }

    static int rows(GenericTable t) {
        return t.table.getRowCount();
    }

    /**
     * Walks up from the object's class through its superclasses, because the field may be declared
     * higher up. It throws NoSuchFieldException only when no class in the chain declares the name.
     */
    static Object get(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Fires the menu key's action on the event thread, as a menu click does. */
    static void menu(final String key) throws Exception {
        // getAction is private. A null result fails the test with the key as its message.
        java.lang.reflect.Method m = DeviceMonitorPanel.class.getDeclaredMethod("getAction", String.class);
        m.setAccessible(true);
        final CommonAbstractAction a = (CommonAbstractAction) m.invoke(panel, key);
        assertNotNull(key, a);
        // invokeLater returns at once. A dialog the action shows can then be found and answered
        // from the test thread through window().
        EventQueue.invokeLater(() -> a.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, key)));
    }

    /** waits for the refresh that follows an action, which may clear the selection, then selects again */
    static void reselect(int driveRow, int requestRow) throws Exception {
        quiet();
        select(driveRow, requestRow);
    }

    /** selects the given rows of the drive and request tables (-1: none) */
    static void select(final int driveRow, final int requestRow) throws Exception {
        EventQueue.invokeAndWait(() -> {
            try {
                // Both tables are cleared first, so a selection left in the other table does not
                // count with the new one.
                panel_driveTable().table.clearSelection();
                panel_requestTable().table.clearSelection();
                if (driveRow >= 0) panel_driveTable().table.addRowSelectionInterval(driveRow, driveRow);
                if (requestRow >= 0) panel_requestTable().table.addRowSelectionInterval(requestRow, requestRow);
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so reflection failures are wrapped
                // and rethrown.
                throw new RuntimeException(e);
            }
        });
    }

    /** waits until no action of the panel is running (a running one may be loading data) */
    static void quiet() throws Exception {
        // Takes every panel field whose type is a DeviceMonitorAction, and waits up to ten seconds
        // for that action's busyState to turn false.
        for (Field f : DeviceMonitorPanel.class.getDeclaredFields()) {
            if (!DeviceMonitorAction.class.isAssignableFrom(f.getType())) continue;
            f.setAccessible(true);
            Object action = f.get(panel);
            Field busy = DeviceMonitorAction.class.getDeclaredField("busyState");
            busy.setAccessible(true);
            for (int i = 0; i < 100 && busy.getBoolean(action); i++) Thread.sleep(100);
        }
        // An empty task run with invokeAndWait returns only after the events queued before it.
        // Table updates posted by a finished action are therefore applied before the caller
        // selects rows.
        EventQueue.invokeAndWait(() -> { });
    }

    /** the connection port is kept for the JVM while a connection was left open; start afresh */
    static void freshConnections() throws Exception {
        Field first = Class.forName("vrts.common.server.ServerInterface").getDeclaredField("INITIAL_INSTANTIATION");
        first.setAccessible(true);
        first.setBoolean(null, true);
    }

    /**
     * Returns the first showing window of the class, polling for up to ten seconds. The return
     * after fail is never reached.
     */
    static <T extends Window> T window(Class<T> c) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (c.isInstance(w) && w.isShowing()) return c.cast(w);
            }
            Thread.sleep(100);
        }
        fail("no " + c.getSimpleName() + " shown");
        return null;
    }

    static void closeDialogs() throws Exception {
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                // Every showing window but the frame is hidden, not disposed.
                if (w != frame && w.isShowing()) w.setVisible(false);
            }
        });
    }

    /**
     * Polls the change log for up to ten seconds until it holds the expected command. A missing
     * file reads as empty. It returns the whole log so callers can count its lines.
     */
    static String log(String expected) throws Exception {
        File f = new File(data, "data/changes.log");
        String s = "";
        for (int i = 0; i < 100; i++) {
            s = f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
            if (s.contains(expected)) return s;
            Thread.sleep(100);
        }
        fail("not run: " + expected + "\nran:\n" + s);
        return s;
    }

    static String requests() throws Exception {
        // Reads requests.log once, without waiting. Callers use it only after the load or dialog
        // that made the request has appeared.
        return new String(Files.readAllBytes(new File(data, "requests.log").toPath()));
    }

    // --- the jobs --------------------------------------------------------

    @Test
    public void driveStatusAndPendingRequestsAreShown() throws Exception {
        // The sample has two pending entries: request 3 and the pending action 4.
        assertEquals(2, rows(panel_requestTable()));
        select(1, -1);
        // Row 1 of the drive table is the sample's multihosted drive SAMPLE_DRIVE1, with index 1.
        DriveStatusInfo drive = panel.getSelectedDrive();
        assertEquals("SAMPLE_DRIVE1", drive.driveName);
        assertEquals(1, drive.getDriveIndex());
        assertTrue(drive.isMultihosted());
        assertTrue(requests().contains("vmoprcmd\" -h 127.0.0.1 -xdraw"));
    }

    @Test
    public void drivesAreResetUppedAndDowned() throws Exception {
        // Each job acts on drive index 1, and each adds one line to the change log.
        select(1, -1);
        menu(DeviceMonitorConstants.RESET_DRIVE);
        log("vmoprcmd -h 127.0.0.1 -reset 1");
        reselect(1, -1);
        menu(DeviceMonitorConstants.AVR_UP_DRIVE);
        log("vmoprcmd -h 127.0.0.1 -up 1");
        reselect(1, -1);
        menu(DeviceMonitorConstants.OPR_UP_DRIVE);
        log("vmoprcmd -h 127.0.0.1 -upopr 1");
        reselect(1, -1);
        menu(DeviceMonitorConstants.DOWN_DRIVE);
        String ran = log("vmoprcmd -h 127.0.0.1 -down 1");
        // Four actions give four lines. This holds only because clean() emptied the log before the
        // test.
        assertEquals(4, ran.split("\n").length);
    }

    @Test
    public void driveCommentIsChanged() throws Exception {
        select(0, -1);
        menu(DeviceMonitorConstants.ADD_DRIVE_COMMENT);
        // The comment job asks for its text in an InputTextDialog. The dialog is filled in and
        // confirmed on the event thread, and the logged command carries drive index 0 and then the
        // text.
        final InputTextDialog d = window(InputTextDialog.class);
        EventQueue.invokeLater(() -> {
            d.setInputText("cleaned today");
            d.okButton_clicked();
        });
        log("vmoprcmd -h 127.0.0.1 -comment 0 cleaned today");
    }

    @Test
    public void requestsAreAssignedDeniedAndResubmitted() throws Exception {
        // The request's row is looked up by its ID rather than assumed.
        int row = requestRow(3);
        // assigning with no drive chosen is refused
        select(-1, row);
        menu(DeviceMonitorConstants.ASSIGN_REQUEST);
        AttentionDialog refused = window(AttentionDialog.class);
        // The refusal shows the no-drive-selected message in the dialog's message label.
        assertEquals(LocalizedConstants.ERRORMSG_NO_DRIVE_SELECTED,
            ((vrts.common.utilities.WordWrapLabel) get(refused, "message")).getText());
        // The refusal dialog is closed before the drive is selected and the job retried.
        closeDialogs();
        select(0, row);
        menu(DeviceMonitorConstants.ASSIGN_REQUEST);
        // The assign command names the drive index 0 first, then request ID 3.
        log("vmoprcmd -h 127.0.0.1 -assign 0 3");
        // The row is looked up again after the refresh instead of reusing the earlier row number.
        reselect(-1, requestRow(3));
        menu(DeviceMonitorConstants.DENY_REQUEST);
        log("vmoprcmd -h 127.0.0.1 -deny 3");
        reselect(-1, requestRow(3));
        menu(DeviceMonitorConstants.RESUBMIT_REQUEST);
        String ran = log("vmoprcmd -h 127.0.0.1 -resubmit 3");
        // Assign, deny and resubmit add three lines.
        assertEquals(3, ran.split("\n").length);
    }

    @Test
    public void pendingActionIsShown() throws Exception {
        // Request 4 is the pending action, and the dialog text comes from the -xdpa 4 request.
        select(-1, requestRow(4));
        menu(DeviceMonitorConstants.DISPLAY_PENDING_ACTION);
        PendingActionDialog d = window(PendingActionDialog.class);
        assertTrue(d.pendingActionText.getText().contains("All drives that can read volume A00008 are down."));
        assertTrue(requests().contains("vmoprcmd\" -h 127.0.0.1 -xdpa 4"));
    }

    @Test
    public void daemonIsStoppedStartedAndRestarted() throws Exception {
        // The file exists while the daemon is stopped and is gone once it runs, so its presence is
        // polled for up to five seconds after each job.
        File stopped = new File(data, "data/ltid.stopped");
        menu(DeviceMonitorConstants.STOP_DAEMON);
        for (int i = 0; i < 50 && !stopped.exists(); i++) Thread.sleep(100);
        assertTrue(stopped.exists());
        menu(DeviceMonitorConstants.START_DAEMON);
        for (int i = 0; i < 50 && stopped.exists(); i++) Thread.sleep(100);
        assertTrue(!stopped.exists());

        // The start/stop job opens a DaemonDialog on the connected host, which first shows it
        // running.
        menu(DeviceMonitorConstants.START_STOP_DAEMON);
        final DaemonDialog d = window(DaemonDialog.class);
        assertEquals("127.0.0.1", d.getSelectedHost());
        assertEquals(vrts.nbu.admin.MMLocalizedConstants.LB_Running, d.getStatusText());
        // apply runs through invokeAndWait, and the checks follow at once. Operation 1 stops the
        // daemon and operation 2 starts it, as the file and status text show.
        EventQueue.invokeAndWait(() -> {
            d.setOperation(1);
            d.apply();
        });
        assertTrue(stopped.exists());
        assertEquals(vrts.nbu.admin.MMLocalizedConstants.LB_Stopped, d.getStatusText());
        EventQueue.invokeAndWait(() -> {
            d.setOperation(2);
            d.apply();
        });
        assertTrue(!stopped.exists());
        assertEquals(vrts.nbu.admin.MMLocalizedConstants.LB_Running, d.getStatusText());
        String reqs = requests();
        // Comparing last occurrences checks that the final stop request came before the final
        // start request.
        assertTrue(reqs.lastIndexOf("-stopltid") < reqs.lastIndexOf("-startltid"));
    }

    @Test
    public void multihostedDriveSummaryIsShown() throws Exception {
        select(1, -1);
        menu(DeviceMonitorConstants.VIEW_DA_SUMMARY);
        DASummaryDialog d = window(DASummaryDialog.class);
        // the shared drive's allocation host comes from its robot's volume database host
        assertTrue(requests().contains("vminitlists\" -javalist -devhost 127.0.0.1"));
        assertEquals("127.0.0.1", d.getCell(0, 0, 0));
        assertEquals("1", d.getCell(0, 0, 1));
        assertEquals("SAMPLE_DRIVE1", d.getCell(1, 0, 0));
        assertEquals("127.0.0.1", d.getCell(1, 0, 2));
        assertEquals(vrts.LocalizedConstants.LB_No, d.getCell(2, 0, 6));
    }

    @Test
    public void configurationAnalyzerOpensOnTheSelectedDrive() throws Exception {
        // Waits for an earlier job's refresh, so it cannot clear the selection made next.
        quiet();
        select(1, -1);
        menu(DeviceMonitorConstants.ANALYZE_CONFIGURATION);
        MMCrawler crawler = window(MMCrawler.class);
        java.awt.Choice drives = (java.awt.Choice) get(crawler, "driveChoice");
        // the window shows before it has chosen its drive
        for (int i = 0; i < 50 && !"SAMPLE_DRIVE1".equals(drives.getSelectedItem()); i++) Thread.sleep(100);
        assertEquals("SAMPLE_DRIVE1", drives.getSelectedItem());
        assertEquals("127.0.0.1", ((java.awt.List) get(crawler, "hostList")).getSelectedItem());
    }

    @Test
    public void automaticRefreshRunsAtThePreferredRate() throws Exception {
        // A third drive line is added to data/drivestatus. The finally block restores the file's
        // bytes and reloads, so later tests see two drives again.
        Path status = new File(data, "data/drivestatus").toPath();
        byte[] before = Files.readAllBytes(status);
        try {
            // The preferences dialog is opened through doCommand on the event thread rather than
            // through the menu.
            EventQueue.invokeAndWait(() -> panel.doCommand(DeviceMonitorConstants.CHANGE_AUTO_REFRESH));
            final PreferencesDialog prefs = window(PreferencesDialog.class);
            final PreferencesDialog.RefreshRatePanel rate = (PreferencesDialog.RefreshRatePanel) get(prefs, "refreshRatePanel");
            EventQueue.invokeAndWait(() -> {
                // The rate is set to 10 seconds with refresh enabled, and Apply is pressed. The
                // timer then reports an interval of 10 × 1000 = 10000 ms.
                rate.initialize(true, 10);
                rate.actionPerformed(new ActionEvent(rate.applyButton, ActionEvent.ACTION_PERFORMED, ""));
            });
            assertTrue(panel.autoRefresher.isRunning());
            assertEquals(10000, panel.autoRefresher.getCurrentInterval());
            // The file is rewritten as the sample plus a down drive with index 2, named
            // SAMPLE_DRIVE2.
            Files.write(status, (new String(before) + "DRIVESTATUS3.2 2 hcart DOWN - - - - - - 0 SAMPLE_DRIVE2 - - 0 *NULL*\n").getBytes(),
                java.nio.file.StandardOpenOption.TRUNCATE_EXISTING);
            // the first cycle starts five seconds after the timer
            for (int i = 0; i < 100 && rows(panel_driveTable()) < 3; i++) Thread.sleep(100);
            assertEquals(3, rows(panel_driveTable()));
            // The refresh's request puts -xdraw before -h, unlike the first load's. This shows the
            // third row came from the timer.
            assertTrue(requests().contains("vmoprcmd\" -xdraw -h 127.0.0.1"));
        } finally {
            panel.autoRefresher.stop();
            Files.write(status, before);
            BitSetRefresh();
        }
    }

    /** loads the sample state again */
    static void BitSetRefresh() throws Exception {
        // Bits 2 and 3 are set and passed with the host to refreshData, on the event thread.
        java.util.BitSet bits = new java.util.BitSet(5);
        bits.set(2);
        bits.set(3);
        EventQueue.invokeAndWait(() -> panel.refreshData("127.0.0.1", bits));
    }

    /** the row of the request table that shows the request */
    static int requestRow(int id) throws Exception {
        // Each row is selected in turn and the panel's selected request is read. The matching row
        // stays selected on return, and the test fails if no row holds the ID.
        quiet();
        for (int r = 0; r < rows(panel_requestTable()); r++) {
            select(-1, r);
            if (panel.getSelectedRequest().getRequestID() == id) return r;
        }
        fail("no request " + id);
        return -1;
    }
}

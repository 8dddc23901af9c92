package vrts.nbu.admin.dmtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Stack;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.SampleFolder;
import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.MOM;

/**
 * The device monitor of a master of masters: ignoring, recognizing and
 * appending master servers.  MOM keeps its state for the JVM, so the
 * multi-master answers are set here and put back afterwards.
 */
public class DeviceMonitorMultiMasterTest {

    static File data;
    static StandInServer server;
    static ServerRequest sr;
    static DeviceMonitorPanel panel;
    static CommonFrame frame;
    /**
     * The values the MOM fields held before setup, as returned by set(). stop() writes them back.
     */
    static Object wasMOM, wasList, wasSR;

    @BeforeClass
    public static void start() throws Exception {
        data = SampleFolder.copy("dmmom");
        server = new StandInServer(0, data);
        server.start();
        freshConnections();
        sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", server.getPort(), 0);
        assertEquals(0, sr.Logon("auth.conf").statusCode);
        // MOM.init runs first, so the overrides below replace what it set.
        MOM.init(sr);
        wasSR = set(MOM.class, "mySR", sr);
        wasMOM = set(MOM.class, "m_bIsMOM", Boolean.TRUE);
        wasList = set(MOM.class, "m_serverList", new String[] { "127.0.0.1" });
        // the device monitor keeps its window and connections for the JVM
        set(DeviceMonitor.class, "mainScreen", null);
        ((Stack<?>) get(DeviceMonitor.class, "serverCache")).clear();
        DeviceMonitor dm = new DeviceMonitor(sr);
        // The constructor must have taken MOM mode from the overridden fields.
        assertTrue(DeviceMonitor.inMOMmode);
        panel = dm.getPanel();
        EventQueue.invokeAndWait(() -> {
            frame = new CommonFrame("dm");
            frame.getContentPane().add(panel);
            frame.setSize(900, 600);
            frame.setVisible(true);
        });
        dm.initializeView();
        // Polls for up to ten seconds until loaded() holds.
        for (int i = 0; i < 100 && !loaded(); i++) Thread.sleep(100);
        assertTrue(loaded());
    }

    @AfterClass
    public static void stop() throws Exception {
        panel.autoRefresher.stop();
        quiet();
        // Every window is disposed, not only the frame.
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
        Stack<?> cache = (Stack<?>) get(DeviceMonitor.class, "serverCache");
        for (Object r : cache.toArray()) ((ServerRequest) r).StopServerIntf(true);
        cache.clear();
        set(DeviceMonitor.class, "mainScreen", null);
        // The mode flag and caches are reset, so test classes run later in the same JVM see a
        // plain device monitor.
        DeviceMonitor.inMOMmode = false;
        DeviceMonitor.emptyAllCaches();
        set(MOM.class, "m_bIsMOM", wasMOM);
        set(MOM.class, "m_serverList", wasList);
        set(MOM.class, "mySR", wasSR);
        sr.StopServerIntf(true);
        server.stop();
        SampleFolder.delete(data);
    }

    static boolean loaded() {
        DeviceHostInfo[] masters = panel.getMasterServers();
        // True only with exactly one master whose info is complete. The array is null before the
        // first load.
        return masters != null && masters.length == 1 && masters[0].isInfoComplete();
    }

    /**
     * Replaces a static field and returns its old value, so it can be put back.
     */
    static Object set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    static Object get(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Searches the object's class and its superclasses for the field, as private fields of a
     * superclass need.
     */
    static Object field(Object o, String name) throws Exception {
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

    static void menu(final String key) throws Exception {
        java.lang.reflect.Method m = DeviceMonitorPanel.class.getDeclaredMethod("getAction", String.class);
        m.setAccessible(true);
        final CommonAbstractAction a = (CommonAbstractAction) m.invoke(panel, key);
        assertNotNull(key, a);
        // invokeLater lets the test thread go on and answer any dialog the action shows.
        EventQueue.invokeLater(() -> a.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, key)));
    }

    /** waits until no action of the panel is running (a running one may be loading data) */
    static void quiet() throws Exception {
        for (Field f : DeviceMonitorPanel.class.getDeclaredFields()) {
            if (!DeviceMonitorAction.class.isAssignableFrom(f.getType())) continue;
            f.setAccessible(true);
            Object action = f.get(panel);
            Field busy = DeviceMonitorAction.class.getDeclaredField("busyState");
            busy.setAccessible(true);
            for (int i = 0; i < 100 && busy.getBoolean(action); i++) Thread.sleep(100);
        }
        EventQueue.invokeAndWait(() -> { });
    }

    /** the connection port is kept for the JVM while a connection was left open; start afresh */
    static void freshConnections() throws Exception {
        Field first = Class.forName("vrts.common.server.ServerInterface").getDeclaredField("INITIAL_INSTANTIATION");
        first.setAccessible(true);
        first.setBoolean(null, true);
    }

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

    /** selects the master server's row of the master server table */
    static void selectMaster(final String host) throws Exception {
        EventQueue.invokeAndWait(() -> {
            try {
                // Every row whose first column equals the host is selected in the table of the
                // panel's momPanel.
                CommonTable table = (CommonTable) field(field(panel, "momPanel"), "table");
                table.clearSelection();
                for (int r = 0; r < table.getRowCount(); r++)
                    if (host.equals(table.getValueAt(r, 0))) table.addRowSelectionInterval(r, r);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The panel must then report that host as its first selected device host.
        assertEquals(host, panel.getSelectedDeviceHosts()[0].getHostname());
    }

    static String requests() throws Exception {
        return new String(Files.readAllBytes(new File(data, "requests.log").toPath()));
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> c) throws Exception {
        // Polls for up to ten seconds, then checks once more so a timeout fails the test.
        for (int i = 0; i < 100 && !c.call(); i++) Thread.sleep(100);
        assertTrue(c.call());
    }

    @Test
    public void mastersAreIgnoredAndRecognized() throws Exception {
        // In MOM mode the panel starts in the master table view.
        assertEquals("mom-table", field(panel, "currentTableView"));
        selectMaster("127.0.0.1");
        menu(DeviceMonitorConstants.IGNORE_HOST);
        // Ignoring shows both in DeviceMonitor's static recognized state and in the master's own
        // row.
        waitFor(() -> !DeviceMonitor.isRecognized("127.0.0.1"));
        waitFor(() -> !panel.getMasterServers()[0].isRecognized());
        // The ignore job's refresh is waited for before the row is selected again.
        quiet();

        selectMaster("127.0.0.1");
        // Splitting on "-xdraw" gives one more piece than occurrences. A larger count later means
        // a new load request was sent.
        int before = requests().split("-xdraw").length;
        menu(DeviceMonitorConstants.RECOGNIZE_HOST);
        // asked whether to load the host's data again: yes
        final AttentionDialog ask = window(AttentionDialog.class);
        EventQueue.invokeLater(() -> {
            try {
                // The answer index is written on the event thread before the dialog is hidden, so
                // it is in place when the dialog closes.
                Field f = AttentionDialog.class.getDeclaredField("selectedButtonIndex");
                f.setAccessible(true);
                f.setInt(ask, 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            ask.setVisible(false);
        });
        waitFor(() -> requests().split("-xdraw").length > before);
        // Waits for the reload to finish before checking that the host is recognized again.
        quiet();
        assertTrue(DeviceMonitor.isRecognized("127.0.0.1"));
        assertTrue(panel.getMasterServers()[0].isRecognized());
    }

    @Test
    public void masterIsAppended() throws Exception {
        menu(DeviceMonitorConstants.APPEND_HOST);
        final InputTextDialog d = window(InputTextDialog.class);
        EventQueue.invokeLater(() -> {
            // The new master's name is typed and confirmed on the event thread.
            d.setInputText("127.0.0.2");
            d.okButton_clicked();
        });
        // The appended master comes second in the list, and its data is then requested from the
        // server.
        waitFor(() -> panel.getMasterServers().length == 2);
        assertEquals("127.0.0.2", panel.getMasterServers()[1].getHostname());
        waitFor(() -> requests().contains("vmoprcmd\" -h 127.0.0.2 -xdraw"));
        waitFor(() -> panel.getMasterServers()[1].isInfoComplete());
        // Its loaded info shows it is not a media server.
        assertFalse(panel.getMasterServers()[1].isMediaServer());
        // Lets the append job finish, so stop() does not shut connections under it.
        quiet();
    }
}

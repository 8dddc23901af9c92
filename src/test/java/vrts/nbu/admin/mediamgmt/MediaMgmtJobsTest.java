package vrts.nbu.admin.mediamgmt;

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
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonFrame;
import vrts.nbu.MOM;

/**
 * The media and device jobs, each started through the action that
 * MediaMgmtPanel attaches to its menu key, against the stand-in serving a copy
 * of the sample folder; each checks the command line the stand-in recorded.
 */
public class MediaMgmtJobsTest {

    static File data;
    static StandInServer server;
    static ServerRequest sr;
    static MediaMgmtPanel panel;
    static CommonFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        data = Files.createTempDirectory("mmjobs").toFile();
        Path sample = Paths.get("stubs/sample");
        try (Stream<Path> s = Files.walk(sample)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path to = data.toPath().resolve(sample.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to);
            }
        }
        server = new StandInServer(0, data);
        server.start();
        sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", server.getPort(), 0);
        assertEquals(0, sr.Logon("auth.conf").statusCode);
        MOM.init(sr);
        MediaMgmt mm = new MediaMgmt(sr);
        panel = mm.getPanel();
        frame = new CommonFrame("mm");
        frame.getContentPane().add(panel);
        frame.setSize(900, 600);
        frame.setVisible(true);
        mm.initializeView();
        for (int i = 0; i < 100 && volumes().table.getRowCount() < 5; i++) Thread.sleep(100);
    }

    @AfterClass
    public static void stop() throws Exception {
        closeDialogs();
        frame.dispose();
        sr.StopServerIntf(true);
        server.stop();
        try (Stream<Path> s = Files.walk(data.toPath())) {
            s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    @Before
    public void clean() throws Exception {
        closeDialogs();
        new File(data, "data/changes.log").delete();
    }

    // --- helpers ---------------------------------------------------------

    static MediaMgmtAction action(String key) throws Exception {
        Method m = MediaMgmtPanel.class.getDeclaredMethod("getActionObject", String.class);
        m.setAccessible(true);
        return (MediaMgmtAction) m.invoke(panel, key);
    }

    /** Fires the menu key's action on the event thread, as a menu click does. */
    static void menu(final String key) throws Exception {
        final MediaMgmtAction a = action(key);
        assertNotNull(key, a);
        EventQueue.invokeLater(() -> a.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, key)));
    }

    static VolumeTable volumes() throws Exception {
        return (VolumeTable) get(panel, "volumesTable");
    }

    static MediaMgmtTree tree() throws Exception {
        return (MediaMgmtTree) get(panel, "tree");
    }

    static void later(Runnable r) {
        EventQueue.invokeLater(r);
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

    /** Waits for a shown dialog (an error or a question) that is none of the given classes. */
    static Dialog message(Class<?> notThis) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing() && !notThis.isInstance(w)) return (Dialog) w;
            }
            Thread.sleep(100);
        }
        fail("no message shown");
        return null;
    }

    static void closeDialogs() throws Exception {
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w != frame && w.isShowing()) w.dispose();
            }
        });
    }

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

    static void selectVolumes(String... ids) throws Exception {
        EventQueue.invokeAndWait(() -> {
            try {
                tree().clearNodeSelection();
                volumes().table.clearSelection();
                for (int r = 0; r < volumes().table.getRowCount(); r++) {
                    for (String id : ids) {
                        if (id.equals(volumes().table.getValueAt(r, 0)))
                            volumes().table.addRowSelectionInterval(r, r);
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(ids.length, volumes().getSelectedVolumes().length);
    }

    // --- jobs ------------------------------------------------------------

    @Test
    public void listsVolumesRobotsDrivesHostsPoolsAndGroups() throws Exception {
        MediaManagerInfo mm = panel.getSelectedMediaManager();
        assertEquals("127.0.0.1", mm.getHostname());
        assertEquals(5, volumes().table.getRowCount());
        assertEquals(2, mm.getVolumePools().length);
        assertEquals("TLD_0", mm.getVolumeGroups()[0].volumeGroupName);
        DeviceHostInfo dh = mm.getDeviceHosts()[0];
        assertEquals("127.0.0.1", dh.getHostname());
        assertEquals(2, dh.getDevices().length);
        assertEquals("tld", dh.getRobots()[0].getRobotType().getIdentifier());
    }

    @Test
    public void newVolume() throws Exception {
        menu("new-volume");
        final NewVolumeDialog d = window(NewVolumeDialog.class);
        later(() -> {
            try {
                ((vrts.common.utilities.CommonTextField) get(d, "firstMediaIDTextField")).setText("N00001");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            d.okButton_clicked();
        });
        assertTrue(log("vmadd").contains("-m N00001"));
    }

    @Test
    public void newVolumeWithBadMediaIdIsRefused() throws Exception {
        menu("new-volume");
        final NewVolumeDialog d = window(NewVolumeDialog.class);
        later(() -> {
            try {
                ((vrts.common.utilities.CommonTextField) get(d, "firstMediaIDTextField")).setText("A B");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            d.okButton_clicked();
        });
        message(NewVolumeDialog.class);
        assertTrue(d.isShowing());
        assertTrue(!new File(data, "data/changes.log").exists());
    }
}

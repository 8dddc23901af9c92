package vrts.nbu.admin.mediamgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.nbu.admin.mediamgmt.MediaMgmtJobsTest.get;
import static vrts.nbu.admin.mediamgmt.MediaMgmtJobsTest.window;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.SampleFolder;
import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.MOM;

/**
 * Media and device management on a master of masters: appending, ignoring and
 * recognizing media manager hosts through the panel's actions. MOM keeps its
 * state for the JVM, so its multi-master answers are set here.
 */
public class MediaMgmtMultiMasterTest {

    /**
     * Working copy of the sample folder, removed again in stop.
     */
    static File data;
    static StandInServer server;
    static ServerRequest sr;
    static MediaMgmtPanel panel;
    static CommonFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        data = SampleFolder.copy("mmmom");
        // The constructor gets port 0, and the real port is read back from getPort for the
        // ServerRequest.
        server = new StandInServer(0, data);
        server.start();
        sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", server.getPort(), 0);
        // Logon must return status 0 before MOM.init uses this request.
        assertEquals(0, sr.Logon("auth.conf").statusCode);
        // The two MOM fields are written after init by reflection, so they replace whatever init
        // stored there.
        MOM.init(sr);
        set("m_bIsMOM", Boolean.TRUE);
        set("m_serverList", new String[] { "127.0.0.1" });
        MediaMgmt mm = new MediaMgmt(sr);
        panel = mm.getPanel();
        // invokeAndWait makes sure the frame is built, assigned and shown before initializeView
        // runs.
        EventQueue.invokeAndWait(() -> {
            frame = new CommonFrame("mm");
            frame.getContentPane().add(panel);
            frame.setSize(900, 600);
            frame.setVisible(true);
        });
        mm.initializeView();
        // The null check comes first because the list may not exist yet while the view is loading.
        waitFor(() -> panel.getMediaManagers() != null && panel.getMediaManagers().length == 1);
        // the master's data, as its node's first expansion loads it
        panel.refreshData("127.0.0.1");
        waitFor(() -> panel.getMediaManagers()[0].isInfoComplete());
    }

    @AfterClass
    public static void stop() throws Exception {
        // Disposes every window, the frame included.
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
        sr.StopServerIntf(true);
        server.stop();
        SampleFolder.delete(data);
    }

    @Before
    public void closeDialogs() throws Exception {
        // Keeps the shared frame and drops dialogs a previous test left open, such as the
        // AttentionDialog from the refused append.
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                if (w != frame && w.isShowing()) w.dispose();
        });
    }

    /**
     * The receiver is null because the MOM fields are static. A wrong name throws
     * NoSuchFieldException.
     */
    static void set(String name, Object value) throws Exception {
        Field f = MOM.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static void waitFor(BooleanSupplier b) throws Exception {
        // Polls up to 100 times at 100 ms, about ten seconds. The final assert evaluates the
        // condition again, so a condition that becomes true after the last sleep still passes.
        for (int i = 0; i < 100 && !b.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(b.getAsBoolean());
    }

    static String requests() throws Exception {
        File f = new File(data, "requests.log");
        // Returns an empty string when no log exists, so a contains check simply stays false until
        // a request is logged.
        return f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
    }

    /**
     * Opens the append-host action and waits for its input dialog. OK is pressed with invokeLater
     * so the test thread is not held up while OK runs; in the refused case OK shows an
     * AttentionDialog that the test must then find.
     */
    static void append(final String host) throws Exception {
        MediaMgmtJobsTest.menu(panel, "append-host");
        final InputTextDialog d = window(InputTextDialog.class);
        EventQueue.invokeLater(() -> {
            d.setInputText(host);
            d.okButton_clicked();
        });
    }

    @Test
    public void appendHost() throws Exception {
        // The count is taken relative to the current state, because appendHost may already have
        // added a host when other tests run.
        int before = panel.getMediaManagers().length;
        append("127.0.0.2");
        waitFor(() -> panel.getMediaManagers().length == before + 1);
        // The new host goes at the end, at index before.
        assertEquals("127.0.0.2", panel.getMediaManagers()[before].getHostname());
        MediaMgmtTable momTable = (MediaMgmtTable) get(panel, "momTable");
        assertEquals(before + 1, momTable.table.getRowCount());
    }

    @Test
    public void appendListedHostIsRefused() throws Exception {
        int before = panel.getMediaManagers().length;
        append("127.0.0.1");
        // The appearance of the dialog and the unchanged count together are the check.
        window(AttentionDialog.class);
        assertEquals(before, panel.getMediaManagers().length);
    }

    @Test
    public void ignoreAndRecognizeHost() throws Exception {
        final MediaMgmtTable momTable = (MediaMgmtTable) get(panel, "momTable");
        EventQueue.invokeAndWait(() -> momTable.table.setRowSelectionInterval(0, 0));
        MediaMgmtJobsTest.menu(panel, "ignore-host");
        waitFor(() -> !panel.isRecognized("127.0.0.1"));
        assertFalse(panel.getMediaManagers()[0].isRecognized());

        // The log is deleted so that the later check only sees requests made by the recognize
        // step.
        new File(data, "requests.log").delete();
        EventQueue.invokeAndWait(() -> momTable.table.setRowSelectionInterval(0, 0));
        MediaMgmtJobsTest.menu(panel, "recognize-host");
        // Answers the confirmation with its first choice, index 0.
        MediaMgmtJobsTest.answer(window(AttentionDialog.class), 0);
        waitFor(() -> panel.isRecognized("127.0.0.1") && panel.getMediaManagers()[0].isRecognized());
        waitFor(() -> {
            try {
                // A failed read counts as not yet, and waitFor keeps polling.
                return requests().contains("vminitlists\" -h 127.0.0.1");
            } catch (Exception e) {
                return false;
            }
        });
    }
}

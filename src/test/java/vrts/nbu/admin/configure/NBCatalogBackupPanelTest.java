/*
 * Exercises NBCatalogBackupPanel on a sample server. open() logs on, builds the panel in a frame
 * and activates it so it loads the catalog backup settings. Tests then edit the two destinations,
 * the schedule and the path list on the event thread, save, and check the single bpsyncinfo change
 * the server recorded. Further tests check that an empty disk pathname is refused with nothing
 * sent, and that changing the master rereads the settings from the new one.
 */
package vrts.nbu.admin.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.ReloadWindowEvent;

/** Configure > catalog backup against the stand-in, as Launch opens it in its window. */
public class NBCatalogBackupPanelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private SampleServer sample;
    private ServerRequest sr;
    private NBCatalogBackupPanel panel;

    @After
    public void close() throws Exception {
        SampleServer.disposeWindows();
        // The panel keeps its own server request, reached through serverInfo, which is stopped
        // along with sr.
        if (panel != null)
            panel.serverInfo.serverRequest.StopServerIntf(true);
        if (sr != null)
            sr.StopServerIntf(true);
        sample.stop();
    }

    private NBCatalogBackupPanel open() throws Exception {
        sample = new SampleServer(tmp.newFolder("sample"));
        // MOM is set up before the panel is built, as after a login.
        sample.initMOM();
        sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", sample.port(), 0);
        sr.Logon("auth.conf");
        panel = new NBCatalogBackupPanel(sr, null);
        Frame frame = new Frame();
        frame.add(panel);
        frame.pack();
        // as LaunchApp does once the window shows
        panel.windowActivated(new ReloadWindowEvent(frame));
        return panel;
    }

    private static void onEventThread(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    @Test
    public void loadsChangesAndSavesTheSettings() throws Exception {
        open();
        DestinationMediaData first = (DestinationMediaData)panel.mediaData[0];
        DestinationMediaData second = (DestinationMediaData)panel.mediaData[1];
        assertEquals(NBCatalogConfigConstants.MEDIA_DISK, first.getMediaType());
        assertEquals("/usr/openv/catalog_backup", first.getMediaID());
        assertEquals(NBCatalogConfigConstants.MEDIA_NONE, second.getMediaType());
        assertTrue(panel.afterEach.getState());
        assertEquals(3, panel.fileList.getRowCount());

        // Widget edits run on the event thread and finish before the save runs on the test thread.
        onEventThread(() -> {
            ((TextField)first.mediaPathname).setText("/backup/catalog");
            second.setMediaData("A00002", NBCatalogConfigConstants.MEDIA_MANAGER, 6);
            panel.scheduleGroup.setSelectedCheckbox(panel.never);
            panel.fileList.removeRows(new int[] { 2 });
        });
        panel.okButton_Action();   // File > Save

        assertFalse(panel.errorSavingData());
        // The recorded command reflects each edit. -id1 carries the new path, density 6 goes out
        // as -d2 hcart and the never button as -bw never. Removing row 2 leaves two paths, sent
        // together after -paths.
        assertEquals(List.of("bpsyncinfo -M 127.0.0.1 -id1 /backup/catalog -id2 A00002 -d2 hcart"
                             + " -server localhost -bw never"
                             + " -paths \"/usr/openv/netbackup/db /usr/openv/volmgr/database\""),
                     sample.changes());
    }

    @Test
    public void anEmptyPathnameIsNotSaved() throws Exception {
        open();
        DestinationMediaData first = (DestinationMediaData)panel.mediaData[0];
        onEventThread(() -> ((TextField)first.mediaPathname).setText(""));

        // The save shows an attention dialog and waits on it, so answerAttention runs it on
        // another thread, closes the dialog and returns its message.
        String message = SampleServer.answerAttention(panel::okButton_Action);

        assertEquals(LocalizedStrings.PATHNAME_REQUIRED, message);
        assertTrue(panel.errorSavingData());
        // With an empty pathname nothing reaches the server.
        assertEquals(List.of(), sample.changes());
    }

    @Test
    public void changesTheMasterServer() throws Exception {
        open();
        // changeMasterServer blocks on the input dialog, so it runs on its own thread while the
        // test polls up to 200 times at 25 ms for the dialog to show.
        Thread run = new Thread(panel::changeMasterServer);
        run.start();
        InputTextDialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(25);
            for (Window w : Window.getWindows())
                if (w instanceof InputTextDialog && w.isShowing())
                    dialog = (InputTextDialog)w;
        }
        final InputTextDialog input = dialog;
        EventQueue.invokeAndWait(() -> {
            input.setInputText("localhost");
            input.okButton_clicked();
        });
        // The 10-second join lets the switch and the reload finish before the checks.
        run.join(10000);

        assertEquals("localhost", panel.serverInfo.currentServer);
        String log = new String(Files.readAllBytes(new File(sample.folder, "requests.log").toPath()));
        // The request log shows a listing (-l) sent to the new master, so the settings were reread
        // from it.
        assertTrue(log.contains("bpsyncinfo\" -l -M localhost"));
    }
}

/*
 * Drives the catalog backup through NBBackupCatalog against a local sample server. doBackup runs
 * on its own thread while the test finds the modal BackupCatalogDialog, enters a master and
 * presses OK. The test then reads the progress dialog's final message and the commands the server
 * recorded. A blank master leaves -M out, and a failing command's error output appears in the
 * failure message.
 */
package vrts.nbu.admin.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JApplet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.LocalizedConstants;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/** Start > back up the catalog now, against the stand-in, as Launch runs it. */
public class NBBackupCatalogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private SampleServer sample;
    private Frame frame;
    private NBBackupCatalog backup;
    private ServerRequest sr;

    @Before
    public void start() throws Exception {
        sample = new SampleServer(tmp.newFolder("sample"));
        JApplet applet = new JApplet() {
            public void showStatus(String status) {
            }
        };
        frame = new Frame();
        frame.add(applet);
        sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", sample.port(), 0);
        backup = new NBBackupCatalog(sr, applet);
    }

    @After
    public void close() throws Exception {
        // Disposing on the event thread closes any question or progress dialog a test left open,
        // before the server connection and the sample server stop.
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
        sr.StopServerIntf(true);
        sample.stop();
    }

    /** Runs the backup, answers the question with OK after putting the master in, and waits. */
    private String backUp(String master) throws Exception {
        // doBackup blocks while the question dialog is up, so it runs on its own thread and the
        // test answers the dialog from here.
        Thread run = new Thread(backup::doBackup);
        run.start();
        BackupCatalogDialog question = null;
        // Polls up to 100 times at 50 ms, about 5 seconds, for a showing BackupCatalogDialog.
        for (int i = 0; i < 100 && question == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof BackupCatalogDialog && w.isShowing())
                    question = (BackupCatalogDialog)w;
        }
        assertNotNull(question);
        final BackupCatalogDialog dialog = question;
        // Typing the master and firing OK happen on the event thread, as a user's click would;
        // dispatchEvent hands the ActionEvent straight to the button's listeners.
        EventQueue.invokeAndWait(() -> {
            dialog.serverText.setText(master);
            Button ok = findButton(dialog, LocalizedConstants.BT_OK);
            ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getActionCommand()));
        });
        run.join(5000);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            String text = backup.progressDlg.progressText.getText();
            if (!text.equals(Util.format(LocalizedStrings.BACKUP_IN_PROGRESS_FMT, master.trim().length() > 0 ? master : "127.0.0.1")))
                return text;
        }
        return backup.progressDlg.progressText.getText();
    }

    /**
     * Depth-first search through nested containers for the first Button with exactly this label;
     * returns null when none matches.
     */
    private static Button findButton(Container c, String label) {
        for (Component child : c.getComponents()) {
            if (child instanceof Button && label.equals(((Button)child).getLabel()))
                return (Button)child;
            if (child instanceof Container) {
                Button b = findButton((Container)child, label);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    @Test
    public void backsUpTheChosenMaster() throws Exception {
        assertEquals(Util.format(LocalizedStrings.BACKUP_COMPLETED_FMT, "master2"), backUp("master2"));
        // Exactly one change was recorded: the backup command with -M for the chosen master.
        assertEquals(java.util.List.of("bpsyncinfo -doBackup -M master2"), sample.changes());
    }

    @Test
    public void aBlankMasterMeansTheLoggedOnOne() throws Exception {
        backUp("  ");
        // Whitespace-only input counts as blank, so the command goes out without -M.
        assertEquals(java.util.List.of("bpsyncinfo -doBackup"), sample.changes());
    }

    @Test
    public void aFailedBackupShowsTheServersMessage() throws Exception {
        // The sample command writes to standard error and exits 96; the failure message embeds
        // that error text, trailing newline included, after the master name.
        sample.write("commands/bpsyncinfo", "echo 'no media is available' >&2; exit 96");
        String text = backUp("master2");
        assertEquals(Util.format(LocalizedStrings.BACKUP_FAILED_FMT,
                                 new String[] { "master2", "no media is available\n" }), text);
    }
}

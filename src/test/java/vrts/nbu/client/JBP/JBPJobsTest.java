/*
 * Drives the JBP client's backup, archive and restore jobs end to end against a StandInServer
 * running in this JVM over a temporary data folder. start seeds that folder with the sample
 * commands, a user, an auth file, four backup records and a bp.conf, points user.home at a seeded
 * home folder, logs on through ServerRequest, and shows one JBP in a Frame that every test shares;
 * restoreTab resets the restore tab before each test. Job tests mark rows, start the job on the
 * event thread and let a Driver thread answer its modal dialogs, then check the last line of
 * data/changes.log and the progress tab. Rule tests call static helpers of RestorePanel and
 * ProgressPanel directly.
 */
package vrts.nbu.client.JBP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.SampleFolder;
import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AdjustTZDlg;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTable;

/**
 * The client's jobs through its panels as JBP joins them, against the stand-in started in-process
 * with the sample client commands (stubs/sample/commands).
 */
public class JBPJobsTest {

    static File root, data, home, backedUp, logs;
    /**
     * Backup times in seconds since the epoch: t1 is one day and t2 one hour before the start, so
     * t1 is always the older.
     */
    static long t1, t2;
    static StandInServer server;
    static ServerRequest sr;
    static Frame frame;
    static JBP jbp;
    static String savedHome, savedDir;

    @BeforeClass
    public static void start() throws Exception {
        // The canonical form keeps the path strings built from root free of symlinks, so they can
        // be compared as text with paths the client reports back.
        root = Files.createTempDirectory("jbp").toFile().getCanonicalFile();
        data = new File(root, "data");
        home = new File(root, "home");
        // This folder is never created; it only prefixes the paths in the backup records.
        backedUp = new File(root, "r");
        new File(data, "commands").mkdirs();
        home.mkdirs();
        write(new File(home, "a.txt"), "alpha");
        write(new File(home, "b.txt"), "beta");
        write(new File(home, "c.txt"), "gamma");
        // The path is relative to the working directory, so the tests must run from the project
        // root; otherwise listFiles returns null and the loop throws.
        for (File f : new File("stubs/sample/commands").listFiles())
            Files.copy(f.toPath(), new File(data, "commands/" + f.getName()).toPath());
        write(new File(data, "users"), "admin admin");
        // Logon below names this auth.conf, which gives admin every right.
        write(new File(data, "auth.conf"), "admin Admin=ALL JBP=ALL");
        new File(data, "data").mkdir();
        long now = System.currentTimeMillis() / 1000;
        t1 = now - 86400;
        t2 = now - 3600;
        // Four records: at t1 docs/a.txt and docs/b.txt, at t2 docs/a.txt again and more/c.txt. So
        // docs lists two files (a.txt and b.txt) and more lists one, as the tests expect.
        write(new File(data, "data/client_backups"),
            "@" + t1 + " 0 A00001 4 " + backedUp + "/docs/a.txt",
            "@" + t1 + " 0 A00001 4 " + backedUp + "/docs/b.txt",
            "@" + t2 + " 1 - 4 " + backedUp + "/docs/a.txt",
            "@" + t2 + " 1 - 4 " + backedUp + "/more/c.txt");
        logs = new File(data, "netbackup/logs/user_ops/admin/logs");
        logs.mkdirs();
        write(new File(data, "netbackup/bp.conf"), "SERVER = localhost", "CLIENT_NAME = localhost");

        // the stand-in reports this JVM's home as the user's; the client starts browsing there
        savedHome = System.getProperty("user.home");
        // The working directory is saved so it can be put back right after setData.
        savedDir = System.getProperty("user.dir");
        System.setProperty("user.home", home.getPath());

        // Port 0 lets the server take a free port, which getPort then reads back.
        server = new StandInServer(0, data);
        server.start();
        Applet applet = new Applet();
        // The applet runs outside any browser; the stub supplies root as its document and code
        // base.
        applet.setStub(stub(root.toURI().toURL()));
        sr = new ServerRequest(applet, "admin", "admin", "127.0.0.1", server.getPort(), 0);
        sr.Logon("auth.conf");

        frame = new Frame();
        jbp = new JBP();
        frame.add(jbp);
        frame.setSize(800, 700);
        frame.setVisible(true);
        // The working directory points at home only while setData runs, and the finally puts it
        // back even if setData throws.
        System.setProperty("user.dir", home.getPath());
        try {
            jbp.setData(applet, sr, "admin", 0, 0);
        } finally {
            System.setProperty("user.dir", savedDir);
        }
        // Lays out the frame so its components have sizes before any test touches them.
        frame.validate();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Drops jbp from AdjustTZDlg's time zone listeners before its windows are disposed.
        AdjustTZDlg.removeTimeZoneListener(jbp);
        // Disposes every window, including dialogs a failed test left open.
        for (Window w : Window.getWindows())
            w.dispose();
        sr.StopServerIntf(true);
        server.stop();
        System.setProperty("user.home", savedHome);
        // With JBP_KEEP set in the environment, the temporary folder is left on disk and its path
        // printed.
        if (System.getenv("JBP_KEEP") != null) { System.out.println("KEEP " + root); return; }
        SampleFolder.delete(root);
    }

    @Before
    public void restoreTab() throws Exception {
        edt(() -> jbp.tabbedPane.setSelectedIndex(1));
        // Set by hand to match the selected tab; assertTask later expects a job to have moved it
        // to 2.
        jbp.panelSelected = 1;
        jbp.restorePanel.setSourceChoice(RestorePanel.SOURCE_NORMAL);
        jbp.restorePanel.m_mostRecentRB.setSelected(true);
        // The range starts one minute before t1 and ends a day ahead, so both backup times, and
        // the later record refreshFromTheViewMenuListsAgain adds, fall inside it.
        jbp.restorePanel.m_startDTS.setDate(new java.util.Date((t1 - 60) * 1000));
        jbp.restorePanel.m_endDTS.setDate(new java.util.Date(System.currentTimeMillis() + 86400000L));
        jbp.restorePanel.setDirectory(backedUp + "/docs/");
    }

    // ------------------------------------------------------------------ jobs

    @Test(timeout = 30000)
    public void backUpTwoFilesThenWatchTheTask() throws Exception {
        markFirstTwo(jbp.backupPanel.fileTable);
        // The Driver thread starts on construction and waits for the dialog. doBackup then blocks
        // the main thread inside invokeAndWait while its modal dialog shows, and the Driver's own
        // edt calls still run because a modal dialog keeps pumping the event queue.
        Driver d = new Driver() {
            void steps() throws Exception {
                final BackupDialog dlg = (BackupDialog) waitFor(BackupDialog.class);
                // Archive off, so the command expected is bpbackup.
                edt(() -> { dlg.m_archiveFiles.setState(false); dlg.startBackup(); });
                pressFirst((AttentionDialog) waitFor(AttentionDialog.class));
            }
        };
        edt(() -> jbp.backupPanel.doBackup());
        // Rethrows any failure the Driver thread met, so it fails this test.
        d.finish();
        // Lets events the job queued run before anything is checked.
        flush();
        assertTrue(lastChange(), lastChange().startsWith("bpbackup "));
        assertTask(LAB_BACKUP, "Backed up " + home + "/a.txt", "Backed up " + home + "/b.txt");
    }

    @Test(timeout = 30000)
    public void archiveMarkedFiles() throws Exception {
        markFirstTwo(jbp.backupPanel.fileTable);
        Driver d = new Driver() {
            void steps() throws Exception {
                final BackupDialog dlg = (BackupDialog) waitFor(BackupDialog.class);
                // Archive on, so the command expected is bparchive.
                edt(() -> { dlg.m_archiveFiles.setState(true); dlg.startBackup(); });
                pressFirst((AttentionDialog) waitFor(AttentionDialog.class));
            }
        };
        edt(() -> jbp.backupPanel.doBackup());
        d.finish();
        flush();
        assertTrue(lastChange(), lastChange().startsWith("bparchive "));
        assertTask(LAB_ARCHIVE, "Backed up " + home + "/a.txt");
    }

    @Test(timeout = 30000)
    public void restoreByDateRangeToTheirPlace() throws Exception {
        jbp.restorePanel.refresh();
        // Two rows: a.txt and b.txt under docs, the newest version of each.
        assertEquals(2, table(jbp.restorePanel.restoreTable).getRowCount());
        markAll();
        assertTrue(jbp.restorePanel.m_restoreButton.isEnabled());
        Driver d = new Driver() {
            void steps() throws Exception {
                final RestoreDialog dlg = (RestoreDialog) waitFor(RestoreDialog.class);
                edt(() -> dlg.doRestore());
                pressFirst((AttentionDialog) waitFor(AttentionDialog.class));
            }
        };
        edt(() -> jbp.restorePanel.doRestore());
        d.finish();
        flush();
        String line = lastChange();
        // The whole command line is the failure message.
        assertTrue(line, line.startsWith("bprestore ") && line.contains(" -X -s "));
        // The list file's path is whatever follows the last "-f ".
        String list = line.substring(line.lastIndexOf("-f ") + 3).trim();
        assertEquals(Arrays.asList(backedUp + "/docs/a.txt", backedUp + "/docs/b.txt"),
            Files.readAllLines(new File(list).toPath()));
        assertTask(LAB_RESTORE, "Restored " + backedUp + "/docs/a.txt", "Restored " + backedUp + "/docs/b.txt");
    }

    @Test(timeout = 30000)
    public void closingTheRestoreDialogAfterARestoreStartsNoOther() throws Exception {
        // Runs a full restore first, so a restore has already gone through when this dialog opens.
        restoreByDateRangeToTheirPlace();
        File changes = new File(data, "data/changes.log");
        // Counts the command lines written so far; closing the dialog must add none.
        int logged = Files.readAllLines(changes.toPath()).size();
        markAll();
        // The roles swap here: the Driver thread opens the dialog and blocks in doRestore, while
        // the main thread finds the dialog and closes it through the window-closing event.
        Driver d = new Driver() {
            void steps() throws Exception {
                edt(() -> jbp.restorePanel.doRestore());
            }
        };
        final RestoreDialog dlg = (RestoreDialog) waitFor(RestoreDialog.class);
        edt(() -> dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING)));
        d.finish();
        assertEquals(logged, Files.readAllLines(changes.toPath()).size());
    }

    @Test(timeout = 30000)
    public void restoreToAnotherFolder() throws Exception {
        jbp.restorePanel.refresh();
        markAll();
        final String to = root + "/elsewhere/";
        Driver d = new Driver() {
            void steps() throws Exception {
                final RestoreDialog dlg = (RestoreDialog) waitFor(RestoreDialog.class);
                edt(() -> {
                    dlg.m_altDirRB.setSelected(true);
                    dlg.m_restoreToTF.setText(to);
                    dlg.doRestore();
                });
                pressFirst((AttentionDialog) waitFor(AttentionDialog.class));
            }
        };
        edt(() -> jbp.restorePanel.doRestore());
        d.finish();
        flush();
        String line = lastChange();
        // The rename file's path lies between "-R " and " -K" in the command line.
        String rename = line.substring(line.indexOf("-R ") + 3, line.indexOf(" -K"));
        // One change line maps the docs folder to the target folder.
        assertEquals(Arrays.asList("change " + backedUp + "/docs/ to " + to),
            Files.readAllLines(new File(rename).toPath()));
        assertTask(LAB_RESTORE, "Restored " + backedUp + "/docs/a.txt to " + to + "a.txt");
    }

    @Test(timeout = 30000)
    public void listByImage() throws Exception {
        Driver d = new Driver() {
            void steps() throws Exception {
                final ImageListDlg dlg = (ImageListDlg) waitFor(ImageListDlg.class);
                final CommonTable t = table(dlg.imageTable);
                // the dialog loads when it is activated or moved; without a window manager
                // neither may come, so the load those events start is asked for here
                edt(() -> dlg.loadTable());
                waitUntil(() -> t.getRowCount() >= 2);
                edt(() -> {
                    int full = 0;
                    // Scans down to the image whose raw backup date is t1; it throws past the end
                    // if there is none.
                    while (((ImageListObject) t.getRowObject(full)).m_rawBackupDate.longValue() != t1)
                        full++;
                    t.setRowSelectionInterval(full, full);
                    // Presses OK through the dialog's own action listener.
                    dlg.new SymAction().actionPerformed(new ActionEvent(dlg.okBTN, 0, ""));
                });
            }
        };
        edt(() -> jbp.restorePanel.showImageList());
        d.finish();
        // Choosing an image sets both ends of the range to its backup time, t1 in milliseconds.
        assertEquals(t1 * 1000, jbp.restorePanel.getStartDate().getTime());
        assertEquals(t1 * 1000, jbp.restorePanel.getEndDate().getTime());
        CommonTable t = table(jbp.restorePanel.restoreTable);
        assertEquals(2, t.getRowCount());
        assertEquals(Long.valueOf(t1), ((RestoreInfoObject) t.getRowObject(0)).m_rawBackedUp);
    }

    @Test(timeout = 30000)
    public void previewTheMediaNeeded() throws Exception {
        jbp.restorePanel.refresh();
        markAll();
        final int[] rows = new int[1];
        Driver d = new Driver() {
            void steps() throws Exception {
                final MediaRequiredDlg dlg = (MediaRequiredDlg) waitFor(MediaRequiredDlg.class);
                // Reads the row count, then hides the dialog, which ends its modal wait.
                edt(() -> { rows[0] = dlg.getRowCount(); dlg.setVisible(false); });
            }
        };
        edt(() -> jbp.restorePanel.previewMedia());
        d.finish();
        assertEquals(1, rows[0]);
    }

    @Test(timeout = 30000)
    public void findFilesAndMarkThem() throws Exception {
        jbp.restorePanel.refresh();
        // Unmarks every row, so the find is the only thing that marks.
        mark(jbp.restorePanel.restoreTable, false);
        Driver d = new Driver() {
            void steps() throws Exception {
                final FindFilesDlg dlg = (FindFilesDlg) waitFor(FindFilesDlg.class);
                // An upper-case name with case-insensitive search still matches b.txt.
                edt(() -> { dlg.fileToFindTF.setText("B.TXT"); dlg.caseInsensitiveCB.setState(true); });
                edt(() -> dlg.doFindNow());
                // The result table lives inside the dialog, so it is found by type.
                final FindFilesDlg.FindTable ft = (FindFilesDlg.FindTable) find(dlg, FindFilesDlg.FindTable.class);
                final CommonTable t = table(ft);
                edt(() -> {
                    assertEquals(1, t.getRowCount());
                    t.setRowSelectionInterval(0, 0);
                    ft.setMarked(FULLY_SELECTED);
                    // OK carries the marked result back to the restore panel.
                    dlg.okBTN_ActionPerformed();
                });
            }
        };
        edt(() -> jbp.restorePanel.findFiles());
        d.finish();
        // The marks end up in the restore tree, which must hold just b.txt.
        Vector marked = jbp.restorePanel.restoreTree.getSelectedObjects();
        assertEquals(1, marked.size());
        assertEquals(backedUp + "/docs/b.txt", ((RestoreInfoObject) marked.elementAt(0)).getFullPath());
        assertTrue(jbp.restorePanel.m_restoreButton.isEnabled());
    }

    @Test(timeout = 30000)
    public void nothingMarkedLeavesRestoreOff() throws Exception {
        jbp.restorePanel.refresh();
        mark(jbp.restorePanel.restoreTable, false);
        // With nothing marked, neither restore nor preview may be pressed.
        assertFalse(jbp.restorePanel.m_restoreButton.isEnabled());
        assertFalse(jbp.restorePanel.m_previewButton.isEnabled());
    }

    @Test(timeout = 30000)
    public void aWholeNameInTheFilterListsThatFile() throws Exception {
        jbp.restorePanel.refresh();
        try {
            // postActionEvent fires the field as if Enter were pressed.
            edt(() -> { jbp.restorePanel.m_filterTF.setText("b.txt"); jbp.restorePanel.m_filterTF.postActionEvent(); });
            assertEquals(1, table(jbp.restorePanel.restoreTable).getRowCount());
        } finally {
            // Puts the filter back to "*", so later tests list every file.
            edt(() -> jbp.restorePanel.m_filterTF.setText("*"));
        }
    }

    @Test(timeout = 30000)
    public void refreshFromTheViewMenuListsAgain() throws Exception {
        jbp.restorePanel.setDirectory(backedUp + "/more/");
        jbp.restorePanel.refresh();
        assertEquals(1, table(jbp.restorePanel.restoreTable).getRowCount());
        // Appends a record for more/d.txt at t2 to client_backups.added; it shows only once the
        // list is read again.
        Files.write(new File(data, "data/client_backups.added").toPath(),
            Arrays.asList("@" + t2 + " 2 - 1 " + backedUp + "/more/d.txt"), StandardCharsets.UTF_8,
            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        // Calls the menu handler directly, as picking Refresh from the View menu would.
        jbp.actionPerformed(new ActionEvent(jbp.RefreshMI, 0, ""));
        assertEquals(2, table(jbp.restorePanel.restoreTable).getRowCount());
    }

    @Test(timeout = 30000)
    public void adjustingTheTimeZoneChangesTheDatesShown() throws Exception {
        final TimeZone saved = TimeZone.getDefault();
        try {
            vrts.common.utilities.AppContext.setApplet(jbp.getApplet());
            // The default zone is five hours east while the dialog fills its fields, so the dialog
            // takes that zone as its own.
            TimeZone.setDefault(new java.util.SimpleTimeZone(5 * 3600000, "X"));
            final AdjustTZDlg[] dlg = new AdjustTZDlg[1];
            edt(() -> { dlg[0] = new AdjustTZDlg(frame, false); dlg[0].fillFields(); });
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            // The default then moves to GMT and the client is told, so before holds t1 as GMT
            // renders it.
            jbp.timezoneChanged();
            String before = render(t1);
            edt(() -> {
                Button ok = button(dlg[0], vrts.LocalizedConstants.BT_OK);
                // Pressing OK in the dialog must make its zone, five hours east, the default
                // again.
                ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getActionCommand()));
                dlg[0].dispose();
            });
            assertEquals(5 * 3600000, TimeZone.getDefault().getRawOffset());
            // The same time now renders differently, so the dates follow the zone.
            assertFalse(before.equals(render(t1)));
        } finally {
            // Puts back the JVM zone and applet context and tells the client, so later tests see
            // the usual dates.
            TimeZone.setDefault(saved);
            vrts.common.utilities.AppContext.setApplet(null);
            jbp.timezoneChanged();
        }
    }

    @Test(timeout = 30000)
    public void aTimeZoneChangeRedrawsTheBackupDateColumn() throws Exception {
        jbp.restorePanel.refresh();
        final List<Integer> columns = new Vector<Integer>();
        javax.swing.table.TableModel model = ((JTable) find(jbp.restorePanel.restoreTable, JTable.class)).getModel();
        // Records the column of each change event the model fires.
        javax.swing.event.TableModelListener l = e -> columns.add(e.getColumn());
        model.addTableModelListener(l);
        jbp.timezoneChanged();
        model.removeTableModelListener(l);
        // Column 1 holds the backup date, the column render also draws.
        assertTrue(columns.toString(), columns.contains(1));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void listCommandsCarryTheSourceAndTheSearch() throws Exception {
        RestorePanel p = jbp.restorePanel;
        // Each source adds its own flag to the list command: -A for archive, -T for TIR.
        p.setSourceChoice(RestorePanel.SOURCE_ARCHIVE);
        String archive = p.getRestoreListCommand("/x/", false);
        assertTrue(archive, archive.contains("bpadmlist\" -A -S localhost -C localhost -l"));
        p.setSourceChoice(RestorePanel.SOURCE_TIR);
        assertTrue(p.getRestoreListCommand("/x/", false).contains("\" -T -S "));
        p.setSourceChoice(RestorePanel.SOURCE_NORMAL);
        // Search form: 999 goes into -R, and the pattern is quoted after -keyword "".
        String find = p.getRestoreListCommand("b*", 999, 3, false);
        assertTrue(find, find.contains(" -R 999 ") && find.endsWith(" -PI -I -keyword \"\" \"b*\""));
    }

    @Test
    public void previewCommandAsksOnlyForTheMedia() {
        // -p goes right after the command word, whether or not that word is quoted.
        assertEquals("\"/o/bin/bprestore\" -p -S s -f \"f\"",
            RestorePanel.getPreviewCommand("\"/o/bin/bprestore\" -S s -f \"f\""));
        assertEquals("bprestore -p -S s", RestorePanel.getPreviewCommand("bprestore -S s"));
    }

    @Test
    public void renameAndListFilesAreOneLineEach() {
        // One change line per path pair, in order.
        assertEquals(Arrays.asList("change /a/ to /b/", "change /c to /d"), Arrays.asList(
            RestorePanel.getRenameLines(new AltPaths[] { new AltPaths("/a/", "/b/"), new AltPaths("/c", "/d") })));
        RestoreInfoObject f = new RestoreInfoObject();
        f.m_path = "/a/";
        f.m_fileName = "x";
        Vector v = new Vector(Arrays.asList(f));
        // One full path per file, followed by each extra line as given.
        assertEquals(Arrays.asList("/a/x", "LOTUS_NOTES WaitTime 0"),
            Arrays.asList(RestorePanel.getRestoreLines(v, new String[] { "LOTUS_NOTES WaitTime 0" })));
    }

    @Test
    public void taskStatusComesFromTheLastExitLine() {
        // Null or no exit line means in progress. Only the last EXIT STATUS line counts: 0 is
        // success, 1 partial, any other failed, so 0 then 71 is failed.
        assertEquals(LAB_INPROG, ProgressPanel.getStatus(new String[] { "started" }));
        assertEquals(LAB_INPROG, ProgressPanel.getStatus(null));
        assertEquals(LAB_SUCCESS, ProgressPanel.getStatus(new String[] { "x", "12:00 EXIT STATUS 0" }));
        assertEquals(LAB_PARTIAL, ProgressPanel.getStatus(new String[] { "EXIT STATUS 1" }));
        assertEquals(LAB_FAILED, ProgressPanel.getStatus(new String[] { "EXIT STATUS 0", "EXIT STATUS 71" }));
    }

    @Test
    public void onlyProgressFilesAreTasks() {
        // The time field is in milliseconds, and 1700000000123 becomes 1700000000 seconds. The
        // task comes from the restore_ name prefix, and the name keeps its space.
        ProgressPanel.TaskInfo t = ProgressPanel.parseListLine("-rw-r--r-- 1 root 40 1700000000123 restore_17 x.log");
        assertEquals("restore_17 x.log", t.m_file);
        assertEquals(Long.valueOf(1700000000L), t.m_date);
        assertEquals(LAB_RESTORE, t.m_task);
        // A name without .log, or a directory entry, gives null.
        assertEquals(null, ProgressPanel.parseListLine("-rw-r--r-- 1 root 40 1700000000123 restore_17"));
        assertEquals(null, ProgressPanel.parseListLine("drwxr-xr-x 2 root 40 1700000000123 old.log"));
    }

    // ------------------------------------------------------------------ helpers

    static final String LAB_BACKUP = LocalizedConstants.LAB_BACKUP, LAB_ARCHIVE = LocalizedConstants.LAB_ARCHIVE,
        LAB_RESTORE = LocalizedConstants.LAB_RESTORE, LAB_INPROG = LocalizedConstants.LAB_INPROG,
        LAB_SUCCESS = LocalizedConstants.LAB_SUCCESS, LAB_PARTIAL = LocalizedConstants.LAB_PARTIAL,
        LAB_FAILED = LocalizedConstants.LAB_FAILED;
    static final int FULLY_SELECTED = ClientConstants.FULLY_SELECTED;

    /**
     * Lets lambdas that throw checked exceptions run through edt.
     */
    interface Step { void run() throws Exception; }

    /** Drives the modal dialogs of a job from a thread of its own. */
    static abstract class Driver extends Thread {
        /**
         * Volatile, so finish sees what the Driver thread wrote.
         */
        volatile Throwable failure;
        /**
         * Daemon, so a stuck Driver cannot keep the JVM alive.
         */
        Driver() { setDaemon(true); start(); }
        public void run() {
            try { steps(); } catch (Throwable t) { failure = t; }
        }
        abstract void steps() throws Exception;
        void finish() throws Exception {
            // Waits up to ten seconds, then rethrows what steps threw.
            join(10000);
            if (failure instanceof Exception) throw (Exception) failure;
            if (failure instanceof Error) throw (Error) failure;
        }
    }

    /** The window of the type that shows. */
    static Window waitFor(Class<?> type) throws Exception {
        // Polls for up to about ten seconds (500 tries, 20 ms apart); windows that exist but do
        // not show are passed over.
        for (int i = 0; i < 500; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return w;
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showed");
    }

    interface Condition { boolean holds() throws Exception; }

    static void waitUntil(Condition c) throws Exception {
        // Also polls for up to about ten seconds, but returns without error if c never holds; the
        // caller's next assertion then fails.
        for (int i = 0; i < 500 && !c.holds(); i++)
            Thread.sleep(20);
    }

    /**
     * Checked exceptions thrown on the event thread are rethrown here. Errors such as a failed
     * assertion reach the caller wrapped by invokeAndWait in an InvocationTargetException.
     */
    static void edt(final Step s) throws Exception {
        final Exception[] e = new Exception[1];
        EventQueue.invokeAndWait(() -> {
            try { s.run(); } catch (Exception x) { e[0] = x; }
        });
        if (e[0] != null) throw e[0];
    }

    static void flush() throws Exception {
        // Two round trips, so events the first one let be posted run before the second returns.
        edt(() -> { });
        edt(() -> { });
    }

    /** Presses the first button (Yes) of an attention dialog. */
    static void pressFirst(final AttentionDialog dlg) throws Exception {
        edt(() -> {
            Button yes = button(dlg, vrts.LocalizedConstants.BT_Yes);
            yes.dispatchEvent(new ActionEvent(yes, ActionEvent.ACTION_PERFORMED, yes.getActionCommand()));
        });
    }

    /**
     * Depth-first search in component order; returns the first component of the type, or null.
     */
    static Component find(Container c, Class<?> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return child;
            if (child instanceof Container) {
                Component f = find((Container) child, type);
                if (f != null)
                    return f;
            }
        }
        return null;
    }

    static Button button(Container c, String label) {
        Button b = findButton(c, label);
        if (b == null)
            throw new AssertionError("no button " + label + " in " + c);
        return b;
    }

    /**
     * Matches the label exactly, depth-first; returns null if no button has it.
     */
    static Button findButton(Container c, String label) {
        for (Component child : c.getComponents()) {
            if (child instanceof Button && label.equals(((Button) child).getLabel()))
                return (Button) child;
            if (child instanceof Container) {
                Button b = findButton((Container) child, label);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    static CommonTable table(Container c) {
        return (CommonTable) find(c, CommonTable.class);
    }

    /**
     * Takes either table type, then updates the restore tree's buttons off the event thread so
     * they follow the marks.
     */
    static void mark(final Object table, final boolean mark) throws Exception {
        edt(() -> {
            if (table instanceof BackupTable)
                ((BackupTable) table).setSelection(mark);
            else
                ((RestoreTable) table).setSelection(mark);
        });
        jbp.restorePanel.restoreTree.updateButtons(jbp.restorePanel.restoreTree.anySelected());
    }

    static void markFirstTwo(final BackupTable files) throws Exception {
        edt(() -> {
            files.setSelection(false);
            CommonTable t = table(files);
            int a = 0;
            // Scans down to a.txt; the selection assumes b.txt is the next row.
            while (!"a.txt".equals(((BackupFileObject) t.getRowObject(a)).m_fileName))
                a++;
            t.setRowSelectionInterval(a, a + 1);   // a.txt and b.txt
            // Fully marks the two selected rows.
            files.setMarked(FULLY_SELECTED);
        });
    }

    static void markAll() throws Exception {
        // Marks every row by pressing Mark All through the panel's own listener.
        edt(() -> jbp.restorePanel.new ButtonAction().actionPerformed(
            new ActionEvent(jbp.restorePanel.m_markAllButton, 0, "")));
    }

    static String lastChange() throws Exception {
        List<String> l = Files.readAllLines(new File(data, "data/changes.log").toPath());
        // Throws IndexOutOfBoundsException if the log has no lines.
        return l.get(l.size() - 1);
    }

    /** The newest task on the progress tab, which the job switched to, with its progress file. */
    static void assertTask(String task, String... logLines) throws Exception {
        ProgressPanel p = jbp.progressPanel;
        // A job moves the client to the progress tab, index 2.
        assertEquals(2, jbp.panelSelected);
        CommonTable t = p.taskTable;
        assertTrue(t.getRowCount() > 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < t.getRowCount(); i++)
            rows.append(t.getValueAt(i, 0) + " " + t.getValueAt(i, 1) + " " + t.getValueAt(i, 2) + "; ");
        // Row 0 is the newest task: column 2 holds its kind and column 3 its status.
        assertEquals(rows.toString(), task, t.getValueAt(0, 2));
        assertEquals(LAB_SUCCESS, t.getValueAt(0, 3));
        String log = p.m_logText.getText();
        for (String l : logLines)
            assertTrue(log, log.contains(l + "\n"));
    }

    static String render(long secs) throws Exception {
        final String[] s = new String[1];
        final JTable shown = (JTable) find(jbp.restorePanel.restoreTable, JTable.class);
        // Renders the time through the shared date renderer as row 0, column 1, under the current
        // default zone.
        edt(() -> s[0] = ((JLabel) BaseTable.dateRenderer.getTableCellRendererComponent(
            shown, Long.valueOf(secs), false, false, 0, 1)).getText());
        return s[0];
    }

    static void write(File f, String... lines) throws Exception {
        // Overwrites any file already there.
        Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8,
            StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
    }

    static AppletStub stub(final URL base) {
        // Every method of this AppletContext returns null.
        final AppletContext context = (AppletContext) Proxy.newProxyInstance(
            JBPJobsTest.class.getClassLoader(), new Class<?>[] { AppletContext.class },
            new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    return null;
                }
            });
        // Always active, with base as both document and code base, and no parameters.
        return new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return base; }
            public URL getCodeBase() { return base; }
            public String getParameter(String name) { return null; }
            public AppletContext getAppletContext() { return context; }
            public void appletResize(int w, int h) { }
        };
    }
}

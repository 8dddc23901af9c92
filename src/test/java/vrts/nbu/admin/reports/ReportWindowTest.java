package vrts.nbu.admin.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ResourceTranslator;

/**
 * The report window on the master server stand-in, as a user drives it: a report type button
 * opens the criteria window, its Run button runs the command, the output lands in the window.
 * The stand-in's report commands echo their own command line.
 */
public class ReportWindowTest {

    /**
     * The folder and the server data in it are removed after the class.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    static StandInServer server;
    /**
     * Kept so that a test can rewrite one script and then restore it.
     */
    static File commands;
    static final String HOST = "127.0.0.1";

    ReportFrame frame;
    ReportPanel panel;
    /**
     * Written by the closer thread and read by tests, so both sides lock the list.
     */
    List<String> attentions = new ArrayList<String>();

    @BeforeClass
    public static void startServer() throws Exception {
        File data = tmp.newFolder("data");
        // The password here matches the one each ReportFrame logs on with.
        write(new File(data, "users"), "admin secret");
        write(new File(data, "auth.conf"), "admin Admin=ALL JBP=ALL");
        commands = new File(data, "commands");
        commands.mkdir();
        // With -M the script lists two servers, which puts md1 in the server pick list. Any other
        // call gets the version line.
        write(new File(commands, "bpgetconfig"), "case $1 in -M) printf 'SERVER = " + HOST + "\\nSERVER = md1\\n' ;;"
              + " *) echo 'Server;Linux;3.4;Server;3.4.1GA;340000' ;; esac");
        // the listings for the criteria window's pick lists
        write(new File(commands, "bpclclients"), "echo CLIENT cl1 Linux Linux");
        write(new File(commands, "vmquery"), "echo VOLUME A00001 hcart A00001 - - NONE - - - - NetBackup 1 None 0 0 0 0 - 1 - - - - 0 tape");
        // Two header lines come before the Scratch pool line.
        write(new File(commands, "vmpool"), "printf 'pool\\n----\\nScratch 2 ANYHOST -1 -1 scratch\\n'");
        // Each report command prints its own name and arguments, so the window's output is the
        // command line itself.
        for (String c : new String[] { "bperror", "bpimagelist", "bpmedialist", "bpimmedia" })
            write(new File(commands, c), "echo " + c + " \"$@\"");
        server = new StandInServer(0, data);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void write(File f, String line) throws Exception {
        Files.write(f.toPath(), Arrays.asList(line));
    }

    @Before
    public void openWindow() throws Exception {
        // A new window is opened for every test, and closeWindow closes it afterwards.
        frame = new ReportFrame(HOST, server.getPort(), "admin", "secret", 0, false);
        panel = frame.m_ReportPanel;
        waitFor(() -> panel.m_serverGroup.getMasterServer().connectTried);
        // An empty task on the event thread returns only once the events queued before it have
        // run.
        onEdt(() -> { });
        // closes each attention dialog the window shows, as a user would
        Thread closer = new Thread(() -> {
            // The loop ends once closeWindow clears frame. As a daemon, the thread cannot keep the
            // JVM alive.
            while (frame != null) {
                for (Window w : Window.getWindows())
                    if (w instanceof AttentionDialog && w.isShowing()) {
                        synchronized (attentions) {
                            // Entries read as "title|text", where the text is gathered by text().
                            attentions.add(((AttentionDialog) w).getTitle() + "|" + text(w));
                        }
                        w.dispose();
                    }
                sleep(50);
            }
        });
        closer.setDaemon(true);
        closer.start();
    }

    @After
    public void closeWindow() {
        // Closes every displayable ReportFrame, including the second windows opened by NEW_REPORT
        // or main.
        for (Frame f : Frame.getFrames())
            if (f instanceof ReportFrame && f.isDisplayable())
                ((ReportFrame) f).CloseWindow(null);
        frame = null;
    }

    /**
     * Walks the component tree depth first and joins the text of labels and text fields. A JLabel
     * is also a Container, so its children are visited too.
     */
    static String text(java.awt.Container c) {
        StringBuilder sb = new StringBuilder();
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof java.awt.Label)
                sb.append(((java.awt.Label) k).getText());
            else if (k instanceof javax.swing.JLabel)
                sb.append(((javax.swing.JLabel) k).getText());
            else if (k instanceof java.awt.TextComponent)
                sb.append(((java.awt.TextComponent) k).getText());
            else if (k instanceof javax.swing.text.JTextComponent)
                sb.append(((javax.swing.text.JTextComponent) k).getText());
            if (k instanceof java.awt.Container)
                sb.append(text((java.awt.Container) k));
        }
        return sb.toString();
    }

    interface Cond { boolean ok(); }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, then asserts once more.
     */
    static void waitFor(Cond c) {
        for (int i = 0; i < 200 && !c.ok(); i++)
            sleep(50);
        assertTrue("timed out", c.ok());
    }

    static void sleep(long ms) {
        // An interrupt only cuts the sleep short.
        try { Thread.sleep(ms); } catch (InterruptedException e) { }
    }

    /** A click on the tool bar button, on the event thread as the window gets it. */
    static void click(ReportToolBarButton b) {
        // Fires the action on the button's small component.
        onEdt(() -> b.small.actionPerformed(new ActionEvent(b.small, ActionEvent.ACTION_PERFORMED, "")));
    }

    static void onEdt(Runnable r) {
        try {
            java.awt.EventQueue.invokeAndWait(r);
        } catch (Exception e) {
            // Checked exceptions, including InvocationTargetException from r, are rethrown
            // unchecked so lambdas can call this.
            throw new RuntimeException(e);
        }
    }

    /** Chooses the type on the tool bar, fills the criteria window and presses its Run. */
    String run(int type, String client, String srv, String media, String pool, boolean verbose) {
        // The text area is read right after the event-thread task returns, so the tests expect the
        // output to be there by the time the Run action ends.
        onEdt(criteria(type, client, srv, media, pool, verbose));
        return panel.m_MainTextArea.getText().trim();
    }

    /**
     * The button is clicked here on the event thread, while the filling and the Run press are
     * returned as a task. That lets stopEndsARunningReport post them with invokeLater instead of
     * waiting for them.
     */
    Runnable criteria(int type, String client, String srv, String media, String pool, boolean verbose) {
        click(panel.m_ReportToolBar.buttons[type]);
        ReportCriteriaDialog d = panel.m_ReportCriteriaDialog;
        assertTrue(d.isVisible());
        return () -> {
            d.m_StartDate.setText(START_DATE);
            d.m_StartTime.setText(START_TIME);
            select(d.m_Client, client);
            select(d.m_Server, srv);
            select(d.m_MediaID, media);
            select(d.m_VolumePool, pool);
            d.m_Verbose.setSelected(verbose);
            d.actionPerformed(new ActionEvent(d.m_Run, ActionEvent.ACTION_PERFORMED, ""));
        };
    }

    /**
     * The value is added before it is selected, so values missing from the list, such as A00002,
     * can still be chosen. Null leaves the box as it is.
     */
    static void select(vrts.common.utilities.OptionBox box, String value) {
        if (value != null) {
            box.addItem(value);
            box.setSelectedItem(value);
        }
    }

    static final String START_DATE;
    static final String START_TIME;
    static final long START;
    static {
        // One week back, formatted with the same helpers the dialog uses.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -7);
        START_DATE = ResourceTranslator.formatDate(c.getTime());
        START_TIME = ResourceTranslator.formatTime(c.getTime());
        try {
            START = ResourceTranslator.parseDateTime(START_DATE, START_TIME).getTime().getTime() / 1000;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** "-d <start> -e <end>" as the command carries them: the end stays the default one. */
    String dates() throws Exception {
        ReportManager m = panel.m_ReportManager;
        // The end date is the manager's default, parsed the same way and also given in seconds.
        long end = ResourceTranslator.parseDateTime(m.getEndDate(), m.getEndTime()).getTime().getTime() / 1000;
        return "-X -d " + START + " -e " + end;
    }

    @Test
    public void settingsOfferTheMastersClientsServersMediaAndPools() {
        click(panel.m_ReportToolBar.buttons[ReportManager.BACKUP_STATUS]);
        ReportCriteriaDialog d = panel.m_ReportCriteriaDialog;
        // Only the last items are checked, because the earlier entries are not part of the test.
        assertEquals("cl1", d.m_Client.getItem(d.m_Client.getItemCount() - 1));
        assertEquals("md1", d.m_Server.getItem(d.m_Server.getItemCount() - 1));
        assertEquals("A00001", d.m_MediaID.getItem(d.m_MediaID.getItemCount() - 1));
        assertEquals("Scratch", d.m_VolumePool.getItem(d.m_VolumePool.getItemCount() - 1));
    }

    @Test
    public void statusOfBackups() throws Exception {
        // Each report type takes only some criteria, and media and pool are dropped here even
        // though they are filled in.
        assertEquals("bperror -columns 9999 -U -backstat -s info " + dates() + " -client cl1 -server md1 -M " + HOST,
                     run(ReportManager.BACKUP_STATUS, "cl1", "md1", "A00001", "Scratch", true));
    }

    @Test
    public void clientBackups() throws Exception {
        assertEquals("bpimagelist -A " + dates() + " -client cl1 -M " + HOST,
                     run(ReportManager.CLIENT_BACKUPS, "cl1", "md1", "A00001", "Scratch", true));
    }

    @Test
    public void problems() throws Exception {
        assertEquals("bperror -columns 9999 -U -problems " + dates() + " -client cl1 -M " + HOST,
                     run(ReportManager.PROBLEMS, "cl1", null, null, null, false));
    }

    @Test
    public void allLogEntries() throws Exception {
        assertEquals("bperror -columns 9999 -U -all " + dates() + " -server md1 -M " + HOST,
                     run(ReportManager.ALL_LOG_ENTRIES, null, "md1", null, null, false));
    }

    @Test
    public void mediaLists() throws Exception {
        // Media lists take no dates.
        assertEquals("bpmedialist -q -U -mlist -ev A00001 -h md1 -M " + HOST,
                     run(ReportManager.MEDIA_LISTS, "cl1", "md1", "A00001", "Scratch", true));
    }

    @Test
    public void mediaContents() throws Exception {
        assertEquals("bpmedialist -q -U -mcontents -ev A00002 -M " + HOST,
                     run(ReportManager.MEDIA_CONTENTS, null, null, "A00002", null, false));
    }

    @Test
    public void imagesOnMedia() throws Exception {
        assertEquals("bpimmedia -U -client cl1 -mediaid A00001 -M " + HOST,
                     run(ReportManager.IMAGES_ON_MEDIA, "cl1", "md1", "A00001", "Scratch", true));
    }

    @Test
    public void mediaLogs() throws Exception {
        assertEquals("bperror -columns 9999 -U -media " + dates() + " -server md1 -M " + HOST,
                     run(ReportManager.MEDIA_LOGS, "cl1", "md1", "A00001", "Scratch", true));
    }

    @Test
    public void mediaSummary() throws Exception {
        assertEquals("bpmedialist -q -summary -p Scratch -v -h md1 -M " + HOST,
                     run(ReportManager.MEDIA_SUMMARY, "cl1", "md1", "A00001", "Scratch", true));
    }

    @Test
    public void mediaWritten() throws Exception {
        assertEquals("bpimagelist -A -media " + dates() + " -M " + HOST,
                     run(ReportManager.MEDIA_WRITTEN, "cl1", "md1", "A00001", "Scratch", true));
    }

    @Test
    public void secondRunFromTheToolBarAfterTheFirst() throws Exception {
        // After a run the report is inactive, and the button at index NUM_REPORTS is enabled.
        // Clicking it runs the last report again.
        run(ReportManager.MEDIA_WRITTEN, null, null, null, null, false);
        assertEquals(Boolean.FALSE, panel.m_ReportManager.m_ReportActive);
        assertTrue(panel.m_ReportToolBar.buttons[ReportManager.NUM_REPORTS].isEnabled());
        panel.m_MainTextArea.setText("");
        click(panel.m_ReportToolBar.buttons[ReportManager.NUM_REPORTS]);
        assertTrue(panel.m_MainTextArea.getText(), panel.m_MainTextArea.getText().startsWith("bpimagelist -A -media"));
    }

    @Test
    public void stopEndsARunningReport() throws Exception {
        // The one-second sleep keeps the report running long enough to be stopped. The finally
        // block puts back the echo script for other tests.
        write(new File(commands, "bpimmedia"), "sleep 1; echo late");
        try {
            // Posted with invokeLater so the event thread stays free to enable and handle the Stop
            // button.
            java.awt.EventQueue.invokeLater(criteria(ReportManager.IMAGES_ON_MEDIA, null, null, null, null, false));
            waitFor(() -> panel.m_ReportToolBar.stopButton.isEnabled());
            assertFalse(panel.m_ReportToolBar.buttons[ReportManager.NUM_REPORTS].isEnabled());
            click(panel.m_ReportToolBar.stopButton);
            waitFor(() -> panel.m_ReportManager.m_ReportActive == Boolean.FALSE);
            // Lets any pending output events run before the empty text area is checked.
            onEdt(() -> { });
            assertEquals("", panel.m_MainTextArea.getText());
            assertEquals(Boolean.FALSE, panel.m_ReportManager.m_ReportActive);
            assertFalse(panel.m_ReportToolBar.stopButton.isEnabled());
        } finally {
            write(new File(commands, "bpimmedia"), "echo bpimmedia \"$@\"");
        }
    }

    @Test
    public void mediaContentsNeedsAMediaId() throws Exception {
        // The log's length before the run is kept, so the substring below holds only requests made
        // after it.
        File log = new File(tmp.getRoot(), "data/requests.log");
        long logged = log.length();
        // Without a media ID, the run shows one attention dialog and sends no mcontents request.
        assertEquals("", run(ReportManager.MEDIA_CONTENTS, null, null, null, null, false));
        synchronized (attentions) {
            assertEquals(1, attentions.size());
        }
        assertFalse(new String(Files.readAllBytes(log.toPath())).substring((int) logged).contains("mcontents"));
        assertEquals("bpmedialist -q -U -mcontents -ev A00003 -M " + HOST,
                     run(ReportManager.MEDIA_CONTENTS, null, null, "A00003", null, false));
    }

    @Test
    public void newReportOpensASecondWindow() {
        click(panel.m_ReportToolBar.buttons[ReportManager.NEW_REPORT]);
        waitFor(() -> reportFrames().size() == 2);
        // Picks whichever showing window is not this test's frame.
        ReportFrame second = reportFrames().get(reportFrames().get(0) == frame ? 1 : 0);
        waitFor(() -> second.m_ReportPanel.m_serverGroup.getMasterServer().wasConnected);
    }

    @Test
    public void mainOpensAWindowOnTheServer() {
        // The test's window is closed first, so the frame opened by main is the only one showing.
        frame.CloseWindow(null);
        Reports.main(new String[] { HOST, String.valueOf(server.getPort()), "admin", "secret" });
        waitFor(() -> reportFrames().size() == 1);
        ReportPanel p = reportFrames().get(0).m_ReportPanel;
        waitFor(() -> p.m_serverGroup.getMasterServer().wasConnected);
        // The window's binPath must end in admincmd followed by the file separator.
        assertTrue(p.binPath, p.binPath.endsWith("admincmd" + File.separator));
    }

    /**
     * Only showing frames count, so closed windows are ignored.
     */
    static List<ReportFrame> reportFrames() {
        List<ReportFrame> l = new ArrayList<ReportFrame>();
        for (Frame f : Frame.getFrames())
            if (f instanceof ReportFrame && f.isShowing())
                l.add((ReportFrame) f);
        return l;
    }
}

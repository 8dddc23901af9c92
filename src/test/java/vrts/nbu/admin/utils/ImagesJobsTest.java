package vrts.nbu.admin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JApplet;

import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.admin.LaunchApp;

/**
 * The image jobs (import in four steps, verify, duplicate) through the screens and dialogs as the
 * start screen opens them, against the stand-in with commands that record their lines.
 */
public class ImagesJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private ServerRequest sr;
    private File data;
    private String logDir;
    private Frame host;
    private JApplet applet;
    /**
     * Windows the tests open; stop() disposes exactly these, together with the host frame.
     */
    private final List<Window> windows = new ArrayList<Window>();

    /** Records its line; with -PD prints the images file. */
    private static final String RECORDER =
        "echo \"$(basename \"$0\") $*\" >> cmds.log\n"
        + "case \" $* \" in *\" -PD \"*) cat images ;; esac\n";

    @Before
    public void start() throws Exception {
        data = tmp.newFolder("data");
        write("users", "admin secret");
        write("auth.conf", "admin Admin=ALL JBP=ALL");
        // The middle line is not an image line; the two-row search results show the two real lines
        // are the ones listed.
        write("images", "1767312000 daily_fs full localhost_1 localhost A00001", "no image here",
            "1767315600 daily_fs full localhost_2 localhost A00001");
        // The only storage unit, stu1, is the one expected as -dstunit in the duplicate command.
        write("stunits", "stu1 0 localhost 0 -1 -1 2 0 /tmp 1 1 2000 *NULL*");
        new File(data, "commands").mkdir();
        for (String cmd : new String[] { "bpimport", "bpverify", "bpduplicate" })
            write("commands/" + cmd, RECORDER);
        // Prints nothing when stunits is missing, which the storage-unit-required test relies on
        // after deleting the file.
        write("commands/bpstulist", "[ ! -f stunits ] || cat stunits");
        // Two header lines, then the single pool that appears as -dp pool1.
        write("commands/vmpool", "echo header; echo ======", "echo pool1 1 ANYHOST -1 -1 the pool");
        new File(data, "netbackup/logs").mkdirs();
        server = new StandInServer(0, data);
        server.start();
        sr = new ServerRequest(null, "admin", "secret", "127.0.0.1", server.getPort(), 0);
        assertEquals(0, sr.Logon("auth.conf").statusCode);
        // Ends in a separator so a log name such as Imp1.log can be appended directly, as the
        // expected -L arguments do.
        logDir = data.getPath() + File.separator + "netbackup" + File.separator + "logs" + File.separator;
        // The frame is the owner of the dialogs built directly, and the applet is what LaunchApp
        // is given.
        host = new Frame();
        applet = new JApplet();
        host.add(applet);
        host.setSize(300, 200);
    }

    @After
    public void stop() {
        // Hiding a modal message first makes its blocked setVisible call return, so a clicking
        // thread is not left waiting.
        for (Window w : Window.getWindows())
            if (w.isShowing() && w instanceof AttentionDialog)
                w.setVisible(false);
        for (Window w : windows)
            w.dispose();
        host.dispose();
        sr.StopServerIntf(true);
        server.stop();
    }

    private void write(String name, String... lines) throws Exception {
        // Each line is written followed by a line separator.
        Files.write(new File(data, name).toPath(), Arrays.asList(lines));
    }

    private List<String> commands() throws Exception {
        File f = new File(data, "cmds.log");
        // A mutable empty list before the first command has run.
        return f.exists() ? Files.readAllLines(f.toPath()) : new ArrayList<String>();
    }

    /** The n-th command line run; jobs run in the background, so this waits for it. */
    private String command(int n) throws Exception {
        // Waits up to about 5 seconds (100 tries of 50 ms); if line n is still missing, get(n)
        // throws.
        for (int i = 0; i < 100 && commands().size() <= n; i++)
            Thread.sleep(50);
        return commands().get(n);
    }

    /** Opens a screen in an application frame as the start screen does, and reloads it. */
    private void open(ImagesTemplateScreen screen) {
        LaunchApp app = new LaunchApp(applet, screen.getTitle(), screen,
            screen.getMyPreferredSize().width, screen.getMyPreferredSize().height,
            vrts.nbu.admin.LocalizedConstants.GF_IconVerify, true, true);
        windows.add(app.getFrame());
        // The reload event makes the frame load the screen's data, as a reload from the start
        // screen would.
        app.getFrame().dispatchEvent(new ReloadWindowEvent(app.getFrame()));
    }

    private static void click(Button b) {
        ActionEvent e = new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel());
        // Listeners run on the calling thread, so a search has filled the table by the time click
        // returns.
        for (ActionListener l : b.getActionListeners())
            l.actionPerformed(e);
    }

    /** Clicks on another thread, since the button ends in a modal message. */
    private static Thread clickLater(final Button b) {
        Thread t = new Thread(() -> click(b));
        t.start();
        return t;
    }

    /** Waits for the modal message, closes it and returns its text. */
    private static String dismissMessage(Thread clicker) throws Exception {
        // No limit of its own; the 30-second test timeout ends the wait if no message appears.
        while (true) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof AttentionDialog) {
                    String text = textOf((Container) w);
                    w.setVisible(false);
                    // Once the message is hidden, the click thread can return, so it is joined
                    // before the text is used.
                    clicker.join(5000);
                    return text;
                }
            }
            Thread.sleep(50);
        }
    }

    private static String textOf(Container c) {
        // Depth-first; the first WordWrapLabel found is taken as the message text, and null means
        // none was found.
        for (Component child : c.getComponents()) {
            if (child instanceof WordWrapLabel)
                return ((WordWrapLabel) child).getText();
            if (child instanceof Container) {
                String s = textOf((Container) child);
                if (s != null)
                    return s;
            }
        }
        return null;
    }

    private static void setRange(ImagesTemplateScreen screen, Calendar from, Calendar to) {
        screen.fromDateText.setText(ResourceTranslator.formatDate(from.getTime()));
        screen.fromTimeText.setText(ResourceTranslator.formatTime(from.getTime()));
        screen.toDateText.setText(ResourceTranslator.formatDate(to.getTime()));
        screen.toTimeText.setText(ResourceTranslator.formatTime(to.getTime()));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds and other fields, so two calls for the same day give the
        // same instant in the local time zone.
        c.clear();
        // Months are 1-based here and 0-based in Calendar; day(2026, 1, 31) sets month 0.
        c.set(year, month - 1, day, 0, 0, 0);
        return c;
    }

    private String idsOf(String command) throws Exception {
        // 9 is the length of "-Bidfile ", so at points to the first character of the path.
        int at = command.indexOf("-Bidfile ") + 9;
        String path = command.substring(at).trim().split(" ")[0];
        // One ID per line in the file, joined with commas in file order.
        return String.join(",", Files.readAllLines(new File(path).toPath()));
    }

    @Test(timeout = 30000)
    public void importStep1ReadsMediaAndStep2ShowsItsLog() throws Exception {
        ImportPhase1Dialog step1 = new ImportPhase1Dialog(host, false, sr);
        windows.add(step1);
        step1.mediaIDText.setText("B00001");
        Thread t = clickLater(step1.okButton);
        // The first step only submits the job; the message confirms the submission rather than a
        // result.
        assertEquals(LocalizedStrings.LB_Request_Submitted_Msg, dismissMessage(t));

        String expected = "bpimport -create_db_info -id B00001 -server 127.0.0.1 -L " + logDir + "Imp1.log";
        assertEquals(expected, command(0));

        ImportResultsDialog step2 = new ImportResultsDialog(host, sr, false, "Imp1", "Step 2");
        windows.add(step2);
        // The step 2 dialog shows one row, which holds the step 1 command line.
        assertEquals(1, step2.logTable.getRowCount());
        assertTrue(step2.logTable.getValueAt(0, 0).contains("-create_db_info -id B00001"));
    }

    @Test(timeout = 30000)
    public void importStep3ImportsSelectedImagesAndStep4ShowsItsLog() throws Exception {
        ImportImages screen = new ImportImages(sr, false);
        open(screen);
        setRange(screen, day(2026, 1, 1), day(2026, 1, 31));
        click(screen.searchButton);
        assertEquals(2, screen.table.getRowCount());
        // The search itself is command 0, so the import is command 1.
        assertTrue(commands().get(0).endsWith(" -M 127.0.0.1 -PD"));

        ((SwingTable) screen.table).setRowSelectionInterval(0, 1);
        Thread t = clickLater(screen.importButton);
        assertEquals(LocalizedStrings.LB_Request_Submitted_Msg, dismissMessage(t));
        String cmd = command(1);
        assertTrue(cmd, cmd.startsWith("bpimport -X -s "));
        assertTrue(cmd, cmd.contains(" -M 127.0.0.1 -L " + logDir + "Imp2.log -Bidfile "));
        assertEquals("localhost_1,localhost_2", idsOf(cmd));

        ImportResultsDialog step4 = new ImportResultsDialog(host, sr, false, "Imp2", "Step 4");
        windows.add(step4);
        assertEquals(1, step4.logTable.getRowCount());
    }

    @Test(timeout = 30000)
    public void verifySearchesByCriteriaVerifiesTwoImagesAndShowsResults() throws Exception {
        VerifyImages screen = new VerifyImages(sr, false);
        open(screen);

        // a range that ends before it starts is refused before anything runs
        setRange(screen, day(2026, 2, 1), day(2026, 1, 1));
        Thread t = clickLater(screen.searchButton);
        assertEquals(LocalizedStrings.LB_Date_Range_Err, dismissMessage(t));
        assertTrue(commands().isEmpty());

        setRange(screen, day(2026, 1, 1), day(2026, 1, 31));
        screen.classnameChoice.setText("daily_fs");
        screen.clientHostnameChoice.setText("localhost");
        screen.backupTypeChoice.select(LocalizedStrings.LB_Full_backup);
        click(screen.searchButton);
        assertEquals(2, screen.table.getRowCount());
        // Options come out in the order copy number, class, client, schedule type, master, then
        // -PD.
        assertTrue(commands().get(0).contains(" -cn 1 -class daily_fs -client localhost -st FULL -M 127.0.0.1 -PD"));

        ((SwingTable) screen.table).setRowSelectionInterval(0, 1);
        t = clickLater(screen.verifyButton);
        assertEquals(LocalizedStrings.LB_Request_Submitted_Msg, dismissMessage(t));
        String cmd = command(1);
        assertTrue(cmd, cmd.contains(" -M 127.0.0.1 -L " + logDir + "Ver.log -Bidfile "));
        // The verify command ends in -fork, and its log is Ver.log.
        assertTrue(cmd, cmd.endsWith(" -fork"));
        assertEquals("localhost_1,localhost_2", idsOf(cmd));

        VerificationResultsDialog results = new VerificationResultsDialog(host, sr);
        windows.add(results);
        assertEquals(1, results.logTable.getRowCount());
        assertTrue(results.logTable.getValueAt(0, 0).contains("bpverify"));
    }

    @Test(timeout = 30000)
    public void duplicateCopiesTwoImagesToStorageUnitAndPool() throws Exception {
        DuplicateImages screen = new DuplicateImages(sr, false);
        open(screen);
        setRange(screen, day(2026, 1, 1), day(2026, 1, 31));
        click(screen.searchButton);
        ((SwingTable) screen.table).setRowSelectionInterval(0, 1);
        Thread t = clickLater(screen.duplicateButton);
        assertEquals(LocalizedStrings.LB_Request_Submitted_Msg, dismissMessage(t));
        String cmd = command(1);
        assertTrue(cmd, cmd.startsWith("bpduplicate -X -s "));
        assertTrue(cmd, cmd.contains(" -M 127.0.0.1 -dstunit stu1 -dp pool1 -L " + logDir + "Dup.log -Bidfile "));
        assertEquals("localhost_1,localhost_2", idsOf(cmd));

        DuplicationResultsDialog results = new DuplicationResultsDialog(host, sr);
        windows.add(results);
        assertEquals(1, results.logTable.getRowCount());
    }

    @Test(timeout = 30000)
    public void duplicateWithoutStorageUnitIsRefused() throws Exception {
        // With no storage unit listed, the duplicate must be refused before any command runs.
        new File(data, "stunits").delete();
        DuplicateImages screen = new DuplicateImages(sr, false);
        open(screen);
        Thread t = clickLater(screen.duplicateButton);
        assertEquals(LocalizedStrings.LB_Storage_unit_required, dismissMessage(t));
        assertTrue(commands().isEmpty());
    }

    @Test(timeout = 30000)
    public void searchCriteriaBecomeCommandOptions() throws Exception {
        VerifyImages verify = new VerifyImages(sr, false);
        open(verify);
        Calendar from = day(2026, 1, 2);
        Calendar to = day(2026, 1, 3);
        setRange(verify, from, to);
        // The copy number becomes -cn 2, the class " p1 " is trimmed to -class p1, the client set
        // to All adds no -client, and cumulative becomes -st CINC.
        verify.sourceCopySpinner.setCurrentValue(2);
        verify.classnameChoice.setText(" p1 ");
        verify.clientHostnameChoice.setText(LocalizedStrings.LB_All);
        verify.backupTypeChoice.select(LocalizedStrings.LB_Cumulative_backup);
        verify.mediaIDChoice.setText("A00001");
        // Times are the calendar's milliseconds divided by 1000, i.e. seconds.
        String range = " -X -s " + from.getTimeInMillis() / 1000 + " -e " + to.getTimeInMillis() / 1000;
        assertEquals(range + " -cn 2 -class p1 -st CINC -id A00001",
            CommandBuilder.buildCommand(verify, LocalizedStrings.LB_All));

        // import has no copy number; "all" as a media ID is no filter, whatever its case
        ImportImages imp = new ImportImages(sr, false);
        open(imp);
        setRange(imp, from, to);
        imp.mediaIDChoice.setText("all");
        assertEquals(range, CommandBuilder.buildCommand(imp, LocalizedStrings.LB_All));

        // a range from before 1970 starts at 0
        setRange(imp, day(1960, 1, 1), to);
        // The end time stays as given, while the start before 1970 is sent as 0.
        assertEquals(" -X -s 0 -e " + to.getTimeInMillis() / 1000,
            CommandBuilder.buildCommand(imp, LocalizedStrings.LB_All));
    }
}

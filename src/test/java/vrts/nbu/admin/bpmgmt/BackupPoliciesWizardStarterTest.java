/*
 * Drives the policy wizard through its AWT widgets as a user would, against a local test server
 * whose data folder is a fresh copy of the sample folder. Each policy command is a shell script
 * that appends its command line to data/changes.log, and the tests read that log to see what the
 * wizard sent. The starter runs on its own thread while the test thread clicks buttons and fills
 * fields through the event queue. A listener on the starter records the outcome and the backup
 * tester, and the tests wait on these before checking. Setup logs on, hands the session to Launch
 * and clears the shared manager, and teardown disposes every window the test opened.
 */
package vrts.nbu.admin.bpmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.SampleFolder;
import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.WizardPanel;
import vrts.nbu.admin.Launch;

/**
 * The policy wizard as the assistant and the Getting Started wizard start it, walked page by
 * page against the master server stand-in with the sample commands.
 */
public class BackupPoliciesWizardStarterTest {

    /**
     * A new folder per test, so changes.log and the policy list never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private ServerRequest sr;
    private Launch launch;
    private Frame frame;
    private File data;
    private BackupPoliciesWizardStarter starter;
    /**
     * Filled by the starter's listener: the tests expect 0 after Finish and 1 after Cancel.
     */
    private final List<Integer> outcomes = new ArrayList<Integer>();
    /**
     * Taken from the starter when it reports; only the Getting Started run expects it to be
     * non-null.
     */
    private BackupTester tester;
    /**
     * Snapshot of the windows open before the test, so teardown disposes only those this test
     * opened.
     */
    private List<Window> windowsBefore;

    @Before
    public void startServer() throws Exception {
        windowsBefore = Arrays.asList(Window.getWindows());
        data = tmp.newFolder("master");
        SampleFolder.copyTo(data);
        // the server's policy list shows the wizard's class once it was created
        File commands = new File(data, "commands");
        // The sample listing script is kept under a new name so that the wrapper written below can
        // hand every other call on to it.
        Files.move(new File(commands, "bpcllist").toPath(), new File(commands, "bpcllist.sample").toPath());
        // The wrapper answers -hwos with two hardware and OS pairs for the client dialogs. Once a
        // bpclassnew for wizpol is logged, it appends the wizpol record to the policy list, but
        // only if that list has no CLASS wizpol line yet, so repeated listings do not add it
        // twice.
        write(new File(commands, "bpcllist"),
              "[ \"$1\" = -hwos ] && { echo 'Linux RedHat2.6'; echo 'Solaris Solaris10'; exit 0; }",
              "if grep -q '^bpclassnew wizpol' data/changes.log 2>/dev/null && ! grep -q '^CLASS wizpol' data/policies",
              "then cat data/wizpol >> data/policies; fi",
              "exec /bin/sh commands/bpcllist.sample \"$@\"");
        // creating a class is only recorded here; the listing adds it below
        write(new File(commands, "bpclassnew"), "echo \"bpclassnew $*\" >> data/changes.log");
        // The listing lines for wizpol that the wrapper appends; no test reads their fields
        // directly.
        write(new File(data, "data/wizpol"),
              "CLASS wizpol *NULL* 0 0 0 0 *NULL*",
              "INFO 0 0 0 0 *NULL* 0 0 99 0 0 0 0 0 0 0 0 0",
              "KEY *NULL*",
              "RES *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL*",
              "POOL NetBackup *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL* *NULL*",
              "SCHED Full 0 1 604800 1 0 0",
              "SCHEDWIN 64800 39600 64800 39600 64800 39600 64800 39600 64800 39600 64800 39600 64800 39600",
              "SCHEDRES *NULL*",
              "SCHEDPOOL *NULL*",
              "INCLUDE /home",
              "CLIENT localhost Linux RedHat2.6");
        server = new StandInServer(0, data);
        server.start();
        sr = new ServerRequest(null, "admin", "admin", "localhost", server.getPort(), 0);
        // Status 0 is required here, so a failed logon stops the test at once rather than inside
        // the wizard.
        assertEquals(0, sr.Logon("auth.conf").statusCode);
        launch = new Launch();
        // Launch is given this session through its private field, so it uses the test server
        // without logging on itself.
        Field f = Launch.class.getDeclaredField("m_SR");
        f.setAccessible(true);
        f.set(launch, sr);
        resetManager();
        // Parent frame for the starter's windows; only the last test makes it visible.
        frame = new Frame();
    }

    @After
    public void stopServer() throws Exception {
        // Disposing the windows left open, including a modal dialog from a failed step, keeps them
        // from reaching the next test.
        for (Window w : Window.getWindows()) {
            if (!windowsBefore.contains(w)) {
                w.dispose();
            }
        }
        // Cleared again so a later test does not get a manager bound to this test's stopped
        // server.
        resetManager();
        sr.StopServerIntf(true);
        server.stop();
    }

    // the manager is one per program; each test starts with its own
    private static void resetManager() throws Exception {
        // The static field is set to null, so the next sharedInstance call builds a new manager.
        Field f = BackupPoliciesManager.class.getDeclaredField("sharedInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Walks pages 1, 2, 3, 5, 7, 8 and 9 of a standard policy, then checks each command the wizard
     * logged.
     */
    @Test
    public void assistantWizardCreatesThePolicy() throws Exception {
        // the assistant's backup policy button
        start(new BackupPoliciesWizardStarter(launch, frame));
        BackupPoliciesWizard wizard = wizard();

        next(); // intro
        // a bad name is refused on its page
        setText(page(), 0, "bad name");
        clickLater("Next");
        pressInDialog(AttentionDialog.class, null);
        assertEquals(1, wizard.getCurrentPanel().getID());
        setText(page(), 0, "wizpol");
        next();

        // clients: add two, change the second
        assertEquals(2, wizard.getCurrentPanel().getID());
        // The first page button opens the client dialog. Add keeps it open for the second client,
        // which is why the same dialog object is filled again before OK closes it.
        clickPageButton(0);
        EditClientDialog add = (EditClientDialog) waitForDialog(EditClientDialog.class);
        onEdt(() -> { add.setClientName("alpha"); add.setSelectedHardwareOS("Linux", "RedHat2.6"); });
        pressInDialog(EditClientDialog.class, LocalizedString.ADD_BUTTON);
        onEdt(() -> { add.setClientName("beta"); add.setSelectedHardwareOS("Linux", "RedHat2.6"); });
        pressInDialog(EditClientDialog.class, LocalizedString.OK_BUTTON);
        // Row 1 is beta; the second page button opens the change dialog for the selected row.
        java.awt.List clients = find(page(), java.awt.List.class).get(0);
        onEdt(() -> clients.select(1));
        clickPageButton(1);
        EditClientDialog change = (EditClientDialog) waitForDialog(EditClientDialog.class);
        onEdt(() -> change.setSelectedHardwareOS("Solaris", "Solaris10"));
        pressInDialog(EditClientDialog.class, LocalizedString.OK_BUTTON);
        next();

        // files
        assertEquals(3, wizard.getCurrentPanel().getID());
        FileTable files = find(page(), FileTable.class).get(0);
        onEdt(() -> files.insertRow(0, "/home"));
        next();

        // backup types: full and differential incremental
        assertEquals(5, wizard.getCurrentPanel().getID());
        check(page(), vrts.nbu.ScheduleTypeStrings.FULL_BACKUP);
        check(page(), LocalizedString.INCREMENTAL_BACKUP_LABEL);
        next(); // rotation, defaults
        assertEquals(7, wizard.getCurrentPanel().getID());
        next(); // start window, off hours
        assertEquals(8, wizard.getCurrentPanel().getID());
        next();
        assertEquals(9, wizard.getCurrentPanel().getID());
        clickLater("Finish");
        pressInDialog(AttentionDialog.class, LocalizedString.NO_BUTTON);
        waitFor(() -> !outcomes.isEmpty());
        assertEquals(Arrays.asList(0), outcomes);

        String log = changes();
        assertTrue(log, log.contains("bpclassnew wizpol -M localhost"));
        assertTrue(log, log.contains("bpclinfo wizpol -modify -clienttype Standard"));
        assertTrue(log, log.contains("bpclclients wizpol -M localhost -add alpha Linux RedHat2.6"));
        assertTrue(log, log.contains("bpclclients wizpol -M localhost -add beta Solaris Solaris10"));
        // The file argument is not fixed by the test, so a pattern is used; (?s) lets the match
        // run across the log's lines.
        assertTrue(log, log.matches("(?s).*bpclinclude wizpol -M localhost -add -f \\S+.*"));
        assertTrue(log, log.contains("bpclsched wizpol -add Full -type FULL -retlevel 1 -freq 604800"));
        assertTrue(log, log.contains("bpclsched wizpol -add Differential-Inc -type INCR"));
        // The Full schedule's window entries for -0 and -1 must carry the off-hours start and
        // duration written on page 8.
        assertTrue(log, log.contains("bpclschedwin wizpol Full -0 64800 39600 -1 64800 39600"));
        assertTrue(log, !log.contains("UBAK"));
    }

    /**
     * With the third argument true, the starter also hands back a backup tester, and running it
     * must start a backup of the new policy.
     */
    @Test
    public void gettingStartedStep4RunsTheWizardThenTheTestBackup() throws Exception {
        // step 4 of the Getting Started wizard starts it with the backup test on
        start(new BackupPoliciesWizardStarter(launch, frame, true));
        next();
        setText(page(), 0, "wizpol");
        next();
        clickPageButton(0);
        EditClientDialog add = (EditClientDialog) waitForDialog(EditClientDialog.class);
        // A single client, localhost, is added with the dialog's default hardware and OS.
        onEdt(() -> add.setClientName("localhost"));
        pressInDialog(EditClientDialog.class, LocalizedString.OK_BUTTON);
        next();
        FileTable files = find(page(), FileTable.class).get(0);
        onEdt(() -> files.insertRow(0, "/home"));
        next();
        check(page(), vrts.nbu.ScheduleTypeStrings.FULL_BACKUP);
        next();
        next();
        next();
        clickLater("Finish");
        pressInDialog(AttentionDialog.class, LocalizedString.NO_BUTTON);
        waitFor(() -> !outcomes.isEmpty());
        assertEquals(Arrays.asList(0), outcomes);
        assertNotNull(tester);

        // the test backup page
        BackupTestSelector selector = new BackupTestSelector();
        selector.initialize(tester);
        assertTrue(selector.classesAreAvailableForTest());
        selector.runSelectedBackupTest();
        String log = changes();
        // The manual backup names the policy, client localhost and schedule Full, all of which
        // came from the wizard.
        assertTrue(log, log.contains("bpadmbackup -i -c wizpol -h localhost -s Full -S localhost"));
    }

    /**
     * A failing bpclinfo must lead the wizard to delete the class it just created and stay on the
     * last page; only Cancel then ends it, with outcome 1.
     */
    @Test
    public void failedAttributeChangeDeletesTheNewClassAndKeepsTheWizardOpen() throws Exception {
        // This replacement bpclinfo still logs its arguments, so the log shows it was called, but
        // it exits 1.
        write(new File(data, "commands/bpclinfo"),
              "echo \"bpclinfo $*\" >> data/changes.log; echo 'invalid client type' >&2; exit 1");
        start(new BackupPoliciesWizardStarter(launch, frame));
        next();
        setText(page(), 0, "wizpol");
        // No clients or files are added; Next is pressed until page 9 is reached.
        while (wizard().getCurrentPanel().getID() != 9) {
            next();
        }
        clickLater("Finish");
        // The first button of the error dialog is pressed; the deletion happens after this, so the
        // test polls the log for it.
        pressInDialog(AttentionDialog.class, null);
        waitFor(() -> changes().contains("bpcldelete"));
        assertTrue(changes(), changes().contains("bpcldelete wizpol -M localhost"));
        assertEquals(9, wizard().getCurrentPanel().getID());
        assertTrue(outcomes.isEmpty());
        clickLater("Cancel");
        waitFor(() -> !outcomes.isEmpty());
        assertEquals(Arrays.asList(1), outcomes);
    }

    /**
     * For the database type, page 6, which asks for a script, replaces page 5. Its script becomes
     * the include entry and the FULL schedule.
     */
    @Test
    public void databaseClassNamesItsScriptOnTheScheduleTypePage() throws Exception {
        start(new BackupPoliciesWizardStarter(launch, frame));
        next();
        setText(page(), 0, "orapol");
        java.awt.Choice types = find(page(), java.awt.Choice.class).get(0);
        // Choice.select fires no item event, so one is dispatched to make the page react to the
        // new type.
        onEdt(() -> {
            types.select(vrts.nbu.ClassTypeStrings.OBACKUP);
            types.dispatchEvent(new ItemEvent(types, ItemEvent.ITEM_STATE_CHANGED,
                                              types.getSelectedItem(), ItemEvent.SELECTED));
        });
        next();
        next(); // no clients
        assertEquals(6, wizard().getCurrentPanel().getID());
        // On page 6 the first text field is the script path, and it is only filled after the
        // automatic full backup box is ticked.
        check(page(), vrts.nbu.ScheduleTypeStrings.DB_AUTO_FULL_BACKUP);
        setText(page(), 0, "/oracle/backup.sh");
        next();
        assertEquals(7, wizard().getCurrentPanel().getID());
        next();
        next();
        clickLater("Finish");
        pressInDialog(AttentionDialog.class, LocalizedString.NO_BUTTON);
        waitFor(() -> !outcomes.isEmpty());
        String log = changes();
        assertTrue(log, log.contains("bpclinfo orapol -modify -clienttype Oracle-Obackup"));
        assertTrue(log, log.contains("bpclinclude orapol -M localhost -add -f"));
        assertTrue(log, log.contains("bpclsched orapol -add Full -type FULL"));
    }

    // --- driving the wizard as a user

    private void start(BackupPoliciesWizardStarter s) throws Exception {
        // The listener checks that the event comes from this starter, takes its tester and records
        // the outcome, in that order.
        starter = s;
        starter.addChildOperationListener(new ChildOperationListener() {
            public void childOperationFinished(ChildOperationEvent event) {
                assertTrue(event.getSource() == starter);
                tester = starter.getAndClearBackupTester();
                outcomes.add(event.getOperationOutcome());
            }
        });
        // The starter runs on its own daemon thread so the test thread stays free to drive the
        // wizard, and a hung starter does not keep the test run alive.
        Thread t = new Thread(() -> starter.startChildOperation("localhost", 100), "starter");
        t.setDaemon(true);
        t.start();
        waitFor(() -> wizard() != null && wizard().isShowing());
        // An empty task on the event queue makes the events queued while the wizard opened run
        // before the first click.
        onEdt(() -> { });
    }

    // the starter's wizard, once it was started
    private BackupPoliciesWizard wizard() throws Exception {
        // The starter's private wizard field is read; it is null until the starter has created the
        // wizard.
        Field f = BackupPoliciesWizardStarter.class.getDeclaredField("wizard");
        f.setAccessible(true);
        return (BackupPoliciesWizard) f.get(starter);
    }

    private Container page() throws Exception {
        WizardPanel p = wizard().getCurrentPanel();
        return p;
    }

    /**
     * Records the page ID, clicks Next and waits until the ID changes; a page that refuses to move
     * makes this time out after 10 seconds.
     */
    private void next() throws Exception {
        int before = wizard().getCurrentPanel().getID();
        clickLater("Next");
        waitFor(() -> wizard().getCurrentPanel().getID() != before);
    }

    // clicks a wizard button without waiting, since it may open a modal dialog
    private void clickLater(String name) throws Exception {
        // Buttons are matched by component name rather than label, and the first match in find's
        // order is used.
        for (CommonImageButton b : find(wizard(), CommonImageButton.class)) {
            if (name.equals(b.getName())) {
                EventQueue.invokeLater(() -> b.actionPerformed(
                    new ActionEvent(b, ActionEvent.ACTION_PERFORMED, name)));
                return;
            }
        }
        throw new AssertionError("no button " + name);
    }

    /**
     * Index counts the page's image buttons in find's depth-first order; the click is queued
     * because it may open a modal dialog.
     */
    private void clickPageButton(int index) throws Exception {
        CommonImageButton b = find(page(), CommonImageButton.class).get(index);
        EventQueue.invokeLater(() -> b.actionPerformed(
            new ActionEvent(b, ActionEvent.ACTION_PERFORMED, "")));
    }

    private void setText(Container c, int index, String text) throws Exception {
        TextField field = find(c, TextField.class).get(index);
        onEdt(() -> field.setText(text));
    }

    /**
     * Checkbox.setState fires no item event, so one is dispatched by hand for the page's listener
     * to see the tick.
     */
    private void check(Container c, String label) throws Exception {
        for (Checkbox cb : find(c, Checkbox.class)) {
            if (label.equals(cb.getLabel())) {
                onEdt(() -> {
                    cb.setState(true);
                    cb.dispatchEvent(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb, ItemEvent.SELECTED));
                });
                return;
            }
        }
        throw new AssertionError("no checkbox " + label);
    }

    /**
     * One-element array to carry the match out of the lambda; the first showing window of that
     * type in getWindows order is returned.
     */
    private Dialog waitForDialog(Class<? extends Dialog> type) throws Exception {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found[0] = (Dialog) w;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    // presses the button with the label (the first button when null) in the shown dialog
    private void pressInDialog(Class<? extends Dialog> type, String label) throws Exception {
        Dialog d = waitForDialog(type);
        for (Button b : find(d, Button.class)) {
            // Hidden buttons are skipped, so a null label means the first visible button.
            if ((label == null || label.equals(b.getLabel())) && b.isVisible()) {
                // The action event is dispatched on the event thread and waited for, which is why
                // this is only used for buttons that open no further modal dialog.
                onEdt(() -> b.dispatchEvent(
                    new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
                return;
            }
        }
        throw new AssertionError("no button " + label + " in " + d);
    }

    /**
     * Depth-first and pre-order: a matching container comes before its matching children, and the
     * lists' indexes rely on this order.
     */
    private static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component comp : c.getComponents()) {
            if (type.isInstance(comp)) {
                found.add(type.cast(comp));
            }
            if (comp instanceof Container) {
                found.addAll(find((Container) comp, type));
            }
        }
        return found;
    }

    /**
     * invokeAndWait throws an Error when called from the event thread, so these helpers must only
     * be used from test threads.
     */
    private static void onEdt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Polls every 50 ms for up to 10 seconds, then drains the event queue so the events caused by
     * the change are handled before the caller goes on.
     */
    private static void waitFor(Condition c) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
        onEdt(() -> { });
    }

    /**
     * Reads the log written by the shell commands; the file only exists once some command has
     * logged.
     */
    private String changes() throws Exception {
        return new String(Files.readAllBytes(new File(data, "data/changes.log").toPath()));
    }

    private static void write(File f, String... lines) throws Exception {
        Files.write(f.toPath(), Arrays.asList(lines));
    }

    /**
     * Creating a policy in the policy window with the wizard box ticked must open the wizard with
     * the typed name already on its name page.
     */
    @Test
    public void newPolicyWithTheWizardBoxTickedRunsTheWizardForTheTypedName() throws Exception {
        BackupPoliciesManager manager = BackupPoliciesManager.sharedInstance(launch, launch.getUser(),
            launch.getPassword(), launch.getHost(), launch.getMSPort(), launch.getOptions());
        manager.initializeView();
        ClassCollection classes = (ClassCollection) manager.getModel().getRootNode();
        // the policy window, whose frame the dialogs and the wizard belong to
        frame.add(manager.getPanel());
        frame.setSize(700, 400);
        frame.setVisible(true);
        // addNewChild shows the modal new-policy dialog and then the wizard, so it runs on its own
        // thread, which is joined at the end.
        Thread t = new Thread(() -> classes.addNewChild(manager), "new policy");
        t.setDaemon(true);
        t.start();
        setText(waitForDialog(NewClassDialog.class), 0, "wizpol");
        pressInDialog(NewClassDialog.class, LocalizedString.OK_BUTTON);
        BackupPoliciesWizard wizard = (BackupPoliciesWizard) waitForDialog(BackupPoliciesWizard.class);
        // The wizard's button handlers are called directly on the event thread; Finish is queued
        // instead because it opens a modal question.
        onEdt(wizard::nextButton_clicked);
        assertEquals("wizpol", find(wizard.getCurrentPanel(), TextField.class).get(0).getText());
        while (wizard.getCurrentPanel().getID() != 9) {
            onEdt(wizard::nextButton_clicked);
        }
        EventQueue.invokeLater(wizard::finishButton_clicked);
        pressInDialog(AttentionDialog.class, LocalizedString.NO_BUTTON);
        t.join(10000);
        // bpclassnew must be the first command logged, ahead of the attribute and schedule
        // changes.
        assertTrue(changes(), changes().startsWith("bpclassnew wizpol -M localhost"));
    }
}

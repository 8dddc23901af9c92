/*
 * Starts a StandInServer over a fresh copy of the sample folder, logs in through a ServerRequest
 * and builds a BackupPoliciesManager, whose root ClassCollection each test then drives. Changes
 * made through the manager, the nodes, the panel or the dialogs are checked against the command
 * lines the server recorded in data/changes.log, which changes() reads. Dialog tests show the
 * panel in a Frame and run the operation on its own thread, so a modal dialog blocks only that
 * thread. They then take each newly shown Dialog from nextDialog and press its buttons through the
 * event queue. Setup copies the folder before the server starts and builds the manager last, and
 * teardown disposes all windows before stopping the request interface and then the server.
 */
package vrts.nbu.admin.bpmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import stubs.server.SampleFolder;
import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.RetentionLevelList;

/** The policy jobs through the manager and the nodes, against the stand-in with the sample folder. */
public class BackupPoliciesManagerTest {

    /**
     * Each test gets its own copy of the sample, so files that a test rewrites (globals, policies,
     * the command scripts) do not carry over to the next test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A message box that nobody closes must not hang the build. */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    /**
     * Built with port 0, and the request below is pointed at whatever getPort() reports rather
     * than at a fixed number.
     */
    private StandInServer server;
    /**
     * Login used by the manager, and in the launch test also placed into Launch's private field so
     * the launcher works with the same connection.
     */
    private ServerRequest sr;
    /**
     * Root of the copied sample; changes.log, globals, policies and the commands directory are all
     * resolved below it.
     */
    private File data;
    private BackupPoliciesManager manager;
    /**
     * Root node after initializeView; many tests look a node up again with findClass after a
     * change instead of reusing the reference they held before it.
     */
    private ClassCollection classes;

    @Before
    public void start() throws Exception {
        // A folder named sample under the temporary root receives the copy before the server is
        // given it.
        data = tmp.newFolder("sample");
        SampleFolder.copyTo(data);
        server = new StandInServer(0, data);
        server.start();
        sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", server.getPort(), 0);
        // Cleared before the manager is built; clientLimitOfTheLicence clears it again after
        // editing globals, so the next load reads the host's values afresh.
        NBAttributes.clearNBAttribute("127.0.0.1");
        manager = new BackupPoliciesManager(null, sr);
        // Must run before getModel().getRootNode() is read, since the root is cast to
        // ClassCollection straight away.
        manager.initializeView();
        classes = (ClassCollection) manager.getModel().getRootNode();
    }

    @After
    public void stop() {
        // Disposes every window the JVM knows, including dialogs a test left open and frames from
        // showWindow, so later tests do not find them in nextDialog.
        for (Window w : Window.getWindows())
            w.dispose();
        // The null checks let teardown run even when start failed before the manager or its panel
        // existed.
        if (manager != null && manager.getPanel() != null)
            manager.getPanel().removeAll();
        // The request interface is stopped before the server it talks to.
        if (sr != null)
            sr.StopServerIntf(true);
        server.stop();
    }

    /** The command lines the sample's change commands recorded. */
    private List<String> changes() throws Exception {
        // A missing log means no change command has run, so the empty list lets tests assert that
        // nothing was recorded.
        File log = new File(data, "data/changes.log");
        return log.exists() ? Files.readAllLines(log.toPath()) : java.util.Collections.<String>emptyList();
    }

    @Test
    public void listsPoliciesWithTheirParts() {
        ClassNode daily = classes.findClass("daily_unix");
        assertNotNull(daily);
        assertNotNull(classes.findClass("weekly_nt"));
        // The sample's daily_unix has two schedules, two file entries and two clients, and later
        // tests build their expected logs on these counts.
        assertEquals(2, daily.getSchedules().getChildren().length);
        assertEquals(2, daily.getFiles().getChildren().length);
        assertEquals(2, daily.getClients().getChildren().length);
        // weekly_nt's type is 13; changeAttributesWithTypeConflictCheck shows that type 13 is
        // written as -clienttype MS-Windows-NT.
        assertEquals(13, classes.findClass("weekly_nt").getAttributes().getClassType());
        assertNotNull(classes.getRules());
    }

    /**
     * Suffix naming the master server; most recorded commands end with it, but bpclclients lines
     * carry it right after the policy name.
     */
    private static final String M = " -M 127.0.0.1";

    @Test
    public void newPolicyAndRefusedNames() throws Exception {
        // Only the first call runs a command: an empty name, a name with a space and an existing
        // policy name are all refused, so the log holds the single bpclassnew line.
        assertTrue(manager.newClass(classes, "nightly"));
        assertNotNull(classes.findClass("nightly"));
        assertFalse(manager.newClass(classes, ""));
        assertFalse(manager.newClass(classes, "bad name"));
        assertFalse(manager.newClass(classes, "daily_unix"));
        assertEquals(Arrays.asList("bpclassnew nightly" + M), changes());
    }

    @Test
    public void changeAttributesWithTypeConflictCheck() throws Exception {
        ClassNode daily = classes.findClass("daily_unix");
        ClassAttributeRules rules = classes.getRules();
        // Rule 13 with the sample's rules reports no conflict for daily_unix; once index 1 of its
        // supported schedule types is cleared, exactly one conflict appears and its text starts
        // with the incr schedule's name.
        assertEquals(0, new ClassConflictMediator(null).getConflicts(13, daily, rules).size());
        rules.getRule(13).supportedSchedTypes[1] = false;
        Vector conflicts = new ClassConflictMediator(null).getConflicts(13, daily, rules);
        assertEquals(1, conflicts.size());
        assertTrue(conflicts.elementAt(0).toString().startsWith("incr: "));

        AttributesNode attributes = daily.getAttributes();
        // Only type, priority, job limit and active are set; every other option comes out in the
        // recorded line as *NULL* or 0, and type 13 comes out as MS-Windows-NT.
        ChangeClassAttributesCommand command = new ChangeClassAttributesCommand(manager.getAdminCmdPath());
        command.classType = 13;
        command.priority = 5;
        command.maxJobsPerClass = 9;
        command.active = true;
        assertTrue(manager.changeAttributes(attributes, command));
        assertEquals(Arrays.asList("bpclinfo daily_unix -modify -clienttype MS-Windows-NT -residence *NULL*"
            + " -pool *NULL* -priority 5 -classjobs 9 -keyword *NULL* -active -compress 0 -follownfs 0"
            + " -crossmp 0 -collect_tir_info 0 -rfile 0 -encrypt 0 -blkincr 0" + M), changes());
    }

    @Test
    public void activateAndDeactivateFromTheToolBar() throws Exception {
        BackupPoliciesPanel panel = manager.getPanel();
        panel.setSelectedTreeNode(classes.findClass("daily_unix"));
        panel.performOperation(BackupPolicyOperations.ACTIVATE);
        panel.performOperation(BackupPolicyOperations.DEACTIVATE);
        // Selecting a different tree node retargets the next toolbar operation, so weekly_nt gets
        // the -active line.
        panel.setSelectedTreeNode(classes.findClass("weekly_nt"));
        panel.performOperation(BackupPolicyOperations.ACTIVATE);
        // The sample policy that is active already is not activated again.
        assertEquals(Arrays.asList("bpclinfo daily_unix -modify -inactive" + M,
                                   "bpclinfo weekly_nt -modify -active" + M), changes());
    }

    @Test
    public void deletePolicies() throws Exception {
        ClassNode[] both = { classes.findClass("daily_unix"), classes.findClass("weekly_nt") };
        // One bpcldelete is recorded per policy, in array order, and both nodes leave the
        // collection.
        manager.deleteNode(both);
        assertEquals(0, classes.getChildren().length);
        assertEquals(Arrays.asList("bpcldelete daily_unix" + M, "bpcldelete weekly_nt" + M), changes());
    }

    @Test
    public void copyPolicy() throws Exception {
        ClassNode daily = classes.findClass("daily_unix");
        // The copy takes the source's two clients and is recorded as a single bpclassnew with
        // -sameas; copying onto the existing weekly_nt name is refused and records nothing.
        assertTrue(manager.copyClass(daily, "daily_copy"));
        assertEquals(2, classes.findClass("daily_copy").getClients().getChildren().length);
        assertFalse(manager.copyClass(daily, "weekly_nt"));
        assertEquals(Arrays.asList("bpclassnew daily_copy -sameas daily_unix" + M), changes());
    }

    @Test
    public void addChangeAndDeleteClients() throws Exception {
        ClientCollection clients = classes.findClass("daily_unix").getClients();
        // One bpclclients -add command is recorded per name, in the order given.
        assertTrue(manager.addClients(clients, new String[] { "delta", "epsilon" }, "PC", "WindowsNT"));
        clients = classes.findClass("daily_unix").getClients();
        // alpha is already a client, so the add is refused and no line is written.
        assertFalse(manager.addClients(clients, new String[] { "alpha" }, "PC", "WindowsNT"));
        BackupPolicyNode[] both = clients.getChildren();
        // All four clients are changed in a single command that holds one -modify group per
        // client, in list order.
        assertTrue(manager.changeClients(both, "Linux", "RedHat2.4"));
        both = classes.findClass("daily_unix").getClients().getChildren();
        // Calling delete on the first node with the whole array removes all four in one -delete
        // line.
        both[0].delete(manager, both);
        assertEquals(Arrays.asList("bpclclients daily_unix" + M + " -add delta PC WindowsNT",
                                   "bpclclients daily_unix" + M + " -add epsilon PC WindowsNT",
                                   "bpclclients daily_unix" + M + " -modify alpha -hardware Linux -os RedHat2.4"
                                   + " -modify beta -hardware Linux -os RedHat2.4"
                                   + " -modify delta -hardware Linux -os RedHat2.4"
                                   + " -modify epsilon -hardware Linux -os RedHat2.4",
                                   "bpclclients daily_unix" + M + " -delete alpha beta delta epsilon"), changes());
    }

    @Test
    public void clientLimitOfTheLicence() throws Exception {
        Path globals = new File(data, "data/globals").toPath();
        // MXCL goes from the largest int to 4.
        Files.write(globals, new String(Files.readAllBytes(globals)).replace("MXCL=2147483647", "MXCL=4")
                    .getBytes());
        // Attributes are cleared and the tree is refreshed so the new MXCL value takes effect
        // before the next add.
        NBAttributes.clearNBAttribute("127.0.0.1");
        manager.refreshNode(classes);
        ClientCollection clients = classes.findClass("daily_unix").getClients();
        // With MXCL at 4, adding two clients to daily_unix's two is refused with a message naming
        // 4, while adding a single one is accepted.
        assertFalse(manager.addClients(clients, new String[] { "delta", "epsilon" }, "PC", "WindowsNT"));
        assertTrue(manager.getLastErrorMessage().contains("4"));
        assertTrue(manager.addClients(clients, new String[] { "delta" }, "PC", "WindowsNT"));
        // Cleared again on the way out so the edited value is not left held for this host.
        NBAttributes.clearNBAttribute("127.0.0.1");
    }

    @Test
    public void addInsertChangeAndDeleteFiles() throws Exception {
        FileCollection files = classes.findClass("daily_unix").getFiles();
        // A null position appends, so /var and /opt are recorded in one -add with no delete before
        // it.
        assertTrue(manager.addFiles(files, new String[] { "/var", "/opt" }, null));
        files = classes.findClass("daily_unix").getFiles();
        FileNode etc = (FileNode) files.getChildren()[1];
        // Inserting before /etc is recorded as deleting /etc, then adding /usr followed by /etc
        // again, which puts the new entry ahead of the anchor.
        assertTrue(manager.addFiles(files, new String[] { "/usr" }, etc));
        files = classes.findClass("daily_unix").getFiles();
        // Changing the first entry follows the same pattern: that entry and each one after it are
        // deleted, then the new value is added with the following entries behind it.
        assertTrue(manager.changeFile((FileNode) files.getChildren()[0], "/export/home"));
        files = classes.findClass("daily_unix").getFiles();
        files.getChildren()[0].delete(manager, files.getChildren());
        // Each -f option and its argument are stripped, leaving the command words and the indented
        // entry lines for comparison.
        String log = String.join("\n", changes()).replaceAll(" -f \\S+", "");
        String add = "bpclinclude daily_unix" + M + " -add", delete = "bpclinclude daily_unix" + M + " -delete";
        assertEquals(String.join("\n", add, "  /var", "  /opt", delete, "  /etc", add, "  /usr", "  /etc",
                                 delete, "  /home", delete, "  /etc", add, "  /export/home", "  /etc",
                                 delete, "  /home", "  /etc"), log);
    }

    private ScheduleNode schedule(ClassNode classNode, String name) {
        // Takes the first schedule with that name among the policy's children.
        return (ScheduleNode) classNode.getSchedules().findChildrenWithName(name).nextElement();
    }

    @Test
    public void addChangeCopyAndDeleteSchedules() throws Exception {
        ClassNode daily = classes.findClass("daily_unix");
        // Checks that retention level 8 has a label on this server before the new schedule uses
        // it.
        assertTrue(RetentionLevelList.getListByServerName("127.0.0.1").getRetentionLevelString(8).length() > 0);
        ScheduleNode monthly = new ScheduleNode("monthly");
        monthly.setRetention(8);
        // 2419200 seconds is 28 days of 86400 seconds.
        monthly.setFrequency(2419200);
        monthly.setMaxMPX(2);
        long[] starts = new long[7], durations = new long[7];
        // Only the last day of the seven has a window: it starts at 3600 seconds and lasts 7200,
        // so that day is recorded as -6 3600 7200 and every other day as 0 0.
        starts[6] = 3600;
        durations[6] = 7200;
        monthly.setStartTimes(starts);
        monthly.setDurations(durations);
        // Adding a schedule records two commands, bpclsched -add for its settings and bpclschedwin
        // for its seven day windows.
        assertTrue(manager.addSchedule(daily, monthly));
        // full already exists in daily_unix, so this add is refused.
        assertFalse(manager.addSchedule(classes.findClass("daily_unix"), new ScheduleNode("full")));
        daily = classes.findClass("daily_unix");
        ScheduleNode changed = new ScheduleNode("incr");
        // The existing incr schedule is copied into a fresh node and only its retention is
        // changed, so the bpclschedrep line differs from the sample only in -retlevel 3, and its
        // windows (79200 start, 14400 length) are written again unchanged.
        schedule(daily, "incr").copySchedule(changed);
        changed.setRetention(3);
        assertTrue(manager.changeSchedule(schedule(daily, "incr"), changed));
        daily = classes.findClass("daily_unix");
        // The copy into weekly_nt under the new name carries full's settings and windows: 64800
        // seconds start and 21600 length on each of the seven days.
        assertTrue(manager.copySchedule(schedule(daily, "full"), classes.findClass("weekly_nt"), "full2"));
        daily = classes.findClass("daily_unix");
        BackupPolicyNode[] both = daily.getSchedules().getChildren();
        // Deleting through the first node removes all three schedules, one command each, in the
        // order full, incr, monthly.
        both[0].delete(manager, both);
        String week = " -0 64800 21600 -1 64800 21600 -2 64800 21600 -3 64800 21600 -4 64800 21600"
            + " -5 64800 21600 -6 64800 21600";
        assertEquals(Arrays.asList(
            "bpclsched daily_unix -add monthly -type FULL -retlevel 8 -freq 2419200 -residence *NULL*"
            + " -pool *NULL* -mpxmax 2" + M,
            "bpclschedwin daily_unix monthly -0 0 0 -1 0 0 -2 0 0 -3 0 0 -4 0 0 -5 0 0 -6 3600 7200" + M,
            "bpclschedrep daily_unix incr -type INCR -retlevel 3 -freq 86400 -residence *NULL* -pool *NULL*"
            + " -mpxmax 1" + M,
            "bpclschedwin daily_unix incr -0 79200 14400 -1 79200 14400 -2 79200 14400 -3 79200 14400"
            + " -4 79200 14400 -5 79200 14400 -6 79200 14400" + M,
            "bpclsched weekly_nt -add full2 -type FULL -retlevel 1 -freq 604800 -residence *NULL*"
            + " -pool *NULL* -mpxmax 1" + M,
            "bpclschedwin weekly_nt full2" + week + M,
            "bpclsched daily_unix -delete full" + M,
            "bpclsched daily_unix -delete incr" + M,
            "bpclsched daily_unix -delete monthly" + M), changes());
    }

    @Test
    public void failedScheduleDeletionTellsStatusAndError() throws Exception {
        // Replaces the bpclsched script with one that writes to stderr and exits with status 3, so
        // the error message must join the fixed text, the status and the stderr output with a
        // newline.
        Files.write(new File(data, "commands/bpclsched").toPath(), Arrays.asList("echo oops >&2; exit 3"));
        ClassNode daily = classes.findClass("daily_unix");
        assertFalse(manager.deleteNodes(new BackupPolicyNode[] { schedule(daily, "full") }));
        assertTrue(manager.getLastErrorMessage(),
                   manager.getLastErrorMessage().startsWith("The schedule could not be deleted, status: 3\noops"));
    }

    @Test
    public void manualBackupOfPolicyScheduleAndClient() throws Exception {
        // A null schedule or client leaves out -s or -h; when both are given the order is -c, -h,
        // -s, then -S.
        manager.execManualBackup("daily_unix", null, null, "127.0.0.1");
        manager.execManualBackup("daily_unix", "full", null, "127.0.0.1");
        manager.execManualBackup("daily_unix", "full", "alpha", "127.0.0.1");
        assertEquals(Arrays.asList("bpadmbackup -i -c daily_unix -S 127.0.0.1" + M,
                                   "bpadmbackup -i -c daily_unix -s full -S 127.0.0.1" + M,
                                   "bpadmbackup -i -c daily_unix -h alpha -s full -S 127.0.0.1" + M), changes());
    }

    @Test
    public void installClientSoftware() throws Exception {
        // Install is offered on the root collection, and the recorded line carries no -M suffix.
        assertTrue(classes.operationSupported(OperationKey.INSTALL_SOFTWARE, new BackupPolicyNode[] { classes }));
        assertEquals(0, manager.installSoftware("alpha").returnCode);
        assertEquals(Arrays.asList("install_client_files rsh alpha"), changes());
    }

    @Test
    public void refreshListsAgain() throws Exception {
        // Appends the record lines for a new policy named extra to the policies file, so the next
        // refresh lists three policies.
        Files.write(new File(data, "data/policies").toPath(),
                    Arrays.asList("CLASS extra *NULL* 0 0 0 0 *NULL*", "INFO 0 0 0 0 *NULL* 0 0 99 0 0 0 0 0 0 0 0 0",
                                  "KEY *NULL*", "RES" + " *NULL*".repeat(10), "POOL NetBackup" + " *NULL*".repeat(9)),
                    java.nio.file.StandardOpenOption.APPEND);
        classes.refresh(manager);
        assertNotNull(classes.findClass("extra"));
        assertEquals(3, classes.getChildren().length);
    }

    @Test
    public void includeExcludeAndAppendMasterServers() throws Exception {
        ServerCollection servers = new ServerCollection("Master Servers");
        // A ServerCollection replaces the policy root so master servers can be appended under it.
        manager.getModel().setRootNode(servers);
        ClassCollection local = manager.appendServer(servers, "127.0.0.1");
        assertEquals(2, local.getChildren().length);
        assertEquals(null, manager.appendServer(servers, "localhost"));
        assertEquals(vrts.nbu.MOM.getMasterServerExistsMsg("localhost"), manager.getLastErrorMessage());
        ClassCollection other = manager.appendServer(servers, "othermaster");
        assertEquals(2, other.getChildren().length);
        // Excluding both servers empties and disables them; including local alone loads its two
        // policies again while other stays disabled.
        local.exclude(manager, new BackupPolicyNode[] { local, other });
        assertEquals(0, local.getChildren().length + other.getChildren().length);
        assertFalse(local.isEnabled());
        local.include(manager, new BackupPolicyNode[] { local });
        assertEquals(2, local.getChildren().length);
        assertFalse(other.isEnabled());
    }

    // ------------------------------------------------------------ jobs through the window's dialogs

    private final java.util.Set<Window> seen = new java.util.HashSet<Window>();

    /** The window as the launcher frames it, so the jobs' dialogs have their owner. */
    private Frame showWindow() {
        // A shown frame gives the jobs' dialogs an owner and lets fields take the focus.
        Frame frame = new Frame();
        frame.add(manager.getPanel());
        frame.setSize(700, 400);
        frame.setVisible(true);
        return frame;
    }

    /** Runs a node operation on its own thread, as the tool bar does, so its modal dialogs can be driven. */
    private static Thread job(Runnable operation) {
        // The caller keeps the thread so it can join it, bounded by a timeout, once the dialogs
        // have been answered.
        Thread t = new Thread(operation);
        t.start();
        return t;
    }

    private Dialog nextDialog() throws Exception {
        // Polls up to 200 times at 25 ms, about five seconds, for a showing Dialog not seen
        // before, then fails the test.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && seen.add(w))
                    return (Dialog) w;
            Thread.sleep(25);
        }
        throw new AssertionError("no dialog");
    }

    /** Waits until a field or button of the dialog has the focus, as it has when a user clicks in it. */
    private static Dialog focused(Dialog d) throws Exception {
        // Waits at most 200 × 25 ms; the dialog is returned even if no component ever takes the
        // focus.
        for (int i = 0; i < 200 && d.getFocusOwner() == null; i++)
            Thread.sleep(25);
        return d;
    }

    /**
     * Depth-first walk that lists a component before its children, so get(0) and get(1) in the
     * tests rely on this order.
     */
    private static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new java.util.ArrayList<T>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                found.add(type.cast(k));
            if (k instanceof Container)
                found.addAll(all((Container) k, type));
        }
        return found;
    }

    /** Presses a button as the user would; a dialog it opens does not hold up the test. */
    private static void press(Dialog d, String label) throws Exception {
        // Only the first button whose label matches exactly is pressed.
        for (final Button b : all(d, Button.class))
            if (label.equals(b.getLabel())) {
                // Posting the event lets press return at once, even when the button's handler
                // opens a modal dialog on the event thread.
                EventQueue.invokeLater(() -> b.dispatchEvent(
                    new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
                return;
            }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void newPolicyThroughItsDialogs() throws Exception {
        Frame frame = showWindow();
        try {
            // The name dialog is answered first, then a second dialog with OK; the log shows a
            // bpclassnew followed by a bpclinfo that holds the default attributes.
            Thread t = job(() -> classes.addNewChild(manager));
            Dialog name = nextDialog();
            all(name, TextField.class).get(0).setText("nightly");
            all(name, java.awt.Checkbox.class).get(0).setState(false);
            press(name, LocalizedString.OK_BUTTON);
            press(nextDialog(), LocalizedString.OK_BUTTON);
            // The join is bounded at five seconds so a job left waiting on a dialog does not block
            // the assertion.
            t.join(5000);
            assertEquals(Arrays.asList("bpclassnew nightly" + M, "bpclinfo nightly -modify -clienttype Standard"
                + " -residence *NULL* -pool NetBackup -priority 0 -classjobs 99 -keyword *NULL* -active -compress 0"
                + " -follownfs 0 -crossmp 0 -collect_tir_info 0 -rfile 0 -encrypt 0 -blkincr 0" + M), changes());
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void newScheduleThroughItsDialog() throws Exception {
        Frame frame = showWindow();
        try {
            final ClassNode daily = classes.findClass("daily_unix");
            Thread t = job(() -> daily.getSchedules().addNewChild(manager));
            EditScheduleDialog d = (EditScheduleDialog) nextDialog();
            // Setting a name is enough to enable OK; the two recorded lines are checked only by
            // their start because the default windows come from the dialog.
            d.setScheduleName("monthly");
            assertTrue("the schedule fields are enabled", d.okButton.isEnabled());
            press(d, LocalizedString.OK_BUTTON);
            t.join(5000);
            assertTrue(String.valueOf(changes()), changes().get(0).startsWith("bpclsched daily_unix -add monthly -type FULL"));
            assertTrue(String.valueOf(changes()), changes().get(1).startsWith("bpclschedwin daily_unix monthly -0 "));
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void startMenuOpensTheWindowWithThePolicies() throws Exception {
        vrts.nbu.admin.Launch launch = new vrts.nbu.admin.Launch();
        new Frame().add(launch);
        // Launch keeps its login in a private field, which is set here to the same request the
        // manager uses.
        java.lang.reflect.Field login = vrts.nbu.admin.Launch.class.getDeclaredField("m_SR");
        login.setAccessible(true);
        login.set(launch, sr);
        java.lang.reflect.Field shared = BackupPoliciesManager.class.getDeclaredField("sharedInstance");
        shared.setAccessible(true);
        AppInitializer app = new AppInitializer();
        try {
            // As the start screen: the first stage before login, the second after it (which the
            // start screen runs on a worker), then the menu's show.
            app.doInitialize();
            app.initialize(launch, sr);
            app.showApp(launch, sr);
            Frame frame = app.getFrame();
            // The manager that the launcher opened is read from the static sharedInstance field;
            // the finally block resets it so later tests do not pick it up.
            BackupPoliciesManager opened = (BackupPoliciesManager) shared.get(null);
            assertTrue(frame.getTitle().startsWith(manager.getFrameTitle()));
            ClassCollection root = (ClassCollection) opened.getModel().getRootNode();
            assertEquals(2, root.getChildren().length);
            assertTrue(root.isLoaded());
            app.appExit();
        } finally {
            shared.set(null, null);
        }
    }

    @Test
    public void twoClientsThroughTheAddThenOkButtons() throws Exception {
        Frame frame = showWindow();
        final ClassNode daily = classes.findClass("daily_unix");
        Thread t = job(() -> daily.getClients().addNewChild(manager));
        EditClientDialog d = (EditClientDialog) nextDialog();
        // Add records delta and empties the name field while the dialog stays open; the loop waits
        // up to 100 × 50 ms for the field to empty before checking the log.
        d.setClientName("delta");
        press(d, LocalizedString.ADD_BUTTON);
        for (int i = 0; i < 100 && d.getClientName().length() > 0; i++)
            Thread.sleep(50);
        assertTrue(d.isVisible());
        assertEquals(1, changes().size());
        d.setClientName("epsilon");
        // OK records epsilon and closes the dialog, so the job's thread can end.
        press(d, LocalizedString.OK_BUTTON);
        t.join(5000);
        assertFalse(d.isVisible());
        assertEquals(2, changes().size());
        assertTrue(changes().get(0).endsWith("-add delta " + d.getHardware() + " " + d.getOS()));
        assertTrue(changes().get(1).endsWith("-add epsilon " + d.getHardware() + " " + d.getOS()));
        frame.dispose();
    }

    @Test
    public void manualBackupOfAScheduleAndClientThroughItsDialog() throws Exception {
        Frame frame = showWindow();
        final ClassNode daily = classes.findClass("daily_unix");
        Thread t = job(() -> daily.manualBackup(manager));
        ManualBackupDialog d = (ManualBackupDialog) nextDialog();
        // Selecting row 1 of the first list and row 0 of the second leads to -s incr and -h alpha
        // in the recorded command.
        all(d, java.awt.List.class).get(0).select(1);
        all(d, java.awt.List.class).get(1).select(0);
        press(d, LocalizedString.OK_BUTTON);
        t.join(5000);
        assertEquals(Arrays.asList("bpadmbackup -i -c daily_unix -h alpha -s incr -S 127.0.0.1" + M), changes());

        // The backup script now fails with status 96; the next dialog is answered with OK, and the
        // one after it is awaited so the error message is set before it is read.
        Files.write(new File(data, "commands/bpadmbackup").toPath(), Arrays.asList("echo no drive >&2; exit 96"));
        t = job(() -> daily.manualBackup(manager));
        press(nextDialog(), LocalizedString.OK_BUTTON);
        nextDialog();
        assertEquals("An error occurred while starting manual backup for class 'daily_unix', status: 96\nno drive",
                     manager.getLastErrorMessage().trim());
        frame.dispose();
    }

    @Test
    public void emptyPriorityIsToldAndGetsTheFocus() throws Exception {
        Frame frame = showWindow();
        final ClassNode daily = classes.findClass("daily_unix");
        Thread t = job(() -> manager.changeNode(daily));
        EditAttributesDialog d = (EditAttributesDialog) focused(nextDialog());
        TextField priority = d.editAttributesPanel.jobPriorityField;
        // The field is emptied on the event thread, since the dialog is live there.
        EventQueue.invokeAndWait(() -> priority.setText(""));
        press(d, LocalizedString.OK_BUTTON);
        // The message about the empty priority mentions 99999; after it is dismissed, the focus
        // goes back to the priority field, the dialog stays open and nothing is recorded.
        press(focused(nextDialog()), LocalizedString.OK_BUTTON);
        for (int i = 0; i < 100 && !priority.hasFocus(); i++)
            Thread.sleep(50);
        assertTrue(priority.hasFocus());
        assertTrue(manager.getLastErrorMessage(), manager.getLastErrorMessage().contains("99999"));
        assertTrue(d.isVisible());
        assertEquals(0, changes().size());
        frame.dispose();
    }

    @Test
    public void deleteConfirmationsNameThePolicyAndServer() throws Exception {
        Frame frame = showWindow();
        ClassNode daily = classes.findClass("daily_unix");
        for (final BackupPolicyNode[] rows : new BackupPolicyNode[][] { daily.getClients().getChildren(),
                                                                        daily.getFiles().getChildren() }) {
            // Each delete opens a confirmation naming the list, the policy and the server; Cancel
            // is pressed each time, so nothing is recorded.
            job(() -> manager.deleteNode(rows));
            Dialog d = nextDialog();
            String text = all(d, vrts.common.utilities.WordWrapLabel.class).get(0).getText();
            press(d, LocalizedString.CANCEL_BUTTON);
            assertTrue(text, text.endsWith(" list for the class, 'daily_unix', on 127.0.0.1?"));
        }
        assertEquals(0, changes().size());
        frame.dispose();
    }

    /** The row objects of the tables on the right. */
    private List<Object> rows() throws Exception {
        // Collects the row objects of every CommonTable in the panel, in component order.
        List<Object> rows = new java.util.ArrayList<Object>();
        for (vrts.common.utilities.CommonTable t : all(manager.getPanel(), vrts.common.utilities.CommonTable.class))
            for (int r = 0; r < t.getRowCount(); r++)
                rows.add(t.getRowObject(r));
        return rows;
    }

    @Test
    public void tableKeepsNoRowsOfAPolicyListedAgain() throws Exception {
        ClientCollection clients = classes.findClass("daily_unix").getClients();
        // Selecting the client list fills the table with daily_unix's two clients.
        manager.getPanel().setSelectedTreeNode(clients);
        assertEquals(2, rows().size());
        assertTrue(manager.addClients(clients, new String[] { "delta" }, "PC", "WindowsNT"));
        // After the add, each row must belong to the daily_unix node found now, compared by
        // identity, so no row from the node listed before is kept.
        for (Object row : rows())
            assertTrue(((BackupPolicyNode) row).getClassNode() == classes.findClass("daily_unix"));
    }

    @Test
    public void installReachesTheServerWithAPolicyRowSelected() throws Exception {
        Frame frame = showWindow();
        final BackupPoliciesPanel panel = manager.getPanel();
        panel.setSelectedTreeNode(classes);
        // Selecting the first row of each non-empty table turns the panel's selection from the
        // collection into a policy.
        for (vrts.common.utilities.CommonTable t : all(panel, vrts.common.utilities.CommonTable.class))
            if (t.getRowCount() > 0)
                EventQueue.invokeAndWait(() -> t.setRowSelectionInterval(0, 0));
        assertTrue(panel.getSelectedNode() instanceof ClassNode);
        job(() -> panel.performOperation(BackupPolicyOperations.INSTALL_SOFTWARE));
        assertTrue(nextDialog() instanceof InstallSoftwareDialog);
        frame.dispose();
    }

    @Test
    public void badScheduleStartTimeNamesItsDayAndGetsTheFocus() throws Exception {
        Frame frame = showWindow();
        final ClassNode daily = classes.findClass("daily_unix");
        job(() -> daily.getSchedules().addNewChild(manager));
        EditScheduleDialog d = (EditScheduleDialog) focused(nextDialog());
        d.setScheduleName("monthly");
        // 24 × 3600 = 86400 seconds is put on index 3 and shows as 24:00; OK then reports
        // Wednesday as invalid, so index 3 stands for Wednesday.
        d.setScheduleTimes(new long[] { 0, 0, 0, 24 * 3600, 0, 0, 0 }, new long[7]);
        press(d, LocalizedString.OK_BUTTON);
        press(focused(nextDialog()), LocalizedString.OK_BUTTON);
        TextField wednesday = null;
        // The field holding the invalid time is found by its text, as it is the only one showing
        // 24:00.
        for (TextField f : all(d, TextField.class))
            if (f.getText().equals("24:00"))
                wednesday = f;
        // After the message is dismissed, the focus moves to that day's field; the wait is bounded
        // at 100 × 50 ms, and no command is recorded.
        for (int i = 0; i < 100 && !wednesday.hasFocus(); i++)
            Thread.sleep(50);
        assertTrue(wednesday.hasFocus());
        assertEquals("The start time for Wednesday is invalid.", manager.getLastErrorMessage());
        assertEquals(0, changes().size());
        frame.dispose();
    }
}

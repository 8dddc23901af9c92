/*
 * Runs the media and device management panel end to end against a StandInServer that serves a
 * working copy of a sample folder. A class-level setup logs on, shows the panel in a visible frame
 * and waits for the volume table to fill. Each test then reaches a job the way a user would: it
 * fires a menu key's action, waits for the dialog among the open windows, and sets the dialog's
 * private fields by reflection. It then calls the dialog's button method on the event thread and
 * polls data/changes.log until the expected command text appears. The panel, frame and request are
 * static and shared by all tests, so a per-test step closes leftover dialogs and deletes the log,
 * letting each test see only its own commands. Nearly every wait is a bounded poll in 100 ms steps
 * that fails with the event thread's stack and the text of every shown window.
 */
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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.SampleFolder;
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

    /**
     * Working copy of the sample folder; tests read data/changes.log, data/volumes and
     * data/ltid.stopped under it, and stop deletes it.
     */
    static File data;
    /**
     * Created with port 0; the request built in start uses whatever getPort reports, not a fixed
     * port.
     */
    static StandInServer server;
    /**
     * Logged-on request shared by MOM, the panel and the wizards; stop closes its server interface
     * before the server itself stops.
     */
    static ServerRequest sr;
    /**
     * Panel under test, shared by every test; selections left by one test stay in place unless
     * that test resets them.
     */
    static MediaMgmtPanel panel;
    static CommonFrame frame;

    /**
     * Runs once before all tests; each step needs the one before it: the server must be listening
     * before logon, and MOM and MediaMgmt need the logged-on request.
     */
    @BeforeClass
    public static void start() throws Exception {
        data = SampleFolder.copy("mmjobs");
        server = new StandInServer(0, data);
        server.start();
        sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", server.getPort(), 0);
        // A nonzero status means logon failed, and every later step would act without a session,
        // so setup stops here.
        assertEquals(0, sr.Logon("auth.conf").statusCode);
        MOM.init(sr);
        MediaMgmt mm = new MediaMgmt(sr);
        panel = mm.getPanel();
        frame = new CommonFrame("mm");
        frame.getContentPane().add(panel);
        frame.setSize(900, 600);
        frame.setVisible(true);
        // The view is loaded only after the frame is visible; the load runs asynchronously, so the
        // loop below waits for it.
        mm.initializeView();
        // Waits up to 100 × 100 ms = 10 s for at least five volume rows, the count
        // listsVolumesRobotsDrivesHostsPoolsAndGroups asserts.
        for (int i = 0; i < 100 && volumes().table.getRowCount() < 5; i++) Thread.sleep(100);
    }

    /**
     * Teardown in reverse order of setup: dialogs close before the frame, the session closes
     * before the server stops, and the folder is deleted only after the server is done with it.
     */
    @AfterClass
    public static void stop() throws Exception {
        closeDialogs();
        frame.dispose();
        sr.StopServerIntf(true);
        server.stop();
        SampleFolder.delete(data);
        // A loading message may still be showing after disposal; the loop waits up to 10 s for it
        // to go.
        for (int i = 0; i < 100 && loading(); i++) Thread.sleep(100);
    }

    /**
     * Runs before each test, so no dialog from an earlier test is mistaken for this test's window,
     * and log() and the "log file absent" checks see only this test's commands.
     */
    @Before
    public void clean() throws Exception {
        closeDialogs();
        new File(data, "data/changes.log").delete();
    }

    // --- helpers ---------------------------------------------------------

    /** Fires the menu key's action on the event thread, as a menu click does. */
    static void menu(final String key) throws Exception {
        // Shorthand for the shared panel.
        menu(panel, key);
    }

    static void menu(final MediaMgmtPanel panel, final String key) throws Exception {
        // getActionObject is private, so it is reached by reflection; the key is what the menu
        // item carries.
        Method m = MediaMgmtPanel.class.getDeclaredMethod("getActionObject", String.class);
        m.setAccessible(true);
        final MediaMgmtAction a = (MediaMgmtAction) m.invoke(panel, key);
        // Passing the key as the message makes an unknown key fail with the key's name instead of
        // a null pointer later.
        assertNotNull(key, a);
        // Posted with invokeLater, so this returns before the action runs; callers then wait for
        // its dialog with window or message.
        EventQueue.invokeLater(() -> a.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, key)));
    }

    static VolumeTable volumes() throws Exception {
        // Reads the panel's private field by name through get, which also searches superclasses.
        return (VolumeTable) get(panel, "volumesTable");
    }

    static MediaMgmtTree tree() throws Exception {
        return (MediaMgmtTree) get(panel, "tree");
    }

    static void later(Runnable r) {
        // Queues the task on the event thread without waiting; failures inside it surface on that
        // thread, not in the test.
        EventQueue.invokeLater(r);
    }

    static <T extends Window> T window(Class<T> c) throws Exception {
        // Polls about 10 s (100 passes of 100 ms) and returns the first showing window of the
        // class, in the order Window.getWindows lists them.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (c.isInstance(w) && w.isShowing()) return c.cast(w);
            }
            Thread.sleep(100);
        }
        // fail throws, so the return below is never reached; the message lists what was shown
        // instead.
        fail("no " + c.getSimpleName() + " shown; shown:" + shown());
        return null;
    }

    /** Waits for a shown dialog (an error or a question) that is none of the given classes. */
    static Dialog message(Class<?> notThis) throws Exception {
        // The dialog that triggered a message is still showing, so it is excluded by class;
        // otherwise it would be returned as the message itself.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing() && !notThis.isInstance(w)) return (Dialog) w;
            }
            Thread.sleep(100);
        }
        fail("no message shown; shown:" + shown());
        return null;
    }

    /**
     * Waits out any loading message first, because it closes itself and disposing it mid-load is
     * avoided.
     */
    static void closeDialogs() throws Exception {
        // a loading message closes itself when its load is done
        for (int i = 0; i < 100 && loading(); i++) Thread.sleep(100);
        // Disposal runs on the event thread with invokeAndWait, so every window is gone before
        // this continues; the main frame and loading messages are kept.
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w != frame && w.isShowing() && !(w instanceof vrts.nbu.admin.LoadInProgressMessage)) w.dispose();
            }
        });
        // Gives events queued by the disposals time to run before the second wait for a loading
        // message.
        Thread.sleep(300);
        for (int i = 0; i < 100 && loading(); i++) Thread.sleep(100);
    }

    /**
     * True while any LoadInProgressMessage is showing; used as the end of a background load.
     */
    static boolean loading() {
        for (Window w : Window.getWindows())
            if (w instanceof vrts.nbu.admin.LoadInProgressMessage && w.isShowing()) return true;
        return false;
    }

    /**
     * Rereads the whole log on each pass for up to 10 s; a missing file counts as empty text.
     */
    static String log(String expected) throws Exception {
        File f = new File(data, "data/changes.log");
        String s = "";
        for (int i = 0; i < 100; i++) {
            s = f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
            // Returns the full log once it contains the expected text, so callers can check other
            // pieces; e.g. log("-m A00002") waits for the second of two changes, then the caller
            // checks "-m A00001" in the same text.
            if (s.contains(expected)) return s;
            Thread.sleep(100);
        }
        fail("not run: " + expected + "\nran:\n" + s + "\nshown:" + shown());
        return s;
    }

    /**
     * Builds a diagnostic for failed waits: the stack of each thread named AWT-EventQueue, which
     * shows where the event thread is busy or blocked, then the texts of each showing window other
     * than the main frame.
     */
    static String shown() {
        StringBuilder b = new StringBuilder();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey().getName().startsWith("AWT-EventQueue"))
                for (StackTraceElement t : e.getValue()) b.append("\n  edt ").append(t);
        }
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w != frame) {
                b.append("\n").append(w.getClass().getSimpleName()).append(": ");
                texts(w, b);
            }
        }
        return b.toString();
    }

    /**
     * Walks the container depth first and appends the text of labels, text components and
     * word-wrap labels, each followed by " | ".
     */
    static void texts(java.awt.Container c, StringBuilder b) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof java.awt.Label) b.append(((java.awt.Label) k).getText()).append(" | ");
            if (k instanceof java.awt.TextComponent) b.append(((java.awt.TextComponent) k).getText()).append(" | ");
            if (k instanceof vrts.common.utilities.WordWrapLabel) b.append(((vrts.common.utilities.WordWrapLabel) k).getText()).append(" | ");
            if (k instanceof java.awt.Container) texts((java.awt.Container) k, b);
        }
    }

    static Object get(Object o, String name) throws Exception {
        // Climbs from the object's class through its superclasses, so a private field declared in
        // a parent is found too; the most derived declaration wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    /**
     * Selects table rows whose first column equals one of the ids, on the event thread; with no
     * ids it leaves nothing selected.
     */
    static void selectVolumes(String... ids) throws Exception {
        EventQueue.invokeAndWait(() -> {
            try {
                // Clears the tree's node selection first, along with the table's, so only the rows
                // chosen here are selected.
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
        // Checks the panel's own view of the selection: two ids must yield two VolumeInfo objects,
        // and no ids must yield null or an empty array.
        VolumeInfo[] chosen = volumes().getSelectedVolumes();
        assertEquals(ids.length, chosen == null ? 0 : chosen.length);
    }

    /** Sets a dialog's field as a user would: text, a checked box, a chosen item. */
    static void set(Object o, String name, String value) throws Exception {
        // The value is used for text and choices only; a Checkbox is always set to checked, which
        // is why callers pass null for one.
        Object f = get(o, name);
        if (f instanceof java.awt.TextComponent) ((java.awt.TextComponent) f).setText(value);
        else if (f instanceof vrts.common.utilities.OptionBox) ((vrts.common.utilities.OptionBox) f).setText(value);
        else if (f instanceof java.awt.Choice) ((java.awt.Choice) f).select(value);
        else if (f instanceof java.awt.Checkbox) ((java.awt.Checkbox) f).setState(true);
        else throw new IllegalArgumentException(name + " is a " + f.getClass());
    }

    /** Clicks OK (or another button's hook) on the event thread. */
    static void click(final Object dialog, final String hook) {
        // Runs later on the event thread, so the caller returns at once and must wait on the
        // result through window, message or log.
        later(() -> {
            try {
                Method m = null;
                // Searches from the dialog's class upward, so a hook declared in a parent dialog
                // class is found.
                for (Class<?> c = dialog.getClass(); m == null; c = c.getSuperclass()) {
                    try {
                        m = c.getDeclaredMethod(hook);
                    } catch (NoSuchMethodException e) {
                    }
                }
                m.setAccessible(true);
                m.invoke(dialog);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Runs the task on the event thread and blocks until it ends; any throwable from the task,
     * assertion errors included, reaches the caller wrapped in InvocationTargetException.
     */
    static void onEdt(final Callable r) throws Exception {
        EventQueue.invokeAndWait(() -> {
            try {
                r.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Unlike Runnable, call may throw checked exceptions, so lambdas can use the reflective get
     * and set directly.
     */
    interface Callable {
        void call() throws Exception;
    }

    /**
     * Looks only in the object's own class, unlike get, so the method must be declared there.
     */
    static void privateCall(Object o, String name, Class<?>[] types, Object... args) throws Exception {
        Method m = o.getClass().getDeclaredMethod(name, types);
        m.setAccessible(true);
        m.invoke(o, args);
    }

    /** Selects the first tree node (expanding on the way) whose object is of the class and named so. */
    static Object selectInTree(final Class<?> type, final String name) throws Exception {
        // One-element array, because the lambda cannot assign a local variable of the enclosing
        // method.
        final Object[] found = new Object[1];
        onEdt(() -> {
            // Breadth-first walk from the root node; a null name matches any node of the type.
            java.util.Vector<vrts.common.utilities.CommonTreeNode> todo = new java.util.Vector<>();
            todo.add(tree().rootTreeNode);
            while (!todo.isEmpty() && found[0] == null) {
                vrts.common.utilities.CommonTreeNode n = todo.remove(0);
                Object o = n.getUserObject();
                if (type.isInstance(o) && (name == null || name.equals(n.getText()))) {
                    // Clears the volume rows before selecting the node, so the panel acts on the
                    // node and not on rows left from an earlier test.
                    volumes().table.clearSelection();
                    tree().selectNode(n, true, true);
                    found[0] = o;
                    break;
                }
                // Expands each node passed over before reading its children, so deeper nodes are
                // reached in the same pass.
                tree().expandNode(n, false);
                for (vrts.common.utilities.CommonTreeNode c = n.getFirstChild(); c != null; c = c.getNextSibling())
                    todo.add(c);
            }
        });
        // Fails naming the type and text sought if the tree holds no such node.
        assertNotNull(type.getSimpleName() + " " + name, found[0]);
        return found[0];
    }

    /** Opens the inventory of the sample robot. */
    static RobotInventoryDialog inventory() throws Exception {
        // "Robot 0 - tld" is the sample robot's node text, as also used by changeRobot and
        // deleteRobot.
        selectInTree(DeviceInfo.class, "Robot 0 - tld");
        menu("inventory-robot");
        return window(RobotInventoryDialog.class);
    }

    /** Answers the shown question with its first button (Yes). */
    static void yes() throws Exception {
        // Waits for the question and presses its button at index 0.
        answer(window(vrts.common.utilities.AttentionDialog.class), 0);
    }

    /** Answers No to the question whether to restart the device daemon, once it is asked. */
    static void noRestart() throws Exception {
        // The restart question comes after the device command runs; button index 1 answers No, so
        // nothing restarts.
        answer(window(vrts.common.utilities.AttentionDialog.class), 1);
    }

    /**
     * Reads the dialog's private buttons array and calls each listener of the chosen button on the
     * event thread, as a click does.
     */
    static void answer(final vrts.common.utilities.AttentionDialog d, final int index) {
        later(() -> {
            try {
                java.awt.Button b = ((java.awt.Button[]) get(d, "buttons"))[index];
                for (java.awt.event.ActionListener l : b.getActionListeners())
                    l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Depth-first search in component order; returns the first instance of the type, or null if
     * there is none.
     */
    static <T> T find(java.awt.Container c, Class<T> type) {
        for (java.awt.Component k : c.getComponents()) {
            if (type.isInstance(k)) return type.cast(k);
            if (k instanceof java.awt.Container) {
                T t = find((java.awt.Container) k, type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Depth-first search by button label; the first direct match in a container is pressed on the
     * event thread and ends that container's loop.
     */
    static void press(java.awt.Container c, String label) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof java.awt.Button && label.equals(((java.awt.Button) k).getLabel())) {
                final java.awt.Button b = (java.awt.Button) k;
                later(() -> {
                    for (java.awt.event.ActionListener l : b.getActionListeners())
                        l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
                });
                return;
            }
            if (k instanceof java.awt.Container) press((java.awt.Container) k, label);
        }
    }

    // --- jobs ------------------------------------------------------------

    @Test
    public void listsVolumesRobotsDrivesHostsPoolsAndGroups() throws Exception {
        // Checks the sample data as the panel loaded it: the local host, five volumes, two pools,
        // the TLD_0 group, and one device host with two devices and a tld robot.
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
        // Sets the media ID and clicks OK in one event-thread task, so OK sees the new text.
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
    public void newVolumesNumberedIntoTheSixthDigit() throws Exception {
        menu("new-volume");
        final NewVolumeDialog d = window(NewVolumeDialog.class);
        onEdt(() -> {
            ((vrts.common.utilities.NumberSpinner) get(d, "nVolumesSpinner")).setCurrentValue(2);
            // Calls the spinner's change handler directly, since setting the value this way may
            // not fire it as a user's click would.
            d.numberVolumes_changed();
            set(d, "firstMediaIDTextField", "099999");
        });
        click(d, "okButton_clicked");
        assertTrue(log("-m 100000").contains("-m 099999"));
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
        // An error message other than the new-volume dialog must appear, the dialog must stay
        // open, and no log file may exist, meaning no command was run.
        message(NewVolumeDialog.class);
        assertTrue(d.isShowing());
        assertTrue(!new File(data, "data/changes.log").exists());
    }

    @Test
    public void changeSeveralVolumes() throws Exception {
        selectVolumes("A00001", "A00002");
        menu("change");
        final ChangeVolumeDialog d = window(ChangeVolumeDialog.class);
        onEdt(() -> {
            ((java.awt.Checkbox[]) get(d, "cboxDesc"))[1].setState(true);
            set(d, "descriptionTextField", "changed");
        });
        click(d, "okButton_clicked");
        String ran = log("-m A00002");
        assertTrue(ran, ran.contains("vmchange") && ran.contains("-m A00001") && ran.contains("changed"));
    }

    @Test
    public void changeVolumeToUnlimitedMounts() throws Exception {
        selectVolumes("A00001");
        menu("change");
        final ChangeVolumeDialog d = window(ChangeVolumeDialog.class);
        onEdt(() -> {
            java.awt.Checkbox[] mounts = (java.awt.Checkbox[]) get(d, "cboxMMounts");
            mounts[2].setState(true);
            ((vrts.common.utilities.NumberSpinner) get(d, "spinnerMMounts")).setCurrentValue(5);
            mounts[1].setState(true);
        });
        click(d, "okButton_clicked");
        String ran = log("-m A00001");
        // The trailing space keeps the check from matching a value that only starts with 0.
        assertTrue(ran, ran.contains("-maxmounts 0 "));
    }

    @Test
    public void deleteSeveralVolumes() throws Exception {
        selectVolumes("A00001", "A00002");
        menu("delete");
        click(window(DeleteVolumeDialog.class), "okButton_clicked");
        String ran = log("-m A00002");
        assertTrue(ran, ran.contains("vmdelete") && ran.contains("-m A00001"));
    }

    @Test
    public void ejectRobotVolume() throws Exception {
        selectVolumes("R00001");
        menu("eject");
        click(window(IEDialog.class), "okButton_clicked");
        String ran = log(" -e");
        assertTrue(ran, ran.contains("vmchange") && ran.contains("-m R00001"));
    }

    @Test
    public void ejectWithoutSelectedVolumeIsRefused() throws Exception {
        selectVolumes();
        menu("eject");
        message(IEDialog.class);
    }

    @Test
    public void newVolumePool() throws Exception {
        menu("new-volume-pool");
        VolumePoolDialog d = window(VolumePoolDialog.class);
        onEdt(() -> {
            set(d, "poolnameTextField", "pool1");
            set(d, "descriptionTextField", "first");
        });
        click(d, "okButton_clicked");
        assertTrue(log("vmpool").contains("-add pool1"));
    }

    @Test
    public void newVolumePoolWithTakenNameIsRefused() throws Exception {
        menu("new-volume-pool");
        VolumePoolDialog d = window(VolumePoolDialog.class);
        onEdt(() -> set(d, "poolnameTextField", "NetBackup"));
        click(d, "okButton_clicked");
        message(VolumePoolDialog.class);
        assertTrue(!new File(data, "data/changes.log").exists());
    }

    @Test
    public void rescanBarcodes() throws Exception {
        selectVolumes("R00001");
        menu("rescan-update-barcodes");
        click(window(RescanBarcodesDialog.class), "okButton_clicked");
        assertTrue(log("vmquery").contains("-vubc R00001"));
    }

    @Test
    public void stopAndStartDeviceDaemon() throws Exception {
        File stopped = new File(data, "data/ltid.stopped");
        // This action is reached through the private doAction with its key.
        onEdt(() -> privateCall(panel, "doAction", new Class<?>[] {String.class}, "start-restart-daemon"));
        DaemonDialog d = window(DaemonDialog.class);
        onEdt(() -> set(d, "stopCheckbox", null));
        // Apply keeps the dialog open, so the same dialog is then used to start the daemon and is
        // closed with OK.
        click(d, "applyButton_clicked");
        for (int i = 0; i < 50 && !stopped.exists(); i++) Thread.sleep(100);
        assertTrue(stopped.exists());
        onEdt(() -> set(d, "startCheckbox", null));
        click(d, "okButton_clicked");
        for (int i = 0; i < 50 && stopped.exists(); i++) Thread.sleep(100);
        assertTrue(!stopped.exists());
    }

    @Test
    public void analyzeConfiguration() throws Exception {
        menu("analyze-config");
        window(vrts.nbu.admin.MMCrawler.class);
    }

    @Test
    public void changeVolumePool() throws Exception {
        selectInTree(VolumePoolInfo.class, "NetBackup");
        menu("change");
        VolumePoolDialog d = window(VolumePoolDialog.class);
        onEdt(() -> set(d, "descriptionTextField", "renamed"));
        click(d, "okButton_clicked");
        String ran = log("vmpool");
        assertTrue(ran, ran.contains("-change NetBackup") && ran.contains("renamed"));
    }

    @Test
    public void deleteVolumePool() throws Exception {
        selectInTree(VolumePoolInfo.class, "NetBackup");
        menu("delete");
        yes();
        assertTrue(log("vmpool").contains("-delete NetBackup"));
    }

    @Test
    public void changeVolumeGroup() throws Exception {
        selectVolumes("R00001");
        menu("change-volume-group");
        ChangeVolumeGroupDialog d = window(ChangeVolumeGroupDialog.class);
        onEdt(() -> set(d, "volumeGroupChoice", "GROUP2"));
        click(d, "okButton_clicked");
        String ran = log("vmchange");
        assertTrue(ran, ran.contains("-new_v GROUP2") && ran.contains("-m R00001"));
    }

    @Test
    public void moveVolumeGroup() throws Exception {
        selectInTree(VolumeGroupInfo.class, "TLD_0");
        menu("move-volume-group");
        click(window(MoveVolumeGroupDialog.class), "okButton_clicked");
        String ran = log("vmchange");
        assertTrue(ran, ran.contains("-vg_res") && ran.contains("-v TLD_0"));
    }

    @Test
    public void deleteVolumeGroup() throws Exception {
        selectInTree(VolumeGroupInfo.class, "TLD_0");
        menu("delete");
        yes();
        assertTrue(log("vmdelete").contains("-v TLD_0"));
    }

    @Test
    public void newRobotChosenFromDiscoveredDevices() throws Exception {
        selectInTree(DeviceHostInfo.class, "127.0.0.1");
        menu("new-robot");
        final RobotDialog d = window(RobotDialog.class);
        final RobotDeviceOptionBox box = (RobotDeviceOptionBox) get(d, "basicLocalRobotDeviceChoice");
        onEdt(() -> {
            ((java.awt.Choice) get(d, "robotTypeChoice")).select("TLD - Tape Library DLT");
            ((vrts.common.utilities.NumberSpinner) get(d, "robotNumberSpinner")).setCurrentValue(1);
            set(d, "robotLocalCheckbox", null);
        });
        // The box opens its own picker dialog; the loop below finds it as the showing dialog that
        // holds a JTable.
        later(box::showDialog);
        Dialog pick = null;
        for (int i = 0; i < 100 && pick == null; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof Dialog && find((Dialog) w, javax.swing.JTable.class) != null) pick = (Dialog) w;
            Thread.sleep(100);
        }
        assertNotNull(pick);
        final javax.swing.JTable rows = find(pick, javax.swing.JTable.class);
        // The StandInServer reports two devices; picking the second row must set the robot path to
        // /dev/sg2.
        assertEquals(2, rows.getRowCount());
        onEdt(() -> rows.setRowSelectionInterval(1, 1));
        press(pick, vrts.LocalizedConstants.BT_OK);
        // The path is set after OK's listeners run on the event thread, so it is polled for up to
        // 5 s.
        for (int i = 0; i < 50 && !"/dev/sg2".equals(box.getRobotPath()); i++) Thread.sleep(100);
        assertEquals("/dev/sg2", box.getRobotPath());
        click(d, "okButton_clicked");
        String ran = log("-add");
        assertTrue(ran, ran.contains("-robot 1") && ran.contains("-robtype tld") && ran.contains("/dev/sg2"));
        // Device changes end with the restart question; answering No closes it without restarting.
        noRestart();
    }

    @Test
    public void changeRobot() throws Exception {
        selectInTree(DeviceInfo.class, "Robot 0 - tld");
        menu("change");
        click(window(RobotDialog.class), "okButton_clicked");
        String ran = log("-update");
        assertTrue(ran, ran.contains("-robot 0") && ran.contains("-devconfig"));
        noRestart();
    }

    @Test
    public void deleteRobot() throws Exception {
        selectInTree(DeviceInfo.class, "Robot 0 - tld");
        menu("delete");
        yes();
        assertTrue(log("-delete").contains("-robot 0"));
        noRestart();
    }

    @Test
    public void newDrive() throws Exception {
        selectInTree(DeviceHostInfo.class, "127.0.0.1");
        menu("new-drive");
        DriveDialog d = window(DriveDialog.class);
        onEdt(() -> {
            set(d, "driveNameTextField", "/dev/st7");
            set(d, "altDriveNameTextField", "/dev/nst7");
            set(d, "asciiDriveNameTextField", "NEW_DRIVE");
        });
        click(d, "okButton_clicked");
        String ran = log("-add");
        assertTrue(ran, ran.contains("-drive") && ran.contains("/dev/nst7"));
        noRestart();
    }

    @Test
    public void changeDrive() throws Exception {
        selectInTree(TapeDriveInfo.class, "hcart(SAMPLE_DRIVE0)");
        menu("change");
        DriveDialog d = window(DriveDialog.class);
        onEdt(() -> set(d, "downCheckbox", null));
        click(d, "okButton_clicked");
        String ran = log("-update");
        assertTrue(ran, ran.contains("-drive") && ran.contains("DOWN"));
        noRestart();
    }

    @Test
    public void deleteDrive() throws Exception {
        selectInTree(TapeDriveInfo.class, "hcart(SAMPLE_DRIVE0)");
        menu("delete");
        yes();
        assertTrue(log("-delete").contains("-index 0"));
        noRestart();
    }

    @Test
    public void changeStandaloneVolumeDatabaseHost() throws Exception {
        selectInTree(DeviceInfo.class, "Standalone");
        menu("change");
        ChangeStandaloneVolumeHostDialog d = window(ChangeStandaloneVolumeHostDialog.class);
        onEdt(() -> set(d, "hostTextField", "dbhost"));
        click(d, "okButton_clicked");
        assertTrue(log("-savmhost").contains("dbhost"));
    }

    @Test
    public void addAndDeleteDeviceHost() throws Exception {
        selectInTree(DeviceHostInfo.class, "127.0.0.1");
        menu("add-device-host");
        vrts.common.utilities.InputTextDialog d = window(vrts.common.utilities.InputTextDialog.class);
        onEdt(() -> d.setInputText("host2"));
        later(d::okButton_clicked);
        assertTrue(log("vmquery").contains("-add_host host2"));
        // Closes the leftover dialogs before the second step, so window finds only the new
        // question.
        closeDialogs();
        selectInTree(DeviceHostInfo.class, "127.0.0.1");
        menu("delete");
        yes();
        assertTrue(log("-delete_host").contains("-delete_host 127.0.0.1"));
    }

    @Test
    public void inventoryRobotShowCompareUpdate() throws Exception {
        final RobotInventoryDialog d = inventory();
        final RobotInventoryPanel p = (RobotInventoryPanel) get(d, "inventoryPanel");
        final java.awt.TextArea results = (java.awt.TextArea) get(p, "resultsTextArea");
        click(d, "startButton_clicked");
        // The results text must list R00002, and the listing command must be logged.
        for (int i = 0; i < 100 && !results.getText().contains("R00002"); i++) Thread.sleep(100);
        assertTrue(results.getText(), results.getText().contains("R00002"));
        assertTrue(log("vmcheckxxx").contains("-list"));
        for (String mode : new String[] {"compareCheckbox", "previewCheckbox", "performCheckbox"}) {
            // Each mode waits for the start button to be enabled again, since starting while a run
            // is busy could be ignored.
            for (int i = 0; i < 100 && !p.startButton.isEnabled(); i++) Thread.sleep(100);
            onEdt(() -> ((vrts.common.utilities.WordWrapCheckbox) get(p, mode)).setState(true));
            click(d, "startButton_clicked");
        }
        String ran = log("-recommend");
        // Splitting on vmupdate gives one more piece than its count, e.g. two occurrences give
        // three pieces, so this waits for at least two.
        for (int i = 0; i < 100 && ran.split("vmupdate").length < 3; i++) {
            Thread.sleep(100);
            ran = log("vmupdate");
        }
        // split drops trailing empty strings, so a final newline does not add a line; exactly four
        // command lines are expected.
        assertEquals(ran, 4, ran.split("\n").length);
        assertTrue(ran, ran.contains("-rt tld") && ran.contains("-rn 0"));
    }

    @Test
    public void barcodeRulesListAddChangeDelete() throws Exception {
        final RobotInventoryDialog d = inventory();
        final vrts.common.utilities.CommonTable rules = (vrts.common.utilities.CommonTable) get(get(d, "barcodeRulesPanel"), "table");
        for (int i = 0; i < 100 && rules.getRowCount() < 2; i++) Thread.sleep(100);
        assertEquals(2, rules.getRowCount());

        click(d, "newRuleButton_clicked");
        BarcodeRuleDialog b = window(BarcodeRuleDialog.class);
        onEdt(() -> {
            set(b, "tagTextField", "NEW");
            set(b, "descTextField", "new tapes");
        });
        click(b, "okButton_clicked");
        // A new rule with tag NEW must reach vmrule as an add.
        assertTrue(log("vmrule").contains("-add NEW"));

        onEdt(() -> rules.setRowSelectionInterval(1, 1));
        click(d, "changeRuleButton_clicked");
        BarcodeRuleDialog c = window(BarcodeRuleDialog.class);
        onEdt(() -> set(c, "descTextField", "changed"));
        click(c, "okButton_clicked");
        // Row 1's rule, R0, is the one changed.
        assertTrue(log("-change").contains("-change R0"));

        // Waits for the table to list two rows again before picking row 0, the CLN rule, for
        // deletion.
        for (int i = 0; i < 100 && rules.getRowCount() < 2; i++) Thread.sleep(100);
        onEdt(() -> rules.setRowSelectionInterval(0, 0));
        click(d, "deleteRuleButton_clicked");
        click(window(RobotInventoryDialog.DeleteRuleDialog.class), "okButton_clicked");
        assertTrue(log("-delete").contains("-delete CLN"));
    }

    /** Opens the move dialog for a standalone volume and points it at slot 3 of robot 0. */
    static MoveVolumeDialog moveIntoRobot(String id) throws Exception {
        selectVolumes(id);
        menu("move");
        final MoveVolumeDialog d = window(MoveVolumeDialog.class);
        // Switching off non-robotic points the move at the robot; inject starts off so a plain
        // move runs no IE dialog.
        onEdt(() -> {
            ((VolumeLocationPanel) get(d, "volumeLocationPanel")).setNonRobotic(false);
            ((vrts.common.utilities.NumberSpinner) get(d, "firstSlotNumberSpinner")).setCurrentValue(3);
            set(d, "volumeGroupChoice", "TLD_0");
            ((java.awt.Checkbox) get(d, "injectCheckbox")).setState(false);
        });
        return d;
    }

    @Test
    public void moveVolumeIntoRobot() throws Exception {
        click(moveIntoRobot("A00002"), "okButton_clicked");
        String ran = log("vmchange");
        assertTrue(ran, ran.contains("-rt tld") && ran.contains("-rn 0") && ran.contains("-rc1 3") && ran.contains("-m A00002"));
    }

    @Test
    public void injectVolume() throws Exception {
        final MoveVolumeDialog d = moveIntoRobot("A00001");
        onEdt(() -> ((java.awt.Checkbox) get(d, "injectCheckbox")).setState(true));
        click(d, "okButton_clicked");
        click(window(IEDialog.class), "okButton_clicked");
        String ran = log(" -i");
        assertTrue(ran, ran.contains("-rc1 3") && ran.contains("-m A00001"));
    }

    /**
     * -1 when the wizard has no current panel.
     */
    static int panelId(vrts.common.utilities.Wizard w) {
        return w.getCurrentPanel() == null ? -1 : w.getCurrentPanel().getID();
    }

    /** Presses Next until the wizard shows the panel, up to a few times. */
    static void nextUntil(final vrts.common.utilities.Wizard w, int id) throws Exception {
        for (int n = 0; n < 6 && panelId(w) != id; n++) {
            int from = panelId(w);
            later(w::nextButton_clicked);
            for (int i = 0; i < 100 && panelId(w) == from; i++) Thread.sleep(100);
        }
        // Fails with the shown windows if the target was not reached, e.g. when a page kept Next
        // off.
        assertEquals("panel; shown:" + shown(), id, panelId(w));
    }

    /**
     * The volume wizard, started as the assistant starts it (with the master server's name), with
     * the node of the type picked in its device tree.
     */
    static vrts.nbu.admin.mediamgmt.medwiz.VolumeConfigWizard volumeWizardPicking(Class<?> type) throws Exception {
        // The wizard is started on the event thread with the host name; the window wait confirms
        // it showed before Next is pressed.
        final vrts.nbu.admin.mediamgmt.medwiz.VolumeConfigWizard w = MediaMgmt.getVolumeWizard(sr, frame);
        later(() -> w.startChildOperation("127.0.0.1", 100));
        window(vrts.nbu.admin.mediamgmt.medwiz.VolumeConfigWizard.class);
        nextUntil(w, 1);
        // The panel's deviceTree field wraps the tree itself, held in a field of the same name.
        Object tree = get(get(w.getCurrentPanel(), "deviceTree"), "deviceTree");
        selectIn((vrts.common.utilities.CommonTree) tree, type, null);
        return w;
    }

    /** Selects, in a tree, the first node (expanding on the way) whose object is of the class. */
    static Object selectIn(final vrts.common.utilities.CommonTree t, final Class<?> type, final String name) throws Exception {
        // Retries up to 50 times, 100 ms apart, because the tree can still be filling when the
        // page first shows.
        final Object[] found = new Object[1];
        for (int tries = 0; tries < 50 && found[0] == null; tries++) {
            onEdt(() -> {
                java.util.Vector<vrts.common.utilities.CommonTreeNode> todo = new java.util.Vector<>();
                if (t.getRoot() != null) todo.add(t.getRoot());
                while (!todo.isEmpty() && found[0] == null) {
                    vrts.common.utilities.CommonTreeNode n = todo.remove(0);
                    // Selects each matching node; the search stops once found is set, so only the
                    // first match is kept.
                    if (type.isInstance(n.getUserObject()) && (name == null || name.equals(n.getText()))) {
                        t.selectNode(n);
                        found[0] = n.getUserObject();
                    }
                    t.expandNode(n);
                    for (vrts.common.utilities.CommonTreeNode c = n.getFirstChild(); c != null; c = c.getNextSibling())
                        todo.add(c);
                }
            });
            if (found[0] == null) Thread.sleep(100);
        }
        assertNotNull(type.getSimpleName() + " " + name, found[0]);
        return found[0];
    }

    @Test
    public void volumeConfigurationWizardInventoriesTheRobotAndMakesCleaningMedia() throws Exception {
        final vrts.nbu.admin.mediamgmt.medwiz.VolumeConfigWizard w = volumeWizardPicking(DeviceInfo.class);
        nextUntil(w, 2);
        onEdt(() -> set(w.getCurrentPanel(), "noCheckbox", null));
        // The wizard's updates rewrite data/volumes; its bytes are saved here and written back in
        // finally, so later tests see the sample volumes.
        Path volumesFile = data.toPath().resolve("data/volumes");
        byte[] volumesBefore = Files.readAllBytes(volumesFile);
        try {
            nextUntil(w, 3);
            nextUntil(w, 4);
            // Page 4 runs the update for robot 0, shown as tld 0 in the log.
            assertTrue(log("vmupdate").contains("-rt tld -rn 0"));
            // the update added the unknown tape CLN002, so the wizard offers to make it cleaning media
            nextUntil(w, 5);
            final vrts.nbu.admin.mediamgmt.medwiz.VolumeWizardPanel cleaning = w.getCurrentPanel() instanceof
                vrts.nbu.admin.mediamgmt.medwiz.VolumeWizardPanel ? (vrts.nbu.admin.mediamgmt.medwiz.VolumeWizardPanel) w.getCurrentPanel() : null;
            // Only one row may be offered, and its second column must be CLN002.
            final vrts.common.utilities.CommonTable rows = (vrts.common.utilities.CommonTable) get(cleaning, "table");
            for (int i = 0; i < 50 && rows.getRowCount() < 1; i++) Thread.sleep(100);
            assertEquals(1, rows.getRowCount());
            assertEquals("CLN002", rows.getValueAt(0, 1));
            onEdt(() -> rows.setRowSelectionInterval(0, 0));
            press(cleaning, vrts.nbu.admin.mediamgmt.LocalizedConstants.BT_PanelCleaning_MarkSelected);
            // the marked tape is deleted and inventoried again as cleaning media
            nextUntil(w, 4);
            // The tape must be deleted by its ID, then updated again with the hcart_clean media
            // type.
            assertTrue(log("vmdelete").contains("-m CLN002"));
            String ran = log("-mt hcart_clean");
            assertTrue(ran, ran.contains("vmupdate -rt tld -rn 0"));
        } finally {
            Files.write(volumesFile, volumesBefore);
        }
    }

    @Test
    public void multihostedDriveWizardOpensForANewDrive() throws Exception {
        selectInTree(DeviceHostInfo.class, "127.0.0.1");
        menu("new-mh-drive");
        vrts.nbu.admin.mediamgmt.mhdrives.MultihostedDriveWizard w = window(vrts.nbu.admin.mediamgmt.mhdrives.MultihostedDriveWizard.class);
        // a new drive starts at the drive's name and type (panel D)
        assertEquals(3, panelId(w));
        assertNotNull(get(w.getCurrentPanel(), "driveNameTextField"));
    }

    @Test
    public void preferencesSetTheToolSize() throws Exception {
        final java.awt.Container toolbar = (java.awt.Container) get(panel, "toolbar");
        final int large = toolbar.getPreferredSize().height;
        onEdt(() -> privateCall(panel, "doAction", new Class<?>[] {String.class}, "preferences"));
        final vrts.common.utilities.PreferencesDialog d = window(vrts.common.utilities.PreferencesDialog.class);
        onEdt(() -> ((java.awt.Checkbox) get(d, "smallCheckbox")).setState(true));
        press(d, vrts.LocalizedConstants.BT_OK);
        // OK switches the tools one by one; a size read off the event thread in between stays cached
        onEdt(() -> { });
        for (int i = 0; i < 50 && toolbar.getPreferredSize().height == large; i++) Thread.sleep(100);
        assertTrue(large + " -> " + toolbar.getPreferredSize().height, toolbar.getPreferredSize().height < large);
        // The final loop restores the large size without asserting, since the switch was already
        // checked above.
        onEdt(() -> privateCall(panel, "doAction", new Class<?>[] {String.class}, "preferences"));
        onEdt(() -> ((java.awt.Checkbox) get(window(vrts.common.utilities.PreferencesDialog.class), "largeCheckbox")).setState(true));
        press(d, vrts.LocalizedConstants.BT_OK);
        for (int i = 0; i < 50 && toolbar.getPreferredSize().height != large; i++) Thread.sleep(100);
    }

    @Test
    public void robotInventoryPanelMainOpensThePanel() throws Exception {
        int level = vrts.common.utilities.Debug.debugLevel;
        try {
            // Runs main on the event thread, then finds the frame that holds a RobotInventoryPanel
            // and disposes it.
            onEdt(() -> RobotInventoryPanel.main(new String[0]));
            java.awt.Frame f = null;
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof java.awt.Frame && find((java.awt.Frame) w, RobotInventoryPanel.class) != null) f = (java.awt.Frame) w;
            assertNotNull(f);
            f.dispose();
        } finally {
            vrts.common.utilities.Debug.debugLevel = level;
        }
    }

    @Test
    public void driveTypeByNumberIsLookedUpOnTheDrivesHost() throws Exception {
        TapeDriveInfo drive = new TapeDriveInfo();
        drive.setDeviceHost("127.0.0.1");
        drive.setDriveType(0);
        assertEquals("hcart", drive.driveType);
        assertEquals("hcart", drive.getDriveType().getIdentifier());
        drive.setDriveType(42);
        assertEquals("", drive.driveType);
    }

    @Test
    public void volumePoolDialogShowsItsHostField() throws Exception {
        menu("new-volume-pool");
        final VolumePoolDialog d = window(VolumePoolDialog.class);
        // An assertion failing inside this task reaches the test through invokeAndWait, so the
        // test fails properly.
        onEdt(() -> {
            // The dialog must be at least as large as its layout's preferred size, so the host
            // field and the rest fit.
            java.awt.Dimension needed = d.getLayout().preferredLayoutSize(d);
            assertTrue(needed + " in " + d.getSize(), d.getWidth() >= needed.width && d.getHeight() >= needed.height);
        });
    }

    @Test
    public void inventoryTabShowsItsPanel() throws Exception {
        final RobotInventoryDialog d = inventory();
        final java.awt.Component rules = (java.awt.Component) get(d, "barcodeRulesPanel");
        final vrts.common.utilities.CommonTabbedPane tabs = (vrts.common.utilities.CommonTabbedPane) get(d, "tabbedPane");
        onEdt(() -> tabs.setSelectedIndex(2));
        onEdt(() -> {
            d.validate();
            java.awt.Point p = javax.swing.SwingUtilities.convertPoint(tabs, tabs.getWidth() / 2, tabs.getHeight() / 2, d);
            java.awt.Component top = javax.swing.SwingUtilities.getDeepestComponentAt(d, p.x, p.y);
            assertTrue(String.valueOf(top), javax.swing.SwingUtilities.isDescendingFrom(top, rules));
        });
    }

    @Test
    public void barcodeRuleChangeSendsItsMediaTypeAndCount() throws Exception {
        final RobotInventoryDialog d = inventory();
        final vrts.common.utilities.CommonTable rules = (vrts.common.utilities.CommonTable) get(get(d, "barcodeRulesPanel"), "table");
        for (int i = 0; i < 100 && rules.getRowCount() < 2; i++) Thread.sleep(100);
        onEdt(() -> rules.setRowSelectionInterval(1, 1));
        click(d, "changeRuleButton_clicked");
        final BarcodeRuleDialog c = window(BarcodeRuleDialog.class);
        final vrts.common.utilities.NumberSpinner count = (vrts.common.utilities.NumberSpinner) get(c, "mountsCleaningsSpinner");
        // The count spinner must be enabled for this rule, or the new value could not be set.
        assertTrue(count.isEnabled());
        onEdt(() -> count.setCurrentValue(9));
        click(c, "okButton_clicked");
        String ran = log("-change");
        assertTrue(ran, ran.contains("-change R0 hcart NetBackup 9"));
    }

    @Test
    public void barcodeTagIsTypedInUpperCase() throws Exception {
        click(inventory(), "newRuleButton_clicked");
        final java.awt.TextField tag = (java.awt.TextField) get(window(BarcodeRuleDialog.class), "tagTextField");
        final java.awt.event.KeyEvent typed = new java.awt.event.KeyEvent(tag, java.awt.event.KeyEvent.KEY_TYPED, 0, 0,
            java.awt.event.KeyEvent.VK_UNDEFINED, 'w');
        onEdt(() -> {
            for (java.awt.event.KeyListener l : tag.getKeyListeners()) l.keyTyped(typed);
        });
        assertEquals('W', typed.getKeyChar());
    }

    @Test
    public void standaloneNodeListsTheNonRoboticVolumes() throws Exception {
        try {
            selectInTree(DeviceInfo.class, "Standalone");
            for (int i = 0; i < 50 && volumes().table.getRowCount() != 3; i++) Thread.sleep(100);
            assertEquals(3, volumes().table.getRowCount());
        } finally {
            // Reselects the first MediaManagerInfo node, so the table lists all volumes again for
            // later tests.
            selectInTree(MediaManagerInfo.class, null);
        }
    }

    @Test
    public void deviceConfigurationWizardMakesStorageUnitsForTheScannedRobot() throws Exception {
        menu("device-config-wizard");
        vrts.nbu.admin.mediamgmt.devwiz.DeviceConfigWizard w = window(vrts.nbu.admin.mediamgmt.devwiz.DeviceConfigWizard.class);
        // the scan page looks for devices in the background and keeps Next off until it shows them
        nextUntil(w, 3);
        java.awt.Component found = (java.awt.Component) get(w.getCurrentPanel(), "label4");
        // label4 shows when the scan is done; the wait allows up to 60 s.
        for (int i = 0; i < 600 && !found.isVisible(); i++) Thread.sleep(100);
        // the tree page refuses a robot whose type it can not look up
        nextUntil(w, 6);
        // the progress page starts the device daemon, then works out the storage units
        vrts.common.utilities.WordWrapLabel status = (vrts.common.utilities.WordWrapLabel) get(w.getCurrentPanel(), "statusLabel");
        // Waits up to 60 s for the status text to read update completed before moving on.
        for (int i = 0; i < 600 && !LocalizedConstants.ST_Update_completed.equals(status.getText()); i++) Thread.sleep(100);
        nextUntil(w, 7);
        later(w::nextButton_clicked);
        // The last Next must add a storage unit with the drive's density and robot.
        String ran = log("-density hcart -rt TLD -rn 0");
        assertTrue(ran, ran.contains("bpstuadd"));
    }

    @Test
    public void robotPropertiesDialogShowsItsSheetAtLeastAtItsMinimumSize() throws Exception {
        vrts.common.utilities.PropertyDialog d = new vrts.common.utilities.PropertyDialog(frame);
        try {
            d.showObject(new vrts.nbu.admin.RobotInfo());
            d.validate();
            java.awt.Component sheet = find(d, vrts.common.utilities.PropertySheet.class);
            java.awt.Dimension min = sheet.getMinimumSize();
            assertTrue(sheet.getSize() + " < " + min, sheet.getWidth() >= min.width && sheet.getHeight() >= min.height);
        } finally {
            d.dispose();
        }
    }

    @Test
    public void newVolumeOutsideARobotOffersNoInject() throws Exception {
        menu("new-volume");
        NewVolumeDialog d = window(NewVolumeDialog.class);
        final boolean[] offered = new boolean[1];
        onEdt(() -> offered[0] = ((java.awt.Checkbox) get(d, "injectCheckbox")).isEnabled());
        assertTrue(!offered[0]);
    }

    @Test
    public void volumeConfigurationWizardListsTheStandaloneVolumesOfTheDrivesMediaType() throws Exception {
        final vrts.nbu.admin.mediamgmt.medwiz.VolumeConfigWizard w =
            volumeWizardPicking(Class.forName("vrts.nbu.admin.mediamgmt.medwiz.SADriveTypeInfo"));
        nextUntil(w, 6);
        // the server's media type numbers are the console's: its hcart drive takes the hcart tapes
        vrts.common.utilities.CommonTable rows = (vrts.common.utilities.CommonTable) get(w.getCurrentPanel(), "table");
        // Page 6 must list the two standalone volumes matching the drive's media type, A00001
        // first.
        for (int i = 0; i < 50 && rows.getRowCount() < 2; i++) Thread.sleep(100);
        assertEquals(2, rows.getRowCount());
        assertEquals("A00001", rows.getValueAt(0, 0));
    }
}

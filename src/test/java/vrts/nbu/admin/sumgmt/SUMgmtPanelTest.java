package vrts.nbu.admin.sumgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.MOM;

/**
 * The storage unit jobs through the window's actions, against the master server stand-in:
 * list, new (disk and media manager), change, copy, delete, refresh, append and ignore a master
 * server, and the mistakes the dialogs catch.
 */
public class SUMgmtPanelTest {

    /**
     * A fresh folder per test means the unit list and changes.log always start from the contents
     * written in start().
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A message box that nobody closes must not hang the build. */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private File data;
    private StandInServer server;
    private ServerRequest sr;
    private SUMgmtPanel panel;
    private CommonFrame frame;

    /**
     * Per listLineParsesAllFields, field 0 is the label, 1 the media type, 2 the host, 8 the path,
     * 9 on-demand, 10 max multiplexing and 11 max fragment size, and *NULL* reads as empty. Two
     * units on localhost and one on media2 are what the two-media-server and two-device checks
     * rely on.
     */
    private static final String UNITS =
        "disk1 0 localhost 0 -1 -1 2 0 /stu/disk1 1 1 2000 *NULL*\n"
        + "tape1 2 localhost 0 -1 11 1 0 *NULL* 0 4 0 *NULL*\n"
        + "tape2 2 media2 0 -1 11 1 0 *NULL* 0 2 0 *NULL*\n";

    @Before
    public void start() throws Exception {
        data = tmp.newFolder("sample");
        File sample = new File("stubs/sample");
        File commands = new File(data, "commands");
        commands.mkdir();
        new File(data, "data").mkdir();
        // Only these six commands are copied, so a job that runs any other command would need it
        // added to this list.
        for (String c : new String[] {"bpgetconfig", "bpclvalid", "vmoprcmd", "bpstulist", "bpstuadd", "bpstudel"})
            copy(new File(sample, "commands/" + c), new File(commands, c));
        copy(new File(sample, "data/bp.conf"), new File(data, "data/bp.conf"));
        copy(new File(sample, "data/globals"), new File(data, "data/globals"));
        // The name and password here must match the ones the ServerRequest below logs on with.
        write("users", "admin secret\n");
        write("auth.conf", "admin Admin=ALL\n");
        write("data/stunits", UNITS);
        // The request is built with whatever port getPort() reports after start().
        server = new StandInServer(0, data);
        server.start();
        sr = new ServerRequest(null, "admin", "secret", "127.0.0.1", server.getPort(), 0);
        // A non-zero logon status stops the test here, before any window is built.
        assertEquals(0, sr.Logon("auth.conf").statusCode);
        MOM.init(sr);
    }

    /** Builds the window as the start command does, in multi-master mode when asked. */
    private void open(boolean multiMaster) {
        SUMgmt su = new SUMgmt(sr);
        // The flag is static, so it outlives the test unless stop() clears it.
        SUMgmt.inMOMmode = multiMaster;
        panel = (SUMgmtPanel) su.getPanel();
        frame = new CommonFrame("su");
        frame.add(panel);
        frame.setSize(850, 600);
        frame.setVisible(true);
        // Called after the frame is shown; the tests read units and rows right after this returns.
        su.initializeView();
    }

    @After
    public void stop() {
        // Disposes every window in the process, including message boxes left open by a failed
        // test.
        for (Window w : Window.getWindows())
            w.dispose();
        SUMgmt.inMOMmode = false;
        // sr is null only if start() failed before creating it.
        if (sr != null)
            sr.StopServerIntf(true);
        server.stop();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void listsMediaServersAndStorageUnits() throws Exception {
        open(false);
        assertEquals(Arrays.asList("disk1", "tape1", "tape2"), labels());
        assertEquals(3, table().getRowCount());
        // Expected in the order the hosts first appear in UNITS: localhost, then media2.
        MediaServerInfo[] media = panel.getMasterServer().getMediaServers();
        assertEquals(2, media.length);
        assertEquals("localhost", media[0].getHostname());
        assertEquals("media2", media[1].getHostname());
        assertEquals(2, media[0].getDevices().length);
        assertTrue(panel.getMasterServer().isInfoComplete());
    }

    @Test
    public void newDiskStorageUnit() throws Exception {
        open(false);
        panel.doAction("new-sto-unit");
        AddStoUnitDialog add = panel.addDialog;
        assertTrue(add.isVisible());
        // The first text field of the add dialog holds the new unit's name.
        fields(add).get(0).setText("disk9");
        add.okButton_clicked();
        // Pressing OK on a valid name opens the properties dialog, reachable as add.pd.
        PropertiesStoUnitDialog pd = add.pd;
        assertTrue(pd.isVisible());
        // The unit type must be switched to disk before the disk panel's fields are filled.
        choose(pd.general, LocalizedConstants.LB_Disk);
        // In the disk panel, field 0 is the host and field 1 the path.
        List<CommonTextField> f = fields(pd.disk);
        f.get(0).setText("localhost");
        f.get(1).setText("/stu/disk9");
        pd.okButton_clicked();
        assertFalse(pd.isVisible());
        assertFalse(add.isVisible());
        String line = lastChange();
        // A disk unit sends -path and on-demand 1 and no density; the cj value 1 is the dialog's
        // own default here.
        assertTrue(line, line.startsWith("bpstuadd -M 127.0.0.1 -host localhost -label disk9 -cj 1 -odo 1 -path /stu/disk9"));
        assertFalse(line, line.contains("-density"));
    }

    @Test
    public void diskHostStartingWithAnInvalidCharacterIsRefused() throws Exception {
        open(false);
        panel.doAction("new-sto-unit");
        fields(panel.addDialog).get(0).setText("disk9");
        panel.addDialog.okButton_clicked();
        PropertiesStoUnitDialog pd = panel.addDialog.pd;
        choose(pd.general, LocalizedConstants.LB_Disk);
        List<CommonTextField> f = fields(pd.disk);
        f.get(0).setText("@localhost");
        f.get(1).setText("/stu/disk9");
        // The refusal shows a modal AttentionDialog that blocks its caller, so the click runs off
        // the test thread.
        Thread t = new Thread(pd::okButton_clicked);
        t.start();
        Dialog msg = waitForDialog(AttentionDialog.class);
        msg.setVisible(false);
        msg.dispose();
        t.join(10000);
        // After the refusal the properties dialog stays open and nothing reaches the server.
        assertTrue(pd.isVisible());
        assertTrue(changes().isEmpty());
    }

    @Test
    public void newMediaManagerStorageUnit() throws Exception {
        open(false);
        panel.doAction("new-sto-unit");
        fields(panel.addDialog).get(0).setText("tape9");
        panel.addDialog.okButton_clicked();
        PropertiesStoUnitDialog pd = panel.addDialog.pd;
        // Media manager is the type already selected, so only the host (field 0) is filled and no
        // type is chosen.
        fields(pd.mediaManager).get(0).setText("media2");
        pd.okButton_clicked();
        String line = lastChange();
        assertTrue(line, line.startsWith("bpstuadd -M 127.0.0.1 -host media2 -label tape9 -cj 1 -odo 0 -maxmpx 1 -density"));
        assertFalse(line, line.contains("-path"));
    }

    @Test
    public void changeStorageUnit() throws Exception {
        open(false);
        select(0);
        panel.doAction("change");
        PropertiesStoUnitDialog pd = panel.changeDialog;
        assertTrue(pd.isVisible());
        // Field 3 of the disk panel is max fragment size; 1500 replaces the 2000 from the disk1
        // line and comes out as -mfs 1500.
        fields(pd.disk).get(3).setText("1500");
        pd.okButton_clicked();
        assertFalse(pd.isVisible());
        List<String> log = changes();
        // A change is sent as a delete of the label followed by an add, as buildRepCommand also
        // shows.
        assertEquals(2, log.size());
        assertEquals("bpstudel -M 127.0.0.1 -label disk1", log.get(0));
        assertTrue(log.get(1), log.get(1).startsWith("bpstuadd -M 127.0.0.1 -host localhost -label disk1 -cj 2 -odo 1 -path /stu/disk1 -mfs 1500"));
    }

    @Test
    public void copyStorageUnit() throws Exception {
        open(false);
        select(1);
        panel.doAction("copy");
        CopyStoUnitDialog copy = panel.copyDialog;
        // The copy dialog's field 0 shows the source label, and field 1 takes the new label.
        assertEquals("tape1", fields(copy).get(0).getText());
        fields(copy).get(1).setText("tape1b");
        copy.okButton_clicked();
        copy.pd.okButton_clicked();
        String line = lastChange();
        // The new unit keeps tape1's values, such as -maxmpx 4 from field 10 of the tape1 line.
        assertTrue(line, line.startsWith("bpstuadd -M 127.0.0.1 -host localhost -label tape1b -cj 1 -odo 0 -maxmpx 4"));
    }

    @Test
    public void deleteTwoStorageUnits() throws Exception {
        open(false);
        select(0);
        // Adds row 2 to the row 0 selection, so disk1 and tape2 are deleted and tape1 is kept.
        table().addRowSelectionInterval(2, 2);
        panel.doAction("delete");
        assertTrue(panel.deleteDialog.isVisible());
        panel.deleteDialog.okButton_clicked();
        assertEquals(Arrays.asList("bpstudel -M 127.0.0.1 -label disk1", "bpstudel -M 127.0.0.1 -label tape2"), changes());
    }

    @Test
    public void refreshShowsTheServersState() throws Exception {
        open(false);
        // The appended disk2 unit lives on a new host, media3, which raises the media server count
        // to three.
        write("data/stunits", UNITS + "disk2 0 media3 0 -1 -1 1 0 /stu/disk2 1 1 2000 *NULL*\n");
        CommonMenuItem refresh = menuItem("refresh");
        // Fires the refresh menu item's own listener, so the reload follows the same path as a
        // menu click.
        refresh.actionPerformed(new java.awt.event.ActionEvent(refresh, java.awt.event.ActionEvent.ACTION_PERFORMED, "refresh"));
        assertEquals(Arrays.asList("disk1", "tape1", "tape2", "disk2"), labels());
        assertEquals(4, table().getRowCount());
        assertEquals(3, panel.getMasterServer().getMediaServers().length);
    }

    @Test
    public void viewRefreshOfTheFrameReachesThePanel() throws Exception {
        AppInitializer app = new AppInitializer();
        app.initialize(null, sr);
        // initialize() alone loads no units; only appRefresh() fills the array.
        assertEquals(0, StoUnitInfo.getArray().length);
        app.appRefresh();
        assertEquals(Arrays.asList("disk1", "tape1", "tape2"), labels());
    }

    @Test
    public void appendAndIgnoreMasterServer() throws Exception {
        open(true);
        // The append action asks for the host name in a modal InputTextDialog, so it runs on a
        // second thread.
        Thread t = new Thread(() -> panel.appendHostAction.actionPerformed(null));
        t.start();
        InputTextDialog input = (InputTextDialog) waitForDialog(InputTextDialog.class);
        input.setInputText("127.0.0.1");
        input.okButton_clicked();
        t.join(10000);
        MasterServerInfo[] masters = MasterServerInfo.getArray();
        assertEquals(1, masters.length);
        assertEquals("127.0.0.1", masters[0].getServerName());
        assertTrue(masters[0].isRecognized());

        // The last CommonTable found depth-first inside the master server view is the one holding
        // its rows.
        List<CommonTable> mt = find(panel.masterServerTable, CommonTable.class);
        CommonTable masterTable = mt.get(mt.size() - 1);
        assertEquals(1, masterTable.getRowCount());
        masterTable.addRowSelectionInterval(0, 0);
        // Ignoring the selected master leaves it in the array but marks it as not recognized.
        panel.ignoreHostAction.actionPerformed(null);
        assertFalse(masters[0].isRecognized());
    }

    @Test
    public void emptyOrExistingNameIsRefused() throws Exception {
        open(false);
        panel.doAction("new-sto-unit");
        AddStoUnitDialog add = panel.addDialog;
        // An empty name and a name that already exists each bring a message rather than the
        // properties dialog.
        assertTrue(refused(add, ""));
        assertTrue(refused(add, "tape1"));
        assertNull(add.pd);
        assertTrue(add.isVisible());
        assertTrue(changes().isEmpty());
    }

    @Test
    public void hostStaysEditableAfterAnExistingName() throws Exception {
        open(false);
        panel.doAction("new-sto-unit");
        AddStoUnitDialog add = panel.addDialog;
        assertTrue(refused(add, "tape1"));
        fields(add).get(0).setText("disk9");
        add.okButton_clicked();
        // After a refused name, the next valid name must still open a properties dialog with an
        // editable host field.
        assertTrue(fields(add.pd.disk).get(0).isEditable());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void listLineParsesAllFields() {
        StoUnitInfo su = new StoUnitInfo("disk1 0 host1 0 -1 -1 2 0 /stu/d 1 3 2000 *NULL*");
        assertEquals("disk1", su.getLabel());
        assertEquals("0", su.getMediaType());
        assertEquals("host1", su.getHostName());
        assertEquals("/stu/d", su.getPathName());
        assertEquals("1", su.getOnDemand());
        assertEquals("3", su.getMaxMpx());
        assertEquals("2000", su.getMaxFragmentSize());
        // The *NULL* in the last field becomes an empty string.
        assertEquals("", su.getNdmpAttachHost());
        // A line with too few fields leaves the label empty and the media type at the media
        // manager constant.
        StoUnitInfo shortLine = new StoUnitInfo("disk1 0 host1");
        assertEquals("", shortLine.getLabel());
        assertEquals(StoUnitInfo.MEDIA_TYPE_MM, shortLine.getMediaType());
    }

    @Test
    public void addCommandFollowsTheType() {
        MasterServerInfo master = new MasterServerInfo("m1", "all-storage-units");
        MediaServerInfo media = new MediaServerInfo("h1");
        StoUnitInfo disk = new StoUnitInfo("d 0 h1 0 -1 -1 3 0 /p 1 1 2000 *NULL*");
        // Media type 0 produces -path and -mfs with the path and fragment size from the line, and
        // the command name is quoted after CommandBuilder.path.
        assertEquals("\"" + CommandBuilder.path + "bpstuadd\" -M m1 -host h1 -label d -cj 3 -odo 1 -path /p -mfs 2000",
            CommandBuilder.buildAddCommand(master, media, disk));
        // Media type 3 produces -maxmpx and -density from fields 10 and 5 and -nh from the attach
        // host field, here filer.
        StoUnitInfo ndmp = new StoUnitInfo("n 3 h1 0 -1 dlt 1 0 *NULL* 0 1 0 filer");
        assertEquals("\"" + CommandBuilder.path + "bpstuadd\" -M m1 -host h1 -label n -cj 1 -odo 0 -maxmpx 1 -density dlt -nh filer -mfs 0",
            CommandBuilder.buildAddCommand(master, media, ndmp));
        // The replace pair is the delete of the label, then the same add command as
        // buildAddCommand.
        String[] rep = CommandBuilder.buildRepCommand(master, media, disk);
        assertEquals("\"" + CommandBuilder.path + "bpstudel\" -M m1 -label d", rep[0]);
        assertEquals(CommandBuilder.buildAddCommand(master, media, disk), rep[1]);
    }

    // ------------------------------------------------------------------ helpers

    private boolean refused(AddStoUnitDialog add, String name) throws Exception {
        // Returns true once the click thread has finished within 10 seconds of the message being
        // closed, meaning the OK handler returned after its message.
        fields(add).get(0).setText(name);
        Thread t = new Thread(add::okButton_clicked);
        t.start();
        AttentionDialog msg = (AttentionDialog) waitForDialog(AttentionDialog.class);
        msg.setVisible(false);
        msg.dispose();
        t.join(10000);
        return !t.isAlive();
    }

    private Dialog waitForDialog(Class<?> type) throws Exception {
        // Polls every 100 ms, 100 times, so it gives up after about 10 seconds and fails with the
        // type's name.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return (Dialog) w;
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private CommonTable table() {
        // The view nests tables; the last one found depth-first is the one whose rows and
        // selection the tests use.
        List<CommonTable> t = find(panel.stoUnitTable, CommonTable.class);
        return t.get(t.size() - 1);
    }

    private void select(int row) {
        // Clearing first leaves exactly one selected row, which is the row change and copy act on.
        table().clearSelection();
        table().addRowSelectionInterval(row, row);
    }

    /** The menu item of a command key (the first widget made for it). */
    private CommonMenuItem menuItem(String key) {
        // widgets maps a command key to a Vector of the widgets built for it.
        return (CommonMenuItem) ((java.util.Vector) panel.widgets.get(key)).elementAt(0);
    }

    private static List<CommonTextField> fields(Container c) {
        return find(c, CommonTextField.class);
    }

    /** Selects the type check box of the given label as a click does. */
    private static void choose(Container c, String label) {
        for (Checkbox cb : find(c, Checkbox.class))
            if (label.equals(cb.getLabel())) {
                // setState alone notifies no listeners, so the ItemEvent is dispatched as well to
                // let the dialog react to the type change; a missing label fails the test.
                cb.setState(true);
                cb.dispatchEvent(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb, ItemEvent.SELECTED));
                return;
            }
        throw new AssertionError(label);
    }

    /**
     * Depth-first, with each parent before its children; a match that is itself a Container is
     * searched as well.
     */
    private static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container) child, type));
        }
        return found;
    }

    private List<String> labels() {
        List<String> l = new ArrayList<>();
        for (StoUnitInfo su : StoUnitInfo.getArray())
            l.add(su.getLabel());
        return l;
    }

    private List<String> changes() throws Exception {
        File log = new File(data, "data/changes.log");
        // Before the first add or delete the log file does not exist, which counts as no changes.
        return log.exists() ? Files.readAllLines(log.toPath()) : Collections.emptyList();
    }

    private String lastChange() throws Exception {
        List<String> l = changes();
        assertFalse("nothing recorded", l.isEmpty());
        return l.get(l.size() - 1);
    }

    private void write(String name, String text) throws Exception {
        // getBytes uses the platform's default charset.
        Files.write(new File(data, name).toPath(), text.getBytes());
    }

    private static void copy(File from, File to) throws Exception {
        // Replaces an existing target, so a file already made under data is overwritten.
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}

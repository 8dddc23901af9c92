package vrts.nbu.admin.bpmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.nbu.admin.NBAttributes;

/** The policy jobs through the manager and the nodes, against the stand-in with the sample folder. */
public class BackupPoliciesManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private ServerRequest sr;
    private File data;
    private BackupPoliciesManager manager;
    private ClassCollection classes;

    @Before
    public void start() throws Exception {
        data = tmp.newFolder("sample");
        Path from = new File("stubs/sample").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = new StandInServer(0, data);
        server.start();
        sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", server.getPort(), 0);
        NBAttributes.clearNBAttribute("127.0.0.1");
        manager = new BackupPoliciesManager(null, sr);
        manager.initializeView();
        classes = (ClassCollection) manager.getModel().getRootNode();
    }

    @After
    public void stop() {
        if (manager != null && manager.getPanel() != null)
            manager.getPanel().removeAll();
        if (sr != null)
            sr.StopServerIntf(true);
        server.stop();
    }

    /** The command lines the sample's change commands recorded. */
    private List<String> changes() throws Exception {
        File log = new File(data, "data/changes.log");
        return log.exists() ? Files.readAllLines(log.toPath()) : java.util.Collections.<String>emptyList();
    }

    @Test
    public void listsPoliciesWithTheirParts() {
        ClassNode daily = classes.findClass("daily_unix");
        assertNotNull(daily);
        assertNotNull(classes.findClass("weekly_nt"));
        assertEquals(2, daily.getSchedules().getChildren().length);
        assertEquals(2, daily.getFiles().getChildren().length);
        assertEquals(2, daily.getClients().getChildren().length);
        assertEquals(13, classes.findClass("weekly_nt").getAttributes().getClassType());
        assertNotNull(classes.getRules());
    }

    private static final String M = " -M 127.0.0.1";

    @Test
    public void newPolicyAndRefusedNames() throws Exception {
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
        assertEquals(0, new ClassConflictMediator(null).getConflicts(13, daily, rules).size());
        rules.getRule(13).supportedSchedTypes[1] = false;
        Vector conflicts = new ClassConflictMediator(null).getConflicts(13, daily, rules);
        assertEquals(1, conflicts.size());
        assertTrue(conflicts.elementAt(0).toString().startsWith("incr: "));

        AttributesNode attributes = daily.getAttributes();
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
    public void activateAndDeactivate() throws Exception {
        ClassNode weekly = classes.findClass("weekly_nt");
        weekly.activate(manager);
        classes.findClass("daily_unix").deactivate(manager);
        assertEquals(Arrays.asList("bpclinfo weekly_nt -modify -active" + M,
                                   "bpclinfo daily_unix -modify -inactive" + M), changes());
    }

    @Test
    public void deletePolicies() throws Exception {
        ClassNode[] both = { classes.findClass("daily_unix"), classes.findClass("weekly_nt") };
        manager.deleteNode(both);
        assertEquals(0, classes.getChildren().length);
        assertEquals(Arrays.asList("bpcldelete daily_unix" + M, "bpcldelete weekly_nt" + M), changes());
    }

    @Test
    public void copyPolicy() throws Exception {
        ClassNode daily = classes.findClass("daily_unix");
        assertTrue(manager.copyClass(daily, "daily_copy"));
        assertEquals(2, classes.findClass("daily_copy").getClients().getChildren().length);
        assertFalse(manager.copyClass(daily, "weekly_nt"));
        assertEquals(Arrays.asList("bpclassnew daily_copy -sameas daily_unix" + M), changes());
    }

    @Test
    public void addChangeAndDeleteClients() throws Exception {
        ClientCollection clients = classes.findClass("daily_unix").getClients();
        assertTrue(manager.addClients(clients, new String[] { "delta", "epsilon" }, "PC", "WindowsNT"));
        clients = classes.findClass("daily_unix").getClients();
        assertFalse(manager.addClients(clients, new String[] { "alpha" }, "PC", "WindowsNT"));
        BackupPolicyNode[] both = clients.getChildren();
        assertTrue(manager.changeClients(both, "Linux", "RedHat2.4"));
        both = classes.findClass("daily_unix").getClients().getChildren();
        both[0].delete(manager, both);
        assertEquals(Arrays.asList("bpclclients daily_unix" + M + " -add delta PC WindowsNT",
                                   "bpclclients daily_unix" + M + " -add epsilon PC WindowsNT",
                                   "bpclclients daily_unix" + M + " -modify alpha -hardware Linux -os RedHat2.4"
                                   + " -modify beta -hardware Linux -os RedHat2.4",
                                   "bpclclients daily_unix" + M + " -delete alpha beta"), changes());
    }

    @Test
    public void clientLimitOfTheLicence() throws Exception {
        Path globals = new File(data, "data/globals").toPath();
        Files.write(globals, new String(Files.readAllBytes(globals)).replace("MXCL=2147483647", "MXCL=4")
                    .getBytes());
        NBAttributes.clearNBAttribute("127.0.0.1");
        manager.refreshNode(classes);
        ClientCollection clients = classes.findClass("daily_unix").getClients();
        assertFalse(manager.addClients(clients, new String[] { "delta", "epsilon" }, "PC", "WindowsNT"));
        assertTrue(manager.getLastErrorMessage().contains("4"));
        assertTrue(manager.addClients(clients, new String[] { "delta" }, "PC", "WindowsNT"));
        NBAttributes.clearNBAttribute("127.0.0.1");
    }

    @Test
    public void addInsertChangeAndDeleteFiles() throws Exception {
        FileCollection files = classes.findClass("daily_unix").getFiles();
        assertTrue(manager.addFiles(files, new String[] { "/var", "/opt" }, null));
        files = classes.findClass("daily_unix").getFiles();
        FileNode etc = (FileNode) files.getChildren()[1];
        assertTrue(manager.addFiles(files, new String[] { "/usr" }, etc));
        files = classes.findClass("daily_unix").getFiles();
        assertTrue(manager.changeFile((FileNode) files.getChildren()[0], "/export/home"));
        files = classes.findClass("daily_unix").getFiles();
        files.getChildren()[0].delete(manager, files.getChildren());
        String log = String.join("\n", changes()).replaceAll(" -f \\S+", "");
        String add = "bpclinclude daily_unix" + M + " -add", delete = "bpclinclude daily_unix" + M + " -delete";
        assertEquals(String.join("\n", add, "  /var", "  /opt", delete, "  /etc", add, "  /usr", "  /etc",
                                 delete, "  /home", delete, "  /etc", add, "  /export/home", "  /etc",
                                 delete, "  /home", "  /etc"), log);
    }
}

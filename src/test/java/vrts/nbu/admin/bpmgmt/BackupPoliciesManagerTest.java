package vrts.nbu.admin.bpmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;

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
}

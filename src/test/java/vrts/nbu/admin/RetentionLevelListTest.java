/*
 * Checks RetentionLevelList.load against a StandInServer. connect builds a data folder with one
 * user holding Admin=BPM, optionally copies the sample bpretlevel script into its commands, starts
 * the server and logs on. A successful load registers the list under its server name; a failed
 * command yields null and registers nothing.
 */
package vrts.nbu.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;

/** Loading a server's retention levels with the sample bpretlevel through the stand-in. */
public class RetentionLevelListTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private ServerRequest sr;

    @After
    public void stop() {
        // The null checks cover a test that failed inside connect before both fields were set.
        if (sr != null)
            sr.StopServerIntf(true);
        if (server != null)
            server.stop();
    }

    private ServerRequest connect(boolean withScript) throws Exception {
        File data = tmp.newFolder("data");
        Files.write(new File(data, "users").toPath(), Arrays.asList("admin secret"));
        Files.write(new File(data, "auth.conf").toPath(), Arrays.asList("admin Admin=BPM"));
        File commands = new File(data, "commands");
        commands.mkdir();
        // The source path is relative, so the tests must run with the project root as working
        // directory.
        if (withScript)
            Files.copy(new File("stubs/sample/commands/bpretlevel").toPath(),
                       new File(commands, "bpretlevel").toPath(), StandardCopyOption.REPLACE_EXISTING);
        server = new StandInServer(0, data);
        server.start();
        sr = new ServerRequest(null, "admin", "secret", "127.0.0.1", server.getPort(), 0);
        sr.Logon("auth.conf");
        return sr;
    }

    @Test
    public void loadsAndRegistersLevels() throws Exception {
        RetentionLevelList list = RetentionLevelList.load(connect(true), "/x/admincmd/", "master1");
        assertSame(list, RetentionLevelList.getListByServerName("master1"));
        // Level 3 is found and gives 3, while level 10, absent from the list, gives -1.
        assertEquals(3, list.getRetentionLevelFromList(3));
        assertEquals(-1, list.getRetentionLevelFromList(10));
        // Level 9's text is compared with what RetentionLevelListItem builds from the same line,
        // so the expectation follows that class's formatting.
        assertEquals(new RetentionLevelListItem("9 2147483647 -1 -1").toString(),
                     list.getRetentionLevelString(9));
        // Level 24 has no entry and gives an empty string.
        assertEquals("", list.getRetentionLevelString(24));
    }

    @Test
    public void failedCommandGivesNoList() throws Exception {
        // The registry is static, so each test uses its own server name to keep the other's entry
        // out of the check.
        assertNull(RetentionLevelList.load(connect(false), "/x/admincmd/", "master2"));
        assertNull(RetentionLevelList.getListByServerName("master2"));
    }
}

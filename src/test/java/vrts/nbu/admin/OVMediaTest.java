/*
 * Runs OVMedia's host questions against a StandInServer whose commands folder holds a shell script
 * for vmoprcmd. Before each test the data folder gets one user with Admin=ALL and the script. The
 * server starts on port 0 and is read back with getPort. OVMedia is then initialized with a
 * ServerRequest to it and its robot cache is cleared. After each test the request and the server
 * are stopped.
 */
package vrts.nbu.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;

/** The media facade's host questions, answered by vmoprcmd through the stand-in. */
public class OVMediaTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private ServerRequest sr;

    @Before
    public void start() throws Exception {
        File data = tmp.newFolder("data");
        write(new File(data, "users"), "admin secret");
        write(new File(data, "auth.conf"), "admin Admin=ALL");
        File commands = new File(data, "commands");
        commands.mkdir();
        // The script exits with status 1 unless its second argument is h1, which gives the
        // EmptyCacheException for h2. The third argument picks the answer: a host type line for
        // -hosttype, or one drive line and one robot line for -devconfig.
        write(new File(commands, "vmoprcmd"),
              "[ \"$2\" = h1 ] || exit 1\n"
            + "case \"$3\" in\n"
            + " -hosttype) echo 'HOSTTYPE 16 1';;\n"
            + " -devconfig) echo 'DRIVE 0 hcart /dev/st0'; echo 'robot 3 tld h1 h1 /dev/sg2';;\n"
            + "esac");
        server = new StandInServer(0, data);
        server.start();
        sr = new ServerRequest(null, "admin", "secret", "127.0.0.1", server.getPort(), 0);
        OVMedia.initialize(sr);
        // OVMedia's state is static, so clearing the robot cache keeps robots fetched in an
        // earlier test from answering getRobots.
        OVMedia.clearRobotCache();
    }

    @After
    public void stop() {
        sr.StopServerIntf(true);
        server.stop();
    }

    private static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), Arrays.asList(text));
    }

    @Test
    public void hostTypeAndRobotsComeFromTheDeviceHost() {
        assertEquals(HostType.LINUX_HOST, OVMedia.getHostType("h1"));
        assertEquals("Linux", OVMedia.getHostTypeString(OVMedia.getHostType("h1")));
        // Only the robot line produces a RobotInfo; the DRIVE line adds nothing to the array.
        RobotInfo[] robots = OVMedia.getRobots("h1");
        assertEquals(1, robots.length);
        assertEquals("3", robots[0].getRobotNumber());
        assertEquals("/dev/sg2", robots[0].apath);
    }

    @Test
    public void aHostThatCannotAnswerGivesEmptyCache() {
        try {
            OVMedia.getHostType("h2");
            fail();
        } catch (EmptyCacheException e) {
        }
    }

    @Test
    public void unusableFlagNamesTheSerializationReasons() {
        // 8192 is 0x2000 and gives one reason. 0x4000 together with 0x8000 gives two reasons,
        // joined by a newline in that order.
        assertEquals(MMLocalizedConstants.ERRORMSG_DRIVE_NOT_SERIALIZED, OVMedia.getTPAutoconfReasons(8192L));
        assertEquals(MMLocalizedConstants.ERRORMSG_ROBOT_NOT_SERIALIZED + "\n" + MMLocalizedConstants.ERRORMSG_TOO_MANY_DRIVES,
                     OVMedia.getTPAutoconfReasons(0x4000L | 0x8000L));
    }
}

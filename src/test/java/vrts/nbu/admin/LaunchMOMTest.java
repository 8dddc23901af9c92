/*
 * Checks that a server whose data/globals carries MOMOK=1 makes the console start in multi-master
 * mode. A LaunchHost is built around a new Launch in a temporary folder. Its globals file is
 * edited before start, and then the test logs in. The test then asserts the MOM flag and the frame
 * title prefix.
 */
package vrts.nbu.admin;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.nbu.MOM;

/** The server's licence line reports the multi-master option: the console starts in that mode. */
public class LaunchMOMTest implements LocalizedConstants {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LaunchHost host;

    @After
    public void stop() throws Exception {
        host.stop();
    }

    @Test
    public void multiMasterLicenceStartsTheMultiMasterConsole() throws Exception {
        Launch launch = new Launch();
        host = new LaunchHost(tmp.newFolder("master"), launch);
        java.nio.file.Path globals = new java.io.File(host.folder, "data/globals").toPath();
        // The edit must fall between constructing the host, after which data/globals can be read,
        // and start, so that the login sees MOMOK=1. If the text has no MOMOK=0, it is written
        // back unchanged.
        java.nio.file.Files.write(globals, new String(java.nio.file.Files.readAllBytes(globals))
                                  .replace("MOMOK=0", "MOMOK=1").getBytes());
        host.start();
        host.enterPassword("admin");
        host.waitForStart();
        assertTrue(MOM.isMOM());
        assertTrue(host.frame.getTitle(), host.frame.getTitle().startsWith(GDM_FRAME_TITLE));
    }
}

/*
 * Drives ServerRequest over a real socket against a StandInServer that each test starts on a fresh
 * data folder holding a users file, an auth.conf rights file and a commands folder of shell
 * scripts. A test logs on, then checks the status codes, messages and data lines that come back in
 * ServerRequestPacket for rights, commands, directory listings and files. Teardown shuts the
 * request's link down before stopping the server. Tests whose logon fails set sr to null so that
 * teardown skips that call. The last two tests first fail to log on to a port with no listener and
 * then check how later calls reconnect.
 */
package vrts.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;

/** The console's own ServerRequest against the master server stand-in. */
public class ServerRequestTest {

    /**
     * Gives each test a new folder that is removed afterwards, so server data and written files do
     * not carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private ServerRequest sr;
    private File data;

    @Before
    public void startServer() throws Exception {
        data = tmp.newFolder("data");
        // One user, admin: logon with secret succeeds below, and with guess it is refused.
        write(new File(data, "users"), "admin secret");
        // Rights file that the logon reads, named by the argument passed to Logon.
        write(new File(data, "auth.conf"), "admin Admin=MM+SUM JBP=BU");
        File commands = new File(data, "commands");
        commands.mkdir();
        // Script that prints hi followed by its arguments; it is matched by the last name in the
        // command path used below.
        write(new File(commands, "hello"), "echo hi \"$@\"");
        // Writes oops to standard error and exits with 3, which is the status and message the
        // failure test expects back.
        write(new File(commands, "broken"), "echo oops >&2; exit 3");
        server = new StandInServer(0, data);
        server.start();
    }

    @After
    public void stopServer() {
        // Tests whose logon fails set sr to null, so this call is skipped for them.
        if (sr != null)
            sr.StopServerIntf(true);
        server.stop();
    }

    private static void write(File f, String line) throws Exception {
        // Writes the single line followed by a line separator, replacing any existing file.
        Files.write(f.toPath(), Arrays.asList(line));
    }

    private ServerRequestPacket logon(String password) throws Exception {
        sr = new ServerRequest(null, "admin", password, "127.0.0.1", server.getPort(), 0);
        return sr.Logon("auth.conf");
    }

    @Test
    public void logonReportsServerAndRights() throws Exception {
        ServerRequestPacket p = logon("secret");
        // Status 0 is success; if the check fails, the server's error message is shown.
        assertEquals(p.errorMessage, 0, p.statusCode);
        assertTrue(p.dataFromServer[0].endsWith(p.dataFromServer[2]));
        assertEquals("server", sr.getTypeOfNBMachine());
        // SUM is listed under Admin and BU under JBP, so both return 0. REP is not listed, so it
        // gets UNAUTHORIZED_CODE.
        assertEquals(0, sr.getAuthorization("Admin", "SUM").statusCode);
        assertEquals(0, sr.getAuthorization("JBP", "BU").statusCode);
        assertEquals(Constants.UNAUTHORIZED_CODE, sr.getAuthorization("Admin", "REP").statusCode);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        ServerRequestPacket p = logon("guess");
        assertEquals(Constants.WRONG_PW_CODE, p.statusCode);
        assertEquals(LocalizedConstants.ERR_Incorrect_Password, p.errorMessage);
        // The logon failed, so teardown must not call StopServerIntf on this request.
        sr = null;
    }

    @Test
    public void commandOutputAndFailureComeBack() throws Exception {
        logon("secret");
        // The double quotes wrap the program path, and the script's single output line comes back
        // as the only data entry.
        ServerRequestPacket p = sr.execCommand("\"/opt/x/bin/hello\" a 'b c'", true);
        assertEquals(0, p.statusCode);
        assertEquals(Arrays.asList("hi a b c"), Arrays.asList(p.dataFromServer));
        // A non-zero exit code becomes the packet's statusCode, and the text on standard error
        // becomes its errorMessage.
        p = sr.execCommand("\"/opt/x/bin/broken\" -l", true);
        assertEquals(3, p.statusCode);
        assertEquals("oops", p.errorMessage);
    }

    @Test
    public void directoryIsListed() throws Exception {
        File dir = tmp.newFolder("list");
        new File(dir, "sub").mkdir();
        write(new File(dir, "f.txt"), "x");
        logon("secret");
        // With false, both files and directories are listed. Each entry starts with a type letter,
        // - for a file and d for a directory, and ends with the name. With true, only sub remains.
        String[] all = sr.getDirectoryList(dir.getPath(), false).dataFromServer;
        assertEquals(2, all.length);
        assertTrue(all[0], all[0].startsWith("-") && all[0].endsWith(" f.txt"));
        assertTrue(all[1], all[1].startsWith("d") && all[1].endsWith(" sub"));
        String[] dirs = sr.getDirectoryList(dir.getPath(), true).dataFromServer;
        assertEquals(1, dirs.length);
        assertTrue(dirs[0].endsWith(" sub"));
    }

    @Test
    public void fileIsWrittenAndReadBack() throws Exception {
        String path = new File(tmp.getRoot(), "out.txt").getPath();
        logon("secret");
        String[] content = { "first", "", "third" };
        assertEquals(0, sr.writeFile(path, content).statusCode);
        // an empty line comes back as one blank
        assertEquals(Arrays.asList("first", " ", "third"), Arrays.asList(sr.readFile(path).dataFromServer));
        // The three-argument form with false refuses to replace the file written just above.
        ServerRequestPacket p = sr.writeFile(path, content, false);
        assertEquals(Constants.FILE_ALREADY_EXISTS_CODE, p.statusCode);
        assertEquals(LocalizedConstants.ERR_File_Already_Exists, p.errorMessage);
    }

    // A request whose first connection failed, on a port where nothing listens yet
    private void firstConnectionFails(int port) throws Exception {
        sr = new ServerRequest(null, "admin", "secret", "127.0.0.1", port, 0);
        try {
            sr.Logon("auth.conf");
            fail("nothing listens yet");
        } catch (CantConnectException e) {
        }
    }

    private static int freePort() throws Exception {
        // Binds loopback port 0 so the system picks a free port, then returns its number and
        // closes the socket, leaving the port with no listener.
        try (ServerSocket s = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    /**
     * The timeout stops the test if a reconnect attempt hangs.
     */
    @Test(timeout = 30000)
    public void aFailedConnectionIsRetriedWithTheMasterServerHandshake() throws Exception {
        int port = freePort();
        firstConnectionFails(port);
        try {
            // While the link is still down, a command throws ConnectionBrokenException instead of
            // returning a packet.
            sr.execCommand("\"/opt/x/bin/hello\"", true);
            fail("nothing listens yet");
        } catch (ConnectionBrokenException e) {
        }
        StandInServer later = new StandInServer(port, data);
        later.start();
        try {
            assertEquals(0, sr.Logon("auth.conf").statusCode);
            assertTrue(new String(Files.readAllBytes(new File(data, "requests.log").toPath())).contains("pCode 101"));
        } finally {
            later.stop();
        }
    }

    @Test(timeout = 30000)
    public void aRequestWhoseLogonFailsIsAnswered() throws Exception {
        int port = freePort();
        firstConnectionFails(port);
        // A listener on the same port accepts each connection and drops it at once, so the
        // reconnect reaches a socket but the logon behind it fails.
        try (final ServerSocket refusing = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            new Thread() {      // takes each connection and closes it at once
                public void run() {
                    try {
                        // The loop ends when accept throws, after try-with-resources closes the
                        // socket.
                        while (true)
                            refusing.accept().close();
                    } catch (Exception e) {
                    }
                }
            }.start();
            // Unlike the broken link above, this call returns a packet carrying CANT_CONNECT_CODE
            // instead of throwing.
            ServerRequestPacket p = sr.execCommand("\"/opt/x/bin/hello\"", true);
            assertEquals(Constants.CANT_CONNECT_CODE, p.statusCode);
        }
        // The logon never succeeded, so teardown skips StopServerIntf.
        sr = null;
    }
}

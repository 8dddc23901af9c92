/*
 * Checks MOMServerInfo.setData on semicolon-separated lines: six fields fill the master-or-client
 * text, Windows flag, release string and number, while a wrong field count sets status 232 when
 * the status was 0, and a new object whose status the test leaves alone ends with 103.
 */
package vrts.nbu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** How MOM reads a server's "bpgetconfig -l -g" line. */
public class MOMServerInfoTest {

    @Test
    public void readsSixFieldLine() {
        MOMServerInfo info = new MOMServerInfo();
        // The status is set to 0 first, so the test shows that a good line leaves it unchanged.
        info.m_statusCode = 0;
        info.setData("Server;Windows2000;3.4;NetBackup;3.4.1GA;340000");
        assertEquals(0, info.m_statusCode);
        assertEquals("Server", info.m_masterOrClient);
        assertTrue(info.m_bIsWindows);
        assertEquals("3.4.1GA", info.m_releaseStr);
        assertEquals(340000, info.m_releaseNum);
    }

    @Test
    public void wrongFieldCountIsProtocolErrorUnlessAnErrorIsAlreadyKept() {
        MOMServerInfo info = new MOMServerInfo();
        info.m_statusCode = 0;
        info.setData("Server;Solaris;3.4");
        assertEquals(232, info.m_statusCode);

        MOMServerInfo failed = new MOMServerInfo();
        failed.setData("Server;Solaris");
        assertEquals(103, failed.m_statusCode);
    }
}

/*
 * Checks GlobalAttrCommand against a scripted bpconfig. A listing line is parsed into display
 * values with the delays turned from seconds into days and minutes, and a line with too few fields
 * fails. Updates go out with those units turned back into seconds.
 */
package vrts.nbu.admin.configure;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.common.server.ServerRequestPacket;

/** The global attributes as bpconfig lists them, and the units the changes go out in. */
public class GlobalAttrCommandTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ScriptServer server;
    private GlobalAttrCommand gac;

    @Before
    public void start() throws Exception {
        server = new ScriptServer(tmp.getRoot());
        gac = new GlobalAttrCommand("/usr/openv/", "/", "m1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theDelaysAreShownInDaysAndMinutes() throws Exception {
        // The listing carries delays in seconds, so 172800 reads back as 2 days and 600 as 10
        // minutes.
        server.script("bpconfig", "echo 'a@b 600 12 3 2 28 0 172800 600 0 0 24 1 0'");
        assertEquals(0, gac.setConfigData(server.request).statusCode);
        assertEquals("a@b", gac.getEmailAddr());
        assertEquals("3", gac.getmaxJobs());
        assertEquals("2", gac.getdelayToCompDB());
        assertEquals("10", gac.getmediaMntTimeout());
        assertEquals("24", gac.getstatusReportInt());
        assertEquals("1", gac.getkeepTIRinfo());
    }

    @Test
    public void aShortLineIsIncompleteData() throws Exception {
        server.script("bpconfig", "echo '*NULL* 600 12 3'");
        ServerRequestPacket p = gac.setConfigData(server.request);
        // Four fields are not enough: the result carries status 223 and the incomplete-data
        // message instead of partial values.
        assertEquals(223, p.statusCode);
        assertEquals(LocalizedStrings.DATA_INCOMPLETE, p.errorMessage);
    }

    @Test
    public void changesGoOutInSeconds() throws Exception {
        server.script("bpconfig", "printf '%s\\n' \"$@\" -- >> args");
        // Empty strings leave their option out; 3 days goes out as -cd 3 × 86400 = 259200 and 5
        // minutes as -to 5 × 60 = 300.
        gac.updateGlobalConf(server.request, "x@y", "", "", "", "3", "5", "", "", "", "4", "");
        // Zero is still sent, as -cd 0 and -to 0, rather than dropped like an empty field.
        gac.updateGlobalConf(server.request, "x@y", "", "", "", "0", "0", "", "", "", "", "");
        // The script appends each argument on its own line and "--" after every call, so both
        // calls show in order; -M m1 comes from the master given to the constructor.
        assertEquals(List.of("-M", "m1", "-ma", "x@y", "-cd", "259200", "-to", "300", "-mj", "4", "--",
                             "-M", "m1", "-ma", "x@y", "-cd", "0", "-to", "0", "--"),
                     server.args());
    }
}

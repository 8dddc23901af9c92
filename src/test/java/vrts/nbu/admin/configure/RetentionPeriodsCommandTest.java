/*
 * Tests RetentionPeriodsCommand with scripted bpretlevel and bpcllist. Loading reads three levels
 * and groups each policy schedule under the level it uses. A save sends only the levels whose
 * period changed.
 */
package vrts.nbu.admin.configure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Retention levels with the schedules that use them, and which levels a save sends. */
public class RetentionPeriodsCommandTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ScriptServer server;
    private RetentionPeriodsCommand rpc;

    @Before
    public void start() throws Exception {
        server = new ScriptServer(tmp.getRoot());
        // bpretlevel lists the levels when its third argument is -j and records its arguments
        // otherwise.
        server.script("bpretlevel",
            "case \"$3\" in",
            "-j) printf '0 604800 1 2\\n1 1209600 2 2\\n2 2147483647 -1 -1\\n' ;;",
            "*) printf '%s\\n' \"$@\" -- >> args ;;",
            "esac");
        server.script("bpcllist",
            "echo 'CLASS p1 *NULL* 0 0 0 0 *NULL*'",
            "echo 'SCHED full 0 1 604800 1 0 0'",
            "echo 'SCHED incr 1 1 86400 1 0 0'",
            "echo 'CLASS p2 *NULL* 0 0 0 0 *NULL*'",
            "echo 'SCHED weekly 0 1 604800 2 0 0'");
        rpc = new RetentionPeriodsCommand("/usr/openv/", "/", "m1");
        // Loading runs in setup, so each test starts from the three listed levels.
        assertEquals(0, rpc.loadRetentionData(server.request).statusCode);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void eachLevelKnowsItsSchedules() {
        assertEquals(3, rpc.getCount());
        // Level 0 has no schedule, so its count is zero; each entry reads as the policy name, then
        // the schedule name.
        assertEquals(0, rpc.getScheduleCount(0));
        assertArrayEquals(new String[] { "p1 full", "p1 incr" }, rpc.getClassScheduleList(1));
        assertArrayEquals(new String[] { "p2 weekly" }, rpc.getClassScheduleList(2));
    }

    @Test
    public void onlyChangedLevelsAreSaved() throws Exception {
        rpc.setPeriod(2, 5);            // an infinite level ignores its period
        assertFalse(rpc.hasChanged(2));
        rpc.setPeriod(1, 3);
        assertTrue(rpc.hasChanged(1));

        assertEquals(0, rpc.updateRetentionPeriods(server.request).statusCode);
        // Only level 1 goes out after -jr; level 2 is absent because setPeriod left it unchanged.
        assertEquals(List.of("-M", "m1", "-jr", "1", "3", "2", "--"), server.args());
    }
}

/*
 * Checks that CommonWorkerHack runs construct off the event thread and finished on it. The
 * overrides record which thread they ran on and what get returns, and a latch lets the test wait
 * up to five seconds for finished.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** A worker computes off the event thread and finishes on it. */
public class CommonWorkerHackTest {

    @Test
    public void constructRunsOffTheEventThreadAndFinishedOnIt() throws Exception {
        final boolean[] constructOnEdt = new boolean[1];
        final boolean[] finishedOnEdt = new boolean[1];
        final Object[] finishedGot = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        CommonWorkerHack worker = new CommonWorkerHack() {
            public Object construct() {
                constructOnEdt[0] = CommonUtil.isEventDispatchThread();
                return "loaded";
            }
            public void finished() {
                finishedOnEdt[0] = CommonUtil.isEventDispatchThread();
                finishedGot[0] = get();
                done.countDown();
            }
        };
        worker.start();
        // This already reads construct's result, before the test waits on the latch for finished
        // to have run.
        assertEquals("loaded", worker.get());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(constructOnEdt[0]);
        assertTrue(finishedOnEdt[0]);
        assertEquals("loaded", finishedGot[0]);
    }
}

/*
 * Tests LoadInProgressMessage with a recording Worker. startLoad is called on the test thread and
 * has returned by the time the worker's log is checked. The log shows the order of the loadData,
 * finished and interrupted calls, and whether loadData ran on the event thread. The second test
 * keeps loadData blocked while a helper thread presses the dialog's button to end the wait.
 */
package vrts.nbu.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The loading dialog that every app's refresh goes through. */
public class LoadInProgressMessageTest {

    private final Frame frame = new Frame();

    @After
    public void dispose() {
        frame.dispose();
    }

    /** Records what the dialog asks of its worker; blocks in loadData while told to. */
    static class Worker implements LoadInProgressWorker {
        /**
         * Each call appends one entry, and loadData adds the suffix edt when it ran on the event
         * dispatch thread. Expected lists without edt therefore show the load ran elsewhere.
         */
        final List<String> calls = new ArrayList<String>();
        /**
         * volatile because the test thread clears it while loadData polls it on another thread.
         */
        volatile boolean block;

        public void loadData(String machineName, Object client) {
            calls.add("load " + machineName + " " + client + (EventQueue.isDispatchThread() ? " edt" : ""));
            while (block) {
                // An interrupt ends the call early without a log entry.
                try { Thread.sleep(20); } catch (InterruptedException e) { return; }
            }
        }
        public void interrupted() { calls.add("interrupted"); }
        public void finished() { calls.add("finished"); }
    }

    @Test(timeout = 10000)
    public void loadsEachMachineOffTheEventThreadThenFinishes() {
        LoadInProgressMessage dialog = new LoadInProgressMessage(frame, true, false);
        Worker worker = new Worker();
        // Two machine names give one loadData call each, in order, with the same client, followed
        // by a single finished.
        dialog.startLoad(new String[] { "m1", "m2" }, "c", worker);
        assertEquals("[load m1 c, load m2 c, finished]", worker.calls.toString());
        assertFalse(dialog.isShowing());
        dialog.dispose();
    }

    @Test(timeout = 10000)
    public void interruptButtonEndsTheWaitWithInterrupted() throws Exception {
        final LoadInProgressMessage dialog = new LoadInProgressMessage(frame, true, true);
        final Worker worker = new Worker();
        worker.block = true;
        // The pusher waits until the dialog shows and loadData has logged its start. It then calls
        // every action listener of the dialog's first button on the event thread while startLoad
        // is still blocked on the test thread.
        Thread pusher = new Thread() {
            public void run() {
                try {
                    while (!dialog.isShowing() || worker.calls.isEmpty()) Thread.sleep(20);
                    final Button b = findButton(dialog);
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            for (ActionListener l : b.getActionListeners())
                                l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
                        }
                    });
                } catch (InterruptedException e) { }
            }
        };
        pusher.start();
        // When this returns, the worker is still spinning in loadData because block is true.
        // Clearing it right after lets that call end.
        dialog.startLoad("host1", null, worker);
        worker.block = false;
        // The log shows interrupted and no finished.
        assertEquals("[load host1 null, interrupted]", worker.calls.toString());
        assertTrue(!dialog.isShowing());
        dialog.dispose();
    }

    /**
     * Depth-first; returns the first Button found. The test relies on it being the dialog's
     * interrupt button.
     */
    static Button findButton(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof Button) return (Button) child;
            if (child instanceof Container) {
                Button b = findButton((Container) child);
                if (b != null) return b;
            }
        }
        return null;
    }
}

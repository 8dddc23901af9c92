/*
 * Exercises the scheduling of the automatic refresh with stubs. Def is a definition matched by
 * name, Listener records each event result and each finished cycle, and Timer counts the cycle
 * ends reported to it. The first test runs a whole RecurrenceSystem with an executor that returns
 * "ran " plus the name. The second steps a RecurrenceSet by hand.
 */
package vrts.nbu.admin.dmtr.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.EmptyStackException;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.junit.Test;

/**
 * The recurrence rules of the automatic refresh: each cycle runs every
 * enabled definition once, and the cycle ends when the last one finishes.
 */
public class RecurrenceSystemTest {

    static class Def implements OperationDefinition {
        final String name;
        Def(String name) { this.name = name; }
        /**
         * Definitions match by name, so two Def("b") are the same definition.
         */
        public boolean equals(OperationDefinition d) { return d instanceof Def && ((Def) d).name.equals(name); }
        public OperationDefinition cloneIt() { return new Def(name); }
        public String toString() { return name; }
    }

    static class Listener implements RecurrenceListener {
        final Vector<Object> results = new Vector<>();
        final Vector<Long> cycles = new Vector<>();
        public void recurrenceEventFinished(RecurrenceEvent e) { results.add(e.getResult()); }
        public void recurrenceActivityFinished(long n) { cycles.add(n); }
    }

    static class Timer implements IntervalListener {
        int finished;
        public void startRecurringActivity() {}
        public void recurrenceActivityFinished(long n) { finished++; }
        public void printSystemState() {}
    }

    @Test
    public void aCycleRunsEachEnabledDefinitionAndThenEnds() throws Exception {
        Listener listener = new Listener();
        OperationExecutor executor = new OperationExecutor() {
            public Object execute(OperationDefinition d) { return "ran " + d; }
            public OperationExecutor cloneIt() { return this; }
        };
        RecurrenceSystem system = new RecurrenceSystem(listener, 60000, executor, 0);
        system.add(new Def("a"));
        system.add(new Def("b"));
        system.add(new Def("b"));   // the same definition is kept once
        system.add(new Def("c"));
        // The disabled definition c is skipped, so a cycle yields only the two results for a and
        // b.
        system.setEnabled(new Def("c"), false);
        system.startRecurringActivity();
        // Polls for up to five seconds until the first cycle is reported finished.
        for (int i = 0; i < 50 && listener.cycles.isEmpty(); i++) Thread.sleep(100);
        assertEquals(1, listener.cycles.size());
        assertEquals(2, listener.results.size());
        assertTrue(listener.results.contains("ran a") && listener.results.contains("ran b"));
        try {
            // Removing a definition the system does not hold throws NoSuchElementException.
            system.remove(new Def("x"));
            fail("removed a definition that is not there");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void theTimerHearsOfTheEndOnlyAfterTheLastDefinition() {
        Timer t = new Timer();
        RecurrenceSet set = new RecurrenceSet(new IntervalTimer(t, 1000), 1);
        set.add(new Def("a"));
        set.add(new Def("b"));
        // Marks both definitions waiting, so two can be handed out, in the order added.
        set.setAllWaiting();
        assertEquals(2, set.getNumberWaiting());
        OperationDefinition first = set.getNextWaitingDefinition();
        OperationDefinition second = set.getNextWaitingDefinition();
        assertEquals("a", first.toString());
        try {
            // A third request on an empty waiting set throws EmptyStackException.
            set.getNextWaitingDefinition();
            fail("handed out more than were waiting");
        } catch (EmptyStackException expected) {
        }
        // Definitions may finish in any order. The timer is told only once the last of the two is
        // put back.
        set.putFinished(second);
        assertEquals(0, t.finished);
        set.putFinished(first);
        assertEquals(1, t.finished);
    }
}

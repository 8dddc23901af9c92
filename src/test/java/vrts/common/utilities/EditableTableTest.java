/*
 * Checks that an EditableTable shown in a frame stops changing its scroll viewport. A change
 * listener counts viewport events, and the count may grow by fewer than five in the half second
 * after a first half-second wait.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JScrollPane;

import org.junit.Test;

/**
 * A file table in a page taller than its rows (the policy wizard's file page) settles instead
 * of resizing itself for ever.
 */
public class EditableTableTest {

    @Test
    public void tableInATallViewportSettles() throws Exception {
        final AtomicInteger changes = new AtomicInteger();
        final Frame frame = new Frame();
        // Table, frame and listener are built on the event thread and the frame is shown there;
        // invokeAndWait returns only after that, so counting starts once the frame is showing.
        EventQueue.invokeAndWait(() -> {
            EditableTable table = new EditableTable(new String[] { "Files" });
            frame.add(table);
            frame.setSize(400, 300);
            try {
                // The scroll pane is reached through the private scroller field by reflection; if
                // that field is missing, the wrapped exception fails the test here.
                Field f = EditableTable.class.getDeclaredField("scroller");
                f.setAccessible(true);
                ((JScrollPane) f.get(table)).getViewport().addChangeListener(e -> changes.incrementAndGet());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            frame.setVisible(true);
        });
        try {
            Thread.sleep(500);
            int settled = changes.get();
            Thread.sleep(500);
            // For example, 12 changes at the first read and 14 at the second gives 14 - 12 = 2,
            // which passes; a table that keeps resizing itself adds changes steadily and fails.
            assertTrue("viewport changes " + settled + " then " + changes.get(), changes.get() - settled < 5);
        } finally {
            EventQueue.invokeAndWait(frame::dispose);
        }
    }
}

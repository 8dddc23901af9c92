/*
 * Checks SwingTable's header sorting and its mouse events by finding the inner JTable and
 * dispatching made-up left-button mouse events to it and to its header on the event thread. Each
 * test starts from a new frame with three rows (c/30, a/10, b/20), built in setUp and disposed in
 * tearDown. After a header click the test waits on getSortBusy, then checks the row order
 * listener's permutation, the selection listener and where the selection went. Presses with click
 * counts 1 and 2 must bring a row clicked event and a drill down event.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Sorting by a header click, and the click and double-click events of SwingTable. */
public class SwingTableTest {

    private JFrame frame;
    private SwingTable table;
    /**
     * The JTable inside the SwingTable; setUp casts the first JTable found to MyJTable and fails
     * if it is of another class.
     */
    private MyJTable jTable;

    @Before
    public void setUp() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table = new SwingTable();
                table.addColumns(new String[] {"Name", "Size"});
                table.addRowLast(new Object[] {"c", Integer.valueOf(30)}, true);
                table.addRowLast(new Object[] {"a", Integer.valueOf(10)}, true);
                table.addRowLast(new Object[] {"b", Integer.valueOf(20)}, true);
                frame = new JFrame();
                frame.getContentPane().add(table);
                frame.setSize(300, 200);
                frame.setVisible(true);
                // Looked up after setVisible, taking the first JTable found depth first.
                jTable = (MyJTable)find(frame.getContentPane());
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.dispose();
            }
        });
    }

    /**
     * Depth-first search for the first JTable, or null.
     */
    private static Component find(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTable)
                return child;
            if (child instanceof Container) {
                Component found = find((Container)child);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Builds a left-button mouse event with the given id, point and click count and dispatches it
     * on the event thread, waiting until the listeners have run.
     */
    private void dispatch(final Component target, final int id, final Point p, final int clicks)
            throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(),
                        InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, clicks, false, MouseEvent.BUTTON1));
            }
        });
    }

    private void clickHeader(int column) throws Exception {
        JTableHeader header = jTable.getTableHeader();
        Rectangle r = header.getHeaderRect(column);
        // Clicks the centre of the header cell; the sort may end later, so the loop below polls
        // getSortBusy every 10 ms for up to 5 seconds.
        dispatch(header, MouseEvent.MOUSE_CLICKED, new Point(r.x + r.width / 2, r.y + r.height / 2), 1);
        long end = System.currentTimeMillis() + 5000;
        while (table.getSortBusy() && System.currentTimeMillis() < end)
            Thread.sleep(10);
        // An empty task on the event thread lets anything the sort queued there run before the
        // checks.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
    }

    @Test
    public void headerClickSortsAndTellsRowOrderAndSelectionListeners() throws Exception {
        final List<int[]> orders = new ArrayList<int[]>();
        final int[] selectionChanges = new int[1];
        table.addRowOrderListener(new TableRowOrderListener() {
            public void rowsReordered(int[] permutation) {
                orders.add(permutation.clone());
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Row 0 is selected before the selection listener is added, so only changes caused
                // by sorting are counted.
                table.setRowSelectionInterval(0, 0);   // "c", 30
                table.addSelectionListener(new TableSelectionListener() {
                    public void selectionChanged() {
                        selectionChanges[0]++;
                    }
                });
            }
        });

        clickHeader(1);
        // Values read back as strings: the Integer 10 comes back as "10".
        assertEquals("10", table.getValueAt(0, 1));
        assertEquals("30", table.getValueAt(2, 1));
        assertEquals(1, orders.size());
        // Entry i is the old index of the row now at i: a, b and c were at 1, 2 and 0 before the
        // sort by Size.
        assertArrayEquals(new int[] {1, 2, 0}, orders.get(0));
        assertTrue(selectionChanges[0] > 0);
        assertEquals(2, table.getSelectedRow());       // the selection followed its row

        clickHeader(1);                                 // the same column again reverses it
        assertEquals("30", table.getValueAt(0, 1));
        assertEquals("10", table.getValueAt(2, 1));
        // Reversed, c is back at row 0, and the selection, still on c, moved with it.
        assertEquals(0, table.getSelectedRow());
    }

    @Test
    public void clickSendsRowClickedAndDoubleClickSendsDrillDownWithTheCell() throws Exception {
        final List<RowClickedEvent> clicks = new ArrayList<RowClickedEvent>();
        final List<DrillDownEvent> drills = new ArrayList<DrillDownEvent>();
        table.addRowClickedListener(new RowClickedListener() {
            public void processRowClickedEvent(RowClickedEvent e) {
                clicks.add(e);
            }
        });
        table.addDrillDownListener(new DrillDownListener() {
            public void processDrillDownEvent(DrillDownEvent e) {
                drills.add(e);
            }
        });
        // Cell at row 2, column 1; the press point is 5 pixels into the cell and halfway down it.
        Rectangle r = jTable.getCellRect(2, 1, true);
        Point p = new Point(r.x + 5, r.y + r.height / 2);

        dispatch(jTable, MouseEvent.MOUSE_PRESSED, p, 1);
        assertEquals(1, clicks.size());
        assertEquals(2, clicks.get(0).getRow());
        assertEquals(1, clicks.get(0).getColumn());
        // getX is 5 although the cell does not start at x 0, so the event's x is taken from the
        // cell's left edge.
        assertEquals(5, clicks.get(0).getX());

        // The same press with click count 2 is taken as a double click.
        dispatch(jTable, MouseEvent.MOUSE_PRESSED, p, 2);
        assertEquals(1, drills.size());
        // The cell comes as Point(column, row): (1, 2) for row 2, column 1.
        assertArrayEquals(new Point[] {new Point(1, 2)}, drills.get(0).getCells());
    }
}

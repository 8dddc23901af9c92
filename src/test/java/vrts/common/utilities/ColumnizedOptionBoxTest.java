/*
 * Opens the pick list of a ColumnizedOptionBox and chooses a row, checking that a listener told
 * before the list opens can add rows the list then shows. The test clicks the box later on the
 * event thread, finds the open PickDialog among the windows, and polls until it closes. It then
 * checks how insertions and removals move or drop the selection.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JTable;

import org.junit.Test;

public class ColumnizedOptionBoxTest {

    /**
     * The timeout bounds the two polling loops, which have no limit of their own.
     */
    @Test(timeout = 20000)
    public void selectsRowFromPickList() throws Exception {
        ColumnizedTextHeader[] headers = {
            new ColumnizedTextHeader("ID", 50), new ColumnizedTextHeader("Density") };
        final ColumnizedOptionBox box = new ColumnizedOptionBox(headers, 8);
        final int[] told = new int[1];
        box.addColumnizedOptionBoxListener(b -> {
            told[0]++;
            b.addItem(new String[] { "A00002", "dlt" });  // listeners may reload the rows
        });
        box.addItem(new String[] { "A00001", "4mm" });

        // Queued rather than run and waited for, so this thread stays free to find the dialog
        // while it is open.
        EventQueue.invokeLater(() -> box.actionPerformed(
            new ActionEvent(box, ActionEvent.ACTION_PERFORMED, "")));
        ColumnizedOptionBox.PickDialog dlg = null;
        while (dlg == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof ColumnizedOptionBox.PickDialog) {
                    dlg = (ColumnizedOptionBox.PickDialog) w;
                }
            }
        }
        final ColumnizedOptionBox.PickDialog d = dlg;
        EventQueue.invokeAndWait(() -> {
            // Two rows: the one added before, and the one the listener added when the list opened.
            assertEquals(2, d.table.getRowCount());
            d.table.setRowSelectionInterval(1, 1);
            d.actionPerformed(new ActionEvent(d.okButton, ActionEvent.ACTION_PERFORMED, ""));
        });
        while (dlg.isShowing()) {
            Thread.sleep(50);
        }
        // An empty task run and waited for, so events still queued after the dialog hid are
        // handled before the checks.
        EventQueue.invokeAndWait(() -> { });

        assertEquals(1, told[0]);
        assertEquals(1, box.getSelectedIndex());
        assertArrayEquals(new String[] { "A00002", "dlt" }, box.getSelectedItemArray());
        // The row's columns come back in the text joined by two spaces.
        assertEquals("A00002  dlt", box.getText());

        // a row put in front keeps the same row selected; removing it drops the selection
        box.insertItemAt(new String[] { "CONF", "" }, 0);
        assertEquals("A00002", box.getSelectedItemArray()[0]);
        // Removes the row whose first column is A00002, and that is the selected row.
        box.removeItem(0, "A00002");
        assertNull(box.getSelectedItemArray());
        assertEquals("", box.getText());
        // Selects by the first column's value; CONF is at index 0.
        box.setSelectedItem(0, "CONF");
        assertEquals(0, box.getSelectedIndex());
    }
}

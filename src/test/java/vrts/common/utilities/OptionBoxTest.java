/*
 * Exercises OptionBox's pick dialog and its typed text. An action event on the box's second
 * component opens a PickDialog. A listener added with addOptionBoxListener adds a second item
 * before the list is filled, and the test picks that item and presses OK. It then checks the
 * selection and that exactly one SELECTED item event came from the box. Typed text then becomes
 * the value with index -1, and setSelectedIndex replaces it without another item event.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import org.junit.Test;

public class OptionBoxTest {

    @Test(timeout = 20000)
    public void picksItemAndReportsTypedText() throws Exception {
        final OptionBox box = new OptionBox();
        box.addItem("alpha");
        final ArrayList events = new ArrayList();
        box.addItemListener(e -> events.add(e));
        // listeners are told before the list shows, so they may fill it
        box.addOptionBoxListener(b -> { if (b.getItemCount() == 1) b.addItem("beta"); });

        // Queued with invokeLater so the test thread can poll for the dialog below while it shows.
        EventQueue.invokeLater(() -> box.actionPerformed(
            new ActionEvent(box.getComponent(1), ActionEvent.ACTION_PERFORMED, "...")));
        OptionBox.PickDialog dlg = null;
        while (dlg == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof OptionBox.PickDialog) {
                    dlg = (OptionBox.PickDialog) w;
                }
            }
        }
        final OptionBox.PickDialog d = dlg;
        EventQueue.invokeAndWait(() -> {
            // Two items: alpha from the setup and beta from the listener, which adds only while
            // the count is 1, so a repeated notice would not add a third.
            assertEquals(2, d.list.getItemCount());
            d.list.select(1);
            d.actionPerformed(new ActionEvent(d.okButton, ActionEvent.ACTION_PERFORMED, ""));
        });
        while (dlg.isShowing()) {
            Thread.sleep(50);
        }
        // An empty task lets events queued while the dialog closed run before the selection is
        // checked.
        EventQueue.invokeAndWait(() -> { });

        assertEquals("beta", box.getSelectedItem());
        assertEquals(1, box.getSelectedIndex());
        assertEquals(1, events.size());
        assertEquals(ItemEvent.SELECTED, ((ItemEvent) events.get(0)).getStateChange());
        assertEquals(box, ((ItemEvent) events.get(0)).getSource());

        // typed text is the value, though it is no item; setting it from code fires no item event
        box.inputField.setText("gamma");
        assertEquals("gamma", box.getText());
        assertEquals(-1, box.getSelectedIndex());
        box.setSelectedIndex(0);
        assertEquals("alpha", box.getText());
        assertEquals(1, events.size());
    }
}

package vrts.nbu.client.JBP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.List;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import org.junit.Test;

import vrts.common.utilities.OptionBox;

/**
 * The server box of the restore panel: the user picks a server from the
 * pick list, or types one.
 */
public class OVInfoPanelTest {

    static Component find(Container c, Class type) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            if (type.isInstance(child)) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(final Button b) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
            }
        });
    }

    @Test(timeout = 20000)
    public void picksServerAndReadsTypedName() throws Exception {
        OVInfoPanel panel = new OVInfoPanel(new Font("Dialog", Font.PLAIN, 12));
        panel.addServer("alpha");
        panel.addServer("beta.example.com");
        final ArrayList events = new ArrayList();
        panel.addItemListener(e -> events.add(e));

        OptionBox box = (OptionBox) find(panel, OptionBox.class);
        click((Button) find(box, Button.class));

        // the modal pick list opens; choose the second server and press OK
        Window dlg = null;
        while (dlg == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && find(w, List.class) != null) {
                    dlg = w;
                }
            }
        }
        List list = (List) find(dlg, List.class);
        assertEquals(2, list.getItemCount());
        list.select(1);
        click((Button) find(dlg, Button.class));
        while (dlg.isShowing()) {
            Thread.sleep(50);
        }
        EventQueue.invokeAndWait(() -> { });

        assertEquals("beta.example.com", panel.getServerName());
        assertEquals(1, box.getSelectedIndex());
        assertEquals(1, events.size());
        assertEquals(ItemEvent.SELECTED, ((ItemEvent) events.get(0)).getStateChange());
        assertTrue(panel.isAServer("beta"));

        // a name typed in the field is read back, and is no item of the list
        box.inputField.setText("  gamma ");
        assertEquals("gamma", panel.getServerName());
        assertEquals(-1, box.getSelectedIndex());
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }
}

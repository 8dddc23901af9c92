/*
 * Checks PreferencesDialog's Apply and Cancel by setting its AWT check boxes and pressing its
 * buttons, each found by label, without showing the dialog. After three changes, Apply must send
 * one preferences event with tool tips off, the Main tool bar hidden, tool size 3 and the status
 * bar still on. A later change followed by Cancel must send nothing and leave getPreferences at
 * the applied values.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import org.junit.Test;

import vrts.LocalizedConstants;

public class PreferencesDialogTest {

    /**
     * Depth-first search for the first Checkbox or Button whose label equals the given one, or
     * null; a missing label then fails as a NullPointerException at the cast in the test.
     */
    static Component find(Container c, String label) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            if ((child instanceof Checkbox && label.equals(((Checkbox) child).getLabel()))
                || (child instanceof Button && label.equals(((Button) child).getLabel()))) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Dispatches ACTION_PERFORMED straight to the button, so its action listeners run on the
     * calling thread before this returns.
     */
    static void click(Button b) {
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
    }

    @Test
    public void applyTellsListenersAndCancelRestores() {
        Preferences prefs = new Preferences();
        // One tool bar, named main-toolbar and visible at first; its check box is found by the
        // label Main.
        ToolBarVisibility[] bars = { new ToolBarVisibility("main-toolbar", "Main", true) };
        PreferencesDialog dlg = new PreferencesDialog(prefs, bars);
        final ArrayList heard = new ArrayList();
        dlg.addPreferencesListener(e -> heard.add(e.getPreferences()));
        try {
            ((Checkbox) find(dlg, LocalizedConstants.ST_Show_tool_tips)).setState(false);
            ((Checkbox) find(dlg, "Main")).setState(false);
            ((Checkbox) find(dlg, LocalizedConstants.ST_small)).setState(true);
            click((Button) find(dlg, LocalizedConstants.BT_Apply));

            assertEquals(1, heard.size());
            Preferences p = (Preferences) heard.get(0);
            assertFalse(p.getToolTipsVisibility());
            assertTrue(p.getStatusBarVisibility());
            // Ticking the small check box is expected to give a tool size of 3.
            assertEquals(3, p.getToolSize());
            assertEquals("main-toolbar", p.getToolBars()[0].getName());
            assertFalse(p.getToolBars()[0].getVisibility());

            // a change then Cancel goes back to what was applied, telling no one
            ((Checkbox) find(dlg, LocalizedConstants.ST_Show_status_bar)).setState(false);
            click((Button) find(dlg, LocalizedConstants.BT_Cancel));
            assertEquals(1, heard.size());
            assertTrue(dlg.getPreferences().getStatusBarVisibility());
            assertFalse(dlg.getPreferences().getToolTipsVisibility());
        } finally {
            dlg.dispose();
        }
    }
}

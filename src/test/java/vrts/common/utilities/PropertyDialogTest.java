/*
 * Builds anonymous PropertySheetObject implementations, shows them in a PropertyDialog and
 * inspects the resulting AWT component tree. One test edits a value through its editor's text
 * field, triggers OK and reads the change history. Another adds a second tab and selects it. The
 * third checks that a value with no editor appears as a label. hasLabel and findButton walk the
 * tree recursively to reach the components the dialog builds, and each test disposes the dialog
 * and its owner frame in finally.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import org.junit.Test;

public class PropertyDialogTest {

    /**
     * The timeout bounds the wait for the dialog to show.
     */
    @Test(timeout = 20000)
    public void okReturnsChangedValues() throws Exception {
        final DefaultLabelEditor editor = new DefaultLabelEditor();
        PropertySheetObject obj = new PropertySheetObject() {
            public int getNumberProperties() { return 2; }
            public String getDisplayName() { return "Drive 1"; }
            public String getPropertySheetTabName() { return "General"; }
            public String getPropertyLabel(int i) { return "Label " + i; }
            public Object getPropertyValue(int i) { return "old" + i; }
            // Only property 0 gets an editor, so only it can change.
            public PropertyEditor getPropertyEditor(int i) { return i == 0 ? editor : null; }
            public PropertyDescriptor getPropertyDescriptor(int i) { return null; }
        };
        final Frame owner = new Frame();
        final PropertyDialog dlg = new PropertyDialog(owner);
        try {
            dlg.showObject(obj);
            assertEquals("Drive 1", dlg.getTitle());
            // setVisible is queued rather than waited on, and the loop polls until the dialog is
            // on screen.
            EventQueue.invokeLater(() -> dlg.setVisible(true));
            while (!dlg.isShowing()) {
                Thread.sleep(50);
            }
            // The OK button is found by its localized label in the dialog's own component tree.
            final Object ok = findButton(dlg, vrts.LocalizedConstants.BT_OK);
            // The field is edited and OK is fired on the event thread, in that order, so the
            // action sees the new text.
            EventQueue.invokeAndWait(() -> {
                ((TextField) editor.getCustomEditor()).setText("new0");
                dlg.actionPerformed(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ""));
            });
            assertFalse(dlg.isShowing());
            // After OK, the history records old0 as the original value of property 0 and new0 as
            // its previous value. It holds one entry because property 1 was left alone.
            assertTrue(dlg.saveChanges());
            PropertyChangeHistory h = dlg.getChangedValues();
            assertEquals("old0", h.getOriginalValue(0));
            assertEquals("new0", h.getPreviousValue(0));
            assertEquals(1, h.size());
        } finally {
            dlg.dispose();
            owner.dispose();
        }
    }

    @Test(timeout = 20000)
    public void aSecondTabShowsItsOwnComponent() throws Exception {
        final Frame owner = new Frame();
        final PropertyDialog dlg = new PropertyDialog(owner);
        try {
            // a second tab, as the device wizard's tree page adds its multi-host tab
            final java.awt.Panel hosts = new java.awt.Panel();
            dlg.addTab("Hosts", hosts);
            // The dialog's first child is its tabbed pane, and index 1 is the tab added just
            // above.
            EventQueue.invokeAndWait(() -> ((CommonTabbedPane) dlg.getComponent(0)).setSelectedIndex(1));
            // The panel's parent is the tabbed pane it was added to, which must now report it as
            // selected.
            assertTrue(((javax.swing.JTabbedPane) hosts.getParent()).getSelectedComponent() == hosts);
        } finally {
            dlg.dispose();
            owner.dispose();
        }
    }

    @Test(timeout = 20000)
    public void aValueWithoutAnEditorIsShownAsText() throws Exception {
        PropertySheetObject obj = new PropertySheetObject() {
            public int getNumberProperties() { return 1; }
            public String getDisplayName() { return "Drive 1"; }
            public String getPropertySheetTabName() { return "General"; }
            public String getPropertyLabel(int i) { return "Slots"; }
            // Since there is no editor, the Integer 12 should appear as a Label reading 12.
            public Object getPropertyValue(int i) { return Integer.valueOf(12); }
            public PropertyEditor getPropertyEditor(int i) { return null; }
            public PropertyDescriptor getPropertyDescriptor(int i) { return null; }
        };
        final Frame owner = new Frame();
        final PropertyDialog dlg = new PropertyDialog(owner);
        try {
            dlg.showObject(obj);
            assertTrue(hasLabel(dlg, "12"));
        } finally {
            dlg.dispose();
            owner.dispose();
        }
    }

    /**
     * Depth-first search that returns true if c or any nested container holds a Label whose text
     * matches exactly. Since && binds tighter than ||, the label test and the recursive test are
     * alternatives.
     */
    static boolean hasLabel(java.awt.Container c, String text) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof java.awt.Label && text.equals(((java.awt.Label) child).getText())
                    || child instanceof java.awt.Container && hasLabel((java.awt.Container) child, text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that returns the first Button with the given label, or null if none is
     * found at any depth.
     */
    static Object findButton(java.awt.Container c, String label) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof java.awt.Button && label.equals(((java.awt.Button) child).getLabel())) {
                return child;
            }
            if (child instanceof java.awt.Container) {
                Object f = findButton((java.awt.Container) child, label);
                if (f != null) return f;
            }
        }
        return null;
    }
}

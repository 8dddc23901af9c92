/*
 * Adapts a Swing JCheckBoxMenuItem to the MenuCheckbox interface, passing each call to the item
 * created in the constructor. Callers use getNative() to place the item in a JMenu, as
 * SwingMenu.addCheckbox does, and item listeners see the Swing checkbox's state changes directly.
 */
package vrts.common.utilities;

import java.awt.event.ItemListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

public class SwingMenuCheckbox extends MenuCheckbox {
    /**
     * Created once in the constructor and never replaced; SwingMenu reaches it through
     * getNative().
     */
    JCheckBoxMenuItem checkbox;

    public SwingMenuCheckbox(String label, URL checkedImage, boolean state) {
        // With an image URL the checkbox shows that icon; without one it is text only. The state
        // argument sets whether it starts checked.
        if (checkedImage != null)
            checkbox = new JCheckBoxMenuItem(label, new ImageIcon(checkedImage), state);
        else
            checkbox = new JCheckBoxMenuItem(label, state);
    }

    public void setText(String label) {
        checkbox.setText(label);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonCheckbox#getText()
     */
    public String getText() {
        return checkbox.getText();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonCheckbox#setState(boolean)
     */
    public void setState(boolean value) {
        // Item listeners added through addItemListener are notified when this changes the checked
        // state.
        checkbox.setState(value);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonCheckbox#getState()
     */
    public boolean getState() {
        return checkbox.getState();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonCheckbox#getName()
     */
    public String getName() {
        return checkbox.getName();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonCheckbox#setName(java.lang.String)
     */
    public void setName(String name) {
        checkbox.setName(name);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonCheckbox#getNative()
     */
    public Object getNative() {
        return checkbox;
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonCheckbox#addItemListener(java.awt.event.ItemListener)
     */
    public void addItemListener(ItemListener l) {
        checkbox.addItemListener(l);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonCheckbox#removeItemListener(java.awt.event.ItemListener)
     */
    public void removeItemListener(ItemListener l) {
        checkbox.removeItemListener(l);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonCheckbox#getSelectedObjects()
     */
    public Object[] getSelectedObjects() {
        // Swing returns a one-element array holding the label while the item is checked, and null
        // while it is not.
        return checkbox.getSelectedObjects();
    }
}

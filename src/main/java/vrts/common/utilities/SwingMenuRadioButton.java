/*
 * Adapts a Swing JRadioButtonMenuItem to the MenuRadioButton interface, passing each call to the
 * item created in the constructor. Callers place it in a JMenu through getNative(), as
 * SwingMenu.addRadioButton does.
 */
package vrts.common.utilities;

import java.awt.event.ItemListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JRadioButtonMenuItem;

public class SwingMenuRadioButton extends MenuRadioButton {
    /**
     * Created once in the constructor; starts unselected, since no constructor here sets its
     * state.
     */
    JRadioButtonMenuItem radioButton;

    public SwingMenuRadioButton(String label, URL url) {
        if (url != null) // image is optional
            radioButton = new JRadioButtonMenuItem(label, new ImageIcon(url));
        else
            radioButton = new JRadioButtonMenuItem(label);
    }

    public void setText(String label) {
        radioButton.setText(label);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.MenuRadioButton#getText()
     */
    public String getText() {
        return radioButton.getText();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.MenuRadioButton#getName()
     */
    public String getName() {
        return radioButton.getName();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.MenuRadioButton#setName(java.lang.String)
     */
    public void setName(String name) {
        radioButton.setName(name);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.MenuRadioButton#getNative()
     */
    public Object getNative() {
        return radioButton;
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.MenuRadioButton#addItemListener(java.awt.event.ItemListener)
     */
    public void addItemListener(ItemListener l) {
        radioButton.addItemListener(l);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.MenuRadioButton#removeItemListener(java.awt.event.ItemListener)
     */
    public void removeItemListener(ItemListener l) {
        radioButton.removeItemListener(l);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.MenuRadioButton#getSelectedObjects()
     */
    public Object[] getSelectedObjects() {
        // Swing returns a one-element array holding the label while the button is selected, and
        // null while it is not.
        return radioButton.getSelectedObjects();
    }
}

/*
 * Wraps a UI-specific CommonAbstractMenuItem obtained from CommonMenuFactory and forwards text,
 * name, image, enabled state, size and background to it. The constructor registers this object as
 * the wrapped item's action listener, so each native action comes back through redispatch to the
 * listeners added here, with this wrapper as source. Factory or cast failures are printed and
 * logged rather than thrown, and they leave menuItem null.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * CommonMenuItem serves as the base class for Menu and MenuItem
 */

public class CommonMenuItem extends Component implements ActionListener {

    MenuShortcut shortcut;
    CommonAbstractMenuItem menuItem;
    /**
     * Action listeners kept in registration order; a listener added twice is called twice per
     * event.
     */
    private Vector listeners = new Vector(5);

    public CommonMenuItem() {
        this(null, null);
    }

    public CommonMenuItem(URL icon) {
        this(null, icon);
    }

    public CommonMenuItem(String label) {
        this(label, null);
    }

    public CommonMenuItem(String label, URL icon) {

        try {
            menuItem = CommonMenuFactory.getMenuItem();
            menuItem.setImage(icon);
            menuItem.setText(label);
            // Without this registration redispatch never runs, and listeners added through
            // addActionListener receive no events.
            menuItem.addActionListener(this);
        } catch (ClassCastException e) {
            e.printStackTrace();
            errorPrint("ClassCast: " + e.toString());
        } catch (java.lang.ClassNotFoundException e) {
            e.printStackTrace();
            errorPrint("ClassNotFound: " + e.toString());
        } catch (InstantiationException e) {
            e.printStackTrace();
            errorPrint("Instantiation: " + e.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            errorPrint("IllegalAccess : " + e.toString());
        }

    }

    public void setActionCommand(String actionCommand) {
        menuItem.setActionCommand(actionCommand);
    }

    public void setBackground(Color c) {
        menuItem.setBackground(c);
    }


    public void setText(String label) {
        menuItem.setText(label);
    }

    public String getText() {
        return menuItem.getText();
    }


    public Object getNative() {
        return menuItem.getNative();
    }

    public Dimension getPreferredSize() {
        return menuItem.getPreferredSize();
    }

    public void actionPerformed(ActionEvent e) {
        redispatch(e);
    }

    private void redispatch(ActionEvent e) {
        // A new event is built so listeners see this wrapper rather than the native item as
        // source, keeping the original id, command and modifiers.
        ActionEvent evt = new ActionEvent(this, e.getID(),
                e.getActionCommand(), e.getModifiers());
        Enumeration enum_ = listeners.elements();
        while (enum_.hasMoreElements()) {
            ((ActionListener) enum_.nextElement()).
                    actionPerformed(evt);
        }
    }

    /**
     * Adds the specified action listener to receive
     * action events from this menu item.
     *
     * @param l the ActionListener
     */
    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    public void setEnabled(boolean val) {
        menuItem.setEnabled(val);
    }

    public String toString() {
        String tail1 = "vrts.common.utilities.CommonMenuItem=[";
        // Name and text come from the wrapped item through the overridden getters, not from this
        // Component's own fields.
        String retVal = tail1 + "name=" + getName();
        retVal += "; text=" + getText();
        retVal += "]";
        return retVal;
    }


    public void setName(String name) {
        menuItem.setName(name);
    }

    public String getName() {
        return menuItem.getName();
    }

    private void errorPrint(String msg) {
        // Sends the message to Debug.println with 512 as first argument and a class-name prefix;
        // debugPrint uses the same call.
        Debug.println(512, "CommonMenuItem-> " + msg);
    }

    private void debugPrint(String msg) {
        Debug.println(512, "CommonMenuItem-> " + msg);
    }
}

/*
 * Builds a menu whose items are created from untranslated label keys. Each item shows the text
 * from AmtrLocalizer.localizeMenu but keeps the key as its component name, and plain items also
 * use the key as their action command, so the shared AmtrActionListener can dispatch on stable
 * keys. Every item is stored in a table under its key, which the enable and check setters use to
 * find it later. Checkbox items report through itemStateChanged, which turns the item event into
 * an ActionEvent carrying the key and forwards it to the same listener.
 */
package vrts.nbu.admin.amtr;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.Hashtable;

import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.MenuCheckbox;

class AmtrMenu extends CommonMenu implements ItemListener {
    AmtrActionListener actionListener;
    /**
     * Maps each key to its item; adding a second item with the same key replaces the earlier entry
     * here, though both stay in the menu.
     */
    Hashtable          menuItems = new Hashtable();

    public AmtrMenu(String name, AmtrActionListener actionListener) {
        super(name);
        this.actionListener = actionListener;
    }

    public void addItem(String labelName) {
        addItem(labelName, true);
    }

    public void addItem(String labelName, boolean enabled) {
        CommonMenuItem menuItem = new CommonMenuItem(AmtrLocalizer.localizeMenu(labelName));
        menuItem.setName(labelName);
        menuItem.setEnabled(enabled);
        menuItem.setActionCommand(labelName);
        menuItem.addActionListener(actionListener);

        menuItems.put(labelName, menuItem);

        super.add(menuItem);
    }

    public void addItem(String labelName, boolean enabled, URL icon) {
        CommonMenuItem menuItem = new CommonMenuItem(AmtrLocalizer.localizeMenu(labelName), icon);
        menuItem.setName(labelName);
        menuItem.setEnabled(enabled);
        menuItem.setActionCommand(labelName);
        menuItem.addActionListener(actionListener);

        menuItems.put(labelName, menuItem);

        super.add(menuItem);
    }

    public void addCheckItem(String labelName) {
        addCheckItem(labelName, true);
    }

    public void addCheckItem(String labelName, boolean enabled) {
        MenuCheckbox menuItem = super.addCheckbox(AmtrLocalizer.localizeMenu(labelName));

        menuItem.setName(labelName);
        menuItems.put(labelName, menuItem);
        // Checkbox toggles reach the action listener only through itemStateChanged below.
        menuItem.addItemListener(this);
    }

    public void setItemEnabled(String item, boolean enabled) {
        CommonMenuItem menuItem = (CommonMenuItem) menuItems.get(item);
        // Keys this menu never added are ignored.
        if (menuItem != null) {
            menuItem.setEnabled(enabled);
        }
    }

    // ItemListener interface methods
    public void itemStateChanged(ItemEvent e) {
        e.getItem();
        // The component name is the untranslated key set in addCheckItem, so the forwarded event's
        // command matches the form that plain items send.
        String name = ((Component) e.getItem()).getName();
        Object menuItem = menuItems.get(name);
        ActionEvent ae = null;

        if (menuItem != null && menuItem instanceof MenuCheckbox) {
            ae = new ActionEvent(menuItem, ActionEvent.ACTION_PERFORMED, name);
            actionListener.actionPerformed(ae);
        }
    }

    public void setItemChecked(String item, boolean checked) {
        Object menuItem = menuItems.get(item);
        if (menuItem != null && menuItem instanceof MenuCheckbox) {
            MenuCheckbox menuCheckbox = (MenuCheckbox) menuItem;

            if (menuCheckbox.getState() != checked) {
                menuCheckbox.setState(checked);
            }
        }
    }
}

package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.net.URL;

/**
 * Wraps a CommonAbstractMenu chosen by CommonMenuFactory for the default UI, and forwards nearly
 * every call to it. If the factory fails, menu stays null and later calls throw
 * NullPointerException.
 */
public class CommonMenu extends CommonMenuItem {

    private CommonAbstractMenu menu;

    /**
     * Constructs a light Menu with no label.
     */

    public CommonMenu() {
        // Delegates with a null label, so the text is never set.
        this(null);
    }

    /**
     * Constructs a light Menu with the specified label.
     * @param label The Menu's label.
     */

    public CommonMenu(String label) {
        // Uses a light (not heavy) popup by default.
        this(label, false);
    }


    /**
     * Constructs a Menu with the specified label and heavy-weightedness.
     *
     * @param label      the Menu's label
     * @param heavyPopup the popup heavy-weightedness
     */

    public CommonMenu(String label, boolean heavyPopup) {

        // Factory failures are only logged, so the constructor still finishes. The object is then
        // left without a delegate.
        try {

            menu = CommonMenuFactory.getMenu();
            menu.setHeavyPopup(heavyPopup);
            // With a null label, setText is skipped and the delegate keeps its own default text.
            // The heavy-popup flag is still applied.
            if (label == null) {
                return;
            }

            menu.setText(label);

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

    /**
     * Sets the the Menu's background.
     *
     * @param c the new Color
     */
    public void setBackground(Color c) {
        menu.setBackground(c);
    }

    /**
     * Sets the Menu's label and text.
     *
     * @param label the new Menu text
     */
    public void setText(String label) {
        menu.setText(label);
    }

    /**
     * Returns the Menu's text.
     *
     * @return the menu's text
     */
    public String getText() {
        return menu.getText();

    }

    /**
     * Sets the Menu's icon.
     *
     * @param icon the icon for the item
     */
    public void setIcon(URL icon) {
        menu.setIcon(icon);
    }

    /**
     * Adds a component to the Menu
     *
     * @param comp the component to add
     * @return the added component
     */
    public Component add(Component comp) {
        return menu.add(comp);
    }

    /**
     * Adds a menu item to the Menu.
     *
     * @param item the item to add.
     * @return the newly added item.
     */
    public CommonMenuItem add(CommonMenuItem item) {

        return menu.add(item);
    }

    /**
     * Adds a checkbox menu item to this menu.
     *
     * @param label      the label for the menu item.
     * @param icon       the icon for the item
     * @param initialVal the initial state of the item.
     * @return the newly added item.
     */
    public MenuCheckbox addCheckbox(String label, URL icon, boolean initialVal) {

        return menu.addCheckbox(label, icon, initialVal);

    }

    /**
     * Adds a checkbox menu item to this menu.
     *
     * @param label the label for the menu item.
     * @param icon  the icon for the item
     * @return the newly added item.
     */
    public MenuCheckbox addCheckbox(String label, URL icon) {

        return addCheckbox(label, icon, false);

    }

    /**
     * Adds a checkbox menu item to this menu.
     *
     * @param label      the label for the menu item.
     * @param initialVal the initial state of the checkbox.
     * @return the newly added item.
     */
    public MenuCheckbox addCheckbox(String label, boolean initialVal) {

        return addCheckbox(label, null, initialVal);

    }

    /**
     * Adds a checkbox menu item to this menu.
     *
     * @param label the label for the menu item.
     * @return the newly added item.
     */
    public MenuCheckbox addCheckbox(String label) {

        return addCheckbox(label, null, false);

    }

    /**
     * Adds a radio button menu item to this menu.
     *
     * @param label the label for the menu item.
     * @param icon  the icon for the item
     * @return the newly added item.
     */
    public MenuRadioButton addRadioButton(String label, URL icon) {


        return menu.addRadioButton(label, icon);

    }

    /**
     * Adds a radio button menu item to this menu.
     *
     * @param label the label for new item.
     * @return the newly added item.
     */
    public MenuRadioButton addRadioButton(String label) {
        return addRadioButton(label, null);
    }


    /**
     * Adds an item with the specified label to this menu.
     *
     * @param label the label for the new item
     */
    public void add(String label) {

        // The new item is built by its own factory call, which is separate from this menu's
        // delegate.
        CommonMenuItem mitem = new CommonMenuItem(label);
        // Goes through add(CommonMenuItem), which is chosen over add(Component) because it is the
        // more specific overload.
        this.add(mitem);

    }

    public void addSeparator() {
        menu.addSeparator();
    }


    public void setFont(Font newFont) {
        menu.setFont(newFont);
    }

    public Font getFont() {
        return menu.getFont();
    }

    public void setName(String s) {
        menu.setName(s);
    }

    public String getName() {
        return menu.getName();

    }

    public CommonMenuItem insert(CommonMenuItem mitem, int index) {
        return menu.insert(mitem, index);

    }

    public int getComponentCount() {
        return menu.getComponentCount();
    }

    public Component[] getComponents() {
        return menu.getComponents();
    }

    public Component getComponent(int i) {
        return menu.getComponent(i);
    }

    public int getItemCount() {
        return menu.getItemCount();

    }

    public Component getItem(int index) {
        return menu.getItem(index);
    }

    public void remove(int index) {
        menu.remove(index);
    }


    public Object getNative() {
        return menu.getNative();
    }

    /**
     * Prints the tree of items to standard output, indenting nested menus four spaces per level.
     */
    public void listContents(String prefix) {

        // The loop bound is getComponentCount, but items are read with getItem. This assumes both
        // count the same entries in the delegate.
        int limit = getComponentCount();

        String step = "    ";

        for (int index = 0; index < limit; index++) {

            Component c = this.getItem(index);

            // Only CommonMenu entries are recursed into. Any other component is printed once, and
            // a null entry prints "null".
            if (c instanceof CommonMenu) {
                CommonMenu nextMenu = (CommonMenu) c;
                System.out.println(prefix + "Item #" + index + "  " + nextMenu.toString());
                nextMenu.listContents(prefix + step);
            } else {
                System.out.println(prefix + "Item #" + index + "  " + c);
            }
        }

    }

    public void listContents() {
        listContents("");
    }

    public String toString() {

        String tail1 = "vrts.common.utilities.CommonMenu=";

        // Reads the delegate directly rather than calling this class's getters. The result is the
        // same, since those getters only forward.
        String retVal = tail1 + "[name=" + menu.getName();

        retVal += "; text=" + menu.getText();

        retVal += "]";

        return retVal;

    }

    /**
     * Errors and debug text share debug level 512.
     */
    private void errorPrint(String msg) {
        Debug.println(512, "CommonMenu-> " + msg);
    }

    private void debugPrint(String msg) {
        Debug.println(512, "CommonMenu-> " + msg);
    }

}

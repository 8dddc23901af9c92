/*
 * Wraps a Swing JMenu behind the CommonAbstractMenu interface and records, next to it, the wrapper
 * object for each item added through its add, addCheckbox, addRadioButton, addSeparator and insert
 * methods. Items reach the JMenu through their wrapper's getNative(), and the components vector
 * lets getComponent and remove map a native Swing child back to its wrapper. Wrappers are appended
 * in call order, not menu position, so the vector is searched by identity rather than indexed. Two
 * public flags choose between probing and direct Swing calls in getComponentCount and remove.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 * Implements CommonAbstractMenu using Swing's JMenu and JMenuItems.
 * Keeps the wrapper objects of the added items alongside the native JMenu.
 */
class SwingMenu extends CommonAbstractMenu {
    private JMenu menu;
    /**
     * Holds the wrappers in the order they were added; elements are cast back to Component when
     * searched, so every wrapper stored must be a Component.
     */
    private Vector components = new Vector(10);
    /**
     * When true, getComponentCount probes items one by one instead of asking the JMenu; when false
     * it calls getComponentCount on the JMenu.
     */
    public boolean BUG_WORKAROUND_1 = true;
    /**
     * When true, remove also drops the item's wrapper from the components vector and logs any
     * failure; when false it only removes the native child by index.
     */
    public boolean BUG_WORKAROUND_2 = true;

    public SwingMenu() {
        this("  ");
    }

    public SwingMenu(String label) {
        menu = new JMenu(label);
    }

    public MenuCheckbox createCheckbox(String label, URL checkedImg, boolean state) {
        // Builds the checkbox without adding it to the menu or recording it; add it later through
        // add(CommonMenuItem) if it should appear here.
        return new SwingMenuCheckbox(label, checkedImg, state);
    }

    public MenuCheckbox addCheckbox(String label, URL checkedImg, boolean state) {
        MenuCheckbox mc = new SwingMenuCheckbox(label, checkedImg, state);
        menu.add((JMenuItem) mc.getNative());
        // Recording the wrapper lets getComponent and remove find it again from the
        // JCheckBoxMenuItem Swing hands back.
        components.addElement(mc);
        return mc;
    }

    public MenuRadioButton addRadioButton(String label, URL url) {
        MenuRadioButton r = new SwingMenuRadioButton(label, url);
        menu.add((JMenuItem) r.getNative());
        components.addElement(r);
        return r;
    }

    public CommonMenuItem add(CommonMenuItem mi) {
        // A wrapper whose native object is not a JMenuItem is neither added nor recorded; the
        // argument is still returned, so callers get no sign of the failure beyond the log.
        if (mi.getNative() instanceof JMenuItem) {
            menu.add((JMenuItem) mi.getNative());
            components.addElement(mi);
        } else
            errorPrint("add(CommonMenuItem) - native arg is not a JMenuItem");
        return mi;
    }

    public Component add(Component c) {
        // Nothing is added to the menu; raw components would have no wrapper for
        // getWrapperedComponent to return.
        errorPrint("add(Component) - WARNING do not use this method to add menu items.");
        return c;
    }

    public void addSeparator() {
        menu.addSeparator();
        // The MenuSeparator holds no reference to the JSeparator Swing created, so lookups can
        // only match it by type.
        components.addElement(new MenuSeparator());
    }

    public CommonMenuItem insert(CommonMenuItem mi, int index) {
        menu.insert((JMenuItem) mi.getNative(), index); // this type hard-coded (must change if new types coming)
        // The wrapper goes to the end of the vector whatever index is used in the menu, so vector
        // order and menu order can differ.
        components.addElement(mi);
        return mi;
    }

    // Finds the wrapper object registered for the given native Swing component;
    // returns the native component itself when no wrapper is found.
    private Component getWrapperedComponent(Component nativeComp) {
        // Linear scan over all recorded wrappers; the first one whose native object equals
        // nativeComp, or whose types match for a separator, is returned.
        Enumeration e = components.elements();
        while (e.hasMoreElements()) {
            Component c = (Component) e.nextElement();
            // JMenu, JCheckBoxMenuItem and JRadioButtonMenuItem are all JMenuItem subclasses, so
            // the specific cases are tried before the general JMenuItem one.
            if (nativeComp instanceof JMenu && c instanceof CommonMenu) {
                if (((CommonMenu) c).getNative().equals(nativeComp))
                    return c;
            } else if (nativeComp instanceof JCheckBoxMenuItem && c instanceof MenuCheckbox) {
                if (((MenuCheckbox) c).getNative().equals(nativeComp))
                    return c;
            } else if (nativeComp instanceof JRadioButtonMenuItem && c instanceof MenuRadioButton) {
                if (((MenuRadioButton) c).getNative().equals(nativeComp))
                    return c;
            } else if (nativeComp instanceof JMenuItem && c instanceof CommonMenuItem) {
                if (((CommonMenuItem) c).getNative().equals(nativeComp))
                    return c; // found it..
            } else if (nativeComp instanceof JSeparator && c instanceof MenuSeparator)
                return c;
        }
        debugPrint(new StringBuffer().append("getWrapperedComponent: cannot find wrapper for ").append(nativeComp).toString());
        // Callers get the bare Swing component back when no wrapper matches, and null back when
        // nativeComp is null.
        return nativeComp;
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenu#getComponents()
     */
    public Component[] getComponents() {
        // Returns the native Swing children of the popup, not the wrappers.
        return menu.getMenuComponents();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenu#getComponent(int)
     */
    public Component getComponent(int n) throws ArrayIndexOutOfBoundsException {
        // menu.getMenuComponent indexes the popup's children, separators included.
        return getWrapperedComponent(menu.getMenuComponent(n));
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenu#getComponentCount()
     * With the workaround enabled, counts the items by probing JMenu.getItem()
     * (at most 20) instead of asking JMenu.getComponentCount().
     */
    public int getComponentCount() {
        if (BUG_WORKAROUND_1) {
            int size = 0;
            try {
                // JMenu.getItem throws ArrayIndexOutOfBoundsException past the last child, which
                // ends the loop; separators count because getItem returns null for them rather
                // than throwing. With three items and one separator, i = 0..3 succeed and i = 4
                // throws, giving 4.
                for (int i = 0; i < 20; ++i) {
                    menu.getItem(i);
                    ++size;
                }
            } catch (ArrayIndexOutOfBoundsException ex) {
            }
            // The result is capped at 20 even if the menu holds more children.
            return size;
        } else
            return menu.getComponentCount();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenu#getItemCount()
     */
    public int getItemCount() {
        return menu.getItemCount();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenu#getItem(int)
     */
    public Component getItem(int n) {
        return menu.getItem(n);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenu#removeAll()
     */
    public void removeAll() {
        menu.removeAll();
    }

    public void remove(int n) {
        if (BUG_WORKAROUND_2) {
            try {
                // getItem returns null for a child that is not a JMenuItem, such as a separator,
                // and getWrapperedComponent then returns null too.
                JMenuItem mi = menu.getItem(n);
                Component c = getWrapperedComponent(mi);
                menu.remove(mi);
                if (c == null)
                    return;
                debugPrint(new StringBuffer().append("remove(").append(n).append(")   ").append(c).toString());
                // If no wrapper matched, c is the native item, which is not in the vector, so this
                // removes nothing.
                components.removeElement(c);
            } catch (Exception ex) {
                // Any failure is logged and swallowed, so remove never throws with this flag set.
                debugPrint(new StringBuffer().append("remove(").append(n).append(") error: ").append(ex).toString());
            }
        } else
            menu.remove(n);
    }

    public void setBackground(Color c) {
        setBackground(menu, c);
    }

    private void setBackground(JMenu m, Color c) {
        // Colours this menu, then walks its popup's children, recursing into submenus so their
        // items are coloured at every depth.
        m.setBackground(c);
        int count = m.getMenuComponentCount();
        for (int i = 0; i < count; ++i) {
            Component comp = m.getMenuComponent(i);
            if (comp != null) {
                if (comp instanceof JMenu) {
                    setBackground((JMenu) comp, c);
                } else
                    comp.setBackground(c);
            }
        }
    }

    public void setFont(Font f) {
        menu.setFont(f);
    }

    public Font getFont() {
        return menu.getFont();
    }

    public void setText(String label) {
        menu.setText(label);
    }

    public String getText() {
        return menu.getText();
    }

    public void setName(String name) {
        menu.setName(name);
    }

    public String getName() {
        return menu.getName();
    }

    public void setIcon(URL url) {
        // The icon is built directly from the URL with no null check, unlike
        // SwingMenuItem.setImage.
        menu.setIcon(new ImageIcon(url));
    }

    public Object getNative() {
        return menu;
    }

    /*
     * @see vrts.common.utilities.CommonAbstractMenu#setHeavyPopup(boolean)
     */
    public void setHeavyPopup(boolean h) {
        // A heavy popup turns off lightweight popups, so Swing shows this menu's popup in its own
        // native window.
        menu.getPopupMenu().setLightWeightPopupEnabled(!h);
    }

    private void debugPrint(String str) {
        // debugPrint and errorPrint log at the same Debug level with the same prefix, so the two
        // differ only in where they are called.
        Debug.println(512, new StringBuffer().append("SwingMenu-> ").append(str).toString());
    }

    private void errorPrint(String str) {
        Debug.println(512, new StringBuffer().append("SwingMenu-> ").append(str).toString());
    }
}

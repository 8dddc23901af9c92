/*
 * Puts a Swing JMenuBar at the top of an AWT container through the CommonAbstractMenuBar interface
 * and keeps the CommonMenu wrapper of every menu added. The menus vector and the JMenuBar are
 * meant to hold the same menus at the same indexes: add only appends to both, remove drops from
 * both, and getMenu checks and logs when they disagree. Size, visibility, font and mouse listeners
 * go straight to the JMenuBar.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Implements CommonAbstractMenuBar using Swing's JMenuBar, which is laid out
 * at the top of this container. The CommonMenu wrappers of the added menus are kept alongside.
 */
class SwingMenuBar extends CommonAbstractMenuBar implements Serializable {
    private JMenuBar menubar;
    private Vector menus = new Vector(10);
    private Font font;

    public SwingMenuBar() {
        menubar = new JMenuBar();
        // The layout and add go through super so the JMenuBar fills the NORTH region of this
        // container.
        super.setLayout(new BorderLayout());
        super.add(menubar, BorderLayout.NORTH);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuBar#getNative()
     */
    public Object getNative() {
        return menubar; // the complete thing!
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuBar#add(vrts.common.utilities.CommonMenu)
     */
    public CommonMenu add(CommonMenu menu) {
        // A wrapper whose native object is not a JMenu is neither added nor recorded, which keeps
        // both lists at the same length.
        if (menu.getNative() instanceof JMenu) {
            menubar.add((JMenu) menu.getNative());
            menus.addElement(menu);
        } else
            errorPrint("add(<CommonMenu>) - arg's native type is not JMenu");
        return menu;
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuBar#getMenu(int)
     */
    public CommonMenu getMenu(int index) {
        CommonMenu m = null;
        try {
            // Returns null instead of throwing for an index outside the vector.
            m = (CommonMenu) menus.elementAt(index);
        } catch (ArrayIndexOutOfBoundsException ex) {
            debugPrint(new StringBuffer().append("getMenu(").append(index).append(") - no menu at this index").toString());
            return null;
        }
        // A mismatch is only logged; the vector's wrapper is returned either way.
        if (!m.getNative().equals(menubar.getMenu(index)))
            errorPrint(new StringBuffer().append("getMenu(").append(index).append(") - vector menu does not match JMenuBar's menu").toString());
        return m;
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuBar#getPreferredSize()
     */
    public Dimension getPreferredSize() {
        return menubar.getPreferredSize();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuBar#getMenuCount()
     */
    public int getMenuCount() {
        return menubar.getMenuCount();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuBar#setVisible(boolean)
     */
    public void setVisible(boolean v) {
        menubar.setVisible(v);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuBar#setBackground(java.awt.Color)
     */
    public void setBackground(Color c) {
        menubar.setBackground(c);
        // Uses the JMenuBar's count, and getMenu returns null for any index the vector lacks, so
        // those entries are skipped; each found menu colours its own items.
        int count = getMenuCount();
        for (int i = 0; i < count; ++i) {
            CommonMenu m = getMenu(i);
            if (m != null)
                m.setBackground(c);
        }
    }

    public void remove(int n) {
        // The native menu and its wrapper are removed together, so indexes in getMenu stay in
        // step with the JMenuBar.
        menubar.remove(n);
        if (n < menus.size())
            menus.removeElementAt(n);
    }

    public void setFont(Font f) {
        // Only the bar gets the font; menus already added keep theirs.
        menubar.setFont(f);
    }

    public String toString() {
        return menubar.toString();
    }

    public void addMouseListener(MouseListener l) {
        // Listeners attach to the JMenuBar, so they get events from the bar itself, not from the
        // rest of this container.
        menubar.addMouseListener(l);
    }

    private void debugPrint(String str) {
        Debug.println(512, new StringBuffer().append("SwingMenuBar-> ").append(str).toString());
    }

    private void errorPrint(String str) {
        Debug.println(512, new StringBuffer().append("SwingMenuBar-> ").append(str).toString());
    }
}

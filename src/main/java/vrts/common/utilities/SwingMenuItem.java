/*
 * Adapts a Swing JMenuItem to the CommonAbstractMenuItem interface, passing each call to the item
 * built in the constructor. The constructor puts the label to the right of any icon and centres it
 * vertically, and getNative() hands the JMenuItem to a containing menu such as SwingMenu.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

/**
 * Implements CommonAbstractMenuItem using Swing's JMenuItem.
 */
class SwingMenuItem extends CommonAbstractMenuItem {
    private JMenuItem menuItem;

    public SwingMenuItem() {
        // A null label gives an item with no text, to be set later with setText.
        this(null);
    }

    public SwingMenuItem(String labl) {
        menuItem = new JMenuItem(labl);
        // These positions place the label beside any icon later set with setImage.
        menuItem.setVerticalTextPosition(SwingConstants.CENTER);
        menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
    }

    public void setEnabled(boolean v) {
        menuItem.setEnabled(v);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#getPreferredSize()
     */
    public Dimension getPreferredSize() {
        return menuItem.getPreferredSize();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#addItemListener(java.awt.event.ItemListener)
     */
    public void addItemListener(ItemListener l) {
        // Item listeners hear selection-state changes of the JMenuItem; most menu clicks are
        // reported to action listeners instead.
        menuItem.addItemListener(l);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#addActionListener(java.awt.event.ActionListener)
     */
    public void addActionListener(ActionListener l) {
        menuItem.addActionListener(l);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#setActionCommand(java.lang.String)
     */
    public void setActionCommand(String command) {
        menuItem.setActionCommand(command);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#setBackground(java.awt.Color)
     */
    public void setBackground(Color c) {
        menuItem.setBackground(c);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#setFont(java.awt.Font)
     */
    public void setFont(Font f) {
        menuItem.setFont(f);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#getFont()
     */
    public Font getFont() {
        return menuItem.getFont();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#setText(java.lang.String)
     */
    public void setText(String labl) {
        menuItem.setText(labl);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#getText()
     */
    public String getText() {
        return menuItem.getText();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#setName(java.lang.String)
     */
    public void setName(String name) {
        menuItem.setName(name);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#getName()
     */
    public String getName() {
        return menuItem.getName();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#setImage(java.net.URL)
     */
    public void setImage(URL url) {
        // A null URL is ignored, so any icon already on the item stays.
        if (url != null) {
            menuItem.setIcon(new ImageIcon(url));
        }
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonAbstractMenuItem#getNative()
     */
    public Object getNative() {
        return menuItem;
    }

    private void errorPrint(String str) {
        Debug.println(512, new StringBuffer().append("SwingMenuItem-> ").append(str).toString());
    }

    private void debugPrint(String str) {
        Debug.println(512, new StringBuffer().append("SwingMenuItem-> ").append(str).toString());
    }
}

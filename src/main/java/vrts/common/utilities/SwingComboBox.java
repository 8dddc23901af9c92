/*
 * Wraps a JComboBox that fills the centre of a BorderLayout and forwards item, selection, tooltip
 * and item-listener calls to it. It remembers the editable flag given to setEditable, so
 * setEnabled can force the box read-only while disabled and restore that flag when enabled again.
 * Out-of-range inserts are appended instead, and out-of-range removals are only logged.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

//
// SwingComboBox
//
class SwingComboBox extends CommonAbstractComboBox {
    private JComboBox comboBox;
    /**
     * Flag that setEnabled(true) restores; it starts true, so enabling before any setEditable call
     * makes the box editable.
     */
    private boolean editable = true;

    public SwingComboBox() {
        // Create the Swing stuff
        comboBox = new JComboBox();

        // Use a heavyweight popup
        comboBox.setLightWeightPopupEnabled(false);

        this.setLayout(new BorderLayout());
        this.add(comboBox, "Center");
    }


    /**
     * An index past the end, such as 5 in a three-item list, is caught and the item is appended.
     */
    public void insertItemAt(String item, int index) {
        try {
            // if index out of bounds, append
            comboBox.insertItemAt(item, index);
        } catch (ArrayIndexOutOfBoundsException e) {
            debugPrint("insertItemAt(" + item + ", " + index + ") "
                    + "index out of bounds;"
                    + " item will be inserted at end of list.");
            comboBox.addItem(item);
        }
    }


    public void addItem(String item) {
        comboBox.addItem(item);
    }


    public void setSelectedIndex(int index) {
        comboBox.setSelectedIndex(index);
    }


    public void setSelectedItem(String item) {
        comboBox.setSelectedItem(item);
    }


    public int getSelectedIndex() {
        return comboBox.getSelectedIndex();
    }


    /**
     * Returns null when nothing is selected.
     */
    public String getSelectedItem() {
        return (String) comboBox.getSelectedItem();
    }


    public String getText() {
        return this.getSelectedItem();
    }


    /**
     * A string not in the list is only taken when the box is editable; otherwise the selection
     * stays as it was.
     */
    public void setText(String s) {
        comboBox.setSelectedItem(s);
    }


    public void setEditable(boolean yn) {
        comboBox.setEditable(yn);
        editable = yn;	// called explicitly (ala user) so remember it.
    }


    public boolean isEditable() {
        return comboBox.isEditable();
    }


    /**
     * Editing is switched off while disabled so no text can be typed; re-enabling brings back the
     * flag from setEditable rather than the box's current state.
     */
    public void setEnabled(boolean enabled) {
        comboBox.setEnabled(enabled);
        if (enabled) {
            // restore the remembered edit state
            comboBox.setEditable(editable);
        } else {
            // a disabled combo box is never editable
            comboBox.setEditable(false);
        }

        comboBox.setEnabled(enabled);
        this.paint(this.getGraphics());
    }


    public boolean isEnabled() {
        return comboBox.isEnabled();
    }


    public void addActionListener(ActionListener al) {
        // this class does not contain an 'ActionListener'
    }


    public void addItemListener(ItemListener il) {
        comboBox.addItemListener(il);
    }


    public void setToolTipText(String s) {
        comboBox.setToolTipText(s);
    }


    public String getToolTipText() {
        return comboBox.getToolTipText();
    }


    public void setFont(Font font) {
        comboBox.setFont(font);
        comboBox.repaint();
    }


    public void setBackground(Color color) {
        comboBox.setBackground(color);
    }


    /**
     * An invalid index leaves the list unchanged and writes a debug message at level 512 instead
     * of throwing.
     */
    public void removeItemAt(int index) {
        try {
            comboBox.removeItemAt(index);
        } catch (ArrayIndexOutOfBoundsException e) {
            debugPrint("removeItemAt(" + index + ") index out of bounds");
        }
    }

    public void removeAllItems() {
        comboBox.removeAllItems();
    }


    public void addItem(Image image, String item)
    // the image is ignored; only the text string is added
    {
        this.addItem(item);
    }


    //
    // debugPrint
    //
    private void debugPrint(String message) {
        Debug.println(512, "SwingComboBox: " + message);
    }


}

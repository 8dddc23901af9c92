/*
 * Wraps a combo box obtained from CommonComboBoxFactory for the default look and feel inside an
 * AWT Container. The combo box fills the center of a BorderLayout, and item, selection, text,
 * editability, enabled-state and tooltip calls are forwarded to it. The constructor places the
 * combo box through super because the overridden add, remove and setLayout methods only log a
 * message and leave the children unchanged, which keeps the combo box as the sole child. Font and
 * background are applied to both the container and the wrapped box.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.ItemListener;
import java.io.Serializable;

// Container wrapping a look-and-feel specific combo box and passing
// the combo box methods through to it.

public class CommonComboBox extends Container
  implements Serializable
{
  /**
   * Set once in the constructor and never reassigned in this class; every functional method below
   * forwards to it.
   */
  CommonAbstractComboBox comboBox;
  
  // Constructors
  
  public CommonComboBox() {
    // If the factory throws, the error is logged and rethrown, so no instance is created without a
    // wrapped combo box.
    try {
      comboBox = CommonComboBoxFactory.getComboBox();
      // New instances start editable; callers can turn this off with setEditable(false).
      comboBox.setEditable(true);
      // Calls super because this class's setLayout ignores its argument; with BorderLayout and
      // "Center", the combo box fills the whole container.
      super.setLayout(new BorderLayout());
      super.add(comboBox,"Center");
    } catch (Exception e) {
      errorPrint("CONSTRUCTOR ERROR: " + e);
      throw new IllegalStateException("CONSTRUCTOR ERROR", e);
    }
  }
  
  
  
  // The following methods are overridden so that the wrapped combo box
  // is the only child of this container.
  
  public Component add(Component comp) {
    // Logs and returns comp without adding it, so a caller that uses the return value gets its
    // component back, but the component never appears in the container.
    errorPrint("add(Component) has been overridden.  Use addItem() instead.");
    return comp;
  }
  
  public Component add(String name, Component comp) {
    errorPrint("add(String, Component) has been overriden.  Use addItem() instead.");
    return comp;
  }
  
  public Component add(Component comp, int index) {
    errorPrint("add(Component, index) has been overriden.  Use addItem() instead.");
    return comp;
  }
  
  public void add(Component comp, Object constraints) {
    errorPrint("add(Component, Object) has been overriden.  Use addItem() instead.");
  }
  
  public void add(Component comp, Object constraints, int index) {
    errorPrint("add(Component, Object, index) has been overriden so that .  Use addItem() instead.");
  }
  
  public void setLayout(LayoutManager mgr) {
    // Only logged; the BorderLayout set in the constructor stays in place.
    debugPrint("setLayout(LayoutManager) has been overriden");
  }
  
  public void setText(String text) {
    comboBox.setText(text);
  }
  
  public void remove(Component comp) {
    errorPrint("WARNING: remove(Component) has been overriden so that the wrapped combobox cannot be removed. To remove combo box items, use removeItemAt(index)");
  }
  
  public void removeAll() {
    errorPrint("WARNING: removeAll() has been overriden so that " +
    " the wrapped combobox cannot be removed. To remove combo box items, use removeAllItems()");
  }
  
  
  
  // functional methods 
  public String getText() { return comboBox.getText(); }
  
  public void addItem(String item) {
    comboBox.addItem(item);
  }
  
  public void insertItemAt(String item, int index) {
    comboBox.insertItemAt(item,index);
  }
  
  public int getSelectedIndex() {
    return comboBox.getSelectedIndex();
  }
  
  public void setSelectedIndex(int index) {
    comboBox.setSelectedIndex(index);
  }
  
  public String getSelectedItem() {
    return comboBox.getSelectedItem();
  }
  
  public void setSelectedItem(String item) {
    comboBox.setSelectedItem(item);
  }
  
  public void addItemListener(ItemListener listener) {
    comboBox.addItemListener(listener);
  }
  
  public void setEditable(boolean value) {
    comboBox.setEditable(value);
  }
  
  public boolean isEditable() {
    return comboBox.isEditable();
  }
  
  public void setEnabled(boolean value) {
    // Only the combo box changes state, and isEnabled reads the combo box as well, so these two
    // methods never consult the container's own enabled flag.
    comboBox.setEnabled(value);
  }

  public boolean isEnabled() { return comboBox.isEnabled(); }  
  
  public void removeItemAt(int index) {
    comboBox.removeItemAt(index);
  }
  
  public void removeAllItems() {
    comboBox.removeAllItems();
  }
   
  public void setToolTipText(String text) {
    comboBox.setToolTipText(text);
  }
  
  public String getToolTipText() {
    return comboBox.getToolTipText();
  }
  
  public void setFont(Font font) {
    // Setting both keeps the container's font, which the inherited getFont returns, in step with
    // the font shown in the combo box.
    super.setFont(font);
    comboBox.setFont(font);
  }
  
  public void setBackground(Color color) {
    super.setBackground(color);
    comboBox.setBackground(color);
  }

  
  private void errorPrint(String message) {
    // Both printers use the same level and prefix, so error and debug messages look alike in the
    // output.
    Debug.println(512,"CommonComboBox-> "+message);
  }
  
  private void debugPrint(String message) {
    Debug.println(512,"CommonComboBox-> "+message);
  }
}

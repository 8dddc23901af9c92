/*
 * Abstract AWT component for a radio-style menu item whose name, label text, native object and
 * item listeners are all supplied by subclasses.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.event.ItemListener;

public abstract class MenuRadioButton extends Component implements ItemSelectable {
    
    public abstract void setName(String str);

    public abstract String getName();

    public abstract Object getNative();

	public abstract void setText(String label);

	public abstract String getText();

    /**
     * Built only from the abstract getters, so its output depends on the subclass.
     */
    public String toString() {
        return "vrts.common.utilities.MenuRadioButton=" + "[name="
                + getName() + "  text=" + getText() + "]";
    }
    public abstract Object[] getSelectedObjects();
    public abstract void addItemListener(ItemListener l);
    public abstract void removeItemListener(ItemListener l);
}

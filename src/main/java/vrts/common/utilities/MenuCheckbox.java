/*
 * An abstract AWT component for a checkable menu item. Subclasses supply the state, name, text,
 * native object and item-listener handling; toString builds a summary from those accessors.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.event.ItemListener;

public abstract class MenuCheckbox extends Component implements ItemSelectable
{

	public abstract void setState(boolean state);
	public abstract boolean getState();
	public abstract void setName(String name);
	public abstract String getName();
	public abstract void setText(String name);
	public abstract String getText();
	public abstract Object getNative();

	/**
	 * Built entirely from the abstract getters, so the output reflects whatever the subclass
	 * reports at call time.
	 */
	public String toString()
	{
		return("vrts.common.utilities.MenuCheckbox=[name=" + getName() + "  text=" + 
				this.getText() + " state=" + this.getState() + "]");
	}

	// implement ItemSelectable
	public abstract Object[] getSelectedObjects();
	public abstract void addItemListener(ItemListener listener);
	public abstract void removeItemListener(ItemListener listener);
}

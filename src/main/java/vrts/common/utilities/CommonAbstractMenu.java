/*
 * Declares the abstract contract for a menu modelled as an AWT Component that holds
 * CommonMenuItem, checkbox and radio-button entries, separators and plain components addressed by
 * index, and hands out the toolkit menu behind it through getNative.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Font;
import java.net.URL;

abstract class CommonAbstractMenu extends Component {
	

	public abstract CommonMenuItem add(CommonMenuItem item);
	public abstract MenuCheckbox addCheckbox(String label, URL image, boolean state);
	public abstract MenuRadioButton addRadioButton(String label, URL image);
	public abstract Component add(Component comp);
	public abstract CommonMenuItem insert(CommonMenuItem item, int index);
	public abstract Component getComponent(int index);
	public abstract Component[] getComponents();
	public abstract void remove(int index);

	public abstract int getComponentCount();
	public abstract int getItemCount();
	public abstract Component getItem(int i);
	public abstract void addSeparator();

	/**
	 * Returning Object lets each implementation expose its own toolkit's menu without the contract
	 * naming that type.
	 */
	public abstract Object getNative();

	public abstract void setText(String label);
	public abstract String getText();

	public abstract void setName(String name);
	public abstract String getName();

	public abstract void setFont(Font font);
	public abstract Font getFont();

	public abstract void setHeavyPopup(boolean enabled);
	public abstract void setIcon(URL icon);
}

/*
 * Declares the abstract contract for one menu entry: text, an action command, an image from a URL,
 * action and item listeners, and access to the toolkit object behind it through getNative.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

abstract class CommonAbstractMenuItem extends Component {

	public abstract void setActionCommand(String label);
	public abstract String getText();

	public abstract void setText(String labelString);

	public abstract void setImage(java.net.URL image);

	public abstract Object getNative();

	public abstract void setName(String name);
	public abstract String getName();

	public abstract void addItemListener(ItemListener listener);
	public abstract void addActionListener(ActionListener listener);
}

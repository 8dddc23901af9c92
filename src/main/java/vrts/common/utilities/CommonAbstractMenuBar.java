/*
 * Declares the abstract contract for a menu bar container holding CommonMenu entries addressed by
 * index, with the toolkit-level bar reachable through getNative.
 */
package vrts.common.utilities;

import java.awt.Container;
import java.awt.event.MouseListener;

abstract class CommonAbstractMenuBar 
extends Container 
{

	public abstract CommonMenu add(CommonMenu menu);
	public abstract CommonMenu getMenu(int i);
	public abstract int getMenuCount();
	public abstract void remove(int i);
	public abstract void setVisible(boolean value);

	public abstract Object getNative();

	public abstract void addMouseListener(MouseListener listener);
}

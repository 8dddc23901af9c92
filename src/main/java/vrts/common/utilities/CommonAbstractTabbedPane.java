/*
 * Declares the abstract contract for a serializable tabbed container whose tabs are addressed by
 * index or found by title, each pairing a title, a component and an optional tooltip, with a
 * selected-index property, per-tab enabling and a switch to card layout.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

abstract class CommonAbstractTabbedPane 
extends Container 
implements Serializable {



	 public abstract void setKey(String value);
	 public abstract String getKey();
	 
	 public abstract void setUseCardLayout(boolean value);

	 /**
	  * Action listener registration is protected, unlike the public mouse listener method, so only
	  * this package and subclasses can subscribe to tab actions.
	  */
	 protected abstract void addActionListener(ActionListener listener);
	 protected abstract void removeActionListener(ActionListener listener);

	 public abstract void addMouseListener(MouseListener listener);
	 public abstract Dimension getPreferredSize();
	 public abstract void setPreferredSize(Dimension preferredSize);
	 public abstract Dimension getMinimumSize();

	 public abstract void setToolTipText(String value);

	 public abstract int getSelectedIndex();
	 public abstract void setSelectedIndex(int index);

	 public abstract void insertTab(String title, Component component, String tip, int index);
	 public abstract void addTab(String title, Component component, String tip);
	 public abstract void addTab(String title, Component component);
		
	 public abstract void removeTabAt(int index);

	 public abstract int getTabCount();

	 public abstract boolean isEnabledAt(int index);
	 public abstract void setEnabledAt(int index, boolean enabledBoolean);

	 public abstract String getTitleAt(int index);

	 public abstract Component getComponentAt(int index);

	 public abstract void setTitleAt(int index, String label);

	 public abstract void setComponentAt(int index, Component component);

	 public abstract int indexOfTab(String title);

	 /**
	  * Takes the MouseEvent, so the tooltip returned can depend on where the pointer is, unlike
	  * the single String given to setToolTipText.
	  */
	 public abstract String getToolTipText(MouseEvent event);
}

/*
 * Declares the abstract contract for a toolbar built on CommonPanel that lays out
 * CommonToolBarTool entries with spacers, per-tool sizes addressed by index, a gap, margin,
 * alignment and orientation, and can pin a tool against the right border.
 */
package vrts.common.utilities;

import java.awt.Dimension;
import java.io.Serializable;

abstract class CommonAbstractToolBar extends CommonPanel implements Serializable {
	

	public abstract void setToolSize(int toolIndex, Dimension toolSize);
	public abstract Dimension getToolSize(int toolIndex);
	public abstract void setToolAlignment(int alignment);
	public abstract void showToolSize(int border);
	public abstract void addSpacer();
	public abstract void addSpacer(int separatorSize);
	public abstract void addTool(CommonToolBarTool tool);
	public abstract void addTool(CommonToolBarTool tool, int whichSpacer);
	public abstract void addRightBorderTool(CommonToolBarTool tool);
	public abstract void setSpacerSize(int size);
	public abstract int getSpacerSize();
	public abstract void setToolGap(int gap);
	public abstract int getToolGap();
	public abstract void setMargin(java.awt.Insets margin);
	public abstract java.awt.Insets getMargin();
	public abstract void setOrientation(int orientation);
	public abstract int getOrientation();
}

/*
 * Declares the abstract contract for a serializable AWT button container: a lookup key, listener
 * registration, pressed and mouse-over state, per-state images loaded from URLs, text, tooltip,
 * border and padding settings, all left for a concrete subclass to implement.
 */
package vrts.common.utilities;

import java.awt.Container;
import java.awt.event.MouseListener;
import java.io.Serializable;

abstract class CommonAbstractButton extends Container implements Serializable {

	
	
	
	// API

	public abstract void setKey(String value);
	public abstract String getKey();

	
	/**
	 * Redeclaring Container's concrete addMouseListener as abstract forces every concrete subclass
	 * to provide its own version instead of inheriting AWT's.
	 */
	public abstract void addMouseListener(MouseListener listener);
	public abstract void addActionListener(java.awt.event.ActionListener listener);

	public abstract void setPressed(boolean check);

	public abstract void setMouseOverForeground(java.awt.Color color);
	public abstract java.awt.Color getMouseOverForeground();

	public abstract void setAlignment(int which);
	public abstract int getAlignment(); 


	// Common API

	public abstract void setImage(java.net.URL imageURL);
	public abstract void setMouseOverImage(java.net.URL imageURL);
	public abstract void setDisabledImage(java.net.URL imageURL);
	public abstract void setEnabledImage(java.net.URL imageURL);
	public abstract void setPressedImage(java.net.URL imageURL);
	
	public abstract void setToolTipText(String text);
	public abstract String getToolTipText();
	
	public abstract void setTextVisible(boolean check);
	public abstract boolean isTextVisible();

	public abstract void setBorderStyle(int borderStyle);
	public abstract int getBorderStyle();

	public abstract void setBorderWidth(int borderWidth);
	public abstract int getBorderWidth();

	public abstract int getBorderVisibility();
	public abstract void setBorderVisibility(int army);

	public abstract void setBorderColor(java.awt.Color color);
	public abstract java.awt.Color getBorderColor();

	/**
	 * The four sides come in top, left, bottom, right order, the same order as the java.awt.Insets
	 * constructor.
	 */
	public abstract void setBorder(int top, int left, int bottom, int right);

	public abstract void setText(String value);
	public abstract String getText();

	public abstract void setPadding(java.awt.Insets padding);

	/**
	 * setFont, getFont, setEnabled, isEnabled and setPreferredSize likewise override concrete
	 * Component methods as abstract, so subclasses cannot fall back on the inherited ones.
	 */
	public abstract void setFont(java.awt.Font font);
	public abstract java.awt.Font getFont();
	
	public abstract void setEnabled(boolean enabled);
	public abstract boolean isEnabled();
	
	public abstract void setHorizontalPadding(java.awt.Insets padding);
	public abstract void setVerticalPadding(java.awt.Insets padding);

	public abstract void setPreferredSize(java.awt.Dimension dimension);
	
}

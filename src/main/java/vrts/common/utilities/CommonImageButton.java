/*
 * Wraps a look-and-feel specific button from CommonImageButtonFactory in an AWT Container and
 * forwards image, text, border, padding, font, key and enabled calls to it. The container takes
 * its preferred and minimum sizes from that button. The container registers itself as the button's
 * mouse and action listener and keeps its own listener lists. Each incoming event is copied with
 * this container as its source and passed to every stored listener in the order they were added.
 * Listeners added through this class therefore see the container, not the inner button, as the
 * event source.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * CommonImageButton.class
 *
 * CommonImageButton is a button implementation which allows the
 * developer to specify an image URL and some extra text to 
 * appear on the button.  It also allows the user to setup a 
 * border with different styles and colors.
 */

public class CommonImageButton extends Container
	implements Serializable, MouseListener, ActionListener
{

    	/**
    	 * Integer codes passed unchanged to the button; the three groups use distinct values from
    	 * 1 to 9.
    	 */
    	public static final int VERTICAL = 1;
    	public static final int HORIZONTAL = 2;
    
    	public static final int BORDER_MOUSEOVER = 3;
    	public static final int BORDER_ALWAYS = 4;
    	public static final int BORDER_NEVER = 5;
    
    	public static final int BORDER_LINE = 6;
    	public static final int BORDER_NONE = 7;
   	public static final int BORDER_ETCHED = 8;
   	public static final int BORDER_BEVELED = 9;
	
	// Actual look-and-feel specific button implementation
	private	CommonAbstractButton button;

	/**
	 * Listeners live here rather than in Container's own list, because addMouseListener and
	 * addActionListener are overridden to append to these Vectors. Duplicates are kept, so a
	 * listener added twice is called twice per event. The initial capacity of 5 grows as needed.
	 */
	private Vector mouseListeners = new Vector(5);
	private Vector actionListeners = new Vector(5);

	public CommonImageButton() {
		this((URL) null, (String) null);
	}

	public CommonImageButton(URL imageURL) {
		this(imageURL, (String) null);
	}

	public CommonImageButton(String text) {
		this((URL) null, text);
		// Applied only when text is given alone: top 5, left 5, bottom 5, right 10. The
		// URL-and-text constructor keeps the button's own border.
		button.setBorder(5, 5, 5, 10);
	}

	public CommonImageButton(URL imageURL, String text) {
		super();
		// If one of the four caught exceptions is thrown, the stack trace is printed, the error is
		// logged and the constructor returns normally, with button still null if the factory call
		// was the one that failed. An ArrayIndexOutOfBoundsException from the factory is not
		// caught and propagates.
		try {
			button = CommonImageButtonFactory.getImageButton();
			if (imageURL != null)
				button.setImage(imageURL);
			if (text != null) {
				button.setText(text);
				// Supplying text also turns text display on; an image-only button leaves text
				// visibility at the button's setting.
				button.setTextVisible(true);
			}
	
			// These registrations are what feed redispatch; without them no event reaches
			// listeners added through this class.
			button.addMouseListener(this);
			button.addActionListener(this);

			// Not overridden in this class, so the button becomes a real child that fills the
			// center of the container.
			setLayout(new BorderLayout()); // by default
			add(button, "Center");
		 } catch(ClassCastException cce) {
			cce.printStackTrace();
			errorPrint("ClassCast: " + cce.toString());
		 } catch(ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
			errorPrint("ClassNotFound: " + cnfe.toString());
		 } catch(InstantiationException ie) {
			ie.printStackTrace();
			errorPrint("Instantiation: " + ie.toString());
		 } catch(IllegalAccessException iae) {
			iae.printStackTrace();
			errorPrint("IllegalAccess : " + iae.toString());
		 }
	}

	private void errorPrint(String message) {
		Debug.println(512,"CommonImageButton-> "+message);
	}

	private void debugPrint(String message) {
		Debug.println(512,"CommonImageButton-> "+message);
	}


	/**
	 * Applied to both the container and the button, whereas setFont below changes only the button.
	 */
	public void setBackground(Color color) {
		super.setBackground(color);
		button.setBackground(color);
	}


	public void setMouseOverForeground(Color fg) {
		button.setMouseOverForeground(fg);
	}
	

	public Color getMouseOverForeground() {
		return button.getMouseOverForeground();
	}


	public void addMouseListener(MouseListener ml) {
		mouseListeners.addElement(ml);
	}
	
	public void addActionListener(ActionListener al) {
		actionListeners.addElement(al);
	}

	/**
	 * Both sizes come from the button, so a layout manager sizes the container to whatever the
	 * button reports.
	 */
	public Dimension getPreferredSize() {
		return button.getPreferredSize();
	}

	public Dimension getMinimumSize() {
		return button.getMinimumSize();
	}

	public void setAlignment(int alignment) {
		button.setAlignment(alignment);
	}

	public int getAlignment() {
		return button.getAlignment();
	}

	public void setImage(URL imageURL) {
		button.setImage(imageURL);
	}

	public void setMouseOverImage(URL imageURL) {
		button.setMouseOverImage(imageURL);
	}

	public void setDisabledImage(URL imageURL) {
		button.setDisabledImage(imageURL);
	}

	public void setEnabledImage(URL imageURL) {
		button.setEnabledImage(imageURL);
	}

	public void setPressedImage(URL imageURL) {
		button.setPressedImage(imageURL);
	}

	public void setToolTipText(String s) {
		button.setToolTipText(s);
	}

	public String getToolTipText() {
		return button.getToolTipText();
	}

	public void setTextVisible(boolean visible) {
		button.setTextVisible(visible);
	}

	public boolean isTextVisible() {
		return button.isTextVisible();
	}

	public void setBorderStyle(int style) {
		button.setBorderStyle(style);
	}

	public int getBorderStyle() {
		return button.getBorderStyle();
	}

	public void setBorderWidth(int width) {
		button.setBorderWidth(width);
	}

	public int getBorderWidth() {
		return button.getBorderWidth();
	}

	public int getBorderVisibility() {
		return button.getBorderVisibility();
	}

	public void setBorderVisibility(int visibility) {
		button.setBorderVisibility(visibility);
	}

	public void setBorderColor(Color color) {
		button.setBorderColor(color);
	}

	public Color getBorderColor() {
		return button.getBorderColor();
	}

	public void setBorder(int top, int left, int bottom, int right) {
		button.setBorder(top, left, bottom, right);
	}

	public void setText(String text) {
		button.setText(text);
	}

	public String getText() {
		return button.getText();
	}

	public void setHorizontalPadding(Insets padding) {
		button.setHorizontalPadding(padding);
	}
	
	public void setVerticalPadding(Insets padding) {
		button.setVerticalPadding(padding);
	}

	public void setPadding(Insets padding) {
		button.setPadding(padding);
	}

	public void setFont(Font font) {
		button.setFont(font);
	}

	public Font getFont() {
		return button.getFont();
	}

	/**
	 * Only the button's state changes; isEnabled reads it back from the button.
	 */
	public void setEnabled(boolean e) {
		button.setEnabled(e);
	}

	public boolean isEnabled() {
		return button.isEnabled();
	}

	public void setKey(String key) {
		button.setKey(key);
	}

	public String getKey() {
		return button.getKey();
	}

	// MouseListener interface methods
	public void mouseEntered(MouseEvent me) {
		redispatch(me, 1);	
	}

	public void mousePressed(MouseEvent me) {
		redispatch(me, 2);
	}

	public void mouseClicked(MouseEvent me) {
		redispatch(me, 3);
	}

	public void mouseReleased(MouseEvent me) {
		redispatch(me, 4);
	}

	public void mouseExited(MouseEvent me) {
		redispatch(me, 5);
	}

	/**
	 * The message code selects the listener method: 1 entered, 2 pressed, 3 clicked, 4 released, 5
	 * exited. For example, a press arrives as redispatch(me, 2), and each listener's mousePressed
	 * receives the copy. The copy keeps id, time, modifiers, x, y, click count and popup flag, so
	 * the coordinates stay as the button reported them, but the source is this container. A code
	 * outside 1 to 5 matches no case and calls nothing.
	 */
	private void redispatch(MouseEvent me, int message) {
	        MouseEvent me2 = new MouseEvent(
				this, me.getID(), me.getWhen(), me.getModifiers(),
				me.getX(), me.getY(), me.getClickCount(),
				me.isPopupTrigger());
	
		Enumeration e = mouseListeners.elements();
		while(e.hasMoreElements()) {
			MouseListener ml = (MouseListener) e.nextElement();
			switch(message) {
				case 1: ml.mouseEntered(me2);
					break;
				case 2: ml.mousePressed(me2);
					break;
				case 3: ml.mouseClicked(me2);
					break;
				case 4: ml.mouseReleased(me2);
					break;
				case 5: ml.mouseExited(me2);
					break;
			}
		}
	}

	private void redispatch(ActionEvent ae) {
		// Only id, action command and modifiers are carried into the new event; the source becomes
		// this container.
		ActionEvent ae2 = new ActionEvent(this, ae.getID(), ae.getActionCommand(),
						  ae.getModifiers());

		Enumeration e = actionListeners.elements();
		while(e.hasMoreElements()) {
			ActionListener al = (ActionListener) e.nextElement();
			al.actionPerformed(ae2);
		}
	}
	public void actionPerformed(ActionEvent ae) {
		redispatch(ae);
	}

	/**
	 * Stored on the button, which getPreferredSize reads, so the container then reports this size
	 * to its layout.
	 */
	public void setPreferredSize(Dimension size) {
		button.setPreferredSize(size);
	}

	public void setPressed(boolean value) {
		button.setPressed(value);
	}

}

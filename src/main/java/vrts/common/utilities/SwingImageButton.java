package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

/**
* Swing based image/text push button, gives user the ability to
* add text to an image button (with some options for padding and border effects.
* @see         CommonAbstractButton
*/

class SwingImageButton extends CommonAbstractButton implements Serializable, MouseListener {

	/** internal state is delegated to a JButton. **/
	private JButton button;

	/** Text of the button, kept while the text is hidden. **/
	private String button_text;

	private Border border;
	private Border pressedBorder;
	private Icon defaultIcon;
	private Icon pressedIcon;

static class CommonButtonBorder extends AbstractBorder {

	private SwingImageButton owner;

	Insets insets;

	/** Color for disabled controls **/
	private Color disabled;

	/** Color to use for the focus indication **/
	private Color controlFocus;

	/** Color to use for the shadow lines **/
	private Color controlShadow;

	/** Color to use for a light highlight line **/
	private Color lightShadow;

	/** Color to use for a light border line **/
	private Color controlHighlight;

	/** Color to use for a light border line **/
	private Color ltHighlight;

	/**
	* Paint the specified component.
	*/
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {

		boolean isPressed = false;
		boolean hasFocus = false;
		boolean isDefault = false;

		if (c instanceof AbstractButton) {
			AbstractButton b = (AbstractButton)c;
			ButtonModel model = b.getModel();
			// When the inner button sits inside a SwingImageButton, the wrapper's own pressed flag
			// decides the sunken look, so setPressed can hold the button down without any mouse
			// action.
			if (c.getParent() instanceof SwingImageButton) {
				isPressed = ((SwingImageButton)(c.getParent())).isPressed();
			} else {
				isPressed = model.isArmed() && model.isPressed();
			}
			hasFocus = b.hasFocus();

		if(b instanceof JButton)
			isDefault = ((JButton)b).isDefaultButton();
		}

		if (isDefault) {
			if (hasFocus) {
				// draw the focus rectangle
				g.setColor(controlFocus);
				g.drawRect(x, y, width - 1, height - 1);
				// The outer focus rectangle is already drawn here, so focus is cleared to keep
				// drawBezel from drawing a second one over it.
				hasFocus = false;
			}
			g.setColor(controlShadow);
			// The default-button frame sits 3 pixels in; with width 50 the rectangle spans x+3 to
			// x+45, leaving room for the bezel lines drawn at offsets 0 to 2.
			g.drawRect(x + 3, y + 3, width - 7, height - 7);
			g.setColor(controlHighlight);
			g.drawLine(x + 4, y + height - 4, x + width - 4, y + height - 4);
			g.drawLine(x + width - 4, y + 3, x + width - 4, y + height - 4);
		}
		drawBezel(g, x, y, width, height, isPressed, hasFocus);
	}

	/**
	* Return the exterior insets of this button.
	*/
	public Insets getBorderInsets (Component c)  {
       		// The insets are all zero, so this border adds no space; padding comes from the
       		// EmptyBorder it is paired with in a CompoundBorder.
       		return insets;
	}

	/**
	* paint the echeled border as it needs to be painted.
	* @param g graphics content of the swing component.
	* @param x x location of the tl corner
	* @param y y location of the tl corner.
	* @param width x bound of the paint area
	* @param height y bound of the paint area.
	* @param pressed is the border pressed or not.
	* @param hasFocus does the button have the focus or not.
	*/
	public void drawBezel(Graphics g, int x, int y, int width, int height,
			boolean pressed, boolean hasFocus) {
		// Colors are read from UIManager on every paint, so a look-and-feel change takes effect at
		// the next repaint; the values cached in the constructor are not used here.
		Color d = UIManager.getColor("controlDisabled");
		Color controlFocus = UIManager.getColor("activeCaptionBorder");
		Color controlShadow = UIManager.getColor("controlShadow");
		Color controlDarkShadow = UIManager.getColor("controlDkShadow");
		Color controlLightHighlight = UIManager.getColor("controlLtHighlight");
		Color controlHighlight = UIManager.getColor("controlHighlight");
		Color oldColor = g.getColor();
		
		// Drawing uses 0-based coordinates after this translate; the matching translate and color
		// restore at the end must stay paired or later painting on the same Graphics is shifted.
		g.translate(x, y);
	
		if (pressed) {
			if (hasFocus) {
				// draw the focus rectangle
				g.setColor(controlFocus);
				// A pressed, focused button gets the full focus rectangle instead of the two outer
				// shadow lines, so the sunken look then starts at offset 1.
				g.drawRect(0, 0, width - 1, height - 1);
			} else {				
				g.setColor(controlShadow);
				g.drawLine(0, 0, 0, height - 1);
				g.drawLine(1, 0, width - 1, 0);
			}				
			
			g.setColor(controlDarkShadow);
			g.drawLine(1, 1, 1, height - 3);
			g.drawLine(2, 1, width - 4, 1);
			g.setColor(controlLightHighlight);
			g.drawLine(2, height - 3, width - 3, height - 3);
			g.drawLine(width - 3, 1, width - 3, height - 4);
			g.setColor(controlHighlight);
			g.drawLine(1, height - 2, width - 2, height - 2);
			// This highlight line runs up to y = 0, while the focused unpressed case below stops
			// at y = 1 so it leaves the focus rectangle's top edge untouched.
			g.drawLine(width - 2, height - 2, width - 2, 0);
		} else {
			if (hasFocus) {
				// draw the focus rectangle
				g.setColor(controlFocus);
				g.drawRect(0, 0, width - 1, height - 1);
				// and compensate for the 1 pixel smaller rectangle.
				g.setColor(controlHighlight);
				g.drawLine(1, 1, 1, height - 3);
				g.drawLine(2, 1, width - 4, 1);
				g.setColor(controlShadow);
				g.drawLine(2, height - 3, width - 3, height - 3);
				g.drawLine(width - 3, 1, width - 3, height - 4);
				g.setColor(controlDarkShadow);
				g.drawLine(1, height - 2, width - 2, height - 2);
				g.drawLine(width - 2, height - 2, width - 2, 1);
			} else {				
				g.setColor(controlLightHighlight);
				g.drawLine(0, 0, 0, height - 1);
				g.drawLine(1, 0, width - 1, 0);				
				
				g.setColor(controlHighlight);
				g.drawLine(1, 1, 1, height - 3);
				g.drawLine(2, 1, width - 4, 1);
				g.setColor(controlShadow);
				g.drawLine(2, height - 3, width - 3, height - 3);
				g.drawLine(width - 3, 1, width - 3, height - 4);
				g.setColor(controlDarkShadow);
				g.drawLine(1, height - 2, width - 2, height - 2);
				g.drawLine(width - 2, height - 2, width - 2, 0);
			}				
		}				
	
		g.translate(-x, -y);
		g.setColor(oldColor);
    	}
	
	/**
	* Constructor that scopes this border in the local module
	* @param owner the swing image button that forms the owner.
	*/	
	CommonButtonBorder(SwingImageButton owner) {
		super();
		this.owner = owner;
		this.owner = owner;
		this.insets = new Insets(0, 0, 0, 0);

		disabled                     = UIManager.getColor("controlDisabled");
		controlFocus                 = UIManager.getColor("activeCaptionBorder");
		controlShadow                = UIManager.getColor("controlShadow");
		lightShadow                  = UIManager.getColor("controlLtHighlight");
		controlHighlight             = UIManager.getColor("controlHighlight");
		ltHighlight                  = UIManager.getColor("controlLtHightlight");
	}
}

	/**
	* Current button alignment: 1 = vertical (image over text), 2 = horizontal (text right of image).
	*/
	private int alignment = 1;

	/**
	* Border style: 9 = raised, 8 = etched, 7 = none, 6 = solid line.
	*/
	private int borderStyle = 9;

	/**
	* Border visibility condition: 5 = always hidden, 4 = always visible, 3 = on mouse over.
	*/
	private int borderVisibility = 4;

	/**
	* Width of the border lines
	*/
	private int borderWidth = 1;

	/**
	* Width of the insets inserted around the border.
	*/
	private int borderInsetWidth = 5;

    	/**
	* Color of the border lines
	*/
	private Color borderColor = Color.black;

	/**
	* Is the mouse over the button?
	*/
	private boolean mouseInside = false;

    	/**
	* Is the button pressed
	*/
	private boolean mIsPressed = false;

	/**
	* Padding for the top and bottom of the button.
	*/
	private Insets verticalPadding;

	/**
	* Padding for the left and right sides of the button.
	*/
	private Insets horizontalPadding;

	/**
	* Button's enabled state.
	*/
	private boolean enabled = true;

	/**
	* Visible state.
	*/
	private boolean visible = true;

	/**
	* Program values for the button - does not affect operation.
	*/
	private String key = "";

	/**
	* Legible text for the button.
	*/
	private String text = "";

	/**
	* Text foreground color.
	*/
	private Color textColor = Color.black;

	/**
	* Mouseover text foreground color.
	*/
	private Color mouseoverForeground = Color.black;

	/**
	* Dimension of the button.
	*/
	private Dimension dimension = new Dimension(50, 50);

	/**
	* Image to display when the button is enabled.
	*/
	private Image enabledImage;

	/**
	* Image to display when the button is disabled.
	*/
	private Image disabledImage;

	/**
	* Image to display when the mouse moves over the button.
	*/
	private Image mouseOverImage;

	/**
	* Construct an image button.	
	*/
	public SwingImageButton()  {
		super();

		// create the button we delegate all our work to.
		button = new JButton();
		LookAndFeel lf  = UIManager.getLookAndFeel();
		// Only the Motif look and feels get the custom bezel and a sunken pressed border; for
		// other look and feels pressedBorder stays null.
		if (lf != null && (lf.getID().equals("Motif") || lf.getID().equals("CDE/Motif"))) {
			border = new CompoundBorder(new CommonButtonBorder(this), new EmptyBorder(10, 10, 10, 10));
			button.setBorder(border);

			// This replaces the 10-pixel border just installed on the button; the field keeps the
			// borderInsetWidth version, which is what later visibility changes install.
			border = new CompoundBorder(new CommonButtonBorder(this),
								new EmptyBorder(borderInsetWidth , borderInsetWidth , borderInsetWidth , borderInsetWidth ));
			pressedBorder = new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(0,3,0,3));
		}
		else {
				// For other look and feels the stored border is the look and feel's own button
				// border, and pressedBorder is left null.
				border = button.getBorder();
		}
	
		// use regular layout - i.e. text centered left to right
		// and with image over text - like a file cabinet icon - text under image
		setAlignment(1);
		// super.setLayout is called because this class's own setLayout ignores every request,
		// which keeps the inner button filling the Center.
		super.setLayout(new BorderLayout(0,0));
		add(button, "Center");

		// add us as a mouselistener so we can monitor mouse events and redispatch them
		button.addMouseListener(this);
	}

	/**
	* The layout is fixed to a BorderLayout set in the constructor.
	*/
	public void setLayout(LayoutManager layoutManager) {
		// ignore the set layout calls
	}


	/**
	* Preferred size of the button.
	*/
	public void setPreferredSize(Dimension dimension) {
		button.setPreferredSize(dimension);
	}

	/**
	* Mouseover text foreground color.
	* @param color java.awt.Color
	*/
	public void setMouseOverForeground(Color color) {
		mouseoverForeground = color;
	}

	/**
	* Get the mouseover text foreground color.
	* @return The mouseover foreground color.
	*/
	public Color getMouseOverForeground() {
		return mouseoverForeground;
	}

	/**
	* Get the preferred size for internal layout of the SwingButton.
	* @return The preferred size.
	*/
	public Dimension getPreferredSize() {
		// The button field is still null while the superclass constructor runs, so sizes are fixed
		// there: 100x40 for horizontal alignment, otherwise 20x20.
		if (button == null) {
			if (alignment == 2)
				return new Dimension(100, 40);
			else
				return new Dimension(20, 20);
		}

		if (isTextVisible()) {
			// Adding 0 to the width leaves the inner button's preferred size unchanged whether or
			// not text is shown.
			return new Dimension(button.getPreferredSize().width+0, button.getPreferredSize().height);
		} else {
			return button.getPreferredSize();
		}
	}

	/**
	* Set the background color for the button itself. This works just like the ancestor.
	* @param color java.awt.Color
	* @see Color
	*/
	public void setBackground(Color color) {
		super.setBackground(color);
		button.setBackground(color);
		this.paint(getGraphics());
	}

	/**
	* Get the current alignment style. Alignment can be 1
	* which equals the standard image over text layout, or 2
	* which equals text to the right of the image.
	*/
	public int getAlignment() {
		return alignment;
	}

	/**
	* Change alignment of the image. Alignment must be
	* 1 for images over text or 2 for text to the right of
	* the image.
	*/
	public void setAlignment(int newAlignment) {

		// Each alignment applies its own stored padding as the margin; values other than 1 or 2
		// are logged and leave the alignment unchanged.
		if (newAlignment == 2) {
			button.setVerticalTextPosition(JButton.CENTER);
			button.setHorizontalTextPosition(JButton.RIGHT);
			//pad out the button by what ever was most recently specified.
			button.setMargin(horizontalPadding);
			button.repaint();
			// update our alignment type
			alignment = 2;
		} else if (newAlignment == 1) {
			button.setVerticalTextPosition(JButton.BOTTOM);
			button.setHorizontalTextPosition(JButton.CENTER);
			button.setMargin(verticalPadding);
			button.repaint();
			// update the alignment type
			alignment = 1;
		} else {
			debugPrint("setAlignment(" + newAlignment + ") ERROR - invalid alignment");
			return;
		}
		// force a repaint and recompute what may be parent containers
		this.paint(this.getGraphics());
		// A margin or text position change alters the preferred size, so the whole container tree
		// is laid out again.
		repack();
	}

	/**
	* Repack the button that has been changed.
	*/
	private void repack() {
		// force a repaint and recompute what may be parent containers
		button.invalidate();
		invalidate();
		Container c = getParent();
		if (c != null) {
			// try and find the highest control container and force the
			// recompute of the whole thing.
			for (;;) {
				if (c.getParent() != null)
					c = c.getParent();
				else {
					// this is supposedly the container top!
					c.invalidate();
					c.validate();
					break;
				}
			}
		}
	}

	/**
	* Set the enabled image that is diplayed when the button is enabled
	* @param url java.net.URL
	* @see URL
	*/
	public void setImage(URL url) {
		setEnabledImage(url);
	}

	/**
	* Set the enabled image that is diplayed when the button is enabled
	* @param url java.net.URL
	* @see URL
	*/
	public void setEnabledImage(URL url) {

		if(url == null)
			return;
				
		button.setIcon(new ImageIcon(url));
		// The icon is recorded as the default so that setPressed(false) can put it back after a
		// pressed icon has replaced it.
		defaultIcon = button.getIcon();
	}

	/**
	* Set the mouseover image displayed when the mouse is moused over.
	* @param url java.net.URL
	* @see URL
	*/
	public void setMouseOverImage(URL url) {
		if(url == null)
			return;

		button.setRolloverIcon(new ImageIcon(url));
	}

	/**
	* Set the pressed image when the button is currently pressed.
	* @param url java.net.URL
	* @see URL
	*/
	public void setPressedImage(URL url) {
		if(url == null)
			return;

		button.setPressedIcon(new ImageIcon(url));	
	}
	/**
	* Set the disabled image when the button is disabled.
	* @param url java.net.URL
	* @see URL
	*/
	public void setDisabledImage(URL url) {
		if(url == null)
			return;

		button.setDisabledIcon(new ImageIcon(url));
	}

	/**
	* (de)activate the button such that it does or does not dispatch events.
	* @param value true/false are enabled or disabled.
	*/
	public void setEnabled(boolean value) {
		button.setEnabled(value);
		// When disabled with the mouse inside, the hover effects are undone here, since
		// mouseExited returns early while the button is disabled.
		if (!value && mouseInside) {
			if (mouseoverForeground != textColor) {
				setForeground(textColor);
			}
			if (isPressed() == false && borderVisibility == 3) {
				button.setBorder( new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth));	
			}
		}
		this.paint(this.getGraphics());
	}

	/**
	* query if the button is enabled or not.
	*/
	public boolean isEnabled() {
		return button.isEnabled();
	}

	/**
	* Set the text visible/invisible at the appropriate time.
	* @param value set the text visible or not visible
	*/
	public void setTextVisible(boolean value) {
		// Hidden text is set to null on the inner button while button_text keeps it, so showing it
		// again restores what was last set.
		if (value)
			button.setText(button_text);
		else
			button.setText(null);
		repack();
		this.paint(this.getGraphics());
	}

	/**
	* get the state of the text
	*/
	public boolean isTextVisible() {
		String str = button.getText();
		if (str == null)
			return false;
		// Text made only of whitespace counts as hidden.
		return (!str.trim().equals(""));
	}	

	/**
	* Get the text of the button as input at the appropriate time.
	*/
	public String getText() {
		return button.getText();
	}

	/**
	* Set the text of the button at the appropriate time.
	*/
	public void setText(String text) {
		button_text = text;
		button.setText(text);
		this.paint(this.getGraphics());
	}

	/**
	* Get the font of the button.
	*/
	public Font getFont() {
		return button.getFont();
	}

	/**
	* set the font of the button.
	*/
	public void setFont(Font font) {
		button.setFont(font);
		this.paint(this.getGraphics());
	}


	/**
	* Set the tool tip string for the button.
	*/
	public void setToolTipText(String aString)  {
		button.setToolTipText(aString);
		this.paint(this.getGraphics());
	}


	/**
    	* Query the tool tip text for this button.
	*/
	public String getToolTipText()  {
		return button.getToolTipText();
	}

	/**
	* Get the border style of the button: 9 = raised, 8 = etched,
	* 7 = none, 6 = solid line.
	*/
	public int getBorderStyle() {
		return borderStyle;
	}

	/**
	* Set the border style on the image button - raised, etched, none or solid line.
	* @param style The border style.
	*/
	public void setBorderStyle(int style) {
		// see if we have to do anything
		if (borderStyle == style) return;
		// do the right thing
		if (style == 9) {
			border = new CompoundBorder(new BevelBorder(BevelBorder.RAISED), new EmptyBorder(borderInsetWidth,borderInsetWidth,borderInsetWidth,borderInsetWidth));
		} else if (style == 8) {
			border = new EtchedBorder();
		} else if (style == 7) {
			border = new EmptyBorder(borderInsetWidth,borderInsetWidth,borderInsetWidth,borderInsetWidth);		
		}
		else if (style == 6) {
			border = new LineBorder(borderColor, borderWidth);		
		}
		else {
			debugPrint("setBorderStyle(" + style + ") ERROR - invalid style");
			return;
		}

		// The new border is only installed when it should show now; in mouse-over mode it is
		// otherwise installed on the next mouseEntered.
		if ((borderVisibility == 4)
		    || (borderVisibility == 3 && mouseInside))
		    	button.setBorder(border);

		this.paint(this.getGraphics());
		// The style is stored after painting, so an invalid style returns above and the old value
		// stays.
		borderStyle = style;
	}

	/**
	* Returns the visibility of the border around the button.
	* Can be 5 (always hidden), 4 (always visible) or 3 (on mouse over).
	*/
	public int getBorderVisibility() {
		return borderVisibility;
	}

	/**
	* Set the border visibility so it can be always hidden (5), always visible (4)
	* or on mouse over (3) - for mouse over the border is set as the mouse enters and
	* leaves the button.
	*/
	public void setBorderVisibility(int visibility) {
		// do the right thing based on the visibility flag
		if (visibility == 5) {
			// Hidden and mouse-over modes both install an empty border of the same inset width, so
			// the button keeps its size when the real border appears.
			button.setBorder(new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth));
		} else if (visibility == 4) {
		    	
			button.setBorder(border);
		} else if (visibility == 3) {
			button.setBorder(new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth));
		} else {
			debugPrint("setBorderVisibility(" + visibility + ") ERROR -  invalid visibility");
			return;
		}
		// save state and paint new border state.
		borderVisibility = visibility;
		this.paint(this.getGraphics());
	}

	/**
	* Set a common button border with the given empty insets inside it.
	* @param top the top inset.
	* @param left the left inset.
	* @param bottom the bottom inset.
	* @param right the right inset.
	*/
	public void setBorder(int top, int left, int bottom, int right) {
		// This replaces the stored border, so later mouse-over and visibility changes use these
		// insets as well.
		border = new CompoundBorder(new CommonButtonBorder(this), new EmptyBorder(top,left,bottom,right));	    		
	    	button.setBorder(border);
	}

	/**
	* Support for events in the button class - redispatch out all action events
	* from the inner button.
	* @param evt the action event to deal with, by redispatching it again.
	* @see java.util.EventObject
	* @see java.awt.Event
	* @see java.awt.event.ActionEvent
	*/
	private void redispatch(ActionEvent evt) {
		dispatchEvent(new ActionEvent(this, evt.getID(), evt.getActionCommand(), evt.getModifiers()));
	}

	/**
	* Listen to all action events coming from the inner button.
	* @param e the action event to deal with.
	* @see java.util.EventObject
	* @see java.awt.Event
	* @see java.awt.event.ActionEvent
	*/
	public void actionPerformed(ActionEvent e) {
		redispatch(e);
	}

	/**
	* Support for events in the button class - redispatch out all mouse events
	* from the inner button.
	* @param evt the mouse event to deal with, by redispatching it again.
	* @see java.util.EventObject
	* @see java.awt.Event
	* @see java.awt.event.MouseEvent
	*/
	private void redispatch(MouseEvent evt) {
		// The event keeps the inner button's coordinates; because the button fills this
		// component's Center with no gap, they match this component's coordinates.
		dispatchEvent(new MouseEvent(this, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getX(), evt.getY(), evt.getClickCount(), evt.isPopupTrigger()));
	}


	/**
	* Listen to mouse click events from the inner button.
	* @param e the mouse event to deal with, by redispatching it again.
	* @see java.util.EventObject
	* @see java.awt.Event
	* @see java.awt.event.MouseEvent
	*/
	public void mouseClicked(MouseEvent e) {
		this.paint(this.getGraphics());
		redispatch(e);
	}

	/**
	* Listen to mouse button released events from the inner button.
	* @param e the mouse event to deal with, by redispatching it again.
	* @see java.util.EventObject
	* @see java.awt.Event
	* @see java.awt.event.MouseEvent
	*/
	public void mouseReleased(MouseEvent e) {
		redispatch(e);
	}

	/**
	* Listen to mouse button pressed events from the inner button.
	* @param e the mouse event to deal with, by redispatching it again.
	* @see java.util.EventObject
	* @see java.awt.Event
	* @see java.awt.event.MouseEvent
	*/
	public void mousePressed(MouseEvent e) {
		this.paint(this.getGraphics());
		redispatch(e);
	}

	/**
	* Listen to all enter events from the inner button.
	* @param e the mouse event to deal with, by redispatching it again.
	* @see java.util.EventObject
	* @see java.awt.Event
	* @see java.awt.event.MouseEvent
	*/
	public void mouseEntered(MouseEvent e) {
		mouseInside = true;
		boolean swingHasWork = false;

		// mouseInside is recorded before the enabled check, so a disabled button still knows where
		// the mouse is once it is enabled again.
		if (isEnabled() == false) return;

		// While held pressed the border is left as pressedBorder; mouse-over changes apply only to
		// an unpressed button.
		if (isPressed() == false && borderVisibility == 3) {
			button.setBorder(border);
			swingHasWork = true;
		}
		// Colors are compared by reference, so two equal but separate Color objects still count as
		// different and set the foreground.
		if (mouseoverForeground != textColor) {
			setForeground(mouseoverForeground);
			swingHasWork = true;
		}
		
		if (swingHasWork)
			this.paint(this.getGraphics());		

		redispatch(e);
	}

	/**
	* Listen to all exit events from the inner button.
	* @param e the mouse event to deal with, by redispatching it again.
	* @see java.util.EventObject
	* @see java.awt.Event
	* @see java.awt.event.MouseEvent
	*/
	public void mouseExited(MouseEvent e) {
		mouseInside = false;
		boolean swingHasWork = false;

		if (isEnabled() == false) return;

		if (mouseoverForeground != textColor) {
			setForeground(textColor);
			swingHasWork = true;
		}
		if (isPressed() == false && borderVisibility == 3) {
			button.setBorder(new EmptyBorder(borderInsetWidth,borderInsetWidth,borderInsetWidth,borderInsetWidth));
			swingHasWork = true;
		}
		
		if (swingHasWork)
			this.paint(this.getGraphics());

		redispatch(e);
	}

	/**
	* Set the border width, updating a solid line border as needed.
	* Negative widths are ignored.
	* @param with The width of the border.
	*/
	public void setBorderWidth(int with) {
		if (with < 0)
			return;
		borderWidth = with;

		//If the border is a solid border, update it.
		if (borderStyle == 6) {
			border = new LineBorder (borderColor, borderWidth);
			// The new line border is stored in every case but installed only when the border is
			// always visible; in mouse-over mode it appears on the next mouseEntered.
			if (getBorderVisibility() == 4)
				button.setBorder(border);
			this.paint(this.getGraphics());
		}
	}

	/**
	* return the width of the border.
	* @return the integer that represents the border width.
	*/
	public int getBorderWidth() {
			return borderWidth;
	}

	/**
	* Set the border color changing the current border
	* @param color The color of the border lines.
	*/
	public void setBorderColor(Color color) {
		borderColor = color;

		//If the border is a solid border, update it.
		if (borderStyle == 6) {
			// This installs the line border even when visibility is hidden or mouse-over, and the
			// stored border field stays at the old color.
			button.setBorder(new LineBorder (borderColor, borderWidth));
			this.paint(this.getGraphics());
		}
	}

	/**
	* return the color of the current border.
	* @return the color of the border lines.
	*/
	public Color getBorderColor() {
			return borderColor;
	}

	/**
	* Set the padding for button text on the button including the space
	* between the image and any text.
	* @param padding the new padding.
         */
	public void setPadding(Insets padding) {
		horizontalPadding = padding;
		verticalPadding = padding;
		// The same Insets object is shared by both alignments, so switching alignment keeps this
		// padding.
		button.setMargin (padding);
		this.paint(this.getGraphics());
	}

	/**
	* Set the padding used with the horizontal alignment.
	* @param padding the new padding.
         */
	public void setHorizontalPadding(Insets padding) {
		horizontalPadding = padding;
		if (getAlignment() == 2) {
			button.setMargin (padding);
			this.paint(this.getGraphics());
		}
	}

	/**
	* Set the padding used with the vertical alignment.
	* @param padding the new padding.
         */
	public void setVerticalPadding(Insets padding) {
		verticalPadding = padding;
		if (getAlignment() == 1) {
			button.setMargin (padding);
			this.paint(this.getGraphics());
		}
	}

	/**
	* return the string representation of this button.
	*/
	public String toString() {
		String str = "";
		str = new String(str + "vrts.common.utilities.CommonImageButton [");
		str = new String(str + "Alignment=");
		str = new String(str + ((getAlignment() == 2) ? "HORZ" : "VERT"));
		str = new String(str + "  TextVisible=" + isTextVisible() + "]");

		return str;
	}

	/**
	* Add action listeners to the image button.
	* @param listener the listener to add to the inner button.
	*/
	public void addActionListener(ActionListener listener) {
		button.addActionListener(listener);
	}
	
	/**
	* Add mouse listeners to the image button.
	* @param listener the listener to add to the inner button.
	*/
	public void addMouseListener(MouseListener listener) {
		// Listeners go on the inner button, so their events have the inner button as source and
		// not this component.
		button.addMouseListener(listener);
	}
	
	/**
	* set the program usage key for future and passed action events via
	* getKey.
	* @param key the key value
	*/
	public void setKey (String key) {
		this.key = key;
	}
	/**
	* get the program usage key for future and passed action events.
	*/
	public String getKey () {
		return key;
	}
	/**
	* 	The size of the button.
	*/
	public Dimension getSize() {
		return button.getSize();
	}

	/**
	* 	The minimum size of the button.
	*/
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/**
	* 	Set the pressed state of the button.
	*/
	public void setPressed(boolean isPressed) {
	    	
		if (isPressed == true) {
		    	// The current icon is saved before the pressed icon replaces it; calling this
		    	// twice with true would save the pressed icon as the default.
		    	defaultIcon = button.getIcon();
			pressedIcon = button.getPressedIcon();
			if (pressedIcon != null)
		    		button.setIcon(pressedIcon);
			// Outside Motif look and feels pressedBorder is null, so the button then has no border
			// while held pressed.
			button.setBorder(pressedBorder);
		} else {
			if (defaultIcon != null)
			    	button.setIcon(defaultIcon);
			// On release, mouse-over mode with the mouse outside gets the empty inset border;
			// every other case gets the stored border back.
			if (mouseInside == false && borderVisibility == 3) {
				button.setBorder(new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth));
			} else {
				button.setBorder(border);
			}
		}
		// The flag is set before painting because CommonButtonBorder reads isPressed() to draw the
		// sunken bezel.
		mIsPressed = isPressed;
		this.paint(this.getGraphics());
	}

	/**
	* Is the button in the pressed state.
	*/
	public boolean isPressed() {
		return mIsPressed;
	}

	/**
	* debug helper implementation.
	*/
	private void debugPrint (String str) {
		Debug.println(512, "SwingImageButton-> " + str);
	}
}

package vrts.common.utilities;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import vrts.ImageLoader;

/**
 * A Canvas-based button which can show its own image icon and/or a text label.
 */
public class
ImageButton extends Canvas
	implements MouseListener, MouseMotionListener, KeyListener {
	String m_strImageString = "";
	String m_strButtonLabel = "";
	Image m_imImage;
	Image m_imImageDisabled;
	int m_intButtonWidth = 50;
	int m_intButtonHeight = 20;
	int m_intImageStart;
	int m_intImageEnd;
	int m_intImageWidth;
	int m_intImageHeight;
	boolean m_blEnable = true;
	boolean m_blReady = false;
	boolean m_blDrawFocus = true;
	boolean m_blDraw3D = true;
	private MediaTracker m_mtTracker;
	/**
	 * The -1 values mark metrics not yet measured; paint() fills them in on first use and then
	 * caches them.
	 */
	private int m_intStringWidth2 = -1;     // half of width of string
	private int m_intStringHeight2 = -1;    // about half of line height
	private int m_intLineHeight = -1;
	private int m_intFontDesc = -1;
	private boolean m_blFocus = false;
	private boolean m_blSticky = false;
	private boolean m_blImageScale = true;
	private boolean m_blAlwaysDrawString = false;
	private boolean m_blUseHints = false;
	private int m_intState;
	private int m_intTextJustify;
	public static final int TextXLeft = 1;
	public static final int TextXCenter = 2;
	public static final int TextXRight = 4;
	public static final int TextYTop = 16;
	public static final int TextYCenter = 32;
	public static final int TextYBottom = 64;
	/**
	 * This flag tells text justification to leave room for an image placed on the left or the
	 * right.
	 */
	public static final int TextAllowForImage = 256;
	private int m_intImageJustify;
	public static final int ImageXLeft = 1;
	public static final int ImageXCenter = 2;
	public static final int ImageXRight = 4;
	public static final int ImageYTop = 16;
	public static final int ImageYCenter = 32;
	public static final int ImageYBottom = 64;
	public static final int OIBDisable = 1;
	public static final int OIBImageOnly = 2;
	public static final int OIBShowText = 4;
	public static final int OIBSticky = 8;
	public static final int OIBNotScaled = 0x10;
	public static final int OIBBold = 0x20;
	private int m_intDrawStringJustification;
	private Color m_colStringColor = Color.darkGray;

	private static final Color m_clDarker = Color.darkGray;
	private static final Color m_clBrighter = new Color(250, 250, 250);

	public Applet m_appApplet;
	    /* Sets how the string and the image are justified on the button;
		  -1 leaves the current value unchanged. */
	    public void setJustification(int a, int b) {

		if (a != -1)
		    m_intTextJustify = a;
		if (b != -1)
		    m_intImageJustify = b;

	    }



	    public ImageButton() {	} // default constructor
	    public ImageButton(Applet app, String ImageString, String LabelString,
			       int ButtonWidth, int ButtonHeight)
		{
		this(app, ImageString, LabelString, ButtonWidth, ButtonHeight, 0);
	}

	    public ImageButton(Applet app, String ImageString, String LabelString,
		      int ButtonWidth, int ButtonHeight, int OptionBits, int TextJustify, int ImageJustify)
	    {
		this(app, ImageString, LabelString, ButtonWidth, ButtonHeight, OptionBits);
		setJustification(TextJustify, ImageJustify);
	    }
	    public ImageButton(Applet app, String ImageString, String LabelString,
		      int ButtonWidth, int ButtonHeight, int OptionBits)
		{
		m_appApplet = app;
		m_strImageString = ImageString;
		m_strButtonLabel = LabelString;
		m_intButtonWidth = ButtonWidth;
		m_intButtonHeight = ButtonHeight;
		// The applet must implement FontProvider, or this cast throws ClassCastException.
		if ((OptionBits & OIBBold) == OIBBold )
			setFont(((FontProvider)m_appApplet).getAppFontBold());
		else
			setFont(((FontProvider)m_appApplet).getAppFont());

			/**
			 * If true, then the image displays without a visible
			 * button and no focus box
			 */
		if ((OptionBits & OIBImageOnly) == OIBImageOnly) {
		    m_blDraw3D = false;
		    m_blDrawFocus = false;
		}

			/**
			 * If true, then the label is drawn on top of the image
			 */
		if ((OptionBits & OIBShowText) == OIBShowText)
		    m_blAlwaysDrawString = true;

			/** If true, we scale the image to fit the button size */
		if ((OptionBits & OIBNotScaled) == OIBNotScaled)
		    m_blImageScale = false;

			/** If true, the button toggles its state on each press */
		if ((OptionBits & OIBSticky) == OIBSticky)
		    m_blSticky = true;

		// This must run before the disable options below, because the disabled image is derived
		// from the image loaded here.
		my_init_X();

			/**
			 * If true, then the button is not made active and the image
			 * is dissolved
			 */
		if ((OptionBits & OIBDisable) == OIBDisable)
		    setEnable(false, true);

			/**
			 * Disabled, keeping the image as it is
			 */
		if ((OptionBits & OIBImageOnly) == OIBImageOnly)
		    setEnable(false, false);
			else
				setBackground(new Color(0xd8d8d8));
	}

	    public ImageButton(Applet app, final String label, int buttonWidth, int buttonHeight)
		{
		m_appApplet = app;
		setFont(((FontProvider)m_appApplet).getAppFont());
		m_strButtonLabel = label;
		m_intButtonWidth = buttonWidth;
		m_intButtonHeight = buttonHeight;
		setBackground(new Color(0xd8d8d8));
		my_init_X();
	    }

	    public ImageButton(Applet app, final String label, int buttonWidth, int buttonHeight, int justify)
		{
		this(app, label, buttonWidth, buttonHeight);
		setJustification(justify, -1);
	    }

	    public void my_init_X() {

		m_mtTracker = new MediaTracker(this);
		debugPrint("my_init_X(): m_strImageString=" + m_strImageString + ")");
		try {
			// The image is loaded only when a name was given and no image is already set.
			if (m_imImage == null)
			    if (m_strImageString.length() > 0)
					if (m_imImage == null) {
					    ImageLoader loader = new ImageLoader();
					    Label labelObject = new Label();
					    debugPrint("my_init_X():  Retrieving image...");
					    m_imImage = loader.getImage(m_strImageString, labelObject);
					    debugPrint("my_init_X():  Retrieved image: " + m_imImage);
					    m_blReady = true;
					}
		}
		catch(NullPointerException e){
		    e.printStackTrace(vrts.common.utilities.Debug.out);
		    debugPrint("my_init_X(): ERROR - null pointer");
		}

		// The component is sized to the requested button size at position 0,0; the layout can move
		// it afterwards.
		setBounds(0, 0, m_intButtonWidth, m_intButtonHeight);
		addMouseListener(this);
		addKeyListener(this);

		repaint();
	    }


	boolean
	makeReady() {
	    if (!m_blReady) {
		m_blReady = true;
	    }
	    return true;
	}

	// You can permanently Enable or Disable the button, while
	// keeping the same image which has already been created
	public void setEnable(boolean enable, boolean dissolve) {

	    // Nothing happens when the state is unchanged, so the dissolve argument only matters on a
	    // real switch to disabled.
	    if (m_blEnable != enable) {
		m_blEnable = enable;
		if (!m_blEnable) {
		    if (!makeReady())
				return;
		    // The disabled image is built once and reused; later calls never rebuild it with a
		    // different dissolve setting.
		    if ((m_imImageDisabled == null)
			&& (m_imImage != null))
		    {
			if (dissolve)
			    m_imImageDisabled
				= DissolveFilter.createDisabledImage(m_imImage);
				else
				    m_imImageDisabled = m_imImage;
		    }
		}

		repaint();
	    }
	}

	    public void setEnable(boolean enable) {
		    setEnable(enable, true);
	    }


	    public void pictureOnly() {
		    m_blDraw3D = false;
		    m_blDrawFocus = false;
		    setEnable(false, false);
	    }

			public void setSticky(boolean s) {
				m_blSticky = s;
			}

	    public void setScale(boolean scale) {
		if (m_blImageScale != scale) {
		    m_blImageScale = scale;
		    repaint();
		}
	    }

	    public void setDrawString(boolean state, Color color) {
		if (m_blAlwaysDrawString != state
		    || color != m_colStringColor)
		{
		    m_blAlwaysDrawString = state;
		    m_colStringColor = color;
		    repaint();
		}
			}

	    public void setState(int state) {
		if (m_intState != state) {
		    m_intState = state;
		    repaint();
		}
	    }

	    public int getState() {
		return m_intState;
	    }

	public void setText(String s) {
	    m_strButtonLabel = s;
	    m_intStringWidth2 = -1;
	    repaint();
	}

	public String getText() {
	    return m_strButtonLabel;
	}


	/**
	 * Return our string representation.
	 * @return The button's text label.
	 */
	public String toString() {
		return m_strButtonLabel;
	}



	/**
	 * Unlike setEnable, this does not create a disabled image, so paint may draw no image if none
	 * was built earlier.
	 */
	public void setEnabled(boolean enable) {
	    m_blEnable = enable;
	    repaint();
	}

	void
	drawImage(Graphics g, boolean isEnabled, Rectangle bounds) {
	    Image img;

		// When disabled with no disabled image built, nothing is drawn here.
		img = (isEnabled ? m_imImage : m_imImageDisabled);
	    if (img == null)
		return;

	    // Scaled images fill the button inside a 3 pixel border; m_intState shifts the image by
	    // one pixel while pressed to look pushed in.
	    if (m_blImageScale) {
		g.drawImage(img,
			    3 + m_intState, 3 + m_intState,
			    bounds.width - 6 + m_intState,
			    bounds.height - 6 + m_intState,
			    this);
	    } else {
		int xoff = (bounds.width - m_intImageWidth) / 2;
		int yoff = (bounds.height - m_intImageHeight) / 2;

		if (m_intImageJustify > 0) {
		    if ((m_intImageJustify & ImageXLeft) == ImageXLeft)
			xoff = 3;
		    else if ((m_intImageJustify & ImageXRight) == ImageXRight)
			xoff = bounds.width - m_intImageWidth - 3;
		    if ((m_intImageJustify & ImageYTop) == ImageYTop)
			yoff = 4;
		    else if ((m_intImageJustify & ImageYBottom) == ImageYBottom)
			yoff = bounds.height - m_intImageHeight - 4;
		}

		g.drawImage(img,
			    xoff + m_intState, yoff + m_intState, this);
	    }
	}

	public synchronized void paint(Graphics g) {

	    g.setPaintMode();
	    boolean draw_string = true;
	    // Metrics are measured once with the current font, and measured again after a call to
	    // setText.
	    if (m_intStringWidth2 == -1) {
		if (m_strButtonLabel.length() > 0) {
		    m_intStringWidth2 = (g.getFontMetrics(g.getFont())
					 .stringWidth(m_strButtonLabel)) / 2;
		    // the application provides the line height and descent
		    m_intLineHeight = ((FontProvider) m_appApplet).getAppFontHeight();
		    m_intFontDesc = ((FontProvider) m_appApplet).getAppFontDescend();
		    m_intStringHeight2 =
			m_intLineHeight / 2 - 1;
		} else
		    m_intStringWidth2 = 1;
	    }

		Rectangle bounds = getBounds();

	    if (m_imImage != null) {
			// getWidth returns -1 until the image has loaded, so the size is read again on each
			// paint until it is known.
			if (m_intImageWidth < 1) { // first time
				m_intImageWidth = m_imImage.getWidth(this);
				m_intImageHeight = m_imImage.getHeight(this);
				m_intImageStart = 0;
				m_intImageEnd = m_intImageWidth;
			}
			if (m_intImageWidth > 0) {
				// A loaded image replaces the label unless m_blAlwaysDrawString forces the label
				// to be drawn as well.
				draw_string = false;
				drawImage(g, m_blEnable, bounds);
			}
	    }

	    if (draw_string || m_blAlwaysDrawString) {
			if (m_blEnable) {
			    g.setColor(m_colStringColor);
			} else {
			    g.setColor(Color.gray);
			}

			//Default X Y coordinates for string.
			int x = bounds.width / 2 - m_intStringWidth2;
			int y = bounds.height / 2 + m_intStringHeight2;

			//Do we have the String justified?
			if (m_intTextJustify > 0) {
				int imageOffsetX = 0;
				int imageOffsetY = 0;
				int yTemp = bounds.height;
				int xTemp = bounds.width;

				//Should I take the width of the image into account, 
				//Because maybe the image occupies the place where the
				//string text lies. Default = NO.
				if ((m_intTextJustify & TextAllowForImage) == TextAllowForImage) {

					//If my text is to the right of the image, then allow
					//for the image.
					if ((m_intImageJustify & ImageXLeft) == ImageXLeft) {
						xTemp = xTemp - m_intImageWidth;
						imageOffsetX = m_intImageWidth;
					}

					//If my text is to the left of the image, then allow
					//for the image.
					if ((m_intImageJustify & ImageXRight) == ImageXRight) {
						xTemp = xTemp - m_intImageWidth;

					}
				}

				//Now do the JUSTIFICATION code.
				if ((m_intTextJustify & TextXLeft) == TextXLeft)
				    x = 3;
				else if ((m_intTextJustify & TextXRight) == TextXRight)
				    x = xTemp - m_intStringWidth2 - m_intStringWidth2 - 3;
				else
				    x = xTemp / 2 - m_intStringWidth2;

				if ((m_intTextJustify & TextYTop) == TextYTop)
				    y = 3 + m_intStringHeight2 + m_intStringHeight2;
				else if ((m_intTextJustify & TextYBottom) == TextYBottom)
				    y = yTemp - m_intFontDesc - 3;
				else
				    y = yTemp / 2 + m_intStringHeight2 + m_intFontDesc / 2;

				//If Text was drawn to the right or left of image, then
				//correct for the image taking up space.
				x += imageOffsetX;
				y += imageOffsetY;
		    }

		    g.drawString(m_strButtonLabel, x + m_intState, y + m_intState);
		} //end of draw_string()

	    if (m_blDraw3D) {
			// Light top-left and dark bottom-right edges look raised; pressed, the colours swap so
			// the button looks sunken.
			if (m_intState == 0) {
			    g.setColor(m_clBrighter);
			} else {
			    g.setColor(m_clDarker);
			}
			g.drawLine(1, 1, bounds.width - 2, 1);
			g.drawLine(1, 1, 1, bounds.height - 2);
			if (m_intState == 0) {
			    g.setColor(m_clDarker);
			} else {
			    g.setColor(m_clBrighter);
			}
			g.drawLine(2, bounds.height - 2,
					   bounds.width - 2, bounds.height - 2);
			g.drawLine(bounds.width - 2, 2,
					   bounds.width - 2, bounds.height - 2);
	    }

	    if (m_blDrawFocus) {
		    if (m_blFocus) {
			g.setColor(Color.black);
		    } else {
			g.setColor(Color.gray);
		    }
			g.drawRect(0, 0, bounds.width - 1, bounds.height - 1);
	    }
	}

	public void mouseMoved(MouseEvent e) {
	    // do nothing
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	    // Handle remove the focus rectangle
	    if (m_blDrawFocus && m_blEnable) {
		// Leaving a pressed non-sticky button cancels the press, so a later release over another
		// component does not count.
		if (m_blSticky || m_intState != 1)
		    m_blFocus = false;
		else {
		    m_intState = 0;
		    repaint();
		}
	    }
    }

	public void mousePressed(MouseEvent e) {
	    requestFocus();

	    if (m_blEnable) {
		// Sticky buttons toggle between 0 and 1 on each press; others stay at 1 only until
		// released.
		if (m_blSticky)
		    m_intState = (m_intState == 1 ? 0 : 1);
                else
		    m_intState = 1;

                repaint();
	    }
    }

	public void mouseReleased(MouseEvent e) {
	    if (m_blEnable) {
		if (!m_blSticky) {
		    // The early return skips the repaint when mouseExited already reset the state.
		    if (m_intState == 0)
			return;
		    m_intState = 0;
		}

                repaint();
	    }
	}

	public void mouseClicked(MouseEvent e) {
	    // do nothing
	}

	public synchronized void keyReleased(KeyEvent e) {
	}

	public synchronized void keyTyped(KeyEvent e) {
	}

	public synchronized void keyPressed(KeyEvent e) {
	}


	public void debugPrint(String s) {
	    Debug.println(512, "ImageButton-> " + s);
	}

}

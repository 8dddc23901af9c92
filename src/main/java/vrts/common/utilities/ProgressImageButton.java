package vrts.common.utilities;

import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * An image button that shows progress by animating its image. A single-frame
 * image is scrolled through the button; a multi-frame image is stepped through
 * frame by frame. The animation can run all the time, or only while the mouse
 * is over the button or while the button is pressed.
 */
public class ProgressImageButton extends ImageButton implements Runnable, MouseListener {
	private Thread m_thTimer;

	private boolean m_blOnEnter = false;
	private boolean m_blOnDepress = false;
	private boolean m_blRunning = false;
	private int m_intMoveBy = 1;

	/**
	 *  Delay between animation steps, in units of 100 ms.
	 */
	private int m_intRefreshCentiSeconds = 8;
	/**
	 *  Scroll direction, 1 to 4.
	 */
	private int m_intScrollDirection = 1;
	private boolean m_blWraparound = true;
	private int m_intInitCount;
	private boolean m_blScale = true;

	int m_intNoFrames = 1;
	int m_intStopFrame;
	int m_intAnimateStartFrame;
	int m_intAnimateStopFrame = -1;

	/**
	 *  Option flag: animate while the button is pressed.
	 */
	public final static int AOIBOnDepress = 1;
	/**
	 *  Option flag: animate while the mouse is over the button.
	 */
	public final static int AOIBOnEnter = 2;
	/**
	 *  Option flag: draw only the picture, without 3D border and focus.
	 */
	public final static int AOIBOnPictureOnly = 4;
	/**
	 *  Option flag: do not scale the frames to the button size.
	 */
	public final static int AOIBNoScaling = 8;

	// Misc

	/**
	 *  Constructor for the ProgressImageButton object
	 *
	 * @param  applet       The applet owning the button
	 * @param  imageString  The image to animate
	 * @param  buttonLabel  The button label
	 * @param  buttonWidth  The button width
	 * @param  buttonHeight The button height
	 * @param  noFrames     The number of frames in the image
	 */
	public ProgressImageButton(Applet applet, String imageString, String buttonLabel, int buttonWidth,
			int buttonHeight, int noFrames) {
		this(applet, imageString, buttonLabel, buttonWidth, buttonHeight, noFrames, 0);
	}

	/**
	 *  Constructor for the ProgressImageButton object
	 *
	 * @param  m_appApplet        The applet owning the button
	 * @param  m_strImageString   The image to animate
	 * @param  m_strButtonLabel   The button label
	 * @param  m_intButtonWidth   The button width
	 * @param  m_intButtonHeight  The button height
	 * @param  m_intNoFrames      The number of frames in the image
	 * @param  options            A combination of the AOIB option flags
	 */
	public ProgressImageButton(Applet m_appApplet, String m_strImageString, String m_strButtonLabel,
			int m_intButtonWidth, int m_intButtonHeight, int m_intNoFrames, int options) {
		this.m_appApplet = m_appApplet;
		this.m_strImageString = m_strImageString;
		this.m_strButtonLabel = m_strButtonLabel;
		this.m_intButtonWidth = m_intButtonWidth;
		this.m_intButtonHeight = m_intButtonHeight;
		this.m_intNoFrames = m_intNoFrames;

		// Each of the first three options sets the init count to 1, so drawImage stops the
		// animation after the first paint; combining options still leaves it at 1.
		if ((options & AOIBOnDepress) == AOIBOnDepress) {
			m_blOnDepress = true;
			m_intInitCount = 1;
		}
		if ((options & AOIBOnEnter) == AOIBOnEnter) {
			m_blOnEnter = true;
			m_intInitCount = 1;
		}
		if ((options & AOIBOnPictureOnly) == AOIBOnPictureOnly) {
			m_blDraw3D = false;
			m_blDrawFocus = false;
			m_intInitCount = 1;
		}
		if ((options & AOIBNoScaling) == AOIBNoScaling) {
			m_blScale = false;
		}

		// The image has to be initialised before makeReady and start can find it ready.
		my_init_X();
		if ((options & AOIBOnPictureOnly) == AOIBOnPictureOnly) {
			// A picture-only button is disabled here, after the image is initialised.
			setEnable(false, false);
		}
		makeReady();
		// The animation starts at once, even for hover or press options; the init count in
		// drawImage stops it again after one paint.
		start();
	}

	/**
	 *  Sets the animateStartFrame attribute of the ProgressImageButton object
	 *
	 * @param  t  The new animateStartFrame value
	 */
	public void setAnimateStartFrame(int t) {
		m_intAnimateStartFrame = t;
	}

	/**
	 *  Sets the animateStopFrame attribute of the ProgressImageButton object
	 *
	 * @param  t  The new animateStopFrame value
	 */
	public void setAnimateStopFrame(int t) {
		m_intAnimateStopFrame = t;
	}

	/**
	 *  Sets the stopFrame attribute of the ProgressImageButton object
	 *
	 * @param  t  The new stopFrame value
	 */
	public void setStopFrame(int t) {
		m_intStopFrame = t;
	}

	/**
	 *  Sets the frames attribute of the ProgressImageButton object
	 *
	 * @param  t  The new frames value
	 */
	public void setFrames(int t) {
		m_intNoFrames = t;
	}

	/**
	 *  Sets the refresh attribute of the ProgressImageButton object
	 *
	 * @param  t  The new refresh value
	 */
	public void setRefresh(int t) {
		m_intRefreshCentiSeconds = t;
	}

	/**
	 *  Sets the onDepress attribute of the ProgressImageButton object
	 *
	 * @param  t  The new onDepress value
	 */
	public void setOnDepress(boolean t) {
		m_blOnDepress = t;
		if (makeReady()) {
			repaint();
		}
	}

	/**
	 *  Sets the onEnter attribute of the ProgressImageButton object
	 *
	 * @param  t  The new onEnter value
	 */
	public void setOnEnter(boolean t) {
		m_blOnEnter = t;
		if (makeReady()) {
			repaint();
		}
	}

	/**
	 *  Sets the scrollDirection attribute of the ProgressImageButton object.
	 *  Values outside 1 to 4 fall back to 1.
	 *
	 * @param  t  The new scrollDirection value
	 */
	public void setScrollDirection(int t) {
		m_intScrollDirection = t;
		if (m_intScrollDirection < 1 || m_intScrollDirection > 4) {
			m_intScrollDirection = 1;
		}
	}

	// Events

	public void mouseEntered(MouseEvent pevent) {
		if (m_blOnEnter) {
			start();
		}
		super.mouseEntered(pevent);
	}

	public void mouseExited(MouseEvent pevent) {
		if (m_blOnEnter) {
			stop();
		}
		super.mouseExited(pevent);
	}

	public void mousePressed(MouseEvent pevent) {
		if (m_blOnDepress) {
			start();
		}
		super.mousePressed(pevent);
	}

	public void mouseReleased(MouseEvent pevent) {
		mouseRelased(pevent);
	}

	/**
	 * The name differs from mouseReleased; mouseReleased forwards to this method, so mouse
	 * release stops an on-depress animation.
	 */
	public void mouseRelased(MouseEvent pevent) {
		if (m_blOnDepress) {
			stop();
		}
		super.mouseReleased(pevent);
	}

	// State

	/**
	 *  Draws the current animation step of the image.
	 *
	 * @param  g           The graphics context
	 * @param  isEnabled   Whether to draw the enabled or the disabled image
	 * @param  bndBtnArea  The button area
	 */
	void drawImage(Graphics g, boolean isEnabled, Rectangle bndBtnArea) {
		Image im = isEnabled ? m_imImage : m_imImageDisabled;
		if (im == null) {
			return;
		}
		// The returned clip bounds are discarded, so the clip set below is not restored to its
		// earlier value.
		g.getClipBounds();
		g.clipRect(0, 0, bndBtnArea.width - 1, bndBtnArea.height - 1);

		int x2;
		int y2;
		if (m_intNoFrames == 1) {
			x2 = y2 = 0;
			if (m_intScrollDirection < 3) {
				// The start offset wraps to 0 once a full image width has scrolled past.
				if (m_intImageStart >= m_intImageWidth) {
					m_intImageStart = 0;
				}
				int x;
				if (m_intScrollDirection == 1) {
					x = m_intImageStart;
					// The second copy sits one image width behind the first, less the step, so the
					// strip looks endless when wraparound is on.
					x2 = x - m_intImageWidth + m_intMoveBy;
				} else {
					// This reduces to minus the start offset, so the image moves left as the
					// offset grows.
					x = m_intImageWidth - m_intImageStart - m_intImageWidth;
					x2 = x + m_intImageWidth - m_intMoveBy;
				}
				g.drawImage(im, x, 2, m_intImageWidth, bndBtnArea.height - 2, this);
				if (m_blWraparound) {
					g.drawImage(im, x2, 2, m_intImageWidth, bndBtnArea.height - 3, this);
				}
			} else {
				// Directions 3 and 4 scroll vertically and wrap at the image height.
				if (m_intImageStart >= m_intImageHeight) {
					m_intImageStart = 0;
				}
				int y = 0;
				if (m_intScrollDirection == 3) {
					y = m_intImageStart;
					y2 = y - m_intImageHeight + m_intMoveBy;
				} else {
					y = -m_intImageStart;
					y2 = y + m_intImageHeight - m_intMoveBy;
				}
				g.drawImage(im, 3, y, bndBtnArea.width - 3, m_intImageHeight, this);
				if (m_blWraparound) {
					g.drawImage(im, 0, y2, bndBtnArea.width - 3, m_intImageHeight, this);
				}
			}
		} else {
			if (m_intImageStart >= m_intImageWidth) {
				m_intImageStart = 0;
			}
			if (!m_blRunning) {
				// When stopped, the shown frame is the stop frame; for example, stop frame 2 with
				// a 40-pixel frame gives offset 80.
				m_intImageStart = m_intStopFrame * m_intMoveBy;
			}
			if (m_blScale) {
				// Scale to fit.
				float scale = (float) (bndBtnArea.width - 4) / (float) m_intMoveBy;
				g.drawImage(im, -(int) (m_intImageStart * scale) + 2, 2, (int) (m_intImageWidth * scale) - 1, bndBtnArea.height
						- 2 - 1, this);
			} else {
				// Don't scale.
				g.drawImage(im, -m_intImageStart + 2, 2, this);
			}
		}
		g.clipRect(0, 0, bndBtnArea.width, bndBtnArea.height);

		// The init count makes the first paint run the animation once, then stop it for hover or
		// press modes.
		if (m_intInitCount > 0) {
			m_intInitCount--;
			if (m_blOnEnter || m_blOnDepress) {
				stop();
			}
		}
	}

	/**
	 *  Starts the animation thread if the image is ready and no thread is running.
	 */
	public void start() {
		if (!makeReady()) {
			return;
		}
		// A non-null timer means a thread is already animating, so a second start call does
		// nothing.
		if (m_thTimer == null && m_blReady) {
			m_intImageWidth = m_imImage.getWidth(this);
			m_intImageStart = 0;
			if (m_intNoFrames == 1) {
				m_intMoveBy = 2;
			} else {
				// The frame width comes from the image width; for example, 200 pixels and 5 frames
				// give 40. A zero frame count throws ArithmeticException here.
				m_intMoveBy = m_intImageWidth / m_intNoFrames;
			}
			// The start frame defaults to 0, which is not -1, so this always runs unless a caller
			// sets -1.
			if (m_intAnimateStartFrame != -1) {
				m_intImageStart = m_intAnimateStartFrame * m_intMoveBy;
			}
			m_thTimer = new Thread(this);
			m_blRunning = true;
			m_thTimer.start();
		}
	}

	/**
	 *  Stops the animation.
	 */
	public void stop() {
		// Clearing the timer reference ends the run loop after its current sleep; the thread is
		// not interrupted.
		m_thTimer = null;
		m_blRunning = false;
	}

	/**
	 *  Animation loop: repaints and advances the image until stopped.
	 */
	public void run() {
		Thread me = Thread.currentThread();
		while (m_thTimer == me) {
			try {
				// The delay is in units of 100 ms; the default of 8 gives 800 ms per step.
				Thread.sleep(100 * m_intRefreshCentiSeconds);
				repaint();
			}
			catch(NullPointerException e) {
				System.out.println("run2:npe:" + e);
			}
			catch(InterruptedException e) {
				System.out.println("run2:ie:" + e);
			}

			m_intImageStart += m_intMoveBy;
			// With a stop frame set, the offset loops back to the start frame once it reaches the
			// stop frame; for example, frames 1 to 4 loop the offset between 1 and 4 frame widths.
			if (m_intAnimateStopFrame != -1 && m_intImageStart >= m_intAnimateStopFrame * m_intMoveBy) {
				m_intImageStart = m_intAnimateStartFrame * m_intMoveBy;
			}
		}
		if (m_thTimer == me) {
			m_thTimer = null;
		}
	}

	/**
	 *  Paints without clearing the background first.
	 *
	 * @param  g  The graphics context
	 */
	public void update(Graphics g) {
		paint(g);
	}

}

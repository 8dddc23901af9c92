/*
 * An image button that animates its picture by moving a drawing offset on a timer thread. start()
 * reads the image width and picks a step size: 2 pixels when there is one frame, or the image
 * width divided by the frame count otherwise. It then launches a thread that repaints every
 * 100*m_intRefreshCentiSeconds milliseconds and advances m_intImageStart by that step. drawImage
 * either scrolls a single image in one of four directions, optionally drawing a second copy, or
 * shows one frame of a horizontal filmstrip by shifting it left. Depending on the options, the
 * mouse handlers call start() and stop().
 */
package vrts.common.utilities;

import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class AnimateImageButton extends ImageButton implements Runnable, MouseMotionListener, MouseListener {

	/**
	 * The run loop keeps going only while this field still refers to its own thread, so setting it
	 * to null ends the loop after the current sleep.
	 */
	private volatile Thread m_thTimer;
	private boolean m_blOnEnter = false, m_blOnDepress = false, m_blRunning = false;
	private int m_intMoveBy = 1;
	private int m_intRefreshCentiSeconds = 8;
	private int m_intScrollDirection = 1;
	private boolean m_blWraparound = true;
	/**
	 * Each of the depress, enter and picture-only options sets this to 1. drawImage then counts it
	 * down and, in enter or depress mode, stops the animation after the first paint.
	 */
	private int m_intInitCount;
	private boolean m_blScale = true;

	/**
	 * A value of 1 selects scrolling; any other value selects filmstrip frames.
	 */
	int m_intNoFrames = 1;

	/**
	 * These are bit flags combined with |; for example AnimationDialog passes 4|8 = 12.
	 */
	public static final int AOIBOnDepress    =1;
	public static final int AOIBOnEnter      =2;
	public static final int AOIBOnPictureOnly=4;
	public static final int AOIBNoScaling    =8;

	public static final int ScrollDirLeft  = 1;
	public static final int ScrollDirRight = 2;
	public static final int ScrollDirVertU = 3;
	public static final int ScrollDirVertD = 4;

	public AnimateImageButton(Applet applet,String strImageString, String strButtonLabel, int intButtonWidth, int intButtonHeight, int intNoFrames) {

		this(applet,strImageString, strButtonLabel, intButtonWidth, intButtonHeight, intNoFrames,0);

	}

	/**
	 * Option bits are applied to the flags before my_init_X and makeReady run, and the listeners
	 * are registered last.
	 */
	public AnimateImageButton(Applet applet, String strImageString, String strButtonLabel, int intButtonWidth, int intButtonHeight, int intNoFrames, int m_blOptions) {

		this.m_appApplet = applet;
		this.m_strImageString = strImageString;
		this.m_strButtonLabel = strButtonLabel;
		this.m_intButtonWidth = intButtonWidth;
		this.m_intButtonHeight = intButtonHeight;
		m_intNoFrames = intNoFrames;
		if ((m_blOptions&AOIBOnDepress) == AOIBOnDepress) {
			m_blOnDepress = true;
			m_intInitCount = 1;
		}
		if ((m_blOptions&AOIBOnEnter) == AOIBOnEnter) {
			m_blOnEnter = true;
			m_intInitCount = 1;
		}
		if ((m_blOptions&AOIBOnPictureOnly) == AOIBOnPictureOnly) {
			m_blDraw3D = false;
			m_blDrawFocus = false;
			m_intInitCount = 1;
		}
		if ((m_blOptions&AOIBNoScaling) == AOIBNoScaling) {
			m_blScale = false;
		}

		my_init_X();

		if ((m_blOptions&AOIBOnPictureOnly) == AOIBOnPictureOnly)
			setEnable(false,false);
		
		makeReady();
				
		addMouseListener(this);
		addMouseMotionListener(this);

	}

	/**
	 * The step size is only recomputed at the next start(), though drawImage switches mode at
	 * once.
	 */
	public void setFrames(int intNoFrames) {
		m_intNoFrames = intNoFrames;		
	}

	/**
	 * The value is multiplied by 100 ms, so the default 8 gives 800 ms between repaints.
	 */
	public void setRefresh(int intDelay) {
		m_intRefreshCentiSeconds = intDelay;		
	}

	public void setOnDepress(boolean blonDepress) {
		m_blOnDepress = blonDepress;		
		if (makeReady())
			repaint();	
	}

	public void setOnEnter(boolean bolonEnter) {
		m_blOnEnter = bolonEnter;		
		if (makeReady())
			repaint();	
	}

	public void setScrollDirection(int intDirection) {
		m_intScrollDirection = intDirection;		
		// Out-of-range values such as 7 fall back to ScrollDirLeft.
		if (m_intScrollDirection<ScrollDirLeft || m_intScrollDirection>ScrollDirVertD)
			m_intScrollDirection = ScrollDirLeft;
	}

	public void mouseEntered(MouseEvent evt) {
		if (m_blOnEnter)
			start();
	}

	public void mouseExited(MouseEvent evt) {
		if (m_blOnEnter)
			stop();
	}

	public void mousePressed(MouseEvent e) {
		if (m_blOnDepress)
			start();
		super.mousePressed(e);
	}

	public void mouseReleased(MouseEvent e) {
		if (m_blOnDepress)
			stop();
		super.mouseReleased(e);
	}

	void drawImage(Graphics g, boolean blDraw3D, Rectangle rcClip) {
		Image img = (blDraw3D?m_imImage:m_imImageDisabled);
		if (img == null)
			return;
		g.getClipBounds();
		g.clipRect(0,0,rcClip.width-1,rcClip.height-1);
		if (m_intNoFrames == 1) {
			int intXS = 0;
			int intX = 0;
						
			if (m_intScrollDirection < ScrollDirVertU) {
				if (m_intImageStart>= m_intImageWidth) {
					m_intImageStart = 0;
				}
				// For example, with width 100, start 40 and step 2, the copies are drawn at x 40
				// and x -58.
				if (m_intScrollDirection == ScrollDirLeft) {
					intXS= this.m_intImageStart;
					intX= intXS-m_intImageWidth+ m_intMoveBy ;			
				} else {
					// The width terms cancel, so this equals -start; with the numbers above, the
					// copies land at -40 and 58.
					intXS= m_intImageWidth-this.m_intImageStart-m_intImageWidth;
					intX= intXS+m_intImageWidth- m_intMoveBy ;			
				}
				g.drawImage(img,intXS+1-1,2,m_intImageWidth ,rcClip.height-2,this);
				if (m_blWraparound)
					g.drawImage(img,intX+1-1,2,m_intImageWidth ,rcClip.height-2-1,this);				
			} else {
				if (m_intImageStart>= m_intImageHeight) {
					m_intImageStart = 0;
				}
				if (m_intScrollDirection == ScrollDirVertU) {
					intXS= m_intImageStart;
					intX= intXS-m_intImageHeight+ m_intMoveBy ;
				} else {
					intXS= -m_intImageStart;
					intX= intXS+m_intImageHeight- m_intMoveBy ;
				}
				g.drawImage(img,2+1,intXS,rcClip.width-3,m_intImageHeight,this);
				if (m_blWraparound)
					g.drawImage(img,0,intX,rcClip.width-3,m_intImageHeight,this);				
			}
		} else {
			// With a 400-pixel strip and 4 frames the step is 100, so the offset cycles through 0,
			// 100, 200, 300 and back to 0.
			if (m_intImageStart>= m_intImageWidth) {
				m_intImageStart = 0;
			}
			if (m_blScale) {
				// One frame is stretched to the clip width less 4 pixels; for example, a clip of
				// 104 and a step of 100 gives a multiplier of 1.0.
				float intMult = (float)(rcClip.width - 4) / (float)m_intMoveBy;
				g.drawImage(img,-(int)(m_intImageStart * intMult)+2-1,2,(int)(m_intImageWidth * intMult)-1,rcClip.height-2-1,this);
			} else {
				g.drawImage(img,-m_intImageStart+2-1,2,this);				
			}
		}
		g.clipRect(0,0,rcClip.width,rcClip.height);

		if (m_intInitCount > 0) {
			m_intInitCount--;
			if (m_blOnEnter || m_blOnDepress)
				stop();
		}

	}
		
	public void start() {

		if (!makeReady())
			return;
		if( m_thTimer == null && m_blReady) {
			m_intImageWidth = m_imImage.getWidth(this);
			m_intImageStart = 0;
			if (m_intNoFrames == 1) {
				m_intMoveBy = 2;
			} else {				
				m_intMoveBy = m_intImageWidth/m_intNoFrames;
			}
			m_thTimer = new Thread(this);
			m_blRunning = true;
			m_thTimer.start();
		}
	}
  
	/**
	 * The thread is not interrupted, so it notices the cleared field only after its sleep ends.
	 */
	public void stop() {
		m_thTimer = null;
		m_blRunning = false;
	} 

	public void run() {

		while(m_thTimer == Thread.currentThread()) {
			try {
			    Thread.sleep(100*m_intRefreshCentiSeconds);
				repaint();
			} catch (NullPointerException nulle) {
				System.out.println("run2:npe:"+nulle);
			} catch (InterruptedException ie) {
				System.out.println("run2:ie:"+ie);
			}
			m_intImageStart += m_intMoveBy;
		}
		if (m_thTimer == Thread.currentThread())
			m_thTimer = null;
	}

	/**
	 * Calls paint directly, skipping the background clear that the default AWT update does first.
	 */
	public void update(Graphics g) {
		paint(g);
	}

}

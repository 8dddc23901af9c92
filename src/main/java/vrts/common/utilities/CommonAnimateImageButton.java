/*
 * Animates an image inside a LightImageButton from a background thread that sleeps, repaints and
 * advances a start offset on each tick. With one frame, drawImage uses the offset to scroll the
 * image left, right, up or down, drawing a second copy behind it. With several frames, the offset
 * selects one frame-wide slice of a filmstrip image. Action flags given to the constructor can
 * stop the animation after its first draw, turn off 3D and focus drawing, or turn off scaling.
 * start works out the step and launches the thread, and stop clears the thread reference so run
 * leaves its loop.
 */
package vrts.common.utilities;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class CommonAnimateImageButton extends LightImageButton implements Runnable
{
    /**
     * The animation thread; run keeps looping only while this field still refers to the thread
     * running it.
     */
    private Thread  m_thTimer;
    /**
     * Together with m_blOnDepress, makes drawImage call stop on the draw that uses up
     * m_intInitCount.
     */
    private boolean m_blOnEnter       = false;
    private boolean m_blOnDepress     = false;
    private boolean m_blRunning       = false;
    /**
     * Added to m_intImageStart on every tick; start sets it to 2 pixels for one frame, otherwise
     * to image width divided by frame count.
     */
    private int     m_intMoveBy       = 1;
    /**
     * Sleep between repaints in units of 100 ms, so the default 8 waits 800 ms.
     */
    private int     m_intRefreshCentiSeconds      = 8;
    /**
     * One of the ScrollDir constants; values 1 and 2 take the horizontal branch of drawImage and 3
     * and 4 the vertical one.
     */
    private int	    m_intScrollDirection=1;
    /**
     * When true, drawImage paints a second copy one image length behind the first, so the scroll
     * fills the gap it leaves.
     */
    private boolean m_blWraparound    = true;
    /**
     * Set to 1 by any of the first three action flags and counted down by drawImage; only the
     * constructor sets it, so it takes effect once.
     */
    private int     m_intInitCount;
    /**
     * Cleared by AOIBNoScaling; in multi-frame mode it chooses between stretching the current
     * frame to the button width and drawing the image at natural size.
     */
    private boolean m_blScale         = true;
    /**
     * 1 means one image scrolled continuously; a larger count treats the image as that many
     * side-by-side frames.
     */
    int		    m_intNoFrames     = 1;
    
    /**
     * Bit flags combined into the constructor's action argument, e.g. AOIBOnEnter | AOIBNoScaling
     * gives 0xA.
     */
    public final static int AOIBOnDepress         = 0x1;
    public final static int AOIBOnEnter           = 0x2;
    public final static int AOIBOnPictureOnly     = 0x4;
    public final static int AOIBNoScaling         = 0x8;

    public final static int ScrollDirLeft	  = 1;
    public final static int ScrollDirRight	  = 2;
    public final static int ScrollDirVertU	  = 3;
    public final static int ScrollDirVertD	  = 4;
    
    public
    CommonAnimateImageButton(Applet _appIthis,
		       String _strImageString,
	               String _strButtonLabel,
		       int _intButtonWidth,
		       int _intButtonHeight,
		       int frames)
    {
	// Delegates with action 0, so no flag is set: the animation keeps repeating, 3D and focus
	// drawing are left as the superclass set them, and scaling stays on.
	this(_appIthis, _strImageString, _strButtonLabel,
	     _intButtonWidth, _intButtonHeight, frames, 0);

    }	// end of CommonAnimateImageButton



    public
    CommonAnimateImageButton(Applet _appIthis,
		       String _strImageString,
	               String _strButtonLabel,
		       int _intButtonWidth,
		       int _intButtonHeight,
		       int frames,
		       int action
		      )
    {
	// Call superclass for general initialization
	super();

	// Save application parameters
	m_appApplet 		= _appIthis;
	m_strImageString 	= _strImageString;
	m_strButtonLabel 	= _strButtonLabel;
	m_intButtonWidth 	= _intButtonWidth;
	m_intButtonHeight 	= _intButtonHeight;
	m_intNoFrames           = frames;

	// Each flag is tested with its own mask, so any mix of the four bits works; each of the first
	// three sets m_intInitCount to 1.
	if ((action & AOIBOnDepress) == AOIBOnDepress)
	{
	    m_blOnDepress = true;
	    m_intInitCount = 1;
	}
	
	if ((action & AOIBOnEnter) == AOIBOnEnter)
	{
	    m_blOnEnter = true;
	    m_intInitCount = 1;
	}
	
	if ((action & AOIBOnPictureOnly) == AOIBOnPictureOnly)
	{
	    m_blDraw3D = false;
	    m_blDrawFocus = false;
	    m_intInitCount = 1;
	}
	
	if ((action & AOIBNoScaling) == AOIBNoScaling)
	    m_blScale = false;
	
	// The picture-only disable is applied after my_init_X, so it acts on top of whatever that
	// initialization sets.
	my_init_X();
	if ((action & AOIBOnPictureOnly) == AOIBOnPictureOnly)
	    setEnable(false, false);
	makeReady();

    }	// end of CommonAnimateImageButton



    /**
     * Only stores the count; m_intMoveBy is derived from it in start, so a change takes effect at
     * the next start.
     */
    public void setFrames(int frames)
    {
        m_intNoFrames = frames;
    }
    
    
    
    /**
     * A negative value makes Thread.sleep in run throw IllegalArgumentException, which run does
     * not catch, so the animation thread would end.
     */
    public void setRefresh(int value)
    {
        m_intRefreshCentiSeconds = value;
    }
    
    
    
    public void setOnDepress(boolean value)
    {
        m_blOnDepress = value;
        
        // Repaints only when makeReady returns true.
        if (makeReady())
	    repaint();

    }	// end of setOnDepress



    public void setOnEnter(boolean value)
    {
        m_blOnEnter = value;
        
        if (makeReady())
	    repaint();

    }	// end of setOnEnter
    
    
    /**
     * Values outside 1 to 4, such as 0 or 5, fall back to ScrollDirLeft instead of being rejected.
     */
    public void setScrollDirection(int value){

	this.m_intScrollDirection=value;
	if(this.m_intScrollDirection < 1 || this.m_intScrollDirection>4)
		this.m_intScrollDirection=1;
    }
    
    
    public Dimension getSize()
    {
        Dimension currentSize = super.getSize();
        // Prints the size to standard output on every call before returning the superclass value
        // unchanged.
        System.out.println("CommonAnimateImageButton is " + currentSize);
        return currentSize;

    }	// end of getSize



    // Draws the current animation frame or scroll position.
    void drawImage(Graphics _grDraw, boolean _blEnabled, Rectangle _recBounds)
    {
        // Uses the disabled image when drawing disabled and draws nothing if the chosen image is
        // null.
        Image imDraw = _blEnabled ? m_imImage : m_imImageDisabled;
        
        if (imDraw == null)
        {
	    return;
        }
	_grDraw.getClipBounds();
	if(m_intNoFrames==1){
        // The offset wraps to 0 once it reaches the image width, so it stays between 0 and width
        // minus 1.
        if(this.m_intScrollDirection < 3){
	// Check if we need to reset the stating position for the imge
        if(this.m_intImageStart>=m_intImageWidth)
		this.m_intImageStart=0;
	int xpos,xpos2;
	// With width 100, offset 40 and step 2, the first copy is drawn at x 40 and the second at x
	// -58, overlapping it by the step; each tick shifts both right by 2.
	if(this.m_intScrollDirection==ScrollDirLeft){
        xpos=m_intImageStart;
	xpos2=xpos-m_intImageWidth+m_intMoveBy;}
	else{
		// This reduces to minus the offset: with width 100, offset 40 and step 2, the copies land
		// at x -40 and x 58, and each tick shifts them left by 2.
		xpos=m_intImageWidth-m_intImageStart-m_intImageWidth;
		xpos2=xpos+m_intImageWidth -m_intMoveBy;
	}
        _grDraw.drawImage(imDraw, xpos, 2, m_intImageWidth,
			  _recBounds.height-2, this);
	if(m_blWraparound)
        _grDraw.drawImage(imDraw, xpos2, 2, m_intImageWidth, 
		          _recBounds.height-3, this);
	}
	else{
		// vertical scrolling here
		if(this.m_intImageStart>=m_intImageHeight)
			this.m_intImageStart=0;
		// Mirrors the horizontal case against the image height: ScrollDirVertU puts the first copy
		// at the offset, and the other direction puts it at minus the offset.
		int ypos=0,ypos2=0;
		if(	this.m_intScrollDirection==ScrollDirVertU){
			ypos=this.m_intImageStart;
			ypos2=ypos-m_intImageHeight+m_intMoveBy;
		}
		else{
			ypos=-this.m_intImageStart;
			ypos2=ypos+m_intImageHeight-m_intMoveBy;
		}
		_grDraw.drawImage(imDraw, 3, ypos, _recBounds.width-3,
			  m_intImageHeight, this);
		if(m_blWraparound)
		_grDraw.drawImage(imDraw, 0, ypos2, _recBounds.width-3, 
		          m_intImageHeight, this);	
	}
	 }	
        else
        {
              // In frame mode the offset steps by one frame width and wraps at the full image
              // width, so it cycles through the frames.
              if ( m_intImageStart >= m_intImageWidth )
		  m_intImageStart = 0;
              if ( m_blScale )
              {
                  // The factor stretches one frame to the button width minus 4. For a 400-pixel
                  // strip of 4 frames, each frame is 100 pixels wide, and on a 104-pixel button
                  // the factor is 1.0. At offset 200 the image starts at x -199 with width 399,
                  // which shows the third frame.
                  float fCompressFactor = (float)(_recBounds.width-4) /
                                           (float)m_intMoveBy;
                  int   intRightMargin  = (int)(fCompressFactor * (float)m_intImageStart);
                  int   intTotalWidth   = (int)(fCompressFactor * (float)m_intImageWidth);
                  int   intY            = 2;
                  int   intX            = 2;
                  int   intImageStartX  = -intRightMargin + intX;
                  // The one-pixel reductions of x, width and height match the -1 in the unscaled
                  // branch below.
                  intImageStartX  -= 1;
                  intTotalWidth   -= 1;
                  int   intHeight = _recBounds.height-2;
                  intHeight      -= 1;
                  _grDraw.drawImage( imDraw,
                                     intImageStartX,  intY,
                                     intTotalWidth,   intHeight,
                                     this);
              }
              else
	          _grDraw.drawImage(imDraw,
                                    -m_intImageStart+2-1, 2,
                                    this);
        }
	_grDraw.clipRect(0, 0, _recBounds.width, _recBounds.height);
        // With the enter or depress flag, the first draw uses up the count and calls stop, so the
        // image is shown once and then left still.
        if (m_intInitCount > 0)
        {
	    m_intInitCount--;
	    if (m_blOnEnter || m_blOnDepress)
	        stop();
        }

    }	// end of drawImage

	
    public void start()
    {
        // Needs makeReady to succeed and no running thread, so calling start again while animating
        // does nothing.
        if (!makeReady())
	    return;

        if (m_thTimer != null || !m_blReady)
	    return;

        // Assumes width is in pixels
        m_intImageWidth       = m_imImage.getWidth(this);
        m_intImageStart       = 0;
	// In frame mode the step is one frame width: a 400-pixel strip of 4 frames steps 100 pixels,
	// so each tick moves to the next frame.
	if(m_intNoFrames==1)
        m_intMoveBy           = 2;
	// Move 2 pixels at a time
	else
	 m_intMoveBy=m_intImageWidth/m_intNoFrames;
        // A new Thread is made on every start because a thread cannot be restarted; run tells
        // whether it is current by comparing itself with this field.
        m_thTimer             = new Thread(this);
        m_blRunning           = true;
        m_thTimer.start();

    }	// end of start



    public void stop()
    {
        // Clearing the reference makes run leave its loop on the next pass, as does replacing it.
        m_thTimer  = null;
        m_blRunning = false;

    }	// end of stop
	

	
    /**
     * If stop or a new start happens during the sleep, this pass still repaints and advances the
     * offset, and the check at the top then ends the loop.
     */
    public void run()
    {
        while (true)
        {
	    if (m_thTimer != Thread.currentThread())
	        break;

            try
            {
	        Thread.sleep(100*m_intRefreshCentiSeconds);
	        repaint();
	    } catch (NullPointerException _npe)
	    {
	        System.out.println("run2:npe:" + _npe);
	    } catch (InterruptedException _ie)
	    {
	        System.out.println("run2:ie:" + _ie);
            }
        
	    // The offset is advanced even after an interrupt; drawImage wraps it back to 0 when it
	    // reaches the image width or height.
	    m_intImageStart += m_intMoveBy;

        }	// while

        if (m_thTimer == Thread.currentThread())
            m_thTimer  = null;

    }	// end of run



    /**
     * Goes straight to paint, skipping the background fill that AWT's default update can do first,
     * so each repaint from run redraws without clearing.
     */
    public void update(Graphics _grPaint)
    {
        paint(_grPaint);

    }	// end of update
    
}	// end of CommonAnimateImageButton

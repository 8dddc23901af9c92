package vrts.common.utilities;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;

/**
 * A simple titled group box which can be put on a panel
 */
public class GroupBox extends Panel {
    String	m_strName = "";		// the name of the box
    private   int m_intLineHeight = -1; // the height of the title
    private   int m_intLineWidth = -1;     // the width of the title
    private   boolean m_blDraw = true;
    private	  int	m_intInset = 15;
    /**
     * Create a groupbox with size of default and name of ""
     */
    public GroupBox() {
    }

    /**
     * Create a groupbox with the specified dimensions
     * ifOS2 ignore dimensions
     *
     * @param nWidth the width
     * @param nHeight the height
     */
    public GroupBox(int nWidth, int nHeight) {
    }

    /**
     * Create a groupbox with the specified dimensions, and the specified name
     * if OS2 ignore the dimensions
     *
     * @param strName the name of the group box
     * @param nWidth the width
     * @param nHeight the height
     */
    public GroupBox(String strName, int nWidth, int nHeight) {
	m_strName = strName;
    }

    /**
     * Create a groupbox with the specified dimensions, and the specified name
     * if OS2 ignore the dimensions
     *
     * @param strName the name of the group box
     * @param nWidth the width
     * @param nHeight the height
     * @param blDraw whether the group box is drawn
     */
    public GroupBox(String strName, int nWidth, int nHeight, boolean  blDraw) {
	m_strName = strName;
	m_blDraw    = blDraw;
    }

    /**
     * Get the insets needed for the group box
     *
     * @return an Insets object decribing the edges
     */
    public Insets getInsets()
    {
	// The top inset of 15 leaves room for the title text above the frame.
	if(m_blDraw) 
	    return new Insets(15,2,2,2);
	// Turning drawing off also changes the frame offset used by paint, and it stays 2 if drawing
	// is turned back on.
	m_intInset = 2;
	return new Insets(2,2,2,2);
    }
    /* call this sparingly */
    public void setDraw(boolean  blDraw) {
	m_blDraw    = blDraw;
    }
    /**
     * Paint this object - draw the shadowed box
     *
     * @param g the graphics context
     */
    public void paint(Graphics g) {
	if (g == null) {
	    return;
	}
        if(!m_blDraw) return;

	// get the string lengths etc if not done before
	if (m_intLineHeight == -1) {
	    FontMetrics fmetrics = g.getFontMetrics(g.getFont());
            m_intLineHeight = 14;
	    m_intLineWidth    = fmetrics.stringWidth(m_strName);
	}

	Rectangle r  = getBounds();
	Color     cW = new Color(240,240,240);
	Color     cB = Color.black;
	// draw the rectangle
	g.setColor(cW);
	// The light rectangle is offset by one pixel from the black one for a shadow; with an inset of
	// 15 the frame top sits at y 10 or 11.
	g.drawRect(1, m_intInset - 4,  r.width - 3, r.height - m_intInset - 3);
	g.setColor(cB);
	g.drawRect(0, m_intInset - 5, r.width - 1, r.height - m_intInset - 1);
	// draw the text
	if (m_strName.length() > 0) {
	    g.setColor(getBackground());
	    // This blanks the frame line behind the title: the text width plus 3 pixels padding each
	    // side, starting at x 3.
	    g.fillRect(3,0,m_intLineWidth + 3 * 2, m_intLineHeight);
	    g.setColor(cB);
	    g.drawString(m_strName, 6, m_intLineHeight);
	}
    }
}

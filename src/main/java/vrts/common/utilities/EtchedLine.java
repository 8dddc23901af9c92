/*
 * Draws an etched line on a Canvas as a shadow-colored line with a highlight-colored line one
 * pixel below it, or one pixel to the right when vertical, in a fixed-width strip. Its preferred
 * and minimum sizes come from the overridden getWidth and getHeight; when stretching, paint draws
 * to the laid-out size instead.
 */
package vrts.common.utilities;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.UIManager;

public class EtchedLine extends Canvas {
    private int orientation;
    private boolean stretch;
    private int length, lineWidth;
    private Color controlShadow, controlHighlight;

    // Line orientation
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public EtchedLine(int length) {
	this(length, HORIZONTAL, false);
    }


    public EtchedLine(int length, int orientation) {
	this(length, orientation, false);
    }


    public EtchedLine(int length, int orientation, boolean stretchy) {

	this.length = 10;
	lineWidth = 10;

	controlShadow = UIManager.getColor("controlShadow");
	controlHighlight = UIManager.getColor("controlHighlight");

	// Any orientation other than VERTICAL falls back to HORIZONTAL.
	this.orientation = orientation == VERTICAL ? VERTICAL : HORIZONTAL;
	// Clamps length to at least 2, so a length of 0 becomes 2.
	this.length = Math.max(2, length);
	stretch = stretchy;
    }


    public void setStretch(boolean stretchy) {
	stretch = stretchy;
    }


    public Dimension getPreferredSize() {
	return new Dimension(getWidth(), getHeight());
    }


    public Dimension getMinimumSize() {
	return getPreferredSize();
    }


    public int getHeight() {
	return orientation == VERTICAL ? length : lineWidth;
    }


    public int getWidth() {
	return orientation == VERTICAL ? lineWidth : length;
    }

    /**
     * getWidth and getHeight report the fixed size, so the real extent is read from getSize: a
     * horizontal length of 40 laid out 120 wide gives 120.
     */
    public int getActualLength() {
	Dimension d = getSize();
	return Math.max(length, orientation == VERTICAL ? d.height : d.width);
    }


    public void paint(Graphics g) {
	getBounds();
	boolean vertical = orientation == VERTICAL;
	// With lineWidth 10 the two lines fall at offsets 5 and 6.
	int lineCenter = lineWidth/2;
	int actualLength = stretch ? getActualLength() : length;

	g.setColor(controlShadow);
	if (vertical)
	    g.drawLine(lineCenter, 0, lineCenter, actualLength);
	else
	    g.drawLine(0, lineCenter, actualLength, lineCenter);

	g.setColor(controlHighlight);
	if (vertical)
	    g.drawLine(lineCenter + 1, 0, lineCenter + 1, actualLength);
	else
	    g.drawLine(0, lineCenter + 1, actualLength, lineCenter + 1);
    }

}

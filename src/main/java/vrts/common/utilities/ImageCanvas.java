package vrts.common.utilities;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/** A Canvas containing an image.  Takes pains to wait for the image to
    be loaded as a 'size' is required anyway. */

public class
ImageCanvas extends Canvas {
    
    private Image image;
    
    public
    ImageCanvas(Image image, Component component) {
	// The image has to be loaded first, because its width and height are -1 until then.
	Util.waitForImage(image, component);    // Will wait until 
						// the image is loaded.
	this.image = image;

	// The 3 extra pixels give a margin to the right of and below the image.
	setSize(image.getWidth(this) + 3, image.getHeight(this) + 3);
    }

    public Dimension
    getSize() {
	return new Dimension(image.getWidth(this) + 3, image.getHeight(this) + 3);
    }

    public void
    paint(Graphics gc) {
	getSize();
		
	gc.drawImage(image, 0, 0, this);
    }

    public void
    update(Graphics g) {
	paint(g);
    }

}

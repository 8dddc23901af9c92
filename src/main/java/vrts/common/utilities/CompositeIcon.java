package vrts.common.utilities;

import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Paints two icons side by side: the first at x, the second right after it.
 */
public class CompositeIcon implements Icon {

    ImageIcon firstIcon;
    ImageIcon secondIcon;
    
    public CompositeIcon() {
	firstIcon = null;
	secondIcon = null;
    }
    
    public CompositeIcon(String firstFilename, String secondFilename) {
        firstIcon = new ImageIcon(firstFilename);
	secondIcon = new ImageIcon(secondFilename);
    }
    public CompositeIcon(URL firstURL, URL secondURL) {
        firstIcon = new ImageIcon(firstURL);
	secondIcon = new ImageIcon(secondURL);
    }
    
    public void setFirstIcon(ImageIcon icon) {
        firstIcon = icon;
    }
    
    public void setFirstIcon(String filename) {
        firstIcon = new ImageIcon(filename);
    }
    
    public void setFirstIcon(URL url) {
        firstIcon = new ImageIcon(url);
    }
    
    public void setSecondIcon(ImageIcon icon) {
        secondIcon = icon;
    }
    
    public void setSecondIcon(String filename) {
        secondIcon = new ImageIcon(filename);
    }
    public void setSecondIcon(URL url) {
        secondIcon = new ImageIcon(url);
    }
    
    public int getIconHeight() {
        // A null icon throws NullPointerException; fall back to the other icon.
        try {
	    // Height is the taller of the two icons and width is their sum. For 16x16 and 8x20, that
	    // gives 24 wide and 20 tall.
	    return Math.max(firstIcon.getIconHeight(),
			secondIcon.getIconHeight());
	} catch (NullPointerException e) {
	    // Reached only when at least one icon is null, so the size of the one present is used.
	    // Both null gives 0.
	    if (firstIcon != null)
	        return firstIcon.getIconHeight();
	    else if (secondIcon != null)
		return secondIcon.getIconHeight();
	    else
		return 0;
	}
	
    }
    
    public int getIconWidth() {
        // A null icon throws NullPointerException; fall back to the other icon.
        try {
	    return firstIcon.getIconWidth() + secondIcon.getIconWidth();
	} catch (NullPointerException e) {
	    if (firstIcon != null)
	        return firstIcon.getIconWidth();
	    else if (secondIcon != null)
		return secondIcon.getIconWidth();
	    else
		return 0;
	}
    }
    
    public synchronized void paintIcon(Component c, Graphics g, int x, int y) {
        // If the first icon is null, offset stays 0 and the second icon is painted at x.
        int offset=0;
	
	// The calls to paintIcon() will generate a NullPointerException
	// if the icon is null, just catch it and drive on.
        try {
	    firstIcon.paintIcon(c, g, x, y);
	    // The offset must match getIconWidth(), or the second icon would overlap or leave a gap.
	    offset = firstIcon.getIconWidth();
	} catch (NullPointerException e ) {
	    // simply ignore if the icon is null
	}
	
        try {
	    secondIcon.paintIcon(c, g, x + offset, y);
	} catch (NullPointerException e ) {
	    // ignore if the icon is null
	}
    }
    
}

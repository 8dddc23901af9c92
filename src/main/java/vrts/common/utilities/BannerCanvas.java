package vrts.common.utilities;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import vrts.LocalizedConstants;

/**
 * Displays a localized bitmap to be displayed during app startup.
 *
 */

public class BannerCanvas extends Canvas implements LocalizedConstants {

    /**
     * Stays null when the banner cannot be found; paint then draws nothing.
     */
    private Image bannerImage;

    // System property that overrides the banner path
    public static final String BANNER_PATH_PROPERTY_NAME =
	"vrts.common.utilities.BANNER_PATH";

    public BannerCanvas() {
	// Check and see if we can override the default banner.gif     
	try {
	    // The system property overrides the default; a SecurityException leaves the default in
	    // place.
	    gifPath = System.getProperty(BANNER_PATH_PROPERTY_NAME, gifPath);
	} catch (Exception e) {
	}

        URL bannerURL = Util.getURL(gifPath);

 	if (bannerURL != null) {
	    Image img = Util.getImage(bannerURL);

	    // Waits for loading to finish so the width and height below are real values instead of -1.
	    Util.waitForImage(img, this);

	    bannerImage = img;
 	    setSize(img.getWidth(this), img.getHeight(this));
        } else {
	    Debug.println("BannerCanvas couldn't load banner.gif");
	}
    }

    // Default banner path
    private static String gifPath = LocalizedConstants.GF_banner;

    public void paint(Graphics g) {

	if (bannerImage != null) {
	    g.drawImage(bannerImage, 0, 0, this);
	}
    }

    /**
     * Paints without clearing first, which avoids flicker.
     */
    public void update(Graphics g) {
        paint(g);
    }    
}

package vrts.common.utilities;

import java.awt.image.RGBImageFilter;

/**
 * Image fade filter: scales each pixel's alpha by the given value out of 255.
 */
class ImageFilter extends RGBImageFilter {
	int m_intAlphaVal;

	public ImageFilter(int intAlphaVal) {
	    m_intAlphaVal = intAlphaVal;
	    // Scaling alpha does not depend on position, so palette images can be filtered through
	    // their colour table.
	    this.canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb) {
			// The RGB bits are kept and only alpha is scaled; for example alpha 255 with value 128
			// gives 255 * 128 / 255 = 128.
			return (0xffffff & rgb) |
					((((rgb >>24)&0xff) * m_intAlphaVal/255) << 24);
	}
}

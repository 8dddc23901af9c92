package vrts.common.utilities;

import java.awt.Font;

/**
 * Implemented by the applets and frames that give the application font to
 * the buttons they hold.
 */
public interface FontProvider
{
    /** Default point size of the application font. */
    int DEFAULT_FONT_SIZE = 10;
    /** Default line height of the application font, in pixels. */
    int DEFAULT_FONT_HEIGHT = 14;
    /** Default descent of the application font, in pixels. */
    int DEFAULT_FONT_DESCEND = -4;

    Font getAppFont();

    Font getAppFontBold();

    int getAppFontSize();

    int getAppFontHeight();

    /**
     * The default, DEFAULT_FONT_DESCEND, is negative, unlike the default size and height.
     */
    int getAppFontDescend();
}

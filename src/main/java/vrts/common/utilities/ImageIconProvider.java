package vrts.common.utilities;

import javax.swing.ImageIcon;

/**
 * A cell value that supplies an image icon; the table dims it itself.
 */
public interface ImageIconProvider
{
    /**
     * Implementations return only the normal icon; the table builds the dimmed form from it.
     */
    ImageIcon getImageIcon();
}

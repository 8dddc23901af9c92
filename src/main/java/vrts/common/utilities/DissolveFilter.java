package vrts.common.utilities;

import java.awt.Image;

import javax.swing.GrayFilter;

/**
 * Makes the disabled (dimmed) form of an image.
 */
public class DissolveFilter
{
    /**
     * Returns a grayed, lightened copy of the image.
     */
    public static Image createDisabledImage(Image image)
    {
        // Builds a new image on every call, so CommonTreeNode caches the result.
        return GrayFilter.createDisabledImage(image);
    }
}

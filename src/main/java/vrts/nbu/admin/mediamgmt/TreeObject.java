/*
 * Base for objects shown in a tree; it holds only a dimmed flag, and its name, type and image
 * getters return placeholders for subclasses to override.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.Image;

public class TreeObject implements MediaMgmtConstants {
    
    private boolean dimmed = false;
    public TreeObject() {
    }
    public String getDisplayName() {
        return "???";
    }
    /**
     * The tree label defaults to getDisplayName, so overriding that one method changes both names.
     */
    public String getTreeDisplayName() {
        return getDisplayName();
    }
    public String getObjectType() {
        return "???";
    }
    public void setDimmed(boolean tf) {
        dimmed = tf;
    }
    public boolean isDimmed() {
        return dimmed;
    }
    /**  * get the image for this TreeObject */
    public Image getImage() {
        return Localizer.IMAGE_GFs_Help;
    }
    public static Image getPluralImage() {
        return Localizer.IMAGE_GFs_Help;
    }
}

/*
 * Holds a cell's display string and optional icon, and orders cells by locale-sensitive collation
 * of their strings. compareTo builds a collation key for each side on first use and caches it on
 * that object. setString clears the cached key so the next comparison rebuilds it from the new
 * text.
 */
package vrts.common.utilities;

import java.awt.Image;
import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

//
// class SwingCellDataModel -- should not be public.
//
class SwingCellDataModel implements Comparable, ImageIconProvider {
    private ImageIcon imageIcon;
    private String string;
    private CollationKey collationKey;
    /**
     * One Collator for the default locale, shared by every instance, so all keys are comparable
     * with each other.
     */
    private static Collator collator = Collator.getInstance();

    public SwingCellDataModel(String string, Image image) {
        this.setString(string);    // establishes collationKey = null.
        this.setImage(image);
    }

    public SwingCellDataModel(String string, String imageSpec) {
        this(string, new ImageIcon(imageSpec).getImage());
    }

    public SwingCellDataModel(String string) {
        this(string, (Image) null);
    }

    public SwingCellDataModel() {
        this(null);
    }

    public String toString() {
        return string;
    }

    public String getString() {
        return string;
    }

    public ImageIcon getImageIcon() {
        return imageIcon;
    }

    public void setString(String s) {
        string = s;
        collationKey = null;
    }

    public void setImage(Image i) {
        // A null image leaves no icon, so getImageIcon then returns null.
        imageIcon = (i != null) ? new ImageIcon(i) : null;
    }

    /**
     * Throws ClassCastException for any other type; a null string collates as "", so null and ""
     * compare equal.
     */
    public int compareTo(Object o) {
        SwingCellDataModel model = (SwingCellDataModel) o;

        if (this.collationKey == null) {
            this.collationKey =
                    collator.getCollationKey((this.string != null) ? this.string : "");
        }
        if (model.collationKey == null) {
            model.collationKey =
                    collator.getCollationKey((model.string != null) ? model.string : "");
        }

        return this.collationKey.compareTo(model.collationKey);
    }
}

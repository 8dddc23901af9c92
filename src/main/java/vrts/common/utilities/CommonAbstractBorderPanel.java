/*
 * Declares the abstract contract for a titled, bordered AWT container whose concrete class is
 * picked at run time; CommonBorderPanel gets an instance from CommonBorderPanelFactory and
 * forwards its border, title, padding and child calls to it.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.io.Serializable;

abstract class CommonAbstractBorderPanel
    extends Container
    implements Serializable
{
    public abstract void setInternalPadding(Insets insets);
    public abstract Insets getInternalPadding();
    public abstract void setLineStyle(Color color, int thickness);
    public abstract void setLineStyle(Color color);
    public abstract Color getLineColor();
    public abstract int getLineThickness();
    /**
     * CommonBorderPanel defines BORDER_NONE through BORDER_SUNKEN (0 to 4) as style values and
     * passes its int straight through to this method with no range check of its own.
     */
    public abstract void setBorderStyle(int style);
    public abstract int getBorderStyle();
    public abstract void setTitle(String title);
    public abstract String getTitle();
    public abstract void setTitlePosition(int position);
    public abstract int getTitlePosition();
    public abstract void setTitleJustification(int position);
    public abstract int getTitleJustification();
    public abstract Font getTitleFont();
    public abstract void setTitleFont(Font font);
    public abstract void setEmptyBorderInsets(Insets insets);
    public abstract Insets getEmptyBorderInsets();
    public abstract Insets getCurrentBorderInsets();
    public abstract void hideBorder();
    public abstract void showBorder();
}

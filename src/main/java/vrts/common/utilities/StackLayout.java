package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Lays out components in one row (HORIZONTAL, 0) or one column
 * (VERTICAL, 1), in the order they were added, with a gap between them.
 * <p>
 * The constraint of each component is a string of keywords in any order
 * and any case:
 * <ul>
 * <li>TOP, BOTTOM, LEFT, RIGHT, CENTER: alignment across the stack
 *     (TOP is the default of a row, LEFT the default of a column);
 * <li>WIDE: takes the full width of a column, or the remaining width of a row;
 * <li>TALL: takes the full height of a row, or the remaining height of a column;
 * <li>FILL: both WIDE and TALL.
 * </ul>
 * Remaining space is shared equally by the components that take it.
 */
public class StackLayout implements LayoutManager2
{
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private static final int WIDE = 1;
    private static final int TALL = 2;
    private static final int END = 4;     // BOTTOM or RIGHT
    private static final int CENTER = 8;

    private int orientation;
    private int gap;
    private Hashtable flags = new Hashtable();

    public StackLayout(int orientation)
    {
	this(orientation, 0);
    }

    public StackLayout(int orientation, int gap)
    {
	this.orientation = orientation;
	this.gap = gap;
    }

    public void addLayoutComponent(Component comp, Object constraints)
    {
	int f = 0;
	if (constraints instanceof String) {
	    StringTokenizer tok = new StringTokenizer(((String) constraints).toUpperCase());
	    while (tok.hasMoreTokens()) {
		String word = tok.nextToken();
		if (word.equals("WIDE")) {
		    f |= WIDE;
		} else if (word.equals("TALL")) {
		    f |= TALL;
		} else if (word.equals("FILL")) {
		    f |= WIDE | TALL;
		} else if (word.equals("CENTER")) {
		    f |= CENTER;
		} else if (orientation == VERTICAL ? word.equals("RIGHT") : word.equals("BOTTOM")) {
		    f |= END;
		}
	    }
	}
	// Re-adding a component replaces its flags; non-string constraints give 0, meaning
	// start-aligned and never stretched.
	flags.put(comp, new Integer(f));
    }

    public void addLayoutComponent(String name, Component comp)
    {
	addLayoutComponent(comp, name);
    }

    public void removeLayoutComponent(Component comp)
    {
	flags.remove(comp);
    }

    private int flagsOf(Component comp)
    {
	Integer f = (Integer) flags.get(comp);
	// Components never registered here are laid out as if they had no keywords.
	return (f == null) ? 0 : f.intValue();
    }

    private Dimension layoutSize(Container parent, boolean preferred)
    {
	synchronized (parent.getTreeLock()) {
	    int along = 0;
	    int across = 0;
	    int count = 0;
	    for (int i = 0; i < parent.getComponentCount(); i++) {
		Component c = parent.getComponent(i);
		if (!c.isVisible()) {
		    continue;
		}
		Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
		if (orientation == VERTICAL) {
		    along += d.height;
		    across = Math.max(across, d.width);
		} else {
		    along += d.width;
		    across = Math.max(across, d.height);
		}
		count++;
	    }
	    // Gaps fall only between visible components: three of them with gap 5 add 10.
	    if (count > 1) {
		along += gap * (count - 1);
	    }
	    Insets in = parent.getInsets();
	    if (orientation == VERTICAL) {
		return new Dimension(across + in.left + in.right, along + in.top + in.bottom);
	    }
	    return new Dimension(along + in.left + in.right, across + in.top + in.bottom);
	}
    }

    public Dimension preferredLayoutSize(Container parent)
    {
	return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
	return layoutSize(parent, false);
    }

    public Dimension maximumLayoutSize(Container target)
    {
	return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent)
    {
	synchronized (parent.getTreeLock()) {
	    boolean vertical = (orientation == VERTICAL);
	    int stretchFlag = vertical ? TALL : WIDE;
	    int acrossFlag = vertical ? WIDE : TALL;
	    Insets in = parent.getInsets();
	    Dimension size = parent.getSize();
	    int width = size.width - in.left - in.right;
	    int height = size.height - in.top - in.bottom;
	    int alongSpace = vertical ? height : width;
	    int acrossSpace = vertical ? width : height;

	    // the space left over after the preferred sizes goes to the stretching components
	    Dimension pref = preferredLayoutSize(parent);
	    int extra = vertical ? (pref.height - in.top - in.bottom)
				 : (pref.width - in.left - in.right);
	    // Negative when the container is smaller than its preferred size, so the stretchers shrink
	    // instead of grow.
	    extra = alongSpace - extra;
	    int stretchers = 0;
	    for (int i = 0; i < parent.getComponentCount(); i++) {
		Component c = parent.getComponent(i);
		if (c.isVisible() && (flagsOf(c) & stretchFlag) != 0) {
		    stretchers++;
		}
	    }

	    int pos = vertical ? in.top : in.left;
	    for (int i = 0; i < parent.getComponentCount(); i++) {
		Component c = parent.getComponent(i);
		if (!c.isVisible()) {
		    continue;
		}
		int f = flagsOf(c);
		Dimension d = c.getPreferredSize();
		int along = vertical ? d.height : d.width;
		int across = vertical ? d.width : d.height;
		if ((f & stretchFlag) != 0 && stretchers > 0) {
		    // The share is recomputed from what is left, so the remainder lands on the last
		    // stretcher: extra 10 over three gives 3, 3, 4.
		    int share = extra / stretchers;
		    // Shrinking stops at zero, so later components can then run past the far edge.
		    along = Math.max(0, along + share);
		    extra -= share;
		    stretchers--;
		}
		int offset = 0;
		if ((f & acrossFlag) != 0) {
		    across = acrossSpace;
		} else {
		    // Never larger than the space across, so END and CENTER offsets are not negative.
		    across = Math.min(across, acrossSpace);
		    if ((f & END) != 0) {
			offset = acrossSpace - across;
		    } else if ((f & CENTER) != 0) {
			offset = (acrossSpace - across) / 2;
		    }
		}
		if (vertical) {
		    c.setBounds(in.left + offset, pos, across, along);
		} else {
		    c.setBounds(pos, in.top + offset, along, across);
		}
		pos += along + gap;
	    }
	}
    }

    public float getLayoutAlignmentX(Container target)
    {
	return 0.0f;
    }

    public float getLayoutAlignmentY(Container target)
    {
	return 0.0f;
    }

    /**
     * Nothing is cached; sizes are recomputed on every call.
     */
    public void invalidateLayout(Container target)
    {
    }
}

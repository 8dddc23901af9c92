/*
 * Checks StackLayout on Canvas boxes of fixed preferred size, placed by string constraints in a
 * column with a 5-pixel gap and in a row with none. Wide fills the free width and Tall the free
 * height, and case in the constraint does not matter.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class StackLayoutTest {

    static Component box(int w, int h) {
        Canvas c = new Canvas();
        c.setPreferredSize(new Dimension(w, h));
        return c;
    }

    @Test
    public void columnStacksAndStretches() {
        Panel p = new Panel(new StackLayout(1, 5));
        Component a = box(40, 10), b = box(30, 20), c = box(20, 10);
        p.add(a, "Top Left");
        p.add(b, "TOP LEFT WIDE");
        p.add(c, "Top Left Tall");
        // Preferred size is the widest box, 40, by the heights plus two gaps: 10 + 20 + 10 + 5 + 5
        // = 50.
        assertEquals(new Dimension(40, 50), p.getPreferredSize());
        p.setSize(100, 80);
        p.doLayout();
        assertEquals(new Rectangle(0, 0, 40, 10), a.getBounds());
        // b starts at 10 + 5 = 15 and, being wide, spans all 100 pixels; c then starts at 15 + 20
        // + 5 = 40.
        assertEquals(new Rectangle(0, 15, 100, 20), b.getBounds());
        // the tall one takes the 30 pixels left over
        assertEquals(new Rectangle(0, 40, 20, 40), c.getBounds());
    }

    @Test
    public void rowGivesRemainingWidthToWide() {
        Panel p = new Panel(new StackLayout(0));
        Component icon = box(16, 16), text = box(50, 30);
        p.add(icon, "Left Top");
        p.add(text, "Left Top Wide");
        p.setSize(200, 40);
        p.doLayout();
        assertEquals(new Rectangle(0, 0, 16, 16), icon.getBounds());
        // The text box starts after the 16-pixel icon and takes 200 - 16 = 184; its height stays
        // at its preferred 30 because Tall is not given.
        assertEquals(new Rectangle(16, 0, 184, 30), text.getBounds());
    }
}

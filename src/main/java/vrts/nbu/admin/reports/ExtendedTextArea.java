package vrts.nbu.admin.reports;

import java.awt.Dimension;

import javax.swing.JTextArea;

/*
 * This text area is similar to the standard Swing JTextArea with the exception 
 * that its minimum size is only 1x1.
 */

class ExtendedTextArea extends JTextArea {
    /**
     * A 1x1 minimum lets layouts shrink the area below its text's preferred size.
     */
    public Dimension getMinimumSize() {
        return new Dimension(1, 1);
    }
}

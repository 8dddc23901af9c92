package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.Test;

/** A label given its width before it has a font (as the wizards size theirs) wraps to that width. */
public class WordWrapLabelTest {

    @Test
    public void widthGivenBeforeTheFontIsKept() throws Exception {
        final JFrame frame = new JFrame();
        final WordWrapLabel label = new WordWrapLabel("one two three four five six seven eight nine ten eleven twelve");
        try {
            // The width is given while the label has no parent and no font yet.
            EventQueue.invokeAndWait(() -> label.setSize(300, 1));
            EventQueue.invokeAndWait(() -> { });        // the first resize event has run
            EventQueue.invokeAndWait(() -> {
                JPanel p = new JPanel(new FlowLayout());
                p.add(label);
                frame.getContentPane().add(p);
                frame.pack();
            });
            // FlowLayout sizes by preferred size, so the 300-pixel width must survive packing; a
            // height under 100 means the words wrapped to that width.
            assertEquals(300, label.getPreferredSize().width);
            assertTrue(label.getPreferredSize().height < 100);
        } finally {
            EventQueue.invokeAndWait(frame::dispose);
        }
    }
}

package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel used as a container for placing widgets.
 */
public class CommonPanel extends JPanel {

    /**
     * Creates an empty new panel.
     */
    public CommonPanel() {

	super();

    }

    /**
     * Creates a new panel.
     *
     * @param isDoubleBufferedP Indicates whether this panel
     * will use double buffering.
     */
    public CommonPanel(boolean isDoubleBufferedP) {

	super(isDoubleBufferedP);

    }

    /**
     * Creates a new panel.
     *
     * @param layoutP Explicitly set the LayoutManager of the panel.
     */
    public CommonPanel(LayoutManager layoutP) {

	super(layoutP);

    }

    /**
     * Creates a new panel.
     *
     * @param layoutP The LayoutManager of the panel.
     * @param isDoubleBuffered Indicates whether this panel
     * will use double buffering.
     */
    public CommonPanel(LayoutManager layoutP, boolean isDoubleBuffered) {

	super(layoutP,isDoubleBuffered);

    }

    /**
     * Behaves exactly like JPanel; subclasses such as CommonNumberSpinner override it.
     */
    public Dimension getPreferredSize() {

	return super.getPreferredSize();

    }
}

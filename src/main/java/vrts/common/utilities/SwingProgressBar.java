/*
 * Embeds a Swing JProgressBar in an AWT container through the CommonProgressBar interface. The
 * constructor lays the bar out to fill the container, and the value, range, background and opacity
 * setters then act on the bar. getLayout and setLayout are redirected to the bar, so after
 * construction the container's own layout is reached only through super.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JProgressBar;

/**
 * Implements CommonProgressBar using Swing's JProgressBar.
 * It can be used to create any ProgressBar
 */
class SwingProgressBar extends CommonProgressBar {
    private JProgressBar progressBar;
    Color defaultBackground = CommonUIConstants.BACKGROUND_COLOR;

    public SwingProgressBar() {
        progressBar = new JProgressBar();
        // setLayout is overridden to act on the bar, so super is needed here to give this
        // container a BorderLayout.
        super.setLayout(new BorderLayout());
        super.add(BorderLayout.CENTER, progressBar);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonProgressBar#setBackground(java.awt.Color)
     */
    public void setBackground(Color c) {
        // Both the container and the bar get the colour, so no different colour shows around the
        // bar.
        super.setBackground(c);
        progressBar.setBackground(c);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonProgressBar#getLayout()
     */
    public LayoutManager getLayout() {
        return progressBar.getLayout();
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonProgressBar#setLayout(java.awt.LayoutManager)
     */
    public void setLayout(LayoutManager mgr) {
        progressBar.setLayout(mgr);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonProgressBar#setValue(int)
     */
    public void setValue(int v) {
        // JProgressBar keeps the value within its minimum and maximum, so set the range before the
        // value.
        progressBar.setValue(v);
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.CommonProgressBar#setMinimum(int)
     */
    public void setMinimum(int v) {
        progressBar.setMinimum(v);
    }

    public void setMaximum(int v) {
        progressBar.setMaximum(v);
    }

    public void setOpaque(boolean v) {
        progressBar.setOpaque(v);
    }
}

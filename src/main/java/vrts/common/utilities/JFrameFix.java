package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Panel;

import javax.swing.JFrame;
import javax.swing.JRootPane;

/** A JFrame that places its root pane inside a heavyweight Panel
 *  to keep the stacking order of its contents.
 */

public
class
JFrameFix extends JFrame {
    
    Panel zorderPanel;

    public
    JFrameFix() {
    }

    public
    JFrameFix(String title) {
	super(title);
    }

    protected void
    setRootPane(JRootPane root) {
	// The heavyweight panel is created and added only once, on the first call, which JFrame makes
	// during construction.
	if (zorderPanel == null) {
	    zorderPanel = new Panel();
	    zorderPanel.setLayout(new BorderLayout());

	    boolean checking = isRootPaneCheckingEnabled();
	    try {
		// Root pane checking is turned off for this one add so the panel goes into the frame
		// itself rather than its content pane, then it is restored.
		setRootPaneCheckingEnabled(false);
		add(zorderPanel, BorderLayout.CENTER);
	    } finally {
		setRootPaneCheckingEnabled(checking);
	    }
	}

	// The previous root pane is removed from the panel before the new one is put in its place.
	if (rootPane != null && zorderPanel != null)
	    zorderPanel.remove(rootPane);

	rootPane = root;
	if (rootPane != null)
	    zorderPanel.add(rootPane, BorderLayout.CENTER);
    }

}

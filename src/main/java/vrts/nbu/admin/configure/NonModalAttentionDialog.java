package vrts.nbu.admin.configure;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;

import vrts.common.utilities.AttentionDialog;

/**
 * An attention dialog that does not block: the caller goes on while it shows.  It is placed in
 * the middle of the given parent window (the frame when there is none).
 */
class NonModalAttentionDialog extends AttentionDialog {

    private Window parent;

    /**
     * @param resize true to size the dialog to its message (AttentionDialog.resizeDialog)
     */
    NonModalAttentionDialog(Frame frame, String msg, String title, Window parent, boolean resize) {
        super(frame, msg, title);
        setModal(false);
        this.parent = parent;
        if (resize) {
            AttentionDialog.resizeDialog(this);
        }
    }

    public void show() {
        // Centering runs after super.show() and uses the dialog's bounds at that point. With a
        // null parent the dialog stays wherever show() placed it.
        super.show();
        if (parent != null) {
            Rectangle parentBounds = parent.getBounds();
            Rectangle bounds = getBounds();
            // For a parent at x 100 and width 600 with a dialog 200 wide, x = 100 + (600 - 200) /
            // 2 = 300. A dialog wider than its parent starts left of the parent.
            setLocation(parentBounds.x + ((parentBounds.width - bounds.width) / 2),
                        parentBounds.y + ((parentBounds.height - bounds.height) / 2));
        }
    }
}

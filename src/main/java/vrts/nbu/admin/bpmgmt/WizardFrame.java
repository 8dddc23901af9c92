/*
 * A Frame that is never shown or disposed, and that reports the location and bounds of the wizard
 * while the wizard is visible, otherwise of the wizard view's frame, otherwise its own.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * A 'parent' Frame to communicate to the BackupPoliciesWizard parent.
 */
public class WizardFrame extends Frame {
    BackupPoliciesWizard wizard;

    public void show() {}

    public void dispose() {}

    /**
     * Returns null when wizard is unset, or is hidden and has no view, so callers fall back to the
     * Frame's own values.
     */
    private Component getParentComponent() {
        if (wizard != null) {
            if (wizard.isVisible()) {
                return wizard;
            } else if (wizard.view != null) {
                return wizard.view.getFrame();
            }
        }
        return null;
    }

    public Point getLocation() {
        Component pc = getParentComponent();
        if (pc != null) {
            return pc.getLocation();
        }
        return super.getLocation();
    }

    public Rectangle getBounds() {
        Component pc = getParentComponent();
        if (pc != null) {
            return pc.getBounds();
        }
        return super.getBounds();
    }
}

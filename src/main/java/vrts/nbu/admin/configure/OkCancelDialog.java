package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;

import vrts.common.utilities.CommonPanel;

/**
 * A modal dialog with a center component over a row of OK and Cancel buttons.  The subclass
 * adds the center component and handles the buttons.  It is owned by the parent dialog when
 * there is one, else by the frame.
 */
class OkCancelDialog extends Dialog {

    Frame  frame;
    Dialog dialog;
    Button okButton;
    Button cancelButton;

    private CommonPanel centerComponent;

    OkCancelDialog(Frame frame, Dialog dialog) {
        // The parent dialog, when given, is the owner, so this dialog stays above it.
        // APPLICATION_MODAL blocks every other window of the application, not just the owner.
        super(dialog != null ? (java.awt.Window)dialog : (java.awt.Window)frame, "",
              Dialog.ModalityType.APPLICATION_MODAL);
        this.frame = frame;
        this.dialog = dialog;

        setLayout(new BorderLayout());

        okButton = new Button(vrts.LocalizedConstants.BT_OK);
        cancelButton = new Button(vrts.LocalizedConstants.BT_Cancel);
        Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Only one center component is kept. Adding to CENTER takes over the layout slot but would
     * leave the old panel in the container, so the old one is removed first.
     */
    void setCenterComponent(CommonPanel component) {
        if (centerComponent != null) {
            remove(centerComponent);
        }
        centerComponent = component;
        add(component, BorderLayout.CENTER);
    }
}

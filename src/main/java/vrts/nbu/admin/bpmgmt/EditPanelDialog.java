package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;

/**
 * Base class for EditDialog subclasses whose main panel is a custom widget.
 */
public abstract class EditPanelDialog
        extends BackupPolicyEditDialog
{

    /**
     * Constructs the initial dialog object.
     * @param parentFrame The parent frame that the dialog will belong to.
     * @param title The title for the dialog.
     * @param isModal true for a modal; false for modeless.
     * @param okOperation The kind of verification process to use when the OK
     * button is pressed.
     */
    public EditPanelDialog(Frame parentFrame, String title, boolean isModal,
                           int okOperation)
    {
        // Passes okOperation through, so the OK check depends on the subclass.
        super(parentFrame, title, isModal, okOperation, 1, "");
    }

    /**
     * Constructs the initial dialog object without a title.
     * @param parentFrame The parent frame that the dialog will belong to.
     * @param isModal true for a modal; false for modeless.
     * @param okOperation The kind of verification process to use when the OK
     * button is pressed.
     */
    public EditPanelDialog(Frame parentFrame, boolean isModal, int okOperation)
    {
        // A single space is used as the title placeholder.
        this(parentFrame, " ", isModal, okOperation);
    }

    /**
     * Adds the indicated panel as the central panel of this dialog.
     */
    public void setPanel(Panel panel)
    {
        // Replaces mainPanel's layout with BorderLayout so the given panel fills the dialog. The
        // pack() call sizes the dialog to the panel.
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add("Center", panel);
        pack();
    }

}

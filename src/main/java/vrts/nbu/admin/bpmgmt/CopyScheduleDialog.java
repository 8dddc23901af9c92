package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import vrts.common.utilities.OptionBox;

/**
 * The dialog displayed when copying an existing schedule is requested.
 * 
 * 
 */
public class CopyScheduleDialog extends BackupPolicyEditDialog implements
        ItemListener, LocalizedString {
    public static int DEBUG_LEVEL = 0x10;

    private static int minimumWidth = 350;
    private static int minimumHeight = 200;

    Label newScheduleLabel;
    TextField newScheduleField;

    /**
     * A Label object containing the prompt for the user.
     */
    Label classLabel;

    /**
     * An OptionBox containing all the class names.
     */
    OptionBox classOptionBox;

    /**
     * Constructs the copy schedule dialog box.
     */
    public CopyScheduleDialog(Frame frame) {
        // The empty string is a placeholder title; the two-argument constructor sets the real one.
        super(frame, true, 1, 0, "");

        GridBagLayout gridBag = new GridBagLayout();
        mainPanel.setLayout(gridBag);

        newScheduleLabel = new Label(NEW_SCHEDULE_LABEL);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new java.awt.Insets(30, 30, 0, 20);
        ((GridBagLayout) mainPanel.getLayout())
                .setConstraints(newScheduleLabel, constraints);
        mainPanel.add(newScheduleLabel);

        newScheduleField = new TextField();
        newScheduleField.addFocusListener(this);
        // Focus is requested before the dialog is shown. focusGained then selects the text once
        // the field actually gets focus.
        newScheduleField.requestFocus();

        GridBagConstraints constraints2 = new GridBagConstraints();
        constraints2.gridx = 0;
        constraints2.gridy = 1;
        constraints2.weightx = 1;
        constraints2.weighty = 1;
        constraints2.anchor = GridBagConstraints.WEST;
        constraints2.fill = GridBagConstraints.HORIZONTAL;
        constraints2.insets = new java.awt.Insets(0, 30, 0, 20);
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(newScheduleField,
                constraints2);
        mainPanel.add(newScheduleField);

        // create + layout the add to class label
        classLabel = new Label(ADD_TO_CLASS_LABEL);

        GridBagConstraints constraints3 = new GridBagConstraints();
        constraints3.gridx = 0;
        constraints3.gridy = 2;
        constraints3.weightx = 1;
        constraints3.weighty = 1;
        constraints3.anchor = GridBagConstraints.WEST;
        constraints3.fill = GridBagConstraints.HORIZONTAL;
        constraints3.insets = new java.awt.Insets(10, 30, 0, 20);
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(classLabel,
                constraints3);
        mainPanel.add(classLabel);

        // create and layout the class option box
        classOptionBox = new OptionBox();
        classOptionBox.setEditable(false);
        classOptionBox.setDialogLabel(ADD_TO_CLASS_LABEL);

        GridBagConstraints constraints4 = new GridBagConstraints();
        constraints4.gridx = 0;
        constraints4.gridy = 3;
        constraints4.weightx = 1;
        constraints4.weighty = 1;
        constraints4.anchor = GridBagConstraints.WEST;
        constraints4.fill = GridBagConstraints.HORIZONTAL;
        constraints4.insets = new java.awt.Insets(0, 30, 30, 20);
        ((GridBagLayout) mainPanel.getLayout()).setConstraints(classOptionBox,
                constraints4);
        mainPanel.add(classOptionBox);

        // remove unused button
        innerButtonPanel.remove(helpButton);

        // Picking a class moves focus back to the dialog. The choice itself is read later through
        // getClassChoice.
        classOptionBox.addItemListener(this);

        setTitle(" ");
        pack();
    }

    /**
     * Constructs a CopyScheduleDialog with a specified title.
     */
    public CopyScheduleDialog(Frame frame, String title) {
        this(frame);
        setTitle(title);
    }

    public void itemStateChanged(ItemEvent e) {
        // assume anything involving the item is taken care of
        // by the dialog parent, so force focus
        requestFocus();
    }

    public void focusGained(FocusEvent e) {
        debugPrintln(DEBUG_LEVEL, "focusGained(): " + e);

        if (newScheduleField.equals(e.getSource())) {
            debugPrintln(DEBUG_LEVEL, "focusGained(): setting caret position");
            newScheduleField.setCaretPosition(0);
            newScheduleField.selectAll();
            // The listener is removed, so only the first focus selects all the text. Later clicks
            // keep the user's caret position.
            newScheduleField.removeFocusListener(this);
        }
    }

    /**
     * Gets the contents of the new schedule field.
     */
    public String getNewScheduleName() {
        return newScheduleField.getText();
    }

    /**
     * Forces/attempts to request the focus on the new schedule field component
     * of this dialog.
     */
    public void requestNewScheduleFieldFocus() {
        // The listener is added again, so the next focus once more selects the whole field. This
        // is useful after a rejected name.
        newScheduleField.addFocusListener(this);
        newScheduleField.requestFocus();
    }

    /**
     * Initializes the dialog.
     */
    public void initialize(ScheduleNode copiedSchedule) {
        setServerName(copiedSchedule.getServerName());

        // populate combo box
        ClassNode classNode = copiedSchedule.getClassNode();
        classNode.getClassType();
        ClassCollection classCollection = classNode.getClassCollection();
        // Only children of the collection's child type are offered as targets.
        for (Enumeration e = classCollection.children(classCollection
                .getChildType()); e.hasMoreElements();) {
            ClassNode n = (ClassNode) e.nextElement();
            classOptionBox.addItem(n.toString());
        }

        // select the original copied schedule's parent class.
        classOptionBox.setSelectedItem(classNode.toString());

    }

    /**
     * Get the backup policy that the user selected, as a string.
     */
    public String getClassChoice() {
        return classOptionBox.getSelectedItem();
    }

    /**
     * Gets the minimum width of the dialog.
     */
    public int getMinimumWidth() {
        return minimumWidth;
    }

    /**
     * Gets the minimum height of the dialog.
     */
    public int getMinimumHeight() {
        return minimumHeight;
    }
}

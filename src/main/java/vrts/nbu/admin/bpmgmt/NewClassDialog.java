/*
 * Dialog that asks for a new class name and whether to use the class wizard. OK, or Enter in the
 * name field, runs the name through a shared ClassNameValidator against the collection set by
 * setClassCollection. The dialog hides only when the name passes. On failure it reports the error
 * through the manager, selects the reported span of the name and keeps the dialog open.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class NewClassDialog extends BackupPolicyEditDialog {

    /**
     * One validator instance is shared by every dialog of this type.
     */
    private static ClassNameValidator nameValidator = new ClassNameValidator();

    private static int minimumWidth = 325;
    private static int minimumHeight = 150;

    private TextField classNameField = new TextField();
    private Checkbox useWizardCheckbox = new Checkbox(LocalizedString.USE_CLASS_WIZARD_LABEL);
    private Frame parentFrame;
    private BackupPoliciesManager manager;
    private ClassCollection classCollection;


    public NewClassDialog(Frame parent, BackupPoliciesManager manager) {
	super(parent, true, 1, 1, null);
        this.parentFrame = parent;
	this.manager = manager;
	setTitle(LocalizedString.ADD_CLASS_TITLE);
        mainPanel.setLayout(new GridBagLayout());

	Insets insets = new Insets(15, 15, 0, 15);
	// Starts at -1 so each ++gridy places the label, field and checkbox in rows 0, 1 and 2.
	int gridy = -1;

        addTo(mainPanel, new Label(LocalizedString.CLASS_NAME_LABEL), 0, ++gridy, insets);
	// Later rows use a top inset of 3 instead of 15.
	insets.top = 3;
        addTo(mainPanel, classNameField, 0, ++gridy, insets);

	useWizardCheckbox.setState(true);
	addTo(mainPanel, useWizardCheckbox, 0, ++gridy,
	      1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	      insets, 0);

	// The help button is removed before pack, so the layout leaves no space for it.
	innerButtonPanel.remove(helpButton);
	pack();

	wantsFocusOnOpen = classNameField;

	// Pressing Enter in the name field acts like the OK button.
	classNameField.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent e) {
		    processClassNameActionEvent();
		}
	    });
    }

    private void processClassNameActionEvent() {
	// Routes Enter through the same OK handling, so validation also applies here.
	dispatchActionEvent(okButton);
    }

    /**
       Sets the class collection against which an entered class name
       is validated.
      */

    public void setClassCollection (ClassCollection classCollection) {
	this.classCollection = classCollection;
    }

    public void clearClassName() {
	setClassName("");
    }

    public void setClassName(String className) {
	classNameField.setText(className);
    }

    public String getClassName() {
	return classNameField.getText();
    }

    public boolean useClassWizard() {
	return useWizardCheckbox.getState();
    }

    public int getMinimumWidth() {return minimumWidth;}

    public int getMinimumHeight() {return minimumHeight;}

    /**
     * The superclass handling runs before validation. A valid name hides the dialog; a
     * NodeNameException selects the span between its invalidCharStart and invalidCharEnd and
     * returns focus to the field for correction.
     */
    void okButton_Action(ActionEvent e) {
	super.okButton_Action(e);
	// Make sure that the OK button press only closes the dialog if the
	// user has entered a valid node name.
	try {
	    nameValidator.validate(classNameField.getText(), classCollection);
	    setVisible(false);
	} catch (NodeNameException e2) {
	    // Set the error message and leave the dialog open.
	    manager.showErrorMessage(e2.getMessage());
	    classNameField.select(e2.invalidCharStart, e2.invalidCharEnd);
	    classNameField.requestFocus();
	}
    }

    /**
     * Cancel hides the dialog without validating the name.
     */
    void cancelCloseButton_Action(ActionEvent e) {
	super.cancelCloseButton_Action(e);
	setVisible(false);
    }
}

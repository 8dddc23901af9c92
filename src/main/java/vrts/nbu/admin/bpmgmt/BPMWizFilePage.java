/*
 * Builds the wizard page where the user lists the paths to back up, in an editable FileTable with
 * add, insert, change and delete buttons. It also has a checkbox that replaces the list with the
 * single entry ALL_LOCAL_DRIVES. The checkbox and the table's editable flag together gate the
 * buttons. While the box is checked, the table is read-only and all four buttons are disabled.
 * Unchecking it empties the table and reopens editing. initializePage starts the page fresh,
 * initialize (given the previous page) enables or forces off the checkbox by policy type,
 * resetPage and cleanupPage clear rows, and getAbsolutePaths hands the result out.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.ExtendedItemEvent;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.ClassTypeStrings;

/**
 * File selections to backup.
 */
public class BPMWizFilePage extends BackupPoliciesWizardPage
    implements BPMWizAbstractFileSelector {

    /**
     * Lays out rows top to bottom in one grid column: header, two wrapped paragraphs, the
     * checkbox, then the table with its button column. y advances after each row, and the single
     * Insets object is changed in place between calls to set each row's spacing.
     */
    public BPMWizFilePage(BackupPoliciesWizard wizard) {
        super(3, wizard);

        int width = getPreferredTextWidth();
        int x = 0;
        int y = 0;
        Insets insets = new Insets(0, 0, 0, 0);   // initialize to zero, but reset below.

        y = addHeader(LocalizedString.WIZ_FILE_HEADER,
                      LocalizedString.WIZ_FILE_SUB_HEADER);

        insets.top = 10;
        insets.bottom = 0;
        insets.left = 10;
        insets.right = 10;

        WordWrapLabel label1 = new WordWrapLabel(LocalizedString.WIZ_FILE_P1);
        // Sizes the label to the page's preferred text width before layout.
        label1.setSize(width, 1);
        addTo(this, label1, x, y++, 1, 1, 0, 1.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.top = 3;
        insets.bottom = 0;

        WordWrapLabel label2 = new WordWrapLabel(LocalizedString.WIZ_FILE_P2);
        label2.setSize(width, 1);
        addTo(this, label2, x, y++, 1, 1, 0, 0.25,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        addTo(this, allLocalDrivesCheckbox, x, y++, 1, 1, 0, 0.25,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);

        insets.bottom = 20;
        fileTable = new FileTable();
        // Double-clicking a row is routed through processTableSelectionEvent to the same edit
        // action as the Change button.
        fileTable.addItemListener(
            new ItemListener() {
                public void itemStateChanged(ItemEvent evt) {
                    processTableSelectionEvent(evt);
                }
            }
        );

        // createButtons also stores each button in its field, which setEnabledButtons later
        // depends on.
        CommonImageButton[] buttons = createButtons(fileTable);
        addTo(this, fileTable, buttons, x, y++, 1, 1, 5.0, 0.1,
              GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, insets);

        allLocalDrivesCheckbox.addItemListener(
            new ItemListener() {
                public void itemStateChanged(ItemEvent evt) {
                    processAllLocalDrivesEvent();
                }
            }
        );
    }

    /**
     * Starts empty and editable with the checkbox cleared, then opens an edit cell at the end so
     * the first path can be typed straight away. Neither parameter is used here.
     */
    void initializePage(String psuedoClassName,
                        ClassCollection oldClassCollection) {
        fileTable.removeAllRows();
        allLocalDrivesCheckbox.setState(false);
        fileTable.setEditable(true);
        setEnabledButtons(true);
        fileTable.startNewEditAtEnd();
    }

    /**
     * If ClassTypeStrings throws, the option stays disabled. When the option is disallowed but
     * still checked, the table is restored by hand, because AWT's Checkbox.setState does not fire
     * item events and so processAllLocalDrivesEvent would not run.
     */
    public void initialize(Object previousPage) {
        boolean enableAllLocalDrivesOption = false;
        try {
            enableAllLocalDrivesOption = ClassTypeStrings.allowAllLocalDrivesOption(wizard.getClassType(), false);
        }
        catch (Exception exc) {
            // ignore...
        }
        allLocalDrivesCheckbox.setEnabled(enableAllLocalDrivesOption);
        if (!enableAllLocalDrivesOption && allLocalDrivesCheckbox.getState()) {
            allLocalDrivesCheckbox.setState(false);
            resetFileTable();
        }
    }

    /**
     * Keeps the ALL_LOCAL_DRIVES entry when the box is checked; otherwise it discards the typed
     * paths and reopens an empty editable list.
     */
    void resetPage(String psuedoNextClassName) {
        // reset unless "all local drives" is selected
        if (!allLocalDrivesCheckbox.getState()) {
            resetFileTable();
        }
    }

    void cleanupPage() {
        fileTable.removeAllRows();
    }

    /**
     * Same steps as the unchecked branch of processAllLocalDrivesEvent, but without testing
     * isEditable first.
     */
    private void resetFileTable() {
        fileTable.removeAllRows();
        fileTable.setEditable(true);
        setEnabledButtons(true);
        fileTable.startNewEditAtEnd();
    }

// Event Handling methods

    private void processTableSelectionEvent(ItemEvent itemEvent) {
        // Only double-click events act; plain selection changes are ignored here.
        if( itemEvent.getID() == ExtendedItemEvent.ITEM_DOUBLE_CLICKED ) {
            changeAction();
        }
    }

    /**
     * Checking the box replaces all rows with the single literal entry ALL_LOCAL_DRIVES and locks
     * the table and buttons. Unchecking undoes this only when the table is locked, that is when
     * the box had really been checked. The rows are removed, so the literal entry is never kept as
     * a typed path.
     */
    private void processAllLocalDrivesEvent() {
        if (allLocalDrivesCheckbox.getState()) {
            fileTable.removeAllRows();
            fileTable.setEditable(false);
            setEnabledButtons(false);
            fileTable.insertRow(0, "ALL_LOCAL_DRIVES");
        }
        else {
            if (!fileTable.isEditable()) {
                fileTable.setEditable(true);
                setEnabledButtons(true);
                fileTable.removeAllRows();
                fileTable.startNewEditAtEnd();
            }
        }
    }


// Buttons

    private void setEnabledButtons(boolean enableAddButton) {
        addButton.setEnabled(enableAddButton);
        insertButton.setEnabled(enableAddButton && shouldEnableInsertButton(fileTable));
        changeButton.setEnabled(enableAddButton && shouldEnableChangeButton(fileTable));
        deleteButton.setEnabled(enableAddButton && shouldEnableDeleteButton(fileTable));
    }

    /**
     * Returns the buttons in the order add, insert, change, delete, for addTo to place beside the
     * table. Each click handler just delegates to the matching action method.
     */
    private CommonImageButton[] createButtons(final FileTable table) {
        addButton = createAddButton(table,
            new ButtonAdapter() {
                public void buttonClicked(ActionEvent evt) {
                    addAction();
                }
            }
        );

        insertButton = createInsertButton(table,
            new ButtonAdapter() {
                public void buttonClicked(ActionEvent evt) {
                    insertAction();
                }
            }
        );

        changeButton = createChangeButton(table,
            new ButtonAdapter() {
                public void buttonClicked(ActionEvent evt) {
                    changeAction();
                }
            }
        );

        deleteButton = createDeleteButton(table,
            new ButtonAdapter() {
                public void buttonClicked(ActionEvent evt) {
                    deleteAction();
                }
            }
        );


        CommonImageButton[] buttons = new CommonImageButton[4];
        buttons[0] = addButton;
        buttons[1] = insertButton;
        buttons[2] = changeButton;
        buttons[3] = deleteButton;

        return buttons;
    }

    /**
     * Adds the editable condition to the base-class rule, so while ALL_LOCAL_DRIVES is shown this
     * button stays disabled whatever the selection. The change and delete checks below follow the
     * same pattern.
     */
    boolean shouldEnableInsertButton(ItemSelectable source) {
        if (fileTable.isEditable() && super.shouldEnableInsertButton(source)) {
            return true;
        }
        else {
            return false;
        }
    }

    boolean shouldEnableChangeButton(ItemSelectable source) {
        if (fileTable.isEditable() && super.shouldEnableChangeButton(source)) {
            return true;
        }
        else {
            return false;
        }
    }

    boolean shouldEnableDeleteButton(ItemSelectable source) {
        if (fileTable.isEditable() && super.shouldEnableDeleteButton(source)) {
            return true;
        }
        else {
            return false;
        }
    }

    private void addAction() {
        fileTable.startNewEditAtEnd();
    }

    /**
     * With several rows selected, the new edit goes before the first index getSelectedRows
     * returns; with none selected, nothing happens.
     */
    private void insertAction() {
        int[] rows = fileTable.getSelectedRows();
        if( rows.length > 0 ) {
            fileTable.startNewEditBeforeRow(rows[0]);
        }
    }

    /**
     * Edits only the first selected row; reached from both the Change button and a double-click.
     */
    private void changeAction() {
        int[] rows = fileTable.getSelectedRows();
        if( rows.length > 0 ) {
            fileTable.startEditing(rows[0]);
        }
    }

    /**
     * Removes every selected row in one call; an empty selection array is passed to removeRows as
     * is.
     */
    private void deleteAction() {
        int[] rows = fileTable.getSelectedRows();
        fileTable.removeRows(rows);
    }

    /**
     * The next page is fixed at 5, whatever was entered here.
     */
    public int getNextPanel() {
        return 5;
    }

    /**
     * Implements the file-selector interface by delegating to the table, so the result comes
     * entirely from its rows, including the ALL_LOCAL_DRIVES row when the box is checked.
     */
    public String[] getAbsolutePaths() {
        return fileTable.getAbsolutePaths();
    }

    /**
     * The table created here is replaced by the one built in the constructor, which is the one the
     * listener and buttons are attached to.
     */
    private Checkbox allLocalDrivesCheckbox = new Checkbox(LocalizedString.ALL_LOCAL_DRIVES_CHECKBOX_LABEL);
    private FileTable fileTable = new FileTable();
    /**
     * Button fields stay null until createButtons runs in the constructor; setEnabledButtons
     * relies on them being set.
     */
    private CommonImageButton addButton;
    private CommonImageButton insertButton;
    private CommonImageButton changeButton;
    private CommonImageButton deleteButton;
}

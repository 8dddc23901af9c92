package vrts.nbu.admin.bpmgmt;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.ScheduleTypeStrings;

// the panel which specifies the type of backup which will be performed on the files selected in the
// previous panel 
public class BPMWizDBBackupTypePage extends BPMWizAbstractBackupType implements BPMWizAbstractFileSelector {

    private Checkbox  fullBackupCheckbox          = new Checkbox(ScheduleTypeStrings.DB_AUTO_FULL_BACKUP);
    private Checkbox  differentialBackupCheckbox  = new Checkbox(ScheduleTypeStrings.DB_AUTO_DIFF_INCR_BACKUP);
    private Checkbox  cumulativeBackupCheckbox    = new Checkbox(ScheduleTypeStrings.DB_AUTO_CUMULATIVE_INCR_BACKUP);

    private TextField scriptPathField;

    private WordWrapLabel scriptPathInstructions;
    private WordWrapLabel moreInfo;

    // default constructor
    // parameter: wizard - the Backup Selections wizard
    public BPMWizDBBackupTypePage(BackupPoliciesWizard wizard) {
        // Page number 6 in the wizard's sequence of pages.
        super(6, wizard);
	int width = getPreferredTextWidth();

	scriptPathField = new TextField();

	int y = addHeader(LocalizedString.WIZ_BACKUP_TYPE_HEADER, 
	    LocalizedString.WIZ_DB_BACKUP_TYPE_SUB_HEADER);

	Insets insets = new Insets (0, 0, 0, 0);

	// configure temp variables for the individual panels, not every panel change these variables
	insets.top    = 10;
	insets.bottom = 0;
	insets.left   = 10;
	insets.right  = 10;
	addTo(this, new Label(LocalizedString.WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES), 0, y++, 1, 1,
	    1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

	insets.top    = 3;
	addTo(this, fullBackupCheckbox, 0, y++, 1, 1, 0, 0, 
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
	addTo(this, differentialBackupCheckbox, 0, y++, 1, 1, 0, 0, 
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
	addTo(this, cumulativeBackupCheckbox, 0, y++, 1, 1, 0, 0, 
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);

	// add an empty panel to give some extra white space for separation
	addTo(this, new Panel(), 0, y++, insets);

	insets.top = 5;
	scriptPathInstructions = new WordWrapLabel(LocalizedString.WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH);
	scriptPathInstructions.setSize(width, 1);
	addTo(this, scriptPathInstructions, 0, y++, 1, 1, 0, 0,
	    GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, insets, 0);

	insets.top = 3;
	addTo(this, scriptPathField, 0, y++, 1, 1, 0, 0,
	    GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, insets, 0);

	insets.top    = 10;
	insets.bottom = 20;
	moreInfo = new WordWrapLabel(LocalizedString.WIZ_DB_BACKUP_TYPE_MORE_INFO);
	moreInfo.setSize(width, 1);
	// The last row does not advance y, because no rows follow it.
	addTo(this, moreInfo, 0, y, 1, 1, 0, 0,
	    GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

	fullBackupCheckbox.addItemListener(
	    new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
		    processFullBackupCheckboxStateChange();
		}
	    });
    }

    // to be called just before the page is shown, used to initialize widgets
    // parameter: classType - cannot assume classType is fixed for all instances
    //
    // parameter: classData - used to provide system specific rules on which backups types and storage units may be allowed with this client type
    void initializePage(String classType, ClassCollection classData) {
	super.initializePage(classType, classData);
	fullBackupCheckbox.setState(false);
	differentialBackupCheckbox.setState(false);
	cumulativeBackupCheckbox.setState(false);
	scriptPathField.setText("");
    }

    // initialize the UI stuff that changes/may change once classtype is known
    void initializeWidgets() {
	initializeFull();
	initializeDifferential();
	initializeCumulative();

	fullBackupCheckbox.setState(false);
	processFullBackupCheckboxStateChange();
    }

    void resetPage(String defaultClassType) {
	scriptPathField.setText("");
    }

    // returns: true if user selected a full backup
    boolean isFullBackupSelected() {
	boolean state = false;
	// A checkbox counts only when it is both visible and enabled, so options the class rules hide
	// are never reported, whatever their state.
	if (fullBackupCheckbox.isVisible() && fullBackupCheckbox.isEnabled()) {
	    state = fullBackupCheckbox.getState();
	}
	return state;
    }

    // returns: true if user selected a differential incremental backup
    boolean isDifferentialBackupSelected() {
	boolean state = false;
	if (differentialBackupCheckbox.isVisible() && differentialBackupCheckbox.isEnabled()) {
	    state = differentialBackupCheckbox.getState();
	}
	return state;
    }

    // returns: true if user selected a cumulative incremental backup
    boolean isCumulativeBackupSelected() {
	boolean state = false;
	if (cumulativeBackupCheckbox.isVisible() && cumulativeBackupCheckbox.isEnabled()) {
	    state = cumulativeBackupCheckbox.getState();
	}
	return state;
    }

    private void initializeCheckbox(Checkbox checkbox, boolean enable, int scheduleType) {
	// Options the rules do not allow are hidden rather than disabled; the label is refreshed only
	// for visible options, because its text depends on the current class type.
	checkbox.setVisible(enable);
	if (enable) {
	    checkbox.setLabel(ScheduleTypeStrings.getScheduleTypeString(scheduleType, wizard.getClassType()));
	}
	checkbox.invalidate();
	validate();
    }

    private void initializeFull() {
	// The numbers 0, 1 and 4 are the schedule type codes passed to getScheduleTypeString for full,
	// differential and cumulative.
	initializeCheckbox(fullBackupCheckbox, enableFull, 0);
    }

    private void initializeDifferential() {
	initializeCheckbox(differentialBackupCheckbox, enableDifferential, 1);
    }

    private void initializeCumulative() {
	initializeCheckbox(cumulativeBackupCheckbox, enableCumulative, 4);
    }

    private void enableDifferential(boolean enable) {
	enableCheckbox(differentialBackupCheckbox, enable && enableDifferential);
    }

    private void enableCumulative(boolean enable) {
	enableCheckbox(cumulativeBackupCheckbox, enable && enableCumulative);
    }

    private void enableCheckbox(Checkbox checkbox, boolean enable) {
	// A hidden checkbox is never enabled, and disabling always clears its state.
	enable = enable && checkbox.isVisible();
	if (!enable) {
	    checkbox.setState(false);
	}
	checkbox.setEnabled(enable);
    }

    private void enableScriptPath(boolean enable) {
	scriptPathField.setEnabled(enable);
        scriptPathField.setEditable(enable);
	scriptPathInstructions.setEnabled(enable);
	moreInfo.setEnabled(enable);
    }

    private void processFullBackupCheckboxStateChange() {
	// The incremental options and the script path are usable only while full is checked.
	boolean fullEnabled = fullBackupCheckbox.getState();
	enableDifferential(fullEnabled);
	enableCumulative(fullEnabled);
	enableScriptPath(fullEnabled);
    }

    // returns: the absolute paths to the files the user selected interactively
    public String[] getAbsolutePaths() {
	// Returns an empty array, never null, when the field is empty or holds only white space.
	String[] paths = new String[0];
	String scriptPath = scriptPathField.getText();
	if (scriptPath != null) {
	    scriptPath = scriptPath.trim();
	    if (scriptPath.length() > 0) {
		paths = new String[1];
		paths[0] = scriptPath;
	    }
	}
	return paths;
    }
}

/*
 * Builds a wizard page where the user picks full, incremental (differential or cumulative) and
 * user backups, and reports those choices through the is...Selected getters. Checking the full box
 * enables the incremental box, and checking the incremental box enables the
 * differential/cumulative radio pair, with differential preselected when it is allowed. Each
 * enable step is also gated by the enableFull, enableDifferential, enableCumulative and enableUser
 * flags inherited from the superclass. Because the getters return false for any disabled box,
 * unchecking full makes both incremental choices read false even if a radio is still marked.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.ScheduleTypeStrings;

// the panel which specifies the type of backup which will be performed on the files selected in the
// previous panel 
public class BPMWizBackupTypePage extends BPMWizAbstractBackupType {
    /**
     * Left and right inset for the descriptions and the radio options, so they sit under their
     * checkbox, which uses 10.
     */
    static final int INDENT = 35;

    private Checkbox fullBackupCheckbox = new Checkbox(ScheduleTypeStrings.FULL_BACKUP);
    private Checkbox incrementalBackupCheckbox = new Checkbox(LocalizedString.INCREMENTAL_BACKUP_LABEL);
    private CheckboxGroup incrementalGroup = new CheckboxGroup();
    /**
     * Differential and cumulative share incrementalGroup, so at most one of them is selected at a
     * time.
     */
    private Checkbox differentialBackupCheckbox = new Checkbox(LocalizedString.WIZ_BACKUP_TYPE_DIFFERENTIAL_LABEL, incrementalGroup, false);
    private Checkbox cumulativeBackupCheckbox = new Checkbox(LocalizedString.WIZ_BACKUP_TYPE_CUMULATIVE_LABEL, incrementalGroup, false);
    private Checkbox userBackupCheckbox = new Checkbox(ScheduleTypeStrings.USER_BACKUP);

    private WordWrapLabel fullBackupDescription;
    private WordWrapLabel incrementalBackupDescription;
    private WordWrapLabel userBackupDescription;

    // constructor
    // parameter: wizard - the Backup Selections wizard
    public BPMWizBackupTypePage(BackupPoliciesWizard wizard) {
        super(5, wizard);

	int width = getPreferredTextWidth();

	int y = addHeader(LocalizedString.WIZ_BACKUP_TYPE_HEADER, 
	    LocalizedString.WIZ_BACKUP_TYPE_SUB_HEADER);

	// One Insets object is changed between addTo calls, so any field not reassigned carries over
	// from the previous row. For example, bottom stays 0 until the last description sets it to 20.
	Insets insets = new Insets (0, 0, 0, 0);

	// configure temp variables for the individual panels, not every panel change these variables
	insets.top    = 10;
	insets.bottom = 0;
	insets.left   = 10;
	insets.right  = 10;
	// Each component takes its own row in column 0, starting at the row addHeader returned, and
	// y++ moves to the next row.
	addTo(this, fullBackupCheckbox, 0, y++, 1, 1, 0, 1, 
	    GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);

	insets.top    = 3;
	insets.left   = INDENT;
	insets.right  = INDENT;
	fullBackupDescription = new WordWrapLabel(LocalizedString.WIZ_BACKUP_TYPE_FULL_BACKUP_DESC);
	// All three descriptions get the same width from getPreferredTextWidth.
	fullBackupDescription.setSize(width, 1);
	addTo(this, fullBackupDescription, 0, y++, 1, 1, 1, 1, 
	    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0);

	insets.top = 5;
	insets.left   = 10;
	insets.right  = 10;
	addTo(this, incrementalBackupCheckbox, 0, y++, 1, 1, 0, 1, 
	    GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);

	insets.top    = 3;
	insets.left   = INDENT;
	insets.right  = INDENT;
	incrementalBackupDescription = new WordWrapLabel(LocalizedString.WIZ_BACKUP_TYPE_INCR_BACKUP_DESC);
	incrementalBackupDescription.setSize(width, 1);
	addTo(this, incrementalBackupDescription, 0, y++, 1, 1, 1, 1,
	    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0);

	// The radio options reuse the description insets (top 3, INDENT sides), so they line up under
	// the incremental description.
	addTo(this, differentialBackupCheckbox, 0, y++, 1, 1, 0, 1, 
	    GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
	addTo(this, cumulativeBackupCheckbox, 0, y++, 1, 1, 0, 1, 
	    GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);

	insets.top = 5;
	insets.left   = 10;
	insets.right  = 10;
	addTo(this, userBackupCheckbox, 0, y++, 1, 1, 0, 1, 
	    GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);

	insets.top    = 3;
	insets.bottom = 20;
	insets.left   = INDENT;
	insets.right  = INDENT;
	userBackupDescription = new WordWrapLabel(LocalizedString.WIZ_BACKUP_TYPE_USER_BACKUP_DESC);
	userBackupDescription.setSize(width, 1);
	// As the last row, this label is anchored SOUTHWEST and gets the 20-pixel bottom inset.
	addTo(this, userBackupDescription, 0, y++, 1, 1, 1, 1,
	    GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

	// Only the full and incremental boxes have listeners, because the other boxes are read only
	// through the getters.
	fullBackupCheckbox.addItemListener(
	    new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
		    processFullBackupCheckboxEvent();
		}
	    });

	incrementalBackupCheckbox.addItemListener(
	    new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
		    processIncrementalBackupCheckboxEvent();
		}
	    });
    }

    int getIndent() {
	return INDENT;
    }

    // initialize the UI stuff that changes/may change once classtype is known
    void initializeWidgets() {
	fullBackupCheckbox.setState(false);
	userBackupCheckbox.setState(false);
	incrementalBackupCheckbox.setState(false);

	// Incremental and its options start disabled, since full starts unchecked.
	enableIncremental(false);
	enableIncrementalOptions(false);
	enableFull(true);
	enableUser(true);
    }

    // returns: true if user selected a full backup
    boolean isFullBackupSelected() {
	boolean fullState = false;
	// A disabled box counts as not selected, whatever its checked state.
	if (fullBackupCheckbox.isEnabled()) {
	    fullState = fullBackupCheckbox.getState();
	}
	return fullState;
    }


    // returns: true if user selected a differential incremental backup
    boolean isDifferentialBackupSelected() {
	boolean differentialState = false;
	if (differentialBackupCheckbox.isEnabled()) {
	    differentialState = differentialBackupCheckbox.getState();
	}
	return differentialState;
    }

    // returns: true if user selected a cumulative incremental backup
    boolean isCumulativeBackupSelected() {
	boolean cumulativeState = false;
	if (cumulativeBackupCheckbox.isEnabled()) {
	    cumulativeState = cumulativeBackupCheckbox.getState();
	}
	return cumulativeState;
    }

    // returns: true if user selected a user backup
    boolean isUserBackupSelected() {
	boolean userState = false;
	if (userBackupCheckbox.isEnabled()) {
	    userState = userBackupCheckbox.getState();
	}
	return userState;
    }

    // to be called just before the page is shown, used to initialize widgets
    // parameter: classType - cannot assume classType is fixed for all instances
    //
    // parameter: classData - used to provide system specific rules on which backups types and storage units may be allowed with this client type
    void initializePage(String classType, ClassCollection classData) {
	super.initializePage(classType, classData);
	fullBackupCheckbox.setState(false);
	incrementalBackupCheckbox.setState(false);
	differentialBackupCheckbox.setState(false);
	cumulativeBackupCheckbox.setState(false);
	userBackupCheckbox.setState(false);
    }


    private void enableFull(boolean enable) {
	// The argument is ANDed with the inherited flag, so passing true cannot enable a type the flag
	// forbids.
	enable = enable && enableFull;
	fullBackupCheckbox.setEnabled(enable);
	fullBackupDescription.setEnabled(enable);
    }

    private void enableIncremental(boolean enable) {
	// The incremental box is usable only if at least one of differential or cumulative is allowed.
	// When it is not, its check is cleared so it cannot stay checked while disabled.
	enable = enable && (enableDifferential || enableCumulative);
	if (!enable) {
	    incrementalBackupCheckbox.setState(false);
	}
	incrementalBackupCheckbox.setEnabled(enable);
	incrementalBackupDescription.setEnabled(enable);
    }

    private void enableUser(boolean enable) {
	enable = enable && enableUser;
	userBackupCheckbox.setEnabled(enable);
	userBackupDescription.setEnabled(enable);
    }

    private void enableIncrementalOptions(boolean enable) {
	if (!enable) {
	    // Clears both radios. Differential is reselected below only if it ends up enabled. For
	    // example, with enableDifferential false and enableCumulative true, cumulative is enabled
	    // but left unselected.
	    incrementalGroup.setSelectedCheckbox(null);
	}

	differentialBackupCheckbox.setEnabled(enable && enableDifferential);
	cumulativeBackupCheckbox.setEnabled(enable && enableCumulative);

	if (differentialBackupCheckbox.isEnabled()) {
	    incrementalGroup.setSelectedCheckbox(differentialBackupCheckbox);
	}
    }

    private void processFullBackupCheckboxEvent() {
	boolean fullEnabled = fullBackupCheckbox.getState();
	if (!fullEnabled) {
	    // AWT setState does not fire item events, so clearing the incremental box later would not
	    // reach processIncrementalBackupCheckboxEvent. The options are therefore disabled here
	    // first, before incremental is disabled.
	    enableIncrementalOptions(false);
	}
	enableIncremental(fullEnabled);
    }

    private void processIncrementalBackupCheckboxEvent() {
	// The options follow the incremental check directly, and enableIncrementalOptions then applies
	// the inherited flags.
	enableIncrementalOptions(incrementalBackupCheckbox.getState());
    }
}

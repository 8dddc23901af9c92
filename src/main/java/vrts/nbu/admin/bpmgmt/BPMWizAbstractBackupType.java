/*
 * Base for wizard pages that choose backup types, tracking which of full, differential, cumulative
 * and user backups the current class attribute rule supports. initialize compares the wizard's
 * rule with the last one seen and calls the subclass's initializeWidgets only when one of the four
 * support flags actually changes. initializePage clears the remembered rule and the flags.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.nbu.NBUConstants;

public abstract class BPMWizAbstractBackupType extends BackupPoliciesWizardPage
  implements NBUConstants {
    boolean enableFull = false;
    boolean enableDifferential = false;
    boolean enableCumulative = false;
    boolean enableUser = false;
    ClassAttributeRule oldRule;

    public BPMWizAbstractBackupType(int idx, BackupPoliciesWizard wizard) {
	super(idx, wizard);
    }

    void initializePage(String newSelection, ClassCollection collection) {
	oldRule = null;
	enableFull = false;
	enableDifferential = false;
	enableCumulative = false;
	enableUser = false;
    }


    public void initialize(Object obj) {

	ClassAttributeRule rule = wizard.getClassAttributeRule();

	// Null-safe comparison: the same rule again, or null twice, returns at once and leaves the
	// page unchanged.
	if (rule == null ? oldRule == null : rule.equals(oldRule)) {
	    return;
	}

	oldRule = rule;

	boolean newEnableFull = false;
	boolean newEnableUser = false;
	boolean newEnableDifferential = false;
	boolean newEnableCumulative = false;

	// indices into the schedule types supported by the rule
	if (rule != null) {
	    // Reads supportedSchedTypes slot 0 for full, 1 for differential, 2 for user and 4 for
	    // cumulative; slot 3 is not read, and a null rule leaves all four false.
	    newEnableFull = rule.supportedSchedTypes[0];
	    newEnableUser = rule.supportedSchedTypes[2];
	    newEnableDifferential = rule.supportedSchedTypes[1];
	    newEnableCumulative = rule.supportedSchedTypes[4];
	}

	if ((newEnableFull != enableFull) ||
	    (newEnableUser != enableUser) ||
	    (newEnableDifferential != enableDifferential) ||
	    (newEnableCumulative != enableCumulative)) {
	    enableFull = newEnableFull;
	    enableUser = newEnableUser;
	    enableDifferential = newEnableDifferential;
	    enableCumulative = newEnableCumulative;
	    initializeWidgets();
	}
    }

    abstract void initializeWidgets();

    boolean isFullBackupSelected() {
	return false;
    }

    boolean isDifferentialBackupSelected() {
	return false;
    }

    boolean isCumulativeBackupSelected() {
	return false;
    }


    boolean isUserBackupSelected() {
	return false;
    }

    public int getNextPanel() {
	return 7;
    }

}

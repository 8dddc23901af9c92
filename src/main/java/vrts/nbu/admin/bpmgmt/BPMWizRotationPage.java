/*
 * Builds the wizard page for choosing how often full and incremental backups run and which
 * retention level they keep. It uses two FrequencySelectors and a Choice filled from the server's
 * retention level list. Its state follows the wizard's ClassAttributeRule: each change of the
 * classAttributeRule property shows or hides the selectors, caps their frequency, applies the
 * rule's default frequencies and picks the default retention level. initializePage restores
 * selector defaults, reloads retention levels for the old collection's server and reapplies the
 * current rule. initialize enables the selectors for the backup types chosen on the backup-type
 * page, and the getters hand the chosen values back.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import vrts.nbu.NBUConstants;
import vrts.nbu.admin.RetentionLevelList;

/**
 * Selection of backup frequencies and retention level.
 */
public class BPMWizRotationPage extends BackupPoliciesWizardPage implements NBUConstants,
                                                                            PropertyChangeListener {

    /**
     * The labels and selectors sit in an inner panel centred on the page, one component per row;
     * py counts rows in that panel while y counts rows in the page. The page registers itself for
     * wizard property changes so it can react to a new ClassAttributeRule.
     */
    public BPMWizRotationPage(BackupPoliciesWizard wizard) {
        super(7, wizard);

        int x = 0;
        int y = 0;
        Insets insets = new Insets(0, 0, 0, 0);   // initialize to zero, but reset below.

        y = addHeader(LocalizedString.WIZ_ROTATION_HEADER,
                      LocalizedString.WIZ_ROTATION_SUB_HEADER);

        insets.top = 10;
        insets.bottom = 20;
        insets.left = 10;
        insets.right = 10;

        Panel panel = new Panel(new GridBagLayout());
        addTo(this, panel, x, y++, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                                   GridBagConstraints.NONE, insets, 0);

        insets.top = 0;
        insets.bottom = 0;

        int py = 0;
        addTo(panel, specifyFullLabel, x, py++, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              insets, 0);
        insets.top = 2;
        addTo(panel, fullRotationSelector, x, py++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
              insets, 0);

        insets.top = 6;
        addTo(panel, specifyIncrementalLabel, x, py++, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              insets, 0);
        insets.top = 2;
        addTo(panel, incrementalRotationSelector, x, py++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
              insets, 0);

        insets.top = 6;
        addTo(panel, specifyRetentionLabel, x, py++, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              insets, 0);
        insets.top = 2;
        addTo(panel, retentionChoice, x, py++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
              insets, 0);

        wizard.addWizardPropertyChangeListener(this);
    }

    void initializePage(String psuedoClassName,
                        ClassCollection oldClassCollection) {

        // The remembered defaults are seeded from the selectors' own restored values, so
        // setDefaultFrequencies below calls setFrequency only when the rule's default differs from
        // them.
        fullRotationSelector.restoreDefaults();
        fullFrequencyDefault = fullRotationSelector.getFrequency();
        incrementalRotationSelector.restoreDefaults();
        incrementalFrequencyDefault = incrementalRotationSelector.getFrequency();

        // Retention options must be loaded before the retention selection, because
        // selectDefaultRetentionLevel looks names up in retentionLevelList.
        setMaximumFrequencies();
        setDefaultFrequencies();
        initializeRetentionOptions(oldClassCollection);
        initializeRetentionSelection();
    }

    /**
     * With the list gone, getRetentionLevel returns -1 and selectDefaultRetentionLevel does
     * nothing until initializePage loads a list again.
     */
    void cleanupPage() {
        // release retention list...
        retentionLevelList = null;
    }

    public void initialize(Object previousPage) {
        // enable the respective frequencies based on the selected backup types
        enableFrequencySelection();
    }

    /**
     * Enabling never makes a hidden selector visible; visibility comes only from the rule in
     * setFrequencySelectionVisibility.
     */
    private void enableFrequencySelection() {
        BPMWizAbstractBackupType bt = wizard.getBackupTypePage();
        enableFull(bt.isFullBackupSelected());
        enableIncremental(bt.isDifferentialBackupSelected() || bt.isCumulativeBackupSelected());
    }

    private void enableFull(boolean enable) {
        fullRotationSelector.setEnabled(enable);
        specifyFullLabel.setEnabled(enable);
    }

    private void enableIncremental(boolean enable) {
        incrementalRotationSelector.setEnabled(enable);
        specifyIncrementalLabel.setEnabled(enable);
    }


    /**
     * With no rule, both selectors are hidden. Otherwise entry 0 of supportedSchedTypes decides
     * the full selector and entry 1 or 4 the incremental one, the same entries checked for
     * retention editability below.
     */
    private void setFrequencySelectionVisibility(ClassAttributeRule classAttributeRule) {
        boolean isVisibleFull = false;
        boolean isVisibleIncremental = false;

        if (classAttributeRule != null) {
            isVisibleFull = classAttributeRule.supportedSchedTypes[0];
            isVisibleIncremental = (classAttributeRule.supportedSchedTypes[1] ||
                                    classAttributeRule.supportedSchedTypes[4]);
        }

        setVisibleFull(isVisibleFull);
        setVisibleIncremental(isVisibleIncremental);
    }

    private void setMaximumFrequencies() {
        setMaximumFrequencies(wizard.getClassAttributeRule());
    }

    /**
     * A null rule leaves the previous maximums in place; both selectors share the one
     * frequencyMax.
     */
    private void setMaximumFrequencies(ClassAttributeRule classAttributeRule) {
        if (classAttributeRule != null) {
            long maxFrequency = classAttributeRule.frequencyMax;
            fullRotationSelector.setMaximum(maxFrequency);
            incrementalRotationSelector.setMaximum(maxFrequency);
        }
    }

    private void setDefaultFrequencies() {
        setDefaultFrequencies(wizard.getClassAttributeRule());
    }

    /**
     * A null rule changes nothing. For example, defaults of full 604800 and incremental 604800
     * satisfy 604800 <= 604800, so incremental becomes 86400. Full 86400 with incremental 604800
     * sets incremental to 86400, equal to full. An incremental default already smaller than full
     * is kept.
     */
    private void setDefaultFrequencies(ClassAttributeRule classAttributeRule) {
        if (classAttributeRule != null) {

            int fullDefaultFrequency = 0;
            int incrementalDefaultFrequency = 0;

            fullDefaultFrequency = classAttributeRule.frequencyDefaults[0];
            incrementalDefaultFrequency = classAttributeRule.frequencyDefaults[1];

            // incremental frequency must not exceed the full frequency (weekly full -> daily incremental)
            if (fullDefaultFrequency <= incrementalDefaultFrequency) {
                if (fullDefaultFrequency == 604800) {
                    incrementalDefaultFrequency = 86400;
                }
                else {
                    incrementalDefaultFrequency = fullDefaultFrequency;
                }
            }


            // A selector is updated only when the new default differs from the last one applied
            // and the selector is visible. A value the user picked therefore survives a rule
            // change that keeps the same default, and a hidden selector keeps both its value and
            // its remembered default.
            if ((fullDefaultFrequency != fullFrequencyDefault) && fullRotationSelector.isVisible()) {
                fullRotationSelector.setFrequency(fullDefaultFrequency);
                fullFrequencyDefault = fullDefaultFrequency;
            }

            if ((incrementalDefaultFrequency != incrementalFrequencyDefault) && incrementalRotationSelector.isVisible()) {
                incrementalRotationSelector.setFrequency(incrementalDefaultFrequency);
                incrementalFrequencyDefault = incrementalDefaultFrequency;
            }
        }
    }

    /**
     * Hiding also disables the selector and its label. Showing leaves the enabled state as it was,
     * for initialize to set from the backup types.
     */
    private void setVisibleFull(boolean isVisible) {
        if (!isVisible) {
            enableFull(false);
        }
        fullRotationSelector.setVisible(isVisible);
        specifyFullLabel.setVisible(isVisible);
    }

    private void setVisibleIncremental(boolean isVisible) {
        if (!isVisible) {
            enableIncremental(false);
        }
        incrementalRotationSelector.setVisible(isVisible);
        specifyIncrementalLabel.setVisible(isVisible);
    }


    private void enableRetention(boolean enable) {
        retentionChoice.setEnabled(enable);
        specifyRetentionLabel.setEnabled(enable);
    }

    /**
     * Items are added in the order listRetentionLevels returns, so a Choice index maps back to a
     * level through getRetentionLevelFromList. When the server has no list, a single empty item is
     * added and retention is disabled.
     */
    private void initializeRetentionOptions(ClassCollection oldClassCollection) {
        // retention options...
        retentionChoice.removeAll();
        retentionLevelList = RetentionLevelList.getListByServerName(oldClassCollection.getServerName());
        if ( retentionLevelList != null ) {
            Enumeration levels = retentionLevelList.listRetentionLevels();
            while ( levels.hasMoreElements() ) {
                retentionChoice.addItem(levels.nextElement().toString());
            }
        } else {
            retentionChoice.addItem(""); // dummy item
            enableRetention(false);
        }
        // Invalidating the Choice and validating the page makes AWT lay the page out again with
        // the new items.
        retentionChoice.invalidate();
        validate();
    }

    /**
     * Returns the selector's current value whether or not it is visible or enabled; the
     * incremental getter below behaves the same way.
     */
    long getFullFrequency() {
        return fullRotationSelector.getFrequency();
    }

    long getIncrementalFrequency() {
        return incrementalRotationSelector.getFrequency();
    }

    /**
     * Returns -1 when no retention list is loaded; otherwise converts the selected Choice index
     * back to a level, which relies on items having been added in list order.
     */
    int getRetentionLevel() {
        int retLvl = -1;
        if (retentionLevelList != null) {
            retLvl = retentionLevelList.getRetentionLevelFromList(retentionChoice.getSelectedIndex());
        }

        return retLvl;
    }

    /**
     * Only the classAttributeRule property is handled; any other wizard property change is
     * ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("classAttributeRule")) {
            classAttributeRuleChanged();
        }
    }

    private void classAttributeRuleChanged() {
        ClassAttributeRule classAttributeRule = wizard.getClassAttributeRule();
        // Visibility is set first because setDefaultFrequencies skips hidden selectors.
        setFrequencySelectionVisibility(classAttributeRule);
        setMaximumFrequencies(classAttributeRule);
        setDefaultFrequencies(classAttributeRule);
        initializeRetentionSelection(classAttributeRule);
    }

    private void initializeRetentionSelection() {
        initializeRetentionSelection(wizard.getClassAttributeRule());
    }

    /**
     * Retention is editable when entry 0, 1 or 4 of schedRetLevelEditable is set. A null rule
     * disables it and leaves the current selection alone.
     */
    private void initializeRetentionSelection(ClassAttributeRule classAttributeRule) {
        boolean enableRetLevel = false;
        if ( classAttributeRule != null ) {
            enableRetLevel = (classAttributeRule.schedRetLevelEditable[0] ||
                              classAttributeRule.schedRetLevelEditable[1] ||
                              classAttributeRule.schedRetLevelEditable[4]   );

            // default to the "full" retention level
            selectDefaultRetentionLevel(classAttributeRule.retLevelDefaults[0]);
        }

        enableRetention(enableRetLevel);
    }

    /**
     * Selects by display string, so the list's string for the level has to match an item added in
     * initializeRetentionOptions.
     */
    private void selectDefaultRetentionLevel(int retLevelDefault) {
        if (retentionLevelList != null ) {
            retentionChoice.select(retentionLevelList.getRetentionLevelString(retLevelDefault));
        }
    }

    /**
     * The next page is fixed at 8.
     */
    public int getNextPanel() {
        return 8;
    }

    private Label specifyFullLabel = new Label(LocalizedString.WIZ_ROTATION_SPECIFY_FULL);
    private Label specifyIncrementalLabel = new Label(LocalizedString.WIZ_ROTATION_SPECIFY_INCREMENTAL);
    private Label specifyRetentionLabel = new Label(LocalizedString.WIZ_ROTATION_SPECIFY_RETENTION);
    private FrequencySelector fullRotationSelector = new FrequencySelector();
    private FrequencySelector incrementalRotationSelector = new FrequencySelector();
    private Choice retentionChoice = new Choice();
    private RetentionLevelList retentionLevelList;
    /**
     * Last frequency applied to each selector by restoreDefaults or setDefaultFrequencies, used to
     * tell whether a rule's default is new.
     */
    private long fullFrequencyDefault;
    private long incrementalFrequencyDefault;
 }

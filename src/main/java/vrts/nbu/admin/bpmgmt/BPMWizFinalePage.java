/*
 * Builds the last wizard page: two wrapped paragraphs and a prompt to click Finish, stacked in one
 * grid column. It reports that the wizard may finish from this page.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;

import vrts.common.utilities.WordWrapLabel;

/**
 * Where the user is directed when finished with the wizard.
 */
public class BPMWizFinalePage extends BackupPoliciesWizardPage {

    public BPMWizFinalePage(BackupPoliciesWizard wizard) {
        super(9, wizard);

        int width = getPreferredTextWidth();
        int y = 0;

        WordWrapLabel label1 = new WordWrapLabel(LocalizedString.WIZ_FINALE_P1);
        label1.setSize(width, 1);
        addTo(this, label1, 0, y++, new Insets(20, 10, 0, 10));

        WordWrapLabel label2 = new WordWrapLabel(LocalizedString.WIZ_FINALE_P2);
        label2.setSize(width, 1);
        addTo(this, label2, 0, y++, 1, 1, 1.0, 1.0,
              GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
              new Insets(0, 10, 0, 10), 0);

        // The last row uses y without incrementing it, with weights of 1.0 and a south-west
        // anchor, pushing the Finish prompt toward the bottom.
        addTo(this, new Label(LocalizedString.WIZ_FINALE_CLICK_FINISH),
                        0, y, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(30, 10, 20, 10), 0);
    }

    /**
     * Returns true unconditionally, so finishing is allowed on this page.
     */
    public boolean canFinishHere() {
        return true;
    }
}

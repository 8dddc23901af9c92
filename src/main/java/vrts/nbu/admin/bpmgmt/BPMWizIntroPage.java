/*
 * Builds the first wizard page, three wrapped paragraphs followed by a prompt label anchored low
 * on the page. It names the page that follows it.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;

import vrts.common.utilities.WordWrapLabel;

/**
 * General welcoming page describing the steps a user needs to take.
 */
public class BPMWizIntroPage extends BackupPoliciesWizardPage {

    public BPMWizIntroPage(BackupPoliciesWizard wizard) {
        super(0, wizard);

        int width = getPreferredTextWidth();
        int y = 0;

        WordWrapLabel label1 = new WordWrapLabel(LocalizedString.WIZ_INTRO_P1);
        label1.setSize(width, 1);
        addTo(this, label1, 0, y++, new Insets(20, 10, 0, 10));

        WordWrapLabel label2 = new WordWrapLabel(LocalizedString.WIZ_INTRO_P2);
        label2.setSize(width, 1);
        addTo(this, label2, 0, y++, new Insets(30, 10, 0, 10));

        WordWrapLabel label3 = new WordWrapLabel(LocalizedString.WIZ_INTRO_P3);
        label3.setSize(width, 1);
        addTo(this, label3, 0, y++, new Insets(20, 10, 0, 10));

        // Only this last row is given weights of 1.0 and a south-west anchor, so extra space is
        // taken up around it and the prompt is pushed toward the bottom.
        addTo(this, new Label(LocalizedString.WIZ_INTRO_TO_BEGIN),
                        0, y, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(20, 10, 20, 10), 0);
    }

    /**
     * The next page is fixed at 1, no matter what this page shows.
     */
    public int getNextPanel() {
        return 1;
    }
}

package vrts.nbu.admin.configure;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import vrts.common.utilities.CommonPanel;

/**
 * The wizard panel that asks whether the catalog backups alternate between two destinations.
 * With the box checked the alternate destination's media panels follow, else the schedule.
 */
public class PanelAlternate extends ChooseMediaTypeWizPanel {

    private Checkbox alternateCheckbox;

    public PanelAlternate(int id, String title, String text) {
        // getNextPanel defers to the superclass only when the box is checked.
        // CATWIZ_PANEL_MEDIA_TYPE_2 and MEDIA2 given here are what that path works from.
        super(id, title, text, CATWIZ_PANEL_MEDIA_TYPE_2, new CommonPanel(), "", MEDIA2);
        debugHeader = "PanelAlternate";

        CommonPanel center = (CommonPanel)getInputPanel();
        center.setLayout(new GridBagLayout());
        alternateCheckbox = new Checkbox(LocalizedStrings.LB_Panel_alternate_checkbox, false);
        // The top inset of 20 and left inset of 40 match the margins of the radio buttons on the
        // media type panel.
        constrain(alternateCheckbox, center, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE, new Insets(20, 40, 0, 0), 1.0, 1.0, 1, 1);
    }

    /**
     * The first time the panel is shown, the box tells whether an alternate destination is
     * configured now.
     */
    public void initialize(Object data) {
        // Only on the first showing. Later showings keep the user's own choice, even if the
        // configuration has changed since.
        if (firstTimeShown) {
            alternateCheckbox.setState(
                helper.isMediaDestinationConfigured(MEDIA2) == CATALOG_BU_CONFIGURED);
            firstTimeShown = false;
        }
    }

    public boolean doAlternate() {
        return alternateCheckbox.getState();
    }

    public int getNextPanel() {
        // When the box is unchecked, every panel of the alternate destination is skipped.
        if (!doAlternate()) {
            return CATWIZ_PANEL_SCHEDULES;
        }
        return super.getNextPanel();
    }
}

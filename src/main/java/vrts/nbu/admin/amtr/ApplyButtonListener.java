/*
 * Handles the Apply button of the server access panel: it commits the panel's input fields to
 * preferences and then disables both the Apply and Reset buttons.
 */
package vrts.nbu.admin.amtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyButtonListener implements ActionListener {
    AmtrServerAccessPanel amtrServerAccessPanel;

    public ApplyButtonListener(AmtrServerAccessPanel serverAccessPanel) {
        amtrServerAccessPanel = serverAccessPanel;
    }

    //--------------------------------------------------
    //  actionPerformed(ActionEvent e)
    // This method moves input field data to prefs.
    //--------------------------------------------------
    public void actionPerformed(ActionEvent e) { 
        amtrServerAccessPanel.moveInputToPreferences();
        amtrServerAccessPanel.setApplyButtonEnabled(false);
        amtrServerAccessPanel.setResetButtonEnabled(false);
    }
}

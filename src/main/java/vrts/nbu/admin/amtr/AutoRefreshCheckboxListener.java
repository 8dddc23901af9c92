/*
 * Forwards every state change of the auto-refresh checkbox to the server access panel, whose
 * autoRefreshChanged does all the handling.
 */
package vrts.nbu.admin.amtr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AutoRefreshCheckboxListener implements ItemListener {
    AmtrServerAccessPanel amtrServerAccessPanel;

    public AutoRefreshCheckboxListener(AmtrServerAccessPanel serverAccessPanel) {
        amtrServerAccessPanel = serverAccessPanel;
    }

    public void itemStateChanged(ItemEvent e) {
        amtrServerAccessPanel.autoRefreshChanged();
    }
}

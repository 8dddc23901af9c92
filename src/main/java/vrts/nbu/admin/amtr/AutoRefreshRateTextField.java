/*
 * A text field for the auto-refresh rate that is itself the checkbox's item listener. It enables
 * input when the box is selected and disables it when the box is cleared.
 */
package vrts.nbu.admin.amtr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonTextField;

//----------------------------------------------------------------------
// Class AutoRefreshRateTextField
//    extends the text field by responding to check button events
//----------------------------------------------------------------------
class AutoRefreshRateTextField extends CommonTextField
    implements ItemListener {
    AmtrServerAccessPanel amtrServerAccessPanel;

    public AutoRefreshRateTextField(int size,
        AmtrServerAccessPanel serverAccessPanel) {
        super(size);
        amtrServerAccessPanel = serverAccessPanel;
    }

    public void itemStateChanged(ItemEvent e) {
        // Any state other than SELECTED, that is DESELECTED, disables the field.
        this.setEnabled((e.getStateChange() == ItemEvent.SELECTED) ? true : false);
    }
}

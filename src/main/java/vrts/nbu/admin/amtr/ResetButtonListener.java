package vrts.nbu.admin.amtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class listens for button clicks on the Reset
 * button and resets the panel's values
 *
 */
class ResetButtonListener implements ActionListener
{
  AmtrServerAccessPanel amtrServerAccessPanel;

  /**
   * Constructor
   */
  public ResetButtonListener(AmtrServerAccessPanel amtrServerAccessPanel)
  {
		this.amtrServerAccessPanel = amtrServerAccessPanel;
  }

  /**
   * when the reset button is clicked,
   * reset panel values and disable the
   * buttons because no values are changed yet.
   */
  public void actionPerformed(ActionEvent actionEvent)
  {
    // Panel values are restored from preferences first, and then both buttons are disabled because
    // nothing differs any more.
    amtrServerAccessPanel.movePreferencesToInput();
    amtrServerAccessPanel.setApplyButtonEnabled(false);
    amtrServerAccessPanel.setResetButtonEnabled(false);
  }
}

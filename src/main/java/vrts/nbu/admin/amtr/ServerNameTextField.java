package vrts.nbu.admin.amtr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonTextField;

/**
 * This class provides a CommonTextField
 * that is enabled or disabled by a Checkbox
 *
 * @see CommonTextField
 */
class ServerNameTextField extends CommonTextField implements ItemListener
{
  AmtrServerAccessPanel amtrServerAccessPanel;

  /**
   * Constructor
   */
  public ServerNameTextField(int cols, AmtrServerAccessPanel amtrServerAccessPanel){
    // call the base class constructor
    super(cols);
    this.amtrServerAccessPanel = amtrServerAccessPanel;
  }

  /**
   * when the Checkbox state is changed,
   * set the TextField active or not
   */
  public void itemStateChanged(ItemEvent itemEvent)
  {
    // dis/enable the TextField based on whether the CheckBox is checked
    setEnabled((itemEvent.getStateChange() == ItemEvent.SELECTED));
  }
}

package vrts.nbu.admin.amtr;

import java.awt.Checkbox;
import java.awt.TextComponent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * This class is the ItemListener for a Checkbox
 * and the TextListener for a TextField on
 * the ServerAccessPanel
 *
 * @see AmtrServerAccessPanel
 */
class ServerAccessPanelChangeListener implements TextListener, ItemListener
{
  AmtrServerAccessPanel amtrServerAccessPanel;

  /**
   * Constructor
   */
  public ServerAccessPanelChangeListener(AmtrServerAccessPanel amtrServerAccessPanel)
  {
    this.amtrServerAccessPanel = amtrServerAccessPanel;
  }

  /**
   * this method checks for a change in the Checkbox
   * state and sets the panel values if they have changed
   */
  public void itemStateChanged(ItemEvent itemEvent)
  {
    Checkbox checkbox = (Checkbox)itemEvent.getSource();
    boolean differentValues = false;
	  // get the original auto-refresh prefs value
    boolean origValue = amtrServerAccessPanel.getPreferences().getAutoRefresh();

    boolean newValue = checkbox.getState();

    // set the new value in the panel
     amtrServerAccessPanel.setPanelAutoRefresh(newValue);

    // enable the reset and apply buttons if there is any change
    if (differentValues || origValue != newValue)
    {
      panelValuesChanged();
    }
  }

  /**
   * this method checks for a change in a TextField content
   * and sets the panel's new values if they have changed
   */
  public void textValueChanged(TextEvent textEvent)
  {
    boolean differentValues = false;
    // Classes are looked up once by name and cached in static fields shared by all instances.
    if (autoRefreshRateTextFieldClass == null)
      autoRefreshRateTextFieldClass = loadClass("vrts.nbu.admin.amtr.AutoRefreshRateTextField");

    // check if the source is the AutoRefreshRateTextField
    if (autoRefreshRateTextFieldClass.isInstance(textEvent.getSource())){
      // get the original refresh rate prefs value
      int origValue =
          amtrServerAccessPanel.getPreferences().getRefreshRate();

      int newValue = 0;
      TextComponent textField = (AutoRefreshRateTextField)textEvent.getSource();
      // a blank or non-numeric value counts as a change
      try
      {
        // A rate that does not parse counts as a change, but the panel keeps its last valid rate.
        newValue = Integer.parseInt(textField.getText());
        // if the value was valid, set the new value in the panel
        amtrServerAccessPanel.setPanelRefreshRate(newValue);
      }
      catch (NumberFormatException numberFormatException) {
        differentValues = true;
      }

      // check to see if the two values are different
      if (!differentValues && origValue == newValue)
      {
        differentValues = false;
      }
      else
      {
        differentValues = true;
      }
    }
    // check if source is the ServerNameTextField
    if (serverNameTextFieldClass == null)
      serverNameTextFieldClass = loadClass("vrts.nbu.admin.amtr.ServerNameTextField");

    // Not an else branch; on a server-name event this replaces any earlier result.
    if (serverNameTextFieldClass.isInstance(textEvent.getSource()))
    {
      // check if the new server name is different
      differentValues = (!((ServerNameTextField)textEvent.getSource()).getText().
                         equals(amtrServerAccessPanel.amtrPreferences.amtr.getHostName()));
    }

    // enable the reset and apply buttons if there is any change
    if (differentValues)
    {
      // Buttons are only ever enabled here; changing a field back to its old value does not
      // disable them.
      panelValuesChanged();
    }
  }
  /**
   * this method enables the reset and apply buttons
   * to indicate change
   */
  private void panelValuesChanged()
  {
    amtrServerAccessPanel.setApplyButtonEnabled(true);
    amtrServerAccessPanel.setResetButtonEnabled(true);
  }

  static Class autoRefreshRateTextFieldClass;
  static Class serverNameTextFieldClass;
  // loads a class by name, turning ClassNotFoundException into NoClassDefFoundError
  static Class loadClass(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}

package vrts.common.utilities;

import java.util.Properties;

/**
 * CommonComboBoxFactory
 * This class has static methods that will decide what 
 * combo box to instantiate
 */

public class CommonComboBoxFactory extends CommonUIFactory
{
  private static final String COMBOBOX_CLASS = "ComboBox";
  
  private static Properties properties = null;

  static {
    // The table falls back to the shared CommonUIFactory properties. setDefaultUI writes only to
    // this table, so it changes the combo box default without affecting other factories.
    properties = new Properties(CommonUIFactory.getProperties());
  }
  
  /**
   * setDefaultUI sets the default look and feel for the factory
   * @param name name of the pluggable look and feel
   */
  public static void setDefaultUI(String name) 
  {
    properties.put(CommonUIFactory.DEFAULT_UI_KEY,name);
  }
  
  /**
   * getDefaultUI gets the default look and feel for the factory
   * @return name the name of the pluggable look and feel
   */
  public static String getDefaultUI()
  {
    // Falls back to an empty name when neither this table nor the shared defaults hold the key.
    return properties.getProperty(CommonUIFactory.DEFAULT_UI_KEY,"");
  }
  
  /**
   * getComboBox returns a CommonAbstractComboBox that know what
   * look and feel it is currently set to 
   */
  public static CommonAbstractComboBox getComboBox() throws ClassNotFoundException, InstantiationException, IllegalAccessException, ArrayIndexOutOfBoundsException {
    return getComboBox(getDefaultUI());
  }

  public static CommonAbstractComboBox getComboBox(String look_and_feel) 
    throws ClassNotFoundException, InstantiationException, IllegalAccessException, ArrayIndexOutOfBoundsException
  {
    // The cast throws ClassCastException if the created object is not a CommonAbstractComboBox.
    // That exception is not declared here.
    return (CommonAbstractComboBox) CommonUIFactory.getClass(look_and_feel,COMBOBOX_CLASS);
  }
  
}

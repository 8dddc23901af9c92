package vrts.common.utilities;

import java.util.Properties;

/**
 * CommonImageButtonFactory
 * This class has static methods that will decide what 
 * image button to instantiate
 */

public class CommonImageButtonFactory extends CommonUIFactory
{
  private static final String IMAGE_BUTTON_CLASS = "ImageButton";
  
  private static Properties properties = null;

  static {
    // The table falls back to the shared CommonUIFactory properties. setDefaultUI writes only
    // here, so it changes the image button default without affecting other factories.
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
   * getImageButton returns a CommonAbstractButton that know what
   * look and feel it is currently set to 
   */
  public static CommonAbstractButton getImageButton() throws ClassNotFoundException, InstantiationException, IllegalAccessException, ArrayIndexOutOfBoundsException {
    return getImageButton(getDefaultUI());
  }

  public static CommonAbstractButton getImageButton(String look_and_feel) 
    throws ClassNotFoundException, InstantiationException, IllegalAccessException, ArrayIndexOutOfBoundsException
  {
    // The cast throws ClassCastException if the created object is not a CommonAbstractButton. The
    // CommonImageButton constructor catches that exception.
    return (CommonAbstractButton) CommonUIFactory.getClass(look_and_feel,IMAGE_BUTTON_CLASS);
  }
  
}

/*
 * Supplies CommonBorderPanel's implementation by asking CommonUIFactory.getClass for the class
 * registered under the BorderPanel key for a UI name. Its own Properties fall back to the shared
 * CommonUIFactory properties, so setDefaultUI changes the UI name for border panels only, without
 * touching the shared defaults.
 */
package vrts.common.utilities;

import java.util.Properties;

public class CommonBorderPanelFactory extends CommonUIFactory  {


  private static final String	BORDER_PANEL_CLASS	= "BorderPanel";

  private static Properties properties = null;

  static 
  {
	properties = new Properties(CommonUIFactory.getProperties());
  }


  public static void setDefaultUI(String ui)  {
    properties.put(CommonUIFactory.DEFAULT_UI_KEY, ui);
  }

  public static String getDefaultUI()  {
    return (properties.getProperty(CommonUIFactory.DEFAULT_UI_KEY, ""));
  }

  public static CommonAbstractBorderPanel getBorderPanel()
    throws ClassNotFoundException, InstantiationException, IllegalAccessException, ArrayIndexOutOfBoundsException  {
   
    return (getBorderPanel(CommonBorderPanelFactory.getDefaultUI()));
  }

 
  public static CommonAbstractBorderPanel getBorderPanel(String	ui)
    throws ClassNotFoundException, InstantiationException, IllegalAccessException,  ArrayIndexOutOfBoundsException {

    // The cast throws ClassCastException if the class found does not extend
    // CommonAbstractBorderPanel; CommonBorderPanel catches it.
    return (CommonAbstractBorderPanel)CommonUIFactory.getClass(ui,BORDER_PANEL_CLASS);
  }
}

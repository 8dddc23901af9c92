/*
 * Builds tabbed pane instances through CommonUIFactory.getClass, keyed by a UI name and the
 * TabbedPane class key.
 */
package vrts.common.utilities;

import java.util.Properties;

public class CommonTabbedPaneFactory extends CommonUIFactory
{
    private static Properties properties = null;
    private static final String TABBED_PANE_CLASS = "TabbedPane";

    static
    {
        // The shared CommonUIFactory properties act as defaults, so setDefaultUI overrides only
        // this factory, and getDefaultUI falls back to the shared value, then to "".
        properties = new Properties(CommonUIFactory.getProperties());
    }

    public static void setDefaultUI(String uiName)
    {
        properties.put(CommonUIFactory.DEFAULT_UI_KEY,uiName);
    }

    public static String getDefaultUI()
    {
        return properties.getProperty(CommonUIFactory.DEFAULT_UI_KEY,"");
    }

    public static CommonAbstractTabbedPane getTabbedPane()
        throws ClassNotFoundException, InstantiationException,
        IllegalAccessException
    {
        return getTabbedPane(getDefaultUI());
    }

    public static CommonAbstractTabbedPane getTabbedPane(String uiName)
        throws ClassNotFoundException, InstantiationException,
        IllegalAccessException
    {
        return (CommonAbstractTabbedPane)getClass(uiName,TABBED_PANE_CLASS);
    }

}

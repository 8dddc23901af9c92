package vrts.common.utilities;

import java.util.Properties;

/**
 * A factory class for scaleable CommonToolBar.
 * <P>
 * The default UI is a String that takes
 * the form "vrts.common.utilities.UIname".
 * The toolbar class for the UI is looked up through
 * {@link CommonUIFactory#getClass}.
 */

public class CommonToolBarFactory extends CommonUIFactory
{
    private static final String TOOLBAR_CLASS = "ToolBar";

    private static Properties properties = null;

    /*
     * The static initializer method
     *
     * Note: If the default UI class file could not be found,
     * the {@link #getToolBar} calls
     * will throw ClassNotFound exceptions.
     * In this case, the default can be set using the
     * {@link #setDefaultUI} call.
     */
    static
    {
	// The shared factory properties act as defaults here, so toolbar settings override them
	// without changing the shared set.
	properties = new Properties(CommonUIFactory.getProperties());

        // set the default
        setDefaultUI("vrts.common.utilities.AWT");
    }

    /**
     * Sets the default UI class name to use for toolbars
     */
    public static void setDefaultUI(String defaultUI)
    {
        properties.put(CommonUIFactory.DEFAULT_UI_KEY, defaultUI);
    }

    /**
     * Returns the default UI class name for toolbars
     */
    public static String getDefaultUI()
    {
        // An unset key yields an empty name, which is then passed on to the class lookup.
        return properties.getProperty(CommonUIFactory.DEFAULT_UI_KEY, "");
    }

    /**
     * Returns a CommonAbstractToolBar for the default UI.
     */
    public static CommonAbstractToolBar getToolBar()
        throws ClassNotFoundException,
	InstantiationException,
	IllegalAccessException,
	ArrayIndexOutOfBoundsException
    {
	return getToolBar(
	    getDefaultUI());
    }

    /**
     * Returns a CommonAbstractToolBar for the specified the UI
     */
    public static CommonAbstractToolBar getToolBar(String ui)
	throws ClassNotFoundException,
	InstantiationException,
	IllegalAccessException,
	ArrayIndexOutOfBoundsException
    {
        // The UI name and the "ToolBar" suffix are passed to CommonUIFactory, and the result is
        // cast; an object of another type raises ClassCastException.
        return (CommonAbstractToolBar)
            CommonUIFactory.getClass(ui, TOOLBAR_CLASS);
    }
}

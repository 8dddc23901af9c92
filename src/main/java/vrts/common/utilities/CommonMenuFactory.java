/*
 * Creates menu, menu bar and menu item implementations for a chosen UI through CommonUIFactory,
 * casting each result to the matching abstract type. A private Properties object layered over the
 * shared ones holds the default UI name. The no-argument getters read that name on every call, so
 * setDefaultUI affects only objects created afterwards.
 */
package vrts.common.utilities;

import java.util.Properties;

public class CommonMenuFactory extends CommonUIFactory {

    private static final String MENU_CLASS = "Menu";
    private static final String MENU_BAR_CLASS = "MenuBar";
    private static final String MENU_ITEM_CLASS = "MenuItem";

    /**
     * Assigned once in the static block; setDefaultUI writes here, while lookups that miss fall
     * through to the shared properties used as defaults, which stay unchanged.
     */
    private static Properties properties = null;

    static {
        Properties allProps = CommonUIFactory.getProperties();
        properties = new Properties(allProps);
    }


    public static void setDefaultUI(String ui) {
        properties.put(CommonUIFactory.DEFAULT_UI_KEY, ui);
    }

    public static String getDefaultUI() {
        return properties.getProperty(CommonUIFactory.DEFAULT_UI_KEY, "");
    }


    static public CommonAbstractMenu getMenu()
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException, ArrayIndexOutOfBoundsException {

        String ui = getDefaultUI();
        return getMenu(ui);

    }

    static public CommonAbstractMenu getMenu(String ui)
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException, java.lang.ArrayIndexOutOfBoundsException {

        // An object that is not a CommonAbstractMenu raises an unchecked ClassCastException, which
        // CommonMenu's constructor catches along with the declared exceptions.
        return (CommonAbstractMenu) CommonUIFactory.getClass(ui, MENU_CLASS);
    }


    static public CommonAbstractMenuBar getMenuBar()
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {

        String ui = getDefaultUI();
        return getMenuBar(ui);

    }

    static public CommonAbstractMenuBar getMenuBar(String ui)
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {

        return (CommonAbstractMenuBar) CommonUIFactory.getClass(ui, MENU_BAR_CLASS);
    }


    static public CommonAbstractMenuItem getMenuItem()
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {

        String ui = getDefaultUI();
        return getMenuItem(ui);

    }

    static public CommonAbstractMenuItem getMenuItem(String ui)
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {

        return (CommonAbstractMenuItem) CommonUIFactory.getClass(ui, MENU_ITEM_CLASS);

    }

}

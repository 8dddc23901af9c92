/*
 * Keeps the default UI class prefix in a static Properties, set to SWING_CLASSES when the class
 * loads. It creates objects by reflection from prefix-plus-suffix class names.
 */
package vrts.common.utilities;

import java.util.Properties;

/**
 * CommonUIFactory allows us to abstract the specific UIs we're currently
 * using in the product.
 */
public class CommonUIFactory implements CommonUIConstants {

    static String DEFAULT_UI_KEY = "defaultUI";
    static private Properties p;

    static {
	p = new Properties();
	// Runs in the static initializer, so getDefaultUI returns the Swing prefix until setDefaultUI
	// is called.
	setDefaultUI(SWING_CLASSES);
    }

    static Properties getProperties() {
        return p;
    }

    public static void setDefaultUI(String newDefault) {
	p.put(DEFAULT_UI_KEY, newDefault);
    }

    public static String getDefaultUI() {
        // Returns "" if the key has been removed.
        return p.getProperty(DEFAULT_UI_KEY, "");
    }

    public static void setUIDefaults() {
        // Only the Swing UI has defaults to set
        if (getDefaultUI().equals(SWING_CLASSES)) {
	    // Runs only when the default is exactly SWING_CLASSES; any other prefix leaves UI defaults
	    // untouched.
	    SwingUI.setDefaultLookAndFeel();
	    SwingUI.setDefaultColors();
	}
    }

    static Object getClass(String key, String subClass)
	throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        // Plain concatenation; for example SWING_CLASSES + "TreeNode" gives
        // "vrts.common.utilities.SwingTreeNode".
        return getClass(key + subClass);
    }

    static Object getClass(String className)
	throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        Class c = Class.forName(className);
	// The class needs an accessible no-argument constructor for newInstance.
	return c.newInstance();
    }
}

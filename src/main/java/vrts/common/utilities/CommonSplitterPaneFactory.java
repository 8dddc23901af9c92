package vrts.common.utilities;

import java.util.Properties;

/**
 * Resolves the splitter pane implementation for a UI package identifier.
 */
public class CommonSplitterPaneFactory extends CommonUIFactory {

    /**
	 * Class name element of a fully-qualified splitter pane implementation instance name.
     */
    private static final String SPLITTER_PANE_CLASS="SplitterPane";

    private static Properties properties=null;

    static {

        // Local defaults layered over the shared ones, so setDefaultUI affects only splitter
        // panes.
        properties=new Properties(CommonUIFactory.getProperties());

    }

    /**
     * Sets the default UI package identifier, which effectively switches your default UI.
     *
     * @param defaultUI The package identifier of your default UI.
     */
    public static void setDefaultUI(String defaultUI) {

        properties.put(
            CommonUIFactory.DEFAULT_UI_KEY,
            defaultUI
        );

    }

    /**
     * Gets the default UI package identifier.
     *
     * @return The package identifier of your default UI, or an empty string if none is set.
     */
    public static String getDefaultUI() {

        return properties.getProperty(
            CommonUIFactory.DEFAULT_UI_KEY,
            ""
        );

    }

    /**
     * From the current default UI returns a suitable
     * implementation of a <CODE>CommonSplitterPane</CODE>.
     *
     * @return an appropriate instance of CommonSplitterPane.
     *
     * @throws ClassNotFoundException The requested UI package does not provide the implementation.
     * @throws InstantiationException The implementation could not be instantiated.
     * @throws IllegalAccessException The implementation is not accessible.
     */
    public static CommonSplitterPane getSplitterPane() throws ClassNotFoundException,
            InstantiationException,
            IllegalAccessException {

        return getSplitterPane(
            getDefaultUI()
        );

    }
    /**
     * From the given UI returns a suitable implementation of a
     * <CODE>CommonSplitterPane</CODE>.
     * @param packageIdentifier The package identifier of the UI.
     * @return an appropriate instance of CommonSplitterPane.
     * @throws ClassNotFoundException The requested UI package does not provide the implementation.
     * @throws InstantiationException The implementation could not be instantiated.
     * @throws IllegalAccessException The implementation is not accessible.
     */
    public static CommonSplitterPane getSplitterPane(String packageIdentifier) throws ClassNotFoundException,
            InstantiationException,
            IllegalAccessException {

        // The class is resolved from the "SplitterPane" name element. A result of another type
        // fails the cast with ClassCastException.
        return (CommonSplitterPane) getClass(packageIdentifier,SPLITTER_PANE_CLASS);

    }

}

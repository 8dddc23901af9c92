package vrts.common.utilities;

import java.util.Properties;

/**
 * Resolves the progress bar implementation for a UI package identifier.
 */
public class CommonProgressBarFactory extends CommonUIFactory {

    /**
     * Class name element of a fully-qualified progress bar implementation instance name.
     */
    private static final String PROGRESS_BAR_CLASS="ProgressBar";


    /**
     * Has its own Properties layered over CommonUIFactory's defaults, so setDefaultUI here changes
     * only progress bars and leaves the shared defaults untouched.
     */
    private static Properties properties=null;

    static {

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

        // Falls back to the shared default UI, then to an empty string if none is set.
        return properties.getProperty(
            CommonUIFactory.DEFAULT_UI_KEY,
            ""
        );

    }

    /**
     * From the current default UI returns a suitable
     * implementation of a <CODE>CommonProgressBar</CODE>.
     * @return an appropriate instance of CommonProgressBar.
     * @throws ClassNotFoundException The requested UI package does not provide the implementation.
     * @throws InstantiationException The implementation could not be instantiated.
     * @throws IllegalAccessException The implementation is not accessible.
     * @throws ArrayIndexOutOfBoundsException
     */
    public static CommonProgressBar getProgressBar() throws ClassNotFoundException,
            InstantiationException,
            IllegalAccessException,
            ArrayIndexOutOfBoundsException {

        return getProgressBar(
            getDefaultUI()
        );

    }
    /**
     * From the given UI returns a suitable implementation of a
     * <CODE>CommonProgressBar</CODE>.
     * @param packageIdentifier The package identifier of the UI.
     * @return an appropriate instance of CommonProgressBar.
     * @throws ClassNotFoundException The requested UI package does not provide the implementation.
     * @throws InstantiationException The implementation could not be instantiated.
     * @throws IllegalAccessException The implementation is not accessible.
     * @throws ArrayIndexOutOfBoundsException
     */
    public static CommonProgressBar getProgressBar(String packageIdentifier) throws ClassNotFoundException,
            InstantiationException,
            IllegalAccessException,
            ArrayIndexOutOfBoundsException {

            // The class is looked up from the package identifier and the "ProgressBar" name
            // element. The cast throws ClassCastException if the result is not a
            // CommonProgressBar.
            return (CommonProgressBar) getClass(packageIdentifier,PROGRESS_BAR_CLASS);
    }

}

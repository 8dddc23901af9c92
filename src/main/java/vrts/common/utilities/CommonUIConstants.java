/*
 * Shared colors, tool sizes, class-name prefixes and defaults for the common UI components;
 * classes such as CommonUIFactory implement the interface to use them unqualified.
 * MODAL_DIALOG_SLEEP_INTERVAL is read once, when the interface initializes, from the applet
 * parameter, with 500 as the default.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Dimension;

/**
 * CommonUIConstants holds the constants shared by the common GUI components.
 */
public interface CommonUIConstants {

    /**
     * Ends with a dot so that appending a suffix such as "Swing" forms a package-qualified name.
     */
    String COMMON_UI_PREFIX =		"vrts.common.utilities.";
    String SWING_CLASSES   =		COMMON_UI_PREFIX + "Swing";
    String SYMANTEC_CLASSES =           COMMON_UI_PREFIX + "Symantec";
    String AWT_CLASSES =		COMMON_UI_PREFIX + "AWT";

    Color BACKGROUND_COLOR =		Color.lightGray;
    Color navyBlue =			new Color(0x00, 0x00, 0x80);
    Color SELECTION_BACKGROUND_COLOR =
	navyBlue;
    Color SELECTION_FOREGROUND_COLOR =	Color.white;
    Color WIDGET_TITLE_BACKGROUND =	Color.gray;
    Color WIDGET_TITLE_FOREGROUND =	SELECTION_FOREGROUND_COLOR;
    Color WIDGET_TITLE_HIGHLIGHT =	SELECTION_BACKGROUND_COLOR;
    Color DISABLED_TEXT_COLOR =		Color.lightGray;

    /**
     * Debug level used as the shared default.
     */
    int DEFAULT_DEBUG_LEVEL = 	512;

    Dimension SMALL_TOOL_SIZE =		new Dimension(25, 25);
    Dimension MEDIUM_TOOL_SIZE =	new Dimension(32, 40);
    Dimension LARGE_TOOL_SIZE =		new Dimension(45, 60);

    /** large, medium, or small toolbar buttons */
    int DEFAULT_TOOLBAR_BUTTON_SIZE =	5;
    boolean SHOW_MEDIUM_TOOLBAR_BUTTONS = false;

    /** default wait time to check modal dialogs */
    long MODAL_DIALOG_SLEEP_INTERVAL =
	AppContext.getAppletParameter("modal_dialog_sleep_interval", 500);
}

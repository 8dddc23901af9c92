/*
 * Sets a Swing look-and-feel by class name and rewrites colors in the UIManager defaults table.
 * setDefaultColors scans every default key and swaps four exact color resources for application
 * colors. It then forces a few component keys, so call it after the look-and-feel is set, because
 * setting one installs fresh defaults.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.util.Enumeration;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class SwingUI {

    public static void setDefaultLookAndFeel() {

	// A failure here is only printed to standard output and never reaches the caller.
	try {
	    UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");

	} catch (java.lang.Exception ex) {

	    // Report the failure directly on the console
	    //
	    System.out.println(""+ SwingUI.class.getName() + "-> setDefaultLookAndFeel(): " +
			       "Exception setting look-and-feel = "+ ex);


	}
    }


    /**
     * Looks in UIDefaults map and replaces the default color resources
     * with the application colors, then sets some component specific colors.
     */
    public static void setDefaultColors() {
        ColorUIResource bg = new ColorUIResource(CommonUIConstants.BACKGROUND_COLOR);
	ColorUIResource fgdark  = new ColorUIResource (108, 108, 108);
	ColorUIResource fgmed  = new ColorUIResource      (162, 162, 162);

	ColorUIResource overrideLightBlue  = new ColorUIResource ( 226, 226, 226);
	ColorUIResource lightBlue  = new ColorUIResource ( 247, 247, 247);

        UIDefaults d    = UIManager.getDefaults();
	Color oldFG = new ColorUIResource(99, 101, 111);
	Color oldFGMed = new ColorUIResource(147, 151, 165);

	Color oldBG = new ColorUIResource(174, 178, 195);
	Color oldLightBlue = new ColorUIResource(220, 222, 229);

	// Matching is by exact RGB equality, so a default of (174, 178, 195) becomes bg while any
	// other shade is left as is; values that are not ColorUIResource are skipped.
	for (Enumeration e = d.keys (); e.hasMoreElements();) {
	    Object key = e.nextElement ();
	    Color value = d.getColor (key);
	    if ( (value == null) || !(value instanceof ColorUIResource )) // only replace color resources
		continue;
	    if (oldBG.equals((ColorUIResource)value)) {
		d.put (key, bg);
	    } else if (oldLightBlue.equals((ColorUIResource)value)) {
		d.put (key, overrideLightBlue);
	    } else if (oldFGMed.equals((ColorUIResource)value)) {
		d.put (key, fgmed);
	    } else if (oldFG.equals((ColorUIResource)value)) {
		d.put (key, fgdark);
	    } 
	} //end for

        // These keys are put after the scan, so they override whatever the loop set for them.
        d.put ("ScrollBar.background", new ColorUIResource(165, 165, 165));

        d.put ("ComboBox.background", lightBlue);
        d.put ("ComboBox.selectedForeground", lightBlue);

        d.put ("Tree.background", new ColorUIResource(151, 151, 151));
    } //SetDefaultColors

} //end class

/*
 * Static helpers for AWT and applet code: walking a component's parent chain to its Frame or
 * Applet, resolving class-path resources to URLs and loading images, opening documents through the
 * applet context, swapping a Frame's cursor, wrapping strings in escaped double quotes, and
 * filling MessageFormat patterns. The private constructor leaves resource as the only instance,
 * and getURL(String) passes it so that lookups go through Util's own class. Each debug message is
 * built only when Debug.doDebug passes for DEBUG_LEVEL, and both print helpers prefix the lazily
 * loaded class name.
 */
package vrts.common.utilities;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.StringTokenizer;

public class Util {
    
    public static final int DEBUG_LEVEL = 8;
    
    private static final boolean USE_GET_RESOURCE = true;
    private static final Util resource = new Util();
    /**
     * Null until debugPrintln or errorPrintln first runs, then cached for later prints.
     */
    static Class utilClass;
    
    private Util() {
    }    
    
    /**
     * Climbs getParent() until a Frame is reached; returns null when the chain runs out, including
     * for a null component.
     */
    public static Frame getFrame(Component component) {
	while ((component != null) && !(component instanceof Frame)) {
	    if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, 
		      "getFrame():searching for Frame, component = " + component);
	    }
	    component = component.getParent();
	}
	
	return (Frame)component;
    }


    /**
     * Climbs to the enclosing Applet; if none is found, falls back to the applet held by
     * AppContext, and if one is found while AppContext holds none, stores it there so later calls
     * with no applet ancestor can still get it.
     */
    public static Applet getApplet(Component component) {
	while ((component != null) && !(component instanceof Applet)) {
	    if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, 
		      "getApplet():searching for Applet, component = " + component);
	    }
	    component = component.getParent();
	}

	if (component == null) {
	    component = AppContext.getApplet();
	} else if (AppContext.getApplet() == null) {
	    AppContext.setApplet((Applet)component);
	}

	return (Applet)component;
    }	


    public static URL getURL(String path) {
	return Util.getURL(path, resource);
    }
    

    public static URL getURL(String path, Object object) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "getURL(String, Object)");
	}

	return getURL(path, object.getClass());
    }  
    

    /**
     * Class.getResource treats a path starting with '/' as absolute from the class-path root and
     * anything else as relative to c's package, so "images/a.gif" is turned into "/images/a.gif";
     * returns null when no such resource exists.
     */
    public static URL getURL(String path, Class c) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "getURL(String, Class): " +
			 "getting URL using Class.getResource()");
	}

	URL url = null;
	if (!path.startsWith("/")) {
	    path = "/" + path;
	}
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, 
		  "getURL(): adjusted path = " + path);
	}
	url = c.getResource(path);

	return url;
    }


    public static URL getURL(String path, Component c, Object object) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "getURL():" +
			 " path = " + path);
	}

	return getURL(path, object);
    }
    

    public static Image getImage(URL url) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "getImage(): URL = " + url);
	}

	// Toolkit.getImage returns at once and loads lazily; waitForImage blocks until the pixels are
	// there.
	return Toolkit.getDefaultToolkit().getImage(url);
    }


    /**
     * Blocks until the image tracked under ID 0 finishes loading or fails, or the wait is
     * interrupted; an interrupt is only reported, and the method returns normally.
     */
    public static void waitForImage(Image image, Component component) {
	MediaTracker mt = new MediaTracker(component);
	mt.addImage(image, 0);
	try {
	    mt.waitForID(0);
	} catch (InterruptedException ie) {
	    errorPrintln("waitForImage(): InterruptedException loading image.");
	}
	
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "waitForImage(): image loaded");
	}
    }


    /**
     * Resolves path against the applet's code base; with a null applet or a malformed result no
     * URL is built, and only an error line is printed.
     */
    public static void showDocument(String path, Applet applet, Object resource) {
	URL url = null;
	try {
	    if (applet != null) {
		url = new URL(applet.getCodeBase(), path);
	    }
	} catch (MalformedURLException mue) {
	    errorPrintln("showDocument(): " + mue);
	}

	if (url != null) {
	    showDocument(url, applet);
	} else {
	    errorPrintln("showDocument(): unable to show document " + path +
			 ", unable to get URL");
	}
    }
			 

    public static void showDocument(URL url, Applet applet) {
	if ((applet != null) && (url != null)) {
	    if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, "showDocument(): showing document " + url);
	    }
	    // For a systemresource URL, the part after the "/+/" marker, stripped of leading slashes,
	    // is resolved again against the applet's code base; if building that URL fails, the
	    // original URL is kept.
	    if (url.getProtocol().equalsIgnoreCase("systemresource")) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
		    debugPrintln(DEBUG_LEVEL, "showDocument(): protocol = systemresource");
		}

		String path = url.getFile();
		path= path.substring(path.indexOf("/+/") + 3);
		while (path.startsWith("/")) {
		    path = path.substring(1);
		}
		if (Debug.doDebug(DEBUG_LEVEL)) {
		    debugPrintln(DEBUG_LEVEL, "showDocument(): path = " + path);
		}
		try {
		    URL newURL = new URL(applet.getCodeBase(), path);
		    url=newURL;
		    if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "showDocument(): new URL = " + url);
		    }
		} catch (MalformedURLException mue) {
		    if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "showDocument(): MalformedURLException: " + mue);
		    }
		}
	    }
	    // The "_blank" target asks the applet context to open the document in a new window.
	    applet.getAppletContext().showDocument(url, "_blank");
	} else {
	    errorPrintln("showDocument(): unable to show document, applet = " + applet +
			 ", URL = " + url);
	}
    }


    public static void showDocument(String path, Component component, Object object) {
	Applet applet = getApplet(component);
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "showDocument(): applet = " + applet);
	}

	showDocument(path, applet, object);
    }
    

    /**
     * Returns the Frame's previous cursor so the caller can restore it; returns null and changes
     * nothing when no Frame encloses component or newCursor is null.
     */
    public static Cursor setFrameCursor(Cursor newCursor, Component component) {    
	Cursor oldCursor = null;
    
	Frame frame = getFrame(component);
	if ((frame != null) && (newCursor != null)) {
	    oldCursor = frame.getCursor();
	    frame.setCursor(newCursor);
	} else {
	    if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, "setFrameCursor(): didn't set cursor; Frame = " +
			      frame + ", newCursor = " + newCursor);
	    }
	}
    
	return oldCursor;
    }


    public static Cursor setFrameWaitCursor(Component component) {
	return setFrameCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), component);
    }


    public static Cursor getFrameCursor(Component component) {
	Cursor cursor = null;

	Frame frame = getFrame(component);
	if (frame != null) {
	    cursor = frame.getCursor();
	} else {
	    if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, "getFrameCursor() returning null; component's Frame not found");
	    }
	}

	return cursor;
    }
    

    public static String getShellSafeString(String s) {
	return getShellSafeString(s, false);
    }


    public static String getShellSafeString(String s, boolean isQuotedString) {
	return getShellSafeString(s, "", isQuotedString);
    }


    public static String getShellSafeString(String s, 
					    String specialChars) {
	return getShellSafeString(s, specialChars, false);
    }


    /**
     * Wraps s in double quotes and puts a backslash before each delimiter character, which
     * StringTokenizer hands back as one-character tokens because returnDelims is true. Unquoted
     * mode escapes specialChars plus backslash and double quote: a"b gives "a\"b". Quoted mode
     * escapes the double quote and specialChars but drops backslash from them, then adds one
     * backslash per trailing backslash of s so the closing quote is not escaped: ab\ gives "ab\\".
     */
    public static String getShellSafeString(String s, 
					    String specialChars, 
					    boolean isQuotedString) {
	String delim;

	StringBuffer sb = new StringBuffer();
	if (isQuotedString) {
	    delim = "\"";
	    for (int i = 0; i < specialChars.length(); i++) {
		char c = specialChars.charAt(i);
		if ((c != '\\') && (c != '\"')) {
		    delim = delim + c;
		}
	    }
	} else {
	    delim = specialChars + "\\\"";
	}
	sb = sb.append("\"");
    
	StringTokenizer st = new StringTokenizer(s, delim, true);
	while (st.hasMoreTokens()) {
	    String token = st.nextToken();
	    if (delim.indexOf(token) >= 0)  {
		sb = sb.append("\\");
	    }
	    sb = sb.append(token);
	}

	if (isQuotedString) {
	    int nBackSlashes = 0;
	    for (int i = s.length() - 1; (i >= 0); i--) {
		if (s.charAt(i) == '\\') {
		    nBackSlashes++;
		} else {
		    break;
		}
	    }
	    while (nBackSlashes-- > 0) {
		sb.append("\\");
	    }
	}
	sb.append("\"");
    
	return sb.toString();
    }


    /**
     * Goes through the String[] overload, so the single argument fills {0}.
     */
    public static String format(String format, String arg) {
	return format(format, new String[] {arg});
    }


    public static String format(String format, Object arg) {
	return format(format, new Object[] {arg});
    }


    /**
     * Fills {n} placeholders in order, for example "{0} of {1}" with {"2", "5"} gives "2 of 5"; a
     * new MessageFormat is built on each call, so the pattern is parsed every time.
     */
    public static String format(String format, String[] args) {
	StringBuffer sb = new StringBuffer();
	MessageFormat mf = new MessageFormat(format);
	mf.format(args, sb, null);
	return sb.toString();
    }


    public static String format(String format, Object[] args) {
	StringBuffer sb = new StringBuffer();
	MessageFormat mf = new MessageFormat(format);
	mf.format(args, sb, null);
	return sb.toString();
    }


    /**
     * Loads and caches utilClass on first use, then hands the prefixed message to Debug.println at
     * the given level.
     */
    private static void debugPrintln(int debugLevel, String message) {
	Debug.println(debugLevel, ((utilClass != null) ? utilClass : 
				      (utilClass = loadClass("vrts.common.utilities.Util"))).getName() + "-> " +
		      message);
    }


    /**
     * Writes to standard output whatever the debug level.
     */
    private static void errorPrintln(String message) {
	System.out.println(((utilClass != null) ? utilClass : 
			       (utilClass = loadClass("vrts.common.utilities.Util"))).getName() + "-> " +
			   message);
    }


    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so callers need no try
     * block.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }


}

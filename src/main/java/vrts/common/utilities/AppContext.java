/*
 * A static holder for one applet plus typed parameter lookups with defaults. The lookups return
 * their defaults until setApplet is given a non-null applet.
 */
package vrts.common.utilities;

import java.applet.Applet;

public class AppContext {

    private static Applet applet = null;
	
    private AppContext(){}
    
    public static void setApplet(Applet a) { applet = a; }
    public static Applet getApplet() { return applet; }

    /**
     * A missing or empty value returns defval; a "0x" prefix selects hex, so "0x1F" gives 31.
     * Unparsable text is printed and defval is kept.
     */
    public static int getAppletParameter(String pname, int defval) {
		int iretval=defval;
			
		String  sprop = getAppletParameter(pname,"");
		if (sprop.length() > 0) {
		    try {
				int radix=10;
				if (sprop.startsWith("0x")) {
				    radix=16;
				    sprop = sprop.substring(2);
				}
				iretval = Integer.parseInt(sprop, radix);
		    } catch (NumberFormatException ne){
				System.out.println("getAppletParameter:["+pname+"="+sprop+"] Error:"+ne);        
		    }
		}
		return iretval;
    }

    /**
     * A null applet, a null parameter or a NullPointerException from getParameter all yield
     * defval.
     */
    public static String getAppletParameter(String pname, String defval) {
		String sretval = defval;
		if (applet == null) {
		    System.out.println("getAppletParameter - applet is null, returning default value.");
		} else {
		    try {
			    if((sretval = applet.getParameter(pname)) == null) {
					sretval = defval;
				}
			} catch (NullPointerException e) {
				sretval = defval;
			}
	    }
		return sretval;
    }
    
    /**
     * Any non-empty value other than "true" in any case gives false; for example, "yes" gives
     * false.
     */
    public static boolean getAppletParameter(String pname, boolean defval) {
	boolean bretval = defval;
	String  sprop = getAppletParameter(pname,"");
	if (sprop.length() > 0) {
	    bretval=Boolean.valueOf(sprop).booleanValue();
	}
	return bretval;
    }
} // public class AppContext

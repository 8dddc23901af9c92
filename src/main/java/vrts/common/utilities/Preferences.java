/*
 * Holds user interface preferences: tooltip and status bar visibility, toolbar button size, and a
 * list of per-toolbar visibility entries. The constructor applies defaults (tips and status bar
 * shown, size 5). It also keeps a built-in default toolbar entry, which getToolBars hands out as a
 * fresh copy when no toolbars were added. The copy constructor rebuilds another instance through
 * its getters and addToolBar.
 */
package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Vector;

import vrts.LocalizedConstants;

/**
 * A class that contains Preference values and implements the UI constants
 * since those are included in the prefs.
 */
public class Preferences
	implements CommonUIConstants, LocalizedConstants
{
    protected boolean showToolTips;
    protected boolean showStatusBar;
    protected int     toolSize;
    protected Vector  showToolBars;
    private ToolBarVisibility defaultTBV;

    /**
     * No arg constructor 
     */
    public Preferences() {
	// Runs before showToolBars exists, which works because these setters only touch scalar fields.
	this.setDefaults();
	showToolBars = new Vector(5);
        defaultTBV = new ToolBarVisibility("show-toolbar",
          LocalizedConstants.ST_Show_toolbar, true);
    }

    /**
     * Copy Constructor
     */
    public Preferences(Preferences _prefs) {
	this();
	this.setToolTipsVisibility(_prefs.getToolTipsVisibility());
	this.setStatusBarVisibility(_prefs.getStatusBarVisibility());
	this.setToolSize(_prefs.getToolSize());
	// An empty source still yields one entry, the copied default, so the copy ends up with one
	// toolbar where the source had zero. The array holds the source's own entry objects, so both
	// instances share them.
	ToolBarVisibility[] tvA = _prefs.getToolBars();
        if (tvA != null) {
            for(int i = 0; i < tvA.length; i++) {
                this.addToolBar(tvA[i]);
            }
        }
    }

    /**  
    * Add another tool bar to the list of tool 
    * bars that show up later.
    * @param _tbv - the toolbar visibility entry to add; null is ignored
    */
    public void addToolBar(ToolBarVisibility _tbv) {
	if(_tbv == null) return;
	showToolBars.addElement(_tbv);
    }

    public ToolBarVisibility[] getToolBars() {
	if(showToolBars.size() > 0) {
	  // Sized from the Vector just checked as non-empty, so each element fills one slot in order.
	  ToolBarVisibility[] tbvA = new ToolBarVisibility[this.getToolBarCount()];
	  int j = 0;
	  for(Enumeration e = showToolBars.elements(); e.hasMoreElements();) {
	    tbvA[j++] = (ToolBarVisibility)e.nextElement();
	  }
	  return tbvA;
	} else {
          ToolBarVisibility[] tbvA = new ToolBarVisibility[1];
          // This is a new object on each call, so callers changing it leave defaultTBV untouched.
          // Its visibility follows the last setToolBarVisibility(boolean).
          tbvA[0] = new ToolBarVisibility(defaultTBV.getName(), defaultTBV.getLabel(), defaultTBV.getVisibility());
          return tbvA;
	}
    }

    private void setDefaults() {
	this.setToolTipsVisibility(true);
	this.setStatusBarVisibility(true);
	this.setToolSize(5);
    }

    public void setToolTipsVisibility(boolean on) {
	showToolTips = on;
    } 

    /**
    * Change the visible state of ALL tool bars at once
    */
    public void setToolBarVisibility(boolean on) {
        for(Enumeration e = showToolBars.elements(); e.hasMoreElements();) {
          ((ToolBarVisibility)e.nextElement()).setVisibility(on);
        }
        // Keeps the fallback that getToolBars returns for an empty list in step with the listed
        // toolbars.
        defaultTBV.setVisibility(on);
    }
    /**
    * Set the toolbar visibility states
    */
    public void setToolBarVisibility(ToolBarVisibility[] _tvA) {
        // The list is cleared before the null check, so passing null leaves no toolbars and
        // getToolBars falls back to the default entry. Null elements are dropped by addToolBar.
        showToolBars.removeAllElements();
	if(_tvA == null) return;
	for(int i = 0; i < _tvA.length; i++)
          this.addToolBar(_tvA[i]);
    }

    public void setStatusBarVisibility(boolean on) {
	showStatusBar = on;
    }

    public void setToolSize(int size) {
	// Only 3 and 5 are stored; 4 and any other value are logged and ignored, keeping the previous
	// size. For example, setToolSize(4) after the defaults leaves 5.
	switch(size)
	{
	    case 3:
	    case 5:
	      toolSize = size;
	      break;
	    case 4:
	      debugPrint("setToolSize(): ATTENTION: - ignoring "+
        	  "preference setting of medium-sized toolbar buttons.  You "+
	          "should alter your code to not set a preference of "+
	          "MEDIUM size toolbar buttons.");
	      break;
	    default:
	      debugPrint("setToolSize("+size+") invalid size");
	      break;
	}	      
    }

    public int getToolBarCount() {
	return showToolBars.size();
    }    
    public int getToolSize() {
	return toolSize;
    }
    public boolean getToolTipsVisibility() {
	return showToolTips;
    } 
    public boolean getStatusBarVisibility() {
	return showStatusBar;
    }
    private void errorPrint(String msg) {
	Debug.println(512, "Preferences-> "+msg, true);
    }
    private void debugPrint(String msg) {
	Debug.println(512, "Preferences-> "+msg, true);
    }

    public String toString() {
	String nm = "";
	nm += "vrts.common.utilities.Preferences\n";
	nm += "  StatusBar:"+((this.getStatusBarVisibility())?"show":"hidden");
	nm += "\n";
	nm += "  ToolTips:"+((this.getToolTipsVisibility())?"show":"hidden");
	nm += "\n";
	nm += "  ToolSize:";
	// Maps the stored size to a label, for example 3 to small and 5 to large.
	nm += (this.getToolSize() == 3)	 ? "small" :
	      (this.getToolSize() == 4)? "medium" :
	      (this.getToolSize() == 5) ? "large" :
	      "???";
	nm += "\n";
	ToolBarVisibility[] v = this.getToolBars();
        if (v != null) {
            for(int i = 0; i < v.length; i++) {
                nm += "  ToolBar=["+v[i]+"]\n";
            }
        }
	return nm;    
    }
}

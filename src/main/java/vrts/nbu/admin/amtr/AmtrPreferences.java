package vrts.nbu.admin.amtr;

import java.util.Vector;

import vrts.common.utilities.Preferences;
import vrts.common.utilities.PreferencesEvent;
import vrts.common.utilities.PreferencesListener;
import vrts.nbu.MOM;

/**
 * Models a Preferences object for the AMTR.  All of the preferences
 * for the AMTR are stored in this object.  Also provided are methods
 * to set the objects preferences and register and fire events to
 * AmtrPreferences listeners.
 *
 */

class AmtrPreferences implements PreferencesListener {

        //Default values of menu preferences.  Invisible if false.
        public static final boolean DEFAULT_SHOW_TOOL_BAR = true;
        public static final boolean DEFAULT_SHOW_STATUS_BAR = true;
        public static final boolean DEFAULT_SHOW_TOOL_TIPS = true;
        public static final int DEFAULT_TOOL_SIZE = 5;
        public static final boolean DEFAULT_AUTO_REFRESH = true;
        public static final int DEFAULT_REFRESH_RATE = 60;


        private boolean showToolBar;
        private boolean showStatusBar;
        private boolean showToolTips;
        private int toolSize;
        private boolean autoRefresh;
        private int refreshRate;

        private Vector preferencesListeners = new Vector();


        public Amtr amtr;

        /**
         * Construct an instance setting all menu preferences to their
         * default values.
         */
         public AmtrPreferences(){
                showToolBar = DEFAULT_SHOW_TOOL_BAR;
                showStatusBar = DEFAULT_SHOW_STATUS_BAR;
                showToolTips = DEFAULT_SHOW_TOOL_TIPS;
                toolSize = DEFAULT_TOOL_SIZE;

                /*
                 *  if in MOM, then disable auto refresh by default
                 */
                autoRefresh = DEFAULT_AUTO_REFRESH;
                // Inside MOM auto refresh starts off, overriding DEFAULT_AUTO_REFRESH.
                if(MOM.isMOM())
                    autoRefresh = false;
                
                refreshRate = DEFAULT_REFRESH_RATE;
        }

        public AmtrPreferences(Amtr amtr){
            // Takes all defaults first, then keeps the Amtr that AmtrServerAccessPanel reads the
            // host name from.
            this();
            this.amtr = amtr;
        }
        /**
         * Construct an instance setting all menu preferences to
         * specified values.  The tool size is always set to 4.
         */
        public AmtrPreferences(boolean showToolBar,
                               boolean showStatusBar,
                               boolean showToolTips,
                               int toolSize, boolean autoRefresh, int refreshRate){
                this.showToolBar = showToolBar;
                this.showStatusBar = showStatusBar;
                this.showToolTips = showToolTips;
                // The toolSize argument is ignored; the tool size is always 4 here, so the copy
                // constructor does not keep the other object's size.
                this.toolSize = 4;
                this.autoRefresh = autoRefresh;
                this.refreshRate = refreshRate;
        }

        public AmtrPreferences(AmtrPreferences other) {
                // The copy leaves amtr null and has no listeners.
                this(other.getShowToolBar(), other.getShowStatusBar(), other.getShowToolTips(), other.getToolSize(), other.getAutoRefresh(), other.getRefreshRate());
        }

        /** Get the tool size */
	public int getToolSize(){
		return toolSize;
	}

	/** Get the tool tips visibilty */
        public boolean getShowToolTips(){
                return showToolTips;
        }
	/** Get the Tool Bar Visiblity. */
	public boolean getShowToolBar(){
                return showToolBar;
        }
	/** Get the Status Bar Visiblity. */
	public boolean getShowStatusBar(){
                return showStatusBar;
        }
	/** Get auto Refresh value. */
	public boolean getAutoRefresh(){
                return autoRefresh;
        }
	/** Get refresh rate in seconds. */
	public int getRefreshRate(){
                return refreshRate;
        }

	/**
	 * Set the visibility of the Tool Bar.
	 *@param showToolBar true or false
	 */
	public void setShowToolBar(boolean showToolBar){
		this.showToolBar = showToolBar;
                notifyListeners();
        }
	/**
	 *   Set the visibility of the Status Bar.
	 */
	public void setShowStatusBar(boolean showStatusBar){
                this.showStatusBar = showStatusBar;
                notifyListeners();
        }
	/**  Set the visibility of the tool tips. */
	public void setShowToolTips(boolean showToolTips){
		this.showToolTips = showToolTips;
                notifyListeners();
        }
	/** Set the tool (button) size; only 3, 4 and 5 are accepted. */
	public void setToolSize(int toolSize) throws AmtrToolSizeException {
                // An invalid size throws before notifyListeners, so the stored value and the
                // listeners stay unchanged.
                if((toolSize == 3)
                                ||(toolSize == 4)
                                ||(toolSize == 5)){
                        this.toolSize = toolSize;
                }
		else{
                         throw new AmtrToolSizeException();
                }
                notifyListeners();
        }
	/**  Set auto refresh value. */
	public void setAutoRefresh(boolean autoRefresh){
                this.autoRefresh = autoRefresh;
                notifyListeners();
        }
	/**  Set refresh rate. */
	public void setRefreshRate(int refreshRate){
                this.refreshRate = refreshRate;
                notifyListeners();
        }

        /**
         * Add a Menu Preferences Listener to this instance.
         */
        public void addPreferencesListener(AmtrPreferencesListener listener){
                // A new listener is called at once so it starts in step with the current values.
                preferencesListeners.addElement(listener);
                notifyListener(listener);
        }

        /**
         * Remove a Menu Preferences Listener from this instance.
         */
        public void removePreferencesListener(AmtrPreferencesListener listener){
                preferencesListeners.removeElement(listener);
                // The removed listener still gets one last callback after it is taken off the
                // list.
                notifyListener(listener);
        }

        /**
         * Private method to notify all listeners of this menu preferences.
         */
        private void notifyListeners(){
                // Indexed loop over the live Vector; a listener that adds or removes listeners
                // from its callback shifts the indexes under the loop.
                for (int i = 0; i < preferencesListeners.size(); i++){
                        notifyListener((AmtrPreferencesListener)
				preferencesListeners.elementAt(i));
                }
        }

        private void notifyListener(AmtrPreferencesListener
		preferencesListener){
                preferencesListener.preferencesChanged(this);
        }

	/** Callback for applying changes made by user in preferences dialog */
	public void preferencesChanged(PreferencesEvent e) {
		Preferences p = e.getPreferences();
		// Only the first toolbar is read, matching the single toolbar createPreferences builds;
		// refresh values are left unchanged.
		showToolBar = p.getToolBars()[0].getVisibility();
		showStatusBar = p.getStatusBarVisibility();
		showToolTips = p.getToolTipsVisibility();
		toolSize = p.getToolSize();
		notifyListeners();
	}


}

package vrts.common.utilities;

import java.util.EventObject;

/**
 * Event carrying the preferences that have changed.
 */
public class PreferencesEvent extends EventObject
{
    protected Preferences preferences;

    /**
     * Create a Preferences Event. Used when an app need to notify
     * the interested parties that the preferences have changed.
     */
    public PreferencesEvent(Preferences _preferences, Object _source) { 
	// EventObject throws IllegalArgumentException on a null source; a null preferences value is
	// accepted.
	super(_source);
	preferences = _preferences;
    }

    public Preferences getPreferences() {
	return preferences;
    }

    public String toString() {
	String nm = "vrts.common.utilities.PreferencesEvent= ";
	nm += "Preferences: "+preferences; 
	return nm;    
    }
}

package vrts.nbu.admin.amtr;

/**
 * Interface for Preferences listeners for the AMTR.
 *
 */

public interface AmtrPreferencesListener {
        /**
         * Called after every setter change, and once when a listener is added or removed.
         */
        public void preferencesChanged(AmtrPreferences amtrPreferences);
}

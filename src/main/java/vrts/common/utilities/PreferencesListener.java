package vrts.common.utilities;

import java.util.EventListener;

/**
 * Interface for classes told of the preferences a PreferencesDialog
 * applies.
 */
public
interface PreferencesListener extends EventListener
{
    /**
     * Receives the event describing the preferences that were applied.
     */
    public
    void preferencesChanged( PreferencesEvent event );
}

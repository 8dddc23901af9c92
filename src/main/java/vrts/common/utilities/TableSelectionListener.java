package vrts.common.utilities;

import java.util.EventListener;

/**
 * Listener told when the selection of a table has finished changing.
 */
public interface TableSelectionListener extends EventListener
{
    /**
     * Takes no arguments, so a listener must query the table for the current selection.
     */
    void selectionChanged();
}

package vrts.common.utilities;

import java.util.EventListener;

/**
 * Listener told when a row of a table is clicked once.
 */
public interface RowClickedListener extends EventListener
{
    /**
     * Also called when a sort re-selects a row, with column and x -1.
     */
    void processRowClickedEvent(RowClickedEvent event);
}

package vrts.common.utilities;

import java.util.EventListener;

/**
 * Listener told when a cell of a table is double-clicked.
 */
public interface DrillDownListener extends EventListener
{
    /**
     * Each cell in the event holds the column in x and the row in y.
     */
    void processDrillDownEvent(DrillDownEvent event);
}

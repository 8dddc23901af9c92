package vrts.common.utilities;

import java.util.EventListener;

/**
 * Listener told when a table has reordered its rows, e.g. after a sort.
 */
public interface TableRowOrderListener extends EventListener
{
    /**
     * @param permutation entry i holds the old index of the row now shown at i
     */
    void rowsReordered(int[] permutation);
}

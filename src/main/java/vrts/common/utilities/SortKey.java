package vrts.common.utilities;

import java.text.CollationKey;

/**
 * A cell value that sorts by a collation key instead of by itself.
 */
public interface SortKey
{
    /**
     * Returns the key that orders this value.
     */
    CollationKey getKey();
}

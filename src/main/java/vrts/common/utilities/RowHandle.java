package vrts.common.utilities;

/**
 * A handle on one row of a table that follows the row when rows are
 * inserted, removed or sorted.
 */
public interface RowHandle
{
    /**
     * Returns the current index of the row.
     * @exception InvalidRowColumnException if the row is no longer in the table
     */
    int getRow() throws InvalidRowColumnException;
}

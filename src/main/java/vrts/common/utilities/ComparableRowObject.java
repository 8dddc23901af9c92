package vrts.common.utilities;

/**
 * A cell value that knows how to compare itself with another value of the
 * same column.
 */
public interface ComparableRowObject
{
    /**
     * Compares this value with the other value of the given column.
     * @param other the other row's value
     * @param column the model index of the column being sorted
     * @return a negative integer, zero, or a positive integer as this value
     *         is less than, equal to, or greater than the other value
     */
    int compareTo(Object other, int column);
}

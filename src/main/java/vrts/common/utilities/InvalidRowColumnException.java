package vrts.common.utilities;

/**
 * Thrown by the table classes when a row or column index, or a row handle,
 * does not name a cell of the table.
 */
public class InvalidRowColumnException extends Exception
{
    /**
     * Carries no message, so the exception type alone reports the bad index or handle.
     */
    public InvalidRowColumnException()
    {
        super();
    }
}

package vrts.common.utilities;

/**
 * Interface for classes wishing to register events from ColumnizedOptionBox
 */
public
interface ColumnizedOptionBoxListener
{
    /**
     * Called when the user asks for the pick list, before it is shown.
     * @param option the option box
     */
    public
    void onSelect( ColumnizedOptionBox option );
}

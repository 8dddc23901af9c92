package vrts.common.utilities;

/**
 * Interface for classes wishing to register events from OptionBox
 */
public
interface OptionBoxListener
{
    /**
     * Method that handles events
     * @param option the selected option box
     */
    public
    void onSelect( OptionBox option );
}

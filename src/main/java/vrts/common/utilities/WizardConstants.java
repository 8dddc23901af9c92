package vrts.common.utilities;

/**
 * Common constants used by Wizard and WizardPanel classes
 */
public class WizardConstants
{
    /**
     * These are lower bounds for the wizard's preferred panel width and height. Smaller requested
     * sizes are raised to 50.
     */
    public static final int MINIMUM_WIDTH = 50;
    public static final int MINIMUM_HEIGHT = 50;
    
    // Identifiers of the wizard's control buttons
    
    public static final int HELP = 8100;
    /**
     * These IDs are stored in lastButtonPressed, where -1 means no button, so none of them may be
     * -1.
     */
    public static final int CANCEL = 8101;
    public static final int NEXT = 8102;
    public static final int BACK = 8103;
    public static final int FINISH = 8104;
    
    // constants for space between components
    
    public static final int INSET1 = 2;
    public static final int INSET2 = 5;
    public static final int INSET3 = 10;
    public static final int INSET8 = 8;

    public static final int DEBUG_LEVEL_ERROR = 1;
    public static final int DEBUG_LEVEL_DEFAULT = 64;
    
}

package vrts.nbu;

/**
 * NBAssistantConstants provides a place to store constants and static data 
 * structures that don't change.
 */

public interface NBAssistantConstants extends LocalizedConstants,
			vrts.nbu.admin.LocalizedConstants
{
    public final static int	GETTING_STARTED_INDEX = 0;
    public final static int	CONFIGURE_DEVICES_INDEX = 1;
    public final static int	CONFIGURE_VOLUMES_INDEX = 2;
    public final static int	CATALOG_BACKUP_INDEX = 3;
    public final static int	BACKUP_POLICY_INDEX = 4;
    /**
     * Count of the wizard indices 0 to 4 above; arrays indexed by them need this size.
     */
    public final static int	NUM_BUTTONS = 5;
    // The following are specified so that the system is somewhat extensible.
    // e.g. if you want to provide a channel for a name for an assistant, add a
    // channel named ASSISTANT.
    public final static int	ASSISTANT = 100;

    // The following are specified to provide a channel for debug output
    public final static int	DEBUG_LOW = 1<<3;
    public final static int	DEBUG_MED = 1<<4;
    public final static int	DEBUG_HIGH = 1<<5;
    public final static int	DEBUG_VERY_HIGH = 1<<7;
}

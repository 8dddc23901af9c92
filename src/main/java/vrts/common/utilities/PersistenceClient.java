package vrts.common.utilities;

/**
 * Interface implemented by clients of PersistenceService in order to
 * supply their PersistenceHash of persistent objects.
 */
public
interface PersistenceClient
{
    /**
     * Returns the named objects this client wants saved and restored.
     */
    public
    PersistenceHash getPersistentObjects();
}

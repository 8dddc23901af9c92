package vrts.nbu.admin.bpmgmt;

/**
 * Base class for composite collections whose data is loaded through the
 * server collection.  The <code>loadAllData</code> method is overridden to
 * load grandchildren of the server collection instead of children.
 */

public abstract class MoMCompositeCollection extends CompositeNode {
    /**
     *
     * Constructor.
     *
     * @param name Name of associated collection
     *
     */

    public MoMCompositeCollection(String name) {
        super(name);
    }

    /**
     *
     * Override of loadAllData method.  Loads the grandchildren of the
     * server collection instead of the children of this collection.
     *
     * @param bpMgr BackupPoliciesManager for the application, used to load
     * grandchildren.
     *
     * @return <code>true</code> if load succeeded, <code>false</code> otherwise.
     */

    protected boolean loadAllData(BackupPoliciesManager bpMgr) {
        // The load goes through the server collection's grandchildren and not this node's
        // children. The manager's boolean is returned unchanged.
        return bpMgr.loadGrandchildren(getServerCollection());
    }
}

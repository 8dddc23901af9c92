package vrts.nbu.admin.sumgmt;

/**
 * used to indicate that we would like to perform
 * an operation on all the media servers (nodes) associated
 * with the master server (node).
 */
public class AllMediaServersNode {
    /**
     * The master whose media servers are all meant. The node carries nothing else.
     */
    private ServerInfo master;
    public AllMediaServersNode( ServerInfo master )
    {
        this.master = master;
    }

    public ServerInfo getMaster()
    {
        return master;
    }
}

package vrts.nbu.admin.sumgmt;

import vrts.common.utilities.CommonFrame;

/**
 * This is a narrower contract than ArgumentSupplier: hostname, frame and master server lookup
 * only. It does not extend ArgumentSupplier, so a class implementing one does not satisfy the
 * other.
 */
interface CommandArgumentSupplier
{
    public String getHostname();
    public CommonFrame getFrame();
    /**
     * This will populate the picklist control with the master name.
     * First, check if the master server is already added to the panel.
     * If the master server was not previously added,
     * the addToPickList() method will return <CODE>null</CODE>,
     * and the hostname of the server will be passed to the method.
     * 1. Create a MasterServerInfo object.
     * 2. Set the server name in it.
     * 3. Add a container node to it.
     * @param sName name of the master server that has to be appended
     * @return newly created MasterServerInfo object, if the master server
     * was previously not known to the gui.
     * Returns null otherwise.
     */
    public MasterServerInfo appendMasterServer(String sName);

}

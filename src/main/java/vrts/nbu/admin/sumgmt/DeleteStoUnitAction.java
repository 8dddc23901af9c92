package vrts.nbu.admin.sumgmt;

import java.awt.event.ActionEvent;

final class DeleteStoUnitAction extends SUMgmtAction
{
	MediaServerInfo mediaServer;
	MasterServerInfo masterServer;
	String masterName;
	StoUnitInfo[] stoUnits;
	StoUnitInfo stoUnit;

	/**
	 * Constructor for the DeleteStoUnitAction.
	 */
	public DeleteStoUnitAction(ArgumentSupplier parent)
	{
		super(parent);

	    debugHeader = "SU.DeleteStoUnitAction";
	}

	/**
	 *  Deletes the storage units supplied by the given parent.
	 */
    public void execute(ArgumentSupplier parent)
    {
        // A null supplier is only logged, and no unit is deleted.
        if (parent == null)
        {
            debugPrint("execute(DeleteStoUnitArgumentSupplier): ERROR - null argument");
            return;
        }

        // check for the current master and if its useable.
        if (!noServerConnection(parent) && !invalidHostnameArgument(parent))
        {
				stoUnits = parent.getStoUnits();
				int numberOfStoUnits = stoUnits.length;

				SUMgmtWorker task = null;
				String[] command = new String[1];

	            // One worker runs every delete command in turn. loadData() is followed by
	            // finished() before its status is read.
	            task = new SUMgmtWorker(parent, false);

				for (int i = 0;i < numberOfStoUnits; i++)
				{
					stoUnit = stoUnits[i];
					mediaServer = stoUnit.getMediaServer();
					masterServer = (MasterServerInfo)mediaServer.getMaster();
					masterName = masterServer.getServerName();

						// A delete command is built and run only while the master's status is -50.
						// Units on any other master are skipped, but they still reach the refresh
						// step below.
						if (masterServer.getStatus() == -50)
						{

							command[0] = CommandBuilder.buildDeleteCommand(masterServer,
																mediaServer,
																stoUnit);

	                        task.loadData(masterName, command);
	    					task.finished();
	    					int status = task.getStatus();
							if (status != 0)
							{
			                	// A failing delete stores its status on the master. Unless that
			                	// status is -50 itself, every later unit on the same master is
			                	// then skipped.
			                	masterServer.setStatus(status);
								masterServer.setInfoComplete(false);
							}
						}

					// The first test stops the index from running past the array. The media
					// servers are compared by identity, so units A1, A2, B1 are refreshed after A2
					// and after B1.
					if (((i+1) >= numberOfStoUnits) || 
						(mediaServer != stoUnits[i+1].getMediaServer()))
					{
	                    // refresh once after the last storage unit of each media server
						parent.refreshDisplay(masterServer, false);
                    }
				}
        }
        else
        {
            // Nothing is deleted when there is no server connection or the hostname argument is
            // invalid.
            debugPrint("Invalid arguments. Aborting refresh.");
			debugPrint("SHOW BUSY EXECUTING - FALSE");
        }
    }

    /**
     * The doAction() is not implemented for this class. Intentionally left
     * empty. See execute() for more details.
     * @param event ActionEvent
     */
    public void doAction(ActionEvent event)
    {
    }

    /**
     * This is a helper method that checks the storage units
     * supplied by the parent.
     * @return the result of noStoUnits() for the parent's storage units.
     */
    private boolean noStoUnits(ArgumentSupplier parent)
    {
        return noStoUnits(parent.getStoUnits());
    }
}

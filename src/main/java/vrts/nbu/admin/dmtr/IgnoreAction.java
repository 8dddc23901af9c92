package vrts.nbu.admin.dmtr;

import java.awt.event.ActionEvent;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;

//-------------------------------------------------------------------------------------------------------
// The Ignore action class is used to update the DMTR GUI by "ignoring" or "unignoring" selected hosts.
// It creates no connection to the VMD.
//
// The `doAction' code string must be one of 2 values - "ignore-host" or "recognize-host".
//-------------------------------------------------------------------------------------------------------
class IgnoreAction extends DeviceMonitorAction
{
    //---------------------------------------------------------------------------------------------------
    public
    IgnoreAction( CommandArgumentSupplier cas, String actionCode )
    {
        super( cas, actionCode );
        debugHeader = "DMTR->IgnoreAction";
    }

    //---------------------------------------------------------------------------------------------------
    // Ignore or recognize the selected host(s), depending on the action code
    //---------------------------------------------------------------------------------------------------
    public 
    void doAction( ActionEvent event )
    {
	// Nothing happens when no device host is selected. Null entries in the selection are skipped.
	DeviceHostInfo[] dhinfo = gui.getSelectedDeviceHosts();
	if ((dhinfo == null) || (dhinfo.length < 1))
	    return;

	// Only "ignore-host" and "recognize-host" are handled; any other code is only logged.
	if (action_code.equals("ignore-host") == true)
	{
    	    debugPrint("doAction(): IGNORE HOST");

    	    // mark each selected host as ignored
	    for (int i=0; i<dhinfo.length; i++)
	    {			
		if (dhinfo[i] == null)
		    continue;

		// set mapping within DMTR to know this host should be ignored
		DeviceMonitor.setRecognized( dhinfo[i].getHostname(), false);

		// set mapping within GUI to know this host should be ignored
		gui.setRecognized( dhinfo[i].getHostname(), false);
	    }
	}

	else if (action_code.equals("recognize-host") == true)
	{
    	    debugPrint("doAction(): RECOGNIZE HOST");

    	    // unignore host - display it on the Device Monitor's tree.
	    for (int i=0; i<dhinfo.length; i++)
	    {
		if (dhinfo[i] == null)
		    continue;		
	
		// The cast requires gui to be a DeviceMonitorPanel. The selected tree nodes are collapsed
		// before each host is marked recognized.
		DeviceMonitorTree deviceMonitorTree = ((DeviceMonitorPanel)gui).getDeviceMonitorTree();

		// Get selected nodes & collapse any such nodes
		CommonTreeNode[] nodes = deviceMonitorTree.getSelectedNodes();

		if ((nodes != null) && (nodes.length > 0))
		{
		    CommonTree tree = deviceMonitorTree.getCommonTree();
		    for (int j=0; j<nodes.length; j++)
			tree.collapseNode(nodes[j]);
		}
	
	    	// set mapping within DMTR to know host should be recognized
		DeviceMonitor.setRecognized( dhinfo[i].getHostname(), true);

		// set mapping within GUI to know host should be recognized
		gui.setRecognized( dhinfo[i].getHostname(), true);
	    }					
	}

	else
	{
            debugPrint("doAction(): ERROR - unknown action");
	}

    }

    //---------------------------------------------------------------------------------------------------
    protected
    ServerRequestPacket createDummyPacket()
    {
        // No packet: this action is handled entirely in the GUI, without a server request.
        return null;
    }

}

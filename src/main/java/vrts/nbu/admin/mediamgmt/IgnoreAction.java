/*
 * Marks each selected media manager host as ignored or recognized in the GUI, according to whether
 * action_code is "ignore-host" or "recognize-host". doAction only calls gui.setRecognized and
 * sends nothing to a server itself.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.event.ActionEvent;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;

class IgnoreAction extends MediaMgmtAction
{
	public IgnoreAction(ServerRequest sr, RefreshArgumentSupplier gui,
			String title)
	{
		super(sr, gui, title);
		debugHeader= "DMTR->IgnoreAction";
	}

	/**
	 * ignores or recognizes the selected media manager hosts
	 */
	 public void doAction(ActionEvent anAction)
	 {
		// Any other or null action code is logged and does nothing.
		if ((action_code == null) || ( ! (action_code.equals("ignore-host") ||
								   action_code.equals("recognize-host"))) )
		{
			debugPrint("doAction(): ERROR - invalid action_code: " +
					   action_code);
			return;
		}

		Object[] arr = gui.getSelectedObjects();

		if ((arr == null) || (arr.length < 1))
		{
			debugPrint("doAction(): BUG!! ERROR - no selected objs;  "+
					   "This action should not be enabled!");
			return;
		}


		int alen = arr.length;
        String[] hostnames = new String[alen];
		String hostlist = "";

		for(int i = 0; i < alen; i++)
		{
			// A selection that is not a MediaManagerInfo leaves its hostnames entry null, and the
			// second loop passes only entries that isBlank accepts as non-blank to setRecognized.
			if ((arr[i] == null) || !(arr[i] instanceof MediaManagerInfo))
			{
				debugPrint("doAction(): POSSIBLE BUG!! a selected object (#"+
					i+ ") is not a Media manager.");
				continue;
			}
			hostnames[i] = (((MediaManagerInfo)arr[i]).getHostname());
			hostlist = hostlist +hostnames[i] + " ";
		}

		debugPrint("doAction(): "+ action_code+ "  Hosts: "+ hostlist);
		// This is false for "ignore-host", the only other code that passes the check above.
		boolean recognized = action_code.equals("recognize-host");

        for(int i = 0; i < hostnames.length; i++)
		{
        	if (!isBlank(hostnames[i])) {
            	gui.setRecognized(hostnames[i], recognized);
            }
		}
	 }

	protected ServerRequestPacket createDummyPacket()
	{
		return null;
	}

}

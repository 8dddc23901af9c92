package vrts.nbu.admin.dmtr;

import java.awt.event.ActionEvent;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.MOM;

/**
 * NOTE:  Actions defined in this class are not
 * sent to the server, thus no dummy packets are
 * needed.
  *
 * @see  DeviceMonitorAction.doAction(ActionEvent)
 */
class AppendHostAction
extends DeviceMonitorAction
implements LocalizedConstants
{
	/**
	 * Built once on first use and reused, so its validators are attached only one time.
	 */
	private InputTextDialog appendHostDialog;

	public AppendHostAction(CommandArgumentSupplier gui)
	{
		super(gui, "append-host");
		debugHeader = "DMTR->" + "AppendHostAction";
	}

	public void doAction(ActionEvent e)
	{
		debugPrint("doAction()");

		// Lazy creation needs gui.getFrame() to return a CommonFrame; any other frame type fails
		// the cast.
		if (appendHostDialog == null)
		{
            CommonFrame cf = ((CommonFrame)gui.getFrame());
			appendHostDialog = new InputTextDialog(
                cf, 
                LocalizedConstants.DG_Append_Master_Server,
                LocalizedConstants. LBc_Enter_name_of_device_host_to_monitor);
			appendHostDialog.addEmptyStringValidator(
                LocalizedConstants.ERRORMSG_BLANK_DEVICE_HOSTNAME);
            appendHostDialog.addValidator(
                new AppendValidator(), 
                LocalizedConstants.ERRORMSG_INVALID_HOST);
            appendHostDialog.getTextField().addValidator(
                new HostnameValidator());
		}

		// Clear and set focus to dialog's input text box.

		appendHostDialog.setInputText("");
		// The field is cleared first so a name left from an earlier run is not offered again.
		appendHostDialog.requestInputFocus();

		// Display the dialog.

		appendHostDialog.setVisible(true);

		// Take the appropriate action based on the user's choice
		// (0 = OK, 1 = CANCEL).

		int result = appendHostDialog.getResult();; 

		debugPrint("appendHostDialog.getResult()=" + 
			((result == 1) ? "CANCEL" : 
             ((result == 0) ? "OK" : 
              Integer.toString(result))));

		// Any result other than 0 or 1 falls through both checks and does nothing.
		if (result == 1)
		{
			return;
        }

        if (result == 0)
		{
            String inputText = appendHostDialog.getInputText();
			// Check if server exists in the tree already.
			DeviceHostInfo masterServers[] = gui.getMasterServers();
			if (masterServers != null && masterServers.length > 0)
			{
				for (int i=0; i<masterServers.length; i++)
				{
					// Comparison is delegated to isSameHost, so what counts as a duplicate is
					// decided there rather than by plain string equality.
					if ((masterServers[i] != null) &&
						(masterServers[i].isSameHost(inputText)))
					{
						// This host already exists...
						// 
						// format and display a message and return.
                        String msg = MOM.getDeviceHostExistsMsg(inputText);
						AttentionDialog ad = new AttentionDialog(
                            gui.getFrame(), 
                            msg,
                            LocalizedConstants.DG_Device_Monitor);
						AttentionDialog.resizeDialog(ad);
						ad.setVisible(true);
						// A duplicate host is reported and never appended.
						return;
					}
				}
			}
			// Reached only when no existing master server matches, including when the list is null
			// or empty.
			gui.appendMasterServer(inputText);
		}
	}

    /**
     * This method is overridden, thus no dummy packet is needed.
     */
    protected ServerRequestPacket createDummyPacket()
	{
        // No packet is built because doAction is overridden and never sends to the server.
        return null;
    }
}

package vrts.nbu.admin.mediamgmt;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;

/**
    This class is able to accept commands from the GUI classes and execute them.
    <p>
    The commands it can execute are:
    <ul>
    <li>create new volume pool
    <li>change volume pool
    <li>delete volume pool
    </ul>
 */

final class VolumePoolAction extends MediaMgmtAction
{
	/**
	 * The action code decides which branch doExecute takes; only "change-volume-pool" and
	 * "new-volume-pool" are handled, and any other code does nothing.
	 */
	public VolumePoolAction(ServerRequest server, RefreshArgumentSupplier ras, String action_code)
	{
		super(server, ras, action_code);
		debugHeader = "MM.VolumePoolAction";
	}

	/**
	 * Both validators are kept per instance and reused for every add or change request.
	 */
	private DefaultLabelValidator labelValidator = new DefaultLabelValidator();
	private HostnameValidator hostnameValidator = new HostnameValidator();

	private VolumePoolDialog volumePoolDialog;

	/*
		Creates the action with an empty action code.
	 */
	public VolumePoolAction(ServerRequest server, RefreshArgumentSupplier ras)
	{
		// With an empty action code doAction does nothing; this form is used by the dialog, which
		// calls addVolumePool, changeVolumePool and deleteVolumePool directly.
		super(server, ras, "");
		debugHeader = "MM.VolumePoolAction";
	}

    /**
        Handles the new/change volume pool actions by showing the volume pool dialog.
     */
    public void doAction(ActionEvent e)
    {
        if (action_code == null)
        {
            debugPrint("doAction(): ERROR - null action_code");
            return;
        }
        // - - - - - - - - - - - - - - - - - - - - - -

        if (action_code.equals("change-volume-pool"))
        {
            gui.setWaitCursor(true);

            debugPrint("doAction(CHANGE_VOLUME_POOL):");

            //// check selected caller
            Object[] objects = gui.getSelectedObjects();
            // Only the first selected object is checked and used; any further selections are
            // ignored.
            if ((objects == null) || (objects.length < 1) || (objects[0] == null)
                || !(objects[0] instanceof VolumePoolInfo))
            {
                debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
                displayErrorMessage(LocalizedConstants.ERRORMSG_NO_VOLUME_POOL_SELECTED);
                gui.setWaitCursor(false);
                return;
            }

            // call Action to perform operation
            VolumePoolInfo vpi = (VolumePoolInfo) objects[0];

            // The dialog is created once and reused; setVisible(false) resets it between uses.
            if (volumePoolDialog == null)
                volumePoolDialog = new VolumePoolDialog(gui);

            volumePoolDialog.initialize(vpi);
            gui.setWaitCursor(false);
            volumePoolDialog.setVisible(true);

        }
        else if (action_code.equals("new-volume-pool"))
        {

            debugPrint("doAction(NEW_VOLUME_POOL):");

            gui.setWaitCursor(true);

            //// create, initialize, and show Dialog
            if (volumePoolDialog == null)
                volumePoolDialog = new VolumePoolDialog(gui);

            // get the current/initial Media Manager
            if (inMOMmode())
            {
                // Never returns null or an empty array; when the selection holds nothing usable it
                // falls back to a one-element array holding the main panel's media manager, which
                // may itself be null.
                MediaManagerInfo[] mgrs = getActionableMediaManagers();
                if ((mgrs == null) || (mgrs.length < 1))
                {
                    debugPrint("doAction(): ERROR - no current media manager; not showing dialog.");
                    displayErrorMessage(LocalizedConstants.ERRORMSG_MISSING_MEDIA_MANAGER);
                    gui.setWaitCursor(false);
                    return;
                }

                // (debug)
                StringBuffer sb = new StringBuffer(200);
                for (int i = 0; i < mgrs.length; i++)
                    if (mgrs[i] != null)
                    {
                        sb.append("\n\t");
                        sb.append(String.valueOf(mgrs[i]));
                    }
                debugPrint("doAction(): Showing dialog w/ Media Manager(s): " + sb.toString());

                // A single manager uses the single-manager initializer so the remote-host checkbox
                // follows that server's attributes.
                if (mgrs.length == 1)
                    volumePoolDialog.initialize(mgrs[0]);
                else
                    volumePoolDialog.initialize(mgrs);
            }

            else
                // single-mm mode
            {
                MediaManagerInfo mgr = gui.getSelectedMediaManager();
                debugPrint("doAction(): Showing dialog w/ Media Manager " + String.valueOf(mgr));
                volumePoolDialog.initialize(mgr);
            }

            gui.setWaitCursor(false);
            volumePoolDialog.setVisible(true);

        }// done performing operation
    }// doAction


    /*  we need to determine an appropriate MediaManager for the new
        volume pool.  If "all management servers" (MOM) is selected,
        then we try and find valid Media Managers among any currently selected objects.
        If none can be found, return the current MediaManager.
        Note: we may not know the true/current Media Manager if we are in MOM mode.
     */
    private MediaManagerInfo[] getActionableMediaManagers()
    {
        MediaManagerInfo actionables[] = null;

        //// make sure there are selected objects before even going into MOM mode
        Object[] objects = gui.getSelectedObjects();
        // Only the first object's type gates the scan; a mixed selection still collects every
        // MediaManagerInfo in it.
        if ((objects != null) && (objects.length > 0) && (objects[0] != null)
            && (objects[0] instanceof MediaManagerInfo))
        {
            ////  make sure each selected MediaManager is actually in MediaManagerList
            Vector tempVector = new Vector(10);
            MediaManagerInfo mmi;
            for (int i = 0; i < objects.length; i++)
                if ((objects[i] != null) && (objects[i] instanceof MediaManagerInfo))
                {
                    mmi = (MediaManagerInfo) objects[i];
                    // A manager is kept only when it is recognized and has status -80, the same
                    // status the dialog tests before reading external attributes.
                    if (mmi.isRecognized() && mmi.getStatus() == -80)// <-- only OV servers!
                        tempVector.addElement(mmi);
                }
            //// return found elements (copy values into array)
            if (tempVector.size() > 0)
            {
                actionables = new MediaManagerInfo[tempVector.size()];
                tempVector.copyInto(actionables);
                return actionables;
            }
        }
        // anything else, and perhaps even if media manager count is 0, then return the Media Manager selected in main panel
        actionables = new MediaManagerInfo[1];
        actionables[0] = gui.getSelectedMediaManager();
        return actionables;
    }

    //**************************** methods **************************//

    public int addVolumePool(MediaManagerInfo mmi, String poolname, String hostname, String description)
    {return executePoolCommand("new-volume-pool", mmi, poolname, hostname, description);}

    public int changeVolumePool(MediaManagerInfo mmi, String poolname, String hostname, String description)
    {return executePoolCommand("change-volume-pool", mmi, poolname, hostname, description);}

    /**
        use this method for creating a NEW pool, or altering an EXISTING pool.
     */
    private int executePoolCommand(String cmdType, MediaManagerInfo mgr, String poolname, String hostname,
                                   String description)
    {
        // The return value counts failed checks; since the checks are an else-if chain, at most
        // one message is shown and status is at most 1.
        int status = 0;// assume success

        //// arg checks
        if (mgr == null)
        {
            debugPrint("executePoolCommand(): ERROR -  null MediaManager argument");
            return 1;
        }
        if (!labelValidator.isValid(poolname))
        {
            displayInvalidInputMessage(LocalizedConstants.ERRORMSG_INVALID_VOLUME_POOLNAME);
            status++;
        }
        else if (!hostnameValidator.isValid(hostname))
        {
            displayInvalidInputMessage(LocalizedConstants.ERRORMSG_INVALID_HOSTNAME);
            status++;
        }
        else if (!isBlank(description) && (description.length() > 30))
        {
            displayInvalidInputMessage(LocalizedConstants.ERRORMSG_INVALID_VOLUME_POOL_DESCRIPTION_LENGTH);
            status++;
        }
        if (status != 0)
            return status;

        // A blank description is replaced with "----" so that the positional arguments after it
        // still line up in the command.
        if (isBlank(description))
            description = "----";

        // The description is made shell-safe because it is placed unquoted in the command line.
        description = Util.getShellSafeString(description, IS_PC);

        //// send command to server and display errors/status
        StringBuffer sb = new StringBuffer(200);

        // Only the program path is quoted, so a path with spaces still forms a single word.
        sb.append("\"");
        sb.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        sb.append("vmpool\" -h ");
        sb.append(mgr.getHostname());
        sb.append(" -verbose ");

        if (cmdType.equals("change-volume-pool"))
            sb.append(" -change ");
        else
            sb.append(" -add ");

        sb.append(poolname);
        sb.append(" ");
        sb.append(description);
        sb.append(" ");
        // The argument order is pool name, description, host, then -1 and -2; vmpool reads them by
        // position.
        sb.append(hostname);                   //<- "ANYHOST" or some alphanumeric string
        sb.append(" ");
        sb.append(Integer.toString(-1));
        sb.append(" ");
        sb.append(Integer.toString(-2));

        status = execute(sb.toString());
        return status;
    }// executePoolCommand

    /**
        Calling this method deletes the named pool from the given MediaManager
        <em>without</em> displaying a dialog to the user.
     */

    public int deleteVolumePool(MediaManagerInfo mmi, String poolname)
    {
	    // Deleting without confirmation; the caller is responsible for having asked the user.
	    return deleteVolumePool(mmi, poolname, false);
    }

	public int deleteVolumePool(MediaManagerInfo mmi, String poolname, boolean displayConfirmDialog)
	    {
        int status = 0;// assume success

        //// arg checks
        if (mmi == null)
        {
            debugPrint("deleteVolumePool(): ERROR - null Media Manager arg.");
            return 1;
        }
        if (isBlank(poolname))
        {
            debugPrint("deleteVolumePool(): ERROR poolname is null/empty.");
            return 1;
        }
        //// ask user if we should actually perform operation
	    if (displayConfirmDialog)
	    {
		    if (!proceedWithDelete(mmi, poolname))
		    {
			    debugPrint("deleteVolumePool(): user canceled delete operation.");
			    // A cancelled delete returns 1, the same as a failure, so callers cannot tell the
			    // two apart.
			    return 1;
		    }
	    }

        //// send command to server print any error/success messages
        StringBuffer sb = new StringBuffer(200);

	    sb.append("\"");
        sb.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        sb.append("vmpool\" -h ");
        sb.append(mmi.getHostname());
        sb.append(" -verbose ");
        sb.append(" -delete ");
        sb.append(poolname);

        status = execute(sb.toString());

        return status;
    }


    /**
        Confirm with the user that he really wants to perform this operation.
        user will see:
        <p>
        <em>Do you really want to delete volume pool POOLA from Media Manager mediaman1 configuration?</em>
        <p>
        user will have two choices: Yes/No

	    @return Yes -> true, No -> false
     */
    public boolean proceedWithDelete(MediaManagerInfo mgr, String poolname)
    {
        if ((mgr == null) || (isBlank(poolname)))
        {
            debugPrint("proceedWithDelete(): ERROR - null MediaManager or null/blank pool name.");
            return false;
        }

        String title = null;
        String message = null;

        String hostname = mgr.getHostname();

        message = Localizer.format(LocalizedConstants.FMTq_Delete_volume_pool_nameArg_from_Media_Manager_hostArg_config,
                                   new String[]{poolname, hostname});
        title = Localizer.format(LocalizedConstants.FMT_Media_Manager_hostArg, hostname);

        // An empty formatted message aborts the operation, which counts as a "No".
        if (isBlank(message))
        {
            debugPrint("proceedWithDelete(): ERROR - dialog message is null.");
            return false;
        }

        boolean yes = displayYesNoMessage(title, message);
        if (!yes)
            debugPrint("proceedWithDelete(): User cancelled delete operation.");

        return yes;

    }// proceedWithDelete

    /**
        Execute given vmpool command string on the server and display any errors.

        @param command a text containing vmpool command and all its argumenst.
        @return zero for success, else a non-zero error status code.
     */
    private int execute(String command)
    {
        // send to server, store and return value
        ServerRequestPacket srp = sendToServer(command);
        debugPrint("RECEIVED SERVER REPLY: " + srp);

        // if single packet didn't come back successfully...
        if (srp == null)
            return 1;

        int status;

        // check potential server errors
        if (srp.statusCode != 0)
        {
            // A specific diagnosis is preferred, and the raw packet error is shown only when no
            // diagnosis exists. Any nonzero server code collapses to 1.
            String message[] = getErrorDiagnosis(srp);
            if (message != null)
                displayErrorMessage(message);
            else
                displayPacketError(srp);
            status = 1;
        }
        else
            status = 0;

        return status;

    }// execute



}// class VolumePoolAction

package vrts.nbu.admin.dmtr;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.RobotInfo;

final class DASummaryAction 
    extends DeviceMonitorAction
{
    /* *************************************************** */
    /* ************     Static Variables     *************** */
    /* *************************************************** */
	private static DASummaryDialog daDialog;

    /**
     * A static shared lock, so every instance serializes on it and only one dialog is ever
     * created.
     */
    private static Boolean dialogLock = new Boolean(true);

    /* *************************************************** */
    /* ************   Local Static Variables   ************* */
    /* *************************************************** */
	private static final String INITIAL_SAVDBHOST = "SAVDBHOST";
	/**
	 * Lines in the vminitlists output are told apart by these leading keywords.
	 */
	private static final String INITIAL_ROBOT = "ROBOT";

    /* *************************************************** */
    /* *****************   Constructor(s)   *************** */
    /* *************************************************** */
    
    public DASummaryAction(CommandArgumentSupplier gui)
    {
        /*
         * Note intentional empty value in action command.
         *
         * This actions brings up a multi-item panel; thus, 
         * the actions it encompass must be too.
         */
        super(gui, "");
		// The empty action command means this action never sends a command of its own.
		debugHeader = "DMTR.DASummaryAction";
    }

    /* *************************************************** */
    /***********   Overriden DSMTR Action Methods ********/
    /* *************************************************** */
    /**
     * Displays the drive activity monitor.
     */
    public void doAction(ActionEvent ae)
    {
		Vector vHosts;

		debugPrint("doAction(): ");

        if (gui == null)
        {
			debugPrint("doAction(): ERROR - null CommandArgumentSupplier");
            return;
        }

        gui.setWaitCursor(true);
        /*  We use the "dialogLock"to allow only a single
         *  instantiation of the Drive Activity Dialog.
         */


        synchronized (dialogLock)
        {
            // The wait cursor is set again inside the lock, since the thread may have waited to
            // get it.
            gui.setWaitCursor(true);
            if (daDialog == null)
            {
                // Created once and kept static, so later calls reuse the same dialog across all
                // instances.
                daDialog = new DASummaryDialog(
                    DeviceMonitor.getServerThread());
                daDialog.setParentFrame(gui.getFrame());
            }
    
            // A visible dialog is only brought forward and not reinitialized, keeping the user's
            // current view.
            if (daDialog.isVisible())
            {
                // Dialog is already in use.  Bring it to the front and return.
                debugPrint("doAction(): DASummary screen already visible.");
                daDialog.toFront();
    
                gui.setWaitCursor(false);
                return;
            }
    
            String allDeviceHosts[] = getAllDeviceHosts();
    
            // Refine the device hosts if user has specifically selected
            // just one or two drives.
            
            vHosts = new Vector(10); 
            Object objs[] = gui.getSelectedObjects();
            // With nothing selected, vHosts stays empty and the dialog gets only the full host
            // list.
            if ((objs != null) && (objs.length > 0))
            {
                int numObjs = objs.length;
                // Loop through and include all device
                // hosts of only the selected drives.
                for (int i=0; i<numObjs; i++)
                {
                    if (objs[i] != null)
                    {
                        debugPrint("Selected object: " + objs[i]);
                        // Only selected drives count; other selected objects such as requests add
                        // no hosts.
                        if (objs[i] instanceof DriveStatusInfo)
                        {
                            DriveStatusInfo dri = (DriveStatusInfo) objs[i];
                            // We will be setting the appropriate DA host value
                            // for a shared drive.
                            if (dri.isMultihosted())
                            {
                                // We retrieve the "D.A." host per-drive from 
                                // the device host of it's volume database host.
                                String daHost = getDAHost(dri);
                                debugPrint("getDAHost(" + 
                                           dri.getDisplayName() + 
                                           "): Returned=[" + daHost + "]");
                                // A multihosted drive whose D.A. host cannot be found is skipped,
                                // not added as blank.
                                if (! isBlank(daHost))
                                {
                                    vHosts.addElement(daHost);
                                }
                            }
                        }
                    }
                }
            }
            // Stays null when no selected shared drive yields a host, and the dialog receives
            // null.
            String selectedDeviceHosts[] = null;
            // This will be null if there were no shared drive hosts.
    
            if (vHosts.size() > 0)
            {
                selectedDeviceHosts = new String[vHosts.size()];
                vHosts.copyInto(selectedDeviceHosts);
            }
            // The dialog is set up before it is shown so it opens with current hosts.
            daDialog.initialize(allDeviceHosts, selectedDeviceHosts);

            gui.setWaitCursor(false);
            daDialog.setParentFrame(gui.getFrame());
            daDialog.setVisible(true);
        }
    }

    /* *************************************************** */
    /***********           Local Methods         ********/
    /* *************************************************** */
    private String getDAHost(DriveStatusInfo dri)
    {
        // Non-multihosted or null drives return null without any server call.
        if ((dri != null) && dri.isMultihosted())
        {
            final String prefix = "getDAHost(" + dri.driveName + "): ";

            // Retrieve the volume database host.
            String returnedHost = null;
            final String deviceHostname = dri.getDeviceHostName();
            if (isBlank(deviceHostname))
            {
                debugPrint(prefix + "ERROR - Drive obj has null/blank " +
                           "device hostname");
                return null;
            }

            StringBuffer cmd = new StringBuffer(200);
            cmd.append("\"" + DeviceMonitor.NBVM_ADMINCMD_PATH);
            cmd.append("vminitlists" + "\" ");
            cmd.append("-javalist " + 
                       "-devhost" + " " + deviceHostname);

            // Runs vminitlists for the drive's device host and reads the returned lines.
            ServerRequestPacket packet = sendToServer(cmd.toString(), false);
            if (packet == null)
            {
                return null;
            }
            // A non-zero status means the command failed, and no host is parsed.
            if (packet.statusCode != 0) 
            {
                debugPrint("PACKET STATUS CODE INDICATED FAILURE");
                debugPrint(prefix + "WARNING - unable to retrieve " + 
                           "mhdrive's D.A. host");
                return null;
            }
            String data[] = packet.dataFromServer;
            if ((data == null) || (data.length < 1))
            {
                debugPrint(prefix + "WARNING - empty packet data; " + 
                           "unable to retrieve mhdrive's D.A. host");
                return null;
            }
            final int numRecords = packet.dataFromServer.length;
            String currentLine = null;
            RobotInfo currentRI = null;
            String driveRobotNumber = null;
            String driveRobotType = null;
            String currentRobotNumber = null;
            String currentRobotType = null;
            boolean isRobotic = false;

            // Cache driver robot number and type.
            driveRobotNumber = nullToEmptyString(dri.robotNumber);
            driveRobotType = nullToEmptyString(dri.robotType);
            // A drive with a blank robot number is standalone and matches a SAVDBHOST line;
            // otherwise it matches a ROBOT line.
            isRobotic = (isBlank(driveRobotNumber) ? false : true);
            debugPrint("DRIVE: Robotic? " + (isRobotic ? "YES" : "NO") +
                "   " + dri.toString(true));

            for (int i=0; i<numRecords; i++)
            {
                currentLine = packet.dataFromServer[i];
 
                if (isBlank(currentLine))
                {
                    continue;
                }
 
                if (currentLine.startsWith(INITIAL_SAVDBHOST))
                {
                    debugPrint(" !!  line #" + i + ": " + 
                                   data[i]);
                    // This is D.A. host for a standalone drive.
                    if (!isRobotic)
                    {
                        // The host is the second token, so a SAVDBHOST line with one token gives a
                        // null host.
                        String str[] = tokenize(data[i]);
                        debugPrint(" !!  line #" + i + ": " + 
                                   data[i]);
                        // Here we have a D.A. host for this standalone drive.
                        returnedHost = str[1];
                        debugPrint("Returning standalone volume host: " +
                                       returnedHost + " " + str[1]);
                        break;
                    }
                }
                else if (currentLine.startsWith(INITIAL_ROBOT))
                {
                    debugPrint(" !!  line #" + i + ": " + 
                                   data[i]);
                    // Since this is a robotic drive, we capture the ROBOT's  
                    // database host.
                    if (isRobotic)
                    {
                        // RobotInfo parses the ROBOT line; its number and type are compared with
                        // the drive's.
                        currentRI = new RobotInfo(deviceHostname, 
                                                   data[i]);

                        debugPrint("rnumber=" + 
                                       currentRI.getRobotNumber() + ";");
                        debugPrint("rtype=" + 
                                       currentRI.getRobotTypeIdentifier() + ";");
                        // Advance to retrieve the currentRobot's type from 
                        // the current line of data.
                        currentRobotNumber = currentRI.getRobotNumber();
                        currentRobotType = currentRI.getRobotTypeIdentifier();

                        // Here is the logic matching the correct DA host.
                        if (driveRobotNumber.equals(currentRobotNumber) &&
                            currentRobotType.equalsIgnoreCase(driveRobotType))
                        {
                            // Here we have the DA host for this drive's robot.
                            returnedHost = currentRI.getVolumeDatabaseHost();
                            break;
                        }
                    }
                }
            }
            if (returnedHost != null)
            {
                return returnedHost;
            }
            else
            {
                debugPrint(prefix + "WARNING - unable to retrieve " + 
                           "mhdrive's D.A. host");
                return null;
            }
        }
        else
        {
            return null;
        }
    }


    /**
     * Tokenizes the string into an array.
     */
    private String[] tokenize(String text)
    {
        String str[];

        if (isBlank(text))
        {
            return null;
        }
        // Holds at most 20 tokens; unused slots stay null and later tokens are dropped.
        str = new String[20]; // Assume no more than 20 tokens found.
        StringTokenizer st = new StringTokenizer(text);
        int count = 0;
        try
        {
            while ((st.hasMoreElements() && count < 20))
            {
                // Load the string array with the next found token.
                str[count++] = st.nextToken();
            }
        }
        catch (Exception e)
        {
            // Keep the tokens found so far.
        }
        // The array is always 20 long whatever the token count, so callers index it by position.
        return str;
    }


    /**
     * Creates a String[] of all the device hostnames under
     * management.
     */
    private String[] getAllDeviceHosts()
    {
        String sHosts[] = null;
        if (gui == null)
        {
            return sHosts;
        }

        // Blank or null hosts are skipped, so the result may be shorter than getDeviceHosts().
        Vector vHosts = new Vector(100); // Initial capacity.

        // Get all of the device hosts...
        DeviceHostInfo dris[] = gui.getDeviceHosts();
        int numDeviceHosts = ((dris == null) ? 0 : dris.length);
        String hostName = null;
        for (int i=0; i<numDeviceHosts; i++)
        {
            if (dris[i] != null)
            {
                // Add the hostname to the vector if it is not blank.
                hostName = dris[i].getHostname();
                if (! isBlank(hostName))
                {
                    vHosts.addElement(hostName);
                }
            }
        }

        // Create the final String[] of hostnames.

        if (vHosts.size() > 0)
        {
            sHosts = new String[vHosts.size()];
            vHosts.copyInto(sHosts);
        }

        // Returns null, not an empty array, when no host has a name.
        return sHosts;
    }

    /**
     * This method is overridden, thus no dummy packet is needed.
     */
    protected ServerRequestPacket createDummyPacket()
    {
        return null;
    }
}

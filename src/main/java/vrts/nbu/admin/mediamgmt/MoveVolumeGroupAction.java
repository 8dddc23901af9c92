/*
 * Builds a vmchange command line that moves a named volume group either to a robot or to
 * non-robotic storage, sends it to the server and reports the outcome. moveVolumeGroup reads the
 * media manager host, the group name and the robot from a MoveVolumeGroupArgumentSupplier and
 * checks each one before anything is sent. It returns 1 for missing input, a null reply or a
 * failed status, and 0 otherwise. The fixed flags come first, then the robot options, then the -v
 * group argument. Partial errors in the reply are displayed, but the call still counts as a
 * success.
 */
package vrts.nbu.admin.mediamgmt;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

/************************************************************************
 * MoveVolumeGroupAction -- executes vmchange command with correct
 *  arguments and parses output results.
 ***********************************************************************/
final class MoveVolumeGroupAction extends MediaMgmtAction
{
    private VolumeGroupNameValidator volumeGroupNameValidator;

    /**************************************************************/
    /* constructor MoveVolumeGroupAction:                         */
    /* Create a move volume group action, which executes vmchange */
    /**************************************************************/
    public MoveVolumeGroupAction(ServerRequest aServer,
                                 RefreshArgumentSupplier aRefArgSupplier)
    {
        super(aServer,aRefArgSupplier,"");
        debugHeader = "MM.MoveVolumeGroupAction";

        volumeGroupNameValidator = new VolumeGroupNameValidator();
    }

    /**************************************************************/
    /* moveVolumeGroup:  Moves a volume group to the specified    */
    /* robot location if specified, or to non-robotic media       */
    /* manager if the specified robot location is null.           */
    /* Args:  MoveVolumeGroupArgumentSupplier object which        */
    /* supplies the parameters to the vmchange command.           */
    /* Returns: 0 for success; 1 for failure                      */
    /**************************************************************/
    public int moveVolumeGroup(MoveVolumeGroupArgumentSupplier mvga)
    {
        // Every early return below yields 1 without contacting the server, so a nonzero result
        // does not mean a command was run.
        if (mvga == null) {
            debugPrint("moveVolumeGroup(): ERROR - null MoveVolumeGroupArgSupplier argument");
            return 1;
        }

        MediaManagerInfo mediaMgr = mvga.getSelectedMediaManager();
        // The host name is required because it becomes the -h target of the command.
        if (mediaMgr == null  ||
            MediaMgmtAction.isBlank( mediaMgr.getHostname() ) )
        {
            debugPrint("moveVolumeGroup(): ERROR - null MediaManager");
            return 1;
        }


        String volGrpName = mvga.getVolumeGroupName();
        if (volGrpName == null  ||
            MediaMgmtAction.isBlank(volGrpName) )
        {
            debugPrint("moveVolumeGroup(): ERROR - null VolumeGroupName");
            return 1;
        }

        RobotInfo robot = mvga.getRobot();
        String robotType = "";
        String robotNumber = "";
        String robotHost = "";
        StringBuffer robotArgs = new StringBuffer(200);

        // A robot supplies the -rt, -rn and -rh options. Each value must be non-blank after
        // trimming; otherwise an invalid-robot message is shown and 1 is returned.
        if (robot != null) {
            RobotType rType = robot.getRobotType();
            if (rType == null) {
                debugPrint("moveVolumeGroup(): ERROR - Unable to retrieve robot type" +
                           " via  RobotInfo.getRobotType()." +
                           "  Using lowercase of RobotInfo.type instead.");
                // Fallback when no type object is available: a type field of " TLD " is
                // lowercased, then trimmed, giving "tld".
                robotType = nullToEmptyString(robot.type).toLowerCase().trim();
            } else {
                robotType = nullToEmptyString( rType.getIdentifier() ).trim();
            }

            robotNumber = nullToEmptyString(robot.robotNumber).trim();
            if (robotType.length() < 1) {
                debugPrint("moveVolumeGroup(): ERROR - robot type is null/empty");
                displayErrorMessage(LocalizedConstants.ERRORMSG_INVALID_ROBOT);
                return 1;
            }

            if (robotNumber.length() < 1) {
                debugPrint("moveVolumeGroup(): ERROR - robot number is null/empty");
                displayErrorMessage(LocalizedConstants.ERRORMSG_INVALID_ROBOT);
                return 1;
            }

            // Unlike type and number, the host is checked but not trimmed here.
            robotHost = robot.getRobotHost();
            if (robotHost.length() < 1) {
                debugPrint("moveVolumeGroup(): ERROR - robot host is null/empty");
                displayErrorMessage(LocalizedConstants.ERRORMSG_INVALID_ROBOT);
                return 1;
            }

            robotArgs.append(" -rt ");
            robotArgs.append(robotType);

            robotArgs.append(" -rn ");
            robotArgs.append(robotNumber);

            robotArgs.append(" -rh ");
            robotArgs.append(robotHost);
        }

        debugPrint ("  ARGUMENTS: ");
        debugPrint (" robot type: "+ robotType);
        debugPrint (" robot Number: "+ robotNumber);
        debugPrint (" robot host: " + robotHost);

        //
        // Build move volume group command
        //
        StringBuffer command = new StringBuffer(200);
        // The admin command path and the vmchange name are quoted as one token, giving
        // "<path>vmchange" -h host -vg_res -verbose.
        command.append("\"");
        command.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        command.append("vmchange\"");
        command.append(" -h ");
        command.append( mediaMgr.getHostname() );
        command.append(" -vg_res ");
        command.append(" -verbose ");

        StringBuffer volGrpCmd = new StringBuffer(200);
        volGrpCmd.append(" -v ");
        volGrpCmd.append( volGrpName );


        StringBuffer cmdLine = new StringBuffer(400);
        cmdLine.append( command );

        if (robot != null) {
            cmdLine.append( robotArgs );
        } else {
            // With no robot, all three robot options are sent as the literal "none", so the line
            // ends ... -rt none -rn none -rh none -v group.
            robotArgs.append(" -rt ");
            robotArgs.append("none");

            robotArgs.append(" -rn ");
            robotArgs.append("none");

            robotArgs.append(" -rh ");
            robotArgs.append("none");

            cmdLine.append( robotArgs );
        }

        // The volume group option is always appended last, after whichever robot options were
        // chosen.
        cmdLine.append( volGrpCmd );


        //
        // Send move volume group command to remote server.
        //
        ServerRequestPacket reply = sendToServer( cmdLine.toString() );
        debugPrint("RECEIVED SERVER REPLY: " + reply);
        // A null reply is treated as a failure, and no message is displayed here.
        if (reply == null)
            return 1;


        // The diagnosis array is checked before the status code. A reply that carries partial
        // errors displays them and returns 0, even if its statusCode is nonzero.
        String [] par_errs = getErrorDiagnosis(reply);
        if (par_errs != null) {

            //   PARTIAL SUCCESS:
            //
            // partial errors must be displayed.
            //
            debugPrint("PACKET INDICATED PARTIAL SUCCESS");
            displayErrorMessage(par_errs);  // partial error messages
        }
        else if (reply.statusCode != 0)
        {
            // FULL FAILURE
            //
            // packet error...  print to log and display errors
            //
            displayPacketError(reply);
            return 1;
        }

        return 0;
    }

}

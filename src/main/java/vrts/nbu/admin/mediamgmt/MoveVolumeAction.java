package vrts.nbu.admin.mediamgmt;

import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

/**
 * Moves, ejects or injects volumes.
 */
final class MoveVolumeAction extends MediaMgmtAction {
    private VolumeGroupNameValidator volumeGroupNameValidator;

    public MoveVolumeAction(ServerRequest connection, RefreshArgumentSupplier refreshSupplier) {
        super(connection, refreshSupplier, "");
        debugHeader = "MM.MoveVolumeAction";
        volumeGroupNameValidator = new VolumeGroupNameValidator();
    }

    public int ejectVolume(MediaManagerInfo mm, VolumeInfo vol, RobotInfo oldLocation, String volGroup) {
        IEDialog ie = new IEDialog(gui);
        ie.initializeEject(mm, vol, oldLocation, volGroup);

        ie.setVisible(true);

        return ie.getOperationResult();
    }

    public int injectVolume(MediaManagerInfo mm, VolumeInfo vol, RobotInfo location, Integer rc1, String volGroup) {
        IEDialog ie = new IEDialog(gui);
        ie.initializeInject(mm, vol, location, rc1, volGroup);

        ie.setVisible(true);

        return ie.getOperationResult();
    }

    /**
     * Moves the volumes given by the supplier. A single volume is ejected or injected through a dialog if requested;
     * otherwise a vmchange command is built for each volume and sent to the server.
     *
     * @param supplier
     *            Supplies the volumes, media manager, new location, volume group and slot.
     *
     * @return 1 if processing error occurs, 0 otherwise.
     */
    public int moveVolumes(MoveVolumeArgumentSupplier supplier) {
        if (supplier == null) {
            debugPrint("moveVolumes(): ERROR - null MoveVolumeArgSupplier argument");
            return 1;
        }

        VolumeInfo[] volumes = supplier.getVolumes();
        if ((volumes == null) || (volumes.length < 1)) {
            debugPrint("moveVolumes(): ERROR - no volumes");
            return 1;
        }

        MediaManagerInfo mm = supplier.getSelectedMediaManager();
        if ((mm == null) || MediaMgmtAction.isBlank(mm.getHostname())) {
            debugPrint("moveVolumes(): ERROR - null MediaManager");
            return 1;
        }

        String volumeGroup = supplier.getNewVolumeGroup();
        if (MediaMgmtAction.isBlank(volumeGroup)) {
            // The command line cannot carry an empty argument, so "---" stands for no volume
            // group.
            volumeGroup = "---"; // blank volume group is sent as ---
        } else {
            boolean isNameOkay = volumeGroupNameValidator.isValid(volumeGroup);
            if (!isNameOkay) {
                displayInvalidInputMessage(LocalizedConstants.ERRORMSG_INVALID_VOLUME_GROUP);
                return 1;
            }
        }

        Integer rc1 = supplier.getFirstSlotNumber();
        boolean eject = supplier.ejectVolumeFromRobot();
        boolean inject = supplier.injectVolumeIntoRobot();
        RobotInfo rob = supplier.getNewLocation();

        // get robot data.
        String robotType = "";
        String robotNumber = "";
        String robotHost = "";
        boolean hasBarRdr = false;
        // Eject and inject go through a dialog only for exactly one non-null volume; with several
        // volumes they fall through to plain vmchange commands.
        if (eject && ((volumes.length == 1) && (volumes[0] != null))) { // 1 volume code only
            return ejectVolume(mm, volumes[0], volumes[0].getRobot(), volumeGroup);
        } else if (inject && ((volumes.length == 1) && (volumes[0] != null))) { // 1 volume code only
            return injectVolume(mm, volumes[0], rob, rc1, volumeGroup);
        } else { // must be moving a volume
            // Built once and shared by every volume's command, since all volumes go to the same
            // new robot.
            StringBuffer bufrobotArgs = new StringBuffer(200); // " -rt <robot_type> -rn <robot_number> -rh <robot_host>"
            if (rob != null) {
                RobotType rt = rob.getRobotType();
                if (rt == null) {
                    debugPrint("moveVolumes(): ERROR - Unable to retrieve robot type via  RobotInfo.getRobotType().  Using lowercase of RobotInfo.type instead.");
                    robotType = nullToEmptyString(rob.type).toLowerCase().trim();
                } else {
                    robotType = nullToEmptyString(rt.getIdentifier()).trim();
                    hasBarRdr = rt.hasBarcodeReader();
                }
                robotNumber = nullToEmptyString(rob.robotNumber).trim();

                // test validity of ingredients
                if (robotType.length() < 1) {
                    debugPrint("moveVolumes(): ERROR - robot type is null/empty");
                    displayErrorMessage(LocalizedConstants.ERRORMSG_INVALID_ROBOT);
                    return 1;
                }
                if (robotNumber.length() < 1) {
                    debugPrint("moveVolumes(): ERROR - robot number is null/empty");
                    displayErrorMessage(LocalizedConstants.ERRORMSG_INVALID_ROBOT);
                    return 1;
                }
                // Unlike type and number, the host is not null-guarded, so getRobotHost() must not
                // return null.
                robotHost = rob.getRobotHost();
                if (robotHost.length() < 1) {
                    debugPrint("moveVolumes(): ERROR - robot host is null/empty");
                    displayErrorMessage(LocalizedConstants.ERRORMSG_INVALID_ROBOT);
                    return 1;
                }

                bufrobotArgs.append(" -rt ");
                bufrobotArgs.append(robotType);
                bufrobotArgs.append(" -rn ");
                bufrobotArgs.append(robotNumber);
                bufrobotArgs.append(" -rh ");
                bufrobotArgs.append(robotHost);
            }

            debugPrint("  ARGUMENTS: ");
            debugPrint(" robot type: " + robotType);
            debugPrint(" robot Number: " + robotNumber);
            debugPrint(" robot host: " + robotHost);
            debugPrint(" volume group: " + volumeGroup);
            debugPrint(" rc1 (first slot number):  " + rc1);
            debugPrint(" eject? " + eject);

            // commands to execute in sendToServer().
            int n = volumes.length * 2;
            Vector v = new Vector(n);

            // base string for vmchange command
            StringBuffer vmchangeComnd = new StringBuffer(200);
            // The quotes keep a command path that contains spaces as a single token.
            vmchangeComnd.append("\"");
            vmchangeComnd.append(MediaMgmt.NBVM_ADMINCMD_PATH);
            vmchangeComnd.append("vmchange\" -h ");
            vmchangeComnd.append(mm.getHostname());
            vmchangeComnd.append(" -res ");
            vmchangeComnd.append(" -verbose ");

            // base string for vmquery command
            StringBuffer vmqueryComnd = new StringBuffer(200);
            vmqueryComnd.append("\"");
            vmqueryComnd.append(MediaMgmt.NBVM_ADMINCMD_PATH);
            vmqueryComnd.append("vmquery\" -h ");
            vmqueryComnd.append(mm.getHostname());

            // -v <volume_group_name>
            StringBuffer v_val = new StringBuffer(200);
            v_val.append(" -v ");
            v_val.append(volumeGroup);

            //
            //Create the output commands from the inputs
            //
            for (int i = 0; i < volumes.length; i++) {

                if (volumes[i] == null) {
                    debugPrint("buildCommands() - ERROR volumes[" + i + "] is null/empty");
                } else {
                    StringBuffer comnd = new StringBuffer(400);
                    comnd.append(vmchangeComnd);

                    // " -rt <robot_type> -rn <robot_number> (rh)
                    if (rob != null) {
                        comnd.append(bufrobotArgs);
                    } else {
                        // get robot host from the volume; blank or "none" means no robot host.
                        String volRobotHost = volumes[i].robotHost;
                        // With no target robot, each volume keeps its own robot host, falling back
                        // to the media manager host when it has none.
                        if (MediaMgmtAction.isBlank(volRobotHost) || volRobotHost.equals("none")) {
                            // set val to the media manager
                            volRobotHost = mm.getHostname();
                        }
                        comnd.append(" -rh ");
                        comnd.append(volRobotHost);
                    }

                    // -rc1
                    comnd.append((rc1 != null) ? (" -rc1 " + (rc1.intValue() + i)) : " ");

                    // -m barCode
                    comnd.append(" -m ");
                    comnd.append(volumes[i].mediaID);
                    // -mt
                    comnd.append(" -mt ");
                    comnd.append(volumes[i].getMediaTypeIdentifier());

                    comnd.append(v_val); // volume group
                    v.addElement(comnd.toString());

                    // If there is a barcode reader, query the barcode read for the media.
                    if (hasBarRdr) {
                        StringBuffer vubcComnd = new StringBuffer(400);
                        vubcComnd.append(vmqueryComnd);
                        vubcComnd.append(" -vubc ");
                        vubcComnd.append(volumes[i].mediaID);
                        vubcComnd.append(" -noshowvubc");

                        v.addElement(vubcComnd.toString());
                    }

                } // if(volumes[i] != null) else clause
            } // for(int i = 0; i < volumes.length; i++)

            // send command(s) to server
            String[] values = new String[v.size()];
            v.copyInto(values);
            ServerRequestPacket packet = sendToServer(values);
            debugPrint("RECEIVED SERVER REPLY: " + packet);

            if (packet == null) {
                return 1;
            }

            // error
            String[] msg = getErrorDiagnosis(packet);
            if (msg != null) {
                debugPrint("PACKET INDICATED PARTIAL SUCCESS");
                displayErrorMessage(msg);

                // a single command that failed is an error; several commands are a partial success
                if (values.length <= 1) {
                    return 1;
                }
            } else if (packet.statusCode != 0) {
                // A nonzero status without a diagnosis is reported as a whole-packet failure.
                displayPacketError(packet);
                return 1;
            } // else it was successful
        }

        return 0;
    }

}

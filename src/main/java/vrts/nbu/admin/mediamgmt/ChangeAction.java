/*
 * Routes a single change command to the specialised action that fits the first object selected in
 * the parent GUI. The constructor stores the robot, drive, volume, volume-pool and
 * multihosted-drive actions, and doAction tests the selected object's type to pick one of them. A
 * non-robotic device instead gets a standalone-host dialog, built on first use, filled from the
 * device's media manager and hosts, then shown. Once the empty-selection check passes, every
 * branch falls through to the final wait-cursor reset.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.event.ActionEvent;

import vrts.common.server.ServerRequest;
import vrts.nbu.admin.mediamgmt.mhdrives.MultihostedDriveAction;

/**
 * Change volume/drive action.
 *
 */
final class ChangeAction extends MediaMgmtAction {
    private RobotAction changeRobotAction;


    private DriveAction changeDriveAction;
    private ChangeVolumeAction changeVolumeAction;
    private VolumePoolAction changeVolumePoolAction;
    private MultihostedDriveAction changeMHDriveAction;
    /**
     * Not set by the constructor; doAction creates it the first time a non-robotic device is
     * changed and reuses it afterwards.
     */
    private ChangeStandaloneVolumeHostDialog changeStandaloneHostDialog;

    /** 
     * Constructor
     */
    public ChangeAction(ServerRequest serverRequest,
                        RefreshArgumentSupplier parentGui,
                        RobotAction robotAction,
                        DriveAction driveAction,
                        ChangeVolumeAction volumeAction,
                        VolumePoolAction changeVolumePoolAction,
                        MultihostedDriveAction mhDriveAction) {
        super(serverRequest,parentGui,"");
        this.debugHeader = "MM.ChangeAction";
        this.changeRobotAction = robotAction;
        this.changeDriveAction = driveAction;
        this.changeVolumeAction = volumeAction;
        this.changeVolumePoolAction = changeVolumePoolAction;
        this.changeMHDriveAction = mhDriveAction;

    }

    /**
     * Perform action: dispatch to the change action that fits
     * the first selected object.
     */
    public void doAction(ActionEvent e) {
        Object[] selectedObjects = this.gui.getSelectedObjects();
        Object selectedObject = null;

        // Only the first selected object decides the action, so a mixed multiple selection is
        // handled as if it held that object alone.
        if ( selectedObjects == null || selectedObjects.length <1 || selectedObjects[0] == null ) { // 1st obj assumed
            // bug in our logic: this action should not have been enabled
            debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
            return;
        }



        // Get selected object
        selectedObject = selectedObjects[0]; // 1st obj assumed

        // The first matching test wins, so an object that fits more than one type goes to the
        // earlier branch.
        if ( selectedObject instanceof VolumeInfo ) {
            changeVolumeAction.doAction(e);
        }


        else if ( selectedObject instanceof VolumePoolInfo) {
            changeVolumePoolAction.doAction(e);
        }


        else if ( selectedObject instanceof TapeDriveInfo) {
            // Tested only inside the TapeDriveInfo branch, so the multihosted action is reached
            // only by objects that are both kinds.
            if ( selectedObject instanceof MultihostedDriveInfo ) {
                changeMHDriveAction.doAction(e);
            }
            else {
                changeDriveAction.doAction(e);
            }
        }


        else if ( selectedObject instanceof DeviceInfo ) {
            DeviceInfo device = (DeviceInfo) selectedObject;

            if ( device.isRobotic() ) {
                changeRobotAction.doAction(e);
            }
            else {
                if ( changeStandaloneHostDialog== null ) {
                    // Building the dialog can take a moment, so the wait cursor shows during
                    // creation; it is cleared again before the dialog appears.
                    this.gui.setWaitCursor(true);
                    changeStandaloneHostDialog = new ChangeStandaloneVolumeHostDialog(this.gui);
                }

                debugPrint("doAction(): Change standalone volumes' host");

                // Hiding runs the dialog's setVisible(false) override, which clears its fields, so
                // the initialize call below fills it afresh.
                if ( changeStandaloneHostDialog.isVisible() ) {
                    changeStandaloneHostDialog.setVisible(false);
                }

                this.changeStandaloneHostDialog.initialize(device.getMediaManager(),
                                                           device.getDeviceHostname(),
                                                           device.getStandaloneDriveHost());


                this.gui.setWaitCursor(false);

                changeStandaloneHostDialog.setVisible(true);            
            }
        }
        else { // logic error if this occurs
            errorPrint("doAction(): ERROR!!! change should not be enabled => no drive, robot, standalone devices or volumes selected.");
        }
        this.gui.setWaitCursor(false);

    }



}

/*
 * Applies the ignore or recognize action, chosen by action_code, to each master server currently
 * selected in the GUI. An ignore marks the master as not recognized, every time. A recognize acts
 * only on masters that are not yet recognized. For those that also have the connected status, the
 * user is asked whether to refresh; this question is put once per call. A yes answer points each
 * of the master's media servers at it. When the loop ends, the menu and toolbar widgets are reset.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;

class IgnoreAction extends SUMgmtAction {

    public IgnoreAction(ServerRequest command, CommandArgumentSupplier args,
                        String action_code) {
        // The cast needs args to be a RefreshArgumentSupplier at run time; any other
        // CommandArgumentSupplier throws ClassCastException here, inside the constructor.
        super(command, (RefreshArgumentSupplier)args, action_code);
        debugHeader = "SU->IgnoreAction";
    }

    public void doAction(ActionEvent ae) {
        boolean okToProceed = false;
        boolean askedAboutProceedingWithRefresh = false;

        debugPrint("ACTION PERFORMED - enter");
        // collect the selected master servers
        SelectedObjects selected_objects = gui.getSelectedObjectsInstance();
        // Both flags are set on the shared SelectedObjects instance before getSelectedObjects is
        // called, because the loop below casts each returned element to MasterServerInfo.
        selected_objects.setWantMasterServers(true);
        selected_objects.setElevated(true);
        Vector master_objects = selected_objects.getSelectedObjects(gui);

        // iterate over list of objects
        MasterServerInfo master = null;
        Enumeration it = master_objects.elements();
        while (it.hasMoreElements()) {
            master = (MasterServerInfo) it.nextElement();

            // can't go any further if no master
            debugPrint("ACTION PERFORMED - is the master null?");
            // A null entry ends the whole call at once, so later masters are not handled and
            // resetMenuAndToolbarWidgets below is not reached.
            if (master == null) return;
            debugPrint("ACTION PERFORMED - have a master");

            // do the requested action
            if (action_code.equals("ignore-host")) {
                debugPrint("doAction(): IGNORE HOST");
                // The master is cleared with no check of its current state, so ignoring an already
                // ignored master just sets false again.
                gui.setRecognized(master, false);

            } else if (action_code.equals("recognize-host")) {
                debugPrint("ACTION PERFORMED - recognize host");
                // A master that is already recognized is skipped entirely, with no refresh prompt
                // and no table redraw.
                if (!master.isRecognized()) {
                    debugPrint("ACTION PERFORMED - not recognized");
                    gui.setRecognized(master, true);

                    // add media servers for master (-50 is the connected status)
                    if (master.getStatus() == -50) {
                        debugPrint("ACTION PERFORMED - status is connected");

                        // ask user once if it's ok to perform refresh
                        if (!askedAboutProceedingWithRefresh) {
                            // Both flags are local to this call, so one answer covers all masters
                            // in the selection. With masters A and B both connected and
                            // unrecognized, the answer given for A is reused for B without asking
                            // again.
                            if (gui.proceedWithRefresh()) {
                                okToProceed = true;
                            }
                            askedAboutProceedingWithRefresh = true;
                        }
                        if (okToProceed) {
                            debugPrint("ACTION PERFORMED - ok to proceed");
                            // set this master on each of its media servers
                            MediaServerInfo[] media_servers = gui.getMediaServers(master);
                            // A null array means no media servers were returned, and the loop is
                            // skipped; an empty array just runs zero times.
                            if (media_servers != null) {
                                for (int i = 0; i < media_servers.length; i++) {
                                    media_servers[i].setMaster(master);
                                }
                                debugPrint("ACTION PERFORMED - There are " + media_servers.length + " media servers");
                            }
                        }
                    }
                    // The table is redrawn for every newly recognized master, whether or not it
                    // was connected or the refresh was approved.
                    gui.showTableView();
                }
            } else {
                debugPrint("doAction(): ERROR - unknown action");
            }
        }

        // reset the menu and toolbar widgets
        gui.resetMenuAndToolbarWidgets();
    }

    protected ServerRequestPacket createDummyPacket() {
        // Returns null because doAction works only through gui calls and builds no server packet.
        return null;
    }
}

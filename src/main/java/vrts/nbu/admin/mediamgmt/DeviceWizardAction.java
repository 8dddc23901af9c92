/*
 * Opens one device configuration wizard shared by every DeviceWizardAction, created lazily on
 * first use. If it is already showing, it is brought forward; otherwise it is re-initialized for
 * the selected media manager and shown from its first panel.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.mediamgmt.devwiz.DeviceConfigWizard;

final class DeviceWizardAction extends MediaMgmtAction
{
    /**
     * Static, so every instance reuses the same wizard window.
     */
    private static DeviceConfigWizard wizard = null;
    private static Boolean	dialogLock = new Boolean(true);

    /**
     * constructor
     */
    public DeviceWizardAction(RefreshArgumentSupplier gui) {
        super(gui, "");
        debugHeader = "MM.DeviceWizardAction";
    }
    
    /** Opens the device configuration wizard for the selected
	media manager, or brings it to front if already visible.
      */
    public void doAction(ActionEvent evt) {
        debugPrint("doAction(): ");
        if (gui == null) {
            debugPrint("doAction(): ERROR - null RefreshArgumentSupplier");
            return;
        }
        // Every return after this point clears the wait cursor again.
        gui.setWaitCursor(true);
	MediaManagerInfo dbhost = gui.getSelectedMediaManager();
	gui.setWaitCursor(true);

        if(dbhost == null){
            debugPrint("doAction(): ERROR - no media manager selected.");
            gui.setWaitCursor(false);
            return ;
        }
	
	if(wizard == null) {
            wizard = MediaMgmt.getDeviceWizard(MediaMgmt.
                    getServerThread(), gui.getFrame());
        }
        
        if (wizard.isVisible()) {
            debugPrint("doAction(): Device wizard is already visible.");
            wizard.toFront();
            gui.setWaitCursor(false);
	    return;
        } else {
            wizard.setMainScreen(gui);
            wizard.initialize(dbhost);
            // Starts at panel 1, titled with the selected database host's name.
            wizard.showWizardPanel(1, dbhost.getHostname());
            gui.setWaitCursor(false);
            wizard.setVisible(true);
            return ;
        }

    } // eo doAction()


}

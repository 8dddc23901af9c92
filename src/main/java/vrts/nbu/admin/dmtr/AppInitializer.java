/*
 * Builds the device monitor and its panel from a server session, then wraps that panel in a launch
 * window. initialize(Launch, ServerRequest) must run first, because it fills dmtr and panel, and
 * createLaunchApp reads the title, size and content from them while appRefresh redraws through
 * panel. Exceptions in either step are printed to the debug stream and not rethrown, so a failed
 * initialize leaves the fields null and createLaunchApp then returns null.
 */
package vrts.nbu.admin.dmtr;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.AbstractAppInitializer;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LaunchApp;

///////////////////////////////////////////////////////////////////////////////
//
//     Module: AppInitializer
//
// Description: Initializer for DMTR Application
//
//-----------------------------------------------------------------------------

public class AppInitializer 
    extends AbstractAppInitializer
{
    ////////////////////////////////////////////////////
    /////////////      INSTANCE DATA       /////////////
    ////////////////////////////////////////////////////

    DeviceMonitor dmtr;
    /**
     * Taken from dmtr.getPanel() and null until initialize succeeds.
     */
    DeviceMonitorPanel panel;

    ////////////////////////////////////////////////////
    ////////////      CONSTRUCTORS       ///////////////
    ////////////////////////////////////////////////////

    public AppInitializer()
    {
    }


    ////////////////////////////////////////////////////
    ////////////   OVERRIDDEN METHODS    ///////////////
    ////////////////////////////////////////////////////

    public void initialize()
    {
    }

    /**
     * Initializes the application.
     *
     * @param aLaunch      The main administrator launch object.
     * @param aServerRequest The session context.
     */
    public void initialize(Launch aLaunch, ServerRequest aServerRequest)
    {
        try {
            // The monitor must exist before its panel can be fetched; if this throws, both fields
            // stay null.
            dmtr = new DeviceMonitor(aServerRequest);
            panel = dmtr.getPanel();
        }
        catch (Exception e) {
            e.printStackTrace(Debug.out);
            debugPrint("initialize(Launch): ERROR - an exception: " + 
                       e.getMessage());
        }
    }

    /////////////////////////////////////////////////////////////////////////
    ////                 overridden  createLaunchApp()                   ////
    /////////////////////////////////////////////////////////////////////////
    public LaunchApp createLaunchApp(Launch aLaunch, ServerRequest aServerRequest)
    {
        // Stays null as the result when building the window fails.
        LaunchApp  launchApp       = null;
        //
        // Instantiate LaunchApp around the application panel.
        //
        try {
            launchApp = new LaunchApp(aLaunch, 
                                      dmtr.getAppTitle(),
                                      panel,
                                      dmtr.getPreferredSize().width, 
                                      dmtr.getPreferredSize().height, 
                                      vrts.nbu.LocalizedConstants.URL_GF_IconDMTR);
            // Runs only after the LaunchApp was built around the panel; if that construction
            // throws, the view is never initialized.
            dmtr.initializeView();
        }
        catch (Exception e) {
            e.printStackTrace(Debug.out);
            debugPrint("createLaunchApp(): ERROR - " +
                        "an exception occurred instantiation of " +
                        "Device Monitor app: " + 
                        e.getMessage());
        }
        
        return launchApp;
    }


    public void appRefresh()
    {
        // Before a successful initialize the panel is null, so a refresh does nothing.
        if (panel != null)
            panel.refreshView();
    }

    private void debugPrint(String msg)
    {
        // Logged at debug level 1 with a class prefix.
        Debug.println(1, "DMTR.AppInitializer-> " + msg);
    }
}

package vrts.nbu.admin.mediamgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.AbstractAppInitializer;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LaunchApp;

/**
 * This class is responsible for initializing the MediaMgmt application, including
 * instantiation of the MediaMgmt object and MediaMgmtPanel object, and creation of
 * the LaunchApp which will be used to display the MediaMgmtPanel on the GUI's desktop.
 *
 */
public class AppInitializer extends AbstractAppInitializer {

	MediaMgmt mm;
	MediaMgmtPanel panel;

	/**
	  * One-time initialization of the MediaMgmt application
	  */
	public void initialize() {
		// Catches Error as well, so a failing static initializer is logged instead of stopping
		// startup.
		try {
			// Accessing a localized constant triggers loading of the localization class
			String test = LocalizedConstants.DG_CHANGE_VOLUME;
			return;
		} catch (Exception e) {
			e.printStackTrace(Debug.out);
			debugPrint("initialize(): ERROR - Exception thrown in static localization block.");
			return;
		} catch (Error e) {
			e.printStackTrace(Debug.out);
			debugPrint("initialize(): ERROR - Error thrown in static localization block: " + e);
			return;
		}
	}


	/**
	  * Initializes a new instance of the MediaMgmt application
	  */
	public void initialize(Launch launch, ServerRequest fwServer) {

		// mm and panel are set here; createLaunchApp and appRefresh depend on this running first.
		mm = new MediaMgmt(fwServer);
		panel = mm.getPanel();
	}

	public LaunchApp createLaunchApp(Launch launch, ServerRequest fwServer) {

		LaunchApp newApp = new LaunchApp(launch, mm.getAppTitle(), panel,
                                mm.getPreferredSize().width,
                                mm.getPreferredSize().height, vrts.nbu.LocalizedConstants.URL_GF_IconMEDIAMGMT);

		// The view is initialized only after the LaunchApp has been built with the panel.
		mm.initializeView();

		return newApp;
	}

	public void appRefresh() {
		if ( panel != null ) {
			panel.refreshView();
		}
	}

	private void debugPrint(String msg) {
		Debug.println(1, "MM.AppInitializer-> " + msg);
	}
}

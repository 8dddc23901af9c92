/*
 * Startup hook for the storage unit management app. initialize(launch, req) creates the SUMgmt and
 * takes its panel. createLaunchApp then wraps that panel with title, size and icon before
 * initializing the view, so the two calls must run in that order.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.Component;

import vrts.common.server.ServerRequest;
import vrts.nbu.admin.AbstractAppInitializer;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LaunchApp;

public class AppInitializer extends AbstractAppInitializer {

	SUMgmt su;
	Component panel;
	private String temp;

	public void initialize() {
		temp = LocalizedConstants.DG_APPLICATION_TITLE;
	}

	public void initialize(Launch launch, ServerRequest req) {
		su = new SUMgmt(req);
		panel = su.getPanel();
	}
 
	public LaunchApp createLaunchApp(Launch launch, ServerRequest req) {

		LaunchApp app = new LaunchApp(launch, su.getAppTitle(), panel,su.getPreferredSize().width,su.getPreferredSize().height,vrts.nbu.LocalizedConstants.URL_GF_IconSUMGMT);
		su.initializeView();
		return app;
	}

	public void appRefresh() {
		// Refresh is a no-op until initialize has created the panel.
		if (panel != null) {
			((SUMgmtPanel) panel).refreshView();
		}
	}
}

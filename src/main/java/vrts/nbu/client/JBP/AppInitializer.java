/*
 * Builds the JBP panel for the launcher, wraps it in a LaunchApp, and forwards refresh and exit to
 * that panel; createLaunchApp must run first, since appRefresh and appExit use the bar field it
 * sets.
 */
package vrts.nbu.client.JBP;

import java.awt.Dimension;

import vrts.common.server.ServerRequest;
import vrts.nbu.admin.AbstractAppInitializer;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LaunchApp;

public class AppInitializer extends AbstractAppInitializer implements LocalizedConstants {

	JBP bar;

	public void initialize() {
	}

	public void initialize(Launch l, ServerRequest sr) {
	}

	public LaunchApp createLaunchApp(Launch l, ServerRequest sr) {
		bar = new JBP();
		bar.setFontData(l.getAppFontSize(), l.getAppFontHeight(),
			l.getAppFontDescend(), l.getAppFontFace());
		bar.setData(l, sr, l.getUser(), l.getOptions(), l.getDebug());

		// Each dimension takes the larger of this base and the preferred size; user level 1 with a
		// preferred width of 700 gives 770.
		int width = 730;
		int height = 660;
		if (bar.getUserLevel() > 0) {
			width += 40;
		}
		Dimension dim = bar.getPreferredSize();
		return (new LaunchApp(l, LocalizedConstants.JBP_TITLE, bar.getPanel(), Math.max(width, dim.width), Math.max(height, dim.height),
			vrts.nbu.LocalizedConstants.URL_GF_IconCLIENT, false));
	}

	public void appRefresh() {
		bar.reloadPanels();
	}

	public void appExit() {
		bar.resetAllPanels();
	}

}

/*
 * Launcher entry point for the activity monitor. initialize(Launch, ServerRequest) builds the Amtr
 * instance and copies the launcher's font and logon data into it. createLaunchApp then wraps that
 * instance in an 800 by 520 window with a translated title. initialize must run first, because
 * createLaunchApp passes the amtr field as it stands.
 */
package vrts.nbu.admin.amtr;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.AbstractAppInitializer;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LaunchApp;

public class AppInitializer extends AbstractAppInitializer {

    Amtr amtr;

    public AppInitializer() {
        super();
    }

    public void initialize() {
    }

    public void initialize(Launch launch, ServerRequest serverRequest) {
        try {
            amtr = new Amtr();
            amtr.setFontData(
                launch.getAppFontSize(), launch.getAppFontHeight(),
                launch.getAppFontDescend(), launch.getAppFontFace());
            amtr.setData(launch.getUser(), launch.getPassword(),
                launch.getHost(), launch.getMSPort(), launch.getOptions(),
                launch.getPC());
        } catch (Exception e) {
        	// A failure is only logged to the debug stream, so amtr may stay null or be only
        	// partly set up.
        	e.printStackTrace(Debug.out);
        }
    }

    public LaunchApp createLaunchApp(Launch launch, ServerRequest strm) {
        LaunchApp launchApp = new LaunchApp(launch,
            ResourceTranslator.translate("JnBAmtrTitle",
            "Activity Monitor - NetBackup", launch),
            amtr, 800, 520, LocalizedConstants.URL_GF_IconAMTR);
        return launchApp;
    }
}

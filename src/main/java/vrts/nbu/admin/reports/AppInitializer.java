package vrts.nbu.admin.reports;

import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.AbstractAppInitializer;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LaunchApp;

/**
 * The descendent for <CODE>AbstractAppInitializer</CODE> to initialize the
 * Reports Manager application
 */
public class AppInitializer extends AbstractAppInitializer {
    public void initialize() {
    }

    public void initialize(Launch app, ServerRequest request) {
    }

    /**
     * Shows Reports Manager application
     * 
     * @param data
     *            input Launch object containing all the input data to start
     *            the Reports Manager
     * @param request
     *            input ServerRequest object
     */
    public void showApp(Launch data, ServerRequest request) {
        ReportFrame frame = new ReportFrame(data.getHost(), data.getMSPort(),
                data.getUser(), data.getPassword(), data.getOptions(),
                data.getPC());

        Rectangle fmR = null; // fm = frame
        Rectangle vmR = null; // vm = virtual machine
        Image image = null;
        try {
            URL imageURL = vrts.nbu.LocalizedConstants.URL_GF_IconREPORTS;
            image = Toolkit.getDefaultToolkit().getImage(imageURL);
            // Loads the icon through the Launch component before it is set on the frame; any
            // failure is logged and the frame is still shown.
            data.prepareImage(image, data);
            frame.setIconImage(image);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
        try {
            // The launcher's bounds and location are read but not used to place the frame.
            Component fmFr = Util.getFrame(data);
            if (fmFr != null) {
                fmR = fmFr.getBounds();
                vmR = frame.getBounds();
                Point fmLoc = fmFr.getLocation();
            }
            // Shown even when no enclosing frame is found for the launch data.
            frame.show();
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
    }

    /**
     * Returns no LaunchApp object for the Reports Manager application
     * 
     * @param data
     *            input Launch object containing all the input data to start
     *            the Reports Manager
     * @param request
     *            input ServerRequest object
     */
    public LaunchApp createLaunchApp(Launch data, ServerRequest request) {
        // This application provides no LaunchApp; callers receive null.
        return null;
    }
}

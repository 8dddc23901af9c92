/*
 * Builds and shows a window around a ReportPanel for one server, and sets its icon from the
 * reports image URL. The frame also acts as that image's observer, so the icon is set again once
 * the image is fully loaded. A nested window listener loads the panel's initial data when the
 * window opens, unless MOM.isMOM() is true, and passes closing to CloseWindow. CloseWindow hides
 * and disposes the frame and closes the panel's dialogs, then, when the applet is an AppStub,
 * sends a closing event to the frame named AppletApplicationFrame.
 */
package vrts.nbu.admin.reports;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.ImageObserver;
import java.net.URL;

import vrts.common.utilities.AppContext;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.admin.AppStub;

public class ReportFrame extends CommonFrame 
    implements ImageObserver, LocalizedConstants {

  ReportPanel m_ReportPanel;
  int m_DebugLevel = 0;

  public ReportFrame (String Server, int ReportType, 
            String start_date, String end_date, int verbosity,boolean ShowSubViewsDialog) {
    super ();
  
    this.setSize (745,500);
    this.setTitle(Util.format (vrts.LocalizedConstants.DG_App_Title_w_Server_Name,
          new String []{LocalizedConstants.DG_APPLICATION_TITLE,Server}));
 
    this.m_ReportPanel = new ReportPanel(ReportType, Server, start_date, 
                                          end_date, verbosity,ShowSubViewsDialog);
    add ("Center", this.m_ReportPanel);

    this.addWindowListener (new ReportFrameAction (this));
    Image image;         
        
    URL MediaURL = LocalizedConstants.URL_GF_REPORTS;
        
    image = Toolkit.getDefaultToolkit ().getImage (MediaURL);
  
    Applet apl = new Applet ();
    // prepareImage starts loading and reports progress to this frame's imageUpdate, so
    // setIconImage below may receive an image that is not yet complete.
    apl.prepareImage (image,this);
        
    this.setIconImage (image);   

    this.setVisible (true);
     
  }

  static class ReportFrameAction extends WindowAdapter {
    private ReportFrame reportFrame;

    ReportFrameAction (ReportFrame RF) {
      super ();
      reportFrame = RF;
    };

    public void windowClosing (WindowEvent evt) {
      if (evt.getSource() == reportFrame) reportFrame.CloseWindow (evt);
    }
 
    public  void windowOpened (WindowEvent evt) {
      if (!MOM.isMOM()) {
        reportFrame.m_ReportPanel.m_splitterPanel.setDividerLocation(1);
        reportFrame.m_ReportPanel.loadInitialData();
      }
    }
  }

  public boolean imageUpdate (Image img, int infoflags, int x,
                                        int y, int width, int height) {        

    // Returning false once ALLBITS is set stops further updates; returning true keeps the observer
    // registered while loading continues.
    if ( (infoflags & ImageObserver.ALLBITS) != 0 ) { 
          this.setIconImage (img);

            DEBUG("Setting icon" + img);
            return false;
    }

    return true;        
  }
  
  void CloseWindow (WindowEvent ev) {
		this.setVisible(false);
		m_ReportPanel.CloseDialogs();
		this.dispose();

		Applet apl = AppContext.getApplet();
		if (apl instanceof AppStub) {
			Frame f = Util.getFrame(apl);
			if ((f != null) && (f.getName().equals("AppletApplicationFrame"))) {
				f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
			}
		}
	}

  void DEBUG (String msg) {
    if (m_DebugLevel > 8) System.out.println (msg);
  }
}

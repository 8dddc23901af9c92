/*
 * Wraps a component in a LaunchFrame so applet content appears in its own top-level window, titled
 * with the login server name and given an icon. Every constructor funnels into my_init, which
 * builds the frame, loads the icon, optionally registers the component as a window listener and
 * shows the frame. The class also acts as FontProvider with fixed font settings, and as
 * ImageObserver so the icon is set again once the image finishes loading.
 */
package vrts.nbu.admin;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowListener;
import java.awt.image.ImageObserver;
import java.net.URL;

import javax.swing.JApplet;

import vrts.common.utilities.FontProvider;
import vrts.common.utilities.Util;

// Use LaunchApp to make your applet window look like an application window
public class LaunchApp
	implements FontProvider, ImageObserver, LocalizedConstants
{
	LaunchFrame tmp_dlg;
	/**
	 * Shared by all instances and set through setServerName. It is read only while a frame is
	 * built, so it must be set before construction to appear in the title.
	 */
	private static String m_loginServer = "";

	private String m_strFontFace = DEF_FONT;
	private int m_intFontOpt = Font.PLAIN;
	private int m_intFontSize = 10;
	private int m_intFontHeight = 14;
	private int m_intFontDescend = -4;

	String m_strStr = "unknown";

	// This constructor does not add the component as a window listener
	public LaunchApp(JApplet appApplet, String str, Component comp,
					int height, int width, String strImageName)
	{
		this(appApplet, str, comp, height, width, Util.getURL(strImageName));
	}

	public LaunchApp(JApplet appApplet, String str, Component comp,
						int height, int width, URL urlImageName)
	{
		m_strStr = str;
		my_init(appApplet, str, comp, height, width, urlImageName, false);
	}

	// This constructor can add the component as a window listener of the
	// frame and pack the frame
	public LaunchApp(JApplet appApplet, String str, Component comp,
					int height, int width, String strImageName,
					boolean bAddListener, boolean bPack)
	{
		this(appApplet, str, comp, height, width, Util.getURL(strImageName),
			bAddListener, bPack);
	}

	public LaunchApp(JApplet appApplet, String str, Component comp,
						int height, int width, URL urlImageName,
						boolean bAddListener)
	{
		this(appApplet, str, comp, height, width, urlImageName, bAddListener,
			false);
	}

	public LaunchApp(JApplet appApplet, String str, Component comp,
						int height, int width, URL urlImageName,
						boolean bAddListener, boolean bPack)
	{
		m_strStr = str;
		my_init(appApplet, str, comp, height, width, urlImageName,
			bAddListener, bPack);
	}

	// This constructor allows the application initializer to be specified,
	// which is notified when the application exits
	public LaunchApp(JApplet appApplet, String str, Component comp,
						int height, int width, String strImageName,
						AbstractAppInitializer aaiInit)
	{
		this(appApplet, str, comp, height, width, Util.getURL(strImageName),
			aaiInit);
	}

	public LaunchApp(JApplet appApplet, String str, Component comp,
						int height, int width, URL urlImageName,
						AbstractAppInitializer aaiInit)
	{
		// The chained constructor has already created and shown the frame, so the initializer is
		// attached to a visible frame.
		this(appApplet, str, comp, height, width, urlImageName, false);
		setAppInitializer(aaiInit);
	}

	void my_init(JApplet appApplet, String str, Component comp,
					int height, int width, URL urlImageName,
					boolean bAddListener)
	{
		my_init(appApplet, str, comp, height, width, urlImageName, bAddListener,
			false);
	}

	void my_init(JApplet appApplet, String str, Component comp,
					int height, int width, URL urlImageName,
					boolean bAddListener, boolean bPack)
	{
		// When bAddListener is true, comp must implement WindowListener because it is cast
		// directly. The bPack flag is passed on to the LaunchFrame constructor, which packs the
		// frame after adding the component.
		tmp_dlg = new LaunchFrame(appApplet,str,comp,height,width,bPack);
		if(urlImageName == null)
			System.out.println(ERR_Error_loading_images);
		else
		{
			Image imageIcon = Util.getImage(urlImageName);
			// Passes this as observer so imageUpdate can reapply the icon when loading completes.
			appApplet.prepareImage(imageIcon,this);
			tmp_dlg.setIconImage(imageIcon);
		}

		// Let the component receive the frame's window events
		if (bAddListener)
			tmp_dlg.addWindowListener((WindowListener)comp);

		String strLoginServer = m_loginServer;
		// Builds the title by placing the frame's existing title and the login server name into
		// the localized title pattern.
		String strTitle = Util.format(
			vrts.LocalizedConstants.DG_App_Title_w_Server_Name, new String[]
				{tmp_dlg.getTitle(),strLoginServer}
		);
		tmp_dlg.setTitle(strTitle);
		tmp_dlg.setVisible(true);
	}

	public void setAppInitializer(AbstractAppInitializer aaiInit)
	{
		tmp_dlg.setAppInitializer(aaiInit);
	}
	public boolean imageUpdate(Image img, int infoflags, int x, int y,
	int width, int height)
	{
		// 0x20 is ImageObserver.ALLBITS. Once the image is complete it becomes the icon, and
		// returning false ends further notifications; otherwise returning true keeps them coming.
		if((infoflags & 0x20) != 0)
		{
			tmp_dlg.setIconImage(img);
			return false;
		}
		else
		{
			return true;
		}
	}

	public Frame getFrame()
	{
		return tmp_dlg;
	}

	/**
	 * Re-shows the frame. A visible but iconified frame is hidden first so that the following
	 * setVisible(true) brings it back up.
	 */
	void show()
	{
		if (tmp_dlg != null)
		{
			// Special iconified shifting (in case we are to pop the window back up)
			if(tmp_dlg.isVisible() && tmp_dlg.isIconified())
				tmp_dlg.setVisible(false);
			tmp_dlg.setVisible(true);
		}
	}

	//implements FontProvider
	public Font getAppFont()
	{
		// Builds a new Font on each call from the face, plain style and size 10 fields;
		// getAppFontBold differs only in style.
		return new Font(m_strFontFace, m_intFontOpt, m_intFontSize);
	}
	public int getAppFontSize()
	{
		return m_intFontSize;
	}
	public int getAppFontHeight()
	{
		return m_intFontHeight;
	}
	public int getAppFontDescend()
	{
		return m_intFontDescend;
	}

	public Font getAppFontBold()
	{
		return new Font(m_strFontFace, Font.BOLD, m_intFontSize);
	}
	public static void setServerName(String str)
	{
		m_loginServer = str;
	}

}

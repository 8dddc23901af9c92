package vrts.nbu.admin;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.Util;

public class LaunchFrame
	extends CommonFrame
{
	private boolean usePack = false;
	private JApplet m_appApplet;
	private boolean bIconified = false;
	private AbstractAppInitializer m_aaiInitializer;
	private boolean m_blRefresh = false;
	boolean firstTime = true;

	public LaunchFrame(JApplet appApplet, String s, Component component,
				int height, int width)
	{
		this(appApplet,s, component, height, width, false);
	}

	public LaunchFrame(JApplet appApplet, String s, Component component,
				int height, int width, boolean pack)
	{
		super(s);
		m_appApplet = appApplet;
		usePack = pack;
		// The height argument is passed as the width and width as the height, and a pack that
		// follows overrides this size.
		setSize(height, width);
		add(component);
		addWindowListener(new LaunchWindowAdapter(this));
		if (usePack)
			pack();
	}

	public void setAppInitializer(AbstractAppInitializer aaiInitializer)
	{
		m_aaiInitializer = aaiInitializer;
	}

	public void setVisible(boolean flag)
	{
		// The frame is centered on the applet's frame only on the first showing, so later showings
		// keep wherever the user moved it.
		if (flag && !isVisible() && firstTime)
		{
			firstTime = false;

			Component c = Util.getFrame(m_appApplet);
			Point p = c.getLocation();		// Get parent location
			Dimension parentSize = c.getSize();
			Dimension mySize = getSize();
			p.x += (parentSize.width  - mySize.width) / 2;
			p.y += (parentSize.height - mySize.height) / 2;
			// Check if we would fit into the display window
			try
			{
				Toolkit tk = Toolkit.getDefaultToolkit();
				if (tk != null)
				{
					Dimension ds = tk.getScreenSize();
					// getScreenSize returns values of the screen, *not*
					// the usable size of the screen
					p.x = Math.min(p.x,(ds.width - mySize.width - 20));
					// The position is kept 20 pixels inside the full screen edge, since the screen
					// size includes taskbars.
					p.y = Math.min(p.y,(ds.height - mySize.height - 20));
				}
			}
			catch (Exception ex)
			{
				p.x = 20;
				p.y = 20;
			}

			// Check if we would start too close to the top or left edge
			p.x = Math.max(p.x, 20);
			p.y = Math.max(p.y, 20);
			setLocation(p);
		}

		super.setVisible(flag);
		// After the window has been closed once, showing it again asks the initializer to refresh.
		if (flag && m_blRefresh && m_aaiInitializer != null)
		{
			m_aaiInitializer.appRefresh();
			m_blRefresh = false;
		}
	}

	/*
		Ignores the close request when the application initializer
		does not allow the application to be hidden
	*/
	protected void processWindowEvent(WindowEvent windowEvent)
	{
		if(windowEvent.getID() == WindowEvent.WINDOW_CLOSING)
		{
			if(m_aaiInitializer != null && !m_aaiInitializer.canHideApp())
			{
				// WASN'T ALLOWED TO CLOSE SO we need to alert the user
				// Give user feedback via a system beep
				try
				{
					// The beep is the only feedback that the close was refused; any failure to
					// beep is swallowed so the close is still ignored.
					Toolkit.getDefaultToolkit().beep();
				}
				catch(Exception e)
				{
				}
				catch(Error e1)
				{
				}

				// Disable the close button by ignoring the event
				return;
			}
		}

		// Now we let super handle it for us!
		super.processWindowEvent(windowEvent);
	}

	void windowClosing(WindowEvent e)
	{
		// The frame is hidden, not disposed, so show() can bring it back later.
		setVisible(false);
		if(m_aaiInitializer != null)
			m_aaiInitializer.appExit();
		m_blRefresh = true;

		if (m_appApplet instanceof AppStub)
		{
			// Close the frame hosting the applet as well
			Frame f = Util.getFrame(m_appApplet);
			// The hosting frame is closed only when its name is "AppletApplicationFrame"; a null
			// name would throw here.
			if(f.getName().equals("AppletApplicationFrame"))
			{
				f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
			}

		}
	}

	/**
	 * Use to Test if this AppFrame is iconified.  Used by LaunchApp when setVisible()
	 * is called to restore the window.
	 */
	public boolean isIconified()
	{
		return bIconified;
	}

	static class LaunchWindowAdapter extends WindowAdapter
	{
		private LaunchFrame frame;

		public void windowClosing(WindowEvent e)
		{
			// This only acts on events whose source is the frame the adapter was built for.
			if(e.getSource().equals(frame))
			{
				frame.windowClosing(e);
			}
		}

		public void windowIconified(WindowEvent e)
		{
			frame.bIconified = true;
		}

		public void windowDeiconified(WindowEvent e)
		{
			frame.bIconified = false;
		}

		LaunchWindowAdapter(LaunchFrame theframe)
		{
			frame = theframe;
		}
	}
}

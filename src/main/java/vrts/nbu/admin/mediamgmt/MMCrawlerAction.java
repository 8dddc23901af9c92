/*
 * Opens a single shared crawler dialog for the device hosts and tape drive the user has selected.
 * doAction gathers every known device host from the GUI's media managers through
 * getAllDeviceHosts. It then picks out the hosts and the first drive found in the current
 * selection and passes both to the dialog before showing it. If the dialog is already showing, it
 * is only brought to the front. The dialog and its lock are static, so all instances of this
 * action share one window.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.nbu.admin.MMCrawler;

// ---------------------------------------------------------------------
// --- class MMCrawlerAction
// ---------------------------------------------------------------------
/**
	Action to launch the MMCrawler dialog.
*/
final class MMCrawlerAction extends MediaMgmtAction
{

	/**
	 * Created lazily on first use and then reused across every instance of this action.
	 */
	private static MMCrawler mmcrawler			= null;
	/**
	 * Serves only as a monitor, so that two calls cannot both create or initialize the dialog at
	 * once.
	 */
	private static Boolean dialogLock			= new Boolean(true);



// -------------------------------------------------------------------------
// --- MMCrawlerAction() CONSTRUCTOR
// -------------------------------------------------------------------------
	public MMCrawlerAction(RefreshArgumentSupplier supplier)
	{
		super(supplier, "");
		this.debugHeader = "MM.MMCrawlerAction";
	}


// -------------------------------------------------------------------------
// --- doAction()
// -------------------------------------------------------------------------
	/**
		Launch MMCrawler window.

		@param e The Action Event to perform.
	 */
	public void doAction(ActionEvent e)
	{
		debugPrint("doAction(): ");
		if (gui == null)
		{
			debugPrint("doAction(): ERROR - null RefreshArgumentSupplier");
			return;
		}

		// Set before taking the lock, so the cursor shows waiting while another call holds it.
		gui.setWaitCursor(true);
		synchronized (dialogLock)		// allow no reentry here
		{
			gui.setWaitCursor(true);
			if (mmcrawler == null)
			{
				mmcrawler = new MMCrawler(MediaMgmt.getServerThread());
			}
			if (mmcrawler.isVisible() == false)
			{
				String[] hostnames			= getAllDeviceHosts();
				String devicePath			= null;
				Vector deviceHosts			= new Vector(10);
				String[] hostnameStrings	= null;
				Object[] selectedObjects	= gui.getSelectedObjects();
				if ((selectedObjects != null) && (selectedObjects.length > 0))
				{
					for (int i = 0, len = selectedObjects.length; i < len; i++)
					{
						if (selectedObjects[i] != null)
						{
							debugPrint("Selected object: " + selectedObjects[i]);
						}
						// Only the first tape drive whose name is not blank sets devicePath and
						// adds its host. For example, selecting drive D1 on host h1 plus device
						// host h2 gives devicePath D1 and hosts {h1, h2}, with duplicates kept.
						if ((selectedObjects[i] instanceof TapeDriveInfo) &&
							(isBlank(devicePath)))
						{
							TapeDriveInfo ti = (TapeDriveInfo) selectedObjects[i];
							devicePath			= ti.getDriveName();// grab first
							String dhostname	= ti.getDeviceHostname();
							if (isBlank(dhostname) == false)
							{
								deviceHosts.addElement(dhostname);
							}
						}
						else if (selectedObjects[i] instanceof DeviceHostInfo)
						{
							String dhostname	=
									((DeviceHostInfo) selectedObjects[i]).getHostname();
							if (isBlank(dhostname) == false)
							{
								deviceHosts.addElement(dhostname);
							}
						}
					}
				}

				// With no usable selection, hostnameStrings stays null and is passed to initialize
				// as null.
				if (deviceHosts.size() > 0)
				{
					hostnameStrings = new String[deviceHosts.size()];
					deviceHosts.copyInto(hostnameStrings);
					deviceHosts = null;
				}

				mmcrawler.initialize(hostnames, hostnameStrings, devicePath);
				gui.setWaitCursor(false);
				mmcrawler.setParentFrame(gui.getFrame());
				mmcrawler.setVisible(true);
			}
			else
			{
				debugPrint("doAction(): MMCrawler screen already visible.");
				mmcrawler.toFront();
				gui.setWaitCursor(false);
			}
		}   // synchronized
	}	// doAction()


// -------------------------------------------------------------------------
// --- getAllDeviceHosts()
// -------------------------------------------------------------------------
	private String[] getAllDeviceHosts()
	{
		String[] hostnames	= null;
		if (gui == null)
		{
			return hostnames;
		}

		// Hosts are collected from every non-null media manager in order, with blanks dropped and
		// duplicates kept: managers with hosts {a, b} and {b} give {a, b, b}.
		Vector deviceHostVector = new Vector(100);
		MediaManagerInfo[] mediaManagers	= gui.getMediaManagers();
		int numMediaManagers				=
					(mediaManagers == null ? 0 : mediaManagers.length);
		int numDeviceHosts					= 0;

		for (int i = 0; i < numMediaManagers; i++)
		{
			if (mediaManagers[i] != null)
			{
				DeviceHostInfo[] deviceHosts	= mediaManagers[i].getDeviceHosts();
				numDeviceHosts					=
									(deviceHosts == null ? 0 : deviceHosts.length);
				for (int j = 0; j < numDeviceHosts; j++)
				{
					if (deviceHosts[j] != null)
					{
						String value = deviceHosts[j].getHostname();
						if (isBlank(value) == false)
						{
							deviceHostVector.addElement(value);
						}
					}
				}
			}
		}
		// Null, not an empty array, is returned when no host name was found or gui is null.
		if (deviceHostVector.size() > 0)		// final answer
		{
			hostnames = new String[deviceHostVector.size()];
			deviceHostVector.copyInto(hostnames);
		}
		return hostnames;
	}

}	// class MMCrawlerAction

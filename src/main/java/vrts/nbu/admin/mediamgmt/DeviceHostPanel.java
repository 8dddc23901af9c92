package vrts.nbu.admin.mediamgmt;

import java.awt.AWTError;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;

/**
 * This object keeps track of how a {@link DeviceHostInfo deviceHost}
 * is chosen for a {@link MediaManagerInfo mediaManager}.
 *
 * @see vrts.common.utilities.StackLayout
 * @see DeviceHostAction
 */
final class DeviceHostPanel extends Container
       implements MediaMgmtConstants, MMLocalizedConstants,
       ItemListener, ActionListener, ItemSelectable
{
	/**
	 * The device hosts that can be chosen; in fixed mode only the
	 * fixed device host.
	 */
	private DeviceHostInfo deviceHosts[];

	private Label hosttypeLabel;

	private BorderedLabel deviceHostLabel;

	private Choice deviceHostChoice;

	private Button deviceHostButton;

	private CardLayout cardLayout;

	private Panel deviceHostPanel;

	private Panel cardPanel;

	private RefreshArgumentSupplier gui;

	private Vector	listeners = new Vector(3);

	private static String	SELECT_MODE = "select";
	private static String	FIXED_MODE  = "fixed";

	private String	 mode = SELECT_MODE;
	private MediaManagerInfo  mediaManager;
	private DeviceHostAction addDeviceHostAction;
	private RefreshAction     refreshAction;
	private boolean	  device_host_list_empty = true;

	// Enables workaround for CHOICE list with invalidate()
	// problems.
	private static final boolean CHOICE_WIDGET_WORKAROUND = true;

	/**
	 * Controls the deviceHost panel which lets the user to
	 * choose an host to be used by the volume.
	 * <P>
	 * @param gui  refresh argument supplier
	 */
	public DeviceHostPanel(RefreshArgumentSupplier gui)
	{
		this.gui = gui;

		// Used to display GUI dialog to accept new user-input deviceHosts.
		addDeviceHostAction = new DeviceHostAction(gui.getServer(), gui,
					"add-device-host");

		refreshAction = new RefreshAction(gui);

		deviceHostChoice = new Choice();

		deviceHostButton = new Button(vrts.LocalizedConstants.BT_Browse_Button);

		deviceHostLabel = new BorderedLabel("");

		hosttypeLabel = new Label("", Label.LEFT);

		deviceHostPanel = new Panel();
		deviceHostPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		deviceHostPanel.add(deviceHostChoice);
		deviceHostPanel.add(deviceHostButton);

		// Shows either `deviceHostPanel' (choice and button) OR
		// `deviceHostLabel'.
		cardPanel = new Panel();
		cardLayout = new CardLayout();
		cardPanel.setLayout(cardLayout);
		// The card names match the mode strings, so showView(mode) shows the card for the current
		// mode.
		cardPanel.add(deviceHostPanel, SELECT_MODE);
		cardPanel.add(deviceHostLabel, FIXED_MODE);

		cardLayout.show(cardPanel, SELECT_MODE);

		Container panel1 = new Panel();
		panel1.setLayout(new StackLayout(0, 0));
		panel1.add(new Label(LBc_Host_type), "Left");
		panel1.add(hosttypeLabel, "Wide");

		Container panel = new Panel();
		// Two equal-width columns separated by a 5-pixel gap: host selector on the left, host type
		// on the right.
		panel.setLayout(new GridLayout(1, 2, 5, 0));
		panel.add(cardPanel);
		panel.add(panel1);

		setLayout(new StackLayout(1, 0));
		add(new Label(LBc_Device_host), "Top Left");
		add(panel, "Top Left Wide");

		deviceHostChoice.addItemListener(this);
		deviceHostButton.addActionListener(this);
	}


	/**
	 * Identifies and returns the {@link DeviceHostInfo deviceHost}
	 * selected by the user.
	 * <P>
	 * @return	selected deviceHost
	 */
	public DeviceHostInfo getDeviceHost()
	{
		DeviceHostInfo retval;


		// Select mode returns null when the list is empty or nothing is selected. Fixed mode
		// returns the single fixed host.
		if (mode.equals(SELECT_MODE))
		{
			if (device_host_list_empty)
			{
				retval = null;
			}
			else
			{
				int index;

				index = deviceHostChoice.getSelectedIndex();
				if (index == (-1))
				{
					retval = null;
				}
				else
				{
					try
					{
						// Choice indices follow deviceHosts order because initialize() adds one
						// item per array entry. The catch covers the array being replaced or
						// shorter than the widget's list.
						retval = deviceHosts[index];
					}
					catch (Exception exc)
					{
						exc.printStackTrace(Debug.out);
						retval = null;
						debugPrint(
							"getDeviceHost() ERROR -  no DeviceHostInfo object"
						  + " at index="
						  + index);
					}
				} // outer else
			} // inner else
		} // if SELECT_MODE
		else
		{
			try
			{
				// In fixed mode deviceHosts is a one-element copy, or null when the fixed host was
				// null. The catch turns that null into a null return.
				retval = deviceHosts[0];
			}
			catch (Exception exc)
			{
				exc.printStackTrace(Debug.out);
				retval = null;
			}
		} // else

		return retval;
	}


	/**
	 * Called to select a deviceHost from
	 * {@link vrts.nbu.admin.mediamgmt.MediaManagerInfo
	 * MediaManagerInfo}. After calling this, the user will be able
	 * to select one.
	 * <P>
	 * @param mediaManager object identified by the drive
	 * is contained in
	 */
	public void initialize(MediaManagerInfo mediaManager)
	{
		this.mediaManager = mediaManager;
		mode = SELECT_MODE;
		deviceHostChoice.removeAll();

		deviceHosts = (mediaManager == null) ? null :
					mediaManager.getDeviceHosts();

		int len = 0;
		int i;

		if ((deviceHosts != null) && (deviceHosts.length > 0))
		{
			len = deviceHosts.length;

			for (i = 0; i < len; i++)
			{
				if (deviceHosts[i] == null)
				{
					debugPrint(
						   "initialize(): WARNING - null object @ index "
					  + i);
					// A null entry gets a blank placeholder instead of being skipped, so choice
					// positions stay equal to deviceHosts indices. getDeviceHost() relies on this,
					// reading deviceHosts[selectedIndex].
					deviceHostChoice.addItem("     ");
				}
				else
				{
					deviceHostChoice.addItem(deviceHosts[i].getHostname());
				}
			}
		}

		if (len > 0)
		{
			device_host_list_empty = false;
			deviceHostChoice.setEnabled(true);
		}
		else
		{
			// An empty list still gets one blank item, so select(0) below has an entry to select.
			// The device_host_list_empty flag, not the item count, tells getDeviceHost() to return
			// null.
			deviceHostChoice.addItem("           ");
			device_host_list_empty = true;
			deviceHostChoice.setEnabled(false);
		}

		// Choice widget has invalidate() problems...
		deviceHostButton.invalidate();
		deviceHostChoice.invalidate();
		validate();

		// Always index 0: the first host, or the blank placeholder when the list is empty. This
		// runs before resetHostTypeLabel() and notifyListeners() so both see the new selection.
		deviceHostChoice.select(0);
		showView(SELECT_MODE);
		resetHostTypeLabel();

		StringBuffer b = new StringBuffer(200);

		notifyListeners();
	}

	/**
	 * Bring up the view requested by CardLayout.  This also performs
	 * the necessary validate()'ing to make the changes show up.
	 */
	private void showView(String viewName)
	{
		if (viewName == null) return;
		debugPrint("showView(): " + viewName);

		// Trigger repainting of appropriate Card...
		cardLayout.show(cardPanel, viewName);

		// Make sure Java knows to validate this stuff...
		cardPanel.invalidate();

		Container parent = cardPanel.getParent();

		// Walks up to the enclosing Window and validates from there, so the card switch is laid
		// out again across the whole dialog. When the panel is not yet in a window, only the
		// invalidate above applies.
		while ((parent != null) && !(parent instanceof Window))
		{
			parent = parent.getParent();
		}

		// The parent is the top-level Window...
		if (parent != null)
		{
			parent.validate();
		}
	}


	/**
	 * Called to initialize the panel to which <B>DEVICE HOST</B>
	 * deviceHostname will be added.
	 * <P>
	 * After calling this method the user will not be able to select
	 * a deviceHost.
	 * The deviceHost is set by passed <I>deviceHost</I> object.
	 * <P>
	 * @param mediaManager Object of identified by the drive is contained in.
	 * @param deviceHost   Object of identified by the drive is contained in.
	 */
	public void initialize(MediaManagerInfo mediaManager, DeviceHostInfo deviceHost)
	{
		this.mediaManager = mediaManager;
		mode = FIXED_MODE;
		// The view is switched before the host is set. On a null host the label is cleared and no
		// listeners are notified.
		showView(mode);

		if (deviceHost == null)
		{
			debugPrint("initialize(DeviceHostInfo): ERROR null host arg.");
			deviceHosts = null;
			deviceHostLabel.setText("");
			hosttypeLabel.setText("");
		}
		else
		{
			deviceHosts = new DeviceHostInfo[1];

			// Stores a clone of the fixed host, so getDeviceHost() returns this panel's copy
			// rather than the caller's object.
			deviceHosts[0] = (DeviceHostInfo)deviceHost.clone();

			deviceHostLabel.setText(deviceHost.getHostname());
			resetHostTypeLabel();
			StringBuffer b = new StringBuffer(200);

			notifyListeners();
		}
	}

	/*
	 * Called to set the selected device host in select-mode
	 * @param deviceHost deviceHost to select
	 */
	public void selectDeviceHost(DeviceHostInfo deviceHost)
	{
		if (deviceHost == null) return;

		// Fixed mode shows a label, not the choice, so changing the hidden choice would have no
		// effect and is refused.
		if (mode.equals(FIXED_MODE))
		{
			debugPrint(
				"selectDeviceHost(): ERROR - cannot select when in FIXED_MODE");
			return;
		}
		// Selects by hostname, so when two entries share a name the first match wins.
		// Choice.select() does nothing when the name is absent.
		deviceHostChoice.select(deviceHost.getHostname());
		resetHostTypeLabel();

		notifyListeners();
	}

	/**
	 * Adds the specified item listener to receive item events from
	 * this Panel.  Item events are sent in response to a user selection
	 * of a <I>deviceHost</I> from this panel
	 *
	 * @param 	l 	a listener
	 */
	public void addItemListener(ItemListener l)
	{
		listeners.addElement(l);
	}

	/**
	 * Removes the specified item listener, if it exists, so that it
	 * no longer receives item events from this Panel.
	 * <P>
	 * @param	l	a listener
	 */
	public void removeItemListener(ItemListener l)
	{
		listeners.removeElement(l);
	}


	// THIS IS RESPONSE TO CLASS IMPLEMENTING `ItemSelectable'...
	// ==========================================================>>
	/**
	 *
	 * Returns an array of objects corresponding to any deviceHosts
	 * selected by the user.
	 * <P>
	 * @return an array containing a DeviceHostInfo objectof the selected
	 * deviceHost, or null if there is no selection.
	 */
	public Object[] getSelectedObjects()
	{
		Object retval[] = null;
		DeviceHostInfo host = getDeviceHost();

		if (host != null)
		{
			retval = new Object[1];
			retval[0] = host;
		}

		return retval;
	}
	// THIS IS RESPONSE TO CLASS IMPLEMENTING `ItemSelectable'...
	// <<========================================================

	// THIS IS RESPONSE TO CLASS IMPLEMENTING `ItemListener'...
	// =========================================================>>

	public void itemStateChanged(ItemEvent evt)
	{
		// Forwards the choice widget's selection change to this panel's own listeners, after
		// refreshing the host-type label.
		resetHostTypeLabel();

		notifyListeners();
	}
	// THIS IS RESPONSE TO CLASS IMPLEMENTING `ItemListener'...
	// <<=========================================================

	private void resetHostTypeLabel()
	{
		// The wait cursor is set and cleared around the lookup. An exception inside would leave it
		// set.
		gui.setWaitCursor(true);

		StringBuffer b = new StringBuffer(200);
		DeviceHostInfo	host = getDeviceHost();

		if (host == null)
		{
			debugPrint(
			"resetHostTypeLabel(): No device host is selected, so hosttype is set to blank.");
			hosttypeLabel.setText("");
		}
		else
		{
			int hostType = host.getHostType();
			b.append("resetHostTypeLabel():  The selected device host is `");
			b.append(host.getHostname());
			b.append("' with hosttype=");
			b.append(hostType);
			b.append(".  Setting Host Type label to `");
			b.append(OVMedia.getHostTypeString(hostType));
			b.append("'.");

			debugPrint(b.toString());
			hosttypeLabel.setText(OVMedia.getHostTypeString(hostType));
		}

		gui.setWaitCursor(false);
	}



	// THIS IS RESPONSE TO CLASS IMPLEMENTING `ActionListener'...
	// ==========================================================>>
	public void actionPerformed(ActionEvent evt)
	{
		// Reentry guard: setBusy(true) returns the old state, so only a click arriving while idle
		// runs the browse dialog; clicks during the blocking dialog beep instead. setBusy(false)
		// runs after the try/catch, so an exception thrown by the handler still clears the flag.
		if (setBusy(true) == BUSY_STATE_FALSE)
		{
			try
			{
				deviceHostButton_clicked();
			}
			catch (Exception exc)
			{
				exc.printStackTrace(Debug.out);
				debugPrint(
					"actionPerformed(): Exception occurred in"
				  + " deviceHostButton_clicked() method.");
			}

			setBusy(false);
		}
		else
		{
			beep();
			debugPrint(
				"actionPerformed(): Blocking 2nd/3rd/... invocation of '...' button");
		}

	}
	// THIS IS RESPONSE TO CLASS IMPLEMENTING `ActionListener'...
	// <<=========================================================


	/**
	 * Mutex used to prevent multiple instances of
	 * the ActionListener thread from causing this class multiple
	 * grief because the deviceHostButton_clicked() user interface
	 * method is blocking until the user completes the operation
	 * (add new deviceHost to deviceHost Choice list widget).
	 */
	private boolean	  busyState = BUSY_STATE_FALSE;
	/**
	 * Named values for the busyState flag.
	 */
	private static final boolean BUSY_STATE_TRUE  = true;
	private static final boolean BUSY_STATE_FALSE = false;
	private Object	  busyLock = new Object();


	/**
	 * Sets and returns old busyState value.
	 * This operation is thread safe.
	 * <P>
	 * @param newState1 TRUE or FALSE
	 * @return	previous state (either BUSY_STATE_TRUE or
	 *		BUSY_STATE_FALSE)
	 */
	private boolean setBusy(boolean newState1)
	{
		boolean oldState;


		// Reading the old value and storing the new one under one lock makes this a test-and-set,
		// so concurrent callers cannot both see FALSE.
		synchronized (busyLock)
		{
			oldState  = busyState;
			busyState = newState1;
		}

		return oldState;
	}

	/**
	 * Used to notify user when something happens that we don't
	 * have a handler for.
	 */
	private void beep()
	{
		try
		{
			Toolkit.getDefaultToolkit().beep();
		}
		catch (Exception exc)
		{
			// no-op
		}
		catch (AWTError error)
		{
			// no-op
		}
	}


	/**
	 * Response to actionPerformed() for the browse button.
	 * <P>
	 * WARNING: this method should not be called unless the busyState
	 * mutex is TRUE.  The caller resets the state to false afterwards.
	 */
	private void deviceHostButton_clicked()
	{
		// mediaManager must be non-null here. The button is only reachable after initialize(), and
		// a null manager would throw; actionPerformed() catches and logs that.
		String deviceHostname = addDeviceHostAction.showEnterDeviceHostnameDialog(
				mediaManager.getHostname());

		// A null or all-whitespace entry means the dialog was cancelled or left empty, so nothing
		// is added.
		if (isBlank(deviceHostname)) return;

		gui.setWaitCursor(true);

		if (addDeviceHostAction.addDeviceHost(mediaManager, deviceHostname) == 0)
		{
			// If successful add, then explicitly select the new deviceHost
			// as the one that is chosen.
			debugPrint(
				"The user just added device host: "
			  + deviceHostname);

			MediaManagerInfo	mmData = refreshAction.getFreshMediaManagerData(
								   mediaManager.getHostname());
			// When fresh data cannot be fetched, the add already succeeded but the list is left
			// unchanged. The wait cursor is cleared before returning.
			if (mmData == null)
			{
				gui.setWaitCursor(false);
				return;
			}

			BitSet listbits = new BitSet(8);
			// Sets only bit 1 in the set passed to refreshDisplay(). Which display list that bit
			// refers to is decided by the receiver.
			listbits.set(1);

			gui.refreshDisplay(mmData, listbits);
			// Rebuilds the choice list from the fresh data before the new name is selected.
			// Selecting first would target the stale list, which does not yet contain the added
			// host.
			initialize(mmData);

			// Make the new device host the current choice.
			deviceHostChoice.select(deviceHostname);
			resetHostTypeLabel();

			notifyListeners();
		} // if (status == 0)
		gui.setWaitCursor(false);
	}

	private void notifyListeners()
	{
		StringBuffer b = new StringBuffer(200);
		DeviceHostInfo newHost = getDeviceHost();

		b.append("New device host is ");
		b.append(
			(newHost != null) ? ("`" + newHost.getHostname() + "'.") :
					    "<NULL>.");

		b.append("  Notifying listeners...");
		debugPrint(b.toString());

		// Always reports SELECTED with the current host as the item, which may be null. Id 1 is
		// passed as given.
		ItemEvent evt = new ItemEvent(this, 1,
					newHost, ItemEvent.SELECTED);

		Enumeration enum_ = listeners.elements();

		while (enum_.hasMoreElements())
		{
			ItemListener l = (ItemListener)enum_.nextElement();

			l.itemStateChanged(evt);
		}
	}

	private boolean isBlank(String it)
	{
		return (it == null) ? true :

				// Detect blank-space strings...
				(it.trim().length() < 1);
	}

	private void debugPrint(String message)
	{
		Debug.println(4, "MM.DeviceHostPanel-> " + message, true);
	}
} // end of class DeviceHostPanel

package vrts.nbu.admin.mediamgmt;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;

/**
 * AWT panel that lets the user pick a device host and one of its robots, and reports each
 * selection change to registered RobotSelectionListener objects.
 */
class RobotSelectionPanel extends java.awt.Panel implements MediaMgmtConstants{
	private RefreshArgumentSupplier gui;
	private Frame mainFrame;
	private String robothost = "";

	private Choice robotsChoice;
	private Choice robotHostChoice;
	private Button robotHostButton;

	/**
	 * Always a subset of all_robots: equal to it when no filter is set, otherwise whatever the
	 * filter returned. Choice indexes map one to one onto this array.
	 */
	private RobotInfo[]   robots;  // the robots that pass the filter
	private RobotInfo[]   all_robots;
	private RobotFilter   robotFilter;
	private DeviceHostInfo[] robotHosts;

	// Actions
	private DeviceHostAction deviceHostAction;
	private RefreshAction refreshAction;
	private AlignmentLabel label1;
	private AlignmentLabel label2;
	private Label label3;

	private BorderedLabel vdbHostLabel;
	private BorderedLabel deviceHostLabel;	// Used in fixed mode

	private CardLayout cardLayout;
	private CommonBorderPanel  borderPanel;

	private Vector listeners;

	// Suppresses listener notification while the robots picklist is being refilled.
	private boolean block_listener_notification = false;

	private Panel deviceHostPanel;

	protected Cursor defaultCursor;

	/**
	 * Never read in this class.
	 */
	private final boolean USING_MOTIF_CHOICE = true;

	private static final String FIXED_MODE = "fixed-mode";
	private static final String SELECT_MODE = "select-mode";

	public RobotSelectionPanel(RefreshArgumentSupplier supplier) {
		this(supplier, false);
	}

	public RobotSelectionPanel(RefreshArgumentSupplier gui, boolean showVdbHost) {
		super();
		this.gui = gui;
		deviceHostAction  = new DeviceHostAction(gui.getServer(), gui);
		refreshAction     = new RefreshAction(gui.getServer(), gui);

		listeners         = new Vector(5);

		borderPanel = new CommonBorderPanel(2, LocalizedConstants.LB_Select_a_robot);
		borderPanel.setInternalPadding(new Insets(0, 3, 3, 3));
				
		robotHostChoice = new Choice();
		robotHostButton = new Button(vrts.LocalizedConstants.BT_Browse_Button);
		robotHostButton.addActionListener(
			new ActionListener() {
				// Re-entry guard. setBusy returns the previous state, so only the click that flips
				// it from false to true runs the handler; a nested click beeps instead.
				private boolean busyState = false;
				private Object busyLock = new Object();

				public void actionPerformed(ActionEvent event) {
					// Don't allow re-entry
					if (setBusy(true) == false) {
						robotHostButton_clicked();
						setBusy(false);
					}
					else {
						debugPrint("actionPerformed(): Blocking a click on the '...' button while operation is in progress...");
						// Beeping may fail on a headless or misconfigured toolkit; a failed beep
						// must not stop event dispatch, so both exceptions and AWTError are
						// swallowed.
						try {
							// Beep
							Toolkit.getDefaultToolkit().beep();
						} catch (java.lang.Exception ex) {
							// Ignore!
						} catch (AWTError ex) {
							// Ignore!
						}
					}
				}

				// Swaps in the new state and returns the old one under the lock, so the test and
				// the set happen as one step.
				private boolean setBusy(boolean busyState) {
					synchronized (busyLock) {
						boolean prev = this.busyState;
						this.busyState = busyState;
						return prev;
					}
				}
			}
		);
		robotHostChoice.addItemListener(
			new ItemListener() {						
				public void itemStateChanged(ItemEvent e) {
					// Choice also reports DESELECTED; only the new selection should trigger a
					// refill.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						robotHost_changed();
					}
				}
			}
		);

		robotsChoice = new Choice();
		robotsChoice.addItemListener(
			new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						robot_changed();
					}
				}
			}
		);

		// Both alignment labels share this list so they can size themselves to match each other.
		String[] link = {
				MMLocalizedConstants.LBc_Device_host,
				vrts.nbu.LocalizedConstants.LBc_Robot	// Label for Robot
		};

		label1     = new AlignmentLabel(MMLocalizedConstants.LBc_Device_host, link);
		label2     = new AlignmentLabel(vrts.nbu.LocalizedConstants.LBc_Robot, link);
		String label3Text = LocalizedConstants.LBc_Robots_volume_database_host;

		borderPanel.setLayout(new GridBagLayout());
		constrain(label1,       borderPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0,1, 1);

		// 1st row in 'Select a Robot' dialog.
		deviceHostLabel = new BorderedLabel("   ");

		// This panel will host the deviceHostLabel, and the robotHostChoice.
		// The CardLayout of this panel decides which of those two guys get
		// displayed.
		deviceHostPanel = new Panel();
		// Card layout switches between a fixed host label and the host picklist with its browse
		// button, without rebuilding the grid.
		cardLayout = new CardLayout();
		deviceHostPanel.setLayout(cardLayout);

		deviceHostPanel.add(deviceHostLabel, FIXED_MODE);
		Panel p = new Panel();
		p.setLayout(new GridBagLayout());
		constrain(robotHostChoice, p, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0,1, 1);
		constrain(robotHostButton,p, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,5,0,0), 1, 0,0, 1);
		deviceHostPanel.add(p, SELECT_MODE);

		p = new Panel();
		p.setLayout(new GridBagLayout());
		// Extra wrapper keeps the card panel at its preferred size (fill NONE) while the outer
		// cell still stretches horizontally.
		constrain(deviceHostPanel, p, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 1, 0,0, 1);
		constrain(p, borderPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 1, 0,0, 1);

		// 2nd row in 'Select a Robot' dialog.
		constrain(label2,  borderPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,0,0,0), 0, 0,1, 1);
		constrain(robotsChoice,    borderPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,0,0,0), 1, 0,0, 1);

		vdbHostLabel = new BorderedLabel("  ");
		label3 = new Label(label3Text);
		// The label and its text are created even when hidden, because setEnabled and the robot
		// handlers always touch them.
		if (showVdbHost) {
			// 3rd row in 'Select a Robot' dialog.
			constrain(label3,   borderPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,0,0,0), 0, 0,1, 1);
			constrain(vdbHostLabel,  borderPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,0,0,0), 1, 0,0, 1);	
		}

		setLayout(new BorderLayout(0, 0));
		this.add(borderPanel, "Center");

		// Starts in select mode; initialize may switch to fixed mode later.
		cardLayout.show(deviceHostPanel, SELECT_MODE);
	}

	/**
	 * Adds comp to container with one fresh GridBagConstraints. The container must already use a
	 * GridBagLayout, or the cast throws ClassCastException.
	 */
	protected static void constrain(Component comp,
					Container container,
					int anchor, int fill,
					Insets insets,
					double weightx, double weighty,
					int gwidth, int gheight)
	{
		GridBagConstraints gbc;
		GridBagLayout gbl = (GridBagLayout)container.getLayout();
		gbc = new GridBagConstraints();

		gbc.anchor     = anchor;
		gbc.fill       = fill;
		gbc.insets     = insets;
		gbc.weightx    = weightx;
		gbc.weighty    = weighty;
		gbc.gridwidth  = gwidth;
		gbc.gridheight = gheight;

		gbl.setConstraints(comp, gbc);
		container.add(comp);
	}

        /**
	 * Initialize the picklists with the specified device host (in fixed mode)
	 * and its robots, selecting the specified robot if given.
	 */
	public void initialize(DeviceHostInfo host, RobotInfo robot) {
		// Wraps the single host in an array and forces fixed mode, whatever the remote-host
		// setting is.
		DeviceHostInfo[] hosts = new DeviceHostInfo[1];
		hosts[0] = host;
		String mode = this.FIXED_MODE;
		initialize(hosts, robot, mode);
	}

	/**
	 * Picks the mode from the external attributes of the first host's media manager. When remote
	 * hosts are allowed, every host is offered. Otherwise only the host whose name equals the
	 * media manager's is kept, in fixed mode.
	 */
	public void initialize(DeviceHostInfo[] hosts, RobotInfo robot) {
		ExternalAttributes ext = ExternalAttributes.getDefaults();
		String master_server = "";
		if (hosts != null && hosts.length >= 1 && hosts[0] != null &&
		    hosts[0].getMediaManager() != null) {
			MediaManagerInfo ms = hosts[0].getMediaManager();
			// Only a media manager reporting status -80 has its attributes looked up. For any
			// other status the defaults are kept and master_server stays blank.
			if (ms.getStatus() == -80) {
				try {
					master_server = ms.getHostname();
					ext = OVMedia.getExternalAttributes(ms.getHostname());
				} catch (EmptyCacheException e) {
					debugPrint("ERROR - unable to get ExternalAttributes");
				}
			}
		}

		// The defaults are used if the lookup failed or was skipped.
		if (ext.allowRemoteHosts == true) {
			// The selection here should be all device hosts associated with the selected media server.
			initialize(hosts, robot, this.SELECT_MODE);
			return;
		}

		// Device host hostname is fixed to be the same machine as the selected media server.
		// Only leave the matching host instance in array.
		int len = (hosts == null ? 0 : hosts.length);
		// Stays null when no host matches, which sends initialize down its disabled, blank-entry
		// path.
		DeviceHostInfo[] single_dev_host = null;
		for (int i = 0; i < len; i++) {
			if (hosts[i] != null && master_server.equals(hosts[i].getHostname())
			) {
				single_dev_host    = new DeviceHostInfo[1];
				single_dev_host[0] = hosts[i];
				break;
			}
		}
		initialize(single_dev_host, robot, this.FIXED_MODE);
	}

	/**
	 * Shared worker for both public initialize methods. It resets both picklists and shows the
	 * card for the given mode. With a robot it selects that robot; otherwise it fills robots for
	 * the first host, but only while enabled. A null host array disables both picklists.
	 */
	private void initialize(DeviceHostInfo[] hosts, RobotInfo robot, String mode) {
		StringBuffer sb = new StringBuffer(200);
		sb.append("initialize(): #Hosts=");
		sb.append(hosts == null ? 0 : hosts.length);
		sb.append("  mode=");
		sb.append(mode);
		sb.append(" Robot=");
		sb.append(robot != null ? robot.getDisplayName() : "<none>");
		debugPrint(sb.toString());

                 this.robotHosts = hosts;

                 // Cleared so setEnabled sees robots == null and refills on its next enable.
                 robots          = null;
                 all_robots      = null;

                 setWaitCursor(true);
	                 robotHostChoice.removeAll();
	                 robotsChoice.removeAll();
        	         int item_count = 0;
                	if (hosts != null) {
                                for (int i = 0; i < hosts.length; i++) {
                                        if (hosts[i] != null) {
                                                robotHostChoice.addItem(hosts[i].getDisplayName());
                                                item_count++;
                                        }
                                }

                                // An array holding only nulls still leaves the Choice with one
                                // blank item, so it never pops up empty.
                                if (item_count < 1) {
                                        debugPrint("initialize(): WARNING - device host array contained ALL null elements. Filling " +
                                                   "picklist with a blank entry so that Choice picklist has space.");

                                        // make sure picklist contains something on click.
                                        robotHostChoice.addItem("         ");
                                }

				// Fixed mode shows the first array slot. If that slot is null, the label keeps its
				// previous text.
				if (mode.equals(this.FIXED_MODE) && hosts != null && hosts.length >= 1 && hosts[0] != null) {
					deviceHostLabel.setText(hosts[0].getHostname());
				}
				cardLayout.show(deviceHostPanel, mode);

	                         robotHostChoice.setEnabled(this.isEnabled());
        	                if (robot != null) {
                	                selectRobot(robot);
                        	} else {
                                	String host = robotHostChoice.getSelectedItem();
	                                if (this.isEnabled()) {
        	                                // fill the robot picklist w/ robots attached to the selected entry in the host picklist
                	                        RobotInfo[] robots = getRobots(host);
                        	                robotsChoice_init(robots); // re-fill the robots list
                                	}
                         	}
                    	} else {
                            robotHostChoice.addItem("                  ");
                            robotHostChoice.setEnabled(false);
                            robotsChoice.addItem("                  ");
                            robotsChoice.setEnabled(false);
                            deviceHostLabel.setText("       ");
                    	}
                        // Components were removed and re-added, so the layout must be redone
                        // before the panel is shown again.
                        borderPanel.invalidate();
                        robotsChoice.invalidate();
                        robotHostChoice.invalidate();
                        robotHostButton.invalidate();

                        validate();
                        setWaitCursor(false);
                        debugPrint("initialize(): DONE");
	}


	/**
	 * Return the possible robots on the specified server.
	 */
        private RobotInfo[] getRobots(String host_name)  {
                debugPrint("getRobots(" + host_name + ")");
                if (isBlank(host_name))
                        return null;

		RobotInfo[] r = null;

                if (robotHosts != null) {
                    for (int i = 0; i < robotHosts.length; i++) {
                        if (robotHosts[i] != null && host_name.equals(robotHosts[i].getDisplayName())) {
                                DeviceHostInfo host = robotHosts[i];

                                 // Incomplete host data requires re-fetching.
                                 if (!host.isInfoComplete()) {
                                            String host_string = host.getHostname();
                                            debugPrint("getRobots(" + host_string + "): ...must load robot data");
                                            DeviceHostInfo refreshed_host = gui.getDeviceHost(host_string, true);
                                            if (refreshed_host != null) {
                                                        robotHosts[i] = refreshed_host;
                                            } else {
                                                        debugPrint("getRobots(" + host_string + "): Failed to load data");
                                            }
                                }
                                return robotHosts[i].getRobots();
                        }
                    }
                }
                debugPrint("getRobots(" + host_name + "): ERROR - unable to find device host " +
                                                   "object associated w/ specified host");
                 return r;
	}

	/**
	 * Set the host & robot display names in the robot picklist to
	 * the specified robot display name.
	 */
    	public void selectRobot(RobotInfo robot)  {
            	if (robot == null) {
            		return;
                }
            	String host = robot.deviceHost;
            	String selected_robot = robot.getDisplayName();

         	debugPrint("selectRobot(): Device Host: " + host + "  Robot: " + selected_robot);
            	if (isBlank(host) || isBlank(selected_robot)) {
                    debugPrint("selectRobot(): ERROR - blank host and/or display name; unable to select entries in picklist.");
                    return;
            	}

            	// Fill the picklist with the robots associated w/ the selected device host
            	debugPrint("Selecting robot host `" + host + "'...");
            	// Selects by robot.deviceHost. getRobots matches display names, so the refill only
            	// finds robots when the two strings agree.
            	robotHostChoice.select(host);
            	robotsChoice_init(getRobots(host)); // re-fill the robots list

            	// Select the picklist entry matching the specified robot.
            	debugPrint("Looking for robot `" + selected_robot + "' in picklist..." + robot);
            	int len = (robots == null ? 0 : robots.length);
            	// There is no break, so if several entries match, the last one stays selected.
            	for (int i = 0; i < len; i++) {
                	debugPrint("Comparing with entry #" + i + "  " + robots[i] + "...");
                	if (equals(robots[i], robot)) {
                    		debugPrint("Selecting robots picklist entry #" + i);
                    		robotsChoice.select(i);
                	}
            	}

            	// Called even when no entry matched, so the database host label and listeners
            	// still reflect the list's current selection.
            	robot_changed();
        }

        /**
         * Two robots are equal only when robot number, type and device host are all non-blank on
         * r1 and equal in r2. A blank field never matches, even against another blank.
         */
        public boolean equals(RobotInfo r1, RobotInfo r2) {
        	if (r1 != null && r2 != null &&
	            !isBlank(r1.robotNumber) && r1.robotNumber.equals(r2.robotNumber) &&
                    !isBlank(r1.type) && r1.type.equals(r2.type) &&
                    !isBlank(r1.deviceHost) && r1.deviceHost.equals(r2.deviceHost))
                        return true;
                else
                        return false;
        }


    /**
     * Paints the volume database host text red if the selected robot's volume
     * database host is not the same host as the media manager, black otherwise.
     */
   private void colorizeVolumeDatabaseHostText() {
        try {
                RobotInfo r = getSelectedRobot();
                // Any missing piece falls back to black rather than flagging a mismatch.
                if (r == null || robotHosts == null || robotHosts.length < 1 || robotHosts[0] == null ||
                    robotHosts[0].getMediaManager() == null) {
                        vdbHostLabel.setTextColor(Color.black);
                        return;
                }
                MediaManagerInfo master_server = robotHosts[0].getMediaManager();
                String database_host = r.getVolumeDatabaseHost();
                vdbHostLabel.setTextColor(master_server.isSameHost(database_host) ?
                        Color.black : Color.red);
        } catch (java.lang.Exception e) {
                e.printStackTrace(Debug.out);
                vdbHostLabel.setTextColor(Color.black);
        }
    }

	/**
	 * User depressed the button; show the 'Enter a Computer Name' dialog.
	 * If the dialog is acknowledged w/ a name and the device host is added,
	 * then re-fill the robotHost picklist with the refreshed device hosts
	 * and select the new one.
	 */
        public void robotHostButton_clicked() {
            	debugPrint("robotHostButton_clicked()");

                MediaManagerInfo selected_media  = gui.getSelectedMediaManager();
                String masterServerName          = (selected_media != null ? selected_media.getHostname() : "");
                String new_dev_host              = deviceHostAction.showEnterDeviceHostnameDialog(masterServerName);
                
                if (isBlank(new_dev_host)) {
                        // User canceled the operation.
                        debugPrint("User canceled Include New Device Host operation.");
                } else {
                        // Add the new device host
                        gui.setWaitCursor(true);
                                // A return of 0 means the host was added; any other value skips
                                // the refresh and only restores the cursor.
                                if (deviceHostAction.addDeviceHost(selected_media, new_dev_host) == 0) {
                                        // Host was actually added.
                                        debugPrint("robotHostButton_clicked():  The user just added device host: `" +
                                                    new_dev_host + "'; querying for fresh device host list...");

                                        // Refresh media master servers
                                        MediaManagerInfo refreshed_media = refreshAction.getFreshMediaManagerData(selected_media.getHostname());
                                        // The wait cursor must be cleared here too, because this
                                        // early return skips the reset at the end.
                                        if (refreshed_media == null) {
                                                gui.setWaitCursor(false);
                                                return;
                                        }

                                        // Display new device host
                                        BitSet bs = new BitSet(8);
		        			// Bit 1 is the only flag passed to refreshDisplay here.
		        			bs.set(1);

	                                        gui.refreshDisplay(refreshed_media, bs);

				                // Reset the data in this panel to the latest and greatest
                                                DeviceHostInfo[] refreshed_hosts = refreshed_media.getDeviceHosts();
                                                // Passing null as the robot makes initialize fill
                                                // robots for the first host; the new host is
                                                // selected right after.
                                                initialize(refreshed_hosts, null);

				                // Select the host the user just added.
						robotHostChoice.select(new_dev_host);
				                // Choice.select does not fire item events, so the host change
				                // handler is run by hand.
				                robotHost_changed();
                                        }
                                        
                                        gui.setWaitCursor(false);
                        }
        }


    /**
     * User selected a new robot in the picklist.
     * Update the 'volume database host' display on the GUI to correspond w/ the new value.
     */
    public void robot_changed() {
		// Display the new volume database host that corresponds to the newly selected robot.
		RobotInfo new_robot = getSelectedRobot();
                debugPrint("robot_changed(): new robot=" + new_robot);
                // A null robot shows two blanks, so the label keeps its height.
                String database_host = (new_robot == null ? "  " : new_robot.getDatabaseHost());
                vdbHostLabel.setText(database_host);
                notifyListeners();
    }


	public void robotHost_changed() {
		// Re-fill the robots picklist with the newly selected host's robots.
		String new_robot_host = robotHostChoice.getSelectedItem();
		debugPrint("robotHost_changed(): New robot host: " + new_robot_host + " filling picklist with that host's robots...");		
		RobotInfo[] robots = getRobots(robotHostChoice.getSelectedItem());
                robotsChoice_init(robots); // re-fill the robots list
                notifyListeners();
    }

    /**
     * Returns null when the list holds only the placeholder entry, or when there is no selection
     * or the index is out of range.
     */
    public RobotInfo getSelectedRobot() {
    		if (robot_list_empty)
    			return null;

    		RobotInfo r = null;
    		try {
    			int ix = robotsChoice.getSelectedIndex();
    			r = (ix < 0 ? null : robots[ix]);
    		} catch (java.lang.Exception e) {
                e.printStackTrace(Debug.out);
    			debugPrint("getSelectedRobot() - ERROR - Unable to retrieve RobotInfo object which corresponds to selected index.");
    		}
    		return r;
    }
	public void addRobotSelectionListener(RobotSelectionListener l) {
		listeners.addElement(l);
	}

    /**
     * Refilters the last full robot list. The current selection is lost and listeners are
     * notified.
     */
    public void setRobotFilter(RobotFilter filter) {
    	this.robotFilter = filter;
        // Re-fill list with fresh filter.
        // note that the 'robots' array will be clobbered
        robotsChoice_init(all_robots);
    }

    private boolean robot_list_empty = true;

	private void notifyListeners() {
                // Try to redraw in proper color
                colorizeVolumeDatabaseHostText();


                // Colorizing above still runs when notification is blocked; only the listener
                // callbacks are skipped.
                if (block_listener_notification) {
                    debugPrint("notifyListeners() - listener notification blocked, " +
                    		" e.g., we're in an init block.");
                    return;
                }
    	
		RobotInfo r = getSelectedRobot();
                debugPrint("notifyListeners(): selected robot is: " + r);
		RobotSelectionEvent event = new RobotSelectionEvent(this, r);

		for(Enumeration e = listeners.elements(); e.hasMoreElements();)
                         ((RobotSelectionListener)e.nextElement()).robotSelectionChanged(event);
	}

        public void setEnabled(boolean enable) {
                debugPrint("setEnabled(" + enable + ")");
		// The result is discarded; this call has no effect.
		this.isEnabled();
                super.setEnabled(enable);

                label1.setEnabled(enable);
                label2.setEnabled(enable);
                label3.setEnabled(enable);
                deviceHostLabel.setEnabled(enable);
		robotsChoice.setEnabled(enable);
                robotHostChoice.setEnabled(enable);
                robotHostButton.setEnabled(enable);

                vdbHostLabel.setEnabled(enable);

                // Filling is deferred while disabled (see initialize), so enabling fills robots
                // for the selected host if that never happened.
                if (enable) {
                    String host = robotHostChoice.getSelectedItem();
                    if (robots == null) {
                       debugPrint("setEnabled(" + enable + "): Filling picklist with " + host + "'s robots...");
                       RobotInfo[] r = getRobots(host);
                       robotsChoice_init(r);
                    }
                }
	}

	/**
	 * Filters the given robots into this.robots and rebuilds the picklist. Listeners are notified
	 * exactly once at the end, whether or not the list is empty.
	 */
	private void robotsChoice_init(RobotInfo[] robots) {
                debugPrint("robotsChoice_init(): " +
                           (robots == null ? " Robot array is null." : ("#Possible Robots: " + robots.length)));
                // Cleared before filtering so nothing reads the old array while the list is
                // rebuilt.
                this.robots = null;             // this guy will hold the CURRENT array of valid Robots.
                this.all_robots = robots;  // this guy is a pointer to ALL possible robots associated with this host.

                robotsChoice.removeAll();

                StringBuffer sb = new StringBuffer(200);

                if ( robotFilter != null) {
                    // Use the filter to determine which robots are valid to display and add them to the list.
                    this.robots = robotFilter.filter(this.all_robots);
                } else {
                    // Add all possible robots to the list.
                    this.robots = this.all_robots;
                }

                debugPrint("robotsChoice_init(): Filling picklist w/ " + (this.robots == null ? "0" : Integer.toString(this.robots.length)) +
                                 " valid robots, i.e., robots that pass the filter: " + robotFilter);

                // Suppress listener notification while refilling.
                block_listener_notification = true;

                if (this.robots != null && this.robots.length > 0) {
                    for(int i = 0; i < this.robots.length; i++) {
                            robotsChoice.addItem(this.robots[i].getDisplayName());


                            sb.append(" ITEM#");
                            sb.append(Integer.toString(i));
                            sb.append("=`");
                            sb.append(this.robots[i].getDisplayName());
                            sb.append("'");
                    }

                    // Set before getSelectedRobot below, so the lookup is not cut short as empty.
                    robot_list_empty = false;

                    robotsChoice.setEnabled(this.isEnabled());

                    // Set the vdbHostLabel based on the volume database host of the newly selected robot
                    RobotInfo r = getSelectedRobot();
                    String database_host = (r == null ? "    " : r.getDatabaseHost());

				debugPrint("robotsChoice_init(): Setting volume database host of robot: " + database_host);
				vdbHostLabel.setText(database_host);

                    debugPrint("robotsChoice_init(): Filling list w/: " + sb.toString());
                } else {
                    // If there are no robots, fill the picklist with a blank element and disable it.
                    robotsChoice.addItem("            ");
                    robotsChoice.setEnabled(false);

                    // Clear the volume database host.
					vdbHostLabel.setText("  ");

					// Set last so getSelectedRobot returns null for the placeholder entry, not
					// robots[0] on a null array.
					robot_list_empty = true;
				}

                // Re-enable notification and notify the listeners.
                block_listener_notification = false;
                notifyListeners();
        }

	public void addNotify() {
		super.addNotify();
		// Created here, when the peer exists, so setWaitCursor has a cursor to restore.
		defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	}

	private void setWaitCursor(boolean flag) {
		 // Don't change the cursor while not visible.
		 if (!isVisible()) {
				return;
		 }

		 debugPrint("setWaitCursor(" + flag + ")");

		 if (flag) {
				Util.setFrameWaitCursor(this);
		 } else {
				Util.setFrameCursor(defaultCursor, this);
		 }
	}

    protected boolean isBlank(String s) {
    	// Whitespace-only strings count as blank, like null and "".
    	if (s == null || s.trim().length() < 1)
            return true;
        else
    	        return false;
    }

	private void debugPrint(String s) {
		Debug.println(4,"MM.RobotSelectionPanel-> " + s, true);
	}
}

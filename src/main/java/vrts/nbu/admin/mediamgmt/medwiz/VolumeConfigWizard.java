/*
 * Runs a modal eight-panel wizard for configuring volumes against one media manager host and adds
 * its own navigation on top of the base Wizard. startChildOperation must run first: it takes the
 * host name and stores it, along with that host's external attributes, as static state on
 * VolumeWizardPanel, which all panels share. Next and Back get two extra behaviours: an
 * ExecuteWizardPanel can veto Next and starts work each time it is shown, and a LoopingWizardPanel
 * that links to itself is shown again with its next or previous argument. Hiding the wizard
 * refreshes the main media management screen for the hosts the panels recorded, then cleanup runs
 * on every panel.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.BitSet;
import java.util.EmptyStackException;
import java.util.Enumeration;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.Wizard;
import vrts.common.utilities.WizardPanel;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.mediamgmt.DeviceHostInfo;
import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MediaManagerInfo;
import vrts.nbu.admin.mediamgmt.MediaMgmt;
import vrts.nbu.admin.mediamgmt.RefreshAction;
import vrts.nbu.admin.mediamgmt.RefreshArgumentSupplier;

public final class VolumeConfigWizard extends Wizard implements VolumeConfigWizardConstants, WindowListener,
											LocalizedConstants{ 

	//////////////////
	// INNER CLASSES
	class MyRefreshArgumentSupplier implements ArgumentSupplier {
		public DeviceInfo getSelectedRobotDeviceInfo() { return deviceTreePanel.getSelectedRobotDeviceInfo(); }
		/**
		 * These casts depend on the panels being added in the constructor under the matching IDs:
		 * 4 must be PanelRobotInvResults and 3 must be PanelRobotInv.
		 */
		public VolumeList getCurrentNewVolumesList() { return ((PanelRobotInvResults)getPanel(VOL_WIZ_PANEL_ROBOT_INV_RESULTS)).getCurrentNewVolumesList(); }
		public VolumeList getCurrentVolumeList() { return ((PanelRobotInv)getPanel(VOL_WIZ_PANEL_ROBOT_INV)).getCurrentVolumeList(); }
		public String getMMHost() { return mmHost; } 
		public Frame getFrame() { return Util.getFrame(VolumeConfigWizard.this); }
		public ServerRequest getServer() {
            debugPrintln("MyRefreshArgumentSupplier/getServer(): called");
            return MediaMgmt.getServerThread();
        }
        public boolean isMOMConfigured(String media_server) {
            debugPrintln("MyRefreshArgumentSupplier/isMOMConfigured(): called");
            return false;
        }

        public MediaManagerInfo getSelectedMediaManager() { 
            debugPrintln("MyRefreshArgumentSupplier/getSelectedMediaManager(): called");
            // Builds a new MediaManagerInfo for mmHost on every call, so callers never share an
            // instance.
            return new MediaManagerInfo(mmHost);
        }
        public MediaManagerInfo getSelectedMediaManager(BitSet what_data) { 
            debugPrintln("MyRefreshArgumentSupplier/getSelectedMediaManager(): called");
            return null; 
        }
        public MediaManagerInfo[] getMediaManagers() { 
            debugPrintln("MyRefreshArgumentSupplier/getMediaManagers(): called");
            return new MediaManagerInfo[] {new MediaManagerInfo(mmHost)}; 
        }
        public MediaManagerInfo getMediaManager(String name, BitSet what_data) { 
            debugPrintln("MyRefreshArgumentSupplier/getMediaManager(): called");
            return null; 
        }
		public void setRecognized(String host, boolean recognized) { }
		public DeviceHostInfo getSelectedDeviceHost() { 
            debugPrintln("MyRefreshArgumentSupplier/getSelectedDeviceHost(): called");
            return null; 
        }
		public DeviceHostInfo getDeviceHost(String name, boolean discover) { 
            debugPrintln("MyRefreshArgumentSupplier/getDeviceHost(): called");
            return null; 
        }
		public Object[] getSelectedObjects() { 
            debugPrintln("MyRefreshArgumentSupplier/getSelectedObjects(): called");
            return null; 
        }
		public void setWaitCursor(boolean wc) { 
            debugPrintln("MyRefreshArgumentSupplier/setWaitCursor(): called");
            VolumeConfigWizard.this.setWaitCursor(wc); 
        }
        public void appendMediaManager(MediaManagerInfo mediainfo) { }
		public void display(MediaManagerInfo[] mediainfos) {}
		public void refreshData(String hostname, BitSet what_data, boolean refresh_all) {}
		public void refreshData(String hostname, BitSet what_data) {}
		public void refreshData(String hostname) {}
		public void refreshDeviceHostData(String infiniHost) { }
		public void refreshStatus(String hostname, int status) { }
        public void refreshDisplay(DeviceHostInfo deviceHostInfo) { }
        public void refreshDisplay(MediaManagerInfo mediaInfo, BitSet what_data) { }
		public boolean isRecognized(String name) { 
            debugPrintln("MyRefreshArgumentSupplier/isRecognized(): called, media_manager = "+name);
            // Only mmHost is recognized; a null name throws NullPointerException.
            return name.equals(mmHost);
        }
	}

	//////////////////////////////
	// PRIVATE INSTANCE VARIABLES
	private boolean allowRemoteMediaServers = true;
	/**
	 * Kept so the supplier and the End panel's action can reach the device tree directly.
	 */
	private PanelDeviceTree deviceTreePanel;
	/**
	 * Stays null until setMainScreen gets a non-null value; refreshData does nothing while it is
	 * null.
	 */
	private RefreshArgumentSupplier mainScreen; //mm screen refresh
	/**
	 * Set by startChildOperation; supplier methods see null before then.
	 */
	private String mmHost;
	private boolean packed = false;
	private int globalStatus;
	public static final int STATUS_Normal = 0;
	public static final int STATUS_CannotParseClassAttDefs = -1;
	public static final int STATUS_ServerExceptionGettingClass = -2;
	private BitSet what_data = new BitSet(8);

	// CONSTANTS
	// Dimensional parameters.
	protected static final int WIDTH = 580;

	private static final int HEIGHT = 350;

	public VolumeConfigWizard (Frame parent) {
		super(parent, true, null, 8, WIDTH, HEIGHT, true);
		setTitle(DG_Volume_Configuration_Wizard);
		addWindowListener(this);

		// The panels are added in the order of the VOL_WIZ_PANEL_* IDs 0 to 7, and getPanel
		// lookups elsewhere cast by those IDs.
		MyRefreshArgumentSupplier args = new VolumeConfigWizard.MyRefreshArgumentSupplier();
		addWizardPanel(new PanelIntro());
		deviceTreePanel = new PanelDeviceTree(args);
		addWizardPanel(deviceTreePanel);
		addWizardPanel(new PanelMoreDriveTypes());
		addWizardPanel(new PanelRobotInv());
		addWizardPanel(new PanelRobotInvResults(args));
		addWizardPanel(new PanelCleaning(args));
		addWizardPanel(new PanelStandalone());
		// Configure-another path: device tree's previous panel is pointed at End so Back returns
		// there; backButton_clicked restores it to Intro when leaving a panel whose previous is
		// the device tree.
		addWizardPanel(new PanelEnd(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
			  deviceTreePanel.setPreviousPanel(VOL_WIZ_PANEL_END);
				showWizardPanel(VOL_WIZ_PANEL_DEVICE_TREE, null);
			}
		}));

		showWizardPanel(VOL_WIZ_PANEL_INTRO, null);
		pack();
    }

    /**
     * A null argument is ignored, so an earlier screen stays in place; the value is also handed to
     * VolumeWizardPanel so every panel sees it.
     */
    public void setMainScreen(RefreshArgumentSupplier mainScreen) { 
		if (mainScreen != null) { 
			this.mainScreen = mainScreen;
			// give to VolumeWizardPanel
			VolumeWizardPanel.setMainScreen(this.mainScreen);
		}
	}

	////////////////
	// INTERFACE METHODS
	// WindowListener
    public void windowOpened(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }
    public void windowDeactivated(WindowEvent e) {
    }
    public void windowIconified(WindowEvent e) {
    }
    public void windowDeiconified(WindowEvent e) {
    }

    public void windowClosing(WindowEvent windowEvent) {
		debugPrintln("windowEvent: "+windowEvent);
		// Closing is refused while the current panel reports busy; otherwise the close goes
		// through the same hide-then-cleanup order as Cancel.
		VolumeWizardPanel vwp = (VolumeWizardPanel)getCurrentPanel();
		if (vwp != null && vwp.isBusy()) {
			debugPrintln("windowClosing(): not closing window because the current panel is busy");
			return;
		}
		this.setVisible(false);
		cleanup();
	}


	///////////////////////
	// PUBLIC API METHODS

	public void setVisible(boolean visible) { 
		// Showing clears staleData so a new session starts with nothing to refresh; hiding runs
		// refreshData before the base class hides the dialog.
		if (visible) { 
			VolumeWizardPanel.staleData = null;
		} else { 
			refreshData();
		}
		super.setVisible(visible);
	}

	///////////////////////////
	// PRIVATE IMPLEMENTATION METHODS
    private void refreshData() {
        // Refreshes only when a main screen is set, panels have marked stale data, and the main
        // frame is visible. Each host in changedVolumeDBHosts gets mainScreen.refreshData(host,
        // staleData); for example, two changed hosts cause two refresh calls with the same bitset.
        debugPrintln("refreshData(): mainScreen = "+mainScreen+", what_data = "+what_data);
        BitSet refresh = VolumeWizardPanel.staleData;
        if (mainScreen != null && refresh != null) {
			Component mmFrame = mainScreen.getFrame();
			if (mmFrame != null) { 
				debugPrintln("refreshData(): mmFrame = "
							+mmFrame+",  mmFrame.isVisible() = "+mmFrame.isVisible());
			}
			// refresh data in the media management screen, if it is showing
			if (mmFrame != null && mmFrame.isVisible()) {
                // The cursor is saved so it can be restored afterwards; the catch below swallows
                // exceptions, so the restore is still reached after a failure.
                Cursor current = getCursor();
                setWaitCursor(true);
				debugPrintln("Refresh data in Media Mgmt application..."+RefreshAction.toString(refresh));
				try {
					String hostname = null;
					
				    Enumeration hostnames = VolumeWizardPanel.changedVolumeDBHosts.keys();
				    debugPrintln("refreshData(): changedVolumeDBHosts null? "+
						(VolumeWizardPanel.changedVolumeDBHosts == null));
				    while (hostnames.hasMoreElements()) { 
						hostname = (String)hostnames.nextElement();
						debugPrintln("refreshData(): refreshing host "+hostname);
                        mainScreen.refreshData(hostname, refresh);
                    }
                    // Dropping the host table stops a later hide from refreshing the same hosts
                    // again; staleData itself is cleared only on show.
                    VolumeWizardPanel.changedVolumeDBHosts = null;
                } catch (Exception e) { 
                    e.printStackTrace(Debug.out);
                }
                setCursor(current);
            }
        }
    }

    private void cleanup() { 
		// Walks IDs Intro through End inclusive; a missing panel is logged, and the loop moves on
		// to the remaining panels.
		for (int i=VOL_WIZ_PANEL_INTRO; i<=VOL_WIZ_PANEL_END; i++) { 
			VolumeWizardPanel panel = (VolumeWizardPanel)getPanel(i);
			if (panel == null) { 
				errorPrintln("cleanup(): WARNING - panel ID# "+i+" is null.");
			} else {
				panel.cleanup();
			}
		}
    }
	public void cancelButton_clicked() { 
		debugPrintln("cancelButton_clicked()");
		// Hiding comes first so the main screen refresh runs before the panels are cleaned up.
		setVisible(false);
		cleanup();
	}

	public void finishButton_clicked() { 
		VolumeWizardPanel vwp = (VolumeWizardPanel)getCurrentPanel();
		// Without a current panel nothing is hidden or cleaned up; the error is only logged.
		if (vwp == null) { 
			errorPrintln("finishButton_clicked(): ERROR - null current stage's panel.");
			return;
		}
		setWaitCursor(true);
		debugPrintln("finishButton_clicked():  ");
		setVisible(false);
		cleanup();
	}

	/**
	 * Used for text too long for an attention dialog; the dialog is disposed as soon as
	 * setVisible(true) returns.
	 */
	protected void displayLongErrorMessage(String title, String summary, String details) {
        ScrolledMessageDialog dialog = new ScrolledMessageDialog(Util.getFrame(this), summary);
        dialog.setTitle(title);
        dialog.appendText(details);
        errorPrintln("displayLongErrorMessage():  Summary = "+summary);
        dialog.setVisible(true);
        dialog.dispose();
        dialog = null;
    }
	
	protected void displayErrorMessage(String title, String text) {
		// Very long messages go to a scrolling dialog.
		if (!VolumeWizardUtil.isBlank(text) && text.length() > 1000) { 
			displayLongErrorMessage(title, "   ", text);
			return;
		}

		// Null or blank text is replaced by the default message, while the log records the
		// original text.
		String dialogText = (VolumeWizardUtil.isBlank(text) ? ERRORMSG_DEFAULT : text);
		Frame parent = Util.getFrame(this);
		AttentionDialog dialog = new AttentionDialog(parent, dialogText, title);
		dialog.resizeDialog(dialog);
		dialog.pack();
		dialog.setSize(dialog.getPreferredSize());
		errorPrintln("displayErrorMessage():  "+text);
		// The dialog hides itself whenever it loses activation, so clicking elsewhere dismisses
		// it.
		dialog.addWindowListener(new WindowAdapter() { 
				public void windowDeactivated(WindowEvent we) {
					Component w = we.getWindow();
					if (w == null) { return; }
					try { 
						w.setVisible(false);
					} catch (Exception e) { 
						e.printStackTrace(Debug.out);
					}
				}
			});
		dialog.setVisible(true);
		dialog.dispose();
		dialog = null;
	}


    public void startChildOperation(Object initObj, int ynAnswer) {
		// A non-String initObj is logged, and the method returns before the base start runs, so
		// the wizard never starts. The hostname and both attribute flags are set before
		// super.startChildOperation, so panels can read them from their first display.
		try { 
			debugPrintln("startChildOperation(): initObj = "+initObj);
			mmHost = (String)initObj;
			VolumeWizardPanel.setHostname(mmHost);
			setAllowRemoteMediaServers(mmHost);
			setIsDC(mmHost);
		} catch (ClassCastException cce) { 
			errorPrintln("startChildOperation(): ERROR - initObj is not a String: "+initObj);
			return;
		}
		super.startChildOperation(initObj, ynAnswer);
	}
	
    /**
     * Together with setAllowRemoteMediaServers, this looks up the host's attributes twice per
     * start.
     */
    private void setIsDC(String mmHost) {
		ExternalAttributes ea = getExternalAttributes(mmHost);
		debugPrintln("setIsDC(): isDC = "+ea.isDC);
		VolumeWizardPanel.setIsDC(ea.isDC);
    }
	
	private void setAllowRemoteMediaServers(String mmHost) {
	    ExternalAttributes ea = getExternalAttributes(mmHost);
	    debugPrintln("setAllowRemoteMediaServers(): allowRemoteMediaServers = "+ea.allowRemoteHosts);
	    VolumeWizardPanel.setAllowRemoteMediaServers(ea.allowRemoteHosts);
	}

	/**
	 * When the cache is empty, the default attributes are used, so callers always get a non-null
	 * result unless OVMedia itself returns null.
	 */
	private ExternalAttributes getExternalAttributes(String mmHost) {
	    ExternalAttributes ea = null;
	    try { 
			ea = OVMedia.getExternalAttributes(mmHost);
			debugPrintln("ExternalAttributes for "+mmHost+"\n\t"+ea.toString(true));
		    } catch (EmptyCacheException ece) { 
			ea = ExternalAttributes.getDefaults();
		    }
            return ea;
	}

	public void showWizardPanel(int number, Object initObject) {
		// After the base class switches panels, the new panel's layout is invalidated and the
		// dialog revalidated. Execution panels start their work on every display, including
		// re-displays from the loop handling in Next and Back, and any exception is printed and
		// swallowed.
		VolumeWizardPanel nextPanel = (VolumeWizardPanel)getPanel(number);
		super.showWizardPanel(number, initObject);
		VolumeWizardPanel curPanel = (VolumeWizardPanel)getCurrentPanel();
		if (curPanel != null) {
			curPanel.invalidateComponents();
			validate();

			if (curPanel instanceof ExecuteWizardPanel) { 
				try { 
					((ExecuteWizardPanel)curPanel).startExecution();
				} catch (Exception e) { 
					e.printStackTrace(Debug.out);
				}
			}
		}
	}

	/**
	 * An execution panel can block Next by returning false from nextClicked; an exception there is
	 * printed and Next goes ahead. A looping panel whose next panel is itself is shown again
	 * instead of advancing.
	 */
	public void nextButton_clicked() {
		debugPrintln("nextButton_clicked()");
		VolumeWizardPanel vwPanel  = (VolumeWizardPanel)getCurrentPanel();
		if (vwPanel instanceof ExecuteWizardPanel) { 
			setWaitCursor(true);
			try { 
				if (!((ExecuteWizardPanel)vwPanel).nextClicked()) { 
					debugPrintln("nextButton_clicked():  Blocking next.");
					setWaitCursor(false);
					return;
				}
			} catch (Exception e) { 
				e.printStackTrace(Debug.out);
			}

			setWaitCursor(false);
		}
		if (vwPanel instanceof LoopingWizardPanel 
			 && vwPanel.getID() == vwPanel.getNextPanel()) { 
			 try { 
				 //do nothing if stack is missing; looping has ended.
				 ((LoopingWizardPanel)vwPanel).advanceArgument();
			 } catch (EmptyStackException ese) { 
			 }
			 // redisplay the same panel with its next argument
			 showWizardPanel(vwPanel.getID(), null);
			 return;
		}
		super.nextButton_clicked();
	}

	/**
	 * Mirrors Next: a looping panel whose previous panel is itself steps its argument back and is
	 * shown again instead of leaving.
	 */
	public void backButton_clicked() { 
		WizardPanel wp = getCurrentPanel();
		if (wp == null) { return; }
		int prev = wp.getPreviousPanel();
		debugPrintln("backButton_clicked(): current panel is "
					+(wp instanceof LoopingWizardPanel ? "" : " NOT ")
					+"an instance of LoopingWizardPanel, currentPanel.getID() = "
					+wp.getID()+", previousPanelID = "+prev);
		if (wp instanceof LoopingWizardPanel 
			 && wp.getID() == prev) { 
			((LoopingWizardPanel)wp).retreatArgument();
			showWizardPanel(wp.getID(), null);
			return;
		}
		// Going back to the device tree panel: restore its link back to the intro panel.
		if (wp.getPreviousPanel()==VOL_WIZ_PANEL_DEVICE_TREE) { 
			getPanel(VOL_WIZ_PANEL_DEVICE_TREE).setPreviousPanel(VOL_WIZ_PANEL_INTRO);
		}
		super.backButton_clicked();
    }

	/**
	 * Help follows the current panel and falls back to the wizard's own URL only when no panel is
	 * showing.
	 */
	public URL getHelpURL() {
		debugPrintln("getHelpURL()");
		WizardPanel wp = getCurrentPanel();
		return (wp != null 
				? wp.getHelpURL() 
				: super.getHelpURL());
	}

	////////////////////////////
	// PROTECTED IMPLEMENTATION METHODS
	protected static boolean isRobotTypeSupported(RobotType robType) { 
		// Rejects a null type, ordinal 5, and API robots.
		return (robType != null && robType.getOrdinal() != 5
				&& !robType.isAPIRobot());
	}
	
	protected static boolean isSADriveTypeSupported(SADriveTypeInfo saTypeInfo) { 
		// Rejects a null type and optical standalone drive types.
		return (saTypeInfo != null && !saTypeInfo.isOptical());
	}
	
	//////////////////////////
	// UTILITY
	//   Error
    private void errorPrintln(String x) { debugPrintln(-1, x); }

	//   Debug
    private void debugPrintln(String x) 
	{ 
		debugPrintln(4, x); 
	}

	private void debugPrintln(int level, String x)
	{
        // Every message carries the same class prefix; errorPrintln uses level -1 and debugPrintln
        // uses level 4, and Debug decides which levels are printed.
        Debug.println(level, "MM.medwiz.VolumeConfigWizard-> " + x);
    }

}

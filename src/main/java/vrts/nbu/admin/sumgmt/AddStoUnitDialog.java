/*
 * Dialog that asks for a name for a new storage unit, works out its master and media server, and
 * passes it to a PropertiesStoUnitDialog in add mode. initialize(ServerInfo[]) loads a list of
 * servers, and initializeNext steps through it one entry per call. Each step sets the master and
 * media server state that okButton_clicked later reads. The OK handler rejects an empty or
 * duplicate name, picks a media server, and reuses a single properties dialog across clicks. Most
 * remaining methods forward to mainScreen so the dialog can act as an ArgumentSupplier for the
 * dialogs it opens.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;

final class AddStoUnitDialog extends StoUnitMgmtDialog implements
		LocalizedConstants, ArgumentSupplier, SUMgmtConstants {

	/**
	 * Moves keyboard focus to the name field whenever this dialog window is activated, so typing
	 * starts there.
	 */
	static class SymWindow extends WindowAdapter {
		private AddStoUnitDialog owner;

		public void windowActivated(WindowEvent event) {
			Object object = event.getSource();
			if (object == owner) {
				owner.nameTextField.requestFocus();
			}
		}

		SymWindow(AddStoUnitDialog adaptee) {
			super();
			owner = adaptee;
		}
	}

	private boolean debug = true;

	private CommonTextField nameTextField;

	private CommonPanel namePanel;

	private CommonPanel buttonPanel;

	private StoUnitInfo stoUnit;

	private StoUnitInfo[] stoUnits;

	private int stoUnitIndex;

	PropertiesStoUnitDialog pd;

	private AddStoUnitArgumentSupplier parent;

	private CommonPanel gridLayoutPanel = new CommonPanel();

	private MasterServerInfo masterServer;

	private MediaServerInfo mediaServer;

	/**
	 * Position in servers of the next entry initializeNext will handle.
	 */
	private int serverIndex;

	private ServerInfo[] servers;

	public AddStoUnitDialog(AddStoUnitArgumentSupplier parent) {
		super(parent);
		this.parent = parent;
		setTitle(LocalizedConstants.DG_NEW_STO_UNIT);
		debugHeader = "SU.AddStoUnitDialog";

		nameTextField = new CommonTextField(20);
		nameTextField.allowLabelCharsOnly(true);
		namePanel = (CommonPanel) createLabelWidgetPanel(
				vrts.LocalizedConstants.LBc_Name, nameTextField, true);

		buttonPanel = createButtonPanel(false, false);
		// Two equal rows: the name field on top, the buttons below.
		gridLayoutPanel.setLayout(new GridLayout(2, 1));
		gridLayoutPanel.add(namePanel);
		gridLayoutPanel.add(buttonPanel);

		setLayout(new GridBagLayout());
		// Read by initializeNext when sizing the dialog before it is first shown.
		preferredWidth = 375;
		preferredHeight = 300;
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		GridBagConstraints gridbagconstraints = new GridBagConstraints();
		gridbagconstraints.anchor = GridBagConstraints.WEST;
		gridbagconstraints.insets = new Insets(15, 15, 5, 15);
		gridbagconstraints.fill = GridBagConstraints.BOTH;
		gridbagconstraints.gridx = 0;
		gridbagconstraints.gridy = 0;
		gridbagconstraints.gridwidth = 1;
		((GridBagLayout) getLayout()).setConstraints(gridLayoutPanel,
				gridbagconstraints);
		add(gridLayoutPanel);

		SymWindow aSymWindow = new SymWindow(this);
		addWindowListener(aSymWindow);
	}

	public synchronized void initialize() {
		nameTextField.setText("");
	}

	// in cases where the user has elected to add a stu to all servers
	// in the list
	public void initializeNext() {
		// Once every server is consumed the dialog hides; otherwise the entry at serverIndex sets
		// the target servers.
		if (serverIndex < servers.length) {
			if (servers[serverIndex] instanceof MasterServerInfo) {
				masterServer = (MasterServerInfo) servers[serverIndex];
				mediaServer = null;
				initialize();
				serverIndex++;
			} else if (servers[serverIndex] instanceof MediaServerInfo) {
				mediaServer = (MediaServerInfo) servers[serverIndex];
				masterServer = (MasterServerInfo) mediaServer.getMaster();
				initialize();
				serverIndex++;
			} else {
				errorPrint("Adding a stoUnit requires a media or master server");
			}
			// The first showing sizes the dialog from the preferred size plus insets, and those
			// insets themselves derive from the current size.
			if (!isVisible()) {
				addNotify();
				setSize(getInsets().left + getInsets().right + preferredWidth,
						getInsets().top + getInsets().bottom + preferredHeight);
				pack();
				setVisible(true);
			}
		} else {
			setVisible(false);
		}
	}

	/**
	 * A null or empty array is ignored, leaving any earlier list and index as they were.
	 */
	public void initialize(ServerInfo[] servers) {
		if (servers != null && servers.length > 0) {
			this.servers = servers;
			serverIndex = 0;
			initializeNext();
		}
	}

	/**
	 * Each inset is one sixteenth of the current size, e.g. a 400 by 320 dialog gets 20 at top and
	 * bottom and 25 at left and right.
	 */
	public Insets getInsets() {
		Dimension size = getSize();
		return new Insets(size.height / 16, size.width / 16, size.height / 16,
				size.width / 16);
	}

	public void okButton_clicked() {
		Timer.start("AddStoUnits");
		setWaitCursor(true);
		boolean msIsSet = false;
		String name = nameTextField.getText();
		// An empty name stops here with an error; the name is not trimmed, so a name of only
		// spaces passes this check.
		if (name.length() == 0) {
			errorInvalidName();
			setWaitCursor(false);
		} else {
			stoUnit = new StoUnitInfo();
			stoUnit.setLabel(name);

			// Relies on initializeNext having set masterServer.
			stoUnit.setMasterServer(masterServer);
			// Without remote media servers, the dialog picks one of the master's own media
			// servers: the one on the master's host if present, else the first.
			if (masterServer.getRemoteMediaServers() == false) {
				MediaServerInfo[] mediaServers = masterServer
						.getMediaServers();
				// When the master lists no media servers, a local one named after the master is
				// made, so the search below has one entry to pick.
				if (mediaServers == null) {
					// If local sto server not found, add it
					mediaServer = new MediaServerInfo(masterServer
							.getServerName());
					mediaServer.setMaster(masterServer);
					stoUnit.setHostName(masterServer.getServerName());
					stoUnit.setMediaServer(mediaServer);
					mediaServers = new MediaServerInfo[1];
					mediaServers[0] = mediaServer;
				}

				{
					boolean found = false;
					// search for local media server
					for (int i = 0; i < mediaServers.length; i++) {
						mediaServer = mediaServers[i];
						if (masterServer.isSameHost(mediaServer)) {
							found = true;
							break;
						}
					}
					if (!found) // default to the first media server
					{
						mediaServer = mediaServers[0];
					}
				}
			}

			// A null media server at this point gets an empty placeholder with a blank host, and
			// msIsSet stays false.
			if (mediaServer == null) {
				mediaServer = new MediaServerInfo();
				mediaServer.setMaster(masterServer);
				stoUnit.setHostName("");
				stoUnit.setMediaServer(mediaServer);
			} else {
				msIsSet = true;
				stoUnit.setHostName(mediaServer.getServerName());
				stoUnit.setMediaServer(mediaServer);
			}

			// A positive drive limit that the media server already meets sets media type "0"; e.g.
			// a limit of 4 with 4 non-disk devices triggers it, while 3 devices do not.
			long maxDrivesPerServer = masterServer.getMaxDrivesPerServer();
			if (maxDrivesPerServer > 0) {
				if (mediaServer.getNonDiskDeviceCount() >= maxDrivesPerServer) {
					stoUnit.setMediaType("0");
				}
			}

			debugPrint("SELECTED HOST IS " + stoUnit.getHostName());
			// The placeholder is cleared so it does not carry over into the next click or server.
			if (!msIsSet) {
				mediaServer = null;
			}

			if (isDuplicateLabel(name)) {
				showAttentionDialog(Util.format(
						LocalizedConstants.ERROR_Exists_0_Choose_another_name,
						stoUnit.getLabel()), StoUnitMgmtDialog.DIALOG_TITLE);
				setWaitCursor(false);
			} else {
				// The properties dialog is made once, with the first name, and reused; the last
				// argument is true when the placeholder media server was used.
				if (pd == null)
					pd = new PropertiesStoUnitDialog(this, name);

				pd.initialize(stoUnit, PropertiesStoUnitDialog.ADD_DIALOG, !msIsSet);
				pd.setVisible(true);
			}
		}

		Timer.stop("AddStoUnits");
	}

	public void cancelButton_clicked() {
		setVisible(false);
	}

	/**
	 * Delegates to the owner, so duplicates are judged against the owner's labels.
	 */
	public boolean isDuplicateLabel(String label) {
		return parent.isExistantLabel(label);
	}

	protected Component createLabelWidgetPanel(String keyLabel,
			Component widget, boolean fillWide) {
		return createLabelWidgetPanel(new CommonLabel(keyLabel, 2), widget,
				fillWide);
	}

	/**
	 * The label and widget sit in one StackLayout row, and fillWide decides whether the widget
	 * stretches.
	 */
	protected Component createLabelWidgetPanel(CommonLabel keyLabel,
			Component widget, boolean fillWide) {
		CommonPanel p = new CommonPanel();
		p.setLayout(new StackLayout(1, 0));
		p.add(keyLabel, "LEFT");
		if (fillWide)
			p.add(widget, "WIDE");
		else
			p.add(widget, "LEFT");
		return p;
	}

	public CommonFrame getFrame() {
		return (CommonFrame) Util.getFrame(this);
	}

	/**
	 * This and the following methods forward unchanged to mainScreen.
	 */
	public void addDeviceHost(MediaServerInfo ms) {
		mainScreen.addDeviceHost(ms);
	}

	public void display(MediaServerInfo[] mediaServers) {
		mainScreen.display(mediaServers);
	}

	public void displayStoUnits(StoUnitFilter filter) {
		mainScreen.displayStoUnits(filter);
	}

	public MasterServerInfo getMasterServer() {
		return mainScreen.getMasterServer();
	}

	public MasterServerInfo appendMasterServer(String newHost) {
		return mainScreen.appendMasterServer(newHost);
	}

	public void setRecognized(MasterServerInfo master, boolean set) {
		mainScreen.setRecognized(master, set);
	}

	public MasterServerInfo getSelectedMasterServer() {
		return mainScreen.getSelectedMasterServer();
	}

	public void showTableView() {
		mainScreen.showTableView();
	}

	public void showTableView(String view) {
		mainScreen.showTableView(view);
	}

	public boolean proceedWithRefresh() {
		return mainScreen.proceedWithRefresh();
	}

	public MediaServerInfo[] getMediaServers(MasterServerInfo masterServer) {
		return mainScreen.getMediaServers(masterServer);
	}

	public SelectedObjects getSelectedObjectsInstance() {
		return mainScreen.getSelectedObjectsInstance();
	}

	public void resetMenuAndToolbarWidgets() {
		mainScreen.resetMenuAndToolbarWidgets();
	}

	public void treeDisplay(MasterServerInfo master,
			MediaServerInfo[] mediaServers) {
		mainScreen.treeDisplay(master, mediaServers);
	}

	public StoUnitInfo getStoUnit() {
		return stoUnit;
	}

	public vrts.nbu.admin.sumgmt.StoUnitInfo[] getStoUnits() {
		return stoUnits;
	}

	public boolean isExistantLabel(String name) {
		return parent.isExistantLabel(name);
	}

	public void showChangeStoUnitDialog() {
	}

}

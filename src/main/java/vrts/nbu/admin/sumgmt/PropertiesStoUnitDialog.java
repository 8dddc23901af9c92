package vrts.nbu.admin.sumgmt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Util;

/**
 * The properties of one storage unit, in two tabs: the general properties (type, on demand)
 * and the properties of its type (media manager or NDMP, or disk). Used to add, change and copy
 * a storage unit; OK runs PropertiesStoUnitAction and, when it succeeds, refreshes the display
 * and goes on to the next storage unit of the window it was opened from.
 */
final class PropertiesStoUnitDialog extends StoUnitMgmtDialog
	implements PropertiesStoUnitArgumentSupplier, LocalizedConstants, SUMgmtConstants
{
	/**
	 * Passed to initialize and then to PropertiesStoUnitAction.execute. Only CHANGE_DIALOG sends a
	 * replace, while ADD_DIALOG and COPY_DIALOG count the unit as one more robot.
	 */
	public static final int ADD_DIALOG = 0;
	public static final int CHANGE_DIALOG = 1;
	public static final int COPY_DIALOG = 2;

	private CommonTabbedPane tabs;
	PropertiesGeneral general;
	PropertiesMM mediaManager;
	PropertiesDisk disk;
	private Panel typePanel;
	private CardLayout typeCards;

	private StoUnitInfo stoUnit;
	/**
	 * Stays ADD_DIALOG until initialize sets it.
	 */
	private int operation = ADD_DIALOG;

	public PropertiesStoUnitDialog(ArgumentSupplier parent, String label)
	{
		super(parent);
		debugHeader = "SU.PropertiesStoUnitDialog";
		setTitle(DG_ADD + label);

		general = new PropertiesGeneral(this);
		mediaManager = new PropertiesMM(this);
		disk = new PropertiesDisk(this);

		typeCards = new CardLayout();
		typePanel = new Panel(typeCards);
		// These card names must match the ones shown in showTypePanel.
		typePanel.add(mediaManager, "mm");
		typePanel.add(disk, "disk");

		tabs = new CommonTabbedPane();
		tabs.setUseCardLayout(true);
		tabs.addTab(DG_GENERAL_PROPERTIES, general);
		tabs.addTab(DG_SU_TYPE_PROPERTIES, typePanel);
		// the second tab follows the type chosen on the first
		tabs.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showTypePanel();
			}
		});

		setLayout(new BorderLayout(0, 10));
		add(tabs, BorderLayout.CENTER);
		add(createButtonPanel(false, false), BorderLayout.SOUTH);
		preferredWidth = 520;
		preferredHeight = 440;
	}

	/**
	 * Shows the storage unit to add, change or copy.
	 * @param stoUnit the storage unit, linked to its media and master servers
	 * @param op ADD_DIALOG, CHANGE_DIALOG or COPY_DIALOG
	 * @param hostEditable whether the media server may be typed in
	 */
	public void initialize(StoUnitInfo stoUnit, int op, boolean hostEditable)
	{
		// The same object is kept, and okButton_clicked writes the input into it before the action
		// runs. The caller's unit therefore changes even if the add or replace then fails.
		this.stoUnit = stoUnit;
		this.operation = op;
		debugPrint("initialize(" + stoUnit.getLabel() + ", op=" + op + ")");

		if (op == CHANGE_DIALOG)
			setTitle(DG_CHANGE + stoUnit.getLabel());
		else if (op == COPY_DIALOG)
			setTitle(DG_COPY);
		else
			setTitle(DG_ADD + stoUnit.getLabel());

		// All three panels are loaded before showTypePanel, which reads the type from the general
		// panel.
		general.initialize(stoUnit, hostEditable);
		mediaManager.initialize(stoUnit, op, hostEditable);
		disk.initialize(stoUnit, hostEditable);
		showTypePanel();
		setSelectedIndex(0);

		// Sized only on first show. A dialog that is still visible keeps its current size when
		// initialize is called again.
		if (!isVisible())
		{
			pack();
			setSize(getInsets().left + getInsets().right + preferredWidth,
					getInsets().top + getInsets().bottom + preferredHeight);
		}
	}

	/** Shows the tab of the given index (0 general, 1 the type's properties). */
	public void setSelectedIndex(int index)
	{
		showTypePanel();
		tabs.setSelectedIndex(index);
	}

	private void showTypePanel()
	{
		if (general.isDisk_Type())
		{
			typeCards.show(typePanel, "disk");
		}
		else
		{
			// The media manager panel is told whether it shows NDMP before its card appears.
			mediaManager.setType(general.isNDMP_Type());
			typeCards.show(typePanel, "mm");
		}
	}

	/**
	 * Checks the input, takes it into the storage unit and adds or replaces the storage unit.
	 */
	public void okButton_clicked()
	{
		if (!general.isValidated())
			return;
		// Brings the type panel in line with the current general type, so the NDMP setting is
		// current when the media manager panel is validated.
		showTypePanel();
		boolean isDisk = general.isDisk_Type();
		// Only the panel of the chosen type is validated; the other panel's input is ignored.
		if (isDisk ? !disk.isValidated() : !mediaManager.isValidated())
			return;

		stoUnit.setOnDemand(general.getOnDemand() ? "1" : "0");
		if (isDisk)
		{
			stoUnit.setMediaType(StoUnitInfo.MEDIA_TYPE_DISK);
			stoUnit.setHostName(disk.getHostname().trim());
			stoUnit.setPathName(disk.getPath());
			stoUnit.setNumberOfDrives(disk.getMaxJobs());
			stoUnit.setMaxFragmentSize(disk.getFragmentSize());
			// A disk unit keeps the robot number, density and maximum multiplexing already in
			// stoUnit. Only the robot type and NDMP host are reset.
			stoUnit.setRobotType("0");
			stoUnit.setNdmpAttachHost("");
		}
		else
		{
			boolean ndmp = general.isNDMP_Type();
			stoUnit.setMediaType(ndmp ? StoUnitInfo.MEDIA_TYPE_NDMP : StoUnitInfo.MEDIA_TYPE_MM);
			stoUnit.setHostName(mediaManager.getHostname().trim());
			String robotType = mediaManager.getRobotType();
			// An empty robot type is stored as "0".
			stoUnit.setRobotType(robotType.length() > 0 ? robotType : "0");
			stoUnit.setRobotNumber(mediaManager.getRobotNumber());
			stoUnit.setDensity(mediaManager.getDensity());
			stoUnit.setNumberOfDrives(mediaManager.getNumDrives());
			stoUnit.setMaxMpx(mediaManager.getMaxMpx());
			stoUnit.setMaxFragmentSize(mediaManager.getFragmentSize());
			stoUnit.setNdmpAttachHost(ndmp ? mediaManager.getNdmpHostname().trim() : "");
		}

		// Read before the action, so the robot limit message and the refresh both use this master.
		MasterServerInfo masterServer = stoUnit.getMasterServer();
		int status = new PropertiesStoUnitAction(this).execute(this, operation);
		// On 2 or 1 the dialog stays open, and only 2 gets a message here.
		if (status == 2)
		{
			String[] args = { Long.toString(masterServer.getMaxRobotsPerServer()) };
			showAttentionDialog(Util.format(FMT_ERROR_TOO_MANY_ROBOTS, args), DIALOG_TITLE);
		}
		else if (status == 0)
		{
			// Hidden before the refresh; then the main window moves on to its next storage unit.
			setVisible(false);
			mainScreen.refreshDisplay(masterServer, false);
			mainScreen.initializeNext();
		}
	}

	public void cancelButton_clicked()
	{
		setVisible(false);
	}

	public StoUnitInfo getStoUnit()
	{
		return stoUnit;
	}

	public StoUnitInfo[] getStoUnits()
	{
		return new StoUnitInfo[] { stoUnit };
	}

	public CommonFrame getFrame()
	{
		return mainScreen.getFrame();
	}

	// The requests below go on to the window the dialog was opened from.

	public void addDeviceHost(MediaServerInfo mediaServer)
	{
		mainScreen.addDeviceHost(mediaServer);
	}

	public void display(MediaServerInfo[] mediaServers)
	{
		mainScreen.display(mediaServers);
	}

	public void displayStoUnits(StoUnitFilter filter)
	{
		mainScreen.displayStoUnits(filter);
	}

	public MasterServerInfo getMasterServer()
	{
		return mainScreen.getMasterServer();
	}

	public MasterServerInfo appendMasterServer(String name)
	{
		return mainScreen.appendMasterServer(name);
	}

	public void setRecognized(MasterServerInfo master, boolean ok)
	{
		mainScreen.setRecognized(master, ok);
	}

	public MasterServerInfo getSelectedMasterServer()
	{
		return mainScreen.getSelectedMasterServer();
	}

	public void showTableView()
	{
		mainScreen.showTableView();
	}

	public boolean proceedWithRefresh()
	{
		return mainScreen.proceedWithRefresh();
	}

	public MediaServerInfo[] getMediaServers(MasterServerInfo masterServer)
	{
		return mainScreen.getMediaServers(masterServer);
	}

	public SelectedObjects getSelectedObjectsInstance()
	{
		return mainScreen.getSelectedObjectsInstance();
	}

	public void resetMenuAndToolbarWidgets()
	{
		mainScreen.resetMenuAndToolbarWidgets();
	}

	public void treeDisplay(MasterServerInfo masterServer, MediaServerInfo[] mediaServers)
	{
		mainScreen.treeDisplay(masterServer, mediaServers);
	}

	/** This dialog is the change dialog itself. */
	public void showChangeStoUnitDialog()
	{
	}
}

/*
 * Lets the user pick a device host, shows whether the device daemon runs there, and starts, stops
 * or stops and restarts it through a DaemonAction bound to the main screen's server. initialize()
 * fills the host list. After that, a change of host, setSelectedHost() and Apply each call
 * refreshStatus(), which pings the selected host, sets the status label, and enables and
 * preselects the action choices. OK and Apply both run performAction(), which asks the main screen
 * to refresh that host's data afterwards. OK then hides the dialog, while Apply keeps it open and
 * pings again.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonBorderPanel;
import vrts.nbu.MOM;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * Starts, stops or stops and restarts the Media Manager device daemon (ltid)
 * on a device host chosen from the list, and shows whether it runs there.
 */
public class DaemonDialog extends MediaMgmtDialog implements ItemListener
{
    //  Status values of DaemonAction.pingDaemon():
    private static final int LTID_RUNNING = 0;
    /**
     * Any other status is shown as unknown, leaves all three actions enabled and keeps the current
     * action selection.
     */
    private static final int LTID_STOPPED = 7;

    /**
     * Made once in the constructor; every ping and every start, stop or restart in this dialog
     * goes through it.
     */
    private DaemonAction daemonAction;

    private Choice hostChoice;
    private Label statusLabel;
    /**
     * Grouping makes the three checkboxes exclusive radio choices; performAction() reads which one
     * is selected.
     */
    private CheckboxGroup actionGroup;
    private Checkbox startCheckbox;
    private Checkbox stopCheckbox;
    private Checkbox restartCheckbox;

    public DaemonDialog(RefreshArgumentSupplier mainScreen)
    {
	super(mainScreen, false);
	debugHeader = "MM.DaemonDialog";
	daemonAction = new DaemonAction(mainScreen.getServer(), mainScreen);
	helpURL = MOM.isDC() ?
	          LocalizedConstants.URL_HTDC_MM_Stop_Restart_Device_Daemon :
	          LocalizedConstants.URL_HTBS_MM_Stop_Restart_Device_Daemon;

	setTitle(LocalizedConstants.DG_START_STOP_DAEMON);
	preferredWidth = 420;
	preferredHeight = 190;
	setLayout(new BorderLayout(8, 8));
	add(createMainPanel(), BorderLayout.CENTER);
	// The buttons form a column on the east side in the order OK, Apply, Cancel, Help; the
	// trailing "none" leaves the fifth place out.
	add(createButtonPanel("ok", "apply", "cancel", "help", "none"), BorderLayout.EAST);
	// Closing the window only hides the dialog, so the same instance can be shown again.
	addWindowListener(new DialogCloser());
	setSize(getPreferredSize());
    }

    private Panel createMainPanel()
    {
	hostChoice = new Choice();
	hostChoice.setName("device-host");
	// Only the host list reports to this dialog, so choosing another host pings that host again.
	hostChoice.addItemListener(this);
	statusLabel = new Label(MMLocalizedConstants.LB_Unknown, Label.LEFT);

	actionGroup = new CheckboxGroup();
	// Start is preselected so the group has a selection before any status is known.
	startCheckbox = new Checkbox(MMLocalizedConstants.LB_Start, actionGroup, true);
	stopCheckbox = new Checkbox(MMLocalizedConstants.LB_Stop, actionGroup, false);
	restartCheckbox = new Checkbox(MMLocalizedConstants.LB_Stop_Restart, actionGroup, false);

	Panel hostPanel = new Panel();
	hostPanel.setLayout(new GridLayout(1, 2, 8, 0));
	hostPanel.add(createLabelWidgetPanel(MMLocalizedConstants.LBc_Device_host, hostChoice));
	hostPanel.add(createLabelWidgetPanel(MMLocalizedConstants.LBc_Current_status, statusLabel));

	CommonBorderPanel actionPanel = new CommonBorderPanel(2, MMLocalizedConstants.LB_Action);
	actionPanel.setInternalPadding(new Insets(0, 8, 8, 8));
	actionPanel.setLayout(new GridLayout(1, 3));
	actionPanel.add(startCheckbox);
	actionPanel.add(stopCheckbox);
	actionPanel.add(restartCheckbox);

	Panel panel = new Panel();
	panel.setLayout(new GridBagLayout());
	// Both panels end their row (gridwidth 0). The action panel has weighty 1 and the host panel
	// has weighty 0, so the action panel takes the extra height.
	constrain(hostPanel, panel, java.awt.GridBagConstraints.NORTHWEST,
	          java.awt.GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 0), 1, 0, 0, 1);
	constrain(actionPanel, panel, java.awt.GridBagConstraints.NORTHWEST,
	          java.awt.GridBagConstraints.HORIZONTAL, new Insets(0, 8, 8, 0), 1, 1, 0, 0);
	return panel;
    }

    /**
     * Fills the list with the device hosts; the first one gets selected.
     */
    public void initialize(String[] hosts)
    {
	debugPrint("initialize(): #hosts=" + (hosts == null ? 0 : hosts.length));
	// The list is cleared first, so calling initialize() again replaces the hosts instead of
	// adding duplicates.
	hostChoice.removeAll();
	if (hosts != null) {
	    for (int i = 0; i < hosts.length; i++) {
		// Null and whitespace-only names are skipped; for {"hostA", " ", null} the list holds only
		// hostA.
		if (!isBlank(hosts[i])) {
		    hostChoice.add(hosts[i]);
		}
	    }
	}
	// With no usable host, OK and Apply are disabled, and refreshStatus() finds no selection and
	// shows unknown.
	boolean haveHosts = hostChoice.getItemCount() > 0;
	okButton.setEnabled(haveHosts);
	applyButton.setEnabled(haveHosts);
	refreshStatus();
    }

    public void setSelectedHost(String host)
    {
	if (isBlank(host)) {
	    return;
	}
	// The status is read again for whichever host is selected after this call.
	hostChoice.select(host);
	refreshStatus();
    }

    public String getSelectedHost()
    {
	return hostChoice.getSelectedItem();
    }

    public void itemStateChanged(ItemEvent e)
    {
	if (e.getSource() == hostChoice) {
	    refreshStatus();
	}
    }

    /**
     * Asks the selected host whether ltid runs, shows the answer and offers
     * the actions that fit it.
     */
    private void refreshStatus()
    {
	String host = getSelectedHost();
	if (isBlank(host)) {
	    statusLabel.setText(MMLocalizedConstants.LB_Unknown);
	    return;
	}
	// The wait cursor covers the ping and is restored before the result is shown.
	setWaitCursor(true);
	int status = daemonAction.pingDaemon(host);
	setWaitCursor(false);
	debugPrint("refreshStatus(" + host + "): ltid status " + status);

	// For status 0, Start is disabled and Restart is preselected. For 7, only Start is enabled and
	// it is preselected. For any other value, such as 3, all three stay enabled and the selection
	// is unchanged.
	boolean running = (status == LTID_RUNNING);
	boolean stopped = (status == LTID_STOPPED);
	statusLabel.setText(running ? MMLocalizedConstants.LB_Running :
	                    stopped ? MMLocalizedConstants.LB_Stopped :
	                    MMLocalizedConstants.LB_Unknown);
	startCheckbox.setEnabled(!running);
	stopCheckbox.setEnabled(!stopped);
	restartCheckbox.setEnabled(!stopped);
	if (running) {
	    actionGroup.setSelectedCheckbox(restartCheckbox);
	} else if (stopped) {
	    actionGroup.setSelectedCheckbox(startCheckbox);
	}
    }

    /**
     * Runs the chosen action on the selected host; returns its status.
     */
    private int performAction()
    {
	String host = getSelectedHost();
	if (isBlank(host)) {
	    // With no host selected, nothing is run and 1 is returned; the callers here ignore the
	    // returned value.
	    return 1;
	}
	Checkbox chosen = actionGroup.getSelectedCheckbox();
	int status;
	setWaitCursor(true);
	if (chosen == startCheckbox) {
	    debugPrint("performAction(): start ltid on " + host);
	    status = daemonAction.startDaemon(host);
	} else if (chosen == stopCheckbox) {
	    debugPrint("performAction(): stop ltid on " + host);
	    status = daemonAction.stopDaemon(host);
	} else {
	    debugPrint("performAction(): restart ltid on " + host);
	    status = daemonAction.restartDaemon(host);
	}
	setWaitCursor(false);
	// The main screen's data for the host is refreshed whatever status the action returned.
	mainScreen.refreshDeviceHostData(host);
	return status;
    }

    protected void okButton_clicked()
    {
	performAction();
	// The dialog is hidden whatever status the action returned.
	setVisible(false);
    }

    protected void applyButton_clicked()
    {
	performAction();
	// The status is pinged again so the label and the enabled actions match the daemon's new
	// state.
	refreshStatus();
    }
}

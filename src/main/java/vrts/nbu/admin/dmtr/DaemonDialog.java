/*
 * Lets the user start, stop, or stop and restart the device daemon on one device host, and shows
 * whether it is running. `initialize` fills the host choice and pings the chosen host through a
 * single `DaemonAction`; changing the host pings again. `apply` runs the operation picked by the
 * radio buttons. It raises the supplier's busy indicator and wait cursor around the call, reports
 * success to the supplier so the monitor updates, and then pings again so the label shows the real
 * state.
 */
package vrts.nbu.admin.dmtr;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * Starts, stops or restarts the device daemon (ltid) on the device host
 * chosen from the hosts of the Device Monitor, and shows whether the daemon
 * of that host runs.
 */
class DaemonDialog extends Dialog
    implements ActionListener, ItemListener, DeviceMonitorConstants
{
    /**
     * Supplies the busy indicator and wait cursor, and receives status changes through
     * `refreshStatus` so the monitor reflects them.
     */
    private CommandArgumentSupplier gui;
    /**
     * One action object serves the ping, start, stop and restart calls.
     */
    private DaemonAction daemonAction;
    private Choice hostChoice;
    private Label statusLabel;
    /**
     * Makes the three boxes exclusive; Start is chosen at construction and `setOperation` always
     * chooses one of them.
     */
    private CheckboxGroup actionGroup;
    private Checkbox startCheckbox;
    private Checkbox stopCheckbox;
    private Checkbox restartCheckbox;
    private Button okButton;
    private Button applyButton;
    private Button closeButton;

    public DaemonDialog(CommonFrame parent, CommandArgumentSupplier gui)
    {
        // False makes the dialog modeless, so the monitor window stays usable while it is open.
        super(parent, DG_Start_Stop_Media_Manager_Device_Daemon, false);
        this.gui = gui;
        daemonAction = new DaemonAction(gui, START_STOP_DAEMON);

        hostChoice = new Choice();
        hostChoice.addItemListener(this);
        // Shows Unknown until the first `updateStatus`.
        statusLabel = new Label(MMLocalizedConstants.LB_Unknown, Label.LEFT);
        actionGroup = new CheckboxGroup();
        startCheckbox = new Checkbox(MMLocalizedConstants.LB_Start, actionGroup, true);
        stopCheckbox = new Checkbox(MMLocalizedConstants.LB_Stop, actionGroup, false);
        restartCheckbox = new Checkbox(MMLocalizedConstants.LB_Stop_Restart, actionGroup, false);

        Panel top = new Panel(new GridLayout(2, 2, INSET2, INSET1));
        top.add(new Label(LBc_Device_host));
        top.add(hostChoice);
        top.add(new Label(MMLocalizedConstants.LBc_Current_status));
        top.add(statusLabel);

        Panel actions = new Panel(new GridLayout(4, 1));
        actions.add(new Label(MMLocalizedConstants.LB_Action));
        actions.add(startCheckbox);
        actions.add(stopCheckbox);
        actions.add(restartCheckbox);

        okButton = new Button(vrts.LocalizedConstants.BT_OK);
        applyButton = new Button(vrts.LocalizedConstants.BT_Apply);
        closeButton = new Button(vrts.LocalizedConstants.BT_Close);
        okButton.addActionListener(this);
        applyButton.addActionListener(this);
        closeButton.addActionListener(this);
        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(applyButton);
        buttons.add(closeButton);

        setLayout(new BorderLayout(INSET4, INSET4));
        add(top, "North");
        add(actions, "Center");
        add(buttons, "South");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });
        pack();
    }

    /**
     * Fills the host list; null entries (hosts whose daemon cannot be
     * controlled from here) are left out.
     */
    public void initialize(DeviceHostInfo[] hosts)
    {
        // Drops earlier hosts so each call shows only the given list.
        hostChoice.removeAll();
        for (int i = 0; hosts != null && i < hosts.length; i++) {
            // Null entries and blank names are skipped, so the choice may hold fewer items than
            // the array.
            if (hosts[i] != null && !DeviceMonitorAction.isBlank(hosts[i].getHostname()))
                hostChoice.add(hosts[i].getHostname());
        }
        // Packs again because the choice width can change with the host names.
        pack();
        // Pings the host now selected; AWT selects the first item added to an empty `Choice`.
        updateStatus();
    }

    public void setSelectedDeviceHost(DeviceHostInfo host)
    {
        // A null host leaves the selection and status unchanged.
        if (host == null)
            return;
        hostChoice.select(host.getHostname());
        updateStatus();
    }

    /** the device host chosen, or null */
    String getSelectedHost()
    {
        // Null when the list is empty, which makes `updateStatus` show Unknown and `apply` do
        // nothing.
        return hostChoice.getItemCount() < 1 ? null : hostChoice.getSelectedItem();
    }

    /**
     * Asks the chosen host whether its daemon runs and shows the answer.
     */
    void updateStatus()
    {
        String host = getSelectedHost();
        if (host == null) {
            statusLabel.setText(MMLocalizedConstants.LB_Unknown);
            return;
        }
        // Runs synchronously on the caller's thread. Code 0 means running,
        // `ERROR_LTID_DAEMON_DOWN` means stopped, and any other code shows Unknown.
        int status = daemonAction.pingDaemon(host);
        statusLabel.setText(status == 0 ? MMLocalizedConstants.LB_Running
                            : status == ERROR_LTID_DAEMON_DOWN ? MMLocalizedConstants.LB_Stopped
                            : MMLocalizedConstants.LB_Unknown);
    }

    /** the text shown as the daemon's status */
    String getStatusText()
    {
        return statusLabel.getText();
    }

    /**
     * Runs the chosen operation on the chosen host and shows the daemon's new
     * status.
     */
    void apply()
    {
        String host = getSelectedHost();
        if (host == null)
            return;
        // Raised here and lowered after the try, so the indicator and cursor are restored even
        // when the operation throws.
        gui.showBusyExecuting(true);
        gui.setWaitCursor(true);
        try {
            Checkbox chosen = actionGroup.getSelectedCheckbox();
            int status;
            if (chosen == stopCheckbox) {
                status = daemonAction.stopDaemon(host);
                // Stop counts as done also when the daemon was already down; either way the
                // monitor is told the daemon is down.
                if (status == 0 || status == ERROR_LTID_DAEMON_DOWN)
                    gui.refreshStatus(host, ERROR_LTID_DAEMON_DOWN);
            } else {
                // Any choice other than Stop or Restart runs start; the monitor is told the daemon
                // runs only when the call returns 0.
                status = (chosen == restartCheckbox) ? daemonAction.restartDaemon(host)
                                                     : daemonAction.startDaemon(host);
                if (status == 0)
                    gui.refreshStatus(host, 0);
            }
            debugPrint("apply(): " + chosen.getLabel() + " on " + host + " returned " + status);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
        gui.setWaitCursor(false);
        gui.showBusyExecuting(false);
        // Pings again so the label shows the daemon's actual state, not the one assumed above.
        updateStatus();
    }

    /** chooses start (0), stop (1) or stop and restart (2) */
    void setOperation(int op)
    {
        // Any value other than 1 or 2 chooses start; for example, 5 selects Start.
        actionGroup.setSelectedCheckbox(op == 1 ? stopCheckbox : op == 2 ? restartCheckbox : startCheckbox);
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        // OK applies and then hides the dialog, even when `apply` returned early for lack of a
        // host.
        if (source == okButton) {
            apply();
            setVisible(false);
        } else if (source == applyButton) {
            apply();
        } else if (source == closeButton) {
            setVisible(false);
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Only host changes re-ping; picking another operation sends no request.
        if (e.getSource() == hostChoice)
            updateStatus();
    }

    private void debugPrint(String msg)
    {
        Debug.println(DEBUG_LEVEL_MEDIUM, "DMTR.DaemonDialog-> " + msg, true);
    }
}

/*
 * Builds a per-host, per-drive and per-registered-host view of shared drives from the reports of
 * the chosen allocation hosts. `initialize` fills and selects the host list and then calls
 * `refresh`. Every list change or Refresh click also calls `refresh`, which clears all three
 * tables and, for each selected host in turn, passes the output of `query` to `showSummary`.
 * `query` returns the server's lines, or null after an error dialog; `showSummary` accepts null
 * and then adds a summary row of zeros. The three table fields are shared by `refresh` and
 * `showSummary`, so rows of several hosts pile up until the next `refresh` clears them.
 */
package vrts.nbu.admin.dmtr;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

/**
 * The multihosted drive status window.  The user chooses device allocation
 * (volume database) hosts; each is asked for its shared drives with
 * <code>vmdareq -h HOST -java</code>, whose output has for each shared drive
 * a line
 * <pre>  DA_HOST_INFO drive reserved-host scan-host</pre>
 * and for each host registered for the drive a line
 * <pre>  DA_HOST host drive index reserved scan-ability scanning available</pre>
 * ("-" for no host, 1/0 for yes/no).  The window shows a summary per
 * allocation host, per drive and per registered host.
 */
class DASummaryDialog extends Frame
    implements ActionListener, ItemListener, DeviceMonitorConstants
{
    /**
     * Runs the vmdareq command for each selected allocation host.
     */
    private ServerRequest server;
    /**
     * Optional; used to center this window in `initialize` and to find the applet for help, and
     * may stay null.
     */
    private Frame parentFrame;
    private List hostList;
    /**
     * Shows the selected host names joined by ", ", or a single space when none is selected.
     */
    private Label selectedLabel;
    /**
     * Holds one summary row per queried allocation host, appended after that host's drive and
     * registered-host rows.
     */
    private CommonTable daHostTable;
    private CommonTable driveTable;
    private CommonTable hostTable;
    private Button refreshButton;
    private Button closeButton;
    private Button helpButton;

    public DASummaryDialog(ServerRequest server)
    {
        super(DG_View_DA_Summary);
        this.server = server;

        // Shows four rows; true allows several hosts to be selected at once, which is why
        // `refresh` works on an array of hosts.
        hostList = new List(4, true);
        hostList.addItemListener(this);
        selectedLabel = new Label(" ");
        Panel choose = new Panel(new BorderLayout(INSET1, INSET1));
        choose.add(new Label(LBc_Select_desired_da_hosts), "North");
        choose.add(hostList, "Center");
        Panel selected = new Panel(new BorderLayout(INSET1, 0));
        selected.add(new Label(LBc_Selected_hosts), "West");
        selected.add(selectedLabel, "Center");
        choose.add(selected, "South");

        // `createTable` returns null if building the table fails, and the field is then left null.
        daHostTable = createTable(LB_Device_Allocation_Host_Summary,
            new String[] { CH_DA_Host, CH_nRegistered_Drives, CH_nReserved_Drives, CH_nRegistered_Hosts });
        driveTable = createTable(LB_Multihosted_Drive_Summary,
            new String[] { CH_Drive, CH_DA_Host, CH_Reserved_Host, CH_Scan_Host, CH_nRegistered_Hosts });
        hostTable = createTable(CH_Device_Host,
            new String[] { CH_Drive, CH_Device_Host, CH_Index, CH_Reserved, CH_Scan_Ability,
                           CH_Scanning, CH_Available });
        // Stacks the three tables in equal-height rows.
        Panel tables = new Panel(new GridLayout(3, 1, 0, INSET1));
        tables.add(daHostTable);
        tables.add(driveTable);
        tables.add(hostTable);

        refreshButton = new Button(vrts.LocalizedConstants.BT_Refresh);
        closeButton = new Button(vrts.LocalizedConstants.BT_Close);
        helpButton = new Button(vrts.LocalizedConstants.BT_Help);
        refreshButton.addActionListener(this);
        closeButton.addActionListener(this);
        helpButton.addActionListener(this);
        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(refreshButton);
        buttons.add(closeButton);
        buttons.add(helpButton);

        setLayout(new BorderLayout(INSET2, INSET2));
        add(choose, "North");
        add(tables, "Center");
        add(buttons, "South");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing only hides the frame, so the same instance can be initialized and shown
                // again.
                setVisible(false);
            }
        });
        // Fixed size; `initialize` centers this size over the parent frame.
        setSize(640, 560);
    }

    /**
     * Creates one titled table with the given column headers and no grid; any exception is logged
     * and null is returned.
     */
    private CommonTable createTable(String title, String[] columns)
    {
        CommonTable table = null;
        try {
            table = CommonTable.getInstance();
            table.addTableTitleBar(title);
            table.addColumns(columns);
            table.setShowGrid(false);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            debugPrint("createTable(): ERROR - Unable to create table " + title);
        }
        return table;
    }

    public void setParentFrame(Frame parent)
    {
        parentFrame = parent;
    }

    /**
     * Lists the hosts that can be chosen and chooses the given ones (the
     * allocation hosts of the drives selected in the monitor), then shows
     * their summary.
     */
    public void initialize(String[] all, String[] selected)
    {
        // Clears earlier entries and selections, so repeated calls do not pile up hosts.
        hostList.removeAll();
        for (int i = 0; all != null && i < all.length; i++)
            if (!DeviceMonitorAction.isBlank(all[i]))
                hostList.add(all[i]);
        // Names are matched case-insensitively. A name not in `all` is appended and selected; for
        // example, all = {"a","b"} and selected = {"B","c"} selects index 1, then appends "c" at
        // index 2 and selects it.
        for (int i = 0; selected != null && i < selected.length; i++) {
            int index = indexOf(selected[i]);
            if (index < 0 && !DeviceMonitorAction.isBlank(selected[i])) {
                hostList.add(selected[i]);
                index = hostList.getItemCount() - 1;
            }
            if (index >= 0)
                hostList.select(index);
        }
        // Centers only over a parent that is on screen; for example, parent x=100, width=1000 and
        // this width 640 give x = 100 + 360/2 = 280.
        if (parentFrame != null && parentFrame.isShowing()) {
            Rectangle r = parentFrame.getBounds();
            setLocation(r.x + (r.width - getWidth()) / 2, r.y + (r.height - getHeight()) / 2);
        }
        // Queries the selected hosts right away, so the tables match the new selection.
        refresh();
    }

    /**
     * Linear, case-insensitive search over the list items; returns -1 when no item matches.
     */
    private int indexOf(String host)
    {
        for (int i = 0; i < hostList.getItemCount(); i++)
            if (hostList.getItem(i).equalsIgnoreCase(host))
                return i;
        return -1;
    }

    /**
     * Asks each chosen allocation host for its shared drives and shows them.
     */
    void refresh()
    {
        // An empty array when nothing is selected; then only the tables are cleared and the label
        // becomes a space.
        String[] hosts = hostList.getSelectedItems();
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < hosts.length; i++)
            names.append(i > 0 ? ", " : "").append(hosts[i]);
        selectedLabel.setText(names.length() > 0 ? names.toString() : " ");
        daHostTable.removeRows();
        driveTable.removeRows();
        hostTable.removeRows();
        // Hosts are queried one after another on the calling thread, so the window waits for every
        // server answer before `refresh` returns.
        for (int i = 0; i < hosts.length; i++)
            showSummary(hosts[i], query(hosts[i]));
    }

    private String[] query(String daHost)
    {
        // The command path is quoted so a path with spaces stays one argument, while the host name
        // is appended unquoted.
        String cmd = "\"" + DeviceMonitor.NBVM_ADMINCMD_PATH + "vmdareq\" -h " + daHost + " -java";
        try {
            debugPrint("SEND TO SERVER: " + cmd);
            ServerRequestPacket packet = server.execCommand(cmd, true);
            // Only status 0 yields the output lines; any other status shows the server's message
            // and falls through to return null.
            if (packet.statusCode == 0)
                return packet.dataFromServer;
            DeviceMonitorAction.displayErrorMessage(this, packet.errorMessage);
        } catch (ServerException e) {
            // A failed request is reported the same way and also yields null.
            DeviceMonitorAction.displayErrorMessage(this, e.getErrorMsg(null));
        }
        return null;
    }

    /**
     * Adds the rows of one allocation host: its summary, its drives and the
     * hosts registered for them.
     */
    void showSummary(String daHost, String[] lines)
    {
        int drives = 0, reserved = 0;
        // Used as a set of registered host names; keys are case-sensitive, so "a" and "A" count as
        // two hosts.
        Hashtable registeredHosts = new Hashtable();
        Hashtable hostsPerDrive = new Hashtable();
        // Drive rows are held back until every line is read, because a drive's host count comes
        // from DA_HOST lines that may follow its DA_HOST_INFO line.
        Vector driveRows = new Vector();
        // Example: "DA_HOST_INFO d1 h1 -", "DA_HOST h1 d1 0 1 1 0 1" and "DA_HOST h2 d1 1 0 1 0 1"
        // give drives=1, reserved=1, two registered hosts and d1 → 2. Lines with another keyword
        // or too few tokens are skipped.
        for (int i = 0; lines != null && i < lines.length; i++) {
            String[] t = tokenize(lines[i]);
            if (t.length >= 4 && t[0].equals("DA_HOST_INFO")) {
                drives++;
                // A drive counts as reserved whenever its reserved-host token is not "-".
                if (!t[2].equals("-"))
                    reserved++;
                driveRows.addElement(t);
            } else if (t.length >= 8 && t[0].equals("DA_HOST")) {
                registeredHosts.put(t[1], t[1]);
                Integer n = (Integer) hostsPerDrive.get(t[2]);
                hostsPerDrive.put(t[2], new Integer(n == null ? 1 : n.intValue() + 1));
                // Host rows go straight into the table in input order; the index column stays raw,
                // and the four 1/0 flags become Yes/No.
                hostTable.addRowLast(new Object[] { t[2], t[1], t[3], yesNo(t[4]), yesNo(t[5]),
                                                    yesNo(t[6]), yesNo(t[7]) }, true);
            }
        }
        for (int i = 0; i < driveRows.size(); i++) {
            String[] t = (String[]) driveRows.elementAt(i);
            // A drive with no DA_HOST lines shows 0 hosts.
            Integer n = (Integer) hostsPerDrive.get(t[1]);
            driveTable.addRowLast(new Object[] { t[1], daHost, dash(t[2]), dash(t[3]),
                                                 String.valueOf(n == null ? 0 : n.intValue()) }, true);
        }
        // Added even when `lines` is null, giving counts "0", "0" and "0" for a host that failed
        // to answer.
        daHostTable.addRowLast(new Object[] { daHost, String.valueOf(drives), String.valueOf(reserved),
                                              String.valueOf(registeredHosts.size()) }, true);
    }

    /** the text of a cell of the allocation host (0), drive (1) or registered host (2) table */
    String getCell(int table, int row, int column) throws Exception
    {
        // Any table number other than 0 or 1 reads the registered-host table.
        CommonTable t = (table == 0) ? daHostTable : (table == 1) ? driveTable : hostTable;
        return t.getValueAt(row, column);
    }

    private static String yesNo(String flag)
    {
        // Only the exact string "1" is Yes; "0", "-", null or anything else is No.
        return "1".equals(flag) ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;
    }

    private static String dash(String host)
    {
        // The "-" that marks no host is shown as an empty cell.
        return "-".equals(host) ? "" : host;
    }

    private static String[] tokenize(String line)
    {
        // A null line gives an empty array, which fails both token-count checks in `showSummary`.
        if (line == null)
            return new String[0];
        // Splits on the default whitespace delimiters, so runs of blanks or tabs between fields do
        // not make empty tokens.
        StringTokenizer st = new StringTokenizer(line);
        String[] ret = new String[st.countTokens()];
        for (int i = 0; i < ret.length; i++)
            ret[i] = st.nextToken();
        return ret;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == refreshButton) {
            refresh();
        } else if (source == closeButton) {
            setVisible(false);
        } else if (source == helpButton) {
            // The help page is chosen by `MOM.isDC()`; the applet is looked up from the parent
            // frame when one is set, otherwise from this window.
            Util.showDocument(MOM.isDC() ? URL_HTDC_DMTR_DA_Summary : URL_HTBS_DMTR_DA_Summary,
                              Util.getApplet(parentFrame != null ? (java.awt.Component) parentFrame : this));
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Selecting or deselecting any host re-queries every selected host, not just the changed
        // one.
        refresh();
    }

    private void debugPrint(String msg)
    {
        Debug.println(DEBUG_LEVEL_MEDIUM, "DMTR.DASummaryDialog-> " + msg, true);
    }
}

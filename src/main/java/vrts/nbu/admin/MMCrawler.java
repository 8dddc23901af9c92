/*
 * Runs the configuration analyzer window. initialize fills the host list and the drive choice, and
 * Start reads the selection on the event thread before starting a worker thread. That thread calls
 * analyze, which runs one server command per host through getDrives, groups the drives by name and
 * checks them against each other and across serial numbers. The resulting lines are then appended
 * to the results area in one pass. The volatile stopRequested flag is shared between the event
 * thread, which sets it from Stop, Close and window closing, and the worker, which reads it.
 */
package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.MOM;
import vrts.nbu.admin.mediamgmt.DeviceHostInfo;
import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.MediaMgmt;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

/**
 * The configuration analyzer window: reads the drive configuration of the
 * chosen device hosts and reports the drives that the hosts configure in
 * conflicting ways (one drive name with two serial numbers or two drive
 * types, or one serial number under two drive names).
 */
public class MMCrawler extends Frame
{
    private ServerRequest server;
    /**
     * Used only to place the window and to find the applet context for the help document; when it
     * is null, the help lookup starts from this window.
     */
    private Frame parentFrame;

    private List hostList;
    private Choice driveChoice;
    private TextArea resultsArea;
    private Label statusLabel;
    private Button startButton;
    private Button stopButton;

    private String[] allHosts = new String[0];
    /**
     * Set on the event thread and read by the worker. It is checked only before each host is read,
     * so the host in progress always finishes, and the lines found so far are still shown.
     */
    private volatile boolean stopRequested = false;
    /**
     * The thread of the latest analysis; startAnalysis ignores Start while this thread is alive,
     * so only one analysis runs at a time.
     */
    private Thread worker;

    public MMCrawler(ServerRequest server)
    {
	super(MMLocalizedConstants.DG_Configuration_Analyzer);
	this.server = server;

	// Multiple-selection list with six visible rows. initialize puts the ALL-hosts item at index 0
	// and the host names after it; indexOf and getSelectedHosts rely on that position.
	hostList = new List(6, true);
	driveChoice = new Choice();
	resultsArea = new TextArea("", 12, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);
	resultsArea.setEditable(false);
	statusLabel = new Label(" ");

	startButton = new Button(vrts.LocalizedConstants.BT_Start);
	stopButton = new Button(vrts.LocalizedConstants.BT_Stop);
	Button closeButton = new Button(vrts.LocalizedConstants.BT_Close);
	Button helpButton = new Button(vrts.LocalizedConstants.BT_Help);
	stopButton.setEnabled(false);
	startButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		startAnalysis();
	    }
	});
	stopButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// Only raises the flag; the worker re-enables Start and disables Stop itself when it ends.
		stopRequested = true;
	    }
	});
	closeButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		stopRequested = true;
		setVisible(false);
	    }
	});
	helpButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		Util.showDocument(MOM.isDC() ? MMLocalizedConstants.URL_HTDC_MMCrawler
		                             : MMLocalizedConstants.URL_HTBS_MMCrawler,
		                  Util.getApplet(parentFrame != null ? (java.awt.Component) parentFrame : MMCrawler.this));
	    }
	});
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		stopRequested = true;
		setVisible(false);
	    }
	});

	Panel criteria = new Panel();
	criteria.setLayout(new BorderLayout(8, 4));
	criteria.add(new Label(MMLocalizedConstants.LB_Criteria), BorderLayout.NORTH);
	Panel hostPanel = new Panel();
	hostPanel.setLayout(new BorderLayout());
	hostPanel.add(new Label(MMLocalizedConstants.LBc_Analyze_configurations_on_the_following_hosts),
	              BorderLayout.NORTH);
	hostPanel.add(hostList, BorderLayout.CENTER);
	criteria.add(hostPanel, BorderLayout.CENTER);
	Panel drivePanel = new Panel();
	drivePanel.setLayout(new BorderLayout());
	drivePanel.add(new Label(MMLocalizedConstants.LBc_Drive), BorderLayout.NORTH);
	drivePanel.add(driveChoice, BorderLayout.CENTER);
	criteria.add(drivePanel, BorderLayout.EAST);

	Panel top = new Panel();
	top.setLayout(new BorderLayout(0, 8));
	top.add(new WordWrapLabel(MMLocalizedConstants.LB_crawler_text), BorderLayout.NORTH);
	top.add(criteria, BorderLayout.CENTER);

	Panel results = new Panel();
	results.setLayout(new BorderLayout());
	results.add(new Label(MMLocalizedConstants.LB_Results), BorderLayout.NORTH);
	results.add(resultsArea, BorderLayout.CENTER);
	results.add(statusLabel, BorderLayout.SOUTH);

	Panel buttons = new Panel();
	buttons.setLayout(new GridLayout(0, 1, 0, 5));
	buttons.add(startButton);
	buttons.add(stopButton);
	buttons.add(closeButton);
	buttons.add(helpButton);
	Panel east = new Panel();
	east.setLayout(new BorderLayout());
	east.add(buttons, BorderLayout.NORTH);

	Panel main = new Panel();
	main.setLayout(new BorderLayout(8, 8));
	main.add(top, BorderLayout.NORTH);
	main.add(results, BorderLayout.CENTER);
	setLayout(new BorderLayout(8, 8));
	add(main, BorderLayout.CENTER);
	add(east, BorderLayout.EAST);
	setSize(620, 480);
    }

    /**
     * @param all       every device host known (offered to choose from)
     * @param selected  the hosts to analyze; null means all of them
     * @param drive     the drive to analyze; null means all drives
     */
    public void initialize(String[] all, String[] selected, String drive)
    {
	// A null array leaves the list holding just the ALL-hosts item.
	allHosts = (all == null) ? new String[0] : all;
	hostList.removeAll();
	hostList.add(MMLocalizedConstants.LB_ALL_hosts_in_environment);
	for (int i = 0; i < allHosts.length; i++) {
	    hostList.add(allHosts[i]);
	}
	// hosts passed as selected that are not among all are offered too
	for (int i = 0; (selected != null) && (i < selected.length); i++) {
	    // indexOf returns -1 for names not yet in the list, so each extra name is added once. For
	    // example, all={a} and selected={a,x} give the items ALL, a, x.
	    if (indexOf(selected[i]) < 0) {
		hostList.add(selected[i]);
	    }
	}
	// With no selection, index 0 (ALL hosts) is selected. Otherwise, every selected name is found,
	// because the loop above has added any missing ones.
	if (selected == null || selected.length == 0) {
	    hostList.select(0);
	} else {
	    for (int i = 0; i < selected.length; i++) {
		int index = indexOf(selected[i]);
		if (index >= 0) {
		    hostList.select(index);
		}
	    }
	}

	driveChoice.removeAll();
	driveChoice.add(MMLocalizedConstants.LB_ALL_drives);
	// A null or blank drive leaves only the ALL-drives item. A Choice selects its first item when
	// that item is added, so ALL drives is then the selection.
	if (drive != null && drive.trim().length() > 0) {
	    driveChoice.add(drive);
	    driveChoice.select(drive);
	}
	resultsArea.setText("");
	statusLabel.setText(" ");
    }

    private int indexOf(String host)
    {
	String[] items = hostList.getItems();
	// Starts at 1 so the ALL-hosts item is never matched, even if a host name has the same text.
	// Returns the first match.
	for (int i = 1; i < items.length; i++) {
	    if (items[i].equals(host)) {
		return i;
	    }
	}
	return -1;
    }

    public void setParentFrame(Frame frame)
    {
	parentFrame = frame;
	if (frame != null && !isVisible()) {
	    setLocationRelativeTo(frame);
	}
    }

    /**
     * The hosts to analyze: all of them when "ALL hosts" or nothing is chosen.
     */
    String[] getSelectedHosts()
    {
	String[] chosen = hostList.getSelectedItems();
	// ALL hosts wins even when other hosts are selected with it. For example, items ALL, a, b with
	// ALL and a selected return {a, b}.
	if (chosen.length == 0 || hostList.isIndexSelected(0)) {
	    String[] items = hostList.getItems();
	    String[] hosts = new String[items.length - 1];
	    System.arraycopy(items, 1, hosts, 0, hosts.length);
	    return hosts;
	}
	return chosen;
    }

    /**
     * The drive to analyze, or null for all drives.
     */
    String getSelectedDrive()
    {
	// Index 0 is the ALL-drives item and -1 means nothing is selected; both map to null.
	return (driveChoice.getSelectedIndex() <= 0) ? null : driveChoice.getSelectedItem();
    }

    private void startAnalysis()
    {
	if (worker != null && worker.isAlive()) {
	    return;
	}
	final String[] hosts = getSelectedHosts();
	final String drive = getSelectedDrive();
	// Reset before the thread starts, so a stop left over from an earlier run or from Close does
	// not end this one.
	stopRequested = false;
	resultsArea.setText("");
	statusLabel.setText(drive == null
	        ? MessageFormat.format(MMLocalizedConstants.FMT_Analyzing_config_on_hostListArg,
	                               new Object[] {join(hosts)})
	        : MessageFormat.format(MMLocalizedConstants.FMT_Analyzing_driveArg_config_on_hostListArg,
	                               new Object[] {drive, join(hosts)}));
	startButton.setEnabled(false);
	stopButton.setEnabled(true);
	// The results are appended only after analyze has returned, all at once. The final status
	// reflects whether Stop was pressed at any point during the run.
	worker = new Thread(new Runnable() {
	    public void run() {
		String[] report = analyze(hosts, drive);
		for (int i = 0; i < report.length; i++) {
		    resultsArea.append(report[i]);
		    resultsArea.append("\n");
		}
		statusLabel.setText(stopRequested ? MMLocalizedConstants.LB_Analysis_interrupted
		                                  : MMLocalizedConstants.LB_Analysis_completed);
		startButton.setEnabled(true);
		stopButton.setEnabled(false);
	    }
	}, "MMCrawler");
	worker.start();
    }

    /**
     * Reads the drives of each host and returns the conflicts found, one
     * line each; hosts that can not be read are reported too.
     */
    String[] analyze(String[] hosts, String drive)
    {
	// getDrives adds a line to this vector for each host it can not read. Those lines are added
	// during the first loop, so they come before every conflict line.
	Vector report = new Vector();
	// drive name -> Vector of {host, TapeDriveInfo}
	Hashtable byName = new Hashtable();
	for (int h = 0; h < hosts.length && !stopRequested; h++) {
	    TapeDriveInfo[] drives = getDrives(hosts[h], report);
	    for (int d = 0; d < drives.length; d++) {
		String name = drives[d].getDriveName();
		// Drives without a name are skipped. With a drive filter, only exact name matches are
		// kept.
		if (name == null || (drive != null && !drive.equals(name))) {
		    continue;
		}
		Vector v = (Vector) byName.get(name);
		if (v == null) {
		    v = new Vector();
		    byName.put(name, v);
		}
		// Each entry pairs the host with its drive, so one host can add several entries under the
		// same name.
		v.addElement(new Object[] {hosts[h], drives[d]});
	    }
	}

	Hashtable bySerial = new Hashtable();
	for (Enumeration e = byName.keys(); e.hasMoreElements(); ) {
	    String name = (String) e.nextElement();
	    Vector v = (Vector) byName.get(name);
	    // Each later entry is compared only with the first entry for its name, not with every
	    // other entry. For example, serials A, B, C give two lines (A against B and A against C)
	    // but no line for B against C. A blank value on either side skips that check.
	    Object[] first = (Object[]) v.elementAt(0);
	    TapeDriveInfo firstDrive = (TapeDriveInfo) first[1];
	    for (int i = 1; i < v.size(); i++) {
		Object[] other = (Object[]) v.elementAt(i);
		TapeDriveInfo otherDrive = (TapeDriveInfo) other[1];
		String s1 = firstDrive.serialNumber;
		String s2 = otherDrive.serialNumber;
		if (!isBlank(s1) && !isBlank(s2) && !s1.equals(s2)) {
		    report.addElement(MessageFormat.format(MMLocalizedConstants.FMT_Drive_driveArg_serial_conflict,
		                      new Object[] {name, s1, first[0], s2, other[0]}));
		}
		String t1 = firstDrive.driveType;
		String t2 = otherDrive.driveType;
		if (!isBlank(t1) && !isBlank(t2) && !t1.equals(t2)) {
		    report.addElement(MessageFormat.format(MMLocalizedConstants.FMT_Drive_driveArg_type_conflict,
		                      new Object[] {name, t1, first[0], t2, other[0]}));
		}
	    }
	    // bySerial spans all names. The first name seen for a serial keeps it, and each later
	    // entry under a different name adds one line. Entries under the same name never do. Names
	    // come in Hashtable enumeration order, so which name counts as first is not fixed.
	    for (int i = 0; i < v.size(); i++) {
		Object[] entry = (Object[]) v.elementAt(i);
		String serial = ((TapeDriveInfo) entry[1]).serialNumber;
		if (isBlank(serial)) {
		    continue;
		}
		Object[] seen = (Object[]) bySerial.get(serial);
		if (seen == null) {
		    bySerial.put(serial, new Object[] {name, entry[0]});
		} else if (!seen[0].equals(name)) {
		    report.addElement(MessageFormat.format(MMLocalizedConstants.FMT_Serial_serialArg_name_conflict,
		                      new Object[] {serial, seen[0], seen[1], name, entry[0]}));
		}
	    }
	}
	String[] lines = new String[report.size()];
	report.copyInto(lines);
	return lines;
    }

    /**
     * The drives configured on a device host (vminitlists -devhost).
     */
    private TapeDriveInfo[] getDrives(String host, Vector report)
    {
	StringBuffer cmd = new StringBuffer(200);
	// The command path is quoted, and the host is run through getShellSafeString before it is
	// passed as both -h and -devhost.
	cmd.append("\"").append(MediaMgmt.NBVM_ADMINCMD_PATH).append("vminitlists\" -h ");
	cmd.append(Util.getShellSafeString(host));
	cmd.append(" -javalist -devhost ").append(Util.getShellSafeString(host)).append(" -verbose ");
	ServerRequestPacket packet = null;
	try {
	    // Each command is sent while holding the lock on the shared server object, so requests
	    // made on it through the same lock run one at a time.
	    synchronized (server) {
		debugPrint("getDrives(): SEND TO SERVER: " + cmd);
		packet = server.execCommand(cmd.toString(), true);
	    }
	} catch (Exception e) {
	    e.printStackTrace(Debug.out);
	}
	// An exception leaves packet null, and a null packet and a nonzero status are handled alike:
	// one report line and no drives, so that host adds nothing to the analysis.
	if (packet == null || packet.statusCode != 0) {
	    report.addElement(MessageFormat.format(
	        MMLocalizedConstants.FMT_Unable_to_connect_to_host_hostArg_Check_that_daemons_up_etc,
	        new Object[] {host}));
	    return new TapeDriveInfo[0];
	}
	// Both the tape drives and the optical drives of every device are collected as TapeDriveInfo
	// entries.
	DeviceHostInfo info = new DeviceHostInfo(host, packet.dataFromServer);
	DeviceInfo[] devices = info.getDevices();
	Vector drives = new Vector();
	for (int i = 0; (devices != null) && (i < devices.length); i++) {
	    addAll(drives, devices[i].getTapeDrives());
	    addAll(drives, devices[i].getOpticalDrives());
	}
	TapeDriveInfo[] result = new TapeDriveInfo[drives.size()];
	drives.copyInto(result);
	return result;
    }

    private static void addAll(Vector v, TapeDriveInfo[] drives)
    {
	// Null arrays and null elements are skipped, so the vector holds only real drives.
	for (int i = 0; (drives != null) && (i < drives.length); i++) {
	    if (drives[i] != null) {
		v.addElement(drives[i]);
	    }
	}
    }

    private static String join(String[] items)
    {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < items.length; i++) {
	    if (i > 0) {
		sb.append(", ");
	    }
	    sb.append(items[i]);
	}
	return sb.toString();
    }

    private static boolean isBlank(String s)
    {
	// A null string and one made only of whitespace both count as blank, so such serials or types
	// never cause a conflict line.
	return (s == null) || (s.trim().length() == 0);
    }

    private void debugPrint(String s)
    {
	Debug.println(8, "MMCrawler-> " + s, true);
    }
}

package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.Launch;

/**
 * Starts the backup policy wizard as a child operation of the assistant or of the Getting
 * Started wizard. The argument of startChildOperation is the master server to create the class
 * on; the starter loads that server's classes through the policy manager, runs the wizard and,
 * when it ends, tells its listeners with the wizard's outcome (0 when the class was created).
 * Started with backup testing on, it keeps a BackupTester of the server's classes for the
 * caller's test backup page.
 */
public class BackupPoliciesWizardStarter implements ChildOperation, WizardStarter, LocalizedString {

    /**
     * Level handed to Debug.println by debugPrintln; it is public and not final, so it can be
     * changed at run time.
     */
    public static int DEBUG_LEVEL = 8;

    private Launch launch;
    private Frame frame;
    private boolean backupTestEnabled;
    private BackupTester backupTester;
    private BackupPoliciesWizard wizard;
    private Point location;
    /**
     * Starts empty rather than null, so the wizard gets a name even when setClassName is never
     * called.
     */
    private String className = "";
    private Vector listeners = new Vector();

    public BackupPoliciesWizardStarter(Launch launch, Frame frame) {
        this(launch, frame, false);
    }

    public BackupPoliciesWizardStarter(Launch launch, Frame frame, boolean backupTest) {
        this.launch = launch;
        this.frame = frame;
        this.backupTestEnabled = backupTest;
    }

    // WizardStarter

    public boolean isBackupTestEnabled() {
        return backupTestEnabled;
    }

    public void setBackupTester(BackupTester bt) {
        backupTester = bt;
    }

    /**
     * Hands the tester of the last run to the caller, which then owns it.
     */
    public BackupTester getAndClearBackupTester() {
        BackupTester bt = backupTester;
        backupTester = null;
        return bt;
    }

    // ChildOperation

    public void addChildOperationListener(ChildOperationListener listener) {
        // A listener added twice is kept once, so it hears each outcome only once.
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removeChildOperationListener(ChildOperationListener listener) {
        listeners.removeElement(listener);
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    /**
     * The name the wizard's class page starts with; empty unless set (the policy window's New
     * dialog sets the typed name).
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Runs the wizard for the given master server (a String; the host logged on to when it is
     * empty). The listeners hear the outcome when the wizard closes, or at once with outcome 1
     * when the server's class attribute rules cannot be had.
     */
    public void startChildOperation(Object server, int type) {
        // A non-String argument and a blank name both fall back to the logged-on host.
        String serverName = (server instanceof String) ? ((String) server).trim() : "";
        if (serverName.length() == 0) {
            serverName = launch.getHost();
        }
        debugPrintln("startChildOperation(): " + serverName);
        // Drops the tester of an earlier run, so getAndClearBackupTester returns null unless this
        // run sets a new one.
        backupTester = null;

        BackupPoliciesManager manager = getManager();
        ClassCollection classes = getClassCollection(manager, serverName);
        // Without the rules the wizard cannot build its pages, so the user is told and the run
        // ends at once with outcome 1, and the wizard is never opened.
        if (classes.getRules() == null) {
            AttentionDialog dialog = new AttentionDialog(frame,
                Util.format(NO_CLASS_ATT_DEFS_FOR_WIZARD_MSG, serverName), BPM_WIZARD_TITLE);
            dialog.setVisible(true);
            fireChildOperationFinished(1);
            return;
        }

        // The wizard is built once and reused by later runs; its listener is added only here, so
        // each outcome is forwarded once.
        if (wizard == null) {
            wizard = new BackupPoliciesWizard(frame, manager, this);
            wizard.addChildOperationListener(new ChildOperationListener() {
                public void childOperationFinished(ChildOperationEvent event) {
                    fireChildOperationFinished(event.getOperationOutcome());
                }
            });
        }
        // This must run on every start, before the wizard shows, so the pages see this server's
        // classes and the current class name.
        wizard.initializePages(classes, manager.getPanel(), className);
        // Without a set location the wizard keeps its own position.
        if (location != null) {
            wizard.setLocation(location);
        }
        wizard.startChildOperation(serverName, type);
    }

    private BackupPoliciesManager getManager() {
        // The manager is requested with the logon data of the launch, not of the chosen server.
        return BackupPoliciesManager.sharedInstance(launch,
                                                    launch.getUser(),
                                                    launch.getPassword(),
                                                    launch.getHost(),
                                                    launch.getMSPort(),
                                                    launch.getOptions());
    }

    /**
     * The classes of the server in the policy manager's tree, loaded; the tree is built first
     * when the policy window was never opened. A server the tree does not hold is appended to a
     * multi-master tree, or else gets a collection of its own.
     */
    private ClassCollection getClassCollection(BackupPoliciesManager manager, String serverName) {
        BackupPoliciesModel model = manager.getModel();
        // A null root means the tree was never built, and findServer below would then find
        // nothing.
        if (model.getRootNode() == null) {
            manager.initializeView();
        }
        ClassCollection classes = model.findServer(serverName);
        // Only a multi-master tree can take another server.
        if (classes == null && model.getRootNode() instanceof ServerCollection) {
            classes = manager.appendServer((ServerCollection) model.getRootNode(), serverName);
        }
        if (classes == null) {
            classes = new ClassCollection(serverName);
        }
        if (!classes.isLoaded()) {
            classes.loadChildren(manager, manager.getPanel());
        }
        return classes;
    }

    private void fireChildOperationFinished(int outcome) {
        debugPrintln("fireChildOperationFinished(): outcome " + outcome);
        ChildOperationEvent event = new ChildOperationEvent(this, outcome);
        // The loop runs over a copy, so a listener may add or remove listeners inside
        // childOperationFinished without breaking it.
        Vector copy = (Vector) listeners.clone();
        Enumeration e = copy.elements();
        while (e.hasMoreElements()) {
            ((ChildOperationListener) e.nextElement()).childOperationFinished(event);
        }
    }

    private void debugPrintln(String message) {
        Debug.println(DEBUG_LEVEL, "BackupPoliciesWizardStarter-> " + message);
    }
}

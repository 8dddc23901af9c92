package vrts.nbu.admin.bpmgmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.Wizard;
import vrts.common.utilities.WizardPanel;
import vrts.nbu.ClassTypeStrings;

/**
 * The backup policy wizard: it asks for the name and type of a new class, its clients, its file
 * list, the types of backup, their frequency and retention and the window in which they may
 * start, and on Finish creates the class on the master server with the manager's commands.
 *
 * Pages: 0 intro, 1 class name and type, 2 clients, 3 files, 4 Exchange components, 5 backup
 * types, 6 database schedules and script, 7 rotation, 8 start window, 9 finish.
 */
public class BackupPoliciesWizard extends Wizard implements LocalizedString {

    public static int DEBUG_LEVEL = 8;

    /**
     * Must equal the length of the pages array built in the constructor.
     */
    static final int NUMBER_OF_PAGES = 10;
    static final int WIDTH = 620;
    static final int HEIGHT = 500;

    /**
     * These indices are positions in the pages array and must follow its order.
     */
    static final int FILE_PAGE = 3;
    static final int EXCHANGE_FILE_PAGE = 4;
    static final int BACKUP_TYPE_PAGE = 5;
    static final int DB_BACKUP_TYPE_PAGE = 6;

    /**
     * The server's classes, with the rules of the class types; set for each run by the starter.
     */
    ClassCollection classCollection;

    /**
     * The policy management view whose frame dialogs fall back to when the wizard is hidden.
     */
    BackupPoliciesView view;

    BackupPoliciesManager manager;

    private WizardStarter starter;
    private WizardFrame wizardFrame = new WizardFrame();
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private ClassAttributeRule classAttributeRule;

    private BPMWizClassPage classPage;
    private BPMWizClientPage clientPage;
    private BPMWizFilePage filePage;
    private BPMWizExchangeFilePage exchangeFilePage;
    private BPMWizBackupTypePage backupTypePage;
    private BPMWizDBBackupTypePage dbBackupTypePage;
    private BPMWizRotationPage rotationPage;
    private BPMWizScheduleWindowPage scheduleWindowPage;
    private BackupPoliciesWizardPage[] pages;

    public BackupPoliciesWizard(Frame frame, BackupPoliciesManager manager, WizardStarter starter) {
        super(frame, true, Util.getImage(URLs.BPM_WIZARD_GIF), NUMBER_OF_PAGES, WIDTH, HEIGHT, false);
        this.manager = manager;
        this.starter = starter;
        wizardFrame.wizard = this;
        setTitle(BPM_WIZARD_TITLE);

        // The array order is the page order and must match the index constants above.
        pages = new BackupPoliciesWizardPage[] {
            new BPMWizIntroPage(this),
            classPage = new BPMWizClassPage(this),
            clientPage = new BPMWizClientPage(this),
            filePage = new BPMWizFilePage(this),
            exchangeFilePage = new BPMWizExchangeFilePage(this),
            backupTypePage = new BPMWizBackupTypePage(this),
            dbBackupTypePage = new BPMWizDBBackupTypePage(this),
            rotationPage = new BPMWizRotationPage(this),
            scheduleWindowPage = new BPMWizScheduleWindowPage(this),
            new BPMWizFinalePage(this)
        };
        for (int i = 0; i < pages.length; i++) {
            addWizardPanel(pages[i]);
        }

        // closing the window cancels the wizard
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Runs the page cleanup in setVisible, the same as any other close.
                setVisible(false);
            }
        });
    }

    /**
     * Prepares every page for a new class of the given server; the class page starts with the
     * given name.
     */
    void initializePages(ClassCollection classes, BackupPoliciesView view, String className) {
        this.classCollection = classes;
        this.view = view;
        // Cleared so the rule of an earlier run or server does not carry over. Only
        // classTypeChanged sets it again.
        classAttributeRule = null;
        for (int i = 0; i < pages.length; i++) {
            pages[i].initializePage(className, classes);
        }
    }

    // The frame that dialogs of the pages use as parent; it reports the wizard's bounds.
    Frame getWizardFrame() {
        return wizardFrame;
    }

    public void addWizardPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    // called by the class page when the user picks another class type
    void classTypeChanged(Integer oldType, Integer newType) {
        debugPrintln("classTypeChanged(): " + oldType + " -> " + newType);
        ClassAttributeRule oldRule = classAttributeRule;
        classAttributeRule = null;
        ClassAttributeRules rules = (classCollection != null) ? classCollection.getRules() : null;
        // A negative or null type, or a server without rules, leaves no rule. Listeners then get
        // null and pages fall back to their own defaults.
        if (rules != null && newType != null && newType.intValue() >= 0) {
            classAttributeRule = rules.getRule(newType.intValue());
        }
        propertyChangeSupport.firePropertyChange("classAttributeRule", oldRule, classAttributeRule);
    }

    ClassAttributeRule getClassAttributeRule() {
        return classAttributeRule;
    }

    int getClassType() {
        return classPage.getClassType();
    }

    String getClassName() {
        return classPage.getTrimmedClassName();
    }

    private boolean isDataBaseType() {
        int type = getClassType();
        // A negative type means no type is chosen yet, and it is never passed to ClassTypeStrings.
        return type >= 0 && ClassTypeStrings.isDataBase(type);
    }

    private boolean isExchangeType() {
        int type = getClassType();
        return type >= 0 && ClassTypeStrings.EXCHANGE.equals(ClassTypeStrings.getClassTypeString(type));
    }

    // The page that follows the clients: database classes name a script on their schedule page,
    // Exchange classes pick server components, all others list files.
    int getFileSelectorPageIndex() {
        // The database test comes first, so a database type never reaches the file or Exchange
        // page.
        if (isDataBaseType()) {
            return DB_BACKUP_TYPE_PAGE;
        }
        return isExchangeType() ? EXCHANGE_FILE_PAGE : FILE_PAGE;
    }

    BPMWizAbstractFileSelector getFileSelector() {
        if (isDataBaseType()) {
            return dbBackupTypePage;
        }
        return isExchangeType() ? (BPMWizAbstractFileSelector) exchangeFilePage : filePage;
    }

    BPMWizAbstractBackupType getBackupTypePage() {
        return isDataBaseType() ? (BPMWizAbstractBackupType) dbBackupTypePage : backupTypePage;
    }

    /**
     * Tells the user of a problem, over the wizard.
     */
    void showErrorMessage(String message) {
        debugPrintln("showErrorMessage(): " + message);
        AttentionDialog dialog = new AttentionDialog(wizardFrame, message, WARNING_TITLE);
        dialog.setVisible(true);
    }

    // Asks a yes or no question over the wizard; true for yes.
    boolean askQuestion(String message) {
        String[] buttons = { YES_BUTTON, NO_BUTTON };
        AttentionDialog dialog = new AttentionDialog(wizardFrame, message, buttons);
        dialog.setTitle(BPM_WIZARD_TITLE);
        dialog.setVisible(true);
        // Index 0 is the yes button; any other result counts as no.
        return dialog.getSelectedButtonIndex() == 0;
    }

    // Wizard flow

    public void nextButton_clicked() {
        WizardPanel current = getCurrentPanel();
        // A page that refuses Next keeps the wizard where it is, and pageShown is not called
        // again.
        if (current instanceof BackupPoliciesWizardPage
            && !((BackupPoliciesWizardPage) current).canShowNext()) {
            return;
        }
        super.nextButton_clicked();
        pageShown();
    }

    public void backButton_clicked() {
        super.backButton_clicked();
        layoutPage(getCurrentPanel());
        pageShown();
    }

    public void showWizardPanel(int panelID, Object argument) {
        super.showWizardPanel(panelID, argument);
        layoutPage(getCurrentPanel());
    }

    private void pageShown() {
        WizardPanel current = getCurrentPanel();
        if (current instanceof BackupPoliciesWizardPage) {
            ((BackupPoliciesWizardPage) current).pageShown();
        }
    }

    // Lays the shown page out again: its wrapped labels may have been laid out while the page
    // was hidden, at a width other than the page's.
    private void layoutPage(Component page) {
        if (page == null) {
            return;
        }
        invalidateAll(page);
        // invalidate marks only a component and its ancestors, so the whole subtree is invalidated
        // first for validate to lay out every label.
        validate();
    }

    private static void invalidateAll(Component c) {
        c.invalidate();
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                invalidateAll(children[i]);
            }
        }
    }

    /**
     * Creates the class. On success the user may begin another class, which keeps the
     * settings except the name; otherwise the wizard closes.
     */
    public void finishButton_clicked() {
        setWaitCursor(true);
        boolean saved = saveClass();
        setWaitCursor(false);
        // False only when the class could not be created or got no attributes. In both cases no
        // class is left and the wizard stays open.
        if (!saved) {
            return;
        }
        if (starter != null && starter.isBackupTestEnabled()) {
            // Built only after the class exists, so the tester sees it.
            starter.setBackupTester(new BackupTester(classCollection, manager));
        }
        if (askQuestion(ASK_IF_WIZARD_RESTART_MSG)) {
            for (int i = 0; i < pages.length; i++) {
                // An empty name clears only the class name; every other answer stays for the next
                // class.
                pages[i].resetPage("");
            }
            // Page 1 is the class page, so a restart skips the intro.
            showWizardPanel(1, null);
            pageShown();
            return;
        }
        setVisible(false);
    }

    public void setVisible(boolean show) {
        super.setVisible(show);
        // pages is null until the constructor has built it, so an earlier call skips the cleanup.
        if (!show && pages != null) {
            for (int i = 0; i < pages.length; i++) {
                pages[i].cleanupPage();
            }
        }
    }

    // Creating the class

    /**
     * Creates the class with the answers of the pages: the class, its attributes, clients, file
     * list and schedules with their windows, then lists the server's classes again.
     * @return true when the class was created
     */
    boolean saveClass() {
        String className = getClassName();
        int classType = getClassType();
        String adminCmdPath = manager.getAdminCmdPath();
        ServerRequest request = manager.getServerRequest();
        // The shell-safe form goes into the commands, and the name as typed goes into messages.
        String safeName = Util.getShellSafeString(className, request.getPC());
        debugPrintln("saveClass(): " + className + " type " + classType);

        NewClassCommand newClass = new NewClassCommand(adminCmdPath);
        newClass.className = safeName;
        // When creation fails, nothing has been made on the server and the wizard stays open.
        if (!run(newClass, ADD_CLASS_FAILED_MSG, className)) {
            return false;
        }

        ChangeClassAttributesCommand attributes = new ChangeClassAttributesCommand(adminCmdPath);
        attributes.className = safeName;
        setAttributes(attributes, classType);
        if (!run(attributes, null, null)) {
            showErrorMessage(Util.format(ADD_CLASS_ATTRIBUTE_CHANGE_FAILED_MSG,
                new String[] { className, String.valueOf(attributes.returnCode),
                               attributes.commandErrorMessage }));
            // A class without its attributes is deleted. A failed delete shows its own message,
            // and the result is false either way.
            DeleteClassCommand delete = new DeleteClassCommand(adminCmdPath);
            delete.className = className;
            run(delete, DELETE_CLASS_FAILED_MSG, className);
            return false;
        }

        boolean ok = true;
        String[] clients = clientPage.getClientNames();
        String[] hardware = clientPage.getHardware();
        String[] os = clientPage.getOS();
        // The client, hardware and OS arrays are parallel and must be the same length. A failed
        // client does not stop the others.
        for (int i = 0; i < clients.length; i++) {
            AddClientCommand client = new AddClientCommand(adminCmdPath);
            client.className = safeName;
            client.hostName = clients[i];
            client.hardware = hardware[i];
            client.os = os[i];
            ok &= run(client, ADD_CLIENT_FAILED_MSG, null);
        }

        String[] paths = getFileSelector().getAbsolutePaths();
        if (paths != null && paths.length > 0) {
            AddIncludesCommand files = new AddIncludesCommand(adminCmdPath);
            files.className = safeName;
            // Writing the file list can fail on its own. Its status is set in returnCode before
            // the command runs.
            files.createFileOptionFile(request, paths);
            if (files.returnCode != 0) {
                showErrorMessage(files.commandErrorMessage);
                ok = false;
            } else {
                ok &= run(files, ADD_FILES_FAILED_MSG, null);
            }
        }

        BPMWizAbstractBackupType types = getBackupTypePage();
        int retLevel = rotationPage.getRetentionLevel();
        // The numbers 0, 1, 4 and 2 are the schedule types sent to the server. They also index the
        // rule's per-type default arrays in addSchedule.
        if (types.isFullBackupSelected()) {
            ok &= addSchedule(safeName, className, WIZ_FULL_SCHEDULE_NAME, 0,
                              rotationPage.getFullFrequency(), retLevel,
                              scheduleWindowPage.getScheduledBackupStartTimes(),
                              scheduleWindowPage.getScheduledBackupDurations());
        }
        if (types.isDifferentialBackupSelected()) {
            ok &= addSchedule(safeName, className, WIZ_DIFFERENTIAL_SCHEDULE_NAME, 1,
                              rotationPage.getIncrementalFrequency(), retLevel,
                              scheduleWindowPage.getScheduledBackupStartTimes(),
                              scheduleWindowPage.getScheduledBackupDurations());
        }
        if (types.isCumulativeBackupSelected()) {
            ok &= addSchedule(safeName, className, WIZ_CUMULATIVE_SCHEDULE_NAME, 4,
                              rotationPage.getIncrementalFrequency(), retLevel,
                              scheduleWindowPage.getScheduledBackupStartTimes(),
                              scheduleWindowPage.getScheduledBackupDurations());
        }
        if (types.isUserBackupSelected()) {
            // Frequency 0 counts as unset, so the user schedule takes the rule's default when
            // there is one.
            ok &= addSchedule(safeName, className, WIZ_USER_SCHEDULE_NAME, 2, 0, retLevel,
                              scheduleWindowPage.getUserBackupStartTimes(),
                              scheduleWindowPage.getUserBackupDurations());
        }

        // The refresh happens only when every step succeeded and the model still holds this same
        // collection for the server. A collection replaced since the wizard began is left alone.
        if (ok && classCollection.getServerName() != null
            && manager.getModel().findServer(classCollection.getServerName()) == classCollection) {
            manager.refreshNode(classCollection);
        }
        // The class exists even when a part failed; the user was told which.
        return true;
    }

    // the attributes of a new class: its type and the defaults of the type's rule
    private void setAttributes(ChangeClassAttributesCommand command, int classType) {
        command.classType = classType;
        // Without a rule, the new class is active and every other attribute keeps the command's
        // own default.
        command.active = true;
        ClassAttributeRule rule = getClassAttributeRule();
        if (rule != null) {
            command.active = rule.activeDefault;
            command.compression = rule.compressionDefault;
            command.followNFS = rule.followNFSDefault;
            command.crossMountPoints = rule.crossMountPtDefault;
            command.trueImageRecovery = rule.tirDefault;
            command.tirMoveDetection = rule.tirMoveDetectionDefault;
            command.ifrfr = rule.ifrfrDefault;
            command.encryption = rule.encryptionDefault;
            command.blockLevelIncr = rule.bliDefault;
            // The first entry of each defaults array serves as the default.
            if (rule.priorityDefaults != null && rule.priorityDefaults.length > 0) {
                command.priority = rule.priorityDefaults[0];
            }
            if (rule.maxJobsPerClassDefaults != null && rule.maxJobsPerClassDefaults.length > 0) {
                command.maxJobsPerClass = rule.maxJobsPerClassDefaults[0];
            }
        }
    }

    private boolean addSchedule(String safeClassName, String className, String scheduleName,
                                int scheduleType, long frequency, int retLevel,
                                long[] startTimes, long[] durations) {
        AddScheduleCommand schedule = new AddScheduleCommand(manager.getAdminCmdPath());
        schedule.className = safeClassName;
        schedule.scheduleName = scheduleName;
        schedule.scheduleType = scheduleType;
        schedule.frequency = frequency;
        schedule.retLevel = retLevel;
        // One stream per drive, unless the rule has a value for this schedule type.
        schedule.mpxMax = 1;
        // what the pages leave open comes from the defaults of the type's rule
        ClassAttributeRule rule = getClassAttributeRule();
        if (rule != null) {
            // The array must reach the type index; shorter arrays keep the value above.
            if (rule.schedMaxMPXDefaults != null && scheduleType < rule.schedMaxMPXDefaults.length) {
                schedule.mpxMax = rule.schedMaxMPXDefaults[scheduleType];
            }
            // A frequency of 0 or less and a retention level below 0 mean the pages left them
            // unset.
            if (frequency <= 0 && rule.frequencyDefaults != null
                && scheduleType < rule.frequencyDefaults.length) {
                schedule.frequency = rule.frequencyDefaults[scheduleType];
            }
            if (retLevel < 0 && rule.retLevelDefaults != null
                && scheduleType < rule.retLevelDefaults.length) {
                schedule.retLevel = rule.retLevelDefaults[scheduleType];
            }
        }
        if (!run(schedule, ADD_NAMED_SCHEDULE_FAILED_MSG, scheduleName)) {
            return false;
        }
        // No start times means no window; the schedule still counts as added.
        if (startTimes == null || startTimes.length == 0) {
            return true;
        }
        ChangeScheduleWindowCommand window = new ChangeScheduleWindowCommand(manager.getAdminCmdPath());
        window.className = className;
        window.scheduleName = scheduleName;
        window.startTimes = startTimes;
        window.durations = durations;
        return run(window, CHANGE_NAMED_SCHEDULE_WINDOW_FAILED_MSG, scheduleName);
    }

    /**
     * Runs a command against the wizard's server. A failure is shown with the given message
     * (when not null), whose arguments are the name (when not null), the status and the error.
     * @return true when the command ended with status 0
     */
    private boolean run(Command command, String failureMessage, String name) {
        // initializePages must have set classCollection before any command runs.
        command.serverName = classCollection.getServerName();
        try {
            command.execCommand(manager.getServerRequest(), false);
        } catch (ServerException e) {
            // An exception is folded into the status, so both failures take the same path below.
            command.returnCode = e.getErrorCode();
            command.commandErrorMessage = e.getErrorMsg();
        }
        if (command.returnCode != 0) {
            if (failureMessage != null) {
                // The name comes first when given. For example, name "daily" with status 5 gives
                // the arguments "daily", "5" and the error text.
                String status = String.valueOf(command.returnCode);
                showErrorMessage(Util.format(failureMessage, (name == null)
                    ? new String[] { status, command.commandErrorMessage }
                    : new String[] { name, status, command.commandErrorMessage }));
            }
            return false;
        }
        return true;
    }

    private void debugPrintln(String message) {
        Debug.println(DEBUG_LEVEL, "BackupPoliciesWizard-> " + message);
    }
}

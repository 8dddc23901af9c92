/*
 * Acts as the controller behind the policy tree: one shared instance logs on to a master server,
 * derives the command folders from the logon reply, and owns the tree model, whose listener is the
 * panel. Operations picked on a node open a dialog through showDialog; the dialog's DialogJob runs
 * admin commands through run, which shows any failure and returns false. After a change succeeds,
 * reloadClass lists the affected policy again and swaps its rebuilt node into the model, so every
 * edit leaves the tree matching the server. In multi-master mode a ServerCollection root holds one
 * ClassCollection per master server, which can be included, excluded or appended. Model changes
 * reach a window only after getPanel has run.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JApplet;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.HardwareOSList;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.RetentionLevelList;

/**
 * The controller of Backup Policy Management. It owns the connection to the
 * master server, the policy model and the view; every node operation is
 * forwarded here, runs the policy commands and updates the model, whose
 * listeners (the view) redraw.
 *
 * Each operation that asks the user first (xxxNode) opens its dialog and then
 * hands the answers to the method that does the work; those work methods
 * return true on success and report failures through showErrorMessage.
 */
public class BackupPoliciesManager extends BackupPolicyObject
    implements VolumePoolListProvider, LocalizedString
{
    /**
     * The trace level given to debugPrintln for this class's traces.
     */
    public static int DEBUG_LEVEL = 8;

    /**
     * Set once, under the class lock, by sharedInstance; later calls get this object and their
     * arguments go unused.
     */
    private static BackupPoliciesManager sharedInstance;

    /**
     * Cast to Launch when the policy wizard is started from the New dialog.
     */
    private JApplet launch;
    private ServerRequest serverRequest;
    /**
     * Default Unix paths, kept when the logon reply does not give the install folder and
     * separator.
     */
    private String installPath = "/usr/openv/";
    private String separator = "/";
    private String adminCmdPath = "/usr/openv/netbackup/bin/admincmd/";
    private String volMgrPath = "/usr/openv/volmgr/bin/";

    private BackupPoliciesModel model = new BackupPoliciesModel();
    private BackupPoliciesPanel panel;

    /** The last message given to showErrorMessage, for the caller that checks it. */
    private String lastErrorMessage;

    /**
     * Returns the one manager, creating it (and logging it on to the host) on first use.
     */
    public static synchronized BackupPoliciesManager sharedInstance(JApplet launch,
                                                                   String user,
                                                                   String password,
                                                                   String host,
                                                                   int msPort,
                                                                   int options)
    {
        // Only the first call logs on; its credentials and host decide the server for the whole
        // session.
        if (sharedInstance == null)
        {
            ServerRequest request = new ServerRequest(AppContext.getApplet(),
                                                      user, password, host,
                                                      msPort, options);
            sharedInstance = new BackupPoliciesManager(launch, request);
        }
        return sharedInstance;
    }

    /**
     * Logs on with the given request to learn the install folder and separator.
     */
    BackupPoliciesManager(JApplet launch, ServerRequest request)
    {
        this.launch = launch;
        this.serverRequest = request;
        try
        {
            // A usable reply has status 0 and at least three entries: index 0 is the install
            // folder and index 2 the path separator.
            ServerRequestPacket packet = request.Logon("auth.conf");
            if (packet.statusCode == 0 && packet.dataFromServer != null
                && packet.dataFromServer.length > 2)
            {
                installPath = packet.dataFromServer[0];
                separator = packet.dataFromServer[2];
            }
            else
            {
                errorPrintln("BackupPoliciesManager(): logon failed: " + packet.errorMessage);
            }
        }
        catch (ServerException e)
        {
            errorPrintln("BackupPoliciesManager(): logon failed: " + e.getErrorMsg());
        }
        // With the defaults "/usr/openv/" and "/" this gives "/usr/openv/netbackup/bin/admincmd/";
        // the install folder is joined without a separator, so it must end with one.
        adminCmdPath = installPath + "netbackup" + separator + "bin" + separator
            + "admincmd" + separator;
        volMgrPath = installPath + "volmgr" + separator + "bin" + separator;
        // MOM is set up with this request here, before initializeView asks it whether the tree has
        // several master servers.
        MOM.init(request);
    }

    ServerRequest getServerRequest()
    {
        return serverRequest;
    }

    String getAdminCmdPath()
    {
        return adminCmdPath;
    }

    BackupPoliciesModel getModel()
    {
        return model;
    }

    String getLastErrorMessage()
    {
        return lastErrorMessage;
    }

    //////////////////////////////////////////////////////////////////
    // Application frame

    public BackupPoliciesPanel getPanel()
    {
        // The panel is made on first use and registered once as the model's listener; changes made
        // before then reach no view.
        if (panel == null)
        {
            panel = new BackupPoliciesPanel(this);
            model.addModelListener(panel);
        }
        return panel;
    }

    public String getFrameTitle()
    {
        return APP_TITLE;
    }

    /**
     * Builds the tree root: all master servers in multi-master mode, else the
     * host logged on to.
     */
    public void initializeView()
    {
        getPanel();
        BackupPolicyParentNode root;
        // Multi-master: the root is a ServerCollection with one collection per listed server, each
        // added through the model so the view hears of it.
        if (MOM.isMOM() && MOM.getServerList() != null)
        {
            ServerCollection servers = new ServerCollection(MOM.getRootText());
            model.setRootNode(servers);
            String[] names = MOM.getServerList();
            for (int i = 0; i < names.length; i++)
            {
                model.addNode(servers, newClassCollection(names[i]));
            }
            root = servers;
        }
        else
        {
            // A single server: the collection of the host logged on to is the root.
            root = newClassCollection(serverRequest.getHost());
            model.setRootNode(root);
        }
        panel.initializeView(root);
    }

    private ClassCollection newClassCollection(String serverName)
    {
        ClassCollection classes = new ClassCollection(serverName);
        // Every collection is made with dynamic loading turned on.
        classes.setDynamicLoadSupported(true);
        return classes;
    }

    public boolean canShowApp()
    {
        return true;
    }

    public boolean canHideApp()
    {
        return true;
    }

    public void appRefresh()
    {
        // Before initializeView no root is set and a refresh does nothing.
        BackupPolicyParentNode root = model.getRootNode();
        if (root != null)
            refreshNode(root);
    }

    public void appExit()
    {
        try
        {
            // A failure while stopping the server interface is only traced, so exit goes on.
            serverRequest.StopServerIntf();
        }
        catch (Exception e)
        {
            errorPrintln("appExit(): " + e);
        }
    }

    Frame getFrame()
    {
        // Null before the panel exists; showErrorMessage then only traces and confirm answers yes.
        return (panel != null) ? panel.getFrame() : null;
    }

    /**
     * Tells the user of a failure. The message is traced and, when the window
     * is up, shown in a dialog.
     */
    public void showErrorMessage(String message)
    {
        // Stored first, so a caller can read it through getLastErrorMessage even when no dialog is
        // shown.
        lastErrorMessage = message;
        errorPrintln("showErrorMessage(): " + message);
        Frame frame = getFrame();
        // A dialog is shown only while the frame is on screen; otherwise the message is only
        // traced.
        if (frame != null && frame.isShowing())
        {
            AttentionDialog dialog = new AttentionDialog(frame, message, WARNING_TITLE);
            dialog.setVisible(true);
        }
    }

    /**
     * Asks the user to confirm; true when the window is not shown.
     */
    boolean confirm(String message)
    {
        Frame frame = getFrame();
        if (frame == null || !frame.isShowing())
            return true;
        String[] buttons = { OK_BUTTON, CANCEL_BUTTON };
        AttentionDialog dialog = new AttentionDialog(frame, message, buttons);
        dialog.setTitle(WARNING_TITLE);
        dialog.setVisible(true);
        // Only button index 0 (OK) confirms; any other index returns false.
        return dialog.getSelectedButtonIndex() == 0;
    }

    /**
     * Runs a command against the server of the given collection and reports a failure.
     * @return true when the command ended with status 0
     */
    private boolean run(Command command, ClassCollection classes, boolean keep, String failureMessage)
    {
        // With no arguments the status and error text fill placeholders 0 and 1.
        return run(command, classes, keep, failureMessage, new String[0]);
    }

    /**
     * Runs a command and reports a failure with the message whose placeholders
     * are the given arguments, then the command's status and error text.
     * @return true when the command ended with status 0
     */
    private boolean run(Command command, ClassCollection classes, boolean keep,
                        String failureMessage, String[] arguments)
    {
        // A server name already on the command wins; otherwise the collection's server is used,
        // and with neither the command runs without one.
        if (classes != null && command.serverName == null)
            command.serverName = classes.getServerName();
        try
        {
            command.execCommand(serverRequest, keep);
        }
        catch (ServerException e)
        {
            // A ServerException is folded into the command's return code and error text, so one
            // test below handles both kinds of failure.
            command.returnCode = e.getErrorCode();
            command.commandErrorMessage = e.getErrorMsg();
        }
        if (command.returnCode != 0)
        {
            String msg = command.commandErrorMessage;
            // Without a failure message the command's own error text is shown as it is.
            if (failureMessage != null)
                msg = failureFormat(failureMessage, arguments, command.returnCode, msg);
            showErrorMessage(msg);
            return false;
        }
        return true;
    }

    /**
     * Fills a failure message: the given arguments, then the status and the error text.
     */
    static String failureFormat(String message, String[] arguments, int status, String error)
    {
        // For example arguments {"p1"}, status 5 and error "text" fill {"p1", "5", "text"}; a null
        // error becomes "" so the last placeholder is still filled.
        String[] all = new String[arguments.length + 2];
        System.arraycopy(arguments, 0, all, 0, arguments.length);
        all[arguments.length] = String.valueOf(status);
        all[arguments.length + 1] = (error == null) ? "" : error;
        return format(message, all);
    }

    //////////////////////////////////////////////////////////////////
    // Dialogs

    /**
     * The work behind a dialog's OK, Add or Insert button.
     */
    interface DialogJob
    {
        /**
         * @param result the button: 0 OK, 3 Add, 4 Insert
         * @return true when done, so that the dialog may close
         */
        boolean perform(int result);
    }

    /**
     * Shows a policy dialog. The dialogs only tell their listeners which
     * button was pressed (results 0 OK, 1 Cancel, 2 Help, 3 Add, 4 Insert):
     * OK, Add and Insert run the job; a job done after OK or Insert closes the
     * dialog, after Add the dialog stays open for the next item; Cancel closes
     * it. A modal dialog returns once closed.
     */
    void showDialog(final Dialog dialog, final DialogJob job)
    {
        ActionListener listener = new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Every dialog passed here must be a ManualBackupDialog or a
                    // BackupPolicyEditDialog, the two kinds whose result and listener this code
                    // knows.
                    int result = (dialog instanceof ManualBackupDialog)
                        ? ((ManualBackupDialog) dialog).getResult()
                        : ((BackupPolicyEditDialog) dialog).getResult();
                    // Tracing the test: Cancel hides; OK and Insert run the job and hide when it
                    // returns true; Add with a true job still fails the result != 3 test and
                    // stays; Help and a false job leave the dialog open.
                    if (result == 1)
                        dialog.setVisible(false);
                    else if ((result == 0 || result == 3 || result == 4)
                             && job.perform(result) && result != 3)
                        dialog.setVisible(false);
                }
            };
        if (dialog instanceof ManualBackupDialog)
            ((ManualBackupDialog) dialog).addActionListener(listener);
        else
            ((BackupPolicyEditDialog) dialog).addActionListener(listener);
        // The listener is added before showing, since showing a modal dialog does not return until
        // it is closed.
        dialog.setVisible(true);
    }

    //////////////////////////////////////////////////////////////////
    // Loading

    /**
     * Loads the policies of one master server, with the attributes, rules,
     * templates and retention levels the editors need.
     */
    public boolean loadChildren(ClassCollection classes, BackupPoliciesView view)
    {
        String serverName = classes.getServerName();
        // Each side load below that fails is only traced, so the policies still load with that
        // part missing.
        debugPrintln(DEBUG_LEVEL, "loadChildren(): " + serverName);
        try
        {
            classes.setNBAttributes(NBAttributes.getInstance(serverRequest, serverName));
        }
        catch (Exception e)
        {
            errorPrintln("loadChildren(): attributes of " + serverName + ": " + e);
        }
        try
        {
            classes.setHardwareOSList(HardwareOSList.getInstance(serverRequest, serverName));
        }
        catch (Exception e)
        {
            errorPrintln("loadChildren(): hardware list of " + serverName + ": " + e);
        }
        MOMServerInfo info = MOM.getServerInfo(serverName, serverRequest);
        classes.setServerInfo(info);
        // Installing client software is offered only where the server info came back with status
        // 0.
        classes.setSoftwareInstallSupported(info.m_statusCode == 0);
        try
        {
            // The levels are kept per server and fetched again by getListByServerName when a
            // schedule editor is built.
            RetentionLevelList.load(serverRequest, adminCmdPath, serverName);
        }
        catch (ServerException e)
        {
            errorPrintln("loadChildren(): retention levels of " + serverName + ": " + e.getErrorMsg());
        }
        ListTemplatesCommand templates = new ListTemplatesCommand(adminCmdPath);
        templates.serverName = serverName;
        try
        {
            templates.execCommand(serverRequest, true);
            // The template list is stored only when the command ends with status 0.
            if (templates.returnCode == 0)
                classes.setTemplatesList(templates.processResults());
        }
        catch (Exception e)
        {
            errorPrintln("loadChildren(): templates of " + serverName + ": " + e);
        }

        ListAllClassesCommand list = new ListAllClassesCommand(adminCmdPath);
        // run has already shown the error; the collection keeps the error text as its connection
        // status.
        if (!run(list, classes, true, null))
        {
            classes.setConnectionStatus(list.commandErrorMessage);
            return false;
        }
        try
        {
            list.addClassesToCollection(classes, this, view);
        }
        catch (Exception e)
        {
            // A listing that cannot be parsed is shown with the parser's message and the server
            // name.
            showErrorMessage(format(PARSE_ERROR_MSG,
                                    new String[] { String.valueOf(e.getMessage()), serverName }));
            return false;
        }
        // The collection counts as connected only after listing and parsing both succeed.
        classes.setConnectionStatus(CONNECTED_STRING);
        return true;
    }

    /**
     * Loads every master server of a multi-master tree.
     */
    public boolean loadChildren(ServerCollection servers, BackupPoliciesView view)
    {
        return loadGrandchildren(servers);
    }

    public boolean loadGrandchildren(ServerCollection servers)
    {
        // Every enabled collection not yet loaded is tried; the &= makes the result false once any
        // one fails, without stopping the others.
        boolean loaded = true;
        Enumeration e = servers.children(ClassCollection.class);
        while (e.hasMoreElements())
        {
            ClassCollection classes = (ClassCollection) e.nextElement();
            if (classes.isEnabled() && !classes.isLoaded())
                loaded &= classes.loadChildren(this, panel);
        }
        return loaded;
    }

    /**
     * Builds the node of one policy from its listing and adds it to the model.
     * A plain ListClassesCommand output names the class only, so its details
     * are listed with "bpcllist <class> -l".
     */
    public void addClassToView(ClassCollection classes,
                               String className,
                               ListClassesCommand listCommand,
                               CommandOutput output,
                               BackupPoliciesView view)
        throws ClassNotFoundException, InstantiationException,
               IllegalAccessException, ServerException
    {
        ClassNode classNode = buildClassNode(classes, className, listCommand, output);
        // A null node means the policy could not be listed, and nothing is added.
        if (classNode != null)
            addClassNode(classes, classNode);
    }

    ClassNode buildClassNode(ClassCollection classes, String className,
                             ListClassesCommand listCommand, CommandOutput output)
        throws ServerException
    {
        debugPrintln(DEBUG_LEVEL, "buildClassNode(): " + className);
        // The four commands receive their share of the listing below, then each parses its own
        // lines into nodes.
        ClassAttributesCommand attributesCmd = new ClassAttributesCommand(adminCmdPath);
        ListSchedulesCommand schedulesCmd = new ListSchedulesCommand(adminCmdPath);
        ListIncludesCommand includesCmd = new ListIncludesCommand(adminCmdPath);
        ListClientsCommand clientsCmd = new ListClientsCommand(adminCmdPath);

        // A full listing already holds this policy's output; for any other command the policy is
        // listed alone by name, and a failure there gives null.
        if (listCommand instanceof ListAllClassesCommand)
        {
            ((ListAllClassesCommand) listCommand).processResults(output, attributesCmd,
                                                                schedulesCmd, includesCmd,
                                                                clientsCmd);
        }
        else
        {
            ListClassCommand classCmd = new ListClassCommand(adminCmdPath);
            classCmd.className = className;
            if (!run(classCmd, classes, true, null))
                return null;
            classCmd.processResults(attributesCmd, schedulesCmd, includesCmd, clientsCmd);
        }

        ClassNode classNode = new ClassNode(className);
        AttributesNode attributes = new AttributesNode();
        try
        {
            // A parse failure in the attributes is shown, but the attributes node is added to the
            // policy anyway.
            attributesCmd.processResults(attributes);
        }
        catch (CommandOutputException e)
        {
            showErrorMessage(format(PARSE_ERROR_MSG,
                                    new String[] { className, classes.getServerName() }));
        }
        classNode.add(attributes);
        classNode.add(fillLeaf(new ScheduleCollection(), schedulesCmd));
        classNode.add(fillLeaf(new FileCollection(), includesCmd));
        classNode.add(fillLeaf(new ClientCollection(), clientsCmd));
        return classNode;
    }

    /**
     * Adds the end nodes the command's lines make; lines a parser rejects are skipped.
     */
    private BackupPolicyLeafNode fillLeaf(BackupPolicyLeafNode leaf, ClassCommand command)
    {
        // A command without results gives an empty leaf.
        Enumeration e = command.getResults();
        while (e != null && e.hasMoreElements())
        {
            try
            {
                BackupPolicyNode node = command.processResults((CommandOutput) e.nextElement());
                if (node != null)
                    leaf.add(node);
            }
            catch (CommandOutputException ex)
            {
                // Lines a parser cannot read are traced; lines it marks to ignore are skipped
                // without a trace.
                errorPrintln("fillLeaf(): " + ex.getMessage());
            }
            catch (IgnoreOutputException ex)
            {
            }
        }
        return leaf;
    }

    /**
     * Puts a built class node under the collection through the model, so the view hears of it.
     */
    private void addClassNode(ClassCollection classes, ClassNode built)
    {
        // A fresh node with the built policy's name is added to the model first, then each part is
        // moved under it through the model, so listeners hear every insertion.
        ClassNode classNode = new ClassNode(built.toString());
        model.addNode(classes, classNode);
        BackupPolicyNode[] parts = built.getChildren();
        for (int i = 0; i < parts.length; i++)
        {
            BackupPolicyNode part = parts[i];
            // Each part is detached from the built node before it is added again, so it has one
            // parent at a time.
            built.remove(part);
            if (part instanceof AttributesNode)
                model.addNode(classNode, (AttributesNode) part);
            else
                addLeaf(classNode, (BackupPolicyLeafNode) part);
        }
    }

    private void addLeaf(ClassNode classNode, BackupPolicyLeafNode leaf)
    {
        // The children are detached and the empty leaf added first; they then go in as one batch
        // through addNodes.
        BackupPolicyNode[] children = leaf.getChildren();
        for (int i = 0; i < children.length; i++)
            leaf.remove(children[i]);
        // The casts pick the model's addNode for each leaf type; any other leaf is taken to be a
        // ClientCollection.
        if (leaf instanceof ScheduleCollection)
            model.addNode(classNode, (ScheduleCollection) leaf);
        else if (leaf instanceof FileCollection)
            model.addNode(classNode, (FileCollection) leaf);
        else
            model.addNode(classNode, (ClientCollection) leaf);
        if (children.length > 0)
        {
            BackupPolicyEndNode[] ends = new BackupPolicyEndNode[children.length];
            System.arraycopy(children, 0, ends, 0, children.length);
            model.addNodes(leaf, ends);
        }
    }

    /**
     * Lists one policy again and replaces its node.
     */
    boolean reloadClass(ClassCollection classes, String className)
    {
        ClassNode old = classes.findClass(className);
        ClassNode built;
        try
        {
            // A plain ListClassesCommand with no output makes buildClassNode list this one policy
            // by name.
            built = buildClassNode(classes, className, new ListClassesCommand(adminCmdPath), null);
        }
        catch (ServerException e)
        {
            showErrorMessage(e.getErrorMsg());
            return false;
        }
        if (built == null)
            return false;
        // The old node is removed only once the new one is built, so a failed listing leaves the
        // tree as it was.
        if (old != null)
            model.removeNode(old);
        addClassNode(classes, built);
        return true;
    }

    /**
     * Drops a collection's policies and lists them again.
     */
    boolean reloadCollection(ClassCollection classes)
    {
        BackupPolicyNode[] kids = classes.getChildren();
        // Only policy nodes are removed, through the model; other children of the collection stay.
        for (int i = 0; i < kids.length; i++)
            if (kids[i] instanceof ClassNode)
                model.removeNode((ClassNode) kids[i]);
        return loadChildren(classes, panel);
    }

    public void nodeStateChanged(ClassCollection classes)
    {
        model.changeNode(classes);
    }

    //////////////////////////////////////////////////////////////////
    // Operations started from the nodes

    /**
     * Refresh of a node. While the window shows a node (its updateDisplay
     * calls here) only the node's tree label is brought up to date; otherwise
     * the node's policies are listed again from the server.
     */
    public void refreshNode(BackupPolicyNode node)
    {
        if (panel != null && panel.isShowingNode())
        {
            if (node instanceof BackupPolicyParentNode)
            {
                BackupPolicyParentNode parent = (BackupPolicyParentNode) node;
                // A node not yet in the tree widget keeps no label to update.
                if (parent.getCommonTreeNode() != null)
                    parent.getCommonTreeNode().setText(parent.getText());
            }
        }
        else if (node instanceof ServerCollection)
        {
            Enumeration e = ((ServerCollection) node).children(ClassCollection.class);
            while (e.hasMoreElements())
                refreshNode((ClassCollection) e.nextElement());
        }
        else if (node instanceof ClassCollection)
        {
            ClassCollection classes = (ClassCollection) node;
            // An excluded collection is not listed again.
            if (classes.isEnabled())
                reloadCollection(classes);
        }
        else if (node.getClassNode() != null)
        {
            // Any node inside a policy reloads that whole policy.
            reloadClass(node.getClassCollection(), node.getClassNode().toString());
        }
    }

    public void triggerChangeOperation()
    {
        // Without a panel or a selected node nothing happens.
        BackupPolicyNode node = (panel != null) ? panel.getSelectedNode() : null;
        if (node != null)
            node.change(this);
    }

    public void triggerNewOperation()
    {
        BackupPolicyNode node = (panel != null) ? panel.getSelectedNode() : null;
        if (node != null)
            node.addNewChild(this);
    }

    public void activateNode(BackupPolicyNode node)
    {
        setClassActive(node.getClassNode(), true);
    }

    public void deactivateNode(BackupPolicyNode node)
    {
        setClassActive(node.getClassNode(), false);
    }

    boolean setClassActive(ClassNode classNode, boolean active)
    {
        ClassActDeactCommand command = new ClassActDeactCommand(adminCmdPath);
        command.className = classNode.toString();
        command.active = active;
        // Both messages take the policy name, then the status and error text.
        String failed = active ? ACTIVATE_CLASS_FAILED_MSG : DEACTIVATE_CLASS_FAILED_MSG;
        if (!run(command, classNode.getClassCollection(), false, failed,
                 new String[] { classNode.toString() }))
            return false;
        // The policy is listed again so the tree shows the state the server now holds.
        return reloadClass(classNode.getClassCollection(), classNode.toString());
    }

    /**
     * New policy, client, file or schedule, by the kind of node.
     */
    public void addNewChildNode(BackupPolicyNode node)
    {
        if (node instanceof ServerCollection)
        {
            appendServer((ServerCollection) node);
        }
        else if (node instanceof ClassCollection || node instanceof ClassNode
            || node instanceof AttributesNode)
        {
            ClassCollection classes = node.getClassCollection();
            NewClassDialog dialog = new NewClassDialog(getFrame(), this);
            dialog.setClassCollection(classes);
            dialog.clearClassName();
            dialog.setVisible(true);
            // Choosing the wizard hands the typed name to the starter, and no policy is created
            // here.
            if (dialog.getResult() == 0 && dialog.useClassWizard())
            {
                // The policy wizard, as the assistant starts it, for the typed name.
                BackupPoliciesWizardStarter starter = new BackupPoliciesWizardStarter((Launch) launch, getFrame());
                starter.setClassName(dialog.getClassName());
                starter.startChildOperation(classes.getServerName(), 0);
            }
            else if (dialog.getResult() == 0 && newClass(classes, dialog.getClassName()))
            {
                // After a direct create the policy is looked up again, since reloadClass made a
                // new node, and its attributes editor opens right away.
                ClassNode created = classes.findClass(dialog.getClassName());
                if (created != null && created.getAttributes() != null)
                    changeNode(created.getAttributes());
            }
        }
        else if (node instanceof ClientCollection || node instanceof ClientNode)
        {
            final ClassCollection classes = node.getClassCollection();
            final String className = node.getClassNode().toString();
            // A new client starts on the first hardware and operating system of the list.
            HardwareOSList list = classes.getHardwareOSList();
            final EditClientDialog dialog = new EditClientDialog(getFrame(), "",
                list.getHardwareStringFromList(0), list.getOSStringFromList(0), list, 0);
            dialog.setTitle(format(ADD_CLIENT_TITLE, className));
            showDialog(dialog, new DialogJob()
                {
                    public boolean perform(int result)
                    {
                        // Each client is listed again once added, so the policy is looked up anew.
                        boolean done = addClients(classes.findClass(className).getClients(),
                                                  new String[] { dialog.getClientName() },
                                                  dialog.getHardware(), dialog.getOS());
                        // After Add the name field is cleared for the next client; after OK the
                        // dialog closes.
                        if (done && result == 3)
                            dialog.setClientName("");
                        return done;
                    }
                });
        }
        else if (node instanceof FileCollection || node instanceof FileNode)
        {
            final ClassCollection classes = node.getClassCollection();
            final String className = node.getClassNode().toString();
            final EditFileDialog dialog = new EditFileDialog(getFrame(), format(ADD_FILE_TITLE, className), 0);
            dialog.initialize(node.getClassNode().getFiles());
            showDialog(dialog, new DialogJob()
                {
                    public boolean perform(int result)
                    {
                        // New files go at the end; a dialog with only blank paths makes addFiles
                        // return false and stay open.
                        return addFiles(classes.findClass(className).getFiles(),
                                        dialog.getAbsolutePaths(), null);
                    }
                });
        }
        else if (node instanceof ScheduleCollection || node instanceof ScheduleNode)
        {
            final ClassCollection classes = node.getClassCollection();
            final String className = node.getClassNode().toString();
            final EditScheduleDialog dialog = newScheduleDialog(node.getClassNode(), 0);
            dialog.setTitle(format(ADD_SCHEDULE_TITLE, className));
            dialog.initializeScheduleTimes();
            showDialog(dialog, new DialogJob()
                {
                    public boolean perform(int result)
                    {
                        // The editor's check runs first, so no command runs while it reports a
                        // fault.
                        return checkSchedule(dialog)
                            && addSchedule(classes.findClass(className), scheduleFromDialog(dialog));
                    }
                });
        }
    }

    private EditScheduleDialog newScheduleDialog(ClassNode classNode, int okOperation)
    {
        EditScheduleDialog dialog = new EditScheduleDialog(getFrame(), okOperation, this);
        // The rules first: setting the policy looks its rule up, and without one the panel is disabled.
        dialog.setRules(classNode.getClassCollection().getRules());
        // The retention list comes from what loadChildren stored for this policy's server.
        dialog.setClassVariables(classNode);
        dialog.setRetentionLevelList(RetentionLevelList.getListByServerName(classNode.getServerName()));
        ListStorageUnitsCommand units = new ListStorageUnitsCommand(adminCmdPath);
        // A storage unit listing that fails is shown by run, and the editor is still built without
        // the unit list.
        if (run(units, classNode.getClassCollection(), true, null))
        {
            try
            {
                units.processResults();
                dialog.setStorageUnitList(units);
            }
            catch (CommandOutputException e)
            {
                errorPrintln("newScheduleDialog(): " + e.getMessage());
            }
        }
        // Packed once all lists are set, so its size fits them.
        dialog.pack();
        return dialog;
    }

    /**
     * The schedule editor's own check; a fault is shown and the dialog stays open.
     */
    private boolean checkSchedule(EditScheduleDialog dialog)
    {
        String error = dialog.checkScheduleForErrors();
        // Null or empty means the editor found no fault.
        if (error != null && error.length() > 0)
        {
            showErrorMessage(error);
            dialog.requestScheduleTimeErrorFocus();
            return false;
        }
        return true;
    }

    private ScheduleNode scheduleFromDialog(EditScheduleDialog dialog)
    {
        ScheduleNode schedule = new ScheduleNode(dialog.getScheduleName());
        schedule.setScheduleType(dialog.getScheduleType());
        schedule.setRetention(dialog.getRetentionLevel());
        schedule.setFrequency(dialog.getFrequency());
        schedule.setMaxMPX(dialog.getMPX());
        // Without the override box the unit and pool are null; changeNode reverses this by setting
        // the box from whether they are null.
        schedule.setStorageUnit(dialog.getOverrideStorageUnit() ? dialog.getStorageUnit() : null);
        schedule.setVolumePool(dialog.getOverrideVolumePool() ? dialog.getVolumePool() : null);
        schedule.setStartTimes(dialog.getScheduleStartTimes());
        schedule.setDurations(dialog.getScheduleDurations());
        return schedule;
    }

    /**
     * Creates a policy: "bpclassnew <name>", then lists it into the tree.
     */
    boolean newClass(ClassCollection classes, String className)
    {
        try
        {
            // The name is checked against the collection before any command runs.
            new ClassNameValidator().validate(className, classes);
        }
        catch (NodeNameException e)
        {
            showErrorMessage(e.getMessage());
            return false;
        }
        NewClassCommand command = new NewClassCommand(adminCmdPath);
        // Only the command gets the name through Util.getShellSafeString; the reload looks the
        // policy up by the plain name.
        command.className = Util.getShellSafeString(className, serverRequest.getPC());
        if (!run(command, classes, false, null))
            return false;
        return reloadClass(classes, className);
    }

    /**
     * Copy of a policy ("bpclassnew <new> -sameas <old>") or of schedules into
     * another policy.
     */
    public void copyNode(BackupPolicyNode node)
    {
        if (node instanceof ScheduleNode)
        {
            final ScheduleNode schedule = (ScheduleNode) node;
            final ClassCollection classes = node.getClassCollection();
            final CopyScheduleDialog dialog = new CopyScheduleDialog(getFrame());
            dialog.initialize(schedule);
            showDialog(dialog, new DialogJob()
                {
                    public boolean perform(int result)
                    {
                        // The target is looked up by the name chosen in the dialog; no match
                        // returns false and keeps the dialog open.
                        ClassNode target = classes.findClass(dialog.getClassChoice());
                        return target != null
                            && copySchedule(schedule, target, dialog.getNewScheduleName());
                    }
                });
        }
        else if (node.getClassNode() != null)
        {
            ClassNode classNode = node.getClassNode();
            NewClassDialog dialog = new NewClassDialog(getFrame(), this);
            dialog.setTitle(COPY_CLASS_TITLE);
            dialog.setClassCollection(classNode.getClassCollection());
            dialog.clearClassName();
            dialog.setVisible(true);
            // The copy runs only after OK; copyClass shows its own errors.
            if (dialog.getResult() == 0)
                copyClass(classNode, dialog.getClassName());
        }
    }

    boolean copyClass(ClassNode classNode, String newName)
    {
        ClassCollection classes = classNode.getClassCollection();
        try
        {
            new ClassNameValidator().validate(newName, classes);
        }
        catch (NodeNameException e)
        {
            showErrorMessage(e.getMessage());
            return false;
        }
        CopyClassCommand command = new CopyClassCommand(adminCmdPath);
        // The failure message takes the old and new names, then the status and error text.
        command.className = Util.getShellSafeString(newName, serverRequest.getPC());
        command.copiedClassName = classNode.toString();
        if (!run(command, classes, false, COPY_CLASS_FAILED_MSG,
                 new String[] { classNode.toString(), newName }))
            return false;
        return reloadClass(classes, newName);
    }

    boolean copySchedule(ScheduleNode schedule, ClassNode target, String newName)
    {
        ScheduleNode copy = new ScheduleNode(newName);
        // The settings are copied under the new name, then added like a new schedule, so the
        // duplicate name test applies.
        schedule.copySchedule(copy);
        return addSchedule(target, copy);
    }

    /**
     * Change the selected node: policy attributes, clients, a file or a schedule.
     */
    public void changeNode(BackupPolicyNode node)
    {
        // Clients, files and schedules take the array form; any other node inside a policy opens
        // its attributes editor.
        if (node instanceof ClientNode || node instanceof FileNode || node instanceof ScheduleNode)
        {
            changeNode(new BackupPolicyNode[] { node });
        }
        else if (node.getClassNode() != null)
        {
            final AttributesNode attributes = node.getClassNode().getAttributes();
            final EditAttributesDialog dialog = new EditAttributesDialog(getFrame(), this);
            // Rules and storage units are given to the editor before the current attributes are
            // set.
            dialog.setRules(node.getClassCollection().getRules());
            ListStorageUnitsCommand units = new ListStorageUnitsCommand(adminCmdPath);
            if (run(units, node.getClassCollection(), true, null))
            {
                try
                {
                    units.processResults();
                    dialog.setStorageUnitList(units);
                }
                catch (CommandOutputException e)
                {
                    errorPrintln("changeNode(): " + e.getMessage());
                }
            }
            dialog.setClassVariables(attributes);
            showDialog(dialog, new DialogJob()
                {
                    public boolean perform(int result)
                    {
                        ChangeClassAttributesCommand command = new ChangeClassAttributesCommand(adminCmdPath);
                        command.className = attributes.getClassName();
                        command.classType = dialog.getClassType();
                        command.storageUnit = dialog.getStorageUnit();
                        command.volumePool = dialog.getVolumePool();
                        try
                        {
                            command.priority = dialog.getPriority();
                            // Priority and the job limit are read as numbers; a
                            // NumberFormatException from either stops the change before any
                            // command is built further.
                            command.maxJobsPerClass = dialog.getMaxJobsPerClass();
                        }
                        catch (NumberFormatException e)
                        {
                            // An empty or out-of-range number: its message, and the focus back on its field.
                            showErrorMessage(e.getMessage());
                            dialog.requestLastErrorFocus();
                            return false;
                        }
                        command.keywordPhrase = dialog.getKeywordPhrase();
                        command.active = dialog.getActive();
                        command.compression = dialog.getCompression();
                        command.followNFS = dialog.getFollowNFS();
                        command.crossMountPoints = dialog.getCrossMountPoints();
                        command.trueImageRecovery = dialog.getTrueImageRecovery();
                        command.tirMoveDetection = dialog.getTIRMoveDetection();
                        command.ifrfr = dialog.getIFRFR();
                        command.encryption = dialog.getEncryption();
                        command.blockLevelIncr = dialog.getBlockLevelIncr();
                        // These two options get both the current value and the dialog's value.
                        command.setConcurrentDSOption(attributes.getConcurrentDataStreams(),
                                                      dialog.getConcurrentDataStreams());
                        command.setDisasterRecoveryOption(attributes.getDisasterRecovery(),
                                                          dialog.getDisasterRecovery());
                        // The class name set here is set again by changeAttributes from the same
                        // attributes node.
                        return changeAttributes(attributes, command);
                    }
                });
        }
    }

    boolean changeAttributes(AttributesNode attributes, ChangeClassAttributesCommand command)
    {
        command.className = attributes.getClassName();
        if (!run(command, attributes.getClassCollection(), false, null))
            return false;
        return reloadClass(attributes.getClassCollection(), attributes.getClassName());
    }

    public void changeNode(BackupPolicyNode[] nodes)
    {
        // An empty array is ignored; the first node's type picks the editor, and the other nodes
        // are taken to be of the same kind.
        if (nodes.length == 0)
            return;
        BackupPolicyNode first = nodes[0];
        if (first instanceof ClientNode)
        {
            final BackupPolicyNode[] clients = nodes;
            ClientNode client = (ClientNode) first;
            final EditClientDialog dialog = new EditClientDialog(getFrame(), client.toString(),
                client.getHardware(), client.getOS(),
                client.getClassCollection().getHardwareOSList(), 1);
            dialog.setTitle(format(CHANGE_CLIENT_TITLE, client.getClassNode().toString()));
            // The name cannot be edited; the hardware and OS chosen, starting from the first
            // client's values, are applied to every selected client.
            dialog.setEnabledClientNameField(false);
            showDialog(dialog, new DialogJob()
                {
                    public boolean perform(int result)
                    {
                        return changeClients(clients, dialog.getHardware(), dialog.getOS());
                    }
                });
        }
        else if (first instanceof FileNode)
        {
            final FileNode file = (FileNode) first;
            // Only the first selected file is changed, even when several are selected.
            final EditFileDialog dialog = new EditFileDialog(getFrame(), format(CHANGE_FILE_TITLE, file.getClassNode().toString()), 1);
            dialog.initialize(file);
            showDialog(dialog, new DialogJob()
                {
                    public boolean perform(int result)
                    {
                        return changeFile(file, dialog.getAbsolutePath());
                    }
                });
        }
        else if (first instanceof ScheduleNode)
        {
            final ScheduleNode schedule = (ScheduleNode) first;
            final EditScheduleDialog dialog = newScheduleDialog(schedule.getClassNode(), 1);
            dialog.setTitle(format(CHANGE_SCHEDULE_TITLE, schedule.getClassNode().toString()));
            // The editor starts from the schedule's current values; each override box is set from
            // whether its value is null.
            dialog.setScheduleName(schedule.toString());
            dialog.setScheduleType(schedule.getScheduleType());
            dialog.setRetentionLevel(schedule.getRetention());
            dialog.setFrequency(schedule.getFrequency());
            dialog.setMPX(schedule.getMaxMPX());
            dialog.setOverrideStorageUnit(schedule.getStorageUnit() != null);
            dialog.setStorageUnit(schedule.getStorageUnit());
            dialog.setOverrideVolumePool(schedule.getVolumePool() != null);
            dialog.setVolumePool(schedule.getVolumePool());
            dialog.setScheduleTimes(schedule.getStartTimes(), schedule.getDurations());
            showDialog(dialog, new DialogJob()
                {
                    public boolean perform(int result)
                    {
                        // The editor's check runs before the schedule is replaced.
                        return checkSchedule(dialog) && changeSchedule(schedule, scheduleFromDialog(dialog));
                    }
                });
        }
    }

    public void deleteNode(BackupPolicyNode node)
    {
        deleteNode(new BackupPolicyNode[] { node });
    }

    public void deleteNode(BackupPolicyNode[] nodes)
    {
        if (nodes.length == 0)
            return;
        BackupPolicyNode first = nodes[0];
        // The general message serves policies; client and file messages name the policy and the
        // server.
        String msg = DELETE_MSG;
        if (first instanceof ClientNode)
            msg = format(DELETE_CLIENT_CONFIRM_MSG, new String[] { first.getClassName(), first.getServerName() });
        else if (first instanceof FileNode)
            msg = format(DELETE_FILE_CONFIRM_MSG, new String[] { first.getClassName(), first.getServerName() });
        else if (first instanceof ScheduleNode)
            msg = DELETE_SCHEDULE_CONFIRM_MSG;
        // Nothing is deleted without confirmation; with no window shown confirm answers yes.
        if (confirm(msg))
            deleteNodes(nodes);
    }

    /**
     * Deletes policies, clients, files or schedules (all of one kind).
     */
    boolean deleteNodes(BackupPolicyNode[] nodes)
    {
        // All nodes are taken to be of one kind and one collection, those of the first; callers
        // pass at least one node.
        BackupPolicyNode first = nodes[0];
        ClassCollection classes = first.getClassCollection();
        if (first instanceof ClassNode)
        {
            // Each policy is deleted by its own command and leaves the model only on success;
            // later policies are still tried after a failure, and the result is false if any
            // failed.
            boolean ok = true;
            for (int i = 0; i < nodes.length; i++)
            {
                DeleteClassCommand command = new DeleteClassCommand(adminCmdPath);
                command.className = nodes[i].toString();
                if (run(command, classes, false, DELETE_CLASS_FAILED_MSG,
                        new String[] { nodes[i].toString() }))
                    model.removeNode((ClassNode) nodes[i]);
                else
                    ok = false;
            }
            return ok;
        }
        ClassNode classNode = first.getClassNode();
        ClassCommand command;
        if (first instanceof ClientNode)
        {
            // One command carries every selected host name; its class name is set after the
            // branches.
            DeleteClientsCommand clients = new DeleteClientsCommand(adminCmdPath);
            clients.initializeHostNames();
            for (int i = 0; i < nodes.length; i++)
                clients.addHostName(nodes[i].toString());
            command = clients;
        }
        else if (first instanceof FileNode)
        {
            DeleteIncludesCommand files = new DeleteIncludesCommand(adminCmdPath);
            files.className = classNode.toString();
            String[] paths = new String[nodes.length];
            for (int i = 0; i < nodes.length; i++)
                paths[i] = nodes[i].toString();
            // The paths are prepared for the command first; a non-zero return code there stops
            // before anything runs.
            files.createFileOptionFile(serverRequest, paths);
            if (files.returnCode != 0)
            {
                showErrorMessage(files.commandErrorMessage);
                return false;
            }
            command = files;
        }
        else
        {
            boolean ok = true;
            for (int i = 0; i < nodes.length; i++)
            {
                DeleteScheduleCommand schedule = new DeleteScheduleCommand(adminCmdPath);
                schedule.className = classNode.toString();
                schedule.scheduleName = nodes[i].toString();
                // Schedules are deleted one at a time; reloadClass is evaluated first, so the
                // policy is listed again even after a failed delete, and the result is false if
                // any step failed.
                ok &= run(schedule, classes, false, DELETE_SCHEDULE_FAILED_MSG);
            }
            return reloadClass(classes, classNode.toString()) && ok;
        }
        command.className = classNode.toString();
        if (!run(command, classes, false, null))
            return false;
        return reloadClass(classes, classNode.toString());
    }

    boolean addClients(ClientCollection clients, String[] names, String hardware, String os)
    {
        ClassNode classNode = clients.getClassNode();
        // The counter covers the whole collection, and every name is validated and counted before
        // any command, so a name past the limit means no client is added.
        ClientCounter counter = new ClientCounter(clients.getClassCollection(), this);
        counter.initialize();
        for (int i = 0; i < names.length; i++)
        {
            try
            {
                new ClientNameValidator().validate(names[i], clients);
                counter.addClient(names[i]);
            }
            catch (NodeNameException e)
            {
                showErrorMessage(e.getMessage());
                return false;
            }
        }
        // Clients are added one at a time; on a failure the rest are skipped and no reload
        // happens, so clients already added show up at the next reload.
        for (int i = 0; i < names.length; i++)
        {
            AddClientCommand command = new AddClientCommand(adminCmdPath);
            command.className = classNode.toString();
            command.hostName = names[i];
            command.hardware = hardware;
            command.os = os;
            if (!run(command, clients.getClassCollection(), false, null))
                return false;
        }
        return reloadClass(clients.getClassCollection(), classNode.toString());
    }

    boolean changeClients(BackupPolicyNode[] nodes, String hardware, String os)
    {
        ClassNode classNode = nodes[0].getClassNode();
        ChangeClientsCommand command = new ChangeClientsCommand(adminCmdPath);
        command.className = classNode.toString();
        command.hardware = hardware;
        command.os = os;
        // One command changes hardware and OS for every selected client.
        command.hostNames = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++)
            command.hostNames[i] = nodes[i].toString();
        if (!run(command, classNode.getClassCollection(), false, CHANGE_CLIENT_ERROR_MSG))
            return false;
        return reloadClass(classNode.getClassCollection(), classNode.toString());
    }

    /**
     * Adds files at the end of the list, or before the given file: the files
     * from that one on are deleted and added again after the new ones.
     */
    boolean addFiles(FileCollection files, String[] paths, FileNode before)
    {
        ClassNode classNode = files.getClassNode();
        Vector add = new Vector();
        // Null and blank paths are dropped and the rest trimmed; with nothing left the method
        // returns false.
        for (int i = 0; i < paths.length; i++)
            if (paths[i] != null && paths[i].trim().length() > 0)
                add.addElement(paths[i].trim());
        if (add.size() == 0)
            return false;
        String[] moved = new String[0];
        if (before != null)
        {
            // The files from before onward are collected in order, deleted, and appended after the
            // new ones; with A, B, C and X inserted before B, B and C are deleted and X, B, C
            // added, giving A, X, B, C.
            Vector tail = new Vector();
            boolean found = false;
            Enumeration e = files.children();
            while (e.hasMoreElements())
            {
                Object file = e.nextElement();
                found |= (file == before);
                if (found)
                    tail.addElement(file.toString());
            }
            moved = new String[tail.size()];
            tail.copyInto(moved);
            if (moved.length > 0 && !editIncludes(classNode, new DeleteIncludesCommand(adminCmdPath), moved))
                return false;
            for (int i = 0; i < moved.length; i++)
                add.addElement(moved[i]);
        }
        String[] all = new String[add.size()];
        add.copyInto(all);
        boolean ok = editIncludes(classNode, new AddIncludesCommand(adminCmdPath), all);
        // When the add fails, the moved files are added back so they are not lost from the policy.
        if (!ok && moved.length > 0)
            editIncludes(classNode, new AddIncludesCommand(adminCmdPath), moved);
        // reloadClass runs first, so the tree is refreshed even when the add failed.
        return reloadClass(files.getClassCollection(), classNode.toString()) && ok;
    }

    boolean changeFile(FileNode file, String newPath)
    {
        ClassNode classNode = file.getClassNode();
        ClassCollection classes = classNode.getClassCollection();
        FileCollection files = classNode.getFiles();
        FileNode next = null;
        // The loop finds the file after the one being changed, so the new path can take the old
        // one's place.
        boolean found = false;
        Enumeration e = files.children();
        while (e.hasMoreElements() && next == null)
        {
            Object f = e.nextElement();
            if (found)
                next = (FileNode) f;
            found |= (f == file);
        }
        if (!editIncludes(classNode, new DeleteIncludesCommand(adminCmdPath),
                          new String[] { file.toString() }))
            return false;
        // When the changed file was the last, the new path is simply appended.
        if (next == null)
            return addFiles(files, new String[] { newPath }, null);
        // The reload replaces the policy's nodes, so the new file list is looked up.
        if (!reloadClass(classes, classNode.toString()))
            return false;
        // The reload made new file nodes, so the following file is found by name in the new list;
        // with A, B, C and B changed to Y, B is deleted, the reload gives A, C, and Y is inserted
        // before C, giving A, Y, C.
        FileCollection reloaded = classes.findClass(classNode.toString()).getFiles();
        Enumeration r = reloaded.children();
        while (r.hasMoreElements())
        {
            FileNode f = (FileNode) r.nextElement();
            if (f.toString().equals(next.toString()))
                return addFiles(reloaded, new String[] { newPath }, f);
        }
        // When the following file is not found in the new list, the new path is appended.
        return addFiles(reloaded, new String[] { newPath }, null);
    }

    private boolean editIncludes(ClassNode classNode, EditIncludesCommand command, String[] paths)
    {
        // The class name goes through Util.getShellSafeString before the paths are prepared.
        command.className = Util.getShellSafeString(classNode.toString(), serverRequest.getPC());
        command.createFileOptionFile(serverRequest, paths);
        if (command.returnCode != 0)
        {
            showErrorMessage(command.commandErrorMessage);
            return false;
        }
        // The command runs only after the paths are prepared; a failure fills
        // CHANGE_FILE_ERROR_MSG with the status and error text.
        return run(command, classNode.getClassCollection(), false, CHANGE_FILE_ERROR_MSG);
    }

    public void insertNode(BackupPolicyParentNode parent, BackupPolicyNode node)
    {
        // A file node opens the Insert dialog before that file; any other node goes the New way.
        if (node instanceof FileNode)
            insertNode(node.getClassNode().getFiles(), new FileNode[] { (FileNode) node });
        else
            addNewChildNode(node);
    }

    public void insertNode(FileCollection files, FileNode[] selected)
    {
        final ClassCollection classes = files.getClassCollection();
        final String className = files.getClassNode().toString();
        // The first selected file is kept by name, since each reload replaces the nodes; each
        // perform looks it up again, so repeated inserts all go before the same file.
        final String before = (selected.length > 0) ? selected[0].toString() : null;
        final EditFileDialog dialog = new EditFileDialog(getFrame(), format(INSERT_FILE_TITLE, className), 2);
        dialog.initialize(files);
        showDialog(dialog, new DialogJob()
            {
                public boolean perform(int result)
                {
                    FileCollection current = classes.findClass(className).getFiles();
                    FileNode at = null;
                    Enumeration e = current.children();
                    while (before != null && at == null && e.hasMoreElements())
                    {
                        FileNode f = (FileNode) e.nextElement();
                        if (f.toString().equals(before))
                            at = f;
                    }
                    return addFiles(current, dialog.getAbsolutePaths(), at);
                }
            });
    }

    boolean addSchedule(ClassNode classNode, ScheduleNode schedule)
    {
        ScheduleCollection schedules = classNode.getSchedules();
        // A schedule whose name the policy already has is rejected before any command runs.
        if (schedules != null && schedules.findChildrenWithName(schedule.toString()).hasMoreElements())
        {
            showErrorMessage(format(DUPLICATE_SCHEDULE_NAME_MSG, schedule.toString()));
            return false;
        }
        AddScheduleCommand command = new AddScheduleCommand(adminCmdPath);
        return writeSchedule(classNode, schedule, command);
    }

    boolean changeSchedule(ScheduleNode old, ScheduleNode schedule)
    {
        ChangeScheduleCommand command = new ChangeScheduleCommand(adminCmdPath);
        return writeSchedule(old.getClassNode(), schedule, command);
    }

    private boolean writeSchedule(ClassNode classNode, ScheduleNode schedule, AddScheduleCommand command)
    {
        ClassCollection classes = classNode.getClassCollection();
        // The replace command quotes the names itself.
        command.className = (command instanceof ChangeScheduleCommand) ? classNode.toString()
            : Util.getShellSafeString(classNode.toString(), serverRequest.getPC());
        command.scheduleName = schedule.toString();
        command.scheduleType = schedule.getScheduleType();
        command.retLevel = schedule.getRetention();
        command.frequency = schedule.getFrequency();
        command.storageUnit = schedule.getStorageUnit();
        command.volumePool = schedule.getVolumePool();
        command.mpxMax = schedule.getMaxMPX();
        // The schedule is written first and its windows set only when both the start times and
        // durations are present; the policy is listed again only when both steps succeed.
        if (!run(command, classes, false, null))
            return false;
        long[] starts = schedule.getStartTimes();
        long[] durations = schedule.getDurations();
        if (starts != null && durations != null)
        {
            ChangeScheduleWindowCommand windows = new ChangeScheduleWindowCommand(adminCmdPath);
            // The windows command takes the plain policy name.
            windows.className = classNode.toString();
            windows.scheduleName = schedule.toString();
            windows.startTimes = starts;
            windows.durations = durations;
            if (!run(windows, classes, false, null))
                return false;
        }
        return reloadClass(classes, classNode.toString());
    }

    /**
     * Manual backup of a policy, with the schedule and clients chosen in the dialog.
     */
    public void manualBackupNode(BackupPolicyNode node)
    {
        ClassNode classNode = node.getClassNode();
        if (classNode == null)
            return;
        final ClassNode policy = classNode;
        final ManualBackupDialog dialog = new ManualBackupDialog(getFrame());
        dialog.setServerName(classNode.getServerName());
        // The dialog offers every schedule and every client of the policy.
        Enumeration e = classNode.getSchedules().children();
        while (e.hasMoreElements())
            dialog.addSchedule(e.nextElement().toString());
        e = classNode.getClients().children();
        while (e.hasMoreElements())
            dialog.addClient(e.nextElement().toString());
        showDialog(dialog, new DialogJob()
            {
                public boolean perform(int result)
                {
                    return manualBackup(policy, dialog.getSelectedSchedule(), dialog.getSelectedClients());
                }
            });
    }

    /**
     * Starts the backup of the policy, once per chosen client (all clients when none is chosen).
     */
    boolean manualBackup(ClassNode classNode, String scheduleName, String[] clients)
    {
        try
        {
            // No chosen client means one run with a null client; the first exception stops the
            // remaining clients, and backups already started keep running.
            if (clients == null || clients.length == 0)
                execManualBackup(classNode.toString(), scheduleName, null, classNode.getServerName());
            for (int i = 0; clients != null && i < clients.length; i++)
                execManualBackup(classNode.toString(), scheduleName, clients[i],
                                 classNode.getServerName());
            return true;
        }
        catch (NBUCommandExecutionException ex)
        {
            showErrorMessage(failureFormat(MANUAL_BACKUP_FAILED_MSG, new String[] { classNode.toString() },
                                           ex.statusCode, ex.errorMessage));
        }
        catch (ServerException ex)
        {
            showErrorMessage(failureFormat(MANUAL_BACKUP_FAILED_MSG, new String[] { classNode.toString() },
                                           ex.getErrorCode(), ex.getErrorMsg()));
        }
        return false;
    }

    /**
     * Runs "bpadmbackup -i -c <class> [-h client] [-s schedule] [-S server]".
     */
    public void execManualBackup(String className, String scheduleName,
                                 String clientName, String serverName)
        throws ServerException, NBUCommandExecutionException
    {
        ManualBackupCommand command = new ManualBackupCommand(adminCmdPath);
        command.className = className;
        command.scheduleName = scheduleName;
        command.hostName = clientName;
        // The cast below assigns serverName as declared in Command; field access follows the
        // static type, so that field is set even where a subclass declares one of the same name.
        command.serverName = serverName;
        ((Command) command).serverName = serverName;
        command.execCommand(serverRequest, true);
        if (command.returnCode != 0)
        {
            // A non-zero return code becomes an exception carrying the status and error text,
            // which manualBackup formats into its message.
            NBUCommandExecutionException ex = new NBUCommandExecutionException(new ServerRequestPacket());
            ex.statusCode = command.returnCode;
            ex.errorMessage = command.commandErrorMessage;
            throw ex;
        }
    }

    /**
     * Installs the client software on the chosen clients of the policies.
     */
    public void installNodeSoftware(BackupPolicyNode node)
    {
        ClassCollection classes = node.getClassCollection();
        final InstallSoftwareDialog dialog = new InstallSoftwareDialog(getFrame());
        dialog.setClientList(getUniqueClientNodes(classes));
        // The dialog stays open and shows each client's outcome until it is closed.
        showDialog(dialog, new DialogJob()
            {
                public boolean perform(int result)
                {
                    // Each selected client is installed in turn, the dialog told before and after
                    // with the finished command; returning false keeps the dialog open.
                    for (ClientNode client = dialog.getNextSelection(); client != null;
                         client = dialog.getNextSelection())
                    {
                        dialog.startingClientInstall(client);
                        dialog.clientInstallDone(installSoftware(client.toString()), client);
                    }
                    return false;
                }
            });
    }

    InstallSoftwareCommand installSoftware(String clientName)
    {
        // The install command lives in the bin folder above admincmd.
        InstallSoftwareCommand command =
            new InstallSoftwareCommand(installPath + "netbackup" + separator + "bin" + separator);
        command.clientName = clientName;
        try
        {
            command.execCommand(serverRequest, true);
        }
        catch (ServerException e)
        {
            // A server failure is copied into the command, so the dialog sees its status and text
            // like any other failed install.
            command.returnCode = e.getErrorCode();
            command.commandErrorMessage = e.getErrorMsg();
        }
        return command;
    }

    private Vector getUniqueClientNodes(ClassCollection classes)
    {
        Vector nodes = new Vector();
        Vector names = new Vector();
        // Clients are collected over all policies; a repeated name keeps the first node found, and
        // names are compared exactly, case included.
        Enumeration e = classes.classNodes();
        while (e.hasMoreElements())
        {
            Enumeration c = ((ClassNode) e.nextElement()).getClients().children();
            while (c.hasMoreElements())
            {
                ClientNode client = (ClientNode) c.nextElement();
                if (!names.contains(client.toString()))
                {
                    names.addElement(client.toString());
                    nodes.addElement(client);
                }
            }
        }
        return nodes;
    }

    /**
     * The names of all clients of all policies of the server ("bpclclients -allunique -l").
     */
    public Vector getUniqueClientList(ClassCollection classes)
    {
        ListUniqueClientsCommand command = new ListUniqueClientsCommand(adminCmdPath);
        // A failed listing or unreadable output gives an empty list.
        if (!run(command, classes, true, null))
            return new Vector();
        try
        {
            return command.processResults();
        }
        catch (CommandOutputException e)
        {
            errorPrintln("getUniqueClientList(): " + e.getMessage());
            return new Vector();
        }
    }

    //////////////////////////////////////////////////////////////////
    // Multi-master: include, exclude, append

    public void includeNode(BackupPolicyNode node)
    {
        if (node instanceof ClassCollection)
            includeNode(new ClassCollection[] { (ClassCollection) node });
        else if (node instanceof ServerCollection)
            appendServer((ServerCollection) node);
    }

    public void includeNode(ClassCollection[] collections)
    {
        for (int i = 0; i < collections.length; i++)
        {
            ClassCollection classes = collections[i];
            // Each collection is enabled, listed again, and then reported to the model so its
            // label changes.
            classes.setEnabled(true);
            reloadCollection(classes);
            nodeStateChanged(classes);
        }
    }

    public void excludeNode(BackupPolicyNode node)
    {
        if (node instanceof ClassCollection)
            excludeNode(new ClassCollection[] { (ClassCollection) node });
    }

    public void excludeNode(ClassCollection[] collections)
    {
        for (int i = 0; i < collections.length; i++)
        {
            ClassCollection classes = collections[i];
            // The policies leave the model, but the collection stays in the tree, disabled and
            // marked unconnected.
            BackupPolicyNode[] kids = classes.getChildren();
            for (int k = 0; k < kids.length; k++)
                if (kids[k] instanceof ClassNode)
                    model.removeNode((ClassNode) kids[k]);
            classes.setEnabled(false);
            classes.setConnectionStatus(UNCONNECTED_STRING);
            nodeStateChanged(classes);
        }
    }

    /**
     * Asks for a master server name and adds it to the tree.
     */
    void appendServer(ServerCollection servers)
    {
        InputTextDialog dialog = new InputTextDialog(getFrame(), MOM.getAppendText(),
                                                     MOM.getAppendMenuText());
        // The dialog refuses an empty entry; the accepted name is trimmed.
        dialog.addEmptyStringValidator(MOM.getAppendText());
        dialog.setVisible(true);
        if (dialog.getResult() == 0)
            appendServer(servers, dialog.getInputText().trim());
    }

    ClassCollection appendServer(ServerCollection servers, String serverName)
    {
        // A server already in the tree is refused with a message, and null is returned.
        if (model.findServer(serverName) != null)
        {
            showErrorMessage(MOM.getMasterServerExistsMsg(serverName));
            return null;
        }
        ClassCollection classes = newClassCollection(serverName);
        model.addNode(servers, classes);
        // The new collection loads at once; loadChildren shows its own failures.
        classes.loadChildren(this, panel);
        return classes;
    }

    //////////////////////////////////////////////////////////////////
    // VolumePoolListProvider

    public String[] getVolumePoolList(StorageUnitInfo stInfo, BackupPoliciesView view)
    {
        ListVolumePoolsCommand command = new ListVolumePoolsCommand(volMgrPath);
        ClassCollection classes = null;
        // The pools come from the selected node's server, or from the logon host when nothing is
        // selected.
        BackupPolicyNode selected = (panel != null) ? panel.getSelectedNode() : null;
        if (selected != null)
            classes = selected.getClassCollection();
        command.serverName = (classes != null) ? classes.getServerName() : serverRequest.getHost();
        Vector pools = new Vector();
        try
        {
            command.execCommand(serverRequest, true);
            // A failed command or any exception leaves the list empty.
            if (command.returnCode == 0)
                pools = command.processResults();
        }
        catch (Exception e)
        {
            errorPrintln("getVolumePoolList(): " + e);
        }
        String[] list = new String[pools.size()];
        pools.copyInto(list);
        return list;
    }
}

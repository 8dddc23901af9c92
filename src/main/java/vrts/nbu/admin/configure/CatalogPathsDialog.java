package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/*
 * Dialog that asks for the install path of each media server and derives the
 * server's catalog paths from it.  The OS type of every server is downloaded
 * first; if it can't be determined, the user is asked for it.
 * <P>
 */
class CatalogPathsDialog extends OkCancelDialog implements LocalizedStrings,
        NBUConstants, NBConfMenuConstants
{
    //
    //    V A R I A B L E     M E M B E R S
    //

    // Did all of the components in the class get created?  If there was any
    // error, this will be set to false
    private boolean created = true;

    // the panel with a text field, for the user to specify the install path
    private CommonBorderPanel installPathPanel;

    // checkbox determining if the user wants this server's install path added
    // to the catalog paths list or not
    private Checkbox addPathsCheckbox = new Checkbox(
            LB_Panel_Files_Add_Paths, true);

    // was the "Y to all" button pressed?
    private boolean allUnix = false, allWindows = false;

    // the list of catalog locations
    private List pathList = new List(6);

    // labels indicating what data the user needs to give us, and the object
    // the user is working on right now (e.g. server name)
    private CommonLabel mediaServerLabel = new CommonLabel(" "),
            installPathLabel = new CommonLabel(" "),
            catalogPathsLabel = new CommonLabel(" "), path1 = new CommonLabel(
                    " "), path2 = new CommonLabel(" ");
    // Advances to the next server; only shown if multiple servers are being
    // configured
    private Button nextServerButton = new Button(BT_Panel_Files_Next_Server);

    // type the install path here
    private TextField installPathTextField = new TextField();

    // data structures for server info and server access objects
    private MOMServerInfo MOMserverInfo;
    private ServerInfo serverInfo;
    // this enumeration iterates through the list of servers to get paths for
    private Enumeration serverDataList;

    // The original list of server names; it is copied into an array for the
    // LoadInProgressMessage.startLoad() call in downloadServerData().
    private Vector origServerNames;

    // the server being asked for its catalog locations
    private ServerData currentServerData;

    // Dialogs asking the user for the OS type of a server; each is created
    // once and re-used with new text.
    private AttentionDialog OSDialogError, OSDialogInterrupted;

    // result from running this dialog (from the user hitting OK or Cancel)
    private int result = -1;

    private boolean singleServerMode = false;

    // for setting the cursor to busy
    private java.awt.Cursor waitCursor;

    // Swing specific - used in displaying the busy cursor.
    private Cursor defaultCursor;

    // layout manager constraints
    private static GridBagConstraints gbc = new GridBagConstraints();

    // set this to 'true' to allow the failure of a BackupExec server with an
    // appropriate message; otherwise BackupExec servers are skipped
    private boolean displayBackupExecErrorMessage = false;

    // members related to locating the catalog: possible os types, catalog
    // locations, and default catalog locations
    private static final int UNKNOWN_OS_TYPE = -1, WINDOWS = 0, UNIX = 1,
            NUM_OS_TYPES = 2;

    /**
     * Indexed by OS type, WINDOWS or UNIX; index 0 is shown in path1 and index 1 in path2.
     */
    private static String[][] catalogLocations = new String[NUM_OS_TYPES][2];

    private static char[] fileSeparators = new char[NUM_OS_TYPES];

    private static String[] defaultInstallPaths = new String[NUM_OS_TYPES];

    // load up the static lists of constants
    static
    {
        // populate catalogLocations array
        try
        {
            final String[] WINDOWS_LOCATIONS =
            {
                    "\\NetBackup\\db", "\\Volmgr\\database"
            };

            final String[] UNIX_LOCATIONS =
            {
                    "/netbackup/db", "/volmgr/database"
            };

            catalogLocations[WINDOWS] = WINDOWS_LOCATIONS;

            catalogLocations[UNIX] = UNIX_LOCATIONS;

            fileSeparators[WINDOWS] = '\\';

            fileSeparators[UNIX] = '/';

            defaultInstallPaths[WINDOWS] = "c:\\Program Files\\VERITAS\\";

            defaultInstallPaths[UNIX] = "/usr/openv/";
        } //END TRY
        catch (Exception e)
        {
            e.printStackTrace();
        } //END CATCH
    } //END STATIC

    //
    //    C O N S T R U C T O R S
    //

    /*
     * Constructor that skips over BackupExec servers.
     * <P>
     *
     * @param frame the parent frame
     * 
     * @param dialog the parent dialog, may be null
     * 
     * @param serverNameList the names of the servers to configure
     * 
     * @param serverInfo ServerInfo object, which is needed for server access
     */
    public CatalogPathsDialog(Frame frame, Dialog dialog,
            Vector serverNameList, ServerInfo serverInfo)
    { this(frame, dialog, serverNameList, serverInfo, false); } //END CONSTRUCTOR

    /*
     * Constructor.
     * <P>
     *
     * @param frame the parent frame
     * 
     * @param dialog the parent dialog, may be null
     * 
     * @param serverNameList the names of the servers to configure
     * 
     * @param serverInfo ServerInfo object, which is needed for server access
     * 
     * @param displayBackupExecErrorMessage true if this dialog should report
     * that a BackupExec server is not supported, false if this dialog should
     * just skip over BackupExec servers
     */
    public CatalogPathsDialog(Frame frame, Dialog dialog,
            Vector serverNameList, ServerInfo serverInfo,
            boolean displayBackupExecErrorMessage)
    {
        super(frame, dialog);

        try
        {
            // copy parameters
            origServerNames = serverNameList;
            this.serverInfo = serverInfo;
            this.displayBackupExecErrorMessage =
                    displayBackupExecErrorMessage;

            setTitle(DG_Panel_Files_Catalog_Locations);

            // modify internal variables for single-server mode
            if (origServerNames != null && origServerNames.size() == 1)
            {
                // Single-server mode hides the list, checkbox and Next Server button, and saves
                // the path on OK.
                singleServerMode = true;
            } //END IF

            setCenterComponent(createDisplayPanel());

            // in multi-server mode OK is enabled once all servers are done
            if (!singleServerMode)
            {
                // OK is enabled by enableOkButton() once the last server is passed.
                okButton.setEnabled(false);
            } //END IF

            //at this point, panel is created, add listeners
            addWindowListener(new SymWindow(this));

            SymAction lAction = new SymAction();

            installPathTextField.addActionListener(lAction);
            nextServerButton.addActionListener(lAction);
            okButton.addActionListener(lAction);
            cancelButton.addActionListener(lAction);

            //key listeners for pressing return
            SymKey selectKey = new SymKey(this);

            nextServerButton.addKeyListener(selectKey);
            okButton.addKeyListener(selectKey);
            cancelButton.addKeyListener(selectKey);

            //text listener for install path text field
            installPathTextField.addTextListener(new SymText());

            // Lay out with the longest server name and the longest paths so
            // that pack() makes the dialog large enough for any server.
            String longestServerName = "";
            // Filling labels and paths with the longest server name and the longer default path
            // and catalog path before pack() sizes the dialog for the widest text, e.g.
            // "/usr/openv/" is 11 characters against 27 for the Windows default, so WINDOWS is
            // picked.
            if (origServerNames != null && origServerNames.size() > 0)
            {
                for (int k = 0; k < origServerNames.size(); ++k)
                {
                    if (((String) origServerNames.elementAt(k)).length() > longestServerName
                            .length())
                    {
                        longestServerName = (String) origServerNames
                                .elementAt(k);
                    } //END IF
                } //END FOR

                updateText(longestServerName);

                // set the default install path for the panel's layout
                if (defaultInstallPaths[UNIX].length() > defaultInstallPaths[WINDOWS]
                        .length())
                {
                    setDefaultInstallPath(UNIX);
                }
                else
                {
                    setDefaultInstallPath(WINDOWS);
                } //END IF

                if (catalogLocations[UNIX][0].length() > catalogLocations[WINDOWS][0]
                        .length())
                { updatePaths(UNIX); }
                else
                { updatePaths(WINDOWS); } //END IF

            } //END IF

            // set the listbox to a valid width before display
            pack();

            // After packing, the labels show the first server name in place of the longest one.
            if (origServerNames != null && origServerNames.size() > 0)
            {
                updateText((String) origServerNames.elementAt(0));
            } //END IF
        } //END TRY
        catch (Exception e)
        {
            e.printStackTrace(Debug.out);
            // setVisible() refuses to show the dialog when construction failed.
            created = false;
        } //END CATCH
    } //END CONSTRUCTOR

    //
    //    M E T H O D S
    //

    //Swing fix.
    public void addNotify()
    {
        super.addNotify();
        defaultCursor = Cursor.getDefaultCursor();
        waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    } //END ADDNOTIFY

    /*
     * Returns the catalog paths, each formatted like server:path.
     * <P>
     * 
     * @return a String array containing the catalog paths server data.
     */
    public String[] getCatalogPaths()
    { return pathList.getItems(); } //END GETCATALOGPATHS

    /*
     * Returns which button the user clicked to close this dialog.
     * <P>
     *
     * @return 1 if OK was clicked, 2 if the dialog was canceled, -1 if
     * neither happened
     */
    public int getResult()
    { return result; } //END GETRESULT

    /*
     * Sets the cursor to a wait cursor or the default cursor.
     * 
     * @param wait <CODE>true</CODE> is the cursor is to be set to wait,
     * <CODE>false</CODE> if it is to be set to its former state. Also, if
     * this dialog is hidden, the call is ignored.
     */
    private void setWaitCursor(boolean wait)
    {
        // Cursor changes are only applied to a showing dialog; downloadServerData() runs before
        // the dialog is shown, so its calls have no effect then.
        if (!isVisible()) return;

        if (wait)
        { setCursor(waitCursor); }
        else
        { setCursor(defaultCursor); }//END IF

    } //END SETWAITCURSOR

    /*
     * Sets the visibility of this dialog.
     * <P>
     *
     * Before showing, the server data is downloaded; the dialog is only shown
     * if there is at least one server left to configure.
     * <P>
     * 
     */
    public void setVisible(boolean visibility)
    {
        if (visibility)
        {
            try
            {
                // nothing can be shown if the components failed to be created
                if (!created) return;

                // If there are no servers to configure, we can't do anything
                if (origServerNames == null || origServerNames.size() < 1)
                  return;

                // place the dialog relative to its parent
                Rectangle bounds = null;
                if (dialog != null)
                    bounds = dialog.getBounds();
                else
                    bounds = frame.getBounds();

                // Fixed offset of 215 pixels right and down from the parent's top-left corner.
                setLocation((bounds.x + 215), (bounds.y + 215));

                // Blocks while the load-in-progress dialog runs; it must precede
                // super.setVisible() so windowOpened() finds serverDataList filled.
                downloadServerData();

                // nothing to display if no server data is left
                if (serverDataList == null ||
                        !serverDataList.hasMoreElements()) return;
            } //END TRY
            catch (Exception e)
            {
                e.printStackTrace(Debug.out);
                return;
            } //END CATCH
        } //END IF

        super.setVisible(visibility);
    } //END SETVISIBLE

    /*
     * Advances to the next server.
     * <P>
     * 
     */
    private void advanceServer()
    {
        // leave this enclosed in TRY so nothing propagates up to caller
        try
        {

            // With no servers left, the input panel is disabled and OK becomes the only way
            // forward; in multi-server mode OK starts disabled until this point.
            if (!serverDataList.hasMoreElements())
            {
                enableOkButton();
            }
            else
            {
                currentServerData = (ServerData) serverDataList.nextElement();

                debugPrintln("advanceServer(); current server = " +
                        currentServerData.serverName);

                // reset text field
                installPathTextField.setText("");

                // update labels
                updateText(currentServerData.serverName);

                // if there was an error, we have to use a dialog to get the OS
                // type from the user
                if (currentServerData.downloadError)
                {

                    // skip over this server if it's BackupExec
                    if (currentServerData.isBackupExec)
                    {
                        // Bring up a dialog saying the server is unsupported,
                        // then advance server.
                        showAttentionDialog(currentServerData.errorMessage);
                        // In single-server mode there is nothing else to configure, so the dialog
                        // closes with result still -1.
                        if (singleServerMode)
                        {
                            setVisible(false);
                            return;
                        }

                        // Recursion skips to the next server; each BackupExec server adds one
                        // level, so depth is bounded by the server count.
                        advanceServer();
                        return;
                    }
                    else
                    { getOSTypeFromUser(); }

                    // Paths of a server whose data couldn't be downloaded are not added unless the
                    // user checks the box again.
                    addPathsCheckbox.setState(false);

                }
                else
                {

                    // ask the user if the OS type is still unknown
                    if (currentServerData.OSType == UNKNOWN_OS_TYPE)
                    { getOSTypeFromUser(); }

                    addPathsCheckbox.setState(true);

                } //END IF

                // update default install paths and catalog paths
                setDefaultInstallPath();
                // Must follow setDefaultInstallPath() so the labels are built from the freshly set
                // default text.
                updatePaths();
            } //END IF

            // Focus goes to Next Server even when it was just disabled by enableOkButton().
            requestFocus(nextServerButton);

        } //END TRY
        catch (Exception e)
        {
            e.printStackTrace();

            // we're done
            enableOkButton();
        } //END CATCH
    } //END ADVANCESERVER

    /*
     * Method that uses a GridBagLayout to set constraints and place the
     * component on the container
     * <P>
     *
     * @param c the container to put the component in
     * 
     * @param comp the component to add to the container
     * 
     * @param xGrid the x grid position
     * 
     * @param yGrid the y grid position
     * 
     * @param xWeight the x weight
     * 
     * @param yWeight the y weight
     * 
     * @param anchor the anchor position
     * 
     * @param fill the fill constant
     * 
     * @param insets the insets
     */
    private void constrain(Container c, Component comp, int xGrid, int yGrid,
            double xWeight, double yWeight, int anchor, int fill,
            Insets insets)
    {
        // set the constraints
        gbc.anchor = anchor;
        // gbc is static and shared; every field is reset on each call so no constraint leaks from
        // a previous component.
        gbc.fill = fill;
        gbc.insets = insets;
        gbc.weightx = xWeight;
        gbc.weighty = yWeight;
        gbc.gridx = xGrid;
        gbc.gridy = yGrid;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;

        // set the internal padding
        gbc.ipadx = 0;
        gbc.ipady = 0;

        // force the layout manager to apply the constraints and add the
        // component to the container
        ((GridBagLayout) c.getLayout()).setConstraints(comp, gbc);
        c.add(comp);
    } //END CONSTRAIN

    /*
     * Creates a panel holding the "Next Server" button.
     * <P>
     *
     * @return the button panel
     */
    private CommonPanel createButtonPanel()
    {
        CommonPanel outer = new CommonPanel();

        CommonPanel panel = new CommonPanel();
        panel.setLayout(new GridLayout(2, 1, 0, 10));
        panel.add(nextServerButton);

        outer.add(panel);
        outer.setLayout(new FlowLayout(FlowLayout.CENTER));

        return outer;
    } //END CREATEBUTTONPANEL

    /*
     * Creates the display panel.
     * <P>
     *
     * @return the display panel
     */
    private CommonPanel createDisplayPanel()
    {
        CommonPanel panel = new CommonPanel();

        panel.setLayout(new BorderLayout(20, 20));

        installPathPanel = createInstallPathPanel();

        // north is install path panel, center is path list panel
        panel.add(installPathPanel, BorderLayout.NORTH);
        panel.add(createPathListPanel(), BorderLayout.CENTER);

        return panel;
    } //END CREATEDISPLAYPANEL

    /*
     * Creates a panel to enter the installation path
     * <P>
     *
     * @return the install path panel
     */
    private CommonBorderPanel createInstallPathPanel()
    {
        // TOP, LEFT, BOTTOM, RIGHT
        Insets panelInsets = new Insets(20, 20, 10, 20);
        // A border panel whose interior layout is a GridBagLayout, as constrain() requires.
        CommonBorderPanel panel = new CommonBorderPanel(4);
        panel.setLayout(new GridBagLayout());
        panel.setInternalPadding(panelInsets);

        Font panelFont = mediaServerLabel.getFont();
        if (panelFont != null)
          mediaServerLabel.setFont(new Font(panelFont.getFamily(),
                                Font.BOLD, panelFont.getSize()));
        else
          errorPrintln("createInstallPathPanel(): ERROR - " +
              "could not set font style, font is null");

        panelFont = catalogPathsLabel.getFont();
        if (panelFont != null)
        {
            panelFont = new Font(panelFont.getFamily(),
                    Font.ITALIC, panelFont.getSize());
            catalogPathsLabel.setFont(panelFont);
            path1.setFont(panelFont);
            path2.setFont(panelFont);
        } //END IF
        else
          errorPrintln("createInstallPathPanel(): ERROR - " +
              "could not set font style, font is null");

        int yPos = 0;
        constrain(panel, mediaServerLabel, 0, yPos, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 0));
        yPos++;
        constrain(panel, installPathLabel, 0, yPos, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        0, 20, 5, 0));
        yPos++;
        constrain(panel, installPathTextField, 0, yPos, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 20, 15, 0));
        yPos++;
        constrain(panel, catalogPathsLabel, 0, yPos, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        0, 20, 10, 0));
        yPos++;
        constrain(panel, path1, 0, yPos, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 40, 10, 0));
        yPos++;
        // The last row in single-server mode takes the vertical weight so the rows stay packed at
        // the top.
        constrain(panel, path2, 0, yPos, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 40, 10, 0));

        // the south components are only visible in multi-server mode
        if (!singleServerMode)
        {
            // add the other constraints
            yPos++;
            constrain(panel, addPathsCheckbox, 0, yPos, 0.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(10, 20, 10, 0));
            yPos++;
            constrain(panel, nextServerButton, 0, yPos, 0.0, 1.0,
                    GridBagConstraints.NORTH, GridBagConstraints.NONE,
                    new Insets(0, 20, 10, 0));
        } //END IF

        return panel;
    } //END CREATEINSTALLPATHPANEL

    /*
     * Creates a panel with a list box to hold catalog paths. In single mode, we
     * do not display anything, as the list box is used to hold the catalog
     * paths for ALL servers and has no meaning for a single server.
     * 
     * @return panel
     */
    private CommonPanel createPathListPanel()
    {
        CommonPanel panel = new CommonPanel();

        panel.setLayout(new BorderLayout(10, 0));
        CommonLabel catalogPathsLabel = new CommonLabel(
                LB_Panel_Files_Catalog_Paths);

        panel.add(catalogPathsLabel, BorderLayout.NORTH);
        panel.add(pathList, BorderLayout.CENTER);

        if (singleServerMode)
        {
            catalogPathsLabel.setVisible(false);
            pathList.setVisible(false);
        } //END IF

        return panel;
    } //END CREATEPATHLISTPANEL

    /*
     * Disables the install path panel and all of its components.
     * <P>
     */
    private void disableInstallPathPanel()
    {
        installPathPanel.setEnabled(false);
        installPathTextField.setEnabled(false);
        installPathLabel.setEnabled(false);
        addPathsCheckbox.setEnabled(false);
        path1.setEnabled(false);
        path2.setEnabled(false);
        catalogPathsLabel.setEnabled(false);
        mediaServerLabel.setEnabled(false);
        nextServerButton.setEnabled(false);
    } //END DISABLEINSTALLPATHPANEL

    /*
     * Enables the OK button and disables the install path panel when all
     * install path info has been gathered.
     * <P>
     *
     */
    private void enableOkButton()
    {
        okButton.setEnabled(true);

        disableInstallPathPanel();
    } //END ENABLEOKBUTTON

    private void downloadServerData()
    {
        if (origServerNames == null || origServerNames.size() == 0) return;

        setWaitCursor(true);

        final Vector serverList = new Vector(origServerNames.size());
        String[] serverNames = new String[origServerNames.size()];
        origServerNames.copyInto(serverNames);

        LoadInProgressMessage loadMsg = new LoadInProgressMessage(
                frame, true, true);

        ServerOSTypeWorker dataLoader = new ServerOSTypeWorker();
        // The worker's loadData() is called for each name, and interrupted() reconnects to the
        // server if the load is stopped.
        loadMsg.startLoad(serverNames, null,
                dataLoader);

        // The enumeration is taken after startLoad() returns, so it reflects removals of
        // BackupExec servers; Hashtable order is not the order of origServerNames, so servers may
        // be visited in a different order than given.
        serverDataList = dataLoader.getServerDataList();

        setWaitCursor(false);
    } //END DOWNLOADSERVERDATA

    /*
     * Creates the error message to display for server access errors
     */
    private static String getFormattedServerMsg(String origMsg, int status)
    {
        String errorMsg = origMsg;
        if (origMsg == null) errorMsg = "";

        // add the status code to the error message
        if (status != -1)
        {
            Object[] args =
            { errorMsg, new Integer(status) };
            errorMsg = MessageFormat.format(LocalizedConstants.FMT_ErrStat, args);
        } //END IF

        return errorMsg;
    } //END GETFORMATTEDSERVERMSG

    /*
     * Brings up a dialog to get the OS type of the current server from the
     * user.
     * <P>
     *
    */
    private void getOSTypeFromUser()
    {
        // If yes/no to all option has been selected, return now
        if (allUnix)
        {
            currentServerData.OSType = UNIX;
            return;
        }
        else if (allWindows)
        {
            currentServerData.OSType = WINDOWS;
            return;
        } //END IF

        String[] buttons = null;

        // The "to all" buttons are offered only when more than one server is configured.
        if (singleServerMode)
        {
            String[] two_btns =
            { vrts.LocalizedConstants.BT_Yes, vrts.LocalizedConstants.BT_No };
            buttons = two_btns;
        }
        else
        {
            String[] four_btns =
            { vrts.LocalizedConstants.BT_Yes, vrts.LocalizedConstants.BT_No,
                    BT_Panel_Files_Yes_to_all, BT_Panel_Files_No_to_all };
            buttons = four_btns;
        } //END IF

        // Text to display for the dialog
        String dialogText;
        AttentionDialog dialog;

        // a download error is reported together with the question
        if (currentServerData.downloadError)
        {
            // use the error of the current server as the message
            String errMsg = currentServerData.errorMessage;

            // if no error message due to non-NBU error, give something other
            // than nothing
            if (isEmpty(errMsg))
                errMsg = vrts.nbu.admin.mediamgmt.LocalizedConstants.ERRORMSG_UNKNOWN;

            String[] args =
            { currentServerData.serverName, errMsg };
            dialogText = Util.format(FMT_Panel_Files_Get_OS_Type_Error,
                    args);

            // Each question dialog is built and sized once and afterwards only gets new text.
            if (OSDialogError == null)
            {

                OSDialogError = new AttentionDialog(frame, dialogText,
                        buttons, 200, 100);

                OSDialogError.setTitle(this.getTitle());

                AttentionDialog.resizeDialog(OSDialogError);
                OSDialogError.pack();
                OSDialogError.setSize(OSDialogError.getPreferredSize());
            }
            else
            {
                OSDialogError.setText(dialogText);
            } //END IF

            dialog = OSDialogError;

        } //END IF
        else
        {
            dialogText = Util.format(FMT_Panel_Files_Get_OS_Type,
                    currentServerData.serverName);

            if (OSDialogInterrupted == null)
            {

                OSDialogInterrupted = new AttentionDialog(frame,
                        dialogText, null, buttons, 200, 100);

                OSDialogInterrupted.setTitle(this.getTitle());

                AttentionDialog.resizeDialog(OSDialogInterrupted);
                OSDialogInterrupted.pack();
                OSDialogInterrupted.setSize(OSDialogInterrupted
                        .getPreferredSize());
            }
            else
            {
                OSDialogInterrupted.setText(dialogText);
            } //END IF

            dialog = OSDialogInterrupted;

        } //END IF

        dialog.setVisible(true);

        // "Yes" means Windows, "No" means UNIX
        if (dialog.getSelectedButtonText().equals(vrts.LocalizedConstants.BT_Yes))
        {
            currentServerData.OSType = WINDOWS;
        }
        else if (dialog.getSelectedButtonText().equals(vrts.LocalizedConstants.BT_No))
        {
            currentServerData.OSType = UNIX;
        }
        else if (dialog.getSelectedButtonText().equals(
                BT_Panel_Files_Yes_to_all))
        {
            currentServerData.OSType = WINDOWS;
            allWindows = true;
        }
        else if (dialog.getSelectedButtonText().equals(
                BT_Panel_Files_No_to_all))
        {
            currentServerData.OSType = UNIX;
            allUnix = true;
        } //END IF
    } //END GETOSTYPEFROMUSER

    private boolean isEmpty(String string)
    {
        return (string == null || string.trim().length() == 0);
    } //END ISEMPTY

    /*
     * Handles the OK button: saves the path in single-server mode and hides
     * the dialog.
     * <P>
    */
    private void okButtonClicked()
    {
        // in single-server mode the path is saved on OK
        if (singleServerMode && !savePath()) return;

        // show debugging info to show the catalog paths
        if (Debug.doDebug(16)) printSavedPaths();

        // see why we exited
        result = 1;

        setVisible(false);
    } //END OKBUTTONCLICKED

    private void requestFocus(final java.awt.Component component)
    {
        // Focus is asked for at once, again after a 200 ms pause on this thread, and once more
        // from the event queue so it sticks after pending events.
        component.requestFocus();

        try
        {
            // give AWT time to process the focus change
            Thread.sleep(200);
        } //END TRY
        catch (InterruptedException e)
        {}
        ;

        // request the focus again once pending events are processed
        Runnable requestFocus = new Runnable()
        {
            public void run()
            {
                debugPrintln("requestFocus(): giving focus to " + component);
                component.requestFocus();
            } //END RUN
        }; //END RUNNABLE

        CommonUtil.invokeLater(requestFocus);
    } //END REQUESTFOCUS

    /*
     * Saves the path, prepended with the server name.
     * <P>
     *
     * @return true if successful, false if not
     */
    private boolean savePath()
    {
        // An empty or blank install path is rejected with a message and nothing is added.
        if (isEmpty(installPathTextField.getText()))
        {
            showAttentionDialog(LB_Panel_Files_Must_Specify_Install_Path);
            return false;
        }
        else
        {
            // Entries have the form server:path; both catalog locations of the server are stored.
            pathList.add(currentServerData.serverName + ":" + path1.getText());
            pathList.add(currentServerData.serverName + ":" + path2.getText());
        }//END IF

        return true;
    } //END SAVEPATH

    /*
     * Saves the path and advances the server
     * <P>
    */
    private void saveAndAdvance()
    {
        // save if the check box state is true
        if (addPathsCheckbox.getState() && !savePath()) return;

        advanceServer();
    } //END SAVEANDADVANCE

    /*
     * Sets the default install path depending on the detected OS type.
     * <P>
     *
    */
    private void setDefaultInstallPath()
    {
        // make sure it's been set to something other than unknown
        if (currentServerData.OSType != UNKNOWN_OS_TYPE)
          setDefaultInstallPath(currentServerData.OSType);
    } //END SETDEFAULTINSTALLPATH

    private void setDefaultInstallPath(int OSType)
    {
        if (OSType == UNKNOWN_OS_TYPE) return;

        // set the text and select it
        installPathTextField.setText(defaultInstallPaths[OSType]);
        installPathTextField.selectAll();
    } //END SETDEFAULTINSTALLPATH

    /*
     * Displays a simple attention dialog.
     * <P>
     *
     * @param origMsg the message to display
     */
    private void showAttentionDialog(String origMsg)
    {
        AttentionDialog dialog = new AttentionDialog(frame, origMsg,
                getTitle());

        AttentionDialog.resizeDialog(dialog);

        dialog.setVisible(true);
    } //END SHOWATTENTIONDIALOG

    /*
     * Updates the catalog paths displayed in the labels, depending on the
     * current OS type.
     * <P>
     *
     */
    private void updatePaths()
    {
        if (currentServerData.OSType != UNKNOWN_OS_TYPE)
          updatePaths(currentServerData.OSType);
    } //END UPDATEPATHS

    private void updatePaths(int OSType)
    {
        String installPath = installPathTextField.getText();

        // see if the path ends in the file separator character of the current
        // OS, and if it does, remove it
        if (installPath.length() > 0 &&
                installPath.charAt(installPath.length() - 1) ==
                fileSeparators[OSType])
          installPath = installPath.substring(0, installPath.length() - 1);

        path1.setText(installPath + catalogLocations[OSType][0]);
        path2.setText(installPath + catalogLocations[OSType][1]);
        // Label text changes don't relayout by themselves; invalidate plus validate resizes the
        // labels for longer paths.
        path1.invalidate();
        path2.invalidate();

        validate();
    } //END UPDATEPATHS

    /*
     * Updates the labels based on the server passed in.
     * <P>
     *
     * @param serverName server to show in the labels
     */
    private void updateText(String serverName)
    {
        // display what server specified, or what server we're on
        if (singleServerMode)
          mediaServerLabel.setText(
              Util.format(LBc_Panel_Files_Server, serverName));
        else
          mediaServerLabel.setText(
              Util.format(LBc_Panel_Files_Current_Server, serverName));

        // show the server name in the install path label
        this.installPathLabel.setText(
          Util.format(LBc_Panel_Files_Specify_Install_Path, serverName));

        // show the server name in the catalog paths label
        catalogPathsLabel.setText(
          Util.format(LBc_Panel_Files_Catalog_Paths, serverName));
    } //END UPDATETEXT

    private void userCanceled()
    {
        result = 2;
        // Cancel discards every collected path, so getCatalogPaths() returns an empty array
        // afterwards.
        pathList.removeAll();

        setVisible(false);
    } //END USERCANCELED

    //
    //    P R I V A T E     I N N E R     C L A S S E S
    //

    /*
     * A class that represents the catalog info + OS type as associated with a
     * server name. It's used by the hash table to store the info.
     * <P>
     *
     */
    class ServerData
    {
        public final String serverName;

        public boolean downloadError = false;
        public String errorMessage = "";
        public boolean isBackupExec = false;

        /**
         * Stays UNKNOWN_OS_TYPE until the download or the user supplies a type.
         */
        public int OSType = UNKNOWN_OS_TYPE;

        /*
         * Constructor. Must specify server name, but changes to other properties can
         * be queried by the public data members.
         * <P>
        */
        public ServerData(String serverName)
        { this.serverName = serverName; } //END CONSTRUCTOR

        public void setData(boolean downloadError, String errorMessage,
                int OSType, boolean isBackupExec)
        {
            this.downloadError = downloadError;
            this.errorMessage = errorMessage;
            this.OSType = OSType;
            this.isBackupExec = isBackupExec;
        } //END SETDATA
    } //END CLASS SERVERDATA

    /*
     * This class is passed to LoadInProgressMessage to download the OS type of
     * each server. It holds a hashtable of ServerData elements, which the
     * client inspects after the load is done.
     * <P>
     */

    class ServerOSTypeWorker implements LoadInProgressWorker
    {
        /** Debugging messages flag */
        boolean doDebug = Debug.doDebug(8);

        /** Hash table of ServerData elements, indexed by server name */
        Hashtable serverTable;

        /** Constructor. */
        public ServerOSTypeWorker()
        {
            if (origServerNames != null)
            {
                serverTable = new Hashtable(origServerNames.size());
                for (int i = 0; i < origServerNames.size(); ++i)
                {
                    String name = (String) origServerNames.elementAt(i);
                    serverTable.put(name, new ServerData(name));
                } //END FOR
            }
            else
            {
                serverTable = new Hashtable(0);
            } //END IF

        } //END CONSTRUCTOR

        public Enumeration getServerDataList()
        { return serverTable.elements(); } //END GETSERVERDATALIST

        /*
         * Called for each server. We store the following information: any
         * download error, any error message, any OS type information.
         * <P>
         *
         * Note: only update the server data if we know the server name to be
         * a member of the list of servers this dialog is configuring.
         * <P>
         *
         * @param serverName the server to load the data of
         * 
         * @param result not used
         */
        public void loadData(String serverName, Object result)
        {

            boolean downloadError = false;
            int code = 0;

            String errorMessage = "";
            int OSType = UNKNOWN_OS_TYPE;

            if (doDebug)
              debugPrintln("loadData(): server = " + serverName);

            // get the info of this server
            try
            {

                // Runs once per server on the loader's thread; MOMserverInfo is a shared field, so
                // it always holds the last server fetched, and the OS type below must be read from
                // it before the next call replaces it.
                MOMserverInfo = MOM.getServerInfo(serverName,
                  serverInfo.serverRequest);
                code = MOMserverInfo.m_statusCode;

                // check for errors
                if (code != 0)
                {
                    downloadError = true;

                    // translate the status code to a textual message
                    if (code == 37
                      || code == 46
                      || code == 59)
                    {
                        errorMessage = MOM.getHostUnreachableMsg(serverName);
                    }
                    else
                    {
                        errorMessage = getFormattedServerMsg(
                            MOMserverInfo.m_errorMessage, code);
                    } //END IF

                    // check for error only
                    if (doDebug) debugPrintln("loadData(): error: "
                      + errorMessage);

                } //END IF

                // check if is BackupExec server
                else if (MOMserverInfo.m_bIsBackupExec)
                {
                    // remove BackupExec server from the list
                    if (!displayBackupExecErrorMessage)
                    {
                        // Removing the entry before advanceServer() runs means the server never
                        // appears in the dialog; Hashtable.elements() is taken after the load
                        // finishes, so the removal is seen by the enumeration.
                        serverTable.remove(serverName);
                        if (doDebug)
                          debugPrintln("loadData(): removing BackupExec "
                                    + serverName + " from server list");

                        // Return early so the removed server isn't re-stored by the setData() call
                        // below.
                        return;
                    }
                    else
                    {
                        downloadError = true;
                        errorMessage = MOM.BENotSupportedErrMsg;
                        if (doDebug)
                          debugPrintln("loadData(): " + serverName +
                                     " is BackupExec");
                    } //END IF

                } //END IF

            } //END TRY
            catch (Exception e)
            {
                e.printStackTrace(Debug.out);
                downloadError = true;
            } //END CATCH

            try
            {

                if (!downloadError)
                {

                    // determine OS type

                    if (doDebug) debugPrintln("loadData(): " + serverName
                        + " is windows = " + MOMserverInfo.m_bIsWindows);

                    // Only reached when the status code was 0 and no exception occurred, so
                    // MOMserverInfo holds this server's reply; a failed server keeps
                    // UNKNOWN_OS_TYPE and the user is asked later.
                    OSType = (MOMserverInfo.m_bIsWindows) ? WINDOWS : UNIX;

                } //END IF

                // store server data in its table entry
                ServerData serverData = (ServerData) serverTable.get(serverName);
                // Names not built into the table in the constructor, or BackupExec names already
                // removed, are only logged, never added.
                if (serverData != null)
                    serverData.setData(downloadError, errorMessage, OSType, MOMserverInfo.m_bIsBackupExec);
                else
                    errorPrintln("loadData(): ERROR - " + serverName
                      + " not found in hashtable");

            }
            catch (ClassCastException cce)
            {
                // This catch covers a non-ServerData value found in the table.
                if (doDebug) cce.printStackTrace(Debug.out);

                errorPrintln("loadData(): " + "ERROR - non-ServerData object in " +
                          "hash table");
            } //END CATCH
            catch (Exception e)
            { e.printStackTrace(Debug.out); } //END CATCH

        } //END LOADDATA

        public void interrupted()
        {

            if (doDebug) debugPrintln("interrupted()");

            serverInfo.connectToServer();

        } //END INTERRUPTED

        public void finished()
        {

        } //END FINISHED

    } //END CLASS SERVEROSTYPEWORKER

    //
    //    E V E N T  H A N D L E R     C L A S S E S
    //

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            try
            {
                Object object = event.getSource();

                // handle everything appropriately
                if (object == nextServerButton)
                    saveAndAdvance();

                else if (object == okButton)
                    okButtonClicked();

                else if (object == cancelButton)
                    userCanceled();

                else if (object == installPathTextField)
                {
                    // enter in the text field moves to OK in single-server
                    // mode, otherwise to the next server
                    if (singleServerMode)
                        requestFocus(okButton);
                    else
                        saveAndAdvance();
                }//END IF

            }
            catch (Exception e)
            { e.printStackTrace(Debug.out); } //END CATCH

        } //END ACTIONPERFORMED
    } //END CLASS SYMACTION

    //Listener to handle window closing and opening events of this window.
    static class SymWindow extends java.awt.event.WindowAdapter
    {
        private CatalogPathsDialog dialog;
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            try
            {
                //accept only events from this dialog
                if (event.getSource() != dialog) return;

                // Closing the window counts as Cancel, so the paths are cleared and result becomes
                // 2.
                dialog.userCanceled();

                // release the window's resources
                dialog.dispose();
            }
            catch (Exception e)
            { e.printStackTrace(Debug.out); }
        } //END WINDOWCLOSING

        // start with the first server once the window is opened
        public void windowOpened(java.awt.event.WindowEvent event)
        {
            try
            {
                //accept only events from this dialog
                if (event.getSource() != dialog) return;
                // The first server is only loaded once the window opens; each further server comes
                // from the Next Server button or Enter, and the last advance enables OK.
                dialog.advanceServer();
            }
            catch (Exception e)
            {
                e.printStackTrace(Debug.out);
            } //END CATCH
        } //END WINDOWOPENED

        SymWindow(CatalogPathsDialog panel)
        {
            dialog = panel;
        }

    } //END CLASS SYMWINDOW

    class SymText implements java.awt.event.TextListener
    {

        public void textValueChanged(java.awt.event.TextEvent event)
        {
            try
            {

                // only the install path text field is handled
                if (event.getSource() != installPathTextField)
                  return;

                // Text changes made while hidden, e.g. the layout text set in the constructor,
                // must not touch currentServerData.
                if (!isVisible()) return;

                if (currentServerData == null) return;

                // the paths can only be built if the OS type is known
                if (UNKNOWN_OS_TYPE == currentServerData.OSType) return;

                updatePaths();

            }
            catch (Exception e)
            { e.printStackTrace(Debug.out); }
        } //END TEXTVALUECHANGED

    } //END CLASS SYMTEXT

    static class SymKey extends KeyAdapter {
        private CatalogPathsDialog dialog;
            public void keyPressed(KeyEvent event)
            {
                try
                {
                    Object component = event.getSource();
                    // Only Enter triggers the buttons here; other keys are ignored.
                    switch(event.getKeyCode())
                    {
                        case KeyEvent.VK_ENTER:
                            break;
                        default:
                            return;
                    }

                    if (component == dialog.nextServerButton)
                    {
                        dialog.saveAndAdvance();
                    }
                    else    if (component == dialog.okButton)
                        {
                            dialog.okButtonClicked();
                        }
                        else    if (component == dialog.cancelButton)
                            {
                                dialog.userCanceled();
                            }
                            else
                                return;
                }
                catch (Exception e)
                {
                    e.printStackTrace(Debug.out);
                }
            }
            
            SymKey(CatalogPathsDialog panel) {
                dialog = panel;
            }
    }

    //
    //    D E B U G G I N G     M E T H O D S
    //

    private void debugPrintln(String message)
    { Debug.println(this, 8, message); } //END DEBUGPRINTLN

    private void debugPrintln(int flag, String message)
    { Debug.println(this, flag, message); } //END DEBUGPRINTLN

    private void errorPrintln(String message)
    {
        // Flag -1 marks error output for Debug.println().
        debugPrintln(-1, message);
    } //END ERRORPRINTLN

    private void printSavedPaths()
    {
        debugPrintln("printSavedPaths(): paths:");
        String[] displayList = getCatalogPaths();

        if (displayList == null) return;
        for (int k = 0; k < displayList.length; ++k)
          debugPrintln("\t" + displayList[k]);

    } //END PRINTSAVEDPATHS

} //END CLASS CATALOGPATHSDIALOG
